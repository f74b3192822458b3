/*
 * Emails the administrators a low destination space reminder for one path, on a thread started and
 * joined by EmailReportManager.sendLowDestinationSpaceReminder. Unlike the per-user reports, it
 * uses the system SMTP servers and admin contacts, so no user lookup takes place. The constructor
 * arguments are stored and passed unchanged to ReportManager.createLowDestinationSpaceReminder.
 */
package com.ixdaria.obs.core.reports;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportInfo;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

public class LowDestinationSpaceReminder extends ReportMailer implements Runnable
{
	private String destination;
	private int threshold;
	private boolean includeOwner;
	private boolean diskSpace;
	private int serviceCode;
	private int exceptionCode;

	public LowDestinationSpaceReminder(String aPath, int aStage, boolean aInclOwner, boolean aDiskSpace, int aServiceCode, int aExceptionCode)
	{
		destination = aPath;
		// The caller's aStage is kept as the threshold handed to the report builder.
		threshold = aStage;
		includeOwner = aInclOwner;
		diskSpace = aDiskSpace;
		serviceCode = aServiceCode;
		exceptionCode = aExceptionCode;
	}

	// Instance methods
	public void run()
	{
		send();
	}

	public void send()
	{
		try
		{
			// Get SMTP servers accessible by recipient eMails
			ArrayList smtpServers = ReportUtil.getSystemSmtpServers();
			// No system SMTP server counts as finished, so the waiting caller gets true.
			if (smtpServers.size() == 0)
			{
				ServerContext.getSystemLogger().logInfo("[LowDestinationSpaceReminderReport.send] No SMTP servers configured", "", "", SystemLog.Type.EmailReportInfo);

				setFinished(true);
				return;
			}

			File reportFile = null;
			ArrayList fileList = null;
			try
			{

				ReportInfo reportInfo;

				reportInfo = ReportManager.createLowDestinationSpaceReminder(destination, threshold, includeOwner, diskSpace, serviceCode, exceptionCode);

				reportFile = reportInfo.getFile();
				String subject = reportInfo.getSubject();

				// Send to the admin contacts
				Vector contacts = getAdminContacts2(true, "");

				// An empty admin contact list skips sending but still sets finished.
				if (contacts.size() > 0 && reportFile != null)
				{
					fileList = ReportUtil.toFileList("");
					SMTPMailer.send(smtpServers, contacts, null, null, subject, reportFile, "utf-8", null, null, fileList, ReportUtil.getDefaultImages());
				}

				setFinished(true);
			}
			finally
			{
				// Runs whether the report was built or its creation threw, before the outer catch
				// handles the error.
				if (DebugConfig.keepTempReport)
				{
					if (reportFile != null)
					{
						ServerContext.getSystemLogger().logInfo("Temp report in " + reportFile.getAbsolutePath(), "", "", SystemLog.Type.EmailReportInfo);
					}
				}
				else
				{
					if (reportFile != null)
					{
						// Delete temp file
						reportFile.delete();
					}
				}
				deleteFiles(fileList);
			}
		}
		catch (Exception e)
		{
			// Any failure leaves finished unset, so the joined caller returns false, and produces
			// a log entry, a trap and an error alert.
			ServerContext.getSystemLogger().logException(e, "", "", SystemLog.Type.EmailReportError);

			String message = "Error sending low disk space request for user '" + "" + "' !";
			SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.1.1.5.12", message);

			sendErrorAlert(message, e, "", "");
		}
	}

}
