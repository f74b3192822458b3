/*
 * Retryable wrapper that requests the replies to one channel message, using the loader's team,
 * channel and message ids.
 */
package com.ixdaria.sharepoint;

class ChannelRepliesCall  extends RetryableGraphCall
{
	
	final ChannelRepliesLoader owner;
	
	ChannelRepliesCall(ChannelRepliesLoader owner)
	{
		this.owner = owner;
	}
	
	public RemoteItem invoke() throws ServiceException
	{
		return owner.service.fetchChannelMessageReplies(owner.teamId, owner.channelId, owner.messageId);
	}
	
	@Override
	public Object call() throws ServiceException
	{
		return invoke();
	}


}
