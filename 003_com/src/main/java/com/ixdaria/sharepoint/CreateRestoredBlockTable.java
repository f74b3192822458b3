package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import com.ixdaria.afc.util.StringUtil;

import java.sql.SQLException;
import java.util.Objects;

class CreateRestoredBlockTable extends CachedStatementBase
{
	private String cachedSchema;

	/**
	 * Used internally
	 */
	public CreateRestoredBlockTable()
	{
		// Only slot 0 is used.
		super(2);
	}

	/**
	 * @see CachedStatementBase#getStatement(Object[])
	 *
	 * @param parameters				Parameters used
	 * @return The cached statement
	 */
	@Override
	public PreparedStatementPool getStatement(Object ... parameters) throws SQLException
	{
		// The cached SQL is rebuilt when a different schema is passed.
		if (parameters.length != 1)
		{
			throw new SQLException("[CachedStatement.CreateRestoredBlockTable.getPreparedStatement] Must have exactly 1 parameters");		
		}
		// Determine the right index
		int index = 0;
		// The schema name
		String schema = (String)parameters[0];
		// Look up the cached statement
		this.readLock.lock();
		try
		{
			// Fast path under the read lock once the slot has been built.
			if (this.statements[index] != null && Objects.equals(schema, this.cachedSchema))
			{
				return this.statements[index];
			}
		}
		finally
		{
			this.readLock.unlock();
		}
		
		// Checked again under the write lock, because another thread may have built the slot
		// between the two locks.
		this.writeLock.lock();
		try
		{
			// Sanity check
			if (this.statements[index] != null && Objects.equals(schema, this.cachedSchema))
			{
				return this.statements[index];
			}
	    // IF NOT EXISTS lets the statement run again when the table already exists. Column
	    // definitions are joined with ", ".
	    String sqlCommand = "CREATE TABLE IF NOT EXISTS " + schema + ".restoredBlock (";
	    sqlCommand += StringUtil.join(RestoredBlockColumns.getDefinitions(), ", ");
		sqlCommand += "); ";
			this.statements[index] = new PreparedStatementPool(sqlCommand);
			this.cachedSchema = schema;
			return this.statements[index];
		}
		finally
		{
			// End caching
			this.writeLock.unlock();
		}
	}
}
