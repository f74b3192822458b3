/*
 * Orders File objects by last-modified time, oldest first; equal times compare as zero.
 */
package com.ixdaria.afc.microsoft;

import java.io.File;
import java.util.Comparator;

final class FileTimeComparator implements Comparator {
	public int compare(Object obj1, Object obj2) {
		File f1 = (File)obj1;
		File f2 = (File)obj2;
		if (f1.lastModified() < f2.lastModified()) return -1;
		if (f1.lastModified() > f2.lastModified()) return 1;
		return 0;
	}
}
