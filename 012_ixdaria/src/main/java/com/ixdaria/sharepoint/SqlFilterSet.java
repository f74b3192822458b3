/*
 * Holds at most one filter rule per SqlFilterType, stored in an array indexed by the type's
 * ordinal.
 */
package com.ixdaria.sharepoint;

import java.util.Arrays;

public class SqlFilterSet implements SqlFilterSetItem
{
	private final SqlFilterRule[] filters;

	public SqlFilterSet()
	{
		filters = new SqlFilterRule[SqlFilterType.COUNT.ordinal()];
	}

	public SqlFilterRule getFilter( final int ordinal )
	{
		// An out-of-range ordinal returns null, the same as a type with no rule set.
		return ( ordinal >= 0 && ordinal < filters.length ) ? filters[ordinal] : null;
	}

	public void setFilter( SqlFilterRule filter )
	{
		// A null rule maps to -1 and is ignored; a non-null rule replaces any earlier rule of the
		// same type.
		int ordinal = ( filter != null ) ? filter.getType().ordinal() : -1;
		if( ordinal >= 0 && ordinal < filters.length )
			filters[ordinal] = filter;
	}

	@Override
	public boolean equals( Object o )
	{
		if( !(o instanceof SqlFilterSet) )
			return false;
		if( hashCode() == o.hashCode() )
			return true;
		SqlFilterSet p = (SqlFilterSet)o;
		return Arrays.equals( filters, p.filters );
	}

	@Override
	public String toString()
	{
		return "[SqlFilter]"
			+ " filters: " + Arrays.asList(filters);
	}
}
