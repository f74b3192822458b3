package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.PveApiClient;
import com.ixdaria.afc.pve.api.PveApiNode;
import com.ixdaria.afc.pve.api.PveApiStorage;
import com.ixdaria.afc.pve.api.QemuDiskConfigSet;
import com.ixdaria.afc.pve.api.constant.PveApiQemuQmpStatus;
import com.ixdaria.afc.pve.api.constant.PveApiQemuStatus;
import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.FileRestoreProgress;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import lombok.SneakyThrows;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Container for all restore information of one qemu
 *
 */
public class PveRestoreQemuInfo
{
	protected final String name;
	protected final RestoreQemuConfig config;
	
	private final QemuDiskConfigSet<RestoreQemuDiskConfig> diskConfigs;
	
	/** Store all disks to be restored, without including disks that will be migrated only */ 
	private final Map<String, RunDirectDisk> disks = new HashMap<String, RunDirectDisk>();
	
	/** Store all disks storage targets */
	private Map<String, StorageDiskSpec2> storageTargets;
	
	// Bean
	private PveRestoreManager session = null;
	
	/**
	 * May stay null. When it is null, run-direct storage is never applied and migrate does
	 * nothing.
	 */
	private PveRunDirectRestoreUtil task = null;
	
	private PveStorageController context = null;
	
	// task settings
	private boolean force = false;
	
	private String nodeName = null;
	
	/**
	 * -1 until restore runs. -3 and -4 passed to restore mark failure.
	 */
	private int vmId = -1;
	
	private String vmName = null;
	
	private final Map<String, PveApiStorage> storageOverrides = new HashMap<String, PveApiStorage>();
	
	private final Map<String, PveApiStorageDiskFormat> formatOverrides = new HashMap<String, PveApiStorageDiskFormat>();
	
	/**
	 * Holds only the first error. Later errors are ignored by setError.
	 */
	private String error = null;
	
	// registered vm
	protected PveRestoreQemu currentVm = null;
	
	public PveRestoreQemuInfo(String name, RestoreQemuConfig config)
	{
		this.name = name;
		this.config = config;
		this.diskConfigs = config.getDiskConfigs();
	}
	
	private String getLogName()
	{
		return "PveRestoreQemuInfo";
	}
	
	/**
	 * Initialize information for restoring the qemu
	 * 
	 * @param node The pve api node which is expected to match the target node name, null for no check
	 * @param isForce The force flag
	 * @param nodeName The target pve node, null or empty string for not change
	 * @param vmId The new vm id of the restored vm, negative for not change; -3 and -4 indicate failure
	 * @param vmName The new vm name of the restored vm, null or empty string for not change
	 * @param storageOverrides The new storage name of each disk, no entry for not change
	 * @param formatOverrides The new disk format of each disk, no entry for not change
	 * @param storages The storage database, used to validate the storage provided from the user
	 */
	public void restore(PveRestoreManager session, PveRunDirectRestoreUtil task, PveStorageController storageController, PveApiNode node, boolean isForce, String nodeName, int vmId, String vmName, Map<String, String> storageOverrides, Map<String, PveApiStorageDiskFormat> formatOverrides, Map<String, PveApiStorage> storages)
	{
		this.session = session;
		this.task = task;
		this.context = storageController;
		this.force = isForce;
		
		// Get node name
		this.nodeName = ((nodeName != null) && (! "".equals(nodeName))) ? nodeName : (config.getNodeName());
		
		// Get vm id
		this.vmId = (vmId >= 0) ? vmId : (config.getVmId());
		
		// Get vm name
		this.vmName = ((vmName != null) && (! "".equals(vmName))) ? vmName : (config.getVmName());
	
		// Special ids indicate failure
		if (vmId == -3) {
			setError(null, new Exception("'VM ID " + config.getVmId() + " is already existing in the target proxmox server.'"));
			return;
		}
		else if (vmId == -4){
			setError(null, new Exception("'Missing restore option.'"));
			return;
		}
		
		// Compares against the resolved node name, so this check also applies when no override was
		// given.
		if ((node != null) && (! node.getName().equals(getNodeName()))) {
			setError(null, new Exception("'Node \"" + getNodeName() + "\" is expected (" + node.getName() + ")'"));
			return;
		}
		
		updateStorages(session, storageOverrides, formatOverrides, storages);
	}
	
