/*
 * Backs up the virtual machines and locally stored files chosen in a backup set, working for a
 * VMwareBackupFileCmd whose state (host connection, VM cache, local file store, cancel flag,
 * logging) it reads and updates throughout. backupTree is the entry point: it builds the selection
 * tree, merges stored file records into it, spools disks, uploads, then hands each VM to
 * backupVmList. backupVmList retries VMs that are not yet ready and sends ready ones through
 * doBackupVm, which snapshots, spools and uploads a single VM. Stored records whose parent is not
 * yet in the tree wait in pendingItems until flushPendingItems attaches them. A wrapped stored
 * file that is not from a full backup clears fullBackup, which later decides the recorded full
 * backup job id.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.obx.core.backup.file.FileBackupException;
import com.ixdaria.obx.core.backup.file.FileStore;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadHandler;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.sharepoint.AppException;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.sharepoint.BackupFileKey;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTreeNode;
import com.ixdaria.sharepoint.BackupTreeWorker;
import com.ixdaria.sharepoint.ChunkIterator;
import com.ixdaria.sharepoint.ConfigEntry;
import com.ixdaria.sharepoint.ConfigSerializable;
import com.ixdaria.sharepoint.CloudOperationException;
import com.ixdaria.sharepoint.DiskType;
import com.ixdaria.sharepoint.DriveConfig;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.sharepoint.ExpiringValue;
import com.ixdaria.sharepoint.FileCategory;
import com.ixdaria.sharepoint.FileConfig;
import com.ixdaria.sharepoint.FileTreeBackupTask;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.NoSnapshotException;
import com.ixdaria.sharepoint.OsUtil;
import com.ixdaria.sharepoint.PoweredOnVmException;
import com.ixdaria.sharepoint.RestoreNode;
import com.ixdaria.sharepoint.ServiceException2;
import com.ixdaria.sharepoint.StorageClient;
import com.ixdaria.sharepoint.VddkConfig;
import com.ixdaria.sharepoint.VddkEndpoints;
import com.ixdaria.sharepoint.VirtualDiskBackup;
import com.ixdaria.sharepoint.VmBackupInfo;
import com.ixdaria.sharepoint.VmConfig;
import com.ixdaria.sharepoint.VmDiskSelection;
import com.ixdaria.sharepoint.VmStateException;
import com.vmware.vim25.DatastoreSummary;
import com.vmware.vim25.mo.HostSystem;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds per-run state for one owner command, so one instance serves a single backup run.
 */
class VmBackupTask implements ConfigSerializable {
	/**
	 * Stored file records waiting for their parent node to be added to the tree; addItem fills it
	 * and removePendingItem and flushPendingItems drain it.
	 */
	private ArrayList pendingItems;
	/**
	 * Starts true and is cleared by wrapFileItem on the first stored file that is not from a full
	 * backup; it is never set back to true.
	 */
	private boolean fullBackup;
	final VMwareBackupFileCmd owner;

	VmBackupTask(VMwareBackupFileCmd owner) {
		this.owner = owner;
		pendingItems = new ArrayList();
		fullBackup = true;
	}

	/**
	 * The owner's host object doubles as the storage client used for VM validation, VDDK
	 * registration and logging.
	 */
	private StorageClient getConnection() {
		return (StorageClient) owner.vmHost;
	}

	/**
	 * The order matters: local files are merged and pending items flushed before spooling and
	 * upload, and VMs are only prepared and backed up after that first upload.
	 */
	private void backupTree(BackupTreeWorker worker) throws ServiceException2, AppException,
		CloudOperationException, FileBackupException, IOException, ClassNotFoundException,
		IllegalAccessException, InstantiationException, SQLException {
		VMwareVmBackupCmd vc = owner.getVmHandler();
		// Without a VM handler only the spooling message is logged, and the later prepare step is
		// skipped.
		if (vc == null)
			owner.logMessage(Messages.BUNDLE.getMessage("VMWARE_SPOOLING_SERVER", owner.vmHost.getHostName()), false);
		else
			vc.open(getConnection(), owner.backupContext);
		BackupTreeNode root = worker.buildTree(true, true);
		if (!owner.isCancelled() && root != null) {
			// The first pass is not physical, so addDiskNodes stops at VM nodes instead of
			// expanding them into disk files.
			backupLocalFiles(worker, owner.localFileStore, root, root, false);
			if (!owner.isCancelled() && !root.isFailed()) {
				List skippedItems = null;
				BackupTreeNode[] entries;
				entries = root.getVmNodes();
				if (entries != null) {
					BackupTreeNode vmRoot;
					for (int i = 0; i < entries.length; ++i) {
						vmRoot = entries[i];
						// Each VM node first takes one pending record whose parent name equals the
						// VM's name. The null-path call that follows then attaches every record
						// still pending to the root.
						flushPendingItems(vmRoot.getNode(), vmRoot.getNode().getName());
					}
				}
				flushPendingItems(root.getNode(), null);
				skippedItems = worker.getSkippedItems();
				for (String item : (List<String>) skippedItems) {
					owner.logError(Messages.BUNDLE.getMessage("VMWARE_BACKUP_SKIP", item), false);
				}
				spoolDisks(root, false);
				uploadFiles(worker, owner.localFileStore, root);
				// With no VM nodes, only the file upload above is done.
				if (entries == null)
					return;
				// The VM cache is shared, so the lock and markStarted let only one caller resolve
				// and prepare the VMs. Later callers skip this block.
				synchronized (owner.vmCache) {
					if (vc != null && owner.vmCache.markStarted()) {
						// skippedItems is reused here to hold the resolved VMs, and below to hold
						// the ExpiringValue wrappers.
						skippedItems = new ArrayList();
						for (BackupTreeNode tree : entries) {
							if (!tree.isFailed()) {
								skippedItems
									.add(vc.resolveVm(getConnection(), tree.getVmConfig()));
							}
						}
						vc.prepare((List) skippedItems, null);
					}
				}
				skippedItems = new ArrayList();
				for (BackupTreeNode vmRoot : entries) {
					if (!vmRoot.isFailed()) {
						VmConfig vm = vmRoot.getVmConfig();
						// Each VM waits for its own ready delay before backupVmList first tries
						// it.
						skippedItems.add(new ExpiringValue(vmRoot, vm.getReadyDelay()));
					}
				}
				backupVmList(worker, (ArrayList) skippedItems);
			}
		}
	}

