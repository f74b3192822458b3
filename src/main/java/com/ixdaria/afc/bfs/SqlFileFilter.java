/*
 * Presents a BackupFileFilter as a FilterItem for SQL filtering. columns names the table columns
 * read for each row, and matches wraps the row values with the entry type in a SqlFilterTarget and
 * hands it to the filter's accepts. In that way rows are judged by the same rules as entries in
 * memory.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.db.sqlite.filter.Constant$TABLE_COLUMN;
import com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE;
import com.ixdaria.afc.bfs.db.sqlite.filter.FilterItem;

import java.util.Arrays;

public class SqlFileFilter implements FilterItem
{
	protected final Constant$TABLE_COLUMN[] columns;
	protected final TYPE type;
	final BackupFileFilter filter;

	protected SqlFileFilter(BackupFileFilter filter, Constant$TABLE_COLUMN[] columns, TYPE type)
	{
		this.filter = filter;
		this.columns = columns;
		this.type = type;
	}

	@Override
	public TYPE getType()
	{
		return type;
	}

	@Override
	public boolean isValid()
	{
		return true;
	}

	@Override
	public Constant$TABLE_COLUMN[] getColumns()
	{
		return columns;
	}

	@Override
	public boolean matches(String[] values)
	{
		return filter.accepts(new SqlFilterTarget(filter, values, type));
	}

	public BackupFileFilter getFilter()
	{
		return filter;
	}
	
	/**
	 * Two instances are equal when their type, their column arrays compared element by element,
	 * and their owning filters are all equal.
	 */
	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof SqlFileFilter))
		{
			return false;
		}
		
		if(this == o)
		{
			return true;
		}
		
		SqlFileFilter sff = (SqlFileFilter) o;
		
		if(this.type != sff.type)
		{
			return false;
		}
		else if(!Arrays.equals(this.columns, sff.columns))
		{
			return false;
		}
		else if(!(this.getFilter().equals(sff.getFilter())))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("[SqlFileFilter] ");
		sb.append("type=" + this.type + ", ");
		sb.append("columns=" + Arrays.asList(this.columns));
		sb.append(" ff=" + this.getFilter());
		return sb.toString();
	}
}
