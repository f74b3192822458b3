// Stand-in for the bundled EWS library's Mailbox: the mailbox a well-known folder id belongs to, members taken from its callers.
package com.ixdaria.sharepoint;

import com.renronor.exchange.MailboxType;

/**
 * A mailbox named by its SMTP address, as a DistinguishedFolderId (FolderIdWrapper) carries it to
 * reach a folder of another (shared) mailbox.
 */
public class Mailbox
{
	private final String emailAddress;
	private MailboxType mailboxType = MailboxType.NONE;

	public Mailbox(String emailAddress)
	{
		this.emailAddress = emailAddress;
	}

	public String getEmailAddress()
	{
		return emailAddress;
	}

	/** The kind of the mailbox a ResolveNames resolution names (its MailboxType element); NONE when not read. */
	public MailboxType getMailboxType()
	{
		return mailboxType;
	}

	public void setMailboxType(MailboxType mailboxType)
	{
		this.mailboxType = mailboxType;
	}

	/** The MailboxType of an EWS MailboxType value (Mailbox, PublicDL, PrivateDL, Contact, PublicFolder, OneOff); NONE for any other. */
	public static MailboxType toMailboxType(String value)
	{
		if ("Mailbox".equals(value)) return MailboxType.MAILBOX;
		if ("PublicDL".equals(value)) return MailboxType.PUBLIC_DISTRIBUTION_LIST;
		if ("PrivateDL".equals(value)) return MailboxType.PRIVATE_DISTRIBUTION_LIST;
		if ("Contact".equals(value)) return MailboxType.CONTACT;
		if ("PublicFolder".equals(value)) return MailboxType.PUBLIC_FOLDER;
		if ("OneOff".equals(value)) return MailboxType.ONE_OFF;
		return MailboxType.NONE;
	}

	/** The EWS element {@code <t:Mailbox><t:EmailAddress>...</t:EmailAddress></t:Mailbox>}. */
	public String toXml()
	{
		return "<t:Mailbox><t:EmailAddress>" + XmlEscaper2.escapeXml(emailAddress) + "</t:EmailAddress></t:Mailbox>";
	}
}
