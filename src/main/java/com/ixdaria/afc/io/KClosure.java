/*
 * The offsets are compared directly instead of subtracted, which avoids long overflow and
 * truncation to int; blocks with equal offsets compare as 0, so a sorted set keeps only one of
 * them.
 */
package com.ixdaria.afc.io;

import java.util.Comparator;

// Orders cached blocks by offset
class KClosure implements Comparator<CachedBlock> {
	@Override
	public int compare(CachedBlock m1, CachedBlock m2) {
		if (m1.getOffset() > m2.getOffset()) {
			return 1;
		} else if (m1.getOffset() == m2.getOffset()) {
			return 0;
		} else {
			return -1;
		}
	}
}
