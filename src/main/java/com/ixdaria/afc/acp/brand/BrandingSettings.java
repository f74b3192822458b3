/*
 * Holds branding configuration as a Key: an ID string and two flags as values, and client, server
 * and build version settings as sub keys. Getters read the stored values and sub keys and fall
 * back to fixed defaults instead of throwing. equals compares all six parts through those getters.
 */
package com.ixdaria.afc.acp.brand;

import com.ixdaria.afc.acp.brand.cbs.ServerSettings;
import com.ixdaria.afc.acp.brand.obc.ClientSettings;
import com.ixdaria.afc.acp.brand.obc.buildVersions.BuildVersions;
import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Branding settings: an ID, the master server and QNAP rebuild flags,
 * and the client, server and build version settings as sub keys.
 */
@SuppressWarnings("serial")
public class BrandingSettings extends Key
{
	/**
	 * Creates a default object.
	 */
	public BrandingSettings()
	{
		// Defaults: empty ID, master server on, QNAP-only rebuild off, and fresh sub settings.
		this ("", true, false, new ClientSettings(), new ServerSettings(), new BuildVersions());
	}

	/**
	 * Creates an object with the given ID, flags and sub settings.
	 */ 
	public BrandingSettings(String ID, boolean isMasterServer, boolean isRebuildQnapOnly, ClientSettings clientSettings, ServerSettings serverSettings, BuildVersions buildVersions)
	{
		// The key's name is this class's fully qualified name, written as a literal string.
		super("com.ixdaria.afc.acp.brand.BrandingSettings");

		// The value names "master-server" and "is-rebuild-qnap-only" must match the names the
		// getters and setters below read and update.
		List lValues = new ArrayList(3);
		lValues.add(new StringValue("id", ID));
		lValues.add(new BooleanValue("master-server", isMasterServer));
		lValues.add(new BooleanValue("is-rebuild-qnap-only", isRebuildQnapOnly));
		
		replaceAllValues(lValues);
		
		// The three sub keys are stored in this order, but the getters look them up by class, not
		// by position.
		List<IKey> lSubKeys = new ArrayList<IKey>(3);
		lSubKeys.add(clientSettings);
		lSubKeys.add(serverSettings);
		lSubKeys.add(buildVersions);
		
		replaceAllSubKeys(lSubKeys);
	}

	/**
	 * 
	 * @return the master server flag, or true if it cannot be read.
	 */
	public boolean isMasterServer()
	{
		// A value of the wrong type reads as true, matching the default constructor's setting.
		try
		{
			return getBooleanValue("master-server");			
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}
	
	public void setMasterServer(boolean is)
	{
		updateValue("master-server", is);
	}
	
	public boolean isRebuildQnapOnly()
	{
		// def is passed as the lookup's default and is also returned when the value has the wrong
		// type.
		boolean def = false;
		try
		{
			return getBooleanValue("is-rebuild-qnap-only", def);			
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return def;
		}
	}
	
	public void setRebuildQnapOnly(boolean is)
	{
		updateValue("is-rebuild-qnap-only", is);
	}	
	
	public ClientSettings getClientSettings()
	{
		// Returns the first ClientSettings sub key. If there is none, a new default object is
		// returned without being added, so changes to it are lost unless it is passed to
		// setClientSettings.
		List<ClientSettings> l = getSubKeys(ClientSettings.class);
		return !l.isEmpty() ? l.get(0) : new ClientSettings();
	}
	
	public void setClientSettings(ClientSettings clientSettings)
	{
		// A null argument is ignored and the current sub key stays.
		if (clientSettings == null)
		{
			return;
		}
		
		super.setSubKey(clientSettings);
	}
	
	public ServerSettings getServerSettings()
	{
		// Same lookup as getClientSettings, including the unattached default when none exists.
		List<ServerSettings> l = getSubKeys(ServerSettings.class);
		return !l.isEmpty() ? l.get(0) : new ServerSettings();
	}
	
	public void setServerSettings(ServerSettings serverSettings)
	{
		if (serverSettings == null)
		{
			return;
		}
		
		super.setSubKey(serverSettings);
	}
	
	public BuildVersions getBuildVersions()
	{
		List<BuildVersions> l = getSubKeys(BuildVersions.class);
		return !l.isEmpty() ? l.get(0) : new BuildVersions();
	}
	
	public void setBuildVersions(BuildVersions buildVersions)
	{
		if (buildVersions == null)
		{
			return;
		}
		
		super.setSubKey(buildVersions);
	}
	
	/**
	 * Compares object against this object to determine whether if they are equal or not.
	 * 
	 * @param obj is an object of type Object.
	 * 
	 * @return true if they are equal else false.
	 */
	public boolean equals(Object obj)
	{
		// Compares ID, both flags and the three sub settings in that order, stopping at the first
		// difference. Because the getters supply defaults, a missing sub key is compared as a
		// default object.
		if (!(obj instanceof BrandingSettings))
		{
			return false;
		}

        BrandingSettings sObj = (BrandingSettings) obj;

		if (!StringUtil.isEqual(getID(), sObj.getID()))
		{
			return false;
		}

		if (isMasterServer() != sObj.isMasterServer())
		{
			return false;
		}

		if (isRebuildQnapOnly() != sObj.isRebuildQnapOnly())
		{
			return false;
		}
		
		if (!isEqual(getClientSettings(), sObj.getClientSettings()))
		{
			return false;
		}
		
		if (!isEqual(getServerSettings(), sObj.getServerSettings()))
		{
			return false;
		}

		if (!isEqual(getBuildVersions(), sObj.getBuildVersions()))
		{
			return false;
		}
				
		return true;
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("Branding Settings: ID = ").append(getID()).append(", ");
		sb.append("Is Master Server = ").append(isMasterServer()).append(", ");
		sb.append("Is Rebuild QNAP Only = ").append(isRebuildQnapOnly()).append(", ");
        sb.append("Client Settings = ").append(getClientSettings()).append(", ");
        sb.append("Server Settings = ").append(getServerSettings()).append(", ");
        sb.append("Build Versions = ").append(getBuildVersions());
		return sb.toString();
	}

	/**
	 * Returns a duplicate clone from the current object.
	 */
	public BrandingSettings clone()
	{
		// Fills a fresh default object from this one through the inherited clone(IKey).
		return (BrandingSettings) clone(new BrandingSettings());
	}

	/**
	 * Returns a duplicate copy from the current object.
	 */
	public BrandingSettings copy(IKey ikey)
	{
		// A null target falls back to clone(). Any type other than BrandingSettings is refused
		// with IllegalArgumentException.
		if (ikey == null)
		{
			return clone();
		}
		
		if (!(ikey instanceof BrandingSettings))
		{
			throw new IllegalArgumentException("[BrandingSettings.copy] Incompatible type, BrandingSettings object is required.");
		}
		
		return (BrandingSettings) super.copy(ikey);
	}
}
