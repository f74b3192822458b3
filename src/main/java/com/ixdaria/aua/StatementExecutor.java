// Written for this build: one SQL statement of a TableAccess, run with the values of row models; members taken from its callers (TableAccess).
package com.ixdaria.aua;

import java.sql.Connection;
import java.sql.SQLException;

public interface StatementExecutor
{
	/** Runs the statement with the values of binds; gives the number of rows changed. */
	int execute(Connection connection, Row binds);

	/** Runs the statement with the values of binds on the rows that where picks. */
	int executeWhere(Connection connection, Row binds, Row where);

	/** Runs the statement as a query and gives its first row, or null. */
	Row selectOne(Connection connection, Row binds) throws SQLException;
}
