/*
 * Builds and caches the SQL that finds the IFD v3 block files holding the whole-file data of one
 * file, chosen by directory path, file name and backup job, and lists all whole-file data in those
 * blocks with every file that uses it. A subquery aliased b selects blocks reached from that file
 * when its type is 2, 4 or 5 and the block has no row in restoredBlock under the schema spliced
 * into the text. The outer query joins wholeFileData, file and dirPath to those blocks and sorts
 * by data offset. Unfiltered statements use slot 0 or 1 of the inherited array by the job-filter
 * flag, and filtered ones the filter id shifted left one bit plus that flag. Lookups run under the
 * read lock, then again under the write lock before a build.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;
import java.util.HashMap;

class GetIFDv3SharedBlockFilesByPathStatement extends CachedStatementPool
{

	public GetIFDv3SharedBlockFilesByPathStatement()
	{
		super(4);
	}

	@Override
	public SqlStatement prepare(Object... params) throws SQLException
	{
		// @formatter:off
		if (params.length != 3)
		{
			String errorMessage = "[CachedStatement.GetIFDv3SharedBlockFilesByPath.getPreparedStatement] ";
			errorMessage += "Must have exactly 3 parameters";
			throw new SQLException(errorMessage);
		}

		// params: [0] Boolean job-filter flag, [1] restoredBlock schema name, [2] optional
		// SqlFilterBinding.
		boolean withJobFilter = (Boolean) params[0];
		Object obj = params[2];
		SqlFilterBinding filterBinding = null;
		if (obj instanceof SqlFilterBinding)
			filterBinding = (SqlFilterBinding) obj;

		SqlStatement statement = null;
		int option = 0;
		if (withJobFilter)
			option++;
		// filtered statements are kept apart per job filter option
		long filterKey = filterBinding != null ? (filterBinding.getFilterId() << 1) + option : 0L;
		String restoredBlockSchema = (String) params[1];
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
				// Checked again under the write lock because another caller may have built this
				// key in between.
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
			" INNER JOIN "                                     + "(SELECT "                                                           +
			" b.backup_by_job,"                               + " b.block_seq,"                                                        +
			" b.dest_id,"                                     + " b.file_size,"                                                        +
			" b.original_file_size,"                          + " b.id,"                                                               +
			" b.shrink_count"                                 + " FROM blockFile b"                                                    +
			" INNER JOIN wholeFileData d ON d.block_id = b.id"                                                                       +
			" INNER JOIN file f ON f.data_id = d.id"                                                                                 +
			" INNER JOIN dirPath dp ON dp.id = f.parent_id"                                                                          +
			" LEFT JOIN " + restoredBlockSchema + ".restoredBlock r ON r.id = b.id"                                                  +
			" WHERE dp.path=? AND f.name=? AND f.backup_by_job"                                                                      +
			"=? AND f.type IN(2,4,5) AND r.id IS NULL) b"                                                                            +
			" ON b.id= d2.block_id";
				

			// The subquery has used three placeholders (path, name, backup job). This WHERE adds
			// the highest backup_by_job and the job that a nonzero backup_in_job must exceed.
			if (withJobFilter)
			{
				sql += " WHERE f2.backup_by_job<=?"
				   + " AND (f2.backup_in_job=0 OR f2.backup_in_job>?)";
			}

			// blockFile maps to b, which here is the subquery, so filter conditions on blockFile
			// read the columns it selects.
			if (filterBinding != null)
			{
				HashMap<String, String> tableAliasMap = new HashMap<String, String>();
				tableAliasMap.put("wholeFileData", "d2");
				tableAliasMap.put("file", "f2");
				tableAliasMap.put("dirPath", "dp2");
				tableAliasMap.put("blockFile", "b");
				tableAliasMap.put("restoredBlock", "r");
				// withJobFilter is true exactly when the WHERE above was appended, so it is passed
				// here in place of the constant true used by the block-id statements.
				sql += filterBinding.buildFilterClause(tableAliasMap, withJobFilter);
			}
			// Appended after the filter clause, so any filter conditions stay before ORDER BY.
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
