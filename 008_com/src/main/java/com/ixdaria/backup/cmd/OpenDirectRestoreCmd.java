/*
 * Restore command that makes backed-up data available through a mounted OpenDirect virtual file
 * system. The constructor checks the backup set type, builds one OpenDirectFileRestorer as the
 * shared callback, and picks a restore manager by type. execute checks the profile, selection,
 * module, verifier and quota before the inherited flow reaches restoreData. restoreData lets the
 * manager restore, mounts the file system, and waits in runMountedSession until a stop is
 * requested; teardown then uses the shared locks. updateStopStatus turns a user stop of a mounted
 * session into one of three OpenDirect success codes.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.opendirect.manager.OpenDirectFileRestoreManager;
import com.ixdaria.cloudbacko.core.bset.opendirect.manager.OpenDirectHyperVRestoreManager;
import com.ixdaria.cloudbacko.core.bset.opendirect.manager.OpenDirectProxmoxVEVHDRestoreManager;
import com.ixdaria.cloudbacko.core.bset.opendirect.manager.OpenDirectRestoreManager;
import com.ixdaria.cloudbacko.core.bset.opendirect.manager.OpenDirectVMwareVSphereVHDRestoreManager;
import com.ixdaria.cloudbacko.core.bset.opendirect.manager.OpenDirectVirtualDiskRestoreManager;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VDiskNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.MountedFileSystemNode;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.restore.file.RestoreFileAction;
import com.ixdaria.obx.core.profile.ByteClassifier;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.RestoreLocation; // RestoreBase -> built RestoreLocation (S37-VMDB ruling: the restore job's location)
import com.ixdaria.obx.core.restore.file.RestoreLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFilter;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.rpt.ReportWriter;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Restore command for OpenDirect.
 */
public class OpenDirectRestoreCmd extends ObcRestoreFileCmd
{
	/**
	 * Read once at class load from a system property. Any value other than "true" (ignoring case),
	 * including an unset property, leaves the flag off.
	 */
	static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.action.restore.file.RestoreOpenDirectCmd.debug"));
	private final static boolean pathEncodeDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.action.restore.file.RestoreOpenDirectCmd.path.encode.disable"));

	/**
	 * The single callback instance passed to the manager and the mount helper. It is built in the
	 * constructor before the manager, which takes it as an argument.
	 */
	final OpenDirectFileRestorer fileHandler;

	/**
	 * <code>manager</code>.
	 */
	final OpenDirectRestoreManager manager;

	/**
	 * Thirty minutes in milliseconds (30 * 60 * 1000 = 1,800,000), passed to the manager and
	 * returned by getTimeout.
	 */
	private final int timeoutMillis = 30 * 60 * 1000;

	/**
	 * Thread count passed to each restore manager constructor.
	 */
	private final int maxThreads = 32;

	/**
	 * Set when runMountedSession starts. updateStopStatus rewrites a user stop as success only
	 * while this is true.
	 */
	private boolean mounted = false;

	/**
	 * runMountedSession checks this once a second and rethrows it, which ends the session, when it
	 * is non-null.
	 */
	private Throwable failure = null;

	/**
	 * Points to the stopGR file in the working directory. restoreData deletes an existing file
	 * before and after the restore, and the field is reset to null afterwards.
	 */
	private File stopFile = null;

	/**
	 * <code>virtualDiskNode</code>.
	 */
	private VirtualVmNode virtualDiskNode = null;

	/**
	 * <code>diskLock</code>.
	 */
	final Object diskLock = new Object();
	/**
	 * nodeLock guards record writes and diskLock guards virtual-file copies. runMountedSession
	 * enters each lock with an empty block so that teardown waits for the current holder.
	 */
	final Object nodeLock = new Object();

	/**
	 * Parsed like debugEnabled and passed for both read-only arguments of the hypervisor managers.
	 */
	private final static boolean vdiskReadOnly = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.action.restore.file.RestoreOpenDirectCmd.vdisk.readonly"));

	private BackupSet backupSet;

