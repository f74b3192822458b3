package com.ixdaria.afc.cloud.microsoft.graph;

import com.ixdaria.afc.cloud.microsoft.graph.resource.Channel;

/**
 * Walks the channels of a team.
 */
public abstract class ChannelIterator extends GraphPageIterator<Channel>
{
	protected ChannelIterator()
	{
		super();
	}

	protected ChannelIterator(String sParentId)
	{
		super(sParentId);
	}

	/** Each channel is given the team it was listed from (sParentId, the group id). */
	@Override
	public Channel next()
	{
		Channel channel = super.next();
		if (channel != null && channel.getGroupId() == null)
		{
			channel.setGroupId(sParentId);
		}
		return channel;
	}
}
