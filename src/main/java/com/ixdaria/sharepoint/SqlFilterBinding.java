package com.ixdaria.sharepoint;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;

import com.ixdaria.afc.bfs.db.sqlite.filter.Constant;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilter;

/**
 * Keeps the type and reason with the filter, so clause building and parameter binding use the same
 * type. Bind in the same order the clauses were appended.
 */
// SqlFilterType / BlockFilter roles = built filter.Constant.TYPE (same FILE, DIR, COUNT) / filter.SqlFilter
// (getId, buildWhereClause, bindParameters: the JAVA_FILTER_CB filter the flattened SqlFilterClause twins).
public class SqlFilterBinding
{
	private final Constant.TYPE type;
	private final SqlFilter filter;
	private final String value;

	protected SqlFilterBinding( Constant.TYPE type, SqlFilter filter, String value )
	{
		this.type = type;
		this.filter = filter;
		this.value = value;
	}

	protected long getFilterId()
	{
		return filter.getId();
	}

	protected String buildFilterClause( Map columns, boolean and )
	{
		return filter.buildWhereClause( type, columns, and );
	}

	public int bindParams( PreparedStatement pstmt, int arg ) throws SQLException
	{
		return filter.bindParameters( type, value, pstmt, arg );
	}

}
