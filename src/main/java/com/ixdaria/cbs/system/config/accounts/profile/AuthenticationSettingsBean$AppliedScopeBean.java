package com.ixdaria.cbs.system.config.accounts.profile;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Where a system user's mobile authentication applies: the web console, the API, or both.
 * Admin.getMfaAppliedScope gives resellers (api false, web console true) and API-only users
 * (api true, web console false); the system settings page turns both on.
 */
public class AuthenticationSettingsBean$AppliedScopeBean extends ActionForm
{
	private boolean api;

	private boolean webConsole;

	public AuthenticationSettingsBean$AppliedScopeBean()
	{
	}

	public AuthenticationSettingsBean$AppliedScopeBean(boolean api, boolean webConsole)
	{
		this.api = api;
		this.webConsole = webConsole;
	}

	public boolean isApi()
	{
		return api;
	}

	public void setApi(boolean api)
	{
		this.api = api;
	}

	public boolean isWebConsole()
	{
		return webConsole;
	}

	public void setWebConsole(boolean webConsole)
	{
		this.webConsole = webConsole;
	}

	@Override
	public AuthenticationSettingsBean$AppliedScopeBean clone()
	{
		return new AuthenticationSettingsBean$AppliedScopeBean(api, webConsole);
	}

	/**
	 * Struts calls this (through AuthenticationSettingsBean.reset) before filling the form from the
	 * request: an unchecked checkbox is not submitted, so both flags start false.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		api = false;
		webConsole = false;
	}
}
