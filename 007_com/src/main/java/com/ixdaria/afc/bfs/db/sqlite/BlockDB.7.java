package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.bfs.BackupBlockInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileStore;
import com.ixdaria.afc.bfs.HashedDirPath;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.bfs.openbfs.BackupLink;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class BlockDB
    extends SqliteDatabase
    implements BackupFileStore, BackupDBConstant
{
    /**
     * Only the value "true", in any letter case, turns this on; an unset property leaves it false.
     */
    public static final boolean FIX_MISSING_JOBS_WHEN_OPEN_INDEX = "true"
            .equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
    /**
     * Job value encoded from the timestamp string for the second day of 1970.
     */
    private static final long FIRST_DAY_JOB = BackupFile.encodeBackupJob("1970-01-02-00-00-00");
    /**
     * Matches on parent, name, both job columns and type; LIMIT 1 returns a single id even if
     * several rows match.
     */
    static final String SELECT_FILE_ID_SQL = "SELECT " + BackupDBConstant.FILE_COLUMNS.ID
            + " FROM file WHERE file.parent_id = ? AND file.name = ? AND file.backup_in_job = ? AND file.backup_by_job = ? AND file.type = ? LIMIT 1";
    /**
     * Column list and placeholder count both come from the same enum, so they always have the same
     * length.
     */
    static final String INSERT_RECYCLE_BIN_SQL = "INSERT INTO recycleBin ("
            + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
            + placeholders(BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.values().length) + ")";
    /**
     * Indexed by SQLStatement ordinal, so its order must follow that enum.
     */
    private final StatementPools[] statements;
    /**
     * Maps a permission string to its id, holding at most 100 entries.
     */
    private Cache2<String, Integer> permissionIdCache = new BoundedCache<String, Integer>(100);
    private String backupSetType = null;
    private static final String EXTRA_SQL;

    /**
     * Parameters are bound strictly in the order of the UpdateDirAttributes statement; the last
     * four (parent id, name, in-job, backup job) select the row to update.
     */
    public void updateDirAttributes(BackupFile file, boolean lookupPermission)
        throws SQLException
    {
        Integer.valueOf(-1);
        Integer permissionId;
        if (lookupPermission)
        {
            // When isSupported() is false every entry resolves the id of "", and the real
            // permission text is written inline instead (see the permission text parameter below),
            // so exactly one of the two carries it.
            String permission = "";
            if (isSupported()) {
                permission = file.getFilePermission();
            }
            // resolve the permission id, storing the permission first when it is not known yet
            permissionId = this.permissionIdCache.get(permission);
            if (permissionId == null)
            {
                permissionId = findPermissionId(permission);
                // -1 means the permission is not stored yet; it is inserted and read back to get
                // its id before caching.
                if (permissionId.intValue() == -1)
                {
                    insertPermission(permission);
                    permissionId = findPermissionId(permission);
                }
                this.permissionIdCache.put(permission, permissionId);
            }
        }
        else
        {
            // Reuses the id already held by the file, with no lookup or insert.
            permissionId = file.getPermissionID();
        }
        String target = file.getTarget();
        // If the safe CSV conversion throws, the error is swallowed and the unconverted target is
        // stored.
        if ((file.isLinkFile()) || (file.isLinkChecksumFile())) {
            try
            {
                target = BackupLink.toSafeCsv(target);
            }
            catch (Throwable ignored) {}
        }
        HashedDirPath v6DataNotInHashedDir = file.getV6DataNotInHashedDir();
        // This statement has one form only, so the variant key is empty.
        PreparedStatementPool pool = this.statements[SQLStatement.UpdateDirAttributes.ordinal()].get(new Object[0]);
        // The statement must go back to the pool in the finally block, even when binding or
        // executing fails.
        PreparedStatement statement = pool.getStatement(connection);
        try
        {
            int index = 1;
            statement.setShort(index++, file.getVersion());
            statement.setByte(index++, file.getTypeCode());
            statement.setLong(index++, file.getLongLastModified());
            statement.setBoolean(index++, file.isCompleted());
            statement.setString(index++, file.getClientVersion());
            statement.setString(index++, file.getHashedName());
            statement.setString(index++, file.getExMailId());
            statement.setString(index++, file.getExMailFrom());
            statement.setString(index++, file.getExMailTo());
            statement.setString(index++, file.getExMailSubject());
            statement.setString(index++, file.getExMailReceivedDate());
            statement.setString(index++, file.getExMailSentDate());
            statement.setString(index++, file.getExMailCCs());
            statement.setString(index++, file.getExMailBCCs());
            statement.setString(index++, file.getExMailClass());
            statement.setInt(index++, permissionId);
            statement.setString(index++, file.getExtType());
            statement.setLong(index++, file.getLastBFSFileCheck());
            statement.setLong(index++, file.getLastIntegrityCheck());
            statement.setLong(index++, file.getBackupStartTime());
            statement.setString(index++, file.getHashedPath());
            statement.setBoolean(index++, file.getCdp());
            statement.setLong(index++, file.getLastCrcCheck());
            statement.setBoolean(index++, file.isLogicallyDeleted());
            statement.setString(index++, target);
            statement.setString(index++, file.getReverseLink());
            statement.setString(index++, file.getExistAfter());
            statement.setByte(index++, file.getFileSystemObjectType());
            statement.setString(index++, file.getFileSystemObjectTargetPath());
            statement.setString(index++, file.getFileSystemObjectTargetCanonicalPath());
            statement.setByte(index++, file.getFileSystemObjectTargetType());
            statement.setString(index++, file.getCanonicalPath());
            statement.setLong(index++, file.getLongNextByJob());
            statement.setString(index++, file.getDisplayName());
            statement.setString(index++, file.getQuotaInfo());
            statement.setBoolean(index++, file.isV6Migrated());
            statement.setBoolean(index++, file.isV6DataInV7Format());
            // A missing v6 location is stored as "" for both its path and its in-job value.
            statement.setString(index++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getPath());
            statement.setBoolean(index++, file.isInMigrateDummyJob());
            statement.setString(index++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getInJob());
            statement.setLong(index++, file.getLongLatestBackupJob());
            statement.setString(index++, file.getIndexLink());
            // Blank when permissions are kept by id; otherwise the permission text is stored here.
            statement.setString(index++, isSupported() ? "" : file.getFilePermission());
            statement.setString(index++, file.getSiteID());
            statement.setString(index++, file.getListID());
            statement.setString(index++, file.getItemID());
            statement.setString(index++, file.getChangeToken());
            statement.setLong(index++, file.getChangeTime());
            int parentDirId = file.getIndexParentDirID();
            // -1 means the parent id is unknown and has to be looked up from the full path.
            if (parentDirId == -1) {
                parentDirId = getParentDirId(file.getFullPath());
            }
            statement.setInt(index++, parentDirId);
            statement.setString(index++, file.getName());
            
            statement.setLong(index++, file.getLongInBackupJob());
            statement.setLong(index++, file.getLongBackupJob());
            
            statement.executeUpdate();
        }
        finally
        {
            pool.returnStatement(statement);
        }
        // Skipped when the update throws.
        afterUpdate();
    }

    /**
     * Same permission and link handling as updateDirAttributes, but the statement form depends on
     * preview and site id, and the row is matched on type as well.
     */
    public void updateFileAttributes(BackupFile file, boolean lookupPermission)
        throws SQLException
    {
        // Unlike the dir update, the name here comes from the full path rather than
        // file.getName().
        String name = baseName(file.getFullPath());
        
        Integer parentDirId = file.getIndexParentDirID();
        if (parentDirId.intValue() == -1) {
            parentDirId = Integer.valueOf(getParentDirId(file.getFullPath()));
        }
        Integer.valueOf(-1);
        Integer permissionId;
        if (lookupPermission)
        {
            String permission = "";
            if (isSupported()) {
                permission = file.getFilePermission();
            }
            // resolve the permission id, storing the permission first when it is not known yet
            permissionId = this.permissionIdCache.get(permission);
            if (permissionId == null)
            {
                permissionId = findPermissionId(permission);
                if (permissionId.intValue() == -1)
                {
                    insertPermission(permission);
                    permissionId = findPermissionId(permission);
                }
                this.permissionIdCache.put(permission, permissionId);
            }
        }
        else
        {
            permissionId = file.getPermissionID();
        }
        String target = file.getTarget();
        if ((file.isLinkFile()) || (file.isLinkChecksumFile())) {
            try
            {
                target = BackupLink.toSafeCsv(target);
            }
            catch (Throwable ignored) {}
        }
        List chunks = file.getChunks();
        byte[] chunkBytes = BackupFile.writeChunkInfo(chunks);
        List backupBlockInfos = file.getBackupBlockInfos();
        // Each block info takes 5 bytes for its id and size written back to back; for example 3
        // infos give a 15-byte array. An empty list gives a zero-length array, which is still
        // bound.
        byte[] blockInfoBytes = new byte[backupBlockInfos.size() * 5];
        if (backupBlockInfos.size() > 0)
        {
            // pack both values of every block info one after another
            int offset = 0;
            for (BackupBlockInfo blockInfo : (List<BackupBlockInfo>) backupBlockInfos)
            {
                // ByteUtil.write returns the offset just past what it wrote, which becomes the
                // start of the next value.
                int nextOffset = ByteUtil.write(blockInfo.getBlockId(), blockInfoBytes, offset);
                offset = ByteUtil.write(blockInfo.getBlockSize(), blockInfoBytes, nextOffset);
            }
        }
        HashedDirPath v6DataNotInHashedDir = file.getV6DataNotInHashedDir();
        String preview = file.getPreview();
        // A null or empty preview selects the statement form without a preview parameter.
        boolean hasPreview = (preview != null) && (!preview.isEmpty());
        String siteID = file.getSiteID();
        // The site id parameter is left out only for a "Google Workspace" backup set whose site id
        // is null or empty.
        boolean withSiteID = (!"Google Workspace".equals(this.backupSetType)) || ((siteID != null) && (!siteID.isEmpty()));
        // The key order (hasPreview, withSiteID) picks the pooled form; the conditional binds
        // below must match it or every later parameter index shifts.
        PreparedStatementPool pool = this.statements[SQLStatement.UpdateFileAttributes.ordinal()].get(new Object[] { Boolean.valueOf(hasPreview), Boolean.valueOf(withSiteID) });
        PreparedStatement statement = pool.getStatement(connection);
        try
        {
            int index = 1;
            statement.setShort(index++, file.getVersion());
            statement.setLong(index++, file.getLongLastModified());
            statement.setLong(index++, file.getChecksum());
            statement.setLong(index++, file.getLongCrypto());
            statement.setBoolean(index++, file.isCompleted());
            statement.setString(index++, file.getClientVersion());
            statement.setString(index++, file.getHashedName());
            statement.setLong(index++, file.getFileSize());
            statement.setLong(index++, file.getOriginalFileSize());
            statement.setInt(index++, file.getNumOfDeltaMade());
            statement.setInt(index++, file.getDeltaBlockSize());
            statement.setLong(index++, file.getLongFullBackupJob());
            statement.setString(index++, file.getExMailId());
            statement.setString(index++, file.getExMailFrom());
            statement.setString(index++, file.getExMailTo());
            statement.setString(index++, file.getExMailSubject());
            statement.setString(index++, file.getExMailReceivedDate());
            statement.setString(index++, file.getExMailSentDate());
            statement.setString(index++, file.getExMailCCs());
            statement.setString(index++, file.getExMailBCCs());
            statement.setString(index++, file.getExMailClass());
            statement.setInt(index++, permissionId);
            statement.setString(index++, file.getExtType());
            statement.setLong(index++, file.getActualOrgFileSizeLong());
            statement.setString(index++, file.getEncryptKey());
            statement.setLong(index++, file.getLastBFSFileCheck());
            statement.setLong(index++, file.getLastIntegrityCheck());
            statement.setLong(index++, file.getBackupStartTime());
            statement.setString(index++, file.getHashedPath());
            statement.setBoolean(index++, file.getCdp());
            statement.setLong(index++, file.getLastCrcCheck());
            statement.setBoolean(index++, file.isLogicallyDeleted());
            statement.setString(index++, target);
            statement.setString(index++, file.getReverseLink());
            statement.setString(index++, file.getExistAfter());
            statement.setByte(index++, file.getFileSystemObjectType());
            statement.setString(index++, file.getFileSystemObjectTargetPath());
            statement.setString(index++, file.getFileSystemObjectTargetCanonicalPath());
            statement.setByte(index++, file.getFileSystemObjectTargetType());
            statement.setString(index++, file.getCanonicalPath());
            statement.setLong(index++, file.getLongNextByJob());
            statement.setString(index++, file.getDisplayName());
            statement.setInt(index++, chunks.size());
            statement.setBytes(index++, chunkBytes);
            statement.setInt(index++, file.getBlockSeq());
            statement.setInt(index++, file.getBlockStart());
            statement.setInt(index++, file.getBlockLength());
            statement.setInt(index++, file.getNumOfDeletedSharedBlocks());
            statement.setInt(index++, backupBlockInfos.size());
            statement.setBytes(index++, blockInfoBytes);
            statement.setString(index++, file.getQuotaInfo());
            statement.setBoolean(index++, file.isV6Migrated());
            statement.setBoolean(index++, file.isV6DataInV7Format());
            statement.setString(index++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getPath());
            statement.setBoolean(index++, file.isInMigrateDummyJob());
            statement.setString(index++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getInJob());
            statement.setLong(index++, file.getRawFileChecksumValue());
            statement.setLong(index++, file.getLongLatestBackupJob());
            statement.setString(index++, file.getIndexLink());
            statement.setString(index++, isSupported() ? "" : file.getFilePermission());
            // Bound only in the form that has the site id parameter.
            if (withSiteID) {
                statement.setString(index++, file.getSiteID());
            }
            statement.setString(index++, file.getListID());
            statement.setString(index++, file.getItemID());
            statement.setString(index++, file.getChangeToken());
            statement.setLong(index++, file.getChangeTime());
            if (file.getDataID() == null) {
                // A missing data id is stored as SQL NULL; 4 is java.sql.Types.INTEGER.
                statement.setNull(index++, 4);
            } else {
                statement.setLong(index++, file.getDataID());
            }
            statement.setLong(index++, file.getActualCompressedFileSize());
            statement.setBoolean(index++, file.isIFDv3Migrated());
            // Bound only in the form that has the preview parameter.
            if (hasPreview) {
                statement.setString(index++, file.getPreview());
            }
            // Status and reason are stored by ordinal, so reordering those enum constants changes
            // what stored rows mean.
            statement.setInt(index++, file.getRestoreDrillStatus().ordinal());
            statement.setInt(index++, file.getRestoreDrillStatusReason().ordinal());
            statement.setLong(index++, file.getRestoreDrillJob());
            
            
            //where clause
            statement.setInt(index++, parentDirId);
            statement.setString(index++, name);
            
            statement.setLong(index++, file.getLongInBackupJob());
            statement.setLong(index++, file.getLongBackupJob());
            statement.setByte(index++, file.getTypeCode());
            
            statement.executeUpdate();
        }
        finally
        {
            pool.returnStatement(statement);
        }
        afterUpdate();
    }
    

    /**
     * Builds a BackupFile from a dir row. Columns are read by DIR_COLUMNS ordinal, so that enum's
     * order must line up with the query's column positions.
     */
    public static BackupFile createFromDirRow(ResultSet resultSet, String defaultSeparator)
        throws SQLException
    {
        String path = resultSet.getString(BackupDBConstant.DIR_COLUMNS.PATH.ordinal());
        // Starts as the bare name; an empty path leaves it that way.
        String fullPath = resultSet.getString(BackupDBConstant.DIR_COLUMNS.NAME.ordinal());
        if (!"".equals(path))
        {
            // The default separator is used only when none can be taken from the path.
            String separator = getPathSeparator(path);
            if (separator == null) {
                separator = defaultSeparator;
            }
            // Avoids doubling the separator: with "/" as separator, path "/a/" and name "b" give
            // "/a/b", and path "/a" with name "b" also gives "/a/b".
            if (path.endsWith(separator)) {
                fullPath = path + fullPath;
            } else {
                fullPath = path + separator + fullPath;
            }
        }
        // File-only fields such as size, checksum, chunks and block data get placeholder values
        // (0, -1, null), and the restore drill status is UNKNOWN, because a dir row has none of
        // them.
        BackupFile backupFile = new BackupFile(resultSet.getShort(BackupDBConstant.DIR_COLUMNS.VER.ordinal()), resultSet.getByte(BackupDBConstant.DIR_COLUMNS.TYPE.ordinal()), resultSet.getLong(BackupDBConstant.DIR_COLUMNS.BACKUP_BY_JOB.ordinal()), fullPath, resultSet.getLong(BackupDBConstant.DIR_COLUMNS.LAST_MODIFIED.ordinal()), -1L, -1L, resultSet.getBoolean(BackupDBConstant.DIR_COLUMNS.COMPLETED.ordinal()), resultSet.getString("hash_name"), 0L, 0L, -1, -1, -1L, resultSet.getString(BackupDBConstant.DIR_COLUMNS.MAIL_ID.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.MAIL_FROM.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.MAIL_TO.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.MAIL_SUBJECT.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.MAIL_RECEIVED_DATE.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.MAIL_SENT_DATE.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.MAIL_CCS.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.MAIL_BCCS.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.MAIL_CLASS.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.PERMISSION.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.EXT_TYPE.ordinal()), 0L, "", resultSet.getLong(BackupDBConstant.DIR_COLUMNS.LAST_BFS_FILE_CHECK.ordinal()), resultSet.getLong(BackupDBConstant.DIR_COLUMNS.LAST_INTEGRITY_CHECK.ordinal()), resultSet.getLong(BackupDBConstant.DIR_COLUMNS.BACKUP_START_TIME.ordinal()), resultSet.getLong(BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.HASHED_PATH.ordinal()), resultSet.getBoolean(BackupDBConstant.DIR_COLUMNS.CDP.ordinal()), resultSet.getLong(BackupDBConstant.DIR_COLUMNS.LAST_CRC_CHECK.ordinal()), resultSet.getBoolean(BackupDBConstant.DIR_COLUMNS.LOGICALLY_DELETED.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.WRITTEN_TARGET.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.REVERSE_LINK.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.EXIST_AFTER.ordinal()), resultSet.getByte(BackupDBConstant.DIR_COLUMNS.FILE_SYSTEM_OBJECT_TYPE.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_PATH.ordinal()), resultSet.getByte(BackupDBConstant.DIR_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_TYPE.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.CANONICAL_PATH.ordinal()), resultSet.getLong(BackupDBConstant.DIR_COLUMNS.NEXT_BY_JOB.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.DISPLAY_NAME.ordinal()), null, -1, -1, -1, 0, null, resultSet.getString(BackupDBConstant.DIR_COLUMNS.QUOTA_INFO.ordinal()), resultSet.getBoolean(BackupDBConstant.DIR_COLUMNS.V6_MIGRATED.ordinal()), resultSet.getBoolean(BackupDBConstant.DIR_COLUMNS.V6_DATA_IN_V7_FORMAT.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.PATH_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()), resultSet.getBoolean(BackupDBConstant.DIR_COLUMNS.IN_MIGRATE_DUMMY_JOB.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()), -1L, resultSet.getLong(BackupDBConstant.DIR_COLUMNS.LATEST_BACKUPJOB.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.INDEX_LINK.ordinal()), resultSet.getInt(DIR_COLUMNS.PARENT_ID.ordinal()), resultSet.getString(DIR_COLUMNS.NAME.ordinal()), resultSet.getInt(DIR_COLUMNS.PERMISSION_ID.ordinal()), resultSet.getInt(DIR_COLUMNS.ID.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.SITE_ID.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.LIST_ID.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.ITEM_ID.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.CHANGE_TOKEN.ordinal()), resultSet.getLong(BackupDBConstant.DIR_COLUMNS.CHANGE_TIME.ordinal()), 0L, 0L, false, null, "", null, null, IRestoreDrillConstants.Status.UNKNOWN, IRestoreDrillConstants.StatusReason.UNKNOWN, 0L);
        return backupFile;
    }
}
