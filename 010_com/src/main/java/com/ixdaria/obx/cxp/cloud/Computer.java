package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;

/**
 * A computer entry that links a computer name to a credentials ID.
 */
public class Computer extends Key
{
	public Computer()
	{
		super("com.ixdaria.obx.cxp.cloud.Computer", false, true);
	}

	/**
	 * Values are set with monitoring off (the false flag), unlike the public setters.
	 */
	public Computer(String sComputerName, String sCredentialsID)
	{
		this();
		setID(generateID(), false);
		setName(sComputerName, false);
		setCredentialsId(sCredentialsID, false);
	}

	/**
	 * Returns "" rather than null when the value cannot be read.
	 */
	public String getName()
	{
		try
		{
			return getStringValue("name");
		} catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setName(String sName)
	{
		setName(sName, true);
	}

	private void setName(String sName, boolean isMonitor)
	{
		updateValue("name", sName, isMonitor);
	}

	public String getCredentialsId()
	{
		try
		{
			return getStringValue("credentials-id");
		} catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setCredentialsId(String sCredentialsId)
	{
		setCredentialsId(sCredentialsId, true);
	}

	private void setCredentialsId(String sCredentialsId, boolean isMonitor)
	{
		updateValue("credentials-id", sCredentialsId, isMonitor);
	}

	public Computer clone()
	{
		return clone(new Computer());
	}

	public Computer clone(Computer c)
	{
		if (c == null)
			return clone();
		super.clone(c);

		return c;
	}

	public Computer copy(IKey o)
	{
		if (o == null)
			return clone();
		if (!(o instanceof Computer))
			throw new IllegalArgumentException("[Computer.copy] Incompatible type, Computer object is required.");
		return copy((Computer) o);
	}

	public Computer copy(Computer c)
	{
		if (c == null)
			return clone();
		super.copy(c);
		return c;
	}

	/**
	 * Compares name and credentials ID only; the generated ID is ignored.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof Computer))
			return false;

		Computer c = (Computer) o;

		if (!StringUtil.isEqual(getName(), c.getName()))
			return false;

		if (!StringUtil.isEqual(getCredentialsId(), c.getCredentialsId()))
			return false;

		return true;
	}

	public String toString()
	{
		return "[Computer]" + " Name = " + getName() + ", " + "Credentials ID = " + getCredentialsId();
	}

}
