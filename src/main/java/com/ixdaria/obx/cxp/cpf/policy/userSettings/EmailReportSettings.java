/*
 * Stores a user's e-mail report preferences as named key values on an AbstractKeyList, plus
 * Contact and BackupReportSettings objects held as sub-keys. Most values follow one pattern: a
 * getter reads the key and returns a fixed fallback when the stored value has the wrong type, a
 * public setter delegates with save set to true, and a private setter is what the constructor
 * calls with save set to false. The full constructor writes every value in turn, and the no-arg
 * constructor supplies its defaults. equals, toString, clone and copy all read back through the
 * getters, and isMatch tests only the enable flag against a policy criterion.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.RestoreDrillMode;
import com.ixdaria.obx.cxp.cpf.policy.AbstractKeyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.emailReport.BackupReportSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.LinkedList;
import java.util.List;

public class EmailReportSettings extends AbstractKeyList implements IMatch
{
	public EmailReportSettings()
	{
		// These defaults are separate from the getter fallbacks below: this call passes 0 for the
		// send hour and true for send_backup_report, while getConsolidatedReportSendHour falls
		// back to 1 and isSendBackupReport to false when a stored value has the wrong type.
		this(false, // enable
			true, // send-consolidated-report
			0, // consolidated_report_send_hour
			0, // consolidated_report_send_min
			new LinkedList<>(), // bcc-contact-list
			true, // send_backup_report
			new BackupReportSettings(), // backup_report_settings
			false, // send_inactive_bset_report
			30, // inactive_bset_report_days
			true, // send_restore_report
			true, // send_restore_drill_backupset_report
			RestoreDrillMode.EVERY_RESTORE_DRILL_JOB.name(), // restore_drill_report_type
			true, // send-missing-schedule-backup-report
			true, // send_setting_change_report
			true, // send-windows-ad-auth-failure-report
			true, // send-backup-quota-reminder-alert-report
			80, // backup-quota-reminder-threshold
			true, // send-trial-user-reminder-alert-report
			7, // trial-user-reminder-treshold
			true // send-welcome-email-report
		);
	}

	/**
	 * Argument order must match the call in the no-arg constructor, since most arguments are
	 * booleans or ints and a swap still compiles; enable_non_conslidated_report is the value that
	 * feeds the send-consolidated-report key.
	 */
	public EmailReportSettings(boolean send_report, boolean enable_non_conslidated_report, int consolidatedReportSendHour, int consolidatedReportSendMin, List<Contact> bcc_contacts, boolean enable_backup_report, BackupReportSettings backupset_report_settings, boolean enable_inactive_backupset_report, int inactive_bset_report_days, boolean send_restore_report, boolean enable_restore_drill_backupset_report, String restore_drill_backupset_report_type, boolean send_missing_schedule_backup_report, boolean send_setting_change_report, boolean send_windows_ad_auth_failure_report, boolean send_backup_quota_reminder_alert_report, int backup_quota_reminder_threshold, boolean send_trial_user_reminder_alert_report, int trial_user_reminder_threshold, boolean send_welcome_email)
	{
		// After the id is set, each setting is written in order; the contact list goes through the
		// public setContactList, which takes no save flag and skips a null list, and the
		// BackupReportSettings object is attached through addSubKey with false.
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings");

		// Enable e-mail report is different from enable consolidated, non-consolidate or type
		setEnable(send_report, false);


		setSendConsolidatedReport(enable_non_conslidated_report, false);
		// Hour and minute are stored as given with no range check, so values such as 25 or -1 are
		// kept.
		setConsolidatedReportSendHour(consolidatedReportSendHour, false);
		setConsolidatedReportSendMin(consolidatedReportSendMin, false);

		// BCC contact
		setContactList(bcc_contacts);

		// Backup Report
		setSendBackupReport(enable_backup_report, false);

		// Backup Report Setting
		addSubKey(backupset_report_settings, false);

		// Inactive Backupset Report
		setSendInactiveBSetReport(enable_inactive_backupset_report, false);
		// The day count is stored unchecked as well, so 0 or a negative value is kept.
		setInactiveBSetReportSendDay(inactive_bset_report_days, false);

		// Restore Report
		setSendRestoreReport(send_restore_report, false);

		setSendRestoreDrillReport(enable_restore_drill_backupset_report, false);
		// The type is stored as a raw string, for example
		// RestoreDrillMode.EVERY_RESTORE_DRILL_JOB.name() from the no-arg constructor, and nothing
		// here checks it against the enum.
		setRestoreDrillReportType(restore_drill_backupset_report_type, false);

		// Missed schedule backup
		setSendMissedScheduleBackupReport(send_missing_schedule_backup_report, false);

		setSendSettingChangeReport(send_setting_change_report, false);
		setSendWindowsADAuthFailureReport(send_windows_ad_auth_failure_report, false);

		setSendBackupQuotaReminderAlertReport(send_backup_quota_reminder_alert_report, false);
		setBackupQuotaReminderThreshold(backup_quota_reminder_threshold, false);

		setSendTrialUserReminderAlertReport(send_trial_user_reminder_alert_report, false);
		setTrialUserReminderThreshold(trial_user_reminder_threshold, false);

		setSendWelcomeEmail(send_welcome_email, false);
	}

	// send-consolidated-report
	public boolean isSendConsolidatedReport()
	{
		// Like every getter in this class, a stored value of the wrong type is caught and the
		// fallback, the same value that is passed with the key, is returned instead of an
		// exception.
		try
		{
			return getBooleanValue("send-consolidated-report", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	/**
	 * Public setters pass save as true; the private overloads are the ones the constructor calls
	 * with false.
	 */
	public void setSendConsolidatedReport(boolean isSendConsolidatedReport)
	{
		setSendConsolidatedReport(isSendConsolidatedReport, true);
	}

	private void setSendConsolidatedReport(boolean isSendConsolidatedReport, boolean save)
	{
		updateValue("send-consolidated-report", isSendConsolidatedReport, save);
	}

	public int getConsolidatedReportSendHour()
	{
		try
		{
			// Falls back to 1, not the 0 that the no-arg constructor writes.
			return getIntegerValue("consolidated-report-send-hour", 1);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 1;
		}
	}

	public void setConsolidatedReportSendHour(int hour)
	{
		setConsolidatedReportSendHour(hour, true);
	}

	private void setConsolidatedReportSendHour(int hour, boolean save)
	{
		updateValue("consolidated-report-send-hour", hour, save);
	}

	public int getConsolidatedReportSendMin()
	{
		try
		{
			return getIntegerValue("consolidated-report-send-min", 0);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	public void setConsolidatedReportSendMin(int min)
	{
		setConsolidatedReportSendMin(min, true);
	}

	private void setConsolidatedReportSendMin(int min, boolean save)
	{
		updateValue("consolidated-report-send-min", min, save);
	}

	// send-individual-report
	@Deprecated
	public boolean isSendIndividualReport()
	{
		// The constructor never writes send-individual-report, yet this getter is still used by
		// equals and toString.
		try
		{
			return getBooleanValue("send-individual-report", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	@Deprecated
	public void setSendIndividualReport(boolean isSendIndidualReport)
	{
		// Unlike the other setters, this one takes no save flag and calls the two-argument
		// updateValue.
		updateValue("send-individual-report", isSendIndidualReport);
	}

	// list
	public List<Contact> getContactList()
	{
		// Contacts are sub-keys rather than a key value, so they sit beside the
		// BackupReportSettings sub-key and are read back filtered by type.
		return getSubKeys(Contact.class);
	}

	public void setContactList(List<Contact> subkeys)
	{
		// A null list leaves the current contacts as they are rather than clearing them.
		if (subkeys == null)
		{
			return;
		}

		setSubKeys(subkeys, Contact.class);
	}

	public Contact getContact(String id)
	{
		// The lookup searches Contact sub-keys only, and its result is cast to Contact.
		return (Contact)getSubKeyByID(id, Contact.class);
	}

	public void addContact(Contact contact)
	{
		// A null contact is ignored.
		if (contact == null)
		{
			return;
		}

		addSubKey(contact);
	}

	public void removeContact(Contact contact)
	{
		// A null contact is ignored here too, so removal never reaches removeSubKeys with null.
		if (contact == null)
		{
			return;
		}

		removeSubKeys(contact);
	}

	// send-inactive-bset-report
	public boolean isSendInactiveBSetReport()
	{
		try
		{
			return getBooleanValue("send-inactive-bset-report", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendInactiveBSetReport(boolean sendInActiveBSetReport)
	{
		setSendInactiveBSetReport(sendInActiveBSetReport, true);
	}

	private void setSendInactiveBSetReport(boolean sendInActiveBSetReport, boolean save)
	{
		updateValue("send-inactive-bset-report", sendInActiveBSetReport, save);
	}

	// inactive-bset-report-send-day
	public int getInactiveBSetReportSendDay()
	{
		try
		{
			// The fallback of 30 days matches the no-arg constructor's default.
			return getIntegerValue("inactive-bset-report-send-day", 30);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 30;
		}
	}

	public void setInactiveBSetReportSendDay(int sendDay)
	{
		setInactiveBSetReportSendDay(sendDay, true);
	}

	private void setInactiveBSetReportSendDay(int sendDay, boolean save)
	{
		updateValue("inactive-bset-report-send-day", sendDay, save);
	}

	// send-backup-report
	public boolean isSendBackupReport()
	{
		try
		{
			// Falls back to false even though the no-arg constructor writes true.
			return getBooleanValue("send-backup-report", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendBackupReport(boolean sendBackupReport)
	{
		setSendBackupReport(sendBackupReport, true);
	}

	private void setSendBackupReport(boolean sendBackupReport, boolean save)
	{
		updateValue("send-backup-report", sendBackupReport, save);
	}

	// backup report setting
	public BackupReportSettings getBackupReportSettings()
	{
		// If several BackupReportSettings sub-keys exist, only the first is returned.
		List<BackupReportSettings> keys = getSubKeys(BackupReportSettings.class);
		// When none exists, a new default object is returned without being added, so changes made
		// to it are kept only if it is passed to setBackupReportSettings.
		return (keys.isEmpty() ? new BackupReportSettings() : keys.get(0));
	}

	public void setBackupReportSettings(BackupReportSettings settings)
	{
		// A null argument removes every BackupReportSettings sub-key; otherwise setSubKey stores
		// the given object.
		if (settings == null)
		{
			removeSubKeys(BackupReportSettings.class);
		}
		else
		{
			setSubKey(settings);
		}
	}

	// send-restore-report
	public boolean isSendRestoreReport()
	{
		try
		{
			return getBooleanValue("send-restore-report", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendRestoreReport(boolean sendRestoreReport)
	{
		setSendRestoreReport(sendRestoreReport, true);
	}

	private void setSendRestoreReport(boolean sendRestoreReport, boolean save)
	{
		updateValue("send-restore-report", sendRestoreReport, save);
	}

	// send-restore-drill-report
	public boolean isSendRestoreDrillReport()
	{
		try
		{
			// Unlike the other send flags in this class, this one falls back to true.
			return getBooleanValue("send-restore-drill-report", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setSendRestoreDrillReport(boolean sendRestoreDrillReport)
	{
		setSendRestoreDrillReport(sendRestoreDrillReport, true);
	}

	private void setSendRestoreDrillReport(boolean sendRestoreDrillReport, boolean save)
	{
		updateValue("send-restore-drill-report", sendRestoreDrillReport, save);
	}

	public String getRestoreDrillReportType()
	{
		try
		{
			// The stored string is returned unchecked, so it need not match any
			// RestoreDrillMode name.
			return getStringValue("restore-drill-report-type", RestoreDrillMode.EVERY_RESTORE_DRILL_JOB.name());
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return RestoreDrillMode.EVERY_RESTORE_DRILL_JOB.name();
		}
	}

	public void setRestoreDrillReportType(String reportType)
	{
		setRestoreDrillReportType(reportType, true);
	}

	private void setRestoreDrillReportType(String reportType, boolean save)
	{
		updateValue("restore-drill-report-type", reportType, save);
	}

	// send-missed-schedule-backup-repot

	/**
	 * Get "send-missed-schedule-backup-report" setting
	 *
	 * @return boolean
	 */
	public boolean isSendMissedScheduleBackupReport()
	{
		try
		{
			// Falls back to false while the no-arg constructor writes true; the same holds for the
			// setting-change, Windows AD, quota, trial and welcome flags below.
			return getBooleanValue("send-missed-schedule-backup-report", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	/**
	 * Set "send-missed-schedule-backup-report" setting
	 *
	 * @param enable Boolean
	 */
	public void setSendMissedScheduleBackupReport(boolean enable)
	{
		setSendMissedScheduleBackupReport(enable, true);
	}

	private void setSendMissedScheduleBackupReport(boolean enable, boolean save)
	{
		updateValue("send-missed-schedule-backup-report", enable, save);
	}

	// send-setting-change-report

	/**
	 * Get "send-setting-change-report" setting
	 *
	 * @return boolean
	 */
	public boolean isSendSettingChangeReport()
	{
		try
		{
			return getBooleanValue("send-setting-change-report", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	/**
	 * Set "send-setting-change-report" setting
	 *
	 * @param enabled Boolean
	 */
	public void setSendSettingChangeReport(boolean enabled)
	{
		setSendSettingChangeReport(enabled, true);
	}

	private void setSendSettingChangeReport(boolean enabled, boolean save)
	{
		updateValue("send-setting-change-report", enabled, save);
	}

	public boolean isSendWindowsADAuthFailureReport()
	{
		try
		{
			return getBooleanValue("send-windows-ad-auth-failure-report", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendWindowsADAuthFailureReport(boolean enabled)
	{
		setSendWindowsADAuthFailureReport(enabled, true);
	}

	private void setSendWindowsADAuthFailureReport(boolean enabled, boolean save)
	{
		updateValue("send-windows-ad-auth-failure-report", enabled, save);
	}
	
	// send-backup-quota-reminder-alert-report

	/**
	 * Get "send-backup-quota-reminder-alert-report" setting
	 *
	 * @return boolean
	 */
	public boolean isSendBackupQuotaReminderAlertReport()
	{
		try
		{
			return getBooleanValue("send-backup-quota-reminder-alert-report", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	/**
	 * Set "send-backup-quota-reminder-alert-report" setting
	 *
	 * @param enabled Boolean
	 */
	public void setSendBackupQuotaReminderAlertReport(boolean enabled)
	{
		setSendBackupQuotaReminderAlertReport(enabled, true);
	}

	private void setSendBackupQuotaReminderAlertReport(boolean enabled, boolean save)
	{
		updateValue("send-backup-quota-reminder-alert-report", enabled, save);
	}
	
	// backup-quota-reminder-threshold
	
	public int getBackupQuotaReminderThreshold()
	{
		try
		{
			// The fallback of 80 matches the no-arg constructor's default.
			return getIntegerValue("backup-quota-reminder-threshold", 80);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 80;
		}
	}

	public void setBackupQuotaReminderThreshold(int threshold)
	{
		setBackupQuotaReminderThreshold(threshold, true);
	}

	private void setBackupQuotaReminderThreshold(int threshold, boolean save)
	{
		updateValue("backup-quota-reminder-threshold", threshold, save);
	}
	
	// send-trial-user-reminder-alert-report

	/**
	 * Get "send-trial-user-reminder-alert-report" setting
	 *
	 * @return boolean
	 */
	public boolean isSendTrialUserReminderAlertReport()
	{
		try
		{
			return getBooleanValue("send-trial-user-reminder-alert-report", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	/**
	 * Set "send-trial-user-reminder-alert-report" setting
	 *
	 * @param enabled Boolean
	 */
	public void setSendTrialUserReminderAlertReport(boolean enabled)
	{
		setSendTrialUserReminderAlertReport(enabled, true);
	}

	private void setSendTrialUserReminderAlertReport(boolean enabled, boolean save)
	{
		updateValue("send-trial-user-reminder-alert-report", enabled, save);
	}
	
	// trial-user-reminder-threshold
	
	public int getTrialUserReminderThreshold()
	{
		try
		{
			// The fallback of 7 matches the no-arg constructor's default.
			return getIntegerValue("trial-user-reminder-threshold", 7);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 7;
		}
	}

	public void setTrialUserReminderThreshold(int threshold)
	{
		setTrialUserReminderThreshold(threshold, true);
	}

	private void setTrialUserReminderThreshold(int threshold, boolean save)
	{
		updateValue("trial-user-reminder-threshold", threshold, save);
	}
	
	// send-welcome-email-report

	/**
	 * Get "send-welcome-email-report" setting
	 *
	 * @return boolean
	 */
	public boolean isSendWelcomeEmail()
	{
		try
		{
			return getBooleanValue("send-welcome-email-report", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	/**
	 * Set "send-welcome-email-report" setting
	 *
	 * @param enabled Boolean
	 */
	public void setSendWelcomeEmail(boolean enabled)
	{
		setSendWelcomeEmail(enabled, true);
	}

	private void setSendWelcomeEmail(boolean enabled, boolean save)
	{
		updateValue("send-welcome-email-report", enabled, save);
	}

	@Override
	public String toString()
	{
		// The contact list is included by default.
		return toString(true);
	}

	@Override
	public String toString(boolean allowShowContactList)
	{
		// Each part is read back through its getter, so fallback values appear where stored values
		// have the wrong type, and the BCC list is left out when allowShowContactList is false.
		return "Email Report Settings: "
			+ "Is Enable = " + isEnable()
			+ ", Is Send Consolidated Report = " + isSendConsolidatedReport()
			+ ", Consolidated report send hour = " + getConsolidatedReportSendHour()
			+ ", Consolidated report send min = " + getConsolidatedReportSendMin()
			+ ", Is Send Inactive backup set report = " + isSendInactiveBSetReport()
			+ ", Inactive backup set report send day = " + getInactiveBSetReportSendDay()
			+ ", Send Individual report = " + isSendIndividualReport()
			+ ", Enable = " + isEnable()
			+ (allowShowContactList ? ", BCC Contact List = " + ListUtil.listToString(getContactList()) : "")
			+ ", Is Send Backup Report = " + isSendBackupReport()
				+ toString(getBackupReportSettings())
			+ ", Is Send Restore Report = " + isSendRestoreReport()
			+ ", Is Send Restore Drill Report = " + isSendRestoreDrillReport()
			+ ", Restore Drill Report Type= " + getRestoreDrillReportType()
			+ ", Is Send Missed Schedule Backup Report = " + isSendMissedScheduleBackupReport()
			+ ", Is Send Setting Change Report = " + isSendSettingChangeReport()
			+ ", Is Send Windows AD Auth Failure Report = " + isSendWindowsADAuthFailureReport()
			+ ", Is Send Backup Quota Reminder/Alert  = " + isSendBackupQuotaReminderAlertReport()
			+ ", Backup Quota Reminder Threshold = " + getBackupQuotaReminderThreshold()
			+ ", Is Send Trial User Reminder/Alert = " + isSendTrialUserReminderAlertReport()
			+ ", Trial User Reminder Threshold = " + getTrialUserReminderThreshold()
			+ ", Is Send Welcome Email = " + isSendWelcomeEmail();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Values are compared one by one, and the first difference returns false; the deprecated
		// individual-report flag is part of the comparison.
		if (!(obj instanceof EmailReportSettings))
		{
			return false;
		}

		EmailReportSettings setting = (EmailReportSettings)obj;
		if (isEnable() != setting.isEnable())
		{
			return false;
		}

		if (isSendConsolidatedReport() != setting.isSendConsolidatedReport())
		{
			return false;
		}

		if (getConsolidatedReportSendHour() != setting.getConsolidatedReportSendHour())
		{
			return false;
		}

		if (getConsolidatedReportSendMin() != setting.getConsolidatedReportSendMin())
		{
			return false;
		}

		if (isSendIndividualReport() != setting.isSendIndividualReport())
		{
			return false;
		}

		if (isSendInactiveBSetReport() != setting.isSendInactiveBSetReport())
		{
			return false;
		}

		if (getInactiveBSetReportSendDay() != setting.getInactiveBSetReportSendDay())
		{
			return false;
		}

		// Contacts are compared as lists with ListUtil.equalsNullable rather than one by one here.
		if (!ListUtil.equalsNullable(getContactList(), setting.getContactList()))
		{
			return false;
		}

		if (isSendBackupReport() != setting.isSendBackupReport())
		{
			return false;
		}

		// Both sides go through getBackupReportSettings, so a missing sub-key is compared as a
		// newly built BackupReportSettings.
		if (!isEqual(getBackupReportSettings(), setting.getBackupReportSettings()))
		{
			return false;
		}

		if (isSendRestoreReport() != setting.isSendRestoreReport())
		{
			return false;
		}

		if (isSendRestoreDrillReport() != setting.isSendRestoreDrillReport())
		{
			return false;
		}

		// The drill report types are compared as plain strings through StringUtil.isEqual.
		if (!StringUtil.isEqual(getRestoreDrillReportType(), setting.getRestoreDrillReportType()))
		{
			return false;
		}

		if (isSendMissedScheduleBackupReport() != setting.isSendMissedScheduleBackupReport())
		{
			return false;
		}

		if (isSendSettingChangeReport() != setting.isSendSettingChangeReport())
		{
			return false;
		}

		if (isSendWindowsADAuthFailureReport() != setting.isSendWindowsADAuthFailureReport())
		{
			return false;
		}
		
		if (isSendBackupQuotaReminderAlertReport() != setting.isSendBackupQuotaReminderAlertReport())
		{
			return false;
		}
		
		if (getBackupQuotaReminderThreshold() != setting.getBackupQuotaReminderThreshold())
		{
			return false;
		}
		
		if (isSendTrialUserReminderAlertReport() != setting.isSendTrialUserReminderAlertReport())
		{
			return false;
		}
		
		if (getTrialUserReminderThreshold() != setting.getTrialUserReminderThreshold())
		{
			return false;
		}
		
		if (isSendWelcomeEmail() != setting.isSendWelcomeEmail())
		{
			return false;
		}

		return true;
	}

	@Override
	public EmailReportSettings clone()
	{
		// A new default instance is passed to the inherited clone(...), which fills it from this
		// one; the result is cast back.
		return (EmailReportSettings)clone(new EmailReportSettings());
	}

	@Override
	public EmailReportSettings copy(IKey t)
	{
		// A null source gives a clone, a source of another type is refused, and an
		// EmailReportSettings subclass passes the instanceof test.
		if (t == null)
		{
			return clone();
		}
		else if (t instanceof EmailReportSettings)
		{
			return (EmailReportSettings)super.copy(t);
		}
		else
		{
			throw new IllegalArgumentException("[EmailReportSettings.copy] Incompatible type, EmailReportSettings object is required.");
		}
	}

	@Override
	public boolean isMatch(IMatch.Criteria criterion)
	{
		if (!(criterion instanceof Policy$Criteria))
		{
			return false;
		}

		Policy$Criteria cr = (Policy$Criteria)criterion;
		// Only the ENABLE criterion is supported. Any other key, or a criterion that is not a
		// Policy$Criteria, gives false.
		if (Policy$CriteriaType.ENABLE.getName().equals(cr.getKey()))
		{
			// The criterion value must equal the text form of isEnable() exactly, as String.equals
			// is case-sensitive.
			return Policy$Criteria.toBooleanText(isEnable()).equals(cr.getValue());
		}

		return false;
	}

	@JsonIgnore
	@Override
	public String getID()
	{
		// This override exists to carry @JsonIgnore, so Jackson leaves the id out when
		// serializing.
		return super.getID();
	}

	@JsonIgnore
	@Override
	public boolean isReadOnly()
	{
		// Likewise overridden only to add @JsonIgnore and keep the read-only flag out of JSON.
		return super.isReadOnly();
	}
}
