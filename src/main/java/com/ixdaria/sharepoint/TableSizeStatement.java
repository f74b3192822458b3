package com.ixdaria.sharepoint;

import java.sql.SQLException;

/**
 * Caches a row count of one table, read from the column total.
 */
class TableSizeStatement extends StatementCache
{
	public TableSizeStatement()
	{
		super(2);
	}


	/*
	 * @param _objects must be an array of exactly 1 items.
	 *   The first item of _objects is the name of the table
	 */
	@Override
	public SqlStatement prepare(Object... _objects) throws SQLException
	{
		if(_objects.length != 1)
		{
			throw new SQLException("[CachedStatement.GetTableSize.getPreparedStatement] Must have exactly 1 parameters");
		}

		// The table name from the first call that builds the statement is kept for all later
		// calls.
		final String fileTableName = _objects[0].toString();

		int index = 0;

		writeLock.lock();
		try
		{
			if(statements[index] != null)
			{
				return statements[index];
			}

			final String selectFile = "SELECT COUNT(*) AS total FROM "  + fileTableName;
			statements[index] = new SqlStatement(selectFile);
			return statements[index];
		}
		finally
		{
			writeLock.unlock();
		}
	}
}
