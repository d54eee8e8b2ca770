/*
 * Names three card view style identifiers, consecutive from 2131361978, with CardView_Light set in
 * the static block.
 */
package com.stone.myapplication.interfaces;

public final class CardViewStyles {
    public static final int CardView = 2131361978;
    public static final int CardView_Dark = 2131361979;
    public static final int CardView_Light;

    static {
        CardView_Light = 2131361980;
    }
}
