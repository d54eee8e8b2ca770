package com.stone.myapplication.interfaces;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the photo wall: the recycler view's default add, remove, move and change
 * animations.
 */
public class WallItemAnimator extends DefaultItemAnimator {
}
