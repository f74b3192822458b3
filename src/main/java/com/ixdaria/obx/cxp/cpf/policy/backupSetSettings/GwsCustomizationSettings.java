/*
 * Groups an overall enable flag with two GwsCustomizationSetting sub keys, one with scope
 * organization and one with scope user. Each is found through the sub-key ID lookup, since a
 * setting's ID is its scope. Reading either entry creates and adds a default one when it is
 * absent, so the getters, equals and toString can all add sub keys. Replacing an entry checks that
 * the given setting's scope matches the slot, and passing null removes that entry.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class GwsCustomizationSettings extends Key implements IMatch, IConstant
{
	public GwsCustomizationSettings()
	{
		// The default pair is built with the organization and user scopes, so each entry's ID
		// matches the name its getter looks up.
		this(false, new GwsCustomizationSetting("organization"), new GwsCustomizationSetting("user"));
	}
	
	public GwsCustomizationSettings(boolean enable, 
									GwsCustomizationSetting orgSetting,
									GwsCustomizationSetting userSetting)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.GwsCustomizationSettings");
		
		setEnable(enable, false);
		// Both entries are added as given, without the scope check the public setters apply, and
		// with persist false like the enable value.
		addSubKey(orgSetting, false);
		addSubKey(userSetting, false);
	}
	
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable", false);
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
		    return false;
		}
	}

	public void setEnable(boolean enabled)
	{
		setEnable(enabled, true);
	}

	private void setEnable(boolean enabled, boolean persist)
	{
		updateValue("enable", enabled, persist);
	}

	public GwsCustomizationSetting getGwsOrgCustomizationSetting()
	{
		return getGwsCustomizationSetting("organization");
	}
	
	public GwsCustomizationSetting getGwsUserCustomizationSetting()
	{
		return getGwsCustomizationSetting("user");
	}
	
	private GwsCustomizationSetting getGwsCustomizationSetting(String scope)
	{
		GwsCustomizationSetting gwsCustomizationSetting;
		gwsCustomizationSetting = (GwsCustomizationSetting) getSubKeyByID(scope, GwsCustomizationSetting.class);
		
		// An absent entry is replaced by a disabled default for that scope and added through the
		// one-argument addSubKey. The next call then finds it instead of creating another.
		if (gwsCustomizationSetting == null) 
		{ 
			gwsCustomizationSetting = new GwsCustomizationSetting(scope);
			addSubKey(gwsCustomizationSetting);
		}

		return gwsCustomizationSetting;
	}

	private void setGwsCustomizationSetting(GwsCustomizationSetting gwsCustomizationSetting, String scope)
	{
		if (gwsCustomizationSetting == null)
		{
			// Null clears the slot by removing the sub key whose ID is that scope.
			removeSubKeyByID(scope, GwsCustomizationSetting.class);
		}
		else
		{
			String settingScope = gwsCustomizationSetting.getScope();
			// The setting must already carry the slot's scope. For example, passing a setting
			// whose scope is user to setGwsOrgCustomizationSetting throws RuntimeException because
			// organization is expected.
			if (!scope.equals(settingScope))
			{
				throw new RuntimeException("[GwsCustomizationSettings.setGwsCustomizationSetting] " + scope + " scope is expected. Scope: " + settingScope);
			}
			// The scope is passed along with the entry as the ID it is stored under.
			setSubKey(gwsCustomizationSetting, scope);
		}
	}
	
	public void setGwsOrgCustomizationSetting(GwsCustomizationSetting gwsCustomizationSetting)
	{
		setGwsCustomizationSetting(gwsCustomizationSetting, "organization");
	}
	
	public void setGwsUserCustomizationSetting(GwsCustomizationSetting gwsCustomizationSetting)
	{
		setGwsCustomizationSetting(gwsCustomizationSetting, "user");
	}
	
	@Override
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}
	
	@Override
	public String toString()
	{
		return "GWS Customization Settings: "
				+ "Enable = " + isEnable()
				+ ", Organization Customization Settings = " + getGwsOrgCustomizationSetting()
				+ ", User Customization Settings = " + getGwsUserCustomizationSetting();
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof GwsCustomizationSettings)) { return false; }
		
		GwsCustomizationSettings that = (GwsCustomizationSettings) o;

		if (isEnable() != that.isEnable()) { return false; }
		// Both sides go through the lazy getters, so comparing may add default entries to either
		// object before the nested equals runs.
		if (!this.getGwsOrgCustomizationSetting().equals(that.getGwsOrgCustomizationSetting())) { return false; }
		if (!this.getGwsUserCustomizationSetting().equals(that.getGwsUserCustomizationSetting())) { return false; }
		
		return true;
	}

	@Override
	public GwsCustomizationSettings clone()
	{
		return (GwsCustomizationSettings) clone(new GwsCustomizationSettings());
	}

	@Override
	public GwsCustomizationSettings copy(IKey key)
	{
		// A null source clones this object. A source of another type throws
		// IllegalArgumentException rather than reaching the base copy.
		if (key == null) { return clone(); }
		if (!(key instanceof GwsCustomizationSettings)) 
		{
			throw new IllegalArgumentException("[GwsCustomizationSetting.copy] Incompatible type, GwsCustomizationSetting object is required.");
		}
		return (GwsCustomizationSettings) super.copy(key);
	}

	@Override
	public boolean isMatch(IMatch.Criteria criteria)
	{
		// Matches only policy Criteria with the ENABLE key, comparing the top-level flag as text
		// from toBooleanText. The nested entries' own enable flags are not consulted, and any
		// other key returns false.
		if (!(criteria instanceof com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria)) return false;
		
		com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria c = (com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria) criteria;
		if (Policy$CriteriaType.ENABLE.getName().equals(c.getKey()))
		{
			return Policy$Criteria.toBooleanText(this.isEnable()).equals(c.getValue());
		}
		
		return false;
	}
}
