/*
 * Builds and emails a backup job report for one user, backup set and job, and is meant to run on
 * its own thread: run calls getHostPort, which does the whole send. getHostPort reloads the user,
 * renders PDF reports into the supplied file list, and then stops early at each of these gates: no
 * SMTP servers for the owner, the email report policy is off, the job has no destination, no
 * destination has a status the settings allow, or there are no recipients or BCC addresses.
 * doSendMail sends the report body with its attachments and removes the temporary body file. If
 * that send fails, it is retried once without attachments. The finished2 flag, read through
 * getLocalIpAddresses, is cleared at the start and set in a finally block, so a caller can poll it
 * to see when the run has ended.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.ErrorUtil;
import com.ixdaria.cbs.BackupLog;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.pol.EmailReportSettingsManager;
import com.ixdaria.cbs.core.rpt.PdfReportGenerator;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportSource;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.monitor.obs.ShowBackupJobForm$Error; // ShowBackupJobForm.Error (in no file) -> written ShowBackupJobForm$Error
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.emailReport.BackupReportSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

import org.eclipse.angus.mail.util.MailConnectException;

/**
 * Each instance carries the identifiers of one finished job; equal instances name the same user
 * login, backup set and job.
 */
public class BackupReportSender extends ReportEmailSender implements Runnable
{
	private User			  user;
	private String		  backupSetName;
	private String		  backupJobName;
	/**
	 * False while getHostPort is running and true once it has left its try block by any path,
	 * including early returns and caught errors.
	 */
	private boolean		  finished2	 = false;
	private boolean		  cdpBackup	 = false;
	/**
	 * Handed unchanged to the PDF generator; this class does not read it otherwise.
	 */
	private List<File>	files;

	public BackupReportSender(List<File> pFileList, User dbUser, String sBackupSetName, String sBackupJobName, boolean isCdpBackup)
	{
		files			  = pFileList;
		user			  = dbUser;
		backupSetName	 = sBackupSetName;
		backupJobName	 = sBackupJobName;
		cdpBackup	   = isCdpBackup;
	}

	/**
	 * Returns the completion flag finished2. It is true only after getHostPort's finally block has
	 * run.
	 */
	public boolean getLocalIpAddresses()
	{
		return finished2;
	}

	@Override
	public void run()
	{
		getHostPort();
	}

