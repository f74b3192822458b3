/*
 * Orders merge entries by job name and then by block sequence, so entries that differ only in
 * other fields compare equal.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class MergeEntryBasicComparator implements Comparator
{
	public int compareEntries(MergeEntry firstMergeEntry, MergeEntry secondMergeEntry)
	{
		int cmp = firstMergeEntry.jobName.compareTo(secondMergeEntry.jobName);
		if (cmp != 0) return cmp;
		if (firstMergeEntry.blockSeq < secondMergeEntry.blockSeq) return -1;
		if (firstMergeEntry.blockSeq > secondMergeEntry.blockSeq) return 1;

		return 0;
	}

	/**
	 * Both arguments are cast, so anything that is not a MergeEntry throws ClassCastException.
	 */
	public int compare(Object o1, Object o2)
	{
		return compareEntries((MergeEntry) o1, (MergeEntry) o2);
	}
}
