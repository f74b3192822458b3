package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileInfo;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BackupJobInfoIterator;
import com.ixdaria.afc.bfs.BlockStore;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.afc.delta.FileBlockTableConstant;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class BlockDB extends SQLiteDatabase implements BlockStore, BackupDBConstant {


    /**
     * This is read once at class load. Only "true", in any case, enables it; any other value or an
     * unset property leaves it off.
     */
    private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite" +
                                                        ".BlockDB.rebuild.debug"));
    public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty(
                                                                  "afc.db.sqlite.BlockDB" +
                                                                  ".fixMissingJobsWhenOpenIndex"));
    /**
     * This is computed once. getBackupJobInfos compares parent IDs against it to detect the dummy
     * backup job.
     */
    private final static long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

     private
           static final String[] fileIdColumns = {
                                                   "v3_fileID", "v2_fileID"
                                                 };
    /**
     * The order of fileIdColumns sets the bind order for this insert: the v3 ID first, then the v2
     * ID.
     */
    static final String INSERT_V2_V3_MIGRATE_FIELDS_SQL =
        "INSERT INTO v2v3Migrate (" + StringUtil.merge(BlockDB.fileIdColumns,
                                                    ",") + ") VALUES(" +
                                                                                            buildPlaceholders(BlockDB.fileIdColumns.length) + ")";

    /**
     * Bind order is destination_id, parent_path, name, file_system_object_type.
     */
    public static final
           String selectRecycleBinSql = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
                                        + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

    /**
     * SQL to count number of files from RecycleBin table
     */
    public static final String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin "
                                                        + "WHERE file_system_object_type = " + FileSystemObjectType.FILE.ordinal();

    private final StatementTemplate[] statements;

    private String backupJobKey = null;
    private String basePath = null;

    private String indexVersion = null;
    private String productName = null;
    private boolean initialized = false;
    static final String blockTableName;

    public BackupFileInfo findFileByKey(byte[] destKey, byte dataType, int index, String tableName)
        throws java.sql.SQLException {

        // Binds destKey, dataType and index in the placeholder order of GetFirstFileData. Only the
        // first row is used, and null is returned when there is none.
        PreparedStatementPool queryPool = statements[SQLStatement.GetFirstFileData.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = queryPool.getStatement(connection);

        int c = 1;
        ResultSet rs = null;
        try {
            ps.setBytes(c++, destKey);
            ps.setByte(c++, dataType);
            ps.setInt(c++, index);
            rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    return BackupFileInfo.fromResultSet(rs, true, backupJobKey, tableName, true);
                }
            } finally {
                rs.close();
            }
        } catch (java.sql.SQLException e) {
            if (rs != null) {
                rs.close();
                rs = null;
            }
            throw e;
        } finally {
            // The pooled statement is handed back on every path, including the early return from
            // inside the try.
            queryPool.releaseStatement(ps);
        }

        return null;
    }

    /**
     * Find file by file ID; only the file ID is used in the query.
     */
    public BackupFileInfo findFileByID(
            String chipherStr,
            String encMode,
            long fileId,
            String tableName) throws java.sql.SQLException {
        PreparedStatementPool queryPool = statements[SQLStatement.GetFirstFileDataByID.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = queryPool.getStatement(connection);
        ResultSet rs = null;
        int c = 1;
        try {

            ps.setLong(c++, fileId);

            rs = ps.executeQuery();

            try {
                if (rs.next()) {
                    return BackupFileInfo.fromResultSet(rs, true, backupJobKey, tableName, true);
                }
            } finally {
                rs.close();
            }
        } catch (java.sql.SQLException e) {
            if (rs != null) {
                rs.close();
                rs = null;
            }
            throw e;
        } finally {
            // The pooled statement is returned whether a row was found, none was found, or the
            // query failed.
            queryPool.releaseStatement(ps);
        }

        return null;
    }

    private boolean isV3Format() {
        return true;
    }

    /**
     * Returns the path separator used in the given path, or null if none can be determined.
     */
    public static String getPathSeparator(String strPath) {
        if (strPath == null || "".equals(strPath)) {
            return null;
        }
        StringBuffer sbPathSeparator = new StringBuffer(2);
        char cPathSeparator;
        // The order of checks matters: a drive or double-backslash prefix wins over a leading '/',
        // and a backslash anywhere wins over '/'. "C:\data" and "a/b\c" give "\", "/home" gives
        // "/", "D:" gives "\", and "name" gives null. charAt(0) is reached only for non-empty
        // input.
        if ((strPath.length() > 2 && strPath.charAt(1) == ':' && strPath.charAt(2) == '\\') ||
            strPath.startsWith("\\\\")) {
            // Use back slash as path separator if the path starts with a Windows drive such as "C:\"
            // or with double back slashes
            cPathSeparator = '\\';
        } else if (strPath.charAt(0) == '/') {
            // Then use front slash as path separator if name starts with front slash
            cPathSeparator = '/';
        } else if (strPath.indexOf(":\\") != -1 || strPath.endsWith(":")) {
            // Then use back slash as path separator if name contains ":\" or ends with ":"
            cPathSeparator = '\\';
        } else if (strPath.indexOf('\\') != -1) {
            // Then use back slash as path separator if name contains '\'
            cPathSeparator = '\\';
        } else if (strPath.indexOf('/') != -1) {
            // Then use front slash as path separator if name contains '/'
            cPathSeparator = '/';
        } else {
            return null;
        }

        sbPathSeparator.append(cPathSeparator);

        return sbPathSeparator.toString();
    }

    public void checkIndexVersion() {
        try {
            int iComp = VersionUtil.longCompare("1460", indexVersion);

            if (iComp >= 0) { // supported by this version or older
                return;
            }

            if (indexVersion.equals("1100") && !"Office 365 Exchange Online".equals(productName)) {
                return;
            }
            throw new com.ixdaria.afc.bfs.cloud.IndexVersionException("Current index version \"" + indexVersion +
                                                     "\" is not compatible to supported version \"1460\"",
                                                     indexVersion, "1460");
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions escape unwrapped although the method declares
            // none. The helpers below use the same pattern.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Chunk size: 32M when only v3 files are used as data files, otherwise 256M.
     */
    public static long getChunkSize(boolean onlyUseV3FilesAsDataFiles) {
        // 1024^3 / 32 = 33,554,432 bytes (32M). Multiplying by 8 below gives 268,435,456 bytes
        // (256M).
        long defaultChunkSize = (1024L * 1024L * 1024L) / 32L; // 32M

        if (!onlyUseV3FilesAsDataFiles) {
            defaultChunkSize = defaultChunkSize * 8L; // convert to 256M
        }
        return defaultChunkSize;
    }

    private String getTableSql(String tableName) {
        try {
            // sqlite_master holds the CREATE statement of each schema object. Null is returned
            // when no object has this name.
            String querySql = "SELECT sql FROM sqlite_master WHERE name = ?";
            PreparedStatement ps = connection.prepareStatement(querySql);
            try {
                ps.setString(1, tableName);
                ResultSet rs = ps.executeQuery();
                try {
                    if (rs.next()) {
                        return rs.getString(1);
                    }
                    else {
                        return null;
                    }
                }
                catch (Exception e) {
                    return null;
                }
                finally {
                    rs.close();
                }
            }
            finally {
                ps.close();
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void renameTable(String oldTableName, String newTableName) {
        try {
            // Table names are concatenated because SQL identifiers cannot be bound as parameters.
            // Callers must pass plain table names.
            String batch = "ALTER TABLE " + oldTableName + " RENAME TO " + newTableName;
            Statement batchstat = connection.createStatement();
            try {
                batchstat.executeUpdate(batch);
            }
            finally {
                batchstat.close();
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private synchronized void copyTableRows(String oldTableName, String newTableName) {
        try {
            // SELECT * copies by position, so both tables need the same column count and column
            // order.
            String batch = "INSERT INTO " + newTableName + " SELECT * FROM " + oldTableName;
            Statement batchstat = connection.createStatement();
            try {
                batchstat.executeUpdate(batch);
            }
            finally {
                batchstat.close();
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void dropTable(String tableName) {
        try {
            // IF EXISTS makes dropping a table that does not exist a no-op.
            String batch = "DROP TABLE IF EXISTS " + tableName;
            Statement batchstat = connection.createStatement();
            try {
                batchstat.executeUpdate(batch);
            }
            finally {
                batchstat.close();
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public BackupJobInfoIterator getBackupJobInfos(long parentRowID)
        throws java.sql.SQLException {

        // The dummy backup job is looked up by its flag instead of by ID
        boolean isDummy = (epochBackupJob == parentRowID);

        int index = isDummy ? SQLStatement.GetDummyBackupJobInfo.ordinal() : SQLStatement.GetBackupJobInfo.ordinal();

        PreparedStatementPool pool = statements[index].getPool(new Object[0]);

        PreparedStatement ps = pool.getStatement(connection);

        try {

            int c = 1;
            if (isDummy) {
                ps.setBoolean(c++, true);
            } else {
                ps.setLong(c++, parentRowID);
                ps.setBoolean(c++, false);
            }

            // On success the iterator takes over rs, ps and pool, and the caller must release it.
            // The statement is returned to the pool here only when binding or executing fails.
            ResultSet rs = ps.executeQuery();

            return new BackupJobInfoIterator(rs, ps, pool);
        } catch (SQLException e) {

            pool.releaseStatement(ps);

            throw e;
        }
    }

    private void checkBackupFileVersion() {
        try {
            String bfVerStr = getInfoValue(BackupDBConstant.INFO_TABLE_KEY.BF_VER.toString());
            // A missing or empty BF_VER is stored as 10150. A lower stored value is raised to
            // 10150 and a higher one is rejected. A non-numeric value fails in parseInt and is
            // rethrown.
            if ((bfVerStr == null) || ("".equals(bfVerStr))) {
                // this is the first entry
                insertInfo(BackupDBConstant.INFO_TABLE_KEY.BF_VER.toString(), Short.toString((short) 10150));
            } else {
                //BF_VER value exists
                int currentBfVer = Integer.parseInt(bfVerStr);
                if (currentBfVer == 10150) {
                    // current version in destination is same as current DB version
                    //nothing to do
                } else if ((currentBfVer > 10150)) {

                    String errmsg = "Backup File version " + bfVerStr +
                                    " is not supported, Please update backup client to the latest version";
                    throw new com.ixdaria.afc.bfs.cloud.BackupFileVersionException(errmsg, bfVerStr,
                                                                             String.valueOf(10150));
                } else if (currentBfVer < 10150) {
                    //DB version is newer then destination specify version
                    //we need to update Destination version to current DB version
                    updateInfo(BackupDBConstant.INFO_TABLE_KEY.BF_VER.toString(), Short.toString((short) 10150));
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void checkPooledDestination(PoolDestination currentDestination) {
        try {
            String pooledDestId = currentDestination.getPooledDestinationId();
            // An empty pool ID on the current destination skips the check. The first non-empty ID
            // is recorded, and any later different ID is rejected.
            if ("".equals(pooledDestId)) {
                return;
            }
            String dbPooledDestId = getInfoValue(BackupDBConstant.INFO_TABLE_KEY.POOLED_DESTINATION_ID.toString());
            if ((dbPooledDestId == null) || ("".equals(dbPooledDestId))) {
                insertInfo(BackupDBConstant.INFO_TABLE_KEY.POOLED_DESTINATION_ID.toString(), pooledDestId);
            } else {
                if (dbPooledDestId.equals(pooledDestId)) {
                    return;
                }
                String errmsg = "New destination pool \"" + pooledDestId +
                                "\" has been created but using backup data from deleted destination pool \"" +
                                dbPooledDestId + "\"" + ", please remove the remaining data in the destination pool.";
                throw new com.ixdaria.afc.bfs.cloud.DestinationPoolMismatchException(errmsg, pooledDestId,
                                                                             dbPooledDestId);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Upgrades the index schema from the stored index version to version 1460.
     */
    public void upgradeSchema(PoolDestination destination) {
        try {

            if (indexVersion.equals("1460")) {
                // nothing to update
                return;
            }

            int iVersion1100 = Integer.parseInt("1100");
            int iIndexVersion = Integer.parseInt(indexVersion);
            // Indexes from 1300 through 1305 cannot be upgraded in place and are rejected before
            // any SQL runs; 1306 and above continue.
            if (iIndexVersion >= Integer.parseInt("1300") && iIndexVersion < Integer.parseInt("1306")) {
                throw new com.ixdaria.afc.bfs.cloud.IndexVersionException(
                        "Data needs to be reuploaded.",
                        indexVersion, "1460");
            }

            // Steps are independent and add up: every threshold above the stored version appends
            // its statements. For example, an index at 1420 gets the backupJob reset, the
            // recycleBin column (when initialized), the restore drill columns, the '$' file reset
            // and the blockFile columns, all in one batch.
            String batch = "";

            if (iIndexVersion < iVersion1100) {
                batch = batch + "ALTER TABLE dir ADD COLUMN site_id TEXT;";
                batch = batch + "ALTER TABLE dir ADD COLUMN list_id TEXT;";
                batch = batch + "ALTER TABLE dir ADD COLUMN item_id TEXT;";
                batch = batch + "ALTER TABLE dir ADD COLUMN change_token TEXT;";

                batch = batch + "ALTER TABLE file ADD COLUMN site_id TEXT;";

                batch = batch + "ALTER TABLE file ADD COLUMN list_id TEXT;";

                batch = batch + "ALTER TABLE file ADD COLUMN item_id TEXT;";
            }

            int iVersion1200 = Integer.parseInt("1200");
            if (iIndexVersion < iVersion1200) {
                batch = batch + "ALTER TABLE file ADD COLUMN change_token TEXT;";
            }

            if (iIndexVersion < Integer.parseInt("1110")) {
                batch = batch + "ALTER TABLE dir" +
                        " ADD COLUMN " + BackupDBConstant.DIR_COLUMNS_ORDER_IN_DB.CHANGE_TIME.getColumnDefinition() + ";";
                batch = batch + "ALTER TABLE file" +
                        " ADD COLUMN " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.CHANGE_TIME.getColumnDefinition() + ";";
            }

            if (iIndexVersion < Integer.parseInt("1300")) {
                batch = batch + renameColumnToDropColumnForDestinationTable(destination.getDestinations(), true) + ";";
                batch = batch + "ALTER TABLE file" +
                        " ADD COLUMN " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.DATA_ID.getColumnDefinition() + ";";
                batch = batch + "ALTER TABLE file" +
                        " ADD COLUMN " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.ACTUAL_COMPRESSED_FILE_SIZE.getColumnDefinition() + ";";
            }

            if (iIndexVersion < Integer.parseInt("1307")) {
                batch = batch + "ALTER TABLE file" +
                        " ADD COLUMN "         + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.IFDV3_MIGRATED.getColumnDefinition() + ";";
            }

            if(iIndexVersion < Integer.parseInt("1400")){
                batch = batch + "ALTER TABLE file" +
                " ADD COLUMN " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.PREVIEW.getColumnDefinition() + ";";
            }

            // This uses strictly above 1200, as do the 1402 and 1450 steps, so an index at exactly
            // 1200 skips them. The 1431 chunk step and the 1460 step accept 1200.
            if (iIndexVersion < Integer.parseInt("1401") && iIndexVersion > iVersion1200) {
                batch = batch + "ALTER TABLE blockFile" +
                        " ADD COLUMN " + FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.SHRINK_COUNT.getColumnDefinition() + ";";
            }

            if (iIndexVersion < Integer.parseInt("1402") && iIndexVersion > iVersion1200) {
                batch = batch + "ALTER TABLE chunk" +
                        " ADD COLUMN " + FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnDefinition() + ";";
                batch = batch + "ALTER TABLE wholeFileData" +
                        " ADD COLUMN " + FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnDefinition() + ";";
                batch = batch + "UPDATE chunk" +
                        " SET " + FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName() + " = 1;";
                batch = batch + "UPDATE wholeFileData" +
                        " SET " + FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName() + " = 1;";
            }

            boolean setDeleteByJob = false;
            Integer.parseInt("1410");
            if (iIndexVersion < Integer.parseInt("1450") && iIndexVersion > iVersion1200) {
                batch = batch + "UPDATE backupJob SET " +
                        BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.DELETED_BY_JOB.getColumnName() + " = -1;";
                setDeleteByJob = true;
            }

            // The recycleBin column is added only when initialized is set. Without it this step is
            // passed over and the version is still stamped 1460 below.
            if (iIndexVersion < Integer.parseInt("1430") && initialized) {
                batch = batch + "ALTER TABLE recycleBin" +
                    " ADD COLUMN " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.DELETE_DELAY_DAY_WHEN_RECYCLE_BIN_DISABLED.getColumnNameWithSQLType() + ";";
            }

            if (iIndexVersion < Integer.parseInt("1431")) {
                // FILE_TABLE - RESTORE_DRILL_STATUS, RESTORE_DRILL_STATUS_REASON, RESTORE_DRILL_JOB
                batch = batch + "ALTER TABLE file" +
                        " ADD COLUMN " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnDefinition() + ";";
                batch = batch + "ALTER TABLE file" +
                        " ADD COLUMN " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnDefinition() + ";";
                batch = batch + "ALTER TABLE file" +
                        " ADD COLUMN " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnDefinition() + ";";

                if(iIndexVersion >= iVersion1200) {
                    // CHUNK_TABLE - RESTORE_DRILL_STATUS, RESTORE_DRILL_STATUS_REASON, RESTORE_DRILL_JOB
                    batch = batch + "ALTER TABLE chunk" +
                            " ADD COLUMN " + FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnDefinition() + ";";
                    batch = batch + "ALTER TABLE chunk" +
                            " ADD COLUMN " + FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnDefinition() + ";";
                    batch = batch + "ALTER TABLE chunk" +
                            " ADD COLUMN " + FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnDefinition() + ";";

                    // WHOLE_FILE_DATA_TABLE - RESTORE_DRILL_STATUS, RESTORE_DRILL_STATUS_REASON, RESTORE_DRILL_JOB
                    batch = batch + "ALTER TABLE wholeFileData" +
                            " ADD COLUMN " + FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnDefinition() + ";";
                    batch = batch + "ALTER TABLE wholeFileData" +
                            " ADD COLUMN " + FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnDefinition() + ";";
                    batch = batch + "ALTER TABLE wholeFileData" +
                            " ADD COLUMN " + FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnDefinition() + ";";
                }
            }

            if (iIndexVersion < Integer.parseInt("1440")) {
                // Reset backup_in_job of root level files whose names start with '$' and have no crypto
                String columnBackupInJob = BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName();
                String columnId = BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName();
                String columnParentId = BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.PARENT_ID.getColumnName();
                String columnName = BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.NAME.getColumnName();
                String columnCrypto = BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName();

                // OR REPLACE resolves a constraint conflict by replacing the conflicting row. OR
                // ROLLBACK aborts and rolls back the whole transaction.
                String on_conflict_condition = replaceOnConflict ? "OR REPLACE " : "OR ROLLBACK ";

                // This targets root-level files only, meaning dirPath path is the empty string,
                // whose names start with a literal '$' and whose crypto is -1. '$' is not a LIKE
                // wildcard.
                String updateSql = "UPDATE " + on_conflict_condition + "file SET " + columnBackupInJob + " = 0" +
                                   " WHERE " + columnId  + " IN (" +
                                   " SELECT file." + columnId + " FROM file INNER JOIN dirPath ON dirPath." +
                                   BackupDBConstant.DIR_PATH_COLUMNS_ORDER_IN_DB.ID.getColumnName() + " = file." + columnParentId +
                                   " WHERE dirPath." + BackupDBConstant.DIR_PATH_COLUMNS_ORDER_IN_DB.PATH.getColumnName() + " = ''" +
                                   " AND file." + columnName + " LIKE '$%' AND file." + columnCrypto + " = -1)" + ";";
                batch = batch + updateSql;
            }

            if (iIndexVersion < Integer.parseInt("1460") && iIndexVersion >= iVersion1200) {
                batch = batch + "ALTER TABLE blockFile" +
                        " ADD COLUMN " + FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.CRC.getColumnDefinition() + ";";
                batch = batch + "ALTER TABLE blockFile" +
                        " ADD COLUMN " + FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.VALIDATION_CHECKSUM.getColumnDefinition() + ";";
            }

            // The batch is empty only for stored versions above 1460. They keep their version and
            // are not marked as upgraded.
            if ("".equals(batch)) {
                return;
            }

            // The whole batch goes through one executeUpdate call. If it throws, INDEX_VERSION
            // keeps the old value and nothing below runs.
            Statement batchstat = connection.createStatement();
            try {
                batchstat.executeUpdate(batch);
            }
            finally {
                batchstat.close();
            }

            // This flag is written only after the batch has run, and only when the batch held the
            // DELETED_BY_JOB = -1 update.
            if (setDeleteByJob) {
                getOrCreateInfo("deleted_job_reset_completed", Boolean.FALSE.toString());
            }

            // The version is stamped last, so a failure anywhere above leaves the stored version
            // unchanged.
            updateInfo(BackupDBConstant.INFO_TABLE_KEY.INDEX_VERSION.toString(), "1460");
            setIndexUpgraded(true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Looks up a SharePoint entry as a directory first and, if none is found, as a file.
     */
    public BackupFileIterator getSharePointEntry(long parentRowID,
                                                 String destinationId,
                                                 String parentPath,
                                                 String fileName)
        throws java.sql.SQLException {

        BackupFileIterator bfi = null;

        ResultSet rs = null;

        PreparedStatementPool pool = statements[SQLStatement.GetSharePointDir.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.getStatement(connection);
        int c = 1;
        try {
            // Both SharePoint queries bind destinationId, parentPath, fileName and parentRowID in
            // this order, which must match the placeholders of both statements.
            ps.setString(c++, destinationId);
            ps.setString(c++, parentPath);
            ps.setString(c++, fileName);
            ps.setLong(c++, parentRowID);
            rs = ps.executeQuery();

            bfi = new BackupFileIterator(basePath, rs, ps, true, pool, this);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            pool.releaseStatement(ps);
            throw e;
        }

        // A directory match wins, and its iterator is returned still holding its statement.
        // Otherwise that iterator is released before the file query takes a new statement.
        try {
            if (bfi.hasNext()) {
                return bfi;
            }
        } catch (Exception e) {
            // The directory iterator is released before the failure is rethrown as SQLException,
            // so its statement is not left checked out.
            bfi.release();
            throw new SQLException(e);
        }
        bfi.release();

        pool = statements[SQLStatement.GetSharePointFile.ordinal()].getPool(new Object[0]);
        ps = pool.getStatement(connection);

        try {
            c = 1;
            ps.setString(c++, destinationId);
            ps.setString(c++, parentPath);
            ps.setString(c++, fileName);
            ps.setLong(c++, parentRowID);
            rs = ps.executeQuery();
            return new BackupFileIterator(basePath, rs, ps, false, pool, this);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            pool.releaseStatement(ps);
            throw e;
        }
    }

    public long getDirRowID(long parentRowID, String strFullPath)
        throws Exception {

        int parentId = getParentId(strFullPath);
        String sName = getFileName(strFullPath);
        if (sName == null) {
            // A path for which getFileName yields null is an error rather than a -1 result.
            throw new Exception("[BlockDB.getDirRowID] sName == null");
        }

        PreparedStatementPool pool = statements[SQLStatement.GetDirRowID.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.getStatement(connection);
        try {
            int c = 1;
            ps.setInt(c++, parentId);
            ps.setString(c++, sName);

            ps.setLong(c++, parentRowID);

            ResultSet rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    return rs.getLong(1);
                }
            } finally {
                rs.close();
                rs = null;
            }

        } finally {
            pool.releaseStatement(ps);
        }

        // -1 means no directory row matches the parent ID, name and parentRowID.
        return -1l;
    }

    public String getDestinationId() {
        return basePath;
    }

    public int getFileCount(long backupJobKey)
        throws SQLException {
        return getMaxBlockSequence(backupJobKey, false);
    }
}
