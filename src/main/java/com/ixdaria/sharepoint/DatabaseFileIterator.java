/*
 * Walks verify-database rows as VerifyFileEntry objects, reading one row ahead. hasNext reads the
 * next row into nextEntry and nextRecord hands it out and clears it, so repeated hasNext calls do
 * not skip rows. Reaching the end, or any read error, closes the result set and returns the
 * statement to its pool, or closes the statement when no pool is set.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

public class DatabaseFileIterator implements Iterator
{
	private VerifyFileEntry nextEntry;
	private ResultSet resultSet;
	private PreparedStatement statement;
	private PreparedStatementPool pooledStatement;
	
	@Override
	public boolean hasNext()
	{
		if( nextEntry != null )
		{
			return true;
		}
		
		try
		{
			if( resultSet == null )
			{
				return false;
			}

			if( ! resultSet.next() )
			{
				close();
				
				return false;
			}
			
			// Column indexes come from FileColumn ordinals, so the query's select list must follow
			// that enum's order.
			String path = resultSet.getString( FileColumn.PATH.ordinal() );
			long inJob = resultSet.getLong( FileColumn.BACKUP_IN_JOB.ordinal() );
			long byJob = resultSet.getLong( FileColumn.BACKUP_BY_JOB.ordinal() );
			long lastModified = resultSet.getLong( FileColumn.LAST_MODIFIED.ordinal() );
			long size = resultSet.getLong( FileColumn.FILE_SIZE.ordinal() );
			long checksum = resultSet.getLong( FileColumn.CHECKSUM.ordinal() );
			int partitionNumber = resultSet.getInt( FileColumn.PARTITION_NUMBER.ordinal() );
			String partitionPath = resultSet.getString( FileColumn.PARTITION_PATH.ordinal() );
			// Every entry is built as a plain file, with isDir false.
			this.nextEntry = new VerifyFileEntry( inJob, byJob, path, false, size, lastModified, checksum, partitionNumber, partitionPath );
			
			return true;
		}
		catch( Throwable e )
		{
			close();
			String message = "[DatabaseBackupFileIterator.hasNext] Throwable = " + e.getMessage() + "Stacktrace = " + ErrorFormatter.formatStackTrace( e, true );
			// Iterator.hasNext cannot declare checked exceptions, so failures leave wrapped in a
			// RuntimeException.
			throw new RuntimeException( message, e );
		}
	}
	
	public VerifyFileEntry nextRecord()
	{
		// Fetches the next row when hasNext() has not; null only when the rows run out.
		if( this.hasNext() )
		{
			VerifyFileEntry f = this.nextEntry;
			this.nextEntry = null;
			return f;
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public void remove()
	{
		
	}

	public void close()
	{
		try
		{
			try
			{
				if( resultSet != null )
				{
					resultSet.close();
					resultSet = null;
				}
			}
			finally
			{
				// In a finally so the statement is released even if closing the result set throws.
				if( pooledStatement != null )
				{
					pooledStatement.release( statement );
					pooledStatement = null;
				}
				else if( statement != null )
				{
					statement.close();
				}
				statement = null;
			}
		}
		catch( SQLException e )
		{
			String message = "[DatabaseBackupFileIterator.close] Throwable = " + e.getMessage() + "Stacktrace = " + ErrorFormatter.formatStackTrace( e, true );
			throw new RuntimeException( message, e );
		}
	}

	@Override
	public Object next() 
	{
		return nextRecord();
	}
}
