package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import org.sqlite.SQLiteErrorCode;
import org.sqlite.SQLiteException;
import org.sqlite.core.CoreStatement;

// SQLite-backed block index: index creation, lookups and the inserts and updates of
// file, chunk and whole-file rows.
public class BlockDB extends SqliteDB implements BlockStore, BackupIndex {
    /**
     * This is read once, when the class is loaded. Only the text "true", in any letter case,
     * enables it.
     */
    public static final boolean fixMissingJobsWhenOpenIndex = "true"
            .equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
    /**
     * These are shared, static, unsynchronized maps, common to every instance.
     */
    public static Map dirCache2 = new HashMap<>();
    public static Map fileCache = new HashMap<>();

    static final String DIR_ANY_QUERY = "SELECT " + DirColumn.ID.getName()
            + " FROM " + "dir"
            + " LIMIT 1";

    static final String SELECT_INFO_COLUMNS_SQL = "SELECT " + InfoColumns.getColumnNames() + " FROM " + "info";

    public static final String RECYCLE_BIN_LOOKUP_SQL = "SELECT " + RecycleBinEntry.getColumnNames()
            + " FROM " + "recycleBin"
            + " WHERE " + "destination_id" + " = ? AND "
            + "parent_path" + " = ? AND "
            + "name" + " = ? AND "
            + "file_system_object_type" + " = ?";

    public static final String RECYCLE_BIN_EXPIRED_SQL = "SELECT " + RecycleBinEntry.getColumnNames()
            + " FROM " + "recycleBin"
            + " WHERE " + "destination_id" + " = ? AND "
            + "deleted_by_job_time" + " <= ? ORDER BY "
            + "parent_path" + " " + "DESC";

    public static final String insertKeepJobSql = "INSERT INTO keepJob (" + KeepJobColumns.getColumnNames()
            + ") VALUES(" + placeholders(KeepJobColumns.getColumns().length) + ")";

    /**
     * The column list and the placeholder count are both built from the same array, so they always
     * agree.
     */
    public static final String insertV2DataSql = "INSERT INTO v2Data ("
            + StringUtil.join((Object[]) BlockDB.V2_DATA_COLUMN_NAMES, ",") + ") VALUES("
            + placeholders(BlockDB.V2_DATA_COLUMN_NAMES.length) + ")";

    private final StatementFactory[] statements;

    /**
     * Cache of block ids by block key, so that the database is only queried when the
     * id is not cached yet.
     */
    private final Cache blockIdCache = new LruCache(100);

    private String dbName = null;
    public String dirAutoIndexName = "sqlite_autoindex_dir_1";
    public String fileAutoIndexName = "sqlite_autoindex_file_1";

    private final AtomicLong nextId;
    static final String baseQuerySql;
    private static final String internalQuerySql;
    static final String secondaryQuerySql;
    static final String auxiliaryQuerySql;

    public BackupResultSet listBackupFiles(long backupByJob, int backupInJob, long excludeFileId)
            throws SQLException {
        int idx = 1;

        // The statement with the excluded file id takes a third parameter. It is bound only when
        // excludeFileId is non-negative, matching the choice made here.
        SqlStatement mh = (excludeFileId >= 0L)
                ? statements[SQLiteStatementPool.GetFirstBackupFilesWithExcludeFileID
                        .ordinal()].create(new Object[0])
                : statements[SQLiteStatementPool.GetBackupFiles.ordinal()].create(new Object[0]);

        PreparedStatement ps = mh.prepare(connection);
        try {
            ps.setLong(idx++, backupByJob);
            ps.setInt(idx++, backupInJob);

            if (excludeFileId >= 0L) {
                ps.setLong(idx++, excludeFileId);
            }

            // On success the result set, the statement and its pool entry belong to the returned
            // BackupResultSet. The statement is released here only on failure.
            ResultSet rs = ps.executeQuery();
            return new BackupResultSet(dbName, rs, ps, false, mh, this);
        } catch (SQLException e) {
            mh.release(ps);
            throw e;
        }
    }

