package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Slot 1 is the latest backup variant and slot 0 is the other one. Filtered statements go in the
 * LRU map by filter id, the latest backup ones in a map of their own; the table name is not part
 * of that key.
 */
class GetIFDv2SharedBlockFilesByBlockFileInfoStatement extends LruStatementCache
{
	// Filtered statements built for the latest backup are kept apart from the others.
	private GetIFDv2SharedBlockFilesByBlockFileInfoStatement latestBackupFiltered;

	public GetIFDv2SharedBlockFilesByBlockFileInfoStatement()
	{
		super(4);
	}

	@Override
	protected void onCloseAll()
	{
		super.onCloseAll();
		if (latestBackupFiltered != null)
		{
			latestBackupFiltered.closeAll();
		}
	}

	/**
	 * Get the files stored in a block file, for IFD v2.
	 * @param params List
	 * [0] isLatestBackup boolean
	 * [1] backupDestinationTableName String
	 * [2] filter FilterParams, optional
	 */
	@Override
	public PreparedStatementPool getPreparedStatement(Object... params) throws SQLException
	{
		{
			int expectedParams = 3;
			if (params.length != expectedParams) throw new SQLException("[CachedStatement.GetIFDv2SharedBlockFilesByBlockFileInfo.getPreparedStatement] Must have exactly " + expectedParams + " parameters");
		}

		FilterParams filter = null;
		Object v2 = params[2];
		if (v2 instanceof FilterParams) {filter = (FilterParams) v2;}

		int index = (Boolean) params[0] ? 1 : 0;

		// The table name is joined into the SQL text, but the unfiltered slots are keyed only by
		// isLatestBackup, so a later call with a different name reuses the first name's statement.
		String backupDestinationTableName = ((String) params[1]);

		readLock.lock();
		try
		{
			if (filter != null)
			{
				GetIFDv2SharedBlockFilesByBlockFileInfoStatement cache = index == 1 ? latestBackupFiltered : this;
				PreparedStatementPool pstmt = cache == null ? null : cache.getStatement(filter.getFilterId());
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
				if (index == 1 && latestBackupFiltered == null)
				{
					latestBackupFiltered = new GetIFDv2SharedBlockFilesByBlockFileInfoStatement();
				}
				PreparedStatementPool pstmt = (index == 1 ? latestBackupFiltered : this).getStatement(filter.getFilterId());
				if (pstmt != null)
				{
					return pstmt;
				}
			}
			else
			{
				if (statements[index] != null) return statements[index];
			}

			String sql = "WITH BlockFileInfo AS ";
			sql += "(";
			// The four block file values are bound first, in this order: BlockID, DestID,
			// BAKFileSize, ShrinkCount.
			sql += "  SELECT ? AS BlockID, ? AS DestID, ? AS BAKFileSize, ? AS ShrinkCount";
			sql += " ) ";

			sql += "SELECT f2.id AS file_id, f2.id, f2.backup_by_job, f2.block_seq, f2.block_start, f2.block_length, f2.actual_original_size, ";
			// These constant columns keep the result layout in line with the IFD v3 query so that
			// one reader can handle both.
			sql += "0, 0, 0, 0, ";
			sql += "f2.crypto, bbi.DestID, bbi.BAKFileSize, ";
			sql += "0, ";
			sql += "bbi.BlockID AS block_id, bbi.ShrinkCount, ";
			sql += "f2.rs_drill_status, f2.rs_drill_status_reason, f2.rs_drill_job, ";
			sql += "dp2.path AS dir_path, f2.name AS file_name, f2.type AS file_type, f2.backup_by_job, f2.ext_type, f2.in_migrate_dummy_job, f2.exist_after";
			sql += " FROM file f2, BlockFileInfo bbi";
			sql += " INNER JOIN dirPath dp2 ON dp2.id = f2.parent_id";
			sql += " LEFT JOIN " + backupDestinationTableName + ".restoredBlock r ON r.id = block_id";
			// r.id IS NULL keeps only blocks that are not yet in restoredBlock. data_id IS NULL
			// leaves out files that are stored as whole file data.
			sql += " WHERE f2.backup_by_job=? AND f2.block_seq=? AND f2.block_start>= 0 AND f2.in_migrate_dummy_job= ? AND f2.data_id IS NULL AND r.id IS NULL";
			// This adds one extra bound parameter after the three in the WHERE clause, and only
			// for the latest backup.
			if ((Boolean) params[0]) {sql += " AND (f2.backup_in_job=0 OR f2.backup_in_job>?)";}
			if (filter != null)
			{
				Map<String, String> aliases = new HashMap<>();
				aliases.put("file", "f2");
				aliases.put("dirPath", "dp2");
				aliases.put("blockFile", "b");
				aliases.put("restoredBlock", "r");
				// The and flag is always set, as the filter's clause is appended
				// right after an existing WHERE clause.
				sql += filter.buildWhereClause(aliases, true);
			}

			sql += " ORDER BY f2.block_start ASC";

			PreparedStatementPool pstmt = new PreparedStatementPool(sql);
			if (filter != null)
			{
				(index == 1 ? latestBackupFiltered : this).putStatement(filter.getFilterId(), pstmt);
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
