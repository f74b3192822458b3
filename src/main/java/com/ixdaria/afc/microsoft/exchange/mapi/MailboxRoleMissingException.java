/*
 * Reports that the Exchange Mailbox Role is missing locally; the default message says the backup
 * client must be installed on the Exchange server.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

public class MailboxRoleMissingException extends MapiException
{
  public MailboxRoleMissingException()
  {
    this("Exchange Mailbox Role is not installed on this computer. For backup of Exchange server, BackupClient must be installed locally on the Exchange server with Mailbox Role.");
  }

  public MailboxRoleMissingException(String message)
  {
    super(message);
  }
}
