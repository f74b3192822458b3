package com.ixdaria.afc.util;

import java.util.Collection;
import java.util.Iterator;

/**
 * Null-safe comparison and display of the lists that settings keys and beans hold.
 */
public class CollectionUtil
{
	/**
	 * Two collections are equal when both are null, or both hold equal elements (compared with
	 * equals, nulls allowed) in the same iteration order.
	 */
	public static boolean isEqual(Collection<?> c1, Collection<?> c2)
	{
		if (c1 == c2)
			return true;
		if (c1 == null || c2 == null)
			return false;
		if (c1.size() != c2.size())
			return false;

		Iterator<?> i1 = c1.iterator();
		Iterator<?> i2 = c2.iterator();
		while (i1.hasNext() && i2.hasNext())
		{
			Object o1 = i1.next();
			Object o2 = i2.next();
			if (o1 == null ? o2 != null : !o1.equals(o2))
				return false;
		}
		return !i1.hasNext() && !i2.hasNext();
	}

	/**
	 * The elements' toString() joined by ", ", with "null" for a null element; a null collection
	 * gives "null". Callers put the brackets around it.
	 */
	public static String toString(Collection<?> c)
	{
		if (c == null)
			return "null";

		StringBuilder sb = new StringBuilder();
		for (Object o : c)
		{
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(o == null ? "null" : o.toString());
		}
		return sb.toString();
	}

	public static String listToString(Collection<?> c)
	{
		return toString(c);
	}

	public static String toListString(Collection<?> c)
	{
		return toString(c);
	}

	public static String format(Collection<?> c)
	{
		return toString(c);
	}

	/**
	 * Same text as toString, in brackets, for callers that print the list on its own.
	 */
	public static String toDisplayString(Collection<?> c)
	{
		return c == null ? "null" : "[" + toString(c) + "]";
	}
}
