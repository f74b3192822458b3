package com.ixdaria.afc.acp.brand;

import com.ixdaria.afc.acp.brand.cbs.ServerSettings;
import com.ixdaria.afc.acp.brand.obc.ClientSettings;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Specifies the settings related to branding and customization of the software associated with a specific entity e.g. licensed reseller (or license group).
 */
@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS,
              include=JsonTypeInfo.As.PROPERTY,
              property="@class")
public class BrandingSettings extends Key
{
	public BrandingSettings()
	{
		this("", new ServerSettings(), new ClientSettings());
	}
	
	public BrandingSettings(String sID, ServerSettings serverSettings, ClientSettings clientSettings)
	{
		super("com.ixdaria.afc.acp.brand.BrandingSettings", false, false);
		
		setID(sID);
		setServerSettings(serverSettings);
		setClientSettings(clientSettings);
	}

	/* === ID === */
	/**
	 * Sets the ID.
	 * 
	 * @param sID ID.
	 */
	public void setID(String sID)
	{
		updateValue("id", sID);
	}
	
	/* === Server Settings === */
	/**
	 * Gets the server settings.
	 * 
	 * @return Server settings.
	 */
	public ServerSettings getServerSettings()
	{
		Key obj = null;
		
		try
		{
			obj = (Key) getSubKeys("com.ixdaria.afc.acp.brand.cbs.ServerSettings").get(0);
		}
		catch (ElementNotFoundExpt e)
		{}
		
		return(obj instanceof ServerSettings)?(ServerSettings)obj:new ServerSettings();
	}

	/**
	 * Sets the server settings.
	 * 
	 * @param server Server settings.
	 */
	public void setServerSettings(ServerSettings server)
	{
		if (server == null)
		{
			return;
		}
		else 
		{
			setSubKey(server);
		}
	}
	
	/* === Client Settings === */
	/**
	 * Gets the client settings.
	 * 
	 * @return Client settings.
	 */
	public ClientSettings getClientSettings()
	{
		Key obj = null;
		
		try
		{
			obj = (Key) getSubKeys("com.ixdaria.afc.acp.brand.obc.ClientSettings").get(0);
		}
		catch (ElementNotFoundExpt e)
		{}
		
		return (obj instanceof ClientSettings)?(ClientSettings)obj:new ClientSettings();
	}

	/**
	 * Sets the client settings.
	 * 
	 * @param client Client settings.
	 */
	public void setClientSettings(ClientSettings client)
	{
		if (client == null)
		{
			return;
		}
		else 
		{
			setSubKey(client);
		}
	}

	/**
	 * Validates this {@link BrandingSettings}. Any problem in the contents will be reflected by the {@link SettingException} thrown.
	 * 
	 * @throws SettingException
	 */
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.afc.acp.brand.BrandingSettings")) throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.BrandingSettings");
	}
	
	/**
	 * Returns true is specified {@link Object} is equivalent to this {@link BrandingSettings}.
	 * 
	 * @param obj {@link Object} to be compared for equality.
	 * @return True is specified {@link Object} is equivalent to this {@link BrandingSettings}, false otherwise.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof BrandingSettings)) return false;
		else
		{
			BrandingSettings target = (BrandingSettings)obj;
			if (!StringUtil.isEqual(getID(), target.getID())) return false;
			if (!isEqual(getServerSettings(), target.getServerSettings())) return false;
			if (!isEqual(getClientSettings(), target.getClientSettings())) return false;
		}
		
		return true;
	}
	
	public String toString()
	{
		return "Branding Settings: ID = " + getID() + ", Server Settings = " + toString(getServerSettings()) + ", Client Settings = " + toString(getClientSettings());
	}
	
	/**
	 * Creates and returns a copy of this {@link BrandingSettings}.
	 * 
	 * @return Copy of this {@link BrandingSettings}.
	 */
	public BrandingSettings clone()
	{
		return clone(new BrandingSettings());
	}
	
	/**
	 * Creates and copies the values of this {@link BrandingSettings} into a target {@link BrandingSettings}.
	 * 
	 * @param clone Target {@link BrandingSettings} for copying the values into.
	 * 
	 * @return Target {@link BrandingSettings}.
	 */
	public BrandingSettings clone(BrandingSettings clone)
	{
		if (clone == null) return clone();
		else
		{
			super.clone(clone);
		}

		return clone;
	}
}
