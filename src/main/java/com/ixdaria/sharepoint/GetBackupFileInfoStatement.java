/*
 * Builds and caches the SQL that reads one backup file's descriptive columns (version, type, jobs,
 * directory path, name, sizes, canonical path, index link) by file id, joining file to dirPath
 * through the parent id. Callers pass the file id and an optional SqlFilterBinding. Unfiltered
 * calls share slot 0 of the inherited statements array, while each filter id gets its own
 * statement through getStatement and putStatement. A lookup is first tried under the read lock
 * and, on a miss, repeated under the write lock before building, so concurrent callers end up with
 * one stored statement per key.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;

class GetBackupFileInfoStatement extends CachedStatementPool
{

	public GetBackupFileInfoStatement()
	{
		super(2);
	}

	@Override
	public SqlStatement prepare(Object... params) throws SQLException
	{
		// @formatter:off
		final String SELECT_COLUMN_LIST = 
			QualifiedColumn.VER                  + ","             +
			QualifiedColumn.TYPE                 + ","             +
			QualifiedColumn.BACKUP_BY_JOB        + ","             +
			DirPathColumn.PATH                   + ","             +
			QualifiedColumn.NAME                 + ","             +
			QualifiedColumn.ORIGINAL_FILE_SIZE   + ","             +
			QualifiedColumn.EXT_TYPE             + ","             + 
			QualifiedColumn.ACTUAL_ORIGINAL_SIZE + ","             +
			QualifiedColumn.BACKUP_IN_JOB        + ","             +
			QualifiedColumn.CANONICAL_PATH       + ","             +
			QualifiedColumn.INDEX_LINK;
		// @formatter:on

		if (params.length != 2)
		{
			String errorMessage = "[CachedStatement.GetBackupFileInfo.getPreparedStatement] ";
			errorMessage += "Must have exactly 2 parameters";
			throw new SQLException(errorMessage);
		}

		// The id only has to be non-null; it never enters the SQL text, which has a single ? for
		// it. A non-Long value fails the cast with ClassCastException rather than SQLException.
		if ((Long) params[0] == null)
		{
			String errorMessage = "[CachedStatement.GetBackupFileInfo.getPreparedStatement] FileID not defined";
			throw new SQLException(errorMessage);
		}
		Object obj = params[1];
		SqlFilterBinding filterBinding = null;
		// Anything other than a SqlFilterBinding in the second slot, null included, selects the
		// unfiltered statement.
		if (obj instanceof SqlFilterBinding)
			filterBinding = (SqlFilterBinding) obj;

		SqlStatement statement = null;
		int option = 0;
		readLock.lock();
		try
		{
			if (filterBinding != null)
			{
				SqlStatement tmpStatement = getStatement(filterBinding.getFilterId());
				if (tmpStatement != null)
					return tmpStatement;
			}
			else
			{
				if (statements[option] != null)
					return statements[option];
			}
		}
		finally
		{
			readLock.unlock();
		}

		writeLock.lock();
		try
		{
			// Checked again under the write lock because another caller may have stored the
			// statement after this one released the read lock; building again would replace that
			// stored instance.
			if (filterBinding != null)
			{
				SqlStatement tmpStatement = getStatement(filterBinding.getFilterId());
				if (tmpStatement != null)
					return tmpStatement;
			}
			else
			{
				if (statements[option] != null)
					return statements[option];
			}

			// @formatter:off
			String sql = "SELECT "                                       + SELECT_COLUMN_LIST                     +
					     " FROM file INNER JOIN dirPath ON dirPath."     + DirPathColumn.ID  + " = "              +
				                                  "file."                + QualifiedColumn.PARENT_ID + " WHERE " +
					     QualifiedColumn.ID       + " = ?";
			// @formatter:on

			if (filterBinding != null)
			{
				sql += filterBinding.buildFilterClause(null, true);
			}

			statement = new SqlStatement(sql);
			if (filterBinding != null)
			{
				putStatement(filterBinding.getFilterId(), statement);
				return statement;
			}
			else
			{
				statements[option] = statement;
				return statements[option];
			}
		}
		finally
		{
			writeLock.unlock();
		}
	}

}
