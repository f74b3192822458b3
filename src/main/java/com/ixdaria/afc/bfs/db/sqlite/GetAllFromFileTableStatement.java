/*
 * Builds and caches a SELECT over every file row with its dirPath row and, when the flag is true,
 * its permission row. It also adds the chunk_id of the file's first chunk. Slot 1 holds the
 * permission form and slot 0 the other. Each is built once, after the read-locked check misses and
 * the write-locked recheck confirms.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.sharepoint.QualifiedColumn;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;

class GetAllFromFileTableStatement extends StatementCache
{

	public GetAllFromFileTableStatement()
	{
		super(2);
	}

	/** Get all records from the file table and its linked dirPath table rows, plus the first chunk_id.
	 * @param params List
	 * [0] insertPermission boolean
	 */
	@Override
	public PreparedStatementPool getPreparedStatement(Object... params) throws SQLException
	{
		if (params.length != 1)
		{
			throw new SQLException("[CachedStatement.getAllFromFileTable.getPreparedStatement] Must have exactly 1 parameters");
		}

		boolean insertPermission = (Boolean) params[0];
		int index = insertPermission ? 1 : 0;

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

			String sql = "SELECT ";
			if (insertPermission)
			{
				sql += StringUtil.merge(QualifiedColumn.values(), ",", 1, QualifiedColumn.values().length - 1);
				// Appended in both forms, so the last selected column is chunk_id whichever column
				// list is used.
				sql += ", fileChunkMap.chunk_id";
				sql += " FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id";
			}
			else
			{
				// exclude all permission_id related fields
				sql += StringUtil.merge(BackupDBConstant.FILE_NO_PERMISSION_COLUMNS.values(), ",", 1, BackupDBConstant.FILE_NO_PERMISSION_COLUMNS.values().length - 1);
				sql += ", fileChunkMap.chunk_id";
				sql += " FROM file INNER JOIN dirPath ON file.parent_id = dirPath.id";
			}
			// A LEFT JOIN keeps files that have no map row at chunk 0, sub-chunk 0; for those
			// files chunk_id comes back NULL.
			sql += " LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0";
			sql += " ORDER BY " + QualifiedColumn.BACKUP_IN_JOB + " ASC";

			statements[index] = new PreparedStatementPool(sql);

			return statements[index];
		}
		finally
		{
			writeLock.unlock();
		}
	}

}
