/*
 * Supplies pages of mail folders to the inherited MailFolderIterator. fetchPage calls
 * listMailFolders, which passes sApiVer, sFolderID and the inherited iSkip to
 * MailService.access$300. It calls directly when the service has no executor, or otherwise through
 * a ListMailFoldersTask run by service.executor.
 */
package com.ixdaria.afc.cloud.office365.outlook.mail;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.ListMailFoldersResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.MailFolderIterator;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class MailServiceClosure extends MailFolderIterator
{
	/**
	 * Passed with each request alongside the folder, on both the direct and executor paths.
	 */
	final String sApiVer;
	final String sFolderID;
	final MailService service;

	MailServiceClosure(MailService service, String sApiVer, String sFolderID)
	{
		this.service = service;
		this.sApiVer = sApiVer;
		this.sFolderID = sFolderID;
	}

	protected ListMailFoldersResponse listMailFolders() throws RestClientException
	{
		String sMethod = "MailService.listMailFolders";
		String sErrPrefix = "[" + sMethod + "] Failed. ";

		try
		{
			if (service.executor == null)
			{
				return MailService.access$300(service, sApiVer, sFolderID, iSkip);
			}
			else
			{
				return service.executor.run(sMethod, new ListMailFoldersTask(this));
			}
		}
		catch (RestClientException re)
		{
			// RestClientException is rethrown untouched, so its own message and cause survive.
			throw re;
		}
		catch (Throwable t)
		{
			// Other errors get the method prefix. A message of "boom" becomes
			// "[MailService.listMailFolders] Failed. boom".
			throw new RestClientException(sErrPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse fetchPage() throws RestClientException
	{
		return listMailFolders();
	}
}
