/*
 * Idle pool entry: a Connection and the millisecond time it entered the idle list.
 */
package com.ixdaria.backup.cmd;

import java.sql.Connection;

public class PooledConnection
{
Connection connection;
long lastAccessTime;

public PooledConnection(Connection conn, long lLastAccessTime)
{
    this.connection = conn;
    this.lastAccessTime = lLastAccessTime;
}
} // PooledConnection
