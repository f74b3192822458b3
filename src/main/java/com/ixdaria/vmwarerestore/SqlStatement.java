package com.ixdaria.vmwarerestore;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The SQL text of one cached statement (see the CachedStatement classes of
 * com.ixdaria.afc.bfs.db.sqlite), prepared against a connection when it runs.
 */
public class SqlStatement
{
	private final String sql;

	public SqlStatement(String sql)
	{
		if (sql == null)
		{
			throw new IllegalArgumentException("[SqlStatement] sql is null");
		}
		this.sql = sql;
	}

	public String getSql()
	{
		return sql;
	}

	public PreparedStatement prepare(Connection conn) throws SQLException
	{
		return conn.prepareStatement(sql);
	}

	@Override
	public String toString()
	{
		return sql;
	}
}
