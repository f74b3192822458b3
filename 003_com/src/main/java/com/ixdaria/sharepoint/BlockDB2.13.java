package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlockDB2 extends SQLiteDB implements DbResource, DbListener
{

	/**
	 * Read once when the class loads; only the property value "true", in any case, enables it.
	 */
	public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

	public static Map instances = new HashMap();

	public static Map cache = new HashMap();

	static final String FILE_BY_BLOCK_SEQ_QUERY = BlockDB2.fileSelectByJobSql + " AND file.block_seq = ?";

	static final String infoInsertSql = "INSERT INTO info (" + StringUtil.join((Object[])BlockDB2.INFOColumns, ",") + ") VALUES(" + placeholders(BlockDB2.INFOColumns.length) + ")";

	static final String infoUpdateSql = "UPDATE info SET " + KeyPart.VALUE + " = ? WHERE " + KeyPart.KEY + " = ?";

	static final String deleteInfoSql = "DELETE FROM info WHERE " + KeyPart.KEY + " = ?";

	private static final String orderByBlockSeq = " ORDER BY " + FileColumn.BLOCK_SEQ + " ASC";

	/**
	 * Rows come back in ascending block sequence.
	 */
	static final String fileSelectByJobAndDummySql = BlockDB2.fileBackupSelectPrefix + " WHERE " + FileColumn.BACKUP_BY_JOB + " = ? AND " + FileColumn.IN_MIGRATE_DUMMY_JOB + " = ?" + BlockDB2.orderByBlockSeq;

	static final String fileSelectByDummySql = BlockDB2.fileBackupSelectPrefix + " WHERE " + FileColumn.IN_MIGRATE_DUMMY_JOB + " = ?" + BlockDB2.orderByBlockSeq;

	static final String countFilesSql = "SELECT COUNT(*) AS total FROM file WHERE " + FileColumn.FILE_SIZE + " > 0";

	static final String anyFileIdSql = "SELECT " + FileTable.ID.getName() + " FROM file WHERE " + FileColumn.FILE_SIZE + " > 0 LIMIT 1";

	static final String runRecordSelectSql = "SELECT " + RunRecordColumn.RUN_RECORD + " FROM advRetRunRecord WHERE " + RunRecordColumn.JOB
			+ " = ?";

	private static final String[] advRetRunRecordColumns = { RunRecordColumn.JOB.toString(), RunRecordColumn.RUN_RECORD.toString() };

	static final String insertRunRecordSql = "INSERT INTO advRetRunRecord (" + StringUtil.join((Object[])BlockDB2.advRetRunRecordColumns, ",") + ") VALUES("
			+ placeholders(BlockDB2.advRetRunRecordColumns.length) + ")";

	static final String runRecordUpdateSql = "UPDATE advRetRunRecord SET " + RunRecordColumn.RUN_RECORD + " = ? WHERE " + RunRecordColumn.JOB + " = ?";

	static final String dirFindChildSql = "SELECT " + CommonColumns.ID
			+ " FROM dir WHERE dir.parent_id = ? AND dir.name = ? AND dir.backup_in_job = ? LIMIT 1";

	static final String insertAllInfosSql = "INSERT INTO info (" + InfoTable.columnList() + ") VALUES(" + placeholders(InfoTable.columns().length) + ")";

	static final String selectPermissionSql = "SELECT " + PermissionColumn.columnList() + " FROM permission";

	public static final String selectRecycleBinByPathSql = "SELECT " + RecycleBinColumn.columnList()
			+ " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

	public static final String selectRecycleBinBeforeSql = "SELECT " + RecycleBinColumn.columnList()
			+ " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";

	public static final String selectChunkIdsByBlockSql = buildFileSelectSql(new String[] { "m.chunk_id" })
			+ " INNER JOIN fileChunkMap m ON m.file_id = file.id INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile blk ON blk.id = c.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

	public static final String SELECT_WHOLE_FILE_FILES_SQL = buildFileSelectSql(new String[] { "NULL" })
			+ " INNER JOIN wholeFileData d ON d.id = file.data_id INNER JOIN blockFile blk ON blk.id = d.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

	public static final String updateFileTypeSql = "UPDATE file SET type = " + BackupFile2.typeCodeOf("F")
			+ " WHERE ext_type IN ('" + ExtType.METADATA.name() + "', '" + ExtType.RAW_FILE.name() + "', '" + ExtType.HISTORY_FILE.name() + "')";

	public static final String insertKeepJobSql = "INSERT INTO keepJob (" + KeepJobColumn.columnList() + ") VALUES(" + placeholders(KeepJobColumn.columns().length) + ")";

	public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.join((Object[])BlockDB2.v2DataColumns, ",") + ") VALUES(" + placeholders(BlockDB2.v2DataColumns.length) + ")";

	private final StatementTemplate[] statements;

	private String basePath = null;

	private String basePath2 = null;

	private boolean statusFlag = false;

	private long lastCommitTime = 0L;

	private final SyncLock lock = new SyncLock();

	private boolean optionFlag = false;

	static final String deferredSql;

	/**
	 * Checks whether the deleted_job_reset_completed info value is stored as false.
	 */
	public boolean isDeletedJobResetCompleted()
	{
		boolean completed = false;
		String value = getInfoValue("deleted_job_reset_completed");
		// Only the exact string "false" makes this return true; a missing key returns false.
		completed = Boolean.FALSE.toString().equals(value);
		return completed;
	}

	/**
	 * Set to indicate that deleted_job_reset is completed
	 */
	public synchronized void setDeletedJobResetCompleted()
	{
		updateInfo("deleted_job_reset_completed", Boolean.TRUE.toString());
	}

	/**
	 * Check if the dropbox business migration is completed
	 *
	 * @return true if completed, false otherwise
	 */
	public boolean isDropboxBusinessMigrationCompleted()
	{
		boolean completed = false;
		String value = getInfoValue("dropbox_business_migration_completed");
		completed = Boolean.TRUE.toString().equals(value);
		return completed;
	}

	/**
	 * Set to indicate that the dropbox business migration is completed
	 */
	public synchronized void setDropboxBusinessMigrationCompleted()
	{
		String key = "dropbox_business_migration_completed";
		// The info update matches by key, so an absent key is inserted first; later calls update
		// it.
		if (null == getInfoValue(key))
		{
			insertInfo(key, Boolean.TRUE.toString());
		}
		else
		{
			updateInfo(key, Boolean.TRUE.toString());
		}
	}

	public long getLatestJobClientVersion() throws SQLException
	{
		PooledStatement st = statements[StatementId.GetLatestJobClientVersion.ordinal()].getStatement();
		PreparedStatement ps = st.prepare(connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				if (rs.next())
				{
					return rs.getLong(1);
				}
				else
				{
					// No recorded job gives 0.
					return 0;
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			st.release(ps);
		}
	}

	/**
	 * Get the supported job id of run direct or open direct
	 * @return the stored job id, -1 if not set or not parsable
	 */
	public long getSupportRunDirectAndOpenDirectJob()
	{
		String rundirectOpenDirectJob = getInfoValue("support_rundirect_opendirect_job");
		long iRundirectOpendirectJob = -1;
		if (null != rundirectOpenDirectJob)
		{
			try
			{
				// A value that does not parse is logged and -1 is returned, the same as an unset
				// key.
				iRundirectOpendirectJob = Long.parseLong(rundirectOpenDirectJob);
			}
			catch (NumberFormatException e)
			{
				System.out.println("[BlockDB.getSupportRunDirectAndOpenDirectJob] Failed to parse support_rundirect_opendirect_job. Value=" + rundirectOpenDirectJob);
			}
		}
		return iRundirectOpendirectJob;
	}

	/**
	 * Set the supported job id of run direct or open direct
	 */
	public void setSupportRunDirectAndOpenDirectJob(long jobId)
	{
		String key = "support_rundirect_opendirect_job";
		if (null == getInfoValue(key))
		{
			insertInfo(key, String.valueOf(jobId));
		}
		else
		{
			updateInfo(key, String.valueOf(jobId));
		}
	}

	/**
	 * Set the supported job id of run direct or open direct to -3 if the db
	 * check succeeds or an oldest job client version is recorded.
	 */
	public void resetSupportRunDirectAndOpenDirectJob()
	{
		// When checkReady returns true, the oldest-version query is not run.
		if (checkReady(false)
			|| hasOldestJobClientVersion()
		)
		{
			setSupportRunDirectAndOpenDirectJob(-3L);
		}
	}

	/**
	 * @return Latest Job Client Version Text
	 * @throws SQLException
	 */
	public String getLatestJobClientVersionText() throws SQLException
	{
		PooledStatement st = statements[StatementId.GetLatestJobClientVersion.ordinal()].getStatement();
		PreparedStatement ps = st.prepare(connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				if (rs.next())
				{
					// A row with a NULL version gives "", while no row gives null.
					// hasOldestJobClientVersion relies on the same split in the oldest-version
					// query.
					String result = rs.getString(2);
					if (result == null)
					{
						return "";
					}
					return result;
				}
				else
				{
					return null;
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			st.release(ps);
		}
	}

	/**
	 * @return Query Oldest Job Client Version Text
	 */
	public String getOldestJobClientVersionText()
	{
		try
		{
			PooledStatement st = statements[StatementId.GetOldestJobClientVersion.ordinal()].getStatement();
			PreparedStatement ps = st.prepare(connection);
			try
			{
				ResultSet rs = ps.executeQuery();
				try
				{
					if (rs.next())
					{
						String result = rs.getString(2);
						if (result == null)
						{
							return "";
						}
						return result;
					}
					else
					{
						return null;
					}
				}
				finally
				{
					rs.close();
				}
			}
			finally
			{
				st.release(ps);
			}

		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Drops the index 'fileIndex'.
	 */
	public void dropFileIndex()
	{
		try
		{
			// IF EXISTS makes repeated calls no-ops.
			String sSQL = "DROP INDEX IF EXISTS fileIndex";
			Statement stmt = connection.createStatement();
			try
			{
				stmt.executeUpdate(sSQL);
			}
			finally
			{
				stmt.close();
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public boolean exists(String columnName)
	{
		return findColumn(columnName) != null;
	}

	/**
	 * Notifies progress at most once per minute.
	 */
	private void throttledNotify(String backupTime, long current, long total, Logger3 logger)
	{
		notifyProgress(backupTime, current, total, logger, false);
	}

	private void notifyProgress(String backupTime, long current, long total, Logger3 logger, boolean force)
	{
		long timeNow = System.currentTimeMillis();
		// Publishes at most once per 60000 ms unless forced. lastCommitTime starts at 0, so the
		// first call always publishes.
		if (!force && timeNow - lastCommitTime < 60000L)
		{
			return;
		}
		logger.publish(new ProgressInfo(backupTime, current, total));
		lastCommitTime = timeNow;
	}

	/**
	 * Lists the file IDs at the point in time of the given job.
	 * Throws a RuntimeException if the job cannot be parsed.
	 */
	public ResultSetIterator listFileIdsPointInTime(String pathPrefix, String currentJob, String logger) throws SQLException
	{
		long currJobId = BackupFile2.parseBackupJob(currentJob);
		if (currJobId < 0)
		{
			throw new RuntimeException("[BlockDB.listFileIDsPIT] Fail to get file with right after job = " + currentJob);
		}

		PooledStatement st = statements[StatementId.ListFileIDsPIT.ordinal()].getStatement();
		PreparedStatement ps = st.prepare(connection);
		int i = 1;
		try
		{
			ps.setString(i++, pathPrefix);
			// The statement takes the job id twice, once per placeholder.
			ps.setLong(i++, currJobId);
			ps.setLong(i++, currJobId);
			ResultSet rs = ps.executeQuery();
			// The iterator takes over ps and st, so they are released here only when the query
			// fails; the caller owns the iterator from then on.
			ResultSetIterator it = new ResultSetIterator(rs, ps, st, logger);
			return it;
		}
		catch (SQLException e)
		{
			st.release(ps);
			throw e;
		}
	}

	/**
	 * Lists the dir IDs at the point in time of the given job.
	 * Throws a RuntimeException if the job cannot be parsed.
	 */
	public ResultSetIterator listDirIdsPointInTime(String pathPrefix, String currentJob, String logger) throws SQLException
	{
		long currJobId = BackupFile2.parseBackupJob(currentJob);
		if (currJobId < 0)
		{
			throw new RuntimeException("[BlockDB.listDirIDsPIT] Fail to get dir with right after job = " + currentJob);
		}

		PooledStatement st = statements[StatementId.ListDirIDsPIT.ordinal()].getStatement();
		PreparedStatement ps = st.prepare(connection);
		int i = 1;
		try
		{
			ps.setString(i++, pathPrefix);
			ps.setLong(i++, currJobId);
			ps.setLong(i++, currJobId);
			ResultSet rs = ps.executeQuery();
			ResultSetIterator it = new ResultSetIterator(rs, ps, st, logger);
			return it;
		}
		catch (SQLException e)
		{
			st.release(ps);
			throw e;
		}
	}

	/**
	 * Attaches the database at the given path under the given alias.
	 *
	 * @param path
	 * @param aliasPrefix
	 * @throws SQLException
	 */
	public synchronized void attachDatabase(String path, String aliasPrefix) throws SQLException
	{
		PooledStatement st = statements[StatementId.AttachDatabase.ordinal()].getStatement();
		PreparedStatement ps = st.prepare(connection);
		int i = 1;
		try
		{
			ps.setString(i++, path);
			ps.setString(i++, aliasPrefix);
			ps.execute();
		}
		finally
		{
			st.release(ps);
		}
	}

	public synchronized void removeIndexLink(String alias) throws SQLException
	{
		PooledStatement st = statements[StatementId.RemoveIndexLink.ordinal()].getStatement();
		PreparedStatement ps = st.prepare(connection);
		int i = 1;
		try
		{
			ps.setString(i++, alias);
			ps.executeUpdate();

			// Runs only after the update succeeded.
			invalidateCache();
		}
		finally
		{
			st.release(ps);
		}
	}

	public long getMaxIdOfTable(String tableName)
	{
		try
		{
			// An empty table gives 0, so ids shifted by this value stay unchanged.
			String sSQL = "SELECT id FROM '" + tableName + "' ORDER BY id DESC LIMIT 1";
			PreparedStatement ps = connection.prepareStatement(sSQL);
			try
			{
				ResultSet rs = ps.executeQuery();
				try
				{
					if (rs.next())
					{
						long maxID = rs.getLong(1);
						return maxID;
					}
				}
				finally
				{
					rs.close();
				}
			}
			finally
			{
				ps.close();
			}
			return 0;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Merges the rows of the attached table "mounted.tableName" into the main table,
	 * shifting the ids by the given offsets and skipping rows that break the unique constraints.
	 */
	public synchronized void mergeAttachedTable(String mounted, String tableName, List<String> columns, long maxIdOfMainTable, Map<String, String> columnToTableMap, Map<String, Long> mapColumnFkNewIdStart, Map<String, List<List<String>>> fkLogicalUniqueConstraints, List<List<String>> uniqueConstraints) {
		try {
			boolean hasIdForiegnKey = columns.contains("id");
			// Returning here also keeps the trailing-comma trim from cutting into "SELECT " when
			// there is nothing to select.
			if (columns.isEmpty()) {
				return;
			}

			String subUpdatePrefix = mounted + "_" + tableName;
			// INSERT without a column list fills main's columns by position, so the selected order
			// (id first, then the other columns in list order) must match the column order of
			// main.tableName. OR IGNORE drops rows that still hit a constraint the NOT EXISTS
			// filter did not cover.
			StringBuilder insertAndSelectStmt = new StringBuilder("INSERT OR IGNORE INTO main.").append(tableName);
			insertAndSelectStmt.append(" SELECT ");

			if (hasIdForiegnKey) {
				insertAndSelectStmt.append(subUpdatePrefix).append(".id");
				// Attached ids are moved past the main table's highest id so they cannot collide,
				// e.g. maxIdOfMainTable 100 turns attached id 5 into 105. With 0 the ids are
				// copied unchanged.
				if (maxIdOfMainTable > 0) {
					insertAndSelectStmt.append(" + ").append(maxIdOfMainTable);
				}
				insertAndSelectStmt.append(" AS final_id").append(", ");
			}

			for (String columnName : columns) {
				if ("id".equalsIgnoreCase(columnName)) {
					continue;
				}

				List<List<String>> fkUniqueConstraints = fkLogicalUniqueConstraints.get(columnName);
				// Columns with no entry are copied verbatim. An empty list means the parent row is
				// found only through the shifted-id LEFT JOIN built below.
				if (fkUniqueConstraints == null) {
					insertAndSelectStmt.append(subUpdatePrefix).append(".").append(columnName);
				} else {
					if (fkUniqueConstraints.isEmpty()) {
						insertAndSelectStmt.append("main_").append(columnToTableMap.get(columnName)).append("_on_").append(columnName).append(".id");
					} else {
						String fkTable = columnToTableMap.get(columnName);
						// COALESCE prefers the shifted-id match and otherwise takes the first main
						// row equal on one of the unique column sets. This covers parent rows that
						// were ignored as duplicates and so kept their existing main id.
						insertAndSelectStmt.append("COALESCE(");
						insertAndSelectStmt.append("main_").append(fkTable).append("_on_").append(columnName).append(".id, ");

						// other mapping index for fk constraint
						for (List<String> uniqueConstraintColumns : fkUniqueConstraints) {
							insertAndSelectStmt.append("(SELECT main_").append(fkTable).append(".id").append(" FROM main.").append(fkTable).append(" AS main_").append(fkTable);
							insertAndSelectStmt.append(" INNER JOIN ").append(mounted).append(".").append(fkTable).append(" AS ").append(mounted).append("_").append(fkTable).append(" ON ").append(subUpdatePrefix).append(".").append(columnName).append(" = ").append(mounted).append("_").append(fkTable).append(".id");
							insertAndSelectStmt.append(" WHERE ");
							for (String ucColumn : uniqueConstraintColumns) {
								insertAndSelectStmt.append("main_").append(fkTable).append(".").append(ucColumn).append(" = ").append(mounted).append("_").append(fkTable).append(".").append(ucColumn).append(" AND ");
							}
							// Each unique-constraint list must be non-empty, or this trim removes
							// text that is not a trailing " AND ".
							insertAndSelectStmt.setLength(insertAndSelectStmt.length() - " AND ".length());
							insertAndSelectStmt.append("), ");
						}

						// remove last comma
						insertAndSelectStmt.setLength(insertAndSelectStmt.length() - ", ".length());
						insertAndSelectStmt.append(")");
					}
				}
				// The final_ aliases are what the NOT EXISTS filter compares against, so every
				// unique-constraint column must be among the selected columns.
				insertAndSelectStmt.append(" AS final_").append(columnName).append(", ");
			}

			// remove the last comma
			insertAndSelectStmt.setLength(insertAndSelectStmt.length() - ", ".length());
			insertAndSelectStmt.append(" FROM ").append(mounted).append(".").append(tableName).append(" AS ").append(subUpdatePrefix);
			for (Map.Entry<String, String> column : columnToTableMap.entrySet()) {
				String columnName = column.getKey();
				String fkTable = column.getValue();
				insertAndSelectStmt.append(" LEFT JOIN main.").append(fkTable).append(" AS main_").append(fkTable).append("_on_").append(columnName).append(" ON ").append(subUpdatePrefix).append(".").append(columnName);
				// Every key of columnToTableMap needs an entry in mapColumnFkNewIdStart; a missing
				// one unboxes null and throws NullPointerException. A start above 0 shifts the
				// attached foreign key the same way the parent table's ids were shifted, so the
				// join finds the parent row in main.
				if (mapColumnFkNewIdStart.get(columnName) > 0) {
					insertAndSelectStmt.append(" + ").append(mapColumnFkNewIdStart.get(columnName));
				}
				insertAndSelectStmt.append(" = main_").append(fkTable).append("_on_").append(columnName).append(".id");
			}

			if (!uniqueConstraints.isEmpty()) {
				String uniqueTableName = "main_" + tableName;
				insertAndSelectStmt.append(" WHERE ");
				// A row is inserted only if it breaks none of the unique constraints of
				// main.tableName. Each NOT EXISTS tests one constraint, and they are joined with
				// AND.
				for (List<String> uc : uniqueConstraints) {
					insertAndSelectStmt.append("NOT EXISTS (");
					insertAndSelectStmt.append("SELECT 1 FROM main.").append(tableName).append(" AS ").append(uniqueTableName).append(" WHERE ");
					for (String ucColumn : uc) {
						insertAndSelectStmt.append(uniqueTableName).append(".").append(ucColumn).append(" = ").append("final_").append(ucColumn).append(" AND ");
					}
					insertAndSelectStmt.setLength(insertAndSelectStmt.length() - " AND ".length());
					insertAndSelectStmt.append(")");
					insertAndSelectStmt.append(" AND ");
				}

				// remove last AND
				insertAndSelectStmt.setLength(insertAndSelectStmt.length() - " AND ".length());
			}

			PreparedStatement ps = connection.prepareStatement(insertAndSelectStmt.toString());
			try {
				ps.executeUpdate();
			} finally {
				ps.close();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Returns the last handled action required restore drill job, null if not set.
	 */
	public String getLastHandledActionRequiredRestoreDrillJob()
	{
		String value = getInfoValue("last_handled_action_required_restore_drill_job");
		return value;
	}

	public void setLastHandledActionRequiredRestoreDrillJob(String value)
	{
		String key = "last_handled_action_required_restore_drill_job";
		if (null == getInfoValue(key))
		{
			insertInfo(key, value);
		}
		else
		{
			updateInfo(key, value);
		}
	}
	/**
	 * Return the last database full backup time, -1 if not set or not parsable.
	 */
	public long getLastDatabaseFullBackupTime()
	{
		String value = getInfoValue("last_database_full_backup_time");
		long iLastDatabaseFullBackupTime = -1;
		if (null != value)
		{
			try
			{
				iLastDatabaseFullBackupTime = Long.parseLong(value);
			}
			catch (NumberFormatException ignored) {}
		}
		return iLastDatabaseFullBackupTime;
	}

	public void setLastDatabaseFullBackupTime(long lastDatabaseFullBackupTime)
	{
		String key = "last_database_full_backup_time";
		if (null == getInfoValue(key))
		{
			insertInfo(key, String.valueOf(lastDatabaseFullBackupTime));
		}
		else
		{
			updateInfo(key, String.valueOf(lastDatabaseFullBackupTime));
		}
	}

	/**
	 * Gets the whole file data record if isContentSHA, otherwise the chunk record.
	 */
	public ChunkBlock getBlockRecord(long id, boolean isContentSHA) throws SQLException
	{
		ChunkBlock blockInfo = null;
		if (isContentSHA)
		{
			blockInfo = getWholeFileDataByID(id);
		}
		else
		{
			blockInfo = getChunkByChunkID(id, false, null, "", true);
		}
		return blockInfo;
	}

	public synchronized void updateChunkRestoreDrillStatus(long blockId, boolean updatePlainChecksum,
			BlockType blockType, CipherMode cipherMode, long length, ChunkChecksum conChecksum,
			ChunkChecksum plainChecksum, ChunkChecksum conAdvChecksum, ChunkChecksum plainAdvChecksum) throws SQLException
	{
		boolean updateAdvancedRetentionChecksum = conAdvChecksum != null || plainAdvChecksum != null;
		// The statement variant is chosen by these two flags, so the bindings below must follow
		// the same order and count as that variant.
		PooledStatement st = statements[StatementId.UpdateChunkRestoreDrillStatus.ordinal()].getStatement(updatePlainChecksum, updateAdvancedRetentionChecksum);
		PreparedStatement ps = st.prepare(connection);
		int i = 1;
		try
		{
			// Null types are stored as UNKNOWN. Ordinals are written to the database, so
			// reordering these enums changes how stored rows read back.
			blockType = blockType == null ? BlockType.UNKNOWN : blockType;
			cipherMode = cipherMode == null ? CipherMode.UNKNOWN : cipherMode;
			ps.setInt(i++, blockType.ordinal());
			ps.setInt(i++, cipherMode.ordinal());
			ps.setLong(i++, length);

			// conChecksum and plainChecksum are dereferenced and must not be null.
			ps.setInt(i++, conChecksum.getType().ordinal());
			ps.setBytes(i++, conChecksum.getBytes());

			// Once either advanced checksum is given, both advanced columns are bound, and the
			// absent one is written as NULL.
			if(updateAdvancedRetentionChecksum)
			{
				ps.setBytes(i++, conAdvChecksum != null ? conAdvChecksum.getBytes() : null);
			}

			ps.setInt(i++, plainChecksum.getType().ordinal());
			ps.setBytes(i++, plainChecksum.getBytes());

			if(updateAdvancedRetentionChecksum)
			{
				ps.setBytes(i++, plainAdvChecksum != null ? plainAdvChecksum.getBytes() : null);
			}

			ps.setLong(i++, blockId);
			ps.executeUpdate();
		}
		finally
		{
			st.release(ps);
		}
		// Invalidate the cache
		invalidateCache();
	}

	public void createRestoredBlockTable(String tableName) throws SQLException
	{
		PooledStatement st = statements[StatementId.CreateRestoredBlockTable.ordinal()].getStatement(tableName);
		PreparedStatement ps = st.prepare(connection);

		try
		{
			ps.executeUpdate();
		}
		finally
		{
			st.release(ps);
		}
	}

	public synchronized void insertRestoredBlock(String tableName, long blockId) throws SQLException
	{
		PooledStatement st = statements[StatementId.InsertRestoredBlock.ordinal()].getStatement(tableName);
		PreparedStatement ps = st.prepare(connection);

		try
		{
			int i = 1;
			ps.setLong(i++, blockId);
			ps.executeUpdate();
		}
		finally
		{
			st.release(ps);
		}
	}

	public synchronized void clearRestoredBlockTable(String tableName) throws SQLException
	{
		PooledStatement st = statements[StatementId.ClearRestoredBlockTable.ordinal()].getStatement(tableName);
		PreparedStatement ps = st.prepare(connection);

		try
		{
			ps.executeUpdate();
		}
		finally
		{
			st.release(ps);
		}
	}

	private String getRestoredBlockId(String tableName, long blockId) throws SQLException
	{
		int i = 1;

		PooledStatement st = statements[StatementId.GetRestoredBlock.ordinal()].getStatement(tableName);
		PreparedStatement ps = st.prepare(connection);

		try
		{
			ps.setLong(i++, blockId);
			ResultSet rs = ps.executeQuery();
			try
			{
				// Any exception while reading the row is swallowed, so it is reported as null and
				// hasRestoredBlock returns false.
				if(rs.next())
				{
					return rs.getString("id");
				}
			}
			catch (Exception ignored)
			{
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			st.release(ps);
		}
		return null;
	}

	public boolean hasRestoredBlock(String tableName, long blockId) throws SQLException
	{
		return getRestoredBlockId(tableName, blockId) != null;
	}

	public static String buildFileSelectSql(String... moreSelectColumns)
	{
		String optionalOthers = "";

		// A null or empty argument selects only the file columns; extra columns come after them.
		if(moreSelectColumns != null && moreSelectColumns.length > 0)
			optionalOthers = ","+StringUtil.join((Object[])moreSelectColumns, ",");

		return  "SELECT DISTINCT " + StringUtil.joinRange(FileColumn.getNames(true), ",", 1, FileColumn.getNames(true).length - 1) + optionalOthers +
				" FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id";
	}


	/**
	 * @return true if a non-empty oldest job client version is recorded, otherwise false
	 */
	public boolean hasOldestJobClientVersion()
	{
		String oldestJobClientVersion = getOldestJobClientVersionText();
		return oldestJobClientVersion != null && !"".equals(oldestJobClientVersion);
	}

	public ResultSetIterator listAllChunkIds() throws SQLException
	{
		PooledStatement st = statements[StatementId.ListAllChunkID.ordinal()].getStatement();
		PreparedStatement ps = st.prepare(connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			return new ResultSetIterator(rs, ps, st, this.basePath);
		}
		catch (SQLException e)
		{
			st.release(ps);
			throw e;
		}
	}

	public ResultSetIterator listAllDataIds() throws SQLException {
		PooledStatement st = statements[StatementId.ListAllDataID.ordinal()].getStatement();
		PreparedStatement ps = st.prepare(connection);
		try {
			ResultSet rs = ps.executeQuery();
			return new ResultSetIterator(rs, ps, st, this.basePath);
		} catch (SQLException e) {
			st.release(ps);
			throw e;
		}
	}

	protected SyncLock getDbLock()
	{
		return lock;
	}

	/**
	 * Used to return invalid file-snapshot ID for V3 migration feature.
	 */
	public ResultSetIterator listInvalidIfdV3Migrations() throws SQLException
	{
		PooledStatement st = statements[StatementId.GetInvalidIFDV3Migrations.ordinal()].getStatement();
		PreparedStatement ps = st.prepare(connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			return new ResultSetIterator(rs, ps, st, this.basePath);
		}
		catch (SQLException e)
		{
			st.release(ps);
			throw e;
		}
	}

	public DatabaseBackupFileIterator listGwsChatMessages(String chatId, String dataSource, int noOfContent, int durationHour, long backupJobStartTime, long offsetTime) throws SQLException
	{
		boolean hasDataSource = dataSource != null && !dataSource.isEmpty();
		StatementId statementId = hasDataSource ? StatementId.ListGwsChatMessagesWithSizeLimitByPointInTime : StatementId.ListGwsChatMessagesWithSizeLimit;
		PooledStatement st = statements[statementId.ordinal()].getStatement();
		PreparedStatement ps = st.prepare(connection);
		// Both times are bound as formatted instant strings, unlike the raw longs in
		// listGwsChatSharedContents.
		String startDateTime = TimeFormats.INSTANT_FORMATTER.format(Instant.ofEpochMilli(backupJobStartTime));
		String offsetDateTime = TimeFormats.INSTANT_FORMATTER.format(Instant.ofEpochMilli(offsetTime));
		try
		{
			int i = 1;
			ps.setString(i++, chatId);
			if (hasDataSource)
			{
				// dataSource must be a decimal long; otherwise NumberFormatException is thrown
				// before the query runs. It fills two placeholders, followed by a fixed 0.
				long dataSourceLong = Long.parseLong(dataSource);
				ps.setLong(i++, dataSourceLong);
				ps.setLong(i++, dataSourceLong);
				ps.setLong(i++, 0);
			}
			ps.setString(i++, startDateTime);
			ps.setString(i++, offsetDateTime);
			// A duration of 0 or less is passed as -1.
			ps.setInt(i++, durationHour > 0 ? durationHour : -1);
			ps.setInt(i++, noOfContent);

			ResultSet rs = ps.executeQuery();
			return new DatabaseBackupFileIterator(this.basePath2, rs, ps, true, st, this);
		}
		catch (SQLException e)
		{
			st.release(ps);
			throw e;
		}
	}

	public DatabaseBackupFileIterator listGwsChatSharedContents(String chatId, String dataSource, long startTime, long endTime) throws SQLException
	{
		// Only a chat whose base name is "Shared Files" (any case) uses the shared-files variant
		// and is iterated with that flag.
		boolean sharedFiles = "Shared Files".equalsIgnoreCase(FileUtil.getBaseName(chatId));
		boolean hasDataSource = dataSource != null && !"".equals(dataSource);
		PooledStatement st = statements[StatementId.ListGwsChatSharedContents.ordinal()].getStatement(sharedFiles, hasDataSource);
		PreparedStatement ps = st.prepare(connection);

		try
		{
			int i = 1;
			ps.setString(i++, chatId);
			if (hasDataSource)
			{
				long dataSourceLong = Long.parseLong(dataSource);
				ps.setLong(i++, dataSourceLong);
				ps.setLong(i++, dataSourceLong);
				ps.setLong(i++, 0);
			}
			ps.setLong(i++, startTime);
			ps.setLong(i++, endTime);
			ResultSet rs = ps.executeQuery();
			return new DatabaseBackupFileIterator(this.basePath2, rs, ps, sharedFiles, st, this);
		}
		catch (SQLException e)
		{
			st.release(ps);
			throw e;
		}
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		// The cast to T is erased at run time, so t is thrown as it is, checked or not. The return
		// type only lets callers write "throw sneakyThrow(t)"; nothing is ever returned.
		throw (T)t;
	}
}
