/*
 * Runs one backup-set job against one destination, and coordinates it with the sibling commands
 * that run the same job against other destinations through the shared object sharedState. Each
 * phase (init, set-up, prepare, lock release, index commit, summary, finish, tear-down) asks
 * sharedState whether this destination ID is the first or the last to reach it. Only that caller
 * does the shared work; the others reuse what it stored or skip the step. Per destination, the
 * command opens the remote index, creates or resumes the cloud backup job and commits it. After
 * the backup it may run retention and a periodic data integrity check, whose mode is chosen from
 * destination statistics, versions and the weekday.
 */
package com.ixdaria.obx.core.action;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.cloud.CloudBackupJob;
import com.ixdaria.afc.bfs.cloud.CloudConstants;
import com.ixdaria.afc.bfs.cloud.CloudIndexException;
import com.ixdaria.afc.bfs.cloud.DestinationClouds;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.db.sqlite.BlockDB;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudEventListener;
import com.ixdaria.afc.cloud.CloudEventSource;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.obs.ObsException;
import com.ixdaria.afc.cloud.obs.ObsServerManager;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.obs.ProgressInfo$Operation;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.event.BackupLogEvent;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.lotus.LotusExpt;
import com.ixdaria.afc.util.ComputerInfo;
import com.ixdaria.afc.util.EventLogger;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.vmware.InvalidVMHostTypeException;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.BooleanFormat;
import com.ixdaria.cloudbacko.CloudBasic;
import com.ixdaria.cloudbacko.DateUtil;
import com.ixdaria.cloudbacko.ErrorUtil;
import com.ixdaria.cloudbacko.HostBackupCheck;
import com.ixdaria.cloudbacko.HostSync;
import com.ixdaria.cloudbacko.HostVersionCheck;
import com.ixdaria.cloudbacko.LogLoader;
import com.ixdaria.cloudbacko.PostBackupTask;
import com.ixdaria.cloudbacko.ReportManager;
import com.ixdaria.cloudbacko.RetentionPolicyManager;
import com.ixdaria.cloudbacko.SystemLogger;
import com.ixdaria.cloudbacko.UpdateListener;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.obx.core.CmdInfo;
import com.ixdaria.obx.core.backup.file.BackupCommitException;
import com.ixdaria.obx.core.backup.file.BackupFileHandler;
import com.ixdaria.obx.core.backup.file.BackupIndexException;
import com.ixdaria.obx.core.backup.file.BackupLimits;
import com.ixdaria.obx.core.backup.file.BackupLockException;
import com.ixdaria.obx.core.backup.file.BackupQuotaException;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud$ValidationLevel;
import com.ixdaria.obx.core.messages.CoreMessages;
import com.ixdaria.obx.core.profile.ProfileException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.rpt.AbstractReport.Status;
import com.ixdaria.obx.rpt.BackupRecord;
import com.ixdaria.obx.util.integritycheck.BackupSetResult;
import com.ixdaria.obx.util.integritycheck.DestinationResult;
import com.ixdaria.obx.util.integritycheck.IntegrityCheck;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckManager;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckOption;
import com.ixdaria.obx.util.restoredrill.RestoreDrill;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Base command for file-style backups to a single destination; also the EventLogger whose messages
 * go to every destination of the backup set.
 */
public abstract class BackupFileCmd extends BackupSetCmd implements EventLogger
{
	/**
	 * Debug switches read once at class load; each is on only when its system property equals
	 * "true", ignoring case.
	 */
	public static final boolean pdicDisabled = "true".equalsIgnoreCase(System.getProperty("obx.core.action.BackupFileCmd.pdic.disable"));
	public static final boolean pdicForced = "true".equalsIgnoreCase(System.getProperty("obx.core.action.BackupFileCmd.force.pdic"));
	private static boolean pdicForceRebuild = "true".equalsIgnoreCase(System.getProperty("obx.core.action.BackupFileCmd.pdic.forceRebuild"));
	/**
	 * Raw text of an optional override for the concurrent request limit; parsed in the static
	 * block below.
	 */
	private static final String chunkBufferSize = System.getProperty("obx.core.action.BackupFileCmd.chunkBufferSize");
	public static final long maxMemory;
	public static int maxConcurrentRequest;

	/**
	 * Derives the default concurrency cap from the JVM heap limit. The thresholds are 4 requests
	 * up to 1 GiB, 8 up to 1.5 GiB, and 16 above that; a 2 GiB heap gives 16. A positive integer
	 * in the chunkBufferSize property replaces the value and sets concurrentOverride. Values such
	 * as "0" or "-3" are ignored, and a non-numeric value only prints a trace in debug mode.
	 */
	static
	{
		maxMemory = Runtime.getRuntime().maxMemory();
		// default depends on the heap size; a positive chunkBufferSize property overrides it
		maxConcurrentRequest = maxMemory <= 1 * 1024 * 1024 * 1024 ? 4 : maxMemory <= 1536L * 1024 * 1024 ? 8 : 16;
		concurrentOverride = false;

		if (chunkBufferSize != null)
		{
			try
			{
				int cs = Integer.parseInt(chunkBufferSize);
				if (cs > 0)
				{

					maxConcurrentRequest = cs;
					concurrentOverride = true;
				}
			}
			catch (NumberFormatException nfe)
			{
				if (debug)
				{
					nfe.printStackTrace();
				}
			}
		}

		if (debug)
		{
			System.out.println("[BackupFileCmd] MAX_CONCURRENT_REQUEST: " + maxConcurrentRequest);
		}
	}

	/**
	 * Number of parallel cloud requests for this command; divided by the compression factor in
	 * applyConcurrency before it is handed to the cloud layer.
	 */
	protected int concurrentRequest;
	/**
	 * When true, every command uses maxConcurrentRequest as is, instead of the heap-based value
	 * from initConcurrency.
	 */
	protected static boolean concurrentOverride;

	protected CloudBasic cloudBasic;
	protected ReportManager reportManager;
	protected RetentionPolicyManager retentionPolicyManager;
	protected IntegrityCheckManager integrityCheckManager;

	/**
	 * Quota helper; the first destination creates it in initBackupQuota and the others share it.
	 * It stays null when the shared slot holds no Messages, and then quota checks and reports are
	 * skipped.
	 */
	protected Messages backupQuotaUtil = null;
	protected CloudEventSource cloudEventSource = new CloudEventSource();
	protected HostSync hostSync = null;

	/**
	 * Job record for this run in the remote index; committed by commitBackupJob only when the
	 * backup completes, with or without warnings.
	 */
	protected CloudBackupJob cloudBackupJob = null;
	/**
	 * Set only when setRemoteBDB had to create a new job rather than resume an existing one.
	 */
	protected CloudBackupJob backupJobEntry = null;

	protected BackupFileHandler indexCache = null;
	protected TempDatabase tempDatabase = null;

	protected V6Migration v6IndexMigration = null;
	protected V6Migration v6DataMigration = null;

	/**
	 * True once the remote index has been downloaded or changed in this run. It is passed on to
	 * later index opens as their last argument.
	 */
	protected boolean indexUpdated = false;

	/**
	 * Forwards cloud events to the progress monitor; it is attached and detached in
	 * start/stopProgressMonitor.
	 */
	protected CloudEventListener progressHandler = new BackupFileCmdClosure(this);
	protected UpdateListener updateListener = sharedState.createUpdateListener(backupSetEvent);

	/**
	 * Picks concurrentRequest at construction: the property override if one was given, otherwise
	 * the heap-based default from initConcurrency.
	 */
	public BackupFileCmd(CmdInfo cmdInfo, BackupSet backupSet, String backupType, String destinationType, BackupSetEvent backupSetEvent, String label, BackupCmdOption backupCmdOption, AbstractDestination abstractDestination) throws InvalidVMHostTypeException
	{

		super(cmdInfo, backupSet, backupCmdOption, backupType, destinationType, backupSetEvent, label, abstractDestination);

		reportManager = cmdInfo.getReportManager();
		if (concurrentOverride)
		{

			concurrentRequest = maxConcurrentRequest;
		}
		else
		{
			initConcurrency();
		}
	}

	/**
	 * Only the first destination runs the real initialisation and stores the result in
	 * sharedState. Later destinations reuse it and report a stored failure through
	 * handleInitError. The result is copied before its success flag is replaced by this
	 * destination's own checks, so one destination's failure does not mark the shared result as
	 * failed.
	 */
	@Override
	protected InitResult initialize() throws LotusExpt, LicenseException, IOException, SQLException
	{
		synchronized (sharedState)
		{
			InitResult initResult;
			if (sharedState.isFirstToInit(destination.getID()))
			{
				initResult = super.initBackup(new BackupSetTypeOption());
				sharedState.setInitResult(initResult);
			}
			else
			{
				initResult = sharedState.getInitResult();

				if (initResult.failed)
				{
					handleInitError(initResult.error);
				}
			}

			if (!initResult.success)
			{
				return initResult;
			}

			initResult = initResult.copy();

			initResult.success = checkDestinations();

			return initResult;
		}
	}

