/*
 * Holds a user's email-report preferences as named values on a Key whose key name is fixed, with
 * the contact list stored as Contact sub-keys. Each typed getter reads its value back and returns
 * false or 0 when the read raises InvalidValueTypeExpt, so callers see a default rather than an
 * exception. The main constructor writes every value through its setter except the two inactive
 * backup-set entries, which are set only by their own setters. equals, toString and clone go
 * through these same getters and the inherited Key copy, and isMatch answers policy criteria on
 * the enable flag alone.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch$Criteria;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Jackson neither writes nor reads the listed property names, so the JSON form of this object is
 * built only from the other getters and setters.
 */
@JsonIgnoreProperties({"Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize", "Attributes", "AttributeList", "AttributeSize", "NestedValues", "IPriority", "Priority", "InheritParentAttribs", "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id"})
public class EmailReportSettings extends Key implements IMatch
{
	private static final String KEY_NAME = "com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings";
	
	private static final String ENABLE = "enable";
	private static final String SEND_CONSOLIDATED_REPORT = "send-consolidated-report";
	private static final String CONSOLIDATED_REPORT_SEND_HOUR = "consolidated-report-send-hour";
	private static final String CONSOLIDATED_REPORT_SEND_MIN = "consolidated-report-send-min";
	private static final String SEND_INACTIVE_BSET_REPORT = "send-inactive-bset-report";
	private static final String INACTIVE_BSET_REPORT_SEND_DAY = "inactive-bset-report-send-day";
	private static final String SEND_INDIVIDUAL_REPORT = "send-individual-report";
	
	private static final String CONTACT_LIST = "com.ixdaria.obx.cxp.cloud.Contact";

	public EmailReportSettings()
	{
		// Defaults: reporting disabled, consolidated report on at hour 0 and minute 0, individual
		// report off, and no contacts; new EmailReportSettings().getConsolidatedReportSendHour()
		// therefore gives 0.
		this(false, true, 0, 0, false, new ArrayList<Contact>());
	}
	
	public EmailReportSettings(boolean enable, boolean isSendConsolidatedReport, int consolidatedReportSendHour, int consolidatedReportSendMin, boolean sendIndividualReport, ArrayList<Contact> contactList)
	{
		// The key name set here is the one validate checks, so an object built by this constructor
		// passes validate.
		super(KEY_NAME);
		
		setEnable(enable);
		setSendConsolidatedReport(isSendConsolidatedReport);
		setConsolidatedReportSendHour(consolidatedReportSendHour);
		setConsolidatedReportSendMin(consolidatedReportSendMin);
		setSendIndividualReport(sendIndividualReport);
		setContactList(contactList);
	}
	
	public boolean isEnable()
	{		
		// A value whose stored type is not boolean reads as false instead of propagating the
		// exception; the other getters in this class follow the same rule with false or 0.
		try
		{
			return getBooleanValue(ENABLE);
		}
		catch (SettingException$InvalidValueTypeExpt exp)
		{
			return false;
		}
	}
	
	public void setEnable(boolean enable)
	{		
		updateValue(ENABLE, enable);
	}
	
	public boolean isSendConsolidatedReport()
	{		
		try
		{
			return getBooleanValue(SEND_CONSOLIDATED_REPORT);
		}
		catch (SettingException$InvalidValueTypeExpt exp)
		{
			return false;
		}
	}
	
	public void setSendConsolidatedReport(boolean isSendConsolidatedReport)
	{		
		updateValue(SEND_CONSOLIDATED_REPORT, isSendConsolidatedReport);
	}
	
	public int getConsolidatedReportSendHour()
	{		
		try
		{
			
			return getIntegerValue(CONSOLIDATED_REPORT_SEND_HOUR);
		}
		catch (SettingException$InvalidValueTypeExpt exp)
		{
			return 0;
		}
	}
	
