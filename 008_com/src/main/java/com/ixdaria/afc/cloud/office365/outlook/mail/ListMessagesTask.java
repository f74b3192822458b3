/*
 * Wraps one message page request as an ExchangeTask. call returns fetchMessages, which reads the
 * parent's service, sFolderID and iSkip at run time and passes them to MailService.access$900.
 */
package com.ixdaria.afc.cloud.office365.outlook.mail;

import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.ListMessagesResponse;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeTask;

class ListMessagesTask extends ExchangeTask
{
	final MailServiceClosure3 parent;

	ListMessagesTask(MailServiceClosure3 parent)
	{
		this.parent = parent;
	}

	public ListMessagesResponse fetchMessages()
	{
		return MailService.access$900(parent.service, parent.sFolderID, parent.iSkip);
	}

	@Override
	public Object call()
	{
		return fetchMessages();
	}
}
