/*
 * Pages through the members of one team channel for the inherited entry iteration. Each loadPage
 * fetches the page named by the inherited pageLink, either directly or through the service's retry
 * handler.
 */
package com.ixdaria.sharepoint;

class ChannelMembersLoader extends AbstractEntryIterator
{
	
	final String teamId;
	final String channelId;
	final GraphService2 service;



	ChannelMembersLoader(GraphService2 service, String teamId,String channelId)
	{
		
		this.service = service;
		this.teamId = teamId;
		this.channelId = channelId;
		
		
	}
	
	/**
	 * A ServiceException is rethrown as is. Any other Throwable, including one raised inside the
	 * retry handler, becomes a ServiceException prefixed "[GraphService.listChannelMembers]
	 * Failed. ".
	 */
	protected PagedGroupPage listChannelMembers() throws ServiceException
	{	
		String methodName = "GraphService.listChannelMembers";
		String errorPrefix = "[" + methodName + "] Failed. ";
		
		try
		{
			if (service.retryHandler == null)
			{
				return service.fetchChannelMembers(teamId, channelId, pageLink);
			}
			else
			{
				return (PagedGroupPage) service.retryHandler.execute(methodName, new ChannelMembersCall(this));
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
		return listChannelMembers();
	}
	

}