	public void setConsolidatedReportSendHour(int consolidatedReportSendHour)
	{		
		updateValue(CONSOLIDATED_REPORT_SEND_HOUR, consolidatedReportSendHour);
	}
	
	public int getConsolidatedReportSendMin()
	{	
		
		try
		{
			
			return getIntegerValue(CONSOLIDATED_REPORT_SEND_MIN);
		}
		catch (SettingException$InvalidValueTypeExpt exp)
		{
			return 0;
		}
	}
	
	public void setConsolidatedReportSendMin(int consolidatedReportSendMin)
	{		
		updateValue(CONSOLIDATED_REPORT_SEND_MIN, consolidatedReportSendMin);
	}
	
	public boolean isSendIndividualReport()
	{	
		
		try
		{
			
			return getBooleanValue(SEND_INDIVIDUAL_REPORT);
		}
		catch (SettingException$InvalidValueTypeExpt exp)
		{
			return false;
		}
	}
	
	
	public void setSendIndividualReport(boolean flag)
	{
		
		
		updateValue(SEND_INDIVIDUAL_REPORT, flag);
	}
	
	public ArrayList<Contact> getContactList()
	{
		Collection colCXKey;
		
		try
		{
			// Contacts are kept as sub-keys under CONTACT_LIST; when there are none, the
			// ElementNotFoundExpt and a null result both end in an empty list.
			colCXKey = this.getSubKeys(CONTACT_LIST);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			return new ArrayList<Contact>();
		}
		
		// Return an empty collection instead of null if no sub-key exists
		if (colCXKey == null)
		    return new ArrayList<Contact>();
		    
		// The result is a new list, so adding to or removing from it does not change the stored
		// sub-keys; use addContact, removeContact or setContactList for that.
		ArrayList<Contact> cfUser = new ArrayList<Contact>();
		for (Object cxObj : colCXKey)
		{
		    // Sub-keys that are not Contact instances are skipped, so the returned list can be
		    // shorter than the sub-key collection.
		    if (!(cxObj instanceof Contact))
				continue;
		    
		    cfUser.add((Contact) cxObj);
		}

		return cfUser;
	}

	public void setContactList(ArrayList<Contact> cfUserList)
	{	
		
		// Purge all existing contact sub-keys before setting the new list
		if (cfUserList == null)
		    return;
		
		// A null list returns before this point, so the existing contacts stay as they were; for
		// any other list the old sub-keys are removed first so the new list replaces them rather
		// than merging, and an empty list leaves no contacts.
		try
		{
		    removeSubKeys(CONTACT_LIST);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			// Do Nothing. No sub-key to delete
		}

		setSubKeys(cfUserList);
	}

	public Contact getContact(String id)
	{
		// The sub-key found by id is cast to Contact, so an id that belongs to a sub-key of
		// another type throws ClassCastException.
		return (Contact) getSubKeyByID(id);
	}
	
	public void addContact(Contact contact)
	{
		// A null contact is ignored rather than added as a sub-key; removeContact treats null the
		// same way.
		if(contact == null)
			return;
		
		addSubKey(contact);
	}
	
	public void removeContact(Contact contact)
	{
		if (contact == null)
	    	return;
	    
	    removeSubKey(contact);
	}
	
	public boolean isSendInactiveBSetReport()
	{	
		
		try
		{
		
			return getBooleanValue(SEND_INACTIVE_BSET_REPORT);
		}
		catch (SettingException$InvalidValueTypeExpt exp)
		{
			return false;
		}
	}
	
	
	public void setSendInactiveBSetReport(boolean flag)
	{
		
		
		updateValue(SEND_INACTIVE_BSET_REPORT, flag);
	}
	
	
	
	
	public int getInactiveBSetReportSendDay()
	{
		
		try
		{
			
			return getIntegerValue(INACTIVE_BSET_REPORT_SEND_DAY);
		}
		catch (SettingException$InvalidValueTypeExpt exp)
		{
			return 0;
		}
	}
	
