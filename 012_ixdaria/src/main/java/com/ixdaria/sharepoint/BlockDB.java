package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import java.util.HashMap;
import java.util.Map;

public class BlockDB extends AbstractBlockStore implements BlockStore2, CatalogSettings {
	static final String DB_NAME;
	/**
	 * Read once when the class loads, so changing the system property later has no effect in a
	 * running process. Only the exact text "true", in any case, turns the flag on.
	 */
	private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));
	/**
	 * Like rebuildDebug, this is fixed at class load from a system property and is off unless the
	 * property is "true".
	 */
	public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

	private static final CloudConfig RESOLVER = new DefaultBlockDbLock();


	public static Map dirCache2 = new HashMap();

	public static Map fileCache = new HashMap();

	/**
	 * Derived from the span between the epoch and the next midnight, as parsed by
	 * BackupFile.parseTimestamp. If that parse treats the text as UTC, the value is 86,400,000 ms
	 * (24 * 60 * 60 * 1000).
	 */
	private static final long ONE_DAY_MILLIS = BackupFile.parseTimestamp("1970-01-02-00-00-00");

	/**
	 * Shared by every file SELECT below, so reordering QualifiedColumn changes the column
	 * positions those result sets are read by.
	 */
	private static final QualifiedColumn[] FILE_COLUMNS = QualifiedColumn.getAll();

	// Index hint for joins on dirPath, left out when index hints are disabled
	private static final String DIR_PATH_INDEX_HINT = indexedByDisabled ? "" : " INDEXED BY sqlite_autoindex_dirPath_1";

	/**
	 * The LEFT JOIN keeps files that have no fileChunkMap row; for them chunk_id comes back NULL
	 * instead of the file being dropped. Only the first sub-chunk of the first chunk
	 * (file_chunk_num = 0, sub_chunk_seq = 0) is joined, so each file yields at most one chunk
	 * row. chunk_id is appended after the file columns, so readers find it in the last position.
	 * The one parameter is the backup_by_job value.
	 */
	static final String FILE_CHUNK_QUERY = new StringBuilder().append("SELECT ")
															  .append(StringUtil.join(FILE_COLUMNS, ",",
																				   1,
																				   FILE_COLUMNS.length - 1))
															  .append(", ")
															  .append("fileChunkMap")
															  .append(".")
															  .append("chunk_id")
															  .append(" FROM ")
															  .append("file")
															  .append(" INNER JOIN ")
															  .append("permission")
															  .append(" ON ")
															  .append("file")
															  .append(".")
															  .append("permission_id")
															  .append(" = ")
															  .append("permission")
															  .append(".")
															  .append("id")
															  .append(" INNER JOIN ")
															  .append("dirPath")
															  .append(" ON ")
															  .append("file")
															  .append(".")
															  .append("parent_id")
															  .append(" = ")
															  .append("dirPath")
															  .append(".")
															  .append("id")
															  .append(" LEFT JOIN ")
															  .append("fileChunkMap")
															  .append(" ON ")
															  .append("file")
															  .append(".")
															  .append("id")
															  .append(" = ")
															  .append("fileChunkMap")
															  .append(".")
															  .append("file_id")
															  .append(" AND ")
															  .append("fileChunkMap")
															  .append(".")
															  .append("file_chunk_num")
															  .append(" = 0 AND ")
															  .append("fileChunkMap")
															  .append(".")
															  .append("sub_chunk_seq")
															  .append(" = 0 WHERE ")
															  .append("file")
															  .append(".")
															  .append("backup_by_job")
															  .append(" = ?")
															  .toString();

	/**
	 * Appends to FILE_CHUNK_QUERY, so the parameters bind in order: backup_by_job first, then
	 * block_seq.
	 */
	static final String FILE_BLOCK_SEQ_QUERY = new StringBuilder().append(FILE_CHUNK_QUERY)
																  .append(" AND ")
																  .append("file")
																  .append(".")
																  .append("block_seq")
																  .append(" = ?")
																  .toString();

	/**
	 * Adds a third parameter, a file id to skip. With LIMIT 1 it answers whether any other file in
	 * the same job and block_seq exists, returning at most one row.
	 */
	static final String FILE_BLOCK_SEQ_EXCLUDE_QUERY = new StringBuilder().append(FILE_BLOCK_SEQ_QUERY)
																		  .append(" AND ")
																		  .append("file")
																		  .append(".")
																		  .append("id")
																		  .append(" != ? LIMIT 1")
																		  .toString();

	/**
	 * The dir column list used by the ordered and per-site dir queries. Its order fixes the
	 * result-set positions those queries are read by.
	 */
	private static final EntryColumnName[] DIR_COLUMNS = EntryColumnName.copyValues();

	/**
	 * Rows come out grouped by parent path and then by name, both ascending, so a caller can walk
	 * the tree in path order. The dirPath index hint is left out when index hints are disabled.
	 */
	static final String DIR_ORDERED_QUERY = new StringBuilder().append("SELECT ")
															   .append(StringUtil.join(DIR_COLUMNS,
																					",",
																					1,
																					DIR_COLUMNS.length - 1))
															   .append(" FROM ")
															   .append("dir")
															   .append(" INNER JOIN ")
															   .append("permission")
															   .append(" ON ")
															   .append("dir")
															   .append(".")
															   .append("permission_id")
															   .append(" = ")
															   .append("permission")
															   .append(".")
															   .append("id")
															   .append(" INNER JOIN ")
															   .append("dirPath")
															   .append(DIR_PATH_INDEX_HINT)
															   .append(" ON ")
															   .append("dir")
															   .append(".")
															   .append("parent_id")
															   .append(" = ")
															   .append("dirPath")
															   .append(".")
															   .append("id")
															   .append(" ORDER BY ")
															   .append("dirPath")
															   .append(".")
															   .append("path")
															   .append(" ")
															   .append("ASC")
															   .append(", ")
															   .append("dir")
															   .append(".")
															   .append("name")
															   .append(" ")
															   .append("ASC")
															   .toString();

	/**
	 * Same joins as FILE_CHUNK_QUERY but with no job filter, so it returns every file in
	 * path-then-name order. Files with no chunk map row still appear, with a NULL chunk_id.
	 */
	static final String FILE_ORDERED_QUERY = new StringBuilder().append("SELECT ")
																.append(StringUtil.join(FILE_COLUMNS,
																					 ",",
																					 1,
																					 FILE_COLUMNS.length - 1))
																.append(", ")
																.append("fileChunkMap")
																.append(".")
																.append("chunk_id")
																.append(" FROM ")
																.append("file")
																.append(" INNER JOIN ")
																.append("permission")
																.append(" ON ")
																.append("file")
																.append(".")
																.append("permission_id")
																.append(" = ")
																.append("permission")
																.append(".")
																.append("id")
																.append(" INNER JOIN ")
																.append("dirPath")
																.append(DIR_PATH_INDEX_HINT)
																.append(" ON ")
																.append("file")
																.append(".")
																.append("parent_id")
																.append(" = ")
																.append("dirPath")
																.append(".")
																.append("id")
																.append(" LEFT JOIN ")
																.append("fileChunkMap")
																.append(" ON ")
																.append("file")
																.append(".")
																.append("id")
																.append(" = ")
																.append("fileChunkMap")
																.append(".")
																.append("file_id")
																.append(" AND ")
																.append("fileChunkMap")
																.append(".")
																.append("file_chunk_num")
																.append(" = 0 AND ")
																.append("fileChunkMap")
																.append(".")
																.append("sub_chunk_seq")
																.append(" = 0 ORDER BY ")
																.append("dirPath")
																.append(".")
																.append("path")
																.append(" ")
																.append("ASC")
																.append(", ")
																.append("file")
																.append(".")
																.append("name")
																.append(" ")
																.append("ASC")
																.toString();

	/**
	 * LIMIT 1 makes this a cheap existence check for any dir row; an empty table gives no row.
	 */
	static final String DIR_ANY_QUERY = new StringBuilder().append("SELECT ")
														   .append(DirColumn.ID.getColumnName())
														   .append(" FROM ")
														   .append("dir")
														   .append(" LIMIT 1")
														   .toString();

	/**
	 * Existence check for any file row; an empty table gives no row.
	 */
	static final String FILE_ANY_QUERY = new StringBuilder().append("SELECT ")
															.append(FileColumn2.ID.getColumnName())
															.append(" FROM ")
															.append("file")
															.append(" LIMIT 1")
															.toString();

	/**
	 * The order here fixes the order of the bind parameters for INSERT_DIR_SQL. Add or move a name
	 * only together with the code that binds the values.
	 */
	private static final String[] DIR_COLUMN_NAMES = new String[]{"parent_id",
			"name",
			"backup_in_job",
			"backup_by_job",
			"ver",
			"type",
			"last_modified",
			"completed",
			"client_ver",
			"hash_name",
			"mail_id",
			"mail_from",
			"mail_to",
			"mail_subject",
			"mail_received_date",
			"mail_sent_date",
			"mail_ccs",
			"mail_bccs",
			"mail_class",
			"permission_id",
			"ext_type",
			"last_bfs_file_check",
			"last_integrity_check",
			"backup_start_time",
			"hashed_path",
			"cdp",
			"last_crc_check",
			"logically_deleted",
			"written_target",
			"reverse_link",
			"exist_after",
			"file_system_object_type",
			"file_system_object_target_path",
			"file_system_object_target_canonical_path",
			"file_system_object_target_type",
			"canonical_path",
			"next_by_job",
			"display_name",
			"quota_info",
			"v6_migrated",
			"v6_data_in_v7_format",
			"path_of_v6_data_not_in_hashed_dir",
			"in_migrate_dummy_job",
			"in_job_of_v6_data_not_in_hashed_dir",
			"latest_backupJob",
			"index_link",
			"ext_properties",
			"site_id",
			"list_id",
			"item_id",
			"change_token",
			"change_time"};

	/**
	 * One "?" is generated per column name, so the column list and the placeholder count always
	 * match. For example, 52 names give 52 placeholders.
	 */
	static final String INSERT_DIR_SQL = new StringBuilder().append("INSERT INTO ")
															.append("dir")
															.append(" (")
															.append(StringUtil.join((Object[]) DIR_COLUMN_NAMES, ","))
															.append(") VALUES(")
															.append(placeholders(DIR_COLUMN_NAMES.length))
															.append(")")
															.toString();

	/**
	 * As with DIR_COLUMN_NAMES, the array order is the bind order for INSERT_FILE_SQL.
	 */
	private static final String[] FILE_COLUMN_NAMES = new String[]{"parent_id",
			"name",
			"backup_in_job",
			"backup_by_job",
			"type",
			"ver",
			"last_modified",
			"checksum",
			"crypto",
			"completed",
			"client_ver",
			"hash_name",
			"file_size",
			"original_file_size",
			"num_of_delta_made",
			"delta_block_size",
			"full_backup_job",
			"mail_id",
			"mail_from",
			"mail_to",
			"mail_subject",
			"mail_received_date",
			"mail_sent_date",
			"mail_ccs",
			"mail_bccs",
			"mail_class",
			"permission_id",
			"ext_type",
			"actual_original_size",
			"encrypt_key",
			"last_bfs_file_check",
			"last_integrity_check",
			"backup_start_time",
			"hashed_path",
			"cdp",
			"last_crc_check",
			"logically_deleted",
			"written_target",
			"reverse_link",
			"exist_after",
			"file_system_object_type",
			"file_system_object_target_path",
			"file_system_object_target_canonical_path",
			"file_system_object_target_type",
			"canonical_path",
			"next_by_job",
			"display_name",
			"chunk_size",
			"chunk_info",
			"block_seq",
			"block_start",
			"block_length",
			"num_of_deleted_shared_blocks",
			"shared_block_info_size",
			"shared_block_info",
			"quota_info",
			"v6_migrated",
			"v6_data_in_v7_format",
			"path_of_v6_data_not_in_hashed_dir",
			"in_migrate_dummy_job",
			"in_job_of_v6_data_not_in_hashed_dir",
			"raw_file_checksum_value",
			"latest_backupJob",
			"index_link",
			"ext_properties",
			"site_id",
			"list_id",
			"item_id",
			"change_token",
			"change_time",
			"data_id",
			"actual_compressed_file_size",
			"ifdv3_migrated",
			"preview"};

	/**
	 * The placeholder count follows FILE_COLUMN_NAMES.length, so adding a name also adds a "?"
	 * that must then be bound.
	 */
	static final String INSERT_FILE_SQL = new StringBuilder().append("INSERT INTO ")
															 .append("file")
															 .append(" (")
															 .append(StringUtil.join((Object[]) FILE_COLUMN_NAMES, ","))
															 .append(") VALUES(")
															 .append(placeholders(FILE_COLUMN_NAMES.length))
															 .append(")")
															 .toString();

	/**
	 * Looks up one info value by key; a key with no row gives an empty result.
	 */
	static final String INFO_VALUE_QUERY = new StringBuilder().append("SELECT ")
															  .append(InfoColumn.VALUE)
															  .append(" FROM ")
															  .append("info")
															  .append(" WHERE ")
															  .append(InfoColumn.KEY)
															  .append(" = ?")
															  .toString();

	private static final String[] INFO_COLUMN_NAMES = new String[]{InfoColumn.KEY.toString(),
			InfoColumn.VALUE.toString()};

	static final String INSERT_INFO_SQL = new StringBuilder().append("INSERT INTO ")
															 .append("info")
															 .append(" (")
															 .append(StringUtil.join((Object[]) INFO_COLUMN_NAMES, ","))
															 .append(") VALUES(")
															 .append(placeholders(INFO_COLUMN_NAMES.length))
															 .append(")")
															 .toString();

	/**
	 * Binds the new value first and the key second, the reverse of INSERT_INFO_SQL.
	 */
	static final String UPDATE_INFO_SQL = "UPDATE " + "info" + " SET " + InfoColumn.VALUE + " = ? " + "WHERE " + InfoColumn.KEY + " = ?";

	static final String DELETE_INFO_SQL = "DELETE FROM " + "info" + " WHERE " + InfoColumn.KEY + " = ?";

	/**
	 * Shared column prefix for the two job and migration queries below; its column order is their
	 * read order.
	 */
	private static final String FILE_SUMMARY_COLUMNS_SQL = "SELECT " + QualifiedColumn.BACKUP_IN_JOB + "," + QualifiedColumn.NAME + "," + QualifiedColumn.FILE_SIZE + "," + QualifiedColumn.ORIGINAL_FILE_SIZE + "," + QualifiedColumn.TYPE + "," + QualifiedColumn.BLOCK_SEQ + "," + QualifiedColumn.BLOCK_START + "," + QualifiedColumn.BLOCK_LENGTH + "," + QualifiedColumn.COMPLETED + "," + QualifiedColumn.V6_MIGRATED + "," + QualifiedColumn.V6_DATA_IN_V7_FORMAT + "," + QualifiedColumn.FILE_SYSTEM_OBJECT_TYPE + "," + QualifiedColumn.FILE_SYSTEM_OBJECT_TARGET_PATH + "," + QualifiedColumn.CHUNK_SIZE + "," + QualifiedColumn.PARENT_ID + "," + QualifiedColumn.BACKUP_BY_JOB + "," + QualifiedColumn.CRYPTO + " FROM " + "file";

	/**
	 * Results come back in block_seq order, so callers can walk the blocks sequentially.
	 */
	private static final String ORDER_BY_BLOCK_SEQ = " ORDER BY " + QualifiedColumn.BLOCK_SEQ + " ASC";

	/**
	 * Parameters bind as backup_by_job, then in_migrate_dummy_job.
	 */
	static final String FILE_BY_JOB_AND_MIGRATE_SQL = FILE_SUMMARY_COLUMNS_SQL + " WHERE " + QualifiedColumn.BACKUP_BY_JOB + " = ? AND " + QualifiedColumn.IN_MIGRATE_DUMMY_JOB + " = ?" + ORDER_BY_BLOCK_SEQ;

	/**
	 * Filters only on in_migrate_dummy_job, across every job.
	 */
	static final String FILE_BY_MIGRATE_SQL = FILE_SUMMARY_COLUMNS_SQL + " WHERE " + QualifiedColumn.IN_MIGRATE_DUMMY_JOB + " = ?" + ORDER_BY_BLOCK_SEQ;

	/**
	 * Counts only files with a positive size; zero-length files are left out.
	 */
	static final String NON_EMPTY_FILE_COUNT_SQL = "SELECT COUNT(*) AS total FROM " + "file" + " WHERE " + QualifiedColumn.FILE_SIZE + " > " + 0;

	/**
	 * Same filter as the count above, but stops at the first match, for a cheaper check of whether
	 * any non-empty file exists.
	 */
	static final String selectFileWithSizeSql = new StringBuilder().append("SELECT ").append(FileColumn2.ID.getColumnName()).append(" FROM ").append("file").append(" WHERE ").append(QualifiedColumn.FILE_SIZE).append(" > ").append(0).append(" LIMIT 1").toString();

	/**
	 * Parameters bind as site_id, list_id, item_id, backup_in_job. Results are in path-then-name
	 * order.
	 */
	static final String DIR_BY_SITE_SQL = new StringBuilder().append("SELECT ").append(StringUtil.join(DIR_COLUMNS, ",", 1, DIR_COLUMNS.length - 1)).append(" FROM ").append("dir").append(" INNER JOIN ").append("permission").append(" ON ").append("dir").append(".").append("permission_id").append(" = ").append("permission").append(".").append("id").append(" INNER JOIN ").append("dirPath").append(" ON ").append("dir").append(".").append("parent_id").append(" = ").append("dirPath").append(".").append("id").append(" WHERE ").append("dir").append(".").append("site_id").append(" = ? AND ").append("dir").append(".").append("list_id").append(" = ? AND ").append("dir").append(".").append("item_id").append(" = ? AND ").append("dir").append(".").append("backup_in_job").append(" = ? ORDER BY ").append("dirPath").append(".").append("path").append(" ").append("ASC").append(", ").append("dir").append(".").append("name").append(" ").append("ASC").toString();

	/**
	 * Same parameter order as DIR_BY_SITE_SQL. The LEFT JOIN to the first chunk keeps files that
	 * have no chunk map row.
	 */
	static final String FILE_BY_SITE_SQL = new StringBuilder().append("SELECT ").append(StringUtil.join(FILE_COLUMNS, ",", 1, FILE_COLUMNS.length - 1)).append(", ").append("fileChunkMap").append(".").append("chunk_id").append(" FROM ").append("file").append(" INNER JOIN ").append("permission").append(" ON ").append("file").append(".").append("permission_id").append(" = ").append("permission").append(".").append("id").append(" INNER JOIN ").append("dirPath").append(" ON ").append("file").append(".").append("parent_id").append(" = ").append("dirPath").append(".").append("id").append(" LEFT JOIN ").append("fileChunkMap").append(" ON ").append("file").append(".").append("id").append(" = ").append("fileChunkMap").append(".").append("file_id").append(" AND ").append("fileChunkMap").append(".").append("file_chunk_num").append(" = 0 AND ").append("fileChunkMap").append(".").append("sub_chunk_seq").append(" = 0 WHERE ").append("file").append(".").append("site_id").append(" = ? AND ").append("file").append(".").append("list_id").append(" = ? AND ").append("file").append(".").append("item_id").append(" = ? AND ").append("file").append(".").append("backup_in_job").append(" = ? ORDER BY ").append("dirPath").append(".").append("path").append(" ").append("ASC").append(", ").append("file").append(".").append("name").append(" ").append("ASC").toString();

	// Advanced Retention
	static final String RUN_RECORD_QUERY = new StringBuilder().append("SELECT ")
															  .append(RecordScope.RUN_RECORD)
															  .append(" FROM ")
															  .append("advRetRunRecord")
															  .append(" WHERE ")
															  .append(RecordScope.JOB)
															  .append(" = ?")
															  .toString();

	/**
	 * Column order is the bind order for INSERT_ADV_RET_SQL: job first, then the run record.
	 */
	private static final String[] ADV_RET_COLUMN_NAMES = new String[]{RecordScope.JOB.toString(),
			RecordScope.RUN_RECORD.toString()};

	static final String INSERT_ADV_RET_SQL = new StringBuilder().append("INSERT INTO ")
																.append("advRetRunRecord")
																.append(" (")
																.append(StringUtil.join((Object[]) ADV_RET_COLUMN_NAMES,
																					 ","))
																.append(") VALUES(")
																.append(placeholders(ADV_RET_COLUMN_NAMES.length))
																.append(")")
																.toString();

	/**
	 * Binds the run record first and the job second.
	 */
	static final String UPDATE_ADV_RET_SQL = "UPDATE " + "advRetRunRecord" + " SET " + RecordScope.RUN_RECORD + " = ? " + "WHERE " + RecordScope.JOB + " = ?";

	/**
	 * Parameters bind as parent_id, name, backup_in_job. LIMIT 1 returns a single id even when
	 * several rows match.
	 */
	static final String DIR_ID_BY_NAME_SQL = new StringBuilder().append("SELECT ")
																.append(EntryColumnName.ID)
																.append(" FROM ")
																.append("dir")
																.append(" WHERE ")
																.append("dir")
																.append(".")
																.append("parent_id")
																.append(" = ? AND ")
																.append("dir")
																.append(".")
																.append("name")
																.append(" = ? AND ")
																.append("dir")
																.append(".")
																.append("backup_in_job")
																.append(" = ? LIMIT 1")
																.toString();

	/**
	 * The column list and placeholder count both come from InfoColumn2, so they stay in step when
	 * that enum changes.
	 */
	static final String INSERT_INFO_FROM_TABLE_SQL = new StringBuilder().append("INSERT INTO ")
																		.append("info")
																		.append(" (")
																		.append(InfoColumn2.getColumnNameList())
																		.append(") VALUES(")
																		.append(placeholders(InfoColumn2.getValues().length))
																		.append(")")
																		.toString();

	static final String INSERT_PERMISSION_SQL = new StringBuilder().append("INSERT INTO ")
																   .append("permission")
																   .append(" (")
																   .append(PermissionColumn.getNameList())
																   .append(") VALUES(")
																   .append(placeholders(PermissionColumn.getValues().length))
																   .append(")")
																   .toString();

	static final String INSERT_DIR_PATH_SQL = new StringBuilder().append("INSERT INTO ")
																 .append("dirPath")
																 .append(" (")
																 .append(DirPathColumn.getColumnList())
																 .append(") VALUES(")
																 .append(placeholders(DirPathColumn.getAll().length))
																 .append(")")
																 .toString();

	static final String INSERT_DIR_ROW_SQL = new StringBuilder().append("INSERT INTO ")
																.append("dir")
																.append(" (")
																.append(DirColumn.getColumnNameList())
																.append(") VALUES(")
																.append(placeholders(DirColumn.copyValues().length))
																.append(")")
																.toString();

	static final String INSERT_FILE_ROW_SQL = new StringBuilder().append("INSERT INTO ")
																 .append("file")
																 .append(" (")
																 .append(FileColumn2.getColumnList())
																 .append(") VALUES(")
																 .append(placeholders(FileColumn2.getAll().length))
																 .append(")")
																 .toString();

	static final String INSERT_ADV_RET_ROW_SQL = new StringBuilder().append("INSERT INTO ")
																	.append("advRetRunRecord")
																	.append(" (")
																	.append(RunRecordColumn.getColumnNameList())
																	.append(") VALUES(")
																	.append(placeholders(RunRecordColumn.copyValues().length))
																	.append(")")
																	.toString();

	static final String SELECT_INFO_COLUMNS_SQL = new StringBuilder().append("SELECT ")
																	 .append(InfoColumn2.getColumnNameList())
																	 .append(" FROM ")
																	 .append("info")
																	 .toString();

	static final String SELECT_PERMISSION_COLUMNS_SQL = new StringBuilder().append("SELECT ")
																		   .append(PermissionColumn.getNameList())
																		   .append(" FROM ")
																		   .append("permission")
																		   .toString();

	static final String SELECT_DIR_PATH_COLUMNS_SQL = new StringBuilder().append("SELECT ")
																		 .append(DirPathColumn.getColumnList())
																		 .append(" FROM ")
																		 .append("dirPath")
																		 .toString();

	static final String SELECT_DIR_COLUMNS_SQL = new StringBuilder().append("SELECT ")
																	.append(DirColumn.getColumnNameList())
																	.append(" FROM ")
																	.append("dir")
																	.toString();

	static final String SELECT_FILE_COLUMNS_SQL = new StringBuilder().append("SELECT ")
																	 .append(FileColumn2.getColumnList())
																	 .append(" FROM ")
																	 .append("file")
																	 .toString();

	static final String SELECT_ADV_RET_COLUMNS_SQL = new StringBuilder().append("SELECT ")
																		 .append(RunRecordColumn.getColumnNameList())
																		 .append(" FROM ")
																		 .append("advRetRunRecord")
																		 .toString();

	/**
	 * Column list and placeholder count both come from BackupJobColumn.
	 */
	static final String INSERT_BACKUP_JOB_ROW_SQL = new StringBuilder().append("INSERT INTO ")
																		.append("backupJob")
																		.append(" (")
																		.append(BackupJobColumn.getColumnNameList())
																		.append(") VALUES(")
																		.append(placeholders(BackupJobColumn.copyValues().length))
																		.append(")")
																		.toString();

	static final String SELECT_BACKUP_JOB_COLUMNS_SQL = new StringBuilder().append("SELECT ")
																		 .append(BackupJobColumn.getColumnNameList())
																		 .append(" FROM ")
																		 .append("backupJob")
																		 .toString();

	static final String INSERT_V2V3_ROW_SQL = new StringBuilder().append("INSERT INTO ")
																.append("v2v3Migrate")
																.append(" (")
																.append(V2v3MigrateTable.getColumnNameList())
																.append(") VALUES(")
																.append(placeholders(V2v3MigrateTable.getValues().length))
																.append(")")
																.toString();

	static final String SELECT_V2V3_COLUMNS_SQL = new StringBuilder().append("SELECT ")
		 															  .append(V2v3MigrateTable.getColumnNameList())
		 															  .append(" FROM ")
		 															  .append("v2v3Migrate")
		 															  .toString();

	/**
	 * All five conditions must match: parent_id, name, backup_in_job, backup_by_job and type,
	 * bound in that order. Only the first matching id is returned.
	 */
	static final String FILE_LOOKUP_SQL = new StringBuilder().append("SELECT ")
			.append(QualifiedColumn.ID)
			.append(" FROM ")
			.append("file")
			.append(" WHERE ")
			.append("file")
			.append(".")
			.append("parent_id")
			.append(" = ? AND ")
			.append("file")
			.append(".")
			.append("name")
			.append(" = ? AND ")
			.append("file")
			.append(".")
			.append("backup_in_job")
			.append(" = ? AND ")
			.append("file")
			.append(".")
			.append("backup_by_job")
			.append(" = ? AND ")
			.append("file")
			.append(".")
			.append("type")
			.append(" = ?")
			.append(" LIMIT 1")
			.toString();

	/**
	 * Binds the new change_time first and the row id last.
	 */
	static final String UPDATE_DIR_CHANGE_TIME_SQL = "UPDATE " + "dir" + " SET " + "change_time" + " = ? " + "WHERE " + EntryColumnName.ID + " = ? ";

	static final String UPDATE_FILE_CHANGE_TIME_SQL = "UPDATE " + "file" + " SET " + "change_time" + " = ? " + " WHERE " + QualifiedColumn.ID + " = ? ";

	/**
	 * Six parameters in this order: parent_id, backup_in_job, canonical_path, name, exist_after,
	 * then the dir id.
	 */
	static final String UPDATE_DIR_LOCATION_SQL = "UPDATE dir SET parent_id = ? , backup_in_job = ? , canonical_path = ? , name = ? , exist_after = ?  WHERE " + EntryColumnName.ID + " = ? ";

	/**
	 * Same parameter order as UPDATE_DIR_LOCATION_SQL, applied to a file row.
	 */
	static final String UPDATE_FILE_LOCATION_SQL = "UPDATE file SET parent_id = ? , backup_in_job = ? , canonical_path = ? , name = ? , exist_after = ?  WHERE " + QualifiedColumn.ID + " = ? ";

	/**
	 * Array order is the bind order for INSERT_BACKUP_JOB_SQL.
	 */
	private static final String[] BACKUP_JOB_COLUMN_NAMES = new String[]{"backup_by_job",
			"max_block_seq",
			"deleted_by_job",
			"backup_job_type",
			"product_type",
			"client_ver"};

	static final String INSERT_BACKUP_JOB_SQL = new StringBuilder().append("INSERT INTO ")
																   .append("backupJob")
																   .append(" (")
																   .append(StringUtil.join((Object[]) BACKUP_JOB_COLUMN_NAMES,
																						","))
																   .append(") VALUES(")
																   .append(placeholders(BACKUP_JOB_COLUMN_NAMES.length))
																   .append(")")
																   .toString();

	/**
	 * The v3 id binds first and the v2 id second.
	 */
	private static final String[] V2V3_COLUMN_NAMES = new String[]{"v3_fileID",
			"v2_fileID"};

	static final String INSERT_V2V3_SQL = new StringBuilder().append("INSERT INTO ")
															 .append("v2v3Migrate")
															 .append(" (")
															 .append(StringUtil.join((Object[]) V2V3_COLUMN_NAMES,
																				  ","))
															 .append(") VALUES(")
															 .append(placeholders(V2V3_COLUMN_NAMES.length))
															 .append(")")
															 .toString();

	/**
	 * Returns every version of the named file from the given job onward, newest backup_by_job
	 * first, so the first row is the latest.
	 */
	public static final String FILE_BY_PATH_AND_NAME_SQL = new StringBuilder().append("SELECT ")
																			   .append(StringUtil.join(
																					   QualifiedColumn.getAll(),
																					   ",",
																					   1,
																					   QualifiedColumn.getAll().length -
																							   1))
																			   .append(", ")
																			   .append("fileChunkMap")
																			   .append(".")
																			   .append("chunk_id")
																			   .append(" FROM ")
																			   .append("file")
																			   .append(" INNER JOIN ")
																			   .append("permission")
																			   .append(" ON ")
																			   .append("file")
																			   .append(".")
																			   .append("permission_id")
																			   .append(" = ")
																			   .append("permission")
																			   .append(".")
																			   .append("id")
																			   .append(" INNER JOIN ")
																			   .append("dirPath")
																			   .append(" ON ")
																			   .append("file")
																			   .append(".")
																			   .append("parent_id")
																			   .append(" = ")
																			   .append("dirPath")
																			   .append(".")
																			   .append("id")
																			   .append(" LEFT JOIN ")
																			   .append("fileChunkMap")
																			   .append(" ON ")
																			   .append("file")
																			   .append(".")
																			   .append("id")
																			   .append(" = ")
																			   .append("fileChunkMap")
																			   .append(".")
																			   .append("file_id")
																			   .append(" AND ")
																			   .append("fileChunkMap")
																			   .append(".")
																			   .append("file_chunk_num")
																			   .append(" = 0 AND ")
																			   .append("fileChunkMap")
																			   .append(".")
																			   .append("sub_chunk_seq")
																			   .append(" = 0 WHERE ")
																			   .append("dirPath")
																			   .append(".")
																			   .append("path")
																			   .append(" = ? AND ")
																			   .append("file")
																			   .append(".")
																			   .append("name")
																			   .append(" = ? AND ")
																			   .append("file")
																			   .append(".")
																			   .append("backup_by_job")
																			   .append(" >= ?" +
																							   " ORDER BY ")
																			   .append("backup_by_job")
																			   .append(" ")
																			   .append("DESC")
																			   .toString();

	// Recycle Bin sql
	static final String INSERT_RECYCLE_BIN_SQL = new StringBuilder().append("INSERT INTO ")
																	.append("recycleBin")
																	.append(" (")
																	.append(RecycleBinColumn.getNameList())
																	.append(") VALUES(")
																	.append(placeholders(RecycleBinColumn.getValues().length))
																	.append(")")
																	.toString();

	/**
	 * All four conditions bind in order: destination_id, parent_path, name,
	 * file_system_object_type.
	 */
	public static final String RECYCLE_BIN_LOOKUP_SQL = new StringBuilder().append("SELECT ")
																			.append(RecycleBinColumn.getNameList())
																			.append(" FROM ")
																			.append("recycleBin")
																			.append(" WHERE ")
																			.append("destination_id")
																			.append(" = ? AND ")
																			.append("parent_path")
																			.append(" = ? AND ")
																			.append("name")
																			.append(" = ? AND ")
																			.append("file_system_object_type")
																			.append(" = ?")
																			.toString();

	public static final String RECYCLE_BIN_ALL_SQL = new StringBuilder().append("SELECT ")
																		.append(RecycleBinColumn.getNameList())
																		.append(" FROM ")
																		.append("recycleBin")
																		.toString();

	/**
	 * An entry is expired once deleted_by_job_time is at or before the given time. Paths sort
	 * descending, so a child path such as "/a/b" comes before its parent "/a"; children are then
	 * handled before the folders that hold them.
	 */
	public static final String RECYCLE_BIN_EXPIRED_SQL = new StringBuilder().append("SELECT ")
																			 .append(RecycleBinColumn.getNameList())
																			 .append(" FROM ")
																			 .append("recycleBin")
																			 .append(" WHERE ")
																			 .append("destination_id")
																			 .append(" = ? AND ")
																			 .append("deleted_by_job_time")
																			 .append(" <= ?")
																			 .append(" ORDER BY ")
																			 .append("parent_path")
																			 .append(" ")
																			 .append("DESC")
																			 .toString();

	/**
	 * The per-entry delay in days is turned into milliseconds with 86,400,000 ms per day before
	 * the comparison. For example, a delay of 3 adds 259,200,000 ms to deleted_by_job_time. A
	 * delay of 0 makes this match the same rows as RECYCLE_BIN_EXPIRED_SQL.
	 */
	public static final String RECYCLE_BIN_EXPIRED_DELAY_SQL = new StringBuilder().append("SELECT ")
																				   .append(RecycleBinColumn.getNameList())
																				   .append(" FROM ")
																				   .append("recycleBin")
																				   .append(" WHERE ")
																				   .append("destination_id")
																				   .append(" = ? AND ")
																				   .append("deleted_by_job_time")
																				   .append(" + (")
																				   .append("delete_delay_day_when_recycle_bin_disabled")
																				   .append(" * ")
																				   .append(86400000L)
																				   .append(") <= ?")
																				   .append(" ORDER BY ")
																				   .append("parent_path")
																				   .append(" ")
																				   .append("DESC")
																				   .toString();

	/**
	 * Compares against the enum ordinal stored in the table, so reordering FileType would change
	 * which rows are counted.
	 */
	public static final String COUNT_FILES_SQL = "SELECT COUNT(*) AS file_count FROM " + "recycleBin" + " WHERE " + "file_system_object_type" + " = " + FileType.FILE.ordinal();

	static final String SELECT_RECYCLE_BIN_SQL = new StringBuilder().append("SELECT ")
																	.append(RecycleBinColumn.getNameList())
																	.append(" FROM ")
																	.append("recycleBin")
																	.toString();

	/**
	 * Identical text to INSERT_RECYCLE_BIN_SQL.
	 */
	static final String RECYCLE_BIN_INSERT_ALIAS_SQL = INSERT_RECYCLE_BIN_SQL;

	/**
	 * Finds the distinct files whose chunks live in one block, picked by backup_by_job, block_seq
	 * and chunk_no, bound in that order. Each row also carries the chunk id.
	 */
	public static final String CHUNK_BY_BLOCK_SQL = new StringBuilder().append(getDistinctFileSelect(new String[]{"m.chunk_id"}))
																	   .append(" INNER JOIN ")
			 															   .append("fileChunkMap")
			 															   .append(" m ON m.")
																	   .append("file_id")
																	   .append(" = ")
																	   .append("file")
																	   .append(".")
																	   .append("id")
																	   .append(" INNER JOIN ")
															 		   .append("chunk")
															  		   .append(" c ON c.")
																	   .append("id")
																	   .append(" = m.")
																	   .append("chunk_id")
																	   .append(" INNER JOIN ")
		 																.append("blockFile")
		 																.append(" blk ON blk.")
		 																.append("id")
		 																.append(" = c.")
		 																.append("block_id")
		 																.append(" WHERE blk.")
		 																.append("backup_by_job")
		 																.append(" = ? AND blk.")
		 																.append("block_seq")
		 																.append(" = ? AND blk.")
		 																.append("chunk_no")
		 																.append(" = ?").toString();

	/**
	 * The counterpart for whole-file data reached through data_id. It selects NULL in the chunk
	 * position so its rows have the same shape as CHUNK_BY_BLOCK_SQL.
	 */
	public static final String WHOLE_FILE_BY_BLOCK_SQL = new StringBuilder().append(getDistinctFileSelect(new String[]{"NULL"}))
		 															  .append(" INNER JOIN ")
		 															  .append("wholeFileData")
		 															  .append(" d ON d.")
		 															  .append("id")
		 															  .append(" = ")
		 															  .append("file")
		 															  .append(".")
		 															 .append("data_id")
		 															  .append(" INNER JOIN ")
		 															  .append("blockFile")
		 															  .append(" blk ON blk.")
		 															  .append("id")
		 															  .append(" = d.")
		 															  .append("block_id")
		 															  .append(" WHERE blk.")
		 															  .append("backup_by_job")
		 															  .append(" = ? AND blk.")
		 															  .append("block_seq")
		 															  .append(" = ? AND blk.")
		 															  .append("chunk_no")
		 															  .append(" = ?").toString();

	/**
	 * Rewrites every row whose ext_type is one of the three listed version types to the type code
	 * for "F". It takes no parameters and touches all matching rows.
	 */
	public static final String updateFileTypeSql = new StringBuilder().append("UPDATE ")
																	   .append("file")
																	   .append(" SET ")
																	   .append("type")
																	   .append(" = ")
																	   .append(BackupFile.fileTypeCode("F"))
																	   .append(" WHERE ")
																	   .append("ext_type")
																	   .append(" IN ('")
																	   .append(VersionFileType.METADATA.name())
																	   .append("', '")
																	   .append(VersionFileType.RAW_FILE.name())
																	   .append("', '")
																	   .append(VersionFileType.HISTORY_FILE.name())
																	   .append("')")
																	   .toString();

	/**
	 * The column list and placeholder count both come from KeepJobColumn.
	 */
	public static final String insertKeepJobSql = "INSERT INTO " + "keepJob" + " (" + KeepJobColumn.getJoinedNames() + ") VALUES(" + placeholders(KeepJobColumn.copyValues().length) + ")";

	/**
	 * Lists dirs with backup_in_job > 0 whose job span is not covered by any keepJob range. The
	 * second column is the constant 0. Rows come in descending path order, so children come before
	 * their parents.
	 */
	public static final String KEEP_JOB_CANDIDATES_SQL = "SELECT dir.id, 0, dirPath.path FROM dir INNER JOIN dirPath" + DIR_PATH_INDEX_HINT + " ON " + "dirPath" + "." + "id" + " = " + "dir" + "." + "parent_id" + " WHERE " + "dir" + "." + "backup_in_job" + " > 0 AND NOT EXISTS ( SELECT 1 FROM " + "keepJob" + " WHERE (" + "keepJob" + "." + "start" + " <= " + "dir" + "." + "backup_by_job" + " OR " + "keepJob" + "." + "start" + " < " + "dir" + "." + "backup_in_job" + ") AND (" + "keepJob" + "." + "end" + " > " + "dir" + "." + "backup_by_job" + " OR " + "keepJob" + "." + "end" + " >= " + "dir" + "." + "backup_in_job" + ") ) ORDER BY " + "dirPath" + "." + "path" + " DESC";
}
