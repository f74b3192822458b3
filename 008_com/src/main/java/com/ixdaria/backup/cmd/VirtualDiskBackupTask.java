/*
 * Uploads Proxmox VM disk files through the delta backup path. Disk files are always
 * delta-eligible and never use shared blocks. For unencrypted uploads, backupFile resolves a
 * backup type and opens a disk stream from the Proxmox source. It wraps a DiskBackupInputStream in
 * one of two Proxmox disk stream types, and every other case falls back to the superclass. Change
 * tokens are taken from the source before a file is sent and logged after its update.
 * deltaStatusListener turns change-block-tracking progress percentages into size statistics.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.adt.FileList;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.ChunkedStreamException;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.bfs.cloud.JobAttributes;
import com.ixdaria.afc.delta.DeltaAdapter;
import com.ixdaria.afc.delta.DeltaConfig;
import com.ixdaria.afc.delta.DeltaListener;
import com.ixdaria.afc.delta.DeltaTransfer;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.backup.pve.DiskBackupInputStream;
import com.ixdaria.cloudbacko.core.backup.pve.ProxmoxBackupUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupRequestTask;
import com.ixdaria.obx.core.backup.file.CloudRequestGenerator;
import com.ixdaria.obx.core.backup.file.InputStreamProvider;
import com.ixdaria.obx.core.backup.file.UploadQueue;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class VirtualDiskBackupTask extends CloudRequestGenerator
{
	/**
	 * Configured type; the code handles "NOTDEFINED", "DATABASE" (full) and "INCREMENTAL".
	 */
	private String backupType;
	private final ProxmoxBackupUtil pveBackupSource;

	public VirtualDiskBackupTask(BackupSetEvent eventSource, BackupSet backupSet, String allListDestination, FileList allList, String allListDestinationSubdirectory, CloudBackupFileIndex remoteBackupFileIndex, ProxmoxBackupUtil pveBackupSource, UploadQueue queue, String key, int throttle, String backupType, boolean backupLastModifiedForIndexFileOnly, Runnable lastUpdater)
	{
		super(backupSet.getProjectInfo(), eventSource, backupSet, allListDestination, allList, allListDestinationSubdirectory, remoteBackupFileIndex, null, queue, key, throttle, null, backupLastModifiedForIndexFileOnly, lastUpdater);

		this.backupType = backupType;
		this.pveBackupSource = pveBackupSource;
		// The source starts disabled; nothing in this class enables it.
		this.pveBackupSource.setEnabled(false);
	}
	
	private boolean isVmDiskFile(BackupFileLocal fileObj)
	{
		// Null-safe: a null item is never a disk file.
		return fileObj != null && PveConstant.NodeType.VMDISK_FILE == PveConstant.nodeTypeOf(fileObj);
	}

	@Override
	protected boolean isSharedBlockUsable(BackupFileLocal fileObj, long filesize)
	{
		if(isVmDiskFile(fileObj))
		{
			return false;
		}
			
		return super.isSharedBlockUsable(fileObj, filesize);
	}

	@Override
	public boolean isDeltaEligible(BackupFileLocal fileObj)
	{
		if (isVmDiskFile(fileObj))
		{
			return true;
		}

		return super.isDeltaEligible(fileObj);
	}

	@Override
	protected DeltaTransfer backupFile(DeltaConfig deltaConfig, String server, boolean isEncrypted, boolean isEncryptedBySystem, String tempLocation, long tempSize, File file, InputStream istream, long fileSize, String encryptionKey, String targetDiskname, BackupFile backupFileObj, BackupFileLocal fileObj, boolean fixFilePermissions) throws Exception
	{
		String backupType = resolveBackupType(deltaConfig, backupFileObj);
		String setting = this.backupType;
		// Logs why the type in use differs from the setting; a difference in stream mode comes
		// from the version check, which logs for itself.
		if("NOTDEFINED".equals(setting))
			backupSetEvent.fireLogHideInfoEvent("Backup type is not defined, backup by " + backupType);
		else if ( !backupType.equals(setting) && !deltaConfig.isStreamMode() )
			backupSetEvent.fireLogHideInfoEvent("Deduplication settings disabled / deduplication module disabled, backup by " + backupType);
		
        // Encrypted uploads never read the disk stream and go straight to the superclass.
        if(!isEncrypted)
        {
            InputStream diskIstream;
            try
            {
            	diskIstream = openBackupStream(server, backupType, deltaConfig);
            }
            catch(Throwable t)
            {
            	// Other throwables become an IOException carrying only their message.
            	if(t instanceof IOException)
            		throw (IOException)t;
            	throw new IOException(t.getMessage());
            }

            // Only a DiskBackupInputStream is used; any other stream is closed, and it or a null
            // stream falls through to the superclass.
            if(diskIstream instanceof DiskBackupInputStream)
            {
            	prepareBackupStream(encryptionKey, tempLocation);

            	// The length comes from the disk stream, not from the fileSize argument.
            	long diskSize = ((DiskBackupInputStream)diskIstream).getFileSize();
            	// An attached disk is sent with no file, source stream or backup file object, with
            	// an unbounded size and without registering deltaStatusListener.
            	if (((DiskBackupInputStream)diskIstream).isAttached())
            	{ 
            		return new ProxmoxVmDiskStreamImpl(deltaConfig, deltaDispatcher, server, diskSize, tempLocation,
            				null, null, diskIstream, -1, Long.MAX_VALUE, false, false, true, true, 
            				resolveTarget(null, fileObj, tempLocation),
            				backupSet.getID(), backupJob, backupSet.getWorkingDir());
            	}

 				// Only the detached path registers the progress listener.
 				deltaDispatcher.addListener(deltaStatusListener);       		

                return new ProxmoxVmDiskStream(deltaConfig, deltaDispatcher, server, diskSize, tempLocation, file, istream, 
                		diskIstream, -1, fileSize, false, false, false, fixFilePermissions, 
                		resolveTarget(backupFileObj, fileObj, tempLocation), backupSet.getID(), backupJob, backupSet.getWorkingDir());
            }
            else if(diskIstream != null)
            {
            	diskIstream.close();
            }
        }
		
        return super.backupFile(deltaConfig, server, isEncrypted, isEncryptedBySystem, tempLocation, tempSize, file, istream, fileSize, encryptionKey, targetDiskname, backupFileObj, fileObj, fixFilePermissions);
	}

	private InputStream openBackupStream(String server, String backupType, DeltaConfig deltaConfig) throws Exception
	{
		// Without a delta config, both swap and unallocated blocks are included.
		boolean backupSwapFile = deltaConfig == null ? true : deltaConfig.isBackupSwapFile();
		boolean backupUnallocatedBlocks = deltaConfig == null ? true : deltaConfig.isBackupUnallocated();
		// Only "INCREMENTAL" passes true for an incremental stream; every other type passes false.
		return pveBackupSource.openStream(server, "INCREMENTAL".equals(backupType), backupSwapFile,
				backupUnallocatedBlocks, backupSetEvent);
	}
	
	@Override
	protected InputStreamProvider createDeltaSource(BackupFileLocal fileObj, DeltaConfig deltaConfig, InputStream fistream)
	{
		// New uploads are always full; other uploads resolve without a file, so a "NOTDEFINED"
		// setting becomes "DATABASE" here.
		String backupType = fileObj.getUploadType() == BackupFileLocal.UploadType.NEW_FILE ? 
				"DATABASE" : resolveBackupType(deltaConfig, null);
		return new KEClosure2(this, backupType, deltaConfig);
	}
	
	private String resolveBackupType(DeltaConfig deltaConfig, BackupFile fileObj)
	{
		String setting = this.backupType;
		// A non-stream delta config forces "DATABASE" whatever the setting.
		if ( deltaConfig != null && !deltaConfig.isStreamMode() )
			setting = "DATABASE";
		
		String backupType = setting;
		if("NOTDEFINED".equals(backupType))
		{
			// "NOTDEFINED" picks incremental only for an IFDv3 file.
			if (fileObj != null && fileObj.isIFDv3())
				backupType = "INCREMENTAL";
			else
				backupType = "DATABASE";
		}
		if(!"DATABASE".equals(backupType))
		{
			try
			{
				// Incremental needs a last successful job from a client of at least the required build
				JobAttributes job = cloudFileSystem.getCurrentJobAttributes();
				String requiredMinimalBuild = commandInfo.isSupportedAny() ? "9.4.4.0" : "5.4.4.0";
				boolean isFullDemanded = job == null || 
						!VersionUtil.isAtLeast(job.getName(), requiredMinimalBuild);
				if(isFullDemanded)
				{
					backupType = "DATABASE";
					backupSetEvent.fireLogHideInfoEvent("Force generate full since the client version of last successful job is prior to " + requiredMinimalBuild + ".");
				}
			}
			catch(ChunkedStreamException p)
			{
				// Failing to read the last job also forces a full backup; other exceptions are not
				// caught here.
				backupType = "DATABASE";
				String errorMsg = DebugLog.formatError(p, true);
				backupSetEvent.fireLogHideInfoEvent("Force generate full since last successful job cannot be acquired. Error=" + errorMsg);
			}
		}
		return backupType;
	}

	@Override
	protected void getTaskKey(BackupFileLocal fileObj)
	{
		String chgToken = pveBackupSource.takeToken(fileObj.getFullPath(), true);
		// A null or empty token leaves any change token already on the item unchanged.
		if(chgToken != null && !"".equals(chgToken))
		{
			fileObj.setChangeToken(chgToken);
		}
	}

	@Override
	protected void afterUpdate(BackupFileLocal fileObj)
	{
		pveBackupSource.logStoredToken(fileObj);
	}

	@Override
	protected BackupRequestTask createDeleteFileTask(BackupFileLocal item)
	{
    	// The extra log line is written only for multiple-host backup sets.
    	if(backupSetEvent != null && backupSet != null && backupSet.isMultipleHostBackupSet())
    	{
    		backupSetEvent.fireLogHideInfoEvent("[RequestGenerator-" + hashCode() + "] Delete file '" + item.getFullPath() + "' task created");
    	}
        return super.createDeleteFileTask(item);
	}

	protected DeltaListener deltaStatusListener = new DeltaAdapter()
	{
		@Override
        public synchronized void doGeneratingCBTDeltaStatus(LogMessage2 info)
        {
            // The data is an array whose first element is the Integer percent and whose second is
            // a status text.
            Object statusString[] = (Object[]) info.getData();
            String s = statusString[1].toString();
            String message = ObcRes.resources.getMessage("CBT_GENERATE_DELTA_PERCENT", commandInfo.getLocale(), new Object[] { statusString[0] }) + " (" + s + ")";
			message = getDisplayMessage(message);
			backupSetEvent.fireLogInfoEvent(message);
			
			deltaEvent.percent = (Integer) statusString[0];
			backupSetEvent.fireLogDeltaEvent(deltaEvent);
			
            // Statistics receive only the growth since the last call. For example, size 1,000,000
            // at 40% gives 400,000; if 250,000 was counted before, 150,000 is added.
            long l = lastUpdatedSize * deltaEvent.percent / 100;
            long sizeDelta = l - lastDeltaSize;
            statistics.addSize(sizeDelta);
            lastDeltaSize = l;
        }
	};
}
