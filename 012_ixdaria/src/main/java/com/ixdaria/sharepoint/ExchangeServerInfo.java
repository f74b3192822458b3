/*
 * An account variant for an Exchange server source that also carries a mailbox list and server
 * options, and reports the ExchangeServer type.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import java.util.List;

public class ExchangeServerInfo extends AccountInfo {
	private final List mailboxes;
	private final ExchangeServerOptions serverOptions;

	public ExchangeServerInfo(List mailboxes, ExchangeServerOptions serverOptions, String resourceID, String serverName, List selectedItems, LoginPolicy retention, String label, ProxyConfig proxy)
	{
		// Maps the resource id to the source id and the server name to the primary name, so the
		// display name is the server name; selectAll is always true.
		super(resourceID, serverName, null, null, null, selectedItems, true, retention, label, proxy);
		this.mailboxes = mailboxes;
		this.serverOptions = serverOptions;
	}

	@Override
	public String getSourceType()
	{
		return IConstant$Cloud.ExchangeServer.name();
	}
	
	public ExchangeServerOptions getServerOptions() {
		return serverOptions;
	}

	public List getMailboxes() {
		return mailboxes;
	}
	
}
