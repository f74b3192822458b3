/*
 * Prepares a statement from a SQL template by substituting a schema name, and caches the result in
 * slot 0 together with the schema it was built for. A request for another schema rebuilds the slot
 * and replaces the cached statement.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;

public class CustomSchemaStatement extends AbstractStatementPool
{
	private final String sqlTemplate;
	private final boolean cacheable;
	private String schema = null;
	
	public CustomSchemaStatement( String sql, boolean cacheable )
	{
		this.sqlTemplate = sql;
		this.cacheable = cacheable;
	}

	@Override
	public SqlStatement prepare( Object... args ) throws SQLException
	{
		if( args.length != 1 )
			throw new SQLException("[CustomSchema.getPreparedStatement] Must have exactly 1 parameter");

		String customSchema = (String)args[0];
		if( customSchema == null || customSchema.isEmpty() )
			throw new SQLException("[CustomSchema.getPreparedStatement] Schema cannot be null or empty");
		
		// try to reuse existed one
		readLock.lock();
		try
		{
			if( statements[0] != null && customSchema.equals(schema) )
				return statements[0];
		}
		finally
		{
			readLock.unlock();
		}

		writeLock.lock();
		try
		{
			if( statements[0] != null && customSchema.equals(schema) )
				return statements[0];

			String sql;			
			// Every %CUSTOM_SCHEMA% occurrence is replaced: the template SELECT * FROM
			// %CUSTOM_SCHEMA%.dir with schema s1 becomes SELECT * FROM s1.dir.
			sql = sqlTemplate.replace("%CUSTOM_SCHEMA%", customSchema);			
			statements[0] = new SqlStatement(sql, cacheable);
			schema = customSchema;
			return statements[0];
		}
		finally
		{
			writeLock.unlock();
		}
	}
 
}
