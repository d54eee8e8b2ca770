/*
 * Screen for picking an address. It takes one location fix, searches points of interest near it
 * for the typed keyword, and shows the results and keyword tips in two lists. onCreate wires the
 * views, listeners and a location client, and onResume starts a fix. The listener classes in this
 * package read and write the package-visible fields that the adapters and dialogs depend on.
 * showLocRetryDialog offers either the app settings or another attempt, and cancelling it finishes
 * the screen.
 */
package com.gardavio.libamap.poisearch;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.LayoutRes;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.LoadingDialogBuilder;
import com.stone.myapplication.interfaces.LogUtil;
import com.stone.myapplication.interfaces.PoiStrings;
import com.stone.myapplication.interfaces.ResourceIds;

import java.util.List;

/**
 * 选找地址的界面
 */
public class PoiKeywordSearchActivity extends FragmentActivity {

    AMap aMap;
    PoiResult poiResult;
    private PoiSearch poiSearch;
    PoiSearch.Query poiQuery;

    private String searchType;

    String lastKeyword;

    private ListView resultList;
    ListView keyList;

    ImageView searchIcon;
    EditText searchEdit;

    AMapLocation location;

    LoadingDialog loadingDialog;
    AlertDialog retryDialog;

    AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * Current search results and keyword tips; both adapters treat null as an empty list.
     */
    List<PoiItem> poiItems;
    List<Tip> tips;

    private final PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearchResultListener(this);

    /**
     * Both adapters read the list fields above on demand and hold no copies of them.
     */
    BaseAdapter resultAdapter = new PoiResultAdapter(this);
    BaseAdapter keyAdapter = new KeyTipAdapter(this);


    private final boolean readSearchType() {
        // A missing or empty extra becomes the empty string, which is then passed as the type of
        // every query.
        searchType = getIntent().getStringExtra("extra_type_search");
        if (TextUtils.isEmpty(searchType)) searchType = "";
        return true;
    }

    final void showLocRetryDialog() {
        int r1 = BaseUtil.checkOp(0);
        int r2 = BaseUtil.checkOp(1);
        // A nonzero result from either check selects the settings path and the permission message.
        // Only when both are zero does the dialog show the network message and offer a plain
        // retry.
        boolean showSettings = (r1 != 0 || r2 != 0);

        LogUtil.debug("showLocRetryDialog r1:" + r1 + " r2:" + r2);

        int message = showSettings ? PoiStrings.location_retry_permission : PoiStrings.location_retry_net;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(PoiStrings.location_fail).setMessage(message).setNegativeButton(PoiStrings.cancel, new CancelDialogListener(this));
        builder.setPositiveButton(PoiStrings.confirm, new RetryDialogListener(this, showSettings));

        // The dialog can't be cancelled, so it closes only through one of its two buttons. The
        // loading dialog is dismissed first so the two dialogs are not stacked.
        retryDialog = builder.setCancelable(false).create();
        if (loadingDialog != null) loadingDialog.dismiss();
        if (!retryDialog.isShowing()) retryDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!readSearchType()) return;

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_poi_keyword_search);

        // From KitKat on, the status bar is translucent, so the title bar is padded down by the
        // status bar height to sit below it.
        findViewById(ResourceIds.lay_title).setPadding(0, Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? BaseUtil.getStatusBarHeight() : 0, 0, 0);

        findViewById(ResourceIds.img_back).setOnClickListener(new FinishClickListener(this));

        searchIcon = (ImageView) findViewById(ResourceIds.img_search);

        searchEdit = (EditText) findViewById(ResourceIds.ed_search);
        searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        resultList = (ListView) findViewById(ResourceIds.list_result);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new PoiItemClickListener(this));

        keyList = (ListView) findViewById(ResourceIds.list_key);
        keyList.setAdapter(keyAdapter);
        keyList.setOnItemClickListener(new TipItemClickListener(this));

        SupportMapFragment mapStreetFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(ResourceIds.map);
        // The map comes from the fragment declared in the layout, so it can only be looked up
        // after setContentView.
        aMap = mapStreetFragment.getMap();

        // This long-lived client serves the activity, unlike LocationUtils, which builds one per
        // request. Its results go to LocationReceiver, and it is restarted in onResume and by the
        // retry dialog.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = new AMapLocationClientOption();

        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setGpsFirst(false);
        locationOption.setOnceLocation(true);

        locationClient.setLocationListener(new LocationReceiver(this));
        locationClient.setLocationOption(locationOption);

        // Created once here and reused by the retry path, which shows it again before restarting
        // location.
        loadingDialog = new LoadingDialogBuilder(this).setMessageRes(PoiStrings.location_loading).create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a fix on every resume, including the return from the app settings page that the
        // retry dialog opens.
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {
            locationClient.onDestroy();
            // Nulling the client marks it as released; nothing may use it after this.
            locationClient = null;
            locationOption = null;
        }
    }

    protected void searchPoi(AMapLocation location, int currentPage) {//搜索方法
        // The query uses the current edit text and the fix's city. It is bounded below to a radius
        // of 3000 around the fix, and results arrive asynchronously at poiSearchListener.
        poiQuery = new PoiSearch.Query(searchEdit.getText().toString(), searchType, location.getCity());

        // Pages hold 15 items; currentPage selects which page is fetched.
        poiQuery.setPageSize(15);
        poiQuery.setPageNum(currentPage);

        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 3000));
        poiSearch.setOnPoiSearchListener(poiSearchListener);
        poiSearch.searchPOIAsyn();
    }

    final void showToastRes(int resId) {
        showToast(getString(resId));
    }

    final void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    final void hideKeyboard(Activity context) {
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        if (context.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
