package com.ixdaria.cbs;

/**
 * Exception to indicate that a mailbox was not found
 */
public class MailboxNotFoundException extends ExchangeException
{
	public MailboxNotFoundException()
	{
		super("User does not contain mailbox");
	}

	/**
	 * @param message	Mailbox name or message
	 */
	public MailboxNotFoundException(String message)
	{
		// The argument is embedded in the text. For example, "sales" gives "User sales does not
		// contain mailbox".
		super("User " + message + " does not contain mailbox");
	}
}
