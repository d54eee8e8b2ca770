/*
 * Settings shared by the filter builder and dialog; by default the dialog is non-cancelable and
 * shadowed.
 */
package com.gardavio.peiniwan.module.square;

import android.content.Context;

public class FilterOptions {

    FilterListener listener;
    Context context;
    boolean cancelable = false;
    boolean withShadow = true;
}
