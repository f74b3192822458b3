/*
 * Builds and caches an UPDATE that sets backup_in_job, file_size, last_modified and checksum on
 * the rows with a given path. The cache is keyed by table name: a call with a different name
 * rebuilds slot 0 and records the new name.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;

class UpdateFileStatement extends StatementCache
{
	private String cachedTableName;

	public UpdateFileStatement()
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
			throw new SQLException("[CachedStatement.UpdateFile.getPreparedStatement] Must have exactly 1 parameters");
		}

		final String fileTableName = _objects[0].toString();

		int index = 0;

		writeLock.lock();
		try
		{
			// Reuse needs both a stored statement and the same table name. cachedTableName is only
			// read and written under the write lock.
			if(statements[index] != null && fileTableName.equals(cachedTableName))
			{
				return statements[index];
			}


			final FileColumn backupInJob = FileColumn.BACKUP_IN_JOB
					, lastmodified = FileColumn.LAST_MODIFIED
					, checksum = FileColumn.CHECKSUM
					, size = FileColumn.FILE_SIZE
					, path = FileColumn.PATH
					;

			// Parameters bind in this order: 1 backup_in_job, 2 file_size, 3 last_modified, 4
			// checksum, 5 path.
			String update = "UPDATE " + fileTableName + " SET"
					+ " " + backupInJob + " = ?, "
					+ size + " = ?, "
					+ lastmodified + " = ?, "
					+ checksum + " = ? WHERE "
					+ path + " = ?";

			statements[index] = new SqlStatement(update);
			cachedTableName = fileTableName;
			return statements[index];

		}
		finally
		{
			writeLock.unlock();
		}
	}
}
