/*
 * Turns a SQL template into a statement for a given schema by replacing every %CUSTOM_SCHEMA%
 * marker. Only the most recent result is cached, in slot 0, together with the schema it used.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;

public class CustomSchemaStatement extends StatementCache
{
	private final String template;
	
	/**
	 * Passed through to each PreparedStatementPool this class builds.
	 */
	private final boolean cacheable;
	
	private String lastSchema = null;
	
	public CustomSchemaStatement(String template, boolean cacheable)
	{
		this.template = template;
		this.cacheable = cacheable;
	}
	
	/**
	 * Template should use %CUSTOM_SCHEMA% in places where the schema is used. 
	 * @param params List
	 * [0] schemaName String
	 * @return PreparedStatementPool
	 * @throws SQLException
	 */
	@Override
	public PreparedStatementPool getPreparedStatement(Object... params) throws SQLException
	{
		if (params.length != 1)
		{
			throw new SQLException("[CustomSchema.getPreparedStatement] Must have exactly 1 parameter");
		}
		
		String schemaName = (String) params[0];
		
		// Rejected before any lock is taken, so a null or empty schema never reaches the template.
		if (schemaName == null || schemaName.isEmpty()) 
		{
			throw new SQLException("[CustomSchema.getPreparedStatement] Schema cannot be null or empty");
		}

		readLock.lock();
		try
		{
			if (statements[0] != null && schemaName.equals(lastSchema)) return statements[0];
		}
		finally
		{
			readLock.unlock();
		}

		writeLock.lock();
		try
		{
			// Calls that alternate between two schemas rebuild the statement each time, since only
			// one schema is remembered.
			if (statements[0] != null && schemaName.equals(lastSchema)) return statements[0];
			
			// checks again in case refresh needed
			statements[0] = new PreparedStatementPool(template.replace("%CUSTOM_SCHEMA%", schemaName), cacheable);
			lastSchema = schemaName;
			return statements[0];
		}
		finally
		{
			writeLock.unlock();
		}
	}
}
