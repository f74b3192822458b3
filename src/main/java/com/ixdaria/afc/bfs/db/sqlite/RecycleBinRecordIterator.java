/*
 * Walks a JDBC result set one row at a time, turning each row into a RecycledFileRecord. hasNext
 * fills a one-record lookahead, and nextRecord or next consumes it. When the rows run out or
 * reading fails, the iterator closes the result set and returns the statement to its pool, or
 * closes the statement directly when no pool was given.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.util.AutoCloseableResource;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * Iterates recycled file records of a result set.
 */
public class RecycleBinRecordIterator implements AutoCloseableResource, Iterator
{
	private ResultSet result;
	private PreparedStatement stmt;
	private PreparedStatementPool query;
	private RecycledFileRecord next = null;

	public RecycleBinRecordIterator(ResultSet result, PreparedStatement stmt,
	                      PreparedStatementPool query)
	{
		// The result set, statement and pool are stored so that close() can release all of them.
		this.result = result;
		this.stmt = stmt;
		this.query = query;
	}

	@Override
	public boolean hasNext()
	{
		// A buffered record is reported before any further row is read, so repeated hasNext calls
		// do not skip rows.
		if (next != null)
			return true;

		try
		{
			if (result == null)
				return false;
			// Reaching the end releases resources at once, so a caller that reads every row gets
			// them freed even without calling close.
			if (!result.next())
			{
				close();
				return false;
			}
			next = RecycledFileRecord.fromResultSet(result);
			return true;
		} catch (Throwable e)
		{
			// Resources are released before rethrowing as an unchecked exception, since
			// Iterator.hasNext cannot declare SQLException.
			close();
			throw new RuntimeException("[RecycleBin.RecordIterator.hasNext]" + " Throwable = " + e.getMessage() +
			                           "Stacktrace = " + ExceptionFormatter.getStackTrace(e, true), e);
		}
	}

	public RecycledFileRecord nextRecord()
	{
		// Returns null instead of throwing when no row remains.
		if (hasNext())
		{
			RecycledFileRecord ret = next;
			next = null;
			return ret;
		}
		return null;
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException("[RecycleBin.RecordIterator.close]" + " remove is not supported!");
	}

	@Override
	public void close()
	{
		try
		{
			// The finally releases or closes the statement even when closing the result set
			// throws. Nulling each field makes a second close do nothing.
			try
			{
				if (result != null)
				{
					result.close();
					result = null;
				}
			} finally
			{
				if (query != null)
				{
					query.release(stmt);
					query = null;
				} else if (stmt != null)
				{
					stmt.close();
				}
				stmt = null;
			}
		} catch (SQLException e)
		{
			throw new RuntimeException("[RecycleBin.RecordIterator.close]" + " Throwable = " + e.getMessage() +
			                           "Stacktrace = " + ExceptionFormatter.getStackTrace(e, true), e);
		}
	}


	@Override
	public Object next()
	{
		return nextRecord();
	}
}
