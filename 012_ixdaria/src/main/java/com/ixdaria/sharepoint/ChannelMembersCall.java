/*
 * Retryable wrapper that fetches one page of channel members, reading the team id, channel id and
 * current page link from its loader at call time.
 */
package com.ixdaria.sharepoint;

class ChannelMembersCall  extends RetryableGraphCall
{
	
	final ChannelMembersLoader owner;
	
	ChannelMembersCall(ChannelMembersLoader owner)
	{
		this.owner = owner;
	}
	
	
	public PagedGroupPage invoke() throws ServiceException
	{
		return owner.service.fetchChannelMembers(owner.teamId,owner.channelId, owner.pageLink);

	}
	@Override
	public Object call() throws ServiceException
	{
		return invoke();
	}
	
}
