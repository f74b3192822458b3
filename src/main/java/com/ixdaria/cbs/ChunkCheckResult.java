package com.ixdaria.cbs;

import java.io.IOException;

/**
 * Container class for the result of checking whether an IFDv3 backup file contains v2 chunks.
 *
 */
public class ChunkCheckResult {

	/**
	 * Only toString reads backupFile.
	 */
	private Object backupFile = null;
	
	/**
	 * The defaults mean no v2 chunks were found and no error occurred.
	 */
	private boolean containsV2Chunks = false;

	private IOException error = null;
	
	public ChunkCheckResult(Object backupFile) {
		this.backupFile = backupFile;
	}

	/**
	 * @return the containsV2Chunks
	 */
	public boolean getContainsV2Chunks() {
		return containsV2Chunks;
	}
	
	/**
	 * @return the error
	 */
	public IOException getError() {
		return error;
	}

	@Override
	public String toString() {
		return 	"[CheckIFDv3ContainsV2ChunksContainer]" +
				" oBackupFile=" + backupFile;
	}
}
