package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIndex;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.ChunkDeleteListener;
import com.ixdaria.afc.bfs.CompositeBackupFileIterator;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.cloud.BackupFileKey$Database;
import com.ixdaria.afc.bfs.db.sqlite.filter.BackupFileFilter;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.afc.delta.FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.delta.FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.delta.FileBlockTableConstant$FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.delta.FileBlockTableConstant$WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BlockDB extends SQLiteDatabase implements BackupFileIndex, BackupDBConstant {
    /**
     * Both flags are read once when the class loads. Only the value "true", in any letter case,
     * turns them on, and changing the property later has no effect.
     */
    private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));
    public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

    public static Map<String, String> settings = new HashMap<String, String>();

    private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00"); // epoch + 1 day

    /**
     * values() is called once here because each call returns a new array.
     */
    private static final BackupDBConstant$DIR_COLUMNS[] dirColumns = BackupDBConstant$DIR_COLUMNS.values();

    /**
     * LIMIT 1 returns only the first matching id even when several rows match.
     */
    static final String findFileIdSql = 
        "SELECT " + BackupDBConstant$FILE_COLUMNS.ID +
        " FROM file WHERE file.parent_id = ? AND file.name = ? AND file.backup_in_job = ? AND file.backup_by_job = ? AND file.type = ? LIMIT 1";
    
    /**
     * A path sorts after its own prefix, so descending order lists entries under "a\b" before the
     * entry for "a" itself.
     */
    public static final String SELECT_RECYCLE_BIN_BY_DELETE_TIME_SQL =
        "SELECT " + BackupDBConstant$RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() +
        " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";
    
    /**
     * The ordinal is fixed into the SQL text when the class loads. Reordering the enum would
     * change which stored value is counted.
     */
    public static final String COUNT_RECYCLE_BIN_FILES_SQL =
        "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = " + FileSystemObjectType.FILE.ordinal();
    
    public static final String SELECT_CHUNK_IDS_BY_BLOCK_SQL =
        selectDistinctFileSql(new String[] { "m.chunk_id" }) +
        " INNER JOIN fileChunkMap m ON m.file_id = file.id INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile blk ON blk.id = c.block_id" +
        " WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

    /**
     * Indexed by BlockDB$SQLStatement ordinal, so the array order must match that enum's
     * declaration order.
     */
    private final StatementTemplate[] statements;

    private String rootPath = null;

    // get all find iterators in one list
    public synchronized DatabaseBackupFileIterator findFileInBackupJob(
        long endJobId, String key, BackupFileFilter filter) {

        java.util.List<DatabaseBackupFileIterator> findIterators = new java.util.ArrayList<DatabaseBackupFileIterator>(2);
        // The range covers the same key for every job from Long.MIN_VALUE up to endJobId.
        findIterators.add(findFilesInRange(
            new BackupFileKey$Database((byte) 0, key, -1L, Long.MIN_VALUE), new BackupFileKey$Database((byte) 0, key, -1L, endJobId), true, true, filter));

        return new CompositeBackupFileIterator(findIterators, rootPath);
    }

    // dir: name of the directory to find its sub-directories and sub-files
    // subFileInfo, subDirInfo: whether to list sub-files / sub-directories
    // get all file and directory iterators in one list
    public synchronized DatabaseBackupFileIterator listDirectory(
        String dir, long endJobId, boolean subFileInfo, boolean subDirInfo, BackupFileFilter filter) {

        // make sure dir ends with a separator
        // if dir is empty ("") then root dir
        String path = dir;
        String separator = "\\";
        {
            // An empty dir means the root. Root keeps the backslash separator; otherwise the
            // separator is taken from the path itself and appended if missing, so "C:\data"
            // becomes "C:\data\".
            if(path.length() > 0) {
                separator = FileUtil.getFileSeparatorString(path);
                if(!path.endsWith(separator)) {
                    path = path + separator; 
                }
            }
        }
        java.util.List<DatabaseBackupFileIterator> lstIterator = new ArrayList<DatabaseBackupFileIterator>(2);
        
        // files
        if(subFileInfo) {
            lstIterator.add(listFilesInRange(
                // from
                new BackupFileKey$Database(-1L, (byte) 0, path + "\0", Long.MIN_VALUE),
                // to
                new BackupFileKey$Database(-1L, (byte) 0, path + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", endJobId),
                true, filter));
        }

        // dir
        if(subDirInfo) {
            // The file range uses type byte 0 and this range uses bytes 1 to 127, so the two lists
            // never overlap.
            lstIterator.add(listDirsInRange(
                // from
                new BackupFileKey$Database(-1L, (byte) 1, path + "\0", Long.MIN_VALUE),
                // to
                new BackupFileKey$Database(-1L, (byte) 127, path + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", endJobId),
                true, filter));
        }

        // If both flags are false the list is empty and the composite iterator yields nothing.
        return new CompositeBackupFileIterator(lstIterator, separator);
    }

    public void deleteChunk(long chunk_Id, ChunkDeleteListener listener) throws SQLException {
        // Negative ids are ignored without error and no statement is taken from the pool.
        if (chunk_Id < 0)
            return;

        // With a listener the DeleteChunkWithResult statement is run as a query and must return
        // the block id, destination id and chunk number as its first three columns. Without a
        // listener the plain DeleteChunk statement is run as an update and committed at once.
        int index = (listener != null ? BlockDB$SQLStatement.DeleteChunkWithResult.ordinal() : BlockDB$SQLStatement.DeleteChunk.ordinal());
        PreparedStatementPool statementPool = statements[index].acquire(new Object[0]);

        PreparedStatement stmt = statementPool.getStatement(connection);
        int parameterIndex = 1;
        try {

            stmt.setLong(parameterIndex++, chunk_Id);

            if (listener == null) {
                stmt.executeUpdate();
                commitChanges();
            } else {
                // skip when the chunk record is missing or already deleted
                if (listener.isVerifyBeforeDelete()) {
                    // When verification is on, a chunk whose record is missing or already marked
                    // deleted is skipped before the statement runs. The early returns still pass
                    // through the finally block, so the pooled statement always goes back to the
                    // pool.
                    BlockRecord record = getChunkByChunkId(chunk_Id, false, null, "", true);
                    if (record != null) {
                        if (record.isDeleted()) {
                            return;
                        }
                    } else {
                        return;
                    }
                }

                // Any SQLException from the query, from reading the row or from removeBlock is
                // passed to the listener instead of being thrown to the caller.
                try {
                    ResultSet rset = stmt.executeQuery();
                    try {
                        // Only the first returned row is used. If no row comes back, the listener
                        // is not called and no block is removed.
                        if (rset.next()) {
                            long blockId = rset.getLong(1);
                            
                            final long destId = rset.getLong(2);
                            int chunkNo = rset.getInt(3);
                            // The listener hears about the chunk before its block is removed, so
                            // it sees the chunk while removeBlock has not yet run.
                            listener.onChunkDeleting(chunk_Id, destId, chunkNo);
                            
                            removeBlock(blockId, listener);
                        }
                    }
                    finally {
                        rset.close();
                    }
                
                }
                catch (SQLException e) {
                    listener.onDeleteError(e, chunk_Id);
                }
            }
        } finally {
            statementPool.returnStatement(stmt);
        }
    }

    /**
     * On success the result set, the statement and its pool move to the returned iterator, which
     * must be closed to give the statement back. Only on failure are they released here, before
     * the exception is rethrown.
     */
    public DatabaseBackupFileIterator getFileInLaterSnapshot(BackupFile backupFile) throws SQLException {
        PreparedStatementPool statementPool = statements[BlockDB$SQLStatement.GetBackupFileInLaterSnapshot.ordinal()].acquire(new Object[0]);        
        PreparedStatement stmt = statementPool.getStatement(connection);
        int parameterIndex = 1;
        ResultSet rset = null;
        try {
            stmt.setString(parameterIndex++, backupFile.getParent());
            stmt.setString(parameterIndex++, backupFile.getName());
            stmt.setLong(parameterIndex++, backupFile.getLongBackupJob());
            
            rset = stmt.executeQuery();
            return new DatabaseBackupFileIterator(rootPath, rset, 
                stmt, false, statementPool, this);
        } 
        catch (SQLException e) {
            if (rset != null) {
                rset.close();
            }
            statementPool.returnStatement(stmt);
            throw e;
        }

    }

    /**
     * Each row is committed on its own, so a later failing row does not undo rows already copied.
     * The same holds for the other three insert helpers below.
     */
    private synchronized void insertBlockFileRow(ResultSet tmpBlockFileResultSet) throws SQLException {
        PreparedStatementPool statementPool = statements[BlockDB$SQLStatement.RebuildInsertBlockFile.ordinal()].acquire(new Object[0]);
        
        PreparedStatement ps = statementPool.getStatement(connection);
        try {
            // The statement returned by the column setter replaces ps, and that returned statement
            // is the one given back to the pool.
            ps = FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertBlockFile(ps, tmpBlockFileResultSet);
            ps.executeUpdate();
            commitChanges();
        }
        finally {
            statementPool.returnStatement(ps);
        }
    }

    private synchronized void insertChunkRow(ResultSet tmpChunkFileResultSet) throws SQLException {
        PreparedStatementPool statementPool = statements[BlockDB$SQLStatement.RebuildInsertChunk.ordinal()].acquire(new Object[0]);
        
        PreparedStatement ps = statementPool.getStatement(connection);
        try {
            ps = FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertChunk(ps, tmpChunkFileResultSet);
            ps.executeUpdate();
            commitChanges();
        }
        finally {
            statementPool.returnStatement(ps);
        }
    }

    private synchronized void insertFileChunkMapRow(ResultSet tmpFileChunkMapResultSet) throws SQLException {
        PreparedStatementPool statementPool = statements[BlockDB$SQLStatement.RebuildInsertFileChunkMap.ordinal()].acquire(new Object[0]);
        
        PreparedStatement ps = statementPool.getStatement(connection);
        try {
            ps = FileBlockTableConstant$FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertFileChunk(ps, tmpFileChunkMapResultSet);
            ps.executeUpdate();
            commitChanges();
        }
        finally {
            statementPool.returnStatement(ps);
        }
    }
    
    private synchronized void insertWholeFileDataRow(ResultSet tmpWholeFileDataResultSet) throws SQLException {
        PreparedStatementPool statementPool = statements[BlockDB$SQLStatement.RebuildInsertWholeFileData.ordinal()].acquire(new Object[0]);
        
        PreparedStatement ps = statementPool.getStatement(connection);
        try {
            ps = FileBlockTableConstant$WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertWholeFileData(ps, tmpWholeFileDataResultSet);
            ps.executeUpdate();
            commitChanges();
        }
        finally {
            statementPool.returnStatement(ps);
        }
    }
    

    /**
     * Copies every row that this database's recover statement returns into db, one committed
     * insert per row. A bad row is logged and skipped. A failure while listing is logged, not
     * thrown, and ends the copy early.
     */
    private void recoverBlockFile(BlockDB db, GeneralEvent event) throws SQLException {
        String tableName = "blockFile";
        long count = 0;
        // -1 means the table size is unknown, so progress is logged without a percentage.
        long total = -1;
        try {
           total = getTableSize(tableName);
        }
        catch(Throwable e) {
            // can't get total, but is ok, just no percent
        }

        // log start
        logRebuildProgressNow(tableName, -1, total, event, true);

        PreparedStatementPool statementPool = statements[BlockDB$SQLStatement.RebuildRecoverBlockFile.ordinal()].acquire(new Object[0]);
        
        PreparedStatement ps = statementPool.getStatement(connection);
        try {
            ResultSet rset = ps.executeQuery();
            try {
                while (rset.next()) {
                    try {
                        db.insertBlockFileRow(rset);

                        if (rebuildDebug)
                            event.fireHideInfoEvent(
                                "Insert blockFile"
                                + ", id = " + rset.getInt(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.ID.getColumnName())
                                + ",backupByJob = " + rset.getLong(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName())
                                + ",blockSeq = " + rset.getInt(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_SEQ.getColumnName())
                                + ",chunkNo = " + rset.getInt(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.CHUNK_NO.getColumnName())
                                + ",blockEncrypt = " + rset.getBoolean(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_ENCRYPT.getColumnName())
                                + ",destId = " + rset.getLong(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.DEST_ID.getColumnName())
                                + ",fileSize = " + rset.getInt(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.FILE_SIZE.getColumnName())
                                + ",originalFileSize = " + rset.getInt(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.ORIGINAL_FILE_SIZE.getColumnName())
                                + ",sharedBlock = " + rset.getBoolean(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.SHARED_BLOCK.getColumnName())
                                + ",shrinkCount = " + rset.getByte(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.SHRINK_COUNT.getColumnName())
                                + ",crc = " + rset.getObject(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.CRC.getColumnName())
                                + ",sValicationChecksum = " + rset.getObject(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.VALIDATION_CHECKSUM.getColumnName()));

                        // log progress
                        count++;
                        // The mask test only works because the interval is a power of two. count
                        // is raised before the test, so the first progress line comes at row
                        // 131072, then 262144, and so on. Rows that fail to insert are not
                        // counted.
                        if ((count & (0x1FFFF)/*131071*/) == 0l/*reach interval 131072*/) {
                            logRebuildProgress(tableName, count, total, event);
                        }
                    }
                    catch(Throwable e) {
                        // Reading the row again to build this message can throw too. That
                        // exception reaches the outer catch and ends the scan of the remaining
                        // rows.
                        event.fireHideInfoEvent("[BlockDB.recoverBlockFile] Fail to insert: id = " + rset.getInt(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.ID.getColumnName())
                        + ",backupByJob = " + rset.getLong(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName())
                        + ",blockSeq = " + rset.getInt(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_SEQ.getColumnName())
                        + ",chunkNo = " + rset.getInt(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.CHUNK_NO.getColumnName())
                        + ",blockEncrypt = " + rset.getBoolean(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_ENCRYPT.getColumnName())
                        + ",destId = " + rset.getLong(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.DEST_ID.getColumnName())
                        + ",fileSize = " + rset.getInt(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.FILE_SIZE.getColumnName())
                        + ",originalFileSize = " + rset.getInt(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.ORIGINAL_FILE_SIZE.getColumnName())
                        + ",sharedBlock = " + rset.getBoolean(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.SHARED_BLOCK.getColumnName())
                        + ",shrinkCount = " + rset.getByte(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.SHRINK_COUNT.getColumnName())
                        + ",crc = " + rset.getObject(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.CRC.getColumnName())
                        + ",sValicationChecksum = " + rset.getObject(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.VALIDATION_CHECKSUM.getColumnName())
                        + " to blockFile table. Reason = " + e.getMessage());
                    }
                }
            }
            catch(Throwable e) {
                event.fireHideInfoEvent("[BlockDB.recoverBlockFile] Fail to list blockFile table. Reason = " + e.getMessage());
            }
            finally {
                rset.close();
            }
        }
        finally {
            statementPool.returnStatement(ps);
           // The final progress line is logged from the finally block, so it appears even when the
           // scan stopped early.
           logRebuildProgressNow(tableName, count, total, event, true);
        }
    }


    /**
     * Same flow as recoverBlockFile, applied to the chunk table.
     */
    private void recoverChunk(BlockDB db, GeneralEvent event) throws SQLException {
        String tableName = "chunk";
        long count = 0;
        long total = -1;
        try {
           total = getTableSize(tableName);
        }
        catch(Throwable e) {
            // can't get total, but is ok, just no percent
        }

        // log start
        logRebuildProgressNow(tableName, -1, total, event, true);

        PreparedStatementPool statementPool = statements[BlockDB$SQLStatement.RebuildRecoverChunk.ordinal()].acquire(new Object[0]);
        
        PreparedStatement ps = statementPool.getStatement(connection);
        try {
            ResultSet rset = ps.executeQuery();
            try {
                while (rset.next()) {
                    try {
                        db.insertChunkRow(rset);

                        if (rebuildDebug)
                            event.fireHideInfoEvent(
                                "Insert chunk"
                                 +", id = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.ID.getColumnName())
                                 +",offset = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName())
                                 +",length = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.LENGTH.getColumnName())
                                 +",originalLength = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.ORIGINAL_LENGTH.getColumnName())
                                 +",crypto = " + rset.getLong(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName())
                                 +",type = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.TYPE.getColumnName())
                                 +",rawChecksum = " + rset.getByte(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM.getColumnName())
                                 +",rawChecksumType = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM_TYPE.getColumnName())
                                 +",checksum = " + rset.getByte(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.CHECKSUM.getColumnName())
                                 +",checksumType = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.CHECKSUM_TYPE.getColumnName())
                                 +",completed = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName())
                                 +",blockId = " + rset.getLong(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.BLOCK_ID.getColumnName())
                                 +", restoreDrillStatus = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnName())
                                 +", restoreDrillStatus = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnName())
                                 +", restoreDrillStatus = " + rset.getLong(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnName()));

                        // log progress
                        count++;
                        if ((count & (0x1FFFF)/*131071*/) == 0l/*reach interval 131072*/) {
                            logRebuildProgress(tableName, count, total, event);
                        }
                    }
                    catch(Throwable e) {
                        // As in recoverBlockFile, an exception while reading the row for this
                        // message ends the whole scan through the outer catch.
                        event.fireHideInfoEvent("[BlockDB.recoverChunk] Fail to insert: id = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.ID.getColumnName())
                        +",offset = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName())
                        +",length = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.LENGTH.getColumnName())
                        +",originalLength = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.ORIGINAL_LENGTH.getColumnName())
                        +",crypto = " + rset.getLong(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName())
                        +",type = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.TYPE.getColumnName())
                        +",rawChecksum = " + rset.getByte(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM.getColumnName())
                        +",rawChecksumType = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM_TYPE.getColumnName())
                        +",checksum = " + rset.getByte(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.CHECKSUM.getColumnName())
                        +",checksumType = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.CHECKSUM_TYPE.getColumnName())
                        +",completed = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName())
                        +",blockId = " + rset.getLong(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.BLOCK_ID.getColumnName())
                        +"restoreDrillStatus = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnName())
                        +", restoreDrillStatus = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnName())
                        +", restoreDrillStatus = " + rset.getLong(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnName())
                        + " to chunk table. Reason = " + e.getMessage());
                    }
                }
            }
            catch(Throwable e) {
                event.fireHideInfoEvent("[BlockDB.recoverChunk] Fail to list chunk table. Reason = " + e.getMessage());
            }
            finally {
                rset.close();
            }
        }
        finally {
            statementPool.returnStatement(ps);
            logRebuildProgressNow(tableName, count, total, event, true);
        }
    }

}
