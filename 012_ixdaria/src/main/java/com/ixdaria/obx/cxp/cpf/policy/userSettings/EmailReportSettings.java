/*
 * Holds a user's email-report preferences as named values and sub-keys in the AbstractKeyList
 * parent, so no property sits in a field of this class. Each typed getter reads its key and has a
 * fallback value. Each public setter forwards to a private twin with the save flag true, while the
 * constructors write the same keys through those twins with the flag false. Contacts and one
 * BackupReportSettings are kept as sub-keys of their own class. equals, toString, clone and copy
 * all work through these accessors, and isMatch lets policy criteria test only the enable flag.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch.Criteria;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.policy.AbstractKeyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.PolicyField;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.emailReport.BackupReportSettings;

import java.util.LinkedList;
import java.util.List;

/**
 * Implements IMatch so a policy search can filter these settings; isMatch below recognises a
 * single field.
 */
public class EmailReportSettings extends AbstractKeyList implements IMatch
{
	/**
	 * Default instance: enable off, consolidated report on at hour 0 minute 0, an empty contact
	 * list, backup report on with a default BackupReportSettings, inactive-backup-set report off
	 * with 30 days, drill type EVERY_RESTORE_DRILL_JOB, quota threshold 80, trial threshold 7, and
	 * every other report flag on. clone depends on this constructor to build its blank target.
	 */
	public EmailReportSettings()
	{
		this(false,
				true,
				0,
				0,
				new LinkedList(),
				true,
				new BackupReportSettings(),
				false,
				30,
				true,
				true,
				RestoreDrillMode.EVERY_RESTORE_DRILL_JOB.name(),
				true,
				true,
				true,
				true,
				80,
				true,
				7,
				true);
	}
	
	/**
	 * Arguments map one to one onto the keys written below, in this order. Every write goes
	 * through a private twin with saveFlag false, whereas later edits through the public setters
	 * pass true.
	 */
	public EmailReportSettings(boolean enable,
													   boolean sendConsolidatedReport,
													   int consolidatedReportSendHour,
													   int consolidatedReportSendMin,
													   List contactList,
													   boolean sendBackupReport,
													   BackupReportSettings backupReportSettings,
													   boolean sendInactiveBSetReport,
													   int inactiveBSetReportSendDay,
													   boolean sendRestoreReport,
													   boolean sendRestoreDrillReport,
													   String restoreDrillType,
													   boolean sendMissedScheduleBackupReport,
													   boolean sendSettingChangeReport, 
													   boolean sendWindowsADAuthFailureReport, 
													   boolean sendBackupQuotaReminderAlertReport, 
													   int backupQuotaReminderThreshold, 
													   boolean sendTrialUserReminderAlertReport, 
													   int trialUserReminderThreshold, 
													   boolean sendWelcomeEmailReport)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings");
		
