/*
 * Groups an enable flag with two GwsCustomizationSetting sub-keys, one for "organization" and one
 * for "user", found by ID because each record's ID is its scope. The getters create a missing
 * record on demand. The setters replace or remove the record for a fixed scope after checking that
 * the new record's scope matches. equals and toString go through those getters, and isMatch
 * answers Policy$Criteria queries on the enable flag.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch.Criteria;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.PolicyField;

public class GwsCustomizationSettings extends Key implements IMatch, BackupSetItem
{
	public GwsCustomizationSettings()
	{
		// By default the flag is off and both scopes hold default records.
		this(false, new GwsCustomizationSetting("organization"),
				new GwsCustomizationSetting("user"));
	}

	public GwsCustomizationSettings(boolean enable, GwsCustomizationSetting orgSetting,
			GwsCustomizationSetting userSetting)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.GwsCustomizationSettings");

		// During construction the values are added with notifyChange false. The scopes of the
		// passed records are not checked here; only the setters check them.
		setEnable(enable, false);
		addSubKey(orgSetting, false);
		addSubKey(userSetting, false);
	}

	public boolean isEnable()
	{
		try
		{
			return getBooleanValue(XPATH_ENABLE, false);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setEnable(boolean enable)
	{
		setEnable(enable, true);
	}

	private void setEnable(boolean enable, boolean notifyChange)
	{
		updateValue(XPATH_ENABLE, enable, notifyChange);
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
		// The lookup is by ID and class. Since a record's ID is its scope, "user" finds the record
		// whose scope is "user".
		GwsCustomizationSetting setting = (GwsCustomizationSetting)getSubKeyByID(scope,
				GwsCustomizationSetting.class);
		// When no record is found, a default one with that scope is added. So this getter, and the
		// toString and equals that call it, can add sub-keys.
		if(setting == null)
		{
			setting = new GwsCustomizationSetting(scope);
			addSubKey(setting);
		}
		return setting;
	}

	private void setGwsCustomizationSetting(GwsCustomizationSetting setting, String scope)
	{
		// Null removes the record for the scope, and a later get adds a default one again.
		if(setting == null)
		{
			removeSubKeyByID(scope, GwsCustomizationSetting.class);
			return;
		}

		String currScope = setting.getScope();
		// For example, passing a record with scope "user" to setGwsOrgCustomizationSetting throws
		// RuntimeException here, before anything is replaced.
		if(!scope.equals(currScope))
		{
			throw new RuntimeException(
					"[GwsCustomizationSettings.setGwsCustomizationSetting] " + scope + " scope is expected. Scope: " + currScope);
		}

		setSubKey(setting, scope);
	}

	public void setGwsOrgCustomizationSetting(GwsCustomizationSetting setting)
	{
		setGwsCustomizationSetting(setting, "organization");
	}

	public void setGwsUserCustomizationSetting(GwsCustomizationSetting setting)
	{
		setGwsCustomizationSetting(setting, "user");
	}

	@Override
	public String getID()
	{
		return super.getID();
	}

	@Override
	public String toString()
	{
		StringBuffer message = new StringBuffer();
		message.append("GWS Customization Settings: ");
		message.append("Enable = " + isEnable());
		message.append(", Organization Customization Settings = " + getGwsOrgCustomizationSetting());
		message.append(", User Customization Settings = " + getGwsUserCustomizationSetting());
		return message.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof GwsCustomizationSettings))
		{
			return false;
		}
		GwsCustomizationSettings other = (GwsCustomizationSettings)obj;

		if(isEnable() != other.isEnable())
		{
			return false;
		}

		// Both sides' records are fetched, and added if missing, then compared field by field
		// through GwsCustomizationSetting.equals.
		if(!getGwsOrgCustomizationSetting().equals(other.getGwsOrgCustomizationSetting()))
		{
			return false;
		}

		if(!getGwsUserCustomizationSetting().equals(other.getGwsUserCustomizationSetting()))
		{
			return false;
		}

		return true;
	}

	@Override
	public GwsCustomizationSettings clone()
	{
		return (GwsCustomizationSettings)clone(new GwsCustomizationSettings());
	}

	@Override
	public GwsCustomizationSettings copy(IKey source)
	{
		if(source == null)
		{
			return clone();
		}
		else if(!(source instanceof GwsCustomizationSettings))
		{
			throw new IllegalArgumentException("[GwsCustomizationSetting.copy] Incompatible type, GwsCustomizationSetting object is required.");
		}
		return (GwsCustomizationSettings)super.copy(source);
	}

	@Override
	public boolean isMatch(Criteria criteria)
	{
		// Only a Policy$Criteria on the ENABLE field can match. Its value is compared with
		// Policy$Criteria.toValue(isEnable()), and every other field gives false.
		if(!(criteria instanceof Policy$Criteria))
		{
			return false;
		}

		Policy$Criteria cri = (Policy$Criteria)criteria;

		if(PolicyField.ENABLE.getName().equals(cri.getFieldName()))
		{
			return Policy$Criteria.toValue(isEnable()).equals(cri.getValue());
		}

		return false;
	}

	// Begin XPath Constants
	/** Enable flag xpath, boolean object */
	private static final String XPATH_ENABLE = "enable";
	// End XPath Constants
}
