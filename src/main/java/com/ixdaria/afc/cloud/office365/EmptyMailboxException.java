// Written for this build: Office365BackupMgr records it for a selected user whose mailbox has no
// items in its Outlook or archive listing; members taken from that caller.
package com.ixdaria.afc.cloud.office365;

/**
 * Signals that a user's mailbox, named by the message, has nothing to back up.
 */
public class EmptyMailboxException extends Office365Exception
{
	public EmptyMailboxException(String mailboxName)
	{
		super("Mailbox is empty: " + mailboxName);
	}
}
