package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.obs.IConstant.OffloadedServerJobType;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ServerXmlConfig;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$DestinationSettings;
import com.ixdaria.cbs.core.pol.EmailReportSettingsManager;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.util.CloudBackupUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.cbsdb.CbsDB;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;
import com.ixdaria.obs.core.emailreport.ReportEmailSender;
import com.ixdaria.obs.core.job.OffloadedJobsManager;
import com.ixdaria.obx.core.RestoreDrillManagementDb;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;
// EmailReportSettings.RestoreDrillReportType is the built RestoreDrillMode (same constants; EmailReportSettings stores its name)
import com.ixdaria.obx.cxp.cloud.RestoreDrillMode;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.util.restoredrill.EndStatus;
import com.ixdaria.obx.util.restoredrill.management.AbstractRestoreDrillJobManager;
import com.ixdaria.obx.util.restoredrill.management.ClientDatabaseChange;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillException;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob$Row;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillRowIterator;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJobTask; // RestoreDrillTask -> the task type the built AbstractRestoreDrillJobManager.createJob returns (RestoreDrillTask is the drill's prepare/finish step)

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * Server-side restore drill job manager. It checks each job against the admin, policy and
 * disk-space settings, and it generates and e-mails the report in a separate process.
 */
public class RestoreDrillManager extends AbstractRestoreDrillJobManager
{
	/**
	 * JVM memory setting of the report process, 512 unless set by debug flag
	 */
	private static long defaultBlockSize = DebugFlags.serverRunRestoreDrillXmx > -1 ? DebugFlags.serverRunRestoreDrillXmx : 512;
	
	/**
	 * JVM memory setting of the report process, 128 unless set by debug flag
	 */
	private static long defaultBufferSize = DebugFlags.serverRunRestoreDrillXms > -1 ? DebugFlags.serverRunRestoreDrillXms : 128;
	
	/**
	 * Singleton instance
	 */
	private static RestoreDrillManager instance;
	
	/**
	 * To prevent flooding of low disk space warning emails
	 */
	private static long lastLowSpaceEmailTime = -1;
	
	private RestoreDrillManager()
	{}
	
	/**
	 * Lazy singleton; synchronized so concurrent first calls cannot create two instances.
	 */
	public static synchronized RestoreDrillManager getInstance()
	{
		if (instance == null)
			instance = new RestoreDrillManager();
		
		return instance;
	}