	/**
	 * Loops over the list until every VM has been removed or the run is cancelled. A VM is removed
	 * when it is locked, or once it has been handled after its delay expired. A VM that is still
	 * not ready stays in the list and is tried again on a later pass.
	 */
	private void backupVmList(BackupTreeWorker worker, ArrayList vmList) {
		ExpiringValue item;
		BackupTreeNode vmRoot;
		Exception error;

		while (vmList.size() > 0 && !owner.isCancelled()) {
			for (Iterator pendingVm = vmList.iterator(); pendingVm.hasNext() && !owner.isCancelled();) {
				item = (ExpiringValue) pendingVm.next();
				vmRoot = (BackupTreeNode) item.getValue();
				VmConfig vm = vmRoot.getVmConfig();
				boolean remove = false;
				try {
					// A locked item set aside on an earlier pass because it was not ready is
					// dropped with a skip error and not retried.
					if (item.isLocked()) {
						String errorMsg = Messages.BUNDLE.getMessage("SKIP_BACKUP_VM", vm.getInventoryPath())
										+ " " + Messages.BUNDLE.getMessage("REASON") + " = \""
										+ Messages.BUNDLE.getMessage("VMWARE_VM_NOT_READY", vm.getInventoryPath())
										+ "\"";
						owner.logError(errorMsg, false);
						remove = true;
					} else if (item.isExpired()) {
						boolean notReady = false;
						error = null;
						try {
							// A failed endpoint probe is rethrown as a plain Exception carrying
							// the host message and cause text. It is caught just below, so the VM
							// is still processed and the stored error decides whether it is
							// skipped.
							try	{
								String remoteHost = VddkEndpoints.probeEndpoint(getConnection(), vm);
								String msg = Messages.BUNDLE.getMessage("VM_VERIFY_CONNECTION")
									+ " - '" + remoteHost + "' (" + Messages.BUNDLE.getMessage("B_OK") + ")";
								owner.logMessage(msg, true);
							} catch(Throwable t) {
								String msg = Messages.BUNDLE.getMessage("VMWARE_CONNECT_HOST_FAILED") + " '" + t.getMessage() + "' " + ExceptionUtil.getCauseText(t.getCause());
								throw new Exception(msg);
							}
							// Only when the probe succeeds is the CBT option checked, and a false
							// result marks the VM as not ready instead of recording an error.
							notReady = !owner.verifyCbtOption(vm);
						} catch (Exception e) {
							error = e;
						}

						if (notReady) {
							// A not-ready VM gets a long lock and a short new expiry. The retry
							// hint is added only when it is the last VM left in the list.
							item.setLock(ExpiringValue.LONG_DELAY_MS);
							item.setExpiry(ExpiringValue.SHORT_DELAY_MS);
							String msg = Messages.BUNDLE.getMessage("VMWARE_VM_NOT_READY", vm.getInventoryPath());
							if (vmList.size() == 1)
								msg = msg
										+ " "
										+ Messages.BUNDLE.getMessage("RETRY", Long.valueOf(
												ExpiringValue.SHORT_DELAY_MS / 1000L));
							owner.logMessage(msg, false);
						} else {
							remove = true;
							try {
								getConnection().validateVm(vm.getVirtualMachine(), vm.getInventoryPath(), vm.getName());
								try {
									VmBackupInfo vmInfo = openVmHandle(vm);
									// A missing error or a VDDK error is passed to
									// checkVddkSupport. It returns normally only when the node's
									// item is a VddkConfig and there is no error, so every other
									// case ends in an AppException that becomes the skip reason.
									// Other error types are kept as they are.
									if (error == null || error instanceof VddkException) {
										try {
											checkVddkSupport(vmRoot, (VddkException) error);
											error = null;
										} catch (Exception ex) {
											error = ex;
										}
									}
									if (error == null) {
										backupVm(worker, owner.localFileStore, vmRoot, vmInfo);
									} else {
										String errorMsg;
										// A powered-on VM gets its own skip message; any other
										// error uses the general one, with the error text added as
										// the reason when it is not empty.
										if (error instanceof PoweredOnVmException)
											errorMsg = Messages.BUNDLE.getMessage("VM_SKIP_BACKUP_POWERED_ON_VM", vm.getInventoryPath());
										else
											errorMsg = Messages.BUNDLE.getMessage("SKIP_BACKUP_VM", vm.getInventoryPath());
										String errorDetails = error.getMessage();
										if (errorDetails != null && !"".equals(errorDetails))
											errorMsg += " " + Messages.BUNDLE.getMessage("REASON") + " = \""
													+ errorDetails + "\"";
										owner.logError(errorMsg, false);
									}
								} catch (Exception ex) {
									// openVmHandle has already logged the failure
								}
							} catch (Exception ex) {
								String errorMsg = Messages.BUNDLE.getMessage("SKIP_BACKUP_VM",
										vm.getInventoryPath())
										+ " "
										+ Messages.BUNDLE.getMessage("REASON")
										+ " = \""
										+ Messages.BUNDLE.getMessage("VMWARE_VM_NOT_READY", vm.getInventoryPath())
										+ "\"";
								owner.logError(errorMsg, false);
							}
						}
					} else if (vmList.size() == 1) {
						// When the only VM left is still waiting, the loop sleeps for the short
						// delay so it does not spin. With several VMs it simply moves on to the
						// next one.
						new Idle().sleep(ExpiringValue.SHORT_DELAY_MS);
					}
					if (remove) {
						pendingVm.remove();
					}
				} finally {
					// Runs for every item on every pass, including items that are only waiting or
					// were just skipped.
					owner.releaseVmSnapshot(vm, null);
				}
			}
		}
	}

