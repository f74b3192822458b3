/*
 * Carries a single Throwable in a public field; the constructor stores whatever it is given,
 * including null.
 */
package com.ixdaria.sharepoint;

public class WrappedThrowable
{
	public Throwable cause = null;

	public WrappedThrowable(Throwable cause)
	{
		this.cause = cause;
	}
}
