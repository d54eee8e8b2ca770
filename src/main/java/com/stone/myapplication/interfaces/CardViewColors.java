/*
 * Names four int identifiers for card view colors, the consecutive values 2131558439 through
 * 2131558442. Two take their value inline and two are set in the static block.
 */
package com.stone.myapplication.interfaces;

public final class CardViewColors {
    public static final int cardview_dark_background = 2131558439;
    public static final int cardview_light_background = 2131558440;
    public static final int cardview_shadow_end_color;
    public static final int cardview_shadow_start_color;

    static {
        cardview_shadow_end_color = 2131558441;
        cardview_shadow_start_color = 2131558442;
    }
}
