/*
 * Loads the hosted content of one chat message as a page for the inherited query iteration. The
 * request goes through the service's retry handler when one is set.
 */
package com.ixdaria.sharepoint;

class BatchChatHostedContentLoader extends AbstractQueryIterator
{
	
	final String chatId;
	final String messageId;
	final GraphService2 service;

	
	BatchChatHostedContentLoader(GraphService2 service, HostedContentResult result, String chatId, String messageId)
	{
		super(result);
		
		this.service = service;
		this.chatId = chatId;
		this.messageId = messageId;
	}
	
	/**
	 * Calls the service directly when retryHandler is null; otherwise it hands a
	 * BatchChatHostedContentCall to the handler under the operation name. A ServiceException
	 * passes through unchanged and anything else is wrapped with a prefixed message. The request
	 * carries only the chat and message ids and no page link.
	 */
	protected HostedContentResult listHostedContent() throws ServiceException
	{
		try
		{
			if (service.retryHandler == null)
			{
				return service.fetchChatMessagesHostedContent(chatId, messageId);
			}
			else
			{
				return (HostedContentResult) service.retryHandler.execute("GraphService.batchListChatMessagesHostedContent", new BatchChatHostedContentCall(this));
			}
		}
		catch(ServiceException e)
		{
			throw e;
		}
		catch(Throwable e)
		{
			throw new ServiceException("[GraphService.batchListChatMessagesHostedContent] Failed. " + e.getMessage(), e);
		}
	}
	
	@Override
	protected PagedResult loadPage() throws ServiceException
	{
		return listHostedContent();
	}
	

}