	/**
	 * Creates an OpenDirect restore command; the restore manager depends on the backup set type.
	 *
	 * @throws IOException
	 */
	public OpenDirectRestoreCmd(CloudRestoreSet restoreSet, String jobId, RestoreLocation restoreRender, CloudFileFilterHolder restoreFilter, ProfileOptions restoreOptions, ReportLogger rptLog)
			throws IOException
	{
		// The same default confirm option is used for all three source-already-exists cases, and
		// shareMem is false.
		super(restoreSet, jobId, restoreRender, restoreFilter, restoreOptions, rptLog, false, defaultConfirmOption, defaultConfirmOption, defaultConfirmOption);
		// The handler must exist before the manager, because every manager constructor below takes
		// it.
		this.fileHandler = new OpenDirectFileRestorer(this, restoreContext);
		this.backupSet = restoreSet.getBackupSet3();

		JuClosure callback = new JuClosure(this);

		String userType = restoreSet.getBackupSetType();
		String restoreType = restoreSet.getApplicationName();
		// Unsupported type and application pairs throw before any manager is created, so manager
		// is set on every path that completes the constructor.
		if (!BackupSet.isApplicationSupportOpenDirect(userType, restoreType))
		{
			throw new RuntimeException("[RestoreOpenDirectCmd] OpenDirect is not support on backup set type '" + userType + "' (" + restoreType + ")");
		}

		// The type string selects the manager: Hyper-V, VMware and Proxmox VE managers get the
		// handler in four callback roles, and any other type uses OpenDirectFileRestoreManager
		// with the restore set.
		if ("Microsoft Windows Virtualization".equals(userType))
		{
			manager = new OpenDirectHyperVRestoreManager(fileHandler, fileHandler, fileHandler, fileHandler, getJobId(), getRestorePath(), maxThreads, timeoutMillis, callback, commandInfo.getLanguage(),
					getRestoreEvent(), vdiskReadOnly, vdiskReadOnly);
		}
		else if ("VMware Virtualization".equals(userType))
		{
			manager = new OpenDirectVMwareVSphereVHDRestoreManager(fileHandler, fileHandler, fileHandler, fileHandler, getJobId(), getRestorePath(), maxThreads, timeoutMillis, callback, commandInfo.getLanguage(),
					restoreContext, getRestoreEvent(), vdiskReadOnly, vdiskReadOnly);
		}
		else if ("ProxmoxVE".equals(userType))
		{
			manager = new OpenDirectProxmoxVEVHDRestoreManager(fileHandler, fileHandler, fileHandler, fileHandler, getJobId(), getRestorePath(), maxThreads, timeoutMillis, callback, commandInfo.getLanguage(),
					getRestoreEvent(), vdiskReadOnly, vdiskReadOnly);
		}
		else
		{
			manager = new OpenDirectFileRestoreManager(fileHandler, getJobId(), restoreContext.restoreSet, getRestorePath(), maxThreads, timeoutMillis, callback, commandInfo.getLanguage());
		}

	}

	@Override
	protected int getTimeout()
	{
		return timeoutMillis;
	}

	@Override
	protected String getRestoreName()
	{
		return "OpenDirect";
	}

	/**
	 * Returns OpenDirect action key.
	 *
	 * @return OpenDirect action key.
	 */
	@Override
	protected String getActionKey()
	{
		return "openDirect";
	}

	@Override
	protected RestoreJobLogger createEventInfo()
	{
		return new OpenDirectJobLogger(commandInfo, restoreContext.logConfig.getLogPath(), restoreContext.jobName);
	}

	/**
	 * @return <code>reportHelper.getReportWriter()</code>.
	 */
	@Override
	protected ReportWriter getReportWriter()
	{
		return reportHelper.getReportWriter();
	}

	/**
	 * @return <code>reportHelper.getStatusReporter()</code>.
	 */
	@Override
	protected StatusReporter getStatusReporter()
	{
		return reportHelper.getStatusReporter();
	}

	/**
	 * Get the restore start message.
	 */
	@Override
	protected String getRestoreStartMsg(String toState, String toVersion, String restoreMigration, String fullPath, String restoreType)
	{
		// Throws if the restore is not OpenDirect or the application does not support it;
		// otherwise formats the start message with the backup set name.
		if (!restoreContext.getRestoreType().isOpenDirect())
		{
			throw new RuntimeException("[RestoreOpenDirectCmd.getRestoreStartMsg] Restore type not support.");
		}

		if (!restoreContext.restoreSet.getBackupSet().isApplicationSupportOpenDirect())
		{
			throw new RuntimeException("[RestoreOpenDirectCmd.getRestoreStartMsg] Application not support.");
		}

		return ObcRes.resources.getMessage("RESTORE_START_OPENDIRECT", commandInfo.getLanguage(), new Object[] { toState, toVersion, fullPath, restoreType,
				BackupSetNameFormatter.format(restoreContext.restoreSet.getBackupSet(), false) });
	}

	private String getRestorePath()
	{
		return restoreContext.restoreSet.getWorkingDir().getAbsolutePath();
	}

