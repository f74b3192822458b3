package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.IKey2;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.util.StringUtil;

/**
 * Storing computer name for the logout backup reminder and offline backup reminder
 *
 */
public class ReminderSettings extends Key {

	// default constructor
	public ReminderSettings() { this("", "", 0, 0); }

	// construct with given logout backup reminder computer name, offline backup reminder computer name, backup interval day and backup interval hour
	public ReminderSettings(String logoutBackupReminderComputerName, String offlineBackupReminderComputerName, int backupIntervalDay, int backupIntervalHour) {
		// The fully qualified class name is used as the settings key ID.
		this("com.ixdaria.obx.cxp.cloud.ReminderSettings", logoutBackupReminderComputerName, offlineBackupReminderComputerName, backupIntervalDay, backupIntervalHour, false);
	}

	// Construct with given ID, logout backup reminder computer name, offline backup reminder computer name, backup interval day, backup interval hour and read-only
	protected ReminderSettings(String id, String logoutBackupReminderComputerName, String offlineBackupReminderComputerName, int backupIntervalDay, int backupIntervalHour,
							   boolean readOnly) {
		// These setters have no update flag, so construction writes through the normal update
		// path.
		super(id, false, readOnly);
		// The default constructor stores empty names and intervals of 0, not the -1 that the
		// getters use for unreadable values.
		setLogoutBackupReminderComputerName(logoutBackupReminderComputerName);
		setOfflineBackupReminderComputerName(offlineBackupReminderComputerName);
		setBackupIntervalDay(backupIntervalDay);
		setBackupIntervalHour(backupIntervalHour);
	}

	// Get logout backup reminder computer name
	public String getLogoutBackupReminderComputerName() {
		try { return getStringValue("logout-backup-reminder-computer-name"); }
		catch (DefaultSettingException ex) { return ""; }
	}

	// Set logout backup reminder computer name
	public void setLogoutBackupReminderComputerName(String logoutBackupReminderComputerName) { updateValue("logout-backup-reminder-computer-name", logoutBackupReminderComputerName); }

	// Get offline backup reminder computer name
	public String getOfflineBackupReminderComputerName() {
		// The tag here is "offline-backup-computer-name", without the word "reminder", unlike the
		// logout tag.
		try { return getStringValue("offline-backup-computer-name"); }
		catch (DefaultSettingException ex) { return ""; }
	}

	// Set offline backup reminder computer name
	public void setOfflineBackupReminderComputerName(String offlineBackupReminderComputerName) { updateValue("offline-backup-computer-name", offlineBackupReminderComputerName); }

	// Get backup interval day
	public int getBackupIntervalDay() {
		try { return getIntegerValue("backup-interval-day"); }
		catch (DefaultSettingException ex) { return -1; }
	}

	// Set backup interval day
	public void setBackupIntervalDay(int backupIntervalDay) { updateValue("backup-interval-day", backupIntervalDay); }

	// Get backup interval hour
	public int getBackupIntervalHour() {
		try { return getIntegerValue("backup-interval-hour"); }
		catch (DefaultSettingException ex) { return -1; }
	}

	// Set backup interval hour
	public void setBackupIntervalHour(int backupIntervalHour) { updateValue("backup-interval-hour", backupIntervalHour); }

	@Override
	public boolean equals(Object o) {
		if(!(o instanceof ReminderSettings)) { return false; }
		ReminderSettings settings = (ReminderSettings)o;
		// StringUtil.isEqual is used so null names compare without throwing.
		if(!StringUtil.isEqual(getLogoutBackupReminderComputerName(), settings.getLogoutBackupReminderComputerName())) { return false; }
		if(!StringUtil.isEqual(getOfflineBackupReminderComputerName(), settings.getOfflineBackupReminderComputerName())) { return false; }
		if(getBackupIntervalDay() != settings.getBackupIntervalDay()) { return false; }
		if(getBackupIntervalHour() != settings.getBackupIntervalHour()) { return false; }
		return true;
	}

	// Generate reminder settings string
	@Override
	public String toString() {
		return "Reminder Settings: Logout Backup Reminder Computer Name = " + getLogoutBackupReminderComputerName() + ", Offline Backup Reminder Computer Name = " + getOfflineBackupReminderComputerName() + ", Backup Interval Day = " + getBackupIntervalDay() + ", Backup Interval Hour = " + getBackupIntervalHour();
	}

	// Generate reminder settings clone
	@Override
	public ReminderSettings clone() {
		// Builds a new default instance and lets the superclass copy this object's values into it.
		return (ReminderSettings)clone(new ReminderSettings());
	}

	// Copy reminder settings from the given pool item instance
	@Override
	public ReminderSettings copy(IKey2 item) {
		if(item == null) { return clone(); }
		if(!(item instanceof ReminderSettings)) {
			throw new IllegalArgumentException("[ReminderSettings.copy] Incompatible type, ReminderSettings object is required.");
		}
		return copy((ReminderSettings)item);
	}

	// Copy reminder settings from the given instance
	public ReminderSettings copy(ReminderSettings item) {
		if(item == null) { return clone(); }
		// The superclass copy is passed item, and the method returns item, not this.
		super.copy(item);
		return item;
	}

}
