/*
 * Office365Exception subtype for a failed operation, carrying only the caller's message.
 */
package com.ixdaria.afc.cloud.office365;

public class OperationFailedExpt extends Office365Exception
{
	public OperationFailedExpt(String message)
	{
		super(message);
	}
}
