// Written for this build: the row iterator TempDatabase (007 SQLiteStore) returns from openIterator/findRow; members taken from its calls.
package com.ixdaria.afc.db.tmp;

import com.ixdaria.cbs.PreparedStatementPool;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.locks.Lock;

import lombok.SneakyThrows;

/**
 * Reads the rows of a query on a temporary table. Each result row is turned into a new row object of the row class,
 * its columns read in the table's column order (the order the table's SELECT and RETURNING queries give). refresh
 * closes the result set, gives the statement back to its pool and releases the lock the caller took; it also runs
 * once the rows are used up, and later calls do nothing.
 */
public class ResultIterator<T extends TableRow> implements RowIterator<T>
{
	private final TempDatabase store;

	private final TemporaryTable<T> table;

	private final PreparedStatement statement;

	private final ResultSet resultSet;

	private final Class<T> rowClass;

	/** The upper key row of the range (null when unbounded); the query itself bounds the rows. */
	private final T endKey;

	/** True when the query matches one key exactly. */
	private final boolean exactMatch;

	private final Lock lock;

	private final PreparedStatementPool statementPool;

	private T pending = null;

	private volatile boolean closed = false;

	public ResultIterator(TempDatabase store, TemporaryTable<T> table, PreparedStatement statement, ResultSet resultSet,
		Class<T> rowClass, T endKey, boolean exactMatch, Lock lock, PreparedStatementPool statementPool)
	{
		this.store = store;
		this.table = table;
		this.statement = statement;
		this.resultSet = resultSet;
		this.rowClass = rowClass;
		this.endKey = endKey;
		this.exactMatch = exactMatch;
		this.lock = lock;
		this.statementPool = statementPool;
	}

	@Override
	@SneakyThrows
	public synchronized boolean hasNext()
	{
		if (pending != null)
			return true;
		if (closed)
			return false;
		try
		{
			if (!resultSet.next())
			{
				refresh();
				return false;
			}
			pending = readRow();
			return true;
		}
		catch (Throwable t)
		{
			refresh();
			throw t;
		}
	}

	public synchronized T nextRow()
	{
		if (!hasNext())
			throw new NoSuchElementException();
		T ret = pending;
		pending = null;
		return ret;
	}

	@Override
	public T next()
	{
		return nextRow();
	}

	private T readRow() throws Exception
	{
		T row = TempDatabase.newInstance(rowClass);
		List<Field> columns = table.getColumns();
		for (int i = 0; i < columns.size(); i++)
			store.setFieldParameter(resultSet, i + 1, columns.get(i), row);
		return row;
	}

	@Override
	@SneakyThrows
	public synchronized void refresh()
	{
		if (closed)
			return;
		closed = true;
		try
		{
			resultSet.close();
		}
		finally
		{
			try
			{
				statementPool.release(statement);
			}
			finally
			{
				if (lock != null)
					lock.unlock();
			}
		}
	}
}
