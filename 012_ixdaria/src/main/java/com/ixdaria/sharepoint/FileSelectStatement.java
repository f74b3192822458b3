/*
 * Builds a SELECT over file rows joined to their dirPath parent, optionally also joined to
 * permission, and caches one statement per variant. The Boolean argument chooses the slot: 1 with
 * permissions, 0 without. Both variants add the chunk_id of the file's first chunk from
 * fileChunkMap. Each slot is filled once under the write lock and then shared by later callers.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.sql.SQLException;

class FileSelectStatement extends AbstractStatementPool
{
	public FileSelectStatement()
	{
		super(2);
	}

	@Override
	public SqlStatement prepare( Object... args ) throws SQLException
	{
		if( args.length != 1 )
			throw new SQLException("[CachedStatement.getAllFromFileTable.getPreparedStatement] Must have exactly 1 parameters");

		boolean bPermission = (Boolean)args[0];
		final int saIdx = bPermission ? 1 : 0;

		readLock.lock();
		try
		{
			if( statements[saIdx] != null )
				return statements[saIdx];
		}
		finally
		{
			readLock.unlock();
		}

		writeLock.lock();
		try
		{
			// Rechecked because another thread may have filled the slot after the read lock was
			// released.
			if( statements[saIdx] != null )
				return statements[saIdx];

			String sql = "SELECT ";
			if( bPermission )
			{
				FilePermissionColumns[] columns = FilePermissionColumns.getAll();
				String columnsStr = StringUtil.join(columns, ",", 1, columns.length - 1);
				sql += columnsStr + ", fileChunkMap.chunk_id";
				sql += " FROM file"
						+ " INNER JOIN permission ON file.permission_id = permission.id"
						+ " INNER JOIN dirPath ON file.parent_id = dirPath.id";
			}
			else
			{
				FileColumns[] columns = FileColumns.copyValues();
				String columnsStr = StringUtil.join(columns, ",", 1, columns.length - 1);
				sql += columnsStr + ", fileChunkMap.chunk_id";
				sql += " FROM file"
						+ " INNER JOIN dirPath ON file.parent_id = dirPath.id";
			}
			// A LEFT JOIN keeps files that have no fileChunkMap row with file_chunk_num and
			// sub_chunk_seq both 0; their chunk_id comes back NULL.
			sql += " LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id"
					+ " AND fileChunkMap.file_chunk_num = 0"
					+ " AND fileChunkMap.sub_chunk_seq = 0";
			sql += " ORDER BY " + FilePermissionColumns.BACKUP_IN_JOB + " ASC";
			statements[saIdx] = new SqlStatement(sql);
			return statements[saIdx];
		}
		finally
		{
			writeLock.unlock();
		}
	}
}
