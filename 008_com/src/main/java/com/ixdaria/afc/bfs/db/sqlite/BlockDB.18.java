package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.bfs.BackupContext;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.ResultSetIterator;
import com.ixdaria.afc.bfs.cloud.IConstant.ProductType;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterRegistry;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillBlock;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatAttributeSource;
import com.ixdaria.afc.db.sqlite.DBConstant;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;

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

public class BlockDB extends SqliteDatabase implements BackupContext, BackupDBConstant
{
	public static Map<String, String> nameMap = new HashMap<>();
	static final String fileBlockSeqCondition = selectFileByJobSql + " AND file.block_seq = ?";

	static final String dirListQuery =
		"SELECT " + StringUtil.merge(dirColumns, ",", 1, dirColumns.length - 1) + " FROM dir "
			+ "INNER JOIN permission ON dir.permission_id = permission.id "
			+ "INNER JOIN dirPath" + dirPathIndexHint
			+ " ON dir.parent_id = dirPath.id "
			+ "ORDER BY dirPath.path ASC, dir.name ASC";

	static final String firstFileSizeQuery =
		"SELECT " + FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName() + " FROM file WHERE " + FILE_COLUMNS.FILE_SIZE
			+ " > 0 LIMIT 1";

	private static final String[] advRetRunColumns =
	{ ADV_RET_RUN_RECORD_COLUMNS.JOB.toString(), ADV_RET_RUN_RECORD_COLUMNS.RUN_RECORD.toString() };

	static final String insertAdvRetRunRecordSql =
		"INSERT INTO advRetRunRecord (" + StringUtil.merge(advRetRunColumns, ",") + ") VALUES("
			+ placeholders(advRetRunColumns.length) + ")";

	static final String updateAdvRetRunRecordSql = "UPDATE advRetRunRecord SET " + ADV_RET_RUN_RECORD_COLUMNS.RUN_RECORD
		+ " = ? WHERE " + ADV_RET_RUN_RECORD_COLUMNS.JOB + " = ?";

	static final String findDirIdSql = "SELECT " + DIR_COLUMNS.ID
		+ " FROM dir WHERE dir.parent_id = ? AND dir.name = ? AND dir.backup_in_job = ? LIMIT 1";

	static final String insertInfoOrderedSql =
		"INSERT INTO info (" + DBConstant.INFO_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
			+ placeholders(DBConstant.INFO_COLUMNS_ORDER_IN_DB.values().length) + ")";

	static final String insertPermissionSql =
		"INSERT INTO permission (" + PERMISSION_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
			+ placeholders(PERMISSION_COLUMNS_ORDER_IN_DB.values().length) + ")";

	static final String insertDirPathSql =
		"INSERT INTO dirPath (" + DIR_PATH_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
			+ placeholders(DIR_PATH_COLUMNS_ORDER_IN_DB.values().length) + ")";

	static final String insertDirOrderedSql =
		"INSERT INTO dir (" + DIR_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
			+ placeholders(DIR_COLUMNS_ORDER_IN_DB.values().length) + ")";

	static final String selectFileSql = "SELECT " + FILE_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM file";

	public static final String recycleBinByDestinationQuery = "SELECT "
		+ RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
		+ " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

	/**
	 * The file type is matched by the enum ordinal, so reordering FileSystemObjectType would
	 * change which rows this count includes.
	 */
	public static final String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin"
		+ " WHERE file_system_object_type = " + FileSystemObjectType.FILE.ordinal();

	static final String fileSqlAlias = insertRecycleBinSql;

	private static final String[] v2DataColumns =
	{ "backup_by_job", "block_seq", "chunk_no", "offset", "length", "dest_id", "shrink_count", "checksum",
		"raw_checksum" };

	/* Insert data to DB for V2 block data */
	public static final String insertV2DataSql =
		"INSERT INTO v2Data (" + StringUtil.merge(v2DataColumns, ",") + ") VALUES("
			+ placeholders(v2DataColumns.length) + ")";

