package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.PrintStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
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

public class BlockDB extends AbstractBlockStore implements BlockStore2, CatalogSettings {
  public static final boolean fixMissingJobsWhenOpenIndex =
      "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
  
  public static Map fileCache = new HashMap();
  
  static final String  SELECT_INFO_COLUMNS_SQL = "SELECT " + InfoColumn2.columns() + " FROM " + "info";
  static final String  SELECT_PERMISSION_COLUMNS_SQL = "SELECT " + PermissionColumn.columns() + " FROM " + "permission";
  
  /* SQL statement to get the recycle bin entries of a destination deleted at or before a given job time */
  public static final String RECYCLE_BIN_EXPIRED_SQL = "SELECT " +
                                                       RecycleBinColumn.columns() +
                                                       " FROM " +
                                                       "recycleBin" + 
                                                       " WHERE " +
                                                       "destination_id" + " = ? AND " +
                                                       "deleted_by_job_time" + " <= ?" +
                                                       " ORDER BY " + "parent_path" + " " + "DESC";
  
  public static final String COUNT_FILES_SQL = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = "+ FileType.FILE.ordinal();
  
  public static final String updateFileTypeSql = "UPDATE " + "file" + " SET " + "type" + " = " + BackupFile.typeCode("F")
                                               + " WHERE " + "ext_type" + " IN ('" + VersionFileType.METADATA.name() + "', '" + VersionFileType.RAW_FILE.name() + "', '" + VersionFileType.HISTORY_FILE.name() + "')";
  public static final String insertV2DataSql = "INSERT INTO " + "v2Data" + " (" + StringUtil.join((Object[]) V2_DATA_COLUMN_NAMES,",") + ") VALUES" +
                                               "(" + placeholders(V2_DATA_COLUMN_NAMES.length) + ")";
  
  private static ConcurrentHashMap instanceMap = new ConcurrentHashMap();
  private final AbstractStatementPool[] statements;
  private Cache dirCache = new LruCache(100);
  private Cache permissionIdCache = new LruCache(100);
  
  private final Cache blockIdCache = new LruCache(100);
  private final ClassCache fileEntryCache = new ClassCache(null, FileEntryKey.DESCRIPTOR, FileEntry3.class);
  private final AtomicLong nextId;
  private boolean closed = false;
  static final String EXTRA_SQL;
  private static final String LOCAL_SQL;
  
