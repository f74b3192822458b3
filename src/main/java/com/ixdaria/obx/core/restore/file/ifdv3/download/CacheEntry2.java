/*
 * Holds a cached value plus the access tick used to order eviction; equality compares only the
 * wrapped values.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

class CacheEntry2<E>
{
	E value;

	volatile long accessTick = 0;

	CacheEntry2(E value)
	{
		this.value = value;
	}

	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof CacheEntry2<?>))
		{
			return false;
		}
		else return value.equals(((CacheEntry2<?>) o).value);
	}
}
