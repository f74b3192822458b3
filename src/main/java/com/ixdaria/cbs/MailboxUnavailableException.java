package com.ixdaria.cbs;

/**
 * Exception thrown when trying to access a mailbox that is unavailable
 */
public class MailboxUnavailableException extends ExchangeException
{
	public MailboxUnavailableException()
	{
		this("Mailbox Not Available");
	}
	
	public MailboxUnavailableException(String s)
	{
		// The message is passed through unchanged.
		super(s);
	}
}
