/*
 * One adapter row: view type 1 holds an OpenBooking, and type 2 holds the footer's Boolean flag.
 */
package com.gardavio.peiniwan.module.date;

class DateItem {
    public int viewType;
    public Object data;
}
