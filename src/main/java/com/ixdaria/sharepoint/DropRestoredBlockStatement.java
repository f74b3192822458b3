/*
 * Builds a DROP TABLE statement for the restoredBlock table in the schema given as the single
 * argument and caches it in slot 0.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;

class DropRestoredBlockStatement extends AbstractStatementPool
{
	public DropRestoredBlockStatement()
	{
		super(2);
	}

	@Override
	public SqlStatement prepare( Object... args ) throws SQLException
	{
		if( args.length != 1 )
			throw new SQLException("[CachedStatement.DropRestoredBlockTable.getPreparedStatement] Must have exactly 1 parameters");

		final int saIdx = 0;
		final String schema = (String)args[saIdx];

		readLock.lock();
		try
		{
			if( statements[saIdx] != null )
				return statements[saIdx];
		}
		finally
		{
			readLock.unlock();
		}

		writeLock.lock();
		try
		{
			// Checked again under the write lock because another thread may have filled the slot
			// after the read lock was released.
			if( statements[saIdx] != null )
				return statements[saIdx];

			final String sql = "DROP TABLE " + schema + "." + "restoredBlock";
			statements[saIdx] = new SqlStatement(sql);
			return statements[saIdx];
		}
		finally
		{
			writeLock.unlock();
		}
	}
}
