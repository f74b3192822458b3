/*
 * Stores the host, port, SSL flag, licensee name and license key as values of one settings key,
 * and a SupportedLanguages object as a sub-key. Each getter falls back to a default ("", -1 or
 * false) when the stored value has the wrong type. equals and toString are built from those
 * getters, so they see the same defaults.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;

public class ServerSettings extends Key implements IConstant
{
	// Constructor /////////////////////////////////////////////////////////////////////////////////////////////////////

	public ServerSettings()
	{
		// Empty host with SSL turned off; the port is never set on this path.
		this("", false);
	}

	public ServerSettings(String host, boolean enableSSL)
	{
		super("com.ixdaria.obx.cxp.cloud.ServerSettings");

		setHost(host);
		setSSLEnabled(enableSSL);
	}

	/**
	 * Applies the port after the host and SSL flag have been set.
	 */
	public ServerSettings(String host, int port, boolean enableSSL)
	{
		this(host, enableSSL);
		setPort(port);
	}

	/**
	 * Starts from the empty-host, SSL-off defaults, then records the licence values and leaves the
	 * port unset.
	 */
	public ServerSettings(String licenseeName, String licenseKey)
	{
		this();
		setLicenseeName(licenseeName);
		setLicenseKey(licenseKey);
	}

	// Method //////////////////////////////////////////////////////////////////////////////////////////////////////////

	public String getHost()
	{
		try
		{
			return getStringValue("host");
		}
		catch(com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setHost(String host)
	{
		updateValue("host", host);
	}

	/**
	 * Returns -1 when the stored value is not an integer.
	 */
	public int getPort()
	{
		try
		{
			return getIntegerValue("port");
		}
		catch(com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}

	public void setPort(int port)
	{
		updateValue("port", port);
	}

	public boolean isSSLEnabled()
	{
		try
		{
			return getBooleanValue("ssl-enabled");
		}
		catch(com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSSLEnabled(boolean enableSSL)
	{
		updateValue("ssl-enabled", enableSSL);
	}

	public String getLicenseeName()
	{
		try
		{
			return getStringValue("licensee-name");
		}
		catch(com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setLicenseeName(String licenseeName)
	{
		updateValue("licensee-name", licenseeName);
	}

	public String getLicenseKey()
	{
		try
		{
			return getStringValue("license-key");
		}
		catch(com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setLicenseKey(String licenseKey)
	{
		updateValue("license-key", licenseKey);
	}

	/**
	 * Takes the first sub-key under the SupportedLanguages namespace. When the namespace is
	 * missing or that sub-key is another type, a new SupportedLanguages is returned that is not
	 * attached to these settings, so changes to it are kept only after passing it to
	 * setSupportedLanguages.
	 */
	public SupportedLanguages getSupportedLanguages()
	{
		Key key = null;

		try
		{
			key = (Key)getSubKeys("com.ixdaria.obx.cxp.cloud.SupportedLanguages").get(0);
		}
		catch(com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt e) {}

		if(key instanceof SupportedLanguages)
		{
			return (SupportedLanguages)key;
		}

		return new SupportedLanguages();
	}

	public void setSupportedLanguages(SupportedLanguages supportedLanguages)
	{
		// A null argument is ignored, and the current sub-key is kept.
		if(supportedLanguages == null)
		{
			return;
		}

		setSubKey(supportedLanguages);
	}

	// Override ////////////////////////////////////////////////////////////////////////////////////////////////////////

	public void validate()
		throws com.ixdaria.afc.cxp.SettingException
	{
		if(!getKeyName().equals("com.ixdaria.obx.cxp.cloud.ServerSettings"))
		{
			throw new com.ixdaria.afc.cxp.SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.ServerSettings");
		}
	}

	/**
	 * Compares all six parts through the getters, so wrong-typed values on both sides count as
	 * equal through their defaults; e.g. two non-integer ports both read as -1.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof ServerSettings))
		{
			return false;
		}

		ServerSettings thatServerSettings = (ServerSettings)obj;

		if(!StringUtil.isEqual(getHost(), thatServerSettings.getHost()))
		{
			return false;
		}

		if(getPort() != thatServerSettings.getPort())
		{
			return false;
		}

		if(isSSLEnabled() != thatServerSettings.isSSLEnabled())
		{
			return false;
		}

		if(!StringUtil.isEqual(getLicenseeName(), thatServerSettings.getLicenseeName()))
		{
			return false;
		}

		if(!StringUtil.isEqual(getLicenseKey(), thatServerSettings.getLicenseKey()))
		{
			return false;
		}

		if(!isEqual(getSupportedLanguages(), thatServerSettings.getSupportedLanguages()))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Server Settings: ")
		.append("Host = ")
		.append(getHost())
		.append(", Port = ")
		.append(getPort())
		.append(", SSL Enabled = ")
		.append(isSSLEnabled())
		.append(", Licensee Name = ")
		.append(getLicenseeName())
		.append(", License Key = ")
		.append(getLicenseKey())
		.append(", Supported Languages = ")
		.append(toString(getSupportedLanguages()));

		return sb.toString();
	}

	public ServerSettings clone()
	{
		// Copies into a fresh ServerSettings through the parent clone; a null target passed to the
		// overload below does the same.
		return clone(new ServerSettings());
	}

	public ServerSettings clone(ServerSettings cloneServerSettings)
	{
		if(cloneServerSettings == null)
		{
			return clone();
		}

		super.clone(cloneServerSettings);

		return cloneServerSettings;
	}
}
