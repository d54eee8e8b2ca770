/*
 * Builds the square screen and owns the state its helper classes share: loading, page, noMore,
 * hiding, the filter values and the date panel animators are package fields those classes read and
 * write directly. The constructor inflates the layout, wires pull-to-refresh to SquarePullHandler
 * and list scrolling to SquareScrollListener, then calls loadFirstPage. Startup and
 * pull-to-refresh request the banner first and its callback loads list page 1, while load-more and
 * filter changes call loadPage directly. Dragging the list fades the date panel out, and an idle
 * list fades it back in after a delay.
 */
package com.gardavio.peiniwan.module.square;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.RefreshHeader;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.FadeInWrapper;
import com.stone.myapplication.interfaces.SquareApi;
import com.stone.myapplication.interfaces.WrapperAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Square screen: date button panel, pull-to-refresh and a paged user list fed by the square API.
 */
public class SquareLayout extends FrameLayout {
    /**
     * The panel that holds the date button; its visibility and alpha are driven by the show and
     * hide animators.
     */
    final View datePanel;
    final PtrFrameLayout refreshLayout;
    final RecyclerView recyclerView;
    final LinearLayoutManager layoutManager;
    final SquareListAdapter adapter;

    /**
     * Built on the first showFilterDialog call and reused after that.
     */
    private FilterDialog filterDialog;

    /**
     * showAnimator is kept so hideDatePanel can cancel a fade-in that is still running.
     */
    ValueAnimator showAnimator;
    ValueAnimator hideAnimator;

    /**
     * True from the start of hideDatePanel until HideEndListener runs at the end of the fade-out.
     */
    boolean hiding = false;

    /**
     * loading makes loadPage drop requests while one is in flight; only SquareLoadCallback clears
     * it, on success or failure. page is the next page to request and advances after a full page.
     */
    boolean loading = false;
    int page = 1;

    /**
     * Set when a reply holds fewer than 21 users or none; SquareScrollListener then stops asking
     * for more.
     */
    boolean noMore = false;
    /**
     * Filter values sent with every list request; FilterResultCallback replaces them and reloads
     * from page 1.
     */
    String gender;
    String order;
    boolean verifiedOnly;

    public SquareLayout(Context context) {
        this(context, null);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Defaults: all genders, recent-login order and verified users only.
        gender = context.getString(R.string.square_filter_gender_all);
        order = SquareApi.recentLoginType;
        verifiedOnly = true;

        setBackgroundColor(0xfff2f2f2);

        LayoutInflater.from(context).inflate(R.layout.layout_main_square, this);
        int titleHeight = (int) getResources().getDimension(R.dimen.title_height);
        int statusBarHeight = 0;
        // Below KitKat statusBarHeight stays 0, so the padding covers only the title bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = BaseUtil.getStatusBarHeight();
        }
        // Top padding keeps content below the title bar and status bar, e.g. a 48 px title and 24
        // px status bar give 72 px.
        setPadding(0, titleHeight + statusBarHeight, 0, 0);

        findViewById(R.id.btn_date).setOnClickListener(new OpenDateClickListener(this));

        datePanel = findViewById(R.id.lay_date);

        refreshLayout = (PtrFrameLayout) findViewById(R.id.lay_ptr_frame);
        RefreshHeader header = new RefreshHeader(getContext());
        header.setColorSchemeColors(new int[]{0xff8c6ce7});
        header.setLayoutParams(
                new PtrFrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.setPadding(0, BaseUtil.dpToPx(15f), 0, BaseUtil.dpToPx(10f));
        header.setPtrFrameLayout(refreshLayout);
        refreshLayout.setDurationToCloseHeader(1500);
        refreshLayout.setHeaderView(header);
        refreshLayout.setResistance(2.5f);
        // The header is both the header view and a UI handler, so it follows the pull and refresh
        // states.
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new SquarePullHandler(this));