	private final StatementCache[] statements;
	
	private String backupPath = null; 

	private String basePath = null; 

	private final SqlFilterRegistry fileFilter = new SqlFilterRegistry();

	private final FlagOptions lockHolder = new FlagOptions();

	public void upgradeV2Schema() {
		try {
			// The RESTORE_DRILL_PREPARED info flag makes the upgrade run once. If the tables and
			// columns were already added, running the ALTER statements again would fail.
			boolean helperUsed = Boolean.parseBoolean(getInfoValue(INFO_TABLE_KEY.RESTORE_DRILL_PREPARED.toString()));
			if (helperUsed) {
				// No need to recreate V2 db schema
				return;
			}

			// Creating V2 data table in database.
			createV2DataTable();
			createFileV2DataMapTable();

			// All five ALTER statements are joined into one string and sent in a single
			// executeUpdate call.
			String executeSql = "";
			executeSql += "ALTER TABLE file ADD COLUMN v2_data_id INTEGER REFERENCES v2Data(id);";
			executeSql += "ALTER TABLE chunk ADD COLUMN actual_raw_checksum BLOB;";
			executeSql += "ALTER TABLE chunk ADD COLUMN actual_checksum BLOB;";
			executeSql += "ALTER TABLE wholeFileData ADD COLUMN actual_raw_checksum BLOB;";
			executeSql += "ALTER TABLE wholeFileData ADD COLUMN actual_checksum BLOB;";

			Statement st = connection.createStatement();
			try {
				st.executeUpdate(executeSql);
			}
			finally {
				st.close();
			}

			// Set helper flag
			setInfoValue(INFO_TABLE_KEY.RESTORE_DRILL_PREPARED.toString(), String.valueOf(true));

			// Set Upgrade Done to true since the database schema is already upgraded.
			setUpgradeDone(true);
		}
		catch (Throwable t) {
			// Any failure, checked exceptions included, is passed on to the caller unchanged and
			// without wrapping.
			throw sneakyThrow(t);
		}
	}

	private void createV2DataTable() throws SQLException {
		PreparedStatementPool psp = statements[SQLStatement.CreateV2DataTable.ordinal()].getPreparedStatement();
		PreparedStatement ps = psp.get(connection);
		try {
			ps.executeUpdate();
		}
		finally {
			psp.release(ps);
		}
	}

	private void createFileV2DataMapTable() throws SQLException {
		PreparedStatementPool psp = statements[SQLStatement.CreateFileV2DataMapTable.ordinal()].getPreparedStatement();
		PreparedStatement ps = psp.get(connection);
		try {
			ps.executeUpdate();
		}
		finally {
			psp.release(ps);
		}
	}

	/**
	 * This method is synchronized, so the insert and the getGeneratedKeys read on the pooled
	 * statement cannot interleave with another call.
	 */
	public synchronized long insertV2Data(RestoreDrillBlock rdb, Long fileId) throws SQLException {
		long generatedID = -1;

		// Insert v2Data to the database.
		{
			PreparedStatementPool psp = statements[SQLStatement.InsertV2Data.ordinal()].getPreparedStatement();
			PreparedStatement ps = psp.get(connection);
			try {
				int i = 1;
				ps.setLong(i++, rdb.getBackupJob());
				ps.setInt(i++, rdb.getBlockSeq());
				ps.setInt(i++, rdb.getBlockIndex());
				ps.setLong(i++, rdb.getBlockStart());
				ps.setLong(i++, rdb.getBlockLength());
				// The order of the setters must match v2DataColumns. The block offset fills
				// dest_id, the block size fills shrink_count, the hash fills checksum and the
				// secondary hash fills raw_checksum.
				ps.setLong(i++, rdb.getBlockOffset());
				ps.setInt(i++, rdb.getBlockSize());
				ps.setBytes(i++, rdb.getHash());
				ps.setBytes(i++, rdb.getSecondaryHash());
				ps.executeUpdate();

				ResultSet rs = ps.getGeneratedKeys();
				try {
					if (rs.next()) {
						generatedID = rs.getLong(1);
					}

					// The statement must report a generated key, because that id is what gets
					// linked in the map table and returned to the caller. If no row comes back,
					// the method fails here rather than returning -1.
					if (generatedID == -1) {
						throw new RuntimeException("ID generated for generated V2 data unknown");
					}
				}
				finally {
					rs.close();
				}
			}
			finally {
				psp.release(ps);
			}

			flushAfterWrite();
		}

		// If present, insert ID into v2DataMap.
		if (fileId != null) {
			PreparedStatementPool psp = statements[SQLStatement.InsertFileV2DataMap.ordinal()].getPreparedStatement();
			PreparedStatement ps = psp.get(connection);
			try {
				int i = 1;
				ps.setLong(i++, fileId);
				ps.setLong(i++, generatedID);
				ps.executeUpdate();
			}
			finally {
				psp.release(ps);
			}

			flushAfterWrite();
		}

		return generatedID;
	}

