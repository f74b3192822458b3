package com.ixdaria.afc.virtualization.verifier;

import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.SQLException;

class UpdateFileStatement extends CachedStatement
{
	private String cachedTableName;

	public UpdateFileStatement()
	{
		super(2);
	}
	
	@Override
	public PreparedStatementPool getPreparedStatement(Object... params) throws SQLException
	{
		// Check number of parameters
		if (params.length != 1)
		{
			throw new SQLException("[CachedStatement.UpdateFile.getPreparedStatement] Must have exactly 1 parameters");
		}
		
		// Get table name
		final String sTableName = params[0].toString();
		
		// Write access
		writeLock.lock();
		
		try
		{
			// Reuse the statement if it was already created
			if (pools[0] != null && sTableName.equals(cachedTableName))
				return pools[0];
			
			// No SQL statement defined yet -> create one statement
			final String sql = "UPDATE " + sTableName 
					+ " SET backup_in_job = ?"
					+ ", file_size = ?"
					+ ", last_modified = ?"
					+ ", checksum = ?"
					+ " WHERE path = ?";
			
			// Binds backup_in_job, file_size, last_modified, checksum and path in that order.
			// Matching only on path updates every row with that path, across jobs and partitions.
			pools[0] = new PreparedStatementPool(sql);
			cachedTableName = sTableName;

			return pools[0];
			
		}
		finally
		{
			writeLock.unlock();
			
		}
	}
}
