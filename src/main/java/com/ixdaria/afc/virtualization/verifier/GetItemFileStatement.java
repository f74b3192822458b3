package com.ixdaria.afc.virtualization.verifier;

import com.ixdaria.ani.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.SQLException;

/**
 * Builds the item query for one table, with one cached variant per flag combination.
 */
class GetItemFileStatement extends CachedStatement
{
	public GetItemFileStatement()
	{
		super(8); // Slots indexed by the combination of the boolean flags
	}

	@Override
	public PreparedStatementPool getPreparedStatement(Object... params)
	{
		try
		{
			// Expects (table name, Boolean, Boolean). A null or non-Boolean flag throws, and the
			// exception is rethrown through sneakyThrow.
			if (params.length != 3)
			{
				throw new SQLException("[CachedStatement.GetItemFile.getPreparedStatement] Must have exactly 3 parameters");
			}
			
			final String sTableName = params[0].toString();
			final boolean betweenFirstParam = ((Boolean) params[1]).booleanValue();
			final boolean betweenSecondParam = ((Boolean) params[2]).booleanValue();
			
			// The first flag is bit 1 and the second is bit 0, so (true, false) gives slot 2. Only
			// slots 0..3 of the 8 are used.
			final int statementIndex = (betweenFirstParam ? 1 : 0) << 1 | (betweenSecondParam ? 1 : 0);
			
			// Try read-only access first
			readLock.lock();
			try
			{
				if (pools[statementIndex] != null)
					return pools[statementIndex];
			}
			finally
			{
				readLock.unlock();
			}
			
			// Grab read lock again
			readLock.lock();
			try
			{
				if (pools[statementIndex] != null)
					return pools[statementIndex];
			}
			finally
			{
				readLock.unlock();
			}
			
			// Write access
			writeLock.lock();
			try
			{
				// Get another thread created same one between us releasing read lock and getting write lock
				if (pools[statementIndex] != null)
					return pools[statementIndex];

				// Merge all the column name
				final String sColNames = "SELECT " + StringUtil.merge(DBConstant$FILE_COLUMNS_ORDER_IN_DB.values(), ",", 1, DBConstant$FILE_COLUMNS_ORDER_IN_DB.values().length - 1);

				// From clause
				final String fromTable = sColNames + " FROM " + sTableName;

				final String inner = fromTable + " INNER JOIN partition ON " + sTableName + ".partition_number = " /* ON */
						+ "partition.id";

				// Three placeholders in this order: backup_in_job, lower backup_by_job, upper
				// backup_by_job. (true, true) gives "backup_in_job > ? ... backup_by_job <= ?".
				final String backupByJob = inner + " WHERE backup_in_job" + (betweenFirstParam ? " > ?" : "= ?");

				final String backupByJobLowerBoundary = backupByJob + " AND backup_by_job >= ?";

				final String backupByJobUpperBoundary = backupByJobLowerBoundary + " AND  backup_by_job <" + (betweenSecondParam ? "= ?" : " ?");

				// Order by clause
				final String finalQuery = backupByJobUpperBoundary + " ORDER BY backup_in_job ASC, partition_number ASC,path ASC, backup_by_job DESC";

				// Rows are grouped by backup_in_job, partition and path, with the highest
				// backup_by_job first for each path.
				pools[statementIndex] = new PreparedStatementPool(finalQuery);

				return pools[statementIndex];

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
