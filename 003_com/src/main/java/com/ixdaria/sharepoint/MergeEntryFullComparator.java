/*
 * Orders merge entries by job name, block sequence, chunk number, shrink count and finally
 * destination index; only entries equal on all five compare as 0.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class MergeEntryFullComparator implements Comparator
{
	/**
	 * Numeric fields are compared explicitly rather than subtracted, so the result cannot
	 * overflow. For example, a blockSeq of 2 against 5 returns -1 before chunk numbers are
	 * examined.
	 */
	public int compareEntries(MergeEntry firstMergeEntry, MergeEntry secondMergeEntry)
	{
		int cmp = firstMergeEntry.jobName.compareTo(secondMergeEntry.jobName);

		if (cmp != 0) return cmp;
		if (firstMergeEntry.blockSeq < secondMergeEntry.blockSeq) return -1;
		if (firstMergeEntry.blockSeq > secondMergeEntry.blockSeq) return 1;

		if (firstMergeEntry.chunkNo < secondMergeEntry.chunkNo) return -1;
		if (firstMergeEntry.chunkNo > secondMergeEntry.chunkNo) return 1;

		if (firstMergeEntry.shrinkCount < secondMergeEntry.shrinkCount) return -1;
		if (firstMergeEntry.shrinkCount > secondMergeEntry.shrinkCount) return 1;

		if (firstMergeEntry.destIdx < secondMergeEntry.destIdx) return -1;
		if (firstMergeEntry.destIdx > secondMergeEntry.destIdx) return 1;

		return 0;
	}

	public int compare(Object o1, Object o2)
	{
		return compareEntries((MergeEntry) o1, (MergeEntry) o2);
	}
}
