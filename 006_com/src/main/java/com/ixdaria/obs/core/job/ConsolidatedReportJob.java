/*
 * Builds any PDF backup and restore reports that are not yet on disk, in a pass that repeats until
 * it completes. Both isEnabled and isScheduledTime return true only while the settings registry's
 * report-generated flag is false. The job therefore stays due until generateReports finishes
 * without a stop request, sets that flag and saves the settings. execute wraps generateReports
 * under lockZ, so any exception is logged and the finish message is always written. Reports whose
 * file already exists are skipped, so a pass that was stopped part way redoes only the missing
 * ones.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.RestoreLogEntry;
import com.ixdaria.cbs.RestoreReport2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.core.rpt.ReportGenerator;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.BackupJobRecord;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class ConsolidatedReportJob extends ScheduledJob
{

	public ConsolidatedReportJob()
	{

	}

	@Override
	public boolean isEnabled()
	{
		return (!ServerContext.getSettingsRegistry().isReportGenerated());
	}

	@Override
	public boolean isScheduledTime()
	{

		return (!ServerContext.getSettingsRegistry().isReportGenerated());
	}

	@Override
	public void execute()
	{
		String threadName = Thread.currentThread().getName();

		ServerContext.getServerLogger().logUserMessage(threadName + "Starting to send consolidated report.", "", "", SystemLog.Type.RoutineJobInfo);
		// Holding lockZ keeps this work from overlapping any other code that synchronizes on the
		// same lock.
		synchronized (lockZ)
		{
			ServerContext.getServerLogger().logUserMessage(threadName + " Start to create PDF report.", "", "", SystemLog.Type.RoutineJobInfo);
			try
			{
				generateReports();
			}
			catch (Exception e1)
			{
				ServerContext.getServerLogger().logErrorWithStack(threadName + " Unknown Error", e1, "", "", SystemLog.Type.RoutineJobError);
			}
			finally
			{
				ServerContext.getServerLogger().logUserMessage(threadName + " Finished to create PDF report.", "", "", SystemLog.Type.RoutineJobInfo);
			}
		}
	}

	/**
	 * Walks every user's backup job records first, then every restore date's restore summaries,
	 * and generates only reports whose target file is missing; a stop request ends both walks
	 * early and leaves the flag unset.
	 */
	public void generateReports()
	{
		ReportGenerator reportGenerator = new ReportGenerator();

		String[] uIds = ServerContext.getDbsManager().getUserIds();
		int numUId = uIds.length;
		String userId = "";
		for (int i=0; i < numUId; i++)
		{
			userId = (String)uIds[i];

			Collection jobIds = ServerContext.getDbsManager().getBackupJobRecords(userId, CbsServer.applySnmpDefaults().getSettings());

			Object record = null;
			String repFilePath = "";
			User user = null;
			Locale locale;
			for (Iterator itRec = jobIds.iterator(); itRec.hasNext();)
			{
				record = itRec.next();
				if (isStopRequested()) break;

				user = null;
				try
				{
					// The user is resolved from the name stored on the record, not from userId;
					// any lookup failure leaves user null, and the record is skipped below.
					user = ServerContext.getDbsManager().getUser(ServerContext.getUserRegistry().getUserIdByName(((BackupJobRecord)record).getUserName()));
				}
				catch (Exception e) {}

				if (user == null || record == null) continue;

				// The path is derived from user, backup set, job name and backup date; an existing
				// file at that path means the report was already built.
				repFilePath = ReportGenerator.backupReportPath(user, ((BackupJobRecord)record).getBackupSetId(), ((BackupJobRecord)record).getJobName(), ((BackupJobRecord)record).getBackupDate());
				if (!PlatformFileUtil.exists3(new File(repFilePath)))
				{
					locale = MessageBundle.getLocale(user.getLanguage());
					reportGenerator.generatePdfBackupReports(user, ((BackupJobRecord)record).getBackupSetId(), ((BackupJobRecord)record).getJobName(), locale, false);
				}
			}
			if (isStopRequested()) break;
		}

		String[] restoreDates = ServerContext.getDbsManager().getRestoreDates();
		int numRes = restoreDates.length;
		String restoreDate = "";
        Date date = null;

        for (int i=0; i < numRes; i++)
		{
        	restoreDate = (String)restoreDates[i];
        	// Each restore date string is parsed as yyyy-MM-dd and used as both the start and the
        	// end of the summary query, with empty strings for the last two arguments.
        	date = DateUtil.parseDate(restoreDate, "yyyy-MM-dd");

        	Collection restoreRecords = ServerContext.getDbsManager().getRestoreJobSummaries(new Date(date.getTime()), new Date(date.getTime()), "", "");
			Object restoreRec = null;
			RestoreReport2 restoreReport = null;
			User user = null;
			String repFilePath = "";
			Locale locale;

			for (Iterator rRes = restoreRecords.iterator(); rRes.hasNext();)
			{
				restoreRec = rRes.next();
				user = null;
				try
				{
					user = ServerContext.getDbsManager().getUser(ServerContext.getUserRegistry().getUserIdByName(((RestoreJobSummaryRecord)restoreRec).getUserName()));
				}
				catch (Exception e) {}

				if (user == null || restoreRec == null) continue;
				String backupSetId = ((RestoreJobSummaryRecord)restoreRec).getBackupSetId();
				// A summary with an empty backup set id takes the file name of the first entry in
				// its filled restore report as the id used in the path; if the report has no
				// entries or filling fails, the id stays empty.
				if ("".equals(backupSetId))
				{
					restoreReport = new RestoreReport2();
					try
					{
						ServerContext.getDbsManager().getRestoreReportStore().fillRestoreReport(user, ((RestoreJobSummaryRecord)restoreRec).getJobName(), restoreReport);

						Iterator ri = restoreReport.entries.iterator();
						while(ri.hasNext())
						{
							backupSetId = ((RestoreLogEntry)ri.next()).getFileName();
							break;
						}
					}
					catch (Exception e) {e.printStackTrace();}
				}
				repFilePath = ReportGenerator.restoreReportPath(user, backupSetId, ((RestoreJobSummaryRecord)restoreRec).getJobName());
				if (!PlatformFileUtil.exists3(new File(repFilePath)))
				{
					locale = MessageBundle.getLocale(user.getLanguage());
					reportGenerator.generateRestoreReport(user, ((RestoreJobSummaryRecord)restoreRec).getJobName(), locale);
				}

				if (isStopRequested()) break;
			}
			if (isStopRequested()) break;
		}

        // Only a pass that was not stopped marks reports as generated, and saveSettings persists
        // that flag, after which isEnabled returns false.
        if (!isStopRequested())
        {
        	ServerContext.getSettingsRegistry().setReportGenerated(true);
        	ServerContext.saveSettings();
        }
	}
}
