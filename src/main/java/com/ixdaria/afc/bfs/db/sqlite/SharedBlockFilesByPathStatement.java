/*
 * Builds, and caches for reuse, the SQL that finds the blocks holding the whole-file data of one
 * file, given by path, name and backup job, that the restoredBlock table under the passed
 * qualifier does not list. It then returns every file whose data lies in those blocks. Job mode
 * and an optional FilterParams choose the form: unfiltered forms take one of two slots of the
 * inherited statements array, and filtered forms go to the inherited LRU under a key that folds in
 * job mode. Cache hits are served under the read lock; builds happen under the write lock after a
 * re-check.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

class SharedBlockFilesByPathStatement extends LruStatementCache
{
	public SharedBlockFilesByPathStatement()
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
			throw new SQLException("[CachedStatement.GetIFDv3SharedBlockFilesByPath.getPreparedStatement] Must have exactly " + expect + " parameters");
		}
		
		boolean inJobMode = ((Boolean)args[0]).booleanValue();
		Object argFilter = args[2];
		FilterParams filter = null;
		if (argFilter instanceof FilterParams)
		{
			filter = (FilterParams)argFilter;
		}
		
		// e.g. filter id 2 gives LRU key 4 with job mode off and 5 with it on.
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
		
		// Re-checks under the write lock, since another thread may have stored the statement after
		// the read lock was released.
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
			
			// The inner query's three placeholders are path, name and backup job. Only files of
			// type 2, 4 or 5 count, and the LEFT JOIN with r.id IS NULL drops blocks already in
			// restoredBlock.
			String sSQL =
				"SELECT f2.id AS file_id," +
				" d2.id," +
				" b.backup_by_job," +
				" b.block_seq," +
				" d2.offset," +
				" d2.length," +
				" d2.original_length," +
				" d2.raw_checksum," +
				" d2.raw_checksum_type," +
				" d2.checksum," +
				" d2.checksum_type," +
				" d2.crypto," +
				" b.dest_id," +
				" b.file_size," +
				" b.original_file_size," +
				" b.id AS block_id," +
				" b.shrink_count," +
				" d2.restore_drill_status," +
				" d2.restore_drill_status_reason," +
				" d2.restore_drill_job," +
				" dp2.path AS dir_path," +
				" f2.name AS file_name," +
				" f2.type AS file_type," +
				" f2.backup_by_job," +
				" f2.ext_type," +
				" f2.in_migrate_dummy_job" +
				" FROM wholeFileData d2" +
				" INNER JOIN file f2 ON f2.data_id = d2.id" +
				" INNER JOIN dirPath dp2 ON dp2.id = f2.parent_id" +
				" INNER JOIN (SELECT " +
				" b.backup_by_job, b.block_seq, b.dest_id, b.file_size, b.original_file_size, b.id, b.shrink_count" +
				" FROM blockFile b" +
				" INNER JOIN wholeFileData d ON d.block_id = b.id" +
				" INNER JOIN file f ON f.data_id = d.id" +
				" INNER JOIN dirPath dp ON dp.id = f.parent_id" +
				" LEFT JOIN " + sTableName + ".restoredBlock r ON r.id = b.id" +
				" WHERE dp.path=? AND f.name=? AND f.backup_by_job=? AND f.type IN(2,4,5) AND r.id IS NULL) b ON b.id= d2.block_id";
			
			// Job mode adds a WHERE with two more placeholders, bounding the outer file's
			// backup_by_job from above and its backup_in_job from below, with 0 also passing.
			if (inJobMode)
			{
				sSQL += " WHERE f2.backup_by_job<=?";
				sSQL += " AND (f2.backup_in_job=0 OR f2.backup_in_job>?)";
			}
			
			if (filter != null)
			{
				Map<String, String> tableAliasMap = new HashMap<String, String>();
				tableAliasMap.put("wholeFileData", "d2");
				tableAliasMap.put("file", "f2");
				tableAliasMap.put("dirPath", "dp2");
				tableAliasMap.put("blockFile", "b");
				tableAliasMap.put("restoredBlock", "r");
				
				// Unlike the by-block-id form, this passes the job mode as the filter's second
				// argument.
				sSQL += filter.buildWhereClause(tableAliasMap, inJobMode);
			}
			
			// Rows are ordered by data offset only, not grouped by block first.
			sSQL += " ORDER BY d2.offset ASC";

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
