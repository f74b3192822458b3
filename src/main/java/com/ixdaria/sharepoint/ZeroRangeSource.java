/*
 * Serves a range of zero bytes without holding any data.
 */
package com.ixdaria.sharepoint;

import java.util.Arrays;

class ZeroRangeSource extends RangeSource {
	ZeroRangeSource(long start, int length) {
		super(start, length);
	}

	protected void fillBuffer(int relativePos, byte[] data, int offset, int size) {
		// Ignores relativePos, because every position in the range reads as zero.
		Arrays.fill(data, offset, offset + size, (byte) 0);
	}
}
