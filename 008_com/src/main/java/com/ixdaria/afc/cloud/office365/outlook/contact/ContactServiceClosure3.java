/*
 * Supplies pages of contacts from one folder to the inherited ContactIterator. fetchPage calls
 * listContacts, which sends sFolderID and the inherited iSkip to ContactService.access$800. It
 * does this directly, or via a ListContactsTask when the service has an executor.
 */
package com.ixdaria.afc.cloud.office365.outlook.contact;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.ContactIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.ListContactsResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class ContactServiceClosure3 extends ContactIterator
{
	/**
	 * Fixed per iterator, so all pages come from one folder.
	 */
	final String sFolderID;
	final ContactService service;

	ContactServiceClosure3(ContactService service, String sFolderID)
	{
		this.service = service;
		this.sFolderID = sFolderID;
	}

	protected ListContactsResponse listContacts() throws RestClientException
	{
		String sMethod = "ContactService.listContacts";
		String sErrPrefix = "[" + sMethod + "] Failed. ";

		try
		{
			if (service.executor == null)
			{
				return ContactService.access$800(service, sFolderID, iSkip);
			}
			else
			{
				return service.executor.run(sMethod, new ListContactsTask(this));
			}
		}
		catch (RestClientException re)
		{
			throw re;
		}
		catch (Throwable t)
		{
			// Wrapping gives the caller one exception type. A message "x" turns into
			// "[ContactService.listContacts] Failed. x".
			throw new RestClientException(sErrPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse fetchPage() throws RestClientException
	{
		return listContacts();
	}
}