	final OpenDirectRestoreEvent getRestoreEvent()
	{
		// Every caller needs the OpenDirect event type, so any other event fails here with a
		// RuntimeException.
		if (!(restoreContext.event instanceof OpenDirectRestoreEvent))
		{
			throw new RuntimeException("[RestoreOpenDirectCmd.getRestoreEvent] OpenDirectRestoreEvent is required");
		}

		return (OpenDirectRestoreEvent) restoreContext.event;
	}

	@Override
	public void execute() throws Exception
	{
		// Checks run in this order: project info, non-empty selection, module enabled in the user
		// profile, backup-set-type verifier, then quota. The first failure throws, and the
		// inherited execute does not run.
		if (!(commandInfo instanceof ProjectInfo))
		{
			throw new RuntimeException("[RestoreOpenDirectCmd.executeJob] ProjectInfo is required.");
		}

		if (restoreContext.restoreSet.getSelectedSources().size() <= 0)
		{
			throw new RuntimeException("[RestoreOpenDirectCmd.executeJob] Selected source is EMPTY.");
		}

		if (!((ProjectInfo) commandInfo).getUserProfile().isOpenDirectEnabled())
		{
			throw new Exception(ObcRes.resources.getMessage("BS_MODULE_NOT_ENABLED", BackupSetNameFormatter.format(restoreContext.restoreSet.getBackupSet(), true)));
		}

		Verifier verifier = VerifierFactory.getVerifier(restoreContext.restoreSet.getBackupSetType());

		if (!verifier.isValid())
		{
			throw new Exception(verifier.formatSummary(true));
		}

		// A quota of Integer.MAX_VALUE skips the usage count. Otherwise the job fails only when
		// usage is strictly above the limit: with limit 5, a usage of 5 still runs and a usage of
		// 6 throws.
		long limit = ((ProjectInfo) commandInfo).getUserProfile().getOpenDirectQuota();
		if (limit != Integer.MAX_VALUE)
		{
			int current = commandInfo.getUsageStats().getOpenDirectUsageCount();
			if (isDebug())
			{
				logDebug("Quota: " + limit + " , Used: " + current);
			}

			if (current > limit)
			{
				throw new Exception(ObcRes.resources.getMessage("BS_QUOTA_EXCEEDED") + " (" + BackupSetNameFormatter.formatSimple(restoreContext.restoreSet.getBackupSet()) + ")");
			}
		}

		super.execute();
	}

	/**
	 * <code>updateStopStatus()</code>.
	 */
	@Override
	protected void updateStopStatus()
	{
		// Only a user stop after the file system was mounted is rewritten. The job log is flushed
		// and errors are counted first, so any error takes priority over warnings.
		if (this.mounted && report.statusMessage.equals("RESTORE_STOP_BY_USER"))
		{
			try
			{
				getJobLog().flush();
				int errCount = getJobLog().countEntries(null, 0, 0, "", "erro");
				if (errCount > 0)
				{
					report.status = AbstractReport.Status.COMPLETED_WITH_ERROR;
					report.statusMessage = "OPENDIRECT_STOP_SUCCESS_WITH_ERROR";
				}
				else
				{
					int warnCount = getJobLog().countEntries(null, 0, 0, "", "warn");
					if (warnCount > 0)
					{
						// Warnings change only the message; the status keeps its current value.
						report.statusMessage = "OPENDIRECT_STOP_SUCCESS_WITH_WARNING";
					}
					else
					{
						report.status = AbstractReport.Status.COMPLETED;
						report.statusMessage = "OPENDIRECT_STOP_SUCCESS";
					}
				}
			}
			catch (Throwable t)
			{
				// keep the stop status as it is
			}
		}

		// setCompleted receives true only when the status after the inherited update is COMPLETED.
		super.updateStopStatus();
		this.getRestoreEvent().setCompleted(AbstractReport.Status.COMPLETED == report.status);
	}

	/**
	 * <code>restoreData()</code> is the OpenDirect restore implementation.
	 */
	@Override
	protected void restoreData(RestoreJobListUtil bk) throws Exception
	{
		// An existing stopGR file in the working directory is deleted before the restore starts,
		// and again in finally.
		stopFile = new File(getRestorePath(), "stopGR");
		if (FileUtil.exists(stopFile))
		{
			FileUtil.delete(stopFile);
		}

		try
		{
			// restoreFinished stays false while the manager restores and the mounted session runs;
			// finally sets it to true on every exit.
			restoreFinished = false;
			manager.restore(bk);
			// A stop during the manager's restore returns before DATA_IS_READY is logged and
			// before mounting, while finally still disposes the manager.
			if (isStopRequested())
			{
				return;
			}

			fileHandler.logMessage(ObcRes.resources.getMessage("DATA_IS_READY"));

			mountVirtualFileSystem(manager.listRootNodes());
		}
		catch (Throwable t)
		{
			if (isDebug())
			{
				t.printStackTrace();
			}

			// Throwables that are not Exceptions, such as Errors, are wrapped so the method keeps
			// its throws Exception signature.
			if (t instanceof Exception)
			{
				throw (Exception) t;
			}
			else
			{
				throw new Exception(t);
			}
		}
		finally
		{
			restoreFinished = true;
			// Dispose and the log flush run only after mountVirtualFileSystem returns, which
			// happens once the mounted session has ended or failed.
			manager.dispose();
			getJobLog().flush();
			if (FileUtil.exists(stopFile))
			{
				FileUtil.delete(stopFile);
			}
			stopFile = null;
		}
	}

