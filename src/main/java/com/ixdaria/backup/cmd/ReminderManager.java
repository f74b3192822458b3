/*
 * Builds and drives four email reminders, backup alert, missed backup, storage and restore drill,
 * each a report object paired with a mailer, all sharing one EventDispatcher whose events reach a
 * "Report" log writer. The constructor registers this object as a writer on the LogManager2, and
 * writeLogs stops the four mailers. Each send method converts EmailReportSettings to
 * ReminderSettings2, delegates to the matching report and flushes the "Reminder" log in a finally
 * block. It also tests SMTP connectivity and sends a test email, logging success or failure under
 * "Profile" and rethrowing failures wrapped with the localized message.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.mail.AuthSettings;
import com.ixdaria.afc.mail.MailSettings;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cbs.LogWriterListener;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.cbs.ReportSummaryLogger;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.EmailReportSettings;
import com.ixdaria.obx.util.restoredrill.management.AbstractRestoreDrillJobManager;
import com.ixdaria.sharepoint.SmtpTlsMode;

import jakarta.mail.Session;
import jakarta.mail.Transport;

import lombok.SneakyThrows;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * This class manages the backup alert, missed backup, storage and restore drill reminders.
 * It dispatches the log events to the reminders and invokes them.
 */
public class ReminderManager extends ReportSummaryLogger
{
	/**
	 * Supplies the log directory to every mailer and report call, and receives the test results'
	 * log entries and the flushes.
	 */
	private LogManager2 taskManager;

	/**
	 * One dispatcher shared by every mailer and report, so all their events reach reportLogger.
	 */
	private EventDispatcher reportEventSource;

	private LogWriterListener reportLogger;

	/**
	 * Each report below is constructed with the mailer built beside it in the constructor.
	 */
	private BackupAlertReport backupAlertReport;

	private MissedBackupReport missedBackupReport;

	private StorageReminder storageReport;

	private RestoreDrillReporter restoreDrillReport;

	private BackupAlertMailer backupAlertMailer;

	private MissedBackupMailer missedBackupMailer;

	private StorageAlert storageMailer;

	private RestoreDrillReport restoreDrillMailer;

	/**
	 * The 007 profile hub's form (ProjectInfo.getReminderManager): no restore drill job manager, so the
	 * restore drill reminder skips its runs (RestoreDrillReporter returns when it has no job manager).
	 */
	public ReminderManager(AbstractCommandInfo pProfile, LogManager2 pTaskManager)
	{
		this(pProfile, null, pTaskManager);
	}

	public ReminderManager(AbstractCommandInfo pProfile, AbstractRestoreDrillJobManager pRestoreDrillJobManager, LogManager2 pTaskManager)
	{
		taskManager = pTaskManager;
		// The "Report" writer is attached to the dispatcher before any mailer or report is
		// created, so events they emit from then on are logged.
		reportLogger = new LogWriterListener(taskManager, "Report");
		reportEventSource = new EventDispatcher();
		reportEventSource.addListener(reportLogger);

		// Each mailer is built before the report that takes it.
		backupAlertMailer = new BackupAlertMailer(pProfile, taskManager.getLogDir(), reportEventSource);
		backupAlertReport = new BackupAlertReport(reportEventSource, backupAlertMailer);

		missedBackupMailer = new MissedBackupMailer(pProfile, taskManager.getLogDir(), reportEventSource);
		missedBackupReport = new MissedBackupReport(reportEventSource, missedBackupMailer);

		storageMailer = new StorageAlert(pProfile, taskManager.getLogDir(), reportEventSource);
		storageReport = new StorageReminder(reportEventSource, storageMailer);

		restoreDrillMailer = new RestoreDrillReport(pProfile, taskManager.getLogDir(), reportEventSource);
		restoreDrillReport = new RestoreDrillReporter(reportEventSource, pRestoreDrillJobManager, restoreDrillMailer);

		// Registered last, so the LogManager2 sees this object only after all reports and mailers
		// exist.
		taskManager.addWriter(this);
	}

	/**
	 * Finish all the reminder tasks.
	 *
	 */
	@Override
	protected void flushLogs()
	{
		// Called from the finally of each send method, so it runs whether or not the report
		// throws.
		taskManager.flush("Reminder");
	}

