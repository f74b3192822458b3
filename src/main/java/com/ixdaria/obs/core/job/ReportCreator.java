package com.ixdaria.obs.core.job;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.RestoreLogEntry;
import com.ixdaria.cbs.RestoreReport;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.rpt.PdfReportGenerator;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obs.core.dbs.admin.BackupJobPendingEmail;
import com.ixdaria.obs.core.dbs.admin.LowDiskPendingEmail;
import com.ixdaria.obs.core.dbs.admin.PendingEmailEntry;
import com.ixdaria.obs.core.dbs.admin.QuotaExceededPendingEmail;
import com.ixdaria.obs.core.dbs.admin.RestoreJobPendingEmail;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
import com.ixdaria.obs.core.dbs.admin.RetryCountReader;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.cbsdb.BackupJob;
import com.ixdaria.obs.core.dbs.admin.cbsdb.LowDiskSpace$Row;
import com.ixdaria.obs.core.dbs.admin.cbsdb.QuotaExceeded$Row;
import com.ixdaria.obs.core.dbs.admin.cbsdb.RestoreJob$Row;
import com.ixdaria.obs.core.dbs.admin.cbsdb.SettingsChange$Row;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationSettings;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Creates any missing PDF backup and restore reports, and moves pending-email files into CBS DB
 * rows. It keeps running until both the report-generated and email-DB-migrated flags are set.
 */
public class ReportCreator extends ObsJob
{
	/**
	 * PDF report flag; the PDF reports are created only when it is false.
	 */
	private boolean pdfReportEnabled;
	
	/**
	 * Email DB migration skipping configuration.
	 */
	private boolean emailMigrationSkipped;
	
	/**
	 * Flag indicating whether last email migration has failed.
	 */
	private boolean migrationFailed = false;
	
	/** Cache user names and restore job IDs to backup set IDs */
	private Map<String, String> backupSetIdCache = new HashMap<String, String>();
	
	/**
	 * Last milliseconds that the email migration ran.
	 */
	private long lastEmailMigrationTime = -1;
	
	/** Cache backupset loginNames/names to destination ids */
	private final Map<String, String> destinationIdCache = new HashMap<String, String>();
	
	public ReportCreator(boolean pdfReportEnabled, boolean emailMigrationSkipped)
	{
		this.pdfReportEnabled = pdfReportEnabled;
		this.emailMigrationSkipped = emailMigrationSkipped;
	}
	
	/**
	 * Stays enabled while either one-time step is unfinished. Once both flags are set the job
	 * turns itself off.
	 */
	public boolean isEnabled()
	{
		EditServerConfigForm config = ServerConfig.userGroupValid();
		return !config.isReportGenerated() || !config.isEmailDbMigrated();
	}
	
	/**
	 * Uses the same test as isEnabled, so the job is due on every check until both flags are set.
	 */
	public boolean isScheduledTime()
	{
		EditServerConfigForm config = ServerConfig.userGroupValid();
		return !config.isReportGenerated() || !config.isEmailDbMigrated();
	}
	
	public void execute()
	{
		String threadName = Thread.currentThread().getName();
		
		ServerConfig.getSystemLogger().logMessage(threadName + "Starting to create PDF report.", "", "", SystemLog.Type.RoutineJobInfo);
		
		// Reports are built before the migration runs. This order lets createReports fill
		// backupSetIdCache, which migrateRestoreJobRecords reads later in the same run.
		if (!pdfReportEnabled)
		{
			// Hold the idle lock while creating the reports.
			synchronized (idleLock)
			{
				ServerConfig.getSystemLogger().logMessage(threadName + " Start to create PDF report.", "", "", SystemLog.Type.RoutineJobInfo);
				
				try
				{
					createReports();
				}
				catch (Exception e)
				{
					ServerConfig.getSystemLogger().logException(threadName + " Unknown Error", e, "", "", SystemLog.Type.RoutineJobError);
				}
				finally
				{
					ServerConfig.getSystemLogger().logMessage(threadName + " Finished to create PDF report.", "", "", SystemLog.Type.RoutineJobInfo);
				}
			} // end synchronized (idleLock)
		}
		
		// The migration runs only if 24 hours have passed since the last attempt. The first call
		// always runs because lastEmailMigrationTime starts at -1, and -1 + 86400000 is below any
		// current epoch time.
		if (!emailMigrationSkipped)
		{
			// Check if 24 hours have passed since the last migration.
			long now = System.currentTimeMillis();
			if (now < lastEmailMigrationTime + 86400000) // 24 hours
				return;
			// The time is stamped before migrating, so a failed attempt also waits the full 24
			// hours before the next try.
			lastEmailMigrationTime = now;
			
			try
			{
				ServerConfig.getSystemLogger().logMessage(threadName + " Start to migrate pending email to DB.", "", "", SystemLog.Type.RoutineJobInfo);
				migrateEmailToDb();
			}
			catch (Exception e)
			{
				ServerConfig.getSystemLogger().logException(threadName + " Unable to migrate pending email to DB", e, "", "", SystemLog.Type.RoutineJobError);
				e.printStackTrace();
			}
			finally
			{
				ServerConfig.getSystemLogger().logMessage(threadName + " Finished to migrate pending email to DB.", "", "", SystemLog.Type.RoutineJobInfo);
			}
		}
	}
	
