/*
 * Holds the views of one booking row. DateInfoAdapter fills these package-private fields in
 * onCreateViewHolder for view type 2 and writes a BookingItem into them when binding.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.peiniwan.frame.widget.StarView;

public class ContentViewHolder extends DateInfoViewHolder {

    ImageView headImage;

    TextView nicknameText;

    TextView praiseText;

    Button upButton;

    StarView starView;

    ImageView giftImage;

    TextView giftUnitText;

    TextView giftValueText;

    public ContentViewHolder(DateInfoAdapter adapter, View itemView) {
        super(adapter, itemView);
    }

}
