package com.ixdaria.sharepoint;

import java.sql.SQLException;

/**
 * Caches six SELECTs of distinct files that share one whole-file data row or one chunk, with an
 * optional backup_in_job condition.
 */
class GetBackupFilesWithIFDv3DataByIdStatement extends AbstractStatementPool
{
	public GetBackupFilesWithIFDv3DataByIdStatement()
	{
		super(6); // Options: no job filter plus 2 job filters, each for whole file or chunk.
	}

	/**
	 * Returns a SqlStatement that can be used to retrieve backup files with IFD V3 data
	 * based on the associated whole file data or chunk ID.
	 * 
	 * The parameters are:<br/>
	 * <br/>
	 * forWholeFile	- whether to retrieve files associated with whole file data. Chunk otherwise.<br/>
	 * includeLaterJobs	- when set alone, only retrieve files with file.backup_in_job = 0<br/>
	 * excludeLaterJobs	- when set alone, only retrieve files with file.backup_in_job != 0<br/>
	 * 
	 * @param params
	 * @return
	 * @throws SQLException
	 */
	@Override
	public SqlStatement prepare(Object... params) throws SQLException
	{
		SqlStatement statement = null;

		if (params.length != 3)
		{
			String errorMessage = "[CachedStatement.GetBackupFilesWithIFDv3DataByID.getPreparedStatement] Must have exactly 3 parameters";
			throw new SQLException(errorMessage);
		}

		boolean forWholeFile = (Boolean) params[0];
		boolean includeLaterJobs = (Boolean) params[1];
		boolean excludeLaterJobs = (Boolean) params[2];
		// The condition applies only when exactly one flag is set. Both set or both clear add no
		// job condition and use the base slot.
		boolean compareJobId = includeLaterJobs && !excludeLaterJobs;
		boolean includeTillJobId = excludeLaterJobs && !includeLaterJobs;

		// Obtain array index.
		int index = forWholeFile ? 0 : 3;
		if (compareJobId)
		{
			index++;
		}
		else if (includeTillJobId)
		{
			index += 2;
		}

		// Check for pre-existing statement and return it if found.
		readLock.lock();
		try
		{
			if (statements[index] != null)
				return statements[index];
		}
		finally
		{
			readLock.unlock();
		}

		// Make new statement & add it to array if not found.
		writeLock.lock();
		try
		{
			// Double check.
			if (statements[index] != null)
				return statements[index];

			// Select file columns.
			String sql = DistinctFileSelect.getDistinctFileSelect(new String[] { (forWholeFile ? "NULL" : "m.chunk_id") });

			// Join with either wholeFileData or fileChunkMap (based on forWholeFile parameter).
			if (forWholeFile)
			{
				sql += " INNER JOIN wholeFileData d ON d.id = file.data_id WHERE d.id = ?";
			}
			else
				sql += " INNER JOIN fileChunkMap m ON m.file_id = file.id INNER JOIN chunk c ON c.id = m.chunk_id WHERE c.id = ?";

			if (compareJobId || includeTillJobId)
			{
				// The literal 0L renders as "0", so no additional bind parameter is introduced.
				sql += " AND file.backup_in_job" + (compareJobId ? " = " : " != ") + 0L;
			}

			statement = new SqlStatement(sql);
			statements[index] = statement;

			return statements[index];
		}
		finally
		{
			writeLock.unlock();
		}
	}
}
