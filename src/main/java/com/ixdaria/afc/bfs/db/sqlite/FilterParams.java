/*
 * Pairs a SqlFilter with a filter TYPE and a key, and forwards each call to the filter with those
 * values. Statement builders can then get a cache id, a WHERE fragment and parameter binding from
 * one object.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilter;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;

public class FilterParams
{
	private final TYPE type;
	private final SqlFilter filter;

	private final String key;

	protected FilterParams(TYPE type, SqlFilter filter, String key)
	{
		this.type = type;
		this.filter = filter;
		this.key = key;
	}

	protected long getFilterId()
	{
		return filter.getId();
	}

	protected String buildWhereClause(Map<String, String> aliases, boolean and)
	{
		return filter.buildWhereClause(type, aliases, and);
	}

	public int bindFilter(PreparedStatement ps, int index) throws SQLException
	{
		return filter.bindParameters(type, key, ps, index);
	}
}
