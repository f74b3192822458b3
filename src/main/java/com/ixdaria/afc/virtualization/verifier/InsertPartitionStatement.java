package com.ixdaria.afc.virtualization.verifier;

import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.SQLException;

class InsertPartitionStatement extends CachedStatement
{
	public InsertPartitionStatement()
	{
		super(2);
	}

	@Override
	public PreparedStatementPool getPreparedStatement(Object... params) throws SQLException
	{
		// Check number of parameters
		if (params.length != 1)
		{
			throw new SQLException("[CachedStatement.InsertPartition.getPreparedStatement] Must have exactly 1 parameters");
		}

		// Get table name
		final String sTableName = params[0].toString();

		// Write access
		writeLock.lock();

		try
		{
			// Reuse the statement if it was already created
			if (pools[0] != null)
				return pools[0];

			// No SQL statement defined yet -> create one statement
			final String sql = "INSERT INTO " + sTableName + " (id, partition_path) VALUES(?,?)";

			// The id is supplied by the caller, so a repeated id violates the primary key and
			// executeUpdate throws.
			pools[0] = new PreparedStatementPool(sql);

			return pools[0];

		}
		finally
		{
			writeLock.unlock();
		}
	}
}
