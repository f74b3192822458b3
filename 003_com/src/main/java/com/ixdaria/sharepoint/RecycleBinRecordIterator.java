package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import com.ixdaria.afc.util.Closable;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * Yields one RecycledFile per row. hasNext closes the iterator on exhaustion or error.
 */
public class RecycleBinRecordIterator implements Closable, Iterator
{

	// Next record marker
	private RecycledFile current = null;
	
	// Result set to iterate
	private ResultSet resultSet;
	
	// The statement generating the result
	private PreparedStatement statement;
	
	// If this is a pooled statement
	private PreparedStatementPool pooled;
	
	/**
	 * @param resultSet
	 *            Result set to iterate
	 * @param statement
	 *            The statement generating the result
	 * @param pooled
	 *            If this is a pooled statement
	 */
	public RecycleBinRecordIterator(ResultSet resultSet, PreparedStatement statement, PreparedStatementPool pooled)
	{
		this.resultSet = resultSet;
		this.statement = statement;
		this.pooled = pooled;
	}

	/**
	 * @see Iterator#hasNext()
	 */
	@Override
	public boolean hasNext()
	{
		// The current record has not been consumed yet
		if (this.current != null)
			return true;

		try
		{
			// close() nulls the result set, so calls after exhaustion or close return false.
			if (this.resultSet == null)
			{
				return false;
			}
			// No more results
			else if (!this.resultSet.next())
			{
				// Closing on exhaustion frees the result set even if the caller never calls
				// close().
				close();
				return false;
			}

			// Create the next record
			current = RecycledFile.fromResultSet(resultSet);

			// Can run more
			return true;
		}
		catch (Throwable t)
		{
			// Close statement
			close();

			// Closed before rethrowing unchecked, because Iterator methods cannot throw
			// SQLException.
			String errMsg = "[RecycleBin.RecordIterator.hasNext] " + "Throwable = " + t.getMessage()
					+ "Stacktrace = "
					+ ErrorFormatter.formatStackTrace(t, true);

			throw new RuntimeException(errMsg, t);
		}
	}

	/**
	 * @return Next recycled record
	 */
	public RecycledFile nextRecord()
	{
		// There is a next one
		if (hasNext())
		{
			// Get the next item
			RecycledFile next = this.current;
			// Reset for the next one
			this.current = null;

			// Return the next
			return next;
		}

		// End of list
		return null;
	}

	/**
	 * @see java.util.Iterator#remove()
	 */
	@Override
	public void remove()
	{
		// Rows cannot be removed through this iterator.
		throw new UnsupportedOperationException("[RecycleBin.RecordIterator.close] remove is not supported!");
	}

	/**
	 * @see com.ixdaria.afc.util.Closable#close()
	 */
	@Override
	public void close()
	{
		// Safe to call twice: each resource is nulled after release, and the finally runs even
		// when closing the result set throws.
		try
		{
			try
			{
				// Close the result set
				if (this.resultSet != null)
				{
					this.resultSet.close();
					// Mark it as closed
					this.resultSet = null;
				}
			}
			finally
			{
				// If the statement is pooled
				if (this.pooled != null)
				{
					// Release the pooled statement
					this.pooled.release(this.statement);
					// Mark it as closed
					this.pooled = null;
				}
				// If the statement is not pooled
				else if (this.statement != null)
					// Close this statement
					this.statement.close();
				// Mark it as closed
				this.statement = null;
			}
		}
		// Handle SQL error
		catch (SQLException sqlex)
		{
			String errMsg = "[RecycleBin.RecordIterator.close] " + "Throwable = " + sqlex.getMessage()
					+ "Stacktrace = "
					+ ErrorFormatter.formatStackTrace(sqlex, true);

			throw new RuntimeException(errMsg, sqlex);
		}
	}

	@Override
	public Object next()
	{
		// Returns null, not NoSuchElementException, when hasNext has not fetched a row.
		return nextRecord();
	}

}
