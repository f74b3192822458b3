/*
 * Orders ShareBlockGeneratedId values by delegating to compareKeys, matching their natural order.
 * The raw compare casts both arguments, so other types raise ClassCastException.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import java.util.Comparator;

class ShareBlockGeneratedIdComparator implements Comparator
{
	public int compareIds(ShareBlockGeneratedId a, ShareBlockGeneratedId b)
	{
		return a.compareKeys(b);
	}
	
	@Override
	public int compare(Object arg1, Object arg2)
	{
		ShareBlockGeneratedId a = (ShareBlockGeneratedId)arg1;
		ShareBlockGeneratedId b = (ShareBlockGeneratedId)arg2;
		return compareIds(a, b);
	}
}
