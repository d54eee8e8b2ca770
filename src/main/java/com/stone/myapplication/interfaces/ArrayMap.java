package com.stone.myapplication.interfaces;

import java.util.AbstractMap;

/**
 * Map kept in one array: keys at even and values at odd indexes of g, h entries in use.
 */
abstract class ArrayMap extends AbstractMap<Object, Object> {
    int h;
    Object[] g = new Object[0];

    int a(Object key) {
        for (int i = 0; i < h; i++) {
            if (key == null ? g[i << 1] == null : key.equals(g[i << 1])) {
                return i;
            }
        }
        return -1;
    }

    int b(Object value) {
        for (int i = 0; i < h; i++) {
            if (value == null ? g[(i << 1) + 1] == null : value.equals(g[(i << 1) + 1])) {
                return i;
            }
        }
        return -1;
    }

    Object a(int index, Object value) {
        Object old = g[(index << 1) + 1];
        g[(index << 1) + 1] = value;
        return old;
    }

    Object d(int index) {
        Object old = g[(index << 1) + 1];
        System.arraycopy(g, (index + 1) << 1, g, index << 1, (h - index - 1) << 1);
        h--;
        g[h << 1] = null;
        g[(h << 1) + 1] = null;
        return old;
    }
}
