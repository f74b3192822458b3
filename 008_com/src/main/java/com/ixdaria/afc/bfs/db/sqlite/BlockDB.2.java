package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.Callback;
import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BackupFileBatch;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.bfs.BackupContext;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterRegistry;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.StringUtil;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.sqlite.SQLiteConfig;

public class BlockDB extends SqliteDatabase implements BackupContext, BackupDBConstant {
    private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));

    public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

    private static final Callback defaultListener = new BlockDBClosure();

    public static Map<String, String> nameMap = new HashMap<>();
    public static Map<String, String> legacySqliteVersionByCode = new HashMap<>();

    static {
        nameMap.put("1000", "8.2");
        legacySqliteVersionByCode.put("1000", "4.1");
    }

    /**
     * The INDEXED BY hint forces SQLite to use the dirPath autoindex; it is left out when
     * indexedByDisabled is set, because SQLite rejects a query naming an index that does not
     * exist.
     */
    private static final String dirPathIndexHint = BlockDB.indexedByDisabled ? "" : " INDEXED BY sqlite_autoindex_dirPath_1";

    protected static final String dirSelectQuery =
            "SELECT " +
                    StringUtil.merge(BackupDBConstant.DIR_COLUMNS.values(), ",", 1, BackupDBConstant.DIR_COLUMNS.values().length - 1) +
                    " FROM dir" +
                    " INNER JOIN permission ON dir.permission_id = permission.id" +
                    " INNER JOIN dirPath ON dir.parent_id = dirPath.id";

    /**
     * The LEFT JOIN keeps only the first sub-chunk of the first chunk, so each file yields at most
     * one row and files with no chunk map still appear, with a NULL chunk_id.
     */
    protected static final String fileSelectQuery =
            "SELECT " +
                    StringUtil.merge(BackupDBConstant.FILE_COLUMNS.values(), ",", 1, BackupDBConstant.FILE_COLUMNS.values().length - 1) +
                    ", fileChunkMap.chunk_id " +
                    "FROM file " +
                    "INNER JOIN permission ON file.permission_id = permission.id " +
                    "INNER JOIN dirPath ON file.parent_id = dirPath.id " +
                    "LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0";

    /**
     * Attachments are joined to the dir whose name equals the file's mail_class and whose job
     * range is the same, so an attachment without such a dir row is not returned.
     */
    private static final String teamsAttachmentSelectQuery =
            "SELECT " +
                    StringUtil.merge(BackupDBConstant.FILE_TABLE_COLUMNS_FOR_TEAMS_ATTACHMENT.values(), ",", 1, BackupDBConstant.FILE_TABLE_COLUMNS_FOR_TEAMS_ATTACHMENT.values().length - 1) +
                    ", fileChunkMap.chunk_id " +
                    "FROM file " +
                    "INNER JOIN permission ON file.permission_id = permission.id " +
                    "INNER JOIN dirPath ON file.parent_id = dirPath.id " +
                    "INNER JOIN dir ON (file.mail_class = dir.name AND file.backup_by_job = dir.backup_by_job AND file.backup_in_job = dir.backup_in_job) " +
                    "LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0";

    static final String migrateDummyJobQuery = BlockDB.fileBaseSelectPrefix +
            " WHERE " + FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB + " = ?" +
            BlockDB.orderByBlockSeqSql;

    static final String v2v3MigrateQuery = "SELECT " +
            V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.getMergedColNames() +
            " FROM v2v3Migrate";

    static final String updateFileLocationSql = "UPDATE file SET parent_id = ? , backup_in_job = ? , canonical_path = ? , name = ? , exist_after = ? " +
            " WHERE " + BackupDBConstant.FILE_COLUMNS.ID +  " = ? ";

    /**
     * Fills backupJob with one BACKUP row per distinct backup_by_job found in file. When block_seq
     * may be recomputed, each job also records its highest block_seq, e.g. files of job 5 with
     * block_seq 3 and 9 give 9; otherwise that column is -1. The last column is always -1.
     */
    public static String buildBackupJobInsert(IConstant.ProductType productType, boolean isReComputeBlockSeqAllowed) {
        String sql;
        if (isReComputeBlockSeqAllowed) {
            sql = "" +
                    "INSERT INTO backupJob " +
                    "SELECT " +
                    "backup_by_job, " +
                    IConstant.BackupJobType.BACKUP.getType() + ", " +
                    productType.getType() + ", " +
                    "'', " +
                    "MAX(block_seq), -1 " +
                    "FROM file " +
                    "GROUP BY backup_by_job";
        } else {
            sql = "" +
                    "INSERT INTO backupJob " +
                    "SELECT DISTINCT backup_by_job, " +
                    IConstant.BackupJobType.BACKUP.getType() + ", " +
                    productType.getType() + ", " +
                    "'', " +
                    "-1, -1 " +
                    "FROM file";
        }
        return sql;
    }

    public static final String recycleBinByDestinationQuery = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin " +
            "WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

    public static final String selectAllRecycleBinSql = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";

    static final String dirByJobPathAndNameQuery =
            dirSelectQuery +
                    " WHERE " + DIR_COLUMNS.BACKUP_IN_JOB + " = ?" +
                    " AND dirPath.path = ?" +
                    " AND " + DIR_COLUMNS.NAME + " = ?";

    /**
     * A row is visible in job J when it was backed up by a job at or before J and was either not
     * yet deleted by J or carries the same backup_in_job value as the one bound, which callers use
     * to mean still present.
     */
    static final String dirsInJobByPathQuery =
            dirSelectQuery +
                    " WHERE " + DIR_COLUMNS.BACKUP_BY_JOB + " <= ?" +
                    " AND (" + DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + DIR_COLUMNS.BACKUP_IN_JOB + " = ?)" +
                    " AND dirPath.path = ?" +
                    " ORDER BY " + DIR_COLUMNS.NAME + " ASC";

    static final String dirNameRangeInJobQuery =
            dirSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + DIR_COLUMNS.BACKUP_BY_JOB + " <= ?" +
                    " AND (" + DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + DIR_COLUMNS.BACKUP_IN_JOB + " = ?)" +
                    " AND " + DIR_COLUMNS.NAME + " >= ?" +
                    " AND " + DIR_COLUMNS.NAME + " <= ?" +
                    " ORDER BY " + DIR_COLUMNS.NAME + " ASC" +
                    " LIMIT ? OFFSET ?";

    static final String dirNameRangeQuery =
            dirSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + DIR_COLUMNS.NAME + " >= ?" +
                    " AND " + DIR_COLUMNS.NAME + " <= ?" +
                    " ORDER BY " + DIR_COLUMNS.NAME + " ASC" +
                    " LIMIT ? OFFSET ?";

    /**
     * Numeric names are compared after casting to INT, so "10" falls between 2 and 20; names that
     * are not numbers cast to 0. The newest LIMIT rows by last-modified time are taken.
     */
    private static final String dirNumericNameQuery =
            "(SELECT " + DIR_COLUMNS.NAME + " FROM dir" +
                    " INNER JOIN permission ON dir.permission_id = permission.id" +
                    " INNER JOIN dirPath ON dir.parent_id = dirPath.id" +
                    " WHERE dirPath.path = ?" +
                    " AND CAST(" + DIR_COLUMNS.NAME + " as INT) >= ?" +
                    " AND CAST(" + DIR_COLUMNS.NAME + " as INT) <= ?" +
                    " ORDER BY " + DIR_COLUMNS.LAST_MODIFIED + " DESC" +
                    " LIMIT ?)";

    static final String dirPageInJobQuery =
            dirSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + DIR_COLUMNS.BACKUP_BY_JOB + " <= ?" +
                    " AND (" + DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + DIR_COLUMNS.BACKUP_IN_JOB + " = ?)" +
                    " AND " + DIR_COLUMNS.NAME + " >= ?" +
                    " AND " + DIR_COLUMNS.NAME + " <= ?" +
                    " ORDER BY " + DIR_COLUMNS.NAME + " ASC" +
                    " LIMIT ? OFFSET ?";

    static final String dirPageQuery =
            dirSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + DIR_COLUMNS.NAME + " >= ?" +
                    " AND " + DIR_COLUMNS.NAME + " <= ?" +
                    " ORDER BY " + DIR_COLUMNS.NAME + " ASC" +
                    " LIMIT ? OFFSET ?";

    static final String mailClassDirsInJobQuery =
            dirSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + DIR_COLUMNS.BACKUP_BY_JOB + " <= ?" +
                    " AND (" + DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + DIR_COLUMNS.BACKUP_IN_JOB + " = ?)" +
                    " AND " + DIR_COLUMNS.MAIL_CLASS + " IS NOT NULL" +
                    " AND " + DIR_COLUMNS.MAIL_CLASS + " != \"\"" +
                    " ORDER BY " + DIR_COLUMNS.NAME + " ASC";

    static final String mailClassDirsQuery =
            dirSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + DIR_COLUMNS.MAIL_CLASS + " IS NOT NULL" +
                    " AND " + DIR_COLUMNS.MAIL_CLASS + " != \"\"" +
                    " ORDER BY " + DIR_COLUMNS.NAME + " ASC";

    static final String allDirNameRangeInJobQuery =
            dirSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + DIR_COLUMNS.BACKUP_BY_JOB + " <= ?" +
                    " AND (" + DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + DIR_COLUMNS.BACKUP_IN_JOB + " = ?)" +
                    " AND " + DIR_COLUMNS.NAME + " >= ?" +
                    " AND " + DIR_COLUMNS.NAME + " <= ?" +
                    " ORDER BY " + DIR_COLUMNS.NAME + " ASC";

    static final String allDirNameRangeQuery =
            dirSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + DIR_COLUMNS.NAME + " >= ?" +
                    " AND " + DIR_COLUMNS.NAME + " <= ?" +
                    " ORDER BY " + DIR_COLUMNS.NAME + " ASC";

    static final String filesInJobByPathQuery =
            fileSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + FILE_COLUMNS.BACKUP_BY_JOB + " <= ?" +
                    " AND (" + FILE_COLUMNS.BACKUP_IN_JOB + " > ? OR " + FILE_COLUMNS.BACKUP_IN_JOB + " = ?)";

    static final String filesByPathQuery = fileSelectQuery + " WHERE dirPath.path = ?";

    static final String teamsAttachmentsInJobQuery =
            teamsAttachmentSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND file." + FILE_COLUMNS.BACKUP_BY_JOB + " <= ?" +
                    " AND (file." + FILE_COLUMNS.BACKUP_IN_JOB + " > ? OR file." + FILE_COLUMNS.BACKUP_IN_JOB + " = ?)" +
                    " AND dir." + DIR_COLUMNS.MAIL_SENT_DATE + " >= ?" +
                    " AND dir." + DIR_COLUMNS.MAIL_SENT_DATE + " <= ?" +
                    " ORDER BY " + FILE_TABLE_COLUMNS_FOR_TEAMS_ATTACHMENT.MESSAGE_LAST_DATE_MODIFIED + " ASC";

    static final String teamsAttachmentsQuery =
            teamsAttachmentSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND dir." + DIR_COLUMNS.MAIL_SENT_DATE + " >= ?" +
                    " AND dir." + DIR_COLUMNS.MAIL_SENT_DATE + " <= ?" +
                    " ORDER BY " + FILE_TABLE_COLUMNS_FOR_TEAMS_ATTACHMENT.MESSAGE_LAST_DATE_MODIFIED + " ASC";

    static final String dirNameRangeInJobDescQuery =
            dirSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + DIR_COLUMNS.BACKUP_BY_JOB + " <= ?" +
                    " AND (" + DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + DIR_COLUMNS.BACKUP_IN_JOB + " = ?)" +
                    " AND " + DIR_COLUMNS.NAME + " >= ?" +
                    " AND " + DIR_COLUMNS.NAME + " <= ?" +
                    " ORDER BY " + DIR_COLUMNS.NAME + " DESC" +
                    " LIMIT ? OFFSET ?";

    static final String dirNameRangeDescQuery =
            dirSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + DIR_COLUMNS.NAME + " >= ?" +
                    " AND " + DIR_COLUMNS.NAME + " <= ?" +
                    " ORDER BY " + DIR_COLUMNS.NAME + " DESC" +
                    " LIMIT ? OFFSET ?";

    public static final String recycleBinExpiredQuery = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin " +
            "WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";

    /**
     * The count relies on the FILE enum ordinal, so reordering FileSystemObjectType changes which
     * rows are counted.
     */
    public static final String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = " + com.ixdaria.ani.fsutil.FileSystemObjectType.FILE.ordinal();

    public static final String updateFileTypeSql = "UPDATE file SET type = " + BackupFile.getTypeCode("F") +
            " WHERE ext_type IN ('" + Constant.FileType.METADATA.name() + "', '" + Constant.FileType.RAW_FILE.name() + "', '" + Constant.FileType.HISTORY_FILE.name() + "')";

    /**
     * Returns directories with a deletion job whose lifetime overlaps no keepJob range, deepest
     * paths first by descending path order, so children come before their parents.
     */
    public static final String dirIdsNotKeptQuery = "SELECT dir.id, 0, dirPath.path FROM dir INNER JOIN dirPath" + dirPathIndexHint + " ON dirPath.id = dir.parent_id WHERE dir.backup_in_job > 0 " +
            "AND NOT EXISTS (" +
            " SELECT 1 FROM keepJob " +
            "WHERE (keepJob.start <= dir.backup_by_job OR keepJob.start < dir.backup_in_job) " +
            "AND (keepJob.end > dir.backup_by_job OR keepJob.end >= dir.backup_in_job) " +
            ") ORDER BY dirPath.path DESC";

    /**
     * Marks every still-live BACKUP job that falls in no keepJob range as deleted by the bound
     * job; rows already marked, with anything other than -1, are not touched again.
     */
    public static final String deleteBackupJobSql = "UPDATE backupJob SET " + BACKUP_JOB_COLUMNS_ORDER_IN_DB.DELETED_BY_JOB.getColumnName() + " = ? " +
            "WHERE backup_job_type = " + IConstant.BackupJobType.BACKUP.getType() + " " +
            "AND " + BACKUP_JOB_COLUMNS_ORDER_IN_DB.DELETED_BY_JOB.getColumnName() + " = -1 " +
            "AND NOT EXISTS ( " +
            "SELECT 1 FROM keepJob WHERE keepJob.start <= backupJob." + BACKUP_JOB_COLUMNS_ORDER_IN_DB.JOB.getColumnName() + " " +
            "AND keepJob.end > backupJob." + BACKUP_JOB_COLUMNS_ORDER_IN_DB.JOB.getColumnName() + " " +
            ")";

    /**
     * Selects completed files after a resume point given as a job and block_seq pair, ordered the
     * same way so paging can continue from the last row. Only files with neither whole-file data
     * nor a chunk map are returned.
     */
    public static final String fileBackupQuery =
            "SELECT " +
                    StringUtil.merge(BackupDBConstant.FILE_COLUMNS.getColumnNameInString(true), ",", 1, BackupDBConstant.FILE_COLUMNS.getColumnNameInString(true).length - 1) +
                    ", NULL " +
                    "FROM file " +
                    "INNER JOIN permission ON file.permission_id = permission.id " +
                    "INNER JOIN dirPath ON file.parent_id = dirPath.id " +
                    "LEFT JOIN wholeFileData wfd ON file.data_id = wfd.id " +
                    "LEFT JOIN fileChunkMap fcm ON fcm.file_id = file.id " +
                    "WHERE file.completed = 1 AND file.block_seq >= 0 AND backup_by_job <= ? AND (backup_by_job > ? OR (backup_by_job = ? AND block_seq > ?)) AND wfd.id IS NULL AND fcm.file_id IS NULL ORDER BY backup_by_job, block_seq";

    private static final String[] v2DataColumns = new String[] {"backup_by_job", "block_seq",
            "chunk_no", "offset",
            "length", "dest_id",
            "shrink_count", "checksum",
            "raw_checksum"
    };

    public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.merge(v2DataColumns, ",") + ") VALUES("
            + placeholders(v2DataColumns.length) + ")";

    /**
     * The DISTINCT subquery keeps a file with several v2 data maps from being returned more than
     * once.
     */
    public static final String rsDrillFilesQuery =
            "SELECT " +
                    StringUtil.merge(BackupDBConstant.FILE_COLUMNS.getColumnNameInString(true), ",", 1, BackupDBConstant.FILE_COLUMNS.getColumnNameInString(true).length - 1) +
                    ", NULL, file.v2_data_id, CASE WHEN file.v2_data_id IS NOT NULL THEN 0 ELSE NULL END " +
                    "FROM file " +
                    "LEFT JOIN (SELECT DISTINCT file_id FROM fileV2DataMap) m ON m.file_id = file.id " +
                    "INNER JOIN permission ON file.permission_id = permission.id " +
                    "INNER JOIN dirPath ON file.parent_id = dirPath.id " +
                    "WHERE (file.v2_data_id IS NOT NULL OR m.file_id IS NOT NULL) AND rs_drill_job = ? AND rs_drill_status = ?";


    private final StatementCache[] statements;

    private static ConcurrentHashMap<String, CreationStackTrace> openDbs = new ConcurrentHashMap<>();
    private AbstractCache<String, Integer> dirIdCache = new BoundedCache<>(100);
    private AbstractCache<String, Integer> permissionIdCache = new BoundedCache<>(100);
    private final AbstractCache<String, Long> blockCache = new BoundedCache<>(100);
    private String backupPath = null;
    private String basePath = null;
    private String indexVersionValue = null;
    private String backupSource = null;
    public String dirAutoIndexName = "sqlite_autoindex_dir_1";
    public String fileAutoIndexName = "sqlite_autoindex_file_1";
    public String dirAutoIndexAltName = "sqlite_autoindex_dir_1";
    private boolean dirty = false;
    private long lastProgressTime = 0L;

    private final SqlFilterRegistry fileFilter = new SqlFilterRegistry();
    private final BackupFileBatch<ShareBlockGeneratedId> blockCache2 = new BackupFileBatch<>(null, ShareBlockGeneratedId.ORDER, 256);
    private final AtomicLong nextBlockId;
    private final FlagOptions lockHolder = new FlagOptions();
    private boolean closed = false;

    public BlockDB(String path, boolean readonly, boolean lock, boolean isOpenIndexToWriteFiles, BlockDBSettings settings) {
        // 4095 is passed straight to the base class as it stands.
        super(path, 4095);

        // One cached statement per SQLStatement constant, kept in the enum's ordinal order so
        // statements can be looked up by ordinal.
        SQLStatement[] origArr = SQLStatement.values();
        this.statements = new StatementCache[origArr.length];

        for (int i = 0; i < statements.length; i++) {
            statements[i] = origArr[i].createStatement();
        }

        backupPath = settings.getBackupPath();
        boolean smallDatabase = settings.isSmallDatabase();
        boolean success = false;

        try {
            // Exclusive transaction and locking modes keep the database file locked by this
            // connection for its whole life, so other processes cannot open it meanwhile. Small
            // databases use a 4K-page cache and 8 KB pages, others 16K and 16 KB.
            SQLiteConfig config = createConfig(path, readonly, lock);
            config.setCacheSize(smallDatabase ? (4 * 1024) : (16 * 1024));
            config.setPageSize(smallDatabase ? (8 * 1024) : (16 * 1024));
            config.setTransactionMode(SQLiteConfig.TransactionMode.EXCLUSIVE);
            config.setLockingMode(SQLiteConfig.LockingMode.EXCLUSIVE);

            applyConfig(config);
            fileFilter.register(connection);

            initInfoTable(settings);
            prepareDatabase();

            createTables();
            loadSettings(settings);

            // Indexes are skipped when the index is opened to write files, which leaves inserts
            // without index upkeep; queries that rely on those indexes depend on another path
            // creating them.
            if (!isOpenIndexToWriteFiles) {
                createIndexes();
            }

            updateFileLocations();

            this.initFromSettings(settings);
            // When migration is needed, the version markers are set here during open, and the M365
            // force-migrate marker only when the directory path is exactly "Office 365 Exchange
            // Online".
            if (this.isMigrationNeeded(false)) {
                this.setVersionMarker("1100");
                this.setIndexOneTimeFixedVersion("1002");

                if ("Office 365 Exchange Online".equals(this.getDirPath())) {
                    this.setM365ForceMigrateVersion("1");
                }
            }

            if (fixMissingJobsWhenOpenIndex) {
                hideEmptyJobs((GeneralEvent) null);
            }

            checkSupportRunDirectAndOpenDirectJob();

            // Block ids start above 65535 and then shift by the current autoincrement of
            // blockFile, e.g. an autoincrement of 200 gives a first id base of 65735. If that
            // lookup fails for any reason the base stays 65535.
            long nextBlockSeq = 65535L;

            try {
                nextBlockSeq += getAutoincrementIdByName("blockFile");
            } catch (Throwable e) {
            }

            this.nextBlockId = new AtomicLong(nextBlockSeq);
            success = true; // Mark successful completion
        } finally {
            // Any exception before success is set closes the partly opened connection, so a failed
            // constructor does not keep the database file locked; errors from that close are
            // dropped so the original exception is the one thrown.
            if (!success) {
                // Rollback: close the resources that were opened before the exception
                try {
                    close();
                } catch (Throwable cleanupEx) {
                    // Ignore cleanup exceptions
                }
            }
        }
    }
    /**
     * Registers each path in a process-wide map so the same index cannot be opened twice at once;
     * a second open throws with the stack trace of the first. Synchronized so the check and the
     * put cannot interleave between threads. The map entry is only added after the constructor
     * succeeds, so a failed open leaves nothing behind.
     */
    public static synchronized BlockDB open(String path, boolean readOnly, boolean lock, boolean isOpenIndexToWriteFiles, BlockDBSettings settings) throws Exception {
        CreationStackTrace ref = openDbs.get(path);
        if (ref != null) {
            throw new Exception("Failed to open index \"" + path + "\" because it is already created elsewhere (" + ref.getStackTraceText() + ")");
        } else {
            BlockDB db = new BlockDB(path, readOnly, lock, isOpenIndexToWriteFiles, settings);
            openDbs.put(path, new CreationStackTrace(db));
            return db;
        }
    }

    private synchronized void initInfoTable(BlockDBSettings settings) {
        try {
            createInfoTable();
            String infoTableSql = this.getTableSql("info");
            // An info table whose value column is declared UNIQUE is rebuilt: it is renamed aside,
            // recreated with the current definition and its rows copied back. The match is on the
            // exact stored SQL text, including the double space, so any other spelling is left as
            // it is.
            if (infoTableSql != null && infoTableSql.contains("value TEXT  NOT NULL UNIQUE")) {
                String tempTableName = "infoTemp";

                try {
                    try {
                        this.renameTable("info", tempTableName);
                        this.createInfoTable();
                        replaceTable(tempTableName, "info");
                    } finally {
                        this.dropTable(tempTableName);
                    }
                } catch (SQLException rethrown) {
                    String sql = this.getTableSql("info");
                    String tempTableSql = this.getTableSql(tempTableName);
                    if (tempTableSql != null) {
                        if (sql != null) {
                            this.dropTable("info");
                        }

                        this.renameTable(tempTableName, "info");
                    }

                    throw rethrown;
                }
            }

            // ensureInfoValue fills these keys from settings or defaults and returns the stored
            // value, so an existing index keeps its own separator, version and source type instead
            // of taking the ones passed in.
            basePath = ensureInfoValue(BackupDBConstant.INFO_TABLE_KEY.SEPARATOR.toString(), settings.getSeparator());
            indexVersionValue = ensureInfoValue(BackupDBConstant.INFO_TABLE_KEY.INDEX_VERSION.toString(), "1460");
            backupSource = ensureInfoValue(BackupDBConstant.INFO_TABLE_KEY.BS_TYPE.toString(), settings.getBsType());
            String jobAttrs = settings.getLastSuccessfulBackupJobAttributes();
            if (jobAttrs != null) {
                ensureInfoValue(BackupDBConstant.INFO_TABLE_KEY.LAST_SUCCESSFUL_BACKUP_JOB_ATTRIBUTES.toString(), jobAttrs);
            }
        } catch (Throwable t) {
            throw handle(t);
        }
    }

}
