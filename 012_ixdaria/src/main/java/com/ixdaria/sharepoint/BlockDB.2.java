package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.sqlite.SQLiteConfig;

public class BlockDB extends AbstractBlockStore implements BlockStore2, CatalogSettings {
  
  private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));
  public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty ("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
  private static final CloudConfig RESOLVER = new DefaultBlockDbLock();
  public static Map dirCache2 = new HashMap();
  public static Map fileCache = new HashMap();
  private static final QualifiedColumn[] FILE_COLUMNS = QualifiedColumn.getAll();
  
  static final String FILE_ANY_QUERY = "SELECT " + FileColumn2.ID.getColumnName() + " FROM " + "file" + " LIMIT 1";
  
  static final String UPDATE_INFO_SQL = "UPDATE " + "info" + " SET " + InfoColumn.VALUE + " = ? WHERE " + InfoColumn.KEY + " = ?";

  static final String selectFileWithSizeSql = "SELECT " + FileColumn2.ID.getColumnName() + " FROM " + "file" + " WHERE " + QualifiedColumn.FILE_SIZE + " > " + 0 + " LIMIT 1";

  public static final String RECYCLE_BIN_LOOKUP_SQL = "SELECT " + RecycleBinColumn.getColumnNameList() + " FROM " + "recycleBin" + " WHERE " + "destination_id" + " = ? AND " + "parent_path" + " = ? AND " + "name" + " = ? AND " + "file_system_object_type" + " = ?";
  
  public static final String RECYCLE_BIN_ALL_SQL = "SELECT " + RecycleBinColumn.getColumnNameList() + " FROM " + "recycleBin";

  public static final String RECYCLE_BIN_EXPIRED_SQL = "SELECT " + RecycleBinColumn.getColumnNameList() + " FROM " + "recycleBin" + " WHERE " + "destination_id" + " = ? AND " + "deleted_by_job_time" + " <= ?" + " ORDER BY " + "parent_path" + " " + "DESC";
  
  public static final String COUNT_FILES_SQL = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = " + FileType.FILE.ordinal();
  
  /**
   * When flag is true, one backupJob row is built per backup_by_job, carrying the highest
   * block_seq seen for that job. Otherwise the block sequence column is -1 and DISTINCT removes
   * duplicate jobs. In both forms the deleted-by-job column starts at -1, meaning not deleted.
   */
  public static String buildInsertBackupJobSql(BlockDbConfig config, boolean flag) {
    if (flag) {
      return "INSERT INTO " + "backupJob" + " SELECT " +
          "backup_by_job" + ", " + JobCategory.BACKUP.getCode() + ", " + config.getCode() + ", '', MAX(" + "block_seq" + "), " + -1L +
          " FROM " + "file" +
          " GROUP BY " + "backup_by_job";
    }
    
    return "INSERT INTO " + "backupJob" + " SELECT DISTINCT " +
        "backup_by_job" + ", " + JobCategory.BACKUP.getCode() + ", " + config.getCode() + ", '', " + -1 + ", " + -1L +
        " FROM " + "file";
  }
  
  /**
   * Marks every still-live backup job (deleted marker -1) with the bound job. Jobs that fall
   * inside a keepJob range are left alone. The range includes start and excludes end: a job equal
   * to end is not protected.
   */
  public static final String markBackupJobDeletedSql = "UPDATE " + "backupJob" + " SET " + BackupJobColumn.DELETED_BY_JOB.getColumnName() + " = ? WHERE " + "backup_job_type" + " = " + JobCategory.BACKUP.getCode() + " AND " + BackupJobColumn.DELETED_BY_JOB.getColumnName() + " = " + -1L + " AND NOT EXISTS (" + " SELECT 1 FROM " + "keepJob" + " WHERE " + "keepJob" + "." + "start" + " <= " + "backupJob" + "." + BackupJobColumn.JOB.getColumnName() + " AND " + "keepJob" + "." + "end" + " > " + "backupJob" + "." + BackupJobColumn.JOB.getColumnName() + " )";
  
  /**
   * Keyset paging over completed files that have neither whole-file data nor a chunk map. The
   * parameters, in order, are the upper job bound, then the last job seen twice, then the last
   * block_seq seen. Rows resume strictly after the (job, block_seq) cursor. The ORDER BY must
   * match the cursor columns, or pages would skip or repeat rows.
   */
  public static final String selectFileChunkSql = "SELECT " + StringUtil.joinRange(QualifiedColumn.getQualifiedNames(true), ",",  1, QualifiedColumn.getQualifiedNames(true).length - 1) + ", NULL FROM " + "file" + 
      " INNER JOIN " + "permission" + " ON " + "file" + "." + "permission_id" + " = " + "permission" + "." + "id" +
      " INNER JOIN " + "dirPath" + " ON " + "file" + "." + "parent_id" + " = " + "dirPath" + "." + "id" + 
      " LEFT JOIN " + "wholeFileData" + " wfd ON " + "file" + "." + "data_id" + " = " + "wfd" + "." + "id" + 
      " LEFT JOIN " + "fileChunkMap" + " fcm ON " + "fcm" + "." + "file_id" + " = " + "file" + "." + "id" + " WHERE " + "file" + "." + "completed" + " = 1 AND " + "file" + "." + "block_seq" + " >= 0 AND " + "backup_by_job" + " <= ? AND (" + "backup_by_job" + " > ? OR (" + "backup_by_job" + " = ? AND " + "block_seq" + " > ?)) AND " + "wfd" + "." + "id" + " IS NULL AND " + "fcm" + "." + "file_id" + " IS NULL ORDER BY " + "backup_by_job" + ", " + "block_seq";

  private static final String[] V2_DATA_COLUMNS = { "backup_by_job", "block_seq", "chunk_no", "offset", "length", "dest_id", "shrink_count", "checksum", "raw_checksum" };
  
  /**
   * The placeholder count is derived from V2_DATA_COLUMNS: nine columns give nine "?" markers.
   * Adding a column to the array keeps the SQL consistent, but every caller must then bind one
   * more value.
   */
  public static final String insertV2DataSql = "INSERT INTO " + "v2Data" + " (" + StringUtil.join((Object[]) V2_DATA_COLUMNS, ",") + ") VALUES(" + buildPlaceholders(V2_DATA_COLUMNS.length) + ")";
  
  /**
   * The fileV2DataMap subquery uses DISTINCT so a file mapped to several v2 chunks still yields
   * one row. The CASE column is 0 when the file has a direct v2_data_id and NULL otherwise.
   */
  public static final String selectV2DataFilesSql = "SELECT " + StringUtil.joinRange(QualifiedColumn.getQualifiedNames(true), ",", 1, QualifiedColumn.getQualifiedNames(true).length - 1) + ", NULL, " + "file" + "." + "v2_data_id" + ", CASE WHEN " + "file" + "." + "v2_data_id" + " IS NOT NULL THEN " + 0L +
      " ELSE NULL END" +
      " FROM " + "file" + 
      " LEFT JOIN (SELECT DISTINCT " + "file_id" + " FROM " + "fileV2DataMap" + ") m" + " ON " + "m" + "." + "file_id" + " = " + "file" + "." + "id" + 
      " INNER JOIN " + "permission" + " ON " + "file" + "." + "permission_id" + " = " + "permission" + "." + "id" +
      " INNER JOIN " + "dirPath" + " ON " + "file" + "." + "parent_id" + " = " + "dirPath" + "." + "id" +
      " WHERE (" + "file" + "." + "v2_data_id" + " IS NOT NULL OR " + "m" + "." + "file_id" + " IS NOT NULL) AND " + "rs_drill_job" + " = ? AND " + "rs_drill_status" + " = ?";

  private final AbstractStatementPool[] statements;
  
  private static ConcurrentHashMap instanceMap = new ConcurrentHashMap();
  
  private Cache dirCache = new LruCache(100);
  
  private Cache permissionIdCache = new LruCache(100);

  private final Cache blockIdCache = new LruCache(100);

  private String rootPath = null;
  private String dbName = null;
  private String dbVersion = null;
  private String bsTypeValue = null;
  
  public String dirIndexName = "sqlite_autoindex_dir_1";
  public String fileIndexName = "sqlite_autoindex_file_1";
  
  private boolean recycleBinEnabled = false;

  private long lastFlushTime = 0L;

  private final SqlFilterSetProvider connectionHolder = new SqlFilterSetProvider();
  
  private final ClassCache fileEntryCache = new ClassCache(null, FileEntryKey.DEFAULT, FileEntry3.class);
  
  private final AtomicLong nextId;
  
  private boolean closed = false;

  static {
    // Seed entries for key "1000" in both static version maps.
    dirCache2.put("1000", "8.2");
    fileCache.put("1000", "4.1");
  }
  
  private static final String dirJoinQuery = "SELECT " + StringUtil.joinRange(EntryColumnName.copyValues(), ",", 1, EntryColumnName.copyValues().length - 1) + " FROM " + "dir" + 
      " INNER JOIN " + "permission" + " ON " + "dir" + "." + "permission_id" + " = " + "permission" + "." + "id" +
      " INNER JOIN " + "dirPath" + " ON " + "dir" + "." + "parent_id" + " = " + "dirPath" + "." + "id";

  /**
   * The chunk map join is limited to file_chunk_num 0 and sub_chunk_seq 0, so each file
   * contributes at most one row. Files without chunks still appear, with a NULL chunk_id.
   */
  private static final String fileJoinQuery = "SELECT " + StringUtil.joinRange(QualifiedColumn.getAll(), ",", 1, QualifiedColumn.getAll().length - 1) + ", " +
      "fileChunkMap" + "." + "chunk_id" + " FROM " + "file" + 
      " INNER JOIN " + "permission" + " ON " + "file" + "." + "permission_id" + " = " + "permission" + "." + "id" +
      " INNER JOIN " + "dirPath" + " ON " + "file" + "." + "parent_id" + " = " + "dirPath" + "." + "id" + 
      " LEFT JOIN " + "fileChunkMap" + " ON " + "file" + "." + "id" + " = " + "fileChunkMap" + "." + "file_id" + " AND " + "fileChunkMap" + "." + "file_chunk_num" + " = 0 AND " + "fileChunkMap" + "." + "sub_chunk_seq" + " = 0";

  /**
   * A mail file is matched to its dir row by mail_class equal to dir name, within the same
   * backup_by_job and backup_in_job. Files without such a dir row are excluded.
   */
  private static final String fileDirJoinQuery = "SELECT " + StringUtil.joinRange(ValueKeyWithPrefix.copyValues(), ",", 1, ValueKeyWithPrefix.copyValues().length - 1) + ", " + "fileChunkMap" + "." + "chunk_id" + " FROM " + "file" + 
      " INNER JOIN " + "permission" + " ON " + "file" + "." + "permission_id" + " = " + "permission" + "." + "id" +
      " INNER JOIN " + "dirPath" + " ON " + "file" + "." + "parent_id" + " = " + "dirPath" + "." + "id" +
      " INNER JOIN " + "dir" + " ON (" + "file" + "." + "mail_class" + " = " + "dir" + "." + "name" + " AND " +
      "file" + "." + "backup_by_job" + " = " + "dir" + "." + "backup_by_job" + " AND " +
      "file" + "." + "backup_in_job" + " = " + "dir" + "." + "backup_in_job" + ")" + 
      " LEFT JOIN " + "fileChunkMap" + " ON " + "file" + "." + "id" + " = " + "fileChunkMap" + "." + "file_id" + " AND " + "fileChunkMap" + "." + "file_chunk_num" + " = 0 AND " + "fileChunkMap" + "." + "sub_chunk_seq" + " = 0";

  static final String dirByNameInJobSql = dirJoinQuery + " WHERE " + EntryColumnName.BACKUP_IN_JOB + " = ? AND " + "dirPath" + "." + "path" + " = ? AND " + EntryColumnName.NAME + " = ?";

  /**
   * Entries visible at a job: created at or before it and removed after it. The same job is bound
   * to the second and third parameters, so the backup_in_job test becomes "greater than or equal".
   */
  static final String dirsInJobSql = dirJoinQuery + " WHERE " + EntryColumnName.BACKUP_BY_JOB + " <= ? AND (" + EntryColumnName.BACKUP_IN_JOB + " > ? OR " + EntryColumnName.BACKUP_IN_JOB + " = ?) AND " + "dirPath" + "." + "path" + " = ? ORDER BY " + EntryColumnName.NAME + " ASC";

  static final String dirRangeInJobPagedSql = dirJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + EntryColumnName.BACKUP_BY_JOB + " <= ? AND (" + EntryColumnName.BACKUP_IN_JOB + " > ? OR " + EntryColumnName.BACKUP_IN_JOB + " = ?) AND " + EntryColumnName.NAME + " >= ? AND " + EntryColumnName.NAME + " <= ? ORDER BY " + EntryColumnName.NAME + " ASC LIMIT ? OFFSET ?";

  static final String dirRangePagedSql = dirJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + EntryColumnName.NAME + " >= ? AND " + EntryColumnName.NAME + " <= ? ORDER BY " + EntryColumnName.NAME + " ASC LIMIT ? OFFSET ?";

  /**
   * Names are compared as integers, so "10" sorts above "9". The newest entries by last-modified
   * come first, capped by the last parameter.
   */
  private static final String latestDirNamesSql = "(SELECT " + EntryColumnName.NAME + " FROM " + "dir" +
      " INNER JOIN " + "permission" + " ON " + "dir" + "." + "permission_id" + " = " + "permission" + "." + "id" +
      " INNER JOIN " + "dirPath" + " ON " + "dir" + "." + "parent_id" + " = " + "dirPath" + "." + "id" +
      " WHERE " + "dirPath" + "." + "path" + " = ? AND CAST(" + EntryColumnName.NAME + " as INT) >= ? AND CAST(" + EntryColumnName.NAME + " as INT) <= ? ORDER BY " + EntryColumnName.LAST_MODIFIED + " DESC LIMIT ?)";

  static final String dirRangeInJobPagedAltSql = dirJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + EntryColumnName.BACKUP_BY_JOB + " <= ? AND (" + EntryColumnName.BACKUP_IN_JOB + " > ? OR " + EntryColumnName.BACKUP_IN_JOB + " = ?) AND " + EntryColumnName.NAME + " >= ? AND " + EntryColumnName.NAME + " <= ? ORDER BY " + EntryColumnName.NAME + " ASC LIMIT ? OFFSET ?";

  static final String dirRangePagedAltSql = dirJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + EntryColumnName.NAME + " >= ? AND " + EntryColumnName.NAME + " <= ? ORDER BY " + EntryColumnName.NAME + " ASC LIMIT ? OFFSET ?";

  /**
   * The double-quoted "" is read by SQLite as an empty string literal when no column has that
   * name. Together with IS NOT NULL, this keeps only dirs with a non-empty mail class.
   */
  static final String mailClassDirsInJobSql = dirJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + EntryColumnName.BACKUP_BY_JOB + " <= ? AND (" + EntryColumnName.BACKUP_IN_JOB + " > ? OR " + EntryColumnName.BACKUP_IN_JOB + " = ?) AND " + EntryColumnName.MAIL_CLASS + " IS NOT NULL AND " + EntryColumnName.MAIL_CLASS + " != \"\" ORDER BY " + EntryColumnName.NAME + " ASC";

  static final String mailClassDirsSql = dirJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + EntryColumnName.MAIL_CLASS + " IS NOT NULL AND " + EntryColumnName.MAIL_CLASS + " != \"\" ORDER BY " + EntryColumnName.NAME + " ASC";

  static final String dirRangeInJobSql = dirJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + EntryColumnName.BACKUP_BY_JOB + " <= ? AND (" + EntryColumnName.BACKUP_IN_JOB + " > ? OR " + EntryColumnName.BACKUP_IN_JOB + " = ?) AND " + EntryColumnName.NAME + " >= ? AND " + EntryColumnName.NAME + " <= ? ORDER BY " + EntryColumnName.NAME + " ASC";

  static final String dirRangeSql = dirJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + EntryColumnName.NAME + " >= ? AND " + EntryColumnName.NAME + " <= ? ORDER BY " + EntryColumnName.NAME + " ASC";

  static final String filesInJobSql = fileJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + QualifiedColumn.BACKUP_BY_JOB + " <= ? AND (" + QualifiedColumn.BACKUP_IN_JOB + " > ? OR " + QualifiedColumn.BACKUP_IN_JOB + " = ?)";

  static final String filesSql = fileJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ?";

  static final String mailsInJobBySentDateSql = fileDirJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + "file" + "." + QualifiedColumn.BACKUP_BY_JOB + " <= ? AND (" + "file" + "." + QualifiedColumn.BACKUP_IN_JOB + " > ? OR " + "file" + "." + QualifiedColumn.BACKUP_IN_JOB + " = ?) AND " + "dir" + "." + EntryColumnName.MAIL_SENT_DATE + " >= ? AND " + "dir" + "." + EntryColumnName.MAIL_SENT_DATE + " <= ? ORDER BY " + ValueKeyWithPrefix.MESSAGE_LAST_DATE_MODIFIED + " ASC";

  static final String mailsBySentDateSql = fileDirJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + "dir" + "." + EntryColumnName.MAIL_SENT_DATE + " >= ? AND " + "dir" + "." + EntryColumnName.MAIL_SENT_DATE + " <= ? ORDER BY " + ValueKeyWithPrefix.MESSAGE_LAST_DATE_MODIFIED + " ASC";

  /**
   * Opens one SQLite index and brings it up to the current layout. The steps run in a fixed order:
   * metadata, version check, table creation, schema upgrade, optional index upgrade, then
   * integrity checks. If any step throws, the connection is closed and the original Throwable is
   * rethrown. This means a half-built instance is never returned.
   */
  public BlockDB(String paramString, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, BackupEntry2 paramBackupEntry) { 
    super(paramString, 4095);
    
    SqlStatement3[] arrayOfSqlStatement3 = SqlStatement3.getAll();
    this.statements = new AbstractStatementPool[arrayOfSqlStatement3.length];
    for (int i = 0; i < this.statements.length; i++) {
      this.statements[i] = arrayOfSqlStatement3[i].createStatement();
    }
    
    this.rootPath = paramBackupEntry.getRemark();
    boolean md5 = paramBackupEntry.isDir();
    try {
      SQLiteConfig sQLiteConfig = createSqliteConfig(paramString, paramBoolean1, paramBoolean2);
      // When the entry reports isDir, the config uses a 4096 cache size and 8192-byte pages.
      // Otherwise it uses 16384 for both.
      sQLiteConfig.setCacheSize(md5 ? 4096 : 16384);
      sQLiteConfig.setPageSize(md5 ? 8192 : 16384);
      // Exclusive transaction and locking modes keep other connections out of the database file
      // while this instance has it open.
      sQLiteConfig.setTransactionMode(SQLiteConfig.TransactionMode.EXCLUSIVE);
      sQLiteConfig.setLockingMode(SQLiteConfig.LockingMode.EXCLUSIVE);
      openConnection(sQLiteConfig);
      this.connectionHolder.setConnection(this.connection); 
      // initMetadata must run before checkIndexVersion because it creates or repairs the info
      // table that holds the stored version.
      initMetadata(paramBackupEntry);
      checkIndexVersion(); 
      createTables();
      upgradeSchema(paramBackupEntry);
      // When paramBoolean3 is true, index upgrades are skipped for this open.
      if (!paramBoolean3) {
        upgradeIndexes();
      }
      checkBackupFileVersion();
      checkPooledDestinationId(paramBackupEntry);
      // A freshly created, empty index is stamped with the current fix markers so later opens do
      // not try to apply those fixes again.
      if (checkEmpty(false)) {
        setIndexBugfixVersion("1100");
        setIndexOneTimeFixedVersion("1002");
        if ("Office 365 Exchange Online".equals(getDirPath())) {
          setM365ForceMigrateVersion("1");
        }
      }
      // Controlled by a system property and off by default.
      if (fixMissingJobsWhenOpenIndex) {
        addMissingJobs(null);
      }
      checkIndexIntegrity();
      // next id starts above 65535 plus the blockFile autoincrement value, if it can be read
      long l = 65535L;
      
      try {
        l += getAutoincrementInfoByName("blockFile");
      } catch (Throwable ignored) {
      }
      
      // Ids handed out from here start above 65535. For example, a blockFile autoincrement value
      // of 200 gives 65735. If that value cannot be read, the counter starts at 65535.
      this.nextId = new AtomicLong(l);
    } catch (Throwable throwable) {
      try {
        close();
      } catch (Throwable ignored) {
      }
      throw throwable;
    } 
  }
  
  // only one open instance per index path
  public static synchronized BlockDB openIndex(String paramString, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, BackupEntry2 paramBackupEntry) {
    try {
      BlockDB localObject = (BlockDB)instanceMap.get(paramString);
      if (localObject == null) {
        localObject = new BlockDB(paramString, paramBoolean1, paramBoolean2, paramBoolean3, paramBackupEntry);
        instanceMap.put(paramString, localObject);
      } else {
        throw new Exception("Failed to open index \"" + paramString + "\" because it is already created elsewhere");
      } 

      return localObject;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  private synchronized void initMetadata(BackupEntry2 paramBackupEntry) {
    try {
      createInfoTable();
      String str1 = getTableSql("info");
      String str2;
      // rebuild an info table that was created with a UNIQUE value column
      if (str1 != null && str1.contains("value TEXT  NOT NULL UNIQUE")) {
        str2 = "infoTemp";
        try {
          try {
            renameTable("info", str2);
            createInfoTable();
            copyTable(str2, "info");
          } finally {
            dropTable(str2);
          }
        } catch (SQLException sqlException) {
          String str3 = getTableSql("info");
          String str4 = getTableSql(str2);
          if (str4 != null) {
            if (str3 != null) {
              dropTable("info");
            }
            renameTable(str2, "info");
          } 
          throw sqlException;
        } 
      } 

      // Each getOrCreateInfo call keeps an existing stored value and writes the given default only
      // when the key is absent. Here new indexes are recorded as version "1460".
      this.dbName = getOrCreateInfo(BackupSetProperty.SEPARATOR.toString(), paramBackupEntry.getPermission());
      this.dbVersion = getOrCreateInfo(BackupSetProperty.INDEX_VERSION.toString(), "1460");
      this.bsTypeValue = getOrCreateInfo(BackupSetProperty.BS_TYPE.toString(), paramBackupEntry.getName());
      
      str2 = paramBackupEntry.getLinkTarget();
      // The last-successful-job attributes are stored only when the entry carries a link target.
      if (str2 != null) {
        getOrCreateInfo(BackupSetProperty.LAST_SUCCESSFUL_BACKUP_JOB_ATTRIBUTES.toString(), str2);
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  protected void createTables() {
    // This is read before any table is created, so the flag reflects whether the recycle bin
    // already existed in this file. It does not reflect the create call below.
    this.recycleBinEnabled = exists("recycleBin");
    createRecycleBinTable();
    createFileTable();
    createPermissionTable();
    createDirPathTable();
    createBackupJobTable();
    createBlockTable();
    createChunksTable();
    createFileChunkMap();
    createWholeFileDataTable();
    createBackupJobTable2();
    createV2V3MigrateTable();
    createRecycleBinTable2();
    createKeepJobTable();
  }
  
  private void createRecycleBinTable() {
    try {
      String sql = DirColumn.createTableSql();
      Statement stmt = this.connection.createStatement();
      try {
        stmt.executeUpdate(sql);
      } finally {
        stmt.close();
      } 
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  private void createFileTable() {
    try {
      String sql = FileColumn2.getCreateTableSql();
      Statement stmt = this.connection.createStatement();
      try {
        stmt.executeUpdate(sql);
      } finally {
        stmt.close();
      } 
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  private void createPermissionTable() {
    try {
      String sql = PermissionColumn.getCreateTableSql();
      Statement stmt = this.connection.createStatement();
      try {
        stmt.executeUpdate(sql);
      } finally {
        stmt.close();
      } 
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  private void createDirPathTable() {
    try {
      String sql = DirPathColumn.getCreateTableSql();
      Statement stmt = this.connection.createStatement();
      try {
        stmt.executeUpdate(sql);
      } finally {
        stmt.close();
      } 
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  private void createInfoTable() {
    try {
      String sql = InfoColumn2.getCreateTableSql();
      Statement stmt = this.connection.createStatement();
      try {
        stmt.executeUpdate(sql);
      } finally {
        stmt.close();
      } 
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  private void createBackupJobTable() {
    try {
      String sql = RunRecordColumn.createTableSql();
      Statement stmt = this.connection.createStatement();
      try {
        stmt.executeUpdate(sql);
      } finally {
        stmt.close();
      } 
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  private void createWholeFileDataTable() {
    try {
      SqlStatement stmt = this.statements[SqlStatement3.CreateWholeFileDataTable.ordinal()].prepare(new Object[0]);
      PreparedStatement ps = stmt.prepareStatement(this.connection);
      try {
        ps.executeUpdate();
      } finally {
        stmt.closeStatement(ps);
      } 
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  protected void createChunksTable() {
    try {
      SqlStatement stmt = this.statements[SqlStatement3.CreateChunks.ordinal()].prepare(new Object[0]);
      PreparedStatement ps = stmt.prepareStatement(this.connection);
      try {
        ps.executeUpdate();
      } finally {
        stmt.closeStatement(ps);
      } 
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
}
