/*
 * Wraps the hosted-content request of a BatchChatHostedContentLoader so a retry handler can run
 * it; each call reads the chat and message ids from the loader.
 */
package com.ixdaria.sharepoint;

class BatchChatHostedContentCall  extends RetryableGraphCall
{
	
	final BatchChatHostedContentLoader owner;
	
	BatchChatHostedContentCall(BatchChatHostedContentLoader owner)
	{
		this.owner = owner;
	}
	
	public HostedContentResult invoke() throws ServiceException
	{
		return owner.service.fetchChatMessagesHostedContent(owner.chatId, owner.messageId);
	}
	

	/**
	 * Returns the same result as invoke(), typed as Object for the retry handler.
	 */
	@Override
	public Object call() throws ServiceException
	{
		return invoke();
	}

}
