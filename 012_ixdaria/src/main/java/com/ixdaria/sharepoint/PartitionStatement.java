/*
 * Builds on the first call, and caches in slot 0, a SELECT over the PartitionColumn constants from
 * index 1 through length - 1 of the table named by the first argument. Later calls return the
 * cached statement.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;

import com.ixdaria.ani.util.TextUtil;

class PartitionStatement extends StatementCache
{
	public PartitionStatement()
	{
		super(8);
	}


	/*
	 * @param _objects must be an array of exactly 3 items.
	 *   The first item is the name of the partition table
	 */
	@Override
	public SqlStatement prepare(Object... _objects) throws SQLException
	{
		// Exactly three arguments are required, though only the first is read.
		if(_objects.length != 3)
		{
			throw new SQLException("[CachedStatement.GetPartition.getPreparedStatement] Must have exactly 3 parameters");
		}

		String tableName = _objects[0].toString();
		int index = 0;

		// The read lock lets concurrent callers return an existing statement without blocking one
		// another.
		readLock.lock();
		try
		{
			if(statements[index] != null)
			{
				return statements[index];
			}
		}
		finally
		{
			readLock.unlock();
		}

		writeLock.lock();
		try
		{
			final String selectFirst = "SELECT ";
			final String deliminator = ",";

			PartitionColumn[] options = PartitionColumn.copyValues();
			int from = 1;
			int to = options.length - 1;
			String selectRest = TextUtil.join(options, deliminator, from, to);
			String select = selectFirst + selectRest;
			String selectFromTable = select + " FROM " + tableName;

			statements[index] = new SqlStatement(selectFromTable);
			return statements[index];
		}
		finally
		{
			writeLock.unlock();
		}
	}

}
