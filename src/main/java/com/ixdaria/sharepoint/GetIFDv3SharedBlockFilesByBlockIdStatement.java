/*
 * Builds and caches the SQL that lists the whole-file data stored in one IFD v3 block file, with
 * each file whose data_id points at that data, its directory path and the block's columns. The
 * block id is bound to the one ? in the WHERE clause, and the optional job filter adds two more.
 * Rows are ordered by data offset inside the block. Unfiltered statements use slot 0 or 1 of the
 * inherited array according to the job filter flag, and filtered ones are cached under the filter
 * id shifted left one bit plus that flag. A lookup is tried under the read lock and repeated under
 * the write lock before building.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;
import java.util.HashMap;

class GetIFDv3SharedBlockFilesByBlockIdStatement extends CachedStatementPool
{

	public GetIFDv3SharedBlockFilesByBlockIdStatement()
	{
		super(2); // No JobFilter, with JobFilter.
	}

	@Override
	public SqlStatement prepare(Object... params) throws SQLException
	{
		// @formatter:off
		if (params.length != 2)
		{
			String errorMessage = "[CachedStatement.GetIFDv3SharedBlockFilesByBlockID.getPreparedStatement] ";
			errorMessage += "Must have exactly 2 parameters";
			throw new SQLException(errorMessage);
		}

		// params: [0] Boolean job-filter flag, [1] optional SqlFilterBinding; any other value in
		// [1], null included, selects the unfiltered statement.
		boolean withJobFilter = (Boolean) params[0];
		Object obj = params[1];
		SqlFilterBinding filterBinding = null;
		if (obj instanceof SqlFilterBinding)
			filterBinding = (SqlFilterBinding) obj;

		SqlStatement statement = null;
		int option = 0;
		if (withJobFilter)
			option++;
		// filtered statements are kept apart per job filter option
		long filterKey = filterBinding != null ? (filterBinding.getFilterId() << 1) + option : 0L;
		// Filter id 3 gives key 6 without the job filter and 7 with it, so the two variants never
		// share an entry.
		readLock.lock();
		try
		{
			if (filterBinding != null)
			{
				SqlStatement tmpStatement = getStatement(filterKey);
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
				// Checked again under the write lock because another caller may have stored this
				// key after the read lock was released.
				SqlStatement tmpStatement = getStatement(filterKey);
				if (tmpStatement != null)
					return tmpStatement;
			}
			else
			{
				if (statements[option] != null)
					return statements[option];
			}

			String sql = "SELECT "                                                                                                +
				"f2.id AS file_id, d2.id, b.backup_by_job, b.block_seq, "                                                            +
				"d2.offset, d2.length, d2.original_length, "                                                                         +
				"d2.raw_checksum, d2.raw_checksum_type, d2.checksum, d2.checksum_type, d2.crypto, "                                  +
				"b.dest_id, b.file_size, b.original_file_size, b.id AS block_id, b.shrink_count, "                                   +
				"d2.restore_drill_status, d2.restore_drill_status_reason, d2.restore_drill_job, "                                    +
				"dp2.path AS dir_path, f2.name AS file_name, f2.type AS file_type, "                                                 +
				"f2.backup_by_job, f2.ext_type, f2.in_migrate_dummy_job"                                                             +
			" FROM wholeFileData d2"                                                                                                  +
			" INNER JOIN file f2"                                                                                                     +
			" ON f2.data_id = d2.id"                                                                                                  +
			" INNER JOIN dirPath dp2"                                                                                                 +
			" ON dp2.id = f2.parent_id"                                                                                               +
			" INNER JOIN blockFile b"                                                                                                 +
			" ON b.id= d2.block_id"                                                                                                   +
			" WHERE d2.block_id=?";
				
			// @formatter:on

			if (withJobFilter)
				sql += " AND f2.backup_by_job<=?"
				       + " AND (f2.backup_in_job=0 OR f2.backup_in_job>?)";

			// With the job filter, only files with backup_by_job at most the first extra value and
			// backup_in_job either 0 or above the second are kept.
			if (filterBinding != null)
			{
				HashMap<String, String> tableAliasMap = new HashMap<String, String>();
				tableAliasMap.put("wholeFileData", "d2");
				tableAliasMap.put("file", "f2");
				tableAliasMap.put("dirPath", "dp2");
				tableAliasMap.put("blockFile", "b");
				tableAliasMap.put("restoredBlock", "r");
				sql += filterBinding.buildFilterClause(tableAliasMap, true);
			}
			// Appended after the filter clause, so filter conditions stay in the WHERE and rows
			// come back in ascending offset within the block.
			sql += " ORDER BY"                                              + 
					   " d2.offset ASC";
		
			statement = new SqlStatement(sql);
			if (filterBinding != null)
			{
				putStatement(filterKey, statement);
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
