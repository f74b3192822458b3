package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.Cache;
import com.ixdaria.afc.adt.LRUCache;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileResultSet;
import com.ixdaria.afc.bfs.BackupFileStore;
import com.ixdaria.afc.bfs.BlockFileResultSet;
import com.ixdaria.afc.bfs.ChunkAfterBlockResultSet;
import com.ixdaria.afc.bfs.ChunkResultSet;
import com.ixdaria.afc.bfs.SubchunkResultSet;
import com.ixdaria.afc.bfs.db.sqlite.filter.Constant;
import com.ixdaria.afc.bfs.db.sqlite.filter.SearchFilter;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.db.sqlite.DBConstant;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.delta.ChunkLookupResult;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SQLite store for backup file, block and chunk records. Every query takes a pooled prepared
 * statement, picked by SQLStatement ordinal from the statements array, so that array must hold one
 * entry per SQLStatement constant in ordinal order.
 */
public class BlockDB extends SqliteDatabase implements BackupFileStore, BackupDBConstant
{
    /**
     * Read once when the class loads. Only the text "true", in any letter case, turns it on, and
     * changing the property later has no effect.
     */
    private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));
    public static final boolean fixMissingJobsWhenOpenIndex = "true"
            .equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
    public static Map<String, String> nameMap = new HashMap<>();
    private static final long DAY_AFTER_EPOCH_JOB = BackupFile.encodeBackupJob("1970-01-02-00-00-00");
    /**
     * Cached because an enum's values() returns a new array on every call.
     */
    private static final BackupDBConstant.FILE_COLUMNS[] FILE_COLUMN_VALUES = BackupDBConstant.FILE_COLUMNS.values();
    static final String UPDATE_ADV_RET_RUN_RECORD_SQL = "UPDATE advRetRunRecord SET " + BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS.RUN_RECORD
            + " = ? WHERE " + BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS.JOB + " = ?";
    static final String UPDATE_DIR_CHANGE_TIME_SQL = "UPDATE dir SET change_time = ? WHERE " + BackupDBConstant.DIR_COLUMNS.ID + " = ? ";
    static final String UPDATE_FILE_CHANGE_TIME_SQL = "UPDATE file SET change_time = ?  WHERE " + BackupDBConstant.FILE_COLUMNS.ID + " = ? ";
    static final String UPDATE_DIR_LOCATION_SQL = "UPDATE dir SET parent_id = ? , backup_in_job = ? , canonical_path = ? , name = ? , exist_after = ?  WHERE "
            + BackupDBConstant.DIR_COLUMNS.ID + " = ? ";
    static final String UPDATE_FILE_LOCATION_SQL = "UPDATE file SET parent_id = ? , backup_in_job = ? , canonical_path = ? , name = ? , exist_after = ?  WHERE "
            + BackupDBConstant.FILE_COLUMNS.ID + " = ? ";
    private static final String[] BACKUP_JOB_COLUMNS = {"backup_by_job", "max_block_seq", "deleted_by_job", "backup_job_type",
            "product_type", "client_ver"};
    /**
     * The column list and the placeholder count both come from BACKUP_JOB_COLUMNS, so six columns
     * give six "?" markers. Callers must bind values in this array's order.
     */
    static final String INSERT_BACKUP_JOB_SQL = "INSERT INTO backupJob (" + StringUtil.merge(BlockDB.BACKUP_JOB_COLUMNS, ",") + ") VALUES("
            + getPlaceholders(BlockDB.BACKUP_JOB_COLUMNS.length) + ")";
    private static final String[] FILE_ID_COLUMNS = {"v3_fileID", "v2_fileID"};
    static final String BASE_QUERY_SQL_ALIAS = BlockDB.BASE_QUERY_SQL;
    /**
     * Built once from the type code of "F" and three FileType names. Rows whose ext_type is one of
     * those three get that type code.
     */
    public static final String UPDATE_FILE_TYPE_SQL = "UPDATE file SET type = " + BackupFile.getTypeCode("F") + " WHERE ext_type IN ('"
            + FileType.METADATA.name() + "', '" + FileType.RAW_FILE.name() + "', '"
            + FileType.HISTORY_FILE.name() + "')";
    public static final String INSERT_KEEP_JOB_SQL = "INSERT INTO keepJob ("
            + BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
            + getPlaceholders(BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";
    public static final String INSERT_V2_DATA_SQL = "INSERT INTO v2Data (" + StringUtil.merge(BlockDB.V2_DATA_COLUMNS, ",") + ") VALUES("
            + getPlaceholders(BlockDB.V2_DATA_COLUMNS.length) + ")";
    private final StatementDefinition[] statements;
    /**
     * Static, so it is shared by every BlockDB instance in the process, hence the concurrent map.
     */
    private static ConcurrentHashMap<String, DBHandle> handleMap = new ConcurrentHashMap<>();
    /**
     * Per-instance LRU caches holding at most 100 entries each. Older entries are evicted, so a
     * lookup can miss for an id that was cached earlier.
     */
    private Cache<String, Integer> dirIdCache = new LRUCache<>(100);
    private Cache<String, Integer> fileIdCache = new LRUCache<>(100);
    private String jobPath = null;
    private String rootPath = null;
    private String backupSetType = null;
    /**
     * These default to SQLite's automatic index names. createIndexes replaces them when it builds
     * its own dir or file index, so read them only after indexes are created.
     */
    public String dirAutoIndexName = "sqlite_autoindex_dir_1";
    public String fileAutoIndexName = "sqlite_autoindex_file_1";
    public String dirAutoIndexAlias = "sqlite_autoindex_dir_1";
    private boolean deleteDelayEnabled = false;
    protected static final String DIR_SQL;
    protected static final String FILE_SQL;

    protected void createTables()
    {
        // Set before any table is created, from whether the "recycleBin" key is present.
        deleteDelayEnabled = hasKey("recycleBin");

        createDirTable();

        createFileTable();

        createPermissionTable();

        createDirPathTable();

        createAdvRetRunRecordTable();

        createBlockTable();

        createChunkTable();

        createFileChunkMapTable();

        createWholeFileDataTable();

        createBackupJobTable();

        createV2V3MigrateTable();

        createRecycleBinTable();

        createKeepJobTable();
    }  // end of protected void createTables()

    private void createDirTable()
    {
        try
        {
            String sql = BackupDBConstant.DIR_COLUMNS_ORDER_IN_DB.getCreateDirTableSQL();
            // The statement is closed in finally, so a failed CREATE does not leak it. Any
            // Throwable is passed to rethrow$.
            Statement stmt = connection.createStatement();
            try
            {
                stmt.executeUpdate(sql);
            }
            finally
            {
                stmt.close();
            }
        }
        catch (Throwable ex) { throw rethrow$(ex); }
    } // end of private void createDirTable()

    private void createFileTable()
    {
        try
        {
            String sql = BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.getCreateFileTableSQL();
            Statement stmt = connection.createStatement();
            try
            {
                stmt.executeUpdate(sql);
            }
            finally
            {
                stmt.close();
            }
        }
        catch (Throwable ex) { throw rethrow$(ex); }
    } // end of private void createFileTable()

    private void createPermissionTable()
    {
        try
        {
            String sql = BackupDBConstant.PERMISSION_COLUMNS_ORDER_IN_DB.getCreatePermissionTableSQL();
            Statement stmt = connection.createStatement();
            try
            {
                stmt.executeUpdate(sql);
            }
            finally
            {
                stmt.close();
            }
        }
        catch (Throwable ex) { throw rethrow$(ex); }
    } // end of private void createPermissionTable()

    private void createDirPathTable()
    {
        try
        {
            String sql = BackupDBConstant.DIR_PATH_COLUMNS_ORDER_IN_DB.getCreateDirPathTableSQL();
            Statement stmt = connection.createStatement();
            try
            {
                stmt.executeUpdate(sql);
            }
            finally
            {
                stmt.close();
            }
        }
        catch (Throwable ex) { throw rethrow$(ex); }
    } // end of private void createDirPathTable()

    private void createInfoTable()
    {
        try
        {
            String sql = DBConstant.INFO_COLUMNS_ORDER_IN_DB.getCreateInfoTableSQL();
            Statement stmt = connection.createStatement();
            try
            {
                stmt.executeUpdate(sql);
            }
            finally
            {
                stmt.close();
            }
        }
        catch (Throwable ex) { throw rethrow$(ex); }
    } // end of private void createInfoTable()

    private void createAdvRetRunRecordTable()
    {
        try
        {
            String sql = BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.getCreateAdvRetRunRecordTableSQL();
            Statement stmt = connection.createStatement();
            try
            {
                stmt.executeUpdate(sql);
            }
            finally
            {
                stmt.close();
            }
        }
        catch (Throwable ex) { throw rethrow$(ex); }
    }

    private void createWholeFileDataTable()
    {
        try
        {
            // This DDL runs through the shared statement pool rather than a plain Statement. The
            // statement goes back to the pool in finally even if the update fails.
            PreparedStatementPool pool = statements[SQLStatement.CreateWholeFileDataTable.ordinal()].getPool();

            PreparedStatement ps = pool.getStatement(connection);
            try
            {
                ps.executeUpdate();
            }
            finally
            {
                pool.returnStatement(ps);
            }
        }
        catch (Throwable ex) { throw rethrow$(ex); }
    } // end of private void createWholeFileDataTable()

    /**
     * Create the chunks table.
     */
    protected void createChunkTable()
    {
        try
        {
            PreparedStatementPool pool = statements[SQLStatement.CreateChunks.ordinal()].getPool();

            PreparedStatement ps = pool.getStatement(connection);
            try
            {
                ps.executeUpdate();
            }
            finally
            {
                pool.returnStatement(ps);
            }
        }
        catch (Throwable ex) { throw rethrow$(ex); }
    } // end of protected void createChunkTable()

    protected void createFileChunkMapTable()
    {
        try
        {
            PreparedStatementPool pool = statements[SQLStatement.CreateFileChunkMap.ordinal()].getPool();

            PreparedStatement ps = pool.getStatement(connection);
            try
            {
                ps.executeUpdate();
            }
            finally
            {
                pool.returnStatement(ps);
            }
        }
        catch (Throwable ex) { throw rethrow$(ex); }
    } // end of protected void createFileChunkMapTable()

    /**
     * A null ifdv3Only selects the unfiltered statement and binds one fewer parameter. fileVer
     * selects the Distinct variants. On success the returned result set owns rs, ps and pool and
     * must return the statement. On SQLException this method closes rs and returns ps itself.
     */
    public SubchunkResultSet getFileChunks(String fileName, long jobId, boolean fileVer, Boolean ifdv3Only, String notFoundValue, int firstChunkSeq, int lastChunkSeq)
    {
        try
        {
            boolean fileChunkSeqEnabled = (lastChunkSeq >= 0 && firstChunkSeq <= lastChunkSeq) ? true : false;

            int index = -1;
            if (fileVer)
            {
                index = (ifdv3Only == null) ? SQLStatement.GetFileChunksDistinct.ordinal() : SQLStatement.GetFileChunksDistinctIFDv3Only.ordinal();
            }
            else
            {
                index = (ifdv3Only == null) ? SQLStatement.GetFileChunks.ordinal() : SQLStatement.GetFileChunksIFDv3Only.ordinal();
            }
            PreparedStatementPool pool = statements[index].getPool();

            PreparedStatement ps = pool.getStatement(connection);
            String parentPath = FileUtil.getParent(fileName);
            String name = baseName(fileName);
            // A name with no parent is looked up under the empty path, never null.
            if (parentPath == null) { parentPath = ""; }
            int pm = 1; // start index for parameter named marker
            ResultSet rs = null;
            try
            {
                // Bind order is parent path, name, job id, then the optional ifdv3Only flag. It
                // must match the placeholders of whichever statement was selected.
                ps.setString(pm++, parentPath);
                ps.setString(pm++, name);
                ps.setLong(pm++, jobId);

                if (ifdv3Only != null)
                {
                    ps.setBoolean(pm++, ifdv3Only);
                }

                rs = ps.executeQuery();

                return new SubchunkResultSet(rs, ps, pool, false, jobPath, notFoundValue, true);
            }
            catch (SQLException ex)
            {
                if (rs != null)
                {
                    rs.close();
                }
                pool.returnStatement(ps);

                throw ex;
            }
        }
        catch (Throwable ex) { throw rethrow$(ex); }
    } // end of public SubchunkResultSet getFileChunks()

    public BlockFileResultSet getBlockFilesByPath(String fileName, long jobId, boolean compressed, String notFoundValue, long snapshotJobId, boolean deleteInSnapshotEnabled,
                                String excludeDeleteList, SearchFilter filter)
    {
        try
        {
            // With delete-in-snapshot off, -3 is passed to BlockFileResultSet and no snapshot
            // parameters are bound.
            long snapshot = deleteInSnapshotEnabled ? snapshotJobId : -3L;
            QueryFilter queryFilter = null;
            Constant.TYPE filterType = Constant.TYPE.FILE;

            if ( filter != null && filter.appliesTo(filterType))
            {
                // A filter is only used when it applies to FILE entries. Its parameters are bound
                // after all fixed ones, starting at the current pm, so they must stay last.
                queryFilter = new QueryFilter(filterType, filter, compressed ? "GetSharedBlockFilesByPath" : "GetBlockFilesByPath");
            }

            int index = -1;
            if (compressed)
            {
                index = SQLStatement.GetIFDv3SharedBlockFilesByPath.ordinal();
            }
            else
            {
                index = SQLStatement.GetIFDv3ChunkBlockFilesByPath.ordinal();
            }

            // The pool is chosen by the snapshot flag, the exclude list and the filter, so the SQL
            // text differs between them. The parameters bound below must match that variant.
            PreparedStatementPool pool = statements[index].getPool(deleteInSnapshotEnabled, excludeDeleteList, queryFilter);

            PreparedStatement ps = pool.getStatement(connection);
            // Thrown before the inner try, so nothing is returned to the pool for a statement that
            // was never obtained.
            if (ps == null)
            {
                throw new SQLException("[BlockDB.getBlockFilesByPath] PreparedStatement is null");
            }

            String parentPath = FileUtil.getParent(fileName);
            String name = baseName(fileName);
            if (parentPath == null) { parentPath = ""; }
            int pm = 1; // start index for parameter named marker
            ResultSet rs = null;
            try
            {
                ps.setString(pm++, parentPath);
                ps.setString(pm++, name);
                ps.setLong(pm++, jobId);
                if (deleteInSnapshotEnabled)
                {
                    // A snapshot of 0 is bound as Long.MAX_VALUE in both snapshot placeholders.
                    // The snapshot value handed to the result set stays 0.
                    if (snapshot == 0)
                    {
                        ps.setLong(pm++, Long.MAX_VALUE);
                        ps.setLong(pm++, Long.MAX_VALUE);
                    }
                    else
                    {
                        ps.setLong(pm++, snapshot);
                        ps.setLong(pm++, snapshot);
                    }
                }

                if (queryFilter != null)
                {
                    queryFilter.bindParameters(ps, pm);
                }

                rs = ps.executeQuery();

                return new BlockFileResultSet(rs, ps, pool, this, snapshot, compressed, jobPath, notFoundValue, true, rootPath);
            }
            catch (SQLException ex)
            {
                if (rs != null) { rs.close(); }
                pool.returnStatement(ps);

                throw ex;
            }
        }
        catch (Throwable ex) { throw rethrow$(ex); }
    } // end of public BlockFileResultSet getBlockFilesByPath()

    /**
     * Unlike getBlockFilesByPath, failures here reach the caller as SQLException rather than going
     * through rethrow$.
     */
    public BlockFileResultSet getBlockFilesByBlockID(String chunkID, long chunkSize, boolean v2FileSearchEnabled, String notFoundValue, long snapshotJobId, boolean deleteInSnapshotEnabled,
        SearchFilter filter)
    throws SQLException
    {
        long snapshot = deleteInSnapshotEnabled ? snapshotJobId : -3L;
        QueryFilter queryFilter = null;
        Constant.TYPE filterType = Constant.TYPE.FILE;

        if ( filter != null && filter.appliesTo(filterType))
        {
            queryFilter = new QueryFilter(filterType, filter, v2FileSearchEnabled ? "GetSharedBlockFilesByBlockID" : "GetBlockFilesByBlockID");
        }

        int index = -1;
        if (v2FileSearchEnabled)
        {
            index = SQLStatement.GetIFDv3SharedBlockFilesByBlockID.ordinal();
        }
        else
        {
            index = SQLStatement.GetIFDv3ChunkBlockFilesByBlockID.ordinal();
        }

        PreparedStatementPool pool = statements[index].getPool(deleteInSnapshotEnabled, queryFilter);

        PreparedStatement ps = pool.getStatement(connection);
        if (ps == null)
        {
            throw new SQLException("[BlockDB.getBlockFilesByBlockID] PreparedStatement is null");
        }

        int pm = 1; // start index for parameter named marker
        ResultSet rs = null;
        try
        {
            // Only the chunk ID precedes the optional snapshot pair and filter parameters.
            ps.setString(pm++, chunkID);
            if (deleteInSnapshotEnabled)
            {
                if (snapshot == 0)
                {
                    ps.setLong(pm++, Long.MAX_VALUE);
                    ps.setLong(pm++, Long.MAX_VALUE);
                }
                else
                {
                    ps.setLong(pm++, snapshot);
                    ps.setLong(pm++, snapshot);
                }
            }

            if (queryFilter != null)
            {
                queryFilter.bindParameters(ps, pm);
            }

            rs = ps.executeQuery();

            return new BlockFileResultSet(rs, ps, pool, this, snapshot, v2FileSearchEnabled, jobPath, notFoundValue, true, rootPath);
        }
        catch (SQLException ex)
        {
            if (rs != null)
            {
                rs.close();
            }
            pool.returnStatement(ps);

            throw ex;
        }
    }  // end of public BlockFileResultSet getBlockFilesByBlockID()

    public BlockFileResultSet getV2SharedBlockFilesByBlockFileInfo(long minBlockSeq, long maxBlockSeq, int blockFileSeq, String blockFile,
                                long snapshotJobId, boolean deleteInSnapshotEnabled, long fileMinSeq, int fileMaxSeq, int filePartSeq,
                                boolean singleFileRestore, String excludeDeleteList, SearchFilter filter)
    throws SQLException
    {
        long snapshot = deleteInSnapshotEnabled ? snapshotJobId : -3L;
        QueryFilter queryFilter = null;
        Constant.TYPE filterType = Constant.TYPE.FILE;

        if ( filter != null && filter.appliesTo(filterType))
        {
            queryFilter = new QueryFilter(filterType, filter, "getV2SharedBlockFilesByBlockFileInfo");
        }

        int index = SQLStatement.GetV2SharedBlockFilesByBlockFileInfo.ordinal();

        PreparedStatementPool pool = statements[index].getPool(deleteInSnapshotEnabled, excludeDeleteList, queryFilter);

        PreparedStatement ps = pool.getStatement(connection);
        if (ps == null)
        {
            throw new SQLException("[BlockDB.getV2SharedBlockFilesByBlockFileInfo] PreparedStatement is null");
        }

        int pm = 1; // start index for parameter named marker
        ResultSet rs = null;
        try
        {
            // Binding order is minBlockSeq, fileMinSeq, fileMaxSeq, filePartSeq, maxBlockSeq,
            // blockFileSeq, then singleFileRestore. maxBlockSeq sits after the file values, so
            // reordering these calls changes which value lands in each placeholder.
            ps.setLong(pm++, minBlockSeq);
            ps.setLong(pm++, fileMinSeq);
            ps.setInt(pm++, fileMaxSeq);
            ps.setInt(pm++, filePartSeq);
            ps.setLong(pm++, maxBlockSeq);
            ps.setInt(pm++, blockFileSeq);
            ps.setBoolean(pm++, singleFileRestore);

            if (deleteInSnapshotEnabled)
            {
                if (snapshot == 0)
                {
                    snapshot = Long.MAX_VALUE;
                }
                else
                {
                    ps.setLong(pm++, snapshot);
                }
            }

            if (queryFilter != null)
            {
                queryFilter.bindParameters(ps, pm);
            }

            rs = ps.executeQuery();

            // blockFile is passed in the notFoundValue position, and the compressed flag is always
            // true for this lookup.
            return new BlockFileResultSet(rs, ps, pool, this, snapshot, true, jobPath, blockFile, false, rootPath);
        }
        catch (SQLException ex)
        {
            if (rs != null)
            {
                rs.close();
            }
            pool.returnStatement(ps);
            throw ex;
        }
    }  // end of public BlockFileResultSet getV2SharedBlockFilesByBlockFileInfo()

    protected void createIndexes()
    {
        prepareIndexes();

        // The extra dir and file indexes are made only for an exact match of this set type. A null
        // backupSetType skips them.
        if ("Office 365 Exchange Online".equals(backupSetType))
        {
            createSharepointDirIndex();
            createSharepointFileIndex();
        }

        // getTableSql gives the stored CREATE text, and a null result skips dir indexing. If the
        // definition lacks the dir_unique2 constraint, a separate index is built and its name
        // replaces the automatic one.
        final String dirSql = getTableSql("dir");
        if (dirSql != null)
        {
            if (!dirSql.contains("dir_unique2"))
            {
                createDirIndex();
                dirAutoIndexName = "dirIndex";
            }

            // Only Google Workspace sets get the dir name index, and only they switch
            // dirAutoIndexAlias.
            if ("Google Workspace".equals(backupSetType))
            {
                createDirNameIndex();
                dirAutoIndexAlias = "dirNameIndex";
            }
        }

        final String fileSql = getTableSql("file");
        if (fileSql != null)
        {
            // Without file_unique2 a separate fileIndex is created. With it, the existing index is
            // updated instead.
            if (!fileSql.contains("file_unique2"))
            {
                createFileIndex();
                fileAutoIndexName = "fileIndex";
            }
            else
            {
                updateFileIndex();
            }
        }

        createUniqueFileChunkMapIndex();

        createChunkChecksumIndex();

        createChunkBlockIndex();

        createWholeFileDataChecksumIndex();

        createWholeFileDataBlockIndex();

        createBackupJobIndex();

        createFileDataIdIndex();

        createFileChunkMapChunkIdIndex();

        createKeepJobIndex();

        createDirInJobIndex();

        createFileInJobIndex();

        // Runs after every index is in place.
        setDefaultSearchTime();
    }

    protected void createExtraIndexes()
    {

    }

    public SubchunkResultSet getFileChunksByID(ChunkLookupResult chunkLookupResult, String notFoundValue) throws SQLException
    {
        long snapshot = -1;

        int index = -1;
        // IFDv3 lookups and chunk-ID lookups query by the ID. A v2 data-ID lookup reads from the
        // file table, keyed by block seq, part seq and ID.
        if (chunkLookupResult.isIFDv3() || !chunkLookupResult.isDataID())
        {
            if (snapshot <= 0)
            {
                index = chunkLookupResult.isDataID() ? SQLStatement.GetFileChunksByDataIDAllVersion.ordinal() : SQLStatement.GetFileChunksByChunkIDAllVersion.ordinal();
            }
            else
            {
                index = chunkLookupResult.isDataID() ? SQLStatement.GetFileChunksByDataID.ordinal() : SQLStatement.GetFileChunksByChunkID.ordinal();
            }
        }
        else
        {
            index = SQLStatement.GetFilesAsFileChunksFromFileTable.ordinal();
        }

        PreparedStatementPool pool = statements[index].getPool();

        PreparedStatement ps = pool.getStatement(connection);
        int pm = 1; // start index for parameter named marker
        ResultSet rs = null;
        try
        {
            // This test must stay identical to the one that picked the statement, or the bound
            // parameters will not fit its placeholders.
            if (chunkLookupResult.isIFDv3() || !chunkLookupResult.isDataID())
            {
                ps.setLong(pm++, chunkLookupResult.getID());
                if (snapshot > 0)
                {
                    ps.setLong(pm++, snapshot);
                }
            }
            else
            {
                ps.setLong(pm++, chunkLookupResult.getBlockSeq());
                ps.setInt(pm++, chunkLookupResult.getPartSeq());
                ps.setLong(pm++, chunkLookupResult.getID());
            }

            rs = ps.executeQuery();

            return new SubchunkResultSet(rs, ps, pool, this, snapshot, chunkLookupResult.isDataID(), jobPath, notFoundValue,
                    chunkLookupResult.isIFDv3(), chunkLookupResult.getPath());
        }
        catch (SQLException ex)
        {
            if (rs != null) { rs.close(); }
            pool.returnStatement(ps);
            throw ex;
        }
    }  // end of public SubchunkResultSet getFileChunksByID()

    public ChunkResultSet getChunks(long dataID, int minChunkSeq, int maxChunkSeq, boolean v2FileSearchEnabled, String excludeDeleteList)
    throws SQLException
    {
        int index = -1;
        if (v2FileSearchEnabled)
        {
            // v2FileSearchEnabled restricts the lookup to IFDv2 chunks. Both statements bind
            // dataID, then the min and max chunk seq.
            index = SQLStatement.GetChunksIFDv2Only.ordinal();
        }
        else
        {
            index = SQLStatement.GetChunks.ordinal();
        }

        PreparedStatementPool pool = statements[index].getPool();

        PreparedStatement ps = pool.getStatement(connection);
        int pm = 1;
        ResultSet rs = null;
        try
        {
            ps.setLong(pm++, dataID);
            ps.setInt(pm++, minChunkSeq);
            ps.setInt(pm++, maxChunkSeq);
            rs = ps.executeQuery();

            return new ChunkResultSet(rs, ps, pool, false, jobPath, excludeDeleteList, true, this);
        }
        catch (SQLException ex)
        {
            if (rs != null) { rs.close(); }
            pool.returnStatement(ps);
            throw ex;
        }
    }

    public BackupFileResultSet getAllIFDv2FilesAfterBlock(long chunkBlockSeq, int chunkSeq, long dataID) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetAllIFDv2FileAfterBlock.ordinal()].getPool();

        PreparedStatement ps = pool.getStatement(connection);
        int pm = 1;
        try
        {
            // chunkBlockSeq is bound twice because the statement has two placeholders for it. The
            // order dataID, block, block, chunkSeq must match.
            ps.setLong(pm++, dataID);
            ps.setLong(pm++, chunkBlockSeq);
            ps.setLong(pm++, chunkBlockSeq);
            ps.setInt(pm++, chunkSeq);
            ResultSet rs = ps.executeQuery();

            return new BackupFileResultSet(rootPath, rs, ps, false, pool, this);
        }
        catch (SQLException ex)
        {
            pool.returnStatement(ps);
            throw ex;
        }
    }

    public ChunkResultSet getAllChunksAfterBlock(long chunkBlockSeq, int minChunkSeq, int maxChunkSeq, long dataID, String excludeDeleteList) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetAllChunksAfterBlock.ordinal()].getPool();

        PreparedStatement ps = pool.getStatement(connection);
        int pm = 1;
        ResultSet rs = null;
        try
        {
            // Both chunkBlockSeq and minChunkSeq are bound twice. The full order is dataID, block,
            // block, min, min, max.
            ps.setLong(pm++, dataID);
            ps.setLong(pm++, chunkBlockSeq);
            ps.setLong(pm++, chunkBlockSeq);
            ps.setInt(pm++, minChunkSeq);
            ps.setInt(pm++, minChunkSeq);
            ps.setInt(pm++, maxChunkSeq);
            rs = ps.executeQuery();

            return new ChunkAfterBlockResultSet(rs, ps, pool, jobPath, excludeDeleteList, true, this);
        }
        catch (SQLException ex)
        {
            if (rs != null) { rs.close(); }
            pool.returnStatement(ps);
            throw ex;
        }
    }

    /**
     * Returns {count, size}. No row is an error rather than zeros. Unlike the result-set methods,
     * the result set is always closed and the statement returned here.
     */
    public Long[] getIFDv2TotalChunkCountAndSize(long backupJobID) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetIFDv2TotalChunkCountAndSize.ordinal()].getPool();

        PreparedStatement ps = pool.getStatement(connection);
        int pm = 1;
        try
        {
            ps.setLong(pm++, backupJobID);
            ResultSet rs = ps.executeQuery();
            try
            {
                if (rs.next())
                {
                    return new Long[]{ rs.getLong(1), rs.getLong(2) };
                }
                else
                {
                    throw new SQLException("Failed to get IFDv2 total block file count and size");
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.returnStatement(ps);
        }
    }

    /**
     * Adds the chunk totals and the whole-file totals element by element. For example, chunks {10,
     * 4096} plus whole-file {2, 1000} give {12, 5096}.
     */
    public Long[] getIFDv3TotalCountAndSize(long backupJobID) throws SQLException
    {
        Long[] v3Count = getIFDv3TotalChunkCountAndSize(backupJobID);
        Long[] wf = getIFDv3TotalWholeFileDataCountAndSize(backupJobID);
        return new Long[] { v3Count[0] + wf[0], v3Count[1] + wf[1] };
    }

    private Long[] getIFDv3TotalChunkCountAndSize(long backupJobID) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetIFDv3TotalChunkCountAndSize.ordinal()].getPool();

        PreparedStatement ps = pool.getStatement(connection);
        int pm = 1;
        try
        {
            ps.setLong(pm++, backupJobID);
            ResultSet rs = ps.executeQuery();
            try
            {
                if (rs.next())
                {
                    return new Long[] { rs.getLong(1), rs.getLong(2) };
                }
                else
                {
                    throw new SQLException("Failed to get IFDv3 total chunk count and size");
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.returnStatement(ps);
        }
    }

    private Long[] getIFDv3TotalWholeFileDataCountAndSize(long backupJobID) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetIFDv3TotalWholeFileDataCountAndSize.ordinal()].getPool();

        PreparedStatement ps = pool.getStatement(connection);
        int pm = 1;
        try
        {
            ps.setLong(pm++, backupJobID);
            ResultSet rs = ps.executeQuery();
            try
            {
                if (rs.next())
                {
                    return new Long[] { rs.getLong(1), rs.getLong(2) };
                }
                else
                {
                    throw new SQLException("Failed to get IFDv3 total wholeFileData count and size");
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.returnStatement(ps);
        }
    }
} // end of public class BlockDB extends SqliteDatabase
