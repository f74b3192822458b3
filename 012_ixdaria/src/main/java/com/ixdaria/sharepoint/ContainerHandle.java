/*
 * Table writer that flushes its own rows and then makes the owning container write all of its
 * sub-tables.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.sql.SQLException;

class ContainerHandle extends BufferedTableWriter
{
	ContainerHandle(ContainerBase container, HeapContext store, BlockStore handle, String tableName)
	{
		super(store, handle, tableName);
		this.container = container;
	}

	@Override
	public void process()
			throws EntryFullException, IOException, SQLException
	{
		// Its own table goes first, then the container's sub-tables.
		super.process();
		container.writeTables();
	}

	final ContainerBase container;
}
