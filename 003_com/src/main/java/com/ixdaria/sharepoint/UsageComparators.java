/*
 * Holds shared comparator instances and helpers for comparators. compareUsage puts larger values
 * first: by total, then by backup amount, then by later modification time. Only on a full tie does
 * it compare the concatenated ID and name in ascending text order.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;
import java.util.Date;

public class UsageComparators
{
	public static final Comparator FILE_NAME_DESC = new FileNameDescComparator();
	public static final Comparator NAME_ORDER = new BackupFileNameComparator();
	public static final Comparator DATE_ORDER = new FileAttributeNameDescComparator();
	public static final Comparator SIZE_ORDER = new MissedBkpBeanComparator();
	public static Comparator DEFAULT_ORDER = new BackupJobComparator();

	/**
	 * Throws a RuntimeException tagged with msg that names which argument is null.
	 */
	public static void checkNotNull(Object o1, Object o2, String msg)
	{
		if (o1 == null)
		{
			throw new RuntimeException("[" + msg + "] o1 is null");
		}
		if (o2 == null)
		{
			throw new RuntimeException("[" + msg + "] o2 is null");
		}
	}

	protected static int compareUsage(
	                                  long total1,
	                                  long total2,
	                                  long bk1,
	                                  long bk2,
	                                  Date lastModified1,
	                                  Date lastModified2,
	                                  String func,
	                                  String id1,
	                                  String id2,
	                                  String idName,
	                                  String name1,
	                                  String name2,
	                                  String nameName)
	{

		int diff;
		diff = compareLong(total1, total2);
		if (diff != 0)
		{
			return diff;
		}
		diff = compareLong(bk1, bk2);
		if (diff != 0)
		{
			return diff;
		}

		// Dates must be non-null only once totals and backup amounts tie.
		checkNotNull(lastModified1, lastModified2, func);

		diff = compareLong(lastModified1.getTime(), lastModified2.getTime());
		if (diff != 0)
		{
			return diff;
		}

		checkNotNull(id1, id2, idName);
		checkNotNull(name1, name2, nameName);

		// Ties are broken by ID followed by name, compared as one string.
		String key1 = id1 + name1;
		String key2 = id2 + name2;

		return key1.compareTo(key2);
	}

	/**
	 * The sign is reversed so larger sorts first: compareLong(500, 300) returns -1.
	 */
	private static int compareLong(long a, long b)
	{
		return a > b ? -1 : (a < b ? 1 : 0);
	}
}
