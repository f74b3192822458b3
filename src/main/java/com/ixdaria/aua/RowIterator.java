package com.ixdaria.aua;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the result of a single query executed against the
 * database and turns each row of it into a row model object.
 * <p>
 * This class must be closed after its use, as it holds an
 * open result set and statement.
 */
public class RowIterator implements Iterator
{
// Housekeeping state of the iterator: the connection pool, the
// connection and statement used by the query, the raw ResultSet
// and how the columns are stuffed into row model objects.

	private boolean closed = false;
	private ConnectionManager pool;
	private java.sql.Connection connection;
	private StatementCloser closer;
	private PreparedStatement statement;
	private ResultSet resultSet;
	private Class rowClass;
	private ArrayList fields;
	private ArrayList mappers;
	// Set when hasNext has moved the cursor and the row is not yet read.
	private boolean peeked = false;
	private boolean hasRow = false;

	public RowIterator
		( ConnectionManager pool
		, java.sql.Connection connection
		, StatementCloser closer
		, PreparedStatement statement
		, ResultSet resultSet
		, TableAccess tableAccess
		, ArrayList fields
		, ArrayList mappers
		)
	{
		this.pool = pool;
		this.connection = connection;
		this.closer = closer;
		this.statement = statement;
		this.resultSet = resultSet;
		this.rowClass = tableAccess.getRowClass();
		this.fields = fields;
		this.mappers = mappers;
	}

// Advances the underlying result set once per row; the row model of the
// current row is only constructed when next() is called.

	public boolean hasNext()
	{
		try
		{
			// The cursor moves only once per row; repeated calls give the same answer.
			if (!peeked)
			{
				hasRow = resultSet.next();
				peeked = true;
			}
		return hasRow;
		}
		catch (SQLException expt)
		{
			String message
				= "[BaseRow.Iterator.hasNext] Unexpected SQLException"
				+ ", message='" + expt.getMessage() + "'";
			throw new RuntimeException(message);
		}
	}

// The row model instance is constructed by reflection from the row
// model class, and each mapper binds the next column of the ResultSet
// onto its field.

	public Row readRow()
	{
		if (!hasNext())
		{
			throw new java.util.NoSuchElementException("[BaseRow.Iterator.next] No more rows");
		}
		peeked = false;
		try
		{
			Row row = (Row)rowClass.newInstance();
			int column = 1;
			// Fields and mappers are matched by index, and columns are read in that order from 1.
			for (int i = 0; i < mappers.size(); i++)
			{
				Field field = (Field)fields.get(i);
				ColumnBinder mapper = (ColumnBinder)mappers.get(i);
				mapper.bind(resultSet, column++, field, row);
			}
			return row;
		}
		catch (InstantiationException expt)
		{
			String message
				= "[BaseRow.Iterator.next] Unexpected InstantiationException"
				+ ", message='" + expt.getMessage() + "'";
			throw new RuntimeException(message, expt);
		}
		catch (IllegalAccessException expt)
		{
			String message
				= "[BaseRow.Iterator.next] Unexpected IllegalAccessException"
				+ ", message='" + expt.getMessage() + "'";
			throw new RuntimeException(message, expt);
		}
		catch (SQLException expt)
		{
			String message
				= "[BaseRow.Iterator.next] Unexpected SQLException"
				+ ", message='" + expt.getMessage() + "'";
			throw new RuntimeException(message, expt);
		}
	}

	/**
	 * Closes the iterator and the resources it uses. This is
	 * safe to be called multiple times; the second and
	 * subsequent calls to this method are ignored.
	 */
	public synchronized void close() throws SQLException
	{
		if (closed)
		{
			return;
		}

		closed = true;
		// Stays true unless the statement closes cleanly, and tells the pool whether the
		// connection is reusable.
		boolean errorOccurred = true;
		try
		{
			resultSet.close();
		}
		finally
		{
			try
			{
				if (closer != null)
					closer.close(statement);
				else if (statement != null)
					statement.close();
				errorOccurred = false;
			}
			finally
			{
				// Without a pool, as in TableAccess.query, the connection is left open for the
				// caller.
				if (pool != null)
					pool.release(connection, errorOccurred, true);
			}
		}
	}

	/**
	 * Removal is not supported and always throws.
	 */
	public void remove()
	{
		throw new RuntimeException("[BaseRow.Iterator.remove] Not supported");
	}

	/**
	 * Reads the next row, moving the cursor only if hasNext has not already done so.
	 */
	public Object next()
	{
		return readRow();
	}
}
