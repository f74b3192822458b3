/*
 * Tracks server-run jobs per user and backup set in an in-memory cache mirrored to a database
 * table, and queues scheduled backups that cannot start yet. Jobs enter through the submit and run
 * methods. These check the set's runner host, release its restore session, then validate and
 * prepare the set. They start the job on its own thread via startJob, which refuses a second job
 * of any type for the same user and set. Cache keys join login name, set ID and job type with '+'.
 * loadFromDatabase must succeed once before any cache method, which otherwise throw. Jobs leave
 * through the ID-matched removal methods or the 20-minute expiry sweep that execute runs.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.adt.UnboundedCacheMap;
import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.util.CryptoUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupLog;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.ListBackupSetsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.ListBackupSetsBean$ExecuteJob;
import com.ixdaria.cbs.obs.access.user.backupSet.delete.DeleteExplorerBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.ServerSettingsUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.cbsdb.CbsDB;
import com.ixdaria.obs.core.dbs.admin.cbsdb.ServerRunJob;
import com.ixdaria.obs.core.dbs.admin.cbsdb.ServerRunJob$Row;
import com.ixdaria.obs.core.job.ObsJob;
import com.ixdaria.obs.obc7.FileService;
import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.LocationInfo; // 007 ArchiveOptions = renamed twin of the built LocationInfo (getType/getLocation/getPaths; built TeamsArchiveOptions extends it; RestoreLocation.setArchiveOptions takes it)
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.UserOptions;
import com.ixdaria.obx.core.restore.file.UserOptionsBase;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.LocalDestination;

import jakarta.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Keeps track of running server-run jobs and pending backup jobs.
 */
public class ServerRunManager extends ObsJob implements IConstant
{
	/**
	 * UpdateBackupSet's form (a converted cloud backup set): as the instance clearLanCredentials, a set without LAN
	 * access gets the base temp dir as working directory and blank LAN domain, user name and password.
	 */
	public static void clearLanCredentials(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		// A null set or one that has LAN access keeps its settings untouched; only sets without
		// LAN access are rewritten below.
		if (backupSet == null || DestinationUtil.isLanAccess(backupSet))
		{
			return;
		}

		// Points the working directory at the server's base temp dir and turns on temp file
		// deletion before the three LAN fields are blanked.
		backupSet.setWorkingDir(ServerConfig.getBaseTempDir().getPath());
		backupSet.setDeleteTempFile(true);
		backupSet.setLanDomain("");
		backupSet.setLanUsername("");
		backupSet.setLanPassword("");
	}


	// key is String, value is AbstractServerRunJob
	private final Cache2<String, AbstractServerRunJob> lruJobs = new UnboundedCacheMap<>(256);
	/**
	 * Set only by a successful loadFromDatabase; every cache accessor below throws while it is
	 * false, so the table must be loaded before jobs are started, listed, saved or removed.
	 */
	private boolean               initialized = false;
	/**
	 * Scheduled backups that met a conflicting non-backup job wait here in arrival order; every
	 * method touching this list is synchronized on the manager itself, and runPendingBackupJobs
	 * drains it.
	 */
	private final LinkedList<PendingBackupJob> pendingJobs = new LinkedList();

	/**
	 * Starts a job's thread and registers it while holding the lruJobs lock, so the conflict check
	 * and the registration cannot interleave with another start. SneakyThrows lets the checked
	 * JobConflictException escape undeclared; it carries the job already running for the user and
	 * set, so callers such as addPendingBackupJob can tell a backup conflict from another kind.
	 */
	@SneakyThrows
	private void startJob(AbstractServerRunJob job, String userName, String backupSetId)
	{
		synchronized (lruJobs)
		{
			AbstractServerRunJob j = getRunningJob(userName, backupSetId);
			if (j != null)
			{
				throw new JobConflictException(userName, backupSetId, j, job.getServerJobName());
			}

			// For a job named N of user alice on set 42 the thread is called
			// [ServerRunJob][N][alice][42], and it runs in JOB_THREAD_GROUP.
			String threadName = "[ServerRunJob][" + job.getServerJobName() + "][" + userName + "][" + backupSetId + "]";
			(new Thread(JOB_THREAD_GROUP, job, threadName)).start();
			// Registered under the job's own type after the thread is started; saveJob also writes
			// the database row, so a persistence failure surfaces here as a RuntimeException.
			saveJob(buildJobKey(userName, backupSetId, job.getJobType().getType()), job);
		}
	}

	/**
	 * Probes one key per JobType in declaration order and returns the first job found, so it
	 * answers whether the set is busy with any job type; null when none is cached. The probes run
	 * under the lruJobs lock, and like every cache read they throw before loadFromDatabase has
	 * succeeded.
	 */
	public AbstractServerRunJob getRunningJob(String userName, String backupSetId)
	{
		synchronized (lruJobs)
		{
			for (AbstractServerRunJob.JobType type : AbstractServerRunJob.JobType.values())
			{
				AbstractServerRunJob j = getJob2(buildJobKey(userName, backupSetId, type.getType()));
				if (j != null)
				{
					if (DebugFlags.jobRunningDebug) ServerConfig.getSystemLogger().log("[Debug:JobRunning] [ServerRunManager.getRunningJobMgr]Current running job for user = " + userName + ", backup set = " + backupSetId +": " + type.getType(), userName, "", SystemLog.Type.SystemInfo);
					return j;
				}
			}
		}

		if (DebugFlags.jobRunningDebug) ServerConfig.getSystemLogger().log("[Debug:JobRunning] [ServerRunManager.getRunningJobMgr]No current running job for user = " + userName + ", backup set = " + backupSetId, userName, "", SystemLog.Type.SystemInfo);
		return null;
	}

	/**
	 * Get current job name of backup set
	 * 
	 * @param userName String
	 * @param backupSetId String
	 * @return String
	 */
	public String getRunningJobName(String userName, String backupSetId) {
		// Gives an empty string rather than null when nothing runs for the set, so callers can
		// compare the name directly.
		AbstractServerRunJob j = getRunningJob(userName, backupSetId);
		return j != null ? j.getServerJobName() : "";
	}

	/**
	 * Maps backup set ID to the running job of the given user.
	 *
	 * @param userName String
	 * @return HashMap<String, AbstractServerRunJob>
	 */
	public HashMap<String, AbstractServerRunJob> getRunningJobsByUser(String userName)
	{
		// Scans every cache entry. The key prefix userName plus '+' picks this user's jobs, and
		// each value is filed under the set ID parsed back out of its key. Two cached types for
		// one set share a map slot, so the entry met later in iteration wins.
		HashMap<String, AbstractServerRunJob> hm = new HashMap();
		LinkedHashSet<CacheEntry2<String, AbstractServerRunJob>> list = listAllEntries();
		for (CacheEntry2<String, AbstractServerRunJob> cacheEntry : list)
		{
			String key = cacheEntry.getKey();

			// The '+' must follow the name directly: for user alice, key alice+42+X matches but
			// alice2+42+X does not.
			if (!key.startsWith(userName + "+"))
			{
				continue;
			}

			hm.put(getBackupSetIdFromKey(key), cacheEntry.getValue());
		}
		return hm;
	}

	public List<String> listRunningJobTypes()
	{
		// One product name per cached job, duplicates kept, leaving out jobs whose product name is
		// CBS; an empty cache gives an empty list.
		List<String> l = new ArrayList<String>();
		LinkedHashSet<CacheEntry2<String, AbstractServerRunJob>> list = listAllEntries();
		for (CacheEntry2<String, AbstractServerRunJob> cacheEntry : list)
		{
			AbstractServerRunJob j = cacheEntry.getValue();
			String type = j.getProductName();
			if (!"CBS".equals(type)) l.add(type);
		}
		return l;
	}

