/*
 * Assembles the square filter dialog. The builder owns a FilterOptions holding the context and
 * listener. create inflates the filter layout, wires cancel and confirm handlers to the radio
 * buttons and switch, applies the theme and cancel flags from the options, and returns the dialog.
 * Each create call builds a new view tree and dialog.
 */
package com.gardavio.peiniwan.module.square;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.SwitchView;
import com.stone.myapplication.interfaces.SquareApi;

public class FilterDialogBuilder {

    final FilterOptions options;

    public FilterDialogBuilder(Context context) {
        options = new FilterOptions();
        options.context = context;
    }

    /**
     * Returns this so calls can be chained.
     */
    public FilterDialogBuilder setListener(FilterListener l) {
        options.listener = l;
        return this;
    }

    public FilterDialog create() {
        // With the default withShadow of true, the shadowed dialog theme is used.
        FilterDialog dialog = new FilterDialog(options.context, options.withShadow ?
                R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
        View view = LayoutInflater.from(options.context)
                .inflate(R.layout.dialog_square_filter, null);

        view.findViewById(R.id.btn_cancel)
                .setOnClickListener(new FilterCancelListener(this, dialog));

        RadioButton genderAll = (RadioButton) view.findViewById(R.id.rb_gender_all);
        RadioButton genderMale = (RadioButton) view.findViewById(R.id.rb_gender_male);
        RadioButton genderFemale = (RadioButton) view.findViewById(R.id.rb_gender_female);
        RadioButton orderActive = (RadioButton) view.findViewById(R.id.rb_order_active);
        // The tags carry the API sort-type values that the confirm handler reports instead of the
        // button labels.
        orderActive.setTag(SquareApi.recentLoginType);
        RadioButton orderDist = (RadioButton) view.findViewById(R.id.rb_order_dist);
        orderDist.setTag(SquareApi.recentlyType);
        SwitchView switchView = (SwitchView) view.findViewById(R.id.view_switch);
        // The switch starts opened, so the third filter entry is "true" unless the user turns it
        // off.
        switchView.setOpened(true);

        view.findViewById(R.id.btn_confirm).setOnClickListener(new FilterConfirmListener(
                this, dialog, genderAll, genderMale, genderFemale, orderActive, orderDist, switchView));

        dialog.setContentView(view);
        // With the default cancelable of false, neither an outside touch nor back closes the
        // dialog; it stays open until code dismisses it, as both buttons do.
        dialog.setCanceledOnTouchOutside(options.cancelable);
        dialog.setCancelable(options.cancelable);
        dialog.setOptions(options);
        return dialog;
    }
}
