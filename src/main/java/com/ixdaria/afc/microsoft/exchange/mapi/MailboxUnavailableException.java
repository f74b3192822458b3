/*
 * Signals an unavailable mailbox; the no-argument constructor chains to the message constructor
 * with a default text.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

public class MailboxUnavailableException extends MapiException
{
  public MailboxUnavailableException()
  {
    this("Mailbox Not Available");
  }

  public MailboxUnavailableException(String message)
  {
    super(message);
  }
}
