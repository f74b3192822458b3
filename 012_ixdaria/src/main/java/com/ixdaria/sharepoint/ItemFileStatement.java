package com.ixdaria.sharepoint;

import java.sql.SQLException;

import com.ixdaria.ani.util.TextUtil;

/**
 * Caches up to four file queries, one for each combination of the two job-range flags.
 */
class ItemFileStatement extends StatementCache
{
	public ItemFileStatement()
	{
		super(8);
	}


	/*
	 * @param parameters must be an array of exactly 3 items.
	 *   The first item is the name of the file table
	 *   The second item is a boolean flag.  If true, then it exclusive matches the backup_in_job
	 *   The third item is a boolean flag. If true, then it inclusive matches the backup_by_job
	 */
	@Override
	public SqlStatement prepare(Object... parameters) throws SQLException
	{
		// parameters[1] and parameters[2] must be Boolean; anything else fails the cast with
		// ClassCastException.
		if(parameters.length != 3)
		{
			throw new SQLException("[CachedStatement.GetItemFile.getPreparedStatement] Must have exactly 3 parameters");
		}

		// The table name is taken from the first call that fills a slot; later calls with another
		// name still get that cached SQL.
		String fileTableName = parameters[0].toString();

		boolean backupInJobExclusive = (boolean)parameters[1];
		boolean backupByJobInclusive = (boolean)parameters[2];
		// One cached statement per combination of the two flags
		int index = ((backupInJobExclusive ? 1 : 0) << 1) | (backupByJobInclusive ? 1 : 0);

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
			// Double check
			if(statements[index] != null)
			{
				return statements[index];
			}

			final String selectFirst = "SELECT ";
			final String deliminator = ",";

			// The join starts at index 1, so NONE is left out of the selected columns.
			FileColumn[] options = FileColumn.copyValues();
			int from = 1;
			int to = options.length - 1;
			String selectRest = TextUtil.join(options, deliminator, from, to);
			String select = selectFirst + selectRest;

			final String selectFromFileTable = select + " FROM " + fileTableName;
			final String selectFromFileTableJoined = new StringBuilder().append(selectFromFileTable)
					.append(" INNER JOIN partition ON ")
					.append(fileTableName).append(".").append(FileColumn.PARTITION_NUMBER)
					.append(" = ")
					.append("partition").append(".").append("id")
					.toString();

			final String s1 = selectFromFileTableJoined + " WHERE "
					+ FileColumn.BACKUP_IN_JOB + (backupInJobExclusive ? " > ?" : "= ?");

			// The statement takes three bind values in order: the backup_in_job value, then the
			// lower and upper backup_by_job bounds.
			final String s2 = s1 + " AND " + FileColumn.BACKUP_BY_JOB + " >= ?";

			final String s3 = s2 + " AND  " + FileColumn.BACKUP_BY_JOB + " <" + (backupByJobInclusive ? "= ?" : " ?");


			// Rows sort with the newest backup_by_job first for each path within a job and
			// partition.
			final String s4 = s3 + " ORDER BY "
					+ FileColumn.BACKUP_IN_JOB + " ASC, "
					+ FileColumn.PARTITION_NUMBER + " ASC,"
					+ FileColumn.PATH + " ASC, "
					+ FileColumn.BACKUP_BY_JOB + " DESC";

			statements[index] = new SqlStatement(s4);
			return statements[index];
		}
		finally
		{
			writeLock.unlock();
		}
	}

}
