/*
 * Orders journal entries by ascending sequence number. A null sorts before any entry, and two
 * nulls are equal. A non-null argument that is not a JournalEntry throws a RuntimeException.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

/**
 * default comparator, used to compare journal sequences
 */
final class SequenceComparator implements Comparator {
	public int compare(Object o1, Object o2) {
		// first deal w/nulls:
		if (o1 == null) {
			if (o2 == null) {
				return 0;
			}
			return -1;
		}
		if (o2 == null) {
			return 1;
		}
		
		// these must be journal entries:
		if (!(o1 instanceof JournalEntry))
			throw new RuntimeException("[JournalEntry.DEFAULT_CMP.compare] o1 is not an instance of JournalEntry");
		if (!(o2 instanceof JournalEntry))
			throw new RuntimeException("[JournalEntry.DEFAULT_CMP.compare] o2 is not an instance of JournalEntry");

		JournalEntry entry1 = (JournalEntry) o1;
		JournalEntry entry2 = (JournalEntry) o2;

		long sequence1 = entry1.getSequence();
		long sequence2 = entry2.getSequence();
		// Explicit comparisons are used instead of subtraction, because a long difference cast to
		// int could lose its sign.
		if (sequence1 < sequence2)
			return -1;
		if (sequence1 > sequence2)
			return 1;
		return 0;
	}
}