	/**
	 * A fresh (non auto-resume) run first clears any auto-resume state. It then checks that the
	 * set may run and does the product-specific checks: a license check for CBK, or, for Ixdaria,
	 * key compatibility, an optional key upload and the host quota. Any false stops the backup
	 * before the base class checks run.
	 */
	@Override
	protected boolean checkBeforeBackup(boolean isAutoResumeEvent, BackupSetTypeOption backupSetTypeOption)
	{
		if (false == isAutoResumeEvent)
		{
			sharedState.clearAutoResumeState();
		}

		if (checkBackupSetRunnable() == false)
		{
			return false;
		}

		if (cmdInfo.isCBK())
		{
			if (checkLicense() == false)
			{
				return false;
			}
		}
		else if (cmdInfo.isIxdaria())
		{
			User u = cmdInfo.getUserProfile();

			if (checkVersionCompatibility() == false)
			{
				return false;
			}

			if (u.isUploadEncryptionKey())
			{
				cmdInfo.saveEncryptionKeysToServer(backupSet, backupSetEvent);
			}

			ServerSettings serverSettings = u.getServerSettings();

			// Blocks the backup when the user's host count for the ROS owner is above the quota; a
			// count equal to the quota still passes.
			if (u.isHostQuotaEnabled() && u.getHostCount(serverSettings.getROSOwner()) > u.getHostQuota())
			{

				backupSetEvent.fireLogAllDestinationErrorEvent(CoreMessages.getMessage("CLIENT_HOST_QUOTA_EXCEEDED", cmdInfo.getLocale()));
				return false;
			}
		}

		return super.checkBeforeBackup(isAutoResumeEvent, backupSetTypeOption);
	}

	/**
	 * Turns any failure from the runnability check into a backup log entry plus an error on all
	 * destinations, and returns false instead of throwing.
	 */
	protected boolean checkBackupSetRunnable()
	{
		try
		{
			cmdInfo.validateBackupSetRunnable(backupSet, ProgressInfo$Operation.BACKUP);
			return true;
		}
		catch (Throwable e)
		{
			String msg = e.getMessage();
			BackupLogEvent ble = new BackupLogEvent();
			ble.message = msg;
			ble.detail = "";
			ble.code = -1;
			backupSetEvent.fireLogBackupEvent(ble);
			backupSetEvent.fireLogAllDestinationErrorEvent(msg);
			return false;
		}
	}

	private boolean checkVersionCompatibility()
	{
		try
		{
			cmdInfo.validateEncryptionKey(backupSet);
			return true;
		}
		catch (Throwable e)
		{
			String msg = e.getMessage();
			BackupLogEvent ble = new BackupLogEvent();
			ble.message = msg;
			ble.detail = "";
			ble.code = -1;
			backupSetEvent.fireLogBackupEvent(ble);
			backupSetEvent.fireLogAllDestinationErrorEvent(msg);
			return false;
		}
	}

	/**
	 * Runs the license check at most once for the shared state. The flag is set in finally, so it
	 * is set even when the check returns false or throws, and every later caller then returns true
	 * without checking again.
	 */
	private boolean checkLicense()
	{
		synchronized (sharedState.licenseChecked)
		{
			if (sharedState.licenseChecked == true)
			{
				return true;
			}

			try
			{
				return cmdInfo.checkLicense(backupSetEvent);
			}
			finally
			{
				sharedState.licenseChecked = true;
			}
		}
	}

	/**
	 * For a pooled destination each member is checked in turn; the first failing member logs which
	 * pool it belongs to and stops the loop.
	 */
	private boolean checkDestinations()
	{
		if (destination instanceof PooledDestination)
		{
			PooledDestination dp = (PooledDestination) destination;

			List<AbstractDestination> destList = dp.getDestinationList();
			for (AbstractDestination dest : destList)
			{

				if (!checkDestination(dest))
				{

					String s = CoreMessages.getMessage("ERROR_FOUND_FOR_DEST_IN_DESTINATION_POOL", cmdInfo.getLocale(), new Object[] { dest.getName(), destination.getName() });
					backupSetEvent.fireLogErrorEvent(s);
					return false;
				}
			}

			return true;
		}
		else
		{
			return checkDestination(destination);
		}
	}

	/**
	 * Only local destinations are checked; any other type passes. For a predefined system
	 * destination that is not on a network path, some ancestor of the top directory must exist and
	 * be absolute. The top directory itself must then exist and be writable.
	 */
	private boolean checkDestination(AbstractDestination dest)
	{
		if (!(dest instanceof LocalDestination))
		{
			return true;
		}

		String topDir = dest.getTopDir();
		File destDir = new File(topDir);
		if (dest.isSystemDestination() && !isNetworkPath(topDir))
		{

			// walk up to the nearest existing parent of the top directory
			String dir = topDir;
			boolean isExist = FileUtil.exists(new File(dir));
			while (!isExist && FileUtil.getParent(dir) != null)
			{
				dir = FileUtil.getParent(dir);
				isExist = FileUtil.exists(new File(dir));
			}

			if (!isExist || FileUtil.isRelativePath(dir))
			{
				String s = CoreMessages.getMessage("PATH_DOES_NOT_EXIST_FOR_PREDEFINED_DESTINATION", cmdInfo.getLocale(), new Object[] { topDir, dest.getName() });
				backupSetEvent.fireLogErrorEvent(s);
				return false;
			}
		}

		if (!BackupSet.isDirExist(destDir))
		{
			String s = CoreMessages.getMessage("DEST_TOP_DIR_ACCESS_DENIED", cmdInfo.getLocale(), new Object[] { topDir, dest.getName() });
			backupSetEvent.fireLogErrorEvent(s);
			return false;
		}

		if (!BackupSet.checkWritable(destDir))
		{
			String s = CoreMessages.getMessage("DEST_TOP_DIR_ACCESS_DENIED", cmdInfo.getLocale(), new Object[] { topDir, dest.getName() });
			backupSetEvent.fireLogErrorEvent(s);
			return false;
		}

		return true;
	}

	/**
	 * Returns true as soon as the path or any of its parents is a network drive; it walks up until
	 * FileUtil.getParent returns null.
	 */
	private boolean isNetworkPath(String dir)
	{
		do
		{
			if (FileUtil.isNetworkDrive(dir))
			{
				return true;
			}

			dir = FileUtil.getParent(dir);
		}
		while (dir != null);

		return false;
	}

	/**
	 * Stops any retention or integrity run first, so a cancel also interrupts those long
	 * post-backup steps, then cancels the backup itself.
	 */
	@Override
	protected void cancel()
	{
		if (integrityCheckManager != null)
		{
			integrityCheckManager.stop();
		}

		if (retentionPolicyManager != null)
		{
			retentionPolicyManager.stop();
		}
		super.cancel();
	}

	/**
	 * Compares the newest finished job of this backup set with the current job name before the
	 * backup runs. When the stored name sorts after the current one, the backup still runs and its
	 * statistics are logged, and only then the invalid-time exception is thrown.
	 */
	@Override
	protected void startBackup() throws Exception
	{
		boolean funcValue = false;
		if (reportManager != null)
		{
			long lastFinalTime = reportManager.getLastFinalTime("BACKUP_STATISTICS", backupSet.getID());
			String latest;

			// -1 means no final time is recorded, so the name of the latest final job is used
			// instead.
			if (lastFinalTime != -1)
			{
				latest = com.ixdaria.afc.util.DateUtil.formatJobName(lastFinalTime, backupSet.getTimeZone());
			}
			else
			{
				latest = reportManager.getLatestFinalJob("BACKUP_STATISTICS", backupSet.getID());
			}

			// a previous job newer than this one means the system clock went backwards
			if (latest != null && !"".equals(latest) && latest.compareTo(backupSet.getBackupJobName()) > 0)
			{
				funcValue = true;
			}
		}

		super.startBackup();

		this.logBackupStatistics();

		if (funcValue)
		{
			throw new Exception(CoreMessages.getMessage("INVALID_TIME_MSG", cmdInfo.getLocale()));
		}
	}

	/**
	 * Every destination releases its own locks, but the locks shared by the whole set are released
	 * only by the last one, after all others are done with them.
	 */
	@Override
	protected void releaseAllLocks()
	{
		synchronized (sharedState)
		{
			String lockOwner = this.getLockOwner();

			if (sharedState.isLastToReleaseLocks(destination.getID()))
			{
				releaseSharedLocks(lockOwner);
			}
			releaseDestinationLocks(lockOwner);
		}
	}

	@Override
	protected void reportProgress()
	{
		ProgressReportEvent progressReportEvent = this.getProgressReport();

		logReport(progressReportEvent);
		notifyReport(progressReportEvent);

		logBackupReport();
	}

	/**
	 * The base completion runs once for the whole set, while post-backup tasks run for each
	 * destination.
	 */
	@Override
	public void complete()
	{
		synchronized (sharedState)
		{
			if (sharedState.isLastToComplete())
			{
				super.complete();
			}

			PostBackupTask.run(comDispatch, backupSet, destination, backupSetEvent);
		}
	}

	/**
	 * The progressStarted guard keeps the listener from being added twice when the monitor is
	 * started again.
	 */
	@Override
	public void startProgressMonitor()
	{
		if (progressStarted == false)
		{
			cloudEventSource.addListener(progressHandler);
			super.startProgressMonitor();
		}
	}

	@Override
	public void stopProgressMonitor()
	{
		if (progressStarted)
		{
			cloudEventSource.removeListener(progressHandler);
			super.stopProgressMonitor();
		}
	}

	@Override
	protected void prepareBackup()
	{
		synchronized (sharedState)
		{
			if (sharedState.isFirstToPrepare(destination.getID()))
			{
				super.prepareBackup();
			}
		}
	}

