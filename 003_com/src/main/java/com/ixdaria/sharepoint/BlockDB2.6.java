package com.ixdaria.sharepoint;

import java.io.PrintStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.ArrayUtils;

import com.ixdaria.afc.util.LongByteConverter;

import lombok.SneakyThrows;

public class BlockDB2 extends SQLiteDB implements DbResource, DbListener
{
    /**
     * This is read once at class load and is true only when the property is exactly "true",
     * ignoring case.
     */
    public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

    public static Map cache = new HashMap<>();

    final static String insertDirPathSql = "INSERT INTO dirPath (" + DirPathTable.columnNames() + ")" + " VALUES(" + buildPlaceholders(DirPathTable.columns().length) + ")";

    final static String insertDirSql = "INSERT INTO dir (" + DirColumn.columnNames() + ")" + " VALUES(" + buildPlaceholders(DirColumn.columns().length) + ")";

    final static String selectPermissionSql = "SELECT " + PermissionColumn.columnNames() + " FROM permission";

    final static String updateDirChangeTimeSql = "UPDATE dir" + " SET change_time = ? " + "WHERE " + CommonColumns.ID + " = ? ";

    /**
     * Sorting parent_path descending puts deeper paths first; for example, "/x/y" comes before
     * "/x".
     */
    public final static String selectRecycleBinBeforeSql = "SELECT " + RecycleBinColumn.columnNames() + " FROM recycleBin" + " WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";

    /**
     * The type is matched by ordinal, so reordering FileSystemObjectType changes what this counts.
     */
    public final static String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin" + " WHERE file_system_object_type = " + FileSystemObjectType.FILE.ordinal();

    /**
     * Links file to chunk map to chunk to block. The parameters are the block's backup job, block
     * sequence and chunk number, in that order.
     */
    public static final String selectChunkIdsByBlockSql = buildFileSelectSql(new String[] {
        "m.chunk_id"
    }) + " INNER JOIN fileChunkMap m ON m.file_id = file.id "
      + "INNER JOIN chunk c ON c.id = m.chunk_id "
      + "INNER JOIN blockFile blk ON blk.id = c.block_id "
      + "WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

    private final StatementGroup[] statements;

    /**
     * Entries are keyed by database path and removed in closeDatabase.
     */
    private static ConcurrentHashMap openDbs = new ConcurrentHashMap<>();

    private Cache dirCache = new LruCache(100);
    private Cache permissionIdCache = new LruCache(100);
    private final Cache blockIdCache = new LruCache(100);

    private String destinationType = null;

    public String fileIndexName = "sqlite_autoindex_file_1";

    private boolean flag = false;

    /**
     * Holds BufferSizes entries used to hand out shared ids in readFileWithBlocks.
     */
    private final BufferSizeList bufferPool = new BufferSizeList(null, BufferSizes.COMPARATOR, 256);

    private final AtomicLong fileIdSequence;

    private boolean closed2 = false;

    protected static final String primaryQuery;
    protected static final String secondaryQuery;
    static final String auxiliaryQuery;

