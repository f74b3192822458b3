/*
 * Login error raised with an add-on message supplied by the caller.
 */
package com.ixdaria.sharepoint;

public class GenericAddOnError extends LoginError 
{
	public GenericAddOnError(String message) 
	{
		super(message);
	}
}