    public BackupResultSet listBackupFilesByJob(long backupByJob) throws SQLException {
        int idx = 1;
        SqlStatement mh = statements[SQLiteStatementPool.GetBackupFilesByByJob.ordinal()]
                .create(new Object[0]);
        PreparedStatement ps = mh.prepare(connection);
        try {
            ps.setLong(idx++, backupByJob);
            // On success ownership passes to the returned BackupResultSet, which must close it.
            // The statement is released here only on failure.
            ResultSet rs = ps.executeQuery();
            return new BackupResultSet(dbName, rs, ps, false, mh, this);
        } catch (SQLException e) {
            mh.release(ps);
            throw e;
        }
    }

    // Returns the name part of the path, or the path itself when it has none.
    private static String normalizePath(String path) {
        String normalizedPath = com.ixdaria.afc.util.FileUtil.getName(path);
        // A null or empty name falls back to the whole path. For example, "a/b.txt" gives "b.txt".
        if (normalizedPath != null && !"".equals(normalizedPath)) {
            return normalizedPath;
        }
        return path;
    }

    public void retain(BackupFile file, long backupByJob, String destDomain, String accountId)
            throws SQLException {
        // Directories and files are kept in separate tables. The file update also binds the
        // destination domain, the account and the type.
        if (BackupFile.isDirectoryType(file.getType())) {
            retainDir(file, backupByJob);
        } else {
            retainFile(file, backupByJob, destDomain, accountId);
        }
    }

    private void retainDir(BackupFile df, long backupByJob) throws SQLException {
        SqlStatement mh = statements[SQLiteStatementPool.RetainDir.ordinal()].create(new Object[0]);
        PreparedStatement ps = mh.prepare(connection);
        try {
            int idx = 1;
            // set column
            ps.setLong(idx++, backupByJob);
            // set where
            int parentId = df.getParentId();
            // A parent id of -1 means the caller did not know it, so it is looked up from the full
            // path.
            if (parentId == -1) {
                parentId = getParentId(df.getFullPath());
            }
            ps.setInt(idx++, parentId);
            ps.setString(idx++, df.getName());
            ps.setLong(idx++, df.getBackupInJob());
            ps.setLong(idx++, df.getBackupByJob());
            ps.executeUpdate();
        } finally {
            mh.release(ps);
        }
        // markDirty runs only after the update succeeds. An exception skips it.
        markDirty();
    }

    private void retainFile(BackupFile df, long backupByJob, String destDomain, String accountId)
            throws SQLException {
        SqlStatement mh = statements[SQLiteStatementPool.RetainFile.ordinal()].create(new Object[0]);
        PreparedStatement ps = mh.prepare(connection);
        try {
            int idx = 1;
            // set column
            ps.setLong(idx++, backupByJob);
            ps.setString(idx++, destDomain);
            ps.setString(idx++, accountId);

            // set where
            int parentId = df.getParentId();
            // A parent id of -1 means the caller did not know it, so it is looked up from the full
            // path.
            if (parentId == -1) {
                parentId = getParentId(df.getFullPath());
            }
            ps.setInt(idx++, parentId);
            ps.setString(idx++, df.getName());
            ps.setLong(idx++, df.getBackupInJob());
            ps.setLong(idx++, df.getBackupByJob());
            ps.setLong(idx++, df.getType());

            ps.executeUpdate();
        } finally {
            mh.release(ps);
        }
        markDirty();
    }

