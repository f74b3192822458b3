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

}
