/*
 * Holds delta-generation settings: a chunk size, an output stream, and swap-file and
 * unallocated-cluster flags, with hooks that DiskDeltaConfig overrides. Static initialisation
 * reads system properties: the two backup flags invert the per-instance enabled flags, disableCdc
 * and fixedSizeChunking are exposed for subclasses, and a forced maximum chunk size in KB builds a
 * shared ChunkSizer. A chunk size of -1 means default; getChunkSize maps it to DEFAULT_BLOCK_SIZE,
 * and chunkSizeFor picks a size from the file size.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.ani.util.UtilException;

import java.io.DataOutputStream;

/**
 * DeltaConfig.java -- global parameters.
 * 
 * This is the base class. The subclass DiskDeltaConfig has further parameters.
 */

public
class DeltaConfig
implements DeltaConstants
{
	private static final boolean backupUnallocatedCluster = "true".equalsIgnoreCase(
		System.getProperty("DeltaConfig.VirtualDisk.BackupUnallocatedCluster"));
	private static final boolean backupSwapFile = "true".equalsIgnoreCase(
		System.getProperty("DeltaConfig.VirtualDisk.BackupSwapFile"));
	public static final boolean disableCdc = "true"
			.equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.DeltaConfig.disableCDC"));

	// debug overrides for the chunking
	public static final String forcedChunkSizeKb
			= System.getProperty("com.ixdaria.afc.delta.DeltaConfig.force.maxChunkSizeInKB");
	public static final boolean fixedSizeChunking
			= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.DeltaConfig.force.fixedSizeChunking"));

	static protected ChunkSizer forcedChunker = null;
	static {
		// verify forced chunk size for cdc if specified
		if (forcedChunkSizeKb != null) {
			// Invalid values are only reported on standard output; forcedChunker then stays null
			// and no forced size applies.
			String message = null;
			try {
				int kb = Integer.parseInt(forcedChunkSizeKb);
				// The value must pass the power-of-two check before the sizer is built; a failure
				// lands in the UtilException branch.
				NumberUtil.requirePowerOfTwo(kb, false);
				forcedChunker = ChunkSizer.forChunkSizeKb(kb);
			} catch (UtilException ex) {
				message = "Invalid chunk size for debug option \"com.ixdaria.afc.delta.DeltaConfig.force.maxChunkSizeInKB\" since "
						+ forcedChunkSizeKb + " is not of the power of 2";
			} catch (NumberFormatException ex) {
				message = "Invalid chunk size for debug option \"com.ixdaria.afc.delta.DeltaConfig.force.maxChunkSizeInKB\" since "
						+ forcedChunkSizeKb + " is not a number";
			}
			if (message != null) {
				System.out.println(message);
			}
		}
	}

	protected int chunkSize;
	/**
	 * Setting a backup property to true turns the matching enabled flag off; for example,
	 * BackupSwapFile=true gives swapFileEnabled false.
	 */
	protected boolean swapFileEnabled = !backupSwapFile;
	protected boolean unallocatedEnabled = !backupUnallocatedCluster;
	protected DataOutputStream output;
	
	public DeltaConfig() {
		this(-1);
	}

	public DeltaConfig(int chunkSize) {
		this(chunkSize, null);
	}

	public DeltaConfig(int chunkSize, DataOutputStream output) {
		setChunkSize(chunkSize);
		this.output = output;
	}

	public void setChunkSize(int chunkSize) {
		try {
			// -1 is stored directly as the default marker, and any size outside CHUNK_SIZES also
			// falls back to -1 instead of throwing.
			if (chunkSize == -1) {
				this.chunkSize = -1;
			} else {
				checkChunkSize(chunkSize, CHUNK_SIZES);
				this.chunkSize = chunkSize;
			}
		} catch (InvalidChunkSizeException ex) {
			this.chunkSize = -1; // default
		}
	}
	public int getChunkSize() {
		// -1 resolves to DEFAULT_BLOCK_SIZE here, so callers never see the marker.
		if (chunkSize == -1) {
			return DEFAULT_BLOCK_SIZE;
		}
		return chunkSize;
	}
	public final DataOutputStream getOutput() {
		return this.output;
	}

	public void setOutput(DataOutputStream output) {
		this.output = output;
	}

	public int chunkSizeFor(long fileSize) {
		// An explicit chunk size wins. Otherwise NAS platforms use 512 KB and others scale with
		// file size: a 5 GB file exceeds 1 GB but not 10 GB and gets 64 KB, while a file of 1 GB
		// or less gets 32 KB.
		if (chunkSize != -1) {
			return chunkSize;
		}

		if (com.ixdaria.cbs.Platform.IS_NAS) {
			return 512*1024;
		}

		if (fileSize > 1024L*1024*1024*1024) return 512*1024;
		if (fileSize > 100L*1024*1024*1024) return 256*1024;
		if (fileSize > 10L*1024*1024*1024) return 128*1024;
		if (fileSize > 1024L*1024*1024) return 64*1024;
		return 32*1024;
	}

	/**
	 * On a match the field is assigned here as well; no match throws InvalidChunkSizeException
	 * carrying the rejected size.
	 */
	public final void checkChunkSize(int chunkSize, int[] sizes) throws InvalidChunkSizeException {
		for (int i : sizes) {
			if (i == chunkSize) {
				this.chunkSize = chunkSize;
				return;
			}
		}
		throw new InvalidChunkSizeException(chunkSize);
	}

	public FullPairs newChecksumList() {
		return new FullPairs();
	}

	// --- overriding in DiskDeltaConfig ---
	public boolean isInFileDelta() {
		// Base defaults are no in-file delta, no CDC, no compare, window size -1, and verify
		// always on with its setter ignored; DiskDeltaConfig replaces these.
		return false;
	}
	public boolean isCdcAllowed() {
		return false;
	}
	public boolean isCompareEnabled() {
		return false;
	}
	public int getWindowSize() {
		return -1;
	}
	public boolean isSwapFileEnabled() {
		return swapFileEnabled;
	}
	public boolean isUnallocatedEnabled() {
		return unallocatedEnabled;
	}
	public boolean isVerifyEnabled() {
		return true;
	}
	public void setVerifyEnabled(boolean verifyEnabled) {
	}
}
