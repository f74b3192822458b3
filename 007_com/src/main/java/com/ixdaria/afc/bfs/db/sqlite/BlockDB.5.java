package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileStore;
import com.ixdaria.afc.bfs.CombinedDatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.bfs.db.sqlite.filter.Constant;
import com.ixdaria.afc.bfs.db.sqlite.filter.Filter;
import com.ixdaria.afc.db.bdb.IBptree.IKey;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import lombok.SneakyThrows;

public class BlockDB extends SqliteDatabase implements BackupFileStore, BackupDBConstant {
    /**
     * This is read once at class load and is true only for the text "true" in any letter case. An
     * absent property gives false.
     */
    public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

    public static Map<String, String> settings;

    /**
     * This holds one day after the epoch, encoded as a backup job from the text
     * "1970-01-02-00-00-00", and is computed once when the class loads.
     */
    private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

    /**
     * This appends to the file select, so that query must end inside a WHERE clause. The id to
     * exclude is bound after the file query's own parameters.
     */
    static final String selectOtherFileQuery = BlockDB.selectFileQuery + " AND file.id != ? LIMIT 1";
    static final String selectFileIdQuery = "SELECT " + BackupDBConstant.FILE_COLUMNS.ID
            + " FROM file WHERE file.parent_id = ? AND file.name = ? AND file.backup_in_job = ? AND file.backup_by_job = ? AND file.type = ? LIMIT 1";
    /**
     * One placeholder is created per column, so the value array must match the column array in
     * length and order.
     */
    static final String insertV2v3MigrateQuery = "INSERT INTO v2v3Migrate (" + StringUtil.merge(BlockDB.v2v3MigrateColumns, ",") + ") VALUES("
            + buildPlaceholders(BlockDB.v2v3MigrateColumns.length) + ")";
    /**
     * The placeholders follow RECYCLE_BIN_COLUMNS_ORDER_IN_DB, so values must be bound in that
     * enum's order.
     */
    static final String insertRecycleBinQuery = "INSERT INTO recycleBin ("
            + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
            + buildPlaceholders(BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.values().length) + ")";
    public static final String selectRecycleBinItemQuery = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
            + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
    /**
     * A descending path order puts children before their parents, for example "/a/b" before "/a".
     * Removing rows in this order clears a folder's contents before the folder itself.
     */
    public static final String selectDeletedRecycleBinItemsQuery = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
            + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";
    /**
     * This joins a file to its chunks and their block. It binds backup_by_job, block_seq and
     * chunk_no in that order and returns one row per matching chunk, so a file can repeat.
     */
    public static final String selectFileByChunkBlockQuery = buildFileSelect(new String[]{"m.chunk_id"})
            + " INNER JOIN fileChunkMap m ON m.file_id = file.id INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile blk ON blk.id = c.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

    private final StatementTemplate[] statements;

    private String rootPath = null;

    // SQLite index names used by the item queries
    public String dirAutoIndexName = "sqlite_autoindex_dir_1";
    public String fileAutoIndexName = "sqlite_autoindex_file_1";


    public String dirAutoIndexAlias = "sqlite_autoindex_dir_1";

    private final ConnectionHelper cacheFlags = new ConnectionHelper();
    /**
     * Returns -1 when no row matches or when reading the row fails.
     */
    private int findPermissionId(String permissionName) throws SQLException {
        final PreparedStatementPool pool = statements[SQLStatement.FindPermissionID.ordinal()].prepare();
        final PreparedStatement statement = pool.getStatement(connection);
        try {
            statement.setString(1, permissionName);
            ResultSet rs = statement.executeQuery();

            try {
                if (rs.next()) {
                    return rs.getInt("id");
                }
            } catch (Exception e) {
                // a failed read is reported as not found
            } finally {
                rs.close();
            }
        } finally {
            pool.returnStatement(statement);
        }
        return -1;
    }
    /**
     * Returns -1 when no row matches or when reading the row fails.
     */
    private int findDirectoryId(String path) throws SQLException {
        final PreparedStatementPool pool = statements[SQLStatement.FindDirectoryID.ordinal()].prepare();
        final PreparedStatement statement = pool.getStatement(connection);
        try {
            statement.setString(1, path);
            ResultSet rs = statement.executeQuery();

            try {
                if (rs.next()) {
                    return rs.getInt("id");
                }
            } catch (Exception e) {
                // a failed read is reported as not found
            } finally {
                rs.close();
            }
        } finally {
            pool.returnStatement(statement);
        }

        return -1;
    }

