/*
 * Holds reminder settings as four named values on a Key: two computer names, one for logout-backup
 * reminders and one for offline-backup reminders, plus a backup interval in days and in hours. The
 * constructors chain to the protected one, which stores each argument through its setter. Getters
 * fall back to an empty string or -1 when a stored value has the wrong type, and equals, toString
 * and clone all work through these accessors.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class ReminderSettings extends Key
{
	public ReminderSettings()
	{
		// The default stores empty computer names and zero intervals, so a fresh instance reads 0
		// for both intervals, not the -1 fallback.
		this("", "", 0, 0);
	}

	public ReminderSettings(String logoutComputerName, String offlineComputerName, int backupIntervalDay, int backupIntervalHour)
	{
		this("com.ixdaria.obx.cxp.cloud.ReminderSettings", logoutComputerName, offlineComputerName, backupIntervalDay, backupIntervalHour, false);
	}

	/**
	 * validate accepts only the full class name, so a subclass passing another key name here fails
	 * validation.
	 */
	protected ReminderSettings(String keyName, String logoutComputerName, String offlineComputerName, int backupIntervalDay, int backupIntervalHour, boolean immutable)
	{
		super(keyName, false, immutable);

		setLogoutBackupReminderComputerName(logoutComputerName);
		setOfflineBackupReminderComputerName(offlineComputerName);
		setBackupIntervalDay(backupIntervalDay);
		setBackupIntervalHour(backupIntervalHour);
	}

	public String getLogoutBackupReminderComputerName()
	{
		try
		{
			return getStringValue("logout-backup-reminder-computer-name");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setLogoutBackupReminderComputerName(String logoutBackupReminderComputerName)
	{
		updateValue("logout-backup-reminder-computer-name", logoutBackupReminderComputerName);
	}

	public String getOfflineBackupReminderComputerName()
	{
		try
		{
			// The stored name is "offline-backup-computer-name", without "reminder"; the getter
			// and setter must keep using this same string or earlier values will no longer be
			// found.
			return getStringValue("offline-backup-computer-name");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setOfflineBackupReminderComputerName(String offlineBackupReminderComputerName)
	{
		updateValue("offline-backup-computer-name", offlineBackupReminderComputerName);
	}

	public int getBackupIntervalDay()
	{
		try
		{
			return getIntegerValue("backup-interval-day");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// -1 means the stored value is not an integer; a stored -1 reads the same way.
			return -1;
		}
	}

	public void setBackupIntervalDay(int backupIntervalDay)
	{
		updateValue("backup-interval-day", backupIntervalDay);
	}

	public int getBackupIntervalHour()
	{
		try
		{
			// Read independently of the day value; nothing here combines the two or limits the
			// hour range.
			return getIntegerValue("backup-interval-hour");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return -1;
		}
	}

	public void setBackupIntervalHour(int backupIntervalHour)
	{
		updateValue("backup-interval-hour", backupIntervalHour);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.ReminderSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.ReminderSettings");
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ReminderSettings))
		{
			return false;
		}
		ReminderSettings reminderSettings = (ReminderSettings) obj;

		// Compares the two names with StringUtil and the two intervals with !=, returning false at
		// the first difference.
		if (!StringUtil.areEqual(getLogoutBackupReminderComputerName(), reminderSettings.getLogoutBackupReminderComputerName()))
		{
			return false;
		}

		if (!StringUtil.areEqual(getOfflineBackupReminderComputerName(), reminderSettings.getOfflineBackupReminderComputerName()))
		{
			return false;
		}

		if (getBackupIntervalDay() != reminderSettings.getBackupIntervalDay())
		{
			return false;
		}

		if (getBackupIntervalHour() != reminderSettings.getBackupIntervalHour())
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		return "Reminder Settings: Logout Backup Reminder Computer Name = "
			+ getLogoutBackupReminderComputerName()
			+ ", Offline Backup Reminder Computer Name = "
			+ getOfflineBackupReminderComputerName()
			+ ", Backup Interval Day = "
			+ getBackupIntervalDay()
			+ ", Backup Interval Hour = "
			+ getBackupIntervalHour();
	}

	@Override
	public ReminderSettings clone()
	{
		return clone(new ReminderSettings());
	}

	/**
	 * A null target makes this build a fresh instance through clone(); otherwise Key.clone copies
	 * into the target, which is returned.
	 */
	public ReminderSettings clone(ReminderSettings clone)
	{
		if (clone == null)
		{
			return clone();
		}
		else
		{
			super.clone(clone);
			return clone;
		}
	}
}
