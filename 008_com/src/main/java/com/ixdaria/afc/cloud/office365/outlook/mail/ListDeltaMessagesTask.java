/*
 * Wraps one delta message request as an ExchangeTask. call returns fetchDeltaMessages, which reads
 * the parent's service, sFolderID, sDeltaToken and sSkipToken when it runs and passes them to
 * MailService.access$1600.
 */
package com.ixdaria.afc.cloud.office365.outlook.mail;

import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.ListMessagesResponse;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeTask;

class ListDeltaMessagesTask extends ExchangeTask
{
	final MailServiceClosure4 parent;

	ListDeltaMessagesTask(MailServiceClosure4 parent)
	{
		this.parent = parent;
	}

	public ListMessagesResponse fetchDeltaMessages()
	{
		return MailService.access$1600(parent.service, parent.sFolderID, parent.sDeltaToken, parent.sSkipToken);
	}

	@Override
	public Object call()
	{
		return fetchDeltaMessages();
	}
}
