/*
 * Wraps one contact page request as an ExchangeTask. call returns fetchContacts, which reads the
 * parent's service, sFolderID and iSkip at run time and passes them to ContactService.access$800.
 */
package com.ixdaria.afc.cloud.office365.outlook.contact;

import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.ListContactsResponse;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeTask;

class ListContactsTask extends ExchangeTask
{
	final ContactServiceClosure3 parent;

	ListContactsTask(ContactServiceClosure3 parent)
	{
		this.parent = parent;
	}

	public ListContactsResponse fetchContacts()
	{
		return ContactService.access$800(parent.service, parent.sFolderID, parent.iSkip);
	}

	@Override
	public Object call()
	{
		return fetchContacts();
	}
}
