// Written for this build: a standard query of a TableAccess; members taken from its callers (TableAccess.query/select).
package com.ixdaria.aua;

import java.sql.Connection;
import java.sql.SQLException;

public interface QueryStatement extends StatementExecutor
{
	/** Runs the query; the iterator gives the connection back to pool when closed (a null pool leaves it open). */
	RowIterator query(ConnectionManager pool, Connection connection, Row binds) throws SQLException;
}
