/*
 * Signals a user without a mailbox. The single-string constructor treats its argument as a user
 * name, so "admin" gives "User admin does not contain mailbox".
 */
package com.ixdaria.afc.microsoft;

public class MSExMessageExpt$UserNotContainMailboxException extends MSExMessageExpt
{
	public MSExMessageExpt$UserNotContainMailboxException()
	{
		super("User does not contain mailbox");
	}
	
	public MSExMessageExpt$UserNotContainMailboxException(String userName)
	{
		super("User " +
				userName +
				" does not contain mailbox");
	}
	
	public MSExMessageExpt$UserNotContainMailboxException(String msg, Throwable throwable)
	{
		super(msg, throwable);
	}
}