		// The two-argument setEnable and isEnable are not declared in this class and come from the
		// parent hierarchy.
		setEnable(enable, false);
		setSendConsolidatedReport(sendConsolidatedReport, false);
		setConsolidatedReportSendHour(consolidatedReportSendHour, false);
		setConsolidatedReportSendMin(consolidatedReportSendMin, false);
		// setContactList takes no save flag and ignores null, so a null list stores no contacts
		// here instead of failing.
		setContactList(contactList);
		setSendBackupReport(sendBackupReport, false);
		// The backup settings are added as a sub-key directly, which bypasses the null branch of
		// setBackupReportSettings.
		addSubKey(backupReportSettings, false);
		setSendInactiveBSetReport(sendInactiveBSetReport, false);
		setInactiveBSetReportSendDay(inactiveBSetReportSendDay, false);
		setSendRestoreReport(sendRestoreReport, false);
		setSendRestoreDrillReport(sendRestoreDrillReport, false);
		setRestoreDrillReportType(restoreDrillType, false);
		setSendMissedScheduleBackupReport(sendMissedScheduleBackupReport, false);
		setSendSettingChangeReport(sendSettingChangeReport, false);
		setSendWindowsADAuthFailureReport(sendWindowsADAuthFailureReport, false);
		setSendBackupQuotaReminderAlertReport(sendBackupQuotaReminderAlertReport, false);
		setBackupQuotaReminderThreshold(backupQuotaReminderThreshold, false);
		setSendTrialUserReminderAlertReport(sendTrialUserReminderAlertReport, false);
		setTrialUserReminderThreshold(trialUserReminderThreshold, false);
		setSendWelcomeEmail(sendWelcomeEmailReport, false);
	}

	/**
	 * The fallback false is returned both through the default argument and from the catch, so a
	 * stored value of the wrong type reads the same as one never written. The no-argument
	 * constructor stores true, so false only appears when the value was never written or has the
	 * wrong type.
	 */
	public boolean isSendConsolidatedReport()
	{
		try
		{
			return getBooleanValue("send-consolidated-report", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendConsolidatedReport(boolean value) 
	{ 
		setSendConsolidatedReport(value, true); 
	}
	
	/**
	 * This is the twin the constructor calls with saveFlag false, and the public overload always
	 * passes true. Every setter pair below follows the same split.
	 */
	private void setSendConsolidatedReport(boolean value, boolean saveFlag)
	{
		updateValue("send-consolidated-report", value, saveFlag);
	}

	/**
	 * The fallback hour is 1, while the default constructor writes 0, so the 1 only appears when
	 * the key was never written or has the wrong type. Neither this getter nor the setters check
	 * the range.
	 */
	public int getConsolidatedReportSendHour()
	{
		try
		{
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
	
	private void setConsolidatedReportSendHour(int hour, boolean saveFlag)
	{
		updateValue("consolidated-report-send-hour", hour, saveFlag);
	}

	/**
	 * The fallback minute is 0, which matches what the default constructor writes. No range check
	 * is made.
	 */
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
	
	private void setConsolidatedReportSendMin(int min, boolean saveFlag)
	{
		updateValue("consolidated-report-send-min", min, saveFlag);
	}

	/**
	 * Neither constructor writes this key, so it reads its fallback false until
	 * setSendIndividualReport is called.
	 */
	public boolean isSendIndividualReport()
	{
		try
		{
			return getBooleanValue("send-individual-report", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	/**
	 * Unlike the other setters, this one has no private twin and calls the updateValue form that
	 * takes no save flag.
	 */
	public void setSendIndividualReport(boolean value) 
	{ 
		updateValue("send-individual-report", value); 
	}

	/**
	 * Each call asks the key store for sub-keys of class Contact, because no list is cached in
	 * this object.
	 */
	public List getContactList()
	{
		return getSubKeys(Contact.class);
	}
	
	/**
	 * A null argument returns at once and leaves the current contacts untouched. Any other list is
	 * handed to setSubKeys scoped to Contact.
	 */
	public void setContactList(List contactList)
	{
		if (contactList == null)
		{
			return;
		}
		
		setSubKeys(contactList, Contact.class);
	}
	
	/**
	 * The cast relies on getSubKeyByID having looked only among Contact sub-keys.
	 */
	public Contact getContact(String id)
	{
		return (Contact)getSubKeyByID(id, Contact.class);
	}
	
	/**
	 * A null contact is ignored rather than added.
	 */
	public void addContact(Contact contact)
	{
		if (contact == null)
		{
			return;
		}
		
		addSubKey(contact);
	}
	
	/**
	 * A null contact is ignored. Otherwise this exact contact is passed to removeSubKeys.
	 */
	public void removeContact(Contact contact)
	{
		if (contact == null)
		{
			return;
		}
		
		removeSubKeys(contact);
	}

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
	
	public void setSendInactiveBSetReport(boolean value) 
	{ 
		setSendInactiveBSetReport(value, true);
	}
	
	private void setSendInactiveBSetReport(boolean value, boolean saveFlag) 
	{ 
		updateValue("send-inactive-bset-report", value, saveFlag); 
	}

	/**
	 * The fallback is 30 days, the same as the default constructor.
	 */
	public int getInactiveBSetReportSendDay()
	{
		try
		{
			return getIntegerValue("inactive-bset-report-send-day", 30);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 30;
		}
	}

	public void setInactiveBSetReportSendDay(int day)
	{
		setInactiveBSetReportSendDay(day, true);
	}
	
	private void setInactiveBSetReportSendDay(int day, boolean saveFlag)
	{
		updateValue("inactive-bset-report-send-day", day, saveFlag);
	}
	
	public boolean isSendBackupReport()
	{
		try
		{
			return getBooleanValue("send-backup-report", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setSendBackupReport(boolean value) 
	{ 
		setSendBackupReport(value, true);
	}
	
	private void setSendBackupReport(boolean value, boolean saveFlag) 
	{ 
		updateValue("send-backup-report", value, saveFlag); 
	}
	
	/**
	 * Returns the first BackupReportSettings sub-key. When none is stored, it returns a new
	 * default object that is not attached, so edits to it are not kept until it is passed to
	 * setBackupReportSettings.
	 */
	public BackupReportSettings getBackupReportSettings()
	{
		List subKeys = getSubKeys(BackupReportSettings.class);
		
		if (!subKeys.isEmpty())
		{
			return (BackupReportSettings)subKeys.get(0);
		}
		else
		{
			return new BackupReportSettings();
		}
	}
	
	/**
	 * null removes every BackupReportSettings sub-key. Any other value goes to setSubKey, which
	 * keeps the first-element lookup in getBackupReportSettings meaningful.
	 */
	public void setBackupReportSettings(BackupReportSettings settings)
	{
		if (settings == null)
		{
			removeSubKeys(BackupReportSettings.class);
		}
		else
		{
			setSubKey(settings);
		}
	}
	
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
	
	public void setSendRestoreReport(boolean value) 
	{ 
		setSendRestoreReport(value, true);
	}
	
	private void setSendRestoreReport(boolean value, boolean saveFlag) 
	{ 
		updateValue("send-restore-report", value, saveFlag); 
	}
	
	/**
	 * Unlike most flags here, this one falls back to true, both for a missing key and for a
	 * wrong-typed one.
	 */
	public boolean isSendRestoreDrillReport()
	{
		try
		{
			return getBooleanValue("send-restore-drill-report", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}
	
	public void setSendRestoreDrillReport(boolean value) 
	{ 
		setSendRestoreDrillReport(value, true);
	}
	
	private void setSendRestoreDrillReport(boolean value, boolean saveFlag) 
	{ 
		updateValue("send-restore-drill-report", value, saveFlag); 
	}

	/**
	 * The mode is stored as an enum constant name string. The fallback is the name of
	 * EVERY_RESTORE_DRILL_JOB, and the setter takes any string without checking that it names a
	 * RestoreDrillMode constant.
	 */
	public String getRestoreDrillReportType()
	{
		try
		{
			return getStringValue("restore-drill-report-type", RestoreDrillMode.EVERY_RESTORE_DRILL_JOB.name());
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return RestoreDrillMode.EVERY_RESTORE_DRILL_JOB.name();
		}
	}

	public void setRestoreDrillReportType(String value)
	{
		setRestoreDrillReportType(value, true);
	}
	
	private void setRestoreDrillReportType(String value, boolean saveFlag)
	{
		updateValue("restore-drill-report-type", value, saveFlag);
	}

	public boolean isSendMissedScheduleBackupReport()
	{
		try
		{
			return getBooleanValue("send-missed-schedule-backup-report", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setSendMissedScheduleBackupReport(boolean value) 
	{ 
		setSendMissedScheduleBackupReport(value, true);
	}
	
	private void setSendMissedScheduleBackupReport(boolean value, boolean saveFlag) 
	{ 
		updateValue("send-missed-schedule-backup-report", value, saveFlag); 
	}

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
	
	public void setSendSettingChangeReport(boolean value) 
	{ 
		setSendSettingChangeReport(value, true);
	}
	
	private void setSendSettingChangeReport(boolean value, boolean saveFlag) 
	{ 
		updateValue("send-setting-change-report", value, saveFlag); 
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
	
	public void setSendWindowsADAuthFailureReport(boolean value) 
	{ 
		setSendWindowsADAuthFailureReport(value, true);
	}
	
	private void setSendWindowsADAuthFailureReport(boolean value, boolean saveFlag) 
	{ 
		updateValue("send-windows-ad-auth-failure-report", value, saveFlag); 
	}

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
	
	public void setSendBackupQuotaReminderAlertReport(boolean value) 
	{ 
		setSendBackupQuotaReminderAlertReport(value, true);
	}
	
	private void setSendBackupQuotaReminderAlertReport(boolean value, boolean saveFlag) 
	{ 
		updateValue("send-backup-quota-reminder-alert-report", value, saveFlag); 
	}

	/**
	 * The fallback of 80 matches the value written by the default constructor.
	 */
	public int getBackupQuotaReminderThreshold()
	{
		try
		{
			return getIntegerValue("backup-quota-reminder-threshold", 80);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 80;
		}
	}

	public void setBackupQuotaReminderThreshold(int value)
	{
		setBackupQuotaReminderThreshold(value, true);
	}
	
	private void setBackupQuotaReminderThreshold(int value, boolean saveFlag)
	{
		updateValue("backup-quota-reminder-threshold", value, saveFlag);
	}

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
	
	public void setSendTrialUserReminderAlertReport(boolean value) 
	{ 
		setSendTrialUserReminderAlertReport(value, true);
	}
	
	private void setSendTrialUserReminderAlertReport(boolean value, boolean saveFlag) 
	{ 
		updateValue("send-trial-user-reminder-alert-report", value, saveFlag); 
	}
	
	/**
	 * The fallback of 7 matches the value written by the default constructor.
	 */
	public int getTrialUserReminderThreshold()
	{
		try
		{
			return getIntegerValue("trial-user-reminder-threshold", 7);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 7;
		}
	}
	
	public void setTrialUserReminderThreshold(int value)
	{
		setTrialUserReminderThreshold(value, true);
	}
	
	private void setTrialUserReminderThreshold(int value, boolean saveFlag)
	{
		updateValue("trial-user-reminder-threshold", value, saveFlag);
	}

	/**
	 * The accessor is named for the welcome email, but the value is stored under the
	 * send-welcome-email-report key, so code reading the raw key must use that spelling.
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
	
	public void setSendWelcomeEmail(boolean value)
	{
		setSendWelcomeEmail(value, true);
	}

	private void setSendWelcomeEmail(boolean value, boolean saveFlag)
	{
		updateValue("send-welcome-email-report", value, saveFlag);
	}

	public String toString()
	{
		return toString(true);
	}

	/**
	 * When isCloningContactList is false, the BCC contact list segment is left out; the
	 * no-argument toString passes true. Every value is read through the getters, so keys that are
	 * absent print their fallbacks. The backup settings are rendered by an inherited toString
	 * helper that takes the sub-key.
	 */
	public String toString(boolean isCloningContactList)
	{
		return "Email Report Settings: Is Enable = " + isEnable() +
					 ", Is Send Consolidated Report = " + isSendConsolidatedReport() +
					 ", Consolidated report send hour = " + getConsolidatedReportSendHour() +
					 ", Consolidated report send min = " + getConsolidatedReportSendMin() + 
					 ", Is Send Inactive backup set report = " + isSendInactiveBSetReport() +
					 ", Inactive backup set report send day = " + getInactiveBSetReportSendDay() + 
					 ", Send Individual report = " + isSendIndividualReport() +	 
					 ", Enable = " + isEnable() +
					 ((isCloningContactList) ? ", BCC Contact List = " + ListUtil.toString(getContactList()) : "") + 
					 ", Is Send Backup Report = " + isSendBackupReport() +
					 toString(getBackupReportSettings()) + 
					 ", Is Send Restore Report = " + isSendRestoreReport() +
					 ", Is Send Restore Drill Report = " + isSendRestoreDrillReport() +
					 ", Restore Drill Report Type= " + getRestoreDrillReportType() +
					 ", Is Send Missed Schedule Backup Report = " + isSendMissedScheduleBackupReport() +
					 ", Is Send Setting Change Report = " + isSendSettingChangeReport() +
					 ", Is Send Windows AD Auth Failure Report = " + isSendWindowsADAuthFailureReport() + 
					 ", Is Send Backup Quota Reminder/Alert  = " + isSendBackupQuotaReminderAlertReport() +
					 ", Backup Quota Reminder Threshold = " + getBackupQuotaReminderThreshold() + 
					 ", Is Send Trial User Reminder/Alert = " + isSendTrialUserReminderAlertReport() + 
					 ", Trial User Reminder Threshold = " + getTrialUserReminderThreshold() +
					 ", Is Send Welcome Email = " + isSendWelcomeEmail();
	}
	
	/**
	 * Compares each stored property through its getter, in a fixed order, and returns false at the
	 * first difference. Because the getters apply fallbacks, a missing key equals one holding the
	 * fallback. For example, if one object lacks send-restore-drill-report and the other stores
	 * true, both read true and match. Contacts are compared with ListUtil.isEqual and backup
	 * settings with the inherited isEqual.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof EmailReportSettings))
		{
			return false;
		}
		
		EmailReportSettings that = (EmailReportSettings)obj;
		
		if (this.isEnable() != that.isEnable())
		{
			return false;
		}
		
		if (this.isSendConsolidatedReport() != that.isSendConsolidatedReport())
		{
			return false;
		}
		
		if (this.getConsolidatedReportSendHour() != that.getConsolidatedReportSendHour())
		{
			return false;
		}
		
		if (this.getConsolidatedReportSendMin() != that.getConsolidatedReportSendMin())
		{
			return false;
		}
		
		if (this.isSendIndividualReport() != that.isSendIndividualReport())
		{
			return false;
		}
		
		if (this.isSendInactiveBSetReport() != that.isSendInactiveBSetReport())
		{
			return false;
		}
		
		if (this.getInactiveBSetReportSendDay() != that.getInactiveBSetReportSendDay())
		{
			return false;
		}
		
		if (!ListUtil.isEqual(this.getContactList(), that.getContactList()))
		{
			return false;
		}
		
		if (this.isSendBackupReport() != that.isSendBackupReport())
		{
			return false;
		}
		
		if (!isEqual(this.getBackupReportSettings(), that.getBackupReportSettings()))
		{
			return false;
		}
		
		if (this.isSendRestoreReport() != that.isSendRestoreReport())
		{
			return false;
		}
		
		if (this.isSendRestoreDrillReport() != that.isSendRestoreDrillReport())
		{
			return false;
		}
		
		if (!StringUtil.isEqual(this.getRestoreDrillReportType(), that.getRestoreDrillReportType()))
		{
			return false;
		}

		if (this.isSendMissedScheduleBackupReport() != that.isSendMissedScheduleBackupReport())
		{
			return false;
		}
		
		if (this.isSendSettingChangeReport() != that.isSendSettingChangeReport())
		{
			return false;
		}
		
		if (this.isSendWindowsADAuthFailureReport() != that.isSendWindowsADAuthFailureReport())
		{
			return false;
		}
		
		if (this.isSendBackupQuotaReminderAlertReport() != that.isSendBackupQuotaReminderAlertReport())
		{
			return false;
		}

		if (this.getBackupQuotaReminderThreshold() != that.getBackupQuotaReminderThreshold())
		{
			return false;
		}

		if (this.isSendTrialUserReminderAlertReport() != that.isSendTrialUserReminderAlertReport())
		{
			return false;
		}

		if (this.getTrialUserReminderThreshold() != that.getTrialUserReminderThreshold())
		{
			return false;
		}

		if (this.isSendWelcomeEmail() != that.isSendWelcomeEmail())
		{
			return false;
		}
		
		return true;
	}

	/**
	 * Builds a blank target through the default constructor, then lets the inherited clone(key)
	 * fill it in, and casts the result back.
	 */
	public EmailReportSettings clone()
	{
		return (EmailReportSettings) clone(new EmailReportSettings());
	}
	
	/**
	 * A null key falls back to clone. A key of another type raises IllegalArgumentException before
	 * the parent copy runs, so the cast on the result holds.
	 */
	public EmailReportSettings copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof EmailReportSettings))
		{
			throw new IllegalArgumentException("[EmailReportSettings.copy] Incompatible type, EmailReportSettings object is required.");
		}
		
		return (EmailReportSettings)super.copy(key);
	}

	public String getID()
	{
		return super.getID();
	}

	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}

	// Methods from IMatch
	@Override
	public boolean isMatch(Criteria criteria)
	{
		// Returns false for any criteria that is not a Policy$Criteria, and for any field other
		// than ENABLE.
		if (!(criteria instanceof Policy$Criteria))
		{
			return false;
		}
		
		Policy$Criteria policyCriteria = (Policy$Criteria)criteria;

		// Example: with field ENABLE and value fromBoolean(true), an enabled instance matches and
		// a disabled one does not.
		if (PolicyField.ENABLE.getName().equals(policyCriteria.getField()))
		{
			return Policy$Criteria.fromBoolean(isEnable()).equals(policyCriteria.getValue());
		}

		return false;
	}
}
