/*
 * Creates the square user-info dialog. It inflates the card layout and stores its key views in a
 * UserInfoViews that also carries the context and the theme and cancel flags. It hooks the close
 * button and the page listener to this builder, sizes the window to full width and centres it,
 * then hands the views to the dialog.
 */
package com.gardavio.peiniwan.module.square;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.peiniwan.R;

/**
 * Builds the user-info dialog and collects its views into a UserInfoViews.
 */
public class UserInfoDialogBuilder {

    final UserInfoViews options;

    public UserInfoDialogBuilder(Context context) {
        options = new UserInfoViews();
        options.context = context;
    }

    public UserInfoDialog create() {
        // The theme is chosen by withShadow, in the same way as the filter builder.
        UserInfoDialog dialog = new UserInfoDialog(options.context, options.withShadow ?
                R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
        View view = LayoutInflater.from(options.context)
                .inflate(R.layout.dialog_square_user_info, null);
        // The close button listener receives both this builder and the dialog.
        view.findViewById(R.id.img_close).setOnClickListener(new DialogDismissListener(this, dialog));

        options.pager = (ViewPager) view.findViewById(R.id.view_pager);
        options.genderImage = (ImageView) view.findViewById(R.id.img_gender);
        options.titleView = (TextView) view.findViewById(R.id.tx_nickname);
        options.subtitleView = (TextView) view.findViewById(R.id.tx_tag_1);
        options.heightView = (TextView) view.findViewById(R.id.tx_tag_2);
        options.weightView = (TextView) view.findViewById(R.id.tx_tag_3);
        options.wantedImage = (ImageView) view.findViewById(R.id.img_wanted);
        options.wantedLayout = view.findViewById(R.id.lay_wanted);
        options.indicatorContainer = (ViewGroup) view.findViewById(R.id.lay_dots);
        options.infoLayout = view.findViewById(R.id.lay_info);

        // The page listener is built with this builder, whose options hold the indicator
        // container.
        options.pager.addOnPageChangeListener(new IndicatorPageListener(this));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width matches the parent window and height wraps the card; these attributes are set
        // before setContentView.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        dialog.setContentView(view);
        // cancelable controls whether an outside touch or back closes the dialog.
        dialog.setCanceledOnTouchOutside(options.cancelable);
        dialog.setCancelable(options.cancelable);
        // Hands over the collected views, which bindUser and setWanted depend on.
        dialog.setViews(options);
        return dialog;
    }
}
