/*
 * Sorts StringIdentifier values case-insensitively in descending order, so "b" comes before "A". A
 * null on either side counts as equal.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

final class NamedEntryComparator implements Comparator
{
	public int compareByNameDesc(StringIdentifier si1, StringIdentifier si2) {
		if(si1 == null || si2 == null)
			return 0;
		return si2.getValue().compareToIgnoreCase(si1.getValue());
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareByNameDesc((StringIdentifier) o1, (StringIdentifier) o2);
	}
}
