/*
 * Schedules and tracks restore drill jobs, one per user, backup set and destination, and caps how
 * many run at once with an in-memory map of running tasks keyed "user~bset~dest". addPendingJob
 * either starts a job at once (a store row, then a task thread from createJob) or records it as
 * pending, and runPendingJobs later starts or resumes pending rows while getMaxJobs allows.
 * Completing, pausing or interrupting a job removes its map entry, updates its store row through
 * getStore and fires onJobStatusChange; completion and pause then call runPendingJobs to fill the
 * freed slot. Job ids are start times formatted to the second, which lets the store key and the id
 * handed to tasks convert back and forth. Subclasses supply the store, users, limits, threads,
 * logging and events; startupResumeRunning may run only once, and shutDown stops any further
 * starts.
 */
package com.ixdaria.obx.util.restoredrill.management;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.CloudFileNotFoundException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.CryptoUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.bfs.cloud.BackupSetIndex;
import com.ixdaria.backup.cmd.DebugFlags;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.RestoreDrillManagementDb;
import com.ixdaria.obx.core.backup.file.BackupSetIndexMetadataList;
import com.ixdaria.obx.core.backup.file.IndexMetadata;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings.KeyType;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.util.restoredrill.EndStatus;
import com.ixdaria.obx.util.restoredrill.RestoreDrillManager;
import com.ixdaria.obx.util.restoredrill.ProgressInfo2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Generic over the user and backup set types so that subclasses can return their own kinds from
 * getUser and getBackupSet.
 */
public abstract class AbstractRestoreDrillJobManager<U extends User, B extends BackupSet>
{
	/**
	 * One shared instance, used only to encrypt hash and plain-text keys before they are stored
	 * with a job.
	 */
	private static final CryptoUtil cipher = new CryptoUtil();
	/**
	 * Set once startupResumeRunning has finished, so that a second call fails.
	 */
	private volatile boolean resumed = false;
	/**
	 * Once true, hasFreeSlot reports no slot, so no pending or new job is started again.
	 */
	private volatile boolean shutDown = false;
	/**
	 * Tasks that have been handed a thread, keyed by jobKey; its size is what hasFreeSlot compares
	 * with getMaxJobs.
	 */
	private final ConcurrentHashMap<String, RestoreDrillJobTask> runningJobs = new ConcurrentHashMap<String, RestoreDrillJobTask>(4);

	/**
	 * Minimum free disk space required to be able to execute a job, 1GB unless overridden
	 * by the system property "restoreDrill.DiskMinBuffer.debug"
	 * */
	protected static final long diskMinBuffer;

	/**
	 * Reads the override once when the class loads.
	 */
	static
	{
		long minBuffer = 1024 * 1024 * 1024L; // 1GB

		try
		{
			// A missing property makes parseLong(null) throw NumberFormatException, which the
			// catch absorbs, so the 1 GB default stays; a value of "500" gives a 500-byte buffer.
			minBuffer = Long.parseLong(System.getProperty("restoreDrill.DiskMinBuffer.debug"));
		}
		catch (Throwable t)
		{
			// keep the default
		}

		diskMinBuffer = minBuffer;
	}

	/**
	 * Due only if the destination passes checkDestinationSettings, no job is active, and the last
	 * successful or action-required start is older than the restore interval.
	 */
	public boolean isDue(U user, B bset, AbstractDestination dest) throws SQLException
	{
		boolean isDue = false;
		if (isValidDestination(user, bset, dest))
		{
			String sUserID = user.getID();
			String sBSetID = bset.getID();
			String sDestID = dest.getID();

			if (!isJobActive(sUserID, sBSetID, sDestID))
			{
				RestoreDrillJob$Row row = getJobRow(sUserID, sBSetID, sDestID);
				// With no earlier row, the start time is the absolute value of the backup set ID
				// read as a number, or 0 when the initial wait is skipped; 0 is before any cutoff,
				// so the job is due at once.
				long lStartTime = null == row ? !DebugFlags.restoreDrillSkipInitialWait ? Math.abs(Long.parseLong(sBSetID)) : 0L : row.getStartTime();

				// The cutoff starts at now; with the debug flag on it stays at now, so any earlier
				// start is due.
				Calendar calendar = Calendar.getInstance();
				if (!DebugFlags.restoreDrillDebug)
				{
					if (!DebugFlags.restoreDrillDailyInterval)
					{
						// An interval of 3 moves the cutoff back three months, and the job is due
						// when its last start is earlier than that instant.
						calendar.add(Calendar.MONTH, -bset.getRestoreDrillSettings().getRestoreInterval());
					}
					else
					{
						calendar.add(Calendar.DAY_OF_YEAR, -1);
					}
				}

				isDue = calendar.getTimeInMillis() > lStartTime;
			}
		}

		return isDue;
	}

