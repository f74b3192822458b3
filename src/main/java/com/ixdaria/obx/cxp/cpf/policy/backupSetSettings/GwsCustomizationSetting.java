/*
 * Holds one scope's client configuration as named values in the inherited Key store: an enable
 * flag, the scope text, a client ID, a client secret and a redirect URI. The scope doubles as the
 * object's ID, which is how GwsCustomizationSettings finds its organization and user entries among
 * its sub keys. Each value has a public setter that passes persist true to updateValue. Each also
 * has a private twin that the constructor calls with persist false.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class GwsCustomizationSetting extends Key implements IConstant
{
	/**
	 * This is the shared fallback for the three client fields. A getter returns null, not the
	 * empty string the constructor stores, when it falls back.
	 */
	private static final String defaultValue = null;
	
	public GwsCustomizationSetting()
	{
		// Defaults to the organization scope, which is also getScope's fallback.
		this("organization");
	}
	
	public GwsCustomizationSetting(String scope)
	{
		// Starts disabled, with empty client ID, secret and redirect URI.
		this(false, scope, "", "", "");
	}
	
	public GwsCustomizationSetting(boolean enable, 
									String scope,
									String clientID, 
									String clientSecret,
									String redirectURI)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.GwsCustomizationSetting", false, true);
		
		// The private setters are used so that every value here is written with persist false.
		setEnable(enable, false);
		setScope(scope, false);
		setClientID(clientID, false);
		setClientSecret(clientSecret, false);
		setRedirectURI(redirectURI, false);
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
	
	public String getScope()
	{
		try
		{
			// The second argument is the fallback handed to the store, and a wrongly typed value
			// also yields organization. Either way the object is then found under the organization
			// ID.
			return getStringValue("scope", "organization");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
		    return "organization";
		}
	}

	public void setScope(String scope)
	{
		setScope(scope, true);
	}

	private void setScope(String scope, boolean persist)
	{
		updateValue("scope", scope, persist);
	}
	
	public String getClientID()
	{
		try
		{
			// Falls back to null, as do the other two client getters.
			return getStringValue("client-id", defaultValue);
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
		    return defaultValue;
		}
	}

	public void setClientID(String clientID)
	{
		setClientID(clientID, true);
	}

	private void setClientID(String clientID, boolean persist)
	{
		updateValue("client-id", clientID, persist);
	}
	
	public String getClientSecret()
	{
		try
		{
			return getStringValue("client-secret", defaultValue);
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
		    return defaultValue;
		}
	}
	
	public void setClientSecret(String clientSecret)
	{
		setClientSecret(clientSecret, true);
	}

	private void setClientSecret(String clientSecret, boolean persist)
	{
		updateValue("client-secret", clientSecret, persist);
	}
	
	public String getRedirectURI()
	{
		try
		{
			return getStringValue("redirect-uri", defaultValue);
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
		    return defaultValue;
		}
	}

	public void setRedirectURI(String redirectURI)
	{
		setRedirectURI(redirectURI, true);
	}

	private void setRedirectURI(String redirectURI, boolean persist)
	{
		updateValue("redirect-uri", redirectURI, persist);
	}
	
	@Override
	@JsonIgnore
	public String getID()
	{
		// The ID is the scope text, so changing the scope changes how a parent looks this entry
		// up. For example, a setting with scope user is what getSubKeyByID("user", ...) returns.
		return getScope();
	}
	
	@Override
	public String toString()
	{
		return "GWS Customization Setting: "
				+ "Enable = " + isEnable()
				+ ", Scope = " + getScope()
				+ ", Client ID = " + getClientID() 
				+ ", Client Secret = " + getClientSecret()
				+ ", Redirect URI = " + getRedirectURI();
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof GwsCustomizationSetting)) { return false; }
		
		GwsCustomizationSetting that = (GwsCustomizationSetting) o;
		
		// Compares the flag and all four strings. The ID needs no separate check because it is the
		// scope.
		if (isEnable() != that.isEnable()) { return false; }
		if (!StringUtil.isEqual(getScope(), that.getScope())) { return false; }
		if (!StringUtil.isEqual(getClientID(), that.getClientID())) { return false; }
		if (!StringUtil.isEqual(getClientSecret(), that.getClientSecret())) { return false; }
		if (!StringUtil.isEqual(getRedirectURI(), that.getRedirectURI())) { return false; }
		
		return true;
	}
	
	@Override
	public GwsCustomizationSetting clone()
	{
		// Fills a fresh organization-scoped default from this object through the base clone. Scope
		// is a stored value, so the copied scope replaces the default.
		return (GwsCustomizationSetting) clone(new GwsCustomizationSetting());
	}
	
	@Override
	public GwsCustomizationSetting copy(IKey key)
	{
		// A null source clones this object. Any other type throws IllegalArgumentException before
		// the base copy runs.
		if (key == null) { return clone(); }
		if (!(key instanceof GwsCustomizationSetting)) 
		{
			throw new IllegalArgumentException("[GwsCustomizationSetting.copy] Incompatible type, GwsCustomizationSetting object is required.");
		}
		return (GwsCustomizationSetting) super.copy(key);
	}
}
