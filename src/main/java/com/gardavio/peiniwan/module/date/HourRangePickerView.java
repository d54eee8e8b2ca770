/*
 * Lets the user pick a duration from 2 to 8 hours by tapping the view, which opens a picker
 * dialog. The picker listener writes the chosen hour and a selected flag, and the getters read
 * them. Until a pick is made, the flag is false and the hour is 0.
 */
package com.gardavio.peiniwan.module.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gardavio.libcommon.dialog.picker.PickerBuilder;
import com.gardavio.libcommon.dialog.picker.PickerDialog;
import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.R;

import java.util.Arrays;

/**
 * {@link android.widget.FrameLayout} for displaying hour range choose view
 */
public class HourRangePickerView extends FrameLayout {
  /**
   * Is range selected or not
   */
  boolean rangeSelected;
  /**
   * Selected hour range
   */
  int selectedHour;

  TextView rangeText;

  /**
   * Built on the first tap and reused afterwards, so the title, items and listener are set only
   * once.
   */
  private PickerDialog picker;

  public HourRangePickerView(Context context) {
    this(context, null);
  }

  public HourRangePickerView(Context context, AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater.from(context).inflate(R.layout.layout_date_time_range, this);

    rangeText = (TextView) findViewById(R.id.tx_time_range);

    setOnClickListener(new HourRangeClickListener(this));
  }

  public int getSelectedHour() {
    return selectedHour;
  }

  public boolean isRangeSelected() {
    return rangeSelected;
  }

  final void showHourPicker() {
    if (picker == null) {
      picker =
          new PickerBuilder(getContext()).setTitle(App.getInstance().getString(R.string.hour))
              .setItems(Arrays.asList("2", "3", "4", "5", "6", "7", "8"))
              .setListener(new HourPickedListener(this)).create();
    }

    picker.show();
  }
}
