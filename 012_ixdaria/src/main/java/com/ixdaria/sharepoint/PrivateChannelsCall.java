/*
 * Retryable wrapper that fetches one page of a team's private channels, reading the team id and
 * page link from its loader.
 */
package com.ixdaria.sharepoint;

class PrivateChannelsCall  extends RetryableGraphCall
{
	
	final PrivateChannelsLoader owner;
	
	PrivateChannelsCall(PrivateChannelsLoader owner)
	{
		this.owner = owner;
	}
	
	
	public LocalItem invoke() throws ServiceException
	{
		return owner.service.fetchPrivateChannels(owner.teamId, owner.pageLink);

	}

	@Override
	public Object call() throws ServiceException
	{
		return invoke();
	}
	
}
