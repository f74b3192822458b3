package com.ixdaria.afc.util;

/**
 * Small comparisons the rows and settings classes share.
 */
public class CompareUtil
{
	/** Ascending order of two numbers, as Long.compare. */
	public static int compare(long l1, long l2)
	{
		return Long.compare(l1, l2);
	}

	/**
	 * Throws a RuntimeException naming the calling method and the null argument when o1 or o2 is
	 * null; the comparators call it before they compare.
	 */
	public static void checkNotNull(Object o1, Object o2, String method)
	{
		if (o1 == null)
		{
			throw new RuntimeException("[" + method + "] o1 is null");
		}
		if (o2 == null)
		{
			throw new RuntimeException("[" + method + "] o2 is null");
		}
	}

	/** True when both are null or o1 equals o2. */
	public static boolean isEqual(Object o1, Object o2)
	{
		return o1 != null ? o1.equals(o2) : o2 == null;
	}
}
