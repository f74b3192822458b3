/*
 * Wraps a stream so that a subclass can supply a checksum of the data read through it. The first
 * getChecksum call computes it, and later calls return the cached value even after more reads.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;

import java.io.FilterInputStream;
import java.io.InputStream;

public abstract class ChecksumInputStream extends FilterInputStream {
	private DeltaConstants.ChunkChecksum checksum = null;
	
	protected ChecksumInputStream(InputStream is) {
		super(is);
	}
	
	public DeltaConstants.ChunkChecksum getChecksum() {
		if (checksum == null) {
			checksum = computeChecksum();
		} 
		return checksum;
	}

	protected abstract ChunkChecksum computeChecksum();
}