	public int countBackupJobs()
	{
		// Counts cached jobs whose server job name equals the BACKUP job's name, across all users
		// and job types.
		int count = 0;
		LinkedHashSet<CacheEntry2<String, AbstractServerRunJob>> list = listAllEntries();
		for (CacheEntry2<String, AbstractServerRunJob> cacheEntry : list)
		{
			AbstractServerRunJob j = cacheEntry.getValue();
			if (StringUtil.isEqual(j.getServerJobName(), AbstractServerRunJob.ServerJob.BACKUP.getName()))
			{
				count++;
			}
		}
		return count;
	}

	/**
	 * Rebuilds the cache from the server-run job table once; the method is synchronized on the
	 * manager, and after a success any further call returns at once. Any failure, including a
	 * database that is not ready, is wrapped in a RuntimeException and leaves initialized false,
	 * so a later call tries the whole load again.
	 */
	public synchronized void loadFromDatabase()
	{
		if (initialized) return;

		try
		{
			CbsDB db = CbsConfig.getCbsDb();
			if (db == null) throw new Exception("Database is not ready");

			List<ServerRunJob$Row> rows = db.listServerRunJobs();
			for (ServerRunJob$Row row : rows)
			{
				String key = row.getKey();
				String type = row.getType();
				String userId = row.getUserID();
				String backupSetId = row.getBackupSetID();
				String jobId = row.getJobID();
				String jobType = row.getJobType();
				// Rows whose user or backup set no longer resolves leave backupSet null and are
				// skipped below.
				User user = ServerConfig.getUserManager().getUserById(userId);
				BackupSet backupSet = null;
				if (user != null)
				{
					backupSet = user.getBackupSet(backupSetId);
				}
				// An unparsable job type yields null here and also skips the row.
				AbstractServerRunJob.JobType j = AbstractServerRunJob.JobType.parse(jobType);

				if (key == null || backupSet == null || j == null)
				{
					continue;
				}

				AbstractServerRunJob job = null;

				// The type string is the one saveJob wrote for the job's class. Server-side kinds
				// come back as LeftOver jobs built from the recorded user, set and ID, and client
				// kinds come back as their client job classes. Any other string leaves job null,
				// so the row is ignored.
				if ("ServerBackup".equals(type))
				{
					job = new LeftOverBackupJob(user, backupSet, jobId, j);
				}
				else if ("ServerDIC".equals(type))
				{
					job = new LeftOverDicJob(user, backupSet, j);
					// Unlike the backup and client constructors, the DIC and SPU ones take no job
					// ID, so it is set afterwards; without it removeJobIfMatch could never match
					// the entry.
					job.setJobID(jobId);
				}
				else if ("ServerSPU".equals(type))
				{
					job = new LeftOverSpaceFreeUpJob(user, backupSet, j);
					job.setJobID(jobId);
				}
				else if ("ClientBackup".equals(type))
				{
					job = new ClientBackupJob(user, backupSet, jobId, j);
				}
				else if ("ClientRestore".equals(type))
				{
					job = new ClientRestoreJob(user, backupSet, jobId, j);
				}
				else if ("ClientDIC".equals(type))
				{
					job = new ClientDataIntegrityCheckJob(user, backupSet, jobId, j);
				}
				else if ("ClientSPU".equals(type))
				{
					job = new ClientSpaceFreeingUpJob(user, backupSet, jobId, j);
				}
				else if ("ClientDBD".equals(type))
				{
					job = new ClientDeleteBackupDataJob(user, backupSet, jobId, j);
				}

				if (job != null)
				{
					if (DebugFlags.jobRunningDebug) ServerConfig.getSystemLogger().log("[Debug:JobRunning] [ServerRunManager.initial]Added job to lru from DB, user = " + job.getLoginName() + ", backup set = " + job.getBackupSetId() +": " + j.getType(), job.getLoginName(), "", SystemLog.Type.SystemInfo);
					// Put straight into the cache rather than through saveJob, so the row already
					// in the table is not written a second time.
					lruJobs.put(key, job);
				}
			}
			initialized = true;
		}
		catch (Throwable t)
		{
			throw new RuntimeException("[ServerRunManager.initial] Fail to load from database", t);
		}
	}

	/**
	 * Hands the cache's entry set to the scans above; it throws until the table is loaded.
	 */
	private LinkedHashSet<CacheEntry2<String, AbstractServerRunJob>> listAllEntries()
	{
		if (!initialized)
			throw new RuntimeException("[ServerRunManager.listAll] Manager is not initialized");

		return lruJobs.entries();
	}

	/**
	 * Passes renew as false, unlike ensureScheduledJob and stopJobIfMatch, which pass true to
	 * update the last access time; lookups here leave the expiry clock alone.
	 */
	private AbstractServerRunJob getJob2(String key)
	{
		return getJobFromCache(key, false);
	}

	private AbstractServerRunJob getJobFromCache(String key, boolean renew)
	{
		if (!initialized)
		{
			throw new RuntimeException("[ServerRunManager.get] Manager is not initialized");
		}

		AbstractServerRunJob j = lruJobs.get(key, renew);
		return j;
	}

	/**
	 * Feeds the 20-minute check in removeExpiredJobs; throws until the table is loaded.
	 */
	private long getLastAccessTime(String key)
	{
		if (!initialized)
			throw new RuntimeException("[ServerRunManager.getLastAccess] Manager is not initialized");

		return lruJobs.getLastAccess(key);
	}

	/**
	 * Writes the job's row, then caches it; synchronized on the manager, and both callers also
	 * hold the lruJobs lock. The job's class decides the stored type string that loadFromDatabase
	 * maps back. A job of any other class gets no row and lives only in the cache, so a reload
	 * does not rebuild it.
	 */
	private synchronized void saveJob(String key, AbstractServerRunJob job)
	{
		if (!initialized)
		{
			throw new RuntimeException("[ServerRunManager.save] Manager is not initialized");
		}

		try
		{
			String type = null;
			String userId = job.getUser().getID();
			String backupSetId = job.getBackupSetId();
			String jobId = job.getJobID();
			String jobType = job.getJobType().getType();
			// The instanceof tests run in this order and the first match decides the type.
			if (job instanceof BackupRunJob)
			{
				type = "ServerBackup";
			}
			else if (job instanceof DataIntegrityCheckJob)
			{
				type = "ServerDIC";
			}
			else if (job instanceof SpaceFreeUpServerRunJob)
			{
				type = "ServerSPU";
			}
			else if (job instanceof ClientBackupJob)
			{
				type = "ClientBackup";
			}
			else if (job instanceof ClientRestoreJob)
			{
				type = "ClientRestore";
			}
			else if (job instanceof ClientDataIntegrityCheckJob)
			{
				type = "ClientDIC";
			}
			else if (job instanceof ClientSpaceFreeingUpJob)
			{
				type = "ClientSPU";
			}
			else if (job instanceof ClientDeleteBackupDataJob)
			{
				type = "ClientDBD";
			}

			if (type != null)
			{
				ServerRunJob$Row row = new ServerRunJob$Row().setKey(key).setType(type).setUserID(userId).setBackupSetID(backupSetId).setJobID(jobId).setJobType(jobType);
				CbsConfig.getCbsDb().addServerRunJob(row);
			}
		}
		catch (Throwable t)
		{
			// A database failure throws before the put below, so a job that could not be recorded
			// is not cached either.
			throw new RuntimeException("[ServerRunManager.save] Fail to insert to database", t);
		}

		if (DebugFlags.jobRunningDebug)
		{
			String msg = "[Debug:JobRunning] [ServerRunManager.save]Save job to lru, user = " + job.getLoginName() + ", backup set = " + job.getBackupSetId() +": " + job.getServerJobName();
			// With the debug flag on, the thrown and caught exception prints the caller's stack
			// trace to standard error next to the log line.
			try { throw new Exception(msg); } catch (Exception e) {  e.printStackTrace(); }
			ServerConfig.getSystemLogger().log(msg, job.getLoginName(), "", SystemLog.Type.SystemInfo);
		}
		lruJobs.put(key, job);
	}