	/**
	 * Migrate the pending email records from files to DB, deleting each file after its row is added to DB.
	 */
	private void migrateEmailToDb()
	{
		// Each list is migrated in turn. A failing record sets migrationFailed and the remaining
		// records still run.
		DbsManager dbs = ServerConfig.removeUnsafeUserXmlValues();
		migrateSettingChangeRecords(dbs.listUserChangePendingEmails(), true); // UserChange
		migrateSettingChangeRecords(dbs.listNewUserPendingEmails(), false); // NewUser
		migrateBackupJobRecords(dbs.listBackupJobPendingEmails());
		migrateRestoreJobRecords(dbs.listRestoreJobPendingEmails());
		migrateQuotaExceededRecords(dbs.listQuotaExceededPendingEmails());
		migrateLowDiskSpaceRecords(dbs.listLowDiskSpacePendingEmails());
		
		// The migrated flag is set only after a run with no failures that was not stopped.
		// Otherwise the job stays enabled and tries again.
		if (!isStopped() && !migrationFailed)
		{
			ServerConfig.userGroupValid().setEmailDbMigrated(true);
			ServerConfig.logDbNamesInUse();
		}
	}
	
	/**
	 * Migrate the setting change records.
	 */
	private void migrateSettingChangeRecords(List<PendingEmailEntry> records, boolean isPreV7)
	{
		// In each record, the DB row is added before its file is deleted. If the insert throws,
		// the file stays and is picked up again next run.
		for (PendingEmailEntry entry : records)
		{
			String username = entry.getUserName();
			
			// A record without a user name is skipped silently. It does not set migrationFailed,
			// so it does not block the migrated flag, and its file is left in place.
			if (username == null)
				continue;
			
			try
			{
				// The file's last-modified time is used as the sent date. changeTime must match
				// "yyyy-MM-dd-HH-mm-ss" or the parse fails and the record counts as failed.
				File emailException = new File(entry.getFilePath());
				SettingsChange$Row row = new SettingsChange$Row().setLoginName(ServerConfig.loadUsersXml().resolveLoginName(username)) // loginName
						.setChangeTime(DateUtil.parse(entry.getChangeTime(), "yyyy-MM-dd-HH-mm-ss").getTime()) // changeDate: built SettingsChange$Row.setChangeTime (the change-time column)
						.setPreV7(isPreV7) // preV7
						.setLastAccess(FileUtil.lastModified(emailException)) // sentDate: built setLastAccess (the last send attempt, which the pending-change iterators delay the retry from)
						.setRetryCount(RetryCountReader.getRetryCount(entry.getFilePath(), entry.getUserName())); // retryCount
				
				// Add the row to CBS DB.
				CbsConfig.getCbsDb().insertSettingsChange(row);
				
				// Remove the file at last.
				FileUtil.delete(emailException);
			}
			catch (Exception e)
			{
				migrationFailed = true;
				ServerConfig.getSystemLogger().logException("[ReportCreater.migrateSettingChangeRecord] Unable to migrate settings change record = " + entry.getUserName() + ", change time = " + entry.getChangeTime(), e, entry.getUserName(), "", SystemLog.Type.RoutineJobError);
			}
		}
	}
	
