/*
 * Builds the dialog for cancelling a date, with a head image and nickname set through chained
 * setters, three tappable reason rows and a close button. The reason rows and the close button
 * share this builder's state through small listener classes. The selected reason is kept here and
 * read when close is tapped. Setters must be called before build, since build reads them only
 * once.
 */
package com.gardavio.peiniwan.module.date;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.BaseUtil;
import com.bumptech.glide.Glide;

public class DateCancelDialogBuilder {
    private final Context context;
    private String headUrl;
    private String nickname;

    private final boolean cancelable = false;
    private final boolean outsideCancelable = true;

    /**
     * Starts at reason 1 until a row is tapped; ReasonCheckListener writes 1, 2 or 3 here and
     * CancelClickListener reads it.
     */
    int selectedReason = 1;
    ReasonSelectListener listener;

    public DateCancelDialogBuilder(Context context) {
        this.context = context;
    }

    public DateCancelDialogBuilder setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        return this;
    }

    public DateCancelDialogBuilder setListener(ReasonSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public DateCancelDialogBuilder setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public DateDialog build() {
        DateDialog dateDialog = new DateDialog(context, R.style.Theme_Light_NoTitle_Dialog);

        View root = LayoutInflater.from(context).inflate(R.layout.dialog_date_cancel, null);

        ImageView headImage = (ImageView) root.findViewById(R.id.img_head);

        // A null or empty URL or nickname leaves the layout's own image or text in place.
        if (!TextUtils.isEmpty(headUrl)) {
            Glide.with(context).load(headUrl).into(headImage);
        }

        TextView nicknameView = (TextView) root.findViewById(R.id.tx_nickname);

        if (!TextUtils.isEmpty(nickname)) {
            nicknameView.setText(nickname);
        }

        TextView note1View = (TextView) root.findViewById(R.id.tx_note_1);
        TextView note2View = (TextView) root.findViewById(R.id.tx_note_2);
        TextView note3View = (TextView) root.findViewById(R.id.tx_note_3);

        // One listener serves all three rows and tells them apart by view id.
        ReasonCheckListener reasonListener = new ReasonCheckListener(this, note1View, note2View, note3View);

        note1View.setOnClickListener(reasonListener);
        note2View.setOnClickListener(reasonListener);
        note3View.setOnClickListener(reasonListener);

        View closeButton = root.findViewById(R.id.btn_cancel);
        closeButton.setOnClickListener(new CancelClickListener(this));

        // The padding is 3 × 10dp = 30dp per side, so the full-width window leaves a 30dp gap on
        // the left and right.
        int spacing = BaseUtil.dpToPx(10f);

        Window window = dateDialog.getWindow();
        window.getDecorView().setPadding(spacing * 3, 0, spacing * 3, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        dateDialog.setContentView(root);
        // With both turned off, neither the back key nor a touch outside dismisses the dialog.
        dateDialog.setCanceledOnTouchOutside(false);
        dateDialog.setCancelable(false);

        return dateDialog;
    }

}
