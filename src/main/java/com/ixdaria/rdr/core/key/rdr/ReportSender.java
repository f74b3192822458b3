/*
 * ReportSender is a Key holding a contact name and an email under "rsv-" tags, with its ID handled
 * by the inherited setID and getID and tied to the "rsv-id" tag through getIDTag. As in Rdr,
 * getters turn a type mismatch into "", and equality, hashing and ordering depend only on the ID.
 */
package com.ixdaria.rdr.core.key.rdr;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * This class contains a set of information of a ReportSender
 */
public class ReportSender extends Key implements Comparable
{
	public ReportSender()
	{
		this("com.ixdaria.rdr.core.key.rdr.ReportSender");
	}

	protected ReportSender(String sName)
	{
		super(sName);
	}

	/**
	 * Copies the ID, contact name and email only.
	 */
	public ReportSender(ReportSender reportSender)
	{
		this(reportSender.getID(), reportSender.getContactName(), reportSender.getEmail());
	}

	/**
	 * Calling this() first gives the key the default class-name key name before the values are
	 * set.
	 */
	public ReportSender(String sID, String sContactName, String sEmail)
	{
		this();
		setID(sID, false);
		setContactName(sContactName);
		setEmail(sEmail);
	}
	
	/**
	 * Supplies the tag under which the inherited ID methods store the ID.
	 */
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
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setContactName(String sValue)
	{
		updateValue("rsv-contact-name", sValue);
	}

	public String getEmail()
	{
		try
		{
			return getStringValue("rsv-email");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setEmail(String sValue)
	{
		updateValue("rsv-email", sValue);
	}

	public boolean equals(Object obj)
	{
		return (compareTo(obj) == 0);
	}

	public int hashCode()
	{
		return (getID() == null ? -1 : getID().hashCode());
	}

	/**
	 * A non-ReportSender compares as -1 and a null ID sorts first, so equals is true only for
	 * ReportSenders with matching IDs.
	 */
	public int compareTo(Object obj)
	{
		if (!(obj instanceof ReportSender))
			return -1;
		ReportSender value = (ReportSender) obj;
		if (getID() == null)
		{
			return (value.getID() == null ? 0 : -1);
		}
		else
		{
			return getID().compareTo(value.getID());
		}
	}

	/**
	 * Unlike Rdr and SmtpServer, this does not check the key name prefix.
	 */
	public void validate() throws SettingException
	{
		if (getID() == null)
			throw new SettingException("sID cannot be null");

		if (getContactName() == null)
			throw new SettingException("sContactName cannot be null");

		if (getEmail() == null)
			throw new SettingException("sEmail cannot be null");
	}
}
