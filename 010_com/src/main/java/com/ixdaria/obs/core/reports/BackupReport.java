/*
 * Generates PDF backup reports for one job of a backup set and mails them to the user's contacts,
 * with the report as the body and the PDFs as attachments. send reloads the user and set, runs
 * ReportGenerator2 to produce the PDFs and checks for SMTP servers and the backup report policy.
 * It then builds the mail through ReportManager and sends it with SMTPMailer. If sending fails and
 * the attachments total more than 10 MB, it retries once with truncated PDFs and a rebuilt report.
 * finished2, read through isDone, is cleared at the start and set again when the main try block
 * ends.
 */
package com.ixdaria.obs.core.reports;

import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.cbs.core.policy.PolicyHelper;
import com.ixdaria.cbs.core.rpt.ReportGenerator2;
import com.ixdaria.cbs.core.rpt.ReportInfo;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

public class BackupReport extends ReportMailer implements Runnable
{
	private String loginName;

	private String backupSetId;

	private String jobName;

	/**
	 * Reports finished2, which this class keeps apart from the state set through setFinished.
	 */
	public boolean isDone()
	{
		return finished2;
	}

	private boolean finished2 = false;

	/**
	 * Passed to generatePdfBackupReports, and also chooses the CDP wording in the removed-log and
	 * error messages.
	 */
	private boolean cdp = false;

	public BackupReport(String uid, String backupset, String backupjob, boolean recordLog)
	{
		loginName = uid;
		backupSetId = backupset;
		jobName = backupjob;
		cdp = recordLog;
	}

	public void run()
	{
		send();
	}

