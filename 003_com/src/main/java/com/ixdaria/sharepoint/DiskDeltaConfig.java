/*
 * Disk-backup variant of DeltaConfig that adds in-file delta, compare, CDC, window-size and verify
 * settings, and checks chunk sizes against CDC_CHUNK_SIZES. Its chunk size getters ignore the
 * stored value and always report 8 MB. createChunking chooses between content-defined and
 * fixed-size chunking and honours the debug overrides read in DeltaConfig.
 */
package com.ixdaria.sharepoint;

import java.io.DataOutputStream;

/**
 * DiskDeltaConfig.java -- global parameters for Disk backup.
 */

public
class DiskDeltaConfig
extends DeltaConfig
{
	private boolean inFileDelta = false;
	private boolean compareEnabled;
	private boolean cdcAllowed;
	private int windowSize;
	private boolean verifyEnabled;

	public DiskDeltaConfig() {
	}
	public DiskDeltaConfig(DataOutputStream output, boolean inFileDelta,
			boolean compareEnabled, boolean cdcAllowed, int windowSize, boolean verifyEnabled) {
		this.output = output;
		this.inFileDelta = inFileDelta;
		this.compareEnabled = compareEnabled;
		// The global disableCDC property vetoes CDC whatever the caller asked for.
		this.cdcAllowed = !disableCdc && cdcAllowed;
		this.windowSize = windowSize;
		this.verifyEnabled = verifyEnabled;
	}
	@Override
	public boolean isCdcAllowed() {
		return cdcAllowed;
	}
	@Override
	public boolean isCompareEnabled() {
		return compareEnabled;
	}
	@Override
	public int getWindowSize() {
		return windowSize;
	}
	@Override
	public void setChunkSize(int chunkSize) {
		try {
			if (chunkSize == -1) {
				this.chunkSize = -1;
			} else {
				// Only -1 or 8, 16 or 32 MB are kept; anything else reverts to -1.
				checkChunkSize(chunkSize, CDC_CHUNK_SIZES);
				this.chunkSize = chunkSize;
			}
		} catch (InvalidChunkSizeException ex) {
			this.chunkSize = -1; // default
		}
	}

	@Override
	public int getChunkSize() {
		// Returns 8 MB regardless of what setChunkSize stored.
		return 8*1024*1024;
	}

	@Override
	public int chunkSizeFor(long fileSize) {
		return getChunkSize();
	}

	@Override
	public FullPairs newChecksumList() {
		return new DiskFullPairs();
	}

	@Override
	public boolean isInFileDelta() { // overrides DeltaConfig 
		return inFileDelta;
	}
	@Override
	public boolean isVerifyEnabled() {
		// Verification counts only while CDC is allowed, and the setter below ignores changes
		// otherwise.
		return cdcAllowed && verifyEnabled;
	}

	@Override
	public void setVerifyEnabled(boolean verifyEnabled) {
		if(!cdcAllowed){
			return;
		}
		this.verifyEnabled = verifyEnabled;
	}

	public static ChunkingStrategy createChunking(boolean cdc, int chunkSize) {
		// CDC is used only when requested and fixedSizeChunking is off. A forced sizer replaces
		// the one derived from chunkSize, and the fixed fallback is the forced maximum or 1 MB.
		if (!fixedSizeChunking && cdc) { // variable + min fixed chunks
			return forcedChunker != null
					? new CdcChunking(forcedChunker)
					: new CdcChunking(ChunkSizer.forChunkSize(chunkSize));
		}
		return forcedChunker != null
				? new FixedSizeChunking(forcedChunker.getMaxSize())
				: new FixedSizeChunking(1024*1024);
	}
}
// --- END --- (DiskDeltaConfig.java) ------------------------------------------------
