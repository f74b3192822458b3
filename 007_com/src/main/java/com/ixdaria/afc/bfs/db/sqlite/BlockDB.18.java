package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileStore;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.DirIdResultSet;
import com.ixdaria.afc.bfs.cloud.IConstant.ProductType;
import com.ixdaria.afc.bfs.db.sqlite.filter.BackupFileFilter;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillBackupFileIterator;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillData;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillDataIterator;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.google.workspace.chat.GwsChatUtil;
import com.ixdaria.afc.db.sqlite.DBConstant.INFO_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import com.ixdaria.cbs.GeneralEvent;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import org.sqlite.SQLiteErrorCode;
import org.sqlite.SQLiteException;

import lombok.SneakyThrows;

public class BlockDB extends SqliteDatabase implements BackupFileStore, BackupDBConstant
{
	/**
	 * False unless the system property is "true", ignoring case; it is read once at class load.
	 */
	public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

	public static Map<String, String> settings = new HashMap();

	private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

	private static final DIR_COLUMNS[] dirColumns = DIR_COLUMNS.values();

	/**
	 * Placeholder counts come from the same column lists, so the bind parameters and columns stay
	 * aligned.
	 */
	static final String insertFileSql = "INSERT INTO file (" + StringUtil.merge(BlockDB.fileInsertColumns, ",") + ") VALUES(" + getPlaceholders(BlockDB.fileInsertColumns.length) + ")";
	static final String insertAdvRetRunRecord = "INSERT INTO advRetRunRecord (" + StringUtil.merge(BlockDB.advRetRunRecordColumns, ",") + ") VALUES(" + getPlaceholders(BlockDB.advRetRunRecordColumns.length) + ")";
	static final String insertPermission = "INSERT INTO permission (" + PERMISSION_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" + getPlaceholders(PERMISSION_COLUMNS_ORDER_IN_DB.values().length) + ")";
	static final String insertDirPath = "INSERT INTO dirPath (" + DIR_PATH_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" + getPlaceholders(DIR_PATH_COLUMNS_ORDER_IN_DB.values().length) + ")";
	static final String insertDirSql2 = "INSERT INTO dir (" + DIR_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" + getPlaceholders(DIR_COLUMNS_ORDER_IN_DB.values().length) + ")";
	static final String insertFileColumnsSql = "INSERT INTO file (" + FILE_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" + getPlaceholders(FILE_COLUMNS_ORDER_IN_DB.values().length) + ")";
	static final String insertAdvRetRunRecordColumnsSql = "INSERT INTO advRetRunRecord (" + ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" + getPlaceholders(ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.values().length) + ")";
	static final String selectInfoAll = "SELECT " + INFO_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM info";
	static final String selectPermissionAll = "SELECT " + PERMISSION_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM permission";
	static final String selectDirPathAll = "SELECT " + DIR_PATH_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM dirPath";
	static final String selectDirAll = "SELECT " + DIR_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM dir";
	static final String findFileIdSql = "SELECT " + FILE_COLUMNS.ID + " FROM file WHERE file.parent_id = ? AND file.name = ? AND file.backup_in_job = ? AND file.backup_by_job = ? AND file.type = ? LIMIT 1";
	public static final String SELECT_RECYCLE_BIN_SQL = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
	/**
	 * Embeds FILE's ordinal in the SQL, so reordering FileSystemObjectType changes what is
	 * counted.
	 */
	public static final String COUNT_RECYCLE_BIN_FILES_SQL = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = " + FileSystemObjectType.FILE.ordinal();

	private final StatementTemplate[] statements;

	/**
	 * Holds at most 100 entries.
	 */
	private final Cache2<String, Long> blockCache = new BoundedCache<>(100);

	private String jobPath = null;

	private String rootPath = null;

	/**
	 * Public and mutable; the defaults follow SQLite's sqlite_autoindex_<table>_1 naming.
	 */
	public String dirAutoIndexName = "sqlite_autoindex_dir_1";

	public String fileAutoIndexName = "sqlite_autoindex_file_1";

	private final BackupFileFilter filter = new BackupFileFilter();

	private final ConnectionHelper cacheFlags = new ConnectionHelper();

	@SneakyThrows
	public void prepareRestoreDrillSchema()
	{
		// Runs only while the RESTORE_DRILL_PREPARED info flag is not "true". The flag is written
		// after the tables and every ALTER succeed, so a failure before that leaves it unset.
		if (!Boolean.parseBoolean(getInfoValue(INFO_TABLE_KEY.RESTORE_DRILL_PREPARED.toString())))
		{
			createV2DataTable();
			createFileV2DataMapTable();

			// All five ALTERs are joined into one string and passed to a single executeUpdate
			// call.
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

			insertInfo(INFO_TABLE_KEY.RESTORE_DRILL_PREPARED.toString(), String.valueOf(true));

			setModified(true);
		}
	}

	public void createV2Indexes()
	{
		createV2DataIndex();
		createFileV2DataMapIndex();
		createFileV2DataIdIndex();

		setModified(true);
	}

	private void createV2DataTable() throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.CreateV2DataTable.ordinal()].getPool();
		PreparedStatement stmt = pool.acquire(connection);

		try
		{
			stmt.executeUpdate();
		}
		finally
		{
			pool.release(stmt);
		}
	}

	private void createFileV2DataMapTable() throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.CreateFileV2DataMapTable.ordinal()].getPool();
		PreparedStatement stmt = pool.acquire(connection);

		try
		{
			stmt.executeUpdate();
		}
		finally
		{
			pool.release(stmt);
		}
	}

	/**
	 * Inserts one v2Data row and, when fileId is non-null, maps it to that file. Each insert is
	 * committed on its own, so a v2Data row stays committed even if the map insert then fails.
	 */
	public synchronized long insertV2Data(RestoreDrillData data, Long fileId) throws SQLException
	{
		long dataId = -1;

		PreparedStatementPool pool = statements[SQLStatement.InsertV2Data.ordinal()].getPool();
		PreparedStatement pstmt = pool.acquire(connection);

		try
		{
			int paramIdx = 1;

			pstmt.setLong(paramIdx++, data.getBackupJob());
			pstmt.setInt(paramIdx++, data.getBlockIndex());
			pstmt.setInt(paramIdx++, data.getDataIndex());
			pstmt.setLong(paramIdx++, data.getOffset());
			pstmt.setLong(paramIdx++, data.getSize());
			pstmt.setLong(paramIdx++, data.getRawSize());
			pstmt.setInt(paramIdx++, data.getStatus());
			pstmt.setBytes(paramIdx++, data.getRawChecksum());
			pstmt.setBytes(paramIdx++, data.getChecksum());

			pstmt.executeUpdate();

			ResultSet rs = pstmt.getGeneratedKeys();

			try
			{
				if (rs.next())
				{
					dataId = rs.getLong(1);
				}

				// -1 is the "no key returned" marker, so an insert that yields no generated key
				// fails here instead of being mapped.
				if (dataId == -1)
				{
					throw new RuntimeException("ID generated for generated V2 data unknown");
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(pstmt);
		}

		commit();

		// A null fileId stores the data row only and returns its id.
		if (fileId == null)
		{
			return dataId;
		}

		pool = statements[SQLStatement.InsertFileV2DataMap.ordinal()].getPool();
		pstmt = pool.acquire(connection);

		try
		{
			int paramIdx = 1;

			pstmt.setLong(paramIdx++, fileId);
			pstmt.setLong(paramIdx++, dataId);

			pstmt.executeUpdate();
		}
		finally
		{
			pool.release(pstmt);
		}

		commit();

		return dataId;
	}


	public RestoreDrillBackupFileIterator listRestoreDrillFiles(long rootPathJobValue, IRestoreDrillConstants.Status dataStatus, boolean isFileIdKnown) throws SQLException
	{
		// A null status is queried as UNKNOWN. Statuses are bound by ordinal, so reordering the
		// enum changes which rows match.
		if (dataStatus == null)
		{
			dataStatus = IRestoreDrillConstants.Status.UNKNOWN;
		}

		ResultSet rs = null;

		// The V3 query binds rootPathJobValue four times and V2 binds it once, each followed by
		// the status ordinal. The bind order must match the chosen SQL.
		SQLStatement ste = (isFileIdKnown ? SQLStatement.ListRestoreDrillV3Files : SQLStatement.ListRestoreDrillV2Files);

		PreparedStatementPool pool = statements[ste.ordinal()].getPool();
		PreparedStatement pstmt = pool.acquire(connection);

		int paramIdx = 1;

		try
		{
			pstmt.setLong(paramIdx++, rootPathJobValue);

			if (isFileIdKnown)
			{
				pstmt.setLong(paramIdx++, rootPathJobValue);
				pstmt.setLong(paramIdx++, rootPathJobValue);
				pstmt.setLong(paramIdx++, rootPathJobValue);
			}

			pstmt.setInt(paramIdx++, dataStatus.ordinal());

			rs = pstmt.executeQuery();

			// On success the iterator owns rs, pstmt and pool, so the statement is not released
			// here; only the failure path releases it.
			return new RestoreDrillBackupFileIterator(rs, pstmt, pool, rootPath, this);
		}
		catch (SQLException e)
		{
			if (rs != null)
			{
				rs.close();
			}

			pool.release(pstmt);

			throw e;
		}
	}

	public RestoreDrillDataIterator listRestoreDrillV2Data(long rootPathJobValue, IRestoreDrillConstants.Status dataStatus, Long fileId) throws SQLException
	{
		if (dataStatus == null)
		{
			dataStatus = IRestoreDrillConstants.Status.UNKNOWN;
		}

		ResultSet rs = null;

		// The pool variant depends on whether fileId is null. Here fileId is bound first, whereas
		// listRestoreDrillV3Data binds it last.
		PreparedStatementPool pool = statements[SQLStatement.ListRestoreDrillV2Data.ordinal()].getPool(fileId);
		PreparedStatement pstmt = pool.acquire(connection);

		int paramIdx = 1;

		try
		{
			if (fileId != null)
			{
				pstmt.setLong(paramIdx++, fileId);
			}

			pstmt.setLong(paramIdx++, rootPathJobValue);
			pstmt.setInt(paramIdx++, dataStatus.ordinal());

			rs = pstmt.executeQuery();

			return new RestoreDrillDataIterator(rs, pstmt, pool, false);
		}
		catch (SQLException e)
		{
			if (rs != null)
			{
				rs.close();
			}

			pool.release(pstmt);

			throw e;
		}
	}

	public RestoreDrillDataIterator listRestoreDrillV3Data(long rootPathJobValue, boolean requestIFDData, IRestoreDrillConstants.Status dataStatus, Long fileId) throws SQLException
	{
		if (dataStatus == null)
		{
			dataStatus = IRestoreDrillConstants.Status.UNKNOWN;
		}

		ResultSet rs = null;

		PreparedStatementPool pool = statements[SQLStatement.ListRestoreDrillV3Data.ordinal()].getPool(requestIFDData, fileId);
		PreparedStatement pstmt = pool.acquire(connection);

		int paramIdx = 1;

		try
		{
			pstmt.setLong(paramIdx++, rootPathJobValue);
			pstmt.setInt(paramIdx++, dataStatus.ordinal());

			if (fileId != null)
			{
				pstmt.setLong(paramIdx++, fileId);
			}

			rs = pstmt.executeQuery();

			return new RestoreDrillDataIterator(rs, pstmt, pool, true);
		}
		catch (SQLException e)
		{
			if (rs != null)
			{
				rs.close();
			}

			pool.release(pstmt);

			throw e;
		}
	}

	/**
	 * Builds the base DISTINCT file query over a subrange of the file column names. Extra columns
	 * are appended after a comma, and null or empty input adds nothing.
	 */
	public static String selectDistinctFileSql(String... columns)
	{
		String retValue = "";

		if (columns != null && columns.length > 0)
		{
			retValue += "," + StringUtil.merge(columns, ",");
		}

		return "SELECT DISTINCT " + StringUtil.merge(FILE_COLUMNS.getColumnNameInString(true), ",", 1, FILE_COLUMNS.getColumnNameInString(true).length - 1) + retValue + " FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id";
	}

	/**
	 * True only when getOldestClientVersion returns a non-empty string.
	 */
	public boolean hasAdvRetRunRecord()
	{
		String record = getOldestClientVersion();

		if (record == null || "".equals(record))
		{
			return false;
		}

		return true;
	}

	public DirIdResultSet listAllChunkIds() throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.ListAllChunkID.ordinal()].getPool();
		PreparedStatement pstmt = pool.acquire(connection);

		try
		{
			ResultSet rs = pstmt.executeQuery();

			return new DirIdResultSet(rs, pstmt, pool, jobPath);
		}
		catch (SQLException e)
		{
			pool.release(pstmt);

			throw e;
		}
	}

	public DirIdResultSet listAllDataIds() throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.ListAllDataID.ordinal()].getPool();
		PreparedStatement pstmt = pool.acquire(connection);

		try
		{
			ResultSet rs = pstmt.executeQuery();

			return new DirIdResultSet(rs, pstmt, pool, jobPath);
		}
		catch (SQLException e)
		{
			pool.release(pstmt);

			throw e;
		}
	}

	protected BackupFileFilter getFilter()
	{
		return filter;
	}

	public DirIdResultSet listInvalidIFDV3Migrations() throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.GetInvalidIFDV3Migrations.ordinal()].getPool();
		PreparedStatement pstmt = pool.acquire(connection);

		try
		{
			ResultSet rs = pstmt.executeQuery();

			return new DirIdResultSet(rs, pstmt, pool, jobPath);
		}
		catch (SQLException e)
		{
			pool.release(pstmt);

			throw e;
		}
	}

	public DatabaseBackupFileIterator listGwsChatMessages(String parentPath, String pointInTimeNameSuffix, int start, int limit, long startTime, long endTime) throws SQLException
	{
		// A non-empty suffix selects the point-in-time query and is parsed as a long backup job,
		// bound twice and followed by 0.
		boolean pointInTime = Boolean.valueOf((pointInTimeNameSuffix != null && !pointInTimeNameSuffix.isEmpty()));
		SQLStatement ste = pointInTime ? SQLStatement.ListGwsChatMessagesWithSizeLimitByPointInTime : SQLStatement.ListGwsChatMessagesWithSizeLimit;
		PreparedStatementPool pool = statements[ste.ordinal()].getPool();
		PreparedStatement pstmt = pool.acquire(connection);

		// Chat message times are bound as strings in GwsChatUtil's format, while
		// listGwsChatSharedContents binds raw epoch milliseconds.
		String beginStr = GwsChatUtil.DATE_TIME_FORMATTER.format(Instant.ofEpochMilli(startTime));
		String endStr = GwsChatUtil.DATE_TIME_FORMATTER.format(Instant.ofEpochMilli(endTime));

		try
		{
			int paramIdx = 1;

			pstmt.setString(paramIdx++, parentPath);

			if (pointInTime)
			{
				long backupJob = Long.parseLong(pointInTimeNameSuffix);

				pstmt.setLong(paramIdx++, backupJob);
				pstmt.setLong(paramIdx++, backupJob);
				pstmt.setLong(paramIdx++, 0L);
			}

			pstmt.setString(paramIdx++, beginStr);
			pstmt.setString(paramIdx++, endStr);
			// SQLite treats LIMIT -1 as no limit, so limit <= 0 returns all rows from offset
			// start.
			pstmt.setInt(paramIdx++, limit > 0 ? limit : -1);
			pstmt.setInt(paramIdx++, start);

			ResultSet rs = pstmt.executeQuery();

			return new DatabaseBackupFileIterator(rootPath, rs, pstmt, true, pool, this);
		}
		catch (SQLException e)
		{
			pool.release(pstmt);

			throw e;
		}
	}

	public DatabaseBackupFileIterator listGwsChatSharedContents(String path, String pointInTimeNameSuffix, long startTime, long endTime) throws SQLException
	{
		ResultSet rs = null;

		// A path whose last element is "Shared Files", matched case-insensitively, picks the
		// shortcut query variant. The flag is also passed to the iterator.
		boolean isSharedContentShortcut = "Shared Files".equalsIgnoreCase(FileUtil.getName(path));
		boolean pointInTime = pointInTimeNameSuffix != null && !"".equals(pointInTimeNameSuffix);

		SQLStatement ste = SQLStatement.ListGwsChatSharedContents;
		PreparedStatementPool pool = statements[ste.ordinal()].getPool(isSharedContentShortcut, pointInTime);
		PreparedStatement pstmt = pool.acquire(connection);

		try
		{
			int paramIdx = 1;

			pstmt.setString(paramIdx++, path);

			if (pointInTime)
			{
				long backupJob = Long.parseLong(pointInTimeNameSuffix);

				pstmt.setLong(paramIdx++, backupJob);
				pstmt.setLong(paramIdx++, backupJob);
				pstmt.setLong(paramIdx++, 0L);
			}

			pstmt.setLong(paramIdx++, startTime);
			pstmt.setLong(paramIdx++, endTime);

			rs = pstmt.executeQuery();

			return new DatabaseBackupFileIterator(rootPath, rs, pstmt, isSharedContentShortcut, pool, this);
		}
		catch (SQLException e)
		{
			pool.release(pstmt);

			throw e;
		}
	}

	@Override
	public void closeDatabase()
	{
		closeWithRetry(true);
	}

	/**
	 * Only SQLITE_LOCKED is handled; any other close error is rethrown. With retry, a lock is
	 * swallowed only if reopening the file succeeds. Without retry, it is swallowed only when no
	 * "-wal" file remains beside the database.
	 */
	protected void closeWithRetry(boolean retry)
	{
		try
		{
			super.closeDatabase();
		}
		catch (SQLiteException e)
		{
			if (SQLiteErrorCode.SQLITE_LOCKED != e.getResultCode())
			{
				throw e;
			}

			if (retry)
			{
				if (cleanupByReopen(null))
				{
					return;
				}
			}
			else if (!FileUtil.exists(new File(dbFilePath + "-wal")))
			{
				return;
			}

			throw e;
		}
	}

	/**
	 * Returns false without touching the file while it is still in use. Otherwise it opens a
	 * second BlockDB on the same path, skipping the version check and statement preparation, then
	 * calls refresh(false) on it. An open failure returns false, but a refresh failure is rethrown
	 * as SQLiteException, using UNKNOWN_ERROR for other throwable types.
	 */
	private boolean cleanupByReopen(GeneralEvent event)
	{
		File bmdbFile = new File(dbFilePath);
		File shmFile = new File(dbFilePath + "-shm");
		File walFile = new File(dbFilePath + "-wal");
		if (FileUtil.isFileInUse(bmdbFile))
		{
			return false; // File still in use, cannot reopen it
		}

		String msg = "[BlockDB.cleanupByReopen] Temp files still exists after wait (" + shmFile.getName() + " exist?" + FileUtil.exists(shmFile) + ", " + walFile.getName() + " exist?" + FileUtil.exists(walFile) + "). Reopen database file \"" + bmdbFile.getAbsolutePath() + "\" to clean up temp files";

		if (event != null)
		{
			event.fireHideInfoEvent(msg);
		}

		BlockDB bdb = null;

		try
		{
			bdb = new BlockDB(bmdbFile.getAbsolutePath(), false, false, false, new DatabaseConfig("", "", "", false, ProductType.OBC, ""))
			{
				public void checkVersionNumber()
				{
					// override to prevent version check for reopening
				}

				protected void preparedStatements()
				{
					// override, no need to prepare statement for reopening
				}
			};
		}
		catch (Throwable t)
		{
			String errorMsg = "[BlockDB.cleanupByReopen] Failed to reopen database file \"" + bmdbFile.getAbsolutePath() + "\" to clean up temp files. Reason=" + MessageUtil.getErrorMessage(t, false);

			if (event != null)
			{
				event.fireHideInfoEvent(errorMsg);
			}

			return false;
		}
		finally
		{
			if (bdb != null)
			{
				try
				{
					bdb.refresh(false);
				}
				catch (Throwable t)
				{
					if (t instanceof SQLiteException)
					{
						throw (SQLiteException) t;
					}
					throw new SQLiteException(t.getMessage(), SQLiteErrorCode.UNKNOWN_ERROR);
				}
			}
		}

		return true;
	}

	public ConnectionHelper getConnectionHelper()
	{
		return cacheFlags;
	}
}
