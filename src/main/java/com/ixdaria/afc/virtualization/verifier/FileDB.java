/*
 * Opens a SQLite database at the given path and makes sure the file and partition tables and a
 * unique file index exist. It then records files and partitions through shared cached statements.
 * The constructor builds one CachedStatement per FileDB$SQLStatement constant, stored at that
 * constant's ordinal, and every lookup depends on that match. Each insert borrows a statement from
 * its pool, binds and executes it, returns it in a finally block and then calls commitIfDue.
 * closeStatements closes the iterator, clears every statement cache and closes the database, in
 * that order.
 */
package com.ixdaria.afc.virtualization.verifier;

import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.cbs.PreparedStatementPool;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import org.sqlite.SQLiteConfig;

public class FileDB extends SqliteDatabase implements DBConstant
{
	// Cache all our prepared statements here so that we don't create the
	// statements per write to the database 
	private final CachedStatement[] statements;
	
	public FileDB(final String sDBPath, boolean readOnly, boolean sharable)
	{
		super(sDBPath);
		
		FileDB$SQLStatement values[] = FileDB$SQLStatement.values();
		// Slot i holds the statement of the constant with ordinal i, so the array must be filled
		// from values() in order.
		this.statements = new CachedStatement[values.length];
		for (int i = 0; i < this.statements.length; i++)
		{
			this.statements[i] = values[i].newCachedStatement();
		}
		
		final SQLiteConfig config = createConfig(sDBPath, readOnly, sharable);
		
		// Page size of 16 KB and a cache of 16384 pages
		config.setCacheSize(16384);
		// 16384 pages of 16 KB each allow up to 256 MB of page cache.
		config.setPageSize(1024 * 16);
		// The cache and page settings are applied before open so the new connection uses them.
		open(config);
		
		config.setTransactionMode(SQLiteConfig.TransactionMode.EXCLUSIVE);
		
		// The tables are created before the index, because the index refers to columns of the file
		// table.
		createFileTable();
		createPartitionTable();
		createFileIndex();
	}
	
	private void createFileTable()
	{
		try
		{
			String sql = DBConstant$FILE_COLUMNS_ORDER_IN_DB.getCreateFileTableSQL("file");
			
			// 执行创建表命令
			Statement statement = connection.createStatement();
			try
			{
				statement.executeUpdate(sql);
			}
			finally
			{
				statement.close();
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	private void createPartitionTable()
	{
		try
		{
			String sql = DBConstant$PARTITION_COLUMNS.getCreateTableSQL("partition");
			
			// 执行创建表命令
			Statement statement = connection.createStatement();
			try
			{
				statement.executeUpdate(sql);
			}
			finally
			{
				statement.close();
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	private void createFileIndex()
	{
		try
		{
			// Because the index is unique, inserting a second row with the same partition_number,
			// path, backup_in_job and backup_by_job fails. insertFile rethrows that failure.
			String sql = "CREATE UNIQUE INDEX IF NOT EXISTS fileIndex ON file(partition_number, path, backup_in_job, backup_by_job)";
			
			// 执行创建索引命令
			Statement statement = connection.createStatement();
			try
			{
				statement.executeUpdate(sql);
			}
			finally
			{
				statement.close();
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	private void insertFile(final long backupByJob, final int partitionNumber, final String filePath, final long fileSize, final long fileLastModified, final long checksum)
	{
		try
		{
			// The table name only matters on the first call, since InsertFileStatement caches the
			// SQL it built first.
			final PreparedStatementPool fileTablePreparedStatementPool = statements[FileDB$SQLStatement.InsertFile.ordinal()].getPreparedStatement("file");
			
			// Values are bound in the column order of InsertFileStatement's INSERT, not in enum
			// order.
			PreparedStatement fileTablePreparedStatement = fileTablePreparedStatementPool.getStatement(connection);
			
			// Binding values to preparedStatement
			int index = 1;
			
			// id -> AUTOINCREMENT (we omit this value)
			
			// backup_in_job
			fileTablePreparedStatement.setLong(index++, Long.MAX_VALUE);
			
			// path
			fileTablePreparedStatement.setString(index++, filePath);
			
			// file_size
			fileTablePreparedStatement.setLong(index++, fileSize);
			
			// last_modified
			fileTablePreparedStatement.setLong(index++, fileLastModified);
			
			// checksum
			fileTablePreparedStatement.setLong(index++, checksum);
			
			// backup_by_job
			fileTablePreparedStatement.setLong(index++, backupByJob);
			
			// partition_number
			fileTablePreparedStatement.setInt(index++, partitionNumber);
			
			try
			{
				fileTablePreparedStatement.executeUpdate();
			}
			finally
			{
				// The statement goes back to the pool even when executeUpdate throws, so a failed
				// insert does not hold it.
				fileTablePreparedStatementPool.returnStatement(fileTablePreparedStatement);
			}
			
			commitIfDue();
			
			fileCount++;
		}
		catch (Throwable t)
		{
			// Checked SQL exceptions come out unchecked, which is why this method declares none.
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * Inserts a partition.
	 * @param id the partition number.
	 * @param partitionPath the partition path.
	 * @throws SQLException if unable to insert into the database.
	 */
	public void insertPartition(final int id, final String partitionPath) throws SQLException
	{
		// Uses the same borrow, bind, execute and return pattern as insertFile, against the
		// partition table.
		final PreparedStatementPool ps = this.statements[FileDB$SQLStatement.InsertPartition.ordinal()].getPreparedStatement("partition");
		
		PreparedStatement partitionTablePreparedStatemnet = ps.getStatement(connection);
		
		// Binding values into PreparedStatement
		int index = 1;
		
		// The int id is widened to long for the INTEGER PRIMARY KEY column.
		partitionTablePreparedStatemnet.setLong(index++, id);
		
		partitionTablePreparedStatemnet.setString(index++, partitionPath);
		
		try
		{
			partitionTablePreparedStatemnet.executeUpdate();
		}
		finally
		{
			ps.returnStatement(partitionTablePreparedStatemnet);
		}
		
		commitIfDue();
	}
	
	public void closeStatements()
	{
		// The iterator is closed and set to null first, so a repeated call skips it.
		if (this.batch != null)
		{
			this.batch.close();
			this.batch = null;
		}
		
		for (CachedStatement ee : this.statements)
		{
			ee.clearCache();
		}
		
		closeDatabase();
	}
	
	private DatabaseBackupFileIterator batch = null;
	
	private volatile long fileCount = 0L;
	
	private volatile long totalSize = 0L;
	
	private volatile long totalCount = 0L;
	
	/**
	 * Synchronized so inserts and the commit check from concurrent callers run one at a time. The
	 * partition prefix is stripped from the path: with partition "/mnt/p1" and file
	 * "/mnt/p1/a/b.txt" the stored path is "/a/b.txt". A path outside the partition is stored
	 * unchanged.
	 */
	public synchronized void addFile(long backupInJob, File file, Partition reader, long checksum)
	{
		String filePath = file.getPath();
		
		if (filePath.startsWith(reader.getPartitionPath()))
		{
			filePath = filePath.substring(reader.getPartitionPath().length());
		}
		
		insertFile(backupInJob, reader.getPartitionNumber(), filePath, file.length(), file.lastModified(), checksum);
	}
	
	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased, so the original throwable propagates as is. The
		// RuntimeException return type lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}
}