    public void updateFile(BackupFile2 file, boolean applyModelPermissionChange) throws SQLException
    {
        String path = normalizeName(file.getPath());
        Integer parentId = file.getParentId();
        // A parent id of -1 means it is unknown, so it is resolved from the file's path.
        if (parentId.intValue() == -1)
            parentId = getParentId(file.getPath());

        Integer permId = Integer.valueOf(-1);

        if (applyModelPermissionChange) {
            String fragmentedPermission = "";
            if (usesPermissionTable()) {
                fragmentedPermission = file.getPermission();
            }
            // look up the permission id in the cache first
            permId = (Integer)permissionIdCache.get(fragmentedPermission);
            if (permId == null) {
                permId = getPermissionId(fragmentedPermission);
                // An id of -1 means the permission row does not exist yet. After inserting it, the
                // id is read back rather than taken from the insert.
                if (permId.intValue() == -1) {
                    getOrInsertPermission(fragmentedPermission);
                    permId = getPermissionId(fragmentedPermission);
                }
                permissionIdCache.put(fragmentedPermission, permId);
            }
        }
        else {
            // Without a model permission change, the id already held by the file is written as-is.
            permId = file.getPermissionId();
        }

        String writtenTarget = file.getWrittenTarget();
        if ((file.isHardLink()) || (file.isSymbolicLink())) {
            // If encoding throws, the exception is swallowed and the unencoded target is written.
            try {
                writtenTarget = LinkReference.encode(writtenTarget);
            }
            catch (Throwable t) {
            }
        }

        List chunks = file.getChunkList();
        byte[] chunksArr = BackupFile2.encodeChunks(chunks);

        // each shared block takes 1 byte for the flag and 4 bytes for the id
        List chunkInfos = file.getSharedBlockList();
        // Each shared block is packed as a 1-byte modified flag followed by a 4-byte id, so 3
        // blocks give 15 bytes. An empty list gives a zero-length array, which is still bound.
        byte[] chunkInfoArr = new byte[chunkInfos.size() * 5];
        int c = 0;
        if (chunkInfos.size() > 0) {
            for (Iterator it = chunkInfos.iterator(); it.hasNext(); ) {
                BlockInfo blockInfo = (BlockInfo)it.next();

                // Each write returns the next free offset. The flag-then-int layout must stay in
                // step with the decoding loop in readFileWithBlocks.
                c = LongByteConverter.writeBoolean(blockInfo.isModified(), chunkInfoArr, c);
                c = LongByteConverter.writeInt(blockInfo.getBlockId(), chunkInfoArr, c);
            }
        }

        boolean preHQFileSystemModel = false;

        AttributeSet attr = file.getAttributeSet();

        String preview = file.getPreview();
        if (preview != null && !preview.isEmpty())
        {
            preHQFileSystemModel = true;
        }

        String attribute = file.getSiteId();
        // for Google Workspace the site id is bound only when it is present
        boolean ddacAttribute = true;
        // This applies only to the "Google Workspace" destination with a null or empty site id.
        // Every other destination always binds the site id, even when it is null.
        if (("Google Workspace".equals(destinationType) && (attribute == null || attribute.isEmpty())))
        {
            ddacAttribute = false;
        }

        // The setter sequence below must match the placeholder order of the variant chosen here.
        // The site id is bound only when ddacAttribute is true, and the preview only when
        // preHQFileSystemModel is true, so changing either flag without changing its conditional
        // setter shifts every later parameter.
        PreparedSql preparedStatement = statements[PreparedStatID.UpdateFileAttributes.ordinal()].select(preHQFileSystemModel, ddacAttribute);

        PreparedStatement stmt = preparedStatement.prepare(connection);
        try {
            int c2 = 1;
            stmt.setShort(c2++, file.getVersion());
            stmt.setLong(c2++, file.getLastModified());
            stmt.setLong(c2++, file.getChecksum());
            stmt.setLong(c2++, file.getCrypto());
            stmt.setBoolean(c2++, file.isCompleted());
            stmt.setString(c2++, file.getHashName());
            stmt.setString(c2++, file.getCipher());
            stmt.setLong(c2++, file.getFileSize());
            stmt.setLong(c2++, file.getOriginalFileSize());
            stmt.setInt(c2++, file.getNumberOfDeltaMade());
            stmt.setInt(c2++, file.getDeltaBlockSize());
            stmt.setLong(c2++, file.getFullBackupJob());
            stmt.setString(c2++, file.getMailId());
            stmt.setString(c2++, file.getMailFrom());
            stmt.setString(c2++, file.getMailTo());
            stmt.setString(c2++, file.getMailSubject());
            stmt.setString(c2++, file.getMailReceivedDate());
            stmt.setString(c2++, file.getMailSentDate());
            stmt.setString(c2++, file.getMailCcs());
            stmt.setString(c2++, file.getMailBccs());
            stmt.setString(c2++, file.getMailClass());
            stmt.setInt(c2++, permId);
            stmt.setString(c2++, file.getExtType());
            stmt.setLong(c2++, file.getActualOriginalSize());
            stmt.setString(c2++, file.getEncryptKey());
            stmt.setLong(c2++, file.getLastBfsFileCheck());
            stmt.setLong(c2++, file.getLastIntegrityCheck());
            stmt.setLong(c2++, file.getBackupStartTime());
            stmt.setString(c2++, file.getHashedPath());
            stmt.setBoolean(c2++, file.isCdp());
            stmt.setLong(c2++, file.getLastCrcCheck());
            stmt.setBoolean(c2++, file.isLogicallyDeleted());
            stmt.setString(c2++, writtenTarget);
            stmt.setString(c2++, file.getReverseLink());
            stmt.setString(c2++, file.getExistAfter());
            stmt.setByte(c2++, file.getFileSystemObjectType());
            stmt.setString(c2++, file.getFileSystemObjectTargetPath());
            stmt.setString(c2++, file.getFileSystemObjectTargetCanonicalPath());
            stmt.setByte(c2++, file.getFileSystemObjectTargetType());
            stmt.setString(c2++, file.getCanonicalPath());
            stmt.setLong(c2++, file.getNextByJob());
            stmt.setString(c2++, file.getDisplayName());
            stmt.setInt(c2++, chunks.size());
            stmt.setBytes(c2++, chunksArr);
            stmt.setInt(c2++, file.getBlockSeq());
            stmt.setInt(c2++, file.getBlockStart());
            stmt.setInt(c2++, file.getBlockLength());
            stmt.setInt(c2++, file.getNumOfDeletedSharedBlocks());
            stmt.setInt(c2++, chunkInfos.size());
            stmt.setBytes(c2++, chunkInfoArr);
            stmt.setString(c2++, file.getQuotaInfo());
            stmt.setBoolean(c2++, file.isV6Migrated());
            stmt.setBoolean(c2++, file.isV6DataInV7Format());
            // A null attribute set writes empty strings for both of its columns.
            stmt.setString(c2++, attr==null?"":attr.getPath());
            stmt.setBoolean(c2++, file.isInMigrateDummyJob());
            stmt.setString(c2++, attr==null?"":attr.getJob());
            stmt.setLong(c2++, file.getRawFileChecksumValue());
            stmt.setLong(c2++, file.getLatestBackupJob());
            stmt.setString(c2++, file.getIndexLink());
            // Permission text is stored inline only when the separate permission table is not
            // used; otherwise an empty string is written.
            stmt.setString(c2++, usesPermissionTable()?"":file.getPermission());
            if (ddacAttribute)
            {
                stmt.setString(c2++, file.getSiteId());
            }
            stmt.setString(c2++, file.getListId());
            stmt.setString(c2++, file.getItemId());
            stmt.setString(c2++, file.getChangeToken());
            stmt.setLong(c2++, file.getChangeTime());
            // A missing data id is stored as SQL NULL instead of a number.
            if (file.getDataId()!=null)
                stmt.setLong(c2++, file.getDataId());
            else
                stmt.setNull(c2++, Types.INTEGER);
            stmt.setLong(c2++, file.getActualCompressedFileSize());
            stmt.setBoolean(c2++, file.isIfdv3Migrated());
            if (preHQFileSystemModel)
            {
                stmt.setString(c2++, file.getPreview());
            }
            stmt.setInt(c2++, file.getRestoreDrillStatus().ordinal());
            stmt.setInt(c2++, file.getRestoreDrillStatusReason().ordinal());
            stmt.setLong(c2++, file.getRestoreDrillJob());
            stmt.setInt(c2++, parentId);
            stmt.setString(c2++, path);
            stmt.setLong(c2++, file.getBackupInJob());
            stmt.setLong(c2++, file.getBackupByJob());
            stmt.setByte(c2++, file.getType());

            stmt.executeUpdate();
        }
        finally {
            // The statement is released in finally so it returns to its group even when the update
            // fails.
            preparedStatement.release(stmt);
        }

        // This is reached only after executeUpdate succeeds; a thrown SQLException leaves the
        // database unmarked.
        markModified();
    }