	/**
	 * Validates storage and format for each disk and records overrides. It stops at the first
	 * problem and reports it through setError. Callers must check getError afterwards.
	 */
	private void updateStorages(PveRestoreManager session, Map<String, String> storageOverrides, Map<String, PveApiStorageDiskFormat> formatOverrides, Map<String, PveApiStorage> storages)
	{
		for (String diskName: getDiskNames()) {
			RestoreQemuDiskConfig diskConfig = this.diskConfigs.getDisk(diskName);
			
			try {
				// An exception thrown while reading disk flags is recorded against the disk, and
				// validation stops.
				if ((! diskConfig.isRestorable()) && (! diskConfig.isCreateOnly())) {
					// Skip disks that are neither restored nor created
					continue;
				}
			}
			catch (Throwable t) {
				setError(diskName, t);
				return;
			}
	
			// Update disk storage
			String storageName = storageOverrides.get(diskName);
			if (storageName != null) {
				PveApiStorage storage = storages.get(storageName);
				if (storage == null) {
					setError(diskName, new Exception("Storage '" + storageName + "' not found"));
					return;
				}
				
				session.log(this, getLogName(), "Update '" + diskName + "' with storage " + storage.getName());
				this.storageOverrides.put(diskName, storage);
			}
			else {
				session.log(this, getLogName(), "Skip update '" + diskName + "' with storage");
			}
			
			// Check disk storage
			PveApiStorage storage;
			try {
				// The storage check runs even without an override, because the original storage
				// may be missing from the current storage list.
				storage = getEffectiveStorage(diskName, diskConfig, storages);
				if (! storage.isSupportedType()) {
					setError(diskName, new Exception("Un-supported storage type '" + storage.getType().name() + "'"));
					return;
				}
			}
			catch (Throwable t) {
				setError(diskName, t);
				return;
			}
			
			// Update disk format
			PveApiStorageDiskFormat format = formatOverrides.get(diskName);
			if (format != null) {
				this.formatOverrides.put(diskName, format);
			}
			
			// Check disk format
			try {
				// The format is checked against the effective storage, so a storage override alone
				// can make the original format invalid.
				format = getEffectiveFormat(diskName, diskConfig);
				if (! storage.supportsFormat(format)) {
					setError(diskName, new Exception("Un-supported disk format '" + format.name() + "' on storage '" + storage.getName() + "' (" + storage.getType().name() + ")"));
					return;
				}
			}
			catch (Throwable t) {
				setError(diskName, t);
				return;
			}
		}
		
		try {
			// Runs only after every disk has passed validation.
			checkEfiStorage(storages);
		}
		catch (Throwable t) {
			setError(null, t);
			return;
		}
	}
	
	private void checkEfiStorage(Map<String, PveApiStorage> storages)
		throws IOException
	{
		// Only EFI disks added through addDisk are checked. These are skipped rather than failed
		// when they cannot be restored as they are.
		for (RunDirectDisk disk: disks.values()) {
			if (! disk.isEfi()) {
				continue;
			}
			
			if (disk.getDataSize() <= 0) {
				disk.skip("Skip to restore EFI content. Reason=Data size is zero");
				continue;
			}
			
			RestoreQemuDiskConfig diskCfg = getDiskConfig(disk.diskName);
			if (diskCfg == null) {
				disk.skip("Skip to restore EFI content. Reason=No backup disk config");
				continue;
			}
			
			PveApiStorage oriStorage = diskCfg.getStorage();
			PveApiStorage newStorage = getEffectiveStorage(disk.diskName, diskCfg, storages);
			// EFI content is restored only when the original and target storage classes match.
			// Otherwise the disk is skipped.
			if (oriStorage.getStorageClass() != newStorage.getStorageClass()) {
				disk.skip("Skip to restore EFI content. Reason=Storage type is different to original (Original=" + oriStorage.getType().name() + ", Current=" + newStorage.getType().name() + ")");
			}
		}
	}
	