	/**
	 * Returns null when the owner has no VM handler. VmStateException is rethrown unchanged and
	 * without logging, while any other failure is logged as a skip and rethrown as an Exception
	 * with the same message.
	 */
	private VmBackupInfo openVmHandle(VmConfig vm) throws Exception {
		VmBackupInfo vmHandle = null;
		VMwareVmBackupCmd vc = owner.getVmHandler();
		if (vc != null)
			try {
				vmHandle = vc.openBackupInfo(owner.profile, vc.resolveVm(getConnection(), vm));
			} catch (VmStateException e) {
				throw e;
			} catch (Throwable t) {
				String errorMsg = Messages.BUNDLE.getMessage("SKIP_BACKUP_VM", vm.getInventoryPath()) + " "
									+ Messages.BUNDLE.getMessage("REASON") + " = \""
									+ t.getMessage() + "\"";
				owner.logError(errorMsg, false);
				throw new Exception(errorMsg);
			}
		return vmHandle;
	}

	/**
	 * Returns without doing anything for a missing, failed or non-folder VM node, or after
	 * cancellation. Any failure from doBackupVm is logged with the VM's display path and is not
	 * passed on.
	 */
	private void backupVm(BackupTreeWorker worker, FileStore store, BackupTreeNode vmRoot,
		VmBackupInfo vmHandle) {
		if (vmRoot == null || vmRoot.isFailed())
			return;
		if (owner.isCancelled())
			return;
		RestoreNode vmNode = vmRoot.getNode();
		if (vmNode == null || !vmNode.isFolder())
			return;
		try {
			doBackupVm(worker, store, vmRoot, vmHandle);
		} catch (Exception e) {
			String msg = Messages.BUNDLE.getMessage("VMWARE_VM_BACKUP_ERROR") + " "
							+ Messages.BUNDLE.getMessage("VIRTUAL_MACHINE") + " = \""
							+ vmNode.getDisplayPath() + "\"";
			String details = e.getMessage();
			if (details != null && !"".equals(details))
				msg += " " + Messages.BUNDLE.getMessage("REASON") + " = \"" + details
						+ "\"";
			owner.logError(msg, false);
		}
	}