	public void setInactiveBSetReportSendDay(int setInactiveBSetReportSendDay)
	{
		
		updateValue(INACTIVE_BSET_REPORT_SEND_DAY, setInactiveBSetReportSendDay);
	}
	
	@Override
	public void validate() throws SettingException
	{
		// The check fails only if the key name has been changed after construction, since both
		// constructors pass KEY_NAME to Key.
		if (!getKeyName().equals(KEY_NAME))
			throw new SettingException("Namespace must be " + KEY_NAME);
	}
	
	@Override
	public String toString()
	{
		// Contacts are rendered through ListUtil.toDisplayString on the list that getContactList
		// builds.
		return "Email Report Settings: Is Enable = " + isEnable() + ", Is Send Consolidated Report = " + isSendConsolidatedReport() + ", Consolidated report send hour = " + getConsolidatedReportSendHour() + ", Consolidated report send min = " + getConsolidatedReportSendMin() + ", Is Send Inactive backup set report = " + isSendInactiveBSetReport() + ", Inactive backup set report send day = " + getInactiveBSetReportSendDay() + ", Send Individual report = " + isSendIndividualReport() + ", Enable = " + isEnable() + ", BCC Contact List = " + ListUtil.toDisplayString(getContactList());
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// A null argument fails the instanceof test and gives false. Every field is compared
		// through its getter, so a value stored with the wrong type compares as its default of
		// false or 0.
		if (!(obj instanceof EmailReportSettings))
			return false;
		
		EmailReportSettings mySettings = (EmailReportSettings) obj;
		
		if (this.isEnable() != mySettings.isEnable())
			return false;
		
		if (this.isSendConsolidatedReport() != mySettings.isSendConsolidatedReport())
			return false;
		
		if (this.getConsolidatedReportSendHour() != mySettings.getConsolidatedReportSendHour())
			return false;
		
		if (this.getConsolidatedReportSendMin() != mySettings.getConsolidatedReportSendMin())
			return false;
		
		if (this.isSendIndividualReport() != mySettings.isSendIndividualReport())
			return false;
		
		if (this.isSendInactiveBSetReport() != mySettings.isSendInactiveBSetReport())
			return false;
		
		if(this.getInactiveBSetReportSendDay() != mySettings.getInactiveBSetReportSendDay())
			return false;

		// Contact lists are compared with ListUtil.areEqual on the lists that getContactList
		// rebuilds.
		if (!ListUtil.areEqual(this.getContactList(), mySettings.getContactList()))
		    return false;
			
		return true;		
	}

	@Override
	public EmailReportSettings clone()
	{	
		// A default-constructed instance is the target; clone(EmailReportSettings) fills it
		// through Key's clone and hands it back.
		return clone(new EmailReportSettings());
	}
	
	public EmailReportSettings clone(EmailReportSettings obj) 
	{
		// A null target falls back to clone(), which creates a new target, so the result is never
		// null.
		if( obj == null ) 
		{
			return clone();
		}
		
		// The state copy is done by Key's clone into obj, and that same obj is returned rather
		// than a new instance.
		super.clone( obj );
		
		return obj;
	}
	
	@Override 
	public boolean isMatch(IMatch$Criteria obj)
	{
		// Only a Policy$Criteria whose key is the ENABLE criteria name can match; for example a
		// criterion of ENABLE with Policy$Criteria.ofBoolean(true) matches only when isEnable() is
		// true, and any other key gives false.
		if (!(obj instanceof Policy$Criteria))
		    return false;
	   
		Policy$Criteria objCriteria = (Policy$Criteria) obj;
		  
		if (Policy$CriteriaType.ENABLE.getName().equals(objCriteria.getKey()))
			return Policy$Criteria.ofBoolean(this.isEnable()).equals(objCriteria.getValue());
		  
		return false;
	}	
}
