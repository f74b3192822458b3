package com.ixdaria.obs.core.reports;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.cbs.core.policy.PolicyHelper;
import com.ixdaria.cbs.core.rpt.ReportInfo;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Sends the new user report to the user's own contacts and to the bcc contacts taken from the
 * email report policy.
 */
class NewUserReport extends ReportMailer implements Runnable
{
	/**
	 * The name of user to send to.
	 */
	private String userName = null;

	/**
	 * The constructor of the class.
	 * 
	 * @param name The username of the user to sent the new user report to.
	 */
	public NewUserReport(String name)
	{
		userName = name;
	}

	/**
	 * The run method of the class that runs within a thread for the sending new user report
	 * operation.
	 */
	public void run()
	{
		send();
	}

	/**
	 * The method that perform the core function sending of new user report to email recipient(s).
	 */
	public void send()
	{
		try {
			// ************************************************************
			// 1) Retrieve stored values and prepare for sending process
			// ************************************************************
			User user = ServerContext.getUserManager().getUser(userName, "");
			String language = user.getLanguage();

			// Get SMTP server list
			ArrayList smtpServers = ReportUtil.getSmtpServersByOwner(user.getOwner());
			// SMTP servers are looked up by the user's owner, so users of different owners may
			// send through different servers.
			if (smtpServers.size() == 0)
			{
				ServerContext.getSystemLog().logInfo("[NewUserReport.send] No SMTP servers configured", "", "", Type.EmailReportInfo);
				// A missing SMTP setup is treated as done rather than failed, so no error alert is
				// raised.
				setFinished(true);
				return;
			}

			// Skip sending report if email report policy is set to disabled
			if (!PolicyHelper.isNewUserReportEnabled(user)) {
				ServerContext.getSystemLog().logInfo("[NewUserReport.send] Skip sending backup job reminder report. " +
						"Email Reports Policy is disabled for user = " + userName, "", "", Type.RoutineJobInfo);
				// A disabled policy also counts as finished, so no error alert is raised.
				setFinished(true);
				return;
			}

			// Generate the temp report.
			File tempReportZipFile = null;
			ArrayList<File> tempFileList = null;
			try {
				// ************************************************************
				// 2) Generate and send report email
				// ************************************************************

				// Generate the email report. Get the zip file that contains the pdf report of the email
				ReportInfo report = ReportManager.createNewUserReport(userName);
				tempReportZipFile = report.getReportFile();
				String subject = report.getSubject();

				// Get user contact details
				Vector v_contacts = getUserContacts(userName);

				Vector v_bccContacts = new Vector();
				try {
					// A failure here is only logged, so the report still goes to the user's own
					// contacts with an empty bcc list.
					v_bccContacts = getBccContacts(user);
				}
				catch (Exception e) {
					ServerContext.getSystemLog().logMessage("Unable to get bcc email from the group policy. User =" + user.getName(), userName, "", Type.EmailReportInfo);
				}

				// Send email with smtp server list
				if (v_contacts.size() > 0 || v_bccContacts.size() > 0)
				{
					// Convert the smtp attachments strings into a file list.
					tempFileList = ReportUtil.toFileList(user.getOwner());

					SMTPMailer.sendReportMail(smtpServers, v_contacts ,null, v_bccContacts,
							subject, tempReportZipFile, "utf-8", null, null, tempFileList, ReportUtil.getDefaultImages());
				}

				setFinished(true);
			} finally{
				if (DebugConfig.keepTempReport) {
					if (tempReportZipFile != null){
						ServerContext.getSystemLog().logInfo("Temp report in " +
								tempReportZipFile.getAbsolutePath(), userName, "",
								Type.EmailReportInfo);
					}
				} else {
					if (tempReportZipFile != null) {
						tempReportZipFile.delete();
					}
				}

				deleteFiles(tempFileList);
			}
		} catch(UserNotFoundException e2) {
			// user was removed
			String msg = "[NewUserReport] User '" + userName + "' removed already.";
			ServerContext.getSystemLog().logMessage(msg, userName, "", Type.EmailReportInfo);
			// A user deleted before the report ran counts as finished, with no trap or alert.
			setFinished(true);
		} catch(Exception e1) {
			// Other errors leave finished false and notify the admin contacts through a trap and
			// an alert mail.
			ServerContext.getSystemLog().logException(e1, userName, "",Type.EmailReportError);
			String msg = "Error sending new user report !! ";
			SnmpTrapSender.sendTrap(userName,"1.3.6.1.4.1.45927.1.1.5.12", msg);
			sendErrorAlert(msg, e1,userName,"");
		}
	}
}