	/**
	 * Deletes the table row first; if that fails the RuntimeException leaves the cache entry in
	 * place, so cache and table stay in step. Returns the job the cache held under the key.
	 */
	private synchronized AbstractServerRunJob removeJob(String key)
	{
		if (!initialized)
			throw new RuntimeException("[ServerRunManager.remove] Manager is not initialized");

		try
		{
			CbsConfig.getCbsDb().removeServerRunJob(key);
		}
		catch (Throwable t)
		{
			throw new RuntimeException("[ServerRunManager.remove] Fail to remove from database", t);
		}
		return lruJobs.remove(key);
	}

	/**
	 * Removes the entry under exactly this type only when its job ID equals jobId, so an end or
	 * cancel call carrying an older run's ID leaves a newer job under the same key running. A
	 * missing entry, or a cached job whose ID is null, is left alone.
	 */
	private void removeJobIfMatch(String userName, String backupSetId, String jobId, AbstractServerRunJob.JobType jobType)
	{
		String key = buildJobKey(userName, backupSetId, jobType.getType());
		AbstractServerRunJob job = getJob2(key);
		String currentJobId = job != null ? job.getJobID() : null;
		if (currentJobId != null && currentJobId.equals(jobId))
		{
			removeJob(key);
		}
	}

	// key = loginName + "+" + backupSetId + "+" + type.getType()
	public static String getBackupSetIdFromKey(String key)
	{
		// Splits on '+' and takes the second-to-last part, so login names containing '+' still
		// resolve: alice+42+X gives 42, and a+b+42+X also gives 42. A key with fewer than three
		// parts yields an empty string.
		String[] dataArr = key.split("\\+");
		return (dataArr.length >= 3 ? dataArr[dataArr.length - 2] : "");
	}

	public String buildJobKey(String userName, String backupSetId, String jobType)
	{
		// Joins the parts in the order getBackupSetIdFromKey and getRunningJobsByUser read back.
		return userName + "+" + backupSetId + "+" + jobType;
	}

	/**
	 * This method is for submit backup job only
	 *
	 * @param user
	 * @param backupSet
	 * @param requester
	 * @param jobName
	 * @param jobDescription
	 * @param isForceRun
	 * @param jobType
	 * @param forwardToPendingListWhenJobIsRunning
	 * @throws JobConflictException if a backup job of the backup set is already running.
	 */
	private synchronized void addPendingBackupJob(User user, BackupSet backupSet, String requester, String jobName, String jobDescription, boolean isForceRun, AbstractServerRunJob.JobType jobType, boolean forwardToPendingListWhenJobIsRunning)
			throws JobConflictException
	{
		// Rejects a missing set, or a set with no destinations, before anything is started or
		// queued.
		if (backupSet == null)
		{
			throw new IllegalArgumentException("[ServerRunManager.addPendingJob] backupSet cannot be null.");
		}

		{
			List<?> destinations = backupSet.getDestinationSettings().getDestinationList();
			if (destinations == null || destinations.isEmpty())
			{
				throw new RuntimeException("[ServerRunManager.addPendingJob] No destination defined.");
			}
		}

		String backupSetId = backupSet.getID();
		// Read up front because both the pending entry and the finally block need the ROS
		// destination ID.
		String rosDestinationId = backupSet.getROSDestination().getID();
		try
		{
			// Tries to start at once; the job is queued only when another job already occupies the
			// set.
			startBackupJob(user, backupSet, requester, jobName, null, jobDescription, isForceRun, jobType);
		}
		catch (JobConflictException jce)
		{
			AbstractServerRunJob job = jce.getJob();

			// A running backup on the set means this scheduled backup is dropped and the caller
			// gets the conflict.
			if (job != null && StringUtil.isEqual(job.getServerJobName(), AbstractServerRunJob.ServerJob.BACKUP.getName())) // backup job should be re-thrown
			{
				throw new JobConflictException(backupSet.getName(), backupSetId, job, AbstractServerRunJob.ServerJob.BACKUP.getName()); // existing job found, ignore adding new job and rethrow
			}
			else
			{
				// A non-backup job is in the way: at most one pending entry per user and set, so a
				// repeated request returns without queueing.
				if (hasPendingJob(user.getID(), backupSetId))
				{
					if (DebugFlags.serverRunScheduleDebug)
					{
						StringBuilder sb = new StringBuilder();
						for (PendingBackupJob pbj : pendingJobs)
						{
							sb.append(pbj.getBackupSet().getName());
							sb.append(",");
						}
						ServerConfig.getSystemLogger().log("[ServerRunManager.addPendingBackupJob] Not Start schedule due to there is a job existed in pending list, User = " + user.getName() + ", backup set = " + backupSetId + ". " + "Pending list: " + sb.toString(), user.getLongLoginName(), "", SystemLog.Type.BackupInfo);
					}
					return;
				}

				PendingBackupJob pendingJob = new PendingBackupJob(user, backupSet, rosDestinationId, requester, jobName, jobDescription, isForceRun, jobType, forwardToPendingListWhenJobIsRunning);
				// The job is recorded through the DbsManager before it joins the in-memory queue;
				// a recording failure is only logged, so the job is still queued.
				recordPendingJob(user, backupSetId, pendingJob);
				pendingJobs.add(pendingJob);
				if (DebugFlags.serverRunScheduleDebug)
				{
					ServerConfig.getSystemLogger().log("[ServerRunManager.addPendingBackupJob] User = " + user.getName() + ", backup set = " + backupSetId + ". ", user.getLongLoginName(), "", SystemLog.Type.BackupInfo);
				}
			}
		}
		finally
		{
			// Runs on every outcome: started, queued, duplicate or rethrown conflict.
			FileService.resetRunBackup(user, backupSetId, rosDestinationId, requester); // always reset
		}
	}

	/**
	 * Drops the first pending entry for this user and set, logs who cancelled it and records the
	 * cancelled status. Nothing happens when either argument is null or no entry matches.
	 */
	public synchronized void cancelPendingJob(String cancelledBy, User user, BackupSet backupSet)
	{
		if (user == null || backupSet == null)
			return;

		String userId = user.getID();
		String backupSetId = backupSet.getID();
		Iterator<PendingBackupJob> it = pendingJobs.iterator();
		while (it.hasNext())
		{
			PendingBackupJob job = it.next();
			if (StringUtil.isEqual(userId, job.getUser().getID())
					&& StringUtil.isEqual(backupSetId, job.getBackupSet().getID()))
			{
				it.remove();
				ServerConfig.getSystemLogger().log(
						"Pending backup job of backup set '" + backupSet.getName() + "' (" + backupSetId + ")" + (cancelledBy == null || "".equals(cancelledBy) ? "." : " is cancelled by '" + cancelledBy + "'."),
						user.getLongLoginName(), "", SystemLog.Type.BackupInfo);
				updatePendingJobStatus(user, backupSetId, job, BackupLog.STOP_BY_CANCELLED);
				return;
			}
		}
	}

