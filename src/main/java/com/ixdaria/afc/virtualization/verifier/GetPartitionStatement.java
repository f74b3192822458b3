/*
 * Builds and caches a SELECT over the partition columns of a given table. The first call fixes the
 * table name for every later call until clearCache.
 */
package com.ixdaria.afc.virtualization.verifier;

import com.ixdaria.ani.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.SQLException;

class GetPartitionStatement extends CachedStatement
{
	public GetPartitionStatement()
	{
		super(8);
	}

	@Override
	public PreparedStatementPool getPreparedStatement(Object... params)
	{
		try
		{
			// Callers must pass exactly three arguments, and only the first, the table name, goes
			// into the SQL.
			if (params.length != 3)
			{
				throw new SQLException("[CachedStatement.GetPartition.getPreparedStatement] Must have exactly 3 parameters");
			}
			
			final String sTableName = params[0].toString();
			
			// Try read-only access first
			readLock.lock();

			try
			{
				if (pools[0] != null)
					return pools[0];
			}
			finally
			{
				readLock.unlock();
			}

			// Write access
			writeLock.lock();
			try
			{
				// This is checked again under the write lock, because another thread may have
				// built the pool between the read unlock and the write lock.
				if (pools[0] != null)
					return pools[0];

				// No SQL statement defined yet -> create one statement
				final String colNames = "SELECT " + StringUtil.merge(DBConstant$PARTITION_COLUMNS.values(), ",", 1, DBConstant$PARTITION_COLUMNS.values().length - 1);
				
				final String fromTable = colNames + " FROM " + sTableName;
				
				// Only slot 0 of the eight is filled, so later calls with a different table name
				// still get this query.
				pools[0] = new PreparedStatementPool(fromTable);

				return pools[0];

			}
			finally
			{
				writeLock.unlock();
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
