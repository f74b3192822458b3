package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.SQLException;

class UpdateFileRestoreDrillStatus extends CachedStatementBase
{
	/**
	 * Used internally
	 */
	public UpdateFileRestoreDrillStatus()
	{
		// Two slots: 0 for the SQL without v2_data_id, 1 for the SQL with it.
		super(2);
	}

	/**
	 * @see CachedStatementBase#getStatement(Object[])
	 *
	 * @param parameters
	 *            Parameters used
	 * @return The cached statement
	 */
	@Override
	public PreparedStatementPool getStatement(Object ... parameters) throws SQLException
	{
		// The single parameter must be a Boolean. Another type throws ClassCastException, and null
		// throws NullPointerException on unboxing.
		if (parameters.length != 1)
		{
			throw new SQLException("[CachedStatement.UpdateFileRestoreDrillStatus.getPreparedStatement] Must have exactly 1 parameters");
		}
		// True when using a table with V2Chunk
		boolean isV2Chunk = (Boolean) parameters[0];
		// Determine the right index
		int index = isV2Chunk ? 1 : 0;
		// Look up the cached statement
		this.readLock.lock();
		try
		{
			// Fast path under the read lock once the slot has been built.
			if (this.statements[index] != null)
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
		// Bind order: status, reason, job, checksum, then v2_data_id only in slot 1, and the file
		// id last.
		try
		{
			// Sanity check
			if (this.statements[index] != null)
			{
				return this.statements[index];
			}
			// Generate the SQL query string
			String sql = "UPDATE file SET rs_drill_status = ? , rs_drill_status_reason = ? , rs_drill_job = ? , checksum = ?";
			// When using the source with chunk
			if (isV2Chunk)
			{
				// Add the V2Chunk update
				sql += " , v2_data_id = ?";
			}
			// Add the reminder of the condition
			sql += " WHERE " + QualifiedColumn.ID + " = ? ";
			// Register it
			this.statements[index] = new PreparedStatementPool(sql);
			// Return it
			return this.statements[index];
		}
		finally
		{
			// End caching
			this.writeLock.unlock();
		}
	}
}