	/**
	 * Migrate the backup job records.
	 */
	private void migrateBackupJobRecords(Collection<BackupJobPendingEmail> records)
	{
		for (BackupJobPendingEmail record : records)
		{
			String username = record.getUserName();
			
			if (username == null)
				continue;
			
			try
			{
				File emailException = new File(record.getFilePath());
				BackupJob.Row row = new BackupJob.Row().setLoginName(ServerConfig.loadUsersXml().resolveLoginName(username)) // loginName
						                        .setBackupSetID(record.getBackupSetId()) // backupSetID
						                        .setJobID(record.getJobId()) // jobID
						                        .setRetryCount(record.getRetryCount()) // retryCount
						                        .setLastAccess(FileUtil.lastModified(emailException)); // sentDate
				
				// Add the row to CBS DB.
				CbsConfig.getCbsDb().insertBackupJob(row);
				
				// Remove the file at last.
				FileUtil.delete(emailException);
			}
			catch (Exception e)
			{
				migrationFailed = true;
				ServerConfig.getSystemLogger().logException("[ReportCreater.migrateBackupJobRecord] Unable to migrate backup job record = " + record.getUserName() + ", bset ID = " + record.getBackupSetId() + ", job ID = " + record.getJobId(), e, record.getUserName(), "", SystemLog.Type.RoutineJobError);
			}
		}
	}
	
	/**
	 * Migrate the restore job records.
	 */
	private void migrateRestoreJobRecords(Collection<RestoreJobPendingEmail> records)
	{
		for (RestoreJobPendingEmail record : records)
		{
			String username = record.getUserName();
			
			if (username == null)
				continue;
			
			try
			{
				File emailException = new File(record.getFilePath());
				
				String bsetID = record.getBackupSetId();
				
				String usernamei = ServerConfig.loadUsersXml().resolveLoginName(username);
				// A record with a null or empty backup set ID takes the one cached by
				// createReports under "loginName+jobId". It falls back to "" if this run did not
				// cache one.
				if (bsetID == null || "".equals(bsetID))
				{
					bsetID = backupSetIdCache.get(usernamei + "+" + record.getJobId());
				}
				RestoreJob$Row row = new RestoreJob$Row().setLoginName(usernamei) // loginName
						                         .setBackupSetID(bsetID != null ? bsetID : "") // backupSetID
						                         .setJobID(record.getJobId()) // jobID
						                         .setRetryCount(record.getRetryCount()) // retryCount
						                         .setLastAccess(FileUtil.lastModified(emailException)); // sentDate
				
				// Add the row to CBS DB.
				CbsConfig.getCbsDb().insertRestoreJob(row);
				
				// Remove the file at last.
				FileUtil.delete(emailException);
			}
			catch (Exception e)
			{
				migrationFailed = true;
				ServerConfig.getSystemLogger().logException("[ReportCreater.migrateRestoreJobRecord] Unable to migrate restore job record = " + record.getUserName() + ", bset ID = " + record.getBackupSetId() + ", job ID = " + record.getJobId(), e, record.getUserName(), "", SystemLog.Type.RoutineJobError);
			}
		}
	}
	
	/**
	 * Migrate the quota exceeded records.
	 */
	private void migrateQuotaExceededRecords(List<QuotaExceededPendingEmail> records)
	{
		for (QuotaExceededPendingEmail record : records)
		{
			String username = record.getUserName();
			
			if (username == null)
				continue;
			
			try
			{
				File emailException = new File(record.getFilePath());
				QuotaExceeded$Row row = new QuotaExceeded$Row().setLoginName(ServerConfig.loadUsersXml().resolveLoginName(username)) // loginName
						                            .setDestinationKey(record.getDestinationKey()) // destinationKey
						                            .setLastAccess(FileUtil.lastModified(emailException)); // sentDate
				
				// Add the row to DB.
				CbsConfig.getCbsDb().insertQuotaExceeded(row);
				
				// Remove the file at last.
				FileUtil.delete(emailException);
			}
			catch (Exception e)
			{
				migrationFailed = true;
				ServerConfig.getSystemLogger().logException("[ReportCreater.migrateQuotaExceededRecord] Unable to migrate quota exceeded record = " + record.getUserName() + ", destination key = " + record.getDestinationKey(), e, record.getUserName(), "", SystemLog.Type.RoutineJobError);
			}
		}
	}
	
