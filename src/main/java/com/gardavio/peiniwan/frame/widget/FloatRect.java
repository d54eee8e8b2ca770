/*
 * Plain holder for the four edges of a rectangle in float coordinates.
 */
package com.gardavio.peiniwan.frame.widget;

class FloatRect {
        float left;
        float right;
        float top;
        float bottom;
    }