	public static String buildFileSelectSql( String ... columns )
	{
		String addtionalColumns = "";
		if ( columns != null && columns.length > 0 )
		{
			addtionalColumns = "," + StringUtil.merge( columns, "," );
		}
		// The merge passes 1 and length - 1 as bounds, which slices the FILE_COLUMNS list. Any
		// extra columns given by the caller are appended after a comma.
		return "SELECT DISTINCT " + StringUtil.merge( FILE_COLUMNS.getColumnNameInString(true), ",", 1, FILE_COLUMNS.getColumnNameInString(true).length - 1 ) + addtionalColumns +  " FROM file " 
			+ "INNER JOIN permission ON file.permission_id = permission.id " 
			+ "INNER JOIN dirPath ON file.parent_id = dirPath.id";
	}
	
	/**
	 * Check if there is any file information in this backup set database file
	 */
	public boolean hasAnyFile()
	{
		// A database counts as having files only when the oldest job client version is neither
		// null nor empty.
		String version = getOldestJobClientVersionString();
		return version != null && !"".equals( version );
	}
	
	/**
	 * <p>List all the chunk ids.</p>
	 * 
	 * @return {@link ResultSetIterator} containing the ids.
	 * @throws SQLException 
	 */
	public ResultSetIterator listAllChunkIds() throws SQLException
	{
		PreparedStatementPool psp = statements[ SQLStatement.ListAllChunkID.ordinal() ].getPreparedStatement();
		PreparedStatement ps = psp.get( connection );
		try
		{
			// On success the ResultSetIterator takes over the statement and its pool. The catch
			// block releases the statement only when the query itself fails.
			ResultSet rs = ps.executeQuery();
			ResultSetIterator rsi = new ResultSetIterator( rs, ps, psp, backupPath );
			return rsi;
		}
		catch( SQLException e )
		{
			psp.release( ps );
			throw e;
		}		
	}
	
    public ResultSetIterator listAllDataIds() throws SQLException
    {
        PreparedStatementPool psp = statements[ SQLStatement.ListAllDataID.ordinal() ].getPreparedStatement();
        PreparedStatement ps = psp.get( connection );
        try
        {
            ResultSet rs = ps.executeQuery();
            ResultSetIterator rsi = new ResultSetIterator( rs, ps, psp, backupPath );
            return rsi;
        }
        catch( SQLException e )
        {
            psp.release( ps );
            throw e;
        }
    }
    
	protected SqlFilterRegistry getFileFilter()
	{
		return fileFilter;
	}
	
	public ResultSetIterator listInvalidIfdv3Migrations() throws SQLException
	{
		PreparedStatementPool psp = statements[ SQLStatement.GetInvalidIFDV3Migrations.ordinal() ].getPreparedStatement();
		PreparedStatement ps = psp.get( connection );
		try 
		{
			ResultSet rs = ps.executeQuery();
			ResultSetIterator rsi = new ResultSetIterator( rs, ps, psp, backupPath );
			return rsi;
		}
		catch ( SQLException e )
		{
			psp.release( ps );
			throw e;
		}
	}
	