	@Override
	protected void finalizeBackup()
	{
		synchronized (sharedState)
		{
			if (sharedState.isLastToFinalize(destination.getID()))
			{
				super.finalizeBackup();
			}
		}
	}

	/**
	 * Used by non-first destinations: takes the context built by the first destination instead of
	 * building a new one.
	 */
	protected void setUpShared()
	{
		setUpContext = sharedState.getSetUpContext();
	}

	/**
	 * Used by the first destination: runs the real set-up and publishes its context for the
	 * others.
	 */
	protected void setUpFirst() throws Exception
	{
		super.setUp();

		sharedState.setSetUpContext(setUpContext);
	}

	protected void tearDownLast() throws IOException, InterruptedException
	{
		super.tearDown();
	}

	/**
	 * The first destination does the full set-up. Other destinations only adopt the shared context
	 * and initialise COM on their own thread when a dispatcher exists.
	 */
	@Override
	protected void setUp() throws Exception
	{
		synchronized (sharedState)
		{
			if (!sharedState.isFirstToSetUp(destination.getID()))
			{

				setUpShared();

				if (comDispatch != null)
				{
					comDispatch.CoInitializeEx(0);
				}
			}
			else
			{
				setUpFirst();

				// For a FILE set whose CDP runs on this computer, a non-CDP backup deletes and
				// recreates the empty-queue marker file in the set's IPC home. A failure is logged
				// and the backup goes on.
				if ("FILE".equals(backupSet.getType()) && cmdInfo.isRunCdpOnThisComputer(backupSet) && !"CDP".equals(backupMode))
				{
					try
					{
						File ipcHome = cmdInfo.getBackupSetIpcHome(backupSet.getID());
						File cdpQueueFile = new File(ipcHome, "cdp-empty-queue");
						cdpQueueFile.delete();
						FileUtil.createFile(cdpQueueFile);
					}
					catch (IOException e)
					{
						String msg = CoreMessages.getMessage("FAILED_CREATE_EMPTY_CDP_QUENE_FILE", cmdInfo.getLocale(), new Object[] { e.getMessage() });
						backupSetEvent.fireLogErrorEvent(msg);
					}
				}
			}
		}
	}

	/**
	 * Mirrors setUp: non-last destinations only uninitialise COM on their thread, and the last one
	 * runs the full tear-down.
	 */
	@Override
	protected void tearDown() throws IOException, InterruptedException
	{
		synchronized (sharedState)
		{
			if (!sharedState.isLastToTearDown(destination.getID()))
			{
				if (comDispatch != null)
				{
					comDispatch.CoUninitialize();
				}
			}
			else
			{
				tearDownLast();
			}
		}
	}

	/**
	 * Each migration is started at most once per command; later calls keep the object already
	 * stored. The data migration also marks the index as updated when it actually migrated, so
	 * later index opens pass that on.
	 */
	@Override
	protected void migrateV6() throws BackupIndexException, BackupLockException, BackupQuotaException, IOException, SQLException
	{
		String destID = destination.getID();
		BackupSetEvent backupEvent = backupSetEvent;

		ProgressInfo progressInfo = cmdInfo.getProgressInfo(backupEvent, backupSet.getID(), destID, jobId, "backup");

		if (v6IndexMigration == null)
		{

			v6IndexMigration = cmdInfo.migrateV6Index(backupSet, destID, backupEvent, jobId, "backup", cloudEventSource, progressInfo, label, this, sharedState.getMigrationLock());
		}

		if (v6DataMigration == null)
		{

			v6DataMigration = cmdInfo.migrateV6Data(backupSet, destID, backupEvent, jobId, "backup", cloudEventSource, progressInfo, label, this);
			indexUpdated = indexUpdated || (v6DataMigration != null && v6DataMigration.isMigrated());
		}

		super.migrateV6();
	}

	@Override
	protected void loadRemoteBDB(String XID) throws IOException, SQLException
	{
		openRemoteBDB(null, null, XID, backupSetEvent, cloudEventSource, label);
	}

	/**
	 * Opens the remote index for this destination with a countdown timer listening on the event
	 * source for the duration of the call. The last argument is true when this run already updated
	 * the index, the V6 index was migrated, or the parent index skipped its download.
	 */
	protected void openRemoteBDB(RemoteBDB$Cloud parentIndexCloud, String finalXID, String initialXID, BackupSetEvent req, CloudEventSource cps, String label) throws IOException, SQLException
	{
		CountdownTimer countdownTimer = new CountdownTimer(this, "[BackupFileCmd.getRemoteBDB]", "Backup", cmdInfo.getSystemLogger());
		req.addListener(countdownTimer);
		try
		{
			RemoteBDB$Cloud rbdb = cmdInfo.getRemoteBDB(parentIndexCloud, finalXID, backupSet, destination, label, req, jobId, "backup", initialXID, cps, cmdInfo.getProgressInfo(req, backupSet.getID(), destination.getID(), jobId, "backup"), RemoteBDB$Cloud$ValidationLevel.BASIC, false, true, createCloudOptions(true), false, false, indexUpdated || (v6IndexMigration != null && v6IndexMigration.isMigrated()) || (parentIndexCloud != null && parentIndexCloud.isSkipDownload()));

			setRemoteBDB(rbdb);

			// Set after the first successful open, so any later open in this run passes true for
			// that argument.
			indexUpdated = true;
		}
		finally
		{
			req.removeListener(countdownTimer);
		}
	}

	/**
	 * Order matters: the index and its CloudBasic are stored first, because the forced database
	 * check, the concurrency setting and the job lookup all read them. The stale block folders of
	 * this job are then cleared on every cloud. Finally the job is resumed or created.
	 */
	protected void setRemoteBDB(RemoteBDB$Cloud rbdb) throws IOException, SQLException
	{
		this.rbdb = rbdb;
		cloudBasic = this.rbdb.getCloudBasic();

		checkForcedDatabaseFullBackup(this.rbdb);

		applyConcurrency();
		this.rbdb.createBackupInfoDB();

		DestinationClouds cloudConnect2 = this.rbdb.getDest2Cloud();

		try
		{
			// visit every cloud of the destination until the index runs past the last one
			int clIdx = 0;
			while (true)
			{
				CloudStorage cloudContext = cloudConnect2.get(clIdx);
				String blockHome = cloudContext.resolveBlocksHome(this.rbdb.getCloudBlocksHome(cloudContext), jobId);
				try
				{
					cloudContext.clearBlocksHome(blockHome, false);
				}
				catch (Exception e)
				{
					// a failed clean-up does not stop the backup
				}
				clIdx++;
			}
		}
		catch (IndexOutOfBoundsException e)
		{
			// all clouds visited
		}

		CloudBackupJob job = null;
		try
		{
			job = cloudBasic.getBackupJob(jobId, true);
		}
		catch (IOException e)
		{
			// treated as no existing job
		}

		boolean newJob = job == null;
		if (job == null)
		{
			job = cloudBasic.createBackupJob(jobId, cmdInfo.getProductConstant().getProductName(), cmdInfo.getProductConstant().getVersion(), backupSet.getID(), backupSet.getName(), backupSet.getType(), backupSet.getApplicationVersion(), this.rbdb.getDestination().isRunDirectEnabled(), backupSet.isOpenDirectEnabled());

			this.rbdb.insertBackupJob(jobId, IConstant.BackupJobType.BACKUP, cmdInfo.getProductType(), cmdInfo.getSoftwareVersion(), false);

			backupJobEntry = cloudBasic.createBackupJobEntry(jobId, job);
		}
		cloudBackupJob = job;
		// The restore drill runs only when this run created the job, not when it resumes one.
		if (newJob)
		{

			runRestoreDrill();
		}
	}

	/**
	 * Switches the backup mode to a full database backup when any relevant index has no recorded
	 * full database backup time (-1). Nothing is done when the set does not support several
	 * database backup types, the mode is already DATABASE, or the index is missing or a child. A
	 * multi-host set checks only the child indexes; otherwise the parent is checked too.
	 */
	protected void checkForcedDatabaseFullBackup(RemoteBDB$Cloud parentIndexCloud) throws CloudIndexException
	{

		if (!backupSet.isSupportMultipleDatabaseBackupTypes())
		{
			return;
		}
		if ("DATABASE".equals(backupMode))
		{
			return;
		}
		if (parentIndexCloud == null || parentIndexCloud.isChild())
		{
			return;
		}

		List<RemoteBDB$Cloud> indexList = new LinkedList<RemoteBDB$Cloud>();
		if (!backupSet.isMultipleHostBackupSet())
		{
			indexList.add(parentIndexCloud);
		}

		parentIndexCloud.openAllChild(false);
		indexList.addAll(parentIndexCloud.getAllChildList().values());

		boolean forceDatabaseFullBackup = false;
		// Stops at the first index without a full database backup time; one such index is enough
		// to force the switch.
		for (RemoteBDB$Cloud index : indexList)
		{
			long lLastDatabaseFullBackupTime = index.getCloudBasic().getLastDatabaseFullBackupTime();

			if (lLastDatabaseFullBackupTime != -1)
			{
				continue;
			}

			forceDatabaseFullBackup = true;
			enforceDatabaseFullBackup();

			// Reached only with time -1, so 
			String s = (lLastDatabaseFullBackupTime > 0) ? DateUtil.formatTime(lLastDatabaseFullBackupTime) : "N/A";

			s = s + " (" + index.getDisplayIndexKey() + ")";

			backupSetEvent.fireLogInfoEvent(CoreMessages.getMessage("FORCE_FULL_DATABASE_BACKUP", cmdInfo.getLocale(), new Object[] { s }));
			break;
		}

		// Logs each index's last full backup time, latest job and cache path, to explain the
		// forced switch.
		if (forceDatabaseFullBackup)
		{
			for (RemoteBDB$Cloud index : indexList)
			{
				long lLastDatabaseFullBackupTime = index.getCloudBasic().getLastDatabaseFullBackupTime();
				String lastVerId = index.getCloudBasic().getLatestJob();

				backupSetEvent.fireLogInfoEvent("[DEBUG][checkForcedDatabaseFullBackup]" + "[" + index.getDisplayIndexKey() + "] lLastDatabaseFullBackupTime=" + lLastDatabaseFullBackupTime + " latestJob=" + lastVerId + " dir=" + index.getIndexCachedPath());
			}
		}
	}

