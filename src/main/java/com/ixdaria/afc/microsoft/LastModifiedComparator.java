/*
 * Sorts File objects newest first by lastModified: the file modified later compares as smaller,
 * and equal times give 0. Null or non-File arguments throw RuntimeException.
 */
package com.ixdaria.afc.microsoft;

import java.io.File;
import java.util.Comparator;

final class LastModifiedComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		if (o1 == null) {
			throw new RuntimeException("[BAT_COMPARATOR.compare] o1 cannot be null");
		}
		if (o2 == null) {
			throw new RuntimeException("[BAT_COMPARATOR.compare] o2 cannot be null");
		}
		if (!(o1 instanceof File)) {
			throw new RuntimeException("[BAT_COMPARATOR.compare] o1 is not an instance of ChecksumPair");
		}
		if (!(o2 instanceof File)) {
			throw new RuntimeException("[BAT_COMPARATOR.compare] o2 is not an instance of ChecksumPair");
		}

		File f1 = (File) o1;
		File f2 = (File) o2;

		long lm1 = f1.lastModified();
		long lm2 = f2.lastModified();

		if (lm1 == lm2) {
			return 0;
		}
		else if (lm1 < lm2) {
			return 1;
		}

		return -1;
	}
}
