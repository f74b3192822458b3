package com.ixdaria.afc.db.tmp;

/**
 * Sort order of one key column of a temporary table. toString gives the SQL keyword padded with
 * spaces, as TemporaryTable appends it straight after a column name in its ORDER BY clauses.
 */
public enum TemporaryTable$SortOrder
{
	ASCEND(" ASC "),
	DESCEND(" DESC ");

	private final String sql;

	private TemporaryTable$SortOrder(String sql)
	{
		this.sql = sql;
	}

	public String toString()
	{
		return sql;
	}
}
