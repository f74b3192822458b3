// Written for this build (in no file): the reminder settings the client's reminders work from,
// made by ReminderManager.toReminderSettings from the profile's e-mail report settings; only the
// members its callers (ReminderManager, the storage and restore drill reminders, the restore
// drill job manager) use.
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.mail.MailSettings;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ReminderSettings2
{
	private final MailSettings mailSettings;
	private final String email;
	private final boolean backupAlertEnabled;
	private final String backupAlertMode;
	private final boolean missedBackupEnabled;
	private final int missedBackupInterval;
	private final boolean storageAlertEnabled;
	private final int storageThreshold;
	private final boolean restoreDrillReportEnabled;
	private final String restoreDrillReportType;
	private final boolean reminderEnabled;

	/**
	 * @param mailSettings the SMTP account; as ReminderManager builds it, the port is held as the
	 *        from-address and the security protocol (SmtpTlsMode name) as the recipient, and the
	 *        sender address is in its AuthSettings
	 * @param email the recipients, separated by ";"
	 * @param storageThreshold the free-space percentage below which a storage alert is sent
	 */
	public ReminderSettings2(MailSettings mailSettings, String email, boolean backupAlertEnabled, String backupAlertMode,
			boolean missedBackupEnabled, int missedBackupInterval, boolean storageAlertEnabled, int storageThreshold,
			boolean restoreDrillReportEnabled, String restoreDrillReportType, boolean reminderEnabled)
	{
		this.mailSettings = mailSettings;
		this.email = email == null ? "" : email;
		this.backupAlertEnabled = backupAlertEnabled;
		this.backupAlertMode = backupAlertMode;
		this.missedBackupEnabled = missedBackupEnabled;
		this.missedBackupInterval = missedBackupInterval;
		this.storageAlertEnabled = storageAlertEnabled;
		this.storageThreshold = storageThreshold;
		this.restoreDrillReportEnabled = restoreDrillReportEnabled;
		this.restoreDrillReportType = restoreDrillReportType;
		this.reminderEnabled = reminderEnabled;
	}

	public MailSettings getMailSettings()
	{
		return mailSettings;
	}

	/** The recipients as entered, ";"-separated. */
	public String getEmail()
	{
		return email;
	}

	/**
	 * The SMTP server to send through (one entry, for SMTPMailer.send): host, account, port and
	 * security protocol of the mail settings, sending from the settings' sender address.
	 */
	public List<MailServer> getSender()
	{
		String senderEmail = mailSettings.getAuthSettings() != null ? mailSettings.getAuthSettings().getSenderEmail() : "";
		MailAddress sender = new MailAddress("", senderEmail);
		List<MailServer> servers = new ArrayList<MailServer>(1);
		servers.add(new MailServer(mailSettings.getHost(), mailSettings.getUsername(), mailSettings.getPassword(),
				mailSettings.getFromAddress(), mailSettings.getRecipient(), "", sender));
		return servers;
	}

	/** The same as {@link #getSender()} (ReminderManager's name). */
	public List<MailServer> getSmtpSettings()
	{
		return getSender();
	}

	/** The same as {@link #getSender()} (the restore drill job manager's name). */
	public List<MailServer> getMailFrom()
	{
		return getSender();
	}

	/** One address per non-empty ";"-separated entry of {@link #getEmail()}. */
	public List<MailAddress> getRecipients()
	{
		List<MailAddress> recipients = new ArrayList<MailAddress>();
		for (String address : StringUtil.splitTokens(email, ";"))
		{
			address = address.trim();
			if (address.length() > 0)
			{
				recipients.add(new MailAddress("", address));
			}
		}
		return recipients;
	}

	/** The same as {@link #getRecipients()} (ReminderManager's name). */
	public List<MailAddress> getRecipientList()
	{
		return getRecipients();
	}

	/** The same as {@link #getRecipients()} (the restore drill job manager's name). */
	public List<MailAddress> getMailTo()
	{
		return getRecipients();
	}

	/** Whether the e-mail reports are switched on at all. */
	public boolean isReminderEnabled()
	{
		return reminderEnabled;
	}

	public boolean isBackupAlertEnabled()
	{
		return backupAlertEnabled;
	}

	/** The backup report mode (which backups are reported). */
	public String getBackupAlertMode()
	{
		return backupAlertMode;
	}

	public boolean isMissedBackupEnabled()
	{
		return missedBackupEnabled;
	}

	/** The missed backup interval, in days. */
	public int getMissedBackupInterval()
	{
		return missedBackupInterval;
	}

	public boolean isStorageAlertEnabled()
	{
		return storageAlertEnabled;
	}

	public int getStorageThreshold()
	{
		return storageThreshold;
	}

	public boolean isRestoreDrillReportEnabled()
	{
		return restoreDrillReportEnabled;
	}

	public String getRestoreDrillReportType()
	{
		return restoreDrillReportType;
	}
}
