package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import com.ixdaria.afc.util.StringUtil;

import java.sql.SQLException;

class GetAllFromFileTable extends CachedStatementBase
{
	/**
	 * Used internally
	 */
	public GetAllFromFileTable()
	{
		// Slot 0 uses the basic file columns, and slot 1 uses the full set plus the permission
		// join.
		super(2);
	}

	/**
	 * @see CachedStatementBase#getStatement(Object[])
	 *
	 * @param parameters				Parameters used
	 * @return The cached statement
	 */
	@Override
	public PreparedStatementPool getStatement(Object ... parameters) throws SQLException
	{
		// The single parameter must be a Boolean. Another type throws ClassCastException, and null
		// throws NullPointerException on unboxing.
		if (parameters.length != 1)
		{
			throw new SQLException("[CachedStatement.getAllFromFileTable.getPreparedStatement] Must have exactly 1 parameters");		
		}
		// True when using a table with V2Chunk
	    boolean isV2Chunk = (Boolean)parameters[0];
		// Determine the right index
		int index = isV2Chunk ? 1 : 0;;
		// Get the statement
		this.readLock.lock();
		try 
		{
			// Fast path under the read lock once the slot has been built.
			if (this.statements[index] != null)
			{
				return this.statements[index];
			}
		}
		finally
		{
			this.readLock.unlock();
		}
		
		// Checked again under the write lock, because another thread may have built the slot
		// between the two locks.
		this.writeLock.lock();
		try
		{
			// Sanity check
			if (this.statements[index] != null)
			{
				return this.statements[index];
			}
			
			// Add all rows from table file
			String sql = "SELECT ";
			
			// Join the file and permission table
			if (isV2Chunk)
			{
				// Add all column names
				QualifiedColumn[] columns = QualifiedColumn.getAll();
				// Both variants end with fileChunkMap.chunk_id, taken from a LEFT JOIN. A file
				// with no chunk 0 / sub chunk 0 row still appears, with chunk_id NULL. The join
				// keeps one chunk_id per file as long as that pair is unique per file.
				sql += StringUtil.joinRange(columns, ",", 1, columns.length - 1);
				// Add the V2Chunk info
				sql += ", fileChunkMap.chunk_id";
				// Add the tables
				sql += " FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id";
			}
			else
			{
				// Add all column names
				ValueKey[] columns = ValueKey.copyValues();
				sql += StringUtil.joinRange(columns, ",", 1, columns.length - 1);
				// Add the V2Chunk info
				sql += ", fileChunkMap.chunk_id";
				// Add the tables
				sql += " FROM file INNER JOIN dirPath ON file.parent_id = dirPath.id";
			}
			// Join the first sub chunk of the first chunk
			sql += " LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0";
			
			// Order by the backup job
			sql += " ORDER BY " + QualifiedColumn.BACKUP_IN_JOB + " ASC";
	        // Cache the statement
			this.statements[index] = new PreparedStatementPool(sql);
			// Return it
			return this.statements[index];
		}
		finally
		{
			// Free writer lock
			this.writeLock.unlock();			
		}
	}
}
