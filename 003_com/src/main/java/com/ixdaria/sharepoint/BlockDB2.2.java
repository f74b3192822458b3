package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.sqlite.SQLiteConfig;

public class BlockDB2 extends SQLiteDB implements DbResource, DbListener {
    /**
     * Read once when the class loads. Only a value equal to "true", in any letter case, makes
     * every constructor call recoverJobs with a null logger.
     */
    public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
    private final Cache blockIdCache = new LruCache(100);
    private static final CloudConfig defaultHandler = new DefaultDbLock();
    public static Map instances = new HashMap();
    public static Map cache = new HashMap();
    private static ConcurrentHashMap openDbs = new ConcurrentHashMap();
    private final StatementPool[] statements;
    private String basePath = null;
    private String basePath2 = null;
    private String cachedName = null;
    private String destinationType = null;
    private boolean closed = false;
    private final SyncLock lock = new SyncLock();
    private final AtomicLong fileIdSequence;
    private final BlockDbState state = new BlockDbState();
    private boolean modified = false;
    static final String fileSelectByDummySql = fileBackupSelectPrefix + " WHERE " + FileColumns.IN_MIGRATE_DUMMY_JOB + " = ?" + orderByBlockSeq;
    static final String dirSelectAllColumnsSql = "SELECT " + DirColumn.columnList() + " FROM dir";
    static final String fileSelectAllColumnsSql = "SELECT " + FileTable.columnList() + " FROM file";
    static final String runRecordSelectAllSql = "SELECT " + AdvRetRunRecordTable.columnList() + " FROM advRetRunRecord";
    static final String backupJobInsertSql = "INSERT INTO backupJob (" + BackupJobTable.columnList() + ") VALUES(" + placeholders(BackupJobTable.columns().length) + ")";
    static final String SELECT_BACKUP_JOB_SQL = "SELECT " + BackupJobTable.columnList() + " FROM backupJob";
    static final String insertV2v3MigrateSql = "INSERT INTO v2v3Migrate (" + V2V3MigrateTable.columnList() + ") VALUES(" + placeholders(V2V3MigrateTable.columns().length) + ")";
    static final String selectV2v3MigrateSql = "SELECT " + V2V3MigrateTable.columnList() + " FROM v2v3Migrate";
    static final String fileUpdateChangeTimeSql = "UPDATE file SET change_time = ? " +
            " WHERE " + FileColumns.ID + " = ? ";
    static final String UPDATE_DIR_SQL = "UPDATE dir SET parent_id = ? , backup_in_job = ? , canonical_path = ? , name = ? , exist_after = ? " +
            " WHERE " + CommonColumns.ID + " = ? ";
    private static final String[] backupJobColumns = {"backup_by_job", "max_block_seq", "deleted_by_job", "backup_job_type", "product_type", "client_ver"};
    static final String backupJobInsertColumnsSql = "INSERT INTO backupJob (" + StringUtil.join((Object[]) backupJobColumns, ",") + ") VALUES(" + placeholders(backupJobColumns.length) + ")";
    private static final String[] v2v3MigrateColumns = {"v3_fileID", "v2_fileID"};
    static final String insertV2v3MigrateColumnsSql = "INSERT INTO v2v3Migrate (" + StringUtil.join((Object[]) v2v3MigrateColumns, ",") + ") VALUES(" + placeholders(v2v3MigrateColumns.length) + ")";
    public static final String selectRecycleBinByPathSql = "SELECT " + RecycleBinColumn.columnList() + " FROM recycleBin WHERE " +
            "destination_id = ? AND " +
            "parent_path = ? AND " +
            "name = ? AND " +
            "file_system_object_type = ?";
    public static final String selectAllRecycleBinSql = "SELECT " + RecycleBinColumn.columnList() + " FROM recycleBin";
    /**
     * Sorting parent_path DESC puts a path after any path that is a prefix of it ("/a/b" > "/a").
     * Entries under deeper folders therefore come before entries under their ancestors.
     */
    public static final String selectRecycleBinBeforeSql = "SELECT " + RecycleBinColumn.columnList() + " FROM recycleBin WHERE " +
            "destination_id = ? AND " +
            "deleted_by_job_time <= ? " +
            "ORDER BY parent_path DESC";
    /**
     * delete_delay_day_when_recycle_bin_disabled is in days and 86400000 is one day in
     * milliseconds. A row deleted at time T with a delay of 30 days expires once T + 2,592,000,000
     * <= the bound. With a delay of 0 it expires as soon as T <= the bound.
     */
    public static final String selectRecycleBinExpiredSql = "SELECT " + RecycleBinColumn.columnList() + " FROM recycleBin WHERE " +
            "destination_id = ? AND " +
            "deleted_by_job_time + (delete_delay_day_when_recycle_bin_disabled * 86400000) <= ? " +
            "ORDER BY parent_path DESC";
    /**
     * Stores the enum ordinal in the SQL text. Reordering ItemKind changes which stored rows this
     * counts.
     */
    public static final String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE " +
            "file_system_object_type = " + ItemKind.FILE.ordinal();
    public static final String selectChunkIdsByBlockSql = buildFileSelectSql(new String[]{"m.chunk_id"}) +
            " INNER JOIN fileChunkMap m ON m.file_id = file.id" +
            " INNER JOIN chunk c ON c.id = m.chunk_id" +
            " INNER JOIN blockFile blk ON blk.id = c.block_id" +
            " WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";
    public static final String SELECT_WHOLE_FILE_FILES_SQL = buildFileSelectSql(new String[]{"NULL"}) +
            " INNER JOIN wholeFileData d ON d.id = file.data_id" +
            " INNER JOIN blockFile blk ON blk.id = d.block_id" +
            " WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";
    /**
     * Rows whose ext_type is one of these three names get the type code for "F". The names are
     * embedded as string literals, so renaming the enum constants changes the match.
     */
    public static final String updateFileTypeSql = "UPDATE file SET type = " + BackupFile2.typeCodeOf("F") +
            " WHERE ext_type IN ('" + ExtType.METADATA.name() + "', '" + ExtType.RAW_FILE.name() + "', '" + ExtType.HISTORY_FILE.name() + "')";
    public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.join((Object[]) v2DataColumns, ",") + ") VALUES(" + placeholders(v2DataColumns.length) + ")";

