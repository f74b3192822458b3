/*
 * Builds and caches the SQL that returns every chunk stored in one IFD v3 block file, together
 * with each file that maps to that chunk, its directory path and the block's own columns. Rows
 * come from chunk joined to fileChunkMap, file, dirPath and blockFile, limited by the bound block
 * id. The optional job filter adds two more bound values. Unfiltered statements use slot 0 or 1 of
 * the inherited array, and filtered ones are cached under a key built from the filter id and that
 * flag. A lookup is tried under the read lock and repeated under the write lock before a statement
 * is built.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;
import java.util.HashMap;

class GetIFDv3ChunkBlockFilesByBlockIdStatement extends CachedStatementPool
{

	public GetIFDv3ChunkBlockFilesByBlockIdStatement()
	{
		super(2); // No JobFilter, with JobFilter.
	}

	@Override
	public SqlStatement prepare(Object... params) throws SQLException
	{
		if (params.length != 2)
		{
			String errorMessage = "[CachedStatement.GetIFDv3ChunkBlockFilesByBlockID.getPreparedStatement] ";
			errorMessage += "Must have exactly 2 parameters";
			throw new SQLException(errorMessage);
		}

		// params: [0] Boolean job-filter flag, [1] optional SqlFilterBinding; a missing or
		// non-binding [1] gives the unfiltered statement.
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
		// With filter id 5 the key is 10 without the job filter and 11 with it, since the shift
		// leaves the low bit free for option.
		readLock.lock();
		try
		{
			// Filtered statements are cached by filter id and option and never stored in the slot array.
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
				// Checked again now that the write lock is held, since another caller may have
				// built and stored this key in between.
				SqlStatement tmpStatement = getStatement(filterKey);
				if (tmpStatement != null)
					return tmpStatement;
			}
			else
			{
				if (statements[option] != null)
					return statements[option];
			}

			// @formatter:off
			String sql = "SELECT "                                                                                             +
				"m2.file_chunk_num, m2.file_id, m2.chunk_id, "                                                                    +
				"b.backup_by_job, b.block_seq, b.chunk_no, "                                                                      +
				"c2.offset, c2.length, c2.original_length, "                                                                      +
				"b.block_encrypt, c2.type, -1, "                                                                                  +
				"c2.raw_checksum, c2.raw_checksum_type, c2.checksum, c2.checksum_type, "                                          +
				"m2.sub_chunk_seq, m2.offset AS file_offset, c2.crypto, "                                                         +
				"b.dest_id, b.file_size, b.original_file_size, b.id AS block_id, b.shrink_count, "                                +
				"c2.restore_drill_status, c2.restore_drill_status_reason, c2.restore_drill_job, "                                 +
				"dp2.path AS dir_path, f2.name AS file_name, f2.type AS file_type, "                                              +
				"f2.backup_by_job, f2.ext_type, c2.id AS chunk_id, f2.in_migrate_dummy_job"                                       +
	    " FROM chunk c2"                                                                                                          +
	    " INNER JOIN fileChunkMap m2 ON m2.chunk_id = c2.id"                                                                      +
	    " INNER JOIN file f2 ON f2.id = m2.file_id"                                                                               +
	    " INNER JOIN dirPath dp2 ON dp2.id = f2.parent_id"                                                                        +
	    " INNER JOIN blockFile b ON b.id = c2.block_id"                                                                           +
	    " WHERE c2.block_id=?";
			// @formatter:on

			if (withJobFilter)
				sql += " AND f2.backup_by_job<=?"
						+ " AND (f2.backup_in_job=0 OR f2.backup_in_job>?)";

			// Placeholders so far are the block id and, with the job filter, the highest
			// backup_by_job and the job that backup_in_job must exceed unless it is 0.
			if (filterBinding != null)
			{
				HashMap<String, String> tableAliasMap = new HashMap<String, String>();
				tableAliasMap.put("chunk", "c2");
				tableAliasMap.put("fileChunkMap", "m2");
				tableAliasMap.put("file", "f2");
				tableAliasMap.put("dirPath", "dp2");
				tableAliasMap.put("blockFile", "b");
				// The filter clause is appended before ORDER BY so its conditions join the WHERE.
				// Rows then come in block id, chunk offset and file id order, so a chunk shared by
				// several files yields adjacent rows sorted by file id.
				sql += filterBinding.buildFilterClause(tableAliasMap, true);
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
