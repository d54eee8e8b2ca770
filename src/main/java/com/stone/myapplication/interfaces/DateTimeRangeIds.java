package com.stone.myapplication.interfaces;

/**
 * Alias for the day labels used by the date/time range picker, taken from R.array rather
 * than R.id.
 */
public final class DateTimeRangeIds {
    public static final int pnw_date_time_range = R.array.pnw_date_time_range;
}
