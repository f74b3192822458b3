/*
 * Disk delta stream that takes its changed-block map from its source stream instead of building
 * one itself. The source must implement DeltaSource, and getDeltaMap returns that source's delta
 * info.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.delta.DeltaConfig;
import com.ixdaria.afc.delta.DeltaEvent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ProxmoxVmDiskStream extends DiskDeltaStream {
	public ProxmoxVmDiskStream(DeltaConfig pConfig, DeltaEvent pEvent, String pFileName, long pFileSize, String pDetectFileName, File pDetectFile, InputStream pStream, InputStream pAllocationStream,
			int pDeltaBuffSize, long pEHeadSize, boolean pIsZeroOutVDiskSwapFile, boolean pIsZeroOutVDiskUnallocatedCluster, boolean pEnableStreamMode,
			boolean pForceFullDelta, DeltaUtil pDeltaUtil, String pServerType, String pVmName, String pVmPartSize) throws IOException {
		super(pConfig, pEvent, pFileName, pFileSize, pDetectFileName, pDetectFile, pStream, pAllocationStream, pDeltaBuffSize, pEHeadSize, pIsZeroOutVDiskSwapFile, pIsZeroOutVDiskUnallocatedCluster,
				pEnableStreamMode, pForceFullDelta, pDeltaUtil, pServerType, pVmName, pVmPartSize);
		
		initialize();
	}
	
	@Override
	protected com.ixdaria.ani.util.BlockMap getDeltaMap() throws IOException {
		// Any other source type is rejected with an IOException, so callers must wrap the disk in
		// a DeltaSource before building this stream.
		if (!(sourceStream instanceof DeltaSource))
			throw new IOException("ProxmoxVmDiskInputStream is required");
		
		return ((DeltaSource)sourceStream).getDeltaInfo();
	}
}
