package com.ixdaria.sharepoint;

import java.sql.SQLException;

/*
 * Retains a file by moving its backup_in_job
 */
class RetainFileStatement extends StatementCache
{
	/**
	 * Caches one update that changes a file row's backup_in_job.
	 */
	public RetainFileStatement()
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
			throw new SQLException("[CachedStatement.RetainFile.getPreparedStatement] Must have exactly 1 parameters");
		}

		final String fileTableName = _objects[0].toString();

		int index = 0;

		writeLock.lock();
		try
		{
			if(statements[index] != null)
			{
				return statements[index];
			}

			final FileColumn backupInJob = FileColumn.BACKUP_IN_JOB
					, path = FileColumn.PATH
					, backupByJob = FileColumn.BACKUP_BY_JOB
					;

			// Bind order: the new backup_in_job value, path, the current backup_in_job value,
			// backup_by_job; only rows matching all three are changed.
			String update = "UPDATE " + fileTableName + " SET " + backupInJob + " = ? WHERE " + path + " = ?"
					+ " AND " + backupInJob + " = ?"
					+ " AND " + backupByJob + " = ?";

			statements[index] = new SqlStatement(update);
			return statements[index];

		}
		finally
		{
			writeLock.unlock();
		}
	}
}
