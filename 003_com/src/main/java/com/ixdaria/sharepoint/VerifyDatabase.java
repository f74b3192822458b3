/*
 * Stores per-file verification rows and partition rows in a SQLite database. The constructor
 * builds one PreparedStatement cache per StatementType, opens the database and creates the file
 * and partition tables and a unique index, so they exist before any insert. addFile is the
 * synchronized entry that strips the partition prefix before insertFile writes the row; both
 * inserts reuse cached statements and leave committing to commitIfDue. close releases the
 * iterator, then the caches, then the database.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.io.File;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import org.sqlite.SQLiteConfig;

public class VerifyDatabase extends SQLiteDB implements SqlDatabase
{
	/**
	 * Looked up by StatementType ordinal in the insert methods; filled in getAll() order here.
	 */
	private final StatementCache[] statementCaches;
	
	private DatabaseFileIterator iterator = null;
	
	private volatile long fileCount = 0; 
	private volatile long partitionCount = 0; 
	private volatile long errorCount = 0; 
	
	public VerifyDatabase( String path, boolean readWrite, boolean deleteFirst )
	{
		super( path );
		
		/* Initialize cache of PreparedStatement objects. */
		final StatementType[] statementTypes = StatementType.getAll();
		statementCaches = new StatementCache[ statementTypes.length ];
		for( int i = 0; i < statementCaches.length; i++ )
		{
			statementCaches[ i ] = statementTypes[ i ].createCache();
		}
		
		//----------------------------------------------------------------------
		
		/* Open database. */
		SQLiteConfig config = createConfig( path, readWrite, deleteFirst );
		// Set on the config before open so they apply to the connection it creates.
		config.setCacheSize( 16384 );
		config.setPageSize( 16384 );
		open( config );
		config.setTransactionMode( SQLiteConfig.TransactionMode.EXCLUSIVE );

		createFileTable();
		createPartitionTable();
		createFileIndex();
	}
	
	private void createFileTable()
	{
		try
		{
			String sql = FileTableSql.getTemplate( "file" );
	
			Statement statement = connection.createStatement();
			try
			{
				statement.executeUpdate( sql );
			}
			finally
			{
				statement.close();
			}
		}
		catch( Throwable e )
		{
			throw rethrow( e );
		}
	}

	private void createPartitionTable()
	{
		try
		{
			String sql = PartitionTableSql.getTemplate( "partition" );
	
			Statement statement = connection.createStatement();
			try
			{
				statement.executeUpdate( sql );
			}
			finally
			{
				statement.close();
			}
		}
		catch( Throwable e )
		{
			throw rethrow( e );
		}
	}

	private void createFileIndex()
	{
		try
		{
			// Because backup_in_job is bound to the same value for every insert, a second row for
			// the same partition, path and job fails with an SQLException instead of adding a
			// duplicate.
			String sql = "CREATE UNIQUE INDEX IF NOT EXISTS fileIndex ON file(partition_number, path, backup_in_job, backup_by_job)";
	
			Statement statement = connection.createStatement();
			try
			{
				statement.executeUpdate( sql );
			}
			finally
			{
				statement.close();
			}
		}
		catch( Throwable e )
		{
			throw rethrow( e );
		}
	}
	
	private void insertFile( long backupByJob, int partitionNumber, String path, long size, long lastModified, long checksum ) throws SQLException
	{
		final PreparedStatementPool pooledStatement = statementCaches[ StatementType.InsertFile.ordinal() ].acquire( "file" );
	
		final PreparedStatement statement = pooledStatement.prepare( connection );
		
		// Parameters bind positionally in the order the InsertFile template expects; changing that
		// template's columns means changing this sequence too.
		int index = 1;
		statement.setLong( index++, Long.MAX_VALUE ); //backupInJob
		statement.setString( index++, path ); //path
		statement.setLong( index++, size ); //file_size
		statement.setLong( index++, lastModified ); //last_modified
		statement.setLong( index++, checksum ); //checksum
		statement.setLong( index++, backupByJob ); //backupByJob
		statement.setInt( index++, partitionNumber ); //partition number
		try
		{
			statement.executeUpdate();
		}
		finally
		{
			// The statement returns to the pool even when the update throws, and then commitIfDue
			// and the counter are skipped.
			pooledStatement.release( statement );
		}

		commitIfDue();
		
		fileCount++;
		
		return;

	}
	
	public void insertPartition( int partitionNumber, String partitionPath ) throws SQLException
	{
		final PreparedStatementPool pooledStatement = statementCaches[ StatementType.InsertPartition.ordinal() ].acquire( "partition" );

		final PreparedStatement statement = pooledStatement.prepare( connection );
		
		int index = 1;
		statement.setLong( index++, partitionNumber ); //partition number
		statement.setString( index++, partitionPath ); //partition path 
		
		try
		{
			statement.executeUpdate();
		}
		finally
		{
			pooledStatement.release( statement );
		}

		commitIfDue();
		
		return;
	}

	public void close()
	{		
		if( iterator != null )
		{
			iterator.close();
			iterator = null;
		}
		
		/* Close all cached PreparedStatement objects. */
		for( StatementCache statementCache : statementCaches )
		{
			statementCache.close();
		}

		closeDatabase();		
	}

	/**
	 * Synchronized because ReadFileTask threads from the pool call it concurrently. With partition
	 * path "X:\mnt" and file "X:\mnt\a\b.txt" the stored path is "\a\b.txt"; the prefix test is
	 * case-sensitive, and a path without the prefix is stored whole.
	 */
	public synchronized void addFile( long byJob, File file, MountedDisk partition, long checksum ) throws SQLException
	{
		String relativePath = file.getPath();
		if( relativePath.startsWith( partition.getPath() ) )
		{
			relativePath = relativePath.substring( partition.getPath().length() );
		}
		insertFile( byJob, partition.getPartitionNumber(), relativePath, file.length(), file.lastModified(), checksum );
	}
	
	/* Rethrows any throwable without declaring it. */
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
	{
		throw ( T )thrown;
	}
}
