package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;

/**
 * Written for this build (in no file): the switches that the flat client's v6 index migration
 * (BdbIndexMigrator, FileTreeHandler) and the 012 restore output (RestoreSettings, RestoreFactory,
 * BufferedRestoreOutputStream) read here. No file gives their values; each is the plainest one its
 * use implies. The other readers of the name read the built restore and delta switches
 * (IRestoreManagerConstants, DeltaConstants).
 */
public class DebugConfig
{
	/** Debug output of the v6 index migration (stack traces, the fetched file list kept): off. */
	public static final boolean ENABLED = false;

	/** Restored chunks are checked against their checksums, so a corrupted chunk fails. */
	public static final boolean verifyChecksum = true;

	/** Files up to this size (one restore block) are restored through an in-memory buffer. */
	public static final long MAX_BUFFER_SIZE = IRestoreManagerConstants.BLOCK_SIZE_UNIT;

	/** An in-memory restore buffer holds fewer bytes than this, so its size fits an int. */
	public static final long maxChunkSize = Integer.MAX_VALUE;
}
