/*
 * Reads a channel's message delta page by page for the inherited row iteration. It passes both the
 * inherited deltaLink and pageLink to the service, through the retry handler when one is
 * configured.
 */
package com.ixdaria.sharepoint;

class ChannelMessagesDeltaLoader extends AbstractRowIterator
{
	
	final String teamId;
	final String channelId;
	final GraphService2 service;



	ChannelMessagesDeltaLoader(GraphService2 service, String teamId,String channelId)
	{
		
		this.service = service;
		this.teamId = teamId;
		this.channelId = channelId;
		
		
	}
	
	
	/**
	 * With no retry handler the service is called once; otherwise the handler runs a
	 * ChannelMessagesDeltaCall that builds the same request. Non-service failures are wrapped with
	 * the method-name prefix, while a ServiceException keeps its original message.
	 */
	protected RemoteItem listChannelMessagesDelta() throws ServiceException
	{	
		String methodName = "GraphService.listChannelMessagesDelta";
		String errorPrefix = "[" + methodName + "] Failed. ";
		
		try
		{
			if (service.retryHandler == null)
			{
				return service.fetchChannelMessagesDelta(teamId, channelId, deltaLink, pageLink);
			}
			else
			{
				return (RemoteItem) service.retryHandler.execute(methodName, new ChannelMessagesDeltaCall(this));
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
		return listChannelMessagesDelta();
	}
	

}
