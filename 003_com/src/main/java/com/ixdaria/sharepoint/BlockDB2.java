package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import com.ixdaria.afc.util.StringUtil;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import com.ixdaria.afc.util.FileUtil;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import org.sqlite.SQLiteConfig;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import lombok.SneakyThrows;
import com.ixdaria.afc.util.LongByteConverter;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Iterator;
import org.apache.commons.lang3.ArrayUtils;
import org.sqlite.SQLiteErrorCode;
import org.sqlite.SQLiteException;
import org.sqlite.core.CoreStatement;
import com.ixdaria.common.util.VersionUtil;
import java.util.LinkedList;
import java.util.HashSet;
import java.util.Set;
import java.time.Instant;
import com.ixdaria.afc.bfs.BackupFile;

@SuppressWarnings({"rawtypes", "unchecked"})
public class BlockDB2 extends SQLiteDB implements DbResource, DbListener
{
	// Read once when the class loads; only "true", in any case, turns it on, and changing the
	// property later has no effect.
	private static final boolean debugRebuild = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));

    // Read once when the class loads; any value other than "true", in any case, leaves it off.
    public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

	private static final CloudConfig defaultHandler = new DefaultDbLock();
	public static Map instances = new HashMap();   
	public static Map cache = new HashMap();

	private static final long EPOCH_TIME = BackupFile2.parseBackupJob("1970-01-02-00-00-00");

	private static final FileColumns[] RECYCLE_STATEMENTS = FileColumns.getColumns();

	// The INDEXED BY hint is dropped when tempStoreDirectory is set. SQLite refuses to prepare a
	// statement that names an index it cannot find, so the three queries built with this hint need
	// sqlite_autoindex_dirPath_1 to exist whenever the hint is present.
	private static final String indexHint = tempStoreDirectory ? "" : " INDEXED BY sqlite_autoindex_dirPath_1";
	
	// The chunk conditions sit in the ON clause, not in WHERE, so a file with no first sub-chunk
	// row still comes back, with a null chunk_id as the last column. The column list starts at
	// index 1, so the first entry of the column array is not selected.
	static final String fileSelectByJobSql = "SELECT " + StringUtil.joinRange(RECYCLE_STATEMENTS, ",", 1, RECYCLE_STATEMENTS.length - 1) + ", fileChunkMap.chunk_id FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0 WHERE file.backup_by_job = ?";
	static final String FILE_BY_BLOCK_SEQ_QUERY = fileSelectByJobSql + " AND file.block_seq = ?";
	// Built by appending to FILE_BY_BLOCK_SEQ_QUERY, so parameters bind in this order:
	// backup_by_job, block_seq, then the id to exclude.
	static final String FILE_EXCLUDING_ID_QUERY = FILE_BY_BLOCK_SEQ_QUERY + " AND file.id != ? LIMIT 1";

	private static final CommonColumns[] DIR_COLUMNS = CommonColumns.getColumns();
	static final String DIR_LIST_QUERY = "SELECT " + StringUtil.joinRange(DIR_COLUMNS, ",", 1, DIR_COLUMNS.length - 1) + " FROM dir INNER JOIN permission ON dir.permission_id = permission.id INNER JOIN dirPath" + indexHint + " ON dir.parent_id = dirPath.id ORDER BY dirPath.path ASC, dir.name ASC";

	static final String fileSelectAllSql = "SELECT " + StringUtil.joinRange(RECYCLE_STATEMENTS, ",", 1, RECYCLE_STATEMENTS.length - 1) + ", fileChunkMap.chunk_id FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath" + indexHint + " ON file.parent_id = dirPath.id LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0 ORDER BY dirPath.path ASC, file.name ASC";

	// LIMIT 1 makes this a cheap check for whether the table has any rows.
	static final String DIR_ANY_QUERY = "SELECT " + DirColumn.ID.getColumnName() + " FROM dir LIMIT 1";
	static final String FILE_ANY_QUERY = "SELECT " + FileTable.ID.getColumnName() + " FROM file LIMIT 1";

	private static final String[] dirInsertColumns = new String[] { "parent_id", "name", "backup_in_job", "backup_by_job", "ver", "type", "last_modified", "completed", "client_ver", "hash_name", "mail_id", "mail_from", "mail_to", "mail_subject", "mail_received_date", "mail_sent_date", "mail_ccs", "mail_bccs", "mail_class", "permission_id", "ext_type", "last_bfs_file_check", "last_integrity_check", "backup_start_time", "hashed_path", "cdp", "last_crc_check", "logically_deleted", "written_target", "reverse_link", "exist_after", "file_system_object_type", "file_system_object_target_path", "file_system_object_target_canonical_path", "file_system_object_target_type", "canonical_path", "next_by_job", "display_name", "quota_info", "v6_migrated", "v6_data_in_v7_format", "path_of_v6_data_not_in_hashed_dir", "in_migrate_dummy_job", "in_job_of_v6_data_not_in_hashed_dir", "latest_backupJob", "index_link", "ext_properties", "site_id", "list_id", "item_id", "change_token", "change_time" };

	// The column names and the placeholder count come from the same array, so adding a column
	// keeps them in step. Values must be bound in array order.
	static final String dirInsertSql = "INSERT INTO dir (" + StringUtil.join((Object[]) dirInsertColumns, ",") + ") VALUES(" + placeholders(dirInsertColumns.length) + ")";

	// Parameters bind in this array order; inserting a name in the middle shifts every later bind
	// index.
	private static final String[] fileInsertColumns = new String[] { "parent_id", "name", "backup_in_job", "backup_by_job", "type", "ver", "last_modified", "checksum", "crypto", "completed", "client_ver", "hash_name", "file_size", "original_file_size", "num_of_delta_made", "delta_block_size", "full_backup_job", "mail_id", "mail_from", "mail_to", "mail_subject", "mail_received_date", "mail_sent_date", "mail_ccs", "mail_bccs", "mail_class", "permission_id", "ext_type", "actual_original_size", "encrypt_key", "last_bfs_file_check", "last_integrity_check", "backup_start_time", "hashed_path", "cdp", "last_crc_check", "logically_deleted", "written_target", "reverse_link", "exist_after", "file_system_object_type", "file_system_object_target_path", "file_system_object_target_canonical_path", "file_system_object_target_type", "canonical_path", "next_by_job", "display_name", "chunk_size", "chunk_info", "block_seq", "block_start", "block_length", "num_of_deleted_shared_blocks", "shared_block_info_size", "shared_block_info", "quota_info", "v6_migrated", "v6_data_in_v7_format", "path_of_v6_data_not_in_hashed_dir", "in_migrate_dummy_job", "in_job_of_v6_data_not_in_hashed_dir", "raw_file_checksum_value", "latest_backupJob", "index_link", "ext_properties", "site_id", "list_id", "item_id", "change_token", "change_time", "data_id", "actual_compressed_file_size", "ifdv3_migrated", "preview" };

	static final String fileInsertSql = "INSERT INTO file (" + StringUtil.join((Object[]) fileInsertColumns, ",") + ") VALUES(" + placeholders(fileInsertColumns.length) + ")";


	static final String infoSelectValueSql = "SELECT " + InfoColumn.VALUE + " FROM info WHERE " + InfoColumn.KEY + " = ?";

	private static final String[] infoColumns = new String[] { InfoColumn.KEY.toString(), InfoColumn.VALUE.toString() };

	static final String infoInsertSql = "INSERT INTO info (" + StringUtil.join((Object[]) infoColumns, ",") + ") VALUES(" + placeholders(infoColumns.length) + ")";
	static final String infoUpdateSql = "UPDATE info SET " + InfoColumn.VALUE + " = ? WHERE " + InfoColumn.KEY + " = ?";
	static final String deleteInfoSql = "DELETE FROM info WHERE " + InfoColumn.KEY + " = ?";

	private static final String fileBackupSelectPrefix = "SELECT " + FileColumns.BACKUP_IN_JOB + "," + FileColumns.NAME + "," + FileColumns.FILE_SIZE + "," + FileColumns.ORIGINAL_FILE_SIZE + "," + FileColumns.TYPE + "," + FileColumns.BLOCK_SEQ + "," + FileColumns.BLOCK_START + "," + FileColumns.BLOCK_LENGTH + "," + FileColumns.COMPLETED + "," + FileColumns.V6_MIGRATED + "," + FileColumns.V6_DATA_IN_V7_FORMAT + "," + FileColumns.FILE_SYSTEM_OBJECT_TYPE + "," + FileColumns.FILE_SYSTEM_OBJECT_TARGET_PATH + "," + FileColumns.CHUNK_SIZE + "," + FileColumns.PARENT_ID + "," + FileColumns.BACKUP_BY_JOB + "," + FileColumns.CRYPTO + " FROM file";;

	private static final String orderByBlockSeq = " ORDER BY " + FileColumns.BLOCK_SEQ + " ASC";

	// Parameters are backup_by_job, then in_migrate_dummy_job; rows come back by ascending
	// block_seq.
	static final String fileSelectByJobAndDummySql = fileBackupSelectPrefix + " WHERE " + FileColumns.BACKUP_BY_JOB + " = ? AND " + FileColumns.IN_MIGRATE_DUMMY_JOB + " = ?" + orderByBlockSeq;

	static final String fileSelectByDummySql = fileBackupSelectPrefix + " WHERE " + FileColumns.IN_MIGRATE_DUMMY_JOB + " = ?" + orderByBlockSeq;

	// Files of size 0 are not counted.
	static final String countFilesSql = "SELECT COUNT(*) AS total FROM file WHERE " + FileColumns.FILE_SIZE + " > 0";

	// An existence probe that ignores files of size 0.
	static final String anyFileIdSql = "SELECT " + FileTable.ID.getColumnName() + " FROM file WHERE " + FileColumns.FILE_SIZE + " > 0 LIMIT 1";

	static final String dirSelectBySiteSql = "SELECT " + StringUtil.joinRange(DIR_COLUMNS, ",", 1, DIR_COLUMNS.length - 1) + " FROM dir INNER JOIN permission ON dir.permission_id = permission.id INNER JOIN dirPath ON dir.parent_id = dirPath.id WHERE dir.site_id = ? AND dir.list_id = ? AND dir.item_id = ? AND dir.backup_in_job = ? ORDER BY dirPath.path ASC, dir.name ASC";

	static final String fileSelectBySiteSql = "SELECT " + StringUtil.joinRange(RECYCLE_STATEMENTS, ",", 1, RECYCLE_STATEMENTS.length - 1) + ", fileChunkMap.chunk_id FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0 WHERE file.site_id = ? AND file.list_id = ? AND file.item_id = ? AND file.backup_in_job = ? ORDER BY dirPath.path ASC, file.name ASC";

	// advRetRunRecord table
	static final String runRecordSelectSql = "SELECT " + RunRecordColumn.RUN_RECORD + " FROM advRetRunRecord WHERE " + RunRecordColumn.JOB + " = ?";

	private static final String[] advRetRunRecordColumns = new String[] { RunRecordColumn.JOB.toString(), RunRecordColumn.RUN_RECORD.toString() };

	static final String insertRunRecordSql = "INSERT INTO advRetRunRecord (" + StringUtil.join((Object[]) advRetRunRecordColumns, ",") + ") VALUES(" + placeholders(advRetRunRecordColumns.length) + ")";

	static final String runRecordUpdateSql = "UPDATE advRetRunRecord SET " + RunRecordColumn.RUN_RECORD + " = ? WHERE " + RunRecordColumn.JOB + " = ?";

	// Binds parent_id, name and backup_in_job. If several rows match, LIMIT 1 returns only one of
	// them.
	static final String dirFindChildSql = "SELECT " + CommonColumns.ID + " FROM dir WHERE dir.parent_id = ? AND dir.name = ? AND dir.backup_in_job = ? LIMIT 1";

	static final String infoInsertAllSql = "INSERT INTO info (" + InfoTable.getColumnList() + ") VALUES(" + placeholders(InfoTable.getColumns().length) + ")";

	static final String insertPermissionSql = "INSERT INTO permission (" + PermissionColumn.getColumnList() + ") VALUES(" + placeholders(PermissionColumn.getColumns().length) + ")";

	static final String insertDirPathSql = "INSERT INTO dirPath (" + DirPathTable.getColumnList() + ") VALUES(" + placeholders(DirPathTable.getColumns().length) + ")";

	static final String insertDirSql = "INSERT INTO dir (" + DirColumn.getColumnList() + ") VALUES(" + placeholders(DirColumn.getColumns().length) + ")";

	static final String fileInsertAllSql = "INSERT INTO file (" + FileTable.getColumnList() + ") VALUES(" + placeholders(FileTable.getColumns().length) + ")";

	static final String runRecordInsertAllSql = "INSERT INTO advRetRunRecord (" + AdvRetRunRecordTable.getColumnList() + ") VALUES(" + placeholders(AdvRetRunRecordTable.getColumns().length) + ")";

	static final String INFO_QUERY = "SELECT " + InfoTable.getColumnList() + " FROM info";
	static final String selectPermissionSql = "SELECT " + PermissionColumn.getColumnList() + " FROM permission";
	static final String dirPathSelectAllSql = "SELECT " + DirPathTable.getColumnList() + " FROM dirPath";
	static final String dirSelectAllColumnsSql = "SELECT " + DirColumn.getColumnList() + " FROM dir";
	static final String fileSelectAllColumnsSql = "SELECT " + FileTable.getColumnList() + " FROM file";
	static final String runRecordSelectAllSql = "SELECT " + AdvRetRunRecordTable.getColumnList() + " FROM advRetRunRecord";

	// backupJob
	static final String backupJobInsertSql = "INSERT INTO backupJob (" + BackupJobTable.getColumnList() + ") VALUES(" + placeholders(BackupJobTable.getColumns().length) + ")";
	// select from backupJob
	static final String SELECT_BACKUP_JOB_SQL = "SELECT " + BackupJobTable.getColumnList() + " FROM backupJob";

	// v2v3Migrate
	static final String insertV2v3MigrateSql = "INSERT INTO v2v3Migrate (" + V2V3MigrateTable.getColumnList() + ") VALUES(" + placeholders(V2V3MigrateTable.getColumns().length) + ")";
	// select from v2v3Migrate
	static final String selectV2v3MigrateSql = "SELECT " + V2V3MigrateTable.getColumnList() + " FROM v2v3Migrate";

	static final String fileFindByNameSql = "SELECT " + FileColumns.ID + " FROM file WHERE file.parent_id = ? AND file.name = ? AND file.backup_in_job = ? AND file.backup_by_job = ? AND file.type = ? LIMIT 1";

	static final String updateDirChangeTimeSql = "UPDATE dir SET change_time = ? WHERE " + CommonColumns.ID + " = ? ";
	static final String fileUpdateChangeTimeSql = "UPDATE file SET change_time = ?  WHERE " + FileColumns.ID + " = ? ";
	
	// Binds parent_id, backup_in_job, canonical_path, name and exist_after, then the dir id last.
	static final String UPDATE_DIR_SQL = "UPDATE dir SET parent_id = ? , backup_in_job = ? , canonical_path = ? , name = ? , exist_after = ?  WHERE " + CommonColumns.ID + " = ? ";
	
	// Same bind order as UPDATE_DIR_SQL, with the file id last.
	static final String fileUpdateLocationSql = "UPDATE file SET parent_id = ? , backup_in_job = ? , canonical_path = ? , name = ? , exist_after = ?  WHERE " + FileColumns.ID + " = ? ";  

	private static final String[] backupJobColumns = new String[] { "backup_by_job", "max_block_seq", "deleted_by_job", "backup_job_type", "product_type", "client_ver" };
	static final String backupJobInsertColumnsSql = "INSERT INTO backupJob (" + StringUtil.join((Object[]) backupJobColumns, ",") + ") VALUES(" + placeholders(backupJobColumns.length) + ")";

	private static final String[] v2v3MigrateColumns = new String[] { "v3_fileID", "v2_fileID" };
	static final String insertV2v3MigrateColumnsSql = "INSERT INTO v2v3Migrate (" + StringUtil.join((Object[]) v2v3MigrateColumns, ",") + ") VALUES(" + placeholders(v2v3MigrateColumns.length) + ")";;

	
	// Returns matching versions from the given job onward, newest job first.
	public static final String fileSelectByPathNameSql = "SELECT " + StringUtil.joinRange(FileColumns.getColumns(), ",", 1, FileColumns.getColumns().length - 1) + ", fileChunkMap.chunk_id FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0 WHERE dirPath.path = ? AND file.name = ? AND file.backup_by_job >= ? ORDER BY backup_by_job DESC";

	static final String recycleBinInsertSql = "INSERT INTO recycleBin (" + RecycleBinColumn.getColumnList() + ") VALUES(" + placeholders(RecycleBinColumn.getColumns().length) + ")";
	// Binds destination_id, parent_path, name and file_system_object_type, in that order.
	public static final String selectRecycleBinByPathSql = "SELECT " + RecycleBinColumn.getColumnList() + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
	public static final String selectAllRecycleBinSql = "SELECT " + RecycleBinColumn.getColumnList() + " FROM recycleBin";
	public static final String selectRecycleBinBeforeSql = "SELECT " + RecycleBinColumn.getColumnList() + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";
	// 86400000 is the number of milliseconds in a day, so deleted_by_job_time and the bound value
	// must both be in milliseconds. For example, a delay of 30 days adds 2,592,000,000 to
	// deleted_by_job_time.
	public static final String selectRecycleBinExpiredSql = "SELECT " + RecycleBinColumn.getColumnList() + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time + (delete_delay_day_when_recycle_bin_disabled * 86400000) <= ? ORDER BY parent_path DESC";
	// Matches on the ordinal of FileType2.FILE, so reordering that enum changes which stored rows
	// are counted.
	public static final String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = " + FileType2.FILE.ordinal();
	
	static final String recycleBinListSql = "SELECT " + RecycleBinColumn.getColumnList() + " FROM recycleBin";
	static final String recycleBinInsertCopySql = recycleBinInsertSql;
	
	// The inner joins give one row per chunk of a file that lies in the given block, so one file
	// can appear several times.
	public static final String selectChunkIdsByBlockSql 
		= buildFileSelectSql(new String[] { "m.chunk_id" }) 
			+ " INNER JOIN fileChunkMap m ON m.file_id = file.id" 
			+ " INNER JOIN chunk c ON c.id = m.chunk_id"
			+ " INNER JOIN blockFile blk ON blk.id = c.block_id"
			+ " WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";
	
	// Passes NULL as the one extra column so rows have the same column count as
	// selectChunkIdsByBlockSql.
	public static final String SELECT_WHOLE_FILE_FILES_SQL 
		= buildFileSelectSql(new String[] { "NULL" }) 
			+ " INNER JOIN wholeFileData d ON d.id = file.data_id"
			+ " INNER JOIN blockFile blk ON blk.id = d.block_id"
			+ " WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";
	
	// The ext_type values are the enum constant names written as literals, so renaming one of
	// those constants stops its rows from matching.
	public static final String updateFileTypeSql = "UPDATE file SET type = " + BackupFile2.toTypeCode("F") + " WHERE ext_type IN ('" + ExtType.METADATA.name() + "', '" + ExtType.RAW_FILE.name() + "', '" + ExtType.HISTORY_FILE.name() + "')";

	public static final String insertKeepJobSql = "INSERT INTO keepJob (" + KeepJobColumn.getColumnList() + ") VALUES(" + placeholders(KeepJobColumn.getColumns().length) + ")";

	// A dir is selected only when no keepJob range overlaps its backup_in_job and backup_by_job
	// values. Dirs with backup_in_job of 0 or less are never selected. Sorting the path descending
	// puts "/a/b" before "/a", so deeper paths come first.
	public static final String orphanDirSelectSql = "SELECT dir.id, 0, dirPath.path FROM dir INNER JOIN dirPath" + indexHint + " ON dirPath.id = dir.parent_id WHERE dir.backup_in_job > 0 AND NOT EXISTS ( SELECT 1 FROM keepJob WHERE (keepJob.start <= dir.backup_by_job OR keepJob.start < dir.backup_in_job) AND (keepJob.end > dir.backup_by_job OR keepJob.end >= dir.backup_in_job) ) ORDER BY dirPath.path DESC";

	// Only BACKUP-type jobs still marked -1 are updated, so rows already marked keep their first
	// value. A keepJob range covers a job when start <= job < end, with the end excluded.
	public static final String backupJobMarkDeletedSql = "UPDATE backupJob SET " + BackupJobTable.DELETED_BY_JOB.getColumnName() + " = ? WHERE backup_job_type = " + BackupType.BACKUP.getCode() + " AND " + BackupJobTable.DELETED_BY_JOB.getColumnName() + " = -1 AND NOT EXISTS ( SELECT 1 FROM keepJob WHERE keepJob.start <= backupJob." + BackupJobTable.JOB.getColumnName() + " AND keepJob.end > backupJob." + BackupJobTable.JOB.getColumnName() + " )";
	
	// Keyset paging over (backup_by_job, block_seq). Bind the upper job bound, then the last job
	// seen twice, then the last block_seq seen. For example, after a page ending at job 5, block
	// 12, the next page starts at job 5, block 13 or at any later job up to the bound. The two IS
	// NULL tests keep only completed files with neither a wholeFileData row nor any fileChunkMap
	// row, so each such file comes back once.
	public static final String fileSelectForBackupSql = "SELECT " + StringUtil.joinRange(FileColumns.getSelectColumns(true), ",", 1, FileColumns.getSelectColumns(true).length - 1) + ", NULL FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id LEFT JOIN wholeFileData wfd ON file.data_id = wfd.id LEFT JOIN fileChunkMap fcm ON fcm.file_id = file.id WHERE file.completed = 1 AND file.block_seq >= 0 AND backup_by_job <= ? AND (backup_by_job > ? OR (backup_by_job = ? AND block_seq > ?)) AND wfd.id IS NULL AND fcm.file_id IS NULL ORDER BY backup_by_job, block_seq";

	// v2Data
	private static final String[] v2DataColumns = new String[] { "backup_by_job", "block_seq", "chunk_no", "offset", "length", "dest_id", "shrink_count", "checksum", "raw_checksum" };
	public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.join((Object[]) v2DataColumns, ",") + ") VALUES(" + placeholders(v2DataColumns.length) + ")";

	// Joining the DISTINCT subquery instead of fileV2DataMap itself keeps a file with several map
	// rows to one result row. The CASE gives 0 when v2_data_id is set and NULL otherwise.
	public static final String rsDrillFileSelectSql = "SELECT " 
	
	+ StringUtil.joinRange(FileColumns.getSelectColumns(true), ",", 1, FileColumns.getSelectColumns(true).length - 1) + ", NULL, file.v2_data_id, CASE WHEN file.v2_data_id IS NOT NULL THEN 0 ELSE NULL END FROM file "
	+ "LEFT JOIN (SELECT DISTINCT file_id FROM fileV2DataMap) m ON m.file_id = file.id"
	+ " INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id "
	+ "WHERE (file.v2_data_id IS NOT NULL OR m.file_id IS NOT NULL) AND rs_drill_job = ? AND rs_drill_status = ?";

	private final CachedStatementBase[] statements;


	private static ConcurrentHashMap openDbs = new ConcurrentHashMap();
	private Cache dirCache = new LruCache(100);
	private Cache permissionIdCache = new LruCache(100);
	private final Cache blockIdCache = new LruCache(100);
	
	private String basePath = null;
	private String basePath2 = null;
	private String cachedName = null;
	private String destinationType = null;

	public String dirAutoIndexName = "sqlite_autoindex_dir_1";
	public String fileAutoIndexName = "sqlite_autoindex_file_1";
	public String autoIndexName = "sqlite_autoindex_dir_1";

	private boolean closed = false;
	private long lastCommitTime = 0;

	private final SyncLock lock = new SyncLock();
	private final BackupFileList bufferPool = new BackupFileList(null, BufferSizes.DEFAULT, 256);

	private final AtomicLong fileIdSequence;
	private final StatementCache flags = new StatementCache();

	private boolean closed2 = false;

	// Assigned in the static initializer.
	protected static final String protectedSelectSql;
	protected static final String protectedFilterSql;
	private static final String privateSelectSql;
	static final String selectSql;
	static final String filterSql;
	static final String insertSql;
	static final String updateSql;
	private static final String privateFilterSql;
	static final String deleteSql;
	static final String countSql;
	static final String existsSql;
	static final String orderSql;
	static final String joinSql;
	static final String lookupSql;
	static final String scanSql;
	static final String cleanupSql;
	static final String migrateSql;
	static final String rebuildSql;
	static final String indexSql;
	static final String statsSql;
    private final BlockDbState state = new BlockDbState();
    private boolean modified = false;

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
            PreparedStatementPool ps = this.statements[StatementId.CreateWholeFileDataTable.ordinal()].getStatement(new Object[0]);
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
            PreparedStatementPool ps = this.statements[StatementId.CreateChunks.ordinal()].getStatement(new Object[0]);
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
            PreparedStatementPool ps = this.statements[StatementId.CreateFileChunkMap.ordinal()].getStatement(new Object[0]);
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

        PreparedStatementPool ps = this.statements[statementId].getStatement(new Object[0]);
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
        PreparedStatementPool ps = this.statements[statementId].getStatement(Boolean.valueOf(hasLimit), preBuiltWhere, filter);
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
        PreparedStatementPool ps = this.statements[statementId].getStatement(Boolean.valueOf(hasLimit), filter);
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

	{
		dirCache = new LruCache( 100 );
		permissionIdCache = new LruCache( 100 );
		blockIdCache = new LruCache( 100 );
		basePath = null;
		basePath2 = null;

		destinationType = null;
		// SQLite names indexes built for UNIQUE constraints sqlite_autoindex_<table>_N. These
		// defaults hold until upgradeIndexes switches to explicit indexes.
		dirAutoIndexName = "sqlite_autoindex_dir_1";
		fileAutoIndexName = "sqlite_autoindex_file_1";
		autoIndexName = "sqlite_autoindex_dir_1";
		closed = false;
		flags = new StatementCache();
		closed2 = false;
	}
	/**
	 * Builds a lazy iterator over files sharing a block. On success the result set, statement and
	 * pooled entry belong to the returned iterator, which must release them; only a failed bind or
	 * query releases them here.
	 */
	public BlockChunkIterator queryV2SharedBlockFiles(long block_id, long jobValue, int different_version_diff_guid, String partialPath, long limit, boolean check_limit, long last_file_id, int get_adv_ret, int for_ver, boolean handle_recycle, String extraFilter, DbOptions dbOptions) throws SQLException
	{
		// -3 stands for "no limit" when check_limit is false; the iterator receives it unchanged.
		long remainingLimit = check_limit ? limit : -3;
		int current = 1;
		FilterClause filterClause = null;
		FilterKind source = FilterKind.FILE;

		if ( dbOptions != null && dbOptions.isEnabled( source ) ) {
			filterClause = new FilterClause( source, dbOptions, "getV2SharedBlockFilesByBlockFileInfo" );
		}
		int pos = StatementId.GetV2SharedBlockFilesByBlockFileInfo.ordinal();
		// The key array picks the SQL variant, so check_limit and filterClause decide which
		// placeholders exist. The binds below must follow that same order.
		PreparedStatementPool statement = this.statements[pos].getStatement( new Object[] {check_limit, extraFilter, filterClause} );
		PreparedStatement pstmt = statement.prepare( this.connection );

		if ( pstmt == null )
			throw new SQLException( "[BlockDB.getV2SharedBlockFilesByBlockFileInfo] PreparedStatement is null" );
		ResultSet rs = null;

		try
		{
			pstmt.setLong( current++, block_id );
			pstmt.setLong( current++, last_file_id );
			pstmt.setInt( current++, get_adv_ret );
			pstmt.setInt( current++, for_ver );
			pstmt.setLong( current++, jobValue );
			pstmt.setInt( current++, different_version_diff_guid );
			pstmt.setBoolean( current++, handle_recycle );

			// With check_limit set and a limit of 0, no limit value is bound and the iterator gets
			// Long.MAX_VALUE instead. For example, limit 500 binds 500 as the eighth parameter.
			if ( check_limit )
			{
				// a limit of zero means no limit
				if ( remainingLimit == 0 )
					remainingLimit = Long.MAX_VALUE;

				else
					pstmt.setLong( current++, remainingLimit );
			}
			if ( filterClause != null )
				filterClause.bind( pstmt, current );
			rs = pstmt.executeQuery();

			return new BlockChunkIterator( rs, pstmt, statement, this, remainingLimit, true, this.basePath, partialPath, false, this.basePath2 );
		}
		catch ( SQLException e )
		{
			if ( rs != null )
				rs.close();
			statement.release( pstmt );
			throw e;
		}
	}
	protected void upgradeIndexes()
	{
		createBlockIndex();

		if ( "Office 365 Exchange Online".equals( this.destinationType ) )
		{
			createSharepointDirIndex();
			createSharepointFileIndex();
		}
		String sql;

		if ( ( sql = getTableSql( "dir" ) ) != null )
		{
			// A dir table created without the dir_unique2 constraint gets an explicit index. Later
			// queries then name dirIndex instead of SQLite's implicit unique-constraint index.
			if ( !sql.contains( "dir_unique2" ) )
			{
				createDirIndex();
				this.dirAutoIndexName = "dirIndex";
			}
			if ( "Google Workspace".equals( this.destinationType ) )
			{
				createDirNameIndex();
				this.autoIndexName = "dirNameIndex";
			}
		}
		if ( (  sql = getTableSql( "file" ) ) != null )
		{
			// The same holds for files; when file_unique2 exists, the explicit index is dropped
			// and the implicit one stays in use.
			if ( !sql.contains( "file_unique2" ) )
			{
				createFileIndex();
				this.fileAutoIndexName = "fileIndex";
			}
			else dropFileIndex();
		}
		createUniqueFileChunkMapIndex();
		createChunkChecksumIndex();
		createChunkBlockIndex();
		createWholeFileDataChecksumIndex();
		createWholeFileDataBlockIndex();
		createUniqueBlockIndex();
		createFileDataIdIndex();
		createFileChunkMapChunkIdIndex();
		migrateV2V3Index();
		createDirInJobIndex();
		createFileInJobIndex();
		createIndexLinkIndex();
	}
	protected void onInit()
	{
	}
	public ChunkIterator getFileChunks(Chunk chunk, String extraFilter) throws SQLException
	{
		long limit = -1L;
		StatementId statementId;

		// A non-dedupe shared block is read from the file table and is bound by job id, block
		// sequence and chunk id; every other case binds the chunk id first.
		if ( !chunk.isSupportsDedupe() && chunk.isSharedBlock() )
			statementId = StatementId.GetFilesAsFileChunksFromFileTable;

		else if ( limit <= 0 )
			statementId = chunk.isSharedBlock() ? StatementId.GetFileChunksByDataIDAllVersion : StatementId.GetFileChunksByChunkIDAllVersion;

		else statementId = chunk.isSharedBlock() ? StatementId.GetFileChunksByDataID : StatementId.GetFileChunksByChunkID;
		int pos = statementId.ordinal();
		PreparedStatementPool statement = this.statements[pos].getStatement( new Object[0] );
		PreparedStatement pstmt = statement.prepare( this.connection );
		int current = 1;
		ResultSet rs = null;

		try
		{
			if ( !chunk.isSupportsDedupe() && chunk.isSharedBlock() )
			{
				pstmt.setLong( current++, chunk.getBackupJobId() );
				pstmt.setInt( current++, chunk.getBlockSeq() );
				pstmt.setLong( current++, chunk.getChunkId() );
			}
			else
			{
				pstmt.setLong( current++, chunk.getChunkId() );

				if ( limit > 0 )
					pstmt.setLong( current++, limit );
			}
			rs = pstmt.executeQuery();

			return new ChunkIterator( rs, pstmt, statement, this, limit, chunk.isSharedBlock(), this.basePath, extraFilter, chunk.isSupportsDedupe(), chunk.getShrinkCount() );
		}
		catch ( SQLException e )
		{
			if ( rs != null )
				rs.close();
			statement.release( pstmt );
			throw e;
		}
	}
	public ChunkBlockIterator getChunks(long block_id, int start_seq, int last_seq, boolean iv2, String extraFilter) throws SQLException
	{
		// iv2 selects the IFDv2-only variant; both take block id and an inclusive-or-exclusive
		// sequence range in the same bind order.
		int pos = (iv2) ? StatementId.GetChunksIFDv2Only.ordinal() : StatementId.GetChunks.ordinal();
		PreparedStatementPool statement = this.statements[pos].getStatement( new Object[0] );
		PreparedStatement pstmt = statement.prepare( this.connection );
		int current = 1;
		ResultSet rs = null;

		try
		{
			pstmt.setLong( current++, block_id );
			pstmt.setInt( current++, start_seq );
			pstmt.setInt( current++, last_seq );
			rs = pstmt.executeQuery();

			return new ChunkBlockIterator( rs, pstmt, statement, false, this.basePath, extraFilter, true, this );
		}
		catch ( SQLException e )
		{
			if ( rs != null )
				rs.close();
			statement.release( pstmt );
			throw e;
		}
	}
	public ChunkBlockIterator getSharedBlockFilesAsChunks(long block_id, int start_seq, int last_seq, String extraFilter) throws SQLException
	{
		PreparedStatementPool statement = this.statements[StatementId.GetSharedBlockFilesAsChunks.ordinal()].getStatement( new Object[0] );
		PreparedStatement pstmt = statement.prepare( this.connection );
		int current = 1;
		ResultSet rs = null;

		try
		{
			pstmt.setLong( current++, block_id );
			pstmt.setInt( current++, start_seq );
			pstmt.setInt( current++, last_seq );
			rs = pstmt.executeQuery();

			return new ChunkBlockIterator( rs, pstmt, statement, true, this.basePath, extraFilter, true, this );
		}
		catch ( SQLException e )
		{
			if ( rs != null )
				rs.close();
			statement.release( pstmt );
			throw e;
		}
	}
	public ChunkBlockIterator getSharedBlockFilesAsChunksFromFileTable(long block_id, int start_seq, String extraFilter) throws SQLException
	{
		PreparedStatementPool statement = this.statements[StatementId.GetSharedBlockFilesAsChunksFromFileTable.ordinal()].getStatement( new Object[0] );
		PreparedStatement pstmt = statement.prepare( this.connection );
		int current = 1;
		ResultSet rs = null;

		try
		{
			pstmt.setLong( current++, block_id );
			pstmt.setInt( current++, start_seq );
			rs = pstmt.executeQuery();

			return new ChunkBlockIterator( rs, pstmt, statement, true, this.basePath, extraFilter, false, this );
		}
		catch ( SQLException e )
		{
			if ( rs != null )
				rs.close();
			statement.release( pstmt );
			throw e;
		}
	}
	public BackupFile2 getItem(long group_id, boolean is_dir) throws SQLException
	{
		PreparedStatementPool statement;

		if ( is_dir )
		{
			// Positional flags for the pooled GetItemDir variant. The dir and file arrays differ
			// in length order and in which auto-index name they carry, so upgradeIndexes changes
			// the SQL chosen here.
			statement = this.statements[StatementId.GetItemDir.ordinal()].getStatement( new Object[] {Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE, this.dirAutoIndexName, -1L, Boolean.FALSE, Boolean.FALSE, null} );
		}
		else statement = this.statements[StatementId.GetItemFile.ordinal()].getStatement( new Object[] {Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE, this.fileAutoIndexName, -1L, Boolean.FALSE, null} );
		PreparedStatement pstmt = statement.prepare( this.connection );
		int current = 1;
		ResultSet rs = null;

		try
		{
			pstmt.setLong( current++, group_id );
			rs = pstmt.executeQuery();

			DatabaseBackupFileIterator itr = null;

			try
			{
				// The iterator takes over rs and pstmt. The finally block closes it after at most
				// one item is read.
				itr = new DatabaseBackupFileIterator( this.basePath2, rs, pstmt, is_dir, statement, this );

				return (itr.hasNext()) ? itr.takeNext() : null;
			}
			finally
			{
				// only the first item is needed, so the iterator is always closed
				if ( itr != null )
					itr.closeResources();
			}
		}
		catch ( SQLException e )
		{
			if ( rs != null )
				rs.close();
			statement.release( pstmt );
			throw e;
		}
	}
	public void refresh(boolean isRestore)
	{
		closeDatabase();
	}
	public synchronized long getDirCount() throws SQLException
	{
		return getTableSize( "dir" );
	}
	public synchronized long getFileCount() throws SQLException
	{
		return getTableSize( "file" );
	}
	private synchronized long getTableSize(String tableName) throws SQLException
	{
		long rvalue;
		StatementId statementId;

		if ( "file".equals( tableName ) )
			statementId = StatementId.GetFileTableSize;

		else if ( "dir".equals( tableName ) )
			statementId = StatementId.GetDirTableSize;

		else if ( "info".equals( tableName ) )
			statementId = StatementId.GetInfoTableSize;

		else if ( "permission".equals( tableName ) )
			statementId = StatementId.GetPermissionTableSize;

		else if ( "dirPath".equals( tableName ) )
			statementId = StatementId.GetDirPathTableSize;

		else if ( "advRetRunRecord".equals( tableName ) )
			statementId = StatementId.GetAdvRetRunRecordTableSize;

		else if ( "backupJob".equals( tableName ) )
			statementId = StatementId.GetBackupJobTableSize;

		else if ( "v2v3Migrate".equals( tableName ) )
			statementId = StatementId.GetV2V3MigrateTableSize;

		else if ( "blockFile".equals( tableName ) )
			statementId = StatementId.GetBlockTableSize;

		else if ( "chunk".equals( tableName ) )
			statementId = StatementId.GetChunkTableSize;

		else if ( "fileChunkMap".equals( tableName ) )
			statementId = StatementId.GetFileChunkMapTableSize;

		else if ( "wholeFileData".equals( tableName ) )
			statementId = StatementId.GetWholeFileDataTableSize;

		else if ( "recycleBin".equals( tableName ) )
			statementId = StatementId.GetRecycleBinTableSize;

		else throw new RuntimeException( "[BlockDB.getTableSize] Unknown table name " + tableName );
		PreparedStatementPool statement = this.statements[statementId.ordinal()].getStatement( new Object[0] );
		PreparedStatement pstmt = statement.prepare( this.connection );

		try
		{
			ResultSet rs = pstmt.executeQuery();

			try
			{
				if ( rs.next() )
					rvalue = rs.getLong( 1 );

				else throw new SQLException( "Cannot count(*)" );
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			statement.release( pstmt );
		}
		return rvalue;
	}
	public void deleteItem(String path, int parent_id, String name, long last_backup_job_time, long last_backup_job_fileId, byte type) throws SQLException
	{
		if ( BackupFile2.isDirType( type ) )
			deleteDir( path, parent_id, name, last_backup_job_time, last_backup_job_fileId );
		else deleteFile( path, parent_id, name, last_backup_job_time, last_backup_job_fileId, type );
	}
	private void deleteDir(String path, int parent_id, String name, long last_backup_job_time, long last_backup_job_fileId) throws SQLException
	{
		// A negative parent_id means the caller has none, so it is resolved from path; this may
		// insert missing parent dirs.
		if ( parent_id < 0 )
			parent_id = getParentId( path );
		int pos = StatementId.DeleteDir.ordinal();
		PreparedStatementPool statement = this.statements[pos].getStatement( new Object[0] );
		PreparedStatement pstmt = statement.prepare( this.connection );

		try
		{
			int current = 1;
			pstmt.setInt( current++, parent_id );
			pstmt.setString( current++, name );
			pstmt.setLong( current++, last_backup_job_time );
			pstmt.setLong( current++, last_backup_job_fileId );
			pstmt.executeUpdate();
		}
		finally
		{
			statement.release( pstmt );
		}
		// Runs only when the delete succeeded, because an exception skips past it.
		invalidateCaches();
	}
	private void deleteFile(String path, int parent_id, String name, long last_backup_job_time, long last_backup_job_fileId, byte type) throws SQLException
	{
		if ( parent_id < 0 )
			parent_id = getParentId( path );
		int pos = StatementId.DeleteFile.ordinal();
		PreparedStatementPool statement = this.statements[pos].getStatement( new Object[0] );
		PreparedStatement pstmt = statement.prepare( this.connection );

		try
		{
			int current = 1;
			pstmt.setInt( current++, parent_id );
			pstmt.setString( current++, name );
			pstmt.setByte( current++, type );
			pstmt.setLong( current++, last_backup_job_time );
			pstmt.setLong( current++, last_backup_job_fileId );
			pstmt.executeUpdate();
		}
		finally
		{
			statement.release( pstmt );
		}
		invalidateCaches();
	}
	public String getDbType()
	{
		return this.databasePath;
	}
	public synchronized BackupFile2 insertItem(BackupFile2 item) throws SQLException
	{
		if ( BackupFile2.isDirType( item.getType() ) )
			return insertDir( item, false );

		return insertFile( item );
	}
	/**
	 * skipExistenceCheck only controls whether the dir path is also recorded after the insert.
	 */
	private synchronized BackupFile2 insertDir(BackupFile2 item, boolean skipExistenceCheck) throws SQLException
	{
		Integer parentId = item.getCachedCode();

		if ( parentId == -1 )
			parentId = getParentId( item.getClientPath() );
		String key = "";
		Integer permissionId = -1;

		// When permissions are not kept in dir rows, every dir shares the permission row for the
		// empty key. The full permit string is then written to its own column further down.
		if ( isPermissionStoredInDir() )
			key = item.getFilePermit();
		else key = "";

		// Permission ids are cached per permission string. A miss looks the row up, inserts it if
		// absent, and fails only when neither gives an id other than -1.
		if ( ( permissionId = (Integer) this.permissionIdCache.get( key ) ) == null )
		{
			permissionId = findPermissionId( key );

			if ( permissionId == -1 )
			{
				permissionId = insertPermission( key );

				if ( permissionId == -1 )
					throw new SQLException( "[BlockDB.insertDir] Permission id \"" + item.getClientPath() + "\" cannot be found" );
			}
			this.permissionIdCache.put( key, permissionId );
		}
		String dirPath = item.getTarget();

		if ( ( item.isEncryptedType() ) || ( item.isCompressedType() ) )
		{
			try
			{
				// If encoding fails, the unencoded target is stored.
				dirPath = LinkReference.encode( dirPath );
			}
			catch ( Throwable t ) {}
		}
		String dirName = normalizeName( item.getClientPath() );
		Attributes attrs = item.getOwner();
		PreparedStatementPool statement = this.statements[StatementId.InsertDir.ordinal()].getStatement( new Object[0] );
		PreparedStatement pstmt = statement.prepare( this.connection );

		try
		{
			// Bind order must match the column order of the InsertDir statement. Adding or moving
			// a column means updating both.
			int current = 1;
			pstmt.setInt( current++, parentId );
			pstmt.setString( current++, dirName );
			pstmt.setLong( current++, item.getInBackupJobValue() );
			pstmt.setLong( current++, item.getJobValue() );
			pstmt.setShort( current++, item.getVersion() );
			pstmt.setByte( current++, item.getType() );
			pstmt.setLong( current++, item.getLastTime() );
			pstmt.setBoolean( current++, item.isValid() );
			pstmt.setString( current++, item.getClientVersion() );
			pstmt.setString( current++, item.getFileName() );
			pstmt.setString( current++, item.getEmailId() );
			pstmt.setString( current++, item.getEmailFrom() );
			pstmt.setString( current++, item.getEmailTo() );
			pstmt.setString( current++, item.getEmailSubject() );
			pstmt.setString( current++, item.getMsgReceivedDate() );
			pstmt.setString( current++, item.getMsgSentDate() );
			pstmt.setString( current++, item.getEmailCc() );
			pstmt.setString( current++, item.getEmailBcc() );
			pstmt.setString( current++, item.getMsgClass() );
			pstmt.setInt( current++, permissionId );
			pstmt.setString( current++, item.getExtType() );
			pstmt.setLong( current++, item.getFileLength() );
			pstmt.setLong( current++, item.getLastIntegrityCheck() );
			pstmt.setLong( current++, item.getBackupByJob() );
			pstmt.setString( current++, item.getRelativePath() );
			pstmt.setBoolean( current++, item.isCdp() );
			pstmt.setLong( current++, item.getLastCrc() );
			pstmt.setBoolean( current++, item.isModified() );
			pstmt.setString( current++, dirPath );
			pstmt.setString( current++, item.getReverseLink() );
			pstmt.setString( current++, item.getExistAfter() );
			pstmt.setByte( current++, item.getFileSystemObjectType() );
			pstmt.setString( current++, item.getFsoTargetPath() );
			pstmt.setString( current++, item.getFsoPath() );
			pstmt.setByte( current++, item.getFsoTargetType() );
			pstmt.setString( current++, item.getSequenceHint() );
			pstmt.setLong( current++, item.getNextByJobValue() );
			pstmt.setString( current++, item.getEdn() );
			pstmt.setString( current++, item.getNote() );
			pstmt.setBoolean( current++, item.isV6Migrated() );
			pstmt.setBoolean( current++, item.isV6DataInV7Format() );
			pstmt.setString( current++, (attrs == null) ? "" : attrs.getValueOne() );
			pstmt.setBoolean( current++, item.isOwnerActive() );
			pstmt.setString( current++, (attrs == null) ? "" : attrs.getValueTwo() );
			pstmt.setLong( current++, item.getServerJobValue() );
			pstmt.setString( current++, item.getIndexLink() );
			pstmt.setString( current++, (isPermissionStoredInDir()) ? "" : item.getFilePermit() );
			pstmt.setString( current++, item.getAttributeOne() );
			pstmt.setString( current++, item.getAttributeTwo() );
			pstmt.setString( current++, item.getAttributeThree() );
			pstmt.setString( current++, item.getAttributeFour() );
			pstmt.setLong( current++, item.getLastUpdateTime() );
			pstmt.executeUpdate();

			ResultSet rs = pstmt.getGeneratedKeys();

			try
			{
				// The id is set only if the driver returns a generated key; otherwise item keeps
				// its previous id.
				if ( rs.next() )
					item.setId( rs.getInt( 1 ) );
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			statement.release( pstmt );
		}
		// Cached dir and permission lookups may be stale after an insert, so they are cleared
		// before any further path lookup.
		invalidateCaches();
		if ( !skipExistenceCheck )
		{
			try
			{
				// Failures recording the dir path are ignored; the dir row above is already
				// written.
				insertDirPath( item.getClientPath() );
			}
			catch ( Throwable t ) {}
		}
		// Lets the caller reuse the resolved parent id without another lookup.
		item.setCachedCode( parentId );

		return item;
	}
	private int getParentId(String item_path) throws SQLException
	{
		// A path with no parent resolves against the root entry stored under the empty key.
		String parentPath = FileUtil.getParentPath( item_path );
		if ( parentPath == null )
			parentPath = "";
		// Lookup order is cache, then table, then insert. Only ids other than -1 are cached, so a
		// failed lookup is retried on the next call.
		Integer result = (Integer) this.dirCache.get( parentPath );

		if ( result != null )
			return result.intValue();
		result = findDirectoryId( parentPath );

		if ( result.intValue() != -1 )
		{
			this.dirCache.put( parentPath, result );
			return result.intValue();
		}
		result = insertDirPath( parentPath );

		if ( result.intValue() != -1 )
		{
			this.dirCache.put( parentPath, result );
			return result.intValue();
		}
		throw new SQLException( "[BlockDB.getParentID] Parent directory ID cannot be found and cannot be inserted. Path: " + item_path );
	}

	protected static final String KEY_VISIBLE_NODES_COUNT;
	
	protected static final String KEY_ACTIVE_ROOTS_COUNT;

	static final String SHARED_SQL;

	private synchronized BackupFile2 insertFile(BackupFile2 backupFile) throws SQLException {
		final String sName = normalizeName(backupFile.getClientPath());
		Integer codeDir = backupFile.getCachedCode();
		// -1 means the parent id has not been resolved yet, so it is looked up from the client
		// path.
		if (codeDir == -1) {
			codeDir = getParentId(backupFile.getClientPath());
		}

		String permission = "";
		final Integer permissionId = -1;
		if (isPermissionTableUsed()) {
			permission = backupFile.getFilePermit();
		}

		// When the permission table is not used, the permit stays "" and still gets a permission
		// row, keyed by the empty text. On a cache miss the table is searched, then a new row is
		// inserted. -1 from both means no id could be had, and the insert stops.
		Integer permissionId2 = (Integer) permissionIdCache.get(permission);
		if (permissionId2 == null) {
			permissionId2 = findPermissionId(permission);
			if (permissionId2 == -1) {
				permissionId2 = insertPermission(permission);
				if (permissionId2 == -1) {
					throw new SQLException("[BlockDB.insertFile] Permission id \"" + backupFile.getClientPath() + "\" cannot be found");
				}
			}
			permissionIdCache.put(permission, permissionId2);
		}

		String target = backupFile.getTarget();
		// Only encrypted or compressed entries store an encoded link target. If encoding fails,
		// the plain target is written instead.
		if (backupFile.isEncryptedType() || backupFile.isCompressedType()) {
			try {
				target = LinkTargetCodec.encode(target);
			} catch (Throwable t) {
				// errors are ignored, the original target is kept
			}
		}

		final List chunks = backupFile.getChunks();
		final byte[] chunkBytes = BackupFile2.encodeChunks(chunks);

		final List chunkInfos = backupFile.getChunkInfos();
		// 4 bytes and 1 byte per chunk info
		final byte[] chunkInfoBytes = new byte[chunkInfos.size() * (4 + 1)];
		// Each info writes its number, then its flag, and the returned offset moves the cursor on.
		// The array size assumes these two writes fill exactly 5 bytes. For 3 infos that is 15
		// bytes, with entries starting at offsets 0, 5 and 10.
		if (chunkInfos.size() > 0) {
			int offset = 0;
			for (final java.util.Iterator i = chunkInfos.iterator(); i.hasNext();) {
				final ChunkInfo chunkInfo = (ChunkInfo) i.next();
				offset = com.ixdaria.afc.util.ByteArrayUtil.write(chunkInfo.getNumber(), chunkInfoBytes, offset);
				offset = com.ixdaria.afc.util.ByteArrayUtil.write(chunkInfo.getFlag(), chunkInfoBytes, offset);
			}
		}

		final AttributeSet owner = backupFile.getOwner();
		// The bind order below must match the column order of the InsertFile statement. A new
		// column needs its setter at the same position, or every later value shifts into the wrong
		// column.
		final PreparedStatementPool stm = statements[StatementId.InsertFile.ordinal()].acquire();
		final PreparedStatement pstm = stm.prepare(connection);
		try {
			int i = 1;
			pstm.setInt(i++, codeDir); // parent_id
			pstm.setString(i++, sName); // name
			pstm.setLong(i++, backupFile.getInBackupJobValue()); // backupInJob
			pstm.setLong(i++, backupFile.getJobValue()); // backupByJob
			pstm.setByte(i++, backupFile.getType()); // type
			pstm.setShort(i++, backupFile.getVersion()); // version
			pstm.setLong(i++, backupFile.getLastTime()); // lastTime
			pstm.setLong(i++, backupFile.getChecksum()); // checksum
			pstm.setLong(i++, backupFile.getRawCrypto()); // crypto

			pstm.setBoolean(i++, backupFile.isValid()); // valid

			pstm.setString(i++, backupFile.getClientVersion()); // clientVersion
			pstm.setString(i++, backupFile.getFileName()); // fileName
			pstm.setLong(i++, backupFile.getFileSize()); // fileSize
			pstm.setLong(i++, backupFile.getOriginalSize()); // originalSize
			pstm.setInt(i++, backupFile.getDno()); // destination_no
			pstm.setInt(i++, backupFile.getDbz()); // destination_bitmap_size
			pstm.setLong(i++, backupFile.getFullBackupJobValue());
			pstm.setString(i++, backupFile.getEmailId()); // emailId
			pstm.setString(i++, backupFile.getEmailFrom());
			pstm.setString(i++, backupFile.getEmailTo()); // emailTo
			pstm.setString(i++, backupFile.getEmailSubject());
			pstm.setString(i++, backupFile.getMsgReceivedDate());
			pstm.setString(i++, backupFile.getMsgSentDate());

			pstm.setString(i++, backupFile.getEmailCc()); // emailCc
			pstm.setString(i++, backupFile.getEmailBcc()); // emailBcc

			pstm.setString(i++, backupFile.getMsgClass()); // msgClass
			pstm.setInt(i++, permissionId2); // permission_id
			pstm.setString(i++, backupFile.getExtType()); // ext_type
			pstm.setLong(i++, backupFile.getActualOrgSize()); // actual_org_size

			pstm.setString(i++, backupFile.getEncryptKeyValue()); // key_value

			pstm.setLong(i++, backupFile.getFileLength()); // length

			pstm.setLong(i++, backupFile.getLastIntegrityCheck());
			pstm.setLong(i++, backupFile.getBackupByJob());
			pstm.setString(i++, backupFile.getRelativePath());

			pstm.setBoolean(i++, backupFile.isCdp());
			pstm.setLong(i++, backupFile.getLastCrc());
			pstm.setBoolean(i++, backupFile.isModified());

			pstm.setString(i++, target);
			pstm.setString(i++, backupFile.getReverseLink());
			pstm.setString(i++, backupFile.getExistAfter());

			pstm.setByte(i++, backupFile.getFileSystemObjectType()); // file_system_object_type

			pstm.setString(i++, backupFile.getFsoTargetPath()); // fso_target_path

			pstm.setString(i++, backupFile.getFsoPath()); // fso_path

			pstm.setByte(i++, backupFile.getFsoTargetType()); // fso_target_type

			pstm.setString(i++, backupFile.getSequenceHint()); // sequence_hint

			pstm.setLong(i++, backupFile.getNextByJobValue()); // next_by_job

			pstm.setString(i++, backupFile.getEdn());

			pstm.setInt(i++, chunks.size());
			pstm.setBytes(i++, chunkBytes);
			pstm.setInt(i++, backupFile.getBlockSeqNo());
			pstm.setInt(i++, backupFile.getBlockOffset());
			pstm.setInt(i++, backupFile.getBlockLength());
			pstm.setInt(i++, backupFile.getCompletedChunkCount());
			pstm.setInt(i++, chunkInfos.size());
			pstm.setBytes(i++, chunkInfoBytes);

			pstm.setString(i++, backupFile.getNote());

			pstm.setBoolean(i++, backupFile.isV6Migrated());
			pstm.setBoolean(i++, backupFile.isV6DataInV7Format());

			pstm.setString(i++, owner == null ? "" : owner.getSid()); // ownerSid
			pstm.setBoolean(i++, backupFile.isOwnerActive()); // ownerActive
			pstm.setString(i++, owner == null ? "" : owner.getDomain()); // ownerDomain
			pstm.setLong(i++, backupFile.getFromJob());

			pstm.setLong(i++, backupFile.getServerJobValue()); // server job value

			pstm.setString(i++, backupFile.getIndexLink()); // index_link

			// the permit is kept in the permission table when that table is used
			if (isPermissionTableUsed()) {
				pstm.setString(i++, ""); // permit
			} else {
				pstm.setString(i++, backupFile.getFilePermit()); // permit
			}
			pstm.setString(i++, backupFile.getAttributeOne()); // attribute_one
			pstm.setString(i++, backupFile.getAttributeTwo()); // attribute_two
			pstm.setString(i++, backupFile.getAttributeThree()); // attribute_three
			pstm.setString(i++, backupFile.getAttributeFour()); // attribute_four

			pstm.setLong(i++, backupFile.getLastUpdateTime()); // last_update_time
			// A missing deleted job is stored as SQL NULL, not as a number.
			if (backupFile.getDeletedJob() == null) {
				pstm.setNull(i++, Types.INTEGER);
			} else {
				pstm.setLong(i++, backupFile.getDeletedJob().longValue()); // deleted_job
			}
			pstm.setLong(i++, backupFile.getExtSize());

			pstm.setBoolean(i++, backupFile.isPending()); // is_pending
			pstm.setString(i++, backupFile.getPreviewText()); // preview_text

			pstm.executeUpdate();

			// If the driver returns no generated key, the file object is left as it was.
			final ResultSet rs = pstm.getGeneratedKeys();
			try {
				if (rs.next()) {
					backupFile.setChunkSize(rs.getInt(1));
				}
			} finally {
				rs.close();
			}
		} finally {
			// The statement goes back to the pool whether or not the insert succeeded.
			stm.release(pstm);
		}

		// This runs only after a successful insert. Any exception above skips it.
		afterUpdate();

		// The resolved parent id is kept on the object, so a later insert skips the lookup.
		backupFile.setCachedCode(codeDir.intValue());
		return backupFile;
	}

	/**
	 * Returns -1 when no row matches, or when reading the row fails. A failing query still throws.
	 */
	private int findPermissionId(final String s) throws SQLException {
		final PreparedStatementPool stm = statements[StatementId.FindPermissionID.ordinal()].acquire();
		final PreparedStatement pstm = stm.prepare(connection);
		try {
			pstm.setString(1, s);
			final ResultSet resultSet = pstm.executeQuery();
			try {
				if (resultSet.next()) {
					return resultSet.getInt("id");
				} else {
					return -1;
				}
			} catch (final Exception e) {
				return -1;
			} finally {
				resultSet.close();
			}
		} finally {
			stm.release(pstm);
		}
	}

	private int findDirectoryId(final String s) throws SQLException {
		final PreparedStatementPool stm = statements[StatementId.FindDirectoryID.ordinal()].acquire();
		final PreparedStatement pstm = stm.prepare(connection);
		try {
			pstm.setString(1, s);
			final ResultSet resultSet = pstm.executeQuery();
			try {
				if (resultSet.next()) {
					return resultSet.getInt("id");
				} else {
					return -1;
				}
			} catch (final Exception e) {
				return -1;
			} finally {
				resultSet.close();
			}
		} finally {
			stm.release(pstm);
		}
	}

	/**
	 * Returns the generated row id. afterUpdate runs only when a key came back; otherwise this
	 * throws.
	 */
	public synchronized int insertDirPath(final String dirPath) throws SQLException {
		final PreparedStatementPool stm = statements[StatementId.InsertDirPath.ordinal()].acquire();
		final PreparedStatement pstm = stm.prepare(connection);
		try {
			pstm.setString(1, dirPath);
			pstm.executeUpdate();
			final ResultSet rs = pstm.getGeneratedKeys();
			try {
				if (rs.next()) {
					final int id = rs.getInt(1);
					afterUpdate();
					return id;
				}
			} finally {
				rs.close();
			}
		} finally {
			stm.release(pstm);
		}
		throw new SQLException("Cannot find generated key");
	}

	private synchronized int insertPermission(final String value) throws SQLException {
		final PreparedStatementPool stm = statements[StatementId.InsertPermission.ordinal()].acquire();
		final PreparedStatement pstm = stm.prepare(connection);
		try {
			pstm.setString(1, value);
			pstm.executeUpdate();
			final ResultSet rs = pstm.getGeneratedKeys();
			try {
				if (rs.next()) {
					final int id = rs.getInt(1);
					afterUpdate();
					return id;
				}
			} finally {
				rs.close();
			}
		} finally {
			stm.release(pstm);
		}
		throw new SQLException("Cannot find generated key");
	}

	/**
	 * With fileTbOnly set, only non-zero sized files count. Otherwise both the dir and file tables
	 * must be empty.
	 */
	public boolean checkReady(boolean fileTbOnly) {
		if (fileTbOnly) {
			return isNonZeroSizedFileTableEmpty();
		} else {
			return isDirTableEmpty() && isFileTableEmpty();
		}
	}

	/**
	 * The range and direction are ignored: every dir and file row is returned.
	 */
	public DatabaseBackupFileIterator getItems(final Key2 from, final Key2 to, final boolean isForward) throws SQLException {
		return getAllItems();
	}

	/**
	 * Dir rows are returned before file rows.
	 */
	public synchronized DatabaseBackupFileIterator getAllItems() throws SQLException {
		final ArrayList iterators = new ArrayList();
		iterators.add(getAllDirItems());
		iterators.add(getAllFileItems());
		return new CompositeResultSet(iterators, basePath2);
	}

	/**
	 * On success the iterator owns the statement and must release it. It is released here only
	 * when the query fails.
	 */
	public DatabaseBackupFileIterator getAllDirItems() throws SQLException {
		final PreparedStatementPool stm = statements[StatementId.GetAllItemDir.ordinal()].acquire();
		final PreparedStatement pstm = stm.prepare(connection);
		try {
			final ResultSet rs = pstm.executeQuery();
			return new DatabaseBackupFileIterator(basePath2, rs, pstm, true, stm, this);
		} catch (SQLException e) {
			stm.release(pstm);
			throw e;
		}
	}

	private DatabaseBackupFileIterator getAllFileItems() throws SQLException {
		final PreparedStatementPool stm = statements[StatementId.GetAllItemFile.ordinal()].acquire();
		final PreparedStatement pstm = stm.prepare(connection);
		try {
			final ResultSet rs = pstm.executeQuery();
			return new DatabaseBackupFileIterator(basePath2, rs, pstm, false, stm, this);
		} catch (SQLException e) {
			stm.release(pstm);
			throw e;
		}
	}

	public synchronized DatabaseBackupFileIterator getItemsWithFilter(final Key2 from, final Key2 to, final boolean isForward, DbOptions options)
			throws SQLException {
		return getItemsByKeys(from, to, isForward, options);
	}

	/**
	 * The iterator is released in every case, including when a row is found.
	 */
	public synchronized BackupFile2 getItem(Key2 key, DbOptions options) throws SQLException {
		DatabaseBackupFileIterator iterator = null;
		try {
			iterator = getItemsWithFilter(key, null, false, options);
			if (iterator.hasNext()) {
				return iterator.takeNext();
			}
			return null;
		} finally {
			if (iterator != null) {
				iterator.release();
			}
		}
	}

	public synchronized DatabaseBackupFileIterator getItemsByKeys(final Key2 from, final Key2 to, final boolean isForward, DbOptions options)
			throws SQLException {
		// A null start key returns every item. The direction argument is not passed on; true is
		// always used.
		if (from == null) {
			return getItems(from, to, true);
		} else {
			return getItemByKey(from, to, true, options);
		}
	}

	private DatabaseBackupFileIterator getItemByKey(Key2 key, Key2 optionalKey, boolean isForward, DbOptions options) throws SQLException {
		// Only DatabaseBackupFileKey carries the path, type and ids the queries need.
		if (!(key instanceof DatabaseBackupFileKey)) {
			throw new SQLException("[getItem] Invalid key to search");
		}
		DatabaseBackupFileKey key2 = (DatabaseBackupFileKey) key;

		String optionalSName = key2.getPath();
		if (optionalSName.endsWith("\0")) {
			optionalSName = com.ixdaria.afc.util.FileUtil.getParentPath(optionalSName);
		}

		// Dir types are read from the dir table; all other types are read from the file table.
		if (BackupFile2.isDirType(key2.getType())) {
			return getDirItems(key, optionalKey, true, options);
		} else {
			return getFileItems(key, optionalKey, true, options);
		}
	}

	private DatabaseBackupFileIterator getDirItems(final Key2 from, final Key2 to, final boolean isForward, DbOptions options) throws SQLException {
		return queryItemDirs(from, to, isForward, false, options);
	}

	/**
	 * The parameters bound below must follow the variant of the statement chosen by the flags
	 * passed to acquire. A flag that drops a placeholder must also drop its bind, or every later
	 * value shifts.
	 */
	private DatabaseBackupFileIterator queryItemDirs(Key2 optionalKey, Key2 optionalKey2, boolean isForward, boolean normalizeName, DbOptions options)
			throws SQLException {
		ResultSet rs2 = null;

		boolean optionalKey_null = optionalKey2 == null;
		long shadowBlockId = (optionalKey instanceof ShadowBlockKey) ? ((ShadowBlockKey) optionalKey).getShadowBlockId() : -1;

		boolean isShadowBlock = shadowBlockId != -1;
		// -3 marks a shadow block query that binds no shadow block bounds at all.
		boolean shadowBlockAllod_null = -3L == shadowBlockId;

		DatabaseBackupFileKey key = (DatabaseBackupFileKey) optionalKey;
		String optionalSName = com.ixdaria.afc.util.FileUtil.getParentPath(key.getPath());
		// A path with no parent is matched against "" as its parent path.
		if (optionalSName == null) {
			optionalSName = "";
		}

		String optionalSName2 = normalizeName ? key.getName() : normalizeName(key.getPath());
		if (optionalSName2 == null) {
			throw new SQLException("[BlockDB.getItemDir] sName == null");
		}

		// A parent id of -1 marks an entry directly under the root.
		boolean parentIsRoot = -1 == key.getParentId();
		int ix = 1;
		boolean is2235 = isPermissionTableUsed();
		DatabaseBackupFileKey optionalKey2_2 = (DatabaseBackupFileKey) optionalKey2;

		// Without an end key, the start key is treated as both ends, so no second name or id is
		// bound.
		boolean optionalNameIsSame = optionalKey_null ? true : key.getPath().equals(optionalKey2_2.getPath());
		boolean optionalIdIsSame = optionalKey_null ? true : key.getId() == optionalKey2_2.getId();

		FilterKind fileter = FilterKind.DIR;
		QueryFilter filter = null;
		if (options != null && options.hasFilter(fileter)) {
			filter = new QueryFilter(fileter, options, "GetItemDir");
		}

		PreparedStatementPool stm = statements[StatementId.GetItemDir.ordinal()].acquire(is2235, optionalKey_null, optionalNameIsSame, optionalIdIsSame, parentIsRoot,
				isForward, false, normalizeName ? autoIndexName : dirAutoIndexName, shadowBlockId, normalizeName, flags.dirFlag, filter);

		PreparedStatement pstm = stm.prepare(connection);

		if (pstm == null) {
			throw new SQLException("[BlockDB.getItemDir] PreparedStatement is null");
		}

		try {
			if (optionalKey_null) {
				if (!isShadowBlock) {
					// Shadow block queries do not filter on the parent id.
					pstm.setLong(ix++, key.getParentId());
				}

				// With normalizeName set, the statement variant has no parent path placeholder.
				if (!normalizeName) {
					pstm.setString(ix++, optionalSName);
				}

				pstm.setString(ix++, optionalSName2);

				if (isShadowBlock) {
					if (!shadowBlockAllod_null) {
						pstm.setLong(ix++, 0L);
						// A shadow block id of 0 widens the upper bound to Long.MAX_VALUE, so any
						// shadow block matches.
						if (shadowBlockId == 0L) {
							pstm.setLong(ix++, 0x7FFFFFFFFFFFFFFFL);
							pstm.setLong(ix++, 0x7FFFFFFFFFFFFFFFL);
						} else {
							pstm.setLong(ix++, shadowBlockId);
							pstm.setLong(ix++, shadowBlockId);
						}
					}
				} else {
					pstm.setLong(ix++, key.getId());
				}

				if (filter != null) {
					// Filter values take the placeholders that follow all fixed ones.
					filter.bind(pstm, ix);
				}

				rs2 = pstm.executeQuery();

				// The iterator now owns the statement and the result set.
				return new DatabaseBackupFileIterator(basePath2, rs2, pstm, true, stm, this);
			} else {

				if (!isShadowBlock) {
					pstm.setLong(ix++, key.getParentId());
				}

				if (!normalizeName) {
					pstm.setString(ix++, optionalSName);
				}

				pstm.setString(ix++, optionalSName2);
				if (!optionalNameIsSame) {
					pstm.setString(ix++, normalizeName ? optionalKey2_2.getName() : normalizeName(optionalKey2_2.getPath()));
				}

				if (isShadowBlock) {
					if (!shadowBlockAllod_null) {
						pstm.setLong(ix++, 0L);
						if (shadowBlockId == 0L) {
							// set max value for shadow block when shadow block is 0
							pstm.setLong(ix++, 0x7FFFFFFFFFFFFFFFL);
							pstm.setLong(ix++, 0x7FFFFFFFFFFFFFFFL);
						} else {
							pstm.setLong(ix++, shadowBlockId);
							pstm.setLong(ix++, shadowBlockId);
						}
					}
				} else {
					pstm.setLong(ix++, key.getId());
					if (!optionalIdIsSame) {
						pstm.setLong(ix++, optionalKey2_2.getId());
					}
				}
				if (filter != null) {
					filter.bind(pstm, ix);
				}
				rs2 = pstm.executeQuery();
				return new DatabaseBackupFileIterator(basePath2, rs2, pstm, true, stm, this);
			}
		} catch (SQLException e) {
			if (rs2 != null) {
				rs2.close();
			}
			stm.release(pstm);
			throw e;
		}
	}

	private DatabaseBackupFileIterator getFileItems(final Key2 optionalKey, final Key2 optionalKey2, final boolean isForward, DbOptions options)
			throws SQLException {
		ResultSet rs2 = null;

		boolean optionalKey_null = (optionalKey2 == null);

		long shadowBlockId = (optionalKey instanceof ShadowBlockKey) ? ((ShadowBlockKey) optionalKey).getShadowBlockId() : -1;
		boolean isShadowBlock = shadowBlockId != -1;
		boolean shadowBlockAllod_null = -3L == shadowBlockId;

		final DatabaseBackupFileKey key = (DatabaseBackupFileKey) optionalKey;
		String optionalSName = com.ixdaria.afc.util.FileUtil.getParentPath(key.getPath());
		if (optionalSName == null) {
			optionalSName = "";
		}

		final String optionalSName2 = normalizeName(key.getPath());

		final boolean parentIsRoot = -1 == key.getParentId();
		final boolean is2235 = isPermissionTableUsed();
		final DatabaseBackupFileKey optionalKey2_2 = (DatabaseBackupFileKey) optionalKey2;
		final String optionalSName2_2 = optionalKey_null ? null : normalizeName(optionalKey2_2.getPath());

		// Two null names count as the same. A null start name never equals a non-null end name.
		final boolean optionalNameIsSame = optionalKey_null ? true : (optionalSName2 == null && optionalSName2_2 == null)
				|| (optionalSName2 != null && optionalSName2.equals(optionalSName2_2));

		final boolean sameId = optionalKey_null ? true : key.getId() == optionalKey2_2.getId();
		// The end type is bound only when it differs from the start type, matching the statement
		// variant chosen.
		final boolean sameType = optionalKey_null ? true : key.getType() == optionalKey2_2.getType();

		int ix = 1;

		FilterKind fileter = FilterKind.FILE;
		QueryFilter filter = null;
		if (options != null && options.hasFilter(fileter)) {
			filter = new QueryFilter(fileter, options, "GetItemFile");
		}

		final PreparedStatementPool stm = statements[StatementId.GetItemFile.ordinal()].acquire(is2235, optionalKey_null, optionalNameIsSame, sameId, parentIsRoot,
				isForward, sameType, false, fileAutoIndexName, shadowBlockId, flags.fileFlag, filter);

		PreparedStatement pstm = stm.prepare(connection);

		if (pstm == null) {
			throw new SQLException("[BlockDB.getItemFile] PreparedStatement is null");
		}

		try {
			if (optionalKey_null) {
				if (!isShadowBlock) {
					pstm.setLong(ix++, key.getParentId());
				}
				// Unlike the dir query, the file query always binds the parent path.
				pstm.setString(ix++, optionalSName);
				pstm.setString(ix++, optionalSName2);
				if (isShadowBlock) {
					if (!shadowBlockAllod_null) {
						pstm.setLong(ix++, 0L);
						if (shadowBlockId == 0L) {
							// set max value for shadow block when shadow block is 0
							pstm.setLong(ix++, 0x7FFFFFFFFFFFFFFFL);
							pstm.setLong(ix++, 0x7FFFFFFFFFFFFFFFL);
						} else {
							pstm.setLong(ix++, shadowBlockId);
							pstm.setLong(ix++, shadowBlockId);
						}
					}
				} else {
					pstm.setLong(ix++, key.getId());
				}
				// The type is bound after the id bounds, so it must stay after them.
				pstm.setByte(ix++, key.getType());
				if (filter != null) {
					filter.bind(pstm, ix);
				}
				rs2 = pstm.executeQuery();

				return new DatabaseBackupFileIterator(basePath2, rs2, pstm, false, stm, this);
			} else {
				if (!isShadowBlock) {
					pstm.setLong(ix++, key.getParentId());
				}
				pstm.setString(ix++, optionalSName);
				pstm.setString(ix++, optionalSName2);
				if (!optionalNameIsSame) {
					pstm.setString(ix++, normalizeName(optionalKey2_2.getPath()));
				}
				if (isShadowBlock) {
					if (!shadowBlockAllod_null) {
						pstm.setLong(ix++, 0L);
						if (shadowBlockId == 0L) {
							// set max value for shadow block when shadow block is 0
							pstm.setLong(ix++, 0x7FFFFFFFFFFFFFFFL);
							pstm.setLong(ix++, 0X7FFFFFFFFFFFFFFFL);
						} else {
							pstm.setLong(ix++, shadowBlockId);
							pstm.setLong(ix++, shadowBlockId);
						}
					}
				} else {
					pstm.setLong(ix++, key.getId());
					if (!sameId) {
						pstm.setLong(ix++, optionalKey2_2.getId());
					}
				}
				pstm.setByte(ix++, key.getType());
				if (!sameType) {
					pstm.setByte(ix++, optionalKey2_2.getType());
				}
				if (filter != null) {
					filter.bind(pstm, ix);
				}
				rs2 = pstm.executeQuery();
				return new DatabaseBackupFileIterator(basePath2, rs2, pstm, false, stm, this);
			}
		} catch (SQLException e) {
			if (rs2 != null) {
				rs2.close();
			}
			stm.release(pstm);
			throw e;
		}
	}

	/**
	 * get all items from dir table
	 */
	public DatabaseBackupFileIterator getAllFromDirTable() throws SQLException {
		final PreparedStatementPool stm = statements[StatementId.GetAllFromDirTable.ordinal()].acquire(true);
		final PreparedStatement pstm = stm.prepare(connection);
		if (pstm == null) {
			throw new SQLException("[BlockDB.getAllFromDirTable] PreparedStatement is null");
		}
		try {
			final ResultSet rs = pstm.executeQuery();
			return new DatabaseBackupFileIterator(basePath2, rs, pstm, true, stm, this);
		} catch (SQLException e) {
			stm.release(pstm);
			throw e;
		}
	}

	/**
	 * get all items from file table
	 */
	public DatabaseBackupFileIterator getAllFromFileTable() throws SQLException {
		final PreparedStatementPool stm = statements[StatementId.GetAllFromFileTable.ordinal()].acquire(true);
		final PreparedStatement pstm = stm.prepare(connection);
		if (pstm == null) {
			throw new SQLException("[BlockDB.getAllFromFileTable] PreparedStatement is null");
		}
		try {
			final ResultSet rs = pstm.executeQuery();
			return new DatabaseBackupFileIterator(basePath2, rs, pstm, false, stm, this);
		} catch (SQLException e) {
			stm.release(pstm);
			throw e;
		}
	}

	/**
	 * SneakyThrows lets the SQLException from the query escape without a throws clause.
	 */
	@SneakyThrows
	private String getInfoValue(final String infoKey) {
		int i = 1;
		final PreparedStatementPool stm = statements[StatementId.GetInfoFromDB.ordinal()].acquire();
		final PreparedStatement pstm = stm.prepare(connection);
		try {
			pstm.setString(i++, infoKey);
			final ResultSet rs = pstm.executeQuery();
			try {
				if (rs.next()) {
					return rs.getString("value");
				} else {
					return null;
				}
			} catch (final Exception e) {
				return null;
			} finally {
				rs.close();
			}
		} finally {
			stm.release(pstm);
		}
	}

	@SneakyThrows
	private synchronized String getOrCreateInfo(final String key, final String defaultValue) {
		// get info
		String value = getInfoValue(key);
		if (value == null) {
			// create info
			insertInfo(key, defaultValue);
			value = getInfoValue(key);
		} else if ("".equals(value)) {
			updateInfo(key, defaultValue);
			value = getInfoValue(key);
		}
		// Still null after inserting or updating means the write did not take effect.
		if (value == null) {
			throw new SQLException("Cannot get " + key);
		}
		return value;
	} 
   private boolean stateFlag = false;
   protected static final String protectedSql;
   protected static final String protectedExtraSql;
   static final String packageSql;
   static final String packageExtraSql;
   
   @SneakyThrows
   private synchronized void insertInfo( String k, String v ) {
      final PreparedStatementPool ps = statements[ StatementId.InsertInfo.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setString( parameterIndex++, k );
         pstmt.setString( parameterIndex++, v );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
      commitIfDue();
   }
   
   @SneakyThrows
   private void updateInfo( String k, String v ) {
      final PreparedStatementPool ps = statements[ StatementId.UpdateInfo.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setString( parameterIndex++, v );
         pstmt.setString( parameterIndex++, k );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
      commitIfDue();
   }
   
   /**
    * Does not call commitIfDue, so the deletion waits for the next commit on this connection.
    */
   private void removeInfo( String k ) throws SQLException {
      int parameterIndex = 1;
      final PreparedStatementPool ps = statements[ StatementId.RemoveInfo.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         pstmt.setString( parameterIndex++, k );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
   }
   
   /**
    * Returns null both when no row exists for the key and when reading run_record throws. The
    * result set is closed in either case.
    */
   public String getAdvRetRunRecord( String k ) throws SQLException {
      int parameterIndex = 1;
      final PreparedStatementPool ps = statements[ StatementId.GetAdvRetRunRecord.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         pstmt.setString( parameterIndex++, k );
         final ResultSet rs = pstmt.executeQuery();
         try {
            return rs.next() ? rs.getString( "run_record" ) : null;
         }
         catch( Exception ex ) {
            return null;
         }
         finally {
            rs.close();
         }
      }
      finally {
         ps.release( pstmt );
      }
   }
   
   /**
    * Chooses insert or update from the current record. The read and the write both run under this
    * object's lock, and insertAdvRetRunRecord re-enters that lock.
    */
   public synchronized void saveAdvRetRunRecord( String k, String v ) throws SQLException {
      final String runRecord = getAdvRetRunRecord( k );
      if( runRecord == null ) {
         insertAdvRetRunRecord( k, v );
      }
      else {
         updateAdvRetRunRecord( k, v );
      }
   }
   
   private synchronized void insertAdvRetRunRecord( String k, String v ) throws SQLException {
      final PreparedStatementPool ps = statements[ StatementId.InsertAdvRetRunRecord.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setString( parameterIndex++, k );
         pstmt.setString( parameterIndex++, v );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
      commitIfDue();
   }
   
   /**
    * Binds the value first and the key second, matching the SET-then-WHERE order.
    */
   private void updateAdvRetRunRecord( String k, String v ) throws SQLException {
      final PreparedStatementPool ps = statements[ StatementId.UpdateAdvRetRunRecord.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setString( parameterIndex++, v );
         pstmt.setString( parameterIndex++, k );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
      commitIfDue();
   }
   
   /**
    * Dispatches on the entry's type and always refreshes the permission id.
    */
   public void saveAttributes( BackupFile2 entry ) throws SQLException {
      if( BackupFile2.isDirType( entry.getType() ) ) {
         updateDirAttributes( entry, true );
      }
      else {
         updateFileAttributes( entry, true );
      }
   }
   
   public void updateEntry( BackupFile2 old, BackupFile2 l ) throws SQLException {
      // Dispatches on the old entry's type, so old decides which update runs even if l's type
      // differs.
      if( BackupFile2.isDirType( old.getType() ) ) {
         updateDir( old, l, true );
      }
      else {
         updateFile( old, l, true );
      }
   }

   public void updateChangeTime( final BackupFile2 l ) throws SQLException {
      if( BackupFile2.isDirType( l.getType() ) ) {
         updateDirChangeTime( l );
      }
      else {
         updateFileChangeTime( l );
      }
      // Neither helper commits, so this single commitIfDue covers both branches.
      commitIfDue();
   }
   
   private void updateDirChangeTime( BackupFile2 l ) throws SQLException {
      final PreparedStatementPool ps = statements[ StatementId.UpdateDirChangeTime.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setLong( parameterIndex++, l.getLastUpdateTime() );
         // The second parameter is the id in the WHERE clause, and getChunkSize() supplies it.
         pstmt.setLong( parameterIndex++, l.getChunkSize() );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
   }
   
   private void updateFileChangeTime( BackupFile2 f ) throws SQLException {
      final PreparedStatementPool ps = statements[ StatementId.UpdateFileChangeTime.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setLong( parameterIndex++, f.getLastUpdateTime() );
         pstmt.setLong( parameterIndex++, f.getChunkSize() );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
   }
   
   public void updateRestoreDrillStatus( BackupFile2 l ) throws SQLException {
      Long type = null;
      if( l instanceof ItemRecord ) type = ( ( ItemRecord ) l ).computeTypeFromName();
      // type is non-null only for an ItemRecord whose computeTypeFromName returns a value.
      // getStatement(true) then picks the variant with the extra type parameter, which is bound
      // just before the row key.
      final PreparedStatementPool ps = statements[ StatementId.UpdateFileRestoreDrillStatus.ordinal() ].getStatement( type != null );
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setInt( parameterIndex++, l.getFileType().ordinal() );
         pstmt.setInt( parameterIndex++, l.getFileCategory().ordinal() );
         pstmt.setLong( parameterIndex++, l.getSizeHint() );
         pstmt.setLong( parameterIndex++, l.getChecksum() );
         if( type != null )
            pstmt.setLong( parameterIndex++, type );
         // The last parameter is the row key, taken from getChunkSize().
         pstmt.setLong( parameterIndex++, l.getChunkSize() );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
      commitIfDue();
   }
   
   public void updateMovedDir( BackupFile2 old, BackupFile2 l ) throws SQLException {
      // The new parent id comes from the new path, while the row is matched by the old entry's
      // chunk size. A null parent id throws NullPointerException when it is unboxed for setLong.
      final Integer dno = getParentId( l.getClientPath() );
      final PreparedStatementPool ps = statements[ StatementId.UpdateMovedDir.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setLong( parameterIndex++, dno );
         pstmt.setLong( parameterIndex++, l.getInBackupJobValue() );
         pstmt.setString( parameterIndex++, l.getSequenceHint() );
         pstmt.setString( parameterIndex++, l.getDisplayPath() );
         pstmt.setString( parameterIndex++, l.getExistAfter() );
         pstmt.setLong( parameterIndex++, old.getChunkSize() );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
   }
   
   public void updateMovedFile( BackupFile2 old, BackupFile2 l ) throws SQLException {
      // Same binding layout as updateMovedDir: the new parent and values come from l, and the row
      // key comes from old.
      final Integer dno = getParentId( l.getClientPath() );
      final PreparedStatementPool ps = statements[ StatementId.UpdateMovedFile.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setLong( parameterIndex++, dno );
         pstmt.setLong( parameterIndex++, l.getInBackupJobValue() );
         pstmt.setString( parameterIndex++, l.getSequenceHint() );
         pstmt.setString( parameterIndex++, l.getDisplayPath() );
         pstmt.setString( parameterIndex++, l.getExistAfter() );
         pstmt.setLong( parameterIndex++, old.getChunkSize() );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
   }

   /**
    * Rewrites a directory row with values from l and finds the row by old. Throws SQLException
    * when no permission id can be resolved.
    */
   public void updateDir( BackupFile2 old, BackupFile2 l, boolean updatePermit ) throws SQLException {
      Integer seq = Integer.valueOf( -1 );
      if( updatePermit ) {
         // Permission ids are resolved from the cache first, then by lookup, then by inserting a
         // new row. -1 means not found. When names are not used, every entry shares the row keyed
         // by "".
         String permit = "";
         if( usesPermissionNames() ) permit = l.getFilePermit();
         seq = ( Integer ) permissionIdCache.get( permit );
         if( seq == null ) {
            seq = Integer.valueOf( findPermissionId( permit ) );
            if( seq.intValue() == -1 ) {
               seq = Integer.valueOf( insertPermission( permit ) );
            }
            permissionIdCache.put( permit, seq );
         }
      }
      else {
         // Without updatePermit, the id cached on the old entry is reused unchanged.
         seq = old.getCachedSeq();
      }
      // An unresolved permission id is rejected before anything is written.
      if( seq.intValue() == -1 )
         throw new SQLException( "[BlockDB.updateDir] Permission \"" + old.getClientPath() + "\" cannot be found" );
      
      String target = l.getTarget();
      if( l.isEncryptedType() || l.isCompressedType() ) {
         try {
            // Encrypted or compressed targets are stored decoded. If decoding throws, the raw
            // target is stored.
            target = LinkReference.decode( target );
         }
         catch( Throwable t ) {
            // the target is kept unchanged
         }
      }
      final AttributeSet owner = l.getOwner();
      final PreparedStatementPool ps = statements[ StatementId.UpdateDir.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setShort( parameterIndex++, l.getVersion() );
         pstmt.setLong( parameterIndex++, l.getInBackupJobValue() );
         pstmt.setByte( parameterIndex++, l.getType() );
         pstmt.setLong( parameterIndex++, l.getLastTime() );
         pstmt.setBoolean( parameterIndex++, l.isValid() );
         pstmt.setString( parameterIndex++, l.getClientVersion() );
         pstmt.setString( parameterIndex++, l.getFileName() );
         pstmt.setInt( parameterIndex++, seq );
         pstmt.setString( parameterIndex++, l.getExtType() );
         pstmt.setLong( parameterIndex++, l.getFileLength() );
         pstmt.setLong( parameterIndex++, l.getLastIntegrityCheck() );
         pstmt.setLong( parameterIndex++, l.getBackupByJob() );
         pstmt.setString( parameterIndex++, l.getRelativePath() );
         pstmt.setBoolean( parameterIndex++, l.isCdp() );
         pstmt.setLong( parameterIndex++, l.getLastCrc() );
         pstmt.setBoolean( parameterIndex++, l.isModified() );
         pstmt.setString( parameterIndex++, target );
         pstmt.setString( parameterIndex++, l.getReverseLink() );
         pstmt.setString( parameterIndex++, l.getExistAfter() );
         pstmt.setByte( parameterIndex++, l.getFileSystemObjectType() );
         pstmt.setString( parameterIndex++, l.getFsoTargetPath() );
         pstmt.setString( parameterIndex++, l.getFsoPath() );
         pstmt.setByte( parameterIndex++, l.getFsoTargetType() );
         pstmt.setString( parameterIndex++, l.getSequenceHint() );
         pstmt.setLong( parameterIndex++, l.getNextByJobValue() );
         pstmt.setString( parameterIndex++, l.getEdn() );
         pstmt.setString( parameterIndex++, l.getNote() );
         pstmt.setBoolean( parameterIndex++, l.isV6Migrated() );
         pstmt.setBoolean( parameterIndex++, l.isV6DataInV7Format() );
         pstmt.setString( parameterIndex++, null == owner ? "" : owner.getName() );
         pstmt.setBoolean( parameterIndex++, l.isOwnerActive() );
         pstmt.setString( parameterIndex++, null == owner ? "" : owner.getId() );
         pstmt.setLong( parameterIndex++, l.getServerJobValue() );
         pstmt.setString( parameterIndex++, l.getIndexLink() );
         // When permission names are used, the text goes to the permission table and this column
         // gets "". Otherwise the permission key is "" and the text is stored here instead.
         // updateFile and updateDirAttributes split it the same way.
         pstmt.setString( parameterIndex++, usesPermissionNames() ? "" : l.getFilePermit() );
         pstmt.setString( parameterIndex++, l.getAttributeOne() );
         pstmt.setString( parameterIndex++, l.getAttributeTwo() );
         pstmt.setString( parameterIndex++, l.getAttributeThree() );
         pstmt.setString( parameterIndex++, l.getAttributeFour() );
         pstmt.setLong( parameterIndex++, l.getLastUpdateTime() );

         // The SET values end here. The remaining four parameters find the row by the old entry:
         // its in-backup job, parent id, display path and job value.
         pstmt.setLong( parameterIndex++, old.getInBackupJobValue() );
         // -1 means the parent id is not cached, so it is looked up from the client path.
         Integer dno = old.getCachedCode();
         if( dno.intValue() == -1 ) 
            dno = getParentId( old.getClientPath() );
         pstmt.setInt( parameterIndex++, dno );
         pstmt.setString( parameterIndex++, old.getDisplayPath() );
         pstmt.setLong( parameterIndex++, old.getJobValue() );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
      commitIfDue();
   }
   
   /**
    * Rewrites a file row, including its chunk and block data, with values from l, and finds the
    * row by old. Throws SQLException when no permission id can be resolved.
    */
   public void updateFile( BackupFile2 old, BackupFile2 l, boolean updatePermit ) throws SQLException {
      // The row is found by the old entry: the normalized name of its client path and its parent
      // id, either cached or looked up.
      final String name = normalizeName( old.getClientPath() );
      Integer dno = old.getCachedCode();
      if( dno.intValue() == -1 ) dno = getParentId( old.getClientPath() );

      Integer seq = Integer.valueOf( -1 );
      if( updatePermit ) {
         String permit = "";
         if( usesPermissionNames() ) permit = l.getFilePermit();
         seq = ( Integer ) permissionIdCache.get( permit );
         if( seq == null ) {
            seq = Integer.valueOf( findPermissionId( permit ) );
            if( seq.intValue() == -1 ) {
               seq = Integer.valueOf( insertPermission( permit ) );
            }
            permissionIdCache.put( permit, seq );
         }
      }
      else {
         seq = old.getCachedSeq();
      }
      if( seq.intValue() == -1 )
         throw new SQLException( "[BlockDB.updateFile] Permission of \"" + old.getClientPath() + "\" cannot be found" );

      String target = l.getTarget();
      if( l.isEncryptedType() || l.isCompressedType() ) {
         try {
            target = LinkReference.decode( target );
         }
         catch( Throwable t ) {
            // the target is kept unchanged
         }
      }
      
      final List chunks = l.getChunks();
      final byte[] chunkArray = BackupFile2.encodeChunks( chunks );
      final List blocks = l.getChunkInfos();
      // five bytes are written for each chunk info
      final byte[] blockArray = new byte[ blocks.size() * 5 ];
      if( blocks.size() > 0 ) {
         // put returns the offset just past what it wrote, so each key/value pair starts where the
         // previous one ended. For example, three chunk infos give a 15-byte array. An empty list
         // binds a zero-length array.
         int i = 0;
         for( int j = 0; j < blocks.size(); ++j ) {
            final BlockInfo bx = ( BlockInfo ) blocks.get( j );
            i = LongByteConverter.put( bx.getKey(), blockArray, i );
            i = LongByteConverter.put( bx.getValue(), blockArray, i );
         }
      }
      final AttributeSet owner = l.getOwner();
      final String previewText = l.getPreviewText();
      final boolean isPreview = ( previewText != null && !previewText.isEmpty() );
      final String at1 = l.getAttributeOne();
      // This is false only when destinationType is exactly "Google Workspace" and attribute one is
      // null or empty. While destinationType is still null it is always true.
      final boolean isAt1 = !( "Google Workspace".equals( destinationType ) ) || ( at1 != null && !at1.isEmpty() );
      // getStatement(isPreview, isAt1) picks the statement variant, and the bindings below must
      // match it. The attribute-one and preview-text parameters are bound only when their flag is
      // true, so each false flag shifts every later index down by one.
      final PreparedStatementPool ps = statements[ StatementId.UpdateFile.ordinal() ].getStatement( isPreview , isAt1);
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setShort( parameterIndex++, l.getVersion() );
         pstmt.setLong( parameterIndex++, l.getInBackupJobValue() );
         pstmt.setLong( parameterIndex++, l.getLastTime() );
         pstmt.setLong( parameterIndex++, l.getChecksum() );
         pstmt.setLong( parameterIndex++, l.getRawCrypto() );
         pstmt.setBoolean( parameterIndex++, l.isValid() );
         pstmt.setString( parameterIndex++, l.getClientVersion() );
         pstmt.setString( parameterIndex++, l.getFileName() );
         pstmt.setLong( parameterIndex++, l.getFileSize() );
         pstmt.setLong( parameterIndex++, l.getOriginalSize() );
         pstmt.setInt( parameterIndex++, l.getDno() );
         pstmt.setInt( parameterIndex++, l.getDbz() );
         pstmt.setLong( parameterIndex++, l.getFullBackupJobValue() );
         pstmt.setString( parameterIndex++, l.getEmailId() );
         pstmt.setString( parameterIndex++, l.getEmailFrom() );
         pstmt.setString( parameterIndex++, l.getEmailTo() );
         pstmt.setString( parameterIndex++, l.getEmailSubject() );
         pstmt.setString( parameterIndex++, l.getMsgReceivedDate() );
         pstmt.setString( parameterIndex++, l.getMsgSentDate() );
         pstmt.setString( parameterIndex++, l.getEmailCc() );
         pstmt.setString( parameterIndex++, l.getEmailBcc() );
         pstmt.setString( parameterIndex++, l.getMsgClass() );
         pstmt.setInt( parameterIndex++, seq );
         pstmt.setString( parameterIndex++, l.getExtType() );
         pstmt.setLong( parameterIndex++, l.getActualOrgSize() );
         pstmt.setString( parameterIndex++, l.getEncryptKeyValue() );
         pstmt.setLong( parameterIndex++, l.getFileLength() );
         pstmt.setLong( parameterIndex++, l.getLastIntegrityCheck() );
         pstmt.setLong( parameterIndex++, l.getBackupByJob() );
         pstmt.setString( parameterIndex++, l.getRelativePath() );
         pstmt.setBoolean( parameterIndex++, l.isCdp() );
         pstmt.setLong( parameterIndex++, l.getLastCrc() );
         pstmt.setBoolean( parameterIndex++, l.isModified() );
         pstmt.setString( parameterIndex++, target );
         pstmt.setString( parameterIndex++, l.getReverseLink() );
         pstmt.setString( parameterIndex++, l.getExistAfter() );
         pstmt.setByte( parameterIndex++, l.getFileSystemObjectType() );
         pstmt.setString( parameterIndex++, l.getFsoTargetPath() );
         pstmt.setString( parameterIndex++, l.getFsoPath() );
         pstmt.setByte( parameterIndex++, l.getFsoTargetType() );
         pstmt.setString( parameterIndex++, l.getSequenceHint() );
         pstmt.setLong( parameterIndex++, l.getNextByJobValue() );
         pstmt.setString( parameterIndex++, l.getEdn() );
         pstmt.setInt( parameterIndex++, chunks.size() );
         pstmt.setBytes( parameterIndex++, chunkArray );
         pstmt.setInt( parameterIndex++, l.getBlockSeqNo() );
         pstmt.setInt( parameterIndex++, l.getBlockOffset() );
         pstmt.setInt( parameterIndex++, l.getBlockLength() );
         pstmt.setInt( parameterIndex++, l.getCompletedChunkCount() );
         pstmt.setInt( parameterIndex++, blocks.size() );
         pstmt.setBytes( parameterIndex++, blockArray );
         pstmt.setString( parameterIndex++, l.getNote() );
         pstmt.setBoolean( parameterIndex++, l.isV6Migrated() );
         pstmt.setBoolean( parameterIndex++, l.isV6DataInV7Format() );
         pstmt.setString( parameterIndex++, null == owner ? "" : owner.getName() );
         pstmt.setBoolean( parameterIndex++, l.isOwnerActive() );
         pstmt.setString( parameterIndex++, null == owner ? "" : owner.getId() );
         pstmt.setLong( parameterIndex++, l.getFromJob() );
         pstmt.setLong( parameterIndex++, l.getServerJobValue() );
         pstmt.setString( parameterIndex++, l.getIndexLink() );
         pstmt.setString( parameterIndex++, usesPermissionNames() ? "" : l.getFilePermit() );
         if (isAt1)
         pstmt.setString( parameterIndex++, l.getAttributeOne() );
         pstmt.setString( parameterIndex++, l.getAttributeTwo() );
         pstmt.setString( parameterIndex++, l.getAttributeThree() );
         pstmt.setString( parameterIndex++, l.getAttributeFour() );
         pstmt.setLong( parameterIndex++, l.getLastUpdateTime() );
         // A missing deleted job is stored as SQL NULL rather than a number.
         if( null == l.getDeletedJob() ) {
            pstmt.setNull( parameterIndex++, Types.INTEGER );
         }
         else {
            pstmt.setLong( parameterIndex++, l.getDeletedJob() );
         }
         pstmt.setLong( parameterIndex++, l.getExtSize() );
         pstmt.setBoolean( parameterIndex++, l.isPending() );
         if( isPreview ) 
            pstmt.setString( parameterIndex++, l.getPreviewText() );
         pstmt.setInt( parameterIndex++, l.getFileType().ordinal() );
         pstmt.setInt( parameterIndex++, l.getFileCategory().ordinal() );
         pstmt.setLong( parameterIndex++, l.getSizeHint() );

         // WHERE parameters, all taken from the old entry: parent id, normalized name, in-backup
         // job, job value and type.
         pstmt.setInt( parameterIndex++, dno );
         pstmt.setString( parameterIndex++, name );
         pstmt.setLong( parameterIndex++, old.getInBackupJobValue() );
         pstmt.setLong( parameterIndex++, old.getJobValue() );
         pstmt.setByte( parameterIndex++, old.getType() );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
      commitIfDue();
   }
   
   
   /**
    * Rewrites a directory row from l alone. This also binds the email fields that updateDir leaves
    * out.
    */
   public void updateDirAttributes( BackupFile2 l, boolean updatePermit ) throws SQLException {
      Integer seq = Integer.valueOf( -1 );
      if( updatePermit ) {
         String permit = "";
         if( usesPermissionNames() ) permit = l.getFilePermit();
         seq = ( Integer ) permissionIdCache.get( permit );
         if( seq == null ) {
            seq = Integer.valueOf( findPermissionId( permit ) );
            if( seq.intValue() == -1 ) {
               // Here the id is read back with findPermissionId after the insert, instead of using
               // the value insertPermission returns.
               insertPermission( permit );
               seq = Integer.valueOf( findPermissionId( permit ) );
            }
            permissionIdCache.put( permit, seq );
         }
      }
      else {
         seq = l.getCachedSeq();
      }
      
      String target = l.getTarget();
      if( l.isEncryptedType() || l.isCompressedType() ) {
         try {
            target = LinkReference.decode( target );
         }
         catch( Throwable t ) {
            // the target is kept unchanged
         }
      }
      final AttributeSet owner = l.getOwner();
      final PreparedStatementPool ps = statements[ StatementId.UpdateDirAttributes.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setShort( parameterIndex++, l.getVersion() );
         pstmt.setByte( parameterIndex++, l.getType() );
         pstmt.setLong( parameterIndex++, l.getLastTime() );
         pstmt.setBoolean( parameterIndex++, l.isValid() );
         pstmt.setString( parameterIndex++, l.getClientVersion() );
         pstmt.setString( parameterIndex++, l.getFileName() );
         pstmt.setString( parameterIndex++, l.getEmailId() );
         pstmt.setString( parameterIndex++, l.getEmailFrom() );
         pstmt.setString( parameterIndex++, l.getEmailTo() );
         pstmt.setString( parameterIndex++, l.getEmailSubject() );
         pstmt.setString( parameterIndex++, l.getMsgReceivedDate() );
         pstmt.setString( parameterIndex++, l.getMsgSentDate() );
         pstmt.setString( parameterIndex++, l.getEmailCc() );
         pstmt.setString( parameterIndex++, l.getEmailBcc() );
         pstmt.setString( parameterIndex++, l.getMsgClass() );
         pstmt.setInt( parameterIndex++, seq );
         pstmt.setString( parameterIndex++, l.getExtType() );
         pstmt.setLong( parameterIndex++, l.getFileLength() );
         pstmt.setLong( parameterIndex++, l.getLastIntegrityCheck() );
         pstmt.setLong( parameterIndex++, l.getBackupByJob() );
         pstmt.setString( parameterIndex++, l.getRelativePath() );
         pstmt.setBoolean( parameterIndex++, l.isCdp() );
         pstmt.setLong( parameterIndex++, l.getLastCrc() );
         pstmt.setBoolean( parameterIndex++, l.isModified() );
         pstmt.setString( parameterIndex++, target );
         pstmt.setString( parameterIndex++, l.getReverseLink() );
         pstmt.setString( parameterIndex++, l.getExistAfter() );
         pstmt.setByte( parameterIndex++, l.getFileSystemObjectType() );
         pstmt.setString( parameterIndex++, l.getFsoTargetPath() );
         pstmt.setString( parameterIndex++, l.getFsoPath() );
         pstmt.setByte( parameterIndex++, l.getFsoTargetType() );
         pstmt.setString( parameterIndex++, l.getSequenceHint() );
         pstmt.setLong( parameterIndex++, l.getNextByJobValue() );
         pstmt.setString( parameterIndex++, l.getEdn() );
         pstmt.setString( parameterIndex++, l.getNote() );
         pstmt.setBoolean( parameterIndex++, l.isV6Migrated() );
         pstmt.setBoolean( parameterIndex++, l.isV6DataInV7Format() );
         pstmt.setString( parameterIndex++, null == owner ? "" : owner.getName() );
         pstmt.setBoolean( parameterIndex++, l.isOwnerActive() );
         pstmt.setString( parameterIndex++, null == owner ? "" : owner.getId() );
         pstmt.setLong( parameterIndex++, l.getServerJobValue() );
         pstmt.setString( parameterIndex++, l.getIndexLink() );
         pstmt.setString( parameterIndex++, usesPermissionNames() ? "" : l.getFilePermit() );
         pstmt.setString( parameterIndex++, l.getAttributeOne() );
         pstmt.setString( parameterIndex++, l.getAttributeTwo() );
         pstmt.setString( parameterIndex++, l.getAttributeThree() );
         pstmt.setString( parameterIndex++, l.getAttributeFour() );
         pstmt.setLong( parameterIndex++, l.getLastUpdateTime() );
         // The row is matched by the entry's own parent id, display path, in-backup job and job
         // value. Attributes change in place and the row never moves.
         Integer dno = l.getCachedCode();
         if( dno.intValue() == -1 ) 
            dno = getParentId( l.getClientPath() );
         pstmt.setInt( parameterIndex++, dno );
         pstmt.setString( parameterIndex++, l.getDisplayPath() );
         pstmt.setLong( parameterIndex++, l.getInBackupJobValue() );
         pstmt.setLong( parameterIndex++, l.getJobValue() );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
      commitIfDue();
   }

    public String fileIndexName = "sqlite_autoindex_file_1";

    private boolean flag = false;

    protected static final String primaryQuery;
    protected static final String secondaryQuery;
    static final String auxiliaryQuery;

    public void updateFile(BackupFile2 file, boolean applyModelPermissionChange) throws SQLException
    {
        String path = normalizeName(file.getPath());
        Integer parentId = file.getParentId();
        // A parent id of -1 means it is unknown, so it is resolved from the file's path.
        if (parentId.intValue() == -1)
            parentId = getParentId(file.getPath());

        Integer permId = Integer.valueOf(-1);

        if (applyModelPermissionChange) {
            String fragmentedPermission = "";
            if (usesPermissionTable()) {
                fragmentedPermission = file.getPermission();
            }
            // look up the permission id in the cache first
            permId = (Integer)permissionIdCache.get(fragmentedPermission);
            if (permId == null) {
                permId = getPermissionId(fragmentedPermission);
                // An id of -1 means the permission row does not exist yet. After inserting it, the
                // id is read back rather than taken from the insert.
                if (permId.intValue() == -1) {
                    getOrInsertPermission(fragmentedPermission);
                    permId = getPermissionId(fragmentedPermission);
                }
                permissionIdCache.put(fragmentedPermission, permId);
            }
        }
        else {
            // Without a model permission change, the id already held by the file is written as-is.
            permId = file.getPermissionId();
        }

        String writtenTarget = file.getWrittenTarget();
        if ((file.isHardLink()) || (file.isSymbolicLink())) {
            // If encoding throws, the exception is swallowed and the unencoded target is written.
            try {
                writtenTarget = LinkReference.encode(writtenTarget);
            }
            catch (Throwable t) {
            }
        }

        List chunks = file.getChunkList();
        byte[] chunksArr = BackupFile2.encodeChunks(chunks);

        // each shared block takes 1 byte for the flag and 4 bytes for the id
        List chunkInfos = file.getSharedBlockList();
        // Each shared block is packed as a 1-byte modified flag followed by a 4-byte id, so 3
        // blocks give 15 bytes. An empty list gives a zero-length array, which is still bound.
        byte[] chunkInfoArr = new byte[chunkInfos.size() * 5];
        int c = 0;
        if (chunkInfos.size() > 0) {
            for (Iterator it = chunkInfos.iterator(); it.hasNext(); ) {
                BlockInfo blockInfo = (BlockInfo)it.next();

                // Each write returns the next free offset. The flag-then-int layout must stay in
                // step with the decoding loop in readFileWithBlocks.
                c = LongByteConverter.writeBoolean(blockInfo.isModified(), chunkInfoArr, c);
                c = LongByteConverter.writeInt(blockInfo.getBlockId(), chunkInfoArr, c);
            }
        }

        boolean preHQFileSystemModel = false;

        AttributeSet attr = file.getAttributeSet();

        String preview = file.getPreview();
        if (preview != null && !preview.isEmpty())
        {
            preHQFileSystemModel = true;
        }

        String attribute = file.getSiteId();
        // for Google Workspace the site id is bound only when it is present
        boolean ddacAttribute = true;
        // This applies only to the "Google Workspace" destination with a null or empty site id.
        // Every other destination always binds the site id, even when it is null.
        if (("Google Workspace".equals(destinationType) && (attribute == null || attribute.isEmpty())))
        {
            ddacAttribute = false;
        }

        // The setter sequence below must match the placeholder order of the variant chosen here.
        // The site id is bound only when ddacAttribute is true, and the preview only when
        // preHQFileSystemModel is true, so changing either flag without changing its conditional
        // setter shifts every later parameter.
        PreparedStatementPool preparedStatement = statements[PreparedStatID.UpdateFileAttributes.ordinal()].select(preHQFileSystemModel, ddacAttribute);

        PreparedStatement stmt = preparedStatement.prepare(connection);
        try {
            int c2 = 1;
            stmt.setShort(c2++, file.getVersion());
            stmt.setLong(c2++, file.getLastModified());
            stmt.setLong(c2++, file.getChecksum());
            stmt.setLong(c2++, file.getCrypto());
            stmt.setBoolean(c2++, file.isCompleted());
            stmt.setString(c2++, file.getHashName());
            stmt.setString(c2++, file.getCipher());
            stmt.setLong(c2++, file.getFileSize());
            stmt.setLong(c2++, file.getOriginalFileSize());
            stmt.setInt(c2++, file.getNumberOfDeltaMade());
            stmt.setInt(c2++, file.getDeltaBlockSize());
            stmt.setLong(c2++, file.getFullBackupJob());
            stmt.setString(c2++, file.getMailId());
            stmt.setString(c2++, file.getMailFrom());
            stmt.setString(c2++, file.getMailTo());
            stmt.setString(c2++, file.getMailSubject());
            stmt.setString(c2++, file.getMailReceivedDate());
            stmt.setString(c2++, file.getMailSentDate());
            stmt.setString(c2++, file.getMailCcs());
            stmt.setString(c2++, file.getMailBccs());
            stmt.setString(c2++, file.getMailClass());
            stmt.setInt(c2++, permId);
            stmt.setString(c2++, file.getExtType());
            stmt.setLong(c2++, file.getActualOriginalSize());
            stmt.setString(c2++, file.getEncryptKey());
            stmt.setLong(c2++, file.getLastBfsFileCheck());
            stmt.setLong(c2++, file.getLastIntegrityCheck());
            stmt.setLong(c2++, file.getBackupStartTime());
            stmt.setString(c2++, file.getHashedPath());
            stmt.setBoolean(c2++, file.isCdp());
            stmt.setLong(c2++, file.getLastCrcCheck());
            stmt.setBoolean(c2++, file.isLogicallyDeleted());
            stmt.setString(c2++, writtenTarget);
            stmt.setString(c2++, file.getReverseLink());
            stmt.setString(c2++, file.getExistAfter());
            stmt.setByte(c2++, file.getFileSystemObjectType());
            stmt.setString(c2++, file.getFileSystemObjectTargetPath());
            stmt.setString(c2++, file.getFileSystemObjectTargetCanonicalPath());
            stmt.setByte(c2++, file.getFileSystemObjectTargetType());
            stmt.setString(c2++, file.getCanonicalPath());
            stmt.setLong(c2++, file.getNextByJob());
            stmt.setString(c2++, file.getDisplayName());
            stmt.setInt(c2++, chunks.size());
            stmt.setBytes(c2++, chunksArr);
            stmt.setInt(c2++, file.getBlockSeq());
            stmt.setInt(c2++, file.getBlockStart());
            stmt.setInt(c2++, file.getBlockLength());
            stmt.setInt(c2++, file.getNumOfDeletedSharedBlocks());
            stmt.setInt(c2++, chunkInfos.size());
            stmt.setBytes(c2++, chunkInfoArr);
            stmt.setString(c2++, file.getQuotaInfo());
            stmt.setBoolean(c2++, file.isV6Migrated());
            stmt.setBoolean(c2++, file.isV6DataInV7Format());
            // A null attribute set writes empty strings for both of its columns.
            stmt.setString(c2++, attr==null?"":attr.getPath());
            stmt.setBoolean(c2++, file.isInMigrateDummyJob());
            stmt.setString(c2++, attr==null?"":attr.getJob());
            stmt.setLong(c2++, file.getRawFileChecksumValue());
            stmt.setLong(c2++, file.getLatestBackupJob());
            stmt.setString(c2++, file.getIndexLink());
            // Permission text is stored inline only when the separate permission table is not
            // used; otherwise an empty string is written.
            stmt.setString(c2++, usesPermissionTable()?"":file.getPermission());
            if (ddacAttribute)
            {
                stmt.setString(c2++, file.getSiteId());
            }
            stmt.setString(c2++, file.getListId());
            stmt.setString(c2++, file.getItemId());
            stmt.setString(c2++, file.getChangeToken());
            stmt.setLong(c2++, file.getChangeTime());
            // A missing data id is stored as SQL NULL instead of a number.
            if (file.getDataId()!=null)
                stmt.setLong(c2++, file.getDataId());
            else
                stmt.setNull(c2++, Types.INTEGER);
            stmt.setLong(c2++, file.getActualCompressedFileSize());
            stmt.setBoolean(c2++, file.isIfdv3Migrated());
            if (preHQFileSystemModel)
            {
                stmt.setString(c2++, file.getPreview());
            }
            stmt.setInt(c2++, file.getRestoreDrillStatus().ordinal());
            stmt.setInt(c2++, file.getRestoreDrillStatusReason().ordinal());
            stmt.setLong(c2++, file.getRestoreDrillJob());
            stmt.setInt(c2++, parentId);
            stmt.setString(c2++, path);
            stmt.setLong(c2++, file.getBackupInJob());
            stmt.setLong(c2++, file.getBackupByJob());
            stmt.setByte(c2++, file.getType());

            stmt.executeUpdate();
        }
        finally {
            // The statement is released in finally so it returns to its group even when the update
            // fails.
            preparedStatement.release(stmt);
        }

        // This is reached only after executeUpdate succeeds; a thrown SQLException leaves the
        // database unmarked.
        markModified();
    }

    public static BackupFile2 readFile(ResultSet result, String fileSeparator) throws SQLException
    {
        String path = result.getString(CommonColumns.PATH.ordinal());
        String name = result.getString(CommonColumns.NAME.ordinal());
        // An empty path leaves the name alone. Otherwise the separator found in the path is used,
        // falling back to the caller's. For example, "/a" + "b" gives "/a/b", and "/a/" + "b" also
        // gives "/a/b".
        if (! "".equals(path)) {
            String fSep = getFileSeparator(path);
            if (fSep == null)
                fSep = fileSeparator;
            if (path.endsWith(fSep))
                name = path + name;
            else
                name = path + fSep + name;
        }

        // This is the light read. Checksum, crypto, sizes, delta data, encrypt key, chunk list,
        // block position and shared blocks are filled with -1, 0, null or "" placeholders rather
        // than read. Use readFileWithBlocks when those are needed.
        final BackupFile2 backupFile = new BackupFile2(
                result.getShort(CommonColumns.VER.ordinal()),
                result.getByte(CommonColumns.TYPE.ordinal()),
                result.getLong(CommonColumns.BACKUP_BY_JOB.ordinal()),
                name,
                result.getLong(CommonColumns.LAST_MODIFIED.ordinal()),
                -1L, // checksum
                -1L, // crypto
                result.getBoolean(CommonColumns.COMPLETED.ordinal()),
                result.getString("hash_name"),
                0L, // fileSize
                0L, // originalFileSize
                -1, // numberOfDeltaMade
                -1, // deltaBlockSize
                -1L, // fullBackupJob
                result.getString(CommonColumns.MAIL_ID.ordinal()),
                result.getString(CommonColumns.MAIL_FROM.ordinal()),
                result.getString(CommonColumns.MAIL_TO.ordinal()),
                result.getString(CommonColumns.MAIL_SUBJECT.ordinal()),
                result.getString(CommonColumns.MAIL_RECEIVED_DATE.ordinal()),
                result.getString(CommonColumns.MAIL_SENT_DATE.ordinal()),
                result.getString(CommonColumns.MAIL_CCS.ordinal()),
                result.getString(CommonColumns.MAIL_BCCS.ordinal()),
                result.getString(CommonColumns.MAIL_CLASS.ordinal()),
                result.getString(CommonColumns.PERMISSION.ordinal()),
                result.getString(CommonColumns.EXT_TYPE.ordinal()),
                0L, // actualOriginalSize
                "", // encryptKey
                result.getLong(CommonColumns.LAST_BFS_FILE_CHECK.ordinal()),
                result.getLong(CommonColumns.LAST_INTEGRITY_CHECK.ordinal()),
                result.getLong(CommonColumns.BACKUP_START_TIME.ordinal()),
                result.getLong(CommonColumns.BACKUP_IN_JOB.ordinal()),
                result.getString(CommonColumns.HASHED_PATH.ordinal()),
                result.getBoolean(CommonColumns.CDP.ordinal()),
                result.getLong(CommonColumns.LAST_CRC_CHECK.ordinal()),
                result.getBoolean(CommonColumns.LOGICALLY_DELETED.ordinal()),
                result.getString(CommonColumns.WRITTEN_TARGET.ordinal()),
                result.getString(CommonColumns.REVERSE_LINK.ordinal()),
                result.getString(CommonColumns.EXIST_AFTER.ordinal()),
                result.getByte(CommonColumns.FILE_SYSTEM_OBJECT_TYPE.ordinal()),
                result.getString(CommonColumns.FILE_SYSTEM_OBJECT_TARGET_PATH.ordinal()),
                result.getByte(CommonColumns.FILE_SYSTEM_OBJECT_TARGET_TYPE.ordinal()),
                result.getString(CommonColumns.FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH.ordinal()),
                result.getString(CommonColumns.CANONICAL_PATH.ordinal()),
                result.getLong(CommonColumns.NEXT_BY_JOB.ordinal()),
                result.getString(CommonColumns.DISPLAY_NAME.ordinal()),
                null, // chunkIdList
                -1, // block_seq
                -1, // block_start
                -1, // block_length
                0, // numOfRemovedSharedBlocks
                null, // sharedBlock
                result.getString(CommonColumns.QUOTA_INFO.ordinal()),
                result.getBoolean(CommonColumns.V6_MIGRATED.ordinal()),
                result.getBoolean(CommonColumns.V6_DATA_IN_V7_FORMAT.ordinal()),
                result.getString(CommonColumns.PATH_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
                result.getBoolean(CommonColumns.IN_MIGRATE_DUMMY_JOB.ordinal()),
                result.getString(CommonColumns.IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
                -1L, // rawFileChecksumValue
                result.getLong(CommonColumns.LATEST_BACKUPJOB.ordinal()), // latestBackupJob
                result.getString(CommonColumns.INDEX_LINK.ordinal()),
                result.getInt(CommonColumns.PARENT_ID.ordinal()),
                result.getString(CommonColumns.NAME.ordinal()),
                result.getInt(CommonColumns.PERMISSION_ID.ordinal()),
                result.getInt(CommonColumns.ID.ordinal()),
                result.getString(CommonColumns.SITE_ID.ordinal()),
                result.getString(CommonColumns.LIST_ID.ordinal()),
                result.getString(CommonColumns.ITEM_ID.ordinal()),
                result.getString(CommonColumns.CHANGE_TOKEN.ordinal()),
                result.getLong(CommonColumns.CHANGE_TIME.ordinal()),

                0L, // originalFileSize
                0L, // actualCompressedFileSize
                false, // ifdv3Migrated
                null, // dataId
                "", // preview
                null,
                null,

                BlockType.UNKNOWN, // restoreDrillStatus
                CipherMode.UNKNOWN, // restoreDrillStatusReason
                0L // restoreDrillJob
                );

        return backupFile;
    }

    /**
     * SneakyThrows lets SQLException escape unchecked, although the signature declares none.
     */
    @SneakyThrows
    public BackupFile2 readFileWithBlocks(ResultSet result, String fileSeparator)
    {
        int numChunk = result.getInt(FileColumn.CHUNK_SIZE.ordinal());
        ArrayList chunkInfos = new ArrayList<>(numChunk);
        BackupFile2.parseChunks(result.getBytes(FileColumn.CHUNK_INFO.ordinal()), 0, numChunk, chunkInfos);

        int numSharedBlock = result.getInt(FileColumn.SHARED_BLOCK_INFO_SIZE.ordinal());
        ArrayList sharedInfo = new ArrayList<>(numSharedBlock);
        byte[] sharedBlkInfoArr = result.getBytes(FileColumn.SHARED_BLOCK_INFO.ordinal());
        // The loop is driven by the blob length, not by the stored count; the count only presizes
        // the list. Each pass consumes 5 bytes: 1 for the flag and 4 for the block id.
        for (int counter = 0; counter < sharedBlkInfoArr.length;) {
            boolean modified = LongByteConverter.readBoolean(sharedBlkInfoArr, counter);
            counter++;
            int blockId = LongByteConverter.readInt(sharedBlkInfoArr, counter, true);
            counter += 4;
            BlockInfo blkInfo = new BlockInfo(modified, blockId);
            sharedInfo.add(blkInfo);
        }

        String path = result.getString(FileColumn.PATH.ordinal());
        String name = result.getString(FileColumn.NAME.ordinal());

        // these columns may be missing; treat a failed read as null
        Long peId = null;
        try {
            if (result.getObject(FileColumn.DATA_ID.ordinal()) != null)
                peId = result.getLong(FileColumn.DATA_ID.ordinal());
        }
        catch (SQLException se) {
            peId = null;
        }
        Long sId = null;
        try {
            if (result.getObject(FileColumn.SID) != null)
                sId = result.getLong(FileColumn.SID);
        }
        catch (SQLException se) {
        }

        Long gTID = null;
        try {
            // The gTID is read from the column directly after SID.
            if (result.getObject(FileColumn.SID + 1) != null)
                gTID = result.getLong(FileColumn.SID + 1);
        }
        catch (SQLException se) {
        }

        if (! "".equals(path)) {
            String fSep = getFileSeparator(path);
            if (fSep == null)
                fSep = fileSeparator;
            if (path.endsWith(fSep))
                name = path + name;
            else
                name = path + fSep + name;
        }

        final BackupFile2 backupFile = new BackupFile2(
                result.getShort(FileColumn.VER.ordinal()),
                result.getByte(FileColumn.TYPE.ordinal()),
                result.getLong(FileColumn.BACKUP_BY_JOB.ordinal()),
                name,
                result.getLong(FileColumn.LAST_MODIFIED.ordinal()),
                result.getLong(FileColumn.CHECKSUM.ordinal()),
                result.getLong(FileColumn.CRYPTO.ordinal()),
                result.getBoolean(FileColumn.COMPLETED.ordinal()),
                result.getString(FileColumn.HASH_NAME.ordinal()),
                result.getLong(FileColumn.FILE_SIZE.ordinal()),
                result.getLong(FileColumn.ORIGINAL_FILE_SIZE.ordinal()),
                result.getInt(FileColumn.NUMBER_OF_DELTA_MADE.ordinal()),
                result.getInt(FileColumn.DELTA_BLOCK_SIZE.ordinal()),
                result.getLong(FileColumn.FULL_BACKUP_JOB.ordinal()),
                result.getString(FileColumn.MAIL_ID.ordinal()),
                result.getString(FileColumn.MAIL_FROM.ordinal()),
                result.getString(FileColumn.MAIL_TO.ordinal()),
                result.getString(FileColumn.MAIL_SUBJECT.ordinal()),
                result.getString(FileColumn.MAIL_RECEIVED_DATE.ordinal()),
                result.getString(FileColumn.MAIL_SENT_DATE.ordinal()),
                result.getString(FileColumn.MAIL_CCS.ordinal()),
                result.getString(FileColumn.MAIL_BCCS.ordinal()),
                result.getString(FileColumn.MAIL_CLASS.ordinal()),
                result.getString(FileColumn.PERMISSION.ordinal()),
                result.getString(FileColumn.EXT_TYPE.ordinal()),
                result.getLong(FileColumn.ACTUAL_ORIGINAL_SIZE.ordinal()),
                result.getString(FileColumn.ENCRYPT_KEY.ordinal()),
                result.getLong(FileColumn.LAST_BFS_FILE_CHECK.ordinal()),
                result.getLong(FileColumn.LAST_INTEGRITY_CHECK.ordinal()),
                result.getLong(FileColumn.BACKUP_START_TIME.ordinal()),
                result.getLong(FileColumn.BACKUP_IN_JOB.ordinal()),
                result.getString(FileColumn.HASHED_PATH.ordinal()),
                result.getBoolean(FileColumn.CDP.ordinal()),
                result.getLong(FileColumn.LAST_CRC_CHECK.ordinal()),
                result.getBoolean(FileColumn.LOGICALLY_DELETED.ordinal()),
                result.getString(FileColumn.WRITTEN_TARGET.ordinal()),
                result.getString(FileColumn.REVERSE_LINK.ordinal()),
                result.getString(FileColumn.EXIST_AFTER.ordinal()),
                result.getByte(FileColumn.FILE_SYSTEM_OBJECT_TYPE.ordinal()),
                result.getString(FileColumn.FILE_SYSTEM_OBJECT_TARGET_PATH.ordinal()),
                result.getByte(FileColumn.FILE_SYSTEM_OBJECT_TARGET_TYPE.ordinal()),
                result.getString(FileColumn.FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH.ordinal()),
                result.getString(FileColumn.CANONICAL_PATH.ordinal()),
                result.getLong(FileColumn.NEXT_BY_JOB.ordinal()),
                result.getString(FileColumn.DISPLAY_NAME.ordinal()),
                chunkInfos,
                result.getInt(FileColumn.BLOCK_SEQ.ordinal()),
                result.getInt(FileColumn.BLOCK_START.ordinal()),
                result.getInt(FileColumn.BLOCK_LENGTH.ordinal()),
                result.getInt(FileColumn.NUM_OF_DELETED_SHARED_BLOCKS.ordinal()),
                sharedInfo,
                result.getString(FileColumn.QUOTA_INFO.ordinal()),
                result.getBoolean(FileColumn.V6_MIGRATED.ordinal()),
                result.getBoolean(FileColumn.V6_DATA_IN_V7_FORMAT.ordinal()),
                result.getString(FileColumn.PATH_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
                result.getBoolean(FileColumn.IN_MIGRATE_DUMMY_JOB.ordinal()),
                result.getString(FileColumn.IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
                result.getLong(FileColumn.RAW_FILE_CHECKSUM_VALUE.ordinal()),
                result.getLong(FileColumn.LATEST_BACKUPJOB.ordinal()),
                result.getString(FileColumn.INDEX_LINK.ordinal()),
                result.getInt(FileColumn.PARENT_ID.ordinal()),
                result.getString(FileColumn.NAME.ordinal()),
                result.getInt(FileColumn.PERMISSION_ID.ordinal()),
                result.getInt(FileColumn.ID.ordinal()),
                result.getString(FileColumn.SITE_ID.ordinal()),
                result.getString(FileColumn.LIST_ID.ordinal()),
                result.getString(FileColumn.ITEM_ID.ordinal()),
                result.getString(FileColumn.CHANGE_TOKEN.ordinal()),
                result.getLong(FileColumn.CHANGE_TIME.ordinal()),

                // originalFileSize
                result.getLong(FileColumn.ORIGINAL_FILE_SIZE.ordinal()),

                // actualCompressedFileSize
                result.getLong(FileColumn.ACTUAL_COMPRESSED_FILE_SIZE.ordinal()),

                // ifdv3Migrated
                result.getBoolean(FileColumn.IFDV3_MIGRATED.ordinal()),

                // dataId
                peId,

                // preview
                result.getString(FileColumn.PREVIEW.ordinal()),

                gTID,

                sId,

                // restoreDrillStatus
                (BlockType)ArrayUtils.get(restoreDrillStatusValues, result.getInt(FileColumn.RESTORE_DRILL_STATUS.ordinal()), BlockType.UNKNOWN),

                // restoreDrillStatusReason
                (CipherMode)ArrayUtils.get(restoreDrillStatusReasonValues, result.getInt(FileColumn.RESTORE_DRILL_STATUS_REASON.ordinal()), CipherMode.UNKNOWN),

                // restoreDrillJob
                result.getLong(FileColumn.RESTORE_DRILL_JOB.ordinal())
                );

        // A shared id is assigned only when no gTID was read, the file has none yet, and it is
        // shareable. Files whose BufferSizes compare equal in the pool get the same id.
        if ((gTID == null) && (! backupFile.hasSharedId()) && backupFile.isShareable()) {
            BufferSizes bufferSizes = new BufferSizes(backupFile);
            BufferSizes existing = (BufferSizes)bufferPool.find(bufferSizes);
            if (existing != null)
                backupFile.setSharedId(existing.getSharedId());
            else {
                // The lookup is repeated under the lock because another thread may have added an
                // equal entry after the unlocked find. Without this, two equal entries could
                // receive different ids.
                synchronized (bufferPool) {
                    // check other thread
                    existing = (BufferSizes)bufferPool.find(bufferSizes);
                    if (existing != null)
                        backupFile.setSharedId(existing.getSharedId());
                    else {
                        // Ids come from getAndIncrement, so each new pool entry takes a distinct
                        // value from the sequence.
                        bufferSizes.setSharedId(Long.valueOf(fileIdSequence.getAndIncrement()));
                        bufferPool.add(bufferSizes);
                    }
                }
            }
        }
        return backupFile;
    }

    public void dumpFiles(PrintStream out) throws SQLException
    {
        DatabaseBackupFileIterator i = getAllItems();
        List files = new ArrayList<>();
        try {
            // The header row is added first so it also counts toward the column widths.
            files.add(Arrays.asList(new String[] { "type", "backup in job", "Path", "parentID", "backup by job", "BlockSeq", "StartOffset", "Permission", "completed", "Hash Path", "Reverse Link" }));
            while (i.hasNext()) {
                BackupFile2 f = i.nextFile();
                files.add(Arrays.asList(new String[] { f.getTypeText(), f.getBackupInJobText(), f.getPath(),
                    Integer.toString(f.getParentId()),
                    f.getBackupByJobText(), Integer.toString(f.getBlockSeq()),
                    Integer.toString(f.getBlockStart()),
                    f.getPermission(), Boolean.toString(f.isCompleted()), f.getHashedPath(),
                    f.getReverseLink()
                }));
            }
            out.println(formatTable(files));
        }
        finally {
            // The iterator is released even if reading or printing fails.
            i.release();
        }
    }

    /**
     * The first row fixes the column count, so the table must be non-empty. No row may have more
     * cells than the first, and every cell must be non-null.
     */
    public static String formatTable(List<List<String>> table) {
        // Determine appropriate spacing
        int[] spacing = new int[table.get(0).size()];    // Array of integers all initialized to 0
        for (List<String> row : table) {
            for (int i = 0; i < row.size(); i++) {
                spacing[i] = Math.max(spacing[i], row.get(i).length());
            }
        }

        // Build a list of formatting tokens based on the result spacing
        StringBuilder tokenBuilder = new StringBuilder();
        for (int space : spacing) {
            // Each column is left-aligned to its widest cell plus 2. For example, widths 4 and 7
            // give "%-6s%-9s".
            tokenBuilder.append("%-").append(space + 2).append("s");
        }
        String format = tokenBuilder.toString();
        StringBuilder result = new StringBuilder();
        for (List<String> row : table) {
            result.append(String.format(format, row.toArray())).append("\n");
        }
        return result.toString();
    }

    @Override
    public synchronized void closeDatabase()
    {
        // The flag makes repeated calls return at once; the method is synchronized, so two callers
        // cannot both pass it.
        if (closed2)
            return;

        // This runs before the statements are closed.
        onInit();

        for (int i = 0; i < statements.length; i++) {
            statements[i].close();
            // Slots are nulled so the closed statements cannot be reused.
            statements[i] = null;
        }

        try {
            super.closeDatabase();
        }
        finally {
            closed2 = true;
            blockIdCache.clear();
            dirCache.clear();
            permissionIdCache.clear();
            openDbs.remove(databasePath);
        }
    }
    public void createDirIndex()
    {
        try
        {
            // IF NOT EXISTS makes a repeat call a no-op. Because the index is unique, creation
            // fails if dir already holds two rows with the same parent, name and both job values.
            String stmt = "CREATE UNIQUE INDEX IF NOT EXISTS dirIndex " +
                "ON dir(parent_id, name, backup_in_job, backup_by_job)";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(stmt);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

	public void createDirNameIndex()
	{
		try
		{
			String stmt = "CREATE INDEX IF NOT EXISTS dirNameIndex ON dir(name, backup_in_job, backup_by_job)";
			Statement s = connection.createStatement();
			try
			{
				s.executeUpdate(stmt);
			}
			finally
			{
				s.close();
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
    
    public void createFileIndex()
    {
        try
        {
            // Type is part of the unique key, so entries with the same parent, name and jobs can
            // coexist only if their types differ.
            String stmt = "CREATE UNIQUE INDEX IF NOT EXISTS fileIndex " +
                "ON file(parent_id, name, backup_in_job, backup_by_job, type)";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(stmt);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public void createDirInJobIndex()
    {
        try
        {
            String stmt = "CREATE INDEX IF NOT EXISTS dirInJobIndex ON dir(backup_in_job, backup_by_job)";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(stmt);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }
    
    public void createFileInJobIndex()
    {
        try
        {
            String stmt = "CREATE INDEX IF NOT EXISTS fileInJobIndex ON file(backup_in_job, backup_by_job)";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(stmt);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public void createIndexLinkIndex()
    {
        try
        {
            String stmt = "CREATE INDEX IF NOT EXISTS indexLinkIndex ON dir(index_link)";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(stmt);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public void createBlockIndex()
    {
        try
        {
            String stmt = "CREATE INDEX IF NOT EXISTS block ON file(backup_by_job, block_seq, id)";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(stmt);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /*
     * Create index for dir table using item_id, list_id, site_id, parent_id, name, backup_in_job backup_by_job
     */
    public void createSharepointDirIndex()
    {
        try
        {
            // Unique over the item, list and site ids together with the dir key, so existing
            // duplicates make creation fail.
            String stmt = "CREATE UNIQUE INDEX IF NOT EXISTS sharepointDir " +
                "ON dir(item_id, list_id, site_id,parent_id, name, backup_in_job, backup_by_job)";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(stmt);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /*
     * Create index for file table using item_id, list_id, site_id, parent_id, name, backup_in_job backup_by_job
     */
    public void createSharepointFileIndex()
    {
        try
        {
            String stmt = "CREATE UNIQUE INDEX IF NOT EXISTS sharepointFile " +
                "ON file(item_id, list_id, site_id,parent_id, name, backup_in_job, backup_by_job, type)";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(stmt);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }
    
    public void createUniqueFileChunkMapIndex()
    {
        try
        {
            // The SQL for this index and the next few lives in the statement pool under its
            // StatementId. The prepared statement is handed back to the pool rather than closed.
            PreparedStatementPool ps = statements[StatementId.CreateUniqueFileChunkMapIndex.ordinal()].getStatement(new Object[0]);
            PreparedStatement s = ps.prepare(connection);
            try
            {
                s.executeUpdate();
            }
            finally
            {
                ps.release(s);
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }
    
    public void createChunkChecksumIndex()
    {
        try
        {
            PreparedStatementPool ps = statements[StatementId.CreateChunkChecksumIndex.ordinal()].getStatement(new Object[0]);
            PreparedStatement s = ps.prepare(connection);
            try
            {
                s.executeUpdate();
            }
            finally
            {
                ps.release(s);
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public void createChunkBlockIndex()
    {
        try
        {
            PreparedStatementPool ps = statements[StatementId.CreateChunkBlockIndex.ordinal()].getStatement(new Object[0]);
            PreparedStatement s = ps.prepare(connection);
            try
            {
                s.executeUpdate();
            }
            finally
            {
                ps.release(s);
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }
    
    public void createWholeFileDataChecksumIndex()
    {
        try
        {
            PreparedStatementPool ps = statements[StatementId.CreateWholeFileDataChecksumIndex.ordinal()].getStatement(new Object[0]);
            PreparedStatement s = ps.prepare(connection);
            try
            {
                s.executeUpdate();
            }
            finally
            {
                ps.release(s);
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public void createWholeFileDataBlockIndex()
    {
        try
        {
            PreparedStatementPool ps = statements[StatementId.CreateWholeFileDataBlockIndex.ordinal()].getStatement(new Object[0]);
            PreparedStatement s = ps.prepare(connection);
            try
            {
                s.executeUpdate();
            }
            finally
            {
                ps.release(s);
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public void createFileDataIdIndex()
    {
        try
        {
            String stmt = "CREATE INDEX IF NOT EXISTS fileDataIDIndex ON file(data_id, backup_by_job)";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(stmt);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public void createFileChunkMapChunkIdIndex()
    {
        try
        {
            String stmt = "CREATE INDEX IF NOT EXISTS fileChunkMapChunkIDIndex ON fileChunkMap(chunk_id)";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(stmt);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }
    
    public DatabaseBackupFileIterator listBackupFiles(long taskId, int agentId, long firstFileId) throws SQLException
    {
        int col = 1;
        PreparedStatementPool ps;
        // A negative firstFileId selects the plain query. Zero or more selects the variant with a
        // third parameter, and the binding below must make the same test.
        if(firstFileId >= 0)
        {
            ps = statements[StatementId.GetFirstBackupFilesWithExcludeFileID.ordinal()].getStatement(new Object[0]);
        }
        else
        {
            ps = statements[StatementId.GetBackupFiles.ordinal()].getStatement(new Object[0]);
        }
        
        PreparedStatement stmt = ps.prepare(connection);
        try
        {
            stmt.setLong(col++, taskId);
            stmt.setInt(col++, agentId);
            if(firstFileId >= 0)
            {
                stmt.setLong(col++, firstFileId);
            }
            
            ResultSet rs = stmt.executeQuery();
            // On success the result set, statement and pool entry all pass to the iterator, so
            // they are not released here. They are released here only when an SQLException
            // escapes.
            return new DatabaseBackupFileIterator(basePath2, rs, stmt, false, ps, this);
        }
        catch (SQLException ex)
        {
            ps.release(stmt);
            throw ex;
        }
    }
    
    public DatabaseBackupFileIterator listBackupFilesByJob(long taskId) throws SQLException
    {
        int col = 1;
        PreparedStatementPool ps = statements[StatementId.GetBackupFilesByByJob.ordinal()].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(connection);
        try
        {
            stmt.setLong(col++, taskId);
            
            ResultSet rs = stmt.executeQuery();
            return new DatabaseBackupFileIterator(basePath2, rs, stmt, false, ps, this);
        }
        catch (SQLException ex)
        {
            ps.release(stmt);
            throw ex;
        }
    }
    
    /**
     * Takes the base name of the path and falls back to the whole path when there is none. A path
     * without a base name is therefore matched by its full text.
     */
    private static String normalizeName(String path)
    {
        String name = FileUtil.getBaseName(path);
        if (name == null || "".equals(name))
            name = path;
        return name;
    }

    public void retainEntry(BackupFile2 e, long backupJobStamp, String type, String deleteState) throws SQLException
    {
        if (BackupFile2.isDirType(e.getType()))
            retainDir(e, backupJobStamp);
        else
            retainFile(e, backupJobStamp, type, deleteState);
    }

    private void retainDir(BackupFile2 e, long backupJobStamp) throws SQLException
    {
        PreparedStatementPool ps = statements[StatementId.RetainDir.ordinal()].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(connection);
        try
        {
            int col = 1;
            // Positions must match the RetainDir SQL: the job stamp first, then the row key of
            // parent, name and the two job values.
            stmt.setLong(col++, backupJobStamp);

            int parentId = e.getParentId();
            // -1 marks a parent id not yet known, so it is looked up from the path.
            if (parentId == -1) parentId = getParentId(e.getPath());
            stmt.setInt(col++, parentId);
            stmt.setString(col++, e.getName());
            stmt.setLong(col++, e.getBackupInJob());
            stmt.setLong(col++, e.getBackupByJob());

            stmt.executeUpdate();
        }
        finally
        {
            ps.release(stmt);
        }

        commitIfDue();
    }

    private void retainFile(BackupFile2 e, long backupJobStamp, String type, String deleteState) throws SQLException
    {
        PreparedStatementPool ps = statements[StatementId.RetainFile.ordinal()].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(connection);
        try
        {
            int col = 1;
            // New values come first and the row key after, in the order the RetainFile SQL
            // expects. Type is bound last as part of the key.
            stmt.setLong(col++, backupJobStamp);
            stmt.setString(col++, type);
            stmt.setString(col++, deleteState);

            int parentId = e.getParentId();
            if (parentId == -1) parentId = getParentId(e.getPath());
            stmt.setInt(col++, parentId);
            stmt.setString(col++, e.getName());
            stmt.setLong(col++, e.getBackupInJob());
            stmt.setLong(col++, e.getBackupByJob());
            stmt.setLong(col++, e.getType());

            stmt.executeUpdate();
        }
        finally
        {
            ps.release(stmt);
        }

        commitIfDue();
    }
    
    public void updateFileBlocks(BackupFile2 e) throws SQLException
    {
        String name = normalizeName(e.getPath());
        Integer parentId = e.getParentId();
        if (parentId.intValue() == -1) parentId = Integer.valueOf(getParentId(e.getPath()));

        List chunks = e.getChunks();
        byte[] chunksData = BackupFile2.encodeChunks(chunks);
        List<BlockInfo> blocks = e.getBlocks();
        // Each block takes five bytes in the encoded array
        byte[] sb = new byte[blocks.size() * 5];
        if (blocks.size() > 0) {
        	int pos = 0;
        	for(BlockInfo bi : blocks) {
        		// write returns the offset after what it wrote, so each block stores its sequence
        		// and then its chunk number back to back. An empty block list yields a zero-length
        		// array, not null.
        		int po = LongByteConverter.write(bi.getBlockSeq(), sb, pos);
        		pos = LongByteConverter.write(bi.getChunkNo(), sb, po);
        	}
        }
        
        PreparedStatementPool ps = statements[StatementId.UpdateFileBlocks.ordinal()].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(connection);
        try
        {
            int col = 1;
            stmt.setLong(col++, e.getDataId());
            // Each count is stored next to its encoded array and must describe the same list.
            stmt.setInt(col++, chunks.size());
            stmt.setBytes(col++, chunksData);
            
            stmt.setInt(col++, e.getBlockSeq());
            stmt.setInt(col++, e.getChunkNo());
            stmt.setInt(col++, e.getChunkOffset());
            
            stmt.setInt(col++, e.getDataVersion());
            stmt.setInt(col++, blocks.size());
            stmt.setBytes(col++, sb);
            stmt.setBoolean(col++, e.isFullData());
            stmt.setBoolean(col++, e.isPartialData());

            stmt.setInt(col++, parentId);
            stmt.setString(col++, name);
            stmt.setLong(col++, e.getBackupInJob());
            stmt.setLong(col++, e.getBackupByJob());
            stmt.setByte(col++, e.getType());

            stmt.executeUpdate();
        }
        finally
        {
            ps.release(stmt);
        }

        commitIfDue();
    }
    
    public void updateLink(BackupFile2 e, BackupFile2 restoredFile, boolean reverseOnly) throws SQLException
    {
        String name = normalizeName(e.getPath());
        Integer parentId = e.getParentId();
        if (parentId.intValue() == -1) parentId = Integer.valueOf(getParentId(e.getPath()));
        
        PreparedStatementPool ps;
        // The full update rewrites type, link type, target and reverse link. The reverse-only path
        // touches just the reverse link, using the same row key.
        if (!reverseOnly)
        {
        	ps = statements[StatementId.UpdateLinkFile.ordinal()].getStatement(new Object[0]);
            PreparedStatement stmt = ps.prepare(connection);
            try
            {
                int col = 1;
                stmt.setByte(col++, restoredFile.getType());
                stmt.setString(col++, restoredFile.getLinkType());
                String refPath = restoredFile.getLinkTarget();
                // Only symbolic links and junctions have their targets converted. If conversion
                // throws anything, the unconverted target is stored and the update still runs.
                if ((restoredFile.isSymbolicLink() || restoredFile.isJunction()))
                {
                	try
                	{
						refPath = LinkReference.convert(refPath);
					}
                	catch (Throwable tr)
                	{
						// Keep the unconverted target
					}
                }
                stmt.setString(col++, refPath);
                stmt.setString(col++, restoredFile.getReverseLink());

                stmt.setInt(col++, parentId);
                stmt.setString(col++, name);
                stmt.setLong(col++, e.getBackupInJob());
                stmt.setLong(col++, e.getBackupByJob());
                stmt.setByte(col++, e.getType());

                stmt.executeUpdate();
            }
            finally
            {
                ps.release(stmt);
            }
        }
        else
        {
            ps = statements[StatementId.UpdateLinkFileReverseOnly.ordinal()].getStatement(new Object[0]);
            PreparedStatement stmt = ps.prepare(connection);
            try
            {
                int col = 1;
                stmt.setString(col++, restoredFile.getReverseLink());

                stmt.setInt(col++, parentId);
                stmt.setString(col++, name);
                stmt.setLong(col++, e.getBackupInJob());
                stmt.setLong(col++, e.getBackupByJob());
                stmt.setByte(col++, e.getType());
                stmt.executeUpdate();
            }
            finally
            {
                ps.release(stmt);
            }
        }

        commitIfDue();
    }

    public Chunk lookupFromTable(byte[] checksum, int checksumType, int checksumLen) throws SQLException
    {
        // A dummy checksum is never looked up, so callers get null and treat it as no match.
        if (checksumType == ChecksumType.DUMMY.getValue()) return null;
        
        PreparedStatementPool ps = statements[StatementId.LookupFromTable.ordinal()].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(connection);
        int col = 1;
        Chunk result = null;
        try {
            stmt.setBytes(col++, checksum);
            stmt.setInt(col++, checksumType);
            stmt.setInt(col++, checksumLen);

            ResultSet rs = stmt.executeQuery();
            try {
                if (rs.next())
                {
                    result = new Chunk(rs, false, true);
                }
            } finally {
                rs.close();
            }
        } finally {
            ps.release(stmt);
        }
        return result;
    }

    public Chunk lookupFromTableByFileInfo(byte[] checksum, int checksumType, int checksumLen, 
            String fn, long size, boolean checkV2) throws SQLException
    {
        if (checksumType == ChecksumType.DUMMY.getValue()) return null;
        
        String parent = FileUtil.getParentPath(fn);
        String name = FileUtil.getBaseName(fn);        
        // With no parent path, the whole name is matched against an empty parent. Empty strings
        // are bound instead of null because an SQL equality test against NULL never matches.
        if (parent==null)
        {
        	parent="";
        	name = fn;
        }
        else
        {
        	if(name==null)
        	{
        		name = "";
        	}
        }
        PreparedStatementPool ps;
        ps = checkV2 ? 
        		statements[StatementId.LookupFromTableByFileInfo.ordinal()].getStatement(new Object[0]) :
        		statements[StatementId.LookupFromTableByFileInfoNoV2Full.ordinal()].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(connection);
        int col = 1;
        Chunk result = null;
        try {
            stmt.setBytes(col++, checksum);        	
            stmt.setInt(col++, checksumType);
            stmt.setInt(col++, checksumLen);
            stmt.setString(col++, parent);
            stmt.setString(col++, name);
            // Only the V2 statement takes a size parameter, so the number of bound values differs
            // between the two statements.
            if(checkV2) stmt.setLong(col++, size);

            ResultSet rs = stmt.executeQuery();
            try {
                if (rs.next())
                {
                    result = new Chunk(rs, false, true);
                }
            } finally {
                rs.close();
            }
        } finally {
            ps.release(stmt);
        }
        return result;
    }    

    private Long resolveBlockId(FileChunk fc) throws SQLException
    {
        // A positive id already set on the chunk wins and skips the cache.
        if (fc.getBlockId() > 0) return fc.getBlockId();

        String fcId = fc.getBlockKey();
        Long blockFileId = null;
        // The cache check and the database lookup run under the cache lock, so concurrent callers
        // resolve a missing key one at a time.
        synchronized (blockIdCache)
        {
            blockFileId = (Long) blockIdCache.get(fcId);
            if (blockFileId == null)
            {
                Block2 block = getBlockFor(fc);
                // An id of zero or less means not found, so the block file record is tried next.
                if (block.id <= 0)
                    block = getBlockFileRecord(fc);

                // Only positive ids are cached, so a block not yet in the database is looked up
                // again on the next call.
                if (block.id > 0)
                {
                    blockIdCache.put(block.key, Long.valueOf(block.id));
                    blockFileId = block.id;
                }
            }
        }
        return blockFileId;
    }

    /**
     * Order matters: the block id must be known before a chunk row is inserted, and the chunk id
     * before the file-chunk map row. Synchronized so two addToMap calls on this instance cannot
     * both miss the dedup lookup and insert the same chunk.
     */
    public synchronized void addToMap(FileChunk fc) throws SQLException
    {
        if (fc.getBlockId() <= 0)
        {
            Long blockFileId = resolveBlockId(fc);
            fc.setBlockId(blockFileId.longValue());
        }
        if (fc.getBlockId() <= 0)
        {
            throw new RuntimeException("No valid block found before add to map");
        }
        // Whole-file data gets its own row with no dedup lookup, and this method adds no
        // fileChunkMap row for it.
        if (fc.isWholeFile())
        {
            if (fc.getChunkId() <= 0)
            {
                fc.setChunkId(insertWholeFileData(fc));
            }
        }
        else
        {
            // The dedup lookup runs only when dedup is enabled and no chunk id is set yet. A hit
            // reuses the existing chunk row.
            if (fc.getChunkId() <= 0 && fc.isDedupEnabled())
            {
                Chunk chunk = lookupFromTable(fc.getChecksum(), fc.getChecksumType(), fc.getChecksumLength());
                if (chunk != null) fc.setChunkId(chunk.getId());
            }
            if (fc.getChunkId() <= 0)
            {
                fc.setChunkId(insertChunk(fc));
            }
            if (fc.getChunkId() <= 0)
            {
                throw new RuntimeException("No valid chunk found before add to map");
            }
            
            PreparedStatementPool ps = statements[StatementId.InsertFileChunkMap.ordinal()].getStatement(new Object[0]);
            PreparedStatement stmt = ps.prepare(connection);
            int col = 1;
            try
            {
                stmt.setInt(col++, fc.getIndex());
                stmt.setInt(col++, fc.getVersion());
                stmt.setLong(col++, fc.getFileId());
                stmt.setLong(col++, fc.getChunkId());
                stmt.setLong(col++, fc.getFileOffset());

                stmt.executeUpdate();
                commitIfDue();
            }
            catch(SQLiteException e)
            {
                // Wrapping keeps the SQLite result code and adds statement and autoincrement
                // details to the message.
                throw wrapException(null, stmt, e);
            }
            finally
            {
                ps.release(stmt);
            }
        }
    }

    public void deleteFileChunkMap(long fileId, ChunkIdListener listener) throws SQLException
    {   
        // With a listener, the statement returns the deleted chunk ids and is run as a query.
        // Without one it is a plain update.
        int stmtIdx = listener != null ? StatementId.DeleteFileChunkMapWithResult.ordinal() : StatementId.DeleteFileChunkMap.ordinal();
        PreparedStatementPool ps = statements[stmtIdx].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(connection);
        int col = 1;
        try
        {
            stmt.setLong(col++, fileId);
            if (listener == null)
            {
                stmt.executeUpdate();
            }
            else
            {
                ResultSet rs = stmt.executeQuery();
                try
                {
                    while (rs.next())
                    {
                        long chunkId = rs.getLong(1);
                        // The listener hears of each chunk id before that chunk is deleted in
                        // turn.
                        listener.onChunkId(chunkId);
                        deleteChunkWithResult(chunkId, listener);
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
            ps.release(stmt);
        }
    }

    public synchronized long insertWholeFileData(FileChunk fc) throws SQLException
    {
    	String autoIncInfo = "";
        PreparedStatementPool ps = statements[StatementId.InsertWholeFileData.ordinal()].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(connection);
        int col = 1;
        try {
        	stmt.setLong(col++, fc.getOffset());
        	stmt.setInt(col++, fc.getLength());
        	stmt.setInt(col++, fc.getChecksumLength());
        	stmt.setLong(col++, fc.getStoredLength());
        	stmt.setBytes(col++, fc.getChecksum());
        	stmt.setByte(col++, fc.getChecksumType());
        	stmt.setBytes(col++, fc.getSecondaryChecksum());
        	stmt.setByte(col++, fc.getSecondaryChecksumType());
        	stmt.setLong(col++, fc.getBlockId());
        	// Stored as 1 when dedup is enabled or the chunk is not stored, otherwise 0.
        	stmt.setInt(col++, (fc.isDedupEnabled() || !fc.isStored()) ? 1 : 0);
        	// Enum ordinals are stored, so reordering the compression or encryption constants
        	// changes how existing rows read.
        	stmt.setInt(col++, fc.getCompressionType().ordinal());
        	stmt.setInt(col++, fc.getEncryptionType().ordinal());
        	stmt.setLong(col++, fc.getCreatedTime());
        	stmt.executeUpdate();
        	// The new row id comes from the generated keys, and commitIfDue runs only after it is
        	// read. With no key row, the method ends in an SQLException after the statement is
        	// released.
        	ResultSet rs = stmt.getGeneratedKeys();
        	try {
        		if(rs.next()) {
        			long id = rs.getLong(1);
        			commitIfDue();
        			return id;
        		}
        	} finally {
        		rs.close();
        	}
        } catch(SQLiteException e) {
        	throw wrapException(null, stmt, e);
        } finally {
        	ps.release(stmt);
        }
        throw new SQLException("Cannot insert whole file data: " + fc);
    }

    /**
     * Builds a new exception with the same result code so callers checking the code still see it.
     * The message gains the extra info, the statement info when the driver exposes it, and the
     * autoincrement state.
     */
    private SQLiteException wrapException(String info, PreparedStatement stmt, SQLiteException se) {
        SQLiteErrorCode code = se.getResultCode();
        String msg = se.getMessage();
        msg = info == null ? msg : msg + info;
        if(stmt instanceof CoreStatement) {
            CoreStatement st = (CoreStatement) stmt;
            msg = msg + " " + st.getInfo();
        }
        msg = msg + " autoinc:" + getAutoincrementInfo();
        return new SQLiteException(msg, code);
    }

    public synchronized long insertChunk(FileChunk fc) throws SQLException
    {
        PreparedStatementPool ps = statements[StatementId.InsertChunk.ordinal()].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(connection);
        int col = 1;
        try {
            stmt.setLong(col++, fc.getOffset());
            stmt.setInt(col++, fc.getLength());
            stmt.setInt(col++, fc.getChecksumLength());
            stmt.setLong(col++, fc.getStoredLength());
            // Unlike whole-file data, a chunk row also stores its offset within the block.
            stmt.setLong(col++, fc.getBlockOffset());
            stmt.setBytes(col++, fc.getChecksum());
            stmt.setByte(col++, fc.getChecksumType());
            stmt.setBytes(col++, fc.getSecondaryChecksum());
            stmt.setByte(col++, fc.getSecondaryChecksumType());
            stmt.setLong(col++, fc.getBlockId());
            stmt.setInt(col++, (fc.isDedupEnabled() || !fc.isStored()) ? 1 : 0);
            stmt.setInt(col++, fc.getCompressionType().ordinal());
            stmt.setInt(col++, fc.getEncryptionType().ordinal());
            stmt.setLong(col++, fc.getCreatedTime());
            stmt.executeUpdate();

            ResultSet rs = stmt.getGeneratedKeys();
            try {
                if (rs.next()) {
                    long id = rs.getLong(1);
                    commitIfDue();
                    return id;
                }
            } finally {
                rs.close();
            }
        } catch(SQLiteException e) {
        	throw wrapException(null, stmt, e);
        } finally {
            if (ps != null) {
                ps.release(stmt);
            } else {
                stmt.close();
            }
        }
        throw new SQLException("Cannot insert chunk: " + fc);
    }
    /**
     * Read once at class load. It is true only when the property equals "true", ignoring case.
     */
    public static final boolean FIX_MISSING_JOBS_WHEN_OPEN_INDEX = "true"
            .equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
    public static Map instanceMap = new HashMap<>();
    public static Map stateMap = new HashMap<>();

    static final String SELECT_INFO_SQL = "SELECT " + InfoColumn.selectColumns() + " FROM info";
    static final String SELECT_PERMISSION_SQL = "SELECT " + PermissionColumn.selectColumns() + " FROM permission";
    static final String UPDATE_DIR_CHANGE_TIME_SQL = "UPDATE dir SET change_time = ? WHERE " + DirTable.ID + " = ? ";
    static final String UPDATE_FILE_CHANGE_TIME_SQL = "UPDATE file SET change_time = ?  WHERE " + FileTable.ID + " = ? ";
    public static final String SELECT_RECYCLE_BIN_ENTRY_SQL = "SELECT " + RecycleBinColumn.selectColumns()
            + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
    /**
     * With descending parent_path, a longer path sorts before its own prefix. For example, "/a/b"
     * comes before "/a".
     */
    public static final String SELECT_EXPIRED_RECYCLE_BIN_SQL = "SELECT " + RecycleBinColumn.selectColumns()
            + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";
    public static final String SELECT_EXPIRED_DISABLED_RECYCLE_BIN_SQL = "SELECT " + RecycleBinColumn.selectColumns()
            + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time + (delete_delay_day_when_recycle_bin_disabled * 86400000) <= ? ORDER BY parent_path DESC";
    /**
     * The enum ordinal is written into the SQL, so reordering FileSystemObjectType changes which
     * rows are counted.
     */
    public static final String COUNT_RECYCLE_BIN_FILES_SQL = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = "
            + FileSystemObjectType.FILE.ordinal();
    /**
     * The placeholder count equals the column count, so the column list and the bound values must
     * stay the same length.
     */
    public static final String INSERT_V2_DATA_SQL = "INSERT INTO v2Data (" + StringUtil.join((Object[]) BlockDB2.V2_DATA_COLUMNS, ",") + ") VALUES("
            + placeholders(BlockDB2.V2_DATA_COLUMNS.length) + ")";
    protected static final String STATIC_TEXT;
    static final String SHARED_TEXT;

    public void updateFileData(FileChunk chunk) throws SQLException
    {
        // The resolved block id must be positive before the row is updated. Otherwise a
        // RuntimeException is thrown and nothing is written.
        Long blockID = this.resolveBlockId(chunk);
        chunk.setBlockID(blockID);
        if (chunk.getBlockID() <= 0L)
        {
            throw new RuntimeException("No valid block found before update wholeFileTable entry");
        }

        final int S_INDEX = StatementId.UpdateFileData.ordinal();
        final PreparedStatementPool ps = this.statements[S_INDEX].getStatement(new Object[0]);

        // Get a statement from the pool.
        PreparedStatement stmt = ps.prepare(conn);
        int index = 0;
        try
        {
            // The bind order (block id, offset, chunk id) must match the placeholders of the
            // UpdateFileData template.
            stmt.setLong(++index, blockID.longValue());
            stmt.setLong(++index, chunk.getOffset());
            stmt.setLong(++index, chunk.getChunkID());

            stmt.executeUpdate();
            // Committing is left to commitIfDue, so this update may stay uncommitted until a later
            // call.
            this.commitIfDue();
        }
        finally
        {
            // Return the statement to the pool.
            ps.release(stmt);
        }
    }

    // Remove wholeFile Table entries.
    public void deleteFileData(long chunkID) throws SQLException
    {
        final int S_INDEX = StatementId.DeleteFileData.ordinal();
        final PreparedStatementPool ps = this.statements[S_INDEX].getStatement(new Object[0]);

        // Get a statement from the pool.
        PreparedStatement stmt = ps.prepare(conn);
        int index = 0;
        try
        {
            stmt.setLong(++index, chunkID);
            stmt.executeUpdate();
            this.commitIfDue();
        }
        finally
        {
            // Return the statement to the pool.
            ps.release(stmt);
        }
    }

    public FileChunk getFirstFileData(byte[] chunkCrc, byte flag, int blockSequence, String encryptionKey) throws SQLException
    {
        final int S_INDEX = StatementId.GetFirstFileData.ordinal();
        final PreparedStatementPool ps = this.statements[S_INDEX].getStatement(new Object[0]);

        // Get a statement from the pool.
        PreparedStatement stmt = ps.prepare(conn);
        ResultSet rs = null;
        int index = 0;
        try
        {
            stmt.setBytes(++index, chunkCrc);
            stmt.setByte(++index, flag);
            stmt.setInt(++index, blockSequence);

            rs = stmt.executeQuery();
            try
            {
                // Get the value for the result set.
                if (rs.next())
                {
                    // Only the first matching row is returned, and null when none matches. The
                    // encryption key is not bound to the query; it is passed only to
                    // FileChunk.fromResultSet.
                    return FileChunk.fromResultSet(rs, true, basePath, encryptionKey, true);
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
        catch (SQLException e)
        {
            if (rs != null)
            {
                rs.close();
            }
            throw e;
        }
        finally
        {
            // Return the statement to the pool.
            ps.release(stmt);
        }
    }

    public FileChunk getFirstFileDataById(String service, String list, long itemID, String encryptionKey) throws SQLException
    {
        final int S_INDEX = StatementId.GetFirstFileDataByID.ordinal();
        final PreparedStatementPool ps = this.statements[S_INDEX].getStatement(new Object[0]);

        // Get a statement from the pool.
        PreparedStatement stmt = ps.prepare(conn);
        ResultSet rs = null;
        int index = 0;
        try
        {
            stmt.setLong(++index, itemID);

            rs = stmt.executeQuery();
            try
            {
                // Get the value for the result set.
                if (rs.next())
                {
                    return FileChunk.fromResultSet(rs, true, basePath, encryptionKey, true);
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
        catch (SQLException e)
        {
            if (rs != null)
            {
                rs.close();
            }
            throw e;
        }
        finally
        {
            // Return the statement to the pool.
            ps.release(stmt);
        }
    }

    private boolean isSupported()
    {
        return true;
    }

    // Guesses the path separator ("\\" or "/") used by the given path.
    public static String pathSeparatorOf(String name)
    {
        if (name == null || "".equals(name))
        {
            return null;
        }
        StringBuffer buffer = new StringBuffer(2);
        if (name.length() > 2 && name.charAt(1) == ':' && name.charAt(2) == '\\' || name.startsWith("\\\\"))
        {
            buffer.append('\\');
        }
        else if (name.charAt(0) == '/')
        {
            buffer.append('/');
        }
        else if (name.indexOf(":\\") != -1 || name.endsWith(":"))
        {
            buffer.append('\\');
        }
        else if (name.indexOf('\\') != -1)
        {
            buffer.append('\\');
        }
        else if (name.indexOf('/') != -1)
        {
            buffer.append('/');
        }
        else
        {
            return null;
        }

        return buffer.toString();
    }

    @SneakyThrows
    public void checkIndexVersion()
    {
        // Raises IndexVersionException naming the cached and supported versions. An index at
        // "1100" is let through here unless the destination type is "Office 365 Exchange Online".
        if (VersionUtil.compare("1460", this.cachedName) < 0)
        {
            if (cachedName.equals("1100") && !"Office 365 Exchange Online".equals(destinationType))
            {
                return;
            }
            throw new IndexVersionException("Current index version \"" + this.cachedName + "\" is not compatible to supported version \"1460\"",
                                            this.cachedName,
                                            "1460");
        }
    }

    // 32 MB when true, otherwise 256 MB.
    public static long cacheSizeBytes(boolean forIndex)
    {
        // 33554432 is 32 × 1,048,576 and 268435456 is 256 × 1,048,576.
        return forIndex ? 33554432L : 268435456L;
    }

    @SneakyThrows
    private String getTableSql(String tableName)
    {
        final String SQL = "SELECT sql FROM sqlite_master WHERE name = ?";
        // Create the statement.
        PreparedStatement stmt = conn.prepareStatement(SQL);
        try
        {
            // Bind the parameters.
            stmt.setString(1, tableName);

            // Execute the statement.
            ResultSet rs = stmt.executeQuery();
            try
            {
                // Get the value for the result set.
                if (rs.next())
                {
                    return rs.getString(1);
                }
                else
                {
                    return null;
                }
            }
            catch (Exception e)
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
            stmt.close();
        }
    }

    @SneakyThrows
    private void renameTable(String fromName, String toName)
    {
        // Table names cannot be bound as JDBC parameters, so they are joined into the SQL text.
        final String SQL = "ALTER TABLE " + fromName + " RENAME TO " + toName;
        // Create the statement.
        Statement stmt = conn.createStatement();
        try
        {
            // Execute the statement.
            stmt.executeUpdate(SQL);
        }
        finally
        {
            stmt.close();
        }
    }

    @SneakyThrows
    private synchronized void copyTableRows(String fromName, String toName)
    {
        // SELECT * inserts by position, so both tables need the same columns in the same order.
        final String SQL = "INSERT INTO " + toName + " SELECT * FROM " + fromName;
        // Create the statement.
        Statement stmt = conn.createStatement();
        try
        {
            // Execute the statement.
            stmt.executeUpdate(SQL);
        }
        finally
        {
            stmt.close();
        }
    }

    @SneakyThrows
    private void dropTable(String tableName)
    {
        final String SQL = "DROP TABLE IF EXISTS " + tableName;
        // Create the statement.
        Statement stmt = conn.createStatement();
        try
        {
            // Execute the statement.
            stmt.executeUpdate(SQL);
        }
        finally
        {
            stmt.close();
        }
    }

    public BackupJobInfoIterator getBackupJobInfo(long backupJobID) throws SQLException
    {
        // The dummy job is recognised only by its time being exactly EPOCH_TIME. It uses a query
        // that takes just one boolean parameter, while other jobs bind the job id and then false.
        final boolean isDummyJob = EPOCH_TIME == backupJobID;

        final int S_INDEX = isDummyJob ? StatementId.GetDummyBackupJobInfo.ordinal() : StatementId.GetBackupJobInfo.ordinal();
        final PreparedStatementPool ps = this.statements[S_INDEX].getStatement(new Object[0]);

        // Get a statement from the pool.
        PreparedStatement stmt = ps.prepare(conn);
        try
        {
            int index = 0;

            if (isDummyJob)
            {
                stmt.setBoolean(++index, true);
            }
            else
            {
                stmt.setLong(++index, backupJobID);
                stmt.setBoolean(++index, false);
            }

            // Get the value for the result set.
            ResultSet rs = stmt.executeQuery();

            // Get the iterator for the result set.
            return new BackupJobInfoIterator(rs, stmt, ps);
        }
        catch (SQLException e)
        {
            // The statement goes back to the pool only on failure, because on success the iterator
            // owns it.
            ps.release(stmt);
            throw e;
        }
    }

    @SneakyThrows
    private void checkBackupFileVersion()
    {
        String value = getInfoValue(InfoKey.BF_VER.toString());
        if (value != null && !"".equals(value))
        {
            // A stored value newer than 10150 is refused, an older one is overwritten with 10150,
            // and a missing or empty one is inserted. 10150 fits in a short (maximum 32767), so
            // the cast keeps the value.
            int bfVerInDB = Integer.parseInt(value);
            int bfVerToBeUsed = 10150;
            if (bfVerInDB != bfVerToBeUsed)
            {
                if (bfVerInDB > bfVerToBeUsed)
                {
                    String message = "Backup File version " + value + " is not supported, Please update backup client to the latest version";
                    throw new BackupFileVersionException(message, value, String.valueOf(10150));
                }
                else if (bfVerInDB < bfVerToBeUsed)
                {
                    updateInfo(InfoKey.BF_VER.toString(), Short.toString((short) 10150));
                }
            }
        }
        else
        {
            insertInfo(InfoKey.BF_VER.toString(), Short.toString((short) 10150));
        }
    }

    @SneakyThrows
    private void checkDestinationPool(BlockDbListener db)
    {
        String id = db.getDestinationPoolId();
        // An empty pool id skips the check. Otherwise the first id seen is recorded, and a later,
        // different id is refused.
        if ("".equals(id))
        {
            return;
        }
        String current = getInfoValue(InfoKey.POOLED_DESTINATION_ID.toString());
        if (current == null || "".equals(current))
        {
            insertInfo(InfoKey.POOLED_DESTINATION_ID.toString(), id);
        }
        else if (!current.equals(id))
        {
            String message =
                           "New destination pool \"" + id + "\" has been created but using backup data from deleted destination pool \"" + current + "\", please remove the remaining data in the destination pool.";
            throw new DestinationPoolException(message, id, current);
        }

    }

    @SneakyThrows
    public void upgradeSchema(BlockDbListener db)
    {
        // An index already at 1460 needs no change.
        if (cachedName.equals("1460"))
        {
            return;
        }
        int firstSupported = Integer.parseInt("1100");
        int current = Integer.parseInt(cachedName);
        // Indexes from 1300 up to 1305 cannot be upgraded in place and are refused before any SQL
        // is built.
        if (current >= Integer.parseInt("1300") && current < Integer.parseInt("1306")) throw new IndexVersionException("Data needs to be reuploaded.", cachedName, "1460");
        String updateSql = "";
        // Every step below appends to a single script, and each step runs only for indexes older
        // than its threshold, so an old index gets all later steps in turn. For example, an index
        // at 1400 gets the 1401, 1402, 1431, 1440, 1450 and 1460 steps, plus the 1430 step when
        // closed is set.
        if (current < firstSupported)
        {
            updateSql += "ALTER TABLE dir ADD COLUMN site_id TEXT;";
            updateSql += "ALTER TABLE dir ADD COLUMN list_id TEXT;";
            updateSql += "ALTER TABLE dir ADD COLUMN item_id TEXT;";
            updateSql += "ALTER TABLE dir ADD COLUMN change_token TEXT;";
            updateSql += "ALTER TABLE file ADD COLUMN site_id TEXT;";
            updateSql += "ALTER TABLE file ADD COLUMN list_id TEXT;";
            updateSql += "ALTER TABLE file ADD COLUMN item_id TEXT;";
        }

        int version1200 = Integer.parseInt("1200");
        if (current < version1200)
        {
            updateSql += "ALTER TABLE file ADD COLUMN change_token TEXT;";
        }

        if (current < Integer.parseInt("1110"))
        {
            updateSql += "ALTER TABLE dir ADD COLUMN " + DirColumn.CHANGE_TIME.getDefinition() + ";";
            updateSql += "ALTER TABLE file ADD COLUMN " + FileColumn.CHANGE_TIME.getDefinition() + ";";
        }

        if (current < Integer.parseInt("1300"))
        {
            updateSql += backupJobInsertSql(db.getDbMessage(), true) + ";";
            updateSql += "ALTER TABLE file ADD COLUMN " + FileColumn.DATA_ID.getDefinition() + ";";
            updateSql += "ALTER TABLE file ADD COLUMN " + FileColumn.ACTUAL_COMPRESSED_FILE_SIZE.getDefinition() + ";";
        }
        if (current < Integer.parseInt("1307"))
        {
            updateSql += "ALTER TABLE file ADD COLUMN " + FileColumn.IFDV3_MIGRATED.getDefinition() + ";";
        }

        if (current < Integer.parseInt("1400"))
        {
            updateSql += "ALTER TABLE file ADD COLUMN " + FileColumn.PREVIEW.getDefinition() + ";";
        }

        // Indexes at or below 1200 skip the blockFile, chunk and wholeFileData steps gated on
        // version1200.
        if (current < Integer.parseInt("1401") && current > version1200)
        {
            updateSql += "ALTER TABLE blockFile ADD COLUMN " + BlockFileColumn.SHRINK_COUNT.getDefinition() + ";";
        }

        if (current < Integer.parseInt("1402") && current > version1200)
        {
            updateSql += "ALTER TABLE chunk ADD COLUMN " + ChunkColumn.COMPLETED.getDefinition() + ";";
            updateSql += "ALTER TABLE wholeFileData ADD COLUMN " + WholeFileDataColumn.COMPLETED.getDefinition() + ";";

            updateSql += "UPDATE chunk SET " + ChunkColumn.COMPLETED.getColumnName() + " = 1;";
            updateSql += "UPDATE wholeFileData SET " + WholeFileDataColumn.COMPLETED.getColumnName() + " = 1;";
        }

        boolean deletedJobCompleted = false;
        Integer.parseInt("1410");

        if (current < Integer.parseInt("1450") && current > version1200)
        {
            updateSql += "UPDATE backupJob SET " + BackupJobColumn.DELETED_BY_JOB.getColumnName() + " = -1;";
            deletedJobCompleted = true;
        }

        if (current < Integer.parseInt("1430") && this.closed)
        {
            updateSql += "ALTER TABLE recycleBin ADD COLUMN " + RecycleBinColumn.DELETE_DELAY_DAY_WHEN_RECYCLE_BIN_DISABLED.getDefinition() + ";";
        }

        if (current < Integer.parseInt("1431"))
        {
            updateSql += "ALTER TABLE file ADD COLUMN " + FileColumn.RESTORE_DRILL_STATUS.getDefinition() + ";";
            updateSql += "ALTER TABLE file ADD COLUMN " + FileColumn.RESTORE_DRILL_STATUS_REASON.getDefinition() + ";";
            updateSql += "ALTER TABLE file ADD COLUMN " + FileColumn.RESTORE_DRILL_JOB.getDefinition() + ";";
            if (current >= version1200)
            {
                updateSql += "ALTER TABLE chunk ADD COLUMN " + ChunkColumn.RESTORE_DRILL_STATUS.getDefinition() + ";";
                updateSql += "ALTER TABLE chunk ADD COLUMN " + ChunkColumn.RESTORE_DRILL_STATUS_REASON.getDefinition() + ";";
                updateSql += "ALTER TABLE chunk ADD COLUMN " + ChunkColumn.RESTORE_DRILL_JOB.getDefinition() + ";";
                updateSql += "ALTER TABLE wholeFileData ADD COLUMN " + WholeFileDataColumn.RESTORE_DRILL_STATUS.getDefinition() + ";";
                updateSql += "ALTER TABLE wholeFileData ADD COLUMN " + WholeFileDataColumn.RESTORE_DRILL_STATUS_REASON.getDefinition() + ";";
                updateSql += "ALTER TABLE wholeFileData ADD COLUMN " + WholeFileDataColumn.RESTORE_DRILL_JOB.getDefinition() + ";";
            }
        }

        if (current < Integer.parseInt("1440"))
        {
            updateSql += "UPDATE " + (replaceOnConflict ? "OR REPLACE " : "OR ROLLBACK ") + "file SET " + FileColumn.BACKUP_IN_JOB.getColumnName() + " = 0 WHERE " + FileColumn.ID.getColumnName() + " IN (";
            updateSql += " SELECT file." + FileColumn.ID.getColumnName() + " FROM file INNER JOIN dirPath ON dirPath." + DirPathColumn.ID.getColumnName() + " = file." + FileColumn.PARENT_ID.getColumnName();
            updateSql += " WHERE dirPath." + DirPathColumn.PATH.getColumnName() + " = '' AND file." + FileColumn.NAME.getColumnName() + " LIKE '$%' AND file." + FileColumn.CRYPTO.getColumnName() + " = -1);";
        }

        if (current < Integer.parseInt("1460") && current >= version1200)
        {
            updateSql += "ALTER TABLE blockFile ADD COLUMN " + BlockFileColumn.CRC.getDefinition() + ";";
            updateSql += "ALTER TABLE blockFile ADD COLUMN " + BlockFileColumn.VALIDATION_CHECKSUM.getDefinition() + ";";
        }

        if ("".equals(updateSql)) return;

        Statement stmt = conn.createStatement();
        try
        {
            // The whole script runs in one executeUpdate call. If it throws, the version in info
            // stays unchanged and nothing here is committed.
            stmt.executeUpdate(updateSql);
        }
        finally
        {
            stmt.close();
        }

        // The marker is stored as "false" only when this run reset every deleted_by_job value to
        // -1.
        if (deletedJobCompleted)
        {
            this.getOrCreateInfo("deleted_job_reset_completed", Boolean.toString(false));
        }
        // version has been updated. update info table
        this.updateInfo(InfoKey.INDEX_VERSION.toString(), "1460");
        this.commitChanges(true);
    }

    public String getBasePath2()
    {
        return this.basePath2;
    }

    public BackupFileIterator getSharePointEntry(long parentID, String siteID, String listID, String itemID) throws SQLException
    {
        BackupFileIterator iterator = null;
        final int S_INDEX1 = StatementId.GetSharePointDir.ordinal();
        final PreparedStatementPool ps1 = this.statements[S_INDEX1].getStatement(new Object[0]);
        PreparedStatement stmt1 = ps1.prepare(conn);
        ResultSet rs = null;
        try
        {
            int index = 0;
            stmt1.setString(++index, siteID);
            stmt1.setString(++index, listID);
            stmt1.setString(++index, itemID);
            stmt1.setLong(++index, parentID);

            rs = stmt1.executeQuery();

            iterator = new BackupFileIterator(this.basePath2, rs, stmt1, true, ps1, this);
        }
        catch (SQLException e)
        {
            if (rs != null) rs.close();
            ps1.release(stmt1);
            throw e;
        }

        // A directory match wins. Only when the directory query gives no row is that iterator
        // closed, which returns its statement, and the file query tried.
        try
        {
            if (iterator.hasNext())
            {
                return iterator;
            }
        }
        catch (Exception ex)
        {
            iterator.close();
            throw new SQLException(ex);
        }
        iterator.close();

        final int S_INDEX2 = StatementId.GetSharePointFile.ordinal();
        final PreparedStatementPool ps2 = this.statements[S_INDEX2].getStatement(new Object[0]);
        PreparedStatement stmt2 = ps2.prepare(conn);
        try
        {
            int index = 0;
            stmt2.setString(++index, siteID);
            stmt2.setString(++index, listID);
            stmt2.setString(++index, itemID);
            stmt2.setLong(++index, parentID);

            rs = stmt2.executeQuery();

            // The returned iterator owns stmt2 and its pool entry, and the caller must close it.
            return new BackupFileIterator(this.basePath2, rs, stmt2, false, ps2, this);
        }
        catch (SQLException e)
        {
            if (rs != null) rs.close();
            ps2.release(stmt2);
            throw e;
        }
    }

    @SneakyThrows
    public long getDirRowId(long destinationID, String absolutePath)
    {
        // Returns the directory row id, or -1 when no row matches. A null normalized name is
        // thrown as an undeclared checked Exception through @SneakyThrows.
        int parentPath = getParentId(absolutePath);
        String sName = normalizeName(absolutePath);

        if (sName == null)
        {
            throw new Exception("[BlockDB.getDirRowID] sName == null");
        }

        final int S_INDEX = StatementId.GetDirRowID.ordinal();
        final PreparedStatementPool ps = this.statements[S_INDEX].getStatement(new Object[0]);

        // Get a statement from the pool.
        PreparedStatement stmt = ps.prepare(conn);
        try
        {
            int index = 0;
            // parent directory
            stmt.setInt(++index, parentPath);
            // file name
            stmt.setString(++index, sName);
            // destination
            stmt.setLong(++index, destinationID);

            // Execute the statement.
            ResultSet rs = stmt.executeQuery();
            try
            {
                // Get the value for the result set.
                if (rs.next())
                {
                    return rs.getLong(1);
                }
                else
                {
                    return -1;
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            // Return the statement to the pool.
            ps.release(stmt);
        }
    }

    public int getMaxBlockSequence(long blockId) throws SQLException
    {
        return getMaxBlockSequence(blockId, false);
    }

    public int getMaxBlockSequence(long blockId, boolean complete) throws SQLException
    {
        final int S_INDEX = StatementId.GetMaxBlockSequence.ordinal();
        PreparedStatementPool ps = statements[S_INDEX].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(conn);
        try
        {
            int index = 0;
            stmt.setLong(++index, blockId);

            ResultSet rs = stmt.executeQuery();
            try
            {
                if (rs.next())
                {
                    // A JDBC getInt on SQL NULL gives 0, so a row with no stored value returns 0
                    // and never falls back.
                    return rs.getInt(1);
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            ps.release(stmt);
        }

        // With no row, -1 is returned unless complete is set, in which case the value is
        // recomputed and stored.
        if (!complete)
        {
            return -1;
        }
        // No stored value: work it out from the file and block tables.
        return findMaxBlockSequence(blockId);
    }

    public int findMaxBlockSequence(long blockId) throws SQLException
    {
        int maxSequence = -1;

        final int S_INDEX = StatementId.GetMaxBlockSequenceFromFileAndBlockTable.ordinal();
        PreparedStatementPool ps = statements[S_INDEX].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(conn);
        try
        {
            int index = 0;
            stmt.setLong(++index, blockId);
            // The query uses the block id in two places, so it is bound twice.
            stmt.setLong(++index, blockId);

            ResultSet rs = stmt.executeQuery();
            try
            {
                if (rs.next())
                {
                    maxSequence = rs.getInt(1);
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            ps.release(stmt);
        }

        // A result of -1 means no rows matched, and nothing is stored in that case.
        if (maxSequence >= 0)
        {
            ensureMaxBlockSequence(blockId, maxSequence);
        }

        return maxSequence;
    }

    public void updateMaxBlockSequence(long blockId, int sequence) throws SQLException
    {
        final int S_INDEX = StatementId.UpdateMaxBlockSequence.ordinal();
        PreparedStatementPool ps = statements[S_INDEX].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(conn);
        try
        {
            int index = 0;
            stmt.setInt(++index, sequence);
            stmt.setLong(++index, blockId);

            stmt.executeUpdate();
        }
        finally
        {
            ps.release(stmt);
        }
    }

    /**
     * The stored maximum is only ever raised, never lowered, and a negative sequence is ignored.
     * Because the method is synchronized, the read and the update cannot interleave with other
     * synchronized methods on this instance.
     */
    public synchronized void ensureMaxBlockSequence(long blockId, int sequence) throws SQLException
    {
        if (sequence < 0)
        {
            return;
        }
        else if (getMaxBlockSequence(blockId) < sequence)
        {
            updateMaxBlockSequence(blockId, sequence);
        }
    }

    public List getExistingJobs(BackupType type) throws SQLException
    {
        java.util.List jobs = new LinkedList();

        final int S_INDEX = type != null ? StatementId.GetExistingJobsByType.ordinal() : StatementId.GetExistingJobs.ordinal();
        final PreparedStatementPool ps = this.statements[S_INDEX].getStatement(new Object[0]);

        // Get a statement from the pool.
        PreparedStatement stmt = ps.prepare(conn);
        try
        {
            int index = 0;
            if (type != null)
            {
                stmt.setInt(++index, type.getValue());
            }

            // Execute the statement.
            ResultSet rs = stmt.executeQuery();
            while (rs.next())
            {
                DeletedJobRecord record = new DeletedJobRecord(rs.getLong(1), rs.getLong(2), rs.getInt(3));
                jobs.add(record);
            }
        }
        finally
        {
            // Return the statement to the pool.
            ps.release(stmt);
        }

        return jobs;
    }

    public long getDeletedByJob(long jobID) throws SQLException
    {
        final int S_INDEX = StatementId.GetDeletedByJob.ordinal();
        final PreparedStatementPool ps = this.statements[S_INDEX].getStatement(new Object[0]);

        // Get a statement from the pool.
        PreparedStatement stmt = ps.prepare(conn);
        try
        {
            int index = 0;

            stmt.setLong(++index, jobID);
            // Execute the statement.
            ResultSet rs = stmt.executeQuery();
            try
            {
                // Get the value for the result set.
                if (rs.next())
                {
                    long deletedBy = rs.getLong("deleted_by_job");
                    return deletedBy;
                }
                else
                {
                    // -1 is returned both when the job has no row and when reading the column
                    // fails.
                    return -1;
                }
            }
            catch (Exception e)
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
            // Return the statement to the pool.
            ps.release(stmt);
        }
    }

    public synchronized void insertDeletedByJob(long jobID, BackupType type, final DbMessage message, JobState status) throws SQLException
    {
        final int S_INDEX = StatementId.InsertDeletedByJob.ordinal();
        final PreparedStatementPool ps = this.statements[S_INDEX].getStatement(new Object[0]);

        // Get a statement from the pool.
        PreparedStatement stmt = ps.prepare(conn);
        try
        {
            int index = 0;

            stmt.setLong(++index, jobID);
            // A new job starts with -1 in the two fields bound after its id. The commit check runs
            // after the statement has gone back to the pool.
            stmt.setInt(++index, -1);
            stmt.setLong(++index, -1);
            stmt.setInt(++index, type.getValue());
            stmt.setInt(++index, message.getValue());
            stmt.setString(++index, status.getValue());

            // Execute the statement.
            stmt.executeUpdate();
        }
        finally
        {
            // Return the statement to the pool.
            ps.release(stmt);
        }
        this.commitIfDue();
    }

    public void updateDeletedByJob(long chunkID, long deletedByJob) throws SQLException
    {
        final int S_INDEX = StatementId.UpdateDeletedByJob.ordinal();
        final PreparedStatementPool ps = this.statements[S_INDEX].getStatement(new Object[0]);

        // Get a statement from the pool.
        PreparedStatement stmt = ps.prepare(conn);
        try
        {
            int index = 0;

            stmt.setLong(++index, chunkID);
            stmt.setLong(++index, deletedByJob);

            // Execute the statement.
            stmt.executeUpdate();
        }
        finally
        {
            // Return the statement to the pool.
            ps.release(stmt);
        }
        this.commitIfDue();
    }

	/**
	 * blockID is bound before threadid. The binding order follows the placeholders of the pooled
	 * statement, not the order of this method's parameters.
	 */
	public synchronized void updateChunkBlock(long threadid, long blockID) throws SQLException
	{
		StatementId id = StatementId.InsertV2V3MigrateTable;
		PreparedStatementPool nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		int index = 1;
		try
		{
			ps.setLong(index++, blockID);
			ps.setLong(index++, threadid);
			ps.executeUpdate();

		}
		finally
		{
			nn.release(ps);
		}
		commitIfDue();

	}

	public void deleteV2V3Migrate(long fileID) throws SQLException
	{
		StatementId id = StatementId.DeleteFromV2V3MigrateTable;
		PreparedStatementPool nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		int index = 1;
		try
		{
			ps.setLong(index++, fileID);
			ps.executeUpdate();

		}
		finally
		{
			nn.release(ps);
		}
	}

	/**
	 * Returns -1 when no row matches or when reading the row throws. An SQLException from
	 * executeQuery is still thrown to the caller.
	 */
	public long getIfdV2Reference(long fileId) throws SQLException
	{
		StatementId id = StatementId.GetIFDv2Reference;
		PreparedStatementPool nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		int index = 1;
		try
		{
			ps.setLong(index++, fileId);
			ResultSet rs = ps.executeQuery();
			try
			{
				if (rs.next())
				{
					return rs.getLong(1);
				}
			}
			catch (Exception e)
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
			nn.release(ps);
		}
		return -1;
	}

	/**
	 * On success, the prepared statement and its pooled holder are not released here. Both are
	 * passed to the returned ResultSetIterator, which owns them from then on.
	 */
	public ResultSetIterator getIfdV2Entries(long fileID) throws SQLException
	{
		StatementId id = StatementId.GetIFDv2Entry;
		PreparedStatementPool nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		int index = 1;
		try
		{
			ps.setLong(index++, fileID);
			ResultSet rs = ps.executeQuery();
			return new ResultSetIterator(rs, ps, nn, this.basePath);
		}
		catch (SQLException se)
		{
			// The statement is released here only when the query itself throws, because no
			// iterator exists to take it.
			nn.release(ps);

			throw se;
		}
	}

	/** recover all data by input db
	 * 
	 * @param backupDb
	 *            The backup db
	 * @throws SQLException */
	public synchronized void recoverAll(BlockDB2 backupDb, Logger3 logger) throws SQLException
	{
		// Tables are copied one after another in this fixed order. A row that fails to insert, or
		// a failure while reading rows, is logged and the copy moves on. A failure from
		// executeQuery or from preparing a statement is not caught, so it ends the whole recovery
		// and skips the tables after it.
		recoverInfoTable(backupDb, logger);
		recoverDirPathTable(backupDb, logger);
		recoverPermissionTable(backupDb, logger);
		recoverDirTable(backupDb, logger);
		recoverBlockFileTable(backupDb, logger);
		recoverWholeFileData(backupDb, logger);
		recoverFileTable(backupDb, logger);
		recoverChunkTable(backupDb, logger);
		recoverFileChunkMap(backupDb, logger);
		recoverAdvRetRunRecordTable(backupDb, logger);
		recoverBackupJobTable(backupDb, logger);
		recoverV2V3MigrateTable(backupDb, logger);
		recoverRecycleBin(backupDb, logger);
	}

	/** Recover info table
	 * 
	 * @param backupDb
	 *            The backup db
	 * @throws SQLException */
	private void recoverInfoTable(BlockDB2 backupDb, Logger3 logger) throws SQLException
	{
		final String TableName = "info";

		// Only the info table of the target is cleared and recreated before copying. The other
		// tables receive rows on top of whatever the target already holds.
		backupDb.clearTable(TableName);
		backupDb.createInfoTable();

		long workCount = 0;
		// If getTableSize fails, the total stays at -1 and progress is reported with an unknown
		// total.
		long totalCount = -1; // -1 as unknown total count
		try
		{
			totalCount = getTableSize(TableName);
		}
		catch (Throwable e)
		{ // do nothing
		}
		// The first report passes -1 as the work count. The report in the finally block gives the
		// real count even when the copy stops early.
		reportProgress(TableName, -1, totalCount, logger, true);

		StatementId id = StatementId.RebuildRecoverInfo;
		PreparedStatementPool nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				while (rs.next())
				{
					try
					{
						backupDb.insertInfoRow(rs);

						if (debugRebuild)
						{
							logger.log("Insert info, key = " + rs.getString(1) + ", value = " + rs.getString(2));
						}

						workCount++;
						// Progress is notified whenever the count of inserted rows is a multiple
						// of 0x20000 (131072): at 131072, 262144 and so on. A table smaller than
						// that gets only the start and end reports.
						if ((workCount & 0x1FFFF) == 0) notifyProgress(TableName, workCount, totalCount, logger);
					}
					catch (Throwable th)
					{
						// A failed row is logged and skipped. workCount counts only successful
						// inserts, so the final count can be lower than totalCount.
						logger.log("[BlockDB.recoverInfo] " + "Fail to insert: " + "key = " + rs.getString(1) + ", value = " + rs.getString(2) + " to info table." + " Reason = " + th.getMessage());
					}
				}
			}
			catch (Throwable th)
			{
				// A failure while stepping through the rows ends the loop for this table only. The
				// method still returns normally.
				logger.log("[BlockDB.recoverInfo] " + "Fail to list info table." + " Reason = " + th.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			nn.release(ps);
			reportProgress(TableName, workCount, totalCount, logger, true);
		}
	}

	/** Recover permission table
	 * @param backupDb
	 *            The backup db
	 * @throws SQLException */
	private void recoverPermissionTable(BlockDB2 backupDb, Logger3 logger) throws SQLException
	{
		final String TableName = "permission";

		long workCount = 0;
		long totalCount = -1; // -1 as unknown total count
		try
		{
			totalCount = getTableSize(TableName);
		}
		catch (Throwable e)
		{ // do nothing
		}
		reportProgress(TableName, -1, totalCount, logger, true);

		StatementId id = StatementId.RebuildRecoverPermission;
		PreparedStatementPool nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				while (rs.next())
				{
					try
					{
						backupDb.insertPermissionRow(rs);
						if (debugRebuild)
						{
							logger.log("Insert permission, id = " + rs.getString(1) + ", permission = " + rs.getString(2));
						}

						workCount++;
						if ((workCount & 0x1FFFF) == 0) notifyProgress(TableName, workCount, totalCount, logger);
					}
					catch (Throwable th)
					{
						logger.log("[BlockDB.recoverPermission] " + "Fail to insert: " + "id = " + rs.getString(1) + ", permission = " + rs.getString(2) + " to permission table." + " Reason = " + th.getMessage());
					}

				}
			}
			catch (Throwable th)
			{
				logger.log("[BlockDB.recoverPermission] " + "Fail to list permission table." + " Reason = " + th.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			nn.release(ps);
			reportProgress(TableName, workCount, totalCount, logger, true);
		}
	}

	/** Recover dirPath table
	 * 
	 * @param backupDb
	 *            The backup db
	 * @throws SQLException */
	private void recoverDirPathTable(BlockDB2 backupDb, Logger3 logger) throws SQLException
	{

		final String TableName = "dirPath";

		long workCount = 0;
		long totalCount = -1; // -1 as unknown total count
		try
		{
			totalCount = getTableSize(TableName);
		}
		catch (Throwable e)
		{ // do nothing
		}
		reportProgress(TableName, -1, totalCount, logger, true);

		StatementId id = StatementId.RebuildRecoverDirPath;
		PreparedStatementPool nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				while (rs.next())
				{
					try
					{
						backupDb.insertDirPathRow(rs);
						if (debugRebuild)
						{
							logger.log("Insert dirPath, id = " + rs.getString(1) + ", path = " + rs.getString(2));
						}

						workCount++;
						if ((workCount & 0x1FFFF) == 0) notifyProgress(TableName, workCount, totalCount, logger);
					}
					catch (Throwable th)
					{
						logger.log("[BlockDB.recoverDirPath] " + "Fail to insert: " + "id = " + rs.getString(1) + ", path = " + rs.getString(2) + " to dirPath table." + " Reason = " + th.getMessage());
					}
				}
			}
			catch (Throwable th)
			{
				logger.log("[BlockDB.recoverDirPath] " + "Fail to list dirPath table." + " Reason = " + th.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			nn.release(ps);
			reportProgress(TableName, workCount, totalCount, logger, true);
		}
	}

	/** Recover dir table
	 * 
	 * @param backupDb
	 *            The backup db
	 * @throws SQLException */
	private void recoverDirTable(BlockDB2 backupDb, Logger3 logger) throws SQLException
	{
		final String TableName = "dir";

		long workCount = 0;
		long totalCount = -1; // -1 as unknown total count
		try
		{
			totalCount = getTableSize(TableName);
		}
		catch (Throwable e)
		{ // do nothing
		}
		reportProgress(TableName, -1, totalCount, logger, true);

		StatementId id = StatementId.RebuildRecoverDir;
		PreparedStatementPool nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				while (rs.next())
				{
					try
					{
						backupDb.insertDirRow(rs);

						if (debugRebuild)
						{
							logger.log("Insert dir, id = " + rs.getInt(DirColumn.ID.columnName()) + //
									",name = " + rs.getString(DirColumn.NAME.columnName()) + //
									",byJob = " + rs.getString(DirColumn.BACKUP_BY_JOB.columnName()) + //
									",inJob = " + rs.getString(DirColumn.BACKUP_IN_JOB.columnName())//
							);
						}

						workCount++;
						if ((workCount & 0x1FFFF) == 0) notifyProgress(TableName, workCount, totalCount, logger);
					}
					catch (Throwable th)
					{
						logger.log("[BlockDB.recoverDir] " + "Fail to insert: " + "id = " + rs.getInt(DirColumn.ID.columnName()) + //
								",name = " + rs.getString(DirColumn.NAME.columnName()) + //
								",byJob = " + rs.getString(DirColumn.BACKUP_BY_JOB.columnName()) + //
								",inJob = " + rs.getString(DirColumn.BACKUP_IN_JOB.columnName())//
								+ " to dir table. Reason = " + th.getMessage());
					}
				}
			}
			catch (Throwable th)
			{
				logger.log("[BlockDB.recoverDir] " + "Fail to list dir table." + " Reason = " + th.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			nn.release(ps);
			reportProgress(TableName, workCount, totalCount, logger, true);
		}
	}

	/** Recover file table
	 * 
	 * @param backupDb
	 *            The backup db
	 * @throws SQLException */
	private void recoverFileTable(BlockDB2 backupDb, Logger3 logger) throws SQLException
	{
		final String TableName = "file";

		long workCount = 0;
		long totalCount = -1; // -1 as unknown total count
		try
		{
			totalCount = getTableSize(TableName);
		}
		catch (Throwable e)
		{ // do nothing
		}
		reportProgress(TableName, -1, totalCount, logger, true);

		StatementId id = StatementId.RebuildRecoverFile;
		PreparedStatementPool nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				while (rs.next())
				{
					try
					{
						backupDb.insertFileRow(rs);

						if (debugRebuild)
						{
							logger.log("Insert file, id = " + rs.getInt(FileTable.ID.columnName()) + //
									",name = " + rs.getString(FileTable.NAME.columnName()) + //
									",byJob = " + rs.getLong(FileTable.BACKUP_BY_JOB.columnName()) + //
									",inJob = " + rs.getLong(FileTable.BACKUP_IN_JOB.columnName()) + //
									", type = " + rs.getByte(FileTable.TYPE.columnName())//
							);
						}

						workCount++;
						if ((workCount & 0x1FFFF) == 0) notifyProgress(TableName, workCount, totalCount, logger);
					}
					catch (Throwable th)
					{
						logger.log("[BlockDB.recoverFile] " + "Fail to insert: " + "id = " + rs.getInt(FileTable.ID.columnName()) + //
								",name = " + rs.getString(FileTable.NAME.columnName()) + //
								",byJob = " + rs.getLong(FileTable.BACKUP_BY_JOB.columnName()) + //
								",inJob = " + rs.getLong(FileTable.BACKUP_IN_JOB.columnName()) + //
								", type = " + rs.getByte(FileTable.TYPE.columnName())//
								+ " to file table. Reason = " + th.getMessage());
					}
				}
			}
			catch (Throwable th)
			{
				logger.log("[BlockDB.recoverFile] " + "Fail to list file table." + " Reason = " + th.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			nn.release(ps);
			reportProgress(TableName, workCount, totalCount, logger, true);
		}
	}

	/** Recover advRetRunRecord table
	 * 
	 * @param backupDb
	 *            The backup db
	 * @throws SQLException */
	private void recoverAdvRetRunRecordTable(BlockDB2 backupDb, Logger3 logger) throws SQLException
	{
		final String TableName = "advRetRunRecord";

		long workCount = 0;
		long totalCount = -1; // -1 as unknown total count
		try
		{
			totalCount = getTableSize(TableName);
		}
		catch (Throwable e)
		{ // do nothing
		}
		reportProgress(TableName, -1, totalCount, logger, true);

		StatementId id = StatementId.RebuildRecoverAdvRetRunRecord;
		PreparedStatementPool nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				while (rs.next())
				{
					try
					{
						backupDb.insertAdvRetRunRecordRow(rs);

						if (debugRebuild)
						{
							logger.log("Insert advRetRunRecord, key = " + rs.getString(1) + ", value = " + rs.getString(2));
						}

						workCount++;
						if ((workCount & 0x1FFFF) == 0) notifyProgress(TableName, workCount, totalCount, logger);
					}
					catch (Throwable th)
					{
						logger.log("[BlockDB.recoverAdvRetRunRecord] " + "Fail to insert: " + "key = " + rs.getString(1) + ", value = " + rs.getString(2) + " to advRetRunRecord table." + " Reason = " + th.getMessage());
					}
				}
			}
			catch (Throwable th)
			{
				logger.log("[BlockDB.recoverAdvRetRunRecord] " + "Fail to list advRetRunRecord table." + " Reason = " + th.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			nn.release(ps);
			reportProgress(TableName, workCount, totalCount, logger, true);
		}
	}

	/** Recover backupJob table
	 * 
	 * @param backupDb
	 *            The backup db
	 * @throws SQLException */
	private void recoverBackupJobTable(BlockDB2 backupDb, Logger3 logger) throws SQLException
	{
		final String TableName = "backupJob";

		long workCount = 0;
		long totalCount = -1; // -1 as unknown total count
		try
		{
			totalCount = getTableSize(TableName);
		}
		catch (Throwable e)
		{ // do nothing
		}
		reportProgress(TableName, -1, totalCount, logger, true);

		StatementId id = StatementId.RebuildRecoverBackupJob;
		PreparedStatementPool nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				while (rs.next())
				{
					try
					{
						backupDb.insertBackupJobRow(rs);
						if (debugRebuild)
						{
							logger.log("Insert backupJob, backupByJob = " + rs.getString(1) + ", maxBlockSeq = " + rs.getInt(2) + ", deletedByJob = " + rs.getString(3));
						}

						workCount++;
						if ((workCount & 0x1FFFF) == 0) notifyProgress(TableName, workCount, totalCount, logger);
					}
					catch (Throwable th)
					{
						logger.log("[BlockDB.recoverBackupJob] " + "Fail to insert: " + "backupByJob = " + rs.getString(1) + ", maxBlockSeq = " + rs.getInt(2) + ", deletedByJob = " + rs.getString(3) + " to backupJob table."
								+ " Reason = " + th.getMessage());
					}

				}
			}
			catch (Throwable th)
			{
				logger.log("[BlockDB.recoverBackupJob] " + "Fail to list backupJob table." + " Reason = " + th.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			nn.release(ps);
			reportProgress(TableName, workCount, totalCount, logger, true);
		}
	}

	/** Recover v2v3Migrate table
	 * 
	 * @param backupDb
	 *            The backup db
	 * @throws SQLException */
	private void recoverV2V3MigrateTable(BlockDB2 backupDb, Logger3 logger) throws SQLException
	{
		final String TableName = "v2v3Migrate";

		long workCount = 0;
		long totalCount = -1; // -1 as unknown total count
		try
		{
			totalCount = getTableSize(TableName);
		}
		catch (Throwable e)
		{ // do nothing
		}
		reportProgress(TableName, -1, totalCount, logger, true);

		StatementId id = StatementId.RebuildRecoverV2V3Migrate;
		PreparedStatementPool nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				while (rs.next())
				{
					try
					{
						backupDb.insertV2V3MigrateRow(rs);

						if (debugRebuild)
						{
							logger.log("Insert v2v3Migrate, v3_fileID = " + rs.getLong(1) + ", v2_fileID = " + rs.getLong(2));
						}

						workCount++;
						if ((workCount & 0x1FFFF) == 0) notifyProgress(TableName, workCount, totalCount, logger);
					}
					catch (Throwable th)
					{
						logger.log("[BlockDB.recoverV2V3Migrate] " + "Fail to insert: " + "v3_fileID = " + rs.getLong(1) + ", v2_fileID = " + rs.getLong(2) + " to v2v3Migrate table." + " Reason = " + th.getMessage());
					}
				}
			}
			catch (Throwable th)
			{
				logger.log("[BlockDB.recoverV2V3Migrate] " + "Fail to list v2v3Migrate table." + " Reason = " + th.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			nn.release(ps);
			reportProgress(TableName, workCount, totalCount, logger, true);
		}
	}

	/** Insert RebuildInsertInfo to the info table
	 * 
	 * @param rs */
	private synchronized void insertInfoRow(ResultSet rs) throws SQLException
	{
		// Each insert helper binds the whole source row through the matching bindRow, executes it,
		// and calls commitIfDue on this (target) database. The statement returned by bindRow is
		// the one released.
		StatementId insertInfoId = StatementId.RebuildInsertInfo;
		PreparedStatementPool nn = this.statements[insertInfoId.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			// param
			ps = InfoTable.bindRow(ps, rs);

			//execute
			ps.executeUpdate();

			// commit
			commitIfDue();
		}
		finally
		{
			nn.release(ps);
		}
	}

	/** Insert RebuildInsertPermission to the Permission table
	 * 
	 * @param rs */
	private synchronized void insertPermissionRow(ResultSet rs) throws SQLException
	{
		StatementId insertInfoId = StatementId.RebuildInsertPermission;
		PreparedStatementPool nn = this.statements[insertInfoId.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			// param
			ps = PermissionColumn.bindRow(ps, rs);

			//execute
			ps.executeUpdate();

			// commit
			commitIfDue();
		}
		finally
		{
			nn.release(ps);
		}
	}

	/** Insert RebuildInsertDirPath to the DirPath table
	 * 
	 * @param rs */
	private synchronized void insertDirPathRow(ResultSet rs) throws SQLException
	{
		StatementId insertInfoId = StatementId.RebuildInsertDirPath;
		PreparedStatementPool nn = this.statements[insertInfoId.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			// param
			ps = DirPathTable.bindRow(ps, rs);

			//execute
			ps.executeUpdate();

			// commit
			commitIfDue();
		}
		finally
		{
			nn.release(ps);
		}
	}

	/** Insert RebuildInsertDir to the Dir table
	 * 
	 * @param rs */
	private synchronized void insertDirRow(ResultSet rs) throws SQLException
	{
		StatementId insertInfoId = StatementId.RebuildInsertDir;
		PreparedStatementPool nn = this.statements[insertInfoId.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			// param
			ps = DirColumn.bindRow(ps, rs);

			//execute
			ps.executeUpdate();

			// commit
			commitIfDue();
		}
		finally
		{
			nn.release(ps);
		}
	}

	/** Insert RebuildInsertAdvRetRunRecord to the Adv Retention Run Record table
	 * 
	 * @param rs */
	private synchronized void insertAdvRetRunRecordRow(ResultSet rs) throws SQLException
	{
		StatementId insertInfoId = StatementId.RebuildInsertAdvRetRunRecord;
		PreparedStatementPool nn = this.statements[insertInfoId.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			// param
			ps = AdvRetRunRecordTable.bindRow(ps, rs);

			//execute
			ps.executeUpdate();

			// commit
			commitIfDue();
		}
		finally
		{
			nn.release(ps);
		}
	}

	/** Insert RebuildInsertBackupJob to the backup table
	 * 
	 * @param rs */
	private synchronized void insertBackupJobRow(ResultSet rs) throws SQLException
	{
		StatementId insertInfoId = StatementId.RebuildInsertBackupJob;
		PreparedStatementPool nn = this.statements[insertInfoId.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			// param
			ps = BackupJobTable.bindRow(ps, rs);

			//execute
			ps.executeUpdate();

			// commit
			commitIfDue();
		}
		finally
		{
			nn.release(ps);
		}
	}

	/** Insert RebuildInsertFile to the File table
	 * 
	 * @param rs */
	private synchronized void insertFileRow(ResultSet rs) throws SQLException
	{
		StatementId insertInfoId = StatementId.RebuildInsertFile;
		PreparedStatementPool nn = this.statements[insertInfoId.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			// param
			ps = FileTable.bindRow(ps, rs);

			//execute
			ps.executeUpdate();

			// commit
			commitIfDue();
		}
		finally
		{
			nn.release(ps);
		}
	}

	/** Insert RebuildInsertV2V3Migrate to the V2V3Migrate table
	 * 
	 * @param rs */
	private synchronized void insertV2V3MigrateRow(ResultSet rs) throws SQLException
	{
		StatementId insertInfoId = StatementId.RebuildInsertV2V3Migrate;
		PreparedStatementPool nn = this.statements[insertInfoId.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		try
		{
			// param
			ps = V2V3MigrateTable.bindRow(ps, rs);

			//execute
			ps.executeUpdate();

			// commit
			commitIfDue();
		}
		finally
		{
			nn.release(ps);
		}
	}

	/**
	 * Returns the previous value, or null when the key was absent; in that case the key is
	 * inserted rather than updated.
	 */
	public String setLastBackupJobAttributes(String value)
	{
		String key = "last_backup_job_attributes";
		String old = getInfoValue(key);
		if (old == null)
		{
			insertInfo(key, value);
		}
		else
		{
			updateInfo(key, value);
		}
		return old;
	}

	public String getLastSuccessfulBackupJobAttributes()
	{
		return getInfoValue("last_successful_backup_job_attributes");
	}

	/**
	 * A null value removes the key. Otherwise the value is inserted when the key is absent and
	 * updated when it is present.
	 */
	public void setLastSuccessfulBackupJobAttributes(String value) throws SQLException
	{
		String key = "last_successful_backup_job_attributes";
		if (value == null)
		{
			removeInfo(key);
		}
		else
		{
			String old = getInfoValue(key);
			if (old == null)
			{
				insertInfo(key, value);
			}
			else
			{
				updateInfo(key, value);
			}
		}
	}

	@Override
	public String getIntegrityCheckStatus()
	{
		return getInfoValue("integrity_check_status");
	}

	/**
	 * A null status removes the key. Either way, commitChanges(true) follows, so the change is
	 * committed before returning.
	 */
	@Override
	public void setIntegrityCheckStatus(String status) throws SQLException
	{
		if (status == null)
		{
			removeInfo("integrity_check_status");
		}
		else
		{
			getOrCreateInfo("integrity_check_status", status);
		}
		commitChanges(true);
	}

	/**
	 * cachedName must be non-null and a decimal integer string. Otherwise this throws
	 * NullPointerException or NumberFormatException. For example, "1100" gives false and "1300"
	 * gives true.
	 */
	public boolean isVersionAtLeast1200()
	{
		if (cachedName.equals("1460")) return true;

		int requiredVersion = Integer.parseInt("1200");
		return Integer.parseInt(cachedName) >= requiredVersion;
	}

	/** Migrates the sub-chunks of a block, starting from the given sub-chunk index.
	 * 
	 * @param subchunkStartIndex
	 *            the starting sub-chunk index
	 * @param blockID
	 *            the block id
	 * @param threadID
	 *            the thread id
	 * @return the number of rows updated
	 * @exception SQLException */
	public synchronized int migrateSubChunks(int subchunkStartIndex, long blockID, long threadID) throws SQLException
	{
		// Binds threadID, blockID and the start index in that order. Returns the update count from
		// executeUpdate.
		StatementId id = StatementId.MigrateSubChunks;
		PreparedStatementPool nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		int index = 1;
		try
		{
			ps.setLong(index++, threadID);
			ps.setLong(index++, blockID);
			ps.setInt(index++, subchunkStartIndex);

			int ret = ps.executeUpdate();
			commitIfDue();
			return ret;
		}
		finally
		{
			nn.release(ps);
		}
	}

	/** Copies the chunk map entries of one file to another.
	 * 
	 * @param targetFileID
	 *            the target file id
	 * @param sourceFileID
	 *            the source file id
	 * @exception SQLException */
	public synchronized void copyChunksFromFile(long targetFileID, long sourceFileID) throws SQLException
	{
		// The source id is bound before the target id. This matches the statement's placeholders,
		// not the argument order of this method.
		StatementId id = StatementId.CopyChunksFromFile;
		PreparedStatementPool nn = this.statements[id.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		int index = 1;
		try
		{
			ps.setLong(index++, sourceFileID);
			ps.setLong(index++, targetFileID);
			ps.executeUpdate();
			commitIfDue();
		}
		finally
		{
			nn.release(ps);
		}
	}

	/**
	 * Any failure is passed to rethrow and its result is thrown, so this method declares no
	 * checked exception.
	 */
	private void createBlockTable()
	{
		StatementId id = StatementId.CreateBlockTable;
		PreparedStatementPool nn;
		try
		{
			nn = this.statements[id.ordinal()].getStatement();
			PreparedStatement ps = nn.prepare(this.connection);
			int index = 1;
			try
			{
				ps.executeUpdate();
				commitIfDue();
			}
			finally
			{
				nn.release(ps);
			}
		}
		catch (Throwable th)
		{
			throw rethrow(th);
		}
	}

	/**
	 * Like createBlockTable, failures go through rethrow, and commitIfDue runs after the statement
	 * succeeds.
	 */
	public void createUniqueBlockIndex()
	{
		StatementId id = StatementId.CreateUniqueBlockIndex;
		PreparedStatementPool nn;
		try
		{
			nn = this.statements[id.ordinal()].getStatement();
			PreparedStatement ps = nn.prepare(this.connection);
			int index = 1;
			try
			{
				ps.executeUpdate();
				commitIfDue();
			}
			finally
			{
				nn.release(ps);
			}
		}
		catch (Throwable th)
		{
			throw rethrow(th);
		}
	}

	/**
	 * Looks up the block by the chunk's backup job, block sequence and chunk number. It has the
	 * same empty-block fallback as getBlock.
	 */
	public Block2 getBlockFor(FileChunk chunk) throws SQLException
	{
		return getBlock(chunk.getBackupByJob(), chunk.getBlockSeq(), chunk.getChunkNo());

	}

	/**
	 * Never returns null. An EmptyBlock is returned when no row matches or when building the
	 * Block2 from the row throws an SQLException.
	 */
	public Block2 getBlock(long backupByJob, int blockSeq, int chunkNo) throws SQLException
	{
		StatementId getBlockId = StatementId.GetBlock;
		PreparedStatementPool nn = this.statements[getBlockId.ordinal()].getStatement();
		PreparedStatement ps = nn.prepare(this.connection);
		int index = 1;
		try
		{
			ps.setLong(index++, backupByJob);
			ps.setInt(index++, blockSeq);
			ps.setInt(index++, chunkNo);
			ResultSet rs = ps.executeQuery();
			try
			{
				if (rs.next())
				{
					return new Block2(rs);
				}
			}
			catch (SQLException e)
			{
				// fall back to an empty block
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			nn.release(ps);
		}
		return new EmptyBlock();
	}
   private long counter = 0L;
   private boolean marked = false;
   private static final String label;

   private synchronized void updateBlock(final long blockId, final long size, final long originalSize, final long sharedSize, final byte shrinkCount, final Long crc, final String checksum) throws SQLException {
      PreparedStatementPool pooled = this.statements[StatementId.UpdateBlock.ordinal()].acquire(new Object[0]);
      final PreparedStatement stmt = pooled.prepare(this.connection);
      try {
         int   idx = 1;
         stmt.setLong(idx++, size);
         stmt.setLong(idx++, originalSize);
         stmt.setLong(idx++, sharedSize);
         stmt.setByte(idx++, shrinkCount);
         // Both branches advance idx, so a null crc or checksum still keeps blockId in the last
         // parameter slot.
         if (crc != null) {
            stmt.setLong(idx++, crc.longValue());
         } else {
            stmt.setNull(idx++, 2);
         }
         if (checksum != null) {
            stmt.setString(idx++, checksum);
         } else {
            stmt.setNull(idx++, 4);
         }
         stmt.setLong(idx++, blockId);
         stmt.executeUpdate();
         this.commitIfDue();
      } finally {
         pooled.release(stmt);
      }
   }

   /**
    * Empty chunks all get a placeholder block. Other chunks always insert a new row with no crc
    * and no checksum, and no lookup is done first.
    */
   private synchronized Block2 getBlockFileRecord(final FileChunk chunk) throws SQLException {
      if (true == chunk.isEmpty()) {
         return this.insertEmptyBlock();
      }
      return this.insertBlock(chunk.getBackupByJob(), chunk.getBlockSeq(), chunk.getChunkNo(), chunk.isBlockEncrypt(), chunk.getFileSize(), chunk.getOriginalFileSize(), chunk.getDestId(), chunk.isSharedBlock(), chunk.getShrinkCount(), null, null);
   }

   private synchronized Block2 insertBlock(final long backupByJob, final int blockSeq, final int chunkNo, final boolean blockEncrypt, final long fileSize, final long originalFileSize, final long destId, final boolean sharedBlock, final byte shrinkCount, final Long crc, final String validationChecksum) throws SQLException {
      final PreparedStatementPool pooled = this.statements[StatementId.InsertBlock.ordinal()].acquire(new Object[0]);
      PreparedStatement preparedStatement = pooled.prepare(this.connection);
      try {
         int idx = 1;
         preparedStatement.setLong(idx++, backupByJob);
         preparedStatement.setInt(idx++, blockSeq);
         preparedStatement.setInt(idx++, chunkNo);
         preparedStatement.setBoolean(idx++, blockEncrypt);
         preparedStatement.setLong(idx++, fileSize);
         preparedStatement.setLong(idx++, originalFileSize);
         preparedStatement.setLong(idx++, destId);
         preparedStatement.setBoolean(idx++, sharedBlock);
         preparedStatement.setByte(idx++, shrinkCount);
         // Both branches advance idx, so the parameter count stays fixed whether crc and checksum
         // are null or not.
         if (crc != null) {
            preparedStatement.setLong(idx++, crc.longValue());
         } else {
            preparedStatement.setNull(idx++, 2);
         }
         if (validationChecksum != null) {
            preparedStatement.setString(idx++, validationChecksum);
         } else {
            preparedStatement.setNull(idx++, 4);
         }
         preparedStatement.executeUpdate();
         // The new row's id is taken from the generated keys; a commit is only considered after
         // that id is read.
         final ResultSet generatedKeys = preparedStatement.getGeneratedKeys();
         try {
            if (generatedKeys.next()) {
               final long id = generatedKeys.getLong(1);
               this.commitIfDue();
               return new Block2(id, backupByJob, blockSeq, chunkNo, blockEncrypt, fileSize, originalFileSize, destId, sharedBlock, shrinkCount);
            }
         } finally {
            generatedKeys.close();
         }
      } finally {
         pooled.release(preparedStatement);
      }
      // This is reached only when the insert produced no generated key.
      throw new SQLException("[BlockDB.insertBlock] Cannot insert Block File. lBackupByJob: " + backupByJob + " iBlockSeq: " + blockSeq + " iChunkNo: " + chunkNo);
   }

   public synchronized long findOrInsertBlock(final long backupByJob, final int blockSeq, final int chunkNo, final boolean blockEncrypt, final long fileSize, final long originalFileSize, final long destId, final boolean sharedBlock, final byte shrinkCount, final Long crc, final String validationChecksum, final Boolean markShared) throws SQLException {
      final String blockKey = FileChunk.buildKey(backupByJob, blockSeq, chunkNo);
      Long blockId = null;
      // The cache lock sits inside the instance lock, so lookup, insert and cache fill happen as
      // one step; a block is cached only once it has a positive id.
      synchronized (this.blockIdCache) {
         blockId = (Long) this.blockIdCache.get(blockKey);
         if (blockId == null) {
            Block2 block = this.findBlock(backupByJob, blockSeq, chunkNo);
            // An id of zero or less means no row exists for this job, sequence and chunk number,
            // so a new row is inserted; otherwise the existing row's sizes, crc and checksum are
            // overwritten.
            if (block.id <= 0L) {
               block = this.insertBlock(backupByJob, blockSeq, chunkNo, blockEncrypt, fileSize, originalFileSize, destId, sharedBlock, shrinkCount, crc, validationChecksum);
            } else {
               this.updateBlock(block.id, fileSize, originalFileSize, destId, shrinkCount, crc, validationChecksum);
            }
            if (block.id > 0L) {
               this.blockIdCache.put(block.key, Long.valueOf(block.id));
               blockId = block.id;
            }
         } else {
            // A cache hit skips the lookup but still writes the new sizes, crc and checksum to the
            // stored row.
            this.updateBlock(blockId, fileSize, originalFileSize, destId, shrinkCount, crc, validationChecksum);
         }
      }
      // A null markShared leaves the shared flag as it is; only a non-null value triggers the
      // extra update.
      if (blockId != null && markShared != null) {
         this.updateBlockShared(blockId, sharedBlock, markShared);
      }
      return blockId;
   }

   private synchronized Block2 insertEmptyBlock() throws SQLException {
      // Every call inserts a new row with this fixed job value, zero sizes and the encrypt flag
      // set; no existing row is reused.
      return this.insertBlock(19700201000000L, 0, 0, true, 0L, 0L, 0L, false, (byte) 0, null, null);
   }

   public long getChunkDedupeDataSize(final boolean original) throws SQLException {
      // The flag selects the original-size statement. An exception is thrown only when the query
      // returns no row.
      final int statementId = original ? StatementId.GetChunkDedupeOriginalDataSizeWholeTable.ordinal() : StatementId.GetChunkDedupeDataSizeWholeTable.ordinal();
      PreparedStatementPool pooled = this.statements[statementId].acquire(new Object[0]);
      PreparedStatement preparedStatement = pooled.prepare(this.connection);
      try {
         int idx = 1;
         final ResultSet resultSet = preparedStatement.executeQuery();
         try {
            if (resultSet.next()) {
               return resultSet.getLong(1);
            }
         } finally {
            resultSet.close();
         }
      } finally {
         pooled.release(preparedStatement);
      }
      throw new SQLException("Cannot get chunk table's collective dedup size.");
   }

   public long getWholeFileDedupeDataSize(final boolean original) throws SQLException {
      final int statementId = original ? StatementId.GetWholeFileDataDedupeOriginalDataSizeWholeTable.ordinal() : StatementId.GetWholeFileDataDedupeDataSizeWholeTable.ordinal();
      PreparedStatementPool pooled = this.statements[statementId].acquire(new Object[0]);
      PreparedStatement preparedStatement = pooled.prepare(this.connection);
      try {
         int idx = 1;
         final ResultSet resultSet = preparedStatement.executeQuery();
         try {
            if (resultSet.next()) {
               return resultSet.getLong(1);
            }
         } finally {
            resultSet.close();
         }
      } finally {
         pooled.release(preparedStatement);
      }
      throw new SQLException("Cannot get chunk table's collective dedup size.");
   }

   public long getTotalBlockFileSize() throws SQLException {
      PreparedStatementPool pooled = this.statements[StatementId.GetTotalBlockFileFileSizeTable.ordinal()].acquire(new Object[0]);
      PreparedStatement preparedStatement = pooled.prepare(this.connection);
      try {
         int idx = 1;
         final ResultSet resultSet = preparedStatement.executeQuery();
         try {
            if (resultSet.next()) {
               return resultSet.getLong(1);
            }
         } finally {
            resultSet.close();
         }
      } finally {
         pooled.release(preparedStatement);
      }
      throw new SQLException("Cannot get block file table's total file size.");
   }

   public long getTotalBlockFileOriginalSize() throws SQLException {
      PreparedStatementPool pooled = this.statements[StatementId.GetTotalBlockFileOriginalFileSizeTable.ordinal()].acquire(new Object[0]);
      PreparedStatement preparedStatement = pooled.prepare(this.connection);
      try {
         int idx = 1;
         final ResultSet resultSet = preparedStatement.executeQuery();
         try {
            if (resultSet.next()) {
               return resultSet.getLong(1);
            }
         } finally {
            resultSet.close();
         }
      } finally {
         pooled.release(preparedStatement);
      }
      throw new SQLException("Cannot get block file table's total original file size.");
   }

   @Override
   public long getRestoreSnapshotFileId(final long cBid, final long clientJobId) throws SQLException {
      // A job id of zero or less returns -1 with no query; -1 is also returned when no row
      // matches.
      if (clientJobId <= 0L)
         return -1L;
      PreparedStatementPool pooled = this.statements[StatementId.GetRestoreSnapshotFileID.ordinal()].acquire(new Object[0]);
      PreparedStatement statement = pooled.prepare(this.connection);
      try {
         int idx = 1;
         statement.setLong(idx++, cBid);
         statement.setLong(idx++, clientJobId);
         ResultSet rs = statement.executeQuery();
         try {
            if (rs.next()) {
               return rs.getLong(1);
            }
         } finally {
            rs.close();
         }
      } catch (SQLException e) {
         throw e;
      } finally {
         pooled.release(statement);
      }
      return -1L;
   }

   private void createBackupJobTable2() {
      try {
         PreparedStatementPool pooled = this.statements[StatementId.CreateBackupJobTable.ordinal()].acquire(new Object[0]);
         PreparedStatement statement = pooled.prepare(this.connection);
         try {
            statement.executeUpdate();
         } finally {
            pooled.release(statement);
         }
      } catch (Throwable t) {
         // Every failure, including SQLException, goes through rethrow, so the method declares no
         // checked exceptions.
         throw rethrow(t);
      }
   }

   private void createV2V3MigrateTable() {
      try {
         PreparedStatementPool pooled = this.statements[StatementId.CreateV2V3MigrateTable.ordinal()].acquire(new Object[0]);
         PreparedStatement statement = pooled.prepare(this.connection);
         try {
            statement.executeUpdate();
         } finally {
            pooled.release(statement);
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public synchronized DatabaseBackupFileIterator listFilesInDirectory(final String dirCanonicalPath, final long endJob, final boolean checkDir, final boolean checkFile, final DbOptions directoryCheckWaitDate) throws SQLException {
      final long beforeJob = endJob;
      final ArrayList items = new ArrayList(2);
      if (checkDir) {
         // Directories use type byte 0 at both ends. Files span 1 through Byte.MAX_VALUE, so every
         // non-directory type is included. Jobs run from Long.MIN_VALUE to endJob.
         items.add(this.getDirItems(new DatabaseBackupFileKey(-1L, (byte) 0, dirCanonicalPath, Long.MIN_VALUE), new DatabaseBackupFileKey(-1L, (byte) 0, dirCanonicalPath, beforeJob), true, directoryCheckWaitDate));
      }
      if (checkFile) {
         items.add(this.getFileItems(new DatabaseBackupFileKey(-1L, (byte) 1, dirCanonicalPath, Long.MIN_VALUE), new DatabaseBackupFileKey(-1L, Byte.MAX_VALUE, dirCanonicalPath, beforeJob), true, directoryCheckWaitDate));
      }
      return new CompositeResultSet(items, this.basePath2);
   }

   public synchronized DatabaseBackupFileIterator listFilesByJob(final long jobId, final String dirCanonicalPath, final DbOptions AMReturnResultParam) throws SQLException {
      final long beforeJob = jobId;
      final ArrayList items = new ArrayList(2);
      items.add(this.queryItemDirs(new DatabaseBackupFileKey((byte) 0, dirCanonicalPath, -1L, Long.MIN_VALUE), new DatabaseBackupFileKey((byte) 0, dirCanonicalPath, -1L, beforeJob), true, true, AMReturnResultParam));
      return new CompositeResultSet(items, this.basePath2);
   }

   public synchronized DatabaseBackupFileIterator listFilesUnderPath(final String dirCanonicalPath, final long onRead, final boolean directoryCheckWaitDate, final boolean incrementLong, final DbOptions guessErrorLocation) throws SQLException {
      String path = dirCanonicalPath;
      String firstIndex = "\\";
      // An empty path is left empty, so the range starts at "\0" and spans every stored path.
      if (path.length() > 0) {
         firstIndex = FileUtil.toSeparatorString(path);
         // The trailing separator makes the range match only entries inside the directory. For
         // example, "C:\data" becomes "C:\data\", so "C:\database" falls outside.
         if (!path.endsWith(firstIndex)) {
            path = String.valueOf(path) + firstIndex;
         }
      }
      final ArrayList items = new ArrayList(2);
      if (directoryCheckWaitDate) {
         items.add(this.getDirItems(new DatabaseBackupFileKey(-1L, (byte) 0, String.valueOf(path) + "\0", Long.MIN_VALUE), new DatabaseBackupFileKey(-1L, (byte) 0, String.valueOf(path) + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", onRead), true,
                  guessErrorLocation));
      }
      if (incrementLong) {
         items.add(this.getFileItems(new DatabaseBackupFileKey(-1L, (byte) 1, String.valueOf(path) + "\0", Long.MIN_VALUE), new DatabaseBackupFileKey(-1L, Byte.MAX_VALUE, String.valueOf(path) + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", onRead), true, guessErrorLocation));
      }
      return new CompositeResultSet(items, firstIndex);
   }

   public void deleteChunkWithResult(final long chunkId, final ChunkIdListener listener) throws SQLException {
      // Negative ids are ignored; zero goes on to the delete.
      if (chunkId < 0L) {
         return;
      }
      // With a listener, the statement variant that returns the deleted row's block data is used;
      // without one, a plain update is run and committed when due.
      final int stmtId = (listener != null) ? StatementId.DeleteChunkWithResult.ordinal() : StatementId.DeleteChunk.ordinal();
      PreparedStatementPool pooled = this.statements[stmtId].acquire(new Object[0]);
      PreparedStatement preparedStatement = pooled.prepare(this.connection);
      try {
         int idx = 1;
         preparedStatement.setLong(idx++, chunkId);
         if (listener == null) {
            preparedStatement.executeUpdate();
            this.commitIfDue();
            return;
         }
         // When the listener asks for a check, a chunk that is missing or still in use is left
         // alone and no callback fires.
         if (listener.checkBeforeDelete()) {
            final ChunkBlock chunkHash = this.getChunkByChunkID(chunkId, false, null, "", true);
            if (chunkHash == null || true == chunkHash.isInUse()) {
               return;
            }
         }
         try {
            final ResultSet rs = preparedStatement.executeQuery();
            try {
               if (rs.next()) {
                  final long blockId = rs.getLong(1);
                  listener.onChunkDeleted(chunkId, rs.getLong(2), rs.getInt(3));
                  // The listener hears about the chunk before its block is deleted, and the same
                  // listener is passed on for the block.
                  this.deleteBlock(blockId, listener);
               }
            } finally {
               rs.close();
            }
         } catch (SQLException ex) {
            listener.onError(ex, chunkId);
         }
      } finally {
         pooled.release(preparedStatement);
      }
   }

   /**
    * On success the returned iterator owns the result set, the statement and the pooled entry, and
    * the caller must close it. On SQLException they are released here before rethrowing.
    */
   public DatabaseBackupFileIterator getBackupFileInLaterSnapshot(final BackupFile2 file) throws SQLException {
      PreparedStatementPool pooled = this.statements[StatementId.GetBackupFileInLaterSnapshot.ordinal()].acquire(new Object[0]);
      PreparedStatement statement = pooled.prepare(this.connection);
      ResultSet resultSet = null;
      try {
         int i = 1;
         statement.setString(i++, file.getCanonicalPath());
         statement.setString(i++, file.getName());
         statement.setLong(i++, file.getBackupInJob());
         resultSet = statement.executeQuery();
         return new DatabaseBackupFileIterator(this.basePath2, resultSet, statement, false, pooled, this);
      } catch (SQLException ex) {
         if (resultSet != null) {
            resultSet.close();
         }
         pooled.release(statement);
         throw ex;
      } catch (Throwable ex2) {
         throw ex2;
      }
   }

   private synchronized void insertRebuiltBlockFile(final ResultSet rs) throws SQLException {
      PreparedStatementPool pooled = this.statements[StatementId.RebuildInsertBlockFile.ordinal()].acquire(new Object[0]);
      PreparedStatement statement = pooled.prepare(this.connection);
      try {
         // The statement returned by bind is the one executed and later released, so it replaces
         // the local reference.
         statement = BlockFileSql.bind(statement, rs);
         statement.executeUpdate();
         this.commitIfDue();
      } finally {
         pooled.release(statement);
      }
   }

   private synchronized void insertRebuiltChunk(final ResultSet rs) throws SQLException {
      PreparedStatementPool pooled = this.statements[StatementId.RebuildInsertChunk.ordinal()].acquire(new Object[0]);
      PreparedStatement statement = pooled.prepare(this.connection);
      try {
         statement = ChunkSql.bind(statement, rs);
         statement.executeUpdate();
         this.commitIfDue();
      } finally {
         pooled.release(statement);
      }
   }

   private synchronized void insertRebuiltFileChunkMap(final ResultSet rs) throws SQLException {
      PreparedStatementPool pooled = this.statements[StatementId.RebuildInsertFileChunkMap.ordinal()].acquire(new Object[0]);
      PreparedStatement statement = pooled.prepare(this.connection);
      try {
         statement = FileChunkMapSql.bind(statement, rs);
         statement.executeUpdate();
         this.commitIfDue();
      } finally {
         pooled.release(statement);
      }
   }

   private synchronized void insertRebuiltWholeFileData(final ResultSet rs) throws SQLException {
      PreparedStatementPool pooled = this.statements[StatementId.RebuildInsertWholeFileData.ordinal()].acquire(new Object[0]);
      PreparedStatement statement = pooled.prepare(this.connection);
      try {
         statement = WholeFileDataSql.bind(statement, rs);
         statement.executeUpdate();
         this.commitIfDue();
      } finally {
         pooled.release(statement);
      }
   }

   private void recoverBlockFileTable(final BlockDB2 recoverDb, final Logger3 logListener) throws SQLException {
      final String tableName = "blockFile";
      long i = 0L;
      long totalRows = -1L;
      try {
         // When the row count can't be read, totalRows stays at -1 and progress runs with an
         // unknown total.
         totalRows = this.getTableSize(tableName);
      } catch (Throwable t) {}
      // The first report passes -1 as the row count to mark the start of this table.
      this.notifyProgress(tableName, -1L, totalRows, logListener, true);
      PreparedStatementPool pooled = this.statements[StatementId.RebuildRecoverBlockFile.ordinal()].acquire(new Object[0]);
      PreparedStatement preparedStatement = pooled.prepare(this.connection);
      try {
         final ResultSet rs = preparedStatement.executeQuery();
         try {
            while (rs.next()) {
               // Each row has its own try block, so a row that fails to insert is logged with its
               // values and skipped, and the copy goes on.
               try {
                  // Rows are read through this instance's connection but written through
                  // recoverDb, so each insert takes recoverDb's lock and commits on its schedule.
                  recoverDb.insertRebuiltBlockFile(rs);
                  if (BlockDB2.debugRebuild) {
                     logListener.log("Insert blockFile, id = " + rs.getInt(BlockFileSql.ID.getColumn()) + ",backupByJob = " + rs.getLong(BlockFileSql.BACKUP_BY_JOB.getColumn()) + ",blockSeq = " + rs.getInt(BlockFileSql.BLOCK_SEQ.getColumn()) + ",chunkNo = " + rs.getInt(BlockFileSql.CHUNK_NO.getColumn()) + ",blockEncrypt = " + rs.getBoolean(BlockFileSql.BLOCK_ENCRYPT.getColumn()) + ",destId = " + rs.getLong(BlockFileSql.DEST_ID.getColumn())
                           + ",fileSize = " + rs.getInt(BlockFileSql.FILE_SIZE.getColumn()) + ",originalFileSize = " + rs.getInt(BlockFileSql.ORIGINAL_FILE_SIZE.getColumn()) + ",sharedBlock = " + rs.getBoolean(BlockFileSql.SHARED_BLOCK.getColumn()) + ",shrinkCount = " + rs.getByte(BlockFileSql.SHRINK_COUNT.getColumn()) + ",crc = " + rs.getObject(BlockFileSql.CRC.getColumn()) + ",sValicationChecksum = "
                           + rs.getObject(BlockFileSql.VALIDATION_CHECKSUM.getColumn()));
                  }
                  // The mask 0x1FFFF makes progress fire every 131072 rows, at 131072, 262144 and
                  // so on, rather than on every row.
                  if ((++i & 0x1FFFFL) == 0L) {
                     this.throttledNotify(tableName, i, totalRows, logListener);
                  }
               } catch (Throwable t2) {
                  logListener.log("[BlockDB.recoverBlockFile] Fail to insert: id = " + rs.getInt(BlockFileSql.ID.getColumn()) + ",backupByJob = " + rs.getLong(BlockFileSql.BACKUP_BY_JOB.getColumn()) + ",blockSeq = " + rs.getInt(BlockFileSql.BLOCK_SEQ.getColumn()) + ",chunkNo = " + rs.getInt(BlockFileSql.CHUNK_NO.getColumn()) + ",blockEncrypt = " + rs.getBoolean(BlockFileSql.BLOCK_ENCRYPT.getColumn()) + ",destId = "
                        + rs.getLong(BlockFileSql.DEST_ID.getColumn()) + ",fileSize = " + rs.getInt(BlockFileSql.FILE_SIZE.getColumn()) + ",originalFileSize = " + rs.getInt(BlockFileSql.ORIGINAL_FILE_SIZE.getColumn()) + ",sharedBlock = " + rs.getBoolean(BlockFileSql.SHARED_BLOCK.getColumn()) + ",shrinkCount = " + rs.getByte(BlockFileSql.SHRINK_COUNT.getColumn()) + ",crc = " + rs.getObject(BlockFileSql.CRC.getColumn()) + ",sValicationChecksum = "
                        + rs.getObject(BlockFileSql.VALIDATION_CHECKSUM.getColumn()) + " to blockFile table. Reason = " + t2.getMessage());
               }
            }
         } catch (Throwable error) {
            logListener.log("[BlockDB.recoverBlockFile] Fail to list blockFile table. Reason = " + error.getMessage());
         } finally {
            rs.close();
         }
      } finally {
         pooled.release(preparedStatement);
         // The final report runs even after an error and carries the number of rows counted so
         // far.
         this.notifyProgress(tableName, i, totalRows, logListener, true);
      }
   }

   private void recoverChunkTable(final BlockDB2 db, final Logger3 logListener) throws SQLException {
      final String tableName = "chunk";
      long i = 0L;
      long totalRows = -1L;
      try {
         totalRows = this.getTableSize(tableName);
      } catch (Throwable t) {}
      this.notifyProgress(tableName, -1L, totalRows, logListener, true);
      PreparedStatementPool pooled = this.statements[StatementId.RebuildRecoverChunk.ordinal()].acquire(new Object[0]);
      PreparedStatement preparedStatement = pooled.prepare(this.connection);
      try {
         final ResultSet rs = preparedStatement.executeQuery();
         try {
            while (rs.next()) {
               try {
                  db.insertRebuiltChunk(rs);
                  if (BlockDB2.debugRebuild) {
                     logListener.log("Insert chunk, id = " + rs.getInt(ChunkSql.ID.getColumn()) + ",offset = " + rs.getInt(ChunkSql.OFFSET.getColumn()) + ",length = " + rs.getInt(ChunkSql.LENGTH.getColumn()) + ",originalLength = " + rs.getInt(ChunkSql.ORIGINAL_LENGTH.getColumn()) + ",crypto = " + rs.getLong(ChunkSql.CRYPTO.getColumn()) + ",type = " + rs.getInt(ChunkSql.TYPE.getColumn())
                           + ",rawChecksum = " + rs.getByte(ChunkSql.RAW_CHECKSUM.getColumn()) + ",rawChecksumType = " + rs.getInt(ChunkSql.RAW_CHECKSUM_TYPE.getColumn()) + ",checksum = " + rs.getByte(ChunkSql.CHECKSUM.getColumn()) + ",checksumType = " + rs.getInt(ChunkSql.CHECKSUM_TYPE.getColumn()) + ",completed = " + rs.getInt(ChunkSql.COMPLETED.getColumn()) + ",blockId = "
                           + rs.getLong(ChunkSql.BLOCK_ID.getColumn()) + ", restoreDrillStatus = " + rs.getInt(ChunkSql.RESTORE_DRILL_STATUS.getColumn()) + ", restoreDrillStatus = " + rs.getInt(ChunkSql.RESTORE_DRILL_STATUS_REASON.getColumn()) + ", restoreDrillStatus = " + rs.getLong(ChunkSql.RESTORE_DRILL_JOB.getColumn()));
                  }
                  if ((++i & 0x1FFFFL) == 0L) {
                     this.throttledNotify(tableName, i, totalRows, logListener);
                  }
               } catch (Throwable t2) {
                  logListener.log("[BlockDB.recoverChunk] Fail to insert: id = " + rs.getInt(ChunkSql.ID.getColumn()) + ",offset = " + rs.getInt(ChunkSql.OFFSET.getColumn()) + ",length = " + rs.getInt(ChunkSql.LENGTH.getColumn()) + ",originalLength = " + rs.getInt(ChunkSql.ORIGINAL_LENGTH.getColumn()) + ",crypto = " + rs.getLong(ChunkSql.CRYPTO.getColumn()) + ",type = " + rs.getInt(ChunkSql.TYPE.getColumn()) + ",rawChecksum = "
                        + rs.getByte(ChunkSql.RAW_CHECKSUM.getColumn()) + ",rawChecksumType = " + rs.getInt(ChunkSql.RAW_CHECKSUM_TYPE.getColumn()) + ",checksum = " + rs.getByte(ChunkSql.CHECKSUM.getColumn()) + ",checksumType = " + rs.getInt(ChunkSql.CHECKSUM_TYPE.getColumn()) + ",completed = " + rs.getInt(ChunkSql.COMPLETED.getColumn()) + ",blockId = " + rs.getLong(ChunkSql.BLOCK_ID.getColumn()) + "restoreDrillStatus = " + rs.getInt(ChunkSql.RESTORE_DRILL_STATUS.getColumn()) + ", restoreDrillStatus = "
                        + rs.getInt(ChunkSql.RESTORE_DRILL_STATUS_REASON.getColumn()) + ", restoreDrillStatus = " + rs.getLong(ChunkSql.RESTORE_DRILL_JOB.getColumn()) + " to chunk table. Reason = " + t2.getMessage());
               }
            }
         } catch (Throwable error) {
            logListener.log("[BlockDB.recoverChunk] Fail to list chunk table. Reason = " + error.getMessage());
         } finally {
            rs.close();
         }
      } finally {
         pooled.release(preparedStatement);
         this.notifyProgress(tableName, i, totalRows, logListener, true);
      }
   }
    /**
     * When noIndexHint is set, the dir list query joins dirPath without forcing the autoindex.
     */
    private static final String dirPathIndexHint = noIndexHint ? "" : " INDEXED BY sqlite_autoindex_dirPath_1";

    private static String initSql;

    private void recoverFileChunkMap(BlockDB2 blockDb, Logger3 log) throws SQLException {
        String table = "fileChunkMap";
        // The total stays -1 when the table size cannot be read. The copy still runs, only the
        // progress total is unknown.
        long index = 0, total = -1;
        try {
            total = getTableSize(table);
        } catch (Throwable e) {
            // ignore
        }
        notifyProgress(table, -1, total, log, true);
        StatementPool stmts = statements[StatementId.RebuildRecoverFileChunkMap.ordinal()];
        PreparedStatementPool stmt = stmts.getStatement(new Object[0]);
        PreparedStatement ps = stmt.prepare(connection);
        try {
            ResultSet rs = ps.executeQuery();
            try {
                while (rs.next()) {
                    try {
                        blockDb.insertRebuiltFileChunkMap(rs);
                        if (debugRebuild) {
                            log.write("Insert fileChunkMap, fileChunkNum = " + rs.getInt(FileChunkMapSql.FILE_CHUNK_NUM.getColumnName())
                                    + ",subChunkSeq = " + rs.getInt(FileChunkMapSql.SUB_CHUNK_SEQ.getColumnName())
                                    + ",fileId = " + rs.getInt(FileChunkMapSql.FILE_ID.getColumnName())
                                    + ",chunkId = " + rs.getInt(FileChunkMapSql.CHUNK_ID.getColumnName())
                                    + ",offset = " + rs.getLong(FileChunkMapSql.OFFSET.getColumnName()));
                        }
                        // Progress is reported only when the row count is a multiple of 131072,
                        // because 0x1ffff masks the low 17 bits: it fires at 131072, 262144 and so
                        // on. The final count is always reported in the finally block.
                        if ((++index & 0x1ffff) == 0) {
                            throttledNotify(table, index, total, log);
                        }
                    } catch (Throwable t) {
                        log.write("[BlockDB.recoverFileChunkMap] Fail to insert: fileChunkNum = " + rs.getInt(FileChunkMapSql.FILE_CHUNK_NUM.getColumnName())
                                + ",subChunkSeq = " + rs.getInt(FileChunkMapSql.SUB_CHUNK_SEQ.getColumnName())
                                + ",fileId = " + rs.getInt(FileChunkMapSql.FILE_ID.getColumnName())
                                + ",chunkId = " + rs.getInt(FileChunkMapSql.CHUNK_ID.getColumnName())
                                + ",offset = " + rs.getLong(FileChunkMapSql.OFFSET.getColumnName())
                                + " to fileChunkMap table. Reason = " + t.getMessage());
                    }
                }
            } catch (Throwable t) {
                log.write("[BlockDB.recoverFileChunkMap] Fail to list fileChunkMap table. Reason = " + t.getMessage());
            } finally {
                rs.close();
            }
        } finally {
            // The statement is released and the closing progress is reported even when the query
            // itself threw. In that case the count reported is 0.
            stmt.release(ps);
            notifyProgress(table, index, total, log, true);
        }
    }

    private void recoverWholeFileData(BlockDB2 blockDb, Logger3 log) throws SQLException {
        String table = "wholeFileData";
        long index = 0, total = -1;
        try {
            total = getTableSize(table);
        } catch (Throwable e) {
            // ignore
        }
        notifyProgress(table, -1, total, log, true);
        StatementPool stmts = statements[StatementId.RebuildRecoverWholeFileData.ordinal()];
        PreparedStatementPool stmt = stmts.getStatement(new Object[0]);
        PreparedStatement ps = stmt.prepare(connection);
        try {
            ResultSet rs = ps.executeQuery();
            try {
                while (rs.next()) {
                    try {
                        blockDb.insertRebuiltWholeFileData(rs);
                        if (debugRebuild) {
                            log.write("Insert wholeFileData, id = " + rs.getInt(WholeFileDataSql.ID.getColumnName())
                                    + ",offset = " + rs.getInt(WholeFileDataSql.OFFSET.getColumnName())
                                    + ",length = " + rs.getInt(WholeFileDataSql.LENGTH.getColumnName())
                                    + ",originalLength = " + rs.getInt(WholeFileDataSql.ORIGINAL_LENGTH.getColumnName())
                                    + ",crypto = " + rs.getLong(WholeFileDataSql.CRYPTO.getColumnName())
                                    + ",rawChecksum = " + rs.getByte(WholeFileDataSql.RAW_CHECKSUM.getColumnName())
                                    + ",rawChecksumType = " + rs.getInt(WholeFileDataSql.RAW_CHECKSUM_TYPE.getColumnName())
                                    + ",checksum = " + rs.getByte(WholeFileDataSql.CHECKSUM.getColumnName())
                                    + ",checksumType = " + rs.getInt(WholeFileDataSql.CHECKSUM_TYPE.getColumnName())
                                    + ",completed = " + rs.getInt(WholeFileDataSql.COMPLETED.getColumnName())
                                    + ",blockId = " + rs.getLong(WholeFileDataSql.BLOCK_ID.getColumnName()));
                        }
                        if ((++index & 0x1ffff) == 0) {
                            throttledNotify(table, index, total, log);
                        }
                    } catch (Throwable t) {
                        log.write("[BlockDB.recoverWholeFileData] Fail to insert: id = " + rs.getInt(WholeFileDataSql.ID.getColumnName())
                                + ",offset = " + rs.getInt(WholeFileDataSql.OFFSET.getColumnName())
                                + ",length = " + rs.getInt(WholeFileDataSql.LENGTH.getColumnName())
                                + ",originalLength = " + rs.getInt(WholeFileDataSql.ORIGINAL_LENGTH.getColumnName())
                                + ",crypto = " + rs.getLong(WholeFileDataSql.CRYPTO.getColumnName())
                                + ",rawChecksum = " + rs.getByte(WholeFileDataSql.RAW_CHECKSUM.getColumnName())
                                + ",rawChecksumType = " + rs.getInt(WholeFileDataSql.RAW_CHECKSUM_TYPE.getColumnName())
                                + ",checksum = " + rs.getByte(WholeFileDataSql.CHECKSUM.getColumnName())
                                + ",checksumType = " + rs.getInt(WholeFileDataSql.CHECKSUM_TYPE.getColumnName())
                                + ",completed = " + rs.getInt(WholeFileDataSql.COMPLETED.getColumnName())
                                + ",blockId = " + rs.getLong(WholeFileDataSql.BLOCK_ID.getColumnName())
                                + ", restoreDrillStatus = " + rs.getInt(WholeFileDataSql.RESTORE_DRILL_STATUS.getColumnName())
                                + ", restoreDrillStatusReason = " + rs.getInt(WholeFileDataSql.RESTORE_DRILL_STATUS_REASON.getColumnName())
                                + ", restoreDrillJob = " + rs.getLong(WholeFileDataSql.RESTORE_DRILL_JOB.getColumnName())
                                + " to wholeFileData table. Reason = " + t.getMessage());
                    }
                }
            } catch (Throwable t) {
                log.write("[BlockDB.recoverWholeFileData] Fail to list wholeFileData table. Reason = " + t.getMessage());
            } finally {
                rs.close();
            }
        } finally {
            stmt.release(ps);
            notifyProgress(table, index, total, log, true);
        }
    }

    /**
     * The statement text is built from the message and run outside the statement pool, then
     * committed at once. Any failure comes back unchecked through rethrow.
     */
    public synchronized void executeStatement(DbMessage m, boolean logDeletedJob) {
        try {
            String stmt = backupJobInsertSql(m, logDeletedJob);
            Statement st = connection.createStatement();
            try {
                st.executeUpdate(stmt);
            } finally {
                st.close();
            }
            commitChanges(true);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * This only executes the pooled index statement. No commit is made here.
     */
    public void migrateV2V3Index() {
        try {
            StatementPool stmts = statements[StatementId.CreateV2V3MigrateIndex.ordinal()];
            PreparedStatementPool stmt = stmts.getStatement(new Object[0]);
            PreparedStatement ps = stmt.prepare(connection);
            try {
                ps.executeUpdate();
            } finally {
                stmt.release(ps);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public synchronized void deleteBlock(long blockId, ChunkIdListener result) throws SQLException {
        // Negative ids are ignored without touching the database or the cache.
        if (blockId < 0) {
            return;
        }
        Block2 block = getBlockDataByBlockId(blockId);
        // A block that is missing or whose row cannot be read produces an EmptyBlock. Nothing is
        // deleted in that case and the cache is left as it is.
        if (block instanceof EmptyBlock) {
            return;
        }
        String key = block.getKey();
        // The delete and the cache eviction run under the cache lock, so no other holder of that
        // lock sees the cache entry after the row is gone. The key is read before the delete
        // because the block row cannot be looked up afterwards.
        synchronized (blockIdCache) {
            deleteBlockWithResult(blockId, result);
            blockIdCache.evict(key);
        }
    }

    private synchronized void deleteBlockWithResult(long blockId, ChunkIdListener result) throws SQLException {
        // With no listener the plain delete runs and a commit is made if one is due. With a
        // listener the statement is run as a query so the deleted block's columns can be handed
        // over.
        StatementId si = result != null ? StatementId.DeleteBlockWithResult : StatementId.DeleteBlock;
        StatementPool stmts = statements[si.ordinal()];
        PreparedStatementPool stmt = stmts.getStatement(new Object[0]);
        PreparedStatement ps = stmt.prepare(connection);
        int index = 1;
        try {
            ps.setLong(index++, blockId);
            if (result == null) {
                ps.executeUpdate();
                commitIfDue();
            } else {
                try {
                    ResultSet rs = ps.executeQuery();
                    try {
                        // Only the first returned row is passed to the listener. If no row comes
                        // back the listener is not called at all.
                        if (rs.next()) {
                            result.onBlockDeleted(
                                    rs.getLong(1),
                                    rs.getLong(2),
                                    rs.getInt(3),
                                    rs.getInt(4),
                                    rs.getBoolean(5),
                                    rs.getLong(6),
                                    rs.getLong(7),
                                    rs.getLong(8),
                                    rs.getBoolean(9),
                                    rs.getInt(10));
                        }
                    } finally {
                        rs.close();
                    }
                } catch (SQLException e) {
                    result.onDeleteFailed(e, blockId);
                }
            }
        } finally {
            stmt.release(ps);
        }
    }

    /**
     * Only backupSetId is bound to the query. The method returns null when no row matches, and
     * passes jobId and basePath to the row mapping.
     */
    public FileChunk getFileData(String destinationId, String source, long backupSetId, String jobId) throws SQLException {
        StatementPool stmts = statements[StatementId.GetFileDataByFileID.ordinal()];
        PreparedStatementPool stmt = stmts.getStatement(new Object[0]);
        PreparedStatement ps = stmt.prepare(connection);
        int index = 1;
        ResultSet rs = null;
        try {
            ps.setLong(index++, backupSetId);
            rs = ps.executeQuery();
            try {
                if (!rs.next()) {
                    return null;
                }
                return FileChunk.fromResultSet(rs, true, basePath, jobId, true);
            } finally {
                rs.close();
            }
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            throw e;
        } finally {
            stmt.release(ps);
        }
    }

    public String getBugfixVersionCache() {
        return destinationType;
    }

    /**
     * Returns true when the first-row query yields nothing. SQL errors come back unchecked through
     * rethrow.
     */
    public synchronized boolean isDirTableEmpty() {
        try {
            StatementPool stmts = statements[StatementId.GetFirstItemFromDirTable.ordinal()];
            PreparedStatementPool stmt = stmts.getStatement();
            PreparedStatement ps = stmt.prepare(connection);
            ResultSet rs = null;
            try {
                rs = ps.executeQuery();
                try {
                    return !rs.next();
                } finally {
                    rs.close();
                }
            } catch (SQLException e) {
                if (rs != null) {
                    rs.close();
                }
                throw e;
            } finally {
                stmt.release(ps);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public synchronized boolean isFileTableEmpty() {
        try {
            StatementPool stmts = statements[StatementId.GetFirstItemFromFileTable.ordinal()];
            PreparedStatementPool stmt = stmts.getStatement();
            PreparedStatement ps = stmt.prepare(connection);
            ResultSet rs = null;
            try {
                rs = ps.executeQuery();
                try {
                    return !rs.next();
                } finally {
                    rs.close();
                }
            } catch (SQLException e) {
                if (rs != null) {
                    rs.close();
                }
                throw e;
            } finally {
                stmt.release(ps);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * This checks only rows the GetFirstNonZeroSizedItemFromFileTable query selects. An empty
     * result means true.
     */
    public synchronized boolean isNonZeroSizedFileTableEmpty() {
        try {
            StatementPool stmts = statements[StatementId.GetFirstNonZeroSizedItemFromFileTable.ordinal()];
            PreparedStatementPool stmt = stmts.getStatement();
            PreparedStatement ps = stmt.prepare(connection);
            ResultSet rs = null;
            try {
                rs = ps.executeQuery();
                try {
                    return !rs.next();
                } finally {
                    rs.close();
                }
            } catch (SQLException e) {
                if (rs != null) {
                    rs.close();
                }
                throw e;
            } finally {
                stmt.release(ps);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public FileIdMissingIterator getV2FileIdMissingResult() throws SQLException {
        StatementPool stmts = statements[StatementId.GetV2FileIDMissingResult.ordinal()];
        PreparedStatementPool stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        ResultSet rs = null;
        try {
            rs = ps.executeQuery();
            // On success the result set, statement and pool entry belong to the iterator, and the
            // caller must close it to give them back. Only the failure path releases them here.
            return new FileIdMissingIterator(rs, ps, stmt);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            stmt.release(ps);
            throw e;
        }
    }

    public ChunkResultIterator getV2ChunkOffsetIncorrectResult() throws SQLException {
        StatementPool stmts = statements[StatementId.GetV2ChunkOffsetIncorrectResult.ordinal()];
        PreparedStatementPool stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        ResultSet rs = null;
        try {
            rs = ps.executeQuery();
            return new ChunkResultIterator(rs, ps, stmt);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            stmt.release(ps);
            throw e;
        }
    }

    public void updateChunkOffset(long chunkId, long offset) throws SQLException {
        StatementPool stmts = statements[StatementId.UpdateChunkOffset.ordinal()];
        PreparedStatementPool stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        int index = 1;
        try {
            // The offset is bound before the chunk id, so the parameter order of the
            // UpdateChunkOffset SQL must stay offset first.
            ps.setLong(index++, offset);
            ps.setLong(index++, chunkId);
            ps.executeUpdate();
            commitIfDue();
        } finally {
            stmt.release(ps);
        }
    }

    /**
     * This returns an iterator that owns the open query. It is released here only if executing the
     * query fails.
     */
    public ChunkBlockIterator getUnreferencedChunks() throws SQLException {
        StatementPool stmts = statements[StatementId.GetUnreferencedChunks.ordinal()];
        PreparedStatementPool stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        ResultSet rs = null;
        try {
            rs = ps.executeQuery();
            return new ChunkBlockIterator(rs, ps, stmt, false, basePath, "", true, this);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            stmt.release(ps);
            throw e;
        }
    }

    /**
     * This works like getUnreferencedChunks, but passes true to the iterator for whole-file data
     * rows.
     */
    public ChunkBlockIterator getUnreferencedWholeFileData() throws SQLException {
        StatementPool stmts = statements[StatementId.GetUnreferencedWholeFileData.ordinal()];
        PreparedStatementPool stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        ResultSet rs = null;
        try {
            rs = ps.executeQuery();
            return new ChunkBlockIterator(rs, ps, stmt, true, basePath, "", true, this);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            stmt.release(ps);
            throw e;
        }
    }

    /**
     * The map is keyed by the boxed job id. If a job id appears twice, the later row replaces the
     * earlier one.
     */
    public Map getJobAttributes() throws SQLException {
        Map map = new HashMap();
        StatementPool stmts = statements[StatementId.GetJobAttributes.ordinal()];
        PreparedStatementPool stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        try {
            ResultSet rs = ps.executeQuery();
            try {
                while (rs.next()) {
                    long jobId = rs.getLong(1);
                    String xml = rs.getString(2);
                    CloudJobAttributes attrs = new CloudJobAttributes(xml);
                    map.put(jobId, attrs);
                }
            } finally {
                rs.close();
            }
        } finally {
            stmt.release(ps);
        }
        return map;
    }

    /**
     * Every job id in the file table gets handleJob called once, unless it has a deleted-job
     * record or was already handled. Each handled id is added to the set, so repeated ids are
     * handled once. Returns true if any job was handled.
     */
    public boolean recoverJobs(Logger3 log) {
        try {
            Set set = new HashSet();
            List deleted = listDeletedJobRecords((BackupType) null);
            for (Iterator it = deleted.iterator(); it.hasNext(); ) {
                set.add(((DeletedJobRecord) it.next()).getJobId());
            }
            Map map = this.getJobAttributes();
            boolean changed = false;
            StatementPool stmts = statements[StatementId.GetJobsFromFileTable.ordinal()];
            PreparedStatementPool stmt = stmts.getStatement();
            PreparedStatement ps = stmt.prepare(connection);
            try {
                ResultSet rs = ps.executeQuery();
                try {
                    while (rs.next()) {
                        long jobId = rs.getLong(1);
                        if (set.contains(jobId)) {
                            continue;
                        }
                        CloudJobAttributes attrs = (CloudJobAttributes) map.get(jobId);
                        // A job with stored attributes is handled with its own type and config. A
                        // job without them falls back to DbMessage.UNKNOWN and the shared default
                        // handler.
                        if (attrs != null) {
                            JobAttributesConfig listener = new JobAttributesConfig(this, attrs);
                            this.handleJob(jobId, BackupType.BACKUP, DbMessage.parse(attrs.getType()), listener);
                        } else {
                            this.handleJob(jobId, BackupType.BACKUP, DbMessage.UNKNOWN, defaultHandler);
                        }
                        set.add(jobId);
                        changed = true;
                        if (log != null) {
                            log.writeJobId(jobId);
                        }
                    }
                } finally {
                    rs.close();
                }
            } finally {
                stmt.release(ps);
            }
            // A commit is attempted only when at least one job was handled.
            if (changed) {
                commitIfDue();
            }
            return changed;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getIndexBugfixVersion() {
        return getInfoValue("index_bugfix_version");
    }

    /**
     * The info row is inserted the first time and updated on later calls, so the name appears
     * once.
     */
    public void setIndexBugfixVersion(String value) {
        String name = "index_bugfix_version";
        String org = getInfoValue(name);
        if (org == null) {
            insertInfo(name, value);
        } else {
            updateInfo(name, value);
        }
    }

    /**
     * Rows are joined as "[name:value]". For example, rows ("a","1") and ("b","2") give
     * "[a:1][b:2]", and no rows give "".
     */
    public String getAutoincrementInfo() {
        try {
            String info = "";
            StatementPool stmts = statements[StatementId.GetAutoincrementInfo.ordinal()];
            PreparedStatementPool stmt = stmts.getStatement();
            PreparedStatement ps = stmt.prepare(connection);
            ResultSet rs = null;
            try {
                rs = ps.executeQuery();
                while (rs.next()) {
                    info += "[" + rs.getString(1) + ":" + rs.getString(2) + "]";
                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
                stmt.release(ps);
            }
            return info;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns the second column of the first matching row, or null when the name has no row. An
     * SQL NULL there reads as 0 through getLong.
     */
    public Long getAutoincrementInfoByName(String name) throws SQLException {
        String message = "";
        StatementPool stmts = statements[StatementId.GetAutoincrementInfoByName.ordinal()];
        PreparedStatementPool stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        ResultSet rs = null;
        int index = 1;
        try {
            ps.setString(index++, name);
            rs = ps.executeQuery();
            if (rs.next()) {
                return rs.getLong(2);
            }
            return null;
        } finally {
            if (rs != null) {
                rs.close();
            }
            stmt.release(ps);
        }
    }

    /**
     * On success the iterator takes ownership of the statement and must be closed by the caller.
     */
    public DatabaseBackupFileIterator getFileIdReferencingDummyChecksumChunk() throws SQLException {
        StatementPool stmts = statements[StatementId.GetFileIDReferencingDummyChecksumFileChunk.ordinal()];
        PreparedStatementPool stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        ResultSet rs = null;
        try {
            rs = ps.executeQuery();
            return new FileIdIterator(basePath2, rs, ps, false, stmt, this);
        } catch (SQLException e) {
            stmt.release(ps);
            throw e;
        }
    }

    public String getIndexOneTimeFixedVersion() {
        return this.getInfoValue("index_one_time_fixed_version");
    }

    /**
     * Returns the previous value, or null if the name was not set before this call.
     */
    public synchronized String setIndexOneTimeFixedVersion(String value) {
        String name = "index_one_time_fixed_version";
        String org = getInfoValue(name);
        if (org == null) {
            insertInfo(name, value);
        } else {
            updateInfo(name, value);
        }
        return org;
    }

    public String getM365ForceMigrateVersion() {
        return this.getInfoValue("m365_force_migrate_version");
    }

    /**
     * Returns the previous value, or null when this call inserted the row.
     */
    public synchronized String setM365ForceMigrateVersion(String value) {
        String name = "m365_force_migrate_version";
        String org = getInfoValue(name);
        if (org == null) {
            insertInfo(name, value);
        } else {
            updateInfo(name, value);
        }
        return org;
    }

    /**
     * The result is never null. A missing row or an unreadable row both become an EmptyBlock.
     */
    public Block2 getBlockDataByBlockId(long blockId) throws SQLException {
        StatementPool stmts = statements[StatementId.GetBlockDataByBlockID.ordinal()];
        PreparedStatementPool stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        int index = 1;
        try {
            ps.setLong(index++, blockId);
            ResultSet rs = ps.executeQuery();
            try {
                if (!rs.next()) {
                    return new EmptyBlock();
                }
                return new Block2(rs);
            } catch (SQLException e) {
                // a block row that cannot be read is treated as missing
                return new EmptyBlock();
            } finally {
                rs.close();
            }
        } finally {
            stmt.release(ps);
        }
    }

    /**
     * Throws when the query returns no row. An SQL NULL in the first column comes back as 0.
     */
    public long getChunkTotalOriginalSize(long fileId) throws SQLException {
        StatementPool stmts = statements[StatementId.GetChunkTotalOriginalSize.ordinal()];
        PreparedStatementPool stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        int index = 1;
        try {
            ps.setLong(index++, fileId);
            ResultSet rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    return rs.getLong(1);
                }
            } finally {
                rs.close();
            }
        } finally {
            stmt.release(ps);
        }
        throw new SQLException("Cannot get chunk total original size of file with ID " + fileId);
    }

    public DatabaseBackupFileIterator listTeamsDir(String type, String q) throws SQLException {
        StatementPool stmts = statements[StatementId.ListTeamsDir.ordinal()];
        PreparedStatementPool stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        try {
            int index = 1;
            // The same search text fills two placeholders, followed by the literal "0" and then
            // the type. This order must match the ListTeamsDir SQL.
            ps.setString(index++, q);
            ps.setString(index++, q);
            ps.setString(index++, "0");
            ps.setString(index++, type);
            ResultSet rs = ps.executeQuery();
            return new DatabaseBackupFileIterator(basePath2, rs, ps, true, stmt, this);
        } catch (SQLException e) {
            stmt.release(ps);
            throw e;
        }
    }

    public DatabaseBackupFileIterator listChatMessagesWithSizeLimit(String chatId, String before, int sizeLimit, int readChatIdsLimit, long revisitDate, long sessionStartDate) throws SQLException {
        boolean byPointInTime = before != null && !"".equals(before);
        // An empty or null "before" selects the query without a point in time. Otherwise "before"
        // must parse as a long, and the query takes three extra parameters.
        StatementPool stmts = byPointInTime ? statements[StatementId.ListChatMessagesWithSizeLimitByPointInTime.ordinal()] : statements[StatementId.ListChatMessagesWithSizeLimit.ordinal()];
        PreparedStatementPool stmt = stmts.getStatement();
        PreparedStatement ps = stmt.prepare(connection);
        // dates are stored inverted against a far-future constant
        String f = Long.toString(32503680000000L - revisitDate);
        String t = Long.toString(32503680000000L - sessionStartDate);
        try {
            int i = 1;
            ps.setString(i++, chatId);
            if (byPointInTime) {
                long pointInTime = Long.parseLong(before);
                ps.setLong(i++, pointInTime);
                ps.setLong(i++, pointInTime);
                ps.setLong(i++, 0);
            }
            // The session start value is bound before the revisit value. This order must match the
            // placeholders of both query variants.
            ps.setString(i++, t);
            ps.setString(i++, f);
            // A limit of zero or less is bound as -1, which SQLite's LIMIT treats as no limit. The
            // size limit is bound unchanged.
            ps.setInt(i++, readChatIdsLimit > 0 ? readChatIdsLimit : -1);
            ps.setInt(i++, sizeLimit);
            ResultSet rs = ps.executeQuery();
            return new DatabaseBackupFileIterator(basePath2, rs, ps, true, stmt, this);
        } catch (SQLException e) {
            stmt.release(ps);
            throw e;
        }
    }

   public DatabaseBackupFileIterator listChannelMessages(String siteID, String pointInTime, int pageSize, int maxFilesCount, long endDate, long startDate) throws SQLException {
      boolean usePointInTime = pointInTime != null && !"".equals(pointInTime);
      // The point-in-time variant takes three more parameters after siteID, so every later index
      // shifts by three. Binding order must match the statement text chosen here.
      PreparedStatementPool pooledStatement = usePointInTime ? this.statements[StatementId.ListChannelMessagesWithSizeLimitByPointInTime.ordinal()].getStatement() : this.statements[StatementId.ListChannelMessagesWithSizeLimit.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);
      // dates are stored as their distance from a fixed far-future time
      String end = Long.toString(32503680000000L - endDate);
      String start = Long.toString(32503680000000L - startDate);

      DatabaseBackupFileIterator fileIterator;
      try {
         int idx = 1;
         statement.setString(idx++, siteID);
         if (usePointInTime) {
            long time = Long.parseLong(pointInTime);
            statement.setLong(idx++, time);
            statement.setLong(idx++, time);
            // The time is bound twice, followed by a literal 0. The count and order must stay in
            // step with the ByPointInTime statement, or every later parameter lands in the wrong
            // slot.
            statement.setLong(idx++, 0L);
         }

         // start is bound before end even though its value is the larger one after the subtraction
         // above.
         statement.setString(idx++, start);
         statement.setString(idx++, end);
         // A zero or negative maxFilesCount is always sent as -1, so callers need not pick one
         // sentinel value.
         statement.setInt(idx++, maxFilesCount > 0 ? maxFilesCount : -1);
         statement.setInt(idx++, pageSize);
         ResultSet resultSet = statement.executeQuery();
         // On success the returned iterator takes over the statement, result set and pooled
         // statement. The caller must dispose it, and this method releases the statement only on
         // failure.
         fileIterator = new DatabaseBackupFileIterator(this.basePath2, resultSet, statement, true, pooledStatement, this);
      } catch (SQLException e) {
         pooledStatement.release(statement);
         throw e;
      }

      return fileIterator;
   }

   public DatabaseBackupFileIterator listChannelReplyMessages(String siteID, String pointInTime, long endDate, long startDate) throws SQLException {
      boolean usePointInTime = pointInTime != null && !"".equals(pointInTime);
      PreparedStatementPool pooledStatement = usePointInTime ? this.statements[StatementId.ListChannelReplyMessagesByPointInTime.ordinal()].getStatement() : this.statements[StatementId.ListChannelReplyMessages.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);
      String end = Long.toString(32503680000000L - endDate);
      String start = Long.toString(32503680000000L - startDate);

      DatabaseBackupFileIterator fileIterator;
      try {
         int idx = 1;
         statement.setString(idx++, siteID);
         if (usePointInTime) {
            long time = Long.parseLong(pointInTime);
            statement.setLong(idx++, time);
            statement.setLong(idx++, time);
            statement.setLong(idx++, 0L);
         }

         statement.setString(idx++, start);
         statement.setString(idx++, end);
         ResultSet resultSet = statement.executeQuery();
         fileIterator = new DatabaseBackupFileIterator(this.basePath2, resultSet, statement, true, pooledStatement, this);
      } catch (SQLException e) {
         pooledStatement.release(statement);
         throw e;
      }

      return fileIterator;
   }

   public DatabaseBackupFileIterator listTeamsMessageHostedContents(String siteID, String pointInTime) throws SQLException {
      boolean usePointInTime = pointInTime != null && !"".equals(pointInTime);
      PreparedStatementPool pooledStatement = usePointInTime ? this.statements[StatementId.ListTeamsMessageHostedContentsByPointInTime.ordinal()].getStatement() : this.statements[StatementId.ListTeamsMessageHostedContents.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      DatabaseBackupFileIterator fileIterator;
      try {
         int idx = 1;
         statement.setString(idx++, siteID);
         if (usePointInTime) {
            long time = Long.parseLong(pointInTime);
            statement.setLong(idx++, time);
            statement.setLong(idx++, time);
            statement.setLong(idx++, 0L);
         }

         ResultSet resultSet = statement.executeQuery();
         // Unlike the message listings, this one has no date range, so only siteID and the
         // optional point-in-time values are bound.
         fileIterator = new DatabaseBackupFileIterator(this.basePath2, resultSet, statement, false, pooledStatement, this);
      } catch (SQLException e) {
         pooledStatement.release(statement);
         throw e;
      }

      return fileIterator;
   }

   public List listTeamsMessageAttachments(String siteID, String pointInTime, long endDate, long startDate) throws SQLException {
      boolean usePointInTime = pointInTime != null && !"".equals(pointInTime);
      PreparedStatementPool pooledStatement = usePointInTime ? this.statements[StatementId.ListTeamsMessageAttachmentsByPointInTime.ordinal()].getStatement() : this.statements[StatementId.ListTeamsMessageAttachments.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);
      String end = Long.toString(32503680000000L - endDate);
      String start = Long.toString(32503680000000L - startDate);
      ResultSet resultSet = null;
      DatabaseBackupFileIterator fileIter = null;

      LinkedList attachments;
      try {
         int idx = 1;
         statement.setString(idx++, siteID);
         if (usePointInTime) {
            long time = Long.parseLong(pointInTime);
            statement.setLong(idx++, time);
            statement.setLong(idx++, time);
            statement.setLong(idx++, 0L);
         }

         statement.setString(idx++, start);
         statement.setString(idx++, end);
         resultSet = statement.executeQuery();
         fileIter = new DatabaseBackupFileIterator(this.basePath2, resultSet, statement, false, pooledStatement, this);
         LinkedList infoList = new LinkedList();

         while(fileIter.hasNext()) {
            BackupFile backupFile = fileIter.takeNext();
            ParticipantNode info = new ParticipantNode(backupFile);
            // This reads the extra column from the raw result set. It relies on the cursor still
            // sitting on the row that takeNext just returned.
            info.setMessageLastDateModified(resultSet.getString(MessageColumn.MESSAGE_LAST_DATE_MODIFIED.ordinal()));
            infoList.add(info);
         }

         // The whole list is built before returning, so the iterator is not needed afterwards. The
         // finally block disposes it on both the success and failure paths.
         attachments = infoList;
      } catch (SQLException e) {
         // On a query or bind failure the result set is closed first, and the statement is
         // released even if that close throws.
         try {
            if (resultSet != null) {
               resultSet.close();
            }
         } finally {
            pooledStatement.release(statement);
         }

         throw e;
      } finally {
         if (fileIter != null) {
            fileIter.dispose();
         }

      }

      return attachments;
   }

   public ArrayList getIndexLinks() throws SQLException {
      PreparedStatementPool pooledStatement = this.statements[StatementId.GetBackupSetIndexLinks.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);
      ArrayList<String> out = new ArrayList();

      try {
         ResultSet resultSet = statement.executeQuery();

         try {
            while(resultSet.next()) {
               String id = resultSet.getString(1);
               // The "ROOT" id and empty ids are never returned, so callers only see real link
               // ids.
               if (!"ROOT".equals(id) && !"".equals(id)) {
                  out.add(id);
               }
            }
         } catch (SQLException ignored) {
         } finally {
            resultSet.close();
         }
      } finally {
         pooledStatement.release(statement);
      }

      return out;
   }

   /**
    * Parameters are bound file id first, then part, widened to long.
    */
   public FileChunkIterator getSubchunks(int part, long fileId) throws SQLException {
      ResultSet f = null;
      int i = 1;
      PreparedStatementPool pooledStatement = this.statements[StatementId.GetSubchunksByFileID.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      FileChunkIterator chunkIterator;
      try {
         statement.setLong(i++, fileId);
         statement.setLong(i++, (long)part);
         f = statement.executeQuery();
         chunkIterator = new FileChunkIterator(f, statement, pooledStatement, false, this.basePath, "", true);
      } catch (SQLException e) {
         try {
            if (f != null) {
               f.close();
            }
         } finally {
            pooledStatement.release(statement);
         }

         throw e;
      }

      return chunkIterator;
   }

   /**
    * On success the iterator owns the statement and result set. On failure both are closed or
    * released here before rethrowing.
    */
   public DatabaseBackupFileIterator getBackupFilesWithChunkByBlock(long bkupJobTimeMs, int blockSeq, int blockSubSeq) throws SQLException {
      PreparedStatementPool pooledStatement = this.statements[StatementId.GetBackupFilesWithChunkByBlock.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);
      int idx = 1;
      ResultSet f = null;

      DatabaseBackupFileIterator fileIterator;
      try {
         statement.setLong(idx++, bkupJobTimeMs);
         statement.setInt(idx++, blockSeq);
         statement.setInt(idx++, blockSubSeq);
         f = statement.executeQuery();
         fileIterator = new DatabaseBackupFileIterator(this.basePath2, f, statement, false, pooledStatement, this);
      } catch (SQLException e) {
         if (f != null) {
            f.close();
         }

         pooledStatement.release(statement);
         throw e;
      }

      return fileIterator;
   }

   public DatabaseBackupFileIterator getBackupFilesWithSharedBlockByBlock(long bkupJobTimeMs, int blockSeq) throws SQLException {
      PreparedStatementPool pooledStatement = this.statements[StatementId.GetBackupFilesWithSharedBlockByBlock.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);
      int idx = 1;
      ResultSet f = null;

      DatabaseBackupFileIterator fileIterator;
      try {
         statement.setLong(idx++, bkupJobTimeMs);
         statement.setInt(idx++, blockSeq);
         // Shared blocks are looked up with sub-sequence 0, whatever sub-sequence the caller is
         // working on.
         statement.setInt(idx++, 0);
         f = statement.executeQuery();
         fileIterator = new DatabaseBackupFileIterator(this.basePath2, f, statement, false, pooledStatement, this);
      } catch (SQLException e) {
         if (f != null) {
            f.close();
         }

         pooledStatement.release(statement);
         throw e;
      }

      return fileIterator;
   }

   /**
    * This combines two queries over one block: files with chunks in it come first, then files
    * sharing the block. Both iterators are opened right away, so both hold pooled statements until
    * the composite is disposed.
    */
   public DatabaseBackupFileIterator listBackupFilesByBlock(long bkupJobTimeMs, int blockSeq, int blockSubSeq) throws SQLException {
      ArrayList<DatabaseBackupFileIterator> results = new ArrayList(2);
      results.add(this.getBackupFilesWithChunkByBlock(bkupJobTimeMs, blockSeq, blockSubSeq));
      results.add(this.getBackupFilesWithSharedBlockByBlock(bkupJobTimeMs, blockSeq));
      return new CompositeResultSet(results, this.basePath2);
   }

   /**
    * The flags choose a statement variant, and at least one of current or retained must be
    * requested. Otherwise no variant exists and the query would match nothing.
    */
   public DatabaseBackupFileIterator getBackupFilesWithIFDv3DataByID(long dataId, boolean bSort, boolean bIncludeCurrent, boolean bIncludeRetained) throws SQLException {
      if (!bIncludeCurrent && !bIncludeRetained) {
         throw new IllegalArgumentException("At least one of bIncludeCurrent and bIncludeRetained must be true");
      } else {
         PreparedStatementPool pooledStatement = this.statements[StatementId.GetBackupFilesWithIFDv3DataByID.ordinal()].getStatement(bSort, bIncludeCurrent, bIncludeRetained);
         PreparedStatement statement = pooledStatement.prepare(this.connection);
         int idx = 1;
         ResultSet f = null;

         DatabaseBackupFileIterator fileIterator;
         try {
            statement.setLong(idx++, dataId);
            f = statement.executeQuery();
            fileIterator = new DatabaseBackupFileIterator(this.basePath2, f, statement, false, pooledStatement, this);
         } catch (SQLException e) {
            if (f != null) {
               f.close();
            }

            pooledStatement.release(statement);
            throw e;
         }

         return fileIterator;
      }
   }

   /**
    * SneakyThrows lets the SQLException escape without a throws clause. Callers can therefore get
    * a checked exception they did not declare.
    */
   @SneakyThrows
   private void createRecycleBinTable() {
      PreparedStatementPool pooledStatement = this.statements[StatementId.CreateRecycleBinTable.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         statement.executeUpdate();
      } finally {
         pooledStatement.release(statement);
      }
   }

   /**
    * The insert is followed by commitIfDue, so several inserts may share one commit depending on
    * the last commit time.
    */
   public synchronized void insertRecycledFile(long destinationId, String parentPath, String name, int fileSystemObjectType, long deletedByJob, long size, int time) throws SQLException {
      PreparedStatementPool pooledStatement = this.statements[StatementId.InsertRecycledFile.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         int idx = 1;
         statement.setLong(idx++, destinationId);
         statement.setString(idx++, parentPath);
         statement.setString(idx++, name);
         statement.setInt(idx++, fileSystemObjectType);
         statement.setLong(idx++, deletedByJob);
         statement.setLong(idx++, size);
         statement.setInt(idx++, time);
         statement.executeUpdate();
      } finally {
         pooledStatement.release(statement);
      }

      this.commitIfDue();
   }

   public synchronized void deleteRecycledFile(long destinationId, String parentPath, String name, int fileSystemObjectType) throws SQLException {
      PreparedStatementPool pooledStatement = this.statements[StatementId.DeleteRecycledFile.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         int idx = 1;
         statement.setLong(idx++, destinationId);
         statement.setString(idx++, parentPath);
         statement.setString(idx++, name);
         statement.setInt(idx++, fileSystemObjectType);
         statement.executeUpdate();
      } finally {
         pooledStatement.release(statement);
      }

   }

   /**
    * This returns null when no row matches the four-part key of destination, parent path, name and
    * object type.
    */
   public RecycledFile getRecycledFile(long destinationId, String parentPath, String name, int fileSystemObjectType) throws SQLException {
      PreparedStatementPool pooledStatement = this.statements[StatementId.GetRecycledFile.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         int idx = 1;
         statement.setLong(idx++, destinationId);
         statement.setString(idx++, parentPath);
         statement.setString(idx++, name);
         statement.setInt(idx++, fileSystemObjectType);
         ResultSet result = statement.executeQuery();

         try {
            if (result.next()) {
               RecycledFile recycledFile = RecycledFile.fromResultSet(result);
               return recycledFile;
            }
         } finally {
            result.close();
         }
      } finally {
         pooledStatement.release(statement);
      }

      return null;
   }

   /**
    * The returned iterator owns the statement. The statement is released here only when the query
    * itself fails.
    */
   public RecycleBinRecordIterator getAllRecycledFiles() throws SQLException {
      PreparedStatementPool pooledStatement = this.statements[StatementId.GetAllRecycledFiles.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      RecycleBinRecordIterator recordIterator;
      try {
         ResultSet result = statement.executeQuery();
         recordIterator = new RecycleBinRecordIterator(result, statement, pooledStatement);
      } catch (SQLException e) {
         pooledStatement.release(statement);
         throw e;
      }

      return recordIterator;
   }

   /**
    * The destination id is bound before the earliest time. Rows are selected by both.
    */
   public RecycleBinRecordIterator getExpiredRecycledFiles(long destinationID, long earliestTime) throws SQLException {
      PreparedStatementPool pooledStatement = this.statements[StatementId.GetDestinationOutOfRetentionPeriodRecycledFiles.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      RecycleBinRecordIterator recordIterator;
      try {
         int idx = 1;
         statement.setLong(idx++, destinationID);
         statement.setLong(idx++, earliestTime);
         ResultSet result = statement.executeQuery();
         recordIterator = new RecycleBinRecordIterator(result, statement, pooledStatement);
      } catch (SQLException e) {
         pooledStatement.release(statement);
         throw e;
      }

      return recordIterator;
   }

   /**
    * A result with no row is treated as an error rather than as size 0.
    */
   public long getRecycledBinSize() throws SQLException {
      PreparedStatementPool pooledStatement = this.statements[StatementId.GetRecycledBinSize.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         ResultSet scopeIdentity = statement.executeQuery();

         try {
            if (scopeIdentity.next()) {
               long lResult = scopeIdentity.getLong(1);
               return lResult;
            }
         } finally {
            scopeIdentity.close();
         }
      } finally {
         pooledStatement.release(statement);
      }

      throw new SQLException("Failed to get recycle bin size");
   }

   /**
    * As with the size, an empty result throws rather than returning 0.
    */
   public long getRecycledBinFileCount() throws SQLException {
      PreparedStatementPool pooledStatement = this.statements[StatementId.GetRecycledBinFileCount.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         ResultSet scopeIdentity = statement.executeQuery();

         try {
            if (scopeIdentity.next()) {
               long lResult = scopeIdentity.getLong(1);
               return lResult;
            }
         } finally {
            scopeIdentity.close();
         }
      } finally {
         pooledStatement.release(statement);
      }

      throw new SQLException("Failed to get recycle bin file count");
   }

   /**
    * This reads every recycle bin row from this database and writes it into src. The connection
    * being rebuilt is the argument, not this instance.
    */
   private void recoverRecycleBin(BlockDB2 src, Logger3 logger) throws SQLException {
      String tabName = "recycleBin";
      long size = -1L;

      // The table size only feeds progress reports, so failing to read it is ignored and -1 is
      // passed on.
      try {
         size = this.getTableSize("recycleBin");
      } catch (Throwable ignored) {
      }

      long cnt = 0L;
      // The first notification is sent with -1 before any row is copied, so listeners can tell
      // that the copy has started.
      this.notifyProgress(tabName, -1L, size, logger, true);
      PreparedStatementPool pooledStatement = this.statements[StatementId.RebuildRecoverRecycleBin.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         ResultSet result = statement.executeQuery();

         try {
            while(result.next()) {
               // A failure on one row is logged and skipped, so one bad row does not stop the rest
               // of the table from being copied.
               try {
                  src.insertRecycleBinRow(result);
                  if (debugRebuild) {
                     logger.log("Insert recycleBin, destination_id = " + result.getLong(1) + ", parent_path = " + result.getString(2) + ", name = " + result.getString(3) + ", file_system_object_type = " + result.getInt(4) + ", deleted_by_job = " + result.getLong(5) + ", size = " + result.getLong(6) + ", time = " + result.getLong(7));
                  }

                  ++cnt;
                  // 131071 is 2^17 - 1, so a throttled progress report is sent once every 131072
                  // rows, for example at rows 131072 and 262144.
                  if ((cnt & 131071L) == 0L) {
                     this.throttledNotify(tabName, cnt, size, logger);
                  }
               } catch (Throwable e) {
                  logger.log("[BlockDB.recoverRecycleBin] Fail to insert: destination_id = " + result.getLong(1) + ", parent_path = " + result.getString(2) + ", name = " + result.getString(3) + ", file_system_object_type = " + result.getInt(4) + ", deleted_by_job = " + result.getLong(5) + ", size = " + result.getLong(6) + ", time = " + result.getLong(7) + " to " + tabName + " table. Reason = " + e.getMessage());
               }
            }
         } catch (Throwable e) {
            logger.log("[BlockDB.recoverRecycleBin] Fail to list " + tabName + " table. Reason = " + e.getMessage());
         } finally {
            result.close();
         }
      } finally {
         pooledStatement.release(statement);
         // The final progress report always carries the real copied count, even after an error.
         this.notifyProgress(tabName, cnt, size, logger, true);
      }

   }

   /**
    * This is synchronized on the target database because recoverRecycleBin calls it on src. Each
    * row is committed when a commit is due, so long copies are not held in one transaction.
    */
   private synchronized void insertRecycleBinRow(ResultSet result) throws SQLException {
      PreparedStatementPool pooledStatement = this.statements[StatementId.RebuildInsertRecycleBin.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         // bindInsert returns the statement to execute, and that same reference is released in the
         // finally block.
         statement = RecycleBinColumn.bindInsert(statement, result);
         statement.executeUpdate();
         this.commitIfDue();
      } finally {
         pooledStatement.release(statement);
      }

   }

   public synchronized void updateChunkCompleted(long chunkID, boolean isWholeFile, boolean bCompleted) throws SQLException {
      int statementIdx = isWholeFile ? StatementId.UpdateWholeFileDataCompleted.ordinal() : StatementId.UpdateChunkCompleted.ordinal();
      PreparedStatementPool pooledStatement = this.statements[statementIdx].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);
      int idx = 1;

      try {
         statement.setInt(idx++, bCompleted ? 1 : 0);
         statement.setLong(idx++, chunkID);
         statement.executeUpdate();
         // The completed flag is passed on to commitChanges, so marking a chunk complete and
         // clearing it can be committed differently.
         this.commitChanges(bCompleted);
      } finally {
         pooledStatement.release(statement);
      }

   }

   public synchronized void fixV3SharePointFileType() throws SQLException {
      PreparedStatementPool pooledStatement = this.statements[StatementId.FixV3SharePointFileType.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         statement.executeUpdate();
      } finally {
         pooledStatement.release(statement);
      }

      this.commitIfDue();
   }

   /**
    * Parameters are path, name, job time, then last job time. A missing row throws, so callers
    * never get a default size.
    */
   public long getBackupFileDedupeOriginalSize(String parentPath, String name, long bkupJobTime, long lastBkupJobTime) throws SQLException {
      PreparedStatementPool pooledStatement = this.statements[StatementId.GetBackupFileDedupeOriginalSize.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);
      int idx = 1;

      try {
         statement.setString(idx++, parentPath);
         statement.setString(idx++, name);
         statement.setLong(idx++, bkupJobTime);
         statement.setLong(idx++, lastBkupJobTime);
         ResultSet result = statement.executeQuery();

         try {
            if (result.next()) {
               long size = result.getLong(1);
               return size;
            }
         } finally {
            result.close();
         }

         throw new SQLException("Cannot get backup file dedupe original size.");
      } finally {
         pooledStatement.release(statement);
      }
   }

   /**
    * This returns null when no chunk has the id. The other arguments are passed unchanged into the
    * ChunkBlock built from the row.
    */
   private ChunkBlock getChunkByChunkID(long chunkId, boolean isWholeFile, String datsetBasePath, String backupJobTimeMs, boolean storeBasePathAsStringSize) throws SQLException {
      PreparedStatementPool pooledStatement = this.statements[StatementId.GetChunkByChunkID.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);
      int idx = 1;

      try {
         statement.setLong(idx++, chunkId);
         ResultSet result = statement.executeQuery();

         try {
            if (result.next()) {
               ChunkBlock chunkBlock = new ChunkBlock(result, isWholeFile, datsetBasePath, backupJobTimeMs, storeBasePathAsStringSize);
               return chunkBlock;
            }
         } finally {
            result.close();
         }

         return null;
      } finally {
         pooledStatement.release(statement);
      }
   }

   /**
    * Whole-file data is always built with this database's base path, an empty job time and the
    * whole-file flag set.
    */
   private ChunkBlock getWholeFileDataByID(long dataId) throws SQLException {
      PreparedStatementPool pooledStatement = this.statements[StatementId.GetWholeFileDataByID.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);
      int idx = 1;

      try {
         statement.setLong(idx++, dataId);
         ResultSet result = statement.executeQuery();

         try {
            if (result.next()) {
               ChunkBlock chunkBlock = new ChunkBlock(result, true, this.basePath, "", true);
               return chunkBlock;
            }
         } finally {
            result.close();
         }

         return null;
      } finally {
         pooledStatement.release(statement);
      }
   }

   @SneakyThrows
   private void createKeepJobTable() {
      PreparedStatementPool pooledStatement = this.statements[StatementId.CreateKeepJobTable.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         statement.executeUpdate();
      } finally {
         pooledStatement.release(statement);
      }
   }

   /**
    * All existing keep jobs are deleted before any new ones are inserted. If one entry fails
    * validation, the earlier entries stay inserted and the rest are skipped. Each key is the start
    * job and each value is the end job.
    */
   public synchronized void replaceKeepJobs(Map keepJobMap) throws SQLException {
      this.deleteKeepJobs();
      Iterator iterator = keepJobMap.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         long start = BackupFile.parseBackupJob((String)entry.getKey());
         long end = BackupFile.parseBackupJob((String)entry.getValue());
         this.insertKeepJob(start, end);
      }

   }

   public synchronized void insertKeepJob(long start, long end) throws SQLException {
      // Both bounds must be positive and end must be strictly after start. Equal values are
      // rejected, and so is an empty range.
      if (start > 0L && end > 0L && end > start) {
         PreparedStatementPool pooledStatement = this.statements[StatementId.InsertKeepJob.ordinal()].getStatement();
         PreparedStatement statement = pooledStatement.prepare(this.connection);

         try {
            int idx = 1;
            statement.setLong(idx++, start);
            statement.setLong(idx++, end);
            statement.executeUpdate();
         } finally {
            pooledStatement.release(statement);
         }

         this.commitIfDue();
      } else {
         throw new IllegalArgumentException("[BlockDB.insertKeepJob] invalid keep job. lStart=" + start + " lEnd=" + end);
      }
   }

   /**
    * This removes every keep job row and does not commit by itself.
    */
   public synchronized void deleteKeepJobs() throws SQLException {
      PreparedStatementPool pooledStatement = this.statements[StatementId.DeleteKeepJob.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         statement.executeUpdate();
      } finally {
         pooledStatement.release(statement);
      }

   }

   public synchronized void updateDeletedByJobNotInKeepJobs(long deletedByJob) throws SQLException {
      PreparedStatementPool pooledStatement = this.statements[StatementId.UpdateDeletedByJobNotInKeepJobs.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         int idx = 1;
         statement.setLong(idx++, deletedByJob);
         statement.executeUpdate();
      } finally {
         pooledStatement.release(statement);
      }

   }

   /**
    * The iterator owns the statement on success. dbName is handed to it unchanged.
    */
   public ResultSetIterator listFileIDsNotInKeepJobs(String dbName) throws SQLException {
      PreparedStatementPool pooledStatement = this.statements[StatementId.ListFileIDsNotInKeepJobs.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      ResultSetIterator idIterator;
      try {
         ResultSet resultSet = statement.executeQuery();
         idIterator = new ResultSetIterator(resultSet, statement, pooledStatement, dbName);
      } catch (SQLException e) {
         pooledStatement.release(statement);
         throw e;
      }

      return idIterator;
   }

   public ResultSetIterator listDirIDsNotInKeepJobs(String dbName) throws SQLException {
      PreparedStatementPool pooledStatement = this.statements[StatementId.ListDirIDsNotInKeepJobs.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      ResultSetIterator idIterator;
      try {
         ResultSet resultSet = statement.executeQuery();
         idIterator = new ResultSetIterator(resultSet, statement, pooledStatement, dbName);
      } catch (SQLException e) {
         pooledStatement.release(statement);
         throw e;
      }

      return idIterator;
   }

   static {
      // These statements are built once at class load. The file column list comes from
      // buildFileSelectSql, so any change there alters the columns every caller reads.
      selectChunkIdsByBlockSql = buildFileSelectSql(new String[]{"m.chunk_id"}) + " INNER JOIN " + "fileChunkMap" + " m ON m." + "file_id" + " = " + "file" + "." + "id" + " INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile blk ON blk.id = c.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";
      SELECT_WHOLE_FILE_FILES_SQL = buildFileSelectSql(new String[]{"NULL"}) + " INNER JOIN " + "wholeFileData" + " d ON d." + "id" + " = " + "file" + "." + "data_id" + " INNER JOIN blockFile blk ON blk.id = d.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";
      // Matching is by enum constant name. Renaming METADATA, RAW_FILE or HISTORY_FILE would stop
      // rows stored under the old names from being matched.
      updateFileTypeSql = "UPDATE file SET type = " + BackupFile.getTypeCode("F") + " WHERE ext_type IN ('" + ExtType.METADATA.name() + "', '" + ExtType.RAW_FILE.name() + "', '" + ExtType.HISTORY_FILE.name() + "')";
      // The placeholder count follows the keep job column list, so adding a column needs a
      // matching bind in insertKeepJob.
      insertKeepJobSql = "INSERT INTO " + "keepJob" + " (" + KeepJobColumn.columnList() + ") VALUES(" + placeholders(KeepJobColumn.columns().length) + ")";
   }

	static final String insertAllInfosSql = "INSERT INTO info (" + InfoTable.columnList() + ") VALUES(" + placeholders(InfoTable.columns().length) + ")";

	private boolean statusFlag = false;

	private boolean optionFlag = false;

	static final String deferredSql;

	/**
	 * Checks whether the deleted_job_reset_completed info value is stored as false.
	 */
	public boolean isDeletedJobResetCompleted()
	{
		boolean completed = false;
		String value = getInfoValue("deleted_job_reset_completed");
		// Only the exact string "false" makes this return true; a missing key returns false.
		completed = Boolean.FALSE.toString().equals(value);
		return completed;
	}

	/**
	 * Set to indicate that deleted_job_reset is completed
	 */
	public synchronized void setDeletedJobResetCompleted()
	{
		updateInfo("deleted_job_reset_completed", Boolean.TRUE.toString());
	}

	/**
	 * Check if the dropbox business migration is completed
	 *
	 * @return true if completed, false otherwise
	 */
	public boolean isDropboxBusinessMigrationCompleted()
	{
		boolean completed = false;
		String value = getInfoValue("dropbox_business_migration_completed");
		completed = Boolean.TRUE.toString().equals(value);
		return completed;
	}

	/**
	 * Set to indicate that the dropbox business migration is completed
	 */
	public synchronized void setDropboxBusinessMigrationCompleted()
	{
		String key = "dropbox_business_migration_completed";
		// The info update matches by key, so an absent key is inserted first; later calls update
		// it.
		if (null == getInfoValue(key))
		{
			insertInfo(key, Boolean.TRUE.toString());
		}
		else
		{
			updateInfo(key, Boolean.TRUE.toString());
		}
	}

	public long getLatestJobClientVersion() throws SQLException
	{
		PreparedStatementPool st = statements[StatementId.GetLatestJobClientVersion.ordinal()].getStatement();
		PreparedStatement ps = st.prepare(connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				if (rs.next())
				{
					return rs.getLong(1);
				}
				else
				{
					// No recorded job gives 0.
					return 0;
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			st.release(ps);
		}
	}

	/**
	 * Get the supported job id of run direct or open direct
	 * @return the stored job id, -1 if not set or not parsable
	 */
	public long getSupportRunDirectAndOpenDirectJob()
	{
		String rundirectOpenDirectJob = getInfoValue("support_rundirect_opendirect_job");
		long iRundirectOpendirectJob = -1;
		if (null != rundirectOpenDirectJob)
		{
			try
			{
				// A value that does not parse is logged and -1 is returned, the same as an unset
				// key.
				iRundirectOpendirectJob = Long.parseLong(rundirectOpenDirectJob);
			}
			catch (NumberFormatException e)
			{
				System.out.println("[BlockDB.getSupportRunDirectAndOpenDirectJob] Failed to parse support_rundirect_opendirect_job. Value=" + rundirectOpenDirectJob);
			}
		}
		return iRundirectOpendirectJob;
	}

	/**
	 * Set the supported job id of run direct or open direct
	 */
	public void setSupportRunDirectAndOpenDirectJob(long jobId)
	{
		String key = "support_rundirect_opendirect_job";
		if (null == getInfoValue(key))
		{
			insertInfo(key, String.valueOf(jobId));
		}
		else
		{
			updateInfo(key, String.valueOf(jobId));
		}
	}

	/**
	 * Set the supported job id of run direct or open direct to -3 if the db
	 * check succeeds or an oldest job client version is recorded.
	 */
	public void resetSupportRunDirectAndOpenDirectJob()
	{
		// When checkReady returns true, the oldest-version query is not run.
		if (checkReady(false)
			|| hasOldestJobClientVersion()
		)
		{
			setSupportRunDirectAndOpenDirectJob(-3L);
		}
	}

	/**
	 * @return Latest Job Client Version Text
	 * @throws SQLException
	 */
	public String getLatestJobClientVersionText() throws SQLException
	{
		PreparedStatementPool st = statements[StatementId.GetLatestJobClientVersion.ordinal()].getStatement();
		PreparedStatement ps = st.prepare(connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				if (rs.next())
				{
					// A row with a NULL version gives "", while no row gives null.
					// hasOldestJobClientVersion relies on the same split in the oldest-version
					// query.
					String result = rs.getString(2);
					if (result == null)
					{
						return "";
					}
					return result;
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
		finally
		{
			st.release(ps);
		}
	}

	/**
	 * @return Query Oldest Job Client Version Text
	 */
	public String getOldestJobClientVersionText()
	{
		try
		{
			PreparedStatementPool st = statements[StatementId.GetOldestJobClientVersion.ordinal()].getStatement();
			PreparedStatement ps = st.prepare(connection);
			try
			{
				ResultSet rs = ps.executeQuery();
				try
				{
					if (rs.next())
					{
						String result = rs.getString(2);
						if (result == null)
						{
							return "";
						}
						return result;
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
			finally
			{
				st.release(ps);
			}

		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Drops the index 'fileIndex'.
	 */
	public void dropFileIndex()
	{
		try
		{
			// IF EXISTS makes repeated calls no-ops.
			String sSQL = "DROP INDEX IF EXISTS fileIndex";
			Statement stmt = connection.createStatement();
			try
			{
				stmt.executeUpdate(sSQL);
			}
			finally
			{
				stmt.close();
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public boolean exists(String columnName)
	{
		return findColumn(columnName) != null;
	}

	/**
	 * Notifies progress at most once per minute.
	 */
	private void throttledNotify(String backupTime, long current, long total, Logger3 logger)
	{
		notifyProgress(backupTime, current, total, logger, false);
	}

	private void notifyProgress(String backupTime, long current, long total, Logger3 logger, boolean force)
	{
		long timeNow = System.currentTimeMillis();
		// Publishes at most once per 60000 ms unless forced. lastCommitTime starts at 0, so the
		// first call always publishes.
		if (!force && timeNow - lastCommitTime < 60000L)
		{
			return;
		}
		logger.publish(new ProgressInfo(backupTime, current, total));
		lastCommitTime = timeNow;
	}

	/**
	 * Lists the file IDs at the point in time of the given job.
	 * Throws a RuntimeException if the job cannot be parsed.
	 */
	public ResultSetIterator listFileIdsPointInTime(String pathPrefix, String currentJob, String logger) throws SQLException
	{
		long currJobId = BackupFile2.parseBackupJob(currentJob);
		if (currJobId < 0)
		{
			throw new RuntimeException("[BlockDB.listFileIDsPIT] Fail to get file with right after job = " + currentJob);
		}

		PreparedStatementPool st = statements[StatementId.ListFileIDsPIT.ordinal()].getStatement();
		PreparedStatement ps = st.prepare(connection);
		int i = 1;
		try
		{
			ps.setString(i++, pathPrefix);
			// The statement takes the job id twice, once per placeholder.
			ps.setLong(i++, currJobId);
			ps.setLong(i++, currJobId);
			ResultSet rs = ps.executeQuery();
			// The iterator takes over ps and st, so they are released here only when the query
			// fails; the caller owns the iterator from then on.
			ResultSetIterator it = new ResultSetIterator(rs, ps, st, logger);
			return it;
		}
		catch (SQLException e)
		{
			st.release(ps);
			throw e;
		}
	}

	/**
	 * Lists the dir IDs at the point in time of the given job.
	 * Throws a RuntimeException if the job cannot be parsed.
	 */
	public ResultSetIterator listDirIdsPointInTime(String pathPrefix, String currentJob, String logger) throws SQLException
	{
		long currJobId = BackupFile2.parseBackupJob(currentJob);
		if (currJobId < 0)
		{
			throw new RuntimeException("[BlockDB.listDirIDsPIT] Fail to get dir with right after job = " + currentJob);
		}

		PreparedStatementPool st = statements[StatementId.ListDirIDsPIT.ordinal()].getStatement();
		PreparedStatement ps = st.prepare(connection);
		int i = 1;
		try
		{
			ps.setString(i++, pathPrefix);
			ps.setLong(i++, currJobId);
			ps.setLong(i++, currJobId);
			ResultSet rs = ps.executeQuery();
			ResultSetIterator it = new ResultSetIterator(rs, ps, st, logger);
			return it;
		}
		catch (SQLException e)
		{
			st.release(ps);
			throw e;
		}
	}

	/**
	 * Attaches the database at the given path under the given alias.
	 *
	 * @param path
	 * @param aliasPrefix
	 * @throws SQLException
	 */
	public synchronized void attachDatabase(String path, String aliasPrefix) throws SQLException
	{
		PreparedStatementPool st = statements[StatementId.AttachDatabase.ordinal()].getStatement();
		PreparedStatement ps = st.prepare(connection);
		int i = 1;
		try
		{
			ps.setString(i++, path);
			ps.setString(i++, aliasPrefix);
			ps.execute();
		}
		finally
		{
			st.release(ps);
		}
	}

	public synchronized void removeIndexLink(String alias) throws SQLException
	{
		PreparedStatementPool st = statements[StatementId.RemoveIndexLink.ordinal()].getStatement();
		PreparedStatement ps = st.prepare(connection);
		int i = 1;
		try
		{
			ps.setString(i++, alias);
			ps.executeUpdate();

			// Runs only after the update succeeded.
			invalidateCache();
		}
		finally
		{
			st.release(ps);
		}
	}

	public long getMaxIdOfTable(String tableName)
	{
		try
		{
			// An empty table gives 0, so ids shifted by this value stay unchanged.
			String sSQL = "SELECT id FROM '" + tableName + "' ORDER BY id DESC LIMIT 1";
			PreparedStatement ps = connection.prepareStatement(sSQL);
			try
			{
				ResultSet rs = ps.executeQuery();
				try
				{
					if (rs.next())
					{
						long maxID = rs.getLong(1);
						return maxID;
					}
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
			return 0;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Merges the rows of the attached table "mounted.tableName" into the main table,
	 * shifting the ids by the given offsets and skipping rows that break the unique constraints.
	 */
	public synchronized void mergeAttachedTable(String mounted, String tableName, List<String> columns, long maxIdOfMainTable, Map<String, String> columnToTableMap, Map<String, Long> mapColumnFkNewIdStart, Map<String, List<List<String>>> fkLogicalUniqueConstraints, List<List<String>> uniqueConstraints) {
		try {
			boolean hasIdForiegnKey = columns.contains("id");
			// Returning here also keeps the trailing-comma trim from cutting into "SELECT " when
			// there is nothing to select.
			if (columns.isEmpty()) {
				return;
			}

			String subUpdatePrefix = mounted + "_" + tableName;
			// INSERT without a column list fills main's columns by position, so the selected order
			// (id first, then the other columns in list order) must match the column order of
			// main.tableName. OR IGNORE drops rows that still hit a constraint the NOT EXISTS
			// filter did not cover.
			StringBuilder insertAndSelectStmt = new StringBuilder("INSERT OR IGNORE INTO main.").append(tableName);
			insertAndSelectStmt.append(" SELECT ");

			if (hasIdForiegnKey) {
				insertAndSelectStmt.append(subUpdatePrefix).append(".id");
				// Attached ids are moved past the main table's highest id so they cannot collide,
				// e.g. maxIdOfMainTable 100 turns attached id 5 into 105. With 0 the ids are
				// copied unchanged.
				if (maxIdOfMainTable > 0) {
					insertAndSelectStmt.append(" + ").append(maxIdOfMainTable);
				}
				insertAndSelectStmt.append(" AS final_id").append(", ");
			}

			for (String columnName : columns) {
				if ("id".equalsIgnoreCase(columnName)) {
					continue;
				}

				List<List<String>> fkUniqueConstraints = fkLogicalUniqueConstraints.get(columnName);
				// Columns with no entry are copied verbatim. An empty list means the parent row is
				// found only through the shifted-id LEFT JOIN built below.
				if (fkUniqueConstraints == null) {
					insertAndSelectStmt.append(subUpdatePrefix).append(".").append(columnName);
				} else {
					if (fkUniqueConstraints.isEmpty()) {
						insertAndSelectStmt.append("main_").append(columnToTableMap.get(columnName)).append("_on_").append(columnName).append(".id");
					} else {
						String fkTable = columnToTableMap.get(columnName);
						// COALESCE prefers the shifted-id match and otherwise takes the first main
						// row equal on one of the unique column sets. This covers parent rows that
						// were ignored as duplicates and so kept their existing main id.
						insertAndSelectStmt.append("COALESCE(");
						insertAndSelectStmt.append("main_").append(fkTable).append("_on_").append(columnName).append(".id, ");

						// other mapping index for fk constraint
						for (List<String> uniqueConstraintColumns : fkUniqueConstraints) {
							insertAndSelectStmt.append("(SELECT main_").append(fkTable).append(".id").append(" FROM main.").append(fkTable).append(" AS main_").append(fkTable);
							insertAndSelectStmt.append(" INNER JOIN ").append(mounted).append(".").append(fkTable).append(" AS ").append(mounted).append("_").append(fkTable).append(" ON ").append(subUpdatePrefix).append(".").append(columnName).append(" = ").append(mounted).append("_").append(fkTable).append(".id");
							insertAndSelectStmt.append(" WHERE ");
							for (String ucColumn : uniqueConstraintColumns) {
								insertAndSelectStmt.append("main_").append(fkTable).append(".").append(ucColumn).append(" = ").append(mounted).append("_").append(fkTable).append(".").append(ucColumn).append(" AND ");
							}
							// Each unique-constraint list must be non-empty, or this trim removes
							// text that is not a trailing " AND ".
							insertAndSelectStmt.setLength(insertAndSelectStmt.length() - " AND ".length());
							insertAndSelectStmt.append("), ");
						}

						// remove last comma
						insertAndSelectStmt.setLength(insertAndSelectStmt.length() - ", ".length());
						insertAndSelectStmt.append(")");
					}
				}
				// The final_ aliases are what the NOT EXISTS filter compares against, so every
				// unique-constraint column must be among the selected columns.
				insertAndSelectStmt.append(" AS final_").append(columnName).append(", ");
			}

			// remove the last comma
			insertAndSelectStmt.setLength(insertAndSelectStmt.length() - ", ".length());
			insertAndSelectStmt.append(" FROM ").append(mounted).append(".").append(tableName).append(" AS ").append(subUpdatePrefix);
			for (Map.Entry<String, String> column : columnToTableMap.entrySet()) {
				String columnName = column.getKey();
				String fkTable = column.getValue();
				insertAndSelectStmt.append(" LEFT JOIN main.").append(fkTable).append(" AS main_").append(fkTable).append("_on_").append(columnName).append(" ON ").append(subUpdatePrefix).append(".").append(columnName);
				// Every key of columnToTableMap needs an entry in mapColumnFkNewIdStart; a missing
				// one unboxes null and throws NullPointerException. A start above 0 shifts the
				// attached foreign key the same way the parent table's ids were shifted, so the
				// join finds the parent row in main.
				if (mapColumnFkNewIdStart.get(columnName) > 0) {
					insertAndSelectStmt.append(" + ").append(mapColumnFkNewIdStart.get(columnName));
				}
				insertAndSelectStmt.append(" = main_").append(fkTable).append("_on_").append(columnName).append(".id");
			}

			if (!uniqueConstraints.isEmpty()) {
				String uniqueTableName = "main_" + tableName;
				insertAndSelectStmt.append(" WHERE ");
				// A row is inserted only if it breaks none of the unique constraints of
				// main.tableName. Each NOT EXISTS tests one constraint, and they are joined with
				// AND.
				for (List<String> uc : uniqueConstraints) {
					insertAndSelectStmt.append("NOT EXISTS (");
					insertAndSelectStmt.append("SELECT 1 FROM main.").append(tableName).append(" AS ").append(uniqueTableName).append(" WHERE ");
					for (String ucColumn : uc) {
						insertAndSelectStmt.append(uniqueTableName).append(".").append(ucColumn).append(" = ").append("final_").append(ucColumn).append(" AND ");
					}
					insertAndSelectStmt.setLength(insertAndSelectStmt.length() - " AND ".length());
					insertAndSelectStmt.append(")");
					insertAndSelectStmt.append(" AND ");
				}

				// remove last AND
				insertAndSelectStmt.setLength(insertAndSelectStmt.length() - " AND ".length());
			}

			PreparedStatement ps = connection.prepareStatement(insertAndSelectStmt.toString());
			try {
				ps.executeUpdate();
			} finally {
				ps.close();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Returns the last handled action required restore drill job, null if not set.
	 */
	public String getLastHandledActionRequiredRestoreDrillJob()
	{
		String value = getInfoValue("last_handled_action_required_restore_drill_job");
		return value;
	}

	public void setLastHandledActionRequiredRestoreDrillJob(String value)
	{
		String key = "last_handled_action_required_restore_drill_job";
		if (null == getInfoValue(key))
		{
			insertInfo(key, value);
		}
		else
		{
			updateInfo(key, value);
		}
	}
	/**
	 * Return the last database full backup time, -1 if not set or not parsable.
	 */
	public long getLastDatabaseFullBackupTime()
	{
		String value = getInfoValue("last_database_full_backup_time");
		long iLastDatabaseFullBackupTime = -1;
		if (null != value)
		{
			try
			{
				iLastDatabaseFullBackupTime = Long.parseLong(value);
			}
			catch (NumberFormatException ignored) {}
		}
		return iLastDatabaseFullBackupTime;
	}

	public void setLastDatabaseFullBackupTime(long lastDatabaseFullBackupTime)
	{
		String key = "last_database_full_backup_time";
		if (null == getInfoValue(key))
		{
			insertInfo(key, String.valueOf(lastDatabaseFullBackupTime));
		}
		else
		{
			updateInfo(key, String.valueOf(lastDatabaseFullBackupTime));
		}
	}

	/**
	 * Gets the whole file data record if isContentSHA, otherwise the chunk record.
	 */
	public ChunkBlock getBlockRecord(long id, boolean isContentSHA) throws SQLException
	{
		ChunkBlock blockInfo = null;
		if (isContentSHA)
		{
			blockInfo = getWholeFileDataByID(id);
		}
		else
		{
			blockInfo = getChunkByChunkID(id, false, null, "", true);
		}
		return blockInfo;
	}

	public synchronized void updateChunkRestoreDrillStatus(long blockId, boolean updatePlainChecksum,
			BlockType blockType, CipherMode cipherMode, long length, ChunkChecksum conChecksum,
			ChunkChecksum plainChecksum, ChunkChecksum conAdvChecksum, ChunkChecksum plainAdvChecksum) throws SQLException
	{
		boolean updateAdvancedRetentionChecksum = conAdvChecksum != null || plainAdvChecksum != null;
		// The statement variant is chosen by these two flags, so the bindings below must follow
		// the same order and count as that variant.
		PreparedStatementPool st = statements[StatementId.UpdateChunkRestoreDrillStatus.ordinal()].getStatement(updatePlainChecksum, updateAdvancedRetentionChecksum);
		PreparedStatement ps = st.prepare(connection);
		int i = 1;
		try
		{
			// Null types are stored as UNKNOWN. Ordinals are written to the database, so
			// reordering these enums changes how stored rows read back.
			blockType = blockType == null ? BlockType.UNKNOWN : blockType;
			cipherMode = cipherMode == null ? CipherMode.UNKNOWN : cipherMode;
			ps.setInt(i++, blockType.ordinal());
			ps.setInt(i++, cipherMode.ordinal());
			ps.setLong(i++, length);

			// conChecksum and plainChecksum are dereferenced and must not be null.
			ps.setInt(i++, conChecksum.getType().ordinal());
			ps.setBytes(i++, conChecksum.getBytes());

			// Once either advanced checksum is given, both advanced columns are bound, and the
			// absent one is written as NULL.
			if(updateAdvancedRetentionChecksum)
			{
				ps.setBytes(i++, conAdvChecksum != null ? conAdvChecksum.getBytes() : null);
			}

			ps.setInt(i++, plainChecksum.getType().ordinal());
			ps.setBytes(i++, plainChecksum.getBytes());

			if(updateAdvancedRetentionChecksum)
			{
				ps.setBytes(i++, plainAdvChecksum != null ? plainAdvChecksum.getBytes() : null);
			}

			ps.setLong(i++, blockId);
			ps.executeUpdate();
		}
		finally
		{
			st.release(ps);
		}
		// Invalidate the cache
		invalidateCache();
	}

	public void createRestoredBlockTable(String tableName) throws SQLException
	{
		PreparedStatementPool st = statements[StatementId.CreateRestoredBlockTable.ordinal()].getStatement(tableName);
		PreparedStatement ps = st.prepare(connection);

		try
		{
			ps.executeUpdate();
		}
		finally
		{
			st.release(ps);
		}
	}

	public synchronized void insertRestoredBlock(String tableName, long blockId) throws SQLException
	{
		PreparedStatementPool st = statements[StatementId.InsertRestoredBlock.ordinal()].getStatement(tableName);
		PreparedStatement ps = st.prepare(connection);

		try
		{
			int i = 1;
			ps.setLong(i++, blockId);
			ps.executeUpdate();
		}
		finally
		{
			st.release(ps);
		}
	}

	public synchronized void clearRestoredBlockTable(String tableName) throws SQLException
	{
		PreparedStatementPool st = statements[StatementId.ClearRestoredBlockTable.ordinal()].getStatement(tableName);
		PreparedStatement ps = st.prepare(connection);

		try
		{
			ps.executeUpdate();
		}
		finally
		{
			st.release(ps);
		}
	}

	private String getRestoredBlockId(String tableName, long blockId) throws SQLException
	{
		int i = 1;

		PreparedStatementPool st = statements[StatementId.GetRestoredBlock.ordinal()].getStatement(tableName);
		PreparedStatement ps = st.prepare(connection);

		try
		{
			ps.setLong(i++, blockId);
			ResultSet rs = ps.executeQuery();
			try
			{
				// Any exception while reading the row is swallowed, so it is reported as null and
				// hasRestoredBlock returns false.
				if(rs.next())
				{
					return rs.getString("id");
				}
			}
			catch (Exception ignored)
			{
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			st.release(ps);
		}
		return null;
	}

	public boolean hasRestoredBlock(String tableName, long blockId) throws SQLException
	{
		return getRestoredBlockId(tableName, blockId) != null;
	}

	public static String buildFileSelectSql(String... moreSelectColumns)
	{
		String optionalOthers = "";

		// A null or empty argument selects only the file columns; extra columns come after them.
		if(moreSelectColumns != null && moreSelectColumns.length > 0)
			optionalOthers = ","+StringUtil.join((Object[])moreSelectColumns, ",");

		return  "SELECT DISTINCT " + StringUtil.joinRange(FileColumn.getNames(true), ",", 1, FileColumn.getNames(true).length - 1) + optionalOthers +
				" FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id";
	}


	/**
	 * @return true if a non-empty oldest job client version is recorded, otherwise false
	 */
	public boolean hasOldestJobClientVersion()
	{
		String oldestJobClientVersion = getOldestJobClientVersionText();
		return oldestJobClientVersion != null && !"".equals(oldestJobClientVersion);
	}

	public ResultSetIterator listAllChunkIds() throws SQLException
	{
		PreparedStatementPool st = statements[StatementId.ListAllChunkID.ordinal()].getStatement();
		PreparedStatement ps = st.prepare(connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			return new ResultSetIterator(rs, ps, st, this.basePath);
		}
		catch (SQLException e)
		{
			st.release(ps);
			throw e;
		}
	}

	public ResultSetIterator listAllDataIds() throws SQLException {
		PreparedStatementPool st = statements[StatementId.ListAllDataID.ordinal()].getStatement();
		PreparedStatement ps = st.prepare(connection);
		try {
			ResultSet rs = ps.executeQuery();
			return new ResultSetIterator(rs, ps, st, this.basePath);
		} catch (SQLException e) {
			st.release(ps);
			throw e;
		}
	}

	protected SyncLock getDbLock()
	{
		return lock;
	}

	/**
	 * Used to return invalid file-snapshot ID for V3 migration feature.
	 */
	public ResultSetIterator listInvalidIfdV3Migrations() throws SQLException
	{
		PreparedStatementPool st = statements[StatementId.GetInvalidIFDV3Migrations.ordinal()].getStatement();
		PreparedStatement ps = st.prepare(connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			return new ResultSetIterator(rs, ps, st, this.basePath);
		}
		catch (SQLException e)
		{
			st.release(ps);
			throw e;
		}
	}

	public DatabaseBackupFileIterator listGwsChatMessages(String chatId, String dataSource, int noOfContent, int durationHour, long backupJobStartTime, long offsetTime) throws SQLException
	{
		boolean hasDataSource = dataSource != null && !dataSource.isEmpty();
		StatementId statementId = hasDataSource ? StatementId.ListGwsChatMessagesWithSizeLimitByPointInTime : StatementId.ListGwsChatMessagesWithSizeLimit;
		PreparedStatementPool st = statements[statementId.ordinal()].getStatement();
		PreparedStatement ps = st.prepare(connection);
		// Both times are bound as formatted instant strings, unlike the raw longs in
		// listGwsChatSharedContents.
		String startDateTime = TimeFormats.INSTANT_FORMATTER.format(Instant.ofEpochMilli(backupJobStartTime));
		String offsetDateTime = TimeFormats.INSTANT_FORMATTER.format(Instant.ofEpochMilli(offsetTime));
		try
		{
			int i = 1;
			ps.setString(i++, chatId);
			if (hasDataSource)
			{
				// dataSource must be a decimal long; otherwise NumberFormatException is thrown
				// before the query runs. It fills two placeholders, followed by a fixed 0.
				long dataSourceLong = Long.parseLong(dataSource);
				ps.setLong(i++, dataSourceLong);
				ps.setLong(i++, dataSourceLong);
				ps.setLong(i++, 0);
			}
			ps.setString(i++, startDateTime);
			ps.setString(i++, offsetDateTime);
			// A duration of 0 or less is passed as -1.
			ps.setInt(i++, durationHour > 0 ? durationHour : -1);
			ps.setInt(i++, noOfContent);

			ResultSet rs = ps.executeQuery();
			return new DatabaseBackupFileIterator(this.basePath2, rs, ps, true, st, this);
		}
		catch (SQLException e)
		{
			st.release(ps);
			throw e;
		}
	}

	public DatabaseBackupFileIterator listGwsChatSharedContents(String chatId, String dataSource, long startTime, long endTime) throws SQLException
	{
		// Only a chat whose base name is "Shared Files" (any case) uses the shared-files variant
		// and is iterated with that flag.
		boolean sharedFiles = "Shared Files".equalsIgnoreCase(FileUtil.getBaseName(chatId));
		boolean hasDataSource = dataSource != null && !"".equals(dataSource);
		PreparedStatementPool st = statements[StatementId.ListGwsChatSharedContents.ordinal()].getStatement(sharedFiles, hasDataSource);
		PreparedStatement ps = st.prepare(connection);

		try
		{
			int i = 1;
			ps.setString(i++, chatId);
			if (hasDataSource)
			{
				long dataSourceLong = Long.parseLong(dataSource);
				ps.setLong(i++, dataSourceLong);
				ps.setLong(i++, dataSourceLong);
				ps.setLong(i++, 0);
			}
			ps.setLong(i++, startTime);
			ps.setLong(i++, endTime);
			ResultSet rs = ps.executeQuery();
			return new DatabaseBackupFileIterator(this.basePath2, rs, ps, sharedFiles, st, this);
		}
		catch (SQLException e)
		{
			st.release(ps);
			throw e;
		}
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		// The cast to T is erased at run time, so t is thrown as it is, checked or not. The return
		// type only lets callers write "throw sneakyThrow(t)"; nothing is ever returned.
		throw (T)t;
	}
}