	/**
	 * Runs the single-VM pipeline: register VDDK if needed, apply the cached disk selection, build
	 * a physical tree of the VM's disks, spool, take a snapshot, upload, then undo the snapshot
	 * and registration in finally blocks.
	 */
	private void doBackupVm(BackupTreeWorker worker, FileStore store, BackupTreeNode vmRoot,
		VmBackupInfo vmHandle) throws Exception {
		VmConfig vm = vmRoot.getVmConfig();
		String inventoryPath = vm.getInventoryPath();
		owner.removeSnapshot(vm, true, false, false);
		String displayName = Messages.BUNDLE.getMessage("BS_BACKUP_VM");
		if (!(vm instanceof VddkConfig) && vm.isTemplate())
			displayName = displayName + " ("
							+ Messages.BUNDLE.getMessage("VMWARE_TEMPLATE") + ")";
		displayName = displayName + ": ";
		String logMsg;
		// A handle's own description is preferred; otherwise the VM name is logged, with the
		// inventory path when it has one.
		if (vmHandle != null)
			logMsg = displayName + vmHandle.describe(false);
		else {
			logMsg = displayName + vm.getName();
			String invPath = vm.getInventoryPath();
			if (invPath != null && !"".equals(invPath))
				logMsg += " (" + Messages.BUNDLE.getMessage("VMWARE_INVENTORY_PATH")
						+ ": " + invPath + ")";
		}
		owner.logMessage(logMsg, false);

		worker.beginVm(vm.getTreePath(), vmHandle != null ? vmHandle.toString() : "");
		getConnection().prepareVm(vm.getSettings());

		// The debug text collects managed object ids for the VM, datacenter, host and datastore;
		// any failure while reading them is added to the text instead of stopping the backup.
		if (getConnection().getLogger().isDebugEnabled(null)) {
			String msg = "BackupVm - " + vm.getLabel();
			try {
				msg += ", vm="
						+ vm.getVirtualMachine().getMOR().getVal();
				msg += ", dc="
						+ vm.getDatacenter().getReference().getVal();
				msg += ", ht="
						+ vm.getHost().getReference().getVal();
				msg += ", ds=" + vm.getDatastore().getMOR().getVal();
			} catch (Throwable t) {
				msg += ", err=" + t.getMessage();
			}
			getConnection().logDebug(msg);
		}
		if (vm instanceof VddkConfig)
			getConnection().registerVddkVm((VddkConfig) vm);

		try {
			String baseId = vm.getBaseId();
			// The first VM seen with a given base id stores a copy of its disk selection, and
			// later VMs with the same base id get a copy of that stored one. Both steps happen
			// under the shared cache lock.
			synchronized (owner.vmCache) {
				VmDiskSelection sel = owner.vmCache.getDiskSelection(baseId);
				if (sel != null)
					vm.setDiskSelection(sel.copy());
				else {
					sel = vm.getDiskSelection();
					owner.vmCache.putDiskSelection(baseId, sel.copy());
				}
				// A complete disk selection on a VM that is not a VddkConfig stops the backup with
				// an error naming the datastore type, or "Unknown" when there is no summary.
				if (sel.isComplete() && !(vm instanceof VddkConfig)) {
					DatastoreSummary dsSummary = vm.getDatastore().getSummary();
					String dsType = dsSummary != null ? dsSummary.type : "Unknown";
					throw new Exception(
							Messages2.BUNDLE.getMessage(
									"VMWARE_DATASTORE_TYPE_REQUIRES_VDDK", dsType));
				}

			}
			BackupTreeNode vmBackup = worker.newNode();
			RestoreNode systemNode = vmRoot.getParent().getNode();
			BackupTreeNode systemMdo = worker.newNode();
			if (owner.isCancelled())
				return;
			// The VM's parent node is wrapped and expanded again, so the physical pass starts from
			// fresh children.
			BackupTreeNode saveRoot = worker.wrapNode(systemNode);
			worker.expand(saveRoot, false, false);
			BackupTreeNode treeRoot = worker.newNode();
			treeRoot.addChild(saveRoot);
			// This second, physical pass expands VM entries into their disk files inside
			// systemMdo. Its VM nodes are then moved under vmBackup.
			backupLocalFiles(worker, store, treeRoot, systemMdo, true);
			if (owner.isCancelled() || systemMdo.isFailed())
				return;
			BackupTreeNode[] entries = systemMdo.getVmNodes();
			if (entries == null)
				throw new RuntimeException("VM node is NULL");
			for (BackupTreeNode item : entries) {
				vmBackup.addChild(item);
			}

			spoolDisks(vmBackup, true);
			if (owner.isCancelled())
				return;
			boolean snapshotReady = false;
			boolean takeSnapshot = true;
			// Templates and VMs with snapshots disabled get no snapshot, but needsVddkSnapshot
			// overrides both. For example, a template that needs a VDDK snapshot and is a
			// VddkConfig still gets one, while a VM that needs one but is not a VddkConfig never
			// does.
			if (vm.isTemplate() || vm.isSnapshotDisabled())
				takeSnapshot = false;
			if (vm.needsVddkSnapshot())
				takeSnapshot = vm instanceof VddkConfig;
			if (takeSnapshot) {
				snapshotReady = owner.takeSnapshot(vm);
			}
			try {
				// Without a snapshot, a reminder is logged for a VM that is not a template. A
				// powered-on VM is refused because its disks would be copied while in use.
				if (!vm.isTemplate() && !snapshotReady) {
					owner.logMessage(Messages.BUNDLE.getMessage(
							"VM_REMIND_NOT_POWER_ON_VM_NO_SNAPSHOT", inventoryPath),
							false);
					if (vm.isPoweredOn()) {
						throw new NoSnapshotException(Messages.BUNDLE.getMessage(
								"VM_POWERED_ON_WHILE_NO_SNAPSHOT", inventoryPath));
					}
				}
				// Records merged onto the original VM node are copied to the new backup node
				// before upload, so the upload sees the existing stored files.
				copyItems(vmRoot.getNode(), vmBackup.getNode());
				uploadFiles(worker, store, vmBackup);
				String msg = Messages2.BUNDLE.getMessage("BS_GENERAL_MSG", Messages.BUNDLE
						.getMessage("VMWARE_UPLOAD_VM", vm.getInventoryPath()), Messages2.BUNDLE
						.getMessage("BS_COMPLETE"));
				owner.logMessage(msg, false);
			} finally {
				// Only a snapshot this method took is removed, and a failure to remove it is
				// ignored except for a debug stack trace.
				if (snapshotReady)
					try {
						owner.removeSnapshot(vm, false, false, true);
					} catch (Exception e) {
						if (VMwareBackupFileCmd.DEBUG)
							e.printStackTrace();
					}
			}
		} finally {
			if (vm instanceof VddkConfig)
				getConnection().unregisterVddkVm((VddkConfig) vm);
		}
	}