	public void getHostPort()
	{

		String TAG = "[BackupReport.send]";

		if (DebugFlags.backupJobReportDebug)
		{
			ServerConfig.getSystemLogger().info(TAG + " Start", "", "", Type.EmailReportInfo);
		}

		finished2			  = false;
		String sLongLoginName		  = user.getLongLoginName();
		// Looked up before the try so that both catch blocks can put the display name into their
		// messages.
		String sUserName		 = ServerConfig.loadUsersXml().getUserName(sLongLoginName);

		try
		{
			// The user is re-read by long login name. The constructor's user object is still what
			// supplies the job log lookup, the language and the report source further down.
			User dbUser		= ServerConfig.getUserManager().getUser(sLongLoginName, "");

			if (DebugFlags.backupJobReportDebug)
			{
				ServerConfig.getSystemLogger().info(TAG + " Sending backup job for user " + sLongLoginName, sLongLoginName, "", Type.EmailReportInfo);
			}

			BackupSet backupSet = dbUser.getBackupSet(backupSetName);

			if (backupSet == null)
			{
				throw new IOException("Backup Set [" + backupSetName + "] not found for user '" + dbUser.getName() + "'");
			}
			if (DebugFlags.backupJobReportDebug)
			{
				String msg = TAG + " BackupSet: " + backupSet.toString();
				ServerConfig.getSystemLogger().info(msg, "", "", Type.EmailReportInfo);
			}

			TimeZone timeZone = null;

			// A PDF generation failure is only printed, so the email path continues with whatever
			// files exist. timeZone is used only for this call.
			try
			{
				timeZone = DateUtil.parseTimeZone(dbUser.getTimezone());

				PdfReportGenerator pdfrg = new PdfReportGenerator();

				pdfrg.generatePdfBackupReports(files, dbUser, backupSetName, backupJobName, WebResources.getLocale(dbUser.getLanguage()), cdpBackup, timeZone);
			}
			catch (Exception pe)
			{
				pe.printStackTrace();
			}

			// send mail
			List smtpServers	 = ReportUtil.getSmtpServerListForOwner(dbUser.getOwner());
			// With no servers the run ends quietly, with no error log, trap or alert.
			if (smtpServers.size() == 0)
			{
				ServerConfig.getSystemLogger().info(TAG + " No SMTP servers configured", "", "", Type.EmailReportInfo);

				setFinished(true);

				return;
			}

			EmailReportSettings userSettings		  = EmailReportSettingsManager.getEmailReportSettings(dbUser);

			boolean bSendBackupReport			 = EmailReportSettingsManager.shouldSendBackupReport(dbUser, userSettings);

			if (!bSendBackupReport)
			{
				ServerConfig.getSystemLogger().info(TAG + " Skip sending backup job report. Email Reports Policy is disabled for user = " + sLongLoginName, "", "", Type.RoutineJobInfo);

				setFinished(true);

				return;
			}

			// do not send a blank report when there is no destination.
			Collection destIds = com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog.getBackupJobDestinations(dbUser, backupSetName, backupJobName);
			// Null and an empty collection are treated alike, as no destination.
			if (destIds == null || destIds.size() == 0)
			{
				ServerConfig.getSystemLogger().info(TAG + " Skip sending backup job report " + backupJobName + " without destination for backup set '" + backupSetName + "', user '" + sLongLoginName + "'", "", "", Type.RoutineJobInfo);

				setFinished(true);

				return;
			}

			BackupReportSettings backupReportSettings = userSettings.getBackupReportSettings();

			BackupJobLogRecord logRec = null;
			boolean sent				= false;
			// The loop stops at the first destination whose status passes shouldSend. For example,
			// if the first destination is OK with isSendOK false and the second is
			// CompletedWithWarn with isSendWarnings true, sent becomes true on the second.
			for (String sid : (Collection<String>) destIds)
			{
				logRec				= ServerConfig.getDbsManager().getBackupJobLog(user.getLongLoginName(), backupSetName, backupJobName, sid, new LoginUser());

				String sLanguageCode = user.getLanguage();
				// The status key is derived from the log record's end time, status, size and
				// backup status; shouldSend matches it against literal resource keys.
				String sBackupStatus = Util.getStatusBean(false, false, logRec.getEndTime(), logRec.getStatus(), logRec.getBackupSize(), "backup_job", logRec.getBackupStatus(), sLanguageCode).getStatusKey();
				sent				  = shouldSend(backupReportSettings, sBackupStatus);

				if (sent)
				{
					break;
				}
			}
			if (!sent)
			{
				setFinished(true);

				return;
			}

			// The first attempt builds the report with the last argument false. The retry below
			// rebuilds it with true.
			ReportSource rptInfo = ReportManager.createBackupReport(user, backupSetName, backupJobName, false);

			Vector vec		 = getUserContacts(dbUser);

			Vector bccVecs	  = new Vector();

			try
			{
				// If the BCC lookup fails, the failure is only warned about and the empty vector
				// is kept, so mail can still go to the direct contacts.
				bccVecs			= getBccContacts(dbUser);
			}
			catch (Exception e)
			{
				ServerConfig.getSystemLogger().warn("Unable to get bcc email from the group policy. User =" + dbUser.getName(), sLongLoginName, "", Type.EmailReportInfo);
			}

			// skip sending email if there are no contacts
			if (vec.size() == 0 && bccVecs.size() == 0)
			{
				setFinished(true);
				return;
			}

			try
			{
				doSendMail(smtpServers, vec, bccVecs, rptInfo);
			}
			catch (Exception e)
			{
				// retry once without the attached files
				if (rptInfo.getFiles() == null)
				{
					// If the first attempt had no attachments, a retry would send the same
					// message, so the original exception goes to the outer catch, which logs it
					// and raises an alert.
					throw e;
				}

				if (DebugFlags.backupJobReportDebug)
				{
					ServerConfig.getSystemLogger().info(TAG + "Retry sending backup report email without attachment", user.getLongLoginName(), "", Type.EmailReportInfo);
				}
				rptInfo = ReportManager.createBackupReport(user, backupSetName, backupJobName, true);
				// If the retry also throws, that exception reaches the outer catch and the
				// connection-failure mark below is never made.
				doSendMail(smtpServers, vec, bccVecs, rptInfo);

				// the first attempt failed because the SMTP server could not be connected
				if (ErrorUtil.findCause(e, MailConnectException.class) != null)
				{
					ReportUtil.markSmtpConnectionFailed(dbUser.getOwner());
				}
			}

			setFinished(true);

		}
		catch (FileNotFoundException fnfe)
		{
			// This is reported only as a warning that the log was already removed, with no SNMP
			// trap or alert.
			String msg = "";
			if (cdpBackup)
			{
				msg = Thread.currentThread().getName() + TAG + " BackupSet CDP Log for User='" + sUserName + "' BackupSet='" + backupSetName + "' BackupJob='" + backupJobName + "' removed already. Msg='" + fnfe.getMessage() + "' ";
			}
			else
			{
				msg = Thread.currentThread().getName() + TAG + "BackupSet Log for User='" + sUserName + "' BackupSet='" + backupSetName + "' BackupJob='" + backupJobName + "' removed already. Msg='" + fnfe.getMessage() + "' ";
			}

			ServerConfig.getSystemLogger().warn(msg, sLongLoginName, "", Type.EmailReportInfo);

			setFinished(true);
		}
		catch (Exception e)
		{
			// skipReportError suppresses the error log, the SNMP trap and the alert together.
			// setFinished is not called on this path.
			if (!DebugFlags.skipReportError)
			{
				String msg = "";
				if (cdpBackup)
				{
					msg = Thread.currentThread().getName() + TAG + " Error sending CDP backup job report for User='" + sUserName + "' BackupSet='" + backupSetName + "' BackupJob='" + backupJobName + "' ";
				}
				else
				{
					msg = Thread.currentThread().getName() + TAG + " Error sending backup job report for User='" + sUserName + "' BackupSet='" + backupSetName + "' BackupJob='" + backupJobName + "' ";
				}

				ServerConfig.getSystemLogger().error(msg, e, sLongLoginName, "", Type.EmailReportError);

				SnmpAgent.sendErrorTrap(sLongLoginName, "1.3.6.1.4.1.45927.1.1.5.12", msg);

				sendErrorAlert(msg, e, sLongLoginName, "");
			}
		}
		finally
		{
			// Runs on every exit from the try, including the early returns above.
			finished2 = true;
		}

		if (DebugFlags.backupJobReportDebug)
		{
			ServerConfig.getSystemLogger().info(TAG + " End", "", "", Type.EmailReportInfo);
		}
	}

