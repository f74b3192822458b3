/*
 * Extends the cloud-level reminder settings with four more values. Two flags say whether the
 * logout backup reminder and the offline backup reminder are on. A day count sets when an offline
 * notification comes, and another flag says whether the offline backup reminder is shown. The base
 * class holds the two computer names, the backup interval in days and hours, and the scrambling
 * flag. Each added value is a named entry read through a typed getter that returns a default when
 * the stored type is wrong. equals, toString and copy combine both layers.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class ReminderSettings extends com.ixdaria.obx.cxp.cloud.ReminderSettings
{
	public ReminderSettings()
	{
		// Defaults are both reminders off, empty computer names and a backup interval of 1 day and
		// 0 hours. The offline notification comes after 7 days and the reminder is hidden.
		this(false, "", false, "", 1, 0, 7, false);
	}

	public ReminderSettings(boolean inLogoutBackupReminderEnabled, String inLogoutBackupReminderComputerName, boolean inOfflineBackupEnabled,
							String inOfflineBackupReminderComputerName, int inBackupIntervalDay, int inBackupIntervalHour,
							int inOfflineNotificationDay, boolean inShowOfflineBackupReminder)
	{
		// Passes this class's own namespace with scrambling off. Subclasses call the protected
		// constructor to choose both.
		this("com.ixdaria.obx.cxp.obs.ReminderSettings", inLogoutBackupReminderEnabled, inLogoutBackupReminderComputerName, inOfflineBackupEnabled,
				inOfflineBackupReminderComputerName, inBackupIntervalDay, inBackupIntervalHour, inOfflineNotificationDay,
				inShowOfflineBackupReminder, false);
	}

	protected ReminderSettings(String inNamespace, boolean inLogoutBackupReminderEnabled, String inLogoutBackupReminderComputerName, boolean inOfflineBackupEnabled,
							   String inOfflineBackupReminderComputerName, int inBackupIntervalDay, int inBackupIntervalHour,
							   int inOfflineNotificationDay, boolean inShowOfflineBackupReminder, boolean inScrambling)
	{
		// The base constructor stores the names, interval and scrambling flag. The four values
		// this class adds are set afterwards through the public setters.
		super(inNamespace, inLogoutBackupReminderComputerName, inOfflineBackupReminderComputerName, inBackupIntervalDay, inBackupIntervalHour, inScrambling);

		setLogoutBackupReminderEnabled(inLogoutBackupReminderEnabled);
		setOfflineBackupEnabled(inOfflineBackupEnabled);
		setOfflineNotificationDay(inOfflineNotificationDay);
		setShowOfflineBackupReminder(inShowOfflineBackupReminder);
	}

	public boolean isLogoutBackupReminderEnabled()
	{
		try
		{
			return getBooleanValue("logout-backup-reminder-enabled");
		}
		catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setLogoutBackupReminderEnabled(boolean inEnabled)
	{
		updateValue("logout-backup-reminder-enabled", inEnabled);
	}

	public boolean isOfflineBackupEnabled()
	{
		try
		{
			return getBooleanValue("offline-backup-enabled");
		}
		catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setOfflineBackupEnabled(boolean inOfflineBackupEnabled)
	{
		updateValue("offline-backup-enabled", inOfflineBackupEnabled);
	}

	public int getOfflineNotificationDay()
	{
		try
		{
			return getIntegerValue("offline-notification-day");
		}
		catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e)
		{
			// 7 matches what the no-argument constructor stores, so a mistyped value reads as the
			// default.
			return 7;
		}
	}

	public void setOfflineNotificationDay(int inOfflineNotificationDay)
	{
		updateValue("offline-notification-day", inOfflineNotificationDay);
	}

	public boolean isShowOfflineBackupReminder()
	{
		try
		{
			return getBooleanValue("show-offline-backup-reminder");
		}
		catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setShowOfflineBackupReminder(boolean inShowOfflineBackupReminder)
	{
		updateValue("show-offline-backup-reminder", inShowOfflineBackupReminder);
	}

	/*
	 * equals method and toString method
	 */
	@Override
	public boolean equals(Object inKey)
	{
		// The type check also rejects null. Base fields are compared first, then the four values
		// added here, stopping at the first difference.
		if (!(inKey instanceof ReminderSettings))
		{
			return false;
		}

		if (!super.equals(inKey))
		{
			return false;
		}

		ReminderSettings reminderSettings = (ReminderSettings) inKey;

		if (isLogoutBackupReminderEnabled() != reminderSettings.isLogoutBackupReminderEnabled())
		{
			return false;
		}

		if (isOfflineBackupEnabled() != reminderSettings.isOfflineBackupEnabled())
		{
			return false;
		}

		if (getOfflineNotificationDay() != reminderSettings.getOfflineNotificationDay())
		{
			return false;
		}

		if (isShowOfflineBackupReminder() != reminderSettings.isShowOfflineBackupReminder())
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		// Prints every value of both layers except the scrambling flag.
		return "Reminder Settings" + ": " + "Enabled Logout Backup Reminder" + " = " + isLogoutBackupReminderEnabled() + ", " +
				"Logout Backup Reminder Computer Name" + " = " + getLogoutBackupReminderComputerName() + ", " +
				"Enabled Offline Backup Reminder" + " = " + isOfflineBackupEnabled() + ", " +
				"Offline Backup Reminder Computer Name" + " = " + getOfflineBackupReminderComputerName() + ", " +
				"Backup Interval Day" + " = " + getBackupIntervalDay() + ", " +
				"Backup Interval Hour" + " = " + getBackupIntervalHour() + ", " +
				"Offline Notification Day" + " = " + getOfflineNotificationDay() + ", " +
				"Show Offline Backup Reminder" + " = " + isShowOfflineBackupReminder();
	}

	@Override
	public ReminderSettings clone()
	{
		return (ReminderSettings) clone(new ReminderSettings());
	}

	@Override
	public ReminderSettings copy(IKey inKey)
	{
		if (inKey == null)
		{
			return clone();
		}
		else if (!(inKey instanceof ReminderSettings))
		{
			throw new IllegalArgumentException("[" + ReminderSettings.class.getSimpleName() + ".copy] Incompatible type, " + ReminderSettings.class.getSimpleName() + " object is required.");
		}

		return copy((ReminderSettings) inKey);
	}

	public ReminderSettings copy(ReminderSettings inReminderSettings)
	{
		if (inReminderSettings == null)
		{
			return clone();
		}

		// super.copy receives the argument, and the argument is returned, not this. A null
		// argument yields a clone of this.
		super.copy(inReminderSettings);

		return inReminderSettings;
	}

	@Override
	@JsonIgnore
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
