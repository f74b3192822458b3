package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.bfs.BackupContext;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.SharedBlockInfo;
import com.ixdaria.afc.bfs.V6DataLocation;
import com.ixdaria.afc.bfs.v6.LinkTarget;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BlockDB extends SqliteDatabase implements BackupContext, BackupDBConstant {
    public static Map<String, String> stringMap = new HashMap<>();

    static final String selectFileSql = "SELECT " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM file";

    static final String updateDirSql = "UPDATE dir SET parent_id = ? , backup_in_job = ? , canonical_path = ? , name = ? , exist_after = ? "
            + " WHERE " + BackupDBConstant.DIR_COLUMNS.ID + " = ? ";

    public static final String selectAllRecycleBinSql = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";

    public static final String recycleBinExpiredQuery = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
            + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";

    public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.merge(v2DataColumns, ",") + ") VALUES("
            + buildPlaceholders(v2DataColumns.length) + ")";

    private final StatementFactory[] statements;
    private AbstractCache<String, Integer> permissionIdCache = new BoundedCache<>(100);
    private String backupSource = null;
    static final String extraSql;

    /**
     * Synchronized so that this insert and the afterUpdate hook that follows are not interleaved
     * with another caller's use of the pooled statement.
     */
    private synchronized void insertAdvRetRunRecord(String pJobTime, String pRunDate) throws SQLException {
        // The statement is borrowed from a pool and always released in finally, even when
        // execution fails. afterUpdate then runs only after a successful update.
        PreparedStatementPool pool = statements[SQLStatement.InsertAdvRetRunRecord.ordinal()].getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        try {
            int ctr = 1;
            pstmt.setString(ctr++, pJobTime);
            pstmt.setString(ctr++, pRunDate);
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }

        afterUpdate();
    }

    /**
     * The bind order is reversed compared with the insert: the run date is the SET value and the
     * job time is the key.
     */
    private void updateAdvRetRunRecord(String pJobTime, String pRunDate) throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.UpdateAdvRetRunRecord.ordinal()].getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        try {
            int ctr = 1;
            // The run date is bound first because it is the SET value, and the job time follows as
            // the key.
            pstmt.setString(ctr++, pRunDate);
            pstmt.setString(ctr++, pJobTime);
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }

        afterUpdate();
    }

    /**
     * Directories and files live in separate tables, so the type code decides which attribute
     * update runs. Permission IDs are always reloaded here.
     */
    public void updateBackupFile(BackupFile pFile) throws SQLException {
        if (BackupFile.isDir(pFile.getTypeCode())) {
            updateDirAttributes(pFile, true);
        } else {
            updateFileAttributes(pFile, true);
        }
    }

    /**
     * This dispatches on the old record's type code, not the new one.
     */
    public void updateBackupFileInfo(BackupFile pFile, BackupFile pNewFile) throws SQLException {
        if (BackupFile.isDir(pFile.getTypeCode())) {
            updateDir(pFile, pNewFile, true);
        } else {
            updateFile(pFile, pNewFile, true);
        }
    }

    /**
     * afterUpdate runs once for either branch, because the two change-time helpers below do not
     * call it themselves.
     */
    public void updateChangeTime(BackupFile pFile) throws SQLException {
        if (BackupFile.isDir(pFile.getTypeCode())) {
            updateDirChangeTime(pFile);
        } else {
            updateFileChangeTime(pFile);
        }
        afterUpdate();
    }

    /**
     * This only binds and executes. The caller is responsible for running afterUpdate.
     */
    private void updateDirChangeTime(BackupFile pFile) throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.UpdateDirChangeTime.ordinal()].getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        try {
            int ctr = 1;
            // SET value first, then the row's file ID as the key.
            pstmt.setLong(ctr++, pFile.getChangeTime());

            pstmt.setLong(ctr++, pFile.getFileID());
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }
    }

    /**
     * This is the file-table counterpart of updateDirChangeTime, and it also leaves afterUpdate to
     * the caller.
     */
    private void updateFileChangeTime(BackupFile pFile) throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.UpdateFileChangeTime.ordinal()].getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        try {
            int ctr = 1;
            pstmt.setLong(ctr++, pFile.getChangeTime());

            pstmt.setLong(ctr++, pFile.getFileID());
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }
    }

    public void updateRestoreDrillStatus(BackupFile pFile) throws SQLException {
        Long v2DataID = null;
        if (pFile instanceof BackupFile.RestoreDrill) {
            BackupFile.RestoreDrill restoreDrillFile = (BackupFile.RestoreDrill) pFile;
            v2DataID = restoreDrillFile.getV2DataID();
        }

        // The statement variant depends on whether a v2 data ID exists. The extra bind further
        // down must appear exactly when v2DataID is non-null, or the file ID lands in the wrong
        // slot.
        PreparedStatementPool pool = statements[SQLStatement.UpdateFileRestoreDrillStatus.ordinal()]
                .getPreparedStatement(v2DataID != null);
        PreparedStatement pstmt = pool.get(connection);
        try {
            int ctr = 1;
            // Status and reason are stored as enum ordinals.
            pstmt.setInt(ctr++, pFile.getRestoreDrillStatus().ordinal());
            pstmt.setInt(ctr++, pFile.getRestoreDrillStatusReason().ordinal());
            pstmt.setLong(ctr++, pFile.getRestoreDrillJob());
            pstmt.setLong(ctr++, pFile.getChecksum());
            if (v2DataID != null) {
                pstmt.setLong(ctr++, v2DataID);
            }
            pstmt.setLong(ctr++, pFile.getFileID());
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }
        afterUpdate();
    }

    public void updateMovedDir(BackupFile pFile, BackupFile pNewFile) throws SQLException {
        // The new parent is resolved from the new path. The row itself is still found by the old
        // file ID.
        Integer indexParentDirID = getParentID(pNewFile.getFullPath());

        PreparedStatementPool pool = statements[SQLStatement.UpdateMovedDir.ordinal()].getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        try {
            int ctr = 1;
            // setLong unboxes this Integer, so a null parent ID from getParentID would throw here.
            pstmt.setLong(ctr++, indexParentDirID);
            pstmt.setLong(ctr++, pNewFile.getLongInBackupJob());
            pstmt.setString(ctr++, pNewFile.getCanonicalPath());
            pstmt.setString(ctr++, pNewFile.getName());
            pstmt.setString(ctr++, pNewFile.getExistAfter());
            pstmt.setLong(ctr++, pFile.getFileID());
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }
    }

    public void updateMovedFile(BackupFile pFile, BackupFile pNewFile) throws SQLException {
        // This works the same way as updateMovedDir, but against the file table: the parent comes
        // from the new path and the row is found by the old ID.
        Integer indexParentDirID = getParentID(pNewFile.getFullPath());

        PreparedStatementPool pool = statements[SQLStatement.UpdateMovedFile.ordinal()].getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        try {
            int ctr = 1;
            pstmt.setLong(ctr++, indexParentDirID);
            pstmt.setLong(ctr++, pNewFile.getLongInBackupJob());
            pstmt.setString(ctr++, pNewFile.getCanonicalPath());
            pstmt.setString(ctr++, pNewFile.getName());
            pstmt.setString(ctr++, pNewFile.getExistAfter());
            pstmt.setLong(ctr++, pFile.getFileID());
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }
    }

    /**
     * When pReloadPermissionID is false, the new record's permission is ignored and the old
     * record's permission ID is kept.
     */
    public void updateDir(BackupFile pFile, BackupFile pNewFile, boolean pReloadPermissionID) throws SQLException {
        // -1 means "no permission ID known". It is never bound as a valid ID, because the check
        // after this block throws instead.
        Integer indexPermissionID = -1;
        if (pReloadPermissionID) {
            String filePermission = "";
            if (usePermissionTable()) {
                filePermission = pNewFile.getFilePermission();
            }
            // The cache is keyed by the permission string, so identical permissions share one row
            // ID. When the permission table is not in use, every directory maps to the row for the
            // empty string.
            indexPermissionID = permissionIdCache.get(filePermission);
            if (indexPermissionID == null) {
                // A miss in the cache falls back to a lookup, then to an insert. The result is
                // cached even when it was just inserted, so later calls skip the database.
                indexPermissionID = findPermissionID(filePermission);
                if (indexPermissionID == -1) {
                    indexPermissionID = insertPermission(filePermission);
                }
                permissionIdCache.put(filePermission, indexPermissionID);
            }
        } else {
            // Without reloading, the ID already held by the old record is reused. If that record
            // never had one, this is -1 and the update fails below.
            indexPermissionID = pFile.getPermissionID();
        }
        if (indexPermissionID == -1) {
            throw new SQLException("[BlockDB.updateDir] Permission \"" + pFile.getFullPath() + "\" cannot be found");
        }

        // Link targets are normalised before they are stored. If normalisation throws, the raw
        // target is kept, so the update never fails on an unusual link.
        String target = pNewFile.getTarget();
        if (pNewFile.isLinkFile() || pNewFile.isLinkChecksumFile()) {
            try {
                target = LinkTarget.normalize(target);
            } catch (Throwable t) {
                // keep the original target if it cannot be converted
            }
        }
        V6DataLocation v6DataNotInHashedDir = pNewFile.getV6DataNotInHashedDir();

        PreparedStatementPool pool = statements[SQLStatement.UpdateDir.ordinal()].getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        try {
            int ctr = 1;
            pstmt.setShort(ctr++, pNewFile.getVersion());
            pstmt.setLong(ctr++, pNewFile.getLongInBackupJob());
            pstmt.setByte(ctr++, pNewFile.getTypeCode());
            pstmt.setLong(ctr++, pNewFile.getLongLastModified());
            pstmt.setBoolean(ctr++, pNewFile.isCompleted());
            pstmt.setString(ctr++, pNewFile.getClientVersion());
            pstmt.setString(ctr++, pNewFile.getHashedName());
            pstmt.setInt(ctr++, indexPermissionID);
            pstmt.setString(ctr++, pNewFile.getExtType());
            pstmt.setLong(ctr++, pNewFile.getLastBFSFileCheck());
            pstmt.setLong(ctr++, pNewFile.getLastIntegrityCheck());
            pstmt.setLong(ctr++, pNewFile.getBackupStartTime());
            pstmt.setString(ctr++, pNewFile.getHashedPath());
            pstmt.setBoolean(ctr++, pNewFile.getCdp());
            pstmt.setLong(ctr++, pNewFile.getLastCrcCheck());
            pstmt.setBoolean(ctr++, pNewFile.isLogicallyDeleted());
            pstmt.setString(ctr++, target);
            pstmt.setString(ctr++, pNewFile.getReverseLink());
            pstmt.setString(ctr++, pNewFile.getExistAfter());
            pstmt.setByte(ctr++, pNewFile.getFileSystemObjectType());
            pstmt.setString(ctr++, pNewFile.getFileSystemObjectTargetPath());
            pstmt.setString(ctr++, pNewFile.getFileSystemObjectTargetCanonicalPath());
            pstmt.setByte(ctr++, pNewFile.getFileSystemObjectTargetType());
            pstmt.setString(ctr++, pNewFile.getCanonicalPath());
            pstmt.setLong(ctr++, pNewFile.getLongNextByJob());
            pstmt.setString(ctr++, pNewFile.getDisplayName());
            pstmt.setString(ctr++, pNewFile.getQuotaInfo());
            pstmt.setBoolean(ctr++, pNewFile.isV6Migrated());
            pstmt.setBoolean(ctr++, pNewFile.isV6DataInV7Format());
            // A missing v6 location is stored as an empty path and name rather than as null.
            pstmt.setString(ctr++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getPath());
            pstmt.setBoolean(ctr++, pNewFile.isInMigrateDummyJob());
            pstmt.setString(ctr++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getName());
            pstmt.setLong(ctr++, pNewFile.getLongLatestBackupJob());
            pstmt.setString(ctr++, pNewFile.getIndexLink());
            // The permission string is stored inline only when the permission table is not used.
            // Otherwise it is blanked, since the ID bound earlier refers to the row in the
            // permission table.
            pstmt.setString(ctr++, usePermissionTable() ? "" : pNewFile.getFilePermission());
            pstmt.setString(ctr++, pNewFile.getSiteID());
            pstmt.setString(ctr++, pNewFile.getListID());
            pstmt.setString(ctr++, pNewFile.getItemID());
            pstmt.setString(ctr++, pNewFile.getChangeToken());
            pstmt.setLong(ctr++, pNewFile.getChangeTime());

            // The parameters from here on form the WHERE clause. The row is matched by the old
            // record's in-job, parent, name and backup-job values, not by the new ones.
            pstmt.setLong(ctr++, pFile.getLongInBackupJob());
            int indexParentDirID = pFile.getIndexParentDirID();
            // -1 means the parent directory ID was not loaded, so it is resolved from the full
            // path instead.
            if (indexParentDirID == -1) {
                indexParentDirID = getParentID(pFile.getFullPath());
            }
            pstmt.setInt(ctr++, indexParentDirID);
            pstmt.setString(ctr++, pFile.getName());
            pstmt.setLong(ctr++, pFile.getLongBackupJob());
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }

        afterUpdate();
    }

    /**
     * The row is located through the old record; every stored value comes from pNewFile.
     */
    public void updateFile(BackupFile pFile, BackupFile pNewFile, boolean pReloadPermissionID)
            throws SQLException {
        // The row is matched by the name taken from the old full path and its parent directory,
        // both resolved before any values change.
        String name = getNameOrPath(pFile.getFullPath());
        Integer indexParentDirID = pFile.getIndexParentDirID();
        // An unloaded parent ID (-1) is looked up from the path, as is done for directories.
        if (indexParentDirID.intValue() == -1) {
            indexParentDirID = getParentID(pFile.getFullPath());
        }
        Integer indexPermissionID = -1;
        if (pReloadPermissionID) {
            String filePermission = "";
            if (usePermissionTable()) {
                filePermission = pNewFile.getFilePermission();
            }
            indexPermissionID = permissionIdCache.get(filePermission);
            if (indexPermissionID == null) {
                indexPermissionID = findPermissionID(filePermission);
                if (indexPermissionID == -1) {
                    indexPermissionID = insertPermission(filePermission);
                }
                permissionIdCache.put(filePermission, indexPermissionID);
            }
        } else {
            indexPermissionID = pFile.getPermissionID();
        }
        if (indexPermissionID == -1) {
            // This fails before any statement is borrowed, so nothing is written when the
            // permission cannot be resolved.
            throw new SQLException("[BlockDB.updateFile] Permission of \"" + pFile.getFullPath() + "\" cannot be found");
        }

        String target = pNewFile.getTarget();
        if (pNewFile.isLinkFile() || pNewFile.isLinkChecksumFile()) {
            try {
                target = LinkTarget.normalize(target);
            } catch (Throwable t) {
                // keep the original target if it cannot be converted
            }
        }

        // Chunk info is serialised once and stored as a blob next to its count, so the count and
        // the bytes always describe the same list.
        java.util.List chunks = pNewFile.getChunks();
        byte[] chunkBytes = BackupFile.writeChunkInfo(chunks);

        java.util.List blocks = pNewFile.getBackupBlockInfos();
        // Each shared block takes 5 bytes: the sequence number and block size are packed one after
        // another by ByteUtil.write, which returns the next offset. For example, 3 blocks give a
        // 15-byte array. An empty list gives a zero-length array, and blockCount 0 is stored with
        // it.
        byte[] blockBytes = new byte[blocks.size() * 5];
        if (blocks.size() > 0) {
            SharedBlockInfo info;
            int offset = 0;
            for (Iterator blockIter = blocks.iterator(); blockIter.hasNext(); ) {
                info = (SharedBlockInfo) blockIter.next();
                offset = ByteUtil.write(info.getBlockSeq(), blockBytes, offset);
                offset = ByteUtil.write(info.getBlockSize(), blockBytes, offset);
            }
        }

        V6DataLocation v6DataNotInHashedDir = pNewFile.getV6DataNotInHashedDir();

        String preview = pNewFile.getPreview();
        // A null or empty preview leaves the stored preview column untouched rather than clearing
        // it.
        boolean hasPreview = preview != null && !preview.isEmpty();

        String siteID = pNewFile.getSiteID();
        // The site ID column is always written unless the source is "Google Workspace". For that
        // source it is written only when the new file carries a non-empty site ID, so an existing
        // value is not overwritten with null or blank.
        boolean fillInSiteID = !"Google Workspace".equals(backupSource) || ((siteID != null) && !siteID.isEmpty());

        // The statement text depends on both flags, so the set of bound parameters must match. The
        // preview and site ID binds below are skipped exactly when their flag is false. Changing
        // one without the other shifts every later placeholder.
        PreparedStatementPool pool = statements[SQLStatement.UpdateFile.ordinal()]
                .getPreparedStatement(hasPreview, fillInSiteID);
        PreparedStatement pstmt = pool.get(connection);
        try {
            int ctr = 1;
            pstmt.setShort(ctr++, pNewFile.getVersion());
            pstmt.setLong(ctr++, pNewFile.getLongInBackupJob());
            pstmt.setLong(ctr++, pNewFile.getLongLastModified());
            pstmt.setLong(ctr++, pNewFile.getChecksum()); //long
            pstmt.setLong(ctr++, pNewFile.getLongCrypto()); //long
            pstmt.setBoolean(ctr++, pNewFile.isCompleted());
            pstmt.setString(ctr++, pNewFile.getClientVersion());
            pstmt.setString(ctr++, pNewFile.getHashedName());
            pstmt.setLong(ctr++, pNewFile.getFileSize());
            pstmt.setLong(ctr++, pNewFile.getOriginalFileSize());
            pstmt.setInt(ctr++, pNewFile.getNumOfDeltaMade());
            pstmt.setInt(ctr++, pNewFile.getDeltaBlockSize());
            pstmt.setLong(ctr++, pNewFile.getLongFullBackupJob());

            pstmt.setString(ctr++, pNewFile.getExMailId());
            pstmt.setString(ctr++, pNewFile.getExMailFrom());
            pstmt.setString(ctr++, pNewFile.getExMailTo());
            pstmt.setString(ctr++, pNewFile.getExMailSubject());
            pstmt.setString(ctr++, pNewFile.getExMailReceivedDate());
            pstmt.setString(ctr++, pNewFile.getExMailSentDate());
            pstmt.setString(ctr++, pNewFile.getExMailCCs());
            pstmt.setString(ctr++, pNewFile.getExMailBCCs());
            pstmt.setString(ctr++, pNewFile.getExMailClass());

            pstmt.setInt(ctr++, indexPermissionID);
            pstmt.setString(ctr++, pNewFile.getExtType());
            pstmt.setLong(ctr++, pNewFile.getActualOrgFileSizeLong());
            pstmt.setString(ctr++, pNewFile.getEncryptKey());

            pstmt.setLong(ctr++, pNewFile.getLastBFSFileCheck());
            pstmt.setLong(ctr++, pNewFile.getLastIntegrityCheck());
            pstmt.setLong(ctr++, pNewFile.getBackupStartTime());
            pstmt.setString(ctr++, pNewFile.getHashedPath());
            pstmt.setBoolean(ctr++, pNewFile.getCdp());
            pstmt.setLong(ctr++, pNewFile.getLastCrcCheck());
            pstmt.setBoolean(ctr++, pNewFile.isLogicallyDeleted());
            pstmt.setString(ctr++, target);
            pstmt.setString(ctr++, pNewFile.getReverseLink());
            pstmt.setString(ctr++, pNewFile.getExistAfter());
            pstmt.setByte(ctr++, pNewFile.getFileSystemObjectType());
            pstmt.setString(ctr++, pNewFile.getFileSystemObjectTargetPath());
            pstmt.setString(ctr++, pNewFile.getFileSystemObjectTargetCanonicalPath());
            pstmt.setByte(ctr++, pNewFile.getFileSystemObjectTargetType());
            pstmt.setString(ctr++, pNewFile.getCanonicalPath());
            pstmt.setLong(ctr++, pNewFile.getLongNextByJob());
            pstmt.setString(ctr++, pNewFile.getDisplayName());

            pstmt.setInt(ctr++, chunks.size());
            pstmt.setBytes(ctr++, chunkBytes);
            pstmt.setInt(ctr++, pNewFile.getBlockSeq());
            pstmt.setInt(ctr++, pNewFile.getBlockStart());
            pstmt.setInt(ctr++, pNewFile.getBlockLength());
            pstmt.setInt(ctr++, pNewFile.getNumOfDeletedSharedBlocks());
            pstmt.setInt(ctr++, blocks.size());
            pstmt.setBytes(ctr++, blockBytes);

            pstmt.setString(ctr++, pNewFile.getQuotaInfo());
            pstmt.setBoolean(ctr++, pNewFile.isV6Migrated());
            pstmt.setBoolean(ctr++, pNewFile.isV6DataInV7Format());
            pstmt.setString(ctr++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getPath());
            pstmt.setBoolean(ctr++, pNewFile.isInMigrateDummyJob());
            pstmt.setString(ctr++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getName());
            pstmt.setLong(ctr++, pNewFile.getRawFileChecksumValue());
            pstmt.setLong(ctr++, pNewFile.getLongLatestBackupJob());

            pstmt.setString(ctr++, pNewFile.getIndexLink());
            pstmt.setString(ctr++, usePermissionTable() ? "" : pNewFile.getFilePermission());
            if (fillInSiteID) {
                pstmt.setString(ctr++, pNewFile.getSiteID());
            }
            pstmt.setString(ctr++, pNewFile.getListID());
            pstmt.setString(ctr++, pNewFile.getItemID());
            pstmt.setString(ctr++, pNewFile.getChangeToken());
            pstmt.setLong(ctr++, pNewFile.getChangeTime());
            // A missing data ID is written as SQL NULL rather than 0, so it stays distinguishable
            // from a real ID.
            if (pNewFile.getDataID() == null) {
                pstmt.setNull(ctr++, Types.INTEGER);
            } else {
                pstmt.setLong(ctr++, pNewFile.getDataID());
            }
            pstmt.setLong(ctr++, pNewFile.getActualCompressedFileSize());

            pstmt.setBoolean(ctr++, pNewFile.isIFDv3Migrated());
            if (hasPreview) {
                pstmt.setString(ctr++, pNewFile.getPreview());
            }

            // Restore drill status and reason are stored by enum ordinal. Reordering those enums
            // changes the meaning of rows already stored.
            pstmt.setInt(ctr++, pNewFile.getRestoreDrillStatus().ordinal());
            pstmt.setInt(ctr++, pNewFile.getRestoreDrillStatusReason().ordinal());
            pstmt.setLong(ctr++, pNewFile.getRestoreDrillJob());

            // The WHERE clause identifies the row by the old parent, name, in-job, backup-job and
            // type code.
            pstmt.setInt(ctr++, indexParentDirID);
            pstmt.setString(ctr++, name);
            pstmt.setLong(ctr++, pFile.getLongInBackupJob());
            pstmt.setLong(ctr++, pFile.getLongBackupJob());
            pstmt.setByte(ctr++, pFile.getTypeCode());
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }

        afterUpdate();
    }

}
