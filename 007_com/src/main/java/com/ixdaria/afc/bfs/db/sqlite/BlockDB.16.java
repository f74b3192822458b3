package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileStore;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.DirIdResultSet;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.db.sqlite.DBConstant;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.AbstractLogger;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

public class BlockDB extends SqliteDatabase implements BackupFileStore, BackupDBConstant
{
	/**
	 * Both flags are read once, when the class loads, and later property changes are ignored.
	 */
	private static final boolean REBUILD_DEBUG = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));
	public static final boolean FIX_MISSING_JOBS_WHEN_OPEN_INDEX = "true"
			.equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
	private static final long JOB_AFTER_EPOCH = BackupFile.encodeBackupJob("1970-01-02-00-00-00");
	/**
	 * The base query is extended in place, so selectFileByJobAndBlockSeq must end inside its WHERE
	 * clause with no ORDER BY or LIMIT. The id to exclude is bound as the last parameter.
	 */
	static final String duplicateFileCheckQuery = BlockDB.selectFileByJobAndBlockSeq + " AND file.id != ? LIMIT 1";
	/**
	 * One placeholder is generated per column, so the bind order follows FILE_COLUMN_NAMES.
	 */
	static final String INSERT_FILE_SQL = "INSERT INTO file (" + StringUtil.merge(BlockDB.FILE_COLUMN_NAMES, ",") + ") VALUES("
			+ buildPlaceholders(BlockDB.FILE_COLUMN_NAMES.length) + ")";
	static final String INSERT_INFO_SQL = "INSERT INTO info (" + StringUtil.merge(BlockDB.INFO_COLUMN_NAMES, ",") + ") VALUES("
			+ buildPlaceholders(BlockDB.INFO_COLUMN_NAMES.length) + ")";
	static final String UPDATE_INFO_SQL = "UPDATE info SET " + DBConstant.INFO_COLUMNS.VALUE + " = ? WHERE "
			+ DBConstant.INFO_COLUMNS.KEY + " = ?";
	static final String DELETE_INFO_SQL = "DELETE FROM info WHERE " + DBConstant.INFO_COLUMNS.KEY + " = ?";
	private static final String ORDER_BY_BLOCK_SEQ = " ORDER BY " + BackupDBConstant.FILE_COLUMNS.BLOCK_SEQ + " ASC";
	static final String SELECT_FILE_BY_JOB_AND_MIGRATE_DUMMY_SQL = BlockDB.selectFileSql + " WHERE " + BackupDBConstant.FILE_COLUMNS.BACKUP_BY_JOB + " = ? AND "
			+ BackupDBConstant.FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB + " = ?" + BlockDB.ORDER_BY_BLOCK_SEQ;
	static final String SELECT_FILE_BY_MIGRATE_DUMMY_SQL = BlockDB.selectFileSql + " WHERE " + BackupDBConstant.FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB + " = ?"
			+ BlockDB.ORDER_BY_BLOCK_SEQ;
	static final String COUNT_NON_EMPTY_FILES_SQL = "SELECT COUNT(*) AS total FROM file WHERE " + BackupDBConstant.FILE_COLUMNS.FILE_SIZE
			+ " > 0";
	static final String SELECT_ANY_NON_EMPTY_FILE_ID_SQL = "SELECT " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()
			+ " FROM file WHERE " + BackupDBConstant.FILE_COLUMNS.FILE_SIZE + " > 0 LIMIT 1";
	static final String SELECT_ADV_RET_RUN_RECORD_SQL = "SELECT " + BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS.RUN_RECORD
			+ " FROM advRetRunRecord WHERE " + BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS.JOB + " = ?";
	static final String INSERT_DIR_SQL = "INSERT INTO dir (" + BackupDBConstant.DIR_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ ") VALUES(" + buildPlaceholders(BackupDBConstant.DIR_COLUMNS_ORDER_IN_DB.values().length) + ")";
	static final String SELECT_FILE_ID_SQL = "SELECT " + BackupDBConstant.FILE_COLUMNS.ID
			+ " FROM file WHERE file.parent_id = ? AND file.name = ? AND file.backup_in_job = ? AND file.backup_by_job = ? AND file.type = ? LIMIT 1";
	public static final String SELECT_RECYCLE_BIN_SQL = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
	/**
	 * The enum ordinal is written into the SQL as a literal. Reordering FileSystemObjectType
	 * changes which stored rows this query counts.
	 */
	public static final String COUNT_RECYCLED_FILES_SQL = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = "
			+ FileSystemObjectType.FILE.ordinal();
	public static final String SELECT_FILE_BY_CHUNK_SQL = buildSelectFileSql(new String[]{"m.chunk_id"})
			+ " INNER JOIN fileChunkMap m ON m.file_id = file.id INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile blk ON blk.id = c.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";
	/**
	 * SharePoint rows are matched on the enum constant names stored in ext_type. Renaming
	 * METADATA, RAW_FILE or HISTORY_FILE stops this update from matching them.
	 */
	public static final String FIX_SHAREPOINT_FILE_TYPE_SQL = "UPDATE file SET type = " + BackupFile.getTypeCode("F") + " WHERE ext_type IN ('"
			+ Constant.FileType.METADATA.name() + "', '" + Constant.FileType.RAW_FILE.name() + "', '"
			+ Constant.FileType.HISTORY_FILE.name() + "')";
	public static final String INSERT_KEEP_JOB_SQL = "INSERT INTO keepJob ("
			+ BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
			+ buildPlaceholders(BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";
	public static final String INSERT_V2_DATA_SQL = "INSERT INTO v2Data (" + StringUtil.merge(BlockDB.V2_DATA_COLUMN_NAMES, ",") + ") VALUES("
			+ buildPlaceholders(BlockDB.V2_DATA_COLUMN_NAMES.length) + ")";

	private final StatementPoolProvider[] statements;
	
	/**
	 * Holds at most 100 entries.
	 */
	private Cache2<String, Integer> permissionIdCache = new BoundedCache<String, Integer>(100);
	
	private String jobPath = null;
	
	public synchronized void insertRecycledFile(long destId, String parentPath, String name, int type, long job, long size, int time) throws SQLException
	{
		// Statements are looked up by SQLStatement ordinal, so the statements array must be built
		// in the same order as that enum.
		PreparedStatementPool psp = statements[SQLStatement.InsertRecycledFile.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		int col = 1;
		try 
		{
			pstmt.setLong(col++, destId);
			pstmt.setString(col++, parentPath);
			pstmt.setString(col++, name);
			pstmt.setInt(col++, type);
			pstmt.setLong(col++, job);
			pstmt.setLong(col++, size);
			pstmt.setInt(col++, time);
			pstmt.executeUpdate();
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
		
		markChanged();
	}
	
	public synchronized void deleteRecycledFile(long destId, String parentPath, String name, int type) throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.DeleteRecycledFile.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		int col = 1;
		try 
		{
			pstmt.setLong(col++, destId);
			pstmt.setString(col++, parentPath);
			pstmt.setString(col++, name);
			pstmt.setInt(col++, type);
			pstmt.executeUpdate();
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
	}
	
	public RecycledFileRecord getRecycledFile(long destId, String parentPath, String name, int type) throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.GetRecycledFile.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		int col = 1;
		try 
		{
			pstmt.setLong(col++, destId);
			pstmt.setString(col++, parentPath);
			pstmt.setString(col++, name);
			pstmt.setInt(col++, type);

			ResultSet rs = pstmt.executeQuery();
			try
			{
				// Only the first matching row is used, and null is returned when there is none.
				if (rs.next())
					return RecycledFileRecord.fromResultSet(rs);
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
		
		return null;
	}
	
	public RecycledFileIterator listRecycledFiles() throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.GetAllRecycledFiles.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try 
		{
			ResultSet rs = pstmt.executeQuery();
			// The iterator takes over rs, pstmt and psp and must be closed to return the statement
			// to the pool. The statement is returned here only when the query itself fails.
			return new RecycledFileIterator(rs, pstmt, psp);
		}
		catch(SQLException e)
		{
			psp.returnStatement(pstmt);
			throw e;
		}
	}
	
	public RecycledFileIterator listRecycledFilesOutOfRetention(long beforeTime, long afterTime) throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.GetDestinationOutOfRetentionPeriodRecycledFiles.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		int col = 1;
		try 
		{
			pstmt.setLong(col++, beforeTime);
			pstmt.setLong(col++, afterTime);
			ResultSet rs = pstmt.executeQuery();
			// The order of the two bounds must match the parameter order in the query, before time
			// first.
			return new RecycledFileIterator(rs, pstmt, psp);
		}
		catch(SQLException e)
		{
			psp.returnStatement(pstmt);
			throw e;
		}
	}

	public long getRecycleBinSize() throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.GetRecycledBinSize.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try
		{
			ResultSet rs = pstmt.executeQuery();
			try
			{
				if (rs.next())
				{
					return rs.getLong(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
		// No row is treated as an error rather than as zero.
		throw new SQLException("Failed to get recycle bin size");
	}
	
	public long getRecycleBinFileCount() throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.GetRecycledBinFileCount.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try
		{
			ResultSet rs = pstmt.executeQuery();
			try
			{
				if (rs.next())
				{
					return rs.getLong(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
		throw new SQLException("Failed to get recycle bin file count");
	}

	private void rebuildRecoverRecycleBin(BlockDB rdb, AbstractLogger logger) throws SQLException
	{
		String table = "recycleBin";
		long total = 0;
		long records = -1;
		try
		{
			// If the row count cannot be read, records stays -1 and is reported as the total.
			records = getTableSize(table);
		}
		catch (Throwable e1) {}
		// The first report is forced and uses -1 as the current count.
		logRebuildProgressNow(table, -1, records, logger, true);
		PreparedStatementPool psp = statements[SQLStatement.RebuildRecoverRecycleBin.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try 
		{
			ResultSet rs = pstmt.executeQuery();
			try 
			{
				// A failed insert is logged and skipped, and the loop goes on. A failure while
				// reading the table is logged and swallowed, so the rebuild continues with
				// whatever rows were copied.
				while (rs.next())
				{
					try 
					{
						// The row goes into rdb, not this database. Its column order must match
						// RECYCLE_BIN_COLUMNS_ORDER_IN_DB, and the debug lines below read columns
						// 1 to 7 by position.
						rdb.insertRecycleBinRecord(rs);
						if (REBUILD_DEBUG)
							logger.fireHideInfoEvent("Insert recycleBin, " + "destination_id = " + rs.getLong(1) + ", parent_path = " + rs.getString(2)
									+ ", name = " + rs.getString(3) + ", file_system_object_type = " + rs.getInt(4)
									+ ", deleted_by_job = " + rs.getLong(5) + ", size = " + rs.getLong(6)
									+ ", time = " + rs.getLong(7));
						// Only successful inserts are counted, so the progress check below fires
						// on every 131072nd successful row, not on every 131072nd row read.
						total++;
						// report progress every 131072 records
						if (total<<47>>>47 == 0) 
							logRebuildProgress(table, total, records, logger);
					} 
					catch (Throwable e) 
					{
						logger.fireHideInfoEvent("[BlockDB.recoverRecycleBin] Fail to insert: destination_id = " + rs.getLong(1) + ", parent_path = " + rs.getString(2)
								+ ", name = " + rs.getString(3) + ", file_system_object_type = " + rs.getInt(4)
								+ ", deleted_by_job = " + rs.getLong(5) + ", size = " + rs.getLong(6)
								+ ", time = " + rs.getLong(7) + " to recycleBin table. Reason = " + e.getMessage());
					}
				}
			} 
			catch (Throwable e) 
			{
				logger.fireHideInfoEvent("[BlockDB.recoverRecycleBin] Fail to list recycleBin table. Reason = " + e.getMessage());
			} 
			finally 
			{
				rs.close();
			}
		}
		finally
		{
			psp.returnStatement(pstmt);
			// This final forced report runs even after an error, so the log always shows the last
			// count reached.
			logRebuildProgressNow(table, total, records, logger, true);
		}
	}

	private synchronized void insertRecycleBinRecord(ResultSet rs) throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.RebuildInsertRecycleBin.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try 
		{
			// The helper returns the statement it filled. That returned reference is the one
			// executed and handed back to the pool.
			pstmt = BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.setPreparedStatementRecycleBin(pstmt, rs);
			pstmt.executeUpdate();
			markChanged();
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
	}

	public synchronized void updateDataCompleted(long backupJob, boolean wholeFile, boolean completed) throws SQLException
	{
		// Both statements bind the completed flag first and the job second.
		int sqlType = wholeFile ? SQLStatement.UpdateWholeFileDataCompleted.ordinal() : SQLStatement.UpdateChunkCompleted.ordinal();
		PreparedStatementPool psp = statements[sqlType].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		int col = 1;
		try
		{
			pstmt.setInt(col++, completed ? 1 : 0);
			pstmt.setLong(col++, backupJob);
			pstmt.executeUpdate();
			// The flag is recorded only after the update succeeds.
			markCompletedFlag(completed);
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
	}

	public synchronized void fixV3SharePointFileType() throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.FixV3SharePointFileType.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try
		{
			pstmt.executeUpdate();
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
		markChanged();
	}

	public long getBackupFileDedupeOriginalSize(String parentPath, String name, long backupJob, long backupInJob) throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.GetBackupFileDedupeOriginalSize.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		int col = 1;
		try
		{
			pstmt.setString(col++, parentPath);
			pstmt.setString(col++, name);
			pstmt.setLong(col++, backupJob);
			pstmt.setLong(col++, backupInJob);
			ResultSet rs = pstmt.executeQuery();
			try
			{
				if (rs.next())
					return rs.getLong(1);
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
		// A missing file is reported as an error, not as size zero.
		throw new SQLException("Cannot get backup file dedupe original size.");
	}

	private BlockRecord getChunkByChunkId(long chunkId_p, boolean compressed_p, String encryptionKey_p, String hashAlgorithm, boolean skipInvalidChunk_p) throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.GetChunkByChunkID.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		int col = 1;
		try
		{
			pstmt.setLong(col++, chunkId_p);
			ResultSet rs = pstmt.executeQuery();
			try
			{
				if (rs.next())
					return new BlockRecord(rs, compressed_p, encryptionKey_p, hashAlgorithm, skipInvalidChunk_p);
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
		return null;
	}
	
	private BlockRecord getWholeFileDataById(long id_p) throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.GetWholeFileDataByID.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		int col = 1;
		try
		{
			pstmt.setLong(col++, id_p);
			ResultSet rs = pstmt.executeQuery();
			try
			{
				if (rs.next())
					return new BlockRecord(rs, true, jobPath, "", true);
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
		return null;
	}
	
	private void createKeepJobTable()
	{
		try
		{
			PreparedStatementPool psp = statements[SQLStatement.CreateKeepJobTable.ordinal()].create(new Object[0]);
			PreparedStatement pstmt = psp.getStatement(connection);
			try
			{
				pstmt.executeUpdate();
			}
			finally
			{
				psp.returnStatement(pstmt);
			}
		}
		catch (Throwable e)
		{
			// The checked failure is rethrown unchecked, so callers get no SQLException here.
			throw wrap(e);
		}
	}
	
	public synchronized void replaceKeepJobs(Map<String, String> keepJobMap) throws SQLException
	{
		// The old rows are deleted before any insert. If a pair is invalid, insertKeepJob throws
		// after the delete, leaving only the pairs inserted so far.
		deleteKeepJobs();
		for (Map.Entry<String, String> entry: keepJobMap.entrySet())
		{
			insertKeepJob(BackupFile.encodeBackupJob(entry.getKey()), BackupFile.encodeBackupJob(entry.getValue()));
		}
	}
	
	public synchronized void insertKeepJob(long lStart, long lEnd) throws SQLException
	{
		// Both ends must be positive and the end strictly later. For example, 5 to 5 and 7 to 3
		// are rejected.
		if (lStart <= 0 || lEnd <= 0 || lEnd <= lStart)
			throw new IllegalArgumentException("[BlockDB.insertKeepJob] invalid keep job. lStart=" + lStart + " lEnd=" + lEnd); 
		
		PreparedStatementPool psp = statements[SQLStatement.InsertKeepJob.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		int col = 1;
		try
		{
			pstmt.setLong(col++, lStart);
			pstmt.setLong(col++, lEnd);
			pstmt.executeUpdate();
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
		
		markChanged();
	}
	
	public synchronized void deleteKeepJobs() throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.DeleteKeepJob.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try
		{
			pstmt.executeUpdate();
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
	}
	
	public synchronized void updateDeletedByJobNotInKeepJobs(long lBackupJob) throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.UpdateDeletedByJobNotInKeepJobs.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		int col = 1;
		try
		{
			pstmt.setLong(col++, lBackupJob);
			pstmt.executeUpdate();
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
	}
	
	public DirIdResultSet listFileIdsNotInKeepJobs(String dirId) throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.ListFileIDsNotInKeepJobs.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try 
		{
			ResultSet rs = pstmt.executeQuery();
			// As with the recycled-file listings, the DirIdResultSet owns the statement once it is
			// returned.
			return new DirIdResultSet(rs, pstmt, psp, dirId);
		}
		catch(SQLException e)
		{
			psp.returnStatement(pstmt);
			throw e;
		}
	}
	
	public DirIdResultSet listDirIdsNotInKeepJobs(String dirId) throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.ListDirIDsNotInKeepJobs.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try 
		{
			ResultSet rs = pstmt.executeQuery();
			return new DirIdResultSet(rs, pstmt, psp, dirId);
		}
		catch(SQLException e)
		{
			psp.returnStatement(pstmt);
			throw e;
		}
	}
	
	public boolean isDeletedJobResetCompleted()
	{
		String value = getInfoValue("deleted_job_reset_completed");
		return Boolean.FALSE.toString().equals(value);
	}
	
	public synchronized void setDeletedJobResetCompleted()
	{
		updateInfo("deleted_job_reset_completed", Boolean.TRUE.toString());
	}

	public boolean isDropboxBusinessMigrationCompleted()
	{
		String value = getInfoValue("dropbox_business_migration_completed");
		return Boolean.TRUE.toString().equals(value);
	}

	public synchronized void setDropboxBusinessMigrationCompleted()
	{
		String key = "dropbox_business_migration_completed";
		// A missing key is inserted, and an existing one is updated in place.
		if (getInfoValue(key) == null)
			insertInfo(key, Boolean.TRUE.toString());
		else
			updateInfo(key, Boolean.TRUE.toString());
	}

	public long getLatestJobClientVersion() throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.GetLatestJobClientVersion.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try
		{
			ResultSet rs = pstmt.executeQuery();
			try
			{
				if (rs.next())
					return rs.getLong(1);
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
		// Returns 0 when the query yields no row.
		return 0;
	}
	
	public long getSupportRunDirectAndOpenDirectJob()
	{
		// -1 is also returned when the stored value does not parse as a long.
		long rdAndOdSupportJob = -1; // default value is -1

		String rdAndOdSupportJobStr = getInfoValue("support_rundirect_opendirect_job");
		if (rdAndOdSupportJobStr != null)
		{
			try
			{
				rdAndOdSupportJob = Long.parseLong(rdAndOdSupportJobStr);
			}
			catch (NumberFormatException e)
			{
				System.out.println("[BlockDB.getSupportRunDirectAndOpenDirectJob] Failed to parse support_rundirect_opendirect_job. Value=" + rdAndOdSupportJobStr);
			}
		}
		return rdAndOdSupportJob;
	}

	public void setSupportRunDirectAndOpenDirectJob(long rdAndOdSupportJob)
	{
		String key = "support_rundirect_opendirect_job";
		// Same insert-or-update choice as for the migration flag.
		if (getInfoValue(key) == null)
			insertInfo(key, String.valueOf(rdAndOdSupportJob));
		else
			updateInfo(key, String.valueOf(rdAndOdSupportJob));
	}
	
	public void resetSupportRunDirectAndOpenDirectJob()
	{
		// The value is set to -3 only under these conditions. Otherwise the stored value is left
		// unchanged.
		if (isAdvancedRetentionRun(false) || hasAdvRetRunRecord())
		{
			setSupportRunDirectAndOpenDirectJob(-3);
		}
	}
	
	public String getLatestClientVersion() throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.GetLatestJobClientVersion.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try
		{
			ResultSet rs = pstmt.executeQuery();
			try
			{
				if (rs.next())
				{
					// This reuses the latest-job query and reads its second column.
					// getLatestJobClientVersion reads the first column. Returns null when no row
					// exists and "" when the column is null.
					String v = rs.getString(2);
					return v != null ? v : "";
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
		return null;
	}
	
	/**
	 * Get the oldest backup job's client version
	 */
	public String getOldestClientVersion()
	{
		try
		{
			PreparedStatementPool psp = statements[SQLStatement.GetOldestJobClientVersion.ordinal()].create(new Object[0]);
			PreparedStatement pstmt = psp.getStatement(connection);
			try
			{
				ResultSet rs = pstmt.executeQuery();
				try
				{
					if (rs.next())
					{
						// Returns null when no row exists and "" when the column is null.
						String v = rs.getString(2);
						return v != null ? v : "";
					}
				}
				finally
				{
					rs.close();
				}
			}
			finally
			{
				psp.returnStatement(pstmt);
			}
			return null;
		}
		catch (Throwable e)
		{
			throw wrap(e);
		}
	}
	
	public void dropFileIndex()
	{
		try
		{
			// IF EXISTS lets this run again after the index is already gone.
			final String sql = "DROP INDEX IF EXISTS fileIndex";
			Statement stmt = connection.createStatement();
			try
			{
				stmt.executeUpdate(sql);
			}
			finally
			{
				stmt.close();
			}
		}
		catch (Throwable e)
		{
			throw wrap(e);
		}
	}

	public boolean hasKey(String table)
	{
		// True when getTableSql finds SQL for the named table.
		return getTableSql(table) != null;
	}

	/**
	 * Holds the time of the last progress report. Starting at 0 lets the first unforced call
	 * report. It is shared by all tables and is not synchronized.
	 */
	private long counter = 0;

	private void logRebuildProgress(String table, long current, long total, AbstractLogger logger)
	{
		logRebuildProgressNow(table, current, total, logger, false);
	}
	
	// reports at most once a minute unless forced
	private void logRebuildProgressNow(String table, long current, long total, AbstractLogger logger, boolean now)
	{
		long time = System.currentTimeMillis();
		// Unforced reports are spaced at least 60000 ms apart.
		if (!now && (time - counter < 1000 * 60))
			return;
		logger.fireInfoEvent(new RebuildProgressEvent(table, current, total));
		counter = time;
	}
	
	public DirIdResultSet listFileIdsPIT(String dirId, String job, String hideId) throws SQLException
	{
		long jobNo = BackupFile.encodeBackupJob(job);
		// A negative encoded job means the job string could not be used, and no query is run.
		if (jobNo < 0)
			throw new RuntimeException("[BlockDB.listFileIDsPIT] Fail to get file with right after job = " + job);
		PreparedStatementPool psp = statements[SQLStatement.ListFileIDsPIT.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try 
		{
			int col = 1;
			pstmt.setString(col++, dirId);
			pstmt.setLong(col++, jobNo);
			// The same job number fills both job parameters of the query.
			pstmt.setLong(col++, jobNo);
			ResultSet rs = pstmt.executeQuery();
			// hideId, not dirId, is handed to the result set. dirId is used only as the first
			// query parameter.
			return new DirIdResultSet(rs, pstmt, psp, hideId);
		}
		catch(SQLException e)
		{
			psp.returnStatement(pstmt);
			throw e;
		}
	}

}
