/*
 * Wraps one MFA authentication attempt as a Callable so it can run inside a FutureTask. The
 * constructor copies the helper, method and code from the settings bean, so later changes to the
 * bean do not affect a task already built. call() authenticates, passing the code only for methods
 * that need one.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.office365MfaWizard;

import com.ixdaria.afc.cloud.office365.exchange.GraphAuthHelper;

import java.util.concurrent.Callable;

class AuthTask implements Callable
{
	private GraphAuthHelper graphAuthHelper;
	private UpdateMfaSettingsBean settingsBean;
	private String authMethod;
	private String authCode;

	public AuthTask(UpdateMfaSettingsBean aSettingsBean)
	{
		settingsBean = aSettingsBean;
		graphAuthHelper = aSettingsBean.getGraphAuthHelper();
		authMethod = aSettingsBean.getAuthMethod();
		authCode = aSettingsBean.getAuthCode();
	}
	
	public Boolean callAuth()
	{
		return authenticate();
	}

	public boolean authenticate()
	{
		boolean result = false;
		try
		{
			if(GraphAuthHelper.requiresVerificationCode(authMethod))
			{
				result = graphAuthHelper.authenticate(authMethod, authCode);
			}
			else
			{
				result = graphAuthHelper.authenticate(authMethod, "");
			}
		}
		catch(InterruptedException e)
		{
			// An interruption returns false without touching the bean, while any other exception
			// also leaves its message on the bean.
			return result;
		}
		catch(Exception e)
		{
			settingsBean.setErrorMessage(e.getMessage());
		}
		return result;
	}
	
	@Override
	public Object call()
	{
		return callAuth();
	}
}
