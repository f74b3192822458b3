/*
 * Builds and caches the SQL that finds the IFD v3 block files holding the chunks of one file,
 * chosen by directory path, file name and backup job, and returns every chunk in those blocks with
 * each file mapped to it. A DISTINCT subquery aliased b collects the blocks reached from that file
 * when its type is 2, 4 or 5 and the block has no row in restoredBlock under the caller's schema.
 * The outer query joins chunks, mappings, files and paths to those blocks. Each cached statement
 * records the schema it was built with, and a lookup with a different schema rebuilds and
 * overwrites that entry. Lookups run under the read lock first and again under the write lock
 * before building.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;
import java.util.HashMap;

class GetIFDv3ChunkBlockFilesByPathStatement extends CachedStatementPool
{
	// restoredBlock schema each cached statement was built for
	private final String[] schemas = new String[4];
	/**
	 * Schema of each filtered statement, keyed the same way as the filtered statements themselves:
	 * filter id shifted left one bit plus the job filter option.
	 */
	private final HashMap<Long, String> filteredSchemas = new HashMap<Long, String>();

	public GetIFDv3ChunkBlockFilesByPathStatement()
	{
		super(4);
	}

	@Override
	public SqlStatement prepare(Object... params) throws SQLException
	{
		if (params.length != 3)
		{
			String errorMessage = "[CachedStatement.GetIFDv3ChunkBlockFilesByPath.getPreparedStatement] ";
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
		// The schema name is spliced into the SQL text, so a cached statement is only reused
		// when it was built for the same schema.
		String restoredBlockSchema = (String) params[1];
		readLock.lock();
		try
		{
			if (filterBinding != null)
			{
				SqlStatement tmpStatement = getStatement(filterKey);
				// A cached entry built for another schema counts as a miss. With "s1" cached and
				// "s2" requested, the write path builds new SQL and records "s2" for this key.
				if (tmpStatement != null && restoredBlockSchema.equals(filteredSchemas.get(filterKey)))
					return tmpStatement;
			}
			else
			{
				if (statements[option] != null && restoredBlockSchema.equals(schemas[option]))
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
				SqlStatement tmpStatement = getStatement(filterKey);
				if (tmpStatement != null && restoredBlockSchema.equals(filteredSchemas.get(filterKey)))
					return tmpStatement;
			}
			else
			{
				if (statements[option] != null && restoredBlockSchema.equals(schemas[option]))
					return statements[option];
			}

			// @formatter:off
			String sql = "SELECT "                                                                                          +
				"m2.file_chunk_num, m2.file_id, m2.chunk_id, "                                                                 +
				"b.backup_by_job, b.block_seq, b.chunk_no, "                                                                   +
				"c2.offset, c2.length, c2.original_length, "                                                                   +
				"b.block_encrypt, c2.type, -1, "                                                                               +
				"c2.raw_checksum, c2.raw_checksum_type, c2.checksum, c2.checksum_type, "                                       +
				"m2.sub_chunk_seq, m2.offset AS file_offset, c2.crypto, "                                                      +
				"b.dest_id, b.file_size, b.original_file_size, b.id AS block_id, b.shrink_count, "                             +
				"c2.restore_drill_status, c2.restore_drill_status_reason, c2.restore_drill_job, "                              +
				"dp2.path AS dir_path, f2.name AS file_name, f2.type AS file_type, "                                           +
				"f2.backup_by_job, f2.ext_type, c2.id AS chunk_id, f2.in_migrate_dummy_job"                                    +
				" FROM chunk c2"                                                                                               +
				" INNER JOIN fileChunkMap m2 ON m2.chunk_id = c2.id"                                                           +
				" INNER JOIN file f2 ON f2.id = m2.file_id"                                                                    +
				" INNER JOIN dirPath dp2 ON dp2.id = f2.parent_id"                                                             +
				" INNER JOIN (SELECT DISTINCT"                                                                                 +
				"  b.id,"                                + " b.backup_by_job,"                                                 + " b.block_seq," +
				" b.chunk_no,"                           + " b.block_encrypt,"                                                 + " b.dest_id,"   +
				" b.file_size,"                          + " b.original_file_size,"                                            + " b.shrink_count" +
				  " FROM file f"                                                                                               +
				  " INNER JOIN dirPath dp ON dp.id = f.parent_id"                                                              +
				  " INNER JOIN fileChunkMap m ON m.file_id = f.id"                                                             +
				  " INNER JOIN chunk c ON c.id = m.chunk_id"                                                                   +
				  " INNER JOIN blockFile b ON b.id = c.block_id"                                                               +
				  " LEFT JOIN " + restoredBlockSchema + ".restoredBlock r"                                                     +
				" ON r.id = b.id WHERE dp.path=? AND f.name=? AND f.backup_by_job"                                             +
				"=? AND f.type IN(2,4,5) AND r.id IS NULL) b"                                                                  +
				" ON b.id = c2.block_id";
			// @formatter:on

			if (withJobFilter)
				sql += " WHERE f2.backup_by_job<=?"
						+ " AND (f2.backup_in_job=0 OR f2.backup_in_job>?)";

			// Placeholders are path, name and backup job for the subquery, then, with the job
			// filter, the highest f2.backup_by_job and the job that a nonzero backup_in_job must
			// exceed.
			if (filterBinding != null)
			{
				HashMap<String, String> tableAliasMap = new HashMap<String, String>();
				tableAliasMap.put("chunk", "c2");
				tableAliasMap.put("fileChunkMap", "m2");
				tableAliasMap.put("file", "f2");
				tableAliasMap.put("dirPath", "dp2");
				tableAliasMap.put("blockFile", "b");
				// The second argument is withJobFilter, which is true exactly when a WHERE clause
				// was appended above; the block-id statements, whose SQL always ends in a WHERE
				// condition, pass true.
				sql += filterBinding.buildFilterClause(tableAliasMap, withJobFilter);
			}
			// @formatter:off
			sql += " ORDER BY" + 
			       " b.id ASC,"                       + 
				   " c2.offset ASC,"                  +
	               " f2.id ASC";
	        // @formatter:on
			statement = new SqlStatement(sql);
			if (filterBinding != null)
			{
				putStatement(filterKey, statement);
				// Stored together with the statement so the next lookup for this key can compare
				// schemas.
				filteredSchemas.put(filterKey, restoredBlockSchema);
				return statement;
			}
			else
			{
				statements[option] = statement;
				// The slot's recorded schema is overwritten along with its statement, so each slot
				// holds the SQL for the schema recorded beside it.
				schemas[option] = restoredBlockSchema;
				return statements[option];
			}
		}
		finally
		{
			writeLock.unlock();
		}
	}
}
