/*
 * Extends the cloud ReminderSettings with four values: logout backup reminder enabled, offline
 * backup enabled, offline notification day and whether to show the offline reminder. Computer
 * names, offline days and hours, and the default flag go to the parent constructor; the four extra
 * values are then written through the public setters. Getters fall back to false, or to 7 for the
 * notification day, when the store raises DefaultSettingException.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key2;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class ReminderSettings extends com.ixdaria.obx.cxp.cloud.ReminderSettings {

	public ReminderSettings() {
		// Defaults: both reminders off, empty computer names, offlineDays 1, offlineHours 0,
		// notification day 7, popup off.
		this(false, "", false, "", 1, 0, 7, false);
	}

	public ReminderSettings(boolean enabledLogoutBackupReminder, String computerName, boolean enabledOfflineBackupReminder,
			                   String offlineBackupComputer, int offlineDays, int offlineHours, int syncDate, boolean popup) {
		// The public constructor pins the class name to this class and passes defaultValue false.
		this(ReminderSettings.class.getName(), enabledLogoutBackupReminder, computerName, enabledOfflineBackupReminder,
				offlineBackupComputer, offlineDays, offlineHours, syncDate, popup, false);
	}

	/**
	 * Protected; lets a subclass pass its own class name and defaultValue.
	 */
	protected ReminderSettings(String className, boolean enabledLogoutBackupReminder, String computerName, 
			boolean enabledOfflineBackupReminder, String offlineBackupComputer, int offlineDays, int offlineHours, 
			int syncDate, boolean popup, boolean defaultValue) {
		super(className, computerName, offlineBackupComputer, offlineDays, offlineHours, defaultValue);
		// These setters use the two-argument updateValue with no flag, unlike the setters in the
		// Proxmox and Recovery classes.
		setLogoutBackupReminderEnabled(enabledLogoutBackupReminder);
		setOfflineBackupEnabled(enabledOfflineBackupReminder);
		// syncDate becomes the offline notification day.
		setOfflineNotificationDay(syncDate);
		setShowOfflineBackupReminder(popup);
	}

	public boolean isLogoutBackupReminderEnabled() {
		try {
			return getBooleanValue("logout-backup-reminder-enabled");
		} catch (DefaultSettingException e) {
			return false;
		}
	}

	public void setLogoutBackupReminderEnabled(boolean enabled) {
		updateValue("logout-backup-reminder-enabled", enabled);
	}

	public boolean isOfflineBackupEnabled() {
		try {
			return getBooleanValue("offline-backup-enabled");
		} catch (DefaultSettingException e) {
			return false;
		}
	}

	public void setOfflineBackupEnabled(boolean enabled) {
		updateValue("offline-backup-enabled", enabled);
	}

	public int getOfflineNotificationDay() {
		try {
			return getIntegerValue("offline-notification-day");
		} catch (DefaultSettingException e) {
			// 7 matches the syncDate passed by the no-argument constructor.
			return 7;
		}
	}

	public void setOfflineNotificationDay(int day) {
		updateValue("offline-notification-day", day);
	}

	public boolean isShowOfflineBackupReminder() {
		try {
			return getBooleanValue("show-offline-backup-reminder");
		} catch (DefaultSettingException e) {
			return false;
		}
	}

	public void setShowOfflineBackupReminder(boolean enabled) {
		updateValue("show-offline-backup-reminder", enabled);
	}

	@Override
	public boolean equals(Object o) {
		// Parent fields are compared first, then the four values added here.
		if (!(o instanceof ReminderSettings)) {
			return false;
		} else if (!super.equals(o)) {
			return false;
		}

		ReminderSettings other = (ReminderSettings) o;
		if (isLogoutBackupReminderEnabled() != other.isLogoutBackupReminderEnabled()) {
			return false;
		} else if (isOfflineBackupEnabled() != other.isOfflineBackupEnabled()) {
			return false;
		} else if (getOfflineNotificationDay() != other.getOfflineNotificationDay()) {
			return false;
		} else if (isShowOfflineBackupReminder() != other.isShowOfflineBackupReminder()) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Mixes values from parent getters (computer names, backup interval day and hour) with the
		// four values added here.
		return "Reminder Settings: Enabled Logout Backup Reminder = " + isLogoutBackupReminderEnabled() +
					 ", Logout Backup Reminder Computer Name = " + getLogoutBackupReminderComputerName() +
					 ", Enabled Offline Backup Reminder = " + isOfflineBackupEnabled() +
					 ", Offline Backup Reminder Computer Name = " + getOfflineBackupReminderComputerName() +
					 ", Backup Interval Day = " +	getBackupIntervalDay() +
					 ", Backup Interval Hour = " +	getBackupIntervalHour() +
					 ", Offline Notification Day = " + getOfflineNotificationDay() +
					 ", Show Offline Backup Reminder = " +	isShowOfflineBackupReminder();
	}

	@Override
	public ReminderSettings clone() {
		return (ReminderSettings) clone(new ReminderSettings());
	}

	@Override
	public ReminderSettings copy(Key2 other) {
		if (other == null) {
			return clone();
		} else if (!(other instanceof ReminderSettings)) {
			throw new IllegalArgumentException("[ReminderSettings.copy] Incompatible type, ReminderSettings object is required.");
		}

		ReminderSettings source = (ReminderSettings) other;
		return copy(source);
	}

	public ReminderSettings copy(ReminderSettings other) {
		if (other == null) {
			return clone();
		}

		super.copy(other);
		return other;
	}

	@Override
	@JsonIgnore
	public boolean isReadOnly() {
		return super.isReadOnly();
	}

	@Override
	public Key2 copy_2(Key2 other) {
		return copy(other);
	}
}
