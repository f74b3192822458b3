package com.ixdaria.obs.core.dbs.admin.logdb;

import java.sql.SQLException;

import com.ixdaria.afc.db.sqlite.RowIterator;

/**
 * The rows of a search of the log database's system log (ServerConfig.querySystemLogs,
 * queryAllSystemLogs, hasSystemLog), one SystemLog$Row at a time. close() releases the search.
 */
public class SystemLogRowIterator
{
	private final RowIterator<SystemLog, SystemLog$Row> rows;

	public SystemLogRowIterator(RowIterator<SystemLog, SystemLog$Row> rows)
	{
		this.rows = rows;
	}

	public boolean hasNext()
	{
		return rows.hasNext();
	}

	public SystemLog$Row nextRow()
	{
		return rows.nextRow();
	}

	public void close() throws SQLException
	{
		rows.close();
	}
}
