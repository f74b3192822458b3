package com.ixdaria.afc.cloud.microsoft.graph;

import com.ixdaria.afc.cloud.microsoft.graph.resource.Group;

/**
 * Walks groups (or teams).
 */
public abstract class GroupIterator extends GraphPageIterator<Group>
{
	protected GroupIterator()
	{
		super();
	}

	protected GroupIterator(String sParentId)
	{
		super(sParentId);
	}
}