    protected static final String dirTableName = "SELECT " + StringUtil.joinRange(CommonColumns.columns(), ",", 1, CommonColumns.columns().length - 1) + " FROM dir " +
            "INNER JOIN permission ON dir.permission_id = permission.id " +
            "INNER JOIN dirPath ON dir.parent_id = dirPath.id";
    /**
     * Only the fileChunkMap row for chunk 0, sub-chunk 0 is joined. Files with no such row still
     * appear, with a NULL chunk_id. The INNER JOINs drop any file without a permission or dirPath
     * row.
     */
    protected static final String fileTableName = "SELECT " + StringUtil.joinRange(FileColumns.columns(), ",", 1, FileColumns.columns().length - 1) +
            ", fileChunkMap.chunk_id" +
            " FROM file " +
            "INNER JOIN permission ON file.permission_id = permission.id " +
            "INNER JOIN dirPath ON file.parent_id = dirPath.id " +
            "LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND " +
            "fileChunkMap.file_chunk_num = 0 AND " +
            "fileChunkMap.sub_chunk_seq = 0";


    /**
     * Besides the joins of fileTableName, a file is returned only when a dir row has its
     * mail_class as name and the same backup_by_job and backup_in_job.
     */
    private static final String deleteFileSql = "SELECT " + StringUtil.joinRange(MessageColumn.columns(), ",", 1, MessageColumn.columns().length - 1) +
            ", fileChunkMap.chunk_id" +
            " FROM file " +
            "INNER JOIN permission ON file.permission_id = permission.id " +
            "INNER JOIN dirPath ON file.parent_id = dirPath.id " +
            "INNER JOIN dir ON (file.mail_class = dir.name AND " +
            "file.backup_by_job = dir.backup_by_job AND " +
            "file.backup_in_job = dir.backup_in_job) " +
            "LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND " +
            "fileChunkMap.file_chunk_num = 0 AND " +
            "fileChunkMap.sub_chunk_seq = 0";

