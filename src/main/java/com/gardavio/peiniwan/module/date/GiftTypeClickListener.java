/*
 * Handles a tap on one of three gift cells in DateGiftChooseLayout. It stores the tapped cell's
 * tag as the chosen gift type and restyles all three cells so that only the tapped one looks
 * selected.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;

import com.gardavio.peiniwan.R;

class GiftTypeClickListener implements View.OnClickListener {

    final DateGiftChooseLayout giftLayout;

    GiftTypeClickListener(DateGiftChooseLayout giftLayout) {
        this.giftLayout = giftLayout;
    }

    @Override
    public void onClick(View v) {
        // Each cell's tag must hold a Long. A null tag fails when it is unboxed, and a tag of
        // another type fails the cast.
        giftLayout.giftType = (Long) v.getTag();
        // The gift type is stored before this switch, so a view with any other id changes the
        // selection without any restyle.
        switch (v.getId()) {
            // The selected cell gets a purple background, pale value text and a white name. The
            // other two get a clear background, orange values and grey names, and cases 2 and 3
            // apply the same pattern to their own cell.
            case R.id.lay_gift_1:
                giftLayout.giftLayout1.setBackgroundColor(0xFFA58BE9);
                giftLayout.giftLayout2.setBackgroundColor(0x00000000);
                giftLayout.giftLayout3.setBackgroundColor(0x00000000);
                giftLayout.giftValue1.setTextColor(0xFFE4DFF8);
                giftLayout.giftValue2.setTextColor(0xFFF67747);
                giftLayout.giftValue3.setTextColor(0xFFF67747);
                giftLayout.giftName1.setTextColor(0xFFFFFFFF);
                giftLayout.giftName2.setTextColor(0xFF525252);
                giftLayout.giftName3.setTextColor(0xFF525252);
                break;
            case R.id.lay_gift_2:
                giftLayout.giftLayout1.setBackgroundColor(0x00000000);
                giftLayout.giftLayout2.setBackgroundColor(0xFFA58BE9);
                giftLayout.giftLayout3.setBackgroundColor(0x00000000);
                giftLayout.giftValue1.setTextColor(0xFFF67747);
                giftLayout.giftValue2.setTextColor(0xFFE4DFF8);
                giftLayout.giftValue3.setTextColor(0xFFF67747);
                giftLayout.giftName1.setTextColor(0xFF525252);
                giftLayout.giftName2.setTextColor(0xFFFFFFFF);
                giftLayout.giftName3.setTextColor(0xFF525252);
                break;
            case R.id.lay_gift_3:
                giftLayout.giftLayout1.setBackgroundColor(0x00000000);
                giftLayout.giftLayout2.setBackgroundColor(0x00000000);
                giftLayout.giftLayout3.setBackgroundColor(0xFFA58BE9);
                giftLayout.giftValue1.setTextColor(0xFFF67747);
                giftLayout.giftValue2.setTextColor(0xFFF67747);
                giftLayout.giftValue3.setTextColor(0xFFE4DFF8);
                giftLayout.giftName1.setTextColor(0xFF525252);
                giftLayout.giftName2.setTextColor(0xFF525252);
                giftLayout.giftName3.setTextColor(0xFFFFFFFF);
                break;
            default:
                break;
        }
    }
}
