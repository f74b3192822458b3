/*
 * Iterates BackupJobInfo records over a JDBC result set, reading one row ahead in hasNext and
 * mapping its 17 columns by position. Columns 5, 12 and 14 are narrowed to byte, so an int of 300
 * becomes 44. Once the rows run out or any error occurs, the result set is closed and the
 * statement is released to the pool or closed; after that hasNext returns false. next and
 * getNextRecord return null at the end instead of throwing.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BackupJobInfoIterator implements RowCursor
{
	/**
	 * A non-null value means hasNext has already read this row.
	 */
	private BackupJobInfo nextRecord = null;

	private ResultSet resultSet = null;

	private PreparedStatement statement = null;

	private PreparedStatementPool statementCloser = null;

	public BackupJobInfoIterator(ResultSet resultSet, PreparedStatement statement, PreparedStatementPool statementCloser)
	{
		this.resultSet = resultSet;
		this.statement = statement;
		this.statementCloser = statementCloser;
	}

	/**
	 * Any error closes the resources and is passed on.
	 */
	public boolean hasNext()
	{
		if (this.nextRecord != null)
		{
			return true;
		}

		try
		{
			// closeResources sets this to null, so calls after the end return false without
			// touching JDBC.
			if (this.resultSet == null)
			{
				return false;
			}

			if (!this.resultSet.next())
			{
				// Resources are closed as soon as the rows run out, so a caller that stops at
				// false leaves nothing open.
				closeResources();
				return false;
			}

			//@formatter:off
			this.nextRecord = new BackupJobInfo(
				this.resultSet.getLong(1),
				this.resultSet.getString(2),
				this.resultSet.getLong(3),
				this.resultSet.getLong(4),
				(byte)this.resultSet.getInt(5),
				this.resultSet.getInt(6),
				this.resultSet.getInt(7),
				this.resultSet.getInt(8),
				this.resultSet.getBoolean(9),
				this.resultSet.getBoolean(10),
				this.resultSet.getBoolean(11),
				(byte)this.resultSet.getInt(12),
				this.resultSet.getString(13),
				(byte)this.resultSet.getInt(14),
				this.resultSet.getInt(15),
				this.resultSet.getLong(16),
				this.resultSet.getLong(17));
			//@formatter:on

			return true;
		}
		catch (Throwable e)
		{
			// Resources are closed before the error is wrapped; if closing fails too, that
			// RuntimeException is thrown instead.
			closeResources();
			throw new RuntimeException("[BackupJobInfoIterator.hasNext] Throwable = " + e.getMessage(), e);
		}
	}

	/**
	 * Loads the next record through hasNext() when needed; returns null at the end of the rows.
	 */
	public BackupJobInfo getNextRecord()
	{
		if (hasNext())
		{
			BackupJobInfo record = this.nextRecord;
			this.nextRecord = null;
			return record;
		}
		return null;
	}

	/**
	 * Does nothing; rows cannot be deleted through this cursor.
	 */
	public void remove() {}

	@Override
	public void closeResources()
	{
		try
		{
			// The result set is closed first, and the finally block deals with the statement even
			// when that close throws. A pooled statement goes back to the pool, otherwise it is
			// closed. The nulled fields make a second call do nothing, and an SQLException is
			// rethrown as a RuntimeException with the formatted stack trace.
			try
			{
				if (this.resultSet != null)
				{
					this.resultSet.close();
					this.resultSet = null;
				}
			}
			finally
			{
				if (this.statementCloser != null)
				{
					this.statementCloser.release(this.statement);
					this.statementCloser = null;
				}
				else if (this.statement != null)
				{
					this.statement.close();
				}
				this.statement = null;
			}
		}
		catch (SQLException e)
		{
			String s = "[BackupJobInfoIterator.close] Throwable = " + e.getMessage() + "Stacktrace = " + ErrorFormatter.format(e, true);
			throw new RuntimeException(s, e);
		}
	}

	/**
	 * Delegates to getNextRecord, so it returns null at the end.
	 */
	public Object next()
	{
		return getNextRecord();
	}
}
