// Written for this build: the connection pool a RowIterator gives its connection back to; members taken from its callers (RowIterator, TableAccess).
package com.ixdaria.aua;

import java.sql.Connection;

public interface ConnectionManager
{
	/**
	 * Takes a connection back. errorOccurred tells the pool the connection may not be reused; no file
	 * says what the last flag selects (RowIterator passes true).
	 */
	void release(Connection connection, boolean errorOccurred, boolean flag);
}
