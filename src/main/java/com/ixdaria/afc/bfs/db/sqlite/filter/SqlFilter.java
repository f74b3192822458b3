// Written for this build: a filter that a SQL query runs through JAVA_FILTER_CB; members taken from SqlFilterClause and its callers.
package com.ixdaria.afc.bfs.db.sqlite.filter;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;

public interface SqlFilter
{
	/** Registry id of the filter set this filter runs. */
	int getId();

	/** Whether the set holds an enabled item for this row kind. */
	boolean isEnabled(Constant.TYPE type);

	/** The WHERE (or AND) fragment for this row kind; empty when nothing filters it. */
	String buildWhereClause(Constant.TYPE type, Map<String, String> aliases, boolean addAnd);

	/** Binds the fragment's placeholders from index on and returns the next free index. */
	int bindParameters(Constant.TYPE type, String tableName, PreparedStatement statement, int index) throws SQLException;
}
