/*
 * Adapts a JDBC ResultSet to Iterator by returning the same ResultSet object moved to each
 * successive row, so callers must read a row's columns before asking for the next. The iterator
 * closes itself when the rows run out or any error occurs. On closing, its statement is returned
 * to the PreparedStatementPool when one was given and closed otherwise.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.util.AutoCloseableResource;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

public class ResultSetIterator implements AutoCloseableResource, Iterator 
{
	private ResultSet resultSet;
	private ResultSet pendingResultSet = null;
	private PreparedStatement statement;
	private PreparedStatementPool connectionHolder;
	private String jobName;
	
	public ResultSetIterator(ResultSet resultSet, PreparedStatement statement, String jobName)
	{
		this(resultSet, statement, null, jobName);
	}
	
	public ResultSetIterator(ResultSet resultSet, PreparedStatement statement, PreparedStatementPool connectionHolder, String jobName)
	{
		this.resultSet = resultSet;
		this.statement = statement;
		this.connectionHolder = connectionHolder;
		this.jobName = jobName;
	}

	@Override
	public boolean hasNext() 
	{
		try
		{
			if(resultSet == null)
			{
				return false;
			}
			
			// A row that was fetched but not yet taken keeps repeated hasNext calls from skipping
			// rows.
			if(pendingResultSet != null)
			{
				return true;
			}
			
			if(!resultSet.next())
			{
				// Closing on exhaustion frees the statement even if the caller never calls close;
				// later calls see a null resultSet and return false.
				this.close();
				return false;
			}
			
			pendingResultSet = resultSet;
			return true;
		}
		catch(Throwable t)
		{
			this.close();
			String errMsg = "[ResultSetIterator.hasNext] "
					+ "Throwable = " + t.getMessage()
					+ "Stacktrace = " + ExceptionFormatter.format(t, true);
			throw new RuntimeException(errMsg, t);
		}
	}
	
	/**
	 * Returns null when no row remains.
	 */
	public ResultSet nextResultSet()
	{
		if(hasNext())
		{
			ResultSet rs = pendingResultSet;
			pendingResultSet = null;
			return rs;
		}
		return null;
	}

	@Override
	public void remove() 
	{

	}
	
	/**
	 * Each resource field is nulled once released, so a repeated call does nothing further. The
	 * finally block releases the statement even if closing the result set throws, and any
	 * SQLException is rethrown wrapped in a RuntimeException.
	 */
	@Override
	public void close() 
	{
		try
		{
			try
			{
				if(resultSet != null)
				{
					resultSet.close();
					resultSet = null;
				}
			}
			finally
			{
				if (connectionHolder != null)
				{
					connectionHolder.release(statement); // this function will return the statement to the pool		
					connectionHolder = null;
				}
				else if(statement != null)
				{
					statement.close();
				}
				statement = null;
			}
			pendingResultSet = null;
		}
		catch(SQLException sqle)
		{
			String errMsg = "[ResultSetIterator.close] "
					+ "Throwable = " + sqle.getMessage()
					+ "Stacktrace = " + ExceptionFormatter.format(sqle, true);
			throw new RuntimeException(errMsg, (Throwable)sqle);
		}
	}
	
	public String getJobName()
	{
		return jobName;
	}

	/** The IntegrityCheck's name for the job path (index key) the rows belong to. */
	public String getIndexKey()
	{
		return getJobName();
	}

	/** The IntegrityCheck's name for nextResultSet: the result set positioned at the next row. */
	public ResultSet nextRow()
	{
		return nextResultSet();
	}
	
	@Override
	public Object next()
	{
		return nextResultSet();
	}
}
