/*
 * Records missed backup jobs for one backup set and, when asked, mails a job reminder report to
 * the user's contacts. The constructor keeps only identifiers and job names. send, which run also
 * calls, reloads the user and backup set and logs each missed job through DbsManager. It then
 * checks for SMTP servers and the job report policy, builds the report with ReportManager and
 * mails it with SMTPMailer. Failures go to the system log and an SNMP trap, and also to an error
 * alert if a report was requested.
 */
package com.ixdaria.obs.core.reports;

import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.cbs.core.policy.PolicyHelper;
import com.ixdaria.cbs.core.rpt.ReportInfo;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Logs missed backup jobs of a backup set and emails the backup job reminder report.
 */
@SuppressWarnings("unchecked")
class BackupJobReminderReport extends ReportMailer implements Runnable
{
	/**
	 * Stored as the long login name so send can look the user up again by name rather than holding
	 * the User object.
	 */
	private String loginName;

	private String backupSetId;

	/**
	 * Raw collection of job names; each entry is cast to String and gets "-00" appended before it
	 * is logged or put in the report.
	 */
	private Collection jobNames;

	/**
	 * When false, send only logs the missed jobs and returns before any mail work, and a failure
	 * sends no error alert.
	 */
	private boolean sendReport;

	private String cdp;

	/**
	 * A single job name which, when non-empty, takes precedence over jobNames and is used without
	 * a suffix.
	 */
	private String jobName;

	public BackupJobReminderReport(User usr, BackupSet bs, long lTimestamp, Collection cJobNames, boolean sendReport, String creationTimestamp, String jobName)
	{
		loginName = usr.getLongLoginName();
		backupSetId = bs.getID();
		jobNames = cJobNames;
		this.sendReport = sendReport;
		this.cdp = creationTimestamp;
		this.jobName = jobName;
	}

	public void run()
	{
		send();
	}