	/**
	 * Stop all the reporters
	 *
	 */
	@Override
	public void writeLogs()
	{
		// Stops only the mailers, in a fixed order; the report objects are not stopped here.
		backupAlertMailer.stop();
		missedBackupMailer.stop();
		storageMailer.stop();
		restoreDrillMailer.stop();
	}

	/**
	 * Convert {@link EmailReportSettings} to {@link ReminderSettings2}.
	 * 
	 * @param pSettings The {@link EmailReportSettings} object.
	 * @return The converted {@link ReminderSettings2}.
	 */
	public static ReminderSettings2 toReminderSettings(EmailReportSettings pSettings)
	{
		String smtpHost = pSettings.getSmtpHostName();
		// The SMTP user and the sender email are paired in AuthSettings, which is passed as the
		// last MailSettings argument.
		AuthSettings auth = new AuthSettings(pSettings.getSmtpAuthUser(), pSettings.getReportSenderEmail());
		MailSettings mailSettings = new MailSettings(smtpHost, pSettings.getSmtpAuthUser(), pSettings.getSmtpAuthPwd(), pSettings.getSmtpPort(), pSettings.getSmtpProtocol(), auth);

		String multiEmail = pSettings.getEmail();
		boolean sendBkpReport = pSettings.isSendBkpRpt();
		String sendBkpRptMode = pSettings.getSendBkpRptMode();
		boolean sendMissBkpRpt = pSettings.isSendMissedBkpRpt();
		int missedBkpInterval = pSettings.getMissedBkpInterval();
		boolean sendStorageAlert = pSettings.isSendStorageAlert();
		int maxStorageAllocation = pSettings.getUsage();
		boolean sendRestoreDrillRpt = pSettings.isSendRestoreDrillReport();
		String restoreDrillRptType = pSettings.getRestoreDrillReportType();
		boolean enabled = pSettings.isEnabled();
		// ReminderSettings2 takes its flags and values positionally, so this order must match its
		// constructor; interval and usage are passed on unchecked.
		return new ReminderSettings2(mailSettings, multiEmail, sendBkpReport, sendBkpRptMode, sendMissBkpRpt, missedBkpInterval, sendStorageAlert, maxStorageAllocation, sendRestoreDrillRpt, restoreDrillRptType, enabled);
	}

