/*
 * Orders strings with null before any non-null value and two nulls equal; both raw arguments are
 * cast to String, and an exception during comparison yields 0.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

final class NullSafeStringComparator implements Comparator
{
	public int compareNullSafe(String o1, String o2)
	{
		try {
			if (o1 != null) {
				if (o2 == null)
					return 1;
				return o1.compareTo(o2);
			}
		} catch (Exception err) {
			return 0;
		}
		return o2 == null ? 0 : -1;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareNullSafe((String) o1, (String) o2);
	}
}
