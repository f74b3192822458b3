/*
 * Orders strings in descending order by swapping the operands of compareTo, so "b" sorts before
 * "a". If either string is null, the pair counts as equal.
 */
package com.ixdaria.afc.bfs.cloud;

import java.util.Comparator;

class ReverseStringComparator implements Comparator
{
	public int compareReverse(String s1, String s2)
	{
		return (s1 == null || s2 == null) ? 0 : s2.compareTo(s1);
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		// Objects that are not Strings fail the cast with ClassCastException.
		return compareReverse((String)o1, (String)o2);
	}
}
