package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.rpt.PdfReportGenerator;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportSource;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.serverRun.RestoreDrillManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * A one-shot sender. _done is set after every outcome. finished is set only on success, when no
 * SMTP server is configured, when there are no recipients, or on FileNotFoundException.
 */
class RestoreDrillJobReportSender extends ReportEmailSender implements Runnable
{
	private User _user;
	private String _reportName;
	private String _reportId;
	private long _jobId;
	private boolean _done;

	/**
	 * Create a new instance that will send the report.
	 * 
	 * @param user The user the report is being sent to.
	 * @param reportName The name of the report.
	 * @param reportId The report id.
	 * @param jobId restoreDrill job id
	 */
	public RestoreDrillJobReportSender(User user, String reportName, String reportId, long jobId)
	{
		_user = user;
		_reportName = reportName;
		_reportId = reportId;
		_jobId = jobId;
	}

	/**
	 * Runnable compliant takes the key variables and sends the report
	 */
	@Override
	public void run()
	{
		sendReport();
	}

	/**
	 * Sends an individual report with a single user.
	 */
	public void sendReport()
	{
		String user = _user.getLongLoginName();

		try
		{
			PdfReportGenerator pdfRpt = new PdfReportGenerator();
			String jobId = RestoreDrillManager.formatJobId(_jobId);
			// A null PDF stops the run before any mail work, and sets neither finished nor sends
			// an alert.
			// The generator answers the PDF's path ("" when the backup set is unknown, null when none was made).
			String reportPath = pdfRpt.generatePdfRestoreDrillReport(_user, _reportName, _reportId, jobId, WebResources.getLocale(_user.getLanguage()));
			File reportFile = reportPath == null || reportPath.isEmpty() ? null : new File(reportPath);

			if (reportFile == null)
			{
				ServerConfig.getSystemLogger().logWarning("Failed to find PDF report '" + _reportName + "', '" + _reportId + "'", user, "", SystemLog.Type.EmailReportError);
				return;
			}

			// See if servers have been setup
			List<MailServer> mailservers = ReportUtil.getSmtpServerListForOwner(_user.getOwner());

			// Having no SMTP server is treated as finished, so the job is not repeated.
			if (mailservers.size() == 0)
			{
				ServerConfig.getSystemLogger().logInfo("[RestoreDrillJobReport.send] No SMTP servers configured", "", "", SystemLog.Type.EmailReportInfo);
				setFinished(true);
				return;
			}

			File tempReportFile = null;
			ArrayList<File> tempFiles = null;

			try
			{
				// Generate the report
				ReportSource source = ReportManager.createRestoreDrillReport(_user, _reportName, _reportId, _jobId, false);
				tempReportFile = source.getFile();
				source.getName();

				// Get the email addresses of all the users contacts
				Vector<MailAddress> recipients = ReportEmailSender.getUserContacts(_user);

				// Get the bcc addresses of all the users contacts
				Vector<MailAddress> bccRecipients = new Vector<MailAddress>();
				try
				{
					bccRecipients = ReportEmailSender.getBccContacts(_user);
				}
				catch (Exception _e)
				{
					// A failure to read the bcc contacts is logged, and sending goes on with an
					// empty bcc list.
					ServerConfig.getSystemLogger().logWarning("Unable to get bcc email from the group policy. User =" + _user.getName(), user, "", SystemLog.Type.EmailReportInfo);
				}

				// With no recipients at all nothing is sent, but the job still counts as finished.
				if (recipients.size() > 0 || bccRecipients.size() > 0)
				{
					try
					{
						sendReportEmail(mailservers, recipients, bccRecipients, source);
					}
					catch (Exception e)
					{
						// Without files there is nothing to drop, so the original error is
						// rethrown.
						if (source.getFiles() == null)
							throw e;
						if (DebugFlags.restoreDrillJobReportDebug)
							ServerConfig.getSystemLogger().logInfo("[RestoreDrillJobReport.send]Retry sending restore drill report email without attachment", _user.getLongLoginName(), "", SystemLog.Type.EmailReportInfo);
						sendReportEmail(mailservers, recipients, bccRecipients, ReportManager.createRestoreDrillReport(_user, _reportName, _reportId, _jobId, true));
					}
				}

				setFinished(true);
			}
			finally
			{
				if (DebugFlags.keepReportDebug)
				{
					if (tempReportFile != null)
						ServerConfig.getSystemLogger().logInfo("Temp report in " + tempReportFile.getAbsolutePath(), user, "", SystemLog.Type.EmailReportInfo);
				}
				else if (tempReportFile != null)
				{
					// sendReportEmail also deletes this file. Deleting it a second time only
					// returns false.
					tempReportFile.delete();
				}

				ReportEmailSender.deleteTempFiles(tempFiles);
			}
		}
		catch (FileNotFoundException fnfe)
		{
			String msg = "Error sending restore drill job report !! ";

			ServerConfig.getSystemLogger().logError("[RestoreDrillJobReport] " + msg, fnfe, user, "", SystemLog.Type.EmailReportError);

			SnmpAgent.sendErrorTrap(user, "1.3.6.1.4.1.45927.1.1.5.12", msg);
			sendErrorAlert(msg, fnfe, user, "");
			setFinished(true);
		}
		catch (Exception e)
		{
			String msg = "Error sending restore drill job report !! ";
			ServerConfig.getSystemLogger().logError("[RestoreDrillJobReport] " + msg, e, user, "", SystemLog.Type.EmailReportError);

			SnmpAgent.sendErrorTrap(user, "1.3.6.1.4.1.45927.1.1.5.12", msg);
			sendErrorAlert(msg, e, user, "");
		}
		finally
		{
			_done = true;
		}
	}

