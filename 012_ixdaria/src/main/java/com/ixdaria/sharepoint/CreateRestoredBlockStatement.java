/*
 * Builds and caches a CREATE TABLE IF NOT EXISTS statement for the restoredBlock table in a
 * caller-given schema, and remembers which schema the cached statement was built for. Callers
 * first check under the read lock, so many can share a built statement. Only a miss takes the
 * write lock and builds the statement.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.sql.SQLException;
import java.util.Objects;

class CreateRestoredBlockStatement extends AbstractStatementPool
{
	private String cachedSchema;

	public CreateRestoredBlockStatement()
	{
		super(2);
	}

	@Override
	public SqlStatement prepare( Object... args ) throws SQLException
	{
		if( args.length != 1 )
			throw new SQLException("[CachedStatement.CreateRestoredBlockTable.getPreparedStatement] Must have exactly 1 parameters");

		// Only slot 0 is used. The cached statement is rebuilt when a different schema is
		// requested.
		final int saIdx = 0;
		String schema = (String)args[saIdx];

		readLock.lock();
		try
		{
			if( statements[saIdx] != null && Objects.equals( schema, cachedSchema ) )
				return statements[saIdx];
		}
		finally
		{
			readLock.unlock();
		}

		writeLock.lock();
		try
		{
			// Checked again because another thread may have built the statement for this schema
			// after the read lock was released and before the write lock was taken.
			if( statements[saIdx] != null && Objects.equals( schema, cachedSchema ) )
				return statements[saIdx];

			String sql = "CREATE TABLE IF NOT EXISTS " + schema + "." + "restoredBlock" + " (";
			sql += StringUtil.join( RestoredBlockColumns.getAll(), ", " );
			sql += "); ";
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