    public synchronized int insertDirPath(String path) throws SQLException {

        final PreparedStatementPool pool = statements[SQLStatement.InsertDirPath.ordinal()].prepare();
        final PreparedStatement statement = pool.getStatement(connection);
        try {
            statement.setString(1, path);
            statement.executeUpdate();
            ResultSet rs = statement.getGeneratedKeys();
            try {
                if (rs.next()) {
                    int key = rs.getInt(1);
                    // The index is marked dirty only once a generated key was read. If none comes
                    // back, the method throws without marking it.
                    markDirty();
                    return key;
                }
            } finally {
                rs.close();
            }
        } finally {
            pool.returnStatement(statement);
        }
        throw new SQLException("Cannot find generated key");
    }
    private synchronized int insertPermission(String permissionName) throws SQLException {

        final PreparedStatementPool pool = statements[SQLStatement.InsertPermission.ordinal()].prepare();
        final PreparedStatement statement = pool.getStatement(connection);
        try {
            statement.setString(1, permissionName);
            statement.executeUpdate();
            ResultSet rs = statement.getGeneratedKeys();
            try {
                if (rs.next()) {
                    int key = rs.getInt(1);
                    markDirty();
                    return key;
                }
            } finally {
                rs.close();
            }
        } finally {
            pool.returnStatement(statement);
        }
        throw new SQLException("Cannot find generated key");
    }

    public boolean isEmptyIndex(boolean result){
	// When the argument is true, only the non-zero-sized file check decides the result. Otherwise
	// both the dir and file tables must be empty.
	return result ? isNonZeroSizedFileTableEmpty() : (isDirTableEmpty() && isFileTableEmpty());
    }

    @Override
    public DatabaseBackupFileIterator listFiles(IKey keyFrom, IKey keyTo, boolean includeKeyFrom) {
        return getAllItems();
    }


    public synchronized DatabaseBackupFileIterator getAllItems() {
        // Dir items are listed before file items, and the combined iterator walks them in that
        // order.
        ArrayList<DatabaseBackupFileIterator> itemList = new ArrayList<DatabaseBackupFileIterator>();
        itemList.add(getAllDirItems());
        itemList.add(getAllFileItems());

        return new CombinedDatabaseBackupFileIterator(itemList, rootPath);
    }
    /**
     * The returned iterator owns the pooled statement. It goes back to the pool here only if the
     * query fails.
     */
    @SneakyThrows
    public DatabaseBackupFileIterator getAllDirItems() {
        final PreparedStatementPool pool = statements[SQLStatement.GetAllItemDir.ordinal()].prepare();
        final PreparedStatement statement = pool.getStatement(connection);
        ResultSet rs;

        try {
            rs = statement.executeQuery();
            return new DatabaseBackupFileIterator(rootPath, rs, statement, true, pool, this);
        }
        catch (SQLException e) {
            pool.returnStatement(statement);
            throw e;
        }
    }
    @SneakyThrows
    private DatabaseBackupFileIterator getAllFileItems() {
        final PreparedStatementPool pool = statements[SQLStatement.GetAllItemFile.ordinal()].prepare();
        final PreparedStatement statement = pool.getStatement(connection);
        ResultSet rs;

        try {
            rs = statement.executeQuery();
            return new DatabaseBackupFileIterator(rootPath, rs, statement, false, pool, this);
        }
        catch (SQLException e) {
            pool.returnStatement(statement);
            throw e;
        }
    }



    @Override
    public synchronized DatabaseBackupFileIterator listFilteredFiles(IKey keyFrom, IKey keyTo, boolean includeKeyFrom, Filter filter) {
        return getItem(keyFrom, keyTo, includeKeyFrom, filter);
    }
    @Override
    public synchronized BackupFile findFirstBackupFile(IKey keyFrom, Filter filter) {
        DatabaseBackupFileIterator iter = null;
        try {
            iter = listFilteredFiles(keyFrom, null, false, filter);

            return iter.hasNext() ? iter.takeNextFile() : null;
        } finally {
            // The iterator is refreshed even when reading the first item throws, and also when no
            // item is found.
            if (iter != null)
                iter.refresh();
        }
    }

