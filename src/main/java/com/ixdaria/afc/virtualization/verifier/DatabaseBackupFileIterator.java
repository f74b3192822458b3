/*
 * Walks a JDBC result set of backup file rows, turns each row into an ArchivedFile, and releases
 * the result set and statement once the rows run out or a read fails. hasNext reads one row ahead
 * into nextFile, and nextEntry hands that file over and clears it, so callers may call hasNext any
 * number of times between entries. close returns the statement to the pool when one is set, and
 * otherwise closes it.
 */
package com.ixdaria.afc.virtualization.verifier;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * An iterator over backup file records that closes its result set and statement when done.
 * 
 */
public class DatabaseBackupFileIterator implements Iterator
{
	private ArchivedFile nextFile;
	private ResultSet resultSet;
	private PreparedStatement statement;
	private PreparedStatementPool connectionPool;

	@Override
	public boolean hasNext()
	{
		// A row already read ahead is kept until nextEntry takes it, so repeated hasNext calls
		// never skip rows.
		if (nextFile != null)
		{
			return true;
		}

		try
		{
			// A null result set, which is also the state after close, means there are no more
			// rows.
			if (resultSet == null)
				return false;

			if (resultSet.next())
			{
				// Columns are read by position, each taken from the ordinal of a
				// DBConstant$FILE_COLUMNS constant.
				String path = resultSet.getString(DBConstant$FILE_COLUMNS.PATH.ordinal());
				long backupInJob = resultSet.getLong(DBConstant$FILE_COLUMNS.BACKUP_IN_JOB.ordinal());
				long backByJob = resultSet.getLong(DBConstant$FILE_COLUMNS.BACKUP_BY_JOB.ordinal());
				long lastModified = resultSet.getLong(DBConstant$FILE_COLUMNS.LAST_MODIFIED.ordinal());
				long fileSize = resultSet.getLong(DBConstant$FILE_COLUMNS.FILE_SIZE.ordinal());
				long checksum = resultSet.getLong(DBConstant$FILE_COLUMNS.CHECKSUM.ordinal());
				int partitionNumber = resultSet.getInt(DBConstant$FILE_COLUMNS.PARTITION_NUMBER.ordinal());
				String partitionPath = resultSet.getString(DBConstant$FILE_COLUMNS.PARTITION_PATH.ordinal());

				nextFile = new ArchivedFile(backupInJob, backByJob, path, false, fileSize, lastModified, checksum, partitionNumber, partitionPath);
				return true;
			}
			else
			{
				close();
			}
		}
		catch (Throwable t)
		{
			// Resources are released before the exception is wrapped, so a failed read does not
			// leave the statement held.
			close();
			throw new RuntimeException("[DatabaseBackupFileIterator.hasNext] Throwable = " + t.getMessage() + "Stacktrace = " + MessageUtil.getStackTrace(t, true), t);
		}

		return false;
	}

	public ArchivedFile nextEntry()
	{
		// Returns null instead of throwing once the rows are exhausted, and next behaves the same
		// way through it.
		if (hasNext())
		{
			ArchivedFile nextFile = this.nextFile;
			this.nextFile = null;
			return nextFile;
		}
		return null;
	}

	@Override
	public Object next()
	{
		return nextEntry();
	}

	/**
	 * Does nothing, so no row can be removed through this iterator.
	 */
	@Override
	public void remove()
	{
	}

	public void close()
	{
		try
		{
			// The inner finally releases the statement even when closing the result set throws.
			try
			{
				if (resultSet != null)
				{
					resultSet.close();
					// The fields are cleared so that a second close, such as one from hasNext
					// after the end, does nothing more.
					resultSet = null;
				}
			}
			finally
			{
				// put back to pool
				if (connectionPool != null)
				{
					// With a pool, the statement is handed back instead of closed, and the pool
					// reference is dropped so the statement is not returned twice.
					connectionPool.returnStatement(statement);
					connectionPool = null;
				}
				else if (statement != null)
				{
					statement.close();
				}

				statement = null;
			}
		}
		catch (SQLException e)
		{
			throw new RuntimeException("[DatabaseBackupFileIterator.close] Throwable = " + e.getMessage() + "Stacktrace = " + MessageUtil.getStackTrace(e, true), e);
		}
	}
}
