/*
 * Implements a SQLite scalar function for row filtering: it looks up a rule by set id and filter
 * id, matches the row's column values, and returns 1 to keep the row or 0 to drop it.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;

import org.sqlite.Function;

final class FilterFunction extends Function
{
	final SqlFilterSetProvider source;

	FilterFunction( SqlFilterSetProvider filterSets )
	{
		source = filterSets;
	}

	protected void xFunc() throws SQLException
	{
		int arg = 0;
		int setId = value_int(arg++);
		int filterId = value_int(arg++);
		value_text(arg++);	// reason, not used here

		// A missing set or rule leaves include at true, so the row is kept.
		SqlFilterSet filterSet = source.getSet(setId);
		SqlFilterRule filter = ( filterSet != null ) ? filterSet.getFilter(filterId) : null;

		boolean include = true;
		if( filter != null )
		{
			// collect the column values passed for the filter's fields
			String[] values = new String[FileDisplayField.COUNT.ordinal()];
			// Values are consumed in getFields order and nulls are skipped, which must match the
			// order in which the filter clause passed its columns.
			for( FileDisplayField field : filter.getFields() )
				if( field != null )
					values[field.ordinal()] = value_text(arg++);
			include = filter.matches(values);
		}
		result( include ? 1 : 0 );	// 1 means include, 0 means exclude
	}
}
