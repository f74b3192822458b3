package com.ixdaria.sharepoint;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * SQLite database whose statements come from per-StatementId pools. Every access prepares on
 * this.connection and releases the statement in a finally block.
 */
public class BlockDB2 extends SQLiteDB implements DbResource, DbListener
{
	/**
	 * Read once when the class loads. Only the text "true", in any letter case, turns on per-row
	 * logging during recovery.
	 */
	private static final boolean debugRebuild = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));

	/**
	 * Read once when the class loads. Only "true", in any letter case, enables the option.
	 */
	public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

	public static Map instances = new HashMap();

	public static Map cache = new HashMap();

	final static String selectPermissionSql = "SELECT " + PermissionColumn.columnList() + " FROM permission";

	final static String SELECT_BACKUP_JOB_SQL = "SELECT " + BackupJobTable.columnList() + " FROM backupJob";

	/**
	 * Placeholders in order: parent_id, backup_in_job, canonical_path, name, exist_after, then the
	 * id of the row to update.
	 */
	final static String UPDATE_DIR_SQL = "UPDATE dir SET parent_id = ? , backup_in_job = ? , canonical_path = ? , name = ? , exist_after = ?  WHERE "//
			+ DirTable.ID + " = ? ";

	public final static String selectRecycleBinByPathSql = "SELECT " + RecycleBinColumn.columnList()//
			+ " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

	public final static String selectAllRecycleBinSql = "SELECT " + RecycleBinColumn.columnList() + " FROM recycleBin";

	/**
	 * Sorting parent_path in descending order puts a path before any path that is a proper prefix
	 * of it, so "/a/b" comes before "/a".
	 */
	public final static String selectRecycleBinBeforeSql = "SELECT " + RecycleBinColumn.columnList()//
			+ " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";

	public final static String selectRecycleBinExpiredSql = "SELECT " + RecycleBinColumn.columnList()//
			+ " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time + (delete_delay_day_when_recycle_bin_disabled * 86400000) <= ? ORDER BY parent_path DESC";

	/**
	 * The ordinal of ItemKind.FILE is written into the SQL text. Reordering the ItemKind constants
	 * changes which rows are counted.
	 */
	public final static String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = " + ItemKind.FILE.ordinal();

	public final static String selectChunkIdsByBlockSql = buildFileSelectSql(new String[] { "m.chunk_id" })//
			+ " INNER JOIN fileChunkMap m ON m.file_id = file.id INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile blk ON blk.id = c.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

	/**
	 * This query does not join fileChunkMap, so NULL takes the place of the m.chunk_id that
	 * selectChunkIdsByBlockSql passes.
	 */
	public final static String SELECT_WHOLE_FILE_FILES_SQL = buildFileSelectSql(new String[] { "NULL" })//
			+ " INNER JOIN wholeFileData d ON d.id = file.data_id INNER JOIN blockFile blk ON blk.id = d.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

	/**
	 * Indexed by StatementId.ordinal(), so there must be one pool for every StatementId constant,
	 * in enum order.
	 */
	private final StatementPool[] statements;

	private String basePath = null;

	private String cachedName = null;

	public String autoIndexName = "sqlite_autoindex_dir_1";

	private boolean closed2 = false;

	static String STATIC_TABLE_NAME;

	/**
	 * blockID is bound before threadid. The binding order follows the placeholders of the pooled
	 * statement, not the order of this method's parameters.
	 */
	public synchronized void updateChunkBlock(long threadid, long blockID) throws SQLException
	{
		StatementId id = StatementId.InsertV2V3MigrateTable;
		PooledStatement nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		int index = 1;
		try
		{
			ps.setLong(index++, blockID);
			ps.setLong(index++, threadid);
			ps.executeUpdate();

		}
		finally
		{
			nn.release(ps);
		}
		commitIfDue();

	}

	public void deleteV2V3Migrate(long fileID) throws SQLException
	{
		StatementId id = StatementId.DeleteFromV2V3MigrateTable;
		PooledStatement nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		int index = 1;
		try
		{
			ps.setLong(index++, fileID);
			ps.executeUpdate();

		}
		finally
		{
			nn.release(ps);
		}
	}

	/**
	 * Returns -1 when no row matches or when reading the row throws. An SQLException from
	 * executeQuery is still thrown to the caller.
	 */
	public long getIfdV2Reference(long fileId) throws SQLException
	{
		StatementId id = StatementId.GetIFDv2Reference;
		PooledStatement nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		int index = 1;
		try
		{
			ps.setLong(index++, fileId);
			ResultSet rs = ps.executeQuery();
			try
			{
				if (rs.next())
				{
					return rs.getLong(1);
				}
			}
			catch (Exception e)
			{
				return -1;
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			nn.release(ps);
		}
		return -1;
	}

	/**
	 * On success, the prepared statement and its pooled holder are not released here. Both are
	 * passed to the returned ResultSetIterator, which owns them from then on.
	 */
	public ResultSetIterator getIfdV2Entries(long fileID) throws SQLException
	{
		StatementId id = StatementId.GetIFDv2Entry;
		PooledStatement nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		int index = 1;
		try
		{
			ps.setLong(index++, fileID);
			ResultSet rs = ps.executeQuery();
			return new ResultSetIterator(rs, ps, nn, this.basePath);
		}
		catch (SQLException se)
		{
			// The statement is released here only when the query itself throws, because no
			// iterator exists to take it.
			nn.release(ps);

			throw se;
		}
	}

	/** recover all data by input db
	 * 
	 * @param backupDb
	 *            The backup db
	 * @throws SQLException */
	public synchronized void recoverAll(BlockDB2 backupDb, Logger3 logger) throws SQLException
	{
		// Tables are copied one after another in this fixed order. A row that fails to insert, or
		// a failure while reading rows, is logged and the copy moves on. A failure from
		// executeQuery or from preparing a statement is not caught, so it ends the whole recovery
		// and skips the tables after it.
		recoverInfoTable(backupDb, logger);
		recoverDirPathTable(backupDb, logger);
		recoverPermissionTable(backupDb, logger);
		recoverDirTable(backupDb, logger);
		recoverBlockFileTable(backupDb, logger);
		recoverWholeFileData(backupDb, logger);
		recoverFileTable(backupDb, logger);
		recoverChunkTable(backupDb, logger);
		recoverFileChunkMap(backupDb, logger);
		recoverAdvRetRunRecordTable(backupDb, logger);
		recoverBackupJobTable(backupDb, logger);
		recoverV2V3MigrateTable(backupDb, logger);
		recoverRecycleBin(backupDb, logger);
	}

	/** Recover info table
	 * 
	 * @param backupDb
	 *            The backup db
	 * @throws SQLException */
	private void recoverInfoTable(BlockDB2 backupDb, Logger3 logger) throws SQLException
	{
		final String TableName = "info";

		// Only the info table of the target is cleared and recreated before copying. The other
		// tables receive rows on top of whatever the target already holds.
		backupDb.clearTable(TableName);
		backupDb.createInfoTable();

		long workCount = 0;
		// If getTableSize fails, the total stays at -1 and progress is reported with an unknown
		// total.
		long totalCount = -1; // -1 as unknown total count
		try
		{
			totalCount = getTableSize(TableName);
		}
		catch (Throwable e)
		{ // do nothing
		}
		// The first report passes -1 as the work count. The report in the finally block gives the
		// real count even when the copy stops early.
		reportProgress(TableName, -1, totalCount, logger, true);

		StatementId id = StatementId.RebuildRecoverInfo;
		PooledStatement nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				while (rs.next())
				{
					try
					{
						backupDb.insertInfoRow(rs);

						if (debugRebuild)
						{
							logger.log("Insert info, key = " + rs.getString(1) + ", value = " + rs.getString(2));
						}

						workCount++;
						// Progress is notified whenever the count of inserted rows is a multiple
						// of 0x20000 (131072): at 131072, 262144 and so on. A table smaller than
						// that gets only the start and end reports.
						if ((workCount & 0x1FFFF) == 0) notifyProgress(TableName, workCount, totalCount, logger);
					}
					catch (Throwable th)
					{
						// A failed row is logged and skipped. workCount counts only successful
						// inserts, so the final count can be lower than totalCount.
						logger.log("[BlockDB.recoverInfo] " + "Fail to insert: " + "key = " + rs.getString(1) + ", value = " + rs.getString(2) + " to info table." + " Reason = " + th.getMessage());
					}
				}
			}
			catch (Throwable th)
			{
				// A failure while stepping through the rows ends the loop for this table only. The
				// method still returns normally.
				logger.log("[BlockDB.recoverInfo] " + "Fail to list info table." + " Reason = " + th.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			nn.release(ps);
			reportProgress(TableName, workCount, totalCount, logger, true);
		}
	}

	/** Recover permission table
	 * @param backupDb
	 *            The backup db
	 * @throws SQLException */
	private void recoverPermissionTable(BlockDB2 backupDb, Logger3 logger) throws SQLException
	{
		final String TableName = "permission";

		long workCount = 0;
		long totalCount = -1; // -1 as unknown total count
		try
		{
			totalCount = getTableSize(TableName);
		}
		catch (Throwable e)
		{ // do nothing
		}
		reportProgress(TableName, -1, totalCount, logger, true);

		StatementId id = StatementId.RebuildRecoverPermission;
		PooledStatement nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				while (rs.next())
				{
					try
					{
						backupDb.insertPermissionRow(rs);
						if (debugRebuild)
						{
							logger.log("Insert permission, id = " + rs.getString(1) + ", permission = " + rs.getString(2));
						}

						workCount++;
						if ((workCount & 0x1FFFF) == 0) notifyProgress(TableName, workCount, totalCount, logger);
					}
					catch (Throwable th)
					{
						logger.log("[BlockDB.recoverPermission] " + "Fail to insert: " + "id = " + rs.getString(1) + ", permission = " + rs.getString(2) + " to permission table." + " Reason = " + th.getMessage());
					}

				}
			}
			catch (Throwable th)
			{
				logger.log("[BlockDB.recoverPermission] " + "Fail to list permission table." + " Reason = " + th.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			nn.release(ps);
			reportProgress(TableName, workCount, totalCount, logger, true);
		}
	}

	/** Recover dirPath table
	 * 
	 * @param backupDb
	 *            The backup db
	 * @throws SQLException */
	private void recoverDirPathTable(BlockDB2 backupDb, Logger3 logger) throws SQLException
	{

		final String TableName = "dirPath";

		long workCount = 0;
		long totalCount = -1; // -1 as unknown total count
		try
		{
			totalCount = getTableSize(TableName);
		}
		catch (Throwable e)
		{ // do nothing
		}
		reportProgress(TableName, -1, totalCount, logger, true);

		StatementId id = StatementId.RebuildRecoverDirPath;
		PooledStatement nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				while (rs.next())
				{
					try
					{
						backupDb.insertDirPathRow(rs);
						if (debugRebuild)
						{
							logger.log("Insert dirPath, id = " + rs.getString(1) + ", path = " + rs.getString(2));
						}

						workCount++;
						if ((workCount & 0x1FFFF) == 0) notifyProgress(TableName, workCount, totalCount, logger);
					}
					catch (Throwable th)
					{
						logger.log("[BlockDB.recoverDirPath] " + "Fail to insert: " + "id = " + rs.getString(1) + ", path = " + rs.getString(2) + " to dirPath table." + " Reason = " + th.getMessage());
					}
				}
			}
			catch (Throwable th)
			{
				logger.log("[BlockDB.recoverDirPath] " + "Fail to list dirPath table." + " Reason = " + th.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			nn.release(ps);
			reportProgress(TableName, workCount, totalCount, logger, true);
		}
	}

	/** Recover dir table
	 * 
	 * @param backupDb
	 *            The backup db
	 * @throws SQLException */
	private void recoverDirTable(BlockDB2 backupDb, Logger3 logger) throws SQLException
	{
		final String TableName = "dir";

		long workCount = 0;
		long totalCount = -1; // -1 as unknown total count
		try
		{
			totalCount = getTableSize(TableName);
		}
		catch (Throwable e)
		{ // do nothing
		}
		reportProgress(TableName, -1, totalCount, logger, true);

		StatementId id = StatementId.RebuildRecoverDir;
		PooledStatement nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				while (rs.next())
				{
					try
					{
						backupDb.insertDirRow(rs);

						if (debugRebuild)
						{
							logger.log("Insert dir, id = " + rs.getInt(DirColumn.ID.columnName()) + //
									",name = " + rs.getString(DirColumn.NAME.columnName()) + //
									",byJob = " + rs.getString(DirColumn.BACKUP_BY_JOB.columnName()) + //
									",inJob = " + rs.getString(DirColumn.BACKUP_IN_JOB.columnName())//
							);
						}

						workCount++;
						if ((workCount & 0x1FFFF) == 0) notifyProgress(TableName, workCount, totalCount, logger);
					}
					catch (Throwable th)
					{
						logger.log("[BlockDB.recoverDir] " + "Fail to insert: " + "id = " + rs.getInt(DirColumn.ID.columnName()) + //
								",name = " + rs.getString(DirColumn.NAME.columnName()) + //
								",byJob = " + rs.getString(DirColumn.BACKUP_BY_JOB.columnName()) + //
								",inJob = " + rs.getString(DirColumn.BACKUP_IN_JOB.columnName())//
								+ " to dir table. Reason = " + th.getMessage());
					}
				}
			}
			catch (Throwable th)
			{
				logger.log("[BlockDB.recoverDir] " + "Fail to list dir table." + " Reason = " + th.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			nn.release(ps);
			reportProgress(TableName, workCount, totalCount, logger, true);
		}
	}

	/** Recover file table
	 * 
	 * @param backupDb
	 *            The backup db
	 * @throws SQLException */
	private void recoverFileTable(BlockDB2 backupDb, Logger3 logger) throws SQLException
	{
		final String TableName = "file";

		long workCount = 0;
		long totalCount = -1; // -1 as unknown total count
		try
		{
			totalCount = getTableSize(TableName);
		}
		catch (Throwable e)
		{ // do nothing
		}
		reportProgress(TableName, -1, totalCount, logger, true);

		StatementId id = StatementId.RebuildRecoverFile;
		PooledStatement nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				while (rs.next())
				{
					try
					{
						backupDb.insertFileRow(rs);

						if (debugRebuild)
						{
							logger.log("Insert file, id = " + rs.getInt(FileTable.ID.columnName()) + //
									",name = " + rs.getString(FileTable.NAME.columnName()) + //
									",byJob = " + rs.getLong(FileTable.BACKUP_BY_JOB.columnName()) + //
									",inJob = " + rs.getLong(FileTable.BACKUP_IN_JOB.columnName()) + //
									", type = " + rs.getByte(FileTable.TYPE.columnName())//
							);
						}

						workCount++;
						if ((workCount & 0x1FFFF) == 0) notifyProgress(TableName, workCount, totalCount, logger);
					}
					catch (Throwable th)
					{
						logger.log("[BlockDB.recoverFile] " + "Fail to insert: " + "id = " + rs.getInt(FileTable.ID.columnName()) + //
								",name = " + rs.getString(FileTable.NAME.columnName()) + //
								",byJob = " + rs.getLong(FileTable.BACKUP_BY_JOB.columnName()) + //
								",inJob = " + rs.getLong(FileTable.BACKUP_IN_JOB.columnName()) + //
								", type = " + rs.getByte(FileTable.TYPE.columnName())//
								+ " to file table. Reason = " + th.getMessage());
					}
				}
			}
			catch (Throwable th)
			{
				logger.log("[BlockDB.recoverFile] " + "Fail to list file table." + " Reason = " + th.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			nn.release(ps);
			reportProgress(TableName, workCount, totalCount, logger, true);
		}
	}

	/** Recover advRetRunRecord table
	 * 
	 * @param backupDb
	 *            The backup db
	 * @throws SQLException */
	private void recoverAdvRetRunRecordTable(BlockDB2 backupDb, Logger3 logger) throws SQLException
	{
		final String TableName = "advRetRunRecord";

		long workCount = 0;
		long totalCount = -1; // -1 as unknown total count
		try
		{
			totalCount = getTableSize(TableName);
		}
		catch (Throwable e)
		{ // do nothing
		}
		reportProgress(TableName, -1, totalCount, logger, true);

		StatementId id = StatementId.RebuildRecoverAdvRetRunRecord;
		PooledStatement nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				while (rs.next())
				{
					try
					{
						backupDb.insertAdvRetRunRecordRow(rs);

						if (debugRebuild)
						{
							logger.log("Insert advRetRunRecord, key = " + rs.getString(1) + ", value = " + rs.getString(2));
						}

						workCount++;
						if ((workCount & 0x1FFFF) == 0) notifyProgress(TableName, workCount, totalCount, logger);
					}
					catch (Throwable th)
					{
						logger.log("[BlockDB.recoverAdvRetRunRecord] " + "Fail to insert: " + "key = " + rs.getString(1) + ", value = " + rs.getString(2) + " to advRetRunRecord table." + " Reason = " + th.getMessage());
					}
				}
			}
			catch (Throwable th)
			{
				logger.log("[BlockDB.recoverAdvRetRunRecord] " + "Fail to list advRetRunRecord table." + " Reason = " + th.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			nn.release(ps);
			reportProgress(TableName, workCount, totalCount, logger, true);
		}
	}

	/** Recover backupJob table
	 * 
	 * @param backupDb
	 *            The backup db
	 * @throws SQLException */
	private void recoverBackupJobTable(BlockDB2 backupDb, Logger3 logger) throws SQLException
	{
		final String TableName = "backupJob";

		long workCount = 0;
		long totalCount = -1; // -1 as unknown total count
		try
		{
			totalCount = getTableSize(TableName);
		}
		catch (Throwable e)
		{ // do nothing
		}
		reportProgress(TableName, -1, totalCount, logger, true);

		StatementId id = StatementId.RebuildRecoverBackupJob;
		PooledStatement nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				while (rs.next())
				{
					try
					{
						backupDb.insertBackupJobRow(rs);
						if (debugRebuild)
						{
							logger.log("Insert backupJob, backupByJob = " + rs.getString(1) + ", maxBlockSeq = " + rs.getInt(2) + ", deletedByJob = " + rs.getString(3));
						}

						workCount++;
						if ((workCount & 0x1FFFF) == 0) notifyProgress(TableName, workCount, totalCount, logger);
					}
					catch (Throwable th)
					{
						logger.log("[BlockDB.recoverBackupJob] " + "Fail to insert: " + "backupByJob = " + rs.getString(1) + ", maxBlockSeq = " + rs.getInt(2) + ", deletedByJob = " + rs.getString(3) + " to backupJob table."
								+ " Reason = " + th.getMessage());
					}

				}
			}
			catch (Throwable th)
			{
				logger.log("[BlockDB.recoverBackupJob] " + "Fail to list backupJob table." + " Reason = " + th.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			nn.release(ps);
			reportProgress(TableName, workCount, totalCount, logger, true);
		}
	}

	/** Recover v2v3Migrate table
	 * 
	 * @param backupDb
	 *            The backup db
	 * @throws SQLException */
	private void recoverV2V3MigrateTable(BlockDB2 backupDb, Logger3 logger) throws SQLException
	{
		final String TableName = "v2v3Migrate";

		long workCount = 0;
		long totalCount = -1; // -1 as unknown total count
		try
		{
			totalCount = getTableSize(TableName);
		}
		catch (Throwable e)
		{ // do nothing
		}
		reportProgress(TableName, -1, totalCount, logger, true);

		StatementId id = StatementId.RebuildRecoverV2V3Migrate;
		PooledStatement nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				while (rs.next())
				{
					try
					{
						backupDb.insertV2V3MigrateRow(rs);

						if (debugRebuild)
						{
							logger.log("Insert v2v3Migrate, v3_fileID = " + rs.getLong(1) + ", v2_fileID = " + rs.getLong(2));
						}

						workCount++;
						if ((workCount & 0x1FFFF) == 0) notifyProgress(TableName, workCount, totalCount, logger);
					}
					catch (Throwable th)
					{
						logger.log("[BlockDB.recoverV2V3Migrate] " + "Fail to insert: " + "v3_fileID = " + rs.getLong(1) + ", v2_fileID = " + rs.getLong(2) + " to v2v3Migrate table." + " Reason = " + th.getMessage());
					}
				}
			}
			catch (Throwable th)
			{
				logger.log("[BlockDB.recoverV2V3Migrate] " + "Fail to list v2v3Migrate table." + " Reason = " + th.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			nn.release(ps);
			reportProgress(TableName, workCount, totalCount, logger, true);
		}
	}

	/** Insert RebuildInsertInfo to the info table
	 * 
	 * @param rs */
	private synchronized void insertInfoRow(ResultSet rs) throws SQLException
	{
		// Each insert helper binds the whole source row through the matching bindRow, executes it,
		// and calls commitIfDue on this (target) database. The statement returned by bindRow is
		// the one released.
		StatementId insertInfoId = StatementId.RebuildInsertInfo;
		PooledStatement nn = this.statements[insertInfoId.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			// param
			ps = InfoTable.bindRow(ps, rs);

			//execute
			ps.executeUpdate();

			// commit
			commitIfDue();
		}
		finally
		{
			nn.release(ps);
		}
	}

	/** Insert RebuildInsertPermission to the Permission table
	 * 
	 * @param rs */
	private synchronized void insertPermissionRow(ResultSet rs) throws SQLException
	{
		StatementId insertInfoId = StatementId.RebuildInsertPermission;
		PooledStatement nn = this.statements[insertInfoId.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			// param
			ps = PermissionColumn.bindRow(ps, rs);

			//execute
			ps.executeUpdate();

			// commit
			commitIfDue();
		}
		finally
		{
			nn.release(ps);
		}
	}

	/** Insert RebuildInsertDirPath to the DirPath table
	 * 
	 * @param rs */
	private synchronized void insertDirPathRow(ResultSet rs) throws SQLException
	{
		StatementId insertInfoId = StatementId.RebuildInsertDirPath;
		PooledStatement nn = this.statements[insertInfoId.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			// param
			ps = DirPathTable.bindRow(ps, rs);

			//execute
			ps.executeUpdate();

			// commit
			commitIfDue();
		}
		finally
		{
			nn.release(ps);
		}
	}

	/** Insert RebuildInsertDir to the Dir table
	 * 
	 * @param rs */
	private synchronized void insertDirRow(ResultSet rs) throws SQLException
	{
		StatementId insertInfoId = StatementId.RebuildInsertDir;
		PooledStatement nn = this.statements[insertInfoId.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			// param
			ps = DirColumn.bindRow(ps, rs);

			//execute
			ps.executeUpdate();

			// commit
			commitIfDue();
		}
		finally
		{
			nn.release(ps);
		}
	}

	/** Insert RebuildInsertAdvRetRunRecord to the Adv Retention Run Record table
	 * 
	 * @param rs */
	private synchronized void insertAdvRetRunRecordRow(ResultSet rs) throws SQLException
	{
		StatementId insertInfoId = StatementId.RebuildInsertAdvRetRunRecord;
		PooledStatement nn = this.statements[insertInfoId.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			// param
			ps = AdvRetRunRecordTable.bindRow(ps, rs);

			//execute
			ps.executeUpdate();

			// commit
			commitIfDue();
		}
		finally
		{
			nn.release(ps);
		}
	}

	/** Insert RebuildInsertBackupJob to the backup table
	 * 
	 * @param rs */
	private synchronized void insertBackupJobRow(ResultSet rs) throws SQLException
	{
		StatementId insertInfoId = StatementId.RebuildInsertBackupJob;
		PooledStatement nn = this.statements[insertInfoId.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			// param
			ps = BackupJobTable.bindRow(ps, rs);

			//execute
			ps.executeUpdate();

			// commit
			commitIfDue();
		}
		finally
		{
			nn.release(ps);
		}
	}

	/** Insert RebuildInsertFile to the File table
	 * 
	 * @param rs */
	private synchronized void insertFileRow(ResultSet rs) throws SQLException
	{
		StatementId insertInfoId = StatementId.RebuildInsertFile;
		PooledStatement nn = this.statements[insertInfoId.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			// param
			ps = FileTable.bindRow(ps, rs);

			//execute
			ps.executeUpdate();

			// commit
			commitIfDue();
		}
		finally
		{
			nn.release(ps);
		}
	}

	/** Insert RebuildInsertV2V3Migrate to the V2V3Migrate table
	 * 
	 * @param rs */
	private synchronized void insertV2V3MigrateRow(ResultSet rs) throws SQLException
	{
		StatementId insertInfoId = StatementId.RebuildInsertV2V3Migrate;
		PooledStatement nn = this.statements[insertInfoId.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			// param
			ps = V2V3MigrateTable.bindRow(ps, rs);

			//execute
			ps.executeUpdate();

			// commit
			commitIfDue();
		}
		finally
		{
			nn.release(ps);
		}
	}

	/**
	 * Returns the previous value, or null when the key was absent; in that case the key is
	 * inserted rather than updated.
	 */
	public String setLastBackupJobAttributes(String value)
	{
		String key = "last_backup_job_attributes";
		String old = getInfoValue(key);
		if (old == null)
		{
			insertInfo(key, value);
		}
		else
		{
			updateInfo(key, value);
		}
		return old;
	}

	public String getLastSuccessfulBackupJobAttributes()
	{
		return getInfoValue("last_successful_backup_job_attributes");
	}

	/**
	 * A null value removes the key. Otherwise the value is inserted when the key is absent and
	 * updated when it is present.
	 */
	public void setLastSuccessfulBackupJobAttributes(String value) throws SQLException
	{
		String key = "last_successful_backup_job_attributes";
		if (value == null)
		{
			removeInfo(key);
		}
		else
		{
			String old = getInfoValue(key);
			if (old == null)
			{
				insertInfo(key, value);
			}
			else
			{
				updateInfo(key, value);
			}
		}
	}

	@Override
	public String getIntegrityCheckStatus()
	{
		return getInfoValue("integrity_check_status");
	}

	/**
	 * A null status removes the key. Either way, commitChanges(true) follows, so the change is
	 * committed before returning.
	 */
	@Override
	public void setIntegrityCheckStatus(String status) throws SQLException
	{
		if (status == null)
		{
			removeInfo("integrity_check_status");
		}
		else
		{
			getOrCreateInfo("integrity_check_status", status);
		}
		commitChanges(true);
	}

	/**
	 * cachedName must be non-null and a decimal integer string. Otherwise this throws
	 * NullPointerException or NumberFormatException. For example, "1100" gives false and "1300"
	 * gives true.
	 */
	public boolean isVersionAtLeast1200()
	{
		if (cachedName.equals("1460")) return true;

		int requiredVersion = Integer.parseInt("1200");
		return Integer.parseInt(cachedName) >= requiredVersion;
	}

	/** Migrates the sub-chunks of a block, starting from the given sub-chunk index.
	 * 
	 * @param subchunkStartIndex
	 *            the starting sub-chunk index
	 * @param blockID
	 *            the block id
	 * @param threadID
	 *            the thread id
	 * @return the number of rows updated
	 * @exception SQLException */
	public synchronized int migrateSubChunks(int subchunkStartIndex, long blockID, long threadID) throws SQLException
	{
		// Binds threadID, blockID and the start index in that order. Returns the update count from
		// executeUpdate.
		StatementId id = StatementId.MigrateSubChunks;
		PooledStatement nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		int index = 1;
		try
		{
			ps.setLong(index++, threadID);
			ps.setLong(index++, blockID);
			ps.setInt(index++, subchunkStartIndex);

			int ret = ps.executeUpdate();
			commitIfDue();
			return ret;
		}
		finally
		{
			nn.release(ps);
		}
	}

	/** Copies the chunk map entries of one file to another.
	 * 
	 * @param targetFileID
	 *            the target file id
	 * @param sourceFileID
	 *            the source file id
	 * @exception SQLException */
	public synchronized void copyChunksFromFile(long targetFileID, long sourceFileID) throws SQLException
	{
		// The source id is bound before the target id. This matches the statement's placeholders,
		// not the argument order of this method.
		StatementId id = StatementId.CopyChunksFromFile;
		PooledStatement nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		int index = 1;
		try
		{
			ps.setLong(index++, sourceFileID);
			ps.setLong(index++, targetFileID);
			ps.executeUpdate();
			commitIfDue();
		}
		finally
		{
			nn.release(ps);
		}
	}

	/**
	 * Any failure is passed to rethrow and its result is thrown, so this method declares no
	 * checked exception.
	 */
	private void createBlockTable()
	{
		StatementId id = StatementId.CreateBlockTable;
		PooledStatement nn;
		try
		{
			nn = this.statements[id.ordinal()].getStatement();
			PreparedStatement ps = nn.prepare(this.connection);
			int index = 1;
			try
			{
				ps.executeUpdate();
				commitIfDue();
			}
			finally
			{
				nn.release(ps);
			}
		}
		catch (Throwable th)
		{
			throw rethrow(th);
		}
	}

	/**
	 * Like createBlockTable, failures go through rethrow, and commitIfDue runs after the statement
	 * succeeds.
	 */
	public void createUniqueBlockIndex()
	{
		StatementId id = StatementId.CreateUniqueBlockIndex;
		PooledStatement nn;
		try
		{
			nn = this.statements[id.ordinal()].getStatement();
			PreparedStatement ps = nn.prepare(this.connection);
			int index = 1;
			try
			{
				ps.executeUpdate();
				commitIfDue();
			}
			finally
			{
				nn.release(ps);
			}
		}
		catch (Throwable th)
		{
			throw rethrow(th);
		}
	}

	/**
	 * Looks up the block by the chunk's backup job, block sequence and chunk number. It has the
	 * same empty-block fallback as getBlock.
	 */
	public Block2 getBlockFor(FileChunk chunk) throws SQLException
	{
		return getBlock(chunk.getBackupByJob(), chunk.getBlockSeq(), chunk.getChunkNo());

	}

	/**
	 * Never returns null. An EmptyBlock is returned when no row matches or when building the
	 * Block2 from the row throws an SQLException.
	 */
	public Block2 getBlock(long backupByJob, int blockSeq, int chunkNo) throws SQLException
	{
		StatementId getBlockId = StatementId.GetBlock;
		PooledStatement nn = this.statements[getBlockId.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		int index = 1;
		try
		{
			ps.setLong(index++, backupByJob);
			ps.setInt(index++, blockSeq);
			ps.setInt(index++, chunkNo);
			ResultSet rs = ps.executeQuery();
			try
			{
				if (rs.next())
				{
					return new Block2(rs);
				}
			}
			catch (SQLException e)
			{
				// fall back to an empty block
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			nn.release(ps);
		}
		return new EmptyBlock();
	}

}
