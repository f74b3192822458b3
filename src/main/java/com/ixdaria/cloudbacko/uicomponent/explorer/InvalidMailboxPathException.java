package com.ixdaria.cloudbacko.uicomponent.explorer;

/**
 * A mail restore path that names no user mailbox (JMSExchangeMailTreeRestorer.getUserMailboxPath):
 * too short to reach the user level, or under the public folder store.
 */
public class InvalidMailboxPathException extends Exception
{
	public InvalidMailboxPathException()
	{
		super("The path is not in a user mailbox");
	}
}
