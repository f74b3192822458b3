/*
 * A BlockData segment that also carries a timestamp; WriteBehind passes it to writeDirect and uses
 * it as the key it removes from the owner's pendingWrites.
 */
package com.ixdaria.afc.io;

import com.ixdaria.ani.io.BlockData;

class TimedByteSegment extends BlockData {
	private final long timestamp;
	
	public TimedByteSegment(byte[] data, int offset, int length, long timestamp) {
		super(data, offset, length);
		this.timestamp = timestamp;
	}
	
	public long getTimestamp() {
		return timestamp;
	}
}
