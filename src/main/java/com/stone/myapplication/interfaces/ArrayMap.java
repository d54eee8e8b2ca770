/*
 * Holds key and value pairs in one flat array searched by linear scan, with entry i in slots 2i
 * and 2i+1; the class is abstract and leaves entrySet to subclasses.
 */
package com.stone.myapplication.interfaces;

import java.util.AbstractMap;

/**
 * Map kept in one array: keys at even and values at odd indexes of array, size entries in use.
 */
abstract class ArrayMap extends AbstractMap<Object, Object> {
    int size;
    Object[] array = new Object[0];

    /**
     * Returns the entry index, not the array slot; a null key matches only a null key.
     */
    int indexOfKey(Object key) {
        for (int i = 0; i < size; i++) {
            if (key == null ? array[i << 1] == null : key.equals(array[i << 1])) {
                return i;
            }
        }
        return -1;
    }

    int indexOfValue(Object value) {
        for (int i = 0; i < size; i++) {
            if (value == null ? array[(i << 1) + 1] == null : value.equals(array[(i << 1) + 1])) {
                return i;
            }
        }
        return -1;
    }

    Object setValueAt(int index, Object value) {
        Object old = array[(index << 1) + 1];
        array[(index << 1) + 1] = value;
        return old;
    }

    Object removeAt(int index) {
        Object old = array[(index << 1) + 1];
        // Example: with size 3, removeAt(0) copies slots 2 to 5 down to 0 to 3, then clears slots
        // 4 and 5 so that the array holds no stale references.
        System.arraycopy(array, (index + 1) << 1, array, index << 1, (size - index - 1) << 1);
        size--;
        array[size << 1] = null;
        array[(size << 1) + 1] = null;
        return old;
    }
}
