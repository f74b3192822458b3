/*
 * Keeps one customization record on a Key: enable flag, scope, client ID, client secret and
 * redirect URI. Each public setter calls a private overload with notifyChange true, while the
 * constructor calls the same overloads with false. Getters pass a fallback to the Key lookup and
 * return that same fallback on a type error. getID returns the scope, which is how
 * GwsCustomizationSettings finds its "organization" and "user" records among its sub-keys.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;

public class GwsCustomizationSetting extends Key implements BackupSetItem
{
	/**
	 * Because this is null, the client ID, secret and redirect URI getters return null, not "",
	 * when no usable value is stored. The constructors themselves store "".
	 */
	private static final String unsetValue = null;

	public GwsCustomizationSetting()
	{
		// "organization" is also what getScope falls back to.
		this("organization");
	}

	public GwsCustomizationSetting(String scope)
	{
		this(false, scope, "", "", "");
	}

	public GwsCustomizationSetting(boolean enable, String scope, String clientID, String clientSecret,
			String redirectURI)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.GwsCustomizationSetting", false, true);

		// Initial values are written with notifyChange false, while the public setters pass true.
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

	public String getScope()
	{
		try
		{
			// The second argument is the fallback given to Key. The catch returns the same value
			// when the stored scope is not a string.
			return getStringValue(XPATH_SCOPE, "organization");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "organization";
		}
	}

	public void setScope(String scope)
	{
		setScope(scope, true);
	}

	private void setScope(String scope, boolean notifyChange)
	{
		updateValue(XPATH_SCOPE, scope, notifyChange);
	}

	public String getClientID()
	{
		try
		{
			return getStringValue(XPATH_CLIENT_ID, unsetValue);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return unsetValue;
		}
	}

	public void setClientID(String clientID)
	{
		setClientID(clientID, true);
	}

	private void setClientID(String clientID, boolean notifyChange)
	{
		updateValue(XPATH_CLIENT_ID, clientID, notifyChange);
	}

	public String getClientSecret()
	{
		try
		{
			return getStringValue(XPATH_CLIENT_SECRET, unsetValue);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return unsetValue;
		}
	}

	public void setClientSecret(String clientSecret)
	{
		setClientSecret(clientSecret, true);
	}

	private void setClientSecret(String clientSecret, boolean notifyChange)
	{
		updateValue(XPATH_CLIENT_SECRET, clientSecret, notifyChange);
	}

	public String getRedirectURI()
	{
		try
		{
			return getStringValue(XPATH_REDIRECT_URI, unsetValue);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return unsetValue;
		}
	}

	public void setRedirectURI(String redirectURI)
	{
		setRedirectURI(redirectURI, true);
	}

	private void setRedirectURI(String redirectURI, boolean notifyChange)
	{
		updateValue(XPATH_REDIRECT_URI, redirectURI, notifyChange);
	}

	@Override
	public String getID()
	{
		// The ID is the scope, so changing the scope changes how a parent finds this record by ID.
		// Two records with the same scope share an ID.
		return getScope();
	}

	@Override
	public String toString()
	{
		StringBuffer message = new StringBuffer();
		message.append("GWS Customization Setting: ");
		message.append("Enable = " + isEnable());
		message.append(", Scope = " + getScope());
		message.append(", Client ID = " + getClientID());
		message.append(", Client Secret = " + getClientSecret());
		message.append(", Redirect URI = " + getRedirectURI());
		return message.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof GwsCustomizationSetting))
		{
			return false;
		}
		GwsCustomizationSetting other = (GwsCustomizationSetting)obj;

		// All five values are compared through the getters, using StringUtil.isEqual for the
		// strings. Fallback values take part, so an unreadable value compares as its default.
		if(isEnable() != other.isEnable())
		{
			return false;
		}

		if(!StringUtil.isEqual(getScope(), other.getScope()))
		{
			return false;
		}

		if(!StringUtil.isEqual(getClientID(), other.getClientID()))
		{
			return false;
		}

		if(!StringUtil.isEqual(getClientSecret(), other.getClientSecret()))
		{
			return false;
		}

		if(!StringUtil.isEqual(getRedirectURI(), other.getRedirectURI()))
		{
			return false;
		}

		return true;
	}

	@Override
	public GwsCustomizationSetting clone()
	{
		// The target is a new record with the default "organization" scope, filled by Key's clone.
		return (GwsCustomizationSetting)clone(new GwsCustomizationSetting());
	}

	@Override
	public GwsCustomizationSetting copy(IKey source)
	{
		// A null source gives a clone of this record. Any other key type throws
		// IllegalArgumentException.
		if(source == null)
		{
			return clone();
		}
		else if(!(source instanceof GwsCustomizationSetting))
		{
			throw new IllegalArgumentException("[GwsCustomizationSetting.copy] Incompatible type, GwsCustomizationSetting object is required.");
		}
		return (GwsCustomizationSetting)super.copy(source);
	}

	// Begin XPath Constants
	/** Enable flag xpath, boolean object */
	private static final String XPATH_ENABLE = "enable";

	/** Scope xpath, String object */
	private static final String XPATH_SCOPE = "scope";

	/** Client ID xpath */
	private static final String XPATH_CLIENT_ID = "client-id";

	/** Client Secret xpath */
	private static final String XPATH_CLIENT_SECRET = "client-secret";

	/** Redirect URI xpath */
	private static final String XPATH_REDIRECT_URI = "redirect-uri";
	// End XPath Constants
}
