package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.Callback;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.IndexDB;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.db.sqlite.DBConstant;
import com.ixdaria.afc.db.sqlite.SQLiteDB;
import com.ixdaria.afc.util.StringUtil;
import java.util.HashMap;
import java.util.Map;
import com.ixdaria.afc.adt.Cache;
import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.adt.LruCache;
import com.ixdaria.afc.bfs.BlockStore;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupJobType;
import com.ixdaria.afc.bfs.cloud.IConstant.ProductType;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.cbs.TableSettings;
import java.sql.SQLException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import lombok.SneakyThrows;
import org.sqlite.SQLiteConfig;
import org.sqlite.SQLiteConfig.LockingMode;
import org.sqlite.SQLiteConfig.TransactionMode;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BlockChunkIterator;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.ChunkRecordIterator;
import com.ixdaria.afc.bfs.FileChunkIterator;
import com.ixdaria.afc.bfs.db.sqlite.filter.BackupFileFilter;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.delta.DeltaSource;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.bfs.V6DataLocation;
import com.ixdaria.afc.bfs.v6.LinkTargetConverter;
import java.util.Iterator;
import java.util.List;
import com.ixdaria.afc.bfs.CompositeBackupFileIterator;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.db.bdb.IBptree.IKey;
import java.util.ArrayList;
import com.ixdaria.afc.adt.LimitedCache;
import com.ixdaria.afc.bfs.BackupBlockInfo;
import com.ixdaria.afc.util.NumberUtil;
import java.sql.Types;
import com.ixdaria.afc.adt.KeyValueCache;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;
import com.ixdaria.afc.bfs.v6.V6LinkTarget;
import com.ixdaria.afc.util.ByteArrayUtil;
import com.ixdaria.afc.adt.CacheMap;
import com.ixdaria.afc.adt.SizedCacheMap;
import java.io.PrintStream;
import java.util.Arrays;
import org.apache.commons.lang3.ArrayUtils;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.ChunkDeleteCallback;
import com.ixdaria.afc.bfs.v6.LinkTargetUtil;
import com.ixdaria.afc.delta.ChunkRecord;
import com.ixdaria.afc.delta.DeltaConstants;
import org.sqlite.SQLiteErrorCode;
import org.sqlite.SQLiteException;
import org.sqlite.core.CoreStatement;
import com.ixdaria.afc.bfs.BackupJobInfoIterator;
import com.ixdaria.afc.delta.FileBlockTableConstant;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.afc.ProductVersion;
import com.ixdaria.afc.bfs.BackupFileListing;
import com.ixdaria.afc.bfs.BackupJobRef;
import java.util.LinkedList;
import com.ixdaria.afc.DBLock;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.cloud.BackupFileKey.Database;
import com.ixdaria.afc.delta.FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.delta.FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.delta.FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.delta.FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.bfs.FileData;
import com.ixdaria.afc.bfs.cloud.BackupFileKeyProvider;
import com.ixdaria.afc.bfs.cloud.V2ChunkOffsetIterator;
import com.ixdaria.afc.bfs.cloud.V2MissingFileIdIterator;
import com.ixdaria.afc.LockHandler;
import com.ixdaria.afc.bfs.BackupJobInfo;
import com.ixdaria.afc.bfs.FileIdIterator;
import com.ixdaria.afc.bfs.MergedBackupFileIterator;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.SubchunkIterator;
import com.ixdaria.cbs.StatementPool;
import java.util.HashSet;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.bfs.db.sqlite.filter.FileFilter;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillDataResult;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillFileResult;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillV2Record;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatTimeFormatter;
import java.time.Instant;

public class BlockDB extends SQLiteDB implements IndexDB, BackupDBConstant {
    /**
     * This is read once at class load. Only "true", in any case, turns it on, and an absent
     * property means false.
     */
    private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug")); // FOR DEBUG ONLY!!!
    /**
     * This is read once at class load. It is false unless the property is "true" in any case.
     */
    public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

    private static final Callback dbLock = new BlockDB$1();
    /**
     * These maps are static, so every BlockDB instance shares them.
     */
    public static Map<String, String> settings = new HashMap<String, String>();
    public static Map<String, String> aliasCache = new HashMap<String, String>();

    /**
     * This is encoded once when the class loads.
     */
    private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

    /**
     * values() builds a new array on each call, so this keeps one copy for building the SQL
     * strings below.
     */
    private static final BackupDBConstant.FILE_COLUMNS[] FILE_COLUMN_VALUES = BackupDBConstant.FILE_COLUMNS.values();

    // Index hint on dirPath, left out when skipDirPathIndexHint is set
    private static final String dirPathIndexClause = skipDirPathIndexHint ? "" : " INDEXED BY sqlite_autoindex_dirPath_1";

    /**
     * The LEFT JOIN keeps files that have no fileChunkMap row, and chunk_id is then NULL. The
     * file_chunk_num = 0 and sub_chunk_seq = 0 tests sit in ON rather than WHERE, so they pick
     * only the first sub-chunk of the first chunk without dropping files that have no match. The
     * select list follows the FILE_COLUMNS enum order, and chunk_id is always last.
     */
    static final String SELECT_FILE_BY_JOB_SQL =
            "SELECT " + StringUtil.merge(FILE_COLUMN_VALUES, ",", 1, FILE_COLUMN_VALUES.length - 1) + ", fileChunkMap.chunk_id FROM file"
                    + " INNER JOIN permission ON file.permission_id = permission.id"
                    + " INNER JOIN dirPath ON file.parent_id = dirPath.id"
                    + " LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0"
                    + " WHERE file.backup_by_job = ?";

    /**
     * This appends with AND, so SELECT_FILE_BY_JOB_SQL must keep ending in its WHERE clause. The
     * parameters are the job, then block_seq, and the derived "other file" query adds the excluded
     * file id as the third.
     */
    static final String SELECT_FILE_BY_BLOCK_SEQ_SQL =
            SELECT_FILE_BY_JOB_SQL + " AND file.block_seq = ?";

    // Find another file that references the block specified by block_seq, except the file itself.
    static final String SELECT_OTHER_FILE_IN_BLOCK_SQL =
            SELECT_FILE_BY_BLOCK_SEQ_SQL + " AND file.id != ? LIMIT 1";

    private static final BackupDBConstant.DIR_COLUMNS[] dirColumns = BackupDBConstant.DIR_COLUMNS.values();

    /**
     * INDEXED BY makes SQLite refuse to prepare the statement if the named index does not exist.
     * The hint is added only to the sorted queries that use dirPathIndexClause.
     */
    static final String SELECT_DIRS_SORTED_SQL =
            "SELECT " + StringUtil.merge(dirColumns, ",", 1, dirColumns.length - 1) + " FROM dir"
                    + " INNER JOIN permission ON dir.permission_id = permission.id"
                    + " INNER JOIN dirPath" + dirPathIndexClause
                    + " ON dir.parent_id = dirPath.id"
                    + " ORDER BY dirPath.path ASC, dir.name ASC";

    static final String SELECT_ALL_FILES_SORTED_SQL =
            "SELECT " + StringUtil.merge(FILE_COLUMN_VALUES, ",", 1, FILE_COLUMN_VALUES.length - 1)
                    + ", fileChunkMap.chunk_id FROM file"
                    + " INNER JOIN permission ON file.permission_id = permission.id"
                    + " INNER JOIN dirPath" + dirPathIndexClause
                    + " ON file.parent_id = dirPath.id"
                    + " LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0"
                    + " ORDER BY dirPath.path ASC, file.name ASC";

    /**
     * This reads at most one row, so it stays cheap on a large table.
     */
    static final String DIR_ID_PROBE_SQL =
            "SELECT " + BackupDBConstant.DIR_COLUMNS_ORDER_IN_DB.ID.getColumnName() + " FROM dir LIMIT 1";

    static final String FILE_ID_PROBE_SQL =
            "SELECT " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName() + " FROM file LIMIT 1";

    /**
     * The placeholder count follows this array's length, but the binding code must set values in
     * exactly this order.
     */
    private static final String[] DIR_INSERT_COLUMNS = {
            "parent_id", "name", "backup_in_job", "backup_by_job", "ver", "type", "last_modified", "completed",
            "client_ver", "hash_name", "mail_id", "mail_from", "mail_to", "mail_subject", "mail_received_date", "mail_sent_date",
            "mail_ccs", "mail_bccs", "mail_class", "permission_id", "ext_type", "last_bfs_file_check", "last_integrity_check",
            "backup_start_time", "hashed_path", "cdp", "last_crc_check", "logically_deleted", "written_target", "reverse_link",
            "exist_after", "file_system_object_type", "file_system_object_target_path", "file_system_object_target_canonical_path",
            "file_system_object_target_type", "canonical_path", "next_by_job", "display_name", "quota_info", "v6_migrated",
            "v6_data_in_v7_format", "path_of_v6_data_not_in_hashed_dir", "in_migrate_dummy_job", "in_job_of_v6_data_not_in_hashed_dir",
            "latest_backupJob", "index_link", "ext_properties", "site_id", "list_id", "item_id", "change_token", "change_time"};

    static final String INSERT_DIR_SQL = "INSERT INTO dir (" + StringUtil.merge(DIR_INSERT_COLUMNS, ",") + ") VALUES(" + placeholders(DIR_INSERT_COLUMNS.length) + ")";

    /**
     * The order here differs from DIR_INSERT_COLUMNS: dir has "ver","type" but file has
     * "type","ver". Binding code for dirs and files must not share positional indexes.
     */
    private static final String[] FILE_INSERT_COLUMNS = {
            "parent_id", "name", "backup_in_job", "backup_by_job", "type", "ver", "last_modified", "checksum", "crypto", "completed",
            "client_ver", "hash_name", "file_size", "original_file_size", "num_of_delta_made", "delta_block_size", "full_backup_job",
            "mail_id", "mail_from", "mail_to", "mail_subject", "mail_received_date", "mail_sent_date", "mail_ccs",
            "mail_bccs", "mail_class", "permission_id", "ext_type", "actual_original_size", "encrypt_key", "last_bfs_file_check",
            "last_integrity_check", "backup_start_time", "hashed_path", "cdp", "last_crc_check", "logically_deleted", "written_target",
            "reverse_link", "exist_after", "file_system_object_type", "file_system_object_target_path", "file_system_object_target_canonical_path",
            "file_system_object_target_type", "canonical_path", "next_by_job", "display_name", "chunk_size", "chunk_info",
            "block_seq", "block_start", "block_length", "num_of_deleted_shared_blocks", "shared_block_info_size",
            "shared_block_info", "quota_info", "v6_migrated", "v6_data_in_v7_format", "path_of_v6_data_not_in_hashed_dir",
            "in_migrate_dummy_job", "in_job_of_v6_data_not_in_hashed_dir", "raw_file_checksum_value", "latest_backupJob", "index_link",
            "ext_properties", "site_id", "list_id", "item_id", "change_token", "change_time", "data_id", "actual_compressed_file_size",
            "ifdv3_migrated", "preview"};

    static final String insertFileSql = "INSERT INTO file (" + StringUtil.merge(FILE_INSERT_COLUMNS, ",")
            + ") VALUES(" + placeholders(FILE_INSERT_COLUMNS.length) + ")";

    static final String SELECT_INFO_VALUE_SQL = "SELECT " + DBConstant.INFO_COLUMNS.VALUE + " FROM info WHERE " + DBConstant.INFO_COLUMNS.KEY + " = ?";

    private static final String[] INFO_INSERT_COLUMNS = {DBConstant.INFO_COLUMNS.KEY.toString(), DBConstant.INFO_COLUMNS.VALUE.toString()};

    static final String INSERT_INFO_SQL = "INSERT INTO info (" + StringUtil.merge(INFO_INSERT_COLUMNS, ",") + ") VALUES(" + placeholders(INFO_INSERT_COLUMNS.length) + ")";
    /**
     * The parameter order is value then key, the reverse of INSERT_INFO_SQL.
     */
    static final String UPDATE_INFO_VALUE_SQL = "UPDATE info SET " + DBConstant.INFO_COLUMNS.VALUE + " = ? WHERE " + DBConstant.INFO_COLUMNS.KEY + " = ?";
    static final String DELETE_INFO_SQL = "DELETE FROM info WHERE " + DBConstant.INFO_COLUMNS.KEY + " = ?";

    /**
     * Readers take these 17 columns by position, so inserting one shifts every later index. For
     * example, CRYPTO is the 17th.
     */
    private static final String FILE_SELECT_COLUMNS_SQL = "SELECT "
            + BackupDBConstant.FILE_COLUMNS.BACKUP_IN_JOB + "," + BackupDBConstant.FILE_COLUMNS.NAME + "," + BackupDBConstant.FILE_COLUMNS.FILE_SIZE + ","
            + BackupDBConstant.FILE_COLUMNS.ORIGINAL_FILE_SIZE + "," + BackupDBConstant.FILE_COLUMNS.TYPE + ","
            + BackupDBConstant.FILE_COLUMNS.BLOCK_SEQ + "," + BackupDBConstant.FILE_COLUMNS.BLOCK_START + "," + BackupDBConstant.FILE_COLUMNS.BLOCK_LENGTH + ","
            + BackupDBConstant.FILE_COLUMNS.COMPLETED + "," + BackupDBConstant.FILE_COLUMNS.V6_MIGRATED + "," + BackupDBConstant.FILE_COLUMNS.V6_DATA_IN_V7_FORMAT + ","
            + BackupDBConstant.FILE_COLUMNS.FILE_SYSTEM_OBJECT_TYPE + "," + BackupDBConstant.FILE_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_PATH + ","
            + BackupDBConstant.FILE_COLUMNS.CHUNK_SIZE + "," + BackupDBConstant.FILE_COLUMNS.PARENT_ID + "," + BackupDBConstant.FILE_COLUMNS.BACKUP_BY_JOB + ","
            + BackupDBConstant.FILE_COLUMNS.CRYPTO + " FROM file";

    /**
     * The leading space is needed because this is appended straight after a WHERE clause.
     */
    private static final String ORDER_BY_BLOCK_SEQ_SQL = " ORDER BY " + BackupDBConstant.FILE_COLUMNS.BLOCK_SEQ + " ASC";

    /**
     * The parameters are backup_by_job then the dummy-job flag. Rows come in block_seq order.
     */
    static final String SELECT_FILES_BY_JOB_AND_DUMMY_SQL = FILE_SELECT_COLUMNS_SQL + " WHERE " + BackupDBConstant.FILE_COLUMNS.BACKUP_BY_JOB + " = ? AND " +
            BackupDBConstant.FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB + " = ?" + ORDER_BY_BLOCK_SEQ_SQL;
    static final String SELECT_FILES_BY_DUMMY_SQL = FILE_SELECT_COLUMNS_SQL + " WHERE " + BackupDBConstant.FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB + " = ?" + ORDER_BY_BLOCK_SEQ_SQL;

    /**
     * COUNT always returns one row, with 0 on an empty table. Zero-size files are never counted.
     */
    static final String COUNT_NON_EMPTY_FILES_SQL =
            "SELECT COUNT(*) AS total FROM file"
                    + " WHERE " + BackupDBConstant.FILE_COLUMNS.FILE_SIZE + " > 0";

    /**
     * This returns no row when every file is empty. It stops at the first match instead of
     * counting.
     */
    static final String SELECT_ANY_NON_EMPTY_FILE_ID_SQL =
            "SELECT " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName() + " FROM file"
                    + " WHERE " + BackupDBConstant.FILE_COLUMNS.FILE_SIZE + " > 0 LIMIT 1";

    /**
     * The parameters are site_id, list_id, item_id, backup_in_job.
     */
    static final String SELECT_DIRS_BY_ITEM_SQL =
            "SELECT " + StringUtil.merge(dirColumns, ",", 1, dirColumns.length - 1) + " FROM dir"
                    + " INNER JOIN permission ON dir.permission_id = permission.id"
                    + " INNER JOIN dirPath ON dir.parent_id = dirPath.id"
                    + " WHERE dir.site_id = ? AND dir.list_id = ? AND dir.item_id = ? AND dir.backup_in_job = ?"
                    + " ORDER BY dirPath.path ASC, dir.name ASC";

    static final String SELECT_FILES_BY_ITEM_SQL =
            "SELECT " + StringUtil.merge(FILE_COLUMN_VALUES, ",", 1, FILE_COLUMN_VALUES.length - 1) + ", fileChunkMap.chunk_id FROM file"
                    + " INNER JOIN permission ON file.permission_id = permission.id"
                    + " INNER JOIN dirPath ON file.parent_id = dirPath.id"
                    + " LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0"
                    + " WHERE file.site_id = ? AND file.list_id = ? AND file.item_id = ? AND file.backup_in_job = ?"
                    + " ORDER BY dirPath.path ASC, file.name ASC";

    static final String SELECT_RUN_RECORD_BY_JOB_SQL =
            "SELECT " + BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS.RUN_RECORD
                    + " FROM advRetRunRecord"
                    + " WHERE " + BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS.JOB + " = ?";


    private static final String[] RUN_RECORD_INSERT_COLUMNS = {BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS.JOB.toString(), BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS.RUN_RECORD.toString()};

    static final String INSERT_RUN_RECORD_SQL = "INSERT INTO advRetRunRecord (" + StringUtil.merge(RUN_RECORD_INSERT_COLUMNS, ",") + ") VALUES(" + placeholders(RUN_RECORD_INSERT_COLUMNS.length) + ")";
    /**
     * The parameter order is run record then job, the reverse of INSERT_RUN_RECORD_SQL.
     */
    static final String UPDATE_RUN_RECORD_SQL = "UPDATE advRetRunRecord SET " + BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS.RUN_RECORD + " = ? WHERE " + BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS.JOB + " = ?";

    /**
     * There is no ORDER BY, so if several rows match, which id comes back is not defined.
     */
    static final String SELECT_DIR_ID_BY_PARENT_NAME_SQL =
            "SELECT " + BackupDBConstant.DIR_COLUMNS.ID + " FROM dir"
                    + " WHERE dir.parent_id = ? AND dir.name = ? AND dir.backup_in_job = ?"
                    + " LIMIT 1";
    /**
     * The *_ORDERED inserts use the same *_ORDER_IN_DB column lists as the SELECT_*_SQL reads
     * below. A row read by one can be bound position for position into the other, so both must
     * take their columns from the same enum.
     */
    static final String INSERT_INFO_ORDERED_SQL =
            "INSERT INTO info (" + DBConstant.INFO_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" + placeholders(DBConstant.INFO_COLUMNS_ORDER_IN_DB.values().length) + ")";
    static final String insertPermissionSql =
            "INSERT INTO permission (" + BackupDBConstant.PERMISSION_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" + placeholders(BackupDBConstant.PERMISSION_COLUMNS_ORDER_IN_DB.values().length) + ")";
    static final String INSERT_DIR_PATH_SQL =
            "INSERT INTO dirPath (" + BackupDBConstant.DIR_PATH_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" + placeholders(BackupDBConstant.DIR_PATH_COLUMNS_ORDER_IN_DB.values().length) + ")";

    static final String INSERT_DIR_ORDERED_SQL =
            "INSERT INTO dir (" + BackupDBConstant.DIR_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" + placeholders(BackupDBConstant.DIR_COLUMNS_ORDER_IN_DB.values().length) + ")";

    static final String INSERT_FILE_ORDERED_SQL =
            "INSERT INTO file (" + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" + placeholders(BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.values().length) + ")";
    static final String INSERT_RUN_RECORD_ORDERED_SQL = "INSERT INTO advRetRunRecord (" + BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
            + placeholders(BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.values().length) + ")";

    static final String SELECT_INFO_SQL =
            "SELECT " + DBConstant.INFO_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM info";
    static final String SELECT_PERMISSION_SQL =
            "SELECT " + BackupDBConstant.PERMISSION_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM permission";
    static final String SELECT_DIR_PATH_SQL =
            "SELECT " + BackupDBConstant.DIR_PATH_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM dirPath";
    static final String SELECT_DIR_SQL =
            "SELECT " + BackupDBConstant.DIR_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM dir";
    static final String SELECT_FILE_SQL =
            "SELECT " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM file";
    static final String SELECT_RUN_RECORD_SQL =
            "SELECT " + BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM advRetRunRecord";
    static final String INSERT_BACKUP_JOB_SQL =
            "INSERT INTO backupJob (" + BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" + placeholders(BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";
    static final String selectBackupJobSql =
            "SELECT " + BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM backupJob";

    static final String INSERT_V2_V3_MIGRATE_SQL =
            "INSERT INTO v2v3Migrate (" + BackupDBConstant.V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" + placeholders(BackupDBConstant.V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.values().length) + ")";
    static final String SELECT_V2_V3_MIGRATE_SQL =
            "SELECT " + BackupDBConstant.V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM v2v3Migrate";

    /**
     * There are five parameters: parent_id, name, backup_in_job, backup_by_job, type.
     */
    static final String SELECT_FILE_ID_BY_PARENT_NAME_SQL =
            "SELECT " + BackupDBConstant.FILE_COLUMNS.ID + " FROM file"
                    + " WHERE file.parent_id = ? AND file.name = ? AND file.backup_in_job = ? AND file.backup_by_job = ? AND file.type = ?"
                    + " LIMIT 1";

    /**
     * The parameters are change_time, then the id.
     */
    static final String UPDATE_DIR_CHANGE_TIME_SQL = "UPDATE dir SET change_time = ? WHERE " + BackupDBConstant.DIR_COLUMNS.ID + " = ? ";
    static final String UPDATE_FILE_CHANGE_TIME_SQL = "UPDATE file SET change_time = ? " + " WHERE " + BackupDBConstant.FILE_COLUMNS.ID + " = ? ";

    /**
     * The parameters are parent_id, backup_in_job, canonical_path, name, exist_after, then the dir
     * id.
     */
    static final String updateDirSql = "UPDATE dir SET parent_id = ? , backup_in_job = ? , "
            + "canonical_path = ? , name = ? , "
            + "exist_after = ? " + " WHERE " + BackupDBConstant.DIR_COLUMNS.ID + " = ? ";
    /**
     * The parameters are the same as updateDirSql, with the file id last.
     */
    static final String UPDATE_FILE_LOCATION_SQL = "UPDATE file SET parent_id = ? , backup_in_job = ? , "
            + "canonical_path = ? , name = ? , "
            + "exist_after = ? " + " WHERE " + BackupDBConstant.FILE_COLUMNS.ID + " = ? ";

    /**
     * Columns left out of this list take the table default, or NULL if none is set.
     */
    private static final String[] BACKUP_JOB_INSERT_COLUMNS = {"backup_by_job", "max_block_seq", "deleted_by_job", "backup_job_type", "product_type", "client_ver"};
    static final String INSERT_BACKUP_JOB_FIELDS_SQL = "INSERT INTO backupJob (" + StringUtil.merge(BACKUP_JOB_INSERT_COLUMNS, ",") + ") VALUES(" + placeholders(BACKUP_JOB_INSERT_COLUMNS.length) + ")";
    /**
     * v3_fileID is bound first, then v2_fileID.
     */
    private static final String[] fileIdColumns = {"v3_fileID", "v2_fileID"};
    static final String INSERT_V2_V3_MIGRATE_FIELDS_SQL = "INSERT INTO v2v3Migrate (" + StringUtil.merge(fileIdColumns, ",") + ") VALUES(" + placeholders(fileIdColumns.length) + ")";

    /**
     * Only versions at or after the given job match, newest first, so the first row is the latest
     * such version. The parameters are path, name, then the lowest job.
     */
    public static final String SELECT_FILE_BY_PATH_NAME_SQL =
            "SELECT " + StringUtil.merge(BackupDBConstant.FILE_COLUMNS.values(), ",", 1, BackupDBConstant.FILE_COLUMNS.values().length - 1) + ", fileChunkMap.chunk_id FROM file"
                    + " INNER JOIN permission ON file.permission_id = permission.id"
                    + " INNER JOIN dirPath ON file.parent_id = dirPath.id"
                    + " LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0"
                    + " WHERE dirPath.path = ? AND file.name = ? AND file.backup_by_job >= ? ORDER BY backup_by_job DESC";

    static final String insertRecycleBinSql =
            "INSERT INTO recycleBin (" + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" + placeholders(RECYCLE_BIN_COLUMNS_ORDER_IN_DB.values().length) + ")";
    /**
     * The parameters are destination_id, parent_path, name, file_system_object_type.
     */
    public static final String selectRecycleBinSql =
            "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin WHERE destination_id = ? AND " +
                    "parent_path = ? AND name = ? AND file_system_object_type = ?";
    public static final String selectAllRecycleBinSql =
            "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";
    /**
     * A path sorts before any longer path it prefixes, so DESC on parent_path yields children
     * before their parents. The cutoff is inclusive: entries deleted exactly at the given time
     * match.
     */
    public static final String recycleBinByDestinationQuery =
            selectAllRecycleBinSql + " WHERE destination_id = ?" +
                    " AND deleted_by_job_time <= ?" +
                    " ORDER BY parent_path DESC";

    // Entries whose deletion delay (in days) has passed since deleted_by_job_time
    public static final String SELECT_EXPIRED_RECYCLE_BIN_SQL =
            selectAllRecycleBinSql + " WHERE destination_id = ?" +
                    " AND deleted_by_job_time + (delete_delay_day_when_recycle_bin_disabled * 86400000) <= ?" +
                    " ORDER BY parent_path DESC";

    /**
     * This stores the enum ordinal in the SQL, so reordering FileSystemObjectType changes which
     * rows are counted. The value is fixed when the class loads.
     */
    public static final String countRecycleBinFilesSql =
            "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = " + FileSystemObjectType.FILE.ordinal();

    static final String SELECT_RECYCLE_BIN_SQL =
            "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";

    /**
     * This is the same statement as insertRecycleBinSql, used when copying rows read by
     * SELECT_RECYCLE_BIN_SQL.
     */
    static final String INSERT_RECYCLE_BIN_COPY_SQL = insertRecycleBinSql;

    /**
     * The parameters are backup_by_job, block_seq, chunk_no.
     */
    public static final String SELECT_FILE_CHUNKS_BY_BLOCK_SQL =
            buildDistinctFileQuery(new String[]{"m.chunk_id"}) +
                    " INNER JOIN fileChunkMap m ON m.file_id = file.id" +
                    " INNER JOIN chunk c ON c.id = m.chunk_id" +
                    " INNER JOIN blockFile blk ON blk.id = c.block_id" +
                    " WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

    /**
     * NULL takes the place that m.chunk_id holds in SELECT_FILE_CHUNKS_BY_BLOCK_SQL, so both
     * queries return the same number of columns. The parameters are backup_by_job, block_seq, then
     * chunk_no.
     */
    public static final String selectFileByBlockSql =
            buildDistinctFileQuery(new String[]{"NULL"}) +
                    " INNER JOIN wholeFileData d ON d.id = file.data_id" +
                    " INNER JOIN blockFile blk ON blk.id = d.block_id" +
                    " WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

    /**
     * There are no parameters. The type code and the ext_type names are put into the SQL when the
     * class loads.
     */
    public static final String updateFileTypeSql =
            "UPDATE file" +
                    " SET type = " + BackupFile.getTypeCode("F") +
                    " WHERE ext_type" +
                    " IN ('" + Constant.FileType.METADATA.name() + "', '" + Constant.FileType.RAW_FILE.name() + "', '" + Constant.FileType.HISTORY_FILE.name() + "')";

    public static final String insertKeepJobSql =
            "INSERT INTO keepJob (" + BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" + placeholders(BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";

    // Dirs not covered by any keepJob range
    public static final String SELECT_DIRS_NOT_KEPT_SQL =
            "SELECT dir.id, 0, dirPath.path" +
                    " FROM dir INNER JOIN dirPath" + dirPathIndexClause + " ON dirPath.id = dir.parent_id" +
                    " WHERE dir.backup_in_job > 0" +
                    " AND NOT EXISTS (" +
                    " SELECT 1 FROM keepJob" +
                    " WHERE (keepJob.start <= dir.backup_by_job OR keepJob.start < dir.backup_in_job)" +
                    " AND (keepJob.end > dir.backup_by_job OR keepJob.end >= dir.backup_in_job)" +
                    " ) ORDER BY dirPath.path DESC";





  static final String insertV2v3MigrateSql = "INSERT INTO v2v3Migrate (" + StringUtil.merge(BlockDB.v2v3MigrateColumns, ",") + ") VALUES("
      + placeholders(BlockDB.v2v3MigrateColumns.length) + ")";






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













	







	protected static final String dbPath;


	/**
	 * initialized is read before any table is created, so it reflects whether the info table
	 * already held a recycleBin value when the database was opened.
	 */
	protected void createTables() {
		initialized = hasInfoValue("recycleBin");

		createDirTable();
		createFileTable();
		createPermissionTable();
		createDirPathTable();
		createAdvRetRunRecordTable();
		createBlockTable();
		createChunksTable();
		createFileChunkMapTable();
		createWholeFileDataTable();
		createBackupJobTable();
		createV2V3MigrateTable();
		createRecycleBinTable();
		createKeepJobTable();
	}

	/** Create dir table for block backup db.
	 */
	private void createDirTable()
	{
		// The statement is closed in finally even when executeUpdate fails. Every failure, checked
		// or not, is passed through rethrow.
		try
		{
			String sql = BackupDBConstant.DIR_COLUMNS_ORDER_IN_DB.getCreateDirTableSQL();
			Statement statement = connection.createStatement();
			try
			{
				statement.executeUpdate(sql);
			}
			finally
			{
				statement.close();
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/** Create file table for block backup db.
	 */
	private void createFileTable()
	{
		try
		{
			String sql = BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.getCreateFileTableSQL();
			Statement statement = connection.createStatement();
			try
			{
				statement.executeUpdate(sql);
			}
			finally
			{
				statement.close();
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/** Create permission table for block backup db.
	 */
	private void createPermissionTable()
	{
		try
		{
			String sql = BackupDBConstant.PERMISSION_COLUMNS_ORDER_IN_DB.getCreatePermissionTableSQL();
			Statement statement = connection.createStatement();
			try
			{
				statement.executeUpdate(sql);
			}
			finally
			{
				statement.close();
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/** Create dir path table for block backup db.
	 */
	private void createDirPathTable()
	{
		try
		{
			String sql = BackupDBConstant.DIR_PATH_COLUMNS_ORDER_IN_DB.getCreateDirPathTableSQL();
			Statement statement = connection.createStatement();
			try
			{
				statement.executeUpdate(sql);
			}
			finally
			{
				statement.close();
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/** Create info table for block backup db.
	 */
	private void createInfoTable()
	{
		try
		{
			String sql = DBConstant.INFO_COLUMNS_ORDER_IN_DB.getCreateInfoTableSQL();
			Statement statement = connection.createStatement();
			try
			{
				statement.executeUpdate(sql);
			}
			finally
			{
				statement.close();
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/** Create advanced retention run record table for block backup db.
	 */
	private void createAdvRetRunRecordTable()
	{
		try
		{
			String sql = BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.getCreateAdvRetRunRecordTableSQL();
			Statement statement = connection.createStatement();
			try
			{
				statement.executeUpdate(sql);
			}
			finally
			{
				statement.close();
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/** Create wholeFileData table.
	 */
	private void createWholeFileDataTable()
	{
		try
		{
			// Pooled statements are returned to the pool, not closed, so they can be reused.
			PreparedStatementPool pool = statements[SQLStatement.CreateWholeFileDataTable.ordinal()].getPool();
			PreparedStatement statement = pool.getStatement(connection);
			try
			{
				statement.executeUpdate();
			}
			finally
			{
				pool.release(statement);
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}


	/** Create chunks table.
	 */
	protected void createChunksTable()
	{
		try
		{
			PreparedStatementPool pool = statements[SQLStatement.CreateChunks.ordinal()].getPool();
			PreparedStatement statement = pool.getStatement(connection);
			try
			{
				statement.executeUpdate();
			}
			finally
			{
				pool.release(statement);
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/** Create file chunk map table.
	 */
	protected void createFileChunkMapTable()
	{
		try
		{
			PreparedStatementPool pool = statements[SQLStatement.CreateFileChunkMap.ordinal()].getPool();
			PreparedStatement statement = pool.getStatement(connection);
			try
			{
				statement.executeUpdate();
			}
			finally
			{
				pool.release(statement);
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}


	/**
	 * Get the chunks of a file
	 *
	 */
	public FileChunkIterator getFileChunks(
		String filePath, long contentVersion, boolean getAllChunksVersion, Boolean isIFDv3, String tempFilePath,
		int log_level_fileMode, int log_level_detailMode)
	{
		try
		{
			boolean getTheChunks = (log_level_detailMode >= 0 && log_level_fileMode <= log_level_detailMode);

			SQLStatement queryStatement = null;
			if (getAllChunksVersion)
			{
				// A null isIFDv3 selects the statement without the IFDv3 condition. A non-null
				// value selects the IFDv3Only variant, which takes one extra boolean after the
				// content version.
				queryStatement = isIFDv3 != null ? SQLStatement.GetFileChunksDistinctIFDv3Only : SQLStatement.GetFileChunksDistinct;
			}
			else
			{
				queryStatement = isIFDv3 != null ? SQLStatement.GetFileChunksIFDv3Only : SQLStatement.GetFileChunks;
			}
			PreparedStatementPool pool = statements[queryStatement.ordinal()].getPool();
			PreparedStatement ps = pool.getStatement(connection);

			String parentPath = FileUtil.getParent(filePath);
			String fileName = getFileName(filePath);
			// A file with no parent is looked up under the empty parent path.
			if (parentPath == null)
				parentPath = "";

			int colIndex = 1;
			ResultSet rs = null;
			try
			{
				ps.setString(colIndex++, parentPath);
				ps.setString(colIndex++, fileName);
				ps.setLong(colIndex++, contentVersion);
				if (isIFDv3 != null)
					ps.setBoolean(colIndex++, isIFDv3);

				rs = ps.executeQuery();

				// On success the result set, statement and pool are handed to the iterator. This
				// method does not release them, so the statement stays checked out until the
				// iterator gives it back.
				FileChunkIterator chunkIterator = new FileChunkIterator(rs, ps, pool, false, backupJobKey, tempFilePath, true);
				return chunkIterator;
			}
			catch(SQLException se)
			{
				if (rs != null)
					rs.close();
				pool.release(ps);
				throw se;
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/**
	 * Get all IFDv3 file chunk block files in a single query.
	 *
	 * @param filePath Path of the file to get the file and chunk block files
	 * @return iterator over the block files
	 */
	public BlockChunkIterator getBlockFilesByPath(String filePath, long contentVersion, boolean isSharing, String tempFileName, long maxBlockSeqNo, boolean shouldFilterBlockseq, String productName, BackupFileFilter filter)
	{
		try
		{
			// -3 when the block sequence is not filtered
			long actualBlockSeqNo = shouldFilterBlockseq ? maxBlockSeqNo : -3L;

			FilterClause clause = null;
			com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE type = com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE.FILE;
			// The filter is applied only when it is non-null and covers files. Otherwise the
			// unfiltered statement text is used.
			if (filter != null && filter.appliesTo(type))
			{
				clause = new FilterClause(type, filter, isSharing ? "GetSharedBlockFilesByPath" : "GetBlockFilesByPath");
			}

			SQLStatement queryStatement = isSharing ? SQLStatement.GetIFDv3SharedBlockFilesByPath : SQLStatement.GetIFDv3ChunkBlockFilesByPath;
			// The pool is chosen by the block sequence flag, product name and filter clause, since
			// each combination has its own statement text. The binding below has to match it: two
			// sequence parameters only when shouldFilterBlockseq is set, then the filter
			// parameters.
			PreparedStatementPool pool = statements[queryStatement.ordinal()].getPool(shouldFilterBlockseq, productName, clause);

			PreparedStatement ps = pool.getStatement(connection);

			if (ps == null)
			{
				throw new SQLException("[BlockDB.getBlockFilesByPath] PreparedStatement is null");
			}

			String parentPath = FileUtil.getParent(filePath);
			String fileName = getFileName(filePath);
			if (parentPath == null)
				parentPath = "";

			int colIndex = 1;
			ResultSet rs = null;

			try
			{
				ps.setString(colIndex++, parentPath);
				ps.setString(colIndex++, fileName);
				ps.setLong(colIndex++, contentVersion);

				if (shouldFilterBlockseq)
				{
					// a block sequence of 0 is queried as Long.MAX_VALUE
					if (actualBlockSeqNo == 0)
					{
						ps.setLong(colIndex++, Long.MAX_VALUE);
						ps.setLong(colIndex++, Long.MAX_VALUE);
					}
					else
					{
						ps.setLong(colIndex++, actualBlockSeqNo);
						ps.setLong(colIndex++, actualBlockSeqNo);
					}
				}

				// Filter parameters start right after the fixed ones, so colIndex must have
				// counted every placeholder bound above. For example, with filtering it is 6 here,
				// and 4 without.
				if (clause != null)
					clause.setParameters(ps, colIndex);

				rs = ps.executeQuery();

				// The iterator gets actualBlockSeqNo as it was before binding. A requested 0 is
				// passed on as 0, not as Long.MAX_VALUE, and -3 is passed when the sequence is not
				// filtered.
				BlockChunkIterator chunkIterator = new BlockChunkIterator(rs, ps, pool, this, actualBlockSeqNo, isSharing, backupJobKey, tempFileName, true, basePath);
				return chunkIterator;
			}
			catch (SQLException se)
			{
				if (rs != null)
					rs.close();
				pool.release(ps);
				throw se;
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/**
	 * Unlike getBlockFilesByPath, SQL errors are thrown as they are instead of going through
	 * rethrow.
	 */
	public BlockChunkIterator getBlockFilesByBlockID(String blockID, long contentVersion, boolean isSharing, String filePath, long blocksToSkip, boolean shouldFilterBlockseq, BackupFileFilter filter) throws SQLException
	{
		// -3 when the block sequence is not filtered
		long actualBlockSeqNo = shouldFilterBlockseq ? blocksToSkip : -3L;

		FilterClause clause = null;
		com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE type = com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE.FILE;
		if (filter != null && filter.appliesTo(type))
		{
			clause = new FilterClause(type, filter, isSharing ? "GetSharedBlockFilesByBlockID" : "GetBlockFilesByBlockID");
		}

		SQLStatement queryStatement = isSharing ? SQLStatement.GetIFDv3SharedBlockFilesByBlockID : SQLStatement.GetIFDv3ChunkBlockFilesByBlockID;
		PreparedStatementPool pool = statements[queryStatement.ordinal()].getPool(shouldFilterBlockseq, clause);

		PreparedStatement ps = pool.getStatement(connection);

		if (ps == null) {
			throw new SQLException("[BlockDB.getBlockFilesByBlockID] PreparedStatement is null");
		}

		int colIndex = 1;
		ResultSet rs = null;
		try
		{
			ps.setString(colIndex++, blockID);

			if (shouldFilterBlockseq) {
				// a block sequence of 0 is queried as Long.MAX_VALUE
				if (actualBlockSeqNo == 0) {
					ps.setLong(colIndex++, Long.MAX_VALUE);
					ps.setLong(colIndex++, Long.MAX_VALUE);
				}
				else {
					ps.setLong(colIndex++, actualBlockSeqNo);
					ps.setLong(colIndex++, actualBlockSeqNo);
				}
			}

			if (clause != null) {
				clause.setParameters(ps, colIndex);
			}

			rs = ps.executeQuery();

			BlockChunkIterator chunkIterator = new BlockChunkIterator(rs, ps, pool, this, actualBlockSeqNo, isSharing, backupJobKey, filePath, true, basePath);
			return chunkIterator;
		}
		catch(SQLException se)
		{
			if (rs != null)
				rs.close();
			pool.release(ps);
			throw se;
		}
	}

	public BlockChunkIterator getV2SharedBlockFilesByBlockFileInfo(long dataId, long chunkId, int blockSeq, String filePath, long contentVersion, boolean isSharing, long chunkLength, int shrinkCount, int chunkNum, boolean isFileGroup, String groupHeaderPath, BackupFileFilter filter) throws SQLException
	{
		// -3 when the block sequence is not filtered
		long actualBlockSeqNo = isSharing ? contentVersion : -3L;

		FilterClause clause = null;
		com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE type = com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE.FILE;
		if (filter != null && filter.appliesTo(type))
		{
			clause = new FilterClause(type, filter, "getV2SharedBlockFilesByBlockFileInfo");
		}

		SQLStatement queryStatement = SQLStatement.GetV2SharedBlockFilesByBlockFileInfo;
		PreparedStatementPool pool = statements[queryStatement.ordinal()].getPool(isSharing, groupHeaderPath, clause);

		PreparedStatement ps = pool.getStatement(connection);
		if (ps == null)
		{
			throw new SQLException("[BlockDB.getV2SharedBlockFilesByBlockFileInfo] PreparedStatement is null");
		}

		int colIndex = 1;
		ResultSet rs = null;
		try
		{
			// The seven fixed parameters are bound in this order: data id, chunk length, shrink
			// count, chunk number, chunk id, block sequence, file group flag. Any sequence and
			// filter parameters follow them.
			ps.setLong(colIndex++, dataId);
			ps.setLong(colIndex++, chunkLength);
			ps.setInt(colIndex++, shrinkCount);
			ps.setInt(colIndex++, chunkNum);
			ps.setLong(colIndex++, chunkId);
			ps.setInt(colIndex++, blockSeq);
			ps.setBoolean(colIndex++, isFileGroup);

			if (isSharing)
			{
				if (actualBlockSeqNo == 0)
					actualBlockSeqNo = Long.MAX_VALUE;
				else
					ps.setLong(colIndex++, actualBlockSeqNo);
			}

			if (clause != null)
				clause.setParameters(ps, colIndex);

			rs = ps.executeQuery();

			BlockChunkIterator chunkIterator = new BlockChunkIterator(rs, ps, pool, this, actualBlockSeqNo, true, backupJobKey, filePath, false, basePath);
			return chunkIterator;
		}
		catch(SQLException se)
		{
			if (rs != null)
				rs.close();
			pool.release(ps);
			throw se;
		}
	}


	/**
	 * Create or upgrade the indexes of the database
	 *
	 */
	protected void upgradeIndexes()
	{
		createBlockIndex();

		// The product names are matched exactly, so a null or differently spelled name skips the
		// product-specific indexes.
		if("Office 365 Exchange Online".equals(productName))
		{
			createSharepointDirIndex();
			createSharepointFileIndex();
		}
		// A null table definition leaves the dir index names at their defaults. When the
		// definition lacks the dir_unique2 constraint, a separate index is built and its name used
		// instead.
		String currentDirIndexString = getTableSql("dir");
		if (currentDirIndexString != null)
		{
			if (!currentDirIndexString.contains("dir_unique2"))
			{
				createDirIndex();
				dirAutoIndexName = "dirIndex";
			}

			if ("Google Workspace".equals(productName))
			{
				createDirNameIndex();
				dirAutoIndexAlt = "dirNameIndex";
			}
		}
		String currentFileIndexString = getTableSql("file");
		if (currentFileIndexString != null)
		{
			// When the file table already has the file_unique2 constraint, the separate fileIndex
			// is dropped rather than created, and fileAutoIndexName keeps its default.
			if (!currentFileIndexString.contains("file_unique2"))
			{
				createFileIndex();
				fileAutoIndexName = "fileIndex";
			}
			else
			{
				dropFileIndex();
			}
		}

		createUniqueFileChunkMapIndex();
		createFileChunkMapIndex();

		createChunkBlockIndex();
		createWholeFileDataChecksumIndex();
		createWholeFileDataBlockIndex();
		createUniqueBlockIndex();
		createFileDataIdIndex();
		createFileChunkMapChunkIdIndex();

		createV2V3MigrateIndex();

		createDirInJobIndex();
		createFileInJobIndex();

	    createIndexLinkIndex();
	}


	/**
	 * Empty here. It is a hook for subclasses.
	 */
	protected void onSchemaReady()
	{
	}

	/**
	 * Get the chunks of a delta source
	 *
	 * @param deltaSource source of the chunks
	 * @return the iterator of the chunks of the file
	 */
	public FileChunkIterator getDeltaSourceChunks(DeltaSource deltaSource, String path) throws SQLException
	{
		long dataId = -1;
		SQLStatement statement = null;

		if (!deltaSource.isChunkBased() && deltaSource.isByDataId())
		{
			statement = SQLStatement.GetFilesAsFileChunksFromFileTable;
		}
		else
		{
			if (dataId > 0)
			{
				statement = deltaSource.isByDataId() ? SQLStatement.GetFileChunksByDataID : SQLStatement.GetFileChunksByChunkID;
			}
			else
			{
				statement = deltaSource.isByDataId() ? SQLStatement.GetFileChunksByDataIDAllVersion : SQLStatement.GetFileChunksByChunkIDAllVersion;
			}
		}

		PreparedStatementPool pool = statements[statement.ordinal()].getPool();
		PreparedStatement select = pool.getStatement(connection);
		int cc = 1;
		ResultSet rs = null;

		try
		{
			// This must be the same test as the one that picked the statement. The file table
			// query takes three parameters (source file map id, chunk id, source id), while the
			// chunk queries start with the source id.
			if (!deltaSource.isChunkBased() && deltaSource.isByDataId())
			{
				select.setLong(cc++, deltaSource.getSourceFileMapId());
				select.setInt(cc++, deltaSource.getChunkId());
				select.setLong(cc++, deltaSource.getSourceId());
			}
			else
			{
				select.setLong(cc++, deltaSource.getSourceId());
				if (dataId > 0)
					select.setLong(cc++, dataId);
			}

			rs = select.executeQuery();
			FileChunkIterator itor = new FileChunkIterator(rs, select, pool, this, dataId, deltaSource.isByDataId(), backupJobKey, path, deltaSource.isChunkBased(), deltaSource.getSourcePath());
			return itor;
		}
		catch(SQLException se)
		{
			if (rs != null)
				rs.close();
			pool.release(select);
			throw se;
		}
	}

	/**
	 * Parameters are the backup time followed by the start and end block sequence.
	 */
	public ChunkBlockIterator getChunks(long backupTime, int startingBlockSeqNo, int endingBlockSeqNo, boolean ifdv2Only, String tempPath) throws SQLException
	{
		SQLStatement chunkStatement = ifdv2Only ? SQLStatement.GetChunksIFDv2Only : SQLStatement.GetChunks;

		PreparedStatementPool pool = statements[chunkStatement.ordinal()].getPool();
		PreparedStatement select = pool.getStatement(connection);
		int cc = 1;
		ResultSet rs = null;

		try
		{
			select.setLong(cc++, backupTime);
			select.setInt(cc++, startingBlockSeqNo);
			select.setInt(cc++, endingBlockSeqNo);

			rs = select.executeQuery();
			ChunkBlockIterator itor = new ChunkBlockIterator(rs, select, pool, false, backupJobKey, tempPath, true, this);
			return itor;
		}
		catch(SQLException se)
		{
			if (rs != null)
				rs.close();
			pool.release(select);
			throw se;
		}
	}


	/**
	 * The result set is assigned only once executeQuery succeeds, so on failure there is only the
	 * statement to release.
	 */
	public BackupFileIterator getAllIFDv2FilesAfterBlock(long backupJobId, int fileID, long backupTime) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.GetAllIFDv2FileAfterBlock.ordinal()].getPool();
		PreparedStatement select = pool.getStatement(connection);
		int cc = 1;

		try
		{
			select.setLong(cc++, backupTime);
			select.setLong(cc++, backupJobId);
			select.setLong(cc++, backupJobId);
			select.setInt(cc++, fileID);

			ResultSet rs = select.executeQuery();
			BackupFileIterator itor = new BackupFileIterator(basePath, rs, select, false, pool, this);
			return itor;
		}
		catch (SQLException se)
		{
			pool.release(select);
			throw se;
		}
	}

	/**
	 * Bind order is backup time, job id twice, file id twice, then chunk id.
	 */
	public ChunkBlockIterator getAllChunksAfterBlock(long backupJobId, int fileID, int chunkID, long backupTime, String tempPath) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.GetAllChunksAfterBlock.ordinal()].getPool();
		PreparedStatement select = pool.getStatement(connection);
		int cc = 1;
		ResultSet rs = null;

		try
		{
			select.setLong(cc++, backupTime);
			select.setLong(cc++, backupJobId);
			select.setLong(cc++, backupJobId);
			select.setInt(cc++, fileID);
			select.setInt(cc++, fileID);
			select.setInt(cc++, chunkID);
			rs = select.executeQuery();
			ChunkRecordIterator itor = new ChunkRecordIterator(rs, select, pool, backupJobKey, tempPath, true, this);
			return itor;
		}
		catch (SQLException se)
		{
			if (rs != null)
				rs.close();
			pool.release(select);
			throw se;
		}
	}

	/**
	 * Returns {count, size} from the first row. With no row, the result set is closed and the
	 * statement released before the exception is thrown.
	 */
	public Long[] getIfdV2TotalChunkCountAndSize(long contentVersion) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.GetIFDv2TotalChunkCountAndSize.ordinal()].getPool();
		PreparedStatement ps = pool.getStatement(connection);
		int colIndex = 1;
		try
		{
			ps.setLong(colIndex++, contentVersion);
			ResultSet rs = ps.executeQuery();
			try
			{
				if (rs.next())
				{
					return new Long[]{rs.getLong(1), rs.getLong(2)};
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(ps);
		}
		throw new SQLException("Failed to get IFDv2 total block file count and size");
	}

	/**
	 * Sums the counts at index 0 and the sizes at index 1 of the two IFDv3 queries. For example,
	 * {10, 4096} and {2, 100} give {12, 4196}. IFDv2 totals are not included.
	 */
	public Long[] getTotalChunkCountAndSize(long contentVersion) throws SQLException
	{
		Long[] ifdv3Stats = getIfdV3TotalChunkCountAndSize(contentVersion);

		Long[] ifdv3OtherStats = getIfdV3TotalCountAndSize(contentVersion);

		return new Long[]{(ifdv3Stats[0] + ifdv3OtherStats[0]), (ifdv3Stats[1] + ifdv3OtherStats[1])};
	}

	/**
	 * The no-row exception is thrown inside the try, so the result set is still closed and the
	 * statement still released.
	 */
	private Long[] getIfdV3TotalChunkCountAndSize(long contentVersion) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.GetIFDv3TotalChunkCountAndSize.ordinal()].getPool();
		PreparedStatement ps = pool.getStatement(connection);
		int colIndex = 1;
		try
		{
			ps.setLong(colIndex++, contentVersion);

			ResultSet rs = ps.executeQuery();
			try
			{
				if (rs.next())
				{
					return new Long[]{rs.getLong(1), rs.getLong(2)};
				}
				throw new SQLException("Failed to get IFDv3 total chunk count and size");
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(ps);
		}
	}

    static final String blockTableName;

    /**
     * Returns the two columns of the first row as [count, size]. No row at all raises
     * SQLException.
     */
    private Long[] getIfdV3TotalCountAndSize(long jobID) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetIFDv3TotalWholeFileDataCountAndSize.ordinal()].getPool();
        PreparedStatement ps = pool.borrow(connection);

        try
        {
            int c = 1;

            ps.setLong(c++, jobID);

            ResultSet rs = ps.executeQuery();

            try
            {
                if (rs.next())
                {
                    return new Long[] { rs.getLong(1), rs.getLong(2) };
                }
                else
                {
                    throw new SQLException("Failed to get IFDv3 total wholeFileData count and size");
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release(ps);
        }
    } // getIfdV3TotalCountAndSize

    /**
     * Binds job ID, previous block sequence and block start, in that order. On success the result
     * set, statement and pool are handed to the returned iterator, so nothing is released here.
     * Only a failure closes and releases them before rethrowing.
     */
    public ChunkBlockIterator getSharedBlockFilesAsChunks(long jobID, int previousBlockSeq, int blockStart, String filter) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetSharedBlockFilesAsChunks.ordinal()].getPool();
        PreparedStatement ps = pool.borrow(connection);
        ResultSet rs = null;

        try
        {
            int c = 1;

            ps.setLong(c++, jobID);
            ps.setInt(c++, previousBlockSeq);
            ps.setInt(c++, blockStart);

            rs = ps.executeQuery();

            // The iterator now holds the open result set and the borrowed statement. Returning
            // without releasing is intended.
            return new ChunkBlockIterator(rs, ps, pool, true, backupJobKey, filter, true, this);
        }
        catch(SQLException ex)
        {
            if(rs != null)
            {
                rs.close();
            }

            pool.release(ps);

            throw ex;
        }
    } // getSharedBlockFilesAsChunks

    /**
     * Same hand-over as getSharedBlockFilesAsChunks, with no block-start bind. The iterator is
     * built with a different flag, so its rows are read from the file table.
     */
    public ChunkBlockIterator getSharedBlockFilesAsChunksFromFileTable(long jobID, int previousBlockSeq, String filter) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetSharedBlockFilesAsChunksFromFileTable.ordinal()].getPool();
        PreparedStatement ps = pool.borrow(connection);
        ResultSet rs = null;

        try
        {
            int c = 1;

            ps.setLong(c++, jobID);
            ps.setInt(c++, previousBlockSeq);

            rs = ps.executeQuery();

            return new ChunkBlockIterator(rs, ps, pool, true, backupJobKey, filter, false, this);
        }
        catch(SQLException ex)
        {
            if(rs != null)
            {
                rs.close();
            }

            pool.release(ps);

            throw ex;
        }
    } // getSharedBlockFilesAsChunksFromFileTable

    /**
     * Returns the single dir or file row for fileID, or null when there is none. Each kind uses
     * its own statement built with the matching auto-index name.
     */
    public BackupFile getItem(long fileID, boolean isDir) throws SQLException
    {
        PreparedStatementPool pool;

        if(isDir)
        {
            pool = statements[SQLStatement.GetItemDir.ordinal()].getPool(true, true, false, false, false, false, true,
                                                      dirAutoIndexName, -1L, false, false, null);
        }
        else
        {
            pool = statements[SQLStatement.GetItemFile.ordinal()].getPool(true, true, false, false, false, false, false, true,
                                                       fileAutoIndexName, -1L, false, null);
        }

        PreparedStatement ps = pool.borrow(connection);
        ResultSet rs = null;

        try
        {
            int c = 1;

            ps.setLong(c++, fileID);

            rs = ps.executeQuery();

            BackupFileIterator fi = null;

            try
            {
                fi = new BackupFileIterator(basePath, rs, ps, isDir, pool, this);

                return (fi.hasNext() ? fi.nextFile() : null);
            }
            finally
            {
                // Closing the iterator ends its use of the result set and statement on both the
                // return and the throw path.
                if(fi != null)
                {
                    fi.close();
                }
            }
        }
        catch(SQLException e)
        {
            if(rs != null)
            {
                rs.close();
            }

            pool.release(ps);

            throw e;
        }
    } // getItem

    /**
     * The database is closed regardless of closeDB.
     */
    public void resetCaches(boolean closeDB)
    {
        close();
    } // resetCaches

    public synchronized long getDirCount() throws SQLException
    {
        return getTableSize("dir");
    } // getDirCount

    public synchronized long getFileCount() throws SQLException
    {
        return getTableSize("file");
    } // getFileCount

    /**
     * Accepts only the table names listed below. Any other name throws RuntimeException rather
     * than SQLException.
     */
    private synchronized long getTableSize(String tableType) throws SQLException
    {
        SQLStatement statement;

        if("file".equals(tableType))
        {
            statement = SQLStatement.GetFileTableSize;
        }
        else if("dir".equals(tableType))
        {
            statement = SQLStatement.GetDirTableSize;
        }
        else if("info".equals(tableType))
        {
            statement = SQLStatement.GetInfoTableSize;
        }
        else if("permission".equals(tableType))
        {
            statement = SQLStatement.GetPermissionTableSize;
        }
        else if("dirPath".equals(tableType))
        {
            statement = SQLStatement.GetDirPathTableSize;
        }
        else if("advRetRunRecord".equals(tableType))
        {
            statement = SQLStatement.GetAdvRetRunRecordTableSize;
        }
        else if("backupJob".equals(tableType))
        {
            statement = SQLStatement.GetBackupJobTableSize;
        }
        else if("v2v3Migrate".equals(tableType))
        {
            statement = SQLStatement.GetV2V3MigrateTableSize;
        }
        else if("blockFile".equals(tableType))
        {
            statement = SQLStatement.GetBlockTableSize;
        }
        else if("chunk".equals(tableType))
        {
            statement = SQLStatement.GetChunkTableSize;
        }
        else if("fileChunkMap".equals(tableType))
        {
            statement = SQLStatement.GetFileChunkMapTableSize;
        }
        else if("wholeFileData".equals(tableType))
        {
            statement = SQLStatement.GetWholeFileDataTableSize;
        }
        else if("recycleBin".equals(tableType))
        {
            statement = SQLStatement.GetRecycleBinTableSize;
        }
        else
        {
            throw new RuntimeException("[BlockDB.getTableSize] Unknown table name " + tableType);
        }

        PreparedStatementPool pool = statements[statement.ordinal()].getPool();
        PreparedStatement stmt = pool.borrow(connection);

        try
        {
            ResultSet rs = stmt.executeQuery();

            try
            {
                if(rs.next())
                {
                    return rs.getLong(1);
                }
                else
                {
                    throw new SQLException("Cannot count(*)");
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release(stmt);
        }
    } // getTableSize

    /**
     * Dispatches on the type code. Only the file path binds the type into the delete.
     */
    public void deleteEntry(String srcPath, int dirID, String srcFileName, long backupJobStart, long backupJobEnd, byte type) throws SQLException
    {
        if(BackupFile.isDir(type))
        {
            deleteDir(srcPath, dirID, srcFileName, backupJobStart, backupJobEnd);
        }
        else
        {
            deleteFile(srcPath, dirID, srcFileName, backupJobStart, backupJobEnd, type);
        }
    } // deleteEntry

    private void deleteDir(String dirPath, int dirID, String dirName, long jobStart, long jobEnd) throws SQLException
    {
        // A negative dirID means the caller did not know it. It is resolved from the path, and
        // that lookup can insert the parent path row as a side effect.
        if(dirID < 0)
        {
            dirID = getParentId(dirPath);
        }

        PreparedStatementPool pool = statements[SQLStatement.DeleteDir.ordinal()].getPool();
        PreparedStatement ps = pool.borrow(connection);

        try
        {
            int c = 1;

            // Binds parent ID, name and the job start/end range in the DeleteDir placeholder
            // order.
            ps.setInt(c++, dirID);
            ps.setString(c++, dirName);
            ps.setLong(c++, jobStart);
            ps.setLong(c++, jobEnd);

            ps.executeUpdate();
        }
        finally
        {
            pool.release(ps);
        }

        // Flushed after every delete, so each deletion takes effect before the next call.
        flushChanges();
    } // deleteDir

    private void deleteFile(String srcPath, int dirID, String fileName, long jobStart, long jobEnd, byte type) throws SQLException
    {
        if(dirID < 0)
        {
            dirID = getParentId(srcPath);
        }

        PreparedStatementPool pool = statements[SQLStatement.DeleteFile.ordinal()].getPool();
        PreparedStatement ps = pool.borrow(connection);

        try
        {
            int c = 1;

            // Binds parent ID, name, type code and job range in the DeleteFile placeholder order.
            ps.setInt(c++, dirID);
            ps.setString(c++, fileName);
            ps.setByte(c++, type);
            ps.setLong(c++, jobStart);
            ps.setLong(c++, jobEnd);

            ps.executeUpdate();
        }
        finally
        {
            pool.release(ps);
        }

        flushChanges();
    } // deleteFile

    public String getTableName()
    {
        return tableName;
    } // getTableName

    public synchronized BackupFile insert(BackupFile f)
    {
        byte typeC = f.getTypeCode();

        if(BackupFile.isDir(typeC))
        {
            return insertDir(f, false);
        }
        else
        {
            return insertFile(f);
        }
    } // insert

    @SneakyThrows
    private synchronized BackupFile insertDir(BackupFile f, boolean alreadyInserted)
    {
        // A parent ID of -1 means it is not yet known. It is resolved from the path, which may
        // insert the parent path row.
        Integer parentDirID = f.getIndexParentDirID();

        if(parentDirID == -1)
        {
            parentDirID = getParentId(f.getFullPath());
        }

        // Outside V3 format the permission key stays "", so every row shares the ID for "". The
        // real permission text is written inline further down instead.
        String permission = "";
        Integer permission_id = -1;

        if(isV3Format())
        {
            permission = f.getFilePermission();
        }

        // Lookup order is cache, then table, then insert. -1 means not found. Only a resolved ID
        // is cached, and a failed insert throws.
        Integer result = permissionIdCache.get(permission);

        if(result == null)
        {
            result = findPermissionId(permission);

            if(result == -1)
            {
                result = insertPermission(permission);

                if(result == -1)
                {
                    throw new SQLException("[BlockDB.insertDir] Permission id \"" + f.getFullPath() + "\" cannot be found");
                }
            }

            permissionIdCache.put(permission, result);
        }

        permission_id = result;

        String tempTarget = f.getTarget();

        // If link target conversion throws, the unconverted target is stored.
        if(f.isLinkFile() || f.isLinkChecksumFile())
        {
            try
            {
                tempTarget = LinkTargetConverter.convert(tempTarget);
            }
            catch(Throwable ex)
            {}
        }

        String dname = getFileName(f.getFullPath());

        V6DataLocation v6DataNotInHashedDir = f.getV6DataNotInHashedDir();

        PreparedStatementPool pool = statements[SQLStatement.InsertDir.ordinal()].getPool();
        PreparedStatement ps = pool.borrow(connection);

        try
        {
            // Placeholders are filled by a running index. Every setter must stay in the same order
            // as the InsertDir statement's columns, so adding or moving one shifts every later
            // value.
            int c = 1;

            ps.setInt(c++, parentDirID);
            ps.setString(c++, dname);
            ps.setLong(c++, f.getLongInBackupJob());
            ps.setLong(c++, f.getLongBackupJob());
            ps.setShort(c++, f.getVersion());
            ps.setByte(c++, f.getTypeCode());
            ps.setLong(c++, f.getLongLastModified());
            ps.setBoolean(c++, f.isCompleted());
            ps.setString(c++, f.getClientVersion());
            ps.setString(c++, f.getHashedName());
            ps.setString(c++, f.getExMailId());
            ps.setString(c++, f.getExMailFrom());
            ps.setString(c++, f.getExMailTo());
            ps.setString(c++, f.getExMailSubject());
            ps.setString(c++, f.getExMailReceivedDate());
            ps.setString(c++, f.getExMailSentDate());
            ps.setString(c++, f.getExMailCCs());
            ps.setString(c++, f.getExMailBCCs());
            ps.setString(c++, f.getExMailClass());
            ps.setInt(c++, permission_id);
            ps.setString(c++, f.getExtType());
            ps.setLong(c++, f.getLastBFSFileCheck());
            ps.setLong(c++, f.getLastIntegrityCheck());
            ps.setLong(c++, f.getBackupStartTime());
            ps.setString(c++, f.getHashedPath());
            ps.setBoolean(c++, f.getCdp());
            ps.setLong(c++, f.getLastCrcCheck());
            ps.setBoolean(c++, f.isLogicallyDeleted());
            ps.setString(c++, tempTarget);
            ps.setString(c++, f.getReverseLink());
            ps.setString(c++, f.getExistAfter());
            ps.setByte(c++, f.getFileSystemObjectType());
            ps.setString(c++, f.getFileSystemObjectTargetPath());
            ps.setString(c++, f.getFileSystemObjectTargetCanonicalPath());
            ps.setByte(c++, f.getFileSystemObjectTargetType());
            ps.setString(c++, f.getCanonicalPath());
            ps.setLong(c++, f.getLongNextByJob());
            ps.setString(c++, f.getDisplayName());
            ps.setString(c++, f.getQuotaInfo());
            ps.setBoolean(c++, f.isV6Migrated());
            ps.setBoolean(c++, f.isV6DataInV7Format());
            ps.setString(c++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getLocationPath());
            ps.setBoolean(c++, f.isInMigrateDummyJob());
            ps.setString(c++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getLocationName());
            ps.setLong(c++, f.getLongLatestBackupJob());
            ps.setString(c++, f.getIndexLink());
            // Holds the permission inline only when not V3 format. In V3 it is stored through
            // permission_id alone.
            ps.setString(c++, isV3Format() ? "" : f.getFilePermission());
            ps.setString(c++, f.getSiteID());
            ps.setString(c++, f.getListID());
            ps.setString(c++, f.getItemID());
            ps.setString(c++, f.getChangeToken());
            ps.setLong(c++, f.getChangeTime());

            ps.executeUpdate();

            // The generated row ID becomes the file ID. If no key row comes back, the existing
            // file ID is left unchanged.
            ResultSet rs = ps.getGeneratedKeys();

            try
            {
                if(rs.next())
                {
                    f.setFileID(rs.getInt(1));
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release(ps);
        }

        flushChanges();

        // Also records the full path of the new directory so it can be found later as a parent.
        // Failures here are ignored and the directory row stays inserted. insert() always passes
        // false.
        if(!alreadyInserted)
        {
            try
            {
                insertDirPath(f.getFullPath());
            }
            catch(Throwable ex)
            {}
        }

        // Stores the resolved parent ID on the object, so later calls with it skip the path
        // lookup.
        f.setIndexParentDirID(parentDirID);

        return f;
    } // insertDir

    @SneakyThrows
    private int getParentId(String fullPath)
    {
        String parentPath = FileUtil.getParent(fullPath);

        // A path with no parent resolves under the "" key.
        if(parentPath == null)
        {
            parentPath = "";
        }

        Integer iparent = dirIntCache.get(parentPath);

        if(iparent != null)
        {
            return iparent;
        }

        iparent = findDirectoryId(parentPath);

        // Only IDs that were found or inserted are cached. A -1 result is never cached, so a later
        // call retries the lookup.
        if(iparent != -1)
        {
            dirIntCache.put(parentPath, iparent);

            return iparent;
        }

        iparent = insertDirPath(parentPath);

        if(iparent != -1)
        {
            dirIntCache.put(parentPath, iparent);

            return iparent;
        }
        else
        {
            throw new SQLException("[BlockDB.getParentID] Parent directory ID cannot be found and cannot be inserted. Path: " + fullPath);
        }
    } // getParentId

    @SneakyThrows
    private synchronized BackupFile insertFile(BackupFile f)
    {
        String filename = getFileName(f.getFullPath());
        Integer parentDirID = f.getIndexParentDirID();

        if(parentDirID == -1)
        {
            parentDirID = getParentId(f.getFullPath());
        }

        String permission = "";
        Integer permission_id = -1;

        if(isV3Format())
        {
            permission = f.getFilePermission();
        }

        Integer result = permissionIdCache.get(permission);

        if(result == null)
        {
            result = findPermissionId(permission);

            if(result == -1)
            {
                result = insertPermission(permission);

                if(result == -1)
                {
                    throw new SQLException("[BlockDB.insertFile] Permission id \"" + f.getFullPath() + "\" cannot be found");
                }
            }

            permissionIdCache.put(permission, result);
        }

        permission_id = result;

        String tempTarget = f.getTarget();

        if(f.isLinkFile() || f.isLinkChecksumFile())
        {
            try
            {
                tempTarget = LinkTargetConverter.convert(tempTarget);
            }
            catch(Throwable ex)
            {}
        }

        // Chunk info is stored as one serialized blob, and the chunk count goes in its own column.
        List fileChunks = f.getChunks();
        byte[] chunkBytes = BackupFile.writeChunkInfo(fileChunks);

        // each backup block info is packed into 5 bytes
        List bbiList = f.getBackupBlockInfos();
        // One 5-byte slot per block info, so 3 infos need 15 bytes. The count is bound separately
        // at bbiList.size(), so readers know how many slots to decode. An empty list gives a
        // zero-length array.
        byte[] bbiBytes = new byte[bbiList.size() * 5];
        int ofs = 0;

        if(bbiList.size() > 0)
        {
            for(Iterator i = bbiList.iterator(); i.hasNext(); )
            {
                com.ixdaria.afc.bfs.BackupBlockInfo bbi = (com.ixdaria.afc.bfs.BackupBlockInfo)i.next();
                // ofs advances by what each write consumes. The sequence and type together must
                // fill exactly the 5 bytes reserved per entry, or the array overflows or leaves
                // gaps.
                ofs = com.ixdaria.afc.util.NumberUtil.write(bbi.getBlockSeq(), bbiBytes, ofs);
                ofs = com.ixdaria.afc.util.NumberUtil.write(bbi.getBlockType(), bbiBytes, ofs);
            }
        }

        V6DataLocation v6DataNotInHashedDir = f.getV6DataNotInHashedDir();

        PreparedStatementPool pool = statements[SQLStatement.InsertFile.ordinal()].getPool();
        PreparedStatement ps = pool.borrow(connection);

        try
        {
            // Must follow the InsertFile statement's column order. Type code is bound before
            // version here, the opposite of insertDir, because each binds to its own statement.
            int c = 1;

            ps.setInt(c++, parentDirID);
            ps.setString(c++, filename);
            ps.setLong(c++, f.getLongInBackupJob());
            ps.setLong(c++, f.getLongBackupJob());
            ps.setByte(c++, f.getTypeCode());
            ps.setShort(c++, f.getVersion());
            ps.setLong(c++, f.getLongLastModified());
            ps.setLong(c++, f.getChecksum());
            ps.setLong(c++, f.getLongCrypto());
            ps.setBoolean(c++, f.isCompleted());
            ps.setString(c++, f.getClientVersion());
            ps.setString(c++, f.getHashedName());
            ps.setLong(c++, f.getFileSize());
            ps.setLong(c++, f.getOriginalFileSize());
            ps.setInt(c++, f.getNumOfDeltaMade());
            ps.setInt(c++, f.getDeltaBlockSize());
            ps.setLong(c++, f.getLongFullBackupJob());
            ps.setString(c++, f.getExMailId());
            ps.setString(c++, f.getExMailFrom());
            ps.setString(c++, f.getExMailTo());
            ps.setString(c++, f.getExMailSubject());
            ps.setString(c++, f.getExMailReceivedDate());
            ps.setString(c++, f.getExMailSentDate());
            ps.setString(c++, f.getExMailCCs());
            ps.setString(c++, f.getExMailBCCs());
            ps.setString(c++, f.getExMailClass());
            ps.setInt(c++, permission_id);
            ps.setString(c++, f.getExtType());
            ps.setLong(c++, f.getActualOrgFileSizeLong());
            ps.setString(c++, f.getEncryptKey());
            ps.setLong(c++, f.getLastBFSFileCheck());
            ps.setLong(c++, f.getLastIntegrityCheck());
            ps.setLong(c++, f.getBackupStartTime());
            ps.setString(c++, f.getHashedPath());
            ps.setBoolean(c++, f.getCdp());
            ps.setLong(c++, f.getLastCrcCheck());
            ps.setBoolean(c++, f.isLogicallyDeleted());
            ps.setString(c++, tempTarget);
            ps.setString(c++, f.getReverseLink());
            ps.setString(c++, f.getExistAfter());
            ps.setByte(c++, f.getFileSystemObjectType());
            ps.setString(c++, f.getFileSystemObjectTargetPath());
            ps.setString(c++, f.getFileSystemObjectTargetCanonicalPath());
            ps.setByte(c++, f.getFileSystemObjectTargetType());
            ps.setString(c++, f.getCanonicalPath());
            ps.setLong(c++, f.getLongNextByJob());
            ps.setString(c++, f.getDisplayName());
            ps.setInt(c++, fileChunks.size());
            ps.setBytes(c++, chunkBytes);
            ps.setInt(c++, f.getBlockSeq());
            ps.setInt(c++, f.getBlockStart());
            ps.setInt(c++, f.getBlockLength());
            ps.setInt(c++, f.getNumOfDeletedSharedBlocks());
            ps.setInt(c++, bbiList.size());
            ps.setBytes(c++, bbiBytes);
            ps.setString(c++, f.getQuotaInfo());
            ps.setBoolean(c++, f.isV6Migrated());
            ps.setBoolean(c++, f.isV6DataInV7Format());
            ps.setString(c++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getLocationPath());
            ps.setBoolean(c++, f.isInMigrateDummyJob());
            ps.setString(c++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getLocationName());
            ps.setLong(c++, f.getRawFileChecksumValue());
            ps.setLong(c++, f.getLongLatestBackupJob());
            ps.setString(c++, f.getIndexLink());
            ps.setString(c++, isV3Format() ? "" : f.getFilePermission());
            ps.setString(c++, f.getSiteID());
            ps.setString(c++, f.getListID());
            ps.setString(c++, f.getItemID());
            ps.setString(c++, f.getChangeToken());
            ps.setLong(c++, f.getChangeTime());

            // A missing data ID is stored as SQL NULL rather than 0.
            if(f.getDataID() == null)
            {
                ps.setNull(c++, java.sql.Types.INTEGER);
            }
            else
            {
                ps.setLong(c++, f.getDataID());
            }

            ps.setLong(c++, f.getActualCompressedFileSize());
            ps.setBoolean(c++, f.isIFDv3Migrated());
            ps.setString(c++, f.getPreview());
            ps.executeUpdate();

            ResultSet rs = ps.getGeneratedKeys();

            try
            {
                if(rs.next())
                {
                    f.setFileID(rs.getInt(1));
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release(ps);
        }

        // Each single-row insert is flushed before returning.
        flushChanges();

        f.setIndexParentDirID(parentDirID);

        return f;
    } // insertFile




	/**
	 * When skipIndexedBy is set, no index hint is added to the SQL.
	 */
	private static final String indexedByClause = (BlockDB.skipIndexedBy ? "" : " INDEXED BY sqlite_autoindex_dirPath_1");














	/**
	 * Returns the permission row id, or -1 when there is no row or reading the row throws. The
	 * statement always goes back to the pool.
	 */
	private int findPermissionId(final String permission) throws SQLException
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.FindPermissionID.ordinal()].getPool(new Object[0]);
		PreparedStatement ps = pool.borrow(connection);

		try
		{
			ps.setString(1, permission);
			ResultSet rs = ps.executeQuery();

			int id;
			try
			{
				if (rs.next())
				{
					id = rs.getInt("id");
					return id;
				}

				id = -1;
			}
			catch (Exception e)
			{
				byte notFound = -1;
				return notFound;
			}
			finally
			{
				rs.close();
			}

			return id;
		}
		finally
		{
			pool.release(ps);
		}
	}

	/**
	 * Same contract as findPermissionId, for directory paths.
	 */
	private int findDirectoryId(final String path) throws SQLException
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.FindDirectoryID.ordinal()].getPool(new Object[0]);
		PreparedStatement ps = pool.borrow(connection);

		try
		{
			ps.setString(1, path);
			ResultSet rs = ps.executeQuery();

			int id;
			try
			{
				if (rs.next())
				{
					id = rs.getInt("id");
					return id;
				}

				id = -1;
			}
			catch (Exception e)
			{
				byte notFound = -1;
				return notFound;
			}
			finally
			{
				rs.close();
			}

			return id;
		}
		finally
		{
			pool.release(ps);
		}
	}

	/**
	 * Synchronized so the insert and the read of its generated key cannot interleave with another
	 * insert on this object. The database is marked dirty only when a key comes back. Otherwise an
	 * SQLException is thrown after the statement has been released.
	 */
	public synchronized int insertDirPath(String dirPath) throws SQLException
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.InsertDirPath.ordinal()].getPool(new Object[0]);
		PreparedStatement ps = pool.borrow(connection);

		try
		{
			ps.setString(1, dirPath);
			ps.executeUpdate();
			ResultSet rs = ps.getGeneratedKeys();

			try
			{
				if (rs.next())
				{
					int id = rs.getInt(1);
					this.markDirty();
					int result = id;
					return result;
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(ps);
		}

		throw new SQLException("Cannot find generated key");
	}

	private synchronized int insertPermission(String permission) throws SQLException
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.InsertPermission.ordinal()].getPool(new Object[0]);
		PreparedStatement ps = pool.borrow(connection);

		try
		{
			ps.setString(1, permission);
			ps.executeUpdate();
			ResultSet rs = ps.getGeneratedKeys();

			try
			{
				if (rs.next())
				{
					int id = rs.getInt(1);
					this.markDirty();
					int result = id;
					return result;
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(ps);
		}

		throw new SQLException("Cannot find generated key");
	}

	/**
	 * With checkFile set, only the non-zero-sized file table is checked. Without it, both the
	 * directory and the file tables must be empty.
	 */
	public boolean isReady(boolean checkFile)
	{
		return checkFile ? this.isNonZeroSizedFileTableEmpty() : this.isDirTableEmpty() && this.isFileTableEmpty();
	}

	/**
	 * The range and the ordering flag are ignored, so every item is returned.
	 */
	public BackupFileIterator getAllItems(IKey start, IKey end, boolean isOrdered)
	{
		return this.getAllItemsIterator();
	}

	public synchronized BackupFileIterator getAllItemsIterator()
	{
		// Directories come before files in the combined iteration.
		List<BackupFileIterator> iterators = new ArrayList();
		iterators.add(this.getAllItemDirs());
		iterators.add(this.getAllItemFiles());
		return new CompositeBackupFileIterator(iterators, this.basePath);
	}

	/**
	 * The statement is released here only when the query fails. On success the iterator holds both
	 * the statement and the pool.
	 */
	@SneakyThrows
	public BackupFileIterator getAllItemDirs()
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetAllItemDir.ordinal()].getPool(new Object[0]);
		PreparedStatement ps = pool.borrow(connection);

		BackupFileIterator result;
		try
		{
			ResultSet rs = ps.executeQuery();
			result = new BackupFileIterator(this.basePath, rs, ps, true, pool, this);
		}
		catch (SQLException e)
		{
			pool.release(ps);
			throw e;
		}

		return result;
	}

	@SneakyThrows
	private BackupFileIterator getAllItemFiles()
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetAllItemFile.ordinal()].getPool(new Object[0]);
		PreparedStatement ps = pool.borrow(connection);

		BackupFileIterator result;
		try
		{
			ResultSet rs = ps.executeQuery();
			result = new BackupFileIterator(this.basePath, rs, ps, false, pool, this);
		}
		catch (SQLException e)
		{
			pool.release(ps);
			throw e;
		}

		return result;
	}

	public synchronized BackupFileIterator getItems(IKey start, IKey end, boolean isOrdered, BackupFileFilter filter)
	{
		return this.getFilteredItems(start, end, isOrdered, filter);
	}

	/**
	 * Returns the first match, or null when none. The iterator is closed on every path.
	 */
	public synchronized BackupFile getBackupFile(IKey key, BackupFileFilter filter)
	{
		BackupFileIterator bfi = null;

		BackupFile result;
		try
		{
			bfi = this.getItems(key, null, false, filter);

			if (bfi.hasNext())
			{
				result = bfi.nextBackupFile();
				return result;
			}

			result = null;
		}
		finally
		{
			if (bfi != null)
			{
				bfi.close();
			}

		}

		return result;
	}

	public synchronized BackupFileIterator getFilteredItems(IKey start, IKey end, boolean isOrdered, BackupFileFilter filter)
	{
		// A null start returns all items and ignores the filter. Keyed lookups are always ordered,
		// whatever isOrdered says.
		if (start == null)
		{
			return getAllItems(start, end, true);
		}

		return this.getItemByKey(start, end, true, filter);
	}

	@SneakyThrows
	private BackupFileIterator getItemByKey(IKey start, IKey end, boolean isOrdered, BackupFileFilter filter)
	{
		// Only database keys can be searched. Any other key type throws.
		if (!(start instanceof BackupFileKey.Database))
		{
			throw new SQLException("[getItem] Invalid key to search");
		}
		else
		{
			BackupFileKey.Database bfKey = (BackupFileKey.Database)start;
			String fullPath = bfKey.getFullPath();

			if (fullPath.endsWith("\000"))
			{
				FileUtil.getParent(fullPath);
			}

			// The directory or file table is chosen by the key's type code.
			return BackupFile.isDir(bfKey.getTypeCode()) ? this.getDirItems(start, end, true, filter) : this.getFileItems(start, end, true, filter);
		}
	}

	private BackupFileIterator getDirItems(IKey start, IKey end, boolean isOrdered, BackupFileFilter filter)
	{
		return this.queryDirItems(start, end, isOrdered, false, filter);
	}

	/**
	 * Looks up directory rows by key. A null end means a single-record lookup, otherwise the range
	 * start..end. In a recycle-bin query the parent path is not bound and the name comes from the
	 * key's own file name.
	 */
	@SneakyThrows
	private BackupFileIterator queryDirItems(IKey start, IKey end, boolean isOrdered, boolean isRecycleBin, BackupFileFilter filter)
	{
		boolean isSingleRecord = end == null;
		long rightAfterJob = -1L;

		if (start instanceof BackupFileKey.Restore)
		{
			rightAfterJob = ((BackupFileKey.Restore)start).getRightAfterJob();
		}

		// -1 means the key is not a restore key. -3 asks for the minimum and binds no job range. 0
		// binds the range 0..Long.MAX_VALUE. Any other value n binds 0, n, n.
		boolean isRightAfterJob = rightAfterJob != -1L;
		boolean isUseMin = -3L == rightAfterJob;
		BackupFileKey.Database startKey = (BackupFileKey.Database)start;
		String dirPath = FileUtil.getParent(startKey.getFullPath());

		// A path with no parent is matched against the empty parent path.
		if (dirPath == null)
		{
			dirPath = "";
		}

		String name = isRecycleBin ? startKey.getFileName() : getFileName(startKey.getFullPath());

		if (name == null)
		{
			throw new SQLException("[BlockDB.getItemDir] sName == null");
		}

		// A job-in value of -1 selects the epoch-job form of the statement.
		boolean isEpochBackupJob = -1L == startKey.getLongBackupInJob();
		int parameterIndex = 1;
		boolean usePermissionID = this.isV3Format();
		BackupFileKey.Database endKey = (BackupFileKey.Database)end;
		boolean isSamePath = isSingleRecord || startKey.getFullPath().equals(endKey.getFullPath());
		boolean isSameBackupJob = isSingleRecord || startKey.getBackupByJob() == endKey.getBackupByJob();
		FilterClause filterClause = null;
		com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE filterType = com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE.DIR;

		if (filter != null && filter.appliesTo(filterType))
		{
			filterClause = new FilterClause(filterType, filter, "GetItemDir");
		}

		// The pool is chosen by these flag values, so each combination of single record, same
		// path, same job, epoch job, restore mode, index name and filter gets its own statement.
		// Keep this list in step with the bindings below.
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetItemDir.ordinal()].getPool(
				new Object[]{
						Boolean.valueOf(usePermissionID), Boolean.valueOf(isSingleRecord), Boolean.valueOf(isSamePath), Boolean.valueOf(isSameBackupJob), Boolean.valueOf(isEpochBackupJob),
						Boolean.valueOf(isOrdered), Boolean.FALSE, isRecycleBin ? this.dirAutoIndexAlt : this.dirAutoIndexName, Long.valueOf(rightAfterJob), Boolean.valueOf(isRecycleBin),
						Boolean.valueOf(this.indexHintFlags.dirIndexHint), filterClause
				});
		PreparedStatement ps = pool.borrow(connection);

		// A null statement from the pool is reported as an SQLException rather than failing later
		// on a bind.
		if (ps == null)
		{
			throw new SQLException("[BlockDB.getItemDir] PreparedStatement is null");
		}
		else
		{
			ResultSet rs = null;

			BackupFileIterator result;

			try
			{
				// Every binding below must follow the placeholder order of the template picked by
				// the flags above. For a single record outside the recycle bin with no restore
				// key, that is 1 job-in, 2 parent path, 3 name, 4 backup-by job, and any filter
				// values from 5.
				if (isSingleRecord)
				{
					if (!isRightAfterJob)
					{
						ps.setLong(parameterIndex++, startKey.getLongBackupInJob());
					}

					if (!isRecycleBin)
					{
						ps.setString(parameterIndex++, dirPath);
					}

					ps.setString(parameterIndex++, name);

					if (isRightAfterJob)
					{
						// the job range is bound only when not searching for the minimum
						if (!isUseMin)
						{
							// For example, rightAfterJob 0 binds 0, MAX, MAX, and rightAfterJob 5
							// binds 0, 5, 5.
							ps.setLong(parameterIndex++, 0L);

							if (rightAfterJob == 0L)
							{
								ps.setLong(parameterIndex++, Long.MAX_VALUE);
								ps.setLong(parameterIndex++, Long.MAX_VALUE);
							}
							else
							{
								ps.setLong(parameterIndex++, rightAfterJob);
								ps.setLong(parameterIndex++, rightAfterJob);
							}
						}
					}
					else
					{
						ps.setLong(parameterIndex++, startKey.getBackupByJob());
					}

					if (filterClause != null)
					{
						filterClause.bind(ps, parameterIndex);
					}

					rs = ps.executeQuery();
					result = new BackupFileIterator(this.basePath, rs, ps, true, pool, this);
					return result;
				}

				if (!isRightAfterJob)
				{
					ps.setLong(parameterIndex++, startKey.getLongBackupInJob());
				}

				if (!isRecycleBin)
				{
					ps.setString(parameterIndex++, dirPath);
				}

				ps.setString(parameterIndex++, name);

				if (!isSamePath)
				{
					ps.setString(parameterIndex++, isRecycleBin ? endKey.getFileName() : getFileName(endKey.getFullPath()));
				}

				if (isRightAfterJob)
				{
					if (!isUseMin)
					{
						ps.setLong(parameterIndex++, 0L);

						if (rightAfterJob == 0L)
						{
							ps.setLong(parameterIndex++, Long.MAX_VALUE);
							ps.setLong(parameterIndex++, Long.MAX_VALUE);
						}
						else
						{
							ps.setLong(parameterIndex++, rightAfterJob);
							ps.setLong(parameterIndex++, rightAfterJob);
						}
					}
				}
				else
				{
					ps.setLong(parameterIndex++, startKey.getBackupByJob());

					if (!isSameBackupJob)
					{
						ps.setLong(parameterIndex++, endKey.getBackupByJob());
					}
				}

				if (filterClause != null)
				{
					filterClause.bind(ps, parameterIndex);
				}

				rs = ps.executeQuery();
				result = new BackupFileIterator(this.basePath, rs, ps, true, pool, this);
			}
			catch (SQLException e)
			{
				if (rs != null)
				{
					rs.close();
				}

				pool.release(ps);
				throw e;
			}

			return result;
		}
	}

	/**
	 * Same binding scheme as queryDirItems, with the type code bound after the job values. The end
	 * type code is bound only when it differs from the start type code.
	 */
	@SneakyThrows
	private BackupFileIterator getFileItems(IKey start, IKey end, boolean isOrdered, BackupFileFilter filter)
	{
		boolean isSingleRecord = end == null;
		long rightAfterJob = -1L;

		if (start instanceof BackupFileKey.Restore)
		{
			rightAfterJob = ((BackupFileKey.Restore)start).getRightAfterJob();
		}

		boolean isRightAfterJob = rightAfterJob != -1L;
		boolean isUseMin = -3L == rightAfterJob;
		BackupFileKey.Database startKey = (BackupFileKey.Database)start;
		String dirPath = FileUtil.getParent(startKey.getFullPath());

		if (dirPath == null)
		{
			dirPath = "";
		}

		String name = getFileName(startKey.getFullPath());
		boolean isEpochBackupJob = -1L == startKey.getLongBackupInJob();
		boolean usePermissionID = this.isV3Format();
		BackupFileKey.Database endKey = (BackupFileKey.Database)end;
		String endName = isSingleRecord ? null : getFileName(endKey.getFullPath());
		// Only the file names are compared, not the parent paths. Two null names count as the same
		// path.
		boolean isSamePath = isSingleRecord || name == null && endName == null || name != null && name.equals(endName);
		boolean isSameBackupJob = isSingleRecord || startKey.getBackupByJob() == endKey.getBackupByJob();
		boolean isSameType = isSingleRecord || startKey.getTypeCode() == endKey.getTypeCode();
		FilterClause filterClause = null;
		com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE filterType = com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE.FILE;

		if (filter != null && filter.appliesTo(filterType))
		{
			filterClause = new FilterClause(filterType, filter, "GetItemFile");
		}

		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetItemFile.ordinal()].getPool(
				new Object[]{
						Boolean.valueOf(usePermissionID), Boolean.valueOf(isSingleRecord), Boolean.valueOf(isSamePath), Boolean.valueOf(isSameBackupJob), Boolean.valueOf(isEpochBackupJob),
						Boolean.valueOf(isOrdered), Boolean.valueOf(isSameType), Boolean.FALSE, this.fileAutoIndexName, Long.valueOf(rightAfterJob),
						Boolean.valueOf(this.indexHintFlags.fileIndexHint), filterClause
				});
		PreparedStatement ps = pool.borrow(connection);

		if (ps == null)
		{
			throw new SQLException("[BlockDB.getItemFile] PreparedStatement is null");
		}
		else
		{
			ResultSet rs = null;

			BackupFileIterator result;

			try
			{
				int parameterIndex = 1;

				if (isSingleRecord)
				{
					if (!isRightAfterJob)
					{
						ps.setLong(parameterIndex++, startKey.getLongBackupInJob());
					}

					ps.setString(parameterIndex++, dirPath);
					ps.setString(parameterIndex++, name);

					if (isRightAfterJob)
					{
						// the job range is bound only when not searching for the minimum
						if (!isUseMin)
						{
							ps.setLong(parameterIndex++, 0L);

							if (rightAfterJob == 0L)
							{
								ps.setLong(parameterIndex++, Long.MAX_VALUE);
								ps.setLong(parameterIndex++, Long.MAX_VALUE);
							}
							else
							{
								ps.setLong(parameterIndex++, rightAfterJob);
								ps.setLong(parameterIndex++, rightAfterJob);
							}
						}
					}
					else
					{
						ps.setLong(parameterIndex++, startKey.getBackupByJob());
					}

					// The type code always comes after the job values, so it must stay the last
					// bound value before any filter.
					ps.setByte(parameterIndex++, startKey.getTypeCode());

					if (filterClause != null)
					{
						filterClause.bind(ps, parameterIndex);
					}

					rs = ps.executeQuery();
					result = new BackupFileIterator(this.basePath, rs, ps, false, pool, this);
					return result;
				}

				if (!isRightAfterJob)
				{
					ps.setLong(parameterIndex++, startKey.getLongBackupInJob());
				}

				ps.setString(parameterIndex++, dirPath);
				ps.setString(parameterIndex++, name);

				if (!isSamePath)
				{
					ps.setString(parameterIndex++, getFileName(endKey.getFullPath()));
				}

				if (isRightAfterJob)
				{
					if (!isUseMin)
					{
						ps.setLong(parameterIndex++, 0L);

						if (rightAfterJob == 0L)
						{
							ps.setLong(parameterIndex++, Long.MAX_VALUE);
							ps.setLong(parameterIndex++, Long.MAX_VALUE);
						}
						else
						{
							ps.setLong(parameterIndex++, rightAfterJob);
							ps.setLong(parameterIndex++, rightAfterJob);
						}
					}
				}
				else
				{
					ps.setLong(parameterIndex++, startKey.getBackupByJob());

					if (!isSameBackupJob)
					{
						ps.setLong(parameterIndex++, endKey.getBackupByJob());
					}
				}

				ps.setByte(parameterIndex++, startKey.getTypeCode());

				if (!isSameType)
				{
					ps.setByte(parameterIndex++, endKey.getTypeCode());
				}

				if (filterClause != null)
				{
					filterClause.bind(ps, parameterIndex);
				}

				rs = ps.executeQuery();
				result = new BackupFileIterator(this.basePath, rs, ps, false, pool, this);
			}
			catch (SQLException e)
			{
				if (rs != null)
				{
					rs.close();
				}

				pool.release(ps);
				throw e;
			}

			return result;
		}
	}

	public BackupFileIterator getAllFromDirTable() throws SQLException
	{
		// The pool for this statement is selected with a single true flag.
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetAllFromDirTable.ordinal()].getPool(new Object[]{true});
		PreparedStatement ps = pool.borrow(connection);

		if (ps == null)
		{
			throw new SQLException("[BlockDB.getAllFromDirTable] PreparedStatement is null");
		}
		else
		{
			BackupFileIterator result;
			try
			{
				ResultSet rs = ps.executeQuery();
				result = new BackupFileIterator(this.basePath, rs, ps, true, pool, this);
			}
			catch (SQLException e)
			{
				pool.release(ps);
				throw e;
			}

			return result;
		}
	}

	public BackupFileIterator getAllFromFileTable() throws SQLException
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetAllFromFileTable.ordinal()].getPool(new Object[]{true});
		PreparedStatement ps = pool.borrow(connection);

		if (ps == null)
		{
			throw new SQLException("[BlockDB.getAllFromFileTable] PreparedStatement is null");
		}
		else
		{
			BackupFileIterator result;
			try
			{
				ResultSet rs = ps.executeQuery();
				result = new BackupFileIterator(this.basePath, rs, ps, false, pool, this);
			}
			catch (SQLException e)
			{
				pool.release(ps);
				throw e;
			}

			return result;
		}
	}

	@SneakyThrows
	private String getInfoValue(String key)
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetInfoFromDB.ordinal()].getPool(new Object[0]);
		PreparedStatement ps = pool.borrow(connection);

		String result;

		try
		{
			int parameterIndex = 1;
			ps.setString(parameterIndex++, key);
			ResultSet rs = ps.executeQuery();

			try
			{
				if (rs.next())
				{
					String value = rs.getString("value");
					result = value;
					return result;
				}

				result = null;
			}
			catch (Exception e)
			{
				String noValue = null;
				return noValue;
			}
			finally
			{
				rs.close();
			}

			return result;
		}
		finally
		{
			pool.release(ps);
		}
	}

	@SneakyThrows
	private synchronized String getOrCreateInfo(String name, String defaultValue)
	{
		String value = this.getInfoValue(name);

		if (value == null)
		{
			this.insertInfo(name, defaultValue);
			value = this.getInfoValue(name);
		}
		else if ("".equals(value))
		{
			this.updateInfo(name, defaultValue);
			value = this.getInfoValue(name);
		}

		if (value == null)
		{
			throw new SQLException("Cannot get " + name);
		}
		else
		{
			return value;
		}
	}

	@SneakyThrows
	private synchronized void insertInfo(String key, String value)
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.InsertInfo.ordinal()].getPool(new Object[0]);
		PreparedStatement ps = pool.borrow(connection);

		try
		{
			int parameterIndex = 1;
			ps.setString(parameterIndex++, key);
			ps.setString(parameterIndex++, value);
			ps.executeUpdate();
		}
		finally
		{
			pool.release(ps);
		}

		// Reached only after the insert succeeded, because a failure propagates past this call.
		this.markDirty();
	}

	@SneakyThrows
	private void updateInfo(String key, String value)
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.UpdateInfo.ordinal()].getPool(new Object[0]);
		PreparedStatement ps = pool.borrow(connection);

		try
		{
			int parameterIndex = 1;
			// The statement takes the new value as its first parameter and the key as its second.
			ps.setString(parameterIndex++, value);
			ps.setString(parameterIndex++, key);
			ps.executeUpdate();
		}
		finally
		{
			pool.release(ps);
		}

		this.markDirty();
	}

	private void removeInfo(String key) throws SQLException
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.RemoveInfo.ordinal()].getPool(new Object[0]);
		PreparedStatement ps = pool.borrow(connection);

		try
		{
			int parameterIndex = 1;
			ps.setString(parameterIndex++, key);
			ps.executeUpdate();
		}
		finally
		{
			pool.release(ps);
		}

	}








   static final String staticSql;

   public String getRunRecord(String zipfile) throws SQLException {
      int index = 1;
      PreparedStatementPool psp = statements[SQLStatement.GetAdvRetRunRecord.ordinal()].getPool();
      PreparedStatement ps = psp.acquire(connection);
      try {
         ps.setString(index++, zipfile);
         ResultSet rs = ps.executeQuery();
         try {
            // Any failure while reading the row is reported as no record. saveRunRecord then takes
            // the insert path.
            return rs.next() ? rs.getString("run_record") : null;
         } catch (Exception e) {
            // a record that cannot be read is treated as missing
         } finally {
            rs.close();
         }
         return null;
      } finally {
         psp.release(ps);
      }
   }

   public synchronized void saveRunRecord(String zipfile,
                                          String content) throws SQLException {
      // This is a check-then-write pair. The method is synchronized so that two callers on this
      // instance cannot both see no record and both insert.
      if (getRunRecord(zipfile) == null) {
         insertRunRecord(zipfile, content);
      } else {
         updateRunRecord(zipfile, content);
      }
   }

   private synchronized void insertRunRecord(String zipfile,
                                             String content) throws SQLException {
      PreparedStatementPool psp = statements[SQLStatement.InsertAdvRetRunRecord.ordinal()].getPool();
      PreparedStatement ps = psp.acquire(connection);
      try {
         int index = 1;
         ps.setString(index++, zipfile);
         ps.setString(index++, content);

         ps.executeUpdate();
      } finally {
         psp.release(ps);
      }
      markDirty();
   }

   /**
    * This method is not synchronized itself. In the code shown it is reached only through the
    * synchronized saveRunRecord.
    */
   private void updateRunRecord(String zipfile,
                                String content) throws SQLException {
      PreparedStatementPool psp = statements[SQLStatement.UpdateAdvRetRunRecord.ordinal()].getPool();
      PreparedStatement ps = psp.acquire(connection);
      try {
         int index = 1;
         // Content comes first here because the file key belongs to the WHERE clause. In the
         // insert the key is bound first.
         ps.setString(index++, content);
         ps.setString(index++, zipfile);

         ps.executeUpdate();
      } finally {
         psp.release(ps);
      }
      markDirty();
   }

   /**
    * The record type chosen by the type code decides which table is written.
    */
   public void updateBackupFile(BackupFile file) throws SQLException {
      if (BackupFile.isDir(file.getTypeCode())) {
         insertDirectory(file, true);
      } else {
         insertFile(file, true);
      }
   }

   public void updateBackupFileWithSource(BackupFile file,
                                          BackupFile source) throws SQLException {
      if (BackupFile.isDir(file.getTypeCode())) {
         updateDir(file, source, true);
      } else {
         updateFile(file, source, true);
      }
   }

   /**
    * Both branches share a single markDirty call after the update.
    */
   public void updateChangeTime(BackupFile file) throws SQLException {
      if (BackupFile.isDir(file.getTypeCode())) {
         updateDirChangeTime(file);
      } else {
         updateFileChangeTime(file);
      }
      markDirty();
   }

   /**
    * The change time is bound first and the file ID last, matching the SET part and then the WHERE
    * part.
    */
   private void updateDirChangeTime(BackupFile file) throws SQLException {
      PreparedStatementPool psp = statements[SQLStatement.UpdateDirChangeTime.ordinal()].getPool();
      PreparedStatement ps = psp.acquire(connection);
      try {
         int index = 1;
         ps.setLong(index++, file.getChangeTime());
         ps.setLong(index++, file.getFileID());

         ps.executeUpdate();
      } finally {
         psp.release(ps);
      }
   }

   private void updateFileChangeTime(BackupFile file) throws SQLException {
      PreparedStatementPool psp = statements[SQLStatement.UpdateFileChangeTime.ordinal()].getPool();
      PreparedStatement ps = psp.acquire(connection);
      try {
         int index = 1;
         ps.setLong(index++, file.getChangeTime());
         ps.setLong(index++, file.getFileID());

         ps.executeUpdate();
      } finally {
         psp.release(ps);
      }
   }

   /**
    * Updates the restore drill status of a file; for a restore drill file its v2 data ID is written as well.
    * @param file
    * @throws SQLException
    */
   public void updateRestoreDrillStatus(BackupFile file) throws SQLException {
      Long v2DataFileID = null;
      if (file instanceof BackupFile.RestoreDrill) {
         v2DataFileID = ((BackupFile.RestoreDrill) file).getV2DataID();
      }
      // With a v2 data ID the pool hands out a variant with one extra parameter before the file
      // ID. That is why the bind below is conditional and why the file ID stays last.
      PreparedStatementPool psp = statements[SQLStatement.UpdateFileRestoreDrillStatus.ordinal()].getPool(v2DataFileID != null);
      PreparedStatement ps = psp.acquire(connection);
      try {
         int index = 1;
         // Enum ordinals are stored as they are, so reordering the status or reason constants
         // changes the meaning of existing rows.
         ps.setInt(index++, file.getRestoreDrillStatus().ordinal());
         ps.setInt(index++, file.getRestoreDrillStatusReason().ordinal());
         ps.setLong(index++, file.getRestoreDrillJob());

         // The checksum is rewritten along with the restore drill status.
         ps.setLong(index++, file.getChecksum());

         if (v2DataFileID != null) {
            ps.setLong(index++, v2DataFileID);
         }
         ps.setLong(index++, file.getFileID());

         ps.executeUpdate();
      } finally {
         psp.release(ps);
      }
      markDirty();
   }

   public void updateMovedDir(BackupFile file,
                              BackupFile source) throws SQLException {
      // The parent is resolved from the source's path, which places the row under its new
      // location. The row itself is selected by the file's ID.
      Integer parentID = getParentId(source.getFullPath());
      PreparedStatementPool psp = statements[SQLStatement.UpdateMovedDir.ordinal()].getPool();
      PreparedStatement ps = psp.acquire(connection);
      try {
         int index = 1;
         ps.setLong(index++, parentID);
         ps.setLong(index++, source.getLongInBackupJob());
         ps.setString(index++, source.getCanonicalPath());
         ps.setString(index++, source.getName());
         ps.setString(index++, source.getExistAfter());
         ps.setLong(index++, file.getFileID());

         ps.executeUpdate();
      } finally {
         psp.release(ps);
      }
   }

   public void updateMovedFile(BackupFile file,
                               BackupFile source) throws SQLException {
      // The parent is resolved from the source's path, not from the file being moved.
      Integer parentID = getParentId(source.getFullPath());
      PreparedStatementPool psp = statements[SQLStatement.UpdateMovedFile.ordinal()].getPool();
      PreparedStatement ps = psp.acquire(connection);
      try {
         int index = 1;
         ps.setLong(index++, parentID);
         ps.setLong(index++, source.getLongInBackupJob());
         ps.setString(index++, source.getCanonicalPath());
         ps.setString(index++, source.getName());
         ps.setString(index++, source.getExistAfter());
         ps.setLong(index++, file.getFileID());

         ps.executeUpdate();
      } finally {
         psp.release(ps);
      }
   }

   public void updateDir(BackupFile file,
                         BackupFile source,
                         boolean getParent) throws SQLException {
      Integer permissionID = -1;

      if (getParent) {
         // Outside v3 format the lookup key stays the empty string, so every row shares one
         // permission ID. The actual text goes into the row's own permission column instead.
         String permStr = "";

         // for v3 backup set, write permission to permission table
         if (isV3Format()) {
            permStr = source.getFilePermission();
         }

         // permission id cache checking
         permissionID = permissionIdCache.get(permStr);

         if (permissionID == null) {
            // permission id not found, search for exactly the same string
            permissionID = findPermissionId(permStr);

            if (permissionID == -1) {
               // not found, insert permission string into perm table
               permissionID = insertPermission(permStr);
            }

            permissionIdCache.put(permStr, permissionID);
         }
      } else {
         permissionID = file.getPermissionID();
      }

      // -1 means no permission ID was found. The update fails here, before any statement is
      // acquired.
      if (permissionID == -1) {
         throw new SQLException("[BlockDB.updateDir] Permission \"" + file.getFullPath() + "\" cannot be found");
      }

      String v2Target = source.getTarget();
      // If link target conversion throws, the unconverted target from source is written instead.
      if (source.isLinkFile() || source.isLinkChecksumFile()) {
         try {
            v2Target = LinkTargetConverter.convert(v2Target);
         } catch (Throwable t) {
         }
      }

      V6DataLocation v6DataLocationInLegacyArchive = source.getV6DataNotInHashedDir();

      PreparedStatementPool psp = statements[SQLStatement.UpdateDir.ordinal()].getPool();
      PreparedStatement ps = psp.acquire(connection);

      try {
         int index = 1;
         // set values
         ps.setShort(index++, source.getVersion());
         ps.setLong(index++, source.getLongInBackupJob());
         ps.setByte(index++, source.getTypeCode());
         ps.setLong(index++, source.getLongLastModified());
         ps.setBoolean(index++, source.isCompleted());
         ps.setString(index++, source.getClientVersion());
         ps.setString(index++, source.getHashedName());
         ps.setInt(index++, permissionID);
         ps.setString(index++, source.getExtType());
         ps.setLong(index++, source.getLastBFSFileCheck());
         ps.setLong(index++, source.getLastIntegrityCheck());
         ps.setLong(index++, source.getBackupStartTime());
         ps.setString(index++, source.getHashedPath());
         ps.setBoolean(index++, source.getCdp());
         ps.setLong(index++, source.getLastCrcCheck());
         ps.setBoolean(index++, source.isLogicallyDeleted());
         ps.setString(index++, v2Target);
         ps.setString(index++, source.getReverseLink());
         ps.setString(index++, source.getExistAfter());
         ps.setByte(index++, source.getFileSystemObjectType());
         ps.setString(index++, source.getFileSystemObjectTargetPath());
         ps.setString(index++, source.getFileSystemObjectTargetCanonicalPath());
         ps.setByte(index++, source.getFileSystemObjectTargetType());
         ps.setString(index++, source.getCanonicalPath());
         ps.setLong(index++, source.getLongNextByJob());
         ps.setString(index++, source.getDisplayName());
         ps.setString(index++, source.getQuotaInfo());
         ps.setBoolean(index++, source.isV6Migrated());
         ps.setBoolean(index++, source.isV6DataInV7Format());
         // When there is no legacy data location, empty strings are written for both the primary
         // and the secondary location.
         ps.setString(index++, v6DataLocationInLegacyArchive == null ? "" : v6DataLocationInLegacyArchive.getPrimaryLocation());
         ps.setBoolean(index++, source.isInMigrateDummyJob());
         ps.setString(index++, v6DataLocationInLegacyArchive == null ? "" : v6DataLocationInLegacyArchive.getSecondaryLocation());
         ps.setLong(index++, source.getLongLatestBackupJob());
         ps.setString(index++, source.getIndexLink());
         // The permission text is stored inline only outside v3 format. In v3 format it lives in
         // the permission table and is referenced by the ID bound earlier.
         ps.setString(index++, isV3Format() ? "" : source.getFilePermission());
         ps.setString(index++, source.getSiteID());
         ps.setString(index++, source.getListID());
         ps.setString(index++, source.getItemID());
         ps.setString(index++, source.getChangeToken());
         ps.setLong(index++, source.getChangeTime());

         // From here on the values come from file, not source, and fill the WHERE clause that
         // finds the existing row. The SET values above all come from source, so the two groups
         // must not be swapped.
         ps.setLong(index++, file.getLongInBackupJob());
         Integer parentDirID = file.getIndexParentDirID();
         // -1 means the parent directory ID is not known on the file, so it is resolved from the
         // full path.
         if (parentDirID == -1) {
            parentDirID = getParentId(file.getFullPath());
         }
         ps.setInt(index++, parentDirID);
         ps.setString(index++, file.getName());
         ps.setLong(index++, file.getLongBackupJob());

         ps.executeUpdate();
      } finally {
         psp.release(ps);
      }

      markDirty();
   }

   public void updateFile(BackupFile file,
                          BackupFile source,
                          boolean getParent) throws SQLException {
      // The stored name is taken from the last part of the full path, and it is what the WHERE
      // clause matches on below.
      String name = getFileName(file.getFullPath());
      Integer parentID = file.getIndexParentDirID();
      // -1 means the parent ID is not known on the file, so it is looked up by path before any
      // statement is acquired.
      if (parentID == -1) {
         parentID = getParentId(file.getFullPath());
      }
      Integer permissionID = -1;

      if (getParent) {
         String permStr = "";

         // for v3 backup set, write permission to permission table
         if (isV3Format()) {
            permStr = source.getFilePermission();
         }

         // permission id cache checking
         permissionID = permissionIdCache.get(permStr);

         if (permissionID == null) {
            // permission id not found, search for exactly the same string
            permissionID = findPermissionId(permStr);

            if (permissionID == -1) {
               // not found, insert permission string into perm table
               permissionID = insertPermission(permStr);
            }

            permissionIdCache.put(permStr, permissionID);
         }
      } else {
         permissionID = file.getPermissionID();
      }

      if (permissionID == -1) {
         throw new SQLException("[BlockDB.updateFile] Permission of \"" + file.getFullPath() + "\" cannot be found");
      }

      String v2Target = source.getTarget();
      if (source.isLinkFile() || source.isLinkChecksumFile()) {
         try {
            v2Target = LinkTargetConverter.convert(v2Target);
         } catch (Throwable t) {
         }
      }

      List chunkInfos = source.getChunks();
      byte[] chunkListBytes = BackupFile.writeChunkInfo(chunkInfos);

      List<BackupBlockInfo> backupBlockInfos = source.getBackupBlockInfos();
      // The buffer holds 5 bytes per block entry, and the loop writes a block sequence and then a
      // block type for each one, so those two writes must together take exactly 5 bytes. For
      // example, 3 entries give a 15-byte array. An empty list still binds a zero-length array.
      byte[] backupBlockListBytes = new byte[backupBlockInfos.size() * 5];
      if (backupBlockInfos.size() > 0) {
         int inBufOffset = 0;
         for (BackupBlockInfo backupBlockInfo : backupBlockInfos) {
            inBufOffset = NumberUtil.write(backupBlockInfo.getBlockSeq(), backupBlockListBytes, inBufOffset);
            inBufOffset = NumberUtil.write(backupBlockInfo.getBlockType(), backupBlockListBytes, inBufOffset);
         }
      }

      V6DataLocation v6DataLocationInLegacyArchive = source.getV6DataNotInHashedDir();
      String preview = source.getPreview();
      boolean hasPreview = preview != null && !preview.isEmpty();

      String siteId = source.getSiteID();
      // The site ID column is dropped only when productName equals this value and the site ID is
      // null or empty. For any other product the column is always bound, even when its value is
      // null.
      boolean hasSiteId = !"Google Workspace".equals(productName) || (siteId != null && !siteId.isEmpty());

      // The pool returns the statement variant that matches these two flags. The binds further
      // down skip the preview and site ID values under the same flags, so every later parameter
      // position depends on the flags and the binds agreeing.
      PreparedStatementPool psp = statements[SQLStatement.UpdateFile.ordinal()].getPool(hasPreview, hasSiteId);
      PreparedStatement ps = psp.acquire(connection);

      try {
         int index = 1;
         ps.setShort(index++, source.getVersion());
         ps.setLong(index++, source.getLongInBackupJob());
         ps.setLong(index++, source.getLongLastModified());
         ps.setLong(index++, source.getChecksum());
         ps.setLong(index++, source.getLongCrypto());
         ps.setBoolean(index++, source.isCompleted());
         ps.setString(index++, source.getClientVersion());
         ps.setString(index++, source.getHashedName());
         ps.setLong(index++, source.getFileSize());
         ps.setLong(index++, source.getOriginalFileSize());
         ps.setInt(index++, source.getNumOfDeltaMade());
         ps.setInt(index++, source.getDeltaBlockSize());
         ps.setLong(index++, source.getLongFullBackupJob());
         ps.setString(index++, source.getExMailId());
         ps.setString(index++, source.getExMailFrom());
         ps.setString(index++, source.getExMailTo());
         ps.setString(index++, source.getExMailSubject());
         ps.setString(index++, source.getExMailReceivedDate());
         ps.setString(index++, source.getExMailSentDate());
         ps.setString(index++, source.getExMailCCs());
         ps.setString(index++, source.getExMailBCCs());
         ps.setString(index++, source.getExMailClass());

         ps.setInt(index++, permissionID);
         ps.setString(index++, source.getExtType());
         ps.setLong(index++, source.getActualOrgFileSizeLong());
         ps.setString(index++, source.getEncryptKey());
         ps.setLong(index++, source.getLastBFSFileCheck());
         ps.setLong(index++, source.getLastIntegrityCheck());
         ps.setLong(index++, source.getBackupStartTime());
         ps.setString(index++, source.getHashedPath());
         ps.setBoolean(index++, source.getCdp());
         ps.setLong(index++, source.getLastCrcCheck());
         ps.setBoolean(index++, source.isLogicallyDeleted());
         ps.setString(index++, v2Target);
         ps.setString(index++, source.getReverseLink());
         ps.setString(index++, source.getExistAfter());
         ps.setByte(index++, source.getFileSystemObjectType());
         ps.setString(index++, source.getFileSystemObjectTargetPath());
         ps.setString(index++, source.getFileSystemObjectTargetCanonicalPath());
         ps.setByte(index++, source.getFileSystemObjectTargetType());
         ps.setString(index++, source.getCanonicalPath());
         ps.setLong(index++, source.getLongNextByJob());
         ps.setString(index++, source.getDisplayName());
         // The chunk count is bound next to the serialized chunk bytes, so both describe the same
         // list.
         ps.setInt(index++, chunkInfos.size());
         ps.setBytes(index++, chunkListBytes);
         ps.setInt(index++, source.getBlockSeq());
         ps.setInt(index++, source.getBlockStart());
         ps.setInt(index++, source.getBlockLength());
         ps.setInt(index++, source.getNumOfDeletedSharedBlocks());
         // The count and the packed bytes come from the same list and must stay in step.
         ps.setInt(index++, backupBlockInfos.size());
         ps.setBytes(index++, backupBlockListBytes);
         ps.setString(index++, source.getQuotaInfo());
         ps.setBoolean(index++, source.isV6Migrated());
         ps.setBoolean(index++, source.isV6DataInV7Format());
         ps.setString(index++, v6DataLocationInLegacyArchive == null ? "" : v6DataLocationInLegacyArchive.getPrimaryLocation());
         ps.setBoolean(index++, source.isInMigrateDummyJob());
         ps.setString(index++, v6DataLocationInLegacyArchive == null ? "" : v6DataLocationInLegacyArchive.getSecondaryLocation());
         ps.setLong(index++, source.getRawFileChecksumValue());
         ps.setLong(index++, source.getLongLatestBackupJob());
         ps.setString(index++, source.getIndexLink());
         ps.setString(index++, isV3Format() ? "" : source.getFilePermission());
         if (hasSiteId) {
            ps.setString(index++, source.getSiteID());
         }
         ps.setString(index++, source.getListID());
         ps.setString(index++, source.getItemID());
         ps.setString(index++, source.getChangeToken());
         ps.setLong(index++, source.getChangeTime());
         // need to set null because setLong(index++, null) always throws a NULL pointer
         if (source.getDataID() == null) {
            ps.setNull(index++, Types.INTEGER);
         } else {
            ps.setLong(index++, source.getDataID());
         }
         ps.setLong(index++, source.getActualCompressedFileSize());
         ps.setBoolean(index++, source.isIFDv3Migrated());
         if (hasPreview) {
            ps.setString(index++, source.getPreview());
         }

         // These are stored as ordinals as well; the same constraint on enum order applies here.
         ps.setInt(index++, source.getRestoreDrillStatus().ordinal());
         ps.setInt(index++, source.getRestoreDrillStatusReason().ordinal());
         ps.setLong(index++, source.getRestoreDrillJob());

         ps.setInt(index++, parentID);
         ps.setString(index++, name);
         ps.setLong(index++, file.getLongInBackupJob());
         ps.setLong(index++, file.getLongBackupJob());
         ps.setByte(index++, file.getTypeCode());

         ps.executeUpdate();
      } finally {
         psp.release(ps);
      }

      markDirty();
   }

/**
 * A SQLite-backed block store that writes file and directory rows through pooled prepared
 * statements, one pool per statement template.
 */




    private static final String[] fileIdColumnNames = {"v3_fileID", "v2_fileID"};
 // SQL statement template array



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

/**
 * BlockDB serves as both the SQLite-backed index database and the block store. The static
 * instances map is keyed by databaseKey, and close() removes the entry.
 */

	
	

	
	
	
	protected static final String dbPathSuffix;
	
	private boolean closed = false;
	
	
	
	
	
	
	
	@SneakyThrows
	public BackupFile readBackupFile2(final ResultSet resultSet, final String pathSeparator)
	{
		Long dataID = null, 
			logicalFileOffset = null,
			logicalFileLength = null;
		// Column positions come from enum ordinals, so FILE_COLUMNS order must match the SELECT
		// column order exactly.
		int numOfChunks	= resultSet.getInt(FILE_COLUMNS.CHUNK_SIZE.ordinal());
		List chunkInfos = new ArrayList(numOfChunks);
		BackupFile.parseChunkInfo(resultSet.getBytes(FILE_COLUMNS.CHUNK_INFO.ordinal()), 0, numOfChunks, chunkInfos);

		int sharedChunkSize = resultSet.getInt(FILE_COLUMNS.SHARED_BLOCK_INFO_SIZE.ordinal());
		List<BackupBlockInfo> sharedBlocks = new ArrayList<BackupBlockInfo>(sharedChunkSize);
		byte[] sharedBlockBin = resultSet.getBytes(FILE_COLUMNS.SHARED_BLOCK_INFO.ordinal());
		// Each shared-block record is 5 bytes: a 1-byte flag, then a 4-byte chunk ID. A 10-byte
		// blob yields two BackupBlockInfo entries, and an empty blob yields none.
		int offset = 0;
		while (offset < sharedBlockBin.length)
		{
			boolean[] shared = { NumberUtil.toBoolean(sharedBlockBin, offset++) };
			int[] chunkId = { NumberUtil.toInt(sharedBlockBin, offset, true) };
			offset += 4;
			sharedBlocks.add(new BackupBlockInfo(shared[0], chunkId[0]));
		}

		String parentPath = resultSet.getString(FILE_COLUMNS.PATH.ordinal());
		String name = resultSet.getString(FILE_COLUMNS.NAME.ordinal());
		
		// getLong returns 0 for SQL NULL, so getObject is checked first to keep "absent" as null
		// rather than 0. The SQLException is swallowed so that result sets without this column
		// still load.
		try
		{
			if(resultSet.getObject(FILE_COLUMNS.DATA_ID.ordinal()) != null)
				dataID = resultSet.getLong(FILE_COLUMNS.DATA_ID.ordinal());
		}
		catch (SQLException e)
		{
			// Ignore this error!
		}
		
		// Logical length and offset sit in two extra trailing positions, length first, then
		// offset. Queries that do not select them leave both null.
		try
		{
			if(resultSet.getObject(FILE_COLUMNS.length) != null)
				logicalFileLength = resultSet.getLong(FILE_COLUMNS.length);
		}
		catch (SQLException e)
		{
			// Ignore this error!
		}
		
		try
		{
			if(resultSet.getObject(FILE_COLUMNS.length + 1) != null)
				logicalFileOffset = resultSet.getLong(FILE_COLUMNS.length + 1);
		}
		catch (SQLException e)
		{
			// Ignore this error!
		}
		
		// An empty parent path keeps the bare name. Otherwise a separator is added only when the
		// parent does not already end with one. For example, "/home" + "a" gives "/home/a", and
		// "/home/" + "a" also gives "/home/a".
		if (!"".equals(parentPath))
		{
			String separator = getPathSeparator(parentPath);
			// Falls back to the caller's separator when none is taken from the parent path.
			if (separator == null)
			{
				separator = pathSeparator;
			}

			if (parentPath.endsWith(separator))
			{
				name = parentPath + name;
			}
			else
			{
				name = parentPath + separator + name;
			}
		}
		
		// The joined full path is passed as the name here. The raw NAME column is passed again
		// further down for the directory link.
		BackupFile af = new BackupFile(
				// general part
				resultSet.getShort(FILE_COLUMNS.VER.ordinal()),
				resultSet.getByte(FILE_COLUMNS.TYPE.ordinal()),
				resultSet.getLong(FILE_COLUMNS.BACKUP_BY_JOB.ordinal()),
				name,
				resultSet.getLong(FILE_COLUMNS.LAST_MODIFIED.ordinal()),
				resultSet.getLong(FILE_COLUMNS.CHECKSUM.ordinal()),
				resultSet.getLong(FILE_COLUMNS.CRYPTO.ordinal()),
				resultSet.getBoolean(FILE_COLUMNS.COMPLETED.ordinal()),
				resultSet.getString(FILE_COLUMNS.HASH_NAME.ordinal()),
				resultSet.getLong(FILE_COLUMNS.FILE_SIZE.ordinal()),
				resultSet.getLong(FILE_COLUMNS.ORIGINAL_FILE_SIZE.ordinal()),
				resultSet.getInt(FILE_COLUMNS.NUMBER_OF_DELTA_MADE.ordinal()),
				resultSet.getInt(FILE_COLUMNS.DELTA_BLOCK_SIZE.ordinal()),
				resultSet.getLong(FILE_COLUMNS.FULL_BACKUP_JOB.ordinal()),
				// Mail
				resultSet.getString(FILE_COLUMNS.MAIL_ID.ordinal()),
				resultSet.getString(FILE_COLUMNS.MAIL_FROM.ordinal()),
				resultSet.getString(FILE_COLUMNS.MAIL_TO.ordinal()),
				resultSet.getString(FILE_COLUMNS.MAIL_SUBJECT.ordinal()),
				resultSet.getString(FILE_COLUMNS.MAIL_RECEIVED_DATE.ordinal()),
				resultSet.getString(FILE_COLUMNS.MAIL_SENT_DATE.ordinal()),
				resultSet.getString(FILE_COLUMNS.MAIL_CCS.ordinal()),
				resultSet.getString(FILE_COLUMNS.MAIL_BCCS.ordinal()),
				resultSet.getString(FILE_COLUMNS.MAIL_CLASS.ordinal()),
				resultSet.getString(FILE_COLUMNS.PERMISSION.ordinal()),
				resultSet.getString(FILE_COLUMNS.EXT_TYPE.ordinal()),
				resultSet.getLong(FILE_COLUMNS.ACTUAL_ORIGINAL_SIZE.ordinal()),
				resultSet.getString(FILE_COLUMNS.ENCRYPT_KEY.ordinal()),
				resultSet.getLong(FILE_COLUMNS.LAST_BFS_FILE_CHECK.ordinal()),
				resultSet.getLong(FILE_COLUMNS.LAST_INTEGRITY_CHECK.ordinal()),
				resultSet.getLong(FILE_COLUMNS.BACKUP_START_TIME.ordinal()),
				resultSet.getLong(FILE_COLUMNS.BACKUP_IN_JOB.ordinal()),
				resultSet.getString(FILE_COLUMNS.HASHED_PATH.ordinal()),
				resultSet.getBoolean(FILE_COLUMNS.CDP.ordinal()),
				resultSet.getLong(FILE_COLUMNS.LAST_CRC_CHECK.ordinal()),
				resultSet.getBoolean(FILE_COLUMNS.LOGICALLY_DELETED.ordinal()),
				resultSet.getString(FILE_COLUMNS.WRITTEN_TARGET.ordinal()),
				resultSet.getString(FILE_COLUMNS.REVERSE_LINK.ordinal()),
				resultSet.getString(FILE_COLUMNS.EXIST_AFTER.ordinal()),
				resultSet.getByte(FILE_COLUMNS.FILE_SYSTEM_OBJECT_TYPE.ordinal()),
				resultSet.getString(FILE_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_PATH.ordinal()),
				resultSet.getByte(FILE_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_TYPE.ordinal()),
				resultSet.getString(FILE_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH.ordinal()),
				resultSet.getString(FILE_COLUMNS.CANONICAL_PATH.ordinal()),
				resultSet.getLong(FILE_COLUMNS.NEXT_BY_JOB.ordinal()),
				
				// block part
				resultSet.getString(FILE_COLUMNS.DISPLAY_NAME.ordinal()), chunkInfos,
				resultSet.getInt(FILE_COLUMNS.BLOCK_SEQ.ordinal()),
				resultSet.getInt(FILE_COLUMNS.BLOCK_START.ordinal()),
				resultSet.getInt(FILE_COLUMNS.BLOCK_LENGTH.ordinal()),
				resultSet.getInt(FILE_COLUMNS.NUM_OF_DELETED_SHARED_BLOCKS.ordinal()), sharedBlocks,
				resultSet.getString(FILE_COLUMNS.QUOTA_INFO.ordinal()),
				resultSet.getBoolean(FILE_COLUMNS.V6_MIGRATED.ordinal()),
				resultSet.getBoolean(FILE_COLUMNS.V6_DATA_IN_V7_FORMAT.ordinal()),
				resultSet.getString(FILE_COLUMNS.PATH_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
				resultSet.getBoolean(FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB.ordinal()),
				resultSet.getString(FILE_COLUMNS.IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
				resultSet.getLong(FILE_COLUMNS.RAW_FILE_CHECKSUM_VALUE.ordinal()),
				resultSet.getLong(FILE_COLUMNS.LATEST_BACKUPJOB.ordinal()),
				resultSet.getString(FILE_COLUMNS.INDEX_LINK.ordinal()),
				
				// build file link to dir
				resultSet.getInt(FILE_COLUMNS.PARENT_ID.ordinal()),
				resultSet.getString(FILE_COLUMNS.NAME.ordinal()),
				resultSet.getInt(FILE_COLUMNS.PERMISSION_ID.ordinal()),
				resultSet.getInt(FILE_COLUMNS.ID.ordinal()),
				resultSet.getString(FILE_COLUMNS.SITE_ID.ordinal()),
				resultSet.getString(FILE_COLUMNS.LIST_ID.ordinal()),
				resultSet.getString(FILE_COLUMNS.ITEM_ID.ordinal()),
				resultSet.getString(FILE_COLUMNS.CHANGE_TOKEN.ordinal()),
				resultSet.getLong(FILE_COLUMNS.CHANGE_TIME.ordinal()),
				resultSet.getLong(FILE_COLUMNS.ORIGINAL_FILE_SIZE.ordinal()),
				resultSet.getLong(FILE_COLUMNS.ACTUAL_COMPRESSED_FILE_SIZE.ordinal()),
				// IFDv3 Migrate
				resultSet.getBoolean(FILE_COLUMNS.IFDV3_MIGRATED.ordinal()),
				
				dataID,
				resultSet.getString(FILE_COLUMNS.PREVIEW.ordinal()),
				logicalFileOffset,
				logicalFileLength,
				(Status)ArrayUtils.get(restoreDrillStatuses, resultSet.getInt(FILE_COLUMNS.RESTORE_DRILL_STATUS.ordinal()), Status.UNKNOWN),
				(StatusReason)ArrayUtils.get(restoreDrillStatusReasons, resultSet.getInt(FILE_COLUMNS.RESTORE_DRILL_STATUS_REASON.ordinal()), StatusReason.UNKNOWN),
				resultSet.getLong(FILE_COLUMNS.RESTORE_DRILL_JOB.ordinal()));

		// shared blocks outside IFDv3 without logical file data get their block ID from blockIdCache2
		if(logicalFileOffset == null && !af.isIFDv3() && af.isSharedBlock())
		{
			// The entry built from the file is the lookup key. An existing match supplies the
			// block ID, so every file pointing at the same shared block gets the same ID.
			BlockIdEntry blockRecord = new BlockIdEntry(af);
			
			// check in cache
			BlockIdEntry tmpBlockRecord = blockIdCache2.find(blockRecord);
			
			if(tmpBlockRecord != null)
				af.setBlockID(tmpBlockRecord.getBlockId());
			else
			{
				// Double-checked lookup. The first find runs unlocked for speed, and the second,
				// under the lock, stops two threads from registering the same block with different
				// IDs.
				synchronized (blockIdCache2)
				{
					// check again
					tmpBlockRecord = blockIdCache2.find(blockRecord);
					
					if(tmpBlockRecord != null)
						af.setBlockID(tmpBlockRecord.getBlockId());
					else
					{
						// IDs come from idCounter, so each new cache entry gets a distinct,
						// increasing ID.
						blockRecord.setBlockId(idCounter.getAndIncrement());
						blockIdCache2.add(blockRecord);
					}
				}
			}
		}
		
		return af;
	}
	
	public void printFileList(PrintStream ps)
	{
		BackupFileIterator it = getAllItemsIterator();
		try
		{
			List<List<String>> table = new ArrayList<List<String>> ();
			// The header defines the column count. Every data row below must supply the same 11
			// fields in this order.
			table.add(Arrays.asList("type", "backup in job", "Path", "parentID", "backup by job", "BlockSeq", "StartOffset", "Permission", "completed", "Hash Path", "Reverse Link"));
			
			while (it.hasNext())
			{
				BackupFile af = it.nextFile();
				table.add(Arrays.asList(af.getType(),
										af.getInBackupJob(),
										af.getFullPath(),
										Integer.toString(af.getIndexParentDirID()),
										af.getBackupJob(),
										Integer.toString(af.getBlockSeq()),
										Integer.toString(af.getBlockStart()),
										af.getFilePermission(),
										Boolean.toString(af.isCompleted()),
										af.getHashedPath(),
										af.getReverseLink()));
			}

			String str = formatTable(table);
			ps.println(str);
		}
		finally
		{
			// The iterator is closed even when reading or formatting fails.
			it.close();
		}
	}
	
	/**
	 * Pads each column to its longest cell plus two spaces, left-aligned. A column whose longest
	 * cell is 5 characters gets "%-7s". The table must have a header row, and no cell may be null.
	 */
	public static String formatTable(List<List<String>> table)
	{
		int[] maxLengths = new int[table.get(0).size()];
		for (List<String> row : table)
			for (int i = 0; i < row.size(); i++)
				maxLengths[i] = Math.max(maxLengths[i], row.get(i).length());

		StringBuilder formatBuilder = new StringBuilder();
		for (int maxLength : maxLengths)
			formatBuilder.append("%-").append(maxLength + 2).append("s");

		String format = formatBuilder.toString();
		StringBuilder result = new StringBuilder();
		for (List<String> row : table)
			result.append(String.format(format, row.toArray())).append("\n");

		return result.toString();
	}
	
	@Override
	public synchronized void close()
	{
		// close() is idempotent, and synchronized so concurrent callers do not close the
		// statements twice.
		if (closed)
			return;

		onSchemaReady();
		// Prepared statements are released before the connection. Slots are nulled so later use
		// fails fast rather than reusing closed statements.
		for (int i = 0; i < statements.length; i++)
		{
			statements[i].close();
			statements[i] = null;
		}

		try
		{
			super.close();
		}
		finally
		{
			closed = true;
			blockIdCache.clear();
			dirIntCache.clear();
			permissionIdCache.clear();
			instances.remove(databaseKey);
		}
	}
	
	/**
	 * Create the necessary index.
	 */
	@SneakyThrows
	public void createDirIndex()
	{
		// IF NOT EXISTS makes repeated calls no-ops. The unique key allows only one dir row per
		// parent, name and job pair.
		String sqlCreateNameIndex = "CREATE UNIQUE INDEX IF NOT EXISTS dirIndex ON dir(parent_id, name, backup_in_job, backup_by_job)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}
	
	@SneakyThrows
	public void createDirNameIndex()
	{
		String sqlCreateNameIndex = "CREATE INDEX IF NOT EXISTS dirNameIndex ON dir(name, backup_in_job, backup_by_job)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}

	@SneakyThrows
	public void createFileIndex()
	{
		// Including type lets a file and an entry of another type share the same name under one
		// parent in the same jobs.
		String sqlCreateNameIndex = "CREATE UNIQUE INDEX IF NOT EXISTS fileIndex ON file(parent_id, name, backup_in_job, backup_by_job, type)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}
	
	@SneakyThrows
	public void createDirInJobIndex()
	{
		String sqlCreateNameIndex = "CREATE INDEX IF NOT EXISTS dirInJobIndex ON dir(backup_in_job, backup_by_job)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}
	
	@SneakyThrows
	public void createFileInJobIndex()
	{
		String sqlCreateNameIndex = "CREATE INDEX IF NOT EXISTS fileInJobIndex ON file(backup_in_job, backup_by_job)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}
	
	@SneakyThrows
	public void createIndexLinkIndex()
	{
		String sqlCreateNameIndex = "CREATE INDEX IF NOT EXISTS indexLinkIndex ON dir(index_link)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}
	
	@SneakyThrows
	public void createFileV2DataIdIndex()
	{
		String sqlCreateNameIndex = "CREATE INDEX IF NOT EXISTS fileV2DataIDIndex ON file(v2_data_id)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}
	
	@SneakyThrows
	public void createFileV2DataMapFileIdIndex()
	{
		String sqlCreateNameIndex = "CREATE INDEX IF NOT EXISTS fileV2DataMapFileIDIndex ON fileV2DataMap(file_id)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}
	
	@SneakyThrows
	public void createFileV2DataMapDataIdIndex()
	{
		String sqlCreateNameIndex = "CREATE INDEX IF NOT EXISTS fileV2DataMapDataIDIndex ON fileV2DataMap(data_id)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}
	
	@SneakyThrows
	public void createBlockIndex()
	{
		// The index is named "block" and covers lookups by job and block sequence, with id as a
		// tiebreak.
		String sqlCreateNameIndex = "CREATE INDEX IF NOT EXISTS block ON file(backup_by_job, block_seq, id)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}
	
	// unique index for SharePoint items
	@SneakyThrows
	public void createSharepointDirIndex()
	{
		// Adds item, list and site IDs to the uniqueness key, so same-named SharePoint items from
		// different lists can coexist.
		String sqlCreateNameIndex = "CREATE UNIQUE INDEX IF NOT EXISTS sharepointDir ON dir(item_id, list_id, site_id,parent_id, name, backup_in_job, backup_by_job)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}
	
	// unique index for SharePoint items
	@SneakyThrows
	public void createSharepointFileIndex()
	{
		String sqlCreateNameIndex = "CREATE UNIQUE INDEX IF NOT EXISTS sharepointFile ON file(item_id, list_id, site_id,parent_id, name, backup_in_job, backup_by_job, type)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}









    static final String initialSql;

    /**
     * The index statement is borrowed from the pool and always returned, even when it fails. Any
     * failure is rethrown unchecked.
     */
    public void createUniqueFileChunkMapIndex()
    {
        try
        {
            PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.CreateUniqueFileChunkMapIndex.ordinal()].getPool(new Object[0]);
            PreparedStatement pstmt = pooledStmt.borrow(connection);
            try
            {
                pstmt.executeUpdate();
            }
            finally
            {
                pooledStmt.release(pstmt);
            }
        }
        catch (Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    public void createChunkChecksumIndex()
    {
        try
        {
            PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.CreateChunkChecksumIndex.ordinal()].getPool(new Object[0]);
            PreparedStatement pstmt = pooledStmt.borrow(connection);
            try
            {
                pstmt.executeUpdate();
            }
            finally
            {
                pooledStmt.release(pstmt);
            }
        }
        catch (Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    public void createChunkBlockIndex()
    {
        try
        {
            PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.CreateChunkBlockIndex.ordinal()].getPool(new Object[0]);
            PreparedStatement pstmt = pooledStmt.borrow(connection);
            try
            {
                pstmt.executeUpdate();
            }
            finally
            {
                pooledStmt.release(pstmt);
            }
        }
        catch (Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    public void createWholeFileDataChecksumIndex()
    {
        try
        {
            PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.CreateWholeFileDataChecksumIndex.ordinal()].getPool(new Object[0]);
            PreparedStatement pstmt = pooledStmt.borrow(connection);
            try
            {
                pstmt.executeUpdate();
            }
            finally
            {
                pooledStmt.release(pstmt);
            }
        }
        catch (Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    public void createWholeFileDataBlockIndex()
    {
        try
        {
            PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.CreateWholeFileDataBlockIndex.ordinal()].getPool(new Object[0]);
            PreparedStatement pstmt = pooledStmt.borrow(connection);
            try
            {
                pstmt.executeUpdate();
            }
            finally
            {
                pooledStmt.release(pstmt);
            }
        }
        catch (Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    public void createFileDataIdIndex()
    {
        try
        {
            // IF NOT EXISTS lets this run on every open without failing once the index exists.
            String sql = "CREATE INDEX IF NOT EXISTS fileDataIDIndex ON file(data_id, backup_by_job)";
            Statement stmt = connection.createStatement();
            try
            {
                stmt.executeUpdate(sql);
            }
            finally
            {
                stmt.close();
            }
        }
        catch (Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    public void createFileChunkMapChunkIdIndex()
    {
        try
        {
            String sql = "CREATE INDEX IF NOT EXISTS fileChunkMapChunkIDIndex ON fileChunkMap(chunk_id)";
            Statement stmt = connection.createStatement();
            try
            {
                stmt.executeUpdate(sql);
            }
            finally
            {
                stmt.close();
            }
        }
        catch (Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }



    public BackupFileIterator queryBackupFiles(long excludeSourceAliasID, int relPathSize, long statementKey) throws SQLException
    {
        PreparedStatementPool pooledStmt;
        // A non-negative statement key selects the query that takes a third parameter. A negative
        // key means no such filter. The binding below must follow the same test so the parameter
        // count matches.
        if (statementKey >= 0)
            pooledStmt = statements[BlockDB.SQLStatement.GetFirstBackupFilesWithExcludeFileID.ordinal()].getPool(new Object[0]);
        else
            pooledStmt = statements[BlockDB.SQLStatement.GetBackupFiles.ordinal()].getPool(new Object[0]);
        ResultSet rs;
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setLong(index++, excludeSourceAliasID);
            pstmt.setInt(index++, relPathSize);
            if (statementKey >= 0)
                pstmt.setLong(index++, statementKey);
            rs = pstmt.executeQuery();
            // On success the borrowed statement is not released here. It is handed to the iterator
            // along with its pool. The statement is returned to the pool here only when binding or
            // the query throws.
            return new BackupFileIterator(basePath, rs, pstmt, false, pooledStmt, this);
        }
        catch (SQLException e)
        {
            pooledStmt.release(pstmt);
            throw e;
        }
    }

    public BackupFileIterator queryBackupFilesByJob(long backupJob) throws SQLException
    {
        PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.GetBackupFilesByByJob.ordinal()].getPool(new Object[0]);
        ResultSet rs;
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setLong(index++, backupJob);
            rs = pstmt.executeQuery();
            return new BackupFileIterator(basePath, rs, pstmt, false, pooledStmt, this);
        }
        catch (SQLException e)
        {
            pooledStmt.release(pstmt);
            throw e;
        }
    }

    /**
     * Falls back to the whole path when FileUtil.getName returns null or an empty string, so a
     * name is always available.
     */
    private static String getFileName(String path)
    {
        String result = FileUtil.getName(path);
        if (result != null && !"".equals(result))
        {
            return result;
        }
        return path;
    }

    /**
     * Directories and files are updated by different statements. Only files store the original and
     * retained source encodings.
     */
    public void retainBackupFile(BackupFile bf, long backupJobId, String originalSrcEnc, String retainSrcEnc) throws SQLException
    {
        if (BackupFile.isDir(bf.getTypeCode()))
            retainDir(bf, backupJobId);
        else
            retainFile(bf, backupJobId, originalSrcEnc, retainSrcEnc);
    }

    private void retainDir(BackupFile bf, long backupJobId) throws SQLException
    {
        PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.RetainDir.ordinal()].getPool(new Object[0]);
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setLong(index++, backupJobId);
            // A parent id of -1 means the record does not carry its directory id, so it is
            // resolved from the full path.
            int parentId = bf.getIndexParentDirID();
            if (parentId == -1)
                parentId = getParentId(bf.getFullPath());
            pstmt.setInt(index++, parentId);
            pstmt.setString(index++, bf.getName());
            // Together with the parent id and name, these two job values identify the row to
            // update.
            pstmt.setLong(index++, bf.getLongInBackupJob());
            pstmt.setLong(index++, bf.getLongBackupJob());
            pstmt.executeUpdate();
        }
        finally
        {
            pooledStmt.release(pstmt);
        }
        afterUpdate();
    }

    private void retainFile(BackupFile bf, long backupJobId, String originalSrcEnc, String retainSrcEnc) throws SQLException
    {
        PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.RetainFile.ordinal()].getPool(new Object[0]);
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setLong(index++, backupJobId);
            pstmt.setString(index++, originalSrcEnc);
            pstmt.setString(index++, retainSrcEnc);
            int parentId = bf.getIndexParentDirID();
            if (parentId == -1)
                parentId = getParentId(bf.getFullPath());
            pstmt.setInt(index++, parentId);
            pstmt.setString(index++, bf.getName());
            pstmt.setLong(index++, bf.getLongInBackupJob());
            pstmt.setLong(index++, bf.getLongBackupJob());
            // Unlike directories, file rows are also matched on the type code.
            pstmt.setLong(index++, bf.getTypeCode());
            pstmt.executeUpdate();
        }
        finally
        {
            pooledStmt.release(pstmt);
        }
        afterUpdate();
    }

    /**
     * Updates the stored size, chunk and block information of a file.
     * @param bf the {@link BackupFile} to be updated
     * @throws SQLException
     */
    public void updateFileBlocks(BackupFile bf) throws SQLException
    {
        String name = getFileName(bf.getFullPath());
        int parentId = bf.getIndexParentDirID();
        if (parentId == -1)
            parentId = getParentId(bf.getFullPath());

        List chunks = bf.getChunks();
        // Chunk info is serialized before the statement is borrowed, so a serialization failure
        // never holds a pooled statement.
        byte[] chunkInfo = BackupFile.writeChunkInfo(chunks);
        List<BackupBlockInfo> backupBlocks = bf.getBackupBlockInfos();
        // Each block takes 5 bytes: its type followed by its value, as written by
        // NumberUtil.write. For example, 3 blocks give a 15-byte array. With no blocks, an empty
        // array is still bound.
        byte[] backupBlockInfo = new byte[5 * backupBlocks.size()];
        if (backupBlocks.size() > 0)
        {
            int k = 0;
            for (BackupBlockInfo bbi : backupBlocks)
            {
                k = NumberUtil.write(bbi.getType(), backupBlockInfo, k);
                k = NumberUtil.write(bbi.getValue(), backupBlockInfo, k);
            }
        }
        PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.UpdateFileBlocks.ordinal()].getPool(new Object[0]);
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setLong(index++, bf.getFileSize());
            pstmt.setInt(index++, chunks.size());
            pstmt.setBytes(index++, chunkInfo);
            pstmt.setInt(index++, bf.getBlockSeq());
            pstmt.setInt(index++, bf.getBlockStart());
            pstmt.setInt(index++, bf.getBlockLength());
            pstmt.setInt(index++, bf.getNumOfDeletedSharedBlocks());
            pstmt.setInt(index++, backupBlocks.size());
            pstmt.setBytes(index++, backupBlockInfo);
            pstmt.setBoolean(index++, bf.isV6DataInV7Format());
            pstmt.setBoolean(index++, bf.isInMigrateDummyJob());
            pstmt.setInt(index++, parentId);
            pstmt.setString(index++, name);
            pstmt.setLong(index++, bf.getLongInBackupJob());
            pstmt.setLong(index++, bf.getLongBackupJob());
            pstmt.setByte(index++, bf.getTypeCode());
            pstmt.executeUpdate();

        }
        finally
        {
            pooledStmt.release(pstmt);
        }
        afterUpdate();
    }

    public void updateLinkFile(BackupFile bf, BackupFile target, boolean reverseOnly) throws SQLException
    {
        String name = getFileName(bf.getFullPath());
        int parentId = bf.getIndexParentDirID();
        if (parentId == -1)
            parentId = getParentId(bf.getFullPath());
        // In reverse-only mode, just the target's reverse link is written. Otherwise the target's
        // type, hashed path, link path and reverse link are all written.
        if (reverseOnly)
        {
            PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.UpdateLinkFileReverseOnly.ordinal()].getPool(new Object[0]);
            PreparedStatement pstmt = pooledStmt.borrow(connection);
            try
            {
                int index = 1;
                pstmt.setString(index++, target.getReverseLink());
                pstmt.setInt(index++, parentId);
                pstmt.setString(index++, name);
                pstmt.setLong(index++, bf.getLongInBackupJob());
                pstmt.setLong(index++, bf.getLongBackupJob());
                pstmt.setByte(index++, bf.getTypeCode());
                pstmt.executeUpdate();
            }
            finally
            {
                pooledStmt.release(pstmt);
            }
        }
        else
        {
            String linkPath = target.getTarget();
            // Only link-type targets have their path converted. If conversion throws, the
            // unconverted target path is stored instead.
            if (target.isLinkFile() || target.isLinkChecksumFile())
            {
                try
                {
                    linkPath = LinkTargetUtil.convert(linkPath);
                }
                catch (Throwable t)
                {
                }
            }
            PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.UpdateLinkFile.ordinal()].getPool(new Object[0]);
            PreparedStatement pstmt = pooledStmt.borrow(connection);
            try
            {
                int index = 1;
                pstmt.setByte(index++, target.getTypeCode());
                pstmt.setString(index++, target.getHashedPath());
                pstmt.setString(index++, linkPath);
                pstmt.setString(index++, target.getReverseLink());
                pstmt.setInt(index++, parentId);
                pstmt.setString(index++, name);
                pstmt.setLong(index++, bf.getLongInBackupJob());
                pstmt.setLong(index++, bf.getLongBackupJob());
                pstmt.setByte(index++, bf.getTypeCode());
                pstmt.executeUpdate();
            }
            finally
            {
                pooledStmt.release(pstmt);
            }
        }
        afterUpdate();
    }

    public ChunkRecord lookupFromTable(byte[] blockChecksum, int type, int dataSize) throws SQLException
    {
        // A dummy checksum never identifies real data, so the lookup is skipped and no match is
        // reported.
        if (type == DeltaConstants.ChunkChecksum.ChecksumTypes.DUMMY.getTypeCode())
            return null;
        PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.LookupFromTable.ordinal()].getPool(new Object[0]);
        ResultSet rs;
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setBytes(index++, blockChecksum);
            pstmt.setInt(index++, type);
            pstmt.setInt(index++, dataSize);
            rs = pstmt.executeQuery();
            try
            {
                if (rs.next())
                {
                    return new ChunkRecord(rs, false, true);
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pooledStmt.release(pstmt);
        }
        return null;
    }

    /**
     * Same lookup as above, but also matched on parent path and file name. Every failure is
     * rethrown unchecked.
     */
    public ChunkRecord lookupFromTableByFileInfo(byte[] blockChecksum, int type, int dataSize, String fullPath, long excludeJobId, boolean excludeV2FullJob)
    {
        try
        {
            if (type == DeltaConstants.ChunkChecksum.ChecksumTypes.DUMMY.getTypeCode())
                return null;
            // A path with no parent is stored as an empty parent plus the whole path as the name.
            // A null name becomes the empty string, so neither parameter is ever bound as null.
            String hasedPath = FileUtil.getParent(fullPath);
            String fileName = FileUtil.getName(fullPath);
            if (hasedPath == null)
            {
                hasedPath = "";
                fileName = fullPath;
            }
            else if (fileName == null)
            {
                fileName = "";
            }

            int statementKey;
            if (excludeV2FullJob)
                statementKey = BlockDB.SQLStatement.LookupFromTableByFileInfo.ordinal();
            else
                statementKey = BlockDB.SQLStatement.LookupFromTableByFileInfoNoV2Full.ordinal();
            PreparedStatementPool pooledStmt = statements[statementKey].getPool(new Object[0]);
            PreparedStatement pstmt = pooledStmt.borrow(connection);
            try
            {
                int index = 1;
                pstmt.setBytes(index++, blockChecksum);
                pstmt.setInt(index++, type);
                pstmt.setInt(index++, dataSize);
                pstmt.setString(index++, hasedPath);
                pstmt.setString(index++, fileName);
                // The exclude-job parameter exists only in the statement chosen when
                // excludeV2FullJob is true, so it is bound only in that case.
                if (excludeV2FullJob)
                    pstmt.setLong(index++, excludeJobId);
                ResultSet rs = pstmt.executeQuery();
                try
                {
                    if (rs.next())
                    {
                        return new ChunkRecord(rs, false, true);
                    }
                }
                finally
                {
                    rs.close();
                }
            }
            finally
            {
                pooledStmt.release(pstmt);
            }
        }
        catch (Throwable t)
        {
            throw rethrowUnchecked(t);
        }

        return null;
    }

    /**
     * A positive block id already on the record is returned unchanged, without touching the cache
     * or the database. Otherwise the id is looked up by block key, then by querying the block
     * table, and a new block row is inserted only when the query finds none. Only positive ids are
     * cached. If the insert also yields no positive id, the method returns null.
     */
    private Long resolveBlockId(FileChunk bfi) throws SQLException
    {
        long blockId = bfi.getBlockId();
        if (blockId > 0)
        {
            return blockId;
        }

        final String key = bfi.getBlockKey();
        final KeyValueCache<String, Long> cache = this.blockIdCache;

        Long id = null;

        // Lookup, insert and cache update run under the cache lock, so two threads resolving the
        // same key cannot both miss and insert the same block twice.
        synchronized (cache)
        {
            id = cache.get(key);
            if (id == null)
            {
                BlockRecord2 br = this.getBlockByFile(bfi);
                if (br.id <= 0)
                {
                    br = this.insertBlockByFile(bfi);
                }

                if (br.id > 0)
                {
                    // The cache entry is stored under the key carried by the returned record, not
                    // the key this lookup started with.
                    cache.put(br.key, br.id);
                    id = br.id;
                }
            }
        }

        return id;
    }

    /**
     * The steps must run in this order: resolve the block, then the data row, then the map row.
     * The map row references the data id, and the data rows reference the block id. A whole file
     * gets a data row but no file-chunk map row.
     */
    public synchronized void addToMap(FileChunk bfi) throws SQLException
    {
        long blockId = bfi.getBlockId();
        if (blockId <= 0)
        {
            bfi.setBlockId(this.resolveBlockId(bfi));
        }

        if (bfi.getBlockId() <= 0)
        {
            throw new RuntimeException("No valid block found before add to map");
        }

        if (bfi.isWholeFile())
        {
            if (bfi.getDataId() <= 0)
            {
                // wholeDataId
                long id = insertWholeFileData(bfi);
                bfi.setDataId(id);
            }
        }
        else
        {
            // Only chunks marked reusable may share an existing chunk row, matched by exact
            // checksum, checksum type and data size. Any other chunk always gets a new row.
            if (bfi.getDataId() <= 0 && bfi.isReusable())
            {
                // search by exact chunkChecksum
                ChunkRecord photo = lookupFromTable(bfi.getChecksum(), bfi.getChecksumType(), bfi.getDataSize());
                if (photo != null)
                {
                    bfi.setDataId(photo.getId());
                }
            }

            if (bfi.getDataId() <= 0)
            {
                // chunkId
                long id = this.insertChunk(bfi);
                bfi.setDataId(id);
            }

            // Fails before the map insert, so no map row ever points at a non-positive chunk id.
            if (bfi.getDataId() <= 0)
            {
                throw new RuntimeException("No valid chunk found before add to map");
            }

            PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.InsertFileChunkMap.ordinal()].getPool(new Object[0]);
            PreparedStatement pstmt = pooledStmt.borrow(connection);
            try
            {
                int index = 1;
                pstmt.setInt(index++, bfi.getFileIndex());
                pstmt.setInt(index++, bfi.getChunkIndex());
                pstmt.setLong(index++, bfi.getChunkOffset());
                pstmt.setLong(index++, bfi.getDataId());
                pstmt.setLong(index++, bfi.getBackupJob());
                pstmt.executeUpdate();
                // Runs only after the insert succeeds. A failed insert is rethrown with extra
                // statement detail instead.
                afterUpdate();
            }
            catch (SQLiteException e)
            {
                throw decorateException(null, pstmt, e);
            }
            finally
            {
                pooledStmt.release(pstmt);
            }
        }
    }

    /**
     * With a callback, the delete statement is run as a query that yields the removed chunk ids.
     * Each id is reported to the callback before its chunk row is deleted. Without a callback, the
     * rows are just deleted.
     */
    public void deleteFileChunkMap(long jobId, ChunkDeleteCallback cb) throws SQLException
    {
        int statementKey;
        if (cb != null)
            statementKey = BlockDB.SQLStatement.DeleteFileChunkMapWithResult.ordinal();
        else
            statementKey = BlockDB.SQLStatement.DeleteFileChunkMap.ordinal();
        PreparedStatementPool pooledStmt = statements[statementKey].getPool(new Object[0]);
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setLong(index++, jobId);
            if (cb == null)
            {
                pstmt.executeUpdate();
            }
            else
            {
                ResultSet rs = pstmt.executeQuery();
                try
                {
                    while (rs.next())
                    {
                        long chunkId = rs.getLong(1);
                        cb.onChunkDeleted(chunkId);
                        deleteChunk(chunkId, cb);
                    }
                }
                finally
                {
                    rs.close();
                }
            }
            // Runs after the delete and after every reported chunk has been processed.
            afterUpdate();
        }
        finally
        {
            pooledStmt.release(pstmt);
        }
    }

    /**
     * Synchronized so the insert and the read of its generated key happen together for this
     * instance.
     */
    public synchronized long insertWholeFileData(FileChunk bfi) throws SQLException
    {
        String query = "";
        PreparedStatementPool pooledStmt = statements[SQLStatement.InsertWholeFileData.ordinal()].getPool(new Object[0]);
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setLong(index++, bfi.getBlockOffset());
            pstmt.setInt(index++, bfi.getBlockLength());
            pstmt.setInt(index++, bfi.getDataSize());
            pstmt.setLong(index++, bfi.getOriginalSize());
            pstmt.setBytes(index++, bfi.getChecksum());
            pstmt.setByte(index++, bfi.getChecksumType());
            pstmt.setBytes(index++, bfi.getDataChecksum());
            pstmt.setByte(index++, bfi.getDataChecksumType());
            pstmt.setLong(index++, bfi.getBlockId());

            // The stored flag is 0 only when the chunk is not reusable and has been refreshed. In
            // every other case it is 1.
            pstmt.setInt(index++, bfi.isReusable() ? 1 : (bfi.isRefreshed() ? 0 : 1));
            pstmt.setInt(index++, bfi.getCompressionType().ordinal());
            pstmt.setInt(index++, bfi.getEncryptionType().ordinal());
            pstmt.setLong(index++, bfi.getCreateTime());
            pstmt.executeUpdate();
            // The new row id comes from the generated keys. If none is returned, the statement is
            // released first and then the SQLException below is thrown.
            ResultSet rs = pstmt.getGeneratedKeys();
            try
            {
                if (rs.next())
                {
                    long id = rs.getLong(1);
                    afterUpdate();
                    return id;
                }
            }
            finally
            {
                rs.close();
            }
        }
        catch (SQLiteException e)
        {
            throw decorateException(null, pstmt, e);
        }
        finally
        {
            pooledStmt.release(pstmt);
        }
        throw new SQLException("Cannot insert whole file data: " + bfi);
    }

    /**
     * A new exception is built that keeps the original SQLite result code. The message gains the
     * query (when given), the statement details (when it is a CoreStatement) and the current
     * autoincrement state.
     */
    private SQLiteException decorateException(String query, PreparedStatement pstmt, SQLiteException e)
    {
        SQLiteErrorCode errorCode = e.getResultCode();
        String message = e.getMessage();
        if (query != null)
        {
            message += query;
        }
        if (pstmt instanceof CoreStatement)
        {
            CoreStatement cstmt = (CoreStatement) pstmt;
            message += " " + cstmt.getInfo();
        }
        message += " autoinc:" + getAutoincrementInfo();
        return new SQLiteException(message, errorCode);
    }

    public synchronized long insertChunk(FileChunk bfi) throws SQLException
    {
        PreparedStatementPool pooledStmt = statements[SQLStatement.InsertChunk.ordinal()].getPool(new Object[0]);
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setLong(index++, bfi.getBlockOffset());
            pstmt.setInt(index++, bfi.getBlockLength());
            pstmt.setInt(index++, bfi.getDataSize());
            pstmt.setLong(index++, bfi.getOriginalSize());
            pstmt.setLong(index++, bfi.getChunkStart());
            pstmt.setBytes(index++, bfi.getChecksum());
            pstmt.setByte(index++, bfi.getChecksumType());
            pstmt.setBytes(index++, bfi.getDataChecksum());
            pstmt.setByte(index++, bfi.getDataChecksumType());
            pstmt.setLong(index++, bfi.getBlockId());

            // Same rule as for whole-file data: the flag is 0 only for a chunk that is not
            // reusable but refreshed.
            pstmt.setInt(index++, bfi.isReusable() ? 1 : (bfi.isRefreshed() ? 0 : 1));
            pstmt.setInt(index++, bfi.getCompressionType().ordinal());
            pstmt.setInt(index++, bfi.getEncryptionType().ordinal());
            pstmt.setLong(index++, bfi.getCreateTime());
            pstmt.executeUpdate();
            ResultSet rs = pstmt.getGeneratedKeys();
            try
            {
                if (rs.next())
                {
                    long id = rs.getLong(1);
                    afterUpdate();
                    return id;
                }
            }
            finally
            {
                rs.close();
            }
        }
        catch (SQLiteException e)
        {
            throw decorateException(null, pstmt, e);
        }
        finally
        {
            if (pooledStmt != null)
                pooledStmt.release(pstmt);
            else
                pstmt.close();
        }
        throw new SQLException("Cannot insert chunk: " + bfi);
    }

    public void updateFileData(FileChunk bfi) throws SQLException
    {
        // The block is resolved on every call. An id already set on the record is kept as is.
        Long blockId = this.resolveBlockId(bfi);
        bfi.setBlockId(blockId);

        // Checked after resolving, so the data row is never pointed at a non-positive block id.
        if (bfi.getBlockId() <= 0)
        {
            throw new RuntimeException("No valid block found before update wholeFileTable entry");
        }

        PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.UpdateFileData.ordinal()].getPool(new Object[0]);
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setLong(index++, blockId);
            pstmt.setLong(index++, bfi.getBlockOffset());
            pstmt.setLong(index++, bfi.getDataId());
            pstmt.executeUpdate();
            afterUpdate();
        }
        finally
        {
            pooledStmt.release(pstmt);
        }
    }

    public void deleteFileData(long fileDataID) throws SQLException
    {
        PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.DeleteFileData.ordinal()].getPool(new Object[0]);
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setLong(index++, fileDataID);
            pstmt.executeUpdate();
            afterUpdate();
        }
        finally
        {
            pooledStmt.release(pstmt);
        }
    }








    public FileChunk findFileByKey(byte[] destKey, byte dataType, int index, String tableName)
        throws java.sql.SQLException {

        // Binds destKey, dataType and index in the placeholder order of GetFirstFileData. Only the
        // first row is used, and null is returned when there is none.
        PreparedStatementPool queryPool = statements[SQLStatement.GetFirstFileData.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = queryPool.getStatement(connection);

        int c = 1;
        ResultSet rs = null;
        try {
            ps.setBytes(c++, destKey);
            ps.setByte(c++, dataType);
            ps.setInt(c++, index);
            rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    return FileChunk.fromResultSet(rs, true, backupJobKey, tableName, true);
                }
            } finally {
                rs.close();
            }
        } catch (java.sql.SQLException e) {
            if (rs != null) {
                rs.close();
                rs = null;
            }
            throw e;
        } finally {
            // The pooled statement is handed back on every path, including the early return from
            // inside the try.
            queryPool.releaseStatement(ps);
        }

        return null;
    }

    /**
     * Find file by file ID; only the file ID is used in the query.
     */
    public FileChunk findFileByID(
            String chipherStr,
            String encMode,
            long fileId,
            String tableName) throws java.sql.SQLException {
        PreparedStatementPool queryPool = statements[SQLStatement.GetFirstFileDataByID.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = queryPool.getStatement(connection);
        ResultSet rs = null;
        int c = 1;
        try {

            ps.setLong(c++, fileId);

            rs = ps.executeQuery();

            try {
                if (rs.next()) {
                    return FileChunk.fromResultSet(rs, true, backupJobKey, tableName, true);
                }
            } finally {
                rs.close();
            }
        } catch (java.sql.SQLException e) {
            if (rs != null) {
                rs.close();
                rs = null;
            }
            throw e;
        } finally {
            // The pooled statement is returned whether a row was found, none was found, or the
            // query failed.
            queryPool.releaseStatement(ps);
        }

        return null;
    }

    private boolean isV3Format() {
        return true;
    }

    /**
     * Returns the path separator used in the given path, or null if none can be determined.
     */
    public static String getPathSeparator(String strPath) {
        if (strPath == null || "".equals(strPath)) {
            return null;
        }
        StringBuffer sbPathSeparator = new StringBuffer(2);
        char cPathSeparator;
        // The order of checks matters: a drive or double-backslash prefix wins over a leading '/',
        // and a backslash anywhere wins over '/'. "C:\data" and "a/b\c" give "\", "/home" gives
        // "/", "D:" gives "\", and "name" gives null. charAt(0) is reached only for non-empty
        // input.
        if ((strPath.length() > 2 && strPath.charAt(1) == ':' && strPath.charAt(2) == '\\') ||
            strPath.startsWith("\\\\")) {
            // Use back slash as path separator if the path starts with a Windows drive such as "C:\"
            // or with double back slashes
            cPathSeparator = '\\';
        } else if (strPath.charAt(0) == '/') {
            // Then use front slash as path separator if name starts with front slash
            cPathSeparator = '/';
        } else if (strPath.indexOf(":\\") != -1 || strPath.endsWith(":")) {
            // Then use back slash as path separator if name contains ":\" or ends with ":"
            cPathSeparator = '\\';
        } else if (strPath.indexOf('\\') != -1) {
            // Then use back slash as path separator if name contains '\'
            cPathSeparator = '\\';
        } else if (strPath.indexOf('/') != -1) {
            // Then use front slash as path separator if name contains '/'
            cPathSeparator = '/';
        } else {
            return null;
        }

        sbPathSeparator.append(cPathSeparator);

        return sbPathSeparator.toString();
    }

    public void checkIndexVersion() {
        try {
            int iComp = VersionUtil.longCompare("1460", indexVersion);

            if (iComp >= 0) { // supported by this version or older
                return;
            }

            if (indexVersion.equals("1100") && !"Office 365 Exchange Online".equals(productName)) {
                return;
            }
            throw new com.ixdaria.afc.bfs.cloud.IndexVersionException("Current index version \"" + indexVersion +
                                                     "\" is not compatible to supported version \"1460\"",
                                                     indexVersion, "1460");
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions escape unwrapped although the method declares
            // none. The helpers below use the same pattern.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Chunk size: 32M when only v3 files are used as data files, otherwise 256M.
     */
    public static long getChunkSize(boolean onlyUseV3FilesAsDataFiles) {
        // 1024^3 / 32 = 33,554,432 bytes (32M). Multiplying by 8 below gives 268,435,456 bytes
        // (256M).
        long defaultChunkSize = (1024L * 1024L * 1024L) / 32L; // 32M

        if (!onlyUseV3FilesAsDataFiles) {
            defaultChunkSize = defaultChunkSize * 8L; // convert to 256M
        }
        return defaultChunkSize;
    }

    private String getTableSql(String tableName) {
        try {
            // sqlite_master holds the CREATE statement of each schema object. Null is returned
            // when no object has this name.
            String querySql = "SELECT sql FROM sqlite_master WHERE name = ?";
            PreparedStatement ps = connection.prepareStatement(querySql);
            try {
                ps.setString(1, tableName);
                ResultSet rs = ps.executeQuery();
                try {
                    if (rs.next()) {
                        return rs.getString(1);
                    }
                    else {
                        return null;
                    }
                }
                catch (Exception e) {
                    return null;
                }
                finally {
                    rs.close();
                }
            }
            finally {
                ps.close();
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void renameTable(String oldTableName, String newTableName) {
        try {
            // Table names are concatenated because SQL identifiers cannot be bound as parameters.
            // Callers must pass plain table names.
            String batch = "ALTER TABLE " + oldTableName + " RENAME TO " + newTableName;
            Statement batchstat = connection.createStatement();
            try {
                batchstat.executeUpdate(batch);
            }
            finally {
                batchstat.close();
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private synchronized void copyTableRows(String oldTableName, String newTableName) {
        try {
            // SELECT * copies by position, so both tables need the same column count and column
            // order.
            String batch = "INSERT INTO " + newTableName + " SELECT * FROM " + oldTableName;
            Statement batchstat = connection.createStatement();
            try {
                batchstat.executeUpdate(batch);
            }
            finally {
                batchstat.close();
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void dropTable(String tableName) {
        try {
            // IF EXISTS makes dropping a table that does not exist a no-op.
            String batch = "DROP TABLE IF EXISTS " + tableName;
            Statement batchstat = connection.createStatement();
            try {
                batchstat.executeUpdate(batch);
            }
            finally {
                batchstat.close();
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public BackupJobInfoIterator getBackupJobInfos(long parentRowID)
        throws java.sql.SQLException {

        // The dummy backup job is looked up by its flag instead of by ID
        boolean isDummy = (epochBackupJob == parentRowID);

        int index = isDummy ? SQLStatement.GetDummyBackupJobInfo.ordinal() : SQLStatement.GetBackupJobInfo.ordinal();

        PreparedStatementPool pool = statements[index].getPool(new Object[0]);

        PreparedStatement ps = pool.getStatement(connection);

        try {

            int c = 1;
            if (isDummy) {
                ps.setBoolean(c++, true);
            } else {
                ps.setLong(c++, parentRowID);
                ps.setBoolean(c++, false);
            }

            // On success the iterator takes over rs, ps and pool, and the caller must release it.
            // The statement is returned to the pool here only when binding or executing fails.
            ResultSet rs = ps.executeQuery();

            return new BackupJobInfoIterator(rs, ps, pool);
        } catch (SQLException e) {

            pool.releaseStatement(ps);

            throw e;
        }
    }

    private void checkBackupFileVersion() {
        try {
            String bfVerStr = getInfoValue(BackupDBConstant.INFO_TABLE_KEY.BF_VER.toString());
            // A missing or empty BF_VER is stored as 10150. A lower stored value is raised to
            // 10150 and a higher one is rejected. A non-numeric value fails in parseInt and is
            // rethrown.
            if ((bfVerStr == null) || ("".equals(bfVerStr))) {
                // this is the first entry
                insertInfo(BackupDBConstant.INFO_TABLE_KEY.BF_VER.toString(), Short.toString((short) 10150));
            } else {
                //BF_VER value exists
                int currentBfVer = Integer.parseInt(bfVerStr);
                if (currentBfVer == 10150) {
                    // current version in destination is same as current DB version
                    //nothing to do
                } else if ((currentBfVer > 10150)) {

                    String errmsg = "Backup File version " + bfVerStr +
                                    " is not supported, Please update backup client to the latest version";
                    throw new com.ixdaria.afc.bfs.cloud.BackupFileVersionException(errmsg, bfVerStr,
                                                                             String.valueOf(10150));
                } else if (currentBfVer < 10150) {
                    //DB version is newer then destination specify version
                    //we need to update Destination version to current DB version
                    updateInfo(BackupDBConstant.INFO_TABLE_KEY.BF_VER.toString(), Short.toString((short) 10150));
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void checkPooledDestination(PoolDestination currentDestination) {
        try {
            String pooledDestId = currentDestination.getPooledDestinationId();
            // An empty pool ID on the current destination skips the check. The first non-empty ID
            // is recorded, and any later different ID is rejected.
            if ("".equals(pooledDestId)) {
                return;
            }
            String dbPooledDestId = getInfoValue(BackupDBConstant.INFO_TABLE_KEY.POOLED_DESTINATION_ID.toString());
            if ((dbPooledDestId == null) || ("".equals(dbPooledDestId))) {
                insertInfo(BackupDBConstant.INFO_TABLE_KEY.POOLED_DESTINATION_ID.toString(), pooledDestId);
            } else {
                if (dbPooledDestId.equals(pooledDestId)) {
                    return;
                }
                String errmsg = "New destination pool \"" + pooledDestId +
                                "\" has been created but using backup data from deleted destination pool \"" +
                                dbPooledDestId + "\"" + ", please remove the remaining data in the destination pool.";
                throw new com.ixdaria.afc.bfs.cloud.DestinationPoolMismatchException(errmsg, pooledDestId,
                                                                             dbPooledDestId);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Upgrades the index schema from the stored index version to version 1460.
     */
    public void upgradeSchema(PoolDestination destination) {
        try {

            if (indexVersion.equals("1460")) {
                // nothing to update
                return;
            }

            int iVersion1100 = Integer.parseInt("1100");
            int iIndexVersion = Integer.parseInt(indexVersion);
            // Indexes from 1300 through 1305 cannot be upgraded in place and are rejected before
            // any SQL runs; 1306 and above continue.
            if (iIndexVersion >= Integer.parseInt("1300") && iIndexVersion < Integer.parseInt("1306")) {
                throw new com.ixdaria.afc.bfs.cloud.IndexVersionException(
                        "Data needs to be reuploaded.",
                        indexVersion, "1460");
            }

            // Steps are independent and add up: every threshold above the stored version appends
            // its statements. For example, an index at 1420 gets the backupJob reset, the
            // recycleBin column (when initialized), the restore drill columns, the '$' file reset
            // and the blockFile columns, all in one batch.
            String batch = "";

            if (iIndexVersion < iVersion1100) {
                batch = batch + "ALTER TABLE dir ADD COLUMN site_id TEXT;";
                batch = batch + "ALTER TABLE dir ADD COLUMN list_id TEXT;";
                batch = batch + "ALTER TABLE dir ADD COLUMN item_id TEXT;";
                batch = batch + "ALTER TABLE dir ADD COLUMN change_token TEXT;";

                batch = batch + "ALTER TABLE file ADD COLUMN site_id TEXT;";

                batch = batch + "ALTER TABLE file ADD COLUMN list_id TEXT;";

                batch = batch + "ALTER TABLE file ADD COLUMN item_id TEXT;";
            }

            int iVersion1200 = Integer.parseInt("1200");
            if (iIndexVersion < iVersion1200) {
                batch = batch + "ALTER TABLE file ADD COLUMN change_token TEXT;";
            }

            if (iIndexVersion < Integer.parseInt("1110")) {
                batch = batch + "ALTER TABLE dir" +
                        " ADD COLUMN " + BackupDBConstant.DIR_COLUMNS_ORDER_IN_DB.CHANGE_TIME.getColumnDefinition() + ";";
                batch = batch + "ALTER TABLE file" +
                        " ADD COLUMN " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.CHANGE_TIME.getColumnDefinition() + ";";
            }

            if (iIndexVersion < Integer.parseInt("1300")) {
                batch = batch + renameColumnToDropColumnForDestinationTable(destination.getDestinations(), true) + ";";
                batch = batch + "ALTER TABLE file" +
                        " ADD COLUMN " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.DATA_ID.getColumnDefinition() + ";";
                batch = batch + "ALTER TABLE file" +
                        " ADD COLUMN " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.ACTUAL_COMPRESSED_FILE_SIZE.getColumnDefinition() + ";";
            }

            if (iIndexVersion < Integer.parseInt("1307")) {
                batch = batch + "ALTER TABLE file" +
                        " ADD COLUMN "         + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.IFDV3_MIGRATED.getColumnDefinition() + ";";
            }

            if(iIndexVersion < Integer.parseInt("1400")){
                batch = batch + "ALTER TABLE file" +
                " ADD COLUMN " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.PREVIEW.getColumnDefinition() + ";";
            }

            // This uses strictly above 1200, as do the 1402 and 1450 steps, so an index at exactly
            // 1200 skips them. The 1431 chunk step and the 1460 step accept 1200.
            if (iIndexVersion < Integer.parseInt("1401") && iIndexVersion > iVersion1200) {
                batch = batch + "ALTER TABLE blockFile" +
                        " ADD COLUMN " + FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.SHRINK_COUNT.getColumnDefinition() + ";";
            }

            if (iIndexVersion < Integer.parseInt("1402") && iIndexVersion > iVersion1200) {
                batch = batch + "ALTER TABLE chunk" +
                        " ADD COLUMN " + FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnDefinition() + ";";
                batch = batch + "ALTER TABLE wholeFileData" +
                        " ADD COLUMN " + FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnDefinition() + ";";
                batch = batch + "UPDATE chunk" +
                        " SET " + FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName() + " = 1;";
                batch = batch + "UPDATE wholeFileData" +
                        " SET " + FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName() + " = 1;";
            }

            boolean setDeleteByJob = false;
            Integer.parseInt("1410");
            if (iIndexVersion < Integer.parseInt("1450") && iIndexVersion > iVersion1200) {
                batch = batch + "UPDATE backupJob SET " +
                        BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.DELETED_BY_JOB.getColumnName() + " = -1;";
                setDeleteByJob = true;
            }

            // The recycleBin column is added only when initialized is set. Without it this step is
            // passed over and the version is still stamped 1460 below.
            if (iIndexVersion < Integer.parseInt("1430") && initialized) {
                batch = batch + "ALTER TABLE recycleBin" +
                    " ADD COLUMN " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.DELETE_DELAY_DAY_WHEN_RECYCLE_BIN_DISABLED.getColumnNameWithSQLType() + ";";
            }

            if (iIndexVersion < Integer.parseInt("1431")) {
                // FILE_TABLE - RESTORE_DRILL_STATUS, RESTORE_DRILL_STATUS_REASON, RESTORE_DRILL_JOB
                batch = batch + "ALTER TABLE file" +
                        " ADD COLUMN " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnDefinition() + ";";
                batch = batch + "ALTER TABLE file" +
                        " ADD COLUMN " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnDefinition() + ";";
                batch = batch + "ALTER TABLE file" +
                        " ADD COLUMN " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnDefinition() + ";";

                if(iIndexVersion >= iVersion1200) {
                    // CHUNK_TABLE - RESTORE_DRILL_STATUS, RESTORE_DRILL_STATUS_REASON, RESTORE_DRILL_JOB
                    batch = batch + "ALTER TABLE chunk" +
                            " ADD COLUMN " + FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnDefinition() + ";";
                    batch = batch + "ALTER TABLE chunk" +
                            " ADD COLUMN " + FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnDefinition() + ";";
                    batch = batch + "ALTER TABLE chunk" +
                            " ADD COLUMN " + FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnDefinition() + ";";

                    // WHOLE_FILE_DATA_TABLE - RESTORE_DRILL_STATUS, RESTORE_DRILL_STATUS_REASON, RESTORE_DRILL_JOB
                    batch = batch + "ALTER TABLE wholeFileData" +
                            " ADD COLUMN " + FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnDefinition() + ";";
                    batch = batch + "ALTER TABLE wholeFileData" +
                            " ADD COLUMN " + FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnDefinition() + ";";
                    batch = batch + "ALTER TABLE wholeFileData" +
                            " ADD COLUMN " + FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnDefinition() + ";";
                }
            }

            if (iIndexVersion < Integer.parseInt("1440")) {
                // Reset backup_in_job of root level files whose names start with '$' and have no crypto
                String columnBackupInJob = BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName();
                String columnId = BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName();
                String columnParentId = BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.PARENT_ID.getColumnName();
                String columnName = BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.NAME.getColumnName();
                String columnCrypto = BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName();

                // OR REPLACE resolves a constraint conflict by replacing the conflicting row. OR
                // ROLLBACK aborts and rolls back the whole transaction.
                String on_conflict_condition = replaceOnConflict ? "OR REPLACE " : "OR ROLLBACK ";

                // This targets root-level files only, meaning dirPath path is the empty string,
                // whose names start with a literal '$' and whose crypto is -1. '$' is not a LIKE
                // wildcard.
                String updateSql = "UPDATE " + on_conflict_condition + "file SET " + columnBackupInJob + " = 0" +
                                   " WHERE " + columnId  + " IN (" +
                                   " SELECT file." + columnId + " FROM file INNER JOIN dirPath ON dirPath." +
                                   BackupDBConstant.DIR_PATH_COLUMNS_ORDER_IN_DB.ID.getColumnName() + " = file." + columnParentId +
                                   " WHERE dirPath." + BackupDBConstant.DIR_PATH_COLUMNS_ORDER_IN_DB.PATH.getColumnName() + " = ''" +
                                   " AND file." + columnName + " LIKE '$%' AND file." + columnCrypto + " = -1)" + ";";
                batch = batch + updateSql;
            }

            if (iIndexVersion < Integer.parseInt("1460") && iIndexVersion >= iVersion1200) {
                batch = batch + "ALTER TABLE blockFile" +
                        " ADD COLUMN " + FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.CRC.getColumnDefinition() + ";";
                batch = batch + "ALTER TABLE blockFile" +
                        " ADD COLUMN " + FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.VALIDATION_CHECKSUM.getColumnDefinition() + ";";
            }

            // The batch is empty only for stored versions above 1460. They keep their version and
            // are not marked as upgraded.
            if ("".equals(batch)) {
                return;
            }

            // The whole batch goes through one executeUpdate call. If it throws, INDEX_VERSION
            // keeps the old value and nothing below runs.
            Statement batchstat = connection.createStatement();
            try {
                batchstat.executeUpdate(batch);
            }
            finally {
                batchstat.close();
            }

            // This flag is written only after the batch has run, and only when the batch held the
            // DELETED_BY_JOB = -1 update.
            if (setDeleteByJob) {
                getOrCreateInfo("deleted_job_reset_completed", Boolean.FALSE.toString());
            }

            // The version is stamped last, so a failure anywhere above leaves the stored version
            // unchanged.
            updateInfo(BackupDBConstant.INFO_TABLE_KEY.INDEX_VERSION.toString(), "1460");
            setIndexUpgraded(true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Looks up a SharePoint entry as a directory first and, if none is found, as a file.
     */
    public BackupFileIterator getSharePointEntry(long parentRowID,
                                                 String destinationId,
                                                 String parentPath,
                                                 String fileName)
        throws java.sql.SQLException {

        BackupFileIterator bfi = null;

        ResultSet rs = null;

        PreparedStatementPool pool = statements[SQLStatement.GetSharePointDir.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.getStatement(connection);
        int c = 1;
        try {
            // Both SharePoint queries bind destinationId, parentPath, fileName and parentRowID in
            // this order, which must match the placeholders of both statements.
            ps.setString(c++, destinationId);
            ps.setString(c++, parentPath);
            ps.setString(c++, fileName);
            ps.setLong(c++, parentRowID);
            rs = ps.executeQuery();

            bfi = new BackupFileIterator(basePath, rs, ps, true, pool, this);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            pool.releaseStatement(ps);
            throw e;
        }

        // A directory match wins, and its iterator is returned still holding its statement.
        // Otherwise that iterator is released before the file query takes a new statement.
        try {
            if (bfi.hasNext()) {
                return bfi;
            }
        } catch (Exception e) {
            // The directory iterator is released before the failure is rethrown as SQLException,
            // so its statement is not left checked out.
            bfi.release();
            throw new SQLException(e);
        }
        bfi.release();

        pool = statements[SQLStatement.GetSharePointFile.ordinal()].getPool(new Object[0]);
        ps = pool.getStatement(connection);

        try {
            c = 1;
            ps.setString(c++, destinationId);
            ps.setString(c++, parentPath);
            ps.setString(c++, fileName);
            ps.setLong(c++, parentRowID);
            rs = ps.executeQuery();
            return new BackupFileIterator(basePath, rs, ps, false, pool, this);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            pool.releaseStatement(ps);
            throw e;
        }
    }

    public long getDirRowID(long parentRowID, String strFullPath)
        throws Exception {

        int parentId = getParentId(strFullPath);
        String sName = getFileName(strFullPath);
        if (sName == null) {
            // A path for which getFileName yields null is an error rather than a -1 result.
            throw new Exception("[BlockDB.getDirRowID] sName == null");
        }

        PreparedStatementPool pool = statements[SQLStatement.GetDirRowID.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.getStatement(connection);
        try {
            int c = 1;
            ps.setInt(c++, parentId);
            ps.setString(c++, sName);

            ps.setLong(c++, parentRowID);

            ResultSet rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    return rs.getLong(1);
                }
            } finally {
                rs.close();
                rs = null;
            }

        } finally {
            pool.releaseStatement(ps);
        }

        // -1 means no directory row matches the parent ID, name and parentRowID.
        return -1l;
    }

    public String getDestinationId() {
        return basePath;
    }

    public int getFileCount(long backupJobKey)
        throws SQLException {
        return getMaxBlockSequence(backupJobKey, false);
    }


    /**
     * Returns the first column of the first row as it is, and a SQL NULL there reads as 0 under
     * JDBC. fromFileAndBlock matters only when no row comes back: false gives -1, and true
     * recomputes the value from the file and block tables.
     */
    public int getMaxBlockSequence(long fileId, boolean fromFileAndBlock) throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.GetMaxBlockSequence.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        int idx = 1;
        try {
            ps.setLong(idx++, fileId);
            ResultSet rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    return rs.getInt(1);
                }
            } finally {
                rs.close();
            }
        } finally {
            pool.release(ps);
        }
        if (!fromFileAndBlock)
            return -1;
        return getMaxBlockSequenceFromFileAndBlock(fileId);
    }

    /**
     * The statement takes fileId in two placeholders. Returns -1 when no row comes back. A value
     * of 0 or more is also passed to ensureMaxBlockSequence so it can be written back.
     */
    public int getMaxBlockSequenceFromFileAndBlock(long fileId) throws SQLException {
        int maxSequence = -1;
        PreparedStatementPool pool = statements[SQLStatement.GetMaxBlockSequenceFromFileAndBlockTable.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        int idx = 1;
        try {
            ps.setLong(idx++, fileId);
            ps.setLong(idx++, fileId);
            ResultSet rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    maxSequence = rs.getInt(1);
                }
            } finally {
                rs.close();
            }
        } finally {
            pool.release(ps);
        }
        if (maxSequence >= 0) {
            ensureMaxBlockSequence(fileId, maxSequence);
        }
        return maxSequence;
    }

    /**
     * Bind order follows the statement: the new maximum first, then the file id.
     */
    public void updateMaxBlockSequence(long fileId, int maxBlockSequence) throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.UpdateMaxBlockSequence.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        int idx = 1;
        try {
            ps.setInt(idx++, maxBlockSequence);
            ps.setLong(idx++, fileId);
            ps.executeUpdate();
        } finally {
            pool.release(ps);
        }
    }

    /**
     * Synchronized so the count check and the update do not interleave with other synchronized
     * methods on this instance. Negative values are ignored. The write happens only when the file
     * count is below the value: count 3 with sequence 5 writes 5, while count 5 with sequence 5
     * writes nothing.
     */
    public synchronized void ensureMaxBlockSequence(long fileId, int maxBlockSequence) throws SQLException {
        if (maxBlockSequence < 0)
            return;
        int fileCount = getFileCount(fileId);
        if (fileCount < maxBlockSequence) {
            updateMaxBlockSequence(fileId, maxBlockSequence);
        }
    }

    /**
     * A null jobType selects every job. Otherwise the type code is the only parameter. Columns 1
     * to 3 map by position onto the BackupJobRef constructor.
     */
    public List<BackupJobRef> listExistingJobs(BackupJobType jobType) throws SQLException {
        LinkedList<BackupJobRef> list = new LinkedList<BackupJobRef>();
        int stmtIdx = (jobType == null ? SQLStatement.GetExistingJobs : SQLStatement.GetExistingJobsByType).ordinal();
        PreparedStatementPool pool = statements[stmtIdx].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
            int idx = 1;
            if (jobType != null)
                ps.setInt(idx++, jobType.getType());
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                list.add(new BackupJobRef(rs.getLong(1), rs.getLong(2), rs.getInt(3)));
            }
        } finally {
            pool.release(ps);
        }
        return list;
    }

    /**
     * Returns -1 both when no row matches and when reading the deleted_by_job column fails. A
     * failure while running the query still throws.
     */
    public long getDeletedByJob(long backupByJob) throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.GetDeletedByJob.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
            int idx = 1;
            ps.setLong(idx++, backupByJob);
            ResultSet rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    return rs.getLong("deleted_by_job");
                }
                return -1;
            } catch (Exception e) {
                return -1;
            } finally {
                rs.close();
            }
        } finally {
            pool.release(ps);
        }
    }

    /**
     * The second and third columns get -1, as an int and as a long. jobType, productType and
     * version are dereferenced and must not be null. The job reload runs only after a successful
     * insert, because an exception skips reloadBackupJobs.
     */
    public synchronized void insertDeletedByJob(long job, BackupJobType jobType, ProductType productType, ProductVersion version) throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.InsertDeletedByJob.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
            int idx = 1;
            ps.setLong(idx++, job);
            ps.setInt(idx++, -1);
            ps.setLong(idx++, -1);
            ps.setInt(idx++, jobType.getType());
            ps.setInt(idx++, productType.getType());
            ps.setString(idx++, version.getFullVersion());
            ps.executeUpdate();
        } finally {
            pool.release(ps);
        }
        reloadBackupJobs();
    }

    /**
     * fromJob binds the first placeholder and toJob the second.
     */
    public void updateDeletedByJob(long fromJob, long toJob) throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.UpdateDeletedByJob.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
            int idx = 1;
            ps.setLong(idx++, fromJob);
            ps.setLong(idx++, toJob);
            ps.executeUpdate();
        } finally {
            pool.release(ps);
        }
        reloadBackupJobs();
    }

    /**
     * Parameters bind in the reverse of the argument list, toJob first and then fromJob. Keep this
     * order if the statement changes.
     */
    public synchronized void insertV2V3Migrate(long fromJob, long toJob) throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.InsertV2V3MigrateTable.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
            int idx = 1;
            ps.setLong(idx++, toJob);
            ps.setLong(idx++, fromJob);
            ps.executeUpdate();
        } finally {
            pool.release(ps);
        }
        reloadBackupJobs();
    }

    /**
     * Unlike the insert, this does not reload the backup jobs.
     */
    public void deleteFromV2V3Migrate(long toJob) throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.DeleteFromV2V3MigrateTable.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        int idx = 1;
        try {
            ps.setLong(idx++, toJob);
            ps.executeUpdate();
        } finally {
            pool.release(ps);
        }
    }

    /**
     * Returns -1 when no row matches or when reading the first column fails.
     */
    public long getIFDv2Reference(long backupByJob) throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.GetIFDv2Reference.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        int idx = 1;
        try {
            ps.setLong(idx++, backupByJob);
            ResultSet rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    return rs.getLong(1);
                }
                return -1;
            } catch (Exception e) {
                return -1;
            } finally {
                rs.close();
            }
        } finally {
            pool.release(ps);
        }
    }

    /**
     * On success the statement is not released here. It goes to the returned listing along with
     * its pool and result set. It returns to the pool in this method only when running the query
     * throws. backupJobKey starts as null.
     */
    public BackupFileListing getIFDv2Entry(long ifdId) throws SQLException {
        PreparedStatementPool pool = statements[SQLStatement.GetIFDv2Entry.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        int idx = 1;
        try {
            ps.setLong(idx++, ifdId);
            ResultSet rs = ps.executeQuery();
            return new BackupFileListing(rs, ps, pool, backupJobKey);
        } catch (SQLException se) {
            pool.release(ps);
            throw se;
        }
    }

    /**
     * Rows are read through this instance's statements and connection but written into db, so this
     * database is the source and db is the target. The steps run in a fixed order, and each helper
     * named before or after dir, file or advRetRunRecord gets its place from that name, so keep
     * those positions when adding steps.
     */
    public synchronized void recoverAllTables(BlockDB db, TableSettings tableSettings) throws SQLException {
        recoverInfoTable(db, tableSettings);
        recoverDirPathTable(db, tableSettings);
        recoverPermissionTable(db, tableSettings);
        recoverDirTable(db, tableSettings);
        recoverTableAfterDir(db, tableSettings);
        recoverTableBeforeFile(db, tableSettings);
        recoverFileTable(db, tableSettings);
        recoverTableAfterFile(db, tableSettings);
        recoverTableBeforeAdvRetRunRecord(db, tableSettings);
        recoverAdvRetRunRecordTable(db, tableSettings);
        recoverTableAfterAdvRetRunRecord(db, tableSettings);
        recoverNextTableAfterAdvRetRunRecord(db, tableSettings);
        recoverLastTable(db, tableSettings);
    }

    /**
     * Only the info table is dropped and recreated in db before copying. The other recover methods
     * shown insert into whatever table db already holds. The row estimate stays -1 when the size
     * lookup fails, and the first progress report passes -1 as the row count before any row is
     * read.
     */
    private void recoverInfoTable(BlockDB db, TableSettings tableSettings) throws SQLException {
        String tableName = "info";
        db.dropTable(tableName);
        db.createInfoTable();
        long rowCount = 0;
        long rowEstimate = -1;
        try {
            rowEstimate = getTableSize(tableName);
        } catch (Throwable t3) {
        }
        reportRebuildProgress(tableName, -1, rowEstimate, tableSettings, true);
        PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverInfo.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
            ResultSet rs = ps.executeQuery();
            try {
                while (rs.next()) {
                    try {
                        db.insertInfo(rs);
                        if (rebuildDebug)
                            tableSettings.log("Insert info, key = " + rs.getString(1) + ", value = " + rs.getString(2));
                        // report progress once every 131072 rows
                        if (((++rowCount) & 131071) == 0)
                            reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings);
                    } catch (Throwable t2) {
                        // If reading the row for this message throws, the error reaches the outer
                        // catch and ends the copy of this table without being rethrown.
                        tableSettings.log("[BlockDB.recoverInfo] Fail to insert: key = " + rs.getString(1) + ", value = " + rs.getString(2)
                                 + " to info table. Reason = " + t2.getMessage());
                    }
                }
            } catch (Throwable t) {
                // A failure while iterating is logged, not thrown, so the rebuild moves on to the
                // next table with whatever rows were already copied.
                tableSettings.log("[BlockDB.recoverInfo] Fail to list info table. Reason = " + t.getMessage());
            } finally {
                rs.close();
            }
        } finally {
            pool.release(ps);
            // This runs in finally, so a closing progress report with the final count is sent even
            // when the query itself fails.
            reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings, true);
        }
    }

    private void recoverPermissionTable(BlockDB db, TableSettings tableSettings) throws SQLException {
        String tableName = "permission";
        long rowCount = 0;
        long rowEstimate = -1;
        try {
            rowEstimate = getTableSize(tableName);
        } catch (Throwable t3) {
        }
        reportRebuildProgress(tableName, -1, rowEstimate, tableSettings, true);
        PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverPermission.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
            ResultSet rs = ps.executeQuery();
            try {
                while (rs.next()) {
                    try {
                        db.insertPermission(rs);
                        if (rebuildDebug)
                            tableSettings.log("Insert permission, id = " + rs.getString(1) + ", permission = " + rs.getString(2));
                        // 131071 is 2^17 - 1, so the masked count is zero at rows 131072, 262144
                        // and so on. The count only goes up after a successful insert, so failed
                        // rows are never counted.
                        if (((++rowCount) & 131071) == 0)
                            reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings);
                    } catch (Throwable t2) {
                        tableSettings.log("[BlockDB.recoverPermission] Fail to insert: id = " + rs.getString(1) + ", permission = "
                                    + rs.getString(2) + " to permission table. Reason = " + t2.getMessage());
                    }
                }
            } catch (Throwable t) {
                tableSettings.log("[BlockDB.recoverPermission] Fail to list permission table. Reason = " + t.getMessage());
            } finally {
                rs.close();
            }
        } finally {
            pool.release(ps);
            reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings, true);
        }
    }

    private void recoverDirPathTable(BlockDB db, TableSettings tableSettings) throws SQLException {
        String tableName = "dirPath";
        long rowCount = 0;
        long rowEstimate = -1;
        try {
            rowEstimate = getTableSize(tableName);
        } catch (Throwable t3) {
        }
        reportRebuildProgress(tableName, -1, rowEstimate, tableSettings, true);
        PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverDirPath.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
            ResultSet rs = ps.executeQuery();
            try {
                while (rs.next()) {
                    try {
                        db.insertDirPath(rs);
                        if (rebuildDebug)
                            tableSettings.log("Insert dirPath, id = " + rs.getString(1) + ", path = " + rs.getString(2));
                        if (((++rowCount) & 131071) == 0)
                            reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings);
                    } catch (Throwable t2) {
                        tableSettings.log("[BlockDB.recoverDirPath] Fail to insert: id = " + rs.getString(1) + ", path = " + rs.getString(2)
                                + " to dirPath table. Reason = " + t2.getMessage());
                    }
                }
            } catch (Throwable t) {
                tableSettings.log("[BlockDB.recoverDirPath] Fail to list dirPath table. Reason = " + t.getMessage());
            } finally {
                rs.close();
            }
        } finally {
            pool.release(ps);
            reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings, true);
        }
    }

    private void recoverDirTable(BlockDB db, TableSettings tableSettings) throws SQLException {
        String tableName = "dir";
        long rowCount = 0;
        long rowEstimate = -1;
        try {
            rowEstimate = getTableSize(tableName);
        } catch (Throwable t3) {
        }
        reportRebuildProgress(tableName, -1, rowEstimate, tableSettings, true);
        PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverDir.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
			ResultSet rs = ps.executeQuery();
			try {
				while (rs.next()) {
					try {
						db.insertDir(rs);
						if (rebuildDebug) {
							// Dir and file rows are logged by column name from the ordered column
							// enums, not by position.
							tableSettings.log("Insert dir, id = " + rs.getInt(DIR_COLUMNS_ORDER_IN_DB.ID.getColumnName()) + ",name = "
									+ rs.getString(DIR_COLUMNS_ORDER_IN_DB.NAME.getColumnName()) + ",byJob = "
									+ rs.getString(DIR_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName()) + ",inJob = "
									+ rs.getString(DIR_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()));
						}
						if (((++rowCount) & 131071) == 0)
							reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings);
					} catch (Throwable t2) {
						tableSettings.log("[BlockDB.recoverDir] Fail to insert: id = " + rs.getInt(DIR_COLUMNS_ORDER_IN_DB.ID.getColumnName()) + ",name = "
								+ rs.getString(DIR_COLUMNS_ORDER_IN_DB.NAME.getColumnName()) + ",byJob = "
								+ rs.getString(DIR_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName()) + ",inJob = "
								+ rs.getString(DIR_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()) + " to dir"
								+ " table. Reason = " + t2.getMessage());
					}
				}
			} catch (Throwable t) {
				tableSettings.log(
						"[BlockDB.recoverDir] Fail to list dir table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		} finally {
			pool.release(ps);
			reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings, true);
		}
    }

    private void recoverFileTable(BlockDB db, TableSettings tableSettings) throws SQLException {
        String tableName = "file";
        long rowCount = 0;
        long rowEstimate = -1;
        try {
            rowEstimate = getTableSize(tableName);
        } catch (Throwable t3) {
        }
        reportRebuildProgress(tableName, -1, rowEstimate, tableSettings, true);
        PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverFile.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
			ResultSet rs = ps.executeQuery();
			try {
				while (rs.next()) {
					try {
						db.insertFile(rs);
						if (rebuildDebug) {
							tableSettings.log(
									"Insert file, id = " + rs.getInt(FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()) + ",name = "
											+ rs.getString(FILE_COLUMNS_ORDER_IN_DB.NAME.getColumnName()) + ",byJob = "
											+ rs.getLong(FILE_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName()) + ",inJob = "
											+ rs.getLong(FILE_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()) + ", type = "
											+ rs.getByte(FILE_COLUMNS_ORDER_IN_DB.TYPE.getColumnName()));
						}
						if (((++rowCount) & 131071) == 0)
							reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings);
					} catch (Throwable t2) {
						tableSettings.log("[BlockDB.recoverFile] Fail to insert: id = "
								+ rs.getInt(FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()) + ",name = "
								+ rs.getString(FILE_COLUMNS_ORDER_IN_DB.NAME.getColumnName()) + ",byJob = "
								+ rs.getLong(FILE_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName()) + ",inJob = "
								+ rs.getLong(FILE_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()) + ", type = "
								+ rs.getByte(FILE_COLUMNS_ORDER_IN_DB.TYPE.getColumnName()) + " to file"
								+ " table. Reason = " + t2.getMessage());
					}
				}
			} catch (Throwable t) {
				tableSettings.log(
						"[BlockDB.recoverFile] Fail to list file table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		} finally {
			pool.release(ps);
			reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings, true);
		}
    }

    private void recoverAdvRetRunRecordTable(BlockDB db, TableSettings tableSettings) throws SQLException {
        String tableName = "advRetRunRecord";
        long rowCount = 0;
        long rowEstimate = -1;
        try {
            rowEstimate = getTableSize(tableName);
        } catch (Throwable t3) {
        }
        reportRebuildProgress(tableName, -1, rowEstimate, tableSettings, true);
        PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverAdvRetRunRecord.ordinal()].createPool();
        PreparedStatement ps = pool.borrow(connection);
        try {
            ResultSet rs = ps.executeQuery();
            try {
                while (rs.next()) {
                    try {
                        db.insertAdvRetRunRecord(rs);
                        if (rebuildDebug) {
                            tableSettings.log("Insert advRetRunRecord, key = " + rs.getString(1) + ", value = " + rs.getString(2));
                        }
                        if (((++rowCount) & 131071) == 0)
                            reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings);
                    } catch (Throwable t2) {
                        tableSettings.log("[BlockDB.recoverAdvRetRunRecord] Fail to insert: key = " + rs.getString(1) + ", value = " + rs.getString(2)
                                + " to advRetRunRecord table. Reason = " + t2.getMessage());
                    }
                }
            } catch (Throwable t) {
                tableSettings.log("[BlockDB.recoverAdvRetRunRecord] Fail to list advRetRunRecord table. Reason = " + t.getMessage());
            } finally {
                rs.close();
            }
        } finally {
            pool.release(ps);
            reportRebuildProgress(tableName, rowCount, rowEstimate, tableSettings, true);
        }
    }

/**
 * SQLite store for blocks, backup jobs and related tables. Methods that write call markDirty after
 * the change.
 */





	static final String sqlSelectBackupJob = "SELECT " + BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM backupJob";
	/**
	 * One placeholder per column, so the column list and the VALUES list stay the same length.
	 */
	static final String sqlInsertRecycleBin = "INSERT INTO recycleBin ("
			+ RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
			+ buildPlaceholders(RECYCLE_BIN_COLUMNS_ORDER_IN_DB.values().length) + ")";
	public static final String sqlSelectRecycleBinEntry = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
	public static final String sqlSelectRecycleBin = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM recycleBin";
	/**
	 * Descending parent_path puts a path that extends another, such as "a/b", before its prefix
	 * "a".
	 */
	public static final String sqlSelectRecycleBinByDeletedJob = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";
	static final String sqlListRecycleBin = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM recycleBin";
	/**
	 * Rebuild writes recycle bin rows with the same statement as a normal insert.
	 */
	static final String sqlRebuildInsertRecycleBin = BlockDB.sqlInsertRecycleBin;
	private static final String[] blockColumns = {"backup_by_job", "block_seq", "chunk_no", "offset", "length", "dest_id",
			"shrink_count", "checksum", "raw_checksum"};

	private void recoverBackupJob(BlockDB srcBlockDB, TableSettings ts) throws SQLException
	{
		String tableName = "backupJob";
		long recordUpdate = 0;
		// -1 stands for an unknown total and is kept if counting the table fails.
		long total = -1;
		try
		{
			total = getTableSize(tableName);
		}
		catch (Throwable t)
		{
			// Ignore
		}
		// Progress is reported once before any row is copied and once more in the finally block,
		// so the last report goes out even after a failure.
		reportRebuildProgress(tableName, -1, total, ts, true);
		StatementTemplate template = statements[BlockDB.SQLStatement.RebuildRecoverBackupJob.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtSelect = pool.borrow(connection);
		try
		{
			ResultSet rs = stmtSelect.executeQuery();
			try
			{
				while (rs.next())
				{
					// A row that fails to insert is logged and skipped, and the loop goes on with
					// the next row.
					try
					{
						// Rows are read through this object's connection and written into
						// srcBlockDB. The parameter is the destination of the copy.
						srcBlockDB.insertBackupJob(rs);
						if (rebuildDebug)
						{
							ts.log("Insert backupJob, backupByJob = " + rs.getString(1) + ", maxBlockSeq = " + rs.getInt(2) + ", deletedByJob = " + rs.getString(3));
						}
						recordUpdate++;
						// 131071 is 2^17 - 1, so progress is reported once every 131072 rows
						// (after row 131072, 262144, and so on).
						if ((recordUpdate & 131071) == 0)
						{
							reportRebuildProgress(tableName, recordUpdate, total, ts);
						}
					}
					catch (Throwable t)
					{
						ts.log("[BlockDB.recoverBackupJob] Fail to insert: backupByJob = " + rs.getString(1) + ", maxBlockSeq = " + rs.getInt(2) + ", deletedByJob = " + rs.getString(3) + " to backupJob table. Reason = " + t.getMessage());
					}
				}
			}
			catch (Throwable t)
			{
				ts.log("[BlockDB.recoverBackupJob] Fail to list backupJob table. Reason = " + t.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			// The statement is returned to the pool before the final report, whatever happened
			// above.
			pool.release(stmtSelect);
			reportRebuildProgress(tableName, recordUpdate, total, ts, true);
		}
		return;
	}

	private void recoverV2V3Migrate(BlockDB srcBlockDB, TableSettings ts) throws SQLException
	{
		String tableName = "v2v3Migrate";
		long recordUpdate = 0;
		long total = -1;
		try
		{
			total = getTableSize(tableName);
		}
		catch (Throwable t)
		{
			// Ignore
		}
		reportRebuildProgress(tableName, -1, total, ts, true);
		StatementTemplate template = statements[BlockDB.SQLStatement.RebuildRecoverV2V3Migrate.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtSelect = pool.borrow(connection);
		try
		{
			ResultSet rs = stmtSelect.executeQuery();
			try
			{
				while (rs.next())
				{
					try
					{
						// Same per-row rules as recoverBackupJob: a failed insert is logged, and
						// the loop continues.
						srcBlockDB.insertV2V3Migrate(rs);
						if (rebuildDebug)
						{
							ts.log("Insert v2v3Migrate, v3_fileID = " + rs.getLong(1) + ", v2_fileID = " + rs.getLong(2));
						}
						recordUpdate++;
						// Reports every 131072 rows, as in recoverBackupJob.
						if ((recordUpdate & 131071) == 0)
						{
							reportRebuildProgress(tableName, recordUpdate, total, ts);
						}
					}
					catch (Throwable t)
					{
						ts.log("[BlockDB.recoverV2V3Migrate] Fail to insert: v3_fileID = " + rs.getLong(1) + ", v3_fileID = " + rs.getLong(2) + " to v2v3Migrate table. Reason = " + t.getMessage());
					}
				}
			}
			catch (Throwable t)
			{
				ts.log("[BlockDB.recoverV2V3Migrate] Fail to list v2v3Migrate table. Reason = " + t.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(stmtSelect);
			reportRebuildProgress(tableName, recordUpdate, total, ts, true);
		}
		return;
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// for rebuild

	private synchronized void insertInfo(ResultSet rs) throws SQLException
	{
		StatementTemplate template = statements[BlockDB.SQLStatement.RebuildInsertInfo.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtUpdate = pool.borrow(connection);
		try
		{
			// Values are copied from the current row of rs in the column order that the INFO
			// column order defines.
			stmtUpdate = DBConstant.INFO_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertInfo(stmtUpdate, rs);
			stmtUpdate.executeUpdate();
			markDirty();
		}
		finally
		{
			pool.release(stmtUpdate);
		}
	}

	private synchronized void insertPermission(ResultSet rs) throws SQLException
	{
		StatementTemplate template = statements[BlockDB.SQLStatement.RebuildInsertPermission.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtUpdate = pool.borrow(connection);
		try
		{
			stmtUpdate = PERMISSION_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertPermission(stmtUpdate, rs);
			stmtUpdate.executeUpdate();
			markDirty();
		}
		finally
		{
			pool.release(stmtUpdate);
		}
	}

	private synchronized void insertDirPath(ResultSet rs) throws SQLException
	{
		StatementTemplate template = statements[BlockDB.SQLStatement.RebuildInsertDirPath.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtUpdate = pool.borrow(connection);
		try
		{
			stmtUpdate = DIR_PATH_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertDirPath(stmtUpdate, rs);
			stmtUpdate.executeUpdate();
			markDirty();
		}
		finally
		{
			pool.release(stmtUpdate);
		}
	}

	private synchronized void insertDir(ResultSet rs) throws SQLException
	{
		StatementTemplate template = statements[BlockDB.SQLStatement.RebuildInsertDir.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtUpdate = pool.borrow(connection);
		try
		{
			stmtUpdate = DIR_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertDir(stmtUpdate, rs);
			stmtUpdate.executeUpdate();
			markDirty();
		}
		finally
		{
			pool.release(stmtUpdate);
		}
	}

	private synchronized void insertAdvRetRunRecord(ResultSet rs) throws SQLException
	{
		StatementTemplate template = statements[BlockDB.SQLStatement.RebuildInsertAdvRetRunRecord.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtUpdate = pool.borrow(connection);
		try
		{
			stmtUpdate = ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertAdvRetRunRecord(stmtUpdate, rs);
			stmtUpdate.executeUpdate();
			markDirty();
		}
		finally
		{
			pool.release(stmtUpdate);
		}
	}

	private synchronized void insertBackupJob(ResultSet rs) throws SQLException
	{
		// Takes its values from the current row of rs. Called per row by recoverBackupJob on the
		// target database.
		StatementTemplate template = statements[BlockDB.SQLStatement.RebuildInsertBackupJob.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtUpdate = pool.borrow(connection);
		try
		{
			stmtUpdate = BACKUP_JOB_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertBackupJob(stmtUpdate, rs);
			stmtUpdate.executeUpdate();
			markDirty();
		}
		finally
		{
			pool.release(stmtUpdate);
		}
	}

	private synchronized void insertFile(ResultSet rs) throws SQLException
	{
		StatementTemplate template = statements[BlockDB.SQLStatement.RebuildInsertFile.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtUpdate = pool.borrow(connection);
		try
		{
			stmtUpdate = FILE_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertFile(stmtUpdate, rs);
			stmtUpdate.executeUpdate();
			markDirty();
		}
		finally
		{
			pool.release(stmtUpdate);
		}
	}

	private synchronized void insertV2V3Migrate(ResultSet rs) throws SQLException
	{
		// Takes its values from the current row of rs. Called per row by recoverV2V3Migrate on the
		// target database.
		StatementTemplate template = statements[BlockDB.SQLStatement.RebuildInsertV2V3Migrate.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtUpdate = pool.borrow(connection);
		try
		{
			stmtUpdate = V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.setPreparedStatementV2V3Migrate(stmtUpdate, rs);
			stmtUpdate.executeUpdate();
			markDirty();
		}
		finally
		{
			pool.release(stmtUpdate);
		}
	}

	// ///////////////////////////////////////////////////////////////////////////////

	public String swapLastBackupJobAttributes(String value)
	{
		String key = "last_backup_job_attributes";
		// The previous value is returned, or null when the key did not exist yet. That null also
		// decides between insert and update.
		String val = getInfoValue(key);
		if (val == null)
		{
			insertInfo(key, value);
		}
		else
		{
			updateInfo(key, value);
		}
		return val;
	}

	public String getLastSuccessfulBackupJobAttributes()
	{
		String key = "last_successful_backup_job_attributes";
		return getInfoValue(key);
	}

	public void setLastSuccessfulBackupJobAttributes(String value) throws SQLException
	{
		String key = "last_successful_backup_job_attributes";
		// A null value deletes the key rather than storing null.
		if (value == null)
		{
			removeInfo(key);
			return;
		}
		if (getInfoValue(key) == null)
		{
			insertInfo(key, value);
		}
		else
		{
			updateInfo(key, value);
		}
	}

	public String getIntegrityCheckStatus()
	{
		return getInfoValue("integrity_check_status");
	}

	public void setIntegrityCheckStatus(String icStatus) throws SQLException
	{
		// Null removes the status key.
		if (icStatus == null)
		{
			removeInfo("integrity_check_status");
		}
		else
		{
			getOrCreateInfo("integrity_check_status", icStatus);
		}
		// Flushed in both branches, so a status change, removal included, is written out at once.
		flush(true);
	}

	public boolean isVersion1200OrLater()
	{
		// "1460" returns true without parsing. Any other value must already be set and numeric, or
		// parseInt throws.
		if (indexVersion.equals("1460"))
		{
			return true;
		}

		int tmpIntVerison = Integer.parseInt("1200");
		return Integer.parseInt(indexVersion) >= tmpIntVerison;
	}

	public synchronized int migrateSubChunks(int blockseq, long bbj, long ori_file_size) throws SQLException
	{
		StatementTemplate template = statements[BlockDB.SQLStatement.MigrateSubChunks.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement preparedStatement = pool.borrow(connection);
		try
		{
			int parameterIndex = 1;
			// Bound as file size, job, then block sequence. The order must match the
			// MigrateSubChunks placeholders.
			preparedStatement.setLong(parameterIndex++, ori_file_size);
			preparedStatement.setLong(parameterIndex++, bbj);
			preparedStatement.setInt(parameterIndex++, blockseq);

			int result = 0;
			result = preparedStatement.executeUpdate();

			markDirty();

			// The number of rows the update changed.
			return result;
		}
		finally
		{
			pool.release(preparedStatement);
		}
	}

	public synchronized void copyChunksFromFile(long i_backupByJob, long i_fileID) throws SQLException
	{

		StatementTemplate template = statements[BlockDB.SQLStatement.CopyChunksFromFile.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement preparedStatement = pool.borrow(connection);
		try
		{
			int parameterIndex = 1;
			// The file id is bound before the job, following the CopyChunksFromFile placeholders.
			preparedStatement.setLong(parameterIndex++, i_fileID);
			preparedStatement.setLong(parameterIndex++, i_backupByJob);
			preparedStatement.executeUpdate();

			markDirty();

		}
		finally
		{
			pool.release(preparedStatement);
		}
	}

	private void createBlockTable()
	{
		try
		{
			StatementTemplate template = statements[BlockDB.SQLStatement.CreateBlockTable.ordinal()];
			PreparedStatementPool pool = template.getPool(new Object[0]);
			PreparedStatement preparedStatement = pool.borrow(connection);
			try
			{
				preparedStatement.executeUpdate();
				markDirty();
			}
			finally
			{
				pool.release(preparedStatement);
			}
		}
		catch (Throwable t)
		{
			// rethrown without wrapping, checked exceptions included
			throw rethrow$(t);
		}
	}

	public void createUniqueBlockIndex()
	{
		try
		{
			StatementTemplate template = statements[BlockDB.SQLStatement.CreateUniqueBlockIndex.ordinal()];
			PreparedStatementPool pool = template.getPool(new Object[0]);
			PreparedStatement preparedStatement = pool.borrow(connection);
			try
			{
				preparedStatement.executeUpdate();
				markDirty();
			}
			finally
			{
				pool.release(preparedStatement);
			}
		}
		catch (Throwable t)
		{
			// Any Throwable is rethrown unchanged, as in createBlockTable.
			throw rethrow$(t);
		}
	}

	public BlockRecord2 getBlockByFile(FileChunk fileInfo) throws SQLException
	{
		return getBlock(fileInfo.getBackupByJob(), fileInfo.getBlockSeq(), fileInfo.getChunkNo());
	}

	public BlockRecord2 getBlock(long lBackupByJob, int iBlockSeq, int iChunkNo) throws SQLException
	{
		StatementTemplate template = statements[BlockDB.SQLStatement.GetBlock.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement getStmt = pool.borrow(connection);
		try
		{
			int parameterIndex = 1;
			getStmt.setLong(parameterIndex++, lBackupByJob);
			getStmt.setInt(parameterIndex++, iBlockSeq);
			getStmt.setInt(parameterIndex++, iChunkNo);
			ResultSet rs = getStmt.executeQuery();
			try
			{
				if (rs.next())
				{
					return new BlockRecord2(rs);
				}
			}
			catch (SQLException ex)
			{
				// a failed read is treated as no block found
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(getStmt);
		}

		// Never returns null. A missing row and a failed read both give an EmptyBlockRecord.
		return new EmptyBlockRecord();
	}

	/**
	 * Used by updating Attributes information for Previous chunks
	 */
	private synchronized void updateBlock(long i_id, long i_offset, long i_length, long i_dest_id, byte i_adfsValue, Long i_LlongCheckSum,
			String i_rawCheckSum) throws SQLException
	{
		StatementTemplate template = statements[BlockDB.SQLStatement.UpdateBlock.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement preparedStatement = pool.borrow(connection);
		try
		{
			int parameterIndex = 1;

			// Binding order is offset, length, dest_id, shrink_count, checksum, raw_checksum, and
			// then the row id for the WHERE clause. It must match the UpdateBlock statement.
			preparedStatement.setLong(parameterIndex++, i_offset);
			preparedStatement.setLong(parameterIndex++, i_length);
			preparedStatement.setLong(parameterIndex++, i_dest_id);
			preparedStatement.setByte(parameterIndex++, i_adfsValue); // shrink_count
			// A null checksum or raw checksum is stored as SQL NULL.
			if (i_LlongCheckSum != null)
			{
				preparedStatement.setLong(parameterIndex++, i_LlongCheckSum);
			}
			else
			{
				preparedStatement.setNull(parameterIndex++, Types.NUMERIC);
			}
			if (i_rawCheckSum != null)
			{
				preparedStatement.setString(parameterIndex++, i_rawCheckSum);
			}
			else
			{
				preparedStatement.setNull(parameterIndex++, Types.INTEGER);
			}
			preparedStatement.setLong(parameterIndex++, i_id);

			preparedStatement.executeUpdate();

			markDirty();
		}
		finally
		{
			pool.release(preparedStatement);
		}

	}

	private synchronized BlockRecord2 insertBlockByFile(FileChunk fileInfo) throws SQLException
	{
		if (fileInfo.isEmptyBlock())
		{
			return insertEmptyBlock();
		}
		else
		{
			return insertBlock(fileInfo.getBackupByJob(), fileInfo.getBlockSeq(), fileInfo.getChunkNo(), fileInfo.isCompleted(), fileInfo.getOffset(),
					fileInfo.getLength(), fileInfo.getDestId(), fileInfo.isAdfs(), fileInfo.getAdfsValue(), null, null);

		}
	}

	/**
	 * Insert block
	 */
	private synchronized BlockRecord2 insertBlock(long i_BackupByJob, int i_BlockSeq, int i_ChunkNo,
			boolean i_Completed, long i_Offset, long i_Length, long i_dest_id, boolean i_ADFS, byte i_adfsValue,
			Long i_LChecksum, String i_rawCheckDigest) throws SQLException
	{
		StatementTemplate template = statements[BlockDB.SQLStatement.InsertBlock.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtInsert = pool.borrow(connection);
		try
		{
			int parameterIndex = 1;
			stmtInsert.setLong(parameterIndex++, i_BackupByJob);
			stmtInsert.setInt(parameterIndex++, i_BlockSeq);
			stmtInsert.setInt(parameterIndex++, i_ChunkNo);
			stmtInsert.setBoolean(parameterIndex++, i_Completed);
			stmtInsert.setLong(parameterIndex++, i_Offset);
			stmtInsert.setLong(parameterIndex++, i_Length);
			stmtInsert.setLong(parameterIndex++, i_dest_id);
			stmtInsert.setBoolean(parameterIndex++, i_ADFS);
			stmtInsert.setByte(parameterIndex++, i_adfsValue);
			if (i_LChecksum != null)
			{
				stmtInsert.setLong(parameterIndex++, i_LChecksum);
			}
			else
			{
				stmtInsert.setNull(parameterIndex++, Types.NUMERIC);
			}
			if (i_rawCheckDigest != null)
			{
				stmtInsert.setString(parameterIndex++, i_rawCheckDigest);
			}
			else
			{
				stmtInsert.setNull(parameterIndex++, Types.INTEGER);
			}

			stmtInsert.executeUpdate();

			// The new row id comes from the generated key. markDirty runs only once that id has
			// been read.
			ResultSet rs = stmtInsert.getGeneratedKeys();
			try
			{
				if (rs.next())
				{
					long id = rs.getLong(1);
					markDirty();

					// The returned record does not carry the checksum values that were just
					// written.
					return new BlockRecord2(id, i_BackupByJob, i_BlockSeq, i_ChunkNo, i_Completed, i_Offset,
							i_Length, i_dest_id, i_ADFS, i_adfsValue);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(stmtInsert);
		}
		// Reached only when the insert returned no generated key. The statement has already been
		// released by then.
		throw new SQLException("[BlockDB.insertBlock] Cannot insert Block File. lBackupByJob: " + i_BackupByJob
				+ " iBlockSeq: " + i_BlockSeq + " iChunkNo: " + i_ChunkNo);
	}

	/**
	 * Look for existing block id in cache; if not found, look up Block DB and update cache. Else, update Block DB data based on block id.
	 * 
	 * @return Block id
	 * @throws SQLException
	 */
	public synchronized long saveBlock(long i_bbj, int i_blockSeq, int i_chunkNo, boolean i_completed, long i_offset, long i_length, long i_dest_id, boolean i_shrunk, byte i_shrunkValue, Long i_Llongchecksum, String i_rawChecksum, Boolean i_shrinkCount) throws SQLException
	{
		String key = FileChunk.getBlockKey(i_bbj, i_blockSeq, i_chunkNo);
		Long blockId = null;

		// The monitor on blockIdCache is held across lookup, insert and cache fill, so two callers
		// saving the same key cannot both miss and both insert a row. The lock order here is this
		// object, then blockIdCache.
		synchronized (blockIdCache)
		{
			blockId = blockIdCache.get(key);
			if (blockId == null)
			{
				BlockRecord2 block = getBlock(i_bbj, i_blockSeq, i_chunkNo);
				// A missing block, including a failed read in getBlock, shows up here as an id of
				// zero or less, and a new row is inserted.
				if (block.id <= 0)
				{
					block = insertBlock(i_bbj, i_blockSeq, i_chunkNo, i_completed, i_offset, i_length, i_dest_id, i_shrunk, i_shrunkValue, i_Llongchecksum, i_rawChecksum);
				}
				else
				{
					// updateBlock leaves the completed and ADFS flags of an existing row
					// unchanged. The shrink state is written only by updateShrinkFlags below.
					updateBlock(block.id, i_offset, i_length, i_dest_id, i_shrunkValue, i_Llongchecksum, i_rawChecksum);
				}
				// Only positive ids are cached. The cache holds 100 entries, so an evicted key
				// simply falls back to a database lookup.
				if (block.id > 0)
				{
					blockIdCache.put(block.key, block.id);
					blockId = block.id;
				}

			}
			else
			{
				updateBlock(blockId, i_offset, i_length, i_dest_id, i_shrunkValue, i_Llongchecksum, i_rawChecksum);
			}
		}

		// Shrink flags are touched only when the caller passes a non-null i_shrinkCount.
		if (blockId != null && i_shrinkCount != null)
		{
			updateShrinkFlags(blockId.longValue(), i_shrunk, i_shrinkCount.booleanValue());
		}
		return blockId;
	}

	private synchronized BlockRecord2 insertEmptyBlock() throws SQLException
	{
		// Every empty block is stored under one fixed job value, with sequence 0, chunk 0,
		// completed set, and zero offset and length.
		return insertBlock(19700201000000L, 0, 0, true, 0, 0, 0, false, (byte) 0, null, null);
	}

	public long getChunkDedupeDataSize(boolean original) throws SQLException
	{

		// original selects the statement for the original size instead of the stored dedupe size.
		StatementTemplate template = original ? statements[BlockDB.SQLStatement.GetChunkDedupeOriginalDataSizeWholeTable.ordinal()] : statements[BlockDB.SQLStatement.GetChunkDedupeDataSizeWholeTable.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement getStmt = pool.borrow(connection);
		try
		{
			int parameterIndex = 1;
			ResultSet rs = getStmt.executeQuery();
			try
			{
				// An aggregate query normally yields one row. An empty result is reported as an
				// SQLException, not as zero.
				if (rs.next())
				{
					return rs.getLong(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(getStmt);
		}
		throw new SQLException("Cannot get chunk table's collective dedup size.");
	}

	public long getWholeFileDataDedupeDataSize(boolean original) throws SQLException
	{

		// original selects the statement for the original size instead of the stored dedupe size.
		StatementTemplate template = original ? statements[BlockDB.SQLStatement.GetWholeFileDataDedupeOriginalDataSizeWholeTable.ordinal()] : statements[BlockDB.SQLStatement.GetWholeFileDataDedupeDataSizeWholeTable.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement getStmt = pool.borrow(connection);
		try
		{
			int parameterIndex = 1;
			ResultSet rs = getStmt.executeQuery();
			try
			{
				if (rs.next())
				{
					return rs.getLong(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(getStmt);
		}
		throw new SQLException("Cannot get chunk table's collective dedup size.");
	}

	public long getTotalBlockFileSize() throws SQLException
	{

		StatementTemplate template = statements[BlockDB.SQLStatement.GetTotalBlockFileFileSizeTable.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement getStmt = pool.borrow(connection);
		try
		{
			int parameterIndex = 1;
			ResultSet rs = getStmt.executeQuery();
			try
			{
				if (rs.next())
				{
					return rs.getLong(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(getStmt);
		}
		throw new SQLException("Cannot get block file table's total file size.");
	}

	public long getTotalBlockFileOriginalFileSize() throws SQLException
	{

		StatementTemplate template = statements[BlockDB.SQLStatement.GetTotalBlockFileOriginalFileSizeTable.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement getStmt = pool.borrow(connection);
		try
		{
			int parameterIndex = 1;
			ResultSet rs = getStmt.executeQuery();
			try
			{
				if (rs.next())
				{
					return rs.getLong(1);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(getStmt);
		}
		throw new SQLException("Cannot get block file table's total original file size.");
	}

	@Override
	public long getRestoreSnapshotFileID(long i_backupByJob, long i_snapshotBackupByJob) throws SQLException
	{
		// A snapshot job of zero or less returns -1 without running the query. -1 is also returned
		// when no row matches.
		if (i_snapshotBackupByJob <= 0)
		{
			return -1;
		}

		StatementTemplate template = statements[BlockDB.SQLStatement.GetRestoreSnapshotFileID.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement getStmt = pool.borrow(connection);

		try
		{
			int parameterIndex = 1;

			getStmt.setLong(parameterIndex++, i_backupByJob);
			getStmt.setLong(parameterIndex++, i_snapshotBackupByJob);

			ResultSet rs = getStmt.executeQuery();
			try
			{
				if (rs.next())
				{
					return rs.getLong(1);
				}
			}
			catch (SQLException ex)
			{
				throw ex;
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(getStmt);
		}
		return -1;
	}

	private void createBackupJobTable()
	{
		try
		{
			StatementTemplate template = statements[BlockDB.SQLStatement.CreateBackupJobTable.ordinal()];
			PreparedStatementPool pool = template.getPool(new Object[0]);
			PreparedStatement stmtCreate = pool.borrow(connection);
			try
			{
				stmtCreate.executeUpdate();
			}
			finally
			{
				pool.release(stmtCreate);
			}
		}
		catch (Throwable t)
		{
			throw rethrow$(t);
		}
	}

	private void createV2V3MigrateTable()
	{
		try
		{
			StatementTemplate template = statements[BlockDB.SQLStatement.CreateV2V3MigrateTable.ordinal()];
			PreparedStatementPool pool = template.getPool(new Object[0]);
			PreparedStatement stmtCreate = pool.borrow(connection);
			try
			{
				stmtCreate.executeUpdate();
			}
			finally
			{
				pool.release(stmtCreate);
			}
		}
		catch (Throwable t)
		{
			throw rethrow$(t);
		}
	}










    /**
     * If both include flags are false, the composite iterator gets an empty list.
     */
    public synchronized BackupFileIterator listFilesAtPath( String path, long jobTime, boolean includeTypeZero, boolean includeOtherTypes, BackupFileFilter filter )
    {
        ArrayList<BackupFileIterator> iterators = new ArrayList<>( 2 );
        if( includeTypeZero )
        {
            // Type 0 is listed as its own range and types 1 to 127 as a second range. Both take
            // every version from Long.MIN_VALUE up to and including jobTime.
            iterators.add( iterateTypeZeroRange( new Database( -1L, (byte) 0, path, Long.MIN_VALUE ), new Database( -1L, (byte) 0, path, jobTime ), true, filter ) );
        }
        if( includeOtherTypes )
        {
            iterators.add( iterateOtherTypeRange( new Database( -1L, (byte) 1, path, Long.MIN_VALUE ), new Database( -1L, (byte) 127, path, jobTime ), true, filter ) );
        }
        return new CompositeBackupFileIterator( iterators, basePath );
    }

    public synchronized BackupFileIterator listFilesByName( long jobTime, String name, BackupFileFilter filter )
    {
        ArrayList<BackupFileIterator> iterators = new ArrayList<>( 2 );
        // This constructor puts the name first in the key, unlike the path-based listings, and
        // returns every version of that name up to jobTime.
        iterators.add( iterateKeyRange( new Database( (byte) 0, name, -1L, Long.MIN_VALUE ), new Database( (byte) 0, name, -1L, jobTime ), true, true, filter ) );
        return new CompositeBackupFileIterator( iterators, basePath );
    }

    public synchronized BackupFileIterator listFilesUnderPath( String path, long jobTime, boolean includeTypeZero, boolean includeOtherTypes, BackupFileFilter filter )
    {
        String dirPath = path;
        // An empty path keeps dirPath empty, so the range below starts at "\0" and covers every
        // stored path; the "\\" default is only handed to the composite iterator.
        String separator = "\\";
        if( dirPath.length() > 0 )
        {
            separator = FileUtil.getFileSeparatorString( dirPath );
            if( !dirPath.endsWith( separator ) )
            {
                dirPath = dirPath + separator;
            }
        }

        // key range from dirPath + "\0" up to dirPath + "\uffff..." covers every path below dirPath
        ArrayList<BackupFileIterator> iterators = new ArrayList<>( 2 );
        if( includeTypeZero )
        {
            // The lower key dirPath + "\0" sorts after dirPath itself, so the directory's own
            // entry is left out and only entries below it are listed.
            iterators.add( iterateTypeZeroRange( new Database( -1L, (byte) 0, dirPath + "\0", Long.MIN_VALUE ), new Database( -1L, (byte) 0, dirPath + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", jobTime ), true, filter ) );
        }
        if( includeOtherTypes )
        {
            iterators.add( iterateOtherTypeRange( new Database( -1L, (byte) 1, dirPath + "\0", Long.MIN_VALUE ), new Database( -1L, (byte) 127, dirPath + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", jobTime ), true, filter ) );
        }
        return new CompositeBackupFileIterator( iterators, separator );
    }

    public void deleteChunk( long chunkId, ChunkDeleteCallback chunkDeleteCallback ) throws SQLException
    {
        // A negative chunk id does nothing, whether or not a callback is given.
        if( chunkId < 0 )
        {
            return;
        }

        // Each mode needs its own statement: the plain delete runs as an update, while the
        // callback needs a statement that yields the deleted chunk's block details.
        int i = chunkDeleteCallback != null ? SQLStatement.DeleteChunkWithResult.ordinal() : SQLStatement.DeleteChunk.ordinal();

        PreparedStatementPool pool = statements[i].newHandle();
        PreparedStatement stmt = pool.borrow( connection );
        int pos = 1;
        try
        {
            stmt.setLong( pos++, chunkId );

            if( chunkDeleteCallback == null )
            {
                stmt.executeUpdate();

                afterUpdate();
                return;
            }

            boolean proceed = true;

            // When the callback asks for a lookup, a missing or already deleted block sets proceed
            // to false. The statement is then never executed and the chunk row is left in place.
            if( chunkDeleteCallback.requiresBlockLookup() )
            {
                BlockRecord block = getChunk( chunkId, false, null, "", true );
                proceed = block != null && !block.isDeleted();
            }

            // report the block that loses this chunk back to the callback
            if( proceed )
            {
                try
                {
                    // With a callback, the delete runs as a query that returns the affected row:
                    // column 1 is the block id, 2 the last backup job, 3 the original file size.
                    // Only the first row is used.
                    ResultSet rs = stmt.executeQuery();
                    try
                    {
                        if( rs.next() )
                        {
                            final long blockId = rs.getLong( 1 );
                            final long lastBackupJob = rs.getLong( 2 );
                            final int originalFileSize = rs.getInt( 3 );
                            // The callback hears about the chunk before its block is removed, and
                            // removeBlock receives the same callback.
                            chunkDeleteCallback.onDelete( chunkId, lastBackupJob, originalFileSize );

                            removeBlock( blockId, chunkDeleteCallback );
                        }
                    }
                    finally
                    {
                        rs.close();
                    }
                }
                catch( SQLException ex )
                {
                    // SQL errors here, including any from removeBlock, go to the callback and are
                    // not thrown to the caller.
                    chunkDeleteCallback.onDeleteError( ex, chunkId );
                }

            }

        }
        finally
        {
            pool.release( stmt );
        }

    }

    public BackupFileIterator getBackupFileInLaterSnapshot( BackupFile bfile ) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetBackupFileInLaterSnapshot.ordinal()].newHandle();
        PreparedStatement stmt = pool.borrow( connection );
        int pos = 1;
        ResultSet rs = null;
        try
        {
            stmt.setString( pos++, bfile.getParent() );
            stmt.setString( pos++, bfile.getName() );
            stmt.setLong( pos++, bfile.getLongBackupJob() );
            rs = stmt.executeQuery();
            // When the query succeeds, the iterator takes over the result set, the statement and
            // the pool. They are released here only if the query fails.
            return new BackupFileIterator( basePath, rs, stmt, false, pool, this );

        }
        catch( SQLException ex )
        {
            if( rs != null )
            {
                rs.close();
            }
            pool.release( stmt );
            throw ex;
        }
    }

    /**
     * These insert helpers are called on goodBlockDB during a rebuild, so they lock the target
     * database, not the one being read.
     */
    private synchronized void insertBlockFile( ResultSet rs ) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.RebuildInsertBlockFile.ordinal()].newHandle();
        PreparedStatement pstmt = pool.borrow( connection );
        try
        {
            // The setter returns the statement to execute, and that returned statement is the one
            // handed back to the pool.
            pstmt = BLOCK_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertBlockFile( pstmt, rs );

            pstmt.executeUpdate();

            afterUpdate();
        }
        finally
        {
            pool.release( pstmt );
        }
    }

    private synchronized void insertChunk( ResultSet rs ) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.RebuildInsertChunk.ordinal()].newHandle();
        PreparedStatement pstmt = pool.borrow( connection );
        try
        {
            pstmt = CHUNK_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertChunk( pstmt, rs );
            pstmt.executeUpdate();

            afterUpdate();
        }
        finally
        {
            pool.release( pstmt );
        }
    }

    private synchronized void insertFileChunkMap( ResultSet rs ) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.RebuildInsertFileChunkMap.ordinal()].newHandle();
        PreparedStatement pstmt = pool.borrow( connection );
        try
        {
            pstmt = FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertFileChunk( pstmt, rs );
            pstmt.executeUpdate();

            afterUpdate();
        }
        finally
        {
            pool.release( pstmt );
        }
    }

    private synchronized void insertWholeFileData( ResultSet rs ) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.RebuildInsertWholeFileData.ordinal()].newHandle();
        PreparedStatement pstmt = pool.borrow( connection );
        try
        {
            pstmt = WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertWholeFileData( pstmt, rs );
            pstmt.executeUpdate();

            afterUpdate();
        }
        finally
        {
            pool.release( pstmt );
        }
    }

    /**
     * Copies every blockFile row from this database into goodBlockDB one row at a time. A row that
     * fails to insert is logged and skipped, and a failure while listing the rows is logged and
     * ends the copy without being thrown. Progress is reported once at the start with index -1,
     * every 131072 rows, and always once more in the finally block. total stays -1 when the table
     * size cannot be read.
     */
    private void recoverBlockFile( BlockDB goodBlockDB, TableSettings scratchTbl ) throws SQLException
    {
        final String tableName = "blockFile";
        long index = 0, total = -1;
        try
        {
            total = getTableSize( tableName );
        }
        catch( Throwable e )
        {
            // ignore
        }
        reportRebuildProgress( tableName, -1, total, scratchTbl, true );

        PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverBlockFile.ordinal()].newHandle();
        PreparedStatement pstmt = pool.borrow( connection );
        try
        {
            ResultSet rs = pstmt.executeQuery();
            try
            {
                while( rs.next() )
                {
                    try
                    {
                        goodBlockDB.insertBlockFile( rs );
                        if( rebuildDebug )
                        {
                            scratchTbl.log( "Insert blockFile, id = " + rs.getInt( BLOCK_COLUMNS_ORDER_IN_DB.ID.getColumnName() ) + ",backupByJob = " + rs.getLong( BLOCK_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName() ) + ",blockSeq = " + rs.getInt( BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_SEQ.getColumnName() ) + ",chunkNo = " + rs.getInt( BLOCK_COLUMNS_ORDER_IN_DB.CHUNK_NO.getColumnName() ) + ",blockEncrypt = " + rs.getBoolean( BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_ENCRYPT.getColumnName() ) + ",destId = " + rs.getLong( BLOCK_COLUMNS_ORDER_IN_DB.DEST_ID.getColumnName() ) + ",fileSize = " + rs.getInt( BLOCK_COLUMNS_ORDER_IN_DB.FILE_SIZE.getColumnName() ) + ",originalFileSize = " + rs.getInt( BLOCK_COLUMNS_ORDER_IN_DB.ORIGINAL_FILE_SIZE.getColumnName() ) + ",sharedBlock = " + rs.getBoolean( BLOCK_COLUMNS_ORDER_IN_DB.SHARED_BLOCK.getColumnName() ) + ",shrinkCount = " + rs.getByte( BLOCK_COLUMNS_ORDER_IN_DB.SHRINK_COUNT.getColumnName() ) + ",crc = " + rs.getObject( BLOCK_COLUMNS_ORDER_IN_DB.CRC.getColumnName() ) + ",sValicationChecksum = " + rs.getObject( BLOCK_COLUMNS_ORDER_IN_DB.VALIDATION_CHECKSUM.getColumnName() ) );
                        }
                        index++;
                        // 131071 is 2^17 - 1, so progress is reported once every 131072 copied
                        // rows (at 131072, 262144, ...), not on every row.
                        if( ( index & 131071 ) == 0 )
                        {
                            reportRebuildProgress( tableName, index, total, scratchTbl );
                        }
                    }
                    catch( Throwable e )
                    {
                        scratchTbl.log( "[BlockDB.recoverBlockFile] Fail to insert: " + "id = " + rs.getInt( BLOCK_COLUMNS_ORDER_IN_DB.ID.getColumnName() ) + ",backupByJob = " + rs.getLong( BLOCK_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName() ) + ",blockSeq = " + rs.getInt( BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_SEQ.getColumnName() ) + ",chunkNo = " + rs.getInt( BLOCK_COLUMNS_ORDER_IN_DB.CHUNK_NO.getColumnName() ) + ",blockEncrypt = " + rs.getBoolean( BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_ENCRYPT.getColumnName() ) + ",destId = " + rs.getLong( BLOCK_COLUMNS_ORDER_IN_DB.DEST_ID.getColumnName() ) + ",fileSize = " + rs.getInt( BLOCK_COLUMNS_ORDER_IN_DB.FILE_SIZE.getColumnName() ) + ",originalFileSize = " + rs.getInt( BLOCK_COLUMNS_ORDER_IN_DB.ORIGINAL_FILE_SIZE.getColumnName() ) + ",sharedBlock = " + rs.getBoolean( BLOCK_COLUMNS_ORDER_IN_DB.SHARED_BLOCK.getColumnName() ) + ",shrinkCount = " + rs.getByte( BLOCK_COLUMNS_ORDER_IN_DB.SHRINK_COUNT.getColumnName() ) + ",crc = " + rs.getObject( BLOCK_COLUMNS_ORDER_IN_DB.CRC.getColumnName() ) + ",sValicationChecksum = " + rs.getObject( BLOCK_COLUMNS_ORDER_IN_DB.VALIDATION_CHECKSUM.getColumnName() ) + " to blockFile table. Reason = " + e.getMessage() );
                    }
                }
            }
            catch( Throwable e )
            {
                scratchTbl.log( "[BlockDB.recoverBlockFile] Fail to list blockFile table. Reason = " + e.getMessage() );
            }
            finally
            {
                rs.close();
            }

        }
        finally
        {
            pool.release( pstmt );
            reportRebuildProgress( tableName, index, total, scratchTbl, true );
        }
    }

    /**
     * Same copy loop as recoverBlockFile, applied to the chunk table. Failed rows are logged and
     * skipped, and a listing failure ends the copy without throwing.
     */
    private void recoverChunk( BlockDB goodBlockDB, TableSettings scratchTbl ) throws SQLException
    {
        final String tableName = "chunk";
        long index = 0, total = -1;
        try
        {
            total = getTableSize( tableName );
        }
        catch( Throwable e )
        {
            // ignore
        }
        reportRebuildProgress( tableName, -1, total, scratchTbl, true );

        PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverChunk.ordinal()].newHandle();
        PreparedStatement pstmt = pool.borrow( connection );
        try
        {
            ResultSet rs = pstmt.executeQuery();
            try
            {
                while( rs.next() )
                {
                    try
                    {
                        goodBlockDB.insertChunk( rs );
                        if( rebuildDebug )
                        {
                            scratchTbl.log( "Insert chunk, id = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.ID.getColumnName() ) + ",offset = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName() ) + ",length = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.LENGTH.getColumnName() ) + ",originalLength = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.ORIGINAL_LENGTH.getColumnName() ) + ",crypto = " + rs.getLong( CHUNK_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName() ) + ",type = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.TYPE.getColumnName() ) + ",rawChecksum = " + rs.getByte( CHUNK_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM.getColumnName() ) + ",rawChecksumType = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM_TYPE.getColumnName() ) + ",checksum = " + rs.getByte( CHUNK_COLUMNS_ORDER_IN_DB.CHECKSUM.getColumnName() ) + ",checksumType = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.CHECKSUM_TYPE.getColumnName() ) + ",completed = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName() ) + ",blockId = " + rs.getLong( CHUNK_COLUMNS_ORDER_IN_DB.BLOCK_ID.getColumnName() ) + ", restoreDrillStatus = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnName() ) + ", restoreDrillStatus = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnName() ) + ", restoreDrillStatus = " + rs.getLong( CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnName() ) );
                        }
                        index++;
                        if( ( index & 131071 ) == 0 )
                        {
                            reportRebuildProgress( tableName, index, total, scratchTbl );
                        }
                    }
                    catch( Throwable e )
                    {
                        scratchTbl.log( "[BlockDB.recoverChunk] Fail to insert: " + "id = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.ID.getColumnName() ) + ",offset = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName() ) + ",length = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.LENGTH.getColumnName() ) + ",originalLength = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.ORIGINAL_LENGTH.getColumnName() ) + ",crypto = " + rs.getLong( CHUNK_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName() ) + ",type = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.TYPE.getColumnName() ) + ",rawChecksum = " + rs.getByte( CHUNK_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM.getColumnName() ) + ",rawChecksumType = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM_TYPE.getColumnName() ) + ",checksum = " + rs.getByte( CHUNK_COLUMNS_ORDER_IN_DB.CHECKSUM.getColumnName() ) + ",checksumType = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.CHECKSUM_TYPE.getColumnName() ) + ",completed = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName() ) + ",blockId = " + rs.getLong( CHUNK_COLUMNS_ORDER_IN_DB.BLOCK_ID.getColumnName() ) + "restoreDrillStatus = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnName() ) + ", restoreDrillStatus = " + rs.getInt( CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnName() ) + ", restoreDrillStatus = " + rs.getLong( CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnName() ) + " to chunk table. Reason = " + e.getMessage() );
                    }
                }
            }
            catch( Throwable e )
            {
                scratchTbl.log( "[BlockDB.recoverChunk] Fail to list chunk table. Reason = " + e.getMessage() );
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release( pstmt );
            reportRebuildProgress( tableName, index, total, scratchTbl, true );
        }
    }

    /**
     * INDEXED BY makes SQLite fail to prepare the statement if the named autoindex does not exist,
     * so skipDirPathIndexHint drops the hint entirely rather than letting it break the query.
     */
    private static final String dirPathIndexHint = BlockDB.skipDirPathIndexHint ? ""
            : " INDEXED BY sqlite_autoindex_dirPath_1";
    /**
     * Must stay declared above SELECT_DIRS_SORTED_SQL. That initializer reads this array through a
     * qualified name, so moving it below would make the initializer see null.
     */
    private static final DIR_COLUMNS[] DIR_COLUMN_VALUES = DIR_COLUMNS.values();
    private static final String SQL_FILE_ORDER_BY_BLOCK_SEQ = " ORDER BY " + FILE_COLUMNS.BLOCK_SEQ + " ASC";


    /**
     * Copies every row returned by the RebuildRecoverFileChunkMap statement on this connection
     * into db. A failed row is logged and skipped. A failure while listing is logged and ends the
     * copy without being thrown. Only failures in borrowing or executing the statement propagate.
     */
    private void recoverFileChunkMap(BlockDB db, final TableSettings ts)
            throws
            SQLException
    {
        final String TABLE = "fileChunkMap";
        long rowCount = 0;
        long capacity = -1;

        try {
            // If the table size cannot be read, capacity stays -1 and the copy still goes ahead.
            capacity = getTableSize(TABLE);
        }
        catch (Throwable t) {
        }

        // The first report uses -1 as the row count to mark the start of the copy.
        reportRebuildProgress(TABLE, -1, capacity, ts, true);

        PreparedStatementPool stmtPool = statements[SQLStatement.RebuildRecoverFileChunkMap.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);

        try {
            ResultSet rs = stmt.executeQuery();
            try {
                while (rs.next()) {
                    try {
                        // rowCount advances only after the insert succeeds, so rows that fail to
                        // insert are not counted in the progress figures.
                        db.insertFileChunkMapRecord(rs);

                        if (rebuildDebug) {
                            ts.log("Insert " + TABLE + ", fileChunkNum = " + rs
                                    .getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.FILE_CHUNK_NUM.getColumnName())
                                    + ",subChunkSeq = " + rs
                                    .getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.SUB_CHUNK_SEQ.getColumnName())
                                    + ",fileId = " + rs
                                    .getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.FILE_ID.getColumnName())
                                    + ",chunkId = " + rs
                                    .getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.CHUNK_ID.getColumnName())
                                    + ",offset = " + rs
                                    .getLong(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName()));
                        }

                        // report progress every 0x20000 rows
                        if ((++rowCount & 0x1FFFF) == 0) {
                            reportRebuildProgress(TABLE, rowCount, capacity, ts);
                        }
                    }
                    catch (Throwable t) {
                        // This log rereads the current row. If the ResultSet itself has failed,
                        // the exception escapes to the outer catch and ends the listing.
                        ts.log("[BlockDB.recoverFileChunkMap] Fail to insert: fileChunkNum = " + rs
                                .getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.FILE_CHUNK_NUM.getColumnName())
                                + ",subChunkSeq = " + rs
                                .getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.SUB_CHUNK_SEQ.getColumnName())
                                + ",fileId = " + rs
                                .getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.FILE_ID.getColumnName())
                                + ",chunkId = " + rs
                                .getInt(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.CHUNK_ID.getColumnName())
                                + ",offset = " + rs
                                .getLong(FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName())
                                + " to " + TABLE + " table. Reason = " + t.getMessage());
                    }
                }
            }
            catch (Throwable t) {
                ts.log("[BlockDB.recoverFileChunkMap] Fail to list " + TABLE + " table. Reason = " + t
                        .getMessage());
            }
            finally {
                rs.close();
            }
        }
        finally {
            stmtPool.release(stmt);

            // This is in finally so the closing progress report is sent even when the copy stops
            // on an exception.
            reportRebuildProgress(TABLE, rowCount, capacity, ts, true);
        }
    }

    /**
     * Same contract as recoverFileChunkMap, applied to the wholeFileData rows from the
     * RebuildRecoverWholeFileData statement.
     */
    private void recoverWholeFileData(BlockDB db, final TableSettings ts)
            throws
            SQLException
    {
        final String TABLE = "wholeFileData";
        long rowCount = 0;
        long capacity = -1;

        try {
            capacity = getTableSize(TABLE);
        }
        catch (Throwable t) {
        }

        reportRebuildProgress(TABLE, -1, capacity, ts, true);

        PreparedStatementPool stmtPool = statements[SQLStatement.RebuildRecoverWholeFileData.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);

        try {
            ResultSet rs = stmt.executeQuery();
            try {
                while (rs.next()) {
                    try {
                        // rowCount advances only after the insert succeeds, so rows that fail to
                        // insert are not counted in the progress figures.
                        db.insertWholeFileDataRecord(rs);

                        if (rebuildDebug) {
                            ts.log("Insert " + TABLE + ", id = " + rs
                                    .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.ID.getColumnName())
                                    + ",offset = " + rs
                                    .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName())
                                    + ",length = " + rs
                                    .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.LENGTH.getColumnName())
                                    + ",originalLength = " + rs
                                    .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.ORIGINAL_LENGTH.getColumnName())
                                    + ",crypto = " + rs
                                    .getLong(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName())
                                    + ",rawChecksum = " + rs
                                    .getByte(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM.getColumnName())
                                    + ",rawChecksumType = " + rs
                                    .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM_TYPE.getColumnName())
                                    + ",checksum = " + rs
                                    .getByte(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CHECKSUM.getColumnName())
                                    + ",checksumType = " + rs
                                    .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CHECKSUM_TYPE.getColumnName())
                                    + ",completed = " + rs
                                    .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName())
                                    + ",blockId = " + rs
                                    .getLong(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.BLOCK_ID.getColumnName()));
                        }

                        // report progress every 0x20000 rows
                        if ((++rowCount & 0x1FFFF) == 0) {
                            reportRebuildProgress(TABLE, rowCount, capacity, ts);
                        }
                    }
                    catch (Throwable t) {
                        ts.log("[BlockDB.recoverWholeFileData] Fail to insert: id = " + rs
                                .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.ID.getColumnName())
                                + ",offset = " + rs
                                .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName())
                                + ",length = " + rs
                                .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.LENGTH.getColumnName())
                                + ",originalLength = " + rs
                                .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.ORIGINAL_LENGTH.getColumnName())
                                + ",crypto = " + rs
                                .getLong(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName())
                                + ",rawChecksum = " + rs
                                .getByte(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM.getColumnName())
                                + ",rawChecksumType = " + rs
                                .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM_TYPE.getColumnName())
                                + ",checksum = " + rs
                                .getByte(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CHECKSUM.getColumnName())
                                + ",checksumType = " + rs
                                .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CHECKSUM_TYPE.getColumnName())
                                + ",completed = " + rs
                                .getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName())
                                + ",blockId = " + rs
                                .getLong(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.BLOCK_ID.getColumnName())
                                + "restoreDrillStatus" +
                                " = " + rs.getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS
                                .getColumnName()) + ", restoreDrillStatus" +
                                " = " + rs.getInt(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB
                                .RESTORE_DRILL_STATUS_REASON.getColumnName()) + ", restoreDrillStatus" +
                                " = " + rs.getLong(WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB
                                .getColumnName()) + " to " + TABLE + " table. Reason = " + t.getMessage());
                    }
                }
            }
            catch (Throwable t) {
                ts.log("[BlockDB.recoverWholeFileData] Fail to list " + TABLE + " table. Reason = " + t
                        .getMessage());
            }
            finally {
                rs.close();
            }
        }
        finally {
            stmtPool.release(stmt);

            // This is in finally so the closing progress report is sent even when the copy stops
            // on an exception.
            reportRebuildProgress(TABLE, rowCount, capacity, ts, true);
        }
    }


    /**
     * The statement runs before refreshState so that the refreshed state includes the inserted
     * row. SQLException escapes unchecked through SneakyThrows.
     */
    @SneakyThrows
    public synchronized void initProductSchema(final ProductType productType, final boolean isBackupDB)
    {
        String sql = buildBackupJobInsertSql(productType, isBackupDB);
        Statement stmt = connection.createStatement();

        try {
            stmt.executeUpdate(sql);
        }
        finally {
            stmt.close();
        }

        refreshState(true);
    }


    @SneakyThrows
    public void createV2V3MigrateIndex()
    {
        PreparedStatementPool stmtPool = statements[SQLStatement.CreateV2V3MigrateIndex.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);

        try {
            stmt.executeUpdate();
        }
        finally {
            stmtPool.release(stmt);
        }
    }


    public synchronized void removeBlock(final long id, ChunkDeleteCallback callback)
            throws
            SQLException
    {
        // Negative ids and ids that resolve to an EmptyBlockRecord are ignored without error.
        if (id < 0) {
            return;
        }

        BlockRecord rec = getBlockRecord(id);
        if (rec instanceof EmptyBlockRecord) {
            return;
        }

        // The key is read before the delete because the record is gone afterwards, and the cache
        // entry is looked up by this key.
        String key = rec.getKey();

        // The delete and the cache eviction happen together under the cache lock, so code that
        // holds that lock never sees an entry for a deleted block.
        synchronized (blockIdCache) {
            // Delete or update block
            deleteBlock(id, callback);

            // Remove record from cache
            blockIdCache.remove(key);
        }
    }


    private synchronized void deleteBlock(final long id, ChunkDeleteCallback callback)
            throws
            SQLException
    {
        SQLStatement ss = (callback != null
                ? SQLStatement.DeleteBlockWithResult
                : SQLStatement.DeleteBlock);
        PreparedStatementPool stmtPool = statements[ss.ordinal()].create();
        PreparedStatement stmt = stmtPool.borrow(connection);

        int i = 1;
        try {
            stmt.setLong(i++, id);

            if (callback == null) {
                stmt.executeUpdate();

                // Caches are cleared here only on the path without a callback.
                clearCaches();
            }
            else {
                try {
                    ResultSet rs = stmt.executeQuery();
                    try {
                        if (rs.next()) {
                            // The ten getters must match the column order returned by the
                            // DeleteBlockWithResult statement. Only the first returned row, if
                            // any, is passed to the callback.
                            callback.onRecord(rs.getLong(1), rs.getLong(2), rs.getInt(3), rs.getInt(4),
                                    rs.getBoolean(5), rs.getLong(6), rs.getLong(7), rs.getLong(8),
                                    rs.getBoolean(9), rs.getInt(10));
                        }
                    }
                    finally {
                        rs.close();
                    }
                }
                catch (SQLException e) {
                    // With a callback, failures while executing or reading the delete are passed
                    // to onError with the block id instead of being thrown. A failure in setLong
                    // above still propagates.
                    callback.onError(e, id);
                }
            }
        }
        finally {
            stmtPool.release(stmt);
        }
    }


    /**
     * Returns null when no fileData row exists for fileId. The job key passed to FileData is this
     * instance's field, not the backupJobKey parameter.
     */
    public FileData getFileData(String productID, String backupJobKey, long fileId, String customDomain)
            throws SQLException
    {
        PreparedStatementPool stmtPool = statements[SQLStatement.GetFileDataByFileID.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);
        int i = 1;
        ResultSet rs = null;

        try {
            stmt.setLong(i++, fileId); // fileData.id

            rs = stmt.executeQuery();
            try {
                if (rs.next()) {
                    FileData fd = FileData.fromResultSet(rs, true, this.backupJobKey, customDomain, true);

                    return fd;
                }
                else {
                    // Didn't find fileData for the fileId
                    return null;
                }
            }
            finally {
                rs.close();
            }
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            throw e;
        }
        finally {
            stmtPool.release(stmt);
        }
    }


    /**
     * Returns productName, which is null until it is assigned.
     */
    public String getRootPath()
    {
        return productName;
    }


    /**
     * Returns true when the query yields no row. SQLException escapes unchecked through
     * SneakyThrows.
     */
    @SneakyThrows
    public synchronized boolean isDirTableEmpty()
    {
        PreparedStatementPool stmtPool = statements[SQLStatement.GetFirstItemFromDirTable.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);

        ResultSet rs = null;

        try {
            rs = stmt.executeQuery();
            try {
                return !rs.next();
            }
            finally {
                rs.close();
            }
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            throw e;
        }
        finally {
            stmtPool.release(stmt);
        }
    }


    @SneakyThrows
    public synchronized boolean isFileTableEmpty()
    {
        PreparedStatementPool stmtPool = statements[SQLStatement.GetFirstItemFromFileTable.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);

        ResultSet rs = null;

        try {
            rs = stmt.executeQuery();
            try {
                return !rs.next();
            }
            finally {
                rs.close();
            }
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            throw e;
        }
        finally {
            stmtPool.release(stmt);
        }
    }


    /**
     * Returns true when the query yields no row. SQLException escapes unchecked through
     * SneakyThrows.
     */
    @SneakyThrows
    public synchronized boolean isNonZeroSizedFileTableEmpty()
    {
        PreparedStatementPool stmtPool = statements[SQLStatement.GetFirstNonZeroSizedItemFromFileTable.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);

        ResultSet rs = null;

        try {
            rs = stmt.executeQuery();
            try {
                return !rs.next();
            }
            finally {
                rs.close();
            }
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            throw e;
        }
        finally {
            stmtPool.release(stmt);
        }
    }


    /**
     * On success the ResultSet and the pooled statement belong to the returned iterator and are
     * not released here. On failure both are released before the exception is rethrown.
     */
    public V2MissingFileIdIterator getV2MissingFileIds()
            throws SQLException
    {
        PreparedStatementPool stmtPool = statements[SQLStatement.GetV2FileIDMissingResult.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);
        ResultSet rs = null;

        try {
            rs = stmt.executeQuery();
            return new V2MissingFileIdIterator(rs, stmt, stmtPool);
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            stmtPool.release(stmt);

            throw e;
        }
    }


    /**
     * Same ownership as getV2MissingFileIds: the iterator keeps the statement, and only the
     * failure path releases it here.
     */
    public V2ChunkOffsetIterator getV2IncorrectChunkOffsets()
            throws SQLException
    {
        PreparedStatementPool stmtPool = statements[SQLStatement.GetV2ChunkOffsetIncorrectResult
                .ordinal()].create();
        PreparedStatement stmt = stmtPool.borrow(connection);
        ResultSet rs = null;

        try {
            rs = stmt.executeQuery();
            return new V2ChunkOffsetIterator(rs, stmt, stmtPool);
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            stmtPool.release(stmt);

            throw e;
        }
    }


    public void updateChunkOffset(final long id, final long offset)
            throws SQLException
    {
        PreparedStatementPool stmtPool = statements[SQLStatement.UpdateChunkOffset.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);
        int i = 1;

        try {
            // Binds offset first and id second, matching the UpdateChunkOffset statement.
            stmt.setLong(i++, offset);
            stmt.setLong(i++, id);

            stmt.executeUpdate();

            clearCaches();
        }
        finally {
            stmtPool.release(stmt);
        }
    }


    /**
     * The ResultSet and statement pass to the iterator as in getV2MissingFileIds. The fourth
     * argument is false here and true in getUnreferencedWholeFileData.
     */
    public ChunkBlockIterator getUnreferencedChunks()
            throws
            SQLException
    {
        PreparedStatementPool stmtPool = statements[SQLStatement.GetUnreferencedChunks.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);
        ResultSet rs = null;

        try {
            rs = stmt.executeQuery();
            return new ChunkBlockIterator(rs, stmt, stmtPool, false, backupJobKey, "", true, this);
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            stmtPool.release(stmt);

            throw e;
        }
    }


    /**
     * The ResultSet and statement pass to the iterator as in getV2MissingFileIds. The fourth
     * argument is true here.
     */
    public ChunkBlockIterator getUnreferencedWholeFileData()
            throws
            SQLException
    {
        PreparedStatementPool stmtPool = statements[SQLStatement.GetUnreferencedWholeFileData
                .ordinal()].create();
        PreparedStatement stmt = stmtPool.borrow(connection);
        ResultSet rs = null;

        try {
            rs = stmt.executeQuery();
            return new ChunkBlockIterator(rs, stmt, stmtPool, true, backupJobKey, "", true, this);
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            stmtPool.release(stmt);

            throw e;
        }
    }


    /**
     * Keys are the job values from column 1. If a job appears twice, the later row replaces the
     * earlier one. An empty result gives an empty map.
     */
    public Map<Long, BackupFileKeyProvider> getJobAttributes()
            throws SQLException
    {
        Map<Long,BackupFileKeyProvider> jobAttributes = new HashMap<Long,BackupFileKeyProvider>();
        PreparedStatementPool stmtPool = statements[SQLStatement.GetJobAttributes.ordinal()]
                .create();
        PreparedStatement stmt = stmtPool.borrow(connection);

        try {
            ResultSet rs = stmt.executeQuery();
            try {
                while (rs.next()) {
                    long job = rs.getLong(1);
                    String attributes = rs.getString(2);

                    jobAttributes.put(job, new BackupFileKeyProvider(attributes));
                }
            }
            finally {
                rs.close();
            }
        }
        finally {
            stmtPool.release(stmt);
        }

        return jobAttributes;
    }

/**
 * SQLite-backed BlockStore. Each query is a pooled PreparedStatement, looked up by its
 * SQLStatement ordinal. A statement borrowed here must be released to its pool, either in this
 * class or by the iterator it is handed to.
 */








	/**
	 * Adds a backupJob record for every job referenced by the file table but missing from the backupJob table.
	 */
	public boolean addMissingBackupJobs(final TableSettings tables) {
		try {
			// Known job ids are collected first so that each missing job is inserted once. A job
			// id returned twice by the query is skipped the second time, because it is added to
			// this set after its insert.
			HashSet<Long> backedJobIds = new HashSet<Long>();
			Iterable<BackupJobInfo> ite = listExistingJobs((BackupJobType) null);
			for (BackupJobInfo job : ite) {
				backedJobIds.add(job.getBackupJob());
			}
	
			boolean hasUpdate = false;
			Map<Long, BackupFileKeyProvider> backupBackupFileKeyProviderMap = getJobAttributes();
			StatementPool pool = statements[SQLStatement.GetJobsFromFileTable.ordinal()].getPool();
			PreparedStatement ps = pool.borrow(connection);
			try {
				ResultSet rs = ps.executeQuery();
				
				try {
					while (rs.next()) {
						long backupJob = rs.getLong(1);
						if(backedJobIds.contains(backupJob))
							continue;
	
						BackupFileKeyProvider keyProvider = backupBackupFileKeyProviderMap.get(backupJob);
						if (keyProvider != null) {
							// The proxy keeps every value from the provider except getTime, which
							// returns epochBackupJob.
							BFKPProxy proxy = new BFKPProxy(keyProvider) {
								// overwrite the time
								@Override
								public long getTime() {
									return epochBackupJob;
								}
							};
							insertDeletedByJob(backupJob, BackupJobType.BACKUP, ProductType.getInstance(keyProvider.getProductType()), proxy);
						} else {
							// With no key provider, the product type is UNKNOWN and the no-op lock
							// is used.
							insertDeletedByJob(backupJob, BackupJobType.BACKUP, ProductType.UNKNOWN, dbLock);
						}
						backedJobIds.add(backupJob);
						hasUpdate = true;
						
						// tables may be null; then only the database is updated.
						if(tables != null) {
							tables.addBackupJob(backupJob);
						}
					}
				} finally {
					rs.close();
				}
			} finally {
				pool.release(ps);
			}
	
			if (hasUpdate) {
				commit();
			}
	
			return hasUpdate;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public String getIndexBugfixVersion() {
		return getInfoValue("index_bugfix_version");
	}

	public void setIndexBugfixVersion(String version) {
		final String name = "index_bugfix_version";
		// The info row may not exist yet, so it is inserted the first time and updated after that.
		if (getInfoValue(name) == null)
			insertInfo(name, version);
		else
			updateInfo(name, version);
	}

	public String getAutoincrementInfo() {
		try {
			String result = "";
			StatementPool pool = statements[SQLStatement.GetAutoincrementInfo.ordinal()].getPool();
			PreparedStatement ps = pool.borrow(connection);
			ResultSet rs = null;
			try {
				rs = ps.executeQuery();
				while (rs.next()) {
					// Produces a concatenation such as "[file:12][dir:3]". The result is "" when
					// there are no rows.
					result += "[" + rs.getString(1) + ":" + rs.getString(2) + "]";
				}
			} finally {
				if (rs != null)
					rs.close();
				pool.release(ps);
			}
			return result;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public Long getAutoincrementInfoByName(String name) throws SQLException {
		String result = "";
		StatementPool pool = statements[SQLStatement.GetAutoincrementInfoByName.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		ResultSet rs = null;
		int i = 1;
		try {
			ps.setString(i++, name);
			rs = ps.executeQuery();
			// Returns null when the name has no row. Column 2 holds the sequence value.
			if (!rs.next())
				return null;
			Long seq = rs.getLong(2);
			return seq;
		} finally {
			if (rs != null)
				rs.close();
			pool.release(ps);
		}
	}

	public BackupFileIterator listFileIdsReferencingDummyChecksum() throws SQLException{
		StatementPool pool = statements[SQLStatement.GetFileIDReferencingDummyChecksumFileChunk.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		ResultSet rows = null;

		try {
			rows = ps.executeQuery();
			// On success the iterator owns ps and rows and must release them. They are released
			// here only when the query fails.
			return new FileIdIterator(basePath, rows, ps, false, pool, this);
		} catch (SQLException se) {
			pool.release(ps);
			throw se;
		}
	}
	
	public String getIndexOneTimeFixedVersion() {
		return getInfoValue("index_one_time_fixed_version");
	}

	/**
	 * Synchronized so that the read and the following insert or update are not interleaved with
	 * another synchronized caller. Returns the previous value, or null if there was none.
	 */
	public synchronized String replaceIndexOneTimeFixedVersion(String version) {
		final String name = "index_one_time_fixed_version";
		String origVer = getInfoValue(name);
		if (origVer == null)
			insertInfo(name, version);
		else
			updateInfo(name, version);
		return origVer;
	}

	public String getM365ForceMigrateVersion() {
		return getInfoValue("m365_force_migrate_version");
	}

	public synchronized String replaceM365ForceMigrateVersion(String version) {
		final String name = "m365_force_migrate_version";
		String origVer = getInfoValue(name);
		if (origVer == null)
			insertInfo(name, version);
		else
			updateInfo(name, version);
		return origVer;
	}

	@Override
	public BlockRecord2 getBlockRecord(long blockId) throws SQLException {
		StatementPool pool = statements[BlockDB.SQLStatement.GetBlockDataByBlockID.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		try {
			int i = 1;
			ps.setLong(i++, blockId);

			ResultSet rs = ps.executeQuery();
			try {
				// A missing row and an SQLException while reading the row both fall through to
				// EmptyBlockRecord, so this method never returns null.
				if (rs.next()) {
					return new BlockRecord2(rs);
				}
			} catch (SQLException ignored) {
			} finally {
				rs.close();
			}
		} finally {
			pool.release(ps);
		}

		return new EmptyBlockRecord();
	}

	@Override
	public long getChunkTotalOriginalSize(long fileId) throws SQLException {
		StatementPool pool = statements[BlockDB.SQLStatement.GetChunkTotalOriginalSize.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		try {
			int i = 1;
			ps.setLong(i++, fileId);

			ResultSet rs = ps.executeQuery();
			try {
				if (rs.next()) {
					return rs.getLong(1);
				}
			} finally {
				rs.close();
			}
		} finally {
			pool.release(ps);
		}

		// A missing row is treated as an error rather than as size 0.
		throw new SQLException("Cannot get chunk total original size of file with ID " + fileId);
	}

	@Override
	public BackupFileIterator listTeamsDir(String destinationId, String id) throws SQLException {
		StatementPool pool = statements[SQLStatement.ListTeamsDir.ordinal()].getPool();

		PreparedStatement ps = pool.borrow(connection);
		try {
			int i = 1;
			// The binding order must match the ListTeamsDir placeholders: id twice, then the
			// string "0", then destinationId.
			ps.setString(i++, id);
			ps.setString(i++, id);
			ps.setString(i++, "0");
			ps.setString(i++, destinationId);
			ResultSet rows = ps.executeQuery();
			return new BackupFileIterator(basePath, rows, ps, true, pool, this);
		} catch (SQLException se) {
			pool.release(ps);
			throw se;
		}
	}

	@Override
	public BackupFileIterator listChatMessages(String destinationId, String chatId, int skip, int take, long startTime, long endTime) throws SQLException {
		// A null or empty chatId selects the unfiltered statement. Otherwise chatId must parse as
		// a long.
		boolean filtered = (chatId != null && !"".equals(chatId));
		StatementPool pool = filtered
				? statements[SQLStatement.ListChatMessagesWithSizeLimitByPointInTime.ordinal()].getPool()
				: statements[SQLStatement.ListChatMessagesWithSizeLimit.ordinal()].getPool();

		PreparedStatement ps = pool.borrow(connection);

		// Times are bound as the difference from a fixed constant, so a later time gives a smaller
		// value. For example, 32503680000000 - 1000 = "32503679999000". This is why
		// endTimePostFix, the smaller value when endTime >= startTime, is bound before
		// startTimePostFix.
		String startTimePostFix = Long.toString(32503680000000L - startTime);
		String endTimePostFix = Long.toString(32503680000000L - endTime);
		try {
			int i = 1;
			ps.setString(i++, destinationId);
			if (filtered) {
				long cid = Long.parseLong(chatId);
				ps.setLong(i++, cid);
				ps.setLong(i++, cid);
				// The parsed id is bound twice, followed by 0, in the order the by-point-in-time
				// statement expects.
				ps.setLong(i++, 0);
			}
			ps.setString(i++, endTimePostFix);
			ps.setString(i++, startTimePostFix);
			// A take of 0 or less binds -1, which SQLite's LIMIT treats as no upper bound. skip is
			// bound as the offset.
			ps.setInt(i++, take > 0 ? take : -1);
			ps.setInt(i++, skip);
			ResultSet rows = ps.executeQuery();
			return new BackupFileIterator(basePath, rows, ps, true, pool, this);
		} catch (SQLException se) {
			pool.release(ps);
			throw se;
		}
	}

	@Override
	public BackupFileIterator listChannelMessages(String destinationId, String chatId, int skip, int take, long startTime, long endTime) throws SQLException {
		boolean filtered = (chatId != null && !"".equals(chatId));
		StatementPool pool = filtered
				? statements[SQLStatement.ListChannelMessagesWithSizeLimitByPointInTime.ordinal()].getPool()
				: statements[SQLStatement.ListChannelMessagesWithSizeLimit.ordinal()].getPool();

		PreparedStatement ps = pool.borrow(connection);
		// Same time reversal as in listChatMessages: end is bound before start.
		String startTimePostFix = Long.toString(32503680000000L - startTime);
		String endTimePostFix = Long.toString(32503680000000L - endTime);
		try {
			int i = 1;
			ps.setString(i++, destinationId);
			if (filtered) {
				long cid = Long.parseLong(chatId);
				ps.setLong(i++, cid);
				ps.setLong(i++, cid);
				ps.setLong(i++, 0);
			}
			ps.setString(i++, endTimePostFix);
			ps.setString(i++, startTimePostFix);
			ps.setInt(i++, take > 0 ? take : -1);
			ps.setInt(i++, skip);
			ResultSet rows = ps.executeQuery();
			return new BackupFileIterator(basePath, rows, ps, true, pool, this);
		} catch (SQLException se) {
			pool.release(ps);
			throw se;
		}
	}

	@Override
	public BackupFileIterator listChannelReplyMessages(String destinationId, String messageId, long startTime, long endTime) throws SQLException {
		boolean filtered = (messageId != null && !"".equals(messageId));
		StatementPool pool;
		if (filtered) {
			pool = statements[SQLStatement.ListChannelReplyMessagesByPointInTime.ordinal()].getPool();
		} else {
			pool = statements[SQLStatement.ListChannelReplyMessages.ordinal()].getPool();
		}

		PreparedStatement ps = pool.borrow(connection);
		// Same time reversal as in listChatMessages. This query takes no paging parameters.
		String startTimePostFix = Long.toString(32503680000000L - startTime);
		String endTimePostFix = Long.toString(32503680000000L - endTime);
		try {
			int i = 1;
			ps.setString(i++, destinationId);
			if (filtered) {
				long cid = Long.parseLong(messageId);
				ps.setLong(i++, cid);
				ps.setLong(i++, cid);
				ps.setLong(i++, 0);
			}
			ps.setString(i++, endTimePostFix);
			ps.setString(i++, startTimePostFix);
			ResultSet rows = ps.executeQuery();
			return new BackupFileIterator(basePath, rows, ps, true, pool, this);
		} catch (SQLException se) {
			pool.release(ps);
			throw se;
		}
	}

	@Override
	public BackupFileIterator listTeamsMessageHostedContents(String destinationId, String messageId) throws SQLException{
		boolean filtered = (messageId != null && !"".equals(messageId));
		StatementPool pool = filtered
				? statements[SQLStatement.ListTeamsMessageHostedContentsByPointInTime.ordinal()].getPool()
				: statements[SQLStatement.ListTeamsMessageHostedContents.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		try {
			int i = 1;
			ps.setString(i++, destinationId);
			if (filtered) {
				long cid = Long.parseLong(messageId);
				ps.setLong(i++, cid);
				ps.setLong(i++, cid);
				ps.setLong(i++, 0);
			}
			ResultSet rows = ps.executeQuery();
			return new BackupFileIterator(basePath, rows, ps, false, pool, this);
		} catch (SQLException se) {
			pool.release(ps);
			throw se;
		}
	}
	
	@Override
	public List<RestoreFile> listTeamsMessageAttachments(String destinationId, String messageId, long startTime, long endTime) throws SQLException{
		boolean filtered = (messageId != null && !"".equals(messageId));
		StatementPool pool;
		if (filtered) {
			pool = statements[SQLStatement.ListTeamsMessageAttachmentsByPointInTime.ordinal()].getPool();
		} else {
			pool = statements[SQLStatement.ListTeamsMessageAttachments.ordinal()].getPool();
		}

		PreparedStatement ps = pool.borrow(connection);
		String startTimePostFix = Long.toString(32503680000000L - startTime);
		String endTimePostFix = Long.toString(32503680000000L - endTime);
		int i = 1;
		ResultSet rs = null;
		BackupFileIterator rows = null;
		try {
			ps.setString(i++, destinationId);
			if (filtered) {
				long cid = Long.parseLong(messageId);
				ps.setLong(i++, cid);
				ps.setLong(i++, cid);
				ps.setLong(i++, 0);
			}
			ps.setString(i++, endTimePostFix);
			ps.setString(i++, startTimePostFix);
			
			rs = ps.executeQuery();
			rows = new BackupFileIterator(basePath, rs, ps, false, pool, this);
			
			// The list is filled completely, so the iterator and its statement can be closed in
			// finally before the list is returned.
			List<RestoreFile> files = new LinkedList<RestoreFile>();
			while (rows.hasNext()) {
				BackupFile f = rows.nextFile();
				RestoreFile rFile = new RestoreFile(f);
		        // This reads the raw result set, so it relies on nextFile() leaving rs on the row
		        // that was just returned.
		        rFile.setExMailCCs(rs.getString(BackupDBConstant.FILE_TABLE_COLUMNS_FOR_TEAMS_ATTACHMENT.MESSAGE_LAST_DATE_MODIFIED.ordinal()));
				files.add(rFile);
			}
			return files;
		} catch (SQLException se) {
			try {
				if (rs != null) {
					rs.close();
				}
			} finally {
				pool.release(ps);
			}
			throw se;
		} finally {
			if (rows != null) {
				rows.close();
			}
		}
	}

	@Override
	public ArrayList<String> listBackupSetIndexLinks() throws SQLException {
		StatementPool pool = statements[SQLStatement.GetBackupSetIndexLinks.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		ArrayList<String> destinationIds = new ArrayList<String>();
		try {
			ResultSet rows = ps.executeQuery();
			try {
				while(rows.next()) {
					String link = rows.getString(1);
					// "ROOT" and empty links are not destination ids and are left out.
					if (!"ROOT".equals(link) && !"".equals(link)) {
						destinationIds.add(link);
					}
				}
			} catch (SQLException se) {
				// keep the links read so far
			}finally{
				rows.close();
			}
		} finally {
			pool.release(ps);
		}
		return destinationIds;
	}

	public SubchunkIterator listSubchunksByFileId(int subchunkBlockId, long id) throws SQLException {
		int i = 1;
		ResultSet rows = null;
		StatementPool pool = statements[SQLStatement.GetSubchunksByFileID.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		try {
			ps.setLong(i++, id);
			// The file id is bound before the subchunk block id.
			ps.setLong(i++, subchunkBlockId); 
			rows = ps.executeQuery();
			return new SubchunkIterator(rows, ps, pool, false, backupJobKey, "", true);
		} catch (SQLException se) {
			try {
				if (rows != null)
					rows.close();
			} finally {
				pool.release(ps);
			}
			throw se;
		}
	}

	@Override
	public BackupFileIterator listBackupFilesWithChunkByBlock(long blockId, int fileChunkNoRangeStart, int fileChunkNoRangeEnd) throws SQLException {
		StatementPool pool = statements[SQLStatement.GetBackupFilesWithChunkByBlock.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		int i = 1;
		ResultSet rows = null;
		try {
			ps.setLong(i++, blockId);
			ps.setInt(i++, fileChunkNoRangeStart);
			ps.setInt(i++, fileChunkNoRangeEnd);
			rows = ps.executeQuery();
			return new BackupFileIterator(basePath, rows, ps, false, pool, this);
		} catch (SQLException se) {
			if (rows != null) {
				rows.close();
			}
			pool.release(ps);
			throw se;
		}
	}

	@Override
	public BackupFileIterator listBackupFilesWithSharedBlockByBlock(long blockId, int fileChunkNoRangeStart) throws SQLException {
		StatementPool pool = statements[SQLStatement.GetBackupFilesWithSharedBlockByBlock.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		int i = 1;
		ResultSet rows = null;
		try {
			ps.setLong(i++, blockId);
			ps.setInt(i++, fileChunkNoRangeStart);
			// The third parameter is fixed at 0. Only the start of the chunk range applies to
			// shared blocks.
			ps.setInt(i++, 0);
			rows = ps.executeQuery();
			return new BackupFileIterator(basePath, rows, ps, false, pool, this);
		} catch (SQLException se) {
			if (rows != null) {
				rows.close();
			}
			pool.release(ps);
			throw se;
		}
	}
	
	@Override
	public BackupFileIterator listBackupFilesWithChunkAndShared(long blockId, int fileChunkNoRangeStart, int fileChunkNoRangeEnd) throws SQLException {
		// Both iterators are opened before merging, so each holds its own pooled statement until
		// the merged iterator is closed. Chunk-range files are listed first, then shared-block
		// files.
		ArrayList<BackupFileIterator> iterators = new ArrayList<BackupFileIterator>(2);
		iterators.add(listBackupFilesWithChunkByBlock(blockId, fileChunkNoRangeStart, fileChunkNoRangeEnd));
		iterators.add(listBackupFilesWithSharedBlockByBlock(blockId, fileChunkNoRangeStart));
		return new MergedBackupFileIterator(iterators, basePath);
	}


	public BackupFileIterator listBackupFilesWithIfdv3DataById(long dataId, boolean dedup, boolean isIncludeCurrent, boolean isIncludeRetained) throws SQLException {
		// Rejects the call when both flags are false. The pool is chosen from the combination of
		// dedup, isIncludeCurrent and isIncludeRetained.
		if (!isIncludeCurrent && !isIncludeRetained) {
			throw new IllegalArgumentException("At least one of bIncludeCurrent and bIncludeRetained must be true");
		}
		StatementPool pool = statements[SQLStatement.GetBackupFilesWithIFDv3DataByID.ordinal()].getPool(
				dedup, isIncludeCurrent, isIncludeRetained);
		PreparedStatement ps = pool.borrow(connection);
		int i = 1;
		ResultSet rows = null;
		try {
			ps.setLong(i++, dataId);
			rows = ps.executeQuery();
			return new BackupFileIterator(basePath, rows, ps, false, pool, this);
		} catch (SQLException se) {
			if (rows != null) {
				rows.close();
			}
			pool.release(ps);
			throw se;
		}
	}

	private void createRecycleBinTable() {
		try {
			StatementPool pool = statements[SQLStatement.CreateRecycleBinTable.ordinal()].getPool();
			PreparedStatement ps = pool.borrow(connection);
			try {
				ps.executeUpdate();
			} finally {
				pool.release(ps);
			}
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	@Override
	public synchronized void insertRecycledFile(long destId, String parentPath, String name, int type, long size, long recycledTime, int status) throws SQLException {
		StatementPool pool = statements[SQLStatement.InsertRecycledFile.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		try {
			int i = 1;
			ps.setLong(i++, destId);
			ps.setString(i++, parentPath);
			ps.setString(i++, name);
			ps.setInt(i++, type);
			ps.setLong(i++, size);
			ps.setLong(i++, recycledTime);
			ps.setInt(i++, status);
			ps.executeUpdate();
		} finally {
			pool.release(ps);
		}
		// The insert is committed before the method returns.
		commit();
	}

	@Override
	public synchronized void deleteRecycledFile(long destId, String parentPath, String name, int type) throws SQLException {
		StatementPool pool = statements[SQLStatement.DeleteRecycledFile.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		try {
			int i = 1;
			ps.setLong(i++, destId);
			ps.setString(i++, parentPath);
			ps.setString(i++, name);
			ps.setInt(i++, type);
			ps.executeUpdate();
		} finally {
			pool.release(ps);
		}
	}

	@Override
	public RecycledFile getRecycledFile(long destId, String parentPath, String name, int type) throws SQLException {
		StatementPool pool = statements[SQLStatement.GetRecycledFile.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		try {
			int i = 1;
			ps.setLong(i++, destId);
			ps.setString(i++, parentPath);
			ps.setString(i++, name);
			ps.setInt(i++, type);
			ResultSet rs = ps.executeQuery();
			try {
				if (rs.next()) {
					return RecycledFile.fromResultSet(rs);
				}
			} finally {
				rs.close();
			}
		} finally {
			pool.release(ps);
		}
		// Returns null when no recycled entry matches.
		return null;
	}

/**
 * SQLite store for backup blocks, files, recycle-bin rows and keep jobs. Each query is looked up
 * in statements by its SQLStatement ordinal and borrowed from a pool. A borrowed statement must go
 * back to its pool, either here or through the listing that takes it over.
 */



    public static Map<String, String> keyValueMap = new HashMap<>();


    /**
     * When noIndexedByHint is set this is empty and SQLite picks the index itself. Otherwise the
     * query is forced onto the dirPath autoindex.
     */
    private static final String DIR_PATH_INDEX_HINT = BlockDB.noIndexedByHint ? "" : " INDEXED BY sqlite_autoindex_dirPath_1";

    /**
     * The number of placeholders always equals the number of columns, so values must be bound in
     * FILE_INSERT_COLUMNS order.
     */
    static final String INSERT_FILE_SQL = "INSERT INTO file (" + StringUtil.merge(BlockDB.FILE_INSERT_COLUMNS, ",") + ") VALUES("
            + placeholders(BlockDB.FILE_INSERT_COLUMNS.length) + ")";


    private static final String[] INFO_COLUMNS = {DBConstant.INFO_COLUMNS.KEY.toString(),
            DBConstant.INFO_COLUMNS.VALUE.toString()};


    static final String UPDATE_INFO_SQL = "UPDATE info SET " + DBConstant.INFO_COLUMNS.VALUE + " = ? WHERE "
            + DBConstant.INFO_COLUMNS.KEY + " = ?";


    /**
     * Starts with a space so it can be appended straight after a WHERE clause.
     */
    private static final String ORDER_BY_BLOCK_SEQ = " ORDER BY " + BackupDBConstant.FILE_COLUMNS.BLOCK_SEQ + " ASC";

    static final String SELECT_FILES_BY_JOB_AND_MIGRATE_DUMMY_SQL = BlockDB.FILE_SELECT_COLUMNS_SQL + " WHERE "
            + BackupDBConstant.FILE_COLUMNS.BACKUP_BY_JOB + " = ? AND "
            + BackupDBConstant.FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB + " = ?" + BlockDB.ORDER_BY_BLOCK_SEQ;

    static final String SELECT_FILES_BY_MIGRATE_DUMMY_SQL = BlockDB.FILE_SELECT_COLUMNS_SQL + " WHERE "
            + BackupDBConstant.FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB + " = ?" + BlockDB.ORDER_BY_BLOCK_SEQ;


    static final String SELECT_FIRST_NON_EMPTY_FILE_ID_SQL = "SELECT " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()
            + " FROM file WHERE " + BackupDBConstant.FILE_COLUMNS.FILE_SIZE + " > 0 LIMIT 1";

    static final String INSERT_PERMISSION_SQL = "INSERT INTO permission ("
            + BackupDBConstant.PERMISSION_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
            + placeholders(BackupDBConstant.PERMISSION_COLUMNS_ORDER_IN_DB.values().length) + ")";

    static final String SELECT_BACKUP_JOBS_SQL = "SELECT " + BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames()
            + " FROM backupJob";

    public static final String SELECT_RECYCLE_BIN_ENTRY_SQL = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
            + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

    public static final String COUNT_RECYCLE_BIN_FILES_SQL = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = "
            + FileSystemObjectType.FILE.ordinal();

    /**
     * Bind order is the block's backup_by_job, then block_seq, then chunk_no. A file is matched
     * only through wholeFileData, so files without a data_id row never appear.
     */
    public static final String SELECT_FILES_BY_BLOCK_CHUNK_SQL = selectFileSql(new String[]{"NULL"})
            + " INNER JOIN wholeFileData d ON d.id = file.data_id INNER JOIN blockFile blk ON blk.id = d.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

    /**
     * Sets the "F" type code on every row whose ext_type is one of these three enum names. Rows
     * with any other ext_type are left as they are.
     */
    public static final String FIX_SHAREPOINT_FILE_TYPE_SQL = "UPDATE file SET type = " + BackupFile.getTypeCode("F") + " WHERE ext_type IN ('"
            + Constant.FileType.METADATA.name() + "', '" + Constant.FileType.RAW_FILE.name() + "', '"
            + Constant.FileType.HISTORY_FILE.name() + "')";

    public static final String INSERT_KEEP_JOB_SQL = "INSERT INTO keepJob ("
            + BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
            + placeholders(BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";

    public static final String INSERT_V2_DATA_SQL = "INSERT INTO v2Data (" + StringUtil.merge(BlockDB.v2DataColumns, ",") + ") VALUES("
            + placeholders(BlockDB.v2DataColumns.length) + ")";


    private static ConcurrentHashMap<String, BlockDB> instanceMap = new ConcurrentHashMap<>();



    /**
     * On success the statement and pool pass to the listing, so the caller must close it to
     * release the statement. On SQLException the statement is released here instead.
     */
    public RecycledFileListing listRecycledFiles() throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetAllRecycledFiles.ordinal()].getPool(new Object[0]);
        PreparedStatement statement = pool.borrow(connection);
        try
        {
            ResultSet rs = statement.executeQuery();
            return new RecycledFileListing(rs, statement, pool);
        }
        catch (SQLException se)
        {
            pool.release(statement);
            throw se;
        }
    }

    /**
     * List recycled files that out of retention period
     */
    public RecycledFileListing listRecycledFilesOutOfRetention(long lFrom, long lTo) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetDestinationOutOfRetentionPeriodRecycledFiles.ordinal()].getPool(new Object[0]);
        PreparedStatement statement = pool.borrow(connection);
        int i = 1;
        try
        {
            statement.setLong(i++, lFrom);
            statement.setLong(i++, lTo);
            ResultSet rs = statement.executeQuery();
            return new RecycledFileListing(rs, statement, pool);
        }
        catch (SQLException se)
        {
            pool.release(statement);
            throw se;
        }
    }

    /**
     * Get recycle bin size
     *
     * @return recycle bin size
     * @throw SQLException if any error
     */
    public long getRecycleBinSize() throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetRecycledBinSize.ordinal()].getPool(new Object[0]);
        PreparedStatement statement = pool.borrow(connection);
        try
        {
            ResultSet rs = statement.executeQuery();
            try
            {
                if (rs.next())
                {
                    return rs.getLong(1);
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release(statement);
        }
        throw new SQLException("Failed to get recycle bin size");
    }

    /**
     * Get recycle bin file count
     *
     * @return recycle bin file count
     * @throw SQLException if any error
     */
    public long getRecycleBinFileCount() throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetRecycledBinFileCount.ordinal()].getPool(new Object[0]);
        PreparedStatement statement = pool.borrow(connection);
        try
        {
            ResultSet rs = statement.executeQuery();
            try
            {
                if (rs.next())
                {
                    return rs.getLong(1);
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release(statement);
        }
        throw new SQLException("Failed to get recycle bin file count");
    }

    /**
     * Copies every recycleBin row from this database into indexSqliteDb. A row that fails to
     * insert is logged and skipped. A failure while reading the list is logged and not rethrown,
     * so the rebuild carries on with the next table.
     */
    private void rebuildRecoverRecycleBin(BlockDB indexSqliteDb, TableSettings rebuildTableSettings) throws SQLException
    {
        String sTableName = "recycleBin";

        // Progress is reported as processed rows out of the table size
        long iProcessedRow = 0;
        // Stays -1 when the table size cannot be read, and that -1 is what the progress reports
        // carry.
        long iTotalTableSize = -1;

        try
        {
            iTotalTableSize = getTableSize(sTableName);
        }
        catch (Throwable t)
        {
            // table size stays unknown
        }

        // Always report the first progress report for the table initialization
        reportRebuildProgress(sTableName, -1, iTotalTableSize, rebuildTableSettings, true);

        PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverRecycleBin.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ResultSet rs = ps.executeQuery();
            try
            {
                while (rs.next())
                {
                    try
                    {
                        indexSqliteDb.insertRecycleBinRow(rs);
                        if (rebuildDebug)
                        {
                            rebuildTableSettings.logMessage("Insert recycleBin, destination_id = " + rs.getLong( 1) + ", parent_path = " + rs.getString(2) + ", name = " + rs.getString(3) +
                                    ", file_system_object_type = " + rs.getInt(4) + ", deleted_by_job = " + rs.getLong( 5) +
                                    ", size = " + rs.getLong(6) + ", time = " + rs.getLong(7));
                        }

                        iProcessedRow++;

                        // Report progress every 131072 (128*1024) rows
                        if ((iProcessedRow & 0x1ffff) == 0)
                        {
                            reportRebuildProgress(sTableName, iProcessedRow, iTotalTableSize, rebuildTableSettings);
                        }
                    }
                    catch (Throwable t)
                    {
                        rebuildTableSettings.logMessage("[BlockDB.recoverRecycleBin] Fail to insert: destination_id = " + rs.getLong( 1) + ", parent_path = " + rs.getString(2) + ", name = " + rs.getString(3) +
                                ", file_system_object_type = " + rs.getInt(4) + ", deleted_by_job = " + rs.getLong( 5) +
                                ", size = " + rs.getLong(6) + ", time = " + rs.getLong(7) + " to recycleBin table. Reason = " + t.getMessage());
                    }
                }
            }
            catch (Throwable t)
            {
                rebuildTableSettings.logMessage("[BlockDB.recoverRecycleBin] Fail to list recycleBin table. Reason = " + t.getMessage());
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            // The final forced report sits in finally, so it is sent even when borrowing or
            // executing the query fails.
            pool.release(ps);

            // Always report the last progress report for the table finalization
            reportRebuildProgress(sTableName, iProcessedRow, iTotalTableSize, rebuildTableSettings, true);
        }
    }

    /**
     * Synchronized and flushed after every row, so each copied row is written on its own. The
     * column mapping from rs is done by RECYCLE_BIN_COLUMNS_ORDER_IN_DB.
     */
    private synchronized void insertRecycleBinRow(ResultSet rs) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.RebuildInsertRecycleBin.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ps = BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.setPreparedStatementRecycleBin(ps, rs);
            ps.executeUpdate();
            flushChanges();
        }
        finally
        {
            pool.release(ps);
        }
    }

    public synchronized void updateCompleted(long id, boolean bIsWholeFileData, boolean isCompleted) throws SQLException
    {
        // Whole-file data and chunks live in different tables, so the update statement is chosen
        // by bIsWholeFileData.
        int sqlType = bIsWholeFileData ? SQLStatement.UpdateWholeFileDataCompleted.ordinal() : SQLStatement.UpdateChunkCompleted.ordinal();
        PreparedStatementPool pool = statements[sqlType].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        int i = 1;
        try
        {
            // The flag is bound first and the id second, matching the statement's placeholder
            // order.
            ps.setInt(i++, isCompleted ? 1 : 0);
            ps.setLong(i++, id);
            ps.executeUpdate();
            refreshCompletion(isCompleted);
        }
        finally
        {
            pool.release(ps);
        }
    }

    public synchronized void fixV3SharePointFileType() throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.FixV3SharePointFileType.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ps.executeUpdate();
        }
        finally
        {
            pool.release(ps);
        }

        // Runs only after a successful update. An exception from executeUpdate skips the flush.
        flushChanges();
    }

    public long getBackupFileDedupeOriginalSize(String sFullPath, String sDestinationID, long lLastJob, long lStartedAfterJob) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetBackupFileDedupeOriginalSize.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        int i = 1;
        try
        {
            ps.setString(i++, sFullPath);
            ps.setString(i++, sDestinationID);
            ps.setLong(i++, lLastJob);
            ps.setLong(i++, lStartedAfterJob);
            ResultSet rs = ps.executeQuery();
            try
            {
                if (rs.next())
                {
                    return rs.getLong(1);
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release(ps);
        }
        // Throws when no row comes back rather than returning a size of 0.
        throw new SQLException("Cannot get backup file dedupe original size.");
    }

    private BlockRecord getChunk(long lChunkID, boolean bCompletedOnly, String sDestinationID, String sParentPath, boolean bIsDirFollowLink) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetChunkByChunkID.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        int i = 1;
        try
        {
            ps.setLong(i++, lChunkID);
            ResultSet rs = ps.executeQuery();
            try
            {
                if (rs.next())
                {
                    return new BlockRecord(rs, bCompletedOnly, sDestinationID, sParentPath, bIsDirFollowLink);
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release(ps);
        }
        // Returns null when no chunk has this id.
        return null;
    }

    private BlockRecord getWholeFileData(long lID) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetWholeFileDataByID.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        int i = 1;
        try
        {
            ps.setLong(i++, lID);
            ResultSet rs = ps.executeQuery();
            try
            {
                if (rs.next())
                {
                    // Always reads as completed-only, with an empty parent path and backupJobKey
                    // as the destination id. backupJobKey starts as null.
                    return new BlockRecord(rs, true, backupJobKey, "", true);
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release(ps);
        }
        return null;
    }

    private void createKeepJobTable()
    {
        try
        {
            PreparedStatementPool pool = statements[SQLStatement.CreateKeepJobTable.ordinal()].getPool(new Object[0]);
            PreparedStatement ps = pool.borrow(connection);
            try
            {
                ps.executeUpdate();
            }
            finally
            {
                pool.release(ps);
            }
        }
        catch (Throwable thrown)
        {
            // Rethrows the checked SQLException through sneakyThrow, so this method does not have
            // to declare it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Keys are start job strings and values are end job strings. The existing rows are deleted
     * first, so an empty map leaves no keep jobs. If an entry fails to encode or validate, the
     * table keeps only the entries inserted before it.
     */
    public synchronized void replaceKeepJobs(Map<String, String> pKeepJobs) throws SQLException
    {
        deleteKeepJobs();

        Iterator<Map.Entry<String, String>> itr = pKeepJobs.entrySet().iterator();
        while (itr.hasNext())
        {
            Map.Entry<String, String> entry = itr.next();

            long lStart = BackupFile.encodeBackupJob(entry.getKey());
            long lEnd = BackupFile.encodeBackupJob(entry.getValue());
            insertKeepJob(lStart, lEnd);
        }
    }

    public synchronized void insertKeepJob(long lStart, long lEnd) throws SQLException
    {
        // Both ends must be positive and the end must be strictly after the start. For example,
        // equal start and end values are rejected.
        if (lStart <= 0 || lEnd <= 0 || lEnd <= lStart)
        {
            throw new IllegalArgumentException("[BlockDB.insertKeepJob] invalid keep job. lStart=" + lStart + " lEnd=" + lEnd);
        }
        PreparedStatementPool pool = statements[SQLStatement.InsertKeepJob.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            int i = 1;
            ps.setLong(i++, lStart);
            ps.setLong(i++, lEnd);
            ps.executeUpdate();
        }
        finally
        {
            pool.release(ps);
        }
        flushChanges();
    }

    /**
     * Does not flush by itself. In replaceKeepJobs the delete is flushed by the first
     * insertKeepJob call.
     */
    public synchronized void deleteKeepJobs() throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.DeleteKeepJob.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ps.executeUpdate();
        }
        finally
        {
            pool.release(ps);
        }
    }

    public synchronized void updateDeletedByJobNotInKeepJobs(long lDeletedByJob) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.UpdateDeletedByJobNotInKeepJobs.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            int i = 1;
            ps.setLong(i++, lDeletedByJob);
            ps.executeUpdate();
        }
        finally
        {
            pool.release(ps);
        }
    }

    /**
     * Same ownership rule as listRecycledFiles. The listing must be closed to return the statement
     * to its pool.
     */
    public BackupFileListing listFileIDsNotInKeepJobs(String sDirPath) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.ListFileIDsNotInKeepJobs.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ResultSet rs = ps.executeQuery();
            return new BackupFileListing(rs, ps, pool, sDirPath);
        }
        catch (SQLException se)
        {
            pool.release(ps);
            throw se;
        }
    }

    public BackupFileListing listDirIDsNotInKeepJobs(String sDirPath) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.ListDirIDsNotInKeepJobs.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ResultSet rs = ps.executeQuery();
            return new BackupFileListing(rs, ps, pool, sDirPath);
        }
        catch (SQLException se)
        {
            pool.release(ps);
            throw se;
        }
    }

    // True only while the stored flag is still "false"
    public boolean isDeletedJobResetCompleted()
    {
        String value = getInfoValue("deleted_job_reset_completed");
        return Boolean.FALSE.toString().equals(value);
    }

    public synchronized void setDeletedJobResetCompleted()
    {
        updateInfo("deleted_job_reset_completed", Boolean.TRUE.toString());
    }

    public boolean isDropboxBusinessMigrationCompleted()
    {
        String value = getInfoValue("dropbox_business_migration_completed");
        return Boolean.TRUE.toString().equals(value);
    }

    /**
     * The key is inserted when no value is stored yet, and updated otherwise.
     */
    public synchronized void setDropboxBusinessMigrationCompleted()
    {
        String key = "dropbox_business_migration_completed";

        if (getInfoValue(key) == null)
        {
            insertInfo(key, Boolean.TRUE.toString());
        }
        else
        {
            updateInfo(key, Boolean.TRUE.toString());
        }
    }

    /**
     * Shares its query with getLatestJobClientVersionName. Column 1 holds the version number and
     * column 2 the version name.
     */
    public long getLatestJobClientVersionNumber() throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetLatestJobClientVersion.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ResultSet rs = ps.executeQuery();
            try
            {
                if (rs.next())
                {
                    return rs.getLong(1);
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release(ps);
        }
        // Returns 0 when there are no jobs.
        return 0;
    }

    public long getSupportRunDirectAndOpenDirectJob()
    {
        String value = getInfoValue("support_rundirect_opendirect_job");
        // Stays -1 when the key is missing or its value is not a number. A parse failure is
        // printed and not thrown.
        long job = -1;
        if (value != null)
        {
            try
            {
                job = Long.parseLong(value);
            }
            catch (NumberFormatException e)
            {
                System.out.println("[BlockDB.getSupportRunDirectAndOpenDirectJob] Failed to parse support_rundirect_opendirect_job. Value=" + value);
            }
        }
        return job;
    }

    /**
     * Inserts the key the first time and updates it after that.
     */
    public void setSupportRunDirectAndOpenDirectJob(long iJob)
    {
        String key = "support_rundirect_opendirect_job";

        if (getInfoValue(key) == null)
        {
            insertInfo(key, String.valueOf(iJob));
        }
        else
        {
            updateInfo(key, String.valueOf(iJob));
        }
    }

    public void resetSupportRunDirectAndOpenDirect()
    {
        // Writes -3 only if isReady(false) is true or an advanced-retention run record exists.
        // Otherwise the stored value is left unchanged.
        if (isReady(false) || hasAdvRetRunRecord())
        {
            setSupportRunDirectAndOpenDirectJob(-3);
        }
    }

    /**
     * Get client version name of the latest job
     * 
     * @return If job exists, client version name will be returned, empty string if client version name is not found. Null if no job exists
     */
    public String getLatestJobClientVersionName() throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetLatestJobClientVersion.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ResultSet rs = ps.executeQuery();
            try
            {
                if (rs.next())
                {
                    // A job row with a null name returns "" so callers can tell it apart from "no
                    // job", which returns null.
                    String sVersionName = rs.getString(2);
                    if (sVersionName != null)
                    {
                        return sVersionName;
                    }
                    else
                    {
                        return "";
                    }
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release(ps);
        }
        return null;
    }

    /**
     * Get client version name of the oldest job
     * 
     * @return If job exists, client version name will be returned, empty string if client version name is not found. Null if no job exists
     */
    public String getOldestJobClientVersionName()
    {
        try
        {
            PreparedStatementPool pool = statements[SQLStatement.GetOldestJobClientVersion.ordinal()].getPool(new Object[0]);
            PreparedStatement ps = pool.borrow(connection);
            try
            {
                ResultSet rs = ps.executeQuery();
                try
                {
                    if (rs.next())
                    {
                        String sVersionName = rs.getString(2);
                        if (sVersionName != null)
                        {
                            return sVersionName;
                        }
                        else
                        {
                            return "";
                        }
                    }
                }
                finally
                {
                    rs.close();
                }
            }
            finally
            {
                pool.release(ps);
            }
            return null;
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    public void dropFileIndex()
    {
        try
        {
            String sSQL = "DROP INDEX IF EXISTS fileIndex";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(sSQL);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    public boolean hasInfoValue(String key)
    {
        return !(getTableSql(key) == null);
    }

    private void reportRebuildProgress(String tableName, long processedRow, long totalTableSize, TableSettings rebuildTableSettings)
    {
        reportRebuildProgress(tableName, processedRow, totalTableSize, rebuildTableSettings, false);
    }

    /**
     * Unforced reports are dropped if the last report was less than 60000 ms ago. Forced reports
     * always go out and restart the one-minute window.
     */
    private void reportRebuildProgress(String tableName, long processedRow, long totalTableSize, TableSettings rebuildTableSettings, boolean bForceReport)
    {
        long currentTime = System.currentTimeMillis();

        // Only report once a minute, or when FORCE report is passed in as TRUE
        if (!bForceReport && currentTime - lastProgressTime < 60000)
        {
            return;
        }

        rebuildTableSettings.reportProgress(new RebuildProgress(tableName, processedRow, totalTableSize));
        lastProgressTime = currentTime;
    }

    public BackupFileListing listFileIDsPIT(String destID, String afterJob, String path) throws SQLException
    {
        long lAfterJob = BackupFile.encodeBackupJob(afterJob);
        // A negative encoding means afterJob could not be parsed, so no query is run.
        if (lAfterJob < 0)
        {
            throw new RuntimeException("[BlockDB.listFileIDsPIT] Fail to get file with right after job = " + afterJob);
        }
        PreparedStatementPool pool = statements[SQLStatement.ListFileIDsPIT.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            int i = 1;
            ps.setString(i++, destID);
            // The same after-job value fills two placeholders, because the statement compares
            // against it twice.
            ps.setLong(i++, lAfterJob);
            ps.setLong(i++, lAfterJob);
            ResultSet rs = ps.executeQuery();
            return new BackupFileListing(rs, ps, pool, path);
        }
        catch (SQLException se)
        {
            pool.release(ps);
            throw se;
        }
    }

    public BackupFileListing listDirIDsPIT(String destID, String afterJob, String path) throws SQLException
    {
        long lAfterJob = BackupFile.encodeBackupJob(afterJob);
        if (lAfterJob < 0)
        {
            throw new RuntimeException("[BlockDB.listDirIDsPIT] Fail to get dir with right after job = " + afterJob);
        }
        PreparedStatementPool pool = statements[SQLStatement.ListDirIDsPIT.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            int i = 1;
            ps.setString(i++, destID);
            // Bound the same way as listFileIDsPIT: the destination id, then the after-job value
            // twice.
            ps.setLong(i++, lAfterJob);
            ps.setLong(i++, lAfterJob);
            ResultSet rs = ps.executeQuery();
            return new BackupFileListing(rs, ps, pool, path);
        }
        catch (SQLException se)
        {
            pool.release(ps);
            throw se;
        }
    }

    public synchronized void attachDatabase(String schema, String dbFilePath) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.AttachDatabase.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        int i = 1;
        try
        {
            // Bound schema first, then file path, matching the statement's placeholder order.
            ps.setString(i++, schema);
            ps.setString(i++, dbFilePath);
            ps.execute();
        }
        finally
        {
            pool.release(ps);
        }
    }

    public synchronized void removeIndexLink(String temp_indexSqlite) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.RemoveIndexLink.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = pool.borrow(connection);
        int i = 1;
        try
        {
            ps.setString(i++, temp_indexSqlite);
            ps.executeUpdate();
            // Flushed before the statement is released, so the removal is written when this call
            // returns normally.
            flushChanges();
        }
        finally
        {
            pool.release(ps);
        }
    }

	
	
	









	/**
	 * SQLException propagates even though it is not declared.
	 */
	@SneakyThrows
	public long getLastId(String tableName)
	{
		// the table name is quoted, so quotes inside it are doubled
		String sql = "SELECT id FROM \'" + String.valueOf(tableName).replace("\'", "\'\'") + "\' ORDER BY id DESC LIMIT 1";
		PreparedStatement stmt = connection.prepareStatement(sql);
		try
		{
			ResultSet rs = stmt.executeQuery();
			try
			{
				if (rs.next()) return rs.getLong(1);
				else return 0;
			} finally
			{
				rs.close();
			}
		} finally
		{
			stmt.close();
		}
	}

	/**
	 * Copies the rows of a table of an attached database into the same table of the main database,
	 * shifting ids by the given offsets and resolving foreign keys against the main database.
	 */
	@SneakyThrows
	public synchronized void mergeTable(String attachedDBToMerge, String tableName,
									List<String> columnsToMerge, long idOffset,
									Map<String, String> foreignCols,
									Map<String, Long> foreignColsIdOffsets,
									Map<String, List<List<String>>> foreignColsToCompareAttachedToMain,
									List<List<String>> columnsToCompare)
	{
		String selectedColumn = "id";
		boolean doMergeId = columnsToMerge.contains(selectedColumn);
		// An empty column list returns before any SQL is built or run.
		if (columnsToMerge.isEmpty()) return;

		String tempTableName = attachedDBToMerge + "_" + tableName;
		// No column list follows the table name, so SQLite fills the columns by position.
		// columnsToMerge must therefore follow the table's column order, and a merged id must be
		// the table's first column, because it is always emitted first. OR IGNORE silently skips
		// any row that hits a unique or primary key conflict in main.
		StringBuilder sql = new StringBuilder("INSERT OR IGNORE INTO main.").append(tableName);
		sql.append(" SELECT ");
		if (doMergeId)
		{
			sql.append(tempTableName).append(".").append(selectedColumn);
			// doing id merge
            if (idOffset > 0)
                sql.append(" + ").append(idOffset);
            sql.append(" AS final_").append(selectedColumn).append(", ");
		}

		for (String selectedCol : columnsToMerge)
		{
			// The id was already emitted first, so it is skipped here whatever its case.
			if (selectedColumn.equalsIgnoreCase(selectedCol)) continue;

			List<List<String>> colsToCompare = foreignColsToCompareAttachedToMain.get(selectedCol);
			if (colsToCompare == null)
            {
                // not a foreign key column
                sql.append(tempTableName).append(".").append(selectedCol);
            } else if (colsToCompare.isEmpty())
            {
                // The column is taken from the join only. If no main row matches the shifted key,
                // it becomes null. foreignCols must name the referenced table of every column
                // listed in foreignColsToCompareAttachedToMain.
                String refTableName = foreignCols.get(selectedCol);
                sql.append("main_").append(refTableName).append("_on_").append(selectedCol).append(".").append(selectedColumn);
            } else
			{
				// The direct join result comes first. If it is null, each sub-select looks up the
				// main row whose compared columns equal those of the referenced attached row, and
				// the first non-null wins. If all are null, the column is inserted as null.
				String refTableName = foreignCols.get(selectedCol);
				// use COALESCE to fall back to looking up the id by the compared columns
				sql.append("COALESCE(");
				sql.append("main_").append(refTableName).append("_on_").append(selectedCol).append(".").append(selectedColumn).append(", ");
				for (List<String> conditionCols: colsToCompare)
				{
					// one sub select for each set of compared columns
					sql.append("(SELECT main_").append(refTableName).append(".").append(selectedColumn);
					sql.append(" FROM main.").append(refTableName);
					sql.append(" AS main_").append(refTableName);
					sql.append(" INNER JOIN ").append(attachedDBToMerge).append(".").append(refTableName).append(" AS ").append(attachedDBToMerge).append("_").append(refTableName).append(" ON ").append(tempTableName).append(".").append(selectedCol).append(" = ").append(attachedDBToMerge).append("_").append(refTableName).append(".").append(selectedColumn);
					sql.append(" WHERE ");
					// Each inner list must be non-empty; the trim below removes exactly one
					// trailing " AND ".
					for (String conditionCol : conditionCols)
					{
						sql.append("main_").append(refTableName).append(".").append(conditionCol).append(" = ").append(attachedDBToMerge).append("_").append(refTableName).append(".").append(conditionCol).append(" AND ");
					}
					sql.setLength(sql.length() - " AND ".length());
					sql.append("), ");
				}
				sql.setLength(sql.length() - ", ".length());
				sql.append(")");
			}

			sql.append(" AS final_").append(selectedCol).append(", ");
        }

        // This removes the last ", ", including the one after the id when id is the only column
        // merged.
        sql.setLength(sql.length() - ", ".length());
        sql.append(" FROM ").append(attachedDBToMerge).append(".").append(tableName).append(" AS ").append(tempTableName);

		for (Map.Entry<String, String> entry : foreignCols.entrySet())
		{
			String foreignCol = entry.getKey();
			String refTableName = entry.getValue();

			// The alias includes the column name, so two foreign columns that reference the same
			// table get separate joins. LEFT JOIN keeps the attached row even when no main row
			// matches.
			sql.append(" LEFT JOIN main.").append(refTableName).append(" AS main_").append(refTableName).append("_on_").append(foreignCol);
			sql.append(" ON ").append(tempTableName).append(".").append(foreignCol);
			// Every key of foreignCols needs an entry in foreignColsIdOffsets; a missing one
			// unboxes null and throws NullPointerException. As with the row id, an offset of 0 or
			// less adds nothing.
			if (foreignColsIdOffsets.get(foreignCol) > 0)
				sql.append(" + ").append(foreignColsIdOffsets.get(foreignCol));


			// This matches the attached foreign key, shifted by its offset, against the main id.
			// The referenced table must already have been merged with that same offset, or the
			// join finds nothing. For example, with an offset of 500, an attached parent_id of 7
			// joins main id 507.
			sql.append(" = main_").append(refTableName).append("_on_").append(foreignCol).append(".").append(selectedColumn);
		}

		// There is one NOT EXISTS per set of compared columns, and they are joined by AND. An
		// attached row is skipped if any single set already matches a main row. The conditions
		// refer to the final_ aliases, so each compared column must be one of the merged columns.
		if (!columnsToCompare.isEmpty())
		{
			String mainTableName = "main_" + tableName;
			sql.append(" WHERE ");
			for (List<String> conditionCols: columnsToCompare)
			{
				sql.append("NOT EXISTS (");
				sql.append("SELECT 1 FROM main.").append(tableName).append(" AS ").append(mainTableName).append(" WHERE ");

				for (String condition: conditionCols)
				{
					sql.append(mainTableName).append(".").append(condition).append(" = ").append("final_").append(condition).append(" AND ");
				}
				sql.setLength(sql.length()-" AND ".length());
				sql.append(") AND ");
			}
			sql.setLength(sql.length()-" AND ".length());
		}

		// There are no bind parameters; every table and column name is part of the SQL text.
		PreparedStatement ps = connection.prepareStatement(sql.toString());
		try
		{
			ps.executeUpdate();
		} finally
		{
			ps.close();
		}
	}

	/**
	 * @return The last handled action required restore drill job, or null if none is stored.
	 */
	public String getLastHandledActionRequiredRestoreDrillJob()
	{
		return getInfoValue("last_handled_action_required_restore_drill_job");
	}

	public void setLastHandledActionRequiredRestoreDrillJob(String value)
	{
		String key = "last_handled_action_required_restore_drill_job";
		// A null current value means no row exists yet, so it is inserted rather than updated.
		String currVal = getInfoValue(key);
		if (currVal == null)
		{
			insertInfo(key, value);
		}
		else
		{
			updateInfo(key, value);
		}
	}

	/**
	 * Returns -1 when the key is missing or its value is not a number.
	 */
	public long getLastDatabaseFullBackupTime()
	{
		String valStr = getInfoValue("last_database_full_backup_time");
		long val = -1;
		if (valStr != null)
		{
			try
			{
				val = Long.parseLong(valStr);
			}
			catch (NumberFormatException e)
			{
				val = -1;
			}
		}
		return val;
	}

	public void setLastDatabaseFullBackupTime(long value)
	{
		String key = "last_database_full_backup_time";
		// Insert when no row exists yet, otherwise update.
		String currVal = getInfoValue(key);
		if (currVal == null)
		{
			insertInfo(key, String.valueOf(value));
		}
		else
		{
			updateInfo(key, String.valueOf(value));
		}
	}

	public BlockRecord getFile(long fileId, boolean isWholeFileData) throws SQLException
	{
		// Whole file data is read from its own table; any other block is read as a chunk.
		if (isWholeFileData)
		{
			return getWholeFileData(fileId);
		}

		return getChunk(fileId, false, null, "", true);
	}

	public synchronized void updateRestoreDrillStatus(long blockId, boolean isWholeFileData, IRestoreDrillConstants.Status status, IRestoreDrillConstants.StatusReason statusReason, long chunkSize, DeltaConstants.ChunkChecksum metaChecksum, DeltaConstants.ChunkChecksum originalFileChecksum, DeltaConstants.ChunkChecksum rawChecksum, DeltaConstants.ChunkChecksum checksum)
		throws SQLException
	{
		// When either actual checksum is given, a statement variant with two extra columns is
		// resolved. In that case a null raw or actual checksum is stored as SQL NULL.
		boolean currRun = rawChecksum != null || checksum != null;
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.UpdateChunkRestoreDrillStatus.ordinal()].resolve(isWholeFileData, currRun);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			// The bind order must match the resolved statement: status, reason, size, meta
			// algorithm and bytes, [raw], original algorithm and bytes, [actual], then block id.
			int i = 1;
			stmt4Pool.setInt(i++, status == null ? IRestoreDrillConstants.Status.UNKNOWN.ordinal() : status.ordinal());
			stmt4Pool.setInt(i++, statusReason == null ? IRestoreDrillConstants.StatusReason.UNKNOWN.ordinal() : statusReason.ordinal());
			stmt4Pool.setLong(i++, chunkSize);
			// metaChecksum and originalFileChecksum must not be null.
			stmt4Pool.setInt(i++, metaChecksum.getAlgorithm().ordinal());
			stmt4Pool.setBytes(i++, metaChecksum.getChecksum());
			if (currRun)
			{
				stmt4Pool.setBytes(i++, rawChecksum != null ? rawChecksum.getChecksum() : null);
			}
			stmt4Pool.setInt(i++, originalFileChecksum.getAlgorithm().ordinal());
			stmt4Pool.setBytes(i++, originalFileChecksum.getChecksum());
			if (currRun)
			{
				stmt4Pool.setBytes(i++, checksum != null ? checksum.getChecksum() : null);
			}
			stmt4Pool.setLong(i++, blockId);
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
		// This runs only after the update succeeded; an exception skips it.
		afterUpdate();
	}

	@SneakyThrows
	public void createRestoredBlockTable(String jobLabel)
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.CreateRestoredBlockTable.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}

	public synchronized void insertRestoredBlock(String jobLabel, long blockId) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.InsertRestoredBlock.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			int i = 1;
			stmt4Pool.setLong(i++, blockId);
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}

	public synchronized void clearRestoredBlockTable(String jobLabel) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.ClearRestoredBlockTable.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}

	private String getRestoredBlockId(String jobLabel, long blockId) throws SQLException
	{
		int i = 1;
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.GetRestoredBlock.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			stmt4Pool.setLong(i++, blockId);
			// A failing query throws; only errors while reading the row are swallowed.
			ResultSet rs = stmt4Pool.executeQuery();
			try
			{
				if (rs.next())
				{
					return rs.getString("id");
				}
			}
			catch (Exception e)
			{
				// a failed read counts as not restored
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(stmt4Pool);
		}

		return null;
	}

	public boolean hasRestoredBlock(String jobLabel, long blockId) throws SQLException
	{
		return getRestoredBlockId(jobLabel, blockId) != null;
	}

	public void createSelectedFileTables(String jobLabel) throws SQLException
	{
		// Order matters. Indexes follow their tables, and the clears run last on tables that now
		// exist. The first failure is printed and rethrown, and earlier statements stay applied.
		for (SQLStatement statement : new SQLStatement[] {
			SQLStatement.CreateSelectedFileIDTable
			, SQLStatement.CreateSelectedFileBlockMapTable
			, SQLStatement.CreateSelectedFileBlockMapIndex
			, SQLStatement.CreateSelectedFileBlockMapBlockIDIndex
			, SQLStatement.ClearSelectedFileIDTable
			, SQLStatement.ClearSelectedFileBlockMapTable
		})
		{
			PreparedStatementPool pool = statements[statement.ordinal()].resolve(jobLabel);
			try
			{
				PreparedStatement stmt4Pool = pool.borrow(connection);
				try
				{
					stmt4Pool.executeUpdate();
				}
				finally
				{
					pool.release(stmt4Pool);
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}

	public synchronized void insertSelectedFileId(String jobLabel, long fileId) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.InsertSelectedFileID.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			int i = 1;
			stmt4Pool.setLong(i++, fileId);
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}

	public synchronized void buildSelectedFileBlockMap(String jobLabel) throws SQLException
	{
		{
			// The referenced block map is built before the null block map; keep this order.
			PreparedStatementPool pool = statements[BlockDB.SQLStatement.BuildSelectedFileReferencedBlockMap.ordinal()].resolve(jobLabel);
			PreparedStatement stmt4Pool = pool.borrow(connection);
			try
			{
				stmt4Pool.executeUpdate();
			}
			finally
			{
				pool.release(stmt4Pool);
			}
		}

		{
			PreparedStatementPool pool = statements[BlockDB.SQLStatement.BuildSelectedFileNullBlockMap.ordinal()].resolve(jobLabel);
			PreparedStatement stmt4Pool = pool.borrow(connection);
			try
			{
				stmt4Pool.executeUpdate();
			}
			finally
			{
				pool.release(stmt4Pool);
			}
		}
	}

	public synchronized Long getNextFileIdWithLeastBlocksToDownload(String jobLabel) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.GetNextFileIDWithLeastBlocksToDownload.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			ResultSet rs = stmt4Pool.executeQuery();
			try
			{
				// No row gives null, the same as a failed read.
				if (rs.next())
				{
					return rs.getLong(1);
				}
			}
			catch (Exception e)
			{
				// a failed read returns null
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(stmt4Pool);
		}

		return null;
	}

	public synchronized void removeRelatedFileBlockMapEntries(String jobLabel, long fileId) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.RemoveRelatedFileBlockMapEntries.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			int i = 1;
			// The statement has two placeholders, and both take the file id.
			stmt4Pool.setLong(i++, fileId);
			stmt4Pool.setLong(i++, fileId);
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}

	public void createDepcyTables(String jobLabel) throws SQLException
	{
		// As above, tables come before their indexes and the clears come last. A failure stops the
		// loop and leaves earlier statements applied.
		for (SQLStatement statement : new SQLStatement[] {
			SQLStatement.CreateDepcySelectedFileIDTable
			, SQLStatement.CreateDepcyFileBlockageMapTable
			, SQLStatement.CreateDepcySelectedFileBlockMapTable
			, SQLStatement.CreateDepcySelectedFileIDIndex
			, SQLStatement.CreateDepcySelectedFileIDFileIDIndex
			, SQLStatement.CreateDepcyFileBlockageMapIndex
			, SQLStatement.CreateDepcyFileBlockageMapBlockedByGroupIDIndex
			, SQLStatement.CreateDepcySelectedFileBlockMapIndex
			, SQLStatement.CreateDepcySelectedFileBlockMapBlockIDIndex
			, SQLStatement.ClearDepcyFileBlockageMapTable
			, SQLStatement.ClearDepcySelectedFileBlockMapTable
			, SQLStatement.ClearDepcySelectedFileIDTable
		})
		{
			PreparedStatementPool pool = statements[statement.ordinal()].resolve(jobLabel);
			try
			{
				PreparedStatement stmt4Pool = pool.borrow(connection);
				try
				{
					stmt4Pool.executeUpdate();
				}
				finally
				{
					pool.release(stmt4Pool);
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}

	public synchronized void insertDepcySelectedFileId(String jobLabel, long fileId, long groupId) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.InsertDepcySelectedFileID.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			int i = 1;
			stmt4Pool.setLong(i++, fileId);
			stmt4Pool.setLong(i++, groupId);
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}

	public synchronized void insertDepcyFileBlockage(String jobLabel, long id, long blockedByGroupId) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.InsertDepcyFileBlockage.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			int i = 1;
			stmt4Pool.setLong(i++, id);
			stmt4Pool.setLong(i++, blockedByGroupId);
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}

	public synchronized void buildDepcySelectedFileBlockMap(String jobLabel) throws SQLException
	{
		{
			// The chunked, shared and null block maps are built in this order.
			PreparedStatementPool pool = statements[BlockDB.SQLStatement.BuildDepcySelectedFileReferencedChunkedBlockMap.ordinal()].resolve(jobLabel);
			PreparedStatement stmt4Pool = pool.borrow(connection);
			try
			{
				stmt4Pool.executeUpdate();
			}
			finally
			{
				pool.release(stmt4Pool);
			}
		}

		{
			PreparedStatementPool pool = statements[BlockDB.SQLStatement.BuildDepcySelectedFileReferencedSharedBlockMap.ordinal()].resolve(jobLabel);
			PreparedStatement stmt4Pool = pool.borrow(connection);
			try
			{
				stmt4Pool.executeUpdate();
			}
			finally
			{
				pool.release(stmt4Pool);
			}
		}

		{
			PreparedStatementPool pool = statements[BlockDB.SQLStatement.BuildDepcySelectedFileNullBlockMap.ordinal()].resolve(jobLabel);
			PreparedStatement stmt4Pool = pool.borrow(connection);
			try
			{
				stmt4Pool.executeUpdate();
			}
			finally
			{
				pool.release(stmt4Pool);
			}
		}
	}

	public synchronized List<Long> getNextDepcyGroupFileIdsWithLeastBlocksToDownload(String jobLabel) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.GetNextDepcyGroupFileIDsWithLeastBlocksToDownload.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			ResultSet rs = stmt4Pool.executeQuery();
			try
			{
				// the first entry is the group id, followed by the file ids of the group
				List<Long> fileIds = new LinkedList<Long>();
				long groupId = -1;
				while (rs.next())
				{
					if (fileIds.isEmpty())
					{
						groupId = rs.getLong(1);
						fileIds.add(groupId);
					}

					fileIds.add(rs.getLong(2));
				}

				// When there are no rows the list is empty, not null; null means reading failed.
				// The group id is read from the first row only.
				return fileIds;
			}
			catch (Exception e)
			{
				// failure cause null to be returned
			}

			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(stmt4Pool);
		}

		return null;
	}

	public synchronized void removeRelatedDepcyFileBlockMapEntries(String jobLabel, long fileId) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.RemoveRelatedDepcyFileBlockMapEntries.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			int i = 1;
			// Both placeholders take the same file id.
			stmt4Pool.setLong(i++, fileId);
			stmt4Pool.setLong(i++, fileId);
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}

	public synchronized void removeRelatedDepcyFileBlockageEntries(String jobLabel, long fileId)
		throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.RemoveRelatedDepcyFileBlockageEntries.ordinal()].resolve(jobLabel);
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			int i = 1;
			stmt4Pool.setLong(i++, fileId);
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}

	@SneakyThrows
	public void upgradeSchemaForRestoreDrill()
	{
		// A missing key parses as false, so an unmarked database is upgraded. The flag keeps the
		// ALTERs from running twice, since adding an existing column fails.
		boolean restoreDrillPrepared = Boolean.parseBoolean(getInfoValue(BackupDBConstant.INFO_TABLE_KEY.RESTORE_DRILL_PREPARED.toString()));
		if (restoreDrillPrepared)
		{
			return;
		}
		// v2Data must exist before file.v2_data_id can reference it.
		createV2DataTable();
		createFileV2DataMapTable();
		String sql = "";
		sql += "ALTER TABLE file ADD COLUMN v2_data_id INTEGER REFERENCES v2Data(id);";
		sql += "ALTER TABLE chunk ADD COLUMN actual_raw_checksum BLOB;";
		sql += "ALTER TABLE chunk ADD COLUMN actual_checksum BLOB;";
		sql += "ALTER TABLE wholeFileData ADD COLUMN actual_raw_checksum BLOB;";
		sql += "ALTER TABLE wholeFileData ADD COLUMN actual_checksum BLOB;";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sql);
		}
		finally
		{
			stmt.close();
		}
		// The flag is written only after every ALTER succeeded.
		insertInfo(BackupDBConstant.INFO_TABLE_KEY.RESTORE_DRILL_PREPARED.toString(), String.valueOf(true));
		setSchemaChanged(true);
	}

	public void initializeRestoreDrill()
	{
		// Nothing guards this method, so every call runs all three index statements again.
		createFileV2DataIdIndex();
		createFileV2DataMapFileIdIndex();
		createFileV2DataMapDataIdIndex();
		setSchemaChanged(true);
	}

	private void createV2DataTable() throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.CreateV2DataTable.ordinal()].resolve();
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}

	private void createFileV2DataMapTable() throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.CreateFileV2DataMapTable.ordinal()].resolve();
		PreparedStatement stmt4Pool = pool.borrow(connection);
		try
		{
			stmt4Pool.executeUpdate();
		}
		finally
		{
			pool.release(stmt4Pool);
		}
	}















    /**
     * Inserts one restore drill V2 data row and, when fileId is given, maps that file to it,
     * returning the generated row id. The two inserts are committed separately, so the data row
     * stays committed even if the map insert later fails. The parameter order must match the
     * column order of the InsertV2Data statement.
     */
    public synchronized long insertRestoreDrillV2Data(RestoreDrillV2Record rec, Long fileId) throws SQLException
    {
        long result = -1;

        SQLStatement sqlStatement = SQLStatement.InsertV2Data;
        StatementTemplate statementTemplate = statements[sqlStatement.ordinal()];

        PreparedStatementPool pool = statementTemplate.getPool();
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            int col = 1;
            ps.setLong(col++, rec.getBackupJob());
            ps.setInt(col++, rec.getType());
            ps.setInt(col++, rec.getStatus());
            ps.setLong(col++, rec.getOffset());
            ps.setLong(col++, rec.getSize());
            ps.setLong(col++, rec.getBlockSeq());
            ps.setInt(col++, rec.getVersion());
            ps.setBytes(col++, rec.getKey());
            ps.setBytes(col++, rec.getMac());

            // Update database
            ps.executeUpdate();
            ResultSet rs = ps.getGeneratedKeys();

            try
            {
                if (rs.next())
                {
                    result = rs.getLong(1);
                }

                // No generated key row means the id is unknown, and the mapping below would need
                // it, so this fails instead of returning -1.
                if (result == -1)
                {
                    throw new RuntimeException("ID generated for generated V2 data unknown");
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release(ps);
        }
        // Committing here makes the data row durable before the optional mapping step.
        commit();

        // With a null fileId, only the data row is written and no map row is created.
        if (fileId == null)
        {
            return result;
        }

        sqlStatement = SQLStatement.InsertFileV2DataMap;
        statementTemplate = statements[sqlStatement.ordinal()];

        pool = statementTemplate.getPool();
        ps = pool.borrow(connection);
        try
        {
            int col = 1;
            ps.setLong(col++, fileId);
            ps.setLong(col++, result);

            // Update database
            ps.executeUpdate();
        }
        finally
        {
            pool.release(ps);
        }
        commit();

        return result;
    }

    /**
     * Returns a result that holds the ResultSet, statement and pool; the caller must close it to
     * return the statement to the pool. The statement is released here only when the query fails.
     */
    public RestoreDrillFileResult listRestoreDrillFiles(long jobId, IRestoreDrillConstants.Status status, boolean isHeaderV3) throws SQLException
    {
        // A null status is treated as UNKNOWN, so the query always has a status to bind.
        if (status == null)
        {
            status = IRestoreDrillConstants.Status.UNKNOWN;
        }

        SQLStatement sqlStatement;
        if (isHeaderV3)
        {
            sqlStatement = SQLStatement.ListRestoreDrillV3Files;
        }
        else
        {
            sqlStatement = SQLStatement.ListRestoreDrillV2Files;
        }
        StatementTemplate statementTemplate = statements[sqlStatement.ordinal()];

        int col = 1;
        PreparedStatementPool pool = statementTemplate.getPool();
        PreparedStatement ps = pool.borrow(connection);

        ResultSet rs = null;
        try
        {
            ps.setLong(col++, jobId);

            // The V3 statement takes the job id four times, and all four must be bound before the
            // status.
            if (isHeaderV3)
            {
                ps.setLong(col++, jobId);
                ps.setLong(col++, jobId);
                ps.setLong(col++, jobId);
            }

            // The status is bound by enum ordinal, so reordering Status constants changes which
            // rows match.
            ps.setInt(col++, status.ordinal());

            rs = ps.executeQuery();

            return new RestoreDrillFileResult(rs, ps, pool, basePath, this);
        }
        catch(SQLException e)
        {
            if (rs != null)
            {
                rs.close();
            }
            pool.release(ps);
            throw e;
        }
    }

    public RestoreDrillDataResult listRestoreDrillV2Data(long jobId, IRestoreDrillConstants.Status status, Long id) throws SQLException
    {
        if (status == null)
        {
            status = IRestoreDrillConstants.Status.UNKNOWN;
        }

        SQLStatement sqlStatement = SQLStatement.ListRestoreDrillV2Data;
        StatementTemplate statementTemplate = statements[sqlStatement.ordinal()];

        int col = 1;
        // The pool is chosen by whether id is null, because the statement with an id filter has
        // one more parameter.
        PreparedStatementPool pool = statementTemplate.getPool(id);
        PreparedStatement ps = pool.borrow(connection);

        ResultSet rs = null;
        try
        {
            // In the V2 query the id parameter comes first; in V3 it comes after the status.
            if (id != null)
            {
                ps.setLong(col++, id);
            }

            ps.setLong(col++, jobId);
            ps.setInt(col++, status.ordinal());

            rs = ps.executeQuery();

            return new RestoreDrillDataResult(rs, ps, pool, false);
        }
        catch(SQLException e)
        {
            if (rs != null)
            {
                rs.close();
            }
            pool.release(ps);
            throw e;
        }
    }

    public RestoreDrillDataResult listRestoreDrillV3Data(long jobId, boolean isFileHeader, IRestoreDrillConstants.Status status, Long id) throws SQLException
    {
        if (status == null)
        {
            status = IRestoreDrillConstants.Status.UNKNOWN;
        }

        SQLStatement sqlStatement = SQLStatement.ListRestoreDrillV3Data;
        StatementTemplate statementTemplate = statements[sqlStatement.ordinal()];

        int col = 1;
        // The pool depends on both the header kind and whether an id is present, so each variant
        // keeps its own prepared statements.
        PreparedStatementPool pool = statementTemplate.getPool(isFileHeader, id);
        PreparedStatement ps = pool.borrow(connection);

        ResultSet rs = null;
        try
        {
            ps.setLong(col++, jobId);
            ps.setInt(col++, status.ordinal());

            if (id != null)
            {
                ps.setLong(col++, id);
            }

            rs = ps.executeQuery();

            return new RestoreDrillDataResult(rs, ps, pool, true);
        }
        catch(SQLException e)
        {
            if (rs != null)
            {
                rs.close();
            }
            pool.release(ps);
            throw e;
        }
    }

    /**
     * Builds a DISTINCT select over the qualified file columns, starting after the first one, plus
     * any extra columns. A null or empty fileColumns adds nothing. The inner joins drop files that
     * have no matching permission or parent dirPath row.
     */
    public static String buildDistinctFileQuery(String... fileColumns)
    {
        String fileExtraCols = "";
        if (fileColumns != null && fileColumns.length > 0)
        {
            fileExtraCols = "," + StringUtil.merge(fileColumns, ",");
        }

        String sql = "SELECT DISTINCT " + StringUtil.merge(FILE_COLUMNS.getColumnNameInString(true), ",", 1, FILE_COLUMNS.getColumnNameInString(true).length - 1) + fileExtraCols +
                     " FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id";
        return sql;
    }

    /**
     * A run record counts as present when the oldest job client version name is neither null nor
     * empty.
     */
    public boolean hasAdvRetRunRecord()
    {
        String record = getOldestJobClientVersionName();
        if (record == null || "".equals(record))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * The returned listing owns the pooled statement; it is released here only when the query
     * throws.
     */
    public BackupFileListing listAllChunkIds() throws SQLException
    {
        StatementTemplate statementTemplate = statements[SQLStatement.ListAllChunkID.ordinal()];
        PreparedStatementPool pool = statementTemplate.getPool();
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ResultSet rs = ps.executeQuery();

            return new BackupFileListing(rs, ps, pool, backupJobKey);
        }
        catch(SQLException e)
        {
            pool.release(ps);
            throw e;
        }
    }

    public BackupFileListing listAllDataIds() throws SQLException
    {
        StatementTemplate statementTemplate = statements[SQLStatement.ListAllDataID.ordinal()];
        PreparedStatementPool pool = statementTemplate.getPool();
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ResultSet rs = ps.executeQuery();

            return new BackupFileListing(rs, ps, pool, backupJobKey);
        }
        catch(SQLException e)
        {
            pool.release(ps);
            throw e;
        }
    }

    protected FileFilter getFileFilter()
    {
        return fileFilter;
    }

    public BackupFileListing listInvalidIfdV3Migrations() throws SQLException
    {
        StatementTemplate statementTemplate = statements[SQLStatement.GetInvalidIFDV3Migrations.ordinal()];
        PreparedStatementPool pool = statementTemplate.getPool();
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ResultSet rs = ps.executeQuery();
            return new BackupFileListing(rs, ps, pool, backupJobKey);
        }
        catch(SQLException e)
        {
            pool.release(ps);
            throw e;
        }
    }

    /**
     * A non-empty processTimestamp selects the point-in-time variant and must parse as a long,
     * otherwise NumberFormatException is thrown. fromTime and toTime are epoch milliseconds that
     * are formatted to chat timestamp strings before binding.
     */
    public BackupFileIterator listGwsChatMessages(String spaceId, String processTimestamp, int pageSize, int maxResultSize,long fromTime,long toTime) throws SQLException
    {
        boolean isInRange = processTimestamp != null && !processTimestamp.isEmpty();
        SQLStatement sqlStatement = isInRange ? SQLStatement.ListGwsChatMessagesWithSizeLimitByPointInTime : SQLStatement.ListGwsChatMessagesWithSizeLimit;
        StatementTemplate statementTemplate = statements[sqlStatement.ordinal()];

        PreparedStatementPool pool = statementTemplate.getPool();
        PreparedStatement ps = pool.borrow(connection);

        String startDt = ChatTimeFormatter.TIMESTAMP_FORMATTER.format(Instant.ofEpochMilli(fromTime));
        String endDt = ChatTimeFormatter.TIMESTAMP_FORMATTER.format(Instant.ofEpochMilli(toTime));

        try
        {
            int col = 1;
            ps.setString(col++, spaceId);
            if (isInRange)
            {
                // The same timestamp fills two parameters, followed by a literal 0, in the order
                // the point-in-time statement expects.
                long ts = Long.parseLong(processTimestamp);
                ps.setLong(col++, ts);
                ps.setLong(col++, ts);
                ps.setLong(col++, 0L);
            }

            ps.setString(col++, startDt);
            ps.setString(col++, endDt);
            // A non-positive maxResultSize is bound as -1, for example 0 becomes -1.
            ps.setInt(col++, maxResultSize > 0 ? maxResultSize : -1);
            ps.setInt(col++, pageSize);

            ResultSet rs = ps.executeQuery();

            return new BackupFileIterator(basePath, rs, ps, true, pool, this);
        }
        catch(SQLException e)
        {
            pool.release(ps);
            throw e;
        }
    }

    public BackupFileIterator listGwsChatSharedContents(String parentPath, String threadId, long fromTime, long toTime) throws SQLException
    {
        // The match on a parent folder named "Shared Files" ignores case. It picks the statement
        // variant and is also passed to the iterator.
        boolean isSharedGroupPath = "Shared Files".equalsIgnoreCase(FileUtil.getName(parentPath));
        // A non-empty threadId must parse as a long; it adds three parameters ahead of the time
        // range.
        boolean isInRange = threadId != null && !"".equals(threadId);

        StatementTemplate statementTemplate = statements[SQLStatement.ListGwsChatSharedContents.ordinal()];
        PreparedStatementPool pool = statementTemplate.getPool(isSharedGroupPath, isInRange);

        PreparedStatement ps = pool.borrow(connection);
        try
        {
            int col = 1;

            ps.setString(col++, parentPath);

            if(isInRange)
            {
                long ts = Long.parseLong(threadId);
                ps.setLong(col++, ts);
                ps.setLong(col++, ts);
                ps.setLong(col++, 0L);
            }

            // Here the time range is bound as raw epoch millisecond longs, not as formatted
            // strings like the chat message query.
            ps.setLong(col++, fromTime);
            ps.setLong(col++, toTime);

            ResultSet rs = ps.executeQuery();

            return new BackupFileIterator(basePath, rs, ps, isSharedGroupPath, pool, this);
        }
        catch(SQLException e)
        {
            pool.release(ps);
            throw e;
        }
    }

    public IndexHints getQueryHelper()
    {
        return indexHintFlags;
    }
}
