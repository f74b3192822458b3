/*
 * Office365Exception subtype for a missing item, carrying only the caller's message.
 */
package com.ixdaria.afc.cloud.office365;

public class ItemNotFoundExpt extends Office365Exception
{
	public ItemNotFoundExpt(String message)
	{
		super(message);
	}
	
}
