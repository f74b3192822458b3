/*
 * Pairs a key with its value in an ObjectCache's pending list.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

class CacheEntry2<O>
{
	final String key;
	final O value;
	
	CacheEntry2( ObjectCache<O> owner, String key, O value )
	{
		this.key = key;
		this.value = value;
	}
}
