package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.cloud.CloudStorage;

/**
 * One physical file moved on a destination: the manager that moved it and its old and new
 * paths, kept so that a failed multi-chunk move can be moved back.
 */
public class MovePair
{
	private final CloudStorage manager;
	private final String from;
	private final String to;

	public MovePair(CloudStorage manager, String from, String to)
	{
		this.manager = manager;
		this.from = from;
		this.to = to;
	}

	public CloudStorage getManager()
	{
		return manager;
	}

	public String getFrom()
	{
		return from;
	}

	public String getTo()
	{
		return to;
	}
}