    static final String dirByNameSql = dirTableName + " WHERE " + CommonColumns.BACKUP_IN_JOB + " = ? AND dirPath.path = ? AND " + CommonColumns.NAME + " = ?";
    /**
     * Visibility rule shared by the queries below: a row counts when backup_by_job is at or before
     * the given job and backup_in_job is either after that job or equal to the third bound value.
     * The two job placeholders take the same job id.
     */
    static final String dirByRangeSql = dirTableName + " WHERE " + CommonColumns.BACKUP_BY_JOB + " <= ? AND (" + CommonColumns.BACKUP_IN_JOB + " > ? OR " + CommonColumns.BACKUP_IN_JOB + " = ?) AND dirPath.path = ? ORDER BY " + CommonColumns.NAME + " ASC";
    /**
     * Placeholders in order: path, job, job, third visibility value, name low, name high, limit,
     * offset. Name bounds compare as text, not numbers.
     */
    static final String blockFileSql = dirTableName + " WHERE dirPath.path = ? AND " + CommonColumns.BACKUP_BY_JOB + " <= ? AND (" + CommonColumns.BACKUP_IN_JOB + " > ? OR " + CommonColumns.BACKUP_IN_JOB + " = ?) AND " + CommonColumns.NAME + " >= ? AND " + CommonColumns.NAME + " <= ? ORDER BY " + CommonColumns.NAME + " " + "ASC LIMIT ? OFFSET ?";
    static final String dirNamePageSql = dirTableName + " WHERE dirPath.path = ? AND " + CommonColumns.NAME + " >= ? AND " + CommonColumns.NAME + " <= ? ORDER BY " + CommonColumns.NAME + " ASC LIMIT ? OFFSET ?";
    /**
     * Unlike the other range queries, the name range is compared after CAST to INT. Results are
     * the newest by last_modified, capped by the last placeholder.
     */
    private static final String STATIC_INIT_MARKER = "(SELECT " + CommonColumns.NAME + " FROM dir " + "INNER JOIN permission ON dir.permission_id = permission.id " + "INNER JOIN dirPath ON dir.parent_id = dirPath.id" + " WHERE dirPath.path = ? AND CAST(" + CommonColumns.NAME + " as INT) >= ? AND CAST(" + CommonColumns.NAME + " as INT) <= ? ORDER BY " + CommonColumns.LAST_MODIFIED + " DESC LIMIT ?)";
    static final String dirPageBackupSql = dirTableName + " WHERE dirPath.path = ? AND " + CommonColumns.BACKUP_BY_JOB + " <= ? AND (" + CommonColumns.BACKUP_IN_JOB + " > ? OR " + CommonColumns.BACKUP_IN_JOB + " = ?) AND " + CommonColumns.NAME + " >= ? AND " + CommonColumns.NAME + " <= ? ORDER BY " + CommonColumns.NAME + " ASC LIMIT ? OFFSET ?";
    static final String countDirSql = dirTableName + " WHERE dirPath.path = ? AND " + CommonColumns.NAME + " >= ? AND " + CommonColumns.NAME + " <= ? ORDER BY " + CommonColumns.NAME + " ASC LIMIT ? OFFSET ?";
    static final String countFileSql = dirTableName + " WHERE dirPath.path = ? AND " + CommonColumns.BACKUP_BY_JOB + " <= ? AND (" + CommonColumns.BACKUP_IN_JOB + " > ? OR " + CommonColumns.BACKUP_IN_JOB + " = ?) AND " + CommonColumns.MAIL_CLASS + " IS NOT NULL AND " + CommonColumns.MAIL_CLASS + " != \"\" ORDER BY " + CommonColumns.NAME + " ASC";
    static final String chunkSchemaSql = dirTableName + " WHERE dirPath.path = ? AND " + CommonColumns.MAIL_CLASS + " IS NOT NULL AND " + CommonColumns.MAIL_CLASS + " != \"\" ORDER BY " + CommonColumns.NAME + " ASC";
    static final String dirRangeSql = dirTableName + " WHERE dirPath.path = ? AND " + CommonColumns.BACKUP_BY_JOB + " <= ? AND (" + CommonColumns.BACKUP_IN_JOB + " > ? OR " + CommonColumns.BACKUP_IN_JOB + " = ?) AND " + CommonColumns.NAME + " >= ? AND " + CommonColumns.NAME + " <= ? ORDER BY " + CommonColumns.NAME + " ASC";
    static final String dirRangeNameSql = dirTableName + " WHERE dirPath.path = ? AND " + CommonColumns.NAME + " >= ? AND " + CommonColumns.NAME + " <= ? ORDER BY " + CommonColumns.NAME + " ASC";
    static final String fileBackupSql = fileTableName + " WHERE dirPath.path = ? AND " + FileColumns.BACKUP_BY_JOB + " <= ? AND (" + FileColumns.BACKUP_IN_JOB + " > ? OR " + FileColumns.BACKUP_IN_JOB + " = ?)";
    static final String STATIC_TABLE_NAME = fileTableName + " WHERE dirPath.path = ?";
    static final String mailSentSql = deleteFileSql + " WHERE dirPath.path = ? AND file." + FileColumns.BACKUP_BY_JOB + " <= ? AND (file." + FileColumns.BACKUP_IN_JOB + " > ? OR file." + FileColumns.BACKUP_IN_JOB + " = ?) AND dir." + CommonColumns.MAIL_SENT_DATE + " >= ? AND dir." + CommonColumns.MAIL_SENT_DATE + " <= ? ORDER BY " + MessageColumn.MESSAGE_LAST_DATE_MODIFIED + " ASC";
    static final String mailSentRangeSql = deleteFileSql + " WHERE dirPath.path = ? AND dir." + CommonColumns.MAIL_SENT_DATE + " >= ? AND dir." + CommonColumns.MAIL_SENT_DATE + " <= ? ORDER BY " + MessageColumn.MESSAGE_LAST_DATE_MODIFIED + " ASC";
    static final String dirRangeDescSql = dirTableName + " WHERE dirPath.path = ? AND " + CommonColumns.BACKUP_BY_JOB + " <= ? AND (" + CommonColumns.BACKUP_IN_JOB + " > ? OR " + CommonColumns.BACKUP_IN_JOB + " = ?) AND " + CommonColumns.NAME + " >= ? AND " + CommonColumns.NAME + " <= ? ORDER BY " + CommonColumns.NAME + " DESC LIMIT ? OFFSET ?";
    static final String dirRangeDescNameSql = dirTableName + " WHERE dirPath.path = ? AND " + CommonColumns.NAME + " >= ? AND " + CommonColumns.NAME + " <= ? ORDER BY " + CommonColumns.NAME + " DESC LIMIT ? OFFSET ?";

