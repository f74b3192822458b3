/*
 * Orders RestoreItem objects by the natural string order of their toString values, and treats a
 * pair with any null item as equal.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.obx.core.restore.RestoreItem;

import java.util.Comparator;

class ToStringComparator implements Comparator
{
	public int compareValues(RestoreItem item1, RestoreItem item2)
	{
		if (item1 != null && item2 != null)
		{
			String str1 = item1.toString();
			String str2 = item2.toString();
			return str1.compareTo(str2);
		}
		return 0;
	}

	@Override
	public int compare(Object object1, Object object2)
	{
		return compareValues((RestoreItem)object1, (RestoreItem)object2);
	}
}
