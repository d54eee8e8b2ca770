package com.stone.myapplication.interfaces;

/**
 * Alias for the layout resource used by the date/time range picker, taken from R.layout rather
 * than R.id.
 */
public final class DateTimeRangeIds {
    public static final int pnw_date_time_range = R.layout.pnw_date_time_range;
}
