/*
 * Builds a SELECT over dir rows joined to their dirPath parent, optionally also joined to
 * permission, and caches one statement per variant. The Boolean argument picks both the variant
 * and its slot: true uses slot 1 with the permission join, and false uses slot 0 without it. Each
 * slot is built once and then returned unchanged on every later call with the same flag.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.sql.SQLException;

class DirSelectStatement extends AbstractStatementPool
{
	public DirSelectStatement()
	{
		super(2);
	}

	@Override
	public SqlStatement prepare( Object... args ) throws SQLException
	{
		if( args.length != 1 )
			throw new SQLException("[CachedStatement.getAllFromDirTable.getPreparedStatement] Must have exactly 1 parameters");

		// args[0] must be a Boolean; a null fails on unboxing and any other type fails the cast.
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
			if( statements[saIdx] != null )
				return statements[saIdx];

			String sql = "SELECT ";
			if( bPermission )
			{
				DirPermissionColumns[] columns = DirPermissionColumns.copyValues();
				String columnsStr = StringUtil.join(columns, ",", 1, columns.length - 1);
				sql += columnsStr;
				sql += " FROM dir"
						+ " INNER JOIN permission ON dir.permission_id = permission.id"
						+ " INNER JOIN dirPath ON dir.parent_id = dirPath.id";
			}
			else
			{
				DirColumns[] columns = DirColumns.getAll();
				String columnsStr = StringUtil.join(columns, ",", 1, columns.length - 1);
				sql += columnsStr;
				sql += " FROM dir"
						+ " INNER JOIN dirPath ON dir.parent_id = dirPath.id";
			}
			// Both variants sort by the same backup-in-job column, taken from
			// DirPermissionColumns.
			sql += " ORDER BY " + DirPermissionColumns.BACKUP_IN_JOB + " ASC";
			statements[saIdx] = new SqlStatement(sql);
			return statements[saIdx];
		}
		finally
		{
			writeLock.unlock();
		}
	}
}