  public void updateFile(BackupFile inFile, boolean UpdatePermission) throws SQLException {
    String path = normalizePath(inFile.getPath());
    Integer parentId = inFile.getParentId();;
    // A parent id of -1 means the caller did not resolve it, so it is looked up from the path.
    if (parentId == -1) {
      parentId = getParentId(inFile.getPath());
    }
    
    int permissionId = -1;
    if (UpdatePermission) {
      String fsPermission = "";
      // When isSupported() is false, every file maps to the permission row for the empty string.
      if (isSupported()) {
        fsPermission = inFile.getPermission(); 
      }
      
      // The cache maps a permission string to its row id, so repeated permissions skip the
      // database. Only the first miss inserts a row, and the id is read back after the insert.
      Integer id = (Integer) permissionIdCache.get(fsPermission);
      if (id != null) {
        permissionId = id;
      } else {
        permissionId = findPermissionId(fsPermission);
        if (permissionId == -1) {
          insertPermission(fsPermission);
          permissionId = findPermissionId(fsPermission);
        }
        
        permissionIdCache.put(fsPermission, permissionId);
      }
    } else {
      permissionId = inFile.getPermissionId();
    }
    
    String name = inFile.getWrittenTarget();
    if (inFile.hasEncodedTarget() || inFile.hasConvertedTarget()) {
      try {
        name = StringCodec.encode(name);
      } catch (Throwable ex) {}
    }
    
    List blockInfo = inFile.getBlockInfo();
    byte[] blockInfoBytes = BackupFile.encodeBlockInfo(blockInfo);
    
    List deletedSharedBlockInfo = inFile.getDeletedSharedBlockInfo();
    // The size is 5 bytes per entry, one flag byte plus a 4-byte offset, so 3 entries take 15
    // bytes. An empty list gives a zero-length array, which is still bound, not null.
    byte[] deletedSharedBlockInfoBytes = new byte[deletedSharedBlockInfo.size() * 5];
    if (deletedSharedBlockInfo.size() > 0) {
      int index = 0;
      for (Iterator iter = deletedSharedBlockInfo.iterator(); iter.hasNext(); ) {
        LongPair entry = (LongPair) iter.next();
        // ByteUtil.put returns the next write position, so the index moves 1 byte after the flag
        // and 4 after the offset. The decoder in fileWithBlocksFromRow reads the same layout.
        index = ByteUtil.put(entry.isFromSource(), deletedSharedBlockInfoBytes, index);
        index = ByteUtil.put(entry.getStartOffset(), deletedSharedBlockInfoBytes, index);
      }
    }
    
    EntryAcl acl = inFile.getEntryAcl();
    
    String iLink = inFile.getLink();
    boolean writeLink = (iLink != null && !iLink.isEmpty());
    
    AbstractStatementPool statementPool = statements[SqlStatement3.UpdateFileAttributes.ordinal()];
    // The pool keys on writeLink because the statement that writes the link has one extra
    // placeholder. The bind order below must match the statement chosen, or every later parameter
    // moves by one.
    SqlStatement sqlStatement = statementPool.select(new Boolean(writeLink));
    
    PreparedStatement ps1 = sqlStatement.prepare(connection);
    try {
      int index = 1;
      ps1.setShort(index++, inFile.getVersion());
      ps1.setLong(index++, inFile.getLastModified());
      ps1.setLong(index++, inFile.getChecksum());
      ps1.setLong(index++, inFile.getCryptoSize());
      ps1.setBoolean(index++, inFile.isCompleted());
      ps1.setString(index++, inFile.getHashName());
      ps1.setString(index++, inFile.getDataHash());
      ps1.setLong(index++, inFile.getFileSize());
      ps1.setLong(index++, inFile.getOriginalFileSize());
      ps1.setInt(index++, inFile.getNumberOfDeltaMade());
      ps1.setInt(index++, inFile.getDeltaBlockSize());
      ps1.setLong(index++, inFile.getFullBackupJob());
      ps1.setString(index++, inFile.getMailId());
      ps1.setString(index++, inFile.getMailFrom());
      ps1.setString(index++, inFile.getMailTo());
      ps1.setString(index++, inFile.getMailSubject());
      ps1.setString(index++, inFile.getMailReceivedDate());
      ps1.setString(index++, inFile.getMailSentDate());
      ps1.setString(index++, inFile.getMailCcs());
      ps1.setString(index++, inFile.getMailBccs());
      ps1.setString(index++, inFile.getMailClass());
      ps1.setInt(index++, permissionId);
      ps1.setString(index++, inFile.getExtType());
      ps1.setLong(index++, inFile.getActualOriginalSize());
      ps1.setString(index++, inFile.getEncryptKey());
      ps1.setLong(index++, inFile.getLastBfsFileCheck());
      ps1.setLong(index++, inFile.getLastIntegrityCheck());
      ps1.setLong(index++, inFile.getBackupStartTime());
      ps1.setString(index++, inFile.getHashedPath());
      ps1.setBoolean(index++, inFile.isCdp());
      ps1.setLong(index++, inFile.getLastCrcCheck());
      ps1.setBoolean(index++, inFile.isLogicallyDeleted());
      ps1.setString(index++, name);
      ps1.setString(index++, inFile.getReverseLink());
      ps1.setString(index++, inFile.getExistAfter());
      ps1.setByte(index++, inFile.getFileSystemObjectType());
      ps1.setString(index++, inFile.getFileSystemObjectTargetPath());
      ps1.setString(index++, inFile.getFileSystemObjectTarget());
      ps1.setByte(index++, inFile.getFileSystemObjectTargetType());
      ps1.setString(index++, inFile.getFileSystemObjectTargetCanonicalPath());
      ps1.setLong(index++, inFile.getBlockNum());
      ps1.setString(index++, inFile.getBlockInfoFile());
      ps1.setInt(index++, blockInfo.size());
      ps1.setBytes(index++, blockInfoBytes);
      ps1.setInt(index++, inFile.getBlockSeq());
      ps1.setInt(index++, inFile.getBlockStart());
      ps1.setInt(index++, inFile.getBlockLength());
      ps1.setInt(index++, inFile.getNumOfDeletedSharedBlocks());
      ps1.setInt(index++, deletedSharedBlockInfo.size());
      ps1.setBytes(index++, deletedSharedBlockInfoBytes);
      ps1.setString(index++, inFile.getQuotaInfo());
      ps1.setBoolean(index++, inFile.isV6Migrated());
      ps1.setBoolean(index++, inFile.isV6DataInV7Format());
      ps1.setString(index++, (acl == null) ? "" : acl.getPath());
      ps1.setBoolean(index++, inFile.isInMigrateDummyJob());
      ps1.setString(index++, (acl == null) ? "" : acl.getJob());
      ps1.setLong(index++, inFile.getRawFileChecksumValue());
      ps1.setLong(index++, inFile.getLatestBackupJob());
      ps1.setString(index++, inFile.getIndexLink());
      // The permission string is written inline only when isSupported() is false. Otherwise the
      // permission travels by permissionId and the inline column is left empty.
      ps1.setString(index++, (isSupported()) ? "" : inFile.getPermission());
      ps1.setString(index++, inFile.getSiteId());
      ps1.setString(index++, inFile.getListId());
      ps1.setString(index++, inFile.getItemId());
      ps1.setString(index++, inFile.getChangeToken());
      ps1.setLong(index++, inFile.getChangeTime());
      if (inFile.getDataId() == null) {
        // A missing data id is stored as SQL NULL rather than 0, so readers can tell an absent id
        // from a real one.
        ps1.setNull(index++, Types.INTEGER);
      } else {
        ps1.setLong(index++, inFile.getDataId());
      }
      
      ps1.setLong(index++, inFile.getCompressedFileSize());
      ps1.setBoolean(index++, inFile.isIfdv3Migrated());
      
      // write link
      if (writeLink) ps1.setString(index++, inFile.getLink());
      
      ps1.setInt(index++, inFile.getRestoreDrillStatus().ordinal());
      ps1.setInt(index++, inFile.getRestoreDrillStatusReason().ordinal());
      ps1.setLong(index++, inFile.getRestoreDrillJob());
      
      // The last five binds, parent id, path, backup-in job, backup-by job and type, are the
      // trailing parameters of the statement. Keep their order when adding columns before them.
      ps1.setInt(index++, parentId);
      ps1.setString(index++, path);
      ps1.setLong(index++, inFile.getBackupInJob());
      
      ps1.setLong(index++, inFile.getBackupByJob());
      ps1.setByte(index++, inFile.getType());
      ps1.executeUpdate();
    } finally {
      sqlStatement.release(ps1);
    }
    
    // This is called only after a successful executeUpdate. A thrown SQLException leaves the store
    // unmarked.
    markDirty();
  }
  
