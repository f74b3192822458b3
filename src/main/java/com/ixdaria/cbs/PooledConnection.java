/*
 * Pairs a pooled JDBC connection with the time it was opened or last returned, which the pool uses
 * for idle expiry.
 */
package com.ixdaria.cbs;

import java.sql.Connection;

public class PooledConnection
{
    Connection connection;
    long lastAccess;
    
    public PooledConnection(Connection conn, long lastaccess)
    {
        connection = conn;
        lastAccess = lastaccess;
    }
}