    public void updateFileBlocks(BackupFile file) throws SQLException {
        // The row key is the parent id plus the name alone, so only the last path element is
        // bound.
        String path = normalizePath(file.getFullPath());
        Integer parentId = file.getParentId();
        // A parent id of -1 means the caller did not know it, so it is looked up from the full
        // path.
        if (parentId.intValue() == -1) {
            parentId = getParentId(file.getFullPath());
        }

        List blocks = file.getBlocks();
        byte[] obj = BackupFile.encodeBlocks(blocks);

        // each extended block takes 5 bytes
        List extended_blocks = file.getExtendedBlocks();
        // Each extended block is written as two values, 5 bytes in all. With 3 extended blocks the
        // buffer is 15 bytes, and with none it is an empty array rather than null, so the blob
        // column always gets a value.
        byte[] extend_obj = new byte[extended_blocks.size() * 5];

        if (extended_blocks.size() > 0) {
            int offset = 0;
            for (LongPair id : (List<LongPair>) extended_blocks) {
                // ByteUtil.write returns the offset just past what it wrote. The second value is
                // placed there, and its return value becomes the start of the next pair, so the
                // pairs are packed with no gaps.
                int next = com.ixdaria.afc.util.ByteUtil.write(id.first(), extend_obj, offset);
                offset = com.ixdaria.afc.util.ByteUtil.write(id.second(), extend_obj, next);
            }
        }

        SqlStatement mh = statements[SQLiteStatementPool.UpdateFileBlocks.ordinal()].create(new Object[0]);
        PreparedStatement ps = mh.prepare(connection);
        try {
            int idx = 1;
            // set column
            ps.setLong(idx++, file.getSize());
            ps.setInt(idx++, blocks.size());
            ps.setBytes(idx++, obj);

            ps.setInt(idx++, file.getNewBlockCount());
            ps.setInt(idx++, file.getExistingBlockCount());
            ps.setInt(idx++, file.getDeltaBlockCount());
            ps.setInt(idx++, file.getBlockVersion());

            ps.setInt(idx++, extended_blocks.size());
            ps.setBytes(idx++, extend_obj);

            ps.setBoolean(idx++, file.isCompressed());
            ps.setBoolean(idx++, file.isDeduplicated());

            // set where
            ps.setInt(idx++, parentId);
            ps.setString(idx++, path);
            ps.setLong(idx++, file.getBackupInJob());
            ps.setLong(idx++, file.getBackupByJob());
            // The where values must match the parent id, name, backup jobs and type used when the
            // row was written. A mismatch updates nothing and raises no error.
            ps.setByte(idx++, file.getType());

            ps.executeUpdate();
        } finally {
            mh.release(ps);
        }
        markDirty();
    }

    public void updateLinkFile(BackupFile file, BackupFile target, boolean reverse)
            throws SQLException {
        String path = normalizePath(file.getFullPath());
        Integer parentId = file.getParentId();
        if (parentId.intValue() == -1) {
            parentId = getParentId(file.getFullPath());
        }

        // In reverse mode only the reverse link target is changed. The other link columns are left
        // untouched.
        if (reverse) {
            SqlStatement mh = statements[SQLiteStatementPool.UpdateLinkFileReverseOnly
                    .ordinal()].create(new Object[0]);
            PreparedStatement ps = mh.prepare(connection);
            try {
                int idx = 1;
                // set column
                ps.setString(idx++, target.getReverseLinkTarget());

                // set where
                ps.setInt(idx++, parentId);
                ps.setString(idx++, path);
                ps.setLong(idx++, file.getBackupInJob());
                ps.setLong(idx++, file.getBackupByJob());
                ps.setByte(idx++, file.getType());

                ps.executeUpdate();
            } finally {
                mh.release(ps);
            }
        } else {
            String renamedLinkName = target.getLinkTarget();
            // Only symbolic links and junctions have their target converted. If the conversion
            // fails, the unconverted target is stored.
            if (target.isSymbolicLink() || target.isJunction()) {
                try {
                    renamedLinkName = StringCodec.convert(renamedLinkName);
                } catch (Throwable e) {
                    // ignore
                }
            }

            SqlStatement mh = statements[SQLiteStatementPool.UpdateLinkFile.ordinal()]
                    .create(new Object[0]);
            PreparedStatement ps = mh.prepare(connection);
            try {
                int idx = 1;
                // set column
                ps.setByte(idx++, target.getType());
                ps.setString(idx++, target.getLinkName());
                ps.setString(idx++, renamedLinkName);
                ps.setString(idx++, target.getReverseLinkTarget());

                // set where
                ps.setInt(idx++, parentId);
                ps.setString(idx++, path);
                ps.setLong(idx++, file.getBackupInJob());
                ps.setLong(idx++, file.getBackupByJob());
                ps.setByte(idx++, file.getType());

                ps.executeUpdate();
            } finally {
                mh.release(ps);
            }
        }

        markDirty();
    }

