/*
 * Schedules and manages restore-drill jobs for user, backup set and destination triples, keeping
 * durable job state in a management database and live tasks in an in-memory map keyed by
 * "user~bset~dest". Requests first pass checkAndRunJob validation, then either start a task thread
 * when a slot is free or queue a pending row. Every path that frees a slot (complete, pause,
 * restart, key update) calls runPendingJobs, which drains the queue while slots remain and chooses
 * start or resume per row. Job IDs are start times formatted to whole seconds, so IDs and database
 * keys convert back and forth. Subclasses supply users, backup sets, the database, slot limits,
 * task creation and logging.
 */
package com.ixdaria.obx.util.restoredrill.management;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.cloud.BackupSetCloudPath;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.IgnorableCloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.CryptoUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.DebugFlags3;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.RestoreDrillManagementDb;
import com.ixdaria.obx.core.backup.file.BackupSetIndex;
import com.ixdaria.obx.core.backup.file.IndexMetadata;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.util.restoredrill.DrillStatusReport;
import com.ixdaria.obx.util.restoredrill.EndStatus;
import com.ixdaria.obx.util.restoredrill.RestoreDrillManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractRestoreDrillJobManager<U extends User, B extends BackupSet>
{
	/**
	 * One shared instance used by addPendingJob to encrypt backup set keys with
	 * User.defaultPasswordKey.
	 */
	private static final CryptoUtil encryptor = new CryptoUtil();

	/**
	 * Set only after resumeRunningJobsAtStartup finishes, so a second call throws.
	 */
	private volatile boolean				 resumed	   = false;
	/**
	 * When true, hasFreeSlot reports no slot, so no new or pending job starts.
	 */
	private volatile boolean				 stopped	   = false;
	/**
	 * Live tasks keyed by jobKey; its size against getMaxConcurrentJobs decides whether a slot is
	 * free.
	 */
	private final ConcurrentHashMap<String, RestoreDrillTask> runningJobs = new ConcurrentHashMap<String, RestoreDrillTask>(4);

	protected static final long diskMinBuffer;

	static
	{
		// Default kept when the system property is missing or not a valid long; parseLong(null)
		// throws and the catch swallows it.
		long debugDMBuffer = 1073741824L;
		try
		{
			debugDMBuffer = Long.parseLong(System.getProperty("restoreDrill.DiskMinBuffer.debug"));
		}
		catch (Throwable e)
		{
		}
		diskMinBuffer = debugDMBuffer;
	}

	/**
	 * Due when the configured interval has passed since the last successful or action-required
	 * run. With no such row, the numeric backup set ID is compared as if it were a millisecond
	 * start time. Example: interval 3, last start 2 months ago; now minus 3 months falls before
	 * it, so not due.
	 */
	public boolean isRestoreDrillDue(U user, B bset, AbstractDestination dest)
	{
		// Invalid settings (drill disabled, no uploaded index, old client, doc-copy destination)
		// are never due.
		if (!isValidJob(user, bset, dest))
		{
			return false;
		}
		String sUserID = user.getID();
		String sBSetID = bset.getID();
		String sDestID = dest.getID();
		// A job that is running or has a non-completed latest row blocks a new one.
		if (isJobActive(sUserID, sBSetID, sDestID))
		{
			return false;
		}
		RestoreDrillJob$Row row			  = getLatestJobRow(sUserID, sBSetID, sDestID);
		long				last_start_time = 0;
		if (row != null)
		{
			last_start_time = row.getStartTime();
		}
		else if (!DebugFlags3.restoreDrillIgnoreBSetCreation)
		{
			// A non-numeric backup set ID makes parseLong throw out of this method.
			last_start_time = Math.abs(Long.parseLong(sBSetID));
		}
		Calendar now = Calendar.getInstance();
		// In debug mode no interval is subtracted, so any earlier start time counts as due.
		if (!DebugFlags3.restoreDrillDebug)
		{
			if (DebugFlags3.restoreDrillDailyInterval)
			{
				now.add(Calendar.DAY_OF_YEAR, -1);
			}
			else
			{
				int iMonths = bset.getRestoreDrillSettings().getRestoreInterval();
				now.add(Calendar.MONTH, -iMonths);
			}
		}
		long now_time = now.getTimeInMillis();
		return now_time > last_start_time;
	}

	/**
	 * Validates, skips if a job is already active, resolves an encryption key by key type, then
	 * starts the job or queues it. HASH sets without a plain-text key are queued waiting for
	 * updateEncryptionKey.
	 */
	public synchronized void addPendingJob(String sUserID, String sBSetID, String sDestID, String sLastBackupJob) throws Exception
	{
		String	methodName = "addPendingJob";
		// Throws if the user, backup set or destination is gone or the drill settings fail
		// validation.
		checkAndRunJob(methodName, sUserID, sBSetID, sDestID);
		logMessage("Adding new job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID);
		if (isJobActive(sUserID, sBSetID, sDestID))
		{
			return;
		}
		U	user		   = getUser(sUserID);
		// Re-read after validation because the set can vanish between the check and here.
		B	bset		   = (user == null ? null : getBackupSet(user, sBSetID));
		if (bset == null)
		{
			// The set is deleted while the request is being processed.
			return;
		}
		EncryptionSettings encryption_settings = bset.getEncryptionSettings();
		String			  sEncryptKey		  = null;
		String			  sType			   = encryption_settings.getKeyType();
		if (EncryptionSettings.KeyType.HASH.getType().equals(sType))
		{
			String sHashedKey = encryption_settings.getPlainTextKey();
			if (sHashedKey == null)
			{
				addPendingEncryptionKeyJob(sUserID, sBSetID, sDestID, sLastBackupJob);
				return;
			}
			// HASH and PLAIN_TEXT keys are stored encrypted with the default password key; ENCRYPT
			// keys are already in that form and kept as they are.
			sEncryptKey = encryptor.encrypt(User.defaultPasswordKey, sHashedKey);
		}
		else if (EncryptionSettings.KeyType.PLAIN_TEXT.getType().equals(sType))
		{
			sEncryptKey = encryptor.encrypt(User.defaultPasswordKey, encryption_settings.getKey());
		}
		else if (EncryptionSettings.KeyType.ENCRYPT.getType().equals(sType))
		{
			sEncryptKey = encryption_settings.getKey();
		}
		// Any other key type leaves the key null and aborts with an exception.
		if (sEncryptKey == null)
		{
			raiseSimpleError(methodName, "Invalid encryption key for " + jobKey(sUserID, sBSetID, sDestID) + ", encryptionSettings=" + encryption_settings);
		}
		// No free slot, or the stopped flag set, sends the job to the pending queue instead.
		if (hasFreeSlot())
		{
			startNewJob(sUserID, sBSetID, sDestID, sEncryptKey, sLastBackupJob);
		}
		else
		{
			addPendingStartJob(sUserID, sBSetID, sDestID, sEncryptKey, sLastBackupJob);
		}
	}

	private void addPendingEncryptionKeyJob(String sUserID, String sBSetID, String sDestID, String sLastBackupJob)
			throws SQLException
	{
		logMessage("Adding pending encryption key job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID +
				   ", sLastBackupJob=" + sLastBackupJob);
		// The row waits in the database until updateEncryptionKey supplies a key.
		RestoreDrillJob$Row row = getRestoreDrillDb().addPendingEncryptionKeyJob(sUserID, sBSetID, sDestID, sLastBackupJob);
		onJobStarting(row);
	}

	private void addPendingStartJob(String sUserID, String sBSetID, String sDestID, String sEncryptKey, String sLastBackupJob)
			throws SQLException
	{
		logMessage("Adding pending start job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID +
				   ", sLastBackupJob=" + sLastBackupJob);
		RestoreDrillJob$Row row = getRestoreDrillDb().addPendingStartJob(sUserID, sBSetID, sDestID, sEncryptKey, sLastBackupJob);
		onJobStarting(row);
	}

	/**
	 * Runs the queue only when the database reports that a stored key was updated, which lets jobs
	 * waiting for a key move on.
	 */
	public synchronized void updateEncryptionKey(String sUserID, String sBSetID, String sEncryptKey) throws SQLException
	{
		logMessage("Updating BSet encryption key. sUserID=" + sUserID + ", sBSetID=" + sBSetID);
		if (getRestoreDrillDb().updateBSetEncryptionKey(sUserID, sBSetID, sEncryptKey))
		{
			runPendingJobs();
		}
	}

	private synchronized void startNewJob(String sUserID, String sBSetID, String sDestID, String sEncryptKey, String sLastBackupJob)
			throws SQLException
	{
		logMessage("Starting new job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID +
				   ", sLastBackupJob=" + sLastBackupJob);
		// Truncated to whole seconds so formatJobId and parseJobId give back the same value that
		// keys the row. Example: 12345678901234 becomes 12345678901000.
		long				  now	= System.currentTimeMillis() / 1000L * 1000L;
		RestoreDrillJob$Row row = getRestoreDrillDb().addRunningJob(sUserID, sBSetID, sDestID, now, sEncryptKey, sLastBackupJob);
		try
		{
			onJobStarting(row);
			// An empty last-progress string makes the task begin from scratch rather than resume.
			runJob(sUserID, sBSetID, sDestID, now, sEncryptKey, "", sLastBackupJob);
		}
		catch (Exception e)
		{
			logException("Unable to start new job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID +
						 ", sLastBackupJob=" + sLastBackupJob, e);
			// Any failure marks the row ERROR; completeJob also frees the slot and runs the
			// pending queue.
			completeJob(sUserID, sBSetID, sDestID, now, EndStatus.ERROR);
		}
	}

	/**
	 * Returning false makes runPendingJobs skip to the next lookup; throwing RestoreDrillException
	 * stops it draining the queue for now.
	 */
	protected abstract boolean canStartJob(String sUserID, String sBSetID, String sDestID, String sLastBackupJob, long lStartTime, long priority)
			throws RestoreDrillException, SQLException;

	/**
	 * Downloads index.metadata.json for the given index job into memory, groups its entries by
	 * sub-index folder and sums every entry's size. Any failure returns 0, so 0 means an empty
	 * index or an error; failures whose cause is not an IgnorableCloudException are logged.
	 */
	protected long getIndexSizeFromCloud(AbstractCommandInfo obc, String sUserID, BackupSet bset, String sBSetID, AbstractDestination dest, String sIndexJobID)
	{
		try
		{
			long totalSize = 0;
			CloudStorage cloudManager = obc.getCloudManager(bset, bset.getAccessInfo(dest.getID()), dest, new CloudEvent(), true);

			String indexLocPath = cloudManager.resolvePath((String) null, BackupSetCloudPath.getIndexPath(sUserID, sBSetID, bset.isReadOnly()) + "/" + sIndexJobID);

			// obtain index.metadata.json content (string)
			FileAttribute<String> metadata = new FileAttribute<String>("index.metadata.json", FileSystemObjectType.FILE);
			ByteArrayOutputStream metadataOS = new ByteArrayOutputStream();
			cloudManager.download(indexLocPath, metadata, false, false, metadataOS, "index.metadata.json", null, null, true);

			// group sub-index metadata
			BackupSetIndex bindex = new BackupSetIndex(metadataOS.toString(), sIndexJobID);
			Map<String, List<IndexMetadata>> subIndexGroup = bindex.groupBySubIndexFolder();

			for(Map.Entry<String, List<IndexMetadata>> entry : subIndexGroup.entrySet())
			{
				if (DebugFlags3.restoreDrillDebug)
					logMessage(entry.getKey());

				List<IndexMetadata> subIndexMetadataList = entry.getValue();

				// print out fileIndex info and sum up the sizes
				for(IndexMetadata idxM : subIndexMetadataList)
				{
					if (DebugFlags3.restoreDrillDebug)
						logMessage(idxM.getName() + " " + idxM.getPath() + " " + idxM.getSize());
					totalSize += idxM.getSize();
				}
			}

			return totalSize;
		}
		catch (Throwable e)
		{
			if (!CloudStorage.hasCause(e, IgnorableCloudException.class))
			{
				logException("[RestoreDrillJobManager.getIndexSizeFromCloud] Error to obtain index size. User: " + sUserID + ", BackupSet: " + bset.getName() + ", sIndexJobID: " + sIndexJobID + ", " + e.getMessage(), e);
			}

			return 0;
		}
	}

	/**
	 * Drains the pending queue while slots remain. Each started or resumed job registers in
	 * runningJobs through runJob and uses up a slot. A failed start calls completeJob, which
	 * re-enters this method; the lock is reentrant.
	 */
	public synchronized void runPendingJobs() throws SQLException
	{
		while (hasFreeSlot())
		{
			RestoreDrillJob$Row row = getRestoreDrillDb().findFirstPendingJob();
			if (row == null)
			{
				// No more pending jobs.
				return;
			}
			try
			{
				// canStartJob returning false moves on to the next lookup of the first pending
				// row, so the database ordering decides what comes next.
				if (!canStartJob(row.getUserID(), row.getBSetID(), row.getDestID(), row.getLastBackupJob(), row.getStartTime(), row.getPriority()))
				{
					continue;
				}
			}
			catch (RestoreDrillException rde)
			{
				return;
			}
			// A row carrying this sentinel start time has never run and is started fresh; any
			// other start time is a paused or interrupted run to resume.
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

	private void startPendingJob(RestoreDrillJob$Row row) throws SQLException
	{
		String			  sUserID	  = row.getUserID();
		String			  sBSetID	  = row.getBSetID();
		String			  sDestID	  = row.getDestID();
		long				now		= System.currentTimeMillis() / 1000L * 1000L;
		logMessage("Starting pending job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID);
		// The key uses the sentinel start time because that is how the pending row is stored;
		// startPendingJob rewrites it with the real start time.
		RestoreDrillJob$Row key_row		= RestoreDrillJob.newKeyRow(sUserID, sBSetID, sDestID, 9223372036854775000L);
		RestoreDrillJob$Row updated_row = getRestoreDrillDb().startPendingJob(key_row, now);
		try
		{
			recordJobChange(0, key_row, updated_row);
			// Runs with the new start time and no progress, so the job begins from scratch.
			runJob(sUserID, sBSetID, sDestID, now, row.getEncryptKey(), "", row.getLastBackupJob());
		}
		catch (Exception e)
		{
			logException("Unable to start pending job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID, e);
			completeJob(sUserID, sBSetID, sDestID, now, EndStatus.ERROR);
		}
	}

	protected abstract File getBackupSetDir(String sUserID, String sBSetID);

	protected abstract String getClientVersion(String sUserID);

	/**
	 * Stops a task from an earlier process that may still work in the drill folder, using marker
	 * files. The running file is deleted; if it is back after 3000 ms the old task is treated as
	 * alive. A stop file holding the time, client version and job ID is then written. The method
	 * polls every 3000 ms until the running file is gone. Errors are logged and swallowed, so
	 * resuming goes ahead.
	 */
	protected void stopPreviousJob(String sUserID, String sBSetID, String sDestID, long lStartTime)
	{
		try
		{
			File drill_dir = getBackupSetDir(sUserID, sBSetID);
			if (drill_dir == null)
			{
				// The set is deleted.
				return;
			}
			drill_dir = RestoreDrillManager.getDrillDir(drill_dir, sDestID);
			File fileRunning = new File(drill_dir, "running");
			if (!FileUtil.exists(fileRunning))
			{
				// The previous job has stopped.
				return;
			}
			IdleTask today = new IdleTask();
			long timeout = 3000L;
			// Deleting first lets a live task show itself by recreating the file during the sleep.
			FileUtil.delete(fileRunning);
			today.sleep(timeout);
			if (!FileUtil.exists(fileRunning))
			{
				// The previous job had stopped after file running was deleted.
				return;
			}
			logMessage("Previous job still running. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID);
			File fileStop = new File(drill_dir, "stop");
			FileUtil.createFile(fileStop);
			String sContent = "[LAST_MODIFIED=" + System.currentTimeMillis() + "]" + "[CLIENT_VERSION=" + getClientVersion(sUserID) + "]" + "[JOB_ID=" + formatJobId(lStartTime) + "]";
			OutputStream os      = new FileOutputStream(fileStop);
			try
			{
				os.write(sContent.getBytes("UTF-8"));
			}
			finally
			{
				os.close();
			}
			while (FileUtil.exists(fileRunning))
			{
				today.sleep(timeout);
			}
		}
		catch (Throwable e)
		{
			logException(e.getMessage(), e);
		}
	}

	/**
	 * Resumes a job with its saved start time and last progress, after making sure no earlier task
	 * still holds the drill folder.
	 */
	private void resumePendingJob(RestoreDrillJob$Row row) throws SQLException
	{
		String			  sUserID	  = row.getUserID();
		String			  sBSetID	  = row.getBSetID();
		String			  sDestID	  = row.getDestID();
		long				lStartTime  = row.getStartTime();
		logMessage("Resuming pending job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID);

		// Make sure the previous job is stopped before it is resumed here.
		stopPreviousJob(sUserID, sBSetID, sDestID, lStartTime);

		RestoreDrillJob$Row key_row		= RestoreDrillJob.newKeyRow(sUserID, sBSetID, sDestID, lStartTime);
		RestoreDrillJob$Row updated_row = getRestoreDrillDb().resumePendingJob(key_row);
		try
		{
			recordJobChange(0, key_row, updated_row);
			// The original start time keeps the same job ID, and lastProgress lets the task
			// continue where it stopped.
			runJob(sUserID, sBSetID, sDestID, lStartTime, row.getEncryptKey(), row.getLastProgress(), row.getLastBackupJob());
		}
		catch (Exception e)
		{
			logException("Unable to resume pending job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID, e);
			completeJob(sUserID, sBSetID, sDestID, lStartTime, EndStatus.ERROR);
		}
	}

	/**
	 * Stores a task's status report against the row found from the job ID. A current file under
	 * "<bsetID>/blocks/" is stored without that prefix. Example: with set 123, "123/blocks/a/f"
	 * becomes "a/f".
	 */
	public synchronized void updateJobStatus(String sUserID, String sBSetID, String sDestID, String sJobID, String sStatus) throws SQLException
	{
		DrillStatusReport status = new DrillStatusReport(sStatus);
		String current_file = status.getCurrentFile();
		String blocks_prefix = sBSetID + "/blocks/";
		if (current_file != null && current_file.startsWith(blocks_prefix))
		{
			current_file = current_file.substring(blocks_prefix.length());
		}
		getRestoreDrillDb().updateProgress(sUserID, sBSetID, sDestID, parseJobId(sJobID), sStatus, status.getPhase(), current_file, status.getTotalFileCount(), status.getProcessedFileCount(), status.getTotalSize(),
										   status.getProcessedSize(), status.getFailedFileCount(), status.getSkippedFileCount(), status.getElapsedTime(), status.getRemainingTime());
	}

	/**
	 * Queues the job as a normal, non-prioritized pending row and lets the queue decide when it
	 * runs.
	 */
	public synchronized void resumeJob(String sUserID, String sBSetID, String sDestID, long lStartTime) throws Exception
	{
		checkAndRunJob("resumeJob", sUserID, sBSetID, sDestID);
		logMessage("Resume job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID);
		switchJobToPending(sUserID, sBSetID, sDestID, lStartTime, false);
		runPendingJobs();
	}

	private void switchJobToPending(String sUserID, String sBSetID, String sDestID, long lStartTime, boolean bPrioritized) throws SQLException
	{
		logMessage("Switched job to pending. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID + ", bPrioritized=" + bPrioritized);
		RestoreDrillJob$Row key_row		= RestoreDrillJob.newKeyRow(sUserID, sBSetID, sDestID, lStartTime);
		RestoreDrillJob$Row updated_row = getRestoreDrillDb().switchJobToPending(key_row, bPrioritized);
		recordJobChange(0, key_row, updated_row);
	}

	/**
	 * Moves the job to the front of the pending order for sOwner; nothing runs until the next
	 * runPendingJobs.
	 */
	public synchronized void moveJobToFirst(String sUserID, String sBSetID, String sDestID, long lStartTime, String sOwner) throws Exception
	{
		checkAndRunJob("moveJobToFirst", sUserID, sBSetID, sDestID);
		logMessage("Moved job to first. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID +
				   ", lStartTime=" + lStartTime + ", sOwner=" + sOwner);
		RestoreDrillJob$Row key_row		= RestoreDrillJob.newKeyRow(sUserID, sBSetID, sDestID, lStartTime);
		RestoreDrillJob$Row updated_row = getRestoreDrillDb().moveJobToFirst(key_row, sOwner);
		recordJobChange(0, key_row, updated_row);
	}

	public synchronized void moveJobToLast(String sUserID, String sBSetID, String sDestID, long lStartTime) throws Exception
	{
		checkAndRunJob("moveJobToLast", sUserID, sBSetID, sDestID);
		logMessage("Moved job to last. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID +
				   ", lStartTime=" + lStartTime);
		RestoreDrillJob$Row key_row		= RestoreDrillJob.newKeyRow(sUserID, sBSetID, sDestID, lStartTime);
		RestoreDrillJob$Row updated_row = getRestoreDrillDb().moveJobToLast(key_row);
		recordJobChange(0, key_row, updated_row);
	}

	/**
	 * Only signals the live task through prepare(); the database changes when the task reports
	 * back through markJobStopped. Without a live task nothing happens.
	 */
	public void stopJob(String sUserID, String sBSetID, String sDestID) throws Exception
	{
		checkAndRunJob("stopJob", sUserID, sBSetID, sDestID);
		logMessage("Stopping job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID);
		RestoreDrillTask task = runningJobs.get(jobKey(sUserID, sBSetID, sDestID));
		if (task != null)
		{
			task.prepare();
		}
	}

	/**
	 * Passes sLastBackupJob on as the job ID, which endJob parses with the yyyy-MM-dd-HH-mm-ss
	 * pattern.
	 */
	public synchronized void markJobStopped(String sUserID, String sBSetID, String sDestID, String sLastBackupJob) throws SQLException
	{
		logMessage("Stopped job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID);
		endJob(sUserID, sBSetID, sDestID, sLastBackupJob, EndStatus.INTERRUPTED);
	}

	/**
	 * Signals the live task through finish(); the row is marked paused later in markJobPaused.
	 */
	public void pauseJob(String sUserID, String sBSetID, String sDestID) throws Exception
	{
		checkAndRunJob("pauseJob", sUserID, sBSetID, sDestID);
		logMessage("Pausing job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID);
		RestoreDrillTask task = runningJobs.get(jobKey(sUserID, sBSetID, sDestID));
		if (task != null)
		{
			task.finish();
		}
	}

	public synchronized void markJobPaused(String sUserID, String sBSetID, String sDestID, String sJobID) throws SQLException
	{
		logMessage("Paused job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID);
		// Removing the task frees its slot before the queue runs below.
		runningJobs.remove(jobKey(sUserID, sBSetID, sDestID));
		RestoreDrillJob$Row key_row		= RestoreDrillJob.newKeyRow(sUserID, sBSetID, sDestID, parseJobId(sJobID));
		RestoreDrillJob$Row updated_row = getRestoreDrillDb().pauseJob(key_row);
		recordJobChange(0, key_row, updated_row);
		runPendingJobs();
	}

	/**
	 * Requires the latest row to be PAUSED, ends it as INTERRUPTED and queues a fresh start with
	 * the same key and last backup job. completeJob already runs the queue once, so other pending
	 * jobs can take slots before the new one is queued.
	 */
	public synchronized void restartJob(String sUserID, String sBSetID, String sDestID) throws Exception
	{
		checkAndRunJob("restartJob", sUserID, sBSetID, sDestID);
		logMessage("Restarting job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID);
		RestoreDrillJob$Row row = getRestoreDrillDb().findLatestJob(sUserID, sBSetID, sDestID);
		if (row == null || row.getMode() != RestoreDrillMode.PAUSED)
		{
			raiseSimpleError("restart", "Failed to find paused job. sUserID=" + sUserID + ", sBSetID=" + sBSetID +
										", sDestID=" + sDestID);
		}
		completeJob(sUserID, sBSetID, sDestID, row.getStartTime(), EndStatus.INTERRUPTED);
		addPendingStartJob(sUserID, sBSetID, sDestID, row.getEncryptKey(), row.getLastBackupJob());
		runPendingJobs();
	}

	/**
	 * Converts the formatted job ID back to the start time that keys the row.
	 */
	public void endJob(String sUserID, String sBSetID, String sDestID, String sJobID, EndStatus endStatus) throws SQLException
	{
		completeJob(sUserID, sBSetID, sDestID, parseJobId(sJobID), endStatus);
	}

	/**
	 * Ends the job without running the queue; startup uses this and runs the queue once at the
	 * end.
	 */
	public synchronized void interruptJob(String sUserID, String sBSetID, String sDestID, long lStartTime) throws SQLException
	{
		completeJobAndResume(sUserID, sBSetID, sDestID, lStartTime, EndStatus.INTERRUPTED, false);
	}

	public synchronized void completeJob(String sUserID, String sBSetID, String sDestID, long lStartTime, EndStatus endStatus) throws SQLException
	{
		completeJobAndResume(sUserID, sBSetID, sDestID, lStartTime, endStatus, true);
	}

	/**
	 * The in-memory task is removed before the database update so its slot is free when bResume
	 * runs the queue.
	 */
	public synchronized void completeJobAndResume(String sUserID, String sBSetID, String sDestID, long lStartTime, EndStatus endStatus, boolean bResume)
			throws SQLException
	{
		logMessage("Completed job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID +
				   ", lStartTime=" + lStartTime + ", endStatus=" + endStatus.name());
		runningJobs.remove(jobKey(sUserID, sBSetID, sDestID));
		RestoreDrillJob$Row key_row		= RestoreDrillJob.newKeyRow(sUserID, sBSetID, sDestID, lStartTime);
		RestoreDrillJob$Row updated_row = getRestoreDrillDb().completeJob(key_row, endStatus);
		recordJobChange(0, key_row, updated_row);
		if (bResume)
		{
			runPendingJobs();
		}
	}

	public synchronized void sendDiskAlert(String sUserID, String sBSetID, String sDestID, long lStartTime) throws SQLException
	{
		logMessage("Sent disk alert for sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID + ", lStartTime=" + lStartTime);
		RestoreDrillJob$Row key_row = RestoreDrillJob.newKeyRow(sUserID, sBSetID, sDestID, lStartTime);
		getRestoreDrillDb().markLastDiskAlertSentTime(key_row);
	}

	/**
	 * Handles rows left in RUNNING mode by an earlier process. Each still-valid job becomes
	 * prioritized pending; the rest are interrupted, with errors logged so one bad row does not
	 * stop the loop. resumed is set only after the queue runs, so a failure lets the call be
	 * retried.
	 */
	public synchronized void resumeRunningJobsAtStartup() throws Exception
	{
		if (resumed)
		{
			throw new Exception("[RestoreDrillManager.startupResumeRunning] Already resumed");
		}
		logMessage("Resuming running jobs at startup.");
		RestoreDrillRowIterator itor = getRestoreDrillDb().listRestoreDrillJobsInStatus(RestoreDrillMode.RUNNING);
		while (itor.hasNext())
		{
			RestoreDrillJob$Row row	   = (RestoreDrillJob$Row) itor.nextRow();
			String			  sUserID   = row.getUserID();
			String			  sBSetID   = row.getBSetID();
			String			  sDestID   = row.getDestID();
			long				lStartTime = row.getStartTime();
			if (canResumeJob(sUserID, sBSetID, sDestID))
			{
				switchJobToPending(sUserID, sBSetID, sDestID, lStartTime, true);
			}
			else
			{
				try
				{
					interruptJob(sUserID, sBSetID, sDestID, lStartTime);
				}
				catch (Throwable t)
				{
					logException("[AbstractRestoreDrillJobManager.startupResumeRunning]", t);
				}
			}
		}
		runPendingJobs();
		resumed = true;
	}

	/**
	 * Only drops the task from the map and leaves its database row alone, so a row still in
	 * RUNNING mode is picked up by resumeRunningJobsAtStartup next time.
	 */
	public synchronized void pauseJobForShutdown(String sUserID, String sBSetID, String sDestID, String sLastBackupJob)
	{
		logMessage("Paused job for shutdown. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID);
		runningJobs.remove(jobKey(sUserID, sBSetID, sDestID));
	}

	/**
	 * Signals each matching live task through prepare() without removing it from the map, then
	 * deletes the user's rows and lets the subclass clear its records, with null for the backup
	 * set and destination.
	 */
	public synchronized void deleteUserJobs(String sUserID)
	{
		logMessage("Deleting user job records. sUserID=" + sUserID);
		Iterator<Map.Entry<String, RestoreDrillTask>> itor = runningJobs.entrySet().iterator();
		while (itor.hasNext())
		{
			Map.Entry<String, RestoreDrillTask> entry = itor.next();
			// The key prefix ends with "~", so user "1" does not match a key starting "12~".
			if (matchesUser(entry.getKey(), sUserID))
			{
				entry.getValue().prepare();
			}
		}
		getRestoreDrillDb().removeUserJobRecords(sUserID);
		clearJobRecords(sUserID, null, null);
	}

	public synchronized void deleteBackupSetJobs(String sUserID, String sBSetID) throws SQLException
	{
		logMessage("Deleting BSet job records. sUserID=" + sUserID + ", sBSetID=" + sBSetID);
		Iterator<Map.Entry<String, RestoreDrillTask>> itor = runningJobs.entrySet().iterator();
		while (itor.hasNext())
		{
			Map.Entry<String, RestoreDrillTask> entry = itor.next();
			if (matchesBackupSet(entry.getKey(), sUserID, sBSetID))
			{
				entry.getValue().prepare();
			}
		}
		getRestoreDrillDb().removeBSetJobRecords(sUserID, sBSetID);
		clearJobRecords(sUserID, sBSetID, null);
	}

	public synchronized void deleteDestJobs(String sUserID, String sBSetID, String sDestID) throws SQLException
	{
		logMessage("Deleting dest job records. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID);
		Iterator<Map.Entry<String, RestoreDrillTask>> itor = runningJobs.entrySet().iterator();
		while (itor.hasNext())
		{
			Map.Entry<String, RestoreDrillTask> entry = itor.next();
			if (jobKey(sUserID, sBSetID, sDestID).equals(entry.getKey()))
			{
				entry.getValue().prepare();
			}
		}
		getRestoreDrillDb().removeDestJobRecords(sUserID, sBSetID, sDestID);
		clearJobRecords(sUserID, sBSetID, sDestID);
	}

	/**
	 * Returns the latest row in any mode, unlike getLatestJobRow, which only considers success or
	 * action-required rows.
	 */
	public RestoreDrillJob$Row getJobRow(String sUserID, String sBSetID, String sDestID)
	{
		RestoreDrillJob$Row row = getRestoreDrillDb().findLatestJob(sUserID, sBSetID, sDestID);
		return row;
	}

	public RestoreDrillJob$Row getLatestJobRow(String sUserID, String sBSetID, String sDestID)
	{
		RestoreDrillJob$Row row = getRestoreDrillDb().findLastSuccessOrActionRequiredJob(sUserID, sBSetID, sDestID);
		return row;
	}

	/**
	 * Active means a live task exists, or the latest row is in any mode other than COMPLETED, such
	 * as pending or paused.
	 */
	public boolean isJobActive(String sUserID, String sBSetID, String sDestID)
	{
		if (isJobRunning(sUserID, sBSetID, sDestID))
		{
			return true;
		}
		RestoreDrillJob$Row row = getJobRow(sUserID, sBSetID, sDestID);
		return (row != null && row.getMode() != RestoreDrillMode.COMPLETED);
	}

	public synchronized boolean isJobRunning(String sUserID, String sBSetID, String sDestID)
	{
		return runningJobs.containsKey(jobKey(sUserID, sBSetID, sDestID));
	}

	private boolean hasFreeSlot()
	{
		return !stopped && runningJobs.size() < getMaxConcurrentJobs();
	}

	/**
	 * Checks everything again because the user, set or destination may have changed since the row
	 * was queued. Missing objects have their job records deleted, a suspended user's job is
	 * skipped, and otherwise the task runs on its own thread in getThreadGroup and registers in
	 * runningJobs.
	 */
	private synchronized void runJob(String					   sUserID,
									 String					   sBSetID,
									 String					   sDestID,
									 long					  lStartTime,
									 String					   sEncryptKey,
									 String					   sLastProgress,
									 String					   sLastBackupJob) throws Exception
	{
		final String methodName = "runJob";
		checkAndRunJob(methodName, sUserID, sBSetID, sDestID);
		// Throws rather than queueing, so callers check hasFreeSlot first or handle the failure.
		if (!hasFreeSlot())
		{
			raiseSimpleError(methodName, "No free slot to run job " + jobKey(sUserID, sBSetID, sDestID));
		}
		U user = getUser(sUserID);
		if (user == null)
		{
			// User is deleted before the job is started.
			deleteUserJobs(sUserID);
			return;
		}
		else if (isUserSuspended(user))
		{
			logMessage("Backup set " + sBSetID + " is skipped because user " + sUserID + " is suspended or locked.");
			// Returns without registering a task, so no slot is used and the row keeps its mode.
			return;
		}
		B bset = getBackupSet(user, sBSetID);
		if (bset == null)
		{
			// BSet is deleted before the job is started.
			deleteBackupSetJobs(sUserID, sBSetID);
			return;
		}
		AbstractDestination dest = bset.getDestination(sDestID);
		if (dest == null)
		{
			// Destination is deleted before the job is started.
			deleteDestJobs(sUserID, sBSetID, sDestID);
			return;
		}
		RestoreDrillTask job = createTask(user, bset, sDestID, formatJobId(lStartTime), sEncryptKey, sLastProgress, sLastBackupJob);
		logMessage("Starting job process. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID + ", lStartTime=" + lStartTime);
		String threadName = "[RestoreDrillJob][" + sUserID + "][" + sBSetID + "]][" + sDestID + "]";
		new Thread(getThreadGroup(), job, threadName).start();
		// Registering here is what makes isJobRunning true and takes the slot counted by
		// hasFreeSlot.
		runningJobs.put(jobKey(sUserID, sBSetID, sDestID), job);
	}

	private void raiseSimpleError(String sMethodName, String sError) throws Exception
	{
		raiseError(sMethodName, sError, null);
	}

	/**
	 * Builds a "[RestoreDrillManager.method] message" text, appends the cause when given, and
	 * always throws.
	 */
	private void raiseError(String sMethodName, String sError, Throwable t) throws Exception
	{
		String sSafeMessage = "[RestoreDrillManager." + sMethodName + "] " + sError;
		if (t != null)
		{
			sSafeMessage += ". Reason=" + t;
		}
		throw new Exception(sSafeMessage, t);
	}

	protected abstract void logMessage(String sMessage);

	protected abstract void logException(String sMessage, Throwable t);

	/**
	 * Uses "~" to join the IDs; matchesUser and matchesBackupSet depend on this layout.
	 */
	private String jobKey(String sUserID, String sBSetID, String sDestID)
	{
		return sUserID + "~" + sBSetID + "~" + sDestID;
	}

	private boolean matchesUser(String sJobKey, String sUserID)
	{
		return (sJobKey != null && sJobKey.startsWith(sUserID + "~"));
	}

	private boolean matchesBackupSet(String sJobKey, String sUserID, String sBSetID)
	{
		return (sJobKey != null && sJobKey.startsWith(sUserID + "~" + sBSetID + "~"));
	}

	/**
	 * Second precision only, so start times must be whole seconds to round-trip through
	 * parseJobId.
	 */
	public static String formatJobId(long lStartTime)
	{
		return DateUtil.format(new Date(lStartTime), "yyyy-MM-dd-HH-mm-ss");
	}

	public static long parseJobId(String sJobID)
	{
		return DateUtil.parse(sJobID, "yyyy-MM-dd-HH-mm-ss").getTime();
	}

	//=========================================
	// Method that might be overridden by child
	//=========================================

	protected void checkAndRunJob(String sMethodName, String sUserID, String sBSetID, String sDestID) throws Exception
	{
		// Only validates and never starts anything: throws naming the calling method when the
		// user, backup set or destination is missing or validateJobSettings rejects them.
		U user = getUser(sUserID);
		if (user == null)
		{
			throw new Exception("[" + sMethodName + "] User does not exist!");
		}
		B bset = getBackupSet(user, sBSetID);
		if (bset == null)
		{
			throw new Exception("[" + sMethodName + "] Backup Set does not exist!");
		}
		AbstractDestination dest = bset.getDestination(sDestID);
		if (dest == null)
		{
			throw new Exception("[" + sMethodName + "] Destination does not exist!");
		}
		validateJobSettings(sMethodName, user, bset, dest);
	}

	/**
	 * Checks in a fixed order and throws on the first failure: null arguments, GWS Doc Copy
	 * destinations, drill disabled, no uploaded index job ID (null or empty), then an unsupported
	 * client version.
	 */
	protected void validateJobSettings(String sMethodName, U user, B bset, AbstractDestination dest) throws Exception
	{
		// user cannot be null, otherwise manager will throw null pointer exception
		if (user == null)
		{
			throw new IllegalArgumentException("[" + sMethodName + "] user == null!");
		}
		// bset cannot be null, otherwise manager will throw null pointer exception
		if (bset == null)
		{
			throw new IllegalArgumentException("[" + sMethodName + "] bset == null!");
		}
		// dest cannot be null, otherwise manager will throw null pointer exception
		if (dest == null)
		{
			throw new IllegalArgumentException("[" + sMethodName + "] dest == null!");
		}
		// destination gws doc copy is not supported for restore drill
		if (dest instanceof GwsDocCopyDestination)
		{
			throw new Exception("[" + sMethodName + "] Restore drill is not supported for GWS Doc Copy destination.");
		}
		if (!bset.getRestoreDrillSettings().isEnable())
		{
			throw new Exception("[" + sMethodName + "] Restore drill settings is not enabled for backup set '" + bset.getName() + "'. Please enable restore drill in backup set.");
		}
		Statistics stats = dest.getStatistics();
		String sStatsIndexLastJobID = stats.getLastIndexUploadedBackupJobID();
		if (sStatsIndexLastJobID == null || sStatsIndexLastJobID.isEmpty())
		{
			throw new Exception("["+ sMethodName +"] Backup index is not found for the backup set '" + bset.getName() + "'. Please perform backup for the backup set.");
		}
		String sBackupClientVersion = stats.getLastBackupClientVersion();
		if (!isClientVersionSupported(user, sBackupClientVersion))
		{
			throw new Exception("[" + sMethodName + "] Client version '" + sBackupClientVersion + "' not supported. Please run backup in latest version.");
		}
	}

	/**
	 * Turns any validation failure into false, so startup interrupts jobs that can no longer run.
	 */
	protected boolean canResumeJob(String sUserID, String sBSetID, String sDestID)
	{
		try
		{
			checkAndRunJob("", sUserID, sBSetID, sDestID);
			return true;
		}
		catch (Throwable e)
		{
			return false;
		}
	}

	/**
	 * Same checks as validateJobSettings without the existence lookups; any exception becomes
	 * false.
	 */
	protected boolean isValidJob(U user, B bset, AbstractDestination dest)
	{
		try
		{
			validateJobSettings("", user, bset, dest);
			return true;
		}
		catch (Throwable e)
		{
			return false;
		}
	}

	protected boolean isClientVersionSupported(U user, String sClientVersion)
	{
		return SystemInfo.compareVersionNumber(sClientVersion, "9.6.0.0") >= 0;
	}

	//=========================================
	// Abstract methods that must be overridden
	//=========================================

	protected abstract RestoreDrillManagementDb getRestoreDrillDb();

	protected abstract U getUser(String sUserID);

	protected abstract boolean isUserSuspended(U user);

	/**
	 * Unchecked cast from the user's backup set to B; a null user gives null.
	 */
	protected B getBackupSet(U user, String sBSetID)
	{
		if (user == null)
		{
			return null;
		}
		return (B) user.getBackupSet(sBSetID);
	}

	/**
	 * Upper bound on entries in runningJobs checked by hasFreeSlot.
	 */
	protected abstract int getMaxConcurrentJobs();

	/**
	 * The returned task runs on its own thread; stopJob calls prepare() and pauseJob calls
	 * finish() on it.
	 */
	protected abstract RestoreDrillTask createTask(U		  user,
												   B		  bset,
												   String	  sDestID,
												   String	  sJobID,
												   String	  sEncryptKey,
												   String	  sLastProgress,
												   String	  sLastBackupJob);

	protected abstract ThreadGroup getThreadGroup();

	protected abstract void onJobStarting(RestoreDrillJob$Row row);

	/**
	 * Every call here passes 0 for iAction, with the key row before the change and the row the
	 * database returned.
	 */
	protected abstract void recordJobChange(int				  iAction,
											RestoreDrillJob$Row key_row,
											RestoreDrillJob$Row updated_row);

	/**
	 * deleteUserJobs passes null for the set and destination, and deleteBackupSetJobs passes null
	 * for the destination.
	 */
	protected abstract void clearJobRecords(String sUserID, String sBSetID, String sDestID);
}
