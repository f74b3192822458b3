package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * This class is for defining the backup server settings
 *
 *
 */
public class ServerSettings extends Key implements IConstant
{
	/**
	 * Constructor of ServerSettings.
	 *
	 */
	public ServerSettings()
	{
		// The default has an empty host and SSL off; no port is set, so getPort reads -1 only if
		// the stored value has the wrong type.
		this("", false);
	}

	/**
	 * Constructor of ServerSettings specifying the host.
	 *
	 * @param host Server host name.
	 * @param sslEnabled Use SSL or not.
	 */
	public ServerSettings(String host, boolean sslEnabled)
	{
		super("com.ixdaria.obx.cxp.cloud.ServerSettings");
		setHost(host);
		setSSLEnabled(sslEnabled);
	}

	/**
	 * Constructor of ServerSettings specifying the host and port.
	 *
	 * @param host Server host name.
	 * @param port Server host port.
	 * @param sslEnabled Use SSL or not.
	 */
	public ServerSettings(String host, int port, boolean sslEnabled)
	{
		this(host, sslEnabled);
		setPort(port);
	}

	/**
	 * Constructor of ServerSettings specifying the licensee name and key.
	 *
	 * @param licenseeName Licensee name.
	 * @param licenseKey License key.
	 */
	public ServerSettings(String licenseeName, String licenseKey)
	{
		// Starts from the default host settings, then adds the licensee name and key.
		this();
		setLicenseeName(licenseeName);
		setLicenseKey(licenseKey);
	}

	/**
	 * Get the server host name.
	 *
	 * @return Host name.
	 */
	public String getHost()
	{
		try
		{
			return getStringValue("host");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	/**
	 * Set the server host name.
	 *
	 * @param host Host name.
	 */
	public void setHost(String host)
	{
		updateValue("host", host);
	}

	/**
	 * Get the server host port.
	 *
	 * @return Port.
	 */
	public int getPort()
	{
		try
		{
			return getIntegerValue("port");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// A wrong-typed port reads as -1, unlike the SFTP port, which reads as 0.
			return -1;
		}
	}

	/**
	 * Set the server host port.
	 *
	 * @param port Port.
	 */
	public void setPort(int port)
	{
		updateValue("port", port);
	}

	/**
	 * Get the server host SSL flag.
	 *
	 * @return SSL flag.
	 */
	public boolean isSSLEnabled()
	{
		try
		{
			return getBooleanValue("ssl-enabled");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	/**
	 * Set the server host SSL flag.
	 *
	 * @param sslEnabled SSL flag.
	 */
	public void setSSLEnabled(boolean sslEnabled)
	{
		updateValue("ssl-enabled", sslEnabled);
	}

	/**
	 * Get the licensee name.
	 *
	 * @return Licensee name.
	 */
	public String getLicenseeName()
	{
		try
		{
			return getStringValue("licensee-name");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	/**
	 * Set the licensee name.
	 *
	 * @param licenseeName Licensee name.
	 */
	public void setLicenseeName(String licenseeName)
	{
		updateValue("licensee-name", licenseeName);
	}

	/**
	 * Get the license key.
	 *
	 * @return License key.
	 */
	public String getLicenseKey()
	{
		try
		{
			return getStringValue("license-key");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	/**
	 * Set the license key.
	 *
	 * @param licenseKey License key.
	 */
	public void setLicenseKey(String licenseKey)
	{
		updateValue("license-key", licenseKey);
	}

	/**
	 * Validate the namespace.
	 *
	 * @exception SettingException Raise when namespace is not ServerSettings
	 */
	public void validate() throws SettingException
	{
		if(!this.getKeyName().equals("com.ixdaria.obx.cxp.cloud.ServerSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.ServerSettings");
		}
	}

	/**
	 * Compares this object with another object
	 *
	 * @param o The object to be compared
	 * @return True if this object equals to the specified object. False otherwise.
	 */
	public boolean equals(Object o)
	{
		if(!(o instanceof ServerSettings))
		{
			return false;
		}

		ServerSettings s = (ServerSettings)o;
		// All five fields must match, including the license key.
		if(!StringUtil.isEqual(this.getHost(), s.getHost()))
		{
			return false;
		}
		if(!(this.getPort() == s.getPort()))
		{
			return false;
		}
		if(!(this.isSSLEnabled() == s.isSSLEnabled()))
		{
			return false;
		}
		if(!StringUtil.isEqual(this.getLicenseeName(), s.getLicenseeName()))
		{
			return false;
		}
		if(!StringUtil.isEqual(this.getLicenseKey(), s.getLicenseKey()))
		{
			return false;
		}

		return true;
	}

	/**
	 * Get a string description of this object
	 *
	 * @return String description
	 */
	public String toString()
	{
		String s = "Server Settings: ";
		s += "Host = " + this.getHost();
		s += ", Port = " + this.getPort();
		s += ", SSL Enabled = " + this.isSSLEnabled();
		s += ", Licensee Name = " + this.getLicenseeName();
		// The license key appears in plain text in this string.
		s += ", License Key = " + this.getLicenseKey();

		return s;
	}

	/**
	 * Clone this server settings object.
	 *
	 * @return Cloned server settings object.
	 */
	public ServerSettings clone()
	{
		return clone(new ServerSettings());
	}

	/**
	 * Clone this server settings object to the given server settings object.
	 *
	 * @param serverSettings Server settings object for cloning.
	 * @return Cloned server settings object.
	 */
	public ServerSettings clone(ServerSettings serverSettings)
	{
		// A null target falls back to copying into a new instance.
		if(serverSettings == null)
		{
			return clone();
		}

		super.clone(serverSettings);
		return serverSettings;
	}

}