	/**
	 * Records how an offloaded restore drill job (Azure container or separate process) ended, on the
	 * job manager's own exit handlers: COMPLETED ends the job with its end status, STOPPED stops it,
	 * PAUSED pauses it, PAUSED_FOR_SHUTDOWN frees its slot only; UNDEFINED is logged and ends the job
	 * as ERROR. A store failure is logged, not thrown (the callers are job-finish paths). The
	 * ServerLogger's fourth argument is the client IP, so the owner goes into the message text.
	 */
	public static void recordExitStatus(String sUserName, String sOwner, String sUserID, String sBSetID, String sJobID, String sDestID,
			com.ixdaria.obx.util.restoredrill.ExitAction exitAction, EndStatus endStatus)
	{
		RestoreDrillManager manager = getInstance();
		try
		{
			switch (exitAction)
			{
				case COMPLETED:
					manager.endJob(sUserID, sBSetID, sDestID, sJobID, endStatus);
					break;
				case STOPPED:
					manager.stopJob(sUserID, sBSetID, sDestID, sJobID);
					break;
				case PAUSED:
					manager.pauseJob(sUserID, sBSetID, sDestID, sJobID);
					break;
				case PAUSED_FOR_SHUTDOWN:
					manager.pauseJobForShutdown(sUserID, sBSetID, sDestID, sJobID);
					break;
				default:
					ServerConfig.getSystemLogger().logError("Unexpected " + exitAction.name() + " restore drill exit status. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID + ", sJobID=" + sJobID + ", sOwner=" + sOwner, null, sUserName, "", SystemLog.Type.RestoreDrillError);
					manager.endJob(sUserID, sBSetID, sDestID, sJobID, EndStatus.ERROR);
					break;
			}
		}
		catch (SQLException e)
		{
			ServerConfig.getSystemLogger().logError("Unexpected SQLException when recording the restore drill exit status. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID + ", sJobID=" + sJobID + ", sOwner=" + sOwner + ", exitStatus=" + exitAction.name(), e, sUserName, "", SystemLog.Type.RestoreDrillError);
		}
	}

	// obs.core.cxp.User's name for deleteBSetJobs: drops the restore drill jobs of a backup set
	// taken off the server.
	public void removeBackupSet(String userId, String bsetId) throws SQLException
	{
		deleteBSetJobs(userId, bsetId);
	}

	/**
	 * Readies the job records for a queueing round (QueueRestoreDrillJob, before any drill is
	 * queued), as the client scheduler's twin syncJobs does at the same point: rows whose backup
	 * set or destination is gone are deleted, then pending jobs start while slots are free.
	 */
	public synchronized void prepareQueue() throws SQLException
	{
		for (User user : ServerConfig.getUserManager().getUsers())
		{
			List<RestoreDrillJob$Row> rows = new LinkedList<>();
			RestoreDrillRowIterator iterator = getStore().listJobsInOrder(user.getID());
			while (iterator.hasNext())
				rows.add(iterator.nextRow());

			for (RestoreDrillJob$Row row : rows)
			{
				BackupSet bSet = user.getBackupSet(row.getBSetID());
				if (bSet == null)
					deleteBSetJobs(user.getID(), row.getBSetID());
				else if (bSet.getDestinationSettings().getDestination(row.getDestID()) == null)
					deleteDestJobs(user.getID(), row.getBSetID(), row.getDestID());
			}
		}

		runPendingJobs();
	}

	// DbsFunction's name for deleteUserJobs: drops the restore drill jobs of a removed user.
	@SneakyThrows(SQLException.class)
	public void removeUser(String userId)
	{
		deleteUserJobs(userId);
	}

	// The name DbsFunction, RestoreDrillReportJob and ShowListRestoreDrillStatus get the manager by.
	public static RestoreDrillManager hasFreeSlot()
	{
		return getInstance();
	}
	
	@Override
	protected void logInfo(String message)
	{
		ServerConfig.getSystemLogger().logInfo(message, "", "", SystemLog.Type.RestoreDrillInfo);
	}
	
	@Override
	protected void logError(String message, Throwable e)
	{
		ServerConfig.getSystemLogger().logError(message, e, "", "", SystemLog.Type.RestoreDrillError);
	}
	
	/**
	 * Throws if the job must not run on the server. Any disabled setting aborts the job with a
	 * message tagged by jobKey.
	 */
	protected void validateJobSettings(String jobKey, 
		User user,
		BackupSet bSet,
		AbstractDestination dest)
		throws Exception
	{
		super.checkDestinationSettings(jobKey, user, bSet, dest);
		
		// For a system destination with no matching config entry, type and desName stay null and
		// are checked that way.
		IConstant$Cloud type = null;
		String desName = null;
		String destID = dest.getID();
		if (dest instanceof SystemDestination)
		{
			EditDestinationBean dBean = CbsConfig.getEditConfig().getDestinationById(destID);
			if (dBean != null)
			{
				type = IConstant$Cloud.parse(dBean.getDestination());
				desName = dBean.getName();
			}
		}
		else
		{
			type = IConstant$Cloud.parse(dest.getType());
			desName = dest.getName();
		}
		
		// Destinations that must run on the client are rejected here before any policy lookup.
		// RestoreDrillUtil (in no file) -> the built obx restore drill manager's isRunOnClient (same test, as obcs.sch RestoreDrillJobManager)
		if (com.ixdaria.obx.util.restoredrill.RestoreDrillManager.isRunOnClient(bSet, type))
			throw new Exception("[" + jobKey + "] Destination not supported. DestType = '" + (type != null ? type.name() : null) + "'. Restore drill should run on client.");
		
		// check if sysadmin disabled the restore drill for the current admin of this user
		Admin adm = AccountManager.getAdminByName(user.getOwner());
		// With no admin found for the owner, the admin-level check is skipped, not failed.
		if (adm != null)
		{
			Admin$DestinationSettings destSettings = adm.getDestinationSettings();
			if (destSettings == null || !destSettings.isAllowRestoreDrill())
			{
				String msg = "Restore Drill is disabled for owner: " + adm.getName();
				ServerConfig.getSystemLogger().logInfo("Skipped destination: " + desName + " (" + destID + ") " + msg, user.getLongLoginName(), adm.getName(), SystemLog.Type.RoutineJobInfo);
				throw new Exception("[" + jobKey + "] " + msg);
			}
		}
		
		// Get current policy
		Policy p = PolicyUtil.getPolicy(user, false);
		
		if (dest instanceof SystemDestination) // pre-defined
		{
			// Preempted destination IDs are mapped back to the original ID, because the policy is
			// keyed by it.
			com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination destination = p.getUserSettings().getBackupDestinationSettings().getSystemDestination(User.getPreemptedDestinationOriginalID(destID));
			if(destination == null || !destination.isRestoreDrillEnabled())
			{
				String msg = "Restore Drill is disabled for predefined destination: " + desName + " (" + destID + ")";
				ServerConfig.getSystemLogger().logInfo(msg, user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo);
				throw new Exception("[" + jobKey + "] " + msg);
			}
		}
		else
		{
			// standard
			checkStandardDestination(p, user, type, desName, destID, jobKey);
			
			// if pooled, check each member destination as well
			if (dest instanceof PooledDestination)
			{
				PooledDestination pooled = (PooledDestination)dest;
				// The pooled destination itself and every member must be enabled; one disabled
				// member rejects the whole job.
				for (AbstractDestination cDest : pooled.getDestinationList())
					checkStandardDestination(p, user, IConstant$Cloud.parse(cDest.getType()), cDest.getName(), cDest.getID(), jobKey);
			}
		}
	}
	
	@Override
	protected boolean isReadyToRun(
		String userName,
		String bsetId,
		String destID,
		String jobKey,
		long timestamp,
		long lastAlertTime)
		throws RestoreDrillException, SQLException
	{
		// True when the configured minimum alone covers the index need. This selects which alert
		// timestamp throttles the low-space mail.
		boolean bIsMiminumReachSysSetting;
		
		long jobIndexSize;
		
		// disk space required to run the job
		long systemDefaultDiskSize;
		
		EditConfigBean mainCfg = CbsConfig.getEditConfig();
		EditConfigBean.RestoreDrill rdSetting = mainCfg.getRestoreDrill();
		
		// A missing user, backup set or destination deletes its job rows before returning false,
		// so stale jobs are not retried.
		User curUser = ServerConfig.getUserCache().getUser(userName);
		if (curUser == null)
		{
			deleteUserJobs(userName);
			return false;
		}
		
		BackupSet bSet = curUser.getBackupSet(bsetId);
		if (bSet == null)
		{  // no longer exists
			deleteBSetJobs(userName, bsetId);
			return false;
		}
		
		AbstractDestination dest = bSet.getDestinationSettings().getDestination(destID);
		if (dest == null)
		{ // no longer exists
			deleteDestJobs(userName, bsetId, destID);
			return false;
		}
		
		// no disk space check here
		if (ServerConfig.resetRetentionPolicy())
			return true;
		
		String userTemp = curUser.getTempDir();
		String relIdxPath = RemoteBDB$Cloud.getIndexCachedPath(bSet.getRelativeTempFolder(dest, new File(userTemp, bsetId).getAbsolutePath()));
		
		boolean isRunOnClient = true;
		try
		{
			jobIndexSize = FileUtil.sizeOfDirectory(relIdxPath);
			// Negative sizes are clamped to 0 so they cannot lower the requirement.
			if (jobIndexSize < 0)
				jobIndexSize = 0;
			
			// no local index cache, so take the index size from the cloud
			if (jobIndexSize == 0 && bSet.isRunOnServer())
			{
				isRunOnClient = false;
				AbstractCommandJob jobObj = ServerRunManager.getCommandInfo(curUser, bsetId, "");
				if (dest instanceof PooledDestination)
				{
					for (AbstractDestination oDest : ((PooledDestination)dest).getDestinationList())
						jobIndexSize = jobIndexSize + getIndexSizeFromCloud(jobObj, userName, jobObj.getBackupSet(), bsetId, oDest, jobKey);
				}
				else
					jobIndexSize = getIndexSizeFromCloud(jobObj, userName, jobObj.getBackupSet(), bsetId, dest, jobKey);
			}
			
			long minimumSize = rdSetting.getMinimumSize();
			// Index size plus 20% plus diskMinBuffer. Example: a 1000 MB index needs 1200 MB plus
			// diskMinBuffer. With a 2000 MB minimum, that minimum is reached and the requirement
			// is 2000 MB.
			long indexSpaceNeeded = (long)(jobIndexSize * 1.2) + diskMinBuffer;
			
			// indicate that on minimum, disk space is enough for restore drill to run
			bIsMiminumReachSysSetting = minimumSize >= indexSpaceNeeded;
			
			systemDefaultDiskSize = Math.max(minimumSize, indexSpaceNeeded);
		}
		catch (Throwable e)
		{
			// Any failure while sizing the index refuses the job rather than starting it blind.
			logError("[RestoreDrillJobManager.hasAvailableSpace] Unable to obtain index size.", e);
			return false;
		}
		
		File drillTmpFolder = new File(rdSetting.getPath());
		long nFreeSpace = drillTmpFolder.getUsableSpace();
		// getUsableSpace returns 0 for a path that does not exist, so the folder is created and
		// the space read again.
		if (nFreeSpace <= 0)
		{
			try
			{
				FileUtil.ensureDirExistence(drillTmpFolder);
			}
			catch (Exception tcfe)
			{
				String errMsg = "[RestoreDrillJobManager.hasAvailableSpace] Failed to create restore drill temp folder '" + drillTmpFolder.getAbsolutePath() + "'";
				try
				{
					// An error already in the system log is not logged again; the alert e-mail is
					// still sent each time.
					if (!ServerConfig.hasSystemLog(errMsg))
						logError(errMsg, tcfe);
				}
				catch (SQLException e1)
				{
					e1.printStackTrace();
				}
				
				// send email
				ReportEmailSender.sendAlertEmail(
					"Hi, this email is sent because of the problem/s listed below. Thanks!" + errMsg, 
					"Restore drill temp folder creation error");
				
				throw new RestoreDrillException(tcfe);
			}
			
			nFreeSpace = drillTmpFolder.getUsableSpace();
		}
		
		long tempDirSize = 0;
		try                      
		{
			String jobId = formatJobId(timestamp);
			// Same layout as generateReportPdf: <path>/<long login name>/<job id without '-'>.
			drillTmpFolder = new File(new File(drillTmpFolder, curUser.getLongLoginName()), jobId.replace("-", ""));
			tempDirSize = FileUtil.sizeOfDirectory(drillTmpFolder.getAbsolutePath());
		}
		catch (Exception e)
		{
			logError("[RestoreDrillJobManager.hasAvailableSpace] Failed to get size of restore drill temp folder '" + drillTmpFolder.getAbsolutePath() + "'", e);
		}
		
		// Space already used by this job's temp folder counts as available.
		if (systemDefaultDiskSize > nFreeSpace + tempDirSize)
		{
			String availableSpaceStr = ByteUtil.formatSize(systemDefaultDiskSize);
			String sysFreeSpaceStr = ByteUtil.formatSize(nFreeSpace);
			
			boolean mailSentOK = false;
			long curTimeStam = System.currentTimeMillis();
			
			long lChosenAlertTime = -1;
			if (bIsMiminumReachSysSetting)
				lChosenAlertTime = lastLowSpaceEmailTime;
			else
				lChosenAlertTime = lastAlertTime;
			
			// a day (24h)
			if (lChosenAlertTime + 1000 * 60 * 60 * 24 < curTimeStam)
				mailSentOK = EmailReportScheduler.sendRestoreDrillSpaceNotEnoughEmail(AccountManager.getDefaultAdmin(), availableSpaceStr, sysFreeSpaceStr, userName, bsetId, destID, bIsMiminumReachSysSetting);
			
			// The disk alert is recorded when the minimum setting is reached, even if no mail went
			// out this time. Otherwise it is recorded only after a successful mail.
			if (bIsMiminumReachSysSetting || mailSentOK)
			{
				try
				{
					RestoreDrillManager.getInstance().sendDiskAlert(userName, bsetId, destID, timestamp);
				}
				catch (SQLException sqle)
				{
					logError(null, sqle);
				}
			}
			
			String msg = "Restore drill job skipped for user = " + curUser.getName() +
				", backup set = " + bSet.getName() + "(" + bsetId + ")" +
				", destination = " + dest.getID() +
				" because there is not enough disk space. Minimum " +
				availableSpaceStr + " is required to run restore drill but" +
				" the current available space is " + sysFreeSpaceStr +
				(isRunOnClient ? " Local index" : " Cloud index") + " and size of current restore drill temp is " + ByteUtil.formatSize(tempDirSize);
			
			// Only the shared timestamp is set here. The per-job alert time is kept by
			// sendDiskAlert.
			if (bIsMiminumReachSysSetting && mailSentOK)
				lastLowSpaceEmailTime = curTimeStam;
			
			logError("", new Exception(msg));
			return false;
		}
		
		return true;
	}
	
	private void checkStandardDestination(Policy p, User user, IConstant$Cloud type, String desName, String destID, String jobKey)
		throws Exception
	{
		// The custom destination is looked up by cloud type, so all standard destinations of one
		// type share this setting.
		CloudDestination cloudDest = p.getUserSettings().getBackupDestinationSettings().getCustomDestination(type);
		if (cloudDest == null || !cloudDest.isEnable() || !cloudDest.isRestoreDrillEnabled())
		{
			String msg = "Restore Drill is disabled for standard destination: " + desName + " (" + destID + ")";
			ServerConfig.getSystemLogger().logInfo(msg, user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo);
			throw new Exception("[" + jobKey + "] " + msg);
		}
	}
	
	protected CbsDB getCbsDb()
	{
		CbsDB db = CbsConfig.getCbsDb();
		if (db == null)
			throw new RuntimeException("[RestoreDrillManager.getCbsDb] db is not ready");
		
		return db;
	}
	
	protected User getUser4(String name)
	{
		return ServerConfig.getUserCache().getUser(name);
	}
	
	/**
	 * Case-sensitive match; a null status counts as not suspended.
	 */
	protected boolean isUserSuspended(User user)
	{
		String status = user.getStatus();
		return "SUSPENDED".equals(status);
	}
	
	protected BackupSet getEffectiveBackupSet(User user, String bsetId)
	{
		if (user == null)
			return null;
		
		return user.getEffectiveBackupSetByID(bsetId);
	}
	
	@Override
	protected int getMaxJobs()
	{
		EditConfigBean mainCfg = CbsConfig.getEditConfig();
		EditConfigBean.RestoreDrill serverRestoreDrillSettings = mainCfg != null ? mainCfg.getRestoreDrill() : null;
		if (serverRestoreDrillSettings == null)
			throw new RuntimeException("[RestoreDrillManager.getServerRestoreDrillSettings] Setting is not ready");
		
		return serverRestoreDrillSettings.getConcurrentJobLimit();
	}
	
	protected RestoreDrillJobTask createJob(
		User user,
		BackupSet bset,
		String jobKey,
		String uName,
		String bsetId,
		String destID,
		String cryptoKey)
	{
		return new ServerRestoreDrillTask(user, bset, jobKey, uName, bsetId, destID, cryptoKey);
	}
	
	@Override
	protected ThreadGroup getThreadGroup()
	{
		return IConstant.JOB_THREAD_GROUP; // RESTORE_DRILL_THREAD_GROUP (in no file) -> the server's job thread group the drill jobs run in
	}
	
	@Override
	protected void onJobStart(RestoreDrillJob$Row job)
	{
		// not implemented on OBS
	}
	
	@Override
	protected void onJobStatusChange(int type, RestoreDrillJob$Row oldRow, RestoreDrillJob$Row newRow)
	{
		// not implemented on OBS
	}

	@Override
	protected void onDestDeleted(String userName, String bsetId, String destID)
	{
		// nothing to clear on OBS
	}

	// CbsConfig's name for the base startupResumeRunning
	public synchronized void resumeRunningJobsAtStartup()
		throws Exception
	{
		super.startupResumeRunning();
	}
	
	/**
	 * Fails with a RuntimeException from getCbsDb if the database is not ready.
	 */
	public void recordDatabaseChange(ClientDatabaseChange cbo)
		throws SQLException
	{
		this.getCbsDb().syncClientDatabaseChange(cbo);
	}
	
	/**
	 * Generates the restore drill report and e-mails it according to the user's report settings.
	 * @param missingUserJobs collects the names of users that no longer exist
	 * @param missingBSJobs collects "user-bsetId" of backup sets that no longer exist
	 * @param missingDestJobs collects "user-bsetId-destID" of destinations that no longer exist
	 * @throws SQLException
	 */
	public void sendJobReport(
		RestoreDrillJob$Row row,
		HashSet<String> missingUserJobs,
		HashSet<String> missingBSJobs,
		HashSet<String> missingDestJobs,
		String userName,
		String bsetId,
		String destID,
		long timestamp,
		EndStatus endStatus)
		throws SQLException
	{
		String jobId = formatJobId(timestamp);
		
		User user = null;
		BackupSet bset = null;
		
		try
		{
			// A load failure returns without deleting job rows or recording an entry, so the
			// report is tried again later.
			user = ServerConfig.getUserManager().getUser(userName);
		}
		catch (Exception e)
		{
			return;
		}
		
		if (user == null)
		{
			// delete all job rows of the user
			deleteUserJobs(userName);
			
			// Key formats: "user", "user-bsetId" and "user-bsetId-destID". Callers may pass null
			// collections.
			if (missingUserJobs != null)
				missingUserJobs.add(userName);
				
			return;
		}
		
		bset = user.getEffectiveBackupSetByID(bsetId);
		if (bset == null)
		{
			// delete all job rows of the backup set
			deleteBSetJobs(userName, bsetId);
			
			if (missingBSJobs != null)
				missingBSJobs.add(userName + "-" + bsetId);
				
			return;
		}
		
		AbstractDestination dest = bset.getDestinationSettings().getDestination(destID);
		if (dest == null)
		{
			// delete all job rows of the destination
			deleteDestJobs(userName, bsetId, destID);
			
			if (missingDestJobs != null)
				missingDestJobs.add(userName + "-" + bsetId + "-" + destID);
				
			return;
		}
		
		try
		{
			generateReportPdf(row, user, bsetId, destID, timestamp);
		}
		catch (Throwable e)
		{
			// the job entry is not recorded, so report generation can be tried again
			ServerConfig.getSystemLogger().logError("Unable to generate restore drill PDF report", e, user.getLongLoginName(), user.getOwner(), SystemLog.Type.EmailReportError);
			return;
		}
		
		// ==================================================
		
		String reportType = EmailReportSettingsManager.getRestoreDrillReportType(user);
		// The job entry is recorded only when no mail is needed or the mail was sent. A failed
		// send leaves it unrecorded, so PDF generation and sending are tried again.
		if (reportType == null || reportType.isEmpty())
		{
			this.recordJobEntry(userName, bsetId, destID, timestamp);
			return;
		}
		
		RestoreDrillMode emailReportTypePick = null;
		try
		{
			// valueOf throws for unknown names; that case is treated as sending no report.
			emailReportTypePick = RestoreDrillMode.valueOf(reportType);
		}
		catch (Throwable nfe)
		{
			// skip type match silently
		}
		
		if (emailReportTypePick == null) // unrecognizable/unknown enum
		{
			this.recordJobEntry(userName, bsetId, destID, timestamp);
			return;
		}
		
		// skip sending the report if there's no corrupted issue detected
		if (emailReportTypePick == RestoreDrillMode.EVERY_RESTORE_DRILL_WITH_CORRUPTED_DATA && endStatus != EndStatus.INVALID_DETECTED)
		{
			this.recordJobEntry(userName, bsetId, destID, timestamp);
			return;
		}
		
		// ==================================================
		
		String userLoginName = user.getLongLoginName();
		
		String uEmailAddr = String.valueOf(user.getContactEmails()); // the user's report recipients
		
		String logstmt = "[Debug:RestoreDrillJobReport] ";
		if (DebugFlags.restoreDrillJobReportDebug)
			ServerConfig.getSystemLogger().logInfo(logstmt + " Sending restore report to user = ''" + uEmailAddr + "'', Restore Drill Job Name = ''" + jobId + "''", userLoginName, "", SystemLog.Type.RoutineJobInfo);
		
		if (EmailReportScheduler.sendRestoreDrillJobReport(user, bsetId, destID, timestamp))
		{
			this.recordJobEntry(userName, bsetId, destID, timestamp);
			if (DebugFlags.restoreDrillJobReportDebug)
				ServerConfig.getSystemLogger().logInfo(logstmt + " Sent restore report to user = ''" + uEmailAddr + "'', Restore Drill Job Name = ''" + jobId + "''", userLoginName, "", SystemLog.Type.RoutineJobInfo);
		}
	}

	/**
	 * Runs RunGenRestoreDrillReport as a separate process. The home dir, access token, login name,
	 * password, display name, temp path and API key are encrypted before they go on its command
	 * line.
	 */
	private void generateReportPdf(
			RestoreDrillJob$Row row,
			User user,
			String bsetId,
			String destID,
			long timestamp)
	{
		String userName = user.getOwner();
		String logonName = user.getName();
		String userHomeDir = ServerConfig.appHome;
		String maskedUserHomeDir = CloudBackupUtil.encrypt(user.getHomeDir());
		String maskedAccessToken = CloudBackupUtil.encrypt(user.getAccessToken());
		String maskedLoginName = CloudBackupUtil.encrypt(logonName);
		String maskedPassword = CloudBackupUtil.encrypt(user.getPassword());
		
		String bindAddress = ServerXmlConfig.bindAddress;
		String runOnServerPort = ServerXmlConfig.runOnServerPort;
		
		String maskedDispDestName = CloudBackupUtil.encrypt(ServerRunManager.getDestinationDisplayName(userName, user.getLanguage()));
		
		String restoreTempFolderDir = CbsConfig.getEditConfig().getRestoreDrill().getPath();
		
		// a missing or network temp path falls back to the local temp folder
		boolean isResolvedTempOK = restoreTempFolderDir != null && !restoreTempFolderDir.isEmpty() && !FileUtil.isNetworkPath(restoreTempFolderDir);
		// Falls back when the setting is null, empty or a network path.
		File defaultCheckingFolder = isResolvedTempOK ? new File(restoreTempFolderDir) : new File(ServerConfig.getBaseTempDir(), "restore-drill");
		
		String jobId = formatJobId(timestamp);
		
		// Must match the folder layout used by canStartJob for its temp size check.
		File destTempDir = new File(new File(defaultCheckingFolder, user.getLongLoginName()), jobId.replace("-", ""));
		
		FileUtil.ensureDirExistence(destTempDir);
		
		String absPath = destTempDir.getAbsolutePath();
		String maskedAbsPath = CloudBackupUtil.encrypt(absPath);
		
		if (!isResolvedTempOK)
		{
			String errMsg = "Restore drill temp path \'" + restoreTempFolderDir + "\' cannot be used. Assign new temp path \'" + absPath + "\'. Job=" + jobId + " sBSetID=" + bsetId + ", sDestID=" + destID;
			ServerConfig.getSystemLogger().logInfo(errMsg, logonName, userName, SystemLog.Type.RestoreDrillInfo);
		}
		
		String encryptKey = row.getEncryptionKey();
		// A null or empty key is passed to the report process as "~".
		if (encryptKey == null || encryptKey.isEmpty())
			encryptKey = "~";				
			
		BackupSet bSet = user.getBackupSet(bsetId);
		String[] argReport = CloudBackupUtil.buildJvmArgs(defaultBufferSize, defaultBlockSize, (absPath + File.separator + bsetId), 
			com.ixdaria.obs.core.cxp.DestinationUtil.getTimeZone(user, bSet).getID(),  // the child's time zone (-Duser.timezone)
			"RunGenRestoreDrillReport", userHomeDir, bsetId, destID, maskedUserHomeDir, jobId, maskedLoginName,
			maskedAccessToken, maskedPassword, maskedDispDestName, user.getClientType(),
			bindAddress, runOnServerPort,
			maskedAbsPath, encryptKey, java.util.Objects.toString(EmailReportSettingsManager.getRestoreDrillReportType(user), "~"), // Row.getReportSettings (in no file) -> the user's restore drill report type ("~" = none, as the key)
			CloudBackupUtil.encrypt(user.getApiSecretKey()));
		
		String bSetName = bSet.getName();
		int status =
			CloudBackupUtil.runCommand(
				argReport,
				logonName,
				userName,
				SystemLog.Type.EmailReportError,
				DebugFlags.jobClassDebug, bSetName, bsetId, jobId);
		
		// The exit status is only logged; it is not compared with any value.
		ServerConfig.getSystemLogger().logInfo("Restore drill PDF report generated \'" + jobId + "\' for user (" + logonName + ") bSet (" + bSetName + "," + bsetId + ") with exit status = \'" + status + "\'", logonName, userName, SystemLog.Type.SystemInfo);
	}

	public void recordJobEntry(String userName,
		String bsetId,
		String destID,
		long timestamp)
		throws SQLException
	{
		CbsDB cbsDB = CbsConfig.getCbsDb();
		cbsDB.markRestoreDrillJobReportSent(userName, bsetId, destID, timestamp);
	}
	
	@Override
	protected File getJobDir(String owner, String bsetId)
	{
		User user = ServerConfig.getUserCache().getUser(owner);
		// Returns null when the user is not in the cache.
		if (user == null)
			return null;
		
		return new File(new File(new File(user.getUserHome(), "ipc"), "BackupSet"), bsetId);
	}

	@Override
	protected String getClientVersion(String name)
	{
		return "10.3.0.0";
	}

	@Override
	protected void stopPreviousJob(
		String userName,
		String bsetId,
		String destID,
		long timestamp)
	{
		// In this mode the stop request is offloaded and the superclass stop is not called.
		if (ServerConfig.resetRetentionPolicy())
		{
			String jobId = formatJobId(timestamp);

			// offload the stop request with the job folder's metadata
			try
			{
				// job folder relative path
				String relPath = "restore-drill/" + destID;
				
				// folder metadata
				String offloadJobFolderMetaData =
					// current timestamp
					"[LAST_MODIFIED=" + System.currentTimeMillis() + "]" +
					// client version used for job execution
					"[CLIENT_VERSION=" + getClientVersion(userName) + "]" +
					"[JOB_ID=" + formatJobId(timestamp) + "]";
				
				OffloadedJobsManager.stopJob2(
					OffloadedServerJobType.RESTORE_DRILL.getName(),
					bsetId,
					jobId,
					relPath,
					offloadJobFolderMetaData);
			}
			catch (Throwable e)
			{
				logError(e.getMessage(), e);
			}
			
			return ;
		}
		
		super.stopPreviousJob(userName, bsetId, destID, timestamp);
	}
	
	/**
	 * These overrides adapt the base-class types by casting; the arguments must be the OBS User
	 * and BackupSet, or a ClassCastException is thrown.
	 */
	@Override
	protected RestoreDrillJobTask createJob(
		com.ixdaria.obx.cxp.cloud.User user,
		com.ixdaria.obx.cxp.cloud.BackupSet bset,
		String jobKey,
		String uName,
		String bsetId,
		String destID,
		String cryptoKey)
	{
		return createJob((User)user, (BackupSet)bset, jobKey, uName, bsetId, destID, cryptoKey);
	}
	
	@Override
	protected com.ixdaria.obx.cxp.cloud.BackupSet getBackupSet(com.ixdaria.obx.cxp.cloud.User user, String bsetId)
	{
		return getEffectiveBackupSet((User)user, bsetId);
	}
	
	@Override
	protected boolean isUserSuspended(com.ixdaria.obx.cxp.cloud.User user)
	{
		return isUserSuspended((User)user);
	}
	
	@Override
	protected com.ixdaria.obx.cxp.cloud.User getUser(String name)
	{
		return getUser4(name);
	}
	
	@Override
	protected RestoreDrillManagementDb getStore()
	{
		return getCbsDb();
	}

	// The reporter's end-of-report call: the job's report is recorded as sent (recordJobEntry's
	// row), as the client manager marks it in its store.
	@Override
	public void onJobStopped(String userName, String bsetId, String destID, long timestamp)
	{
		logInfo("Mark report sent. sUserID=" + userName + ", sBSetID=" + bsetId + ", sDestID=" + destID + ", lStartTime=" + timestamp);
		try
		{
			recordJobEntry(userName, bsetId, destID, timestamp);
		}
		catch (Exception e)
		{
			logError("Failed to mark report sent. Reason=" + e, e);
		}
	}

	// Corrupted data of the job was removed from the backup: recorded on the job row (the same
	// store call the client manager makes).
	@Override
	protected void onJobUpdated(String userName, String bsetId, String destID, long timestamp, String progressInfo)
	{
		logInfo("Mark corrupted data removed in backup job. sUserID=" + userName);
		try
		{
			getCbsDb().markCorruptedDataRemovedJob(userName, bsetId, destID, timestamp, progressInfo);
		}
		catch (Exception e)
		{
			logError("Failed to mark corrupted data removed in backup job. Reason=" + e, e);
		}
	}
	
	@Override
	protected void checkDestinationSettings(String jobKey,
		com.ixdaria.obx.cxp.cloud.User user,
		com.ixdaria.obx.cxp.cloud.BackupSet bSet,
		AbstractDestination dest)
		throws Exception
	{
		validateJobSettings(jobKey, (User)user, (BackupSet)bSet, dest);
	}

	/**
	 * A drill job row whose backup set or destination is gone (ShowListRestoreDrillStatus leaves it
	 * out of the monitor list): logged as a restore drill error; prepareQueue deletes such rows at
	 * its next round.
	 */
	public void recordRestoreDrillError(String sUserID, String sBSetID, String sDestID)
	{
		String msg = "Restore drill job without its backup set or destination. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID;
		logError("", new Exception(msg));
	}

	// The drill monitor's buttons (cbs.obs.access.user.RestoreDrillAction). Pause and Stop ask the
	// running task; its exit then records the job paused (pauseJob) or stopped (stopJob).
	public void pause(String sUserID, String sBSetID, String sDestID)
	{
		requestPause(sUserID, sBSetID, sDestID);
	}

	public void stop(String sUserID, String sBSetID, String sDestID)
	{
		requestStop(sUserID, sBSetID, sDestID);
	}

	// Move First / Move Last reorder a pending job in the store's queue; sAdminName is the console's login.
	public void moveToFirst(String sUserID, String sBSetID, String sDestID, long lStartTime, String sAdminName) throws SQLException
	{
		getStore().moveJobToFirst(RestoreDrillJob.newKeyRow(sUserID, sBSetID, sDestID, lStartTime), sAdminName);
	}

	public void moveToLast(String sUserID, String sBSetID, String sDestID, long lStartTime) throws SQLException
	{
		getStore().moveJobToLast(RestoreDrillJob.newKeyRow(sUserID, sBSetID, sDestID, lStartTime));
	}

	// Resume queues a paused job again with its start time and progress; runPendingJobs resumes it
	// (the store's resumePendingJob) once a slot is free.
	public synchronized void resume(String sUserID, String sBSetID, String sDestID, long lStartTime) throws SQLException
	{
		getStore().switchJobToPending(RestoreDrillJob.newKeyRow(sUserID, sBSetID, sDestID, lStartTime), false);
		runPendingJobs();
	}

	// Restart ends the paused job as interrupted and adds a new one for the same backup job.
	public synchronized void restart(String sUserID, String sBSetID, String sDestID) throws Exception
	{
		RestoreDrillJob$Row row = getLastJobRow(sUserID, sBSetID, sDestID);
		if (row == null || row.getStatus() != com.ixdaria.obx.util.restoredrill.management.RestoreDrillMode.PAUSED)
			throw new Exception("[RestoreDrillManager.restart] Failed to find paused job. sUserID=" + sUserID + ", sBSetID=" + sBSetID + ", sDestID=" + sDestID);
		interruptJob(sUserID, sBSetID, sDestID, row.getStartTime());
		addPendingJob(sUserID, sBSetID, sDestID, row.getLastBackupJob());
	}

	// Start on a completed drill: a new job for the destination's last backup job.
	public void addToPending(String sUserID, String sBSetID, String sDestID, String sLastBackupJob) throws Exception
	{
		addPendingJob(sUserID, sBSetID, sDestID, sLastBackupJob);
	}
}
