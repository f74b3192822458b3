package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.ProgressListener;
import com.ixdaria.afc.bfs.BackupContext;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.db.sqlite.DBConstant.INFO_COLUMNS;
import com.ixdaria.afc.db.sqlite.DBConstant.INFO_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.StringUtil;
import java.util.HashMap;
import java.util.Map;

public class BlockDB extends SqliteDatabase implements BackupContext, BackupDBConstant
{

    /**
     * Only a property value of "true", in any letter case, turns this on. An absent or other value
     * leaves it false.
     */
    private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));

    /**
     * Read once, when the class loads. Changing the property later has no effect on this flag.
     */
    public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

    private static final ProgressListener defaultListener = new BlockDBClosure();

    public static Map<String, String> nameMap = new HashMap<>();

    public static Map<String, String> legacySqliteVersionByCode = new HashMap<>();

    // Index hint for the dirPath joins; left out when INDEXED BY is disabled
    private static final String dirPathIndexHint = BlockDB.indexedByDisabled ? "" : " INDEXED BY sqlite_autoindex_dirPath_1";

    /**
     * Computed once at class load from a fixed date string through BackupFile.encodeBackupJob.
     */
    private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

    /**
     * Static fields initialise in textual order. This array and dirPathIndexHint must stay above
     * every query that reads them, or those queries are built from null.
     */
    private static final FILE_COLUMNS[] fileColumns = FILE_COLUMNS.values();

    /**
     * The column list is the FILE_COLUMNS range chosen by the merge bounds 1 and length - 1, with
     * chunk_id appended as the last column. Row readers depend on that position. The LEFT JOIN
     * only matches the chunk map row with file_chunk_num 0 and sub_chunk_seq 0. A file with no
     * such row still appears, with a null chunk_id.
     */
    static final String selectFileByJobSql =
            "SELECT " + StringUtil.merge(fileColumns, ",", 1, fileColumns.length - 1) +
                    ", fileChunkMap.chunk_id FROM file " +
                    "INNER JOIN permission ON file.permission_id = permission.id " +
                    "INNER JOIN dirPath ON file.parent_id = dirPath.id " +
                    "LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0 " +
                    "WHERE file.backup_by_job = ?";

    /**
     * Parameters bind in order: backup_by_job, then block_seq.
     */
    static final String fileBlockSeqCondition =
            selectFileByJobSql +
                    " AND file.block_seq = ?";

    /**
     * A third parameter excludes the file's own id. LIMIT 1 is enough because only the existence
     * of another file sharing the job and block_seq matters.
     */
    static final String duplicateFileSql =
            fileBlockSeqCondition +
                    " AND file.id != ?" +
                    " LIMIT 1";

    private static final DIR_COLUMNS[] dirColumns = DIR_COLUMNS.values();

    /**
     * Sorted by directory path, then name, so directories come out grouped under their parent
     * path. The index hint applies only when INDEXED BY is enabled.
     */
    static final String dirListQuery = "SELECT " + StringUtil.merge(dirColumns, ",", 1, dirColumns.length - 1) + " FROM dir " +
            "INNER JOIN permission ON dir.permission_id = permission.id " +
            "INNER JOIN dirPath" + dirPathIndexHint + " ON dir.parent_id = dirPath.id ORDER BY dirPath.path ASC, dir.name ASC";

    /**
     * This uses the same column layout and chunk join as selectFileByJobSql, with no filter. The
     * ordering matches dirListQuery, so file and directory lists can be walked side by side by
     * path.
     */
    static final String selectAllFilesSql = "SELECT " + StringUtil.merge(fileColumns, ",", 1, fileColumns.length - 1) +
            ", fileChunkMap.chunk_id FROM file " +
            "INNER JOIN permission ON file.permission_id = permission.id " +
            "INNER JOIN dirPath" + dirPathIndexHint + " ON file.parent_id = dirPath.id " +
            "LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0 " +
            "ORDER BY dirPath.path ASC, file.name ASC";

    /**
     * LIMIT 1 keeps this probe to a single row whatever the table size. An empty table yields no
     * row.
     */
    static final String dirIdProbeQuery = "SELECT " + DIR_COLUMNS_ORDER_IN_DB.ID.getColumnName() + " FROM dir LIMIT 1";
    static final String fileIdProbeQuery = "SELECT " + FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName() + " FROM file LIMIT 1";

    /**
     * This order is the bind order for insertDirSql. The placeholder count follows the array
     * length, so adding a name here needs the matching bind added in the same position.
     */
    private static final String[] dirInsertColumns = {
            "parent_id", "name", "backup_in_job", "backup_by_job", "ver", "type", "last_modified", "completed", "client_ver", "hash_name", "mail_id", "mail_from", "mail_to", "mail_subject", "mail_received_date",
            "mail_sent_date", "mail_ccs", "mail_bccs", "mail_class", "permission_id", "ext_type", "last_bfs_file_check", "last_integrity_check", "backup_start_time",
            "hashed_path", "cdp", "last_crc_check", "logically_deleted", "written_target", "reverse_link", "exist_after", "file_system_object_type", "file_system_object_target_path",
            "file_system_object_target_canonical_path", "file_system_object_target_type", "canonical_path", "next_by_job", "display_name",
            "quota_info", "v6_migrated", "v6_data_in_v7_format", "path_of_v6_data_not_in_hashed_dir", "in_migrate_dummy_job", "in_job_of_v6_data_not_in_hashed_dir", "latest_backupJob",
            "index_link", "ext_properties",
            "site_id", "list_id", "item_id", "change_token", "change_time"
    };

    static final String insertDirSql = "INSERT INTO dir (" + StringUtil.merge(dirInsertColumns, ",") + ") VALUES(" + placeholders(dirInsertColumns.length) + ")";

    /**
     * This order is the bind order for insertFileSql. Inserting a name in the middle shifts every
     * later parameter index.
     */
    private static final String[] fileInsertColumns = {
            "parent_id", "name", "backup_in_job", "backup_by_job", "type", "ver", "last_modified", "checksum", "crypto", "completed", "client_ver", "hash_name", "file_size",
            "original_file_size", "num_of_delta_made", "delta_block_size", "full_backup_job", "mail_id", "mail_from", "mail_to", "mail_subject",
            "mail_received_date", "mail_sent_date", "mail_ccs", "mail_bccs", "mail_class", "permission_id", "ext_type", "actual_original_size",
            "encrypt_key", "last_bfs_file_check", "last_integrity_check", "backup_start_time", "hashed_path", "cdp", "last_crc_check", "logically_deleted",
            "written_target", "reverse_link", "exist_after", "file_system_object_type", "file_system_object_target_path", "file_system_object_target_canonical_path",
            "file_system_object_target_type", "canonical_path", "next_by_job", "display_name",
            "chunk_size", "chunk_info", "block_seq", "block_start", "block_length",
            "num_of_deleted_shared_blocks", "shared_block_info_size", "shared_block_info", "quota_info", "v6_migrated",
            "v6_data_in_v7_format", "path_of_v6_data_not_in_hashed_dir", "in_migrate_dummy_job", "in_job_of_v6_data_not_in_hashed_dir", "raw_file_checksum_value", "latest_backupJob", "index_link", "ext_properties",
            "site_id", "list_id", "item_id", "change_token", "change_time",
            "data_id", "actual_compressed_file_size",
            "ifdv3_migrated", "preview"
    };

    static final String insertFileSql = "INSERT INTO file (" + StringUtil.merge(fileInsertColumns, ",") +
            ") VALUES(" + placeholders(fileInsertColumns.length) + ")";

    static final String selectInfoSql =
            "SELECT " + INFO_COLUMNS.VALUE + " FROM info WHERE " + INFO_COLUMNS.KEY + " = ?";

    private static final String[] infoColumns = {
            INFO_COLUMNS.KEY.toString(), INFO_COLUMNS.VALUE.toString()
    };

    static final String insertInfoSql = "INSERT INTO info (" + StringUtil.merge(infoColumns, ",") + ") VALUES(" + placeholders(infoColumns.length) + ")";

    static final String updateInfoSql = "UPDATE info SET " + INFO_COLUMNS.VALUE + " = ? WHERE " + INFO_COLUMNS.KEY + " = ?";

    static final String deleteInfoSql = "DELETE FROM info WHERE " + INFO_COLUMNS.KEY + " = ?";

    /**
     * Readers of backupJobSql and migrateDummyJobQuery take columns by this fixed order, not by
     * FILE_COLUMNS order.
     */
    private static final String fileBaseSelectPrefix =
            "SELECT " +
                    FILE_COLUMNS.BACKUP_IN_JOB + "," +
                    FILE_COLUMNS.NAME + "," +
                    FILE_COLUMNS.FILE_SIZE + "," +
                    FILE_COLUMNS.ORIGINAL_FILE_SIZE + "," +
                    FILE_COLUMNS.TYPE + "," +
                    FILE_COLUMNS.BLOCK_SEQ + "," +
                    FILE_COLUMNS.BLOCK_START + "," +
                    FILE_COLUMNS.BLOCK_LENGTH + "," +
                    FILE_COLUMNS.COMPLETED + "," +
                    FILE_COLUMNS.V6_MIGRATED + "," +
                    FILE_COLUMNS.V6_DATA_IN_V7_FORMAT + "," +
                    FILE_COLUMNS.FILE_SYSTEM_OBJECT_TYPE + "," +
                    FILE_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_PATH + "," +
                    FILE_COLUMNS.CHUNK_SIZE + "," +
                    FILE_COLUMNS.PARENT_ID + "," +
                    FILE_COLUMNS.BACKUP_BY_JOB + "," +
                    FILE_COLUMNS.CRYPTO + " FROM file";

    private static final String orderByBlockSeqSql = " ORDER BY " + FILE_COLUMNS.BLOCK_SEQ + " ASC";

    /**
     * Parameters bind in order: backup_by_job, then the in_migrate_dummy_job value. Rows come in
     * ascending block_seq.
     */
    static final String backupJobSql = fileBaseSelectPrefix +
            " WHERE " + FILE_COLUMNS.BACKUP_BY_JOB + " = ?" +
            " AND " + FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB + " = ?" + orderByBlockSeqSql;

    static final String migrateDummyJobQuery = fileBaseSelectPrefix +
            " WHERE " + FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB + " = ?" + orderByBlockSeqSql;

    /**
     * Files with a file_size of zero are left out of the count.
     */
    static final String countFilesSql =
            "SELECT COUNT(*) AS total FROM file WHERE " + FILE_COLUMNS.FILE_SIZE + " > 0";

    /**
     * Used as an existence check for at least one non-empty file. LIMIT 1 stops at the first
     * match.
     */
    static final String firstFileSizeQuery =
            "SELECT " + FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName() + " FROM file WHERE " + FILE_COLUMNS.FILE_SIZE + " > 0 LIMIT 1";

    /**
     * Parameters bind in order: site_id, list_id, item_id, backup_in_job.
     */
    static final String selectDirsBySiteListItemSql = "SELECT " + StringUtil.merge(dirColumns, ",", 1, dirColumns.length - 1) + " FROM dir " +
            "INNER JOIN permission ON dir.permission_id = permission.id " +
            "INNER JOIN dirPath ON dir.parent_id = dirPath.id " +
            "WHERE dir.site_id = ? AND dir.list_id = ? AND dir.item_id = ? AND dir.backup_in_job = ? " +
            "ORDER BY dirPath.path ASC, dir.name ASC";

    /**
     * Parameters bind in the same order as selectDirsBySiteListItemSql. The column layout and
     * chunk join are the same as selectFileByJobSql.
     */
    static final String selectFilesBySiteListItemSql = "SELECT " + StringUtil.merge(fileColumns, ",", 1, fileColumns.length - 1)
            + ", fileChunkMap.chunk_id FROM file " +
            "INNER JOIN permission ON file.permission_id = permission.id " +
            "INNER JOIN dirPath ON file.parent_id = dirPath.id " +
            "LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0 "
            + "WHERE file.site_id = ? AND file.list_id = ? AND file.item_id = ? AND file.backup_in_job = ? " +
            "ORDER BY dirPath.path ASC, file.name ASC";

    /**
     * Parameter: the job value. Both the insert and update statements below use this same key
     * column.
     */
    static final String advRetRunRecordQuery = "SELECT " + ADV_RET_RUN_RECORD_COLUMNS.RUN_RECORD + " FROM advRetRunRecord WHERE " + ADV_RET_RUN_RECORD_COLUMNS.JOB + " = ?";

    private static final String[] advRetRunColumns = new String[] {
            ADV_RET_RUN_RECORD_COLUMNS.JOB.toString(),
            ADV_RET_RUN_RECORD_COLUMNS.RUN_RECORD.toString(),
    };

    static final String insertAdvRetRunRecordSql =
            "INSERT INTO advRetRunRecord (" + StringUtil.merge(advRetRunColumns, ",") + ") VALUES(" + placeholders(advRetRunColumns.length) + ")";

    /**
     * The run record binds first and the job second, which is the reverse of the insert column
     * order.
     */
    static final String updateAdvRetRunRecordSql =
            "UPDATE advRetRunRecord SET " + ADV_RET_RUN_RECORD_COLUMNS.RUN_RECORD + " = ? WHERE " + ADV_RET_RUN_RECORD_COLUMNS.JOB + " = ?";

    /**
     * If several directories share this parent, name and job, LIMIT 1 returns just one of them,
     * with no ordering.
     */
    static final String findDirIdSql = "SELECT " + DIR_COLUMNS.ID + " FROM dir WHERE dir.parent_id = ? AND dir.name = ? AND dir.backup_in_job = ? LIMIT 1";

    /**
     * The *_ORDER_IN_DB statements list every column in table order. They pair with the matching
     * select-all queries below, so a row read by one can be bound straight into the other.
     */
    static final String insertInfoOrderedSql = "INSERT INTO info (" + INFO_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
                                               + placeholders(INFO_COLUMNS_ORDER_IN_DB.values().length) + ")";

    static final String insertPermissionSql = "INSERT INTO permission (" + PERMISSION_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
                                              + placeholders(PERMISSION_COLUMNS_ORDER_IN_DB.values().length) + ")";

    static final String insertDirPathSql = "INSERT INTO dirPath (" + DIR_PATH_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
                                           + placeholders(DIR_PATH_COLUMNS_ORDER_IN_DB.values().length) + ")";

    static final String insertDirOrderedSql = "INSERT INTO dir (" + DIR_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
                                              + placeholders(DIR_COLUMNS_ORDER_IN_DB.values().length) + ")";

    static final String insertFileOrderedSql = "INSERT INTO file (" + FILE_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
                                               + placeholders(FILE_COLUMNS_ORDER_IN_DB.values().length) + ")";

    static final String insertRunRecordOrderedSql = "INSERT INTO advRetRunRecord (" + ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.getMergedColNames()
                                                    + ") VALUES(" + placeholders(ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.values().length) + ")";

    // Select All
    static final String selectAllInfoSql = "SELECT " + INFO_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM info";

    static final String selectAllPermissionSql = "SELECT " + PERMISSION_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM permission";

    static final String selectAllDirPathSql = "SELECT " + DIR_PATH_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM dirPath";

    static final String selectAllDirSql = "SELECT " + DIR_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM dir";

    static final String selectFileSql = "SELECT " + FILE_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM file";

    static final String selectAdvRetRunRecordSql = "SELECT " + ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM advRetRunRecord";

    // BackupJob

    static final String insertBackupJobOrderedSql = "INSERT INTO backupJob (" + BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
                                                    + placeholders(BACKUP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";
    static final String selectAllBackupJobSql = "SELECT " + BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM backupJob";

    // V2V3Migrate

    static final String insertV2V3MigrateOrderedSql = "INSERT INTO v2v3Migrate (" + V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
                                                      + placeholders(V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.values().length) + ")";
    static final String v2v3MigrateQuery = "SELECT " + V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM v2v3Migrate";

    /**
     * All five key columns must match. LIMIT 1 returns one id even if duplicates exist.
     */
    static final String selectFileIdByKeySql = "SELECT " + FILE_COLUMNS.ID + " FROM file WHERE file.parent_id = ? AND file.name = ? AND file.backup_in_job = ? AND file.backup_by_job = ? AND file.type = ? LIMIT 1";

    static final String updateDirChangeTimeSql = "UPDATE dir SET change_time = ? WHERE " + DIR_COLUMNS.ID + " = ? ";

    static final String updateFileChangeTimeSql = "UPDATE file SET change_time = ? " + " WHERE " + FILE_COLUMNS.ID + " = ? ";

    /**
     * Parameters bind in order: parent_id, backup_in_job, canonical_path, name, exist_after, then
     * the dir id.
     */
    static final String updateDirSql = "UPDATE dir SET parent_id = ? , backup_in_job = ? , canonical_path = ? , "
                                       + "name = ? , exist_after = ? " + " WHERE " + DIR_COLUMNS.ID + " = ? ";

    /**
     * Uses the same parameter order as updateDirSql, with the file id last.
     */
    static final String updateFileLocationSql = "UPDATE file SET parent_id = ? , backup_in_job = ? , canonical_path"
                                                + " = ? , name = ? , exist_after = ? " + " WHERE " + FILE_COLUMNS.ID + " = ? ";

    private static final String[] backupJobColumns = {
            "backup_by_job", "max_block_seq", "deleted_by_job", "backup_job_type", "product_type", "client_ver"
    };

    static final String insertBackupJobSql = "INSERT INTO backupJob (" + StringUtil.merge(backupJobColumns, ",") +
            ") VALUES(" + placeholders(backupJobColumns.length) + ")";

    private static final String[] fileIdColumnNames = {
            "v3_fileID", "v2_fileID"
    };

    static final String insertV2V3FileIdSql = "INSERT INTO v2v3Migrate (" + StringUtil.merge(fileIdColumnNames, ",") + ") VALUES(" + placeholders(fileIdColumnNames.length) + ")";

    /**
     * Returns every version at or after the given job for one path and name, newest backup_by_job
     * first. The first row is the latest.
     */
    public static final String selectFileByPathNameSql = "SELECT "
                                                         + StringUtil.merge(FILE_COLUMNS.values(), ",", 1, FILE_COLUMNS.values().length - 1)
                                                         + ", fileChunkMap.chunk_id FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id "
                                                         + "LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id "
                                                         + "AND fileChunkMap.file_chunk_num = 0 "
                                                         + "AND fileChunkMap.sub_chunk_seq = 0 "
                                                         + "WHERE dirPath.path = ? AND file.name = ? AND file.backup_by_job >= ? "
                                                         + "ORDER BY backup_by_job DESC";

    static final String insertRecycleBinSql = "INSERT INTO recycleBin (" + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
                                              + placeholders(RECYCLE_BIN_COLUMNS_ORDER_IN_DB.values().length) + ")";

    /**
     * All four conditions must match exactly: destination, parent path, name and object type.
     */
    public static final String recycleBinByDestinationQuery = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin WHERE "
                                                              + "destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

    public static final String selectAllRecycleBinSql = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";

    /**
     * Sorting parent_path descending puts a path after any path it is a prefix of. For example,
     * "/a/b" comes before "/a", so entries under deeper paths are returned before their ancestors.
     */
    public static final String recycleBinExpiredQuery = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin WHERE destination_id = ? AND "
                                                        + "deleted_by_job_time <= ? ORDER BY parent_path DESC";

    // Note: the delay in days is converted to milliseconds, to compare with the long timestamp value deleted_by_job_time in DB.
    public static final String selectDelayExpiredRecycleBinSql = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin WHERE "
                                                                 + "destination_id = ? AND deleted_by_job_time + (delete_delay_day_when_recycle_bin_disabled"
                                                                 + " * 86400000) <= ? ORDER BY parent_path DESC";

    /**
     * The file type is stored as the enum's ordinal and baked into the SQL at class load.
     * Reordering FileSystemObjectType would change which rows are counted.
     */
    public static final String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = "
                                                         + FileSystemObjectType.FILE.ordinal();

    static final String selectRecycleBinSql =
            "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";

    /**
     * Must stay below insertRecycleBinSql, or it is initialised to null.
     */
    static final String fileSqlAlias = insertRecycleBinSql;

    /**
     * Parameters bind in order: backup_by_job, block_seq, chunk_no of the block file. One row is
     * returned per file-chunk mapping into that block.
     */
    public static final String selectChunkIdsByBlockSql =
            buildFileSelectSql(new String[]{"m.chunk_id"}) + " INNER JOIN fileChunkMap m ON m.file_id = file.id INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN "
            + "blockFile blk ON blk.id = c.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";
    /**
     * NULL takes the place of m.chunk_id, so this query's rows have the same width as
     * selectChunkIdsByBlockSql. Parameters bind in the same order.
     */
    public static final String selectWholeFileRefsSql = buildFileSelectSql(new String[]{"NULL"}) + " INNER JOIN wholeFileData d ON d.id = file.data_id INNER JOIN blockFile"
                                                        + " blk ON blk.id = d.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";
    /**
     * The type code and the ext_type names are fixed into the SQL text at class load. Renaming
     * those FileType constants changes which rows match.
     */
    public static final String updateFileTypeSql = "UPDATE file SET type = " + BackupFile.getTypeCode("F") + " WHERE ext_type IN ('"
                                                   + FileType.METADATA.name() + "', '" + FileType.RAW_FILE.name() + "', '" + FileType.HISTORY_FILE.name() + "')";
    public static final String insertKeepJobSql = "INSERT INTO keepJob (" + KEEP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
                                                  + placeholders(KEEP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";
}
