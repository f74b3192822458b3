/*
 * Runs one backup job for a backup set as an abstract template: subclasses supply init(),
 * downloadRemoteFiles() and createRequestGenerator(), and may override the many empty or constant
 * hooks. execute() wraps executeJob() with the job logger, pipe messages, the job monitor and the
 * status-event listener, and releases them in nested finally blocks. executeJob() runs startLog, a
 * precheck, working-dir cleanup, pre-commands, remote data preparation, upload and post-commands,
 * in that order. The fields set up in each step (remoteBdb, requestGenerator, backupFileWriter,
 * shadowCopy) are read by the later steps and freed in cleanupResources().
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.IRequestConstant$BackupJobMode;
import com.ixdaria.obx.core.backup.file.BackupRequestTask;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.Filter;
import com.ixdaria.obx.rpt.AbstractReport$Status;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import com.ixdaria.obx.core.AbstractCommandInfo;

public abstract class BackupSetCmd2 extends AbstractCmd {
	/**
	 * True when DebugConfig2.enabled is set or the system property equals "true" ignoring case; it
	 * gates the timestamped console traces in execute() and executeJob().
	 */
	public static final boolean DEBUG = DebugConfig2.enabled
			|| "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.backup.debug"));

	private static final boolean isNtfs5 = EnvironmentFlags.IS_NTFS5_OS;

	protected BackupSetCmd backupCmd;

	protected com.ixdaria.afc.util.Sleeper fileHelper = new com.ixdaria.afc.util.Sleeper();
	protected com.ixdaria.afc.adt.ObjectQueue pendingQueue = new com.ixdaria.afc.adt.ArrayObjectQueue(2);

	protected com.ixdaria.obx.core.backup.file.RequestGenerator requestGenerator = null;

	protected BackupSet backupSet;
	protected com.ixdaria.afc.adt.FileSet selectedFiles;

	protected String jobName;
	protected BackupJobLogger jobLogger;

	// (Keep track of) snap shot of file changes
	protected com.ixdaria.obx.core.backup.file.BackupSetChangeFile backupFileWriter;
	protected com.ixdaria.obx.core.backup.file.ShadowCopy shadowCopy = null;

	protected boolean paidFeatureEnabled = false;

	/**
	 * Fixed once per JVM when the class loads. It selects the SCHEDULE job mode and the SCHEDULER
	 * tag, allows impersonation in checkBackupAllowed(), and makes startLog() record a discarded
	 * log entry for a job that already exists.
	 */
	public static final boolean isScheduled = EnvironmentFlags.isSchedulerProcess()
			|| "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obcs.sch.scheduler"));

	protected String deltaType;
	protected String backupType;

	protected File tempDir;

	/**
	 * Set by subclasses during downloadRemoteFiles() and cleared if that download throws. It is
	 * handed to the BackupSetChangeFile, then synced or closed in cleanupResources().
	 */
	protected RemoteBDB remoteBdb = null;
	/**
	 * Released through the shared dbLockRegistry as the very last step of cleanupResources(), only
	 * when non-null.
	 */
	private com.ixdaria.obx.core.backup.file.BackupFileDb lock = null;

	// progress indicator listener
	protected com.ixdaria.afc.util.WinPathInfo progressListeners = new com.ixdaria.afc.util.WinPathInfo();

	// main status task
	protected MainStatusTask mainStatusTask = null;
	// secondary status task
	protected SecondaryJob secondaryStatusTask = null;
	// job monitor
	private PipeNotifierThread jobMonitor = null;
	// whether users have permission to upload original files
	protected boolean uploadEnabled = true;

	/**
	 * Epoch milliseconds of the job, derived from jobName in the constructor.
	 */
	protected long backupTime;

	protected String backupDirPath;

	/**
	 * Guards against adding statusListener to the event firer twice or removing it when it is
	 * absent.
	 */
	private boolean listenerRegistered = false;

	protected String progressText = "";

	private EventListener statusListener = new JobEventHandler(this);

	/**
	 * Starts as not passed, so code that reads it before executeJob() runs its precheck sees a
	 * failed state; executeJob() replaces it with the result of createPrecheck().
	 */
	protected StateSnapshot precheckResult = new StateSnapshot(false, false, null);

	protected com.ixdaria.obx.core.backup.file.BackupStatistics backupStats;

	protected BackupSetCmd2(AbstractCommandInfo appContext, BackupSet backupSet, BackupSetCmd backupCmd, String jobTag,
			String backupType, BackupSetEventFirer eventFirer, String deltaType) throws IOException {
		super(appContext, eventFirer);
		// The command keeps the object returned by backupSet.clone(), while the later lines of
		// this constructor still read the caller's backupSet argument.
		this.backupSet = backupSet.clone();
		this.backupCmd = backupCmd;
		// Only an exactly empty tag falls back to the set's own job name; any other tag, even one
		// of spaces only, is used as given.
		this.jobName = "".equals(jobTag) ? backupSet.getBackupJobName() : jobTag;
		this.backupType = backupType;

		// init() runs before the remaining fields are assigned, so an override still sees
		// deltaType, selectedFiles, tempDir, backupDirPath, backupStats and jobMonitor as null,
		// and backupTime and paidFeatureEnabled at zero and false.
		init();

		this.deltaType = deltaType;
		selectedFiles = new com.ixdaria.afc.adt.FileSet();
		paidFeatureEnabled = appContext.isPaidFeatureEnabled();
		jobMonitor = new PipeNotifierThread(appContext);
		tempDir = getTempDir(backupSet, jobName);
		Date date = com.ixdaria.afc.util.DateParser.parse(jobName, "yyyy-MM-dd-HH-mm-ss");
		// A job name in the yyyy-MM-dd-HH-mm-ss form gives that moment; when the parser returns
		// null, the current clock time is used instead.
		backupTime = date == null ? System.currentTimeMillis() : date.getTime();

		File workingDir = new File(backupSet.getWorkingDir(), backupSet.getID());
		try {
			// Canonical form of <workingDir>/<set ID>; cleanWorkingDir() and cleanupTempFiles()
			// empty this directory, and the report sink and the change file receive it. A failure
			// is rethrown as an IOException that carries the localized message, the absolute path
			// and the original cause.
			backupDirPath = workingDir.getCanonicalPath();
		} catch (IOException e) {
			throw new IOException(
					Messages.bundle.getMessage("BS_BSET_DEST_INVALID", appContext.getLocale(),
							new Object[] { workingDir.getAbsolutePath() }),
					e);
		}

		backupStats = new com.ixdaria.obx.core.backup.file.BackupStatistics(appContext, eventFirer, backupSet, jobName);
	}

	/**
	 * Subclass setup hook, called from the constructor once backupSet, backupCmd, jobName and
	 * backupType are set.
	 */
	protected abstract void init();

	/**
	 * Must run before executeJob(): checkStatusTasks() passes mainStatusTask to isTaskRunning
	 * without a null check, and execute() calls this method first.
	 */
	protected void initMainStatusTask() {
		mainStatusTask = new MainStatusTask(appContext.getBackupSetFile(backupSet.getID()), getJobTag(),
				appContext.getLocale(), eventFirer);
	}

	protected String getDisabledMessage() {
		return "Module not enabled.";
	}

	protected boolean isModuleEnabled() {
		return true;
	}

	/**
	 * executeJob() calls this only inside a scheduler process.
	 */
	public void startBackup() {
		launchBackup(backupSet);
	}

	public void registerListener() {
		if (!listenerRegistered) {
			eventFirer.addListener(statusListener);
			listenerRegistered = true;
		}
	}

	public void unregisterListener() {
		if (listenerRegistered) {
			eventFirer.removeListener(statusListener);
			// reset the flag so the listener can be registered again
			listenerRegistered = false;
		}
	}

	/******************************************************************************************************/
	/********************************* Main operation (Execute) *****************************************/
	/******************************************************************************************************/
	public void execute() {
		if (DEBUG) {
			System.out.println(
					com.ixdaria.afc.util.DateParser.getTimestamp() + DebugConfig2.getPrefix() + "[BackupSetCmd.execute] Start");
		}

		// The status starts as completed with BS_STOP_SUCCESS, so a run that records no failure
		// reports success. The listener is registered before anything can fire events.
		setJobStatus(AbstractReport$Status.COMPLETED, "BS_STOP_SUCCESS");

		registerListener();

		try {
			// The logger must exist before sendStartPipe(), which calls begin() on it
			// unconditionally. If this throws because the job name is null or blank, only the
			// listener is unregistered, and neither a start nor a finish pipe message is sent.
			this.jobLogger = createJobLogger();
			sendStartPipe();

			try {
				initMainStatusTask();
				jobMonitor.start();

				try {
					// execute job; everything is inside try/finally so that the resources are freed up
					try {
						DebugConfig2.trace("BackupSetCmd", "Execute...");
						// A return on a stop request still runs every finally block below.
						// Completion hooks, status reporting, monitor shutdown, log flush and the
						// finish pipe therefore happen for cancelled jobs too.
						executeJob();

						if (isStopRequested()) {
							return;
						}

						if (DEBUG) {
							System.out.println(
									com.ixdaria.afc.util.DateParser.getTimestamp() + DebugConfig2.getPrefix()
											+ "[BackupSetCmd.execute] End");
						}
					} catch (Throwable t) {
						if (DEBUG) {
							System.out
									.println(com.ixdaria.afc.util.DateParser.getTimestamp() + DebugConfig2.getPrefix()
											+ "[BackupSetCmd.execute] Error: " + t.getMessage());
							t.printStackTrace(System.err);
						}
						// Any Throwable from the job, including Errors, is logged through the
						// event firer and not rethrown, so execute() returns normally unless a
						// later finally step throws.
						eventFirer.logError(DebugConfig2.getErrorMessage(t));
					} finally {
						// runs even when the job was cancelled
						onBeforeComplete();
						// adjustDatabaseMode() sends statistics only for cloud backups, and it
						// does so before reportBackupStatus() posts the final summary.
						adjustDatabaseMode();
						reportBackupStatus();
						onAfterComplete();
					}

				} finally {
					// Shut down only after the completion steps, so the monitor stays up while the
					// job result is reported.
					jobMonitor.shutdown();
				}

			} finally {
				if (jobLogger != null) {
					jobLogger.flush();
				}
				// sendFinishPipe() also ends the job logger, uploads cloud sync files and fires
				// the job-end event; it runs after the flush.
				sendFinishPipe();
			}
		} finally {
			unregisterListener();
		}
	}

	@Override
	public void run() {
		// Thread entry point: anything execute() throws is printed to stderr and never escapes the
		// thread.
		try {
			execute();
		} catch (Throwable t) {
			t.printStackTrace(System.err);
		}
	}

	// report a precheck error and clean up the temp dir if it holds an error or warning flag
	protected void reportError(String errorCode) {
		// desc stays empty if describeError throws; that exception then propagates after the
		// finally block, and logPrecheckError is skipped.
		String desc = "";
		try {
			desc = MainStatusTask.describeError(appContext.getLocale(), errorCode);
		} finally {
			File errorFlagFile = new File(tempDir, "error");
			File warningFlagFile = new File(tempDir, "warning");

			if (warningFlagFile.exists() || errorFlagFile.exists()) {
				if (tempDir.exists()) {
					com.ixdaria.afc.util.LocalFileUtil.getRecursiveSize(tempDir);
				}
			}
		}
		eventFirer.logPrecheckError(desc);
	}

	// return true if temp directory exists and is writable
	private boolean checkWorkingDir() {
		// Existence is checked first, then writability. Each failure logs a job-stopped message
		// that names the directory and returns false, which makes this the last check in
		// checkBackupAllowed() that can fail.
		String workingDir = backupSet.getWorkingDir();
		if (backupSet.isDirExist(new File(workingDir)) == false) {
			String errmsg = Messages.bundle.getMessage("TEMP_DIR_NOT_EXIST", appContext.getLocale()) + " "
					+ Messages.bundle.getMessage("TEMP_DIR", appContext.getLocale()) + " = \"" + workingDir + "\"";
			eventFirer.logJobStopped(errmsg);

			return false;
		}

		if (backupSet.checkWritable(new File(workingDir)) == false) {
			String errmsg = Messages.bundle.getMessage("TEMP_DIR_ACCESS_DENIED", appContext.getLocale()) + " "
					+ Messages.bundle.getMessage("TEMP_DIR", appContext.getLocale()) + " = \"" + workingDir + "\"";
			eventFirer.logJobStopped(errmsg);

			return false;
		}

		return true;
	}

	// delete all files directly under the backupDirPath
	protected void cleanWorkingDir() {
		String startMsg = Messages.bundle.getMessage("BS_USING_WORKING_DIR", appContext.getLocale());

		// report to GUI
		ProgressMessage progressMsg = new ProgressMessage();
		progressMsg.message = startMsg;
		progressMsg.detail = backupDirPath;
		progressMsg.percent = -1;
		eventFirer.updateProgress(progressMsg);

		String msg = Messages.bundle.getMessage("BS_GENERAL_MSG", appContext.getLocale(),
				new Object[] { startMsg, backupDirPath });
		eventFirer.logInfo(msg);

		// Only plain files directly inside backupDirPath are deleted, and subdirectories and their
		// contents stay. A failed delete goes unnoticed because the boolean result is dropped, and
		// the iterator is closed in finally even if deletion throws.
		com.ixdaria.ani.fsutil.FolderIterator itr = com.ixdaria.ani.fsutil.FolderIterator.getInstance(backupDirPath);
		try {
			while (itr.hasNext()) {
				String fileName = (String) itr.next();
				File f = new File(backupDirPath, fileName);
				if (f.isDirectory()) {
					continue;
				}

				// don't clean the CDP log here if the module is enabled
				if (appContext.isCdpEnabled(backupSet) && f.getName().matches("cdp[\\da-fA-F]{6}\\.log")) {
					continue;
				}

				f.delete();
			}
		} finally {
			itr.close();
		}
	}

	private String getBackupTypeDescription() {
		// look for the current selected backup type
		try {
			// Returns the description of the type whose ID equals backupType. No match, an empty
			// or null type array, or any exception (such as a null backupType) gives "".
			BackupType[] backupTypes = backupSet.getBackupTypes();
			if (backupTypes != null && backupTypes.length > 0) {
				for (int i = 0; i < backupTypes.length; i++) {
					if (backupType.equals(backupTypes[i].getId())) {
						return backupTypes[i].getDescription();
					}
				}
				return "";
			}

		} catch (Exception e) {
		}
		return "";
	}

	private String getDeltaTypeDescription() {
		if ("F".equals(deltaType)) {
			return Messages.bundle.getMessage("UI_V_BACKUP_DB_FULL_BACKUP", appContext.getLocale());
		} else if ("D".equals(deltaType)) {
			return Messages.bundle.getMessage("UI_V_BACKUP_DB_DIFFERENTIAL_BACKUP", appContext.getLocale());
		} else if ("I".equals(deltaType)) {
			return Messages.bundle.getMessage("UI_V_BACKUP_DB_INCREMENTAL_BACKUP", appContext.getLocale());
		}
		return "";
	}

	// print out the "start backup" message onto GUI
	protected void reportStart() {
		// The type text starts as "..." and gains a localized backup-type part and a delta-type
		// part, each only when its description is non-empty. With both descriptions empty, the
		// start message is formatted with just "...".
		String type = "...";
		// get the backup type and delta type
		{
			String backupTypeDesc = getBackupTypeDescription();
			if (backupTypeDesc != null && !"".equals(backupTypeDesc)) {
				type += " " + Messages.bundle.getMessage("BS_BACKUP_TYPE", appContext.getLocale(),
						new Object[] { backupTypeDesc });
			}

			String deltaTypeDesc = getDeltaTypeDescription();
			if (deltaTypeDesc != null && !"".equals(deltaTypeDesc)) {
				type += " " + Messages.bundle.getMessage("BS_DELTA_TYPE", appContext.getLocale(),
						new Object[] { deltaTypeDesc });
			}
		}

		String startMsg = Messages.bundle.getMessage("BS_START_BACKUP", appContext.getLocale(), new Object[] { type });

		// report to GUI
		ProgressMessage progressMsg = new ProgressMessage();
		progressMsg.message = startMsg;
		progressMsg.detail = "";
		progressMsg.percent = -1;
		eventFirer.updateProgress(progressMsg);
		eventFirer.logInfoEntry(new LogMessage(startMsg, true, false));
	}

	// precheck with the default backup type
	protected StateSnapshot createPrecheck() {
		// Uses a freshly built default BackupType, so the precheck's type ID comes from that
		// object and not from the backupType string field.
		return runPrecheck(new BackupType());
	}

	// given a BackupType, do a precheck
	protected StateSnapshot runPrecheck(BackupType backupType) {
		// checkStatusTasks() returns true when a status task is already running, and that flag
		// makes checkBackupAllowed() fail. The snapshot stores the allowed result, the running
		// flag and the type ID, or null when no type is given.
		boolean statusTaskResult = checkStatusTasks(backupType);
		boolean checkBackupAllowedResult = checkBackupAllowed(statusTaskResult, backupType);
		return new StateSnapshot(checkBackupAllowedResult, statusTaskResult,
				backupType != null ? backupType.getId() : null);
	}

	/**
	 * Checks run in a fixed order, and the first failure logs its own message and returns false.
	 * The order is: module enabled, ownership by this computer (skipped for multi-host sets),
	 * impersonation for scheduled client-side runs, royalty license under a headless JVM, a
	 * non-empty source selection, no running status task, and a usable working directory.
	 */
	protected boolean checkBackupAllowed(boolean precheckFlag, BackupType backupType) {
		// check if backup feature is enabled or not
		if (isModuleEnabled() == false) {
			// stop backup as the backup feature is disabled
			eventFirer.logJobStopped(getDisabledMessage());
			return false;
		}

		if (!backupSet.isMultipleHostBackupSet() && !appContext.isOwnedByThisComputer(backupSet)) {
			eventFirer.logJobStopped(Messages.bundle
					.getMessage("BACKUP_SET_NOT_OWNED_BY_THIS_COMPUTER", appContext.getLocale(),
							new Object[] { backupSet.getName(), EnvironmentFlags.getLocalhostName() })
					+ " " + Messages.bundle.getMessage("OWNER", appContext.getLocale()) + " = \""
					+ backupSet.getEffectiveOwner() + "\"");
			return false;
		}

		// Impersonation is attempted only for scheduled jobs that do not run on the server and
		// only when the context requires it; a failed attempt stops the job.
		if (isScheduled && !backupSet.isRunOnServer() && appContext.isImpersonationRequired()) {
			if (!BackupRequestTask.impersonate(backupSet, eventFirer)) {
				String errmsg = Messages.bundle.getMessage("IMPERSONATION_FAILED_AND_BACKUP_IS_STOPPED",
						appContext.getLocale());
				eventFirer.logJobStopped(errmsg);
				return false;
			}
		}

		if (!appContext.hasRoyaltyLicense() && EnvironmentFlags.IS_AWT_HEADLESS) {
			eventFirer.logJobRejected(Messages.bundle.getMessage("NAS_ENABLE_JVM_ROYALTY", appContext.getLocale()));
			return false;
		}
		
		if (backupSet.isNoBackupSourceSelected()) {
			eventFirer.logJobRejected(Messages.bundle.getMessage("NO_FILE_SELECTED_BACKUP", appContext.getLocale()));
			return false;
		}

		// stop if checkStatusTasks() reported a running task
		if (precheckFlag) {
			// Precondition: backupType is non-null here, because its ID is passed on to
			// reportError().
			reportError(backupType.getId());
			return false;
		}

		if (checkWorkingDir() == false) {
			return false;
		}

		return true;
	}

	// just report start and clean up the working dir
	protected void cleanOutputFiles() {
		reportStart();
		cleanWorkingDir();
	}

	private void executeJob() {
		if (DEBUG) {
			System.out.println(
					com.ixdaria.afc.util.DateParser.getTimestamp() + DebugConfig2.getPrefix()
							+ "[BackupSetCmd.executeJob] Start");
		}

		// prepare() runs before any hook or logging, and the pipe thread's priority is changed
		// only when a pipe thread exists.
		BackupRequestTask.prepare(backupSet, eventFirer);
		if (pipeThread != null) {
			pipeThread.setPriority(16384);
		}

		onBeforeExecute();

		if (EnvironmentFlags.isSchedulerProcess()) {
			startBackup();
		}

		try {
			// startLog() ends the job early in two cases: the job name already exists in the cloud
			// log, or cloud storage is full. Both paths log a message and return before the
			// precheck, so no working-dir cleanup and no status task starts.
			startLog();
		} catch (JobCancelledException e) {
			eventFirer.logHistoricalJob(
					Messages.bundle.getMessage("HISTORICAL_BACKUP_JOB", appContext.getLocale()) + ": " + jobName);
			return;
		} catch (com.ixdaria.afc.cloud.StorageFullException e) {
			eventFirer.logQuotaExceeded(
					Messages.bundle.getMessage("CLOUD_STORAGE_QUOTA_EXCEEDED", appContext.getLocale()));
			return;
		}

		// A failed precheck returns here, which skips status tasks, pre-commands, post-commands
		// and temp-file cleanup; execute() still reports the backup status.
		precheckResult = createPrecheck();

		// only report start and clean up the working dir, if the precheck is OK
		if (precheckResult.passed == false) {
			return;
		}

		cleanOutputFiles();

		// Status tasks start after the cleanup and are stopped in the outermost finally, whatever
		// the upload outcome.
		startStatusTasks();

		try {
			onPrepare();

			onStart();

			try {
				runPreCommands();

				afterPreCommands();

				try {
					// remoteBdb, requestGenerator, backupFileWriter and shadowCopy are set up
					// here. The finally below frees whichever of them exist, even when preparation
					// failed partway.
					prepareRemoteData();

					if (isStopRequested()) {
						return;
					}

					uploadBackupFiles();
				} catch (com.ixdaria.obx.core.backup.file.BackupJobException e) {
					eventFirer.logError(e.getMessage());
				} catch (Exception e) {
					if (e instanceof InterruptedIOException) {
						eventFirer.logError(e.getMessage());
					} else {
						throw e;
					}
				} finally {
					cleanupResources();
				}
			} finally {
				try {
					// Post-commands run even after upload failures, but runPostCommands() itself
					// returns on a stop request. The chmod and the temp cleanup below run in
					// either case.
					runPostCommands();
				} finally {
					if (!EnvironmentFlags.IS_WINDOWS) {
						// On non-Windows systems, the directory that holds the backup set file
						// gets mode 755 after every job that passed the precheck.
						com.ixdaria.afc.util.LocalFileUtil.chmod(
								appContext.getBackupSetFile(backupSet.getID()).getParentFile(), "755");
					}

					cleanupTempFiles();
				}
			}
		} finally {
			stopStatusTasks();
		}
	}

	/*
	 * 1) Download remote files and create BDB for backup 2) Create backup request generator and
	 * BackupSetChangeFile for uploading backup files 3) Prepare the shadow copy if required
	 */
	protected void prepareRemoteData() {
		// Upload permission is read once and passed to the change file. The request generator must
		// exist before createBdb() and before the change file, which takes both remoteBdb and
		// requestGenerator.
		final boolean uploadPermission = backupSet.isUploadPermission();

		if (!isStopRequested()) {
			DebugConfig2.trace("BackupSetCmd", "getRemoteFileList");
			prepareRemoteFiles();

			DebugConfig2.trace("BackupSetCmd", "createRequestGenerator");
			createRequestGenerator();

			DebugConfig2.trace("BackupSetCmd", "createBDB");
			requestGenerator.createBdb();

			DebugConfig2.trace("BackupSetCmd", "createBackupSetChangeFile");
			createFileWriter(uploadPermission);
		}

		// The shadow copy is created after the change file, and it is released through
		// cleanupResources() in executeJob()'s finally.
		if (isShadowCopyRequired()) {
			prepareShadowCopy();
		}
	}

	protected void cleanupResources() {
		// Each release step sits in its own finally, so a failure in one still lets the later ones
		// run: shadow copy, remote BDB, request generator, change file, then the database lock.
		try {
			if (isShadowCopyCleanupRequired()) {
				releaseShadowCopy();
			}
		} finally {
			try {
				if (remoteBdb != null) {
					// When a subclass supplies a remote file list, the BDB is synced with it;
					// otherwise it is only closed.
					ArrayList remoteFileList = getRemoteFileList();

					if (remoteFileList != null) {
						remoteBdb.syncRemoteFileList(remoteFileList, false);
					} else {
						remoteBdb.close(true, false, false);
					}
				}
			} finally {
				try {
					if (requestGenerator != null) {
						requestGenerator.release();
					}
				} finally {
					try {
						if (backupFileWriter != null) {
							backupFileWriter.reset();
						}
					} finally {
						// release db lock
						if (lock != null) {
							AbstractCommandInfo.dbLockRegistry.release(lock);
						}
					}
				}
			}
		}
	}

	// 1) create remote BDB (if is incremental backup) and
	// 2) retrieve remote files list
	protected abstract void downloadRemoteFiles(String startingMsg);

	protected void prepareRemoteFiles() {
		final String downloadMsg = Messages.bundle.getMessage("BS_START_DOWNLOAD_REMOTE_FILES", appContext.getLocale());
		String startMsg = Messages.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", appContext.getLocale(),
				new Object[] { downloadMsg });

		if (isStopRequested()) {
			return;
		}

		// delete existing BDB before downloading
		File remoteFileDir = new File(appContext.getRemoteFileDir(), backupSet.getID());
		// The deletion is keyed by set ID under the context's remote file directory, and it
		// happens only after the stop check above.
		if (com.ixdaria.afc.util.LocalFileUtil.exists2(remoteFileDir)) {
			com.ixdaria.afc.util.LocalFileUtil.deleteFile(remoteFileDir);
		}

		try {
			ProgressMessage progressMsg = new ProgressMessage();
			progressMsg.message = startMsg;
			progressMsg.detail = "";
			progressMsg.percent = -1;
			eventFirer.updateProgress(progressMsg);
			eventFirer.logInfoEntry(new LogMessage(startMsg, true, false));

			downloadRemoteFiles(startMsg);

		} catch (Throwable e) {
			// Any failure, Errors included, clears remoteBdb so that cleanupResources() skips it,
			// and the failure then propagates to executeJob().
			remoteBdb = null;
			throw e;
		}

		if (isStopRequested()) {
			return;
		}

		// after downloading
		String completeMsg = Messages.bundle.getMessage("BS_COMPLETE", appContext.getLocale());
		// The completion line is the start line combined with BS_COMPLETE through BS_GENERAL_MSG.
		// It is skipped when a stop is requested during the download.
		startMsg = Messages.bundle.getMessage("BS_GENERAL_MSG", appContext.getLocale(),
				new Object[] { startMsg, completeMsg });
		ProgressMessage progressMsg = new ProgressMessage();
		progressMsg.message = startMsg;
		progressMsg.detail = "";
		progressMsg.percent = -1;
		eventFirer.updateProgress(progressMsg);
		eventFirer.logInfoEntry(new LogMessage(startMsg, true, false));
	}

	// check the selected source files and upload them
	protected void uploadBackupFiles() {
		if (isStopRequested()) {
			return;
		}

		// The job's message listener is attached only for the duration of the upload and is
		// removed in finally, also on error.
		JobMessageListener listener = new JobMessageListener(this);
		progressListeners.addListener(listener);

		try {
			ArrayList<String> sourceFiles = getSourceFiles(backupSet);
			// Sorting fixes an alphabetical order for both the existence checks and the list
			// passed to uploadFiles().
			Collections.sort(sourceFiles);

			for (int i = 0; i < sourceFiles.size() && !isStopRequested(); i++) {
				String sourceFile = sourceFiles.get(i);
				File source;
				// With a created shadow copy, each path is checked at its shadow location. For a
				// drive root such as C:\, the shadow file is built as a child of a backslash, so
				// the root directory itself is tested.
				if (shadowCopy != null && shadowCopy.isCreated()) {
					String copy = shadowCopy.toShadowPath(sourceFile);
					if (sourceFile.endsWith(":\\")) {
						// the dir is a root dir, e.g. C:\
						source = new File(copy, "\\");

					} else {
						source = new File(copy);
					}

					// The bare two-backslash prefix and UNC roots are counted as existing without
					// any file-system lookup.
					if (copy.equals("\\\\") || com.ixdaria.afc.util.LocalFileUtil.isUncRoot(copy)
							|| com.ixdaria.afc.util.LocalFileUtil.exists2(source)) {
						// ok, deem file exist
					} else {
						// When the original path exists but its shadow path does not, the warning
						// shows both, as original -> shadow.
						String src = sourceFile;
						File origSource = new File(src);
						if (com.ixdaria.afc.util.LocalFileUtil.exists2(origSource)) {
							if (!sourceFile.equals(source.getPath())) {
								src = sourceFile + " -> " + source.getPath();
							}
						}
						String msg = Messages.bundle.getMessage("BS_FILE_DOES_NOT_EXIST", appContext.getLocale(),
								new Object[] { src });
						eventFirer.logWarning(msg);
						// A missing source only logs a warning and skips the permission check
						// below for that entry.
						continue;
					}
				} else {
					source = new File(sourceFile);
					if (sourceFile.equals("\\\\") || com.ixdaria.afc.util.LocalFileUtil.isUncRoot(sourceFile)
							|| com.ixdaria.afc.util.LocalFileUtil.exists2(source)) {
						// ok, deem file exist
					} else {
						String fName = source.getPath();
						String msg = Messages.bundle.getMessage("BS_FILE_DOES_NOT_EXIST", appContext.getLocale(),
								new Object[] { fName });
						eventFirer.logWarning(msg);
						continue;
					}
				}

				// Special permission checking for Windows and Unix operating system
				if ((!EnvironmentFlags.IS_MAC) && !backupSet.isUploadPermission()) {
					uploadEnabled = false;
				}
			}// For Loop

			// Start the backup (read configuration from backup set setting)
			ReportSink reportSink = createReportSink();
			// createReportSink() is called after the loop, so it sees the final uploadEnabled
			// value.
			uploadFiles(reportSink, sourceFiles);

			System.gc();
			System.gc();
			System.gc();
			System.runFinalization();
		} catch (Exception e) {
			// Exceptions from the scan or from the upload are logged as internal errors with class
			// name and message and are not rethrown, so executeJob() goes on to cleanup and
			// post-commands.
			String desc = "[BackupSetCmd.uploadBackupFiles][" + e.getClass().getName() + "] Error="
					+ DebugConfig2.getErrorMessage(e);
			eventFirer.logInternalError(desc);
			// internal error should be logged
			e.printStackTrace();
			return;
		} finally {
			progressListeners.removeListener(listener);
		}
	}

	protected ReportSink createReportSink() {
		// Subclasses can swap the sink; the default one gets the shadow copy, the upload flag and
		// the working directory.
		return new FileReportSink(appContext, shadowCopy, backupSet, eventFirer, uploadEnabled,
				backupDirPath);
	}

	// send the backup statistics in cloud mode
	protected void adjustDatabaseMode() {
		// Only cloud backups send statistics, and sendBackupStats() ignores its own failures.
		if (!appContext.isCloudBackup()) {
			return;
		}
		sendBackupStats();
	}

	protected void afterPreCommands() {
	}

	protected abstract void createRequestGenerator();

	protected void createFileWriter(boolean uploadEnabled) {
		// The uploadEnabled argument is the set's upload permission passed from
		// prepareRemoteData(), not the field of the same name.
		backupFileWriter = new com.ixdaria.obx.core.backup.file.BackupSetChangeFile(this.appContext, backupSet,
				remoteBdb, eventFirer, uploadEnabled, requestGenerator, backupDirPath);
	}

	@lombok.SneakyThrows
	protected String getLatestJobName(AbstractCommandInfo appContext, BackupSet backupSet) {
		// Scans the set's log directory and keeps the greatest name in string order after trimming
		// .log with StringUtil.rTrim; for names in the yyyy-MM-dd-HH-mm-ss form, string order is
		// also time order. An empty directory gives null, and any failure becomes a
		// RemoteJobException, thrown without a throws clause through SneakyThrows.
		try {
			File logDir = BackupJobLogger.getLogDir(appContext, backupSet.getID());

			com.ixdaria.ani.fsutil.FolderIterator itr = com.ixdaria.ani.fsutil.FolderIterator.getInstance(logDir.getPath());

			try {
				String latestJob = null;
				while (itr.hasNext()) {
					String f = (String) itr.next();

					f = com.ixdaria.afc.util.StringUtil.rTrim(f, ".log");

					if (latestJob == null || latestJob.compareTo(f) <= 0) {
						latestJob = f;
					}
				}

				return latestJob;
			} finally {
				itr.close();
			}
		} catch (Throwable e) {
			String errmsg = Messages.bundle.getMessage("FAILED_GET_LATEST_REMOTE_JOB", appContext.getLocale());
			throw new com.ixdaria.obx.core.backup.file.RemoteJobException(errmsg, e);
		}
	}

	protected boolean jobExists(AbstractCommandInfo appContext, BackupSet backupSet, String jobName) {
		// A failure here propagates as RemoteJobException out of startLog() and executeJob(), and
		// execute() logs it.
		String latestJobName = getLatestJobName(appContext, backupSet);

		return isSameJob(latestJobName, jobName, false);
	}

	protected boolean checkStatusTasks(BackupType backupType) {
		// secondaryStatusTask is optional and checked only when set, while mainStatusTask is
		// expected to be set by initMainStatusTask().
		if (isTaskRunning(mainStatusTask, backupType)) {
			return true;
		} else if (secondaryStatusTask != null && isTaskRunning(secondaryStatusTask, backupType)) {
			return true;
		}

		return false;
	}

	protected boolean hasPreCommands() {
		return true;
	}

	protected boolean isShadowCopyRequired() {
		return true;
	}

	protected void runPreCommands() {
		// Both command steps do nothing on a stop request; subclasses switch them off through
		// hasPreCommands() and hasPostCommands().
		if (isStopRequested()) {
			return;
		}

		if (hasPreCommands()) {
			executePreCommands(backupSet.getPreCommandList());
		}
	}

	protected boolean hasPostCommands() {
		return true;
	}

	// return whether shadow copy should be released after job done.
	protected boolean isShadowCopyCleanupRequired() {
		return true;
	}

	protected void runPostCommands() {
		if (isStopRequested()) {
			return;
		}

		if (hasPostCommands()) {
			// execute post process commands
			executePostCommands(backupSet.getPostCommandList());
		}
	}

	// set thread to be the most idle among all operations. This is the start of the overall backup
	// operation.
	protected void startLog() throws JobCancelledException {
		// The lowest priority is set on the thread that runs execute(), and it stays for the rest
		// of the job.
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

		logPreparing();

		// A cloud job whose name matches the latest logged job is cancelled; a scheduled run first
		// records it as a discarded log entry.
		if (appContext.isCloudBackup() && jobExists(appContext, backupSet, jobName)) {
			if (isScheduled) {
				updateBackupLog(true);
			}
			throw new JobCancelledException();
		} else {
			if (DEBUG) {
				System.out.println(
						com.ixdaria.afc.util.DateParser.getTimestamp() + DebugConfig2.getPrefix()
								+ "[BackupSetCmd.logStartBackup] Start");
			}

			// A stop request returns here without the start notification or the log entry, and
			// executeJob() then continues to the precheck.
			if (isStopRequested()) {
				if (DEBUG) {
					System.out.println(com.ixdaria.afc.util.DateParser.getTimestamp() + DebugConfig2.getPrefix()
							+ "[BackupSetCmd.logStartBackup] Interrupted");
				}

				return;
			}

			eventFirer.notifyBackupStart("");
			logStartBackup();

			if (appContext.isCloudBackup()) {
				// Cloud backups record a non-discarded entry. Storage-full from this call is
				// handled in executeJob(), while quota-exceeded reaches execute()'s catch.
				updateBackupLog(false);
			}
		}
	}

	/**
	 * Record this backup job in the backup log.
	 *
	 * @param discard
	 *          whether this backup log is discarded
	 */
	@lombok.SneakyThrows
	protected void updateBackupLog(boolean discard) {
		try {
			com.ixdaria.afc.cloud.obs.BackupLogger logger = appContext.getBackupLogger();
			String bsetId = backupSet.getID();
			String osid = eventFirer.getDestinationId();
			String job = jobName;

			String destIds = osid;
			// An osid of "-" makes the log carry every destination ID from backupCmd, written as
			// one string by IdListWriter; otherwise destIds equals osid.
			if ("-".equals(osid)) {
				java.util.ArrayList tmpIds = backupCmd.getDestinationTargets();
				String[] destArray = new String[tmpIds.size()];
				for (int i = 0; i < tmpIds.size(); i++) {
					destArray[i] = ((DestinationPair) tmpIds.get(i)).getDestination().getID();
				}

				java.io.StringWriter sw = new java.io.StringWriter(512);
				java.io.Writer bw = new java.io.BufferedWriter(sw);
				try {
					IdListWriter xw = new IdListWriter(bw);
					try {
						xw.write(destArray);
					} finally {
						xw.close();
					}
				} finally {
					bw.close();
				}

				// The buffer is read only after both writers are closed, so the BufferedWriter's
				// content has already been flushed into the StringWriter.
				destIds = sw.getBuffer().toString();
			}
			String timestamp = TimeStamp.getCurrent();

			// CDP is recognized only by the exact backupType value "CDP".
			boolean cdp = "CDP".equals(backupType);
			boolean oLocal = appContext.getProfile().isLocal();

			String mode = getJobMode().getCode();
			String extra1 = getExtraInfo1();
			String extra2 = getExtraInfo2();
			String extra3 = getExtraInfo3();

			logger.logBackupJob(bsetId, osid, job, timestamp, cdp, oLocal, mode, extra1, extra2, extra3, discard,
					destIds);
		} catch (com.ixdaria.afc.cloud.StorageFullException e) {
			throw e;
		} catch (com.ixdaria.afc.cloud.QuotaExceededException e) {
			throw e;
		} catch (Exception e) {
			// ignored
		}
	}

	protected String getExtraInfo1() {
		return "";
	}

	protected String getExtraInfo2() {
		return "";
	}

	protected String getExtraInfo3() {
		return "";
	}

	/** send backup stats to server */
	protected void sendBackupStats() {
		try {
			com.ixdaria.afc.cloud.obs.BackupLogger logger = appContext.getBackupLogger();
			String bsetId = backupSet.getID();
			String osid = eventFirer.getDestinationId();
			String job = jobName;
			String timestamp = TimeStamp.getCurrent();

			boolean cdp = "CDP".equals(backupType);
			boolean oLocal = appContext.getProfile().isLocal();

			// Here the mode argument carries the job name from getBackupResult(), whereas
			// updateBackupLog() sends the job mode code.
			String mode = getBackupResult().getJobName();

			// Compression counts as enabled for any non-empty compress type. The uploaded size is
			// getTotalSize with that flag, and the original size is getTotalSize with false.
			boolean compressionEnabled = !"".equals(backupSet.getCompressType());
			long sizeUploaded = backupStats.getTotalSize(compressionEnabled);
			long sizeOriginal = backupStats.getTotalSize(false);
			int fileCount = backupStats.getFileCount();

			logger.logBackupStats(bsetId, osid, job, timestamp, cdp, oLocal, mode, sizeUploaded, sizeOriginal,
					fileCount);
		} catch (Exception e) {
			// ignored
		}
	}

	protected void sendLog(String type, String logMsg) {
		try {
			appContext.getBackupLogger().logMessage(backupSet.getID(), logMsg, jobName,
					appContext.getProfile().isLocal(), type);
		} catch (Exception e) {
			// ignored
		}
	}

	protected void onPrepare() {
	}

	protected void onStart() {
	}

	protected ArrayList<String> getSourceFiles(BackupSet backupSet) {
		ArrayList<String> paths = new ArrayList<String>(128);
		final ArrayList<String> list = backupSet.getSelectedSourceList();
		for (String path : list) {
			// These Java literals are two backslashes. A path that is exactly that prefix, or
			// whose parent is exactly that prefix, is rejected with a warning before any
			// file-system check.
			if (path.startsWith("\\\\")) {
				// C:\>ls "\\"
				// find: The network name cannot be found
				if ("\\\\".equals(path)) {
					eventFirer.logWarning(Messages.bundle.getMessage("BS_SRC_PATH_DOES_NOT_EXIST",
							appContext.getLocale(), new Object[] { path }));
					continue;
				}

				if ("\\\\".equals(new File(path).getParent())) {
					eventFirer.logWarning(Messages.bundle.getMessage("BS_SRC_PATH_DOES_NOT_EXIST",
							appContext.getLocale(), new Object[] { path }));
					continue;
				}
			}

			File source = new File(path);
			// Special treatment for Window, if the file with space, set the file as not exist
			// (e.g. "C:\Data\Backup\2006 " & "C:\Data\Backup\2006")
			if (EnvironmentFlags.IS_WINDOWS && (path.startsWith(" ") || path.endsWith(" "))
					|| !com.ixdaria.afc.util.LocalFileUtil.exists2(source)) {
				eventFirer.logWarning(Messages.bundle.getMessage("BS_SRC_PATH_DOES_NOT_EXIST",
						appContext.getLocale(), new Object[] { path }));
				continue;
			}

			// Convert to canonical path
			if (EnvironmentFlags.IS_WINDOWS) {
				try {
					source = new File(path);
					// If the canonical conversion fails, the original path is kept.
					path = source.getCanonicalPath();
				} catch (IOException e) {
					// this happen when we cannot convert to canonical path
					System.out.println(e.getMessage());
				}
			}

			// the root in the source list exists at this point
			paths.add(path);
		}

		// include and "only" filters add their top dirs
		final ArrayList filterList = backupSet.getEffectiveFilterList();
		// Only include and "only" filters contribute. Each adds its top directory, or every root
		// from ProtectedPaths when the top dir is empty.
		for (int i = 0; i < filterList.size(); i++) {
			Filter filter = (Filter) filterList.get(i);

			// skip dirs which only remove pattern
			if (!filter.isInclude() && !filter.isOnly()) {
				continue;
			}

			String topPath = filter.getTopDir();
			ArrayList<String> paths2Visit = new ArrayList<String>();
			if ("".equals(topPath)) {
				paths2Visit = com.ixdaria.afc.util.ProtectedPaths.getAllRoots();
			} else {
				paths2Visit.add(topPath);
			}

			for (String path2visit : paths2Visit) {
				File tmp = new File(path2visit);
				// remove last "/" or "\\" if not root folder
				if (tmp.getParentFile() != null && path2visit.endsWith(File.separator)) {
					path2visit = path2visit.substring(0, path2visit.length() - File.separator.length());
				}

				if (path2visit.startsWith("\\\\")) {
					// C:\>ls "\\"
					// find: The network name cannot be found
					if ("\\\\".equals(path2visit)) {
						eventFirer.logWarning(Messages.bundle.getMessage("BS_FILTER_PATH_DOES_NOT_EXIST",
								appContext.getLocale(), new Object[] { path2visit }));
						continue;
					}

					if ("\\\\".equals(new File(path2visit).getParent())) {
						eventFirer.logWarning(Messages.bundle.getMessage("BS_FILTER_PATH_DOES_NOT_EXIST",
								appContext.getLocale(), new Object[] { path2visit }));

						continue;
					}
				}

				File source = new File(path2visit);

				if (!com.ixdaria.afc.util.LocalFileUtil.exists2(source)) {
					eventFirer.logWarning(Messages.bundle.getMessage("BS_FILTER_PATH_DOES_NOT_EXIST",
							appContext.getLocale(), new Object[] { path2visit }));
					continue;
				}

				// Convert to canonical path
				if (EnvironmentFlags.IS_WINDOWS || EnvironmentFlags.IS_LINUX) { // Linux may contains symbolic link
					try {
						path2visit = source.getCanonicalPath();
					} catch (Exception e) {
						// if the getCanonicalPath fail, use the original one
						path2visit = source.getAbsolutePath();
					}
				}

				if (!com.ixdaria.afc.util.LocalFileUtil.exists2(new File(path2visit))) {
					eventFirer.logWarning(Messages.bundle.getMessage("BS_FILTER_PATH_DOES_NOT_EXIST",
							appContext.getLocale(), new Object[] { path2visit }));
					continue;
				}

				paths.add(path2visit);
			}
		}

		// The returned list is paths after removeDuplicate, called with the Windows flag.
		backupSet.removeDuplicate(paths, EnvironmentFlags.IS_WINDOWS);

		return paths;
	}

	protected void uploadFilesTo(ReportSink reportSink, ArrayList<String> sourceFiles,
			com.ixdaria.obx.core.backup.file.BackupSetChangeFile backupFileWriter)
			throws com.ixdaria.obx.core.backup.file.UploadException, IOException {
		if (isStopRequested()) {
			return;
		}

		// A new uploader is built for each call and works with the change file and report sink
		// passed in.
		FileListUploader uploader = new FileListUploader(appContext, backupFileWriter, reportSink, eventFirer);
		uploader.upload(backupSet, sourceFiles);
	}

	protected void cleanupTempFiles() {
		com.ixdaria.afc.util.LocalFileUtil.getRecursiveSize(tempDir);
		// Runs only when the set asks for temp-file deletion. Unlike cleanWorkingDir(), it also
		// passes directory entries to File.delete, and it keeps CDP log files while CDP is
		// enabled.
		if (backupSet.isDeleteTempFile() == true) {
			String startMsg = Messages.bundle.getMessage("BS_DELETE_TEMP_FILE", appContext.getLocale());

			// report to GUI
			ProgressMessage progressMsg = new ProgressMessage();
			progressMsg.message = startMsg;
			progressMsg.detail = backupDirPath;
			progressMsg.percent = -1;
			eventFirer.updateProgress(progressMsg);

			String msg = Messages.bundle.getMessage("BS_GENERAL_MSG", appContext.getLocale(),
					new Object[] { startMsg, backupDirPath });
			eventFirer.logInfoEntry(new LogMessage(msg, true, false));

			// delete all files and folder under the backupDirPath
			java.io.File[] files = new java.io.File(backupDirPath).listFiles();
			// listFiles() returns null for a missing or unreadable directory, and the loop guard
			// turns that into no work.
			for (int i = 0; files != null && i < files.length; i++) {
				// don't clean the CDP log here if the module is enabled
				if (appContext.isCdpEnabled(backupSet) && files[i].isFile()
						&& files[i].getName().matches("cdp[\\da-fA-F]{6}\\.log")) {

					continue;
				}

				files[i].delete();
			}
		}
	}

	protected IRequestConstant$BackupJobMode getJobMode() {
		// Server-initiated takes precedence over scheduled, which takes precedence over manual.
		if (appContext.isServerInitiated(backupSet)) {
			return IRequestConstant$BackupJobMode.SERVERINIT;
		} else if (isScheduled) {
			return IRequestConstant$BackupJobMode.SCHEDULE;
		}
		return IRequestConstant$BackupJobMode.MANUAL;
	}

	protected String getJobTag() {
		// The tag's extra part is SCHEDULER for scheduled runs, GUI in GUI mode, and empty
		// otherwise.
		String extra = "";
		if (isScheduled) {
			extra = "SCHEDULER";
		} else {
			extra = appContext.isGuiMode() ? "GUI" : "";
		}
		return MainStatusTask.buildTag(backupSet.getType(), backupSet.getName(), "BACKUP", extra);
	}

	protected void startStatusTasks() {
		// Both status tasks are optional, and null ones are skipped on start and on terminate.
		if (mainStatusTask != null) {
			mainStatusTask.start();
		}

		if (secondaryStatusTask != null) {
			secondaryStatusTask.start();
		}
	}

	protected void stopStatusTasks() {
		if (mainStatusTask != null) {
			mainStatusTask.terminate();
		}

		if (secondaryStatusTask != null) {
			secondaryStatusTask.terminate();
		}
	}

	/**
	 * Returns null by default; subclasses return the report that uploadFiles() hands to the
	 * request generator after it ends.
	 */
	protected ReportStore getUploadResult() {
		return null;
	}

	// run the request generator while the files are uploaded, then pass it the store report
	protected void uploadFiles(ReportSink reportSink, ArrayList<String> sourceFiles)
			throws com.ixdaria.obx.core.backup.file.UploadException, IOException, InterruptedException {
		if (isStopRequested()) {
			return;
		}

		// A missing change file, as when prepareRemoteData() was skipped by a stop request, ends
		// the upload without starting the generator.
		if (backupFileWriter == null) {
			return;
		}

		java.lang.Thread reqGenThread;

		try {
			// The generator runs on a daemon thread named after this object's hash code, so it
			// does not keep the JVM alive. The loop polls every 100 ms until the thread is alive,
			// and only then does the upload begin.
			reqGenThread = new java.lang.Thread(requestGenerator, "RequestGenerator@" + hashCode());
			reqGenThread.setDaemon(true);
			reqGenThread.start();
			while (reqGenThread.isAlive() == false) {
				Thread.sleep(100);
			}

			uploadFilesTo(reportSink, sourceFiles, backupFileWriter);
		} catch (Exception e) {
			// On failure the generator is aborted before the exception is rethrown; the change
			// file is closed in every case.
			requestGenerator.abort();

			throw e;
		} finally {
			backupFileWriter.close();
		}

		// join() is reached only on the success path after close(), so the store report is read
		// once the generator has ended.
		reqGenThread.join(); // wait until req gen ends to get correct uploadstoreresult

		ReportStore storeReport = getUploadResult();
		requestGenerator.setStoreReport(storeReport);

		afterUpload();
	}

	protected void afterUpload() throws com.ixdaria.afc.cloud.CloudException {
	}

	public static BackupJobLogger getBackupJobLogger(AbstractCommandInfo appContext, BackupSet backupSet,
			String backupJob) {
		// Rejects a null set or a blank job name with IllegalArgumentException. The job name is
		// trimmed, so " job " is logged as "job".
		if (backupSet == null) {
			String errMsg = Messages.bundle.getMessage("BSET_NULL", appContext.getLocale());
			throw new IllegalArgumentException("[BackupSetCmd.getBackupJobLogger] " + errMsg);
		}
		if (backupJob == null || "".equals(backupJob.trim())) {
			throw new IllegalArgumentException(
					"[BackupSetCmd.getBackupJobLogger] Invalid backup job: " + backupJob);
		}

		// to ensure folder is created
		BackupJobLogger.ensureLogDir(appContext, backupSet.getID());

		return new BackupJobLogger(appContext, backupSet.getID(), backupJob.trim());
	}

	protected BackupJobLogger createJobLogger() {
		return getBackupJobLogger(appContext, backupSet, jobName);
	}

	protected void sendStartPipe() {
		// begin() runs before the pipe attempt, so the log is opened even when no pipe thread
		// exists.
		this.jobLogger.begin();

		try {
			if (pipeThread != null) {
				File ownerFile = appContext.getOwnerFile();
				// The pipe path is the message slot directory plus the canonical file name of the
				// owner file. An IOException here is printed, and the job goes on.
				String pipe = pipeThread.getMessagePipeSlotPath() + File.separator + ownerFile.getCanonicalFile().getName();

				pipeThread.sendPipe(pipe, Messages.bundle.getMessage("BS_START_BACKUP", appContext.getLocale(),
						new Object[] { backupSet.getName() }));
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	protected void sendFinishPipe() {

		try {
			if (pipeThread != null) {
				File ownerFile = appContext.getOwnerFile();
				String pipe = pipeThread.getMessagePipeSlotPath() + File.separator + ownerFile.getCanonicalFile().getName();

				pipeThread.sendPipe(pipe, Messages.bundle.getMessage("BS_FINISH_BACKUP", appContext.getLocale(),
						new Object[] { backupSet.getName() }));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// This finally ensures that the logger is ended, cloud sync files are uploaded and the
			// job-end event is fired even when sending the pipe message fails.
			if (jobLogger != null) {
				jobLogger.end();
			}

			if (appContext.isCloudBackup()) {
				RemoteBDB$Cloud.uploadSyncFiles(appContext, backupSet, eventFirer);
			}

			eventFirer.fireJobEnd(getBackupResult());
		}

	}

	/*
	 * create volume shadow copy. Caller must use try-finally for release the same volume shadow copy by
	 * calling releaseShadowCopy().
	 */
	protected void prepareShadowCopy() {
		// COM is initialized before any early return and uninitialized in releaseShadowCopy(), so
		// the two stay paired as long as cleanupResources() calls the release.
		if (pipeThread != null) {
			pipeThread.CoInitializeEx(0);
		}

		if (EnvironmentFlags.IS_VSS_OS == false) {
			return;
		} else if (backupSet.isShadowCopyEnabled() == false) {
			return;
		} else if (paidFeatureEnabled == false) {
			sendLogMessage(Messages.bundle.getMessage("SC_PAID_TO_ENABLE", appContext.getLocale()));
			return;
		} else {
			shadowCopy = new com.ixdaria.obx.core.backup.file.ShadowCopy(appContext, eventFirer);
			// A newly created ShadowCopy is dropped again when the class reports no support, which
			// leaves shadowCopy null for the upload.
			if (com.ixdaria.obx.core.backup.file.ShadowCopy.supported == false) {
				shadowCopy = null;
				return;
			}
		}

		ArrayList list;

		// list all partitions to get all volumes' guid to create VSC
		if (com.ixdaria.obx.core.backup.file.ShadowCopy.supportsLinks == false && backupSet.isFollowLink() == true) {
			list = new ArrayList();
			pipeThread.listPartitions(list);
		} else {
			list = filterRootDirs(getRootSources());
		}

		// With no volumes, the method returns before notifying start. shadowCopy then stays
		// non-null but not created, which releaseShadowCopy() and uploadBackupFiles() both check.
		if (list.size() == 0) {
			// nothing selected yet
			return;
		}

		eventFirer.notifyShadowCopyStart("");

		try {
			shadowCopy.create(list, DebugConfig2.enabled, eventFirer);
		} catch (com.ixdaria.obx.core.backup.file.BackupJobException e) {
			// log the error message to client
			String errMsg = e.getMessage();
			// A null message or the placeholder text maps to VSS_UNKNOWN_ERROR, and other messages
			// are translated. Either way the error and an SC_NORMAL_RUN notice are logged, and the
			// exception is not rethrown.
			if (errMsg != null && !"<Unknown error code>".equals(errMsg)) {
				errMsg = shadowCopy.translateError(appContext, errMsg);
			} else {
				errMsg = Messages.bundle.getMessage("VSS_UNKNOWN_ERROR", appContext.getLocale());
			}
			sendLogMessage(errMsg);

			// and add a new warining message
			sendLogMessage(Messages.bundle.getMessage("SC_NORMAL_RUN", appContext.getLocale()));
		}
	}

	protected void releaseShadowCopy() {
		try {
			// The copy is released only when it was created, and COM is uninitialized in finally
			// even if the release throws.
			if ((shadowCopy != null) && shadowCopy.isCreated() == true) {
				shadowCopy.release(eventFirer, true);
			}
		} finally {
			if (pipeThread != null) {
				pipeThread.CoUninitialize();
			}
		}
	}

	// filter the root level folders for shadow copy
	private ArrayList filterRootDirs(Collection rootSources) {
		ArrayList realRoots = new ArrayList();

		Map protectedPaths = new HashMap();
		String[] rootDirs = com.ixdaria.afc.util.ProtectedPaths.getRootDirs();

		for (Iterator itrRoot = rootSources.iterator(); itrRoot.hasNext();) {
			String root = (String) itrRoot.next();

			// For each root source, the first protected root that is a prefix of it, or that it is
			// a prefix of, is recorded with its level; the map keeps each protected root once.
			for (int i = 0; i < rootDirs.length; i++) {
				String protectedRoot = com.ixdaria.afc.util.ProtectedPaths.normalize(rootDirs[i]);

				if (root.startsWith(protectedRoot) || protectedRoot.startsWith(root)) {
					protectedPaths.put(protectedRoot,
							new Integer(com.ixdaria.afc.util.ProtectedPaths.getLevel(protectedRoot)));
					break;
				}
			}
		}

		for (Iterator itrPP = protectedPaths.entrySet().iterator(); itrPP.hasNext();) {
			Map.Entry protectedEntry = (Map.Entry) itrPP.next();
			String protectedPath = (String) protectedEntry.getKey();
			int rootLevel = ((Integer) protectedEntry.getValue()).intValue();

			// Only entries at level 3 are kept, and each contributes its first two characters; for
			// example, a kept path beginning C:\ gives C:.
			if (rootLevel == 3) {
				realRoots.add(protectedPath.substring(0, 2));
			}
		}

		return realRoots;
	}

	// log the job is preparing - for the purpose of preparing job log for the current job
	protected void logPreparing() {
		// reportProgress() both updates the progress display and logs a status entry.
		String message = getPreparingMessage();
		reportProgress(message);
	}

	// report to GUI/log status bar
	protected void reportProgress(String message) {
		// print message in detail panel
		ProgressMessage progressMsg = new ProgressMessage();
		progressMsg.message = message;
		progressMsg.detail = "";
		progressMsg.percent = -1;
		eventFirer.updateProgress(progressMsg);
		LogMessage logMsg = new LogMessage(message, true, false);
		eventFirer.logStatus(logMsg);
	}

	// send start status message to GUI
	protected void sendStartStatus(String jobName) {
		StatusEntry status = new StatusEntry("start");
		status.setJob(jobName, 0, 0, 0);
		status.setDetails("", "");

		eventFirer.logInfoEntry(new LogMessage(status, false, true));
	}

	protected void reportBackupStatus() {
		BackupReport backupReport = getBackupResult();
		reportBackupResult(backupReport);
	}

	// report the overall backup status including: (1) status text in detail panel, (2) progress bar
	// and (3) status bar into GUI/log file
	protected void reportBackupResult(BackupReport report) {
		// for detail panel in general report
		String generalMsg = report.getSummary();

		// print message in detail panel
		ProgressMessage progressMsg = new ProgressMessage();
		progressMsg.message = generalMsg;
		progressMsg.detail = "";
		progressMsg.percent = 100;
		eventFirer.updateProgress(progressMsg);

		// prepare for log file:
		if (report.status == AbstractReport$Status.COMPLETED) {
			eventFirer.logInfoEntry(new LogMessage(generalMsg, true, false));
		} else if (report.status == AbstractReport$Status.COMPLETED_WITH_ERROR
				|| report.status == AbstractReport$Status.INTERRUPTED_WITH_ERROR) {
			eventFirer.logErrorEntry(new LogMessage(generalMsg, true, false));
		} else {
			eventFirer.logWarningEntry(new LogMessage(generalMsg, true, false));
		}

	}

	// end the job logging for current job
	protected void logBackupEnd(BackupReport report) {
		StatusEntry status = new StatusEntry("end");
		status.setJob(report.getJobName(), 0, 0, 0);
		status.setDetails("", "");

		eventFirer.logInfoEntry(new LogMessage(status, false, true));
	}

	protected void onBeforeComplete() {
	}

	protected void onAfterComplete() {
	}

	protected Collection getRootSources() {
		return backupSet.getRootSources(EnvironmentFlags.IS_WINDOWS);
	}

	protected void onBeforeExecute() {
	}

	// for subclass to download remote delete file if available.
	// return null if no need to download remote deleted file or don't produce remote deleted file list
	protected ArrayList<String> getRemoteFileList() {
		// null means there is no remote file list, and cleanupResources() then closes the BDB
		// instead of syncing it.
		return null;
	}

	protected void recordFileEntry(String path, String opState) {
		final BackupReport backupReport = getBackupResult();
		// Each entry is stamped with the current report's start and end times.
		backupStats.recordEntry(path, opState, backupReport.getStartTime(), backupReport.getEndTime());
	}
}
