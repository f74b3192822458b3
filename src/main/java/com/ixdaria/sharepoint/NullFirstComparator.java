/*
 * Orders strings with nulls first: two nulls are equal, a null sorts before any string, and other
 * pairs use natural string order. An exception inside the comparison yields 0.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

final class NullFirstComparator implements Comparator
{
	public int compareNullFirst(String f1, String f2)
	{
		try
		{
			if (f1 == null)
			{
				return (f2 == null ? 0 : -1);
			}
			else
			{
				return (f2 == null ? 1 : f1.compareTo(f2));
			}
		}
		catch (Exception e)
		{
			// ignore exception
			return 0;
		}
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareNullFirst((String)o1, (String)o2);
	}
}
