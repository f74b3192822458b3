/*
 * Builds once, and caches in slot 0, an INSERT that adds one file row to the table named by the
 * only argument, with seven bound parameters.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;

class InsertFileStatement extends StatementCache
{
	public InsertFileStatement()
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
			throw new SQLException("[CachedStatement.InsertFile.getPreparedStatement] Must have exactly 1 parameters");
		}

		final String fileTableName = _objects[0].toString();

		int index = 0;

		// The check and the build share one write lock, so concurrent callers are serialized.
		writeLock.lock();
		try
		{
			if(statements[index] != null)
			{
				return statements[index];
			}

			final FileColumn partition = FileColumn.PARTITION_NUMBER
					, path = FileColumn.PATH
					, backupInJob = FileColumn.BACKUP_IN_JOB
					, backupByJob = FileColumn.BACKUP_BY_JOB
					, lastmodified = FileColumn.LAST_MODIFIED
					, checksum = FileColumn.CHECKSUM
					, size = FileColumn.FILE_SIZE
					;

			// Parameters bind in this order: 1 backup_in_job, 2 path, 3 file_size, 4
			// last_modified, 5 checksum, 6 backup_by_job, 7 partition_number. Callers must set
			// them in that order. The id column is left out, so the table's autoincrement key
			// supplies it.
			final String createTable = new StringBuilder().append("INSERT INTO ")
					.append(fileTableName)
					.append(" (")
					.append(backupInJob).append(", ")
					.append(path).append(", ")
					.append(size).append(", ")
					.append(lastmodified).append(", ")
					.append(checksum).append(", ")
					.append(backupByJob).append(", ")
					.append(partition)
					.append(")")
					.append(" VALUES(?,?,?,?,?,?,?)")
					.toString();

			statements[index] = new SqlStatement(createTable);
			return statements[index];
		}
		finally
		{
			writeLock.unlock();
		}
	}
}
