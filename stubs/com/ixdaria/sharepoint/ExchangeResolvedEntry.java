// Stand-in for the bundled EWS library's Resolution (ExchangeResolvedEntry in the flattened package): one name ResolveNames matched, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * One match of a ResolveNames request: the mailbox it resolved to.
 */
public class ExchangeResolvedEntry
{
	private final Mailbox mailbox;

	public ExchangeResolvedEntry(Mailbox mailbox)
	{
		this.mailbox = mailbox;
	}

	public Mailbox getMailbox()
	{
		return mailbox;
	}
}
