package com.ixdaria.sharepoint;

import com.ixdaria.cbs.DefaultConnectionPool;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The connection pool that the flattened SQLite pool (SqliteConnectionPool) builds on: the pool of
 * cbs.DefaultConnectionPool under the names this package calls. A connection given back with
 * close (or destroy) set is rolled back and closed; otherwise it is committed and pooled again.
 * It is also this package's ConnectionPool, whose returnConnection(conn, close) is the same call.
 */
public abstract class AbstractConnectionPool extends DefaultConnectionPool implements ConnectionPool
{
	protected AbstractConnectionPool(String driverClassName, String url, String username, String password,
		int minConnections, int maxConnections)
	{
		super(driverClassName, url, username, password, minConnections, maxConnections);
	}

	/** Gives the connection back: destroyed (rolled back, closed) or kept (committed when valid). */
	public synchronized void releaseConnection(Connection conn, boolean destroy, boolean validate) throws SQLException
	{
		returnConnection(conn, destroy, validate);
	}

	/** Gives the connection back; with close it is rolled back and closed, else committed and kept. */
	public void release(Connection conn, boolean close) throws SQLException
	{
		releaseConnection(conn, close, !close);
	}

	/** Gives the connection back to be committed and used again. */
	public void returnConnection(Connection conn) throws SQLException
	{
		releaseConnection(conn);
	}

	/** Closes every connection of the pool, also those still in use. */
	public void close()
	{
		close(true);
	}
}
