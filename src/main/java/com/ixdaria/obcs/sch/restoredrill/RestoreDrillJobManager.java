/*
 * Schedules and gates restore drill jobs on the client side, linking the abstract drill job
 * manager to locally registered projects, a scheduler database and a file logger. Projects are
 * kept in a map, and most lookups go through it: user profile, job folder, client version and
 * server connection. An unregistered user therefore makes those lookups yield null, and the job is
 * refused or its records are deleted. The overridden checkDestinationSettings and isReadyToRun
 * hooks check policy, destination support and free disk space before a job is allowed. Job starts,
 * status changes and deletions are pushed to the server as change records only for projects in
 * offline mode, and syncAllJobs replays a user's whole job list in batches.
 */
package com.ixdaria.obcs.sch.restoredrill;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.obs.ObsManager;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.FileLogger;
import com.ixdaria.backup.cmd.JobEventDispatcher;
import com.ixdaria.backup.cmd.ReminderManager;
import com.ixdaria.backup.cmd.ReminderSettings2;
import com.ixdaria.backup.cmd.SchedulerDatabase;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.RestoreDrillManagementDb;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.obs.User;
import com.ixdaria.obx.util.restoredrill.EndStatus;
import com.ixdaria.obx.util.restoredrill.RestoreDrillManager;
import com.ixdaria.obx.util.restoredrill.management.AbstractRestoreDrillJobManager;
import com.ixdaria.obx.util.restoredrill.management.ClientDatabaseChange;
import com.ixdaria.obx.util.restoredrill.management.ClientDatabaseChange$Add;
import com.ixdaria.obx.util.restoredrill.management.ClientDatabaseChange$Update;
import com.ixdaria.obx.util.restoredrill.management.ClientDatabaseChange$Delete;
import com.ixdaria.obx.util.restoredrill.management.ClientDatabaseChange$FullSync;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob$Row;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillRowIterator;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJobTask;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RestoreDrillJobManager extends AbstractRestoreDrillJobManager
{
	/**
	 * Scheduler database holding the job records; both getDb and getStore return it.
	 */
	private final SchedulerDatabase store;
	/**
	 * Receives every info and error line, each prefixed with a log timestamp and a level tag.
	 */
	private final FileLogger logger;

	/**
	 * Registered projects, filled by addProjectInfo under a project ID but read by getProjectInfo
	 * with a user ID, so the two IDs must match for a project to be found. A plain HashMap with no
	 * locking of its own.
	 */
	private final Map<String, ProjectInfo> projectInfos = new HashMap<>();

	public RestoreDrillJobManager(SchedulerDatabase store, FileLogger logger)
	{
		this.store = store;
		this.logger = logger;
	}

	/**
	 * Registering again under the same ID replaces the earlier project.
	 */
	public void addProjectInfo(String projectId, ProjectInfo projectInfo)
	{
		projectInfos.put(projectId, projectInfo);
	}

	/**
	 * After removal, lookups for this ID return null, so the next isReadyToRun call for that user
	 * deletes all of the user's jobs.
	 */
	public void removeProjectInfo(String projectId)
	{
		projectInfos.remove(projectId);
	}

	@Override
	protected void logInfo(String message)
	{
		logger.addMessage(DateUtil.getLogTimestamp() + "[info] " + message);
	}

	@Override
	protected void logError(String message, Throwable t)
	{
		// A non-null message is written alone and the throwable is dropped; only with a null
		// message are the throwable's message and stack trace written.
		if (message != null)
		{
			logger.addMessage(DateUtil.getLogTimestamp() + "[error] " + message);
		}
		else
		{
			String sMessage = DateUtil.getLogTimestamp() + "[error] " + t.getMessage() + ", stacktrace: " + DebugLog.getStackTrace(t, true);
			logger.addMessage(sMessage);
		}
	}

	/**
	 * Check if the restore drill job is supported to run on the destination or not.
	 * <p>
	 * Throws an exception if the restore drill job is not supported to run on the destination. The caller of this method should call it in a
	 * try-catch statement and handle the exception by logging or displaying the message in the thrown exception.
	 *
	 * @param sProjectId The project ID in string.
	 * @param userProfile The user profile in UserProfile.
	 * @param bSet The backup set in BackupSet.
	 * @param destination The destination in AbstractDestination.
	 * @throws Exception If the restore drill job is not supported to run on the destination, and a brief description is given in the exception
	 *                   message. The message starts with the project ID inside a pair of square brackets.
	 */
	protected void checkSupportedToRun(String sProjectId, UserProfile userProfile, BackupSet bSet, AbstractDestination destination) throws Exception
	{
		// The base class check runs first, so its failures are reported before any client-side
		// support or policy check.
		super.checkDestinationSettings(sProjectId, userProfile, bSet, destination);

		IConstant$Cloud destType = IConstant$Cloud.parse(destination.getType());

		// Drills this client cannot run for this backup set and destination type are rejected
		// here, and the message says they run on the server.
		if (!RestoreDrillManager.isRunOnClient(bSet, destType))
		{
			throw new Exception("[" + sProjectId + "] Destination not supported. DestType = '" + ((destType != null) ? destType.name() : null) + "'. Restore drill should run on server.");
		}

		// Looked up by user ID; a missing project is both logged and thrown.
		ProjectInfo projectInfo = getProjectInfo(userProfile.getID());
		if (projectInfo == null)
		{
			logInfo("[RestoreDrillJobManager.checkSupportedToRun] ProjectInfo is null for '" + userProfile.getName() + "'.");

			throw new Exception("[" + sProjectId + "] ProjectInfo is null for '" + userProfile.getName() + "'.");
		}
		// Policy checks apply only in offline mode; in other modes the method returns normally
		// once the project is found.
		if (projectInfo.isOfflineMode())
		{
			PolicyList policyList = projectInfo.getPolicyList();

			// If no enabled backup destination settings policy is in effect, the method returns
			// without error, and the privilege check below is skipped as well.
			if (!(policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings",
										  new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(),
															 Policy$Criteria.TRUE)) instanceof BackupDestinationSettings backupDestinationSettings))
			{
				return;
			}
			boolean isEnabled;
			// System destinations are matched by their preempted original ID; custom destinations
			// are matched by cloud type.
			if (destination.isSystemDestination())
			{
				String sDestID = User.getPreemptedDestinationOriginalID(destination.getID());
				SystemDestination systemDestination = backupDestinationSettings.getSystemDestination(sDestID);
				isEnabled = (systemDestination != null && systemDestination.isRestoreDrillEnabled());
			}
			else
			{
				CloudDestination cloudDestination = backupDestinationSettings.getCustomDestination(destType);
				isEnabled = (cloudDestination != null && cloudDestination.isRestoreDrillEnabled());

				// A pooled destination passes only if every child's cloud type also has restore
				// drill enabled. For example, in a pool of two children whose second type is
				// disabled, isEnabled becomes false and the loop stops.
				if (isEnabled && destination instanceof PooledDestination)
				{
					PooledDestination poolDest = (PooledDestination) destination;
					List<AbstractDestination> childDestList = poolDest.getDestinationList();
					for (AbstractDestination childDest : childDestList)
					{
						cloudDestination = backupDestinationSettings.getCustomDestination(IConstant$Cloud.parse(childDest.getType()));
						if (!(cloudDestination != null && cloudDestination.isRestoreDrillEnabled()))
						{
							isEnabled = false;
							break;
						}
					}
				}
			}

			if (!isEnabled)
			{
				String msg = "Policy disabled restore drill for '" + destination.getName() + " (" + destination.getID() + ")'. Please contact service provider.";
				logInfo("[RestoreDrillJobManager.checkSupportedToRun] " + msg);

				throw new Exception("[" + sProjectId + "] " + msg);
			}
			// The second gate is the restore drill privilege. It blocks the job only when the
			// privilege is shown but its read flag is off, so a missing privilege or one that is
			// not shown lets the job through.
			IKey key2 = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege", new Policy$Criteria(Privilege$CriteriaType.ID.getName(),
																					PrivilegeConstant$Privilege.OthersSettingsRestoreDrill.getID()));

			Privilege privilege = (key2 instanceof Privilege) ? (Privilege) key2 : null;
			if (privilege != null && privilege.isShowRead() && !privilege.isEnableRead())
			{
				String msg = "Policy disabled restore drill. Please contact service provider.";
				logInfo("[RestoreDrillJobManager.checkSupportedToRun] " + msg);

				throw new Exception("[" + sProjectId + "] " + msg);
			}
		}
	}

	@Override
	protected boolean isReadyToRun(String sUserID, String sBSetID, String sDestID, String sIndexJobID, long lStartTime, long lLastJobWarningTime) throws SQLException
	{
		// Each ID check logs and returns false without touching the database.
		if (sUserID == null || "".equals(sUserID))
		{
			logError("[RestoreDrillJobManager.hasAvailableSpace]", new Exception("User ID cannot be null or empty."));
			return false;
		}
		if (sBSetID == null || "".equals(sBSetID))
		{
			logError("[RestoreDrillJobManager.hasAvailableSpace]", new Exception("Backup Set ID cannot be null or empty."));
			return false;
		}
		if (sDestID == null || "".equals(sDestID))
		{
			logError("[RestoreDrillJobManager.hasAvailableSpace]", new Exception("Backup Set ID cannot be null or empty."));
			return false;
		}
		if (sIndexJobID == null || "".equals(sIndexJobID))
		{
			logError("[RestoreDrillJobManager.hasAvailableSpace]", new Exception("Index Job ID cannot be null or empty."));
			return false;
		}

		// Missing records are cleaned up from the widest scope down. An unknown user removes all
		// of that user's jobs, a missing backup set removes its jobs, and a missing destination
		// removes only that destination's jobs.
		ProjectInfo projectInfo = getProjectInfo(sUserID);
		UserProfile userProfile = (projectInfo != null) ? projectInfo.getUserProfile() : null;
		if (userProfile == null)
		{
			// Remove jobs for the user if user profile is not found
			deleteUserJobs(sUserID);
			return false;
		}
		BackupSet bSet = userProfile.getBackupSet(sBSetID);

		if (bSet == null)
		{
			// Delete jobs for the backup set
			deleteBSetJobs(sUserID, sBSetID);
			logError("[RestoreDrillJobManager.hasAvailableSpace]", new Exception("Backup Set is not found."));
			return false;
		}

		AbstractDestination destination = bSet.getDestination(sDestID);
		if (destination == null)
		{
			// Delete jobs for the destination
			deleteDestJobs(sUserID, sBSetID, sDestID);
			logError("[RestoreDrillJobManager.hasAvailableSpace]", new Exception("Destination is not found."));
			return false;
		}

		// Free space is measured on the volume holding the backup set's working directory.
		File workingDir = new File(bSet.getWorkingDir());
		long lUsableSize = workingDir.getUsableSpace();

		long lIndexSize;

		// The required size starts from the locally cached index. A negative size is treated as
		// zero, and zero means there is no local copy, so the size is fetched from the cloud
		// instead, summed over every child of a pooled destination.
		String localIndexDir = RemoteBDB$Cloud.getIndexCachedPath(bSet, destination);
		boolean localBDBExists = true;
		try
		{
			lIndexSize = FileUtil.sizeOfDirectory(localIndexDir);

			if (lIndexSize < 0)
			{
				lIndexSize = 0;
			}
			if (lIndexSize == 0)
			{
				localBDBExists = false;
				if (destination instanceof PooledDestination)
				{
					PooledDestination poolDest = (PooledDestination) destination;
					List<AbstractDestination> childDestList = poolDest.getDestinationList();

					long lSum = 0;
					for (AbstractDestination childDest : childDestList)
					{
						lSum += getIndexSizeFromCloud(projectInfo, sUserID, bSet, sBSetID, childDest, sIndexJobID);
					}
					lIndexSize = lSum;
				}
				else
				{
					lIndexSize = getIndexSizeFromCloud(projectInfo, sUserID, bSet, sBSetID, destination, sIndexJobID);
				}
			}
			// The base class's minimum buffer is added to whichever size was found; for example, a
			// 2 GB index with a 1 GB buffer needs 3 GB free.
			lIndexSize += diskMinBuffer;
		}
		catch (Throwable t)
		{
			// Any failure, including a cloud size lookup, refuses the job instead of letting it
			// run with an unknown space need.
			logError("[RestoreDrillJobManager.hasAvailableSpace] ", new Exception("Unable to obtain index size."));
			return false;
		}

		if (lIndexSize > lUsableSize)
		{
			String sSpace1 = ByteUtil.formatSize(lIndexSize);
			String sSpace2 = ByteUtil.formatSize(lUsableSize);

			// An alert goes out at most once per 24 hours (86400000 ms). With a last warning time
			// of zero the alert is always sent, and one sent an hour ago is not repeated.
			if ((lLastJobWarningTime + 86400000L) < System.currentTimeMillis())
			{
				sendDiskSpaceAlert(projectInfo, userProfile, sUserID, bSet, sBSetID, destination, sDestID, sSpace2, sSpace1, sIndexJobID, lStartTime);
			}

			// The log says whether the local index path or the cloud index was measured, to show
			// where the required size came from.
			logError("Restore drill job skipped because there is not enough disk space. Minimum " + sSpace1 + " is required to run restore drill but the current available space is " + sSpace2 + ". "
							 + (localBDBExists ? "Local index: " + localIndexDir : "Cloud index")
					, new Exception());
			return false;
		}
		return true;
	}

	/**
	 * Always false; isUserSuspended returns this value, so no user is treated as suspended here.
	 */
	protected boolean isSupported(UserProfile userProfile)
	{
		return false;
	}

	private void sendDiskSpaceAlert(ProjectInfo projectInfo, com.ixdaria.obx.cxp.cloud.User user, String sUserID, com.ixdaria.obx.cxp.cloud.BackupSet bSet, String sBSetID, AbstractDestination destination, String sDestID, String sSpace2, String sSpace1, String sIndexJobID, long lStartTime)
	{
		// The server client is used only when the project uses an access token; any failure
		// obtaining it falls back to email.
		ObsManager client;
		try
		{
			client = projectInfo.isUseAccessToken() ? projectInfo.getDefaultObsClient() : null;
		}
		catch (Throwable t)
		{
			client = null;
		}

		try
		{
			// With a server client, the server sends the alert and gets the usable size before the
			// required size. Otherwise an SMTP mail is built from the user's email report
			// settings, and sendDiskAlert is called after it is sent.
			if (client instanceof ObsManagerImpl)
			{
				((ObsManagerImpl) client).sendRestoreDrillDiskSpaceAlert(user.getName(), user.getPassword(),
												 user.getAccessToken(), sBSetID, sDestID,
												 sSpace2, sSpace1);
			}
			else
			{
				ReminderSettings2 rs = ReminderManager.toReminderSettings(user.getEmailReportSettings());

				String sTitle2 = bSet.getName() + "(" + sBSetID + ") - " + destination.getName() + "(" + sDestID + ")";
				SMTPMailer.send(rs.getMailFrom(), rs.getMailTo(),
								 ObxResources.resources.getMessage("RESTORE_DRILL_DISK_SPACE_ALERT_TITLE") + " - " + sTitle2,
								 ObxResources.resources.getMessage("RESTORE_DRILL_DISK_SPACE_ALERT_BODY", sSpace1, sSpace2) + sTitle2 + "  " + sIndexJobID);

				sendDiskAlert(sUserID, sBSetID, sDestID, lStartTime);

			}
		}
		catch (Throwable t)
		{
			// Alert failures are only logged, so a failed notice never changes the result
			// isReadyToRun returns.
			logError("Send restore drill disk space alert error.", t);
		}
	}

	protected boolean isVersionSupported(UserProfile userProfile, String sClientVersion)
	{
		boolean isSupported = false;
		String sUserID = (userProfile != null) ? userProfile.getID() : null;

		ProjectInfo projectInfo = (sUserID != null) ? getProjectInfo(sUserID) : null;

		if (projectInfo != null && projectInfo.isCBK())
		{
			final String COMPARE_MIN_VERSION = "5.6.0.0";

			isSupported = SystemInfo.compareVersionNumber(sClientVersion, COMPARE_MIN_VERSION) >= 0;
		}
		else
		{
			isSupported = super.isClientVersionSupported(userProfile, sClientVersion);
		}
		return isSupported;
	}

	protected SchedulerDatabase getDb()
	{
		return store;
	}

	public List<UserProfile> getUserProfiles()
	{
		// Built fresh on each call from the registered projects, so later registrations do not
		// change a list already returned.
		List<UserProfile> list = new ArrayList<>(projectInfos.size());

		for (ProjectInfo projectInfo : projectInfos.values())
		{
			list.add(projectInfo.getUserProfile());
		}
		return list;
	}

	public ProjectInfo getProjectInfo(String sUserID)
	{
		return projectInfos.get(sUserID);
	}

	protected UserProfile getUserProfile(String sUserID)
	{
		ProjectInfo projectInfo = getProjectInfo(sUserID);
		return projectInfo == null ? null : projectInfo.getUserProfile();
	}

	@Override
	protected int getMaxJobs()
	{
		// Reports a job limit of one to the base manager.
		return 1;
	}

	protected RestoreDrillJobTask createJob(UserProfile userProfile, BackupSet bSet, String sDestID,
											String sIndexJobID, String sIndexPartition, String sRestoreSourceID,
											String sSnapshot)
	{
		// The task is an anonymous subclass so that every extra-argument build also calls
		// onSyncEvent after the default arguments are added.
		RestoreDrillJobTask job = new RestoreDrillJobRunnable(RestoreDrillJobManager.this.getProjectInfo(userProfile.getID()),
											  this, userProfile, bSet, sDestID, sIndexJobID, sRestoreSourceID, sSnapshot)
		{
			@Override
			protected void addExtraArgs(String sDestID, String sProjectID, List<String> dataList,
										JobEventDispatcher jobDispatcher)
			{
				super.addExtraArgs(sDestID, sProjectID, dataList, jobDispatcher);
				RestoreDrillJobManager.this.onSyncEvent(sDestID, sProjectID, dataList, jobDispatcher);
			}
		};

		return job;
	}

	/**
	 * Empty hook; a subclass can override it to add entries to dataList when a job builds its
	 * extra arguments.
	 */
	protected void onSyncEvent(String sDestID, String sProjectID, List<String> dataList,
							   JobEventDispatcher jobDispatcher)
	{

	}

	protected ThreadGroup getThreadGroup()
	{
		return null;
	}

	public synchronized void completeJob(String sUserID, String sBSetID, String sDestID,
										 long lStartTimestamp,
										 EndStatus endStatus) throws SQLException
	{
		// The base completion runs first. A local completion mark is written only for the three
		// end states below, and a failure there is logged without undoing the base completion.
		super.completeJob(sUserID, sBSetID, sDestID, lStartTimestamp, endStatus);

		if (endStatus == EndStatus.INVALID_DETECTED
				|| endStatus == EndStatus.UNVERIFIABLE_DETECTED
				|| endStatus == EndStatus.SUCCESS)
		{
			try
			{
				ProjectInfo projectInfo = getProjectInfo(sUserID);
				// With no registered project, a null data directory is passed on.
				File sDataDir = projectInfo != null ? projectInfo.getRootFile() : null;
				RestoreDrillManager.markCompleted(sDataDir, sBSetID, sDestID, formatJobId(lStartTimestamp), endStatus);
			}
			catch (Exception e)
			{
				logError("Failed to mark completed as invalid detected. Reason=" + e, e);
			}
		}
	}

	@Override
	protected synchronized void onJobStart(RestoreDrillJob$Row newJob)
	{
		if (newJob == null)
		{
			return;
		}

		// Like every sync hook here, this sends nothing unless getServerObs yields a server
		// client, meaning only for registered projects in offline mode. Send failures are logged
		// and not rethrown.
		ObsManagerImpl client = getServerObs(newJob.getUserID());
		if (client == null)
		{
			return;
		}

		ClientDatabaseChange ret = new ClientDatabaseChange$Add(newJob);
		try
		{
			client.sendRestoreDrillChange(ret.toByteArray());
		}
		catch (IOException e)
		{
			logError("Failed to sync new job to server. Reason=" + e, e);
		}
	}

	@Override
	protected synchronized void onJobStatusChange(int type, RestoreDrillJob$Row oldJob,
												  RestoreDrillJob$Row newJob)
	{
		if (oldJob == null || newJob == null)
		{
			return;
		}

		ObsManagerImpl client = getServerObs(oldJob.getUserID());
		if (client == null)
		{
			return;
		}

		// The update record carries the change type together with both the old and new rows.
		ClientDatabaseChange ret = new ClientDatabaseChange$Update(type, oldJob, newJob);
		try
		{
			client.sendRestoreDrillChange(ret.toByteArray());
		}
		catch (IOException e)
		{
			logError("Failed to sync updated job to server. Reason=" + e, e);
		}
	}

	@Override
	protected synchronized void onDestDeleted(String sUserID, String sBSetID, String sDestID)
	{

		if (sUserID == null)
		{
			return;
		}

		ObsManagerImpl client = getServerObs(sUserID);
		if (client == null)
		{
			return;
		}

		ClientDatabaseChange ret = new ClientDatabaseChange$Delete(sUserID, sBSetID, sDestID);
		try
		{
			client.sendRestoreDrillChange(ret.toByteArray());
		}
		catch (IOException e)
		{
			logError("Failed to sync deleted jobs to server. Reason=" + e, e);
		}
	}

	/**
	 * Brings the job records in line with the registered projects (the scheduler's round start):
	 * records whose backup set or destination is gone are deleted, by the same lookups as
	 * isReadyToRun, and the pending jobs are then started while slots are free.
	 */
	public synchronized void syncJobs() throws SQLException
	{
		for (UserProfile userProfile : getUserProfiles())
		{
			String sUserID = userProfile.getID();
			// All rows are collected first, so the deletions below happen only after the database
			// iterator has been read to the end.
			List<RestoreDrillJob$Row> rows = new LinkedList<>();
			RestoreDrillRowIterator iterator = getDb().listJobsInOrder(sUserID);
			while (iterator.hasNext())
			{
				rows.add(iterator.nextRow());
			}

			// Holds both "bset/dest" keys and bare backup set IDs. A repeated pair is checked
			// once, and once a backup set's jobs are deleted its other destinations are skipped.
			// For example, rows A/d1 and A/d2 with set A missing delete A's jobs once and skip
			// A/d2.
			java.util.Set<String> deleted = new java.util.HashSet<>();
			for (RestoreDrillJob$Row row : rows)
			{
				if (!deleted.add(row.getBSetID() + "/" + row.getDestID()) || deleted.contains(row.getBSetID()))
				{
					continue;
				}
				BackupSet bSet = userProfile.getBackupSet(row.getBSetID());
				if (bSet == null)
				{
					deleteBSetJobs(sUserID, row.getBSetID());
					deleted.add(row.getBSetID());
				}
				else if (bSet.getDestination(row.getDestID()) == null)
				{
					deleteDestJobs(sUserID, row.getBSetID(), row.getDestID());
				}
			}
		}

		// Pending jobs start only after the cleanup for every registered user is done.
		runPendingJobs();
	}

	public synchronized void syncAllJobs(String sUserID)
	{
		// Sends the user's whole job list as full-sync records of at most 100 rows each, so 250
		// rows go out as 100, 100 and 50. Any failure stops the sync and is logged, and batches
		// already sent stay sent.
		ObsManagerImpl client = getServerObs(sUserID);
		if (client == null)
		{
			return;
		}

		logInfo("Sync all jobs to server. sUserID=" + sUserID);
		try
		{
			RestoreDrillRowIterator iterator = getDb().listJobsInOrder(sUserID);

			List<RestoreDrillJob$Row> rows = new LinkedList<>();
			while (iterator.hasNext())
			{
				rows.add(iterator.nextRow());

				if (rows.size() >= 100)
				{
					client.sendRestoreDrillChange(new ClientDatabaseChange$FullSync(rows).toByteArray());
					rows.clear();
				}
			}

			if (!rows.isEmpty())
			{
				client.sendRestoreDrillChange(new ClientDatabaseChange$FullSync(rows).toByteArray());
			}
		}
		catch (Exception e)
		{
			logError("Failed to sync all jobs to server. Reason=" + e, e);
		}
	}

	private ObsManagerImpl getServerObs(String sUserID)
	{
		// Yields a client only for a registered project in offline mode whose default client is an
		// ObsManagerImpl; a failure getting the client yields null.
		ProjectInfo projectInfo = getProjectInfo(sUserID);
		if (projectInfo == null)
		{
			return null;
		}
		if (!projectInfo.isOfflineMode())
		{
			return null;
		}

		ObsManager obsClient;
		try
		{
			obsClient = projectInfo.getDefaultObsClient();
		}
		catch (Exception e)
		{
			return null;
		}

		return (obsClient instanceof ObsManagerImpl) ? (ObsManagerImpl) obsClient : null;
	}

	@Override
	public void onJobStopped(String sUserID, String sBSetID, String sDestID, long lStartTime)
	{
		// Marks this job's report as sent in the scheduler database; a failure is logged and not
		// rethrown.
		logInfo("Mark report sent. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID + ", lStartTime=" + lStartTime);
		try
		{
			getDb().markRestoreDrillJobReportSent(sUserID, sBSetID, sDestID, lStartTime);
		}
		catch (Exception e)
		{
			logError("Failed to mark report sent. Reason=" + e, e);
		}
	}

	@Override
	protected void onJobUpdated(String sUserID, String sBSetID, String sDestID, long lStartTime, String sRandomID)
	{
		// Records in the scheduler database that corrupted data was removed for this job, also
		// keyed by sRandomID; failures are only logged.
		logInfo("Mark corrupted data removed in backup job. sUserID=" + sUserID);
		try
		{
			getDb().markCorruptedDataRemovedJob(sUserID, sBSetID, sDestID, lStartTime, sRandomID);
		}
		catch (Exception e)
		{
			logError("Failed to mark corrupted data removed in backup job. Reason=" + e, e);
		}
	}

	@Override
	protected File getJobDir(String sUserID, String sBSetID)
	{
		// Null for an unregistered user; otherwise the project's folder for this backup set.
		ProjectInfo projectInfo = getProjectInfo(sUserID);
		if (projectInfo == null)
		{
			return null;
		}

		return projectInfo.getBackupSetFolder(sBSetID);
	}

	@Override
	protected String getClientVersion(String sUserID)
	{
		// Null for an unregistered user; otherwise the full version string of the project's cloud
		// context.
		ProjectInfo projectInfo = getProjectInfo(sUserID);
		if (projectInfo == null)
		{
			return null;
		}

		return projectInfo.getCloudContext().getFullVersion();
	}

    @Override
	protected RestoreDrillJobTask createJob(com.ixdaria.obx.cxp.cloud.User user, com.ixdaria.obx.cxp.cloud.BackupSet bSet, String sDestID, String sIndexJobID, String sIndexPartition, String sRestoreSourceID, String sSnapshot)
	{
		// Adapts the base class's generic user and backup set types to the profile types by
		// casting, so a user that is not a UserProfile raises a ClassCastException.
		return createJob((UserProfile)user, (BackupSet)bSet, sDestID, sIndexJobID, sIndexPartition, sRestoreSourceID, sSnapshot);
	}

	@Override
	protected boolean isUserSuspended(com.ixdaria.obx.cxp.cloud.User user)
	{
		// Delegates to isSupported, so this always returns false.
		return isSupported((UserProfile)user);
	}

	@Override
	protected com.ixdaria.obx.cxp.cloud.User getUser(String sUserID)
	{
		return getUserProfile(sUserID);
	}

	@Override
	protected RestoreDrillManagementDb getStore()
	{
		return getDb();
	}

	@Override
	protected boolean isClientVersionSupported(com.ixdaria.obx.cxp.cloud.User user, String sClientVersion)
	{
		// Routes the base version check through isVersionSupported, which falls back to the base
		// rule for projects where isCBK is false.
		return isVersionSupported((UserProfile)user, sClientVersion);
	}

	@Override
	protected void checkDestinationSettings(String sProjectId, com.ixdaria.obx.cxp.cloud.User userProfile, com.ixdaria.obx.cxp.cloud.BackupSet bSet, AbstractDestination destination) throws Exception
	{
		// Routes the base destination check to checkSupportedToRun, which calls the superclass
		// check directly, so control does not loop back here.
		checkSupportedToRun(sProjectId, (UserProfile)userProfile, (BackupSet)bSet, destination);
	}
}
