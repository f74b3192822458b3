package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileStore;
import com.ixdaria.afc.bfs.DirIdResultSet;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants$Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants$StatusReason;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant$FileType;
import com.ixdaria.afc.db.sqlite.DBConstant$INFO_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.delta.DeltaConstants$ChunkChecksum;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * SQLite database behind a BackupFileStore. Each call takes its statement from the pool of the
 * template indexed by the SQLStatement ordinal and hands it back when done.
 */
public class BlockDB extends SqliteDatabase implements BackupFileStore, BackupDBConstant
{
	/**
	 * True only when the system property is "true" in any letter case; absent or any other text
	 * means false.
	 */
	public static final boolean FIX_MISSING_JOBS_WHEN_OPEN_INDEX = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
	public static Map<String, String> propertyMap = new HashMap<>();
	private static final long SECOND_DAY_BACKUP_JOB = BackupFile.encodeBackupJob("1970-01-02-00-00-00");
	/**
	 * One placeholder is built per column name, so the columns and values line up by position.
	 */
	static final String INSERT_FILE_SQL = "INSERT INTO file (" + StringUtil.merge(BlockDB.FILE_COLUMN_NAMES, ",") + ") VALUES(" + buildPlaceholders(BlockDB.FILE_COLUMN_NAMES.length) + ")";
	static final String SELECT_DIR_ID_SQL = "SELECT " + BackupDBConstant$DIR_COLUMNS.ID + " FROM dir WHERE dir.parent_id = ? AND dir.name = ? AND dir.backup_in_job = ? LIMIT 1";
	static final String INSERT_INFO_SQL = "INSERT INTO info (" + DBConstant$INFO_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" + buildPlaceholders(DBConstant$INFO_COLUMNS_ORDER_IN_DB.values().length) + ")";
	static final String SELECT_FILE_ID_SQL = "SELECT " + BackupDBConstant$FILE_COLUMNS.ID + " FROM file WHERE file.parent_id = ? AND file.name = ? AND file.backup_in_job = ? AND file.backup_by_job = ? AND file.type = ? LIMIT 1";
	public static final String SELECT_RECYCLE_BIN_SQL = "SELECT " + BackupDBConstant$RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
	// marks SharePoint metadata, raw and history entries as plain files
	public static final String UPDATE_SHAREPOINT_FILE_TYPE_SQL = "UPDATE file SET type = " + BackupFile.getTypeCode("F") + " WHERE ext_type IN ('" + Constant$FileType.METADATA.name() + "', '" + Constant$FileType.RAW_FILE.name() + "', '" + Constant$FileType.HISTORY_FILE.name() + "')";
	public static final String INSERT_KEEP_JOB_SQL = "INSERT INTO keepJob (" + BackupDBConstant$KEEP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" + buildPlaceholders(BackupDBConstant$KEEP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";
	public static final String INSERT_V2_DATA_SQL = "INSERT INTO v2Data (" + StringUtil.merge(BlockDB.V2_DATA_COLUMN_NAMES, ",") + ") VALUES(" + buildPlaceholders(BlockDB.V2_DATA_COLUMN_NAMES.length) + ")";
	private final StatementTemplate[] statements;
	public String dirAutoIndexName = "sqlite_autoindex_dir_1";// format is "sqlite_autoindex_[table name]_[index num]"
	public String fileAutoIndexName = "sqlite_autoindex_file_1";// format is "sqlite_autoindex_[table name]_[index num]"
	public String dirAutoIndexAlias = "sqlite_autoindex_dir_1";// format is "sqlite_autoindex_[table name]_[index num]"
	
	public DirIdResultSet listDirIDsPIT(String xDirId, String right_after_backup_job, String xParentPath) throws SQLException
	{
		long right_after_backup_job_ = BackupFile.encodeBackupJob(right_after_backup_job);
		// A negative encoded job means the text could not be encoded, so the query is never run
		// with it.
		if (right_after_backup_job_ < 0)
		{
			throw new RuntimeException("[BlockDB.listDirIDsPIT] Fail to get dir with right after job = " + right_after_backup_job);
		}
		StatementTemplate template = statements[SQLStatement.ListDirIDsPIT.ordinal()];
		PreparedStatementPool statements = template.getPool();
		PreparedStatement st = statements.acquire(connection);
		int idx = 1;
		try
		{
			st.setString(idx++, xDirId);
			// The query uses the same job value in two places, so it is bound twice.
			st.setLong(idx++, right_after_backup_job_);
			st.setLong(idx++, right_after_backup_job_);
			// On success the statement stays acquired. The returned DirIdResultSet holds both pool
			// and statement, so it must be closed to hand them back; only a failure here releases
			// it directly.
			ResultSet r = st.executeQuery();
			
			return new DirIdResultSet(r, st, statements, xParentPath);
		}
		catch (SQLException e)
		{
			statements.release(st);
			throw e;
		}
	}
	
	public synchronized void attachDatabase(String path, String as) throws SQLException
	{
		StatementTemplate template = statements[SQLStatement.AttachDatabase.ordinal()];
		PreparedStatementPool statements = template.getPool();
		PreparedStatement st = statements.acquire(connection);
		int idx = 1;
		try
		{
			st.setString(idx++, path);
			st.setString(idx++, as);
			st.execute();
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public synchronized void removeIndexLink(String xTableName) throws SQLException
	{
		StatementTemplate template = statements[SQLStatement.RemoveIndexLink.ordinal()];
		PreparedStatementPool statements = template.getPool();
		PreparedStatement st = statements.acquire(connection);
		int idx = 1;
		try
		{
			st.setString(idx++, xTableName);
			st.executeUpdate();
			
			// The index state is reloaded after the row is removed and before the statement goes
			// back to the pool.
			refreshIndexState();
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public long getLastId(String xTabbleName)
	{
		try
		{
			// The table name is spliced into the SQL in single quotes because a table name cannot
			// be a bound parameter. An empty table gives 0.
			String r_keepJob = "SELECT id FROM '" + xTabbleName + "' ORDER BY id DESC LIMIT 1";
			PreparedStatement st = connection.prepareStatement(r_keepJob);
			try
			{
				ResultSet r = st.executeQuery();
				try
				{
					if (r.next())
					{
						return r.getLong(1);
					}
					else
					{
						return 0;
					}
				}
				finally
				{
					r.close();
				}
			}
			finally
			{
				st.close();
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}
	
	// copies the rows of an attached database table into the main table, remapping ids to the main parent rows
	public synchronized void mergeTable(String xFromDb, String xToTable, List<String> xCols, long xIdAddOn, Map<String, String> xParentKeys, Map<String, Long> xParentAddOns, Map<String, List<List<String>>> xAlternativeKeys, List<List<String>> xConditionColumnsForValidFinal)
	{
		try
		{
			// This is checked before the empty test. An empty column list copies nothing and
			// returns without touching the database.
			boolean isPatchingId = xCols.contains("id");
			if (xCols.isEmpty())
			{
				return;
			}
			
			String xFromTable = xFromDb + "_" + xToTable;
			// The INSERT has no column list, so the SELECT must yield values in the target table's
			// own column order. OR IGNORE skips rows that hit a uniqueness conflict instead of
			// failing the whole merge.
			StringBuilder q = new StringBuilder("INSERT OR IGNORE INTO main.");
			q.append(xToTable);
			q.append(" SELECT ");
			// The id is emitted first and skipped in the loop below, so positions only line up
			// when id is the table's first column. An add-on of 100 turns source id 7 into
			// final_id 107; zero or a negative value adds nothing.
			if (isPatchingId)
			{
				q.append(xFromTable).append(".id");
				if (xIdAddOn > 0)
				{
					q.append(" + ").append(xIdAddOn);
				}
				q.append(" AS final_id");
				q.append(", ");
			}
			for (String col : xCols)
			{
				if ("id".equalsIgnoreCase(col))
				{
					continue;
				}
				List<List<String>> alternatives = xAlternativeKeys.get(col);
				// With no entry, the source value is copied as is. An empty list takes the main
				// parent id from the join, which is NULL when no parent matched.
				if (alternatives == null)
				{
					q.append(xFromTable).append(".").append(col);
				}
				else if (alternatives.isEmpty()) // case for main column
				{
					q.append("main_").append(xParentKeys.get(col)).append("_on_").append(col).append(".id");
				}
				else // this is for case to alternative key
				{
					String parent = xParentKeys.get(col);
					// COALESCE tries the direct id join first, then each alternative key in list
					// order. It takes the first main parent whose listed columns all equal those
					// of the attached parent row, and gives NULL if none match.
					q.append("COALESCE(");
					q.append("main_").append(parent).append("_on_").append(col).append(".id");
					q.append(", ");
					
					for (List<String> alternative : alternatives)
					{
						q.append("(SELECT main_").append(parent).append(".id");
						q.append(" FROM main.").append(parent).append(" AS main_").append(parent);
						q.append(" INNER JOIN ").append(xFromDb).append(".").append(parent).append(" AS ").append(xFromDb).append("_").append(parent);
						q.append(" ON ").append(xFromTable).append(".").append(col).append(" = ").append(xFromDb).append("_").append(parent).append(".id");
						q.append(" WHERE ");// alternative key must not be null
						for (String alterCol : alternative)
						{
							q.append("main_").append(parent).append(".").append(alterCol).append(" = ");
							q.append(xFromDb).append("_").append(parent).append(".").append(alterCol);
							q.append(" AND ");
						}
						// Drops the trailing " AND ". Each alternative must list at least one
						// column, or this cuts into the WHERE text.
						q.setLength(q.length() - " AND ".length());
						q.append("), ");
					}
					
					q.setLength(q.length() - ", ".length());
					q.append(")");
				}
				q.append(" AS final_").append(col).append(", ");
			}
			// Removes the last ", ". When xCols holds only id, this trims the separator after
			// final_id.
			q.setLength(q.length() - ", ".length());
			
			// The source alias is "<db>_<table>", the name the column references, subqueries and
			// joins above already use.
			q.append(" FROM ").append(xFromDb).append(".").append(xToTable).append(" AS ").append(xFromTable);
			
			for (Map.Entry<String, String> parentKey : xParentKeys.entrySet())
			{
				String parent = parentKey.getValue();
				q.append(" LEFT JOIN main.").append(parent).append(" AS main_").append(parent).append("_on_").append(parentKey.getKey());
				q.append(" ON ").append(xFromTable).append(".").append(parentKey.getKey());
				// Every parent key column needs an add-on entry, since a missing one unboxes null
				// and throws. With add-on 1000, a source parent id of 5 joins the main row with id
				// 1005.
				if (xParentAddOns.get(parentKey.getKey()) > 0)
				{
					q.append(" + ").append(xParentAddOns.get(parentKey.getKey()));
				}
				q.append(" = ").append("main_").append(parent).append("_on_").append(parentKey.getKey()).append(".id");
			}
			if (!xConditionColumnsForValidFinal.isEmpty())
			{
				// Each column group rejects a row when main already holds a row equal in all of
				// those columns. The final_ names are the SELECT aliases, so every listed column
				// must be one that is copied, with id as final_id.
				String finalTable = "main_" + xToTable;
				q.append(" WHERE ");
				for (List<String> conditionColumns : xConditionColumnsForValidFinal)
				{
					q.append("NOT EXISTS (");
					q.append("SELECT 1 FROM main.").append(xToTable).append(" AS ").append(finalTable).append(" WHERE ");
					for (String col : conditionColumns)
					{
						q.append(finalTable).append(".").append(col).append(" = ").append("final_").append(col).append(" AND ");
					}
					q.setLength(q.length() - " AND ".length());
					q.append(")");
					q.append(" AND ");
				}
				q.setLength(q.length() - " AND ".length()); // have where cause
			}
			String sql_3 = q.toString();
			
			PreparedStatement st = connection.prepareStatement(sql_3);
			try
			{
				st.executeUpdate();
			}
			finally
			{
				st.close();
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}
	
	public String getLastHandledRestoreDrillJob()
	{
		String key = "last_handled_action_required_restore_drill_job";
		return getInfoValue(key);
	}
	
	public void setLastHandledRestoreDrillJob(String val)
	{
		String key = "last_handled_action_required_restore_drill_job";
		String lastVal = getInfoValue(key);
		// A null read means the key row is absent, so it is inserted; otherwise the existing row
		// is updated.
		if (lastVal == null)
		{
			insertInfo(key, val);
		}
		else
		{
			updateInfo(key, val);
		}
	}
	
	public long getLastDatabaseFullBackupTime()
	{
		String key = "last_database_full_backup_time";
		String val = getInfoValue(key);
		if (val == null)
		{
			// -1 stands for both a missing key and a value that does not parse as a long.
			return -1;
		}
		try
		{
			return Long.parseLong(val);
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}
	
	public void setLastDatabaseFullBackupTime(long val)
	{
		String key = "last_database_full_backup_time";
		String lastVal = getInfoValue(key);
		if (lastVal == null)
		{
			insertInfo(key, String.valueOf(val));
		}
		else
		{
			updateInfo(key, String.valueOf(val));
		}
	}
	
	public com.ixdaria.afc.bfs.BlockRecord getBackupFile(long chunkOrBlockId, boolean isFullLoad) throws SQLException
	{
		// A full load reads the whole block record; otherwise the same id is looked up as a chunk.
		if (isFullLoad)
		{
			return getBlockRecord(chunkOrBlockId);
		}
		else
		{
			return getChunkByChunkId(chunkOrBlockId, false, null, "", true);
		}
	}
	
	public synchronized void updateChunkRestoreDrillStatus(long contentId, boolean isChunkRestoreDrillAlt, IRestoreDrillConstants$Status xStatus, IRestoreDrillConstants$StatusReason statusReason, long xSrcChunkId, DeltaConstants$ChunkChecksum xSrcChunkChecksum, DeltaConstants$ChunkChecksum xSrcChunkLocalChecksum, DeltaConstants$ChunkChecksum xSrcExtChecksum, DeltaConstants$ChunkChecksum xSrcExtLocalChecksum) throws SQLException
	{
		boolean isCheckExt = xSrcExtChecksum != null || xSrcExtLocalChecksum != null;
		StatementTemplate template = statements[SQLStatement.UpdateChunkRestoreDrillStatus.ordinal()];
		// The pool is picked by the alt flag and by whether any ext checksum was given. Each
		// variant has its own statement with its own parameter count, so the binding order below
		// must match it.
		PreparedStatementPool statements = template.getPool(isChunkRestoreDrillAlt, isCheckExt);
		
		PreparedStatement st = statements.acquire(connection);
		int idx = 1;
		try
		{
			// Status and reason are stored as enum ordinals, with a null taken as UNKNOWN.
			// Reordering either enum changes what the stored values mean.
			st.setInt(idx++, (xStatus != null ? xStatus : IRestoreDrillConstants$Status.UNKNOWN).ordinal());
			st.setInt(idx++, (statusReason != null ? statusReason : IRestoreDrillConstants$StatusReason.UNKNOWN).ordinal());
			st.setLong(idx++, xSrcChunkId);
			// The source and local chunk checksums are dereferenced here and must not be null.
			st.setInt(idx++, xSrcChunkChecksum.getType().ordinal());
			st.setBytes(idx++, xSrcChunkChecksum.getValue());
			// The ext value follows its matching checksum and is bound only in the ext variant.
			// When only one ext checksum is given, the other is bound as SQL NULL.
			if (isCheckExt)
			{
				st.setBytes(idx++, xSrcExtChecksum != null ? xSrcExtChecksum.getValue() : null);
			}
			st.setInt(idx++, xSrcChunkLocalChecksum.getType().ordinal());
			st.setBytes(idx++, xSrcChunkLocalChecksum.getValue());
			if (isCheckExt)
			{
				st.setBytes(idx++, xSrcExtLocalChecksum != null ? xSrcExtLocalChecksum.getValue() : null);
			}
			st.setLong(idx++, contentId);
			st.executeUpdate();
		}
		finally
		{
			statements.release(st);
		}
		
		// This runs after the statement is released, and not at all if the update throws.
		refreshIndexState();
	}
	
	public void createRestoredBlockTable(String xTable) throws SQLException
	{
		final StatementTemplate template = statements[SQLStatement.CreateRestoredBlockTable.ordinal()];
		// The table name is the template input, so each table gets its own pool of statements.
		final Object[] input = new Object[] {
			xTable,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try
		{
			st.executeUpdate();
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public synchronized void insertRestoredBlock(String xTable, long xBlockId) throws SQLException
	{
		final StatementTemplate template = statements[SQLStatement.InsertRestoredBlock.ordinal()];
		final Object[] input = new Object[] {
			xTable,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try
		{
			int idx = 1;
			st.setLong(idx++, xBlockId);
			st.executeUpdate();
		}
		finally
		{
			statements.release(st);
		}
	}
	
	private String getRestoredBlockId(String xTable, long xBlockId) throws SQLException
	{
		int idx = 1;
		
		final StatementTemplate template = statements[SQLStatement.GetRestoredBlock.ordinal()];
		final Object[] input = new Object[] {
			xTable,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try 
		{
			st.setLong(idx++, xBlockId);
			ResultSet r = st.executeQuery();
			try
			{
				if (r.next())
				{
					String id = r.getString("id");
					return id;
				}
				else
				{
					return null;
				}
			}
			catch (Exception ex) {
				return null;
			}
			finally
			{
				r.close();
			}
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public boolean hasRestoredBlock(String xTable, long xBlockId) throws SQLException
	{
		// A read error inside the lookup is also reported as no row, so this gives false. Only
		// acquiring or running the query throws.
		return getRestoredBlockId(xTable, xBlockId) != null;
	}
	
	public void createSelectedFileTables(String xTableSuffix) throws SQLException
	{
		// Tables are created before the indexes built on them, and the clears run last so a reused
		// suffix starts with empty tables.
		SQLStatement[] stmts = new SQLStatement[] 
		{
			SQLStatement.CreateSelectedFileIDTable,
			SQLStatement.CreateSelectedFileBlockMapTable,
			SQLStatement.CreateSelectedFileBlockMapIndex,
			SQLStatement.CreateSelectedFileBlockMapBlockIDIndex,
			SQLStatement.ClearSelectedFileIDTable,
			SQLStatement.ClearSelectedFileBlockMapTable,
		};
		for (SQLStatement stmt : stmts)
		{
			final StatementTemplate template = statements[stmt.ordinal()];
			final Object[] input = new Object[] 
			{
				xTableSuffix,
			};
			final PreparedStatementPool statements = template.getPool(input);
			try
			{
				final PreparedStatement st = statements.acquire(connection);
				try
				{
					st.executeUpdate();
				}
				finally
				{
					statements.release(st);
				}
			}
			catch (SQLException e)
			{
				// The exception is printed and rethrown, so a failed step stops the remaining
				// ones.
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	public synchronized void insertSelectedFileID(String xTableSuffix, long xFileId) throws SQLException
	{
		final StatementTemplate template = statements[SQLStatement.InsertSelectedFileID.ordinal()];
		final Object[] input = new Object[] 
		{
			xTableSuffix,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try
		{
			int column_idx = 1;
			st.setLong(column_idx++, xFileId);
			st.executeUpdate();
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public synchronized void buildSelectedFileBlockMap(String xTableSuffix) throws SQLException
	{
		{
			// The referenced map is built before the null map, and each statement is released
			// before the next one runs.
			final StatementTemplate template = statements[SQLStatement.BuildSelectedFileReferencedBlockMap.ordinal()];
			final Object[] input = new Object[] 
			{
				xTableSuffix,
			};
			final PreparedStatementPool statements = template.getPool(input);
			final PreparedStatement st = statements.acquire(connection);
			try
			{
				st.executeUpdate();
			}
			finally
			{
				statements.release(st);
			}
		}
		{
			final StatementTemplate template = statements[SQLStatement.BuildSelectedFileNullBlockMap.ordinal()];
			final Object[] input = new Object[] 
			{
				xTableSuffix,
			};
			final PreparedStatementPool statements = template.getPool(input);
			final PreparedStatement st = statements.acquire(connection);
			try
			{
				st.executeUpdate();
			}
			finally
			{
				statements.release(st);
			}
		}
	}
	
	public synchronized Long getNextFileIDWithLeastBlocksToDownload(String xTableSuffix) throws SQLException
	{
		final StatementTemplate template = statements[SQLStatement.GetNextFileIDWithLeastBlocksToDownload.ordinal()];
		final Object[] input = new Object[] 
		{
			xTableSuffix,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try
		{
			ResultSet r = st.executeQuery();
			try
			{
				// Gives null when no row is left or the row cannot be read.
				if (r.next())
				{
					return r.getLong(1);
				}
				else
				{
					return null;
				}
			}
			catch (Exception ex) {
				return null;
			}
			finally
			{
				r.close();
			}
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public synchronized void removeRelatedFileBlockMapEntries(String xTableSuffix, long xFileId) throws SQLException
	{
		final StatementTemplate template = statements[SQLStatement.RemoveRelatedFileBlockMapEntries.ordinal()];
		final Object[] input = new Object[] 
		{
			xTableSuffix,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try
		{
			int idx = 1;
			// The statement uses the file id in two places.
			st.setLong(idx++, xFileId);
			st.setLong(idx++, xFileId);
			st.executeUpdate();
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public void createDepcyTables(String xTableSuffix) throws SQLException
	{
		// Same order as the selected file tables: tables, then their indexes, then clearing the
		// blockage map, block map and file id table.
		SQLStatement[] stmts = new SQLStatement[] 
		{
			SQLStatement.CreateDepcySelectedFileIDTable,
			SQLStatement.CreateDepcyFileBlockageMapTable,
			SQLStatement.CreateDepcySelectedFileBlockMapTable,
			SQLStatement.CreateDepcySelectedFileIDIndex,
			SQLStatement.CreateDepcySelectedFileIDFileIDIndex,
			SQLStatement.CreateDepcyFileBlockageMapIndex,
			SQLStatement.CreateDepcyFileBlockageMapBlockedByGroupIDIndex,
			SQLStatement.CreateDepcySelectedFileBlockMapIndex,
			SQLStatement.CreateDepcySelectedFileBlockMapBlockIDIndex,
			SQLStatement.ClearDepcyFileBlockageMapTable,
			SQLStatement.ClearDepcySelectedFileBlockMapTable,
			SQLStatement.ClearDepcySelectedFileIDTable,
		};
		for (SQLStatement stmt : stmts)
		{
			final StatementTemplate template = statements[stmt.ordinal()];
			final Object[] input = new Object[] 
			{
				xTableSuffix,
			};
			final PreparedStatementPool statements = template.getPool(input);
			try
			{
				final PreparedStatement st = statements.acquire(connection);
				try
				{
					st.executeUpdate();
				}
				finally
				{
					statements.release(st);
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	public synchronized void insertDepcySelectedFileID(String xTableSuffix, long xFileId, long xGroupId) throws SQLException
	{
		final StatementTemplate template = statements[SQLStatement.InsertDepcySelectedFileID.ordinal()];
		final Object[] input = new Object[] 
		{
			xTableSuffix,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try
		{
			int column_idx = 1;
			st.setLong(column_idx++, xFileId);
			st.setLong(column_idx++, xGroupId);
			st.executeUpdate();
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public synchronized void insertDepcyFileBlockage(String xTableSuffix, long xFileId, long xGroupId) throws SQLException
	{
		final StatementTemplate template = statements[SQLStatement.InsertDepcyFileBlockage.ordinal()];
		final Object[] input = new Object[] 
		{
			xTableSuffix,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try
		{
			int column_idx = 1;
			st.setLong(column_idx++, xFileId);
			st.setLong(column_idx++, xGroupId);
			st.executeUpdate();
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public synchronized void buildDepcySelectedFileBlockMap(String xTableSuffix) throws SQLException
	{
		{
			// The chunked, shared and null maps are built in that order, each statement released
			// before the next.
			final StatementTemplate template = statements[SQLStatement.BuildDepcySelectedFileReferencedChunkedBlockMap.ordinal()];
			final Object[] input = new Object[] 
			{
				xTableSuffix,
			};
			final PreparedStatementPool statements = template.getPool(input);
			final PreparedStatement st = statements.acquire(connection);
			try
			{
				st.executeUpdate();
			}
			finally
			{
				statements.release(st);
			}
		}
		{
			final StatementTemplate template = statements[SQLStatement.BuildDepcySelectedFileReferencedSharedBlockMap.ordinal()];
			final Object[] input = new Object[] 
			{
				xTableSuffix,
			};
			final PreparedStatementPool statements = template.getPool(input);
			final PreparedStatement st = statements.acquire(connection);
			try
			{
				st.executeUpdate();
			}
			finally
			{
				statements.release(st);
			}
		}
		{
			final StatementTemplate template = statements[SQLStatement.BuildDepcySelectedFileNullBlockMap.ordinal()];
			final Object[] input = new Object[] 
			{
				xTableSuffix,
			};
			final PreparedStatementPool statements = template.getPool(input);
			final PreparedStatement st = statements.acquire(connection);
			try
			{
				st.executeUpdate();
			}
			finally
			{
				statements.release(st);
			}
		}
	}
	
	public synchronized List<Long> getNextDepcyGroupFileIDsWithLeastBlocksToDownload(String xTableSuffix) throws SQLException
	{
		final StatementTemplate template = statements[SQLStatement.GetNextDepcyGroupFileIDsWithLeastBlocksToDownload.ordinal()];
		final Object[] input = new Object[] 
		{
			xTableSuffix,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try
		{
			ResultSet r = st.executeQuery();
			try
			{
				// Column 1 is taken from the first row only and column 2 from every row, so rows
				// (10,11) and (10,12) give [10, 11, 12]. No rows gives an empty list, and a read
				// error gives null.
				List<Long> fileIdSelectedTogether = new LinkedList<Long>();
				while (r.next())
				{
					if (fileIdSelectedTogether.isEmpty())
					{
						fileIdSelectedTogether.add(r.getLong(1));
					}
					fileIdSelectedTogether.add(r.getLong(2));
				}
				return fileIdSelectedTogether;
			}
			catch (Exception ex) {
				return null;
			}
			finally
			{
				r.close();
			}
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public synchronized void removeRelatedDepcyFileBlockMapEntries(String xTableSuffix, long xFileId) throws SQLException
	{
		final StatementTemplate template = statements[SQLStatement.RemoveRelatedDepcyFileBlockMapEntries.ordinal()];
		final Object[] input = new Object[] 
		{
			xTableSuffix,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try
		{
			int idx = 1;
			// The statement uses the file id in two places.
			st.setLong(idx++, xFileId);
			st.setLong(idx++, xFileId);
			st.executeUpdate();
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public synchronized void removeRelatedDepcyFileBlockageEntries(String xTableSuffix, long xFileId) throws SQLException
	{
		final StatementTemplate template = statements[SQLStatement.RemoveRelatedDepcyFileBlockageEntries.ordinal()];
		final Object[] input = new Object[] 
		{
			xTableSuffix,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try
		{
			int idx = 1;
			st.setLong(idx++, xFileId);
			st.executeUpdate();
		}
		finally
		{
			statements.release(st);
		}
	}
	
}
