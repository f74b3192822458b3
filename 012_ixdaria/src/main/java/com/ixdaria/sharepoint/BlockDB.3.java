package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class BlockDB extends AbstractBlockStore implements BlockStore2, CatalogSettings {
    private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));
    public static final boolean fixMissingJobsWhenOpenIndex = "true"
            .equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
    public static Map dirCache2 = new HashMap();
    public static Map fileCache = new HashMap();
    private static final long ONE_DAY_MILLIS = BackupFile.parseTime("1970-01-02-00-00-00");
    static final String RUN_RECORD_QUERY = "SELECT " + RecordScope.RUN_RECORD + " FROM advRetRunRecord WHERE " + RecordScope.JOB + " = ?";
    static final String SELECT_PERMISSION_COLUMNS_SQL = "SELECT " + PermissionColumn.getNameList() + " FROM permission";
    public static final String RECYCLE_BIN_LOOKUP_SQL = "SELECT " + RecycleBinColumn.getNameList() + " FROM recycleBin WHERE "
            + "destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
    public static final String RECYCLE_BIN_ALL_SQL = "SELECT " + RecycleBinColumn.getNameList() + " FROM recycleBin";
    public static final String RECYCLE_BIN_EXPIRED_SQL = "SELECT " + RecycleBinColumn.getNameList() + " FROM recycleBin WHERE "
            + "destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";
    public static final String COUNT_FILES_SQL = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = " + FileType.FILE.ordinal();
    public static final String updateFileTypeSql = "UPDATE file SET type = " + BackupFile.getTypeCode("F")
            + " WHERE ext_type IN ('" + VersionFileType.METADATA.name() + "', '" + VersionFileType.RAW_FILE.name() + "', '"
            + VersionFileType.HISTORY_FILE.name() + "')";
    public static final String insertKeepJobSql = "INSERT INTO keepJob (" + KeepJobColumn.getJoinedNames() + ") VALUES("
            + placeholders(KeepJobColumn.copyValues().length) + ")";
    public static final String insertV2DataSql = "INSERT INTO v2Data" + " (" + StringUtil.join((Object[]) BlockDB.v2DataColumns, ",") + ") VALUES("
            + placeholders(BlockDB.v2DataColumns.length) + ")";
    private final AbstractStatementPool[] statements;
    private Cache permissionIdCache = new LruCache(100);
    private String rootPath = null;
    private String dbName = null;
    private String bsTypeValue = null;
    public String dirIndexName = "sqlite_autoindex_dir_1";
    public String fileIndexName = "sqlite_autoindex_file_1";
    private final ClassCache fileEntryCache = new ClassCache(null, FileEntryKey.DEFAULT, FileEntry3.class);
    private final AtomicLong nextId;
    static final String initSqlA;
    static final String DB_NAME;

    protected void createFileChunkMap() {
        try {
            SqlStatement ss = this.statements[SqlStatement3.CreateFileChunkMap.ordinal()].prepare();
            PreparedStatement st = ss.getStatement(this.connection);
            try {
                st.executeUpdate();
            } finally {
                ss.release(st);
            }
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    public FileChunkIterator getFileChunks(String dir, long jobSeq, boolean includeDelete, Boolean includeV2, String pk, int bs, int maxBlockRetained)
            throws SQLException {
        // Computed here but never read below, so bs and maxBlockRetained do not change which rows
        // the query returns.
        int limit = maxBlockRetained >= 0 && bs <= maxBlockRetained ? 1 : 0;
        int idx;
        // The statement is chosen by two flags. Deleted rows pick the DISTINCT variant, and a
        // non-null includeV2 picks the variant that takes an extra boolean parameter.
        if (includeDelete) {
            idx = includeV2 != null ? SqlStatement3.GetFileChunksDistinctIFDv3Only.ordinal() : SqlStatement3.GetFileChunksDistinct.ordinal();
        } else {
            idx = includeV2 != null ? SqlStatement3.GetFileChunksIFDv3Only.ordinal() : SqlStatement3.GetFileChunks.ordinal();
        }

        SqlStatement ss = this.statements[idx].prepare();
        PreparedStatement st = ss.getStatement(this.connection);
        String path = FileUtil.getParentPath(dir);
        String name = normalizePath(dir);
        if (path == null) {
            path = "";
        }

        int i = 1;
        ResultSet rs = null;

        try {
            st.setString(i++, path);
            st.setString(i++, name);
            st.setLong(i++, jobSeq);
            // This bind happens only when includeV2 is non-null, matching the IFDv3Only statements
            // chosen above. Binding it for the other statements would shift every later parameter
            // index.
            if (includeV2 != null) {
                st.setBoolean(i++, includeV2);
            }

            rs = st.executeQuery();
            // On success the iterator takes over rs, st and ss and must release them. They are
            // released here only on failure.
            return new FileChunkIterator(rs, st, ss, false, this.rootPath, pk, true);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            ss.release(st);
            throw e;
        }
    }

    public BlockRange getBlockFilesByPath(String dir, long jobSeq, boolean sharedDataOnly, String pk, long blockId, boolean applyParentFilter, String purgeMatch,
                                          BlockFilter bf) throws SQLException {
        // When the parent filter is off, the sentinel -3 is used instead of blockId, and this
        // value is passed on to BlockRange.
        long jobseq = applyParentFilter ? blockId : -3L;
        SqlFilterBinding sqlBinding = null;
        SqlFilterType sqlType = SqlFilterType.FILE;
        if (bf != null && bf.hasFilter(sqlType)) {
            sqlBinding = new SqlFilterBinding(sqlType, bf, sharedDataOnly ? "GetSharedBlockFilesByPath" : "GetBlockFilesByPath");
        }

        int stmtIndex = sharedDataOnly ? SqlStatement3.GetIFDv3SharedBlockFilesByPath.ordinal() : SqlStatement3.GetIFDv3ChunkBlockFilesByPath.ordinal();
        SqlStatement ss = this.statements[stmtIndex].prepare(new Boolean(applyParentFilter), purgeMatch, sqlBinding);
        PreparedStatement st = ss.getStatement(this.connection);
        if (st == null) {
            throw new SQLException("[BlockDB.getBlockFilesByPath] PreparedStatement is null");
        } else {
            String path = FileUtil.getParentPath(dir);
            String name = normalizePath(dir);
            if (path == null) {
                path = "";
            }

            int i = 1;
            ResultSet rs = null;

            BlockRange result;
            try {
                st.setString(i++, path);
                st.setString(i++, name);
                st.setLong(i++, jobSeq);
                if (applyParentFilter) {
                    // A job sequence of 0 is treated as "no upper bound", so Long.MAX_VALUE is
                    // bound for both parent-filter parameters.
                    if (jobseq == 0L) {
                        st.setLong(i++, Long.MAX_VALUE);
                        st.setLong(i++, Long.MAX_VALUE);
                    } else {
                        st.setLong(i++, jobseq);
                        st.setLong(i++, jobseq);
                    }
                }

                // Filter parameters are bound after the fixed parameters, starting at the next
                // free index i. The statement was prepared with the same binding so that the
                // placeholders line up.
                if (sqlBinding != null) {
                    sqlBinding.bindParams(st, i);
                }

                rs = st.executeQuery();
                // BlockRange takes ownership of rs, st and ss and releases them when it is closed.
                result = new BlockRange(rs, st, ss, this, jobseq, sharedDataOnly, this.rootPath, pk, true, this.dbName);
            } catch (SQLException e) {
                if (rs != null) {
                    rs.close();
                }

                ss.release(st);
                throw e;
            }

            return result;
        }
    }

    public BlockRange getBlockFilesByBlockID(String dataBlockId, long jobSeq, boolean sharedDataOnly, String pk, long blockId, boolean applyParentFilter,
                                             BlockFilter bf) throws SQLException {
        // The sentinel and zero-handling rules are the same as in getBlockFilesByPath, but this
        // query is keyed by data block id instead of a path.
        long jobseq = applyParentFilter ? blockId : -3L;
        SqlFilterBinding sqlBinding = null;
        SqlFilterType sqlType = SqlFilterType.FILE;
        if (bf != null && bf.hasFilter(sqlType)) {
            sqlBinding = new SqlFilterBinding(sqlType, bf, sharedDataOnly ? "GetSharedBlockFilesByBlockID" : "GetBlockFilesByBlockID");
        }

        int stmtIndex = sharedDataOnly ? SqlStatement3.GetIFDv3SharedBlockFilesByBlockID.ordinal() : SqlStatement3.GetIFDv3ChunkBlockFilesByBlockID.ordinal();
        SqlStatement ss = this.statements[stmtIndex].prepare(new Boolean(applyParentFilter), sqlBinding);
        PreparedStatement st = ss.getStatement(this.connection);
        if (st == null) {
            throw new SQLException("[BlockDB.getBlockFilesByBlockID] PreparedStatement is null");
        } else {
            int i = 1;
            ResultSet rs = null;

            BlockRange result;
            try {
                st.setString(i++, dataBlockId);
                if (applyParentFilter) {
                    if (jobseq == 0L) {
                        st.setLong(i++, Long.MAX_VALUE);
                        st.setLong(i++, Long.MAX_VALUE);
                    } else {
                        st.setLong(i++, jobseq);
                        st.setLong(i++, jobseq);
                    }
                }

                if (sqlBinding != null) {
                    sqlBinding.bindParams(st, i);
                }

                rs = st.executeQuery();
                result = new BlockRange(rs, st, ss, this, jobseq, sharedDataOnly, this.rootPath, pk, true, this.dbName);
            } catch (SQLException e) {
                if (rs != null) {
                    rs.close();
                }

                ss.release(st);
                throw e;
            }

            return result;
        }
    }

    public BlockRange getV2SharedBlockFilesByBlockFileInfo(long v2Id, long modifyTime, int fileLength, String pk, long blockId, boolean applyParentFilter,
                                                           long lastModifyId, int bs, int maxBlockRetained, boolean includDelete, String purgeMatch, BlockFilter bf) throws SQLException {
        long jobseq = applyParentFilter ? blockId : -3L;
        SqlFilterBinding sqlBinding = null;
        SqlFilterType sqlType = SqlFilterType.FILE;
        if (bf != null && bf.hasFilter(sqlType)) {
            sqlBinding = new SqlFilterBinding(sqlType, bf, "getV2SharedBlockFilesByBlockFileInfo");
        }

        int stmtIndex = SqlStatement3.GetV2SharedBlockFilesByBlockFileInfo.ordinal();
        SqlStatement ss = this.statements[stmtIndex].prepare(new Boolean(applyParentFilter), purgeMatch, sqlBinding);
        PreparedStatement st = ss.getStatement(this.connection);
        if (st == null) {
            throw new SQLException("[BlockDB.getV2SharedBlockFilesByBlockFileInfo] PreparedStatement is null");
        } else {
            int i = 1;
            ResultSet rs = null;

            BlockRange result;
            try {
                st.setLong(i++, v2Id);
                // The bind order here must match the placeholder order of
                // GetV2SharedBlockFilesByBlockFileInfo. The sequence is v2Id, lastModifyId, bs,
                // maxBlockRetained, modifyTime, fileLength, includDelete, then the optional job
                // sequence.
                st.setLong(i++, lastModifyId);
                st.setInt(i++, bs);
                st.setInt(i++, maxBlockRetained);
                st.setLong(i++, modifyTime);
                st.setInt(i++, fileLength);
                st.setBoolean(i++, includDelete);
                if (applyParentFilter) {
                    // Unlike the sibling methods, a zero job sequence binds nothing here. It only
                    // replaces jobseq with Long.MAX_VALUE before that value is handed to
                    // BlockRange.
                    if (jobseq == 0L) {
                        jobseq = Long.MAX_VALUE;
                    } else {
                        st.setLong(i++, jobseq);
                    }
                }

                if (sqlBinding != null) {
                    sqlBinding.bindParams(st, i);
                }

                rs = st.executeQuery();
                // The sharedDataOnly argument is always true for this query, and the flag after pk
                // is false, unlike the other block-file queries.
                result = new BlockRange(rs, st, ss, this, jobseq, true, this.rootPath, pk, false, this.dbName);
            } catch (SQLException e) {
                if (rs != null) {
                    rs.close();
                }

                ss.release(st);
                throw e;
            }

            return result;
        }
    }

    protected void upgradeSchema() {
        this.createBlockIndex();
        // The Sharepoint-specific dir and file indexes are created only for this backup set type.
        if ("Office 365 Exchange Online".equals(this.bsTypeValue)) {
            this.createSharepointDirIndex();
            this.createSharepointFileIndex();
        }

        String dirTableDef = this.getTableSql("dir");
        // The schema text is checked for the dir_unique2 marker. When it is absent, dirIndex is
        // created and later dir queries use it as the index name.
        if (dirTableDef != null && !dirTableDef.contains("dir_unique2")) {
            this.createDirIndex();
            this.dirIndexName = "dirIndex";
        }

        String fileTableDef = this.getTableSql("file");
        if (fileTableDef != null) {
            // When file_unique2 is already in the table definition, the separate fileIndex is
            // dropped and the default autoindex name stays in use.
            if (!fileTableDef.contains("file_unique2")) {
                this.createFileIndex();
                this.fileIndexName = "fileIndex";
            } else {
                this.dropFileIndex();
            }
        }

        this.createUniqueFileChunkMapIndex();
        this.createChunkChecksumIndex();
        this.createChunkBlockIndex();
        this.createWholeFileDataChecksumIndex();
        this.createWholeFileDataBlockIndex();
        // The connection is closed between the two groups of index creations. The later create
        // calls run on whatever connection is in use once it has been closed.
        this.closeConnection();
        this.createFileDataIdIndex();
        this.createFileChunkMapChunkIdIndex();
        this.createV2V3MigrateIndex();
        this.createDirInJobIndex();
        this.createFileInJobIndex();
        this.createIndexLinkIndex();
    }

    protected void onCreate() {
    }

    public FileChunkIterator getFileChunksFor(BackupFileQuery q, String pk) throws SQLException {
        // block is fixed at -1, so the else branch below and the extra block parameter are never
        // reached.
        long block = -1L;
        int idx;
        // Non-shared queries by data id read from the file table instead of the chunk map. They
        // need three parameters: v2 data id, limit and id.
        if (!q.isSharedBlock() && q.isByDataId()) {
            idx = SqlStatement3.GetFilesAsFileChunksFromFileTable.ordinal();
        } else if (block <= 0L) {
            idx = q.isByDataId() ? SqlStatement3.GetFileChunksByDataIDAllVersion.ordinal() : SqlStatement3.GetFileChunksByChunkIDAllVersion.ordinal();
        } else {
            idx = q.isByDataId() ? SqlStatement3.GetFileChunksByDataID.ordinal() : SqlStatement3.GetFileChunksByChunkID.ordinal();
        }

        SqlStatement ss = this.statements[idx].prepare();
        PreparedStatement st = ss.getStatement(this.connection);
        int i = 1;
        ResultSet rs = null;

        FileChunkIterator result;
        try {
            if (!q.isSharedBlock() && q.isByDataId()) {
                st.setLong(i++, q.getV2DataId());
                st.setInt(i++, q.getLimit());
                st.setLong(i++, q.getId());
            } else {
                st.setLong(i++, q.getId());
                if (block > 0L) {
                    st.setLong(i++, block);
                }
            }

            rs = st.executeQuery();
            // The iterator owns rs, st and ss after this point and receives the query's shared and
            // by-data-id flags.
            result = new FileChunkIterator(rs, st, ss, this, block, q.isByDataId(), this.rootPath, pk, q.isSharedBlock(), q.getSourcePath());
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            ss.release(st);
            throw e;
        }

        return result;
    }

    public UnreferencedChunkList getChunks(long dataId, int beginOffset, int maxChunk, boolean includeV2Only, String pk) throws SQLException {
        int stmtIndex = includeV2Only ? SqlStatement3.GetChunksIFDv2Only.ordinal() : SqlStatement3.GetChunks.ordinal();
        SqlStatement ss = this.statements[stmtIndex].prepare();
        PreparedStatement st = ss.getStatement(this.connection);
        int i = 1;
        ResultSet rs = null;

        UnreferencedChunkList result;
        try {
            st.setLong(i++, dataId);
            st.setInt(i++, beginOffset);
            st.setInt(i++, maxChunk);
            rs = st.executeQuery();
            result = new UnreferencedChunkList(rs, st, ss, false, this.rootPath, pk, true, this);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            ss.release(st);
            throw e;
        }

        return result;
    }

    public UnreferencedChunkList getSharedBlockFilesAsChunks(long v2DataId, int beginOffset, int maxChunk, String pk) throws SQLException {
        SqlStatement ss = this.statements[SqlStatement3.GetSharedBlockFilesAsChunks.ordinal()].prepare();
        PreparedStatement st = ss.getStatement(this.connection);
        int i = 1;
        ResultSet rs = null;

        UnreferencedChunkList result;
        try {
            st.setLong(i++, v2DataId);
            st.setInt(i++, beginOffset);
            st.setInt(i++, maxChunk);
            rs = st.executeQuery();
            // The true flag marks these rows as shared block files, unlike getChunks, which passes
            // false.
            result = new UnreferencedChunkList(rs, st, ss, true, this.rootPath, pk, true, this);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            ss.release(st);
            throw e;
        }

        return result;
    }

    public UnreferencedChunkList getSharedBlockFilesAsChunksFromFileTable(long v2DataId, int limit, String pk) throws SQLException {
        SqlStatement ss = this.statements[SqlStatement3.GetSharedBlockFilesAsChunksFromFileTable.ordinal()].prepare();
        PreparedStatement st = ss.getStatement(this.connection);
        int i = 1;
        ResultSet rs = null;

        UnreferencedChunkList result;
        try {
            st.setLong(i++, v2DataId);
            st.setInt(i++, limit);
            rs = st.executeQuery();
            // This query takes a row limit instead of an offset and page size, and passes false
            // for the last boolean flag.
            result = new UnreferencedChunkList(rs, st, ss, true, this.rootPath, pk, false, this);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            ss.release(st);
            throw e;
        }

        return result;
    }

    public BackupFile getItem(long id, boolean dir) throws SQLException {
        SqlStatement ss;
        if (dir) {
            // The prepare arguments are positional options for the GetItemDir template, including
            // the index name to use and a -1 id filter. The file variant takes one more boolean,
            // so the two lists are not interchangeable.
            ss = this.statements[SqlStatement3.GetItemDir.ordinal()]
                    .prepare(Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE, this.dirIndexName,
                            Long.valueOf(-1L), null);
        } else {
            ss = this.statements[SqlStatement3.GetItemFile.ordinal()]
                    .prepare(Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,
                            this.fileIndexName, Long.valueOf(-1L), null);
        }

        PreparedStatement st = ss.getStatement(this.connection);
        int i = 1;
        ResultSet rs = null;

        BackupFile result;
        try {
            st.setLong(i++, id);
            rs = st.executeQuery();
            BackupResultSet brs = null;

            // The BackupResultSet is closed in every case, so at most one item is read and the
            // statement is not left open. It returns null when no row matches.
            try {
                brs = new BackupResultSet(this.dbName, rs, st, dir, ss, this);
                result = brs.hasNext() ? brs.nextItem() : null;
            } finally {
                if (brs != null) {
                    brs.close();
                }

            }
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            ss.release(st);
            throw e;
        }

        return result;
    }

    public void refresh(boolean refreshFileTable) {
        // The argument is ignored. Refreshing only closes the store, so later access is expected
        // to reopen it.
        this.close();
    }

    public synchronized long getDirTableSize() throws SQLException {
        return this.getTableSize("dir");
    }

    public synchronized long getFileTableSize() throws SQLException {
        return this.getTableSize("file");
    }

    /**
     * Only the listed table names are accepted, each mapped to its own count statement. Any other
     * name throws a RuntimeException instead of an SQLException.
     */
    private synchronized long getTableSize(String table) throws SQLException {
        int stmtIndex;
        if ("file".equals(table)) {
            stmtIndex = SqlStatement3.GetFileTableSize.ordinal();
        } else if ("dir".equals(table)) {
            stmtIndex = SqlStatement3.GetDirTableSize.ordinal();
        } else if ("info".equals(table)) {
            stmtIndex = SqlStatement3.GetInfoTableSize.ordinal();
        } else if ("permission".equals(table)) {
            stmtIndex = SqlStatement3.GetPermissionTableSize.ordinal();
        } else if ("dirPath".equals(table)) {
            stmtIndex = SqlStatement3.GetDirPathTableSize.ordinal();
        } else if ("advRetRunRecord".equals(table)) {
            stmtIndex = SqlStatement3.GetAdvRetRunRecordTableSize.ordinal();
        } else if ("backupJob".equals(table)) {
            stmtIndex = SqlStatement3.GetBackupJobTableSize.ordinal();
        } else if ("v2v3Migrate".equals(table)) {
            stmtIndex = SqlStatement3.GetV2V3MigrateTableSize.ordinal();
        } else if ("blockFile".equals(table)) {
            stmtIndex = SqlStatement3.GetBlockTableSize.ordinal();
        } else if ("chunk".equals(table)) {
            stmtIndex = SqlStatement3.GetChunkTableSize.ordinal();
        } else if ("fileChunkMap".equals(table)) {
            stmtIndex = SqlStatement3.GetFileChunkMapTableSize.ordinal();
        } else if ("wholeFileData".equals(table)) {
            stmtIndex = SqlStatement3.GetWholeFileDataTableSize.ordinal();
        } else {
            if (!"recycleBin".equals(table)) {
                throw new RuntimeException("[BlockDB.getTableSize] Unknown table name " + table);
            }

            stmtIndex = SqlStatement3.GetRecycleBinTableSize.ordinal();
        }

        SqlStatement ss = this.statements[stmtIndex].prepare();
        PreparedStatement st = ss.getStatement(this.connection);

        long size;
        try {
            ResultSet rs = st.executeQuery();

            try {
                // A COUNT(*) query always returns one row, so an empty result set is reported as
                // an error.
                if (!rs.next()) {
                    throw new SQLException("Cannot count(*)");
                }

                size = rs.getLong(1);
            } finally {
                rs.close();
            }
        } finally {
            ss.release(st);
        }

        return size;
    }

    public void deleteItem(String name, int fileOrdinal, String clazz, long jobTime, long deletion, byte type) throws SQLException {
        // Dispatch is based only on the type byte. Directory deletes do not bind the type, while
        // file deletes do.
        if (BackupFile.isDir(type)) {
            this.deleteDir(name, fileOrdinal, clazz, jobTime, deletion);
        } else {
            this.deleteFile(name, fileOrdinal, clazz, jobTime, deletion, type);
        }

    }

    private void deleteDir(String name, int primary, String primary2, long parentJob, long deletion) throws SQLException {
        // A negative parent id means the caller does not know it, so it is looked up from the
        // path.
        if (primary < 0) {
            primary = this.getParentId(name);
        }

        SqlStatement ss = this.statements[SqlStatement3.DeleteDir.ordinal()].prepare();
        PreparedStatement st = ss.getStatement(this.connection);

        try {
            int i = 1;
            st.setInt(i++, primary);
            st.setString(i++, primary2);
            st.setLong(i++, parentJob);
            st.setLong(i++, deletion);
            st.executeUpdate();
        } finally {
            ss.release(st);
        }

        // onUpdated runs only after the delete statement succeeded, because an exception skips it.
        this.onUpdated();
    }

    private void deleteFile(String name, int parent, String primary, long parentJob, long deletion, byte type) throws SQLException {
        if (parent < 0) {
            parent = this.getParentId(name);
        }

        SqlStatement ss = this.statements[SqlStatement3.DeleteFile.ordinal()].prepare();
        PreparedStatement st = ss.getStatement(this.connection);

        try {
            int i = 1;
            st.setInt(i++, parent);
            st.setString(i++, primary);
            st.setByte(i++, type);
            st.setLong(i++, parentJob);
            st.setLong(i++, deletion);
            st.executeUpdate();
        } finally {
            ss.release(st);
        }

        this.onUpdated();
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public synchronized BackupFile addItem(BackupFile bf) throws SQLException {
        if (BackupFile.isDir(bf.getType())) {
            return this.insertDirRecord(bf, false);
        } else {
            return this.insertFile(bf);
        }
    }

    private synchronized BackupFile insertDirRecord(BackupFile bf, boolean forumValue) throws SQLException {
        Integer parent = bf.getParentId();
        // An id of -1 means the parent id is unknown and is resolved from the full path. This
        // unboxes parent, so a null parent id throws NullPointerException.
        if (parent == -1) {
            parent = this.getParentId(bf.getFullPath());
        }

        String permission = "";
        Integer permissionId = -1;
        // When permissions are not supported, every entry shares the empty-string permission,
        // which is cached and stored like any other permission.
        if (this.isSupported()) {
            permission = bf.getPermission();
        }

        // The LRU cache of 100 entries saves a lookup query for repeated permission strings. A
        // miss first tries to find the permission, then inserts it, and fails if both return -1.
        permissionId = (Integer) this.permissionIdCache.get(permission);
        if (permissionId == null) {
            permissionId = this.findPermissionId(permission);
            if (permissionId == -1) {
                permissionId = this.insertPermission(permission);
                if (permissionId == -1) {
                    throw new SQLException("[BlockDB.insertDir] Permission id \"" + bf.getFullPath() + "\" cannot be found");
                }
            }

            this.permissionIdCache.put(permission, permissionId);
        }

        String encodedDir = bf.getLinkTarget();
        // Link targets are encoded only for symbolic or hard links. If encoding fails, the raw
        // target is stored instead.
        if (bf.isSymbolicLink() || bf.isHardLink()) {
            try {
                encodedDir = StringCodec.encode(encodedDir);
            } catch (Throwable ignored) {
            }
        }

        String primary = normalizePath(bf.getFullPath());
        EntryAcl join = bf.getAcl();
        SqlStatement ss = this.statements[SqlStatement3.InsertDir.ordinal()].prepare();
        PreparedStatement st = ss.getStatement(this.connection);

        try {
            int i = 1;
            // There are 52 binds, and their order must exactly match the column order of the
            // InsertDir statement. Adding or moving a column means changing both together.
            st.setInt(i++, parent);
            st.setString(i++, primary);
            st.setLong(i++, bf.getJobTime());
            st.setLong(i++, bf.getLastModified());
            st.setShort(i++, bf.getFlags());
            st.setByte(i++, bf.getType());
            st.setLong(i++, bf.getLength());
            st.setBoolean(i++, bf.isDeleted());
            st.setString(i++, bf.getChecksum());
            st.setString(i++, bf.getDisplayName());
            st.setString(i++, bf.getPrimaryKey());
            st.setString(i++, bf.getPrimaryName());
            st.setString(i++, bf.getPrimaryPath());
            st.setString(i++, bf.getConfig());
            st.setString(i++, bf.getSecondaryKey());
            st.setString(i++, bf.getAuthInfo());
            st.setString(i++, bf.getGroupId());
            st.setString(i++, bf.getUserId());
            st.setString(i++, bf.getBackupSetName());
            st.setInt(i++, permissionId);
            st.setString(i++, bf.getExtType());
            st.setLong(i++, bf.getCreateTime());
            st.setLong(i++, bf.getAccessTime());
            st.setLong(i++, bf.getFileCount());
            st.setString(i++, bf.getExtraInfo());
            st.setBoolean(i++, bf.isExtensionHidden());
            st.setLong(i++, bf.getSessionId());
            st.setBoolean(i++, bf.isReferenced());
            st.setString(i++, encodedDir);
            st.setString(i++, bf.getTypeDescription());
            st.setString(i++, bf.getTypeMessage());
            st.setByte(i++, bf.getErrorCode());
            st.setString(i++, bf.getHardLinkTarget());
            st.setString(i++, bf.getStubInfo());
            st.setByte(i++, bf.getStubFlag());
            st.setString(i++, bf.getCls());
            st.setLong(i++, bf.getCreationTime());
            st.setString(i++, bf.getFileSystemType());
            st.setString(i++, bf.getDiskStartBlock());
            st.setBoolean(i++, bf.isEncrypted());
            st.setBoolean(i++, bf.isAclPresent());
            // A missing ACL stores empty owner and ACL strings instead of null.
            st.setString(i++, join == null ? "" : join.getOwner());
            st.setBoolean(i++, bf.isReparsePoint());
            st.setString(i++, join == null ? "" : join.getAcl());
            st.setLong(i++, bf.getWindowsAttributes());
            st.setString(i++, bf.getExtBlocks());
            // The permission text is stored inline only when permissions are not supported.
            // Otherwise it is referenced through permissionId.
            st.setString(i++, this.isSupported() ? "" : bf.getPermission());
            st.setString(i++, bf.getFsPath());
            st.setString(i++, bf.getOptionalData());
            st.setString(i++, bf.getPaddingData());
            st.setString(i++, bf.getReserved());
            st.setLong(i++, bf.getReservedValue());
            st.executeUpdate();
            ResultSet rs = st.getGeneratedKeys();

            try {
                // The generated key becomes the entry's id. If no key is returned, the id is left
                // unchanged.
                if (rs.next()) {
                    bf.setId(rs.getInt(1));
                }
            } finally {
                rs.close();
            }
        } finally {
            ss.release(st);
        }

        this.onUpdated();
        // The dir path row is added only when forumValue is false, and any failure there is
        // ignored, so the dir row stays committed.
        if (!forumValue) {
            try {
                this.insertDirPath(bf.getFullPath());
            } catch (Throwable ignored) {
            }
        }

        // The parent id is written back so that callers see the resolved value even when -1 was
        // passed in.
        bf.setParentId(parent);
        return bf;
    }

}
