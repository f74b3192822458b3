package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.HyperVTrace;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.microsoft.ReplicaInfo;
import com.ixdaria.afc.microsoft.VmCheckpoint;
import com.ixdaria.afc.microsoft.VssComponent;
import com.ixdaria.afc.microsoft.Win2012HyperVManager;
import com.ixdaria.afc.microsoft.WindowsVirtualization;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import lombok.SneakyThrows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import com.ixdaria.afc.util.ExceptionUtil;

/**
 * Hyper-V 2012 manager. Outside VSS snapshot mode it collects files per component through
 * checkpoints, keyed by the upper-cased component name.
 */
public class HyperVServer2012Backup extends HyperVBackupManager {

	/** Backup file entries per VM component name */
	protected HashMap backupFilesByComponent = new HashMap();

	/**
	 * C-tor
	 * 
	 * @param bs backup set instance the manager associated with
	 * @throws VSSDatabaseException 
	 */
	public HyperVServer2012Backup(BackupSet bs) throws VSSDatabaseException {
		super(bs);
		hyperVService = new Win2012HyperVManager();
	}
	
	/**
	 * Check if the product name is supported
	 */
	@Override
	protected boolean matchesProductName(String productName) {
		return "Microsoft Hyper-V Server 2012".equals(productName)
				|| "Microsoft Hyper-V Server 2012 (Failover Cluster)".equals(productName);
	}

	/**
	 * <p> In VSS snapshot mode a snapshot is created if enabled, otherwise a checkpoint is created.
	 * </p>
	 */
	@Override
	public void prepareSnapshot(String pathname, String shadowVolume) throws IOException, InterruptedException {
		// State is reset first, so a snapshot or checkpoint from an earlier run is not reused.
		resetState();
		if(isVSSSnapshotMode()){
			if(isSnapshotEnabled())
				createSnapshot(hostInfo.getHostName());
		}
		else
			createCheckpoint(hostInfo.getHostName());
	}
	
	/**
	 * Remove any old snapshots if it is VSS Snapshot mode
	 * 
	 * @param shadowVolume 
	 */
	@Override
	public void cleanupBeforeBackup(String shadowVolume) throws IOException, InterruptedException {
		if(isVSSSnapshotMode() && isSnapshotEnabled())
			// remove old snapshot
			removeOldSnapshots(hostInfo.getHostName());
	}
	
	/**
	 * Updates the checkpoints collected for the host
	 */
	@Override
	public void onDatabaseEvent(VSSDatabaseEvent paramBackupEvent) throws IOException, InterruptedException {
		ArrayList checkpoints = new ArrayList();
		// Every checkpoint found for the host is updated with an empty third argument.
		this.collectCheckpoints(hyperVHost.getHostSystem().getName(), checkpoints);
		for (WindowsVirtualization checkpoint: (ArrayList<WindowsVirtualization>)checkpoints) {
			hyperVHost.updateCheckpoint(checkpoint.getVmName(), checkpoint.getCheckpointId(), "");
		}
	}

	/** 
	 * Waits one minute before a retry, or fails once three hours have passed.
	 */
	@Override
	public void waitForRetry(long maxWaitTime) throws IOException {
		// maxWaitTime is the start time. For example, after 10800000 ms (three hours) past it, no
		// more retries are made.
		if (System.currentTimeMillis() > (maxWaitTime + 10800000)) { // 3 Hr = 10800000 MS
			throw new IOException("Time out!");
		}
		vssDatabase.info(Messages.instance.getMessage("MSVM_RETRY"));
		idle.sleep(60000);
	}
	
	/**
	 * <p>
	 * Collects the backup files of the given component. In VSS snapshot mode the base implementation is used.
	 * </p>
	 * 
	 * @param component to target backup for
	 * @param shadowCopy shadow copy passed to the base implementation
	 * @throws IOException
	 * @throws InterruptedException
	 */
	@Override
	public ArrayList collectBackupFiles(VssComponent component, String shadowCopy) throws IOException, InterruptedException {
		if (isVSSSnapshotMode())
			return super.collectBackupFiles(component, shadowCopy);
		else {
			// Resets the cancel flag and the shared list before vmCallback fills
			// backupFilesByComponent through addFile.
			cancelled = false;
			backupFiles.clear();
			ArrayList result = new ArrayList();
			String componentName = component.getName();
			hyperVService.collectFiles(hostInfo.getHostName(), component, vmCallback);
			
			// The lookup key must be normalized and upper case to match addFile. A component with no files gives
			// an empty list.
			ArrayList backuplist = (ArrayList) backupFilesByComponent.get(FileUtil.normalizeName(componentName).toUpperCase());
			if (backuplist == null) {
				return result;
			}
			
			for (BackupFileLocal backupFile: (ArrayList<BackupFileLocal>)backuplist) {
				String backupFilePath = backupFile.getSourcePath();
				// AVHD files that belong to a checkpoint of this component are left out. The rest
				// are given their local path.
				if (isCheckpointFile(componentName, backupFilePath)) {
					continue;
				}
				backupFile.setPath(hyperVHost.toLocalPath(backupFilePath));
				result.add(backupFile);
			}
			return result;
		}
	}
	
