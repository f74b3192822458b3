/*
 * Builds, and caches for reuse, the SQL that lists every chunk of every file sharing a block with
 * one given file, for blocks that the restoredBlock table under the passed qualifier does not yet
 * hold. Callers pass job mode, the qualifier and an optional FilterParams. Unfiltered statements
 * sit in two fixed slots of the inherited statements array; filtered ones go to the inherited LRU
 * under a key that folds in job mode. Lookup takes the read lock first and builds only under the
 * write lock.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Caches the chunk-block query for one path: two flag-keyed slots for the unfiltered forms, and an
 * LRU keyed by filter id and flag for filtered forms.
 */
class ChunkBlockFilesByPathStatement extends LruStatementCache
{
	public ChunkBlockFilesByPathStatement()
	{
		super(4);
	}
	
	@Override
	public PreparedStatementPool getPreparedStatement(Object... args) throws SQLException
	{
		// Arguments: [0] Boolean job mode, [1] String qualifier placed before .restoredBlock, [2]
		// FilterParams, or anything else for no filter.
		int expect = 3;
		if (args.length != expect)
		{
			throw new SQLException("[CachedStatement.GetIFDv3ChunkBlockFilesByPath.getPreparedStatement] Must have exactly " + expect + " parameters");
		}
		
		boolean inJobMode = ((Boolean)args[0]).booleanValue();
		Object argFilter = args[2];
		FilterParams filter = null;
		if (argFilter instanceof FilterParams)
		{
			filter = (FilterParams)argFilter;
		}
		
		// Slot 0 holds the plain form and slot 1 the job-mode form; e.g. filter id 5 gives LRU key
		// 10 without job mode and 11 with it.
		int cacheIndex = inJobMode ? 1 : 0;
		String sTableName = (String)args[1];
		// Filtered statements built with job mode on are kept apart from those built with it off.
		long filterKey = filter != null ? (filter.getFilterId() << 1) + cacheIndex : 0L;
		
		readLock.lock();
		try
		{
			if (filter != null)
			{
				PreparedStatementPool sp = getStatement(filterKey);
				if (sp != null)
				{
					return sp;
				}
			}
			else
			{
				if ((statements[cacheIndex] != null))
				{
					return statements[cacheIndex];
				}
			}
		}
		finally
		{
			readLock.unlock();
		}
		
		// Re-checks under the write lock, since another thread may have built and stored the same
		// statement between the read unlock and this lock; without the re-check a second copy
		// would replace the first.
		writeLock.lock();
		try
		{
			if (filter != null)
			{
				PreparedStatementPool sp = getStatement(filterKey);
				if (sp != null)
				{
					return sp;
				}
			}
			else
			{
				if ((statements[cacheIndex] != null))
				{
					return statements[cacheIndex];
				}
			}
			
			// The inner query finds the distinct blocks holding chunks of the file given by path,
			// name and backup job (the first three placeholders), of type 2, 4 or 5, with no
			// matching restoredBlock row (the LEFT JOIN with r.id IS NULL keeps only those). The
			// outer query then lists every chunk of any file in those blocks. The constant -1
			// fills one column position in each row.
			String sSQL =
				"SELECT m2.file_chunk_num," +
				" m2.file_id," +
				" m2.chunk_id," +
				" b.backup_by_job," +
				" b.block_seq," +
				" b.chunk_no," +
				" c2.offset," +
				" c2.length," +
				" c2.original_length," +
				" b.block_encrypt," +
				" c2.type," +
				" -1," +
				" c2.raw_checksum," +
				" c2.raw_checksum_type," +
				" c2.checksum," +
				" c2.checksum_type," +
				" m2.sub_chunk_seq," +
				" m2.offset AS file_offset," +
				" c2.crypto," +
				" b.dest_id," +
				" b.file_size," +
				" b.original_file_size," +
				" b.id AS block_id," +
				" b.shrink_count," +
				" c2.restore_drill_status," +
				" c2.restore_drill_status_reason," +
				" c2.restore_drill_job," +
				" dp2.path AS dir_path," +
				" f2.name AS file_name," +
				" f2.type AS file_type," +
				" f2.backup_by_job," +
				" f2.ext_type," +
				" c2.id AS chunk_id," +
				" f2.in_migrate_dummy_job" +
				" FROM chunk c2" +
				" INNER JOIN fileChunkMap m2 ON m2.chunk_id = c2.id" +
				" INNER JOIN file f2 ON f2.id = m2.file_id" +
				" INNER JOIN dirPath dp2 ON dp2.id = f2.parent_id" +
				" INNER JOIN (SELECT DISTINCT" +
				"  b.id, b.backup_by_job, b.block_seq, b.chunk_no, b.block_encrypt, b.dest_id, b.file_size, b.original_file_size, b.shrink_count" +
				" FROM file f" +
				" INNER JOIN dirPath dp ON dp.id = f.parent_id" +
				" INNER JOIN fileChunkMap m ON m.file_id = f.id" +
				" INNER JOIN chunk c ON c.id = m.chunk_id" +
				" INNER JOIN blockFile b ON b.id = c.block_id" +
				" LEFT JOIN " + sTableName + ".restoredBlock r ON r.id = b.id" +
				" WHERE dp.path=? AND f.name=? AND f.backup_by_job=? AND f.type IN(2,4,5) AND r.id IS NULL) b ON b.id = c2.block_id";
			
			// Job mode adds two more placeholders: an upper bound on backup_by_job and a lower
			// bound on backup_in_job, where backup_in_job 0 also passes.
			if (inJobMode)
			{
				sSQL += " WHERE f2.backup_by_job<=?";
				sSQL += " AND (f2.backup_in_job=0 OR f2.backup_in_job>?)";
			}
			
			// The alias map lets the filter name the outer query's tables by their aliases here.
			if (filter != null)
			{
				Map<String, String> tableAliasMap = new HashMap<String, String>();
				tableAliasMap.put("chunk", "c2");
				tableAliasMap.put("fileChunkMap", "m2");
				tableAliasMap.put("file", "f2");
				tableAliasMap.put("dirPath", "dp2");
				tableAliasMap.put("blockFile", "b");
				
				sSQL += filter.buildWhereClause(tableAliasMap, inJobMode);
			}
			
			// Rows come grouped by block, then by offset within a block, then by file id.
			sSQL += " ORDER BY";
			sSQL += " b.id ASC,";
			sSQL += " c2.offset ASC,";
			sSQL += " f2.id ASC";
			
			// The built statement is stored before it is returned, so later calls with the same
			// key find it.
			PreparedStatementPool sp = new PreparedStatementPool(sSQL);
			if (filter != null)
			{
				putStatement(filterKey, sp);
				return sp;
			}
			statements[cacheIndex] = sp;
			
			return statements[cacheIndex];
		}
		finally
		{
			writeLock.unlock();
		}
	}
}