    static {
        instances.put("1000", "8.2");
        cache.put("1000", "4.1");
    }

    /**
     * The INSERT has no column list, so the selected values must follow the backupJob table's
     * column order exactly. With distinct true each job gets its highest block_seq from the file
     * table. Otherwise every distinct job gets -1 in that position.
     */
    public static String buildInsertMissingJobsSql(DbMessage p, boolean distinct) {
        if (distinct) {
            return "INSERT INTO backupJob SELECT " +
                    "backup_by_job, " + BackupType.BACKUP.value() + ", " + p.value() + ", '', MAX(block_seq), -1 FROM file " +
                    "GROUP BY backup_by_job";
        }

        return "INSERT INTO backupJob SELECT DISTINCT " +
                "backup_by_job, " + BackupType.BACKUP.value() + ", " + p.value() + ", '', -1, -1 FROM file";
    }

    /**
     * Setup order matters. The lock is attached only after the connection exists. The info table
     * is read before statements are prepared and tables created. Indexes are ensured only once all
     * tables exist. Upgrades of old indexes run only when seen is false.
     */
    public BlockDB2(String path, boolean readOnly, boolean create, boolean seen, BlockDbListener listener) {
        super(path, 4095);
        StatementId[] statementIds = StatementId.all();
        this.statements = new StatementPool[statementIds.length];

        for (int i = 0; i < this.statements.length; ++i) {
            this.statements[i] = statementIds[i].newPool();
        }

        this.basePath = listener.getBasePath();
        boolean smallCache = listener.isSmallCache();

        try {
            SQLiteConfig sqlConfig = createConfig(path, readOnly, create);
            // SQLite cache size is counted in pages. Small cache gives 4096 x 8192 bytes = 32 MiB,
            // otherwise 16384 x 16384 bytes = 256 MiB. Page size only applies when the file is
            // created or rebuilt, not to an existing index.
            sqlConfig.setCacheSize(smallCache ? 4096 : 16384);
            sqlConfig.setPageSize(smallCache ? 8192 : 16384);
            // Exclusive locking keeps the file lock for the life of the connection, so no other
            // connection can use the index while it is open. openIndex keeps a matching
            // one-instance-per-path rule inside this process.
            sqlConfig.setTransactionMode(SQLiteConfig.TransactionMode.EXCLUSIVE);
            sqlConfig.setLockingMode(SQLiteConfig.LockingMode.EXCLUSIVE);
            this.open(sqlConfig);
            this.lock.attach(this.connection);
            this.initInfo(listener);
            this.prepare();
            this.createTables();
            this.applyListener(listener);
            if (!seen) {
                this.upgradeIndexes();
            }

            this.ensureIndexes();
            this.applySettings(listener);
            // The version markers are written only when checkReady(false) is true. The M365
            // migrate marker also needs the bugfix version cache to equal that exact string.
            if (this.checkReady(false)) {
                this.setIndexBugfixVersion("1100");
                this.setIndexOneTimeFixedVersion("1002");
                if ("Office 365 Exchange Online".equals(this.getBugfixVersionCache())) {
                    this.setM365ForceMigrateVersion("1");
                }
            }
            if (fixMissingJobsWhenOpenIndex) {
                this.recoverJobs((Logger3) null);
            }
            this.resetSupportRunDirectAndOpenDirectJob();
            // ids start above the current blockFile autoincrement value
            long blockFileId = 65535L;
            // If the autoincrement lookup fails the sequence still starts at 65535. For example, a
            // blockFile autoincrement value of 1200 gives a first base of 66735.
            try {
                long creationTimeStampOfBlockFile = this.getAutoincrementInfoByName("blockFile");
                blockFileId += creationTimeStampOfBlockFile;
            } catch (Throwable th) {
            }
            // The sequence is fixed for this instance's lifetime. It is not reread when blockFile
            // grows later.
            this.fileIdSequence = new AtomicLong(blockFileId);
        } catch (Throwable e) {
            try {
                this.closeDatabase();
            } catch (Throwable e1) {
            }

            throw e;
        }
    }

