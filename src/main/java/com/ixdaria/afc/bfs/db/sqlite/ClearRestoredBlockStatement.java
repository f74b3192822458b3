/*
 * Builds and caches the DELETE statement that empties the restoredBlock table of one schema,
 * keeping it in slot 0 along with the schema name it was built for. A call with a different schema
 * replaces both under the write lock.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;
import java.util.Objects;

class ClearRestoredBlockStatement extends StatementCache
{
	private String cachedSchemaName;

	public ClearRestoredBlockStatement()
	{
		super(2);
	}

	/**
	 * Clears table restoredBlock
	 * @param params List
	 * [0] schemaName String
	 */
	@Override
	public PreparedStatementPool getPreparedStatement(Object... params) throws SQLException
	{
		if (params.length != 1)
		{
			throw new SQLException("[CachedStatement.ClearRestoredBlockTable.getPreparedStatement] Must have exactly 1 parameters");
		}

		int index = 0;
		String schemaName = (String) params[0];

		readLock.lock();
		try
		{
			// The cached SQL is reused only for the schema name it was built with.
			if (statements[index] != null && Objects.equals(schemaName, cachedSchemaName)) return statements[index];
		}
		finally
		{
			readLock.unlock();
		}

		// Another thread may have built the statement between releasing the read lock and taking
		// this one, so the check is repeated before building.
		writeLock.lock();
		try
		{
			if (statements[index] != null && Objects.equals(schemaName, cachedSchemaName)) return statements[index];
			
			String sql = "DELETE FROM " + schemaName + ".restoredBlock";

			statements[index] = new PreparedStatementPool(sql);
			cachedSchemaName = schemaName;

			return statements[index];
		}
		finally
		{
			writeLock.unlock();
		}
	}
}
