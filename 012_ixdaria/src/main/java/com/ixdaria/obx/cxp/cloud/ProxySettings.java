package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.CloudConstants;
import com.ixdaria.sharepoint.Protocol;

/**
 * Proxy configuration stored as named values on a Key. Every getter maps a value of the wrong type
 * to a fixed fallback instead of throwing.
 */
public class ProxySettings
		extends Key
		implements CloudConstants
{
	/**
	 * Default proxy type name. The no-argument constructor does not use it and stores an empty
	 * type instead.
	 */
	public final static String defaultType    = Protocol.HTTP.name();

	public ProxySettings()
	{
		// All fields start empty and the proxy starts disabled, so a fresh instance equals any
		// other fresh instance.
		this(false, "", "", "", "", "");
	}

	public ProxySettings(boolean isEnabled, String type, String host, String port, String username, String password)
	{
		super("com.ixdaria.obx.cxp.cloud.ProxySettings");
		
		// Each setter writes its value through updateValue, so the order here only decides the
		// order in which values are added to the key.
		setEnabled(isEnabled);
		setType(type);
		setHost(host);
		setPort(port);
		setUsername(username);
		setPassword(password);
	}

	/**
	 * Get whether the connection to the cloud storage uses proxy.
	 * 
	 * @return Whether the connection to the cloud storage uses proxy
	 *         	Default: false
	 */
	public boolean isEnabled()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// A stored value that is not a boolean reads as disabled.
			return false;
		}
	}
	
	/**
	 * Set whether the connection to the cloud storage uses proxy.
	 * 
	 * @param isEnabled Whether the connection to the cloud storage uses proxy
	 */
	public void setEnabled(boolean isEnabled)
	{
		updateValue("enable", isEnabled);
	}
	
	/**
	 * Get the type of the proxy.
	 * 
	 * @return Type of the proxy
	 */
	public String getType()
	{
		try
		{
			return getStringValue("type");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// A stored value that is not a string reads as an empty string, the same as a freshly
			// built instance.
			return "";
		}
	}
	
	/**
	 * Set the type of the proxy.
	 * 
	 * @param type Type of the proxy
	 */
	public void setType(String type)
	{
		updateValue("type", type);
	}

	/**
	 * Get the host of the proxy.
	 * 
	 * @return Host of the proxy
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
	 * Set the host of the proxy.
	 * 
	 * @param host Host of the proxy
	 */
	public void setHost(String host)
	{
		updateValue("host", host);
	}
	
	/**
	 * Get the port of the proxy.
	 * 
	 * @return Port of the proxy
	 */
	public String getPort()
	{
		try
		{
			return getStringValue("port");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	/**
	 * Set the port of the proxy.
	 * 
	 * @param port Port of the proxy
	 */
	public void setPort(String port)
	{
		updateValue("port", port);
	}
	
	/**
	 * Get the username used to authenticate with the proxy.
	 * 
	 * @return Username used to authenticate with the proxy
	 */
	public String getUsername()
	{
		try
		{
			// The stored tag is "user-name" with a hyphen. Renaming it would stop existing stored
			// settings from being read.
			return getStringValue("user-name");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	/**
	 * Set the username used to authenticate with the proxy.
	 * 
	 * @param username Username used to authenticate with the proxy
	 */
	public void setUsername(String username)
	{
		updateValue("user-name", username);
	}

	/**
	 * Get the password used to authenticate with the proxy.
	 * 
	 * @return Password used to authenticate with the proxy
	 */
	public String getPassword()
	{
		try
		{
			return getStringValue("password");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	/**
	 * Set the password used to authenticate with the proxy.
	 * 
	 * @param password Password used to authenticate with the proxy
	 */
	public void setPassword(String password)
	{
		updateValue("password", password);
	}
	
	/**
	 * @return true if o is equal to this object.
	 */
	@Override
	public boolean equals(Object o)
	{
		// Subclasses of ProxySettings also pass this check, so equality is decided only by the six
		// fields compared below.
		if(!(o instanceof ProxySettings))
			return false;

		ProxySettings ps = (ProxySettings)o;
		if(this.isEnabled() != ps.isEnabled())
			return false;

		if(!StringUtil.isEqual(this.getType(), ps.getType()))
			return false;
		
		if(!StringUtil.isEqual(this.getHost(), ps.getHost()))
			return false;
	
		if(!StringUtil.isEqual(this.getPort(), ps.getPort()))
			return false;
	
		if(!StringUtil.isEqual(this.getUsername(), ps.getUsername()))
			return false;
	
		// The password takes part in equality but is left out of toString.
		if(!StringUtil.isEqual(this.getPassword(), ps.getPassword()))
			return false;
		
		return true;
	}

	/**
	 * @return a string representation of ProxySettings
	 */
	@Override
	public String toString()
	{
		// The password is deliberately not included in this text.
		return ("Proxy Settings: " +
				"Enabled = " + this.isEnabled() +
				", Type = " + this.getType() +
				", Host = " + this.getHost() +
				", Port = " + this.getPort() +
				", Username = " + this.getUsername());
	}
	
	/**
	 * @return a clone copy of this Key
	 */
	@Override
	public ProxySettings clone()
	{
		// Values are copied onto a blank instance, so the clone has the same runtime class only
		// when no subclass is involved.
		return (ProxySettings)clone(new ProxySettings());
	}
	
	/**
	 * @return a clone copy of this Key
	 */
	@Override
	public ProxySettings copy(IKey sourceKey)
	{
		// A null source yields a clone of this instance rather than an error.
		if (sourceKey == null)
			return clone();

		if (!(sourceKey instanceof ProxySettings))
			throw new IllegalArgumentException("[ProxySettings.copy] Incompatible type, ProxySettings object is required.");
		
		return copy((ProxySettings)sourceKey);
	}

	/**
	 * @return a clone copy of this Key
	 */
	public ProxySettings copy(ProxySettings sourceKey)
	{
		if (sourceKey == null)
			return clone();
		
		super.copy(sourceKey);
		
		// The returned object is sourceKey after super.copy, not this instance.
		return sourceKey;
	}
}