    /**
     * Synchronized, so checking and registering a path cannot interleave with another openIndex
     * call. A second open of the same path fails even from the same caller. If the constructor
     * throws, nothing is registered.
     */
    public static synchronized BlockDB2 openIndex(String path, boolean a, boolean b, boolean c, BlockDbListener listener) {
        try {
            if (openDbs.get(path) != null) {
                throw new Exception("Failed to open index \"" + path + "\" because it is already created elsewhere");
            } else {
                BlockDB2 db = new BlockDB2(path, a, b, c, listener);
                openDbs.put(path, db);
                return db;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private synchronized void initInfo(BlockDbListener listener) {
        try {
            this.createInfoTable();
            // An info table whose definition still has a UNIQUE value column is rebuilt: it is
            // copied out, recreated and filled back. The temporary copy is dropped whether or not
            // the restore succeeded.
            String idInfoValue = this.getInfoValue("info");
            // an info table whose value column is still UNIQUE is rebuilt through a temporary copy
            if (idInfoValue != null && idInfoValue.contains("value TEXT  NOT NULL UNIQUE")) {
                String tempTableName = "infoTemp";

                try {
                    // lets the SQLException handler below compile
                    if (false) {
                        throw (SQLException) null;
                    }
                    try {
                        this.copyTable("info", tempTableName);
                        this.createInfoTable();
                        this.restoreTable(tempTableName, "info");
                    } finally {
                        this.dropTable(tempTableName);
                    }
                } catch (SQLException e) {
                    String infoTable = this.getInfoValue("info");
                    if (this.getInfoValue(tempTableName) != null) {
                        if (infoTable != null) {
                            this.dropTable("info");
                        }

                        this.copyTable(tempTableName, "info");
                    }
                    throw e;
                }
            }
            // basePath2 holds the separator and cachedName the index version, both from the info
            // table. The listener values and "1460" are passed as the value for a missing entry.
            this.basePath2 = this.getOrCreateInfo(MetadataKey.SEPARATOR.toString(), listener.getSeparator());
            this.cachedName = this.getOrCreateInfo(MetadataKey.INDEX_VERSION.toString(), "1460");
            this.destinationType = this.getOrCreateInfo(MetadataKey.BS_TYPE.toString(), listener.getBsType());
            String attributes = listener.getLastSuccessfulBackupJobAttributes();
            // With no last successful job attributes nothing is written for that key.
            if (attributes != null) {
                this.getOrCreateInfo(MetadataKey.LAST_SUCCESSFUL_BACKUP_JOB_ATTRIBUTES.toString(), attributes);
            }

        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    protected void createTables() {
        // Must run before createRecycleBinTable below, because it records whether the recycleBin
        // table already existed when the index was opened.
        this.closed = this.exists("recycleBin");
        this.createDirTable();
        this.createFileTable();
        this.createRetRunRecordTable();
        this.createBackupJobTable();
        this.createRecordTable();
        this.createBlockTable();
        this.createChunksTable();
        this.createFileChunkMapTable();
        this.createWholeFileDataTable();
        this.createBackupJobTable2();
        this.createV2V3MigrateTable();
        this.createRecycleBinTable();
        this.createKeepJobTable();
    }

    private void createDirTable() {
        try {
            String sqlStatement = DirColumn.createTableSql();
            // A plain Statement is used once and closed in the finally block. Any failure,
            // including SQLException, is passed through rethrow.
            Statement statement = this.connection.createStatement();

            try {
                statement.executeUpdate(sqlStatement);
            } finally {
                statement.close();
            }

        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private void createFileTable() {
        try {
            String sqlStatement = FileTable.createTableSql();
            Statement statement = this.connection.createStatement();

            try {
                statement.executeUpdate(sqlStatement);
            } finally {
                statement.close();
            }

        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private void createRetRunRecordTable() {
        try {
            String sqlStatement = PermissionColumn.createTableSql();
            Statement statement = this.connection.createStatement();

            try {
                statement.executeUpdate(sqlStatement);
            } finally {
                statement.close();
            }

        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private void createBackupJobTable() {
        try {
            String sqlStatement = DirPathTable.createTableSql();
            Statement statement = this.connection.createStatement();

            try {
                statement.executeUpdate(sqlStatement);
            } finally {
                statement.close();
            }

        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private void createInfoTable() {
        try {
            String sqlStatement = InfoTable.createTableSql();
            Statement statement = this.connection.createStatement();

            try {
                statement.executeUpdate(sqlStatement);
            } finally {
                statement.close();
            }

        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private void createRecordTable() {
        try {
            String sqlStatement = AdvRetRunRecordTable.createTableSql();
            Statement statement = this.connection.createStatement();

            try {
                statement.executeUpdate(sqlStatement);
            } finally {
                statement.close();
            }

        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private void createWholeFileDataTable() {
        try {
            // Pooled statements are returned with release in the finally block, so the pool gets
            // them back even when the update fails.
            PreparedSql ps = this.statements[StatementId.CreateWholeFileDataTable.ordinal()].getStatement(new Object[0]);
            PreparedStatement statement = ps.prepare(this.connection);

            try {
                statement.executeUpdate();
            } finally {
                ps.release(statement);
            }

        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    protected void createChunksTable() {
        try {
            PreparedSql ps = this.statements[StatementId.CreateChunks.ordinal()].getStatement(new Object[0]);
            PreparedStatement statement = ps.prepare(this.connection);

            try {
                statement.executeUpdate();
            } finally {
                ps.release(statement);
            }

        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    protected void createFileChunkMapTable() {
        try {
            PreparedSql ps = this.statements[StatementId.CreateFileChunkMap.ordinal()].getStatement(new Object[0]);
            PreparedStatement statement = ps.prepare(this.connection);

            try {
                statement.executeUpdate();
            } finally {
                ps.release(statement);
            }

        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public FileChunkIterator getFileChunks(String p, long b, boolean seen, Boolean c, String path, int askCredentials, int maxIndex) throws SQLException {
        boolean hasLimit = maxIndex >= 0 && askCredentials <= maxIndex ? true : false;
        int statementId;
        // seen picks the DISTINCT statement variants. A non-null c picks the IFDv3-only variant
        // and adds one boolean placeholder after the job id.
        if (seen) {
            statementId = c != null ? StatementId.GetFileChunksDistinctIFDv3Only.ordinal() : StatementId.GetFileChunksDistinct.ordinal();
        } else {
            statementId = c != null ? StatementId.GetFileChunksIFDv3Only.ordinal() : StatementId.GetFileChunks.ordinal();
        }

        PreparedSql ps = this.statements[statementId].getStatement(new Object[0]);
        PreparedStatement statement = ps.prepare(this.connection);
        String basePath = FileUtil.getParentPath(p);//提取父目录路径
        String path2 = normalizeName(p);
        // A path with no parent binds the empty string rather than null, so top-level entries
        // match an empty parent path.
        if (basePath == null) {
            basePath = "";
        }

        int index = 1;
        ResultSet rs = null;

        FileChunkIterator iterator;
        try {
            statement.setString(index++, basePath);
            statement.setString(index++, path2);
            statement.setLong(index++, b);
            if (c != null) {
                statement.setBoolean(index++, c);
            }

            rs = statement.executeQuery();
            // On success the result set, statement and pooled statement are handed to the
            // iterator, and the caller must close it to release them. On failure they are closed
            // and released here before rethrowing.
            FileChunkIterator fileBackupIterator = new FileChunkIterator(rs, statement, ps, false, this.basePath, path, true);
            iterator = fileBackupIterator;
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            ps.release(statement);
            throw e;
        }

        return iterator;
    }

    public BlockChunkIterator getBlockFilesByPath(String path, long backupJob, boolean a, String path2, long c, boolean hasLimit, String preBuiltWhere, DbOptions options) throws SQLException {
        // Without a limit, -3 is passed to the iterator as the limit.
        long limit = hasLimit ? c : -3L;
        QueryFilter filter = null;
        FilterKind fileLevel = FilterKind.FILE;
        if (options != null && options.hasFilter(fileLevel)) {
            filter = new QueryFilter(fileLevel, options, a ? "GetSharedBlockFilesByPath" : "GetBlockFilesByPath");
        }

        int statementId = a ? StatementId.GetIFDv3SharedBlockFilesByPath.ordinal() : StatementId.GetIFDv3ChunkBlockFilesByPath.ordinal();
        // Which statement text the pool returns depends on hasLimit, preBuiltWhere and the filter.
        // The bind sequence below must match that choice.
        PreparedSql ps = this.statements[statementId].getStatement(Boolean.valueOf(hasLimit), preBuiltWhere, filter);
        PreparedStatement statement = ps.prepare(this.connection);
        if (statement == null) {
            throw new SQLException("[BlockDB.getBlockFilesByPath] PreparedStatement is null");
        } else {
            String basePath = FileUtil.getParentPath(path);
            String path3 = normalizeName(path);
            if (basePath == null) {
                basePath = "";
            }

            int index = 1;
            ResultSet rs = null;
            try {
                statement.setString(index++, basePath);
                statement.setString(index++, path3);
                statement.setLong(index++, backupJob);
                if (hasLimit) {
                    // A limit of 0 binds Long.MAX_VALUE to both limit placeholders, so no rows are
                    // cut off. Any other limit is bound to both unchanged.
                    if (limit == 0L) {
                        statement.setLong(index++, Long.MAX_VALUE);
                        statement.setLong(index++, Long.MAX_VALUE);
                    } else {
                        statement.setLong(index++, limit);
                        statement.setLong(index++, limit);
                    }
                }

                // Filter values are bound after all fixed placeholders, starting at the next free
                // index. The filter's own clause must therefore come last in the statement text.
                if (filter != null) {
                    filter.bind(statement, index);
                }

                rs = statement.executeQuery();
                BlockChunkIterator iterator = new BlockChunkIterator(rs, statement, ps, this, limit, a, this.basePath, path2, true, this.basePath2);
                return iterator;
            } catch (SQLException e) {
                if (rs != null) {
                    rs.close();
                }

                ps.release(statement);
                throw e;
            }
        }
    }

    public BlockChunkIterator getBlockFilesByBlockId(String blockId, long backupJob, boolean a, String path, long limit, boolean hasLimit, DbOptions options) throws SQLException {
        long limit2 = hasLimit ? limit : -3L;
        QueryFilter filter = null;
        FilterKind fileLevel = FilterKind.FILE;
        if (options != null && options.hasFilter(fileLevel)) {
            filter = new QueryFilter(fileLevel, options, a ? "GetSharedBlockFilesByBlockID" : "GetBlockFilesByBlockID");
        }

        // Same binding scheme as getBlockFilesByPath, but with the block id as the only fixed
        // value before the limits.
        int statementId = a ? StatementId.GetIFDv3SharedBlockFilesByBlockID.ordinal() : StatementId.GetIFDv3ChunkBlockFilesByBlockID.ordinal();
        PreparedSql ps = this.statements[statementId].getStatement(Boolean.valueOf(hasLimit), filter);
        PreparedStatement statement = ps.prepare(this.connection);
        if (statement == null) {
            throw new SQLException("[BlockDB.getBlockFilesByBlockID] PreparedStatement is null");
        } else {
            int index = 1;
            ResultSet rs = null;

            try {
                statement.setString(index++, blockId);
                if (hasLimit) {
                    if (limit2 == 0L) {
                        statement.setLong(index++, Long.MAX_VALUE);
                        statement.setLong(index++, Long.MAX_VALUE);
                    } else {
                        statement.setLong(index++, limit2);
                        statement.setLong(index++, limit2);
                    }
                }

                if (filter != null) {
                    filter.bind(statement, index);
                }

                rs = statement.executeQuery();
                BlockChunkIterator iterator = new BlockChunkIterator(rs, statement, ps, this, limit2, a, this.basePath, path, true, this.basePath2);
                return iterator;
            } catch (SQLException e) {
                if (rs != null) {
                    rs.close();
                }

                ps.release(statement);
                throw e;
            }
        }
    }
}