	/**
	 * <code>supportsResume()</code> return <code>false</code>.
	 *
	 * @return <code>false</code>.
	 */
	@Override
	protected boolean supportsResume()
	{
		return false;
	}

	/**
	 * <code>isSingleStep()</code> return <code>true</code>.
	 *
	 * @return <code>true</code>.
	 */
	@Override
	protected boolean isSingleStep()
	{
		return true;
	}

	/**
	 * @return the VFS path of the restore manager.
	 */
	@Override
	protected String getStatusMessage(boolean isNext, boolean newLine)
	{
		// The status text is the manager's VFS path, and both flags are ignored.
		return manager.getVfsPath();
	}

	@Override
	protected String resolveFileTarget(BackupFileMetadata bf) throws IOException
	{
		// Entries of an allowed byte type return null, so nothing is restored for them. If the
		// backup set does not support OpenDirect link restore, they throw instead.
		if (ByteClassifier.isAllowedByte(bf.getFileSystemObjectType()))
		{
			if (backupSet.isApplicationSupportOpenDirect() && backupSet.isSupportRestoreLink())
			{
				// link restore is supported, the link target is skipped
			}
			else
			{
				throw new RuntimeException("Backup set type " + backupSetType + " have unexpected link file. bf=" + bf);
			}
			String displayMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", ObcRes.resources.getMessage("SKIP_LINK_TARGET_MSG"), bf.getName());
			fileHandler.logMessage(displayMsg);
			return null;
		}
		// Other entries use the inherited target path, which is replaced by the manager's alias
		// path when the alias is non-null.
		String canonicalPath = super.resolveFileTarget(bf);
		String aliasPath = manager.resolveAliasPath(bf, canonicalPath);
		if (aliasPath != null)
		{
			return aliasPath;
		}
		return canonicalPath;
	}

	final boolean isDebug()
	{
		return debugEnabled;
	}

	private void logDebug(String msg)
	{
		// Writes to standard output, not to the job log; the caller in execute checks isDebug
		// first.
		System.out.println("[RestoreOpenDirectCmd] " + msg);
	}

	/**
	 * Mount the OpenDirect VFS.
	 *
	 * @param itr the OpenDirect virtual root nodes.
	 */
	private void mountVirtualFileSystem(List<ActionableVerifier> itr) throws Throwable
	{
		// Returns without mounting when a stop has already been requested.
		if (isStopRequested())
		{
			return;
		}

		String vfsType = "OpenDirect";
		// The VFS name is the product short name in upper case followed by FS.
		String vfsName = commandInfo.getProduct().getShortName().toUpperCase() + "FS";

		// The restore event is given to the node only when the manager is not a virtual-disk
		// manager; otherwise null is passed.
		final MountedFileSystemNode mountedFileSystemNode = new MountedFileSystemNode(vfsType, fileHandler, !(manager instanceof OpenDirectVirtualDiskRestoreManager) ? getRestoreEvent() : null);
		try
		{
			Sleeper sleeper = new Sleeper();
			// Each pass sets the node to MOUNT. When the node has a listener, it is run and polled
			// once a second until it reports MOUNTING or a stop is requested.
			do
			{
				mountedFileSystemNode.updateStatus("MOUNT");

				if (mountedFileSystemNode.hasListener())
				{
					mountedFileSystemNode.run();

					// wait until the node reports it is mounting
					while (true)
					{
						if (isStopRequested())
						{
							return;
						}

						if ("MOUNTING".equals(mountedFileSystemNode.getStatus()))
						{
							break;
						}

						sleeper.sleep(1 * 1000);
					}
				}

				String mountPath = VfsMountHelper.mount(fileHandler, manager, fileHandler, vfsType, vfsName, restoreContext.mountOptions, itr);

				// An empty or null mount path is an error when the node has no listener; with a
				// listener, the loop starts another pass.
				if (mountPath == null || "".equals(mountPath))
				{
					if (!mountedFileSystemNode.hasListener())
					{
						throw new RuntimeException("[RestoreOpenDirectCmd.mountVirtualFileSystem] sMountDrive is not defined.");
					}
					continue;
				}

				VfsMountHelper.attachManager(manager);

				try
				{
					// Waits five seconds after attaching the manager before giving the node the
					// mount path, then blocks in the mounted session until a stop.
					sleeper.sleep(5 * 1000);
					mountedFileSystemNode.mount(mountPath);
					runMountedSession(mountedFileSystemNode);
				}
				finally
				{
					// The handler is detached whether the session ended normally or threw, and the
					// break then ends the retry loop.
					VfsMountHelper.detachHandler(fileHandler);
				}

				break;
			}
			while (true);
		}
		finally
		{
			// The node is terminated on every exit, including the early returns for a stop.
			mountedFileSystemNode.terminate();
		}
	}

