package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.obs.IStatisticMeta;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.RestoreLogger;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VMHostException;
import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.afc.vmware.attrib.HostProfileConfig;
import com.ixdaria.afc.vmware.attrib.VmConfig;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.restore.file.AbstractRestoreDestinationCmd;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.backup.file.BackupPathResolver;
import com.ixdaria.obx.core.restore.file.FileLocation;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RunDirectOption;
import com.ixdaria.obx.core.restore.file.RunDirectRestoreLocation;
import com.ixdaria.obx.core.restore.file.VmHostOptions;
import com.ixdaria.obx.core.restore.file.VmRunDirectOptions;
import com.ixdaria.obx.core.restore.file.ifdv3.FileProcessor;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreCallbackFactory;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSettings;
import com.ixdaria.obx.core.restore.vmware.EntityCollectResult;
import com.ixdaria.obx.core.restore.vmware.FileEntity;
import com.ixdaria.obx.core.restore.vmware.VmEntity;
import com.ixdaria.obx.core.restore.vmware.RunDirectRestoreOptions;
import com.ixdaria.obx.core.restore.vmware.VSphereRestoreUtils;
import com.ixdaria.obx.core.restore.vmware.VmFileGrouping;
import com.ixdaria.obx.core.restore.vmware.VmRestoreCallback;
import com.ixdaria.obx.core.restore.vmware.rundirect.DiskCacheSizes;
import com.ixdaria.obx.core.restore.vmware.rundirect.RunDirectManager;
import com.ixdaria.obx.core.restore.vmware.rundirect.nfs.NfsLogger;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.ui.AdvancedConfirmController;
import com.ixdaria.sharepoint.VmException;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class VMwareRunDirectRestoreCmd<C extends AbstractCommandInfo>
		extends AbstractRestoreDestinationCmd<C, BackupPathResolver>
		implements IConstants, VmRestoreCallback
{
	private final RestoreLogger logger2;

	public VMwareRunDirectRestoreCmd(RestoreSet<C> rs, String name, RestoreLocation loc, LazyFilterSet fs, ProfileOptions options, ModelEventDispatcher eventDispatcher, boolean isScheduledJob, AdvancedConfirmController.OPTION ff, AdvancedConfirmController.OPTION sf, AdvancedConfirmController.OPTION ss)
	{
		super(rs, name, loc, fs, options, eventDispatcher, isScheduledJob, ff, sf, ss);

		// Validates the restore location at construction, so a missing job or a non-run-direct
		// location fails here, before the logger is built.
		checkLicenseBasic();
		logger2 = new RunDirectVMwareSession(this, restoreJob, restoreJob.getOwner().getLocale());
	}

	@Override
	protected Map<String, Object> getStartLogParams() // getStatisticMetaData (in no file) -> the built base's start-log parameters, sent with the job's start entry
	{
		Map<String, Object> values = super.getStartLogParams();
		// Flags this job's statistics as a run-direct restore on top of the inherited metadata.
		values.put(IStatisticMeta.MetaData.RunDirect.getHeader(), true);
		return values;
	}

	/**
	 * Re-reads and re-casts the location on each call instead of caching it; throws when
	 * restoreJob is null.
	 */
	protected RunDirectRestoreLocation checkLicenseBasic()
	{
		return castVMwareLocation(restoreJob != null ? restoreJob.getRestoreLocation() : null);
	}

	protected static RunDirectRestoreLocation castVMwareLocation(RestoreLocation rl)
	{
		// A null location also fails this check, so null is reported as the wrong location type.
		if (!(rl instanceof RunDirectRestoreLocation))
			throw new RuntimeException("[RestoreVMwareRunDirectCmd.getVMwareRestoreLocation] RestoreLocation.VMwareRunDirect is required.");
		return (RunDirectRestoreLocation) rl;
	}

	/**
	 * Returns the alternate host options, or null when restoring to the original location. An
	 * alternate location whose info is not VmHostOptions throws.
	 */
	private VmHostOptions savePreviousStatus() throws Exception
	{
		RunDirectRestoreLocation rdrl = checkLicenseBasic();
		if (rdrl.isAlternate()) {
			AlternateInfo ai = rdrl.getAlternateInfo();
			if (ai instanceof VmHostOptions)
				return (VmHostOptions) ai;
			else
				throw new Exception("RestoreLocation.VMwareRunDirect.AlternateOption is required");
		}
		return null;
	}

	/**
	 * Alternate host options take precedence; otherwise the backup set's own host info is used.
	 * Returns null when neither exists.
	 */
	protected VMHost writeStartReport() throws Exception
	{
		VmHostOptions options = savePreviousStatus();
		if (options != null) {
			return createVMHost(options.getHost(), options.getPort(), options.getSshPort(),
					options.getUser(), options.getPassword(), options.getVersion(), logger2);
		} else {
			RestoreSourceSettings rfo = new RestoreSourceSettings(restoreJob.getBackupSet(), null);
			// HostConnectionInfo / getHostInfo / getVersion (in no file) -> the built RestoreSourceSettings'
			// VMware FileLocation (host, port, SSH port, user, password slots) and getApplicationVersion
			FileLocation hostInfo = rfo.getVmwareSettings();
			if (hostInfo == null)
				return null;
			return createVMHost(hostInfo.getRootPath(),
					hostInfo.getFileName(), hostInfo.getFileType(),
					hostInfo.getHostName(), hostInfo.getDomain(),
					rfo.getApplicationVersion(), logger2);
		}
	}

	protected VMHost createVMHost(String host, String port, String sshPort, String user, String pass, String version, RestoreLogger l)
			throws VMHostException, VmException, com.ixdaria.afc.vmware.UnsupportedVersionException // VmException, UnsupportedVersionException: the built VMHost.create declares them
	{
		// VMHost.create takes user and password before the ports, unlike this method's parameter
		// order.
		return VMHost.create(host, user, pass, port, sshPort, VMHost.Type.getInstance(version), l);
	}

	protected String getPermissionDebugDir()
	{
		return getDebugDir().getAbsolutePath(); // restoreJob.jobDirs.getStatDir (in no file) -> the built base's getDebugDir (as RestoreSubCmd's getTempDir)
	}

	@Override
	protected FileRestorer createFileRestorer(DownloadFileSet fileSet, File destPath, String destSubPath, BlockDB blockDb, BlockDB chunkDb)
	{
		return new DownloadTask(restoreJob, fileSet, destPath, destSubPath, blockDb, chunkDb);
	}

	@Override
	protected void restoreJobList(RestoreJobListUtil restoreJobListUtil) throws Exception
	{
		VMHost host = writeStartReport();
		// A null host from writeStartReport also fails this check and gets the same error.
		if (!(host instanceof VMHostVCenter vCenter))
			throw new RuntimeException("[RestoreVMwareRunDirectCmd.restoreFiles] VMHostVCenter is required for VMware.");

		// getDescription (in no file) -> the host's product, version and address from the built VMHost getters
		logger2.logInfo((Object) (vCenter.getHostType().getProductName() + " " + vCenter.getVersion() + " (" + vCenter.getHost() + ")")); // logObject (in no file) -> the built afc.vmware.RestoreLogger.logInfo(Object)

		// Overwrite stays off only for this restore. The finally block turns it back on and cleans
		// up vCenter even when the restore throws.
		// overwriteExisting (007 base field) -> the built context's "overwrite" option (RestoreDestinationCmd sets it so)
		restoreJob.setOption("overwrite", AdvancedConfirmController.OPTION.NO);
		try {
			doRestore(vCenter, restoreJobListUtil, true, false);
		} finally {
			restoreJob.setOption("overwrite", AdvancedConfirmController.OPTION.YES);
			vCenter.cleanup();
		}
	}

	protected void doRestore(VMHostVCenter vCenter, RestoreJobListUtil restoreJobListUtil, boolean skip, boolean ignoreUuid) throws Exception
	{
		RunDirectRestoreLocation rdrl = checkLicenseBasic();

		boolean deleteDebug = true; // the debug directory is always removed when done
		String debugDirPath = getPermissionDebugDir();

		RunDirectManager df = rdrl.getVmConfig();
		// Records whether the location supplied the manager. Only a manager created here is fully
		// released in the finally block.
		boolean inUse = df != null;
		try {
			final String user = vCenter.getUsername(); // getUser -> the built VMHost.getUsername (the login user)
			// Permission listing is only logged for diagnosis. Any failure, including an empty
			// list, is logged and the restore carries on.
			try {
				List<String> lsPrv = vCenter.listVmFiles(user);
				if (lsPrv != null && lsPrv.size() > 0) {
					for (String fsPrv : lsPrv) {
						logger2.log(fsPrv);
					}
				} else {
					String msg = "No user permission found for user \"" + user + "\"";
					logger2.log(msg);
				}
			} catch (Throwable t) {
				String msg = "Fail to get permission of user \"" + user + "\" (" + t.getMessage() + ")";
				logger2.log(msg);
			}

			EntityCollectResult r = VSphereRestoreUtils.collectEntities(vCenter, restoreJobListUtil);
			List<VmEntity> entities = r.getEntities(); // the built collector's VmEntity list, what restoreEntities takes

			// The manager is created only after entity collection succeeds. If collection throws
			// first, df stays null and the finally block skips unmounting.
			if (df == null)
				df = new RunDirectManager(new NfsLogger() { // getRestoreQueue (in no file) -> the built FileRestoreSession's logging (it has the NfsLogger members, implementing NfsContext)
					private final FileRestoreSession session = getFileSession();
					public boolean isDebugEnabled() { return session.isDebugEnabled2(); }
					public void logError(String message, Throwable error) { session.logError(message, error); }
					public void logInfo(String message) { session.logInfo(message); }
					public void logException(String message, Throwable error) { session.logException(message, error); }
				});

			RunDirectOption options = rdrl.getRunDirectOptions(); // the built location answers the RunDirectOption base; the VmRunDirectOptions check below stays
			// A missing options object and a wrong options type are reported with separate
			// messages.
			if (options == null)
				throw new RuntimeException("[RestoreVMwareRunDirectCmd.doRestore] RunDirectOptions is not defined.");
			if (!(options instanceof VmRunDirectOptions))
				throw new RuntimeException("[RestoreVMwareRunDirectCmd.doRestore] RestoreLocation.VMwareRunDirect.Options is required.");
			RunDirectRestoreOptions vmOptions = new RunDirectRestoreOptions(df,
					// getCacheSize -> the largest file met (the cache must hold the largest disk image); getDiskSize (collected in no
					// file) -> 0, which DiskCacheSizes raises to its 512-byte guest block floor; the volume from the total size
					new DiskCacheSizes(r.getMaxFileSize(), 0L, r.getTotalSize()),
					((VmRunDirectOptions) options).isMigrate(),
					((VmRunDirectOptions) options).isPowerOn(),
					((VmRunDirectOptions) options).isVMotion(),
					rdrl.getTargetName(), rdrl.getTargetPath(),
					profileOptions.getAdvancedConfirmController()); // jobContext (in no file) -> the confirm controller the built RestoreDestinationCmd gives its RestoreContext

			try {
				df.start();
			} catch (Exception e) { // IOException -> Exception: RunDirectManager.start declares none, its NFS start fails unchecked
				String msg = com.ixdaria.obx.core.Messages.resource.getMessage("NFS_SERVER_FAIL_TO_START", restoreJob.getOwner().getLocale());
				throw new Exception(msg, e);
			}

			VmHostOptions alternate = savePreviousStatus();
			// Checked after the manager has started, so a missing VM location still goes through
			// the unmount in finally.
			if (alternate != null && alternate.getVmLocation() == null)
				throw new Exception("Alternate restore VM location is not defined");

			VSphereRestoreUtils.restoreEntities(
					getFileSession(), // getRestoreQueue (in no file) -> the built base's FileRestoreSession, what restoreEntities takes
					this /* VmRestoreCallback */, vCenter, /* VMHostVCenter */
					entities,
					restoreJob.restoreSet.getCore().getLogDir().getAbsolutePath() /* restoreConfig (in no built context) -> the job's log folder, what the 008 twin passes in this slot (its restoreContext.logDirPath), as CloudFileRestoreJob reaches it */, getDebugDir().getAbsolutePath() /* jobDirs.getTempDir (in no file) -> built getDebugDir, as RestoreSubCmd */, debugDirPath,
					alternate != null ? alternate.getVmLocation() : null,
					skip, ignoreUuid,
					vmOptions,
					restoreJob.getOwner().getLocale()
			);
		} catch (Throwable ex) {
			// The stack trace is printed only when vCenter logging is on; the original throwable
			// is always rethrown.
			if (vCenter.isLogEnabled())
				ex.printStackTrace();
			throw ex;
		} finally {
			if (deleteDebug)
				com.ixdaria.afc.util.FileUtil.deleteTree(new File(debugDirPath)); // cleanDirectory (in no file) -> the built FileUtil.deleteTree (removes the debug directory)

			if (df != null) {
				try {
					// The inner finally makes unmountAll run even when unmounting this vCenter's
					// datastore throws.
					df.unmountDatastore(df.getEntry(vCenter), restoreJob.getOwner().getLocale());
				} finally {
					// release the manager only when it was created here
					if (!inUse)
						df.unmountAll();
				}
			}
		}
	}

	//****************************************************************************************
	// *** VmRestoreCallback Implementation ***
	//****************************************************************************************

	@Override
	public boolean isRunning()
	{
		// This command reports no running state and starts no worker thread; startWorker returns
		// null and stopWorker does nothing.
		return false;
	}

	@Override
	public Thread startWorker(String path, String name)
	{
		return null;
	}

	@Override
	public void stopWorker(Thread thd)
	{
	}

	@Override
	public void restoreVmDisks(final VMHostVCenter vCenter, VmConfig config, String vmUUID, String vmPath,
	                           VmFileGrouping fileGrouping, List<String> vm_descriptorFileNames, List<String> vm_flatFileNames, String vmConfigFolderPath,
	                           boolean powerOn, boolean keepUuid, boolean skip, boolean vmotion)
			throws Exception
	{
		// Restoring VM disks to a host is not available through this command; every call throws.
		throw new Exception("'restoreVmToHost' operation not support");
	}

	@Override
	public void restoreVmFiles(VMHostVCenter vCenter, HostProfileConfig hostProfileConfig, List<FileEntity> fileEntities, String rootPath)
			throws Exception
	{
		// File-level restore through this callback is also rejected on every call.
		throw new Exception("'loadHostProfileContent' operation not support");
	}

	// createMessageHandler / RestoreMessageHandler (in no file) -> the built base's logger factory createLogger
	// (RestoreProgressMessageHandler is a built RestoreLogger over the restore context)
	@Override
	protected com.ixdaria.obx.core.restore.file.RestoreLogger createLogger()
	{
		return new RestoreProgressMessageHandler(this, restoreJob);
	}

	@Override
	protected com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileHandler createCallback() // createRestoreHandler (007 base) = the built RestoreDestinationCmd's handler factory createCallback
	{
		return new RunDirectFileSelectionFilter(this, restoreJob);
	}

	// no @Override: the built base keeps its settings private (another RestoreSettings type); the location's
	// settings are RunDirectRestoreLocation's RestoreSettings (getDiskConfig), else the plain ifdv3 defaults
	protected RestoreSettings getRestoreSettings()
	{
		// Settings and the file processor supplied by the location override the inherited defaults
		// when non-null.
		RestoreSettings settings = checkLicenseBasic().getDiskConfig();
		if (settings != null)
			return settings;
		return new RestoreSettings();
	}

	// createFileProcessor(settings) (007 base) -> the built base's file processor factory createRowSizeCalculator;
	// the location's processor is RunDirectRestoreLocation's FileProcessor (getNetworkConfig)
	@Override
	protected FileProcessor createRowSizeCalculator(RestoreCallbackFactory callbackFactory)
	{
		FileProcessor fp = checkLicenseBasic().getNetworkConfig();
		if (fp != null)
			return fp;
		return super.createRowSizeCalculator(callbackFactory);
	}

	// isNonSyncMode (007 base) -> the built base's isUsingPersistentTable: the flag CacheControl takes negated, as
	// FullManualOp took !isNonSyncMode (the same mapping as RestoreSubCmd)
	@Override
	protected boolean isUsingPersistentTable()
	{
		// This command always runs in non-sync mode.
		return true;
	}
}
