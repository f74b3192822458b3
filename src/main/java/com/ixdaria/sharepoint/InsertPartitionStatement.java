/*
 * Builds once, and caches in slot 0, an INSERT into the partition table named by the only
 * argument, giving an explicit id and a partition_path.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;

class InsertPartitionStatement extends StatementCache
{
	public InsertPartitionStatement()
	{
		super(2);
	}


	@Override
	public SqlStatement prepare(Object... _objects) throws SQLException
	{
		if(_objects.length != 1)
		{
			throw new SQLException("[CachedStatement.InsertPartition.getPreparedStatement] Must have exactly 1 parameters");
		}

		final String table = _objects[0].toString();

		int index = 0;

		writeLock.lock();
		try
		{
			if(statements[index] != null)
			{
				return statements[index];
			}

			final String idColumn = "id"
					, pathColumn = "partition_path";

			// Parameter 1 binds id and parameter 2 binds partition_path.
			final String createTable = "INSERT INTO "
					+ table
					+ " (" + idColumn + ", " + pathColumn + ")"
					+ " VALUES(?,?)";

			statements[index] = new SqlStatement(createTable);
			return statements[index];
		}
		finally
		{
			writeLock.unlock();
		}
	}
}
