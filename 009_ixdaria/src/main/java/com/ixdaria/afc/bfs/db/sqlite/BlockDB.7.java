package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.KeyValueCache;
import com.ixdaria.afc.bfs.BackupBlockInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BlockStore;
import com.ixdaria.afc.bfs.V6DataLocation;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;
import com.ixdaria.afc.bfs.v6.V6LinkTarget;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.afc.util.ByteArrayUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

/**
 * A SQLite-backed block store that writes file and directory rows through pooled prepared
 * statements, one pool per statement template.
 */
public class BlockDB extends SQLiteDatabase implements BlockStore, BackupDBConstant
{
    /**
     * This is read once when the class loads. It is true only when the property equals "true",
     * ignoring case, and any other value or an absent property gives false.
     */
    public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(
            System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

    private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

    /**
     * Columns are selected in BACKUP_JOB_COLUMNS_ORDER_IN_DB order, so positional reads of the
     * result line up with that list.
     */
    static final String selectBackupJobSql = "SELECT " + BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM backupJob";

    private static final String[] fileIdColumnNames = {"v3_fileID", "v2_fileID"};

    private final StatementTemplate[] statements; // SQL statement template array

    /**
     * The cache is per instance and holds at most 100 permission codes.
     */
    private KeyValueCache<String, Integer> permissionIdCache = new BoundedCache<>(100);

    private String productName = null;

    static final String queryText;

    public void insertDirectory(BackupFile backupFile, boolean findPermissionBasedOnPermissionCode) throws SQLException
    {
        Integer permissionID = -1;
        if (findPermissionBasedOnPermissionCode)
        {
            String permissionCode = "";
            if (isV3Format())
            {
                permissionCode = backupFile.getFilePermission();
            }
            // Outside V3 format the lookup key is always the same fixed code, so one cache entry
            // serves every row. In V3 format each distinct file permission gets its own entry.
            permissionID = permissionIdCache.get(permissionCode);
            if (permissionID == null)
            {
                permissionID = findPermissionId(permissionCode);
                // A result of -1 means the code has no row yet. It is inserted and then looked up
                // again to obtain its generated id, which is then cached.
                if (permissionID == -1)
                {
                    insertPermission(permissionCode);
                    permissionID = findPermissionId(permissionCode);
                }
                permissionIdCache.put(permissionCode, permissionID);
            }
        }
        else
        {
            permissionID = backupFile.getPermissionID();
        }

        String targetWithPrefix = backupFile.getTarget();

        if (backupFile.isLinkFile() || backupFile.isLinkChecksumFile())
        {
            try
            {
                // If the conversion fails for any reason, the target is stored unchanged.
                targetWithPrefix = V6LinkTarget.convert(targetWithPrefix);
            }
            catch (Throwable t)
            {
            }
        }

        V6DataLocation v6DataLocationNotInHashedDir = backupFile.getV6DataNotInHashedDir();

        PreparedStatementPool sp = statements[SQLStatement.UpdateDirAttributes.ordinal()].getPool();
        // The borrowed statement is always returned in the finally block, even when binding or
        // execution fails.
        PreparedStatement ps = sp.borrow(connection);
        try
        {
            // Values are bound strictly by position and must follow the UpdateDirAttributes
            // template's placeholder order. The identifying parent, name and job values come last.
            int cur = 1;
            ps.setShort(cur++, backupFile.getVersion());
            ps.setByte(cur++, backupFile.getTypeCode());
            ps.setLong(cur++, backupFile.getLongLastModified());
            ps.setBoolean(cur++, backupFile.isCompleted());
            ps.setString(cur++, backupFile.getClientVersion());
            ps.setString(cur++, backupFile.getHashedName());
            ps.setString(cur++, backupFile.getExMailId());
            ps.setString(cur++, backupFile.getExMailFrom());
            ps.setString(cur++, backupFile.getExMailTo());
            ps.setString(cur++, backupFile.getExMailSubject());
            ps.setString(cur++, backupFile.getExMailReceivedDate());
            ps.setString(cur++, backupFile.getExMailSentDate());
            ps.setString(cur++, backupFile.getExMailCCs());
            ps.setString(cur++, backupFile.getExMailBCCs());
            ps.setString(cur++, backupFile.getExMailClass());
            ps.setInt(cur++, permissionID);
            ps.setString(cur++, backupFile.getExtType());
            ps.setLong(cur++, backupFile.getLastBFSFileCheck());
            ps.setLong(cur++, backupFile.getLastIntegrityCheck());
            ps.setLong(cur++, backupFile.getBackupStartTime());
            ps.setString(cur++, backupFile.getHashedPath());
            ps.setBoolean(cur++, backupFile.getCdp());
            ps.setLong(cur++, backupFile.getLastCrcCheck());
            ps.setBoolean(cur++, backupFile.isLogicallyDeleted());
            ps.setString(cur++, targetWithPrefix);
            ps.setString(cur++, backupFile.getReverseLink());
            ps.setString(cur++, backupFile.getExistAfter());
            ps.setByte(cur++, backupFile.getFileSystemObjectType());
            ps.setString(cur++, backupFile.getFileSystemObjectTargetPath());
            ps.setString(cur++, backupFile.getFileSystemObjectTargetCanonicalPath());
            ps.setByte(cur++, backupFile.getFileSystemObjectTargetType());
            ps.setString(cur++, backupFile.getCanonicalPath());
            ps.setLong(cur++, backupFile.getLongNextByJob());
            ps.setString(cur++, backupFile.getDisplayName());
            ps.setString(cur++, backupFile.getQuotaInfo());
            ps.setBoolean(cur++, backupFile.isV6Migrated());
            ps.setBoolean(cur++, backupFile.isV6DataInV7Format());
            // With no location outside the hashed dir, both the path and the job id are stored as
            // blank strings.
            String pathof6Data = "";
            if (v6DataLocationNotInHashedDir != null)
            {
                pathof6Data = v6DataLocationNotInHashedDir.getPath();
            }
            ps.setString(cur++, pathof6Data);
            ps.setBoolean(cur++, backupFile.isInMigrateDummyJob());
            String jobOf6Data = "";
            if (v6DataLocationNotInHashedDir != null)
            {
                jobOf6Data = v6DataLocationNotInHashedDir.getJobId();
            }
            ps.setString(cur++, jobOf6Data);
            ps.setLong(cur++, backupFile.getLongLatestBackupJob());
            ps.setString(cur++, backupFile.getIndexLink());
            // In V3 format the permission lives only in the permission id, so the text column is
            // left blank. Other formats store the permission text directly.
            ps.setString(cur++, isV3Format() ? "" : backupFile.getFilePermission());
            ps.setString(cur++, backupFile.getSiteID());
            ps.setString(cur++, backupFile.getListID());
            ps.setString(cur++, backupFile.getItemID());
            ps.setString(cur++, backupFile.getChangeToken());
            ps.setLong(cur++, backupFile.getChangeTime());
            // -1 means the caller did not supply the parent directory id, so it is resolved from
            // the full path.
            int parent_id = backupFile.getIndexParentDirID();
            if (parent_id == -1)
            {
                parent_id = getParentId(backupFile.getFullPath());
            }
            ps.setInt(cur++, parent_id);
            ps.setString(cur++, backupFile.getName());
            ps.setLong(cur++, backupFile.getLongInBackupJob());
            ps.setLong(cur++, backupFile.getLongBackupJob());
            ps.executeUpdate();
        }
        finally
        {
            sp.release(ps);
        }
        // This runs only after a successful update. If executeUpdate throws, it is skipped.
        afterUpdate();
    }

    public void updateFile(BackupFile backupFile, boolean findPermissionBasedOnPermissionCode) throws SQLException
    {
        // Unlike insertDirectory, the stored name here is derived from the full path, not from
        // getName().
        String fileName       = getFileName(backupFile.getFullPath());
        Integer parent_id     = backupFile.getIndexParentDirID();
        // -1 means no parent id was supplied, so it is resolved from the full path before any
        // binding starts.
        if (parent_id == -1)
        {
            parent_id = getParentId(backupFile.getFullPath());
        }

        Integer permissionID = -1;
        if (findPermissionBasedOnPermissionCode)
        {
            String permissionCode = "";
            if (isV3Format())
            {
                permissionCode = backupFile.getFilePermission();
            }
            permissionID = permissionIdCache.get(permissionCode);
            if (permissionID == null)
            {
                permissionID = findPermissionId(permissionCode);
                if (permissionID == -1)
                {
                    insertPermission(permissionCode);
                    permissionID = findPermissionId(permissionCode);
                }
                permissionIdCache.put(permissionCode, permissionID);
            }
        }
        else
        {
            permissionID = backupFile.getPermissionID();
        }

        String targetWithPrefix = backupFile.getTarget();

        if (backupFile.isLinkFile() || backupFile.isLinkChecksumFile())
        {
            try
            {
                targetWithPrefix = V6LinkTarget.convert(targetWithPrefix);
            }
            catch (Throwable t)
            {
            }
        }

        List<?> chunks                      = backupFile.getChunks();
        // The chunk count is bound next to these serialized bytes, so both must come from the same
        // list.
        byte[] chunkBytes                   = BackupFile.writeChunkInfo(chunks);
        List<BackupBlockInfo> blockInfoList = backupFile.getBackupBlockInfos();
        byte[] blockInfoBytes;
        // An empty block list is stored as a zero-length array, never null.
        if (blockInfoList.size() > 0)
        {
            int idx = 0;
            // Each entry writes its sequence and then its length, and the two writes together must
            // fill exactly 5 bytes, or the index runs past the array. For example, 3 blocks give a
            // 15-byte array. The count is bound separately, so readers can split the bytes back
            // into entries.
            blockInfoBytes = new byte[blockInfoList.size() * 5];
            for (BackupBlockInfo blockInfo : blockInfoList)
            {
                idx = ByteArrayUtil.write(blockInfo.getSequence(), blockInfoBytes, idx);
                idx = ByteArrayUtil.write(blockInfo.getLength(), blockInfoBytes, idx);
            }
        }
        else
        {
            blockInfoBytes = new byte[0];
        }
        V6DataLocation v6DataLocationNotInHashedDir = backupFile.getV6DataNotInHashedDir();

        String preview = backupFile.getPreview();
        boolean hasPreview = (preview != null && !preview.isEmpty());
        String siteID = backupFile.getSiteID();
        // Only for "Google Workspace" does a missing site ID drop the site ID placeholder. Every
        // other product always binds it, even when it is null or empty.
        boolean hasSiteID = (!"Google Workspace".equals(productName) || (siteID != null && !siteID.isEmpty()));

        // The pool is chosen by whether a preview and a site ID are present, and each variant has
        // a different set of placeholders. The optional binds further down must follow the same
        // two flags, or every later parameter shifts by one.
        PreparedStatementPool sp = statements[SQLStatement.UpdateFileAttributes.ordinal()].getPool(hasPreview, hasSiteID);
        PreparedStatement ps = sp.borrow(connection);
        try
        {
            // Values are bound strictly by position. Adding, removing or reordering any set call
            // must match the UpdateFileAttributes template. The row-identifying values (parent,
            // name, in-job, job, type) come last.
            int cur = 1;
            ps.setShort(cur++, backupFile.getVersion());
            ps.setLong(cur++, backupFile.getLongLastModified());
            ps.setLong(cur++, backupFile.getChecksum());
            ps.setLong(cur++, backupFile.getLongCrypto());
            ps.setBoolean(cur++, backupFile.isCompleted());
            ps.setString(cur++, backupFile.getClientVersion());
            ps.setString(cur++, backupFile.getHashedName());
            ps.setLong(cur++, backupFile.getFileSize());
            ps.setLong(cur++, backupFile.getOriginalFileSize());
            ps.setInt(cur++, backupFile.getNumOfDeltaMade());
            ps.setInt(cur++, backupFile.getDeltaBlockSize());
            ps.setLong(cur++, backupFile.getLongFullBackupJob());
            ps.setString(cur++, backupFile.getExMailId());
            ps.setString(cur++, backupFile.getExMailFrom());
            ps.setString(cur++, backupFile.getExMailTo());
            ps.setString(cur++, backupFile.getExMailSubject());
            ps.setString(cur++, backupFile.getExMailReceivedDate());
            ps.setString(cur++, backupFile.getExMailSentDate());
            ps.setString(cur++, backupFile.getExMailCCs());
            ps.setString(cur++, backupFile.getExMailBCCs());
            ps.setString(cur++, backupFile.getExMailClass());
            ps.setInt(cur++, permissionID);
            ps.setString(cur++, backupFile.getExtType());
            ps.setLong(cur++, backupFile.getActualOrgFileSizeLong());
            ps.setString(cur++, backupFile.getEncryptKey());
            ps.setLong(cur++, backupFile.getLastBFSFileCheck());
            ps.setLong(cur++, backupFile.getLastIntegrityCheck());
            ps.setLong(cur++, backupFile.getBackupStartTime());
            ps.setString(cur++, backupFile.getHashedPath());
            ps.setBoolean(cur++, backupFile.getCdp());
            ps.setLong(cur++, backupFile.getLastCrcCheck());
            ps.setBoolean(cur++, backupFile.isLogicallyDeleted());
            ps.setString(cur++, targetWithPrefix);
            ps.setString(cur++, backupFile.getReverseLink());
            ps.setString(cur++, backupFile.getExistAfter());
            ps.setByte(cur++, backupFile.getFileSystemObjectType());
            ps.setString(cur++, backupFile.getFileSystemObjectTargetPath());
            ps.setString(cur++, backupFile.getFileSystemObjectTargetCanonicalPath());
            ps.setByte(cur++, backupFile.getFileSystemObjectTargetType());
            ps.setString(cur++, backupFile.getCanonicalPath());
            ps.setLong(cur++, backupFile.getLongNextByJob());
            ps.setString(cur++, backupFile.getDisplayName());
            ps.setInt(cur++, chunks.size());
            ps.setBytes(cur++, chunkBytes);
            ps.setInt(cur++, backupFile.getBlockSeq());
            ps.setInt(cur++, backupFile.getBlockStart());
            ps.setInt(cur++, backupFile.getBlockLength());
            ps.setInt(cur++, backupFile.getNumOfDeletedSharedBlocks());
            ps.setInt(cur++, blockInfoList.size());
            ps.setBytes(cur++, blockInfoBytes);
            ps.setString(cur++, backupFile.getQuotaInfo());
            ps.setBoolean(cur++, backupFile.isV6Migrated());
            ps.setBoolean(cur++, backupFile.isV6DataInV7Format());
            String pathof6Data = "";
            if (v6DataLocationNotInHashedDir != null)
            {
                pathof6Data = v6DataLocationNotInHashedDir.getPath();
            }
            ps.setString(cur++, pathof6Data);
            ps.setBoolean(cur++, backupFile.isInMigrateDummyJob());
            String jobOf6Data = "";
            if (v6DataLocationNotInHashedDir != null)
            {
                jobOf6Data = v6DataLocationNotInHashedDir.getJobId();
            }
            ps.setString(cur++, jobOf6Data);
            ps.setLong(cur++, backupFile.getRawFileChecksumValue());
            ps.setLong(cur++, backupFile.getLongLatestBackupJob());
            ps.setString(cur++, backupFile.getIndexLink());
            // Same rule as for directories: in V3 format the permission text is blank and only the
            // id carries it.
            ps.setString(cur++, isV3Format() ? "" : backupFile.getFilePermission());
            // This bind must be skipped exactly when the pool variant above has no site ID
            // placeholder.
            if (hasSiteID)
            {
                ps.setString(cur++, backupFile.getSiteID());
            }
            ps.setString(cur++, backupFile.getListID());
            ps.setString(cur++, backupFile.getItemID());
            ps.setString(cur++, backupFile.getChangeToken());
            ps.setLong(cur++, backupFile.getChangeTime());
            // A missing data id is stored as SQL NULL rather than 0.
            if (backupFile.getDataID() == null)
            {
                ps.setNull(cur++, Types.INTEGER);
            }
            else
            {
                ps.setLong(cur++, backupFile.getDataID());
            }
            ps.setLong(cur++, backupFile.getActualCompressedFileSize());
            ps.setBoolean(cur++, backupFile.isIFDv3Migrated());
            // As with the site ID, this bind exists only in the variant picked with hasPreview.
            if (hasPreview)
            {
                ps.setString(cur++, backupFile.getPreview());
            }
            // Enum ordinals are stored, so reordering the Status or StatusReason constants changes
            // the meaning of rows already written.
            ps.setInt(cur++, backupFile.getRestoreDrillStatus().ordinal());
            ps.setInt(cur++, backupFile.getRestoreDrillStatusReason().ordinal());
            ps.setLong(cur++, backupFile.getRestoreDrillJob());
            ps.setInt(cur++, parent_id);
            ps.setString(cur++, fileName);
            ps.setLong(cur++, backupFile.getLongInBackupJob());
            ps.setLong(cur++, backupFile.getLongBackupJob());
            ps.setByte(cur++, backupFile.getTypeCode());
            ps.executeUpdate();
        }
        finally
        {
            sp.release(ps);
        }
        // This is skipped when the update throws, as in insertDirectory.
        afterUpdate();
    }

    /**
     * Builds a directory-level BackupFile from one row. The full name joins the stored path and
     * name, adding a separator only when the path lacks a trailing one. For example, "/home" and
     * "a" give "/home/a", and "/home/" and "a" also give "/home/a". An empty path leaves the bare
     * name.
     */
    public static BackupFile readBackupFile(ResultSet rs, String defaultFileSeparator) throws SQLException
    {
        // Column indexes are DIR_COLUMNS ordinals, so that enum's order must mirror the select
        // list that produced this result set.
        String dirPath = rs.getString(DIR_COLUMNS.PATH.ordinal());
        String fileName = rs.getString(DIR_COLUMNS.NAME.ordinal());
        if (!"".equals(dirPath))
        {
            // The separator is taken from the path itself. The caller's default is used only when
            // none can be detected.
            String dirSeparator = getPathSeparator(dirPath);
            if (dirSeparator == null)
            {
                dirSeparator = defaultFileSeparator;
            }

            if (dirPath.endsWith(dirSeparator))
            {
                fileName = dirPath + fileName;
            }
            else
            {
                fileName = dirPath + dirSeparator + fileName;
            }
        }

        // Arguments are positional and must follow the BackupFile constructor's order. Fields that
        // directory rows do not hold, such as checksum, sizes, chunks and restore drill data, get
        // fixed placeholders like -1, 0, null or UNKNOWN. hash_name is read by label rather than
        // by index.
        return new BackupFile(rs.getShort(DIR_COLUMNS.VER.ordinal()),
                rs.getByte(DIR_COLUMNS.TYPE.ordinal()),
                rs.getLong(DIR_COLUMNS.BACKUP_BY_JOB.ordinal()),
                fileName,
                rs.getLong(DIR_COLUMNS.LAST_MODIFIED.ordinal()),
                -1L,
                -1L,
                rs.getBoolean(DIR_COLUMNS.COMPLETED.ordinal()),
                rs.getString("hash_name"),
                0L,
                0L,
                -1,
                -1,
                -1L,
                rs.getString(DIR_COLUMNS.MAIL_ID.ordinal()),
                rs.getString(DIR_COLUMNS.MAIL_FROM.ordinal()),
                rs.getString(DIR_COLUMNS.MAIL_TO.ordinal()),
                rs.getString(DIR_COLUMNS.MAIL_SUBJECT.ordinal()),
                rs.getString(DIR_COLUMNS.MAIL_RECEIVED_DATE.ordinal()),
                rs.getString(DIR_COLUMNS.MAIL_SENT_DATE.ordinal()),
                rs.getString(DIR_COLUMNS.MAIL_CCS.ordinal()),
                rs.getString(DIR_COLUMNS.MAIL_BCCS.ordinal()),
                rs.getString(DIR_COLUMNS.MAIL_CLASS.ordinal()),
                rs.getString(DIR_COLUMNS.PERMISSION.ordinal()),
                rs.getString(DIR_COLUMNS.EXT_TYPE.ordinal()),
                0L,
                "",
                rs.getLong(DIR_COLUMNS.LAST_BFS_FILE_CHECK.ordinal()),
                rs.getLong(DIR_COLUMNS.LAST_INTEGRITY_CHECK.ordinal()),
                rs.getLong(DIR_COLUMNS.BACKUP_START_TIME.ordinal()),
                rs.getLong(DIR_COLUMNS.BACKUP_IN_JOB.ordinal()),
                rs.getString(DIR_COLUMNS.HASHED_PATH.ordinal()),
                rs.getBoolean(DIR_COLUMNS.CDP.ordinal()),
                rs.getLong(DIR_COLUMNS.LAST_CRC_CHECK.ordinal()),
                rs.getBoolean(DIR_COLUMNS.LOGICALLY_DELETED.ordinal()),
                rs.getString(DIR_COLUMNS.WRITTEN_TARGET.ordinal()),
                rs.getString(DIR_COLUMNS.REVERSE_LINK.ordinal()),
                rs.getString(DIR_COLUMNS.EXIST_AFTER.ordinal()),
                rs.getByte(DIR_COLUMNS.FILE_SYSTEM_OBJECT_TYPE.ordinal()),
                rs.getString(DIR_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_PATH.ordinal()),
                rs.getByte(DIR_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_TYPE.ordinal()),
                rs.getString(DIR_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH.ordinal()),
                rs.getString(DIR_COLUMNS.CANONICAL_PATH.ordinal()),
                rs.getLong(DIR_COLUMNS.NEXT_BY_JOB.ordinal()),
                rs.getString(DIR_COLUMNS.DISPLAY_NAME.ordinal()),
                null,
                -1,
                -1,
                -1,
                0,
                null,
                rs.getString(DIR_COLUMNS.QUOTA_INFO.ordinal()),
                rs.getBoolean(DIR_COLUMNS.V6_MIGRATED.ordinal()),
                rs.getBoolean(DIR_COLUMNS.V6_DATA_IN_V7_FORMAT.ordinal()),
                rs.getString(DIR_COLUMNS.PATH_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
                rs.getBoolean(DIR_COLUMNS.IN_MIGRATE_DUMMY_JOB.ordinal()),
                rs.getString(DIR_COLUMNS.IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
                -1L,
                rs.getLong(DIR_COLUMNS.LATEST_BACKUPJOB.ordinal()),
                rs.getString(DIR_COLUMNS.INDEX_LINK.ordinal()),
                rs.getInt(DIR_COLUMNS.PARENT_ID.ordinal()),
                rs.getString(DIR_COLUMNS.NAME.ordinal()),
                rs.getInt(DIR_COLUMNS.PERMISSION_ID.ordinal()),
                rs.getInt(DIR_COLUMNS.ID.ordinal()),
                rs.getString(DIR_COLUMNS.SITE_ID.ordinal()),
                rs.getString(DIR_COLUMNS.LIST_ID.ordinal()),
                rs.getString(DIR_COLUMNS.ITEM_ID.ordinal()),
                rs.getString(DIR_COLUMNS.CHANGE_TOKEN.ordinal()),
                rs.getLong(DIR_COLUMNS.CHANGE_TIME.ordinal()),
                0L,
                0L,
                false,
                null,
                "",
                null,
                null,
                Status.UNKNOWN,
                StatusReason.UNKNOWN,
                0L
        );
    }
}
