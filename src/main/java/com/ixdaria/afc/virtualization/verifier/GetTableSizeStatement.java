package com.ixdaria.afc.virtualization.verifier;

import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.SQLException;

class GetTableSizeStatement extends CachedStatement
{
	public GetTableSizeStatement()
	{
		super(2);
	}

	@Override
	public PreparedStatementPool getPreparedStatement(Object... args) throws SQLException
	{
		if (args.length != 1)
		{
			throw new SQLException("[CachedStatement.GetTableSize.getPreparedStatement] Must have exactly 1 parameters");
		}
		final String sTableName = args[0].toString();

		// Write access
		this.writeLock.lock();
		try
		{
			// Reuse the statement if it was already created
			if (pools[0] != null)
				return pools[0];

			// No SQL statement defined yet -> create one statement
			final String sql = "SELECT COUNT(*) AS total FROM " + sTableName;

			// Only slot 0 is used. The table name is fixed by the first call.
			pools[0] = new PreparedStatementPool(sql);

			return pools[0];

		}
		finally
		{
			this.writeLock.unlock();
		}
	}
}
