/*
 * Builds the DROP TABLE statement for a schema's restoredBlock table once and keeps it in slot 0,
 * using a read-locked check followed by a write-locked recheck.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;

class DropRestoredBlockStatement extends StatementCache
{
	
	public DropRestoredBlockStatement()
	{
		super(2);
	}
	
	/**
	 * Drops table restoredBlock
	 * @param params List
	 * [0] schemaName String
	 */
	@Override
	public PreparedStatementPool getPreparedStatement(Object... params) throws SQLException
	{
		if (params.length != 1)
		{
			throw new SQLException("[CachedStatement.DropRestoredBlockTable.getPreparedStatement] Must have exactly 1 parameters");
		}

		int index = 0;
		String schemaName = (String) params[0];

		readLock.lock();
		try
		{
			if (statements[index] != null) return statements[index];
		}
		finally
		{
			readLock.unlock();
		}

		// Taken only when the read-locked check finds slot 0 empty.
		writeLock.lock();
		try
		{
			if (statements[index] != null) return statements[index];
			
			// The schema name is concatenated into the table reference, so schema s gives DROP
			// TABLE s.restoredBlock.
			String sql = "DROP TABLE " + schemaName + ".restoredBlock";

			statements[index] = new PreparedStatementPool(sql);

			return statements[index];
		}
		finally
		{
			writeLock.unlock();
		}
	}
}
