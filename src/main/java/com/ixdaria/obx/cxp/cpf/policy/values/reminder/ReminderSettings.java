/*
 * Policy-level wrapper around the base reminder settings. The constructors pass the key name and
 * the reminder flags, computer names and intervals to super, and attach one AppliedValueSettings
 * as a sub-key that is looked up by its class name. validate checks that key name, and equals adds
 * the applied-value comparison to super.equals. copy and clone both end in
 * clone(ReminderSettings), which hands its argument to super.clone and returns that same object.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.reminder;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson leaves out the "Values" and "Id" properties when it reads or writes this type.
 */
@JsonIgnoreProperties(
{ "Values", "Id" })
public class ReminderSettings extends com.ixdaria.obx.cxp.obs.ReminderSettings implements AbstractSettings
{
	public ReminderSettings()
	{
		// Defaults are both reminders off, empty computer names, backupIntervalDay 1,
		// backupIntervalHour 0, offlineNotificationDay 7 and showOfflineBackupReminder false.
		this(new AppliedValueSettings(),
				false,
				"",
				false,
				"",
				1,
				0,
				7,
				false);
	}

	public ReminderSettings(AppliedValueSettings aValueSettings, boolean logoutBackupReminderEnabled, String logoutBackupReminderComputerName, boolean offlineBackupEnabled,
			String offlineBackupReminderComputerName, int backupIntervalDay, int backupIntervalHour, int offlineNotificationDay, boolean showOfflineBackupReminder)
	{
		// The fully qualified class name becomes the key name, and validate rejects any instance
		// whose key name differs from it.
		super(ReminderSettings.class.getName(), logoutBackupReminderEnabled, logoutBackupReminderComputerName, offlineBackupEnabled, offlineBackupReminderComputerName, backupIntervalDay,
				backupIntervalHour, offlineNotificationDay, showOfflineBackupReminder, true);

		setAppliedValueSettings(aValueSettings);
	}

	public AppliedValueSettings getAppliedValueSettings()
	{
		Key tmp = null;
		try
		{
			// Takes the first sub-key stored under the AppliedValueSettings class name. If the
			// lookup throws ElementNotFoundExpt, tmp stays null and the instanceof test below
			// fails.
			tmp = getSubKeys(AppliedValueSettings.class.getName()).get(0);
		}
		catch (ElementNotFoundExpt e)
		{

		}

		if (tmp instanceof AppliedValueSettings)
		{
			return (AppliedValueSettings) tmp;
		}
		else
		{
			// The fallback is not stored as a sub-key, so edits to it are lost unless it is passed
			// to setAppliedValueSettings.
			return new AppliedValueSettings();
		}
	}

	public void setAppliedValueSettings(AppliedValueSettings aValueSettings)
	{
		// A null argument is ignored and leaves whatever sub-key is already stored.
		if (aValueSettings == null)
		{
			return;
		}
		else
		{
			setSubKey(aValueSettings);
		}
	}

	public Key convert2Key()
	{
		return this;
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals(ReminderSettings.class.getName()))
		{
			throw new SettingException("Namespace must be " + ReminderSettings.class.getName());
		}
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof ReminderSettings))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}

		ReminderSettings comp = (ReminderSettings) obj;

		// Both sides go through getAppliedValueSettings, so a missing sub-key is compared as a
		// fresh default instance.
		if (!isEqual(getAppliedValueSettings(), comp.getAppliedValueSettings()))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("Reminder Settings: ").append("Applied Modules = [").append(toString(getAppliedValueSettings())).append("]").append(", Enabled Logout Backup Reminder = ")
				.append(isLogoutBackupReminderEnabled()).append(", Logout Backup Reminder Computer Name = ").append(getLogoutBackupReminderComputerName())
				.append(", Enabled Offline Backup Reminder = ").append(isOfflineBackupEnabled()).append(", Offline Backup Reminder Computer Name = ")
				.append(getOfflineBackupReminderComputerName()).append(", Backup Interval Day = ").append(getBackupIntervalDay()).append(", Backup Interval Hour = ")
				.append(getBackupIntervalHour()).append(", Offline Notification Day = ").append(getOfflineNotificationDay()).append(", Show Offline Backup Reminder = ")
				.append(isShowOfflineBackupReminder());

		return sb.toString();
	}

	public ReminderSettings copy(AbstractSettings obj)
	{
		// With null, a new copy is built by clone(). Otherwise obj must be a ReminderSettings: it
		// becomes the argument of clone(ReminderSettings), and that same obj is returned.
		if (obj == null)
		{
			return clone();
		}
		else if (obj instanceof ReminderSettings)
		{
			ReminderSettings clone = (ReminderSettings) obj;
			return clone(clone);
		}
		else
		{
			throw new RuntimeException("Incompatible type for cloning, " + ReminderSettings.class.getSimpleName() + " object is required.");
		}
	}

	public ReminderSettings clone()
	{
		return clone(new ReminderSettings());
	}

	public ReminderSettings clone(ReminderSettings clone)
	{
		// A null target falls back to clone(), which supplies a new instance, so this recursion
		// stops after one step.
		if (clone == null)
		{
			return clone();
		}

		super.clone(clone);

		return clone;
	}
}
