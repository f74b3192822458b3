/*
 * Builds and caches the SQL that lists IFD v2 files stored inside one backup block file. The
 * block's id, destination, size and shrink count arrive as bound values in a one-row CTE rather
 * than from a table. Rows come from file and dirPath and are limited to one job, block sequence
 * and migrate-dummy flag, to files with no whole-file data and a non-negative block start, and to
 * rows with no restoredBlock match in the caller's schema. Rows are ordered by block start.
 * Unfiltered statements sit in slot 0 or 1 of the inherited array according to the backup-in-job
 * flag. Filtered ones are cached by filter id, in this instance without the flag and in the nested
 * backupInJobFiltered instance with it.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;
import java.util.HashMap;

class GetIFDv2SharedBlockFilesByBlockFileInfoStatement extends CachedStatementPool
{
	// Filtered statements built with the backup_in_job condition are kept apart from the others.
	private GetIFDv2SharedBlockFilesByBlockFileInfoStatement backupInJobFiltered;

	public GetIFDv2SharedBlockFilesByBlockFileInfoStatement()
	{
		super(4);
	}

	@Override
	protected void clearEntries()
	{
		// The nested backupInJobFiltered cache is a separate pool that clearing this one does not
		// reach, so it is closed here as well.
		super.clearEntries();
		if (backupInJobFiltered != null)
			backupInJobFiltered.close();
	}

	@Override
	public SqlStatement prepare(Object... params) throws SQLException
	{
		if (params.length != 3)
		{
			String errorMessage = "[CachedStatement.GetIFDv2SharedBlockFilesByBlockFileInfo.getPreparedStatement] ";
			errorMessage += "Must have exactly 3 parameters";
			throw new SQLException(errorMessage);
		}

		// params: [0] Boolean backup-in-job flag, [1] schema name spliced into the LEFT JOIN text,
		// [2] optional SqlFilterBinding; anything but a SqlFilterBinding in [2] means unfiltered.
		boolean withBackupInJob = (Boolean) params[0];
		Object obj = params[2];
		SqlFilterBinding filterBinding = null;
		if (obj instanceof SqlFilterBinding)
			filterBinding = (SqlFilterBinding) obj;

		SqlStatement statement = null;
		int option = 0;
		if (withBackupInJob)
			option++;
		String backupBlockFileSchema = (String) params[1];
		readLock.lock();
		try
		{
			if (filterBinding != null)
			{
				// Before the first filtered backup-in-job build, backupInJobFiltered is still
				// null; that counts as a miss here, and the write path creates it.
				GetIFDv2SharedBlockFilesByBlockFileInfoStatement cache = withBackupInJob ? backupInJobFiltered : this;
				SqlStatement tmpStatement = cache == null ? null : cache.getStatement(filterBinding.getFilterId());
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
			if (filterBinding != null)
			{
				// Created lazily under the write lock, so only one nested cache is made even when
				// several callers miss at once.
				if (withBackupInJob && backupInJobFiltered == null)
					backupInJobFiltered = new GetIFDv2SharedBlockFilesByBlockFileInfoStatement();
				SqlStatement tmpStatement = (withBackupInJob ? backupInJobFiltered : this).getStatement(filterBinding.getFilterId());
				if (tmpStatement != null)
					return tmpStatement;
			}
			else
			{
				if (statements[option] != null)
					return statements[option];
			}

			// Zeros stand in for the checksum columns and the original file size.
			// @formatter:off
			String sql = "WITH BlockFileInfo AS "                                                                                         +
						 "("                                                                                                              +
						 "  SELECT ? AS BlockID, "                                                                                        +
						 "? AS DestID, "                                                                                                  +
						 "? AS BAKFileSize, "                                                                                             +
						 "? AS ShrinkCount "                                                                                              +
						 ") "                                                                                                             +
						 "SELECT f2.id AS file_id, f2.id, f2.backup_by_job, f2.block_seq, f2.block_start, f2.block_length, "            +
						 "f2.actual_original_size, 0, 0, 0, 0, f2.crypto, "                                                              +
						 "bbi.DestID, bbi.BAKFileSize, 0, bbi.BlockID AS block_id, bbi.ShrinkCount, "                                    +
						 "f2.rs_drill_status, f2.rs_drill_status_reason, f2.rs_drill_job, "                                              +
						 "dp2.path AS dir_path, f2.name AS file_name, f2.type AS file_type, "                                            +
						 "f2.backup_by_job, f2.ext_type, f2.in_migrate_dummy_job, f2.exist_after "                                       +
						 "FROM file f2, BlockFileInfo bbi "                                                                               +
						 "INNER JOIN dirPath dp2 ON dp2.id = f2.parent_id "                                                               +
						 "LEFT JOIN " + backupBlockFileSchema + ".restoredBlock r ON r.id = block_id "                                    +
						 "WHERE "                                                                                                         +
							"f2.backup_by_job=? AND "                                                                                     +
							"f2.block_seq=? AND "                                                                                         +
							"f2.block_start>= 0 AND "                                                                                     +
							"f2.in_migrate_dummy_job= ? AND "                                                                             +
							"f2.data_id IS NULL AND "                                                                                     +
							"r.id IS NULL";
			// @formatter:on

			if (withBackupInJob)
				sql += " AND (f2.backup_in_job=0 OR f2.backup_in_job>?)";

			// By here the SQL has seven placeholders: four for the CTE (block id, destination id,
			// BAK file size, shrink count), then backup_by_job, block_seq and
			// in_migrate_dummy_job. The backup-in-job condition adds an eighth, the job that a
			// nonzero backup_in_job must exceed.
			if (filterBinding != null)
			{
				// Maps table names to the aliases used above, so the filter clause refers to f2,
				// dp2 and r instead of bare table names.
				HashMap<String, String> tableAliasMap = new HashMap<String, String>();
				tableAliasMap.put("file", "f2");
				tableAliasMap.put("dirPath", "dp2");
				tableAliasMap.put("blockFile", "b");
				tableAliasMap.put("restoredBlock", "r");
				sql += filterBinding.buildFilterClause(tableAliasMap, true);
			}

			// ORDER BY is appended after the filter clause, so any filter conditions stay inside
			// the WHERE.
			sql += " ORDER BY f2.block_start ASC";
			statement = new SqlStatement(sql);
			if (filterBinding != null)
			{
				(withBackupInJob ? backupInJobFiltered : this).putStatement(filterBinding.getFilterId(), statement);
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
