/*
 * Map whose keys pass through the tagger's convertPath on every get and put, so path spellings
 * that convert to the same string share one entry. isMapEquals compares two such maps entry by
 * entry.
 */
package com.ixdaria.sharepoint;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LotusPathMap
{
	private Map entries = null;
	private LotusBackupTagger resolver = null;

	public LotusPathMap(LotusBackupTagger resolver)
	{
		entries = new HashMap();
		this.resolver = resolver;
	}

	public Object get(String pathKey)
	{
		return entries.get(resolveKey(pathKey));
	}

	public void put(String pathKey, Object data)
	{
		entries.put(resolveKey(pathKey), data);
	}

	public int size()
	{
		return entries.size();
	}

	public boolean isMapEquals(LotusPathMap compareMap)
	{
		// Maps are equal only if their sizes match and every stored value equals the other map's
		// value for that key. A missing or null value in the other map counts as a mismatch, and
		// each key is logged as it is compared.
		if (compareMap == null)
		{
			return false;
		}

		if (size() != compareMap.size())
		{
			LotusUtils.log("[LotusUtils.LotusPathMap.isMapEquals] entries number does not match, number of entries=" + size() + ", number of entries of compare map=" + compareMap.size());
			return false;
		}

		Iterator iter = entries.keySet().iterator();

		while (iter.hasNext())
		{
			String key = (String) iter.next();
			Object value = entries.get(key);
			Object compareValue = compareMap.get(key);
			LotusUtils.log("[LotusUtils.LotusPathMap.isMapEquals] key=" + key + ", value=" + value + ", compare value=" + compareValue);

			if (compareValue == null || !compareValue.equals(value))
			{
				return false;
			}
		}

		LotusUtils.log("[LotusUtils.LotusPathMap.isMapEquals] end");
		return true;
	}

	private String resolveKey(String pathKey)
	{
		return resolver.convertPath(pathKey);
	}
}
