/*
 * Adapts an ArrayMap to the MapCollections callbacks, so its key, value and entry views read and
 * change the map's storage directly.
 */
package com.stone.myapplication.interfaces;

import java.util.Map;

class MapCollectionsView extends MapCollections
{
	MapCollectionsView(ArrayMap map)
	{
		this.map = map;
	}

	final ArrayMap map;

	@Override
	protected int colGetSize()
	{
		// size counts key-value pairs, not array slots.
		return this.map.size;
	}

	// 键值交替存放：偶数下标为键，奇数下标为值
	@Override
	protected Object colGetEntry(int index, int offset)
	{
		// index<<1 picks the pair and offset 0 or 1 picks key or value, e.g. index 3 with offset 1
		// reads slot 7.
		return this.map.array[(index << 1) + offset];
	}

	@Override
	protected int colIndexOfKey(Object key)
	{
		return this.map.indexOfKey(key);
	}

	@Override
	protected int colIndexOfValue(Object value)
	{
		return this.map.indexOfValue(value);
	}

	@Override
	protected Map colGetMap()
	{
		return this.map;
	}

	@Override
	protected void colPut(Object key, Object value)
	{
		map.put(key, value);
	}

	@Override
	protected Object colSetValue(int index, Object value)
	{
		return map.setValueAt(index, value);
	}

	@Override
	protected void colRemoveAt(int index)
	{
		map.removeAt(index);
	}

	@Override
	protected void colClear()
	{
		map.clear();
	}
}
