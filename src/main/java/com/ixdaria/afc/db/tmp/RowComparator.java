package com.ixdaria.afc.db.tmp;

import java.util.Comparator;

/**
 * Orders the rows of a {@link TemporaryTable} by their own compareTo (their keys).
 */
class RowComparator<T> implements Comparator<T>
{
	@SuppressWarnings("unchecked")
	public int compare(T a, T b)
	{
		return ((Comparable<T>) a).compareTo(b);
	}
}
