/*
 * Builds the query listing every chunk stored in a block file with its file, dirPath and blockFile
 * rows, ordered by block, chunk offset and file id. Unfiltered forms sit in slots 0 and 1, chosen
 * by isLatestBackup. Filtered forms go through getStatement and putStatement under a key that
 * mixes the filter id with that flag. Each lookup is tried under the read lock, then again under
 * the write lock before the SQL is built and stored.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Slot 1 is the latest backup variant. Filtered statements are cached by filter id and the
 * isLatestBackup value.
 */
class GetIFDv3ChunkBlockFilesByBlockIDStatement extends LruStatementCache
{

	public GetIFDv3ChunkBlockFilesByBlockIDStatement()
	{
		super(2);
	}

	/**
	 * Get the chunks and their files stored in a block file, for IFD v3.
	 * @param params List
	 * [0] isLatestBackup boolean
	 * [1] filter FilterParams, optional
	 */
	@Override
	public PreparedStatementPool getPreparedStatement(Object... params) throws SQLException
	{
		{
			int expectedParams = 2;
			if (params.length != expectedParams) throw new SQLException("[CachedStatement.GetIFDv3ChunkBlockFilesByBlockID.getPreparedStatement] Must have exactly " + expectedParams + " parameters");
		}

		FilterParams filter = null;
		Object v1 = params[1];
		if (v1 instanceof FilterParams) {filter = (FilterParams) v1;}

		// Unboxing a null flag throws NullPointerException; true gives index 1.
		int index = (Boolean) params[0] ? 1 : 0;
		// Filtered statements built with the job window are kept apart from those built without it.
		long filterKey = filter != null ? (filter.getFilterId() << 1) + index : 0L;

		readLock.lock();
		try
		{
			if (filter != null)
			{
				// For filter id 5 the key is (5 << 1) + 1 = 11 with the latest backup flag and 10
				// without, so the two SQL forms do not share an entry.
				PreparedStatementPool pstmt = getStatement(filterKey);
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
				PreparedStatementPool pstmt = getStatement(filterKey);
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
			sql += "m2.file_chunk_num, m2.file_id, m2.chunk_id, ";
			sql += "b.backup_by_job, b.block_seq, b.chunk_no, ";
			sql += "c2.offset, c2.length, c2.original_length, ";
			sql += "b.block_encrypt, ";
			sql += "c2.type, ";
			sql += "-1, ";
			sql += "c2.raw_checksum, c2.raw_checksum_type, c2.checksum, c2.checksum_type, ";
			sql += "m2.sub_chunk_seq, m2.offset AS file_offset, ";
			sql += "c2.crypto, ";
			sql += "b.dest_id, b.file_size, b.original_file_size, b.id AS block_id, b.shrink_count, ";
			sql += "c2.restore_drill_status, c2.restore_drill_status_reason, c2.restore_drill_job, ";
			sql += "dp2.path AS dir_path, ";
			sql += "f2.name AS file_name, f2.type AS file_type, f2.backup_by_job, f2.ext_type, ";
			sql += "c2.id AS chunk_id, ";
			sql += "f2.in_migrate_dummy_job";
			sql += " FROM chunk c2";
			sql += " INNER JOIN fileChunkMap m2 ON m2.chunk_id = c2.id";
			sql += " INNER JOIN file f2 ON f2.id = m2.file_id";
			sql += " INNER JOIN dirPath dp2 ON dp2.id = f2.parent_id";
			sql += " INNER JOIN blockFile b ON b.id = c2.block_id";
			sql += " WHERE c2.block_id=?";
			// With the latest backup flag, two more placeholders follow the block id: an upper
			// bound on backup_by_job and a lower bound on backup_in_job, where a backup_in_job of
			// 0 also passes.
			if ((Boolean) params[0]) {sql += " AND f2.backup_by_job<=?";}
			if ((Boolean) params[0]) {sql += " AND (f2.backup_in_job=0 OR f2.backup_in_job>?)";}

			if (filter != null)
			{
				Map<String, String> aliases = new HashMap<>();
				aliases.put("chunk", "c2");
				aliases.put("fileChunkMap", "m2");
				aliases.put("file", "f2");
				aliases.put("dirPath", "dp2");
				aliases.put("blockFile", "b");
				// The and flag is set because the filter's clause follows the WHERE above, and the
				// aliases map each table name to the alias used in this query.
				sql += filter.buildWhereClause(aliases, true);
			}

			// Ordered by block id, then chunk offset, then file id
			sql += " ORDER BY";
			sql += " b.id ASC,";
			sql += " c2.offset ASC,";
			sql += " f2.id ASC";

			PreparedStatementPool pstmt = new PreparedStatementPool(sql);
			if (filter != null)
			{
				putStatement(filterKey, pstmt);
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
