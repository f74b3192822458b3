package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.sharepoint.BackupJobColumn;
import com.ixdaria.sharepoint.ChunkColumn;
import com.ixdaria.sharepoint.DirColumn;
import com.ixdaria.sharepoint.DirPathColumn;
import com.ixdaria.sharepoint.EntryColumnName;
import com.ixdaria.sharepoint.FileChunkMapColumn;
import com.ixdaria.sharepoint.FileColumn2;
import com.ixdaria.sharepoint.KeepJobColumn;
import com.ixdaria.sharepoint.PermissionColumn;
import com.ixdaria.sharepoint.QualifiedColumn;
import com.ixdaria.sharepoint.RecycleBinColumn;
import com.ixdaria.sharepoint.RunRecordColumn;
import com.ixdaria.sharepoint.ValueKeyWithPrefix;
import com.ixdaria.sharepoint.WholeFileDataColumn;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BackupFileBatch;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache;
import com.ixdaria.afc.bfs.BackupContext;
import com.ixdaria.afc.bfs.BackupDbOperations;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFile$RestoreDrill;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BackupJobInfoIterator;
import com.ixdaria.afc.bfs.BlockChunkIterator;
import com.ixdaria.afc.bfs.BlockInfo;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.CombinedDatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.bfs.SubchunkResultSet;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.ResultSetIterator;
import com.ixdaria.afc.bfs.SharedBlockInfo;
import com.ixdaria.afc.bfs.V6DataPath;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.bfs.cloud.BackupFileKey$Database;
import com.ixdaria.afc.bfs.cloud.BackupFileKey$Restore;
import com.ixdaria.afc.bfs.cloud.DestinationPoolConflictException;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupJobType;
import com.ixdaria.afc.bfs.cloud.IConstant.ProductType;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.cloud.IndexVersionIncompatibleException;
import com.ixdaria.afc.bfs.cloud.JobAttributes;
import com.ixdaria.afc.bfs.cloud.BackupFileVersionIncompatibleException;
import com.ixdaria.afc.bfs.cloud.ChunkIncorrectResultIterator;
import com.ixdaria.afc.bfs.cloud.FileIDMissingResultIterator;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilter;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterRegistry;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillBlock;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillBackupFileIterator;
import com.ixdaria.afc.bfs.openbfs.BackupLink;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatAttributeSource;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.sqlite.DBConstant.INFO_COLUMNS;
import com.ixdaria.afc.db.sqlite.DBConstant.INFO_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.db.sqlite.DBConstant;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.delta.FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.delta.FileBlockTableConstant;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.io.File;
import java.io.PrintStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map.Entry;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import lombok.SneakyThrows;
import org.apache.commons.lang3.ArrayUtils;
import org.sqlite.SQLiteConfig;
import org.sqlite.SQLiteErrorCode;
import org.sqlite.SQLiteException;
import org.sqlite.core.CoreStatement;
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

    /**
     * Turns off the data integrity check's repair of missing backup job rows
     * (IntegrityCheck.fixMissingBackupJobs). Read once, when the class loads; only "true", in any
     * letter case, turns it on.
     */
    public static final boolean FIX_MISSING_BACKUP_JOBS_DISABLED = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingBackupJobs.disabled"));

    private static final AppInfo defaultListener = new BlockDB$1();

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
    private static final QualifiedColumn[] fileColumns = QualifiedColumn.values();

    /**
     * The column list is the QualifiedColumn range chosen by the merge bounds 1 and length - 1, with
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

    private static final EntryColumnName[] dirColumns = EntryColumnName.values();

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
    static final String dirIdProbeQuery = "SELECT " + DirColumn.ID.getColumnName() + " FROM dir LIMIT 1";
    static final String fileIdProbeQuery = "SELECT " + FileColumn2.ID.getColumnName() + " FROM file LIMIT 1";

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

    static final String insertDirSql = "INSERT INTO dir (" + StringUtil.merge(dirInsertColumns, ",") + ") VALUES(" + buildPlaceholders(dirInsertColumns.length) + ")";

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
            ") VALUES(" + buildPlaceholders(fileInsertColumns.length) + ")";

    static final String selectInfoSql =
            "SELECT " + INFO_COLUMNS.VALUE + " FROM info WHERE " + INFO_COLUMNS.KEY + " = ?";

    private static final String[] infoColumns = {
            INFO_COLUMNS.KEY.toString(), INFO_COLUMNS.VALUE.toString()
    };

    static final String insertInfoSql = "INSERT INTO info (" + StringUtil.merge(infoColumns, ",") + ") VALUES(" + buildPlaceholders(infoColumns.length) + ")";

    static final String updateInfoSql = "UPDATE info SET " + INFO_COLUMNS.VALUE + " = ? WHERE " + INFO_COLUMNS.KEY + " = ?";

    static final String deleteInfoSql = "DELETE FROM info WHERE " + INFO_COLUMNS.KEY + " = ?";

    /**
     * Readers of backupJobSql and migrateDummyJobQuery take columns by this fixed order, not by
     * QualifiedColumn order.
     */
    private static final String fileBaseSelectPrefix =
            "SELECT " +
                    QualifiedColumn.BACKUP_IN_JOB + "," +
                    QualifiedColumn.NAME + "," +
                    QualifiedColumn.FILE_SIZE + "," +
                    QualifiedColumn.ORIGINAL_FILE_SIZE + "," +
                    QualifiedColumn.TYPE + "," +
                    QualifiedColumn.BLOCK_SEQ + "," +
                    QualifiedColumn.BLOCK_START + "," +
                    QualifiedColumn.BLOCK_LENGTH + "," +
                    QualifiedColumn.COMPLETED + "," +
                    QualifiedColumn.V6_MIGRATED + "," +
                    QualifiedColumn.V6_DATA_IN_V7_FORMAT + "," +
                    QualifiedColumn.FILE_SYSTEM_OBJECT_TYPE + "," +
                    QualifiedColumn.FILE_SYSTEM_OBJECT_TARGET_PATH + "," +
                    QualifiedColumn.CHUNK_SIZE + "," +
                    QualifiedColumn.PARENT_ID + "," +
                    QualifiedColumn.BACKUP_BY_JOB + "," +
                    QualifiedColumn.CRYPTO + " FROM file";

    private static final String orderByBlockSeqSql = " ORDER BY " + QualifiedColumn.BLOCK_SEQ + " ASC";

    /**
     * Parameters bind in order: backup_by_job, then the in_migrate_dummy_job value. Rows come in
     * ascending block_seq.
     */
    static final String backupJobSql = fileBaseSelectPrefix +
            " WHERE " + QualifiedColumn.BACKUP_BY_JOB + " = ?" +
            " AND " + QualifiedColumn.IN_MIGRATE_DUMMY_JOB + " = ?" + orderByBlockSeqSql;

    static final String migrateDummyJobQuery = fileBaseSelectPrefix +
            " WHERE " + QualifiedColumn.IN_MIGRATE_DUMMY_JOB + " = ?" + orderByBlockSeqSql;

    /**
     * Files with a file_size of zero are left out of the count.
     */
    static final String countFilesSql =
            "SELECT COUNT(*) AS total FROM file WHERE " + QualifiedColumn.FILE_SIZE + " > 0";

    /**
     * Used as an existence check for at least one non-empty file. LIMIT 1 stops at the first
     * match.
     */
    static final String firstFileSizeQuery =
            "SELECT " + FileColumn2.ID.getColumnName() + " FROM file WHERE " + QualifiedColumn.FILE_SIZE + " > 0 LIMIT 1";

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
    static final String advRetRunRecordQuery = "SELECT " + RunRecordColumn.RUN_RECORD.getColumnName() + " FROM advRetRunRecord WHERE " + RunRecordColumn.JOB.getColumnName() + " = ?";

    private static final String[] advRetRunColumns = new String[] {
            RunRecordColumn.JOB.getColumnName(),
            RunRecordColumn.RUN_RECORD.getColumnName(),
    };

    static final String insertAdvRetRunRecordSql =
            "INSERT INTO advRetRunRecord (" + StringUtil.merge(advRetRunColumns, ",") + ") VALUES(" + buildPlaceholders(advRetRunColumns.length) + ")";

    /**
     * The run record binds first and the job second, which is the reverse of the insert column
     * order.
     */
    static final String updateAdvRetRunRecordSql =
            "UPDATE advRetRunRecord SET " + RunRecordColumn.RUN_RECORD.getColumnName() + " = ? WHERE " + RunRecordColumn.JOB.getColumnName() + " = ?";

    /**
     * If several directories share this parent, name and job, LIMIT 1 returns just one of them,
     * with no ordering.
     */
    static final String findDirIdSql = "SELECT " + EntryColumnName.ID + " FROM dir WHERE dir.parent_id = ? AND dir.name = ? AND dir.backup_in_job = ? LIMIT 1";

    /**
     * The *_ORDER_IN_DB statements list every column in table order. They pair with the matching
     * select-all queries below, so a row read by one can be bound straight into the other.
     */
    static final String insertInfoOrderedSql = "INSERT INTO info (" + INFO_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
                                               + buildPlaceholders(INFO_COLUMNS_ORDER_IN_DB.values().length) + ")";

    static final String insertPermissionSql = "INSERT INTO permission (" + PermissionColumn.getNameList() + ") VALUES("
                                              + buildPlaceholders(PermissionColumn.values().length) + ")";

    static final String insertDirPathSql = "INSERT INTO dirPath (" + DirPathColumn.getColumnList() + ") VALUES("
                                           + buildPlaceholders(DirPathColumn.values().length) + ")";

    static final String insertDirOrderedSql = "INSERT INTO dir (" + DirColumn.getColumnNameList() + ") VALUES("
                                              + buildPlaceholders(DirColumn.values().length) + ")";

    static final String insertFileOrderedSql = "INSERT INTO file (" + FileColumn2.getColumnList() + ") VALUES("
                                               + buildPlaceholders(FileColumn2.values().length) + ")";

    static final String insertRunRecordOrderedSql = "INSERT INTO advRetRunRecord (" + RunRecordColumn.getColumnNameList()
                                                    + ") VALUES(" + buildPlaceholders(RunRecordColumn.values().length) + ")";

    // Select All
    static final String selectAllInfoSql = "SELECT " + INFO_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM info";

    static final String selectAllPermissionSql = "SELECT " + PermissionColumn.getNameList() + " FROM permission";

    static final String selectAllDirPathSql = "SELECT " + DirPathColumn.getColumnList() + " FROM dirPath";

    static final String selectAllDirSql = "SELECT " + DirColumn.getColumnNameList() + " FROM dir";

    static final String selectFileSql = "SELECT " + FileColumn2.getColumnList() + " FROM file";

    static final String selectAdvRetRunRecordSql = "SELECT " + RunRecordColumn.getColumnNameList() + " FROM advRetRunRecord";

    // BackupJob

    static final String insertBackupJobOrderedSql = "INSERT INTO backupJob (" + BackupJobColumn.getColumnNameList() + ") VALUES("
                                                    + buildPlaceholders(BackupJobColumn.values().length) + ")";
    static final String selectAllBackupJobSql = "SELECT " + BackupJobColumn.getColumnNameList() + " FROM backupJob";

    // V2V3Migrate

    static final String insertV2V3MigrateOrderedSql = "INSERT INTO v2v3Migrate (" + V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
                                                      + buildPlaceholders(V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.values().length) + ")";
    static final String v2v3MigrateQuery = "SELECT " + V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM v2v3Migrate";

    /**
     * All five key columns must match. LIMIT 1 returns one id even if duplicates exist.
     */
    static final String selectFileIdByKeySql = "SELECT " + QualifiedColumn.ID + " FROM file WHERE file.parent_id = ? AND file.name = ? AND file.backup_in_job = ? AND file.backup_by_job = ? AND file.type = ? LIMIT 1";

    static final String updateDirChangeTimeSql = "UPDATE dir SET change_time = ? WHERE " + EntryColumnName.ID + " = ? ";

    static final String updateFileChangeTimeSql = "UPDATE file SET change_time = ? " + " WHERE " + QualifiedColumn.ID + " = ? ";

    /**
     * Parameters bind in order: parent_id, backup_in_job, canonical_path, name, exist_after, then
     * the dir id.
     */
    static final String updateDirSql = "UPDATE dir SET parent_id = ? , backup_in_job = ? , canonical_path = ? , "
                                       + "name = ? , exist_after = ? " + " WHERE " + EntryColumnName.ID + " = ? ";

    /**
     * Uses the same parameter order as updateDirSql, with the file id last.
     */
    static final String updateFileLocationSql = "UPDATE file SET parent_id = ? , backup_in_job = ? , canonical_path"
                                                + " = ? , name = ? , exist_after = ? " + " WHERE " + QualifiedColumn.ID + " = ? ";

    private static final String[] backupJobColumns = {
            "backup_by_job", "max_block_seq", "deleted_by_job", "backup_job_type", "product_type", "client_ver"
    };

    static final String insertBackupJobSql = "INSERT INTO backupJob (" + StringUtil.merge(backupJobColumns, ",") +
            ") VALUES(" + buildPlaceholders(backupJobColumns.length) + ")";

    private static final String[] fileIdColumnNames = {
            "v3_fileID", "v2_fileID"
    };

    static final String insertV2V3FileIdSql = "INSERT INTO v2v3Migrate (" + StringUtil.merge(fileIdColumnNames, ",") + ") VALUES(" + buildPlaceholders(fileIdColumnNames.length) + ")";

    /**
     * Returns every version at or after the given job for one path and name, newest backup_by_job
     * first. The first row is the latest.
     */
    public static final String selectFileByPathNameSql = "SELECT "
                                                         + StringUtil.merge(QualifiedColumn.values(), ",", 1, QualifiedColumn.values().length - 1)
                                                         + ", fileChunkMap.chunk_id FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id "
                                                         + "LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id "
                                                         + "AND fileChunkMap.file_chunk_num = 0 "
                                                         + "AND fileChunkMap.sub_chunk_seq = 0 "
                                                         + "WHERE dirPath.path = ? AND file.name = ? AND file.backup_by_job >= ? "
                                                         + "ORDER BY backup_by_job DESC";

    static final String insertRecycleBinSql = "INSERT INTO recycleBin (" + RecycleBinColumn.getNameList() + ") VALUES("
                                              + buildPlaceholders(RecycleBinColumn.values().length) + ")";

    /**
     * All four conditions must match exactly: destination, parent path, name and object type.
     */
    public static final String recycleBinByDestinationQuery = "SELECT " + RecycleBinColumn.getNameList() + " FROM recycleBin WHERE "
                                                              + "destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

    public static final String selectAllRecycleBinSql = "SELECT " + RecycleBinColumn.getNameList() + " FROM recycleBin";

    /**
     * Sorting parent_path descending puts a path after any path it is a prefix of. For example,
     * "/a/b" comes before "/a", so entries under deeper paths are returned before their ancestors.
     */
    public static final String recycleBinExpiredQuery = "SELECT " + RecycleBinColumn.getNameList() + " FROM recycleBin WHERE destination_id = ? AND "
                                                        + "deleted_by_job_time <= ? ORDER BY parent_path DESC";

    // Note: the delay in days is converted to milliseconds, to compare with the long timestamp value deleted_by_job_time in DB.
    public static final String selectDelayExpiredRecycleBinSql = "SELECT " + RecycleBinColumn.getNameList() + " FROM recycleBin WHERE "
                                                                 + "destination_id = ? AND deleted_by_job_time + (delete_delay_day_when_recycle_bin_disabled"
                                                                 + " * 86400000) <= ? ORDER BY parent_path DESC";

    /**
     * The file type is stored as the enum's ordinal and baked into the SQL at class load.
     * Reordering FileSystemObjectType would change which rows are counted.
     */
    public static final String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = "
                                                         + FileSystemObjectType.FILE.ordinal();

    static final String selectRecycleBinSql =
            "SELECT " + RecycleBinColumn.getNameList() + " FROM recycleBin";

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
    public static final String insertKeepJobSql = "INSERT INTO keepJob (" + KeepJobColumn.getJoinedNames() + ") VALUES("
                                                  + buildPlaceholders(KeepJobColumn.values().length) + ")";

    static {
        nameMap.put("1000", "8.2");
        legacySqliteVersionByCode.put("1000", "4.1");
    }

    protected static final String dirSelectQuery =
            "SELECT " +
                    StringUtil.merge(EntryColumnName.values(), ",", 1, EntryColumnName.values().length - 1) +
                    " FROM dir" +
                    " INNER JOIN permission ON dir.permission_id = permission.id" +
                    " INNER JOIN dirPath ON dir.parent_id = dirPath.id";

    /**
     * The LEFT JOIN keeps only the first sub-chunk of the first chunk, so each file yields at most
     * one row and files with no chunk map still appear, with a NULL chunk_id.
     */
    protected static final String fileSelectQuery =
            "SELECT " +
                    StringUtil.merge(QualifiedColumn.values(), ",", 1, QualifiedColumn.values().length - 1) +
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
                    StringUtil.merge(ValueKeyWithPrefix.values(), ",", 1, ValueKeyWithPrefix.values().length - 1) +
                    ", fileChunkMap.chunk_id " +
                    "FROM file " +
                    "INNER JOIN permission ON file.permission_id = permission.id " +
                    "INNER JOIN dirPath ON file.parent_id = dirPath.id " +
                    "INNER JOIN dir ON (file.mail_class = dir.name AND file.backup_by_job = dir.backup_by_job AND file.backup_in_job = dir.backup_in_job) " +
                    "LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0";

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

    static final String dirByJobPathAndNameQuery =
            dirSelectQuery +
                    " WHERE " + EntryColumnName.BACKUP_IN_JOB + " = ?" +
                    " AND dirPath.path = ?" +
                    " AND " + EntryColumnName.NAME + " = ?";

    /**
     * A row is visible in job J when it was backed up by a job at or before J and was either not
     * yet deleted by J or carries the same backup_in_job value as the one bound, which callers use
     * to mean still present.
     */
    static final String dirsInJobByPathQuery =
            dirSelectQuery +
                    " WHERE " + EntryColumnName.BACKUP_BY_JOB + " <= ?" +
                    " AND (" + EntryColumnName.BACKUP_IN_JOB + " > ? OR " + EntryColumnName.BACKUP_IN_JOB + " = ?)" +
                    " AND dirPath.path = ?" +
                    " ORDER BY " + EntryColumnName.NAME + " ASC";

    static final String dirNameRangeInJobQuery =
            dirSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + EntryColumnName.BACKUP_BY_JOB + " <= ?" +
                    " AND (" + EntryColumnName.BACKUP_IN_JOB + " > ? OR " + EntryColumnName.BACKUP_IN_JOB + " = ?)" +
                    " AND " + EntryColumnName.NAME + " >= ?" +
                    " AND " + EntryColumnName.NAME + " <= ?" +
                    " ORDER BY " + EntryColumnName.NAME + " ASC" +
                    " LIMIT ? OFFSET ?";

    static final String dirNameRangeQuery =
            dirSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + EntryColumnName.NAME + " >= ?" +
                    " AND " + EntryColumnName.NAME + " <= ?" +
                    " ORDER BY " + EntryColumnName.NAME + " ASC" +
                    " LIMIT ? OFFSET ?";

    /**
     * Numeric names are compared after casting to INT, so "10" falls between 2 and 20; names that
     * are not numbers cast to 0. The newest LIMIT rows by last-modified time are taken.
     */
    private static final String dirNumericNameQuery =
            "(SELECT " + EntryColumnName.NAME + " FROM dir" +
                    " INNER JOIN permission ON dir.permission_id = permission.id" +
                    " INNER JOIN dirPath ON dir.parent_id = dirPath.id" +
                    " WHERE dirPath.path = ?" +
                    " AND CAST(" + EntryColumnName.NAME + " as INT) >= ?" +
                    " AND CAST(" + EntryColumnName.NAME + " as INT) <= ?" +
                    " ORDER BY " + EntryColumnName.LAST_MODIFIED + " DESC" +
                    " LIMIT ?)";

    static final String dirPageInJobQuery =
            dirSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + EntryColumnName.BACKUP_BY_JOB + " <= ?" +
                    " AND (" + EntryColumnName.BACKUP_IN_JOB + " > ? OR " + EntryColumnName.BACKUP_IN_JOB + " = ?)" +
                    " AND " + EntryColumnName.NAME + " >= ?" +
                    " AND " + EntryColumnName.NAME + " <= ?" +
                    " ORDER BY " + EntryColumnName.NAME + " ASC" +
                    " LIMIT ? OFFSET ?";

    static final String dirPageQuery =
            dirSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + EntryColumnName.NAME + " >= ?" +
                    " AND " + EntryColumnName.NAME + " <= ?" +
                    " ORDER BY " + EntryColumnName.NAME + " ASC" +
                    " LIMIT ? OFFSET ?";

    static final String mailClassDirsInJobQuery =
            dirSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + EntryColumnName.BACKUP_BY_JOB + " <= ?" +
                    " AND (" + EntryColumnName.BACKUP_IN_JOB + " > ? OR " + EntryColumnName.BACKUP_IN_JOB + " = ?)" +
                    " AND " + EntryColumnName.MAIL_CLASS + " IS NOT NULL" +
                    " AND " + EntryColumnName.MAIL_CLASS + " != \"\"" +
                    " ORDER BY " + EntryColumnName.NAME + " ASC";

    static final String mailClassDirsQuery =
            dirSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + EntryColumnName.MAIL_CLASS + " IS NOT NULL" +
                    " AND " + EntryColumnName.MAIL_CLASS + " != \"\"" +
                    " ORDER BY " + EntryColumnName.NAME + " ASC";

    static final String allDirNameRangeInJobQuery =
            dirSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + EntryColumnName.BACKUP_BY_JOB + " <= ?" +
                    " AND (" + EntryColumnName.BACKUP_IN_JOB + " > ? OR " + EntryColumnName.BACKUP_IN_JOB + " = ?)" +
                    " AND " + EntryColumnName.NAME + " >= ?" +
                    " AND " + EntryColumnName.NAME + " <= ?" +
                    " ORDER BY " + EntryColumnName.NAME + " ASC";

    static final String allDirNameRangeQuery =
            dirSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + EntryColumnName.NAME + " >= ?" +
                    " AND " + EntryColumnName.NAME + " <= ?" +
                    " ORDER BY " + EntryColumnName.NAME + " ASC";

    static final String filesInJobByPathQuery =
            fileSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + QualifiedColumn.BACKUP_BY_JOB + " <= ?" +
                    " AND (" + QualifiedColumn.BACKUP_IN_JOB + " > ? OR " + QualifiedColumn.BACKUP_IN_JOB + " = ?)";

    static final String filesByPathQuery = fileSelectQuery + " WHERE dirPath.path = ?";

    static final String teamsAttachmentsInJobQuery =
            teamsAttachmentSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND file." + QualifiedColumn.BACKUP_BY_JOB + " <= ?" +
                    " AND (file." + QualifiedColumn.BACKUP_IN_JOB + " > ? OR file." + QualifiedColumn.BACKUP_IN_JOB + " = ?)" +
                    " AND dir." + EntryColumnName.MAIL_SENT_DATE + " >= ?" +
                    " AND dir." + EntryColumnName.MAIL_SENT_DATE + " <= ?" +
                    " ORDER BY " + ValueKeyWithPrefix.MESSAGE_LAST_DATE_MODIFIED + " ASC";

    static final String teamsAttachmentsQuery =
            teamsAttachmentSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND dir." + EntryColumnName.MAIL_SENT_DATE + " >= ?" +
                    " AND dir." + EntryColumnName.MAIL_SENT_DATE + " <= ?" +
                    " ORDER BY " + ValueKeyWithPrefix.MESSAGE_LAST_DATE_MODIFIED + " ASC";

    static final String dirNameRangeInJobDescQuery =
            dirSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + EntryColumnName.BACKUP_BY_JOB + " <= ?" +
                    " AND (" + EntryColumnName.BACKUP_IN_JOB + " > ? OR " + EntryColumnName.BACKUP_IN_JOB + " = ?)" +
                    " AND " + EntryColumnName.NAME + " >= ?" +
                    " AND " + EntryColumnName.NAME + " <= ?" +
                    " ORDER BY " + EntryColumnName.NAME + " DESC" +
                    " LIMIT ? OFFSET ?";

    static final String dirNameRangeDescQuery =
            dirSelectQuery +
                    " WHERE dirPath.path = ?" +
                    " AND " + EntryColumnName.NAME + " >= ?" +
                    " AND " + EntryColumnName.NAME + " <= ?" +
                    " ORDER BY " + EntryColumnName.NAME + " DESC" +
                    " LIMIT ? OFFSET ?";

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
    public static final String deleteBackupJobSql = "UPDATE backupJob SET " + BackupJobColumn.DELETED_BY_JOB.getColumnName() + " = ? " +
            "WHERE backup_job_type = " + IConstant.BackupJobType.BACKUP.getType() + " " +
            "AND " + BackupJobColumn.DELETED_BY_JOB.getColumnName() + " = -1 " +
            "AND NOT EXISTS ( " +
            "SELECT 1 FROM keepJob WHERE keepJob.start <= backupJob." + BackupJobColumn.JOB.getColumnName() + " " +
            "AND keepJob.end > backupJob." + BackupJobColumn.JOB.getColumnName() + " " +
            ")";

    /**
     * Selects completed files after a resume point given as a job and block_seq pair, ordered the
     * same way so paging can continue from the last row. Only files with neither whole-file data
     * nor a chunk map are returned.
     */
    public static final String fileBackupQuery =
            "SELECT " +
                    StringUtil.merge(QualifiedColumn.getQualifiedNames(true), ",", 1, QualifiedColumn.getQualifiedNames(true).length - 1) +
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
            + buildPlaceholders(v2DataColumns.length) + ")";

    /**
     * The DISTINCT subquery keeps a file with several v2 data maps from being returned more than
     * once.
     */
    public static final String rsDrillFilesQuery =
            "SELECT " +
                    StringUtil.merge(QualifiedColumn.getQualifiedNames(true), ",", 1, QualifiedColumn.getQualifiedNames(true).length - 1) +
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

    public BlockDB(String path, boolean readonly, boolean lock, boolean isOpenIndexToWriteFiles, DatabaseConfig settings) {
        // 4095 is passed straight to the base class as it stands.
        super(path, 4095);

        // One cached statement per SQLStatement constant, kept in the enum's ordinal order so
        // statements can be looked up by ordinal.
        BlockDB$SQLStatement[] origArr = BlockDB$SQLStatement.values();
        this.statements = new StatementCache[origArr.length];

        for (int i = 0; i < statements.length; i++) {
            statements[i] = origArr[i].createStatement();
        }

        backupPath = settings.getJobPath();
        boolean smallDatabase = settings.isCompact();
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

            open(config);
            fileFilter.register(connection);

            initInfoTable(settings);
            checkIndexVersion();

            createTables();
            upgradeSchema(settings);

            // Indexes are skipped when the index is opened to write files, which leaves inserts
            // without index upkeep; queries that rely on those indexes depend on another path
            // creating them.
            if (!isOpenIndexToWriteFiles) {
                createIndexes();
            }

            checkBackupFileVersion();

            this.verifyPooledDestination(settings);
            // When migration is needed, the version markers are set here during open, and the M365
            // force-migrate marker only when the directory path is exactly "Office 365 Exchange
            // Online".
            if (this.isTableEmpty(false)) {
                this.setIndexBugfixVersion("1100");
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
        } catch (Throwable t) {
            // registering the filter function throws SQLException; like the other steps it leaves unchecked
            throw sneakyThrow(t);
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
    public static synchronized BlockDB open(String path, boolean readOnly, boolean lock, boolean isOpenIndexToWriteFiles, DatabaseConfig settings) throws Exception {
        CreationStackTrace ref = openDbs.get(path);
        if (ref != null) {
            throw new Exception("Failed to open index \"" + path + "\" because it is already created elsewhere (" + ref.getStackTraceText() + ")");
        } else {
            BlockDB db = new BlockDB(path, readOnly, lock, isOpenIndexToWriteFiles, settings);
            openDbs.put(path, new CreationStackTrace(db));
            return db;
        }
    }

    private synchronized void initInfoTable(DatabaseConfig settings) {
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
                        copyTable(tempTableName, "info");
                    } finally {
                        this.dropTableIfExists(tempTableName);
                    }
                } catch (Throwable rethrown) {
                    String sql = this.getTableSql("info");
                    String tempTableSql = this.getTableSql(tempTableName);
                    if (tempTableSql != null) {
                        if (sql != null) {
                            this.dropTableIfExists("info");
                        }

                        this.renameTable(tempTableName, "info");
                    }

                    throw rethrown;
                }
            }

            // ensureInfoValue fills these keys from settings or defaults and returns the stored
            // value, so an existing index keeps its own separator, version and source type instead
            // of taking the ones passed in.
            basePath = getOrInitInfo(BackupDBConstant$INFO_TABLE_KEY.SEPARATOR.toString(), settings.getSeparator());
            indexVersionValue = getOrInitInfo(BackupDBConstant$INFO_TABLE_KEY.INDEX_VERSION.toString(), "1460");
            backupSource = getOrInitInfo(BackupDBConstant$INFO_TABLE_KEY.BS_TYPE.toString(), settings.getBackupSetType());
            String jobAttrs = settings.getLastSuccessfulBackupJobAttributes();
            if (jobAttrs != null) {
                getOrInitInfo(BackupDBConstant$INFO_TABLE_KEY.LAST_SUCCESSFUL_BACKUP_JOB_ATTRIBUTES.toString(), jobAttrs);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    protected void createTables() {
        // This must be checked before any create call, because createRecycleBinTable below adds
        // the table and would make the check always true.
        dirty = tableExists("recycleBin");

        // Dir and file tables come first, since the tables that follow refer to their rows.
        createDirTable();
        createFileTable();
        createPermissionTable();
        createDirPathTable();
        createAdvRetRunRecordTable();
        createBackupJobTable();
        createChunks();
        createFileChunkMap();
        createWholeFileDataTable();
        createV2V3MigrateTable();
        createBlockTable();
        createRecycleBinTable();
        createKeepJobTable();
        createNamedListTables();
    }

    /** The named-long and named-range tables (one row per value or range, the list name a column). */
    private void createNamedListTables() {
        runStatement(BlockDB$SQLStatement.CreateNamedLongTable);
        runStatement(BlockDB$SQLStatement.CreateNamedRangeTable);
    }

    /** Runs a pooled statement with the given parameters; the number of rows changed. */
    private int runStatement(BlockDB$SQLStatement stmt, Object... params) {
        try {
            PreparedStatementPool pool = statements[stmt.ordinal()].getPreparedStatement(new Object[0]);
            PreparedStatement ps = pool.get(connection);
            int n;
            try {
                for (int i = 0; i < params.length; i++)
                    ps.setObject(i + 1, params[i]);
                n = ps.executeUpdate();
            } finally {
                pool.release(ps);
            }
            commitIfDue();
            return n;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private void createDirTable() {
        try {
            String tableSQL = DirColumn.createTableSql();
            Statement st = connection.createStatement();
            try {
                st.executeUpdate(tableSQL);
            } finally {
                st.close();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private void createFileTable() {
        try {
            String tableSQL = FileColumn2.getCreateTableSql();
            Statement st = connection.createStatement();
            try {
                st.executeUpdate(tableSQL);
            } finally {
                st.close();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private void createPermissionTable() {
        try {
            String tableSQL = PermissionColumn.getCreateTableSql();
            Statement st = connection.createStatement();
            try {
                st.executeUpdate(tableSQL);
            } finally {
                st.close();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private void createDirPathTable() {
        try {
            String tableSQL = DirPathColumn.getCreateTableSql();
            Statement st = connection.createStatement();
            try {
                st.executeUpdate(tableSQL);
            } finally {
                st.close();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private void createInfoTable() {
        try {
            String tableSQL = DBConstant.INFO_COLUMNS_ORDER_IN_DB.getCreateInfoTableSQL();
            Statement st = connection.createStatement();
            try {
                st.executeUpdate(tableSQL);
            } finally {
                st.close();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private void createAdvRetRunRecordTable() {
        try {
            String tableSQL = RunRecordColumn.createTableSql();
            Statement st = connection.createStatement();
            try {
                st.executeUpdate(tableSQL);
            } finally {
                st.close();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private void createWholeFileDataTable() {
        try {
            // This table's DDL comes from the prepared statement cache rather than a column order
            // definition, so the statement goes back to the pool instead of being closed.
            PreparedStatementPool pp = statements[BlockDB$SQLStatement.CreateWholeFileDataTable.ordinal()].getPreparedStatement();
            PreparedStatement ps = pp.get(connection);
            try {
                ps.executeUpdate();
            } finally {
                pp.release(ps);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    protected void createChunks() {
        try {
            PreparedStatementPool pp = statements[BlockDB$SQLStatement.CreateChunks.ordinal()].getPreparedStatement();
            PreparedStatement ps = pp.get(connection);
            try {
                ps.executeUpdate();
            } finally {
                pp.release(ps);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    protected void createFileChunkMap() {
        try {
            PreparedStatementPool pp = statements[BlockDB$SQLStatement.CreateFileChunkMap.ordinal()].getPreparedStatement();
            PreparedStatement ps = pp.get(connection);
            try {
                ps.executeUpdate();
            } finally {
                pp.release(ps);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Gets the file chunks of a specified file.
     * 
     * @param aPath String - Absolute path to the file
     * @param aInBkJob long - Backup job id
     * @param aDistinct boolean - Select distinct chunks when true, otherwise select all chunks
     * @param aIFDv3Only Boolean - IFDv3 filter value bound to the query, null = no filter
     * @param aAdtSrc String - ADT source
     * @param aFromBlk int - Block seq of the starting block
     * @param aToBlk int - Block seq of the ending block
     * @return SubchunkResultSet
     * @throws SQLException
     */
    public SubchunkResultSet getFileChunks(String aPath, long aInBkJob, boolean aDistinct, Boolean aIFDv3Only, String aAdtSrc,
            int aFromBlk, int aToBlk) throws SQLException {
        // A range is in effect only when the end is non-negative and not before the start; a
        // negative end means no block range.
        final boolean tBlkRng = aToBlk >= 0 && aFromBlk <= aToBlk;
        final int tIdx;
        if (aDistinct) {   // select distinct chunk ids
            // The IFDv3 variants take one extra bound parameter, so the statement choice and the
            // binding below must agree on whether aIFDv3Only is null.
            tIdx = aIFDv3Only != null ? BlockDB$SQLStatement.GetFileChunksDistinctIFDv3Only.ordinal() : BlockDB$SQLStatement.GetFileChunksDistinct.ordinal();
        }
        else {  // select all file's chunk
            tIdx = aIFDv3Only != null ? BlockDB$SQLStatement.GetFileChunksIFDv3Only.ordinal() : BlockDB$SQLStatement.GetFileChunks.ordinal();
        }

        // create select statement
        PreparedStatementPool pp = statements[tIdx].getPreparedStatement();
        PreparedStatement ps = pp.get(connection);

        // get parent path and file / folder name
        String tPPath = FileUtil.getParent(aPath);
        String tName = getNameOrPath(aPath);

        // The top-level entry has no parent, so an empty string is bound in its place; binding
        // null would match no row through an equality test.
        if (tPPath == null) {
            tPPath = "";
        }
        int i = 1;
        ResultSet rs = null;
        try {
            // bind value to SQL
            ps.setString(i++, tPPath);
            ps.setString(i++, tName);
            ps.setLong(i++, aInBkJob);
            if (aIFDv3Only != null) {
                ps.setBoolean(i++, aIFDv3Only);
            }
            rs = ps.executeQuery();
            // On success the cursor takes over the result set, the statement and the pool, and
            // releases them when it is closed; this method must not release them here.
            return new SubchunkResultSet(rs, ps, pp, false, backupPath, aAdtSrc, true);
        } catch (SQLException e) {
            // On failure nothing was handed over, so the result set is closed and the statement
            // goes back to its pool before the exception is rethrown.
            if (rs != null) {
                rs.close();
            }

            pp.release(ps);
            throw e;
        }
    }

    /**
     * Gets IFDv3 block files by path.
     * 
     * @param aPath String - The absolute path to the file
     * @param aInBkJob long - Backup job id
     * @param aShared boolean - Find shared block files when true, otherwise chunk block files
     * @param aAdtSrc String - ADT source
     * @param aSharedOfSrcSet long - The source set id, used when aSetSetHvTestCol is true
     * @param aSetSetHvTestCol boolean - true = filter by aSharedOfSrcSet
     * @param aSqlCacheKey String - Key of the cached statement
     * @param aF SqlFilter - A SQL filter for rows, can be null.
     * @return BlockChunkIterator - The specified IFDv3 block files.
     */
    public BlockChunkIterator getBlockFilesByPath(String aPath, long aInBkJob, boolean aShared, String aAdtSrc, long aSharedOfSrcSet,
            boolean aSetSetHvTestCol, String aSqlCacheKey, SqlFilter aF) throws SQLException {
        // When the column test is off, -3 is passed to the iterator as the target set; it is never
        // bound to the query in that case.
        final long tToSet = aSetSetHvTestCol ? aSharedOfSrcSet : -3L;

        // apply a filter if any
        FilterParams fp = null;
        com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE e = com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE.FILE;
        // The filter is built only when it applies to file rows; otherwise the statement is
        // fetched without filter text and no filter values are bound.
        if (aF != null && aF.isEnabled(e)) {
            fp = new FilterParams(e, aF, aShared ? "GetSharedBlockFilesByPath" : "GetBlockFilesByPath");
        }

        int tIdx = aShared ? BlockDB$SQLStatement.GetIFDv3SharedBlockFilesByPath.ordinal() : BlockDB$SQLStatement.GetIFDv3ChunkBlockFilesByPath.ordinal();
        // The cached statement is keyed by the column-test flag, the cache key and the filter, so
        // the same flag and filter must drive the binding below or the placeholder count will not
        // match.
        PreparedStatementPool pp = statements[tIdx].getPreparedStatement(aSetSetHvTestCol, aSqlCacheKey, fp);
        PreparedStatement ps = pp.get(connection);

        // A null statement from the pool is reported as an SQLException here so callers see one
        // failure type instead of a NullPointerException at the first bind.
        if (ps == null) {
            throw new SQLException("[BlockDB.getBlockFilesByPath] PreparedStatement is null");
        }
        // get parent path and file / folder name
        String tPPath = FileUtil.getParent(aPath);
        String tName = getNameOrPath(aPath);

        if (tPPath == null) {
            tPPath = "";
        }

        int i = 1;
        ResultSet rs = null;
        try {
            // bind value to sql
            ps.setString(i++, tPPath);
            ps.setString(i++, tName);
            ps.setLong(i++, aInBkJob);

            // The column-test form carries two placeholders that both take the same set id, bound
            // right after path, name and job.
            if (aSetSetHvTestCol) {
                // A set id of 0 is bound as Long.MAX_VALUE, yet tToSet stays 0 when passed to the
                // iterator. For example, aSharedOfSrcSet = 0 binds MAX_VALUE twice and hands 0 on.
                if (tToSet == 0L) {
                    ps.setLong(i++, Long.MAX_VALUE);
                    ps.setLong(i++, Long.MAX_VALUE);
                }
                else {
                    ps.setLong(i++, tToSet);
                    ps.setLong(i++, tToSet);
                }
            }
            // bind value to query result filter
            if (fp != null) {
                // Filter values follow all fixed parameters, so they start at the current index i,
                // which is 4 or 6 here.
                fp.bindFilter(ps, i);
            }

            rs = ps.executeQuery();
            return new BlockChunkIterator(rs, ps, pp, this, tToSet, aShared, backupPath, aAdtSrc, true, basePath);
        } catch (SQLException e1) {
            if (rs != null) {
                rs.close();
            }
            pp.release(ps);
            throw e1;
        }
    }

    /**
     * Gets IFDv3 block files by block id.
     * 
     * @param aBlkId String - The block id.
     * @param aInBkJob long - Backup job id
     * @param aShared boolean - Get shared block files or chunk block files.
     * @param aAdtSrc String - ADT source
     * @param aSharedOfSrcSet long - The source set id, used when aSetSetHvTestCol is true
     * @param aSetSetHvTestCol boolean - true = filter by aSharedOfSrcSet
     * @param aF SqlFilter - A SQL filter for rows, can be null.
     * @return BlockChunkIterator - Iterator that contains the IFDv3 block files
     * @throws SQLException - If failed to get block file from database.
     */
    public BlockChunkIterator getBlockFilesByBlockId(String aBlkId, long aInBkJob, boolean aShared, String aAdtSrc,
            long aSharedOfSrcSet, boolean aSetSetHvTestCol, SqlFilter aF) throws SQLException {
        // Same rule as the path lookup: -3 is passed on when the column test is off.
        final long tToSet = aSetSetHvTestCol ? aSharedOfSrcSet : -3L;

        // apply a filter if any
        FilterParams fp = null;
        com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE e = com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE.FILE;
        if (aF != null && aF.isEnabled(e)) {
            fp = new FilterParams(e, aF, aShared ? "GetSharedBlockFilesByBlockID" : "GetBlockFilesByBlockID");
        }

        int tIdx = aShared ? BlockDB$SQLStatement.GetIFDv3SharedBlockFilesByBlockID.ordinal() : BlockDB$SQLStatement.GetIFDv3ChunkBlockFilesByBlockID.ordinal();
        PreparedStatementPool pp = statements[tIdx].getPreparedStatement(aSetSetHvTestCol, fp);
        PreparedStatement ps = pp.get(connection);

        if (ps == null) {
            throw new SQLException("[BlockDB.getBlockFilesByBlockID] PreparedStatement is null");
        }

        int i = 1;
        ResultSet rs = null;
        try {
            // bind value to sql
            ps.setString(i++, aBlkId);
            if (aSetSetHvTestCol) {
                // A set id of 0 is bound as Long.MAX_VALUE for both placeholders, while the
                // iterator still receives 0.
                if (tToSet == 0L) {
                    ps.setLong(i++, Long.MAX_VALUE);
                    ps.setLong(i++, Long.MAX_VALUE);
                }
                else {
                    ps.setLong(i++, tToSet);
                    ps.setLong(i++, tToSet);
                }
            }
            // bind value to query result filter
            if (fp != null) {
                fp.bindFilter(ps, i);
            }

            rs = ps.executeQuery();
            return new BlockChunkIterator(rs, ps, pp, this, tToSet, aShared, backupPath, aAdtSrc, true, basePath);
        } catch (SQLException ex) {
            if (rs != null) {
                rs.close();
            }
            pp.release(ps);

            throw ex;
        }
    }

    /**
     * Returns IFDv2 shared block files matching the given block file info, always as shared; the
     * bind order below must follow the placeholder order of the cached statement.
     */
    public BlockChunkIterator getV2SharedBlockFilesByBlockFileInfo(long aBkId, long aBkSet, int aBkLvl,
            String aAdtSrc, long aSharedOfSrcSet, boolean aSetSetHvTestCol, long aSrcId, int aSrcLvl,
            int aBlkLimit, boolean aIgnorePcNull, String aSqlCacheKey, SqlFilter aF) throws SQLException {
        // Unlike the IFDv3 lookups, tToSet is reassigned below, so a set id of 0 reaches the
        // iterator as Long.MAX_VALUE.
        long tToSet = aSetSetHvTestCol ? aSharedOfSrcSet : -3L;

        // apply a filter if any
        FilterParams fp = null;
        com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE e = com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE.FILE;
        if (aF != null && aF.isEnabled(e)) {
            fp = new FilterParams(e, aF, "getV2SharedBlockFilesByBlockFileInfo");
        }

        int tIdx = BlockDB$SQLStatement.GetV2SharedBlockFilesByBlockFileInfo.ordinal();
        PreparedStatementPool pp = statements[tIdx].getPreparedStatement(aSetSetHvTestCol, aSqlCacheKey, fp);
        PreparedStatement ps = pp.get(connection);

        if (ps == null) {
            throw new SQLException("[BlockDB.getV2SharedBlockFilesByBlockFileInfo] PreparedStatement is null");
        }

        int i = 1;
        ResultSet rs = null;
        try {
            // bind value to sql
            ps.setLong(i++, aBkId);
            ps.setLong(i++, aSrcId);
            ps.setInt(i++, aSrcLvl);
            ps.setInt(i++, aBlkLimit);
            ps.setLong(i++, aBkSet);
            ps.setInt(i++, aBkLvl);
            ps.setBoolean(i++, aIgnorePcNull);
            // This form has a single set placeholder, bound after the seven fixed ones, so any
            // filter values begin at index 9.
            if (aSetSetHvTestCol) {
                if (tToSet == 0L) {
                    tToSet = Long.MAX_VALUE;
                }
                ps.setLong(i++, tToSet);
            }
            // bind value to query result filter
            if (fp != null) {
                fp.bindFilter(ps, i);
            }

            rs = ps.executeQuery();
            return new BlockChunkIterator(rs, ps, pp, this, tToSet, true, backupPath, aAdtSrc, false, basePath);
        } catch (SQLException ex) {
            if (rs != null) {
                rs.close();
            }
            pp.release(ps);

            throw ex;
        }
    }

    /**
     * Gets chunks of a backup job within a block sequence range.
     * 
     * @param aBkId long - Backup job id
     * @param aSeqFr int - Starting block sequence
     * @param aSeqTo int - Ending block sequence
     * @param aIFDv2Only boolean - Get IFDv2 chunks only
     * @param aAdtSrc String - ADT source
     * @return ChunkBlockIterator
     * @throws SQLException - If failed to get chunks from database
     */
    public ChunkBlockIterator getChunks(long aBkId, int aSeqFr, int aSeqTo, boolean aIFDv2Only, String aAdtSrc) throws SQLException {
        // Both variants take the same three parameters: the job id and an inclusive or exclusive
        // sequence range as the SQL defines it.
        int tIdx = aIFDv2Only ? BlockDB$SQLStatement.GetChunksIFDv2Only.ordinal() : BlockDB$SQLStatement.GetChunks.ordinal();
        PreparedStatementPool pp = statements[tIdx].getPreparedStatement();
        PreparedStatement ps = pp.get(connection);

        int i = 1;
        ResultSet rs = null;
        try {
            // Bind parameter.
            ps.setLong(i++, aBkId);
            ps.setInt(i++, aSeqFr);
            ps.setInt(i++, aSeqTo);

            rs = ps.executeQuery();
            return new ChunkBlockIterator(rs, ps, pp, false, backupPath, aAdtSrc, true, this);
        } catch (SQLException ex) {
            if (rs != null) {
                rs.close();
            }
            pp.release(ps);

            throw ex;
        }
    }

    /**
     * Pages through IFDv2 files after a given file id; the job id is bound twice because the
     * statement uses it in two places.
     */
    public DatabaseBackupFileIterator getAllIFDv2FilesAfterBlock(long aBkId, int aBlkLimit,
            long aBkIdAfter) throws SQLException {
        int tIdx = BlockDB$SQLStatement.GetAllIFDv2FileAfterBlock.ordinal();
        PreparedStatementPool pp = statements[tIdx].getPreparedStatement();
        PreparedStatement ps = pp.get(connection);

        int i = 1;
        try {
            // Bind parameter.
            ps.setLong(i++, aBkIdAfter);
            ps.setLong(i++, aBkId);
            ps.setLong(i++, aBkId);
            ps.setInt(i++, aBlkLimit);

            // On success the iterator owns the result set and the statement; on failure only the
            // statement is released, since no result set exists yet.
            ResultSet rs = ps.executeQuery();
            return new DatabaseBackupFileIterator(basePath, rs, ps, false, pp, this);
        } catch (SQLException e) {
            pp.release(ps);
            throw e;
        }
    }

    /**
     * Pages through chunks after a file id; the job id and block sequence are each bound twice to
     * match the statement's placeholders.
     */
    public ChunkBlockIterator getAllChunksAfterBlock(long aBkId, int aBlkSeq, int aLmt, long aAfFileId,
            String aAdtSrc) throws SQLException {
        int tIdx = BlockDB$SQLStatement.GetAllChunksAfterBlock.ordinal();
        PreparedStatementPool pp = statements[tIdx].getPreparedStatement();
        PreparedStatement ps = pp.get(connection);

        int i = 1;
        ResultSet rs = null;
        try {
            // Bind parameter.
            ps.setLong(i++, aAfFileId);
            ps.setLong(i++, aBkId);
            ps.setLong(i++, aBkId);
            ps.setInt(i++, aBlkSeq);
            ps.setInt(i++, aBlkSeq);
            ps.setInt(i++, aLmt);

            rs = ps.executeQuery();
            // The declared return type is ChunkBlockIterator while a BackupFileIterator is built,
            // which compiles only if BackupFileIterator is a ChunkBlockIterator.
            return new BackupFileIterator(rs, ps, pp, backupPath, aAdtSrc, true, this);
        } catch (SQLException ex) {
            if (rs != null) {
                rs.close();
            }
            pp.release(ps);

            throw ex;
        }
    }

    /**
     * Returns [count, size] for the job's IFDv2 chunks; an empty result throws instead of
     * returning zeros.
     */
    public Long[] getIFDv2TotalChunkCountAndSize(long aInBkJob) throws SQLException {
        final int tIdx = BlockDB$SQLStatement.GetIFDv2TotalChunkCountAndSize.ordinal();
        final PreparedStatementPool pp = statements[tIdx].getPreparedStatement();
        final PreparedStatement ps = pp.get(connection);

        try {
            int i = 1;
            ps.setLong(i++, aInBkJob);

            final ResultSet rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    // Aggregate rows normally exist even for an empty job; getLong maps SQL NULL
                    // to 0.
                    return new Long[]{ rs.getLong(1), rs.getLong(2) };
                }
            }
            finally {
                rs.close();
            }
        }
        finally {
            pp.release(ps);
        }

        // Reached only when the query returned no row; the result set and statement are already
        // released by the finally blocks.
        throw new SQLException("Failed to get IFDv2 total block file count and size");
    }

    /**
     * Gets total chunk count and size.
     * 
     * @param aInBkJob long - Backup job ID
     * @return Long[] - [0] = chunk count, [1] = chunk size
     * @throws SQLException
     */
    public Long[] getTotalChunkCountAndSize(long aInBkJob) throws SQLException {
        final Long[] tRet = getIFDv3TotalChunkCountAndSize(aInBkJob);
        final Long[] tWhlFil = getWholeFileDataCountAndSize(aInBkJob);
        // Adds whole-file data to IFDv3 chunk totals element by element; for example, [10, 4096]
        // plus [2, 100] gives [12, 4196]. Auto-unboxing would throw on a null element.
        return new Long[]{ tRet[0] + tWhlFil[0], tRet[1] + tWhlFil[1] };
    }

    public Long[] getIFDv3TotalChunkCountAndSize(long aInBkJob) throws SQLException {
        final int tIdx = BlockDB$SQLStatement.GetIFDv3TotalChunkCountAndSize.ordinal();
        final PreparedStatementPool pp = statements[tIdx].getPreparedStatement();
        final PreparedStatement ps = pp.get(connection);

        try {
            int i = 1;
            ps.setLong(i++, aInBkJob);
            final ResultSet rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    return new Long[]{ rs.getLong(1), rs.getLong(2) };
                }
            }
            finally {
                rs.close();
            }
        }
        finally {
            pp.release(ps);
        }

        throw new SQLException("Failed to get IFDv3 total chunk count and size");
    }

    /**
     * Creates indexes, choosing fallback unique indexes for older tables and recording which index
     * names later queries should use.
     */
    protected void createIndexes() {
        createFileParentIndex();
        // Exchange-specific indexes are built only when the backup source matches this exact
        // string.
        if ("Office 365 Exchange Online".equals(backupSource)) {
            createSharepointDirIndex();
            createSharepointFileIndex();
        }

        // handle tables created before the unique constraints were added
        String tDirSQL = getTableSql("dir");
        if (tDirSQL != null) {
            // A dir table without the dir_unique2 constraint gets a separate unique index, and
            // later lookups must then name dirIndex instead of the auto index.
            if (!tDirSQL.contains("dir_unique2")) {
                createDirIndex();
                dirAutoIndexName = "dirIndex";
            }
            if ("Google Workspace".equals(backupSource)) {
                createDirNameIndex();
                dirAutoIndexAltName = "dirNameIndex";
            }
        }

        String tFileSQL = getTableSql("file");
        if (tFileSQL != null) {
            // The same check for the file table: the old schema gets fileIndex, while the new
            // schema has its existing index updated.
            if (!tFileSQL.contains("file_unique2")) {
                createFileIndex();
                fileAutoIndexName = "fileIndex";
            } else {
                updateFileIndex();
            }
        }

        createPermissionIndex();
        createDirPathIndex();
        createChunksIndex();
        createFileChunkMapIndex();
        createWholeFileDataIndex();
        createRecycleBinIndex();
        createBackupJobIndex();
        createKeepJobIndex();
        createAdvRetRunRecordIndex();
        createV2V3MigrateIndex();
        createFileTypeIndex();
        createFileInJobIndex();
    }

    protected void onTablesReady() {
    }

    public SubchunkResultSet getFileChunksForDelta(DeltaBase aDb, String aAdtSrc) throws SQLException {
        // This value is always -1 here, so only the first two branches below can run and no second
        // parameter is ever bound.
        long tSlFlChnk = -1L;

        final BlockDB$SQLStatement tIdx;
        // New file-block data is read from the file table by backup job, block sequence and file id;
        // other cases look up all versions by data id or chunk id.
        if (!aDb.isSupportDedupe() && aDb.isSharedBlock()) {
            tIdx = BlockDB$SQLStatement.GetFilesAsFileChunksFromFileTable;
        }
        else if (tSlFlChnk <= 0L) {
            tIdx = aDb.isSharedBlock() ? BlockDB$SQLStatement.GetFileChunksByDataIDAllVersion : BlockDB$SQLStatement.GetFileChunksByChunkIDAllVersion;
        }
        else {
            tIdx = aDb.isSharedBlock() ? BlockDB$SQLStatement.GetFileChunksByDataID : BlockDB$SQLStatement.GetFileChunksByChunkID;
        }

        PreparedStatementPool pp = statements[tIdx.ordinal()].getPreparedStatement();
        PreparedStatement ps = pp.get(connection);

        int i = 1;
        ResultSet rs = null;
        try {
            if (!aDb.isSupportDedupe() && aDb.isSharedBlock()) {
                ps.setLong(i++, aDb.getBackupByJob());
                ps.setInt(i++, aDb.getBlockSeq());
                ps.setLong(i++, aDb.getID());
            }
            else {
                ps.setLong(i++, aDb.getID());
                if (tSlFlChnk > 0L) {
                    ps.setLong(i++, tSlFlChnk);
                }
            }

            rs = ps.executeQuery();
            // The cursor takes over the statement and pool; the exception path below releases them
            // only when the cursor was not created.
            return new SubchunkResultSet(rs, ps, pp, aDb.isSharedBlock(), backupPath, aAdtSrc, aDb.isSupportDedupe());
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            pp.release(ps);
            throw e;
        }
    }

    /**
     * return two element array. array[0] --> count array[1] --> size
     */
    private Long[] getWholeFileDataCountAndSize(long dataId) throws SQLException {
        StatementCache cache = statements[BlockDB$SQLStatement.GetIFDv3TotalWholeFileDataCountAndSize.ordinal()];
        PreparedStatementPool pool = cache.getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        int parameterIndex = 1;
        Long[] rtnValses = null;
        try {
            pstmt.setLong(parameterIndex++, dataId); // data id
            ResultSet rs = pstmt.executeQuery();
            try {
                // A query with no row is treated as an error rather than as zeros; callers always
                // get a two-element array or an exception.
                if (rs.next()) {
                    rtnValses = new Long[2];
                    rtnValses[0] = rs.getLong(1);
                    rtnValses[1] = rs.getLong(2);
                } else {
                    throw new SQLException("Failed to get IFDv3 total wholeFileData count and size");
                }
            } finally {
                rs.close();
            }
        } finally {
            pool.release(pstmt);
        }
        return rtnValses;
    }
    
    public ChunkBlockIterator getSharedBlockFileChunks(long blockFileId, int startSeq, int length, String sharedBlockPath) throws SQLException {
        StatementCache cache = statements[BlockDB$SQLStatement.GetSharedBlockFilesAsChunks.ordinal()];
        PreparedStatementPool pool = cache.getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        int parameterIndex = 1;
        ResultSet rs = null;
        try {
            pstmt.setLong(parameterIndex++, blockFileId); // block file id
            pstmt.setInt(parameterIndex++, startSeq); // start sequence
            pstmt.setInt(parameterIndex++, length); // length
            rs = pstmt.executeQuery();
            // On success the iterator takes ownership of the result set, the statement and the
            // pool. The statement is released only when the iterator is closed. The catch path
            // frees them itself because no iterator exists yet.
            return new ChunkBlockIterator(rs, pstmt, pool, true, backupPath, sharedBlockPath, true, this);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            
            pool.release(pstmt);
            throw e;
        }
    }

    public ChunkBlockIterator getSharedBlockFileChunksFromFileTable(long shareFileId, int seq, String blockPath) throws SQLException {
        StatementCache cache = statements[BlockDB$SQLStatement.GetSharedBlockFilesAsChunksFromFileTable.ordinal()];
        PreparedStatementPool pool = cache.getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        int parameterIndex = 1;
        ResultSet rs = null;
        try {
            pstmt.setLong(parameterIndex++, shareFileId); // shared file id
            pstmt.setInt(parameterIndex++, seq); // seq
            rs = pstmt.executeQuery();
            // Same ownership transfer as getSharedBlockFileChunks, with the shared block flag set
            // false for rows coming from the file table.
            return new ChunkBlockIterator(rs, pstmt, pool, true, backupPath, blockPath, false, this);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            
            pool.release(pstmt);
            throw e;
        }
    }

    /**
     * Returns the dir or file row with the given id, or null if there is none.
     */
    public BackupFile getItem(long id, boolean isDir) throws SQLException {
        StatementCache cache;
        if (isDir)
            cache = statements[BlockDB$SQLStatement.GetItemDir.ordinal()];
        else
            cache = statements[BlockDB$SQLStatement.GetItemFile.ordinal()];
        // Dir and file rows use different option flags and their own autoindex names.
        // Long.valueOf(-1) is passed as given to the pool.
        PreparedStatementPool pool = isDir ? cache.getPreparedStatement(true, true, false, false, false, false,
                                                                        true,
                                                                        dirAutoIndexName, Long.valueOf(-1), false, false,
                                                                        null)
                                          : cache.getPreparedStatement(true, true, false, false, false, false, false,
                                                                       true, fileAutoIndexName, Long.valueOf(-1), false,
                                                                       null);
        PreparedStatement pstmt = pool.get(connection);
        int index = 1;
        ResultSet rs = null;
        try {
            pstmt.setLong(index++, id);
            rs = pstmt.executeQuery();
            DatabaseBackupFileIterator itr = null;
            try {
                itr = new DatabaseBackupFileIterator(basePath, rs, pstmt, isDir, pool, this);
                // Only the first row is returned. The iterator is closed in finally, which also
                // frees the statement, so the catch must not release it a second time unless the
                // iterator was never built.
                return itr.hasNext() ? itr.nextFile() : null;
            } finally {
                if (itr != null) {
                    itr.close();
                }
            }
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            pool.release(pstmt);
            throw e;
        }
    }

    /**
     * The vacuum flag is ignored; reset only closes the database.
     */
    public void reset(boolean isVacuum) {
        close();
    }

    public synchronized long getDirCount() throws SQLException {
        return getTableSize("dir");
    }

    public synchronized long getFileCount() throws SQLException {
        return getTableSize("file");
    }

    /**
     * Each table has its own pre-built count statement. A table name not listed here throws a
     * RuntimeException rather than building SQL from the name.
     */
    private synchronized long getTableSize(String tableName) throws SQLException {
        StatementCache cache;
        if ("file".equals(tableName)) {
            cache = statements[BlockDB$SQLStatement.GetFileTableSize.ordinal()];
        } else if ("dir".equals(tableName)) {
            cache = statements[BlockDB$SQLStatement.GetDirTableSize.ordinal()];
        } else if ("info".equals(tableName)) {
            cache = statements[BlockDB$SQLStatement.GetInfoTableSize.ordinal()];
        } else if ("permission".equals(tableName)) {
            cache = statements[BlockDB$SQLStatement.GetPermissionTableSize.ordinal()];
        } else if ("dirPath".equals(tableName)) {
            cache = statements[BlockDB$SQLStatement.GetDirPathTableSize.ordinal()];
        } else if ("advRetRunRecord".equals(tableName)) {
            cache = statements[BlockDB$SQLStatement.GetAdvRetRunRecordTableSize.ordinal()];
        } else if ("backupJob".equals(tableName)) {
            cache = statements[BlockDB$SQLStatement.GetBackupJobTableSize.ordinal()];
        } else if ("v2v3Migrate".equals(tableName)) {
            cache = statements[BlockDB$SQLStatement.GetV2V3MigrateTableSize.ordinal()];
        } else if ("blockFile".equals(tableName)) {
            cache = statements[BlockDB$SQLStatement.GetBlockTableSize.ordinal()];
        } else if ("chunk".equals(tableName)) {
            cache = statements[BlockDB$SQLStatement.GetChunkTableSize.ordinal()];
        } else if ("fileChunkMap".equals(tableName)) {
            cache = statements[BlockDB$SQLStatement.GetFileChunkMapTableSize.ordinal()];
        } else if ("wholeFileData".equals(tableName)) {
            cache = statements[BlockDB$SQLStatement.GetWholeFileDataTableSize.ordinal()];
        } else if ("recycleBin".equals(tableName)) {
            cache = statements[BlockDB$SQLStatement.GetRecycleBinTableSize.ordinal()];
        } else
            throw new RuntimeException("[BlockDB.getTableSize] Unknown table name " + tableName);
        PreparedStatementPool pool = cache.getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        try {
            ResultSet rs = pstmt.executeQuery();
            try {
                // COUNT(*) always returns one row, so an empty result is reported as an error.
                if (rs.next())
                    return rs.getLong(1);
                else
                    throw new SQLException("Cannot count(*)");
            } finally {
                rs.close();
            }
        } finally {
            pool.release(pstmt);
        }
    }

    /**
     * Dirs and files live in separate tables, so the object type picks which delete runs.
     */
    public void deleteItem(String path, int parentID, String canonicalPath, long srcID, long sessionID, byte fileSystemObjectType) throws SQLException {
        if (BackupFile.isDir(fileSystemObjectType))
            deleteDir(path, parentID, canonicalPath, srcID, sessionID);
        else
            deleteFile(path, parentID, canonicalPath, srcID, sessionID, fileSystemObjectType);
    }

    private void deleteDir(String path, int parentID, String canonicalPath, long source, long sessionId) throws SQLException {
        // A negative parent id means the caller did not know it. It is resolved from the path,
        // which may insert the parent dir as a side effect.
        if (parentID < 0)
            parentID = getParentID(path);
        StatementCache cache = statements[BlockDB$SQLStatement.DeleteDir.ordinal()];
        PreparedStatementPool pool = cache.getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        try {
            int index = 1;
            pstmt.setInt(index++, parentID); // parent id
            pstmt.setString(index++, canonicalPath); // canonical path
            pstmt.setLong(index++, source); // source
            pstmt.setLong(index++, sessionId); // session id
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }
        commitIfDue();
    }

    private void deleteFile(String path, int parentID, String canonicalPath, long source, long sessionId, byte fileType)
                    throws SQLException {
        // As in deleteDir, a negative parent id is resolved from the path and may insert the
        // parent dir.
        if (parentID < 0)
            parentID = getParentID(path);
        StatementCache cache = statements[BlockDB$SQLStatement.DeleteFile.ordinal()];
        PreparedStatementPool pool = cache.getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        try {
            int index = 1;
            pstmt.setInt(index++, parentID); // parent id
            pstmt.setString(index++, canonicalPath); // canonical path
            // Unlike deleteDir, the file type is part of the match, so only the row of that object
            // type is deleted.
            pstmt.setByte(index++, fileType); // file type
            pstmt.setLong(index++, source); // source
            pstmt.setLong(index++, sessionId); // session id
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }
        commitIfDue();
    }

    public String getDbPath() {
        return databasePath;
    }

    /**
     * Inserts the file into the dir or the file table according to its type.
     */
    public synchronized BackupFile insert(BackupFile file) throws SQLException {
        if (BackupFile.isDir(file.getTypeCode())) {
            return insertDir(file, false);
        } else {
            return insertFile(file);
        }
    }

    private synchronized BackupFile insertDir(BackupFile file, boolean updateOnly) throws SQLException {
        Integer parentId = file.getIndexParentDirID();
        
        // resolve the parent dir id when the file does not carry one
        if (parentId == -1) {
            parentId = getParentID(file.getFullPath());
        }
        
        String permission = "";
        Integer permissionId = -1;
        
        if (isEnabled()) {
            permission = file.getFilePermission();
        }
        // The permission lookup goes cache, then table, then insert. A newly inserted id is
        // cached, so later rows with the same permission string skip the database.
        permissionId = permissionIdCache.get(permission);
        
        if (permissionId == null) {
            permissionId = findPermissionId(permission);
            if (permissionId == -1) {
                permissionId = insertPermission(permission);
                // An insert that still yields -1 means no id was obtained; the row is not written
                // without a valid permission id.
                if (permissionId == -1) {
                    throw new SQLException("[BlockDB.insertDir] Permission id \"" + file.getFullPath() + "\" cannot be found");
                }
            }
            
            permissionIdCache.put(permission, permissionId);
        }
        
        String target = file.getTarget();
        
        // Normalization is best effort. If it throws, the target is stored as given and the insert
        // continues.
        if (file.isLinkFile() || file.isLinkChecksumFile()) {
            try {
                target = BackupLink.toSafeCsv(target);
            } catch (Throwable t) {
            }
        }
        
        String nameOrPath = getNameOrPath(file.getFullPath());
        V6DataPath v6DataLocation = file.getV6DataNotInHashedDir();
        StatementCache cache = statements[BlockDB$SQLStatement.InsertDir.ordinal()];
        PreparedStatementPool pool = cache.getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        
        try {
            int index = 1;
            
            // Bound by position against the InsertDir statement. Note that version and file type
            // appear here in the reverse order from insertFile, so the two setter lists cannot be
            // copied across.
            pstmt.setInt(index++, parentId); // parent id
            pstmt.setString(index++, nameOrPath); // name
            pstmt.setLong(index++, file.getLongInBackupJob()); // index backup job id
            pstmt.setLong(index++, file.getLongBackupJob()); // last backup job id
            pstmt.setShort(index++, file.getVersion());
            pstmt.setByte(index++, file.getTypeCode()); // file type
            pstmt.setLong(index++, file.getLongLastModified()); // last modified
            pstmt.setBoolean(index++, file.isCompleted()); // is completed
            pstmt.setString(index++, file.getClientVersion()); // client version
            pstmt.setString(index++, file.getHashedName()); // hashed name
            pstmt.setString(index++, file.getExMailId()); // exmail id
            pstmt.setString(index++, file.getExMailFrom()); // exmail from
            pstmt.setString(index++, file.getExMailTo()); // exmail to
            pstmt.setString(index++, file.getExMailSubject()); // exmail subject
            pstmt.setString(index++, file.getExMailReceivedDate()); // exmail received date
            pstmt.setString(index++, file.getExMailSentDate()); // exmail sent date
            pstmt.setString(index++, file.getExMailCCs()); // exmail cc's
            pstmt.setString(index++, file.getExMailBCCs()); // exmail bcc's
            pstmt.setString(index++, file.getExMailClass()); // exmail class
            pstmt.setInt(index++, permissionId); // permission id
            pstmt.setString(index++, file.getExtType()); // extension type
            pstmt.setLong(index++, file.getLastBFSFileCheck()); // last bfs db check
            pstmt.setLong(index++, file.getLastIntegrityCheck()); // last integrity check
            pstmt.setLong(index++, file.getBackupStartTime()); // start time of backup job
            pstmt.setString(index++, file.getHashedPath()); // hashed path
            pstmt.setBoolean(index++, file.getCdp());
            pstmt.setLong(index++, file.getLastCrcCheck());
            pstmt.setBoolean(index++, file.isLogicallyDeleted());
            pstmt.setString(index++, target);
            pstmt.setString(index++, file.getReverseLink());
            pstmt.setString(index++, file.getExistAfter());
            pstmt.setByte(index++, file.getFileSystemObjectType());
            pstmt.setString(index++, file.getFileSystemObjectTargetPath());
            pstmt.setString(index++, file.getFileSystemObjectTargetCanonicalPath());
            pstmt.setByte(index++, file.getFileSystemObjectTargetType());
            pstmt.setString(index++, file.getCanonicalPath());
            pstmt.setLong(index++, file.getLongNextByJob());
            pstmt.setString(index++, file.getDisplayName());
            pstmt.setString(index++, file.getQuotaInfo()); // quota
            pstmt.setBoolean(index++, file.isV6Migrated());
            pstmt.setBoolean(index++, file.isV6DataInV7Format());
            pstmt.setString(index++, v6DataLocation == null ? "" : v6DataLocation.getPath());
            pstmt.setBoolean(index++, file.isInMigrateDummyJob());
            pstmt.setString(index++, v6DataLocation == null ? "" : v6DataLocation.getName());
            pstmt.setLong(index++, file.getLongLatestBackupJob());
            pstmt.setString(index++, file.getIndexLink());
            // When permissions go through the permission table, the inline column is left empty.
            // Otherwise the raw permission is stored inline, and the lookup above has used the
            // empty-string key.
            pstmt.setString(index++, isEnabled() ? "" : file.getFilePermission());
            pstmt.setString(index++, file.getSiteID());
            pstmt.setString(index++, file.getListID());
            pstmt.setString(index++, file.getItemID());
            pstmt.setString(index++, file.getChangeToken());
            pstmt.setLong(index++, file.getChangeTime());
            
            pstmt.executeUpdate();
            // Generated keys are read as int, so file ids are taken to fit in 32 bits. If no key
            // is returned, the file keeps its previous id.
            ResultSet rs = pstmt.getGeneratedKeys();
            
            try {
                if (rs.next()) {
                    file.setFileID(rs.getInt(1));
                }
            } finally {
                rs.close();
            }
        } finally {
            pool.release(pstmt);
        }
        
        // afterWrite runs only after the statement has gone back to the pool, and only when the
        // insert did not throw.
        commitIfDue();
        
        // also record the dir path; failures here are ignored
        if (!updateOnly) {
            try {
                insertDirPath(file.getFullPath());
            } catch (Throwable t) {
            }
        }
        
        // The resolved parent id is written back so later calls with this file skip the lookup.
        file.setIndexParentDirID(parentId);
        return file;
    }

    /**
     * Resolves the parent id from the cache, then the dir table, then by inserting the parent
     * path. Found ids are cached. A top-level path has a null parent, which becomes the empty
     * path.
     */
    private int getParentID(String path) throws SQLException {
        String parentPath = FileUtil.getParent(path);
        
        if (parentPath == null) {
            parentPath = "";
        }
        
        Integer parentID = dirIdCache.get(parentPath);
        
        if (parentID != null) {
            return parentID;
        }
        
        parentID = findDirectoryId(parentPath);
        
        if (parentID != -1) {
            dirIdCache.put(parentPath, parentID);
            return parentID;
        }
        
        // Inserting the parent path here can create missing ancestors implicitly, so deleting or
        // inserting a child never needs the parent created first.
        parentID = insertDirPath(parentPath);
        
        if (parentID != -1) {
            dirIdCache.put(parentPath, parentID);
            return parentID;
        }
        
        throw new SQLException("[BlockDB.getParentID] Parent directory ID cannot be found and cannot be inserted. Path: "
                               + path);
    }

    private synchronized BackupFile insertFile(BackupFile file) throws SQLException {
        String nameOrPath = getNameOrPath(file.getFullPath());
        Integer parentId = file.getIndexParentDirID();
        
        // resolve the parent dir id when the file does not carry one
        if (parentId == -1) {
            parentId = getParentID(file.getFullPath());
        }
        
        String permission = "";
        Integer permissionId = -1;
        
        if (isEnabled()) {
            permission = file.getFilePermission();
        }
        permissionId = permissionIdCache.get(permission);
        
        if (permissionId == null) {
            permissionId = findPermissionId(permission);
            if (permissionId == -1) {
                permissionId = insertPermission(permission);
                if (permissionId == -1) {
                    throw new SQLException("[BlockDB.insertFile] Permission id \"" + file.getFullPath()
                                           + "\" cannot be found");
                }
            }
            permissionIdCache.put(permission, permissionId);
        }
        
        String target = file.getTarget();
        
        if (file.isLinkFile() || file.isLinkChecksumFile()) {
            try {
                target = BackupLink.toSafeCsv(target);
            } catch (Throwable t) {
            }
        }
        
        List chunks = file.getChunks();
        // Chunk info is serialized before the statement is borrowed, so an encoding failure never
        // holds a pooled statement.
        byte[] chunkInfo = BackupFile.writeChunkInfo(chunks);
        List backupBlockInfos = file.getBackupBlockInfos();
        // 5 bytes per shared block entry: the deleted flag, then the block's start index (the form
        // createBackupFile reads back).
        byte[] backupBlockInfo = new byte[5 * backupBlockInfos.size()];
        
        // When there are no shared block infos the array is zero length, not null, so the shared
        // block file data column gets an empty blob.
        if (backupBlockInfos.size() > 0) {
            int index = 0;
            Iterator itr = backupBlockInfos.iterator();
            
            while (itr.hasNext()) {
                SharedBlockInfo backupBlockInfo0 = (SharedBlockInfo) itr.next();
                index = ByteUtil.write(backupBlockInfo0.isDeleted(), backupBlockInfo, index);
                index = ByteUtil.write(backupBlockInfo0.getStart(), backupBlockInfo, index);
            }
        }
        V6DataPath v6DataLocation = file.getV6DataNotInHashedDir();
        StatementCache cache = statements[BlockDB$SQLStatement.InsertFile.ordinal()];
        PreparedStatementPool pool = cache.getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        
        try {
            int index = 1;
            
            // Parameters are bound by position. The order must match the column list of the
            // InsertFile statement exactly; adding, removing or swapping a setter shifts every
            // later value into the wrong column.
            pstmt.setInt(index++, parentId); // parent id
            pstmt.setString(index++, nameOrPath); // name
            pstmt.setLong(index++, file.getLongInBackupJob()); // index backup job id
            pstmt.setLong(index++, file.getLongBackupJob()); // last backup job id
            pstmt.setByte(index++, file.getTypeCode()); // file type
            pstmt.setShort(index++, file.getVersion());
            pstmt.setLong(index++, file.getLongLastModified()); // last modified
            pstmt.setLong(index++, file.getChecksum()); // checksum
            pstmt.setLong(index++, file.getLongCrypto());
            pstmt.setBoolean(index++, file.isCompleted()); // is completed
            pstmt.setString(index++, file.getClientVersion()); // client version
            pstmt.setString(index++, file.getHashedName()); // hashed name
            pstmt.setLong(index++, file.getFileSize()); // file size
            pstmt.setLong(index++, file.getOriginalFileSize()); // original file size
            pstmt.setInt(index++, file.getNumOfDeltaMade()); // numOfDeltaMade
            pstmt.setInt(index++, file.getDeltaBlockSize()); // delta block size
            pstmt.setLong(index++, file.getLongFullBackupJob()); // last full backup job id
            pstmt.setString(index++, file.getExMailId()); // exmail id
            pstmt.setString(index++, file.getExMailFrom()); // exmail from
            pstmt.setString(index++, file.getExMailTo()); // exmail to
            pstmt.setString(index++, file.getExMailSubject()); // exmail subject
            pstmt.setString(index++, file.getExMailReceivedDate()); // exmail received date
            pstmt.setString(index++, file.getExMailSentDate()); // exmail sent date
            pstmt.setString(index++, file.getExMailCCs()); // exmail cc's
            pstmt.setString(index++, file.getExMailBCCs()); // exmail bcc's
            pstmt.setString(index++, file.getExMailClass()); // exmail class
            pstmt.setInt(index++, permissionId); // permission id
            pstmt.setString(index++, file.getExtType()); // extension type
            pstmt.setLong(index++, file.getActualOrgFileSizeLong()); // actual original file size
            pstmt.setString(index++, file.getEncryptKey());
            pstmt.setLong(index++, file.getLastBFSFileCheck()); // last bfs db check
            pstmt.setLong(index++, file.getLastIntegrityCheck()); // last file integrity check
            pstmt.setLong(index++, file.getBackupStartTime()); // start time of backup job
            pstmt.setString(index++, file.getHashedPath()); // hashed path
            pstmt.setBoolean(index++, file.getCdp());
            pstmt.setLong(index++, file.getLastCrcCheck());
            pstmt.setBoolean(index++, file.isLogicallyDeleted());
            pstmt.setString(index++, target);
            pstmt.setString(index++, file.getReverseLink());
            pstmt.setString(index++, file.getExistAfter());
            // File system object
            pstmt.setByte(index++, file.getFileSystemObjectType());
            pstmt.setString(index++, file.getFileSystemObjectTargetPath());
            pstmt.setString(index++, file.getFileSystemObjectTargetCanonicalPath());
            pstmt.setByte(index++, file.getFileSystemObjectTargetType());
            pstmt.setString(index++, file.getCanonicalPath());
            pstmt.setLong(index++, file.getLongNextByJob());
            pstmt.setString(index++, file.getDisplayName());
            
            pstmt.setInt(index++, chunks.size()); // chunk count
            
            pstmt.setBytes(index++, chunkInfo); // chunk info
            pstmt.setInt(index++, file.getBlockSeq()); // block seq
            pstmt.setInt(index++, file.getBlockStart()); // block start
            pstmt.setInt(index++, file.getBlockLength()); // block length
            pstmt.setInt(index++, file.getNumOfDeletedSharedBlocks()); // num of deleted shared block
            
            pstmt.setInt(index++, backupBlockInfos.size()); // shared block file count
            pstmt.setBytes(index++, backupBlockInfo); // shared block file data
            
            pstmt.setString(index++, file.getQuotaInfo()); // quota
            pstmt.setBoolean(index++, file.isV6Migrated());
            pstmt.setBoolean(index++, file.isV6DataInV7Format());
            pstmt.setString(index++, v6DataLocation == null ? "" : v6DataLocation.getPath());
            pstmt.setBoolean(index++, file.isInMigrateDummyJob());
            pstmt.setString(index++, v6DataLocation == null ? "" : v6DataLocation.getName());
            pstmt.setLong(index++, file.getRawFileChecksumValue());
            pstmt.setLong(index++, file.getLongLatestBackupJob());
            pstmt.setString(index++, file.getIndexLink());
            // Same rule as in insertDir: the permission is stored either through the permission id
            // or inline, never both.
            pstmt.setString(index++, isEnabled() ? "" : file.getFilePermission());
            pstmt.setString(index++, file.getSiteID());
            pstmt.setString(index++, file.getListID());
            pstmt.setString(index++, file.getItemID());
            pstmt.setString(index++, file.getChangeToken());
            pstmt.setLong(index++, file.getChangeTime());
            
            // IFDv3
            if (file.getDataID() == null) {
                pstmt.setNull(index++, Types.INTEGER);
            } else {
                pstmt.setLong(index++, file.getDataID());
            }
            
            pstmt.setLong(index++, file.getActualCompressedFileSize());
            pstmt.setBoolean(index++, file.isIFDv3Migrated());
            pstmt.setString(index++, file.getPreview());
            
            pstmt.executeUpdate();
            ResultSet rs = pstmt.getGeneratedKeys();
            
            try {
                if (rs.next()) {
                    file.setFileID(rs.getInt(1));
                }
            } finally {
                rs.close();
            }
        } finally {
            pool.release(pstmt);
        }
        
        commitIfDue();
        file.setIndexParentDirID(parentId);
        return file;
    }
    
    /**
     * Returns -1 both when no row matches and when reading the row fails, so callers cannot tell a
     * lookup miss from a read error.
     */
    private int findPermissionId(String permission) throws SQLException
    {
      PreparedStatementPool pool = statements[BlockDB$SQLStatement.FindPermissionID.ordinal()].getPreparedStatement(new Object[0]);
      PreparedStatement s = pool.get(connection);
      try
      {
        s.setString(1, permission);
        ResultSet rs = s.executeQuery();
        try
        {
          if (rs.next()) {
            return rs.getInt("id");
          }
          return -1;
        }
        catch (Exception lEx)
        {
          return -1;
        }
        finally
        {
          rs.close();
        }
      }
      finally
      {
        pool.release(s);
      }
    }
    
    private int findDirectoryId(String dir)
      throws SQLException
    {
      PreparedStatementPool pool = statements[BlockDB$SQLStatement.FindDirectoryID.ordinal()].getPreparedStatement(new Object[0]);
      PreparedStatement s = pool.get(connection);
      try
      {
        s.setString(1, dir);
        ResultSet rs = s.executeQuery();
        try
        {
          if (rs.next()) {
            return rs.getInt("id");
          }
          return -1;
        }
        catch (Exception lEx)
        {
          return -1;
        }
        finally
        {
          rs.close();
        }
      }
      finally
      {
        pool.release(s);
      }
    }
    
    /**
     * Inserts the path and returns its generated row id, marking the database dirty; throws if the
     * driver returns no generated key, in which case nothing is marked dirty.
     */
    public synchronized int insertDirPath(String dir)
      throws SQLException
    {
      PreparedStatementPool pool = statements[BlockDB$SQLStatement.InsertDirPath.ordinal()].getPreparedStatement(new Object[0]);
      PreparedStatement s = pool.get(connection);
      try
      {
        s.setString(1, dir);
        s.executeUpdate();
        ResultSet rs = s.getGeneratedKeys();
        try
        {
          if (rs.next()) {
            int i = rs.getInt(1);commitIfDue();return i;
          }
        }
        finally
        {
          rs.close();
        }
      }
      finally
      {
        pool.release(s);
      }
      throw new SQLException("Cannot find generated key");
    }
    
    /**
     * Makes sure the shared permission row exists: the entry for the empty permission text that every file uses while
     * permissions are disabled (updateDirAttributes). Passed through by BackupSetIndexDB.insertPermission.
     */
    @lombok.SneakyThrows // SQLException, as the other table members here raise it (sneakyThrow)
    public synchronized void insertPermission()
    {
      if (findPermissionId("") == -1)
        insertPermission("");
    }

    /**
     * Ends the setup of the path tables: makes sure the root dirPath row (path "", the parent of the top-level entries,
     * as getParentID resolves a null parent) exists. Passed through by BackupSetIndexDB.finishSetup.
     */
    @lombok.SneakyThrows // SQLException, as the other table members here raise it (sneakyThrow)
    public synchronized void finishSetup()
    {
      if (findDirectoryId("") == -1)
        insertDirPath("");
    }

    /** Set by BackupSetIndexDB.setLargeBlockSupported; null until set, then isLargeBlockSupported answers from the index version. */
    private Boolean largeBlockSupported = null;

    public void setLargeBlockSupported(boolean largeBlockSupported)
    {
      this.largeBlockSupported = Boolean.valueOf(largeBlockSupported);
    }

    /** Whether the index takes large blocks: as set, else index version 1460 or from 1200 up (007 BlockDB's rule). */
    public boolean isLargeBlockSupported()
    {
      if (largeBlockSupported != null)
        return largeBlockSupported.booleanValue();
      return indexVersionValue != null && ("1460".equals(indexVersionValue) || VersionUtil.longCompare("1200", indexVersionValue) <= 0);
    }

    private synchronized int insertPermission(String permission)
      throws SQLException
    {
      PreparedStatementPool pool = statements[BlockDB$SQLStatement.InsertPermission.ordinal()].getPreparedStatement(new Object[0]);
      PreparedStatement s = pool.get(connection);
      try
      {
        s.setString(1, permission);
        s.executeUpdate();
        ResultSet rs = s.getGeneratedKeys();
        try
        {
          if (rs.next()) {
            int i = rs.getInt(1);commitIfDue();return i;
          }
        }
        finally
        {
          rs.close();
        }
      }
      finally
      {
        pool.release(s);
      }
      throw new SQLException("Cannot find generated key");
    }
    
    public boolean isTableEmpty(boolean isDataTableOnly){
        // For data-only checks, only non-zero-sized file rows count; otherwise the database is
        // empty only when both the dir and file tables are empty.
        return (isDataTableOnly ? this.isNonZeroSizedFileTableEmpty() : this.isDirTableEmpty() && this.isFileTableEmpty());
    }
    
    /**
     * The key range and history flag are ignored; this always lists every directory and then every
     * file.
     */
    public DatabaseBackupFileIterator getItems(IBptree$IKey startingKey, IBptree$IKey endingKey, boolean isSkipHistoryRecord)
    throws SQLException {
        return listAllItems();
    }
    
    /**
     * Lists all items of both the directory and the file table.
     */
    public synchronized DatabaseBackupFileIterator listAllItems() throws SQLException
    {
        // Directories are listed before files, so a caller walking the combined iterator sees all
        // directories first.
        ArrayList<DatabaseBackupFileIterator> al = new ArrayList<>();
        al.add(listAllDirItems());
        al.add(listAllFileItems());
        return new CombinedDatabaseBackupFileIterator(al, this.basePath);
    }
    
    public DatabaseBackupFileIterator listAllDirItems() throws SQLException
    {
      PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetAllItemDir.ordinal()].getPreparedStatement(new Object[0]);
      
      PreparedStatement s = pool.get(connection);
      try
      {
        ResultSet rs = s.executeQuery();
        
        // The iterator takes ownership of the statement and result set; the statement is released
        // here only if the query itself fails.
        return new DatabaseBackupFileIterator(this.basePath, rs, s, true, pool, this);
      }
      catch (SQLException e)
      {
        pool.release(s);
        throw e;
      }
    }
    
    private DatabaseBackupFileIterator listAllFileItems()
      throws SQLException
    {
      PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetAllItemFile.ordinal()].getPreparedStatement(new Object[0]);
      
      PreparedStatement s = pool.get(connection);
      try
      {
        ResultSet rs = s.executeQuery();
        
        return new DatabaseBackupFileIterator(this.basePath, rs, s, false, pool, this);
      }
      catch (SQLException e)
      {
        pool.release(s);
        throw e;
      }
    }
    
    public synchronized DatabaseBackupFileIterator getItems(IBptree$IKey _k1, IBptree$IKey k2, boolean sync, SqlFilter filter)
    		throws SQLException
    {
      return getItemRange(_k1, k2, sync, filter);
    }
    
    /**
     * Returns the first match at or after the key with no upper bound, or null when nothing
     * matches; the iterator is always closed so its pooled statement goes back to the pool.
     */
    public synchronized BackupFile findFirstItem(IBptree$IKey k, SqlFilter filter)
      throws SQLException
    {
      DatabaseBackupFileIterator iter = null;
      try
      {
        iter = getItems(k, null, false, filter);
        if (iter.hasNext()) {
          return iter.nextFile();
        }
        return null;
      }
      finally
      {
        if (iter != null) {
          iter.close();
        }
      }
    }
    
    public synchronized DatabaseBackupFileIterator getItemRange(IBptree$IKey key1, IBptree$IKey key2, boolean sync, SqlFilter filter)
    		throws SQLException {
        // A null first key lists the whole database and ignores the second key and the filter;
        // otherwise the key type decides whether the dir or file table is searched. The sync flag
        // passed in is not used; true is always passed on.
        return ( key1 == null ? getItems(key1, key2, true) : getItemByKey(key1, key2, true, filter) );
    }
    
    private DatabaseBackupFileIterator getItemByKey(IBptree$IKey _k1, IBptree$IKey k2, boolean sync, SqlFilter filter)
      throws SQLException
    {
      // Only database keys carry the full path and type code the lookups need; any other key type
      // is rejected.
      if (!(_k1 instanceof BackupFileKey$Database)) {
        throw new SQLException("[getItem] Invalid key to search");
      }
      BackupFileKey$Database k = (BackupFileKey$Database)_k1;
      if (k.getFullPath().endsWith("\0"))
      {
        // The parent computed here is discarded, so a path ending in a NUL character is searched
        // unchanged.
        FileUtil.getParent(k.getFullPath());
      }
      // Directory keys search the dir table and every other type code searches the file table.
      if (BackupFile.isDir(k.getTypeCode())) {
        return getDirItems(_k1, k2, true, filter);
      }
      return getFileItems(_k1, k2, true, filter);
    }
    
    private DatabaseBackupFileIterator getDirItems(IBptree$IKey _k1, IBptree$IKey k2, boolean sync, SqlFilter filter)
            throws SQLException {
        return queryDirItems(_k1, k2, sync, false, filter);
    }
    
    private DatabaseBackupFileIterator queryDirItems(IBptree$IKey _k1, IBptree$IKey k2, boolean sync, boolean forHistory, SqlFilter filter)
      throws SQLException
    {
      boolean isK2Null = k2 == null;
      
      boolean isRestoreTask = _k1 instanceof BackupFileKey$Restore;
      long rightAfterJob = isRestoreTask ? ((BackupFileKey$Restore)_k1).getRightAfterJob() : -1L;
      boolean isRightAfterJob = rightAfterJob != -1L;
      boolean isRightAfterInfinity = -3L == rightAfterJob;
      BackupFileKey$Database k1 = (BackupFileKey$Database)_k1;

      String sParentPath = FileUtil.getParent(k1.getFullPath());
      if (sParentPath == null) {
        sParentPath = "";
      }
      String sName = forHistory ? k1.getFileName() : getNameOrPath(k1.getFullPath());
      if (sName == null) {
        throw new SQLException("[BlockDB.getItemDir] sName == null");
      }
      // A long backup-in-job of -1 marks a key with no job bound, which selects a statement
      // variant without that condition.
      boolean isNoBackupByJob = -1L == k1.getLongBackupInJob();
      int currIndex = 1;
      boolean isIndexEnabled = isEnabled();
      BackupFileKey$Database k2Database = (BackupFileKey$Database)k2;
      
      boolean isK1FullPathEqualK2FullPath = isK2Null ? true : k1.getFullPath().equals(k2Database.getFullPath());
      
      boolean isEqualBJ = isK2Null ? true : k1.getBackupByJob() == k2Database.getBackupByJob();
      
      FilterParams filterParams=null;
      com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE type = com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE.DIR;
      if((filter!=null)&&filter.isEnabled(type)){
          filterParams = new FilterParams(type , filter , "GetItemDir");
      }
      
      // The pool is keyed by all these flags, so each combination gets its own statement text with
      // its own parameter layout.
      PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetItemDir.ordinal()].getPreparedStatement(isIndexEnabled,
              isK2Null ,
              isK1FullPathEqualK2FullPath ,
              isEqualBJ ,
              isNoBackupByJob ,
              sync ,
              false ,
              forHistory ? this.dirAutoIndexAltName : this.dirAutoIndexName,
              rightAfterJob,
              forHistory, lockHolder.secondFlag,filterParams);
      
      PreparedStatement s = pool.get(connection);
      if (s == null) {
    	  throw new SQLException("[BlockDB.getItemDir] PreparedStatement is null");
      }
      
      ResultSet rs = null;
      try
      {
        // Placeholders are bound strictly in the order the statement text was built from the same
        // flags, so every conditional set call here must mirror the flags passed to the pool
        // above; adding or reordering one shifts every later index.
        if (isK2Null)
        {
          // The long backup-in-job value is bound only outside a restore window; with a window the
          // job range replaces it, so this parameter is absent from the statement.
          if (!isRightAfterJob)
          {
            s.setLong(currIndex++, k1.getLongBackupInJob());
          }
          // History lookups match on file name alone, so the parent path parameter exists only for
          // normal lookups.
          if (!forHistory) {
            s.setString(currIndex++, sParentPath);
          }
          s.setString(currIndex++, sName);
          // A restore key's right-after-job selects the version window: -1 means no restore
          // window, -3 binds no window values at all, 0 binds Long.MAX_VALUE twice, and any other
          // value is bound twice as the upper limit after a fixed lower bound of 0.
          if (isRightAfterJob)
          {
            if (!isRightAfterInfinity)
            {
              s.setLong(currIndex++, 0L);
              if (rightAfterJob == 0L)
              {
                s.setLong(currIndex++, Long.MAX_VALUE);
                s.setLong(currIndex++, Long.MAX_VALUE);
              }
              else
              {
                s.setLong(currIndex++, rightAfterJob);
                s.setLong(currIndex++, rightAfterJob);
              }
            }
          }
          else {
            s.setLong(currIndex++, k1.getBackupByJob());
          }
          // Filter parameters always come last, starting at the next free index, so they must be
          // bound after every key parameter.
          if (filterParams != null) {
              filterParams.bindFilter(s , currIndex);
          }
          rs = s.executeQuery();
          
          return new DatabaseBackupFileIterator(this.basePath, rs, s, true, pool, this);
        }
        // Range form: the second key adds an upper name bound only when its path differs from the
        // first key, and an upper job bound only when the jobs differ, matching the equality flags
        // used to pick the statement.
        if (!isRightAfterJob) {
          s.setLong(currIndex++, k1.getLongBackupInJob());
        }
        if (!forHistory) {
          s.setString(currIndex++, sParentPath);
        }
        s.setString(currIndex++, sName);
        if (!isK1FullPathEqualK2FullPath) {
          s.setString(currIndex++, !forHistory ? getNameOrPath(k2Database.getFullPath()) : k2Database.getFileName());
        }
        if (isRightAfterJob)
        {
          if (!isRightAfterInfinity)
          {
            s.setLong(currIndex++, 0L);
            if (rightAfterJob == 0L)
            {
              s.setLong(currIndex++, Long.MAX_VALUE);
              s.setLong(currIndex++, Long.MAX_VALUE);
            }
            else
            {
              s.setLong(currIndex++, rightAfterJob);
              s.setLong(currIndex++, rightAfterJob);
            }
          }
        }
        else
        {
          s.setLong(currIndex++, k1.getBackupByJob());
          if (!isEqualBJ) {
            s.setLong(currIndex++, k2Database.getBackupByJob());
          }
        }
        if (filterParams != null) {
            filterParams.bindFilter(s , currIndex);
        }
        rs = s.executeQuery();
        
        return new DatabaseBackupFileIterator(this.basePath, rs, s, true, pool, this);
      }
      catch (SQLException e)
      {
        if (rs != null) {
          rs.close();
        }
        pool.release(s);
        throw e;
      }
    }
    
    private DatabaseBackupFileIterator getFileItems(IBptree$IKey _k1, IBptree$IKey k2, boolean sync, SqlFilter filter)
      throws SQLException
    {
      boolean isK2Null = k2 == null;
      
      boolean isRestoreTask = _k1 instanceof BackupFileKey$Restore;
      long rightAfterJob = isRestoreTask ? ((BackupFileKey$Restore)_k1).getRightAfterJob() : -1L;
      boolean isRightAfterJob = rightAfterJob != -1L;
      boolean isRightAfterInfinity = -3L == rightAfterJob;
      BackupFileKey$Database k1 = (BackupFileKey$Database)_k1;

      String sParentPath = FileUtil.getParent(k1.getFullPath());
      if (sParentPath == null) {
        sParentPath = "";
      }
      String sName = getNameOrPath(k1.getFullPath());
      boolean isNoBackupByJob = -1L == k1.getLongBackupInJob();
      
      boolean isIndexEnabled = isEnabled();
      BackupFileKey$Database k2Database = (BackupFileKey$Database)k2;
      String k2_sFullPath = isK2Null ? null : getNameOrPath(k2Database.getFullPath());
      
      // Both names null counts as equal; a null first name with a non-null second counts as
      // unequal, so the extra name bound is then added.
      boolean isK1NameEqualsK2Name = isK2Null ? true : (sName == null) && (k2_sFullPath == null) ? true : sName != null ? sName.equals(k2_sFullPath) : false;
      
      boolean isEqualBJ = isK2Null ? true : k1.getBackupByJob() == k2Database.getBackupByJob();
      
      boolean isEqualFO = isK2Null ? true : k1.getTypeCode() == k2Database.getTypeCode();
      
      FilterParams filterParams=null;
      com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE type = com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE.FILE;
      if((filter!=null)&&filter.isEnabled(type)){
          filterParams = new FilterParams(type , filter , "GetItemFile");
      }
      
      PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetItemFile.ordinal()].getPreparedStatement(isIndexEnabled,
              isK2Null ,
              isK1NameEqualsK2Name ,
              isEqualBJ ,
              isNoBackupByJob ,
              sync ,
              isEqualFO ,
              false ,
              this.fileAutoIndexName,
              rightAfterJob,
              lockHolder.firstFlag , filterParams);
      
      PreparedStatement s = pool.get(connection);
      if (s == null) {
    	  throw new SQLException("[BlockDB.getItemFile] PreparedStatement is null");
      }
      
      ResultSet rs = null;
      try
      {
        int currIndex = 1;
        if (isK2Null)
        {
          if (!isRightAfterJob)
          {
            s.setLong(currIndex++, k1.getLongBackupInJob());
          }
          s.setString(currIndex++, sParentPath);
          s.setString(currIndex++, sName);
          if (isRightAfterJob)
          {
            if (!isRightAfterInfinity)
            {
              s.setLong(currIndex++, 0L);
              if (rightAfterJob == 0L)
              {
                s.setLong(currIndex++, Long.MAX_VALUE);
                s.setLong(currIndex++, Long.MAX_VALUE);
              }
              else
              {
                s.setLong(currIndex++, rightAfterJob);
                s.setLong(currIndex++, rightAfterJob);
              }
            }
          }
          else {
            s.setLong(currIndex++, k1.getBackupByJob());
          }
          // The file type code is always bound after the job parameters, and the second key's type
          // code only when it differs from the first, matching isEqualFO.
          s.setByte(currIndex++, k1.getTypeCode());
          if (filterParams != null) {
              filterParams.bindFilter(s , currIndex);
          }
          rs = s.executeQuery();
          
          return new DatabaseBackupFileIterator(this.basePath, rs, s, false, pool, this);
        }
        if (!isRightAfterJob) {
          s.setLong(currIndex++, k1.getLongBackupInJob());
        }
        s.setString(currIndex++, sParentPath);
        s.setString(currIndex++, sName);
        if (!isK1NameEqualsK2Name) {
          s.setString(currIndex++, getNameOrPath(k2Database.getFullPath()));
        }
        if (isRightAfterJob)
        {
          if (!isRightAfterInfinity)
          {
            s.setLong(currIndex++, 0L);
            if (rightAfterJob == 0L)
            {
              s.setLong(currIndex++, Long.MAX_VALUE);
              s.setLong(currIndex++, Long.MAX_VALUE);
            }
            else
            {
              s.setLong(currIndex++, rightAfterJob);
              s.setLong(currIndex++, rightAfterJob);
            }
          }
        }
        else
        {
          s.setLong(currIndex++, k1.getBackupByJob());
          if (!isEqualBJ) {
            s.setLong(currIndex++, k2Database.getBackupByJob());
          }
        }
        s.setByte(currIndex++, k1.getTypeCode());
        if (!isEqualFO) {
          s.setByte(currIndex++, k2Database.getTypeCode());
        }
        if (filterParams != null) {
            filterParams.bindFilter(s , currIndex);
        }
        rs = s.executeQuery();
        
        return new DatabaseBackupFileIterator(this.basePath, rs, s, false, pool, this);
      }
      catch (SQLException e)
      {
        if (rs != null) {
          rs.close();
        }
        pool.release(s);
        throw e;
      }
    }

    public DatabaseBackupFileIterator listAllDirs()
            throws SQLException {
        PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetAllFromDirTable.ordinal()].getPreparedStatement(true);
        PreparedStatement s = pool.get(connection);
        if (s == null) {
      	  throw new SQLException("[BlockDB.getAllFromDirTable] PreparedStatement is null");
        }
        try {
            ResultSet rs = s.executeQuery();
            return new DatabaseBackupFileIterator(this.basePath, rs, s, true, pool, this);
        } catch (SQLException e) {
            pool.release(s);
            throw e;
        }
    }
    
    public DatabaseBackupFileIterator listAllFiles()
      throws SQLException
    {
      PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetAllFromFileTable.ordinal()].getPreparedStatement(true);
      
      PreparedStatement s = pool.get(connection);
      if (s == null) {
    	  throw new SQLException("[BlockDB.getAllFromFileTable] PreparedStatement is null");
      }
      try
      {
        ResultSet rs = s.executeQuery();

        return new DatabaseBackupFileIterator(this.basePath, rs, s, false, pool, this);
      }
      catch (SQLException e)
      {
        pool.release(s);
        throw e;
      }
    }
    
    private String getInfoValue(String sName)
    {
      try
      {
        int idx = 1;
        PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetInfoFromDB.ordinal()].getPreparedStatement(new Object[0]);
        
        PreparedStatement pstmt = pool.get(connection);
        try
        {
          pstmt.setString(idx++, sName);
          ResultSet rs = pstmt.executeQuery();
          try
          {
            if (rs.next()) {
              return rs.getString("value");
            }
            return null;
          }
          catch (Exception lEx)
          {
            return null;
          }
          finally
          {
            rs.close();
          }
        }
        finally
        {
          pool.release(pstmt);
        }
      }
      catch (Throwable thrown)
      {
        // Checked exceptions are rethrown unchecked, so callers of these info helpers need no
        // throws clause but can still receive SQLException.
        throw sneakyThrow(thrown);
      }
    }
    
    /**
     * Returns the stored value, first inserting the default when the key is absent or overwriting
     * it when the stored value is the empty string, and re-reading after either write; fails if
     * the value still cannot be read.
     */
    private synchronized String getOrInitInfo(String sKey, String value)
    {
      try
      {
        String sValue = getInfoValue(sKey);
        if (sValue == null)
        {
          insertInfo(sKey, value);
          sValue = getInfoValue(sKey);
        }
        else if ("".equals(sValue))
        {
          updateInfo(sKey, value);
          sValue = getInfoValue(sKey);
        }
        if (sValue != null) {
          return sValue;
        }
        throw new SQLException("Cannot get " + sKey);
      }
      catch (Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }
    
    /**
     * Stores the value under the key: inserted when the key is absent, replaced otherwise.
     */
    private synchronized void putInfo(String sKey, String sValue)
    {
      if (getInfoValue(sKey) == null) {
        insertInfo(sKey, sValue);
      } else {
        updateInfo(sKey, sValue);
      }
    }
    
    private synchronized void insertInfo(String sName, String sValue)
    {
      try
      {
        PreparedStatementPool pool = statements[BlockDB$SQLStatement.InsertInfo.ordinal()].getPreparedStatement(new Object[0]);
        
        PreparedStatement pstmt = pool.get(connection);
        try
        {
          int idx = 1;
          pstmt.setString(idx++, sName);
          pstmt.setString(idx++, sValue);
          pstmt.executeUpdate();
        }
        finally
        {
          pool.release(pstmt);
        }
        commitIfDue();
      }
      catch (Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }
    
    private void updateInfo(String sName, String sValue)
    {
      try
      {
        PreparedStatementPool pool = statements[BlockDB$SQLStatement.UpdateInfo.ordinal()].getPreparedStatement(new Object[0]);
        
        PreparedStatement pstmt = pool.get(connection);
        try
        {
          int idx = 1;
          // Value is bound before name here, the reverse of insertInfo, to match the
          // SET-then-WHERE order of the update statement.
          pstmt.setString(idx++, sValue);
          pstmt.setString(idx++, sName);
          pstmt.executeUpdate();
        }
        finally
        {
          pool.release(pstmt);
        }
        commitIfDue();
      }
      catch (Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }
    
    /**
     * Unlike insertInfo and updateInfo, removing a key does not mark the database dirty.
     */
    private void removeInfo(String sName)
      throws SQLException
    {
      int idx = 1;
      PreparedStatementPool pool = statements[BlockDB$SQLStatement.RemoveInfo.ordinal()].getPreparedStatement(new Object[0]);
      
      PreparedStatement pstmt = pool.get(connection);
      try
      {
        pstmt.setString(idx++, sName);
        pstmt.executeUpdate();
      }
      finally
      {
        pool.release(pstmt);
      }
    }
    
    /**
     * Returns null both when no record exists for the job key and when reading the row fails.
     */
    public String getAdvRetRunRecord(String jobKey) throws SQLException
    {
      int idx = 1;
      PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetAdvRetRunRecord.ordinal()].getPreparedStatement(new Object[0]);
      
      PreparedStatement pstmt = pool.get(connection);
      try
      {
        pstmt.setString(idx++, jobKey);
        ResultSet rs = pstmt.executeQuery();
        try
        {
          if (rs.next()) {
            return rs.getString("run_record");
          }
          return null;
        }
        catch (Exception lEx)
        {
          return null;
        }
        finally
        {
          rs.close();
        }
      }
      finally
      {
        pool.release(pstmt);
      }
    }
    
    /**
     * Synchronized so the existence check and the following insert or update happen as one step
     * for callers on this instance.
     */
    public synchronized void saveAdvRetRunRecord(String sKey,String sValue) throws SQLException
    {
      String tmpValue = getAdvRetRunRecord(sKey);
      if (tmpValue == null) {
        insertAdvRetRunRecord(sKey, sValue);
      } else {
        updateAdvRetRunRecord(sKey, sValue);
      }
  }

    // ---- from BlockDB.6 ----
    public static Map<String, String> stringMap = new HashMap<>();

    /**
     * Synchronized so that this insert and the afterUpdate hook that follows are not interleaved
     * with another caller's use of the pooled statement.
     */
    private synchronized void insertAdvRetRunRecord(String pJobTime, String pRunDate) throws SQLException {
        // The statement is borrowed from a pool and always released in finally, even when
        // execution fails. afterUpdate then runs only after a successful update.
        PreparedStatementPool pool = statements[BlockDB$SQLStatement.InsertAdvRetRunRecord.ordinal()].getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        try {
            int ctr = 1;
            pstmt.setString(ctr++, pJobTime);
            pstmt.setString(ctr++, pRunDate);
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }

        commitIfDue();
    }

    /**
     * The bind order is reversed compared with the insert: the run date is the SET value and the
     * job time is the key.
     */
    private void updateAdvRetRunRecord(String pJobTime, String pRunDate) throws SQLException {
        PreparedStatementPool pool = statements[BlockDB$SQLStatement.UpdateAdvRetRunRecord.ordinal()].getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        try {
            int ctr = 1;
            // The run date is bound first because it is the SET value, and the job time follows as
            // the key.
            pstmt.setString(ctr++, pRunDate);
            pstmt.setString(ctr++, pJobTime);
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }

        commitIfDue();
    }

    /**
     * Directories and files live in separate tables, so the type code decides which attribute
     * update runs. Permission IDs are always reloaded here.
     */
    public void updateBackupFile(BackupFile pFile) throws SQLException {
        if (BackupFile.isDir(pFile.getTypeCode())) {
            updateDirAttributes(pFile, true);
        } else {
            updateFileAttributes(pFile, true);
        }
    }

    /**
     * This dispatches on the old record's type code, not the new one.
     */
    public void updateBackupFileInfo(BackupFile pFile, BackupFile pNewFile) throws SQLException {
        if (BackupFile.isDir(pFile.getTypeCode())) {
            updateDir(pFile, pNewFile, true);
        } else {
            updateFile(pFile, pNewFile, true);
        }
    }

    /**
     * afterUpdate runs once for either branch, because the two change-time helpers below do not
     * call it themselves.
     */
    public void updateChangeTime(BackupFile pFile) throws SQLException {
        if (BackupFile.isDir(pFile.getTypeCode())) {
            updateDirChangeTime(pFile);
        } else {
            updateFileChangeTime(pFile);
        }
        commitIfDue();
    }

    /**
     * This only binds and executes. The caller is responsible for running afterUpdate.
     */
    private void updateDirChangeTime(BackupFile pFile) throws SQLException {
        PreparedStatementPool pool = statements[BlockDB$SQLStatement.UpdateDirChangeTime.ordinal()].getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        try {
            int ctr = 1;
            // SET value first, then the row's file ID as the key.
            pstmt.setLong(ctr++, pFile.getChangeTime());

            pstmt.setLong(ctr++, pFile.getFileID());
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }
    }

    /**
     * This is the file-table counterpart of updateDirChangeTime, and it also leaves afterUpdate to
     * the caller.
     */
    private void updateFileChangeTime(BackupFile pFile) throws SQLException {
        PreparedStatementPool pool = statements[BlockDB$SQLStatement.UpdateFileChangeTime.ordinal()].getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        try {
            int ctr = 1;
            pstmt.setLong(ctr++, pFile.getChangeTime());

            pstmt.setLong(ctr++, pFile.getFileID());
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }
    }

    public void updateRestoreDrillStatus(BackupFile pFile) throws SQLException {
        Long v2DataID = null;
        if (pFile instanceof BackupFile$RestoreDrill) {
            BackupFile$RestoreDrill restoreDrillFile = (BackupFile$RestoreDrill) pFile;
            v2DataID = restoreDrillFile.getV2DataID();
        }

        // The statement variant depends on whether a v2 data ID exists. The extra bind further
        // down must appear exactly when v2DataID is non-null, or the file ID lands in the wrong
        // slot.
        PreparedStatementPool pool = statements[BlockDB$SQLStatement.UpdateFileRestoreDrillStatus.ordinal()]
                .getPreparedStatement(v2DataID != null);
        PreparedStatement pstmt = pool.get(connection);
        try {
            int ctr = 1;
            // Status and reason are stored as enum ordinals.
            pstmt.setInt(ctr++, pFile.getRestoreDrillStatus().ordinal());
            pstmt.setInt(ctr++, pFile.getRestoreDrillStatusReason().ordinal());
            pstmt.setLong(ctr++, pFile.getRestoreDrillJob());
            pstmt.setLong(ctr++, pFile.getChecksum());
            if (v2DataID != null) {
                pstmt.setLong(ctr++, v2DataID);
            }
            pstmt.setLong(ctr++, pFile.getFileID());
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }
        commitIfDue();
    }

    public void updateMovedDir(BackupFile pFile, BackupFile pNewFile) throws SQLException {
        // The new parent is resolved from the new path. The row itself is still found by the old
        // file ID.
        Integer indexParentDirID = getParentID(pNewFile.getFullPath());

        PreparedStatementPool pool = statements[BlockDB$SQLStatement.UpdateMovedDir.ordinal()].getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        try {
            int ctr = 1;
            // setLong unboxes this Integer, so a null parent ID from getParentID would throw here.
            pstmt.setLong(ctr++, indexParentDirID);
            pstmt.setLong(ctr++, pNewFile.getLongInBackupJob());
            pstmt.setString(ctr++, pNewFile.getCanonicalPath());
            pstmt.setString(ctr++, pNewFile.getName());
            pstmt.setString(ctr++, pNewFile.getExistAfter());
            pstmt.setLong(ctr++, pFile.getFileID());
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }
    }

    public void updateMovedFile(BackupFile pFile, BackupFile pNewFile) throws SQLException {
        // This works the same way as updateMovedDir, but against the file table: the parent comes
        // from the new path and the row is found by the old ID.
        Integer indexParentDirID = getParentID(pNewFile.getFullPath());

        PreparedStatementPool pool = statements[BlockDB$SQLStatement.UpdateMovedFile.ordinal()].getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        try {
            int ctr = 1;
            pstmt.setLong(ctr++, indexParentDirID);
            pstmt.setLong(ctr++, pNewFile.getLongInBackupJob());
            pstmt.setString(ctr++, pNewFile.getCanonicalPath());
            pstmt.setString(ctr++, pNewFile.getName());
            pstmt.setString(ctr++, pNewFile.getExistAfter());
            pstmt.setLong(ctr++, pFile.getFileID());
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }
    }

    /**
     * When pReloadPermissionID is false, the new record's permission is ignored and the old
     * record's permission ID is kept.
     */
    public void updateDir(BackupFile pFile, BackupFile pNewFile, boolean pReloadPermissionID) throws SQLException {
        // -1 means "no permission ID known". It is never bound as a valid ID, because the check
        // after this block throws instead.
        Integer indexPermissionID = -1;
        if (pReloadPermissionID) {
            String filePermission = "";
            if (isEnabled()) {
                filePermission = pNewFile.getFilePermission();
            }
            // The cache is keyed by the permission string, so identical permissions share one row
            // ID. When the permission table is not in use, every directory maps to the row for the
            // empty string.
            indexPermissionID = permissionIdCache.get(filePermission);
            if (indexPermissionID == null) {
                // A miss in the cache falls back to a lookup, then to an insert. The result is
                // cached even when it was just inserted, so later calls skip the database.
                indexPermissionID = findPermissionId(filePermission);
                if (indexPermissionID == -1) {
                    indexPermissionID = insertPermission(filePermission);
                }
                permissionIdCache.put(filePermission, indexPermissionID);
            }
        } else {
            // Without reloading, the ID already held by the old record is reused. If that record
            // never had one, this is -1 and the update fails below.
            indexPermissionID = pFile.getPermissionID();
        }
        if (indexPermissionID == -1) {
            throw new SQLException("[BlockDB.updateDir] Permission \"" + pFile.getFullPath() + "\" cannot be found");
        }

        // Link targets are normalised before they are stored. If normalisation throws, the raw
        // target is kept, so the update never fails on an unusual link.
        String target = pNewFile.getTarget();
        if (pNewFile.isLinkFile() || pNewFile.isLinkChecksumFile()) {
            try {
                target = BackupLink.toSafeCsv(target);
            } catch (Throwable t) {
                // keep the original target if it cannot be converted
            }
        }
        V6DataPath v6DataNotInHashedDir = pNewFile.getV6DataNotInHashedDir();

        PreparedStatementPool pool = statements[BlockDB$SQLStatement.UpdateDir.ordinal()].getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        try {
            int ctr = 1;
            pstmt.setShort(ctr++, pNewFile.getVersion());
            pstmt.setLong(ctr++, pNewFile.getLongInBackupJob());
            pstmt.setByte(ctr++, pNewFile.getTypeCode());
            pstmt.setLong(ctr++, pNewFile.getLongLastModified());
            pstmt.setBoolean(ctr++, pNewFile.isCompleted());
            pstmt.setString(ctr++, pNewFile.getClientVersion());
            pstmt.setString(ctr++, pNewFile.getHashedName());
            pstmt.setInt(ctr++, indexPermissionID);
            pstmt.setString(ctr++, pNewFile.getExtType());
            pstmt.setLong(ctr++, pNewFile.getLastBFSFileCheck());
            pstmt.setLong(ctr++, pNewFile.getLastIntegrityCheck());
            pstmt.setLong(ctr++, pNewFile.getBackupStartTime());
            pstmt.setString(ctr++, pNewFile.getHashedPath());
            pstmt.setBoolean(ctr++, pNewFile.getCdp());
            pstmt.setLong(ctr++, pNewFile.getLastCrcCheck());
            pstmt.setBoolean(ctr++, pNewFile.isLogicallyDeleted());
            pstmt.setString(ctr++, target);
            pstmt.setString(ctr++, pNewFile.getReverseLink());
            pstmt.setString(ctr++, pNewFile.getExistAfter());
            pstmt.setByte(ctr++, pNewFile.getFileSystemObjectType());
            pstmt.setString(ctr++, pNewFile.getFileSystemObjectTargetPath());
            pstmt.setString(ctr++, pNewFile.getFileSystemObjectTargetCanonicalPath());
            pstmt.setByte(ctr++, pNewFile.getFileSystemObjectTargetType());
            pstmt.setString(ctr++, pNewFile.getCanonicalPath());
            pstmt.setLong(ctr++, pNewFile.getLongNextByJob());
            pstmt.setString(ctr++, pNewFile.getDisplayName());
            pstmt.setString(ctr++, pNewFile.getQuotaInfo());
            pstmt.setBoolean(ctr++, pNewFile.isV6Migrated());
            pstmt.setBoolean(ctr++, pNewFile.isV6DataInV7Format());
            // A missing v6 location is stored as an empty path and name rather than as null.
            pstmt.setString(ctr++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getPath());
            pstmt.setBoolean(ctr++, pNewFile.isInMigrateDummyJob());
            pstmt.setString(ctr++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getName());
            pstmt.setLong(ctr++, pNewFile.getLongLatestBackupJob());
            pstmt.setString(ctr++, pNewFile.getIndexLink());
            // The permission string is stored inline only when the permission table is not used.
            // Otherwise it is blanked, since the ID bound earlier refers to the row in the
            // permission table.
            pstmt.setString(ctr++, isEnabled() ? "" : pNewFile.getFilePermission());
            pstmt.setString(ctr++, pNewFile.getSiteID());
            pstmt.setString(ctr++, pNewFile.getListID());
            pstmt.setString(ctr++, pNewFile.getItemID());
            pstmt.setString(ctr++, pNewFile.getChangeToken());
            pstmt.setLong(ctr++, pNewFile.getChangeTime());

            // The parameters from here on form the WHERE clause. The row is matched by the old
            // record's in-job, parent, name and backup-job values, not by the new ones.
            pstmt.setLong(ctr++, pFile.getLongInBackupJob());
            int indexParentDirID = pFile.getIndexParentDirID();
            // -1 means the parent directory ID was not loaded, so it is resolved from the full
            // path instead.
            if (indexParentDirID == -1) {
                indexParentDirID = getParentID(pFile.getFullPath());
            }
            pstmt.setInt(ctr++, indexParentDirID);
            pstmt.setString(ctr++, pFile.getName());
            pstmt.setLong(ctr++, pFile.getLongBackupJob());
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }

        commitIfDue();
    }

    /**
     * The row is located through the old record; every stored value comes from pNewFile.
     */
    public void updateFile(BackupFile pFile, BackupFile pNewFile, boolean pReloadPermissionID)
            throws SQLException {
        // The row is matched by the name taken from the old full path and its parent directory,
        // both resolved before any values change.
        String name = getNameOrPath(pFile.getFullPath());
        Integer indexParentDirID = pFile.getIndexParentDirID();
        // An unloaded parent ID (-1) is looked up from the path, as is done for directories.
        if (indexParentDirID.intValue() == -1) {
            indexParentDirID = getParentID(pFile.getFullPath());
        }
        Integer indexPermissionID = -1;
        if (pReloadPermissionID) {
            String filePermission = "";
            if (isEnabled()) {
                filePermission = pNewFile.getFilePermission();
            }
            indexPermissionID = permissionIdCache.get(filePermission);
            if (indexPermissionID == null) {
                indexPermissionID = findPermissionId(filePermission);
                if (indexPermissionID == -1) {
                    indexPermissionID = insertPermission(filePermission);
                }
                permissionIdCache.put(filePermission, indexPermissionID);
            }
        } else {
            indexPermissionID = pFile.getPermissionID();
        }
        if (indexPermissionID == -1) {
            // This fails before any statement is borrowed, so nothing is written when the
            // permission cannot be resolved.
            throw new SQLException("[BlockDB.updateFile] Permission of \"" + pFile.getFullPath() + "\" cannot be found");
        }

        String target = pNewFile.getTarget();
        if (pNewFile.isLinkFile() || pNewFile.isLinkChecksumFile()) {
            try {
                target = BackupLink.toSafeCsv(target);
            } catch (Throwable t) {
                // keep the original target if it cannot be converted
            }
        }

        // Chunk info is serialised once and stored as a blob next to its count, so the count and
        // the bytes always describe the same list.
        java.util.List chunks = pNewFile.getChunks();
        byte[] chunkBytes = BackupFile.writeChunkInfo(chunks);

        java.util.List blocks = pNewFile.getBackupBlockInfos();
        // Each shared block takes 5 bytes: the deleted flag and the start index are packed one after
        // another by ByteUtil.write, which returns the next offset. For example, 3 blocks give a
        // 15-byte array. An empty list gives a zero-length array, and blockCount 0 is stored with
        // it.
        byte[] blockBytes = new byte[blocks.size() * 5];
        if (blocks.size() > 0) {
            SharedBlockInfo info;
            int offset = 0;
            for (Iterator blockIter = blocks.iterator(); blockIter.hasNext(); ) {
                info = (SharedBlockInfo) blockIter.next();
                offset = ByteUtil.write(info.isDeleted(), blockBytes, offset);
                offset = ByteUtil.write(info.getStart(), blockBytes, offset);
            }
        }

        V6DataPath v6DataNotInHashedDir = pNewFile.getV6DataNotInHashedDir();

        String preview = pNewFile.getPreview();
        // A null or empty preview leaves the stored preview column untouched rather than clearing
        // it.
        boolean hasPreview = preview != null && !preview.isEmpty();

        String siteID = pNewFile.getSiteID();
        // The site ID column is always written unless the source is "Google Workspace". For that
        // source it is written only when the new file carries a non-empty site ID, so an existing
        // value is not overwritten with null or blank.
        boolean fillInSiteID = !"Google Workspace".equals(backupSource) || ((siteID != null) && !siteID.isEmpty());

        // The statement text depends on both flags, so the set of bound parameters must match. The
        // preview and site ID binds below are skipped exactly when their flag is false. Changing
        // one without the other shifts every later placeholder.
        PreparedStatementPool pool = statements[BlockDB$SQLStatement.UpdateFile.ordinal()]
                .getPreparedStatement(hasPreview, fillInSiteID);
        PreparedStatement pstmt = pool.get(connection);
        try {
            int ctr = 1;
            pstmt.setShort(ctr++, pNewFile.getVersion());
            pstmt.setLong(ctr++, pNewFile.getLongInBackupJob());
            pstmt.setLong(ctr++, pNewFile.getLongLastModified());
            pstmt.setLong(ctr++, pNewFile.getChecksum()); //long
            pstmt.setLong(ctr++, pNewFile.getLongCrypto()); //long
            pstmt.setBoolean(ctr++, pNewFile.isCompleted());
            pstmt.setString(ctr++, pNewFile.getClientVersion());
            pstmt.setString(ctr++, pNewFile.getHashedName());
            pstmt.setLong(ctr++, pNewFile.getFileSize());
            pstmt.setLong(ctr++, pNewFile.getOriginalFileSize());
            pstmt.setInt(ctr++, pNewFile.getNumOfDeltaMade());
            pstmt.setInt(ctr++, pNewFile.getDeltaBlockSize());
            pstmt.setLong(ctr++, pNewFile.getLongFullBackupJob());

            pstmt.setString(ctr++, pNewFile.getExMailId());
            pstmt.setString(ctr++, pNewFile.getExMailFrom());
            pstmt.setString(ctr++, pNewFile.getExMailTo());
            pstmt.setString(ctr++, pNewFile.getExMailSubject());
            pstmt.setString(ctr++, pNewFile.getExMailReceivedDate());
            pstmt.setString(ctr++, pNewFile.getExMailSentDate());
            pstmt.setString(ctr++, pNewFile.getExMailCCs());
            pstmt.setString(ctr++, pNewFile.getExMailBCCs());
            pstmt.setString(ctr++, pNewFile.getExMailClass());

            pstmt.setInt(ctr++, indexPermissionID);
            pstmt.setString(ctr++, pNewFile.getExtType());
            pstmt.setLong(ctr++, pNewFile.getActualOrgFileSizeLong());
            pstmt.setString(ctr++, pNewFile.getEncryptKey());

            pstmt.setLong(ctr++, pNewFile.getLastBFSFileCheck());
            pstmt.setLong(ctr++, pNewFile.getLastIntegrityCheck());
            pstmt.setLong(ctr++, pNewFile.getBackupStartTime());
            pstmt.setString(ctr++, pNewFile.getHashedPath());
            pstmt.setBoolean(ctr++, pNewFile.getCdp());
            pstmt.setLong(ctr++, pNewFile.getLastCrcCheck());
            pstmt.setBoolean(ctr++, pNewFile.isLogicallyDeleted());
            pstmt.setString(ctr++, target);
            pstmt.setString(ctr++, pNewFile.getReverseLink());
            pstmt.setString(ctr++, pNewFile.getExistAfter());
            pstmt.setByte(ctr++, pNewFile.getFileSystemObjectType());
            pstmt.setString(ctr++, pNewFile.getFileSystemObjectTargetPath());
            pstmt.setString(ctr++, pNewFile.getFileSystemObjectTargetCanonicalPath());
            pstmt.setByte(ctr++, pNewFile.getFileSystemObjectTargetType());
            pstmt.setString(ctr++, pNewFile.getCanonicalPath());
            pstmt.setLong(ctr++, pNewFile.getLongNextByJob());
            pstmt.setString(ctr++, pNewFile.getDisplayName());

            pstmt.setInt(ctr++, chunks.size());
            pstmt.setBytes(ctr++, chunkBytes);
            pstmt.setInt(ctr++, pNewFile.getBlockSeq());
            pstmt.setInt(ctr++, pNewFile.getBlockStart());
            pstmt.setInt(ctr++, pNewFile.getBlockLength());
            pstmt.setInt(ctr++, pNewFile.getNumOfDeletedSharedBlocks());
            pstmt.setInt(ctr++, blocks.size());
            pstmt.setBytes(ctr++, blockBytes);

            pstmt.setString(ctr++, pNewFile.getQuotaInfo());
            pstmt.setBoolean(ctr++, pNewFile.isV6Migrated());
            pstmt.setBoolean(ctr++, pNewFile.isV6DataInV7Format());
            pstmt.setString(ctr++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getPath());
            pstmt.setBoolean(ctr++, pNewFile.isInMigrateDummyJob());
            pstmt.setString(ctr++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getName());
            pstmt.setLong(ctr++, pNewFile.getRawFileChecksumValue());
            pstmt.setLong(ctr++, pNewFile.getLongLatestBackupJob());

            pstmt.setString(ctr++, pNewFile.getIndexLink());
            pstmt.setString(ctr++, isEnabled() ? "" : pNewFile.getFilePermission());
            if (fillInSiteID) {
                pstmt.setString(ctr++, pNewFile.getSiteID());
            }
            pstmt.setString(ctr++, pNewFile.getListID());
            pstmt.setString(ctr++, pNewFile.getItemID());
            pstmt.setString(ctr++, pNewFile.getChangeToken());
            pstmt.setLong(ctr++, pNewFile.getChangeTime());
            // A missing data ID is written as SQL NULL rather than 0, so it stays distinguishable
            // from a real ID.
            if (pNewFile.getDataID() == null) {
                pstmt.setNull(ctr++, Types.INTEGER);
            } else {
                pstmt.setLong(ctr++, pNewFile.getDataID());
            }
            pstmt.setLong(ctr++, pNewFile.getActualCompressedFileSize());

            pstmt.setBoolean(ctr++, pNewFile.isIFDv3Migrated());
            if (hasPreview) {
                pstmt.setString(ctr++, pNewFile.getPreview());
            }

            // Restore drill status and reason are stored by enum ordinal. Reordering those enums
            // changes the meaning of rows already stored.
            pstmt.setInt(ctr++, pNewFile.getRestoreDrillStatus().ordinal());
            pstmt.setInt(ctr++, pNewFile.getRestoreDrillStatusReason().ordinal());
            pstmt.setLong(ctr++, pNewFile.getRestoreDrillJob());

            // The WHERE clause identifies the row by the old parent, name, in-job, backup-job and
            // type code.
            pstmt.setInt(ctr++, indexParentDirID);
            pstmt.setString(ctr++, name);
            pstmt.setLong(ctr++, pFile.getLongInBackupJob());
            pstmt.setLong(ctr++, pFile.getLongBackupJob());
            pstmt.setByte(ctr++, pFile.getTypeCode());
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }

        commitIfDue();
    }


	@Override
	public void updateDirAttributes(BackupFile file, boolean useLookup) throws SQLException
	{
		// A value of -1 means "not found" from findPermissionId. When lookup is off, the id
		// already held by the file is bound as is.
		Integer permissionId = -1;
		if (useLookup)
		{
			// When permissions are disabled, every file shares the entry for the empty permission
			// string. The text then goes into its own column further down instead.
			String permission = "";
			if (isEnabled())
			{
				permission = file.getFilePermission();
			}

			// The cache is bounded at 100 entries and maps permission text to its row id, which
			// saves a query for each file.
			permissionId = permissionIdCache.get(permission);
			if (permissionId == null)
			{
				permissionId = findPermissionId(permission);
				if (permissionId == -1)
				{
					// Insert and then look up again to get the new row's id. The cached value is
					// whatever the second lookup returns.
					insertPermission(permission);
				
					permissionId = findPermissionId(permission);
				}
				permissionIdCache.put(permission, permissionId);
			}
		}
		else
		{
			permissionId = file.getPermissionID();
		}
		
		String target = file.getTarget();
		
		// If the link target cannot be converted, any Throwable is swallowed and the unconverted
		// target is stored.
		if (file.isLinkFile() || file.isLinkChecksumFile()) 
		{
			try 
			{
				target = BackupLink.toSafeCsv(target);
			}
			catch (Throwable t) 
			{
				;
			}
		}
		
		V6DataPath v6DataNotInHashedDir = file.getV6DataNotInHashedDir();
		
		// Every setter below binds in the exact order of the placeholders in the cached
		// UpdateDirAttributes statement, and i counts them. Adding, removing or reordering a
		// setter shifts every later binding, so the statement text has to change with it.
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.UpdateDirAttributes.ordinal()].getPreparedStatement();
		PreparedStatement ps = pool.get(connection);
		try
		{
			int i = 1;
			ps.setShort(i++, file.getVersion());
			ps.setByte(i++, file.getTypeCode());
			ps.setLong(i++, file.getLongLastModified());
			ps.setBoolean(i++, file.isCompleted());
			ps.setString(i++, file.getClientVersion());
			ps.setString(i++, file.getHashedName());
			ps.setString(i++, file.getExMailId());
			ps.setString(i++, file.getExMailFrom());
			ps.setString(i++, file.getExMailTo());
			ps.setString(i++, file.getExMailSubject());
			ps.setString(i++, file.getExMailReceivedDate());
			ps.setString(i++, file.getExMailSentDate());
			ps.setString(i++, file.getExMailCCs());
			ps.setString(i++, file.getExMailBCCs());
			ps.setString(i++, file.getExMailClass());
			ps.setInt(i++, permissionId);
			ps.setString(i++, file.getExtType());
			ps.setLong(i++, file.getLastBFSFileCheck());
			ps.setLong(i++, file.getLastIntegrityCheck());
			ps.setLong(i++, file.getBackupStartTime());
			ps.setString(i++, file.getHashedPath());
			ps.setBoolean(i++, file.getCdp());
			ps.setLong(i++, file.getLastCrcCheck());
			ps.setBoolean(i++, file.isLogicallyDeleted());
			ps.setString(i++, target);
			ps.setString(i++, file.getReverseLink());
			ps.setString(i++, file.getExistAfter());
			ps.setByte(i++, file.getFileSystemObjectType());
			ps.setString(i++, file.getFileSystemObjectTargetPath());
			ps.setString(i++, file.getFileSystemObjectTargetCanonicalPath());
			ps.setByte(i++, file.getFileSystemObjectTargetType());
			ps.setString(i++, file.getCanonicalPath());
			ps.setLong(i++, file.getLongNextByJob());
			ps.setString(i++, file.getDisplayName());
			ps.setString(i++, file.getQuotaInfo());
			ps.setBoolean(i++, file.isV6Migrated());
			ps.setBoolean(i++, file.isV6DataInV7Format());
			// When there is no v6 data path, an empty string is stored for the path and for its
			// job, never null.
			ps.setString(i++, (v6DataNotInHashedDir == null)? "" : v6DataNotInHashedDir.getPath());
			ps.setBoolean(i++, file.isInMigrateDummyJob());
			ps.setString(i++, (v6DataNotInHashedDir == null)? "" : v6DataNotInHashedDir.getInBackupJob());
			ps.setLong(i++, file.getLongLatestBackupJob());
			ps.setString(i++, file.getIndexLink());
			// The permission text is stored here only when permissions are disabled. When they are
			// enabled it lives in the permission table and is reached through permissionId.
			ps.setString(i++, isEnabled() ? "" : file.getFilePermission());
			ps.setString(i++, file.getSiteID());
			ps.setString(i++, file.getListID());
			ps.setString(i++, file.getItemID());
			ps.setString(i++, file.getChangeToken());
			ps.setLong(i++, file.getChangeTime());
			// A value of -1 means the parent dir id was never resolved, so it is worked out from
			// the full path. This costs a lookup.
			int parentId = file.getIndexParentDirID();
			if (parentId == -1)
			{
				parentId = getParentID(file.getFullPath());
			}
			ps.setInt(i++, parentId);
			// The parameters after the name are the WHERE keys: the in-backup job and the backup
			// job. For files, the type code is a key as well.
			ps.setString(i++, file.getName());
			
			ps.setLong(i++, file.getLongInBackupJob());
			ps.setLong(i++, file.getLongBackupJob());
			
			ps.executeUpdate();	
		}
		finally
		{
			pool.release(ps);
		}
		// The database is marked modified only after the update has run and the statement has gone
		// back to the pool. An SQLException skips this step.
		commitIfDue();	
	}

	@Override
	public void updateFileAttributes(BackupFile file, boolean useLookup) throws SQLException
	{
		// Recompute the name and the parent dir id from the full path
		String name = getNameOrPath(file.getFullPath());
		Integer parentId = file.getIndexParentDirID();
		if (parentId == -1) 
		{
			parentId = getParentID(file.getFullPath());
		}
		
		Integer permissionId = -1;
		if (useLookup)
		{
			String permission = "";
			if (isEnabled())
			{
				permission = file.getFilePermission();
			}

			permissionId = permissionIdCache.get(permission);
			if (permissionId == null)
			{
				permissionId = findPermissionId(permission);
				if (permissionId == -1)
				{
					insertPermission(permission);
					
					permissionId = findPermissionId(permission);
				}
				permissionIdCache.put(permission, permissionId);
			}
		}
		else
		{
			permissionId = file.getPermissionID();
		}
		
		String target = file.getTarget();
		
		if (file.isLinkFile() || file.isLinkChecksumFile())
		{
			try 
			{
				target = BackupLink.toSafeCsv(target);
			}
			catch (Throwable t) 
			{
				;
			}
		}
		
		List chunks = file.getChunks();
		byte[] chunkInfo = BackupFile.writeChunkInfo(chunks);

		List backupBlockInfos = file.getBackupBlockInfos();
		// Each block info takes 5 bytes, the deleted flag and then the start index as
		// written by ByteUtil. For example, 3 infos give a 15-byte array. An empty list gives a
		// zero-length array, not null.
		byte[] blockInfoBytes = new byte[backupBlockInfos.size() * 5];
		if (backupBlockInfos.size() > 0)
		{
			int pos = 0;
			for (Iterator i = backupBlockInfos.iterator(); i.hasNext();)
			{
				SharedBlockInfo dcs = (SharedBlockInfo) i.next();
				pos = ByteUtil.write(dcs.isDeleted(), blockInfoBytes, pos);
				pos = ByteUtil.write(dcs.getStart(), blockInfoBytes, pos);
			}
		}
		
		V6DataPath v6DataNotInHashedDir = file.getV6DataNotInHashedDir();
		
		String preview = file.getPreview();
		boolean writePreview = ((preview != null) && (!preview.isEmpty()));
		
		String siteId = file.getSiteID();
        // The site id is left out of the statement only when the backup source is "Google
        // Workspace" and the file has no site id. Any other source always writes it, even when it
        // is null or empty.
        boolean writeSiteId = (!"Google Workspace".equals(backupSource)) || ((siteId != null) && (!siteId.isEmpty()));

		// The statement is chosen by the two flags, so its placeholder list matches the optional
		// setters below. If writeSiteId or writePreview is false, that column's setter is skipped
		// and every later index moves down by one.
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.UpdateFileAttributes.ordinal()].getPreparedStatement(writePreview, writeSiteId);
		PreparedStatement ps = pool.get(connection);
		try
		{
			int i = 1;
			ps.setShort(i++, file.getVersion());
			ps.setLong(i++, file.getLongLastModified());
			ps.setLong(i++, file.getChecksum());
			ps.setLong(i++, file.getLongCrypto());
			ps.setBoolean(i++, file.isCompleted());
			ps.setString(i++, file.getClientVersion());
			ps.setString(i++, file.getHashedName());
			ps.setLong(i++, file.getFileSize());
			ps.setLong(i++, file.getOriginalFileSize());
			ps.setInt(i++, file.getNumOfDeltaMade());
			ps.setInt(i++, file.getDeltaBlockSize());
			ps.setLong(i++, file.getLongFullBackupJob());
			ps.setString(i++, file.getExMailId());
			ps.setString(i++, file.getExMailFrom());
			ps.setString(i++, file.getExMailTo());
			ps.setString(i++, file.getExMailSubject());
			ps.setString(i++, file.getExMailReceivedDate());
			ps.setString(i++, file.getExMailSentDate());
			ps.setString(i++, file.getExMailCCs());
			ps.setString(i++, file.getExMailBCCs());
			ps.setString(i++, file.getExMailClass());
			ps.setInt(i++, permissionId);
			ps.setString(i++, file.getExtType());
			ps.setLong(i++, file.getActualOrgFileSizeLong());
			ps.setString(i++, file.getEncryptKey());
			ps.setLong(i++, file.getLastBFSFileCheck());
			ps.setLong(i++, file.getLastIntegrityCheck());
			ps.setLong(i++, file.getBackupStartTime());
			ps.setString(i++, file.getHashedPath());
			ps.setBoolean(i++, file.getCdp());
			ps.setLong(i++, file.getLastCrcCheck());
			ps.setBoolean(i++, file.isLogicallyDeleted());
			ps.setString(i++, target);
			ps.setString(i++, file.getReverseLink());
			ps.setString(i++, file.getExistAfter());
			ps.setByte(i++, file.getFileSystemObjectType());
			ps.setString(i++, file.getFileSystemObjectTargetPath());
			ps.setString(i++, file.getFileSystemObjectTargetCanonicalPath());
			ps.setByte(i++, file.getFileSystemObjectTargetType());
			ps.setString(i++, file.getCanonicalPath());
			ps.setLong(i++, file.getLongNextByJob());
			ps.setString(i++, file.getDisplayName());
			ps.setInt(i++, chunks.size());
			ps.setBytes(i++, chunkInfo);
			ps.setInt(i++, file.getBlockSeq());
			ps.setInt(i++, file.getBlockStart());
			ps.setInt(i++, file.getBlockLength());
			ps.setInt(i++, file.getNumOfDeletedSharedBlocks());
			ps.setInt(i++, backupBlockInfos.size());
			ps.setBytes(i++, blockInfoBytes);
			ps.setString(i++, file.getQuotaInfo());
			ps.setBoolean(i++, file.isV6Migrated());
			ps.setBoolean(i++, file.isV6DataInV7Format());
			ps.setString(i++, (v6DataNotInHashedDir == null)? "" : v6DataNotInHashedDir.getPath());
			ps.setBoolean(i++, file.isInMigrateDummyJob());
			ps.setString(i++, (v6DataNotInHashedDir == null)? "" : v6DataNotInHashedDir.getInBackupJob());
			ps.setLong(i++, file.getRawFileChecksumValue());
			ps.setLong(i++, file.getLongLatestBackupJob());
			ps.setString(i++, file.getIndexLink());
			ps.setString(i++, isEnabled() ? "" : file.getFilePermission());
			if (writeSiteId)
			    ps.setString(i++, file.getSiteID());
			ps.setString(i++, file.getListID());
			ps.setString(i++, file.getItemID());
			ps.setString(i++, file.getChangeToken());
			ps.setLong(i++, file.getChangeTime());
			// A null data id is stored as SQL NULL, so that unboxing does not throw.
			if (file.getDataID() == null)
			{
				ps.setNull(i++, Types.INTEGER);
			}
			else
			{
				ps.setLong(i++, file.getDataID());
			}
			ps.setLong(i++, file.getActualCompressedFileSize());
			ps.setBoolean(i++, file.isIFDv3Migrated());
			if (writePreview)
			{
				ps.setString(i++, file.getPreview());
			}
			// The restore drill status and its reason are stored by enum ordinal, so reordering
			// those enums would change how existing rows are read.
			ps.setInt(i++, file.getRestoreDrillStatus().ordinal());
			ps.setInt(i++, file.getRestoreDrillStatusReason().ordinal());
			ps.setLong(i++, file.getRestoreDrillJob());
			ps.setInt(i++, parentId);
			ps.setString(i++, name);

			ps.setLong(i++, file.getLongInBackupJob());
			ps.setLong(i++, file.getLongBackupJob());
			ps.setByte(i++, file.getTypeCode());

			ps.executeUpdate();
		}
		finally
		{
			pool.release(ps);
		}
		commitIfDue();		
	}
	
	/**
	 * This builds a BackupFile from a dir row. The displayed name is the stored path joined to the
	 * stored name, while the bare name is still passed separately. File-only fields are filled
	 * with defaults such as -1, 0, null or UNKNOWN.
	 */
	public static BackupFile fromResultSet(ResultSet rs, String pathSep) throws SQLException
	{
		String path = rs.getString(EntryColumnName.PATH.ordinal());
		String name = rs.getString(EntryColumnName.NAME.ordinal());
		// An empty path means the row is a root, so the name is used as it is.
		if (!"".equals(path))
		{
    		// The separator is taken from the path itself when it can be found, and pathSep is
    		// used otherwise. A path that already ends in the separator, such as "C:\", is not
    		// given a second one.
    		String sep = getPathSeparator(path);
    		if (sep == null)
    		{
    			sep = pathSep;
    		}
    		if (path.endsWith(sep))
    		{
    			name = path + name;
    		}
    		else
    		{
    			name = path + sep + name;
    		}
		}
		return new BackupFile(rs.getShort(EntryColumnName.VER.ordinal()), rs.getByte(EntryColumnName.TYPE.ordinal()), rs.getLong(EntryColumnName.BACKUP_BY_JOB.ordinal()), name, rs.getLong(EntryColumnName.LAST_MODIFIED.ordinal()), -1, -1, rs.getBoolean(EntryColumnName.COMPLETED.ordinal()), rs.getString("hash_name"), 0, 0, -1, -1, -1, rs.getString(EntryColumnName.MAIL_ID.ordinal()), rs.getString(EntryColumnName.MAIL_FROM.ordinal()), rs.getString(EntryColumnName.MAIL_TO.ordinal()), rs.getString(EntryColumnName.MAIL_SUBJECT.ordinal()), rs.getString(EntryColumnName.MAIL_RECEIVED_DATE.ordinal()), rs.getString(EntryColumnName.MAIL_SENT_DATE.ordinal()), rs.getString(EntryColumnName.MAIL_CCS.ordinal()), rs.getString(EntryColumnName.MAIL_BCCS.ordinal()), rs.getString(EntryColumnName.MAIL_CLASS.ordinal()), rs.getString(EntryColumnName.PERMISSION.ordinal()), rs.getString(EntryColumnName.EXT_TYPE.ordinal()), 0, "", rs.getLong(EntryColumnName.LAST_BFS_FILE_CHECK.ordinal()), rs.getLong(EntryColumnName.LAST_INTEGRITY_CHECK.ordinal()), rs.getLong(EntryColumnName.BACKUP_START_TIME.ordinal()), rs.getLong(EntryColumnName.BACKUP_IN_JOB.ordinal()), rs.getString(EntryColumnName.HASHED_PATH.ordinal()), rs.getBoolean(EntryColumnName.CDP.ordinal()), rs.getLong(EntryColumnName.LAST_CRC_CHECK.ordinal()), rs.getBoolean(EntryColumnName.LOGICALLY_DELETED.ordinal()), rs.getString(EntryColumnName.WRITTEN_TARGET.ordinal()), rs.getString(EntryColumnName.REVERSE_LINK.ordinal()), rs.getString(EntryColumnName.EXIST_AFTER.ordinal()), rs.getByte(EntryColumnName.FILE_SYSTEM_OBJECT_TYPE.ordinal()), rs.getString(EntryColumnName.FILE_SYSTEM_OBJECT_TARGET_PATH.ordinal()), rs.getByte(EntryColumnName.FILE_SYSTEM_OBJECT_TARGET_TYPE.ordinal()), rs.getString(EntryColumnName.FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH.ordinal()), rs.getString(EntryColumnName.CANONICAL_PATH.ordinal()), rs.getLong(EntryColumnName.NEXT_BY_JOB.ordinal()), rs.getString(EntryColumnName.DISPLAY_NAME.ordinal()), null, -1, -1, -1, 0, null, rs.getString(EntryColumnName.QUOTA_INFO.ordinal()), rs.getBoolean(EntryColumnName.V6_MIGRATED.ordinal()), rs.getBoolean(EntryColumnName.V6_DATA_IN_V7_FORMAT.ordinal()), rs.getString(EntryColumnName.PATH_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()), rs.getBoolean(EntryColumnName.IN_MIGRATE_DUMMY_JOB.ordinal()), rs.getString(EntryColumnName.IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()), -1, rs.getLong(EntryColumnName.LATEST_BACKUPJOB.ordinal()), rs.getString(EntryColumnName.INDEX_LINK.ordinal()), rs.getInt(EntryColumnName.PARENT_ID.ordinal()), rs.getString(EntryColumnName.NAME.ordinal()), rs.getInt(EntryColumnName.PERMISSION_ID.ordinal()), rs.getInt(EntryColumnName.ID.ordinal()), rs.getString(EntryColumnName.SITE_ID.ordinal()), rs.getString(EntryColumnName.LIST_ID.ordinal()), rs.getString(EntryColumnName.ITEM_ID.ordinal()), rs.getString(EntryColumnName.CHANGE_TOKEN.ordinal()), rs.getLong(EntryColumnName.CHANGE_TIME.ordinal()), 0, 0, false, null, "", null, null, IRestoreDrillConstants.Status.UNKNOWN, IRestoreDrillConstants.StatusReason.UNKNOWN, 0);
	}

	public static final String markSharepointDataFilesSql = "UPDATE file SET type = " + BackupFile.getTypeCode("F") + " WHERE ext_type IN ('"
			+ Constant.FileType.METADATA.name() + "', '" + Constant.FileType.RAW_FILE.name() + "', '"
			+ Constant.FileType.HISTORY_FILE.name() + "')";

	public String currentDirIndexName = "sqlite_autoindex_dir_1";



	@SneakyThrows
	public BackupFile createBackupFile(ResultSet rs, String pathSeparator)
	{

		// The chunk count sizes the list and bounds how many chunk entries are parsed from the
		// CHUNK_INFO blob, starting at offset 0.
		int c = rs.getInt(QualifiedColumn.CHUNK_SIZE.ordinal());

		ArrayList ciList = new ArrayList<>(c);

		BackupFile.parseChunkInfo(rs.getBytes(QualifiedColumn.CHUNK_INFO.ordinal()), 0, c, ciList);

		int s = rs.getInt(QualifiedColumn.SHARED_BLOCK_INFO_SIZE.ordinal());
		
		List<SharedBlockInfo> shareList = new ArrayList<SharedBlockInfo>(s);

		byte[] shareData = rs.getBytes(QualifiedColumn.SHARED_BLOCK_INFO.ordinal());

		// each entry: 1 byte shared flag followed by a 4 byte block number
		int sPos = 0;
		// The shared-block blob holds 5-byte entries: a 1-byte shared flag, then a 4-byte int read
		// with the flag true. A blob whose length is not a multiple of 5 leaves a partial entry at
		// the end for the last read. Example: a 10-byte blob yields two entries, at offsets 0 and
		// 5.
		while (sPos < shareData.length)
		{

			boolean isShared = ByteUtil.toBoolean(shareData, sPos);
			sPos++;

			int blockNum = ByteUtil.toInt(shareData, sPos, true);
			sPos += 4;

			shareList.add(new SharedBlockInfo(isShared, blockNum));
		}

		String parentPath = rs.getString(QualifiedColumn.PATH.ordinal());

		String fileName = rs.getString(QualifiedColumn.NAME.ordinal());

		Long dataId = null;
		try
		{
			// DATA_ID is read through getObject first because getLong returns 0 for a SQL NULL.
			// This keeps "no data id" apart from an id of 0.
			if (rs.getObject(QualifiedColumn.DATA_ID.ordinal()) != null)
				dataId = rs.getLong(QualifiedColumn.DATA_ID.ordinal());
			else
				dataId = null;
		} catch (SQLException e)
		{
			dataId = null;
		}

		Long dataOffset = null;
		try
		{
			// The data offset and length are read from the two columns just past the QualifiedColumn
			// range, at length and length + 1. They exist only when the query selects them. A
			// failed read or a SQL NULL leaves the value null.
			if (rs.getObject(QualifiedColumn.count) != null)
				dataOffset = rs.getLong(QualifiedColumn.count);
			else
				dataOffset = null;
		} catch (SQLException e)
		{
			dataOffset = null;
		}

		Long dataLength = null;
		try
		{
			if (rs.getObject(QualifiedColumn.count + 1) != null)
				dataLength = rs.getLong(QualifiedColumn.count + 1);
			else
				dataLength = null;
		} catch (SQLException e)
		{
			dataLength = null;
		}

		// An empty parent path keeps the bare name. Otherwise the separator found in the parent
		// path wins over the caller's pathSeparator, and no second separator is added when the
		// parent already ends with one. Example: "a/b/" plus "f" gives "a/b/f", and "a/b" plus "f"
		// gives "a/b/f" too.
		if (!"".equals(parentPath))
		{
			String fullPathSep = getPathSeparator(parentPath);
			String sep = (fullPathSep == null) ? pathSeparator : fullPathSep;
			if (parentPath.endsWith(sep))
				fileName = parentPath + fileName;
			else
				fileName = parentPath + sep + fileName;
		}

		// The unknown-value fallback for restore drill status and reason comes from
		// ArrayUtils.get, which returns the default when the stored int is outside the array.
		// ORIGINAL_FILE_SIZE is passed twice and NAME is read again for the bare name. The order
		// of arguments must match the BackupFile constructor.
		BackupFile bf = new BackupFile(rs.getShort(QualifiedColumn.VER.ordinal()), rs.getByte(QualifiedColumn.TYPE.ordinal()),
				rs.getLong(QualifiedColumn.BACKUP_BY_JOB.ordinal()), fileName, rs.getLong(QualifiedColumn.LAST_MODIFIED.ordinal()),
				rs.getLong(QualifiedColumn.CHECKSUM.ordinal()), rs.getLong(QualifiedColumn.CRYPTO.ordinal()),
				rs.getBoolean(QualifiedColumn.COMPLETED.ordinal()), rs.getString(QualifiedColumn.HASH_NAME.ordinal()),
				rs.getLong(QualifiedColumn.FILE_SIZE.ordinal()), rs.getLong(QualifiedColumn.ORIGINAL_FILE_SIZE.ordinal()),
				rs.getInt(QualifiedColumn.NUMBER_OF_DELTA_MADE.ordinal()), rs.getInt(QualifiedColumn.DELTA_BLOCK_SIZE.ordinal()),
				rs.getLong(QualifiedColumn.FULL_BACKUP_JOB.ordinal()), rs.getString(QualifiedColumn.MAIL_ID.ordinal()),
				rs.getString(QualifiedColumn.MAIL_FROM.ordinal()), rs.getString(QualifiedColumn.MAIL_TO.ordinal()),
				rs.getString(QualifiedColumn.MAIL_SUBJECT.ordinal()), rs.getString(QualifiedColumn.MAIL_RECEIVED_DATE.ordinal()),
				rs.getString(QualifiedColumn.MAIL_SENT_DATE.ordinal()), rs.getString(QualifiedColumn.MAIL_CCS.ordinal()),
				rs.getString(QualifiedColumn.MAIL_BCCS.ordinal()), rs.getString(QualifiedColumn.MAIL_CLASS.ordinal()),
				rs.getString(QualifiedColumn.PERMISSION.ordinal()), rs.getString(QualifiedColumn.EXT_TYPE.ordinal()),
				rs.getLong(QualifiedColumn.ACTUAL_ORIGINAL_SIZE.ordinal()), rs.getString(QualifiedColumn.ENCRYPT_KEY.ordinal()),
				rs.getLong(QualifiedColumn.LAST_BFS_FILE_CHECK.ordinal()), rs.getLong(QualifiedColumn.LAST_INTEGRITY_CHECK.ordinal()),
				rs.getLong(QualifiedColumn.BACKUP_START_TIME.ordinal()), rs.getLong(QualifiedColumn.BACKUP_IN_JOB.ordinal()),
				rs.getString(QualifiedColumn.HASHED_PATH.ordinal()), rs.getBoolean(QualifiedColumn.CDP.ordinal()),
				rs.getLong(QualifiedColumn.LAST_CRC_CHECK.ordinal()), rs.getBoolean(QualifiedColumn.LOGICALLY_DELETED.ordinal()),
				rs.getString(QualifiedColumn.WRITTEN_TARGET.ordinal()), rs.getString(QualifiedColumn.REVERSE_LINK.ordinal()),
				rs.getString(QualifiedColumn.EXIST_AFTER.ordinal()), rs.getByte(QualifiedColumn.FILE_SYSTEM_OBJECT_TYPE.ordinal()),
				rs.getString(QualifiedColumn.FILE_SYSTEM_OBJECT_TARGET_PATH.ordinal()),
				rs.getByte(QualifiedColumn.FILE_SYSTEM_OBJECT_TARGET_TYPE.ordinal()),
				rs.getString(QualifiedColumn.FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH.ordinal()),
				rs.getString(QualifiedColumn.CANONICAL_PATH.ordinal()), rs.getLong(QualifiedColumn.NEXT_BY_JOB.ordinal()),
				rs.getString(QualifiedColumn.DISPLAY_NAME.ordinal()), ciList, rs.getInt(QualifiedColumn.BLOCK_SEQ.ordinal()),
				rs.getInt(QualifiedColumn.BLOCK_START.ordinal()), rs.getInt(QualifiedColumn.BLOCK_LENGTH.ordinal()),
				rs.getInt(QualifiedColumn.NUM_OF_DELETED_SHARED_BLOCKS.ordinal()), shareList,
				rs.getString(QualifiedColumn.QUOTA_INFO.ordinal()), rs.getBoolean(QualifiedColumn.V6_MIGRATED.ordinal()),
				rs.getBoolean(QualifiedColumn.V6_DATA_IN_V7_FORMAT.ordinal()),
				rs.getString(QualifiedColumn.PATH_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
				rs.getBoolean(QualifiedColumn.IN_MIGRATE_DUMMY_JOB.ordinal()),
				rs.getString(QualifiedColumn.IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
				rs.getLong(QualifiedColumn.RAW_FILE_CHECKSUM_VALUE.ordinal()), rs.getLong(QualifiedColumn.LATEST_BACKUPJOB.ordinal()),
				rs.getString(QualifiedColumn.INDEX_LINK.ordinal()), rs.getInt(QualifiedColumn.PARENT_ID.ordinal()),
				rs.getString(QualifiedColumn.NAME.ordinal()), rs.getInt(QualifiedColumn.PERMISSION_ID.ordinal()),
				rs.getInt(QualifiedColumn.ID.ordinal()), rs.getString(QualifiedColumn.SITE_ID.ordinal()),
				rs.getString(QualifiedColumn.LIST_ID.ordinal()), rs.getString(QualifiedColumn.ITEM_ID.ordinal()),
				rs.getString(QualifiedColumn.CHANGE_TOKEN.ordinal()), rs.getLong(QualifiedColumn.CHANGE_TIME.ordinal()),
				rs.getLong(QualifiedColumn.ORIGINAL_FILE_SIZE.ordinal()),
				rs.getLong(QualifiedColumn.ACTUAL_COMPRESSED_FILE_SIZE.ordinal()),
				rs.getBoolean(QualifiedColumn.IFDV3_MIGRATED.ordinal()), dataId, rs.getString(QualifiedColumn.PREVIEW.ordinal()),
				dataLength, dataOffset,
				ArrayUtils.get(IRestoreDrillConstants.statuses, rs.getInt(QualifiedColumn.RESTORE_DRILL_STATUS.ordinal()),
						IRestoreDrillConstants.Status.UNKNOWN),
				ArrayUtils.get(IRestoreDrillConstants.statusReasons,
						rs.getInt(QualifiedColumn.RESTORE_DRILL_STATUS_REASON.ordinal()), IRestoreDrillConstants.StatusReason.UNKNOWN),
				rs.getLong(QualifiedColumn.RESTORE_DRILL_JOB.ordinal()));

		// shared blocks without a stored data length get a generated block id, reused for equal blocks
		if (dataLength == null && !bf.isIFDv3() && bf.isSharedBlock())
		{
			// Double-checked lookup: the first find runs without the lock for speed. The find is
			// repeated under the lock so two threads reading equal blocks cannot both draw a new
			// id, which would hand equal shared blocks different ids.
			ShareBlockGeneratedId temp = new ShareBlockGeneratedId(bf);
			ShareBlockGeneratedId cached = this.blockCache2.find(temp);
			if (cached != null)
			{
				bf.setBlockID(cached.getId());
			}
			else
			{
				synchronized (blockCache2)
				{
					cached = this.blockCache2.find(temp);
					if (cached != null)
					{
						bf.setBlockID(cached.getId());
					}
					else
					{
						// A newly generated id goes only into the cache and is not set on bf here.
						// Only later equal blocks that hit the cache get setBlockID.
						temp.setId(Long.valueOf(nextBlockId.getAndIncrement()));
						this.blockCache2.add(temp);
					}
				}
			}
		}

		return bf;
	}

	public void dumpFiles(PrintStream ps) throws SQLException
	{
		DatabaseBackupFileIterator is = listAllFiles();
		List<List<String>> resultTable = new ArrayList<List<String>>();
		try
		{
			resultTable.add(Arrays.asList("type", "backup in job", "Path", "parentID", "backup by job", "BlockSeq", "StartOffset", "Permission", "completed",
					"Hash Path", "Reverse Link"));

			while (is.hasNext())
			{
				BackupFile s = is.nextFile();
				resultTable.add(Arrays.asList(s.getType(), s.getInBackupJob(), s.getFullPath(), Integer.toString(s.getIndexParentDirID()), s.getBackupJob(),
						Integer.toString(s.getBlockSeq()), Integer.toString(s.getBlockStart()), s.getFilePermission(), Boolean.toString(s.isCompleted()),
						s.getHashedPath(), s.getReverseLink()));
			}

			// The iterator is closed in the finally block even if formatting or printing throws.
			ps.println(formatTable(resultTable));

		} finally
		{
			is.close();
		}
	}

	/**
	 * The header row sets the column count, so no row may have more cells than lines.get(0). Each
	 * column is padded to its widest cell plus 2 spaces. Example: widths 4 and 7 give the format
	 * "%-6s%-9s". The list must be non-empty, and a null cell fails in length().
	 */
	public static String formatTable(final List<List<String>> lines)
	{
		final int[] len = new int[lines.get(0).size()];
		for (List<String> s : lines)
		{
			for (int i = 0; i < s.size(); i++)
			{
				len[i] = Math.max(len[i], s.get(i).length());
			}
		}

		final StringBuilder sb = new StringBuilder();
		for (int i : len)
		{
			sb.append("%-").append(i + 2).append("s");
		}
		final String format = sb.toString();

		final StringBuilder result = new StringBuilder();
		for (List<String> s : lines)
		{
			result.append(String.format(format, s.toArray())).append("\n");
		}
		return result.toString();
	}

	@Override
	public synchronized void close()
	{
		// close is idempotent and synchronized, so a second or concurrent call returns without
		// touching statements that were already nulled.
		if (closed)
		{
			return;
		}

		// onTablesReady runs before the pooled statements are closed and the connection is
		// released, so it still has an open database to work with.
		onTablesReady();

		for (int i = 0; i < statements.length; i++)
		{
			statements[i].closeAll();
			// Slots are nulled after closeAll, so any later statement lookup fails instead of
			// reusing a closed pool.
			statements[i] = null;
		}

		try
		{
			closeDatabase();
		}
		finally
		{
			// The finally block marks the database closed, drops the caches and unregisters databasePath
			// even when super.close throws. A failed close is therefore never retried.
			closed = true;
			blockCache.clear();
			dirIdCache.clear();
			permissionIdCache.clear();
			openDbs.remove(databasePath);
		}
	}

	@SneakyThrows
	public void createDirIndex()
	{
		// The unique index makes (parent_id, name, backup_in_job, backup_by_job) a key for dir
		// rows. IF NOT EXISTS makes repeated calls harmless.
		String dirIndexQuery = "CREATE UNIQUE INDEX IF NOT EXISTS dirIndex ON dir(parent_id, name, backup_in_job, backup_by_job)";

		Statement s = connection.createStatement();
		try
		{
			s.executeUpdate(dirIndexQuery);
		}
		finally
		{
			s.close();
		}
	}

	@SneakyThrows
	public void createDirNameIndex()
	{
		String dirNameIndexQuery = "CREATE INDEX IF NOT EXISTS dirNameIndex ON dir(name, backup_in_job, backup_by_job)";

		Statement s = connection.createStatement();
		try
		{
			s.executeUpdate(dirNameIndexQuery);
		}
		finally
		{
			s.close();
		}
	}

	@SneakyThrows
	public void createFileIndex()
	{
		// Unlike dir, the file key also includes type, so one name can appear once per type within
		// the same parent and job pair.
		String fileIndexQuery = "CREATE UNIQUE INDEX IF NOT EXISTS fileIndex ON file(parent_id, name, backup_in_job, backup_by_job, type)";

		Statement s = connection.createStatement();
		try
		{
			s.executeUpdate(fileIndexQuery);
		}
		finally
		{
			s.close();
		}
	}

	@SneakyThrows
	public void createDirInJobIndex()
	{
		String dirInJobIndexQuery = "CREATE INDEX IF NOT EXISTS dirInJobIndex ON dir(backup_in_job, backup_by_job)";

		Statement s = connection.createStatement();
		try
		{
			s.executeUpdate(dirInJobIndexQuery);
		}
		finally
		{
			s.close();
		}
	}

	@SneakyThrows
	public void createFileInJobIndex()
	{
		String fileInJobIndexQuery = "CREATE INDEX IF NOT EXISTS fileInJobIndex ON file(backup_in_job, backup_by_job)";

		Statement s = connection.createStatement();
		try
		{
			s.executeUpdate(fileInJobIndexQuery);
		}
		finally
		{
			s.close();
		}
	}

	// The indexes createIndexes names beside the ones above (their statements are in no file):
	// plain indexes on the columns the queries of this class look rows up by.
	public void createFileParentIndex() { runIndexSql("CREATE INDEX IF NOT EXISTS fileParentIndex ON file(parent_id)"); }

	/** A file table that carries the file_unique2 constraint needs no separate fileIndex. */
	public void updateFileIndex() { runIndexSql("DROP INDEX IF EXISTS fileIndex"); }

	public void createPermissionIndex() { runIndexSql("CREATE INDEX IF NOT EXISTS permissionIndex ON permission(permission)"); }

	public void createDirPathIndex() { runIndexSql("CREATE INDEX IF NOT EXISTS dirPathIndex ON dirPath(path)"); }

	public void createRecycleBinIndex() { runIndexSql("CREATE INDEX IF NOT EXISTS recycleBinJobTimeIndex ON recycleBin(destination_id, deleted_by_job_time)"); }

	public void createBackupJobIndex() { runIndexSql("CREATE INDEX IF NOT EXISTS backupJobDeletedIndex ON backupJob(deleted_by_job)"); }

	public void createKeepJobIndex() { runIndexSql("CREATE INDEX IF NOT EXISTS keepJobEndIndex ON keepJob(end)"); }

	public void createAdvRetRunRecordIndex() { runIndexSql("CREATE INDEX IF NOT EXISTS advRetRunRecordIndex ON advRetRunRecord(job)"); }

	public void createFileTypeIndex() { runIndexSql("CREATE INDEX IF NOT EXISTS fileTypeIndex ON file(type)"); }

	@SneakyThrows
	private void runIndexSql(String sql)
	{
		Statement s = connection.createStatement();
		try
		{
			s.executeUpdate(sql);
		}
		finally
		{
			s.close();
		}
	}

	@SneakyThrows
	public void createIndexLinkIndex()
	{
		String indexLinkQuery = "CREATE INDEX IF NOT EXISTS indexLinkIndex ON dir(index_link)";

		Statement s = connection.createStatement();
		try
		{
			s.executeUpdate(indexLinkQuery);
		}
		finally
		{
			s.close();
		}
	}

	@SneakyThrows
	public void createBlockIndex()
	{
		String blockQuery = "CREATE INDEX IF NOT EXISTS block ON file(backup_by_job, block_seq, id)";

		Statement s = connection.createStatement();
		try
		{
			s.executeUpdate(blockQuery);
		}
		finally
		{
			s.close();
		}
	}

	@SneakyThrows
	public void createSharepointDirIndex()
	{
		// The SharePoint keys add item_id, list_id and site_id ahead of the usual dir key, so
		// equal names under different SharePoint items stay distinct.
		String sharepointDirIndex = "CREATE UNIQUE INDEX IF NOT EXISTS sharepointDir ON dir(item_id, list_id, site_id,parent_id, name, backup_in_job, backup_by_job)";

		Statement s = connection.createStatement();
		try
		{
			s.executeUpdate(sharepointDirIndex);
		} finally
		{
			s.close();
		}
	}

	@SneakyThrows
	public void createSharepointFileIndex()
	{
		String sharepointFileIndex = "CREATE UNIQUE INDEX IF NOT EXISTS sharepointFile ON file(item_id, list_id, site_id,parent_id, name, backup_in_job, backup_by_job, type)";

		Statement s = connection.createStatement();
		try
		{
			s.executeUpdate(sharepointFileIndex);
		} finally
		{
			s.close();
		}
	}

	@SneakyThrows
	public void createUniqueFileChunkMapIndex()
	{
		// These index statements come from the pooled statement holders rather than ad hoc
		// Statements. The statement is always returned to its pool in finally, and after close the
		// slot is null and this call fails.
		PreparedStatementPool psp = statements[BlockDB$SQLStatement.CreateUniqueFileChunkMapIndex.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = psp.get(connection);
		try
		{
			ps.executeUpdate();
		} finally
		{
			psp.release(ps);
		}
	}

	@SneakyThrows
	public void createChunkChecksumIndex()
	{
		PreparedStatementPool psp = statements[BlockDB$SQLStatement.CreateChunkChecksumIndex.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = psp.get(connection);
		try
		{
			ps.executeUpdate();
		} finally
		{
			psp.release(ps);
		}
	}

	@SneakyThrows
	public void createChunkBlockIndex()
	{
		PreparedStatementPool psp = statements[BlockDB$SQLStatement.CreateChunkBlockIndex.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = psp.get(connection);
		try
		{
			ps.executeUpdate();
		} finally
		{
			psp.release(ps);
		}
	}

	/**
	 * The chunk table indexes: by raw checksum (dedupe lookups) and by block and offset.
	 */
	public void createChunksIndex()
	{
		createChunkChecksumIndex();
		createChunkBlockIndex();
	}

	/**
	 * The fileChunkMap indexes: the unique (file, chunk number, sub chunk) key and the chunk id.
	 */
	public void createFileChunkMapIndex()
	{
		createUniqueFileChunkMapIndex();
		createFileChunkMapChunkIdIndex();
	}

	/**
	 * The wholeFileData indexes: by raw checksum and by block and offset.
	 */
	public void createWholeFileDataIndex()
	{
		createWholeFileDataChecksumIndex();
		createWholeFileDataBlockIndex();
	}

    // ---- from BlockDB.9 ----
	public static Map<String, String> propertyMap = new HashMap<>();


	public void createWholeFileDataChecksumIndex() {

		try{
			PreparedStatementPool ps = statements[BlockDB$SQLStatement.CreateWholeFileDataChecksumIndex.ordinal()].getPreparedStatement(new Object[0]);

			PreparedStatement psExport = ps.get(connection);
			try
			{
				psExport.executeUpdate();
			}
			finally
			{
				ps.release(psExport);
			}
		}catch(Throwable t){
			throw sneakyThrow(t);
		}
	}

	public void createWholeFileDataBlockIndex() {
		try{
			PreparedStatementPool ps = statements[BlockDB$SQLStatement.CreateWholeFileDataBlockIndex.ordinal()].getPreparedStatement(new Object[0]);

			PreparedStatement psExport = ps.get(connection);
			try
			{
				psExport.executeUpdate();
			}
			finally
			{
				ps.release(psExport);
			}
		}catch(Throwable t){
			throw sneakyThrow(t);
		}
	}

	public void createFileDataIdIndex()
	{
		try{
			String sql = "CREATE INDEX IF NOT EXISTS fileDataIDIndex ON file(data_id, backup_by_job)";

			Statement s = connection.createStatement();
			try
			{
				s.executeUpdate(sql);
			}
			finally
			{
				s.close();
			}
		}catch(Throwable t){
			throw sneakyThrow(t);
		}
	}

	public void createFileChunkMapChunkIdIndex()
	{
		try{
			String sql = "CREATE INDEX IF NOT EXISTS fileChunkMapChunkIDIndex ON fileChunkMap(chunk_id)";

			Statement s = connection.createStatement();
			try
			{
				s.executeUpdate(sql);
			}
			finally
			{
				s.close();
			}
		}catch(Throwable t){
			throw sneakyThrow(t);
		}
	}

	/**
	 * <p><b>Note:</b> Need to close the returned iterator to avoid resource leak.</p>
	 *
	 * @return An iterator over all backup files belonging to backup job "backupByJob" and of file type "fileSystemObjectType".
	 * @throws SQLException JDBC error.
	 */

	public DatabaseBackupFileIterator listBackupFiles(long backupByJob,
													  int fileSystemObjectType,
													  final long excludeFileID)
			throws SQLException
	{
		// The third parameter is bound only when excludeFileID is zero or more, which matches the
		// statement chosen above.
		int i = 1;
		PreparedStatementPool ps;
		if (excludeFileID >= 0)
			ps = statements[BlockDB$SQLStatement.GetFirstBackupFilesWithExcludeFileID
					.ordinal()].getPreparedStatement(new Object[0]);
		else
			ps = statements[BlockDB$SQLStatement.GetBackupFiles.ordinal()].getPreparedStatement(new Object[0]);

		PreparedStatement psExport = ps.get(connection);
		try
		{
			psExport.setLong(i++, backupByJob);
			psExport.setInt(i++, fileSystemObjectType);
			if (excludeFileID >= 0)
				psExport.setLong(i++, excludeFileID);

			ResultSet rsExport = psExport.executeQuery();

			// On success the iterator takes ownership of the statement and its pool slot and
			// releases them when it is closed. On failure the statement is released here.
			return new DatabaseBackupFileIterator(basePath, rsExport, psExport, false, ps, this);
		}
		catch (SQLException e)
		{
			ps.release(psExport);
			throw e;
		}
	}

	/**
	 * <p><b>Note:</b> Need to close the returned iterator to avoid resource leak.</p>
	 *
	 * @return An iterator over all backup files belonging to backup job "backupByJob".
	 * @throws SQLException JDBC error.
	 */

	public DatabaseBackupFileIterator listBackupFilesByJob(long backupByJob)
			throws SQLException
	{
		int i = 1;
		PreparedStatementPool ps = statements[BlockDB$SQLStatement.GetBackupFilesByByJob.ordinal()].getPreparedStatement(new Object[0]);

		PreparedStatement psExport = ps.get(connection);
		try
		{
			psExport.setLong(i++, backupByJob);

			ResultSet rsExport = psExport.executeQuery();
			// The iterator owns the statement from here. It is released here only when the query
			// fails.
			return new DatabaseBackupFileIterator(basePath, rsExport, psExport, false, ps, this);
		}
		catch (SQLException e)
		{
			ps.release(psExport);
			throw e;
		}
	}

	private static String getNameOrPath(String path)
	{
		String name = FileUtil.getName(path);
		// Falls back to the whole path when it has no name part, for example a root path.
		return name == null || "".equals(name) ? path : name;
	}

	public void retainEntry(BackupFile dir, long backupJob, String path, String name)
			throws SQLException
	{

		if (BackupFile.isDir(dir.getTypeCode()))
			retainDir(dir, backupJob);
		else
			retainFile(dir, backupJob, path, name);
	}

	private void retainDir(BackupFile dir, long backupJob)
			throws SQLException
	{

		PreparedStatementPool ps = statements[BlockDB$SQLStatement.RetainDir.ordinal()].getPreparedStatement(new Object[0]);

		PreparedStatement psExport = ps.get(connection);
		try
		{
			int i = 1;
			psExport.setLong(i++, backupJob);

			int parentID = dir.getIndexParentDirID();
			// A parent id of -1 means the index has none cached, so it is looked up from the full
			// path.
			psExport.setInt(i++, parentID == -1 ? getParentID(dir.getFullPath()) : parentID);

			psExport.setString(i++, dir.getName());
			psExport.setLong(i++, dir.getLongInBackupJob());
			psExport.setLong(i++, dir.getLongBackupJob());
			psExport.executeUpdate();
		}
		finally
		{
			ps.release(psExport);
		}

		commitIfDue();
	}

	private void retainFile(BackupFile file, long backupJob, String path, String name)
			throws SQLException
	{

		PreparedStatementPool ps = statements[BlockDB$SQLStatement.RetainFile.ordinal()].getPreparedStatement(new Object[0]);

		PreparedStatement psExport = ps.get(connection);
		try
		{
			int i = 1;
			psExport.setLong(i++, backupJob);
			psExport.setString(i++, path);
			psExport.setString(i++, name);

			int parentID = file.getIndexParentDirID();
			// A parent id of -1 means the index has none cached, so it is looked up from the full
			// path.
			psExport.setInt(i++, parentID == -1 ? getParentID(file.getFullPath()) : parentID);

			psExport.setString(i++, file.getName());
			psExport.setLong(i++, file.getLongInBackupJob());
			psExport.setLong(i++, file.getLongBackupJob());
			psExport.setLong(i++, file.getTypeCode());
			psExport.executeUpdate();
		}
		finally
		{
			ps.release(psExport);
		}

		commitIfDue();
	}

	public void updateFileBlocks(BackupFile file)
			throws SQLException
	{

		String name = getNameOrPath(file.getFullPath());

		Integer parentDirID = file.getIndexParentDirID();
		// A parent id of -1 means the index has none cached, so it is looked up from the full
		// path.
		int parentID = parentDirID == -1 ? getParentID(file.getFullPath()) : parentDirID;

		List chunks = file.getChunks();
		byte[] chunksBytes = BackupFile.writeChunkInfo(chunks);

		List blocks = file.getBackupBlockInfos();
		// five bytes per shared block entry
		byte[] blocksBytes = new byte[blocks.size() * 5];
		int pos = 0;
		if (blocks.size() > 0)
		{
			for (Iterator i = blocks.iterator(); i.hasNext();)
			{
				SharedBlockInfo block = (SharedBlockInfo) i.next();
				pos = ByteUtil.write(block.isDeleted(), blocksBytes, pos);
				pos = ByteUtil.write(block.getStart(), blocksBytes, pos);
			}
		}

		PreparedStatementPool ps = statements[BlockDB$SQLStatement.UpdateFileBlocks.ordinal()].getPreparedStatement(new Object[0]);

		PreparedStatement psExport = ps.get(connection);
		try
		{
			int i = 1;
			psExport.setLong(i++, file.getFileSize());
			psExport.setInt(i++, chunks.size());
			psExport.setBytes(i++, chunksBytes);
			psExport.setInt(i++, file.getBlockSeq());
			psExport.setInt(i++, file.getBlockStart());
			psExport.setInt(i++, file.getBlockLength());
			psExport.setInt(i++, file.getNumOfDeletedSharedBlocks());
			psExport.setInt(i++, blocks.size());
			psExport.setBytes(i++, blocksBytes);
			psExport.setBoolean(i++, file.isV6DataInV7Format());
			psExport.setBoolean(i++, file.isInMigrateDummyJob());

			psExport.setInt(i++, parentID);
			psExport.setString(i++, name);
			psExport.setLong(i++, file.getLongInBackupJob());
			psExport.setLong(i++, file.getLongBackupJob());
			psExport.setByte(i++, file.getTypeCode());

			psExport.executeUpdate();
		}
		finally
		{
			ps.release(psExport);
		}

		commitIfDue();
	}

	public void updateLinkFile(BackupFile file, BackupFile target, boolean fixReverseLinkOnly)
			throws SQLException
	{
		final String name = getNameOrPath(file.getFullPath());
		final Integer parentDirID = file.getIndexParentDirID();
		final int parentID = parentDirID == -1 ? getParentID(file.getFullPath()) : parentDirID;

		// When only the reverse link is fixed, the target's type, hashed path and target string
		// are left untouched.
		if (fixReverseLinkOnly)
		{
			PreparedStatementPool ps = statements[BlockDB$SQLStatement.UpdateLinkFileReverseOnly.ordinal()].getPreparedStatement(new Object[0]);

			PreparedStatement psExport = ps.get(connection);
			try
			{
				int i = 1;
				psExport.setString(i++, target.getReverseLink());

				psExport.setInt(i++, parentID);
				psExport.setString(i++, name);
				psExport.setLong(i++, file.getLongInBackupJob());
				psExport.setLong(i++, file.getLongBackupJob());
				psExport.setByte(i++, file.getTypeCode());

				psExport.executeUpdate();
			}
			finally
			{
				ps.release(psExport);
			}
		}
		else
		{
			String t = target.getTarget();
			// Normalization is attempted only for link targets. If it fails, the raw target is
			// stored as is.
			if (target.isLinkFile() || target.isLinkChecksumFile())
				try
				{
					t = BackupLink.toSafeCsv(t);
				}
				catch (Throwable e)
				{
					// ignore
				}

			PreparedStatementPool ps = statements[BlockDB$SQLStatement.UpdateLinkFile.ordinal()].getPreparedStatement(new Object[0]);

			PreparedStatement psExport = ps.get(connection);
			try
			{
				int i = 1;

				psExport.setByte(i++, target.getTypeCode());
				psExport.setString(i++, target.getHashedPath());
				psExport.setString(i++, t);
				psExport.setString(i++, target.getReverseLink());

				psExport.setInt(i++, parentID);
				psExport.setString(i++, name);
				psExport.setLong(i++, file.getLongInBackupJob());
				psExport.setLong(i++, file.getLongBackupJob());
				psExport.setByte(i++, file.getTypeCode());

				psExport.executeUpdate();
			}
			finally
			{
				ps.release(psExport);
			}
		}

		commitIfDue();
	}

	public DeltaBase findChecksumEntry(byte[] checksum, int checksumType, int length)
			throws SQLException
	{
		// A DUMMY checksum never matches stored data, so the lookup is skipped and null is
		// returned.
		if (checksumType == DeltaConstants.ChunkChecksum.ChecksumTypes.DUMMY.getTypeCode())
			return null;

		PreparedStatementPool ps = statements[BlockDB$SQLStatement.LookupFromTable.ordinal()].getPreparedStatement(new Object[0]);

		DeltaBase deltaBase = null;
		PreparedStatement psLookup = ps.get(connection);
		try
		{
			int i = 1;
			psLookup.setBytes(i++, checksum);
			psLookup.setInt(i++, checksumType);
			psLookup.setInt(i++, length);

			ResultSet rsLookup = psLookup.executeQuery();
			try
			{
				if (rsLookup.next())
					deltaBase = new DeltaBase(rsLookup, false, true);
			}
			finally
			{
				rsLookup.close();
			}
		}
		finally
		{
			ps.release(psLookup);
		}

		return deltaBase;
	}

	public DeltaBase findByFileInfo(byte[] checksum,
									int checksumType,
									int length,
									String path,
									long backupJob,
									boolean matchBackupJob)
			throws SQLException
	{
		// A DUMMY checksum never matches stored data, so the lookup is skipped and null is
		// returned.
		if (checksumType == DeltaConstants.ChunkChecksum.ChecksumTypes.DUMMY.getTypeCode())
			return null;

		String parentPath = FileUtil.getParent(path);
		String name = FileUtil.getName(path);
		// A path with no parent is matched as a name under an empty parent path, for example
		// "a.txt" becomes parent "" and name "a.txt". A null name is bound as "".
		if (parentPath == null)
		{
			parentPath = "";
			name = path;
		}
		else if (name == null)
			name = "";

		// The backup-job parameter exists only in the matchBackupJob statement. The binding below
		// must stay in step with this choice.
		int statementOrder = matchBackupJob ?
				BlockDB$SQLStatement.LookupFromTableByFileInfo.ordinal() :
				BlockDB$SQLStatement.LookupFromTableByFileInfoNoV2Full.ordinal();

		PreparedStatementPool ps = statements[statementOrder].getPreparedStatement(new Object[0]);

		DeltaBase deltaBase = null;
		PreparedStatement psLookup = ps.get(connection);
		try
		{
			int i = 1;
			psLookup.setBytes(i++, checksum);
			psLookup.setInt(i++, checksumType);
			psLookup.setInt(i++, length);

			psLookup.setString(i++, parentPath);
			psLookup.setString(i++, name);

			if (matchBackupJob)
				psLookup.setLong(i++, backupJob);

			ResultSet rsLookup = psLookup.executeQuery();
			try
			{
				if (rsLookup.next())
					deltaBase = new DeltaBase(rsLookup, false, true);
			}
			finally
			{
				rsLookup.close();
			}
		}
		finally
		{
			ps.release(psLookup);
		}

		return deltaBase;
	}

	/**
	 * Returns the block's own id when it is positive. Otherwise the id is looked up by key in a
	 * 100-entry bounded cache, then by findShareRecord, then by resolveShareRecord. Returns null
	 * if none yields a positive id, and only positive ids are cached.
	 */
	private Long resolveBlockId(FileChunk block)
			throws SQLException
	{
		long blockId = block.getBlockID();
		if (blockId > 0)
			return blockId;

		String key = block.getChunkKey();
		Long cachedId;
		// The cache check, both lookups and the put run under one lock, so two threads missing on
		// the same key cannot both run resolveShareRecord for it.
		synchronized (blockCache)
		{
			cachedId = blockCache.get(key);
			if (cachedId == null)
			{
				ShareBlockRecord record = getBlockByFile(block);
				if (record.id <= 0)
					record = createBlockFor(block);

				if (record.id > 0)
				{
					// The entry is stored under record.key, not the caller's key. If the two
					// differ, a later call with the same block key misses the cache again.
					blockCache.put(record.key, Long.valueOf(record.id));
					cachedId = record.id;
				}
			}
		}

		return cachedId;
	}

	/**
	 * Ensures the chunk has a positive block id and a positive data id before mapping it, and
	 * throws RuntimeException otherwise. Whole-file chunks get a data row only; no chunk-map row
	 * is written for them.
	 */
	public synchronized void addFileChunkMap(FileChunk chunk) throws SQLException
	{
		if (chunk.getBlockID() <= 0)
			chunk.setBlockID(resolveBlockId(chunk));

		// resolveBlockId can return null when no share record has a positive id, and unboxing that
		// null into setBlockId would throw NullPointerException, not the RuntimeException below.
		if (chunk.getBlockID() <= 0)
			throw new RuntimeException("No valid block found before add to map");

		if (chunk.isSharedBlock())
		{
			if (chunk.getChunkID() <= 0)
				chunk.setChunkID(insertWholeFileData(chunk));
		}
		else
		{
			// Data that was restored from shared storage first tries to reuse an existing row with
			// the same checksum, type and length, so no duplicate data row is created.
			if (chunk.getChunkID() <= 0 && chunk.isDummyType())
			{
				DeltaBase match = findChecksumEntry(chunk.getRawChecksum(), chunk.getRawChecksumType(), chunk.getOriginalLength());
				if (match != null)
					chunk.setChunkID(match.getId());
			}

			if (chunk.getChunkID() <= 0)
				chunk.setChunkID(insertChunk(chunk));

			if (chunk.getChunkID() <= 0)
				throw new RuntimeException("No valid chunk found before add to map");

			PreparedStatementPool ps = statements[BlockDB$SQLStatement.InsertFileChunkMap.ordinal()].getPreparedStatement(new Object[0]);

			PreparedStatement psExport = ps.get(connection);
			try
			{
				int i = 1;
				psExport.setInt(i++, chunk.getFileChunkNum());
				psExport.setInt(i++, chunk.getSubChunkSeq());
				psExport.setLong(i++, chunk.getFileID());
				psExport.setLong(i++, chunk.getChunkID());
				psExport.setLong(i++, chunk.getFileOffset());

				psExport.executeUpdate();
				commitIfDue();
			}
			catch (SQLiteException e)
			{
				throw enrichException(null, psExport, e);
			}
			finally
			{
				ps.release(psExport);
			}
		}
	}

	public void deleteFileChunkMap(long backupJob, BackupDbOperations operations)
			throws SQLException
	{
		// With an operations callback, the delete statement returns the removed chunk ids. Each id
		// is reported and then cascaded through deleteChunk while the result set is still open.
		int statementOrder = operations != null ? BlockDB$SQLStatement.DeleteFileChunkMapWithResult.ordinal() : BlockDB$SQLStatement.DeleteFileChunkMap.ordinal();
		PreparedStatementPool ps = statements[statementOrder].getPreparedStatement(new Object[0]);

		PreparedStatement psDel = ps.get(connection);
		try
		{
			int i = 1;
			psDel.setLong(i++, backupJob);

			if (operations == null)
			{
				// Without a callback the rows are deleted and nothing is reported.
				psDel.executeUpdate();
			}
			else
			{
				ResultSet rs = psDel.executeQuery();
				try
				{
					while (rs.next())
					{
						long chunkId = rs.getLong(1);
						operations.chunkDeleted(chunkId);
						deleteChunk(chunkId, operations);
					}
				}
				finally
				{
					rs.close();
				}
			}
			commitIfDue();
		}
		finally
		{
			ps.release(psDel);
		}
	}

	public synchronized long insertWholeFileData(FileChunk chunk)
			throws SQLException
	{
		String key = "";

		final PreparedStatementPool ps = statements[BlockDB$SQLStatement.InsertWholeFileData.ordinal()].getPreparedStatement(new Object[0]);

		PreparedStatement psIns = ps.get(connection);
		try
		{
			int i = 1;
			psIns.setLong(i++, chunk.getOffset());
			psIns.setInt(i++, chunk.getLength());
			psIns.setInt(i++, chunk.getOriginalLength());
			psIns.setLong(i++, chunk.getCrypto());
			psIns.setBytes(i++, chunk.getRawChecksum());
			psIns.setByte(i++, chunk.getRawChecksumType());
			psIns.setBytes(i++, chunk.getChecksum());
			psIns.setByte(i++, chunk.getChecksumType());
			psIns.setLong(i++, chunk.getBlockID());
			// A chunk that was restored from shared data or is not yet complete is stored with 1
			// in this column. Every other chunk gets 0.
			psIns.setInt(i++, chunk.isDummyType() || !chunk.isSupportBlockEncrypt() ? 1 : 0);
			// Status and reason are stored by enum ordinal, so reordering or inserting constants
			// in those enums changes how existing rows are read.
			psIns.setInt(i++, chunk.getRestoreDrillStatus().ordinal());
			psIns.setInt(i++, chunk.getRestoreDrillStatusReason().ordinal());
			psIns.setLong(i++, chunk.getRestoreDrillJob());

			psIns.executeUpdate();
			ResultSet rs = psIns.getGeneratedKeys();
			try
			{
				if (rs.next())
				{
					long chunkId = rs.getLong(1);
					commitIfDue();
					return chunkId;
				}
			}
			finally
			{
				rs.close();
			}
		}
		catch (SQLiteException e)
		{
			throw enrichException(null, psIns, e);
		}
		finally
		{
			ps.release(psIns);
		}

		// This is reached only when the insert returned no generated key. A SQLite failure leaves
		// earlier through enrichException.
		throw new SQLException("Cannot insert whole file data: " + chunk);
	}

	/**
	 * Rebuilds the exception with the same result code so callers can still branch on it. The
	 * message gets the optional suffix, the statement info for CoreStatement instances, and the
	 * autoincrement state.
	 */
	private SQLiteException enrichException(String msg, PreparedStatement psIns, SQLiteException e)
	{
		SQLiteErrorCode errorCode = e.getResultCode();
		String message = e.getMessage();
		if (msg != null)
			message += msg;

		if (psIns instanceof CoreStatement)
		{
			CoreStatement core = (CoreStatement) psIns;
			message += (" " + core.toString());
		}

		message += (" autoinc:" + getAutoincrementInfo());

		return new SQLiteException(message, errorCode);
	}

	public synchronized long insertChunk(FileChunk chunk)
			throws SQLException
	{
		final PreparedStatementPool ps = statements[BlockDB$SQLStatement.InsertChunk.ordinal()].getPreparedStatement(new Object[0]);

		PreparedStatement psIns = ps.get(connection);
		try
		{
			int i = 1;
			psIns.setLong(i++, chunk.getOffset());
			psIns.setInt(i++, chunk.getLength());
			psIns.setInt(i++, chunk.getOriginalLength());
			psIns.setLong(i++, chunk.getCrypto());
			psIns.setLong(i++, chunk.getType());
			psIns.setBytes(i++, chunk.getRawChecksum());
			psIns.setByte(i++, chunk.getRawChecksumType());
			psIns.setBytes(i++, chunk.getChecksum());
			psIns.setByte(i++, chunk.getChecksumType());
			psIns.setLong(i++, chunk.getBlockID());
			psIns.setInt(i++, chunk.isDummyType() || !chunk.isSupportBlockEncrypt() ? 1 : 0);
			psIns.setInt(i++, chunk.getRestoreDrillStatus().ordinal());
			psIns.setInt(i++, chunk.getRestoreDrillStatusReason().ordinal());
			psIns.setLong(i++, chunk.getRestoreDrillJob());

			psIns.executeUpdate();
			ResultSet rs = psIns.getGeneratedKeys();
			try
			{
				if (rs.next())
				{
					long chunkId = rs.getLong(1);
					commitIfDue();
					return chunkId;
				}
			}
			finally
			{
				rs.close();
			}
		}
		catch (SQLiteException e)
		{
			throw enrichException(null, psIns, e);
		}
		finally
		{
			if (ps != null)
				ps.release(psIns);
			else
				psIns.close();
		}

		// This is reached only when the insert returned no generated key.
		throw new SQLException("Cannot insert chunk: " + chunk);
	}

	public void updateFileData(FileChunk block)
			throws SQLException
	{
		// The block id is always resolved here, even when one is already set. A positive id on the
		// block is returned unchanged. A null result makes setBlockId throw NullPointerException
		// when unboxed.
		Long blockID = resolveBlockId(block);
		block.setBlockID(blockID);
		if (block.getBlockID() <= 0)
			throw new RuntimeException("No valid block found before update wholeFileTable entry");

		PreparedStatementPool ps = statements[BlockDB$SQLStatement.UpdateFileData.ordinal()].getPreparedStatement(new Object[0]);

		PreparedStatement psExport = ps.get(connection);
		try
		{
			int i = 1;
			psExport.setLong(i++, blockID);
			psExport.setLong(i++, block.getOffset());
			psExport.setLong(i++, block.getChunkID());

			psExport.executeUpdate();
			commitIfDue();
		}
		finally
		{
			ps.release(psExport);
		}
	}

	public void deleteFileData(long dataId)
			throws SQLException
	{
		PreparedStatementPool ps = statements[BlockDB$SQLStatement.DeleteFileData.ordinal()].getPreparedStatement(new Object[0]);

		PreparedStatement psDelete = ps.get(connection);
		try
		{
			int i = 1;
			psDelete.setLong(i++, dataId);

			psDelete.executeUpdate();
			commitIfDue();
		}
		finally
		{
			ps.release(psDelete);
		}
	}

	public FileChunk getFirstFileData(final byte[] checksum, final byte type, final int length, final String mySqlHeader)
			throws SQLException
	{
		FileChunk block = null;

		PreparedStatementPool ps = statements[BlockDB$SQLStatement.GetFirstFileData.ordinal()].getPreparedStatement(new Object[0]);

		PreparedStatement psLookup = ps.get(connection);
		ResultSet rs = null;
		try
		{
			int i = 1;
			psLookup.setBytes(i++, checksum);
			psLookup.setByte(i++, type);
			psLookup.setInt(i++, length);

			try
			{
				rs = psLookup.executeQuery();
				try
				{
					if (rs.next())
					{
						// Only the first matching row is read. Null is returned when none match.
						block = FileChunk.fromResultSet(rs, true, backupPath, mySqlHeader, true);
					}
				}
				finally
				{
					rs.close();
				}
			}
			catch (SQLException e)
			{
				// rs is non-null here only when the failure came from reading or closing it after
				// executeQuery. Closing it again assumes close is harmless on an already closed
				// result set.
				if (rs != null)
					rs.close();

				throw e;
			}
		}
		finally
		{
			ps.release(psLookup);
		}

		return block;
	}

    private boolean isEnabled()
    {
        return true;
    }

    /**
     * Always retrieve the first store version of a file data.
     */
    public FileChunk getFirstFileDataByID( String destinationId, String parentPath, long fileID, String fName )
        throws SQLException
    {
        final PreparedStatementPool pool = statements[ BlockDB$SQLStatement.GetFirstFileDataByID.ordinal() ].getPreparedStatement( new Object[0] );
        PreparedStatement ps = pool.get( connection );
        ResultSet rs = null;
        int pos = 1;

        try
        {
            ps.setLong( pos++, fileID );

            rs = ps.executeQuery();

            try
            {
                // Only the first row is read, so the query's own ordering decides which stored
                // version is returned.
                if ( rs.next() )
                {
                    final FileChunk bk = FileChunk.fromResultSet( rs, true, backupPath, fName, true );

                    return bk;
                }
                else
                {
                    return null;
                }
            }
            finally
            {
                rs.close();
            }
        }
        catch ( SQLException e )
        {
            // The inner finally has already closed rs when the error came from within it, so it
            // may be closed a second time here.
            if ( rs != null )
            {
                rs.close();
            }
            throw e;
        }
        finally
        {
            pool.release( ps );
        }
    }

    public static String getPathSeparator( String backupPath )
    {
        String PathSeparator = null;

        if ( backupPath == null || "".equals( backupPath ) )
        {
            return PathSeparator;
        }
        else
        {
            StringBuffer sb = new StringBuffer( 2 );

            // "C:\x" is matched by the drive letter followed by a backslash at index 2. The length
            // check keeps charAt(2) from running past a two-character path.
            if ( backupPath.length() > 2 && backupPath.charAt( 1 ) == ':' && backupPath.charAt( 2 ) == '\\' )
            { // Windows platform
                PathSeparator = "\\";
            }
            else if ( backupPath.startsWith( "\\\\" ) )
            { // Windows UNC Platform
                PathSeparator = "\\";
            }
            else if ( backupPath.charAt( 0 ) == '/' )
            { // *nix platform
                PathSeparator = "/";
            }
            else if ( backupPath.indexOf( ":\\" ) != -1 || backupPath.endsWith( ":" ) )
            { // drive letter path
                PathSeparator = "\\";
            }
            else if ( backupPath.indexOf( '\\' ) != -1 )
            { // backslash-separated path
                PathSeparator = "\\";
            }
            else if ( backupPath.indexOf( '/' ) != -1 )
            { // is a *nix file
                PathSeparator = "/";
            }
            else
            {
                return null;
            }

            sb.append( PathSeparator );
            return sb.toString();
        }
    }

    public void checkIndexVersion()
    {
        try
        {
            // Indexes newer than 1460 are rejected. The one exception is a 1100 value from any
            // source other than "Office 365 Exchange Online", which passes. A null
            // indexVersionValue reaching equals would throw a NullPointerException, which is
            // rethrown unchecked.
            if ( VersionUtil.longCompare( "1460", indexVersionValue ) < 0 )
            {
                if ( indexVersionValue.equals( "1100" ) && !"Office 365 Exchange Online".equals( backupSource ) )
                {
                    return;
                }
                throw new IndexVersionIncompatibleException( "Current index version \"" + indexVersionValue + "\" is not compatible to supported version \"1460\"", indexVersionValue,
                    "1460" );
            }
        }
        catch ( Throwable t )
        {
            throw sneakyThrow( t );
        }
    }

    public static long getMaxChunkSize( boolean isLocal )
    {
        // Returns 32 MiB (1 << 25 = 33,554,432 bytes) for local and 256 MiB (1 << 28 = 268,435,456
        // bytes) otherwise. An int shift is safe here because both values fit below 2^31.
        return isLocal ? ( 1 << 25 ) : ( 1 << 28 );
    }

    private String getTableSql( String tableName )
    {
        try
        {
            // Looks up the stored CREATE statement for a table or index by name. Null means no
            // entry was found or it could not be read.
            final PreparedStatement ps = this.connection.prepareStatement( "SELECT sql FROM sqlite_master WHERE name = ?" );
            int pos = 1;
            try
            {
                ps.setString( pos++, tableName );
                final ResultSet rs = ps.executeQuery();
                try
                {
                    if ( rs.next() )
                    {
                        return rs.getString( 1 );
                    }
                }
                catch ( Exception e )
                {
                    // An unreadable definition is treated as missing
                    return null;
                }
                finally
                {
                    rs.close();
                }
            }
            finally
            {
                ps.close();
            }

            return null;
        }
        catch ( Throwable t )
        {
            throw sneakyThrow( t );
        }
    }

    private void renameTable( String oldTable, String newTable )
    {
        try
        {
            final String sql = "ALTER TABLE " + oldTable + " RENAME TO " + newTable;
            final Statement s = connection.createStatement();
            try
            {
                s.executeUpdate( sql );
            }
            finally
            {
                s.close();
            }
        }
        catch ( Throwable t )
        {
            throw sneakyThrow( t );
        }
    }

    private synchronized void copyTable( String oldTable, String newTable )
    {
        try
        {
            final String sql = "INSERT INTO " + newTable + " SELECT * FROM " + oldTable;
            final Statement s = connection.createStatement();
            try
            {
                s.executeUpdate( sql );
            }
            finally
            {
                s.close();
            }
        }
        catch ( Throwable t )
        {
            throw sneakyThrow( t );
        }
    }

    private void dropTableIfExists( String tableName )
    {
        try
        {
            final String sql = "DROP TABLE IF EXISTS " + tableName;
            final Statement s = connection.createStatement();
            try
            {
                s.executeUpdate( sql );
            }
            finally
            {
                s.close();
            }
        }
        catch ( Throwable t )
        {
            throw sneakyThrow( t );
        }
    }

    /**
     * Returns an iterator of backup jobs; the dummy epoch job uses its own query.
     */
    public BackupJobInfoIterator listBackupJobInfo( long restoringBkJob )
        throws SQLException
    {
        // The epoch job, 1970-01-02 00:00:00, selects a separate query that binds only the boolean
        // flag.
        final boolean dummy = ( epochBackupJob == restoringBkJob );
        final StatementCache pooledStatement = statements[ dummy ? BlockDB$SQLStatement.GetDummyBackupJobInfo.ordinal() : BlockDB$SQLStatement.GetBackupJobInfo.ordinal() ];
        final PreparedStatementPool pool = pooledStatement.getPreparedStatement( new Object[0] );
        final PreparedStatement ps = pool.get( connection );
        try
        {
            int pos = 1;
            if ( dummy )
            {
                ps.setBoolean( pos++, true );
            }
            else
            {
                ps.setLong( pos++, restoringBkJob );
                ps.setBoolean( pos++, false );
            }
            final ResultSet rs = ps.executeQuery();
            // On success the iterator takes over the result set, the statement and the pool, and
            // must close them. Only the failure path releases the statement here.
            return new BackupJobInfoIterator( rs, ps, pool );
        }
        catch ( SQLException e )
        {
            pool.release( ps );
            throw e;
        }
    }

    private void checkBackupFileVersion()
    {
        try
        {
            String bfVer = getInfoValue( BackupDBConstant$INFO_TABLE_KEY.BF_VER.toString() );

            // A missing or empty version is taken as a new database and stamped with 10150. A
            // non-numeric value throws from parseInt.
            if ( bfVer == null || "".equals( bfVer ) )
            {
                insertInfo( BackupDBConstant$INFO_TABLE_KEY.BF_VER.toString(), Short.toString( (short) 10150 ) );
            }
            else
            {
                int version = Integer.parseInt( bfVer );
                if ( version == 10150 )
                {
                    return;
                }
                else if ( version > 10150 )
                {
                    // Versions newer than 10150 come from a newer client, so the file is refused
                    // rather than downgraded.
                    String message = "Backup File version " + bfVer + " is not supported, Please update backup client to the latest version";
                    throw new BackupFileVersionIncompatibleException( message, bfVer, String.valueOf( 10150 ) );
                }
                else
                { // Upgrade to the current format
                    updateInfo( BackupDBConstant$INFO_TABLE_KEY.BF_VER.toString(), Short.toString( (short) 10150 ) );
                }
            }
        }
        catch ( Throwable t )
        {
            throw sneakyThrow( t );
        }
    }

    private void verifyPooledDestination( DatabaseConfig settings )
    {
        try
        {
            String currentPooledDestination = settings.getPooledDestinationId();
            // An empty pooled id turns off the check. A null id would throw a NullPointerException
            // at equals below.
            if ( "".equals( currentPooledDestination ) )
            {
                return;
            }

            String klass = BackupDBConstant$INFO_TABLE_KEY.POOLED_DESTINATION_ID.toString();

            String poolDestId = getInfoValue( klass );

            // The first pooled destination seen is stored, and any later different id is a
            // conflict.
            if ( poolDestId == null || "".equals( poolDestId ) )
            {
                insertInfo( klass, currentPooledDestination );
                return;
            }

            if ( poolDestId.equals( currentPooledDestination ) )
            {
                return;
            }

            String message = "New destination pool \"" + currentPooledDestination + "\" has been created but using backup data from deleted destination pool \"" + poolDestId + "\", please remove the remaining data in the destination pool.";
            throw new DestinationPoolConflictException( message, currentPooledDestination, poolDestId );
        }
        catch ( Throwable t )
        {
            throw sneakyThrow( t );
        }
    }

    public void upgradeSchema( DatabaseConfig settings )
    {
        try
        {
            // Every step below assumes indexVersionValue is set; a null value fails here and
            // surfaces through rethrowUnchecked.
            if ( indexVersionValue.equals( "1460" ) )
            {
                return;
            }

            String sql = "";
            final int current_index_version = Integer.parseInt( "1100" );
            final int backup_index_version = Integer.parseInt( indexVersionValue );

            // Indexes from 1300 up to but not including 1306 cannot be migrated in place, so the
            // caller gets an incompatibility error instead of a partial upgrade.
            if ( backup_index_version >= Integer.parseInt( "1300" ) && backup_index_version < Integer.parseInt( "1306" ) )
            {
                throw new IndexVersionIncompatibleException( "Data needs to be reuploaded.", indexVersionValue, "1460" );
            }

            // Each block below tests the stored version on its own, so an old index picks up every
            // later step in one pass. For example, a 1100 index skips this block but still gets
            // change_token on file (below 1200), the change-time columns (below 1110) and every
            // step after them.
            if ( backup_index_version < current_index_version )
            {
                sql += "ALTER TABLE dir ADD COLUMN site_id TEXT;";
                sql += "ALTER TABLE dir ADD COLUMN list_id TEXT;";
                sql += "ALTER TABLE dir ADD COLUMN item_id TEXT;";
                sql += "ALTER TABLE dir ADD COLUMN change_token TEXT;";
                sql += "ALTER TABLE file ADD COLUMN site_id TEXT;";
                sql += "ALTER TABLE file ADD COLUMN list_id TEXT;";
                sql += "ALTER TABLE file ADD COLUMN item_id TEXT;";
            }

            final int index_version_1200 = Integer.parseInt( "1200" );

            if ( backup_index_version < index_version_1200 )
            {
                sql += "ALTER TABLE file ADD COLUMN change_token TEXT;";
            }

            if ( backup_index_version < Integer.parseInt( "1110" ) )
            {
                sql += "ALTER TABLE dir ADD COLUMN " + DirColumn.CHANGE_TIME.toColumnDefinition() + ";";
                sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.CHANGE_TIME.getColumnDefinition() + ";";
            }

            if ( backup_index_version < Integer.parseInt( "1300" ) )
            {
                // The data-id migration statement is appended before the DATA_ID column is added,
                // and the whole string runs as one batch, so the statement order here is the order
                // SQLite executes them.
                sql += buildBackupJobInsert( settings.getProductType(), true ) + ";";
                sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.DATA_ID.getColumnDefinition() + ";";
                sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.ACTUAL_COMPRESSED_FILE_SIZE.getColumnDefinition()
                    + ";";
            }

            if ( backup_index_version < Integer.parseInt( "1307" ) )
            {
                sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.IFDV3_MIGRATED.getColumnDefinition()
                    + ";";
            }

            if ( backup_index_version < Integer.parseInt( "1400" ) )
            {
                sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.PREVIEW.getColumnDefinition()
                    + ";";
            }

            // The lower bound is strictly greater than 1200, so an index at exactly 1200 does not
            // get SHRINK_COUNT, the COMPLETED columns or the deleted-by-job reset.
            if ( backup_index_version < Integer.parseInt( "1401" ) && backup_index_version > index_version_1200 )
            {
                sql += "ALTER TABLE blockFile ADD COLUMN " + BLOCK_COLUMNS_ORDER_IN_DB.SHRINK_COUNT.getColumnDefinition()
                    + ";";
            }

            if ( backup_index_version < Integer.parseInt( "1402" ) && backup_index_version > index_version_1200 )
            {
                sql += "ALTER TABLE chunk ADD COLUMN " + ChunkColumn.COMPLETED.getDefinition()
                    + ";";

                sql += "ALTER TABLE wholeFileData ADD COLUMN " + WholeFileDataColumn.COMPLETED.getDefinition()
                    + ";";

                // Rows written before the COMPLETED column existed are marked complete, so
                // existing chunks and whole-file data stay usable after the upgrade.
                sql += "UPDATE chunk SET " + ChunkColumn.COMPLETED.getColumnName() + " = 1;";

                sql += "UPDATE wholeFileData SET " + WholeFileDataColumn.COMPLETED.getColumnName()
                    + " = 1;";
            }

            // Records whether DELETED_BY_JOB was reset, so that the info flag is written only
            // after the batch has run.
            boolean completedReset = false;
            Integer.parseInt( "1410" );
            if ( backup_index_version < Integer.parseInt( "1450" ) && backup_index_version > index_version_1200 )
            {
                sql += "UPDATE backupJob SET " + BackupJobColumn.DELETED_BY_JOB.getColumnName() + " = -1;";
                completedReset = true;
            }

            // This column is only added when the instance is already marked dirty.
            if ( backup_index_version < Integer.parseInt( "1430" ) && dirty )
            {
                sql += "ALTER TABLE recycleBin ADD COLUMN " + RecycleBinColumn.DELETE_DELAY_DAY_WHEN_RECYCLE_BIN_DISABLED.getNameAndDefinition() + ";";
            }

            if ( backup_index_version < Integer.parseInt( "1431" ) )
            {
                sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.RESTORE_DRILL_STATUS.getColumnDefinition() + ";";
                sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.RESTORE_DRILL_STATUS_REASON.getColumnDefinition() + ";";
                sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.RESTORE_DRILL_JOB.getColumnDefinition() + ";";
                // Chunk and wholeFileData get restore-drill columns only at 1200 or later. The
                // file table gets its columns on every index below 1431.
                if ( backup_index_version >= index_version_1200 )
                {
                    sql += "ALTER TABLE chunk ADD COLUMN " + ChunkColumn.RESTORE_DRILL_STATUS.getDefinition() + ";";
                    sql += "ALTER TABLE chunk ADD COLUMN " + ChunkColumn.RESTORE_DRILL_STATUS_REASON.getDefinition() + ";";
                    sql += "ALTER TABLE chunk ADD COLUMN " + ChunkColumn.RESTORE_DRILL_JOB.getDefinition() + ";";
                    sql += "ALTER TABLE wholeFileData ADD COLUMN " + WholeFileDataColumn.RESTORE_DRILL_STATUS.getDefinition() + ";";
                    sql += "ALTER TABLE wholeFileData ADD COLUMN " + WholeFileDataColumn.RESTORE_DRILL_STATUS_REASON.getDefinition() + ";";
                    sql += "ALTER TABLE wholeFileData ADD COLUMN " + WholeFileDataColumn.RESTORE_DRILL_JOB.getDefinition() + ";";
                }
            }

            // The UPDATE is prefixed with OR REPLACE or OR ROLLBACK depending on
            // migrateToDataAreaForced, and that prefix decides how a constraint conflict during
            // the reset is handled.
            if ( backup_index_version < Integer.parseInt( "1440" ) )
            {
                // Reset backup_in_job of root-level files named "$..." with crypto -1
                sql += "UPDATE " + ( migrateToDataAreaForced ? "OR REPLACE " : "OR ROLLBACK " ) + "file SET " + FileColumn2.BACKUP_IN_JOB.getColumnName() + " = 0 WHERE "
                    + FileColumn2.ID.getColumnName() + " IN ( "
                    + "SELECT file." + FileColumn2.ID.getColumnName()
                    + " FROM file INNER JOIN dirPath ON dirPath." + DirPathColumn.ID.getColumnName() + " = file." + FileColumn2.PARENT_ID.getColumnName()
                    + " WHERE dirPath." + DirPathColumn.PATH.getColumnName() + " = '' AND file." + FileColumn2.NAME.getColumnName() + " LIKE '$%' AND file." + FileColumn2.CRYPTO.getColumnName()
                    + " = -1);";
            }

            // CRC and validation-checksum columns go only on blockFile tables of indexes at 1200
            // or later.
            if ( backup_index_version < Integer.parseInt( "1460" ) && backup_index_version >= index_version_1200 )
            {
                sql += "ALTER TABLE blockFile ADD COLUMN " + BLOCK_COLUMNS_ORDER_IN_DB.CRC.getColumnDefinition() + ";";
                sql += "ALTER TABLE blockFile ADD COLUMN " + BLOCK_COLUMNS_ORDER_IN_DB.VALIDATION_CHECKSUM.getColumnDefinition() + ";";
            }

            // If no step applied, the index version is left as stored and the instance is not
            // marked dirty.
            if ( "".equals( sql ) )
            {
                return;
            }

            // All collected statements run in one executeUpdate call. An error partway through
            // leaves the version key unchanged, so the upgrade starts again from the stored
            // version on the next call.
            final Statement s = connection.createStatement();
            try
            {
                s.executeUpdate( sql );
            }
            finally
            {
                s.close();
            }

            if ( completedReset )
            {
                // Written after the batch succeeds so the later reset pass sees that the
                // DELETED_BY_JOB values were cleared.
                getOrInitInfo( "deleted_job_reset_completed", Boolean.FALSE.toString() );
            }

            // The version key is bumped only after every ALTER and UPDATE has run.
            updateInfo( BackupDBConstant$INFO_TABLE_KEY.INDEX_VERSION.toString(), "1460" );

            commitChanges( true );
        }
        catch ( Throwable t )
        {
            throw sneakyThrow( t );
        }
    }

    public DatabaseBackupFileIterator listSharePointEntries( long restoringBkJob, String siteId, String listId, String itemId )
        throws SQLException
    {
        DatabaseBackupFileIterator bfIterator = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        int pos = 1;
        PreparedStatementPool pool = null;

        pool = statements[ BlockDB$SQLStatement.GetSharePointDir.ordinal() ].getPreparedStatement( new Object[0] );
        ps = pool.get( connection );

        try
        {
            ps.setString( pos++, siteId );
            ps.setString( pos++, listId );
            ps.setString( pos++, itemId );
            ps.setLong( pos++, restoringBkJob );

            rs = ps.executeQuery();
            bfIterator = new DatabaseBackupFileIterator( basePath, rs, ps, true, pool, this );
        }
        catch ( SQLException e )
        {
            if ( rs != null )
            {
                rs.close();
            }

            pool.release( ps );

            throw e;
        }

        try
        {
            // Directory matches take priority. The file query runs only when the directory query
            // returns no rows.
            if ( bfIterator.hasNext() )
            {
                return bfIterator;
            }
        }
        catch ( Exception e )
        {
            // On failure the iterator closes its own result set and releases its statement, so
            // neither is released again here.
            bfIterator.close();

            throw new SQLException( e );
        }

        // Closing the empty directory iterator hands its statement back to the pool before the
        // file statement is taken.
        bfIterator.close();

        pool = statements[ BlockDB$SQLStatement.GetSharePointFile.ordinal() ].getPreparedStatement( new Object[0] );
        ps = pool.get( connection );
        try
        {
            pos = 1;

            ps.setString( pos++, siteId );
            ps.setString( pos++, listId );
            ps.setString( pos++, itemId );
            ps.setLong( pos++, restoringBkJob );

            rs = ps.executeQuery();
            bfIterator = new DatabaseBackupFileIterator( basePath, rs, ps, false, pool, this );
        }
        catch ( SQLException e )
        {
            if ( rs != null )
            {
                rs.close();
            }

            pool.release( ps );

            throw e;
        }

        return bfIterator;
    }

    public long getDirRowID( long bkJob, String canPath )
        throws Exception
    {
        PreparedStatement ps = null;
        ResultSet rs = null;
        int parentID = 0;
        String fName = null;
        PreparedStatementPool pool = null;

        // The parent and leaf name both come from the canonical path, and a null name is rejected
        // before any statement is taken from the pool.
        parentID = getParentID( canPath );
        fName = getNameOrPath( canPath );
        if ( fName == null )
        {
            throw new Exception( "[BlockDB.getDirRowID] sName == null" );
        }

        pool = statements[ BlockDB$SQLStatement.GetDirRowID.ordinal() ].getPreparedStatement( new Object[0] );
        ps = pool.get( connection );
        try
        {
            int pos = 1;
            ps.setInt( pos++, parentID );
            ps.setString( pos++, fName );
            ps.setLong( pos++, bkJob );

            rs = ps.executeQuery();
            try
            {
                if ( rs.next() )
                {
                    return rs.getLong( 1 );
                }
                else
                {
                    // -1 means no directory row exists for this parent, name and job.
                    return -1L;
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release( ps );
        }
    }

    public String getBasePath()
    {
        return basePath;
    }

    public int queryMaxBlockSequence( long bkJob )
        throws SQLException
    {
        return queryMaxBlockSequence( bkJob, false );
    }

    /**
     * Returns the highest block sequence of the job; when no row is found, falls back to
     * queryMaxBlockSequence() if useCache is set, else returns -1.
     */
    public int queryMaxBlockSequence( long bkJob, boolean useCache )
        throws SQLException
    {
        int pos = 1;
        final PreparedStatementPool pool = statements[ BlockDB$SQLStatement.GetMaxBlockSequence.ordinal() ].getPreparedStatement( new Object[0] );
        final PreparedStatement ps = pool.get( connection );
        try
        {
            ps.setLong( pos++, bkJob );
            ResultSet rs = ps.executeQuery();
            try
            {
                // The first row wins. With no row, control goes on to the -1 or cache fallback
                // below after the statement has been released.
                if ( rs.next() )
                {
                    return rs.getInt( 1 );
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release( ps );
        }
        if ( !useCache )
        {
            return -1;
        }
        return queryMaxBlockSequence( bkJob );
    }

	/**
	 * Both parameters take the same job id, since the query reads from both the file and the block
	 * tables. Returns -1 when no row comes back. A result of 0 or more is also pushed into the
	 * stored maximum, but only if it is larger.
	 */
	public int findMaxBlockSequence(long backupJob) throws SQLException
	{
		int result = -1;
		int idx = 1;
		PreparedStatementPool q = statements[BlockDB$SQLStatement.GetMaxBlockSequenceFromFileAndBlockTable.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			ps.setLong(idx++, backupJob);
			ps.setLong(idx++, backupJob);

			ResultSet r = ps.executeQuery();
			try
			{
				if (r.next())
					result = r.getInt(1);
			} finally
			{
				r.close();
			}
		} finally
		{
			q.release(ps);
		}

		if (result >= 0)
			setMaxBlockSequenceIfLarger(backupJob, result);

		return result;
	}

	public void updateMaxBlockSequence(long backupJob, int maxBlockSeq) throws SQLException
	{
		int idx = 1;
		PreparedStatementPool q = statements[BlockDB$SQLStatement.UpdateMaxBlockSequence.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			ps.setInt(idx++, maxBlockSeq);
			ps.setLong(idx++, backupJob);

			ps.executeUpdate();
		} finally
		{
			q.release(ps);
		}
	}

	/**
	 * Synchronized, so that reading the current maximum and writing the new one cannot interleave
	 * with another caller and lower the value. Negative values are ignored.
	 */
	public synchronized void setMaxBlockSequenceIfLarger(long backupJob, int maxBlockSeq) throws SQLException
	{
		if (maxBlockSeq < 0)
			return;

		int currentMax = queryMaxBlockSequence(backupJob);
		if (currentMax < maxBlockSeq)
			updateMaxBlockSequence(backupJob, maxBlockSeq);
	}
	
	public List<BackupJobRef> getExistingJobs(BackupJobType type) throws SQLException
	{
		List<BackupJobRef> list = new LinkedList<BackupJobRef>();

		// A null type lists jobs of every type, and no parameter is bound in that case.
		int stmtType = (type != null ? BlockDB$SQLStatement.GetExistingJobsByType : BlockDB$SQLStatement.GetExistingJobs).ordinal();
		PreparedStatementPool q = statements[stmtType].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			int idx = 1;
			if (type != null)
			{
				ps.setInt(idx++, type.getType());
			}

			ResultSet r = ps.executeQuery();
			while (r.next())
			{
				// Columns 1 to 3 are passed in order to the BackupJobRef constructor, so the select
				// list must keep that order.
				BackupJobRef job = new BackupJobRef(r.getLong(1), r.getLong(2), r.getInt(3));
				list.add(job);
			}
		} finally
		{
			q.release(ps);
		}
		return list;
	}

	/**
	 * Returns -1 both when no row matches and when reading the row throws. A caller therefore
	 * cannot tell a missing row from a failed read.
	 */
	public long getDeletedByJob(long prevBackupJob) throws SQLException
	{
		PreparedStatementPool q = statements[BlockDB$SQLStatement.GetDeletedByJob.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			int idx = 1;
			ps.setLong(idx++, prevBackupJob);

			ResultSet r = ps.executeQuery();
			try
			{
				if (r.next())
					return r.getLong("deleted_by_job");
				else
					return -1;
			} catch (Exception e) // any exception while reading is ignored
			{
				return -1;
			} finally
			{
				r.close();
			}
		} finally
		{
			q.release(ps);
		}
	}

	/**
	 * The two -1 values fill the parameters after jobId, in the order the insert statement
	 * expects. Each insert is committed at once.
	 */
	public synchronized void insertDeletedByJob(long jobId, BackupJobType type, ProductType productType, AppInfo targetType)
			throws SQLException
	{
		PreparedStatementPool q = statements[BlockDB$SQLStatement.InsertDeletedByJob.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			int idx = 1;
			ps.setLong(idx++, jobId);
			ps.setInt(idx++, -1);
			ps.setLong(idx++, -1);
			ps.setInt(idx++, type.getType());
			ps.setInt(idx++, productType.getType());
			ps.setString(idx++, targetType.getFullVersion());

			ps.executeUpdate();
		} finally
		{
			q.release(ps);
		}
		commit();
	}

	/**
	 * Commits straight away, so the update is not batched with any earlier uncommitted work.
	 */
	public void updateDeletedByJob(long  parentJob, long  mydeleted_by_job) throws SQLException
	{
		PreparedStatementPool q = statements[BlockDB$SQLStatement.UpdateDeletedByJob.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			int idx = 1;
			ps.setLong(idx++, parentJob);
			ps.setLong(idx++, mydeleted_by_job);

			ps.executeUpdate();
		} finally
		{
			q.release(ps);
		}
		commit();
	}

	/**
	 * The job id is bound before the file id, which is the reverse of the parameter order. This
	 * matches the statement's placeholders.
	 */
	public synchronized void insertV2V3Migrate(long fileID, long backupJobID) throws SQLException
	{
		PreparedStatementPool q = statements[BlockDB$SQLStatement.InsertV2V3MigrateTable.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			int idx = 1;
			ps.setLong(idx++, backupJobID);
			ps.setLong(idx++, fileID);

			ps.executeUpdate();
		} finally
		{
			q.release(ps);
		}
		commit();
	}

	/**
	 * Does not commit. The delete only becomes permanent with a later commit on this connection.
	 */
	public void deleteFromV2V3Migrate(long fileId) throws SQLException
	{
		PreparedStatementPool q = statements[BlockDB$SQLStatement.DeleteFromV2V3MigrateTable.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		int idx = 1;
		try
		{
			ps.setLong(idx++, fileId);

			ps.executeUpdate();
		} finally
		{
			q.release(ps);
		}
	}

	/**
	 * Like getDeletedByJob, this gives -1 for no row and also for a read error.
	 */
	public long getIFDv2Reference(long fileID) throws SQLException
	{
		PreparedStatementPool q = statements[BlockDB$SQLStatement.GetIFDv2Reference.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		int idx = 1;
		try
		{
			ps.setLong(idx++, fileID);

			ResultSet r = ps.executeQuery();
			try
			{
				if (r.next())
					return r.getLong(1);
				else
					return -1;
			} catch (Exception e) // any exception while reading is ignored
			{
				return -1;
			} finally
			{
				r.close();
			}
		} finally
		{
			q.release(ps);
		}
	}

	/**
	 * On success the statement is not released here. Ownership of ps and q moves to the iterator,
	 * which must be closed to give the statement back to the pool. The statement is released here
	 * only when the query throws.
	 */
	public ResultSetIterator getIFDv2Entries(long backupJobID) throws SQLException
	{
		PreparedStatementPool q = statements[BlockDB$SQLStatement.GetIFDv2Entry.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		int idx = 1;
		try
		{
			ps.setLong(idx++, backupJobID);

			ResultSet r = ps.executeQuery();
			return new ResultSetIterator(r, ps, q, backupPath);
		} catch (SQLException e)
		{
			q.release(ps);
			throw e;
		}
	}

	/**
	 * Copies every table into newDB, in dependency order. Paths and permissions go in before dir,
	 * whose rows refer to both. Blocks and chunks go in before file and fileChunkMap, which refer
	 * to them. The max block sequence is copied last, after all block rows exist. Each step logs
	 * and skips rows it cannot copy rather than aborting, so newDB may come out with fewer rows
	 * than this database.
	 */
	public synchronized void recoverTo(BlockDB newDB, GeneralEvent ge) throws SQLException
	{
		recoverInfo(newDB, ge);
		recoverDirPath(newDB, ge);
		recoverPermission(newDB, ge);
		recoverDir(newDB, ge);
		recoverBlockFile(newDB, ge);
		recoverChunk(newDB, ge);
		recoverFile(newDB, ge);
		recoverFileChunkMap(newDB, ge);
		recoverWholeFileData(newDB, ge);
		recoverAdvRetRunRecord(newDB, ge);
		recoverRecycleBin(newDB, ge);
		recoverV2V3Migrate(newDB, ge);
		recoverBackupJob(newDB, ge);
	}

	private void recoverInfo(BlockDB newDB, GeneralEvent ge) throws SQLException
	{
		String name = "info";
		// Only the info table is dropped and recreated here. The other recover steps insert into
		// whatever tables newDB already has.
		newDB.dropTableIfExists(name);
		newDB.createInfoTable();
		long i = 0, total = -1;

		// The table size only feeds the progress display. A failure here is swallowed so the copy
		// still runs.
		try
		{
			total = getTableSize(name);
		} catch (Throwable t)
		{}

		// The opening and closing progress events always fire, with -1 for a count not yet known.
		// If the size query failed, total stays -1.
		fireProgressEvent(name, -1, total, ge, true);

		PreparedStatementPool q = statements[BlockDB$SQLStatement.RebuildRecoverInfo.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);

		try
		{
			ResultSet r = ps.executeQuery();

			try
			{
				while (r.next())
				{
					try
					{
						newDB.insertRebuiltInfo(r);
						if (rebuildDebug)
							ge.fireHideInfoEvent(
									"Insert " + name + ", key = " + r.getString(1) + ", value = " + r.getString(2));
						++i;
						// The mask 0x1FFFF keeps the low 17 bits, so progress fires once every
						// 131072 (128 * 1024) rows, for example at i = 131072 and 262144, not on
						// every insert.
						if ((i & 0x1FFFF) == 0)
						{
							fireProgressEvent(name, i, total, ge);
						}
					} catch (Throwable t)
					{
						ge.fireHideInfoEvent("[BlockDB.recoverInfo] Fail to insert: key = " + r.getString(1) + ", value = "
								+ r.getString(2) + " to " + name + " table. Reason = " + t.getMessage());
					}
				}
			} catch (Throwable t)
			{
				ge.fireHideInfoEvent(
						"[BlockDB.recoverInfo] Fail to list " + name + " table. Reason = " + t.getMessage());
			} finally
			{
				r.close();
			}
		} finally
		{
			q.release(ps);
			// This runs in finally, so the final count is reported even when listing fails part
			// way through.
			fireProgressEvent(name, i, total, ge, true);
		}
		
	}

	private void recoverPermission(BlockDB newDB, GeneralEvent ge) throws SQLException
	{
		String name = "permission";
		long i = 0, total = -1;
		try
		{
			total = getTableSize(name);
		} catch (Throwable t)
		{}

		fireProgressEvent(name, -1, total, ge, true);

		PreparedStatementPool q = statements[BlockDB$SQLStatement.RebuildRecoverPermission.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			ResultSet r = ps.executeQuery();
			try
			{
				while (r.next())
				{
					try
					{
						newDB.insertRebuiltPermission(r);
						if (rebuildDebug)
							ge.fireHideInfoEvent(
									"Insert " + name + ", id = " + r.getString(1) + ", permission = " + r.getString(2));
						++i;

						if ((i & 0x1FFFF) == 0)
						{ // update every 128 * 1024 records
							fireProgressEvent(name, i, total, ge);
						}
					} catch (Throwable t)
					{
						ge.fireHideInfoEvent("[BlockDB.recoverPermission] Fail to insert: id = " + r.getString(1)
								+ ", permission = " + r.getString(2) + " to " + name + " table. Reason = "
								+ t.getMessage());
					}
				}
			} catch (Throwable t)
			{
				ge.fireHideInfoEvent(
						"[BlockDB.recoverPermission] Fail to list " + name + " table. Reason = " + t.getMessage());
			} finally
			{
				r.close();
			}
		} finally
		{
			q.release(ps);
			fireProgressEvent(name, i, total, ge, true);
		}
		
	}

	private void recoverDirPath(BlockDB newDB, GeneralEvent ge) throws SQLException
	{
		String name = "dirPath";
		long i = 0, total = -1;
		try
		{
			total = getTableSize(name);
		} catch (Throwable t)
		{}

		fireProgressEvent(name, -1, total, ge, true);

		PreparedStatementPool q = statements[BlockDB$SQLStatement.RebuildRecoverDirPath.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			ResultSet r = ps.executeQuery();
			try
			{
				while (r.next())
				{
					try
					{
						newDB.insertRebuiltDirPath(r);
						if (rebuildDebug)
							ge.fireHideInfoEvent(
									"Insert " + name + ", id = " + r.getString(1) + ", path = " + r.getString(2));
						++i;

						if ((i & 0x1FFFF) == 0)
						{ // update every 128 * 1024 records
							fireProgressEvent(name, i, total, ge);
						}
					} catch (Throwable t)
					{
						ge.fireHideInfoEvent("[BlockDB.recoverDirPath] Fail to insert: id = " + r.getString(1)
								+ ", path = " + r.getString(2) + " to " + name + " table. Reason = " + t.getMessage());
					}
				}
			} catch (Throwable t)
			{
				ge.fireHideInfoEvent(
						"[BlockDB.recoverDirPath] Fail to list " + name + " table. Reason = " + t.getMessage());
			} finally
			{
				r.close();
			}
		} finally
		{
			q.release(ps);
			fireProgressEvent(name, i, total, ge, true);
		}
		
	}

	private void recoverDir(BlockDB newDB, GeneralEvent ge) throws SQLException
	{
		String name = "dir";
		long i = 0, total = -1;
		try
		{
			total = getTableSize(name);
		} catch (Throwable t)
		{}

		fireProgressEvent(name, -1, total, ge, true);

		PreparedStatementPool q = statements[BlockDB$SQLStatement.RebuildRecoverDir.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			ResultSet r = ps.executeQuery();
			try
			{
				while (r.next())
				{
					try
					{
						newDB.insertRebuiltDir(r);
						if (rebuildDebug)
							ge.fireHideInfoEvent("Insert " + name + ", id = " + r.getInt(DirColumn.ID.getColumnName()) + ",name = "
									+ r.getString(DirColumn.NAME.getColumnName()) + ",byJob = "
									+ r.getString(DirColumn.BACKUP_BY_JOB.getColumnName()) + ",inJob = "
									+ r.getString(DirColumn.BACKUP_IN_JOB.getColumnName()));
						++i;

						if ((i & 0x1FFFF) == 0)
						{ // update every 128 * 1024 records
							fireProgressEvent(name, i, total, ge);
						}
					} catch (Throwable t)
					{
						ge.fireHideInfoEvent("[BlockDB.recoverDir] Fail to insert: id = "
								+ r.getInt(DirColumn.ID.getColumnName()) + ",name = "
								+ r.getString(DirColumn.NAME.getColumnName()) + ",byJob = "
								+ r.getString(DirColumn.BACKUP_BY_JOB.getColumnName()) + ",inJob = "
								+ r.getString(DirColumn.BACKUP_IN_JOB.getColumnName()) + " to " + name
								+ " table. Reason = " + t.getMessage());
					}
				}
			} catch (Throwable t)
			{
				ge.fireHideInfoEvent(
						"[BlockDB.recoverDir] Fail to list " + name + " table. Reason = " + t.getMessage());
			} finally
			{
				r.close();
			}
		} finally
		{
			q.release(ps);
			fireProgressEvent(name, i, total, ge, true);
		}
		
	}

	private void recoverFile(BlockDB newDB, GeneralEvent ge) throws SQLException
	{
		String name = "file";
		long i = 0, total = -1;
		try
		{
			total = getTableSize(name);
		} catch (Throwable t)
		{}

		fireProgressEvent(name, -1, total, ge, true);

		PreparedStatementPool q = statements[BlockDB$SQLStatement.RebuildRecoverFile.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);
		try
		{
			ResultSet r = ps.executeQuery();
			try
			{
				while (r.next())
				{
					try
					{
						newDB.insertRebuiltFile(r);
						if (rebuildDebug)
							ge.fireHideInfoEvent("Insert " + name + ", id = " + r.getInt(FileColumn2.ID.getColumnName()) + ",name = "
									+ r.getString(FileColumn2.NAME.getColumnName()) + ",byJob = "
									+ r.getLong(FileColumn2.BACKUP_BY_JOB.getColumnName()) + ",inJob = "
									+ r.getLong(FileColumn2.BACKUP_IN_JOB.getColumnName()) + ", type = "
									+ r.getByte(FileColumn2.TYPE.getColumnName()));
						++i;

						if ((i & 0x1FFFF) == 0)
						{ // update every 128 * 1024 records
							fireProgressEvent(name, i, total, ge);
						}
					} catch (Throwable t)
					{
						ge.fireHideInfoEvent("[BlockDB.recoverFile] Fail to insert: id = "
								+ r.getInt(FileColumn2.ID.getColumnName()) + ",name = "
								+ r.getString(FileColumn2.NAME.getColumnName()) + ",byJob = "
								+ r.getLong(FileColumn2.BACKUP_BY_JOB.getColumnName()) + ",inJob = "
								+ r.getLong(FileColumn2.BACKUP_IN_JOB.getColumnName()) + ", type = "
								+ r.getByte(FileColumn2.TYPE.getColumnName()) + " to " + name
								+ " table. Reason = " + t.getMessage());
					}
				}
			} catch (Throwable t)
			{
				ge.fireHideInfoEvent(
						"[BlockDB.recoverFile] Fail to list " + name + " table. Reason = " + t.getMessage());
			} finally
			{
				r.close();
			}
		} finally
		{
			q.release(ps);
			fireProgressEvent(name, i, total, ge, true);
		}
		
	}

	private void recoverAdvRetRunRecord(BlockDB newDB, GeneralEvent ge) throws SQLException
	{
		String name = "advRetRunRecord";
		long i = 0, total = -1;

		try
		{
			total = getTableSize(name);
		} catch (Throwable t)
		{}

		fireProgressEvent(name, -1, total, ge, true);

		PreparedStatementPool q = statements[BlockDB$SQLStatement.RebuildRecoverAdvRetRunRecord.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = q.get(connection);

		try
		{
			ResultSet r = ps.executeQuery();

			try
			{
				while (r.next())
				{
					try
					{
						newDB.insertRebuiltAdvRetRunRecord(r);
						if (rebuildDebug)
							ge.fireHideInfoEvent(
									"Insert " + name + ", key = " + r.getString(1) + ", value = " + r.getString(2));
						++i;
						if ((i & 0x1FFFF) == 0)
						{
							fireProgressEvent(name, i, total, ge);
						}
					} catch (Throwable t)
					{
						// The message names the info table, although the row was being inserted
						// into advRetRunRecord.
						ge.fireHideInfoEvent("[BlockDB.recoverAdvRetRunRecord] Fail to insert: key = " + r.getString(1)
								+ ", value = " + r.getString(2) + " to " + "info" + " table. Reason = " + t.getMessage());
					}
				}
			} catch (Throwable t)
			{
				ge.fireHideInfoEvent("[BlockDB.recoverAdvRetRunRecord] Fail to list " + name + " table. Reason = " + t.getMessage());
			} finally
			{
				r.close();
			}
		} finally
		{
			q.release(ps);
			fireProgressEvent(name, i, total, ge, true);
		}
		
	}
	
	/**
	 * Recover backupJob table from the corrupted table as much as possible
	 *
	 * @param outputDB       the new Database Object that any info we recover from the db file will be load into
	 * @param generalEvent   it takes care of all the GeneralEvent that will be fired during the recovery process
	 * @throws SQLException  any SQL Error that cannot be bypassed
	 */
	private void recoverBackupJob(BlockDB outputDB, GeneralEvent generalEvent) throws SQLException
	{
		final String SQL_TABLE_NAME = "backupJob";

		long iCount = 0;
		// Stays -1 when the size query fails, so progress is reported against an unknown total
		// instead of aborting the recovery.
		long iTableSize = -1;
		try
		{
			iTableSize = getTableSize(SQL_TABLE_NAME);
		} 
		catch (Throwable e) { }
		// The start event carries -1 as the count so listeners can tell it apart from real
		// progress.
		fireProgressEvent(SQL_TABLE_NAME, -1, iTableSize, generalEvent, true);

		PreparedStatementPool pool = statements[BlockDB$SQLStatement.RebuildRecoverBackupJob.ordinal()].getPreparedStatement();
		PreparedStatement pstm = pool.get(connection);
		try
		{
			ResultSet rset = pstm.executeQuery();
			try
			{
				// Processing rset
				while (rset.next())
				{
					try
					{
						// process the data
						outputDB.insertRebuiltBackupJob(rset);
						if (rebuildDebug)
							generalEvent.fireHideInfoEvent("Insert backupJob, backupByJob = " + rset.getString(1) + ", maxBlockSeq = " + rset.getInt(2) + ", deletedByJob = " + rset.getString(3));

						iCount++;
						// Masks the low 17 bits, so progress fires once every 131072 rows (for
						// example at 131072, 262144).
						if ((iCount & 0x00001FFFFL) == 0)
							fireProgressEvent(SQL_TABLE_NAME, iCount, iTableSize, generalEvent);
					}
					catch (Throwable e)
					{
						// A row that cannot be copied is logged and skipped so one bad record does
						// not stop the rest of the table.
						generalEvent.fireHideInfoEvent("[BlockDB.recoverBackupJob] Fail to insert: backupByJob = " + rset.getString(1) + ", maxBlockSeq = " + rset.getInt(2) + ", deletedByJob = " + rset.getString(3) + " to " + SQL_TABLE_NAME + " table. Reason = " + e.getMessage());
						// Just ignored the unsuccessful record
					}
				}
			}
			catch (Throwable e)
			{
				// A read failure part-way through ends the listing but keeps the rows already
				// copied.
				generalEvent.fireHideInfoEvent("[BlockDB.recoverBackupJob] Fail to list " + SQL_TABLE_NAME+ " table. Reason = " + e.getMessage());
				// Just abort the list
			}
			finally
			{
				rset.close();
			}
		}
		finally
		{
			pool.release(pstm);
			// The final event always fires, even after an error, with the number of rows copied so
			// far.
			fireProgressEvent(SQL_TABLE_NAME, iCount, iTableSize, generalEvent, true);
		}
	}

	/**
	 * Recover v2v3Migrate table from the corrupted table as much as possible
	 *
	 * @param outputDB       the new Database Object that any info we recover from the db file will be load into
	 * @param generalEvent   it takes care of all the GeneralEvent that will be fired during the recovery process
	 * @throws SQLException  any SQL Error that cannot be bypassed
	 */
	private void recoverV2V3Migrate(BlockDB outputDB, GeneralEvent generalEvent) throws SQLException
	{
		final String SQL_TABLE_NAME = "v2v3Migrate";

		long iCount = 0;
		long iTableSize = -1;
		try
		{
			iTableSize = getTableSize(SQL_TABLE_NAME);
		} 
		catch (Throwable e) { }
		// Same start event as the backupJob recovery: count -1 and a possibly unknown total.
		fireProgressEvent(SQL_TABLE_NAME, -1, iTableSize, generalEvent, true);

		PreparedStatementPool pool = statements[BlockDB$SQLStatement.RebuildRecoverV2V3Migrate.ordinal()].getPreparedStatement();
		PreparedStatement pstm = pool.get(connection);
		try
		{
			ResultSet rset = pstm.executeQuery();
			try
			{
				// Processing rset
				while (rset.next())
				{
					try
					{
						// process the data
						outputDB.insertRebuiltV2V3Migrate(rset);
						if (rebuildDebug)
							generalEvent.fireHideInfoEvent("Insert v2v3Migrate, v3_fileID = " + rset.getLong(1) + ", v2_fileID = " + rset.getLong(2));

						iCount++;
						// Reports progress every 131072 rows, matching the backupJob recovery.
						if ((iCount & 0x00001FFFFL) == 0)
							fireProgressEvent(SQL_TABLE_NAME, iCount, iTableSize, generalEvent);
					}
					catch (Throwable e)
					{
						// The failing row is logged and skipped; copying continues with the next
						// row.
						generalEvent.fireHideInfoEvent("[BlockDB.recoverV2V3Migrate] Fail to insert: v3_fileID = " + rset.getLong(1) + ", v2_fileID = " + rset.getLong(2) + " to " + SQL_TABLE_NAME + " table. Reason = " + e.getMessage());
						// Just ignored the unsuccessful record
					}
				}
			}
			catch (Throwable e)
			{
				generalEvent.fireHideInfoEvent("[BlockDB.recoverV2V3Migrate] Fail to list " + SQL_TABLE_NAME + " table. Reason = " + e.getMessage());
				// Just abort the list
			}
			finally
			{
				rset.close();
			}
		}
		finally
		{
			pool.release(pstm);
			fireProgressEvent(SQL_TABLE_NAME, iCount, iTableSize, generalEvent, true);
		}
	}

	/**
	 * Each insertRebuilt method copies one row of the current result set into this database; the
	 * column order helper binds the parameters and returns the statement that gets executed and
	 * released.
	 */
	private synchronized void insertRebuiltInfo(ResultSet rset) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.RebuildInsertInfo.ordinal()].getPreparedStatement();
		PreparedStatement pstm = pool.get(connection);
		try
		{
			// The returned statement replaces pstm, so the instance executed here is the one given
			// back to the pool.
			pstm = INFO_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertInfo(pstm, rset);
			pstm.executeUpdate();
			commitIfDue();
		}
		finally
		{
			pool.release(pstm);
		}
	}

	private synchronized void insertRebuiltPermission(ResultSet rset) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.RebuildInsertPermission.ordinal()].getPreparedStatement();
		PreparedStatement pstm = pool.get(connection);
		try
		{
			pstm = PermissionColumn.copyRow(pstm, rset);
			pstm.executeUpdate();
			commitIfDue();
		}
		finally
		{
			pool.release(pstm);
		}
	}

	private synchronized void insertRebuiltDirPath(ResultSet rset) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.RebuildInsertDirPath.ordinal()].getPreparedStatement();
		PreparedStatement pstm = pool.get(connection);
		try
		{
			pstm = DirPathColumn.copyRow(pstm, rset);
			pstm.executeUpdate();
			commitIfDue();
		}
		finally
		{
			pool.release(pstm);
		}
	}

	private synchronized void insertRebuiltDir(ResultSet rset) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.RebuildInsertDir.ordinal()].getPreparedStatement();
		PreparedStatement pstm = pool.get(connection);
		try
		{
			pstm = DirColumn.bindRow(pstm, rset);
			pstm.executeUpdate();
			commitIfDue();
		}
		finally
		{
			pool.release(pstm);
		}
	}

	private synchronized void insertRebuiltAdvRetRunRecord(ResultSet rset) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.RebuildInsertAdvRetRunRecord.ordinal()].getPreparedStatement();
		PreparedStatement pstm = pool.get(connection);
		try
		{
			pstm = RunRecordColumn.bindRow(pstm, rset);
			pstm.executeUpdate();
			commitIfDue();
		}
		finally
		{
			pool.release(pstm);
		}
	}

	private synchronized void insertRebuiltBackupJob(ResultSet rset) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.RebuildInsertBackupJob.ordinal()].getPreparedStatement();
		PreparedStatement pstm = pool.get(connection);
		try
		{
			pstm = BackupJobColumn.bindRow(pstm, rset);
			pstm.executeUpdate();
			commitIfDue();
		}
		finally
		{
			pool.release(pstm);
		}
	}

	private synchronized void insertRebuiltFile(ResultSet rset) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.RebuildInsertFile.ordinal()].getPreparedStatement();
		PreparedStatement pstm = pool.get(connection);
		try
		{
			pstm = FileColumn2.copyRow(pstm, rset);
			pstm.executeUpdate();
			commitIfDue();
		}
		finally
		{
			pool.release(pstm);
		}
	}

	private synchronized void insertRebuiltV2V3Migrate(ResultSet rset) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.RebuildInsertV2V3Migrate.ordinal()].getPreparedStatement();
		PreparedStatement pstm = pool.get(connection);
		try
		{
			pstm = V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.setPreparedStatementV2V3Migrate(pstm, rset);
			pstm.executeUpdate();
			commitIfDue();
		}
		finally
		{
			pool.release(pstm);
		}
	}

	// record the parameters, return the previous value
	public String setLastBackupJobAttributes(String val)
	{
		String key = "last_backup_job_attributes";
		String oVal = getInfoValue(key);
		if (oVal == null)
			insertInfo(key, val);
		else
			updateInfo(key, val);
		return oVal;
	}
	
	public String getLastSuccessfulBackupJobAttributes()
	{
		return getInfoValue("last_successful_backup_job_attributes");
	}

	public void setLastSuccessfulBackupJobAttributes(String val) throws SQLException
	{
		String key = "last_successful_backup_job_attributes";
		// A null value removes the entry instead of storing null.
		if (val == null) 
		{
			removeInfo(key);
			return;
		}
		
		String oVal = getInfoValue(key);
		if (oVal == null)
			insertInfo(key, val);
		else
			updateInfo(key, val);
	}

	/**
	 * Stores a long under a key of the info table, replacing the old value (the 008 index's
	 * putLongSetting, behind 007 AbstractCloudFileSystem.putRecord).
	 */
	public synchronized void putLongSetting(String key, long value)
	{
		String val = Long.toString(value);
		if (getInfoValue(key) == null)
			insertInfo(key, val);
		else
			updateInfo(key, val);
	}

	/** The long stored under the key of the info table; null when the key is not there. */
	public Long getLongSetting(String key)
	{
		String val = getInfoValue(key);
		return val == null ? null : Long.valueOf(val.trim());
	}

	/** Removes the key from the info table (the 008 index's removeSetting). */
	public synchronized void removeSetting(String key) throws SQLException
	{
		removeInfo(key);
	}

	/**
	 * The job attributes text stored in the index ($JOB_ATTRIBUTES entry) that equals the given
	 * text; null when no job's attributes carry it.
	 */
	public String findJobAttributesByPermission(String text) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.FindJobAttributesByPermission.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement pstmt = pool.get(connection);
		try
		{
			pstmt.setString(1, text);
			ResultSet rs = pstmt.executeQuery();
			try
			{
				return rs.next() ? rs.getString(1) : null;
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(pstmt);
		}
	}

	/** Removes the $JOB_ATTRIBUTES entries carrying the given attributes text; the number removed. */
	public synchronized int removeJobAttributesByPermission(String text)
	{
		return runStatement(BlockDB$SQLStatement.RemoveJobAttributesByPermission, text);
	}

	/** Executes the given SQL statement as it is (the 008 index's executeUpdate). */
	public synchronized int executeUpdate(String sql) throws SQLException
	{
		Statement st = connection.createStatement();
		try
		{
			int n = st.executeUpdate(sql);
			commitIfDue();
			return n;
		}
		finally
		{
			st.close();
		}
	}

	/** Adds incre to the long counter kept under the key of the info table (absent = 0). */
	public synchronized void addLongSetting(String key, long incre)
	{
		Long cur = getLongSetting(key);
		putLongSetting(key, (cur == null ? 0L : cur.longValue()) + incre);
	}

	/** Adds a value to the named long list. */
	public synchronized void addNamedLong(String name, long value)
	{
		runStatement(BlockDB$SQLStatement.InsertNamedLong, name, value);
	}

	/** The values of the named long list, ascending. */
	public synchronized List<Long> listNamedLongs(String name) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.ListNamedLongs.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement pstmt = pool.get(connection);
		try
		{
			pstmt.setString(1, name);
			ResultSet rs = pstmt.executeQuery();
			try
			{
				List<Long> values = new ArrayList<Long>();
				while (rs.next())
					values.add(rs.getLong(1));
				return values;
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(pstmt);
		}
	}

	/** Removes a value from the named long list. */
	public synchronized void removeNamedLong(String name, long value)
	{
		runStatement(BlockDB$SQLStatement.DeleteNamedLong, name, value);
	}

	/** Removes the whole named long list. */
	public synchronized void removeNamedLongs(String name)
	{
		runStatement(BlockDB$SQLStatement.DeleteNamedLongs, name);
	}

	/** Adds the range [start, end] to the named range list. */
	public synchronized void addNamedRange(String name, long start, long end)
	{
		runStatement(BlockDB$SQLStatement.InsertNamedRange, name, start, end);
	}

	/** Removes the ranges of the named list that lie within [start, end]. */
	public synchronized void removeNamedRangesWithin(String name, long start, long end)
	{
		runStatement(BlockDB$SQLStatement.DeleteNamedRangesWithin, name, start, end);
	}

	/** Removes the whole named range list. */
	public synchronized void removeNamedRanges(String name)
	{
		runStatement(BlockDB$SQLStatement.DeleteNamedRanges, name);
	}

	/** Sets the last-modified time of the dir row. */
	public synchronized void setDirLastModified(long dirId, long lastModified)
	{
		runStatement(BlockDB$SQLStatement.UpdateDirLastModified, lastModified, dirId);
	}

	/**
	 * Deletes the dir row when no file or dir entry that exists at the given job lies directly
	 * under it; true when it was deleted.
	 */
	public synchronized boolean removeDirIfEmpty(long dirId, long backupJob) throws SQLException
	{
		String name, parentPath;
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetDirNameAndParentPath.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement pstmt = pool.get(connection);
		try
		{
			pstmt.setLong(1, dirId);
			ResultSet rs = pstmt.executeQuery();
			try
			{
				if (!rs.next())
					return false;
				name = rs.getString(1);
				parentPath = rs.getString(2);
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(pstmt);
		}
		// The dir's own path as insertDirPath stores it: the parent path joined with the name.
		String sep = basePath == null || basePath.isEmpty() ? "/" : basePath;
		String dirPath = parentPath == null || parentPath.isEmpty() ? name : (parentPath.endsWith(sep) ? parentPath + name : parentPath + sep + name);

		long count;
		pool = statements[BlockDB$SQLStatement.CountEntriesInDirPath.ordinal()].getPreparedStatement(new Object[0]);
		pstmt = pool.get(connection);
		try
		{
			pstmt.setString(1, dirPath);
			pstmt.setLong(2, backupJob);
			pstmt.setLong(3, backupJob);
			pstmt.setString(4, dirPath);
			pstmt.setLong(5, backupJob);
			pstmt.setLong(6, backupJob);
			ResultSet rs = pstmt.executeQuery();
			try
			{
				count = rs.next() ? rs.getLong(1) : 0L;
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(pstmt);
		}
		if (count > 0)
			return false;
		return runStatement(BlockDB$SQLStatement.DeleteDirByRowID, dirId) > 0;
	}

	/** Deletes the job's row from the backupJob table. */
	public synchronized void deleteBackupJob(long backupJob)
	{
		runStatement(BlockDB$SQLStatement.DeleteBackupJob, backupJob);
	}

	/**
	 * Writes the settings the index keeps from its config into the info table: the last
	 * successful job attributes (when set) and the pooled destination (checked as on open).
	 * Separator, version and source type stay as the index has them.
	 */
	public synchronized void updateSettings(DatabaseConfig settings)
	{
		String jobAttrs = settings.getLastSuccessfulBackupJobAttributes();
		if (jobAttrs != null)
			putInfo(BackupDBConstant$INFO_TABLE_KEY.LAST_SUCCESSFUL_BACKUP_JOB_ATTRIBUTES.toString(), jobAttrs);
		verifyPooledDestination(settings);
	}

	public String getIntegrityCheckStatus()
	{
		return getInfoValue("integrity_check_status");
	}

	public void setIntegrityCheckStatus(String val) throws SQLException
	{
		if (val == null)
			removeInfo("integrity_check_status");
		else
			putInfo("integrity_check_status", val);
			
		// Marks the database modified for both set and delete.
		commitChanges(true);
	}

	public boolean supportsIndexVersion()
	{
		// The value "1460" is accepted directly; any other value must parse as an integer, so a
		// non-numeric value throws NumberFormatException and an unset value throws
		// NullPointerException.
		if (indexVersionValue.equals("1460"))
			return true;
		
		// otherwise the index version must be at least 1200
		int indexVersion = Integer.parseInt("1200");
		return Integer.parseInt(indexVersionValue) >= indexVersion;
	}
	
	/**
	 * Bound in order new blob id, old blob id, blob sequence; returns the number of rows moved.
	 */
	public synchronized int migrateSubChunks(int iBlobSeq, long blobId, long newBlobId) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.MigrateSubChunks.ordinal()].getPreparedStatement();
		PreparedStatement statement = pool.get(connection);
		int paramIndex = 1;

		try
		{
			statement.setLong(paramIndex++, newBlobId);
			statement.setLong(paramIndex++, blobId);
			statement.setInt(paramIndex++, iBlobSeq);

			int affectedRows = statement.executeUpdate();
			commitIfDue();
			return affectedRows;
		}
		finally
		{
			pool.release(statement);
		}
	}

	public synchronized void copyChunksFromFile(long fileId, long lBackupByJob) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.CopyChunksFromFile.ordinal()].getPreparedStatement();
		PreparedStatement statement = pool.get(connection);
		int paramIndex = 1;

		try
		{
			// The job id is bound before the file id; the order must match the placeholders of the
			// CopyChunksFromFile statement.
			statement.setLong(paramIndex++, lBackupByJob);
			statement.setLong(paramIndex++, fileId);
			statement.executeUpdate();
			commitIfDue();
		}
		finally
		{
			pool.release(statement);
		}
	}

	private void createBlockTable()
	{
		try
		{
			PreparedStatementPool pool = statements[BlockDB$SQLStatement.CreateBlockTable.ordinal()].getPreparedStatement();
			PreparedStatement statement = pool.get(connection);

			try
			{
				statement.executeUpdate();
				commitIfDue();
			}
			finally
			{
				pool.release(statement);
			}
		}
		catch (Throwable e)
		{
			// Wraps any failure, including checked SQLException, as an unchecked throw so callers
			// need no throws clause.
			throw sneakyThrow(e);
		}
	}

	public void createUniqueBlockIndex()
	{
		try
		{
			PreparedStatementPool pool = statements[BlockDB$SQLStatement.CreateUniqueBlockIndex.ordinal()].getPreparedStatement();
			PreparedStatement statement = pool.get(connection);

			try
			{
				statement.executeUpdate();
				commitIfDue();
			}
			finally
			{
				pool.release(statement);
			}
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	public ShareBlockRecord getBlockByFile(FileChunk blockKeys) throws SQLException
	{
		return getBlock(blockKeys.getBackupByJob(), blockKeys.getBlockSeq(), blockKeys.getChunkNo());
	}
	
	public ShareBlockRecord getBlock(long lBackupByJob, int iBlobSeq, int iChunkNo) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetBlock.ordinal()].getPreparedStatement();
		PreparedStatement statement = pool.get(connection);
		int paramIndex = 1;

		try
		{
			statement.setLong(paramIndex++, lBackupByJob);
			statement.setInt(paramIndex++, iBlobSeq);
			statement.setInt(paramIndex++, iChunkNo);

			ResultSet rset = statement.executeQuery();
			try
			{
				// Only the first matching row is used.
				if (rset.next())
				{
					return new ShareBlockRecord(rset);
				}
			}
			catch (SQLException e)
			{
				// an unreadable record is treated as not found
			}
			finally
			{
				rset.close();
			}
		}
		finally
		{
			pool.release(statement);
		}

		// Returned when no row matches or the row cannot be read, so callers test the id rather
		// than checking for null.
		return new EmptyShareBlockRecord();
	}

	private synchronized void updateBlock(long id, long lCompressedSize, long lDataSize, long lDataId, byte iResultCode, Long lOriginalDataSize, String duplicateInfo) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.UpdateBlock.ordinal()].getPreparedStatement();
		PreparedStatement statement = pool.get(connection);
		int paramIndex = 1;

		try
		{
			statement.setLong(paramIndex++, lCompressedSize);
			statement.setLong(paramIndex++, lDataSize);
			statement.setLong(paramIndex++, lDataId);
			statement.setByte(paramIndex++, iResultCode);
			// A null original size is stored as SQL NULL so the column stays empty rather than 0.
			if (lOriginalDataSize != null)
				statement.setLong(paramIndex++, lOriginalDataSize);
			else
				statement.setNull(paramIndex++, Types.NUMERIC);
			if (duplicateInfo != null)
				statement.setString(paramIndex++, duplicateInfo);
			else
				statement.setNull(paramIndex++, Types.INTEGER);
			// The row id is the last parameter, after all the SET values.
			statement.setLong(paramIndex++, id);

			statement.executeUpdate();
			commitIfDue();
		}
		finally
		{
			pool.release(statement);
		}
	}

	private synchronized ShareBlockRecord createBlockFor(FileChunk blockKeys) throws SQLException
	{
		// Empty blocks all share a single placeholder record rather than one row per key.
		if (blockKeys.isDummyType())
		{
			return insertEmptyBlock();
		}
		return insertBlock(blockKeys.getBackupByJob(), blockKeys.getBlockSeq(), blockKeys.getChunkNo(), blockKeys.isSupportBlockEncrypt(), blockKeys.getDestID(), blockKeys.getBAKFileSize(), blockKeys.getBAKOriginalFileSize(), blockKeys.isSharedBlock(), blockKeys.getShrinkCount(), null, null);
	}

	private synchronized ShareBlockRecord insertBlock(long lBackupByJob, int iBlobSeq, int iChunkNo, boolean isLastChunkNo, long lCompressedSize, long lDataSize, long lDataId, boolean isCompressed, byte iResultCode
			, Long lOriginalDataSize, String duplicateInfo) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.InsertBlock.ordinal()].getPreparedStatement();
		PreparedStatement statement = pool.get(connection);
		int paramIndex = 1;

		try
		{
			statement.setLong(paramIndex++, lBackupByJob);
			statement.setInt(paramIndex++, iBlobSeq);
			statement.setInt(paramIndex++, iChunkNo);
			statement.setBoolean(paramIndex++, isLastChunkNo);
			statement.setLong(paramIndex++, lCompressedSize);
			statement.setLong(paramIndex++, lDataSize);
			statement.setLong(paramIndex++, lDataId);
			statement.setBoolean(paramIndex++, isCompressed);
			statement.setByte(paramIndex++, iResultCode);
			if (lOriginalDataSize != null)
				statement.setLong(paramIndex++, lOriginalDataSize);
			else
				statement.setNull(paramIndex++, Types.NUMERIC);
			if (duplicateInfo != null)
				statement.setString(paramIndex++, duplicateInfo);
			else
				statement.setNull(paramIndex++, Types.INTEGER);

			statement.executeUpdate();
			// The new row id comes from the generated keys; if none is returned the method falls
			// through to the SQLException below.
			ResultSet rs = statement.getGeneratedKeys();

			try
			{
				if (rs.next())
				{
					long id = rs.getLong(1);
					// afterUpdate runs only once an id was obtained.
					commitIfDue();
					return new ShareBlockRecord(id, lBackupByJob, iBlobSeq, iChunkNo, isLastChunkNo, lCompressedSize, lDataSize, lDataId, isCompressed, iResultCode);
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

		throw new SQLException("[BlockDB.insertBlock] Cannot insert Block File. lBackupByJob: " + lBackupByJob + " iBlockSeq: " + iBlobSeq + " iChunkNo: " + iChunkNo);
	}

	public synchronized long findOrInsertBlock(long lBackupByJob, int iBlobSeq, int iChunkNo, boolean isLastChunkNo, long lCompressedSize, long lDataSize, long lDataId, boolean isCompressed, byte iResultCode
			, Long lOriginalDataSize, String duplicateInfo, Boolean bSuccess) throws SQLException
	{
		String blockKey = FileChunk.buildChunkKey(lBackupByJob, iBlobSeq, iChunkNo);
		Long id = null;

		// Holding the cache lock across lookup, insert and update keeps two callers from inserting
		// the same key twice.
		synchronized (blockCache)
		{
			id = blockCache.get(blockKey);
			if (id == null)
			{
				ShareBlockRecord block = getBlock(lBackupByJob, iBlobSeq, iChunkNo);
				// An id of zero or less means no stored row, as returned for a missing block.
				if (block.id <= 0)
				{
					block = insertBlock(lBackupByJob, iBlobSeq, iChunkNo, isLastChunkNo, lCompressedSize, lDataSize, lDataId, isCompressed, iResultCode, lOriginalDataSize, duplicateInfo);
				}
				else
				{
					updateBlock(block.id, lCompressedSize, lDataSize, lDataId, iResultCode, lOriginalDataSize, duplicateInfo);
				}
				// Only blocks with a real id are cached, so a failed lookup is retried on the next
				// call.
				if (block.id > 0)
				{
					blockCache.put(block.key, block.id);
					id = block.id;
				}
			}
			else
			{
				updateBlock(id, lCompressedSize, lDataSize, lDataId, iResultCode, lOriginalDataSize, duplicateInfo);
			}
		}
		// Completion is recorded only when a result flag is given; a null bSuccess leaves the
		// completion state unchanged.
		if (id != null && bSuccess != null)
		{
			updateCompleted(id, isLastChunkNo, bSuccess);
		}
		// Unboxing throws NullPointerException if no id was found or created.
		return id;
	}

	private synchronized ShareBlockRecord insertEmptyBlock() throws SQLException
	{
		// Fixed job id shared by every empty block, with sequence 0, chunk 0 and all sizes 0.
		long lBackupByJob = 19700201000000l;
		int iBlobSeq = 0;
		int iChunkNo = 0;
		boolean isLastChunkNo = true;
		long lCompressedSize = 0;
		long lDataSize = 0;
		long lDataId = 0;
		boolean isCompressed = false;
		byte iResultCode = 0;
		Long lOriginalDataSize = null;
		String duplicateInfo = null;

		return insertBlock(lBackupByJob, iBlobSeq, iChunkNo, isLastChunkNo, lCompressedSize, lDataSize, lDataId, isCompressed, iResultCode, lOriginalDataSize, duplicateInfo);
	}
	
	public long getChunkDedupeSize(boolean isOriginalDataSize) throws SQLException {
		int iStat = isOriginalDataSize ? BlockDB$SQLStatement.GetChunkDedupeOriginalDataSizeWholeTable.ordinal() : BlockDB$SQLStatement.GetChunkDedupeDataSizeWholeTable.ordinal();
		
		PreparedStatementPool sPsPool = statements[iStat].getPreparedStatement();
		PreparedStatement psSum = sPsPool.get(connection);
		int paramIndex = 1;
		
		try {
			ResultSet rs = psSum.executeQuery();
			try {
				// An aggregate query normally yields one row; the exception below covers an empty
				// result.
				if ( rs.next())
					return rs.getLong(1);
			} finally {
				rs.close();
			}
		} finally {
			sPsPool.release(psSum);
		}
		
		throw new SQLException("Cannot get chunk table's collective dedup size.");
	}
	
	public long getWholeFileDataDedupeSize(boolean isOriginalDataSize) throws SQLException {
		int iStat = isOriginalDataSize ? BlockDB$SQLStatement.GetWholeFileDataDedupeOriginalDataSizeWholeTable.ordinal() : BlockDB$SQLStatement.GetWholeFileDataDedupeDataSizeWholeTable.ordinal();
		
		PreparedStatementPool sPsPool = statements[iStat].getPreparedStatement();
		PreparedStatement psSum = sPsPool.get(connection);
		int paramIndex = 1;
		
		try {
			ResultSet rs = psSum.executeQuery();
			try {
				if ( rs.next())
					return rs.getLong(1);
			} finally {
				rs.close();
			}
		} finally {
			sPsPool.release(psSum);
		}
		
		throw new SQLException("Cannot get chunk table's collective dedup size.");
	}
	
	public long getBlockFileTotalSize() throws SQLException {
		PreparedStatementPool sPsPool = statements[BlockDB$SQLStatement.GetTotalBlockFileFileSizeTable.ordinal()].getPreparedStatement();
		PreparedStatement psSum = sPsPool.get(connection);
		int paramIndex = 1;
		
		try {
			ResultSet rs = psSum.executeQuery();
			try {
				if ( rs.next())
					return rs.getLong(1);
			} finally {
				rs.close();
			}
		} finally {
			sPsPool.release(psSum);
		}
		
		throw new SQLException("Cannot get block file table's total file size.");
	}
	
	public long getBlockFileTotalOriginalSize() throws SQLException {
		PreparedStatementPool sPsPool = statements[BlockDB$SQLStatement.GetTotalBlockFileOriginalFileSizeTable.ordinal()].getPreparedStatement();
		PreparedStatement psSum = sPsPool.get(connection);
		int paramIndex = 1;
		
		try {
			ResultSet rs = psSum.executeQuery();
			try {
				if ( rs.next())
					return rs.getLong(1);
			} finally {
				rs.close();
			}
		} finally {
			sPsPool.release(psSum);
		}
		
		throw new SQLException("Cannot get block file table's total original file size.");
	}

	/**
	 * The position where the data of a block file (backup job encoded, block sequence, chunk no)
	 * starts: the smallest offset of the chunk and whole-file data rows stored in it; 0 when none
	 * is stored past 0 or the block file has no rows. Shrink block reads it to tell whether a
	 * shared block carries group info ahead of its data.
	 */
	public long getInitialPosition(long lBackupByJob, int iBlockSeq, int iChunkNo) throws SQLException {
		final String sql = "SELECT MIN(pos) FROM ("
				+ "SELECT c.offset AS pos FROM chunk c INNER JOIN blockFile b ON b.id = c.block_id WHERE b.backup_by_job = ? AND b.block_seq = ? AND b.chunk_no = ? "
				+ "UNION ALL "
				+ "SELECT d.offset AS pos FROM wholeFileData d INNER JOIN blockFile b ON b.id = d.block_id WHERE b.backup_by_job = ? AND b.block_seq = ? AND b.chunk_no = ?)";
		PreparedStatement ps = connection.prepareStatement(sql);
		try {
			int i = 1;
			for (int n = 0; n < 2; n++) {
				ps.setLong(i++, lBackupByJob);
				ps.setInt(i++, iBlockSeq);
				ps.setInt(i++, iChunkNo);
			}
			ResultSet rs = ps.executeQuery();
			try {
				return rs.next() ? rs.getLong(1) : 0L;
			} finally {
				rs.close();
			}
		} finally {
			ps.close();
		}
	}
	
	@Override
	public long getRestoreSnapshotFileID(long lSnapshotBackupByJob, long lFileIdOnCurrentBackup) throws SQLException {
		// Non-positive file ids cannot match any snapshot row, so no query is run.
		if (lFileIdOnCurrentBackup <= 0)
			return -1;
		
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetRestoreSnapshotFileID.ordinal()].getPreparedStatement();
		PreparedStatement statement = pool.get(connection);
		int paramIndex = 1;

		try
		{
			statement.setLong(paramIndex++, lSnapshotBackupByJob);
			statement.setLong(paramIndex++, lFileIdOnCurrentBackup);
			ResultSet rset = statement.executeQuery();
			try
			{
				if (rset.next())
				{
					return rset.getLong(1);
				}
			}
			finally
			{
				rset.close();
			}
		}
		catch (SQLException e)
		{
			throw e;	
		}
		finally
		{
			pool.release(statement);
		}
		
		// -1 means the file has no counterpart in the requested snapshot.
		return -1;
	}

	private void createBackupJobTable()
	{
		try
		{
			PreparedStatementPool pool = statements[BlockDB$SQLStatement.CreateBackupJobTable.ordinal()].getPreparedStatement();
			PreparedStatement statement = pool.get(connection);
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
			throw sneakyThrow(e);
		}
	}

	private void createV2V3MigrateTable()
	{
		try
		{
			PreparedStatementPool pool = statements[BlockDB$SQLStatement.CreateV2V3MigrateTable.ordinal()].getPreparedStatement();
			PreparedStatement statement = pool.get(connection);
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
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * List file versions of a given path by given backup job, inclusive of both date and time.
	 *
	 * @param p_strPath -
	 *            which path/directory to list
	 * @param p_lBackupJob -
	 *            Date and time
	 * @param p_blnFileList -
	 *            toggle to list file or not
	 * @param p_blnFolderList -
	 *            toggle to list folder or not
	 * @param p_filter
	 *            The SqlFilter object to provide flexibility in where to
	 *            append a where clause
	 * @return DatabaseBackupFileIterator
	 * @throws SQLException
	 */
	public synchronized DatabaseBackupFileIterator listFileVersions(String p_strPath, long p_lBackupJob, boolean p_blnFileList,
																	boolean p_blnFolderList, SqlFilter p_filter) throws SQLException {

		ArrayList al = new ArrayList(2);
		DatabaseBackupFileIterator iter = null;
		if (p_blnFileList) {
			// construct the start and end key
			BackupFileKey$Database startKey = new BackupFileKey$Database(-1L, (byte) 0, p_strPath, Long.MIN_VALUE);
			BackupFileKey$Database endKey = new BackupFileKey$Database(-1L, (byte) 0, p_strPath, p_lBackupJob);
			iter = this.getFileItems(startKey, endKey, true, p_filter);
			al.add(iter);
		}
		if (p_blnFolderList) {
			// construct the start and end key
			BackupFileKey$Database startKey = new BackupFileKey$Database(-1L, (byte) 1, p_strPath, Long.MIN_VALUE);
			BackupFileKey$Database endKey = new BackupFileKey$Database(-1L, (byte) 127, p_strPath, p_lBackupJob);
			iter = this.getDirItems(startKey, endKey, true, p_filter);
			al.add(iter);
		}

		// When both flags are false the list is empty, and an empty composite iterator is returned
		// rather than null.
		return new CombinedDatabaseBackupFileIterator(al, this.basePath);
	}
	
	public synchronized DatabaseBackupFileIterator listFilesByBackupJob(long p_lBackupJobTime, String p_strParent, SqlFilter p_filter) throws SQLException {

		ArrayList al = new ArrayList(2);
		BackupFileKey$Database startKey;
		BackupFileKey$Database endKey;
		
		// list file
		startKey = new BackupFileKey$Database((byte) 0, p_strParent, -1L, Long.MIN_VALUE);
		endKey = new BackupFileKey$Database((byte) 0, p_strParent, -1L, p_lBackupJobTime);
		al.add(this.getItemRange(startKey, endKey, true, p_filter));
		return new CombinedDatabaseBackupFileIterator(al, this.basePath);
	}
	
	/**
	 * List current directory and version file under specified directory
	 *
	 * @param p_strDirPath -
	 *            which path/directory to list
	 * @param p_lBackupJobTime
	 *            -
	 * @param p_blnFile -
	 *            toggle to list file or not
	 * @param p_blnFolder -
	 *            toggle to list folder or not
	 * @param p_filter
	 *            -
	 * @return DatabaseBackupFileIterator
	 * @throws SQLException
	 */
	public synchronized DatabaseBackupFileIterator listDirectoryFiles(String p_strDirPath, long p_lBackupJobTime,
																																		boolean p_blnFile, boolean p_blnFolder,
																																		SqlFilter p_filter)
			throws SQLException {
		ArrayList iterList = new ArrayList(2);
		String strSeparator = "\\";
		BackupFileKey$Database startKey;
		BackupFileKey$Database endKey;
		DatabaseBackupFileIterator tempIter;
		// An empty path is left as it is, and the separator then stays a backslash. For a
		// non-empty path, a trailing separator is added, so "a\b" becomes "a\b\" and the key range
		// covers only the children of b.
		if (p_strDirPath.length() > 0) {
			strSeparator = FileUtil.getFileSeparatorString(p_strDirPath);
			if (!p_strDirPath.endsWith(strSeparator)) {
				p_strDirPath = p_strDirPath + strSeparator;
			}
		}
		
		if (p_blnFile) {
			// construct the start and end key
			startKey = new BackupFileKey$Database(-1L, (byte) 0, p_strDirPath + "\0", Long.MIN_VALUE);
			// The end key is the directory prefix followed by 32 copies of U+FFFF. It bounds the
			// range above every child name that sorts below that string, while the start key of
			// prefix plus NUL bounds it below. Together they select only entries under this
			// directory, and not the directory itself or its siblings.
			endKey = new BackupFileKey$Database(-1L, (byte) 0, p_strDirPath + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", p_lBackupJobTime);
			tempIter = this.getFileItems(startKey, endKey, true, p_filter);
			iterList.add(tempIter);
		}

		if (p_blnFolder) {
			// Folder keys span types 1 to 127, while files use type 0 alone. Every non-file object
			// type that fits in the byte is included.
			startKey = new BackupFileKey$Database(-1L, (byte) 1, p_strDirPath + "\0", Long.MIN_VALUE);
			endKey = new BackupFileKey$Database(-1L, (byte) 127, p_strDirPath + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", p_lBackupJobTime);
			tempIter = this.getDirItems(startKey, endKey, true, p_filter);
			iterList.add(tempIter);
		}

		return new CombinedDatabaseBackupFileIterator(iterList, strSeparator);
	}
	
	/*
	 * delete chunk from database
	 */
	public void deleteChunk(long p_lChunkID, BackupDbOperations p_dbOps) throws SQLException {
		// A negative chunk id means there is nothing to delete, so the method returns before a
		// pooled statement is taken.
		if (p_lChunkID < 0) {
			return;
		}
		// With operations supplied, a variant of the delete statement that returns a result is
		// used. The block id, destination file size and chunk type it yields are passed on to
		// p_dbOps.
		int iEnum = p_dbOps != null ? BlockDB$SQLStatement.DeleteChunkWithResult.ordinal() : BlockDB$SQLStatement.DeleteChunk.ordinal();
		PreparedStatementPool stmtPool = this.statements[iEnum].getPreparedStatement(new Object[0]);
		PreparedStatement pstmt = stmtPool.get(connection);
		int iCompsiteIdInStmt = 1;

		try {
			pstmt.setLong(iCompsiteIdInStmt++, p_lChunkID);
			if (p_dbOps == null) {
				// delete chunk
				pstmt.executeUpdate();
				commitIfDue();
				return;
			}

			// While connected, a chunk that cannot be found, or that is the dummy chunk every empty
			// file shares, is left untouched. The return still passes through the finally block,
			// which releases the statement.
			if (p_dbOps.isConnected()) {
				BlockInfo biWrapper = this.getChunkByChunkID(p_lChunkID, false, null, "", true);
				if (biWrapper == null || biWrapper.isDummyType()) {
					return;
				}
			}
			// delete chunks
			try {
				ResultSet rset = pstmt.executeQuery();
				try {
					if (rset.next()) {
						long lBlockID = rset.getLong(1);
						long lDestFileSize = rset.getLong(2);
						int iChunkType = rset.getInt(3);
						p_dbOps.insertFile(p_lChunkID, lDestFileSize, iChunkType);
						// The file record is inserted before the block is removed. Only the first
						// row returned is used.
						removeBlock(lBlockID, p_dbOps);
					}
				}
				finally {
					rset.close();
				}
			}
			catch(SQLException sqle) {
				p_dbOps.handleSqlError(sqle, p_lChunkID);
			}
		}
		finally {
			stmtPool.release(pstmt);
		}
	}
	
	/**
	 * Return list of file versions that get the file's history
	 *
	 * @param p_backupFile -
	 *            The file that need to get file version history
	 * @return DatabaseBackupFileIterator
	 * @throws SQLException
	 */
	public DatabaseBackupFileIterator getFileInLaterSnapshot(BackupFile p_backupFile) throws SQLException {
		PreparedStatementPool stmtPool = this.statements[BlockDB$SQLStatement.GetBackupFileInLaterSnapshot.ordinal()]
				.getPreparedStatement(new Object[0]);
		PreparedStatement pstmt = stmtPool.get(connection);
		int iCompsiteIdInStmt = 1;
		ResultSet rset = null;

		try {
			pstmt.setString(iCompsiteIdInStmt++, p_backupFile.getParent());
			pstmt.setString(iCompsiteIdInStmt++, p_backupFile.getName());
			pstmt.setLong(iCompsiteIdInStmt++, p_backupFile.getLongBackupJob());
			rset = pstmt.executeQuery();
			// On success the result set, statement and pool all pass to the iterator, which must
			// release them. They are released here only when an exception is thrown.
			return new DatabaseBackupFileIterator(this.basePath, rset, pstmt, false, stmtPool, this);
		}
		catch (SQLException e) {
			if (rset != null) {
				rset.close();
			}
			stmtPool.release(pstmt);
			throw e;
		}
	}
	
	/**
	 * These insert helpers are synchronized on the destination database. Rows copied from a source
	 * database are written one at a time, and each write is followed by afterUpdate.
	 */
	private synchronized void insertRebuiltBlockFile(ResultSet p_rset) throws SQLException {
		PreparedStatementPool stmtPool = this.statements[BlockDB$SQLStatement.RebuildInsertBlockFile.ordinal()]
				.getPreparedStatement(new Object[0]);
		PreparedStatement pstmt = stmtPool.get(connection);

		try {
			// The helper may return a different statement. The reassigned one is what gets
			// released to the pool.
			pstmt = FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertBlockFile(pstmt, p_rset);
			pstmt.executeUpdate();
			commitIfDue();
		}
		finally {
			stmtPool.release(pstmt);
		}
	}

	private synchronized void insertRebuiltChunk(ResultSet p_rset) throws SQLException {
		PreparedStatementPool stmtPool = this.statements[BlockDB$SQLStatement.RebuildInsertChunk.ordinal()]
				.getPreparedStatement(new Object[0]);
		PreparedStatement pstmt = stmtPool.get(connection);

		try {
			pstmt = ChunkColumn.copyRow(pstmt, p_rset);
			pstmt.executeUpdate();
			commitIfDue();
		}
		finally {
			stmtPool.release(pstmt);
		}
	}

	private synchronized void insertRebuiltFileChunkMap(ResultSet p_rset) throws SQLException {
		PreparedStatementPool stmtPool = this.statements[BlockDB$SQLStatement.RebuildInsertFileChunkMap.ordinal()]
				.getPreparedStatement(new Object[0]);
		PreparedStatement pstmt = stmtPool.get(connection);

		try {
			pstmt = FileChunkMapColumn.copyRow(pstmt, p_rset);
			pstmt.executeUpdate();
			commitIfDue();
		}
		finally {
			stmtPool.release(pstmt);
		}
	}

	private synchronized void insertRebuiltWholeFileData(ResultSet p_rset) throws SQLException {
		PreparedStatementPool stmtPool = this.statements[BlockDB$SQLStatement.RebuildInsertWholeFileData.ordinal()]
				.getPreparedStatement(new Object[0]);
		PreparedStatement pstmt = stmtPool.get(connection);

		try {
			pstmt = WholeFileDataColumn.copyRow(pstmt, p_rset);
			pstmt.executeUpdate();
			commitIfDue();
		}
		finally {
			stmtPool.release(pstmt);
		}
	}
	
	private void recoverBlockFile(BlockDB p_dstDB, GeneralEvent p_event) throws SQLException {
		String strTableName = "blockFile";

		// progress event
		long lCounter = 0L;
		// A total of -1 means the size is unknown. It stays -1 when getTableSize throws, and the
		// recovery still runs and only loses the total in its progress events.
		long lTotal = -1L;

		try {
			lTotal = this.getTableSize(strTableName);
		}
		catch (Throwable t) {
			//ignore and continue
		}

		// The first event is sent with a counter of -1 before any row is read. It marks the start
		// of this table, and the finally block sends the closing event with the real count.
		this.fireProgressEvent(strTableName, -1, lTotal, p_event, true);

		PreparedStatementPool stmtPool = this.statements[BlockDB$SQLStatement.RebuildRecoverBlockFile.ordinal()]
				.getPreparedStatement(new Object[0]);
		PreparedStatement pstmt = stmtPool.get(connection);

		try {
			ResultSet rset = pstmt.executeQuery();

			try {
				while (rset.next()) {
					// Each row is inserted in its own try block, so a row the destination rejects
					// is logged and skipped and the copy goes on with the next row. The outer
					// catch stops the whole loop only when reading the source itself fails.
					try {
						p_dstDB.insertRebuiltBlockFile(rset);
						if (rebuildDebug) {
							p_event.fireHideInfoEvent(new StringBuilder("Insert blockFile, ")
								.append("id = ").append(rset.getInt(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.ID.getColumnName())).append(",")
								.append("backupByJob = ").append(rset.getLong(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName())).append(",")
								.append("blockSeq = ").append(rset.getInt(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_SEQ.getColumnName())).append(",")
								.append("chunkNo = ").append(rset.getInt(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.CHUNK_NO.getColumnName())).append(",")
								.append("blockEncrypt = ").append(rset.getBoolean(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_ENCRYPT.getColumnName())).append(",")
								.append("destId = ").append(rset.getLong(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.DEST_ID.getColumnName())).append(",")
								.append("fileSize = ").append(rset.getInt(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.FILE_SIZE.getColumnName())).append(",")
								.append("originalFileSize = ").append(rset.getInt(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.ORIGINAL_FILE_SIZE.getColumnName())).append(",")
								.append("sharedBlock = ").append(rset.getBoolean(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.SHARED_BLOCK.getColumnName())).append(",")
								.append("shrinkCount = ").append(rset.getByte(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.SHRINK_COUNT.getColumnName())).append(",")
								.append("crc = ").append(rset.getObject(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.CRC.getColumnName())).append(",")
								.append("sValicationChecksum = ").append(rset.getObject(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.VALIDATION_CHECKSUM.getColumnName()))
								.toString());
						}

						lCounter++;
						// Progress is reported only when the low 17 bits of the counter are zero,
						// so once every 131072 (0x20000) rows. A table of 300000 rows reports at
						// 131072 and 262144, and the finally block sends the final count.
						if ((lCounter & 0x1FFFF) == 0) {
							this.fireProgressEvent(strTableName, lCounter, lTotal, p_event);
						}
					}
					catch (Throwable t) {
						p_event
							.fireHideInfoEvent(new StringBuilder("[BlockDB.recoverBlockFile] Fail to insert: ")
								.append("id = ").append(rset.getInt(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.ID.getColumnName())).append(",")
								.append("backupByJob = ").append(rset.getLong(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName())).append(",")
								.append("blockSeq = ").append(rset.getInt(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_SEQ.getColumnName())).append(",")
								.append("chunkNo = ").append(rset.getInt(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.CHUNK_NO.getColumnName())).append(",")
								.append("blockEncrypt = ").append(rset.getBoolean(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_ENCRYPT.getColumnName())).append(",")
								.append("destId = ").append(rset.getLong(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.DEST_ID.getColumnName())).append(",")
								.append("fileSize = ").append(rset.getInt(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.FILE_SIZE.getColumnName())).append(",")
								.append("originalFileSize = ").append(rset.getInt(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.ORIGINAL_FILE_SIZE.getColumnName())).append(",")
								.append("sharedBlock = ").append(rset.getBoolean(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.SHARED_BLOCK.getColumnName())).append(",")
								.append("shrinkCount = ").append(rset.getByte(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.SHRINK_COUNT.getColumnName())).append(",")
								.append("crc = ").append(rset.getObject(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.CRC.getColumnName())).append(",")
								.append("sValicationChecksum = ").append(rset.getObject(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.VALIDATION_CHECKSUM.getColumnName()))
								.append(" to blockFile table. Reason = ").append(t.getMessage())
								.toString());
					}
				}
			}
			catch (Throwable t) {
				p_event.fireHideInfoEvent(new StringBuilder("[BlockDB.recoverBlockFile] ")
						.append("Fail to list blockFile table. Reason = ").append(t.getMessage())
						.toString());
			}
			finally {
				rset.close();
			}
		}
		finally {
			// The statement goes back to the pool before the final progress event, so it is
			// returned even when that event throws. The final event fires on success and on error
			// alike.
			stmtPool.release(pstmt);

			this.fireProgressEvent(strTableName, lCounter, lTotal, p_event, true);
		}
	}

	private void recoverChunk(BlockDB p_dstDB, GeneralEvent p_event) throws SQLException {
		String strTableName = "chunk";

		// progress event
		long lCounter = 0L;
		// The total stays -1 when the table size cannot be read. That failure is ignored, so the
		// chunk table is still copied.
		long lTotal = -1L;

		try {
			lTotal = this.getTableSize(strTableName);
		}
		catch (Throwable t) {
			//ignore and continue
		}
		
		this.fireProgressEvent(strTableName, -1, lTotal, p_event, true);
		
		PreparedStatementPool stmtPool = this.statements[BlockDB$SQLStatement.RebuildRecoverChunk.ordinal()]
				.getPreparedStatement(new Object[0]);
		PreparedStatement pstmt = stmtPool.get(connection);

		try {
			ResultSet rset = pstmt.executeQuery();

			try {
				while (rset.next()) {
					// A failed insert of one row is logged and skipped. The rest of the chunk
					// table is still copied into the destination database.
					try {
						p_dstDB.insertRebuiltChunk(rset);
						if (rebuildDebug) {
							p_event.fireHideInfoEvent(new StringBuilder("Insert chunk, ")
								.append("id = ").append(rset.getInt(ChunkColumn.ID.getColumnName())).append(",")
								.append("offset = ").append(rset.getInt(ChunkColumn.OFFSET.getColumnName())).append(",")
								.append("length = ").append(rset.getInt(ChunkColumn.LENGTH.getColumnName())).append(",")
								.append("originalLength = ").append(rset.getInt(ChunkColumn.ORIGINAL_LENGTH.getColumnName())).append(",")
								.append("crypto = ").append(rset.getLong(ChunkColumn.CRYPTO.getColumnName())).append(",")
								.append("type = ").append(rset.getInt(ChunkColumn.TYPE.getColumnName())).append(",")
								.append("rawChecksum = ").append(rset.getByte(ChunkColumn.RAW_CHECKSUM.getColumnName())).append(",")
								.append("rawChecksumType = ").append(rset.getInt(ChunkColumn.RAW_CHECKSUM_TYPE.getColumnName())).append(",")
								.append("checksum = ").append(rset.getByte(ChunkColumn.CHECKSUM.getColumnName())).append(",")
								.append("checksumType = ").append(rset.getInt(ChunkColumn.CHECKSUM_TYPE.getColumnName())).append(",")
								.append("completed = ").append(rset.getInt(ChunkColumn.COMPLETED.getColumnName())).append(",")
								.append("blockId = ").append(rset.getLong(ChunkColumn.BLOCK_ID.getColumnName())).append(", ")
								.append("restoreDrillStatus = ").append(rset.getInt(ChunkColumn.RESTORE_DRILL_STATUS.getColumnName())).append(", ")
								.append("restoreDrillStatus = ").append(rset.getInt(ChunkColumn.RESTORE_DRILL_STATUS_REASON.getColumnName())).append(", ")
								.append("restoreDrillStatus = ").append(rset.getLong(ChunkColumn.RESTORE_DRILL_JOB.getColumnName()))
								.toString());
						}

						lCounter++;
						// Progress is reported once every 131072 (0x20000) rows, as in
						// recoverBlockFile. The finally block always sends the final count, so
						// smaller tables still get a closing event.
						if ((lCounter & 0x1FFFF) == 0) {
							this.fireProgressEvent(strTableName, lCounter, lTotal, p_event);
						}
					}
					catch (Throwable t) {
						p_event
						.fireHideInfoEvent(new StringBuilder("[BlockDB.recoverChunk] Fail to insert: ")
								.append("id = ").append(rset.getInt(ChunkColumn.ID.getColumnName())).append(",")
								.append("offset = ").append(rset.getInt(ChunkColumn.OFFSET.getColumnName())).append(",")
								.append("length = ").append(rset.getInt(ChunkColumn.LENGTH.getColumnName())).append(",")
								.append("originalLength = ").append(rset.getInt(ChunkColumn.ORIGINAL_LENGTH.getColumnName())).append(",")
								.append("crypto = ").append(rset.getLong(ChunkColumn.CRYPTO.getColumnName())).append(",")
								.append("type = ").append(rset.getInt(ChunkColumn.TYPE.getColumnName())).append(",")
								.append("rawChecksum = ").append(rset.getByte(ChunkColumn.RAW_CHECKSUM.getColumnName())).append(",")
								.append("rawChecksumType = ").append(rset.getInt(ChunkColumn.RAW_CHECKSUM_TYPE.getColumnName())).append(",")
								.append("checksum = ").append(rset.getByte(ChunkColumn.CHECKSUM.getColumnName())).append(",")
								.append("checksumType = ").append(rset.getInt(ChunkColumn.CHECKSUM_TYPE.getColumnName())).append(",")
								.append("completed = ").append(rset.getInt(ChunkColumn.COMPLETED.getColumnName())).append(",")
								.append("blockId = ").append(rset.getLong(ChunkColumn.BLOCK_ID.getColumnName())).append("")
								.append("restoreDrillStatus = ").append(rset.getInt(ChunkColumn.RESTORE_DRILL_STATUS.getColumnName())).append(", ")
								.append("restoreDrillStatus = ").append(rset.getInt(ChunkColumn.RESTORE_DRILL_STATUS_REASON.getColumnName())).append(", ")
								.append("restoreDrillStatus = ").append(rset.getLong(ChunkColumn.RESTORE_DRILL_JOB.getColumnName()))
								.append(" to chunk table. Reason = ").append(t.getMessage())
								.toString());
					}
				}
			}
			catch (Throwable t) {
				p_event.fireHideInfoEvent(new StringBuilder("[BlockDB.recoverChunk] ")
						.append("Fail to list chunk table. Reason = ").append(t.getMessage())
						.toString());
			}
			finally {
				rset.close();
			}
		}
		finally {
			stmtPool.release(pstmt);
			
			this.fireProgressEvent(strTableName, lCounter, lTotal, p_event, true);
		}
	}

	public static final String selectRecycleBinItemSql = "SELECT " + RecycleBinColumn.getNameList() + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

	/**
	 * Rebuild step for fileChunkMap. It reads from this database and writes into targetDb. The
	 * row-level logging reads each column by its name in FileChunkMapColumn, so
	 * the recover query must select those names.
	 */
	private void recoverFileChunkMap(BlockDB targetDb, GeneralEvent event) throws SQLException {
		String tableName = "fileChunkMap";
		long count = 0L;
		long total = -1L;
		try {
			total = this.getTableSize(tableName);
		} catch (Throwable e) {
			// the total is only used for progress reporting
		}

		// The first progress event is sent with count -1 to mark the start. total stays -1 when
		// the table size could not be read.
		this.fireProgressEvent(tableName, -1L, total, event, true);
		// Both recover methods copy every row of this database's table into targetDb one row at a
		// time. A row that fails to insert is logged and skipped, so one bad row never stops the
		// rest of the copy. A failure while reading the listing ends the loop and is logged, not
		// thrown. The final progress event in the finally block still reports how many rows were
		// copied.
		PreparedStatementPool pool = this.statements[BlockDB$SQLStatement.RebuildRecoverFileChunkMap.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement statement = pool.get(this.connection);
		try {
			ResultSet set = statement.executeQuery();
			try {
				while (set.next()) {
					try {
						targetDb.insertRebuiltFileChunkMap(set);
						if (rebuildDebug) {
							event.fireHideInfoEvent("Insert fileChunkMap, fileChunkNum = " + set.getInt(FileChunkMapColumn.FILE_CHUNK_NUM.getColumnName()) + ",subChunkSeq = " + set.getInt(FileChunkMapColumn.SUB_CHUNK_SEQ.getColumnName()) + ",fileId = " + set.getInt(FileChunkMapColumn.FILE_ID.getColumnName()) + ",chunkId = " + set.getInt(FileChunkMapColumn.CHUNK_ID.getColumnName()) + ",offset = " + set.getLong(FileChunkMapColumn.OFFSET.getColumnName()));
						}

						++count;
						// report progress every 131072 rows
						if ((count & 131071L) == 0L) {
							this.fireProgressEvent(tableName, count, total, event);
						}
					} catch (Throwable e) {
						event.fireHideInfoEvent("[BlockDB.recoverFileChunkMap] Fail to insert: fileChunkNum = " + set.getInt(FileChunkMapColumn.FILE_CHUNK_NUM.getColumnName()) + ",subChunkSeq = " + set.getInt(FileChunkMapColumn.SUB_CHUNK_SEQ.getColumnName()) + ",fileId = " + set.getInt(FileChunkMapColumn.FILE_ID.getColumnName()) + ",chunkId = " + set.getInt(FileChunkMapColumn.CHUNK_ID.getColumnName()) + ",offset = " + set.getLong(FileChunkMapColumn.OFFSET.getColumnName()) + " to fileChunkMap table. Reason = " + e.getMessage());
					}
				}
			} catch (Throwable e) {
				event.fireHideInfoEvent("[BlockDB.recoverFileChunkMap] Fail to list fileChunkMap table. Reason = " + e.getMessage());
			} finally {
				// The result set is closed before the statement goes back to the pool, so a pooled
				// statement is never handed out with an open cursor.
				set.close();
			}
		} finally {
			pool.release(statement);
			this.fireProgressEvent(tableName, count, total, event, true);
		}

	}

	/**
	 * Same recovery as recoverFileChunkMap, applied to wholeFileData. Rows are copied one at a
	 * time, each failure is logged per row, and progress is reported the same way.
	 */
	private void recoverWholeFileData(BlockDB targetDb, GeneralEvent event) throws SQLException {
		String tableName = "wholeFileData";
		long count = 0L;
		long total = -1L;
		try {
			total = this.getTableSize(tableName);
		} catch (Throwable e) {
			// the total is only used for progress reporting
		}

		this.fireProgressEvent(tableName, -1L, total, event, true);
		PreparedStatementPool pool = this.statements[BlockDB$SQLStatement.RebuildRecoverWholeFileData.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement statement = pool.get(this.connection);
		try {
			ResultSet set = statement.executeQuery();
			try {
				while (set.next()) {
					try {
						targetDb.insertRebuiltWholeFileData(set);
						if (rebuildDebug) {
							event.fireHideInfoEvent("Insert wholeFileData, id = " + set.getInt(WholeFileDataColumn.ID.getColumnName()) + ",offset = " + set.getInt(WholeFileDataColumn.OFFSET.getColumnName()) + ",length = " + set.getInt(WholeFileDataColumn.LENGTH.getColumnName()) + ",originalLength = " + set.getInt(WholeFileDataColumn.ORIGINAL_LENGTH.getColumnName()) + ",crypto = " + set.getLong(WholeFileDataColumn.CRYPTO.getColumnName()) + ",rawChecksum = " + set.getByte(WholeFileDataColumn.RAW_CHECKSUM.getColumnName()) + ",rawChecksumType = " + set.getInt(WholeFileDataColumn.RAW_CHECKSUM_TYPE.getColumnName()) + ",checksum = " + set.getByte(WholeFileDataColumn.CHECKSUM.getColumnName()) + ",checksumType = " + set.getInt(WholeFileDataColumn.CHECKSUM_TYPE.getColumnName()) + ",completed = " + set.getInt(WholeFileDataColumn.COMPLETED.getColumnName()) + ",blockId = " + set.getLong(WholeFileDataColumn.BLOCK_ID.getColumnName()));
						}

						++count;
						// report progress every 131072 rows
						if ((count & 131071L) == 0L) {
							this.fireProgressEvent(tableName, count, total, event);
						}
					} catch (Throwable e) {
						event.fireHideInfoEvent("[BlockDB.recoverWholeFileData] Fail to insert: id = " + set.getInt(WholeFileDataColumn.ID.getColumnName()) + ",offset = " + set.getInt(WholeFileDataColumn.OFFSET.getColumnName()) + ",length = " + set.getInt(WholeFileDataColumn.LENGTH.getColumnName()) + ",originalLength = " + set.getInt(WholeFileDataColumn.ORIGINAL_LENGTH.getColumnName()) + ",crypto = " + set.getLong(WholeFileDataColumn.CRYPTO.getColumnName()) + ",rawChecksum = " + set.getByte(WholeFileDataColumn.RAW_CHECKSUM.getColumnName()) + ",rawChecksumType = " + set.getInt(WholeFileDataColumn.RAW_CHECKSUM_TYPE.getColumnName()) + ",checksum = " + set.getByte(WholeFileDataColumn.CHECKSUM.getColumnName()) + ",checksumType = " + set.getInt(WholeFileDataColumn.CHECKSUM_TYPE.getColumnName()) + ",completed = " + set.getInt(WholeFileDataColumn.COMPLETED.getColumnName()) + ",blockId = " + set.getLong(WholeFileDataColumn.BLOCK_ID.getColumnName()) + "restoreDrillStatus = " + set.getInt(WholeFileDataColumn.RESTORE_DRILL_STATUS.getColumnName()) + ", restoreDrillStatus = " + set.getInt(WholeFileDataColumn.RESTORE_DRILL_STATUS_REASON.getColumnName()) + ", restoreDrillStatus = " + set.getLong(WholeFileDataColumn.RESTORE_DRILL_JOB.getColumnName()) + " to wholeFileData table. Reason = " + e.getMessage());
					}
				}
			} catch (Throwable e) {
				event.fireHideInfoEvent("[BlockDB.recoverWholeFileData] Fail to list wholeFileData table. Reason = " + e.getMessage());
			} finally {
				set.close();
			}
		} finally {
			pool.release(statement);
			this.fireProgressEvent(tableName, count, total, event, true);
		}

	}

	/**
	 * Runs the DDL built for the given product type as a plain statement, then marks the database
	 * dirty. Every failure is rethrown as an unchecked error through rethrow.
	 */
	public synchronized void createTableForProduct(ProductType type, boolean flag) {
		try {
			String sql = buildBackupJobInsert(type, flag);
			Statement statement = this.connection.createStatement();
			try {
				statement.executeUpdate(sql);
			} finally {
				statement.close();
			}

			commitChanges(true);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public void createV2V3MigrateIndex() {
		try {
			PreparedStatementPool pool = this.statements[BlockDB$SQLStatement.CreateV2V3MigrateIndex.ordinal()].getPreparedStatement(new Object[0]);
			PreparedStatement statement = pool.get(this.connection);

			try {
				statement.executeUpdate();
			} finally {
				pool.release(statement);
			}

		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * A negative id, or an id with no block record, returns without touching the cache or the
	 * database. The block's key is looked up before the delete because the record cannot be read
	 * once it is gone.
	 */
	public synchronized void removeBlock(long blockId, BackupDbOperations operations) throws SQLException {
		if (blockId < 0L) {
			return;
		}
		ShareBlockRecord record = getBlockDataById(blockId);
		if(record instanceof EmptyShareBlockRecord){
			return ;
		}
		String key = record.getKey();
		// Holding the cache lock across the delete and the eviction means no other thread locking
		// blockCache can see the key still cached after its row is deleted. It also keeps anyone
		// from re-adding the key in between.
		synchronized (blockCache){
			deleteBlock(blockId,operations);
			blockCache.remove(key);  // removed from the cache only after the delete succeeded
		}
	}

	/**
	 * Without operations, the block row is deleted and the change is committed when due. With operations, a
	 * query variant is run instead; its first row is passed to insertFileRecord. Any SQLException
	 * is given to handleDeleteError and not thrown, so removeBlock still evicts the key.
	 */
	private synchronized void deleteBlock(long blockId, BackupDbOperations operations) throws SQLException{
		int statementIndex = operations != null ? BlockDB$SQLStatement.DeleteBlockWithResult.ordinal() : BlockDB$SQLStatement.DeleteBlock.ordinal();
		PreparedStatementPool pool = this.statements[statementIndex].getPreparedStatement(new Object[0]);
		PreparedStatement statement = pool.get(this.connection);
		int index = 1;

		try {
			statement.setLong(index++, blockId);
			if (operations == null) {
				statement.executeUpdate();
				this.commitIfDue();
			} else {
				try {
					ResultSet set = statement.executeQuery();

					try {
						if (set.next()) {
							// The column positions 1 to 10 must match the select list of the
							// DeleteBlockWithResult statement, in that order.
							operations.insertFileRecord(set.getLong(1), set.getLong(2), set.getInt(3), set.getInt(4), set.getBoolean(5), set.getLong(6), set.getLong(7), set.getLong(8), set.getBoolean(9), set.getInt(10));
						}
					} finally {
						set.close();
					}
				} catch (SQLException e) {
					operations.handleDeleteError(e, blockId);
				}
			}
		} finally {
			pool.release(statement);
		}

	}

	/**
	 * Returns null when no row has the given file id. parentPath and name are not used here. The
	 * lookup is by fileId alone.
	 */
	public FileChunk getFileData(String parentPath, String name, long fileId, String destination) throws SQLException {
		PreparedStatementPool pool = this.statements[BlockDB$SQLStatement.GetFileDataByFileID.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement statement = pool.get(this.connection);
		int index = 1;
		ResultSet set = null;

		FileChunk result;
		try {
			statement.setLong(index++, fileId);
			set = statement.executeQuery();
			try {
				// Only the first matching row is read. The result set is closed in the inner
				// finally on every path, including the early return.
				if (set.next()) {
					result = FileChunk.fromResultSet(set, true, this.backupPath, destination, true);

					return result;
				}

				result = null;
			} finally {
				set.close();
			}
		} catch (SQLException e) {
			// The inner finally has already closed set when the query ran, so this close runs
			// again on an already closed set.
			if (set != null) {
				set.close();
			}

			throw e;
		} finally {
			pool.release(statement);
		}

		return result;
	}

	public String getDirPath() {
		return this.backupSource;
	}

	/**
	 * Reports whether the dir table has no first row. The three is...Empty methods only check
	 * whether the first-row query returns anything, so none of them counts rows.
	 */
	public synchronized boolean isDirTableEmpty() {
		try {
			PreparedStatementPool pool = this.statements[BlockDB$SQLStatement.GetFirstItemFromDirTable.ordinal()].getPreparedStatement(new Object[0]);
			PreparedStatement statement = pool.get(this.connection);
			ResultSet set = null;

			boolean empty;
			try {
				set = statement.executeQuery();
				try {
					empty = !set.next();
				} finally {
					set.close();
				}
			} catch (SQLException e) {
				if (set != null) {
					set.close();
				}

				throw e;
			} finally {
				pool.release(statement);
			}

			return empty;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public synchronized boolean isFileTableEmpty() {
		try {
			PreparedStatementPool pool = this.statements[BlockDB$SQLStatement.GetFirstItemFromFileTable.ordinal()].getPreparedStatement(new Object[0]);
			PreparedStatement statement = pool.get(this.connection);
			ResultSet set = null;

			boolean empty;
			try {
				set = statement.executeQuery();
				try {
					empty = !set.next();
				} finally {
					set.close();
				}
			} catch (SQLException e) {
				if (set != null) {
					set.close();
				}

				throw e;
			} finally {
				pool.release(statement);
			}

			return empty;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Looks only for file rows that the GetFirstNonZeroSizedItemFromFileTable statement selects. A
	 * table holding only zero-sized files therefore reports true here but false from
	 * isFileTableEmpty.
	 */
	public synchronized boolean isNonZeroSizedFileTableEmpty() {
		try {
			PreparedStatementPool pool = this.statements[BlockDB$SQLStatement.GetFirstNonZeroSizedItemFromFileTable.ordinal()].getPreparedStatement(new Object[0]);
			PreparedStatement statement = pool.get(this.connection);
			ResultSet set = null;

			boolean empty;
			try {
				set = statement.executeQuery();
				try {
					empty = !set.next();
				} finally {
					set.close();
				}
			} catch (SQLException e) {
				if (set != null) {
					set.close();
				}

				throw e;
			} finally {
				pool.release(statement);
			}

			return empty;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * On success, ownership of the result set, the statement and the pool moves to the returned
	 * object. That object must release the statement when it is done. Only a failure here releases
	 * it locally.
	 */
	public FileIDMissingResultIterator getFileIdMissingResult() throws SQLException {
		PreparedStatementPool pool = this.statements[BlockDB$SQLStatement.GetV2FileIDMissingResult.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement statement = pool.get(this.connection);
		ResultSet set = null;

		try {
			set = statement.executeQuery();
			return new FileIDMissingResultIterator(set, statement, pool);
		} catch (SQLException e) {
			if (set != null) {
				set.close();
			}

			pool.release(statement);
			throw e;
		}
	}

	/**
	 * Same hand-off as getFileIdMissingResult. The returned result owns the open cursor and must
	 * return the statement to the pool.
	 */
	public ChunkIncorrectResultIterator getV2ChunkOffsetIncorrectResult() throws SQLException {
		PreparedStatementPool pool = this.statements[BlockDB$SQLStatement.GetV2ChunkOffsetIncorrectResult.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement statement = pool.get(this.connection);
		ResultSet set = null;

		try {
			set = statement.executeQuery();
			return new ChunkIncorrectResultIterator(set, statement, pool);
		} catch (SQLException e) {
			if (set != null) {
				set.close();
			}

			pool.release(statement);
			throw e;
		}
	}

	/**
	 * The parameter order is the offset first and then the chunkId, which must match the
	 * placeholders in UpdateChunkOffset.
	 */
	public void updateChunkOffset(long chunkId, long offset) throws SQLException {
		PreparedStatementPool pool = this.statements[BlockDB$SQLStatement.UpdateChunkOffset.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement statement = pool.get(this.connection);
		int index = 1;

		try {
			statement.setLong(index++, offset);
			statement.setLong(index++, chunkId);
			statement.executeUpdate();
			this.commitIfDue();
		} finally {
			pool.release(statement);
		}

	}

	/**
	 * Returns a lazy iterator that holds the open cursor and the pooled statement. The caller must
	 * drain or close it so the statement is released. The false flag separates this from the
	 * wholeFileData variant.
	 */
	public ChunkBlockIterator getUnreferencedChunks() throws SQLException {
		PreparedStatementPool pool = this.statements[BlockDB$SQLStatement.GetUnreferencedChunks.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement statement = pool.get(this.connection);
		ResultSet set = null;

		try {
			set = statement.executeQuery();
			return new ChunkBlockIterator(set, statement, pool, false, this.backupPath, "", true, this);
		} catch (SQLException e) {
			if (set != null) {
				set.close();
			}

			pool.release(statement);
			throw e;
		}
	}

	/**
	 * Same as getUnreferencedChunks but passes true, so the iterator reads wholeFileData rows
	 * instead of chunks.
	 */
	public ChunkBlockIterator getUnreferencedWholeFileData() throws SQLException {
		PreparedStatementPool pool = this.statements[BlockDB$SQLStatement.GetUnreferencedWholeFileData.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement statement = pool.get(this.connection);
		ResultSet set = null;

		try {
			set = statement.executeQuery();
			return new ChunkBlockIterator(set, statement, pool, true, this.backupPath, "", true, this);
		} catch (SQLException e) {
			if (set != null) {
				set.close();
			}

			pool.release(statement);
			throw e;
		}
	}

	/**
	 * Column 1 is the job id and column 2 is the attribute text. If a job id appears twice, the
	 * later row overwrites the earlier one in the map.
	 */
	public Map<Long, JobAttributes> getJobAttributes() throws SQLException {
		Map<Long, JobAttributes> attributes = new HashMap<>();
		PreparedStatementPool pool = this.statements[BlockDB$SQLStatement.GetJobAttributes.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement statement = pool.get(this.connection);

		try {
			ResultSet set = statement.executeQuery();
			try {
				while (set.next()) {
					long jobId = set.getLong(1);
					String value = set.getString(2);
					attributes.put(jobId, new JobAttributes(value));
				}
			} finally {
				set.close();
			}
		} finally {
			pool.release(statement);
		}

		return attributes;
	}
	static final String selectFileByJobAndBlockSeqSql = BlockDB.selectFileByJobSql + " AND file.block_seq = ?";
	/**
	 * LIMIT 1 with id != ? asks only whether some other file in the same job uses the block
	 * sequence.
	 */
	static final String selectOtherFileByJobAndBlockSeqSql = BlockDB.selectFileByJobAndBlockSeqSql + " AND file.id != ? LIMIT 1";
	static final String selectAllDirsSql = "SELECT " + StringUtil.merge(BlockDB.dirColumns, ",", 1, BlockDB.dirColumns.length - 1)
			+ " FROM dir INNER JOIN permission ON dir.permission_id = permission.id INNER JOIN dirPath" + BlockDB.dirPathIndexHint
			+ " ON dir.parent_id = dirPath.id ORDER BY dirPath.path ASC, dir.name ASC";
	static final String selectAnyDirIdSql = "SELECT " + DirColumn.ID.getColumnName()
			+ " FROM dir LIMIT 1";
	static final String selectAnyFileIdSql = "SELECT " + FileColumn2.ID.getColumnName()
			+ " FROM file LIMIT 1";
	public static final String selectRecycleBinEntrySql = "SELECT " + RecycleBinColumn.getNameList()
			+ " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
	public static final String selectRecycleBinByDeletedTimeSql = "SELECT " + RecycleBinColumn.getNameList()
			+ " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";
	public static final String selectFilesByChunkBlockSql = buildFileSelectSql(new String[]{"m.chunk_id"})
			+ " INNER JOIN fileChunkMap m ON m.file_id = file.id INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile blk ON blk.id = c.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

	@SneakyThrows
	public boolean hideEmptyJobs(GeneralEvent bGE) {
		HashSet<Long> jobIDSet = new HashSet<Long>();

		for (BackupJobRef job : getExistingJobs((BackupJobType) null)) {
			jobIDSet.add(job.getJobId());
		}

		Map<Long, JobAttributes> jobAttrByJobID = getJobAttributes();

		boolean isEmptyJobsRemoved = false;

		// Register every job found in the file table that is not one of the existing jobs
		PreparedStatementPool pb = statements[BlockDB$SQLStatement.GetJobsFromFileTable.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		try {
			ResultSet rs = ps.executeQuery();

			try{
				// If the query returns the same job ID twice, the add at the end of this loop
				// makes the second occurrence skip, so a job is recorded as deleted once.
				while(rs.next()) {
					long id = rs.getLong(1);

					if(jobIDSet.contains(id)) {
						continue;
					}

					JobAttributes jobAttr = jobAttrByJobID.get(id);

					if(jobAttr != null) {
						// When attributes are known for a job, its product type and a listener
						// carrying those attributes are used. Otherwise the job is recorded as
						// UNKNOWN with the shared default listener.
						BlockDB$2 listener = new BlockDB$2(this, jobAttr);
						insertDeletedByJob(id, BackupJobType.BACKUP, ProductType.getInstance(jobAttr.getJobId()), listener);
					} else {
						insertDeletedByJob(id, BackupJobType.BACKUP, ProductType.UNKNOWN, defaultListener);
					}

					jobIDSet.add(id);
					isEmptyJobsRemoved = true;

					if(bGE != null){
						bGE.fireHideInfoEvent(id);
					}
				}
			}finally {
				rs.close();
			}
		} finally {
			pb.release(ps);
		}

		// Listeners are notified only if at least one job was inserted, and only after the
		// statement is back in the pool.
		if(isEmptyJobsRemoved) {
			commitIfDue();
		}

		return isEmptyJobsRemoved;
	}

	/**
	 * Returns the value from the <code>info</code> table identified by the key <code>index_bugfix_version</code>.
	 * If the entry does not exist, <code>null</code> is returned instead.
	 *
	 * @return the value from the <code>info</code> table which has key being <code>index_bugfix_version</code>.
	 */
	public String getIndexBugfixVersion()
	{
		return getInfoValue("index_bugfix_version");
	}

	/**
	 * Sets the value in the <code>info</code> table identified by the key <code>index_bugfix_version</code>.
	 * If the entry does not exist, it is inserted. If it exists, it is updated with <code>sValue</code>.
	 * @param sValue the value to set
	 */
	public void setIndexBugfixVersion(String sValue)
	{
		// This setter is not synchronized, so two concurrent first calls can both see null and
		// both attempt an insert.
		if (getInfoValue("index_bugfix_version") == null)
		{
			insertInfo("index_bugfix_version", sValue);
		}
		else
		{
			updateInfo("index_bugfix_version", sValue);
		}
	}

	/**
	 * Returns the name and current value of every auto-increment counter, formatted as <code>[name:value]</code> entries.
	 */
	@SneakyThrows
	public String getAutoincrementInfo() {
		StringBuilder info = new StringBuilder("");
		PreparedStatementPool pb = statements[BlockDB$SQLStatement.GetAutoincrementInfo.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);

		ResultSet rs = null;

		try {
			rs = ps.executeQuery();
			while (rs.next()) {
				//store name & ID in string format ,seperator[name:ID]
				info.append("[").append(rs.getString(1)).append(":").append(rs.getString(2)).append("]");
			}

		} finally {
			if(rs != null) {
				rs.close();
			}
			pb.release(ps);
		}
		return info.toString();
	}

	/**
	 * Returns the current auto-increment value of the given table, or <code>null</code> if there is none.
	 */
	public Long getAutoincrementIdByName(String tableName) throws SQLException {
		String id = "";
		PreparedStatementPool pb = statements[BlockDB$SQLStatement.GetAutoincrementInfoByName.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);

		ResultSet rs = null;
		int parameterIndex = 1;
		try {
			ps.setString(parameterIndex++, tableName);
			rs = ps.executeQuery();

			if(!rs.next()) {
				return null;
			}

			// The second column holds the counter value. A table with no counter row gives null,
			// not 0.
			return rs.getLong(2);
		} finally {
			if(rs != null) {
				rs.close();
			}
			pb.release(ps);
		}
	}

	/**
	 * @return {@link DatabaseBackupFileIterator} of the files referencing the dummy checksum chunk.
	 * @throws SQLException
	 */
	public DatabaseBackupFileIterator listFilesWithDummyChecksumChunk() throws SQLException {
		PreparedStatementPool pb = statements[BlockDB$SQLStatement.GetFileIDReferencingDummyChecksumFileChunk.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		ResultSet rs = null;
		try {
			rs = ps.executeQuery();
			// On success the result set, statement and pool are handed to the returned iterator,
			// and the caller must close it. Only a failed execute releases the statement here.
			return new DatabaseBackupFileIterator(basePath, rs, ps, false, pb, this);
		} catch(SQLException e) {
			pb.release(ps);
			throw e;
		}
	}

	/**
	 * Returns the value from the <code>info</code> table identified by the key <code>index_one_time_fixed_version</code>.
	 * If the entry does not exist, <code>null</code> is returned instead.
	 *
	 * @return the value from the <code>info</code> table which has key being <code>index_one_time_fixed_version</code>.
	 */
	public String getIndexOneTimeFixedVersion() {
		return getInfoValue("index_one_time_fixed_version");
	}

	/**
	 * Sets the value in the <code>info</code> table identified by the key <code>index_one_time_fixed_version</code>.
	 * If the entry does not exist, it is inserted. If it exists, it is updated with <code>value</code>.
	 *
	 * @param value the value to set
	 * @return the previously available version in the info table.
	 */
	public synchronized String setIndexOneTimeFixedVersion(String value) {

		// synchronized makes the read-then-write atomic only among callers of the synchronized
		// setters on this object. The returned value is the version seen before the write, or null
		// if this call inserted the key.
		String preVersion = getInfoValue("index_one_time_fixed_version"); // todo automic check?

		if (preVersion == null)
		{
			insertInfo("index_one_time_fixed_version", value);
		}
		else
		{
			updateInfo("index_one_time_fixed_version", value);
		}

		return preVersion;
	}

	/**
	 * Returns the value from the <code>info</code> table identified by the key <code>m365_force_migrate_version</code>.
	 * If the entry does not exist, <code>null</code> is returned instead.
	 *
	 * @return the value from the <code>info</code> table which has key being <code>m365_force_migrate_version</code>.
	 */
	public String getM365ForceMigrateVersion() {
		return getInfoValue("m365_force_migrate_version");
	}

	/**
	 * Sets the value in the <code>info</code> table identified by the key <code>m365_force_migrate_version</code>.
	 * If the entry does not exist, it is inserted. If it exists, it is updated with <code>value</code>.
	 *
	 * @param value the value to set
	 * @return the previously available version in the info table.
	 */
	public synchronized String setM365ForceMigrateVersion(String value) {

		String preVersion = getInfoValue("m365_force_migrate_version"); // todo atomic check?

		if (preVersion == null)
		{
			insertInfo("m365_force_migrate_version", value);
		}
		else
		{
			updateInfo("m365_force_migrate_version", value);
		}

		return preVersion;
	}

	public ShareBlockRecord getBlockDataById(long lBlockID) throws SQLException {
		PreparedStatementPool pb = statements[BlockDB$SQLStatement.GetBlockDataByBlockID.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);

		int i = 1;

		try {
			ps.setLong(i++, lBlockID);
			ResultSet rs = ps.executeQuery();

			// a missing row or a read error yields an empty record
			try {
				// A missing row and a read error both return an EmptyShareBlockRecord rather than
				// null or an exception. Only binding or executing the query can still throw.
				if(rs.next()) {
					return new ShareBlockRecord(rs);
				} else {
					return new EmptyShareBlockRecord();
				}
			} catch(SQLException e) {
				return new EmptyShareBlockRecord();
			} finally {
				rs.close();
			}
		} finally {
			pb.release(ps);
		}
	}

	/**
	 * Returns the total original size of the chunks of the file with given file ID.
	 * @param lFileID the file ID whose total original chunk size is to be returned
	 * @return the total original size of the chunks of the file with given file ID.
	 * @throws SQLException any error occurred querying data from database, or no result was found
	 */
	public long getChunkTotalOriginalSize(long lFileID) throws SQLException {
		PreparedStatementPool pb = statements[BlockDB$SQLStatement.GetChunkTotalOriginalSize.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);

		int n = 1;

		try {
			ps.setLong(n++, lFileID);
			ResultSet rs = ps.executeQuery();

			try {
				if (rs.next()) {
					return rs.getLong(1);
				}
			} finally {
				rs.close();
			}
		} finally {
			pb.release(ps);
		}

		// This is reached only when the aggregate query returns no row, so a file ID with no
		// result is reported as an error rather than as 0.
		throw new SQLException("Cannot get chunk total original size of file with ID " + lFileID);
	}

	public DatabaseBackupFileIterator listTeamsDir(String sFixedJobId, String sPointInTime) throws SQLException {
		PreparedStatementPool pb = statements[BlockDB$SQLStatement.ListTeamsDir.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);

		try {
			int index = 1;
			ps.setString(index++, sPointInTime);
			ps.setString(index++, sPointInTime);
			// The third slot is bound to the literal "0", the same extra constant the
			// point-in-time message queries pass.
			ps.setString(index++, "0");
			ps.setString(index++, sFixedJobId);
			ResultSet rs = ps.executeQuery();

			// The iterator now owns ps and rs. Callers must close it, or the pooled statement is
			// never returned.
			return new DatabaseBackupFileIterator(basePath, rs, ps, true, pb, this);
		} catch (SQLException e) {
			pb.release(ps);
			throw e;
		}
	}

	public DatabaseBackupFileIterator listChatMessagesWithSizeLimit(String sUserOrChatId, String sPointInTime, int nPageStart, int nPageEntryNum, long ulFromTime, long ulToTime) throws SQLException {
		// Null and "" both choose the statement without a point-in-time filter.
		boolean bIsPointInTime = sPointInTime != null && !"".equals(sPointInTime);
		PreparedStatementPool pb = bIsPointInTime ? statements[BlockDB$SQLStatement.ListChatMessagesWithSizeLimitByPointInTime.ordinal()].getPreparedStatement() : statements[BlockDB$SQLStatement.ListChatMessagesWithSizeLimit.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		// generation times are stored as the distance in milliseconds to 3000-01-01 00:00 UTC
		String sFromGenerationTime = Long.toString(32503680000000L - ulFromTime);
		String sToGenerationTime = Long.toString(32503680000000L - ulToTime);

		try {
			int index = 1;
			ps.setString(index++, sUserOrChatId);

			if (bIsPointInTime) {
				// A non-empty point in time must be a decimal number. It is bound twice and
				// followed by a literal 0, and these three slots exist only in the point-in-time
				// statement, which is why the later indexes shift.
				long lPointInTime = Long.parseLong(sPointInTime);
				ps.setLong(index++, lPointInTime);
				ps.setLong(index++, lPointInTime);
				ps.setLong(index++, 0L);
			}

			// Both bounds go through the generation-time transform, so the "to" time yields the
			// smaller value and binds first. For example, from = 1000 and to = 2000 give
			// 32503679999000 and 32503679998000. Swapping these two binds would match nothing for
			// an ordinary from < to range.
			ps.setString(index++, sToGenerationTime);
			ps.setString(index++, sFromGenerationTime);
			// A page size of zero or less binds -1, which SQLite reads as "no limit", so every
			// remaining row is returned. nPageStart is still applied as the offset.
			ps.setInt(index++, nPageEntryNum > 0 ? nPageEntryNum : -1);
			ps.setInt(index++, nPageStart);

			ResultSet rs = ps.executeQuery();

			return new DatabaseBackupFileIterator(basePath, rs, ps, true, pb, this);
		} catch (SQLException e) {
			pb.release(ps);
			throw e;
		}
	}

	public DatabaseBackupFileIterator listChannelMessagesWithSizeLimit(String sChannelId, String sPointInTime, int nPageStart, int nPageEntryNum, long ulFromTime, long ulToTime) throws SQLException {
		boolean bIsPointInTime = sPointInTime != null && !"".equals(sPointInTime);
		PreparedStatementPool pb = bIsPointInTime ? statements[BlockDB$SQLStatement.ListChannelMessagesWithSizeLimitByPointInTime.ordinal()].getPreparedStatement() : statements[BlockDB$SQLStatement.ListChannelMessagesWithSizeLimit.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		String sFromGenerationTime = Long.toString(32503680000000L - ulFromTime);
		String sToGenerationTime = Long.toString(32503680000000L - ulToTime);

		try {
			int index = 1;
			ps.setString(index++, sChannelId);

			if (bIsPointInTime) {
				long lPointInTime = Long.parseLong(sPointInTime);
				ps.setLong(index++, lPointInTime);
				ps.setLong(index++, lPointInTime);
				ps.setLong(index++, 0L);
			}

			ps.setString(index++, sToGenerationTime);
			ps.setString(index++, sFromGenerationTime);
			ps.setInt(index++, nPageEntryNum > 0 ? nPageEntryNum : -1);
			ps.setInt(index++, nPageStart);

			ResultSet rs = ps.executeQuery();

			return new DatabaseBackupFileIterator(basePath, rs, ps, true, pb, this);
		} catch (SQLException e) {
			pb.release(ps);
			throw e;
		}
	}

	public DatabaseBackupFileIterator listChannelReplyMessages(String sChannelId, String sParentId, long ulFromTime, long ulToTime) throws SQLException {
		// A non-empty parent ID selects the reply statement that filters by parent. The ID must
		// parse as a long and fills the same three slots as a point in time.
		boolean bIsPointInTime = sParentId != null && !"".equals(sParentId);
		PreparedStatementPool pb = bIsPointInTime ? statements[BlockDB$SQLStatement.ListChannelReplyMessagesByPointInTime.ordinal()].getPreparedStatement() : statements[BlockDB$SQLStatement.ListChannelReplyMessages.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		String sFromGenerationTime = Long.toString(32503680000000L - ulFromTime);
		String sToGenerationTime = Long.toString(32503680000000L - ulToTime);

		try {
			int index = 1;
			ps.setString(index++, sChannelId);

			if (bIsPointInTime) {
				long lParentId = Long.parseLong(sParentId);
				ps.setLong(index++, lParentId);
				ps.setLong(index++, lParentId);
				ps.setLong(index++, 0L);
			}

			ps.setString(index++, sToGenerationTime);
			ps.setString(index++, sFromGenerationTime);

			ResultSet rs = ps.executeQuery();

			return new DatabaseBackupFileIterator(basePath, rs, ps, true, pb, this);
		} catch (SQLException e) {
			pb.release(ps);
			throw e;
		}
	}

	public DatabaseBackupFileIterator listTeamsMessageHostedContents(String sFileId, String sHostedContentName) throws SQLException {
		// A non-empty name selects the filtered variant and must parse as a long. This statement
		// takes no time-range parameters.
		boolean bIsPointInTime = sHostedContentName != null && !"".equals(sHostedContentName);
		PreparedStatementPool pb = bIsPointInTime ? statements[BlockDB$SQLStatement.ListTeamsMessageHostedContentsByPointInTime.ordinal()].getPreparedStatement() : statements[BlockDB$SQLStatement.ListTeamsMessageHostedContents.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);

		try {
			int index = 1;
			ps.setString(index++, sFileId);

			if (bIsPointInTime) {
				long lParentId = Long.parseLong(sHostedContentName);
				ps.setLong(index++, lParentId);
				ps.setLong(index++, lParentId);
				ps.setLong(index++, 0L);
			}

			ResultSet rs = ps.executeQuery();

			return new DatabaseBackupFileIterator(basePath, rs, ps, false, pb, this);
		} catch (SQLException e) {
			pb.release(ps);
			throw e;
		}
	}

	public List<RestoreFile> listTeamsMessageAttachments(String sFileId, String sAttachmentName, long ulFromTime, long ulToTime) throws SQLException {
		boolean bIsPointInTime = sAttachmentName != null && !"".equals(sAttachmentName);
		PreparedStatementPool pb = bIsPointInTime ? statements[BlockDB$SQLStatement.ListTeamsMessageAttachmentsByPointInTime.ordinal()].getPreparedStatement() : statements[BlockDB$SQLStatement.ListTeamsMessageAttachments.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		String sFromGenerationTime = Long.toString(32503680000000L - ulFromTime);
		String sToGenerationTime = Long.toString(32503680000000L - ulToTime);
		ResultSet rs = null;
		DatabaseBackupFileIterator backupFileIterator = null;

		try {
			int index = 1;
			ps.setString(index++, sFileId);

			if (bIsPointInTime) {
				long lParentId = Long.parseLong(sAttachmentName);
				ps.setLong(index++, lParentId);
				ps.setLong(index++, lParentId);
				ps.setLong(index++, 0L);
			}

			ps.setString(index++, sToGenerationTime);
			ps.setString(index++, sFromGenerationTime);
			rs = ps.executeQuery();

			backupFileIterator = new DatabaseBackupFileIterator(basePath, rs, ps, false, pb, this);

			List<RestoreFile> resultList = new LinkedList<>();
			while(backupFileIterator.hasNext()) {
				BackupFile backupFile = backupFileIterator.nextFile();

				RestoreFile restoreFile = new RestoreFile(backupFile);
				// This reads the current row of rs directly, which works only because
				// nextBackupFile has just positioned the shared cursor on that row. The column
				// index comes from the Teams attachment column enum, not the general file columns.
				restoreFile.setExMailCCs(rs.getString(ValueKeyWithPrefix.MESSAGE_LAST_DATE_MODIFIED.ordinal()));

				resultList.add(restoreFile);
			}

			return resultList;
		} catch (SQLException e) {
			try {
				if (rs != null) {
					rs.close();
				}
			} finally {
				pb.release(ps);
			}

			throw e;
		} finally {
			if (backupFileIterator != null) {
				backupFileIterator.close();
			}
		}
	}


	/**
	 * Get all the index of linked backup set, skipping <code>ROOT</code> and empty entries.
	 * @return list of index.
	 * @throws SQLException if there's error accessing database.
	 */
	public ArrayList<String> getBackupSetIndexLinks() throws SQLException {
		PreparedStatementPool pb = statements[BlockDB$SQLStatement.GetBackupSetIndexLinks.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		ArrayList<String> index_list = new ArrayList<String>();
		try {
			ResultSet rs = ps.executeQuery();
			try {
				while (rs.next()) {
					String index = rs.getString(1);
					// Both "ROOT" and empty entries are skipped. An SQLException while reading
					// rows is swallowed, so a partial list may be returned without any error.
					if(!"ROOT".equals(index) && !"".equals(index)) {
						index_list.add(index);
					}
				}
			} catch (SQLException e) {
			} finally {
				rs.close();
			}
		} finally {
			pb.release(ps);
		}
		return index_list;
	}

	public SubchunkResultSet listSubchunksByFileId(int id, long lBlockID) throws SQLException {
		int n = 1;
		ResultSet rs = null;
		PreparedStatementPool pb = statements[BlockDB$SQLStatement.GetSubchunksByFileID.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		try {
			// The block ID binds before the file ID because that is the placeholder order of the
			// statement. The int id is widened to a long.
			ps.setLong(n++, lBlockID);
			ps.setLong(n++, id);
			rs = ps.executeQuery();

			return new SubchunkResultSet(rs, ps, pb, false, backupPath, "", true);
		} catch (SQLException e) {
			try {
				if(rs != null) {
					rs.close();
				}
			} finally {
				pb.release(ps);
			}
			throw e;
		}
	}

	/**
	 * Lists the files which have a chunk in the specified block of the specified job.
	 * @param jobID the ID of the job to which the block sequence belongs
	 * @param blockSequence the block sequence for which files referencing it should be found
	 * @param chunkNumber the chunk number to match
	 * @return an <code>DatabaseBackupFileIterator</code> object which contains the files referencing the specified block sequence
	 * @throws SQLException if any error occurs
	 */
	public DatabaseBackupFileIterator listBackupFilesWithChunkByBlock(long jobID, int blockSequence, int chunkNumber) throws SQLException {
		PreparedStatementPool pb = statements[BlockDB$SQLStatement.GetBackupFilesWithChunkByBlock.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		int n = 1;
		ResultSet rs = null;

		try{
			ps.setLong(n++, jobID);
			ps.setInt(n++, blockSequence);
			ps.setInt(n++, chunkNumber);
			rs = ps.executeQuery();
			return new DatabaseBackupFileIterator(basePath, rs, ps, false, pb, this);
		} catch(SQLException e) {
			if(rs != null) {
				rs.close();
			}

			pb.release(ps);

			throw e;
		}
	}

	/**
	 * Lists the files which reference the specified block of the specified job as a shared block.
	 * @param jobID the ID of the job to which the block sequence belongs
	 * @param blockSequence the block sequence for which files referencing it should be found
	 * @return an <code>DatabaseBackupFileIterator</code> object which contains the files referencing the specified block sequence
	 * @throws SQLException if any error occurs
	 */
	public DatabaseBackupFileIterator listBackupFilesWithSharedBlockByBlock(long jobID, int blockSequence) throws SQLException {
		PreparedStatementPool pb = statements[BlockDB$SQLStatement.GetBackupFilesWithSharedBlockByBlock.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		int n = 1;
		ResultSet rs = null;

		try {
			ps.setLong(n++, jobID);
			ps.setInt(n++, blockSequence);
			// Shared-block references are matched with chunk number 0. Any chunkNumber the caller
			// passed applies only to the per-chunk query.
			ps.setInt(n++, 0);
			rs = ps.executeQuery();
			return new DatabaseBackupFileIterator(basePath, rs, ps, false, pb, this);
		} catch(SQLException e) {
			if(rs != null) {
				rs.close();
			}

			pb.release(ps);
			throw e;
		}
	}

	/**
	 * Lists the files which have a chunk in, or share, the specified block of the specified job.
	 * @param jobID the ID of the job to which the block sequence belongs
	 * @param blockSequence the block sequence for which files referencing it should be found
	 * @param chunkNumber the chunk number to match for files having a chunk in the block
	 * @return an <code>DatabaseBackupFileIterator</code> object which contains the files referencing the specified block sequence
	 * @throws SQLException if any error occurs
	 */
	public DatabaseBackupFileIterator listBackupFilesByBlock(long jobID, int blockSequence, int chunkNumber) throws SQLException {
		// The result iterates files that hold a chunk in the block first, then files sharing it. A
		// file found by both queries can appear twice.
		ArrayList<DatabaseBackupFileIterator> ptrList = new ArrayList<DatabaseBackupFileIterator>(2);
		ptrList.add(listBackupFilesWithChunkByBlock(jobID, blockSequence, chunkNumber));
		ptrList.add(listBackupFilesWithSharedBlockByBlock(jobID, blockSequence));
		return new CombinedDatabaseBackupFileIterator(ptrList, basePath);
	}

	/**
	 * Returns an <code>DatabaseBackupFileIterator</code> which iterates through all files referencing the specified IFDv3 data entry
	 * @param id the ID of the IFDv3 data entry
	 * @param bIncludeCurrent whether to include current files.
	 * @param bIncludeCurrentOrRetained whether to include files that are current or retained.
	 * @param bIncludeRetained whether to include retained files.
	 * @return an <code>DatabaseBackupFileIterator</code> object which contains the files referencing the specified entry
	 * @throws SQLException if any error related to the database operation occur.
	 */
	public DatabaseBackupFileIterator listBackupFilesWithIfdv3DataById(long id, boolean bIncludeCurrent, boolean bIncludeCurrentOrRetained, boolean bIncludeRetained) throws SQLException {
		// Only bIncludeCurrentOrRetained and bIncludeRetained are checked here, so bIncludeCurrent
		// set to true on its own is rejected. Both of the checked flags false throws before any
		// statement is taken from the pool.
		if (!bIncludeCurrentOrRetained && !bIncludeRetained) {
			throw new IllegalArgumentException("At least one of bIncludeCurrent and bIncludeRetained must be true");
		}

		// The three flags choose which variant of the statement template is prepared, so each
		// combination gets its own SQL.
		PreparedStatementPool pb = statements[BlockDB$SQLStatement.GetBackupFilesWithIFDv3DataByID.ordinal()].getPreparedStatement(Boolean.valueOf(bIncludeCurrent), Boolean.valueOf(bIncludeCurrentOrRetained), Boolean.valueOf(bIncludeRetained));
		PreparedStatement ps = pb.get(connection);
		int n = 1;
		ResultSet rs = null;

		try {
			ps.setLong(n++, id);
			rs = ps.executeQuery();
			return new DatabaseBackupFileIterator(basePath, rs, ps, false, pb, this);
		} catch(SQLException e) {
			if(rs != null) {
				rs.close();
			}

			pb.release(ps);
			throw e;
		}
	}

	@SneakyThrows
	private void createRecycleBinTable() {
		PreparedStatementPool pb = statements[BlockDB$SQLStatement.CreateRecycleBinTable.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);

		try {
			ps.executeUpdate();
		} finally {
			pb.release(ps);
		}
	}

	/**
	 * The bind order must match the recycleBin insert statement's placeholders. Listeners are
	 * notified only after a successful insert, because an exception skips notifyChanged.
	 */
	public synchronized void insertRecycledFile(long lJobID, String sName, String sParentPath,
			int nFileSystemObjectType, long ulLastDeleteTimestamp, long ulDateLastModified, int iDestinationId) throws SQLException {
		PreparedStatementPool pb = statements[BlockDB$SQLStatement.InsertRecycledFile.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		try {
			int parameterIndex = 1;
			ps.setLong(parameterIndex++, lJobID);
			ps.setString(parameterIndex++, sName);
			ps.setString(parameterIndex++, sParentPath);
			ps.setInt(parameterIndex++, nFileSystemObjectType);
			ps.setLong(parameterIndex++, ulLastDeleteTimestamp);
			ps.setLong(parameterIndex++, ulDateLastModified);
			ps.setInt(parameterIndex++, iDestinationId);
			ps.executeUpdate();
		} finally {
			pb.release(ps);
		}
		commitIfDue();
	}

	public synchronized void deleteRecycledFile(long destinationId, String parentPath, String name,
			int fileSystemObjectType) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.DeleteRecycledFile.ordinal()].getPreparedStatement();

		int i = 1;
		PreparedStatement pps = pool.get(connection);
		try
		{
			pps.setLong(i++, destinationId);
			pps.setString(i++, parentPath);
			pps.setString(i++, name);
			pps.setInt(i++, fileSystemObjectType);
			pps.executeUpdate();
		}
		finally
		{
			pool.release(pps);
		}
	}

	public RecycledFileRecord getRecycledFile(long destinationId, String parentPath, String name,
			int fileSystemObjectType) throws SQLException
	{

		PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetRecycledFile.ordinal()].getPreparedStatement();

		PreparedStatement pps = pool.get(connection);

		try
		{
			int i = 1;
			pps.setLong(i++, destinationId);
			pps.setString(i++, parentPath);
			pps.setString(i++, name);
			pps.setInt(i++, fileSystemObjectType);
			ResultSet rs = pps.executeQuery();
			try
			{

				if (rs.next())
				{
					return RecycledFileRecord.fromResultSet(rs);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(pps);
		}

		// Null means no recycle bin entry matches all four key values.
		return null;
	}

	/**
	 * Returns an iterator for all the recycled files
	 * 
	 * @return an iterator for all the recycled files
	 * @throws SQLException
	 */
	public RecycleBinRecordIterator listAllRecycledFiles() throws SQLException
	{

		PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetAllRecycledFiles.ordinal()].getPreparedStatement();

		PreparedStatement pps = pool.get(connection);

		try
		{
			ResultSet rs = pps.executeQuery();
			// On success the iterator takes over the result set, the statement and the pool, so
			// the statement is not released here; it is released here only when the query throws.
			return new RecycleBinRecordIterator(rs, pps, pool);
		}
		catch (SQLException e)
		{
			pool.release(pps);
			throw e;
		}
	}

	/**
	 * Returns an iterator for the recycled files of a destination that are out of retention period
	 * 
	 * @param lRetentionTime retention time indicating the point into history
	 * @return an iterator for the recycled files of a destination that are out of retention period
	 * @throws SQLException
	 */
	public RecycleBinRecordIterator listRecycledFilesOutOfRetention(long lDestinationId, long lRetentionTime) throws SQLException
	{

		PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetDestinationOutOfRetentionPeriodRecycledFiles.ordinal()].getPreparedStatement();

		PreparedStatement pps = pool.get(connection);

		int i = 1;
		try
		{
			pps.setLong(i++, lDestinationId);
			pps.setLong(i++, lRetentionTime);
			ResultSet rs = pps.executeQuery();
			// Ownership of the statement passes to the iterator on success; the caller must close
			// the iterator so the statement goes back to the pool.
			return new RecycleBinRecordIterator(rs, pps, pool);
		}
		catch (SQLException e)
		{
			pool.release(pps);
			throw e;
		}
	}

	public long getRecycleBinSize() throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetRecycledBinSize.ordinal()].getPreparedStatement();

		PreparedStatement pps = pool.get(connection);
		try
		{
			ResultSet rs = pps.executeQuery();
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
			pool.release(pps);
		}

		// An empty result is treated as an error instead of a zero size.
		throw new SQLException("Failed to get recycle bin size");
	}

	/**
	 * {file count, total file size} of the data area (the file rows whose data home is "Current")
	 * when dataArea is set, else of the retention area (the rows retained in a backup job folder).
	 */
	public long[] getAreaFileCountAndSize(boolean dataArea) throws SQLException
	{
		BlockDB$SQLStatement stmt = dataArea ? BlockDB$SQLStatement.GetFileCountAndSizeInJob : BlockDB$SQLStatement.GetFileCountAndSizeNotInJob;
		PreparedStatementPool pool = statements[stmt.ordinal()].getPreparedStatement();

		PreparedStatement pps = pool.get(connection);
		try
		{
			pps.setString(1, "Current");
			ResultSet rs = pps.executeQuery();
			try
			{
				if (rs.next())
				{
					return new long[] { rs.getLong(1), rs.getLong(2) };
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(pps);
		}
		return new long[] { 0L, 0L };
	}

	public long getRecycleBinFileCount() throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetRecycledBinFileCount.ordinal()].getPreparedStatement();

		PreparedStatement pps = pool.get(connection);
		try
		{

			ResultSet rs = pps.executeQuery();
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
			pool.release(pps);
		}
		// As with the size query, a missing row raises an exception rather than returning 0.
		throw new SQLException("Failed to get recycle bin file count");
	}

	/**
	 * Recover the recycle bin records to a new sqlite db.
	 * @param blockDB The new sqlite DB.
	 * @throws SQLException
	 */
	private void recoverRecycleBin(BlockDB blockDB, GeneralEvent event) throws SQLException
	{
		String tableName = "recycleBin";
		long index = 0;
		// Stays -1 when the row count cannot be read; the progress events then carry -1 as the
		// total.
		long total = -1;
		try
		{
			total = getTableSize(tableName);
		}
		catch (Throwable t)
		{
			// ignore
		}

		// Forced start event with index -1, sent before any row is read.
		fireProgressEvent(tableName, -1, total, event, true);

		PreparedStatementPool pool = statements[BlockDB$SQLStatement.RebuildRecoverRecycleBin.ordinal()].getPreparedStatement();

		PreparedStatement pps = pool.get(connection);

		try
		{
			ResultSet rs = pps.executeQuery();
			try
			{
				while (rs.next())
				{
					// A row that fails to insert is logged and skipped, so one bad record does not
					// stop the rest of the recycle bin from being recovered into the new database.
					try
					{
						blockDB.rebuildInsertRecycleBin(rs);

						if (rebuildDebug)
						{
							event.fireHideInfoEvent("Insert recycleBin" + ", destination_id = "
									+ rs.getLong(1) + ", parent_path = "
									+ rs.getString(2) + ", name = "
									+ rs.getString(3) + ", file_system_object_type = "
									+ rs.getInt(4) + ", deleted_by_job = "
									+ rs.getLong(5) + ", size = "
									+ rs.getLong(6) + ", time = "
									+ rs.getLong(7));
						}

						// Progress is reported on every 131072nd row (0x20000), when the low 17
						// bits of the counter are zero, and fireProgressEvent still suppresses it
						// if under a minute has passed since the last report.
						if ((++index & 0x1ffffL) == 0)
							fireProgressEvent(tableName, index, total, event);
					}
					catch (Throwable t)
					{
						event.fireHideInfoEvent("[BlockDB.recoverRecycleBin]" + " Fail to insert" + ": destination_id = "
								+ rs.getLong(1) + ", parent_path = "
								+ rs.getString(2) + ", name = "
								+ rs.getString(3) + ", file_system_object_type = "
								+ rs.getInt(4) + ", deleted_by_job = "
								+ rs.getLong(5) + ", size = "
								+ rs.getLong(6) + ", time = "
								+ rs.getLong(7) + " to " + tableName
								+ " table. Reason = " + t.getMessage());
					}
				}
			}
			catch (Throwable t)
			{
				event.fireHideInfoEvent("[BlockDB.recoverRecycleBin]" + " Fail to list recycleBin table. Reason = " + t.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(pps);

			// A final forced event is sent even when the copy failed, so listeners always get the
			// last index reached against the total.
			fireProgressEvent(tableName, index, total, event, true);
		}
	}

	private synchronized void rebuildInsertRecycleBin(ResultSet rs) throws SQLException
	{

		PreparedStatementPool pool = statements[BlockDB$SQLStatement.RebuildInsertRecycleBin.ordinal()].getPreparedStatement();

		PreparedStatement pps = pool.get(connection);
		try
		{
			// Columns are copied from the source row in the recycle bin column order, so the
			// source query must select them in the same order.
			pps = RecycleBinColumn.copyRow(pps, rs);
			pps.executeUpdate();
			// The database is marked changed only after the row is inserted.
			commitIfDue();
		}
		finally
		{
			pool.release(pps);
		}
	}

	public synchronized void updateCompleted(long fileorchunkid, boolean bFile, boolean bCompleted)
			throws SQLException
	{
		// Get statement
		BlockDB$SQLStatement e = BlockDB$SQLStatement.UpdateChunkCompleted;
		// The flag picks which table is updated: whole-file data when true, chunk otherwise. Both
		// statements take the flag and then the id.
		if (bFile)
		{
			e = BlockDB$SQLStatement.UpdateWholeFileDataCompleted;
		}

		PreparedStatementPool pool = statements[e.ordinal()].getPreparedStatement();
		PreparedStatement pps = pool.get(connection);

		int i = 1;
		try
		{
			// The completed flag is stored as 1 or 0 and must be bound before the id, matching the
			// statement's placeholder order.
			pps.setInt(i++, (bCompleted ? 1 : 0));
			pps.setLong(i++, fileorchunkid);
			pps.executeUpdate();
			// The cached completed state is refreshed only after the update succeeds; a failed
			// update leaves it as it was.
			commitChanges(bCompleted);
		}
		finally
		{
			pool.release(pps);
		}
	}

	public synchronized void fixV3SharePointFileType() throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.FixV3SharePointFileType.ordinal()].getPreparedStatement();
		PreparedStatement pps = pool.get(connection);
		try
		{
			pps.executeUpdate();
		}
		finally
		{
			pool.release(pps);
		}
		// Marked changed only when the update did not throw.
		commitIfDue();
	}

	public long getBackupFileDedupeOriginalSize(String backupJob, String path, long blockStartId, long blockEndId) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetBackupFileDedupeOriginalSize.ordinal()].getPreparedStatement();
		PreparedStatement pps = pool.get(connection);

		int i = 1;
		try
		{
			pps.setString(i++, backupJob);
			pps.setString(i++, path);
			pps.setLong(i++, blockStartId);
			pps.setLong(i++, blockEndId);
			ResultSet rs = pps.executeQuery();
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

			// A query with no row is an error; the statement is still released by the finally
			// below.
			throw new SQLException("Cannot get backup file dedupe original size.");
		}
		finally
		{
			pool.release(pps);
		}
	}

	/**
	 * Get Chunk Info given a chunk ID.
	 * @param nChunkID Chunk ID
	 * @param bWhole whether the requested data is whole file data
	 * @param sBackupPath backup path to be set into BlockFile
	 * @param sFilepath file path to be set into BlockInfo
	 * @param bUse48102BlockFile whether using 48102 block file
	 * @return null if the chunk data doesn't exist in the database
	 *         otherwise, returns the BlockInfo instance.
	 */
	private com.ixdaria.afc.bfs.BlockInfo getChunkByChunkID(long nChunkID, boolean bWhole, String sBackupPath,
			String sFilepath, boolean bUse48102BlockFile) throws SQLException
	{
		// Get statement
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetChunkByChunkID.ordinal()].getPreparedStatement();
		PreparedStatement pps = pool.get(connection);

		// Set parameter and execute
		int i = 1;
		ResultSet rs;
		try
		{
			pps.setLong(i++, nChunkID);
			rs = pps.executeQuery();
			try
			{
				// No row means the chunk is absent, and null is returned instead of throwing.
				if (!rs.next())
				{
					return null;
				}
				return new com.ixdaria.afc.bfs.BlockInfo(rs, bWhole, sBackupPath, sFilepath, bUse48102BlockFile);
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(pps);
		}
	}

	/**
	 * Get Chunk Info given a MetaData/WholeFileData ID.
	 * @param nFileID MetaData/WholeFileData ID
	 * @return null if the chunk data doesn't exist in the database
	 *         otherwise, returns the BlockInfo instance.
	 */
	private com.ixdaria.afc.bfs.BlockInfo getWholeFileDataByID(long nFileID) throws SQLException
	{
		// Get statement
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetWholeFileDataByID.ordinal()].getPreparedStatement();
		PreparedStatement pps = pool.get(connection);

		// Set parameter and execute
		int i = 1;
		ResultSet rs;
		try
		{
			pps.setLong(i++, nFileID);
			rs = pps.executeQuery();
			try
			{
				if (!rs.next())
				{
					return null;
				}
				// Whole-file lookups always build the BlockInfo with the whole flag and the 48102
				// flag set, this object's backup path and an empty file path.
				return new com.ixdaria.afc.bfs.BlockInfo(rs, true, backupPath, "", true);
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(pps);
		}
	}

	private void createKeepJobTable()
	{
		try
		{
			PreparedStatementPool pool = statements[BlockDB$SQLStatement.CreateKeepJobTable.ordinal()].getPreparedStatement();
			PreparedStatement pps = pool.get(connection);

			try
			{
				pps.executeUpdate();
			}
			finally
			{
				pool.release(pps);
			}

		}
		catch (Throwable e1)
		{
			// Checked exceptions are turned into unchecked ones so the method can be called
			// without a throws clause.
			throw sneakyThrow(e1);
		}
	}

	public synchronized void replaceKeepJobs(Map<String, String> keepJobs) throws SQLException
	{
		//delete existing keep jobs
		this.deleteKeepJobs();

		Iterator<Entry<String, String>> iter = keepJobs.entrySet().iterator();
		Entry<String, String> entry;
		String keepJobStartTime, keepJobEndTime;
		while (iter.hasNext())
		{
			entry = iter.next();
			keepJobStartTime = entry.getKey();
			keepJobEndTime = entry.getValue();

			this.insertKeepJob(BackupFile.encodeBackupJob(keepJobStartTime), BackupFile.encodeBackupJob(keepJobEndTime));
		}
	}

	public synchronized void insertKeepJob(long lStart, long lEnd) throws SQLException
	{
		// Both ends must be positive and the end strictly later than the start; a zero-length or
		// reversed range is rejected before touching the database.
		if (lStart <= 0 || lEnd <= 0 || lEnd <= lStart)
			throw new IllegalArgumentException("[BlockDB.insertKeepJob] invalid keep job. lStart=" + lStart + " lEnd=" + lEnd);

		PreparedStatementPool pool = statements[BlockDB$SQLStatement.InsertKeepJob.ordinal()].getPreparedStatement();
		PreparedStatement pps = pool.get(connection);

		int i = 1;
		try
		{
			pps.setLong(i++, lStart);
			pps.setLong(i++, lEnd);
			pps.executeUpdate();
		}
		finally
		{
			pool.release(pps);
		}
		commitIfDue();
	}

	public synchronized void deleteKeepJobs() throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.DeleteKeepJob.ordinal()].getPreparedStatement();
		PreparedStatement pps = pool.get(connection);
		try
		{
			pps.executeUpdate();
		}
		finally
		{
			pool.release(pps);
		}
	}

	/**
	 * Only one parameter is bound; the statement decides which rows count as outside the keep
	 * jobs.
	 */
	public synchronized void updateDeletedByJobNotInKeepJobs(long lDeletedByJob) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.UpdateDeletedByJobNotInKeepJobs.ordinal()].getPreparedStatement();

		PreparedStatement pps = pool.get(connection);
		int x = 1;
		try
		{
			pps.setLong(x++, lDeletedByJob);
			pps.executeUpdate();
		}
		finally
		{
			pool.release(pps);
		}
	}

	public ResultSetIterator listFileIDsNotInKeepJobs(String sOrderCols) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.ListFileIDsNotInKeepJobs.ordinal()].getPreparedStatement();
		PreparedStatement pps = pool.get(connection);
		try
		{
			ResultSet rs = pps.executeQuery();
			// The iterator owns the statement from here on; it is released here only if the query
			// fails.
			return new ResultSetIterator(rs, pps, pool, sOrderCols);
		}
		catch (SQLException e)
		{
			pool.release(pps);
			throw e;
		}
	}

	public ResultSetIterator listDirIDsNotInKeepJobs(String sOrderCols) throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.ListDirIDsNotInKeepJobs.ordinal()].getPreparedStatement();

		PreparedStatement pps = pool.get(connection);
		try
		{
			ResultSet rs = pps.executeQuery();
			return new ResultSetIterator(rs, pps, pool, sOrderCols);
		}
		catch (SQLException e)
		{
			pool.release(pps);
			throw e;
		}
	}

	public boolean isDeletedJobResetPending()
	{
		String v = this.getInfoValue("deleted_job_reset_completed");
		// Pending only when the stored value is exactly "false"; a missing key or any other value
		// counts as not pending.
		return Boolean.FALSE.toString().equals(v);
	}

	public synchronized void markDeletedJobResetCompleted()
	{
		this.updateInfo("deleted_job_reset_completed", Boolean.TRUE.toString());
	}

	public boolean isDropboxBusinessMigrationCompleted()
	{
		String v = this.getInfoValue("dropbox_business_migration_completed");
		// Completed only when the stored value is exactly "true"; a missing key reads as not
		// completed.
		return Boolean.TRUE.toString().equals(v);
	}

	public synchronized void markDropboxBusinessMigrationCompleted()
	{
		String k = "dropbox_business_migration_completed";

		// The info row is inserted when the key is absent and updated otherwise, since an update
		// on a missing key would change nothing.
		if (this.getInfoValue(k) == null)
		{
			this.insertInfo(k, Boolean.TRUE.toString());
		}
		else
		{
			this.updateInfo(k, Boolean.TRUE.toString());
		}
	}

	public long getLatestJobClientVersion() throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetLatestJobClientVersion.ordinal()].getPreparedStatement();
		PreparedStatement pps = pool.get(connection);
		
		try
		{
			ResultSet rs = pps.executeQuery();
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
			pool.release(pps);
		}

		// An empty result gives 0 rather than an exception.
		return 0;
	}

	public long getSupportRunDirectAndOpenDirectJob()
	{
		// -1 is returned both when the key is missing and when the stored text is not a number.
		int defaultValue = -1;
		String v = this.getInfoValue("support_rundirect_opendirect_job");
		if (v != null)
		{
			try
			{
				return Long.parseLong(v);
			}
			catch (NumberFormatException nfe)
			{
				System.out.println("[BlockDB.getSupportRunDirectAndOpenDirectJob] Failed to parse "
						+ "support_rundirect_opendirect_job" + ". Value=" + v);
			}
		}
		return defaultValue;
	}

	public void setSupportRunDirectAndOpenDirectJob(long job)
	{
		String k = "support_rundirect_opendirect_job";
		// Insert-or-update for the same reason: the update statement only changes a row that
		// already exists.
		if (this.getInfoValue(k) == null)
		{
			this.insertInfo(k, String.valueOf(job));
		}
		else
		{
			this.updateInfo(k, String.valueOf(job));
		}
	}

	public void checkSupportRunDirectAndOpenDirectJob()
	{
		if (!this.isTableEmpty(false) || this.hasAnyFile())
		{
			// A database that already holds backup entries or any file is marked with -3.
			this.setSupportRunDirectAndOpenDirectJob(-3);
		}
	}

	public String getLatestJobClientVersionString() throws SQLException
	{
		PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetLatestJobClientVersion.ordinal()].getPreparedStatement();
	
		PreparedStatement pps = pool.get(connection);
		try
		{
			ResultSet rs = pps.executeQuery();
			try
			{
				if (rs.next())
				{
					String v = rs.getString(2);
					// Column 2 holds the version text; a null there comes back as an empty string,
					// while an empty result set gives null.
					return (v != null ? v : "");
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(pps);
		}

		return null;
	}

	public String getOldestJobClientVersionString()
	{
		try
		{
			PreparedStatementPool pool = statements[BlockDB$SQLStatement.GetOldestJobClientVersion.ordinal()].getPreparedStatement();
			PreparedStatement pps = pool.get(connection);
			try
			{
				ResultSet rs = pps.executeQuery();
				try
				{
					if (rs.next())
					{
						String v = rs.getString(2);
						// Same mapping as the latest-version method: null column becomes "", no
						// row at all gives null. Checked SQL errors are rethrown unchecked.
						return (v != null ? v : "");
					}
				}
				finally
				{
					rs.close();
				}
			}
			finally
			{
				pool.release(pps);
			}

			return null;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * True only when getOldestJobClientVersionString returns a non-empty string.
	 */
	public boolean hasAdvRetRunRecord()
	{
		String record = getOldestJobClientVersionString();

		if (record == null || "".equals(record))
		{
			return false;
		}

		return true;
	}

	public void dropFileIndex()
	{
		try
		{
			// IF EXISTS makes repeated calls harmless when the index has already been dropped.
			String sql = "DROP INDEX IF EXISTS fileIndex";
			Statement st = connection.createStatement();

			try
			{
				st.executeUpdate(sql);
			}
			finally
			{
				st.close();
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public boolean hasInfoKey(String sKey)
	{
		// A key counts as present when findInfoValue returns non-null for it.
		return (getInfoValue(sKey) != null);
	}

	private void fireProgressEvent(String name, long index, long total, GeneralEvent evt)
	{
		fireProgressEvent(name, index, total, evt, false);
	}

	private void fireProgressEvent(String name, long index, long total, GeneralEvent evt, boolean bForce)
	{
		long lTime = System.currentTimeMillis();
		// Unforced events are dropped unless at least 60000 ms have passed since the last one that
		// was sent; forced events always go out and also reset the timer.
		if (!bForce && lTime - lastProgressTime < 60 * 1000) // 1 minute
		{
			// skip for now
			return;
		}

		evt.fireInfoEvent(new ProgressInfo2(name, index, total));

		lastProgressTime = lTime;
	}

	public ResultSetIterator listFileIDsPIT(String sBackupJob, String sRightAfterJob, String sOrderCols) throws SQLException
	{
		long lRightAfterJob = BackupFile.encodeBackupJob(sRightAfterJob);
		// A negative value from encodeBackupJob is treated as an unparseable job and rejected
		// before any statement is taken from the pool.
		if (lRightAfterJob < 0)
			throw new RuntimeException("[BlockDB.listFileIDsPIT] Fail to get file with right after job = " + sRightAfterJob);

		PreparedStatementPool pool = statements[BlockDB$SQLStatement.ListFileIDsPIT.ordinal()].getPreparedStatement();
		int i = 1;
		PreparedStatement pps = pool.get(connection);
		try
		{
			pps.setString(i++, sBackupJob);
			// The same encoded job value fills two placeholders, so the query must keep exactly
			// three parameters in this order.
			pps.setLong(i++, lRightAfterJob);
			pps.setLong(i++, lRightAfterJob);
			ResultSet rs = pps.executeQuery();

			// The iterator owns the pooled statement once it is returned; only a failed query
			// releases it here.
			return new ResultSetIterator(rs, pps, pool, sOrderCols);
		}
		catch (SQLException e)
		{
			pool.release(pps);
			throw e;
		}
	}

    public ResultSetIterator listDirIDsPIT(String dirName, String backupJob, String jobName) throws SQLException
    {
        // A negative value means the job string could not be encoded. The method fails fast rather
        // than running the query with a negative time.
        long jobTime = BackupFile.encodeBackupJob(backupJob);
        if (jobTime < 0)
        {
            throw new RuntimeException("[BlockDB.listDirIDsPIT] Fail to get dir with right after job = " + backupJob);
        }

        // The statement is not released on success: the returned iterator holds it and the pool
        // and must return it when closed. It is released here only when binding or the query
        // throws, since no iterator exists yet to own it.
        PreparedStatementPool stmts = statements[BlockDB$SQLStatement.ListDirIDsPIT.ordinal()].getPreparedStatement();
        PreparedStatement stmt = stmts.get(connection);
        int idx = 1;
        try
        {
            stmt.setString(idx++, dirName);
            // jobTime is bound twice because the list query uses it in two placeholders. Any edit
            // that changes the placeholder order in ListDirIDsPIT must keep these bindings in
            // step.
            stmt.setLong(idx++, jobTime);
            stmt.setLong(idx++, jobTime);

            ResultSet rs = stmt.executeQuery();
            return new ResultSetIterator(rs, stmt, stmts, jobName);
        }
        catch (SQLException se)
        {
            stmts.release(stmt);
            throw se;
        }
    }

    public synchronized void attachDatabase(String schema, String filePath) throws SQLException
    {
        // Statements come from a pool, so every statement taken here must be released in finally,
        // or the pool loses one for each call.
        PreparedStatementPool stmts = statements[BlockDB$SQLStatement.AttachDatabase.ordinal()].getPreparedStatement();
        PreparedStatement stmt = stmts.get(connection);
        int idx = 1;
        try
        {
            stmt.setString(idx++, schema);
            stmt.setString(idx++, filePath);

            stmt.execute();
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    /**
     * Detaches a database attached under the given name (the counterpart of attachDatabase). With
     * ignoreMissing set, a name that is not attached is no error (SQLite's "no such database").
     */
    public synchronized void detachDatabase(String schema, boolean ignoreMissing) throws SQLException
    {
        PreparedStatement stmt = connection.prepareStatement("DETACH DATABASE ?");
        try
        {
            stmt.setString(1, schema);
            stmt.execute();
        }
        catch (SQLException e)
        {
            String msg = e.getMessage();
            if (!(ignoreMissing && msg != null && msg.contains("no such database")))
            {
                throw e;
            }
        }
        finally
        {
            stmt.close();
        }
    }

    /**
     * Rebuilds the index database file to give back the space of deleted rows (the integrity
     * check's "vacuum index"). SQLite cannot vacuum inside a transaction, so the pending changes are
     * committed and the vacuum runs in auto-commit mode, which is then turned off again.
     */
    public synchronized void vacuum() throws SQLException
    {
        commit();
        connection.setAutoCommit(true);
        try
        {
            Statement st = connection.createStatement();
            try
            {
                st.executeUpdate("VACUUM");
            }
            finally
            {
                st.close();
            }
        }
        finally
        {
            connection.setAutoCommit(false);
        }
    }

    public synchronized void removeIndexLink(String schema) throws SQLException
    {
        PreparedStatementPool stmts = statements[BlockDB$SQLStatement.RemoveIndexLink.ordinal()].getPreparedStatement();
        PreparedStatement stmt = stmts.get(connection);
        int idx = 1;
        try
        {
            stmt.setString(idx++, schema);
            stmt.executeUpdate();
            commitIfDue();
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    /**
     * Returns the maximum id from the table, or 0 if it's empty
     *
     * @param tableName
     * @return max id
     */
    @SneakyThrows
    public long getMaxId(String tableName)
    {
        // The table name is concatenated into the SQL rather than bound, because placeholders
        // cannot name tables. Callers must pass a real table name. When the table has no rows, the
        // method returns 0, so new ids built as max + offset start at 1.
        String sql = "SELECT id FROM '" + tableName + "' ORDER BY id DESC LIMIT 1";
        PreparedStatement preparedStatement = connection.prepareStatement(sql);

        try
        {
            ResultSet resultSet = preparedStatement.executeQuery();
            try
            {
                if (resultSet.next())
                {
                    return resultSet.getLong(1);
                }
            }
            finally
            {
                resultSet.close();
            }
        }
        finally
        {
            preparedStatement.close();
        }
        return 0;
    }

    /**
     * Copies the rows of a table in the given schema into the same table of the main database,
     * adding the offsets to the id and the referenced columns
     */
    @SneakyThrows
    public synchronized void copyTableWithMerge(String oldSchema, String tableName,
                                                List<String> columns, long idOffset,
                                                Map<String, String> colToRefTableMap,
                                                Map<String, Long> refColsOffsetMap,
                                                Map<String, List<List<String>>> refColsCondMap,
                                                List<List<String>> uniqueCond)
    {
        // The id column is taken out of the column loop and written first as final_id. The INSERT
        // has no column list, so the SELECT order must match the table's column order with id
        // first.
        boolean hasIdCol = columns.contains("id");

        // An empty column list would build a bare "SELECT FROM", so the method returns without
        // copying anything.
        if (columns.isEmpty())
        {
            return;
        }

        String newAlias = oldSchema + "_" + tableName;
        StringBuilder sb = new StringBuilder("INSERT OR IGNORE INTO main." + tableName);
        sb.append(" SELECT ");

        if (hasIdCol)
        {
            sb.append(newAlias + ".id");

            // The offset moves copied ids past those already in main. For example, if main's max
            // id is 500 and the offset is 500, a source id of 7 becomes 507. An offset of 0 or
            // less leaves ids as they are.
            if (idOffset > 0)
            {
                sb.append(" + " + idOffset); // add offset to id
            }
            sb.append(" AS final_id, ");
        }

        for (String col : columns)
        {
            if ("id".equalsIgnoreCase(col))
            {
                continue;
            }
            // Each column is handled one of three ways. A column with no entry in refColsCondMap
            // is copied as is. A column with an empty condition list takes the id matched by the
            // LEFT JOIN built below. Any other column takes the first non-null of the joined id
            // and one subquery per condition list.
            List<List<String>> colCond = refColsCondMap.get(col);
            if (colCond == null)
            {
                sb.append(newAlias + "." + col);
            }
            else if (colCond.isEmpty())
            {
                // This alias is created by the LEFT JOIN loop further down. The column therefore
                // also needs an entry in colToRefTableMap, or the alias does not exist.
                sb.append("main_" + colToRefTableMap.get(col) + "_on_" + col + ".id"); // replace with existing id in destination db

            }
            else
            {
                String refTable = colToRefTableMap.get(col);
                sb.append("COALESCE(");

                sb.append("main_" + refTable + "_on_" + col + ".id, ");

                for (List<String> cond: colCond)
                {
                    // Each subquery looks for a row in main's referenced table whose condition
                    // columns equal those of the source row being referenced. This lets a
                    // reference map onto a row that already exists in main under a different id.
                    sb.append("(SELECT main_" + refTable + ".id");
                    sb.append(" FROM main." + refTable + " AS main_" + refTable);
                    sb.append(" INNER JOIN " + oldSchema + "." + refTable + " AS " + oldSchema + "_" + refTable + " ON " +
                              newAlias + "." + col + " = " + oldSchema + "_" + refTable + ".id");
                    sb.append(" WHERE ");

                    for (String colCondStr: cond)
                    {
                        sb.append("main_" + refTable + "." + colCondStr + " = " + oldSchema + "_" + refTable + "." + colCondStr + " AND ");
                    }

                    // This trims the trailing " AND " after the last condition. A condition list
                    // must not be empty, or the trim would cut into the WHERE keyword.
                    sb.setLength(sb.length() - " AND ".length());
                    sb.append("), ");
                }

                // This trims the trailing ", " after the last COALESCE argument. COALESCE
                // therefore always gets at least the join id and one subquery.
                sb.setLength(sb.length() - ", ".length());
                sb.append(")");
            }
            sb.append(" AS final_" + col + ", ");
        }

        // This trims the trailing ", " after the last projected column. It relies on at least one
        // column having been appended, either id or another column.
        sb.setLength(sb.length() - ", ".length());
        sb.append(" FROM " + oldSchema + "." + tableName + " AS " + newAlias);

        for (Map.Entry<String, String> entry : colToRefTableMap.entrySet())
        {
            String refCol = entry.getKey();
            String refTable = entry.getValue();
            sb.append(" LEFT JOIN main." + refTable + " AS main_" + refTable + "_on_" + refCol + " ON " + newAlias + "." + refCol);
            // Every key in colToRefTableMap needs an entry in refColsOffsetMap. A missing entry
            // unboxes null and throws.
            long refColOffset = refColsOffsetMap.get(refCol);
            if (refColOffset > 0)
            {
                // The join compares the source reference with the offset added. It then matches
                // the row that was copied earlier with the same offset, so referenced tables must
                // be merged before the tables that point to them.
                sb.append(" + " + refColOffset);
            }
            sb.append(" = main_" + refTable + "_on_" + refCol + ".id");
        }

        // Each condition list adds a NOT EXISTS check against main on the final_ column values, so
        // that rows that would duplicate an existing entry are skipped. INSERT OR IGNORE also
        // drops rows that break a constraint.
        if (!uniqueCond.isEmpty())
        {
            String mainAlias = "main_" + tableName; // make an alias for the destination table

            sb.append(" WHERE ");

            for (List<String> cond: uniqueCond)
            {
                sb.append("NOT EXISTS (");
                sb.append("SELECT 1 FROM main." + tableName + " AS " + mainAlias + " WHERE ");
                for (String colCondStr: cond)
                {
                    // The comparison uses the final_ aliases of the SELECT, so every condition
                    // column must also be one of the copied columns.
                    sb.append(mainAlias + "." + colCondStr + " = " + "final_" + colCondStr + " AND ");
                }

                sb.setLength(sb.length() - " AND ".length());
                sb.append(") AND ");
            }
            // This removes the " AND " left after the last NOT EXISTS block.
            sb.setLength(sb.length() - " AND ".length());
        }

        PreparedStatement ps = connection.prepareStatement(sb.toString());
        try
        {
            ps.executeUpdate();
        }
        finally
        {
            ps.close();
        }
    }

    public String getLastHandledActionRequiredRestoreDrillJob()
    {
        String key = "last_handled_action_required_restore_drill_job";
        String value = getInfoValue(key);

        return value;
    }

    public void setLastHandledActionRequiredRestoreDrillJob(String job)
    {
        String key = "last_handled_action_required_restore_drill_job";
        // The property is inserted when the key is missing and updated when it exists. This keeps
        // a single row per key.
        String value = getInfoValue(key);

        if (value == null)
        {
            insertInfo(key, job);
        }
        else
        {
            updateInfo(key, job);
        }
    }

    public long getLastDatabaseFullBackupTime()
    {
        String key = "last_database_full_backup_time";
        String value = getInfoValue(key);
        // The method returns -1 when the property is missing or is not a valid number.
        long time = -1;
        if (value != null)
        {
            try
            {
                time = Long.parseLong(value);
            }
            catch (NumberFormatException nfe)
            {

            }
        }
        return time;
    }

    public void setLastDatabaseFullBackupTime(long time)
    {
        String key = "last_database_full_backup_time";
        String value = getInfoValue(key);

        if (value == null)
        {
            insertInfo(key, String.valueOf(time));
        }
        else
        {
            updateInfo(key, String.valueOf(time));
        }
    }

    /**
     * @param header file header id
     * @param whole is whole file
     * @return
     * @throws SQLException
     */
    public BlockInfo getFile(long header, boolean whole) throws SQLException
    {
        // A whole file is looked up by its data id. Otherwise, the header is treated as a chunk
        // id.
        return whole ? getWholeFileDataByID(header) : getChunkByChunkID(header, false, null, "", true);
    }

    /**
     * Lists the files of a restore drill job with their drill status (from the 007 copy). The V3
     * query (file ids known) binds the job four times, V2 once, each followed by the status
     * ordinal; a null status is queried as UNKNOWN. On success the iterator owns the result set
     * and the pooled statement.
     */
    public RestoreDrillBackupFileIterator listRestoreDrillFiles(long rootPathJobValue, IRestoreDrillConstants.Status dataStatus, boolean isFileIdKnown) throws SQLException
    {
        if (dataStatus == null)
        {
            dataStatus = IRestoreDrillConstants.Status.UNKNOWN;
        }

        ResultSet rs = null;

        BlockDB$SQLStatement ste = (isFileIdKnown ? BlockDB$SQLStatement.ListRestoreDrillV3Files : BlockDB$SQLStatement.ListRestoreDrillV2Files);

        PreparedStatementPool pool = statements[ste.ordinal()].getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);

        int paramIdx = 1;

        try
        {
            pstmt.setLong(paramIdx++, rootPathJobValue);

            if (isFileIdKnown)
            {
                pstmt.setLong(paramIdx++, rootPathJobValue);
                pstmt.setLong(paramIdx++, rootPathJobValue);
                pstmt.setLong(paramIdx++, rootPathJobValue);
            }

            pstmt.setInt(paramIdx++, dataStatus.ordinal());

            rs = pstmt.executeQuery();

            return new RestoreDrillBackupFileIterator(rs, pstmt, pool, basePath, this);
        }
        catch (SQLException e)
        {
            if (rs != null)
            {
                rs.close();
            }

            pool.release(pstmt);

            throw e;
        }
    }

    public synchronized void updateChunkRestoreDrillStatus(long id, boolean isWholeFile, Status status, StatusReason reason, long restoredSize, ChunkChecksum sha1, ChunkChecksum md5, ChunkChecksum desChecksum, ChunkChecksum additionalMD5) throws SQLException
    {
        // The extra checksum columns are bound only when at least one of the two values is given.
        // The statement variant is chosen to match, so the placeholder count matches the bindings.
        boolean enableDesMd5Columns = desChecksum != null || additionalMD5 != null;

        PreparedStatementPool stmts = statements[BlockDB$SQLStatement.UpdateChunkRestoreDrillStatus.ordinal()].getPreparedStatement(isWholeFile, enableDesMd5Columns);
        PreparedStatement stmt = stmts.get(connection);
        int idx = 1;
        try
        {
            // default status and reason
            if (status == null)
            {
                status = Status.UNKNOWN;
            }

            if (reason == null)
            {
                reason = StatusReason.UNKNOWN;
            }

            // set status, reason and restored size
            stmt.setInt(idx++, status.ordinal());
            stmt.setInt(idx++, reason.ordinal());
            stmt.setLong(idx++, restoredSize);

            // sha1 and md5 must not be null. Unlike status and reason, they get no default.
            stmt.setInt(idx++, sha1.getType().ordinal());
            stmt.setBytes(idx++, sha1.getChecksum());

            if (enableDesMd5Columns)
            {
                // The first extra column is bound between sha1 and md5. This order must follow the
                // placeholders of the chosen statement variant.
                stmt.setBytes(idx++, desChecksum != null ? desChecksum.getChecksum() : null);
            }

            stmt.setInt(idx++, md5.getType().ordinal());
            stmt.setBytes(idx++, md5.getChecksum());

            if (enableDesMd5Columns)
            {
                stmt.setBytes(idx++, additionalMD5 != null ? additionalMD5.getChecksum() : null);
            }

            // file ID
            stmt.setLong(idx++, id);

            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }

        // The database is marked dirty only after the update succeeded and the statement was
        // released. A failed update throws before reaching this line.
        commitIfDue();
    }

    public void createRestoredBlockTable(String token) throws SQLException
    {
        PreparedStatementPool stmts = statements[BlockDB$SQLStatement.CreateRestoredBlockTable.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    public synchronized void insertRestoredBlock(String token, long blockID) throws SQLException
    {
        PreparedStatementPool stmts = statements[BlockDB$SQLStatement.InsertRestoredBlock.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            int idx = 1;
            stmt.setLong(idx++, blockID);
            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    public synchronized void clearRestoredBlockTable(String token) throws SQLException
    {
        PreparedStatementPool stmts = statements[BlockDB$SQLStatement.ClearRestoredBlockTable.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    private String getRestoredBlock(String token, long blockID) throws SQLException
    {
        String result = null;
        int idx = 1;
        PreparedStatementPool stmts = statements[BlockDB$SQLStatement.GetRestoredBlock.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            stmt.setLong(idx++, blockID);
            ResultSet rs = stmt.executeQuery();
            try
            {
                if (rs.next())
                {
                    // Any failure while reading the row is swallowed, so a read error counts as
                    // "not restored".
                    result = rs.getString("id");
                }
            }
            catch (Exception e)
            {

            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            stmts.release(stmt);
        }
        return result;

    }

    public boolean hasRestoredBlock(String token, long blockID) throws SQLException
    {
        return getRestoredBlock(token, blockID) != null;
    }

    public void createSelectedFileTables(String token) throws SQLException
    {
        // The tables and indexes are created first, then cleared. A token reused from an earlier
        // run therefore starts with empty tables.
        BlockDB$SQLStatement[] statementArray = new BlockDB$SQLStatement[] {BlockDB$SQLStatement.CreateSelectedFileIDTable,
                                                            BlockDB$SQLStatement.CreateSelectedFileBlockMapTable,
                                                            BlockDB$SQLStatement.CreateSelectedFileBlockMapIndex,
                                                            BlockDB$SQLStatement.CreateSelectedFileBlockMapBlockIDIndex,
                                                            BlockDB$SQLStatement.ClearSelectedFileIDTable,
                                                            BlockDB$SQLStatement.ClearSelectedFileBlockMapTable}; // end of statementArray

        for (BlockDB$SQLStatement s : statementArray)
        {
            PreparedStatementPool stmts = statements[s.ordinal()].getPreparedStatement(token);
            try
            {
                PreparedStatement ps = stmts.get(connection);
                try
                {
                    ps.executeUpdate();
                }
                finally
                {
                    stmts.release(ps);
                }
            }
            catch (SQLException e)
            {
                e.printStackTrace();
                throw e;
            }
        }
    }

    public synchronized void insertSelectedFileID(String token, long fileID) throws SQLException
    {
        PreparedStatementPool stmts = statements[BlockDB$SQLStatement.InsertSelectedFileID.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            int idx = 1;

            stmt.setLong(idx++, fileID);
            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    public synchronized void buildSelectedFileBlockMap(String token) throws SQLException
    {
        // Insert all records for non-null block list
        PreparedStatementPool stmts = statements[BlockDB$SQLStatement.BuildSelectedFileReferencedBlockMap.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }

        // Insert one record for all null block list
        PreparedStatementPool stmts2 = statements[BlockDB$SQLStatement.BuildSelectedFileNullBlockMap.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt2 = stmts2.get(connection);
        try
        {
            stmt2.executeUpdate();
        }
        finally
        {
            stmts2.release(stmt2);
        }
    }

    public synchronized Long getNextFileIDWithLeastBlocksToDownload(String token) throws SQLException
    {
        PreparedStatementPool stmts = statements[BlockDB$SQLStatement.GetNextFileIDWithLeastBlocksToDownload.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            ResultSet rs = stmt.executeQuery();
            try
            {
                // The method returns null when no file is left, or when reading the row fails.
                Long fileID = rs.next() ? rs.getLong(1) : null;
                return fileID;
            }
            catch (Exception e)
            {

            }
            finally
            {
                rs.close();
            }
            return null;
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    public synchronized void removeRelatedFileBlockMapEntries(String token, long fileID) throws SQLException
    {
        PreparedStatementPool stmts = statements[BlockDB$SQLStatement.RemoveRelatedFileBlockMapEntries.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            int idx = 1;

            stmt.setLong(idx++, fileID);
            // fileID is bound twice because the delete statement uses two placeholders.
            stmt.setLong(idx++, fileID);

            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    //Dependency B&R
    public void createDepcyTables(String token) throws SQLException
    {
        // The creates run before the clears, and the index statements follow their tables. The
        // final three statements empty any rows left over under this token.
        BlockDB$SQLStatement[] statementArray = new BlockDB$SQLStatement[] {BlockDB$SQLStatement.CreateDepcySelectedFileIDTable,
                                                            BlockDB$SQLStatement.CreateDepcyFileBlockageMapTable,
                                                            BlockDB$SQLStatement.CreateDepcySelectedFileBlockMapTable,
                                                            BlockDB$SQLStatement.CreateDepcySelectedFileIDIndex,
                                                            BlockDB$SQLStatement.CreateDepcySelectedFileIDFileIDIndex,
                                                            BlockDB$SQLStatement.CreateDepcyFileBlockageMapIndex,
                                                            BlockDB$SQLStatement.CreateDepcyFileBlockageMapBlockedByGroupIDIndex,
                                                            BlockDB$SQLStatement.CreateDepcySelectedFileBlockMapIndex,
                                                            BlockDB$SQLStatement.CreateDepcySelectedFileBlockMapBlockIDIndex,
                                                            BlockDB$SQLStatement.ClearDepcyFileBlockageMapTable,
                                                            BlockDB$SQLStatement.ClearDepcySelectedFileBlockMapTable,
                                                            BlockDB$SQLStatement.ClearDepcySelectedFileIDTable}; // end of statementArray

        for (BlockDB$SQLStatement s : statementArray)
        {
            PreparedStatementPool stmts = statements[s.ordinal()].getPreparedStatement(token);
            try
            {
                PreparedStatement ps = stmts.get(connection);
                try
                {
                    ps.executeUpdate();
                }
                finally
                {
                    stmts.release(ps);
                }
            }
            catch (SQLException e)
            {
                e.printStackTrace();
                throw e;
            }
        }
    }

    public synchronized void insertDepcySelectedFileID(String token, long fileID, long groupID) throws SQLException
    {
        PreparedStatementPool stmts = statements[BlockDB$SQLStatement.InsertDepcySelectedFileID.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            int idx = 1;

            stmt.setLong(idx++, fileID);
            stmt.setLong(idx++, groupID);
            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    public synchronized void insertDepcyFileBlockage(String token, long fileID, long blockedByGroupID) throws SQLException
    {
        PreparedStatementPool stmts = statements[BlockDB$SQLStatement.InsertDepcyFileBlockage.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            int idx = 1;

            stmt.setLong(idx++, fileID);
            stmt.setLong(idx++, blockedByGroupID);
            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    public synchronized void buildDepcySelectedFileBlockMap(String token) throws SQLException
    {
        // Insert all records for chunked-block type block list
        PreparedStatementPool stmtsChunkedBlkList = statements[BlockDB$SQLStatement.BuildDepcySelectedFileReferencedChunkedBlockMap.ordinal()].getPreparedStatement(token);
        PreparedStatement stmtChunkedBlkList = stmtsChunkedBlkList.get(connection);
        try
        {
            stmtChunkedBlkList.executeUpdate();
        }
        finally
        {
            stmtsChunkedBlkList.release(stmtChunkedBlkList);
        }

        // Insert all records for shared block type block list
        PreparedStatementPool stmtsSharedBlkList = statements[BlockDB$SQLStatement.BuildDepcySelectedFileReferencedSharedBlockMap.ordinal()].getPreparedStatement(token);
        PreparedStatement stmtSharedBlkList = stmtsSharedBlkList.get(connection);
        try
        {
            stmtSharedBlkList.executeUpdate();
        }
        finally
        {
            stmtsSharedBlkList.release(stmtSharedBlkList);
        }

        // Insert one record for all null block list type block list
        PreparedStatementPool stmts2 = statements[BlockDB$SQLStatement.BuildDepcySelectedFileNullBlockMap.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt2 = stmts2.get(connection);
        try
        {
            stmt2.executeUpdate();
        }
        finally
        {
            stmts2.release(stmt2);
        }
    }

    public synchronized List<Long> getNextDepcyGroupFileIDsWithLeastBlocksToDownload(String token) throws SQLException
    {
        PreparedStatementPool stmts = statements[BlockDB$SQLStatement.GetNextDepcyGroupFileIDsWithLeastBlocksToDownload.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            ResultSet rs = stmt.executeQuery();
            try
            {
                List<Long> fileIDs = new LinkedList<Long>();

                while (rs.next())
                {
                    // The first column of the first row is added once, and the second column of
                    // every row is added after it. The list therefore starts with that first value
                    // and then holds the rest, in result order. An empty result gives an empty
                    // list, and a read error gives null.
                    if (fileIDs.isEmpty())
                    {
                        fileIDs.add(rs.getLong(1));
                    }

                    fileIDs.add(rs.getLong(2));
                }

                return fileIDs;
            }
            catch (Exception e)
            {

            }
            finally
            {
                rs.close();
            }
            return null;
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    public synchronized void removeRelatedDepcyFileBlockMapEntries(String token, long fileID) throws SQLException
    {
        PreparedStatementPool stmts = statements[BlockDB$SQLStatement.RemoveRelatedDepcyFileBlockMapEntries.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            int idx = 1;

            stmt.setLong(idx++, fileID);
            // fileID is bound to both placeholders of the delete statement.
            stmt.setLong(idx++, fileID);

            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    public synchronized void removeRelatedDepcyFileBlockageEntries(String token, long fileID) throws SQLException
    {
        PreparedStatementPool stmts = statements[BlockDB$SQLStatement.RemoveRelatedDepcyFileBlockageEntries.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            int idx = 1;

            stmt.setLong(idx++, fileID);

            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }
    }

	public void upgradeV2Schema() {
		try {
			// The RESTORE_DRILL_PREPARED info flag makes the upgrade run once. If the tables and
			// columns were already added, running the ALTER statements again would fail.
			boolean helperUsed = Boolean.parseBoolean(getInfoValue(BackupDBConstant$INFO_TABLE_KEY.RESTORE_DRILL_PREPARED.toString()));
			if (helperUsed) {
				// No need to recreate V2 db schema
				return;
			}

			// Creating V2 data table in database.
			createV2DataTable();
			createFileV2DataMapTable();

			// All five ALTER statements are joined into one string and sent in a single
			// executeUpdate call.
			String executeSql = "";
			executeSql += "ALTER TABLE file ADD COLUMN v2_data_id INTEGER REFERENCES v2Data(id);";
			executeSql += "ALTER TABLE chunk ADD COLUMN actual_raw_checksum BLOB;";
			executeSql += "ALTER TABLE chunk ADD COLUMN actual_checksum BLOB;";
			executeSql += "ALTER TABLE wholeFileData ADD COLUMN actual_raw_checksum BLOB;";
			executeSql += "ALTER TABLE wholeFileData ADD COLUMN actual_checksum BLOB;";

			Statement st = connection.createStatement();
			try {
				st.executeUpdate(executeSql);
			}
			finally {
				st.close();
			}

			// Set helper flag
			putInfo(BackupDBConstant$INFO_TABLE_KEY.RESTORE_DRILL_PREPARED.toString(), String.valueOf(true));

			// Set Upgrade Done to true since the database schema is already upgraded.
			commitChanges(true);
		}
		catch (Throwable t) {
			// Any failure, checked exceptions included, is passed on to the caller unchanged and
			// without wrapping.
			throw sneakyThrow(t);
		}
	}

	private void createV2DataTable() throws SQLException {
		PreparedStatementPool psp = statements[BlockDB$SQLStatement.CreateV2DataTable.ordinal()].getPreparedStatement();
		PreparedStatement ps = psp.get(connection);
		try {
			ps.executeUpdate();
		}
		finally {
			psp.release(ps);
		}
	}

	private void createFileV2DataMapTable() throws SQLException {
		PreparedStatementPool psp = statements[BlockDB$SQLStatement.CreateFileV2DataMapTable.ordinal()].getPreparedStatement();
		PreparedStatement ps = psp.get(connection);
		try {
			ps.executeUpdate();
		}
		finally {
			psp.release(ps);
		}
	}

	/**
	 * This method is synchronized, so the insert and the getGeneratedKeys read on the pooled
	 * statement cannot interleave with another call.
	 */
	public synchronized long insertV2Data(RestoreDrillBlock rdb, Long fileId) throws SQLException {
		long generatedID = -1;

		// Insert v2Data to the database.
		{
			PreparedStatementPool psp = statements[BlockDB$SQLStatement.InsertV2Data.ordinal()].getPreparedStatement();
			PreparedStatement ps = psp.get(connection);
			try {
				int i = 1;
				ps.setLong(i++, rdb.getBackupJob());
				ps.setInt(i++, rdb.getBlockSeq());
				ps.setInt(i++, rdb.getBlockIndex());
				ps.setLong(i++, rdb.getBlockStart());
				ps.setLong(i++, rdb.getBlockLength());
				// The order of the setters must match v2DataColumns. The block offset fills
				// dest_id, the block size fills shrink_count, the hash fills checksum and the
				// secondary hash fills raw_checksum.
				ps.setLong(i++, rdb.getBlockOffset());
				ps.setInt(i++, rdb.getBlockSize());
				ps.setBytes(i++, rdb.getHash());
				ps.setBytes(i++, rdb.getSecondaryHash());
				ps.executeUpdate();

				ResultSet rs = ps.getGeneratedKeys();
				try {
					if (rs.next()) {
						generatedID = rs.getLong(1);
					}

					// The statement must report a generated key, because that id is what gets
					// linked in the map table and returned to the caller. If no row comes back,
					// the method fails here rather than returning -1.
					if (generatedID == -1) {
						throw new RuntimeException("ID generated for generated V2 data unknown");
					}
				}
				finally {
					rs.close();
				}
			}
			finally {
				psp.release(ps);
			}

			commitIfDue();
		}

		// If present, insert ID into v2DataMap.
		if (fileId != null) {
			PreparedStatementPool psp = statements[BlockDB$SQLStatement.InsertFileV2DataMap.ordinal()].getPreparedStatement();
			PreparedStatement ps = psp.get(connection);
			try {
				int i = 1;
				ps.setLong(i++, fileId);
				ps.setLong(i++, generatedID);
				ps.executeUpdate();
			}
			finally {
				psp.release(ps);
			}

			commitIfDue();
		}

		return generatedID;
	}

	/**
	 * Lists the v2Data rows of a restore drill job with the given drill status (from the 007
	 * copy), of one file when fileId is given; a null status is queried as UNKNOWN. The file id is
	 * bound first, then the job and the status ordinal (ListRestoreDrillV2DataStatement). On
	 * success the returned cursor owns the result set and the pooled statement.
	 */
	public ResultSetIterator listRestoreDrillV2Data(long rootPathJobValue, IRestoreDrillConstants.Status dataStatus, Long fileId) throws SQLException
	{
		if (dataStatus == null)
		{
			dataStatus = IRestoreDrillConstants.Status.UNKNOWN;
		}

		PreparedStatementPool pool = statements[BlockDB$SQLStatement.ListRestoreDrillV2Data.ordinal()].getPreparedStatement(fileId);
		PreparedStatement pstmt = pool.get(connection);
		ResultSet rs = null;
		int paramIdx = 1;
		try
		{
			if (fileId != null)
			{
				pstmt.setLong(paramIdx++, fileId);
			}
			pstmt.setLong(paramIdx++, rootPathJobValue);
			pstmt.setInt(paramIdx++, dataStatus.ordinal());

			rs = pstmt.executeQuery();
			return new ResultSetIterator(rs, pstmt, pool, null);
		}
		catch (SQLException e)
		{
			if (rs != null)
			{
				rs.close();
			}
			pool.release(pstmt);
			throw e;
		}
	}

	/**
	 * Lists the chunk (or, with requestIFDData, whole-file data) rows of a restore drill job with
	 * the given drill status (from the 007 copy), of one file when fileId is given; a null status
	 * is queried as UNKNOWN. The job and status ordinal are bound first, the file id last
	 * (ListRestoreDrillV3DataStatement). On success the returned cursor owns the result set and
	 * the pooled statement.
	 */
	public ResultSetIterator listRestoreDrillV3Data(long rootPathJobValue, boolean requestIFDData, IRestoreDrillConstants.Status dataStatus, Long fileId) throws SQLException
	{
		if (dataStatus == null)
		{
			dataStatus = IRestoreDrillConstants.Status.UNKNOWN;
		}

		PreparedStatementPool pool = statements[BlockDB$SQLStatement.ListRestoreDrillV3Data.ordinal()].getPreparedStatement(requestIFDData, fileId);
		PreparedStatement pstmt = pool.get(connection);
		ResultSet rs = null;
		int paramIdx = 1;
		try
		{
			pstmt.setLong(paramIdx++, rootPathJobValue);
			pstmt.setInt(paramIdx++, dataStatus.ordinal());
			if (fileId != null)
			{
				pstmt.setLong(paramIdx++, fileId);
			}

			rs = pstmt.executeQuery();
			return new ResultSetIterator(rs, pstmt, pool, null);
		}
		catch (SQLException e)
		{
			if (rs != null)
			{
				rs.close();
			}
			pool.release(pstmt);
			throw e;
		}
	}

	public static String buildFileSelectSql( String ... columns )
	{
		String addtionalColumns = "";
		if ( columns != null && columns.length > 0 )
		{
			addtionalColumns = "," + StringUtil.merge( columns, "," );
		}
		// The merge passes 1 and length - 1 as bounds, which slices the QualifiedColumn list. Any
		// extra columns given by the caller are appended after a comma.
		return "SELECT DISTINCT " + StringUtil.merge( QualifiedColumn.getQualifiedNames(true), ",", 1, QualifiedColumn.getQualifiedNames(true).length - 1 ) + addtionalColumns +  " FROM file " 
			+ "INNER JOIN permission ON file.permission_id = permission.id " 
			+ "INNER JOIN dirPath ON file.parent_id = dirPath.id";
	}
	
	/**
	 * Check if there is any file information in this backup set database file
	 */
	public boolean hasAnyFile()
	{
		// A database counts as having files only when the oldest job client version is neither
		// null nor empty.
		String version = getOldestJobClientVersionString();
		return version != null && !"".equals( version );
	}
	
	/**
	 * <p>List all the chunk ids.</p>
	 * 
	 * @return {@link ResultSetIterator} containing the ids.
	 * @throws SQLException 
	 */
	public ResultSetIterator listAllChunkIds() throws SQLException
	{
		PreparedStatementPool psp = statements[ BlockDB$SQLStatement.ListAllChunkID.ordinal() ].getPreparedStatement();
		PreparedStatement ps = psp.get( connection );
		try
		{
			// On success the ResultSetIterator takes over the statement and its pool. The catch
			// block releases the statement only when the query itself fails.
			ResultSet rs = ps.executeQuery();
			return new ResultSetIterator( rs, ps, psp, backupPath );
		}
		catch( SQLException e )
		{
			psp.release( ps );
			throw e;
		}		
	}
	
    public ResultSetIterator listAllDataIds() throws SQLException
    {
        PreparedStatementPool psp = statements[ BlockDB$SQLStatement.ListAllDataID.ordinal() ].getPreparedStatement();
        PreparedStatement ps = psp.get( connection );
        try
        {
            ResultSet rs = ps.executeQuery();
            return new ResultSetIterator( rs, ps, psp, backupPath );
        }
        catch( SQLException e )
        {
            psp.release( ps );
            throw e;
        }
    }
    
    /**
     * The chunk IDs of the In-File Delta v2 blocks (the IntegrityCheck pre-caches them per index
     * before it checks the chunks' presence). Same hand-over of the statement as listAllChunkIds.
     */
    public ResultSetIterator listV2ChunkIds() throws SQLException
    {
        return listIds(BlockDB$SQLStatement.ListV2ChunkID, 0);
    }

    /**
     * The IDs of the V2 shared-block files, which the V2 listings read as (pseudo-)bundle chunks.
     */
    public ResultSetIterator listV2BundleChunkIds() throws SQLException
    {
        return listIds(BlockDB$SQLStatement.ListV2BundleChunkID, 0);
    }

    private ResultSetIterator listIds(BlockDB$SQLStatement stmt, int param) throws SQLException
    {
        PreparedStatementPool psp = statements[ stmt.ordinal() ].getPreparedStatement();
        PreparedStatement ps = psp.get( connection );
        try
        {
            ps.setInt(1, param);
            ResultSet rs = ps.executeQuery();
            return new ResultSetIterator( rs, ps, psp, backupPath );
        }
        catch( SQLException e )
        {
            psp.release( ps );
            throw e;
        }
    }

	protected SqlFilterRegistry getFileFilter()
	{
		return fileFilter;
	}
	
	public ResultSetIterator listInvalidIfdv3Migrations() throws SQLException
	{
		PreparedStatementPool psp = statements[ BlockDB$SQLStatement.GetInvalidIFDV3Migrations.ordinal() ].getPreparedStatement();
		PreparedStatement ps = psp.get( connection );
		try 
		{
			ResultSet rs = ps.executeQuery();
			return new ResultSetIterator( rs, ps, psp, backupPath );
		}
		catch ( SQLException e )
		{
			psp.release( ps );
			throw e;
		}
	}
	
	public DatabaseBackupFileIterator listGwsChatMessages(String backupSetId, String pointInTime, int batchNo,int maxSizeEachBatchInMB,long startTimeStamp, long endTimeStamp) throws SQLException
	{
		boolean isPointInTimeGiven = pointInTime != null && !pointInTime.isEmpty();
		// Each variant of the statement has a different parameter list, so the binds below depend
		// on which variant is chosen here.
		BlockDB$SQLStatement sqlStatement = isPointInTimeGiven ? BlockDB$SQLStatement.ListGwsChatMessagesWithSizeLimitByPointInTime 
				: BlockDB$SQLStatement.ListGwsChatMessagesWithSizeLimit;
		PreparedStatementPool psp = statements[ sqlStatement.ordinal() ].getPreparedStatement();
		PreparedStatement ps = psp.get( connection );
		// The epoch millis are turned into text with the timestamp format from ChatAttributeSource
		// before being bound.
		String startMessageCreateTime = ChatAttributeSource.timestampFormat.format( Instant.ofEpochMilli(startTimeStamp) );
		String endMessageCreateTime = ChatAttributeSource.timestampFormat.format( Instant.ofEpochMilli(endTimeStamp) );
		try 
		{
			int i = 1;
			ps.setString( i++, backupSetId );
			if(isPointInTimeGiven) {
				// The point in time must parse as a long. The same value is bound twice, followed
				// by a 0, so the order of these binds must match the point-in-time variant of the
				// statement.
				long pointInTimeNum = Long.parseLong(pointInTime);
				ps.setLong( i++, pointInTimeNum );
				ps.setLong( i++, pointInTimeNum);
				ps.setLong( i++, 0L);
			}
			ps.setString( i++, startMessageCreateTime);
			ps.setString( i++, endMessageCreateTime);
			// Any size limit of zero or less is passed to the query as -1.
			ps.setInt( i++, maxSizeEachBatchInMB > 0 ? maxSizeEachBatchInMB : -1 );
			ps.setInt( i++, batchNo ); 
			ResultSet rs = ps.executeQuery();
			// On success the iterator takes over the statement and its pool, so the statement is
			// released here only when an exception is thrown.
			return new DatabaseBackupFileIterator(basePath,rs, ps, true, psp, this);
		}
		catch ( SQLException e )
		{
			psp.release( ps );
			throw e;
		}
	}
     
	public DatabaseBackupFileIterator listGwsChatSharedContents( String fileId,  String pointInTime, long startTimeStamp, long endTimeStamp) throws SQLException
	{
		// A fileId whose last name part is "Shared Files" (compared case-insensitively) selects a
		// different form of the statement and also changes how the iterator is built.
		boolean isSharedFilesFolderLevelFktFilesFolder = "Shared Files".equalsIgnoreCase(FileUtil.getName(fileId));
		boolean isPointInTimeGiven = pointInTime != null && !"".equals(pointInTime);
		PreparedStatementPool psp = statements[ BlockDB$SQLStatement.ListGwsChatSharedContents.ordinal() ].getPreparedStatement(isSharedFilesFolderLevelFktFilesFolder, isPointInTimeGiven);
		PreparedStatement ps = psp.get( connection );
		try 
		{
			int i = 1;
			ps.setString( i++, fileId );
			if(isPointInTimeGiven) {
				long pointInTimeNum = Long.parseLong(pointInTime);
				ps.setLong( i++, pointInTimeNum );
				ps.setLong( i++, pointInTimeNum);
				ps.setLong( i++, 0L);
			}
			// Unlike the chat-message listing, the timestamps here are bound as raw epoch millis
			// rather than as formatted strings.
			ps.setLong( i++, startTimeStamp);
			ps.setLong( i++, endTimeStamp);
			ResultSet rs = ps.executeQuery();
			return new DatabaseBackupFileIterator(basePath,rs, ps, isSharedFilesFolderLevelFktFilesFolder, psp, this);
		}
		catch ( SQLException e )
		{
			psp.release( ps );
			throw e;
		}
	}

	@Override
	public void shutdown()
	{
		boolean retryReopen = true;
		closeWithRetry(retryReopen);
	}

	// On a locked database, either reopens it to clean up temp files or checks whether the WAL file is gone.
	protected void closeWithRetry(boolean retryReopen) 
	{
		try
		{
			super.closeDatabase();
		}
		catch (Throwable closeError)
		{
			// The base rethrows driver errors unchecked, so the SQLiteException is picked out here.
			if (!(closeError instanceof SQLiteException))
			{
				throw sneakyThrow(closeError);
			}
			SQLiteException sqle = (SQLiteException) closeError;
			// Only SQLITE_LOCKED gets retry handling; every other error from closing is rethrown
			// straight away.
			if (SQLiteErrorCode.SQLITE_LOCKED != sqle.getResultCode())
			{
				throw sneakyThrow(sqle);
			}

			// Database shutdown, but WAL file is not cleared, then try the re-open approach. 
			if (retryReopen)
			{
				// If the cleanup reopen fails, control falls through to the rethrow of the
				// original error.
				if (cleanupByReopen(null))
				{
					return;
				}
			}
			else
			{
				// On the no-reopen path, a SQLITE_LOCKED error is tolerated only when the WAL file
				// next to the database is already gone; if it still exists, the original exception
				// is rethrown.
				File walFile = new File(databasePath + "-wal");
				if (!FileUtil.exists(walFile))
				{
					// WAL file already removed
					return;
				}
			}
			// Throw the original Exception
			throw sneakyThrow(sqle);
		}
	}

	// returns true if the database file could be reopened to clean up its temp files
	private boolean cleanupByReopen(GeneralEvent ge) {
		File db = new File(databasePath);
		File shm = new File(databasePath + "-shm");
		File wal = new File(databasePath + "-wal");
		// The reopen is skipped while the database file is still in use, and false is returned.
		if (FileUtil.isFileInUse(db)) {
			return false;
		}
		String errMsg = "";
		String retryMsg = "[BlockDB.cleanupByReopen] Temp files still exists after wait ("+shm.getName()+" exist?"+ FileUtil.exists(shm) + ", " + wal.getName()+" exist?"+ FileUtil.exists(wal)+"). Reopen database file \"" + db.getAbsolutePath() + "\" to clean up temp files";
		if (ge != null) {
			ge.fireHideInfoEvent(retryMsg);
		}
		BlockDB tempDB = null;
		try {
			// A second connection is opened on the same file and then closed again, which gives
			// SQLite a chance to remove the -shm and -wal files.
			tempDB = new BlockDB$3(this, db.getAbsolutePath(), false, false, false, new DatabaseConfig("", "", "", false, ProductType.OBC, ""));
		}
		catch (Throwable cause) {
			errMsg = "[BlockDB.cleanupByReopen] Failed to reopen database file \"" + db.getAbsolutePath() + "\" to clean up temp files. Reason=" + ExceptionFormatter.format(cause, false);
			if (ge != null) {
				ge.fireHideInfoEvent(errMsg);
			}
			return false;
		}
		finally {
			if (tempDB != null) {
				// Close the 2nd DB pool. 
				try {
					// The temporary database is always reset, including after a successful open. A
					// failure during the reset is always raised as a SQLiteException, and any
					// other Throwable is wrapped with UNKNOWN_ERROR.
					tempDB.reset(false);
				}
				catch (Throwable cause) {
					if (cause instanceof SQLiteException) {
						throw sneakyThrow(cause);
					}
					throw sneakyThrow(new SQLiteException(cause.getMessage(), SQLiteErrorCode.UNKNOWN_ERROR));
				}
			}
		}

		return true;
	}

	public FlagOptions getCache() {
		return lockHolder;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased at runtime, so the original Throwable is thrown as it is.
		// The declared return type only lets callers write "throw sneakyThrow(t)".
		throw (T) thrown;
	}
}
