package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * Settings key holding one allowed IP range, identified by an id attribute and stored as
 * "start-ip" and "end-ip" values.
 */
public class AllowedIP extends Key
{
	/**
	 * Constructor for AllowedIP.
	 */
	public AllowedIP()
	{
		// The id defaults to the current time in milliseconds, so two instances built in the same
		// millisecond share an id.
		this(Long.toString(System.currentTimeMillis()), "", "");
	}

	public AllowedIP(String id, String startIP, String endIP)
	{
		// The key name given here is the one validate() checks, so the two strings must be changed
		// together.
		super("com.ixdaria.obx.cxp.obs.AllowedIP", false, true);

		setID(id);
		setStartIP(startIP);
		setEndIP(endIP);
	}

	/**
	 * Set the ID through the "id" attribute.
	 * 
	 * @param id
	 */
	public void setID(String id)
	{
		updateValue("id", id);
	}

	/**
	 * Get the start IP.
	 * 
	 * @return <code>String</code>
	 *         the start IP.
	 */
	public String getStartIP()
	{
		try
		{
			return getStringValue("start-ip");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// an invalid value falls back to an empty start IP
		}
		// A start-ip value of the wrong type reads as an empty string instead of throwing.
		return "";
	}

	/**
	 * Set the start ip... 
	 * 
	 * @param startIP
	 */
	public void setStartIP(String startIP)
	{
		updateValue("start-ip", startIP);
	}

	/**
	 * Get the end IP.
	 * 
	 * @return <code>String</code>
	 *         the end IP.
	 */
	public String getEndIP()
	{
		try
		{
			return getStringValue("end-ip");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// an invalid value falls back to an empty end IP
		}
		// A wrong-typed end-ip value reads as an empty string, the same fallback as the start IP.
		return "";
	}

	/**
	 * Set the end IP... 
	 * 
	 * @param endIP
	 */
	public void setEndIP(String endIP)
	{
		updateValue("end-ip", endIP);
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.obs.AllowedIP"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.AllowedIP");
		}
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof AllowedIP))
		{
			return false;
		}

		AllowedIP allowedIP = (AllowedIP) o;

		// Equality covers id, start and end IP only, so two ranges with equal bounds but different
		// ids are not equal.
		if (!StringUtil.isEqual(getID(), allowedIP.getID()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getStartIP(), allowedIP.getStartIP()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getEndIP(), allowedIP.getEndIP()))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		return "Allowed IP: ID = " + getID() + ", Start IP = " + getStartIP() + ", End IP = "
				+ getEndIP();
	}

	public AllowedIP clone()
	{
		return clone(new AllowedIP());
	}

	/**
	 * Copies this key's contents into the given instance and returns it; a null target falls back
	 * to a fresh copy.
	 */
	public AllowedIP clone(AllowedIP allowedIP)
	{
		if (allowedIP == null)
		{
			return clone();
		}

		super.clone(allowedIP);

		return allowedIP;
	}
}
