/*
 * Reports a user without a mailbox; the String constructor takes the user name, not a message, and
 * embeds it.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

public class UserMailboxMissingException extends MapiException
{
  public UserMailboxMissingException()
  {
    super("User does not contain mailbox");
  }

  public UserMailboxMissingException(String userName)
  {
    super("User " + userName + " does not contain mailbox");
  }
}
