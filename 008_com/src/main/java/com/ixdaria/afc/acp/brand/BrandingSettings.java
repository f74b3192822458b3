/*
 * Holds one branding configuration as a Key tree made of three flat values (id, master-server,
 * is-rebuild-qnap-only) and three sub-keys: client settings, server settings and build versions.
 * Getters read from the Key's store and fall back to defaults when an entry is missing. Setters
 * write back through updateValue or setSubKey. equals compares every value and sub-key through
 * those getters, and clone and copy reuse Key's copying. The Jackson annotation writes the
 * concrete class name under "@class", so deserialization restores this type.
 */
package com.ixdaria.afc.acp.brand;

import com.ixdaria.afc.acp.brand.cbs.ServerSettings;
import com.ixdaria.afc.acp.brand.obc.ClientSettings;
import com.ixdaria.afc.acp.brand.obc.buildVersions.BuildVersions;
import com.ixdaria.afc.setting.BooleanValue;
import com.ixdaria.afc.setting.Copyable;
import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.StringValue;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class BrandingSettings extends Key
{
	public BrandingSettings()
	{
		// These defaults match the getters' fallbacks: isMasterServer yields true and
		// isRebuildQnapOnly yields false when a value is absent. clone uses this constructor to
		// build a blank target.
		this("", true, false, new ClientSettings(), new ServerSettings(), new BuildVersions());
	}

	public BrandingSettings(String id, boolean isMaster, boolean isRebuildQnapOnly, ClientSettings clientSettings, ServerSettings serverSettings, BuildVersions buildVersions)
	{
		super("com.ixdaria.afc.acp.brand.BrandingSettings");

		List values = new ArrayList(3);
		values.add(new StringValue("id", id));
		values.add(new BooleanValue("master-server", isMaster));
		values.add(new BooleanValue("is-rebuild-qnap-only", isRebuildQnapOnly));
		// replaceAllValues swaps in the whole list, so a new object holds exactly these three
		// values.
		replaceAllValues(values);

		List subKeys = new ArrayList(3);
		subKeys.add(clientSettings);
		subKeys.add(serverSettings);
		subKeys.add(buildVersions);
		// The getters find each sub-key by its class through getSubKeys, so lookups do not depend
		// on the order of this list.
		replaceAllSubKeys(subKeys);
	}

	public boolean isMasterServer()
	{
		try
		{
			return getBooleanValue("master-server");
		}
		catch(DefaultSettingException e)
		{
			// A missing master-server value counts as master, which matches the default
			// constructor.
			return true;
		}
	}

	public void setMasterServer(boolean isMaster)
	{
		updateValue("master-server", isMaster);
	}

	public boolean isRebuildQnapOnly()
	{
		// The same local default is passed to getBooleanValue and returned from the catch block,
		// so both paths give false when the value is absent.
		boolean isRebuildQnapOnly = false;

		try
		{
			return getBooleanValue("is-rebuild-qnap-only", isRebuildQnapOnly);
		}
		catch(DefaultSettingException e)
		{
			return isRebuildQnapOnly;
		}
	}

	public void setRebuildQnapOnly(boolean isRebuildQnapOnly)
	{
		updateValue("is-rebuild-qnap-only", isRebuildQnapOnly);
	}

	public ClientSettings getClientSettings()
	{
		List<ClientSettings> settingList = getSubKeys(ClientSettings.class);

		// With no ClientSettings sub-key, this returns a new instance that is not attached to this
		// key. Changes to it are not kept unless it is passed to setClientSettings.
		return !settingList.isEmpty() ? settingList.get(0) : new ClientSettings();
	}

	public void setClientSettings(ClientSettings clientSettings)
	{
		// A null argument is ignored, so the existing sub-key stays in place.
		if(clientSettings == null)
		{
			return;
		}

		setSubKey(clientSettings);
	}

	public ServerSettings getServerSettings()
	{
		List<ServerSettings> settingList = getSubKeys(ServerSettings.class);

		// As in getClientSettings, the fallback instance is detached.
		return !settingList.isEmpty() ? settingList.get(0) : new ServerSettings();
	}

	public void setServerSettings(ServerSettings serverSettings)
	{
		if(serverSettings == null)
		{
			return;
		}

		setSubKey(serverSettings);
	}

	public BuildVersions getBuildVersions()
	{
		List<BuildVersions> settingList = getSubKeys(BuildVersions.class);

		// As in getClientSettings, the fallback instance is detached.
		return !settingList.isEmpty() ? settingList.get(0) : new BuildVersions();
	}

	public void setBuildVersions(BuildVersions buildVersions)
	{
		if(buildVersions == null)
		{
			return;
		}

		setSubKey(buildVersions);
	}

	/**
	 * Every field is compared through its getter, so missing entries compare as their defaults.
	 * For example, an object with no master-server value equals one whose value is true.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof BrandingSettings))
		{
			return false;
		}

		if(!StringUtil.isEqual(getID(), ((BrandingSettings)obj).getID()))
		{
			return false;
		}

		if(isMasterServer() != ((BrandingSettings)obj).isMasterServer())
		{
			return false;
		}

		if(isRebuildQnapOnly() != ((BrandingSettings)obj).isRebuildQnapOnly())
		{
			return false;
		}

		if(!isEqual(getClientSettings(), ((BrandingSettings)obj).getClientSettings()))
		{
			return false;
		}

		if(!isEqual(getServerSettings(), ((BrandingSettings)obj).getServerSettings()))
		{
			return false;
		}

		if(!isEqual(getBuildVersions(), ((BrandingSettings)obj).getBuildVersions()))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		String s = "Branding Settings: ID = " + getID() +
				", Is Master Server = " + isMasterServer() +
				", Is Rebuild QNAP Only = " + isRebuildQnapOnly() +
				", Client Settings = " + getClientSettings() +
				", Server Settings = " + getServerSettings() +
				", Build Versions = " + getBuildVersions();

		return s;
	}

	public BrandingSettings clone()
	{
		// A fresh default instance is filled by Key's clone.
		return (BrandingSettings) clone(new BrandingSettings());
	}

	public BrandingSettings copy(Copyable key)
	{
		// A null target gives a clone. Any type other than BrandingSettings throws. Otherwise
		// Key's copy fills the given key from this object.
		if(key == null)
		{
			return clone();
		}

		if(!(key instanceof BrandingSettings))
		{
			throw new IllegalArgumentException("[BrandingSettings.copy] Incompatible type, BrandingSettings object is required.");
		}

		return (BrandingSettings)super.copy(key);
	}
}
