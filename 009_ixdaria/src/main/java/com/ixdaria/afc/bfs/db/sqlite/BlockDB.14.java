package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BlockStore;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.ChunkDeleteCallback;
import com.ixdaria.afc.bfs.FileData;
import com.ixdaria.afc.bfs.cloud.BackupFileKeyProvider;
import com.ixdaria.afc.bfs.cloud.IConstant.ProductType;
import com.ixdaria.afc.bfs.cloud.V2ChunkOffsetIterator;
import com.ixdaria.afc.bfs.cloud.V2MissingFileIdIterator;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.afc.delta.FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.delta.FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import com.ixdaria.cbs.TableSettings;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import lombok.SneakyThrows;

public class BlockDB extends SQLiteDatabase implements BlockStore, BackupDBConstant {
    /**
     * Read once at class load. Only the value "true", in any case, enables the extra per-row
     * logging during rebuild.
     */
    private static final boolean rebuildDebug = "true"
            .equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));
    /**
     * Read once at class load. Only "true", in any case, enables it.
     */
    public static final boolean fixMissingJobsWhenOpenIndex = "true"
            .equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
    /**
     * This static map is shared by every instance.
     */
    public static Map<String, String> settings = new HashMap<String, String>();
    private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");
    /**
     * INDEXED BY makes SQLite fail to prepare the statement if the named autoindex does not exist,
     * so skipDirPathIndexHint drops the hint entirely rather than letting it break the query.
     */
    private static final String dirPathIndexHint = BlockDB.skipDirPathIndexHint ? ""
            : " INDEXED BY sqlite_autoindex_dirPath_1";
    /**
     * SELECT_FILE_BY_JOB_SQL must end in a WHERE condition so that the AND clause can be appended.
     */
    static final String SELECT_FILE_BY_BLOCK_SEQ_SQL = BlockDB.SELECT_FILE_BY_JOB_SQL + " AND file.block_seq = ?";
    static final String SELECT_OTHER_FILE_IN_BLOCK_SQL = BlockDB.SELECT_FILE_BY_BLOCK_SEQ_SQL
            + " AND file.id != ? LIMIT 1";
    /**
     * Must stay declared above SELECT_DIRS_SORTED_SQL. That initializer reads this array through a
     * qualified name, so moving it below would make the initializer see null.
     */
    private static final DIR_COLUMNS[] DIR_COLUMN_VALUES = DIR_COLUMNS.values();
    /**
     * The inner joins drop any dir row without a matching permission row or parent dirPath row.
     * Rows come back sorted by parent path, then by name.
     */
    static final String SELECT_DIRS_SORTED_SQL = "SELECT "
            + StringUtil.merge(BlockDB.DIR_COLUMN_VALUES, ",", 1, BlockDB.DIR_COLUMN_VALUES.length - 1)
            + " FROM dir INNER JOIN permission ON dir.permission_id = permission.id INNER JOIN dirPath"
            + BlockDB.dirPathIndexHint
            + " ON dir.parent_id = dirPath.id ORDER BY dirPath.path ASC, dir.name ASC";
    private static final String SQL_FILE_ORDER_BY_BLOCK_SEQ = " ORDER BY " + FILE_COLUMNS.BLOCK_SEQ + " ASC";
    static final String SELECT_FILES_BY_DUMMY_SQL = BlockDB.FILE_SELECT_COLUMNS_SQL + " WHERE "
            + FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB + " = ?" + BlockDB.SQL_FILE_ORDER_BY_BLOCK_SEQ;
    static final String selectBackupJobSql = "SELECT " + BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames()
            + " FROM backupJob";
    public static final String selectAllRecycleBinSql = "SELECT "
            + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";
    public static final String recycleBinByDestinationQuery = "SELECT "
            + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
            + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";
    /**
     * This compares against the enum ordinal, so reordering FileSystemObjectType changes which
     * stored rows are counted.
     */
    public static final String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = "
            + FileSystemObjectType.FILE.ordinal();
    /**
     * The parameters bind in this order: backup_by_job, block_seq, chunk_no.
     */
    public static final String selectFileByBlockSql = buildDistinctFileQuery(new String[]{"NULL"})
            + " INNER JOIN wholeFileData d ON d.id = file.data_id INNER JOIN blockFile blk ON blk.id = d.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

    /**
     * Indexed by SQLStatement ordinal, so the array order must follow the enum order.
     */
    private final StatementTemplate[] statements;
    /**
     * Holds at most 100 block ids keyed by block key. removeBlock evicts the entry for the block
     * it deletes.
     */
    private final Cache<String, Long> blockIdCache = new BoundedCache<String, Long>(100);
    private String backupJobKey = null;
    private String productName = null;

    /**
     * Copies every row returned by the RebuildRecoverFileChunkMap statement on this connection
     * into db. A failed row is logged and skipped. A failure while listing is logged and ends the
     * copy without being thrown. Only failures in borrowing or executing the statement propagate.
     */
    private void recoverFileChunkMap(BlockDB db, final TableSettings ts)
            throws
            SQLException
    {
        final String TABLE = "fileChunkMap";
        long rowCount = 0;
        long capacity = -1;

        try {
            // If the table size cannot be read, capacity stays -1 and the copy still goes ahead.
            capacity = getTableSize(TABLE);
        }
        catch (Throwable t) {
        }

        // The first report uses -1 as the row count to mark the start of the copy.
        reportRebuildProgress(TABLE, -1, capacity, ts, true);

        PreparedStatementPool stmtPool = statements[SQLStatement.RebuildRecoverFileChunkMap.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);

        try {
            ResultSet rs = stmt.executeQuery();
            try {
                while (rs.next()) {
                    try {
                        // rowCount advances only after the insert succeeds, so rows that fail to
                        // insert are not counted in the progress figures.
                        db.insertFileChunkMapRecord(rs);

                        if (rebuildDebug) {
                            ts.log("Insert " + TABLE + ", fileChunkNum = " + rs
                                    .getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.FILE_CHUNK_NUM.getColumnName())
                                    + ",subChunkSeq = " + rs
                                    .getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.SUB_CHUNK_SEQ.getColumnName())
                                    + ",fileId = " + rs
                                    .getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.FILE_ID.getColumnName())
                                    + ",chunkId = " + rs
                                    .getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.CHUNK_ID.getColumnName())
                                    + ",offset = " + rs
                                    .getLong(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName()));
                        }

                        // report progress every 0x20000 rows
                        if ((++rowCount & 0x1FFFF) == 0) {
                            reportRebuildProgress(TABLE, rowCount, capacity, ts);
                        }
                    }
                    catch (Throwable t) {
                        // This log rereads the current row. If the ResultSet itself has failed,
                        // the exception escapes to the outer catch and ends the listing.
                        ts.log("[BlockDB.recoverFileChunkMap] Fail to insert: fileChunkNum = " + rs
                                .getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.FILE_CHUNK_NUM.getColumnName())
                                + ",subChunkSeq = " + rs
                                .getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.SUB_CHUNK_SEQ.getColumnName())
                                + ",fileId = " + rs
                                .getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.FILE_ID.getColumnName())
                                + ",chunkId = " + rs
                                .getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.CHUNK_ID.getColumnName())
                                + ",offset = " + rs
                                .getLong(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName())
                                + " to " + TABLE + " table. Reason = " + t.getMessage());
                    }
                }
            }
            catch (Throwable t) {
                ts.log("[BlockDB.recoverFileChunkMap] Fail to list " + TABLE + " table. Reason = " + t
                        .getMessage());
            }
            finally {
                rs.close();
            }
        }
        finally {
            stmtPool.release(stmt);

            // This is in finally so the closing progress report is sent even when the copy stops
            // on an exception.
            reportRebuildProgress(TABLE, rowCount, capacity, ts, true);
        }
    }

    /**
     * Same contract as recoverFileChunkMap, applied to the wholeFileData rows from the
     * RebuildRecoverWholeFileData statement.
     */
    private void recoverWholeFileData(BlockDB db, final TableSettings ts)
            throws
            SQLException
    {
        final String TABLE = "wholeFileData";
        long rowCount = 0;
        long capacity = -1;

        try {
            capacity = getTableSize(TABLE);
        }
        catch (Throwable t) {
        }

        reportRebuildProgress(TABLE, -1, capacity, ts, true);

        PreparedStatementPool stmtPool = statements[SQLStatement.RebuildRecoverWholeFileData.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);

        try {
            ResultSet rs = stmt.executeQuery();
            try {
                while (rs.next()) {
                    try {
                        // rowCount advances only after the insert succeeds, so rows that fail to
                        // insert are not counted in the progress figures.
                        db.insertWholeFileDataRecord(rs);

                        if (rebuildDebug) {
                            ts.log("Insert " + TABLE + ", id = " + rs
                                    .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.ID.getColumnName())
                                    + ",offset = " + rs
                                    .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName())
                                    + ",length = " + rs
                                    .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.LENGTH.getColumnName())
                                    + ",originalLength = " + rs
                                    .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.ORIGINAL_LENGTH.getColumnName())
                                    + ",crypto = " + rs
                                    .getLong(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName())
                                    + ",rawChecksum = " + rs
                                    .getByte(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM.getColumnName())
                                    + ",rawChecksumType = " + rs
                                    .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM_TYPE.getColumnName())
                                    + ",checksum = " + rs
                                    .getByte(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CHECKSUM.getColumnName())
                                    + ",checksumType = " + rs
                                    .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CHECKSUM_TYPE.getColumnName())
                                    + ",completed = " + rs
                                    .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName())
                                    + ",blockId = " + rs
                                    .getLong(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.BLOCK_ID.getColumnName()));
                        }

                        // report progress every 0x20000 rows
                        if ((++rowCount & 0x1FFFF) == 0) {
                            reportRebuildProgress(TABLE, rowCount, capacity, ts);
                        }
                    }
                    catch (Throwable t) {
                        ts.log("[BlockDB.recoverWholeFileData] Fail to insert: id = " + rs
                                .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.ID.getColumnName())
                                + ",offset = " + rs
                                .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName())
                                + ",length = " + rs
                                .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.LENGTH.getColumnName())
                                + ",originalLength = " + rs
                                .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.ORIGINAL_LENGTH.getColumnName())
                                + ",crypto = " + rs
                                .getLong(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName())
                                + ",rawChecksum = " + rs
                                .getByte(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM.getColumnName())
                                + ",rawChecksumType = " + rs
                                .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM_TYPE.getColumnName())
                                + ",checksum = " + rs
                                .getByte(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CHECKSUM.getColumnName())
                                + ",checksumType = " + rs
                                .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CHECKSUM_TYPE.getColumnName())
                                + ",completed = " + rs
                                .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName())
                                + ",blockId = " + rs
                                .getLong(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.BLOCK_ID.getColumnName())
                                + "restoreDrillStatus" +
                                " = " + rs.getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS
                                .getColumnName()) + ", restoreDrillStatus" +
                                " = " + rs.getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB
                                .RESTORE_DRILL_STATUS_REASON.getColumnName()) + ", restoreDrillStatus" +
                                " = " + rs.getLong(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB
                                .getColumnName()) + " to " + TABLE + " table. Reason = " + t.getMessage());
                    }
                }
            }
            catch (Throwable t) {
                ts.log("[BlockDB.recoverWholeFileData] Fail to list " + TABLE + " table. Reason = " + t
                        .getMessage());
            }
            finally {
                rs.close();
            }
        }
        finally {
            stmtPool.release(stmt);

            // This is in finally so the closing progress report is sent even when the copy stops
            // on an exception.
            reportRebuildProgress(TABLE, rowCount, capacity, ts, true);
        }
    }


    /**
     * The statement runs before refreshState so that the refreshed state includes the inserted
     * row. SQLException escapes unchecked through SneakyThrows.
     */
    @SneakyThrows
    public synchronized void initProductSchema(final ProductType productType, final boolean isBackupDB)
    {
        String sql = buildBackupJobInsertSql(productType, isBackupDB);
        Statement stmt = connection.createStatement();

        try {
            stmt.executeUpdate(sql);
        }
        finally {
            stmt.close();
        }

        refreshState(true);
    }


    @SneakyThrows
    public void createV2V3MigrateIndex()
    {
        PreparedStatementPool stmtPool = statements[SQLStatement.CreateV2V3MigrateIndex.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);

        try {
            stmt.executeUpdate();
        }
        finally {
            stmtPool.release(stmt);
        }
    }


    public synchronized void removeBlock(final long id, ChunkDeleteCallback callback)
            throws
            SQLException
    {
        // Negative ids and ids that resolve to an EmptyBlockRecord are ignored without error.
        if (id < 0) {
            return;
        }

        BlockRecord rec = getBlockRecord(id);
        if (rec instanceof EmptyBlockRecord) {
            return;
        }

        // The key is read before the delete because the record is gone afterwards, and the cache
        // entry is looked up by this key.
        String key = rec.getKey();

        // The delete and the cache eviction happen together under the cache lock, so code that
        // holds that lock never sees an entry for a deleted block.
        synchronized (blockIdCache) {
            // Delete or update block
            deleteBlock(id, callback);

            // Remove record from cache
            blockIdCache.remove(key);
        }
    }


    private synchronized void deleteBlock(final long id, ChunkDeleteCallback callback)
            throws
            SQLException
    {
        SQLStatement ss = (callback != null
                ? SQLStatement.DeleteBlockWithResult
                : SQLStatement.DeleteBlock);
        PreparedStatementPool stmtPool = statements[ss.ordinal()].create();
        PreparedStatement stmt = stmtPool.borrow(connection);

        int i = 1;
        try {
            stmt.setLong(i++, id);

            if (callback == null) {
                stmt.executeUpdate();

                // Caches are cleared here only on the path without a callback.
                clearCaches();
            }
            else {
                try {
                    ResultSet rs = stmt.executeQuery();
                    try {
                        if (rs.next()) {
                            // The ten getters must match the column order returned by the
                            // DeleteBlockWithResult statement. Only the first returned row, if
                            // any, is passed to the callback.
                            callback.onRecord(rs.getLong(1), rs.getLong(2), rs.getInt(3), rs.getInt(4),
                                    rs.getBoolean(5), rs.getLong(6), rs.getLong(7), rs.getLong(8),
                                    rs.getBoolean(9), rs.getInt(10));
                        }
                    }
                    finally {
                        rs.close();
                    }
                }
                catch (SQLException e) {
                    // With a callback, failures while executing or reading the delete are passed
                    // to onError with the block id instead of being thrown. A failure in setLong
                    // above still propagates.
                    callback.onError(e, id);
                }
            }
        }
        finally {
            stmtPool.release(stmt);
        }
    }


    /**
     * Returns null when no fileData row exists for fileId. The job key passed to FileData is this
     * instance's field, not the backupJobKey parameter.
     */
    public FileData getFileData(String productID, String backupJobKey, long fileId, String customDomain)
            throws SQLException
    {
        PreparedStatementPool stmtPool = statements[SQLStatement.GetFileDataByFileID.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);
        int i = 1;
        ResultSet rs = null;

        try {
            stmt.setLong(i++, fileId); // fileData.id

            rs = stmt.executeQuery();
            try {
                if (rs.next()) {
                    FileData fd = FileData.fromResultSet(rs, true, this.backupJobKey, customDomain, true);

                    return fd;
                }
                else {
                    // Didn't find fileData for the fileId
                    return null;
                }
            }
            finally {
                rs.close();
            }
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            throw e;
        }
        finally {
            stmtPool.release(stmt);
        }
    }


    /**
     * Returns productName, which is null until it is assigned.
     */
    public String getRootPath()
    {
        return productName;
    }


    /**
     * Returns true when the query yields no row. SQLException escapes unchecked through
     * SneakyThrows.
     */
    @SneakyThrows
    public synchronized boolean isDirTableEmpty()
    {
        PreparedStatementPool stmtPool = statements[SQLStatement.GetFirstItemFromDirTable.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);

        ResultSet rs = null;

        try {
            rs = stmt.executeQuery();
            try {
                return !rs.next();
            }
            finally {
                rs.close();
            }
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            throw e;
        }
        finally {
            stmtPool.release(stmt);
        }
    }


    @SneakyThrows
    public synchronized boolean isFileTableEmpty()
    {
        PreparedStatementPool stmtPool = statements[SQLStatement.GetFirstItemFromFileTable.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);

        ResultSet rs = null;

        try {
            rs = stmt.executeQuery();
            try {
                return !rs.next();
            }
            finally {
                rs.close();
            }
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            throw e;
        }
        finally {
            stmtPool.release(stmt);
        }
    }


    /**
     * Returns true when the query yields no row. SQLException escapes unchecked through
     * SneakyThrows.
     */
    @SneakyThrows
    public synchronized boolean isNonZeroSizedFileTableEmpty()
    {
        PreparedStatementPool stmtPool = statements[SQLStatement.GetFirstNonZeroSizedItemFromFileTable.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);

        ResultSet rs = null;

        try {
            rs = stmt.executeQuery();
            try {
                return !rs.next();
            }
            finally {
                rs.close();
            }
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            throw e;
        }
        finally {
            stmtPool.release(stmt);
        }
    }


    /**
     * On success the ResultSet and the pooled statement belong to the returned iterator and are
     * not released here. On failure both are released before the exception is rethrown.
     */
    public V2MissingFileIdIterator getV2MissingFileIds()
            throws SQLException
    {
        PreparedStatementPool stmtPool = statements[SQLStatement.GetV2FileIDMissingResult.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);
        ResultSet rs = null;

        try {
            rs = stmt.executeQuery();
            return new V2MissingFileIdIterator(rs, stmt, stmtPool);
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            stmtPool.release(stmt);

            throw e;
        }
    }


    /**
     * Same ownership as getV2MissingFileIds: the iterator keeps the statement, and only the
     * failure path releases it here.
     */
    public V2ChunkOffsetIterator getV2IncorrectChunkOffsets()
            throws SQLException
    {
        PreparedStatementPool stmtPool = statements[SQLStatement.GetV2ChunkOffsetIncorrectResult
                .ordinal()].create();
        PreparedStatement stmt = stmtPool.borrow(connection);
        ResultSet rs = null;

        try {
            rs = stmt.executeQuery();
            return new V2ChunkOffsetIterator(rs, stmt, stmtPool);
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            stmtPool.release(stmt);

            throw e;
        }
    }


    public void updateChunkOffset(final long id, final long offset)
            throws SQLException
    {
        PreparedStatementPool stmtPool = statements[SQLStatement.UpdateChunkOffset.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);
        int i = 1;

        try {
            // Binds offset first and id second, matching the UpdateChunkOffset statement.
            stmt.setLong(i++, offset);
            stmt.setLong(i++, id);

            stmt.executeUpdate();

            clearCaches();
        }
        finally {
            stmtPool.release(stmt);
        }
    }


    /**
     * The ResultSet and statement pass to the iterator as in getV2MissingFileIds. The fourth
     * argument is false here and true in getUnreferencedWholeFileData.
     */
    public ChunkBlockIterator getUnreferencedChunks()
            throws
            SQLException
    {
        PreparedStatementPool stmtPool = statements[SQLStatement.GetUnreferencedChunks.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);
        ResultSet rs = null;

        try {
            rs = stmt.executeQuery();
            return new ChunkBlockIterator(rs, stmt, stmtPool, false, backupJobKey, "", true, this);
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            stmtPool.release(stmt);

            throw e;
        }
    }


    /**
     * The ResultSet and statement pass to the iterator as in getV2MissingFileIds. The fourth
     * argument is true here.
     */
    public ChunkBlockIterator getUnreferencedWholeFileData()
            throws
            SQLException
    {
        PreparedStatementPool stmtPool = statements[SQLStatement.GetUnreferencedWholeFileData
                .ordinal()].create();
        PreparedStatement stmt = stmtPool.borrow(connection);
        ResultSet rs = null;

        try {
            rs = stmt.executeQuery();
            return new ChunkBlockIterator(rs, stmt, stmtPool, true, backupJobKey, "", true, this);
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            stmtPool.release(stmt);

            throw e;
        }
    }


    /**
     * Keys are the job values from column 1. If a job appears twice, the later row replaces the
     * earlier one. An empty result gives an empty map.
     */
    public Map<Long, BackupFileKeyProvider> getJobAttributes()
            throws SQLException
    {
        Map<Long,BackupFileKeyProvider> jobAttributes = new HashMap<Long,BackupFileKeyProvider>();
        PreparedStatementPool stmtPool = statements[SQLStatement.GetJobAttributes.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);

        try {
            ResultSet rs = stmt.executeQuery();
            try {
                while (rs.next()) {
                    long job = rs.getLong(1);
                    String attributes = rs.getString(2);

                    jobAttributes.put(job, new BackupFileKeyProvider(attributes));
                }
            }
            finally {
                rs.close();
            }
        }
        finally {
            stmtPool.release(stmt);
        }

        return jobAttributes;
    }
}
