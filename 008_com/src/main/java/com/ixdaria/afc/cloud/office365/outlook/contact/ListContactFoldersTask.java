/*
 * Wraps one contact folder page request as an ExchangeTask. call returns fetchContactFolders,
 * which reads the parent's service, sFolderID and iSkip at the moment the executor runs it.
 */
package com.ixdaria.afc.cloud.office365.outlook.contact;

import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.ListContactFoldersResponse;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeTask;

class ListContactFoldersTask extends ExchangeTask
{
	final ContactServiceClosure parent;

	ListContactFoldersTask(ContactServiceClosure parent)
	{
		this.parent = parent;
	}

	public ListContactFoldersResponse fetchContactFolders()
	{
		return ContactService.access$300(parent.service, parent.sFolderID, parent.iSkip);
	}

	@Override
	public Object call()
	{
		return fetchContactFolders();
	}
}
