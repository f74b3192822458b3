/*
 * Supplies pages of contact folders to the inherited ContactFolderIterator. fetchPage calls
 * listContactFolders, which passes sFolderID and the inherited iSkip to ContactService.access$300.
 * It calls directly without an executor, or through a ListContactFoldersTask run by
 * service.executor. Failures other than RestClientException are wrapped in one.
 */
package com.ixdaria.afc.cloud.office365.outlook.contact;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.ContactFolderIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.ListContactFoldersResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class ContactServiceClosure extends ContactFolderIterator
{
	/**
	 * Passed on every page request, both by this class and by ListContactFoldersTask.
	 */
	final String sFolderID;
	final ContactService service;

	ContactServiceClosure(ContactService service, String sFolderID)
	{
		this.service = service;
		this.sFolderID = sFolderID;
	}

	protected ListContactFoldersResponse listContactFolders() throws RestClientException
	{
		String sMethod = "ContactService.listContactFolders";
		String sErrPrefix = "[" + sMethod + "] Failed. ";

		try
		{
			if (service.executor == null)
			{
				return ContactService.access$300(service, sFolderID, iSkip);
			}
			else
			{
				return service.executor.run(sMethod, new ListContactFoldersTask(this));
			}
		}
		catch (RestClientException re)
		{
			throw re;
		}
		catch (Throwable t)
		{
			// A failure with message "denied" becomes "[ContactService.listContactFolders] Failed.
			// denied". The original Throwable is kept as the cause.
			throw new RestClientException(sErrPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse fetchPage() throws RestClientException
	{
		return listContactFolders();
	}
}
