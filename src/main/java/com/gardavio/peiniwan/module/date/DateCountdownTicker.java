/*
 * Draws one countdown step as mm:ss on the view, lowers the view's shared counter, and re-posts
 * the view's own task one second later while the counter is still zero or above.
 */
package com.gardavio.peiniwan.module.date;

class DateCountdownTicker implements Runnable {
    final CountDownTextView countdownView;

    DateCountdownTicker(CountDownTextView view) {
        this.countdownView = view;
    }

    @Override
    public void run() {
        String countDownText;
        int minute = countdownView.currentCount / 60;
        countDownText = (minute < 10 ? "0" : "") + minute;
        int second = countdownView.currentCount % 60;
        countDownText += ":" + (second < 10 ? "0" : "") + second;
        countdownView.setText(countDownText);
        countdownView.currentCount--;
        // A count of 65 shows "01:05". After "00:00" is drawn the counter becomes -1, so no
        // further tick is posted.
        if (countdownView.currentCount >= 0) {
            countdownView.postDelayed(countdownView.countDownTask, 1000);
        }
    }
}
