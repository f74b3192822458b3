/*
 * Generates the Container Deployment Failure report and emails it to the admin contacts, meant to
 * run on its own thread where run simply calls getLocalIpAddresses. The seven strings given to the
 * constructor go unchanged to ReportManager.generateContainerDeploymentFailureReport. The report
 * file is sent as the mail body, with logo files when the report is ready. The report file and
 * logo files are then deleted unless the report debug flag keeps them. Any exception is logged,
 * raised as an SNMP error trap and sent as an error alert.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportSource;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.io.File;
import java.util.List;
import java.util.Vector;

/**
 * <b>Generate and email Container Deployment Failure report to configured
 * recipients</b>
 */
public class ContainerFailureEmailSender
	extends ReportEmailSender
	implements Runnable
{
	/**
	 * These seven fields are set only in the constructor and are passed to the report generator in
	 * a different order from the constructor's.
	 */
	private final String reportType;
	private final String reportTitle;
	private final String reportPath;
	private final String reportFilter;
	private final String reportOwner;
	private final String reportSubject;
	private final String reportRecipient;

	/**
	 * Default constructor of {@link ContainerFailureEmailSender}
	 */
	public ContainerFailureEmailSender(String reportType, String reportTitle, String reportPath, String reportFilter, String reportOwner, String reportSubject, String reportRecipient)
	{
		super();
		this.reportType = reportType;
		this.reportTitle = reportTitle;
		this.reportPath = reportPath;
		this.reportFilter = reportFilter;
		this.reportOwner = reportOwner;
		this.reportSubject = reportSubject;
		this.reportRecipient = reportRecipient;
	}

	/**
	 * Run the Container Deployment Failure Report thread.
	 * <p>
	 * send the Container Deployment Failure Report to the recipient
	 */
	@Override
	public void run()
	{
		getLocalIpAddresses();
	}

	/**
	 * Generate the Container Deployment Failure report and email it to the admin contacts
	 */
	public void getLocalIpAddresses()
	{
		try
		{
			// SMTP servers are looked up for the empty owner; an empty list ends the run before
			// any report is generated.
			List lSmtpServer = ReportUtil.getSmtpServerListForOwner("");
			if (lSmtpServer.isEmpty())
			{
				ServerConfig.getSystemLogger().logInfo("[ContainerDeploymentFailureEmail.send] No SMTP servers configured", "", "", Type.EmailReportInfo);
				// Marking the run finished before returning means the no-server case still counts
				// as complete.
				setFinished(true);
				return;
			}

			// The file and logo list live outside the inner try so the finally block can clean
			// them up; both stay null if generation throws.
			File file = null;

			List tempLogo = null;

			try
			{
				/*
				 * Generate the report & returns the file, name of the
				 * report,will be actually used as email subject
				 */
				ReportSource rs = ReportManager.generateContainerDeploymentFailureReport(reportOwner, reportSubject, reportType, reportPath, reportTitle, reportFilter, reportRecipient);

				file = rs.getFile();
				String name = rs.getName();

				// If there are no admin contacts or no report file, nothing is sent, but the run
				// is still marked finished.
				Vector recipients = getAdminContacts2(true, "");

				if (!recipients.isEmpty() && (file != null))
				{
					if (rs.isReady())
					{
						// Logo files are collected only for a ready report; otherwise tempLogo
						// stays null and the mail goes without them.
						tempLogo = ReportUtil.getFileList("");
					}

					// The returned result is passed to logEmailReport below.
					long result = SMTPMailer.sendFileBodyWithAttachments(lSmtpServer, recipients, null, null, name, file, "utf-8", null, null, tempLogo, ReportUtil.getDefaultImageNames());

					// logs the email sending
					CbsWebUtil.logEmailReport("[ContainerDeploymentFailureEmail.send]", "Container Deployment Failure Email", recipients, null, null, name, result);
				}

				setFinished(true);

			}
			finally
			{
				// With the report debug flag on, the report file is kept and its path logged
				// instead of deleted.
				if (DebugFlags.keepReportDebug)
				{
					if (file != null)
					{
						ServerConfig.getSystemLogger().logInfo("Temp report in " + file.getAbsolutePath(), "", "", Type.EmailReportInfo);
					}
				}
				else if (file != null)
				{
					file.delete();
				}

				deleteTempFiles(tempLogo);
			}
		}
		catch (Exception e)
		{
			// This also catches failures from the inner try after its cleanup has run; setFinished
			// is not called on this path.
			String sMsg = "Error sending Container Deployment Failure Email !!";
			String sThreadName = "[ContainerDeploymentFailureEmail] " + sMsg;
			ServerConfig.getSystemLogger().logError(sThreadName, e, "", "", Type.EmailReportError);
			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", sMsg);
			sendErrorAlert(sMsg, e, "", "");
		}
	}

}
