package com.ixdaria.sharepoint;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;

import org.sqlite.Function;

/**
 * A block filter that is evaluated in SQLite through a Java callback function.
 */
public class SqlFilterClause implements BlockFilter
{
	/**
	 * Serves as both the filter id and the id bound as the first callback argument. FilterFunction
	 * uses that argument to look this filter set up through its provider.
	 */
	protected final int filterId;
	protected final int bindId;
	protected final SqlFilterSet filters;

	public SqlFilterClause( int ordinal, SqlFilterSet filters )
	{
		filterId = ordinal;
		bindId = filterId;
		this.filters = filters;
	}

	@Override
	public int getFilterId() { return filterId; }

	@Override
	public boolean hasFilter( SqlFilterType filterType )
	{
		SqlFilterRule filter = filters.getFilter(filterType.ordinal() );
		return (filter != null) && filter.isEnabled();
	}

	/* 	Returns the WHERE / AND clause calling the Java filter function,
		or an empty string if no enabled filter exists for the type
	 */
	@Override
	public String buildFilterClause( SqlFilterType filterType, Map columns, boolean and )
	{
		// Stays empty when the type has no enabled rule, so callers can append the result
		// unconditionally.
		String filterClause = "";
		SqlFilterRule filter = filters.getFilter(filterType.ordinal() );
		if( filter != null && filter.isEnabled() )
		{
			// 'and' decides whether the clause extends an existing WHERE or starts one.
			filterClause = (and) ? " AND" : " WHERE";
			filterClause += " (" + "JAVA_FILTER_CB" + "(";
			filterClause += "?, ?, ?";	// filter id, filter type, reason
			// Null fields are skipped here and in FilterFunction alike, so the column arguments
			// line up with the values it reads.
			for( FileDisplayField field : filter.getFields() )
				if( field != null )
					filterClause += ", " + field.resolveName(columns);			// pass the column name so SQLite supplies the value
			// The callback returns 1 to include a row, so only included rows pass.
			filterClause += ") > 0)";
		}
		return filterClause;
	}

	/////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public int bindParams( SqlFilterType filterType, String excReason, PreparedStatement pstmt, int arg ) throws SQLException
	{
		// Must test the same condition as buildFilterClause; otherwise the number of bound values
		// differs from the number of placeholders.
		SqlFilterRule filter = filters.getFilter(filterType.ordinal() );
		if( filter != null && filter.isEnabled() )
		{
			if( pstmt != null )
			{
				// Returns the next free index, e.g. arg 4 in gives 7 out when the rule is enabled.
				pstmt.setInt( arg++, bindId );
				pstmt.setInt( arg++, filterType.ordinal() );
				// A null reason is bound as the text "NULL", not as SQL NULL.
				pstmt.setString( arg++, excReason != null ? excReason : "NULL" );
			}
		}
		return arg;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	// FUNCTION HANDLING SUPPORT
	///////////////////////////////////////////////////////////////////////////////////////////////

	protected static Function createFunction( SqlFilterSetProvider filterSets )
	{
		return new FilterFunction(filterSets);
	}
}
