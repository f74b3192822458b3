package com.ixdaria.afc.virtualization.verifier;

import com.ixdaria.cbs.PreparedStatementPool;

public class FixedSqlStatement extends CachedStatement
{
	private final String sSql;

	private final boolean bScrollInsensitive;

	/**
	 * Uses the one-slot constructor. The SQL is fixed here, and getPreparedStatement ignores its
	 * params.
	 */
	public FixedSqlStatement(final String sSql, final boolean bScrollInsensitive)
	{
		this.sSql = sSql;
		this.bScrollInsensitive = bScrollInsensitive;
	}

	@Override
	public PreparedStatementPool getPreparedStatement(Object... params)
	{
		try
		{
			// Try read-only access first
			readLock.lock();
			try
			{
				if (pools[0] != null)
					return pools[0];
			}
			finally
			{
				readLock.unlock();
			}

			// Write access
			writeLock.lock();
			try
			{
				// Get another thread created same one between us releasing
				// read lock and getting write lock

				if (pools[0] != null)
					return pools[0];

				// No SQL statement defined yet -> create one statement 
				pools[0] = new PreparedStatementPool(sSql, bScrollInsensitive);

				return pools[0];

			}
			finally
			{
				writeLock.unlock();

			}
		}
		finally
		{
			// Do nothing
		}
	}
}
