/*
 * Stores proxy configuration: an enabled flag plus type, host, port, user name and password, each
 * kept as a key value. Getters fall back to false or an empty string when a stored value has the
 * wrong type. equals compares all six fields, while toString leaves the password out. The class
 * also implements FileSystemLoader.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloud.FileSystemLoader;
import com.ixdaria.cloud.ProxyType;

public class ProxySettings
	extends Key
	implements FileSystemLoader
{
	/**
	 * Holds the name of ProxyType.HTTP; the default constructor does not use it and leaves the
	 * type empty.
	 */
	public static final String defaultType = ProxyType.HTTP.name();
	
	public ProxySettings()
	{
		// A new proxy starts disabled, with every string field empty.
		this(false, "", "", "", "", "");
	}
	
	public ProxySettings(boolean bEnabled, String sType, String sHost, String sPort, String sUsername, String sPassword)
	{
		super(CLASS_ProxySettings);
		setEnabled(bEnabled);
		setType(sType);
		setHost(sHost);
		setPort(sPort);
		setUsername(sUsername);
		setPassword(sPassword);
	}
	
	public boolean isEnabled()
	{
		// Reads the flag stored under "enable"; false is also the result when that value is not a
		// boolean.
		try
		{
			return getBooleanValue(KEY_ENABLE);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setEnabled(boolean bEnable)
	{
		updateValue(KEY_ENABLE, bEnable);
	}
	
	public String getType()
	{
		try
		{
			return getStringValue(KEY_TYPE);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setType(String sType)
	{
		updateValue(KEY_TYPE, sType);
	}
	
	public String getHost()
	{
		try
		{
			return getStringValue(KEY_HOST);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setHost(String sHost)
	{
		updateValue(KEY_HOST, sHost);
	}
	
	public String getPort()
	{
		try
		{
			// The port is kept as text, so values are not checked for being numeric or in range.
			return getStringValue(KEY_PORT);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setPort(String sPort)
	{
		updateValue(KEY_PORT, sPort);
	}
	
	public String getUsername()
	{
		try
		{
			return getStringValue(KEY_USERNAME);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setUsername(String sUsername)
	{
		updateValue(KEY_USERNAME, sUsername);
	}
	
	public String getPassword()
	{
		try
		{
			return getStringValue(KEY_PASSWORD);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setPassword(String sPassword)
	{
		updateValue(KEY_PASSWORD, sPassword);
	}

	/**
	 * All six values must match; strings are compared with StringUtil.isEqual and the flag with
	 * plain equality.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ProxySettings))
		{
			return false;
		}
		
		ProxySettings proxy_settings = (ProxySettings)obj;
		
		if (isEnabled() != proxy_settings.isEnabled())
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getType(), proxy_settings.getType()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getHost(), proxy_settings.getHost()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getPort(), proxy_settings.getPort()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getUsername(), proxy_settings.getUsername()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getPassword(), proxy_settings.getPassword()))
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * The password is left out on purpose, so the text can be logged; the user name is still
	 * included.
	 */
	public String toString()
	{
		return "Proxy Settings: " +
			   "Enabled = " + isEnabled() +
			   ", Type = " + getType() +
			   ", Host = " + getHost() +
			   ", Port = " + getPort() +
			   ", Username = " + getUsername();
	}
	
	public ProxySettings clone()
	{
		return (ProxySettings)clone(new ProxySettings());
	}
	
	/**
	 * A null key gives a clone; a key of any other class throws IllegalArgumentException.
	 */
	public ProxySettings copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}
		else if (key instanceof ProxySettings)
		{
			return copy((ProxySettings)key);
		}
		else
		{
			throw new IllegalArgumentException("[ProxySettings.copy] Incompatible type, ProxySettings object is required.");
		}
	}
	
	public ProxySettings copy(ProxySettings proxysettings)
	{
		if (proxysettings == null)
		{
			return clone();
		}
		
		super.copy(proxysettings);
		
		return proxysettings;
	}
	
	private static final String CLASS_ProxySettings = "com.ixdaria.obx.cxp.cloud.ProxySettings";
	
	private static final String KEY_ENABLE   = "enable";
	private static final String KEY_TYPE     = "type";
	private static final String KEY_HOST     = "host";
	private static final String KEY_PORT     = "port";
	private static final String KEY_USERNAME = "user-name";
	private static final String KEY_PASSWORD = "password";
}