	/**
	 * Tests the SMTP connection and logs the result.
	 *
	 * @param pProfile profile to get the Locale
	 * @param pReminderSettings reminder settings holding the mail settings
	 *
	 * @throws Exception if there is any error during the SMTP testing.
	 *
	 */
	@SneakyThrows
	public void testSmtpConnection(AbstractCommandInfo pProfile, ReminderSettings2 pReminderSettings)
	{
		MailSettings mailSettings = pReminderSettings.getMailSettings();
		String host = mailSettings.getHost();
		// A non-numeric value makes parseInt throw NumberFormatException here, before the try, so
		// that failure is neither logged nor wrapped.
		int port = Integer.parseInt(mailSettings.getFromAddress());
		String authUser = mailSettings.getUsername();
		String authPwd = mailSettings.getPassword();

		Transport transport = null;

		try
		{
			Properties props = new Properties();
			props.put("mail.smtp.starttls.enable", "true");
			// Authentication is off only when both user and password are null or empty; either one
			// being present turns it on.
			if ((authUser == null || "".equals(authUser)) && (authPwd == null || "".equals(authPwd)))
			{
				// no need to authenticate
				props.put("mail.smtp.auth", "false");
			}
			else
			{
				props.put("mail.smtp.auth", "true");
			}
			String recipient = mailSettings.getRecipient(); // This is actually the smtpAuthenticationProtocol field.
			// Any value that is not one of these two enum names, including null, falls to the
			// default branch; the Boolean true put below replaces the string "true" set at the
			// start.
			if (SmtpTlsMode.STARTTLS.name().equals(recipient))
			{
				// use STARTTLS protocol
				props.put("mail.smtp.starttls.enable", true);
				props.put("mail.smtp.starttls.required", true);
				// Removing ssl.enable keeps implicit SSL from combining with STARTTLS.
				props.remove("mail.smtp.ssl.enable");
				props.put("mail.smtp.ssl.protocols", "SSLv3 TLSv1 TLSv1.1 TLSv1.2");
			}
			else if (SmtpTlsMode.SMTPS.name().equals(recipient))
			{
				// use SMTPS protocol
				props.put("mail.smtp.ssl.enable", "true");
				// SMTPS drops the STARTTLS keys set at the start and enables SSL from the first
				// byte of the connection.
				props.remove("mail.smtp.starttls.enable");
				props.remove("mail.smtp.starttls.required");
				props.put("mail.smtps.ssl.protocols", "SSLv3 TLSv1 TLSv1.1 TLSv1.2");
			}
			else
			{
				// default protocol to STARTTLS
				props.put("mail.smtp.starttls.enable", true);
				// Differs from the STARTTLS branch only in not requiring it, so JavaMail upgrades
				// when the server offers STARTTLS and otherwise continues in plain text.
				props.remove("mail.smtp.starttls.required");
				props.remove("mail.smtp.ssl.enable");
				props.put("mail.smtp.ssl.protocols", "SSLv3 TLSv1 TLSv1.1 TLSv1.2");
			}

			// No Authenticator is given because the credentials go straight to connect below.
			Session session = Session.getInstance(props, null);
			transport = session.getTransport("smtp");
			transport.connect(host, port, authUser, authPwd);

			String msg = ObxResources.resources.getMessage("TEST_SMTP_SUCCESSFUL", pProfile.getLocale(), new Object[] { host, port });
			taskManager.logInfo("ReminderManager.doTestSmtpConn", "Profile", msg);
		}
		catch (Exception e)
		{
			String msg = ObxResources.resources.getMessage("TEST_SMTP_FAILED", pProfile.getLocale(), new Object[] { host, port, e.getMessage() });
			taskManager.logError("ReminderManager.doTestSmtpConn", "Profile", msg);
			// The original exception is kept as the cause, while the message is the same localized
			// text that was logged.
			throw new Exception(msg, e);
		}
		finally
		{
			if (transport != null)
			{
				try
				{
					// A close failure is only logged, so it never replaces the success log or the
					// exception already thrown.
					transport.close();
				}
				catch (Exception e)
				{
					String msg = ObxResources.resources.getMessage("TEST_SMTP_CLOSED_FAILED", pProfile.getLocale(), new Object[] { host, port, e.getMessage() });
					taskManager.logError("ReminderManager.doTestSmtpConn", "Profile", msg);
				}
			}
		}
	}

	/**
	 * Sends a test email and logs the result.
	 *
	 * @param pProfile profile to get the Locale
	 * @param pReminderSettings reminder settings holding the mail settings
	 *
	 * @throws Exception if there is any error during the sending of the test email.
	 *
	 */
	public void sendTestEmail(AbstractCommandInfo pProfile, ReminderSettings2 pReminderSettings) throws Exception
	{
		final String subject = ObxResources.resources.getMessage("EMAIL_TEST_SUBJECT_NO_PRODUCT_TYPE", pProfile.getLocale(), new Object[] { SystemInfo.getLocalhostName() });
		final String body = getGreetingMessage(pProfile) + buildTestEmailBody(pProfile) + getAutoGenMessage(pProfile);

		try
		{
			SMTPMailer.send(pReminderSettings.getSmtpSettings(), pReminderSettings.getRecipientList(), subject, body);

			// Logs the raw email string from the settings, not the parsed recipient list used for
			// sending.
			String msg = ObxResources.resources.getMessage("TEST_EMAIL_SUCCESSFUL", pProfile.getLocale(), new Object[] { pReminderSettings.getEmail() });
			taskManager.logInfo("ReminderManager.doSendTestEmail", "Profile", msg);
		}
		catch (Exception e)
		{
			String msg = ObxResources.resources.getMessage("TEST_EMAIL_FAILED", pProfile.getLocale(), new Object[] { pReminderSettings.getEmail(), e.getMessage() });
			taskManager.logError("ReminderManager.doSendTestEmail", "Profile", msg);
			throw new Exception(msg, e);
		}
	}

	/**
	 * Build the email body of the test email.
	 * 
	 * @return Email body.
	 */
	private String buildTestEmailBody(AbstractCommandInfo pProfile)
	{
		// Fills the message with product name, local host name and local host IP, in that order.
		return ObxResources.resources.getMessage("EMAIL_TEST_BODY_WITH_COMPUTER_NAME", pProfile.getLocale(), new Object[] { pProfile.getSettings().getProductName(), SystemInfo.getLocalhostName(), SystemInfo.getLocalhostIP() });
	}

