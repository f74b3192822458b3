package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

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
	// Matches on the ordinal of ItemKind.FILE, so reordering that enum changes which stored rows
	// are counted.
	public static final String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = " + ItemKind.FILE.ordinal();
	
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
}
