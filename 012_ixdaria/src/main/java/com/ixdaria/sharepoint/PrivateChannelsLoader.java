/*
 * Pages through a team's private channels for the inherited prefixed iteration, passing the user
 * value to the superclass. Each loadPage requests the inherited pageLink.
 */
package com.ixdaria.sharepoint;

class PrivateChannelsLoader extends PrefixedIterator
{
	
	final String teamId;
	final GraphService2 service;



	PrivateChannelsLoader(GraphService2 service, String user, String teamId)
	{
		super(user);
		this.service = service;
		this.teamId = teamId;
	}
	
	/**
	 * Goes through the retry handler when one is set and otherwise calls the service directly. A
	 * ServiceException propagates unchanged; any other Throwable is wrapped with the
	 * "[GraphService.listPrivateChannels] Failed. " prefix.
	 */
	protected LocalItem listPrivateChannels() throws ServiceException
	{
		String methodName = "GraphService.listPrivateChannels";
		String errorPrefix = "[" + methodName + "] Failed. ";
		
		try
		{
			if (service.retryHandler == null)
			{
				return service.fetchPrivateChannels(teamId, pageLink);
			}
			else
			{
				return (LocalItem) service.retryHandler.execute(methodName, new PrivateChannelsCall(this));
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
		return listPrivateChannels();
	}
	

}
