/*
 * Records the primary and secondary login state of an Exchange Online manager, together with the
 * error from a failed attempt. Each setter checks that a failure carries an exception and a
 * success carries none before changing either field.
 */
package com.ixdaria.sharepoint;

public class ServiceLoginStatus
{
	boolean loggedIn;
	private Exception loginError;
	private boolean secondaryLoggedIn;
	private Exception secondaryLoginError;
	final ExchangeOnlineManager owner;

	ServiceLoginStatus( ExchangeOnlineManager owner )
	{
		this.owner = owner;
		this.loggedIn = false;
		this.loginError = null;
		this.secondaryLoggedIn = false;
		this.secondaryLoginError = null;
	}

	final void setLoggedIn( boolean isLoggedIn )
	{
		setLoginStatus( isLoggedIn, null );
	}

	final void setLoginStatus( boolean isLoggedIn, Exception error )
	{
		validateLoginArgument( isLoggedIn, error );
		this.loggedIn = isLoggedIn;
		this.loginError = error;
	}

	final void setSecondaryLoggedIn( boolean isLoggedIn )
	{
		setSecondaryLoginStatus( isLoggedIn, null );
	}

	final void setSecondaryLoginStatus( boolean isLoggedIn, Exception error )
	{
		validateLoginArgument( isLoggedIn, error );
		this.secondaryLoggedIn = isLoggedIn;
		this.secondaryLoginError = error;
	}

	private void validateLoginArgument( boolean isLoggedIn, Exception error )
	{
		// For example, setLoginStatus(false, null) and setLoginStatus(true, e) both throw
		// IllegalArgumentException and leave the previous state in place.
		if( !isLoggedIn && error == null )
		{
			throw new IllegalArgumentException( "[ServiceLoginStatus.validateLoginArgument] Exception must be provided if failed to login service" );
		}
		else if( isLoggedIn && error != null )
		{
			throw new IllegalArgumentException( "[ServiceLoginStatus.validateLoginArgument] Exception must be null if able to login service" );
		}
	}

	public boolean isLoggedIn()
	{
		return loggedIn;
	}

	public Exception getLoginError()
	{
		return loginError;
	}
}
