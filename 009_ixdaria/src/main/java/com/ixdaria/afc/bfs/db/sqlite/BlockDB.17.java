package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.KeyValueCache;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.BlockStore;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.db.sqlite.DBConstant;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import lombok.SneakyThrows;

public class BlockDB extends SQLiteDatabase implements BlockStore, BackupDBConstant
{
	/**
	 * True only when the property equals "true", ignoring case; an unset property gives false.
	 */
	public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
	
	public static Map<String, String> settings = new HashMap<>();
	private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");
	
	/**
	 * The placeholder count equals the column count, so values are bound in column array order.
	 */
	static final String INSERT_RUN_RECORD_SQL = "INSERT INTO advRetRunRecord (" + StringUtil.merge(RUN_RECORD_INSERT_COLUMNS, ",") + ") VALUES(" + buildPlaceholders(RUN_RECORD_INSERT_COLUMNS.length) + ")";
	static final String UPDATE_RUN_RECORD_SQL = "UPDATE advRetRunRecord SET " + BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS.RUN_RECORD + " = ? WHERE " + BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS.JOB + " = ?";
	
	static final String SELECT_DIR_ID_BY_PARENT_NAME_SQL = "SELECT " + BackupDBConstant.DIR_COLUMNS.ID + " FROM dir WHERE dir.parent_id = ? AND dir.name = ? AND dir.backup_in_job = ? LIMIT 1";
	static final String INSERT_INFO_ORDERED_SQL = "INSERT INTO info (" + DBConstant.INFO_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" + buildPlaceholders(DBConstant.INFO_COLUMNS_ORDER_IN_DB.values().length) + ")";

	static final String selectBackupJobSql = "SELECT " + BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM backupJob";

	public static final String selectRecycleBinSql = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

	public static final String insertKeepJobSql = "INSERT INTO keepJob (" + BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" + buildPlaceholders(BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";

	public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.merge(v2DataColumns, ",") + ") VALUES(" + buildPlaceholders(v2DataColumns.length) + ")";

	private final StatementTemplate[] statements;

	private KeyValueCache<String, Integer> dirIntCache = new BoundedCache<>(100);
	private KeyValueCache<String, Integer> permissionIdCache = new BoundedCache<>(100);

	public String dirAutoIndexName = "sqlite_autoindex_dir_1";
	public String fileAutoIndexName = "sqlite_autoindex_file_1";
	public String dirAutoIndexAlt = "sqlite_autoindex_dir_1";

	protected static final String dbPath;

	/**
	 * SQLException propagates even though it is not declared.
	 */
	@SneakyThrows
	public long getLastId(String tableName)
	{
		// the table name is quoted, so quotes inside it are doubled
		String sql = "SELECT id FROM \'" + String.valueOf(tableName).replace("\'", "\'\'") + "\' ORDER BY id DESC LIMIT 1";
		PreparedStatement stmt = connection.prepareStatement(sql);
		try
		{
			ResultSet rs = stmt.executeQuery();
			try
			{
				if (rs.next()) return rs.getLong(1);
				else return 0;
			} finally
			{
				rs.close();
			}
		} finally
		{
			stmt.close();
		}
	}

	/**
	 * Copies the rows of a table of an attached database into the same table of the main database,
	 * shifting ids by the given offsets and resolving foreign keys against the main database.
	 */
	@SneakyThrows
	public synchronized void mergeTable(String attachedDBToMerge, String tableName,
									List<String> columnsToMerge, long idOffset,
									Map<String, String> foreignCols,
									Map<String, Long> foreignColsIdOffsets,
									Map<String, List<List<String>>> foreignColsToCompareAttachedToMain,
									List<List<String>> columnsToCompare)
	{
		String selectedColumn = "id";
		boolean doMergeId = columnsToMerge.contains(selectedColumn);
		// An empty column list returns before any SQL is built or run.
		if (columnsToMerge.isEmpty()) return;

		String tempTableName = attachedDBToMerge + "_" + tableName;
		// No column list follows the table name, so SQLite fills the columns by position.
		// columnsToMerge must therefore follow the table's column order, and a merged id must be
		// the table's first column, because it is always emitted first. OR IGNORE silently skips
		// any row that hits a unique or primary key conflict in main.
		StringBuilder sql = new StringBuilder("INSERT OR IGNORE INTO main.").append(tableName);
		sql.append(" SELECT ");
		if (doMergeId)
		{
			sql.append(tempTableName).append(".").append(selectedColumn);
			// doing id merge
            if (idOffset > 0)
                sql.append(" + ").append(idOffset);
            sql.append(" AS final_").append(selectedColumn).append(", ");
		}

		for (String selectedCol : columnsToMerge)
		{
			// The id was already emitted first, so it is skipped here whatever its case.
			if (selectedColumn.equalsIgnoreCase(selectedCol)) continue;

			List<List<String>> colsToCompare = foreignColsToCompareAttachedToMain.get(selectedCol);
			if (colsToCompare == null)
            {
                // not a foreign key column
                sql.append(tempTableName).append(".").append(selectedCol);
            } else if (colsToCompare.isEmpty())
            {
                // The column is taken from the join only. If no main row matches the shifted key,
                // it becomes null. foreignCols must name the referenced table of every column
                // listed in foreignColsToCompareAttachedToMain.
                String refTableName = foreignCols.get(selectedCol);
                sql.append("main_").append(refTableName).append("_on_").append(selectedCol).append(".").append(selectedColumn);
            } else
			{
				// The direct join result comes first. If it is null, each sub-select looks up the
				// main row whose compared columns equal those of the referenced attached row, and
				// the first non-null wins. If all are null, the column is inserted as null.
				String refTableName = foreignCols.get(selectedCol);
				// use COALESCE to fall back to looking up the id by the compared columns
				sql.append("COALESCE(");
				sql.append("main_").append(refTableName).append("_on_").append(selectedCol).append(".").append(selectedColumn).append(", ");
				for (List<String> conditionCols: colsToCompare)
				{
					// one sub select for each set of compared columns
					sql.append("(SELECT main_").append(refTableName).append(".").append(selectedColumn);
					sql.append(" FROM main.").append(refTableName);
					sql.append(" AS main_").append(refTableName);
					sql.append(" INNER JOIN ").append(attachedDBToMerge).append(".").append(refTableName).append(" AS ").append(attachedDBToMerge).append("_").append(refTableName).append(" ON ").append(tempTableName).append(".").append(selectedCol).append(" = ").append(attachedDBToMerge).append("_").append(refTableName).append(".").append(selectedColumn);
					sql.append(" WHERE ");
					// Each inner list must be non-empty; the trim below removes exactly one
					// trailing " AND ".
					for (String conditionCol : conditionCols)
					{
						sql.append("main_").append(refTableName).append(".").append(conditionCol).append(" = ").append(attachedDBToMerge).append("_").append(refTableName).append(".").append(conditionCol).append(" AND ");
					}
					sql.setLength(sql.length() - " AND ".length());
					sql.append("), ");
				}
				sql.setLength(sql.length() - ", ".length());
				sql.append(")");
			}

			sql.append(" AS final_").append(selectedCol).append(", ");
        }

        // This removes the last ", ", including the one after the id when id is the only column
        // merged.
        sql.setLength(sql.length() - ", ".length());
        sql.append(" FROM ").append(attachedDBToMerge).append(".").append(tableName).append(" AS ").append(tempTableName);

		for (Map.Entry<String, String> entry : foreignCols.entrySet())
		{
			String foreignCol = entry.getKey();
			String refTableName = entry.getValue();

			// The alias includes the column name, so two foreign columns that reference the same
			// table get separate joins. LEFT JOIN keeps the attached row even when no main row
			// matches.
			sql.append(" LEFT JOIN main.").append(refTableName).append(" AS main_").append(refTableName).append("_on_").append(foreignCol);
			sql.append(" ON ").append(tempTableName).append(".").append(foreignCol);
			// Every key of foreignCols needs an entry in foreignColsIdOffsets; a missing one
			// unboxes null and throws NullPointerException. As with the row id, an offset of 0 or
			// less adds nothing.
			if (foreignColsIdOffsets.get(foreignCol) > 0)
				sql.append(" + ").append(foreignColsIdOffsets.get(foreignCol));


			// This matches the attached foreign key, shifted by its offset, against the main id.
			// The referenced table must already have been merged with that same offset, or the
			// join finds nothing. For example, with an offset of 500, an attached parent_id of 7
			// joins main id 507.
			sql.append(" = main_").append(refTableName).append("_on_").append(foreignCol).append(".").append(selectedColumn);
		}

		// There is one NOT EXISTS per set of compared columns, and they are joined by AND. An
		// attached row is skipped if any single set already matches a main row. The conditions
		// refer to the final_ aliases, so each compared column must be one of the merged columns.
		if (!columnsToCompare.isEmpty())
		{
			String mainTableName = "main_" + tableName;
			sql.append(" WHERE ");
			for (List<String> conditionCols: columnsToCompare)
			{
				sql.append("NOT EXISTS (");
				sql.append("SELECT 1 FROM main.").append(tableName).append(" AS ").append(mainTableName).append(" WHERE ");

				for (String condition: conditionCols)
				{
					sql.append(mainTableName).append(".").append(condition).append(" = ").append("final_").append(condition).append(" AND ");
				}
				sql.setLength(sql.length()-" AND ".length());
				sql.append(") AND ");
			}
			sql.setLength(sql.length()-" AND ".length());
		}

		// There are no bind parameters; every table and column name is part of the SQL text.
		PreparedStatement ps = connection.prepareStatement(sql.toString());
		try
		{
			ps.executeUpdate();
		} finally
		{
			ps.close();
		}
	}

	/**
	 * @return The last handled action required restore drill job, or null if none is stored.
	 */
	public String getLastHandledActionRequiredRestoreDrillJob()
	{
		return getInfoValue("last_handled_action_required_restore_drill_job");
	}

	public void setLastHandledActionRequiredRestoreDrillJob(String value)
	{
		String key = "last_handled_action_required_restore_drill_job";
		// A null current value means no row exists yet, so it is inserted rather than updated.
		String currVal = getInfoValue(key);
		if (currVal == null)
		{
			insertInfo(key, value);
		}
		else
		{
			updateInfo(key, value);
		}
	}

	/**
	 * Returns -1 when the key is missing or its value is not a number.
	 */
	public long getLastDatabaseFullBackupTime()
	{
		String valStr = getInfoValue("last_database_full_backup_time");
		long val = -1;
		if (valStr != null)
		{
			try
			{
				val = Long.parseLong(valStr);
			}
			catch (NumberFormatException e)
			{
				val = -1;
			}
		}
		return val;
	}

	public void setLastDatabaseFullBackupTime(long value)
	{
		String key = "last_database_full_backup_time";
		// Insert when no row exists yet, otherwise update.
		String currVal = getInfoValue(key);
		if (currVal == null)
		{
			insertInfo(key, String.valueOf(value));
		}
		else
		{
			updateInfo(key, String.valueOf(value));
		}
	}

	public BlockRecord getFile(long fileId, boolean isWholeFileData) throws SQLException
	{
		// Whole file data is read from its own table; any other block is read as a chunk.
		if (isWholeFileData)
		{
			return getWholeFileData(fileId);
		}

		return getChunk(fileId, false, null, "", true);
	}

	public synchronized void updateRestoreDrillStatus(long blockId, boolean isWholeFileData, IRestoreDrillConstants.Status status, IRestoreDrillConstants.StatusReason statusReason, long chunkSize, DeltaConstants.ChunkChecksum metaChecksum, DeltaConstants.ChunkChecksum originalFileChecksum, DeltaConstants.ChunkChecksum rawChecksum, DeltaConstants.ChunkChecksum checksum)
		throws SQLException
	{
		// When either actual checksum is given, a statement variant with two extra columns is
		// resolved. In that case a null raw or actual checksum is stored as SQL NULL.
		boolean currRun = rawChecksum != null || checksum != null;
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.UpdateChunkRestoreDrillStatus.ordinal()].resolve(isWholeFileData, currRun);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			// The bind order must match the resolved statement: status, reason, size, meta
			// algorithm and bytes, [raw], original algorithm and bytes, [actual], then block id.
			int i = 1;
			stmt4Pool.setInt(i++, status == null ? IRestoreDrillConstants.Status.UNKNOWN.ordinal() : status.ordinal());
			stmt4Pool.setInt(i++, statusReason == null ? IRestoreDrillConstants.StatusReason.UNKNOWN.ordinal() : statusReason.ordinal());
			stmt4Pool.setLong(i++, chunkSize);
			// metaChecksum and originalFileChecksum must not be null.
			stmt4Pool.setInt(i++, metaChecksum.getAlgorithm().ordinal());
			stmt4Pool.setBytes(i++, metaChecksum.getChecksum());
			if (currRun)
			{
				stmt4Pool.setBytes(i++, rawChecksum != null ? rawChecksum.getChecksum() : null);
			}
			stmt4Pool.setInt(i++, originalFileChecksum.getAlgorithm().ordinal());
			stmt4Pool.setBytes(i++, originalFileChecksum.getChecksum());
			if (currRun)
			{
				stmt4Pool.setBytes(i++, checksum != null ? checksum.getChecksum() : null);
			}
			stmt4Pool.setLong(i++, blockId);
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
		// This runs only after the update succeeded; an exception skips it.
		afterUpdate();
	}

	@SneakyThrows
	public void createRestoredBlockTable(String jobLabel)
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.CreateRestoredBlockTable.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}

	public synchronized void insertRestoredBlock(String jobLabel, long blockId) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.InsertRestoredBlock.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			int i = 1;
			stmt4Pool.setLong(i++, blockId);
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}

	public synchronized void clearRestoredBlockTable(String jobLabel) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.ClearRestoredBlockTable.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}

	private String getRestoredBlockId(String jobLabel, long blockId) throws SQLException
	{
		int i = 1;
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.GetRestoredBlock.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			stmt4Pool.setLong(i++, blockId);
			// A failing query throws; only errors while reading the row are swallowed.
			ResultSet rs = stmt4Pool.executeQuery();
			try
			{
				if (rs.next())
				{
					return rs.getString("id");
				}
			}
			catch (Exception e)
			{
				// a failed read counts as not restored
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(stmt4Pool);
		}

		return null;
	}

	public boolean hasRestoredBlock(String jobLabel, long blockId) throws SQLException
	{
		return getRestoredBlockId(jobLabel, blockId) != null;
	}

	public void createSelectedFileTables(String jobLabel) throws SQLException
	{
		// Order matters. Indexes follow their tables, and the clears run last on tables that now
		// exist. The first failure is printed and rethrown, and earlier statements stay applied.
		for (SQLStatement statement : new SQLStatement[] {
			SQLStatement.CreateSelectedFileIDTable
			, SQLStatement.CreateSelectedFileBlockMapTable
			, SQLStatement.CreateSelectedFileBlockMapIndex
			, SQLStatement.CreateSelectedFileBlockMapBlockIDIndex
			, SQLStatement.ClearSelectedFileIDTable
			, SQLStatement.ClearSelectedFileBlockMapTable
		})
		{
			PreparedStatementPool pool = statements[statement.ordinal()].resolve(jobLabel);
			try
			{
				PreparedStatement stmt4Pool = pool.borrow(connection);
				try
				{
					stmt4Pool.executeUpdate();
				}
				finally
				{
					pool.release(stmt4Pool);
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}

	public synchronized void insertSelectedFileId(String jobLabel, long fileId) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.InsertSelectedFileID.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			int i = 1;
			stmt4Pool.setLong(i++, fileId);
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}

	public synchronized void buildSelectedFileBlockMap(String jobLabel) throws SQLException
	{
		{
			// The referenced block map is built before the null block map; keep this order.
			PreparedStatementPool pool = statements[BlockDB.SQLStatement.BuildSelectedFileReferencedBlockMap.ordinal()].resolve(jobLabel);
			PreparedStatement stmt4Pool = pool.borrow(connection);
			try
			{
				stmt4Pool.executeUpdate();
			}
			finally
			{
				pool.release(stmt4Pool);
			}
		}

		{
			PreparedStatementPool pool = statements[BlockDB.SQLStatement.BuildSelectedFileNullBlockMap.ordinal()].resolve(jobLabel);
			PreparedStatement stmt4Pool = pool.borrow(connection);
			try
			{
				stmt4Pool.executeUpdate();
			}
			finally
			{
				pool.release(stmt4Pool);
			}
		}
	}

	public synchronized Long getNextFileIdWithLeastBlocksToDownload(String jobLabel) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.GetNextFileIDWithLeastBlocksToDownload.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			ResultSet rs = stmt4Pool.executeQuery();
			try
			{
				// No row gives null, the same as a failed read.
				if (rs.next())
				{
					return rs.getLong(1);
				}
			}
			catch (Exception e)
			{
				// a failed read returns null
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(stmt4Pool);
		}

		return null;
	}

	public synchronized void removeRelatedFileBlockMapEntries(String jobLabel, long fileId) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.RemoveRelatedFileBlockMapEntries.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			int i = 1;
			// The statement has two placeholders, and both take the file id.
			stmt4Pool.setLong(i++, fileId);
			stmt4Pool.setLong(i++, fileId);
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}

	public void createDepcyTables(String jobLabel) throws SQLException
	{
		// As above, tables come before their indexes and the clears come last. A failure stops the
		// loop and leaves earlier statements applied.
		for (SQLStatement statement : new SQLStatement[] {
			SQLStatement.CreateDepcySelectedFileIDTable
			, SQLStatement.CreateDepcyFileBlockageMapTable
			, SQLStatement.CreateDepcySelectedFileBlockMapTable
			, SQLStatement.CreateDepcySelectedFileIDIndex
			, SQLStatement.CreateDepcySelectedFileIDFileIDIndex
			, SQLStatement.CreateDepcyFileBlockageMapIndex
			, SQLStatement.CreateDepcyFileBlockageMapBlockedByGroupIDIndex
			, SQLStatement.CreateDepcySelectedFileBlockMapIndex
			, SQLStatement.CreateDepcySelectedFileBlockMapBlockIDIndex
			, SQLStatement.ClearDepcyFileBlockageMapTable
			, SQLStatement.ClearDepcySelectedFileBlockMapTable
			, SQLStatement.ClearDepcySelectedFileIDTable
		})
		{
			PreparedStatementPool pool = statements[statement.ordinal()].resolve(jobLabel);
			try
			{
				PreparedStatement stmt4Pool = pool.borrow(connection);
				try
				{
					stmt4Pool.executeUpdate();
				}
				finally
				{
					pool.release(stmt4Pool);
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}

	public synchronized void insertDepcySelectedFileId(String jobLabel, long fileId, long groupId) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.InsertDepcySelectedFileID.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			int i = 1;
			stmt4Pool.setLong(i++, fileId);
			stmt4Pool.setLong(i++, groupId);
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}

	public synchronized void insertDepcyFileBlockage(String jobLabel, long id, long blockedByGroupId) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.InsertDepcyFileBlockage.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			int i = 1;
			stmt4Pool.setLong(i++, id);
			stmt4Pool.setLong(i++, blockedByGroupId);
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}

	public synchronized void buildDepcySelectedFileBlockMap(String jobLabel) throws SQLException
	{
		{
			// The chunked, shared and null block maps are built in this order.
			PreparedStatementPool pool = statements[BlockDB.SQLStatement.BuildDepcySelectedFileReferencedChunkedBlockMap.ordinal()].resolve(jobLabel);
			PreparedStatement stmt4Pool = pool.borrow(connection);
			try
			{
				stmt4Pool.executeUpdate();
			}
			finally
			{
				pool.release(stmt4Pool);
			}
		}

		{
			PreparedStatementPool pool = statements[BlockDB.SQLStatement.BuildDepcySelectedFileReferencedSharedBlockMap.ordinal()].resolve(jobLabel);
			PreparedStatement stmt4Pool = pool.borrow(connection);
			try
			{
				stmt4Pool.executeUpdate();
			}
			finally
			{
				pool.release(stmt4Pool);
			}
		}

		{
			PreparedStatementPool pool = statements[BlockDB.SQLStatement.BuildDepcySelectedFileNullBlockMap.ordinal()].resolve(jobLabel);
			PreparedStatement stmt4Pool = pool.borrow(connection);
			try
			{
				stmt4Pool.executeUpdate();
			}
			finally
			{
				pool.release(stmt4Pool);
			}
		}
	}

	public synchronized List<Long> getNextDepcyGroupFileIdsWithLeastBlocksToDownload(String jobLabel) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.GetNextDepcyGroupFileIDsWithLeastBlocksToDownload.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			ResultSet rs = stmt4Pool.executeQuery();
			try
			{
				// the first entry is the group id, followed by the file ids of the group
				List<Long> fileIds = new LinkedList<Long>();
				long groupId = -1;
				while (rs.next())
				{
					if (fileIds.isEmpty())
					{
						groupId = rs.getLong(1);
						fileIds.add(groupId);
					}

					fileIds.add(rs.getLong(2));
				}

				// When there are no rows the list is empty, not null; null means reading failed.
				// The group id is read from the first row only.
				return fileIds;
			}
			catch (Exception e)
			{
				// failure cause null to be returned
			}

			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(stmt4Pool);
		}

		return null;
	}

	public synchronized void removeRelatedDepcyFileBlockMapEntries(String jobLabel, long fileId) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.RemoveRelatedDepcyFileBlockMapEntries.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			int i = 1;
			// Both placeholders take the same file id.
			stmt4Pool.setLong(i++, fileId);
			stmt4Pool.setLong(i++, fileId);
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}

	public synchronized void removeRelatedDepcyFileBlockageEntries(String jobLabel, long fileId)
		throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.RemoveRelatedDepcyFileBlockageEntries.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			int i = 1;
			stmt4Pool.setLong(i++, fileId);
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}

	@SneakyThrows
	public void upgradeSchemaForRestoreDrill()
	{
		// A missing key parses as false, so an unmarked database is upgraded. The flag keeps the
		// ALTERs from running twice, since adding an existing column fails.
		boolean restoreDrillPrepared = Boolean.parseBoolean(getInfoValue(BackupDBConstant.INFO_TABLE_KEY.RESTORE_DRILL_PREPARED.toString()));
		if (restoreDrillPrepared)
		{
			return;
		}
		// v2Data must exist before file.v2_data_id can reference it.
		createV2DataTable();
		createFileV2DataMapTable();
		String sql = "";
		sql += "ALTER TABLE file ADD COLUMN v2_data_id INTEGER REFERENCES v2Data(id);";
		sql += "ALTER TABLE chunk ADD COLUMN actual_raw_checksum BLOB;";
		sql += "ALTER TABLE chunk ADD COLUMN actual_checksum BLOB;";
		sql += "ALTER TABLE wholeFileData ADD COLUMN actual_raw_checksum BLOB;";
		sql += "ALTER TABLE wholeFileData ADD COLUMN actual_checksum BLOB;";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sql);
		}
		finally
		{
			stmt.close();
		}
		// The flag is written only after every ALTER succeeded.
		insertInfo(BackupDBConstant.INFO_TABLE_KEY.RESTORE_DRILL_PREPARED.toString(), String.valueOf(true));
		setSchemaChanged(true);
	}

	public void initializeRestoreDrill()
	{
		// Nothing guards this method, so every call runs all three index statements again.
		createFileV2DataIdIndex();
		createFileV2DataMapFileIdIndex();
		createFileV2DataMapDataIdIndex();
		setSchemaChanged(true);
	}

	private void createV2DataTable() throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.CreateV2DataTable.ordinal()].resolve();
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}

	private void createFileV2DataMapTable() throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.CreateFileV2DataMapTable.ordinal()].resolve();
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}

}
