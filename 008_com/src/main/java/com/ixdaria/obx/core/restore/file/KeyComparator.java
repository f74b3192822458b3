/*
 * Orders RestoreEntry objects by the natural string order of their keys, and treats any pair with
 * a null entry as equal.
 */
package com.ixdaria.obx.core.restore.file;

import java.util.Comparator;

class KeyComparator implements Comparator
{
	public int compareValues(RestoreEntry item1, RestoreEntry item2)
	{
		if (item1 != null && item2 != null)
		{
			String str1 = item1.getKey();
			String str2 = item2.getKey();
			return str1.compareTo(str2);
		}
		return 0;
	}

	@Override
	public int compare(Object object1, Object object2)
	{
		return compareValues((RestoreEntry)object1, (RestoreEntry)object2);
	}
}