    public synchronized DatabaseBackupFileIterator getItem(IKey key, IKey keyToSearchTo, boolean includeKeyFrom, Filter filter) {
        if (key == null) {
            // A null start key lists every dir and file item, so the end key and filter are not
            // applied.
            return listFiles(key, keyToSearchTo, true);
        } else {
            return getItemByKey(key, keyToSearchTo, true, filter);
        }
    }

    @SneakyThrows
    private DatabaseBackupFileIterator getItemByKey(IKey key, IKey keyToSearchTo, boolean includeRightAfter, Filter filter) {
        BackupFileKey.Database dbKey;
        if (key instanceof BackupFileKey.Database) {
            dbKey = (BackupFileKey.Database) key;
        } else {
            throw new SQLException("[getItem] Invalid key to search");
        }

        String fullPath = dbKey.getFullPath();
        // A trailing NUL character marks a path that is cut back to its parent.
        if (fullPath.endsWith("\0")) {
            fullPath = FileUtil.getParent(fullPath);
        }

        // Directory type codes query the dir table, and all other type codes query the file table.
        if (BackupFile.isDir(dbKey.getTypeCode())) {
            return getItemDirectory(key, keyToSearchTo, true, filter);


        } else {
            return getItemFile(key, keyToSearchTo, true, filter);
        }
    }




    private DatabaseBackupFileIterator getItemDirectory(IKey key, IKey keyToSearchTo, boolean includeRightAfter, Filter filter) {

        return queryItems(key, keyToSearchTo, includeRightAfter, false, filter);
    }