	/**
	 * @param mailservers
	 * @param recipients
	 * @param bccRecipients
	 * @param source
	 * @return the result of sending the email
	 * @throws IOException
	 */
	private long sendReportEmail(List<MailServer> mailservers, Vector<MailAddress> recipients, Vector<MailAddress> bccRecipients, ReportSource source) throws IOException
	{
		String LOG_PREFIX = "[RestoreDrillJobReport.doSendMail]";

		// Construct the subject of the email
		String subject = source.getName();

		File tempReportFile = source.getFile();
		File[] attachments = null;
		String[] names = null;
		if (source.getFiles() != null)
		{
			attachments = source.getFiles().toArray(new File[0]);
			names = new String[attachments.length];
			for (int i = 0; i < attachments.length; i++)
			{
				// prefix the attachment names with RestoreDrillReport
				names[i] = MessageFormat.format("RestoreDrillReport{0}", attachments[i].getName());
			}
		}
		ArrayList<File> tempFiles = null;
		// Owner image files are loaded only for a ready source, and are deleted afterwards except
		// the shared logo and stub.
		if (source.isReady())
			tempFiles = ReportUtil.getFileList(_user.getOwner());
		try
		{
			long c = SMTPMailer.sendFileBodyWithAttachments(mailservers, recipients, null, bccRecipients, subject, tempReportFile, "utf-8", attachments, names, tempFiles, ReportUtil.getDefaultImageNames());

			CbsWebUtil.logEmailReport(LOG_PREFIX, "Restore drill report email", recipients, null, bccRecipients, subject, c);

			return c;
		}
		finally
		{
			if (DebugFlags.keepReportDebug)
			{
				if (tempReportFile != null)
					ServerConfig.getSystemLogger().logInfo("Temp report in " + tempReportFile.getAbsolutePath(), _user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
			}
			else if (tempReportFile != null)
			{
				tempReportFile.delete();
			}

			ReportEmailSender.deleteTempFiles(tempFiles);
		}
	}

	/**
	 * @param obj The object to compare to
	 * @return true if user, report name, report id and job id are the same
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof RestoreDrillJobReportSender))
			return false;

		RestoreDrillJobReportSender other = (RestoreDrillJobReportSender)obj;

		// Two senders are equal when they have the same long login name, report name, report id
		// and job id. All fields must be non-null.
		return _user.getLongLoginName().equals(other._user.getLongLoginName()) && _reportName.equals(other._reportName) && _reportId.equals(other._reportId) && _jobId == other._jobId;
	}

	/**
	 * @return the _done
	 */
	public boolean isDone()
	{
		return _done;
	}
}
