package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.core.rpt.ReportEmail;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserNotFoundException;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import static com.ixdaria.obs.core.dbs.admin.SystemLog.Type.EmailReportError;
import static com.ixdaria.obs.core.dbs.admin.SystemLog.Type.EmailReportInfo;
import static com.ixdaria.obs.core.dbs.admin.SystemLog.Type.RoutineJobInfo;

/**
 * <p>
 * A class for sending backup quota reminder and alert reports.
 * </p>
 * <p>
 * Overview:
 * <li/> This object is used to request sending backup quota reports for any particular user.
 * <li/> Calling the <code>run</code> method will trigger the preparation of the necessary items and attachments.
 * </p>
 * <p>
 * References:
 * <li/> {@link BackupQuotaReport#run()}
 * </p>
 */
public class BackupQuotaReport
		extends ReportMailerBase implements Runnable
{

	/**
	 * Holds only the long login name, so the user is looked up again when the report runs and a
	 * user removed in between ends in the UserNotFoundException branch.
	 */
	private String userLoginName;

	private int days;

	private String reportType;

	private String jobName;

	/**
	 * The user is read only for its long login name; the report itself is built later from that
	 * name.
	 */
	public BackupQuotaReport(User user, int days, String reportType, String jobName)
	{
		this.userLoginName = user.getLongLoginName();
		this.days = days;
		this.reportType = reportType;
		this.jobName = jobName;
	}

	/**********************************************************
	 * <p>
	 * Overriden method for running this instance as a thread.
	 * </p>
	 * <p>
	 * References:
	 * <li/> <code>Runnable.run()</code>
	 * </p>
	 **********************************************************/
	@Override
	public void run()
	{
		// Does all the work on the calling thread; run neither loops nor retries.
		getLocalAddresses();
	}

	/**********************************************************
	 * <p>
	 * Sends a backup quota reminder or alert report to the user.
	 * </p>
	 **********************************************************/
	public void getLocalAddresses()
	{
		try
		{
			// Throws UserNotFoundException when the user is gone, which ends the job as done with
			// a warning instead of an error mail.
			User user = ServerContext.getDbsManager().getUser(userLoginName, "");

			// loadCulture
			user.getLanguage();

			// With no SMTP server configured nothing can be sent, so the job is marked done before
			// any report is built.
			if (CbsConfig.getConfig().getSmtpServers().length == 0)
			{
				setDone(true);
				return;
			}

			// [BackupQuotaReport.send] Check if report is allowed for this user
			if (!PolicyUtil.isEmailReportEnabled(user))
			{
				ServerContext.getSystemLog().logInfo("[BackupQuotaReport.send] Skip sending Backup Quota Reminder/Alert. Email Reports Policy is disabled for user = " + userLoginName, "", "", RoutineJobInfo);
				setDone(true);
				return;
			}
			
			// The returned name is not used here.
			ServerContext.getUserManager().getUserName(userLoginName);

			// load report fields
			ReportEmail report = new ReportEmail();
			// A reportType matching neither enum name leaves the empty ReportEmail from above in
			// place.
			if (Type.BACKUP_QUOTA_ALERT.name().equals(reportType))
			{
				report = ReportManager.createBackupQuotaAlertReport(user, jobName);
			}
			else if (Type.BACKUP_QUOTA_REMINDER.name().equals(reportType))
			{
				report = ReportManager.createBackupQuotaReminderReport(user, jobName, days);
			}

			// send report
			File reportFile = null;
			ArrayList<File> fileList = null;
			try
			{
				reportFile = report.getFile();
				String title = report.getName();
				Vector tos = getEmailContacts(userLoginName);
				Vector bccs = new Vector();
				try
				{
					bccs = getUserContacts(user);
				}
				catch (Exception e)
				{
					ServerContext.getSystemLog().logWarning("Unable to get bcc email from the group policy. User =" + user.getName(), userLoginName, "", EmailReportInfo);
				}

				// With no recipients or no report file nothing is sent, but the job is still
				// marked done below.
				if (tos.size() > 0 && reportFile != null)
				{
					String owner = user.getOwner();
					fileList = ReportUtil.singleFileList(user.getOwner());
					ArrayList<com.ixdaria.afc.mail.MailServer> smtpServers = ReportUtil.getSmtpServersForOwner(owner);
					SMTPMailer.sendFileBodyWithAttachments(smtpServers, tos, null, bccs, title, reportFile,
							"utf-8", null, null, fileList, ReportUtil.getDefaultImageNames());
				}
				setDone(true);
			}
			finally
			{
				// The report file is either kept and its path logged, or deleted; either way this
				// runs after a send or a failure.
				if (DebugConfig.keepTempReport)
				{
					if (reportFile != null)
					{
						ServerContext.getSystemLog().logInfo("Temp report in " + reportFile.getAbsolutePath(), userLoginName, "", EmailReportInfo);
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
			String msg = "[BackupQuotaReminderReport] User '" + userLoginName + "' removed already.";
			ServerContext.getSystemLog().logWarning(msg, userLoginName, "", EmailReportInfo);
			setDone(true);
		}
		catch (Exception e)
		{
			// Any other failure is logged, raised as an SNMP trap and mailed, and setDone is not
			// called.
			ServerContext.getSystemLog().logException(e, userLoginName, "", EmailReportError);

			String trap = "Error sending backup quota reminder request for user '" + userLoginName + "' !";
			SnmpTrapSender.sendTrap(userLoginName, "1.3.6.1.4.1.45927.1.1.5.12", trap);

			sendErrorEmail(trap, e, userLoginName, "");
		}
	}

	/**
	 * The names of these constants are the accepted values of reportType.
	 */
	public static enum Type
	{
		BACKUP_QUOTA_REMINDER,
		BACKUP_QUOTA_ALERT;
	}
}
