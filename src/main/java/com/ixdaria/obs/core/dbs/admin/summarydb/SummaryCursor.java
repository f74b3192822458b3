/*
 * Wraps a SQLite row iterator together with the search operation that produced it, so rows can be
 * walked through Iterator and both can be released with one close call.
 */
package com.ixdaria.obs.core.dbs.admin.summarydb;

import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.Row2;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.SearchOperation;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.Iterator;

public class SummaryCursor<T extends BaseTable<T, R>, R extends Row2> implements Closeable, Iterator
{
	private RowIterator<T, R> cursor;
	private SearchOperation<T, R> source;
	
	public SummaryCursor(SearchOperation<T, R> source, RowIterator<T, R> cursor)
	{
		this.cursor = cursor;
		this.source = source;
	}

	@Override
	public void close()
	{
		try 
		{
			cursor.close();
		}
		catch (SQLException e) 
		{
			// close() declares no checked exception, so the SQLException is rethrown unchecked and
			// the source below is not closed.
			throw new RuntimeException(e.getMessage(), e);
		}
		if (source != null) source.close();
	}

	@Override
	public boolean hasNext() 
	{
		return cursor.hasNext();
	}
	
	public R nextRow()
	{
		return cursor.nextRow();
	}

	@Override
	public Object next() 
	{
		// The raw Iterator interface forces an Object return; nextRow gives the typed row.
		return nextRow();
	}
}
