/*
 * Checked exception that signals a quota limit was hit and carries only a message.
 */
package com.ixdaria.sharepoint;

public class QuotaExceededException extends Exception
{
	public QuotaExceededException(String message)
	{
		super(message);
	}
}
