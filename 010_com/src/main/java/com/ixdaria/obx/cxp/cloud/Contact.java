/*
 * Holds a contact's details as string and boolean settings on a Key, one named setting per field.
 * Every public constructor feeds the protected one, which passes the namespace to Key and then
 * writes all ten fields through their setters. When a stored value has the wrong type, the getters
 * give an empty string or false instead of throwing. equals and toString work only through these
 * getters, and clone hands off to Key's clone.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class Contact extends Key
{
	public Contact()
	{
		// Empty name and email; the next constructor supplies the ID from the current time.
		this("", "");
	}

	public Contact(String name, String email)
	{
		// The ID is the current time in milliseconds as a string, so contacts created in the same
		// millisecond share an ID.
		this(Long.toString(System.currentTimeMillis()), name, email);
	}

	public Contact(String id, String name, String email)
	{
		// Encryption is off and every optional field is set to an empty string.
		this(id, name, email, false, "", "", "", "", "", "");
	}

	public Contact(String id, String name, String email, boolean isEncrypt, String certificate,
					   String address, String company, String website, String phone1, String phone2)
	{
		this("com.ixdaria.obx.cxp.cloud.Contact", id, name, email, isEncrypt, certificate, address, company, website, phone1, phone2);
	}

	protected Contact(String namespace, String id, String name, String email, boolean isEncrypt, String certificate, 
					  String address, String company, String website, String phone1, String phone2)
	{
		// Each setter writes its own named setting, so the ten calls do not depend on one
		// another's order.
		super(namespace, false, true);
		setID(id);
		setName(name);
		setEmail(email);
		setEncryptEmail(isEncrypt);
		setCertificate(certificate);
		setAddress(address);
		setCompany(company);
		setWebsite(website);
		setPhone1(phone1);
		setPhone2(phone2);
	}
	
	// Settings

	public void setID(String id)
	{
		updateValue("id", id);
	}

	public String getName()
	{
		String value;
		try
		{
			// A value of the wrong type reads as an empty string, the same as a blank field.
			value = getStringValue("name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
		return value;
	}

	public void setName(String name)
	{
		updateValue("name", name);
	}

	public String getEmail()
	{
		String value;
		try
		{
			value = getStringValue("email");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
		return value;
	}

	public void setEmail(String email)
	{
		updateValue("email", email);
	}

	public boolean isEncryptEmail()
	{
		Boolean value;
		try
		{
			// A wrongly typed value reads as false, so encryption counts as off.
			value = getBooleanValue("encrypt-email");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
		return value;
	}
	
	public void setEncryptEmail(boolean isEncrypt)
	{
		updateValue("encrypt-email", isEncrypt);
	}

	public String getEmailCertificate()
	{
		String value;
		try
		{
			value = getStringValue("email-certificate");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
		return value;
	}
	
	/**
	 * Writes the email-certificate setting that getEmailCertificate reads, although the method
	 * name is shorter.
	 */
	public void setCertificate(String certificate)
	{
		updateValue("email-certificate", certificate);
	}
	
	public String getAddress()
	{
		String value;
		try
		{
			value = getStringValue("address");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
		return value;
	}

	public void setAddress(String address)
	{
		updateValue("address", address);
	}

	public String getCompany()
	{
		String value;
		try
		{
			value = getStringValue("company");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
		return value;
	}

	public void setCompany(String company)
	{
		updateValue("company", company);
	}

	public String getWebsite()
	{
		String value;
		try
		{
			value = getStringValue("website");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
		return value;
	}

	public void setWebsite(String webite)
	{
		updateValue("website", webite);
	}

	public String getPhone1()
	{
		String value;
		try
		{
			value = getStringValue("phone1");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
		return value;
	}

	public void setPhone1(String phone1)
	{
		updateValue("phone1", phone1);
	}

	public String getPhone2()
	{
		String value;
		try
		{
			value = getStringValue("phone2");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
		return value;
	}

	public void setPhone2(String phone2)
	{
		updateValue("phone2", phone2);
	}

	// Common Methods

	public void validate() throws SettingException
	{
		// Checks the namespace only; no field values are validated.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.Contact"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.Contact");
	}
	
	public boolean equals(Object obj)
	{
		if (obj instanceof Contact)
		{
			// Compares the ID and all nine detail fields through the getters and never calls Key's
			// equals. Because the getters turn wrong types into empty or false, a wrongly typed
			// field matches a blank one.
			Contact contact = (Contact)obj;
			if (!StringUtil.equalsNullSafe(getID(), contact.getID()))
				return false;
			if (!StringUtil.equalsNullSafe(getName(), contact.getName()))
				return false;
			if (!StringUtil.equalsNullSafe(getEmail(), contact.getEmail()))
				return false;
			if (isEncryptEmail()!= contact.isEncryptEmail())
				return false;
			if (!StringUtil.equalsNullSafe(getEmailCertificate(), contact.getEmailCertificate()))
				return false;
			if (!StringUtil.equalsNullSafe(getAddress(), contact.getAddress()))
				return false;
			if (!StringUtil.equalsNullSafe(getCompany(), contact.getCompany()))
				return false;
			if (!StringUtil.equalsNullSafe(getWebsite(), contact.getWebsite()))
				return false;
			if (!StringUtil.equalsNullSafe(getPhone1(), contact.getPhone1()))
				return false;
			if (!StringUtil.equalsNullSafe(getPhone2(), contact.getPhone2()))
				return false;
			
			return true;
		}
		return false;
	}

	public String toString()
	{
		StringBuffer msg = new StringBuffer();
		msg.append("Contact: ");
		// Every field is printed as stored, including the certificate and phone numbers.
		msg.append("ID = ").append(getID());
		msg.append(", Name = ").append(getName());
		msg.append(", Email = ").append(getEmail());
		msg.append(", IsEncrypt = ").append(isEncryptEmail());
		msg.append(", Certificate = ").append(getEmailCertificate());
		msg.append(", Address = ").append(getAddress());
		msg.append(", Company = ").append(getCompany());
		msg.append(", Website = ").append(getWebsite());
		msg.append(", Phone 1 = ").append(getPhone1());
		msg.append(", Phone 2 = ").append(getPhone2());
		
		return msg.toString();
	}

	// Clone Commands
	
	public Contact clone()
	{
		// Builds a default instance as the target; that target is non-null, so clone(Contact) does
		// not call back here a second time.
		return clone(new Contact());
	}
	
	public Contact clone(Contact clone)
	{
		// A null target falls back to clone(); otherwise the target goes to Key's clone and the
		// same object is returned.
		if (clone == null)
			return clone();
		
		super.clone(clone);

		return clone;
	}
}
