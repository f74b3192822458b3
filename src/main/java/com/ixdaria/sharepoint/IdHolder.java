package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * Holds the numeric id of a table row, as kept by {@link RowWithId#getId()}. Lists of these name
 * the rows that {@link TemporaryTable#deleteByIds} removes.
 */
public class IdHolder implements Serializable
{
	private long id;

	public IdHolder()
	{
	}

	public IdHolder(long id)
	{
		this.id = id;
	}

	public long getId()
	{
		return id;
	}
}