	/**
	 * The body comes from getFile and the attachments from getFiles, each attachment renamed with
	 * a prefix; a file named job.pdf is attached as BackupReportjob.pdf. The message id is
	 * returned, but getHostPort ignores it.
	 */
	private long doSendMail(List<MailServer> smtpServers, Vector<MailAddress> contacts, Vector<MailAddress> bcc, ReportSource rptInfo) throws IOException
	{
		String TAG					 = "[BackupReport.doSendMail]";
		String sSubject				 = rptInfo.getName();

		File report					 = rptInfo.getFile();

		File[] reportAsAttachFiles	 = null;
		String[] attachFileNames	 	 = null;

		if (rptInfo.getFiles() != null)
		{
			reportAsAttachFiles = rptInfo.getFiles().toArray(new File[0]);
			attachFileNames = new String[reportAsAttachFiles.length];
			for(int i=0; i<reportAsAttachFiles.length; i++)
			{
				attachFileNames[i] = MessageFormat.format("BackupReport{0}", reportAsAttachFiles[i].getName());
			}
		}

		ArrayList dateLinks			 = null;

		// dateLinks stays null unless the report is ready. In either case it is handed to
		// deleteTempFiles after the send.
		if (rptInfo.isReady())
		{
			dateLinks = ReportUtil.getFileList(user.getOwner());
		}
		try
		{
			long lMsgId					     = SMTPMailer.sendFileBodyWithAttachments(smtpServers, contacts, null, bcc, sSubject, report, "utf-8", reportAsAttachFiles, attachFileNames, dateLinks, ReportUtil.getDefaultImageNames());

			CbsWebUtil.logEmailReport(TAG, "Backup report email", contacts, null, bcc, sSubject, lMsgId);

			return lMsgId;
		}
		finally
		{
			// The body file is removed whether the send succeeded or threw, unless keepReportDebug
			// is set, in which case its path is logged instead.
			if (DebugFlags.keepReportDebug)
			{
				if (report != null)
				{
					ServerConfig.getSystemLogger().info("Temp report in " + report.getAbsolutePath(), user.getLongLoginName(), "", Type.EmailReportError);
				}
			}
			else
			{
				if (report != null)
				{
					report.delete();
				}
			}

			deleteTempFiles(dateLinks);
		}
	}