    public static BackupFile2 readFile(ResultSet result, String fileSeparator) throws SQLException
    {
        String path = result.getString(CommonColumns.PATH.ordinal());
        String name = result.getString(CommonColumns.NAME.ordinal());
        // An empty path leaves the name alone. Otherwise the separator found in the path is used,
        // falling back to the caller's. For example, "/a" + "b" gives "/a/b", and "/a/" + "b" also
        // gives "/a/b".
        if (! "".equals(path)) {
            String fSep = getFileSeparator(path);
            if (fSep == null)
                fSep = fileSeparator;
            if (path.endsWith(fSep))
                name = path + name;
            else
                name = path + fSep + name;
        }

        // This is the light read. Checksum, crypto, sizes, delta data, encrypt key, chunk list,
        // block position and shared blocks are filled with -1, 0, null or "" placeholders rather
        // than read. Use readFileWithBlocks when those are needed.
        final BackupFile2 backupFile = new BackupFile2(
                result.getShort(CommonColumns.VER.ordinal()),
                result.getByte(CommonColumns.TYPE.ordinal()),
                result.getLong(CommonColumns.BACKUP_BY_JOB.ordinal()),
                name,
                result.getLong(CommonColumns.LAST_MODIFIED.ordinal()),
                -1L, // checksum
                -1L, // crypto
                result.getBoolean(CommonColumns.COMPLETED.ordinal()),
                result.getString("hash_name"),
                0L, // fileSize
                0L, // originalFileSize
                -1, // numberOfDeltaMade
                -1, // deltaBlockSize
                -1L, // fullBackupJob
                result.getString(CommonColumns.MAIL_ID.ordinal()),
                result.getString(CommonColumns.MAIL_FROM.ordinal()),
                result.getString(CommonColumns.MAIL_TO.ordinal()),
                result.getString(CommonColumns.MAIL_SUBJECT.ordinal()),
                result.getString(CommonColumns.MAIL_RECEIVED_DATE.ordinal()),
                result.getString(CommonColumns.MAIL_SENT_DATE.ordinal()),
                result.getString(CommonColumns.MAIL_CCS.ordinal()),
                result.getString(CommonColumns.MAIL_BCCS.ordinal()),
                result.getString(CommonColumns.MAIL_CLASS.ordinal()),
                result.getString(CommonColumns.PERMISSION.ordinal()),
                result.getString(CommonColumns.EXT_TYPE.ordinal()),
                0L, // actualOriginalSize
                "", // encryptKey
                result.getLong(CommonColumns.LAST_BFS_FILE_CHECK.ordinal()),
                result.getLong(CommonColumns.LAST_INTEGRITY_CHECK.ordinal()),
                result.getLong(CommonColumns.BACKUP_START_TIME.ordinal()),
                result.getLong(CommonColumns.BACKUP_IN_JOB.ordinal()),
                result.getString(CommonColumns.HASHED_PATH.ordinal()),
                result.getBoolean(CommonColumns.CDP.ordinal()),
                result.getLong(CommonColumns.LAST_CRC_CHECK.ordinal()),
                result.getBoolean(CommonColumns.LOGICALLY_DELETED.ordinal()),
                result.getString(CommonColumns.WRITTEN_TARGET.ordinal()),
                result.getString(CommonColumns.REVERSE_LINK.ordinal()),
                result.getString(CommonColumns.EXIST_AFTER.ordinal()),
                result.getByte(CommonColumns.FILE_SYSTEM_OBJECT_TYPE.ordinal()),
                result.getString(CommonColumns.FILE_SYSTEM_OBJECT_TARGET_PATH.ordinal()),
                result.getByte(CommonColumns.FILE_SYSTEM_OBJECT_TARGET_TYPE.ordinal()),
                result.getString(CommonColumns.FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH.ordinal()),
                result.getString(CommonColumns.CANONICAL_PATH.ordinal()),
                result.getLong(CommonColumns.NEXT_BY_JOB.ordinal()),
                result.getString(CommonColumns.DISPLAY_NAME.ordinal()),
                null, // chunkIdList
                -1, // block_seq
                -1, // block_start
                -1, // block_length
                0, // numOfRemovedSharedBlocks
                null, // sharedBlock
                result.getString(CommonColumns.QUOTA_INFO.ordinal()),
                result.getBoolean(CommonColumns.V6_MIGRATED.ordinal()),
                result.getBoolean(CommonColumns.V6_DATA_IN_V7_FORMAT.ordinal()),
                result.getString(CommonColumns.PATH_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
                result.getBoolean(CommonColumns.IN_MIGRATE_DUMMY_JOB.ordinal()),
                result.getString(CommonColumns.IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
                -1L, // rawFileChecksumValue
                result.getLong(CommonColumns.LATEST_BACKUPJOB.ordinal()), // latestBackupJob
                result.getString(CommonColumns.INDEX_LINK.ordinal()),
                result.getInt(CommonColumns.PARENT_ID.ordinal()),
                result.getString(CommonColumns.NAME.ordinal()),
                result.getInt(CommonColumns.PERMISSION_ID.ordinal()),
                result.getInt(CommonColumns.ID.ordinal()),
                result.getString(CommonColumns.SITE_ID.ordinal()),
                result.getString(CommonColumns.LIST_ID.ordinal()),
                result.getString(CommonColumns.ITEM_ID.ordinal()),
                result.getString(CommonColumns.CHANGE_TOKEN.ordinal()),
                result.getLong(CommonColumns.CHANGE_TIME.ordinal()),

                0L, // originalFileSize
                0L, // actualCompressedFileSize
                false, // ifdv3Migrated
                null, // dataId
                "", // preview
                null,
                null,

                BlockType.UNKNOWN, // restoreDrillStatus
                CipherMode.UNKNOWN, // restoreDrillStatusReason
                0L // restoreDrillJob
                );

        return backupFile;
    }

    /**
     * SneakyThrows lets SQLException escape unchecked, although the signature declares none.
     */
    @SneakyThrows
    public BackupFile2 readFileWithBlocks(ResultSet result, String fileSeparator)
    {
        int numChunk = result.getInt(FileColumn.CHUNK_SIZE.ordinal());
        ArrayList chunkInfos = new ArrayList<>(numChunk);
        BackupFile2.parseChunks(result.getBytes(FileColumn.CHUNK_INFO.ordinal()), 0, numChunk, chunkInfos);

        int numSharedBlock = result.getInt(FileColumn.SHARED_BLOCK_INFO_SIZE.ordinal());
        ArrayList sharedInfo = new ArrayList<>(numSharedBlock);
        byte[] sharedBlkInfoArr = result.getBytes(FileColumn.SHARED_BLOCK_INFO.ordinal());
        // The loop is driven by the blob length, not by the stored count; the count only presizes
        // the list. Each pass consumes 5 bytes: 1 for the flag and 4 for the block id.
        for (int counter = 0; counter < sharedBlkInfoArr.length;) {
            boolean modified = LongByteConverter.readBoolean(sharedBlkInfoArr, counter);
            counter++;
            int blockId = LongByteConverter.readInt(sharedBlkInfoArr, counter, true);
            counter += 4;
            BlockInfo blkInfo = new BlockInfo(modified, blockId);
            sharedInfo.add(blkInfo);
        }

        String path = result.getString(FileColumn.PATH.ordinal());
        String name = result.getString(FileColumn.NAME.ordinal());

        // these columns may be missing; treat a failed read as null
        Long peId = null;
        try {
            if (result.getObject(FileColumn.DATA_ID.ordinal()) != null)
                peId = result.getLong(FileColumn.DATA_ID.ordinal());
        }
        catch (SQLException se) {
            peId = null;
        }
        Long sId = null;
        try {
            if (result.getObject(FileColumn.SID) != null)
                sId = result.getLong(FileColumn.SID);
        }
        catch (SQLException se) {
        }

        Long gTID = null;
        try {
            // The gTID is read from the column directly after SID.
            if (result.getObject(FileColumn.SID + 1) != null)
                gTID = result.getLong(FileColumn.SID + 1);
        }
        catch (SQLException se) {
        }

        if (! "".equals(path)) {
            String fSep = getFileSeparator(path);
            if (fSep == null)
                fSep = fileSeparator;
            if (path.endsWith(fSep))
                name = path + name;
            else
                name = path + fSep + name;
        }

        final BackupFile2 backupFile = new BackupFile2(
                result.getShort(FileColumn.VER.ordinal()),
                result.getByte(FileColumn.TYPE.ordinal()),
                result.getLong(FileColumn.BACKUP_BY_JOB.ordinal()),
                name,
                result.getLong(FileColumn.LAST_MODIFIED.ordinal()),
                result.getLong(FileColumn.CHECKSUM.ordinal()),
                result.getLong(FileColumn.CRYPTO.ordinal()),
                result.getBoolean(FileColumn.COMPLETED.ordinal()),
                result.getString(FileColumn.HASH_NAME.ordinal()),
                result.getLong(FileColumn.FILE_SIZE.ordinal()),
                result.getLong(FileColumn.ORIGINAL_FILE_SIZE.ordinal()),
                result.getInt(FileColumn.NUMBER_OF_DELTA_MADE.ordinal()),
                result.getInt(FileColumn.DELTA_BLOCK_SIZE.ordinal()),
                result.getLong(FileColumn.FULL_BACKUP_JOB.ordinal()),
                result.getString(FileColumn.MAIL_ID.ordinal()),
                result.getString(FileColumn.MAIL_FROM.ordinal()),
                result.getString(FileColumn.MAIL_TO.ordinal()),
                result.getString(FileColumn.MAIL_SUBJECT.ordinal()),
                result.getString(FileColumn.MAIL_RECEIVED_DATE.ordinal()),
                result.getString(FileColumn.MAIL_SENT_DATE.ordinal()),
                result.getString(FileColumn.MAIL_CCS.ordinal()),
                result.getString(FileColumn.MAIL_BCCS.ordinal()),
                result.getString(FileColumn.MAIL_CLASS.ordinal()),
                result.getString(FileColumn.PERMISSION.ordinal()),
                result.getString(FileColumn.EXT_TYPE.ordinal()),
                result.getLong(FileColumn.ACTUAL_ORIGINAL_SIZE.ordinal()),
                result.getString(FileColumn.ENCRYPT_KEY.ordinal()),
                result.getLong(FileColumn.LAST_BFS_FILE_CHECK.ordinal()),
                result.getLong(FileColumn.LAST_INTEGRITY_CHECK.ordinal()),
                result.getLong(FileColumn.BACKUP_START_TIME.ordinal()),
                result.getLong(FileColumn.BACKUP_IN_JOB.ordinal()),
                result.getString(FileColumn.HASHED_PATH.ordinal()),
                result.getBoolean(FileColumn.CDP.ordinal()),
                result.getLong(FileColumn.LAST_CRC_CHECK.ordinal()),
                result.getBoolean(FileColumn.LOGICALLY_DELETED.ordinal()),
                result.getString(FileColumn.WRITTEN_TARGET.ordinal()),
                result.getString(FileColumn.REVERSE_LINK.ordinal()),
                result.getString(FileColumn.EXIST_AFTER.ordinal()),
                result.getByte(FileColumn.FILE_SYSTEM_OBJECT_TYPE.ordinal()),
                result.getString(FileColumn.FILE_SYSTEM_OBJECT_TARGET_PATH.ordinal()),
                result.getByte(FileColumn.FILE_SYSTEM_OBJECT_TARGET_TYPE.ordinal()),
                result.getString(FileColumn.FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH.ordinal()),
                result.getString(FileColumn.CANONICAL_PATH.ordinal()),
                result.getLong(FileColumn.NEXT_BY_JOB.ordinal()),
                result.getString(FileColumn.DISPLAY_NAME.ordinal()),
                chunkInfos,
                result.getInt(FileColumn.BLOCK_SEQ.ordinal()),
                result.getInt(FileColumn.BLOCK_START.ordinal()),
                result.getInt(FileColumn.BLOCK_LENGTH.ordinal()),
                result.getInt(FileColumn.NUM_OF_DELETED_SHARED_BLOCKS.ordinal()),
                sharedInfo,
                result.getString(FileColumn.QUOTA_INFO.ordinal()),
                result.getBoolean(FileColumn.V6_MIGRATED.ordinal()),
                result.getBoolean(FileColumn.V6_DATA_IN_V7_FORMAT.ordinal()),
                result.getString(FileColumn.PATH_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
                result.getBoolean(FileColumn.IN_MIGRATE_DUMMY_JOB.ordinal()),
                result.getString(FileColumn.IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
                result.getLong(FileColumn.RAW_FILE_CHECKSUM_VALUE.ordinal()),
                result.getLong(FileColumn.LATEST_BACKUPJOB.ordinal()),
                result.getString(FileColumn.INDEX_LINK.ordinal()),
                result.getInt(FileColumn.PARENT_ID.ordinal()),
                result.getString(FileColumn.NAME.ordinal()),
                result.getInt(FileColumn.PERMISSION_ID.ordinal()),
                result.getInt(FileColumn.ID.ordinal()),
                result.getString(FileColumn.SITE_ID.ordinal()),
                result.getString(FileColumn.LIST_ID.ordinal()),
                result.getString(FileColumn.ITEM_ID.ordinal()),
                result.getString(FileColumn.CHANGE_TOKEN.ordinal()),
                result.getLong(FileColumn.CHANGE_TIME.ordinal()),

                // originalFileSize
                result.getLong(FileColumn.ORIGINAL_FILE_SIZE.ordinal()),

                // actualCompressedFileSize
                result.getLong(FileColumn.ACTUAL_COMPRESSED_FILE_SIZE.ordinal()),

                // ifdv3Migrated
                result.getBoolean(FileColumn.IFDV3_MIGRATED.ordinal()),

                // dataId
                peId,

                // preview
                result.getString(FileColumn.PREVIEW.ordinal()),

                gTID,

                sId,

                // restoreDrillStatus
                (BlockType)ArrayUtils.get(restoreDrillStatusValues, result.getInt(FileColumn.RESTORE_DRILL_STATUS.ordinal()), BlockType.UNKNOWN),

                // restoreDrillStatusReason
                (CipherMode)ArrayUtils.get(restoreDrillStatusReasonValues, result.getInt(FileColumn.RESTORE_DRILL_STATUS_REASON.ordinal()), CipherMode.UNKNOWN),

                // restoreDrillJob
                result.getLong(FileColumn.RESTORE_DRILL_JOB.ordinal())
                );

        // A shared id is assigned only when no gTID was read, the file has none yet, and it is
        // shareable. Files whose BufferSizes compare equal in the pool get the same id.
        if ((gTID == null) && (! backupFile.hasSharedId()) && backupFile.isShareable()) {
            BufferSizes bufferSizes = new BufferSizes(backupFile);
            BufferSizes existing = (BufferSizes)bufferPool.find(bufferSizes);
            if (existing != null)
                backupFile.setSharedId(existing.getSharedId());
            else {
                // The lookup is repeated under the lock because another thread may have added an
                // equal entry after the unlocked find. Without this, two equal entries could
                // receive different ids.
                synchronized (bufferPool) {
                    // check other thread
                    existing = (BufferSizes)bufferPool.find(bufferSizes);
                    if (existing != null)
                        backupFile.setSharedId(existing.getSharedId());
                    else {
                        // Ids come from getAndIncrement, so each new pool entry takes a distinct
                        // value from the sequence.
                        bufferSizes.setSharedId(Long.valueOf(fileIdSequence.getAndIncrement()));
                        bufferPool.add(bufferSizes);
                    }
                }
            }
        }
        return backupFile;
    }

    public void dumpFiles(PrintStream out) throws SQLException
    {
        DatabaseBackupFileIterator i = getAllItems();
        List files = new ArrayList<>();
        try {
            // The header row is added first so it also counts toward the column widths.
            files.add(Arrays.asList(new String[] { "type", "backup in job", "Path", "parentID", "backup by job", "BlockSeq", "StartOffset", "Permission", "completed", "Hash Path", "Reverse Link" }));
            while (i.hasNext()) {
                BackupFile2 f = i.nextFile();
                files.add(Arrays.asList(new String[] { f.getTypeText(), f.getBackupInJobText(), f.getPath(),
                    Integer.toString(f.getParentId()),
                    f.getBackupByJobText(), Integer.toString(f.getBlockSeq()),
                    Integer.toString(f.getBlockStart()),
                    f.getPermission(), Boolean.toString(f.isCompleted()), f.getHashedPath(),
                    f.getReverseLink()
                }));
            }
            out.println(formatTable(files));
        }
        finally {
            // The iterator is released even if reading or printing fails.
            i.release();
        }
    }

    /**
     * The first row fixes the column count, so the table must be non-empty. No row may have more
     * cells than the first, and every cell must be non-null.
     */
    public static String formatTable(List<List<String>> table) {
        // Determine appropriate spacing
        int[] spacing = new int[table.get(0).size()];    // Array of integers all initialized to 0
        for (List<String> row : table) {
            for (int i = 0; i < row.size(); i++) {
                spacing[i] = Math.max(spacing[i], row.get(i).length());
            }
        }

        // Build a list of formatting tokens based on the result spacing
        StringBuilder tokenBuilder = new StringBuilder();
        for (int space : spacing) {
            // Each column is left-aligned to its widest cell plus 2. For example, widths 4 and 7
            // give "%-6s%-9s".
            tokenBuilder.append("%-").append(space + 2).append("s");
        }
        String format = tokenBuilder.toString();
        StringBuilder result = new StringBuilder();
        for (List<String> row : table) {
            result.append(String.format(format, row.toArray())).append("\n");
        }
        return result.toString();
    }

    @Override
    public synchronized void closeDatabase()
    {
        // The flag makes repeated calls return at once; the method is synchronized, so two callers
        // cannot both pass it.
        if (closed2)
            return;

        // This runs before the statements are closed.
        onInit();

        for (int i = 0; i < statements.length; i++) {
            statements[i].close();
            // Slots are nulled so the closed statements cannot be reused.
            statements[i] = null;
        }

        try {
            super.closeDatabase();
        }
        finally {
            closed2 = true;
            blockIdCache.clear();
            dirCache.clear();
            permissionIdCache.clear();
            openDbs.remove(databasePath);
        }
    }
}