	private void recordPendingJob(User user, String backupSetId, PendingBackupJob job)
	{
		// The DbsManager comes from ServerConfig.removeUnsafeUserXmlValues; a null one skips
		// recording, and any failure is logged as a backup error rather than thrown, so queueing
		// never fails on it.
		DbsManager dbs = ServerConfig.removeUnsafeUserXmlValues();
		if (dbs != null)
		{
			try
			{
				dbs.addPendingJob(user, backupSetId, job.getRequester(), job.getSessionId(), FileService.getRunVersion("10", "3.0.0"), "", "", "", "", job.getRosDestinationId(),
						ServerRunRequestHandler.getLocalHostAddress(), true, true, null, null, "", null);
			}
			catch (Throwable e)
			{
				ServerConfig.getSystemLogger().logException(Thread.currentThread().getName(), e, user.getLongLoginName(), "", SystemLog.Type.BackupError);
			}
		}
	}

	private void updatePendingJobStatus(User user, String backupSetId, PendingBackupJob job, String status)
	{
		// Same lookup and error handling as recordPendingJob; the status is written along with the
		// job's requester, session ID and ROS destination ID.
		DbsManager dbs = ServerConfig.removeUnsafeUserXmlValues();
		if (dbs != null)
		{
			try
			{
				dbs.updateJobStatus(user, backupSetId, job.getRequester(), status, job.getSessionId(), FileService.getRunVersion("10", "3.0.0"), "", job.getRosDestinationId(), true, true, null);
			}
			catch (Throwable e)
			{
				ServerConfig.getSystemLogger().logException(Thread.currentThread().getName(), e, user.getLongLoginName(), "", SystemLog.Type.BackupError);
			}
		}
	}

	/**
	 * Takes the user's backup set out of the server run (obs.core.cxp.User calls it when the set
	 * is deleted or its destination on this server is gone): its pending backup job is dropped,
	 * recorded as cancelled, as cancelPendingJob does; the set itself may already be gone from
	 * the user, so it is matched by ID.
	 */
	public synchronized void removeBackupSet(User user, String backupSetId)
	{
		// A null user or set ID is ignored; unlike cancelPendingJob no log line is written, and
		// only the first matching entry is dropped.
		if (user == null || backupSetId == null)
			return;

		Iterator<PendingBackupJob> it = pendingJobs.iterator();
		while (it.hasNext())
		{
			PendingBackupJob job = it.next();
			if (StringUtil.isEqual(user.getID(), job.getUser().getID())
					&& StringUtil.isEqual(backupSetId, job.getBackupSet().getID()))
			{
				it.remove();
				updatePendingJobStatus(user, backupSetId, job, BackupLog.STOP_BY_CANCELLED);
				return;
			}
		}
	}

	/** ShowAccess (through ServerContext.getJobManager) when a backup set is deleted: as removeBackupSet. */
	public void removeBackupSetJobs(User user, String backupSetId)
	{
		removeBackupSet(user, backupSetId);
	}

