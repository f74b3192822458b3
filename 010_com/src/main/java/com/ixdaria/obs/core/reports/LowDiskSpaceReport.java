package com.ixdaria.obs.core.reports;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.cbs.core.rpt.ReportInfo;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Class to send a Low Disk Space Alert e-mail report.<br>
 * <br>
 * The report email will sent to the system users and other email recipients defined under the
 * system contact.<br>
 * <br>
 */
public class LowDiskSpaceReport extends ReportMailer implements Runnable
{
	/**
	 * The fields below are passed unchanged to ReportManager.createLowDiskSpaceReport; this class
	 * reads none of them itself.
	 */
	private String userName;
	private int minFreeSpaceMb;
	private boolean includeAttachments;
	private boolean sendToAdmins;
	private int retryCount;
	private int maxRetries;

	/**
	 * Creates a Low Disk Space Alert report.
	 */
	public LowDiskSpaceReport(String userName, int minFreeSpaceMb, boolean includeAttachments, boolean sendToAdmins, int retryCount, int maxRetries)
	{
		this.userName = userName;
		this.minFreeSpaceMb = minFreeSpaceMb;
		this.includeAttachments = includeAttachments;
		this.sendToAdmins = sendToAdmins;
		this.retryCount = retryCount;
		this.maxRetries = maxRetries;
	}

	/**
	 * Method for the thread job to send the Low Disk Space Alert report.
	 */
	public void run()
	{
		send();
	}

	/**
	 * Send the Low Disk Space Alert report to the system contacts. First, the SMTP server list is
	 * retrieved. Then, the report is generated and, if there are recipients, an email with the
	 * report file attached is sent to them.
	 */
	public void send()
	{
		try {
			// ************************************************************
			// 1) Retrieve stored values and prepare for sending process
			// ************************************************************
			ServerContext.getUserManager();
			String language = "en";

			// Get SMTP server list
			ArrayList smtpServers = ReportUtil.getSmtpServers();
			if (smtpServers.size() == 0) {
				ServerContext.getSystemLog().logInfo("[LowDiskSpaceAlertReport.send] No SMTP servers configured", "", "", Type.EmailReportInfo);
				// Unlike the other outcomes, this return leaves the finished flag false.
				return;
			}

			// Generate the temp low disk space report.
			File tempReportZipFile = null;
			ArrayList<File> tempFileList = null;
			try {
				// ************************************************************
				// 2) Generate and send report email
				// ************************************************************

				// Generate the email report. Get the zip file that contains the pdf report of the email
				ReportInfo report = ReportManager.createLowDiskSpaceReport(userName, minFreeSpaceMb, includeAttachments, sendToAdmins, retryCount, maxRetries);
				tempReportZipFile = report.getReportFile();
				String subject = report.getSubject();

				// Get user contact details
				Vector v_sysUsers = getAdminContacts2(true, "");
				// Send email with smtp server list
				if (v_sysUsers.size() > 0) {
					// A null report file means no mail is sent, yet the run still counts as
					// finished below.
					if (tempReportZipFile != null){
						// Convert the smtp attachments strings into a file list.
						tempFileList = ReportUtil.toFileList("");

						SMTPMailer.sendReportMail(smtpServers, v_sysUsers, null, null,
								subject, tempReportZipFile, "utf-8", null, null, tempFileList, ReportUtil.getDefaultImages());
					}
				}

				// Reached even when there are no admin contacts, so an empty recipient list counts
				// as a finished run.
				setFinished(true);
			}
			finally{
				// With KEEP_TEMP_FILES the zip is kept and only its path is logged; the attachment
				// list below is deleted in both cases.
				if (DebugConfig.keepTempReport) {
					if (tempReportZipFile != null){
						ServerContext.getSystemLog().logInfo("Temp report in " +
								tempReportZipFile.getAbsolutePath(), "", "",
								Type.EmailReportInfo);
					}
				} else {
					if (tempReportZipFile != null) {
						tempReportZipFile.delete();
					}
				}

				// deleteFiles returns at once on null, which is the value when no mail was sent.
				deleteFiles(tempFileList);
			}
		} catch(Exception e1) {
			// Any failure, including report generation, is logged, raised as an SNMP trap and
			// mailed to the admin contacts; finished stays false.
			ServerContext.getSystemLog().logException(e1, "", "",Type.EmailReportError);
			String msg = "Error sending low disk space request for user '" + "'" + " !";
			SnmpTrapSender.sendTrap("","1.3.6.1.4.1.45927.1.1.5.12", msg);
			// This alert is independent of any user, thus no user name is passed in.
			sendErrorAlert(msg, e1,"","");
		}
	}
}
