/*
 * TextView that counts down by posting a DateCountdownTicker on its own message queue.
 * setCountDownValue resets both the start value and the current count and restarts the ticker, and
 * detaching from the window cancels it.
 */
package com.gardavio.peiniwan.module.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountDownTextView extends TextView {

    final Runnable countDownTask= new DateCountdownTicker(this);
    private int countDownValue;
    int currentCount;


    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public final void setCountDownValue(int countDownValue) {
        // Removing first means a call made while a ticker is queued does not leave two copies
        // pending.
        removeCallbacks(countDownTask);
        this.countDownValue = countDownValue;
        this.currentCount = countDownValue;
        post(countDownTask);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(countDownTask);
    }
}
