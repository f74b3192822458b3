package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.SQLException;

/**
 * Statement whose SQL template is filled with a schema name
 */
public class CustomSchemaStatement extends CachedStatementBase
{
	// Fields used for preparing the statement
	private final String sqlTemplate;
	private final boolean reusable;

	// Declare current schema
	private String currentSchema = null;

	/**
	 * reusable is passed to each PreparedStatementPool built from the template.
	 */
	public CustomSchemaStatement(String sqlTemplate, boolean reusable)
	{
		this.sqlTemplate = sqlTemplate;
		this.reusable = reusable;
	}

	/**
	 * @see CachedStatementBase#getStatement(Object[])
	 */
	@Override
	public PreparedStatementPool getStatement(Object ... parameters) throws SQLException
	{
		if (parameters.length != 1)
		{
			throw new SQLException("[CustomSchema.getPreparedStatement] Must have exactly 1 parameter");
		}

		// Get the expected schema
		String expectedSchema = (String) parameters[0];

		// Check if schema passed in is valid
		if (expectedSchema == null || expectedSchema.isEmpty())
		{
			// Checked before locking, so an empty schema never replaces the cached statement.
			throw new SQLException("[CustomSchema.getPreparedStatement] Schema cannot be null or empty");
		}

		this.readLock.lock();
		try
		{
			// If the schema is same as before
			if (this.statements[0] != null && expectedSchema.equals(this.currentSchema))
			{
				return this.statements[0];
			}
		}
		finally
		{
			this.readLock.unlock();
		}

		this.writeLock.lock();
		// currentSchema is written only under the write lock. String.replace substitutes every
		// %CUSTOM_SCHEMA% in the template.
		try
		{
			// Sanity check
			if (this.statements[0] != null && expectedSchema.equals(this.currentSchema))
			{
				return this.statements[0];
			}

			// Re-create the statement with the new schema
			this.statements[0] = new PreparedStatementPool(this.sqlTemplate.replace("%CUSTOM_SCHEMA%", expectedSchema), this.reusable);

			// Record the new schema as the current schema
			this.currentSchema = expectedSchema;

			// Return the statement
			return this.statements[0];
		}
		finally
		{
			this.writeLock.unlock();
		}
	}
}
