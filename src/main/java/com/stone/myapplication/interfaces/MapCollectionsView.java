package com.stone.myapplication.interfaces;

import java.util.Map;

class MapCollectionsView extends MapCollections
{
	MapCollectionsView(ArrayMap paramArrayMap)
	{
		this.map = paramArrayMap;
	}

	final ArrayMap map;

	@Override
	protected int a()
	{
		return this.map.h;
	}

	// 键值交替存放：偶数下标为键，奇数下标为值
	@Override
	protected Object a(int paramInt1, int paramInt2)
	{
		return this.map.g[(paramInt1 << 1) + paramInt2];
	}

	@Override
	protected int a(Object paramObject)
	{
		return this.map.a(paramObject);
	}

	@Override
	protected int b(Object paramObject)
	{
		return this.map.b(paramObject);
	}

	@Override
	protected Map b()
	{
		return this.map;
	}

	@Override
	protected void a(Object paramObject1, Object paramObject2)
	{
		map.put(paramObject1, paramObject2);
	}

	@Override
	protected Object a(int paramInt, Object paramObject)
	{
		return map.a(paramInt, paramObject);
	}

	@Override
	protected void a(int paramInt)
	{
		map.d(paramInt);
	}

	@Override
	protected void c()
	{
		map.clear();
	}
}
