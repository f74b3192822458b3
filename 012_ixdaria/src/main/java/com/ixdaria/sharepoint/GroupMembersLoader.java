/*
 * Retryable wrapper that fetches a page of a team's channels, using the owning ListChannelsTask's
 * team id and current page link.
 */
package com.ixdaria.sharepoint;

class GroupMembersLoader extends RetryableGraphCall
{
	
	final ListChannelsTask owner;
	
	GroupMembersLoader(ListChannelsTask owner)
	{
		this.owner = owner;
	}
	
	
	public LocalItem invoke() throws ServiceException
	{
		return owner.service.fetchChannels(owner.teamId, owner.pageLink);

	}


	@Override
	public Object call() throws ServiceException
	{
		return invoke();
	}
}
