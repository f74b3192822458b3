/*
 * Web console login policy entry kept as a Key under this class's name, with two boolean flags: a
 * policy enable flag and an allow-login flag. Getters fall back to false on a wrongly typed value.
 * The constructor's setters pass persist as false, while the public one-argument setters pass
 * true. isAllowedLogin combines both flags, and isMatch lets policy lookups filter by the enable
 * flag only.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch.Criteria;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.PolicyField;

public class LoginWebConsoleSettings extends Key implements IMatch
{
	public LoginWebConsoleSettings()
	{
		this(false, false);
	}

	public LoginWebConsoleSettings(boolean enable, boolean allowWebConsoleLogin)
	{
		super(LoginWebConsoleSettings.class.getName());

		setEnable(enable, false);
		// Unlike the enable setter, the two-argument setAllowWebConsoleLogin is public, so callers
		// may also choose the persist flag.
		setAllowWebConsoleLogin(allowWebConsoleLogin, false);
	}

	public boolean isEnable()
	{
		try
		{
			return super.getBooleanValue("enable", false);
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}

	public void setEnable(boolean enable)
	{
		setEnable(enable, true);
	}

	private void setEnable(boolean enable, boolean persist)
	{
		super.updateValue("enable", enable, persist);
	}

	public boolean isAllowWebConsoleLogin()
	{
		try
		{
			return super.getBooleanValue("allow-web-console-login", false);
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}

	public void setAllowWebConsoleLogin(boolean allowWebConsoleLogin)
	{
		setAllowWebConsoleLogin(allowWebConsoleLogin, true);
	}

	public void setAllowWebConsoleLogin(boolean allowWebConsoleLogin, boolean persist)
	{
		super.updateValue("allow-web-console-login", allowWebConsoleLogin, persist);
	}

	public boolean isAllowedLogin()
	{
		// Login is allowed only when both flags are true; for example, enable true with allow
		// false gives false.
		return (isEnable() && isAllowWebConsoleLogin());
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof LoginWebConsoleSettings))
			return false;

		LoginWebConsoleSettings that = (LoginWebConsoleSettings) o;

		// Comparison goes through the getters, so a wrongly typed stored flag counts as false on
		// either side.
		if (this.isEnable() != that.isEnable())
			return false;

		if (this.isAllowWebConsoleLogin() != that.isAllowWebConsoleLogin())
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "Web Login Console Settings : Enable = " + isEnable() + ", Allow login web console = " + isAllowWebConsoleLogin();
	}

	/**
	 * Cloning method.
	 *
	 * @return The cloned object.
	 */
	@Override
	public LoginWebConsoleSettings clone()
	{
		return (LoginWebConsoleSettings) super.clone(new LoginWebConsoleSettings());
	}

	/**
	 * Copy method, data content will be overwritten.
	 *
	 * @param source The source object.
	 */
	@Override
	public LoginWebConsoleSettings copy(IKey source)
	{
		if (source == null)
			return clone();

		if (!(source instanceof LoginWebConsoleSettings))
			throw new IllegalArgumentException("[WebLoginConsoleSettings.copy] Incompatible type, WebLoginConsoleSettings object is required.");

		return (LoginWebConsoleSettings) super.copy(source);
	}

	@Override
	public boolean isMatch(Criteria criteria)
	{
		if (!(criteria instanceof Policy$Criteria))
			return false;

		Policy$Criteria policyCriteria = (Policy$Criteria) criteria;

		// Fields other than PolicyField.ENABLE never match. For ENABLE, the flag is turned into
		// its criteria value with toValue and compared with equals.
		if (PolicyField.ENABLE.getName().equals(policyCriteria.getField()))
		{
			return Policy$Criteria.toValue(isEnable()).equals(policyCriteria.getValue());
		}

		return false;
	}
}
