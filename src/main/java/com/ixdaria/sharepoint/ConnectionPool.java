package com.ixdaria.sharepoint;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * <pre>
 * Interface that defines the basic operations that can be performed
 * on a database connection pool.
 * Classes that require a database connection should invoke getConnection() to get a
 * connection, and invoke returnConnection() to return a connection back to the pool.
 *
 * This is done by calling the returnConnection(Connection c) or
 * returnConnection(Connection c, boolean close) method,
 * and pass the opened connection into this method.
 *
 * Sample code to use connection pool:
 *
 * Connection c = null;
 * try
 * {
 *        c = cp.getConnection();
 *        // do something using DB connection...
 * }
 * finally
 * {
 *        cp.returnConnection(c);
 * }
 * </pre>
 */
public interface ConnectionPool
{
	/**
	 * To enable duplicated thread notification, set
	 * System Property "com.ixdaria.afc.db.ConnectionPool.DuplicatedThreadCheck" to "true"
	 */
	public final static boolean duplicatedThreadCheck = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.db.ConnectionPool.DuplicatedThreadCheck"));
	/**
	 * To enable debug messages, set System Property "com.ixdaria.afc.db.ConnectionPool.debug" to "true"
	 */
	public final static boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.db.ConnectionPool.debug"));

	/**
	 * Gets a connection object that represents the next available connection.
	 *
	 * @return Connection - the database connection object.
	 */
	public Connection getConnection();

	/**
	 * Returns the database connection back to the connection pool.
	 *
	 * @param p_jdbcConnection - the database connection object
	 * @throws SQLException
	 */
	public void returnConnection(Connection p_jdbcConnection) throws SQLException;

	/**
	 * <pre>
	 * Returns the database connection back to the connection pool.
	 * If 'close' is true, the input database connection object will be closed.
	 * </pre>
	 *
	 * @param p_jdbcConnection - the database connection object
	 * @param close - true if the connection should be closed, false if the connection can be kept open.
	 * @throws SQLException
	 */
	public void returnConnection(Connection p_jdbcConnection, boolean close) throws SQLException;
}
