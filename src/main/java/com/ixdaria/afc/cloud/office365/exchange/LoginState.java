// Written for this build (in no file): ExchangeOnlineManager's record of its two logins - Graph and the
// Exchange mailbox (EWS) - and the last login failure; members taken from ExchangeOnlineManager.
package com.ixdaria.afc.cloud.office365.exchange;

/**
 * Whether the Graph and Exchange logins succeeded. A failed login records its failure; the last
 * one recorded is what ExchangeOnlineManager reads (e.g. for an Azure AD MFA requirement).
 */
public class LoginState
{
	final ExchangeOnlineManager manager;

	boolean graphLoggedIn = false;

	boolean exchangeLoggedIn = false;

	private Throwable lastError = null;

	public LoginState(ExchangeOnlineManager manager)
	{
		this.manager = manager;
	}

	public void setGraphLogin(boolean loggedIn)
	{
		setGraphLogin(loggedIn, null);
	}

	public void setGraphLogin(boolean loggedIn, Throwable error)
	{
		graphLoggedIn = loggedIn;
		if (error != null)
			lastError = error;
	}

	public void setExchangeLogin(boolean loggedIn)
	{
		setExchangeLogin(loggedIn, null);
	}

	public void setExchangeLogin(boolean loggedIn, Throwable error)
	{
		exchangeLoggedIn = loggedIn;
		if (error != null)
			lastError = error;
	}

	public boolean isGraphLoggedIn()
	{
		return graphLoggedIn;
	}

	public Throwable getLastError()
	{
		return lastError;
	}
}
