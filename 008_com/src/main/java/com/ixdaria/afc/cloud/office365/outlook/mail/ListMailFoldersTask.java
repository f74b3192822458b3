/*
 * Wraps one mail folder page request as an ExchangeTask. call returns fetchMailFolders, which
 * reads the parent's service, sApiVer, sFolderID and iSkip when it runs and passes them to
 * MailService.access$300.
 */
package com.ixdaria.afc.cloud.office365.outlook.mail;

import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.ListMailFoldersResponse;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeTask;

class ListMailFoldersTask extends ExchangeTask
{
	final MailServiceClosure parent;

	ListMailFoldersTask(MailServiceClosure parent)
	{
		this.parent = parent;
	}

	public ListMailFoldersResponse fetchMailFolders()
	{
		return MailService.access$300(parent.service, parent.sApiVer, parent.sFolderID, parent.iSkip);
	}

	@Override
	public Object call()
	{
		return fetchMailFolders();
	}
}