	/**
	 * Validation throws for an unknown user, backup set or destination or for unsupported
	 * settings. An already active drill is left alone, so repeated calls add nothing.
	 */
	public synchronized void addPendingJob(String sUserID, String sBSetID, String sDestID, String sLastBackupJob) throws Exception
	{
		final String METHOD_NAME = "addPendingJob";

		validateJob(METHOD_NAME, sUserID, sBSetID, sDestID);

		logInfo("Adding new job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID);

		if (isJobActive(sUserID, sBSetID, sDestID))
		{
			return;
		}

		U user = getUser(sUserID);
		B bset = null != user ? getBackupSet(user, sBSetID) : null;

		if (null == bset)
		{
			return;
		}

		final EncryptionSettings settings = bset.getEncryptionSettings();
		final String sKeyType = settings.getKeyType();
		String sKey = null;

		// A hash key with no plain text to hand cannot be stored yet, so the job waits as a
		// pending encryption-key row that holds no key.
		if (KeyType.HASH.getType().equals(sKeyType))
		{
			final String sHashKey = settings.getPlainTextKey();

			if (null == sHashKey)
			{
				addPendingEncryptionKeyJob(sUserID, sBSetID, sDestID, sLastBackupJob);
				return;
			}

			// Hash and plain-text keys are encrypted before storage; a key of type ENCRYPT is
			// stored as it is.
			sKey = cipher.encrypt("NncIHI+Tuwndc6AkZt0jXsuRj1GZGqvpOdq31EivbWI=", sHashKey);
		}
		else if (KeyType.PLAIN_TEXT.getType().equals(sKeyType))
		{
			sKey = cipher.encrypt("NncIHI+Tuwndc6AkZt0jXsuRj1GZGqvpOdq31EivbWI=", settings.getKey());
		}
		else if (KeyType.ENCRYPT.getType().equals(sKeyType))
		{
			sKey = settings.getKey();
		}

		// Any other key type leaves sKey null, and failJob then throws an Exception to the caller.
		if (null == sKey)
		{
			failJob(METHOD_NAME, "Invalid encryption key for " + jobKey(sUserID, sBSetID, sDestID) + ", encryptionSettings=" + settings);
		}

		if (hasFreeSlot())
		{
			startNewJob(sUserID, sBSetID, sDestID, sKey, sLastBackupJob);
		}
		else
		{
			addPendingStartJob(sUserID, sBSetID, sDestID, sKey, sLastBackupJob);
		}
	}

	/**
	 * Records the job without a key and reports it through onJobStart; no task is started here.
	 */
	private void addPendingEncryptionKeyJob(String sUserID, String sBSetID, String sDestID, String sLastBackupJob) throws SQLException
	{
		logInfo("Adding pending encryption key job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID + ", sLastBackupJob=" + sLastBackupJob);

		RestoreDrillJob$Row newRow = getStore().addPendingEncryptionKeyJob(sUserID, sBSetID, sDestID, sLastBackupJob);

		onJobStart(newRow);
	}

	/**
	 * Stores the already prepared key, so that runPendingJobs can later start the job without
	 * reading encryption settings again.
	 */
	private void addPendingStartJob(String sUserID, String sBSetID, String sDestID, String sKey, String sLastBackupJob) throws SQLException
	{
		logInfo("Adding pending start job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID + ", sLastBackupJob=" + sLastBackupJob);

		RestoreDrillJob$Row newRow = getStore().addPendingStartJob(sUserID, sBSetID, sDestID, sKey, sLastBackupJob);

		onJobStart(newRow);
	}

	private synchronized void startNewJob(String sUserID, String sBSetID, String sDestID, String sKey, String sLastBackupJob) throws SQLException
	{
		logInfo("Starting new job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID + ", sLastBackupJob=" + sLastBackupJob);

		// Truncating to whole seconds lets the start time survive formatJobId and parseJobId
		// unchanged; 1234567 ms becomes 1234000, which is the key later updates use.
		long lStartTime = System.currentTimeMillis() / 1000L * 1000L;
		RestoreDrillJob$Row row = getStore().addRunningJob(sUserID, sBSetID, sDestID, lStartTime, sKey, sLastBackupJob);
		try
		{
			// Any failure here, including runJob finding the backup set invalid, is logged and
			// recorded as an ERROR completion; completeJob also runs pending jobs, so the slot is
			// reused.
			onJobStart(row);
			runJob(sUserID, sBSetID, sDestID, lStartTime, sKey, "", sLastBackupJob);
		}
		catch (Exception e)
		{
			logError("Unable to start new job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID + ", sLastBackupJob=" + sLastBackupJob, e);
			completeJob(sUserID, sBSetID, sDestID, lStartTime, EndStatus.ERROR);
		}
	}

	/**
	 * Checks whether a pending job may be started now.
	 * */
	protected abstract boolean isReadyToRun(String sUserID, String sBSetID, String sDestID, String sLastBackupJob, long lStartTime, long lLastDiskAlertSentTime) throws RestoreDrillException, SQLException;

	/**
	 * Downloads index.metadata.json from the given index job folder under the backup set home, and
	 * adds up getFullSize over every entry of every group.
	 */
	protected long getIndexSizeFromCloud(AbstractCommandInfo cmdInfo, String sUserID, BackupSet bset, String sBSetID, AbstractDestination dest, String sIndexJobID)
	{
		long lResultSize = 0L;

		try
		{
			CloudStorage cloudStorage = cmdInfo.getCloudManager(bset,
					bset.getAccessInfo(dest.getID()),
					dest,
					new CloudEvent(),
					true);

			// The path is the backup set home, then "/", then the index job ID, resolved by the
			// storage's getFullPath.
			String job = cloudStorage.getFullPath(null,
					BackupSetIndex.buildBackupSetHome(sUserID, sBSetID, bset.isReadOnly())
							+ "/"
							+ sIndexJobID);

			FileAttribute fileIndexMetadata = new FileAttribute("index.metadata.json", FileSystemObjectType.FILE);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			cloudStorage
					.downloadSingleFile(job,
							fileIndexMetadata,
							false,
							false,
							baos,
							"index.metadata.json",
							null,
							null,
							true);

			// groupByKey only shapes the debug logging; the total is the same as a flat sum over
			// all entries.
			BackupSetIndexMetadataList backupSetIndexMetadataList = new BackupSetIndexMetadataList(baos.toString(), sIndexJobID);
			Map<String, List<IndexMetadata>> indexMetadataMap = backupSetIndexMetadataList.groupByKey();

			for (Map.Entry<String, List<IndexMetadata>> entry : indexMetadataMap.entrySet())
			{
				if (DebugFlags.restoreDrillDebug)
				{
					logInfo(entry.getKey());
				}

				for (IndexMetadata indexMetadata : entry.getValue())
				{
					if (DebugFlags.restoreDrillDebug)
					{
						logInfo(indexMetadata.getBackupJob() + " " + indexMetadata.getFileName() + " " + indexMetadata.getFullSize());
					}

					lResultSize += indexMetadata.getFullSize();
				}
			}

			return lResultSize;
		}
		catch (Throwable t)
		{
			// A missing file is expected and returns 0 silently; every other failure is logged and
			// also returns 0, so callers cannot tell an error from an empty index.
			if (!CloudStorage.hasCause(t, CloudFileNotFoundException.class))
			{
				logError("[RestoreDrillJobManager.getIndexSizeFromCloud] Error to obtain index size. User: "
						+ sUserID
						+ ", BackupSet: "
						+ bset.getName()
						+ ", sIndexJobID: "
						+ sIndexJobID
						+ ", "
						+ t.getMessage(), t);
			}

			return 0L;
		}
	}

	/**
	 * Starts pending jobs in store order until no slot is free or none are left. A row that is not
	 * ready is skipped with continue, so the store must stop returning it (or fill the slots) or
	 * this loop does not end. A RestoreDrillException ends the whole pass.
	 */
	public synchronized void runPendingJobs() throws SQLException
	{
		while (hasFreeSlot())
		{
			RestoreDrillJob$Row row = getStore().findFirstPendingJob();

			if (null == row)
			{
				return;
			}

			try
			{
				if (!isReadyToRun(row.getUserID(), row.getBSetID(), row.getDestID(), row.getLastBackupJob(), row.getStartTime(), row.getDiskAlertSentTime()))
				{
					continue;
				}
			}
			catch (RestoreDrillException e)
			{
				return;
			}

			// A row whose start time equals the fixed value that startPendingJob also uses as its
			// lookup key gets a fresh start time; any other row keeps its start time and resumes
			// with its saved progress detail.
			if (row.getStartTime() == 9223372036854775000L)
			{
				startPendingJob(row);
			}
			else
			{
				resumePendingJob(row);
			}
		}
	}

	/**
	 * Not synchronized itself; it is reached only through runPendingJobs, which holds the manager
	 * lock.
	 */
	private void startPendingJob(RestoreDrillJob$Row row) throws SQLException
	{
		String sUserID = row.getUserID();
		String sBSetID = row.getBSetID();
		String sDestID = row.getDestID();
		long lStartTime = System.currentTimeMillis() / 1000L * 1000L;

		logInfo("Starting pending job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID);

		// The key row carries the fixed start time so that the store finds the pending record, and
		// startPendingJob in the store writes the new start time into it.
		RestoreDrillJob$Row oldRow = RestoreDrillJob.newKeyRow(sUserID, sBSetID, sDestID, 9223372036854775000L);
		RestoreDrillJob$Row newRow = getStore().startPendingJob(oldRow, lStartTime);

		try
		{
			onJobStatusChange(0, oldRow, newRow);
			// An empty progress string makes the task begin with no saved progress.
			runJob(sUserID, sBSetID, sDestID, lStartTime, row.getEncryptionKey(), "", row.getLastBackupJob());
		}
		catch (Exception e)
		{
			logError("Unable to start pending job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID, e);
			completeJob(sUserID, sBSetID, sDestID, lStartTime, EndStatus.ERROR);
		}
	}

	protected abstract File getJobDir(String sUserID, String sBSetID);

	protected abstract String getClientVersion(String sUserID);

	/**
	 * Ensures that no older drill process is still working in the same drill folder: its "running"
	 * file is deleted, and if that file exists again 3 s later, a "stop" file is written and the
	 * method waits until "running" is gone.
	 */
	protected void stopPreviousJob(String sUserID, String sBSetID, String sDestID, long lStartTime)
	{
		try
		{
			File csetRoot = getJobDir(sUserID, sBSetID);

			// No job folder means there is nothing to stop.
			if (null == csetRoot)
			{
				return;
			}

			File drillDir = RestoreDrillManager.getDrillDir(csetRoot, sDestID);
			File lockFile = new File(drillDir, "running");

			if (!FileUtil.exists(lockFile))
			{
				return;
			}

			Sleeper sleeper = new Sleeper();
			long lDelay = 3000L;

			FileUtil.delete(lockFile);

			sleeper.sleep(lDelay);

			if (!FileUtil.exists(lockFile))
			{
				return;
			}

			logInfo("Previous job still running. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID);

			File stopFile = new File(drillDir, "stop");

			FileUtil.createFile(stopFile);

			// The stop file records its write time, the client version and the job id of the job
			// that is about to resume.
			String sCreatedTime = "[LAST_MODIFIED=" + System.currentTimeMillis() + "][CLIENT_VERSION=" + getClientVersion(sUserID) + "][JOB_ID=" + formatJobId(lStartTime) + "]";
			OutputStream out = null;

			try
			{
				out = new FileOutputStream(stopFile);
				out.write(sCreatedTime.getBytes("UTF-8"));
			}
			finally
			{
				if (null != out)
				{
					out.close();
				}
			}

			// Polls every 3 s for as long as the lock file exists; this wait has no time limit.
			while (FileUtil.exists(lockFile))
			{
				sleeper.sleep(lDelay);
			}
		}
		catch (Throwable t)
		{
			// Every failure is only logged, so the resume goes ahead regardless.
			logError(t.getMessage(), t);
		}
	}

	private void resumePendingJob(RestoreDrillJob$Row row) throws SQLException
	{
		String sUserID = row.getUserID();
		String sBSetID = row.getBSetID();
		String sDestID = row.getDestID();
		long lStartTime = row.getStartTime();

		logInfo("Resuming pending job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID);

		// Runs before the store switches the row, so that a previous process has released the
		// drill folder before the new task starts.
		stopPreviousJob(sUserID, sBSetID, sDestID, lStartTime);

		RestoreDrillJob$Row oldRow = RestoreDrillJob.newKeyRow(sUserID, sBSetID, sDestID, lStartTime);
		RestoreDrillJob$Row newRow = getStore().resumePendingJob(oldRow);

		try
		{
			onJobStatusChange(0, oldRow, newRow);
			// The saved progress detail is passed on so that the task continues where it stopped.
			runJob(sUserID, sBSetID, sDestID, lStartTime, row.getEncryptionKey(), row.getProgressDetail(), row.getLastBackupJob());
		}
		catch (Exception e)
		{
			logError("Unable to resume pending job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID, e);
			completeJob(sUserID, sBSetID, sDestID, lStartTime, EndStatus.ERROR);
		}
	}

	/**
	 * Parses the progress text once and stores both the raw text and the figures derived from it;
	 * the job id is turned back into the start time that keys the row.
	 */
	public synchronized void updateJobInfo(String sUserID, String sBSetID, String sDestID, String sJobID, String sProgress) throws SQLException
	{
		ProgressInfo2 pi = new ProgressInfo2(sProgress);
		String sProgFile = pi.getCurrentFile();
		String sBlocks = sBSetID + "/blocks/";

		// Drops the "<bsetID>/blocks/" prefix: with backup set "123", the file "123/blocks/ab/cd"
		// is stored as "ab/cd".
		if (null != sProgFile && sProgFile.startsWith(sBlocks))
		{
			sProgFile = sProgFile.substring(sBlocks.length());
		}

		getStore().updateProgress(sUserID, sBSetID, sDestID, parseJobId(sJobID), sProgress, pi.computeOverallPercent(), sProgFile, pi.getTotalChunkSize(), pi.getTotalChunkCount(), pi.getValidChunkSize(), pi.getValidChunkCount(), pi.getUnverifiableChunkSize(), pi.getUnverifiableChunkCount(), pi.getInvalidChunkSize(), pi.getInvalidChunkCount());
	}

	/**
	 * Used at startup for rows left RUNNING; bImmediate is logged as the priority flag and passed
	 * to the store.
	 */
	private void switchToPending(String sUserID, String sBSetID, String sDestID, long lStartTime, boolean bImmediate) throws SQLException
	{
		logInfo("Switched job to pending. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID + ", bPrioritized=" + bImmediate);

		RestoreDrillJob$Row oldRow = RestoreDrillJob.newKeyRow(sUserID, sBSetID, sDestID, lStartTime);
		RestoreDrillJob$Row newRow = getStore().switchJobToPending(oldRow, bImmediate);

		onJobStatusChange(0, oldRow, newRow);
	}

	public synchronized void stopJob(String sUserID, String sBSetID, String sDestID, String sJobID) throws SQLException
	{
		logInfo("Stopped job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID);

		// Goes through completeJob, so the stopped job's slot is handed to the next pending job.
		endJob(sUserID, sBSetID, sDestID, sJobID, EndStatus.INTERRUPTED);
	}

	public synchronized void pauseJob(String sUserID, String sBSetID, String sDestID, String sJobID) throws SQLException
	{
		logInfo("Paused job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID);

		// The map entry is removed before runPendingJobs runs, so hasFreeSlot counts the slot that
		// was just freed.
		runningJobs.remove(jobKey(sUserID, sBSetID, sDestID));

		RestoreDrillJob$Row oldRow = RestoreDrillJob.newKeyRow(sUserID, sBSetID, sDestID, parseJobId(sJobID));
		RestoreDrillJob$Row newRow = getStore().pauseJob(oldRow);

		onJobStatusChange(0, oldRow, newRow);

		runPendingJobs();
	}

	/**
	 * Not synchronized itself, but completeJob, which it calls, is.
	 */
	public void endJob(String sUserID, String sBSetID, String sDestID, String sJobID, EndStatus endStatus) throws SQLException
	{
		completeJob(sUserID, sBSetID, sDestID, parseJobId(sJobID), endStatus);
	}

	/**
	 * Marks the job INTERRUPTED without starting other jobs; startupResumeRunning calls it during
	 * its loop and starts pending jobs only once at the end.
	 */
	public synchronized void interruptJob(String sUserID, String sBSetID, String sDestID, long lStartTime) throws SQLException
	{
		completeJobAndRunNext(sUserID, sBSetID, sDestID, lStartTime, EndStatus.INTERRUPTED, false);
	}

	public synchronized void completeJob(String sUserID, String sBSetID, String sDestID, long lStartTime, EndStatus endStatus) throws SQLException
	{
		completeJobAndRunNext(sUserID, sBSetID, sDestID, lStartTime, endStatus, true);
	}

	public synchronized void completeJobAndRunNext(String sUserID, String sBSetID, String sDestID, long lStartTime, EndStatus endStatus, boolean bRunNext)
			throws SQLException
	{
		logInfo("Completed job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID + ", lStartTime=" + lStartTime + ", endStatus=" + endStatus.name());

		// The entry is removed first, so the runPendingJobs below sees the freed slot; a key that
		// is not in the map is simply ignored.
		runningJobs.remove(jobKey(sUserID, sBSetID, sDestID));

		RestoreDrillJob$Row oldRow = RestoreDrillJob.newKeyRow(sUserID, sBSetID, sDestID, lStartTime);
		RestoreDrillJob$Row newRow = getStore().completeJob(oldRow, endStatus);

		onJobStatusChange(0, oldRow, newRow);

		if (bRunNext)
		{
			runPendingJobs();
		}
	}

	/**
	 * Only stamps the alert time on the row; runPendingJobs passes that time to isReadyToRun
	 * through getDiskAlertSentTime.
	 */
	public synchronized void sendDiskAlert(String sUserID, String sBSetID, String sDestID, long lStartTime) throws SQLException
	{
		logInfo("Sent disk alert for sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID + ", lStartTime=" + lStartTime);

		RestoreDrillJob$Row oldRow = RestoreDrillJob.newKeyRow(sUserID, sBSetID, sDestID, lStartTime);

		getStore().markLastDiskAlertSentTime(oldRow);
	}

	/**
	 * Rows still RUNNING in the store have no task after a restart: valid ones go back to pending
	 * with priority, invalid ones are interrupted, and then the free slots are filled once.
	 */
	public synchronized void startupResumeRunning() throws Exception
	{
		if (resumed)
		{
			throw new Exception("[RestoreDrillManager.startupResumeRunning] Already resumed");
		}

		logInfo("Resuming running jobs at startup.");

		RestoreDrillRowIterator rows = getStore().listRestoreDrillJobsInStatus(RestoreDrillMode.RUNNING);

		while (rows.hasNext())
		{
			RestoreDrillJob$Row row = rows.nextRow();
			String sUserID = row.getUserID();
			String sBSetID = row.getBSetID();
			String sDestID = row.getDestID();
			long lStartTime = row.getStartTime();

			if (isValidJob(sUserID, sBSetID, sDestID))
			{
				switchToPending(sUserID, sBSetID, sDestID, lStartTime, true);
			}
			else
			{
				try
				{
					interruptJob(sUserID, sBSetID, sDestID, lStartTime);
				}
				catch (Throwable t)
				{
					logError("[AbstractRestoreDrillJobManager.startupResumeRunning]", t);
				}
			}
		}

		runPendingJobs();

		// Set only after everything succeeds, so a call that threw part-way may be made again.
		resumed = true;
	}

	/**
	 * Asks every task to pause; setting shutDown keeps runPendingJobs and runJob from starting
	 * anything new.
	 */
	public synchronized void shutDown()
	{
		logInfo("Shutting down.");

		for (RestoreDrillJobTask task : runningJobs.values())
		{
			task.pauseForShutdown();
		}

		shutDown = true;
	}

	/**
	 * Only frees the map entry and leaves the store row untouched.
	 */
	public synchronized void pauseJobForShutdown(String sUserID, String sBSetID, String sDestID, String sJobID)
	{
		logInfo("Paused job for shutdown. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID);

		runningJobs.remove(jobKey(sUserID, sBSetID, sDestID));
	}

	/**
	 * Stops every task whose key begins with the user ID, then removes that user's records; nulls
	 * passed to onDestDeleted stand for all backup sets and destinations.
	 */
	public synchronized void deleteUserJobs(String sUserID) throws SQLException
	{
		logInfo("Deleting user job records. sUserID=" + sUserID);

		for (Map.Entry<String, RestoreDrillJobTask> entry : runningJobs.entrySet())
		{
			if (belongsToUser(entry.getKey(), sUserID))
			{
				entry.getValue().stop();
			}
		}

		// Records are removed after stop() has only been requested, so a task may still be running
		// when its records are gone.
		getStore().removeUserJobRecords(sUserID);

		onDestDeleted(sUserID, null, null);
	}

	public synchronized void deleteBSetJobs(String sUserID, String sBSetID) throws SQLException
	{
		logInfo("Deleting BSet job records. sUserID=" + sUserID + ", sBSetID=" + sBSetID);

		for (Map.Entry<String, RestoreDrillJobTask> entry : runningJobs.entrySet())
		{
			if (belongsToBackupSet(entry.getKey(), sUserID, sBSetID))
			{
				entry.getValue().stop();
			}
		}

		getStore().removeBSetJobRecords(sUserID, sBSetID);

		onDestDeleted(sUserID, sBSetID, null);
	}

	public synchronized void deleteDestJobs(String sUserID, String sBSetID, String sDestID) throws SQLException
	{
		logInfo("Deleting dest job records. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID);

		for (Map.Entry<String, RestoreDrillJobTask> entry : runningJobs.entrySet())
		{
			if (jobKey(sUserID, sBSetID, sDestID).equals(entry.getKey()))
			{
				entry.getValue().stop();
			}
		}

		getStore().removeDestJobRecords(sUserID, sBSetID, sDestID);

		onDestDeleted(sUserID, sBSetID, sDestID);
	}

	public RestoreDrillJob$Row getLastJobRow(String sUserID, String sBSetID, String sDestID) throws SQLException
	{
		return getStore().findLatestJob(sUserID, sBSetID, sDestID);
	}

	/**
	 * isDue measures the restore interval from this row's start time.
	 */
	public RestoreDrillJob$Row getJobRow(String sUserID, String sBSetID, String sDestID) throws SQLException
	{
		return getStore().findLastSuccessOrActionRequiredJob(sUserID, sBSetID, sDestID);
	}

	/**
	 * Active means a task is in the map, or the latest row exists and is not COMPLETED, so pending
	 * and paused rows also count.
	 */
	public boolean isJobActive(String sUserID, String sBSetID, String sDestID) throws SQLException
	{
		boolean isActive = false;

		if (isRunning(sUserID, sBSetID, sDestID))
		{
			isActive = true;
		}
		else
		{
			RestoreDrillJob$Row row = getLastJobRow(sUserID, sBSetID, sDestID);
			isActive = null != row && row.getStatus() != RestoreDrillMode.COMPLETED;
		}

		return isActive;
	}

	public synchronized boolean isRunning(String sUserID, String sBSetID, String sDestID)
	{
		String sKey = jobKey(sUserID, sBSetID, sDestID);
		return runningJobs.containsKey(sKey);
	}

	/**
	 * Not synchronized; every caller shown holds the manager lock, which keeps this check and the
	 * later map update consistent.
	 */
	private boolean hasFreeSlot()
	{
		return !shutDown && runningJobs.size() < getMaxJobs();
	}

	/**
	 * Re-checks everything before a thread is created; a user, backup set or destination that has
	 * gone makes its job records be deleted rather than run, and a suspended user leaves the row
	 * as it is.
	 */
	private synchronized void runJob(String sUserID, String sBSetID, String sDestID, long lStartTime, String sKey, String pInfo, String sLastBackupJob)
			throws Exception
	{
		final String METHOD_NAME = "runJob";

		validateJob(METHOD_NAME, sUserID, sBSetID, sDestID);

		// The slot check throws, and the callers turn that into an ERROR completion.
		if (!hasFreeSlot())
		{
			failJob(METHOD_NAME, "No free slot to run job " + jobKey(sUserID, sBSetID, sDestID));
		}

		U user = getUser(sUserID);

		if (null == user)
		{
			deleteUserJobs(sUserID);
			return;
		}

		if (isUserSuspended(user))
		{
			logInfo("Backup set " + sBSetID + " is skipped because user " + sUserID + " is suspended or locked.");
			return;
		}

		B bset = getBackupSet(user, sBSetID);

		if (null == bset)
		{
			deleteBSetJobs(sUserID, sBSetID);
			return;
		}

		if (null == bset.getDestination(sDestID))
		{
			deleteDestJobs(sUserID, sBSetID, sDestID);
			return;
		}

		RestoreDrillJobTask task = createJob(user, bset, sDestID, formatJobId(lStartTime), sKey, pInfo, sLastBackupJob);

		logInfo("Starting job process. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID + ", lStartTime=" + lStartTime);

		String sName = "[RestoreDrillJob][" + sUserID + "][" + sBSetID + "]][" + sDestID + "]";

		// The map entry is added after the thread starts, but task callbacks into synchronized
		// methods wait for this lock, so they always find the entry in place.
		new Thread(getThreadGroup(), task, sName).start();
		runningJobs.put(jobKey(sUserID, sBSetID, sDestID), task);
	}

	private void failJob(String sMethodName, String sMsg) throws Exception
	{
		throwJobException(sMethodName, sMsg, null);
	}

	/**
	 * Builds messages such as "[RestoreDrillManager.runJob] No free slot to run job u~b~d", adding
	 * ". Reason=" and the cause when one is given.
	 */
	private void throwJobException(String methodName, String msg, Throwable cause) throws Exception
	{
		String exceptionMsg = "[RestoreDrillManager." + methodName + "] " + msg;

		if (cause != null)
		{
			exceptionMsg += ". Reason=" + cause;
		}

		throw new Exception(exceptionMsg, cause);
	}

	protected abstract void logInfo(String sMsg);

	protected abstract void logError(String sMsg, Throwable t);

	/**
	 * The key is the composition of User ID, Backup Set ID, and Destination ID
	 * 
	 * */
	private String jobKey(String sUserID, String sBSetID, String sDestID)
	{
		// For example "u1~b2~d3"; the belongsTo checks match on prefixes of this key.
		return sUserID + "~" + sBSetID + "~" + sDestID;
	}

	/**
	 * Check if the key belongs to User
	 * 
	 * */
	private boolean belongsToUser(String sKey, String sUserID)
	{
		// The trailing "~" keeps user "u1" from matching keys of user "u10".
		return null != sKey && sKey.startsWith(sUserID + "~");
	}

	/**
	 * Check if the key belongs to Backup Set
	 * 
	 * */
	private boolean belongsToBackupSet(String sKey, String sUserID, String sBSetID)
	{
		return null != sKey && sKey.startsWith(sUserID + "~" + sBSetID + "~");
	}

	/**
	 * Second precision; parseJobId reverses it, and formatJobId(parseJobId(id)) gives back the
	 * same id.
	 */
	public static String formatJobId(long startTime)
	{
		return DateUtil.format(new Date(startTime), "yyyy-MM-dd-HH-mm-ss");
	}

	public static long parseJobId(String sJobId)
	{
		return DateUtil.parse(sJobId, "yyyy-MM-dd-HH-mm-ss").getTime();
	}

	/**
	 * Checks existence in order (user, backup set, destination) and then the destination rules,
	 * throwing at the first failure.
	 */
	protected void validateJob(String sMethod, String sUserID, String sBSetID, String sDestID) throws Exception
	{
		U user = getUser(sUserID);

		if (null == user)
		{
			throw new Exception("[" + sMethod + "] User does not exist!");
		}

		B bset = getBackupSet(user, sBSetID);

		if (null == bset)
		{
			throw new Exception("[" + sMethod + "] Backup Set does not exist!");
		}

		AbstractDestination dest = bset.getDestination(sDestID);

		if (null == dest)
		{
			throw new Exception("[" + sMethod + "] Destination does not exist!");
		}

		checkDestinationSettings(sMethod, user, bset, dest);
	}

	/**
	 * Rejects, in this order: missing arguments, GWS Doc Copy destinations, drills turned off in
	 * the backup set, a destination with no uploaded backup index, and an unsupported client
	 * version.
	 */
	protected void checkDestinationSettings(String sMethod, U user, B bset, AbstractDestination dest) throws Exception
	{
		if (null == user)
		{
			throw new IllegalArgumentException("[" + sMethod + "] user == null!");
		}

		if (null == bset)
		{
			throw new IllegalArgumentException("[" + sMethod + "] bset == null!");
		}

		if (null == dest)
		{
			throw new IllegalArgumentException("[" + sMethod + "] dest == null!");
		}

		if (dest instanceof GwsDocCopyDestination)
		{
			throw new Exception("[" + sMethod + "] Restore drill is not supported for GWS Doc Copy destination.");
		}

		if (!bset.getRestoreDrillSettings().isEnable())
		{
			throw new Exception("[" + sMethod + "] Restore drill settings is not enabled for backup set '" + bset.getName() + "'. Please enable restore drill in backup set.");
		}

		Statistics stats = dest.getStatistics();

		String sIndexJobID = stats.getLastIndexUploadedBackupJobID();

		if (null == sIndexJobID || sIndexJobID.isEmpty())
		{
			throw new Exception("[" + sMethod + "] Backup index is not found for the backup set '" + bset.getName() + "'. Please perform backup for the backup set.");
		}

		String sClientVersion = stats.getLastBackupClientVersion();

		if (!isClientVersionSupported(user, sClientVersion))
		{
			throw new Exception("[" + sMethod + "] Client version '" + sClientVersion + "' not supported. Please run backup in latest version.");
		}
	}

	/**
	 * Turns any validation failure into false, with no reason kept.
	 */
	protected boolean isValidJob(String sUserID, String sBSetID, String sDestID)
	{
		try
		{
			validateJob("", sUserID, sBSetID, sDestID);
			return true;
		}
		catch (Throwable t)
		{
			return false;
		}
	}

	protected boolean isValidDestination(U user, B bset, AbstractDestination dest)
	{
		try
		{
			checkDestinationSettings("", user, bset, dest);
			return true;
		}
		catch (Throwable t)
		{
			return false;
		}
	}

	protected boolean isClientVersionSupported(U user, String sCientVersion)
	{
		if (SystemInfo.compareVersionNumber(sCientVersion, "9.6.0.0") < 0)
		{
			return false;
		}

		return true;
	}

	protected abstract RestoreDrillManagementDb getStore();

	protected abstract U getUser(String sUserID);

	protected abstract boolean isUserSuspended(U user);

	protected B getBackupSet(U user, String sBSetID)
	{
		// Unchecked cast: the backup set is assumed to be of the subclass's B type.
		return null == user ? null : (B) user.getBackupSet(sBSetID);
	}

	protected abstract int getMaxJobs();

	protected abstract RestoreDrillJobTask createJob(U user, B bset, String sDestID, String sJobID, String sKey, String sPInfo, String sLastBackupJob);

	protected abstract ThreadGroup getThreadGroup();

	protected abstract void onJobStart(RestoreDrillJob$Row row);

	/**
	 * Notifies that a job row has changed from oldRow to newRow.
	 */
	protected abstract void onJobStatusChange(int changeStatusFlags, RestoreDrillJob$Row oldRow, RestoreDrillJob$Row newRow);

	protected abstract void onDestDeleted(String userID, String bSetID, String destID);

	public abstract void onJobStopped(String userID, String bSetID, String destID, long lStartTime);

	/**
	 * Lists the rows that the store reports as pending email.
	 */
	public RestoreDrillRowIterator getJobIterator() throws SQLException
	{
		return getStore().listPendingEmailRestoreDrillJobs();
	}

	protected abstract void onJobUpdated(String userID, String bSetID, String destID, long lTime, String progressInfo);

	/**
	 * Asks the running task of this drill to stop (the web console's Stop button); its slot and
	 * row stay until the task reports how it ended. No running task: nothing to do.
	 */
	public synchronized void requestStop(String sUserID, String sBSetID, String sDestID)
	{
		RestoreDrillJobTask task = runningJobs.get(jobKey(sUserID, sBSetID, sDestID));

		if (null != task)
		{
			task.stop();
		}
	}

	/**
	 * Asks the running task of this drill to pause (the web console's Pause button); its exit as
	 * PAUSED records the row paused and frees the slot (pauseJob). No running task: nothing to do.
	 */
	public synchronized void requestPause(String sUserID, String sBSetID, String sDestID)
	{
		RestoreDrillJobTask task = runningJobs.get(jobKey(sUserID, sBSetID, sDestID));

		if (null != task)
		{
			task.pause();
		}
	}
}
