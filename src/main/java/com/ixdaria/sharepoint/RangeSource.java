/*
 * Serves the half-open byte range from start to start plus length; subclasses supply the bytes.
 */
package com.ixdaria.sharepoint;

public abstract class RangeSource {
	private long start;
	private int length;

	protected RangeSource(long start, int length) {
		this.start = start;
		this.length = length;
	}

	protected int readRange(long pos, byte[] data, int offset, int size) {
		// Positions outside the range return 0 rather than throwing.
		if (pos < this.start || pos >= this.start + this.length) {
			return 0;
		}

		int relativePos = (int) (pos - this.start);
		int readSize;
		// With start 100 and length 50, pos 140 and size 20 give relativePos 40 and a clipped size
		// of 10.
		if (relativePos + size > this.length) {
			readSize = this.length - relativePos;
		} else {
			readSize = size;
		}

		fillBuffer(relativePos, data, offset, readSize);
		return readSize;
	}

	protected abstract void fillBuffer(int relativePos, byte[] data, int offset, int size);
}
