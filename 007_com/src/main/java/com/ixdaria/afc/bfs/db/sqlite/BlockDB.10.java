package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileStore;
import com.ixdaria.afc.bfs.BackupJobInfoIterator;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.cloud.BackupFileVersionNotSupportedException;
import com.ixdaria.afc.bfs.cloud.DestinationPoolMismatchException;
import com.ixdaria.afc.bfs.cloud.IndexVersionNotSupportedException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.delta.FileBlockTableConstant;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cbs.StatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import lombok.SneakyThrows;

public class BlockDB extends SqliteDatabase implements BackupFileStore, BackupDBConstant {
	/**
	 * True only when the system property equals "true", ignoring case. A missing property gives
	 * false.
	 */
	public static final boolean fixMissingJobsWhenOpenIndex = "true"
											.equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
	/**
	 * Backup job value for one day after the epoch. getBackupJobInfo answers it with the dummy job
	 * query.
	 */
	private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

	/**
	 * The column list and the placeholder count both come from RECYCLE_BIN_COLUMNS_ORDER_IN_DB, so
	 * they always agree in number and order.
	 */
	static final String insertRecycleBinSql = "INSERT INTO recycleBin ("
											+ RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
											+ ") VALUES("
											+ buildPlaceholders(RECYCLE_BIN_COLUMNS_ORDER_IN_DB.values().length)
											+ ")";

	private final StatementTemplate[] statements;

    private String jobPath     = null;
    private String rootPath    = null;
    private String indexVersion = null;
    private String backupSetType = null;
    private boolean deleteDelayEnabled = false;
    
