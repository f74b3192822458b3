/*
 * Compares two objects as strings in natural String order; a non-string argument fails the cast.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

import java.util.Comparator;

final class StringComparator implements Comparator
{
	public int compareStrings(String s1, String s2)
	{
		return s1.compareTo(s2);
	}

	public int compare(Object o1, Object o2)
	{
		return compareStrings((String) o1, (String) o2);
	}
}