	public void addDisk(RunDirectDisk disk)
		throws Exception
	{
		RestoreQemuDiskConfig v = getDiskConfig(disk.diskName);
		// Disks without a backup config are rejected, so every entry in disks has a config.
		if (v == null) {
			throw new Exception("Qemu disk config not found for '" + disk.diskName + "'");
		}
		
		disks.put(disk.diskName.toLowerCase(), disk);
	}
	
	public List<String> getDiskNames()
	{
		// Returns the disks that were added, plus config disks marked create-only. A name can
		// appear twice if it is in both.
		List<String> diskNames = new LinkedList<String>(disks.keySet());
		for (Map.Entry<String, RestoreQemuDiskConfig> entry: diskConfigs.getDiskMap().entrySet()) {
			String imageKey = entry.getKey();
			RestoreQemuDiskConfig diskConfig = entry.getValue();
			
			if (diskConfig.isCreateOnly()) {
				diskNames.add(imageKey);
			}
		}
		
		return diskNames;
	}
	
	public String getName()
	{
		return name;
	}
	
	public int getOriginalVmId()
	{
		return config.getVmId();
	}
	
	protected QemuDiskConfigSet<RestoreQemuDiskConfig> getDiskConfigs()
	{
		return diskConfigs;
	}
	
	public RestoreQemuDiskConfig getDiskConfig(String diskName)
	{
		return diskConfigs.getDisk(diskName);
	}
	
	public Map<String, RunDirectDisk> getDisks()
	{
		return disks;
	}

	public boolean isForce()
	{
		return force;
	}
	
	private void setError(String diskName, Throwable t)
	{
		// The first error wins, so the reported error is the earliest failure.
		if (error != null) {
			return;
		}
		
		String message = t.getMessage();
		if (message == null) {
			// Used when the throwable has no message, so error is never set from a null message
			// alone.
			message = DebugLog.getErrorMessage(t);
		}
		
		if (diskName != null) {
			// Disk name is given, format error and disk name
			this.error = "(" + diskName + ") " + message;
		}
		else {
			// Disk name is not given, just show the message
			this.error = message;
		}
	}
	
	public String getError()
	{
		return error;
	}
	
	public String getNodeName()
	{
		return nodeName;
	}
	
	public int getVmId()
	{
		return vmId;
	}
	
	protected String getVmName()
	{
		return vmName;
	}
	
	/**
	 * Get the special display name of this restore qemu info which contain the vm id and name
	 */
	public String getDisplayName()
	{
		return getVmId() + " (" + getVmName() + ")";
	}
	
	/**
	 * Given a backup disk config and a list of preset storages, return the effective/actual restore target storage
	 */
	protected PveApiStorage getEffectiveStorage(String diskName, RestoreQemuDiskConfig diskCfg, Map<String, PveApiStorage> storages)
			throws IOException
	{
		try {
			PveApiStorage effectiveStorage = null;
			
			if (this.storageOverrides != null) {
				effectiveStorage = this.storageOverrides.get(diskName.toLowerCase());
			}
			
			if (effectiveStorage != null) {
				// Return override storage
				return effectiveStorage;
			}
			
			// Return original storage
			return diskCfg.findStorage(storages);
		}
		catch (Throwable t) {
			throw new IOException("Fail to get effective storage on '" + diskName + "'. Error=" + t.getMessage(), t);
		}
	}
	
	protected PveApiStorageDiskFormat getEffectiveFormat(String diskName, RestoreQemuDiskConfig diskCfg)
	{
		PveApiStorageDiskFormat effectiveFormat = null;
		
		if (this.formatOverrides != null) {
			effectiveFormat = this.formatOverrides.get(diskName.toLowerCase());
		}
		
		if (effectiveFormat != null) {
			// Return override format
			return effectiveFormat;
		}
		
		return diskCfg.getFormat();
	}
	