	/**
	 * Adds the file to the backup files of its component unless VSS snapshot mode is on.
	 * 
	 * @param componentName component the file belongs to
	 * @param entry file to add
	 */
	@Override
	protected void addFile(String componentName, BackupFileLocal entry) {
		// The base class always gets the file. The per-component map is filled only outside VSS
		// snapshot mode.
		super.addFile(componentName, entry);
		if (isVSSSnapshotMode()) {
			if (MSVMManager.debug)
				vssDatabase.info("addFile skipped for ComponentName " + componentName + " because isVSSSnapshotMode is true");
			return;
		}
		// The key is normalized and then upper-cased, so lookups must use the same form.
		String key = FileUtil.normalizeName(componentName);
		ArrayList currentList= (ArrayList) backupFilesByComponent.get(key.toUpperCase());
		if (currentList == null) {
			currentList = new ArrayList();
		}
		currentList.add(entry);
		if (MSVMManager.debug) {
			vssDatabase.info("addFile add " + key.toUpperCase() + " to hmBackupFiles with value");
			vssDatabase.debug("bfLocal:" + entry.toString());
		}
		backupFilesByComponent.put(key.toUpperCase(), currentList);
	}

	@Override
	public synchronized void finishBackup(boolean merge,String volume,ArrayList vssdb){
		if(isVSSSnapshotMode())
			super.finishBackup(merge,volume,vssdb);
		else
		{
			try
			{
				// Failures in saving the backup info are swallowed, so tracking is still applied
				// and both maps are still cleared.
				try
				{
					addHyperVBackupInfo(volume, new BackupInfoFactory().create(), vssdb);
					saveState();
				}
				catch (Exception localException)
				{
					if(HyperVTrace.debug)
						localException.printStackTrace();	
				}
				
				if (cbtTracker != null)
					try {
						applyTracking(cbtTracker, hyperVHost.getClusterVolumes());
						if (cbtStopDetector != null)
							cbtStopDetector.stop();
					} finally {
						cbtTracker.close();
						cbtTracker = null;
					}
			}
			finally 
			{
				this.backupFileMap.clear();
				this.backupFilesByComponent.clear();
			}
		}
	}
	
	/**
	 * Validates the selected virtual machines and records those to back up. Replica machines are skipped.
	 */
	@Override
	@SneakyThrows
	public void collectSelectedVms() {
		// Copies the selected source list before iterating over it.
		ArrayList sources = new ArrayList(backupSet.getSelectedSourceKeyList());
		Iterator iterator = sources.iterator();
		while (iterator.hasNext()) {
			SelectedSource source = (SelectedSource) iterator.next();
			String vmName = getVmName(source.getPath());

			if (vmName != null) {
				if (vmExists(vmName)) {
					try {
						validateVmStatus(vmName);
					} catch (Throwable t) {
						// Any validation failure stops the whole collection. The checked Exception
						// is thrown through SneakyThrows.
						throw new Exception("Failed to validate status for VM " + vmName + ". Reason = " + ExceptionUtil.describe(t, true));
					}
					
					// A replica that is not the primary is skipped and recorded as failed. A VM
					// with a pass-through disk is still backed up, but the backup is marked
					// partial.
					ReplicaInfo info = new ReplicaInfo(getReplicationState(vmName), getReplicationMode(vmName));
					if (info.isReplica() && !info.isPrimary()){
						vssDatabase.warn(Messages.instance.getMessage("MS_MSVM_SKIP_BACKUP_REPLICA_VM",vmName,info.getState()));
						failedVms.add(vmName.toUpperCase());
						continue;
					}
					if (hasPassThroughDisk(vmName))
					{
						vssDatabase.warn(Messages.instance.getMessage("MSVM_BACKUP_VM_SKIP_PASS_THROUGH_DISK_ATTACHED",vmName));
						setPartialBackup(true);
					}

					blockIndex.add(source);	
				}
			}
		}
	}
	
	/**
	 * Checks whether the file is an AVHD file of a checkpoint taken for the component
	 */
	public boolean isCheckpointFile(String paramString1, String paramString2) {
		if (!MSVMManager.isAvhdFile(paramString2)) {
			return false;
		}
		for (VmCheckpoint vmCheckpoint : (ArrayList<VmCheckpoint>)snapshotsTaken) {
			String componentName = vmCheckpoint.getComponentName();
			if (componentName.equalsIgnoreCase(paramString1)) {
				return vmCheckpoint.contains(paramString2);
			}
		}
		return false;
	}
	
	/** Saved state files end with .bin or .vsv */
	public boolean isSavedStateFile(String fileName) {	
		// The check ignores case, so ".BIN" and ".Vsv" both match.
		return (fileName.toUpperCase().endsWith(".bin".toUpperCase())
		|| fileName.toUpperCase().endsWith(".vsv".toUpperCase()));
	}

	@Override
	protected boolean isExcludedFile(String fileName) {
		// Saved state files are left out of backup, and no folder is ever left out.
		return isSavedStateFile(fileName);
	}

	@Override
	protected boolean isExcludedFolder(String fileName) {
		return false;
	}
	
}
