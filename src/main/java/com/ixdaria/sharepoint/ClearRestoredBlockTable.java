package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.SQLException;
import java.util.Objects;

class ClearRestoredBlockTable extends CachedStatementBase
{
	private String cachedSchema;

	/**
	 * Used internally
	 */
	public ClearRestoredBlockTable()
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
			throw new SQLException("[CachedStatement.ClearRestoredBlockTable.getPreparedStatement] Must have exactly 1 parameters");		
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
			
			String sql = "DELETE FROM " + schema + ".restoredBlock";
			this.statements[index] = new PreparedStatementPool(sql);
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
