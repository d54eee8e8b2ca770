/*
 * Screen showing date information for one order, given by the extra_order_id extra; a missing or
 * negative id shows a toast and closes the screen before any view is set. With a valid id it sets
 * up a RecyclerView backed by DateInfoAdapter and a pull-to-refresh frame with a custom header,
 * then queues a first refresh. refreshDateInfo requests the order through OrderApi with
 * DateChooseLoadCallback. Main-thread app events with code 3012 reload the order, and code 3011
 * hands a BookingItem to the adapter.
 */
package com.gardavio.peiniwan.module.date;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.animation.OvershootInterpolator;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.RefreshHeader;
import com.gardavio.peiniwan.frame.widget.TitleLayout;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.BookingItem;
import com.stone.myapplication.interfaces.InterpolatedItemAnimator;
import com.stone.myapplication.interfaces.OrderApi;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class DateChooseActivity extends BaseActivity {
    DateInfoAdapter adapter;

    private long orderId;

    /**
     * 检查参数集合
     */
    private final boolean checkOrderId(){
        // The default -1 is returned when the extra is absent, so an absent id fails the check
        // below.
        orderId = this.getIntent().getLongExtra("extra_order_id", -1);
        boolean result = true;

        //检查 orderId
        if (orderId < 0){
            BaseUtil.showToast("Orders need to be passed");
            // finish does not stop onCreate, so the false result is what makes onCreate skip the
            // view setup.
            finish();
            result = false;
        }

        return result;
    }

    RecyclerView recyclerView;
    PtrFrameLayout ptrFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set up only after the order id passes the check.
        super.onCreate(savedInstanceState);
        if (checkOrderId()){
            setContentView(R.layout.activity_date_choose);

            TitleLayout titleLayout = (TitleLayout) this.findViewById(R.id.lay_title);
            titleLayout.pushContent(createBackButton(), this.getString(R.string.date_choose_target), null, false);

            recyclerView = (RecyclerView) this.findViewById(R.id.recycler_date_choose);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter is also stored in a field so onEventMainThread can update a booking
            // later.
            recyclerView.setAdapter(adapter = new DateInfoAdapter(this, orderId));
            recyclerView.setItemAnimator(new InterpolatedItemAnimator(new OvershootInterpolator(1f)));

            ptrFrame = (PtrFrameLayout) this.findViewById(R.id.lay_ptr_frame);

            RefreshHeader header = new RefreshHeader(this);
            // An ARGB value with full opacity.
            header.setColorSchemeColors(new int[]{0xFF8C6CE7});
            // Full width, height fitted to the header content.
            header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                    PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
            // 15 dp of padding above the header content and 10 dp below it.
            header.setPadding(0, BaseUtil.dpToPx(15f), 0, BaseUtil.dpToPx(10f));
            header.setPtrFrameLayout(ptrFrame);

            // The header takes 1500 ms to close after a refresh completes.
            ptrFrame.setDurationToCloseHeader(1500);
            ptrFrame.setHeaderView(header);
            // The header is both the frame's header view and a UI handler, so it receives the
            // frame's pull and refresh state changes.
            ptrFrame.addPtrUIHandler(header);
            ptrFrame.setPtrHandler(new DateChooseRefreshHandler(this));

            // Queued on the frame, so the first refresh runs after onCreate has returned.
            ptrFrame.post(new RefreshTask(this));
        }
    }

    final void refreshDateInfo(){
        // Sends the current user's id and this screen's order id; the result is handled by
        // DateChooseLoadCallback.
        OrderApi.getOrderInfo(simpleName, App.getInstance().getCurrentUser().getId(), orderId,
                new DateChooseLoadCallback(this));
    }

    @Override
    public void onEventMainThread(AppEvent event) {
        super.onEventMainThread(event);
        // Only MAIN_THREAD events are handled, and codes other than 3012 and 3011 are ignored.
        if (event.type == AppEvent.MAIN_THREAD) {
            switch (event.code) {
                case 3012:
                    refreshDateInfo();
                    break;
                case 3011:
                    // event.data must be a BookingItem for this code, or the cast throws
                    // ClassCastException.
                    BookingItem book = (BookingItem) event.data;
                    adapter.updateBookItem(book);
                    break;
            }
        }
    }
}