	public DatabaseBackupFileIterator listGwsChatMessages(String backupSetId, String pointInTime, int batchNo,int maxSizeEachBatchInMB,long startTimeStamp, long endTimeStamp) throws SQLException
	{
		boolean isPointInTimeGiven = pointInTime != null && !pointInTime.isEmpty();
		// Each variant of the statement has a different parameter list, so the binds below depend
		// on which variant is chosen here.
		SQLStatement sqlStatement = isPointInTimeGiven ? SQLStatement.ListGwsChatMessagesWithSizeLimitByPointInTime 
				: SQLStatement.ListGwsChatMessagesWithSizeLimit;
		PreparedStatementPool psp = statements[ sqlStatement.ordinal() ].getPreparedStatement();
		PreparedStatement ps = psp.get( connection );
		// The epoch millis are turned into text with the timestamp format from ChatAttributeSource
		// before being bound.
		String startMessageCreateTime = ChatAttributeSource.timestampFormat.format( Instant.ofEpochMilli(startTimeStamp) );
		String endMessageCreateTime = ChatAttributeSource.timestampFormat.format( Instant.ofEpochMilli(endTimeStamp) );
		try 
		{
			int i = 1;
			ps.setString( i++, backupSetId );
			if(isPointInTimeGiven) {
				// The point in time must parse as a long. The same value is bound twice, followed
				// by a 0, so the order of these binds must match the point-in-time variant of the
				// statement.
				long pointInTimeNum = Long.parseLong(pointInTime);
				ps.setLong( i++, pointInTimeNum );
				ps.setLong( i++, pointInTimeNum);
				ps.setLong( i++, 0L);
			}
			ps.setString( i++, startMessageCreateTime);
			ps.setString( i++, endMessageCreateTime);
			// Any size limit of zero or less is passed to the query as -1.
			ps.setInt( i++, maxSizeEachBatchInMB > 0 ? maxSizeEachBatchInMB : -1 );
			ps.setInt( i++, batchNo ); 
			ResultSet rs = ps.executeQuery();
			// On success the iterator takes over the statement and its pool, so the statement is
			// released here only when an exception is thrown.
			DatabaseBackupFileIterator rsi = new DatabaseBackupFileIterator(basePath,rs, ps, true, psp, this);
			return rsi;
		}
		catch ( SQLException e )
		{
			psp.release( ps );
			throw e;
		}
	}
     
	public DatabaseBackupFileIterator listGwsChatSharedContents( String fileId,  String pointInTime, long startTimeStamp, long endTimeStamp) throws SQLException
	{
		// A fileId whose last name part is "Shared Files" (compared case-insensitively) selects a
		// different form of the statement and also changes how the iterator is built.
		boolean isSharedFilesFolderLevelFktFilesFolder = "Shared Files".equalsIgnoreCase(FileUtil.getName(fileId));
		boolean isPointInTimeGiven = pointInTime != null && !"".equals(pointInTime);
		PreparedStatementPool psp = statements[ SQLStatement.ListGwsChatSharedContents.ordinal() ].getPreparedStatement(isSharedFilesFolderLevelFktFilesFolder, isPointInTimeGiven);
		PreparedStatement ps = psp.get( connection );
		try 
		{
			int i = 1;
			ps.setString( i++, fileId );
			if(isPointInTimeGiven) {
				long pointInTimeNum = Long.parseLong(pointInTime);
				ps.setLong( i++, pointInTimeNum );
				ps.setLong( i++, pointInTimeNum);
				ps.setLong( i++, 0L);
			}
			// Unlike the chat-message listing, the timestamps here are bound as raw epoch millis
			// rather than as formatted strings.
			ps.setLong( i++, startTimeStamp);
			ps.setLong( i++, endTimeStamp);
			ResultSet rs = ps.executeQuery();
			DatabaseBackupFileIterator rsi = new DatabaseBackupFileIterator(basePath,rs, ps, isSharedFilesFolderLevelFktFilesFolder, psp, this);
			return rsi;
		}
		catch ( SQLException e )
		{
			psp.release( ps );
			throw e;
		}
	}

