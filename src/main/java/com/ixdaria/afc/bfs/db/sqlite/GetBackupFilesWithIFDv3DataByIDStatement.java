/*
 * Builds a file query keyed either on a wholeFileData id or on a chunk id, optionally narrowed on
 * backup_in_job. Each of the six flag combinations maps to its own slot and is built once.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;

class GetBackupFilesWithIFDv3DataByIDStatement extends StatementCache
{

	public GetBackupFilesWithIFDv3DataByIDStatement()
	{
		super(6);
	}

	/**
	 * Get backup file entries, with additional data for IFD v3 support.
	 * @param params List
	 * [0] isWholeFile boolean
	 * [1] excludeWorking boolean
	 * [2] onlyWorking boolean
	 *
	 */
	@Override
	public PreparedStatementPool getPreparedStatement(Object... params) throws SQLException
	{
		if (params.length != 3)
		{
			throw new SQLException("[CachedStatement.GetBackupFilesWithIFDv3DataByID.getPreparedStatement] Must have exactly 3 parameters");
		}

		// [0]
		boolean isWholeFile = (Boolean) params[0];
		// [1]
		boolean excludeWorking = (Boolean) params[1];
		// [2]
		boolean onlyWorking = (Boolean) params[2];
		
		// With both flags true or both false, the two cancel out and no backup_in_job restriction
		// is added.
		boolean excludeTarget = excludeWorking && !onlyWorking;
		boolean includeTarget = onlyWorking && !excludeWorking;

		// Whole-file queries use slots 0 to 2 and chunk queries use 3 to 5. For example,
		// isWholeFile false, excludeWorking true and onlyWorking false give 3 + 1 = 4, with the
		// clause AND file.backup_in_job = 0.
		int index = isWholeFile ? 0 : 3;
		if (excludeTarget)
		{
			index++;
		}
		else if (includeTarget)
		{
			index += 2;
		}

		readLock.lock();
		try
		{
			if (statements[index] != null) return statements[index];
		}
		finally
		{
			readLock.unlock();
		}

		writeLock.lock();
		try
		{
			if (statements[index] != null) return statements[index];

			// The extra column is a literal NULL for whole files and the mapped chunk id
			// otherwise.
			String sql = BlockDB.buildFileSelectSql(new String[]{isWholeFile ? "NULL" : "m.chunk_id"});

			if (isWholeFile)
			{
				sql += " INNER JOIN wholeFileData d ON d.id = file.data_id WHERE d.id = ?";
			}
			else
			{
				sql += " INNER JOIN fileChunkMap m ON m.file_id = file.id INNER JOIN chunk c ON c.id = m.chunk_id WHERE c.id = ?";
			}

			// Restrict to files with or without a zero backup_in_job
			if (excludeTarget || includeTarget)
			{
				sql += " AND file.backup_in_job" + (excludeTarget ? " = " : " != ") + "0";
			}
			statements[index] = new PreparedStatementPool(sql);

			return statements[index];
		}
		finally
		{
			writeLock.unlock();
		}
	}

}
