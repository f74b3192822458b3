package com.ixdaria.sharepoint;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;

/**
 * Keeps the type and reason with the filter, so clause building and parameter binding use the same
 * type. Bind in the same order the clauses were appended.
 */
public class SqlFilterBinding
{
	private final SqlFilterType type;
	private final BlockFilter filter;
	private final String value;

	protected SqlFilterBinding( SqlFilterType type, BlockFilter filter, String value )
	{
		this.type = type;
		this.filter = filter;
		this.value = value;
	}

	protected long getFilterId()
	{
		return filter.getFilterId();
	}

	protected String buildFilterClause( Map columns, boolean and )
	{
		return filter.buildFilterClause( type, columns, and );
	}

	public int bindParams( PreparedStatement pstmt, int arg ) throws SQLException
	{
		return filter.bindParams( type, value, pstmt, arg );
	}

}