	/**
	 * Dispatches on the exact report name: the first two return sendReport's value, the storage
	 * and restore drill cases return getDelay's value, and an unknown name returns -1. Unlike the
	 * send methods, this does not flush the "Reminder" log.
	 */
	public long sendReportByType(String pReportName, EmailReportSettings pSettings)
	{
		if ("BackupAlert".equals(pReportName))
		{
			return backupAlertReport.sendReport(toReminderSettings(pSettings));
		}
		else if ("MissedBackupReminder".equals(pReportName))
		{
			return missedBackupReport.sendReport(toReminderSettings(pSettings));
		}
		else if ("StorageReminder".equals(pReportName))
		{
			return storageReport.getDelay(toReminderSettings(pSettings));
		}
		else if ("RestoreDrillReport".equals(pReportName))
		{
			return restoreDrillReport.getDelay(toReminderSettings(pSettings));
		}

		return -1;
	}

	/**
	 * Send backup alert email
	 */
	public void sendBackupAlert(AbstractCommandInfo pProfile, ReportManager2 pRegistry, EmailReportSettings pSettings)
	{
		try
		{
			// An exception from checkAndSend still propagates after the flush in finally.
			backupAlertReport.checkAndSend(pProfile, pRegistry, toReminderSettings(pSettings), taskManager.getLogDir());
		}
		finally
		{
			flushLogs();
		}
	}

	/**
	 * Send missed backup reminder email
	 */
	public void sendMissedBackupReminder(AbstractCommandInfo pProfile, ReportManager2 pRegistry, List<? extends BackupSet> pRequestedJobList, EmailReportSettings pSettings)
	{
		try
		{
			// The requested job list is passed through unchanged to the missed backup report.
			missedBackupReport.checkAndSend(pProfile, pRegistry, pRequestedJobList, toReminderSettings(pSettings), taskManager.getLogDir());
		}
		finally
		{
			flushLogs();
		}
	}

	/**
	 * Send storage reminder email
	 */
	public void sendStorageReminder(AbstractCommandInfo pProfile, List<? extends BackupSet> pBackupList, EmailReportSettings pSettings)
	{
		try
		{
			// Unlike the alert and drill reports, the storage reminder takes the backup set list
			// instead of a ReportManager2.
			storageReport.sendStorageAlert(pProfile, pBackupList, toReminderSettings(pSettings), taskManager.getLogDir());
		}
		finally
		{
			flushLogs();
		}
	}

	/**
	 * Send restore drill report email
	 */
	public void sendRestoreDrillReport(AbstractCommandInfo pProfile, ReportManager2 pRegistry, EmailReportSettings pSettings)
	{
		try
		{
			restoreDrillReport.sendRestoreDrillReport(pProfile, pRegistry, toReminderSettings(pSettings), taskManager.getLogDir());
		}
		finally
		{
			flushLogs();
		}
	}

	/**
	 * Format date time into string format
	 */
	public static String formatDateTime(long pTimestamp)
	{
		// Uses the 12-hour hh field with the aa marker, so afternoon hours appear as 01 to 12
		// followed by the marker.
		return DateUtil.format(new Date(pTimestamp), "yyyy-MM-dd hh:mm aa");
	}

	/**
	 * Format date only (no time) into string format
	 */
	public static String formatDate(long pTimestamp)
	{
		return DateUtil.format(new Date(pTimestamp), "yyyy-MM-dd");
	}

	public static String getGreetingMessage(AbstractCommandInfo pProfile)
	{
		// Addresses the operating system account running this JVM, read from the user.name system
		// property.
		return ObxResources.resources.getMessage("EMAIL_GREETING_MSG", pProfile.getLocale(), new Object[] { System.getProperty("user.name") });
	}

	public static String getAutoGenMessage(AbstractCommandInfo pProfile)
	{
		// The footer names the product taken from the profile's settings.
		return ObxResources.resources.getMessage("EMAIL_AUTO_GEN_MSG", pProfile.getLocale(), new Object[] { pProfile.getSettings().getProductName() });
	}
}