    @SneakyThrows
    private DatabaseBackupFileIterator queryItems(IKey key, IKey keyToSearchTo, boolean includeRightAfter, boolean searchForward, Filter filter) {
        // The bind order below must match the SQL that prepare() builds from the same flags.
        // Adding or removing a condition there means changing the binding here in the same order,
        // or every later parameter shifts by one.
        boolean bTo = (keyToSearchTo == null);
        // A right-after job of -1 means none was given. Any other value replaces the backup_in_job
        // binding with the right-after bindings below.
        final long backupByJobRightAfter = (key instanceof BackupFileKey.Restore) ? ((BackupFileKey.Restore)key).getRightAfterJob() : -1;
        final boolean backupByJobRightAfterSet = backupByJobRightAfter != -1;
        // -3 as right-after job binds no backup_by_job condition
        final boolean backupByJobMinimumSet = -3L == backupByJobRightAfter;

        BackupFileKey.Database keyDB = (BackupFileKey.Database) key;
        final String sParent = FileUtil.getParent(keyDB.getFullPath());
        // A path with no parent is queried with an empty parent string instead of null.
        final String sParentForQuery = sParent == null ? "" : sParent;
        // Forward searches match on the file name alone. Otherwise the query name comes from the
        // full path, and a null name is rejected.
        final String sName = searchForward ? keyDB.getFileName() : getQueryName(keyDB.getFullPath());
        if (sName == null) {
            throw new SQLException("[BlockDB.getItemDir] sName == null");
        }

        // A backup_in_job of -1 asks for the latest version, and prepare() receives this as its
        // own flag.
        final boolean bSearchLatest = (-1L == keyDB.getLongBackupInJob());

        int iCol = 1;
        boolean fileNullPresent = isSupported();

        boolean bLastKey = (bTo) ? true : keyDB.getFullPath().equals(((BackupFileKey.Database) keyToSearchTo).getFullPath());
        boolean bLastBackupByJob = (bTo) ? true : (keyDB.getBackupByJob() == ((BackupFileKey.Database) keyToSearchTo).getBackupByJob());
        QueryFilter queryFilter = null;

        final Constant.TYPE dir = Constant.TYPE.DIR;
        if (filter != null && filter.appliesTo(dir)) {
            queryFilter = new QueryFilter(dir, filter, "GetItemDir");
        }
        // When searching forward, the query is built against the alias index name instead of the
        // dir index name. Both hold the same value unless a caller changes them.
        final PreparedStatementPool pool = statements[SQLStatement.GetItemDir.ordinal()].prepare(fileNullPresent, bTo, bLastKey, bLastBackupByJob, bSearchLatest, includeRightAfter, false, searchForward ? dirAutoIndexAlias : dirAutoIndexName, backupByJobRightAfter,
                                                                                                                        searchForward, cacheFlags.dirTableFlag, queryFilter);
        final PreparedStatement statement = pool.getStatement(connection);
        if(statement == null)
        {
            throw new SQLException("[BlockDB.getItemDir] PreparedStatement is null");
        }

        ResultSet rs = null;

        try
        {
            if (bTo)
            {
                if (!backupByJobRightAfterSet) {
                    statement.setLong(iCol++, keyDB.getLongBackupInJob());
                }
                if(false == searchForward)
                    statement.setString(iCol++, sParentForQuery);
                statement.setString(iCol++, sName);

                if (backupByJobRightAfterSet)
                {
                    if (!backupByJobMinimumSet)
                    {
                        // The right-after range is bound as 0 and then the job value twice. A job
                        // of 0 is widened to Long.MAX_VALUE, so, for example, a right-after job of
                        // 0 binds 0, MAX, MAX, and a job of 5 binds 0, 5, 5.
                        statement.setLong(iCol++, 0L);
                        if (backupByJobRightAfter == 0L) {
                            statement.setLong(iCol++, Long.MAX_VALUE);
                            statement.setLong(iCol++, Long.MAX_VALUE);
                        } else {
                            statement.setLong(iCol++, backupByJobRightAfter);
                            statement.setLong(iCol++, backupByJobRightAfter);
                        }
                    }
                }
                else
                {
                    statement.setLong(iCol++, keyDB.getBackupByJob());
                }
            }
            else
            {
                if (!backupByJobRightAfterSet) {
                    statement.setLong(iCol++, keyDB.getLongBackupInJob());
                }
                if(false == searchForward)
                    statement.setString(iCol++, sParentForQuery);
                statement.setString(iCol++, sName);
                // The upper name is bound only when the end key names a different path. When both
                // paths are equal, the query has no second name placeholder.
                if (!bLastKey) {
                    statement.setString(iCol++, searchForward? ((BackupFileKey.Database) keyToSearchTo).getFileName() : getQueryName(((BackupFileKey.Database) keyToSearchTo).getFullPath()));
                }

                if (backupByJobRightAfterSet)
                {
                    if (!backupByJobMinimumSet)
                    {
                        statement.setLong(iCol++, 0L);
                        if (backupByJobRightAfter == 0L) {
                            statement.setLong(iCol++, Long.MAX_VALUE);
                            statement.setLong(iCol++, Long.MAX_VALUE);
                        } else {
                            statement.setLong(iCol++, backupByJobRightAfter);
                            statement.setLong(iCol++, backupByJobRightAfter);
                        }
                    }
                }
                else
                {
                    statement.setLong(iCol++, keyDB.getBackupByJob());
                    // The upper backup_by_job is bound only when it differs from the start key's
                    // job, which matches bLastBackupByJob in prepare().
                    if (!bLastBackupByJob) {
                        statement.setLong(iCol++, ((BackupFileKey.Database) keyToSearchTo).getBackupByJob());
                    }
                }

            }

            if (queryFilter != null) {
                queryFilter.apply(statement, iCol);
            }

            rs = statement.executeQuery();
            // On success the iterator takes over the result set, statement and pool, and must
            // return the statement itself. Only the failure path below returns it here.
            return new DatabaseBackupFileIterator(rootPath, rs, statement, true, pool, this);
        }
        catch (SQLException e)
        {
            if(rs != null) rs.close();
            pool.returnStatement(statement);
            throw e;
        }
    }
    @SneakyThrows
    private DatabaseBackupFileIterator getItemFile(IKey key, IKey keyToSearchTo, boolean includeRightAfter, Filter filter) {
        boolean bTo = (keyToSearchTo == null);
        final long backupByJobRightAfter = (key instanceof BackupFileKey.Restore) ? ((BackupFileKey.Restore)key).getRightAfterJob() : -1;
        final boolean backupByJobRightAfterSet = backupByJobRightAfter != -1;
        // -3 as right-after job binds no backup_by_job condition
        final boolean backupByJobMinimumSet = -3L == backupByJobRightAfter;

        BackupFileKey.Database keyDB = (BackupFileKey.Database) key;
        final String sParent = FileUtil.getParent(keyDB.getFullPath());
        final String sParentForQuery = sParent == null ? "" : sParent;
        final String sName = getQueryName(keyDB.getFullPath());

        final boolean bSearchLatest = (-1L == keyDB.getLongBackupInJob());

        boolean fileNullPresent = isSupported();

        final String sNameToKey = bTo ? null : getQueryName(((BackupFileKey.Database) keyToSearchTo).getFullPath());
        // The names are equal when both are null or both hold the same text. A null name with a
        // non-null end name counts as different.
        boolean bLastKey = (bTo) ? true : (null == sName && null == sNameToKey) || (null != sName && sName.equals(sNameToKey));
        boolean bLastBackupByJob = (bTo) ? true : (keyDB.getBackupByJob() == ((BackupFileKey.Database) keyToSearchTo).getBackupByJob());
        boolean bLastTypeCode = (bTo) ? true : (keyDB.getTypeCode() == ((BackupFileKey.Database) keyToSearchTo).getTypeCode());
        QueryFilter queryFilter = null;
        final Constant.TYPE file = Constant.TYPE.FILE;
        if (filter != null && filter.appliesTo(file)) {
            queryFilter = new QueryFilter(file, filter, "GetItemFile");
        }

        final PreparedStatementPool pool = statements[SQLStatement.GetItemFile.ordinal()].prepare(fileNullPresent, bTo, bLastKey, bLastBackupByJob, bSearchLatest, includeRightAfter, bLastTypeCode, false, fileAutoIndexName, backupByJobRightAfter, cacheFlags.fileTableFlag, queryFilter);
        final PreparedStatement statement = pool.getStatement(connection);
        if(statement == null)
        {
            throw new SQLException("[BlockDB.getItemFile] PreparedStatement is null");
        }

        ResultSet rs = null;

        try {
        int iCol = 1;

        if (bTo)
        {
            if (!backupByJobRightAfterSet)
                statement.setLong(iCol++, keyDB.getLongBackupInJob());
            statement.setString(iCol++, sParentForQuery);
            statement.setString(iCol++, sName);
            if (backupByJobRightAfterSet)
            {
                if (!backupByJobMinimumSet)
                {
                    statement.setLong(iCol++, 0L);
                    if (backupByJobRightAfter == 0L) {
                        statement.setLong(iCol++, Long.MAX_VALUE);
                        statement.setLong(iCol++, Long.MAX_VALUE);
                    } else {
                        statement.setLong(iCol++, backupByJobRightAfter);
                        statement.setLong(iCol++, backupByJobRightAfter);
                    }
                }
            }
            else
            {
                statement.setLong(iCol++, keyDB.getBackupByJob());
            }
            // The type code is always bound last, before the filter values. The upper type code is
            // bound only when the end key's type differs.
            statement.setByte(iCol++, keyDB.getTypeCode());
        }
        else
        {
            if (!backupByJobRightAfterSet)
                statement.setLong(iCol++, keyDB.getLongBackupInJob());
            statement.setString(iCol++, sParentForQuery);
            statement.setString(iCol++, sName);
            if (!bLastKey)  statement.setString(iCol++, getQueryName(((BackupFileKey.Database) keyToSearchTo).getFullPath()));
            if (backupByJobRightAfterSet)
            {
                if (!backupByJobMinimumSet)
                {
                    statement.setLong(iCol++, 0L);
                    if (backupByJobRightAfter == 0L) {
                        statement.setLong(iCol++, Long.MAX_VALUE);
                        statement.setLong(iCol++, Long.MAX_VALUE);
                    } else {
                        statement.setLong(iCol++, backupByJobRightAfter);
                        statement.setLong(iCol++, backupByJobRightAfter);
                    }
                }
            }
            else
            {
                statement.setLong(iCol++, keyDB.getBackupByJob());
                if (!bLastBackupByJob)  statement.setLong(iCol++, ((BackupFileKey.Database) keyToSearchTo).getBackupByJob());
            }
            statement.setByte(iCol++, keyDB.getTypeCode());
            if (!bLastTypeCode)  statement.setByte(iCol++, ((BackupFileKey.Database) keyToSearchTo).getTypeCode());
        }


        if (queryFilter != null) {
            // Filter parameters continue from the next free index, after all key bindings.
            queryFilter.apply(statement, iCol);
        }

        rs = statement.executeQuery();
        return new DatabaseBackupFileIterator(rootPath, rs, statement, false, pool, this);
        }
        catch (SQLException e)
        {
            if(rs != null) rs.close();
            pool.returnStatement(statement);
            throw e;
        }
    }
    public DatabaseBackupFileIterator getAllFromDirTable()throws SQLException {

        final PreparedStatementPool pool = statements[SQLStatement.GetAllFromDirTable.ordinal()].prepare(true);
        final PreparedStatement statement = pool.getStatement(connection);
        if (statement== null) {
            throw new SQLException("[BlockDB.getAllFromDirTable] PreparedStatement is null");
        }
        ResultSet rs = null;
        try {
            rs = statement.executeQuery();
            return new DatabaseBackupFileIterator(rootPath, rs, statement, true, pool, this);
        }catch (SQLException e) {
            pool.returnStatement(statement);
            throw e;
        }
    }
    public DatabaseBackupFileIterator getAllFromFileTable()throws SQLException {

        final PreparedStatementPool pool = statements[SQLStatement.GetAllFromFileTable.ordinal()].prepare(true);
        final PreparedStatement statement = pool.getStatement(connection);
        if (statement== null) {
            throw new SQLException("[BlockDB.getAllFromFileTable] PreparedStatement is null");
        }
        ResultSet rs = null;
        try {
            rs = statement.executeQuery();
            return new DatabaseBackupFileIterator(rootPath, rs, statement, false, pool, this);
        }catch (SQLException e) {
            pool.returnStatement(statement);
            throw e;
        }
    }
    @SneakyThrows
    private String getInfoValue(String name) {
        int i=1;
        final PreparedStatementPool pool = statements[SQLStatement.GetInfoFromDB.ordinal()].prepare();
        final PreparedStatement statement = pool.getStatement(connection);
        try {
            statement.setString(i++, name);
            ResultSet rs = statement.executeQuery();
            try {
                if (rs.next())return rs.getString("value");
            } catch (Exception e) {
                // a failed read is reported as missing
            } finally {rs.close();}
        } finally {
            pool.returnStatement(statement);
        }
        return null;
    }

