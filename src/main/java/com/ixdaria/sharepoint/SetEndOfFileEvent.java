/*
 * Describes a change in a file's size from oldSize to newSize; set fills both, and toString
 * reports them with the file name.
 */
package com.ixdaria.sharepoint;

public class SetEndOfFileEvent extends FileEvent {
	private long oldSize = 0;
	private long newSize = 0;

	public SetEndOfFileEvent(String fullPath) {
		super(fullPath);
	}

	public void set(long oldSize, long newSize) {
		this.oldSize = oldSize;
		this.newSize = newSize;
	}

	@Override
	public String toString() {
		return "Set end of file '" + name + "', oldSize=" + oldSize + ", newSize=" + newSize;
	}
}
