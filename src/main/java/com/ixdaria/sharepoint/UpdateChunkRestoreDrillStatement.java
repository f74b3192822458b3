/*
 * Caches four UPDATE statements for restore-drill results, one for each combination of target
 * table and whether actual checksum columns are written. Each statement is built once under the
 * write lock and then reused.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;

/**
 * Update chunk or wholeFileData
 *
 */
class UpdateChunkRestoreDrillStatement extends AbstractStatementPool
{
	public UpdateChunkRestoreDrillStatement()
	{
		super(4);
	}
	
	@Override
	public SqlStatement prepare(final Object... parameters) throws SQLException
	{
		// Both parameters must be Booleans: shared first, hasActualCheckSum second.
		if( parameters.length != 2 )
		{
			throw new SQLException("[CachedStatement.UpdateChunkRestoreDrillStatus.getPreparedStatement] Must have exactly 2 parameters");
		}
	
		int i = 0;
		final boolean shared = ((Boolean) parameters[i++]).booleanValue();     // 1st param
		final boolean hasActualCheckSum = ((Boolean) parameters[i++]).booleanValue(); // 2nd param

		// The two flags form a two-bit slot: shared gives 2 and actual checksum gives 1, so shared
		// without actual checksum uses slot 2.
		final int index = (shared ? 2 : 0) | (hasActualCheckSum ? 1 : 0);

		readLock.lock();
		try
		{
			if( statements[index] != null )
				return statements[index];
		}
		finally
		{
			readLock.unlock();
		}

		// The slot is checked again here because another thread may have filled it after the read
		// lock was released.
		writeLock.lock();
		try
		{
			if( statements[index] != null )
				return statements[index];

			// Bind order: seven SET values, or nine when the actual checksums follow checksum and
			// raw_checksum, with id last.
			String sql = "UPDATE " +
					(shared ? "wholeFileData" : "chunk") + " SET " +
					"restore_drill_status" + " = ?, " +
					"restore_drill_status_reason" + " = ?, " +
					"restore_drill_job" + " = ?, " +
					"checksum_type" + " = ?, " +
					"checksum" + " = ?" +
					(hasActualCheckSum ? ", actual_checksum = ?" : "") + ", " +
					"raw_checksum_type" + " = ?, " +
					"raw_checksum" + " = ?" +
					(hasActualCheckSum ? ", actual_raw_checksum = ?" : "") +
					" WHERE " + "id" + " = ?";

			statements[index] = new SqlStatement(sql);

			return statements[index];
		}
		finally
		{
			writeLock.unlock();
		}

	}
}
