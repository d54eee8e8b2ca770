/*
 * Names three int identifiers for card view dimensions. cardview_compat_inset_shadow is set in the
 * static block and the other two are set inline.
 */
package com.stone.myapplication.interfaces;

public final class CardViewDimens {
    public static final int cardview_compat_inset_shadow;
    public static final int cardview_default_elevation = 2131296331;
    public static final int cardview_default_radius = 2131296332;

    static {
        cardview_compat_inset_shadow = 2131296330;
    }
}