    // chunk/data/map table
    public BackupFileQuery lookupFromTable(byte[] key, int objType, int objLevel)
            throws SQLException {

        // Dummy checksums are never looked up, so no row can match them.
        if (objType == ChecksumType.DUMMY.getId())
            return null;

        SqlStatement mh = statements[SQLiteStatementPool.LookupFromTable.ordinal()].create(new Object[0]);
        PreparedStatement ps = mh.prepare(connection);
        int index = 1;

        try {
            ps.setBytes(index++, key);
            ps.setInt(index++, objType);
            ps.setInt(index++, objLevel);

            ResultSet rs = ps.executeQuery();
            try {
                // Only the first matching row is used.
                if (rs.next()) {
                    return new BackupFileQuery(rs, false, true);
                }
            } finally {
                rs.close();
            }
        } finally {
            mh.release(ps);
        }
        return null;
    }

    public BackupFileQuery lookupFromTableByFileInfo(byte[] key, int objType,
            int objLevel, String path, long fileSize, boolean IsV2)
            throws SQLException {
        // only does this lookup if object type is known
        if (objType == ChecksumType.DUMMY.getId())
            return null;

        String parentPath = com.ixdaria.afc.util.FileUtil.getParent(path);
        String name = com.ixdaria.afc.util.FileUtil.getName(path);
        // A path with no parent is treated as a bare name under the empty parent path.
        if (parentPath == null) {
            parentPath = "";
            name = path;
        } else if (name == null) {
            name = "";
        }

        // The non-V2 statement has one fewer parameter. fileSize is bound only for V2, and the two
        // must stay in step.
        int _LOOKUP = IsV2 ? SQLiteStatementPool.LookupFromTableByFileInfo.ordinal()
                : SQLiteStatementPool.LookupFromTableByFileInfoNoV2Full
                        .ordinal();
        SqlStatement mh = statements[_LOOKUP].create(new Object[0]);
        PreparedStatement ps = mh.prepare(connection);
        int index = 1;

        try {
            ps.setBytes(index++, key);
            ps.setInt(index++, objType);
            ps.setInt(index++, objLevel);
            ps.setString(index++, parentPath);
            ps.setString(index++, name);
            if (IsV2)
                ps.setLong(index++, fileSize);

            ResultSet rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    return new BackupFileQuery(rs, false, true);
                }
            } finally {
                rs.close();
            }
        } finally {
            mh.release(ps);
        }
        return null;
    }

    /**
     * Returns the block id of the given block: the id it already carries, else the
     * cached one, else one looked up or inserted in the database.
     */
    private Long resolveBlockId(BlockKey fileBlock) throws SQLException {
        long as_long_value = fileBlock.getBlockId();

        // A positive id on the key is used as is, with no cache or database access. Zero or
        // negative means the id still has to be resolved.
        if (as_long_value > 0L)
            return as_long_value;
        String blockKey = fileBlock.getBlockKey();

        Long blockId;
        // The cache check, the lookup and the insert run under one lock. Without it, two threads
        // that miss the cache for the same key could both insert a block record.
        synchronized (blockIdCache) {
            blockId = (Long) blockIdCache.get(blockKey);

            if (blockId == null) {
                BlockInfo blockInfo = getBlockFor(fileBlock);

                // A non-positive id from the lookup means no record exists yet, so one is
                // inserted.
                if (blockInfo.id <= 0L)
                    blockInfo = insertBlockRecord(fileBlock);

                // Only positive ids are cached. If the insert also fails, the method returns null,
                // and callers that store it must cope with a null block id.
                if (blockInfo.id > 0L) {
                    blockIdCache.put(blockInfo.key, Long.valueOf(blockInfo.id));
                    blockId = blockInfo.id;
                }
            }
        }

        return blockId;
    }

    public synchronized void addToMap(BlockKey fileBlock) throws SQLException {

        if (fileBlock.getBlockId() <= 0L) {
            // This may set a null id when resolving fails. The check below then rejects a block
            // that still has no positive id.
            fileBlock.setBlockId(resolveBlockId(fileBlock));
        }
        if (fileBlock.getBlockId() <= 0L) {
            throw new RuntimeException("No valid block found before add to map");
        }

        // Whole-file data gets its id from the whole-file table and writes no fileChunkMap row.
        // Ordinary blocks are deduplicated or inserted as chunks and are always mapped.
        if (fileBlock.isWholeFileData()) {
            // whole-file data: the chunk id is the data id, no chunk map row is written
            if (fileBlock.getChunkId() <= 0L) {
                fileBlock.setChunkId(insertWholeFileData(fileBlock));
            }
        } else {
            // An existing chunk is reused only when dedup is enabled. The lookup matches on
            // checksum, checksum type and level.
            if (fileBlock.getChunkId() <= 0L && fileBlock.isDedupEnabled()) {
                BackupFileQuery fcd = lookupFromTable(fileBlock.getChecksum(),
                                                    fileBlock.getChecksumType(),
                                                    fileBlock.getLevel());
                if (fcd != null) {
                    fileBlock.setChunkId(fcd.getId());
                }
            }

            if (fileBlock.getChunkId() <= 0L) {
                fileBlock.setChunkId(insertChunk(fileBlock));
            }

            // This guards the map insert so that it never references a chunk id of zero or below.
            if (fileBlock.getChunkId() <= 0L) {
                throw new RuntimeException("No valid chunk found before add to map");
            }

            // store the map in fileChunkMap table
            SqlStatement mh2 = statements[SQLiteStatementPool.InsertFileChunkMap
                    .ordinal()].create(new Object[0]);

            PreparedStatement ps2 = mh2.prepare(connection);

            int idx = 1;

            try {
                ps2.setInt(idx++, fileBlock.getFileId());
                ps2.setInt(idx++, fileBlock.getSequence());
                ps2.setLong(idx++, fileBlock.getOffset());
                ps2.setLong(idx++, fileBlock.getChunkId());
                ps2.setLong(idx++, fileBlock.getLength());

                ps2.executeUpdate();
                markDirty();
            } catch (SQLiteException sqlex) {
                // The rethrown exception keeps the SQLite result code and adds statement and
                // autoincrement details to the message.
                throw wrapSqliteException(null, ps2, sqlex);
            } finally {
                mh2.release(ps2);
            }

        }
    }

    public void deleteFileChunkMap(long fileId, ChunkDeleteHandler handler) throws SQLException {
        int select = handler != null ? SQLiteStatementPool.DeleteFileChunkMapWithResult.ordinal()
                : SQLiteStatementPool.DeleteFileChunkMap.ordinal();

        SqlStatement mh = statements[select].create(new Object[0]);
        PreparedStatement ps = mh.prepare(connection);

        int idx = 1;
        try {
            ps.setLong(idx++, fileId);

            // without a handler only delete; otherwise report and delete each returned chunk
            if (handler == null) {
                ps.executeUpdate();
            } else {
                ResultSet rs = ps.executeQuery();

                try {
                    while (rs.next()) {
                        long chunkId = rs.getLong(1);
                        handler.onChunkDeleted(chunkId);
                        deleteChunk(chunkId, handler);
                    }
                } finally {
                    rs.close();
                }
            }

            // This is reached only if the delete and every handler callback finished without
            // throwing.
            markDirty();

        } finally {
            mh.release(ps);
        }
    }

    public synchronized long insertWholeFileData(BlockKey fileBlock) throws SQLException {

        String driver = "";

        SqlStatement mh = statements[SQLiteStatementPool.InsertWholeFileData.ordinal()]
                .create(new Object[0]);

        PreparedStatement ps = mh.prepare(connection);

        int idx = 1;

        try {
            ps.setLong(idx++, fileBlock.getDataId());
            ps.setInt(idx++, fileBlock.getSize());
            ps.setInt(idx++, fileBlock.getLevel());
            ps.setLong(idx++, fileBlock.getEncodedSize());

            ps.setBytes(idx++, fileBlock.getChecksum());
            ps.setByte(idx++, fileBlock.getChecksumType());
            ps.setBytes(idx++, fileBlock.getAltChecksum());
            ps.setByte(idx++, fileBlock.getAltChecksumType());

            // block
            ps.setLong(idx++, fileBlock.getBlockId());
            // The flag is 0 only for a pending block with dedup disabled. Every other combination
            // stores 1.
            ps.setInt(idx++, !fileBlock.isDedupEnabled() && fileBlock.isPending()
                    ? 0
                    : 1);

            // Compressibility and dedup level are stored by enum ordinal. Reordering those enum
            // constants would change the meaning of rows already stored.
            ps.setInt(idx++,fileBlock.getCompressibility().ordinal());
            ps.setInt(idx++,fileBlock.getDedupLevel().ordinal());
            ps.setLong(idx++,fileBlock.getCompressHint());

            ps.executeUpdate();

            // get auto increment value
            ResultSet rs = ps.getGeneratedKeys();

            try {
                if (rs.next()) {
                    long id = rs.getLong(1);
                    markDirty();
                    return id;
                }
            } finally {
                rs.close();
            }
        } catch (SQLiteException sqlex) {
            throw wrapSqliteException(null, ps, sqlex);
        } finally {
            mh.release(ps);
        }

        // Reached only when the insert produced no generated key.
        throw new SQLException("Cannot insert whole file data: " + fileBlock);
    }

    private SQLiteException wrapSqliteException(String message, PreparedStatement ps,
            SQLiteException se) {

        // Builds a new exception with the same result code, so callers can still branch on the
        // error code. The extra context is appended to the message.
        SQLiteErrorCode code = se.getResultCode();
        String exMsg = se.getMessage();
        // The caller's message is appended right after the SQLite text, with no separator.
        if (message != null)
            exMsg += message;

        if (ps instanceof CoreStatement) {
            CoreStatement cs = (CoreStatement) ps;
            exMsg += " " + cs.getInfo();
        }

        exMsg += " autoinc:" + getAutoincrementInfo();

        SQLiteException re = new SQLiteException(exMsg, code);
        return re;
    }

    public synchronized long insertChunk(BlockKey fileBlock) throws SQLException {

        SqlStatement mh = statements[SQLiteStatementPool.InsertChunk.ordinal()].create(new Object[0]);

        PreparedStatement ps = mh.prepare(connection);

        int idx = 1;

        try {
            ps.setLong(idx++, fileBlock.getDataId());
            ps.setInt(idx++, fileBlock.getSize());
            ps.setInt(idx++, fileBlock.getLevel());
            ps.setLong(idx++, fileBlock.getEncodedSize());

            ps.setLong(idx++, fileBlock.getOriginalSize());

            ps.setBytes(idx++, fileBlock.getChecksum());
            ps.setByte(idx++, fileBlock.getChecksumType());
            ps.setBytes(idx++, fileBlock.getAltChecksum());
            ps.setByte(idx++, fileBlock.getAltChecksumType());

            // block
            ps.setLong(idx++, fileBlock.getBlockId());
            // This uses the same pending and dedup rule as insertWholeFileData: 0 only for a
            // pending block with dedup disabled.
            ps.setInt(idx++, !fileBlock.isDedupEnabled() && fileBlock.isPending()
                    ? 0
                    : 1);

            ps.setInt(idx++,fileBlock.getCompressibility().ordinal());
            ps.setInt(idx++,fileBlock.getDedupLevel().ordinal());
            ps.setLong(idx++,fileBlock.getCompressHint());

            ps.executeUpdate();

            // get auto increment value
            ResultSet rs = ps.getGeneratedKeys();

            try {
                if (rs.next()) {
                    long id = rs.getLong(1);
                    markDirty();
                    return id;
                }

            } finally {
                rs.close();
            }
        } catch (SQLiteException sqlex) {
            throw wrapSqliteException(null, ps, sqlex);
        } finally {
            if (mh != null) {
                mh.release(ps);
            } else {
                ps.close();
            }
        }

        // Reached only when the insert produced no generated key.
        throw new SQLException("Cannot insert chunk: " + fileBlock);
    }

    public void updateFileData(BlockKey fileBlock) throws SQLException {

        // The id is always resolved here, even when the key already carries one. A positive id on
        // the key is returned unchanged.
        Long _id = resolveBlockId(fileBlock);
        fileBlock.setBlockId(_id);
        if (fileBlock.getBlockId() <= 0L) {
            throw new RuntimeException("No valid block found before update wholeFileTable entry");
        }

        SqlStatement mh = statements[SQLiteStatementPool.UpdateFileData.ordinal()].create(new Object[0]);

        PreparedStatement ps = mh.prepare(connection);

        int idx = 1;

        try {
            // The resolved block id is the value being set. The data id and the chunk id select
            // the row.
            ps.setLong(idx++, _id);
            ps.setLong(idx++, fileBlock.getDataId());
            ps.setLong(idx++, fileBlock.getChunkId());

            ps.executeUpdate();

            markDirty();
        } finally {
            mh.release(ps);
        }

    }

    public void deleteFileData(long id) throws SQLException {
        SqlStatement mh = statements[SQLiteStatementPool.DeleteFileData.ordinal()].create(new Object[0]);

        PreparedStatement ps = mh.prepare(connection);

        int idx = 1;

        try {
            ps.setLong(idx++, id);

            ps.executeUpdate();

            markDirty();
        } finally {
            mh.release(ps);
        }
    }

    public void createFileIndex() {
        try {
            // This unique index rejects duplicate rows with the same parent id, name, backup jobs
            // and type. The file updates above match rows on those same columns.
            String sql = "CREATE UNIQUE INDEX IF NOT EXISTS fileIndex ON file(parent_id, name, backup_in_job, backup_by_job, type)";
            Statement cs = connection.createStatement();
            try {
                cs.executeUpdate(sql);
            } finally {
                cs.close();
            }
        } catch (Throwable undeclared$) {
            // Checked SQL exceptions are rethrown without being declared. IF NOT EXISTS makes
            // repeated calls harmless.
            throw rethrow$(undeclared$);
        }
    }

    public void createDirInJobIndex() {
        try {
            String sql = "CREATE INDEX IF NOT EXISTS dirInJobIndex ON dir(backup_in_job, backup_by_job)";
            Statement cs = connection.createStatement();
            try {
                cs.executeUpdate(sql);
            } finally {
                cs.close();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createFileInJobIndex() {
        try {
            String sql = "CREATE INDEX IF NOT EXISTS fileInJobIndex ON file(backup_in_job, backup_by_job)";
            Statement cs = connection.createStatement();
            try {
                cs.executeUpdate(sql);
            } finally {
                cs.close();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createIndexLinkIndex() {
        try {
            String sql = "CREATE INDEX IF NOT EXISTS indexLinkIndex ON dir(index_link)";
            Statement cs = connection.createStatement();
            try {
                cs.executeUpdate(sql);
            } finally {
                cs.close();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createBlockIndex() {
        try {
            // The index is named "block", which must not clash with any other index or table name.
            String blockSql = "CREATE INDEX IF NOT EXISTS block ON file(backup_by_job, block_seq, id)";
            Statement cs = connection.createStatement();
            try {
                cs.executeUpdate(blockSql);
            } finally {
                cs.close();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createSharepointDirIndex() {
        try {
            // This unique index covers the SharePoint item, list and site ids together with the
            // directory's position and jobs.
            String sharepointDirIndexSql = "CREATE UNIQUE INDEX IF NOT EXISTS sharepointDir ON dir(item_id, list_id, site_id,parent_id, name, backup_in_job, backup_by_job)";
            Statement cs = connection.createStatement();
            try {
                cs.executeUpdate(sharepointDirIndexSql);
            } finally {
                cs.close();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createSharepointFileIndex() {
        try {
            // Like sharepointDir, but type is part of the key, so entries of different types with
            // the same name can coexist.
            String sharepointFileIndexSql = "CREATE UNIQUE INDEX IF NOT EXISTS sharepointFile ON file(item_id, list_id, site_id,parent_id, name, backup_in_job, backup_by_job, type)";
            Statement cs = connection.createStatement();
            try {
                cs.executeUpdate(sharepointFileIndexSql);
            } finally {
                cs.close();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createUniqueFileChunkMapIndex() {
        try {
            SqlStatement mh = statements[SQLiteStatementPool.CreateUniqueFileChunkMapIndex
                    .ordinal()].create(new Object[0]);
            PreparedStatement ps = mh.prepare(connection);
            try {
                ps.executeUpdate();
            } finally {
                mh.release(ps);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createChunkChecksumIndex() {
        try {
            SqlStatement mh = statements[SQLiteStatementPool.CreateChunkChecksumIndex
                    .ordinal()].create(new Object[0]);
            PreparedStatement ps = mh.prepare(connection);
            try {
                ps.executeUpdate();
            } finally {
                mh.release(ps);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createChunkBlockIndex() {
        try {
            SqlStatement mh = statements[SQLiteStatementPool.CreateChunkBlockIndex.ordinal()]
                    .create(new Object[0]);
            PreparedStatement ps = mh.prepare(connection);
            try {
                ps.executeUpdate();
            } finally {
                mh.release(ps);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createWholeFileDataChecksumIndex() {
        try {
            SqlStatement mh = statements[SQLiteStatementPool.CreateWholeFileDataChecksumIndex
                    .ordinal()].create(new Object[0]);
            PreparedStatement ps = mh.prepare(connection);
            try {
                ps.executeUpdate();
            } finally {
                mh.release(ps);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createWholeFileDataBlockIndex() {
        try {
            SqlStatement mh = statements[SQLiteStatementPool.CreateWholeFileDataBlockIndex
                    .ordinal()].create(new Object[0]);
            PreparedStatement ps = mh.prepare(connection);
            try {
                ps.executeUpdate();
            } finally {
                mh.release(ps);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createFileDataIdIndex() {
        try {
            String indexStr = "CREATE INDEX IF NOT EXISTS fileDataIDIndex ON file(data_id, backup_by_job)";
            Statement s = connection.createStatement();
            try {
                s.executeUpdate(indexStr);
            } finally {
                s.close();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createFileChunkMapChunkIdIndex() {
        try {
            String indexStr = "CREATE INDEX IF NOT EXISTS fileChunkMapChunkIDIndex ON fileChunkMap(chunk_id)";
            Statement s = connection.createStatement();
            try {
                s.executeUpdate(indexStr);
            } finally {
                s.close();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