  /**
   * Builds a file from a plain entry row, without block info. Checksum, sizes, delta and block
   * fields get placeholder values (-1, 0 or null), so callers that need them must use
   * fileWithBlocksFromRow.
   */
  public static BackupFile fileFromRow(ResultSet inRs, String separator) throws SQLException {
    //check if there is a backup set path, if so, we append the backup set path with the inPath.
    String name = inRs.getString(EntryColumnName.PATH.ordinal());
    
    String inPath = inRs.getString(EntryColumnName.NAME.ordinal());
    // An empty PATH means the NAME column is already the full path. Otherwise a separator is
    // inserted between them unless PATH already ends with one, so "a/" with "b" gives "a/b".
    if (!"".equals(name)) {
      String s = getPathSeparator(name);
      // The separator is detected from the stored path itself. The caller's separator is used only
      // when none can be detected.
      if (s == null) {
        s = separator;
      }
      
      if (name.endsWith(s)) {
        inPath = name + inPath;
      } else {
        inPath = name + s + inPath;
      }
    }
    
    BackupFile file =
        new BackupFile(inRs.getShort(EntryColumnName.VER.ordinal()), // version
                       inRs.getByte(EntryColumnName.TYPE.ordinal()), // type
                       inRs.getLong(EntryColumnName.BACKUP_BY_JOB.ordinal()), // backup by job
                       inPath, // path
                       inRs.getLong(EntryColumnName.LAST_MODIFIED.ordinal()), // last modified
                       -1, // checksum,
                       -1, // crypt size,
                       inRs.getBoolean(EntryColumnName.COMPLETED.ordinal()), // completed,
                       inRs.getString("hash_name"), // hash name
                       0, // file size,
                       0, // original file size
                       -1, // # of dela made,
                       -1, // delta block size
                       -1, // full bak job
                       inRs.getString(EntryColumnName.MAIL_ID.ordinal()), // mail id
                       inRs.getString(EntryColumnName.MAIL_FROM.ordinal()), // mail from
                       inRs.getString(EntryColumnName.MAIL_TO.ordinal()), // mail to
                       inRs.getString(EntryColumnName.MAIL_SUBJECT.ordinal()), // mail subject
                       inRs.getString(EntryColumnName.MAIL_RECEIVED_DATE.ordinal()), // mail received date,
                       inRs.getString(EntryColumnName.MAIL_SENT_DATE.ordinal()), // mail sent date,
                       inRs.getString(EntryColumnName.MAIL_CCS.ordinal()), // mail cc,
                       inRs.getString(EntryColumnName.MAIL_BCCS.ordinal()), // mail bcc,
                       inRs.getString(EntryColumnName.MAIL_CLASS.ordinal()), // mail class,
                       inRs.getString(EntryColumnName.PERMISSION.ordinal()), // permission,
                       inRs.getString(EntryColumnName.EXT_TYPE.ordinal()), // ext type,
                       0, // actual original size
                       "", // encrypted key
                       inRs.getLong(EntryColumnName.LAST_BFS_FILE_CHECK.ordinal()), // last bfs file check
                       inRs.getLong(EntryColumnName.LAST_INTEGRITY_CHECK.ordinal()), // last integrity check
                       inRs.getLong(EntryColumnName.BACKUP_START_TIME.ordinal()),
                       inRs.getLong(EntryColumnName.BACKUP_IN_JOB.ordinal()),
                       // hashed path
                       inRs.getString(EntryColumnName.HASHED_PATH.ordinal()),
                       // CDP
                       inRs.getBoolean(EntryColumnName.CDP.ordinal()),
                       // Last CRC check
                       inRs.getLong(EntryColumnName.LAST_CRC_CHECK.ordinal()),
                       // deleted in source
                       inRs.getBoolean(EntryColumnName.LOGICALLY_DELETED.ordinal()),
                       // written target
                       inRs.getString(EntryColumnName.WRITTEN_TARGET.ordinal()),
                       // reverse link
                       inRs.getString(EntryColumnName.REVERSE_LINK.ordinal()),
                       // exist after
                       inRs.getString(EntryColumnName.EXIST_AFTER.ordinal()),
                       //file_system_object_type - FileSystemObjectType
                       inRs.getByte(EntryColumnName.FILE_SYSTEM_OBJECT_TYPE.ordinal()),
                       //file_system_object_target_path - String
                       inRs.getString(EntryColumnName.FILE_SYSTEM_OBJECT_TARGET_PATH.ordinal()),
                       inRs.getByte(EntryColumnName.FILE_SYSTEM_OBJECT_TARGET_TYPE.ordinal()),
                       //file_system_object_target_canonical_path
                       inRs.getString(EntryColumnName.FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH.ordinal()),
                       //canonical_path - String
                       inRs.getString(EntryColumnName.CANONICAL_PATH.ordinal()),
                     //next_by_job
                       inRs.getLong(EntryColumnName.NEXT_BY_JOB.ordinal()),
                       //display_name
                       inRs.getString(EntryColumnName.DISPLAY_NAME.ordinal()),
                       //block info
                       null,
                       -1,
                       -1,
                       -1,
                       0,
                       null,
                       inRs.getString(EntryColumnName.QUOTA_INFO.ordinal()), //quota_info
                       //v6_migrated
                       inRs.getBoolean(EntryColumnName.V6_MIGRATED.ordinal()),
                       //v6_data_in_v7_format
                       inRs.getBoolean(EntryColumnName.V6_DATA_IN_V7_FORMAT.ordinal()),
                       //path_of_v6_data_not_in_hashed_dir
                       inRs.getString(EntryColumnName.PATH_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
                       //in_migrate_dummy_job
                       inRs.getBoolean(EntryColumnName.IN_MIGRATE_DUMMY_JOB.ordinal()),
                       //in_job_of_v6_data_not_in_hashed_dir
                       inRs.getString(EntryColumnName.IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
                       -1,
                       inRs.getLong(EntryColumnName.LATEST_BACKUPJOB.ordinal()),
                       inRs.getString(EntryColumnName.INDEX_LINK.ordinal()),
                       inRs.getInt(EntryColumnName.PARENT_ID.ordinal()),
                       inRs.getString(EntryColumnName.NAME.ordinal()),
                       inRs.getInt(EntryColumnName.PERMISSION_ID.ordinal()),
                       inRs.getInt(EntryColumnName.ID.ordinal()),  
                       inRs.getString(EntryColumnName.SITE_ID.ordinal()),
                       inRs.getString(EntryColumnName.LIST_ID.ordinal()),
                       inRs.getString(EntryColumnName.ITEM_ID.ordinal()),
                       inRs.getString(EntryColumnName.CHANGE_TOKEN.ordinal()),
                       inRs.getLong(EntryColumnName.CHANGE_TIME.ordinal()),
                       0L,//ORIGINAL_FILE_SIZE
                       0L,//ACTUAL_COMPRESSED_FILE_SIZE
                       false,
                       null,//data id
                       "",
                       null,
                       null,
                       VerifyStatus.UNKNOWN,
                       ChunkState.UNKNOWN,
                       0L);
    
    return file;
  }
  
  /**
   * Builds a file with block and shared-block info from a joined row. Any failure, including SQL
   * errors, is rethrown through rethrow().
   */
  public BackupFile fileWithBlocksFromRow(final ResultSet inRs, String fsType) {
    try {
      List blockInfo = null;
      
      int bSize = inRs.getInt(QualifiedColumn.CHUNK_SIZE.ordinal());
      byte[] bInfo = inRs.getBytes(QualifiedColumn.CHUNK_INFO.ordinal());
      blockInfo = new ArrayList(bSize);
      BackupFile.decodeBlockInfo(bInfo, 0, bSize, blockInfo);
      
      int sdSize = inRs.getInt(QualifiedColumn.SHARED_BLOCK_INFO_SIZE.ordinal());
      ArrayList deletedSharedBlockInfo = new ArrayList(sdSize);
      byte[] deletedSharedBlockInfoBytes = inRs.getBytes(QualifiedColumn.SHARED_BLOCK_INFO.ordinal());
      // Each entry is 5 bytes: a 1-byte from-source flag, then a 4-byte start offset. The loop
      // runs on the byte length and never reads the stored size column, so a blob whose length is
      // not a multiple of 5 reads past the last whole entry.
      for (int index = 0; index < deletedSharedBlockInfoBytes.length; ) {
        boolean fromSrc = ByteUtil.getBoolean(deletedSharedBlockInfoBytes, index);
        index++;
        int startOffset = ByteUtil.getInt(deletedSharedBlockInfoBytes, index, true);
        index += 4;
        deletedSharedBlockInfo.add(new LongPair(fromSrc, startOffset));
      }
      
      String path = inRs.getString(QualifiedColumn.PATH.ordinal());
      String name = inRs.getString(QualifiedColumn.NAME.ordinal());
      Long dataId = null;
      // DATA_ID may be absent from some result sets. A read error is treated the same as NULL.
      try {
        if (inRs.getObject(QualifiedColumn.DATA_ID.ordinal()) != null) {
          dataId = (long) inRs.getLong(QualifiedColumn.DATA_ID.ordinal());
        } else {
          dataId = null;
        }
      } catch (SQLException ex) {
        dataId = null;
      }
      
      Long offset = null;
      // The extra columns at EXTRA_COLUMN_INDEX and the one after are optional. When the query did
      // not select them they read as null instead of failing.
      try {
        if (inRs.getObject(QualifiedColumn.EXTRA_COLUMN_INDEX) != null) {
          offset = (long) inRs.getLong(QualifiedColumn.EXTRA_COLUMN_INDEX);
        } else {
          offset = null;
        }
      } catch (SQLException ex) {
        offset = null;
      }

      Long rc = null;
      try {
        if (inRs.getObject(QualifiedColumn.EXTRA_COLUMN_INDEX + 1) != null) {
          rc = (long) inRs.getLong(QualifiedColumn.EXTRA_COLUMN_INDEX + 1);
        } else {
          rc = null;
        }
      } catch (SQLException ex) {
        rc = null;
      }
      
      //check if there is a backup set path, if so, we append the backup set path with the inPath.
      if (!"".equals(path)) {
        String s = getPathSeparator(path);
        if (s == null) {
          s = fsType;
        }
        
        if (path.endsWith(s)) {
          name = path + name;
        } else {
          name = path + s + name;
        }
      }
      
      BackupFile aFile =
          new BackupFile(inRs.getShort(QualifiedColumn.VER.ordinal()), // version
                         inRs.getByte(QualifiedColumn.TYPE.ordinal()), // type
                         inRs.getLong(QualifiedColumn.BACKUP_BY_JOB.ordinal()), // backup by job
                         name, // path
                         inRs.getLong(QualifiedColumn.LAST_MODIFIED.ordinal()), // modifed date
                         inRs.getLong(QualifiedColumn.CHECKSUM.ordinal()), // checksum,
                         inRs.getLong(QualifiedColumn.CRYPTO.ordinal()), // crypt size
                         inRs.getBoolean(QualifiedColumn.COMPLETED.ordinal()), // completed,
                         inRs.getString(QualifiedColumn.HASH_NAME.ordinal()), // hash name,
                         inRs.getLong(QualifiedColumn.FILE_SIZE.ordinal()), // file size
                         inRs.getLong(QualifiedColumn.ORIGINAL_FILE_SIZE.ordinal()), // original file sie
                         inRs.getInt(QualifiedColumn.NUMBER_OF_DELTA_MADE.ordinal()), // # of dela made
                         inRs.getInt(QualifiedColumn.DELTA_BLOCK_SIZE.ordinal()), // delta block size,
                         inRs.getLong(QualifiedColumn.FULL_BACKUP_JOB.ordinal()), // full bak job
                         //fs mail related
                         inRs.getString(QualifiedColumn.MAIL_ID.ordinal()),
                         inRs.getString(QualifiedColumn.MAIL_FROM.ordinal()),
                         inRs.getString(QualifiedColumn.MAIL_TO.ordinal()),
                         inRs.getString(QualifiedColumn.MAIL_SUBJECT.ordinal()),
                         inRs.getString(QualifiedColumn.MAIL_RECEIVED_DATE.ordinal()),
                         inRs.getString(QualifiedColumn.MAIL_SENT_DATE.ordinal()),
                         inRs.getString(QualifiedColumn.MAIL_CCS.ordinal()),
                         inRs.getString(QualifiedColumn.MAIL_BCCS.ordinal()),
                         inRs.getString(QualifiedColumn.MAIL_CLASS.ordinal()),
                         inRs.getString(QualifiedColumn.PERMISSION.ordinal()),
                         // ext type
                         inRs.getString(QualifiedColumn.EXT_TYPE.ordinal()),
                         // actual original size
                         inRs.getLong(QualifiedColumn.ACTUAL_ORIGINAL_SIZE.ordinal()),
                         // encrypted key
                         inRs.getString(QualifiedColumn.ENCRYPT_KEY.ordinal()),
                         // last bfs file check
                         inRs.getLong(QualifiedColumn.LAST_BFS_FILE_CHECK.ordinal()),
                         // last integrity check
                         inRs.getLong(QualifiedColumn.LAST_INTEGRITY_CHECK.ordinal()),
                         // backup start time
                         inRs.getLong(QualifiedColumn.BACKUP_START_TIME.ordinal()),
                         // backup in job
                         inRs.getLong(QualifiedColumn.BACKUP_IN_JOB.ordinal()),
                         // hashed path
                         inRs.getString(QualifiedColumn.HASHED_PATH.ordinal()),
                         // CDP
                         inRs.getBoolean(QualifiedColumn.CDP.ordinal()),
                         // Last CRC check
                         inRs.getLong(QualifiedColumn.LAST_CRC_CHECK.ordinal()),
                         // deleted in source
                         inRs.getBoolean(QualifiedColumn.LOGICALLY_DELETED.ordinal()),
                         // written target
                         inRs.getString(QualifiedColumn.WRITTEN_TARGET.ordinal()),
                         // reverse link
                         inRs.getString(QualifiedColumn.REVERSE_LINK.ordinal()),
                         // exist after
                         inRs.getString(QualifiedColumn.EXIST_AFTER.ordinal()),
                         //file_system_object_type - FileSystemObjectType
                         inRs.getByte(QualifiedColumn.FILE_SYSTEM_OBJECT_TYPE.ordinal()),
                         //file_system_object_target_path - String
                         inRs.getString(QualifiedColumn.FILE_SYSTEM_OBJECT_TARGET_PATH.ordinal()),
                         inRs.getByte(QualifiedColumn.FILE_SYSTEM_OBJECT_TARGET_TYPE.ordinal()),
                         //file_system_object_target_canonical_path
                         inRs.getString(QualifiedColumn.FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH.ordinal()),
                         //canonical_path - String
                         inRs.getString(QualifiedColumn.CANONICAL_PATH.ordinal()),
                         //nextByJob - long
                         inRs.getLong(QualifiedColumn.NEXT_BY_JOB.ordinal()),
                         //display_name
                         inRs.getString(QualifiedColumn.DISPLAY_NAME.ordinal()),
                         //ArrayList blockInfo
                         blockInfo,
                         inRs.getInt(QualifiedColumn.BLOCK_SEQ.ordinal()),
                         inRs.getInt(QualifiedColumn.BLOCK_START.ordinal()),
                         inRs.getInt(QualifiedColumn.BLOCK_LENGTH.ordinal()),
                         inRs.getInt(QualifiedColumn.NUM_OF_DELETED_SHARED_BLOCKS.ordinal()),
                         deletedSharedBlockInfo,
                         inRs.getString(QualifiedColumn.QUOTA_INFO.ordinal()), //quota_info
                         //v6_migrated
                         inRs.getBoolean(QualifiedColumn.V6_MIGRATED.ordinal()),
                         //v6_data_in_v7_format
                         inRs.getBoolean(QualifiedColumn.V6_DATA_IN_V7_FORMAT.ordinal()),
                         //path_of_v6_data_not_in_hashed_dir
                         inRs.getString(QualifiedColumn.PATH_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
                         //in_migrate_dummy_job
                         inRs.getBoolean(QualifiedColumn.IN_MIGRATE_DUMMY_JOB.ordinal()),
                         //in_job_of_v6_data_not_in_hashed_dir
                         inRs.getString(QualifiedColumn.IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
                         inRs.getLong(QualifiedColumn.RAW_FILE_CHECKSUM_VALUE.ordinal()),
                         inRs.getLong(QualifiedColumn.LATEST_BACKUPJOB.ordinal()),
                         inRs.getString(QualifiedColumn.INDEX_LINK.ordinal()),
                         inRs.getInt(QualifiedColumn.PARENT_ID.ordinal()),
                         inRs.getString(QualifiedColumn.NAME.ordinal()),
                         inRs.getInt(QualifiedColumn.PERMISSION_ID.ordinal()),
                         inRs.getInt(QualifiedColumn.ID.ordinal()),
                         inRs.getString(QualifiedColumn.SITE_ID.ordinal()),
                         inRs.getString(QualifiedColumn.LIST_ID.ordinal()),
                         inRs.getString(QualifiedColumn.ITEM_ID.ordinal()),
                         inRs.getString(QualifiedColumn.CHANGE_TOKEN.ordinal()),
                         inRs.getLong(QualifiedColumn.CHANGE_TIME.ordinal()),
                         inRs.getLong(QualifiedColumn.ORIGINAL_FILE_SIZE.ordinal()),//ORIGINAL_FILE_SIZE
                         inRs.getLong(QualifiedColumn.ACTUAL_COMPRESSED_FILE_SIZE.ordinal()),//ACTUAL_COMPRESSED_FILE_SIZE
                         inRs.getBoolean(QualifiedColumn.IFDV3_MIGRATED.ordinal()),
                         dataId,
                         inRs.getString(QualifiedColumn.PREVIEW.ordinal()),
                         rc,
                         offset,
                         (VerifyStatus)ArrayUtils.get(verifyStatusValues, inRs.getInt(QualifiedColumn.RESTORE_DRILL_STATUS.ordinal()), VerifyStatus.UNKNOWN),
                         (ChunkState)ArrayUtils.get(verifyResultValues, inRs.getInt(QualifiedColumn.RESTORE_DRILL_STATUS_REASON.ordinal()), ChunkState.UNKNOWN),
                         inRs.getLong(QualifiedColumn.RESTORE_DRILL_JOB.ordinal())
                         );
      
      // data files without a file entry id share one id per matching cache entry
      if (rc == null && !aFile.hasFileEntry() && aFile.isDataFile()) {
        FileEntryKey entryKey = new FileEntryKey(aFile);
        FileEntryKey targetEntry = (FileEntryKey)fileEntryCache.get(entryKey);
        // This uses double-checked lookup: a fast unsynchronized get first, then a re-check under
        // the lock. That way two threads never hand out different ids for one key.
        if (targetEntry != null) {
          aFile.setFileEntryId(targetEntry.getId());
        } else {
          synchronized (fileEntryCache) {
            targetEntry = (FileEntryKey)fileEntryCache.get(entryKey);
            if (targetEntry != null) {
              aFile.setFileEntryId(targetEntry.getId());
            } else {
              // A newly generated id is stored only in the cache. This file is not given it,
              // though later files with an equal key will get it from the cache.
              long id = nextId.getAndIncrement();
              entryKey.setId(id);
              
              fileEntryCache.add(entryKey);
            }
          }
        }
      }

      return aFile;
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }
  
  public void dump(PrintStream out) throws SQLException {
    BackupResultSet rs = listAll();
  
    try {
      List<List<String>> table = new ArrayList();
      List<String> titles = Arrays.asList(new String[] { "type", "backup in job", "Path", "parentID", "backup by job", "BlockSeq", "StartOffset", "Permission", "completed", "Hash Path", "Reverse Link" });
      table.add(titles);
  
      while (rs.hasNext()) {
        BackupFile f = rs.nextFile();
        List<String> line =
            Arrays.asList(new String[]{f.getTypeName(), f.getBackupInJobText(), f.getPath(), Integer.toString(f.getParentId()), f.getBackupByJobText(), Integer.toString(f.getBlockSeq()), Integer.toString(f.getBlockStart()), 
                                       f.getPermission(), Boolean.toString(f.isCompleted()), f.getHashedPath(), f.getReverseLink()});
        table.add(line);
      }
      out.println(formatTable(table));
    } finally {
      rs.close();
    }
  }
  
  public static String formatTable(List<List<String>> table) {
    // Column count comes from the first row, the titles. A row longer than the titles would
    // overflow maxLengths.
    int[] maxLengths = new int[table.get(0).size()];
    for (List<String> row : table) {
      for (int i = 0; i < row.size(); i++) {
        maxLengths[i] = Math.max(maxLengths[i], row.get(i).length());
      }
    }
    
    StringBuilder formatBuilder = new StringBuilder();
    for (int maxLength : maxLengths) {
      // Each column is left-aligned and padded to its widest cell plus 2, so a widest cell of 5
      // gives "%-7s".
      formatBuilder.append("%-").append(maxLength + 2).append("s");
    }
    String format = formatBuilder.toString();
    StringBuilder result = new StringBuilder();
    for (List<String> row : table) {
      result.append(String.format(format, row.toArray())).append("\n");
    }
    return result.toString();
  }
  
  @Override
  public synchronized void close() {
    if (closed) {
      return;
    }
    
    onCreate();
    
    // Statement pools are closed before the connection is closed in super.close(). Slots are
    // nulled, so any use after close fails.
    for (int i = 0; i < statements.length; i++) {
      statements[i].close();
      statements[i] = null;
    }
    
    try {
      super.close();
    } finally {
      closed = true;
      blockIdCache.clear();
      dirCache.clear();
      permissionIdCache.clear();
      instanceMap.remove(pendingItems);
    }
  }
  
  public void createDirIndex() {
    try {
      // The unique index rejects duplicate dir rows with the same parent, name and job pair.
      // Because of IF NOT EXISTS, calling this again is harmless.
      String sql = "CREATE UNIQUE INDEX IF NOT EXISTS dirIndex ON dir(parent_id, name, backup_in_job, backup_by_job)";
      Statement s = connection.createStatement();
      try {
        s.executeUpdate(sql);
      } finally {
        s.close();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }
}
