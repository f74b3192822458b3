/*
 * Serves a chunk's bytes from an array; relativePos counts from the array's start.
 */
package com.ixdaria.sharepoint;

class ArrayRangeSource extends RangeSource {
	private byte[] data;

	ArrayRangeSource(byte[] data, long start, int length) {
		super(start, length);
		this.data = data;
	}

	protected void fillBuffer(int relativePos, byte[] data, int offset, int size) {
		System.arraycopy(this.data, relativePos, data, offset, size);
	}
}