	/**
	 * Does nothing after cancellation or when there is no source store. Otherwise it runs the file
	 * tree upload and then records the owner's job id as the full backup job, or "-1" if any
	 * stored file read during merging was not from a full backup.
	 */
	private void uploadFiles(HotUploadHandler worker, FileStore source, BackupTreeNode vmRoot)
		throws ServiceException2, AppException, CloudOperationException, FileBackupException,
		IOException, ClassNotFoundException, IllegalAccessException, InstantiationException,
		SQLException {
		if (owner.isCancelled())
			return;
		if (source != null) {
			FileTreeBackupTask treeTask = new FileTreeBackupTask((OsUtil) owner.osUtil, source,
				worker, owner.backupContext, false, vmRoot);
			treeTask.run(owner.backupSet, owner.backupSet.getSelectedSourceList(), owner.getRunOptions());
			if (fullBackup)
				owner.jobManager.getJobInfo().setFullBackupJobId(owner.jobId);
			else
				owner.jobManager.getJobInfo().setFullBackupJobId("-1");
			// Only an upload task that is a VirtualDiskBackup is waited for, so this call returns
			// once that task has finished.
			if (owner.uploadTask instanceof VirtualDiskBackup)
				waitForCompletion((VirtualDiskBackup) owner.uploadTask);
		}
	}

	/**
	 * Returns normally only for a VddkConfig item with a null error. Every other VM case throws
	 * the not-supported AppException, with the VDDK error message in brackets when there is one.
	 */
	private void checkVddkSupport(BackupTreeNode vmRoot, VddkException error) throws AppException {
		ConfigEntry entry = vmRoot.getNode().getItem();
		if (!(entry instanceof VmConfig))
			throw new AppException("It is not a virtual machine");

		boolean supported;
		supported = (entry instanceof VddkConfig) && error == null;
		if (supported) {
			if (!(entry instanceof VddkConfig))
				throw new AppException(Messages.BUNDLE.getMessage("VMWARE_VDDK_NOT_ENABLE"));
			else if (error != null)
				throw error;
		} else {
			String errorMsg = Messages.BUNDLE.getMessage("VMWARE_VDDK_BACKUP_NOT_SUPPORT");
			String detailMsg = null;
			Throwable cause = error;
			if (cause != null)
				detailMsg = cause.getMessage();
			if (detailMsg != null && !"".equals(detailMsg))
				errorMsg += " (" + detailMsg + ")";
			throw new AppException(errorMsg);
		}
	}

