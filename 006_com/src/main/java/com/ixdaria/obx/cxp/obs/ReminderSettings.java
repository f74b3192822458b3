/*
 * Holds backup reminder settings as a keyed setting node. The computer names and backup interval
 * go to the parent class through its constructor, while three flags and the offline notification
 * day are stored here with updateValue under their own hyphenated keys. Each getter reads its key
 * back and falls back to a fixed default when the stored value has the wrong type. The public
 * constructors fix the key name to the namespace that validate requires, and equals, toString and
 * clone build on the parent's versions and add these four values.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class ReminderSettings extends com.ixdaria.obx.cxp.cloud.ReminderSettings
{
	/**
	 * Defaults are both reminders off, empty computer names, an interval of 1 day and 0 hours,
	 * notification day 7, and the reminder not shown.
	 */
	public ReminderSettings()
	{
		this(false, "", false, "", 1, 0, 7, false);
	}

	public ReminderSettings(
			boolean	logoutBackupReminderEnabled,
			String	logoutBackupReminderComputerName,
			boolean	offlineBackupEnabled,
			String	offlineBackupReminderComputerName,
			int		backupIntervalDay,
			int		backupIntervalHour,
			int		offlineNotificationDay,
			boolean	showOfflineBackupReminder)
	{
		// Supplies this class's namespace as the key name and false as the last parent argument,
		// so callers of the public constructors cannot choose either.
		this(
				"com.ixdaria.obx.cxp.obs.ReminderSettings",
				logoutBackupReminderEnabled,
				logoutBackupReminderComputerName,
				offlineBackupEnabled,
				offlineBackupReminderComputerName,
				backupIntervalDay,
				backupIntervalHour,
				offlineNotificationDay,
				showOfflineBackupReminder,
				false);
	}

	/**
	 * The key name given here must equal the one checked in validate, or validate throws unless a
	 * subclass overrides it.
	 */
	protected ReminderSettings(
			String	keyName,
			boolean	logoutBackupReminderEnabled,
			String	logoutBackupReminderComputerName,
			boolean	offlineBackupEnabled,
			String	offlineBackupReminderComputerName,
			int		backupIntervalDay,
			int		backupIntervalHour,
			int		offlineNotificationDay,
			boolean	showOfflineBackupReminder,
			boolean	extra)
	{
		super(keyName, logoutBackupReminderComputerName, offlineBackupReminderComputerName, backupIntervalDay, backupIntervalHour, extra);

		setLogoutBackupReminderEnabled(logoutBackupReminderEnabled);
		setOfflineBackupEnabled(offlineBackupEnabled);
		setOfflineNotificationDay(offlineNotificationDay);
		setShowOfflineBackupReminder(showOfflineBackupReminder);
	}

	public boolean isLogoutBackupReminderEnabled()
	{
		try
		{
			return getBooleanValue("logout-backup-reminder-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return false;
		}
	}

	public void setLogoutBackupReminderEnabled(boolean logoutBackupReminderEnabled)
	{
		updateValue("logout-backup-reminder-enabled", logoutBackupReminderEnabled);
	}

	public boolean isOfflineBackupEnabled()
	{
		try
		{
			return getBooleanValue("offline-backup-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return false;
		}
	}

	public void setOfflineBackupEnabled(boolean offlineBackupEnabled)
	{
		updateValue("offline-backup-enabled", offlineBackupEnabled);
	}

	public int getOfflineNotificationDay()
	{
		try
		{
			return getIntegerValue("offline-notification-day");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			// 7 matches the default constructor's notification day, so a wrongly typed stored
			// value reads the same as a fresh object.
			return 7;
		}
	}

	public void setOfflineNotificationDay(int offlineNotificationDay)
	{
		updateValue("offline-notification-day", offlineNotificationDay);
	}

	public boolean isShowOfflineBackupReminder()
	{
		try
		{
			return getBooleanValue("show-offline-backup-reminder");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return false;
		}
	}

	public void setShowOfflineBackupReminder(boolean showOfflineBackupReminder)
	{
		updateValue("show-offline-backup-reminder", showOfflineBackupReminder);
	}

	/**
	 * Only the key name is checked; the stored values themselves are not range-checked here.
	 */
	@Override
	public void validate() throws SettingException
	{
		if(!getKeyName().equals("com.ixdaria.obx.cxp.obs.ReminderSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.ReminderSettings");
		}
	}

	/**
	 * Parent values are compared first through super.equals, then the four values here through
	 * their getters, so two objects whose stored values have the wrong type both read the fallback
	 * and count as equal on that value.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof ReminderSettings))
		{
			return false;
		}

		if(!super.equals(obj))
		{
			return false;
		}

		ReminderSettings reminder = (ReminderSettings) obj;

		if (isLogoutBackupReminderEnabled() != reminder.isLogoutBackupReminderEnabled())
		{
			return false;
		}

		if (isOfflineBackupEnabled() != reminder.isOfflineBackupEnabled())
		{
			return false;
		}

		if (getOfflineNotificationDay() != reminder.getOfflineNotificationDay())
		{
			return false;
		}

		if (isShowOfflineBackupReminder() != reminder.isShowOfflineBackupReminder())
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("Reminder Settings");
		sb.append(": Enabled Logout Backup Reminder = ").append(isLogoutBackupReminderEnabled());
		sb.append(", Logout Backup Reminder Computer Name = ").append(getLogoutBackupReminderComputerName());
		sb.append(", Enabled Offline Backup Reminder = ").append(isOfflineBackupEnabled());
		sb.append(", Offline Backup Reminder Computer Name = ").append(getOfflineBackupReminderComputerName());
		sb.append(", Backup Interval Day = ").append(getBackupIntervalDay());
		sb.append(", Backup Interval Hour = ").append(getBackupIntervalHour());
		sb.append(", Offline Notification Day = ").append(getOfflineNotificationDay());
		sb.append(", Show Offline Backup Reminder = ").append(isShowOfflineBackupReminder());

		return sb.toString();
	}

	/**
	 * Builds a fresh default object and copies this one into it through clone(ReminderSettings).
	 */
	@Override
	public ReminderSettings clone()
	{
		return clone(new ReminderSettings());
	}

	/**
	 * Fills the given object rather than making a new one and returns that same object; a null
	 * target falls back to clone(), which passes a non-null one back here, so the two calls do not
	 * loop.
	 */
	public ReminderSettings clone(ReminderSettings reminder)
	{
		if(reminder == null)
		{
			return clone();
		}

		super.clone(reminder);

		return reminder;
	}
}
