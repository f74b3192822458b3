/*
 * Records missed backup jobs for one user's backup set and, when asked, emails that user a
 * missed-backup reminder report. The constructor keeps only the login name, set ID and job names,
 * so the work in getLocalAddresses, which run calls, reloads the user and set from the database at
 * run time. Jobs are logged before the set's existence, the sendReport flag, the SMTP
 * configuration and the user's email-report policy are checked, in that order. The report file is
 * built and mailed, then deleted or kept for debugging in a finally block. Failures are logged,
 * sent as an SNMP trap and, when a report was requested, mailed as an error.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.core.rpt.ReportMailJob;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.PolicyUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerFlags;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.cbs.SystemManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import static com.ixdaria.obs.core.dbs.admin.SystemLog.Type.EmailReportError;
import static com.ixdaria.obs.core.dbs.admin.SystemLog.Type.EmailReportInfo;
import static com.ixdaria.obs.core.dbs.admin.SystemLog.Type.RoutineJobInfo;

/**
 * <p>
 * A class for logging missed backup jobs and sending email reminders for them.
 * </p>
 */
class BackupJobReminderReport
		extends ReportMailerBase implements Runnable
{

	/**
	 * Long login name used to reload the user at run time and as the subject of every log entry.
	 */
	private String loginName;

	private String backupSetId;

	/**
	 * Job names read as Strings; each gets "-00" appended before logging and reporting, and the
	 * collection is consulted only when backupJob is null or blank.
	 */
	private Collection backupJobs;

	/**
	 * When false, processing stops right after the jobs are logged, and the error email in the
	 * generic handler is skipped.
	 */
	private boolean sendReport;

	private String reportLabel;

	/**
	 * A single job name that takes precedence over backupJobs and is used unchanged, with no "-00"
	 * suffix.
	 */
	private String backupJob;

	public BackupJobReminderReport(User user, BackupSet backupSet, long graceDate,
			Collection backupJobs, boolean sendReport, String reportLabel, String backupJob)
	{
		// Only identifiers are kept, not the User or BackupSet objects, so the run sees their
		// state at execution time.
		this.loginName = user.getLongLoginName();
		this.backupSetId = backupSet.getID();
		this.backupJobs = backupJobs;
		this.sendReport = sendReport;
		this.reportLabel = reportLabel;
		this.backupJob = backupJob;
	}

	/**********************************************************
	 * <p>
	 * Overriden method for running this instance as a thread.
	 * </p>
	 * <p>
	 * References:
	 * <li/> <code>Runnable.run()</code>
	 * <li/> {@link BackupJobReminderReport#getLocalAddresses()}
	 * </p>
	 **********************************************************/
	@Override
	public void run()
	{
		getLocalAddresses();
	}

	/**********************************************************
	 * <p>
	 * Logs the missed backup jobs to the missed backup report table and, if requested, sends a backup job
	 * reminder report to the user.
	 * </p>
	 **********************************************************/
	public void getLocalAddresses()
	{
		// Nothing to log or report: for example a blank backupJob together with an empty
		// collection returns here before any database access.
		if (((backupJob == null || "".equals(backupJob))) && (backupJobs == null || backupJobs.size() <= 0))
		{
			return;
		}

		try
		{
			DbsManager dbs = ServerContext.getDbsManager();
			// A removed user ends in the UserNotFoundException handler below, which only logs a
			// warning and marks the job done.
			User user = dbs.getUser(loginName, "");

			// loadCulture
			user.getLanguage();
			BackupSet bs = user.getBackupSet(backupSetId);

			String destID = "";
			// destID stays empty when the set is missing, so the jobs are still logged, against an
			// empty destination, before the missing-set error below.
			if (bs != null)
			{
				destID = bs.getDestinationSettings().getObsDestinationID();
			}

			if (backupJob != null && !"".equals(backupJob))
			{
				try
				{
					// A failure for this job is logged and swallowed so the missing-set check and
					// the report still proceed.
					dbs.logMissedBackupReport(user, backupSetId, backupJob, "", destID);
				}
				catch (Exception e)
				{
					String msg = "[BackupJobReminderReport] Cannot log missed backup report for " + "User='" + loginName + "' "
									+ "BackupJob='" + backupJob + "'";

					ServerContext.getSystemLog().logError(msg, e, loginName, "", EmailReportError);
				}

			}
			else if (backupJobs != null)
			{
				Iterator iter = backupJobs.iterator();
				// log each missed backup job
				while (iter.hasNext())
				{
					String job = (String) iter.next();

					try
					{
						// Example: a collection entry "J1" is recorded as "J1-00"; a failure for
						// one entry is logged and the loop moves on to the next.
						job = job + "-00";
						dbs.logMissedBackupReport(user, backupSetId, job, "", destID);
					}
					catch (Exception e)
					{
						String msg = "[BackupJobReminderReport] Cannot log missed backup report for " + "User='" + loginName + "' "
										+ "BackupJob='" + job + "'";

						ServerContext.getSystemLog().logError(msg, e, loginName, "", EmailReportError);
					}
				}
			}

			if (bs == null)
			{
				// Raised only after logging, so jobs of a missing set are still recorded; the
				// generic handler below logs it and sends the trap.
				throw new IOException("Backup Set [" + backupSetId + "] not found for user '" + user.getName() + "'");
			}

			if (!sendReport)
			{
				return;
			}

			// test first if smtp is configured
			if (SystemManager.getConfig().getSmtpServers().length == 0)
			{
				// With no SMTP server configured the job is marked done without building a report.
				setDone(true);
				return;
			}

			// [BackupJobReminderReport.send] Check if report is allowed for this user
			if (!PolicyUtil.isEmailReportEnabled(user))
			{
				ServerContext.getSystemLog().logInfo("[BackupJobReminderReport.send] Skip sending backup job reminder report. Email Reports Policy is disabled for user = " + loginName, "", "", RoutineJobInfo);
				setDone(true);
				return;
			}

			// Rebuilds the same job keys that were logged above, the single job unchanged or each
			// entry with "-00", so the report matches the logged records.
			ArrayList<String> missingBackupList = new ArrayList<String>();

			if (backupJob != null && !"".equals(backupJob))
			{
				missingBackupList.add(backupJob);
			}
			else if (backupJobs != null)
			{
				Iterator it = backupJobs.iterator();
				int i = 0;
				while (it.hasNext())
				{
					String mbj = (String) it.next();
					mbj = mbj + "-00";
					missingBackupList.add(mbj);
				}
			}

			// Send report for missing backup jobs
			File reportFile = null;
			ArrayList<File> fileList = null;
			try
			{
				ReportMailJob report = ReportManager.createMissedBackupReport(this.loginName, backupSetId, missingBackupList);
				String title = report.getTitle();
				reportFile = report.getReportFile();

				Vector tos = getEmailContacts(loginName);
				// Starts empty so that a failed policy lookup only drops the BCC recipients
				// instead of aborting the send.
				Vector bccs = new Vector();

				try
				{
					bccs = getUserContacts(user);
				}
				catch (Exception e)
				{
					ServerContext.getSystemLog().logWarning("Unable to get bcc email from the group policy. User =" + user.getName(), loginName, "", EmailReportInfo);
				}

				// Mail goes out only with at least one recipient and a report file; either way the
				// job is then marked done.
				if (tos.size() > 0 && reportFile != null)
				{
					String owner = user.getOwner();
					ArrayList<String> smtpServers = ReportUtil.getSmtpServersForOwner(owner);
					// fileList is assigned only here, so deleteTempFiles in the finally block
					// receives null when no mail was sent.
					fileList = ReportUtil.singleFileList(user.getOwner());
					SMTPMailer.sendHtmlFile(smtpServers, tos, null, bccs, title, reportFile,
							"utf-8", null, null, fileList, ReportUtil.getDefaultImageNames());
				}

				setDone(true);
			}
			finally
			{
				// Runs whether or not sending threw: the report file is kept and its path logged
				// when KEEP_TEMP_REPORTS is set, otherwise deleted.
				if (ServerFlags.KEEP_TEMP_REPORTS)
				{
					if (reportFile != null)
					{
						ServerContext.getSystemLog().logInfo("Temp report in " + reportFile.getAbsolutePath(), loginName, "", EmailReportError);
					}
				}
				else
				{
					if (reportFile != null)
					{
						reportFile.delete();
					}
				}

				// Cleaning images files in fileList if it exists
				deleteTempFiles(fileList);
			}
		}
		catch (UserNotFoundException e)
		{
			// Skip sending due to user removed
			String msg = "[BackupJobReminderReport] User '" + loginName + "' removed already.";
			ServerContext.getSystemLog().logWarning(msg, loginName, "", EmailReportInfo);

			setDone(true);
		}
		catch (Exception e)
		{
			// This handler does not call setDone; it logs the exception, sends the trap and, when
			// a report was requested, emails the error.
			ServerContext.getSystemLog().logException(e, loginName, "", EmailReportError);

			String trap = "Error sending backup job reminder request for user '" + loginName + "' !";
			SnmpTrapSender.sendTrap(loginName, "1.3.6.1.4.1.45927.1.1.5.12", trap);

			if (this.sendReport)
			{
				sendErrorEmail(trap, e, loginName, "");
			}
		}

	}

}