	/**
	 * Changes the mode and applies it at once. If the mode cannot be applied, the error is
	 * rethrown unchecked and ends the backup.
	 */
	protected void enforceDatabaseFullBackup()
	{
		backupMode = "DATABASE";

		try
		{
			applyBackupMode();
		}
		catch (Exception e)
		{
			throw new RuntimeException("[BackupFileCmd.enforceDatabaseFullBackup] Force full database backup but DB_BACKUP_DATABASE is invalid. Reason=" + e, e);
		}
	}

	/**
	 * Runs a restore drill on the main index and, for sets with several database backup types, on
	 * each child index. It returns at the first empty index without running the drills after it or
	 * the final forced backup check. Otherwise it re-checks the forced full database backup once
	 * all drills have run.
	 */
	protected void runRestoreDrill() throws IOException, SQLException
	{
		if (rbdb == null)
		{
			throw new RuntimeException("[BackupFileCmd.removeCorruptedFilesFoundInRestoreDrill] rbdb is null!");
		}

		List<RemoteBDB$Cloud> indexList = new LinkedList<RemoteBDB$Cloud>();
		indexList.add(rbdb);
		if (backupSet.isSupportMultipleDatabaseBackupTypes() && !rbdb.isChild())
		{

			rbdb.openAllChild(false);
			indexList.addAll(rbdb.getAllChildList().values());
		}

		for (RemoteBDB$Cloud index : indexList)
		{
			if (index.isEmpty(false))
			{
				return;
			}
			createRestoreDrill(index).run();
		}

		checkForcedDatabaseFullBackup(rbdb);
	}

	/**
	 * FILE sets get the specialised drill from the closure class, built with this command; every
	 * other type gets the plain drill.
	 */
	protected RestoreDrill createRestoreDrill(RemoteBDB$Cloud index)
	{
		if ("FILE".equals(backupSet.getType()))
		{
			return new BackupFileCmdClosure2(this, index, jobId);
		}
		else
		{
			return new RestoreDrill(index, jobId);
		}
	}

	/**
	 * Needs the remote index opened by setRemoteBDB; it is called before the index is loaded, it
	 * fails at once.
	 */
	@Override
	protected void runRecycleBinRetentionPolicy() throws CloudIndexException, CloudException
	{
		if (rbdb == null)
		{
			throw new RuntimeException("[BackupFileCmd.runRecycleBinRetentionPolicy] rbdb is null!");
		}

		rbdb.deleteOutOfRetentionPeriodRecycledFiles();
	}

	/**
	 * When the shared initialisation failed, this destination only reports the error and never
	 * starts the backup.
	 */
	@Override
	public void run()
	{
		InitResult initResult = sharedState.getInitResult();

		if (initResult.failed)
		{
			handleInitError(initResult.error);
		}
		else
		{
			super.run();
		}
	}

	/**
	 * Non-last destinations take the summaries stored in sharedState in place of their own. The
	 * last one stores its summaries, then prepares, writes and sends the combined summary. A
	 * failure there is logged as an error and not thrown.
	 */
	@Override
	protected void mergeSummary()
	{
		synchronized (sharedState)
		{
			if (!sharedState.isLastToMergeSummary(destination.getID()))
			{
				logSummary = sharedState.getLogSummary();
				fileSummary = sharedState.getFileSummary();
			}
			else
			{
				sharedState.setLogSummary(logSummary);
				sharedState.setFileSummary(fileSummary);

				sharedState.prepareSummary();
				try
				{
					sharedState.writeSummary();
					sharedState.sendSummary();
				}
				catch (Throwable e)
				{
					if (debug)
					{
						System.out.println(com.ixdaria.afc.util.DateUtil.getTimestamp() + ErrorUtil.getThreadPrefix() + "[BackupSetCmd.execute] Error: " + e.getMessage());
						e.printStackTrace(System.err);
					}

					backupSetEvent.fireLogErrorEvent(ErrorUtil.toMessage(e));
				}
			}
		}
	}

	/**
	 * Shared state is flushed and closed only by the last destination, and only when the shared
	 * init succeeded.
	 */
	@Override
	protected void closeSharedResources()
	{
		synchronized (sharedState)
		{
			if (!sharedState.isLastToCloseShared(destination.getID()))
			{
				return;
			}

			InitResult initResult = sharedState.getInitResult();

			if (initResult.success)
			{
				sharedState.flushSharedState();
				sharedState.closeSharedState();
			}
		}
	}

	@Override
	protected LogLoader getLogLoader() throws IOException, InterruptedException
	{
		return sharedState.getLogLoader();
	}

	/**
	 * The index is committed once for the whole set, by the last destination. The job is marked
	 * done right after that.
	 */
	@Override
	protected void commitIndex() throws IOException, InterruptedException
	{
		synchronized (sharedState)
		{
			if (sharedState.isLastToCommitIndex(destination.getID()))
			{
				super.commitIndex();

				markBackupJobDone();
			}
		}
	}

	/**
	 * The base finish runs only for the last destination, but each destination updates its dedupe
	 * statistics. A multi-host Ixdaria set reports its uploaded size and count to the server, and
	 * only from the parent index. Other sets write the destination settings locally. The finally
	 * block stops and flushes progress and fires the completed event, even when the user profile
	 * is null and the method returns early.
	 */
	@Override
	protected void finishBackup() throws IOException
	{
		try
		{
			synchronized (sharedState)
			{
				boolean expt = sharedState.isLastToFinish(destination.getID());
				if (expt)
				{

					super.finishBackup();
				}

				User u = cmdInfo.getUserProfile();
				if (u == null)
				{
					return;
				}

				u.updateDestinationStatistics(backupSet.getID(), destination.getID(), destination.getStatistics().getDedupeSaving());

				if (backupSet.isMultipleHostBackupSet() && cmdInfo.isIxdaria() && cmdInfo.getObsManager() instanceof ObsServerManager)
				{

					if (rbdb != null && !rbdb.isChild())
					{
						ObsServerManager obsManager = (ObsServerManager) cmdInfo.getObsManager();
						obsManager.updateBackupStatistics(backupSet.getID(), destination.getID(), "backup", 0L, 0L, 0L, 0L, 0L, 0L, progressMonitor.getUploadedSize(), progressMonitor.getUploadedFileCount(), 0L, 0L);
					}
				}
				else
				{
					cmdInfo.writeDestinationSettings(backupSet.getID(), destination.getID(), false, false, false, false, true, false, false, false);
				}

				// Backup set settings gathered during the run are written once, by the last
				// destination, and only when there are any.
				if (expt)
				{

					if (!sharedState.updatedSettings.isEmpty())
					{
						cmdInfo.writeBackupSetSettings(backupSet.getID(), sharedState.updatedSettings);
					}
				}
			}

		}
		finally
		{
			if (cmdInfo.isIxdaria())
			{
				progressMonitor.setRunning(false);
			}

			flushProgress();

			ProgressReportEvent progressReportEvent = this.getProgressReport();
			backupSetEvent.fireCompletedEvent(progressReportEvent);
		}
	}

	/**
	 * Files are cleaned up only by the destination that finishes last, so the others can still use
	 * them.
	 */
	@Override
	protected void cleanupFiles(BackupSet backupSet, BackupSetEvent req, List<File> fileList)
	{
		synchronized (sharedState)
		{
			if (sharedState.isLastToFinish(destination.getID()))
			{

				super.cleanupFiles(backupSet, req, fileList);
			}
		}
	}

	/**
	 * The lister is flushed before the list is written, so entries still in its buffer are
	 * included.
	 */
	@Override
	protected void writeFileList(BackupSet backupSet, String sep, boolean shouldSkip)
	{
		synchronized (sharedState)
		{
			if (sharedState.isLastToFinish(destination.getID()))
			{
				if (fileLister != null)
				{
					fileLister.flush();
				}
				super.writeFileList(backupSet, sep, shouldSkip);
			}
		}
	}

	/**
	 * Steps run in this order: subclass hook, destination settings, job commit, database backup
	 * time. The finally block still commits the base data and completes both V6 migrations when
	 * any earlier step throws.
	 */
	@Override
	protected void commit() throws LicenseException, BackupCommitException, BackupQuotaException, IOException, InterruptedException
	{
		try
		{

			beforeCommit();

			saveDestinationSettings();

			commitBackupJob();
			commitDatabaseBackup();
		}
		finally
		{
			super.commit();

			if (v6IndexMigration != null && v6IndexMigration.isMigrated())
			{
				v6IndexMigration.complete();
			}

			if (v6DataMigration != null && v6DataMigration.isMigrated())
			{
				v6DataMigration.complete();
			}
		}
	}

