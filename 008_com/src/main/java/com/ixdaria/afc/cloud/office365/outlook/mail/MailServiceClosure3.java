/*
 * Supplies pages of messages from one folder to the inherited MessageIterator. fetchPage calls
 * listMessages, which first records sFolderID on the service with addParameter. It then passes
 * sFolderID and the inherited iSkip to MailService.access$900, directly or through a
 * ListMessagesTask run by service.executor.
 */
package com.ixdaria.afc.cloud.office365.outlook.mail;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.ListMessagesResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.MessageIterator;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class MailServiceClosure3 extends MessageIterator
{
	final String sFolderID;
	final MailService service;

	MailServiceClosure3(MailService service, String sFolderID)
	{
		this.service = service;
		this.sFolderID = sFolderID;
	}

	protected ListMessagesResponse listMessages() throws RestClientException
	{
		String sMethod = "MailService.listMessages";
		String sErrPrefix = "[" + sMethod + "] Failed. ";

		// Runs before the try on every page request. It records the folder even when the fetch
		// later fails, and a failure here is not wrapped with the method prefix.
		service.addParameter(sMethod + ".sFolderID", sFolderID);

		try
		{
			if (service.executor == null)
			{
				return MailService.access$900(service, sFolderID, iSkip);
			}
			else
			{
				return service.executor.run(sMethod, new ListMessagesTask(this));
			}
		}
		catch (RestClientException re)
		{
			throw re;
		}
		catch (Throwable t)
		{
			// A message of "x" becomes "[MailService.listMessages] Failed. x", with the original
			// kept as cause.
			throw new RestClientException(sErrPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse fetchPage() throws RestClientException
	{
		return listMessages();
	}
}