	public void send()
	{
		final String LOG = "[BackupReport.send]";
		if (DebugConfig.debugEnabled)
			ServerContext.getSystemLog().log(LOG + " Start", "", "", Type.EmailReportInfo);

		// Cleared first so isDone reads false while a send is running; the finally block near the
		// end sets it back.
		finished2 = false;
		String userName = ServerContext.getUserService().getUserName(loginName);
		try
		{
			User usr = ServerContext.getDbsManager().getUser(loginName, "");
			if (DebugConfig.debugEnabled)
				ServerContext.getSystemLog().log(LOG + " Sending backup job for user " + loginName, loginName, "",
							Type.EmailReportInfo);

			// prepare parameters
			BackupSet bs = usr.getBackupSet(backupSetId);
			if (bs == null)
				throw new IOException("Backup Set [" + backupSetId + "] not found for user '" + usr.getName() + "'");

			if (DebugConfig.debugEnabled)
				ServerContext.getSystemLog().log(LOG + " BackupSet: " + bs.toString(), "", "", Type.EmailReportInfo);

			// PDF generation errors are printed and swallowed, so the SMTP, policy and mail steps
			// below still run.
			try
			{
				ReportGenerator2 rg;
				rg = new ReportGenerator2();
				rg.generatePdfBackupReports(usr, backupSetId, jobName, Localizer.getLocale(usr.getLanguage()), cdp);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			ArrayList als = ReportUtil.getSmtpServers(usr.getOwner());
			if (als.size() == 0)
			{
				ServerContext.getSystemLog().log(LOG + " No SMTP servers configured", "", "", Type.EmailReportInfo);
				setFinished(true);
				return;
			}

			if (!PolicyHelper.isBackupReportAllowed(usr))
			{
				ServerContext.getSystemLog().log(LOG + " Skip sending backup job report. Email Reports Policy is disabled for user = " + loginName, "", "", Type.RoutineJobInfo);
				setFinished(true);
				return;
			}

			File fTmpContent = null;
			ArrayList<File> alTempFiles = null;

			try
			{
				// Built with false as the last argument; the oversized-attachment retry rebuilds
				// it with true.
				ReportInfo rptInfo = ReportManager.buildBackupReport(loginName, backupSetId, jobName, false);

				if (DebugConfig.debugEnabled)
					ServerContext.getSystemLog().log(LOG + " rptInfo is null: " + (rptInfo == null) + ", rptInfo.getAttachment() is null: " + (rptInfo.getAttachments() == null) + ", rptInfo.getAttachment().size(): " + ((rptInfo.getAttachments() == null) ? "0" : rptInfo.getAttachments().size()), "", "", Type.EmailReportInfo);

				fTmpContent = rptInfo.getReportFile();

				String sSubjectText = rptInfo.getSubject();

				// Each attachment is mailed as "BackupReport" plus its file name, so Job1.pdf goes
				// out as BackupReportJob1.pdf.
				File[] asAttachments = rptInfo.getAttachments().toArray(new File[0]);
				String[] asAttachName = new String[asAttachments.length];

				for (int i = 0; i < asAttachments.length; i++)
				{
					asAttachName[i] = MessageFormat.format("BackupReport{0}", asAttachments[i].getName());
				}

				Vector<MailRecipient> vEmails = getRecipients(loginName, usr);
				Vector<MailRecipient> vEmails2 = new Vector<MailRecipient>();
				try
				{
					vEmails2 = getBccContacts(usr);
				}
				catch (Exception e)
				{
					ServerContext.getSystemLog().logEvent("Unable to get bcc email from the group policy. User =" + usr.getName(), loginName, "", Type.EmailReportInfo);
				}

				if (DebugConfig.debugEnabled)
				{
					ServerContext.getSystemLog().log(LOG + " vEmails.size(): " + vEmails.size() + ", (fTmpContent == null): " + (fTmpContent == null) + ", asAttachName.length: " + asAttachName.length, "", "", Type.EmailReportInfo);
				}

				// Unlike the quota and reminder reports, this mail also needs at least one
				// attachment; with none, nothing is sent and only the final setFinished runs.
				if ((vEmails.size() > 0 || vEmails2.size() > 0) && (fTmpContent != null) && (asAttachName.length > 0))
				{
					alTempFiles = ReportUtil.toFileList(usr.getOwner());

					try
	                {
						SMTPMailer.send(als, vEmails, null, vEmails2, sSubjectText, fTmpContent, "utf-8", asAttachments, asAttachName, alTempFiles, ReportUtil.getDefaultImages());
	                }
					catch (Exception ex)
					{
						// Sums the attachment sizes in bytes and compares the total with 10 MB,
						// which is 10,485,760 bytes. For example, 6 MB plus 5 MB is 11 MB, so the
						// truncated resend is tried; a 4 MB total rethrows the original exception
						// to the outer catch.
						long lAttachmentSize = 0;
						// Only if the attached files are more than 10M we try to resend the report again with truncated attachments
						for (int i = 0; i < asAttachments.length; i++)
						{
							lAttachmentSize = lAttachmentSize + asAttachments[i].length();
						}
						
						if (DebugConfig.debugEnabled)
						{
							String debugMsg = LOG + "[Exception]" + " lAttachmentSize > 10MB: " + (lAttachmentSize > (1024L * 1024L * 10L));
							ServerContext.getSystemLog().log(debugMsg, "", "", Type.EmailReportInfo);

						}
						
						if (lAttachmentSize <= (1024L * 1024L * 10L))
						{
							throw ex;
						}
						
						File[] asTruncatedAttach = null;
						try
						{ 
							ReportGenerator2 oRg = new ReportGenerator2();
							// The truncated copies are written to the server temp dir and deleted
							// in the finally below, whether or not the resend succeeds.
							asTruncatedAttach = oRg.truncatePdfs(usr, asAttachments, ServerContext.getTempDir());

							// keep only the first attachment name
							if (asAttachName.length > 0)
							{
								String sAttachName = asAttachName[0];
								asAttachName = new String[1];
								asAttachName[0] = sAttachName;
							}
							
							rptInfo = ReportManager.buildBackupReport(loginName, backupSetId, jobName, true);

							if (DebugConfig.debugEnabled)
								ServerContext.getSystemLog().log(LOG + "[Exception]" + " rptInfo is null: " + (rptInfo == null) + ", rptInfo.getAttachment() is null: " + (rptInfo.getAttachments() == null) + ", rptInfo.getAttachment().size(): " + ((rptInfo.getAttachments() == null) ? "0" : rptInfo.getAttachments().size()), "", "", Type.EmailReportInfo);
							
							// The first report file is deleted only if the rebuilt report uses a
							// different file, so the file about to be mailed is kept; the outer
							// finally cleans up the new one.
							if (!DebugConfig.keepTempReport && fTmpContent != null && !fTmpContent.equals(rptInfo.getReportFile()))
								fTmpContent.delete();
							fTmpContent = rptInfo.getReportFile(); 
							
							// The subject still comes from the first report. A failure here
							// propagates after the truncated copies are removed and reaches the
							// generic catch.
							SMTPMailer.send(als, vEmails, null, vEmails2, sSubjectText, fTmpContent, "utf-8", asTruncatedAttach, asAttachName, alTempFiles, ReportUtil.getDefaultImages());
							setFinished(true);
						}
						finally
						{
							if (asTruncatedAttach != null)
							{
								for (int i = 0; i < asTruncatedAttach.length; i++)
								{							
	                                LocalFileUtil.deleteFile(asTruncatedAttach[i]);
								}
							}
	                    } 
                    } 
				}
			}
			finally
			{
				// With keepTempReport set, the report file is kept and its path logged; otherwise
				// it is deleted, and the temp file list is always passed to deleteFiles.
				if (DebugConfig.keepTempReport)
				{
					if (fTmpContent != null)
						ServerContext.getSystemLog().log("Temp report in " + fTmpContent.getAbsolutePath(), loginName, "", Type.EmailReportError);
				}
				else if (fTmpContent != null)
					fTmpContent.delete();
				deleteFiles(alTempFiles);
			}

			setFinished(true);
		}
		catch (FileNotFoundException e1)
		{
			// A FileNotFoundException is treated as a backup set log that was already removed, and
			// is logged only as information.
			String msg = "";
			if (cdp)
			{
				msg = Thread.currentThread().getName() + "[BackupReport.send]" + " BackupSet CDP Log for " + "User='"
							+ userName + "' " + "BackupSet='" + backupSetId + "' " + "BackupJob='" + jobName + "' "
							+ "removed already. " + "Msg='" + e1.getMessage() + "' ";
			}
			else
			{
				msg = Thread.currentThread().getName() + "[BackupReport.send]" + "BackupSet Log for " + "User='"
							+ userName + "' " + "BackupSet='" + backupSetId + "' " + "BackupJob='" + jobName + "' "
							+ "removed already. " + "Msg='" + e1.getMessage() + "' ";
			}
			ServerContext.getSystemLog().logEvent(msg, loginName, "", Type.EmailReportInfo);
			setFinished(true);
		}
		catch (UserNotFoundException e)
		{
			String sLog = Thread.currentThread().getName() + "[BackupReport.send]" + " User '" + userName
						+ "' removed already.";
			ServerContext.getSystemLog().logEvent(sLog, loginName, "", Type.EmailReportInfo);
			setFinished(true);
		}
		catch (Exception e)
		{
			// When errorReportsDisabled is set, other failures are dropped with no log, no trap
			// and no alert.
			if (!DebugConfig.errorReportsDisabled)
			{
				String msg = "";
				if (cdp)
				{
					msg = Thread.currentThread().getName()
								+ "[BackupReport.send]"
								+ " Error sending CDP backup job report for "
								+ "User='"
								+ userName
								+ "' "
								+ "BackupSet='"
								+ backupSetId
								+ "' "
								+ "BackupJob='" + jobName + "' ";
				}
				else
				{
					msg = Thread.currentThread().getName()
								+ "[BackupReport.send]"
								+ " Error sending backup job report for "
								+ "User='"
								+ userName
								+ "' "
								+ "BackupSet='"
								+ backupSetId
								+ "' "
								+ "BackupJob='" + jobName + "' ";
				}
				ServerContext.getSystemLog().logError(msg, e, loginName, "", Type.EmailReportError);
				SnmpTrapSender.sendTrap(loginName, "1.3.6.1.4.1.45927.1.1.5.12", msg);
				sendErrorAlert(msg, e, loginName, "");
			}
		}
		finally
		{
			// Runs on every exit from the try, including the early returns and the caught
			// exceptions, so isDone then returns true.
			finished2 = true;
		}

		if (DebugConfig.debugEnabled)
			ServerContext.getSystemLog().log(LOG + " End", "", "", Type.EmailReportInfo);
	}

	/**
	 * Two reports are equal when their login name, backup set ID and job name all match; cdp is
	 * not compared.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof BackupReport))
			return false;

		if (o == null)
			return false;

		BackupReport rpt = (BackupReport) o;
		return (loginName.equals(rpt.loginName) && backupSetId.equals(rpt.backupSetId) && jobName.equals(rpt.jobName));
	}

	private
	Vector<MailRecipient> getRecipients(String loginName, User usr)
	{		
		// The flag is fixed at true, so this always returns getUserContacts(loginName), and usr is
		// not read.
		boolean backupReportToUser = true;
		Vector<MailRecipient> v = new Vector<MailRecipient>(0);

		if (backupReportToUser)
		{
			v = getUserContacts(loginName);
		}

		return v;
	}
}
