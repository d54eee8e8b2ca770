package com.gardavio.peiniwan.module.date;

/**
 * Receives the gift id confirmed in the gift dialog.
 */
public interface GiftSelectListener {
    /**
     * call back when gift selected and confirmed
     *
     * @param giftId selected gift id
     */
    void onGiftSelected(long giftId);
}
