package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileStore;
import com.ixdaria.afc.bfs.BlockDeleteCallback;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.cloud.ChunkIncorrectResultIterator;
import com.ixdaria.afc.bfs.cloud.FileIDMissingResultIterator;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.delta.FileBlockTableConstant;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

public class BlockDB extends SqliteDatabase implements BackupFileStore, BackupDBConstant {

    /**
     * Read once at class load. Only the value "true", in any case, turns it on; a missing or other
     * value leaves it off, and later changes to the property have no effect.
     */
    private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));

    /**
     * Read once at class load, like rebuildDebug; anything other than "true", in any case, leaves
     * it false.
     */
    public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

    /**
     * A single static map, so every BlockDB instance in the process shares the same entries.
     */
    public static Map<String, String> settings = new HashMap<String, String>();

    private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

    private static final BackupDBConstant.FILE_COLUMNS[] fileColumns = BackupDBConstant.FILE_COLUMNS.values();

    /**
     * INDEXED BY makes SQLite fail to prepare the query if the named index does not exist, so the
     * hint can be turned off through skipIndexHint and then becomes an empty string.
     */
    private static final String dirPathIndexHint = BlockDB.skipIndexHint ? "" : " INDEXED BY sqlite_autoindex_dirPath_1";

    static final String fileLookupExcludingIdQuery = BlockDB.fileLookupQuery + " AND file.id != ? LIMIT 1";

    /**
     * Must stay declared above listAllDirsQuery. Static fields are set in textual order, and the
     * qualified BlockDB.dirColumns reference would compile but read null if this moved below it.
     */
    private static final BackupDBConstant.DIR_COLUMNS[] dirColumns = BackupDBConstant.DIR_COLUMNS.values();

    /**
     * Rows come grouped by parent path and sorted by name within each parent.
     */
    static final String listAllDirsQuery = "SELECT " + StringUtil.merge(BlockDB.dirColumns, ",", 1, BlockDB.dirColumns.length - 1)
            + " FROM dir INNER JOIN permission ON dir.permission_id = permission.id INNER JOIN dirPath" + BlockDB.dirPathIndexHint
            + " ON dir.parent_id = dirPath.id ORDER BY dirPath.path ASC, dir.name ASC";

    /**
     * Existence probe: at most one row is read, so the cost does not grow with the size of dir.
     */
    static final String firstDirIdQuery = "SELECT " + BackupDBConstant.DIR_COLUMNS_ORDER_IN_DB.ID.getColumnName()
            + " FROM dir LIMIT 1";

    static final String fileByMigrateDummyJobQuery = BlockDB.fileSelectPrefix + " WHERE " + BackupDBConstant.FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB + " = ?"
            + BlockDB.fileSelectSuffix;

    /**
     * Same probe as firstDirIdQuery, but files of size 0 are ignored.
     */
    static final String firstNonZeroSizedFileIdQuery = "SELECT " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()
            + " FROM file WHERE " + BackupDBConstant.FILE_COLUMNS.FILE_SIZE + " > 0 LIMIT 1";

    /**
     * All five columns must match; if several rows match, LIMIT 1 returns just one of them.
     */
    static final String findFileIdQuery = "SELECT " + BackupDBConstant.FILE_COLUMNS.ID
            + " FROM file WHERE file.parent_id = ? AND file.name = ? AND file.backup_in_job = ? AND file.backup_by_job = ? AND file.type = ? LIMIT 1";

    public static final String recycleBinEntryQuery = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
            + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

    public static final String recycleBinAllQuery = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
            + " FROM recycleBin";

    /**
     * Descending parent_path puts deeper paths first, since a prefix sorts lower: "/a/b" comes
     * before "/a". Children are therefore returned ahead of their parents.
     */
    public static final String recycleBinExpiredQuery = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
            + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";

    /**
     * The filter uses the enum ordinal, so reordering the FileSystemObjectType constants changes
     * which stored rows are counted.
     */
    public static final String recycleBinFileCountQuery = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = "
            + com.ixdaria.ani.fsutil.FileSystemObjectType.FILE.ordinal();

    /**
     * A file appears once for each of its chunks that lives in the given block, with the matching
     * chunk id as the extra column.
     */
    public static final String fileByBlockChunkQuery = buildFileSelectQuery(new String[]{"m.chunk_id"})
            + " INNER JOIN fileChunkMap m ON m.file_id = file.id INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile blk ON blk.id = c.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

    private final StatementTemplate[] statements;

    /**
     * Holds at most 100 block key to id entries; removeBlock drops a key under this cache's lock.
     */
    private final Cache2<String, Long> blockCache = new BoundedCache<String, Long>(100);

    private String jobPath = null;

    private String backupSetType = null; 

    /**
     * Copies every fileChunkMap row read from this database into sourceDB. A row that fails to
     * insert is logged and skipped. A failure while listing is logged and ends the copy without
     * throwing; only obtaining the statement can throw.
     */
    private void recoverFileChunkMap(BlockDB sourceDB, GeneralEvent eventLogger) throws SQLException {
        String sourceTable = "fileChunkMap";
        long sourceTableRecercount = 0;
        long sourceTableSize = -1L;
        try {
            // The size is used only in progress messages; -1 means it is unknown.
            sourceTableSize = getTableSize(sourceTable);
        }
        catch (Throwable t) {
            // the table size is optional; proceed without it
        }
        // A count of -1 marks the start of the copy.
        logRebuildProgressNow(sourceTable, -1L, sourceTableSize, eventLogger, true);

        final StatementTemplate template = statements[SQLStatement.RebuildRecoverFileChunkMap.ordinal()];
        final PreparedStatementPool pool2 = template.create();
        final PreparedStatement statement2 = pool2.getStatement(connection);
        try {
            final ResultSet rs = statement2.executeQuery();
            try {
                while (rs.next()) {
                    try {
                        sourceDB.insertFileChunkMapRow(rs);
                        if (rebuildDebug) {
                            eventLogger.fireHideInfoEvent("Insert " + sourceTable + ", fileChunkNum = "
                                    + rs.getInt(FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.FILE_CHUNK_NUM.getColumnName())
                                    + ",subChunkSeq = "
                                    + rs.getInt(FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.SUB_CHUNK_SEQ.getColumnName())
                                    + ",fileId = "
                                    + rs.getInt(FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.FILE_ID.getColumnName())
                                    + ",chunkId = "
                                    + rs.getInt(FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.CHUNK_ID.getColumnName())
                                    + ",offset = "
                                    + rs.getLong(FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName()));
                        }

                        // report progress every 0x20000 rows
                        sourceTableRecercount++;
                        // 0x1ffff is 131071, so progress is logged at 131072, 262144 and so on.
                        // Only rows that were inserted are counted, because a failed insert skips
                        // the increment.
                        if ((sourceTableRecercount & 0x1ffff) == 0) {
                            logRebuildProgress(sourceTable, sourceTableRecercount, sourceTableSize, eventLogger);
                        }
                    }
                    catch (Throwable t) {
                        // If reading these columns throws, the exception reaches the outer catch
                        // and the whole listing stops.
                        eventLogger.fireHideInfoEvent("[BlockDB.recoverFileChunkMap] Fail to insert: fileChunkNum = "
                                + rs.getInt(FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.FILE_CHUNK_NUM.getColumnName())
                                + ",subChunkSeq = "
                                + rs.getInt(FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.SUB_CHUNK_SEQ.getColumnName())
                                + ",fileId = "
                                + rs.getInt(FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.FILE_ID.getColumnName())
                                + ",chunkId = "
                                + rs.getInt(FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.CHUNK_ID.getColumnName())
                                + ",offset = "
                                + rs.getLong(FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName())
                                + " to " + sourceTable + " table. Reason = " + t.getMessage());
                    }
                }
            }
            catch (Throwable t) {
                eventLogger.fireHideInfoEvent("[BlockDB.recoverFileChunkMap] Fail to list " + sourceTable + " table. Reason = " + t.getMessage());
            }
            finally {
                rs.close();
            }
        }
        finally {
            pool2.returnStatement(statement2);
            // Runs even after a failure, so the final count reports the rows actually inserted.
            logRebuildProgressNow(sourceTable, sourceTableRecercount, sourceTableSize, eventLogger, true);
        }
    }

    /**
     * Same pattern as recoverFileChunkMap, applied to the wholeFileData table: per-row failures
     * are logged and skipped, and progress is logged every 131072 rows.
     */
    private void recoverDeletedByJobTable(BlockDB sourceDB, GeneralEvent eventLogger) throws SQLException {
        String sourceTable = "wholeFileData";
        long sourceTableRecercount = 0;
        long sourceTableSize = -1L;
        try {
            sourceTableSize = getTableSize(sourceTable);
        }
        catch (Throwable t) {
            // the table size is optional; proceed without it
        }
        logRebuildProgressNow(sourceTable, -1L, sourceTableSize, eventLogger, true);

        final StatementTemplate template = statements[SQLStatement.RebuildRecoverWholeFileData.ordinal()];
        final PreparedStatementPool pool2 = template.create();
        final PreparedStatement statement2 = pool2.getStatement(connection);
        try {
            final ResultSet rs = statement2.executeQuery();
            try {
                while (rs.next()) {
                    try {
                        sourceDB.insertWholeFileDataRow(rs);
                        if (rebuildDebug) {
                            eventLogger.fireHideInfoEvent("Insert " + sourceTable + ", id = "
                                    + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.ID.getColumnName())
                                    + ",offset = "
                                    + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName())
                                    + ",length = "
                                    + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.LENGTH.getColumnName())
                                    + ",originalLength = "
                                    + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.ORIGINAL_LENGTH.getColumnName())
                                    + ",crypto = "
                                    + rs.getLong(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName())
                                    + ",rawChecksum = "
                                    + rs.getByte(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM.getColumnName())
                                    + ",rawChecksumType = "
                                    + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM_TYPE.getColumnName())
                                    + ",checksum = "
                                    + rs.getByte(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CHECKSUM.getColumnName())
                                    + ",checksumType = "
                                    + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CHECKSUM_TYPE.getColumnName())
                                    + ",completed = "
                                    + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName())
                                    + ",blockId = "
                                    + rs.getLong(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.BLOCK_ID.getColumnName()));
                        }

                        // report progress every 0x20000 rows
                        sourceTableRecercount++;
                        if ((sourceTableRecercount & 0x1ffff) == 0) {
                            // Fires at 131072, 262144 and so on; failed inserts are not counted.
                            logRebuildProgress(sourceTable, sourceTableRecercount, sourceTableSize, eventLogger);
                        }
                    }
                    catch (Throwable t) {
                        eventLogger.fireHideInfoEvent("[BlockDB.recoverWholeFileData] Fail to insert: id = "
                                + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.ID.getColumnName())
                                + ",offset = "
                                + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName())
                                + ",length = "
                                + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.LENGTH.getColumnName())
                                + ",originalLength = "
                                + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.ORIGINAL_LENGTH.getColumnName())
                                + ",crypto = "
                                + rs.getLong(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName())
                                + ",rawChecksum = "
                                + rs.getByte(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM.getColumnName())
                                + ",rawChecksumType = "
                                + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM_TYPE.getColumnName())
                                + ",checksum = "
                                + rs.getByte(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CHECKSUM.getColumnName())
                                + ",checksumType = "
                                + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CHECKSUM_TYPE.getColumnName())
                                + ",completed = "
                                + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName())
                                + ",blockId = "
                                + rs.getLong(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.BLOCK_ID.getColumnName())
                                + "restoreDrillStatus = "
                                + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnName())
                                + ", restoreDrillStatus = "
                                + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnName())
                                + ", restoreDrillStatus = "
                                + rs.getLong(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnName())
                                + " to " + sourceTable + " table. Reason = " + t.getMessage());
                    }
                }
            }
            catch (Throwable t) {
                eventLogger.fireHideInfoEvent("[BlockDB.recoverWholeFileData] Fail to list " + sourceTable + " table. Reason = " + t.getMessage());
            }
            finally {
                rs.close();
            }
        }
        finally {
            pool2.returnStatement(statement2);
            logRebuildProgressNow(sourceTable, sourceTableRecercount, sourceTableSize, eventLogger, true);
        }
    }

    /**
     * Runs the generated SQL on a plain statement, not a pooled one, and then calls refresh(true).
     * Any failure goes through rethrow, and refresh is skipped.
     */
    public synchronized void executeProductTypeUpdate(IConstant.ProductType productType, boolean isProductTypeA2A) {
        try {
            final String backupJobSQL = buildBackupJobInsertSql(productType, isProductTypeA2A);

            final Connection conn = connection;
            final Statement stmt = conn.createStatement();
            try {
                stmt.executeUpdate(backupJobSQL);
            }
            finally {
                // Closed even when executeUpdate fails.
                stmt.close();
            }

            refresh(true);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Unlike most methods here this one is not synchronized, so it relies on the pool for
     * statement handling.
     */
    public void createV2V3MigrateIndex() {
        try {
            final Connection conn = connection;
            final StatementTemplate template = statements[SQLStatement.CreateV2V3MigrateIndex.ordinal()];
            final PreparedStatementPool pool = template.create();
            final PreparedStatement statement = pool.getStatement(conn);
            try {
                statement.executeUpdate();
            }
            finally {
                pool.returnStatement(statement);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * A negative id or a missing block, returned as EmptyBlockRecord, makes this a no-op. Locks
     * are taken in the order this object, then blockCache; taking them in the opposite order
     * elsewhere could deadlock.
     */
    public synchronized void removeBlock(long blockId, BlockDeleteCallback checker) throws SQLException {
        if (blockId < 0) {
            return;
        }

        BlockRecord blk = getBlockData(blockId);
        if (blk instanceof EmptyBlockRecord) {
            return;
        } else {
            String key = blk.getKey();

            // The delete and the cache removal happen under the same lock, so code that reads the
            // cache under that lock never sees the key after the row is gone.
            synchronized (blockCache) {
                deleteBlock(blockId, checker);
                blockCache.remove(key);
            }
        }
    }

    /**
     * Without a checker, the plain delete runs and the cache is invalidated. With a checker, the
     * result-returning statement runs, the first result row is passed to onRecord, and an
     * SQLException goes to onError instead of being thrown. invalidateCache is called only on the
     * no-checker path.
     */
    private synchronized void deleteBlock(long blockId, BlockDeleteCallback checker) throws SQLException {
        PreparedStatementPool pool = null;
        if (checker != null) {
            StatementTemplate template = statements[SQLStatement.DeleteBlockWithResult.ordinal()];
            pool = template.create();

        } else {
            StatementTemplate template = statements[SQLStatement.DeleteBlock.ordinal()];
            pool = template.create();
        }

        PreparedStatement query = pool.getStatement(connection);

        int i = 1;
        try {
            // The block id is the only bound parameter for both statements.
            query.setLong(i++, blockId);

            if (checker == null) {
                query.executeUpdate();
                invalidateCache();
            }
            else {
                try {
                    ResultSet rs = query.executeQuery();
                    try {
                        // Only the first row is reported; an empty result calls neither onRecord
                        // nor onError.
                        if (rs.next()) {
                            // Columns are read by position 1 to 10, so this call must match the
                            // select list of DeleteBlockWithResult.
                            checker.onRecord(rs.getLong(1), rs.getLong(2), rs.getInt(3), rs.getInt(4), rs.getBoolean(5), rs.getLong(6), rs.getLong(7), rs.getLong(8), rs.getBoolean(9), rs.getInt(10));
                        }
                    }
                    finally {
                        rs.close();
                    }
                }
                catch (SQLException e) {
                    checker.onError(e, blockId);
                }
            }
        }
        finally {
            pool.returnStatement(query);
        }
    }

    /**
     * Only parentId is bound. The first matching row is converted using jobPath and fileId3, and
     * null is returned when no row matches.
     */
    public FileChunk getFileChunk(String fileId1, String fileId2, long parentId, String fileId3) throws SQLException {
        final StatementTemplate template = statements[SQLStatement.GetFileDataByFileID.ordinal()];
        final PreparedStatementPool pool2 = template.create();
        final PreparedStatement statement2 = pool2.getStatement(connection);
        ResultSet rs = null;

        int i2 = 1;
        try {
            statement2.setLong(i2++, parentId);
            rs = statement2.executeQuery();
            try {
                if (rs.next()) {
                    return FileChunk.fromResultSet(rs, true, jobPath, fileId3, true);
                }
                else {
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
            pool2.returnStatement(statement2);
        }
    }

    public String getDbPath() {
        return backupSetType;
    }

    /**
     * True when the first-row probe finds no row; SQL errors reach the caller through rethrow.
     */
    public synchronized boolean isDirTableEmpty() {
        try {
            final StatementTemplate template = statements[SQLStatement.GetFirstItemFromDirTable.ordinal()];
            final PreparedStatementPool pool2 = template.create();
            final PreparedStatement statement2 = pool2.getStatement(connection);
            ResultSet rs = null;

            try {
                rs = statement2.executeQuery();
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
                pool2.returnStatement(statement2);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public synchronized boolean isFileTableEmpty() {
        try {
            final StatementTemplate template = statements[SQLStatement.GetFirstItemFromFileTable.ordinal()];
            final PreparedStatementPool pool2 = template.create();
            final PreparedStatement statement2 = pool2.getStatement(connection);
            ResultSet rs = null;

            try {
                rs = statement2.executeQuery();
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
                pool2.returnStatement(statement2);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * True when no file has a size above 0, even if the file table holds zero-sized files.
     */
    public synchronized boolean isNonZeroSizedFileTableEmpty() {
        try {
            final StatementTemplate template = statements[SQLStatement.GetFirstNonZeroSizedItemFromFileTable.ordinal()];
            final PreparedStatementPool pool2 = template.create();
            final PreparedStatement statement2 = pool2.getStatement(connection);
            ResultSet rs = null;

            try {
                rs = statement2.executeQuery();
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
                pool2.returnStatement(statement2);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * On success the statement and its pool are handed to the iterator and are not returned here.
     * Only on failure is the statement returned before the exception is rethrown.
     */
    public FileIDMissingResultIterator getV2FileIDMissingResult() throws SQLException {
        final StatementTemplate template = statements[SQLStatement.GetV2FileIDMissingResult.ordinal()];
        final PreparedStatementPool pool2 = template.create();
        final PreparedStatement statement2 = pool2.getStatement(connection);
        ResultSet rs = null;

        try {
            rs = statement2.executeQuery();
            return new FileIDMissingResultIterator(rs, statement2, pool2);
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            pool2.returnStatement(statement2);
            throw e;
        }
    }

    /**
     * Same ownership rule as getV2FileIDMissingResult: the iterator receives the statement and its
     * pool.
     */
    public ChunkIncorrectResultIterator getV2ChunkOffsetIncorrectResult() throws SQLException {
        final StatementTemplate template = statements[SQLStatement.GetV2ChunkOffsetIncorrectResult.ordinal()];
        final PreparedStatementPool pool2 = template.create();
        final PreparedStatement statement2 = pool2.getStatement(connection);
        ResultSet rs = null;

        try {
            rs = statement2.executeQuery();
            return new ChunkIncorrectResultIterator(rs, statement2, pool2);
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            pool2.returnStatement(statement2);
            throw e;
        }
    }

    /**
     * Offset is bound before chunkId; the order must match the placeholders in UpdateChunkOffset.
     * The cache is invalidated after the update.
     */
    public void updateChunkOffset(long chunkId, long offset) throws SQLException {
        final StatementTemplate template = statements[SQLStatement.UpdateChunkOffset.ordinal()];
        final PreparedStatementPool pool2 = template.create();
        final PreparedStatement statement2 = pool2.getStatement(connection);

        int i2 = 1;
        try {
            statement2.setLong(i2++, offset);
            statement2.setLong(i2++, chunkId);
            statement2.executeUpdate();
            invalidateCache();
        }
        finally {
            pool2.returnStatement(statement2);
        }
    }

    /**
     * The iterator takes ownership of the statement and pool on success. The boolean argument is
     * false here and true in getUnreferencedWholeFileData, which is the only difference between
     * the two.
     */
    public ChunkBlockIterator getUnreferencedChunks() throws SQLException {
        final StatementTemplate template = statements[SQLStatement.GetUnreferencedChunks.ordinal()];
        final PreparedStatementPool pool2 = template.create();
        final PreparedStatement statement2 = pool2.getStatement(connection);
        ResultSet rs = null;

        try {
            rs = statement2.executeQuery();
            return new ChunkBlockIterator(rs, statement2, pool2, false, jobPath, "", true, this);
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            pool2.returnStatement(statement2);
            throw e;
        }
    }

    /**
     * Same as getUnreferencedChunks except for the true flag passed to the iterator.
     */
    public ChunkBlockIterator getUnreferencedWholeFileData() throws SQLException {
        final StatementTemplate template = statements[SQLStatement.GetUnreferencedWholeFileData.ordinal()];
        final PreparedStatementPool pool2 = template.create();
        final PreparedStatement statement2 = pool2.getStatement(connection);
        ResultSet rs = null;

        try {
            rs = statement2.executeQuery();
            return new ChunkBlockIterator(rs, statement2, pool2, true, jobPath, "", true, this);
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            pool2.returnStatement(statement2);
            throw e;
        }
    }
}
