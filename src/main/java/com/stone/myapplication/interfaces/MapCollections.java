package com.stone.myapplication.interfaces;

import java.util.Map;

/**
 * Base of the collection views over an ArrayMap: size, entry at (index, 0 key / 1 value), index of
 * a key or value, the map, put, set value, remove at index and clear.
 */
abstract class MapCollections {
    protected abstract int a();

    protected abstract Object a(int index, int offset);

    protected abstract int a(Object key);

    protected abstract int b(Object value);

    protected abstract Map b();

    protected abstract void a(Object key, Object value);

    protected abstract Object a(int index, Object value);

    protected abstract void a(int index);

    protected abstract void c();
}
