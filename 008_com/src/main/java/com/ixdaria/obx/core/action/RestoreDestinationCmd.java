/*
 * Runs a restore of a backup set destination as an abstract job command. The constructor builds a
 * RestoreContext from the restore set and profile, opens logging and reporting, and creates an IPC
 * session without starting it. run() drives executeRestore, which validates the job, starts the
 * IPC session, normalizes paths and hands off to the subclass's runRestoreJob. Subclasses feed
 * backup files into processRestoreFiles, which turns each one into a directory or file task
 * through createDownloadFile and queues it on a lazily built FileRestorer. Directories go into a
 * temporary table and are queued a second time after files are finished and extra files are
 * deleted. Nested finally blocks always put back the restore set's original selections and close
 * the temp database and the restorer.
 */
package com.ixdaria.obx.core.action;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.PathEntry;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudAccessException;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.db.tmp.TableIterator;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TempDatabases;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.io.TempFileRegistry;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExMessageExpt;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.ChildFileIterator;
import com.ixdaria.cloudbacko.BackupSetIpcProcess;
import com.ixdaria.cloudbacko.BooleanText;
import com.ixdaria.cloudbacko.CdpUtil;
import com.ixdaria.cloudbacko.DateUtil;
import com.ixdaria.cloudbacko.DisplayNameUtil;
import com.ixdaria.cloudbacko.ErrorUtil;
import com.ixdaria.cloudbacko.LogSource;
import com.ixdaria.cloudbacko.ProgressListener;
import com.ixdaria.cloudbacko.ReportFormat;
import com.ixdaria.cloudbacko.ReportManager;
import com.ixdaria.cloudbacko.RestoreLog;
import com.ixdaria.cloudbacko.StatusDetail;
import com.ixdaria.obx.core.CoreDebug;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.MainController;
import com.ixdaria.obx.core.backup.office365.Office365PathUtil;
import com.ixdaria.obx.core.profile.Office365ProfileUtil;
import com.ixdaria.obx.core.profile.ProfileRestoreSet;
import com.ixdaria.obx.core.profile.RestoreFilter;
import com.ixdaria.obx.core.profile.RestoreProfile;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.BackupFileSource;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.RestoreTable;
import com.ixdaria.obx.core.restore.file.ArchiveTarget;
import com.ixdaria.obx.core.restore.file.DownloadFile;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadFileSetFactory;
import com.ixdaria.obx.core.restore.file.ExternalTarget;
import com.ixdaria.obx.core.restore.file.FileRestoreHandler;
import com.ixdaria.obx.core.restore.file.FileRestoreSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreFileFilter;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager;
import com.ixdaria.obx.core.restore.file.ifdv3.DefaultIfdvReader;
import com.ixdaria.obx.core.restore.file.ifdv3.DeltaHandler;
import com.ixdaria.obx.core.restore.file.ifdv3.DirectoryRestoreTask;
import com.ixdaria.obx.core.restore.file.ifdv3.FileRestoreTask;
import com.ixdaria.obx.core.restore.file.ifdv3.IfdvContext;
import com.ixdaria.obx.core.restore.file.ifdv3.IfdvReader;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.rpt.ReportOptions;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public abstract class RestoreDestinationCmd extends JobCmd implements FileRestoreHandler
{
	private static final String backupSetIpcPath = "ipc" + File.separator + "BackupSet";
	/**
	 * Shared context for the whole job: restore set, listener, statistics, options and root
	 * source. Every other step reads it, so the constructor must assign it before anything else
	 * touches it.
	 */
	public RestoreContext restoreJob;
	protected LogSource logger;
	protected RestoreProfile profileConfig;
	/**
	 * After every call to createDownloadFile, its finally block deletes the table of each value in
	 * this map, whether or not the call succeeded.
	 */
	private HashMap<String, BlockDB> blockDbs = new HashMap<String, BlockDB>(4096);
	private String currentPath = "";
	private HashMap<String, String> pathMap = new HashMap<String, String>();
	protected BackupSetIpcProcess ipcSession = null;
	protected String backupSetType;
	/**
	 * Path prefixes whose download failed with a known mail error. isSkippedPath matches them with
	 * startsWith, so every path below a skipped path is also skipped.
	 */
	private ArrayList<String> skippedPaths = new ArrayList<String>();
	private volatile int runningCount = 0;
	protected ReportManager reportManager;
	/**
	 * Filled by loadPreviousRestoreStatus during construction and read by
	 * resetPreviousRestoreStatus in prepareJob. It stays null if loading fails, and the reset is
	 * then skipped.
	 */
	private String statisticsId;
	private ArrayList<String> previousRestoreJobs;
	/**
	 * Inserted only into the system log message written when a restore ends with errors. It starts
	 * empty.
	 */
	protected String errorSummary = "";
	protected File tempDir = null;
	protected File targetDir = null;
	private ArrayList<String> restoredPaths = new ArrayList<String>();
	public volatile boolean active = true;
	/**
	 * Copies of the restore set's selected and deselected lists, taken at construction. The
	 * outermost finally of executeRestore writes them back, so selection changes made during a run
	 * are undone on the restore set.
	 */
	private ArrayList<RestoreFile> selectedSources = null;
	private ArrayList<RestoreFile> deselectedSources = null;
	/**
	 * Starts as neither runnable nor blocked. executeRestore replaces it with the result of
	 * prepareJob.
	 */
	protected JobPrepareResult jobStatus = new JobPrepareResult(false, false, null);
	
	/**
	 * Records the restore through the manager from getObsManager, keyed by backup set ID, restore
	 * ID and product code. Any Throwable, including errors, is caught and only logged, so a failed
	 * record never stops the restore.
	 */
	protected void sendObsRecord(String manifestFile, String originalSource)
	{
		try
		{
			mainController.getObsManager()
			  .recordRestore(restoreJob.restoreSet.getBackupSetID(), originalSource, restoreJob.restoreSet.getRestoreID(),
			      mainController.getProductConstant().getCode(), manifestFile);
		}
		catch (Throwable e)
		{
			// To ignore Obs record exception
			logger.error(e.getMessage());
		}
	}

	/**
	 * Same as the full constructor, but passes a null progress manager.
	 */
	public RestoreDestinationCmd(RestoreSet restoreSet, String restoreId, RestoreLocation restoreLocation, RestoreFilter restoreFilter, RestoreProfile profile,
			ProgressListener listener, boolean skipFaultKey, AdvancedConfirmController.OPTION overwriteOption, AdvancedConfirmController.OPTION isSyncDeleteSelectedOption, AdvancedConfirmController.OPTION isSyncDeleteNotSelectedOption) throws Exception
	{
		this(restoreSet, restoreId, restoreLocation, restoreFilter, profile, listener, skipFaultKey, overwriteOption, isSyncDeleteSelectedOption, isSyncDeleteNotSelectedOption, null);
	}

	/**
	 * The order of steps matters. restoreJob is assigned first because initJobListUtil,
	 * initReporting and initIpcSession all read it. getActionName and getOperationName are virtual
	 * calls made here, so an override runs before the subclass's own fields are initialized and
	 * must not depend on them.
	 */
	public RestoreDestinationCmd(RestoreSet restoreSet, String restoreId, RestoreLocation restoreLocation, RestoreFilter restoreFilter, RestoreProfile profile,
			ProgressListener listener, boolean skipFaultKey, AdvancedConfirmController.OPTION overwriteOption, AdvancedConfirmController.OPTION isSyncDeleteSelectedOption, AdvancedConfirmController.OPTION isSyncDeleteNotSelectedOption, RestoreProgressManager progressManager) throws Exception
	{
		super(restoreSet.getCommandInfo());
		
		this.profileConfig = profile;

		restoreJob =
				new RestoreContext(restoreSet, restoreId, restoreLocation, restoreSet.isRestorePermission(), profile.getFileOption(),
						profile.getFolderOption(), profile.getTimeOption(), profile.getOwnerOption(), profile.getAttributeOption(), listener, jobContext, profile.getThreadOption(), getActionName(), getOperationName(),
						progressManager, true);

		// Copied before any step of a run can change the restore set's lists, so executeRestore
		// can restore them afterwards.
		selectedSources = new ArrayList<RestoreFile>(restoreJob.restoreSet.getSelectedSrc());
		deselectedSources = new ArrayList<RestoreFile>(restoreJob.restoreSet.getDeselectedSrc());
			
		restoreJob.followLink = profile.isFollowLink();
		restoreJob.marshalTargetPath = profile.isMarshalTargetPath();
		restoreJob.deleteForSync = profile.isDeleteForSync();	
		restoreJob.skipFaultKey = skipFaultKey;
		restoreJob.setOption("overwrite", overwriteOption);
		restoreJob.setOption("syncDeleteSelected", isSyncDeleteSelectedOption);
		restoreJob.setOption("syncDeleteNotSelected", isSyncDeleteNotSelectedOption);
		restoreJob.setOption("ignoreFileDataCorruption", overwriteOption);  // reuses the overwrite option
		
		restoreJob.restoreFilter = restoreFilter;
		restoreJob.verifyDeltaFileChecksum = profile.isVerifyDeltaFileChecksum();
		restoreJob.ignoreSegmentInfoCorruptedData = BackupSet.isSupportIgnoreCorruptedData(restoreJob.restoreSet.getType(), "");
		// Opens the temp database under the restore temp working directory and builds the job list
		// utility on it. This needs restoreJob already set.
		initJobListUtil();

		this.jobContext.stopMessageKey = "RESTORE_STOP_SUCCESS";
		
		// Creates and opens the logger, loads previous restore status and reports the start. It
		// must come after restoreJob exists, because the logger uses its log directory and job ID.
		initReporting();
		// Must be assigned before initIpcSession, which builds the IPC key from this type.
		backupSetType = restoreJob.restoreSet.getType();
		
		// Only creates the session. It is started in executeRestore, and only after prepareJob
		// finds the job runnable.
		initIpcSession();
	}
	
	/**
	 * Static, so a subclass can only hide it, not override it. The base version reports the
	 * restore as unavailable.
	 */
	public static boolean isAvailable() {
		return false;
	}
	
	protected void addProgressListener(EventListener l) {
		restoreJob.listener.addListener(l);
	}
	
	protected void removeProgressListener(EventListener l) {
		restoreJob.listener.removeListener(l);
	}
	
	/**
	 * The progress listener is attached before any work and detached last.
	 * OperationCancelledException is reported as a warning; any other Throwable is reported as an
	 * error. Both report progress -1 and are not rethrown.
	 */
	@Override
	public void run() {
		addProgressListener(progressListener);
		try {
			onBeforeRun();
			mainController.logActivity("LogRestore");
			
			logStartRestore();
			executeRestore();
		}
		catch (OperationCancelledException e) {
			restoreJob.listener.warn(e.getMessage());
			restoreJob.listener.progress(e.getMessage(), "", -1);
		}
		catch (Throwable e) {
			String msg = ErrorUtil.getMessage(e);
			restoreJob.listener.error(msg);
			restoreJob.listener.progress(msg, "", -1);
		}
		finally {
			// These steps run even when executeRestore returned early because the job was not
			// runnable. The end log, summary and system log then still describe the status.
			endRestoreLog();
			logEndSummary();
			logEndRestore();
			releaseResources();
			removeProgressListener(progressListener);
			TempFileRegistry.INSTANCE.cleanup();
			
			// Asks for garbage collection and finalization after the run. The JVM may ignore these
			// requests.
			System.gc();
			System.gc();
			System.gc();
			System.runFinalization();
		}
	}
	
	/**
	 * Field initializers run before the constructor body, so this listener exists before run()
	 * attaches it.
	 */
	private EventListener progressListener = new RestoreDestinationCmdClosure(this);

	public LogSource getLogger() {
		return logger;
	}

	/**
	 * Throws instead of returning false when isCBK() is false. Callers must check isCBK() first,
	 * as canRestore does.
	 */
	protected boolean checkLicense() {
		if (!mainController.isCBK()) {
			throw new RuntimeException("[RestoreFilesCmd.checkLicense] License checking is required for CloudBacko only.");
		}

		return mainController.checkLicense(restoreJob.listener);
	}

	/**
	 * A validation failure is reported on the listener as an error and progress line, and turned
	 * into false rather than propagated.
	 */
	protected boolean isBackupSetRunnable() {
		BackupSet backupSet = restoreJob.restoreSet.getBackupSet();

		try {
			mainController.validateBackupSetRunnable(backupSet, restoreJob.restoreSet.getOperation());
			return true;
		}
		catch (Throwable t) {
			String msg = t.getMessage();

			restoreJob.listener.error(msg);
			restoreJob.listener.progress(msg, "", -1);
			return false;
		}
	}
	
	/**
	 * Same pattern as isBackupSetRunnable, but for the encryption key. canRestore calls it only
	 * when isIxdaria() is true and isCBK() is false.
	 */
	private boolean checkEncryptionKey() {
		BackupSet backupSet = restoreJob.restoreSet.getBackupSet();

		try {
			mainController.validateEncryptionKey(backupSet);
			return true;
		}
		catch (Throwable t) {
			String msg = t.getMessage();

			restoreJob.listener.error(msg);
			restoreJob.listener.progress(msg, "", -1);
			return false;
		}	
	}

	/**
	 * Checks run in order and stop at the first failure: runnable state, then license or
	 * encryption key, then whether the index is in the database. Each failing check has already
	 * reported its message, so callers only need the boolean.
	 */
	protected boolean canRestore() {
		if (!isBackupSetRunnable()) {
			return false;
		}

		// CloudBacko must have license to proceed
		if (mainController.isCBK()) {
			if (!checkLicense()) {
				return false;
			}
		}
		else if (mainController.isIxdaria() && !checkEncryptionKey()) {
			return false;
		}
		
		if (!restoreJob.restoreSet.getCloudRemoteBDB().getCloudBasic().isIndexInDatabase()) {
			String msg = CoreMessages.Messages.getMessage("REQUEST_INDEX_MIGRATE_TO_DATABASE", mainController.getLocale());
			restoreJob.listener.error(msg);
			restoreJob.listener.progress(msg, "", -1);

			return false;
		}

		return true;
	}

	/**
	 * When the IPC check blocks, the job returns runnable=false with the second flag true, after
	 * an alert. In that case previous job statuses are left alone. Otherwise the previous statuses
	 * are reset before canRestore, so the reset happens even if canRestore then fails.
	 */
	protected JobPrepareResult prepareJob(BackupSetTypeOption bsTypeOption) {
		if (isIpcBlocked(bsTypeOption)) {
			String msg = BackupSetIpcProcess.getBlockedMessage(mainController.getLocale(), bsTypeOption.getType());

			restoreJob.listener.alert(msg);

			return new JobPrepareResult(false, true, bsTypeOption.getType());
		}

		resetPreviousRestoreStatus();

		if (!canRestore()) {
			return new JobPrepareResult(false, false, bsTypeOption.getType());
		}

		return new JobPrepareResult(true, false, bsTypeOption.getType());
	}

	/**
	 * executeRestore calls this from a finally block with the thrown Throwable, or with null when
	 * runRestoreJob succeeded.
	 */
	protected void handleError(Throwable t) {
		restoreJob.setError(t);
	}
	
	protected void prepareRestore() {
	}

	protected void cleanupRestore() throws MSExMessageExpt {
	}
	
	/**
	 * restoreJob itself is the Runnable. The thread is a daemon, so it cannot keep the JVM alive,
	 * and stopRestore ends it through restoreJob.stop().
	 */
	protected void startOptionThread() {
		Thread t = new Thread(restoreJob, "RestoreOption");
		t.setDaemon(true);
		t.start();
	}

	protected void stopRestore() {
		restoreJob.stop();
	}

	/**
	 * Each nested finally undoes exactly what its try started. stopIpcSession runs only once the
	 * IPC session has started, cleanupRestore runs after prepareRestore, and the outermost block
	 * always stops the option thread, restores selections and closes the temp database and
	 * restorer. The early return for a non-runnable job comes before startIpcSession, so the IPC
	 * session is never stopped in that case.
	 */
	public void executeRestore() throws Exception {
		startOptionThread();

		try {
			prepareRestore();
			try {
				// Must precede initBackupSet and beginRestore, which log through this backup set
				// ID.
				LogSource.prepare(mainController, restoreJob.restoreSet.getBackupSetID());
				initBackupSet();
				beginRestore();

				jobStatus = prepareJob(new BackupSetTypeOption());

				if (!jobStatus.runnable) {
					return;
				}
				startIpcSession();

				try {
					// rootSource is set only when there is exactly one root. createDownloadFile
					// later maps targets relative to it. With several roots it keeps whatever
					// value the context already had.
					ArrayList rootSrcs = restoreJob.restoreSet.getRootSources();

					if (rootSrcs.size() == 1) {
						restoreJob.rootSource = (String) rootSrcs.get(0);
					}

					RestoreLocation restoreLocation = restoreJob.getRestoreLocation();

					// Only for the server type checked here, when MSExchangeBackupManager reports
					// a DAG version and the target is the original or an alternate location. If
					// prepareDagRestore leaves no selected source, the run ends with nothing
					// restored.
					if ("Microsoft Exchange Server".equals(restoreJob.restoreSet.getType()) && MSExchangeBackupManager.isDAGVersion(restoreJob.restoreSet.getVersion()) && (restoreLocation.isOriginalLocation() || restoreLocation.isAlternateLocation())) {
						prepareDagRestore();

						if (restoreJob.restoreSet.getSelectedSrc().size() == 0) {
							return;
						}
					}

					normalizeRestorePaths();

					logBackupSetInfo();
					beforeRestoreFiles();

					// Built in the constructor by initJobListUtil. It is null here only if an
					// override left it unset.
					RestoreJobListUtil util = restoreJob.jobListUtil;
					if (util == null) {
						throw new RuntimeException("[RestoreDestinationCmd.executeJob] RestoreJobListUtil is NULL");
					}

					// Captures the failure so handleError receives it, or null on success, while
					// the exception itself is rethrown unchanged.
					Throwable thrown = null;
					try {
						runRestoreJob(util);
					}
					catch (Throwable e) {
						thrown = e;
						throw e;
					}
					finally {
						handleError(thrown);
					}
				}
				finally {
					stopIpcSession();
				}
			}
			finally {
				cleanupRestore();
			}
		}
		finally {
			stopRestore();
			
			// Put back the selected and deselected sources of the restore set.
      if (deselectedSources != null) {
        restoreJob.restoreSet.setDeselectedSrc(deselectedSources);
      }
      if (selectedSources != null) {
        restoreJob.restoreSet.setSelectedSrc(selectedSources);
      }
			
			// Closing after the selections are restored means both resources are released even
			// when an earlier finally step threw.
			closeTempDatabase();
			closeFileRestorer();
		}
	}

	protected abstract FileRestoreSet createFileRestoreSet();
	
	/**
	 * By default the target is the file's own backup path. An override that returns null makes
	 * createDownloadFile return null, so nothing is downloaded for that entry.
	 */
	protected String resolveRestorePath(PathEntry entry) {
		return entry.getFullPath();
	}
	
	/**
	 * When an override returns true, createDownloadFile moves the output into destTmpDir under the
	 * same file name and takes its target path from getRedirectedPath.
	 */
	protected boolean shouldSkipFile(String pattern, File file) {
		return false;
	}
	
	protected String getRedirectedPath(String dir) {
		return null;
	}
	
	protected String getActionName() {
		return "Restore";
	}
	
	protected String getOperationName() {
		return "restore";
	}
	
	/**
	 * Profile-mode runs log through RestoreLog, other runs through a plain LogSource. Both use the
	 * job's log directory and job ID.
	 */
	protected LogSource createLogger() throws IOException, InterruptedException {
		return isProfileMode() ? new RestoreLog(mainController, restoreJob.jobSettings.getLogDir(), restoreJob.jobId) : new LogSource(mainController, restoreJob.jobSettings.getLogDir(), restoreJob.jobId);
	}
	
	protected ReportOptions getReportOptions() {
		return reportManager.getReportOptions();
	}
		
	protected ReportFormat getReportFormat() {
		return reportManager.getReportFormat();
	}
	
	
	protected boolean isOriginalLocation() {
		return restoreJob.getRestoreLocation().isOriginalLocation();
	}
	
	protected boolean isRawLocation() {
		return restoreJob.getRestoreLocation().isRawLocation();
	}
	
	protected boolean isArchiveLocation() {
		return restoreJob.getRestoreLocation().isArchiveLocation();
	}
	
	/**
	 * Archive locations return the archive path, and alternate locations with an ExternalTarget
	 * return "". Otherwise the temp-dir or different-destination flags decide. Example:
	 * downloadToTempDir true and isDownloadToDiffDestination false gives "". A different
	 * destination gives the location path, which must not be null. Any other combination throws.
	 */
	protected String getOutputDir(boolean downloadToTempDir, boolean isDownloadToDiffDestination) {
		RestoreLocation restoreLocation = restoreJob.getRestoreLocation(); 
		if (restoreLocation.isArchiveLocation()) { // archive location
			return ((ArchiveTarget) restoreJob.getRestoreLocation().getArchiveTarget()).getArchive().getPath(); 
		} else if (restoreLocation.isAlternateLocation() && restoreLocation.getTarget() instanceof ExternalTarget) {
			return "";
		} else if (downloadToTempDir || isDownloadToDiffDestination) {
			String outputDir = "";
			if (isDownloadToDiffDestination) {
				outputDir = restoreJob.getRestoreLocation().getPath();
			}
			if (outputDir == null) {
				throw new RuntimeException("[RestoreFilesCmd.getRestoreFilesOutputDir] RestoreLocation path cannot be NULL.");
			} 
			
			return outputDir;
		} else {
			throw new RuntimeException("[RestoreFilesCmd.getRestoreFilesOutputDir] Unknown restore type.");
		}
	}
	
	protected abstract void releaseResources();
	
	protected boolean isProfileMode() {		
		return restoreJob.restoreSet instanceof ProfileRestoreSet;
	}
	
	/**
	 * The logger is opened before the report manager is fetched, and previous restore status is
	 * loaded before the start report is sent.
	 */
	protected void initReporting() throws Exception {
		logger = createLogger();
		logger.open();
			
		reportManager = mainController.getReportManager();
		loadPreviousRestoreStatus();

		reportRestoreStart();
	}
	
	/**
	 * The start time is parsed from the job ID. A missing backup set or destination throws inside
	 * this method, but the exception is caught and only printed, so construction continues without
	 * a start report.
	 */
	private void reportRestoreStart() {
		try {
			String backupSetId = restoreJob.restoreSet.getBackupSetID();
			String backupSetName = restoreJob.restoreSet.getName();
			String backupSetType = restoreJob.restoreSet.getType();
			Date startTime = DateUtil.toDate(restoreJob.jobId);

			String destId = restoreJob.restoreSet.getDestinationID();
			BackupSet backupSet = restoreJob.restoreSet.getBackupSet();

			if (backupSet == null) {
				throw new RuntimeException(CoreMessages.Messages.getMessage("BSET_NULL", mainController.getLocale()));
			}

			AbstractDestination dest = backupSet.getDestinationSettings().getDestination(destId);
			if (dest == null) {
				throw new RuntimeException(CoreMessages.Messages.getMessage("DESTINATION_NULL", mainController.getLocale()));
			}

			String destName = dest.getName();
			String destType = dest.getDisplayType();

			reportManager.reportStart(backupSetId, backupSetName, backupSetType, restoreJob.jobId, destId, destName, destType, getReportOptions(), getReportFormat());

			String startTimeStr = DateUtil.format(startTime);

			reportManager.saveStatistics(startTimeStr, dest);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends file count, size and result reports, then saves end statistics. The downloaded size is
	 * passed for both size arguments. Only IOException is caught here; runtime exceptions
	 * propagate to the caller.
	 */
	protected void reportRestoreEnd() {
		try {
			String backupSetId = restoreJob.restoreSet.getBackupSetID();
			String backupSetName = restoreJob.restoreSet.getName();
			String backupSetType = restoreJob.restoreSet.getType();
			Date endTime = new Date();
			String destId = restoreJob.restoreSet.getDestinationID();
			AbstractDestination dest = restoreJob.restoreSet.getBackupSet().getDestinationSettings().getDestination(destId);
			String destName = dest.getName();
			String destType = dest.getDisplayType();

			long restoredCount = restoreJob.statistics.getRestoredFileCount();
			long restoredSize = restoreJob.statistics.getDownloadedSize();
			JobStatus status = getReportStatus();
			AbstractReport.Status reportStatus = status.status;

			// Report restore count
			reportManager.reportFileCount(backupSetId, backupSetName, backupSetType, restoreJob.jobId, restoredCount, restoredSize, destId, destName, destType, getReportOptions());

			// Report restore size
			reportManager.reportSize(backupSetId, backupSetName, backupSetType, restoreJob.jobId, destId, destName, destType, restoredSize, restoredSize, getActionName());

			// Report restore result
			reportManager.reportResult(backupSetId, backupSetName, backupSetType, restoreJob.jobId, endTime.getTime(), reportStatus, destId, destName, destType, getReportOptions(), getReportFormat());

			String endTimeStr = DateUtil.format(endTime);

			reportManager.saveStatistics(endTimeStr, dest);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns an empty sorted map. Overrides add entries, which logRestoreStartMsg passes to
	 * logStartActivity.
	 */
	protected Map<String, Object> createLogParams() {		 	
		return new TreeMap<String, Object>();
	}
	
	/**
	 * The client version check may throw. That aborts executeRestore before prepareJob, and run()
	 * then reports the failure.
	 */
	protected void beginRestore() throws Exception {
		restoreJob.listener.start("");
		logBeginEvent();
		logStartSummary();

		checkClientVersion(restoreJob.restoreSet.getBackupSet().getClientVersion());

		if (mainController.isIxdaria() && !isProfileMode()) {
			logRestoreStartMsg();
		}
	}
	
	/**
	 * Only runs when isIxdaria() is true and the run is not in profile mode, matching the
	 * condition under which beginRestore wrote the start message.
	 */
	protected void endRestoreLog() {		
		if (mainController.isIxdaria() && !isProfileMode()) {
			logRestoreEndMsg();
			return;
		}
	}
	
	/**
	 * Exceptions propagate into beginRestore and fail the run before any file is restored.
	 */
	protected void logRestoreStartMsg() throws Exception {
		String logTimeStamp = DateUtil.getTimestamp();
		String errorMsg = CoreMessages.Messages.getMessage("LOG_START_RESTORE_FAILED_MSG", mainController.getLocale());
		JobCmd.logStartActivity(mainController, getOperationName(), restoreJob.restoreSet.getBackupSetID(), restoreJob.restoreSet.getDestinationID(), restoreJob.jobId, logTimeStamp, mainController.getProductConstant().getCode(), createLogParams(), restoreJob.listener, this, errorMsg);
	}
	
	/**
	 * Every Throwable is caught and turned into an error log entry, because this runs from the
	 * finally block of run() and must not mask the job's own outcome.
	 */
	protected void logRestoreEndMsg() {
		try {
			String logTimeStamp = DateUtil.getTimestamp();
			String status = getReportStatus().getStatusText();
			String errorMsg = CoreMessages.Messages.getMessage("LOG_END_RESTORE_FAILED_MSG", mainController.getLocale());
	    JobCmd.logEndActivity(mainController, getOperationName(), restoreJob.restoreSet.getBackupSetID(), restoreJob.restoreSet.getDestinationID(), restoreJob.jobId, logTimeStamp, mainController.getProductConstant().getCode(), status, restoreJob.statistics.getDownloadedSize(), restoreJob.statistics.getRestoredSize(), (int) restoreJob.statistics.getRestoredFileCount(), restoreJob.listener, this, errorMsg);
		}
		catch (Throwable e) {
			String errorMsg = CoreMessages.Messages.getMessage("LOG_END_RESTORE_FAILED_MSG", mainController.getLocale());
			restoreJob.listener.error(new LogEntry(CoreMessages.Messages.getMessage("MSG_WITH_REASON", mainController.getLocale(), new Object[] {errorMsg, e.getMessage()}), true, true));
		}
	}
	
	/**
	 * The same start message goes to the info log, the start event and the progress line. The
	 * detail text is logged separately.
	 */
	protected void logStartSummary() {
		String msg = getStartMessage();
		restoreJob.listener.info(new LogEntry(msg, true, false));
		
		String detail = getStartDetail();
		restoreJob.listener.detail(new LogEntry(detail, true, false));
		
		logStartEvent(msg);

		restoreJob.listener.progress(msg, "", -1);
	}
	
	/**
	 * The start StatusDetail carries zero counts and sizes. The selection details are logged right
	 * after it.
	 */
	protected void logStartEvent(String msg) {
		StatusDetail statusDetail = new StatusDetail("start");
		statusDetail.setMessage(msg, 0, 0, 0);
		statusDetail.setSize(0, 0);
		LogEntry log = new LogEntry(statusDetail, false, true);
		restoreJob.listener.info(log);
		logSelectionInfo();
	}
	
	/**
	 * The log level follows the report status: info for COMPLETED, error for COMPLETED_WITH_ERROR,
	 * and warning for every other status. Progress is then set to 100.
	 */
	protected void logEndSummary() {
		logSizeSummary();

		JobStatus reportStatus = getReportStatus();
		String msg = reportStatus.getMessage();

		if (reportStatus.status == AbstractReport.Status.COMPLETED) {
			restoreJob.listener.info(new LogEntry(msg, true, false));
		}
		else if (reportStatus.status == AbstractReport.Status.COMPLETED_WITH_ERROR) {
			restoreJob.listener.error(new LogEntry(msg, true, false));
		}
		else {
			restoreJob.listener.warn(new LogEntry(msg, true, false));
		}

		logEndEvent(reportStatus);
		restoreJob.listener.progress(msg, "", 100);
	}
	
	protected void logEndEvent(JobStatus reportStatus) {
		StatusDetail statusDetail = new StatusDetail("end");
		statusDetail.setMessage(reportStatus.getStatusText(), 0, 0, 0);
		statusDetail.setSize(0, 0);
		LogEntry log = new LogEntry(statusDetail, false, true);
		restoreJob.listener.info(log);
	}
	
	/**
	 * Writes detail lines. The job line is always written. The selected and deselected lines
	 * appear only when their lists are non-empty, the filter line only when a filter is set, and
	 * the option flags only when a restore location exists.
	 */
	protected void logSelectionInfo() {
		StringBuilder logMsg = new StringBuilder();
		
		ArrayList<RestoreFile> selectedRFs = restoreJob.restoreSet.getSelectedSrcWithoutSort();
		ArrayList<RestoreFile> deselectedRFs = restoreJob.restoreSet.getDeselectedSrcWithoutSort();
		RestoreFilter restoreFilter = restoreJob.restoreFilter;
		RestoreLocation restoreLocation = restoreJob.getRestoreLocation();

		logMsg.append("Selected job: ");
		logMsg.append(restoreJob.isAllJobs() ? "ALL" : restoreJob.restoreSet.getBackupJob());

		restoreJob.listener.detail(new LogEntry(logMsg.toString(), true, false));

		if (selectedRFs.size() > 0) {
			StringBuilder sb = new StringBuilder();
			sb.append("Selected source: ");
			for (RestoreFile rf : selectedRFs) {
				sb.append("[" + rf.getFullPath() + "]");
			}

			restoreJob.listener.detail(new LogEntry(sb.toString(), true, false));
		}

		if (deselectedRFs.size() > 0) {
			StringBuilder sb = new StringBuilder();
			sb.append("Deselected source: ");
			for (RestoreFile rf : deselectedRFs) {
				sb.append("[" + rf.getFullPath() + "]");
			}

			restoreJob.listener.detail(new LogEntry(sb.toString(), true, false));
		}

		if (restoreFilter != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("Filter: ");
			sb.append(restoreFilter);

			restoreJob.listener.detail(new LogEntry(sb.toString(), true, false));
		}

		if (restoreLocation != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("Info: [");
			sb.append("followLink=" + restoreJob.followLink);
			sb.append(" marshalTargetPath=" + restoreJob.marshalTargetPath);
			sb.append(" deleteForSync=" + restoreJob.deleteForSync);
			sb.append(" skipFaultKey=" + restoreJob.skipFaultKey); // Encryption Key skipping
			sb.append(" verifyDeltaFileChecksum=" + restoreJob.verifyDeltaFileChecksum);
			sb.append(" ignoreSegmentInfoCorruptedData=" + restoreJob.ignoreSegmentInfoCorruptedData);
			sb.append(" restorePermission=" + restoreJob.restorePermission); 		
			sb.append(" " + restoreJob.getRestoreLocation());
			sb.append("]");

			restoreJob.listener.detail(new LogEntry(sb.toString(), true, false));
		}
	}
	
	/**
	 * createDownloadFile passes the download set, output file, target path, then the block DB and
	 * segment DB in that order. Both DBs are null in every call made here.
	 */
	protected abstract DownloadFile createFileDownload(DownloadFileSet p0, File p1, String p2, BlockDB p3, BlockDB p4) throws IOException;
	
	protected void onBeforeRun() {
	}
	
	protected String getTreeName() {
    return "DownloadSetTree";
  }
	
	/**
	 * The key combines type, name, "RESTORE", and "GUI" or "". The progress listener is wrapped
	 * into a BackupSetEvent only when it is non-null; otherwise the session gets a null event.
	 */
	public static BackupSetIpcProcess createIpcSession(MainController clientAgent, String backupSetId, String type, String name, ProgressListener progressListener) {
		String backupSetIpcKey = BackupSetIpcProcess.createKey(type, name, "RESTORE", clientAgent.isGui() ? "GUI" : "");
		BackupSetEvent bsEvent = null;

		if (progressListener != null) {
			RestoreDestinationCmdClosure2 progressListener_Ob = new RestoreDestinationCmdClosure2(progressListener);
			bsEvent = new BackupSetEvent();
			bsEvent.addListener(progressListener_Ob);
		}

		return new BackupSetIpcProcess(clientAgent.getBackupSetIpcHome(backupSetId), backupSetIpcKey, clientAgent.getLocale(), bsEvent);
	}
	
	protected void initIpcSession() {
		ipcSession = createIpcSession(mainController, restoreJob.restoreSet.getBackupSetID(), backupSetType, restoreJob.restoreSet.getName(), restoreJob.listener);
	}
	
	protected void startIpcSession() {
		ipcSession.start();
	}
	
	protected void stopIpcSession() {
		ipcSession.stop();
	}
	
	/**
	 * A run is blocked only when another IPC process is running and the type is supported. The
	 * "CDP" type therefore never blocks.
	 */
	protected boolean isIpcBlocked(BackupSetTypeOption bsTypeOption) {
		return isIpcRunning(ipcSession, bsTypeOption) && isSupportedType(bsTypeOption.getType());
	}
	
	protected boolean isSupportedType(String t) {
		// CDP is not supported
		return !"CDP".equals(t);
	}
	
	/**
	 * Debug directory under the restore set's temp directory. Used only when the permission debug
	 * flag is on.
	 */
	private String getPermissionDebugDir() {
		return restoreJob.restoreSet.getTempDir() + File.separator + "debug-restorePermission";
	}
	
	protected void cleanTempWorkingDir() {
		deleteTempTree(restoreJob.restoreSet.getTempWorkingDir());
	}
	
	/**
	 * Deletes the whole tree, passing a callback bound to this command.
	 */
	public void deleteTempTree(File tmpDir) {
		FileUtil.deleteTree(tmpDir, new RestoreDestinationCmdClosure3(this));
	}
		
	protected abstract ArrayList<RestoreFile> filterRestoreFiles(Collection<RestoreFile> rfs);
	
	protected void prepareDagRestore() {
	}
	
	/**
	 * Plain string prefix test. Example: a skipped "/m/userA" matches "/m/userA/Inbox/1" and also
	 * "/m/userAB".
	 */
	private boolean isSkippedPath(String path) {
		for (String str : skippedPaths) {
			if (path.startsWith(str)) {
				return true;
			}
		}

		return false;
	}
	
	/**
	 * A failure is written to the system logger and leaves both fields unset, which turns
	 * resetPreviousRestoreStatus into a no-op.
	 */
	private void loadPreviousRestoreStatus() {
		try {
			statisticsId = reportManager.getStatisticsId("RESTORE_STATISTICS", restoreJob.restoreSet.getBackupSetID());
			previousRestoreJobs = reportManager.getPreviousJobs(restoreJob.restoreSet.getBackupSetID(), statisticsId, getReportFormat());
		}
		catch (Exception e) {
			String msg = CoreMessages.Messages.getMessage("FAILED_TO_GET_PREVIOUS_RESTORE_JOB", mainController.getLocale(), new Object[] {e.getMessage()});
			mainController.getSystemLogger().error("RestoreFilesCmd.initJob", "Report", msg);
		}
	}
	
	/**
	 * Resets only when there is a non-empty statistics ID and at least one previous job.
	 * IOException is logged and does not stop the run.
	 */
	private void resetPreviousRestoreStatus() {
		if (statisticsId != null && statisticsId.length() > 0 && previousRestoreJobs != null && previousRestoreJobs.size() > 0) {
			try {
				reportManager.resetPreviousJobs(restoreJob.restoreSet.getBackupSetID(), statisticsId, previousRestoreJobs, getReportOptions(), getReportFormat());
			}
			catch (IOException e) {
				String msg = CoreMessages.Messages.getMessage("FAILED_TO_SET_PREVIOUS_RESTORE_JOB_STATUS", mainController.getLocale(), new Object[] {e.getMessage()});
				mainController.getSystemLogger().error("RestoreFilesCmd.executeJob", "Report", msg);
			}
		}
	}
	
	/**
	 * An access problem only produces a warning that names the destination. The restore still
	 * proceeds.
	 */
	private void validateCloudAccess(AbstractDestination dest) {
		try {
			dest.validateCloudAccessInfo(mainController.getLocale());
		}
		catch (CloudAccessException t) {
			restoreJob.listener.warn(new StringBuilder(t.getMessage()).append(' ').append(CoreMessages.Messages.getMessage("VISIT_BSET_SETTINGS_PAGE", mainController.getLocale())).append(' ').append(CoreMessages.Messages.getMessage("SOURCE_TOKEN", mainController.getLocale(), new Object[] {dest.getName()})));
		}
	}

	/**
	 * Applies only to the "Cloud File" type, and only when it has a cloud file destination. A
	 * failure produces a warning naming the backup set.
	 */
	private void validateCloudFileAccess(BackupSet bSet) {
		if (!"Cloud File".equals(bSet.getType())) {
			return;
		}

		AbstractDestination dest = bSet.getCloudFileDestination();

		if (dest == null) {
			return;
		}

		try {
			dest.validateCloudAccessInfo(mainController.getLocale());
		}
		catch (CloudAccessException t) {
			restoreJob.listener.warn(new StringBuilder(t.getMessage()).append(' ').append(CoreMessages.Messages.getMessage("VISIT_BSET_SETTINGS_PAGE", mainController.getLocale())).append(' ').append(CoreMessages.Messages.getMessage("DESTINATION_TOKEN", mainController.getLocale(), new Object[] {bSet.getName()})));
		}
	}
	
	/**
	 * Writes the start line to the system logger, then checks cloud access. Access problems are
	 * reported as warnings, not failures.
	 */
	protected void logStartRestore() {
		String action = getActionName();
		String backupSetId = restoreJob.restoreSet.getBackupSetID();
		String backupSetName = restoreJob.restoreSet.getName();
		String backupSetType = restoreJob.restoreSet.getType();
		String destId = restoreJob.restoreSet.getDestinationID();
		BackupSet backupSet = restoreJob.restoreSet.getBackupSet();
		AbstractDestination dest = backupSet.getDestinationSettings().getDestination(destId);
		String destName = dest.getName();

		String msg = getRestoreStartMsg(backupSetName, backupSetId, backupSetType, destName, destId);

		mainController.getSystemLogger().info("RestoreFileCmd.logStartRestoreMsg", action, msg);

		validateCloudAccess(dest);
		validateCloudFileAccess(backupSet);
	}
	
	/**
	 * Chooses the message builder by backup set type. Any type not matched here uses the file
	 * message.
	 */
	protected String getRestoreStartMsg(String backupSetName, String backupSetId, String backupSetType, String destName, String destId) {
		if ("Cloud File".equals(backupSetType)) {
			return getCloudFileStartMsg(backupSetName, backupSetId, destName, destId);
		}
		else if ("Office 365 Exchange Online".equals(backupSetType)) {
			return getOffice365StartMsg(backupSetName, backupSetId, destName, destId);
		}
		else {
			return getFileStartMsg(backupSetName, backupSetId, destName, destId);
		}
	}
	
	/**
	 * The location path is escaped for the cloud file source type before display.
	 * Original-location messages use the lowercased LOCATION text instead of a path. Archive
	 * locations are not handled and throw.
	 */
	private String getCloudFileStartMsg(String backupSetName, String backupSetId, String destName, String destId) {
		RestoreLocation restoreLocation = restoreJob.getRestoreLocation();
		String loc = CloudStorage.escapePathSegments(restoreJob.getBackupSet().getCloudFileSourceType(), restoreLocation.getPath());
		if (restoreLocation.isRawLocation()) {
			return CoreMessages.Messages.getMessage("RESTORE_START_RAW", mainController.getLocale(), new Object[] { backupSetName, backupSetId, destName, destId, loc });
		}
		else if (restoreLocation.isAlternateLocation()) { // Restore to alternate location
			return CoreMessages.Messages.getMessage("RESTORE_START_ALT", mainController.getLocale(), new Object[] { backupSetName, backupSetId, destName, destId, loc });
		}
		else if (restoreLocation.isOriginalLocation()) { // Restore to original location
			return CoreMessages.Messages.getMessage("RESTORE_START_ORI", mainController.getLocale(), new Object[] { backupSetName, backupSetId, destName, destId, CoreMessages.Messages.getMessage("LOCATION").toLowerCase() });
		}
		else {
			throw new RuntimeException("[RestoreFileCmd.getCloudFileRestoreStartMsg] Unknown restore type.");
		}
	}
	
	/**
	 * Raw and alternate locations show the path converted by Office365PathUtil. Original and
	 * archive locations use the lowercased LOCATION text.
	 */
	private String getOffice365StartMsg(String backupSetName, String backupSetId, String destName, String destId) {
		RestoreLocation restoreLocation = restoreJob.getRestoreLocation();
		if (restoreLocation.isRawLocation()) {
			return CoreMessages.Messages.getMessage("RESTORE_START_RAW", mainController.getLocale(), new Object[] { backupSetName, backupSetId, destName, destId, Office365PathUtil.getDisplayPath(restoreLocation.getPath(), "", mainController.getLocale()) });
		}
		else if (restoreLocation.isAlternateLocation()) { // Restore to alternate location
			return CoreMessages.Messages.getMessage("RESTORE_START_ALT", mainController.getLocale(), new Object[] { backupSetName, backupSetId, destName, destId, Office365PathUtil.getDisplayPath(restoreLocation.getPath(), "", mainController.getLocale()) });
		}
		else if (restoreLocation.isOriginalLocation()) { // Restore to original location
			return CoreMessages.Messages.getMessage("RESTORE_START_ORI", mainController.getLocale(), new Object[] { backupSetName, backupSetId, destName, destId, CoreMessages.Messages.getMessage("LOCATION").toLowerCase() });
		}
		else if (restoreLocation.isArchiveLocation()) { // Restore to archive
			return CoreMessages.Messages.getMessage("RESTORE_START_ARCHIVE", mainController.getLocale(), new Object[] { backupSetName, backupSetId, destName, destId, CoreMessages.Messages.getMessage("LOCATION").toLowerCase() });
		}
		else {
			throw new RuntimeException("[RestoreFileCmd.getOffice365ExchangeOnlineRestoreStartMsg] Unknown restore type.");
		}
	}
	
	/**
	 * Raw and alternate locations share one message with the path and four option flags. Original
	 * locations omit the path. Any other location throws.
	 */
	private String getFileStartMsg(String backupSetName, String backupSetId, String destName, String destId) {
		RestoreLocation restoreLocation = restoreJob.getRestoreLocation();
		if (restoreLocation.isAlternateLocation() || restoreLocation.isRawLocation()) {
			return CoreMessages.Messages.getMessage("RESTORE_START_ALT_LOCATION", mainController.getLocale(), new Object[] { backupSetName, backupSetId, destName, destId, restoreLocation.getPath(), BooleanText.toText(restoreJob.restorePermission), BooleanText.toText(restoreJob.deleteForSync), BooleanText.toText(restoreJob.followLink), BooleanText.toText(restoreJob.marshalTargetPath) });
		}
		else if (restoreLocation.isOriginalLocation()) { // Restore to original location
			return CoreMessages.Messages.getMessage("RESTORE_START_ORI_LOCATION", mainController.getLocale(), new Object[] { backupSetName, backupSetId, destName, destId, BooleanText.toText(restoreJob.restorePermission), BooleanText.toText(restoreJob.deleteForSync), BooleanText.toText(restoreJob.followLink), BooleanText.toText(restoreJob.marshalTargetPath) });
		}
		else {
			throw new RuntimeException("[RestoreFileCmd.getFileRestoreStartMsg] Unknown restore type.");
		}

	}
	
	/**
	 * The system log level follows the report status: info, error or warning. Only the error
	 * message includes errorSummary.
	 */
	protected void logEndRestore() {
		String action = getActionName();
		String backupSetId = restoreJob.restoreSet.getBackupSetID();
		String backupSetName = restoreJob.restoreSet.getName();
		String destId = restoreJob.restoreSet.getDestinationID();
		String destName = restoreJob.restoreSet.getBackupSet().getDestinationSettings().getDestination(destId).getName();
		AbstractReport.Status status = getReportStatus().status;
		if (status == AbstractReport.Status.COMPLETED) {
			String msg = CoreMessages.Messages.getMessage("RESTORE_END_SUCCESSFUL", mainController.getLocale(), new Object[] { backupSetName, backupSetId, destName, destId });
			mainController.getSystemLogger().info("RestoreFileCmd.logEndRestoreMsg", action, msg);
		}
		else if (status == AbstractReport.Status.COMPLETED_WITH_ERROR) {
			String msg = CoreMessages.Messages.getMessage("RESTORE_END_WITH_ERROR", mainController.getLocale(), new Object[] { backupSetName, backupSetId, destName, destId, errorSummary });
			mainController.getSystemLogger().error("RestoreFileCmd.logEndRestoreMsg", action, msg);
		}
		else {
			String msg = CoreMessages.Messages.getMessage("RESTORE_END_WITH_WARNING", backupSetName, backupSetId, destName, destId);
			mainController.getSystemLogger().warn("RestoreFileCmd.logEndRestoreMsg", action, msg);
		}
	}

	/**
	 * The listener checks in these callbacks guard against a context whose listener was never set.
	 */
	@Override
	public void clearStatus() {
		if (restoreJob.listener != null) {
			restoreJob.listener.setStatus("");
		}	
	}

	@Override
	protected void onSleep(final long sleep) {
		if (restoreJob.listener != null) {
			restoreJob.listener.sleep(sleep);
		}	
	}

	@Override
	protected void showRunningMessage() {
		if (restoreJob.listener != null) {
			restoreJob.listener.detail(getRunningMessage());
		}
	}
	
	/**
	 * Shows the working log path only when logging is enabled and a path resolves from the working
	 * directory.
	 */
	@Override
	protected void showWorkingLog() {
		if (this.isLogEnabled && restoreJob.listener != null) {
			String path = resolveWorkingLog(restoreJob.restoreSet.getWorkingDir());
			if (path != null) {
				restoreJob.listener.detail(path);	
			}
		}
	}
	
	/**
	 * Cancels the restorer only if it has already been created. The field is volatile, so a cancel
	 * from another thread sees the latest instance.
	 */
	@Override
	protected void onCancel() {
		if (fileRestorer != null) {
			fileRestorer.cancel();
		}
	}

	protected void normalizeRestorePaths() {
		normalizePaths(restoreJob);
	}
	
	/**
	 * The working directory is always resolved. The output location path is resolved only for the
	 * "FILE" type, and only when it is set and non-empty.
	 */
	protected void normalizePaths(RestoreContext inJob) {
		String workingPath = inJob.restoreSet.getWorkingDir();
		workingPath = resolvePath(workingPath);
		inJob.restoreSet.setWorkingDir(workingPath);

		if ("FILE".equals(inJob.restoreSet.getType())) {
			RestoreLocation locInfo = inJob.getRestoreLocation();
			if (locInfo != null) {
				String outputDir = locInfo.getPath();
				if (outputDir != null && !"".equals(outputDir)) {
					String ret = resolvePath(outputDir);
					locInfo.setPath(ret);
				}
			}
		}
	}

	/**
	 * Opened lazily as restoresqlite.tmp in the restore temp working directory. The job list
	 * utility and the directory table both use it. executeRestore closes it and resets it to null,
	 * so a later getTempDatabase call opens it again.
	 */
	private TempDatabase tempDatabase = null;
	private TempDatabase getTempDatabase() {
		if (tempDatabase == null) {
			tempDatabase = TempDatabases.open(new File(restoreJob.restoreSet.getRestoreTempWorkingDir(), "restoresqlite.tmp"));
		}
		return tempDatabase;
	}

	private void closeTempDatabase() {
		try {
			if (tempDatabase != null) {
				tempDatabase.close();
				tempDatabase = null;
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built lazily from this command on first use. processRestoreFiles and createDownloadFile both
	 * read it.
	 */
	private RestoreOptions restoreOptions = null;
	
	private RestoreOptions getRestoreOptions() {
		if (restoreOptions == null) {
			restoreOptions = new RestoreOptions(this);
		}

		return restoreOptions;
	}

	protected abstract void runRestoreJob(RestoreJobListUtil util) throws Exception;

	/**
	 * Subclasses call this from runRestoreJob with a source of backup files. Directories are
	 * queued once when first seen and recorded in a temp table. Files are queued directly. A
	 * per-entry error is shown and the loop moves on, and the loop ends early when the job is
	 * cancelled. After finish, extra files are deleted and every recorded directory is queued
	 * again.
	 */
	protected void processRestoreFiles(RestoreJobListUtil util, BackupFileSource<BackupFile> restoredFiles) throws Exception {
		// The table lives in the shared temp database and is released in this method's finally
		// block.
		TemporaryTable<BackupDirectory> tmpDirTable = getTempDatabase().createTable(BackupDirectory.class, true, 0);

		try {
			String backupSetType = restoreJob.restoreSet.getType();
			
			FileRestorer fileRestorer = getFileRestorer();
			while (restoredFiles.hasMore() && !isCancelled()) {
				BackupFile bf = restoredFiles.nextFile();

				try {
					if (bf.isDir()) {
						BackupDirectory bd = new BackupDirectory(bf);
						// A null lookup means this directory has not been seen yet. Later copies
						// from overlapping sources are neither queued again nor recorded again.
						if (tmpDirTable.find(bd) == null) {
							restoreDirectory(fileRestorer, bf, true);
							tmpDirTable.insert(bd);
						}
					}
					else {
						restoreFile(fileRestorer, bf);
					}
					
					// Called once an entry is queued, not once its data is written. A failed entry
					// skips this call.
					onFileRestored(bf);
				}
				catch (OperationCancelledException e) {
					// cancellation is not reported here
				}
				catch (Throwable e) {
					// Show the error on UI, and continue file restore.
					String msg = ErrorUtil.getMessage(e, true);
					restoreJob.listener.error(msg);
					restoreJob.listener.progress(msg, "", -1);
				}
			}

			// Waits for the queued tasks before the hooks run, so extra-file deletion and the
			// second directory pass see finished files.
			fileRestorer.finish();

			onRestoreComplete();

			prepareJobList();

			deleteExtraFiles(util);

			// The second pass queues each recorded directory again, this time with
			// isThrowExOnError false.
			restoreDirectories(fileRestorer, tmpDirTable);
			
			// Removes the temp working directory only when restore validation is on and the type
			// is one of the listed literals. The mail types count only in EWS mode.
			if (getRestoreOptions().restoreValidation && (
						"Cloud File".equals(backupSetType)
						|| "Microsoft Exchange Server".equals(backupSetType) 
						|| (("Microsoft Exchange Mail".equals(backupSetType) || "Microsoft Exchange Mail (MAPI)".equals(backupSetType)) && "EWS".equals(restoreJob.restoreSet.getExchangeServerMailMode()))
						|| "MySQL".equals(backupSetType) 
						|| "MariaDB".equals(backupSetType)
						|| "Office 365 Exchange Online".equals(backupSetType)
						|| "PostgreSQL".equals(backupSetType)
						|| "ShadowProtect Bare Metal".equals(backupSetType)
						|| "Linux Bare Metal".equals(backupSetType)
					)) {
				
				cleanTempWorkingDir();
			}
		}
		finally {
			if (tmpDirTable != null) tmpDirTable.release();
		}
	}

	/**
	 * A null download, from a skipped path or unresolved target, means no task is queued.
	 */
	protected void restoreDirectory(FileRestorer fileRestorer, BackupFile bf, boolean isThrowExOnError) throws Exception {
		DownloadFile ret = resolveDownloadFile(bf, isThrowExOnError);
		if (ret != null) {
			fileRestorer.add(new DirectoryRestoreTask(new RestoreFile(bf), ret));
		}
	}

	/**
	 * Files always resolve with isThrowExOnError false.
	 */
	protected void restoreFile(FileRestorer fileRestorer, BackupFile bf) throws Exception {
		RestoreFile rf = new RestoreFile(bf);
		fileRestorer.add(new FileRestoreTask(rf, resolveDownloadFile(rf, false)));
	}

	/**
	 * Cancellation is checked before each row. The iterator is closed even when a task throws.
	 */
	protected void restoreDirectories(FileRestorer fileRestorer, TemporaryTable<BackupDirectory> tmpDirTable) throws Exception {
		TableIterator iterator = tmpDirTable.iterate();
		try {
			while (iterator.hasNext()) {
				if (restoreJob.isCancelled()) {
					break;
				}
				BackupDirectory bd = (BackupDirectory) iterator.next();
		
				restoreDirectory(fileRestorer, new RestoreFile(bd), false);
			}
		}
		finally {
			iterator.close();
		}
	}

	// Returns null if no download is needed.
	public DownloadFile resolveDownloadFile(BackupFile restoreFile, boolean isThrowExOnError) throws IOException {
		String targetPath = resolveRestorePath(restoreFile);

		return createDownloadFile(restoreFile, targetPath, isThrowExOnError);
	}

	// Returns null if no download is needed.
	public DownloadFile createDownloadFile(BackupFile restoreFile, String targetPath, boolean isThrowExOnError) throws IOException {
		restoreJob.restoreSet.getCloudBasic(); // result is not used
		String backupSetType = restoreJob.restoreSet.getType();

		RestoreOptions options = getRestoreOptions();

		boolean isRestoreCredentialFile = options.restoreCredentialFile;
		boolean bCDP_Temp = options.cdpTemp;
		boolean doRestoreValidation = options.restoreValidation;
		String destTmpDir = options.destTempDir;

		// Checked first, so a path under a skipped prefix produces no debug file and touches no
		// directories.
		if (isSkippedPath(restoreFile.getFullPath())) {
			return null;
		}

		// This debug option writes one 
		// replacing any earlier one, and does not change the restore.
		if (CoreDebug.RESTORE_PERMISSION && restoreFile.isFile()) { 			
			// The .perms file mirrors the backup path under the debug directory. Any existing file
			// is deleted first, and a write failure is only printed.
			String debugDirectory = getPermissionDebugDir();			
			String debugFileName = DownloadFile.toLocalPath(restoreFile.getFullPath(), "", debugDirectory);
			
			BufferedWriter out = null;
		  String dir = FileUtil.getParent(debugFileName);
			FileUtil.mkdirs(new File(dir)); 
			
			String filename = debugFileName + ".perms";
			File permInfoFile = new File(filename);
			if (permInfoFile.exists()) {
				permInfoFile.delete();
			}
			
			try {				
				out = new BufferedWriter(new FileWriter(permInfoFile));
				out.write("Path =" + restoreFile.getFullPath() + " Permission =" + restoreFile.getFilePermission() + " Type =" + restoreFile.getType());
			}
			catch (IOException e) {
	      System.out.println("Cannot create debug file \"" + permInfoFile.getAbsolutePath() + "\"");
			}
			finally {
				// Close the writer regardless of what happens...
				if (out != null) {
					out.close();
				}
			}
		}

		if (isDebugEnabled) {
			System.out.println("[RestoreFilesCmd.restoreFiles]" + restoreFile.getFullPath());
		}

		try {
			// The finally block still deletes the block DB tables on this early return.
			if (targetPath == null) {
				return null;
			}

			// Only when restoreCredentialFile is set are path segments escaped for the cloud file
			// source type.
			if ("Cloud File".equals(backupSetType) && isRestoreCredentialFile) {
				targetPath = CloudStorage.escapePathSegments(restoreJob.getBackupSet().getCloudFileSourceType(), targetPath);
			}

			File outputFile = null;
			// In non-EWS mode both mail types write under the restore working directory inside the
			// working dir. Only the MAPI type gets an output file, named after the entry. The
			// other type leaves outputFile null, so the method returns null further down.
			if (("Microsoft Exchange Mail".equals(backupSetType) || "Microsoft Exchange Mail (MAPI)".equals(backupSetType)) && !"EWS".equals(restoreJob.restoreSet.getExchangeServerMailMode())) {
				File parentDir = new File(restoreJob.restoreSet.getWorkingDir(), restoreJob.restoreSet.getRestoreWorkingDirName());

				if (!parentDir.exists()) {
					FileUtil.mkdirs(parentDir, true);
				}

				destTmpDir = parentDir.getAbsolutePath();
				
				if ("Microsoft Exchange Mail (MAPI)".equals(backupSetType)) {
					String subPath = restoreFile.getName();
					outputFile = new File(destTmpDir, subPath);
				}
			}
			else {
				// With restore validation on, these types are downloaded into the restore temp
				// working directory. rootSource is cleared on the shared context, which changes
				// the mapping for every later file in the job, not just this one.
				if ("Microsoft Exchange Server".equals(backupSetType) || "Microsoft SQL Server".equals(backupSetType) || "MySQL".equals(backupSetType) || "MariaDB".equals(backupSetType) || "PostgreSQL".equals(backupSetType) || "ShadowProtect Bare Metal".equals(backupSetType) || "Linux Bare Metal".equals(backupSetType)) {
					if (doRestoreValidation) {
						File backupTmpDir = restoreJob.restoreSet.getRestoreTempWorkingDir();

						if (!backupTmpDir.exists()) {
							FileUtil.mkdirs(backupTmpDir, true);
						}

						destTmpDir = backupTmpDir.getAbsolutePath();
						restoreJob.rootSource = ""; // files are restored directly under the temp directory
					}
				}
				else if ("Cloud File".equals(backupSetType) || "Office 365 Exchange Online".equals(backupSetType) || (("Microsoft Exchange Mail".equals(backupSetType) || "Microsoft Exchange Mail (MAPI)".equals(backupSetType)) && "EWS".equals(restoreJob.restoreSet.getExchangeServerMailMode()))) {
					File fsTempDir = restoreJob.restoreSet.getRestoreTempWorkingDir();

					if (!fsTempDir.exists()) {
						FileUtil.mkdirs(fsTempDir, true);
					}
				}

				String targetPath_Modified = targetPath;
				// On Windows, trailing spaces and periods are removed only from the path used to
				// build the file. The comparison below still uses the unmodified targetPath.
				if (SystemInfo.IS_WINDOWS) {
					targetPath_Modified = FileUtil.removeTrailingSpaceAndPeriod(targetPath);
				}

				// With no temp dir, and a target that differs from the backup path, the target
				// itself is the output file. Otherwise the target is mapped under destTmpDir
				// relative to rootSource. Example: the backup path and target are both 
				// destTmpDir is 
				if ("".equals(destTmpDir) && !"".equals(targetPath) && !restoreFile.getFullPath().equals(targetPath)) {
					outputFile = new File(targetPath_Modified);
				}
				else {
					// This branch runs whenever destTmpDir is non-empty, the target is empty, or
					// the target equals the backup path. For example, with validation on,
					// destTmpDir is the restore temp dir and rootSource is "".
					outputFile = DownloadFile.toLocalFile(targetPath_Modified, restoreJob.rootSource, destTmpDir);
				}
			}

			if (outputFile == null) {
				return null;
			}

			// From here targetPath is the absolute output path, not the path resolveRestorePath
			// returned.
			targetPath = outputFile.getAbsolutePath();

			// A match moves the file into destTmpDir under the same name, and the target path
			// becomes whatever getRedirectedPath returns for that directory, which is null in the
			// base class.
			if (shouldSkipFile(restoreJob.jobSettings.getSkipPattern(), outputFile)) {
				outputFile = new File(destTmpDir, outputFile.getName());
				targetPath = getRedirectedPath(destTmpDir);
			}

			BlockDB targetSeg = null;
			BlockDB targetBlk = null;

			// For the "FILE" type with cdpTemp on, the output path is also registered through
			// CdpUtil.
			if ("FILE".equals(backupSetType) && bCDP_Temp) {
				CdpUtil.addTargetPath(context, restoreJob.restoreSet.getBackupSet(), outputFile.getPath(), restoreJob.listener);
			}

			return createFileDownload(DownloadFileSetFactory.createDownloadFileSet(restoreJob.restoreSet, new RestoreFile(restoreFile), isThrowExOnError), outputFile, targetPath, targetBlk, targetSeg);	
		}
		catch (Exception e) {
			if (e instanceof MSExMessageExpt.UserNotFoundExpt) {
				String errMsg = CoreMessages.Messages.getMessage("MAIL_MAILBOX_NOT_AVAILABLE", mainController.getLocale()) + " - " + e.getMessage();
				skippedPaths.add(restoreFile.getFullPath());
				
				restoreJob.listener.error(errMsg);
				restoreJob.listener.progress(errMsg, "", -1);

				return null;
			}
			else if(e instanceof MSExMessageExpt.ServerNotFoundExpt){
				throw e;
			}
			else if (e instanceof MSExMessageExpt.DatabaseNotActiveExpt) {
				String errMsg = CoreMessages.Messages.getMessage("DATABASE_NOT_ACTIVE", mainController.getLocale(), new Object[] {e.getMessage(), SystemInfo.getLocalhostName()});
				skippedPaths.add(restoreFile.getFullPath());
				
				restoreJob.listener.error(errMsg);
				restoreJob.listener.progress(errMsg, "", -1);

				return null;				
			}
			else if (e instanceof MSExMessageExpt.PublicFolderNotActiveExpt) {
				String errMsg = CoreMessages.Messages.getMessage("PUBLIC_FOLDER_NOT_ACTIVE", mainController.getLocale(), new Object[] {e.getMessage(), SystemInfo.getLocalhostName()});
				skippedPaths.add(restoreFile.getFullPath());

				restoreJob.listener.error(errMsg);
				restoreJob.listener.progress(errMsg, "", -1);

				return null;
			}
			else if (e instanceof MSExMessageExpt.RestoreDatabaseNotAvailableExpt) {
				String errMsg = CoreMessages.Messages.getMessage("RESTORE_DATABASE_NOT_AVAILABLE", mainController.getLocale(), new Object[] {e.getMessage()});
				skippedPaths.add(restoreFile.getFullPath());

				restoreJob.listener.warn(errMsg);
				restoreJob.listener.progress(errMsg, "", -1);

				return null;
			}

			DownloadFile.logError(e);
			throw e;
		}
		finally {
			// Runs after every call. A failed table deletion only produces a warning, so it never
			// replaces the method's result or exception.
			for (BlockDB blockDb : blockDbs.values()) {
				try {
					blockDb.deleteTable();
				}
				catch (BptreeException ex) {
					String msg = "[RestoreFilesCmd.restoreFiles] Failed to remove BlockDB for delete sync " + ex.getMessage();
					restoreJob.listener.warn(msg);
				}
			}
		}
	}
		
	/**
	 * Runs only when deleteForSync is set, the type is "FILE" and the target is the original
	 * location. Alternate targets only get an info message. For each parent-path row, the folder
	 * is cleaned only if it is itself listed as a directory item under its own parent. Example:
	 * row "/d/docs" with parent "/d" found and item ("docs", dir) present gets cleaned.
	 */
	public void deleteExtraFiles(RestoreJobListUtil util) throws Exception {
		if (!restoreJob.deleteForSync || !"FILE".equals(restoreJob.restoreSet.getType())) 
		{
			return;
		}

		if (!restoreJob.getRestoreLocation().isOriginalLocation()) {
			String msg = "Skip delete extra files for alternate restore";
		 	restoreJob.listener.info(msg);
		 	restoreJob.listener.progress(msg, "", -1);
		 	
		 	return;
		}

		RestoreTable<RestoreJobListUtil.ParentPathRow, RestoreJobListUtil.ItemRow> tblUtil2Restore = util.getRestoreTable();
		if (tblUtil2Restore == null) {
			throw new RuntimeException("Failed to run delete extra file. Error = tblUtil2Restore cannot be null");
		}

		TableIterator iterator = tblUtil2Restore.iterate();
		try {
			while (iterator.hasNext()) {
				RestoreJobListUtil.ParentPathRow parentPathRow = (RestoreJobListUtil.ParentPathRow)iterator.next();
				// The root row has an empty path and no parent, so it is skipped.
				if (("").equals(parentPathRow.getPath())) {
					continue;
				}

				String currentParentPath = FileUtil.getParent(parentPathRow.getPath());
				if (currentParentPath == null || currentParentPath.length() == 0) {
					continue;
				}

				// A negative ID means the parent is not in the table, and the row is skipped.
				long parentPathId = tblUtil2Restore.getPathId(currentParentPath, null);
				RestoreJobListUtil.ItemRow itemRow = new RestoreJobListUtil.ItemRow(parentPathId, FileUtil.getName(parentPathRow.getPath()), true);

				if (parentPathId >= 0 && tblUtil2Restore.findItem(itemRow) != null) {
					deleteExtraFilesIn(tblUtil2Restore, parentPathRow);
				}
			}
		}
		finally {
			iterator.close();
		}
	}

	/**
	 * Lists the folder on disk. Subfolders are never touched. Each file with no item row under
	 * this path ID is announced and then deleted, and a failed delete is reported as an error
	 * without stopping the loop.
	 */
	private void deleteExtraFilesIn(RestoreTable<RestoreJobListUtil.ParentPathRow, RestoreJobListUtil.ItemRow> tblUtil2Restore, RestoreJobListUtil.ParentPathRow parentPathRow) {
		if (tblUtil2Restore == null) {
			return;
		}

		String folder = parentPathRow.getPath();
		long pathId = parentPathRow.getId();

		ChildFileIterator entryIterator = ChildFileIterator.open(folder);
		try {
			while (entryIterator.hasNext()) {
				ChildFile c = (ChildFile) entryIterator.next(); 
	
				//Skip folders
				if (c.isDirectory()) {
					continue;
				}
		
				if (tblUtil2Restore.findItem(new RestoreJobListUtil.ItemRow(pathId, c.getName(), c.isDirectory())) != null) {
					continue;
				}
	
				File f = new File(c.getFullPath());
				String message = CoreMessages.Messages.getMessage("DELETED_EXTRA_FILE", restoreJob.getController().getLocale(), new Object[] {f.getAbsolutePath()});
				restoreJob.listener.info(message);
				restoreJob.listener.progress(message, "", -1);
	
				if (!FileUtil.delete(f)) {
					message = CoreMessages.Messages.getMessage("SPACE3UP_DELETE_PROFILE_FAILED", restoreJob.getController().getLocale(), new Object[] {f.getAbsolutePath()});
					restoreJob.listener.error(message);
				}
			} 
		}
		finally {
			entryIterator.close();
		}
	}

	/**
	 * Needs restoreJob assigned, because getTempDatabase reads the restore temp working directory
	 * from it.
	 */
	protected void initJobListUtil() throws Exception {
		restoreJob.jobListUtil = new RestoreDestinationCmdClosure4(this, restoreJob, getTempDatabase());
	}

	/**
	 * Called by processRestoreFiles after finish and onRestoreComplete, just before
	 * deleteExtraFiles.
	 */
	protected void prepareJobList() throws IOException {
		// Default empty implementation.
	}

	/**
	 * Called after each entry is queued without error.
	 */
	protected void onFileRestored(BackupFile bf) {
		// Default empty implementation.
	}

	/**
	 * Called once after the restorer finishes all queued tasks.
	 */
	protected void onRestoreComplete() {
		// Default empty implementation.
	}
	
	/**
	 * Logs the working directory in use, then validates it with Office365ProfileUtil. A validation
	 * failure is reported as an error but does not stop the run.
	 */
	protected void logBackupSetInfo() {
		String destPath = restoreJob.restoreSet.getWorkingDir();
		AbstractDestination dest = restoreJob.restoreSet.getBackupSet().getDestinationSettings().getDestination(restoreJob.restoreSet.getDestinationID());
		
		String backupSetDisplayRef = CoreMessages.Messages.getMessage("BACKUP_SET", mainController.getLocale()) + " " + DisplayNameUtil.getBackupSetDisplayName(restoreJob.getBackupSet()) + " - " + DisplayNameUtil.getDestinationDisplayName(dest) + " " + CoreMessages.Messages.getMessage("BS_USING_WORKING_DIR", mainController.getLocale());
		String message = CoreMessages.Messages.getMessage("BS_GENERAL_MSG", mainController.getLocale(), new Object[] {backupSetDisplayRef, destPath});
		restoreJob.listener.info(message);
		restoreJob.listener.progress(message, destPath, -1);
		
		try {
			Office365ProfileUtil.validate(destPath, mainController.getLocale());
		}
		catch (Exception e) {
			restoreJob.listener.error(e.getMessage());
		}
	}
	
	/**
	 * Writes three info lines: downloaded size, restored size with the actual and expected byte
	 * counts, and restored file count with the expected count. The related-file count is added
	 * only when isTotalRelatedEnabled is set.
	 */
	protected void logSizeSummary() {
		String expectedSize = SizeUtil.format(restoreJob.statistics.getRestoredSize());
		String actualSize = SizeUtil.format(restoreJob.statistics.getDownloadedSize());

		String actualFileSize = Long.toString(restoreJob.statistics.getRestoredFileCount());

		String fileSizeDetail = " (" + CoreMessages.Messages.getMessage("ACTUAL", mainController.getLocale(), new Object[] { Long.valueOf(restoreJob.statistics.getRestoredSize()) })
				+ ", " + CoreMessages.Messages.getMessage("EXPECTED", mainController.getLocale(), new Object[] { Long.valueOf(restoreJob.statistics.getExpectedSize()) }) + ")";
		
		String actualDownloaded = " (" + CoreMessages.Messages.getMessage("EXPECTED", mainController.getLocale(), new Object[] { Long.valueOf(restoreJob.statistics.getExpectedFileCount()) }) + ")";
		
		restoreJob.listener.info(CoreMessages.Messages.getMessage("TOTAL_DOWNLOADED_SIZE", mainController.getLocale(), new Object[] { actualSize }));
		restoreJob.listener.info(CoreMessages.Messages.getMessage("TOTAL_RESTORED_SIZE", mainController.getLocale(), new Object[] { expectedSize }) + fileSizeDetail);
		restoreJob.listener.info(CoreMessages.Messages.getMessage("TOTAL_RESTORED_FILE", mainController.getLocale(), new Object[] { actualFileSize }) + actualDownloaded);
	
		if(isTotalRelatedEnabled) {
			restoreJob.listener.detail("Total Related File = " + restoreJob.statistics.getRelatedFileCount());
		}
	}
	
	/**
	 * Called by executeRestore after logBackupSetInfo and before runRestoreJob.
	 */
	protected void beforeRestoreFiles() {
	}

	protected void afterRestoreFiles() {
	}
	
	/**
	 * This and the next three factories are called only by getFileRestorer, once per restorer
	 * instance.
	 */
	protected RestoreFileFilter createRestoreFilter() {
		return new DestinationFileFilter(this, restoreJob);
	}
	
	protected DeltaHandler createDeltaHandler() {
		return new RestoreDeltaHandler(this, restoreJob);
	}
	
	protected IfdvContext createIfdvContext() {
		return new IfdvContext();
	}
	
	protected IfdvReader createIfdvReader(IfdvContext ctx) {
		// The third argument is the inverse of isStrictMode, so the default non-strict mode passes
		// true.
		return new DefaultIfdvReader(ctx, getTempWorkingDir(), !isStrictMode());
	}
	
	protected boolean isStrictMode() {
		return false;
	}
	
	protected File getTempWorkingDir() {
		return restoreJob.restoreSet.getTempWorkingDir();
	}
	
	protected int getRetryLimit() {
		return -1;
	}
	
	/**
	 * Volatile because onCancel may read it from another thread while the job runs.
	 */
	private volatile FileRestorer fileRestorer = null;

	/**
	 * Built on first use with a fresh IfdvContext shared by the restorer and its reader. Later
	 * calls return the same instance until closeFileRestorer resets it.
	 */
	public FileRestorer getFileRestorer() {
		if (fileRestorer == null) {
			IfdvContext ctx = createIfdvContext();
			fileRestorer = new FileRestorer(
			    createRestoreFilter(), createDeltaHandler(), restoreJob,
			    ctx, createIfdvReader(ctx), getTempWorkingDir(), getRetryLimit()
			);
		}
		return fileRestorer;
	}

	/**
	 * Any Throwable from close is printed rather than thrown, so the outermost finally of
	 * executeRestore always completes.
	 */
	private void closeFileRestorer() {
		try {
			if (fileRestorer != null) {
				fileRestorer.close();
				fileRestorer = null;
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
