/*
 * Holds one cached piece of file data: its file offset, its valid length, the backing array and a
 * dirty flag marking data not yet written. length can be changed after creation, while offset
 * stays fixed. data is package-visible, so code in this package can use the array directly.
 */
package com.ixdaria.afc.io;

class CachedBlock {
	private long offset;
	private int length;
	byte[] data;
	private boolean dirty;
	
	public CachedBlock(long offset, int length, byte[] data, boolean dirty) {
		this.offset = offset;
		this.length = length;
		this.data = data;
		this.dirty = dirty;
	}
	
	public long getOffset() {
		return offset;
	}
	
	public int getLength() {
		return length;
	}
	
	public void setLength(int length) {
		this.length = length;
	}
	
	public byte[] getData() {
		return data;
	}
	
	public boolean isDirty() {
		return dirty;
	}
	
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
}
