package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BlockDB2 extends SQLiteDB implements DbResource, DbListener {
    /**
     * Rebuild debug logging is on only when the system property is "true", in any letter case.
     */
    private static final boolean debugRebuild = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));
    public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
    private static final CloudConfig defaultHandler = new DefaultDbLock();
    public static Map instances = new HashMap();

    public static Map cache = new HashMap();
    private static final long EPOCH_TIME = BackupFile2.parseBackupJob("1970-01-02-00-00-00");
    private static final FileColumn[] RECYCLE_STATEMENTS = FileColumn.columns();
    /**
     * When noIndexHint is set, the dir list query joins dirPath without forcing the autoindex.
     */
    private static final String dirPathIndexHint = noIndexHint ? "" : " INDEXED BY sqlite_autoindex_dirPath_1";

    static final String FILE_BY_BLOCK_SEQ_QUERY = fileSelectByJobSql + " AND file.block_seq = ?";
    /**
     * The parameters are those of the job query, then the block sequence, then the file id to
     * exclude. At most one row is returned.
     */
    static final String FILE_EXCLUDING_ID_QUERY = FILE_BY_BLOCK_SEQ_QUERY + " AND file.id != ? LIMIT 1";

    private static final CommonColumns[] DIR_COLUMNS = CommonColumns.columns();
    static final String DIR_LIST_QUERY = "SELECT " + StringUtil.joinRange(DIR_COLUMNS, ",", 1, DIR_COLUMNS.length - 1) + " FROM dir INNER JOIN permission ON dir.permission_id = permission.id INNER JOIN dirPath"+ dirPathIndexHint +" ON dir.parent_id = dirPath.id ORDER BY dirPath.path ASC, dir.name ASC";
    static final String DIR_ANY_QUERY = "SELECT " + DirColumn.ID.getColumnName() + " FROM dir LIMIT 1";
    static final String FILE_ANY_QUERY = "SELECT " + FileTable.ID.getColumnName() + " FROM file LIMIT 1";
    static final String INFO_QUERY = "SELECT " + InfoTable.selectColumns() + " FROM info";
    static final String selectPermissionSql = "SELECT " + PermissionColumn.selectColumns() + " FROM permission";
    public static final String selectRecycleBinByPathSql ="SELECT " + RecycleBinColumn.selectColumns() + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
    public static final String selectAllRecycleBinSql ="SELECT " + RecycleBinColumn.selectColumns() + " FROM recycleBin";
    public static final String selectRecycleBinBeforeSql ="SELECT " + RecycleBinColumn.selectColumns() + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";
    /**
     * 86400000 is the number of milliseconds in a day. For example, a delay of 30 days adds
     * 2592000000 ms to the deletion time before it is compared with the bound time.
     */
    public static final String selectRecycleBinExpiredSql ="SELECT " + RecycleBinColumn.selectColumns() + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time + (delete_delay_day_when_recycle_bin_disabled * 86400000) <= ? ORDER BY parent_path DESC";

    /**
     * The file type's enum ordinal is written into the SQL text. Reordering FileType2 would change
     * which rows are counted.
     */
    public static final String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = " + FileType2.FILE.ordinal();
    public static final String selectChunkIdsByBlockSql = buildFileSelectSql(new String[] { "m.chunk_id" }) + " INNER JOIN fileChunkMap m ON m.file_id = file.id INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile blk ON blk.id = c.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";
    public static final String SELECT_WHOLE_FILE_FILES_SQL = buildFileSelectSql(new String[] { "NULL" }) + " INNER JOIN wholeFileData d ON d.id = file.data_id INNER JOIN blockFile blk ON blk.id = d.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";
    public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.join(v2DataColumns, ",") + ") VALUES(" + placeholders(v2DataColumns.length) + ")";

    private final StatementPool[] statements;
    /**
     * This cache holds at most 100 entries. deleteBlock evicts a block's entry when the block is
     * removed.
     */
    private final Cache blockIdCache = new LruCache(100);
    private String basePath = null;
    private String basePath2 = null;
    private String destinationType = null;
    public String autoIndexName = "sqlite_autoindex_dir_1";

    private boolean closed = false;

    private final BackupFileList bufferPool = new BackupFileList(null, BufferSizes.defaultSize, 128 * 2);

    private boolean closed2 = false;

    private static String initSql;

    private void recoverFileChunkMap(BlockDB2 blockDb, Logger3 log) throws SQLException {
        String table = "fileChunkMap";
        // The total stays -1 when the table size cannot be read. The copy still runs, only the
        // progress total is unknown.
        long index = 0, total = -1;
        try {
            total = getTableSize(table);
        } catch (Throwable e) {
            // ignore
        }
        notifyProgress(table, -1, total, log, true);
        StatementPool stmts = statements[StatementId.RebuildRecoverFileChunkMap.ordinal()];
        PooledStatement stmt = stmts.getStatement(new Object[0]);
        PreparedStatement ps = stmt.prepare(connection);
        try {
            ResultSet rs = ps.executeQuery();
            try {
                while (rs.next()) {
                    try {
                        blockDb.insertRebuiltFileChunkMap(rs);
                        if (debugRebuild) {
                            log.write("Insert fileChunkMap, fileChunkNum = " + rs.getInt(FileChunkMapSql.FILE_CHUNK_NUM.getColumnName())
                                    + ",subChunkSeq = " + rs.getInt(FileChunkMapSql.SUB_CHUNK_SEQ.getColumnName())
                                    + ",fileId = " + rs.getInt(FileChunkMapSql.FILE_ID.getColumnName())
                                    + ",chunkId = " + rs.getInt(FileChunkMapSql.CHUNK_ID.getColumnName())
                                    + ",offset = " + rs.getLong(FileChunkMapSql.OFFSET.getColumnName()));
                        }
                        // Progress is reported only when the row count is a multiple of 131072,
                        // because 0x1ffff masks the low 17 bits: it fires at 131072, 262144 and so
                        // on. The final count is always reported in the finally block.
                        if ((++index & 0x1ffff) == 0) {
                            throttledNotify(table, index, total, log);
                        }
                    } catch (Throwable t) {
                        log.write("[BlockDB.recoverFileChunkMap] Fail to insert: fileChunkNum = " + rs.getInt(FileChunkMapSql.FILE_CHUNK_NUM.getColumnName())
                                + ",subChunkSeq = " + rs.getInt(FileChunkMapSql.SUB_CHUNK_SEQ.getColumnName())
                                + ",fileId = " + rs.getInt(FileChunkMapSql.FILE_ID.getColumnName())
                                + ",chunkId = " + rs.getInt(FileChunkMapSql.CHUNK_ID.getColumnName())
                                + ",offset = " + rs.getLong(FileChunkMapSql.OFFSET.getColumnName())
                                + " to fileChunkMap table. Reason = " + t.getMessage());
                    }
                }
            } catch (Throwable t) {
                log.write("[BlockDB.recoverFileChunkMap] Fail to list fileChunkMap table. Reason = " + t.getMessage());
            } finally {
                rs.close();
            }
        } finally {
            // The statement is released and the closing progress is reported even when the query
            // itself threw. In that case the count reported is 0.
            stmt.release(ps);
            notifyProgress(table, index, total, log, true);
        }
    }

    private void recoverWholeFileData(BlockDB2 blockDb, Logger3 log) throws SQLException {
        String table = "wholeFileData";
        long index = 0, total = -1;
        try {
            total = getTableSize(table);
        } catch (Throwable e) {
            // ignore
        }
        notifyProgress(table, -1, total, log, true);
        StatementPool stmts = statements[StatementId.RebuildRecoverWholeFileData.ordinal()];
        PooledStatement stmt = stmts.getStatement(new Object[0]);
        PreparedStatement ps = stmt.prepare(connection);
        try {
            ResultSet rs = ps.executeQuery();
            try {
                while (rs.next()) {
                    try {
                        blockDb.insertRebuiltWholeFileData(rs);
                        if (debugRebuild) {
                            log.write("Insert wholeFileData, id = " + rs.getInt(WholeFileDataSql.ID.getColumnName())
                                    + ",offset = " + rs.getInt(WholeFileDataSql.OFFSET.getColumnName())
                                    + ",length = " + rs.getInt(WholeFileDataSql.LENGTH.getColumnName())
                                    + ",originalLength = " + rs.getInt(WholeFileDataSql.ORIGINAL_LENGTH.getColumnName())
                                    + ",crypto = " + rs.getLong(WholeFileDataSql.CRYPTO.getColumnName())
                                    + ",rawChecksum = " + rs.getByte(WholeFileDataSql.RAW_CHECKSUM.getColumnName())
                                    + ",rawChecksumType = " + rs.getInt(WholeFileDataSql.RAW_CHECKSUM_TYPE.getColumnName())
                                    + ",checksum = " + rs.getByte(WholeFileDataSql.CHECKSUM.getColumnName())
                                    + ",checksumType = " + rs.getInt(WholeFileDataSql.CHECKSUM_TYPE.getColumnName())
                                    + ",completed = " + rs.getInt(WholeFileDataSql.COMPLETED.getColumnName())
                                    + ",blockId = " + rs.getLong(WholeFileDataSql.BLOCK_ID.getColumnName()));
                        }
                        if ((++index & 0x1ffff) == 0) {
                            throttledNotify(table, index, total, log);
                        }
                    } catch (Throwable t) {
                        log.write("[BlockDB.recoverWholeFileData] Fail to insert: id = " + rs.getInt(WholeFileDataSql.ID.getColumnName())
                                + ",offset = " + rs.getInt(WholeFileDataSql.OFFSET.getColumnName())
                                + ",length = " + rs.getInt(WholeFileDataSql.LENGTH.getColumnName())
                                + ",originalLength = " + rs.getInt(WholeFileDataSql.ORIGINAL_LENGTH.getColumnName())
                                + ",crypto = " + rs.getLong(WholeFileDataSql.CRYPTO.getColumnName())
                                + ",rawChecksum = " + rs.getByte(WholeFileDataSql.RAW_CHECKSUM.getColumnName())
                                + ",rawChecksumType = " + rs.getInt(WholeFileDataSql.RAW_CHECKSUM_TYPE.getColumnName())
                                + ",checksum = " + rs.getByte(WholeFileDataSql.CHECKSUM.getColumnName())
                                + ",checksumType = " + rs.getInt(WholeFileDataSql.CHECKSUM_TYPE.getColumnName())
                                + ",completed = " + rs.getInt(WholeFileDataSql.COMPLETED.getColumnName())
                                + ",blockId = " + rs.getLong(WholeFileDataSql.BLOCK_ID.getColumnName())
                                + ", restoreDrillStatus = " + rs.getInt(WholeFileDataSql.RESTORE_DRILL_STATUS.getColumnName())
                                + ", restoreDrillStatusReason = " + rs.getInt(WholeFileDataSql.RESTORE_DRILL_STATUS_REASON.getColumnName())
                                + ", restoreDrillJob = " + rs.getLong(WholeFileDataSql.RESTORE_DRILL_JOB.getColumnName())
                                + " to wholeFileData table. Reason = " + t.getMessage());
                    }
                }
            } catch (Throwable t) {
                log.write("[BlockDB.recoverWholeFileData] Fail to list wholeFileData table. Reason = " + t.getMessage());
            } finally {
                rs.close();
            }
        } finally {
            stmt.release(ps);
            notifyProgress(table, index, total, log, true);
        }
    }

    /**
     * The statement text is built from the message and run outside the statement pool, then
     * committed at once. Any failure comes back unchecked through rethrow.
     */
    public synchronized void executeStatement(DbMessage m, boolean logDeletedJob) {
        try {
            String stmt = backupJobInsertSql(m, logDeletedJob);
            Statement st = connection.createStatement();
            try {
                st.executeUpdate(stmt);
            } finally {
                st.close();
            }
            commitChanges(true);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * This only executes the pooled index statement. No commit is made here.
     */
    public void migrateV2V3Index() {
        try {
            StatementPool stmts = statements[StatementId.CreateV2V3MigrateIndex.ordinal()];
            PooledStatement stmt = stmts.getStatement(new Object[0]);
            PreparedStatement ps = stmt.prepare(connection);
            try {
                ps.executeUpdate();
            } finally {
                stmt.release(ps);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public synchronized void deleteBlock(long blockId, ChunkIdListener result) throws SQLException {
        // Negative ids are ignored without touching the database or the cache.
        if (blockId < 0) {
            return;
        }
        Block2 block = getBlockDataByBlockId(blockId);
        // A block that is missing or whose row cannot be read produces an EmptyBlock. Nothing is
        // deleted in that case and the cache is left as it is.
        if (block instanceof EmptyBlock) {
            return;
        }
        String key = block.getKey();
        // The delete and the cache eviction run under the cache lock, so no other holder of that
        // lock sees the cache entry after the row is gone. The key is read before the delete
        // because the block row cannot be looked up afterwards.
        synchronized (blockIdCache) {
            deleteBlockWithResult(blockId, result);
            blockIdCache.evict(key);
        }
    }

    private synchronized void deleteBlockWithResult(long blockId, ChunkIdListener result) throws SQLException {
        // With no listener the plain delete runs and a commit is made if one is due. With a
        // listener the statement is run as a query so the deleted block's columns can be handed
        // over.
        StatementId si = result != null ? StatementId.DeleteBlockWithResult : StatementId.DeleteBlock;
        StatementPool stmts = statements[si.ordinal()];
        PooledStatement stmt = stmts.getStatement(new Object[0]);
        PreparedStatement ps = stmt.prepare(connection);
        int index = 1;
        try {
            ps.setLong(index++, blockId);
            if (result == null) {
                ps.executeUpdate();
                commitIfDue();
            } else {
                try {
                    ResultSet rs = ps.executeQuery();
                    try {
                        // Only the first returned row is passed to the listener. If no row comes
                        // back the listener is not called at all.
                        if (rs.next()) {
                            result.onBlockDeleted(
                                    rs.getLong(1),
                                    rs.getLong(2),
                                    rs.getInt(3),
                                    rs.getInt(4),
                                    rs.getBoolean(5),
                                    rs.getLong(6),
                                    rs.getLong(7),
                                    rs.getLong(8),
                                    rs.getBoolean(9),
                                    rs.getInt(10));
                        }
                    } finally {
                        rs.close();
                    }
                } catch (SQLException e) {
                    result.onDeleteFailed(e, blockId);
                }
            }
        } finally {
            stmt.release(ps);
        }
    }

    /**
     * Only backupSetId is bound to the query. The method returns null when no row matches, and
     * passes jobId and basePath to the row mapping.
     */
    public FileChunk getFileData(String destinationId, String source, long backupSetId, String jobId) throws SQLException {
        StatementPool stmts = statements[StatementId.GetFileDataByFileID.ordinal()];
        PooledStatement stmt = stmts.getStatement(new Object[0]);
        PreparedStatement ps = stmt.prepare(connection);
        int index = 1;
        ResultSet rs = null;
        try {
            ps.setLong(index++, backupSetId);
            rs = ps.executeQuery();
            try {
                if (!rs.next()) {
                    return null;
                }
                return FileChunk.fromResultSet(rs, true, basePath, jobId, true);
            } finally {
                rs.close();
            }
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            throw e;
        } finally {
            stmt.release(ps);
        }
    }

    public String getBugfixVersionCache() {
        return destinationType;
    }

    /**
     * Returns true when the first-row query yields nothing. SQL errors come back unchecked through
     * rethrow.
     */
    public synchronized boolean isDirTableEmpty() {
        try {
            StatementPool stmts = statements[StatementId.GetFirstItemFromDirTable.ordinal()];
            PooledStatement stmt = stmts.getStatement();
            PreparedStatement ps = stmt.prepare(connection);
            ResultSet rs = null;
            try {
                rs = ps.executeQuery();
                try {
                    return !rs.next();
                } finally {
                    rs.close();
                }
            } catch (SQLException e) {
                if (rs != null) {
                    rs.close();
                }
                throw e;
            } finally {
                stmt.release(ps);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public synchronized boolean isFileTableEmpty() {
        try {
            StatementPool stmts = statements[StatementId.GetFirstItemFromFileTable.ordinal()];
            PooledStatement stmt = stmts.getStatement();
            PreparedStatement ps = stmt.prepare(connection);
            ResultSet rs = null;
            try {
                rs = ps.executeQuery();
                try {
                    return !rs.next();
                } finally {
                    rs.close();
                }
            } catch (SQLException e) {
                if (rs != null) {
                    rs.close();
                }
                throw e;
            } finally {
                stmt.release(ps);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * This checks only rows the GetFirstNonZeroSizedItemFromFileTable query selects. An empty
     * result means true.
     */
    public synchronized boolean isNonZeroSizedFileTableEmpty() {
        try {
            StatementPool stmts = statements[StatementId.GetFirstNonZeroSizedItemFromFileTable.ordinal()];
            PooledStatement stmt = stmts.getStatement();
            PreparedStatement ps = stmt.prepare(connection);
            ResultSet rs = null;
            try {
                rs = ps.executeQuery();
                try {
                    return !rs.next();
                } finally {
                    rs.close();
                }
            } catch (SQLException e) {
                if (rs != null) {
                    rs.close();
                }
                throw e;
            } finally {
                stmt.release(ps);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public FileIdMissingIterator getV2FileIdMissingResult() throws SQLException {
        StatementPool stmts = statements[StatementId.GetV2FileIDMissingResult.ordinal()];
        PooledStatement stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        ResultSet rs = null;
        try {
            rs = ps.executeQuery();
            // On success the result set, statement and pool entry belong to the iterator, and the
            // caller must close it to give them back. Only the failure path releases them here.
            return new FileIdMissingIterator(rs, ps, stmt);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            stmt.release(ps);
            throw e;
        }
    }

    public ChunkResultIterator getV2ChunkOffsetIncorrectResult() throws SQLException {
        StatementPool stmts = statements[StatementId.GetV2ChunkOffsetIncorrectResult.ordinal()];
        PooledStatement stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        ResultSet rs = null;
        try {
            rs = ps.executeQuery();
            return new ChunkResultIterator(rs, ps, stmt);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            stmt.release(ps);
            throw e;
        }
    }

    public void updateChunkOffset(long chunkId, long offset) throws SQLException {
        StatementPool stmts = statements[StatementId.UpdateChunkOffset.ordinal()];
        PooledStatement stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        int index = 1;
        try {
            // The offset is bound before the chunk id, so the parameter order of the
            // UpdateChunkOffset SQL must stay offset first.
            ps.setLong(index++, offset);
            ps.setLong(index++, chunkId);
            ps.executeUpdate();
            commitIfDue();
        } finally {
            stmt.release(ps);
        }
    }

    /**
     * This returns an iterator that owns the open query. It is released here only if executing the
     * query fails.
     */
    public ChunkBlockIterator getUnreferencedChunks() throws SQLException {
        StatementPool stmts = statements[StatementId.GetUnreferencedChunks.ordinal()];
        PooledStatement stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        ResultSet rs = null;
        try {
            rs = ps.executeQuery();
            return new ChunkBlockIterator(rs, ps, stmt, false, basePath, "", true, this);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            stmt.release(ps);
            throw e;
        }
    }

    /**
     * This works like getUnreferencedChunks, but passes true to the iterator for whole-file data
     * rows.
     */
    public ChunkBlockIterator getUnreferencedWholeFileData() throws SQLException {
        StatementPool stmts = statements[StatementId.GetUnreferencedWholeFileData.ordinal()];
        PooledStatement stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        ResultSet rs = null;
        try {
            rs = ps.executeQuery();
            return new ChunkBlockIterator(rs, ps, stmt, true, basePath, "", true, this);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            stmt.release(ps);
            throw e;
        }
    }

    /**
     * The map is keyed by the boxed job id. If a job id appears twice, the later row replaces the
     * earlier one.
     */
    public Map getJobAttributes() throws SQLException {
        Map map = new HashMap();
        StatementPool stmts = statements[StatementId.GetJobAttributes.ordinal()];
        PooledStatement stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        try {
            ResultSet rs = ps.executeQuery();
            try {
                while (rs.next()) {
                    long jobId = rs.getLong(1);
                    String xml = rs.getString(2);
                    CloudJobAttributes attrs = new CloudJobAttributes(xml);
                    map.put(jobId, attrs);
                }
            } finally {
                rs.close();
            }
        } finally {
            stmt.release(ps);
        }
        return map;
    }

    /**
     * Every job id in the file table gets handleJob called once, unless it has a deleted-job
     * record or was already handled. Each handled id is added to the set, so repeated ids are
     * handled once. Returns true if any job was handled.
     */
    public boolean recoverJobs(Logger3 log) {
        try {
            Set set = new HashSet();
            List deleted = listDeletedJobRecords((BackupType) null);
            for (Iterator it = deleted.iterator(); it.hasNext(); ) {
                set.add(((DeletedJobRecord) it.next()).getJobId());
            }
            Map map = this.getJobAttributes();
            boolean changed = false;
            StatementPool stmts = statements[StatementId.GetJobsFromFileTable.ordinal()];
            PooledStatement stmt = stmts.getStatement();
            PreparedStatement ps = stmt.prepare(connection);
            try {
                ResultSet rs = ps.executeQuery();
                try {
                    while (rs.next()) {
                        long jobId = rs.getLong(1);
                        if (set.contains(jobId)) {
                            continue;
                        }
                        CloudJobAttributes attrs = (CloudJobAttributes) map.get(jobId);
                        // A job with stored attributes is handled with its own type and config. A
                        // job without them falls back to DbMessage.UNKNOWN and the shared default
                        // handler.
                        if (attrs != null) {
                            JobAttributesConfig listener = new JobAttributesConfig(this, attrs);
                            this.handleJob(jobId, BackupType.BACKUP, DbMessage.parse(attrs.getType()), listener);
                        } else {
                            this.handleJob(jobId, BackupType.BACKUP, DbMessage.UNKNOWN, defaultHandler);
                        }
                        set.add(jobId);
                        changed = true;
                        if (log != null) {
                            log.writeJobId(jobId);
                        }
                    }
                } finally {
                    rs.close();
                }
            } finally {
                stmt.release(ps);
            }
            // A commit is attempted only when at least one job was handled.
            if (changed) {
                commitIfDue();
            }
            return changed;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getIndexBugfixVersion() {
        return getInfoValue("index_bugfix_version");
    }

    /**
     * The info row is inserted the first time and updated on later calls, so the name appears
     * once.
     */
    public void setIndexBugfixVersion(String value) {
        String name = "index_bugfix_version";
        String org = getInfoValue(name);
        if (org == null) {
            insertInfo(name, value);
        } else {
            updateInfo(name, value);
        }
    }

    /**
     * Rows are joined as "[name:value]". For example, rows ("a","1") and ("b","2") give
     * "[a:1][b:2]", and no rows give "".
     */
    public String getAutoincrementInfo() {
        try {
            String info = "";
            StatementPool stmts = statements[StatementId.GetAutoincrementInfo.ordinal()];
            PooledStatement stmt = stmts.getStatement();
            PreparedStatement ps = stmt.prepare(connection);
            ResultSet rs = null;
            try {
                rs = ps.executeQuery();
                while (rs.next()) {
                    info += "[" + rs.getString(1) + ":" + rs.getString(2) + "]";
                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
                stmt.release(ps);
            }
            return info;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns the second column of the first matching row, or null when the name has no row. An
     * SQL NULL there reads as 0 through getLong.
     */
    public Long getAutoincrementInfoByName(String name) throws SQLException {
        String message = "";
        StatementPool stmts = statements[StatementId.GetAutoincrementInfoByName.ordinal()];
        PooledStatement stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        ResultSet rs = null;
        int index = 1;
        try {
            ps.setString(index++, name);
            rs = ps.executeQuery();
            if (rs.next()) {
                return rs.getLong(2);
            }
            return null;
        } finally {
            if (rs != null) {
                rs.close();
            }
            stmt.release(ps);
        }
    }

    /**
     * On success the iterator takes ownership of the statement and must be closed by the caller.
     */
    public DatabaseBackupFileIterator getFileIdReferencingDummyChecksumChunk() throws SQLException {
        StatementPool stmts = statements[StatementId.GetFileIDReferencingDummyChecksumFileChunk.ordinal()];
        PooledStatement stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        ResultSet rs = null;
        try {
            rs = ps.executeQuery();
            return new FileIdIterator(basePath2, rs, ps, false, stmt, this);
        } catch (SQLException e) {
            stmt.release(ps);
            throw e;
        }
    }

    public String getIndexOneTimeFixedVersion() {
        return this.getInfoValue("index_one_time_fixed_version");
    }

    /**
     * Returns the previous value, or null if the name was not set before this call.
     */
    public synchronized String setIndexOneTimeFixedVersion(String value) {
        String name = "index_one_time_fixed_version";
        String org = getInfoValue(name);
        if (org == null) {
            insertInfo(name, value);
        } else {
            updateInfo(name, value);
        }
        return org;
    }

    public String getM365ForceMigrateVersion() {
        return this.getInfoValue("m365_force_migrate_version");
    }

    /**
     * Returns the previous value, or null when this call inserted the row.
     */
    public synchronized String setM365ForceMigrateVersion(String value) {
        String name = "m365_force_migrate_version";
        String org = getInfoValue(name);
        if (org == null) {
            insertInfo(name, value);
        } else {
            updateInfo(name, value);
        }
        return org;
    }

    /**
     * The result is never null. A missing row or an unreadable row both become an EmptyBlock.
     */
    public Block2 getBlockDataByBlockId(long blockId) throws SQLException {
        StatementPool stmts = statements[StatementId.GetBlockDataByBlockID.ordinal()];
        PooledStatement stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        int index = 1;
        try {
            ps.setLong(index++, blockId);
            ResultSet rs = ps.executeQuery();
            try {
                if (!rs.next()) {
                    return new EmptyBlock();
                }
                return new Block2(rs);
            } catch (SQLException e) {
                // a block row that cannot be read is treated as missing
                return new EmptyBlock();
            } finally {
                rs.close();
            }
        } finally {
            stmt.release(ps);
        }
    }

    /**
     * Throws when the query returns no row. An SQL NULL in the first column comes back as 0.
     */
    public long getChunkTotalOriginalSize(long fileId) throws SQLException {
        StatementPool stmts = statements[StatementId.GetChunkTotalOriginalSize.ordinal()];
        PooledStatement stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        int index = 1;
        try {
            ps.setLong(index++, fileId);
            ResultSet rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    return rs.getLong(1);
                }
            } finally {
                rs.close();
            }
        } finally {
            stmt.release(ps);
        }
        throw new SQLException("Cannot get chunk total original size of file with ID " + fileId);
    }

    public DatabaseBackupFileIterator listTeamsDir(String type, String q) throws SQLException {
        StatementPool stmts = statements[StatementId.ListTeamsDir.ordinal()];
        PooledStatement stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        try {
            int index = 1;
            // The same search text fills two placeholders, followed by the literal "0" and then
            // the type. This order must match the ListTeamsDir SQL.
            ps.setString(index++, q);
            ps.setString(index++, q);
            ps.setString(index++, "0");
            ps.setString(index++, type);
            ResultSet rs = ps.executeQuery();
            return new DatabaseBackupFileIterator(basePath2, rs, ps, true, stmt, this);
        } catch (SQLException e) {
            stmt.release(ps);
            throw e;
        }
    }

    public DatabaseBackupFileIterator listChatMessagesWithSizeLimit(String chatId, String before, int sizeLimit, int readChatIdsLimit, long revisitDate, long sessionStartDate) throws SQLException {
        boolean byPointInTime = before != null && !"".equals(before);
        // An empty or null "before" selects the query without a point in time. Otherwise "before"
        // must parse as a long, and the query takes three extra parameters.
        StatementPool stmts = byPointInTime ? statements[StatementId.ListChatMessagesWithSizeLimitByPointInTime.ordinal()] : statements[StatementId.ListChatMessagesWithSizeLimit.ordinal()];
        PooledStatement stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        // dates are stored inverted against a far-future constant
        String f = Long.toString(32503680000000L - revisitDate);
        String t = Long.toString(32503680000000L - sessionStartDate);
        try {
            int i = 1;
            ps.setString(i++, chatId);
            if (byPointInTime) {
                long pointInTime = Long.parseLong(before);
                ps.setLong(i++, pointInTime);
                ps.setLong(i++, pointInTime);
                ps.setLong(i++, 0);
            }
            // The session start value is bound before the revisit value. This order must match the
            // placeholders of both query variants.
            ps.setString(i++, t);
            ps.setString(i++, f);
            // A limit of zero or less is bound as -1, which SQLite's LIMIT treats as no limit. The
            // size limit is bound unchanged.
            ps.setInt(i++, readChatIdsLimit > 0 ? readChatIdsLimit : -1);
            ps.setInt(i++, sizeLimit);
            ResultSet rs = ps.executeQuery();
            return new DatabaseBackupFileIterator(basePath2, rs, ps, true, stmt, this);
        } catch (SQLException e) {
            stmt.release(ps);
            throw e;
        }
    }
}
