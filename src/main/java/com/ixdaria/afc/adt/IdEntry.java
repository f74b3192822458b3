package com.ixdaria.afc.adt;

import java.io.Serializable;

/**
 * The numeric id of a table row; lists of these name the rows that
 * afc.db.tmp.TemporaryTable.deleteByIds removes.
 */
public class IdEntry implements Serializable
{
	private final long id;

	public IdEntry(long id)
	{
		this.id = id;
	}

	public long getId()
	{
		return id;
	}
}
