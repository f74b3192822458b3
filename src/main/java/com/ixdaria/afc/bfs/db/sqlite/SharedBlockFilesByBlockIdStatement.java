/*
 * Builds, and caches for reuse, the SQL that lists every file whose whole-file data lies in one
 * block, given by block id, along with the block's and the data's details. Job mode and an
 * optional FilterParams choose the form. Unfiltered forms take one of two slots of the inherited
 * statements array; filtered ones go to the inherited LRU. Cache hits are served under the read
 * lock, and builds happen under the write lock after a re-check.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

class SharedBlockFilesByBlockIdStatement extends LruStatementCache
{
	public SharedBlockFilesByBlockIdStatement()
	{
		super(2);
	}
	
	@Override
	public PreparedStatementPool getPreparedStatement(Object... args) throws SQLException
	{
		// Arguments: [0] Boolean job mode, [1] FilterParams, or anything else for no filter.
		int expect = 2;
		if (args.length != expect)
		{
			throw new SQLException("[CachedStatement.GetIFDv3SharedBlockFilesByBlockID.getPreparedStatement] Must have exactly " + expect + " parameters");
		}
		
		boolean inJobMode = ((Boolean)args[0]).booleanValue();
		Object argFilter = args[1];
		FilterParams filter = null;
		if (argFilter instanceof FilterParams)
		{
			filter = (FilterParams)argFilter;
		}
		
		// Slot 0 is the plain form and slot 1 the job-mode form; e.g. filter id 3 gives LRU key 6
		// without job mode and 7 with it.
		int cacheIndex = inJobMode ? 1 : 0;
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
		
		// Re-checks under the write lock, since another thread may have built the statement in
		// between.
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
			
			// The block id is the first placeholder; each row joins the data to its file, the
			// file's parent path and the block.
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
				" INNER JOIN blockFile b ON b.id= d2.block_id" +
				" WHERE d2.block_id=?";
			
			// Job mode adds an upper bound on the file's backup_by_job and a lower bound on
			// backup_in_job, which 0 also passes.
			if (inJobMode)
			{
				sSQL += " AND f2.backup_by_job<=?";
				sSQL += " AND (f2.backup_in_job=0 OR f2.backup_in_job>?)";
			}
			
			// The filter clause is built with its second argument true here, whatever the job
			// mode.
			if (filter != null)
			{
				Map<String, String> tableAliasMap = new HashMap<String, String>();
				tableAliasMap.put("wholeFileData", "d2");
				tableAliasMap.put("file", "f2");
				tableAliasMap.put("dirPath", "dp2");
				tableAliasMap.put("blockFile", "b");
				tableAliasMap.put("restoredBlock", "r");
				
				sSQL += filter.buildWhereClause(tableAliasMap, true);
			}
			
			// Rows come in the order of the data's offset within the block.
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
