package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import com.ixdaria.afc.util.StringUtil;

import java.sql.SQLException;

class GetAllFromDirTable extends CachedStatementBase
{
	/**
	 * Used internally
	 */
	public GetAllFromDirTable()
	{
		// Slot 0 selects dir columns only, and slot 1 also joins permission.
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
			throw new SQLException("[CachedStatement.getAllFromDirTable.getPreparedStatement] Must have exactly 1 parameters");		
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
		// Rows are ordered by backup job ascending, so readers see them grouped by job.
		try
		{
			// Sanity check
			if (this.statements[index] != null)
			{
				return this.statements[index];
			}
			
			// Add all rows from table dir
			String sql = "SELECT ";
			
			// Join the dir and permission table
			if (isV2Chunk)
			{
				// Add all column names
				EntryColumnName[] columns = EntryColumnName.copyValues();
				sql += StringUtil.joinRange(columns, ",", 1, columns.length - 1);
				// Add the tables
				sql += " FROM dir INNER JOIN permission ON dir.permission_id = permission.id INNER JOIN dirPath ON dir.parent_id = dirPath.id";
			}
			else
			{
				// Add all column names
				DirColumn2[] columns = DirColumn2.getAll();
				sql += StringUtil.joinRange(columns, ",", 1, columns.length - 1);
				// Add the tables
				sql += " FROM dir INNER JOIN dirPath ON dir.parent_id = dirPath.id";
			}
			
			// Order by the backup job
			sql += " ORDER BY " + EntryColumnName.BACKUP_IN_JOB + " ASC";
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
