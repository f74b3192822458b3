package com.ixdaria.cbs;

import java.util.concurrent.ConcurrentHashMap;

/**
 * An ItemFactory that keeps one item per key: the same key always gives the same object,
 * so callers can synchronize on it (UpdateBackupSet's per user/backup set updates).
 */
public class ItemCache implements ItemFactory
{
	private final ConcurrentHashMap<String, Object> items = new ConcurrentHashMap<String, Object>();

	@Override
	public Object getItem(String key)
	{
		return items.computeIfAbsent(key, k -> new Object());
	}
}
