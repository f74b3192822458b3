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
}