	/**
	 * Compares user ID and set ID against each queued entry; synchronized with the queue's other
	 * users.
	 */
	public synchronized boolean hasPendingJob(String userId, String backupSetId)
	{
		Iterator<PendingBackupJob> it = pendingJobs.iterator();
		while (it.hasNext())
		{
			PendingBackupJob job = it.next();
			if (StringUtil.isEqual(userId, job.getUser().getID())
					&& StringUtil.isEqual(backupSetId, job.getBackupSet().getID()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Retries every queued backup in arrival order while holding the manager's lock. A successful
	 * start removes the entry. A conflict with a running backup, or any other failure, records
	 * BACKUP_SKIPPED and removes it, while a conflict with another job type leaves it queued for
	 * the next call.
	 */
	public synchronized void runPendingBackupJobs()
	{
		if (pendingJobs.size() == 0)
		{
			return;
		}

		Iterator<PendingBackupJob> it = pendingJobs.iterator();
		while (it.hasNext())
		{
			PendingBackupJob job = it.next();
			// Entries without a user are passed over and stay queued.
			if (job == null || job.getUser() == null)
			{
				continue;
			}

			User user = job.getUser();
			BackupSet backupSet = job.getBackupSet();

			try
			{
				if (DebugFlags.serverRunScheduleDebug) ServerConfig.getSystemLogger().log("[ServerRunManager.runPendingBackupJob] User = " + user.getName() + ", backup set = " + backupSet.getName() + ". ", user.getLongLoginName(), "", SystemLog.Type.BackupInfo);
				// Starts with the job type stored at queueing time, not as MANUAL, and with a null
				// selection.
				startBackupJob(user, backupSet, job.getRequester(), job.getJobName(), null, job.getJobDescription(), job.isForceRun(), job.getJobType());
				it.remove(); // a job without conflict is returned.
			}
			catch (JobConflictException e)
			{
				if (e.getJob() != null && StringUtil.isEqual(e.getJob().getServerJobName(), AbstractServerRunJob.ServerJob.BACKUP.getName()))
				{
					ServerConfig.getSystemLogger().log(e.getMessage(), user.getLongLoginName(), "", SystemLog.Type.BackupInfo);
					updatePendingJobStatus(user, backupSet.getID(), job, "BACKUP_SKIPPED");
					it.remove();
				}
				else
				{
					if (DebugFlags.serverRunScheduleDebug) ServerConfig.getSystemLogger().log("[ServerRunManager.runPendingBackupJob] User = " + user.getName() + ", backup set = " + backupSet.getName() + ". " + e.getJob().toString(), user.getLongLoginName(), "", SystemLog.Type.BackupInfo);
					// The continue skips unlockPendingJob, so the DbsManager's pending record
					// stays for as long as the entry does.
					continue; // the job stays pending
				}
			}
			catch (Throwable e)
			{
				ServerConfig.getSystemLogger().logException(Thread.currentThread().getName(), e, user.getLongLoginName(), "", SystemLog.Type.BackupError);
				updatePendingJobStatus(user, backupSet.getID(), job, "BACKUP_SKIPPED");
				it.remove();
			}

			// Reached only after the entry was removed above, clearing its DbsManager record too.
			unlockPendingJob(job);
		}
	}

	/**
	 * Removes the pending record with both trailing flags false; any exception here leaves
	 * runPendingBackupJobs before the remaining entries are tried.
	 */
	private synchronized void unlockPendingJob(PendingBackupJob job)
	{
		DbsManager dbs = ServerConfig.removeUnsafeUserXmlValues();
		dbs.removePendingJob(job.getUser(), job.getBackupSet().getID(), job.getRequester(), false, false);
	}

	/**
	 * This method is for submit backup job only
	 *
	 * @param user
	 * @param backupSet
	 * @param requester
	 * @param jobName
	 * @param jobDescription
	 * @param isForceRun
	 * @param jobType
	 * @param forwardToPendingListWhenJobIsRunning
	 * @throws Exception if the job cannot be started.
	 */
	public void submitBackupJob(User user, BackupSet backupSet, String requester, String jobName, String jobDescription, boolean isForceRun, AbstractServerRunJob.JobType jobType, boolean forwardToPendingListWhenJobIsRunning) throws Exception
	{
		// Delegates with a null selection.
		submitBackupJobWithSelection(user, backupSet, requester, jobName, null, jobDescription, isForceRun, jobType, forwardToPendingListWhenJobIsRunning);
	}

	/**
	 * This method is for submit backup job with selection only
	 *
	 * @param user
	 * @param backupSet
	 * @param requester
	 * @param jobName
	 * @param selection
	 * @param jobDescription
	 * @param isForceRun
	 * @param jobType
	 * @param forwardToPendingListWhenJobIsRunning
	 * @throws Exception if the job cannot be started.
	 */
	public void submitBackupJobWithSelection(User user, BackupSet backupSet, String requester, String jobName, String[] selection, String jobDescription, boolean isForceRun, AbstractServerRunJob.JobType jobType, boolean forwardToPendingListWhenJobIsRunning) throws Exception
	{
		// Refuses when this server may not run jobs for the set's runner host; the English error
		// message names the job kind, here backup.
		if (!CbsConfig.getConfig().canRunServerJobs(backupSet.getServerJobRunnerSettings().getRunnerHostId()))
		{
			throw new Exception(WebResources.getResourceMessage(Locale.ENGLISH, "jsp.system.config.serverJobRunner.ErrorMsg",  "backup"));
		}

		// REVISIT: the call read initSession(backupSet); 009 SessionManager (the only copy) has shutdownRestoreSet, which releases
		// the set's web restore session (names differ in sense; same mapping at the DIC, SPU and delete submits below).
		SessionManager.shutdownRestoreSet(backupSet);
		// Validates and prepares the set after its restore session is released; a failed
		// prerequisite surfaces as an exception from here.
		prepareBackupSet(user, backupSet);

		// Only SCHEDULE and SERVERINIT go through the pending-aware path, which starts with a null
		// selection. Any other type starts at once, is recorded as MANUAL, and takes the selection
		// with it.
		if (!(AbstractServerRunJob.JobType.SCHEDULE.equals(jobType) || AbstractServerRunJob.JobType.SERVERINIT.equals(jobType)))
		{
			startBackupJob(user, backupSet, requester, jobName, selection, jobDescription, isForceRun, AbstractServerRunJob.JobType.MANUAL);
		}
		else
		{
			addPendingBackupJob(user, backupSet, requester, jobName, jobDescription, isForceRun, jobType, forwardToPendingListWhenJobIsRunning);
		}
	}

	private void startBackupJob(User user, BackupSet backupSet, String requester, String jobName, String[] selection, String jobDescription, boolean isForceRun, AbstractServerRunJob.JobType jobType)
			throws JobConflictException
	{
		// Holds lruJobs across construction and start; startJob takes the same lock again, which a
		// Java monitor allows for the same thread.
		synchronized (lruJobs)
		{
			AbstractServerRunJob job = new BackupRunJob(user, backupSet, requester, jobName, selection, jobDescription, isForceRun, false, jobType);
			startJob(job, user.getName(), backupSet.getID());
		}
	}

	/**
	 * Reconciles the cache with a scheduled backup reported by job ID. If the set is busy with
	 * that same job, the entry under jobType's key is refreshed so the sweep keeps it. If a
	 * different job runs, nothing changes. If nothing runs, a LeftOverBackupJob placeholder is
	 * saved under the key.
	 */
	public void ensureScheduledJob(User user, BackupSet backupSet, String jobId, AbstractServerRunJob.JobType jobType)
	{
		String userName = user.getName();
		String backupSetId = backupSet.getID();
		String key = buildJobKey(userName, backupSetId, jobType.getType());

		AbstractServerRunJob job = getRunningJob(userName, backupSetId);
		if (job != null)
		{
			if (job.getJobID().equals(jobId))
			{
				getJobFromCache(key, true);
			}
		}
		else
		{
			synchronized (lruJobs)
			{
				// Checked again under the lock, since getRunningJob above released it before this
				// block.
				if (getJob2(key) == null)
				{
					saveJob(key, new LeftOverBackupJob(user, backupSet, jobId, jobType));
				}
			}
		}
	}

	/**
	 * Only refreshes the running job's last access time when its ID matches; no job is stopped
	 * here. Null arguments do nothing.
	 */
	public void stopJobIfMatch(String userName, String backupSetId, String jobId)
	{
		if (userName == null || backupSetId == null || jobId == null)
		{
			return;
		}

		AbstractServerRunJob job = getRunningJob(userName, backupSetId);
		if (job != null && jobId.equals(job.getJobID()))
		{
			String key = buildJobKey(userName, backupSetId, job.getJobType().getType());
			getJobFromCache(key, true); // update last access time
		}
	}

	/**
	 * Asks the job under exactly this type to stop; the cache entry stays until a removal call or
	 * the sweep takes it out.
	 */
	public void requestStopJob(String userName, String backupSetId, AbstractServerRunJob.JobType jobType)
	{
		AbstractServerRunJob job = getJob2(buildJobKey(userName, backupSetId, jobType.getType()));
		if (job == null) return;
		job.stop();
	}

	/**
	 * Removes the entry only while the job ID still matches; the job itself is not told to stop.
	 */
	public void cancelBackupJob(String userName, String backupSetId, String jobId, AbstractServerRunJob.JobType jobType)
	{
		removeJobIfMatch(userName, backupSetId, jobId, jobType);
	}

	/**
	 * Unlike the backup submits, there is no runner-host check and the restore session is not
	 * released. The set is validated and prepared, then a MANUAL ServerRestoreJob starts, and the
	 * expiry sweep never removes that job. A job of any type already on the set raises
	 * JobConflictException through startJob.
	 */
	public void submitRestoreJob(User user, BackupSet backupSet, AbstractRestoreSelectionUtil<?> selectionUtil, RestoreLocation.TYPE restoreType, String restorePath, boolean isSkipOlderRestore, boolean applyAcl, boolean isVerify, AlternateInfo alternateInfo, UserOptionsBase userOptions, LocationInfo archiveOptions, LazyFilterSet lazyFilterSet, boolean applyFileRetention)
	{
		prepareBackupSet(user, backupSet);

		startJob(new ServerRestoreJob(user, backupSet, selectionUtil, restoreType, restorePath, isSkipOlderRestore, applyAcl, isVerify, false, AbstractServerRunJob.JobType.MANUAL, alternateInfo, userOptions, archiveOptions, lazyFilterSet, applyFileRetention), user.getName(), backupSet.getID());
	}

	/**
	 * The web console's restore (RestoreDestination, through ServerContext.getRestoreManager): the
	 * restore job of the restore set's selection, as submitRestoreJob. The console's filter holder
	 * is passed on by its pattern, type and target (as RestoreJobRunner passes filter sets on);
	 * "not overwrite" is the skip flag. The all-files flag needs nothing here: the restore set
	 * was listed for the job the console picked.
	 */
	public void startRestore(User user, BackupSet backupSet, RestoreSet restoreSet, RestoreLocation.TYPE restoreType, String restorePath,
			boolean allFiles, boolean overwrite, boolean verify, AlternateInfo alternateInfo, UserOptionsBase userOptions,
			LocationInfo archiveOptions, CloudFileFilterHolder filter)
	{
		// A null holder gives a null filter set.
		LazyFilterSet filterSet = filter != null ? new LazyFilterSet(filter.getPattern(), filter.getType(), filter.getTarget()) : null;
		// overwrite is inverted into the skip flag; ACL application and file retention are both
		// passed as false.
		submitRestoreJob(user, backupSet, restoreSet, restoreType, restorePath, !overwrite, false, verify, alternateInfo, userOptions,
				archiveOptions, filterSet, false);
	}

	public void cancelRestoreJob(String userName, String backupSetId, String jobId, AbstractServerRunJob.JobType jobType)
	{
		removeJobIfMatch(userName, backupSetId, jobId, jobType);
	}

	// ------------------------------------------------------------------ the names other callers use
	// Written for this build: the jobs and pages call these names for the members above.

	/** Removes the job when it is still the one with this job ID (a job at its end; SpaceFreeUpServerRunJob, BackupRunJob). */
	public void removeJob(String userName, String backupSetId, String jobId, AbstractServerRunJob.JobType jobType)
	{
		removeJobIfMatch(userName, backupSetId, jobId, jobType);
	}

	/** DataIntegrityCheckJob's name of removeJob. */
	public void endJob(String userName, String backupSetId, String jobId, AbstractServerRunJob.JobType jobType)
	{
		removeJobIfMatch(userName, backupSetId, jobId, jobType);
	}

	/** A restore source listing's name of removeJob. */
	public void removeRunningJob(String userName, String backupSetId, String jobId, AbstractServerRunJob.JobType jobType)
	{
		removeJobIfMatch(userName, backupSetId, jobId, jobType);
	}

	/** An offloaded backup ended on its runner (OffloadedJobsManager). */
	public void finishBackupJob(String userName, String backupSetId, String jobId, AbstractServerRunJob.JobType jobType)
	{
		removeJobIfMatch(userName, backupSetId, jobId, jobType);
	}

	/** An offloaded data integrity check ended on its runner (OffloadedJobsManager). */
	public void finishIntegrityCheckJob(String userName, String backupSetId, String jobId, AbstractServerRunJob.JobType jobType)
	{
		removeJobIfMatch(userName, backupSetId, jobId, jobType);
	}

	/** An offloaded space freeing up ended on its runner (OffloadedJobsManager). */
	public void finishSpaceFreeingJob(String userName, String backupSetId, String jobId, AbstractServerRunJob.JobType jobType)
	{
		removeJobIfMatch(userName, backupSetId, jobId, jobType);
	}

	/** The job running for the user's backup set (the live status and restore pages' name). */
	public AbstractServerRunJob findJob(String userName, String backupSetId)
	{
		return getRunningJob(userName, backupSetId);
	}

	/**
	 * Same result as getRunningJob, including null when the set is idle.
	 */
	public AbstractServerRunJob getRun(String userName, String backupSetId)
	{
		return getRunningJob(userName, backupSetId);
	}

	/** The restore just submitted for the backup set: the job running for it. */
	public AbstractServerRunJob getRestoreJob(String userName, String backupSetId)
	{
		return getRunningJob(userName, backupSetId);
	}

	/**
	 * Same map as getRunningJobsByUser.
	 */
	public HashMap<String, AbstractServerRunJob> getRunningJobs(String userName)
	{
		return getRunningJobsByUser(userName);
	}

	/** Stops the job kept under the job type (InterruptRestoreJob). */
	public void interruptJob(String userName, String backupSetId, AbstractServerRunJob.JobType jobType)
	{
		requestStopJob(userName, backupSetId, jobType);
	}

	/** Cancels the backup set's pending backup (the RunBackup API, for a run-on-server set). */
	public void cancelJob(String cancelledBy, User user, BackupSet backupSet)
	{
		cancelPendingJob(cancelledBy, user, backupSet);
	}

	/**
	 * Same gate and preparation as a manual backup, then a MANUAL DataIntegrityCheckJob started at
	 * once; a busy set raises the conflict rather than queueing.
	 */
	public void submitDicJob(User user, BackupSet backupSet, String requester, boolean removeCorruptedFiles, boolean freeUpCorruptedSpace, boolean forwardToPendingListWhenJobIsRunning) throws Exception
	{
		if (!CbsConfig.getConfig().canRunServerJobs(backupSet.getServerJobRunnerSettings().getRunnerHostId()))
		{
			throw new Exception(WebResources.getResourceMessage(Locale.ENGLISH, "jsp.system.config.serverJobRunner.ErrorMsg",  "DIC"));
		}

		SessionManager.shutdownRestoreSet(backupSet);
		prepareBackupSet(user, backupSet);
		startJob(new DataIntegrityCheckJob(user, backupSet, requester, removeCorruptedFiles, freeUpCorruptedSpace, false, AbstractServerRunJob.JobType.MANUAL, forwardToPendingListWhenJobIsRunning), user.getName(), backupSet.getID());
	}

	public void cancelDicJob(String userName, String backupSetId, String jobId, AbstractServerRunJob.JobType jobType)
	{
		removeJobIfMatch(userName, backupSetId, jobId, jobType);
	}

	/**
	 * Space freeing up started at once behind the same runner-host gate and preparation; both
	 * boolean job flags are false and no destination is set on the job.
	 */
	public void submitSpuJob(User user, BackupSet backupSet, String requester) throws Exception
	{
		if (!CbsConfig.getConfig().canRunServerJobs(backupSet.getServerJobRunnerSettings().getRunnerHostId()))
		{
			throw new Exception(WebResources.getResourceMessage(Locale.ENGLISH, "jsp.system.config.serverJobRunner.ErrorMsg", "space freeing up"));
		}

		SessionManager.shutdownRestoreSet(backupSet);
		prepareBackupSet(user, backupSet);
		startJob(new SpaceFreeUpServerRunJob(user, backupSet, requester, false, false, AbstractServerRunJob.JobType.MANUAL), user.getName(), backupSet.getID());
	}

	/**
	 * Space freeing up asked from the console for one destination of the set (EditUser for a set
	 * with one destination, EditSpaceFreeUp for the picked one): the job submitSpuJob starts, with no
	 * requester and the destination set on it (it travels with the job to an offloaded run; the
	 * local run frees the set's space as submitSpuJob's does).
	 */
	public void runSpaceFreeUp(User user, BackupSet backupSet, String destinationId) throws Exception
	{
		if (!CbsConfig.getConfig().canRunServerJobs(backupSet.getServerJobRunnerSettings().getRunnerHostId()))
		{
			throw new Exception(WebResources.getResourceMessage(Locale.ENGLISH, "jsp.system.config.serverJobRunner.ErrorMsg", "space freeing up"));
		}

		SessionManager.shutdownRestoreSet(backupSet);
		prepareBackupSet(user, backupSet);
		SpaceFreeUpServerRunJob job = new SpaceFreeUpServerRunJob(user, backupSet, null, false, false, AbstractServerRunJob.JobType.MANUAL);
		// Set after construction and before startJob, so the destination is on the job when its
		// thread starts.
		job.setDestinationID(destinationId);
		startJob(job, user.getName(), backupSet.getID());
	}

	public void cancelSpuJob(String userName, String backupSetId, String jobId, AbstractServerRunJob.JobType jobType)
	{
		removeJobIfMatch(userName, backupSetId, jobId, jobType);
	}

	/**
	 * No runner-host check here. When isGoogleWorkspaceType is true, the job deletes by the
	 * destination picked in the bean. Other sets delete by the restore set and the job of the
	 * bean's listed index file.
	 */
	public void submitDeleteJob(User user, BackupSet backupSet, RestoreSet restoreSet, DeleteExplorerBean bean)
	{
		SessionManager.shutdownRestoreSet(backupSet);
		prepareBackupSet(user, backupSet);
		AbstractServerRunJob j;
		if (backupSet.isGoogleWorkspaceType())
		{
			j = new DeleteBackupDataJob(user, backupSet, bean.getSelectedDestination(), false, AbstractServerRunJob.JobType.MANUAL);
		}
		else
		{
			j = new DeleteBackupDataJob2(user, backupSet, restoreSet, bean.getListIndexFile().getJob(), false, AbstractServerRunJob.JobType.MANUAL);
		}
		startJob(j, user.getName(), backupSet.getID());
	}

	/** DeleteExplorer (through ServerContext.getDeleteManager): the delete job of the selection, as submitDeleteJob. */
	public void delete(User user, BackupSet backupSet, RestoreSet restoreSet, DeleteExplorerBean bean)
	{
		submitDeleteJob(user, backupSet, restoreSet, bean);
	}

	public void cancelDeleteJob(String userName, String backupSetId, String jobId, AbstractServerRunJob.JobType jobType)
	{
		removeJobIfMatch(userName, backupSetId, jobId, jobType);
	}

	/**
	 * Sweeps the whole cache under the lruJobs lock. Restore jobs are kept; any other entry not
	 * accessed within the last 20 minutes is removed from both table and cache.
	 */
	public void removeExpiredJobs()
	{
		synchronized (lruJobs)
		{
			LinkedHashSet<CacheEntry2<String, AbstractServerRunJob>> entrySet = listAllEntries();
			for (CacheEntry2<String, AbstractServerRunJob> entry : entrySet)
			{
				// restore jobs are not expired here
				if (entry.getValue() instanceof ServerRestoreJob)
				{
					continue;
				}

				String key = entry.getKey();
				long la = getLastAccessTime(key);

				try {
					if (!isRecentlyAccessed(la))
					{
						removeJob(key);
					}
				} catch (Exception e) {
					// A failure while checking counts as expired, so the entry is removed anyway;
					// a failure of removeJob itself propagates out of the sweep.
					removeJob(key);
				}
			}
		}
	}

	// 20 minutes
	private boolean isRecentlyAccessed(long lastAccess){

		// Only an access strictly newer than 1,200,000 ms (20 × 60 × 1000) ago counts as recent:
		// accessed at t and checked at t + 1,199,999 stays, checked at t + 1,200,000 expires.
		if ((lastAccess + 1200000L) > System.currentTimeMillis()){
			return true;
		}

		return false;
	}

	/**
	 * Converts the local destinations of a server run backup set to OBS destinations.
	 *
	 * @param backupSet
	 */
	@SneakyThrows
	public static void convertLocalDestinations(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		// Only the three type strings listed here pass. For each of them, a set whose settings
		// object is of the matching class but not run on server is also rejected, while settings
		// of another class pass the check.
		if (!("Cloud File".equals(backupSet.getType())
				|| "Office 365 Exchange Online".equals(backupSet.getType())
				|| "Google Workspace".equals(backupSet.getType())))
		{
			throw new Exception("Unable to convert destination from non server run backup set");
		}

		if ("Cloud File".equals(backupSet.getType()) && backupSet.getApplicationSettings() instanceof CloudFileSettings && !((CloudFileSettings) backupSet.getApplicationSettings()).isRunOnServer())
		{
			throw new Exception("Unable to convert destination from non server run backup set");
		}
		else if ("Office 365 Exchange Online".equals(backupSet.getType()))
		{
			if (backupSet.getApplicationSettings() instanceof Office365ExchangeOnlineSettings && !((Office365ExchangeOnlineSettings) backupSet.getApplicationSettings()).isRunOnServer())
			{
				throw new Exception("Unable to convert destination from non server run backup set");
			}
		}
		else if ("Google Workspace".equals(backupSet.getType()))
		{
			if (backupSet.getApplicationSettings() instanceof GoogleWorkspaceSettings && !((GoogleWorkspaceSettings) backupSet.getApplicationSettings()).isRunOnServer())
			{
				throw new Exception("Unable to convert destination from non server run backup set");
			}
		}

		// Rebuilds the destination list in its original order: non-local destinations are kept as
		// they are, and each LocalDestination is replaced by an ObsDestination with the same ID,
		// name, proxy flag and index flag.
		ArrayList<AbstractDestination> destinationList = new ArrayList<>();
		List originalDestinationList = backupSet.getDestinationSettings().getDestinationList();
		if (originalDestinationList != null)
		{
			for (Object obj : originalDestinationList)
			{
				AbstractDestination destination = (AbstractDestination)obj;

				if (!(destination instanceof LocalDestination))
				{
					destinationList.add(destination);
					continue;
				}

				LocalDestination localDestination = (LocalDestination)destination;
				// The key comes from the set's encryption settings and goes into the ObsConfig
				// with the immutable flag; the config's other fields are null, 0 or false.
				String encryptionKey = getEncryptionKey(backupSet.getEncryptionSettings());
				// Statistics are cloned so the new destination gets its own object; missing
				// statistics become a fresh Statistics and missing quota info an empty string.
				Statistics statisticsClone = localDestination.getStatistics() != null ? localDestination.getStatistics().clone() : new Statistics();
				ObsDestination obsDestination = new ObsDestination(
						localDestination.getID(),
						localDestination.getName(),
						new ObsConfig(null, 0, null, null, null, null, false, null, null, localDestination.isImmutable(), encryptionKey),
						localDestination.isUsingProxy(),
						statisticsClone,
						(localDestination.getQuotaInfo() != null ? localDestination.getQuotaInfo() : ""),
						localDestination.isV6Index2Migrate());
				destinationList.add(obsDestination);
			}
		}

		// A null original list ends up replaced by an empty list.
		backupSet.getDestinationSettings().setDestinationList(destinationList);
	}

	/**
	 * An ENCRYPT key is decrypted with User.ENCRYPTION_KEY; a PLAIN_TEXT key, like any other key
	 * type, returns the stored key unchanged. The settings must not be null, since the key type is
	 * read first.
	 */
	public static String getEncryptionKey(EncryptionSettings encryptionSettings)
	{
		if (EncryptionSettings.KeyType.ENCRYPT.getType().equals(encryptionSettings.getKeyType()))
		{
			CryptoUtil cryptoUtil = new CryptoUtil();
			return cryptoUtil.decrypt(User.ENCRYPTION_KEY, encryptionSettings.getKey());
		}
		else if (EncryptionSettings.KeyType.PLAIN_TEXT.getType().equals(encryptionSettings.getKeyType()))
		{
			return encryptionSettings.getKey();
		}

		return encryptionSettings.getKey();
	}

	/**
	 * Maps the five server job names to the matching ExecuteJob display names for the request; any
	 * other name gives an empty string, and jobName must not be null since equals is called on it.
	 */
	public static String getServerJobDisplayName(HttpServletRequest request, String jobName)
	{
		if (jobName.equals(AbstractServerRunJob.ServerJob.BACKUP.getName()))
		{
			return ListBackupSetsBean$ExecuteJob.BACKUP.getDisplayName(request);
		}
		else if (jobName.equals(AbstractServerRunJob.ServerJob.RESTORE.getName()))
		{
			return ListBackupSetsBean$ExecuteJob.RESTORE.getDisplayName(request);
		}
		else if (jobName.equals(AbstractServerRunJob.ServerJob.DATA_INTEGRITY_CHECK.getName()))
		{
			return ListBackupSetsBean$ExecuteJob.DATA_INTEGRITY_CHECK.getDisplayName(request);
		}
		else if (jobName.equals(AbstractServerRunJob.ServerJob.SPACE_FREEING_UP.getName()))
		{
			return ListBackupSetsBean$ExecuteJob.SPACE_FREEING_UP.getDisplayName(request);
		}
		else if (jobName.equals(AbstractServerRunJob.ServerJob.DELETE_BACKUP_DATA.getName()))
		{
			return ListBackupSetsBean$ExecuteJob.DELETE_BACKUP_DATA.getDisplayName(request);
		}

		return "";
	}

	/**
	 * Builds a CbsProcessJob for a command. The set it adjusts is taken from user.clone() rather
	 * than from user. The set ID must name one of the user's sets, since the looked-up set is used
	 * without a null check. The handler is built with the original user and gets the new job as
	 * its listener, so its callbacks reach this job.
	 */
	@SneakyThrows
	public static CbsProcessJob getCommandInfo(User user, String backupSetId, String command)
	{
		if (user == null)
		{
			throw new IllegalArgumentException("[ServerRunManager.getCommandInfo] User cannot be NULL.");
		}

		User cloneUser = user.clone();
		BackupSet backupSet = cloneUser.getBackupSet(backupSetId);
		// Except for the view command, a run-on-server set has its destination passwords converted
		// with the set's token encryption key.
		if (!"view".equals(command) && backupSet.isRunOnServer())
		{
			applySessionKey(backupSet, backupSet.getTokenEncryptionKey());
		}
		backupSet.setEnsureTopDirExistenceInLogin(true); // force creation of the bucket if it does not exist
		backupSet.setVerifyBucketLocationInLogin(true); // make sure that the bucket is reachable by getting its location
		// The working directory comes from the original user's temp dir; proxy settings are cloned
		// from the server config, and server settings come from ServerSettingsUtil.
		backupSet.setWorkingDir(user.getTempDir());
		cloneUser.setProxySettings(CbsConfig.getConfig().getProxySettings(CbsConfig.getConfig().isUseProxy()).clone());
		cloneUser.setServerSettings(ServerSettingsUtil.getServerSettings());

		ServerRunRequestHandler handler = new ServerRunRequestHandler(user);
		CbsProcessJob cbsJob = new CbsProcessJob(cloneUser, handler, backupSetId, command);
		handler.setListener(cbsJob);
		return cbsJob;
	}

	/**
	 * Converts passwords with the session key on the destination the settings hold. For
	 * GoogleWorkspaceSettings that is the source, plus every GwsDocCopyDestination in the set's
	 * destination list. Settings of other classes are left unchanged.
	 */
	public static void applySessionKey(com.ixdaria.obx.cxp.cloud.BackupSet backupSet, String sessionKey)
	{
		AbstractApplicationSettings abs = backupSet.getApplicationSettings();
		if (abs instanceof CloudFileSettings)
		{
			CloudFileSettings cfs = (CloudFileSettings) abs;
			AbstractDestination destination = cfs.getDestination();
			SessionManager.convertDestinationPasswords(destination, sessionKey);
		}
		else if (abs instanceof Office365ExchangeOnlineSettings)
		{
			Office365ExchangeOnlineSettings office365ExchangeOnlineSettings = (Office365ExchangeOnlineSettings) abs;
			AbstractDestination destination = office365ExchangeOnlineSettings.getDestination();
			SessionManager.convertDestinationPasswords(destination, sessionKey);
		}
		else if (abs instanceof GoogleWorkspaceSettings)
		{
			GoogleWorkspaceSettings gws = (GoogleWorkspaceSettings) abs;
			AbstractDestination destination = gws.getSource();
			SessionManager.convertDestinationPasswords(destination, sessionKey);

			// also apply the session key to every GwsDocCopyDestination
			DestinationSettings ds = backupSet.getDestinationSettings();
			if (ds != null)
			{
				for(AbstractDestination d : ds.getDestinationList())
				{
					if (!(d instanceof GwsDocCopyDestination))
					{
						continue;
					}

					SessionManager.convertDestinationPasswords(d, sessionKey);
				}
			}
		}
	}

	/**
	 * Used by every submit before its job is built: validation comes first, so a set that fails is
	 * never altered, then the LAN clearing, then the user's migrateToOffice365V3Path call on the
	 * set.
	 */
	private void prepareBackupSet(User user, BackupSet backupSet)
	{
		validateRunPrerequisites(user, backupSet);
		clearLanCredentials(backupSet);
		user.migrateToOffice365V3Path(backupSet, null, true);
	}

	/**
	 * Throws through SneakyThrows at the first failed condition: a missing user or set, a set not
	 * run on server, a SUSPENDED user, an expired term while ServerConfig.isUnsafeMode is true, or
	 * a stopping server.
	 */
	@SneakyThrows
	private void validateRunPrerequisites(User user, BackupSet backupSet)
	{
		if (user == null || backupSet == null)
		{
			throw new Exception("Invalid parameters. User = '" + (user != null ? user.getName() : "null") + "', Backup Set = '" + (backupSet != null ? backupSet.getName() + " (" + backupSet.getID() + ")" : "null") + "'");
		}

		if (!backupSet.isRunOnServer())
		{
			throw new Exception("Invalid backup set type. Backup set = '" + backupSet.getName() + " (" + backupSet.getID() + ")" + "', is server run = '" + backupSet.isRunOnServer() + "'");
		}

		if ("SUSPENDED".equals(user.getStatus()))
		{
			throw new Exception("User is suspended. User = '" + user.getName() + "', Backup Set = '" + backupSet.getName() + " (" + backupSet.getID() + ")" + "'");
		}

		// toDays truncates, so less than one full day left counts as expired: 23 hours left gives
		// 0 and fails, while 1 day 5 hours gives 1 and passes.
		if (ServerConfig.isUnsafeMode() && TimeUnit.MILLISECONDS.toDays(user.getTrialExpiryDate() - System.currentTimeMillis()) <= 0)
		{
			throw new Exception("User trial/subscription period is expired. User = '" + user.getName() + "', Backup Set = '" + backupSet.getName() + " (" + backupSet.getID() + ")" + "'");
		}

		// The message is the same whether the server is stopping or ensureRestoreDrillPath returns
		// true.
		if (ServerConfig.getServerStatus().isStopping() || CbsConfig.ensureRestoreDrillPath())
		{
			throw new Exception("Server is stopped.");
		}
	}
	
	/**
	 * Same rewrite as the static clearLanCredentials; its parameter type matches what
	 * prepareBackupSet passes exactly, so that call lands here.
	 */
	private void clearLanCredentials(BackupSet backupSet)
	{
		if (backupSet == null || DestinationUtil.isLanAccess(backupSet))
		{
			return;
		}

		backupSet.setWorkingDir(ServerConfig.getBaseTempDir().getPath()); // always set working directory to base temp dir
		backupSet.setDeleteTempFile(true);
		backupSet.setLanDomain("");
		backupSet.setLanUsername("");
		backupSet.setLanPassword("");
	}

	/**
	 * Reports the job as disabled and never at its scheduled time to ObsJob; execute still runs
	 * the expiry sweep whenever it is called.
	 */
	@Override
	public boolean isEnabled()
	{
		return false;
	}

	@Override
	public boolean isScheduledTime()
	{
		return false;
	}

	@Override
	public void execute()
	{
		removeExpiredJobs();
	}

	/**
	 * When ServerConfig.isUnsafeMode is true, this returns the English text of the CBS destination
	 * key from the branding properties found for destinationName. Otherwise it returns the display
	 * name from the built-in languages for the name and login name.
	 */
	public static String getDestinationDisplayName(String destinationName, String loginName)
	{
		boolean isUnsafeMode = ServerConfig.isUnsafeMode();
		String str = null;
		if (isUnsafeMode)
		{
			str = WebResources.getLanguageMessage("en", ReportUtil.getBrandingProperties(destinationName), "jsp.obs.access.user.backupSets.destination.CBS");
		}
		else
		{
			str = CbsConfig.removeBuiltInLanguages().getDisplayName(destinationName, loginName);
		}

		return str;
	}

	/**
	 * Data integrity check asked from the console for the picked destination of the set ("ALL" for
	 * every one; 009 EditIntegrityCheck): the job submitDicJob starts, run by the set's server job
	 * runner (getServerID, as BackupRunJob fills it) with the destination set on it, as runSpaceFreeUp.
	 */
	public void runIntegrityCheck(User user, BackupSet backupSet, String destinationId, boolean enableCrc, boolean rebuild, boolean cleanUpRecycleBin) throws Exception
	{
		String runnerHostId = backupSet.getServerJobRunnerSettings().getRunnerHostId();
		if (!CbsConfig.getConfig().canRunServerJobs(runnerHostId))
		{
			throw new Exception(WebResources.getResourceMessage(Locale.ENGLISH, "jsp.system.config.serverJobRunner.ErrorMsg", "DIC"));
		}

		SessionManager.shutdownRestoreSet(backupSet);
		prepareBackupSet(user, backupSet);
		// enableCrc and rebuild take the places of submitDicJob's two boolean flags, and
		// cleanUpRecycleBin is passed as an extra final argument.
		DataIntegrityCheckJob job = new DataIntegrityCheckJob(user, backupSet, runnerHostId, enableCrc, rebuild, false, AbstractServerRunJob.JobType.MANUAL, cleanUpRecycleBin);
		job.setDestinationID(destinationId);
		startJob(job, user.getName(), backupSet.getID());
	}
}