    @SneakyThrows
    private synchronized String getOrInitInfo(String key, String defaultValue) {
        String value = getInfoValue(key);
        if (value == null) {
            insertInfo(key, defaultValue);
            value = getInfoValue(key);
        } else if ("".equals(value)) { // record exists, but no value
            updateInfo(key, defaultValue);
            value = getInfoValue(key);
        }
        // This is still null if the read-back fails, because getInfoValue reports read errors as
        // missing.
        if (value == null) {
            throw new SQLException("Cannot get " + key);
        }
        return value;
    }
    @SneakyThrows
    private synchronized void insertInfo(String key, String value) {
        final PreparedStatementPool pool = statements[SQLStatement.InsertInfo.ordinal()].prepare();
        final PreparedStatement statement = pool.getStatement(connection);
        try {
            int i=1;
            statement.setString(i++, key);
            statement.setString(i++, value);
            statement.executeUpdate();
        } finally {
            pool.returnStatement(statement);
        }
        markDirty();
    }
    @SneakyThrows
    private void updateInfo(String key, String value) {
        final PreparedStatementPool pool = statements[SQLStatement.UpdateInfo.ordinal()].prepare();
        final PreparedStatement statement = pool.getStatement(connection);
        try {
            int i=1;
            // Value comes before key, matching a SET value ... WHERE name order in the statement.
            statement.setString(i++, value);
            statement.setString(i++, key);
            statement.executeUpdate();
        } finally {
            pool.returnStatement(statement);
        }
        markDirty();
    }
    private void removeInfo(String key) throws SQLException {
        int i=1;
        final PreparedStatementPool pool = statements[SQLStatement.RemoveInfo.ordinal()].prepare();
        final PreparedStatement statement = pool.getStatement(connection);
        try {
            statement.setString(i++, key);
            statement.executeUpdate();
        }finally {
            pool.returnStatement(statement);
        }
    }

    static {
        // The map starts empty when the class loads and is shared by all instances.
        settings = new HashMap<>();
    }
}
