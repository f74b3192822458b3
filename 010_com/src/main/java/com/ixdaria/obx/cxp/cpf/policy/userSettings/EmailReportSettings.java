/*
 * Holds a user's e-mail report preferences as typed values of a key named after this class, with
 * Contact sub-keys for the recipients. Each setter writes through updateValue under a fixed string
 * name. Each getter reads that value back and returns a fixed fallback (false, 0, 80 or 7) when
 * the stored value has the wrong type. Contacts are read back by filtering sub-keys for Contact
 * instances. equals, toString and clone all work from these getters and the inherited store, and
 * isMatch lets policy criteria select on the enable flag.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch$Criteria;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Jackson leaves these property names out of JSON output and ignores them on input, so names not
 * defined by this class stay out of the serialized form.
 */
@JsonIgnoreProperties({ "Values", "ValueList", "ValueSize",
	"SubKeyList", "SubKeys", "SubKeySize",
	"Attributes", "AttributeList", "AttributeSize", "NestedValues", "IPriority", "Priority", "InheritParentAttribs", "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id" })
public class EmailReportSettings extends Key implements IMatch
{
	public EmailReportSettings()
	{
		// Defaults: disabled, consolidated report on at hour 0 and minute 0, no contacts, every
		// listed report type on, quota threshold 80, trial threshold 7 and welcome e-mail on. The
		// two thresholds match the fallbacks their getters use. The inactive backup set and
		// individual report values are not written here.
		this(false,
			true,
			0,
			0,
			new ArrayList<>(),
			true,
			true,
			true,
			true,
			true,
			true,
			80,
			true,
			7,
			true);
		
	}

	public EmailReportSettings(boolean enable,
		boolean sendConsolidatedReport,
		int consolidatedReportSendHour,
		int consolidatedReportSendMin,
		ArrayList<Contact> contactList,
		boolean isSendBackupReport,
		boolean isSendRestoreReport,
		boolean isSendMissedScheduleBackupReport,
		boolean isSendSettingChangeReport,
		boolean isSendWindowsADAuthFailureReport,
		boolean isSendBackupQuotaReminderAlertReport,
		int backupQuotaReminderThreshold,
		boolean sendTrialUserReminderAlertReport,
		int trialUserReminderThreshold,
		boolean isSendWelcomeEmail)
	{
		// The key name is fixed before any setter runs, because every setter writes into this key
		// through updateValue; validate later checks this same name.
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings");
		setEnable(enable);
		setSendConsolidatedReport(sendConsolidatedReport);
		setConsolidatedReportSendHour(consolidatedReportSendHour);
		setConsolidatedReportSendMin(consolidatedReportSendMin);

		// An empty list, as the default constructor passes, clears any existing contacts; null
		// would leave them untouched.
		setContactList(contactList);

		setSendBackupReport(isSendBackupReport);
		setSendRestoreReport(isSendRestoreReport);
		setSendMissedScheduleBackupReport(isSendMissedScheduleBackupReport);
		setSendSettingChangeReport(isSendSettingChangeReport);
		setSendWindowsADAuthFailureReport(isSendWindowsADAuthFailureReport);

		setSendBackupQuotaReminderAlertReport(isSendBackupQuotaReminderAlertReport);
		setBackupQuotaReminderThreshold(backupQuotaReminderThreshold);

		setSendTrialUserReminderAlertReport(sendTrialUserReminderAlertReport);
		setTrialUserReminderThreshold(trialUserReminderThreshold);

		setSendWelcomeEmail(isSendWelcomeEmail);
	}

