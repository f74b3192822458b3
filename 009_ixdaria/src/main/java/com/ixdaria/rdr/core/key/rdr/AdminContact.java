/*
 * Stores an administrator contact as a settings Key: an ID with a contact name and an email, each
 * read back as a string, or as empty when it has another type. Equality, hashing and ordering all
 * use the ID only, and validate requires all three values to read as non-null.
 */
package com.ixdaria.rdr.core.key.rdr;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class AdminContact extends Key implements Comparable
{
	public AdminContact()
	{
		this("com.ixdaria.rdr.core.key.rdr.AdminContact");
	}

	protected AdminContact(String sKeyName)
	{
		super(sKeyName, false, true);
	}

	public AdminContact(AdminContact theAdminContact)
	{
		// Copies through the getters, so the copy receives strings only.
		this(theAdminContact.getID(), theAdminContact.getContactName(), theAdminContact.getEmail());
	}

	public AdminContact(String sID, String sContactName, String sEmail)
	{
		this();

		setID(sID, false);
		setContactName(sContactName);
		setEmail(sEmail);
	}

	protected String getIDTag()
	{
		return "rsv-id";
	}

	public String getContactName()
	{
		try
		{
			return getStringValue("rsv-contact-name");
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return "";
		}
	}

	public void setContactName(String sContactName)
	{
		updateValue("rsv-contact-name", sContactName);
	}

	public String getEmail()
	{
		try
		{
			return getStringValue("rsv-email");
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return "";
		}
	}

	public void setEmail(String sEmail)
	{
		updateValue("rsv-email", sEmail);
	}

	public boolean equals(Object object)
	{
		return compareTo(object) == 0;
	}

	public int hashCode()
	{
		return getID() != null ? getID().hashCode() : -1;
	}

	/**
	 * Orders by ID with null IDs first: null against null gives 0, null against a set ID gives -1,
	 * a set ID against null gives 1, and otherwise String order applies, e.g. "a1" before "b2".
	 */
	public int compareTo(Object objAdminContact)
	{
		if (!(objAdminContact instanceof AdminContact))
		{
			return -1;
		}
		else if (getID() == null)
		{
			return (((AdminContact) objAdminContact).getID() == null) ? 0 : -1;
		}
		else
		{
			return (((AdminContact) objAdminContact).getID() == null) ? 1 : getID().compareTo(((AdminContact) objAdminContact).getID());
		}
	}

	public void validate() throws SettingException
	{
		if (getID() == null)
		{
			throw new SettingException("sID cannot be null");
		}
		else if (getContactName() == null)
		{
			throw new SettingException("sContactName cannot be null");
		}
		else if (getEmail() == null)
		{
			throw new SettingException("sEmail cannot be null");
		}
	}
}