	/**
	 * The return value tells traverseNodes whether to go into this node's children: true means
	 * continue below, false means stop. Returns true for entries with no config and for skipped
	 * raw, independent or unsupported disks. Returns false for invalid entries, VMs with errors,
	 * and VM nodes in the non-physical pass.
	 */
	private boolean addDiskNodes(BackupTreeNode node, BackupTreeNode parent, boolean physical) {
		if (node == null || node.getNode() == null)
			return false;
		ConfigEntry entry = node.getNode().getItem();
		if (entry == null)
			return true;
		try {
			entry.validate();
		} catch (Exception e) {
			node.setError(e, false);
			return false;
		}
		boolean isDisk = entry instanceof FileConfig;
		// Entries that are neither disk files nor backup-enabled add nothing, but their children
		// are still traversed.
		if (isDisk || entry.isBackupEnabled()) {
			String entryPath = entry.getInventoryPath();
			String error = null;
			boolean isVm = false;
			if (entry instanceof VmConfig) {
				try {
					String vmUuid = node.getVmUuid();
					if (vmUuid != null && !"".equals(vmUuid)) {
						error = Messages.BUNDLE.getMessage("VMWARE_ERROR_VM_UUID") + " \""
									+ vmUuid + "\"";
					}
				} catch (Exception e) {
					error = Messages.BUNDLE.getMessage("VMWARE_ACCESS_FAILED", entryPath) + " "
							+ Messages.BUNDLE.getMessage("VIRTUAL_MACHINE") + " UUID";
				}
				isVm = true;
			} else if (entry instanceof DriveConfig) {
				DriveConfig disk = (DriveConfig) entry;
				disk.refresh();
				// Raw, independent and unsupported disks are dropped only in the physical pass.
				// They are logged and skipped, but true is still returned.
				if (physical) {
					DiskType type = disk.getDiskType();
					if (type == DiskType.RawDisc) {
						owner.logMessage(Messages.BUNDLE.getMessage("VMWARE_RAW_DISK_SKIPPED",
								entryPath), false);
						node.skip();
						return true;
					} else if (type == DiskType.IndependentDisc) {
						owner.logMessage(Messages.BUNDLE.getMessage(
								"VMWARE_INDEP_DISK_SKIPPED", entryPath), false);
						node.skip();
						return true;
					} else if (!((DriveConfig) entry).isSupported()) {
						String categoryDisplyaNameForFolder = Messages.BUNDLE
								.getMessage("VMWARE_VDDK_VDISK");
						String errorMsg = Messages.BUNDLE.getMessage("ORA_VERSION_NOT_SUPPORTED",
								categoryDisplyaNameForFolder);
						errorMsg = Messages.BUNDLE.getMessage("SKIP_BACKUP",
								categoryDisplyaNameForFolder, entryPath) + " ("
									+ errorMsg + ")";
						owner.logWarning(errorMsg, false);
						node.skip();
						return true;
					}
				}
				isVm = true;
			}
			BackupTreeNode diskNode = node;
			String relativePath = entry.getTreePath();
			// When the entry also has a storage path, the source node is detached and moved under
			// the newly added entry node, so later errors are set on that moved node.
			if (relativePath != null) {
				BackupTreeNode entryNode = parent.addEntry(relativePath, entry, false);
				String inventoryPath = entry.getStoragePath();
				if (inventoryPath != null) {
					node.detach();
					entryNode.adopt(node);
					diskNode = entryNode;
				}
			}
			if (isVm) {
				if (error != null) {
					Exception ex = new Exception(error);
					diskNode.setError(ex, !physical);
					return false;
				} else if (entry instanceof VmConfig) {
					VmConfig vm = (VmConfig) entry;
					if (StorageClient.isNfsUnreachable((HostSystem) vm.getHost().getManagedObject(), vm.getDatastore())) {
						error = Messages.BUNDLE.getMessage("VMWARE_NFS_NETWORK_ERROR");
						diskNode.setError(new Exception(error), !physical);
						return false;
					}
				}
				// In the non-physical pass a VM or drive ends here, so its disks are listed only
				// in the physical pass that doBackupVm runs.
				if (!physical)
					return false;
			}
			String spoolPath = owner.getSpoolPath(entry);
			ArrayList disks = null;
			if (isDisk) {
				disks = new ArrayList();
				disks.add((FileConfig) entry);
			} else {
				try {
					disks = entry.getDiskFiles();
				} catch (Exception e) {
					diskNode.setError(e, !physical);
					return false;
				}
			}
			// Each disk file is marked included, pointed at the spool path when it needs spooling,
			// and added under the parent by its storage path. Cancelling partway leaves the disks
			// added so far in place.
			if (disks != null) {
				Iterator pendingDisk = disks.iterator();
				while (pendingDisk.hasNext()) {
					FileConfig disk = (FileConfig) pendingDisk.next();
					if (owner.isCancelled())
						return true;
					if (disk.isSpoolRequired())
						disk.setSpoolLocation(spoolPath, null, null);
					disk.setIncluded(true);
					parent.addEntry(disk.getStoragePath(), disk, true);
				}
			}
		}
		return true;
	}

	/**
	 * Walks the source tree depth first. Only "normal" nodes with a config item are looked at. A
	 * selected child is handed to addDiskNodes and is descended into only when that returns true;
	 * unselected children and their subtrees are ignored.
	 */
	private void traverseNodes(BackupTreeNode src, BackupTreeNode dst, boolean physical) {
		if (src == null || dst == null)
			throw new IllegalArgumentException("Tree node is NULL");
		BackupTreeNode[] subNodes = src.getChildren();
		if (subNodes == null || subNodes.length == 0)
			return;
		for (BackupTreeNode child : subNodes) {
			if (owner.isCancelled())
				return;
			RestoreNode childNode = child.getNode();
			if (!childNode.getKind().equals("normal") || childNode.getItem() == null)
				continue;

			if (!(child.isSelected((BackupSet) owner.backupSet) && !addDiskNodes(child, dst, physical)))
				if (child.isSelected((BackupSet) owner.backupSet))
					traverseNodes(child, dst, physical);
		}

	}

	/**
	 * Stored records on excluded paths are dropped. A record with a parent name waits in
	 * pendingItems. A top-level record is attached directly, together with at most one waiting
	 * record whose parent name equals its name.
	 */
	private void addItem(BackupTreeWorker worker, RestoreNode parent, BackupFileLocal node) {
		if (node == null || parent == null)
			return;

		String relpath = node.getPath();
		if (!worker.isExcludedPath(relpath)) {
			relpath = node.getParentName();
			if (relpath != null && !"".equals(relpath)) { // wait until the node it belongs to has been added
				pendingItems.add(node);
			} else {
				parent.addChild(node);
				BackupFileLocal remove = removePendingItem(node.getName());
				if (remove != null) {
					parent.addChild(remove);
				}
			}
		}
	}

