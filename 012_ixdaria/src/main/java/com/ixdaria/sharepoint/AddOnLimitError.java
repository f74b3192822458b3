/*
 * Login error for exceeded add-on modules, with a default or given message.
 */
package com.ixdaria.sharepoint;

public class AddOnLimitError extends LoginError 
{
	public AddOnLimitError() 
	{
		this("Add on modules exceeded.");
	} 
	
	public AddOnLimitError(String message) 
	{
		super(message);
	}
}
