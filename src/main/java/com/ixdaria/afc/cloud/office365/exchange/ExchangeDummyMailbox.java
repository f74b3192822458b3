// Written for this build (in no file): the mailbox EwsManager.listUsers gives when it cannot or may not
// search mailboxes (a shared mailbox, or the login user alone); the flattened EwsManager names it LiteralName.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.ExchangeMailboxInfo;

/**
 * A mailbox known by its address alone. ExchangeMailboxIterator lists it as it is, without the
 * group/external checks and without resolving the address.
 */
public class ExchangeDummyMailbox extends ExchangeMailboxInfo
{
	public ExchangeDummyMailbox(String address)
	{
		super(address);
	}
}