	// hook for subclasses, runs before the backup job is committed
	protected void beforeCommit()
	{
	}

	/**
	 * Settings are written back only when updateDestinationSettings reports that it changed
	 * something.
	 */
	protected void saveDestinationSettings() throws LicenseException, IOException
	{
		User user = cmdInfo.getUserProfile();

		if (rbdb != null && user != null && user.updateDestinationSettings(cmdInfo, rbdb, backupQuotaUtil))
		{
			user.writeDestinationSettings(cmdInfo, backupSet.getID(), destination.getID(), true, true, false, false, false, false, false, false);
		}
	}

	protected void markBackupJobDone()
	{
		synchronized (sharedState)
		{
			sharedState.markBackupJobDone();
		}
	}

	protected String getLastBackupJob()
	{
		synchronized (sharedState)
		{
			return sharedState.getLastBackupJob();
		}
	}

	/**
	 * Logs the start message and creates the report record for this job and destination. For
	 * single-host Ixdaria sets it also logs the storage size as the compressed data size plus the
	 * compressed retention size, with a missing area counting 0. Any failure is only printed, so
	 * reporting never stops the backup.
	 */
	protected synchronized void logBackupStatistics()
	{
		try
		{
			logStartBackupMsg();

			String backupSetID = backupSet.getID();
			String backupSetName = backupSet.getName();
			String backupSetType = backupSet.getType();

			String destID = destination.getID();
			String destName = destination.getName();
			String destType = destination.getDisplayType();

			BackupRecord record = reportManager.createBackupRecord(backupSetID, backupSetName, backupSetType, jobId, destID, destName, destType);

			if (cmdInfo.isIxdaria() && !backupSet.isMultipleHostBackupSet())
			{
				Statistics stats = destination.getStatistics();
				StatisticsBean dataArea = stats.getDataArea();
				long dataSize = dataArea != null ? dataArea.getCompressedSize() : 0;
				StatisticsBean retentionArea = stats.getRetentionArea();
				long retentionSize = retentionArea != null ? retentionArea.getCompressedSize() : 0;
				reportManager.logStorageSize(backupSetID, backupSetName, backupSetType, jobId, destID, destName, destType, dataSize + retentionSize, "Backup");
			}

			String d = DateUtil.formatDate(new Date(record.getStartTime()));

			reportManager.setLastBackupTime(d, destination);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Records the final status with the current time and updates the last backup time. The end
	 * message is logged in finally, so it is written even when the report write fails.
	 */
	protected synchronized void logBackupReport()
	{
		try
		{

			String backupSetID = backupSet.getID();
			String backupSetName = backupSet.getName();
			String backupSetType = backupSet.getType();

			String destID = destination.getID();
			String destName = destination.getName();
			String destType = destination.getDisplayType();

			Date currentTime = new Date();

			Status backupStatus = getProgressReport().status;

			reportManager.logBackupStatus(backupSetID, backupSetName, backupSetType, jobId, currentTime.getTime(), backupStatus, destID, destName, destType);

			String d = DateUtil.formatDate(currentTime);

			reportManager.setLastBackupTime(d, destination);
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
		finally
		{
			logEndBackupMsg();
		}
	}

	@Override
	protected ReportManager getReportManager()
	{
		return reportManager;
	}

	/**
	 * Any error from the validation means false; retention then reports that data migration is not
	 * complete.
	 */
	protected boolean validateDestination()
	{
		try
		{
			cmdInfo.validateDestination(backupSet, destination, true);
			return true;
		}
		catch (Throwable e)
		{
			return false;
		}
	}

	/**
	 * Runs retention only when checkRetentionPolicy allows it and the backup ended COMPLETED or
	 * COMPLETED_WITH_WARNING; the interrupted and error statuses listed below skip it. The manager
	 * is kept in a field so that cancel() can stop it, and it is unregistered from the system
	 * logger even on failure.
	 */
	@Override
	protected void runRetentionPolicy() throws Exception
	{
		if (!checkRetentionPolicy(backupSetEvent))
		{
			return;
		}

		ProgressReportEvent progressReportEvent = this.getProgressReport();

		Status status = progressReportEvent.status;
		switch (status)
		{
		case COMPLETED_WITH_ERROR:
		case INTERRUPTED_WITH_ERROR:
		case INTERRUPTED:
		case INTERRUPTED_WITH_WARNING:
			if (backupSetEvent != null)
			{
				String msg = CoreMessages.getMessage("SKIP_RETENTION_POLICY_BECAUSE_BACKUP_NOT_COMPLETED", cmdInfo.getLocale());
				BackupLogEvent ble = new BackupLogEvent();
				ble.message = msg;
				ble.detail = "";
				ble.code = -1;
				backupSetEvent.fireLogBackupEvent(ble);
				backupSetEvent.fireLogInfoEvent(msg);
			}
			return;
		}

		if (backupSetEvent != null)
		{
			String msg = CoreMessages.getMessage("BS_START_RETENTION_POLICY", cmdInfo.getLocale());
			BackupLogEvent ble = new BackupLogEvent();
			ble.message = msg;
			ble.detail = "";
			ble.code = -1;
			backupSetEvent.fireLogBackupEvent(ble);
		}

		pauseProgress();
		resetProgress();

		SystemLogger systemLogger = cmdInfo.getSystemLogger();
		retentionPolicyManager = new RetentionPolicyManager(cmdInfo.getReportManager(), systemLogger);

		try
		{
			boolean mergeDelta = cmdInfo.isDeltaMergeEnabled(backupSet);
			retentionPolicyManager.run(cmdInfo, backupSet, destination, jobId, mergeDelta, null, updateListener, true, rbdb, backupQuotaUtil);

			if (backupSetEvent != null)
			{
				String msg = CoreMessages.getMessage("BS_END_RETENTION_POLICY", cmdInfo.getLocale());
				BackupLogEvent ble = new BackupLogEvent();
				ble.message = msg;
				ble.detail = "";
				ble.code = -1;
				backupSetEvent.fireLogBackupEvent(ble);
			}
		}
		finally
		{
			systemLogger.unregister(retentionPolicyManager);
		}
	}

	/**
	 * Skipped when there is no command info or user, or when a debug property disables the check
	 * or forces the b2b index. Otherwise determineIntegrityCheckMode picks NONE, PERIODIC or FULL.
	 * Only PERIODIC logs a start message and resets progress before the check. The manager is kept
	 * for cancel() and unregistered in finally.
	 */
	@Override
	protected void runIntegrityCheck() throws Exception
	{
		if (cmdInfo == null)
		{
			backupSetEvent.fireLogHideInfoEvent("Skip run Periodic DIC since cmdInfo == null.");
			return;
		}

		if (pdicDisabled)
		{
			backupSetEvent.fireLogHideInfoEvent("Skip run Periodic DIC since it is disabled by debug option.");
			return;
		}

		if (RemoteBDB.forceB2bIndex)
		{
			backupSetEvent.fireLogHideInfoEvent("Skip run Periodic DIC since it is forced to use b2b index by debug option.");
			return;
		}

		User u = cmdInfo.getUserProfile();
		if (u == null)
		{
			backupSetEvent.fireLogHideInfoEvent("Skip run Periodic DIC since user == null.");
			return;
		}

		IntegrityCheckMode pdicMode = determineIntegrityCheckMode();
		if (IntegrityCheckMode.NONE == pdicMode)
		{
			return;
		}

		SystemLogger systemLogger = cmdInfo.getSystemLogger();
		integrityCheckManager = new IntegrityCheckManager(cmdInfo.getReportManager(), systemLogger);

		try
		{
			if (IntegrityCheckMode.PERIODIC == pdicMode)
			{
				String msg = CoreMessages.getMessage("START_PERIODIC_DATA_INTEGRITY_CHECK", cmdInfo.getLocale(), new Object[] { backupSet.getName(), destination.getName() });
				backupSetEvent.fireLogInfoEvent(msg);

				pauseProgress();
				resetProgress();
			}

			// The forceRebuild debug property turns on rebuilding in the check option and is
			// passed inverted to the progress reporter.
			boolean rebuild = pdicForceRebuild;
			IntegrityCheckProgress iep = new IntegrityCheckProgress(backupSetEvent, !rebuild);

			BackupSetResult result = integrityCheckManager.runCheck(cmdInfo, backupSet, destination, jobId, new IntegrityCheckOption(IntegrityCheck.Mode.QUICK, true, false, rebuild, false), iep, u.getBackupSetIdList(), null, null);

			if (result == null)
			{
				// the check already ran on another host, so reload the settings it updated
				if (!backupSet.isMultipleHostBackupSet())
				{
					return;
				}

				User newUser;
				if (cmdInfo.isIxdaria())
				{
					backupSetEvent.fireLogHideInfoEvent("Get updated profile from server since PDIC run successfully in another host");
					try
					{
						newUser = cmdInfo.loadProfileFromServer(null, scheduled, true);
						if (newUser == null)
						{
							throw new RuntimeException("[BackupFileCmd.runIntegrityCheck] User profile is invalid.");
						}
					}
					catch (Throwable e)
					{
						throw new ProfileException(CoreMessages.getMessage("FAILED_TO_GET_USER_PROFILE_FROM_SERVER", cmdInfo.getLocale(), new Object[] { e.getMessage() }));
					}
				}
				else
				{
					backupSetEvent.fireLogHideInfoEvent("Load updated profile since PDIC run successfully in another host");
					cmdInfo.reloadProfile();
					newUser = cmdInfo.getUserProfile();
				}

				// Both the reloaded backup set and its destination are cloned with the running
				// objects as argument. This keeps the objects used by this command in step with
				// what the other host's check changed.
				BackupSet updatedT = newUser.getBackupSet(backupSet.getID());
				if (updatedT != null)
				{
					updatedT.clone(backupSet);
					AbstractDestination updatedDest = updatedT.getDestination(destination.getID());
					if (updatedDest != null)
					{
						updatedDest.clone(destination);
					}
				}

				return;
			}

			// Marks the index as updated only when the check changed the index of this
			// destination; results for other destinations are ignored.
			for (DestinationResult dr : result.getDestinationResults())
			{
				if (destination.getID().equals(dr.getDestinationId()) && dr.isIndexUpdated())
				{
					indexUpdated = true;
					return;
				}
			}
		}
		finally
		{
			systemLogger.unregister(integrityCheckManager);
		}
	}

	@Override
	protected void cleanUp()
	{
		super.cleanUp();
	}

	/**
	 * Looks up the block DB value for the given key in the product's version map; the result is
	 * null when the key is not mapped.
	 */
	private static String getBlockDbValue(boolean isIxdaria, String defVal)
	{
		return isIxdaria ? BlockDB.OBX_VERSION_MAP.get(defVal) : BlockDB.CBK_VERSION_MAP.get(defVal);
	}

	/**
	 * For a multi-host set with more than one distinct scheduled or CDP host, it first waits 5
	 * seconds. It then retries the version check up to five times with delays of 10, 20, 30 and 40
	 * seconds, and throws when the hosts stay incompatible. Next it polls for other running
	 * backups while they are pending, and throws when another host is still running. Both loops
	 * share one counter: if the versions match at try 3, the backup poll runs tries 3 to 6.
	 */
	@Override
	protected void waitForOtherHosts() throws IOException
	{
		hostSync = sharedState.getHostSync(destination.getID());
		if (hostSync == null)
		{
			return;
		}

		String blockDbVer = getBlockDbValue(cmdInfo.isIxdaria(), "1000");

		ArrayList<String> hostNameList = new ArrayList<String>();
		// Schedule and CDP host names are merged without duplicates; null and empty names are
		// skipped.
		if (backupSet.isMultipleHostBackupSet())
		{
			String[] schComNames = backupSet.getScheduleComputerNames();
			for (int i = 0; schComNames != null && i < schComNames.length; i++)
			{
				String schComName = schComNames[i];
				if (schComName != null && !"".equals(schComName) && !hostNameList.contains(schComName))
				{
					hostNameList.add(schComName);
				}
			}

			String[] cdpComNames = backupSet.getCdpComputerNames();
			for (int i = 0; cdpComNames != null && i < cdpComNames.length; i++)
			{
				String cdpComName = cdpComNames[i];
				if (cdpComName != null && !"".equals(cdpComName) && !hostNameList.contains(cdpComName))
				{
					hostNameList.add(cdpComName);
				}
			}
		}

		if (hostNameList.size() <= 1)
		{
			return;
		}

		new Sleeper().sleep(5000L);

		// retry with a growing delay until every host runs a compatible version
		int i = 1;
		for (; i <= 5; i++)
		{
			HostVersionCheck retObj = hostSync.checkVersion(hostNameList, blockDbVer);
			if (retObj.isIncompatible())
			{
				if (i <= 4 && retObj.isRetryable())
				{
					new Sleeper().sleep(i * 10 * 1000);
					continue;
				}
				throw new IOException(CoreMessages.getMessage("CLIENT_VERSION_INCOMPATIBLE", cmdInfo.getLocale(), new Object[] { retObj.getHostName(), retObj.getVersion() }));
			}
			break;
		}

		// then wait until no other host is still running a backup
		for (int j = i; j <= 6; j++)
		{
			HostBackupCheck retObj = hostSync.checkRunningBackup(hostNameList);
			if (retObj.isPending() && j < 6)
			{
				new Sleeper().sleep(j * 10 * 1000);
				continue;
			}
			if (retObj.isRunning())
			{
				throw new IOException(CoreMessages.getMessage("WAIT_OTHER_HOST_BACKUP_FINISHED", cmdInfo.getLocale(), new Object[] { retObj.getHostName() }));
			}
			break;
		}
	}

	/**
	 * Unlocks and closes the host sync once, then clears the field, so repeated calls do nothing.
	 */
	@Override
	protected void releaseHostSync()
	{
		if (hostSync != null)
		{
			hostSync.unlock();
			hostSync.close();
			hostSync = null;
		}
	}

	/**
	 * Decides whether and how the post-backup integrity check runs. An empty destination that
	 * never had one first records a check now, in the running statistics and in the profile. An
	 * index not yet migrated forces FULL, and a latest-job mismatch forces PERIODIC, with one
	 * Exchange EWS exception. An empty index or a non-runnable destination gives NONE. Then come
	 * version upgrades, the job version, the debug flag, the elapsed time and the weekday spread,
	 * in that order.
	 */
	protected IntegrityCheckMode determineIntegrityCheckMode() throws IOException
	{
		String destID = destination.getID();
		Statistics stats = destination.getStatistics();
		long lCurrentTime = System.currentTimeMillis();

		if (isDestinationEmpty(destination) && !stats.isPDICRun())
		{
			String lastVersion = cmdInfo.getProductConstant().getVersion();

			stats.setLastDICTime(lCurrentTime);
			stats.setLastDICVersion(lastVersion);
			stats.setPDICRun(true);

			User u = cmdInfo.getUserProfile();
			String backupSetID = backupSet.getID();
			BackupSet profileBackupSet = u.getBackupSet(backupSetID);
			AbstractDestination dest = profileBackupSet != null ? profileBackupSet.getDestination(destID) : null;
			if (dest != null)
			{
				Statistics destStats = dest.getStatistics();
				destStats.setLastDICTime(lCurrentTime);
				destStats.setLastDICVersion(lastVersion);
				destStats.setPDICRun(true);
				try
				{
					u.writeDestinationDICStatus(cmdInfo, backupSetID, destID);
				}
				catch (Throwable e)
				{
					if (IntegrityCheck.debug)
					{
						e.printStackTrace();
					}
				}
			}
		}

		String lastVersion = stats.getLastDICVersion();

		RemoteBDB$Cloud tmpRB = null;
		String lastJobVerID;
		try
		{
			// Opens a temporary copy of the index only to read its state; it is destroyed in
			// finally whatever the outcome.
			tmpRB = cmdInfo.getRemoteBDB(null, null, backupSet, destination, label, backupSetEvent, jobId, "backup", "", new CloudEventSource(), cmdInfo.getProgressInfo(backupSetEvent, backupSet.getID(), destID, jobId, "backup"), RemoteBDB$Cloud$ValidationLevel.BASIC, false, false, createCloudOptions(true), false, false, false);
			if (!tmpRB.getCloudBasic().isIndexMigrated())
			{
				backupSetEvent.fireLogHideInfoEvent("B2b index exists. Run DIC for index migration.");
				return IntegrityCheckMode.FULL;
			}

			try
			{
				tmpRB.checkIndexFileLatestJobMatchWithLastBackupJob();
			}
			catch (Exception e)
			{
				// a full check is forced further down for this case
				boolean issueFlag = false;
				// For Exchange mail in EWS mode last checked before the given version, the
				// mismatch is not handled here; the version branch below returns FULL for that
				// case.
				if (!"".equals(lastVersion) && cmdInfo.isIxdaria() && "Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()) && "EWS".equals(backupSet.getExchangeServerMailMode()) && !VersionUtil.isAtLeast(lastVersion, "8.3.2.62"))
				{
					issueFlag = true;
				}

				if (!issueFlag)
				{
					backupSetEvent.fireLogHideInfoEvent("Run Periodic DIC. Reason=" + e.getMessage());
					return IntegrityCheckMode.PERIODIC;
				}
			}

			if (tmpRB.isEmpty(false))
			{
				backupSetEvent.fireLogHideInfoEvent("Skip run Periodic DIC since there are no files in both the data and retention areas.");
				return IntegrityCheckMode.NONE;
			}

			lastJobVerID = tmpRB.getCloudBasic().getLastJobVersion();

			tmpRB.getCloudBasic().release();

		}
		finally
		{
			if (tmpRB != null)
			{
				tmpRB.destroy(false);
			}
		}

		if (!isRunnableDestination(destination))
		{
			backupSetEvent.fireLogHideInfoEvent("Skip run Periodic DIC since it is not runnable destination. (i.e. the V6 data have not been migrated yet.)");
			return IntegrityCheckMode.NONE;
		}

		if (!"".equals(lastVersion) && cmdInfo.isIxdaria())
		{
			boolean bsTypeASPMailFlag = "Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()) && "EWS".equals(backupSet.getExchangeServerMailMode());
			boolean vcompatible = !VersionUtil.isAtLeast(lastVersion, "8.3.2.62");
			if (bsTypeASPMailFlag && vcompatible)
			{
				backupSetEvent.fireLogHideInfoEvent("Force run Full DIC by version upgraded for MSExchange Mail-level backup with EWS mode.");
				return IntegrityCheckMode.FULL;
			}

			if (!VersionUtil.isAtLeast(lastVersion, "8.3.2.86"))
			{
				backupSetEvent.fireLogHideInfoEvent("Force run Periodic DIC by version upgraded.");
				return IntegrityCheckMode.PERIODIC;
			}
		}

		// lastJobVerID is compared as a String, character by character. When it is null, the
		// method falls through to the final periodic check.
		if (lastJobVerID != null && lastJobVerID.compareTo("1000") >= 0)
		{
			if ((("VMware Virtualization".equals(backupSet.getType()) && VMHost.isAffectedVersion(backupSet.getApplicationVersion()) || "Microsoft Windows Virtualization".equals(backupSet.getType())) && lastJobVerID.compareTo("1100") < 0))
			{
				backupSetEvent.fireLogHideInfoEvent("Force run Periodic DIC to fix wrong data generated by wrong bitmap.");
				return IntegrityCheckMode.PERIODIC;
			}

			if (pdicForced)
			{
				backupSetEvent.fireLogHideInfoEvent("Force run Periodic DIC by debug option.");
				return IntegrityCheckMode.PERIODIC;
			}

			// Elapsed time since the last check. Over 604,800,000 ms (7 days) gives PERIODIC,
			// under 86,400,000 ms (1 day) gives NONE, and anything in between goes to the weekday
			// rule.
			long lastDICTime = lCurrentTime - stats.getLastDICTime();
			if (lastDICTime > 7 * 24 * 60 * 60 * 1000)
			{

				backupSetEvent.fireLogHideInfoEvent("Run Periodic DIC since the last run is over 7 days.");
				return IntegrityCheckMode.PERIODIC;
			}
			else if (lastDICTime < 24 * 60 * 60 * 1000)
			{
				backupSetEvent.fireLogHideInfoEvent("Skip run Periodic DIC since it already run within 1 day. Last DIC time in milliseconds: " + lastDICTime);
				return IntegrityCheckMode.NONE;
			}

			// spread the periodic check over the weekdays by backup set ID
			Calendar currentTime = Calendar.getInstance();
			currentTime.setTime(new Date(lCurrentTime));
			int currentDayOfWeek = currentTime.get(Calendar.DAY_OF_WEEK);
			// The numeric backup set ID modulo 5, plus 2, picks a day from Calendar.MONDAY (2) to
			// FRIDAY (6). An ID ending in 3 gives 5, Thursday, logged as weekday 4. A non-numeric
			// ID throws NumberFormatException here.
			int nWeekDay = ((int) (Long.parseLong(backupSet.getID()) % 5)) + 2;
			if (nWeekDay == currentDayOfWeek)
			{
				backupSetEvent.fireLogHideInfoEvent("Run Periodic DIC on weekday " + (nWeekDay - 1));
				return IntegrityCheckMode.PERIODIC;
			}

			backupSetEvent.fireLogHideInfoEvent("Skip run Periodic DIC. Last DIC time in milliseconds: " + lastDICTime);
			return IntegrityCheckMode.NONE;
		}

		backupSetEvent.fireLogHideInfoEvent("Force run Periodic DIC to fix IFDv2 migration issue.");
		return IntegrityCheckMode.PERIODIC;
	}

	/**
	 * Ixdaria: empty when the data and retention areas together hold zero files, with a missing
	 * area counting 0; the destination with ID "101" never counts as empty here. CBK: empty when
	 * the last backup job name is empty. Every other case returns false.
	 */
	public boolean isDestinationEmpty(AbstractDestination dest)
	{
		String destID = dest.getID();
		Statistics stats = dest.getStatistics();
		// Destination ID 
		if (cmdInfo.isIxdaria() && !"101".equals(destID))
		{

			StatisticsBean dataArea = stats.getDataArea();
			long dataAreaFileCount = dataArea != null ? dataArea.getFileCount() : 0;
			StatisticsBean retentionArea = stats.getRetentionArea();
			long retentionAreaFileCount = retentionArea != null ? retentionArea.getFileCount() : 0;
			if (dataAreaFileCount + retentionAreaFileCount == 0)
			{
				return true;
			}
		}
		else if (cmdInfo.isCBK())
		{
			if ("".equals(getLastBackupJob()))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * OBS destinations need a VERIFIED data migration status, and local destinations must not
	 * still need a V6 index migration. Other destination types are always runnable.
	 */
	private boolean isRunnableDestination(AbstractDestination dest)
	{

		String migrateStatus = dest.getDataMigrationStatus();
		return !((dest instanceof ObsDestination) && !AbstractDestination.DataMigrationStatus.VERIFIED.getValue().equals(migrateStatus)) && !((dest instanceof LocalDestination) && dest.isV6Index2Migrate());
	}

	/**
	 * Logger callbacks used by the migration calls, which receive this command; every message goes
	 * to all destinations of the set.
	 */
	@Override
	public void logHideInfo(Object message)
	{
		backupSetEvent.fireLogAllDestinationHideInfoEvent(message);
	}

	@Override
	public void logInfo(Object message)
	{
		backupSetEvent.fireLogAllDestinationInfoEvent(message);
	}

	@Override
	public void logWarn(Object message)
	{
		backupSetEvent.fireLogAllDestinationWarnEvent(message);
	}

	@Override
	public void logError(Object message)
	{
		backupSetEvent.fireLogAllDestinationErrorEvent(message);
	}

	/**
	 * Shared per-destination state is cleared in finally, so the next run of this set starts fresh
	 * even after a failure.
	 */
	@Override
	public void execute() throws LotusExpt, IOException, InterruptedException
	{
		try
		{
			super.execute();
		}
		finally
		{

			clearCachedValues();
		}
	}

	/**
	 * Clears each kept first/last phase record for this destination ID under the shared lock.
	 */
	protected void clearCachedValues()
	{
		synchronized (sharedState)
		{
			String destID = destination.getID();
			sharedState.clearInitState(destID);

			sharedState.clearLockState(destID);
			sharedState.clearSetUpState(destID);
			sharedState.clearIndexCacheState(destID);

			sharedState.clearPrepareState(destID);
			sharedState.clearSummaryState(destID);
			sharedState.clearCloseState(destID);
			sharedState.clearFinishState(destID);
			sharedState.clearHostSyncState(destID);
		}
	}

	/**
	 * Scheduled runs log under "Services" with set and destination names and IDs. Manual runs log
	 * under "Backup" and also include the backup type and whether retention is on.
	 */
	protected void logStartBackupMsg()
	{
		String cmdClass, logMessage;
		if (scheduled)
		{
			cmdClass = "Services";
			logMessage = CoreMessages.getMessage("BACKUP_START_SCHEDULE_FILE_DEST", cmdInfo.getLocale(), new Object[] { backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID() });
		}
		else
		{
			cmdClass = "Backup";
			logMessage = CoreMessages.getMessage("BACKUP_START_MANUAL_FILE_DEST", cmdInfo.getLocale(), new Object[] { backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID(), backupTypeName, BooleanFormat.format(backupSet.isRetentionPolicyEnabled()) });
		}
		cmdInfo.getSystemLogger().info("BackupFileCmd.logStartBackupMsg", cmdClass, logMessage);
	}

	/**
	 * COMPLETED is logged as info and COMPLETED_WITH_ERROR as error with the error summary. Every
	 * other status, including the interrupted ones, is logged as a warning.
	 */
	protected void logEndBackupMsg()
	{

		Status backupStatus = getProgressReport().status;
		if (Status.COMPLETED == backupStatus)
		{
			String cmdClass, logMessage;
			if (scheduled)
			{
				cmdClass = "Services";
				logMessage = CoreMessages.getMessage("BACKUP_END_SCHEDULE_DEST_SUCCESSFUL", cmdInfo.getLocale(), new Object[] { backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID() });
			}
			else
			{
				cmdClass = "Backup";
				logMessage = CoreMessages.getMessage("BACKUP_END_MANUAL_DEST_SUCCESSFUL", cmdInfo.getLocale(), new Object[] { backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID(), backupTypeName, BooleanFormat.format(backupSet.isRetentionPolicyEnabled()) });
			}
			cmdInfo.getSystemLogger().info("BackupFileCmd.logEndBackupMsg", cmdClass, logMessage);
		}
		else if (Status.COMPLETED_WITH_ERROR == backupStatus)
		{
			String cmdClass, logMessage;
			if (scheduled)
			{
				cmdClass = "Services";
				logMessage = CoreMessages.getMessage("BACKUP_END_SCHEDULE_DEST_WITH_ERROR", cmdInfo.getLocale(), new Object[] { backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID(), errorSummary });
			}
			else
			{
				cmdClass = "Backup";
				logMessage = CoreMessages.getMessage("BACKUP_END_MANUAL_DEST_WITH_ERROR", cmdInfo.getLocale(), new Object[] { backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID(), backupTypeName, BooleanFormat.format(backupSet.isRetentionPolicyEnabled()), errorSummary });
			}
			cmdInfo.getSystemLogger().error("BackupFileCmd.logEndBackupMsg", cmdClass, logMessage);
		}
		else
		{
			String cmdClass, logMessage;
			if (scheduled)
			{
				cmdClass = "Services";
				logMessage = CoreMessages.getMessage("BACKUP_END_SCHEDULE_DEST_WITH_WARNING", cmdInfo.getLocale(), new Object[] { backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID() });
			}
			else
			{
				cmdClass = "Backup";
				logMessage = CoreMessages.getMessage("BACKUP_END_MANUAL_DEST_WITH_WARNING", cmdInfo.getLocale(), new Object[] { backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID(), backupTypeName, BooleanFormat.format(backupSet.isRetentionPolicyEnabled()) });
			}
			cmdInfo.getSystemLogger().warn("BackupFileCmd.logEndBackupMsg", cmdClass, logMessage);
		}
	}

	/**
	 * The first destination builds the quota helper from the paths of the shared file states and
	 * publishes it. Later destinations take the published object, or null when it is not a
	 * Messages instance.
	 */
	protected void initBackupQuota() throws LicenseException
	{
		synchronized (sharedState)
		{
			if (sharedState.isFirstToInitQuota(destination.getID()))
			{

				List<String> oldFileList = new ArrayList<String>();
				for (State fqs : sharedState.getFileStates())
				{
					oldFileList.add(fqs.getPath());
				}

				backupQuotaUtil = cmdInfo.getBackupQuotaUtilInstance(backupSet, oldFileList, jobId);

				sharedState.setBackupQuotaUtil(backupQuotaUtil);
			}
			else
			{
				Object quotaInitResult = sharedState.getBackupQuotaUtil();
				if (quotaInitResult instanceof Messages)
				{
					backupQuotaUtil = (Messages) quotaInitResult;
				}
				else
				{
					backupQuotaUtil = null;
				}
			}
		}
	}

	@Override
	protected void checkBackupQuota()
	{
		if (backupQuotaUtil != null)
		{
			backupQuotaUtil.check(destination, backupSetEvent);
		}
	}

	/**
	 * The quota is reported once, by the last destination, and only when a helper exists.
	 */
	@Override
	protected void reportBackupQuota()
	{
		synchronized (sharedState)
		{
			if (sharedState.isLastToReportQuota(destination.getID()))
			{
				if (backupQuotaUtil != null)
				{
					backupQuotaUtil.report(backupSetEvent);
				}
			}
		}
	}

	/**
	 * Settings are uploaded once per set, by the first caller, not once per destination.
	 */
	@Override
	protected void uploadSettings(String sep) throws ObsException
	{
		synchronized (sharedState)
		{
			if (sharedState.isFirstToUpload())
			{

				super.uploadSettings(sep);
			}
		}
	}

	/**
	 * The first destination creates the index cache and publishes it, and the others reuse that
	 * same instance. closeIndexCacheIfLast closes it once the last destination is done.
	 */
	@Override
	protected void openIndexCache() throws Exception
	{
		synchronized (sharedState)
		{
			if (!sharedState.isFirstToOpenIndexCache(destination.getID()))
			{
				loadIndexCache();
			}
			else
				createIndexCache();
		}
	}

	protected void loadIndexCache() throws Exception
	{
		indexCache = sharedState.getIndexCache();
	}

	@Override
	protected void closeIndexCacheIfLast() throws IOException
	{
		synchronized (sharedState)
		{
			if (sharedState.isLastToCloseIndexCache(destination.getID()))
			{
				closeIndexCache();
			}
		}
	}

	protected void createIndexCache() throws Exception
	{
		indexCache = sharedState.createIndexCache("");
		sharedState.setIndexCache(indexCache);
	}

	protected void closeIndexCache() throws IOException
	{
		if (indexCache != null)
		{
			indexCache.close();
		}
	}

	/**
	 * Does nothing until setRemoteBDB has set cloudBasic. The job is committed only for COMPLETED
	 * or COMPLETED_WITH_WARNING; any other status leaves it open.
	 */
	protected void commitBackupJob() throws CloudIndexException
	{

		if (cloudBasic == null)
		{

			return;
		}

		if (Status.COMPLETED == getProgressReport().status || Status.COMPLETED_WITH_WARNING == getProgressReport().status)
		{

			cloudBasic.commitBackupJob(cloudBackupJob);
		}
	}

	/**
	 * For sets with several database backup types, a DATABASE-mode backup that completed (with or
	 * without warnings) records its job time as the last full database backup time.
	 * checkForcedDatabaseFullBackup reads that time in later runs.
	 */
	protected void commitDatabaseBackup() throws CloudIndexException
	{

		if (cloudBasic == null || !backupSet.isSupportMultipleDatabaseBackupTypes())
		{
			return;
		}
		if (!"DATABASE".equals(backupMode))
		{
			return;
		}
		if (Status.COMPLETED == getProgressReport().status || Status.COMPLETED_WITH_WARNING == getProgressReport().status)
		{
			cloudBasic.setLastDatabaseFullBackupTime(DateUtil.parseJobName(jobId).getTime());
		}
	}

	/**
	 * Retention needs command info, an enabled retention policy on the set, and a destination that
	 * passes validation. Each refusal except the first is logged both as a backup log entry and as
	 * info.
	 */
	protected boolean checkRetentionPolicy(BackupSetEvent req)
	{
		if (cmdInfo == null)
		{
			return false;
		}

		if (!backupSet.isRetentionPolicyEnabled())
		{

			String msg = CoreMessages.getMessage("SPACE3UP_SKIP_DISABLED_RETENTION_POLICY", cmdInfo.getLocale(), new Object[] { backupSet.getName(), backupSet.getID() });
			BackupLogEvent ble = new BackupLogEvent();
			ble.message = msg;
			ble.detail = "";
			ble.code = -1;
			req.fireLogBackupEvent(ble);
			req.fireLogInfoEvent(msg);
			return false;
		}

		if (!validateDestination())
		{
			if (req != null)
			{
				String msg = CoreMessages.getMessage("SKIP_RETENTION_POLICY_BECAUSE_DATA_MIGRATION_NOT_COMPLETED", cmdInfo.getLocale());
				BackupLogEvent ble = new BackupLogEvent();
				ble.message = msg;
				ble.detail = "";
				ble.code = -1;
				req.fireLogBackupEvent(ble);
				req.fireLogInfoEvent(msg);
			}
			return false;
		}

		return true;
	}

	public boolean isIndexUpdated()
	{
		return indexUpdated;
	}

	/**
	 * The cloud layer gets concurrentRequest divided by the compression factor, truncated. With
	 * the default factor of 1.0, 8 requests stay 8.
	 */
	protected void applyConcurrency()
	{

		cloudBasic.setConcurrency((int) (concurrentRequest / getCompressionFactor()), false);
	}

	/**
	 * Heap-based default used when there is no property override: 4 up to 1 GiB, 6 up to 1.5 GiB,
	 * 8 above.
	 */
	protected void initConcurrency()
	{
		concurrentRequest = maxMemory <= 1 * 1024 * 1024 * 1024 ? 4 : maxMemory <= 1536L * 1024 * 1024 ? 6 : 8;
	}

	/**
	 * Sets concurrency from the file size, CPU and compression. Example: 8 processors on an Intel
	 * Core CPU, uncompressed, throttle 1.0, give 8*1*3*1 = 24. A file of 10 chunks gives a size
	 * limit of 10. For a non-local destination the result is max(min(limit, 10, 24), 2) = 10. A
	 * zero-size file still gets the floor of 2.
	 */
	protected final void adjustConcurrency(long fileSize)
	{
		double compressionFactor = getCompressionFactor();
		double throttleFactor = getThrottleFactor();
		int limitByFileSize = (int) ((compressionFactor * fileSize) / CloudConstants.chunkSize);
		String localCompressionType = backupSet.getCompressType();
		// Empty compression type and Snappy count as uncompressed and allow 3 requests per
		// processor; other types allow 2.
		boolean isCompressedFile = !("".equals(localCompressionType) || "SnappyDefaultCompression".equals(localCompressionType));
		String processorName = ComputerInfo.getInstance().getCpuModel().toLowerCase();
		double cpuMultiplier = processorName.contains("intel") && (processorName.contains("core") || processorName.contains("xeon")) ? 1 : 0.5D;
		int limitByCPU = (int) Math.floor(SystemInfo.getNumberOfProcessors() * cpuMultiplier * (isCompressedFile ? 2 : 3) * throttleFactor);

		int absoluteLimit = BackupLimits.maxConcurrentRequest;
		if (!(destination instanceof LocalDestination))
		{
			absoluteLimit = Math.min(absoluteLimit, limitByFileSize);
		}

		concurrentRequest = Math.max(Math.min(absoluteLimit, limitByCPU), 2);
	}

	/**
	 * Overridable hooks; both return 1.0 here, leaving concurrency unchanged.
	 */
	protected double getCompressionFactor()
	{
		return 1.0D;
	}

	protected double getThrottleFactor()
	{
		return 1.0D;
	}

	/**
	 * The first destination runs the real cloud init and stores its outcome, success or the thrown
	 * error. Every destination, the first included, rethrows a stored error, so a failed init
	 * fails them all without retrying.
	 */
	@Override
	protected void initCloud(CloudBasic cloudBasic) throws Throwable
	{
		synchronized (sharedState)
		{
			// only the first destination initializes the cloud, the others reuse its outcome
			CloudInitResult throwable = sharedState.getCloudInitResult();
			if (throwable == null)
			{

				try
				{
					super.initCloud(cloudBasic);
					throwable = new CloudInitResult(null);
				}
				catch (Throwable e)
				{
					throwable = new CloudInitResult(e);
				}
				sharedState.setCloudInitResult(throwable);
			}

			if (throwable.error != null)
			{
				throw throwable.error;
			}
		}
	}

}