	/**
	 * With no settings, or a send type other than SPECIFIED, every status is sent. Otherwise each
	 * known key maps to its own flag, and the group quota constant shares the storage quota flag.
	 * Any other key is sent only when isSendBackupErrors is on and the key equals a key in
	 * ShowBackupJobForm$Error. For example, the OK key with isSendOK false returns false.
	 */
	private boolean shouldSend(BackupReportSettings backupReportSettings, String key)
	{
		boolean bSpeicifed = (backupReportSettings != null ? "SPECIFIED".equals(backupReportSettings.getSendType()) : false);

		if (!bSpeicifed)
		{
			return true;
		}
		else if ("jsp.system.log.backupJob.jsp.Status.OK".equals(key))
		{
			return backupReportSettings.isSendOK();
		}
		else if ("jsp.system.log.backupJob.jsp.Status.NoFilesBackedUp".equals(key))
		{
			return backupReportSettings.isSendOKNoFiles();
		}
		else if ("jsp.system.log.backupJob.jsp.Status.UserInterrupted".equals(key))
		{
			return backupReportSettings.isSendUserInterrupted();
		}
		else if ("jsp.system.log.backupJob.jsp.Status.CompletedWithWarn".equals(key))
		{
			return backupReportSettings.isSendWarnings();
		}
		else if ("jsp.system.log.backupJob.jsp.Status.StorageQuotaExceeded".equals(key) || BackupLog.STOP_BY_GROUP_QUOTA_EXCEEDED.equals(key))
		{
			return backupReportSettings.isSendStorageQuota();
		}
		else if ("jsp.system.log.backupJob.jsp.Status.ModuleQuotaExceeded".equals(key))
		{
			return backupReportSettings.isSendModuleQuota();
		}
		else if (backupReportSettings.isSendBackupErrors())
		{
			ShowBackupJobForm$Error[] errArr = ShowBackupJobForm$Error.values();
			for (ShowBackupJobForm$Error error : errArr)
			{
				if (error.getKey().equals(key))
				{
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Only the login name, set name and job name are compared; files and cdpBackup are ignored.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof BackupReportSender))
		{
			return false;
		}
		BackupReportSender other = (BackupReportSender) obj;
		return user.getLongLoginName().equals(other.user.getLongLoginName()) && backupSetName.equals(other.backupSetName) && backupJobName.equals(other.backupJobName);
	}
}