	public void send()
	{		
		// There is nothing to log or report when there is no single job name and the collection is
		// null or empty, so send returns without calling setFinished.
		if ((jobName == null || "".equals(jobName)) && (jobNames == null || jobNames.size() <= 0)) {
			return;
		}
		
		try
		{
			DbsManager dbs = ServerContext.getDbsManager();
			User usr = dbs.getUser(loginName, "");
			usr.getLanguage();

			BackupSet bs = usr.getBackupSet(backupSetId);
			
			// Missed jobs are logged before the backup set null check, so they are recorded even
			// when the set lookup returned null. A failure for one job is logged and does not stop
			// the rest.
			if (jobName != null && !"".equals(jobName)) {
				try
				{
					dbs.logMissedBackup(usr, backupSetId, jobName, "", "");
				}
				catch (Exception e)
				{
					String debugMsg = "[BackupJobReminderReport] Cannot log missed backup report for User='" + loginName + "' BackupJob='" + jobName + "'";
					ServerContext.getSystemLog().logError(debugMsg, e, loginName, "", Type.EmailReportError);
				}
			}
			else if (jobNames != null) {
				for (Iterator itJobNames = jobNames.iterator(); itJobNames.hasNext();)
				{
					String sJobName = (String) itJobNames.next();
					try
					{
						// For example, job "Daily" is logged as "Daily-00", and the suffixed name
						// is the one shown in the error message.
						sJobName = sJobName + "-00";
						dbs.logMissedBackup(usr, backupSetId, sJobName, "", "");
					}
					catch (Exception e)
					{
						String debugMsg = "[BackupJobReminderReport] Cannot log missed backup report for User='" + loginName + "' BackupJob='" + sJobName + "'";
						ServerContext.getSystemLog().logError(debugMsg, e, loginName, "", Type.EmailReportError);
					}
				}
			}

			// This IOException falls to the generic catch below, which logs it, sends the trap
			// and, if sendReport is set, sends the alert.
			if (bs == null)
				throw new IOException("Backup Set [" + backupSetId + "] not found for user '" + usr.getName() + "'");
			
			// Stops here when only the missed-job records were wanted.
			if (!sendReport) {
				return;
			}
			
			ArrayList als = ReportUtil.getSmtpServers(usr.getOwner());
			final String LOG = "[BackupJobReminderReport.send]";
			if (als.size() == 0)
			{
				ServerContext.getSystemLog().log(LOG + " No SMTP servers configured", "", "", Type.EmailReportInfo);
				setFinished(true);
				return;
			}

			// The list follows the logging branch above: the single name as it is, or each
			// collection entry with "-00" appended.
			if (PolicyHelper.isJobReportAllowed(usr))
			{
				ArrayList<String> listJobNames = new ArrayList<String>();
				if (jobName != null && !"".equals(jobName)) {
					listJobNames.add(jobName);
				} else if (jobNames != null) {
					int ctr = 0;
					for (Iterator itNames = jobNames.iterator(); itNames.hasNext();)
					{
						String sName = (String) itNames.next();
						listJobNames.add(sName + "-00");
					}
				}
				File fTmpContent = null;
				ArrayList<File> alTempFiles = null;

				try
				{
					ReportInfo rptInfo = ReportManager.buildJobReport(loginName, backupSetId, listJobNames);
					String subject = rptInfo.getSubject();

					fTmpContent = rptInfo.getReportFile();

					Vector<MailRecipient> vEmails = getUserContacts(loginName);
					Vector<MailRecipient> vEmails2 = new Vector<MailRecipient>();
					try
					{
						// A bcc lookup failure is only logged, and the empty vector is kept so the
						// report can still reach the direct contacts.
						vEmails2 = getBccContacts(usr);
					}
					catch (Exception e)
					{
						ServerContext.getSystemLog().logEvent(
									LOG + " Unable to get bcc email from the group policy. User ="
												+ usr.getName(), loginName, "", Type.EmailReportInfo);
					}
					// Mail goes out only with at least one direct or bcc recipient and a report
					// file; otherwise the run is still marked finished.
					if ((vEmails.size() > 0 || vEmails2.size() > 0) && (fTmpContent != null))
					{
						alTempFiles = ReportUtil.toFileList(usr.getOwner());

						SMTPMailer.send(als, vEmails, null, vEmails2, subject, fTmpContent, "utf-8", null, null, alTempFiles, ReportUtil.getDefaultImages());
					}
	
					setFinished(true);
				}
				finally
				{
					// With keepTempReport set, the report file stays on disk and its path is
					// logged; otherwise it is deleted. The temp file list goes to deleteFiles
					// either way and is null if no mail was attempted.
					if (DebugConfig.keepTempReport)
					{
						if (fTmpContent != null)
							ServerContext.getSystemLog().log(
										"Temp report in " + fTmpContent.getAbsolutePath(), loginName, "",
										Type.EmailReportError);
					}
					else if (fTmpContent != null)
						fTmpContent.delete();
					deleteFiles(alTempFiles);
				}
			}
			else
			{
				ServerContext.getSystemLog().log(LOG + " Skip sending backup job reminder report. Email Reports Policy is disabled for user = "
														+ loginName, "", "", Type.RoutineJobInfo);
				setFinished(true);
			}
		}
		catch (UserNotFoundException e)
		{
			// A removed user is logged only as information, with no trap and no alert.
			String sLog = "[BackupJobReminderReport] User '" + loginName + "' removed already.";
			ServerContext.getSystemLog().logEvent(sLog, loginName, "", Type.EmailReportInfo);
			setFinished(true);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logError(e, loginName, "", Type.EmailReportError);
			String sDetails = "Error sending backup job reminder request for user '" + loginName + "' !";
			SnmpTrapSender.sendTrap(loginName, "1.3.6.1.4.1.45927.1.1.5.12", sDetails);
			
			if (sendReport) {
				sendErrorAlert(sDetails, e, loginName, "");
			}
		} 
	}
}
