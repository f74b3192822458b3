/*
 * Generates a PDF restore report for one restore job of a user and emails the resulting report to
 * the user's contacts and group bcc contacts. run() calls getHostPort, which builds the PDF when
 * the job name parses as a timestamp, then checks for SMTP servers, the email-report policy and
 * whether the restore operation is still running, before creating the report source and sending it
 * through doSendMail. If the first send fails and the report carries attachment files, the report
 * is rebuilt without them and sent once more. The done flag, read through getLocalIpAddresses,
 * turns true whenever getHostPort ends, while setFinished(false) is called only when the restore
 * is still running. equals treats senders with the same login name and job name as the same.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.ErrorUtil;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.LocaleResources;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.core.pol.EmailReportSettingsManager;
import com.ixdaria.cbs.core.rpt.PdfReportGenerator;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportSource;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.JobRunningException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.eclipse.angus.mail.util.MailConnectException;

public class RestoreJobReportSender extends ReportEmailSender implements Runnable
{
	private User user;
	private String jobName, jobStartTime;
	/**
	 * Reset to false at the start of getHostPort and set true in its finally block, so it becomes
	 * true once a run has ended on any path, including a failure that was only logged.
	 */
	private boolean done = false;

	public RestoreJobReportSender(User user, String jobName, String jobStartTime)
	{
		this.user = user;
		this.jobName = jobName;
		this.jobStartTime=jobStartTime;
	}

	@Override
	public void run()
	{
		getHostPort();
	}

	public boolean getLocalIpAddresses()
	{
		// Tells only that getHostPort has ended, not whether the mail was sent.
		return done;
	}

	public void getHostPort()
	{
		done = false;
		String userName = user.getLongLoginName();
		try
		{
			// The job name doubles as a timestamp in this pattern; when parseDate yields null, PDF
			// generation is skipped and the rest of the method still runs.
			Date jobTimestamp = DateUtil.parseDate(jobName, "yyyy-MM-dd-HH-mm-ss");
			if (jobTimestamp != null)
			{
				// generate the restore report

				PdfReportGenerator reportGenerator = new PdfReportGenerator();
				// The locale comes from the user's language setting; this runs before the SMTP and
				// policy checks, so the PDF is generated even when no mail can be sent.
				reportGenerator.generateRestoreReport(user, jobName, LocaleResources.getLocale(user.getLanguage()), jobStartTime);
			}



			// The user's owner is the same key later used for logo files and for marking a failed
			// SMTP connection.
			List<MailServer> smtpServers = ReportUtil.getSmtpServerListForOwner(user.getOwner());
			if (smtpServers.size() == 0)
			{
				// no SMTP Servers configured
				ServerConfig.getSystemLogger().logNotice("[RestoreJobReport.send]" + " No SMTP servers configured", "", "", SystemLog.Type.EmailReportInfo);
				setFinished(true);
				return;
			}

			// check if the email reports policy allows sending the restore job report
			if (!EmailReportSettingsManager.shouldSendRestoreReport(user))
			{
				ServerConfig.getSystemLogger().logNotice("[RestoreJobReport.send]" + " Skip sending restore job report. Email Reports Policy is disabled for user = " + userName, "", "", SystemLog.Type.RoutineJobInfo);
				setFinished(true);
				return;
			}

			// The 009 createRestoreReport has no running-job check: a restore still running on the set
			// (the set ID is what the third argument carries) is reported as JobRunningException here.
			if (ServerConfig.getOperationMonitor().isOperationRunning(user.getLongLoginName(), jobStartTime, "Restore Operation"))
			{
				// Handled by the JobRunningException catch, which calls setFinished(false) and
				// logs only under restoreJobReportDebug, so this case is not reported as an error.
				throw new JobRunningException();
			}
			// With false the report may carry attachment files; the retry below passes true to
			// build it without them.
			ReportSource report = ReportManager.createRestoreReport(user, jobName, jobStartTime, false);

			// send out email
			Vector<MailAddress> recipients = getUserContacts(user);
			Vector<MailAddress> bccRecipients = new Vector<MailAddress>();

			try
			{
				// A failure here is only logged; bccRecipients stays the empty vector created
				// above, so sending to the normal recipients continues.
				bccRecipients = getBccContacts(user);
			}
			catch (Exception e)
			{
				ServerConfig.getSystemLogger().logMessage("Unable to get bcc email from the group policy. User =" + user.getName(), userName, "", SystemLog.Type.EmailReportInfo);
			}
			// Both lists empty means nobody to mail, so the run finishes without sending.
			if (recipients.size() == 0 && bccRecipients.size() == 0)
			{
				setFinished(true);
				return;
			}

			try
			{
				// doSendMail deletes the report body file in its own finally block unless
				// keepReportDebug is set, so a retry cannot reuse this report and must create a
				// new one.
				doSendMail(smtpServers, recipients, bccRecipients, report);
			}
			catch (Exception e)
			{
				// send email fails with attachment files, try to resend without attachment
				if (report.getFiles() == null)
				{
					// no attachment files, throw the exception
					throw e;
				}

				// resend without file attachments
				if (DebugFlags.restoreJobReportDebug)
				{
					ServerConfig.getSystemLogger().logNotice("[RestoreJobReport.send]" + "Retry sending restore report email without attachment", user.getLongLoginName(), "", SystemLog.Type.EmailReportInfo);
				}

				// Second and last attempt; if it throws too, that exception goes to the outer
				// catch blocks below.
				report = ReportManager.createRestoreReport(user, jobName, jobStartTime, true);
				doSendMail(smtpServers, recipients, bccRecipients, report);

				// if the exception is about the SMTP server connection, mark the connection failed
				Throwable cause = ErrorUtil.findCause(e, MailConnectException.class);
				if (cause != null)
				{
					ReportUtil.markSmtpConnectionFailed(user.getOwner());
				}
			}

			setFinished(true);
		}
		catch (FileNotFoundException fe)
		{
			// A FileNotFoundException is read as the restore set log for this job being gone, so
			// it is logged as info and the sender is marked finished rather than reported as an
			// error.
			String msg = "[RestoreJobReport] RestoreSet Log for User='" + userName + "'" +
			             " RestoreJob='" + jobName + "' removed already" +
			             ". Msg='" + fe.getMessage() + "' ";

			ServerConfig.getSystemLogger().logMessage(msg, userName, "", SystemLog.Type.EmailReportInfo);

			setFinished(true);
			return;
		}
		catch (JobRunningException rje)
		{
			if (DebugFlags.restoreJobReportDebug)
			{
				ServerConfig.getSystemLogger().logNotice("Restore job report of user " + userName + ", job " + jobName + " is not sent because the job is still running", "", "", SystemLog.Type.EmailReportInfo);
			}

			// Left unfinished so the report is not treated as done while the restore is still
			// running.
			setFinished(false);
			return;
		}
		catch (Exception e)
		{
			// Any other failure is logged, sent as an SNMP trap and raised as an alert;
			// setFinished is not called on this path.
			String errorMsg = "Error sending restore job report for User='" + userName + "'" +
			                  " RestoreJob='" + jobName + "' ";

			String debugMsg = "[RestoreJobReport] " + errorMsg;
			ServerConfig.getSystemLogger().logError(debugMsg, e, userName, "", SystemLog.Type.EmailReportError);

			SnmpAgent.sendErrorTrap(userName, "1.3.6.1.4.1.45927.1.1.5.12", errorMsg);
			sendErrorAlert(errorMsg, e, userName, "");
		}
		finally
		{
			// Set on every exit, including the early returns, since they all pass through this
			// finally.
			done = true;
		}
	}

	/**
	 * Send the restore report email to targeted recipients
	 * @param smtpServers the smtp server list
	 * @param recipients the normal email recipients
	 * @param bccRecipients the blind cc recipients
	 * @param report the source data for generating the report
	 * @return the time elapsed to send out the email
	 */
	private long doSendMail(List<MailServer> smtpServers, Vector<MailAddress> recipients, Vector<MailAddress> bccRecipients, ReportSource report) throws IOException
	{
		String method = "[RestoreJobReprot.doSendMail]";
		String subject = report.getName();
		File rptFile = report.getFile();

		File[] attachFiles = null;
		String[] attachNames = null;

		// Attachments exist only when the report lists files; otherwise both arrays stay null and
		// the mail carries just the body and logos.
		if (report.getFiles() != null)
		{
			attachFiles = report.getFiles().toArray(new File[0]);
			attachNames = new String[attachFiles.length];

			for (int i = 0; i < attachFiles.length; i++)
			{
				// Each attachment name is "RestoreReport" followed by the file's own name, so a
				// file named x.pdf is attached as RestoreReportx.pdf.
				attachNames[i] = MessageFormat.format("RestoreReport{0}", attachFiles[i].getName());
			}
		}

		// Owner logo files are fetched only when the report reports itself ready.
		List<File> logoFiles = report.isReady() ? ReportUtil.getFileList(user.getOwner()) : null;
		try
		{
			// The report file is the body, the report files go in as attachments with their built
			// names, and logo files with the default image names fill the last two arguments.
			long usedTime = SMTPMailer.sendFileBodyWithAttachments(smtpServers, recipients, null, bccRecipients, subject, rptFile, "utf-8", attachFiles, attachNames, logoFiles, ReportUtil.getDefaultImageNames());
			CbsWebUtil.logEmailReport(method, "Restore report email", recipients, null, bccRecipients, subject, usedTime);
			return usedTime;
		}
		finally
		{
			// The report body file is kept and its path logged only under keepReportDebug;
			// otherwise it is deleted whether or not the send succeeded.
			if (DebugFlags.keepReportDebug)
			{
				if (rptFile != null)
				{
					ServerConfig.getSystemLogger().logNotice("Temp report in " + rptFile.getAbsolutePath(), user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
				}
			}
			else
			{
				if (rptFile != null)
				{
					rptFile.delete();
				}
			}

			// Logo files are handed to cleanup on success and on failure alike.
			deleteTempFiles(logoFiles);
		}
	}

	// ========================================================================================================================================================================================================
	//
	// Object overrides
	//
	// ========================================================================================================================================================================================================

	@Override
	public boolean equals(Object obj)
	{
		// instanceof also returns false for null, so a null argument needs no separate check.
		if (!(obj instanceof RestoreJobReportSender))
		{
			return false;
		}

		RestoreJobReportSender br = (RestoreJobReportSender)obj;
		// Only login name and job name are compared; jobStartTime is left out, so senders for the
		// same job name with different start times are equal.
		return this.user.getLongLoginName().equals(br.user.getLongLoginName()) && this.jobName.equals(br.jobName);
	}
}
