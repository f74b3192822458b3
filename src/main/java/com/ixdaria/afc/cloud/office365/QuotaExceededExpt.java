/*
 * Office365Exception subtype for an exceeded quota, carrying only the caller's message.
 */
package com.ixdaria.afc.cloud.office365;

public class QuotaExceededExpt extends Office365Exception
{
	public QuotaExceededExpt(String message)
	{
		super(message);
	}
}