	@SneakyThrows
	private PveApiStorage createStorage(String diskName, RestoreQemuDiskConfig diskCfg, Map<String, PveApiStorage> storages)
	{
		try {
			PveApiStorage effectiveStorage = null;
			
			if (this.storageOverrides != null) {
				effectiveStorage = this.storageOverrides.get(diskName.toLowerCase());
			}
			
			if (effectiveStorage != null) {
				// Return override storage
				return effectiveStorage;
			}
			
			// Return original storage
			return diskCfg.findStorage(storages);
			
		}
		catch (Throwable t) {
			throw new Exception("Fail to get create storage on '" + diskName + "'. Error=" + t.getMessage(), t);
		}
	}
	
	private PveApiStorageDiskFormat createFormat(String diskName, RestoreQemuDiskConfig diskCfg)
	{
		PveApiStorageDiskFormat effectiveFormat = null;
		
		if (this.formatOverrides != null) {
			effectiveFormat = this.formatOverrides.get(diskName.toLowerCase());
		}
		
		if (effectiveFormat != null) {
			// Return override format
			return effectiveFormat;
		}
		
		return diskCfg.getFormat();
	}
	
	private void log(ControlManagerBase mgr, int level, Object msg)
	{
		if (mgr != null) {
			mgr.log(this, getLogName(), level, msg);
		}
	}
	
	private void cleanupProcesses(ControlManagerBase mgr, PveRestoreQemu restoreQemu)
	{
		// Requires a session, which is set in restore. Before restore runs, this does nothing.
		if ((this.session == null) || (restoreQemu == null)) {
			return;
		}
		
		try {
			SshManager sshMgr = this.session.getSshManager();
			try {
				// Scan process list from ssh
				String[] cmds = sshMgr.listProcesses();
				
				// Filter script cmd line
				List<String> cmdList = new LinkedList<String>();
				for (String cmd: cmds) {
					// Matches command lines that mention the VM id as a path segment or as a
					// qemu-server file prefix. For VM 101 these are "/101/", "/qemu-server/101."
					// and "/qemu-server/101-".
					if (	cmd.contains("/" + restoreQemu.getVmId() + "/")
						|| 	cmd.contains("/qemu-server/" + restoreQemu.getVmId() + ".")
						||	cmd.contains("/qemu-server/" + restoreQemu.getVmId() + "-")) {
						
						cmdList.add(cmd);
					}
				}
				
				log(mgr, 0, "'" + cmdList.size() + "' running process for qemu '" + restoreQemu.getVmId() + "'");
				
				// Kill process
				for (String cmd: cmdList) {
					String pid = SshManager.parsePid(cmd);
					if (pid != null) {
						try {
							log(mgr, 0, "Cleanup exist process... " + cmd);
							sshMgr.killProcess(pid, true);
						}
						catch (Throwable t) {
							log(mgr, 0, new Exception("Fail to cleanup exist process (" + pid + ")", t));
						}
					}
					else {
						log(mgr, 0, new Exception("Fail to cleanup exist process (no pid) : " + cmd));
					}
				}
			}
			finally {
				// Always releases the SSH manager, even if listing or killing processes throws.
				// Errors from getting the manager are only logged.
				if (sshMgr != null) {
					this.session.releaseSshManager();
					sshMgr = null;
				}
			}
		}
		catch (Throwable t) {
			log(mgr, 0, new Exception("Fail to get running process for qemu '" + restoreQemu.getVmId() + "'", t));
		}
	}
	