    public FileChunk getFirstFileChunk(byte[] uniqueId, byte fileType, int fileVer, String parentPath) throws SQLException {
        StatementPool sp = statements[SQLStatement.GetFirstFileData.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = sp.getStatement(connection);
        int k                = 1;
        ResultSet rs         = null;

        try {
            ps.setBytes(k++, uniqueId);
            ps.setByte(k++, fileType);
            ps.setInt(k++, fileVer);
            rs = ps.executeQuery();
            try {
                // Only the first matching row is used. No row gives null.
                if (!rs.next())
                    return null;
                return FileChunk.fromResultSet(rs, true, jobPath, parentPath, true);
            } finally {
                rs.close();
            }
        } catch (SQLException ex) {
            // The result set may already be closed by the inner finally; closing it again here has
            // no effect under JDBC.
            if (rs != null)
                rs.close();
            throw ex;
        } finally {
            // The pooled statement is always returned, whether the call succeeds or fails.
            sp.returnStatement(ps);
        }
    }

    public FileChunk getFirstFileChunkByID(String destinationId, String path, long id, String parentPath) throws SQLException {
        StatementPool sp     = statements[SQLStatement.GetFirstFileDataByID.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = sp.getStatement(connection);
        int k                = 1;
        ResultSet rs         = null;

        try {
            // Only id is bound; the query takes no other parameter.
            ps.setLong(k++, id);
            rs = ps.executeQuery();
            try {
                if (!rs.next())
                    return null;
                return FileChunk.fromResultSet(rs, true, jobPath, parentPath, true);
            } finally {
                rs.close();
            }
        } catch (SQLException ex) {
            if (rs != null)
                rs.close();
            throw ex;
        } finally {
            sp.returnStatement(ps);
        }
    }

    private boolean isSupported() {
        return true;
    }

    public static String getPathSeparator(String s) {
        // Null or empty input has no separator.
        if (s == null || "".equals(s))
            return null;

        StringBuffer sb = new StringBuffer(2);

        // The checks run in order and the first match wins. "C:\data" and "\\host\share" give "\";
        // "/home" gives "/"; "C:" gives "\"; "a\b/c" gives "\", because the backslash test comes
        // before the slash test; "file" gives null.
        if (s.length() > 2 && s.charAt(1) == ':' && s.charAt(2) == '\\'
                || s.startsWith("\\\\") /* windows drive or UNC path */) {
            sb.append('\\');
        } else if (s.charAt(0) == '/') {
            // unix path
            sb.append('/');
        } else if (s.indexOf(":\\") != -1 || s.endsWith(":")) {
        	// windows root path
            sb.append('\\');
        } else if (s.indexOf('\\') != -1) {
            // dont know what is the separator,
            // windows are more common, let's say windows
            sb.append('\\');
        } else if (s.indexOf('/') != -1) {
            sb.append('/');
        } else {
            // dont know the separator at all..return null
            return null;
        }

        return sb.toString();
    }


    @SneakyThrows
    public void checkIndexVersion() {
        // Any version check failure is thrown through @SneakyThrows without being declared.
        if (VersionUtil.longCompare("1460", indexVersion) < 0) {
            // index version 1100 is accepted unless the backup set is Office 365 Exchange Online
            if (indexVersion.equals("1100") && !"Office 365 Exchange Online".equals(backupSetType))
                return;
            throw new IndexVersionNotSupportedException("Current index version \"" + indexVersion + "\" is not compatible to supported version \"1460\"", indexVersion, "1460");
        }
    }

	public static long getBlockSize(boolean isLargeFile) {
	    // A large file gives 33554432 bytes (32 MiB); any other file gives 268435456 bytes (256
	    // MiB).
	    return isLargeFile ? 33554432L : 268435456L;
	}

	// Get SQL for create table. Returns null if table does not exists
    @SneakyThrows
    private String getTableSql(String tableName) {
        PreparedStatement ps = null;

        try {
            // In SQLite, sqlite_master names indexes, views and triggers as well as tables, so any
            // object with this name matches.
            ps = connection.prepareStatement("SELECT sql FROM sqlite_master WHERE name = ?");
            ps.setString(1, tableName);
            ResultSet rs = ps.executeQuery();
            try {
                // A read failure is swallowed, so callers see null just as for a missing table.
                if (rs.next())
                    return rs.getString(1);
            } catch (Exception ex) {
                // a failed read is reported as a missing table
            } finally {
                rs.close();
            }

            return null;
        }
        finally {
            if (ps != null)
                ps.close();
        }
    }
	
    @SneakyThrows
    private void renameTable(String oriTable, String newTable) {
        // Table names cannot be bound as parameters, so they are concatenated. Callers must pass
        // valid identifiers.
        String sql = "ALTER TABLE " + oriTable + " RENAME TO " + newTable;
        Statement stmt = connection.createStatement();
        try {
            stmt.executeUpdate(sql);
        } finally {
            stmt.close();
        }
    }
    
    @SneakyThrows
    private synchronized void copyTable(String fromTb, String toTb) {
        // SELECT * only works when both tables have the same column count and order.
        String sql = "INSERT INTO " + toTb + " SELECT * FROM " + fromTb;
        Statement stmt = connection.createStatement();
        try {
            stmt.executeUpdate(sql);
        } finally {
            stmt.close();
        }
    }

    @SneakyThrows
    private void dropTable(String table) {
        String sql = "DROP TABLE IF EXISTS " + table;
        Statement stmt = connection.createStatement();
        try {
            stmt.executeUpdate(sql);
        } finally {
            stmt.close();
        }
    }

    public BackupJobInfoIterator getBackupJobInfo(long backupJob) throws SQLException {
    	final boolean isEpochBackupJob = epochBackupJob == backupJob;
    	final int sqlIndex = isEpochBackupJob ? SQLStatement.GetDummyBackupJobInfo.ordinal() : SQLStatement.GetBackupJobInfo.ordinal();
        final StatementPool sp     = statements[sqlIndex].getPool(new Object[0]);
        final PreparedStatement ps = sp.getStatement(connection);
        
        try {
            int k = 1;
            // The epoch job's dummy query binds only the flag. The normal query binds the job
            // first and then the flag.
            if (isEpochBackupJob)
                ps.setBoolean(k++, true);
            else {
                ps.setLong(k++, backupJob);
                ps.setBoolean(k++, false);
            }
            final ResultSet rs = ps.executeQuery();
            // On success the iterator takes ps and sp, and the statement goes back to the pool
            // through it. Only the failure path returns it here.
            return new BackupJobInfoIterator(rs, ps, sp);
        } catch (SQLException ex) {
            sp.returnStatement(ps);
            throw ex;
        }
    }

    @SneakyThrows
    private void checkBackupFileVersion() {
        String val = getInfoValue(INFO_TABLE_KEY.BF_VER.toString());
        // A missing or empty value is stamped with 10150. A higher stored version throws. A lower
        // one is raised to 10150. A non-numeric value makes parseInt throw. 10150 fits in a short,
        // whose maximum is 32767.
        if (val == null || "".equals(val)) {
            val = Short.toString((short) 10150);
            insertInfo(INFO_TABLE_KEY.BF_VER.toString(), val);
        } else {
            int ver = Integer.parseInt(val);
            if (ver == 10150)
                return;
            else if (ver > 10150) {
                String errMsg = "Backup File version " + val + " is not supported, " +
                                "Please update backup client to the latest version";
                throw new BackupFileVersionNotSupportedException(errMsg, val, String.valueOf(10150));
            } else if (ver < 10150)  {
                updateInfo(INFO_TABLE_KEY.BF_VER.toString(), Short.toString((short) 10150));
            }
        }
    }
    
    @SneakyThrows
    private void checkPooledDestination(DatabaseConfig conf) {
        String currId = conf.getPooledDestinationId();
        // An empty current id skips the check entirely. The first non-empty id seen is recorded,
        // and any later different id throws.
        if ("".equals(currId))
            return;

        String dbId = getInfoValue(INFO_TABLE_KEY.POOLED_DESTINATION_ID.toString());
        if (dbId == null || "".equals(dbId)) {
            insertInfo(INFO_TABLE_KEY.POOLED_DESTINATION_ID.toString(), currId);
            return;
        }
        else if (dbId.equals(currId))
            return;
        else {
        	String errMsg = "New destination pool \"" + currId + "\" has been created but using "
        					+ "backup data from deleted destination pool \"" + dbId + "\", please "
        					+ "remove the remaining data in the destination pool.";
        	throw new DestinationPoolMismatchException(errMsg, currId, dbId);
        }
    }
    
    @SneakyThrows
    public void upgradeSchema(DatabaseConfig conf) {
        // Upgrade schema
        if (indexVersion.equals("1460"))
            return;

        final int version1100 = Integer.parseInt("1100");

        final int version = Integer.parseInt(indexVersion);
        // versions from 1300 up to, but not including, 1306 cannot be upgraded
        if (version >= Integer.parseInt("1300")) {
            if (version < Integer.parseInt("1306"))
                throw new IndexVersionNotSupportedException("Data needs to be reuploaded.", indexVersion, "1460");
        }

        // Each step below is selected by its own threshold, so one old index gets every later step
        // too. Within a step, each ALTER must come before the UPDATE that fills its column.
        String sql = "";

        if (version < version1100) {
            sql += "ALTER TABLE dir ADD COLUMN site_id TEXT;";
            sql += "ALTER TABLE dir ADD COLUMN list_id TEXT;";
            sql += "ALTER TABLE dir ADD COLUMN item_id TEXT;";
            sql += "ALTER TABLE dir ADD COLUMN change_token TEXT;";
            sql += "ALTER TABLE file ADD COLUMN site_id TEXT;";
            sql += "ALTER TABLE file ADD COLUMN list_id TEXT;";
            sql += "ALTER TABLE file ADD COLUMN item_id TEXT;";
        }

        final int version1200 = Integer.parseInt("1200");
        if (version < version1200) {
            sql += "ALTER TABLE file ADD COLUMN change_token TEXT;";
        }

        if (version < Integer.parseInt("1110")) {
        	sql += "ALTER TABLE dir ADD COLUMN " + DIR_COLUMNS_ORDER_IN_DB.CHANGE_TIME.getColumnDefinition() + ";";
            sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.CHANGE_TIME.getColumnDefinition() + ";";
        }

        if (version < Integer.parseInt("1300")) {
        	sql += (getCreateTableSql(conf.getTableName(), true) + ";");
            sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.DATA_ID.getColumnDefinition() + ";";
            sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.ACTUAL_COMPRESSED_FILE_SIZE.getColumnDefinition() + ";";
        }

        if (version < Integer.parseInt("1307"))
        	sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.IFDV3_MIGRATED.getColumnDefinition() + ";";
        
        if (version < Integer.parseInt("1400"))
            sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.PREVIEW.getColumnDefinition() + ";";
        
        if (version < Integer.parseInt("1401") && version > version1200) {
            sql += "ALTER TABLE blockFile ADD COLUMN " + FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.SHRINK_COUNT.getColumnDefinition() + ";";
        }

        if (version < Integer.parseInt("1402") && version > version1200) {
            sql += "ALTER TABLE chunk ADD COLUMN " + FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnDefinition() + ";";
            sql += "ALTER TABLE wholeFileData ADD COLUMN " + FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnDefinition() + ";";
            sql += "UPDATE chunk SET " + FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName() + " = 1;";
            sql += "UPDATE wholeFileData SET " + FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName() + " = 1;";   
        }

        boolean resetDeleted = false;
        final int version1410 = Integer.parseInt("1410");
        // Covers 1201 to 1449. The flag makes sure the deleted-job marker is written after the
        // batch succeeds.
        if (version < Integer.parseInt("1450") && version > version1200) {
        	sql += "UPDATE backupJob SET " + BACKUP_JOB_COLUMNS_ORDER_IN_DB.DELETED_BY_JOB.getColumnName() + " = -1;";
        	resetDeleted = true;
        }

        if (version < Integer.parseInt("1430")) {
        	if (deleteDelayEnabled)
                sql += "ALTER TABLE recycleBin ADD COLUMN " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.DELETE_DELAY_DAY_WHEN_RECYCLE_BIN_DISABLED.getColumnNameWithSQLType() + ";";
        }

        if (version < Integer.parseInt("1431")) {
        	sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnDefinition() + ";";
        	sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnDefinition() + ";";
        	sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnDefinition() + ";";
        	if (version >= version1200) {
        		sql += "ALTER TABLE chunk ADD COLUMN " + FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnDefinition() + ";";
        		sql += "ALTER TABLE chunk ADD COLUMN " + FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnDefinition() + ";";
        		sql += "ALTER TABLE chunk ADD COLUMN " + FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnDefinition() + ";";
        		sql += "ALTER TABLE wholeFileData ADD COLUMN " + FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnDefinition() + ";";
        		sql += "ALTER TABLE wholeFileData ADD COLUMN " + FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnDefinition() + ";";
        		sql += "ALTER TABLE wholeFileData ADD COLUMN " + FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnDefinition() + ";";
        	}
        }

        if (version < Integer.parseInt("1440")) {
            // Conflict handling here follows SQLite: with forceMigrateToDataArea, OR REPLACE
            // deletes any row that would clash with the update; otherwise OR ROLLBACK aborts the
            // update and rolls back the transaction. The LIKE pattern matches names starting with
            // '$', because '$' is not a wildcard. Only files under the dirPath whose path is ''
            // are affected.
            sql += "UPDATE " + (forceMigrateToDataArea ? "OR REPLACE " : "OR ROLLBACK ") + "file SET " + FILE_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()
            					+ " = 0 WHERE " + FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName() + " IN ( SELECT file." + FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()
            					+ " FROM file INNER JOIN dirPath ON dirPath." + DIR_PATH_COLUMNS_ORDER_IN_DB.ID.getColumnName() + " = file." + FILE_COLUMNS_ORDER_IN_DB.PARENT_ID.getColumnName()
            					+ " WHERE dirPath." + DIR_PATH_COLUMNS_ORDER_IN_DB.PATH.getColumnName() + " = ''"
            					+ " AND file." + FILE_COLUMNS_ORDER_IN_DB.NAME.getColumnName() + " LIKE '$%' AND file." + FILE_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName()
            					+ " = -1);";
        }

        if (version < Integer.parseInt("1460") && version >= version1200) {
            sql += "ALTER TABLE blockFile ADD COLUMN " + FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.CRC.getColumnDefinition() + ";";
            sql += "ALTER TABLE blockFile ADD COLUMN " + FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.VALIDATION_CHECKSUM.getColumnDefinition() + ";";
        }

        // No step applied, so INDEX_VERSION is not rewritten. For example, an index at "1500"
        // falls through every step and keeps its version.
        if ("".equals(sql))
        	return;

        Statement stmt = connection.createStatement();
        try {
        	// All steps go to the database as one concatenated string in a single executeUpdate
        	// call. If it throws, INDEX_VERSION stays at the old value.
        	stmt.executeUpdate(sql);
        } finally {
        	stmt.close();
        }
        
        //update deleted job if required
        if (resetDeleted) {
        	// Records the deleted-job marker, with false as its initial value, only when the
        	// backupJob reset was part of this batch.
        	getOrInitInfo("deleted_job_reset_completed", Boolean.FALSE.toString());
		}
        
        updateInfo(INFO_TABLE_KEY.INDEX_VERSION.toString(), "1460");
        setModified(true);
    }


    public DatabaseBackupFileIterator getSharePointEntry(long backupJob, String site_id, String list_id, String item_id) throws SQLException {
    	boolean isEnumerateDir = false;
    	ResultSet rs   = null;
        StatementPool sp     = statements[SQLStatement.GetSharePointDir.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = sp.getStatement(connection);
        int k                = 1;
        DatabaseBackupFileIterator it;
        
        try {
        	ps.setString(k++, site_id);
        	ps.setString(k++, list_id);
        	ps.setString(k++, item_id);
        	ps.setLong(k++, backupJob);

            rs = ps.executeQuery();
            it = new DatabaseBackupFileIterator(rootPath, rs, ps, true, sp, this);
        } catch (SQLException ex) {
            if (rs != null)
                rs.close();
            sp.returnStatement(ps);
            throw ex;
        }

        try {
            // When the dir query matches nothing, the same lookup falls back to the file query.
            // The dir iterator is refreshed before it is dropped.
            isEnumerateDir = !it.hasNext();
        } catch (Exception ex) {
        	it.refresh();
            throw new SQLException(ex);
        }
        
        // The first iterator now owns ps and sp, so they are not returned here.
        if (!isEnumerateDir)
        	return it;
        
        it.refresh();
        
        sp = statements[SQLStatement.GetSharePointFile.ordinal()].getPool(new Object[0]);
        ps = sp.getStatement(connection);
        k = 1;
        try {
        	ps.setString(k++, site_id);
        	ps.setString(k++, list_id);
        	ps.setString(k++, item_id);
        	ps.setLong(k++, backupJob);
        	
            rs = ps.executeQuery();
            return new DatabaseBackupFileIterator(rootPath, rs, ps, false, sp, this);
        } catch (SQLException ex) {
            if (rs != null)
                rs.close();
            sp.returnStatement(ps);
            throw ex;
        }
    }

    public long getDirRowId(long backupJobID, String a_sPath) throws Exception {
        int parentDirId = getParentDirId(a_sPath);
        String name = baseName(a_sPath);
        // A path without a base name cannot be looked up.
        if (name == null) {
            throw new Exception("[BlockDB.getDirRowID] sName == null");
        }

        StatementPool sp = statements[SQLStatement.GetDirRowID.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = sp.getStatement(connection);
        try {
            int k = 1;
            ps.setInt(k++, parentDirId);
            ps.setString(k++, name);
            ps.setLong(k++, backupJobID);
            ResultSet rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    return rs.getLong(1);
                }
            } finally {
                rs.close();
            }
        } finally {
            sp.returnStatement(ps);
        }
        // -1 means no dir row matched this parent, name and job.
        return -1;
    }

    public String getRootPath() {
		return this.rootPath;
	}
    
    public int getFileCount(long backupJob) throws SQLException {
    	// The file count is the highest block sequence for the job, with the flag false.
    	return getMaxBlockSequence(backupJob, false);
    }
    
    private static final String cachedSql;
    
    /**
     * Columns come in RECYCLE_BIN_COLUMNS_ORDER_IN_DB order, so readers can index results by that
     * order.
     */
    public static final String SELECT_RECYCLE_BIN_SQL = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
            + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
    /**
     * The enum ordinal is written into the SQL as a literal. Reordering FileSystemObjectType
     * changes which stored rows are counted.
     */
    public static final String COUNT_RECYCLE_BIN_FILES_SQL = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = "
            + FileSystemObjectType.FILE.ordinal();
    
    static final String SELECT_ALL_RECYCLE_BIN_SQL = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";
}
