package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileListing;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.BlockStore;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.db.sqlite.DBConstant;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import com.ixdaria.cbs.TableSettings;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SQLite store for backup blocks, files, recycle-bin rows and keep jobs. Each query is looked up
 * in statements by its SQLStatement ordinal and borrowed from a pool. A borrowed statement must go
 * back to its pool, either here or through the listing that takes it over.
 */
public class BlockDB extends SQLiteDatabase implements BlockStore, BackupDBConstant
{
    /**
     * Read once when the class loads. Only the value "true", in any letter case, turns on per-row
     * logging during a rebuild.
     */
    private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));

    public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

    public static Map<String, String> keyValueMap = new HashMap<>();

    private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

    /**
     * When noIndexedByHint is set this is empty and SQLite picks the index itself. Otherwise the
     * query is forced onto the dirPath autoindex.
     */
    private static final String DIR_PATH_INDEX_HINT = BlockDB.noIndexedByHint ? "" : " INDEXED BY sqlite_autoindex_dirPath_1";

    /**
     * The number of placeholders always equals the number of columns, so values must be bound in
     * FILE_INSERT_COLUMNS order.
     */
    static final String INSERT_FILE_SQL = "INSERT INTO file (" + StringUtil.merge(BlockDB.FILE_INSERT_COLUMNS, ",") + ") VALUES("
            + placeholders(BlockDB.FILE_INSERT_COLUMNS.length) + ")";

    static final String SELECT_INFO_VALUE_SQL = "SELECT " + DBConstant.INFO_COLUMNS.VALUE + " FROM info WHERE "
            + DBConstant.INFO_COLUMNS.KEY + " = ?";

    private static final String[] INFO_COLUMNS = {DBConstant.INFO_COLUMNS.KEY.toString(),
            DBConstant.INFO_COLUMNS.VALUE.toString()};

    static final String INSERT_INFO_SQL = "INSERT INTO info (" + StringUtil.merge(BlockDB.INFO_COLUMNS, ",") + ") VALUES("
            + placeholders(BlockDB.INFO_COLUMNS.length) + ")";

    static final String UPDATE_INFO_SQL = "UPDATE info SET " + DBConstant.INFO_COLUMNS.VALUE + " = ? WHERE "
            + DBConstant.INFO_COLUMNS.KEY + " = ?";

    static final String DELETE_INFO_SQL = "DELETE FROM info WHERE " + DBConstant.INFO_COLUMNS.KEY + " = ?";

    /**
     * Starts with a space so it can be appended straight after a WHERE clause.
     */
    private static final String ORDER_BY_BLOCK_SEQ = " ORDER BY " + BackupDBConstant.FILE_COLUMNS.BLOCK_SEQ + " ASC";

    static final String SELECT_FILES_BY_JOB_AND_MIGRATE_DUMMY_SQL = BlockDB.FILE_SELECT_COLUMNS_SQL + " WHERE "
            + BackupDBConstant.FILE_COLUMNS.BACKUP_BY_JOB + " = ? AND "
            + BackupDBConstant.FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB + " = ?" + BlockDB.ORDER_BY_BLOCK_SEQ;

    static final String SELECT_FILES_BY_MIGRATE_DUMMY_SQL = BlockDB.FILE_SELECT_COLUMNS_SQL + " WHERE "
            + BackupDBConstant.FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB + " = ?" + BlockDB.ORDER_BY_BLOCK_SEQ;

    /**
     * Zero-size files are excluded by the strict "> 0".
     */
    static final String COUNT_NON_EMPTY_FILES_SQL = "SELECT COUNT(*) AS total FROM file WHERE " + BackupDBConstant.FILE_COLUMNS.FILE_SIZE
            + " > 0";

    static final String SELECT_FIRST_NON_EMPTY_FILE_ID_SQL = "SELECT " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()
            + " FROM file WHERE " + BackupDBConstant.FILE_COLUMNS.FILE_SIZE + " > 0 LIMIT 1";

    static final String INSERT_PERMISSION_SQL = "INSERT INTO permission ("
            + BackupDBConstant.PERMISSION_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
            + placeholders(BackupDBConstant.PERMISSION_COLUMNS_ORDER_IN_DB.values().length) + ")";

    static final String SELECT_BACKUP_JOBS_SQL = "SELECT " + BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames()
            + " FROM backupJob";

    public static final String SELECT_RECYCLE_BIN_ENTRY_SQL = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
            + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

    public static final String COUNT_RECYCLE_BIN_FILES_SQL = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = "
            + FileSystemObjectType.FILE.ordinal();

    /**
     * Bind order is the block's backup_by_job, then block_seq, then chunk_no. A file is matched
     * only through wholeFileData, so files without a data_id row never appear.
     */
    public static final String SELECT_FILES_BY_BLOCK_CHUNK_SQL = selectFileSql(new String[]{"NULL"})
            + " INNER JOIN wholeFileData d ON d.id = file.data_id INNER JOIN blockFile blk ON blk.id = d.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

    /**
     * Sets the "F" type code on every row whose ext_type is one of these three enum names. Rows
     * with any other ext_type are left as they are.
     */
    public static final String FIX_SHAREPOINT_FILE_TYPE_SQL = "UPDATE file SET type = " + BackupFile.getTypeCode("F") + " WHERE ext_type IN ('"
            + Constant.FileType.METADATA.name() + "', '" + Constant.FileType.RAW_FILE.name() + "', '"
            + Constant.FileType.HISTORY_FILE.name() + "')";

    public static final String INSERT_KEEP_JOB_SQL = "INSERT INTO keepJob ("
            + BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
            + placeholders(BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";

    public static final String INSERT_V2_DATA_SQL = "INSERT INTO v2Data (" + StringUtil.merge(BlockDB.v2DataColumns, ",") + ") VALUES("
            + placeholders(BlockDB.v2DataColumns.length) + ")";

    private final StatementEntry[] statements;

    private static ConcurrentHashMap<String, BlockDB> instanceMap = new ConcurrentHashMap<>();

    private String backupJobKey = null;

    /**
     * Starting at 0 means the first unforced progress report is never held back by the one-minute
     * throttle.
     */
    private long lastProgressTime = 0L;

    /**
     * On success the statement and pool pass to the listing, so the caller must close it to
     * release the statement. On SQLException the statement is released here instead.
     */
    public RecycledFileListing listRecycledFiles() throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetAllRecycledFiles.ordinal()].getPool(new Object[0]);
        PreparedStatement statement = pool.borrow(connection);
        try
        {
            ResultSet rs = statement.executeQuery();
            return new RecycledFileListing(rs, statement, pool);
        }
        catch (SQLException se)
        {
            pool.release(statement);
            throw se;
        }
    }

    /**
     * List recycled files that out of retention period
     */
    public RecycledFileListing listRecycledFilesOutOfRetention(long lFrom, long lTo) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetDestinationOutOfRetentionPeriodRecycledFiles.ordinal()].getPool(new Object[0]);
        PreparedStatement statement = pool.borrow(connection);
        int i = 1;
        try
        {
            statement.setLong(i++, lFrom);
            statement.setLong(i++, lTo);
            ResultSet rs = statement.executeQuery();
            return new RecycledFileListing(rs, statement, pool);
        }
        catch (SQLException se)
        {
            pool.release(statement);
            throw se;
        }
    }

    /**
     * Get recycle bin size
     *
     * @return recycle bin size
     * @throw SQLException if any error
     */
    public long getRecycleBinSize() throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetRecycledBinSize.ordinal()].getPool(new Object[0]);
        PreparedStatement statement = pool.borrow(connection);
        try
        {
            ResultSet rs = statement.executeQuery();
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
            pool.release(statement);
        }
        throw new SQLException("Failed to get recycle bin size");
    }

    /**
     * Get recycle bin file count
     *
     * @return recycle bin file count
     * @throw SQLException if any error
     */
    public long getRecycleBinFileCount() throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetRecycledBinFileCount.ordinal()].getPool(new Object[0]);
        PreparedStatement statement = pool.borrow(connection);
        try
        {
            ResultSet rs = statement.executeQuery();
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
            pool.release(statement);
        }
        throw new SQLException("Failed to get recycle bin file count");
    }

    /**
     * Copies every recycleBin row from this database into indexSqliteDb. A row that fails to
     * insert is logged and skipped. A failure while reading the list is logged and not rethrown,
     * so the rebuild carries on with the next table.
     */
    private void rebuildRecoverRecycleBin(BlockDB indexSqliteDb, TableSettings rebuildTableSettings) throws SQLException
    {
        String sTableName = "recycleBin";

        // Progress is reported as processed rows out of the table size
        long iProcessedRow = 0;
        // Stays -1 when the table size cannot be read, and that -1 is what the progress reports
        // carry.
        long iTotalTableSize = -1;

        try
        {
            iTotalTableSize = getTableSize(sTableName);
        }
        catch (Throwable t)
        {
            // table size stays unknown
        }

        // Always report the first progress report for the table initialization
        reportRebuildProgress(sTableName, -1, iTotalTableSize, rebuildTableSettings, true);

        PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverRecycleBin.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ResultSet rs = ps.executeQuery();
            try
            {
                while (rs.next())
                {
                    try
                    {
                        indexSqliteDb.insertRecycleBinRow(rs);
                        if (rebuildDebug)
                        {
                            rebuildTableSettings.logMessage("Insert recycleBin, destination_id = " + rs.getLong( 1) + ", parent_path = " + rs.getString(2) + ", name = " + rs.getString(3) +
                                    ", file_system_object_type = " + rs.getInt(4) + ", deleted_by_job = " + rs.getLong( 5) +
                                    ", size = " + rs.getLong(6) + ", time = " + rs.getLong(7));
                        }

                        iProcessedRow++;

                        // Report progress every 131072 (128*1024) rows
                        if ((iProcessedRow & 0x1ffff) == 0)
                        {
                            reportRebuildProgress(sTableName, iProcessedRow, iTotalTableSize, rebuildTableSettings);
                        }
                    }
                    catch (Throwable t)
                    {
                        rebuildTableSettings.logMessage("[BlockDB.recoverRecycleBin] Fail to insert: destination_id = " + rs.getLong( 1) + ", parent_path = " + rs.getString(2) + ", name = " + rs.getString(3) +
                                ", file_system_object_type = " + rs.getInt(4) + ", deleted_by_job = " + rs.getLong( 5) +
                                ", size = " + rs.getLong(6) + ", time = " + rs.getLong(7) + " to recycleBin table. Reason = " + t.getMessage());
                    }
                }
            }
            catch (Throwable t)
            {
                rebuildTableSettings.logMessage("[BlockDB.recoverRecycleBin] Fail to list recycleBin table. Reason = " + t.getMessage());
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            // The final forced report sits in finally, so it is sent even when borrowing or
            // executing the query fails.
            pool.release(ps);

            // Always report the last progress report for the table finalization
            reportRebuildProgress(sTableName, iProcessedRow, iTotalTableSize, rebuildTableSettings, true);
        }
    }

    /**
     * Synchronized and flushed after every row, so each copied row is written on its own. The
     * column mapping from rs is done by RECYCLE_BIN_COLUMNS_ORDER_IN_DB.
     */
    private synchronized void insertRecycleBinRow(ResultSet rs) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.RebuildInsertRecycleBin.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ps = BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.setPreparedStatementRecycleBin(ps, rs);
            ps.executeUpdate();
            flushChanges();
        }
        finally
        {
            pool.release(ps);
        }
    }

    public synchronized void updateCompleted(long id, boolean bIsWholeFileData, boolean isCompleted) throws SQLException
    {
        // Whole-file data and chunks live in different tables, so the update statement is chosen
        // by bIsWholeFileData.
        int sqlType = bIsWholeFileData ? SQLStatement.UpdateWholeFileDataCompleted.ordinal() : SQLStatement.UpdateChunkCompleted.ordinal();
        PreparedStatementPool pool = statements[sqlType].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        int i = 1;
        try
        {
            // The flag is bound first and the id second, matching the statement's placeholder
            // order.
            ps.setInt(i++, isCompleted ? 1 : 0);
            ps.setLong(i++, id);
            ps.executeUpdate();
            refreshCompletion(isCompleted);
        }
        finally
        {
            pool.release(ps);
        }
    }

    public synchronized void fixV3SharePointFileType() throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.FixV3SharePointFileType.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ps.executeUpdate();
        }
        finally
        {
            pool.release(ps);
        }

        // Runs only after a successful update. An exception from executeUpdate skips the flush.
        flushChanges();
    }

    public long getBackupFileDedupeOriginalSize(String sFullPath, String sDestinationID, long lLastJob, long lStartedAfterJob) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetBackupFileDedupeOriginalSize.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        int i = 1;
        try
        {
            ps.setString(i++, sFullPath);
            ps.setString(i++, sDestinationID);
            ps.setLong(i++, lLastJob);
            ps.setLong(i++, lStartedAfterJob);
            ResultSet rs = ps.executeQuery();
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
            pool.release(ps);
        }
        // Throws when no row comes back rather than returning a size of 0.
        throw new SQLException("Cannot get backup file dedupe original size.");
    }

    private BlockRecord getChunk(long lChunkID, boolean bCompletedOnly, String sDestinationID, String sParentPath, boolean bIsDirFollowLink) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetChunkByChunkID.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        int i = 1;
        try
        {
            ps.setLong(i++, lChunkID);
            ResultSet rs = ps.executeQuery();
            try
            {
                if (rs.next())
                {
                    return new BlockRecord(rs, bCompletedOnly, sDestinationID, sParentPath, bIsDirFollowLink);
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release(ps);
        }
        // Returns null when no chunk has this id.
        return null;
    }

    private BlockRecord getWholeFileData(long lID) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetWholeFileDataByID.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        int i = 1;
        try
        {
            ps.setLong(i++, lID);
            ResultSet rs = ps.executeQuery();
            try
            {
                if (rs.next())
                {
                    // Always reads as completed-only, with an empty parent path and backupJobKey
                    // as the destination id. backupJobKey starts as null.
                    return new BlockRecord(rs, true, backupJobKey, "", true);
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release(ps);
        }
        return null;
    }

    private void createKeepJobTable()
    {
        try
        {
            PreparedStatementPool pool = statements[SQLStatement.CreateKeepJobTable.ordinal()].getPool(new Object[0]);
            PreparedStatement ps = pool.borrow(connection);
            try
            {
                ps.executeUpdate();
            }
            finally
            {
                pool.release(ps);
            }
        }
        catch (Throwable thrown)
        {
            // Rethrows the checked SQLException through sneakyThrow, so this method does not have
            // to declare it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Keys are start job strings and values are end job strings. The existing rows are deleted
     * first, so an empty map leaves no keep jobs. If an entry fails to encode or validate, the
     * table keeps only the entries inserted before it.
     */
    public synchronized void replaceKeepJobs(Map<String, String> pKeepJobs) throws SQLException
    {
        deleteKeepJobs();

        Iterator<Map.Entry<String, String>> itr = pKeepJobs.entrySet().iterator();
        while (itr.hasNext())
        {
            Map.Entry<String, String> entry = itr.next();

            long lStart = BackupFile.encodeBackupJob(entry.getKey());
            long lEnd = BackupFile.encodeBackupJob(entry.getValue());
            insertKeepJob(lStart, lEnd);
        }
    }

    public synchronized void insertKeepJob(long lStart, long lEnd) throws SQLException
    {
        // Both ends must be positive and the end must be strictly after the start. For example,
        // equal start and end values are rejected.
        if (lStart <= 0 || lEnd <= 0 || lEnd <= lStart)
        {
            throw new IllegalArgumentException("[BlockDB.insertKeepJob] invalid keep job. lStart=" + lStart + " lEnd=" + lEnd);
        }
        PreparedStatementPool pool = statements[SQLStatement.InsertKeepJob.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            int i = 1;
            ps.setLong(i++, lStart);
            ps.setLong(i++, lEnd);
            ps.executeUpdate();
        }
        finally
        {
            pool.release(ps);
        }
        flushChanges();
    }

    /**
     * Does not flush by itself. In replaceKeepJobs the delete is flushed by the first
     * insertKeepJob call.
     */
    public synchronized void deleteKeepJobs() throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.DeleteKeepJob.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ps.executeUpdate();
        }
        finally
        {
            pool.release(ps);
        }
    }

    public synchronized void updateDeletedByJobNotInKeepJobs(long lDeletedByJob) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.UpdateDeletedByJobNotInKeepJobs.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            int i = 1;
            ps.setLong(i++, lDeletedByJob);
            ps.executeUpdate();
        }
        finally
        {
            pool.release(ps);
        }
    }

    /**
     * Same ownership rule as listRecycledFiles. The listing must be closed to return the statement
     * to its pool.
     */
    public BackupFileListing listFileIDsNotInKeepJobs(String sDirPath) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.ListFileIDsNotInKeepJobs.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ResultSet rs = ps.executeQuery();
            return new BackupFileListing(rs, ps, pool, sDirPath);
        }
        catch (SQLException se)
        {
            pool.release(ps);
            throw se;
        }
    }

    public BackupFileListing listDirIDsNotInKeepJobs(String sDirPath) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.ListDirIDsNotInKeepJobs.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ResultSet rs = ps.executeQuery();
            return new BackupFileListing(rs, ps, pool, sDirPath);
        }
        catch (SQLException se)
        {
            pool.release(ps);
            throw se;
        }
    }

    // True only while the stored flag is still "false"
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

    /**
     * The key is inserted when no value is stored yet, and updated otherwise.
     */
    public synchronized void setDropboxBusinessMigrationCompleted()
    {
        String key = "dropbox_business_migration_completed";

        if (getInfoValue(key) == null)
        {
            insertInfo(key, Boolean.TRUE.toString());
        }
        else
        {
            updateInfo(key, Boolean.TRUE.toString());
        }
    }

    /**
     * Shares its query with getLatestJobClientVersionName. Column 1 holds the version number and
     * column 2 the version name.
     */
    public long getLatestJobClientVersionNumber() throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetLatestJobClientVersion.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ResultSet rs = ps.executeQuery();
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
            pool.release(ps);
        }
        // Returns 0 when there are no jobs.
        return 0;
    }

    public long getSupportRunDirectAndOpenDirectJob()
    {
        String value = getInfoValue("support_rundirect_opendirect_job");
        // Stays -1 when the key is missing or its value is not a number. A parse failure is
        // printed and not thrown.
        long job = -1;
        if (value != null)
        {
            try
            {
                job = Long.parseLong(value);
            }
            catch (NumberFormatException e)
            {
                System.out.println("[BlockDB.getSupportRunDirectAndOpenDirectJob] Failed to parse support_rundirect_opendirect_job. Value=" + value);
            }
        }
        return job;
    }

    /**
     * Inserts the key the first time and updates it after that.
     */
    public void setSupportRunDirectAndOpenDirectJob(long iJob)
    {
        String key = "support_rundirect_opendirect_job";

        if (getInfoValue(key) == null)
        {
            insertInfo(key, String.valueOf(iJob));
        }
        else
        {
            updateInfo(key, String.valueOf(iJob));
        }
    }

    public void resetSupportRunDirectAndOpenDirect()
    {
        // Writes -3 only if isReady(false) is true or an advanced-retention run record exists.
        // Otherwise the stored value is left unchanged.
        if (isReady(false) || hasAdvRetRunRecord())
        {
            setSupportRunDirectAndOpenDirectJob(-3);
        }
    }

    /**
     * Get client version name of the latest job
     * 
     * @return If job exists, client version name will be returned, empty string if client version name is not found. Null if no job exists
     */
    public String getLatestJobClientVersionName() throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetLatestJobClientVersion.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ResultSet rs = ps.executeQuery();
            try
            {
                if (rs.next())
                {
                    // A job row with a null name returns "" so callers can tell it apart from "no
                    // job", which returns null.
                    String sVersionName = rs.getString(2);
                    if (sVersionName != null)
                    {
                        return sVersionName;
                    }
                    else
                    {
                        return "";
                    }
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release(ps);
        }
        return null;
    }

    /**
     * Get client version name of the oldest job
     * 
     * @return If job exists, client version name will be returned, empty string if client version name is not found. Null if no job exists
     */
    public String getOldestJobClientVersionName()
    {
        try
        {
            PreparedStatementPool pool = statements[SQLStatement.GetOldestJobClientVersion.ordinal()].getPool(new Object[0]);
            PreparedStatement ps = pool.borrow(connection);
            try
            {
                ResultSet rs = ps.executeQuery();
                try
                {
                    if (rs.next())
                    {
                        String sVersionName = rs.getString(2);
                        if (sVersionName != null)
                        {
                            return sVersionName;
                        }
                        else
                        {
                            return "";
                        }
                    }
                }
                finally
                {
                    rs.close();
                }
            }
            finally
            {
                pool.release(ps);
            }
            return null;
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    public void dropFileIndex()
    {
        try
        {
            String sSQL = "DROP INDEX IF EXISTS fileIndex";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(sSQL);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    public boolean hasInfoValue(String key)
    {
        return !(getTableSql(key) == null);
    }

    private void reportRebuildProgress(String tableName, long processedRow, long totalTableSize, TableSettings rebuildTableSettings)
    {
        reportRebuildProgress(tableName, processedRow, totalTableSize, rebuildTableSettings, false);
    }

    /**
     * Unforced reports are dropped if the last report was less than 60000 ms ago. Forced reports
     * always go out and restart the one-minute window.
     */
    private void reportRebuildProgress(String tableName, long processedRow, long totalTableSize, TableSettings rebuildTableSettings, boolean bForceReport)
    {
        long currentTime = System.currentTimeMillis();

        // Only report once a minute, or when FORCE report is passed in as TRUE
        if (!bForceReport && currentTime - lastProgressTime < 60000)
        {
            return;
        }

        rebuildTableSettings.reportProgress(new RebuildProgress(tableName, processedRow, totalTableSize));
        lastProgressTime = currentTime;
    }

    public BackupFileListing listFileIDsPIT(String destID, String afterJob, String path) throws SQLException
    {
        long lAfterJob = BackupFile.encodeBackupJob(afterJob);
        // A negative encoding means afterJob could not be parsed, so no query is run.
        if (lAfterJob < 0)
        {
            throw new RuntimeException("[BlockDB.listFileIDsPIT] Fail to get file with right after job = " + afterJob);
        }
        PreparedStatementPool pool = statements[SQLStatement.ListFileIDsPIT.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            int i = 1;
            ps.setString(i++, destID);
            // The same after-job value fills two placeholders, because the statement compares
            // against it twice.
            ps.setLong(i++, lAfterJob);
            ps.setLong(i++, lAfterJob);
            ResultSet rs = ps.executeQuery();
            return new BackupFileListing(rs, ps, pool, path);
        }
        catch (SQLException se)
        {
            pool.release(ps);
            throw se;
        }
    }

    public BackupFileListing listDirIDsPIT(String destID, String afterJob, String path) throws SQLException
    {
        long lAfterJob = BackupFile.encodeBackupJob(afterJob);
        if (lAfterJob < 0)
        {
            throw new RuntimeException("[BlockDB.listDirIDsPIT] Fail to get dir with right after job = " + afterJob);
        }
        PreparedStatementPool pool = statements[SQLStatement.ListDirIDsPIT.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            int i = 1;
            ps.setString(i++, destID);
            // Bound the same way as listFileIDsPIT: the destination id, then the after-job value
            // twice.
            ps.setLong(i++, lAfterJob);
            ps.setLong(i++, lAfterJob);
            ResultSet rs = ps.executeQuery();
            return new BackupFileListing(rs, ps, pool, path);
        }
        catch (SQLException se)
        {
            pool.release(ps);
            throw se;
        }
    }

    public synchronized void attachDatabase(String schema, String dbFilePath) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.AttachDatabase.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        int i = 1;
        try
        {
            // Bound schema first, then file path, matching the statement's placeholder order.
            ps.setString(i++, schema);
            ps.setString(i++, dbFilePath);
            ps.execute();
        }
        finally
        {
            pool.release(ps);
        }
    }

    public synchronized void removeIndexLink(String temp_indexSqlite) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.RemoveIndexLink.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        int i = 1;
        try
        {
            ps.setString(i++, temp_indexSqlite);
            ps.executeUpdate();
            // Flushed before the statement is released, so the removal is written when this call
            // returns normally.
            flushChanges();
        }
        finally
        {
            pool.release(ps);
        }
    }
}
