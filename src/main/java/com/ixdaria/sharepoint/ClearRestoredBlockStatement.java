package com.ixdaria.sharepoint;

import java.sql.SQLException;
import java.util.Objects;

class ClearRestoredBlockStatement extends AbstractStatementPool
{
	private String cachedSchema;

	public ClearRestoredBlockStatement()
	{
		super(2);
	}

	@Override
	public SqlStatement prepare( Object... args ) throws SQLException
	{
		if( args.length != 1 )
			throw new SQLException("[CachedStatement.ClearRestoredBlockTable.getPreparedStatement] Must have exactly 1 parameters");

		// Only slot 0 is used. It holds the statement for the most recently prepared schema and
		// is rebuilt when a different schema is requested.
		final int saIdx = 0;
		String schema = (String)args[saIdx];

		// The read lock gives a fast path; the write lock re-checks, so only one statement is
		// built when calls race.
		readLock.lock();
		try
		{
			if( statements[saIdx] != null && Objects.equals(schema, cachedSchema) )
				return statements[saIdx];
		}
		finally
		{
			readLock.unlock();
		}

		writeLock.lock();
		try
		{
			if( statements[saIdx] != null && Objects.equals(schema, cachedSchema) )
				return statements[saIdx];

			String sql = "DELETE FROM " + schema + "." + "restoredBlock";
			statements[saIdx] = new SqlStatement(sql);
			cachedSchema = schema;
			return statements[saIdx];
		}
		finally
		{
			writeLock.unlock();
		}
	}
}