	@Override
	public void shutdown()
	{
		boolean retryReopen = true;
		closeWithRetry(retryReopen);
	}

	// On a locked database, either reopens it to clean up temp files or checks whether the WAL file is gone.
	protected void closeWithRetry(boolean retryReopen) 
	{
		try
		{
			super.shutdown();
		}
		catch (SQLiteException sqle)
		{
			// Only SQLITE_LOCKED gets retry handling; every other error from closing is rethrown
			// straight away.
			if (SQLiteErrorCode.SQLITE_LOCKED != sqle.getResultCode())
			{
				throw sneakyThrow(sqle);
			}

			// Database shutdown, but WAL file is not cleared, then try the re-open approach. 
			if (retryReopen)
			{
				// If the cleanup reopen fails, control falls through to the rethrow of the
				// original error.
				if (cleanupByReopen(null))
				{
					return;
				}
			}
			else
			{
				// On the no-reopen path, a SQLITE_LOCKED error is tolerated only when the WAL file
				// next to the database is already gone; if it still exists, the original exception
				// is rethrown.
				File walFile = new File(dbPath + "-wal");
				if (!FileUtil.exists(walFile))
				{
					// WAL file already removed
					return;
				}
			}
			// Throw the original Exception
			throw sneakyThrow(sqle);
		}
	}

	// returns true if the database file could be reopened to clean up its temp files
	private boolean cleanupByReopen(GeneralEvent ge) {
		File db = new File(dbPath);
		File shm = new File(dbPath + "-shm");
		File wal = new File(dbPath + "-wal");
		// The reopen is skipped while the database file is still in use, and false is returned.
		if (FileUtil.isFileInUse(db)) {
			return false;
		}
		String errMsg = "";
		String retryMsg = "[BlockDB.cleanupByReopen] Temp files still exists after wait ("+shm.getName()+" exist?"+ FileUtil.exists(shm) + ", " + wal.getName()+" exist?"+ FileUtil.exists(wal)+"). Reopen database file \"" + db.getAbsolutePath() + "\" to clean up temp files";
		if (ge != null) {
			ge.fireHideInfoEvent(retryMsg);
		}
		BlockDB tempDB = null;
		try {
			// A second connection is opened on the same file and then closed again, which gives
			// SQLite a chance to remove the -shm and -wal files.
			tempDB = new BlockDBClosure3(this, db.getAbsolutePath(), false, false, false, new BlockDBSettings("", "", "", false, ProductType.OBC, ""));
		}
		catch (Throwable cause) {
			errMsg = "[BlockDB.cleanupByReopen] Failed to reopen database file \"" + db.getAbsolutePath() + "\" to clean up temp files. Reason=" + ExceptionFormatter.format(cause, false);
			if (ge != null) {
				ge.fireHideInfoEvent(errMsg);
			}
			return false;
		}
		finally {
			if (tempDB != null) {
				// Close the 2nd DB pool. 
				try {
					// The temporary database is always reset, including after a successful open. A
					// failure during the reset is always raised as a SQLiteException, and any
					// other Throwable is wrapped with UNKNOWN_ERROR.
					tempDB.reset(false);
				}
				catch (Throwable cause) {
					if (cause instanceof SQLiteException) {
						throw sneakyThrow(cause);
					}
					throw sneakyThrow(new SQLiteException(cause.getMessage(), SQLiteErrorCode.UNKNOWN_ERROR));
				}
			}
		}

		return true;
	}

	public FlagOptions getCache() {
		return lockHolder;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased at runtime, so the original Throwable is thrown as it is.
		// The declared return type only lets callers write "throw sneakyThrow(t)".
		throw (T) thrown;
	}
}
