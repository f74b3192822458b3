/*
 * Describes a read or seek on a file. set stores the three fields, and seekFlag decides how
 * toString reads them.
 */
package com.ixdaria.sharepoint;

public class ReadSeekEvent extends FileEvent {
	protected boolean seekFlag = false;
	protected long posOld = 0;
	protected long posNew = 0;

	public ReadSeekEvent(String fullPath) {
		super(fullPath);
	}

	public void set(boolean seekFlag, long posOld, long posNew) {
		this.seekFlag = seekFlag;
		this.posOld = posOld;
		this.posNew = posNew;
	}

	@Override
	public String toString() {
		if (this.seekFlag) {
			return "Seek file '" + name + "', posOld=" + posOld + ", posNew=" + posNew;
		} else {
			// In the read form, posOld is the position and posNew is the length.
			return "Read file '" + name + "', pos=" + posOld + ", len=" + posNew;
		}
	}
}
