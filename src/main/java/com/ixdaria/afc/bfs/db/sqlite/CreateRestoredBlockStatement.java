package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;
import java.util.Objects;

/**
 * Caches one CREATE TABLE statement in slot 0; the column list comes from
 * RESTORED_BLOCK_COLUMNS_IN_DB.
 */
class CreateRestoredBlockStatement extends StatementCache
{
	private String cachedSchemaName;

	public CreateRestoredBlockStatement()
	{
		super(2);
	}

	/**
	 * Creates table restoredBlock in the given schema if it does not exist.
	 * @param params List
	 * [0] schemaName String
	 */
	@Override
	public PreparedStatementPool getPreparedStatement(Object... params) throws SQLException
	{
		if (params.length != 1)
		{
			throw new SQLException("[CachedStatement.CreateRestoredBlockTable.getPreparedStatement] Must have exactly 1 parameters");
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

		writeLock.lock();
		try
		{
			if (statements[index] != null && Objects.equals(schemaName, cachedSchemaName)) return statements[index];

			String sql = "CREATE TABLE IF NOT EXISTS " + schemaName + ".restoredBlock (";
			sql += StringUtil.merge(BackupDBConstant.RESTORED_BLOCK_COLUMNS_IN_DB.getColumnNamesWithSQLType(), ", ");
			sql += "); ";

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
