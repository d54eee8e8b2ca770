/*
 * Callback that receives the chosen cancel reason, a number from 1 to 3.
 */
package com.gardavio.peiniwan.module.date;

public interface ReasonSelectListener {
    void onReasonSelected(int reason);
}
