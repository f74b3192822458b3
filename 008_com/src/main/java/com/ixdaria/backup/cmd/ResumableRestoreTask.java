/*
 * A disk stream over VmwareVddkDiskStream that passes every constructor argument straight to the
 * base and sends each block read to the base's readBlockData.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.delta.DeltaConfig;
import com.ixdaria.afc.delta.DeltaEvent;
import com.ixdaria.afc.delta.DeltaException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ResumableRestoreTask extends VmwareVddkDiskStream
{
	public ResumableRestoreTask(DeltaConfig dConfig, DeltaEvent dEvent, String diskKey, long diskSize, String folder, File file,
			InputStream in, VmwareVddkDataInputStream vddkInput, int chunkLength, long chunkCount, boolean forRestore, boolean bkupSwap,
			 boolean bkupUnallocatedBlock, boolean isStreamMode, DeltaUtil util, String stateFileExt, String prefix, String timestamp) throws IOException
	{
		// All eighteen arguments go through unchanged and in the same order; this class adds no
		// fields, so all stream state lives in the base, whose constructor may throw IOException.
		super(dConfig, dEvent, diskKey, diskSize, folder, file, in, vddkInput, chunkLength, chunkCount, forRestore, bkupSwap, bkupUnallocatedBlock, isStreamMode, util, stateFileExt, prefix, timestamp);
	}

	// delegates to the block read of the base stream
	@Override
	protected void readBlock(int blockStart, long offset, int chkIdx) throws DeltaException {
		readBlockData(blockStart, offset, chkIdx);
	}
	
}
