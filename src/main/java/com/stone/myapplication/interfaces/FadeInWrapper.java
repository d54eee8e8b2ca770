package com.stone.myapplication.interfaces;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Wraps an adapter and fades each row in the first time it is shown.
 */
public class FadeInWrapper extends WrapperAdapter {

    public FadeInWrapper(RecyclerView.Adapter adapter) {
        super(adapter, 0f);
    }

    /**
     * Fades instead of scaling: from is 0 here, so a first-shown row goes from transparent to
     * opaque in 300 ms.
     */
    @Override
    void animate(View view, boolean first) {
        view.setAlpha(first ? from : 1f);
        if (first) {
            view.animate().alpha(1f).setDuration(300).start();
        }
    }
}
