package com.stone.myapplication.interfaces;

import java.util.Map;

/**
 * Base of the collection views over an ArrayMap: size, entry at (index, 0 key / 1 value), index of
 * a key or value, the map, put, set value, remove at index and clear.
 */
abstract class MapCollections {
    protected abstract int colGetSize();

    /**
     * Offset 0 reads the key and 1 the value of the entry at index, which runs from 0 to
     * colGetSize() minus one.
     */
    protected abstract Object colGetEntry(int index, int offset);

    protected abstract int colIndexOfKey(Object key);

    protected abstract int colIndexOfValue(Object value);

    protected abstract Map colGetMap();

    protected abstract void colPut(Object key, Object value);

    protected abstract Object colSetValue(int index, Object value);

    protected abstract void colRemoveAt(int index);

    protected abstract void colClear();
}