        recyclerView = (RecyclerView) findViewById(R.id.view_recycler);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is kept in a field so the callbacks and scroll listener can call it, while
        // the recycler view gets it wrapped in FadeInWrapper and WrapperAdapter.
        adapter = new SquareListAdapter();
        FadeInWrapper wrapper = new FadeInWrapper(adapter);
        recyclerView.setAdapter(new WrapperAdapter(wrapper, 0.9f));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new SquareScrollListener(this));

        // Loading starts in the constructor, and loadFirstPage casts the context to BaseActivity,
        // so this view must be created with a BaseActivity context.
        loadFirstPage();
    }

    /**
     * Fades the date panel out over 600ms and hides it at the end; hiding blocks a second start.
     */
    final void hideDatePanel() {
        if (!hiding) {
            hiding = true;
            // A fade-in still running is cancelled and alpha set to 0, so the hide animates from 0
            // to 0 and the panel stays invisible until HideEndListener sets it GONE; from a fully
            // shown panel it animates 1 to 0.
            if (null != showAnimator && showAnimator.isRunning()) {
                showAnimator.cancel();
                showAnimator = null;
                datePanel.setAlpha(0f);
            }
            hideAnimator = ValueAnimator.ofFloat(datePanel.getAlpha(), 0f);
            hideAnimator.setDuration(600L);
            hideAnimator.setInterpolator(new DecelerateInterpolator());
            hideAnimator.start();
            hideAnimator.addUpdateListener(new HideAlphaUpdater(this));
            hideAnimator.addListener(new HideEndListener(this));
        }
    }

    final void showDatePanel() {
        // Runs only when the panel is not VISIBLE; during a fade-out it is still VISIBLE, so a
        // show request then does nothing. ShowStartListener makes it VISIBLE as the animation
        // starts, so calls from several idle tasks start only one fade-in.
        if (datePanel.getVisibility() != View.VISIBLE) {
            showAnimator = ValueAnimator.ofFloat(0f, 1f);
            showAnimator.setDuration(300L);
            showAnimator.addUpdateListener(new ShowAlphaUpdater(this));
            showAnimator.addListener(new ShowStartListener(this));
            showAnimator.start();
        }
    }

    public void showFilterDialog() {
        if (null == filterDialog) {
            FilterDialogBuilder builder = new FilterDialogBuilder(getContext());
            builder.setListener(new FilterResultCallback(this));
            filterDialog = builder.create();
        }
        filterDialog.show();
    }

    /**
     * Forward the list scroll state to the adapter; SquareScrollListener calls the adapter
     * directly.
     */
    public void onScrollIdle() {
        if (null != adapter) {
            adapter.onScrollIdle();
        }
    }

    public void onScrollDragging() {
        if (null != adapter) {
            adapter.onScrollDragging();
        }
    }

    // loads the banner first; its callback then loads the first page of the list
    final void loadFirstPage() {
        // The list only loads after the banner request ends, so a banner error reply leaves the
        // list empty.
        SquareApi.getBanner(((BaseActivity) getContext()).simpleName, new SquareBannerCallback(this));
    }

    /**
     * A call while loading is true is dropped, not queued, so a filter change or load-more during
     * a request is lost. The callback keeps targetPage to choose between replacing and appending.
     */
    void loadPage(int targetPage){
        if(!loading) {
            loading = true;
            adapter.setLoading(true);
            SquareApi.getSquareIndex(
                    ((BaseActivity)getContext()).simpleName,
                    App.getInstance().getCurrentUser().getId(),
                    gender,
                    verifiedOnly,
                    order,
                    targetPage,
                    new SquareLoadCallback(this, targetPage)
            );
        }
    }

    /**
     * Sets only the footer's loading state and does nothing while the adapter has no footer.
     */
    public void setLoadingMore(boolean loadingMore){
        if(null != adapter && null != adapter.footer){
            adapter.footer.setLoading(loadingMore);
        }
    }
}
