/*
 * Sorts NamePair objects by their first element, case-insensitively and in descending order. A
 * null pair on either side compares as equal.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

final class NamedRecordComparator implements Comparator
{
	public int compareByNameDesc(NamePair pair1, NamePair pair2) {
		if(pair1 == null || pair2 == null)
			return 0;
		final String sName1 = pair1.getFirst();
		return pair2.getFirst().compareToIgnoreCase(sName1);
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareByNameDesc((NamePair) o1, (NamePair) o2);
	}
}
