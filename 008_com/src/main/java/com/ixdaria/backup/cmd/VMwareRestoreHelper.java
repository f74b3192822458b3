/*
 * Carries out the VMware part of a RestoreVMwareCmd restore and serves as the VMwareRestoreHandler
 * for it. restoreEntities picks the vCenter connection, pauses the job's monitor for RunDirect and
 * calls restoreVMHost. restoreVMHost logs permissions, builds the VM list, starts an NFS server
 * with a RunDirectSetup when RunDirect options exist, and calls VMwareRestoreUtil.restoreVMs with
 * this object as handler. Per machine, restoreVirtualMachine records disk keys, restores VM files,
 * registers the VM, writes VDDK disks and finishes, and removes created disks and files on
 * failure. All state comes from the shared job.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.ServiceClient;
import com.ixdaria.afc.vmware.VMFileKey;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.attrib.AbstractVirtualMachine;
import com.ixdaria.afc.vmware.attrib.VddkVirtualMachineNode;
import com.ixdaria.afc.vmware.attrib.VirtualDiskSpec;
import com.ixdaria.afc.vmware.attrib.VirtualMachineNode;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.RestoreLogger;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFilter;
import com.ixdaria.obx.core.restore.vmware.RestoreVMList;
import com.ixdaria.obx.core.restore.vmware.RestoreVSphereEntityUtils;
import com.ixdaria.obx.core.restore.vmware.RunDirectSetup;
import com.ixdaria.obx.core.restore.vmware.VMFileMetaData;
import com.ixdaria.obx.core.restore.vmware.VMFilesMetaData;
import com.ixdaria.obx.core.restore.vmware.VMLocation;
import com.ixdaria.obx.core.restore.vmware.VMwareRestoreHandler;
import com.ixdaria.obx.core.restore.vmware.VMwareRestoreUtil;
import com.ixdaria.obx.core.restore.vmware.VirtualDiskMetaData;
import com.ixdaria.obx.core.restore.vmware.rundirect.NfsServer;
import com.ixdaria.obx.core.restore.vmware.rundirect.RunDirectManager;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VMwareRestoreHelper implements IConstants, VMwareRestoreHandler
{
	/**
	 * Owning command. Every method reads its session, restoreContext, locale, logger or
	 * runDirectOptions, and a null runDirectOptions means an ordinary restore.
	 */
	final RestoreVMwareCmd job;
	/**
	 * Starts false and is read only through isKeepFiles; while false, restoreVMHost deletes the
	 * restore temp directory when it ends, on success or failure.
	 */
	protected boolean keepFiles;

	protected VMwareRestoreHelper(RestoreVMwareCmd job)
	{
		this.job = job;
		this.keepFiles = false;
	}

	/**
	 * Does nothing for an ordinary restore. For RunDirect it throws a localized exception unless
	 * the backup set's application supports RunDirect, and SneakyThrows lets that checked
	 * Exception escape without a throws clause.
	 */
	@SneakyThrows
	protected void checkRunDirectSupported()
	{
		if (job.runDirectOptions == null)
		{
			return;
		}

		if (!((CloudRestoreSet)job.restoreContext.restoreSet).getBackupSet3().isApplicationSupportRunDirect())
		{
			throw new Exception(ObcRes.INSTANCE.getMessage("RUN_DIRECT_IS_NOT_SUPPORTED"));
		}
	}

	/**
	 * An alternate location opens a new connection with the config's host, port, credentials,
	 * protocol and version; otherwise the job's existing host is reused.
	 */
	protected VMHost resolveVMHost(VmwareRestoreConfig vmwareRestoreConfig) throws CloudException2
	{
		if (vmwareRestoreConfig.isAlternateLocation())
		{
			return job.connectHost(vmwareRestoreConfig.getHost(), vmwareRestoreConfig.getPort(), vmwareRestoreConfig.getUsername(), vmwareRestoreConfig.getPassword(), vmwareRestoreConfig.getProtocol(), vmwareRestoreConfig.getVersion());
		}
		else
		{
			return job.getVMHost();
		}
	}

	protected void restoreEntities(RestoreJobListUtil restoreJobList) throws Exception
	{
		VmwareRestoreConfig vmwareRestoreConfig = job.vmLocation;
		VMHost vmHost = resolveVMHost(vmwareRestoreConfig);
		// Only a ServiceClient connection can be restored to; any other host type stops the
		// restore here.
		if (!(vmHost instanceof ServiceClient))
		{
			throw new RuntimeException("[RestoreVMwareVSphereCmd.restoreEntities] VMHostVCenter is required for VMware.");
		}

		ServiceClient vCenter = (ServiceClient)vmHost;

		String version = vCenter.getVersion();
		job.loginPrompt.info(version);

		// The job's monitor is off for the whole RunDirect restore and is set back to true in the
		// finally block; ordinary restores leave it untouched.
		if (job.runDirectOptions != null)
		{
			job.monitorEnabled = false;
		}
		try
		{
			restoreVMHost(vCenter, restoreJobList, vmwareRestoreConfig, true, false);
		}
		finally
		{
			if (job.runDirectOptions != null)
			{
				job.monitorEnabled = true;
			}

			// Whichever host resolveVMHost returned is disconnected, even when the restore throws.
			vCenter.disconnect();
		}
	}

	protected void restoreVMHost(ServiceClient vCenter, RestoreJobListUtil restoreJobList, VmwareRestoreConfig vmwareRestoreConfig, boolean deleteTempDirPerEntity, boolean replace) throws Exception
	{
		FileRestoreSession restoreSession = null;
		// Read before the try because the finally block deletes this directory whatever fails;
		// nfsServer stays null unless RunDirect started one.
		String restoreTempDir = job.getRestoreTempDir();

		NfsServer nfsServer = null;

		try
		{
			String userName = vCenter.getUserName();
			// Permission lookup is informational only: an empty result or any failure is logged as
			// a warning and the restore carries on.
			try
			{
				ArrayList<String> permissions = vCenter.getUserPermissions(userName);
				if (permissions != null && permissions.size() > 0)
				{
					for (String permission : permissions)
					{
						job.loginPrompt.warn(permission);
					}
				}
				else
				{
					job.loginPrompt.warn("No user permission found for user \"" + userName + "\"");
				}
			}
			catch (Throwable e)
			{
				job.loginPrompt.warn("Fail to get permission of user \"" + userName + "\" (" + e.getMessage() + ")");
			}

			// Host verification runs only for ordinary restores, and a failure is logged as info
			// rather than stopping the restore.
			if (job.runDirectOptions == null)
			{
				try
				{
					vCenter.verifyHost();
				}
				catch (Exception e)
				{
					job.loginPrompt.info(e.getMessage());
				}
			}

			RestoreVMList hostEntries = VMwareRestoreUtil.buildRestoreList(vCenter, restoreJobList);
			List vmTreeList = hostEntries.getVMs();

			RunDirectSetup kvasm = null;
			if (job.runDirectOptions != null)
			{
				nfsServer = new NfsServer(job.getRestoreSession());

				try
				{
					// A start failure is rethrown with a localized message and the IOException as
					// cause; nfsServer is already assigned, so the finally block still unmounts
					// and stops it.
					nfsServer.start();
				}
				catch (IOException ioe)
				{
					String msg = ObxResources.INSTANCE.getMessage("NFS_SERVER_FAIL_TO_START", job.commandInfo.getLocale());
					throw new Exception(msg, ioe);
				}

				RunDirectManager runDirectManager = new RunDirectManager(hostEntries.getHost(), hostEntries.getUser(), hostEntries.getPassword());

				// The setup gets the started NFS server, a manager built from the restore list's
				// host and login, the target VM, datastore and host names from the job options,
				// the edition code and the restore id.
				kvasm = new RunDirectSetup(nfsServer, runDirectManager, job.runDirectOptions.getVMName(), job.runDirectOptions.getDatastoreName(), job.runDirectOptions.getHostName(), ProjectInfo.getEdition().getCode(), "", job.restoreContext.restoreId);
			}

			restoreSession = job.getRestoreSession();

			VMLocation alternateVmExistingPathLocation = null;
			// For an alternate location both the location and its VMLocation must be present; if
			// either is missing the method throws before any VM is touched.
			if (vmwareRestoreConfig.isAlternateLocation())
			{
				if (vmwareRestoreConfig.getAlternateLocation() == null)
				{
					throw new Exception("Alternate VM location is not defined");
				}

				alternateVmExistingPathLocation = vmwareRestoreConfig.getAlternateLocation().getVMLocation();

				if (alternateVmExistingPathLocation == null)
				{
					throw new Exception("Alternate restore VM location is not defined");
				}
			}

			// This object goes in as the VMwareRestoreHandler whose restoreVirtualMachine and
			// restoreVMDisks below do the per-machine work; restoreEntities passes
			// deleteTempDirPerEntity true and replace false.
			VMwareRestoreUtil.restoreVMs(restoreSession,
			this,
			vCenter,
			vmTreeList,
			job.restoreContext.logDirPath,
			job.restoreContext.restoreSet.getStagingDir().getAbsolutePath(),
			restoreTempDir,
			alternateVmExistingPathLocation,
			deleteTempDirPerEntity,
			replace,
			kvasm,
			job.commandInfo.getLocale()
			);
		}
		catch (Throwable t)
		{
			// The stack trace is printed only in debug mode; the original throwable is always
			// rethrown unchanged.
			if (vCenter.isDebug())
			{
				t.printStackTrace();
			}
			throw t;
		}
		finally
		{
			// Cleanup runs in a fixed order: the temp directory first, then the NFS unmount, with
			// stop in an inner finally so the server is stopped even when unmounting throws.
			if (!isKeepFiles())
			{
				File restoreServerTempDir = new File(restoreTempDir);
				job.deleteDir(restoreServerTempDir);
			}

			if (nfsServer != null)
			{
				try
				{
					nfsServer.unmount(nfsServer.getMounts(vCenter), job.commandInfo.getLocale());
				}
				finally
				{
					nfsServer.stop();
				}
			}
		}
	}

	@Override
	public boolean isSupported()
	{
		return true;
	}

	@Override
	public Thread createIpcThread(String nameStamp, String processName)
	{
		return VMwareIpcThread.createIpcThread(((CloudRestoreSet)job.restoreContext.restoreSet).getJobSet(), nameStamp, null, processName);
	}

	@Override
	public void setIpcThread(Thread ipcThread)
	{
		// Only a VMwareIpcThread is accepted, and the given thread is destroyed rather than
		// stored.
		if (ipcThread instanceof VMwareIpcThread == false)
		{
			throw new IllegalArgumentException("VMwareIpcThread is required.");
		}
		VMwareIpcThread.destroyIpcThread((VMwareIpcThread)ipcThread);
	}

	@Override
	public void restoreVirtualMachine(ServiceClient vCenter, VirtualMachineNode node, String vmName, String newVmName, VMFilesMetaData vmFilesMetaData, List<String> additionalVMDisks, List<String> additionalVMFiles, String restoreLogDirPath, boolean verifyDiskSize, boolean verifyUsername, boolean verifyPassword, boolean overwriteVDisk) throws Exception
	{
		Locale locale = job.commandInfo.getLocale();
		// A renamed restore adds the new name in brackets. For example, vmName "web" and newVmName
		// "web2" log VIRTUAL_MACHINE = "web"(web2).
		if (!vmName.equals(newVmName))
		{
			String msg = ObxResources.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[]{ObxResources.INSTANCE.getMessage("BS_RESTORE_FILE", locale) + " " + ObxResources.INSTANCE.getMessage("VIRTUAL_MACHINE", locale) + " = \"" + vmName + "\"" + "(" + newVmName + ")"});

			job.loginPrompt.info(msg);
		}
		else
		{
			String msg = ObxResources.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[]{ObxResources.INSTANCE.getMessage("BS_RESTORE_FILE", locale) + " " + ObxResources.INSTANCE.getMessage("VIRTUAL_MACHINE", locale) + " = \"" + vmName + "\""});

			job.loginPrompt.info(msg);
		}

		try
		{
			// The host is checked for reachability before any change is made. On failure only the
			// message and the cause's detail text are kept, not the exception chain.
			String vmHostVersion = VMwareRestoreUtil.getVMHostVersion(vCenter, node);

			String verifyConnectionMsg = ObcRes.INSTANCE.getMessage("VM_VERIFY_CONNECTION") + " - '" + vmHostVersion + "' " + "(" + ObcRes.INSTANCE.getMessage("B_OK") + ")";

			job.loginPrompt.info(verifyConnectionMsg);
		}
		catch (Throwable e)
		{
			String errorMsg = ObcRes.INSTANCE.getMessage("VMWARE_CONNECT_HOST_FAILED") + " '" + e.getMessage() + "' " +
			DebugLog.getExceptionDetail(e.getCause());

			throw new Exception(errorMsg);
		}

		Map<String, String> duplicateEntitiesMapper = null;
		// The duplicate-entity map is built only when disk sizes are verified; otherwise
		// restoreVMFiles receives null.
		if (verifyDiskSize)
		{
			duplicateEntitiesMapper = RestoreVSphereEntityUtils.mapDuplicateEntities(vCenter, node, vmFilesMetaData);
		}

		// Each VM file and disk path is appended once to the caller's lists, skipping duplicates,
		// so prepareRestore sees the backed-up files together with any extra ones.
		for (VMFileMetaData vmFileMetaData : vmFilesMetaData.getVMFiles())
		{
			String fileToDelete = vmFileMetaData.getPath(vCenter);
			if (additionalVMFiles.contains(fileToDelete) == false)
			{
				if (vCenter.isDebug())
				{
					vCenter.logDebug("Restore VM file to delete: " + fileToDelete);
				}
				additionalVMFiles.add(fileToDelete);
			}
		}

		for (VMFileMetaData vmFileMetaData : vmFilesMetaData.getVMDisks())
		{
			String fileToDelete = vmFileMetaData.getPath(vCenter);
			if (additionalVMDisks.contains(fileToDelete) == false)
			{
				if (vCenter.isDebug())
				{
					vCenter.logDebug("Restore VM disk (VDDK) to delete: " + fileToDelete);
				}
				additionalVMDisks.add(fileToDelete);
			}
		}

		VMwareRestoreUtil.prepareRestore(vCenter, node.getConfig(), additionalVMDisks, additionalVMFiles, verifyDiskSize, verifyUsername, locale);

		// LinkedHashMap keeps registration order, so rollback removes disks in the order their
		// keys were recorded.
		Map<VMFileKey, VirtualDiskMetaData> restoredVirtualDiskKeys = new LinkedHashMap<>();

		// This list is used to track if there are any created vm files
		List<VMFileKey> createdVMFiles = new LinkedList<VMFileKey>();

		try
		{
			// Order matters: disk keys are recorded first so rollback knows them, files are
			// restored before registerVM, and VDDK disks are written only after the VM is
			// registered.
			registerVirtualDisks(vCenter, vmFilesMetaData.getVirtualDisks(), node, restoredVirtualDiskKeys);

			restoreVMFiles(vCenter, node, vmFilesMetaData.getVMFiles(), restoreLogDirPath, verifyPassword, duplicateEntitiesMapper, createdVMFiles);

			node.registerVM();
			try
			{
				if (node instanceof VddkVirtualMachineNode)
				{
					restoreVddkDisks(vCenter, (VddkVirtualMachineNode)node, restoredVirtualDiskKeys, restoreLogDirPath);
				}

				node.finishRestore(overwriteVDisk);
			}
			catch (Throwable t)
			{
				// A failure after registration removes the VM from the inventory. If that also
				// fails it only produces a warning, and the first error is still thrown.
				try
				{
					String msg = ObxResources.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[]{ObxResources.INSTANCE.getMessage("VM_REMOVE_FROM_INVENTORY", locale, new Object[]{node.getName()})});

					job.loginPrompt.info(msg);

					vCenter.unregisterVM(node.getReference());
				}
				catch (Throwable t2)
				{
					job.loginPrompt.warn("Fail to unregister created VM '" + vmName + "'. " + "Error=" + DebugLog.getErrorDetail(t2, vCenter.isDebug()));
				}

				throw t;
			}
		}
		catch (Throwable t)
		{
			// Rollback deletes every recorded disk key and every VM file the file task listed as
			// created. Each delete failure is warned about and skipped so the rest are still
			// tried.
			for (VMFileKey createdVirtualDisk : restoredVirtualDiskKeys.keySet())
			{
				try
				{
					job.loginPrompt.warn("Remove created VirtualDisk '" + createdVirtualDisk.getPath() + "'");

					vCenter.deleteVirtualDisk(createdVirtualDisk);
				}
				catch (Throwable vddkT)
				{
					job.loginPrompt.warn("Fail to remove created VirtualDisk '" + createdVirtualDisk.getPath() + "'. Error=" + DebugLog.getErrorDetail(vddkT, vCenter.isDebug()));
				}
			}

			for (VMFileKey createdVMFileKey : createdVMFiles)
			{
				try
				{
					job.loginPrompt.warn("Remove created vmFile '" + createdVMFileKey.getPath() + "'");

					vCenter.deleteFile(createdVMFileKey);
				}
				catch (Throwable vddkT)
				{
					job.loginPrompt.warn("Fail to remove created vmFile '" + createdVMFileKey.getPath() + "'. Error=" + DebugLog.getErrorDetail(vddkT, vCenter.isDebug()));
				}
			}

			// Exceptions are rethrown as they are; any other Throwable, such as an Error, is
			// wrapped in an Exception that keeps it as cause.
			if (t instanceof RuntimeException)
			{
				throw (RuntimeException)t;
			}
			else if (t instanceof Exception)
			{
				throw (Exception)t;
			}
			else
			{
				throw new Exception(t.getMessage(), t);
			}
		}
	}

	/**
	 * For each disk this checks for user interruption and logs the disk. It then builds the key
	 * from the backup path, the node's host name and the datastore name, and records it. A missing
	 * disk spec throws RuntimeException.
	 */
	private void registerVirtualDisks(ServiceClient vCenter, Collection<VirtualDiskMetaData> virtualDisks, VirtualMachineNode node, Map<VMFileKey, VirtualDiskMetaData> restoredVirtualDiskKeys) throws CloudException2
	{
		Locale locale = job.commandInfo.getLocale();
		for (VirtualDiskMetaData vDisk : virtualDisks)
		{
			if (job.restoreContext.isInterrupted())
			{
				throw new CloudException2(ObxResources.INSTANCE.getMessage("USER_INTERRUPTED"));
			}

			VMFileMetaData vmFileMetaData = vDisk.getFileMetaData();

			String diskInBackupFileName = vmFileMetaData.getPath(vCenter);

			String vddkInfo = ObxResources.INSTANCE.getMessage("VMWARE_VDDK_VDISK", locale) + " - " + diskInBackupFileName;

			String msg = ObxResources.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[]{ObxResources.INSTANCE.getMessage("BS_RESTORE_FILE", locale) + " \"" + vddkInfo + "\""});
			job.loginPrompt.info(msg);

			VirtualDiskSpec diskSpec = vDisk.getDiskSpec();
			if (diskSpec == null)
			{
				throw new RuntimeException("Failed to get the disk spec");
			}
			VMFileKey vDiskKey = diskSpec.createDiskKey(diskInBackupFileName, node.getHostInfo().getHostName(), node.getDatastoreInfo().getDatastoreName());

			restoredVirtualDiskKeys.put(vDiskKey, vDisk);

			// Each disk passes REMOVE with a count of one, and ADD with the disk file's actual
			// size, to the progress manager.
			job.restoreContext.progressManager.updateCount(RestoreProgressManager$CTRL.REMOVE, 1L);
			job.restoreContext.progressManager.updateSize(RestoreProgressManager$CTRL.ADD, FileRestorer2.getActualSize(vmFileMetaData.getFile()));
		}
	}

	/**
	 * The file task gets the linked-clone map and createdVMFiles, which rollback later reads; the
	 * session reader is paused before waiting for all queued files.
	 */
	private void restoreVMFiles(ServiceClient vCenter, VirtualMachineNode node, List<VMFileMetaData> vmFilesMetaData, String restoreLogDirPath, boolean verifyPassword, Map<String, String> linkedClonedFSWithBaseDiskList, List<VMFileKey> createdVMFiles) throws Exception
	{
		FileRestoreSession restoreSession = job.getRestoreSession();

		VmFileRestoreTask restoreVMFilesTask = new VmFileRestoreTask(restoreSession, vCenter, node, restoreLogDirPath, verifyPassword, linkedClonedFSWithBaseDiskList, createdVMFiles);
		restoreVMFilesTask.queueFiles(vmFilesMetaData);

		restoreSession.pauseReader();
		restoreVMFilesTask.waitForCompletion();
	}

	private void restoreVddkDisks(ServiceClient vCenter, VddkVirtualMachineNode node, Map<VMFileKey, VirtualDiskMetaData> vDiskList, String restoreLogDirPath) throws Exception
	{
		// A null node or no recorded disks means nothing to write, so the VDDK session is never
		// opened.
		if (node == null || vDiskList.size() == 0)
		{
			return;
		}

		String vmName = node.getVMName();
		Exception vddkException = null;
		Locale locale = job.commandInfo.getLocale();
		// Support is checked before enablement, so an unsupported server reports
		// VMWARE_VDDK_NOT_SUPPORT even if VDDK is also disabled; the reason is logged with the
		// error before an exception stops the restore.
		if (!vCenter.isVddkSupported())
		{
			vddkException = new Exception(ObxResources.INSTANCE.getMessage("VMWARE_VDDK_NOT_SUPPORT", locale));
		}
		else if (!vCenter.isVddkEnabled())
		{
			vddkException = new Exception(ObxResources.INSTANCE.getMessage("VMWARE_VDDK_NOT_ENABLE", locale));
		}

		if (vddkException != null)
		{
			String errorMsg = ObxResources.INSTANCE.getMessage("VMWARE_VDDK_RESTORE_FAILED", locale) + " " + ObxResources.INSTANCE.getMessage("VIRTUAL_MACHINE", locale) + " = \"" + vmName + "\".";

			job.loginPrompt.error(errorMsg, vddkException);
			throw new Exception("");
		}

		try
		{
			// The nesting closes the disks before ending the VDDK session, in reverse of opening,
			// even when the disk task fails.
			vCenter.beginVddkSession((VirtualMachineNode)node);

			try
			{
				vCenter.openDisks(node);

				try
				{
					Collection vDisks = node.getVirtualDisks();
					FileRestoreSession restoreSession = job.getRestoreSession();

					RestoreVddkDisksTask restoreVddkDisksTask = new RestoreVddkDisksTask(restoreSession, vCenter, node, restoreLogDirPath);
					restoreVddkDisksTask.queueDisks(vDisks, vDiskList);

					restoreSession.pauseReader();
					restoreVddkDisksTask.waitForCompletion();
				}
				finally
				{
					vCenter.closeDisks(node);
				}
			}
			finally
			{
				vCenter.endVddkSession(node);
			}

			// With guest tools installed, the VM is powered off if it is on and then powered on.
			// If the power-state check or the power-off throws, power-off is tried once more
			// before power-on.
			if (node.getGuestInfo().isToolsInstalled())
			{
				try
				{
					if (node.isPoweredOn())
					{
						node.setPowerOn(false);
					}
				}
				catch (Throwable e)
				{
					if (vCenter.isDebug())
					{
						e.printStackTrace();
					}
					node.setPowerOn(false);
				}
				node.setPowerOn(true);
			}
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	@Override
	public void restoreVMDisks(ServiceClient vCenter, AbstractVirtualMachine vmAbst, List<VMFileMetaData> vmDiskMetaDataList, String restoreLogDirPath) throws CloudException2
	{
		FileRestoreSession restoreSession = job.getRestoreSession();
		// Follows the same queue, pause-reader, wait pattern as restoreVMFiles, but for disk files
		// of an AbstractVirtualMachine.
		RestoreVMDisksTask restoreVMDisksTask = new RestoreVMDisksTask(restoreSession, vCenter, vmAbst, restoreLogDirPath);
		restoreVMDisksTask.queueDisks(vmDiskMetaDataList);

		// The reader is paused before waiting for the queued disks to finish.
		restoreSession.pauseReader();
		try
		{
			restoreVMDisksTask.waitForCompletion();
		}
		catch (Exception e)
		{
			// RuntimeException and CloudException2 pass through unchanged; any other exception
			// becomes a CloudException2 carrying only its message.
			if (e instanceof RuntimeException)
			{
				throw (RuntimeException)e;
			}
			if (e instanceof CloudException2)
			{
				throw (CloudException2)e;
			}
			throw new CloudException2(e.getMessage());
		}
	}

	protected boolean isKeepFiles()
	{
		return keepFiles;
	}

	/**
	 * Listener that reports loading and merge progress, but only during RunDirect.
	 */
	public RestoreLogger createFileListener()
	{
		return new RestoreFileProgressListener(this, job.restoreContext);
	}

	/**
	 * Filter bound to job.restoreContext that restores no individual file.
	 */
	public RestoreFilter createFileFilter()
	{
		return new RunDirectFileFilter(this, job.restoreContext);
	}

	protected boolean isRunDirect()
	{
		return job.runDirectOptions != null;
	}
}
