package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileStore;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupJobType;
import com.ixdaria.afc.bfs.cloud.IConstant.ProductType;
import com.ixdaria.afc.bfs.db.sqlite.filter.BackupFileFilter;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.GeneralEvent;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.sqlite.SQLiteConfig;

public class BlockDB extends SqliteDatabase implements BackupFileStore, BackupDBConstant {

   /**
    * The value is read once at class load. Only "true", in any letter case, enables it; an absent
    * property gives false.
    */
   public static final boolean fixMissingJobsWhenOpenIndex = Boolean.valueOf(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex")).booleanValue();

   public static Map<String, String> settings = new HashMap<>();

   public static Map<String, String> attributeCache = new HashMap<>();

   private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

   /**
    * INDEXED BY makes SQLite fail to prepare the statement if the named index is absent. When
    * indexedByDisabled is set, the hint is empty and SQLite picks its own plan.
    */
   private static final String dirPathIndexHint = indexedByDisabled ? "" : " INDEXED BY sqlite_autoindex_dirPath_1";

   static final String advRetRunRecordQuery = "SELECT " + BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS.RUN_RECORD + " FROM advRetRunRecord WHERE " + BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS.JOB + " = ?";

   private static final String[] backupJobColumnNames = new String[] { "backup_by_job", "max_block_seq", "deleted_by_job", "backup_job_type", "product_type", "client_ver" };

   public static final String SELECT_RECYCLE_BIN_SQL = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

   public static final String selectAllRecycleBinSql = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";

   public static final String SELECT_RECYCLE_BIN_BY_DELETE_TIME_SQL = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin WHERE destination_id = ? " + "AND deleted_by_job_time <= ? ORDER BY parent_path DESC";

   /**
    * The object type is stored as the enum ordinal, so reordering FileSystemObjectType changes
    * which rows this counts.
    */
   public static final String COUNT_RECYCLE_BIN_FILES_SQL = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = " + FileSystemObjectType.FILE.ordinal();

   static final String SELECT_ALL_RECYCLE_BIN_SQL = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";

   /**
    * ext_type holds FileType constant names, so renaming those constants stops this update from
    * matching existing rows.
    */
   public static final String UPDATE_FILE_TYPE_SQL = "UPDATE file SET type = " + BackupFile.getTypeCode("F") + " WHERE ext_type IN ('" + FileType.METADATA.name() + "', '" + FileType.RAW_FILE.name() + "', '" + FileType.HISTORY_FILE.name() + "')";

   /**
    * This marks every backup job whose deleted column is still -1 as deleted by the bound job,
    * unless a keepJob range covers it. A range covers a job when start is at or below it and end
    * is above it. For example, start 100 and end 200 protect jobs 100 to 199 but not 200.
    */
   public static final String backupJobDeleteQuery = "UPDATE backupJob SET " + BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.DELETED_BY_JOB.getColumnName() + " = ? WHERE backup_job_type = " + BackupJobType.BACKUP.getType() + " AND " + BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.DELETED_BY_JOB.getColumnName() + " = -1 AND NOT EXISTS ( SELECT 1 FROM keepJob WHERE keepJob.start <= backupJob." + BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.JOB.getColumnName() + " AND keepJob.end > backupJob." + BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.JOB.getColumnName() + " )";

   /**
    * The parameters are the upper job, then the cursor job twice, then the cursor block_seq. The
    * rows come back in the same (backup_by_job, block_seq) order as the cursor, so the last row
    * returned can seed the next call. Only completed files with neither wholeFileData nor chunk
    * map rows are returned.
    */
   public static final String unchunkedFileQuery = "SELECT " + StringUtil.merge(BackupDBConstant.FILE_COLUMNS.getColumnNameInString(true), ",", 1, BackupDBConstant.FILE_COLUMNS.getColumnNameInString(true).length - 1) + ", " + "NULL " + "FROM " + "file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id LEFT JOIN wholeFileData wfd ON file.data_id = wfd.id LEFT JOIN fileChunkMap fcm ON fcm.file_id = file.id WHERE file.completed = 1 AND file.block_seq >= 0 AND backup_by_job <= ? AND (backup_by_job > ? OR (backup_by_job = ? AND block_seq > ?)) AND wfd.id IS NULL AND fcm.file_id IS NULL " + "ORDER BY backup_by_job, block_seq";

   private static final String[] blockColumnNames = new String[] { "backup_by_job", "block_seq", "chunk_no", "offset", "length", "dest_id", "shrink_count", "checksum", "raw_checksum" };

   public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.merge(blockColumnNames, ",") + ") VALUES(" + buildPlaceholders(blockColumnNames.length) + ")";

   /**
    * The DISTINCT subquery keeps a file with several fileV2DataMap rows to a single result row.
    * The last column is 0 when v2_data_id is set and NULL otherwise.
    */
   public static final String v2FileQuery = "SELECT " + StringUtil.merge(BackupDBConstant.FILE_COLUMNS.getColumnNameInString(true), ",", 1, BackupDBConstant.FILE_COLUMNS.getColumnNameInString(true).length - 1) + ", NULL, file.v2_data_id, CASE WHEN file.v2_data_id IS NOT NULL THEN 0 ELSE NULL END FROM file LEFT JOIN (SELECT DISTINCT file_id FROM fileV2DataMap) m ON m.file_id = file.id INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id WHERE (file.v2_data_id IS NOT NULL OR m.file_id IS NOT NULL) AND rs_drill_job = ? AND rs_drill_status = ?";

   private final StatementTemplate[] statements;

   private static ConcurrentHashMap<String, CachedStatement> openDbs = new ConcurrentHashMap<>();

   private Cache2<String, Integer> cache;

   private Cache2<String, Integer> permissionIdCache;

   private final Cache2<String, Long> blockCache;

   private String jobPath;

   private String rootPath;

   private String indexVersion;

   private String backupSetType;

   public String dirAutoIndexName;

   public String fileAutoIndexName;

   public String dirAutoIndexAlias;

   private boolean deleteDelayEnabled;

   private long counter;

   private final BackupFileFilter filter;

   private final EntryList<keyTextTagPool> blockIdCache;

   private final AtomicLong blockIdSequence;

   private final ConnectionHelper cacheFlags;

   private boolean closed;

   protected static final String dirSelectBase;

   protected static final String fileSelectBase;

   private static final String teamsAttachmentSelectBase;

   static final String dirByJobPathNameQuery;

   static final String dirsInJobRangeQuery;

   static final String dirsPagedQuery;

   static final String dirNameRangeQuery;

   private static final String cachedSql;

   static final String dirsPagedByJobQuery;

   static final String dirNameRangePageQuery;

   static final String dirsWithMailClassQuery;

   static final String dirsWithMailClassNoJobQuery;

   static final String dirNameRangeInJobQuery;

   static final String dirNameRangeAllQuery;

   static final String fileJobRangeQuery;

   static final String filesByPathQuery;

   static final String teamsAttachmentsByDateQuery;

   static final String teamsMailDateRangeQuery;

   static final String dirsDescPagedQuery;

   static final String dirNameRangeDescQuery;

   /**
    * Only one BlockDB per dbPath can be registered at a time. A second open of the same path fails
    * and reports how the first was created, rather than sharing it. Keys compare as exact strings.
    * The instance is registered only after its constructor returns, so a failed open leaves no
    * entry.
    */
   public static synchronized BlockDB openDb(String dbPath, boolean readOnly, boolean reverse, boolean compact, DatabaseConfig dbConfig) throws Exception {
      CachedStatement openDb = openDbs.get(dbPath);
      if (openDb != null) {
         throw new Exception("Failed to open index \"" + dbPath + "\" because it is already created elsewhere (" + openDb.getCreationInfo() + ")");
      } else {
         BlockDB db = new BlockDB(dbPath, readOnly, reverse, compact, dbConfig);
         openDbs.put(dbPath, new CachedStatement(db));
         return db;
      }

   }

   /**
    * Without backupByJobs, this inserts one row per distinct backup_by_job, with -1 in the slot
    * that otherwise holds MAX(block_seq) per job. No column list is given, so the values must
    * follow backupJob's declared column order.
    */
   public static String buildBackupJobInsertSql(ProductType productType, boolean backupByJobs) {
      return !backupByJobs ? "INSERT INTO backupJob SELECT DISTINCT backup_by_job, " + BackupJobType.BACKUP.getType() + ", " + productType.getType() + ", '', -1, -1 FROM file" : "INSERT INTO backupJob SELECT backup_by_job, " + BackupJobType.BACKUP.getType() + ", " + productType.getType() + ", '', MAX(block_seq), -1 FROM file GROUP BY backup_by_job";
   }

   /**
    * This opens the file and brings the schema up to date. Any Throwable during setup releases
    * resources before being rethrown. The compact argument only skips index creation; cache and
    * page sizes follow dbConfig.isCompact() instead.
    */
   public BlockDB(String dbPath, boolean readOnly, boolean reverse, boolean compact, DatabaseConfig dbConfig) {
      super(dbPath, 4095);
      this.cache = new BoundedCache<>(100);
      this.permissionIdCache = new BoundedCache<>(100);
      this.blockCache = new BoundedCache<>(100);
      this.jobPath = null;
      this.rootPath = null;
      this.indexVersion = null;
      this.backupSetType = null;
      this.dirAutoIndexName = "sqlite_autoindex_dir_1";
      this.fileAutoIndexName = "sqlite_autoindex_file_1";
      this.dirAutoIndexAlias = "sqlite_autoindex_dir_1";
      this.deleteDelayEnabled = false;
      this.counter = 0L;
      this.filter = new BackupFileFilter();
      this.blockIdCache = new EntryList<>(null, keyTextTagPool.DEFAULT, 256);
      this.cacheFlags = new ConnectionHelper();
      this.closed = false;
      // There is one template per SQLStatement constant, stored at that constant's ordinal.
      SQLStatement[] sqlStatements = SQLStatement.values();
      this.statements = new StatementTemplate[sqlStatements.length];

      for(int index = 0; index < this.statements.length; ++index) {
         this.statements[index] = sqlStatements[index].createTemplate();
      }

      this.jobPath = dbConfig.getJobPath();
      boolean compactDb = dbConfig.isCompact();

      try {
         SQLiteConfig config = createConfig(dbPath, readOnly, reverse);
         // A positive cache size counts pages. The full setting is 16384 pages of 16 KiB, about
         // 256 MiB. The compact setting is 4096 pages of 8 KiB, about 32 MiB. SQLite applies a
         // page size only to a file that has no pages yet.
         config.setCacheSize(compactDb ? 4096 : 16384);
         config.setPageSize(compactDb ? 8192 : 16384);
         // Exclusive locking mode keeps the file lock from its first acquisition until the
         // connection closes, so other processes cannot use the file while this instance is open.
         // This complements the one-instance-per-path check in openDb, which covers only this JVM.
         config.setTransactionMode(SQLiteConfig.TransactionMode.EXCLUSIVE);
         config.setLockingMode(SQLiteConfig.LockingMode.EXCLUSIVE);
         this.applyConfig(config);
         this.filter.configure(connection);
         // initInfoTable runs before the version check and schema steps because it loads rootPath,
         // indexVersion and backupSetType from the info table.
         this.initInfoTable(dbConfig);
         this.checkIndexVersion();
         this.initSchema();
         this.upgradeSchema(dbConfig);
         if (!compact) {
            this.createIndexes();
         }

         this.checkBackupFileVersion();
         this.checkPooledDestination(dbConfig);
         if (this.isChunkingEnabled(false)) {
            this.setIndexBugfixVersion("1100");
            this.swapIndexOneTimeFixedVersion("1002");
            if ("Office 365 Exchange Online".equals(this.getDbPath())) {
               this.swapM365ForceMigrateVersion("1");
            }
         }

         if (fixMissingJobsWhenOpenIndex) {
            this.syncMissingJobs((GeneralEvent)null);
         }

         this.resetSupportRunDirectAndOpenDirectJob();
         // The block id sequence starts 65535 above the current autoincrement value of blockFile.
         // For example, an autoincrement of 200 gives 65735. If that lookup throws, the sequence
         // starts at 65535.
         long blockSeq = 65535L;

         try {
            blockSeq += this.getAutoincrementValueByName("blockFile");
         } catch (Throwable ignored) {
            // keep the base value
         }

         this.blockIdSequence = new AtomicLong(blockSeq);
      } catch (Throwable e) {
         try {
            this.releaseResources();
         } catch (Throwable ignored) {
            // the original failure is rethrown below
         }

         throw e;
      }
   }

   /**
    * Info tables whose value column is still declared UNIQUE are rebuilt by renaming the table to
    * infoTemp and copying the rows back into info. The finally block drops infoTemp even when the
    * copy fails.
    */
   private synchronized void initInfoTable(DatabaseConfig dbConfig) {
      try {
         this.loadBackupJobColumnNames();
         String tableSql = this.getTableSql("info");
         // rebuild the info table when it still has the UNIQUE constraint on value
         if (tableSql != null && tableSql.contains("value TEXT  NOT NULL UNIQUE")) {
            String INFO_TEMP_TABLE_NAME = "infoTemp";

            try {
               // the table helpers throw SQLException unchecked; this lets the handler below compile
               if (false) {
                  throw (SQLException) null;
               }

               try {
                  this.renameTable("info", INFO_TEMP_TABLE_NAME);
                  this.loadBackupJobColumnNames();
                  this.copyTable(INFO_TEMP_TABLE_NAME, "info");
               } finally {
                  this.dropTable(INFO_TEMP_TABLE_NAME);
               }
            } catch (SQLException e) {
               String infoValue = this.getTableSql("info");
               String infoTempValue = this.getTableSql(INFO_TEMP_TABLE_NAME);
               if (infoTempValue != null) {
                  if (infoValue != null) {
                     this.dropTable("info");
                  }

                  this.renameTable(INFO_TEMP_TABLE_NAME, "info");
               }

               throw e;
            }
         }

         // Each value is read through getOrInitInfo, with the dbConfig value, or "1460" for the
         // index version, passed in as the value to initialize with.
         this.rootPath = this.getOrInitInfo(BackupDBConstant.INFO_TABLE_KEY.SEPARATOR.toString(), dbConfig.getSeparator());
         this.indexVersion = this.getOrInitInfo(BackupDBConstant.INFO_TABLE_KEY.INDEX_VERSION.toString(), "1460");
         this.backupSetType = this.getOrInitInfo(BackupDBConstant.INFO_TABLE_KEY.BS_TYPE.toString(), dbConfig.getBackupSetType());
         String lastJobAttributes = dbConfig.getLastSuccessfulBackupJobAttributes();
         // The last successful job attributes are passed only when the config supplies them.
         if (lastJobAttributes != null) {
            this.getOrInitInfo(BackupDBConstant.INFO_TABLE_KEY.LAST_SUCCESSFUL_BACKUP_JOB_ATTRIBUTES.toString(), lastJobAttributes);
         }
      } catch (Throwable thrown) {
         // Using rethrow in a throw statement lets the compiler treat this catch as ending the
         // method.
         throw rethrow(thrown);
      }
   }

   static {
      settings.put("1000", "8.2");
      attributeCache.put("1000", "4.1");
      dirSelectBase = "SELECT " + StringUtil.merge(BackupDBConstant.DIR_COLUMNS.values(), ",", 1, BackupDBConstant.DIR_COLUMNS.values().length - 1) + " FROM dir INNER JOIN permission ON dir.permission_id = permission.id INNER JOIN dirPath ON dir.parent_id = dirPath.id";
      // The chunk join is limited to chunk 0, sub-chunk 0, which keeps the extra chunk_id column
      // to that one chunk. Files with no such chunk still appear, with chunk_id NULL.
      fileSelectBase = "SELECT " + StringUtil.merge(BackupDBConstant.FILE_COLUMNS.values(), ",", 1, BackupDBConstant.FILE_COLUMNS.values().length - 1) + ", fileChunkMap.chunk_id FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0";
      // The dir join is INNER, so an attachment whose mail_class matches no dir name with the same
      // backup_by_job and backup_in_job is left out.
      teamsAttachmentSelectBase = "SELECT " + StringUtil.merge(BackupDBConstant.FILE_TABLE_COLUMNS_FOR_TEAMS_ATTACHMENT.values(), ",", 1, BackupDBConstant.FILE_TABLE_COLUMNS_FOR_TEAMS_ATTACHMENT.values().length - 1) + ", fileChunkMap.chunk_id FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id INNER JOIN dir ON (file.mail_class = dir.name AND file.backup_by_job = dir.backup_by_job AND file.backup_in_job = dir.backup_in_job) LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0";
      dirByJobPathNameQuery = dirSelectBase + " WHERE " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " = ? AND dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " = ?";
      dirsInJobRangeQuery = dirSelectBase + " WHERE " + BackupDBConstant.DIR_COLUMNS.BACKUP_BY_JOB + " <= ? AND (" + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " = ?) AND " + "dirPath.path = ? " + "ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC";
      dirsPagedQuery = dirSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.BACKUP_BY_JOB + " <= ? AND (" + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " = ?) AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC LIMIT ? OFFSET ?";
      dirNameRangeQuery = dirSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC LIMIT ? OFFSET ?";
      // CAST compares names as integers, so "10" counts as above "9". The newest last_modified
      // rows come first, up to the bound limit.
      cachedSql = "(SELECT " + BackupDBConstant.DIR_COLUMNS.NAME + " FROM dir INNER JOIN permission ON dir.permission_id = permission.id INNER JOIN dirPath ON dir.parent_id = dirPath.id WHERE dirPath.path = ? AND CAST(" + BackupDBConstant.DIR_COLUMNS.NAME + " as INT) >= ? AND CAST(" + BackupDBConstant.DIR_COLUMNS.NAME + " as INT) <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.LAST_MODIFIED + " DESC LIMIT ?)";
      dirsPagedByJobQuery = dirSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.BACKUP_BY_JOB + " <= ? AND (" + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " = ?) AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC LIMIT ? OFFSET ?";
      dirNameRangePageQuery = dirSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC LIMIT ? OFFSET ?";
      dirsWithMailClassQuery = dirSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.BACKUP_BY_JOB + " <= ? AND (" + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " = ?) AND " + BackupDBConstant.DIR_COLUMNS.MAIL_CLASS + " IS NOT NULL AND " + BackupDBConstant.DIR_COLUMNS.MAIL_CLASS + " != \"\" ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC";
      dirsWithMailClassNoJobQuery = dirSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.MAIL_CLASS + " IS NOT NULL AND " + BackupDBConstant.DIR_COLUMNS.MAIL_CLASS + " != \"\" ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC";
      dirNameRangeInJobQuery = dirSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.BACKUP_BY_JOB + " <= ? AND (" + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " = ?) AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC";
      dirNameRangeAllQuery = dirSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC";
      fileJobRangeQuery = fileSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.FILE_COLUMNS.BACKUP_BY_JOB + " <= ? AND (" + BackupDBConstant.FILE_COLUMNS.BACKUP_IN_JOB + " > ? OR " + BackupDBConstant.FILE_COLUMNS.BACKUP_IN_JOB + " = ?)";
      filesByPathQuery = fileSelectBase + " WHERE dirPath.path = ?";
      teamsAttachmentsByDateQuery = teamsAttachmentSelectBase + " WHERE dirPath.path = ? AND file." + BackupDBConstant.FILE_COLUMNS.BACKUP_BY_JOB + " <= ? AND (file." + BackupDBConstant.FILE_COLUMNS.BACKUP_IN_JOB + " > ? OR file." + BackupDBConstant.FILE_COLUMNS.BACKUP_IN_JOB + " = ?) AND " + "dir." + BackupDBConstant.DIR_COLUMNS.MAIL_SENT_DATE + " >= ? AND " + "dir." + BackupDBConstant.DIR_COLUMNS.MAIL_SENT_DATE + " <= ? " + "ORDER BY " + BackupDBConstant.FILE_TABLE_COLUMNS_FOR_TEAMS_ATTACHMENT.MESSAGE_LAST_DATE_MODIFIED + " ASC";
      teamsMailDateRangeQuery = teamsAttachmentSelectBase + " WHERE dirPath.path = ? AND " + "dir." + BackupDBConstant.DIR_COLUMNS.MAIL_SENT_DATE + " >= ? AND " + "dir." + BackupDBConstant.DIR_COLUMNS.MAIL_SENT_DATE + " <= ? " + "ORDER BY " + BackupDBConstant.FILE_TABLE_COLUMNS_FOR_TEAMS_ATTACHMENT.MESSAGE_LAST_DATE_MODIFIED + " ASC";
      dirsDescPagedQuery = dirSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.BACKUP_BY_JOB + " <= ? AND (" + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " = ?) AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " DESC LIMIT ? OFFSET ?";
      dirNameRangeDescQuery = dirSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " DESC LIMIT ? OFFSET ?";
   }
}
