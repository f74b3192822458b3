/*
 * Wraps the reminder settings base type as a policy value that also carries an
 * AppliedValueSettings sub key, kept through the inherited sub-key methods rather than a field.
 * Constructors hand the reminder values to the parent and then attach the applied-value object.
 * Equality and text output each add that sub key on top of what the parent handles. clone and copy
 * both need the no-argument constructor to build the target that the inherited clone fills in.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.reminder;

import com.ixdaria.afc.setting.Copyable;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class ReminderSettings
	extends com.ixdaria.obx.cxp.obs.ReminderSettings
	implements AbstractSettings
{
	/**
	 * Defaults are both reminders off, empty computer names, an interval of 1 day and 0 hours, an
	 * offline notification day of 7, and the offline reminder hidden.
	 */
	public ReminderSettings()
	{
		this(new AppliedValueSettings(), false, "", false, "", 1, 0, 7, false);
	}

	public ReminderSettings(AppliedValueSettings appliedValueSettings, boolean logoutBackupReminderEnabled, String logoutBackupReminderComputerName, boolean offlineBackupEnabled, String offlineBackupReminderComputerName, int backupIntervalDay, int backupIntervalHour, int offlineNotificationDay, boolean showOfflineBackupReminder)
	{
		super(ReminderSettings.class.getName(), logoutBackupReminderEnabled, logoutBackupReminderComputerName, offlineBackupEnabled, offlineBackupReminderComputerName, backupIntervalDay, backupIntervalHour, offlineNotificationDay, showOfflineBackupReminder, true);

		this.setAppliedValueSettings(appliedValueSettings);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		// Only the first sub key of this type counts. When there is none, a new empty instance is
		// made on each call and never stored, so edits to it do not reach this object.
		List<AppliedValueSettings> appliedValueSettingsList = getSubKeys(AppliedValueSettings.class);

		return (!appliedValueSettingsList.isEmpty()) ? appliedValueSettingsList.get(0) : new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// Null is ignored, so passing null cannot clear an applied-value sub key that is already
		// set.
		if (appliedValueSettings == null) return;

		this.setSubKey(appliedValueSettings);
	}

	@Override
	public Key convert2Key()
	{
		return this;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ReminderSettings)) return false;

		if (!super.equals(obj)) return false;

		ReminderSettings o = (ReminderSettings)obj;

		// Runs only after the parent fields match. A side with no stored sub key is compared as a
		// fresh empty instance from the getter.
		if (!this.isEqual(this.getAppliedValueSettings(), o.getAppliedValueSettings())) return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "Reminder Settings"
			+ ": Applied Modules = [" + this.toString(this.getAppliedValueSettings()) + "]"
			+ ", Enabled Logout Backup Reminder = " + this.isLogoutBackupReminderEnabled()
			+ ", Logout Backup Reminder Computer Name = " + this.getLogoutBackupReminderComputerName()
			+ ", Enabled Offline Backup Reminder = " + this.isOfflineBackupEnabled()
			+ ", Offline Backup Reminder Computer Name = " + this.getOfflineBackupReminderComputerName()
			+ ", Backup Interval Day = " + this.getBackupIntervalDay()
			+ ", Backup Interval Hour = " + this.getBackupIntervalHour()
			+ ", Offline Notification Day = " + this.getOfflineNotificationDay()
			+ ", Show Offline Backup Reminder = " + this.isShowOfflineBackupReminder();
	}

	@Override
	public ReminderSettings clone()
	{
		return (ReminderSettings)this.clone(new ReminderSettings());
	}

	@Override
	public ReminderSettings copy(Copyable from)
	{
		// A null source returns a clone of this object. A source of any type other than
		// ReminderSettings throws IllegalArgumentException.
		if (from == null) return this.clone();

		if (!(from instanceof ReminderSettings)) throw new IllegalArgumentException("[" + ReminderSettings.class.getSimpleName() + ".copy] Incompatible type, " + ReminderSettings.class.getSimpleName() + " object is required.");

		return (ReminderSettings)super.copy(from);
	}

	@Override
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}
}
