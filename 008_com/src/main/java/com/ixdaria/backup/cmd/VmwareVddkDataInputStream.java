/*
 * Opens a VDDK read stream for a virtual disk and attaches the changed-block map that decides
 * which blocks are read. createInputStream reads the disk's JSON delta info from the backup file's
 * permission field and picks a reference id for the changed-block query. When allowed it retries
 * once with a fallback id, then writes the updated delta config and change token back onto the
 * backup file. The fields are set only by that factory, after construction and before it returns
 * the stream.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.delta.DebugLogger;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.ServiceClient;
import com.ixdaria.afc.vmware.attrib.CbtQueryUtil;
import com.ixdaria.afc.vmware.attrib.VddkDeltaConfig;
import com.ixdaria.afc.vmware.attrib.VddkDeltaInfo;
import com.ixdaria.afc.vmware.vddk.AbortableRequest;
import com.ixdaria.afc.vmware.vddk.ChangeIdUtil;
import com.ixdaria.afc.vmware.vddk.VddkDataInputStream;
import com.ixdaria.afc.vmware.vddk.VddkDataMap;
import com.ixdaria.afc.vmware.vddk.VddkDeltaException;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.afc.vmware.vddk.VddkFatalException;
import com.ixdaria.afc.vmware.vddk.VddkLib;
import com.ixdaria.afc.vmware.vddk.VddkUtils;
import com.ixdaria.obx.core.ObxResources;

import java.io.InputStream;

public class VmwareVddkDataInputStream extends VddkDataInputStream {
	/**
	 * True when the map was built with CBT forcibly disabled. It is copied from pForceDisableCBT.
	 */
	private boolean fallbackUsed = false;
	
	private VddkDataMap dataMap = null;
	
	public VmwareVddkDataInputStream(VddkLib pVddkLib, String pFullVDiskPath, String pVmName, long pVDiskSize, long pStartOffset, AbortableRequest pRequest) throws VddkException {
		super(pVddkLib, pFullVDiskPath, pVmName, pVDiskSize, pStartOffset, pRequest);
	}
	
	public boolean isFallbackUsed() {
		return fallbackUsed;
	}
	
	protected VddkDataMap getDataMap() {
		return dataMap;
	}
	
	protected VddkDataMap getSwapDataMap() {
		return null; //Not in use.
	}
	
	public static InputStream createInputStream(final ServiceClient pClient, final BackupFile pFileObj, final int pBuffSize, 
			final boolean pIsSkipSwapFile, final boolean pIsSkipUnallocatedCluster, final BackupSetEvent pEvent,
			boolean pForceDisableCBT) throws VddkException {
		// Files of any other extension type are not VDDK data and get no stream.
		if (!IConstants.Type.VddkDataFile.toString().equals(pFileObj.getExtType()))
			return null;
		
		//Check if the disk has supported delta info
		String lExtConf = FilePermissionUtil.getFilePermission(pFileObj);
		if (!ConfigJsonCodec.isVersion2(lExtConf))
			throw new RuntimeException("V2 VDDK delta info is required");
		
		VddkDeltaInfo lDeltaInfo = VddkDeltaInfo.parse(ConfigJsonCodec.getCinfo(lExtConf));
		if (lDeltaInfo == null)
			throw new RuntimeException("No VDDK delta info is defined");
		
		VmwareVddkDataInputStream lInpStream = null;
		String lRefId = null;
		String lFRef = null;
		String lVolRef;
		String lChgId;
		
		// Without CBT the query starts from the base reference id. If that id is not
		// "INVALID_KEY", "INVALID_KEY" is kept in lRefId as the single fallback, and the change
		// token stores the next change id as both of its refs.
		if (pForceDisableCBT || !lDeltaInfo.isCbtEnabled()) {
			lFRef = lDeltaInfo.getBaseRefId();
			if (!"INVALID_KEY".equals(lFRef)) {
				lRefId = "INVALID_KEY";
			}
			lVolRef = lChgId = lDeltaInfo.getNextChangeId();
		} else {
			// With CBT enabled lRefId stays null, so any query failure below is rethrown without a
			// retry.
			lFRef = lDeltaInfo.getChangeRefId();
			lVolRef = lDeltaInfo.getVolumeRef();
			lChgId = lDeltaInfo.getNextChangeId();
			
			if ("INVALID_KEY".equals(lFRef)) {
				throw new VddkDeltaException("VDDK delta is broken");
			}
		}
		
		AbortableRequest lAbortableReq = null;
		if (pClient.getRequest() instanceof AbortableRequest) {
			lAbortableReq = (AbortableRequest)pClient.getRequest();
		}
		
		//Open connection to VDDK
		try {
			// A start offset of -1 is passed to the base stream, and open failures are rethrown
			// with the disk's host appended.
			lInpStream = new VmwareVddkDataInputStream(pClient.getVddkLib(), lDeltaInfo.getDiskPath(), lDeltaInfo.getDiskName(), lDeltaInfo.getDiskSize(), -1L, lAbortableReq);
		} catch (VddkException e) {
			throw new VddkException(e.getMessage() + " Host = " + lDeltaInfo.getHost());
		}
		
		// Uses debug level 3 for full debug, 1 for plain debug and 0 otherwise, and sends messages
		// to the event as hidden info.
		DebugLogger lLogger = new DebugLogger() {
			@Override
			public int getDebugLevel() {
				if (pClient.isDebugEnabled()) {
					return pClient.isFullDebugEnabled() ? 3 : 1;
				}
				
				return 0;
			}

			@Override
			public void log(String pMsg) {
				pEvent.fireLogHideInfoEvent(pMsg);
			}
		};
		
		try {
			while (true) {
				try {
					lLogger.log("VDisk '" + lDeltaInfo.getDiskName() + "' delta info:");
					lLogger.log(" - Ref-Id: '" + lFRef + "'");
					lLogger.log(" - Next-Change-Id: '" + lDeltaInfo.getNextChangeId() + "'");
					String lExtra = lDeltaInfo.getExtra();
					if (lExtra != null && !"".equals(lExtra)) {
						lLogger.log(" - Extra: " + lExtra);
					}
					
					// The map's block size is the buffer size as rounded by ByteUtil.getBlockSize,
					// not pBuffSize itself.
					int lActualBuffSize = ByteUtil.getBlockSize(pBuffSize, false);
					VddkDataMap lDataMap = new VddkDataMap(lDeltaInfo.getDiskSize(), lActualBuffSize, lLogger, false);
					CbtQueryUtil.queryChangedBlocks(pClient, lFRef, lDeltaInfo, lDataMap);
					
					lLogger.log(" - Total size: " + lDataMap.numToString(lDeltaInfo.getDiskSize()));
					long lAllocatedSize = lDataMap.getUsedSize();
					lLogger.log(" - Used size: " + lDataMap.numToString(lAllocatedSize));

					// Assigned only after the query succeeds, so a failed attempt leaves no
					// half-built map on the stream.
					lInpStream.dataMap = lDataMap;
					lInpStream.fallbackUsed = pForceDisableCBT;
					
					// Zeroing needs both some allocated data and at least one skip option;
					// otherwise the map is used as queried.
					if (lAllocatedSize > 0 && (pIsSkipSwapFile || pIsSkipUnallocatedCluster) ) {
						//Zero out the swap file and unallocated cluster blocks in the data map
						VddkUtils.zeroOutDataMap(pClient.getVddkLib(), lDeltaInfo.getDiskPath(), lDeltaInfo.getDiskName(), pIsSkipSwapFile, pIsSkipUnallocatedCluster, lDataMap);
						lDataMap.setPartitionAllocationMap(); //Set partition allocation map for zero out swap file
					} else {
						lLogger.log("No need to generate data map for set zero, allocated size: " + lAllocatedSize 
							+ ", skip swap file: " + pIsSkipSwapFile + ", skip unallocated cluster: " + pIsSkipUnallocatedCluster);
					}
					
					break;
				} catch (Throwable e) {
					//Possibility that the VM disk's CBT-info is not intact, fall back
					//to the fallback Ref-ID if one is set.
					if (e instanceof VddkFatalException) {
						// A fatal VDDK error aborts at once unless CBT was forcibly disabled, in
						// which case it can still fall back.
						if (!pForceDisableCBT)
							throw e;
					}
						
					if (pEvent != null) {
						pEvent.fireLogHideInfoEvent("VM changed block tracking data for VDDK mode is corrupted (Ref-Id: " + lFRef + ")" + ". Reason = \"" + (e.getMessage() == null ? "" : e.getMessage()) + "\"");
					}
					
					if (lRefId != null) {
						if (e instanceof VddkDeltaException && pEvent != null) {
							String lMsg = ObxResources.resources.getMessage("MSG_WITH_REASON", ObxResources.resources.getMessage("VMWARE_QUERY_CBT_FAIL"), e.getMessage());
							if (pClient.getOptions().isLogCbtFailAsInfo()) {
								pEvent.fireLogInfoEvent(lMsg);
							} else {
								pEvent.fireLogWarnEvent(lMsg);
							}
						}
						
						// Retries once with the fallback id, and clearing lRefId makes a second
						// failure rethrow. Example: the base id fails, the query repeats with
						// "INVALID_KEY", and on success that id is the one the new config records.
						lFRef = lRefId;
						lRefId = null;
						continue;
					} else {
						throw e;
					}
				}
			}

			// An invalid next change id with CBT enabled only raises a warning, and processing
			// continues.
			if (lDeltaInfo.isCbtEnabled() && ChangeIdUtil.isInvalid(lChgId) && pEvent != null) {
				pEvent.fireLogWarnEvent(ObxResources.resources.getMessage("VMWARE_GET_NEXT_CHANGE_ID_FAIL"));				
			}
			
    		//Update metadata
			VddkDeltaConfig lNewConf = new VddkDeltaConfig(lDeltaInfo.getDiskId(), lDeltaInfo.getDiskSize(), lFRef, lDeltaInfo.getNextChangeId(), VddkUtils.queryDiskInfo(pClient.getVddkLib(), lDeltaInfo.getDiskPath(), lDeltaInfo.getDiskName(), lAbortableReq));
			FilePermissionUtil.setFilePermission(pFileObj, ConfigJsonCodec.buildInfoJson(ConfigJsonCodec.getCfg(lExtConf), lNewConf.toString()));
			ChangeTokenUtil.setChangeToken(pFileObj, lVolRef, lChgId);
		} catch (Throwable t) {
			//Close the stream and propagate the original error
			try {
				lInpStream.close();
				lInpStream = null;
			} catch (Throwable e) {
				e.printStackTrace();
			}
			
			// VddkExceptions pass through unchanged, and any other throwable is wrapped with it as
			// the cause.
			if (t instanceof VddkException) {
				throw (VddkException)t;
			} else {
				throw new VddkException("Fail to create VDDK input stream", t);
			}
		}
		
		return lInpStream;
	}	
}
