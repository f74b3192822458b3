/*
 * Lists the replies to one channel message for the inherited row iteration. loadPage issues the
 * request either directly or via the service's retry handler.
 */
package com.ixdaria.sharepoint;

class ChannelRepliesLoader extends AbstractRowIterator 
{
	
	final String teamId;
	final String channelId;
	final String messageId;
	final GraphService2 service;



	ChannelRepliesLoader(GraphService2 service, String teamId,String channelId, String messageId)
	{	
		this.service = service;
		this.teamId = teamId;
		this.channelId = channelId;
		this.messageId = messageId;
	}
	
	
	/**
	 * The request takes only the three ids and no page link, so every loadPage asks for the same
	 * replies. A ServiceException propagates unchanged; any other Throwable is wrapped with the
	 * "[GraphService.listChannelMessageReplies] Failed. " prefix.
	 */
	protected RemoteItem listChannelMessageReplies() throws ServiceException
	{
		String methodName = "GraphService.listChannelMessageReplies";
		String errorPrefix = "[" + methodName + "] Failed. ";
		
		try
		{
			if (service.retryHandler == null)
			{
				return service.fetchChannelMessageReplies(teamId, channelId, messageId);
			}
			else
			{
				return (RemoteItem) service.retryHandler.execute(methodName, new ChannelRepliesCall(this));
			}
		}
		catch(ServiceException e)
		{
			throw e;
		}
		catch(Throwable e)
		{
			throw new ServiceException(errorPrefix + e.getMessage(), e);
		}
	}
	
	@Override
	protected PagedResult loadPage() throws ServiceException
	{
		return listChannelMessageReplies();
	}
	

}
