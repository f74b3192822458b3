package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.setting.MatchCriteria;
import com.ixdaria.afc.setting.Matcher2;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * This class stores GWS customization settings.
 *
 */
public class GwsCustomizationSettings extends Key implements Matcher2, IConstant
{
	public GwsCustomizationSettings()
	{
		// A new object holds one sub-setting for each of the two fixed scopes, and both start
		// disabled.
		this(
				false,
				new GwsCustomizationSetting("organization"),
				new GwsCustomizationSetting("user"));
	}

	public GwsCustomizationSettings(boolean enable, GwsCustomizationSetting orgSetting,
			GwsCustomizationSetting userSetting)
	{
		super(GwsCustomizationSettings.class.getName());

		// save=false keeps the constructor from saving anything.
		setEnable(enable, false);
		addSubKey(orgSetting, false);
		addSubKey(userSetting, false);
	}

	/**
	 * Returns whether gws customization setting is enabled.
	 * 
	 * @return whether gws customization setting is enabled
	 */
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable", false);
		}
		catch (DefaultSettingException dse)
		{
			return false;
		}
	}

	/**
	 * Sets whether gws customization setting is enabled.
	 * 
	 * @param enable Whether gws customization setting is enabled
	 */
	public void setEnable(boolean enable)
	{
		setEnable(enable, true);
	}

	/**
	 * Sets whether gws customization setting is enabled.
	 * 
	 * @param enable Whether gws customization setting is enabled
	 */
	private void setEnable(boolean enable, boolean save)
	{
		updateValue("enable", enable, save);
	}

	/**
	 * Returns the GWS Customization Setting for organization
	 * @return The GWS Customization Setting for organization
	 */
	public GwsCustomizationSetting getGwsOrgCustomizationSetting()
	{
		return getGwsCustomizationSetting("organization");
	}

	/**
	 * Returns the GWS Customization Setting for user
	 * @return The GWS Customization Setting for user
	 */
	public GwsCustomizationSetting getGwsUserCustomizationSetting()
	{
		return getGwsCustomizationSetting("user");
	}

	/**
	 * Returns the GWS Customization Setting for specified scope.
	 * @param scope The scope of Customization Setting
	 * @return The GWS Customization Setting for specified scope
	 */
	private GwsCustomizationSetting getGwsCustomizationSetting(String scope)
	{
		// A missing sub-key is created on demand and added. That means even read paths such as
		// toString and equals can add sub-keys.
		GwsCustomizationSetting setting = getSubKeyByID(scope, GwsCustomizationSetting.class);

		if (setting == null)
		{
			setting = new GwsCustomizationSetting(scope);
			// This addSubKey overload takes no save flag, unlike the one used in the constructor.
			addSubKey(setting);
		}

		return setting;
	}

	/**
	 * Sets the GWS Customization Setting for specified scope.
	 * @param setting The GWS Customization Setting to be set
	 * @param scope The scope of the GWS Customization Setting
	 */
	private void setGwsCustomizationSetting(GwsCustomizationSetting setting, String scope)
	{
		if (setting == null)
		{
			// Passing null removes the scope's setting. The next get will then recreate a default
			// one.
			removeSubKeyByID(scope, GwsCustomizationSetting.class);
			return;
		}

		String settingScope = setting.getScope();

		// Only allow the setting scope to be the same as the specified scope
		if (!scope.equals(settingScope))
		{
			throw new RuntimeException("[GwsCustomizationSettings.setGwsCustomizationSetting] " + scope
					+ " scope is expected. Scope: " + settingScope);
		}

		// The setting is stored under the scope ID and replaces any existing sub-key with that ID.
		setSubKey(setting, scope);
	}

	/**
	 * Sets the GWS Customization Setting for organization.
	 * @param setting The GWS Customization Setting to be set
	 */
	public void setGwsOrgCustomizationSetting(GwsCustomizationSetting setting)
	{
		setGwsCustomizationSetting(setting, "organization");
	}

	/**
	 * Sets the GWS Customization Setting for user.
	 * @param setting The GWS Customization Setting to be set
	 */
	public void setGwsUserCustomizationSetting(GwsCustomizationSetting setting)
	{
		setGwsCustomizationSetting(setting, "user");
	}

	/**
	 * Returns the ID of this setting.
	 * This is the value used to identify the setting in a collection setting e.g. Settings.
	 * @return the ID of this setting used to identify in a collection of settings
	 * This method is ignored for XML and JSON conversion.
	 */
	@Override
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}

	@Override
	public String toString()
	{
		return "GWS Customization Settings: " + "Enable = " + isEnable()
				+ ", Organization Customization Settings = "
				+ getGwsOrgCustomizationSetting() + ", User Customization Settings = "
				+ getGwsUserCustomizationSetting();
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof GwsCustomizationSettings)) return false;

		GwsCustomizationSettings s = (GwsCustomizationSettings)object;

		if (isEnable() != s.isEnable()) return false;
		// Both sides create missing sub-settings on demand, so a missing setting compares equal to
		// a default one.
		if (!getGwsOrgCustomizationSetting().equals(s.getGwsOrgCustomizationSetting())) return false;
		if (!getGwsUserCustomizationSetting().equals(s.getGwsUserCustomizationSetting())) return false;

		return true;
	}

	@Override
	public GwsCustomizationSettings clone()
	{
		return clone(new GwsCustomizationSettings());
	}

	@Override
	public GwsCustomizationSettings copy(Key2 object)
	{
		if (object == null)
		{
			return clone();
		}
		else if (!(object instanceof GwsCustomizationSettings))
		{
			throw new IllegalArgumentException(
					"[GwsCustomizationSetting.copy] Incompatible type, GwsCustomizationSetting object is required.");
		}
		else
		{
			return (GwsCustomizationSettings)super.copy(object);
		}
	}

	/**
	 * Only the ENABLE criterion is matched, and only against this object's own flag, not the flags
	 * of its sub-settings.
	 */
	@Override
	public boolean isMatch(MatchCriteria criteria)
	{
		if (!(criteria instanceof Policy$Criteria))
		{
			return false;
		}

		Policy$Criteria pc = (Policy$Criteria)criteria;

		// enable
		if (Policy$CriteriaType.ENABLE.getName().equals(pc.getName()))
		{
			return Policy$Criteria.fromBoolean(isEnable()).equals(pc.getValue());
		}

		return false;
	}

}