	private void runMountedSession(MountedFileSystemNode mountedFileSystemNode) throws Throwable
	{
		Sleeper sleeper = new Sleeper();
		// mounted is set before the session begins, which is what lets updateStopStatus report a
		// user stop as success.
		this.mounted = true;
		this.getRestoreEvent().setMounted(true);
		try
		{
			if (manager instanceof OpenDirectVirtualDiskRestoreManager)
			{
				String msg = ObcRes.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("PREPARING_MOUNT_VIRTUAL_DISK"));
				fileHandler.logMessage(msg);

				// The VM name is the display name of the first selected source whose ext type is
				// Vm, VddkVm or VM_TYPE. It stays null when none matches, and VirtualVmNode then
				// shows ROOT.
				String vmName = null;
				// take the display name of the first selected VM
				for (RestoreFile bf : restoreContext.restoreSet.getSelectedSources())
				{
					String extType = bf.getExtType();

					if (IConstants.Type.Vm.toString().equals(extType) || IConstants.Type.VddkVm.toString().equals(extType))
					{
						vmName = bf.getDisplayName();
						break;
					}
					else if ("VM_TYPE".equals(extType))
					{
						vmName = bf.getDisplayName();
						break;
					}
				}

				// The mount path is passed as the node's id, which VirtualVmNode later uses to ask
				// the manager for disk nodes.
				virtualDiskNode = new VirtualVmNode((OpenDirectVirtualDiskRestoreManager) manager, fileHandler, vmName, mountedFileSystemNode.getMountPath());
				getRestoreEvent().setVirtualNode(virtualDiskNode);

				msg = msg + ObxResources.resources.getMessage("BS_COMPLETE");
				fileHandler.logMessage(msg);
			}

			// Polls once a second until a stop is requested, rethrowing the stored failure if one
			// is set.
			while (!isStopRequested())
			{
				if (failure != null)
				{
					throw failure;
				}
				sleeper.sleep(1 * 1000);
			}
		}
		finally
		{
			this.getRestoreEvent().setMounted(false);
			mountedFileSystemNode.terminate();
			// Teardown cancels each disk first. It then enters nodeLock and diskLock so that
			// running records and copies finish, and only then closes each disk.
			if (virtualDiskNode != null && virtualDiskNode.disks != null)
			{
				for (VDiskNode vd : virtualDiskNode.disks)
				{
					vd.cancel();
				}
			}

			// wait until running node and disk operations are done
			synchronized (nodeLock)
			{
			}
			synchronized (diskLock)
			{
			}
			// The disks are closed only after both locks were free once, so records and copies
			// that were running when teardown began have finished.
			if (virtualDiskNode != null && virtualDiskNode.disks != null)
			{
				for (VDiskNode vd : virtualDiskNode.disks)
				{
					vd.close(true);
				}
			}
		}
	}

	/**
	 * createReport uses this, so OpenDirectReport is the report that turns the OpenDirect stop
	 * codes into messages.
	 */
	protected OpenDirectReport createStopReport()
	{
		return new OpenDirectReport(this, commandInfo);
	}

	@Override
	protected RestoreLogger getFileRestoreHandler()
	{
		return fileHandler;
	}

	/**
	 * The filter is an OpenDirectFileAction, whose isFileAccepted always returns false.
	 */
	protected RestoreFileAction createFileFilter()
	{
		return new OpenDirectFileAction(this, restoreContext);
	}

	@Override
	protected boolean supportsLinkRestore()
	{
		return true;
	}

	@Override
	protected RestoreFilter newFileFilter()
	{
		return createFileFilter();
	}

	@Override
	protected ReportState createReport()
	{
		return createStopReport();
	}
}
