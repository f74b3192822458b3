package com.ixdaria.afc.virtualization.verifier;

import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.SQLException;

class RetainFileStatement extends CachedStatement
{
	public RetainFileStatement()
	{
		super(2);
	}

	@Override
	public PreparedStatementPool getPreparedStatement(Object... params) throws SQLException
	{
		if (params.length != 1)
		{
			throw new SQLException("[CachedStatement.RetainFile.getPreparedStatement] Must have exactly 1 parameters");
		}
		final String sTableName = params[0].toString();

		// Write access
		this.writeLock.lock();
		try
		{
			// Reuse the statement if it was already created
			if (pools[0] != null)
				return pools[0];

			// No SQL statement defined yet -> create one statement
			final String sql = "UPDATE " + sTableName
					+ " SET backup_in_job = ? WHERE path = ? AND backup_in_job = ? AND backup_by_job = ?";

			// Binds the new backup_in_job, path, current backup_in_job and backup_by_job.
			// partition_number is not matched, so equal paths in different partitions are all
			// updated.
			pools[0] = new PreparedStatementPool(sql);

			return pools[0];

		}
		finally
		{
			this.writeLock.unlock();
		}
	}
}
