package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import com.ixdaria.afc.util.Closable;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * Use to iterate through a list of {@link FileIdEntry}
 */
public class FileIdMissingIterator implements Closable, Iterator
{
	/** Next entry marker */
	FileIdEntry current = null;
	
	/** Result set to iterate */
	private ResultSet resultSet = null;
	
	/** The statement generating the result */
	private PreparedStatement statement = null;
	
	/** If this is a pooled statement */
	private PreparedStatementPool pooledStatement = null;
	
	/**
	 * @param resultSet									Result set to iterate
	 * @param statement								The statement generating the result
	 * @param pooledStatement					If this is a pooled statement
	 */
	public FileIdMissingIterator(ResultSet resultSet, PreparedStatement statement, PreparedStatementPool pooledStatement)
	{
		// pooledStatement may be null. close() then closes statement directly instead of releasing
		// it to the pool.
		this.resultSet = resultSet;
		this.statement = statement;
		this.pooledStatement = pooledStatement;
	}
	
	/**
	 * @see Iterator#hasNext()
	 */
	@Override
	public boolean hasNext()
	{
		// The current entry has not been consumed yet
		if (current != null)
			return true;
		
		// Repeated hasNext calls do not advance the cursor: a fetched row stays in current until
		// it is consumed.
		try
		{
			// close() nulls the result set, so calls after exhaustion or close return false
			// without touching JDBC.
			if (resultSet == null)
			{
				return false;
			}
			// No more results
			else if (!resultSet.next())
			{
				// Closing on exhaustion releases the statement even if the caller never calls
				// close().
				close();
				return false;
			}
			
			// The second column may be null, then -1 is used
			Object obj = resultSet.getObject(2);
			// getLong returns 0 for SQL NULL, so getObject detects the null and -1 stands for "no
			// second id".
			long toId = -1;
			if (obj != null)
				toId = resultSet.getLong(2);
			// Create the next entry
			current = new FileIdEntry(resultSet.getLong(1), toId);
			
			// Can run more
			return true;
		}
		catch (Throwable t)
		{
			// Close statement
			close();
			
			// The iterator is closed first, then the failure is rethrown unchecked because
			// Iterator methods cannot throw SQLException.
			String errMsg = "[V2FileIDMissingResult.Iterator.hasNext] "
				+ "Throwable = " + t.getMessage()
				+ "Stacktrace = " + ErrorFormatter.formatStackTrace(t, true);
			
			throw new RuntimeException(errMsg, t);
		}
	}

	/**
	 * @return												Next file id entry
	 */
	public FileIdEntry nextFileId()
	{
		// There is a next one
		if (hasNext())
		{
			// Get the next item
			FileIdEntry next = current;
			// Reset for the next one
			current = null;
			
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
		// Not supported
	}
	
	/**
	 * @see com.ixdaria.afc.util.Closable#close()
	 */
	@Override
	public void close()
	{
		// Safe to call twice: each resource is nulled after release. The finally releases the
		// statement even when closing the result set throws.
		try
		{
			try
			{
				// Close the result set
				if (resultSet != null)
				{
					resultSet.close();
					// Mark it as closed
					resultSet = null;
				}
			}
			finally
			{
				// If the statement is pooled
				if (pooledStatement != null)
				{
					// Release the pooled statement
					pooledStatement.release(statement);
					// Mark it as closed
					pooledStatement = null;
				}
				// If the statement is not pooled
				else if(statement != null)
					// Close this statement
					statement.close();
				// Mark it as closed
				statement = null;
			}
		}
		// Handle SQL error
		catch (SQLException sqlex)
		{
			String errMsg = "[V2FileIDMissingResult.Iterator.close] "
				+ "Throwable = " + sqlex.getMessage()
				+ "Stacktrace = " + ErrorFormatter.formatStackTrace(sqlex, true);
			
			throw new RuntimeException(errMsg, sqlex);
		}
	}

	/**
	 * @see java.util.Iterator#next()
	 */
	@Override
	public Object next()
	{
		// Returns null, not NoSuchElementException, when no rows remain.
		return nextFileId();
	}
}
