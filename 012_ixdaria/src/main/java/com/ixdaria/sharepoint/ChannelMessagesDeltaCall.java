/*
 * Retryable wrapper for one channel messages delta request. It reads deltaLink and pageLink from
 * the loader when called, so each retry uses the loader's current links.
 */
package com.ixdaria.sharepoint;

class ChannelMessagesDeltaCall  extends RetryableGraphCall
{
	
	final ChannelMessagesDeltaLoader owner;
	
	ChannelMessagesDeltaCall(ChannelMessagesDeltaLoader owner)
	{
		this.owner = owner;
	}
	
	public RemoteItem invoke() throws ServiceException
	{
		return owner.service.fetchChannelMessagesDelta(owner.teamId, owner.channelId, owner.deltaLink, owner.pageLink);

	}
	
	@Override
	public Object call() throws ServiceException
	{
		return invoke();
	}
	
	
}