	@SneakyThrows
	public PveRestoreQemu registerVm(ControlManagerBase mgr, PveApiClient client, Map<String, PveApiStorage> storages)
	{
		// Rebuilt on every call. migrateDisks reads these targets, so registerVm must run before
		// migrate.
		this.storageTargets = new HashMap<String, StorageDiskSpec2>();
		for (RestoreQemuDiskConfig diskCfg: diskConfigs.getDiskMap().values()) {
			if ((! diskCfg.isRestorable()) && (! diskCfg.isCreateOnly())) {
				// Skip disks that are neither restored nor created
				continue;
			}
			
			String diskName = diskCfg.getDiskName().toLowerCase();
			
			RunDirectDisk disk = this.disks.get(diskName);
			// An EFI disk with no added content is left out of the targets entirely.
			if ((disk == null) && (diskCfg.isEfi())) {
				// Skip adding efi without content
				continue;
			}
			
			PveApiStorage storage = createStorage(diskName, diskCfg, storages);
			PveApiStorageDiskFormat format = createFormat(diskName, diskCfg);
			
			String tagName = null;
			// A run-direct disk is placed on the task's storage, format and tag. migrate later
			// moves it to its effective target.
			if ((this.task != null) && (disk != null) && (disk.isRunDirect())) {
				storage = this.task.getStorageSpec().getStorage();
				format = this.task.getStorageSpec().getFormat();
				tagName = disk.getTagName();
			}
			
			this.storageTargets.put(diskName.toLowerCase(), new StorageDiskSpec2(storage, format, tagName));
		}
		
		PveRestoreQemu restoreQemu = new PveRestoreQemu(client, getNodeName(), getVmId());
		
		// check and clean target is running
		cleanupProcesses(mgr, restoreQemu);
		
		// Add Vm to inventory
		log(mgr, 1, ObxResources.resources.getMessage("VM_ADD_TO_INVENTORY", getDisplayName()));
		try {
			// The last argument is true when the node or the VM id differs from the backup,
			// meaning the VM is registered as a new copy.
			restoreQemu.register(mgr, this.config, getVmName(), this.storageTargets, (! getNodeName().equals(config.getNodeName())) || (getVmId() != config.getVmId()), this.context);
		}
		catch (Throwable t) {
			Exception e = new Exception(ObcRes.resources.getMessage("VMWARE_REGISTER_VM_AGAINST_HYPERVISOR_FAILED") + " " + ObcRes.resources.getMessage("VIRTUAL_MACHINE") + " = '" + getDisplayName() + "'", t);
			log(mgr, 3, e);
			// The failure is logged, then rethrown. currentVm stays unset, so the removal and
			// power methods do nothing.
			throw e;
		}
		
		this.currentVm = restoreQemu;
		return currentVm;
	}
	
	public void removeRestoredVm(ControlManagerBase mgr)
	{
		if (this.currentVm == null) {
			return;
		}
		
		try {
			removeVm(mgr, this.currentVm, getDisplayName());
			// Cleared only after removal succeeds, so a failed removal can be retried.
			this.currentVm = null;
		}
		catch (Throwable t) {
			log(mgr, 0, new Exception("Cannot remove restored VM '" + getDisplayName() + "'", t));
		}
	}
	
	public void removeVm(ControlManagerBase mgr, PveRestoreQemu restoreQemu, String vmDisplayName)
		throws InterruptedException
	{
		if (restoreQemu == null) {
			return;
		}
		
		// Power off Vm
		if (restoreQemu.getStatus() == PveApiQemuStatus.Running) {
			log(mgr, 1, ObxResources.resources.getMessage("VM_POWERING_OFF_VM", vmDisplayName));
			restoreQemu.powerOff();
			restoreQemu.waitForStopped();
		}
		
		// Remove from inventory
		log(mgr, 1, ObxResources.resources.getMessage("VM_REMOVE_FROM_INVENTORY", vmDisplayName));
		restoreQemu.remove();
		
		// check and clean target is running
		cleanupProcesses(mgr, restoreQemu);
	}
	
	public boolean isRegistered()
	{
		return (this.currentVm != null);
	}
	
	public void powerOnVm(ControlManagerBase mgr)
	{
		if (this.currentVm == null) {
			return;
		}
		
		log(mgr, 1, ObxResources.resources.getMessage("VM_POWERING_ON_VM", getDisplayName()));
		this.currentVm.powerOn();
    }
	
