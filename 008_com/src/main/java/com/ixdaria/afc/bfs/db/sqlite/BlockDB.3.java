package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.BackupContext;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BlockChunkIterator;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.RecordCursor;
import com.ixdaria.afc.bfs.db.sqlite.filter.Constant;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilter;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.db.sqlite.DBConstant;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

public class BlockDB extends SqliteDatabase implements BackupContext, BackupDBConstant {

    /**
     * Read once at class load; a later change to the system property has no effect.
     */
    private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));

    public static Map<String, String> nameMap = new HashMap<String, String>();

    // the SQL for retrieving advanced retention run records
    static final String selectAdvRetRunRecordSql =
            "SELECT " + ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM advRetRunRecord";

    // the SQL for inserting backup job record.
    static final String insertBackupJobOrderedSql = "INSERT INTO backupJob"
            + " (" + BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ")"
            + " VALUES"
            + "(" + createPlaceholders(BACKUP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";

    private static final String[] backupJobColumns = { "backup_by_job", "max_block_seq",
            "deleted_by_job", "backup_job_type", "product_type",
            "client_ver" };

    // the SQL for selecting backup job records.
    static final String selectAllBackupJobSql =
            "SELECT " + BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM backupJob";

    // the SQL for inserting v2 v3 migration record
    static final String insertV2V3MigrateOrderedSql = "INSERT INTO v2v3Migrate"
            + " (" + V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.getMergedColNames() + ")"
            + " VALUES"
            + "(" + createPlaceholders(V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.values().length) + ")";

    static final String v2v3MigrateQuery =
            "SELECT " + V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM v2v3Migrate";

    static final String selectFileIdByKeySql =
            "SELECT " + FILE_COLUMNS.ID + " FROM file WHERE file.parent_id = ? AND file.name = ? AND file.backup_in_job = ?"
                    + " AND file.backup_by_job = ?" + " AND file.type = ?" + " LIMIT 1";

    static final String updateDirChangeTimeSql =
            "UPDATE dir SET change_time = ? WHERE " + DIR_COLUMNS.ID + " = ? ";

    private static final String[] fileIdColumnNames = { "v3_fileID", "v2_fileID" };

    static final String insertV2V3FileIdSql = "INSERT INTO v2v3Migrate"
            + " (" + StringUtil.merge(BlockDB.fileIdColumnNames, ",") + ")"
            + " VALUES"
            + "(" + createPlaceholders(BlockDB.fileIdColumnNames.length) + ")";

    // the SQL for inserting recycle bin record
    static final String insertRecycleBinSql = "INSERT INTO recycleBin"
            + " (" + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + ")"
            + " VALUES"
            + "(" + createPlaceholders(RECYCLE_BIN_COLUMNS_ORDER_IN_DB.values().length) + ")";

    // the SQL for selecting recycle bin records
    static final String selectRecycleBinSql =
            "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";

    // the SQL for marking SharePoint metadata, raw and history files as regular files
    public static final String updateFileTypeSql = "UPDATE file SET type = " + BackupFile.getTypeCode("F")
            + " WHERE ext_type IN ('" + FileType.METADATA.name() + "', '" + FileType.RAW_FILE.name() + "', '"
            + FileType.HISTORY_FILE.name() + "')";

    public static final String insertKeepJobSql = "INSERT INTO keepJob"
            + " (" + KEEP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ")"
            + " VALUES"
            + "(" + createPlaceholders(KEEP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";

    private final StatementCache[] statements;

    private String backupPath = null;

    private String basePath = null;

    private String backupSource = null;

    /**
     * Name of the index on the dir table.
     */
    public String dirAutoIndexName = "sqlite_autoindex_dir_1";

    /**
     * Name of the index on the file table.
     */
    public String fileAutoIndexName = "sqlite_autoindex_file_1";

    /**
     * Name of the index on the name of the dir table.
     */
    public String dirAutoIndexAltName = "sqlite_autoindex_dir_1";

    /**
     * Whether the recycleBin table already exists when the tables are created.
     */
    private boolean dirty = false;

    protected static final String dirTableName;
    protected static final String fileTableName;

    protected void createTables() {
        // This must be checked before any create call, because createRecycleBinTable below adds
        // the table and would make the check always true.
        dirty = hasTable("recycleBin");

        // Dir and file tables come first, since the tables that follow refer to their rows.
        createDirTable();
        createFileTable();
        createPermissionTable();
        createDirPathTable();
        createAdvRetRunRecordTable();
        createBackupJobTable();
        createChunks();
        createFileChunkMap();
        createWholeFileDataTable();
        createV2V3MigrateTable();
        createBlockTable();
        createRecycleBinTable();
        createKeepJobTable();
    }

    private void createDirTable() {
        try {
            String tableSQL = DIR_COLUMNS_ORDER_IN_DB.getCreateDirTableSQL();
            Statement st = connection.createStatement();
            try {
                st.executeUpdate(tableSQL);
            } finally {
                st.close();
            }
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    private void createFileTable() {
        try {
            String tableSQL = FILE_COLUMNS_ORDER_IN_DB.getCreateFileTableSQL();
            Statement st = connection.createStatement();
            try {
                st.executeUpdate(tableSQL);
            } finally {
                st.close();
            }
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    private void createPermissionTable() {
        try {
            String tableSQL = PERMISSION_COLUMNS_ORDER_IN_DB.getCreatePermissionTableSQL();
            Statement st = connection.createStatement();
            try {
                st.executeUpdate(tableSQL);
            } finally {
                st.close();
            }
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    private void createDirPathTable() {
        try {
            String tableSQL = DIR_PATH_COLUMNS_ORDER_IN_DB.getCreateDirPathTableSQL();
            Statement st = connection.createStatement();
            try {
                st.executeUpdate(tableSQL);
            } finally {
                st.close();
            }
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    private void createInfoTable() {
        try {
            String tableSQL = DBConstant.INFO_COLUMNS_ORDER_IN_DB.getCreateInfoTableSQL();
            Statement st = connection.createStatement();
            try {
                st.executeUpdate(tableSQL);
            } finally {
                st.close();
            }
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    private void createAdvRetRunRecordTable() {
        try {
            String tableSQL = ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.getCreateAdvRetRunRecordTableSQL();
            Statement st = connection.createStatement();
            try {
                st.executeUpdate(tableSQL);
            } finally {
                st.close();
            }
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    private void createWholeFileDataTable() {
        try {
            // This table's DDL comes from the prepared statement cache rather than a column order
            // definition, so the statement goes back to the pool instead of being closed.
            PreparedStatementPool pp = statements[SQLStatement.CreateWholeFileDataTable.ordinal()].getPreparedStatement();
            PreparedStatement ps = pp.get(connection);
            try {
                ps.executeUpdate();
            } finally {
                pp.release(ps);
            }
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    protected void createChunks() {
        try {
            PreparedStatementPool pp = statements[SQLStatement.CreateChunks.ordinal()].getPreparedStatement();
            PreparedStatement ps = pp.get(connection);
            try {
                ps.executeUpdate();
            } finally {
                pp.release(ps);
            }
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    protected void createFileChunkMap() {
        try {
            PreparedStatementPool pp = statements[SQLStatement.CreateFileChunkMap.ordinal()].getPreparedStatement();
            PreparedStatement ps = pp.get(connection);
            try {
                ps.executeUpdate();
            } finally {
                pp.release(ps);
            }
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    /**
     * Gets the file chunks of a specified file.
     * 
     * @param aPath String - Absolute path to the file
     * @param aInBkJob long - Backup job id
     * @param aDistinct boolean - Select distinct chunks when true, otherwise select all chunks
     * @param aIFDv3Only Boolean - IFDv3 filter value bound to the query, null = no filter
     * @param aAdtSrc String - ADT source
     * @param aFromBlk int - Block seq of the starting block
     * @param aToBlk int - Block seq of the ending block
     * @return RecordCursor
     * @throws SQLException
     */
    public RecordCursor getFileChunks(String aPath, long aInBkJob, boolean aDistinct, Boolean aIFDv3Only, String aAdtSrc,
            int aFromBlk, int aToBlk) throws SQLException {
        // A range is in effect only when the end is non-negative and not before the start; a
        // negative end means no block range.
        final boolean tBlkRng = aToBlk >= 0 && aFromBlk <= aToBlk;
        final int tIdx;
        if (aDistinct) {   // select distinct chunk ids
            // The IFDv3 variants take one extra bound parameter, so the statement choice and the
            // binding below must agree on whether aIFDv3Only is null.
            tIdx = aIFDv3Only != null ? SQLStatement.GetFileChunksDistinctIFDv3Only.ordinal() : SQLStatement.GetFileChunksDistinct.ordinal();
        }
        else {  // select all file's chunk
            tIdx = aIFDv3Only != null ? SQLStatement.GetFileChunksIFDv3Only.ordinal() : SQLStatement.GetFileChunks.ordinal();
        }

        // create select statement
        PreparedStatementPool pp = statements[tIdx].getPreparedStatement();
        PreparedStatement ps = pp.get(connection);

        // get parent path and file / folder name
        String tPPath = FileUtil.getParent(aPath);
        String tName = getNameOrPath(aPath);

        // The top-level entry has no parent, so an empty string is bound in its place; binding
        // null would match no row through an equality test.
        if (tPPath == null) {
            tPPath = "";
        }
        int i = 1;
        ResultSet rs = null;
        try {
            // bind value to SQL
            ps.setString(i++, tPPath);
            ps.setString(i++, tName);
            ps.setLong(i++, aInBkJob);
            if (aIFDv3Only != null) {
                ps.setBoolean(i++, aIFDv3Only);
            }
            rs = ps.executeQuery();
            // On success the cursor takes over the result set, the statement and the pool, and
            // releases them when it is closed; this method must not release them here.
            return new RecordCursor(rs, ps, pp, false, backupPath, aAdtSrc, true);
        } catch (SQLException e) {
            // On failure nothing was handed over, so the result set is closed and the statement
            // goes back to its pool before the exception is rethrown.
            if (rs != null) {
                rs.close();
            }

            pp.release(ps);
            throw e;
        }
    }

    /**
     * Gets IFDv3 block files by path.
     * 
     * @param aPath String - The absolute path to the file
     * @param aInBkJob long - Backup job id
     * @param aShared boolean - Find shared block files when true, otherwise chunk block files
     * @param aAdtSrc String - ADT source
     * @param aSharedOfSrcSet long - The source set id, used when aSetSetHvTestCol is true
     * @param aSetSetHvTestCol boolean - true = filter by aSharedOfSrcSet
     * @param aSqlCacheKey String - Key of the cached statement
     * @param aF SqlFilter - A SQL filter for rows, can be null.
     * @return BlockChunkIterator - The specified IFDv3 block files.
     */
    public BlockChunkIterator getBlockFilesByPath(String aPath, long aInBkJob, boolean aShared, String aAdtSrc, long aSharedOfSrcSet,
            boolean aSetSetHvTestCol, String aSqlCacheKey, SqlFilter aF) throws SQLException {
        // When the column test is off, -3 is passed to the iterator as the target set; it is never
        // bound to the query in that case.
        final long tToSet = aSetSetHvTestCol ? aSharedOfSrcSet : -3L;

        // apply a filter if any
        FilterParams fp = null;
        Constant.TYPE e = Constant.TYPE.FILE;
        // The filter is built only when it applies to file rows; otherwise the statement is
        // fetched without filter text and no filter values are bound.
        if (aF != null && aF.appliesTo(e)) {
            fp = new FilterParams(e, aF, aShared ? "GetSharedBlockFilesByPath" : "GetBlockFilesByPath");
        }

        int tIdx = aShared ? SQLStatement.GetIFDv3SharedBlockFilesByPath.ordinal() : SQLStatement.GetIFDv3ChunkBlockFilesByPath.ordinal();
        // The cached statement is keyed by the column-test flag, the cache key and the filter, so
        // the same flag and filter must drive the binding below or the placeholder count will not
        // match.
        PreparedStatementPool pp = statements[tIdx].getPreparedStatement(aSetSetHvTestCol, aSqlCacheKey, fp);
        PreparedStatement ps = pp.get(connection);

        // A null statement from the pool is reported as an SQLException here so callers see one
        // failure type instead of a NullPointerException at the first bind.
        if (ps == null) {
            throw new SQLException("[BlockDB.getBlockFilesByPath] PreparedStatement is null");
        }
        // get parent path and file / folder name
        String tPPath = FileUtil.getParent(aPath);
        String tName = getNameOrPath(aPath);

        if (tPPath == null) {
            tPPath = "";
        }

        int i = 1;
        ResultSet rs = null;
        try {
            // bind value to sql
            ps.setString(i++, tPPath);
            ps.setString(i++, tName);
            ps.setLong(i++, aInBkJob);

            // The column-test form carries two placeholders that both take the same set id, bound
            // right after path, name and job.
            if (aSetSetHvTestCol) {
                // A set id of 0 is bound as Long.MAX_VALUE, yet tToSet stays 0 when passed to the
                // iterator. For example, aSharedOfSrcSet = 0 binds MAX_VALUE twice and hands 0 on.
                if (tToSet == 0L) {
                    ps.setLong(i++, Long.MAX_VALUE);
                    ps.setLong(i++, Long.MAX_VALUE);
                }
                else {
                    ps.setLong(i++, tToSet);
                    ps.setLong(i++, tToSet);
                }
            }
            // bind value to query result filter
            if (fp != null) {
                // Filter values follow all fixed parameters, so they start at the current index i,
                // which is 4 or 6 here.
                fp.bindFilter(ps, i);
            }

            rs = ps.executeQuery();
            return new BlockChunkIterator(rs, ps, pp, this, tToSet, aShared, backupPath, aAdtSrc, true, basePath);
        } catch (SQLException e1) {
            if (rs != null) {
                rs.close();
            }
            pp.release(ps);
            throw e1;
        }
    }

    /**
     * Gets IFDv3 block files by block id.
     * 
     * @param aBlkId String - The block id.
     * @param aInBkJob long - Backup job id
     * @param aShared boolean - Get shared block files or chunk block files.
     * @param aAdtSrc String - ADT source
     * @param aSharedOfSrcSet long - The source set id, used when aSetSetHvTestCol is true
     * @param aSetSetHvTestCol boolean - true = filter by aSharedOfSrcSet
     * @param aF SqlFilter - A SQL filter for rows, can be null.
     * @return BlockChunkIterator - Iterator that contains the IFDv3 block files
     * @throws SQLException - If failed to get block file from database.
     */
    public BlockChunkIterator getBlockFilesByBlockId(String aBlkId, long aInBkJob, boolean aShared, String aAdtSrc,
            long aSharedOfSrcSet, boolean aSetSetHvTestCol, SqlFilter aF) throws SQLException {
        // Same rule as the path lookup: -3 is passed on when the column test is off.
        final long tToSet = aSetSetHvTestCol ? aSharedOfSrcSet : -3L;

        // apply a filter if any
        FilterParams fp = null;
        Constant.TYPE e = Constant.TYPE.FILE;
        if (aF != null && aF.appliesTo(e)) {
            fp = new FilterParams(e, aF, aShared ? "GetSharedBlockFilesByBlockID" : "GetBlockFilesByBlockID");
        }

        int tIdx = aShared ? SQLStatement.GetIFDv3SharedBlockFilesByBlockID.ordinal() : SQLStatement.GetIFDv3ChunkBlockFilesByBlockID.ordinal();
        PreparedStatementPool pp = statements[tIdx].getPreparedStatement(aSetSetHvTestCol, fp);
        PreparedStatement ps = pp.get(connection);

        if (ps == null) {
            throw new SQLException("[BlockDB.getBlockFilesByBlockID] PreparedStatement is null");
        }

        int i = 1;
        ResultSet rs = null;
        try {
            // bind value to sql
            ps.setString(i++, aBlkId);
            if (aSetSetHvTestCol) {
                // A set id of 0 is bound as Long.MAX_VALUE for both placeholders, while the
                // iterator still receives 0.
                if (tToSet == 0L) {
                    ps.setLong(i++, Long.MAX_VALUE);
                    ps.setLong(i++, Long.MAX_VALUE);
                }
                else {
                    ps.setLong(i++, tToSet);
                    ps.setLong(i++, tToSet);
                }
            }
            // bind value to query result filter
            if (fp != null) {
                fp.bindFilter(ps, i);
            }

            rs = ps.executeQuery();
            return new BlockChunkIterator(rs, ps, pp, this, tToSet, aShared, backupPath, aAdtSrc, true, basePath);
        } catch (SQLException ex) {
            if (rs != null) {
                rs.close();
            }
            pp.release(ps);

            throw ex;
        }
    }

    /**
     * Returns IFDv2 shared block files matching the given block file info, always as shared; the
     * bind order below must follow the placeholder order of the cached statement.
     */
    public BlockChunkIterator getV2SharedBlockFilesByBlockFileInfo(long aBkId, long aBkSet, int aBkLvl,
            String aAdtSrc, long aSharedOfSrcSet, boolean aSetSetHvTestCol, long aSrcId, int aSrcLvl,
            int aBlkLimit, boolean aIgnorePcNull, String aSqlCacheKey, SqlFilter aF) throws SQLException {
        // Unlike the IFDv3 lookups, tToSet is reassigned below, so a set id of 0 reaches the
        // iterator as Long.MAX_VALUE.
        long tToSet = aSetSetHvTestCol ? aSharedOfSrcSet : -3L;

        // apply a filter if any
        FilterParams fp = null;
        Constant.TYPE e = Constant.TYPE.FILE;
        if (aF != null && aF.appliesTo(e)) {
            fp = new FilterParams(e, aF, "getV2SharedBlockFilesByBlockFileInfo");
        }

        int tIdx = SQLStatement.GetV2SharedBlockFilesByBlockFileInfo.ordinal();
        PreparedStatementPool pp = statements[tIdx].getPreparedStatement(aSetSetHvTestCol, aSqlCacheKey, fp);
        PreparedStatement ps = pp.get(connection);

        if (ps == null) {
            throw new SQLException("[BlockDB.getV2SharedBlockFilesByBlockFileInfo] PreparedStatement is null");
        }

        int i = 1;
        ResultSet rs = null;
        try {
            // bind value to sql
            ps.setLong(i++, aBkId);
            ps.setLong(i++, aSrcId);
            ps.setInt(i++, aSrcLvl);
            ps.setInt(i++, aBlkLimit);
            ps.setLong(i++, aBkSet);
            ps.setInt(i++, aBkLvl);
            ps.setBoolean(i++, aIgnorePcNull);
            // This form has a single set placeholder, bound after the seven fixed ones, so any
            // filter values begin at index 9.
            if (aSetSetHvTestCol) {
                if (tToSet == 0L) {
                    tToSet = Long.MAX_VALUE;
                }
                ps.setLong(i++, tToSet);
            }
            // bind value to query result filter
            if (fp != null) {
                fp.bindFilter(ps, i);
            }

            rs = ps.executeQuery();
            return new BlockChunkIterator(rs, ps, pp, this, tToSet, true, backupPath, aAdtSrc, false, basePath);
        } catch (SQLException ex) {
            if (rs != null) {
                rs.close();
            }
            pp.release(ps);

            throw ex;
        }
    }

    /**
     * Gets chunks of a backup job within a block sequence range.
     * 
     * @param aBkId long - Backup job id
     * @param aSeqFr int - Starting block sequence
     * @param aSeqTo int - Ending block sequence
     * @param aIFDv2Only boolean - Get IFDv2 chunks only
     * @param aAdtSrc String - ADT source
     * @return ChunkBlockIterator
     * @throws SQLException - If failed to get chunks from database
     */
    public ChunkBlockIterator getChunks(long aBkId, int aSeqFr, int aSeqTo, boolean aIFDv2Only, String aAdtSrc) throws SQLException {
        // Both variants take the same three parameters: the job id and an inclusive or exclusive
        // sequence range as the SQL defines it.
        int tIdx = aIFDv2Only ? SQLStatement.GetChunksIFDv2Only.ordinal() : SQLStatement.GetChunks.ordinal();
        PreparedStatementPool pp = statements[tIdx].getPreparedStatement();
        PreparedStatement ps = pp.get(connection);

        int i = 1;
        ResultSet rs = null;
        try {
            // Bind parameter.
            ps.setLong(i++, aBkId);
            ps.setInt(i++, aSeqFr);
            ps.setInt(i++, aSeqTo);

            rs = ps.executeQuery();
            return new ChunkBlockIterator(rs, ps, pp, false, backupPath, aAdtSrc, true, this);
        } catch (SQLException ex) {
            if (rs != null) {
                rs.close();
            }
            pp.release(ps);

            throw ex;
        }
    }

    /**
     * Pages through IFDv2 files after a given file id; the job id is bound twice because the
     * statement uses it in two places.
     */
    public DatabaseBackupFileIterator getAllIFDv2FilesAfterBlock(long aBkId, int aBlkLimit,
            long aBkIdAfter) throws SQLException {
        int tIdx = SQLStatement.GetAllIFDv2FileAfterBlock.ordinal();
        PreparedStatementPool pp = statements[tIdx].getPreparedStatement();
        PreparedStatement ps = pp.get(connection);

        int i = 1;
        try {
            // Bind parameter.
            ps.setLong(i++, aBkIdAfter);
            ps.setLong(i++, aBkId);
            ps.setLong(i++, aBkId);
            ps.setInt(i++, aBlkLimit);

            // On success the iterator owns the result set and the statement; on failure only the
            // statement is released, since no result set exists yet.
            ResultSet rs = ps.executeQuery();
            return new DatabaseBackupFileIterator(basePath, rs, ps, false, pp, this);
        } catch (SQLException e) {
            pp.release(ps);
            throw e;
        }
    }

    /**
     * Pages through chunks after a file id; the job id and block sequence are each bound twice to
     * match the statement's placeholders.
     */
    public ChunkBlockIterator getAllChunksAfterBlock(long aBkId, int aBlkSeq, int aLmt, long aAfFileId,
            String aAdtSrc) throws SQLException {
        int tIdx = SQLStatement.GetAllChunksAfterBlock.ordinal();
        PreparedStatementPool pp = statements[tIdx].getPreparedStatement();
        PreparedStatement ps = pp.get(connection);

        int i = 1;
        ResultSet rs = null;
        try {
            // Bind parameter.
            ps.setLong(i++, aAfFileId);
            ps.setLong(i++, aBkId);
            ps.setLong(i++, aBkId);
            ps.setInt(i++, aBlkSeq);
            ps.setInt(i++, aBlkSeq);
            ps.setInt(i++, aLmt);

            rs = ps.executeQuery();
            // The declared return type is ChunkBlockIterator while a BackupFileIterator is built,
            // which compiles only if BackupFileIterator is a ChunkBlockIterator.
            return new BackupFileIterator(rs, ps, pp, backupPath, aAdtSrc, true, this);
        } catch (SQLException ex) {
            if (rs != null) {
                rs.close();
            }
            pp.release(ps);

            throw ex;
        }
    }

    /**
     * Returns [count, size] for the job's IFDv2 chunks; an empty result throws instead of
     * returning zeros.
     */
    public Long[] getIFDv2TotalChunkCountAndSize(long aInBkJob) throws SQLException {
        final int tIdx = SQLStatement.GetIFDv2TotalChunkCountAndSize.ordinal();
        final PreparedStatementPool pp = statements[tIdx].getPreparedStatement();
        final PreparedStatement ps = pp.get(connection);

        try {
            int i = 1;
            ps.setLong(i++, aInBkJob);

            final ResultSet rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    // Aggregate rows normally exist even for an empty job; getLong maps SQL NULL
                    // to 0.
                    return new Long[]{ rs.getLong(1), rs.getLong(2) };
                }
            }
            finally {
                rs.close();
            }
        }
        finally {
            pp.release(ps);
        }

        // Reached only when the query returned no row; the result set and statement are already
        // released by the finally blocks.
        throw new SQLException("Failed to get IFDv2 total block file count and size");
    }

    /**
     * Gets total chunk count and size.
     * 
     * @param aInBkJob long - Backup job ID
     * @return Long[] - [0] = chunk count, [1] = chunk size
     * @throws SQLException
     */
    public Long[] getTotalChunkCountAndSize(long aInBkJob) throws SQLException {
        final Long[] tRet = getIFDv3TotalChunkCountAndSize(aInBkJob);
        final Long[] tWhlFil = getWholeFileDataCountAndSize(aInBkJob);
        // Adds whole-file data to IFDv3 chunk totals element by element; for example, [10, 4096]
        // plus [2, 100] gives [12, 4196]. Auto-unboxing would throw on a null element.
        return new Long[]{ tRet[0] + tWhlFil[0], tRet[1] + tWhlFil[1] };
    }

    private Long[] getIFDv3TotalChunkCountAndSize(long aInBkJob) throws SQLException {
        final int tIdx = SQLStatement.GetIFDv3TotalChunkCountAndSize.ordinal();
        final PreparedStatementPool pp = statements[tIdx].getPreparedStatement();
        final PreparedStatement ps = pp.get(connection);

        try {
            int i = 1;
            ps.setLong(i++, aInBkJob);
            final ResultSet rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    return new Long[]{ rs.getLong(1), rs.getLong(2) };
                }
            }
            finally {
                rs.close();
            }
        }
        finally {
            pp.release(ps);
        }

        throw new SQLException("Failed to get IFDv3 total chunk count and size");
    }

    /**
     * Creates indexes, choosing fallback unique indexes for older tables and recording which index
     * names later queries should use.
     */
    protected void createIndexes() {
        createFileParentIndex();
        // Exchange-specific indexes are built only when the backup source matches this exact
        // string.
        if ("Office 365 Exchange Online".equals(backupSource)) {
            createExchangeDirIndex();
            createExchangeFileIndex();
        }

        // handle tables created before the unique constraints were added
        String tDirSQL = getTableSql("dir");
        if (tDirSQL != null) {
            // A dir table without the dir_unique2 constraint gets a separate unique index, and
            // later lookups must then name dirIndex instead of the auto index.
            if (!tDirSQL.contains("dir_unique2")) {
                createDirIndex();
                dirAutoIndexName = "dirIndex";
            }
            if ("Google Workspace".equals(backupSource)) {
                createDirNameIndex();
                dirAutoIndexAltName = "dirNameIndex";
            }
        }

        String tFileSQL = getTableSql("file");
        if (tFileSQL != null) {
            // The same check for the file table: the old schema gets fileIndex, while the new
            // schema has its existing index updated.
            if (!tFileSQL.contains("file_unique2")) {
                createFileIndex();
                fileAutoIndexName = "fileIndex";
            } else {
                updateFileIndex();
            }
        }

        createPermissionIndex();
        createDirPathIndex();
        createChunksIndex();
        createFileChunkMapIndex();
        createWholeFileDataIndex();
        createRecycleBinIndex();
        createBackupJobIndex();
        createKeepJobIndex();
        createAdvRetRunRecordIndex();
        createV2V3MigrateIndex();
        createFileTypeIndex();
        createFileBackupJobIndex();
    }

    protected void onTablesReady() {
    }

    public RecordCursor getFileChunksForDelta(DeltaBase aDb, String aAdtSrc) throws SQLException {
        // This value is always -1 here, so only the first two branches below can run and no second
        // parameter is ever bound.
        long tSlFlChnk = -1L;

        final SQLStatement tIdx;
        // New file-block data is read from the file table by data id, version and block file id;
        // other cases look up all versions by block file id.
        if (!aDb.isOldFile() && aDb.isFileBlockType()) {
            tIdx = SQLStatement.GetFilesAsFileChunksFromFileTable;
        }
        else if (tSlFlChnk <= 0L) {
            tIdx = aDb.isFileBlockType() ? SQLStatement.GetFileChunksByDataIDAllVersion : SQLStatement.GetFileChunksByChunkIDAllVersion;
        }
        else {
            tIdx = aDb.isFileBlockType() ? SQLStatement.GetFileChunksByDataID : SQLStatement.GetFileChunksByChunkID;
        }

        PreparedStatementPool pp = statements[tIdx.ordinal()].getPreparedStatement();
        PreparedStatement ps = pp.get(connection);

        int i = 1;
        ResultSet rs = null;
        try {
            if (!aDb.isOldFile() && aDb.isFileBlockType()) {
                ps.setLong(i++, aDb.getDataId());
                ps.setInt(i++, aDb.getVersion());
                ps.setLong(i++, aDb.getBlockFileId());
            }
            else {
                ps.setLong(i++, aDb.getBlockFileId());
                if (tSlFlChnk > 0L) {
                    ps.setLong(i++, tSlFlChnk);
                }
            }

            rs = ps.executeQuery();
            // The cursor takes over the statement and pool; the exception path below releases them
            // only when the cursor was not created.
            return new RecordCursor(rs, ps, pp, this, tSlFlChnk, aDb.isFileBlockType(), backupPath, aAdtSrc, aDb.isOldFile(), aDb.getBasePath());
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            pp.release(ps);
            throw e;
        }
    }
}
