/*
 * Caches one INSERT for the file table, with seven positional parameters whose order callers such
 * as FileDB.insertFile must follow.
 */
package com.ixdaria.afc.virtualization.verifier;

import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.SQLException;

class InsertFileStatement extends CachedStatement
{
	public InsertFileStatement()
	{
		super(2);
	}

	@Override
	public PreparedStatementPool getPreparedStatement(Object... params) throws SQLException
	{
		if (params.length != 1)
		{
			throw new SQLException("[CachedStatement.InsertFile.getPreparedStatement] Must have exactly 1 parameters");
		}
		// The table name is read on every call but is only used when slot 0 is still empty.
		final String sTableName = params[0].toString();

		// Write access
		this.writeLock.lock();
		try
		{
			// Reuse the statement if it was already created
			if (pools[0] != null)
				return pools[0];

			// No SQL statement defined yet -> create one statement
			final String sql = "INSERT INTO " + sTableName
					+ " (backup_in_job, path, file_size, last_modified, checksum, backup_by_job, partition_number) VALUES(?,?,?,?,?,?,?)";

			// The id column is left out so that SQLite's AUTOINCREMENT assigns it.
			pools[0] = new PreparedStatementPool(sql);

			return pools[0];

		}
		finally
		{
			this.writeLock.unlock();
		}
	}
}
