package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.Cache;
import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.adt.LruCache;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BlockStore;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupJobType;
import com.ixdaria.afc.bfs.cloud.IConstant.ProductType;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.TableSettings;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import lombok.SneakyThrows;
import org.sqlite.SQLiteConfig;
import org.sqlite.SQLiteConfig.LockingMode;
import org.sqlite.SQLiteConfig.TransactionMode;

public class BlockDB extends SQLiteDatabase implements BlockStore, BackupDBConstant {
  private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));
  public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

  public static Map<String, String> settings = new HashMap<String, String>();

  public static Map<String, String> aliasCache = new HashMap<String, String>();
  /**
   * Encoded once from a fixed job time string, so it is the same for every instance.
   */
  private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

  static final String updateDirSql = "UPDATE dir SET parent_id = ? , backup_in_job = ? , canonical_path = ? , name = ? , exist_after = ?  WHERE "
      + BackupDBConstant.DIR_COLUMNS.ID + " = ? ";

  static final String insertV2v3MigrateSql = "INSERT INTO v2v3Migrate (" + StringUtil.merge(BlockDB.v2v3MigrateColumns, ",") + ") VALUES("
      + placeholders(BlockDB.v2v3MigrateColumns.length) + ")";

  public static final String selectRecycleBinSql = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
      + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

  public static final String selectAllRecycleBinSql = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
      + " FROM recycleBin";

  /**
   * Descending path order puts a child path such as "a/b" before its parent "a".
   */
  public static final String recycleBinByDestinationQuery = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
      + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";

  /**
   * The type is stored as the enum ordinal, so reordering FileSystemObjectType changes which rows
   * this counts.
   */
  public static final String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = "
      + FileSystemObjectType.FILE.ordinal();

  public static final String selectFileByBlockSql = buildDistinctFileQuery(new String[]{"NULL"})
      + " INNER JOIN wholeFileData d ON d.id = file.data_id INNER JOIN blockFile blk ON blk.id = d.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

  /**
   * Marks every backup job not yet deleted (-1) whose time is outside all keepJob ranges; a range
   * covers start inclusive and end exclusive.
   */
  public static final String markJobDeletedSql = "UPDATE backupJob SET "
      + BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.DELETED_BY_JOB.getColumnName()
      + " = ? WHERE backup_job_type = " + BackupJobType.BACKUP.getType() + " AND "
      + BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.DELETED_BY_JOB.getColumnName()
      + " = -1 AND NOT EXISTS ( SELECT 1 FROM keepJob WHERE keepJob.start <= backupJob."
      + BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.JOB.getColumnName() + " AND keepJob.end > backupJob."
      + BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.JOB.getColumnName() + " )";

  /**
   * Keyset paging on (backup_by_job, block_seq): the parameters are the upper job, then the last
   * job seen twice, then the last block_seq seen. Binding (9, 5, 5, 10) returns job 5 from
   * block_seq 11 onward, then jobs 6 to 9, in that order. Only completed files with no
   * wholeFileData row and no chunk map row are returned.
   */
  public static final String selectFilesForBlockSeqSql = "SELECT "
      + StringUtil.merge(BackupDBConstant.FILE_COLUMNS.getColumnNameInString(true), ",", 1,
          BackupDBConstant.FILE_COLUMNS.getColumnNameInString(true).length - 1)
      + ", NULL FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id LEFT JOIN wholeFileData wfd ON file.data_id = wfd.id LEFT JOIN fileChunkMap fcm ON fcm.file_id = file.id WHERE file.completed = 1 AND file.block_seq >= 0 AND backup_by_job <= ? AND (backup_by_job > ? OR (backup_by_job = ? AND block_seq > ?)) AND wfd.id IS NULL AND fcm.file_id IS NULL ORDER BY backup_by_job, block_seq";

  // Column order of the insert in insertV2DataSql
  private static final String[] v2DataColumns = {"backup_by_job", "block_seq", "chunk_no", "offset", "length", "dest_id",
      "shrink_count", "checksum", "raw_checksum"};

  public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.merge(v2DataColumns, ",") + //
      ") VALUES(" + placeholders(v2DataColumns.length) + ")";

  /**
   * Selects files that reference v2 data either directly through v2_data_id or through at least
   * one fileV2DataMap row; DISTINCT keeps one row per file even when the map has several entries.
   */
  public static final String selectV2DataFilesSql = "SELECT "
      + StringUtil.merge(BackupDBConstant.FILE_COLUMNS.getColumnNameInString(true), ",", 1,
          BackupDBConstant.FILE_COLUMNS.getColumnNameInString(true).length - 1)
      + ", NULL, file.v2_data_id, CASE WHEN file.v2_data_id IS NOT NULL THEN 0 ELSE NULL END FROM file LEFT JOIN (SELECT DISTINCT file_id FROM fileV2DataMap) m ON m.file_id = file.id INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id WHERE (file.v2_data_id IS NOT NULL OR m.file_id IS NOT NULL) AND rs_drill_job = ? AND rs_drill_status = ?";

  private final StatementTemplate[] statements;
  private static ConcurrentHashMap<String, BlockDB> instances = new ConcurrentHashMap<String, BlockDB>();

  private Cache<String, Integer> dirIntCache = new LruCache<String, Integer>(100);
  private Cache<String, Integer> permissionIdCache = new LruCache<String, Integer>(100);

  private final Cache<String, Long> blockIdCache = new LruCache<String, Long>(100);

  private String backupJobKey = null;
  private String basePath = null;
  private String indexVersion = null;
  private String productName = null;
  public String dirAutoIndexName = "sqlite_autoindex_dir_1";
  public String fileAutoIndexName = "sqlite_autoindex_file_1";
  public String dirAutoIndexAlt = "sqlite_autoindex_dir_1";

  private boolean initialized = false;

  private long lastProgressTime = 0;

  private final com.ixdaria.afc.bfs.db.sqlite.filter.FileFilter fileFilter = new com.ixdaria.afc.bfs.db.sqlite.filter.FileFilter();

  private final ComparatorUtil<RecordComparator> blockIdCache2 = //
      new ComparatorUtil<RecordComparator>(null, RecordComparator.INSTANCE, 256);
  /**
   * Source of internal ids, set when the index is opened.
   */
  private final AtomicLong idCounter;
  private final IndexHints indexHintFlags = new IndexHints();
  private boolean statusFlag = false;

  protected static final String dirSelectSql;
  protected static final String fileSelectSql;
  private static final String teamsAttachmentSelectSql;
  static final String selectDirByJobPathNameSql;
  static final String selectDirsInPathSql;
  static final String selectDirPageInJobSql;
  static final String selectDirPageSql;
  private static final String selectLatestDirNamesSubquery;
  static final String selectDirBatchInJobSql;
  static final String selectDirBatchSql;
  static final String selectMailClassDirsInJobSql;
  static final String selectMailClassDirsSql;
  static final String selectDirRangeInJobSql;
  static final String selectDirRangeSql;
  static final String selectFilesInPathInJobSql;
  static final String selectFilesInPathSql;
  static final String selectTeamsAttachmentsInJobSql;
  static final String selectTeamsAttachmentsSql;
  static final String selectDirPageInJobDescSql;
  static final String selectDirPageDescSql;

  static {
    settings.put("1000", "8.2");
    aliasCache.put("1000", "4.1");
    dirSelectSql = "SELECT " + StringUtil.merge(BackupDBConstant.DIR_COLUMNS.values(), ",", 1,
        BackupDBConstant.DIR_COLUMNS.values().length - 1)
        + " FROM dir INNER JOIN permission ON dir.permission_id = permission.id INNER JOIN dirPath ON dir.parent_id = dirPath.id";
    // Only the chunk row with file_chunk_num 0 and sub_chunk_seq 0 is joined; files without one
    // still appear, with a NULL chunk_id.
    fileSelectSql = "SELECT " + StringUtil.merge(BackupDBConstant.FILE_COLUMNS.values(), ",", 1,
        BackupDBConstant.FILE_COLUMNS.values().length - 1)
        + ", fileChunkMap.chunk_id FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0";
    // Attachments are joined to the dir whose name equals the file's mail_class within the same
    // backup_by_job and backup_in_job.
    teamsAttachmentSelectSql = "SELECT " + StringUtil.merge(BackupDBConstant.FILE_TABLE_COLUMNS_FOR_TEAMS_ATTACHMENT.values(), ",", 1,
        BackupDBConstant.FILE_TABLE_COLUMNS_FOR_TEAMS_ATTACHMENT.values().length - 1)
        + ", fileChunkMap.chunk_id FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id INNER JOIN dir ON (file.mail_class = dir.name AND file.backup_by_job = dir.backup_by_job AND file.backup_in_job = dir.backup_in_job) LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0";
    selectDirByJobPathNameSql = dirSelectSql + " WHERE " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " = ? AND dirPath.path = ? AND "
        + BackupDBConstant.DIR_COLUMNS.NAME + " = ?";
    // A directory is visible at a job when it was backed up by that job or earlier, and its
    // backup_in_job is either later than the job or equal to the third parameter.
    selectDirsInPathSql = dirSelectSql + " WHERE " + BackupDBConstant.DIR_COLUMNS.BACKUP_BY_JOB + " <= ? AND ("
        + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB
        + " = ?) AND dirPath.path = ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC";
    selectDirPageInJobSql = dirSelectSql + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.BACKUP_BY_JOB + " <= ? AND ("
        + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB
        + " = ?) AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND " + BackupDBConstant.DIR_COLUMNS.NAME
        + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC LIMIT ? OFFSET ?";
    selectDirPageSql = dirSelectSql + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND "
        + BackupDBConstant.DIR_COLUMNS.NAME + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME
        + " ASC LIMIT ? OFFSET ?";
    // Names are compared as integers, and the LIMIT keeps the most recently modified matches.
    selectLatestDirNamesSubquery = "(SELECT " + BackupDBConstant.DIR_COLUMNS.NAME
        + " FROM dir INNER JOIN permission ON dir.permission_id = permission.id INNER JOIN dirPath ON dir.parent_id = dirPath.id WHERE dirPath.path = ? AND CAST("
        + BackupDBConstant.DIR_COLUMNS.NAME + " as INT) >= ? AND CAST(" + BackupDBConstant.DIR_COLUMNS.NAME
        + " as INT) <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.LAST_MODIFIED + " DESC LIMIT ?)";
    selectDirBatchInJobSql = dirSelectSql + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.BACKUP_BY_JOB + " <= ? AND ("
        + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB
        + " = ?) AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND " + BackupDBConstant.DIR_COLUMNS.NAME
        + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC LIMIT ? OFFSET ?";
    selectDirBatchSql = dirSelectSql + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND "
        + BackupDBConstant.DIR_COLUMNS.NAME + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME
        + " ASC LIMIT ? OFFSET ?";
    // Directories with a NULL or empty mail_class are left out.
    selectMailClassDirsInJobSql = dirSelectSql + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.BACKUP_BY_JOB + " <= ? AND ("
        + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB
        + " = ?) AND " + BackupDBConstant.DIR_COLUMNS.MAIL_CLASS + " IS NOT NULL AND "
        + BackupDBConstant.DIR_COLUMNS.MAIL_CLASS + " != \"\" ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME
        + " ASC";
    selectMailClassDirsSql = dirSelectSql + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.MAIL_CLASS + " IS NOT NULL AND "
        + BackupDBConstant.DIR_COLUMNS.MAIL_CLASS + " != \"\" ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME
        + " ASC";
    selectDirRangeInJobSql = dirSelectSql + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.BACKUP_BY_JOB + " <= ? AND ("
        + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB
        + " = ?) AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND " + BackupDBConstant.DIR_COLUMNS.NAME
        + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC";
    selectDirRangeSql = dirSelectSql + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND "
        + BackupDBConstant.DIR_COLUMNS.NAME + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC";
    selectFilesInPathInJobSql = fileSelectSql + " WHERE dirPath.path = ? AND " + BackupDBConstant.FILE_COLUMNS.BACKUP_BY_JOB + " <= ? AND ("
        + BackupDBConstant.FILE_COLUMNS.BACKUP_IN_JOB + " > ? OR " + BackupDBConstant.FILE_COLUMNS.BACKUP_IN_JOB
        + " = ?)";
    selectFilesInPathSql = fileSelectSql + " WHERE dirPath.path = ?";
    selectTeamsAttachmentsInJobSql = teamsAttachmentSelectSql + " WHERE dirPath.path = ? AND file." + BackupDBConstant.FILE_COLUMNS.BACKUP_BY_JOB + " <= ? AND (file."
        + BackupDBConstant.FILE_COLUMNS.BACKUP_IN_JOB + " > ? OR file."
        + BackupDBConstant.FILE_COLUMNS.BACKUP_IN_JOB + " = ?) AND dir."
        + BackupDBConstant.DIR_COLUMNS.MAIL_SENT_DATE + " >= ? AND dir."
        + BackupDBConstant.DIR_COLUMNS.MAIL_SENT_DATE + " <= ? ORDER BY "
        + BackupDBConstant.FILE_TABLE_COLUMNS_FOR_TEAMS_ATTACHMENT.MESSAGE_LAST_DATE_MODIFIED + " ASC";
    selectTeamsAttachmentsSql = teamsAttachmentSelectSql + " WHERE dirPath.path = ? AND dir." + BackupDBConstant.DIR_COLUMNS.MAIL_SENT_DATE + " >= ? AND dir."
        + BackupDBConstant.DIR_COLUMNS.MAIL_SENT_DATE + " <= ? ORDER BY "
        + BackupDBConstant.FILE_TABLE_COLUMNS_FOR_TEAMS_ATTACHMENT.MESSAGE_LAST_DATE_MODIFIED + " ASC";
    selectDirPageInJobDescSql = dirSelectSql + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.BACKUP_BY_JOB + " <= ? AND ("
        + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB
        + " = ?) AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND " + BackupDBConstant.DIR_COLUMNS.NAME
        + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " DESC LIMIT ? OFFSET ?";
    selectDirPageDescSql = dirSelectSql + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND "
        + BackupDBConstant.DIR_COLUMNS.NAME + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME
        + " DESC LIMIT ? OFFSET ?";
  }

  /**
   * The insert has no column list, so the selected values must follow backupJob's column order.
   * With block sequence, each job stores its MAX(block_seq); without it, that column gets -1.
   */
  public static String buildBackupJobInsertSql(final ProductType productType, final boolean withBlockSequence) {
    if (withBlockSequence) {
      return "INSERT INTO backupJob SELECT backup_by_job, " + BackupJobType.BACKUP.getType() + ", "
          + productType.getType() + ", '', MAX(block_seq), -1 FROM file GROUP BY backup_by_job";
    }
    else {
      return "INSERT INTO backupJob SELECT DISTINCT backup_by_job, " + BackupJobType.BACKUP.getType() + ", "
          + productType.getType() + ", '', -1, -1 FROM file";
    }
  }

  public BlockDB(final String url, final boolean readOnly, final boolean forUpgrading, //
      final boolean forMigrationSource, final PoolDestination d) {
    super(url, 4095);

    // statements[i] is built from the SQLStatement constant with ordinal i, so the enum order
    // defines the array layout.
    final BlockDB.SQLStatement[] values = BlockDB.SQLStatement.values();
    statements = new StatementTemplate[values.length];
    for (int i = 0; i < statements.length; i++)
      statements[i] = values[i].toStatement();

    backupJobKey = d.getBackupJobKey();
    final boolean smallPage = d.isSmallPage();

    try {
      SQLiteConfig config = createConfig(url, readOnly, forUpgrading);
      config.setCacheSize(smallPage ? 4096 : 16384);
      config.setPageSize(smallPage ? 8192 : 16384);
      config.setTransactionMode(TransactionMode.EXCLUSIVE);
      // With exclusive locking, SQLite keeps its lock on the file once it is first used, so no
      // other connection can use the index while this one is open.
      config.setLockingMode(LockingMode.EXCLUSIVE);
      applyConfig(config);

      // The file filter is set on the connection before anything else reads the index.
      fileFilter.setFilter(connection);
      // initInfo fills basePath, indexVersion and productName from the info table, so it runs
      // before the version check and the schema steps.
      initInfo(d);
      checkIndexVersion();
      createSchema();
      upgradeSchema(d);
      // An index opened as a migration source keeps its existing indexes.
      if (forMigrationSource == false)
        upgradeIndexes();
      checkBackupFileVersion();
      checkPooledDestination(d);
      // Version stamps are written only when isReady(false) holds.
      if (isReady(false)) {
        setIndexBugfixVersion("1100");
        replaceIndexOneTimeFixedVersion("1002");
        if ("Office 365 Exchange Online".equals(getBackupSetType()))
          replaceM365ForceMigrateVersion("1");
      }

      // Controlled by the afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex system property.
      if (fixMissingJobsWhenOpenIndex)
        addMissingBackupJobs((TableSettings) null);

      resetSupportRunDirectAndOpenDirect();

      // With blockFile's autoincrement at 500 the counter starts at 0xFFFF + 500 = 66035; if the
      // lookup throws, it starts at 0xFFFF alone.
      long initialValue = 0xFFFF;
      try {
        // ids start above the current autoincrement value of the blockFile table
        initialValue += getAutoincrementInfoByName("blockFile");
      }
      catch (Throwable t) {
      }

      idCounter = new AtomicLong(initialValue);
    }
    catch (Throwable t) {
      try {
        close();
      }
      catch (Throwable t2) {
      }
      throw t;
    }
  }

  public static synchronized BlockDB open(final String url, final boolean readOnly, final boolean forUpgrading, //
      final boolean forMigrationSource, final PoolDestination d) throws Exception {
    BlockDB r = null;

    // The check and the put run under the class lock, so two callers cannot both open the same
    // url; the key is the exact url string, so two spellings of one file count as different
    // indexes.
    if ((r = instances.get(url)) != null) {
      throw new Exception("Failed to open index \"" + url + "\" because it is already created elsewhere");
    }

    // If the constructor throws, nothing is registered and the url can be opened again.
    r = new BlockDB(url, readOnly, forUpgrading, forMigrationSource, d);
    instances.put(url, r);

    return r;
  }

  @SneakyThrows
  private synchronized void initInfo(final PoolDestination d) {
    createInfoTable();

    // rebuild an info table whose value column was created as UNIQUE
    String sql = getTableSql("info");
    // This is a plain text match on the stored CREATE statement, so the spacing must match
    // exactly.
    if (sql != null && sql.contains("value TEXT  NOT NULL UNIQUE")) {
      final String temp = "infoTemp";
      // The old rows are moved into a temporary table and copied into a freshly created info
      // table; the temporary table is dropped whether or not the copy succeeds.
      try {
        try {
          renameTable("info", temp);
          createInfoTable();
          copyTableRows(temp, "info");
        }
        finally {
          dropTable(temp);
        }
      }
      catch (SQLException e) {
        // If the temporary table still exists, any new info table is dropped and the temporary one
        // is renamed back before the error is rethrown.
        sql = getTableSql("info");
        if (getTableSql(temp) != null) {
          if (sql != null)
            dropTable("info");
          renameTable(temp, "info");
        }
        throw e;
      }
    }

    basePath = getOrCreateInfo(BackupDBConstant.INFO_TABLE_KEY.SEPARATOR.toString(), d.getSeparator());
    // An index with no stored version gets "1460".
    indexVersion = getOrCreateInfo(BackupDBConstant.INFO_TABLE_KEY.INDEX_VERSION.toString(), "1460");
    productName = getOrCreateInfo(BackupDBConstant.INFO_TABLE_KEY.BS_TYPE.toString(), d.getBsType());
    final String lastSuccessfulBackupJobAttributes = d.getLastSuccessfulBackupJobAttributes();
    // The attributes are only written when the destination supplies them.
    if (lastSuccessfulBackupJobAttributes != null)
      getOrCreateInfo(BackupDBConstant.INFO_TABLE_KEY.LAST_SUCCESSFUL_BACKUP_JOB_ATTRIBUTES.toString(), lastSuccessfulBackupJobAttributes);
  }

}
