/*
 * Holds the header row's views. DateInfoAdapter fills these fields for view type 1 and binds into
 * them the host's avatar and nickname, the status, subject tags, time range, place, countdown and
 * responder count.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class HeadViewHolder extends DateInfoViewHolder {

    TextView nicknameText;

    TextView statusText;

    TextView timeText;

    TextView locationText;

    CountDownTextView countDownText;

    TextView responderCountText;

    ImageView headImage;

    ViewGroup subjectTagLayout;

    public HeadViewHolder(DateInfoAdapter adapter, View itemView) {
        super(adapter, itemView);
    }

}
