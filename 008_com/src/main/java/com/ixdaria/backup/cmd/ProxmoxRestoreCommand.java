/*
 * Restores Proxmox VMs from a backup set by plugging VM-specific steps into the generic
 * file-restore command. When useBaseRestore() holds, every override falls through to the
 * superclass and the backup is restored as plain files. Otherwise the scan hook records each QEMU
 * config in vmTasks, and the restore hook attaches each disk file to its VM. restoreFiles then
 * starts a PveRestoreManager, reserves target VMIDs, and passes each VM its target options. It
 * then either creates the VMs or, in run-direct mode, mounts storage, builds snapshot disks,
 * powers VMs on and migrates them. controlManager (guarded by controlLock), activeJobs and
 * fileRestoreControls are shared with the cancel path, execute's cleanup and getRestoreFileSet.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.FileNode;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.pve.api.PveApiContainer;
import com.ixdaria.afc.pve.api.PveApiNode;
import com.ixdaria.afc.pve.api.PveApiStorage;
import com.ixdaria.afc.pve.api.PveRoot;
import com.ixdaria.afc.pve.api.QemuNode;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.restore.file.AbstractFileRestoreCmd;
import com.ixdaria.obx.core.bset.pve.PveConstant$NodeType;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;
import com.ixdaria.obx.core.restore.file.RunDirectOption;
import com.ixdaria.obx.core.restore.file.ifdv3.InteractiveRestoreSession;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreCallbackFactory;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreDownloader;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileEntry;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileHandler;
import com.ixdaria.obx.cxp.cloud.ProxmoxVESettings;
import com.ixdaria.obx.rpt.BackupJobStatus;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ProxmoxRestoreCommand extends AbstractFileRestoreCmd {
	/**
	 * True when DebugLog.enabled is set or the system property is "true" in any case; it selects
	 * the longer logger timeout and echoes report messages to standard output.
	 */
	private static final boolean debugMode   = DebugLog.enabled || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.action.restore.proxmox.debug"));
	/**
	 * Kept raw so isChunkLevelRestore can tell an unset property (null) from an explicit "false".
	 */
	private static final String chunkLevelRestoreProp = System.getProperty("RestoreProxmoxCmd.ChunkLevelRestore");
	private static final boolean chunkLevelRestore = "true".equalsIgnoreCase(chunkLevelRestoreProp);

	/**
	 * Read once at class load and parsed in migrateVm; if it is unset or not an integer, 0 is
	 * passed on.
	 */
	private static final String bwLimitKb = System.getProperty("RestoreProxmoxCmd.RunDirect.BwLimitKB");
	/**
	 * Idle period in seconds for the verbose read-only wait in createAndStartVms; if it is unset
	 * or unparsable, 60 is used.
	 */
	private static final String delaySec = System.getProperty("RestoreProxmoxCmd.RunDirect.DelaySec");
	/**
	 * When non-empty, createAndStartVms waits for this file to appear, deletes it, and then
	 * migrates every ready VM, skipping the verbose and interactive handling.
	 */
	private static final String mmCtrlFile = System.getProperty("RestoreProxmoxCmd.RunDirect.MmCtrlFile");

	private final ControlManagerBase logger;
	/**
	 * Holds one "indexKey_fileId" key per disk that recordItem counts as finished without being
	 * restored.
	 */
	final List<String> completedItems = new LinkedList<String>();
	
	/**
	 * Null when the location has no run-direct options; non-null makes isRunDirect true and sends
	 * restoreFiles down the mount, start and migrate path.
	 */
	private final RunDirectRestoreLocation runDirectOptions;
	/**
	 * Keyed by VM id with its type prefix removed; a later config with the same key replaces the
	 * earlier entry. onVmDisk and restoreFiles read it after scanning.
	 */
	private final HashMap<String, PveRestoreQemuInfo> vmTasks = new HashMap<String, PveRestoreQemuInfo>();
	/**
	 * Summed from the original disk sizes in onVmDisk and passed, with maxFileSize, to
	 * mount.mount.
	 */
	private long totalFileSize = 0;
	private long maxFileSize = 0;
	/**
	 * Guards creation, interruption and destruction of controlManager, because cancel can arrive
	 * from another thread while restoreFiles runs.
	 */
	private final Object controlLock = new Object();
	PveRestoreManager controlManager = null;
	/**
	 * Keyed by backup file full path. restoreFileList fills it just before getRestoreFileSet looks
	 * entries up and clears it afterwards; its size also decides chunk-level mode.
	 */
	final Map<String, PveRestoreEntry> fileRestoreControls = new HashMap<String, PveRestoreEntry>();
	/**
	 * Ensures the chunk/file-level mode is logged only on the first isChunkLevelRestore call.
	 */
	private boolean chunkModeLogged = false;
	/**
	 * Stopped on cancel and cleared after execute; every access synchronizes on the map itself.
	 */
	final Map<String, ActiveFileRestorer> activeJobs = new HashMap<String, ActiveFileRestorer>();

	/**
	 * Fails fast with a RuntimeException when run-direct options are present but of another type;
	 * no options means a plain VM restore.
	 */
	public ProxmoxRestoreCommand(CloudRestoreSet backupSet, String destId, RestoreLocation restoreLocation, CloudFileFilterHolder cloudFileFilterHolder, ProfileOptions profileOptions, ReportLogger reportLogger, boolean preserveTimeStamp, AdvancedConfirmController.OPTION overwriteOption, AdvancedConfirmController.OPTION replaceOption, AdvancedConfirmController.OPTION skipOption) {
		super(backupSet, destId, restoreLocation, cloudFileFilterHolder, profileOptions, reportLogger, preserveTimeStamp, overwriteOption, replaceOption, skipOption);

		RunDirectOption op = restoreContext.getLocation().getRunDirectOptions();
		if (op == null) {
			runDirectOptions = null;
		} else if (!(op instanceof RunDirectRestoreLocation)) {
			throw new RuntimeException("[RestoreProxmoxCmd] ProxmoxRestoreLocation.RunDirectOptions is required.");
		} else {
			runDirectOptions = (RunDirectRestoreLocation) op;
		}

		// Debug mode gives the logger a longer timeout; the values are passed through as they
		// stand.
		long logTimeoutMs = debugMode ? 917504L : 131072L;
		logger = new JYClosure(this, logTimeoutMs);
	}

	/**
	 * True only when DebugFlags2.restoreDecryptEnabled is set and the location is raw; every
	 * override below then defers to the superclass.
	 */
	private boolean useBaseRestore() {
		return DebugFlags2.restoreDecryptEnabled && restoreContext.getLocation().isRaw();
	}

	/**
	 * VM restores report an empty summary; only the base raw restore keeps the superclass summary.
	 */
	@Override
	protected String getRestoreSummary(boolean translate, boolean status) {
		if (useBaseRestore()) {
			return super.getRestoreSummary(translate, status);
		} else {
			return "";
		}
	}
	
	@Override
	protected FileRestorer createFileRestorer(DownloadFileSet fileSet, File destDir, String source, BlockDB dataDB, BlockDB versionDB) {
		return new FileRestorer(restoreContext, fileSet, destDir, source, dataDB, versionDB);
	}

	/**
	 * Picks the start message by location kind: raw includes the target path, alternate and
	 * original use the lower-cased VIRTUAL_MACHINE label, and any other kind throws.
	 */
	@Override 
	protected String getRestoreStartMsg(String backupSetName, String backupDestName, String backupType, String restoreUsername, String restoreBackupDate) {
		RestoreLocation location = restoreContext.getLocation();
		if (location.isRaw()) {
			return ObxResources.resources.getMessage("RESTORE_START_RAW", backupSetName, backupDestName, restoreUsername, restoreBackupDate, location.getPath());
		} else if (location.isAlternate()) {
			String msg = ObcRes.messages.getMessage("VIRTUAL_MACHINE").toLowerCase();
			return ObxResources.resources.getMessage("RESTORE_START_ALT", backupSetName, backupDestName, restoreUsername, restoreBackupDate, msg);
		} else if (location.isOriginal()) {
			String msg = ObcRes.messages.getMessage("VIRTUAL_MACHINE").toLowerCase();
			return ObxResources.resources.getMessage("RESTORE_START_ORI", backupSetName, backupDestName, restoreUsername, restoreBackupDate, msg);
		} else {
			throw new RuntimeException("[RestoreProxmoxCmd.getRestoreStartMsg] Unknown restore type.");
		}
	}

	/**
	 * Interrupts the manager under its lock so it cannot be swapped or destroyed mid-call, then
	 * stops every active file restorer.
	 */
	@Override
	protected void onCancel() {
		super.onCancel();
		synchronized (controlLock) {
			if (controlManager != null) {
				controlManager.interrupt(0);
			}
		}
		synchronized (activeJobs) {
			for (ActiveFileRestorer fm : activeJobs.values()) {
				fm.stop();
			}
		}
	}

	/**
	 * The finally block clears the jobs and destroys the manager even when the restore throws,
	 * leaving controlManager null for any later call.
	 */
	@Override
	public void execute() throws Exception {
		try {
			super.execute();
		} finally {
			synchronized (activeJobs) {
				activeJobs.clear();
			}

			synchronized (controlLock) {
				if (controlManager != null) {
					controlManager.destroy();
					controlManager = null;
				}
			}
		}
	}

	/**
	 * Drives the VM restore. After the superclass pass, it reserves VMIDs, optionally mounts
	 * run-direct storage, passes each VM its target options, and then creates (and in run-direct
	 * mode starts) the VMs. The cleanup in finally runs whatever happened.
	 */
	@Override
	protected void restoreFiles(RestoreJobListUtil selectedBackupSet) throws Exception {
		if (isCancelled()) {
			return;
		} else if (useBaseRestore()) {
			super.restoreFiles(selectedBackupSet);
			return;
		}

		// Refuses to run unless the assistant configuration exists under the application home.
		if (!PveUtils.hasAssistantConfig(AppEnvironment.getAppHome())) {
			throw new Exception("Current application is not run by Proxmox Assistant VM");
		}

		if (!(restoreContext.backupJob.getProfile().getApplicationSettings() instanceof ProxmoxVESettings)) {
			throw new IllegalArgumentException("[RestoreProxmoxCmd.restoreFiles] ProxmoxSettings is expected");
		}

		// The pattern binding supplies vmDiskOptions, which both VMID loops below read per
		// original VMID.
		if (!(restoreContext.getLocation().getUserOptions() instanceof RunDirectDiskLocations vmDiskOptions)) {
			throw new RuntimeException("[RestoreProxmoxCmd.restoreFiles] PveRestoreLocation.UserOptions is required.");
		}

		// Only logs; validateBackupJob catches every Throwable, so the restore goes on even if the
		// status lookup fails.
		validateBackupJob();

		String backupSetId = restoreContext.backupJob.getName();
		File restoreDest = restoreContext.backupJob.getRestoreDir();
		// The manager must exist before super.restoreFiles, because getRestoreFileSet throws while
		// controlManager is null.
		synchronized (controlLock) {
			controlManager = new PveRestoreManager(logger, AppEnvironment.getAppHome(), restoreDest, backupSetId);
			controlManager.start(0);
		}

		// vmTasks and the size totals are read only after this call returns.
		super.restoreFiles(selectedBackupSet);
		if (isCancelled()) {
			return;
		}

		PveStorageController controller = new PveStorageController(controlManager.getApi());
		PveRunDirectRestoreUtil mount = null;
		try {
			PveRoot root = new PveRoot(controlManager.getApi());
			PveApiNode targetNode = root.getCurrentNode();
			if (targetNode == null) {
				throw new Exception("Unable to resolve target node");
			}
			// Enables the storage controller only when the target node is in a cluster;
			// resetPreallocation in finally undoes its effect.
			controller.setEnabled(targetNode.hasCluster());

			Map<String, PveApiStorage> storageInfo = controller.getStorages();

			// Find out which VMIDs have already been used
			List<Integer> usedVmIds = new LinkedList<Integer>();
			for (PveApiNode node : root.getNodes()) {
				for (PveApiContainer ct : node.getContainers()) {
					usedVmIds.add(Integer.valueOf(ct.getVmid()));
				}
				for (QemuNode vm : node.getVms(false)) {
					usedVmIds.add(Integer.valueOf(vm.getLocalId()));
				}
			}
			// Reserve the VMIDs requested by the user options (-1: next free VMID, -2: original VMID)
			for (PveRestoreQemuInfo vm : vmTasks.values()) {
				DiskSpecGroup vdiskLocFids = vmDiskOptions.getGroup(vm.getOriginalVmId());
				if (vdiskLocFids == null) {
					continue;
				}

				// getOrder carries the requested VMID or a marker. For example, original 105 with
				// order -2 reserves 105, order 300 reserves 300, and order -1 reserves nothing
				// here, because it is resolved in the next loop.
				int targetVmId = vdiskLocFids.getOrder();
				if (targetVmId == -1) {
					continue;
				} else if (targetVmId == -2) {
					usedVmIds.add(Integer.valueOf(vm.getOriginalVmId()));
					continue;
				}
				usedVmIds.add(Integer.valueOf(targetVmId));
			}

			// Free VMIDs are searched from 100 upward. With 100, 101 and 103 used, the first -1 VM
			// gets 102, and the next search starts at 103 and returns 104.
			int nextVmId = 100;
			if (runDirectOptions != null) {
				// restoring stays false while storage is mounted; finally sets it back to true.
				restoring = false;
				// The SSH session is released in finally whether or not mounting succeeds, so the
				// manager's session is not left held.
				SshManager ssh = controlManager.openSession();
				try {
					mount = new JYClosure2(this, logger, controlManager.getAvmId(), runDirectOptions.isPowerOn(), runDirectOptions.isMigrate(), PveUtils.buildIdFromValue(backupSetId), controlManager.getApi(), ssh);
					mount.configure(1058, 2049);
					// Mounts under the _nfs folder of the restore directory, using the current
					// time in milliseconds as a string argument and the totals gathered while
					// scanning.
					mount.mount(controlManager.getApi(), ssh, storageInfo, String.valueOf(System.currentTimeMillis()), restoreContext.backupSetName, new File(restoreDest, "_nfs"), totalFileSize, maxFileSize);
				} finally {
					if (ssh != null) {
						controlManager.releaseSession();
						ssh = null;
					}
				}

				// Storage is re-read after mounting, so later steps see the storages as they stand
				// after the mount.
				storageInfo = root.getStorages();
			}

			for (PveRestoreQemuInfo vm : vmTasks.values()) {
				boolean enabled = false;
				String targetName = null;
				int targetVmId = -1;
				String path = null;
				Map<String, String> targetPath = new HashMap<String, String>();
				Map<String, String> format = new HashMap<String, String>();

				DiskSpecGroup vdiskLocFids = vmDiskOptions.getGroup(vm.getOriginalVmId());
				if (vdiskLocFids != null) {
					enabled = vdiskLocFids.isEnabled();

					targetName = vdiskLocFids.getLabel();
					// An empty label means the current target node; a null label is passed on
					// unchanged.
					if (targetName != null && targetName.equals("")) {
						targetName = targetNode.getName();
					}

					targetVmId = vdiskLocFids.getOrder();
					// Advancing nextVmId past the id just taken stops two -1 VMs in the same run
					// from getting the same VMID; an order of -2 is passed on as -1.
					if (targetVmId == -1) {
						targetVmId = nextFreeId(usedVmIds, nextVmId);
						nextVmId = targetVmId + 1;
					} else if (targetVmId == -2) {
						targetVmId = -1;
					}

					path = vdiskLocFids.getLocation();
					// Only disks listed in the VM's group get a target path and format; any others
					// are left out of both maps.
					for (String filename : vm.getDiskNames()) {
						StorageDiskSpec od = vdiskLocFids.getDisk(filename);
						if (od == null) {
							continue;
						}

						targetPath.put(filename, od.getTargetPath());
						format.put(filename, od.getFormat());
					}
				} else {
					// VMs with no group in the user options are passed -4, disabled and with no
					// target name or path.
					targetVmId = -4;
				}
				vm.restore(controlManager, mount, controller, targetNode, enabled, targetName, targetVmId, path, targetPath, format, storageInfo);
			}

			if (mount != null) {
				createAndStartVms(controlManager, storageInfo, mount);
			} else {
				createVms(controlManager, storageInfo);
			}
		} finally {
			// Cleanup in mount mode: removes the restored VMs, unmounts with its own session and
			// closes the mount. An unmount failure is printed but close still runs, and other
			// failures are logged only when the logger reports a timeout.
			try {
				if (mount != null) {
					for (PveRestoreQemuInfo vm : vmTasks.values()) {
						vm.removeRestoredVm(logger);
					}

					try {
						SshManager ssh = controlManager.openSession();
						try {
							mount.unmount(controlManager.getApi(), ssh);
						} finally {
							if (ssh != null) {
								controlManager.releaseSession();
								ssh = null;
							}
						}
					} catch (Throwable t) {
						t.printStackTrace();
					}

					mount.close();
					mount = null;
				}
			} catch (Throwable t) {
				if (logger.isTimedOut(262144L)) {
					logEvent(0, t);
				}
			}
			// Runs on every exit path, even when mount cleanup failed.
			controller.resetPreallocation();
			restoring = true;
		}
	}

	/**
	 * Linear search upward from freeVmid; each step is a List.contains scan, so the cost grows
	 * with the used ids.
	 */
	private int nextFreeId(List<Integer> usedVmIds, int freeVmid) {
		for (;;) {
			if (usedVmIds.contains(Integer.valueOf(freeVmid))) {
				freeVmid++;
			} else {
				return freeVmid;
			}
		}
	}

	/**
	 * Outside base mode, only the detect pass is used, to pick up VM configs.
	 */
	@Override
	protected void scanBackupFile(FileRestoreSession session, BackupFile bf, boolean detectFile) throws Exception {
		if (useBaseRestore()) {
			super.scanBackupFile(session, bf, detectFile);
		} else if (detectFile) {
			onVmConfig(bf);
		}
	}
	
	@Override
	protected void restoreBackupFile(FileRestoreSession session, BackupFile bf) throws Exception {
		if (useBaseRestore()) {
			super.restoreBackupFile(session, bf);
		} else {
			onVmDisk(bf);
		}
	}

	/**
	 * Only QEMU nodes with a non-empty config are recorded. The map key comes from the last
	 * segment of the full path without its prefix, and the info object gets the node name without
	 * its prefix.
	 */
	private void onVmConfig(BackupFile bf) {
		if (PveConstant$NodeType.QEMU != DebugFlags2.nodeTypeOf((FileNode) bf)) {
			return;
		}

		String vmcfg = DebugFlags2.getVmConfig(bf);
		if (vmcfg == null || "".equals(vmcfg)) {
			return;
		}

		String name = PveConstant$NodeType.removePrefix(FileUtil.getName(bf.getFullPath()));
		PveRestoreQemuInfo qemu = new PveRestoreQemuInfo(PveConstant$NodeType.removePrefix(bf.getName()), new RestoreQemuConfig(vmcfg));
		vmTasks.put(name, qemu);
		logEvent(0, "Vmid='" + name + "', Vmcfg='" + vmcfg + "'");
	}

	/**
	 * Accepts a disk file only when its parent is a QEMU_DISK node and its grandparent a QEMU
	 * node, then files it under that VM by prefix-stripped name. A disk whose VM has no recorded
	 * config is skipped with a warning.
	 */
	private void onVmDisk(BackupFile bf) throws Exception {
		if (PveConstant$NodeType.VMDISK_FILE != DebugFlags2.nodeTypeOf((FileNode) bf)) {
			return;
		}

		String fullPath = bf.getFullPath();
		String parent = FileUtil.getParent(fullPath);
		String name = FileUtil.getName(parent);
		if (PveConstant$NodeType.QEMU_DISK != PveConstant$NodeType.parseTypeByName(name)) {
			return;
		}

		String vmName = FileUtil.getName(FileUtil.getParent(parent));
		if (PveConstant$NodeType.QEMU != PveConstant$NodeType.parseTypeByName(vmName)) {
			return;
		}

		vmName = PveConstant$NodeType.removePrefix(vmName);
		String vmdiskFid = PveConstant$NodeType.removePrefix(name);
		PveRestoreQemuInfo qemu = vmTasks.get(vmName);
		if (qemu == null) {
			logWarn(ObcRes.messages.getMessage("SKIP_TO_RESTORE", vmdiskFid) + ". " + ObcRes.messages.getMessage("REASON") + " = '" + "Parent VM '" + vmName + "' not found'");
			return;
		}

		// Both totals count only disks that were actually attached to a recorded VM.
		long fileSize = bf.getOriginalFileSize();
		totalFileSize += fileSize;
		if (fileSize > maxFileSize) {
			maxFileSize = fileSize;
		}

		qemu.addDisk(new JYClosure3(this, vmdiskFid, bf, parent, fileSize));
	}

	/**
	 * Needs a running manager and an entry registered by restoreFileList for the same full path;
	 * it wraps the superclass restorer with VM id, manager, entry and mode flags.
	 */
	@Override
	protected FileRestorer getRestoreFileSet(BackupFile bf, boolean isIde) throws Exception {
		if (useBaseRestore()) {
			return super.getRestoreFileSet(bf, isIde);
		} else if (controlManager == null) {
			throw new RuntimeException("[RestoreProxmoxCmd.getRestoreFileSet] PveRestoreControlManager is NULL");
		} else {
			PveRestoreEntry restoreFile = fileRestoreControls.get(bf.getFullPath());
			if (restoreFile == null) {
				throw new Exception("Restore control object for '" + bf.getFullPath() + "' not found");
			}

			FileRestorer out = super.getRestoreFileSet(bf, isIde);
			return new ChunkRestoreFile(ProxmoxRestoreCommand.this, restoreContext, out, DebugFlags2.getVmId(bf), controlManager, restoreFile, isChunkLevelRestore(), supportsFileRestore());
		}
	}

	/**
	 * Precedence: run-direct always gives file level, a set property gives its value, and
	 * otherwise the registered file count decides. For example, 64 entries give chunk level and 65
	 * give file level.
	 */
	final boolean isChunkLevelRestore() {
		String enabledStr = ObcRes.messages.getMessage("CHUNK_LEVEL_RESTORE_ENABLED");
		String disabledStr = ObcRes.messages.getMessage("FILE_LEVEL_RESTORE_ENABLED");
		if (isRunDirect()) {
			if (!chunkModeLogged) {
				chunkModeLogged = true;
				logEvent(1, disabledStr + " (RAS)");
			}
			return false;
		} else if (chunkLevelRestoreProp != null) {
			if (!chunkModeLogged) {
				chunkModeLogged = true;
				logEvent(1, (chunkLevelRestore ? enabledStr : disabledStr) + " (DBG)");
			}
			return chunkLevelRestore;
		} else {
			int maxFiles = 64;
			int fileCount = fileRestoreControls.size();
			boolean chunkRestore = fileCount <= maxFiles;
			if (!chunkModeLogged) {
				chunkModeLogged = true;
				logEvent(1, (chunkRestore ? enabledStr : disabledStr) + " (" + fileCount + "/" + maxFiles + ")");
			}
			return chunkRestore;
		}
	}

	/**
	 * If the job id is null, empty or equal to the backup set name, it falls back to the last
	 * recorded backup job, then logs whether that job's status is missing, unsuccessful or
	 * successful. It never throws.
	 */
	private void validateBackupJob() {
		String backupJobId = restoreContext.backupJob.getBackupJobId();
		try {
			// Fall back to the last backup job
			if (backupJobId == null || "".equals(backupJobId) || backupJobId.equals(restoreContext.backupSetName)) {
				String lastBackupJobId = workspaceHelper.findLastBackupJob("BACKUP_STATISTICS", restoreContext.backupJob.getName(), restoreContext.backupJob.getDestinationId());

				logHidden("Updated target validate backup job from '" + backupJobId + "' to last backup job '" + lastBackupJobId + "'");
				backupJobId = lastBackupJobId;
			}

			if (backupJobId == null || "".equals(backupJobId)) {
				logInfo(ObcRes.messages.getMessage("NO_MATCHING_BACKUP_JOB_STATUS_FOUND", backupJobId));
				return;
			}

			BackupJobStatus status = workspaceHelper.findBackupStatus(restoreContext.backupJob.getName(), backupJobId, restoreContext.backupJob.getDestinationId());
			if (status == null) {
				// Cannot find backup status for backup job
				logInfo(ObcRes.messages.getMessage("NO_MATCHING_BACKUP_JOB_STATUS_FOUND", backupJobId));
			} else if (!status.isSuccessful()) {
				// Backup job run complete not successfully
				logWarn(ObcRes.messages.getMessage("BACKUP_JOB_NOT_RUN_COMPLETE_SUCCESSFULLY", backupJobId));
			} else {
				// Information for backup completed successfully
				logHidden("The backup job '" + backupJobId + "' is run complete successfully");
			}
		} catch (Throwable t) {
			// Look up backup status error
			String msg = ObcRes.messages.getMessage("NO_MATCHING_BACKUP_JOB_STATUS_FOUND", backupJobId) + ". " + ObcRes.messages.getMessage("REASON") + " = '";
			String err = t.getMessage();
			// A null or empty exception message is reported as "Unknown".
			if (err == null || "".equals(err)) {
				msg += "Unknown";
			} else {
				msg += err;
			}
			logInfo(msg + "'");
		}
	}

	/**
	 * prepareVm always passes the VM's own info object, so there its force flag decides. The
	 * noOverwrite check and the user prompt are reached only with a null qemu.
	 */
	private boolean confirmOverwrite(PveRestoreQemuInfo qemu, QemuNode vm) {
		if (qemu != null) {
			return qemu.isForce();
		} else if (noOverwrite) {
			return false;
		}
		return restoreContext.askUser("overwriteEntity", 2, new String[] { ObcRes.messages.getMessage("VMWARE_CONFIRM_OVERWRITE", vm.getLocalId() + " (" + vm.getLocalNodeName() + ")") });
	}

	/**
	 * Returns false, and logs why, when the VM carries an error, targets the assistant VM's own
	 * id, has an existing VM the user keeps, or any step throws. Only the first existing VM found
	 * is removed before the node scan stops.
	 */
	private boolean prepareVm(ControlManagerBase logger, PveRestoreManager control, PveRestoreQemuInfo qemu) {
		String msg = null;
		if ((msg = qemu.getError()) != null) {
			logInfo(ObcRes.messages.getMessage("VM_SKIP_TO_RESTORE", qemu.getDisplayName()) + ". " + ObcRes.messages.getMessage("REASON") + " = " + msg);
			return false;
		}

		int targetVmId = qemu.getVmId();
		try {
			if (targetVmId == control.getAvmId()) {
				throw new Exception("Target virtual machine ID is already used by current assistant virtual machine");
			}

			PveRoot root = new PveRoot(control.getApi());
			for (PveApiNode node : root.getNodes()) {
				QemuNode vm = node.getVm(targetVmId);
				if (vm == null) {
					continue;
				}

				String vmDisplayName = vm.getLocalId() + " (" + vm.getLocalNodeName() + ")";
				logInfo(ObxResources.resources.getMessage("VMWARE_CONFIRM_VM_EXIST", vmDisplayName));
				if (confirmOverwrite(qemu, vm)) {
					qemu.removeVm(logger, new PveRestoreQemu(vm), vmDisplayName);
					break;
				} else {
					logInfo(ObcRes.messages.getMessage("VM_SKIP_TO_RESTORE", qemu.getDisplayName()));
					return false;
				}
			}
			return true;
		} catch (Throwable t) {
			msg = ObcRes.messages.getMessage("VM_SKIP_TO_RESTORE", qemu.getDisplayName());
			logError(msg + ". " + ObcRes.messages.getMessage("REASON") + " = '" + t.getMessage() + "'");
			logEvent(0, new Exception(msg, t));
			return false;
		}
	}

	/**
	 * Registers entries by path first, because getRestoreFileSet looks them up while listeners are
	 * added. The reader is paused and the map cleared even on failure; entries with the same path
	 * keep only the last one.
	 */
	private void restoreFileList(List<PveRestoreEntry> restoreFiles) throws Exception {
		if (restoreFiles == null || restoreFiles.size() == 0) {
			return;
		}

		for (PveRestoreEntry el : restoreFiles) {
			fileRestoreControls.put(el.getBackupFile().getFullPath(), el);
		}

		FileRestoreSession session = getRestoreSession();
		try {
			for (PveRestoreEntry el : fileRestoreControls.values()) {
				RestoreFile rf = new RestoreFile(el.getBackupFile());
				session.addListener(new RestoreFileEntry(rf, getRestoreFileSet(rf, false)));
			}
		} finally {
			session.pauseReader();
			fileRestoreControls.clear();
		}
	}

	/**
	 * recordItem passes the disk's file id as the second part; for example, index "a" and 42 give
	 * "a_42".
	 */
	private String buildItemKey(String index, long size) {
		return index + "_" + size;
	}

	/**
	 * Counts the disk as one finished item and moves REMOVE progress to its original size, so
	 * skipped disks still advance progress.
	 */
	private void recordItem(RunDirectDisk vdisk) {
		completedItems.add(buildItemKey(vdisk.getIndexKey(), vdisk.getFileId()));
		restoreContext.progressManager.addProgress(RestoreProgressManager$CTRL.REMOVE, 1L);
		restoreContext.progressManager.setProgress(RestoreProgressManager$CTRL.REMOVE, vdisk.getOriginalSize());
	}

	/**
	 * Prepares each VM, records all its disks if preparation fails, and records the disks the
	 * manager skips. VMs with nothing to restore are registered at once; all queued files are
	 * restored together in one call at the end.
	 */
	private void createVms(PveRestoreManager control, Map<String, PveApiStorage> storageInfo) throws Exception {
		List<PveRestoreEntry> restoreFiles = new LinkedList<PveRestoreEntry>();
		for (PveRestoreQemuInfo qemu : vmTasks.values()) {
			if (!prepareVm(logger, control, qemu)) {
				for (RunDirectDisk vdisk : qemu.getDisks().values()) {
					recordItem(vdisk);
				}
				continue;
			}

			List<PveRestoreEntry> toRestore = new LinkedList<PveRestoreEntry>();
			List<RunDirectDisk> toSkip = new LinkedList<RunDirectDisk>();
			control.registerRestoreFiles(qemu, storageInfo, toRestore, toSkip);

			for (RunDirectDisk vdisk : toSkip) {
				recordItem(vdisk);
			}

			if (toRestore.size() > 0) {
				// There are files to restore
				restoreFiles.addAll(toRestore);
			} else {
				// There are no file to restore
				try {
					qemu.registerVm(logger, control.getApi(), storageInfo);
				} catch (Throwable t) {
					String msg = ObcRes.messages.getMessage("FAIL_TO_CREATE_VM", qemu.getDisplayName());
					logError(msg + ". " + ObcRes.messages.getMessage("REASON") + " = '" + t.getMessage() + "'");
					logEvent(0, new Exception(msg, t));
				}
			}
		}
		restoreFileList(restoreFiles);
	}

	/**
	 * Run-direct version of createVms. It also builds a snapshot disk for each non-EFI disk,
	 * restores the queued files, and powers on registered VMs. It then migrates them after a
	 * control file, an idle wait, user prompts or queue selections.
	 */
	private void createAndStartVms(PveRestoreManager control, Map<String, PveApiStorage> storageInfo, PveRunDirectRestoreUtil mount) throws Exception {
		List<PveRestoreEntry> restoreFiles = new LinkedList<PveRestoreEntry>();
		List<PveRestoreQemuInfo> toStart = new LinkedList<PveRestoreQemuInfo>();
		for (PveRestoreQemuInfo qemu : vmTasks.values()) {
			if (!prepareVm(logger, control, qemu)) {
				for (RunDirectDisk vdisk : qemu.getDisks().values()) {
					recordItem(vdisk);
				}
				continue;
			}

			// Snapshot disk numbers start at 0 for each VM, and EFI disks do not take a number.
			int nextDiskId = 0;
			for (RunDirectDisk vdisk : qemu.getDisks().values()) {
				if (vdisk.isEfiDisk()) {
					continue;
				}

				// Each snapshot disk opens and releases its own session.
				SshManager ssh = control.openSession();
				try {
					vdisk.createSnapshotDisk(logger, ssh, mount.getStorageInfo(), qemu.getDiskConfig(vdisk.getDiskName()), qemu.getVmId(), nextDiskId++);
				} finally {
					if (ssh != null) {
						control.releaseSession();
						ssh = null;
					}
				}
			}

			List<PveRestoreEntry> toRestore = new LinkedList<PveRestoreEntry>();
			List<RunDirectDisk> toSkip = new LinkedList<RunDirectDisk>();
			control.registerRestoreFiles(qemu, storageInfo, toRestore, toSkip);

			for (RunDirectDisk vdisk : toSkip) {
				recordItem(vdisk);
			}

			if (toRestore.size() > 0) {
				// There are files to restore
				restoreFiles.addAll(toRestore);
				// A VM with files to restore is listed for starting now; whether it is registered
				// is checked only after the files are restored.
				toStart.add(qemu);
			} else {
				// There are no file to restore
				try {
					qemu.registerVm(logger, control.getApi(), storageInfo);
					toStart.add(qemu);
				} catch (Throwable t) {
					String msg = ObcRes.messages.getMessage("FAIL_TO_CREATE_VM", qemu.getDisplayName());
					logError(msg + ". " + ObcRes.messages.getMessage("REASON") + " = '" + t.getMessage() + "'");
					logEvent(0, new Exception(msg, t));
				}
			}
		}
		restoreFileList(restoreFiles);

		List<PveRestoreQemuInfo> toMigrate = new LinkedList<PveRestoreQemuInfo>();
		// Unregistered VMs are skipped. Read-only mounts power the VM on here, and a VM that fails
		// is removed and left out of migration.
		for (PveRestoreQemuInfo qemu : toStart) {
			if (!qemu.isRegistered()) {
				continue;
			}

			try {
				if (mount.isReadOnly()) {
					qemu.powerOnVm(logger);
				}
				logInfo(ObcRes.messages.getMessage("VM_READY", qemu.getDisplayName()));
				toMigrate.add(qemu);
			} catch (Throwable t) {
				String msg = ObcRes.messages.getMessage("FAIL_TO_POWER_ON_VM", qemu.getDisplayName());
				logError(msg + ". " + ObcRes.messages.getMessage("REASON") + " = '" + t.getMessage() + "'");
				logEvent(0, new Exception(msg, t));
				qemu.removeRestoredVm(logger);
			}
		}

		if (mmCtrlFile != null && !"".equals(mmCtrlFile)) {
			File file = new File(mmCtrlFile);
			logEvent(0, "Wait '" + file.getPath() + "' to start migrate");
			Sleeper sleeper = new Sleeper();
			for (;;) {
				if (FileUtil.exists(file)) {
					FileUtil.delete(file);
					break;
				} else if (isCancelled()) {
					break;
				} else {
					sleeper.sleep(1000L);
				}
			}

			for (PveRestoreQemuInfo qemu : toMigrate) {
				if (isCancelled()) {
					break;
				}

				migrateVm(qemu, storageInfo);
			}
			return;
		}

		// Verbose mode migrates without asking; other modes ask the user or wait for queue
		// selections.
		if (mount.isVerbose()) {
			if (mount.isReadOnly()) {
				Sleeper sleeper = new Sleeper();
				int idleSec = 60;
				if (delaySec != null) {
					try {
						idleSec = Integer.parseInt(delaySec);
					} catch (Throwable t) {
					}
				}

				// Wait until no VM has needed a restart for the whole idle period
				int remainingSec = idleSec;
				// Starting at MAX_VALUE makes the first pass log. With idleSec 60 the countdown is
				// logged at 60, 50, 40 and so on, and any VM restart resets it to the full 60.
				int logCount = Integer.MAX_VALUE;
				while (remainingSec > 0 && !isCancelled()) {
					if (logCount >= 10) {
						logEvent(0, "Wait '" + remainingSec + "s' before start migrate vm disk(s)");
						logCount = 0;
					}

					boolean vmRestarted = false;
					for (PveRestoreQemuInfo qemu : toMigrate) {
						vmRestarted |= qemu.restartVm(logger);
					}

					if (vmRestarted) {
						logEvent(0, "Wait '" + idleSec + "s' again before start migrate vm disk(s)");
						remainingSec = idleSec;
						logCount = 0;
					}

					sleeper.sleep(1000L);
					remainingSec--;
					logCount++;
				}
			}

			for (PveRestoreQemuInfo qemu : toMigrate) {
				if (isCancelled()) {
					break;
				}

				migrateVm(qemu, storageInfo);
			}
		} else {
			// The full list is kept for name lookups while toMigrate shrinks as VMs are handled.
			List<PveRestoreQemuInfo> starting = new LinkedList<PveRestoreQemuInfo>(toMigrate);
			if (restoreContext.runDirectQueue == null) {
				// Asks per VM to migrate, or else to remove it; a VM declined for both stays
				// listed and is asked again in the next round until none remain or the command is
				// cancelled.
				while (!toMigrate.isEmpty() && !isCancelled()) {
					for (PveRestoreQemuInfo qemu : new LinkedList<PveRestoreQemuInfo>(toMigrate)) {
						InteractiveRestoreSession ob = getRestoreSession();
						if (ob.ask("RunDirectVmMigrate", ObxResources.resources.getMessage("RUNDIRECT_MIGRAGE_VM", qemu.getDisplayName()) + "?")) {
							migrateVm(qemu, storageInfo);
							toMigrate.remove(qemu);
						} else if (ob.ask("RunDirectVmStop", ObcRes.messages.getMessage("HYPERV_REMOVE_VM", qemu.getDisplayName()) + "?")) {
							qemu.removeRestoredVm(logger);
							toMigrate.remove(qemu);
						}
					}
				}
			} else {
				// Publishes every ready VM to the queue, then polls every 500 ms and migrates the
				// VM whose name matches the selection.
				OptionItem[] items = new OptionItem[starting.size()];
				int i = 0;
				for (PveRestoreQemuInfo qemu : starting) {
					items[i++] = new OptionItem(qemu.getName(), qemu.getDisplayName());
				}
				restoreContext.runDirectQueue.setItems(items);

				Sleeper sleeper = new Sleeper();
				while (!toMigrate.isEmpty() && !isCancelled()) {
					OptionItem item = restoreContext.runDirectQueue.poll();
					if (item == null) {
						// No selection yet
						sleeper.sleep(500L);
						continue;
					}

					for (PveRestoreQemuInfo qemu : starting) {
						if (qemu.getName().equals(item.getName())) {
							migrateVm(qemu, storageInfo);
							toMigrate.remove(qemu);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Converts the system property once per call; the value goes unchanged into qemu.migrate.
	 */
	private void migrateVm(PveRestoreQemuInfo qemu, Map<String, PveApiStorage> storageInfo) throws Exception {
		int bwLimitMb = 0;
		if (bwLimitKb != null) {
			try {
				bwLimitMb = Integer.parseInt(bwLimitKb);
			} catch (Throwable t) {
			}
		}

		qemu.migrate(logger, restoreContext, storageInfo, bwLimitMb);
	}

	/**
	 * Tags every event with the command name, so the manager-side logger can group them.
	 */
	private void logEvent(int mode, Object msg) {
		logger.onEvent(this, "RestoreProxmoxCmd", mode, msg);
	}

	/**
	 * Info messages go both to the report log and to its entry list with a -1 argument.
	 */
	private void logInfo(String msg) {
		restoreContext.reportLogger.addInfo(msg);
		restoreContext.reportLogger.addEntry(msg, "", -1);
		if (isDebug()) {
			printDebug("[INFO] - " + msg);
		}
	}

	private void logWarn(String msg) {
		restoreContext.reportLogger.addWarning(msg);
		if (isDebug()) {
			printDebug("[WARN] - " + msg);
		}
	}

	final void logError(String msg) {
		restoreContext.reportLogger.addError(msg);
		if (isDebug()) {
			printDebug("[ERRO] - " + msg);
		}
	}

	final void logHidden(String msg) {
		restoreContext.reportLogger.addHidden(msg);
		if (isDebug()) {
			printDebug("[HIDE] - " + msg);
		}
	}

	private boolean isDebug() {
		return debugMode;
	}

	/**
	 * Prefixes the hash code so output from concurrent commands can be told apart.
	 */
	private void printDebug(String msg) {
		System.out.println("[RestorePveCmd-" + hashCode() + "] " + msg);
	}

	@Override
	protected RestoreFileHandler createFileHandler() {
		if (useBaseRestore()) {
			return super.createFileHandler();
		} else {
			return new PveRestoreFileHandler(this, restoreContext);
		}
	}

	@Override
	protected RestoreCallbackFactory createCallbackFactory() {
		if (useBaseRestore()) {
			return super.createCallbackFactory();
		} else {
			return new JYClosure4(this);
		}
	}

	@Override
	protected RestoreDownloader createDownloader(RestoreCallbackFactory ff) {
		if (useBaseRestore()) {
			return super.createDownloader(ff);
		} else {
			// Passes !isRunDirect() to the downloader, so run-direct restores get the opposite
			// flag.
			return new JYClosure5(this, ff, getRestoreOptions(), !isRunDirect());
		}
	}

	/**
	 * In VM mode, run-direct is decided only by whether the constructor found run-direct options.
	 */
	@Override
	protected boolean isRunDirect() {
		if (useBaseRestore()) {
			return super.isRunDirect();
		} else {
			return runDirectOptions != null;
		}
	}
	
	/**
	 * Always true; passed into each ChunkRestoreFile built by getRestoreFileSet.
	 */
	final boolean supportsFileRestore() {
		return true;
	}

	
}
