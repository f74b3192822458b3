/*
 * Package-private checked exception, created with or without a message; adds nothing to Exception.
 */
package com.ixdaria.sharepoint;

class AgentException extends Exception
{
	public AgentException()
	{
		super();
	}
	
	public AgentException(String sMessage)
	{
		super(sMessage);
	}
}
