/*
 * Builds the query that reads one file row by id together with its dirPath path, with an optional
 * filter appended. Unfiltered SQL is kept in slot 0. Filtered SQL is stored through putStatement
 * under the filter id and found again with getStatement. Both lookups run under the read lock
 * first and are repeated under the write lock before building.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.sharepoint.DirPathColumn;
import com.ixdaria.sharepoint.QualifiedColumn;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;

class GetBackupFileInfoStatement extends LruStatementCache
{

	public GetBackupFileInfoStatement()
	{
		super(2);
	}

	/**
	 * Get File info with dirPath included.
	 * Hash position 0 cache an unmodified statement.
	 * @param params List
	 * [0] fileID Long
	 * [1] filter FilterParams
	 */
	@Override
	public PreparedStatementPool getPreparedStatement(Object... params) throws SQLException
	{
		{
			int expectedParams = 2;
			if (params.length != expectedParams) throw new SQLException("[CachedStatement.GetBackupFileInfo.getPreparedStatement] Must have exactly " + expectedParams + " parameters");
		}

		{
			// A fileID that is not a Long fails the cast with ClassCastException. The id is not
			// part of the cache key; it is bound later to the single ? placeholder.
			Long fileID = (Long) params[0];
			if (fileID == null) throw new SQLException("[CachedStatement.GetBackupFileInfo.getPreparedStatement] FileID not defined");
		}

		int index = 0;
		FilterParams filter = null;

		Object v1 = params[1];
		// Anything other than a FilterParams, including null, selects the unfiltered statement.
		if (v1 instanceof FilterParams) {filter = (FilterParams) v1;}

		readLock.lock();
		try
		{
			if (filter != null)
			{
				PreparedStatementPool pstmt = getStatement(filter.getFilterId());
				if (pstmt != null)
				{
					return pstmt;
				}
			}
			else
			{
				if (statements[index] != null) return statements[index];
			}
		}
		finally
		{
			readLock.unlock();
		}

		writeLock.lock();
		try
		{
			if (filter != null)
			{
				PreparedStatementPool pstmt = getStatement(filter.getFilterId());
				if (pstmt != null)
				{
					return pstmt;
				}
			}
			else
			{
				if (statements[index] != null) return statements[index];
			}

			String sql = "SELECT ";
			sql += QualifiedColumn.VER + "," + QualifiedColumn.TYPE + "," + QualifiedColumn.BACKUP_BY_JOB + "," + DirPathColumn.PATH + "," + QualifiedColumn.NAME + ","
					+ QualifiedColumn.ORIGINAL_FILE_SIZE + "," + QualifiedColumn.EXT_TYPE + "," + QualifiedColumn.ACTUAL_ORIGINAL_SIZE + "," + QualifiedColumn.BACKUP_IN_JOB + "," + QualifiedColumn.CANONICAL_PATH + "," + QualifiedColumn.INDEX_LINK;
			sql += " FROM file INNER JOIN dirPath ON dirPath." + DirPathColumn.ID + " = file." + QualifiedColumn.PARENT_ID;
			sql += " WHERE " + QualifiedColumn.ID + " = ?";
			if (filter != null)
			{
				// Null aliases are passed because this query uses the plain table names. The and
				// flag is set because a WHERE clause already exists.
				sql += filter.buildWhereClause(null, true);
			}

			PreparedStatementPool pstmt = new PreparedStatementPool(sql);
			if (filter != null)
			{
				putStatement(filter.getFilterId(), pstmt);
				return pstmt;
			}
			else
			{
				statements[index] = pstmt;
				return statements[index];
			}
		}
		finally
		{
			writeLock.unlock();
		}
	}

}
