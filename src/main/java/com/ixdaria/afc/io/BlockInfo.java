/*
 * Holds one block's offset, length, byte data and a boolean flag. The offset is fixed at
 * construction, while the length and flag can be changed afterwards.
 */
package com.ixdaria.afc.io;

class BlockInfo {
	private long offset;
	private int length;
	byte[] data;
	private boolean flag;

	public BlockInfo(long offset, int length, byte[] data, boolean flag) {
		this.offset = offset;
		this.length = length;
		this.data = data;
		this.flag = flag;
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

	public boolean getFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
