/*
 * Supplies delta pages of messages to the inherited MessageIterator. fetchPage calls
 * listDeltaMessages, which records sFolderID on the service, then passes it with the inherited
 * sDeltaToken and sSkipToken to MailService.access$1600. It calls directly, or through a
 * ListDeltaMessagesTask when the service has an executor.
 */
package com.ixdaria.afc.cloud.office365.outlook.mail;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.ListMessagesResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.MessageIterator;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class MailServiceClosure4 extends MessageIterator
{
	String sFolderID;
	MailService service;

	protected ListMessagesResponse listDeltaMessages() throws RestClientException
	{
		// This is the same label that listMessages uses. Executor runs and wrapped errors from
		// delta paging both read "MailService.listMessages".
		String sMethod = "MailService.listMessages";
		String sErrPrefix = "[" + sMethod + "] Failed. ";

		// Called outside the try, so its own failures propagate without the "Failed." prefix.
		service.addParameter(sMethod + ".sFolderID", sFolderID);

		try
		{
			if (service.executor == null)
			{
				return MailService.access$1600(service, sFolderID, sDeltaToken, sSkipToken);
			}
			else
			{
				return service.executor.run(sMethod, new ListDeltaMessagesTask(this));
			}
		}
		catch (RestClientException re)
		{
			throw re;
		}
		catch (Throwable t)
		{
			throw new RestClientException(sErrPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse fetchPage() throws RestClientException
	{
		return listDeltaMessages();
	}
}