	// VDDK files stored for the node are kept on the node; the other stored files are matched by name against the child nodes
	private void mergeVddkFiles(BackupTreeWorker worker, FileStore source,
		BackupTreeNode treeNode, boolean physical) throws AppException {
		// Outside the physical pass, folder nodes are left alone.
		if (source == null || treeNode == null || treeNode.getNode() == null)
			return;
		RestoreNode node = treeNode.getNode();
		if (!physical && node.isFolder())
			return;

		BackupFileLocal stored = null;
		ChunkIterator iterator = null;
		List pendingFiles = new LinkedList();
		// First pass over the stored listing: collect VDDK file records, which are attached to
		// this node after the children have been matched.
		iterator = source.listFiles(node.getName());
		try {
			while (iterator != null && iterator.hasNext()) {
				stored = null;
				if (iterator != null && iterator.hasNext())
					stored = wrapFileItem((BackupFile) iterator.next());
				if (stored == null)
					continue;
				if (FileCategory.VddkFile.toString().equals(stored.getExtType()))
					pendingFiles.add(stored);
			}
		} finally {
			if (iterator != null) {
				iterator.close();
			}
		}
		// Second pass over a fresh listing: included children are matched against the stored
		// records in name order. Both the children and the listing are assumed to be sorted by
		// name.
		try {
			iterator = source.listFiles(node.getName());
			stored = null;

			BackupTreeNode[] children = treeNode.getChildren();
			for (int i = 0; children != null && i < children.length; i++) {
				if (owner.isCancelled())
					return;
				BackupTreeNode vddk = children[i];
				RestoreNode vddkNode = vddk.getNode();
				if (worker.isIncluded(vddk)) {
					// skip the stored VDDK files, they were collected above
					while (true) {
						while (stored == null && iterator != null && iterator.hasNext())
							stored = wrapFileItem((BackupFile) iterator.next());
						if (stored == null
								|| !FileCategory.VddkFile.toString().equals(stored.getExtType()))
							break;
						stored = null;
					}
					// Children without a local file are not matched and not recursed into.
					BackupFileLocal local = worker.getLocalFile(vddk);
					if (local != null) {
						BackupFileKey vddkKey = new BackupFileKey("Current", local);
						if (stored != null
							&& vddkKey.compareByName((BackupFileKey) stored.getKey()) >= 0) {
							// Example: with child "C" and next stored record "B", "C" compares
							// greater, so "B" goes to addItem and the child index steps back to
							// test "C" again against the next record. An equal name attaches the
							// record to the child; no match leaves the child's info null.
							if (vddkKey.compareByName((BackupFileKey) stored.getKey()) > 0) {
								// the stored file comes first: keep it on this node and compare the child with the next stored file
								vddkNode.setInfo((BackupFileLocal) null);
								addItem(worker, node, stored);
								i--;
								stored = null;
								continue;
							} else {
								vddkNode.setInfo(stored);
								stored = null;
							}
						} else {
							vddkNode.setInfo((BackupFileLocal) null);
						}
						// check nested folders
						mergeVddkFiles(worker, source, vddk, physical);
					}
				}
			}

			// The VDDK records from the first pass are attached directly. The stored record still
			// held and everything left in the listing go through addItem.
			Iterator currentFileIterator = pendingFiles.iterator();
			while (currentFileIterator.hasNext())
				node.addChild((BackupFileLocal) currentFileIterator.next());

			if (stored != null)
				addItem(worker, node, stored);

			while (iterator != null && iterator.hasNext()) {
				stored = wrapFileItem((BackupFile) iterator.next());
				if (stored != null) {
					addItem(worker, node, stored);
				}
			}
		} finally {
			if (iterator != null) {
				iterator.close();
			}
		}
	}