	/**
	 * Migrate the low disk space records.
	 */
	private void migrateLowDiskSpaceRecords(List<LowDiskPendingEmail> records)
	{
		// There is no user-name check here, because low disk space rows carry only a drive name
		// and a percent.
		for (LowDiskPendingEmail record : records)
		{
			try
			{
				File emailException = new File(record.getFilePath());
				LowDiskSpace$Row row = new LowDiskSpace$Row().setPath(record.getDriveName()) // driveName -> built setPath (the row's drive path column)
						                       .setPercent(record.getPercent()) // percent
						                       .setLastAccess(FileUtil.lastModified(emailException)); // sentDate
				
				// Add the row to DB.
				CbsConfig.getCbsDb().insertLowDiskSpace(row);
				
				// Remove the file at last.
				FileUtil.delete(emailException);
			}
			catch (Exception e)
			{
				migrationFailed = true;
				ServerConfig.getSystemLogger().logException("[ReportCreater.migrateLowDiskSpaceRecord] Unable to migrate low disk space record = " + record.getDriveName() + ", percent = " + record.getPercent(), e, "", "", SystemLog.Type.RoutineJobError);
			}
		}
	}
	
	private void createReports()
	{
		// Wait for the conversion from file report to database report to be finished.
		// Waits in 5-minute sleeps until the summary log DB migration is done (MigrateJobSummaryLogThread
		// sets the flag at start-up). The idle lock is held for the whole wait; a stop (ObsJob.stop
		// interrupts the job's sleeper) ends it.
		while (!ServerConfig.userGroupValid().isSummaryLogDbMigrated() && !isStopRequested())
		{
			sleeper.sleep(5 * 60 * 1000L);
		} // end while (!ServerConfig.userGroupValid().isSummaryLogDbMigrated())
		
		PdfReportGenerator reportGenerator = new PdfReportGenerator();
		
		// Generate backup reports
		for (String dbName : ServerConfig.removeUnsafeUserXmlValues().listBackupLogDbNames())
		{
			// Checked before each record, so a stop leaves the current record untouched.
			for (BackupJobLogRecord backupRecord : ServerConfig.removeUnsafeUserXmlValues().listBackupJobLogs(dbName, AccountManager.getDefaultAdmin()))
			{
				if (isStopped())
				{
					break;
				}
				if (backupRecord == null)
				{
					continue;
				}
				
				// Check validity of the record
				User user = null;
				try
				{
					// Retrieve user information
					user = ServerConfig.removeUnsafeUserXmlValues().getUser(ServerConfig.loadUsersXml().resolveUserId(backupRecord.getLoginName()));
				}
				catch (Exception e)
				{
					// Skip the record if its user cannot be loaded
					continue;
				}
				
				// Generate report for the existing log
				String destId = backupRecord.getDestinationId();
				if ((destId == null || destId.isEmpty())
						&& backupRecord.getRunVersion() != null && !"".equals(backupRecord.getRunVersion()) && SystemInfo.compareVersionNumber(backupRecord.getRunVersion(), "7.0.0.0") < 0)
				{
					String key = user.getName() + "++" + backupRecord.getBackupSet();
					String tmpdestId = destinationIdCache.get(key);
					// A null or empty cached value counts as a miss and is worked out again.
					if (tmpdestId != null && !tmpdestId.isEmpty())
					{
						destId = tmpdestId;
					}
					else
					{
						BackupSet bSet = user.getBackupSet(backupRecord.getBackupSet());
						if (bSet != null)
						{
							DestinationSettings destinationSettings = bSet.getDestinationSettings();
							List<AbstractDestination> destinationList = destinationSettings.getDestinationList();
							if (destinationList != null && !destinationList.isEmpty())
							{
								AbstractDestination activeDestination = DestinationUtil.getDefaultDestination(destinationSettings); // getActiveDestination -> getDefaultDestination: a v6 record's destination when it names none (OBS, else local; null -> the caller takes the first)
								destId = activeDestination != null ? activeDestination.getID() : destinationList.get(0).getID();
							}
						}
						// This may cache null when the backup set or its destinations are missing.
						// Such an entry is looked up again next time.
						destinationIdCache.put(key, destId);
					}
				}
				
				String reportFileName = PdfReportGenerator.buildBackupPdfPath(user, backupRecord.getBackupSet(), backupRecord.getJobId(), destId);
				// Reports that already exist are skipped, so a run that was stopped can be
				// repeated without regenerating them.
				if (!FileUtil.exists(new File(reportFileName)))
				{
					// Report not available, create one.
					TimeZone tz = DateUtil.getTimeZone(user.getTimezone());
					reportGenerator.generatePdfBackupReports(null, user, backupRecord.getBackupSet(), backupRecord.getJobId(), WebResources.getLocale(user.getLanguage()), false, tz);
				}
				
			} // end for (BackupJobLogRecord backupRecord : ...)
			
			if (isStopped())
			{
				break;
			}
		}
		
		// Generate restore reports
		for (String logId : ServerConfig.removeUnsafeUserXmlValues().listRestoreLogIds())
		{
			for (RestoreJobSummaryRecord summaryRecord : ServerConfig.removeUnsafeUserXmlValues().listRestoreJobLogs(logId, null))
			{
				if (summaryRecord == null)
				{
					continue;
				}
				
				// Check validity of the record
				User user = null;
				try
				{
					// Retrieve user information
					user = ServerConfig.removeUnsafeUserXmlValues().getUser(ServerConfig.loadUsersXml().resolveUserId(summaryRecord.getLoginName()));
				}
				catch (Exception e)
				{
					// Skip the record if its user cannot be loaded
					continue;
				}
				
				// Get backup set
				String backupSet = summaryRecord.getBackupSet();
				// An empty backup set name is replaced with the backup set ID of the first entry
				// in the restore report. The ID is cached under "userName+restoreJob" for the
				// email migration. If the report has no entries, backupSet stays "".
				if ("".equals(backupSet))
				{
					// Obtain the backup set ID
					RestoreReport rReport = new RestoreReport();
					
					try
					{
						ServerConfig.getInstance().getRestoreLogManager().loadRestoreReport(user, summaryRecord.getRestoreJob(), rReport);
						for (Iterator<RestoreLogEntry> entryIter = rReport.entries.iterator(); entryIter.hasNext(); )
						{
							RestoreLogEntry entry = entryIter.next();
							backupSet = entry.getBackupSetId();
							backupSetIdCache.put(user.getName() + "+" + summaryRecord.getRestoreJob(), backupSet);
							break;
						} // end for (Iterator<RestoreLogEntry> entryIter = rReport.entries.iterator(); entryIter.hasNext; )
					}
					catch (Exception e)
					{
						e.printStackTrace();
						ServerConfig.getSystemLogger().logException("[ReportCreater.createReport] Unable to obtain backup set ID for restore job = " + summaryRecord.getRestoreJob(), e, user.getLongLoginName(), "", SystemLog.Type.RoutineJobError);
						// If the backup set ID cannot be found, this record gets no report.
						continue;
					}
					
				} // end if ("".equals(backupSet))
				
				String reportFileName = PdfReportGenerator.buildRestorePdfPath(user, backupSet, summaryRecord.getRestoreJob());
				if (!FileUtil.exists(new File(reportFileName)))
				{
					// Report not available, create one.
					reportGenerator.generateRestoreReport(user, summaryRecord.getRestoreJob(), WebResources.getLocale(user.getLanguage()), backupSet);
				}
				
				// Checked after the report is generated, unlike the backup loop.
				if (isStopped())
				{
					break;
				}
				
			} // end for (RestoreJobSummaryRecord summaryRecord : ...)
			
			if (isStopped())
			{
				break;
			}
			
		} // end for (String logId : ...)
		
		// The flag is left unset when the run was stopped, so the job runs again and skips the
		// reports that already exist.
		if (!isStopped())
		{
			ServerConfig.userGroupValid().setReportGenerated(true);
			ServerConfig.logDbNamesInUse();
		}
		
	} // end createReports()
	
}