	/**
	 * Restart the vm by powering off then powering on when its qmp status is not running.
	 * 
	 * @return true if vm is restarted, false if nothing is done.
	 */
	public boolean restartVm(ControlManagerBase mgr)
	{
		if (this.currentVm == null) {
			return false;
		}
		
		PveApiQemuQmpStatus qmpStats;
		try {
			qmpStats = this.currentVm.getQmpStatus(true);
		}
		catch (Throwable t) {
			log(mgr, 0, new Exception("Fail to get vm (" + this.currentVm.getVmId() + ") qmpStatus", t));
			return false;
		}
		
		if (qmpStats == null) {
			log(mgr, 0, "Vm (" + this.currentVm.getVmId() + ") qmpStatus=NULL");
			return false;
		}
		
		// A VM that is already running under QMP is left alone. Any other state triggers a power
		// off and then a power on.
		if (qmpStats == PveApiQemuQmpStatus.Running) {
			return false;
		}
		
		log(mgr, 0, "Restart vm (" + this.currentVm.getVmId() + ") because of qmpStatus='" + qmpStats.name() + "'");

		this.currentVm.powerOff();
		try {
			this.currentVm.waitForStopped();
		}
		catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			log(mgr, 0, new Exception("Interrupted while waiting for vm (" + this.currentVm.getVmId() + ") to stop", e));
			return false;
		}
		this.currentVm.powerOn();
		return true;
	}
	
	/**
	 * Does nothing without a registered VM and a run-direct task. Errors from moving a disk
	 * propagate.
	 */
	public void migrate(ControlManagerBase mgr, RestoreContext context, Map<String, PveApiStorage> storages, int progressIndex)
		throws Exception
	{
		if ((this.currentVm == null) || (this.task == null)) {
			return;
		}
		
		// Migrate all disks
		migrateDisks(mgr, context, storages, progressIndex);
		
		// Get restored storage name
		String storageName = this.task.getStorageSpec().getStorage().getName();
		
		// Get current disk storage
		RestoreQemuConfig config = this.currentVm.newRestoreTask(storages, true, false);
		
		Collection<RestoreQemuDiskConfig> currentDisks = config.getDiskConfigs().getDiskMap().values();
		if ((currentDisks == null) || (currentDisks.size() == 0)) {
			log(mgr, 0, "No qemu disk info after migrate");
			return;
		}
		
		boolean isRestoredStorageUsedInCurrent = false;
		for (RestoreQemuDiskConfig disk: currentDisks) {
			if (disk.getStorage().getName().equals(storageName)) {
				isRestoredStorageUsedInCurrent = true;
				break;
			}
		}
		
		// When no current disk still uses the run-direct storage, currentVm is cleared so
		// removeRestoredVm will not delete the VM.
		if (! isRestoredStorageUsedInCurrent) {
			this.currentVm = null;
		}
	}
	
	private void migrateDisks(ControlManagerBase mgr, RestoreContext context, Map<String, PveApiStorage> storages, int progressIndex)
		throws Exception
	{
		if (this.currentVm == null) {
			return;
		}
		
		RestoreQemuConfig config = this.currentVm.newRestoreTask(storages, true, false);
		
		Collection<RestoreQemuDiskConfig> currentDisks = config.getDiskConfigs().getDiskMap().values();
		if ((currentDisks == null) || (currentDisks.size() == 0)) {
			log(mgr, 0, "No qemu disk can migrate");
			return;
		}
		
		// Check which disks are in use
		List<String> disksInUse = config.getDisksInUse(true);
		
		// Get disks to be moved
		List<PveDiskMigrateItem> diskMoveItems = new LinkedList<PveDiskMigrateItem>();
		for (RestoreQemuDiskConfig currentDisk: currentDisks) {
			if (! currentDisk.isRestorable()) {
				continue;
			}
			
			String name = currentDisk.getDiskName();
			RestoreQemuDiskConfig originDisk = this.diskConfigs.getDisk(name);
			// The disk name comes from the current config. A missing backup config makes this
			// throw.
			PveApiStorage newStorage = getEffectiveStorage(name, originDisk, storages);
			PveApiStorageDiskFormat newFormat = getEffectiveFormat(name, originDisk);
			StorageDiskSpec2 storageDisk = (this.storageTargets != null) ? this.storageTargets.get(name.toLowerCase()) : null;
			
			// Check storage and format
			if (		(newStorage.getName().equals(currentDisk.getStorage().getName()))
					&&	(newFormat == currentDisk.getFormat()) ) {
				continue;
			}
			
			PveDiskMigrateItem migrateItem = new PveDiskMigrateItem(name,
					newStorage, newFormat,
					progressIndex,
					false, true,
					(storageDisk == null) ? null : storageDisk.getTagName()
					);
			
			if (disksInUse.contains(name.toLowerCase())) {
				// Disks in use go to the front of the list so they are moved first.
				diskMoveItems.add(0, migrateItem);
			}
			else {
				diskMoveItems.add(migrateItem);
			}
		}
		
		// Print message, wait, and get result for each existing disk
		for (PveDiskMigrateItem diskMoveItem: diskMoveItems) {
	
	    	// Launch async task for restoring storage
	    	// Get latest config in case there are previous move
			config = this.currentVm.newRestoreTask(storages, true, false);
			RestoreQemuDiskConfig targetDisk = config.getDiskConfigs().getDisk(diskMoveItem.diskName);
			
			String message = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("PROXMOX_VE_MIGRATING_VIRTUAL_DISK"));
			log(mgr, 1, message + targetDisk.getVolumeName());
			
			// Prepare progress info
			FileRestoreProgress storageProgress = null;
			RunDirectDisk disk = this.disks.get(diskMoveItem.diskName.toLowerCase());
			if (disk != null) {
				storageProgress = new FileRestoreProgress(context, null,
						targetDisk.getVolumeName(),
						disk.getDataSize(), -1L,
						message,
						null);
			}
		    
		    // Polls every 1000 ms with no overall limit.
		    CountdownTimer timer = new CountdownTimer("Wait", getLogName() + "-vmMigrate-" + targetDisk.getVolumeName(), 1000, Long.MAX_VALUE, false);

		    // Get async task
			PveRestoreTask task = new PveRestoreTask(mgr, diskMoveItem.diskName, storageProgress, timer,
					this.currentVm.moveDisk(config, targetDisk, diskMoveItem.storage, diskMoveItem.format, diskMoveItem.progressIndex, diskMoveItem.online, diskMoveItem.deleteSource)
					);
		    
	    	// Wait for async task to finish
			while (true) {
				boolean isRunning = false;
				// After cancel, the loop keeps polling until the task stops running, so it never
				// leaves a task running in the background.
				if (mgr.isCancelled()) {
					task.cancel("Interrupted");
				}
				if (task.isRunning()) {
					isRunning = true;
				}
				
				if (! isRunning) {
					break;
				}
				
				if (! PveRestoreTask.waitNext(mgr, this, getLogName(), timer)) {
					task.cancel("Timeout");
				}
			}
			
			// Check whether any exception is throw by the async task
			if (task.error != null) {
				throw task.error;
			}
			
			// Update vm config for the disk
			if (diskMoveItem.tagName != null) {
				// Compare old and new disk storage names
				config = this.currentVm.newRestoreTask(storages, true, false);
				targetDisk = config.getDiskConfigs().getDisk(diskMoveItem.diskName);
				
				String oldDiskStorage = targetDisk.getTagName();
				String newDiskStorage = diskMoveItem.tagName;
				// The config is rewritten only when the tag differs after the move. The new entry
				// is the volume name followed by the tag.
				if (! newDiskStorage.equals(oldDiskStorage)) {
					// Update vm config
					log(mgr, 0, "Update vm '" + this.currentVm.getVmId() + "' disk (" + diskMoveItem.diskName + ") config from '" + oldDiskStorage + "' to '" + newDiskStorage + "'");
					this.currentVm.updateConfig(diskMoveItem.diskName, targetDisk.getVolumeName() + newDiskStorage, false);
				}
			}
		}
	}
}
