/*
 * Runs a VMware run direct restore: it connects to a VMware ServiceClient, starts an NFS server
 * and has VMwareRestoreUtil restore the job's virtual machines through it. The constructor demands
 * a VMwareRunDirectLocation, and that location supplies the NFS server, run direct options,
 * power-on and migrate choices, an optional alternate host and optional callbacks. restoreFiles
 * gets the host, marks the command busy and calls doRestore. doRestore logs the user's
 * permissions, builds the restore job, starts the NFS server and launches the run direct restore,
 * then always deletes the workspace and unmounts. Thread creation and the per-VM restore hooks of
 * VMwareRestoreHandler are switched off or refused, and the file handler and logger are run direct
 * subclasses.
 */
package com.ixdaria.obcs;

import com.ixdaria.afc.cloud.obs.IStatisticMeta;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.vmware.DebugLogger;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.ServiceClient;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VMOperationException;
import com.ixdaria.afc.vmware.attrib.HostProfile;
import com.ixdaria.afc.vmware.attrib.VirtualMachineConfig;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.restore.file.FileRestoreCmd;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileLocation;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLogger;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings;
import com.ixdaria.obx.core.restore.file.RunDirectOptions;
import com.ixdaria.obx.core.restore.file.VMwareRunDirectAlternateOption;
import com.ixdaria.obx.core.restore.file.VMwareRunDirectLocation;
import com.ixdaria.obx.core.restore.file.VMwareRunDirectOptions;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreCallback;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreCallbackFactory;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileHandler;
import com.ixdaria.obx.core.restore.vmware.HostProfileEntry;
import com.ixdaria.obx.core.restore.vmware.RunDirectRestoreParams;
import com.ixdaria.obx.core.restore.vmware.VMRestoreJob;
import com.ixdaria.obx.core.restore.vmware.VMRestoreListener;
import com.ixdaria.obx.core.restore.vmware.VMwareRestoreHandler;
import com.ixdaria.obx.core.restore.vmware.VMwareRestoreUtil;
import com.ixdaria.obx.core.restore.vmware.rundirect.NfsServer;
import com.ixdaria.obx.core.restore.vmware.rundirect.RunDirectTarget;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class RestoreVMwareRunDirectCmd extends FileRestoreCmd implements IConstants, VMwareRestoreHandler {
	/**
	 * Debug logger bound to this command so its stop check follows the command; it is attached to
	 * the client's service instance before each restore.
	 */
	private final DebugLogger debugLogger;

	public RestoreVMwareRunDirectCmd(RestoreSet restoreSet, String restoreTo, RestoreLocation location,
			CloudFileFilterHolder filterHolder, ProfileOptions profileOptions, ReportLogger reportLogger,
			boolean enabled, AdvancedConfirmController.OPTION option, AdvancedConfirmController.OPTION option1,
			AdvancedConfirmController.OPTION option2) {
		super(restoreSet, restoreTo, location, filterHolder, profileOptions, reportLogger, enabled, option, option1,
				option2);
		// fails early when the restore location is not a run direct location
		this.getRunDirectLocation();
		// Built from the restore context and settings that the superclass constructor prepared, so
		// it has to follow the super call.
		this.debugLogger = new RunDirectDebugLogger(this, this.restoreContext, this.settings.getLocale());
	}

	@Override
	protected Map<String, Object> getStatisticMeta() {
		// Takes the base statistics map and adds the run direct header with the value true, so the
		// statistics mark this restore as run direct.
		Map meta = super.getStatisticMeta();
		meta.put(IStatisticMeta.MetaData.RunDirect.getHeader(), true);
		return meta;
	}

	protected VMwareRunDirectLocation getRunDirectLocation() {
		// A null restore context is passed on as a null location, which toRunDirectLocation
		// rejects with a RuntimeException rather than a NullPointerException.
		return toRunDirectLocation(this.restoreContext != null ? this.restoreContext.getRestoreLocation() : null);
	}

	/**
	 * Casts the location, throwing a RuntimeException for null or for any other RestoreLocation
	 * type; every accessor of the run direct location goes through here.
	 */
	protected static VMwareRunDirectLocation toRunDirectLocation(RestoreLocation location) {
		if (!(location instanceof VMwareRunDirectLocation)) {
			throw new RuntimeException(
					"[RestoreVMwareRunDirectCmd.getVMwareRestoreLocation] RestoreLocation.VMwareRunDirect is required.");
		} else {
			return (VMwareRunDirectLocation) location;
		}
	}

	/**
	 * Returns null when the location restores to the original host; for an alternate location the
	 * AlternateInfo must be a VMwareRunDirectAlternateOption, otherwise a checked Exception is
	 * thrown.
	 */
	private VMwareRunDirectAlternateOption getAlternateOption() throws Exception {
		VMwareRunDirectLocation location = this.getRunDirectLocation();
		if (location.isAlternate()) {
			AlternateInfo alternateInfo = location.getAlternateInfo();
			if (!(alternateInfo instanceof VMwareRunDirectAlternateOption)) {
				throw new Exception("RestoreLocation.VMwareRunDirect.AlternateOption is required");
			} else {
				return (VMwareRunDirectAlternateOption) alternateInfo;
			}
		} else {
			return null;
		}
	}

	/**
	 * Chooses the target host: with an alternate option, a host is created from its connection
	 * details; otherwise the VMware settings recorded in the backup source are used, and null
	 * comes back when the source has none.
	 */
	protected VMHost getVMHost() throws Exception {
		VMwareRunDirectAlternateOption alternateOption = this.getAlternateOption();
		if (alternateOption != null) {
			return this.createVMHost(alternateOption.getHost(), alternateOption.getPort(),
					alternateOption.getUsername(), alternateOption.getPassword(), alternateOption.getSslPort(),
					alternateOption.getHostType(), this.debugLogger);
		} else {
			RestoreSourceSettings sourceSettings = new RestoreSourceSettings(this.restoreContext.getSourceInfo(),
					null);
			FileLocation vmwareSettings = sourceSettings.getVmwareSettings();
			return vmwareSettings == null ? null
					: this.createVMHost(vmwareSettings.getRootPath(), vmwareSettings.getFileName(),
							vmwareSettings.getFileType(), vmwareSettings.getHostName(), vmwareSettings.getDomain(),
							sourceSettings.getApplicationVersion(), this.debugLogger);
		}
	}

	protected VMHost createVMHost(String host, String port, String username, String password, String sslPort,
			String hostType, DebugLogger logger) throws VMOperationException {
		// VMHost.create expects username and password before the ports, so the arguments are
		// reordered here, and the host type string is turned into a VMHost.Type.
		return VMHost.create(host, username, password, port, sslPort, VMHost.Type.getInstance(hostType), logger);
	}

	protected String getWorkspacePath() {
		// Absolute path of the workspace's working directory; doRestore deletes this directory
		// when it finishes.
		return this.restoreContext.workspace.getWorkingDir().getAbsolutePath();
	}

	@Override
	protected FileRestorer createFileRestorer(DownloadFileSet fileSet, File file, String path, BlockDB blockDb,
			BlockDB tempBlockDb) {
		return new FileRestorer(this.restoreContext, fileSet, file, path, blockDb, tempBlockDb);
	}

	@Override
	protected void restoreFiles(RestoreJobListUtil jobListUtil) throws Exception {
		// A null host, from a source without VMware settings, also fails the instanceof check and
		// ends in the RuntimeException.
		VMHost host = this.getVMHost();
		if (!(host instanceof ServiceClient)) {
			throw new RuntimeException(
					"[RestoreVMwareRunDirectCmd.restoreFiles] VMHostVCenter is required for VMware.");
		} else {
			ServiceClient client = (ServiceClient) host;
			this.debugLogger.attach((Object) client.getServiceInstance());
			// idle stays false only while doRestore runs; the finally block resets it and
			// disconnects the client even when the restore throws.
			this.idle = false;

			try {
				// restoreFiles always restores with powerOn true and migrate false.
				this.doRestore(client, jobListUtil, true, false);
			} finally {
				this.idle = true;
				client.disconnect();
			}

		}
	}

	/**
	 * Order matters: the restore job and NFS server must exist before the parameters are built,
	 * and the server must start before restoreRunDirect. The finally block undoes the work whether
	 * or not the restore succeeded.
	 */
	protected void doRestore(ServiceClient client, RestoreJobListUtil jobListUtil, boolean powerOn, boolean migrate)
			throws Exception {
		VMwareRunDirectLocation location = this.getRunDirectLocation();
		boolean cleanUpWorkspace = true;
		String workspacePath = this.getWorkspacePath();
		NfsServer configuredServer = location.getNfsServer();
		// configuredServer keeps the server the location supplied, while nfsServer may be replaced
		// by one built here; the null check in the finally block uses this to decide whether to
		// stop it.
		NfsServer nfsServer = configuredServer;

		try {
			try {
				String userName = client.getUserName();

				// The permission lookup only feeds the debug log: any Throwable is logged with its
				// message and the restore continues.
				try {
					List permissions = client.getUserPermissions(userName);
					if (permissions != null && permissions.size() > 0) {
						for (String permission : (List<String>) permissions) {
							this.debugLogger.log(permission);
						}
					} else {
						this.debugLogger.log("No user permission found for user \"" + userName + "\"");
					}
				} catch (Throwable e) {
					this.debugLogger
							.log("Fail to get permission of user \"" + userName + "\" (" + e.getMessage() + ")");
				}

				VMRestoreJob restoreJob = VMwareRestoreUtil.createRestoreJob(client, jobListUtil);
				List vmList = restoreJob.getVMList();
				// With no server in the location, one is built from the restore info; the finally
				// block stops this one but leaves a configured server running.
				if (nfsServer == null) {
					nfsServer = new NfsServer(this.getRestoreInfo());
				}

				RunDirectOptions runDirectOptions = location.getRunDirectOptions();
				// A missing options object and a non-VMware one both abort before the NFS server
				// starts, though the finally block still tries to unmount.
				if (runDirectOptions == null) {
					throw new RuntimeException(
							"[RestoreVMwareRunDirectCmd.doRestore] RunDirectOptions is not defined.");
				} else if (!(runDirectOptions instanceof VMwareRunDirectOptions)) {
					throw new RuntimeException(
							"[RestoreVMwareRunDirectCmd.doRestore] RestoreLocation.VMwareRunDirect.Options is required.");
				} else {
					VMwareRunDirectOptions options = (VMwareRunDirectOptions) runDirectOptions;
					// The target host, datacenter and resource pool come from the restore job, the
					// VM name, storage and network from the options, and the power-on and migrate
					// choices from the location.
					RunDirectRestoreParams params = new RunDirectRestoreParams(nfsServer,
							new RunDirectTarget(restoreJob.getHostName(), restoreJob.getDatacenter(),
									restoreJob.getResourcePool()),
							options.getVMName(), options.getStorage(), options.getNetworkOption(),
							location.getPowerOnOption(), location.getMigrateOption(), this.restoreContext.profile);

					try {
						// keeps the IOException handler below reachable
						if (false) {
							throw (IOException) null;
						}
						nfsServer.start();
					} catch (IOException e) {
						// An IOException from start is rethrown as an Exception carrying the
						// localized NFS_SERVER_FAIL_TO_START message, with the original as its
						// cause.
						String message = ObxResources.resources.getMessage("NFS_SERVER_FAIL_TO_START",
								this.settings.getLocale());
						throw new Exception(message, e);
					}

					VMwareRunDirectAlternateOption alternateOption = this.getAlternateOption();
					// An alternate restore must name a VM location; an original-location restore
					// passes null as the VM location to restoreRunDirect.
					if (alternateOption != null && alternateOption.getVMLocation() == null) {
						throw new Exception("Alternate restore VM location is not defined");
					} else {
						VMwareRestoreUtil.restoreRunDirect(this.getRestoreInfo(), this, client, vmList,
								this.restoreContext.restoreSet,
								this.restoreContext.workspace.getCacheDir().getAbsolutePath(), workspacePath,
								alternateOption != null ? alternateOption.getVMLocation() : null, powerOn, migrate,
								params, this.settings.getLocale());
					}
				}
			} catch (Throwable e) {
				// Prints the stack trace only when the client is in debug mode, then rethrows the
				// Throwable unchanged.
				if (client.isDebug()) {
					e.printStackTrace();
				}

				throw e;
			}
		} finally {
			if (cleanUpWorkspace) {
				// Deletes the working directory on success and failure alike, since
				// cleanUpWorkspace is always true.
				cleanUp(new File(workspacePath));
			}

			if (nfsServer != null) {
				try {
					// Unmounts whatever mounts the server reports for this client; the stop below
					// runs even if unmounting throws.
					nfsServer.unmount(nfsServer.getMounts(client), this.settings.getLocale());
				} finally {
					// only a server started here is stopped here
					if (configuredServer == null) {
						nfsServer.stop();
					}

				}
			}

		}

	}

	@Override
	public boolean isThreadEnabled() {
		return false;
	}

	@Override
	public Thread newThread(String name, String group) {
		return null;
	}

	@Override
	public void releaseThread(Thread thread) {
	}

	@Override
	public void restoreVmToHost(ServiceClient client, VirtualMachineConfig vmConfig, String vmName, String hostName,
			VMRestoreListener listener, List<String> diskPaths, List<String> networks, String folder,
			boolean powerOn, boolean overwrite, boolean thinProvision, boolean keepUuid) throws Exception {
		// This command has no per-VM restore to a host; every call throws.
		throw new Exception("'restoreVmToHost' operation not support");
	}

	@Override
	public void loadHostProfileContent(ServiceClient client, HostProfile hostProfile, List<HostProfileEntry> entries,
			String path) throws Exception {
		// Loading host profile content is refused the same way, with a checked Exception on every
		// call.
		throw new Exception("'loadHostProfileContent' operation not support");
	}

	@Override
	protected RestoreLogger createRestoreLogger() {
		// Uses a logger that gives loading and merge events their own localized messages.
		return new RunDirectRestoreLogger(this, this.restoreContext);
	}

	@Override
	protected RestoreFileHandler createRestoreFileHandler() {
		// The run direct handler accepts whole selections and no single files.
		return new RunDirectRestoreFileHandler(this, this.restoreContext);
	}

	@Override
	protected RestoreCallbackFactory getRestoreCallbackFactory() {
		// A callback factory carried on the location takes precedence; otherwise the superclass
		// default is used.
		RestoreCallbackFactory callbackFactory = this.getRunDirectLocation().getCallbackFactory();
		return callbackFactory != null ? callbackFactory : super.getRestoreCallbackFactory();
	}

	@Override
	protected RestoreCallback createRestoreCallback(RestoreCallbackFactory callbackFactory) {
		// Likewise, a callback set on the location wins over one built by the superclass from the
		// factory.
		RestoreCallback callback = this.getRunDirectLocation().getRestoreCallback();
		return callback != null ? callback : super.createRestoreCallback(callbackFactory);
	}

	@Override
	protected boolean isRunDirect() {
		// Returns true, so callers of isRunDirect treat this command as a run direct restore.
		return true;
	}
}
