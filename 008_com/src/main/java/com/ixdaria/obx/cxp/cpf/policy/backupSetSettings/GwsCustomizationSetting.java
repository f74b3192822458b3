package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * This class stores customization GWS backup settings.
 *
 */
public class GwsCustomizationSetting extends Key implements IConstant
{
	/**
	 * Missing client ID, secret and URI read back as null, while the constructors store ""
	 * instead.
	 */
	private static final String defaultValue = null;

	public GwsCustomizationSetting()
	{
		// "organization" is the default scope. The scope doubles as this key's ID within
		// GwsCustomizationSettings.
		this("organization");
	}

	public GwsCustomizationSetting(String scope)
	{
		this(false, scope, "", "", "");
	}

	public GwsCustomizationSetting(boolean enable, String scope, String clientID, String clientSecret,
			String redirectURI)
	{
		// The two flags passed to the Key constructor are not explained by the code shown here.
		super(GwsCustomizationSetting.class.getName(), false, true);

		// Each private setter is called with save=false so that constructing the object does not
		// trigger a save. The public setters pass true.
		setEnable(enable, false);
		setScope(scope, false);
		setClientID(clientID, false);
		setClientSecret(clientSecret, false);
		setRedirectURI(redirectURI, false);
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
	 * Returns the scope of gws customization setting.
	 * 
	 * @return the scope of gws customization setting
	 */
	public String getScope()
	{
		try
		{
			// A stored value that is absent reads back as "organization", matching the default
			// scope.
			return getStringValue("scope", "organization");
		}
		catch (DefaultSettingException dse)
		{
			return "organization";
		}
	}

	/**
	 * Sets the scope of gws customization setting.
	 * 
	 * @param scope The scope of gws customization setting
	 */
	public void setScope(String scope)
	{
		setScope(scope, true);
	}

	private void setScope(String scope, boolean save)
	{
		updateValue("scope", scope, save);
	}

	/**
	 * Returns the client id of gws customization setting.
	 * 
	 * @return the client id of gws customization setting
	 */
	public String getClientID()
	{
		try
		{
			return getStringValue("client-id", defaultValue);
		}
		catch (DefaultSettingException dse)
		{
			return defaultValue;
		}
	}

	/**
	 * Sets the client id of gws customization setting.
	 * 
	 * @param clientID The client id of gws customization setting
	 */
	public void setClientID(String clientID)
	{
		setClientID(clientID, true);
	}

	private void setClientID(String clientID, boolean save)
	{
		updateValue("client-id", clientID, save);
	}

	/**
	 * Returns the client secret of gws customization setting.
	 * 
	 * @return the client secret of gws customization setting
	 */
	public String getClientSecret()
	{
		try
		{
			return getStringValue("client-secret", defaultValue);
		}
		catch (DefaultSettingException dse)
		{
			return defaultValue;
		}
	}

	/**
	 * Sets the client secret of gws customization setting.
	 * 
	 * @param clientSecret The client secret of gws customization setting
	 */
	public void setClientSecret(String clientSecret)
	{
		setClientSecret(clientSecret, true);
	}

	private void setClientSecret(String clientSecret, boolean save)
	{
		updateValue("client-secret", clientSecret, save);
	}

	/**
	 * Returns the redirect uri of gws customization setting.
	 * 
	 * @return the redirect uri of gws customization setting
	 */
	public String getRedirectURI()
	{
		try
		{
			return getStringValue("redirect-uri", defaultValue);
		}
		catch (DefaultSettingException dse)
		{
			return defaultValue;
		}
	}

	/**
	 * Sets the redirect uri of gws customization setting.
	 * 
	 * @param redirectURI The redirect uri of gws customization setting
	 */
	public void setRedirectURI(String redirectURI)
	{
		setRedirectURI(redirectURI, true);
	}

	private void setRedirectURI(String redirectURI, boolean save)
	{
		updateValue("redirect-uri", redirectURI, save);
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
		// The ID is the scope, which lets the parent find its "organization" and "user" sub-keys
		// by ID. Changing the scope afterwards changes the ID too.
		return getScope();
	}

	@Override
	public String toString()
	{
		return "GWS Customization Setting: " + "Enable = " + isEnable() + ", Scope = " + getScope()
				+ ", Client ID = "
				+ getClientID() + ", Client Secret = " + getClientSecret() + ", Redirect URI = " + getRedirectURI();
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof GwsCustomizationSetting)) return false;

		GwsCustomizationSetting cs = (GwsCustomizationSetting)object;

		if (isEnable() != cs.isEnable()) return false;
		// StringUtil.isEqual is used because the getters may return null.
		if (!StringUtil.isEqual(getScope(), cs.getScope())) return false;
		if (!StringUtil.isEqual(getClientID(), cs.getClientID())) return false;
		if (!StringUtil.isEqual(getClientSecret(), cs.getClientSecret())) return false;
		if (!StringUtil.isEqual(getRedirectURI(), cs.getRedirectURI())) return false;
		return true;
	}

	@Override
	public GwsCustomizationSetting clone()
	{
		return clone(new GwsCustomizationSetting());
	}

	@Override
	public GwsCustomizationSetting copy(Key2 object)
	{
		if (object == null)
		{
			return clone();
		}
		else if (!(object instanceof GwsCustomizationSetting))
		{
			throw new IllegalArgumentException(
					"[GwsCustomizationSetting.copy] Incompatible type, GwsCustomizationSetting object is required.");
		}
		else
		{
			return (GwsCustomizationSetting)super.copy(object);
		}
	}
}
