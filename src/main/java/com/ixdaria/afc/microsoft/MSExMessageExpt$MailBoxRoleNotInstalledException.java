/*
 * Signals that the Mailbox Role is absent. Like its sibling exceptions, it has a default text and
 * a cause form whose cause's message is appended to the text.
 */
package com.ixdaria.afc.microsoft;

public class MSExMessageExpt$MailBoxRoleNotInstalledException extends MSExMessageExpt
{
	public MSExMessageExpt$MailBoxRoleNotInstalledException() 
	{
		this("Exchange Mailbox Role is not installed on this computer. For backup of Exchange server, DataVault must be installed locally on the Exchange server with Mailbox Role.");
	}
	
	public MSExMessageExpt$MailBoxRoleNotInstalledException(String msg) 
	{
		super(msg);
	}
	
	public MSExMessageExpt$MailBoxRoleNotInstalledException(String msg, Throwable throwable)
	{
		super(msg, throwable);
	}
}
