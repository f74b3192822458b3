// Stand-in for the bundled EWS library's Mailbox: the mailbox a well-known folder id belongs to, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * A mailbox named by its SMTP address, as a DistinguishedFolderId (FolderIdWrapper) carries it to
 * reach a folder of another (shared) mailbox.
 */
public class Mailbox
{
	private final String emailAddress;

	public Mailbox(String emailAddress)
	{
		this.emailAddress = emailAddress;
	}

	public String getEmailAddress()
	{
		return emailAddress;
	}

	/** The EWS element {@code <t:Mailbox><t:EmailAddress>...</t:EmailAddress></t:Mailbox>}. */
	public String toXml()
	{
		return "<t:Mailbox><t:EmailAddress>" + XmlEscaper2.escapeXml(emailAddress) + "</t:EmailAddress></t:Mailbox>";
	}
}
