/*
 * Stores proxy settings as values of a setting key: an "enable" flag plus type, host, port, user
 * name and password held as strings. Each getter catches a wrong-type value and returns false or
 * an empty string in its place. The no-arg constructor produces a disabled proxy with every string
 * empty, so it does not use defaultType. equals compares all six values, and clone copies them
 * into a target object.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$ProxyType;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class ProxySettings extends Key implements IConstant
{
	/**
	 * The HTTP proxy type's enum name, exposed for callers. Nothing in this class stores it.
	 */
	public static final String defaultType = IConstant$ProxyType.HTTP.name();

	public ProxySettings()
	{
		this(false, "", "", "", "", "");
	}

	public ProxySettings(boolean isEnabled, String pType, String pHost, String pPort, String pUsername, String pPassword)
	{
		super("com.ixdaria.obx.cxp.cloud.ProxySettings");

		setEnabled(isEnabled);
		setType(pType);
		setHost(pHost);
		setPort(pPort);
		setUsername(pUsername);
		setPassword(pPassword);
	}

	public boolean isEnabled()
	{
		try
		{
			// A stored value that is not a boolean reads as false.
			return (getBooleanValue("enable"));
		}
		catch (SettingException$InvalidValueTypeExpt lEx) {}

		return false;
	}

	public void setEnabled(boolean pIsEnabled)
	{
		updateValue("enable", pIsEnabled);
	}

	public String getType()
	{
		try
		{
			return (getStringValue("type"));
		}
		catch (SettingException$InvalidValueTypeExpt lEx) {}

		return "";
	}

	public void setType(String pType)
	{
		updateValue("type", pType);
	}

	public String getHost()
	{
		try
		{
			return (getStringValue("host"));
		}
		catch (SettingException$InvalidValueTypeExpt lEx) {}

		return "";
	}

	public void setHost(String pHost)
	{
		updateValue("host", pHost);
	}

	public String getPort()
	{
		try
		{
			// The port is kept as text, so no numeric range is checked here.
			return (getStringValue("port"));
		}
		catch (SettingException$InvalidValueTypeExpt lEx) {}

		return "";
	}

	public void setPort(String pPort)
	{
		updateValue("port", pPort);
	}

	public String getUsername()
	{
		try
		{
			return (getStringValue("user-name"));
		}
		catch (SettingException$InvalidValueTypeExpt lEx) {}

		return "";
	}

	public void setUsername(String pUsername)
	{
		updateValue("user-name", pUsername);
	}

	public String getPassword()
	{
		try
		{
			return (getStringValue("password"));
		}
		catch (SettingException$InvalidValueTypeExpt lEx) {}

		return "";
	}

	public void setPassword(String pPassword)
	{
		updateValue("password", pPassword);
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.ProxySettings"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.ProxySettings");
	}

	public boolean equals(Object pObj)
	{
		if (!(pObj instanceof ProxySettings))
			return false;

		ProxySettings lProxySettings = (ProxySettings)pObj;

		if (isEnabled() != lProxySettings.isEnabled())
			return false;

		// StringUtil.isEqual compares the string values that the getters return.
		if (!StringUtil.isEqual(getType(), lProxySettings.getType()))
			return false;

		if (!StringUtil.isEqual(getHost(), lProxySettings.getHost()))
			return false;

		if (!StringUtil.isEqual(getPort(), lProxySettings.getPort()))
			return false;

		if (!StringUtil.isEqual(getUsername(), lProxySettings.getUsername()))
			return false;

		if (!StringUtil.isEqual(getPassword(), lProxySettings.getPassword()))
			return false;

		return true;
	}

	public String toString()
	{
		StringBuilder sSB = new StringBuilder();

		// Lists all six values in the order they are stored.
		sSB.append("Proxy Settings");
		sSB.append(": Enabled = " + isEnabled());
		sSB.append(", Type = " + getType());
		sSB.append(", Host = " + getHost());
		sSB.append(", Port = " + getPort());
		sSB.append(", Username = " + getUsername());
		sSB.append(", Password = " + getPassword());

		return sSB.toString();
	}

	public ProxySettings clone()
	{
		return clone(new ProxySettings());
	}

	public ProxySettings clone(ProxySettings pProxySettings)
	{
		if (pProxySettings == null)
			return clone();

		super.clone(pProxySettings);

		return pProxySettings;
	}
}
