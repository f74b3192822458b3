/*
 * Checked exception carrying only a message, with no cause constructor.
 */
package com.ixdaria.sharepoint;

public class RestoreStateException extends Exception
{
	public RestoreStateException(String msg)
	{
		super(msg);
	}
}