	/**
	 * Two steps that need each other: the selection fills dstRoot first, then stored records are
	 * merged into it. In the physical pass the merge starts from dstRoot's root node rather than
	 * dstRoot itself.
	 */
	private void backupLocalFiles(BackupTreeWorker worker, FileStore store, BackupTreeNode arm,
		BackupTreeNode dstRoot, boolean physical) throws AppException {
		// STEP 1: fill the tree with the selected entries
		traverseNodes(arm, dstRoot, physical);
		if (owner.isCancelled())
			return;

		// STEP 2: merge the locally stored files into the tree
		String msg2 = Messages2.BUNDLE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", Messages2.BUNDLE
				.getMessage("BS_START_READ_LOCAL_FILES"));
		owner.logInfo(msg2, false, false);
		try {
			BackupTreeNode merge = dstRoot;
			if (physical)
				merge = dstRoot.getRootNode();
			mergeVddkFiles(worker, store, merge, physical);
		} finally {
			// The completion message is logged in finally, so it appears even when the merge
			// throws.
			String msg = Messages2.BUNDLE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", Messages2.BUNDLE
					.getMessage("BS_START_READ_LOCAL_FILES"));
			msg = Messages2.BUNDLE.getMessage("BS_GENERAL_MSG", msg, Messages2.BUNDLE
					.getMessage("BS_COMPLETE"));
			owner.logInfo(msg, false, false);
		}
	}

	/**
	 * Recursively spools selected disk files that are not failed or excluded and that need
	 * spooling, descending through every other entry.
	 */
	private void spoolDisks(BackupTreeNode arm, boolean physicalMachine) {
		if (arm == null)
			return;
		BackupTreeNode[] entries = arm.getChildren();
		if (entries == null || entries.length == 0)
			return;

		for (BackupTreeNode tree : entries) {
			if (owner.isCancelled())
				return;
			if (tree.isSelected((BackupSet) owner.backupSet) && !tree.isFailed() && !tree.isExcluded()) {
				ConfigEntry entry = tree.getNode().getItem();
				if (entry instanceof FileConfig) {
					FileConfig disk = (FileConfig) entry;
					if (disk.isSpoolRequired()) {
						String noSymbolMsg = Messages.BUNDLE.getMessage("VMWARE_SPOOLING_FILE",
							disk.getInventoryPath());
						String msg = Messages2.BUNDLE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL",
							noSymbolMsg);
						owner.logMessage(msg, false);
						// Spooling is serialized on the shared VM cache lock, so only one disk is
						// written at a time across tasks sharing that cache.
						synchronized (owner.vmCache) {
							try {
								disk.writeFile();
							} catch (Exception e) {
								String errorMsg = Messages.BUNDLE
									.getMessage("VMWARE_SPOOLING_FAILED") + " \""
										+ disk.getInventoryPath() + "\"";
								String details = e.getMessage();
								if (details != null && !"".equals(details))
									errorMsg += " (" + details + ")";
								// A spooling failure is recorded on that tree node with the disk
								// path and detail text, and the loop goes on with the next entry.
								e = new Exception(errorMsg);
								tree.setError(e, !physicalMachine);
							}
						}
					}
				} else {
					spoolDisks(tree, physicalMachine);
				}
			}
		}
	}

	/**
	 * Removes and returns only the first waiting record whose parent name matches, or null. Any
	 * further matches stay in the list for later calls.
	 */
	private BackupFileLocal removePendingItem(String parentPath) {
		BackupFileLocal result = null;
		ArrayList pendingItems = this.pendingItems;
		for (BackupFileLocal pendingItem : (ArrayList<BackupFileLocal>) pendingItems) {
			if (pendingItem.getParentName().equals(parentPath)) {
				result = pendingItem;
				break;
			}
		}
		if (result != null) {
			pendingItems.remove(result);
		}
		return result;
	}

	/**
	 * With a path, at most one matching record is attached; with a null path, every waiting record
	 * is attached and the list is emptied.
	 */
	private void flushPendingItems(RestoreNode parent, String path) {
		if (path != null) {
			BackupFileLocal remove = removePendingItem(path);
			if (remove != null) {
				parent.addChild(remove);
			}
		} else {
			for (BackupFileLocal node : (ArrayList<BackupFileLocal>) pendingItems) {
				parent.addChild(node);
			}
			pendingItems.clear();
		}
	}

	/**
	 * Every child of the source node must be a BackupFileLocal, or the cast fails.
	 */
	private void copyItems(RestoreNode srcNode, RestoreNode dstNode) {
		if (srcNode == null || dstNode == null)
			return;
		List children = srcNode.getChildren();
		Iterator childIterator = children.iterator();

		while (childIterator.hasNext()) {
			BackupFileLocal node = (BackupFileLocal) childIterator.next();
			dstNode.addChild(node);
		}
	}

	/**
	 * Builds the tree worker from the owner's backup set, context, session, connection and profile
	 * id.
	 */
	final HotUploadHandler createBackupWorker() {
		return new BackupTreeWorker((OsUtil) owner.osUtil, (BackupSet) owner.backupSet,
			owner.backupContext, owner.backupSession, getConnection(), owner.profile.getID());
	}

	/**
	 * Waits 2 seconds, then polls once a second until the task finishes or the run is cancelled,
	 * ignoring interrupts. For example, a task that finishes after 2.5 seconds is noticed after
	 * about 3 seconds.
	 */
	private void waitForCompletion(VirtualDiskBackup task) throws SQLException {
		if (task == null)
			return;
		// wait until the task has finished or the backup is cancelled
		try {
			Thread.sleep(2000L);
		} catch (java.lang.InterruptedException ex) {
		}
		do {
			try {
				Thread.sleep(1000L);
			} catch (java.lang.InterruptedException ex) {
			}
		} while (!owner.isCancelled() && !task.isFinished());
	}

	/**
	 * Returns null for a null input, for a placeholder with file size -2, for removed entries and
	 * for invalid ones. Every input that is not null, valid or not, is first checked for the full
	 * backup flag.
	 */
	private BackupFileLocal wrapFileItem(BackupFile in) {
		if (in == null)
			return null;
		if (fullBackup && !in.isFullBackup()) {
			fullBackup = false;
		}
		boolean ignore = in.isPlaceholder()
				&& in.getFileSize() == -2L;
		if (!ignore) {
			ignore = in.isRemoved();
		}
		if (!ignore && in.isValid()) {
			return new BackupFileLocal(in);
		}
		return null;
	}

}