	/**
	 * @return true if user email setting is enable, false otherwise.
	 */
	public boolean isEnable()
	{
		try
		{
			// Only a wrong value type is caught here, and a type mismatch reads as disabled.
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	/**
	 * @param enabled
	 * 	true to enable user email setting, false to disable.
	 */
	public void setEnable(boolean enabled)
	{
		updateValue("enable", enabled);
	}

	/**
	 * @return true if send consolidated report is enabled, false otherwise.
	 */
	public boolean isSendConsolidatedReport()
	{
		try
		{
			return getBooleanValue("send-consolidated-report");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	/**
	 * @param isSendConsolidatedReport
	 * 	true to enable send consolidated report, false to disable.
	 */
	public void setSendConsolidatedReport(boolean isSendConsolidatedReport)
	{
		updateValue("send-consolidated-report", isSendConsolidatedReport);
	}

	/**
	 * @return get the hour to send consolidated report.
	 */
	public int getConsolidatedReportSendHour()
	{
		try
		{
			// No range is checked on write or read, so a stored 25 comes back as 25.
			return getIntegerValue("consolidated-report-send-hour");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	/**
	 * @param hour
	 *	set the hour to send the consolidated report.
	 */
	public void setConsolidatedReportSendHour(int hour)
	{
		updateValue("consolidated-report-send-hour", hour);
	}

	/**
	 * @return get the min to send consolidated report.
	 */
	public int getConsolidatedReportSendMin()
	{
		try
		{
			return getIntegerValue("consolidated-report-send-min");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	/**
	 * @param min
	 *	set the min to send the consolidated report.
	 */
	public void setConsolidatedReportSendMin(int min)
	{
		updateValue("consolidated-report-send-min", min);
	}

	/**
	 * @return true if send individual report is enabled, false otherwise.
	 */
	@Deprecated
	public boolean isSendIndividualReport()
	{
		try
		{
			// Although deprecated, this value is still read by equals and toString.
			return getBooleanValue("send-individual-report");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	/**
	 * @param isSendIndividualReport
	 * 	true to enable send individual report, false to disable.
	 */
	@Deprecated
	public void setSendIndividualReport(boolean isSendIndividualReport)
	{
		updateValue("send-individual-report", isSendIndividualReport);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<Contact> getContactList()
	{
		Collection<Key> contactCol;
		try
		{
			// Sub-keys are looked up by the Contact class name; when none exist, the not-found
			// exception becomes an empty list.
			contactCol = getSubKeys("com.ixdaria.obx.cxp.cloud.Contact");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			return new ArrayList<>();
		}
		
		if (contactCol == null)
		{
			return new ArrayList<>();
		}
		
		// A new list is built on each call, so adding or removing entries in it does not change
		// the stored sub-keys until it is passed to setContactList.
		ArrayList<Contact> contactList = new ArrayList<>();
		for (Key key : contactCol)
		{
			// Sub-keys stored under that name that are not Contact instances are skipped rather
			// than cast.
			if (!(key instanceof Contact))
			{
				continue;
			}
			contactList.add((Contact)key);
		}
		
		return contactList;
	}
	
	public void setContactList(ArrayList<Contact> contactList)
	{
		// Null means leave the contacts as they are, unlike an empty list, which clears them.
		if (contactList == null)
		{
			return;
		}
		
		try
		{
            // Old contacts are removed before the new list is set; a not-found exception only
            // means there were none to remove.
            removeSubKeys("com.ixdaria.obx.cxp.cloud.Contact");
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            // Ignore this
        }
		
		setSubKeys(contactList);
	}
	
	public Contact getContact(String id)
	{
		// The cast throws ClassCastException when the sub-key with this ID is not a Contact.
		return (Contact)getSubKeyByID(id);
	}
	
	public void addContact(Contact contact)
	{
		// Null contacts are ignored by both addContact and removeContact.
		if (contact == null)
		{
			return;
		}
		
		addSubKey(contact);
	}
	
	public void removeContact(Contact contact)
	{
		if (contact == null)
		{
			return;
		}
		
		removeSubKey(contact);
	}

	/**
	 * @return true if send inactive backup set report is enabled, false otherwise.
	 */
	public boolean isSendInactiveBSetReport()
	{
		try
		{
			return getBooleanValue("send-inactive-bset-report");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	/**
	 * @param isSendInactiveBSetReport
	 * 	true to enable send inactive backup set report, false to disable.
	 */
	public void setSendInactiveBSetReport(boolean isSendInactiveBSetReport)
	{
		updateValue("send-inactive-bset-report", isSendInactiveBSetReport);
	}

	/**
	 * @return get the day to send inactive backup set report.
	 */
	public int getInactiveBSetReportSendDay()
	{
		try
		{
			// No range is enforced on the day value.
			return getIntegerValue("inactive-bset-report-send-day");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	/**
	 * @param day
	 *	set the day to send the inactive backup set report.
	 */
	public void setInactiveBSetReportSendDay(int day)
	{
		updateValue("inactive-bset-report-send-day", day);
	}

	public boolean isSendBackupReport()
	{
		try
		{
			return getBooleanValue("send-backup-report");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendBackupReport(boolean isSendBackupReport)
	{
		updateValue("send-backup-report", isSendBackupReport);
	}

	public boolean isSendRestoreReport()
	{
		try
		{
			return getBooleanValue("send-restore-report");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendRestoreReport(boolean isSendRestoreReport)
	{
		updateValue("send-restore-report", isSendRestoreReport);
	}

	public boolean isSendMissedScheduleBackupReport()
	{
		try
		{
			return getBooleanValue("send-missed-schedule-backup-report");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendMissedScheduleBackupReport(boolean isSendMissedScheduleBackupReport)
	{
		updateValue("send-missed-schedule-backup-report", isSendMissedScheduleBackupReport);
	}

	public boolean isSendSettingChangeReport()
	{
		try
		{
			return getBooleanValue("send-setting-change-report");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendSettingChangeReport(boolean isSendSettingChangeReport)
	{
		updateValue("send-setting-change-report", isSendSettingChangeReport);
	}

	public boolean isSendWindowsADAuthFailureReport()
	{
		try
		{
			return getBooleanValue("send-windows-ad-auth-failure-report");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendWindowsADAuthFailureReport(boolean isSendWindowsADAuthFailureReport)
	{
		updateValue("send-windows-ad-auth-failure-report", isSendWindowsADAuthFailureReport);
	}

	public boolean isSendBackupQuotaReminderAlertReport()
	{
		try
		{
			return getBooleanValue("send-backup-quota-reminder-alert-report");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendBackupQuotaReminderAlertReport(boolean isSendBackupQuotaReminderAlertReport)
	{
		updateValue("send-backup-quota-reminder-alert-report", isSendBackupQuotaReminderAlertReport);
	}

	public int getBackupQuotaReminderThreshold()
	{
		try
		{
			// Falls back to 80, the same value the default constructor stores.
			return getIntegerValue("backup-quota-reminder-threshold");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 80;
		}
	}

	public void setBackupQuotaReminderThreshold(int backupQuotaReminderThreshold)
	{
		updateValue("backup-quota-reminder-threshold", backupQuotaReminderThreshold);
	}

	public boolean isSendTrialUserReminderAlertReport()
	{
		try
		{
			return getBooleanValue("send-trial-user-reminder-alert-report");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendTrialUserReminderAlertReport(boolean isSendTrialUserReminderAlertReport)
	{
		updateValue("send-trial-user-reminder-alert-report", isSendTrialUserReminderAlertReport);
	}

	public int getTrialUserReminderThreshold()
	{
		try
		{
			// Falls back to 7, matching the default constructor.
			return getIntegerValue("trial-user-reminder-threshold");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 7;
		}
	}

	public void setTrialUserReminderThreshold(int trialUserReminderThreshold)
	{
		updateValue("trial-user-reminder-threshold", trialUserReminderThreshold);
	}

	public boolean isSendWelcomeEmail()
	{
		try
		{
			// The getter and setter must keep using the same stored name,
			// send-welcome-email-report, which differs from the method name.
			return getBooleanValue("send-welcome-email-report");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendWelcomeEmail(boolean isSendWelcomeEmail)
	{
		updateValue("send-welcome-email-report", isSendWelcomeEmail);
	}

	@Override
	public void validate() throws SettingException
	{
		// Only the key name is checked, and individual values are not validated; a key built under
		// another name fails with a SettingException.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings");
		}
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		// Every value is read through its getter, so a wrongly typed entry shows its fallback
		// rather than what is stored.
		sb.append("Email Report Settings: ")
		.append("Is Enable = ").append(isEnable())
		.append(", Is Send Consolidated Report = ").append(isSendConsolidatedReport())
		.append(", Consolidated report send hour = ").append( getConsolidatedReportSendHour())
		.append(", Consolidated report send min = ").append(getConsolidatedReportSendMin())
		.append(", Is Send Inactive backup set report = ").append(isSendInactiveBSetReport())
		.append(", Inactive backup set report send day = ").append(getInactiveBSetReportSendDay())
		.append(", Send Individual report = ").append(isSendIndividualReport())
		.append(", Enable = ").append(isEnable())
		.append(", BCC Contact List = ").append(CollectionUtil.listToString(getContactList()))
		.append(", Is Send Backup Report = ").append(isSendBackupReport())
		.append(", Is Send Restore Report = ").append(isSendRestoreReport())
		.append(", Is Send Missed Schedule Backup Report = ").append(isSendMissedScheduleBackupReport())
		.append(", Is Send Setting Change Report = ").append(isSendSettingChangeReport())
		.append(", Is Send Windows AD Auth Failure Report = ").append(isSendWindowsADAuthFailureReport())
		.append(", Is Send Backup Quota Reminder/Alert  = ").append(isSendBackupQuotaReminderAlertReport())
		.append(", Backup Quota Reminder Threshold = ").append(getBackupQuotaReminderThreshold())
		.append(", Is Send Trial User Reminder/Alert = ").append(isSendTrialUserReminderAlertReport())
		.append(", Trial User Reminder Threshold = ").append(getTrialUserReminderThreshold())
			.append(", Is Send Welcome Email = ").append(isSendWelcomeEmail());
		return sb.toString();
	}
	
	@Override
	public boolean equals(Object o)
	{
		// This test also rejects null, because instanceof is false for null.
		if (!(o instanceof EmailReportSettings))
		{
			return false;
		}

		EmailReportSettings compared = (EmailReportSettings)o;
		
		// Values are compared one by one through the getters, so a stored false and a wrongly
		// typed enable value compare equal, since both read as false.
		if (isEnable() != compared.isEnable())
		{
			return false;
		}
		
		if (isSendConsolidatedReport() != compared.isSendConsolidatedReport())
		{
			return false;
		}
		
		if (getConsolidatedReportSendHour() != compared.getConsolidatedReportSendHour())
		{
			return false;
		}
		
		if (getConsolidatedReportSendMin() != compared.getConsolidatedReportSendMin())
		{
			return false;
		}
		
		// The deprecated individual report flag and the inactive backup set values, which no
		// constructor sets, still take part in the comparison.
		if (isSendIndividualReport() != compared.isSendIndividualReport())
		{
			return false;
		}

		if (isSendInactiveBSetReport() != compared.isSendInactiveBSetReport())
		{
			return false;
		}

		if (getInactiveBSetReportSendDay() != compared.getInactiveBSetReportSendDay())
		{
			return false;
		}
		
		// Contacts are compared with CollectionUtil.isEqual on freshly built lists.
		if (!CollectionUtil.isEqual(getContactList(), compared.getContactList()))
		{
			return false;
		}
		
		if (isSendBackupReport() != compared.isSendBackupReport())
		{
			return false;
		}
		
		if (isSendRestoreReport() != compared.isSendRestoreReport())
		{
			return false;
		}
		
		if (isSendMissedScheduleBackupReport() != compared.isSendMissedScheduleBackupReport())
		{
			return false;
		}
		
		if (isSendSettingChangeReport() != compared.isSendSettingChangeReport())
		{
			return false;
		}
		
		if (isSendWindowsADAuthFailureReport() != compared.isSendWindowsADAuthFailureReport())
		{
			return false;
		}
		
		if (isSendBackupQuotaReminderAlertReport() != compared.isSendBackupQuotaReminderAlertReport())
		{
			return false;
		}
		
		if (getBackupQuotaReminderThreshold() != compared.getBackupQuotaReminderThreshold())
		{
			return false;
		}
		
		if (isSendTrialUserReminderAlertReport() != compared.isSendTrialUserReminderAlertReport())
		{
			return false;
		}
		
		if (getTrialUserReminderThreshold() != compared.getTrialUserReminderThreshold())
		{
			return false;
		}
		
		if (isSendWelcomeEmail() != compared.isSendWelcomeEmail())
		{
			return false;
		}

		return true;
	}
	
	@Override
	public EmailReportSettings clone()
	{
		// The new instance starts with the constructor defaults before super.clone is applied to
		// it.
		return this.clone(new EmailReportSettings());
	}
		
	public EmailReportSettings clone(EmailReportSettings setting)
	{
		if (setting == null)
		{
			// A null target falls back to a fresh one; clone() always passes a new instance, so
			// this does not recurse.
			return this.clone();
		}

		// The given object is filled in place and returned, so the caller gets back the reference
		// it passed.
		super.clone(setting);
		return setting;
	}

    @Override
    public boolean isMatch(IMatch$Criteria criteria)
    {
        // Criteria of any other kind, including null, never match.
        if ( !(criteria instanceof Policy$Criteria) )
        {
            return false;
        }

        Policy$Criteria pCriteria = (Policy$Criteria)criteria;
        // Only the ENABLE criteria type is handled and any other type returns false; with enable
        // true, a criteria matches when its value equals Policy$Criteria.toValue(true).
        if ( Policy$CriteriaType.ENABLE.getName().equals(pCriteria.getType()) )
        {
            return Policy$Criteria.toValue(isEnable()).equals(pCriteria.getValue());
        }

        return false;
    }
}
