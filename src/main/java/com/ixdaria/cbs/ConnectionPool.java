package com.ixdaria.cbs;

import java.sql.Connection;

/**
 * Describes interface to be implemented by all ConnectionPool implementations.
 * ConnectionPool objects should hide whether or not connections are pooled,
 * people using them should always called the same methods.
 */
public interface ConnectionPool
{

    /**
     * Debug variable to enable/disable duplicated thread check,
     * set by the system property com.ixdaria.afc.db.ConnectionPool.DuplicatedThreadCheck.
     */
    public static final boolean duplicatedThreadCheck = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.db.ConnectionPool.DuplicatedThreadCheck"));

    /**
     * Debug variable to enable/disable debug logging.
     */
    public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.db.ConnectionPool.debug"));
    
    /**
     * Shutdown the ConnectionPool
     */
    public void shutdown();
    
    /**
     * Gets a database connection.
     * @return Returns a connection.
     */
    public Connection getConnection();

    /**
     * Returns the database connection back. Typically do it with a try finally block:
     * 
     * Connection dbc = convUtil.getConnection();
     * try
     * {
     *    ...
     * }
     * finally
     * {
     *    convUtil.releaseConnection(dbc);
     * }
     * 
     * @param dbc A database connection object.
     */
    public void releaseConnection(Connection dbc);
    
    /**
     * Returns the database connection back to the pool.
     * @param dbc A database connection object.
     * @param error true if an error occurred while using the connection
     */
    public void returnConnection(Connection dbc, boolean error);

    /**
     * The same as returnConnection(dbc, error), the name the table layer's row iterators call.
     */
    public default void releaseConnection(Connection dbc, boolean error)
    {
        returnConnection(dbc, error);
    }

}
