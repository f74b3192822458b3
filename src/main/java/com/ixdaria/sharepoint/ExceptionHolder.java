/*
 * Pairs a recorded failure with a handled flag that starts false and, once set by markHandled,
 * cannot be cleared.
 */
package com.ixdaria.sharepoint;

public class ExceptionHolder
{
	private Throwable cause;
	private boolean handled = false;

	ExceptionHolder(Throwable cause)
	{
		this.cause = cause;
	}

	public Throwable getCause()
	{
		return cause;
	}

	public boolean isHandled()
	{
		return handled;
	}

	public void markHandled()
	{
		this.handled = true;
	}
}
