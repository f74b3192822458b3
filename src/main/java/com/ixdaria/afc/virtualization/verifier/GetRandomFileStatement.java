/*
 * Builds and caches a SELECT over the file columns that returns all rows of one backup_in_job in
 * random order. The table name from the first call is kept until clearCache.
 */
package com.ixdaria.afc.virtualization.verifier;

import com.ixdaria.ani.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.SQLException;

class GetRandomFileStatement extends CachedStatement
{
	public GetRandomFileStatement()
	{
		super(2);
	}

	@Override
	public PreparedStatementPool getPreparedStatement(Object... params)
	{
		try
		{
			if (params.length != 1)
			{
				throw new SQLException("[CachedStatement.GetRandomFile.getPreparedStatement] Must have exactly 1 parameters");
			}
			
			final String sTableName = params[0].toString();

			// Write access
			writeLock.lock();
			try
			{
				// Reuse the statement if it was already created
				if (pools[0] != null)
					return pools[0];

				// No SQL statement defined yet -> create one statement 
				final String sColNames = "SELECT " + StringUtil.merge(DBConstant$FILE_COLUMNS_ORDER_IN_DB.values(), ",", 1, DBConstant$FILE_COLUMNS_ORDER_IN_DB.values().length - 1);

				final String fromTable = sColNames + " FROM " + sTableName;

				// There is a single placeholder, which the caller binds with the backup_in_job
				// value.
				final String whereStatement = fromTable + " WHERE backup_in_job= ?";

				// SQLite's RANDOM() gives a new order on each execution of the cached statement.
				final String random = whereStatement + " ORDER BY RANDOM()";

				pools[0] = new PreparedStatementPool(random);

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
