/*
 * Holds whether web console login is permitted, as two stored booleans, enable and
 * allow-web-console-login. The constructors write both values with save false, and the
 * one-argument setters write them with save true. The getters return false when a stored value has
 * the wrong type. isAllowedLogin combines the two flags, equality compares both, isMatch answers
 * only the enable criterion, and clone and copy defer to the inherited Key logic after a type
 * check.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch.Criteria;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class LoginWebConsoleSettings extends Key implements IMatch
{
	public LoginWebConsoleSettings()
	{
		this(false, false);
	}

	public LoginWebConsoleSettings(boolean enable, boolean allowWebConsoleLogin)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.LoginWebConsoleSettings");

		// Set default values
		setEnable(enable, false);
		setAllowWebConsoleLogin(allowWebConsoleLogin, false);
	}

	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setEnable(boolean enable)
	{
		setEnable(enable, true);
	}

	private void setEnable(boolean enable, boolean save)
	{
		updateValue("enable", enable, save);
	}
	
	public boolean isAllowWebConsoleLogin()
	{
		try
		{
			return getBooleanValue("allow-web-console-login", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setAllowWebConsoleLogin(boolean allowWebConsoleLogin)
	{
		setAllowWebConsoleLogin(allowWebConsoleLogin, true);
	}

	/**
	 * Unlike the private two-argument setEnable, this overload is public, so callers can also
	 * write this value with save false.
	 */
	public void setAllowWebConsoleLogin(boolean allowWebConsoleLogin, boolean save)
	{
		updateValue("allow-web-console-login", allowWebConsoleLogin, save);
	}
	
	/**
	 * JsonIgnore keeps this derived value out of Jackson serialization, because it is computed
	 * from the two stored flags.
	 */
	@JsonIgnore
	public boolean isAllowedLogin()
	{
		// Login is allowed only when both flags are true; for example, enable true with
		// allow-web-console-login false yields false.
		return this.isEnable() && this.isAllowWebConsoleLogin();
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof LoginWebConsoleSettings))
		{
			return false;
		}

		LoginWebConsoleSettings iLoginWebConsoleSettings = (LoginWebConsoleSettings) object;

		if (this.isEnable() != iLoginWebConsoleSettings.isEnable())
		{
			return false;
		}

		if (this.isAllowWebConsoleLogin() != iLoginWebConsoleSettings.isAllowWebConsoleLogin())
		{
			return false;
		}
		
		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("");
		sb.append("Web Login Console Settings : Enable = ").append(isEnable());
		sb.append(", Allow login web console = ").append(isAllowWebConsoleLogin());
		
		return sb.toString();
	}

	@Override
	public LoginWebConsoleSettings clone()
	{
		return (LoginWebConsoleSettings) this.clone(new LoginWebConsoleSettings());
	}

	@Override
	public LoginWebConsoleSettings copy(IKey key)
	{
		if ((key == null))
		{
			return clone();
		}
		else if (!(key instanceof LoginWebConsoleSettings))
		{
			throw new IllegalArgumentException("[WebLoginConsoleSettings.copy] Incompatible type, WebLoginConsoleSettings object is required.");
		}

		return (LoginWebConsoleSettings) super.copy(key);
	}

	@Override
	public boolean isMatch(IMatch.Criteria criteria)
	{
		if (!(criteria instanceof Policy$Criteria))
		{
			return false;
		}

		Policy$Criteria policyCriteria = (Policy$Criteria) criteria;

		// Only ENABLE is recognised, so allow-web-console-login never affects matching.
		if (Policy$CriteriaType.ENABLE.getName().equals(policyCriteria.getKey()))
		{
			return Policy$Criteria.toBooleanText(this.isEnable()).equals(policyCriteria.getValue());
		}

		return false;
	}

	/**
	 * Overridden only to add JsonIgnore to the inherited ID and read-only flag.
	 */
	@JsonIgnore
	@Override
	public String getID()
	{
		return super.getID();
	}

	@JsonIgnore
	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
