package com.gardavio.peiniwan.frame.widget;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.BaseUtil;

/**
 * One row of the title bar: a left, a centre (title) and a right view, and the bar alpha the row
 * asks for. A missing left or right view is replaced by an empty view, so the animations can
 * always reach all three.
 */
public class TitleItem extends FrameLayout {
    View leftView;
    View titleView;
    View rightView;
    float barAlpha = 1f;

    public TitleItem(Context context) {
        super(context);
        // Same height as the title background, below the status bar from KitKat on.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.title_height));
        lp.topMargin = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? BaseUtil.getStatusBarHeight() : 0;
        setLayoutParams(lp);
    }

    /**
     * Each call adds three more children; it does not replace views added before.
     */
    public void setViews(View left, View center, View right) {
        leftView = addPart(left, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        titleView = addPart(center, Gravity.CENTER);
        rightView = addPart(right, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    /**
     * A null view becomes a plain View, so the returned field is never null.
     */
    private View addPart(View view, int gravity) {
        if (view == null) {
            view = new View(getContext());
        }
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /**
     * Only stores the alpha; the bar reads barAlpha later and nothing redraws here.
     */
    public void setTargetAlpha(float alpha) {
        barAlpha = alpha;
    }
}
