/*
 * Disk delta stream for VMware disks read through VDDK. Its changed-block map comes from the
 * VmwareVddkDataInputStream built by createInputStream, and verifyDiskFiles runs DiskFilesVerifier
 * over the same VDDK disk.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.delta.AllocationDataMap;
import com.ixdaria.afc.delta.DeltaConfig;
import com.ixdaria.afc.delta.DeltaEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vmware.VmDiskInfo;
import com.ixdaria.afc.vmware.vddk.VddkDataInputStream;
import com.ixdaria.afc.vmware.vddk.VddkLib;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class VmwareVddkDiskStream extends DiskDeltaStream {
	public VmwareVddkDiskStream(DeltaConfig pConfig, DeltaEvent pEvent, String pFileName, long pFileSize, String pDetectFileName, File pDetectFile, InputStream pStream, VmwareVddkDataInputStream pAllocationStream,
			int pDeltaBuffSize, long pEHeadSize, boolean pIsZeroOutVDiskSwapFile, boolean pIsZeroOutVDiskUnallocatedCluster, boolean pEnableStreamMode,
			boolean pForceFullDelta, DeltaUtil pDeltaUtil, String pServerType, String pVmName, String pVmPartSize) throws IOException {
		super(pConfig, pEvent, pFileName, pFileSize, pDetectFileName, pDetectFile, pStream, pAllocationStream, pDeltaBuffSize, pEHeadSize, pIsZeroOutVDiskSwapFile, pIsZeroOutVDiskUnallocatedCluster,
				pEnableStreamMode, pForceFullDelta, pDeltaUtil, pServerType, pVmName, pVmPartSize);
		
		initialize();
	}
	
	@Override
	protected com.ixdaria.ani.util.BlockMap getDeltaMap() throws IOException {
		// Returns the map stored by createInputStream, which is null unless that factory finished
		// its query. Any other source type throws IOException.
		if (!(sourceStream instanceof VmwareVddkDataInputStream))
			throw new IOException("VMwareVddkDataInputStream is required");
		
		VmwareVddkDataInputStream lVddkInputStream = (VmwareVddkDataInputStream)sourceStream;
		return lVddkInputStream.getDataMap();
	}
	
	protected AllocationDataMap getAllocationMap() throws IOException {
		// Makes the same source check as getDeltaMap and returns the VDDK stream's getSwapDataMap
		// result, which getDeltaSource also returns.
		if (!(sourceStream instanceof VmwareVddkDataInputStream))
			throw new IOException("VMwareVddkDataInputStream is required");
		
		VmwareVddkDataInputStream lVddkInputStream = (VmwareVddkDataInputStream)sourceStream;
		return lVddkInputStream.getSwapDataMap();
	}
	
	@Override
	protected void verifyDiskFiles() throws IOException {
		// This check accepts any VddkDataInputStream, and any other source throws
		// RuntimeException.
		if (sourceStream instanceof VddkDataInputStream) {
			VddkDataInputStream lVddkInputStream = (VddkDataInputStream)sourceStream;
			
			//Run disk verifier to build a DB file that is used for file recovery given a specific recovery time
			try {
				String lVmName = lVddkInputStream.getDiskName();
				VddkLib lVddkLib = lVddkInputStream.getVddkLib();
				String lFullVDiskPath = lVddkInputStream.getFilePath();

				DiskFilesVerifier lVerifier = new DiskFilesVerifier(lVddkLib, lVmName, verifierSetting, verifierContext, verifierOption, event);
				// Fills in only the full VDisk path; the other VmDiskInfo fields are empty
				// strings.
				VmDiskInfo lVmInfo = new VmDiskInfo("", "", lFullVDiskPath, "", "");
				
				String lDispalyPath = FileUtil.getName(getDisplayPath());
				// The verifier also receives whether swap-file zeroing is set for settingKey.
				lVerifier.buildDiskFilesDB(lVmInfo, lDispalyPath, settings.isZeroOutVirtualDiskSwapFile(settingKey));
			} catch (Exception e) {
				event.fireErrorEvent("Failed to run virtual disk verifier, error = " + e.getMessage());
			} catch (Throwable t) {
				throw new IOException(t.getMessage());
			}
		} else {
			throw new RuntimeException("Disk is not V2 VDDK data");
		}
	}
	
	@Override
	protected com.ixdaria.afc.delta.DiskDataMap getDeltaSource() throws IOException {
		return getAllocationMap();
	}
}
