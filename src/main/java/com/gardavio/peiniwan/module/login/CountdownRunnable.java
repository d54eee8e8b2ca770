/*
 * Lowers the resend countdown by one second each time it runs. At zero it restores the code
 * button; otherwise it asks the activity to redraw the countdown.
 */
package com.gardavio.peiniwan.module.login;

import com.gardavio.peiniwan.R;

class CountdownRunnable implements Runnable {

    final RegisterAuthActivity activity;

    CountdownRunnable(RegisterAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This is a pre-decrement, so a value of 1 becomes 0 here and re-enables the button.
        if (--activity.countdownSeconds <= 0) {
            activity.authButton.setText(R.string.register_get_valicode);
            activity.authButton.setEnabled(true);
        } else {
            activity.showCountdown();
        }
    }
}
