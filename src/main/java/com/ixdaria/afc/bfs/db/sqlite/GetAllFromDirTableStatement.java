/*
 * Builds and caches a SELECT over every dir row joined to its dirPath row, optionally also joined
 * to permission, ordered by backup_in_job ascending. The two forms live in slots 0 and 1. Each is
 * built once under the write lock, after a read-locked check misses.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.sharepoint.EntryColumnName;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;

class GetAllFromDirTableStatement extends StatementCache
{

	public GetAllFromDirTableStatement()
	{
		super(2);
	}

	/** Get all records from the dir table and its linked dirPath table rows
	 * @param params List
	 * [0] insertPermission boolean
	 */
	@Override
	public PreparedStatementPool getPreparedStatement(Object... params) throws SQLException
	{
		if (params.length != 1)
		{
			throw new SQLException("[CachedStatement.getAllFromDirTable.getPreparedStatement] Must have exactly 1 parameters");
		}

		// Unboxing throws NullPointerException if the flag is null. True selects slot 1 and the
		// permission join; false selects slot 0.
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
				// The column list comes from the EntryColumnName values, passed to
				// StringUtil.merge with 1 and length - 1 as bounds.
				sql += StringUtil.merge(EntryColumnName.values(), ",", 1, EntryColumnName.values().length - 1);
				sql += " FROM dir INNER JOIN permission ON dir.permission_id = permission.id INNER JOIN dirPath ON dir.parent_id = dirPath.id";
			}
			else
			{
				// exclude all permission_id related fields
				sql += StringUtil.merge(BackupDBConstant.DIR_NO_PERMISSION_COLUMNS.values(), ",", 1, BackupDBConstant.DIR_NO_PERMISSION_COLUMNS.values().length - 1);
				sql += " FROM dir INNER JOIN dirPath ON dir.parent_id = dirPath.id";
			}
			sql += " ORDER BY " + EntryColumnName.BACKUP_IN_JOB + " ASC";

			statements[index] = new PreparedStatementPool(sql);

			return statements[index];
		}
		finally
		{
			writeLock.unlock();
		}
	}

}
