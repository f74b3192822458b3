package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.StringUtil;
import java.util.HashMap;
import java.util.Map;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.sqlite.SQLiteConfig;
import com.ixdaria.afc.util.FileUtil;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import lombok.SneakyThrows;
import com.ixdaria.afc.util.ByteArrayUtil;
import com.ixdaria.afc.util.ByteUtil;
import java.io.PrintStream;
import java.util.Arrays;
import org.apache.commons.lang3.ArrayUtils;
import org.sqlite.SQLiteErrorCode;
import org.sqlite.SQLiteException;
import org.sqlite.core.CoreStatement;
import com.ixdaria.ani.util.VersionUtil;
import java.util.LinkedList;
import java.util.HashSet;
import java.util.Set;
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
	public static final String COUNT_FILES_SQL = "SELECT COUNT(*) AS file_count FROM " + "recycleBin" + " WHERE " + "file_system_object_type" + " = " + FileType2.FILE.ordinal();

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
  
  /**
   * When flag is true, one backupJob row is built per backup_by_job, carrying the highest
   * block_seq seen for that job. Otherwise the block sequence column is -1 and DISTINCT removes
   * duplicate jobs. In both forms the deleted-by-job column starts at -1, meaning not deleted.
   */
  public static String buildInsertBackupJobSql(BlockDbConfig config, boolean flag) {
    if (flag) {
      return "INSERT INTO " + "backupJob" + " SELECT " +
          "backup_by_job" + ", " + JobCategory.BACKUP.getCode() + ", " + config.getCode() + ", '', MAX(" + "block_seq" + "), " + -1L +
          " FROM " + "file" +
          " GROUP BY " + "backup_by_job";
    }
    
    return "INSERT INTO " + "backupJob" + " SELECT DISTINCT " +
        "backup_by_job" + ", " + JobCategory.BACKUP.getCode() + ", " + config.getCode() + ", '', " + -1 + ", " + -1L +
        " FROM " + "file";
  }
  
  /**
   * Marks every still-live backup job (deleted marker -1) with the bound job. Jobs that fall
   * inside a keepJob range are left alone. The range includes start and excludes end: a job equal
   * to end is not protected.
   */
  public static final String markBackupJobDeletedSql = "UPDATE " + "backupJob" + " SET " + BackupJobColumn.DELETED_BY_JOB.getColumnName() + " = ? WHERE " + "backup_job_type" + " = " + JobCategory.BACKUP.getCode() + " AND " + BackupJobColumn.DELETED_BY_JOB.getColumnName() + " = " + -1L + " AND NOT EXISTS (" + " SELECT 1 FROM " + "keepJob" + " WHERE " + "keepJob" + "." + "start" + " <= " + "backupJob" + "." + BackupJobColumn.JOB.getColumnName() + " AND " + "keepJob" + "." + "end" + " > " + "backupJob" + "." + BackupJobColumn.JOB.getColumnName() + " )";
  
  /**
   * Keyset paging over completed files that have neither whole-file data nor a chunk map. The
   * parameters, in order, are the upper job bound, then the last job seen twice, then the last
   * block_seq seen. Rows resume strictly after the (job, block_seq) cursor. The ORDER BY must
   * match the cursor columns, or pages would skip or repeat rows.
   */
  public static final String selectFileChunkSql = "SELECT " + StringUtil.joinRange(QualifiedColumn.getQualifiedNames(true), ",",  1, QualifiedColumn.getQualifiedNames(true).length - 1) + ", NULL FROM " + "file" + 
      " INNER JOIN " + "permission" + " ON " + "file" + "." + "permission_id" + " = " + "permission" + "." + "id" +
      " INNER JOIN " + "dirPath" + " ON " + "file" + "." + "parent_id" + " = " + "dirPath" + "." + "id" + 
      " LEFT JOIN " + "wholeFileData" + " wfd ON " + "file" + "." + "data_id" + " = " + "wfd" + "." + "id" + 
      " LEFT JOIN " + "fileChunkMap" + " fcm ON " + "fcm" + "." + "file_id" + " = " + "file" + "." + "id" + " WHERE " + "file" + "." + "completed" + " = 1 AND " + "file" + "." + "block_seq" + " >= 0 AND " + "backup_by_job" + " <= ? AND (" + "backup_by_job" + " > ? OR (" + "backup_by_job" + " = ? AND " + "block_seq" + " > ?)) AND " + "wfd" + "." + "id" + " IS NULL AND " + "fcm" + "." + "file_id" + " IS NULL ORDER BY " + "backup_by_job" + ", " + "block_seq";

  private static final String[] V2_DATA_COLUMNS = { "backup_by_job", "block_seq", "chunk_no", "offset", "length", "dest_id", "shrink_count", "checksum", "raw_checksum" };
  
  /**
   * The placeholder count is derived from V2_DATA_COLUMNS: nine columns give nine "?" markers.
   * Adding a column to the array keeps the SQL consistent, but every caller must then bind one
   * more value.
   */
  public static final String insertV2DataSql = "INSERT INTO " + "v2Data" + " (" + StringUtil.join((Object[]) V2_DATA_COLUMNS, ",") + ") VALUES(" + buildPlaceholders(V2_DATA_COLUMNS.length) + ")";
  
  /**
   * The fileV2DataMap subquery uses DISTINCT so a file mapped to several v2 chunks still yields
   * one row. The CASE column is 0 when the file has a direct v2_data_id and NULL otherwise.
   */
  public static final String selectV2DataFilesSql = "SELECT " + StringUtil.joinRange(QualifiedColumn.getQualifiedNames(true), ",", 1, QualifiedColumn.getQualifiedNames(true).length - 1) + ", NULL, " + "file" + "." + "v2_data_id" + ", CASE WHEN " + "file" + "." + "v2_data_id" + " IS NOT NULL THEN " + 0L +
      " ELSE NULL END" +
      " FROM " + "file" + 
      " LEFT JOIN (SELECT DISTINCT " + "file_id" + " FROM " + "fileV2DataMap" + ") m" + " ON " + "m" + "." + "file_id" + " = " + "file" + "." + "id" + 
      " INNER JOIN " + "permission" + " ON " + "file" + "." + "permission_id" + " = " + "permission" + "." + "id" +
      " INNER JOIN " + "dirPath" + " ON " + "file" + "." + "parent_id" + " = " + "dirPath" + "." + "id" +
      " WHERE (" + "file" + "." + "v2_data_id" + " IS NOT NULL OR " + "m" + "." + "file_id" + " IS NOT NULL) AND " + "rs_drill_job" + " = ? AND " + "rs_drill_status" + " = ?";

  private final AbstractStatementPool[] statements;
  
  private static ConcurrentHashMap instanceMap = new ConcurrentHashMap();
  
  private Cache dirCache = new LruCache(100);
  
  private Cache permissionIdCache = new LruCache(100);

  private final Cache blockIdCache = new LruCache(100);

  private String rootPath = null;
  private String dbName = null;
  private String dbVersion = null;
  private String bsTypeValue = null;
  
  public String dirIndexName = "sqlite_autoindex_dir_1";
  public String fileIndexName = "sqlite_autoindex_file_1";
  
  private boolean recycleBinEnabled = false;

  private long lastFlushTime = 0L;

  private final SqlFilterSetProvider connectionHolder = new SqlFilterSetProvider();
  
  private final ClassCache fileEntryCache = new ClassCache(null, FileEntryKey.DEFAULT, FileEntry3.class);
  
  private final AtomicLong nextId;
  
  private boolean closed = false;

  static {
    // Seed entries for key "1000" in both static version maps.
    dirCache2.put("1000", "8.2");
    fileCache.put("1000", "4.1");
  }
  
  private static final String dirJoinQuery = "SELECT " + StringUtil.joinRange(EntryColumnName.copyValues(), ",", 1, EntryColumnName.copyValues().length - 1) + " FROM " + "dir" + 
      " INNER JOIN " + "permission" + " ON " + "dir" + "." + "permission_id" + " = " + "permission" + "." + "id" +
      " INNER JOIN " + "dirPath" + " ON " + "dir" + "." + "parent_id" + " = " + "dirPath" + "." + "id";

  /**
   * The chunk map join is limited to file_chunk_num 0 and sub_chunk_seq 0, so each file
   * contributes at most one row. Files without chunks still appear, with a NULL chunk_id.
   */
  private static final String fileJoinQuery = "SELECT " + StringUtil.joinRange(QualifiedColumn.getAll(), ",", 1, QualifiedColumn.getAll().length - 1) + ", " +
      "fileChunkMap" + "." + "chunk_id" + " FROM " + "file" + 
      " INNER JOIN " + "permission" + " ON " + "file" + "." + "permission_id" + " = " + "permission" + "." + "id" +
      " INNER JOIN " + "dirPath" + " ON " + "file" + "." + "parent_id" + " = " + "dirPath" + "." + "id" + 
      " LEFT JOIN " + "fileChunkMap" + " ON " + "file" + "." + "id" + " = " + "fileChunkMap" + "." + "file_id" + " AND " + "fileChunkMap" + "." + "file_chunk_num" + " = 0 AND " + "fileChunkMap" + "." + "sub_chunk_seq" + " = 0";

  /**
   * A mail file is matched to its dir row by mail_class equal to dir name, within the same
   * backup_by_job and backup_in_job. Files without such a dir row are excluded.
   */
  private static final String fileDirJoinQuery = "SELECT " + StringUtil.joinRange(ValueKeyWithPrefix.copyValues(), ",", 1, ValueKeyWithPrefix.copyValues().length - 1) + ", " + "fileChunkMap" + "." + "chunk_id" + " FROM " + "file" + 
      " INNER JOIN " + "permission" + " ON " + "file" + "." + "permission_id" + " = " + "permission" + "." + "id" +
      " INNER JOIN " + "dirPath" + " ON " + "file" + "." + "parent_id" + " = " + "dirPath" + "." + "id" +
      " INNER JOIN " + "dir" + " ON (" + "file" + "." + "mail_class" + " = " + "dir" + "." + "name" + " AND " +
      "file" + "." + "backup_by_job" + " = " + "dir" + "." + "backup_by_job" + " AND " +
      "file" + "." + "backup_in_job" + " = " + "dir" + "." + "backup_in_job" + ")" + 
      " LEFT JOIN " + "fileChunkMap" + " ON " + "file" + "." + "id" + " = " + "fileChunkMap" + "." + "file_id" + " AND " + "fileChunkMap" + "." + "file_chunk_num" + " = 0 AND " + "fileChunkMap" + "." + "sub_chunk_seq" + " = 0";

  static final String dirByNameInJobSql = dirJoinQuery + " WHERE " + EntryColumnName.BACKUP_IN_JOB + " = ? AND " + "dirPath" + "." + "path" + " = ? AND " + EntryColumnName.NAME + " = ?";

  /**
   * Entries visible at a job: created at or before it and removed after it. The same job is bound
   * to the second and third parameters, so the backup_in_job test becomes "greater than or equal".
   */
  static final String dirsInJobSql = dirJoinQuery + " WHERE " + EntryColumnName.BACKUP_BY_JOB + " <= ? AND (" + EntryColumnName.BACKUP_IN_JOB + " > ? OR " + EntryColumnName.BACKUP_IN_JOB + " = ?) AND " + "dirPath" + "." + "path" + " = ? ORDER BY " + EntryColumnName.NAME + " ASC";

  static final String dirRangeInJobPagedSql = dirJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + EntryColumnName.BACKUP_BY_JOB + " <= ? AND (" + EntryColumnName.BACKUP_IN_JOB + " > ? OR " + EntryColumnName.BACKUP_IN_JOB + " = ?) AND " + EntryColumnName.NAME + " >= ? AND " + EntryColumnName.NAME + " <= ? ORDER BY " + EntryColumnName.NAME + " ASC LIMIT ? OFFSET ?";

  static final String dirRangePagedSql = dirJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + EntryColumnName.NAME + " >= ? AND " + EntryColumnName.NAME + " <= ? ORDER BY " + EntryColumnName.NAME + " ASC LIMIT ? OFFSET ?";

  /**
   * Names are compared as integers, so "10" sorts above "9". The newest entries by last-modified
   * come first, capped by the last parameter.
   */
  private static final String latestDirNamesSql = "(SELECT " + EntryColumnName.NAME + " FROM " + "dir" +
      " INNER JOIN " + "permission" + " ON " + "dir" + "." + "permission_id" + " = " + "permission" + "." + "id" +
      " INNER JOIN " + "dirPath" + " ON " + "dir" + "." + "parent_id" + " = " + "dirPath" + "." + "id" +
      " WHERE " + "dirPath" + "." + "path" + " = ? AND CAST(" + EntryColumnName.NAME + " as INT) >= ? AND CAST(" + EntryColumnName.NAME + " as INT) <= ? ORDER BY " + EntryColumnName.LAST_MODIFIED + " DESC LIMIT ?)";

  static final String dirRangeInJobPagedAltSql = dirJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + EntryColumnName.BACKUP_BY_JOB + " <= ? AND (" + EntryColumnName.BACKUP_IN_JOB + " > ? OR " + EntryColumnName.BACKUP_IN_JOB + " = ?) AND " + EntryColumnName.NAME + " >= ? AND " + EntryColumnName.NAME + " <= ? ORDER BY " + EntryColumnName.NAME + " ASC LIMIT ? OFFSET ?";

  static final String dirRangePagedAltSql = dirJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + EntryColumnName.NAME + " >= ? AND " + EntryColumnName.NAME + " <= ? ORDER BY " + EntryColumnName.NAME + " ASC LIMIT ? OFFSET ?";

  /**
   * The double-quoted "" is read by SQLite as an empty string literal when no column has that
   * name. Together with IS NOT NULL, this keeps only dirs with a non-empty mail class.
   */
  static final String mailClassDirsInJobSql = dirJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + EntryColumnName.BACKUP_BY_JOB + " <= ? AND (" + EntryColumnName.BACKUP_IN_JOB + " > ? OR " + EntryColumnName.BACKUP_IN_JOB + " = ?) AND " + EntryColumnName.MAIL_CLASS + " IS NOT NULL AND " + EntryColumnName.MAIL_CLASS + " != \"\" ORDER BY " + EntryColumnName.NAME + " ASC";

  static final String mailClassDirsSql = dirJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + EntryColumnName.MAIL_CLASS + " IS NOT NULL AND " + EntryColumnName.MAIL_CLASS + " != \"\" ORDER BY " + EntryColumnName.NAME + " ASC";

  static final String dirRangeInJobSql = dirJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + EntryColumnName.BACKUP_BY_JOB + " <= ? AND (" + EntryColumnName.BACKUP_IN_JOB + " > ? OR " + EntryColumnName.BACKUP_IN_JOB + " = ?) AND " + EntryColumnName.NAME + " >= ? AND " + EntryColumnName.NAME + " <= ? ORDER BY " + EntryColumnName.NAME + " ASC";

  static final String dirRangeSql = dirJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + EntryColumnName.NAME + " >= ? AND " + EntryColumnName.NAME + " <= ? ORDER BY " + EntryColumnName.NAME + " ASC";

  static final String filesInJobSql = fileJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + QualifiedColumn.BACKUP_BY_JOB + " <= ? AND (" + QualifiedColumn.BACKUP_IN_JOB + " > ? OR " + QualifiedColumn.BACKUP_IN_JOB + " = ?)";

  static final String filesSql = fileJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ?";

  static final String mailsInJobBySentDateSql = fileDirJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + "file" + "." + QualifiedColumn.BACKUP_BY_JOB + " <= ? AND (" + "file" + "." + QualifiedColumn.BACKUP_IN_JOB + " > ? OR " + "file" + "." + QualifiedColumn.BACKUP_IN_JOB + " = ?) AND " + "dir" + "." + EntryColumnName.MAIL_SENT_DATE + " >= ? AND " + "dir" + "." + EntryColumnName.MAIL_SENT_DATE + " <= ? ORDER BY " + ValueKeyWithPrefix.MESSAGE_LAST_DATE_MODIFIED + " ASC";

  static final String mailsBySentDateSql = fileDirJoinQuery + " WHERE " + "dirPath" + "." + "path" + " = ? AND " + "dir" + "." + EntryColumnName.MAIL_SENT_DATE + " >= ? AND " + "dir" + "." + EntryColumnName.MAIL_SENT_DATE + " <= ? ORDER BY " + ValueKeyWithPrefix.MESSAGE_LAST_DATE_MODIFIED + " ASC";

  /**
   * Opens one SQLite index and brings it up to the current layout. The steps run in a fixed order:
   * metadata, version check, table creation, schema upgrade, optional index upgrade, then
   * integrity checks. If any step throws, the connection is closed and the original Throwable is
   * rethrown. This means a half-built instance is never returned.
   */
  public BlockDB(String paramString, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, BackupEntry2 paramBackupEntry) { 
    super(paramString, 4095);
    
    SqlStatement3[] arrayOfSqlStatement3 = SqlStatement3.getAll();
    this.statements = new AbstractStatementPool[arrayOfSqlStatement3.length];
    for (int i = 0; i < this.statements.length; i++) {
      this.statements[i] = arrayOfSqlStatement3[i].createStatement();
    }
    
    this.rootPath = paramBackupEntry.getRemark();
    boolean md5 = paramBackupEntry.isDir();
    try {
      SQLiteConfig sQLiteConfig = createSqliteConfig(paramString, paramBoolean1, paramBoolean2);
      // When the entry reports isDir, the config uses a 4096 cache size and 8192-byte pages.
      // Otherwise it uses 16384 for both.
      sQLiteConfig.setCacheSize(md5 ? 4096 : 16384);
      sQLiteConfig.setPageSize(md5 ? 8192 : 16384);
      // Exclusive transaction and locking modes keep other connections out of the database file
      // while this instance has it open.
      sQLiteConfig.setTransactionMode(SQLiteConfig.TransactionMode.EXCLUSIVE);
      sQLiteConfig.setLockingMode(SQLiteConfig.LockingMode.EXCLUSIVE);
      openConnection(sQLiteConfig);
      this.connectionHolder.setConnection(this.connection); 
      // initMetadata must run before checkIndexVersion because it creates or repairs the info
      // table that holds the stored version.
      initMetadata(paramBackupEntry);
      checkIndexVersion(); 
      createTables();
      upgradeSchema(paramBackupEntry);
      // When paramBoolean3 is true, index upgrades are skipped for this open.
      if (!paramBoolean3) {
        upgradeIndexes();
      }
      checkBackupFileVersion();
      checkPooledDestinationId(paramBackupEntry);
      // A freshly created, empty index is stamped with the current fix markers so later opens do
      // not try to apply those fixes again.
      if (checkEmpty(false)) {
        setIndexBugfixVersion("1100");
        setIndexOneTimeFixedVersion("1002");
        if ("Office 365 Exchange Online".equals(getDirPath())) {
          setM365ForceMigrateVersion("1");
        }
      }
      // Controlled by a system property and off by default.
      if (fixMissingJobsWhenOpenIndex) {
        addMissingJobs(null);
      }
      checkIndexIntegrity();
      // next id starts above 65535 plus the blockFile autoincrement value, if it can be read
      long l = 65535L;
      
      try {
        l += getAutoincrementInfoByName("blockFile");
      } catch (Throwable ignored) {
      }
      
      // Ids handed out from here start above 65535. For example, a blockFile autoincrement value
      // of 200 gives 65735. If that value cannot be read, the counter starts at 65535.
      this.nextId = new AtomicLong(l);
    } catch (Throwable throwable) {
      try {
        close();
      } catch (Throwable ignored) {
      }
      throw throwable;
    } 
  }
  
  // only one open instance per index path
  public static synchronized BlockDB openIndex(String paramString, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, BackupEntry2 paramBackupEntry) {
    try {
      BlockDB localObject = (BlockDB)instanceMap.get(paramString);
      if (localObject == null) {
        localObject = new BlockDB(paramString, paramBoolean1, paramBoolean2, paramBoolean3, paramBackupEntry);
        instanceMap.put(paramString, localObject);
      } else {
        throw new Exception("Failed to open index \"" + paramString + "\" because it is already created elsewhere");
      } 

      return localObject;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  private synchronized void initMetadata(BackupEntry2 paramBackupEntry) {
    try {
      createInfoTable();
      String str1 = getTableSql("info");
      String str2;
      // rebuild an info table that was created with a UNIQUE value column
      if (str1 != null && str1.contains("value TEXT  NOT NULL UNIQUE")) {
        str2 = "infoTemp";
        try {
          try {
            renameTable("info", str2);
            createInfoTable();
            copyTable(str2, "info");
          } finally {
            dropTable(str2);
          }
        } catch (SQLException sqlException) {
          String str3 = getTableSql("info");
          String str4 = getTableSql(str2);
          if (str4 != null) {
            if (str3 != null) {
              dropTable("info");
            }
            renameTable(str2, "info");
          } 
          throw sqlException;
        } 
      } 

      // Each getOrCreateInfo call keeps an existing stored value and writes the given default only
      // when the key is absent. Here new indexes are recorded as version "1460".
      this.dbName = getOrCreateInfo(BackupSetProperty.SEPARATOR.toString(), paramBackupEntry.getPermission());
      this.dbVersion = getOrCreateInfo(BackupSetProperty.INDEX_VERSION.toString(), "1460");
      this.bsTypeValue = getOrCreateInfo(BackupSetProperty.BS_TYPE.toString(), paramBackupEntry.getName());
      
      str2 = paramBackupEntry.getLinkTarget();
      // The last-successful-job attributes are stored only when the entry carries a link target.
      if (str2 != null) {
        getOrCreateInfo(BackupSetProperty.LAST_SUCCESSFUL_BACKUP_JOB_ATTRIBUTES.toString(), str2);
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  protected void createTables() {
    // This is read before any table is created, so the flag reflects whether the recycle bin
    // already existed in this file. It does not reflect the create call below.
    this.recycleBinEnabled = exists("recycleBin");
    createRecycleBinTable();
    createFileTable();
    createPermissionTable();
    createDirPathTable();
    createBackupJobTable();
    createBlockTable();
    createChunksTable();
    createFileChunkMap();
    createWholeFileDataTable();
    createBackupJobTable2();
    createV2V3MigrateTable();
    createRecycleBinTable2();
    createKeepJobTable();
  }
  
  private void createRecycleBinTable() {
    try {
      String sql = DirColumn.createTableSql();
      Statement stmt = this.connection.createStatement();
      try {
        stmt.executeUpdate(sql);
      } finally {
        stmt.close();
      } 
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  private void createFileTable() {
    try {
      String sql = FileColumn2.getCreateTableSql();
      Statement stmt = this.connection.createStatement();
      try {
        stmt.executeUpdate(sql);
      } finally {
        stmt.close();
      } 
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  private void createPermissionTable() {
    try {
      String sql = PermissionColumn.getCreateTableSql();
      Statement stmt = this.connection.createStatement();
      try {
        stmt.executeUpdate(sql);
      } finally {
        stmt.close();
      } 
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  private void createDirPathTable() {
    try {
      String sql = DirPathColumn.getCreateTableSql();
      Statement stmt = this.connection.createStatement();
      try {
        stmt.executeUpdate(sql);
      } finally {
        stmt.close();
      } 
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  private void createInfoTable() {
    try {
      String sql = InfoColumn2.getCreateTableSql();
      Statement stmt = this.connection.createStatement();
      try {
        stmt.executeUpdate(sql);
      } finally {
        stmt.close();
      } 
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  private void createBackupJobTable() {
    try {
      String sql = RunRecordColumn.createTableSql();
      Statement stmt = this.connection.createStatement();
      try {
        stmt.executeUpdate(sql);
      } finally {
        stmt.close();
      } 
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  private void createWholeFileDataTable() {
    try {
      SqlStatement stmt = this.statements[SqlStatement3.CreateWholeFileDataTable.ordinal()].prepare(new Object[0]);
      PreparedStatement ps = stmt.prepareStatement(this.connection);
      try {
        ps.executeUpdate();
      } finally {
        stmt.closeStatement(ps);
      } 
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  protected void createChunksTable() {
    try {
      SqlStatement stmt = this.statements[SqlStatement3.CreateChunks.ordinal()].prepare(new Object[0]);
      PreparedStatement ps = stmt.prepareStatement(this.connection);
      try {
        ps.executeUpdate();
      } finally {
        stmt.closeStatement(ps);
      } 
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
    static final String initSqlA;

    protected void createFileChunkMap() {
        try {
            SqlStatement ss = this.statements[SqlStatement3.CreateFileChunkMap.ordinal()].prepare();
            PreparedStatement st = ss.getStatement(this.connection);
            try {
                st.executeUpdate();
            } finally {
                ss.release(st);
            }
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    public FileChunkIterator getFileChunks(String dir, long jobSeq, boolean includeDelete, Boolean includeV2, String pk, int bs, int maxBlockRetained)
            throws SQLException {
        // Computed here but never read below, so bs and maxBlockRetained do not change which rows
        // the query returns.
        int limit = maxBlockRetained >= 0 && bs <= maxBlockRetained ? 1 : 0;
        int idx;
        // The statement is chosen by two flags. Deleted rows pick the DISTINCT variant, and a
        // non-null includeV2 picks the variant that takes an extra boolean parameter.
        if (includeDelete) {
            idx = includeV2 != null ? SqlStatement3.GetFileChunksDistinctIFDv3Only.ordinal() : SqlStatement3.GetFileChunksDistinct.ordinal();
        } else {
            idx = includeV2 != null ? SqlStatement3.GetFileChunksIFDv3Only.ordinal() : SqlStatement3.GetFileChunks.ordinal();
        }

        SqlStatement ss = this.statements[idx].prepare();
        PreparedStatement st = ss.getStatement(this.connection);
        String path = FileUtil.getParentPath(dir);
        String name = normalizePath(dir);
        if (path == null) {
            path = "";
        }

        int i = 1;
        ResultSet rs = null;

        try {
            st.setString(i++, path);
            st.setString(i++, name);
            st.setLong(i++, jobSeq);
            // This bind happens only when includeV2 is non-null, matching the IFDv3Only statements
            // chosen above. Binding it for the other statements would shift every later parameter
            // index.
            if (includeV2 != null) {
                st.setBoolean(i++, includeV2);
            }

            rs = st.executeQuery();
            // On success the iterator takes over rs, st and ss and must release them. They are
            // released here only on failure.
            return new FileChunkIterator(rs, st, ss, false, this.rootPath, pk, true);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            ss.release(st);
            throw e;
        }
    }

    public BlockRange getBlockFilesByPath(String dir, long jobSeq, boolean sharedDataOnly, String pk, long blockId, boolean applyParentFilter, String purgeMatch,
                                          BlockFilter bf) throws SQLException {
        // When the parent filter is off, the sentinel -3 is used instead of blockId, and this
        // value is passed on to BlockRange.
        long jobseq = applyParentFilter ? blockId : -3L;
        SqlFilterBinding sqlBinding = null;
        SqlFilterType sqlType = SqlFilterType.FILE;
        if (bf != null && bf.hasFilter(sqlType)) {
            sqlBinding = new SqlFilterBinding(sqlType, bf, sharedDataOnly ? "GetSharedBlockFilesByPath" : "GetBlockFilesByPath");
        }

        int stmtIndex = sharedDataOnly ? SqlStatement3.GetIFDv3SharedBlockFilesByPath.ordinal() : SqlStatement3.GetIFDv3ChunkBlockFilesByPath.ordinal();
        SqlStatement ss = this.statements[stmtIndex].prepare(new Boolean(applyParentFilter), purgeMatch, sqlBinding);
        PreparedStatement st = ss.getStatement(this.connection);
        if (st == null) {
            throw new SQLException("[BlockDB.getBlockFilesByPath] PreparedStatement is null");
        } else {
            String path = FileUtil.getParentPath(dir);
            String name = normalizePath(dir);
            if (path == null) {
                path = "";
            }

            int i = 1;
            ResultSet rs = null;

            BlockRange result;
            try {
                st.setString(i++, path);
                st.setString(i++, name);
                st.setLong(i++, jobSeq);
                if (applyParentFilter) {
                    // A job sequence of 0 is treated as "no upper bound", so Long.MAX_VALUE is
                    // bound for both parent-filter parameters.
                    if (jobseq == 0L) {
                        st.setLong(i++, Long.MAX_VALUE);
                        st.setLong(i++, Long.MAX_VALUE);
                    } else {
                        st.setLong(i++, jobseq);
                        st.setLong(i++, jobseq);
                    }
                }

                // Filter parameters are bound after the fixed parameters, starting at the next
                // free index i. The statement was prepared with the same binding so that the
                // placeholders line up.
                if (sqlBinding != null) {
                    sqlBinding.bindParams(st, i);
                }

                rs = st.executeQuery();
                // BlockRange takes ownership of rs, st and ss and releases them when it is closed.
                result = new BlockRange(rs, st, ss, this, jobseq, sharedDataOnly, this.rootPath, pk, true, this.dbName);
            } catch (SQLException e) {
                if (rs != null) {
                    rs.close();
                }

                ss.release(st);
                throw e;
            }

            return result;
        }
    }

    public BlockRange getBlockFilesByBlockID(String dataBlockId, long jobSeq, boolean sharedDataOnly, String pk, long blockId, boolean applyParentFilter,
                                             BlockFilter bf) throws SQLException {
        // The sentinel and zero-handling rules are the same as in getBlockFilesByPath, but this
        // query is keyed by data block id instead of a path.
        long jobseq = applyParentFilter ? blockId : -3L;
        SqlFilterBinding sqlBinding = null;
        SqlFilterType sqlType = SqlFilterType.FILE;
        if (bf != null && bf.hasFilter(sqlType)) {
            sqlBinding = new SqlFilterBinding(sqlType, bf, sharedDataOnly ? "GetSharedBlockFilesByBlockID" : "GetBlockFilesByBlockID");
        }

        int stmtIndex = sharedDataOnly ? SqlStatement3.GetIFDv3SharedBlockFilesByBlockID.ordinal() : SqlStatement3.GetIFDv3ChunkBlockFilesByBlockID.ordinal();
        SqlStatement ss = this.statements[stmtIndex].prepare(new Boolean(applyParentFilter), sqlBinding);
        PreparedStatement st = ss.getStatement(this.connection);
        if (st == null) {
            throw new SQLException("[BlockDB.getBlockFilesByBlockID] PreparedStatement is null");
        } else {
            int i = 1;
            ResultSet rs = null;

            BlockRange result;
            try {
                st.setString(i++, dataBlockId);
                if (applyParentFilter) {
                    if (jobseq == 0L) {
                        st.setLong(i++, Long.MAX_VALUE);
                        st.setLong(i++, Long.MAX_VALUE);
                    } else {
                        st.setLong(i++, jobseq);
                        st.setLong(i++, jobseq);
                    }
                }

                if (sqlBinding != null) {
                    sqlBinding.bindParams(st, i);
                }

                rs = st.executeQuery();
                result = new BlockRange(rs, st, ss, this, jobseq, sharedDataOnly, this.rootPath, pk, true, this.dbName);
            } catch (SQLException e) {
                if (rs != null) {
                    rs.close();
                }

                ss.release(st);
                throw e;
            }

            return result;
        }
    }

    public BlockRange getV2SharedBlockFilesByBlockFileInfo(long v2Id, long modifyTime, int fileLength, String pk, long blockId, boolean applyParentFilter,
                                                           long lastModifyId, int bs, int maxBlockRetained, boolean includDelete, String purgeMatch, BlockFilter bf) throws SQLException {
        long jobseq = applyParentFilter ? blockId : -3L;
        SqlFilterBinding sqlBinding = null;
        SqlFilterType sqlType = SqlFilterType.FILE;
        if (bf != null && bf.hasFilter(sqlType)) {
            sqlBinding = new SqlFilterBinding(sqlType, bf, "getV2SharedBlockFilesByBlockFileInfo");
        }

        int stmtIndex = SqlStatement3.GetV2SharedBlockFilesByBlockFileInfo.ordinal();
        SqlStatement ss = this.statements[stmtIndex].prepare(new Boolean(applyParentFilter), purgeMatch, sqlBinding);
        PreparedStatement st = ss.getStatement(this.connection);
        if (st == null) {
            throw new SQLException("[BlockDB.getV2SharedBlockFilesByBlockFileInfo] PreparedStatement is null");
        } else {
            int i = 1;
            ResultSet rs = null;

            BlockRange result;
            try {
                st.setLong(i++, v2Id);
                // The bind order here must match the placeholder order of
                // GetV2SharedBlockFilesByBlockFileInfo. The sequence is v2Id, lastModifyId, bs,
                // maxBlockRetained, modifyTime, fileLength, includDelete, then the optional job
                // sequence.
                st.setLong(i++, lastModifyId);
                st.setInt(i++, bs);
                st.setInt(i++, maxBlockRetained);
                st.setLong(i++, modifyTime);
                st.setInt(i++, fileLength);
                st.setBoolean(i++, includDelete);
                if (applyParentFilter) {
                    // Unlike the sibling methods, a zero job sequence binds nothing here. It only
                    // replaces jobseq with Long.MAX_VALUE before that value is handed to
                    // BlockRange.
                    if (jobseq == 0L) {
                        jobseq = Long.MAX_VALUE;
                    } else {
                        st.setLong(i++, jobseq);
                    }
                }

                if (sqlBinding != null) {
                    sqlBinding.bindParams(st, i);
                }

                rs = st.executeQuery();
                // The sharedDataOnly argument is always true for this query, and the flag after pk
                // is false, unlike the other block-file queries.
                result = new BlockRange(rs, st, ss, this, jobseq, true, this.rootPath, pk, false, this.dbName);
            } catch (SQLException e) {
                if (rs != null) {
                    rs.close();
                }

                ss.release(st);
                throw e;
            }

            return result;
        }
    }

    protected void upgradeSchema() {
        this.createBlockIndex();
        // The Sharepoint-specific dir and file indexes are created only for this backup set type.
        if ("Office 365 Exchange Online".equals(this.bsTypeValue)) {
            this.createSharepointDirIndex();
            this.createSharepointFileIndex();
        }

        String dirTableDef = this.getTableSql("dir");
        // The schema text is checked for the dir_unique2 marker. When it is absent, dirIndex is
        // created and later dir queries use it as the index name.
        if (dirTableDef != null && !dirTableDef.contains("dir_unique2")) {
            this.createDirIndex();
            this.dirIndexName = "dirIndex";
        }

        String fileTableDef = this.getTableSql("file");
        if (fileTableDef != null) {
            // When file_unique2 is already in the table definition, the separate fileIndex is
            // dropped and the default autoindex name stays in use.
            if (!fileTableDef.contains("file_unique2")) {
                this.createFileIndex();
                this.fileIndexName = "fileIndex";
            } else {
                this.dropFileIndex();
            }
        }

        this.createUniqueFileChunkMapIndex();
        this.createChunkChecksumIndex();
        this.createChunkBlockIndex();
        this.createWholeFileDataChecksumIndex();
        this.createWholeFileDataBlockIndex();
        // The connection is closed between the two groups of index creations. The later create
        // calls run on whatever connection is in use once it has been closed.
        this.closeConnection();
        this.createFileDataIdIndex();
        this.createFileChunkMapChunkIdIndex();
        this.createV2V3MigrateIndex();
        this.createDirInJobIndex();
        this.createFileInJobIndex();
        this.createIndexLinkIndex();
    }

    protected void onCreate() {
    }

    public FileChunkIterator getFileChunksFor(BackupFileQuery q, String pk) throws SQLException {
        // block is fixed at -1, so the else branch below and the extra block parameter are never
        // reached.
        long block = -1L;
        int idx;
        // Non-shared queries by data id read from the file table instead of the chunk map. They
        // need three parameters: v2 data id, limit and id.
        if (!q.isSharedBlock() && q.isByDataId()) {
            idx = SqlStatement3.GetFilesAsFileChunksFromFileTable.ordinal();
        } else if (block <= 0L) {
            idx = q.isByDataId() ? SqlStatement3.GetFileChunksByDataIDAllVersion.ordinal() : SqlStatement3.GetFileChunksByChunkIDAllVersion.ordinal();
        } else {
            idx = q.isByDataId() ? SqlStatement3.GetFileChunksByDataID.ordinal() : SqlStatement3.GetFileChunksByChunkID.ordinal();
        }

        SqlStatement ss = this.statements[idx].prepare();
        PreparedStatement st = ss.getStatement(this.connection);
        int i = 1;
        ResultSet rs = null;

        FileChunkIterator result;
        try {
            if (!q.isSharedBlock() && q.isByDataId()) {
                st.setLong(i++, q.getV2DataId());
                st.setInt(i++, q.getLimit());
                st.setLong(i++, q.getId());
            } else {
                st.setLong(i++, q.getId());
                if (block > 0L) {
                    st.setLong(i++, block);
                }
            }

            rs = st.executeQuery();
            // The iterator owns rs, st and ss after this point and receives the query's shared and
            // by-data-id flags.
            result = new FileChunkIterator(rs, st, ss, this, block, q.isByDataId(), this.rootPath, pk, q.isSharedBlock(), q.getSourcePath());
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            ss.release(st);
            throw e;
        }

        return result;
    }

    public UnreferencedChunkList getChunks(long dataId, int beginOffset, int maxChunk, boolean includeV2Only, String pk) throws SQLException {
        int stmtIndex = includeV2Only ? SqlStatement3.GetChunksIFDv2Only.ordinal() : SqlStatement3.GetChunks.ordinal();
        SqlStatement ss = this.statements[stmtIndex].prepare();
        PreparedStatement st = ss.getStatement(this.connection);
        int i = 1;
        ResultSet rs = null;

        UnreferencedChunkList result;
        try {
            st.setLong(i++, dataId);
            st.setInt(i++, beginOffset);
            st.setInt(i++, maxChunk);
            rs = st.executeQuery();
            result = new UnreferencedChunkList(rs, st, ss, false, this.rootPath, pk, true, this);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            ss.release(st);
            throw e;
        }

        return result;
    }

    public UnreferencedChunkList getSharedBlockFilesAsChunks(long v2DataId, int beginOffset, int maxChunk, String pk) throws SQLException {
        SqlStatement ss = this.statements[SqlStatement3.GetSharedBlockFilesAsChunks.ordinal()].prepare();
        PreparedStatement st = ss.getStatement(this.connection);
        int i = 1;
        ResultSet rs = null;

        UnreferencedChunkList result;
        try {
            st.setLong(i++, v2DataId);
            st.setInt(i++, beginOffset);
            st.setInt(i++, maxChunk);
            rs = st.executeQuery();
            // The true flag marks these rows as shared block files, unlike getChunks, which passes
            // false.
            result = new UnreferencedChunkList(rs, st, ss, true, this.rootPath, pk, true, this);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            ss.release(st);
            throw e;
        }

        return result;
    }

    public UnreferencedChunkList getSharedBlockFilesAsChunksFromFileTable(long v2DataId, int limit, String pk) throws SQLException {
        SqlStatement ss = this.statements[SqlStatement3.GetSharedBlockFilesAsChunksFromFileTable.ordinal()].prepare();
        PreparedStatement st = ss.getStatement(this.connection);
        int i = 1;
        ResultSet rs = null;

        UnreferencedChunkList result;
        try {
            st.setLong(i++, v2DataId);
            st.setInt(i++, limit);
            rs = st.executeQuery();
            // This query takes a row limit instead of an offset and page size, and passes false
            // for the last boolean flag.
            result = new UnreferencedChunkList(rs, st, ss, true, this.rootPath, pk, false, this);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            ss.release(st);
            throw e;
        }

        return result;
    }

    public BackupFile getItem(long id, boolean dir) throws SQLException {
        SqlStatement ss;
        if (dir) {
            // The prepare arguments are positional options for the GetItemDir template, including
            // the index name to use and a -1 id filter. The file variant takes one more boolean,
            // so the two lists are not interchangeable.
            ss = this.statements[SqlStatement3.GetItemDir.ordinal()]
                    .prepare(Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE, this.dirIndexName,
                            Long.valueOf(-1L), null);
        } else {
            ss = this.statements[SqlStatement3.GetItemFile.ordinal()]
                    .prepare(Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE,
                            this.fileIndexName, Long.valueOf(-1L), null);
        }

        PreparedStatement st = ss.getStatement(this.connection);
        int i = 1;
        ResultSet rs = null;

        BackupFile result;
        try {
            st.setLong(i++, id);
            rs = st.executeQuery();
            BackupResultSet brs = null;

            // The BackupResultSet is closed in every case, so at most one item is read and the
            // statement is not left open. It returns null when no row matches.
            try {
                brs = new BackupResultSet(this.dbName, rs, st, dir, ss, this);
                result = brs.hasNext() ? brs.nextItem() : null;
            } finally {
                if (brs != null) {
                    brs.close();
                }

            }
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }

            ss.release(st);
            throw e;
        }

        return result;
    }

    public void refresh(boolean refreshFileTable) {
        // The argument is ignored. Refreshing only closes the store, so later access is expected
        // to reopen it.
        this.close();
    }

    public synchronized long getDirTableSize() throws SQLException {
        return this.getTableSize("dir");
    }

    public synchronized long getFileTableSize() throws SQLException {
        return this.getTableSize("file");
    }

    /**
     * Only the listed table names are accepted, each mapped to its own count statement. Any other
     * name throws a RuntimeException instead of an SQLException.
     */
    private synchronized long getTableSize(String table) throws SQLException {
        int stmtIndex;
        if ("file".equals(table)) {
            stmtIndex = SqlStatement3.GetFileTableSize.ordinal();
        } else if ("dir".equals(table)) {
            stmtIndex = SqlStatement3.GetDirTableSize.ordinal();
        } else if ("info".equals(table)) {
            stmtIndex = SqlStatement3.GetInfoTableSize.ordinal();
        } else if ("permission".equals(table)) {
            stmtIndex = SqlStatement3.GetPermissionTableSize.ordinal();
        } else if ("dirPath".equals(table)) {
            stmtIndex = SqlStatement3.GetDirPathTableSize.ordinal();
        } else if ("advRetRunRecord".equals(table)) {
            stmtIndex = SqlStatement3.GetAdvRetRunRecordTableSize.ordinal();
        } else if ("backupJob".equals(table)) {
            stmtIndex = SqlStatement3.GetBackupJobTableSize.ordinal();
        } else if ("v2v3Migrate".equals(table)) {
            stmtIndex = SqlStatement3.GetV2V3MigrateTableSize.ordinal();
        } else if ("blockFile".equals(table)) {
            stmtIndex = SqlStatement3.GetBlockTableSize.ordinal();
        } else if ("chunk".equals(table)) {
            stmtIndex = SqlStatement3.GetChunkTableSize.ordinal();
        } else if ("fileChunkMap".equals(table)) {
            stmtIndex = SqlStatement3.GetFileChunkMapTableSize.ordinal();
        } else if ("wholeFileData".equals(table)) {
            stmtIndex = SqlStatement3.GetWholeFileDataTableSize.ordinal();
        } else {
            if (!"recycleBin".equals(table)) {
                throw new RuntimeException("[BlockDB.getTableSize] Unknown table name " + table);
            }

            stmtIndex = SqlStatement3.GetRecycleBinTableSize.ordinal();
        }

        SqlStatement ss = this.statements[stmtIndex].prepare();
        PreparedStatement st = ss.getStatement(this.connection);

        long size;
        try {
            ResultSet rs = st.executeQuery();

            try {
                // A COUNT(*) query always returns one row, so an empty result set is reported as
                // an error.
                if (!rs.next()) {
                    throw new SQLException("Cannot count(*)");
                }

                size = rs.getLong(1);
            } finally {
                rs.close();
            }
        } finally {
            ss.release(st);
        }

        return size;
    }

    public void deleteItem(String name, int fileOrdinal, String clazz, long jobTime, long deletion, byte type) throws SQLException {
        // Dispatch is based only on the type byte. Directory deletes do not bind the type, while
        // file deletes do.
        if (BackupFile.isDir(type)) {
            this.deleteDir(name, fileOrdinal, clazz, jobTime, deletion);
        } else {
            this.deleteFile(name, fileOrdinal, clazz, jobTime, deletion, type);
        }

    }

    private void deleteDir(String name, int primary, String primary2, long parentJob, long deletion) throws SQLException {
        // A negative parent id means the caller does not know it, so it is looked up from the
        // path.
        if (primary < 0) {
            primary = this.getParentId(name);
        }

        SqlStatement ss = this.statements[SqlStatement3.DeleteDir.ordinal()].prepare();
        PreparedStatement st = ss.getStatement(this.connection);

        try {
            int i = 1;
            st.setInt(i++, primary);
            st.setString(i++, primary2);
            st.setLong(i++, parentJob);
            st.setLong(i++, deletion);
            st.executeUpdate();
        } finally {
            ss.release(st);
        }

        // onUpdated runs only after the delete statement succeeded, because an exception skips it.
        this.onUpdated();
    }

    private void deleteFile(String name, int parent, String primary, long parentJob, long deletion, byte type) throws SQLException {
        if (parent < 0) {
            parent = this.getParentId(name);
        }

        SqlStatement ss = this.statements[SqlStatement3.DeleteFile.ordinal()].prepare();
        PreparedStatement st = ss.getStatement(this.connection);

        try {
            int i = 1;
            st.setInt(i++, parent);
            st.setString(i++, primary);
            st.setByte(i++, type);
            st.setLong(i++, parentJob);
            st.setLong(i++, deletion);
            st.executeUpdate();
        } finally {
            ss.release(st);
        }

        this.onUpdated();
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public synchronized BackupFile addItem(BackupFile bf) throws SQLException {
        if (BackupFile.isDir(bf.getType())) {
            return this.insertDirRecord(bf, false);
        } else {
            return this.insertFile(bf);
        }
    }

    private synchronized BackupFile insertDirRecord(BackupFile bf, boolean forumValue) throws SQLException {
        Integer parent = bf.getParentId();
        // An id of -1 means the parent id is unknown and is resolved from the full path. This
        // unboxes parent, so a null parent id throws NullPointerException.
        if (parent == -1) {
            parent = this.getParentId(bf.getFullPath());
        }

        String permission = "";
        Integer permissionId = -1;
        // When permissions are not supported, every entry shares the empty-string permission,
        // which is cached and stored like any other permission.
        if (this.isSupported()) {
            permission = bf.getPermission();
        }

        // The LRU cache of 100 entries saves a lookup query for repeated permission strings. A
        // miss first tries to find the permission, then inserts it, and fails if both return -1.
        permissionId = (Integer) this.permissionIdCache.get(permission);
        if (permissionId == null) {
            permissionId = this.findPermissionId(permission);
            if (permissionId == -1) {
                permissionId = this.insertPermission(permission);
                if (permissionId == -1) {
                    throw new SQLException("[BlockDB.insertDir] Permission id \"" + bf.getFullPath() + "\" cannot be found");
                }
            }

            this.permissionIdCache.put(permission, permissionId);
        }

        String encodedDir = bf.getLinkTarget();
        // Link targets are encoded only for symbolic or hard links. If encoding fails, the raw
        // target is stored instead.
        if (bf.isSymbolicLink() || bf.isHardLink()) {
            try {
                encodedDir = StringCodec.encode(encodedDir);
            } catch (Throwable ignored) {
            }
        }

        String primary = normalizePath(bf.getFullPath());
        EntryAcl join = bf.getAcl();
        SqlStatement ss = this.statements[SqlStatement3.InsertDir.ordinal()].prepare();
        PreparedStatement st = ss.getStatement(this.connection);

        try {
            int i = 1;
            // There are 52 binds, and their order must exactly match the column order of the
            // InsertDir statement. Adding or moving a column means changing both together.
            st.setInt(i++, parent);
            st.setString(i++, primary);
            st.setLong(i++, bf.getJobTime());
            st.setLong(i++, bf.getLastModified());
            st.setShort(i++, bf.getFlags());
            st.setByte(i++, bf.getType());
            st.setLong(i++, bf.getLength());
            st.setBoolean(i++, bf.isDeleted());
            st.setString(i++, bf.getChecksum());
            st.setString(i++, bf.getDisplayName());
            st.setString(i++, bf.getPrimaryKey());
            st.setString(i++, bf.getPrimaryName());
            st.setString(i++, bf.getPrimaryPath());
            st.setString(i++, bf.getConfig());
            st.setString(i++, bf.getSecondaryKey());
            st.setString(i++, bf.getAuthInfo());
            st.setString(i++, bf.getGroupId());
            st.setString(i++, bf.getUserId());
            st.setString(i++, bf.getBackupSetName());
            st.setInt(i++, permissionId);
            st.setString(i++, bf.getExtType());
            st.setLong(i++, bf.getCreateTime());
            st.setLong(i++, bf.getAccessTime());
            st.setLong(i++, bf.getFileCount());
            st.setString(i++, bf.getExtraInfo());
            st.setBoolean(i++, bf.isExtensionHidden());
            st.setLong(i++, bf.getSessionId());
            st.setBoolean(i++, bf.isReferenced());
            st.setString(i++, encodedDir);
            st.setString(i++, bf.getTypeDescription());
            st.setString(i++, bf.getTypeMessage());
            st.setByte(i++, bf.getErrorCode());
            st.setString(i++, bf.getHardLinkTarget());
            st.setString(i++, bf.getStubInfo());
            st.setByte(i++, bf.getStubFlag());
            st.setString(i++, bf.getCls());
            st.setLong(i++, bf.getCreationTime());
            st.setString(i++, bf.getFileSystemType());
            st.setString(i++, bf.getDiskStartBlock());
            st.setBoolean(i++, bf.isEncrypted());
            st.setBoolean(i++, bf.isAclPresent());
            // A missing ACL stores empty owner and ACL strings instead of null.
            st.setString(i++, join == null ? "" : join.getOwner());
            st.setBoolean(i++, bf.isReparsePoint());
            st.setString(i++, join == null ? "" : join.getAcl());
            st.setLong(i++, bf.getWindowsAttributes());
            st.setString(i++, bf.getExtBlocks());
            // The permission text is stored inline only when permissions are not supported.
            // Otherwise it is referenced through permissionId.
            st.setString(i++, this.isSupported() ? "" : bf.getPermission());
            st.setString(i++, bf.getFsPath());
            st.setString(i++, bf.getOptionalData());
            st.setString(i++, bf.getPaddingData());
            st.setString(i++, bf.getReserved());
            st.setLong(i++, bf.getReservedValue());
            st.executeUpdate();
            ResultSet rs = st.getGeneratedKeys();

            try {
                // The generated key becomes the entry's id. If no key is returned, the id is left
                // unchanged.
                if (rs.next()) {
                    bf.setId(rs.getInt(1));
                }
            } finally {
                rs.close();
            }
        } finally {
            ss.release(st);
        }

        this.onUpdated();
        // The dir path row is added only when forumValue is false, and any failure there is
        // ignored, so the dir row stays committed.
        if (!forumValue) {
            try {
                this.insertDirPath(bf.getFullPath());
            } catch (Throwable ignored) {
            }
        }

        // The parent id is written back so that callers see the resolved value even when -1 was
        // passed in.
        bf.setParentId(parent);
        return bf;
    }

	static final String QUERY_SQL;

	private static final String INTERNAL_QUERY_SQL;

	/**
	 * <p>Get the dir parent ID of a specified path in BlockDB.</p>
	 * 
	 * @param path the path whose parent directory ID is wanted.
	 * @return the dir parent ID.
	 * @throws SQLException In case of any database failures.
	 */
	private int getParentId(String path) throws SQLException {
		// The root has no parent path and is cached and stored under the empty string.
		String parentPath = FileUtil.getParentPath(path);
		if (parentPath == null) {
			// set to empty string for root
			parentPath = "";
		}

		// retrieve from cache
		Integer parentId = (Integer)dirCache.get(parentPath);
		if (parentId != null) {
			return parentId.intValue();
		}

		// get from database
		parentId = findDirectoryId(parentPath);		
		if (parentId.intValue() != -1) {
			// cache id
			dirCache.put(parentPath, parentId);
			return parentId.intValue();
		}

		// try to insert to create a new one for non-existing parent dir path
		parentId = insertDirPath(parentPath);
		if (parentId.intValue() != -1) {
			// cache id
			dirCache.put(parentPath, parentId);
			return parentId.intValue();
		}

		// Reached only when both the lookup and the insert return -1.
		throw new SQLException("[BlockDB.getParentID] Parent directory ID cannot be found and cannot be inserted. Path: " + path);
	}

	/**
	 * <p>Insert the given file into BlockDB.</p>
	 * 
	 * @param file BackupFile
	 * @return BackupFile
	 * @throws SQLException
	 */
	private synchronized BackupFile insertFile(BackupFile file) throws SQLException {
		String parentPath = normalizePath(file.getFullPath());
		Integer parentID = file.getParentId();
		// A parent id of -1 means not yet known; it is then looked up or created from the full
		// path.
		if (parentID.intValue() == -1) {
			parentID = getParentId(file.getFullPath());
		}

		// When permissions are not supported, the empty string is stored as the permission and its
		// id is still looked up or created, so every file row gets a valid permission id.
		String permission = "";
		Integer permissionID = -1;
		if (isSupported()) {
			permission = file.getPermission();
		}

		// get permission ID
		permissionID = (Integer)permissionIdCache.get(permission);
		// Cache miss order is find, then insert; the id is cached only after one of them returns a
		// real id.
		if (permissionID == null) {
			permissionID = findPermissionId(permission);
			if (permissionID.intValue() == -1) {
				permissionID = insertPermission(permission);
				if (permissionID.intValue() == -1)  {
					throw new SQLException("[BlockDB.insertFile] Permission id \"" + file.getFullPath() + "\" cannot be found");
				}
			}
			permissionIdCache.put(permission, permissionID);
		}

		// convert file info if needed; the original value is kept on failure
		String fileinfo = file.getFileInfo();
		// Only migrated or imported files have their file info converted, and a failed conversion
		// leaves the original text in place.
		if (file.isMigrated() || file.isImported()) {
			try {
				fileinfo = StringCodec.convert(fileinfo);
			} catch (Throwable e) {
			}
		}

		List pathList = file.getPaths();
		byte[] path = BackupFile.encodePaths(pathList);

		// 5 bytes per block entry
		List blockList = file.getBlocks();
		// The buffer is sized at 5 bytes per block entry; each entry writes two values through
		// ByteUtil.write, so the buffer size depends on how many bytes ByteUtil writes per value.
		byte[] blocks = new byte[blockList.size() * 5];
		if (blockList.size() > 0) {
			int offset = 0;
			for (Iterator i = blockList.iterator(); i.hasNext();) {
				LongPair p = (LongPair)i.next();

				offset = com.ixdaria.afc.util.ByteUtil.write(p.getFirst(), blocks, offset);
				offset = com.ixdaria.afc.util.ByteUtil.write(p.getSecond(), blocks, offset);
			}
		}

		EntryAcl acl = file.getAcl();

		// insert new file record
		SqlStatement insertFile = statements[SqlStatement3.InsertFile.ordinal()].prepare();
		PreparedStatement ps = insertFile.getStatement(connection);
		try {
			// set fields
			int column = 1;
			ps.setInt(column++, parentID.intValue());
			ps.setString(column++, parentPath);
			ps.setLong(column++, file.getSize());
			ps.setLong(column++, file.getLastModified());
			ps.setByte(column++, file.getType());
			ps.setShort(column++, file.getFlags());
			ps.setLong(column++, file.getFileId());
			ps.setLong(column++, file.getId());
			ps.setLong(column++, file.getCreationTime());
			ps.setBoolean(column++, file.isDeleted());
			ps.setString(column++, file.getOwner());
			ps.setString(column++, file.getGroup());
			ps.setLong(column++, file.getJobTime());
			ps.setLong(column++, file.getDeletedJobTime());
			ps.setInt(column++, file.getBlockCount());
			ps.setInt(column++, file.getVersion());
			ps.setLong(column++, file.getChecksum());
			ps.setString(column++, file.getDescription());
			ps.setString(column++, file.getComment());
			ps.setString(column++, file.getEncoding());
			ps.setString(column++, file.getMimeType());
			ps.setString(column++, file.getSource());
			ps.setString(column++, file.getTarget());
			ps.setString(column++, file.getLinkTarget());
			ps.setString(column++, file.getHash());
			ps.setString(column++, file.getSignature());

			ps.setInt(column++, permissionID.intValue());

			ps.setString(column++, file.getExtType());
			ps.setLong(column++, file.getExtSize());

			ps.setString(column++, file.getDestinationId());
			ps.setLong(column++, file.getStartTime());
			ps.setLong(column++, file.getEndTime());
			ps.setLong(column++, file.getOriginalSize());
			ps.setString(column++, file.getOriginalName());
			ps.setBoolean(column++, file.isSplit());
			ps.setLong(column++, file.getSplitSize());
			ps.setBoolean(column++, file.isCopied());

			ps.setString(column++, fileinfo);

			ps.setString(column++, file.getSourcePath());
			ps.setString(column++, file.getTargetPath());
			ps.setByte(column++, file.getSourceType());
			ps.setString(column++, file.getSourceName());
			ps.setString(column++, file.getTargetName());
			ps.setByte(column++, file.getTargetType());
			ps.setString(column++, file.getLinkPath());
			
			ps.setLong(column++, file.getIndexTime());
			ps.setString(column++, file.getIndexName());
			
			ps.setInt(column++, pathList.size());
			ps.setBytes(column++, path);
			ps.setInt(column++, file.getPathStart());
			ps.setInt(column++, file.getPathEnd());
			ps.setInt(column++, file.getPathLevel());
			ps.setInt(column++, file.getBlockStart());
			ps.setInt(column++, blockList.size());
			ps.setBytes(column++, blocks);
			ps.setString(column++, file.getJobId());
			ps.setBoolean(column++, file.isRestored());
			ps.setBoolean(column++, file.isMoved());
			ps.setString(column++, acl == null ? "" : acl.getPrimary());

			ps.setBoolean(column++, file.isAclInherited());
			ps.setString(column++, acl == null ? "" : acl.getSecondary());

			ps.setLong(column++, file.getMoveTime());
			ps.setLong(column++, file.getRestoreTime());
			ps.setString(column++, file.getMoveSource());

			// The older permission column receives the raw permission only when permissions are
			// not supported; otherwise it gets an empty string, the reverse of the permission id
			// lookup above.
			ps.setString(column++, isSupported() ? "" : file.getPermission()); //oldPermission

			ps.setString(column++, file.getRecycleParent());
			ps.setString(column++, file.getRecycleName());
			ps.setString(column++, file.getRecycleDestination());
			ps.setString(column++, file.getRecycleOwner());

			ps.setLong(column++, file.getRecycleTime());
			// A null recycle job time is stored as SQL NULL instead of a number.
			if (file.getRecycleJobTime() == null) {
				ps.setNull(column++, Types.INTEGER);
			} else {
				ps.setLong(column++, file.getRecycleJobTime().longValue());
			}
			ps.setLong(column++, file.getRecycleSize());
			ps.setBoolean(column++, file.isHidden());
			ps.setString(column++, file.getTag());

			ps.executeUpdate();

			ResultSet rs = ps.getGeneratedKeys(); // get auto-generated keys
			try {
				// When no key is returned the file keeps its previous id.
				if (rs.next()) {
					file.setId(rs.getInt(1)); // set file ID
				}
			} finally {
				rs.close();
			}
		} finally {
			insertFile.releaseStatement(ps);
		}

		markModified();

		// update parent ID into BackupFile object
		file.setParentId(parentID.intValue());

		return file;
	}

	/**
	 * <p>Get the id of a specified permission string in BlockDB.</p>
	 * 
	 * @param permission the permission string.
	 * @return the permission ID, or -1 if not found.
	 * @throws SQLException In case of any database failures.
	 */
	private int findPermissionId(String permission) throws SQLException {
		SqlStatement findPermissionID = statements[SqlStatement3.FindPermissionID.ordinal()].prepare();
		PreparedStatement ps = findPermissionID.getStatement(connection);
		try {
			// set fields
			int column = 1;
			ps.setString(column++, permission);

			// query permission table
			ResultSet rs = ps.executeQuery();
			try {
				if (rs.next()) {
					// Any error while reading the row is swallowed and -1 is returned, the same as
					// not found.
					int id = rs.getInt("id");
					return id;
				}
			} catch (Exception e) {
			} finally {
				rs.close();
			}
		} finally {
			findPermissionID.releaseStatement(ps);
		}

		return -1;
	}

	/**
	 * <p>Get the directory ID of a specified path in BlockDB.</p>
	 * 
	 * @param path the directory path to search.
	 * @return the directory ID, or -1 if not found.
	 * @throws SQLException In case of any database failures.
	 */
	private int findDirectoryId(String path) throws SQLException {
		SqlStatement findDirectoryID = statements[SqlStatement3.FindDirectoryID.ordinal()].prepare();
		PreparedStatement ps = findDirectoryID.getStatement(connection);
		try {
			// set fields
			int column = 1;
			ps.setString(column++, path);

			// query dir table
			ResultSet rs = ps.executeQuery();
			try {
				if (rs.next()) {
					// As with permissions, a read error here is reported as -1, which makes
					// getParentId try to insert the path.
					int id = rs.getInt("id");
					return id;
				}
			} catch (Exception e) {
			} finally {
				rs.close();
			}
		} finally {
			findDirectoryID.releaseStatement(ps);
		}

		return -1;
	}

	/**
	 * <p>Insert the given dir path.</p>
	 * 
	 * @param path the dir path to insert.
	 * @return the generated dir path ID.
	 * @throws SQLException In case of any database failures.
	 */
	public synchronized int insertDirPath(String path) throws SQLException {
		SqlStatement insertDirPath = statements[SqlStatement3.InsertDirPath.ordinal()].prepare();
		PreparedStatement ps = insertDirPath.getStatement(connection);
		try {
			int column = 1;
			ps.setString(column++, path);

			ps.executeUpdate();

			ResultSet rs = ps.getGeneratedKeys(); // get auto-generated keys
			try {
				if (rs.next()) {
					int id = rs.getInt(1);
					markModified();
					return id;
				}
			} finally {
				rs.close();
			}
		} finally {
			insertDirPath.releaseStatement(ps);
		}

		// Thrown when the insert runs but the driver returns no generated key.
		throw new SQLException("Cannot find generated key");
	}

	/**
	 * <p>Insert the given permission into permission table.</p>
	 * 
	 * @param permission the permission string to insert.
	 * @return the generated permission ID.
	 * @throws SQLException In case of any database failures.
	 */
	private synchronized int insertPermission(String permission) throws SQLException {
		SqlStatement insertPermissionStm = statements[SqlStatement3.InsertPermission.ordinal()].prepare();
		PreparedStatement ps = insertPermissionStm.getStatement(connection);
		try {
			int column = 1;
			ps.setString(column++, permission);

			ps.executeUpdate();

			ResultSet rs = ps.getGeneratedKeys(); // get auto-generated keys
			try {
				if (rs.next()) {
					int id = rs.getInt(1);
					markModified();
					return id;
				}
			} finally {
				rs.close();
			}
		} finally {
			insertPermissionStm.releaseStatement(ps);
		}

		throw new SQLException("Cannot find generated key");
	}

	/**
	 * <p>Check if the database table is empty.</p>
	 * 
	 * @param dirTable If {@code true}, then check the directory table, 
	 * otherwise the file tables.
	 * @return {@code true} if the checked table is empty, {@code false} otherwise.
	 */
	public boolean checkEmpty(boolean dirTable) {
		if (dirTable) {
			return isDirTableEmpty();
		} else {
			// The file side counts as empty only when both the file table and the dir path table
			// are empty.
			return isFileTableEmpty() && isDirPathTableEmpty();
		}
	}

	/**
	 * <p>List all items; the key range and type flag are not used.</p>
	 * 
	 * @return the result set iterator for listing items.
	 * @throws SQLException if any database access errors occur.
	 */
	public BackupResultSet listItems(Key2 firstKey, Key2 lastKey, boolean ignoreType) throws SQLException {
		// The key range and type flag are ignored; every dir item and then every file item is
		// returned.
		return listAll();
	}

	/**
	 * <p>List all items in this BlockDB.</p>
	 */
	public synchronized BackupResultSet listAll() throws SQLException {
		List temps = new ArrayList<>();
		// Dir items are listed before file items in the combined result.
		temps.add(getAllItemDir());
		temps.add(getAllItemFile());

		return new BackupRangeList(temps, this.dbName);
	}

	/**
	 * <p>List all dir items in this BlockDB.</p>
	 */
	public BackupResultSet getAllItemDir() throws SQLException {
		SqlStatement getAllItems = statements[SqlStatement3.GetAllItemDir.ordinal()].prepare();
		PreparedStatement ps = getAllItems.getStatement(connection);
		try {
			ResultSet rs = ps.executeQuery();

			// On success the statement is not released here; the returned result set holds it and
			// must be closed to give it back to the pool.
			return new BackupResultSet(this.dbName, rs, ps, true, getAllItems, this);
		} catch (SQLException e) {
			getAllItems.releaseStatement(ps);
			throw e;
		}
	}

	/**
	 * <p>List all file items in this BlockDB.</p>
	 */
	private BackupResultSet getAllItemFile() throws SQLException {
		SqlStatement getAllItems = statements[SqlStatement3.GetAllItemFile.ordinal()].prepare();
		PreparedStatement ps = getAllItems.getStatement(connection);
		try {
			ResultSet rs = ps.executeQuery();

			return new BackupResultSet(this.dbName, rs, ps, false, getAllItems, this);
		} catch (SQLException e) {
			getAllItems.releaseStatement(ps);
			throw e;
		}
	}

	/**
	 * <p>Retrieve the items within the specified key range.</p>
	 * 
	 * @param key the first item key.
	 * @param lastKey the last item key, or {@code null}.
	 * @param ignoreType whether to ignore the file type.
	 * @param filter optional filter on the items.
	 * @return the matching items.
	 * @throws SQLException if any database access errors occur.
	 */
	public synchronized BackupResultSet getItems(Key2 key, Key2 lastKey, boolean ignoreType, BlockFilter filter) throws SQLException {
		return queryItems(key, lastKey, ignoreType, filter);
	}

	public synchronized BackupFile getFirstItem(Key2 key, BlockFilter filter) throws SQLException {
		BackupResultSet brs = null;
		try {
			brs = getItems(key, null, false, filter);
			// The result set is always closed, so the returned item must not depend on it staying
			// open.
			if (brs.hasNext()) {
				return brs.nextItem();
			}
			return null;
		} finally {
			if (brs != null) {
				brs.close();
			}
		}
	}

	/**
	 * <p>Search the items from the specified key; all items are listed if 
	 * {@code firstKey} is {@code null}.</p>
	 * 
	 * @return the matching items.
	 * @throws SQLException if any database access errors occur.
	 */
	public synchronized BackupResultSet queryItems(Key2 firstKey, Key2 lastKey, boolean ignoreType, BlockFilter filter) throws SQLException {
		if (firstKey == null) {
			return listItems(firstKey, lastKey, true);
		} else {
			// Both branches pass true for ignoreType, so the caller's ignoreType value has no
			// effect on the query.
			return findItems(firstKey, lastKey, true, filter);
		}
	}

	/**
	 * <p>Find the specified item in the dir or file table, depending on the 
	 * type of the key.</p>
	 * 
	 * @return the result set.
	 */
	private BackupResultSet findItems(Key2 pk, Key2 lk, boolean ignoreType, BlockFilter accept) throws SQLException {
		if (!(pk instanceof BackupDatabaseFileKey)) {
			throw new SQLException("[getItem] Invalid key to search");
		}

		BackupDatabaseFileKey key = (BackupDatabaseFileKey)pk;
		String filePath = key.getPath();

		// A trailing NUL is removed from the local copy only; the dir or file query below still
		// uses the key's own path.
		if (filePath.endsWith("\0")) {
			filePath = FileUtil.getParentPath(filePath);
		}

		// Query the database table based on the type field of the key
		if (BackupFile.isDirectoryType(key.getType())) {
			return queryDirItems(pk, lk, true, accept);
		} else {
			return queryFileItems(pk, lk, true, accept);
		}
	}
	
	/**
	 * <p>Get the dir items from the BlockDB.</p>
	 * 
	 * @param pk the item key of bean to find.
	 * @param lk the last key of bean to be found, or {@code null}.
	 * @param ignoreType whether to ignore the file type.
	 * @param accept optional filter on the items.
	 * @return the result set.
	 * @throws SQLException if any database errors occur.
	 */
	private BackupResultSet queryDirItems(
			Key2 pk,
			Key2 lk,
			boolean ignoreType,
			BlockFilter accept) throws SQLException {
		final boolean isLastKeyNull = lk == null;
		long blockId = pk instanceof BlockKey ? ((BlockKey)pk).getBlockId() : -1L;
		// Any block id other than -1 replaces the file id and move id parameters with a block
		// range, so a key that is not a BlockKey always takes the file-id form.
		final boolean isGetBlockRecord = blockId != -1L;
		// A block id of -3 still selects the block-record form of the statement but binds no block
		// range, so the SQL built for it must have no range placeholders.
		final boolean isQueryBlockRecord = -3L == blockId;
		BackupDatabaseFileKey key = (BackupDatabaseFileKey)pk;
		
		String parentPath = FileUtil.getParentPath(key.getPath());
		if (parentPath == null) {
			parentPath = "";
		}
		
		// A null name has no matching row form, so the query is refused here rather than binding a
		// null.
		String name = normalizePath(key.getPath());
		
		if (name == null) {
			throw new SQLException("[BlockDB.getItemDir] sName == null");
		}

		// A move id of -1 means the move column is not filtered; the move id is still bound
		// whenever no block id is set.
		boolean isMoveDontCare = -1L == key.getMoveId();
		int svid = 1;
		boolean permissionSupported = isSupported();

		boolean isLastNameSame = isLastKeyNull ? true : key.getPath().equals(((BackupDatabaseFileKey)lk).getPath());
		boolean isLastFidSame = isLastKeyNull ? true : key.getFileId() == ((BackupDatabaseFileKey)lk).getFileId();
		SqlFilterBinding filterBinding = null;
		SqlFilterType filterType = SqlFilterType.DIR;
		if (accept != null) {
			if (accept.supports(filterType)) {
				filterBinding = new SqlFilterBinding(filterType, accept, "GetItemDir");
			}
		}
		
		// The prepare arguments pick which SQL text is built, so the parameters bound below must
		// follow the same flags; changing one flag without the binding order shifts every later
		// placeholder.
		SqlStatement getDirItems = statements[SqlStatement3.GetItemDir.ordinal()].prepare(
				new Boolean(permissionSupported),
				new Boolean(isLastKeyNull),
				new Boolean(isLastNameSame),
				new Boolean(isLastFidSame),
				new Boolean(isMoveDontCare),
				new Boolean(ignoreType),
				Boolean.FALSE,
				dirIndexName,
				Long.valueOf(blockId),
				filterBinding);
		PreparedStatement ps = getDirItems.getStatement(connection);
		
		if (ps == null) {
			throw new SQLException("[BlockDB.getItemDir] PreparedStatement is null");
		}
		
		ResultSet rs = null;
		try {
			// Placeholders are numbered by svid in strict order: move id (only when no block id),
			// parent path, name, then either the block range or the file id, then any filter
			// parameters.
			if (isLastKeyNull) {
				if (!isGetBlockRecord) {
					//set move
					ps.setLong(svid++, key.getMoveId());
				}
				
				ps.setString(svid++, parentPath);
				ps.setString(svid++, name);
				
				if (isGetBlockRecord) {
					if (!isQueryBlockRecord) {
						ps.setLong(svid++, 0);
						// A block id of 0 binds Long.MAX_VALUE as both range bounds, and any other
						// id binds itself twice; the first bound is always 0.
						if (0 == blockId) {
							ps.setLong(svid++, Long.MAX_VALUE);
							ps.setLong(svid++, Long.MAX_VALUE);
						} else {
							ps.setLong(svid++, blockId);
							ps.setLong(svid++, blockId);
						}
					}
				} else {
					//set fid
					ps.setLong(svid++, key.getFileId());
				}
				
				//set types 
				if (filterBinding != null) {
					filterBinding.bindParams(ps, svid);
				}
				
				rs = ps.executeQuery();
				return new BackupResultSet(this.dbName, rs, ps, true, getDirItems, this);
			} else {
				if (!isGetBlockRecord) {
					ps.setLong(svid++, key.getMoveId());
				}

				ps.setString(svid++, parentPath);
				ps.setString(svid++, name);

				// The end name is bound only when it differs from the start name; when they match,
				// the SQL was built without that placeholder.
				if (!isLastNameSame) {
					String eName = normalizePath(((BackupDatabaseFileKey)lk).getPath());
					ps.setString(svid++, eName);
				}
				
				//set fid
				if (isGetBlockRecord) {
					if (!isQueryBlockRecord) {
						ps.setLong(svid++, 0);
						// Same range rule as the single-key branch: 0 maps to Long.MAX_VALUE, any
						// other id to itself.
						if (0 == blockId) {
							ps.setLong(svid++, Long.MAX_VALUE);
							ps.setLong(svid++, Long.MAX_VALUE);
						} else {
							ps.setLong(svid++, blockId);
							ps.setLong(svid++, blockId);
						}
					}
				} else {
					ps.setLong(svid++, key.getFileId());
					// The end file id is bound only when it differs from the start file id,
					// matching the placeholder count chosen by isLastFidSame.
					if (!isLastFidSame) {
						ps.setLong(svid++, ((BackupDatabaseFileKey)lk).getFileId());
					}
				}

				//set types 
				if (filterBinding != null) {
					filterBinding.bindParams(ps, svid);
				}

				rs = ps.executeQuery();
				return new BackupResultSet(this.dbName, rs, ps, true, getDirItems, this);
			}
		} catch (SQLException e) {
			if (rs != null) {
				rs.close();
			}

			getDirItems.releaseStatement(ps);

			throw e;
		}
	}

	/**
	 * <p>Get the file items from the BlockDB.</p>
	 * 
	 * @param pk the item key of bean to find.
	 * @param lk the last key of bean to be found, or {@code null}.
	 * @param ignoreType whether to ignore the file type.
	 * @param accept optional filter on the items.
	 * @return the result set.
	 * @throws SQLException if any database access errors occur.
	 */
	private BackupResultSet queryFileItems(
			Key2 pk,
			Key2 lk,
			boolean ignoreType,
			BlockFilter accept) throws SQLException {
		final boolean isLastKeyNull = lk == null;
		long blockId = pk instanceof BlockKey ? ((BlockKey)pk).getBlockId() : -1L;
		final boolean isGetBlockRecord = blockId != -1L;
		final boolean isQueryBlockRecord = -3L == blockId;
		BackupDatabaseFileKey key = (BackupDatabaseFileKey)pk;
		
		// For files the parent path is bound first as the directory part and the normalized path
		// second; a root path binds an empty parent.
		String name = FileUtil.getParentPath(key.getPath());
		if (name == null) {
			name = "";
		}
		
		String filePath = normalizePath(key.getPath());

		boolean isMoveDontCare = -1L == key.getMoveId();
		boolean permissionSupported = isSupported();
		boolean isLastNameSame = false;

		String eName = isLastKeyNull ? null : normalizePath(((BackupDatabaseFileKey)lk).getPath());

		if (isLastKeyNull) {
			isLastNameSame = true;
		} else {
			// Two null names count as the same, so no end-name placeholder is bound in that case.
			if (filePath == null && eName == null) {
				isLastNameSame = true;
			} else if (filePath != null && filePath.equals(eName)) {
				isLastNameSame = true;
			}
		}

		boolean isLastFidSame = false;
		if (isLastKeyNull) {
			isLastFidSame = true;
		} else {
			isLastFidSame = key.getFileId() == ((BackupDatabaseFileKey)lk).getFileId();
		}

		boolean isLastFileExtSame = false;
		if (isLastKeyNull) {
			isLastFileExtSame = true;
		} else {
			isLastFileExtSame = key.getType() == ((BackupDatabaseFileKey)lk).getType();
		}

		SqlFilterBinding filterBinding = null;
		SqlFilterType filterType = SqlFilterType.FILE;
		if (accept != null) {
			if (accept.supports(filterType)) {
				filterBinding = new SqlFilterBinding(filterType, accept, "GetItemFile");
			}
		}

		// These flags must stay in step with the parameters bound below, because each false "same"
		// flag adds one more placeholder (end name, end file id, end type) to the generated SQL.
		SqlStatement getFileItems = statements[SqlStatement3.GetItemFile.ordinal()].prepare(
				new Boolean(permissionSupported),
				new Boolean(isLastKeyNull),
				new Boolean(isLastNameSame),
				new Boolean(isLastFidSame),
				new Boolean(isMoveDontCare),
				new Boolean(ignoreType),
				new Boolean(isLastFileExtSame),
				Boolean.FALSE,
				fileIndexName,
				Long.valueOf(blockId),
				filterBinding);

		PreparedStatement ps = getFileItems.getStatement(connection);
		if (ps == null) {
			throw new SQLException("[BlockDB.getItemFile] PreparedStatement is null");
		}

		ResultSet rs = null;
		try {
			int svid = 1;
			if (isLastKeyNull) {
				if (!isGetBlockRecord) {
					ps.setLong(svid++, key.getMoveId());
				}

				ps.setString(svid++, name);
				ps.setString(svid++, filePath);

				//set fid
				if (isGetBlockRecord) {
					if (!isQueryBlockRecord) {
						ps.setLong(svid++, 0);
						// Same range rule as the dir query: the lower value is 0, the upper pair
						// is Long.MAX_VALUE when the block id is 0, otherwise the block id itself.
						if (0 == blockId) {
							ps.setLong(svid++, Long.MAX_VALUE);
							ps.setLong(svid++, Long.MAX_VALUE);
						} else {
							ps.setLong(svid++, blockId);
							ps.setLong(svid++, blockId);
						}
					}
				} else {
					ps.setLong(svid++, key.getFileId());
				}

				// The type is bound after the file id or block range, so it must stay after them
				// in the SQL text.
				ps.setByte(svid++, key.getType());

				//setTypes
				if (filterBinding != null) {
					filterBinding.bindParams(ps, svid);
				}

				rs = ps.executeQuery();

				return new BackupResultSet(this.dbName, rs, ps, false, getFileItems, this);
			} else {
				if (!isGetBlockRecord) {
					//set move
					ps.setLong(svid++, key.getMoveId());
				}

				ps.setString(svid++, name);
				ps.setString(svid++, filePath);

				if (!isLastNameSame) {
					ps.setString(svid++, eName);
				}

				//set fid
				if (isGetBlockRecord) {
					if (!isQueryBlockRecord) {
						ps.setLong(svid++, 0);
						if (0 == blockId) {
							ps.setLong(svid++, Long.MAX_VALUE);
							ps.setLong(svid++, Long.MAX_VALUE);
						} else {
							ps.setLong(svid++, blockId);
							ps.setLong(svid++, blockId);
						}
					}
				} else {
					ps.setLong(svid++, key.getFileId());
					if (!isLastFidSame) {
						ps.setLong(svid++, ((BackupDatabaseFileKey)lk).getFileId());
					}
				}

				ps.setByte(svid++, key.getType());

				// The end type is bound only when it differs, matching the isLastFileExtSame flag
				// passed to prepare.
				if (!isLastFileExtSame) {
					ps.setByte(svid++, ((BackupDatabaseFileKey)lk).getType());
				}

				//set types
				if (filterBinding != null) {
					filterBinding.bindParams(ps, svid);
				}

				rs = ps.executeQuery();
				return new BackupResultSet(this.dbName, rs, ps, false, getFileItems, this);
			}
		} catch (SQLException e) {
			if (rs != null) {
				rs.close();
			}

			getFileItems.releaseStatement(ps);
			throw e;
		}
	}

	public BackupResultSet getAllFromDirTable() throws SQLException {
		SqlStatement getAllFromTable = statements[SqlStatement3.GetAllFromDirTable.ordinal()].prepare(new Boolean(true));
		PreparedStatement ps = getAllFromTable.getStatement(connection);
		if (ps == null) {
			throw new SQLException("[BlockDB.getAllFromDirTable] PreparedStatement is null");
		}

		try {
			ResultSet rs = ps.executeQuery();
			return new BackupResultSet(this.dbName, rs, ps, true, getAllFromTable, this);
		} catch (SQLException e) {
			getAllFromTable.releaseStatement(ps);
			throw e;
		}
	}

	public BackupResultSet getAllFromFileTable() throws SQLException {
		SqlStatement getAllFromTable = statements[SqlStatement3.GetAllFromFileTable.ordinal()].prepare(new Boolean(true));
		PreparedStatement ps = getAllFromTable.getStatement(connection);
		if (ps == null) {
			throw new SQLException("[BlockDB.getAllFromFileTable] PreparedStatement is null");
		}

		try {
			ResultSet rs = ps.executeQuery();
			return new BackupResultSet(this.dbName, rs, ps, false, getAllFromTable, this);
		} catch (SQLException e) {
			getAllFromTable.releaseStatement(ps);
			throw e;
		}
	}

	/**
	 * <p>Get the value from the info table associated with the given key from
	 * the BlockDB database. If no value has been found, {@code null} is returned.</p>
	 * 
	 * @param key the info key. 
	 * @return the value associated with the key. {@code null} will be returned 
	 * if this info is not in the database.
	 */
	@SneakyThrows
	private String getInfoValue(String key) {
		int column = 1;
		SqlStatement getInfoFromDB = statements[SqlStatement3.GetInfoFromDB.ordinal()].prepare();
		PreparedStatement ps = getInfoFromDB.getStatement(connection);
		try {
			ps.setString(column++, key);

			ResultSet rs = ps.executeQuery();
			try {
				if (rs.next()) {
					// A read error on the row is swallowed and treated as no value, returning
					// null.
					String v = rs.getString("value");
					return v;
				}
			} catch (Exception e) {
			} finally {
				rs.close();
			}
		} finally {
			getInfoFromDB.releaseStatement(ps);
		}

		return null;
	}

	/**
	 * <p>Get the info value associated with the given key from the database.</p>
	 * <p>If no value has been associated, then try to insert a new key with the 
	 * given value; an empty value is replaced by the given value.</p>
	 * 
	 * @param key the info key. 
	 * @return the value associated with the key.
	 */
	@SneakyThrows
	private synchronized String getOrCreateInfo(String key, String defaultValue) {
		String v = getInfoValue(key);
		// A missing key is inserted and an empty value is overwritten with the default; the value
		// is then read back so the stored value, not the default, is returned.
		if (v == null) {
			insertInfo(key, defaultValue);
			v = getInfoValue(key);
		} else if ("".equals(v)) {
			updateInfo(key, defaultValue);
			v = getInfoValue(key);
		}

		// Still null after inserting means the insert did not take effect.
		if (v == null) {
			throw new SQLException("Cannot get " + key);
		}

		return v;
	}

	/**
	 * <p>Insert the given key-value pair into the info table.</p>
	 * 
	 * @param key the information key.
	 * @param value the information value.
	 */
	@SneakyThrows
	private synchronized void insertInfo(String key, String value) {
		SqlStatement insertInfoStm = statements[SqlStatement3.InsertInfo.ordinal()].prepare();
		PreparedStatement ps = insertInfoStm.getStatement(connection);
		try {
			int column = 1;
			ps.setString(column++, key);
			ps.setString(column++, value);

			ps.executeUpdate();
		} finally {
			insertInfoStm.releaseStatement(ps);
		}

		markModified();
	}

	/**
	 * <p>Update info <code>value</code> based on <code>key</code>.</p>
	 * 
	 * @param key the information key.
	 * @param value the information value.
	 */
	@SneakyThrows
	private void updateInfo(String key, String value) {
		SqlStatement updateInfoStm = statements[SqlStatement3.UpdateInfo.ordinal()].prepare();
		PreparedStatement ps = updateInfoStm.getStatement(connection);
		try {
			int column = 1;
			// The value is bound before the key, the reverse of insertInfo, to match the UPDATE
			// ... SET value WHERE key placeholder order.
			ps.setString(column++, value);
			ps.setString(column++, key);

			ps.executeUpdate();
		} finally {
			updateInfoStm.releaseStatement(ps);
		}

		markModified();
	}

    /**
     * Read once when the class loads. Only "true", in any letter case, enables it; a missing or
     * other value leaves it false.
     */
    public static final boolean FIX_MISSING_JOBS_WHEN_OPEN_INDEX = "true"
            .equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

    public static Map referenceMap = new HashMap();

    private static final String blockDbName;

    static final String blockDbTable;

    private void removeInfo(String paramString) throws SQLException {
        int i = 1;
        // Statements are indexed by SqlStatement3 ordinal, so the array order must follow the enum
        // order.
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.RemoveInfo.ordinal()].prepare(new Object[0]);
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            preparedStatement.setString(i++, paramString);
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
    }

    public String getAdvRetRunRecord(String paramString) throws SQLException {
        ResultSet resultSet;
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.GetAdvRetRunRecord.ordinal()].prepare(new Object[0]);
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            int i = 1;
            preparedStatement.setString(i++, paramString);
            resultSet = preparedStatement.executeQuery();
            try {
                // Only the first matching row is read. Any exception while reading gives null,
                // which saveAdvRetRunRecord treats as "not present".
                if (resultSet.next())
                    return resultSet.getString("run_record");
            } catch (Exception exception) {
                return null;
            } finally {
                resultSet.close();
            }
        } finally {
            sqlStatement1.release(preparedStatement);
        }
        return null;
    }

    public synchronized void saveAdvRetRunRecord(String paramString1, String paramString2) throws SQLException {
        // This is check-then-act: a missing record (or a read error, which also yields null) leads
        // to an insert, otherwise to an update. It is synchronized so two callers on this instance
        // cannot both insert the same key.
        if (getAdvRetRunRecord(paramString1) == null) {
            insertAdvRetRunRecord(paramString1, paramString2);
        } else {
            updateAdvRetRunRecord(paramString1, paramString2);
        }
    }

    private synchronized void insertAdvRetRunRecord(String paramString1, String paramString2) throws SQLException {
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.InsertAdvRetRunRecord.ordinal()].prepare(new Object[0]);
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            int i = 1;
            preparedStatement.setString(i++, paramString1);
            preparedStatement.setString(i++, paramString2);
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
        // Marks the store modified only after the insert has run and the statement has been
        // released.
        markModified();
    }

    private void updateAdvRetRunRecord(String paramString1, String paramString2) throws SQLException {
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.UpdateAdvRetRunRecord.ordinal()].prepare(new Object[0]);
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            int i = 1;
            // The order is reversed from the insert: the record value is bound first and the key
            // last, because the key sits in the WHERE part.
            preparedStatement.setString(i++, paramString2);
            preparedStatement.setString(i++, paramString1);
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
        markModified();
    }

    public void updateEntry(BackupFile paramBackupFile) throws SQLException {
        // Dispatches on entry type. Passing true makes the permission id be resolved from the
        // permission key rather than taken from the entry.
        if (BackupFile.isDirectory(paramBackupFile.getType())) {
            updateDirAttributes(paramBackupFile, true);
        } else {
            updateFileAttributes(paramBackupFile, true);
        }
    }

    /**
     * The first entry identifies the existing row and the second supplies the new values. Passing
     * true resolves the permission id from the second entry's key.
     */
    public void updateEntryFrom(BackupFile paramBackupFile1, BackupFile paramBackupFile2) throws SQLException {
        if (BackupFile.isDirectory(paramBackupFile1.getType())) {
            updateDir(paramBackupFile1, paramBackupFile2, true);
        } else {
            updateFile(paramBackupFile1, paramBackupFile2, true);
        }
    }

    public void updateChangeTime(BackupFile paramBackupFile) throws SQLException {
        if (BackupFile.isDirectory(paramBackupFile.getType())) {
            updateDirChangeTime(paramBackupFile);
        } else {
            updateFileChangeTime(paramBackupFile);
        }
        // Marked once here for both branches, since the two helpers do not mark the store modified
        // themselves.
        markModified();
    }

    private void updateDirChangeTime(BackupFile paramBackupFile) throws SQLException {
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.UpdateDirChangeTime.ordinal()].prepare(new Object[0]);
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            int i = 1;
            preparedStatement.setLong(i++, paramBackupFile.getChangeTime());
            preparedStatement.setLong(i++, paramBackupFile.getRowId());
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
    }

    private void updateFileChangeTime(BackupFile paramBackupFile) throws SQLException {
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.UpdateFileChangeTime.ordinal()].prepare(new Object[0]);
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            int i = 1;
            preparedStatement.setLong(i++, paramBackupFile.getChangeTime());
            preparedStatement.setLong(i++, paramBackupFile.getRowId());
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
    }

    public void updateFileRestoreDrillStatus(BackupFile paramBackupFile) throws SQLException {
        // Only TimestampedEntry can supply a min value. For other entries it stays null, and the
        // shorter statement variant is used.
        Long long_ = null;
        if (paramBackupFile instanceof TimestampedEntry)
            long_ = ((TimestampedEntry) paramBackupFile).getMinValue();
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.UpdateFileRestoreDrillStatus
                .ordinal()].prepare(new Object[] { Boolean.valueOf((long_ != null)) });
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            int i = 1;
            // Enum ordinals are stored. Reordering the enum constants would change the meaning of
            // values already in the database.
            preparedStatement.setInt(i++, paramBackupFile.getRestoreDrillStatus().ordinal());
            preparedStatement.setInt(i++, paramBackupFile.getRestoreDrillResult().ordinal());
            preparedStatement.setLong(i++, paramBackupFile.getRestoreDrillTime());
            preparedStatement.setLong(i++, paramBackupFile.getFileSize());
            // Bound only in the variant chosen above. Without it every later index shifts by one,
            // so this condition must stay in step with the flag passed to prepare.
            if (long_ != null)
                preparedStatement.setLong(i++, long_.longValue());
            preparedStatement.setLong(i++, paramBackupFile.getRowId());
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
        markModified();
    }

    public void updateMovedDir(BackupFile paramBackupFile1, BackupFile paramBackupFile2) throws SQLException {
        // The new parent id comes from the destination path. The row itself is found by the source
        // entry's row id.
        Integer integer = Integer.valueOf(getParentId(paramBackupFile2.getFullPath()));
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.UpdateMovedDir.ordinal()].prepare(new Object[0]);
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            // The row is keyed by the source entry's row id, while every new value is taken from
            // the destination entry.
            int i = 1;
            preparedStatement.setLong(i++, integer.intValue());
            preparedStatement.setLong(i++, paramBackupFile2.getBackupTime());
            preparedStatement.setString(i++, paramBackupFile2.getLocation());
            preparedStatement.setString(i++, paramBackupFile2.getName());
            preparedStatement.setString(i++, paramBackupFile2.getParentPath());
            preparedStatement.setLong(i++, paramBackupFile1.getRowId());
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
    }

    public void updateMovedFile(BackupFile paramBackupFile1, BackupFile paramBackupFile2) throws SQLException {
        // The same pattern as updateMovedDir: the parent and location come from the destination,
        // and the row is keyed by the source row id.
        Integer integer = Integer.valueOf(getParentId(paramBackupFile2.getFullPath()));
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.UpdateMovedFile.ordinal()].prepare(new Object[0]);
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            int i = 1;
            preparedStatement.setLong(i++, integer.intValue());
            preparedStatement.setLong(i++, paramBackupFile2.getBackupTime());
            preparedStatement.setString(i++, paramBackupFile2.getLocation());
            preparedStatement.setString(i++, paramBackupFile2.getName());
            preparedStatement.setString(i++, paramBackupFile2.getParentPath());
            preparedStatement.setLong(i++, paramBackupFile1.getRowId());
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
    }

    public void updateDir(BackupFile paramBackupFile1, BackupFile paramBackupFile2, boolean paramBoolean)
            throws SQLException {
        Integer integer = Integer.valueOf(-1);
        if (paramBoolean) {
            String str = "";
            if (isSupported())
                str = paramBackupFile2.getPermissionKey();
            // Permission ids are cached by permission key. When isSupported() is false the key is
            // always "", so every entry shares the single permission row stored under "".
            integer = (Integer) this.permissionIdCache.get(str);
            if (integer == null) {
                integer = Integer.valueOf(findPermissionId(str));
                if (integer.intValue() == -1)
                    integer = Integer.valueOf(insertPermission(str));
                this.permissionIdCache.put(str, integer);
            }
        } else {
            integer = Integer.valueOf(paramBackupFile1.getPermissionId());
        }
        // -1 here means either the caller passed an entry whose permission id is -1, or both
        // findPermissionId and insertPermission returned -1. The row is not written in either
        // case.
        if (integer.intValue() == -1)
            throw new SQLException(
                    "[BlockDB.updateDir] Permission \"" + paramBackupFile1.getFullPath() + "\" cannot be found");
        String str1 = paramBackupFile2.getExtendedAttributes();
        // If the conversion throws, the exception is swallowed and the unconverted attributes are
        // written as they are.
        if (paramBackupFile2.isEncoded() || paramBackupFile2.isLegacyEncoded())
            try {
                str1 = StringCodec.convert(str1);
            } catch (Throwable throwable) {
            }
        EntryAcl entryAcl = paramBackupFile2.getAcl();
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.UpdateDir.ordinal()].prepare(new Object[0]);
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            int i = 1;
            preparedStatement.setShort(i++, paramBackupFile2.getVersion());
            preparedStatement.setLong(i++, paramBackupFile2.getBackupTime());
            preparedStatement.setByte(i++, paramBackupFile2.getType());
            preparedStatement.setLong(i++, paramBackupFile2.getLastModified());
            preparedStatement.setBoolean(i++, paramBackupFile2.isReadOnly());
            preparedStatement.setString(i++, paramBackupFile2.getOwner());
            preparedStatement.setString(i++, paramBackupFile2.getGroup());
            preparedStatement.setInt(i++, integer.intValue());
            preparedStatement.setString(i++, paramBackupFile2.getExtType());
            preparedStatement.setLong(i++, paramBackupFile2.getUserId());
            preparedStatement.setLong(i++, paramBackupFile2.getGroupId());
            preparedStatement.setLong(i++, paramBackupFile2.getMode());
            preparedStatement.setString(i++, paramBackupFile2.getLinkTarget());
            preparedStatement.setBoolean(i++, paramBackupFile2.isLink());
            preparedStatement.setLong(i++, paramBackupFile2.getInode());
            preparedStatement.setBoolean(i++, paramBackupFile2.isHardLink());
            preparedStatement.setString(i++, str1);
            preparedStatement.setString(i++, paramBackupFile2.getAclString());
            preparedStatement.setString(i++, paramBackupFile2.getParentPath());
            preparedStatement.setByte(i++, paramBackupFile2.getOsType());
            preparedStatement.setString(i++, paramBackupFile2.getOsName());
            preparedStatement.setString(i++, paramBackupFile2.getOsVersion());
            preparedStatement.setByte(i++, paramBackupFile2.getFileSystemType());
            preparedStatement.setString(i++, paramBackupFile2.getLocation());
            preparedStatement.setLong(i++, paramBackupFile2.getDeviceId());
            preparedStatement.setString(i++, paramBackupFile2.getFileSystemName());
            preparedStatement.setString(i++, paramBackupFile2.getSecurityDescriptor());
            preparedStatement.setBoolean(i++, paramBackupFile2.isInherited());
            preparedStatement.setBoolean(i++, paramBackupFile2.isProtected());
            preparedStatement.setString(i++, (entryAcl == null) ? "" : entryAcl.getPrimary());
            preparedStatement.setBoolean(i++, paramBackupFile2.isAuditProtected());
            preparedStatement.setString(i++, (entryAcl == null) ? "" : entryAcl.getSecondary());
            preparedStatement.setLong(i++, paramBackupFile2.getAttributeFlags());
            preparedStatement.setString(i++, paramBackupFile2.getStreamNames());
            // When permissions are supported the key is stored through the permission id bound
            // earlier, so this column gets "". Otherwise the raw key is kept inline here.
            preparedStatement.setString(i++, isSupported() ? "" : paramBackupFile2.getPermissionKey());
            preparedStatement.setString(i++, paramBackupFile2.getCloudId());
            preparedStatement.setString(i++, paramBackupFile2.getCloudVersion());
            preparedStatement.setString(i++, paramBackupFile2.getCloudEtag());
            preparedStatement.setString(i++, paramBackupFile2.getCloudPath());
            preparedStatement.setLong(i++, paramBackupFile2.getChangeTime());
            // The values bound above come from the second entry. The WHERE part is built from the
            // first entry's backup time, parent id, name and sequence, so the row is found by its
            // old identity.
            preparedStatement.setLong(i++, paramBackupFile1.getBackupTime());
            // A parent id of -1 means it is not yet known, so it is looked up from the full path
            // before binding.
            int j = paramBackupFile1.getParentId();
            if (j == -1)
                j = getParentId(paramBackupFile1.getFullPath());
            preparedStatement.setInt(i++, j);
            preparedStatement.setString(i++, paramBackupFile1.getName());
            preparedStatement.setLong(i++, paramBackupFile1.getSequence());
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
        markModified();
    }

    public void updateFile(BackupFile paramBackupFile1, BackupFile paramBackupFile2, boolean paramBoolean)
            throws SQLException {
        // The old entry's row is matched by parent id, normalized path, backup time, sequence and
        // type. These are bound last and in this order.
        String str = normalizePath(paramBackupFile1.getFullPath());
        // -1 means the parent id is not known yet; it is then resolved from the full path.
        Integer integer = paramBackupFile1.getParentId();
        if (integer.intValue() == -1)
            integer = Integer.valueOf(getParentId(paramBackupFile1.getFullPath()));
        Integer integer1 = Integer.valueOf(-1);
        if (paramBoolean) {
            String str1 = "";
            if (isSupported())
                str1 = paramBackupFile2.getPermissionKey();
            integer1 = (Integer) this.permissionIdCache.get(str1);
            if (integer1 == null) {
                integer1 = Integer.valueOf(findPermissionId(str1));
                if (integer1.intValue() == -1)
                    integer1 = Integer.valueOf(insertPermission(str1));
                this.permissionIdCache.put(str1, integer1);
            }
        } else {
            integer1 = Integer.valueOf(paramBackupFile1.getPermissionId());
        }
        if (integer1.intValue() == -1)
            throw new SQLException(
                    "[BlockDB.updateFile] Permission of \"" + paramBackupFile1.getFullPath() + "\" cannot be found");
        String str2 = paramBackupFile2.getExtendedAttributes();
        if (paramBackupFile2.isEncoded() || paramBackupFile2.isLegacyEncoded())
            try {
                str2 = StringCodec.convert(str2);
            } catch (Throwable throwable) {
            }
        List list = paramBackupFile2.getBlockList();
        byte[] arrayOfByte1 = BackupFile.encodeBlockList(list);
        List list1 = paramBackupFile2.getChunkList();
        byte[] arrayOfByte2 = new byte[list1.size() * 5];
        if (list1.size() > 0) {
            int j = 0;
            // pack both values of each chunk entry one after another
            for (LongPair longPair : (List<LongPair>) list1) {
                // put returns the next write offset, so both values of each entry are packed back
                // to back.
                j = ByteArrayUtil.put(longPair.getFirst(), arrayOfByte2, j);
                j = ByteArrayUtil.put(longPair.getSecond(), arrayOfByte2, j);
            }
        }
        EntryAcl entryAcl = paramBackupFile2.getAcl();
        String str3 = paramBackupFile2.getHashValue();
        boolean bool = (str3 != null && !str3.isEmpty()) ? true : false;
        // The variant is chosen by whether a hash value is present. Only the true variant has the
        // hash placeholder, and the optional binding further down must test the same flag.
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.UpdateFile.ordinal()]
                .prepare(new Boolean(bool));
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            int i = 1;
            preparedStatement.setShort(i++, paramBackupFile2.getVersion());
            preparedStatement.setLong(i++, paramBackupFile2.getBackupTime());
            preparedStatement.setLong(i++, paramBackupFile2.getLastModified());
            preparedStatement.setLong(i++, paramBackupFile2.getFileSize());
            preparedStatement.setLong(i++, paramBackupFile2.getCompressedSize());
            preparedStatement.setBoolean(i++, paramBackupFile2.isReadOnly());
            preparedStatement.setString(i++, paramBackupFile2.getOwner());
            preparedStatement.setString(i++, paramBackupFile2.getGroup());
            preparedStatement.setLong(i++, paramBackupFile2.getCreationTime());
            preparedStatement.setLong(i++, paramBackupFile2.getLastAccessTime());
            preparedStatement.setInt(i++, paramBackupFile2.getFragmentCount());
            preparedStatement.setInt(i++, paramBackupFile2.getBlockCount());
            preparedStatement.setLong(i++, paramBackupFile2.getChecksum());
            preparedStatement.setString(i++, paramBackupFile2.getStreamInfo());
            preparedStatement.setString(i++, paramBackupFile2.getSecurityInfo());
            preparedStatement.setString(i++, paramBackupFile2.getOwnerSid());
            preparedStatement.setString(i++, paramBackupFile2.getGroupSid());
            preparedStatement.setString(i++, paramBackupFile2.getDacl());
            preparedStatement.setString(i++, paramBackupFile2.getSacl());
            preparedStatement.setString(i++, paramBackupFile2.getShortPathName());
            preparedStatement.setString(i++, paramBackupFile2.getReparseData());
            preparedStatement.setString(i++, paramBackupFile2.getObjectId());
            preparedStatement.setInt(i++, integer1.intValue());
            preparedStatement.setString(i++, paramBackupFile2.getExtType());
            preparedStatement.setLong(i++, paramBackupFile2.getExtSize());
            preparedStatement.setString(i++, paramBackupFile2.getExtInfo());
            preparedStatement.setLong(i++, paramBackupFile2.getUserId());
            preparedStatement.setLong(i++, paramBackupFile2.getGroupId());
            preparedStatement.setLong(i++, paramBackupFile2.getMode());
            preparedStatement.setString(i++, paramBackupFile2.getLinkTarget());
            preparedStatement.setBoolean(i++, paramBackupFile2.isLink());
            preparedStatement.setLong(i++, paramBackupFile2.getInode());
            preparedStatement.setBoolean(i++, paramBackupFile2.isHardLink());
            preparedStatement.setString(i++, str2);
            preparedStatement.setString(i++, paramBackupFile2.getAclString());
            preparedStatement.setString(i++, paramBackupFile2.getParentPath());
            preparedStatement.setByte(i++, paramBackupFile2.getOsType());
            preparedStatement.setString(i++, paramBackupFile2.getOsName());
            preparedStatement.setString(i++, paramBackupFile2.getOsVersion());
            preparedStatement.setByte(i++, paramBackupFile2.getFileSystemType());
            preparedStatement.setString(i++, paramBackupFile2.getLocation());
            preparedStatement.setLong(i++, paramBackupFile2.getDeviceId());
            preparedStatement.setString(i++, paramBackupFile2.getFileSystemName());
            // The entry count is stored next to the encoded block list, so a reader knows how many
            // entries the bytes hold.
            preparedStatement.setInt(i++, list.size());
            preparedStatement.setBytes(i++, arrayOfByte1);
            preparedStatement.setInt(i++, paramBackupFile2.getBlockSize());
            preparedStatement.setInt(i++, paramBackupFile2.getLastBlockSize());
            preparedStatement.setInt(i++, paramBackupFile2.getCompressionType());
            preparedStatement.setInt(i++, paramBackupFile2.getEncryptionType());
            // The chunk count is stored alongside the packed bytes for the same reason.
            preparedStatement.setInt(i++, list1.size());
            preparedStatement.setBytes(i++, arrayOfByte2);
            preparedStatement.setString(i++, paramBackupFile2.getSecurityDescriptor());
            preparedStatement.setBoolean(i++, paramBackupFile2.isInherited());
            preparedStatement.setBoolean(i++, paramBackupFile2.isProtected());
            preparedStatement.setString(i++, (entryAcl == null) ? "" : entryAcl.getPrimary());
            preparedStatement.setBoolean(i++, paramBackupFile2.isAuditProtected());
            preparedStatement.setString(i++, (entryAcl == null) ? "" : entryAcl.getSecondary());
            preparedStatement.setLong(i++, paramBackupFile2.getDeltaBase());
            preparedStatement.setLong(i++, paramBackupFile2.getAttributeFlags());
            preparedStatement.setString(i++, paramBackupFile2.getStreamNames());
            preparedStatement.setString(i++, isSupported() ? "" : paramBackupFile2.getPermissionKey());
            preparedStatement.setString(i++, paramBackupFile2.getCloudId());
            preparedStatement.setString(i++, paramBackupFile2.getCloudVersion());
            preparedStatement.setString(i++, paramBackupFile2.getCloudEtag());
            preparedStatement.setString(i++, paramBackupFile2.getCloudPath());
            preparedStatement.setLong(i++, paramBackupFile2.getChangeTime());
            if (paramBackupFile2.getDeltaParentId() == null) {
                // 4 is java.sql.Types.INTEGER. A missing delta parent is stored as SQL NULL, not
                // as a number.
                preparedStatement.setNull(i++, 4);
            } else {
                preparedStatement.setLong(i++, paramBackupFile2.getDeltaParentId().longValue());
            }
            preparedStatement.setLong(i++, paramBackupFile2.getDeltaChainSize());
            preparedStatement.setBoolean(i++, paramBackupFile2.isDeltaFile());
            // Matches the flag given to prepare. Binding the hash unconditionally would push the
            // restore-drill and key parameters onto the wrong placeholders.
            if (bool)
                preparedStatement.setString(i++, paramBackupFile2.getHashValue());
            preparedStatement.setInt(i++, paramBackupFile2.getRestoreDrillStatus().ordinal());
            preparedStatement.setInt(i++, paramBackupFile2.getRestoreDrillResult().ordinal());
            preparedStatement.setLong(i++, paramBackupFile2.getRestoreDrillTime());
            preparedStatement.setInt(i++, integer.intValue());
            preparedStatement.setString(i++, str);
            preparedStatement.setLong(i++, paramBackupFile1.getBackupTime());
            preparedStatement.setLong(i++, paramBackupFile1.getSequence());
            preparedStatement.setByte(i++, paramBackupFile1.getType());
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
        markModified();
    }

    public void updateDirAttributes(BackupFile paramBackupFile, boolean paramBoolean) throws SQLException {
        // Unlike updateDir, this method does not reject -1. Whatever id is resolved is written as
        // it is.
        Integer integer = Integer.valueOf(-1);
        if (paramBoolean) {
            String str = "";
            if (isSupported())
                str = paramBackupFile.getPermissionKey();
            integer = (Integer) this.permissionIdCache.get(str);
            if (integer == null) {
                integer = Integer.valueOf(findPermissionId(str));
                if (integer.intValue() == -1) {
                    // Unlike updateDir, the return value of insertPermission is not used. The id
                    // is read back with a second lookup before it is cached.
                    insertPermission(str);
                    integer = Integer.valueOf(findPermissionId(str));
                }
                this.permissionIdCache.put(str, integer);
            }
        } else {
            integer = Integer.valueOf(paramBackupFile.getPermissionId());
        }
        String str1 = paramBackupFile.getExtendedAttributes();
        if (paramBackupFile.isEncoded() || paramBackupFile.isLegacyEncoded())
            try {
                str1 = StringCodec.convert(str1);
            } catch (Throwable throwable) {
            }
        EntryAcl entryAcl = paramBackupFile.getAcl();
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.UpdateDirAttributes.ordinal()].prepare(new Object[0]);
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            int i = 1;
            preparedStatement.setShort(i++, paramBackupFile.getVersion());
            preparedStatement.setByte(i++, paramBackupFile.getType());
            preparedStatement.setLong(i++, paramBackupFile.getLastModified());
            preparedStatement.setBoolean(i++, paramBackupFile.isReadOnly());
            preparedStatement.setString(i++, paramBackupFile.getOwner());
            preparedStatement.setString(i++, paramBackupFile.getGroup());
            preparedStatement.setString(i++, paramBackupFile.getStreamInfo());
            preparedStatement.setString(i++, paramBackupFile.getSecurityInfo());
            preparedStatement.setString(i++, paramBackupFile.getOwnerSid());
            preparedStatement.setString(i++, paramBackupFile.getGroupSid());
            preparedStatement.setString(i++, paramBackupFile.getDacl());
            preparedStatement.setString(i++, paramBackupFile.getSacl());
            preparedStatement.setString(i++, paramBackupFile.getShortPathName());
            preparedStatement.setString(i++, paramBackupFile.getReparseData());
            preparedStatement.setString(i++, paramBackupFile.getObjectId());
            preparedStatement.setInt(i++, integer.intValue());
            preparedStatement.setString(i++, paramBackupFile.getExtType());
            preparedStatement.setLong(i++, paramBackupFile.getUserId());
            preparedStatement.setLong(i++, paramBackupFile.getGroupId());
            preparedStatement.setLong(i++, paramBackupFile.getMode());
            preparedStatement.setString(i++, paramBackupFile.getLinkTarget());
            preparedStatement.setBoolean(i++, paramBackupFile.isLink());
            preparedStatement.setLong(i++, paramBackupFile.getInode());
            preparedStatement.setBoolean(i++, paramBackupFile.isHardLink());
            preparedStatement.setString(i++, str1);
            preparedStatement.setString(i++, paramBackupFile.getAclString());
            preparedStatement.setString(i++, paramBackupFile.getParentPath());
            preparedStatement.setByte(i++, paramBackupFile.getOsType());
            preparedStatement.setString(i++, paramBackupFile.getOsName());
            preparedStatement.setString(i++, paramBackupFile.getOsVersion());
            preparedStatement.setByte(i++, paramBackupFile.getFileSystemType());
            preparedStatement.setString(i++, paramBackupFile.getLocation());
            preparedStatement.setLong(i++, paramBackupFile.getDeviceId());
            preparedStatement.setString(i++, paramBackupFile.getFileSystemName());
            preparedStatement.setString(i++, paramBackupFile.getSecurityDescriptor());
            preparedStatement.setBoolean(i++, paramBackupFile.isInherited());
            preparedStatement.setBoolean(i++, paramBackupFile.isProtected());
            preparedStatement.setString(i++, (entryAcl == null) ? "" : entryAcl.getPrimary());
            preparedStatement.setBoolean(i++, paramBackupFile.isAuditProtected());
            preparedStatement.setString(i++, (entryAcl == null) ? "" : entryAcl.getSecondary());
            preparedStatement.setLong(i++, paramBackupFile.getAttributeFlags());
            preparedStatement.setString(i++, paramBackupFile.getStreamNames());
            preparedStatement.setString(i++, isSupported() ? "" : paramBackupFile.getPermissionKey());
            preparedStatement.setString(i++, paramBackupFile.getCloudId());
            preparedStatement.setString(i++, paramBackupFile.getCloudVersion());
            preparedStatement.setString(i++, paramBackupFile.getCloudEtag());
            preparedStatement.setString(i++, paramBackupFile.getCloudPath());
            preparedStatement.setLong(i++, paramBackupFile.getChangeTime());
            // The row is matched by parent id, name, backup time and sequence, all taken from the
            // same entry whose values are written.
            int j = paramBackupFile.getParentId();
            if (j == -1)
                j = getParentId(paramBackupFile.getFullPath());
            preparedStatement.setInt(i++, j);
            preparedStatement.setString(i++, paramBackupFile.getName());
            preparedStatement.setLong(i++, paramBackupFile.getBackupTime());
            preparedStatement.setLong(i++, paramBackupFile.getSequence());
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
        markModified();
    }
  static final String EXTRA_SQL;
  private static final String LOCAL_SQL;
  
  public void updateFile(BackupFile inFile, boolean UpdatePermission) throws SQLException {
    String path = normalizePath(inFile.getPath());
    Integer parentId = inFile.getParentId();;
    // A parent id of -1 means the caller did not resolve it, so it is looked up from the path.
    if (parentId == -1) {
      parentId = getParentId(inFile.getPath());
    }
    
    int permissionId = -1;
    if (UpdatePermission) {
      String fsPermission = "";
      // When isSupported() is false, every file maps to the permission row for the empty string.
      if (isSupported()) {
        fsPermission = inFile.getPermission(); 
      }
      
      // The cache maps a permission string to its row id, so repeated permissions skip the
      // database. Only the first miss inserts a row, and the id is read back after the insert.
      Integer id = (Integer) permissionIdCache.get(fsPermission);
      if (id != null) {
        permissionId = id;
      } else {
        permissionId = findPermissionId(fsPermission);
        if (permissionId == -1) {
          insertPermission(fsPermission);
          permissionId = findPermissionId(fsPermission);
        }
        
        permissionIdCache.put(fsPermission, permissionId);
      }
    } else {
      permissionId = inFile.getPermissionId();
    }
    
    String name = inFile.getWrittenTarget();
    if (inFile.hasEncodedTarget() || inFile.hasConvertedTarget()) {
      try {
        name = StringCodec.encode(name);
      } catch (Throwable ex) {}
    }
    
    List blockInfo = inFile.getBlockInfo();
    byte[] blockInfoBytes = BackupFile.encodeBlockInfo(blockInfo);
    
    List deletedSharedBlockInfo = inFile.getDeletedSharedBlockInfo();
    // The size is 5 bytes per entry, one flag byte plus a 4-byte offset, so 3 entries take 15
    // bytes. An empty list gives a zero-length array, which is still bound, not null.
    byte[] deletedSharedBlockInfoBytes = new byte[deletedSharedBlockInfo.size() * 5];
    if (deletedSharedBlockInfo.size() > 0) {
      int index = 0;
      for (Iterator iter = deletedSharedBlockInfo.iterator(); iter.hasNext(); ) {
        LongPair entry = (LongPair) iter.next();
        // ByteUtil.put returns the next write position, so the index moves 1 byte after the flag
        // and 4 after the offset. The decoder in fileWithBlocksFromRow reads the same layout.
        index = ByteUtil.put(entry.isFromSource(), deletedSharedBlockInfoBytes, index);
        index = ByteUtil.put(entry.getStartOffset(), deletedSharedBlockInfoBytes, index);
      }
    }
    
    EntryAcl acl = inFile.getEntryAcl();
    
    String iLink = inFile.getLink();
    boolean writeLink = (iLink != null && !iLink.isEmpty());
    
    AbstractStatementPool statementPool = statements[SqlStatement3.UpdateFileAttributes.ordinal()];
    // The pool keys on writeLink because the statement that writes the link has one extra
    // placeholder. The bind order below must match the statement chosen, or every later parameter
    // moves by one.
    SqlStatement sqlStatement = statementPool.select(new Boolean(writeLink));
    
    PreparedStatement ps1 = sqlStatement.prepare(connection);
    try {
      int index = 1;
      ps1.setShort(index++, inFile.getVersion());
      ps1.setLong(index++, inFile.getLastModified());
      ps1.setLong(index++, inFile.getChecksum());
      ps1.setLong(index++, inFile.getCryptoSize());
      ps1.setBoolean(index++, inFile.isCompleted());
      ps1.setString(index++, inFile.getHashName());
      ps1.setString(index++, inFile.getDataHash());
      ps1.setLong(index++, inFile.getFileSize());
      ps1.setLong(index++, inFile.getOriginalFileSize());
      ps1.setInt(index++, inFile.getNumberOfDeltaMade());
      ps1.setInt(index++, inFile.getDeltaBlockSize());
      ps1.setLong(index++, inFile.getFullBackupJob());
      ps1.setString(index++, inFile.getMailId());
      ps1.setString(index++, inFile.getMailFrom());
      ps1.setString(index++, inFile.getMailTo());
      ps1.setString(index++, inFile.getMailSubject());
      ps1.setString(index++, inFile.getMailReceivedDate());
      ps1.setString(index++, inFile.getMailSentDate());
      ps1.setString(index++, inFile.getMailCcs());
      ps1.setString(index++, inFile.getMailBccs());
      ps1.setString(index++, inFile.getMailClass());
      ps1.setInt(index++, permissionId);
      ps1.setString(index++, inFile.getExtType());
      ps1.setLong(index++, inFile.getActualOriginalSize());
      ps1.setString(index++, inFile.getEncryptKey());
      ps1.setLong(index++, inFile.getLastBfsFileCheck());
      ps1.setLong(index++, inFile.getLastIntegrityCheck());
      ps1.setLong(index++, inFile.getBackupStartTime());
      ps1.setString(index++, inFile.getHashedPath());
      ps1.setBoolean(index++, inFile.isCdp());
      ps1.setLong(index++, inFile.getLastCrcCheck());
      ps1.setBoolean(index++, inFile.isLogicallyDeleted());
      ps1.setString(index++, name);
      ps1.setString(index++, inFile.getReverseLink());
      ps1.setString(index++, inFile.getExistAfter());
      ps1.setByte(index++, inFile.getFileSystemObjectType());
      ps1.setString(index++, inFile.getFileSystemObjectTargetPath());
      ps1.setString(index++, inFile.getFileSystemObjectTarget());
      ps1.setByte(index++, inFile.getFileSystemObjectTargetType());
      ps1.setString(index++, inFile.getFileSystemObjectTargetCanonicalPath());
      ps1.setLong(index++, inFile.getBlockNum());
      ps1.setString(index++, inFile.getBlockInfoFile());
      ps1.setInt(index++, blockInfo.size());
      ps1.setBytes(index++, blockInfoBytes);
      ps1.setInt(index++, inFile.getBlockSeq());
      ps1.setInt(index++, inFile.getBlockStart());
      ps1.setInt(index++, inFile.getBlockLength());
      ps1.setInt(index++, inFile.getNumOfDeletedSharedBlocks());
      ps1.setInt(index++, deletedSharedBlockInfo.size());
      ps1.setBytes(index++, deletedSharedBlockInfoBytes);
      ps1.setString(index++, inFile.getQuotaInfo());
      ps1.setBoolean(index++, inFile.isV6Migrated());
      ps1.setBoolean(index++, inFile.isV6DataInV7Format());
      ps1.setString(index++, (acl == null) ? "" : acl.getPath());
      ps1.setBoolean(index++, inFile.isInMigrateDummyJob());
      ps1.setString(index++, (acl == null) ? "" : acl.getJob());
      ps1.setLong(index++, inFile.getRawFileChecksumValue());
      ps1.setLong(index++, inFile.getLatestBackupJob());
      ps1.setString(index++, inFile.getIndexLink());
      // The permission string is written inline only when isSupported() is false. Otherwise the
      // permission travels by permissionId and the inline column is left empty.
      ps1.setString(index++, (isSupported()) ? "" : inFile.getPermission());
      ps1.setString(index++, inFile.getSiteId());
      ps1.setString(index++, inFile.getListId());
      ps1.setString(index++, inFile.getItemId());
      ps1.setString(index++, inFile.getChangeToken());
      ps1.setLong(index++, inFile.getChangeTime());
      if (inFile.getDataId() == null) {
        // A missing data id is stored as SQL NULL rather than 0, so readers can tell an absent id
        // from a real one.
        ps1.setNull(index++, Types.INTEGER);
      } else {
        ps1.setLong(index++, inFile.getDataId());
      }
      
      ps1.setLong(index++, inFile.getCompressedFileSize());
      ps1.setBoolean(index++, inFile.isIfdv3Migrated());
      
      // write link
      if (writeLink) ps1.setString(index++, inFile.getLink());
      
      ps1.setInt(index++, inFile.getRestoreDrillStatus().ordinal());
      ps1.setInt(index++, inFile.getRestoreDrillStatusReason().ordinal());
      ps1.setLong(index++, inFile.getRestoreDrillJob());
      
      // The last five binds, parent id, path, backup-in job, backup-by job and type, are the
      // trailing parameters of the statement. Keep their order when adding columns before them.
      ps1.setInt(index++, parentId);
      ps1.setString(index++, path);
      ps1.setLong(index++, inFile.getBackupInJob());
      
      ps1.setLong(index++, inFile.getBackupByJob());
      ps1.setByte(index++, inFile.getType());
      ps1.executeUpdate();
    } finally {
      sqlStatement.release(ps1);
    }
    
    // This is called only after a successful executeUpdate. A thrown SQLException leaves the store
    // unmarked.
    markDirty();
  }
  
  /**
   * Builds a file from a plain entry row, without block info. Checksum, sizes, delta and block
   * fields get placeholder values (-1, 0 or null), so callers that need them must use
   * fileWithBlocksFromRow.
   */
  public static BackupFile fileFromRow(ResultSet inRs, String separator) throws SQLException {
    //check if there is a backup set path, if so, we append the backup set path with the inPath.
    String name = inRs.getString(EntryColumnName.PATH.ordinal());
    
    String inPath = inRs.getString(EntryColumnName.NAME.ordinal());
    // An empty PATH means the NAME column is already the full path. Otherwise a separator is
    // inserted between them unless PATH already ends with one, so "a/" with "b" gives "a/b".
    if (!"".equals(name)) {
      String s = getPathSeparator(name);
      // The separator is detected from the stored path itself. The caller's separator is used only
      // when none can be detected.
      if (s == null) {
        s = separator;
      }
      
      if (name.endsWith(s)) {
        inPath = name + inPath;
      } else {
        inPath = name + s + inPath;
      }
    }
    
    BackupFile file =
        new BackupFile(inRs.getShort(EntryColumnName.VER.ordinal()), // version
                       inRs.getByte(EntryColumnName.TYPE.ordinal()), // type
                       inRs.getLong(EntryColumnName.BACKUP_BY_JOB.ordinal()), // backup by job
                       inPath, // path
                       inRs.getLong(EntryColumnName.LAST_MODIFIED.ordinal()), // last modified
                       -1, // checksum,
                       -1, // crypt size,
                       inRs.getBoolean(EntryColumnName.COMPLETED.ordinal()), // completed,
                       inRs.getString("hash_name"), // hash name
                       0, // file size,
                       0, // original file size
                       -1, // # of dela made,
                       -1, // delta block size
                       -1, // full bak job
                       inRs.getString(EntryColumnName.MAIL_ID.ordinal()), // mail id
                       inRs.getString(EntryColumnName.MAIL_FROM.ordinal()), // mail from
                       inRs.getString(EntryColumnName.MAIL_TO.ordinal()), // mail to
                       inRs.getString(EntryColumnName.MAIL_SUBJECT.ordinal()), // mail subject
                       inRs.getString(EntryColumnName.MAIL_RECEIVED_DATE.ordinal()), // mail received date,
                       inRs.getString(EntryColumnName.MAIL_SENT_DATE.ordinal()), // mail sent date,
                       inRs.getString(EntryColumnName.MAIL_CCS.ordinal()), // mail cc,
                       inRs.getString(EntryColumnName.MAIL_BCCS.ordinal()), // mail bcc,
                       inRs.getString(EntryColumnName.MAIL_CLASS.ordinal()), // mail class,
                       inRs.getString(EntryColumnName.PERMISSION.ordinal()), // permission,
                       inRs.getString(EntryColumnName.EXT_TYPE.ordinal()), // ext type,
                       0, // actual original size
                       "", // encrypted key
                       inRs.getLong(EntryColumnName.LAST_BFS_FILE_CHECK.ordinal()), // last bfs file check
                       inRs.getLong(EntryColumnName.LAST_INTEGRITY_CHECK.ordinal()), // last integrity check
                       inRs.getLong(EntryColumnName.BACKUP_START_TIME.ordinal()),
                       inRs.getLong(EntryColumnName.BACKUP_IN_JOB.ordinal()),
                       // hashed path
                       inRs.getString(EntryColumnName.HASHED_PATH.ordinal()),
                       // CDP
                       inRs.getBoolean(EntryColumnName.CDP.ordinal()),
                       // Last CRC check
                       inRs.getLong(EntryColumnName.LAST_CRC_CHECK.ordinal()),
                       // deleted in source
                       inRs.getBoolean(EntryColumnName.LOGICALLY_DELETED.ordinal()),
                       // written target
                       inRs.getString(EntryColumnName.WRITTEN_TARGET.ordinal()),
                       // reverse link
                       inRs.getString(EntryColumnName.REVERSE_LINK.ordinal()),
                       // exist after
                       inRs.getString(EntryColumnName.EXIST_AFTER.ordinal()),
                       //file_system_object_type - FileSystemObjectType
                       inRs.getByte(EntryColumnName.FILE_SYSTEM_OBJECT_TYPE.ordinal()),
                       //file_system_object_target_path - String
                       inRs.getString(EntryColumnName.FILE_SYSTEM_OBJECT_TARGET_PATH.ordinal()),
                       inRs.getByte(EntryColumnName.FILE_SYSTEM_OBJECT_TARGET_TYPE.ordinal()),
                       //file_system_object_target_canonical_path
                       inRs.getString(EntryColumnName.FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH.ordinal()),
                       //canonical_path - String
                       inRs.getString(EntryColumnName.CANONICAL_PATH.ordinal()),
                     //next_by_job
                       inRs.getLong(EntryColumnName.NEXT_BY_JOB.ordinal()),
                       //display_name
                       inRs.getString(EntryColumnName.DISPLAY_NAME.ordinal()),
                       //block info
                       null,
                       -1,
                       -1,
                       -1,
                       0,
                       null,
                       inRs.getString(EntryColumnName.QUOTA_INFO.ordinal()), //quota_info
                       //v6_migrated
                       inRs.getBoolean(EntryColumnName.V6_MIGRATED.ordinal()),
                       //v6_data_in_v7_format
                       inRs.getBoolean(EntryColumnName.V6_DATA_IN_V7_FORMAT.ordinal()),
                       //path_of_v6_data_not_in_hashed_dir
                       inRs.getString(EntryColumnName.PATH_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
                       //in_migrate_dummy_job
                       inRs.getBoolean(EntryColumnName.IN_MIGRATE_DUMMY_JOB.ordinal()),
                       //in_job_of_v6_data_not_in_hashed_dir
                       inRs.getString(EntryColumnName.IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
                       -1,
                       inRs.getLong(EntryColumnName.LATEST_BACKUPJOB.ordinal()),
                       inRs.getString(EntryColumnName.INDEX_LINK.ordinal()),
                       inRs.getInt(EntryColumnName.PARENT_ID.ordinal()),
                       inRs.getString(EntryColumnName.NAME.ordinal()),
                       inRs.getInt(EntryColumnName.PERMISSION_ID.ordinal()),
                       inRs.getInt(EntryColumnName.ID.ordinal()),  
                       inRs.getString(EntryColumnName.SITE_ID.ordinal()),
                       inRs.getString(EntryColumnName.LIST_ID.ordinal()),
                       inRs.getString(EntryColumnName.ITEM_ID.ordinal()),
                       inRs.getString(EntryColumnName.CHANGE_TOKEN.ordinal()),
                       inRs.getLong(EntryColumnName.CHANGE_TIME.ordinal()),
                       0L,//ORIGINAL_FILE_SIZE
                       0L,//ACTUAL_COMPRESSED_FILE_SIZE
                       false,
                       null,//data id
                       "",
                       null,
                       null,
                       VerifyStatus.UNKNOWN,
                       ChunkState.UNKNOWN,
                       0L);
    
    return file;
  }
  
  /**
   * Builds a file with block and shared-block info from a joined row. Any failure, including SQL
   * errors, is rethrown through rethrow().
   */
  public BackupFile fileWithBlocksFromRow(final ResultSet inRs, String fsType) {
    try {
      List blockInfo = null;
      
      int bSize = inRs.getInt(QualifiedColumn.CHUNK_SIZE.ordinal());
      byte[] bInfo = inRs.getBytes(QualifiedColumn.CHUNK_INFO.ordinal());
      blockInfo = new ArrayList(bSize);
      BackupFile.decodeBlockInfo(bInfo, 0, bSize, blockInfo);
      
      int sdSize = inRs.getInt(QualifiedColumn.SHARED_BLOCK_INFO_SIZE.ordinal());
      ArrayList deletedSharedBlockInfo = new ArrayList(sdSize);
      byte[] deletedSharedBlockInfoBytes = inRs.getBytes(QualifiedColumn.SHARED_BLOCK_INFO.ordinal());
      // Each entry is 5 bytes: a 1-byte from-source flag, then a 4-byte start offset. The loop
      // runs on the byte length and never reads the stored size column, so a blob whose length is
      // not a multiple of 5 reads past the last whole entry.
      for (int index = 0; index < deletedSharedBlockInfoBytes.length; ) {
        boolean fromSrc = ByteUtil.getBoolean(deletedSharedBlockInfoBytes, index);
        index++;
        int startOffset = ByteUtil.getInt(deletedSharedBlockInfoBytes, index, true);
        index += 4;
        deletedSharedBlockInfo.add(new LongPair(fromSrc, startOffset));
      }
      
      String path = inRs.getString(QualifiedColumn.PATH.ordinal());
      String name = inRs.getString(QualifiedColumn.NAME.ordinal());
      Long dataId = null;
      // DATA_ID may be absent from some result sets. A read error is treated the same as NULL.
      try {
        if (inRs.getObject(QualifiedColumn.DATA_ID.ordinal()) != null) {
          dataId = (long) inRs.getLong(QualifiedColumn.DATA_ID.ordinal());
        } else {
          dataId = null;
        }
      } catch (SQLException ex) {
        dataId = null;
      }
      
      Long offset = null;
      // The extra columns at EXTRA_COLUMN_INDEX and the one after are optional. When the query did
      // not select them they read as null instead of failing.
      try {
        if (inRs.getObject(QualifiedColumn.EXTRA_COLUMN_INDEX) != null) {
          offset = (long) inRs.getLong(QualifiedColumn.EXTRA_COLUMN_INDEX);
        } else {
          offset = null;
        }
      } catch (SQLException ex) {
        offset = null;
      }

      Long rc = null;
      try {
        if (inRs.getObject(QualifiedColumn.EXTRA_COLUMN_INDEX + 1) != null) {
          rc = (long) inRs.getLong(QualifiedColumn.EXTRA_COLUMN_INDEX + 1);
        } else {
          rc = null;
        }
      } catch (SQLException ex) {
        rc = null;
      }
      
      //check if there is a backup set path, if so, we append the backup set path with the inPath.
      if (!"".equals(path)) {
        String s = getPathSeparator(path);
        if (s == null) {
          s = fsType;
        }
        
        if (path.endsWith(s)) {
          name = path + name;
        } else {
          name = path + s + name;
        }
      }
      
      BackupFile aFile =
          new BackupFile(inRs.getShort(QualifiedColumn.VER.ordinal()), // version
                         inRs.getByte(QualifiedColumn.TYPE.ordinal()), // type
                         inRs.getLong(QualifiedColumn.BACKUP_BY_JOB.ordinal()), // backup by job
                         name, // path
                         inRs.getLong(QualifiedColumn.LAST_MODIFIED.ordinal()), // modifed date
                         inRs.getLong(QualifiedColumn.CHECKSUM.ordinal()), // checksum,
                         inRs.getLong(QualifiedColumn.CRYPTO.ordinal()), // crypt size
                         inRs.getBoolean(QualifiedColumn.COMPLETED.ordinal()), // completed,
                         inRs.getString(QualifiedColumn.HASH_NAME.ordinal()), // hash name,
                         inRs.getLong(QualifiedColumn.FILE_SIZE.ordinal()), // file size
                         inRs.getLong(QualifiedColumn.ORIGINAL_FILE_SIZE.ordinal()), // original file sie
                         inRs.getInt(QualifiedColumn.NUMBER_OF_DELTA_MADE.ordinal()), // # of dela made
                         inRs.getInt(QualifiedColumn.DELTA_BLOCK_SIZE.ordinal()), // delta block size,
                         inRs.getLong(QualifiedColumn.FULL_BACKUP_JOB.ordinal()), // full bak job
                         //fs mail related
                         inRs.getString(QualifiedColumn.MAIL_ID.ordinal()),
                         inRs.getString(QualifiedColumn.MAIL_FROM.ordinal()),
                         inRs.getString(QualifiedColumn.MAIL_TO.ordinal()),
                         inRs.getString(QualifiedColumn.MAIL_SUBJECT.ordinal()),
                         inRs.getString(QualifiedColumn.MAIL_RECEIVED_DATE.ordinal()),
                         inRs.getString(QualifiedColumn.MAIL_SENT_DATE.ordinal()),
                         inRs.getString(QualifiedColumn.MAIL_CCS.ordinal()),
                         inRs.getString(QualifiedColumn.MAIL_BCCS.ordinal()),
                         inRs.getString(QualifiedColumn.MAIL_CLASS.ordinal()),
                         inRs.getString(QualifiedColumn.PERMISSION.ordinal()),
                         // ext type
                         inRs.getString(QualifiedColumn.EXT_TYPE.ordinal()),
                         // actual original size
                         inRs.getLong(QualifiedColumn.ACTUAL_ORIGINAL_SIZE.ordinal()),
                         // encrypted key
                         inRs.getString(QualifiedColumn.ENCRYPT_KEY.ordinal()),
                         // last bfs file check
                         inRs.getLong(QualifiedColumn.LAST_BFS_FILE_CHECK.ordinal()),
                         // last integrity check
                         inRs.getLong(QualifiedColumn.LAST_INTEGRITY_CHECK.ordinal()),
                         // backup start time
                         inRs.getLong(QualifiedColumn.BACKUP_START_TIME.ordinal()),
                         // backup in job
                         inRs.getLong(QualifiedColumn.BACKUP_IN_JOB.ordinal()),
                         // hashed path
                         inRs.getString(QualifiedColumn.HASHED_PATH.ordinal()),
                         // CDP
                         inRs.getBoolean(QualifiedColumn.CDP.ordinal()),
                         // Last CRC check
                         inRs.getLong(QualifiedColumn.LAST_CRC_CHECK.ordinal()),
                         // deleted in source
                         inRs.getBoolean(QualifiedColumn.LOGICALLY_DELETED.ordinal()),
                         // written target
                         inRs.getString(QualifiedColumn.WRITTEN_TARGET.ordinal()),
                         // reverse link
                         inRs.getString(QualifiedColumn.REVERSE_LINK.ordinal()),
                         // exist after
                         inRs.getString(QualifiedColumn.EXIST_AFTER.ordinal()),
                         //file_system_object_type - FileSystemObjectType
                         inRs.getByte(QualifiedColumn.FILE_SYSTEM_OBJECT_TYPE.ordinal()),
                         //file_system_object_target_path - String
                         inRs.getString(QualifiedColumn.FILE_SYSTEM_OBJECT_TARGET_PATH.ordinal()),
                         inRs.getByte(QualifiedColumn.FILE_SYSTEM_OBJECT_TARGET_TYPE.ordinal()),
                         //file_system_object_target_canonical_path
                         inRs.getString(QualifiedColumn.FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH.ordinal()),
                         //canonical_path - String
                         inRs.getString(QualifiedColumn.CANONICAL_PATH.ordinal()),
                         //nextByJob - long
                         inRs.getLong(QualifiedColumn.NEXT_BY_JOB.ordinal()),
                         //display_name
                         inRs.getString(QualifiedColumn.DISPLAY_NAME.ordinal()),
                         //ArrayList blockInfo
                         blockInfo,
                         inRs.getInt(QualifiedColumn.BLOCK_SEQ.ordinal()),
                         inRs.getInt(QualifiedColumn.BLOCK_START.ordinal()),
                         inRs.getInt(QualifiedColumn.BLOCK_LENGTH.ordinal()),
                         inRs.getInt(QualifiedColumn.NUM_OF_DELETED_SHARED_BLOCKS.ordinal()),
                         deletedSharedBlockInfo,
                         inRs.getString(QualifiedColumn.QUOTA_INFO.ordinal()), //quota_info
                         //v6_migrated
                         inRs.getBoolean(QualifiedColumn.V6_MIGRATED.ordinal()),
                         //v6_data_in_v7_format
                         inRs.getBoolean(QualifiedColumn.V6_DATA_IN_V7_FORMAT.ordinal()),
                         //path_of_v6_data_not_in_hashed_dir
                         inRs.getString(QualifiedColumn.PATH_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
                         //in_migrate_dummy_job
                         inRs.getBoolean(QualifiedColumn.IN_MIGRATE_DUMMY_JOB.ordinal()),
                         //in_job_of_v6_data_not_in_hashed_dir
                         inRs.getString(QualifiedColumn.IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
                         inRs.getLong(QualifiedColumn.RAW_FILE_CHECKSUM_VALUE.ordinal()),
                         inRs.getLong(QualifiedColumn.LATEST_BACKUPJOB.ordinal()),
                         inRs.getString(QualifiedColumn.INDEX_LINK.ordinal()),
                         inRs.getInt(QualifiedColumn.PARENT_ID.ordinal()),
                         inRs.getString(QualifiedColumn.NAME.ordinal()),
                         inRs.getInt(QualifiedColumn.PERMISSION_ID.ordinal()),
                         inRs.getInt(QualifiedColumn.ID.ordinal()),
                         inRs.getString(QualifiedColumn.SITE_ID.ordinal()),
                         inRs.getString(QualifiedColumn.LIST_ID.ordinal()),
                         inRs.getString(QualifiedColumn.ITEM_ID.ordinal()),
                         inRs.getString(QualifiedColumn.CHANGE_TOKEN.ordinal()),
                         inRs.getLong(QualifiedColumn.CHANGE_TIME.ordinal()),
                         inRs.getLong(QualifiedColumn.ORIGINAL_FILE_SIZE.ordinal()),//ORIGINAL_FILE_SIZE
                         inRs.getLong(QualifiedColumn.ACTUAL_COMPRESSED_FILE_SIZE.ordinal()),//ACTUAL_COMPRESSED_FILE_SIZE
                         inRs.getBoolean(QualifiedColumn.IFDV3_MIGRATED.ordinal()),
                         dataId,
                         inRs.getString(QualifiedColumn.PREVIEW.ordinal()),
                         rc,
                         offset,
                         (VerifyStatus)ArrayUtils.get(verifyStatusValues, inRs.getInt(QualifiedColumn.RESTORE_DRILL_STATUS.ordinal()), VerifyStatus.UNKNOWN),
                         (ChunkState)ArrayUtils.get(verifyResultValues, inRs.getInt(QualifiedColumn.RESTORE_DRILL_STATUS_REASON.ordinal()), ChunkState.UNKNOWN),
                         inRs.getLong(QualifiedColumn.RESTORE_DRILL_JOB.ordinal())
                         );
      
      // data files without a file entry id share one id per matching cache entry
      if (rc == null && !aFile.hasFileEntry() && aFile.isDataFile()) {
        FileEntryKey entryKey = new FileEntryKey(aFile);
        FileEntryKey targetEntry = (FileEntryKey)fileEntryCache.get(entryKey);
        // This uses double-checked lookup: a fast unsynchronized get first, then a re-check under
        // the lock. That way two threads never hand out different ids for one key.
        if (targetEntry != null) {
          aFile.setFileEntryId(targetEntry.getId());
        } else {
          synchronized (fileEntryCache) {
            targetEntry = (FileEntryKey)fileEntryCache.get(entryKey);
            if (targetEntry != null) {
              aFile.setFileEntryId(targetEntry.getId());
            } else {
              // A newly generated id is stored only in the cache. This file is not given it,
              // though later files with an equal key will get it from the cache.
              long id = nextId.getAndIncrement();
              entryKey.setId(id);
              
              fileEntryCache.add(entryKey);
            }
          }
        }
      }

      return aFile;
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }
  
  public void dump(PrintStream out) throws SQLException {
    BackupResultSet rs = listAll();
  
    try {
      List<List<String>> table = new ArrayList();
      List<String> titles = Arrays.asList(new String[] { "type", "backup in job", "Path", "parentID", "backup by job", "BlockSeq", "StartOffset", "Permission", "completed", "Hash Path", "Reverse Link" });
      table.add(titles);
  
      while (rs.hasNext()) {
        BackupFile f = rs.nextFile();
        List<String> line =
            Arrays.asList(new String[]{f.getTypeName(), f.getBackupInJobText(), f.getPath(), Integer.toString(f.getParentId()), f.getBackupByJobText(), Integer.toString(f.getBlockSeq()), Integer.toString(f.getBlockStart()), 
                                       f.getPermission(), Boolean.toString(f.isCompleted()), f.getHashedPath(), f.getReverseLink()});
        table.add(line);
      }
      out.println(formatTable(table));
    } finally {
      rs.close();
    }
  }
  
  public static String formatTable(List<List<String>> table) {
    // Column count comes from the first row, the titles. A row longer than the titles would
    // overflow maxLengths.
    int[] maxLengths = new int[table.get(0).size()];
    for (List<String> row : table) {
      for (int i = 0; i < row.size(); i++) {
        maxLengths[i] = Math.max(maxLengths[i], row.get(i).length());
      }
    }
    
    StringBuilder formatBuilder = new StringBuilder();
    for (int maxLength : maxLengths) {
      // Each column is left-aligned and padded to its widest cell plus 2, so a widest cell of 5
      // gives "%-7s".
      formatBuilder.append("%-").append(maxLength + 2).append("s");
    }
    String format = formatBuilder.toString();
    StringBuilder result = new StringBuilder();
    for (List<String> row : table) {
      result.append(String.format(format, row.toArray())).append("\n");
    }
    return result.toString();
  }
  
  @Override
  public synchronized void close() {
    if (closed) {
      return;
    }
    
    onCreate();
    
    // Statement pools are closed before the connection is closed in super.close(). Slots are
    // nulled, so any use after close fails.
    for (int i = 0; i < statements.length; i++) {
      statements[i].close();
      statements[i] = null;
    }
    
    try {
      super.close();
    } finally {
      closed = true;
      blockIdCache.clear();
      dirCache.clear();
      permissionIdCache.clear();
      instanceMap.remove(pendingItems);
    }
  }
  
  public void createDirIndex() {
    try {
      // The unique index rejects duplicate dir rows with the same parent, name and job pair.
      // Because of IF NOT EXISTS, calling this again is harmless.
      String sql = "CREATE UNIQUE INDEX IF NOT EXISTS dirIndex ON dir(parent_id, name, backup_in_job, backup_by_job)";
      Statement s = connection.createStatement();
      try {
        s.executeUpdate(sql);
      } finally {
        s.close();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }
    public String dirAutoIndexName = "sqlite_autoindex_dir_1";
    public String fileAutoIndexName = "sqlite_autoindex_file_1";
    static final String baseQuerySql;
    private static final String internalQuerySql;
    static final String secondaryQuerySql;
    static final String auxiliaryQuerySql;

    public BackupResultSet listBackupFiles(long backupByJob, int backupInJob, long excludeFileId)
            throws SQLException {
        int idx = 1;

        // The statement with the excluded file id takes a third parameter. It is bound only when
        // excludeFileId is non-negative, matching the choice made here.
        SqlStatement mh = (excludeFileId >= 0L)
                ? statements[SQLiteStatementPool.GetFirstBackupFilesWithExcludeFileID
                        .ordinal()].create(new Object[0])
                : statements[SQLiteStatementPool.GetBackupFiles.ordinal()].create(new Object[0]);

        PreparedStatement ps = mh.prepare(connection);
        try {
            ps.setLong(idx++, backupByJob);
            ps.setInt(idx++, backupInJob);

            if (excludeFileId >= 0L) {
                ps.setLong(idx++, excludeFileId);
            }

            // On success the result set, the statement and its pool entry belong to the returned
            // BackupResultSet. The statement is released here only on failure.
            ResultSet rs = ps.executeQuery();
            return new BackupResultSet(dbName, rs, ps, false, mh, this);
        } catch (SQLException e) {
            mh.release(ps);
            throw e;
        }
    }

    public BackupResultSet listBackupFilesByJob(long backupByJob) throws SQLException {
        int idx = 1;
        SqlStatement mh = statements[SQLiteStatementPool.GetBackupFilesByByJob.ordinal()]
                .create(new Object[0]);
        PreparedStatement ps = mh.prepare(connection);
        try {
            ps.setLong(idx++, backupByJob);
            // On success ownership passes to the returned BackupResultSet, which must close it.
            // The statement is released here only on failure.
            ResultSet rs = ps.executeQuery();
            return new BackupResultSet(dbName, rs, ps, false, mh, this);
        } catch (SQLException e) {
            mh.release(ps);
            throw e;
        }
    }

    // Returns the name part of the path, or the path itself when it has none.
    private static String normalizePath(String path) {
        String normalizedPath = com.ixdaria.afc.util.FileUtil.getName(path);
        // A null or empty name falls back to the whole path. For example, "a/b.txt" gives "b.txt".
        if (normalizedPath != null && !"".equals(normalizedPath)) {
            return normalizedPath;
        }
        return path;
    }

    public void retain(BackupFile file, long backupByJob, String destDomain, String accountId)
            throws SQLException {
        // Directories and files are kept in separate tables. The file update also binds the
        // destination domain, the account and the type.
        if (BackupFile.isDirectoryType(file.getType())) {
            retainDir(file, backupByJob);
        } else {
            retainFile(file, backupByJob, destDomain, accountId);
        }
    }

    private void retainDir(BackupFile df, long backupByJob) throws SQLException {
        SqlStatement mh = statements[SQLiteStatementPool.RetainDir.ordinal()].create(new Object[0]);
        PreparedStatement ps = mh.prepare(connection);
        try {
            int idx = 1;
            // set column
            ps.setLong(idx++, backupByJob);
            // set where
            int parentId = df.getParentId();
            // A parent id of -1 means the caller did not know it, so it is looked up from the full
            // path.
            if (parentId == -1) {
                parentId = getParentId(df.getFullPath());
            }
            ps.setInt(idx++, parentId);
            ps.setString(idx++, df.getName());
            ps.setLong(idx++, df.getBackupInJob());
            ps.setLong(idx++, df.getBackupByJob());
            ps.executeUpdate();
        } finally {
            mh.release(ps);
        }
        // markDirty runs only after the update succeeds. An exception skips it.
        markDirty();
    }

    private void retainFile(BackupFile df, long backupByJob, String destDomain, String accountId)
            throws SQLException {
        SqlStatement mh = statements[SQLiteStatementPool.RetainFile.ordinal()].create(new Object[0]);
        PreparedStatement ps = mh.prepare(connection);
        try {
            int idx = 1;
            // set column
            ps.setLong(idx++, backupByJob);
            ps.setString(idx++, destDomain);
            ps.setString(idx++, accountId);

            // set where
            int parentId = df.getParentId();
            // A parent id of -1 means the caller did not know it, so it is looked up from the full
            // path.
            if (parentId == -1) {
                parentId = getParentId(df.getFullPath());
            }
            ps.setInt(idx++, parentId);
            ps.setString(idx++, df.getName());
            ps.setLong(idx++, df.getBackupInJob());
            ps.setLong(idx++, df.getBackupByJob());
            ps.setLong(idx++, df.getType());

            ps.executeUpdate();
        } finally {
            mh.release(ps);
        }
        markDirty();
    }

    public void updateFileBlocks(BackupFile file) throws SQLException {
        // The row key is the parent id plus the name alone, so only the last path element is
        // bound.
        String path = normalizePath(file.getFullPath());
        Integer parentId = file.getParentId();
        // A parent id of -1 means the caller did not know it, so it is looked up from the full
        // path.
        if (parentId.intValue() == -1) {
            parentId = getParentId(file.getFullPath());
        }

        List blocks = file.getBlocks();
        byte[] obj = BackupFile.encodeBlocks(blocks);

        // each extended block takes 5 bytes
        List extended_blocks = file.getExtendedBlocks();
        // Each extended block is written as two values, 5 bytes in all. With 3 extended blocks the
        // buffer is 15 bytes, and with none it is an empty array rather than null, so the blob
        // column always gets a value.
        byte[] extend_obj = new byte[extended_blocks.size() * 5];

        if (extended_blocks.size() > 0) {
            int offset = 0;
            for (LongPair id : (List<LongPair>) extended_blocks) {
                // ByteUtil.write returns the offset just past what it wrote. The second value is
                // placed there, and its return value becomes the start of the next pair, so the
                // pairs are packed with no gaps.
                int next = com.ixdaria.afc.util.ByteUtil.write(id.first(), extend_obj, offset);
                offset = com.ixdaria.afc.util.ByteUtil.write(id.second(), extend_obj, next);
            }
        }

        SqlStatement mh = statements[SQLiteStatementPool.UpdateFileBlocks.ordinal()].create(new Object[0]);
        PreparedStatement ps = mh.prepare(connection);
        try {
            int idx = 1;
            // set column
            ps.setLong(idx++, file.getSize());
            ps.setInt(idx++, blocks.size());
            ps.setBytes(idx++, obj);

            ps.setInt(idx++, file.getNewBlockCount());
            ps.setInt(idx++, file.getExistingBlockCount());
            ps.setInt(idx++, file.getDeltaBlockCount());
            ps.setInt(idx++, file.getBlockVersion());

            ps.setInt(idx++, extended_blocks.size());
            ps.setBytes(idx++, extend_obj);

            ps.setBoolean(idx++, file.isCompressed());
            ps.setBoolean(idx++, file.isDeduplicated());

            // set where
            ps.setInt(idx++, parentId);
            ps.setString(idx++, path);
            ps.setLong(idx++, file.getBackupInJob());
            ps.setLong(idx++, file.getBackupByJob());
            // The where values must match the parent id, name, backup jobs and type used when the
            // row was written. A mismatch updates nothing and raises no error.
            ps.setByte(idx++, file.getType());

            ps.executeUpdate();
        } finally {
            mh.release(ps);
        }
        markDirty();
    }

    public void updateLinkFile(BackupFile file, BackupFile target, boolean reverse)
            throws SQLException {
        String path = normalizePath(file.getFullPath());
        Integer parentId = file.getParentId();
        if (parentId.intValue() == -1) {
            parentId = getParentId(file.getFullPath());
        }

        // In reverse mode only the reverse link target is changed. The other link columns are left
        // untouched.
        if (reverse) {
            SqlStatement mh = statements[SQLiteStatementPool.UpdateLinkFileReverseOnly
                    .ordinal()].create(new Object[0]);
            PreparedStatement ps = mh.prepare(connection);
            try {
                int idx = 1;
                // set column
                ps.setString(idx++, target.getReverseLinkTarget());

                // set where
                ps.setInt(idx++, parentId);
                ps.setString(idx++, path);
                ps.setLong(idx++, file.getBackupInJob());
                ps.setLong(idx++, file.getBackupByJob());
                ps.setByte(idx++, file.getType());

                ps.executeUpdate();
            } finally {
                mh.release(ps);
            }
        } else {
            String renamedLinkName = target.getLinkTarget();
            // Only symbolic links and junctions have their target converted. If the conversion
            // fails, the unconverted target is stored.
            if (target.isSymbolicLink() || target.isJunction()) {
                try {
                    renamedLinkName = StringCodec.convert(renamedLinkName);
                } catch (Throwable e) {
                    // ignore
                }
            }

            SqlStatement mh = statements[SQLiteStatementPool.UpdateLinkFile.ordinal()]
                    .create(new Object[0]);
            PreparedStatement ps = mh.prepare(connection);
            try {
                int idx = 1;
                // set column
                ps.setByte(idx++, target.getType());
                ps.setString(idx++, target.getLinkName());
                ps.setString(idx++, renamedLinkName);
                ps.setString(idx++, target.getReverseLinkTarget());

                // set where
                ps.setInt(idx++, parentId);
                ps.setString(idx++, path);
                ps.setLong(idx++, file.getBackupInJob());
                ps.setLong(idx++, file.getBackupByJob());
                ps.setByte(idx++, file.getType());

                ps.executeUpdate();
            } finally {
                mh.release(ps);
            }
        }

        markDirty();
    }

    // chunk/data/map table
    public BackupFileQuery lookupFromTable(byte[] key, int objType, int objLevel)
            throws SQLException {

        // Dummy checksums are never looked up, so no row can match them.
        if (objType == ChecksumType.DUMMY.getId())
            return null;

        SqlStatement mh = statements[SQLiteStatementPool.LookupFromTable.ordinal()].create(new Object[0]);
        PreparedStatement ps = mh.prepare(connection);
        int index = 1;

        try {
            ps.setBytes(index++, key);
            ps.setInt(index++, objType);
            ps.setInt(index++, objLevel);

            ResultSet rs = ps.executeQuery();
            try {
                // Only the first matching row is used.
                if (rs.next()) {
                    return new BackupFileQuery(rs, false, true);
                }
            } finally {
                rs.close();
            }
        } finally {
            mh.release(ps);
        }
        return null;
    }

    public BackupFileQuery lookupFromTableByFileInfo(byte[] key, int objType,
            int objLevel, String path, long fileSize, boolean IsV2)
            throws SQLException {
        // only does this lookup if object type is known
        if (objType == ChecksumType.DUMMY.getId())
            return null;

        String parentPath = com.ixdaria.afc.util.FileUtil.getParent(path);
        String name = com.ixdaria.afc.util.FileUtil.getName(path);
        // A path with no parent is treated as a bare name under the empty parent path.
        if (parentPath == null) {
            parentPath = "";
            name = path;
        } else if (name == null) {
            name = "";
        }

        // The non-V2 statement has one fewer parameter. fileSize is bound only for V2, and the two
        // must stay in step.
        int _LOOKUP = IsV2 ? SQLiteStatementPool.LookupFromTableByFileInfo.ordinal()
                : SQLiteStatementPool.LookupFromTableByFileInfoNoV2Full
                        .ordinal();
        SqlStatement mh = statements[_LOOKUP].create(new Object[0]);
        PreparedStatement ps = mh.prepare(connection);
        int index = 1;

        try {
            ps.setBytes(index++, key);
            ps.setInt(index++, objType);
            ps.setInt(index++, objLevel);
            ps.setString(index++, parentPath);
            ps.setString(index++, name);
            if (IsV2)
                ps.setLong(index++, fileSize);

            ResultSet rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    return new BackupFileQuery(rs, false, true);
                }
            } finally {
                rs.close();
            }
        } finally {
            mh.release(ps);
        }
        return null;
    }

    /**
     * Returns the block id of the given block: the id it already carries, else the
     * cached one, else one looked up or inserted in the database.
     */
    private Long resolveBlockId(BlockKey fileBlock) throws SQLException {
        long as_long_value = fileBlock.getBlockId();

        // A positive id on the key is used as is, with no cache or database access. Zero or
        // negative means the id still has to be resolved.
        if (as_long_value > 0L)
            return as_long_value;
        String blockKey = fileBlock.getBlockKey();

        Long blockId;
        // The cache check, the lookup and the insert run under one lock. Without it, two threads
        // that miss the cache for the same key could both insert a block record.
        synchronized (blockIdCache) {
            blockId = (Long) blockIdCache.get(blockKey);

            if (blockId == null) {
                BlockInfo blockInfo = getBlockFor(fileBlock);

                // A non-positive id from the lookup means no record exists yet, so one is
                // inserted.
                if (blockInfo.id <= 0L)
                    blockInfo = insertBlockRecord(fileBlock);

                // Only positive ids are cached. If the insert also fails, the method returns null,
                // and callers that store it must cope with a null block id.
                if (blockInfo.id > 0L) {
                    blockIdCache.put(blockInfo.key, Long.valueOf(blockInfo.id));
                    blockId = blockInfo.id;
                }
            }
        }

        return blockId;
    }

    public synchronized void addToMap(BlockKey fileBlock) throws SQLException {

        if (fileBlock.getBlockId() <= 0L) {
            // This may set a null id when resolving fails. The check below then rejects a block
            // that still has no positive id.
            fileBlock.setBlockId(resolveBlockId(fileBlock));
        }
        if (fileBlock.getBlockId() <= 0L) {
            throw new RuntimeException("No valid block found before add to map");
        }

        // Whole-file data gets its id from the whole-file table and writes no fileChunkMap row.
        // Ordinary blocks are deduplicated or inserted as chunks and are always mapped.
        if (fileBlock.isWholeFileData()) {
            // whole-file data: the chunk id is the data id, no chunk map row is written
            if (fileBlock.getChunkId() <= 0L) {
                fileBlock.setChunkId(insertWholeFileData(fileBlock));
            }
        } else {
            // An existing chunk is reused only when dedup is enabled. The lookup matches on
            // checksum, checksum type and level.
            if (fileBlock.getChunkId() <= 0L && fileBlock.isDedupEnabled()) {
                BackupFileQuery fcd = lookupFromTable(fileBlock.getChecksum(),
                                                    fileBlock.getChecksumType(),
                                                    fileBlock.getLevel());
                if (fcd != null) {
                    fileBlock.setChunkId(fcd.getId());
                }
            }

            if (fileBlock.getChunkId() <= 0L) {
                fileBlock.setChunkId(insertChunk(fileBlock));
            }

            // This guards the map insert so that it never references a chunk id of zero or below.
            if (fileBlock.getChunkId() <= 0L) {
                throw new RuntimeException("No valid chunk found before add to map");
            }

            // store the map in fileChunkMap table
            SqlStatement mh2 = statements[SQLiteStatementPool.InsertFileChunkMap
                    .ordinal()].create(new Object[0]);

            PreparedStatement ps2 = mh2.prepare(connection);

            int idx = 1;

            try {
                ps2.setInt(idx++, fileBlock.getFileId());
                ps2.setInt(idx++, fileBlock.getSequence());
                ps2.setLong(idx++, fileBlock.getOffset());
                ps2.setLong(idx++, fileBlock.getChunkId());
                ps2.setLong(idx++, fileBlock.getLength());

                ps2.executeUpdate();
                markDirty();
            } catch (SQLiteException sqlex) {
                // The rethrown exception keeps the SQLite result code and adds statement and
                // autoincrement details to the message.
                throw wrapSqliteException(null, ps2, sqlex);
            } finally {
                mh2.release(ps2);
            }

        }
    }

    public void deleteFileChunkMap(long fileId, ChunkDeleteHandler handler) throws SQLException {
        int select = handler != null ? SQLiteStatementPool.DeleteFileChunkMapWithResult.ordinal()
                : SQLiteStatementPool.DeleteFileChunkMap.ordinal();

        SqlStatement mh = statements[select].create(new Object[0]);
        PreparedStatement ps = mh.prepare(connection);

        int idx = 1;
        try {
            ps.setLong(idx++, fileId);

            // without a handler only delete; otherwise report and delete each returned chunk
            if (handler == null) {
                ps.executeUpdate();
            } else {
                ResultSet rs = ps.executeQuery();

                try {
                    while (rs.next()) {
                        long chunkId = rs.getLong(1);
                        handler.onChunkDeleted(chunkId);
                        deleteChunk(chunkId, handler);
                    }
                } finally {
                    rs.close();
                }
            }

            // This is reached only if the delete and every handler callback finished without
            // throwing.
            markDirty();

        } finally {
            mh.release(ps);
        }
    }

    public synchronized long insertWholeFileData(BlockKey fileBlock) throws SQLException {

        String driver = "";

        SqlStatement mh = statements[SQLiteStatementPool.InsertWholeFileData.ordinal()]
                .create(new Object[0]);

        PreparedStatement ps = mh.prepare(connection);

        int idx = 1;

        try {
            ps.setLong(idx++, fileBlock.getDataId());
            ps.setInt(idx++, fileBlock.getSize());
            ps.setInt(idx++, fileBlock.getLevel());
            ps.setLong(idx++, fileBlock.getEncodedSize());

            ps.setBytes(idx++, fileBlock.getChecksum());
            ps.setByte(idx++, fileBlock.getChecksumType());
            ps.setBytes(idx++, fileBlock.getAltChecksum());
            ps.setByte(idx++, fileBlock.getAltChecksumType());

            // block
            ps.setLong(idx++, fileBlock.getBlockId());
            // The flag is 0 only for a pending block with dedup disabled. Every other combination
            // stores 1.
            ps.setInt(idx++, !fileBlock.isDedupEnabled() && fileBlock.isPending()
                    ? 0
                    : 1);

            // Compressibility and dedup level are stored by enum ordinal. Reordering those enum
            // constants would change the meaning of rows already stored.
            ps.setInt(idx++,fileBlock.getCompressibility().ordinal());
            ps.setInt(idx++,fileBlock.getDedupLevel().ordinal());
            ps.setLong(idx++,fileBlock.getCompressHint());

            ps.executeUpdate();

            // get auto increment value
            ResultSet rs = ps.getGeneratedKeys();

            try {
                if (rs.next()) {
                    long id = rs.getLong(1);
                    markDirty();
                    return id;
                }
            } finally {
                rs.close();
            }
        } catch (SQLiteException sqlex) {
            throw wrapSqliteException(null, ps, sqlex);
        } finally {
            mh.release(ps);
        }

        // Reached only when the insert produced no generated key.
        throw new SQLException("Cannot insert whole file data: " + fileBlock);
    }

    private SQLiteException wrapSqliteException(String message, PreparedStatement ps,
            SQLiteException se) {

        // Builds a new exception with the same result code, so callers can still branch on the
        // error code. The extra context is appended to the message.
        SQLiteErrorCode code = se.getResultCode();
        String exMsg = se.getMessage();
        // The caller's message is appended right after the SQLite text, with no separator.
        if (message != null)
            exMsg += message;

        if (ps instanceof CoreStatement) {
            CoreStatement cs = (CoreStatement) ps;
            exMsg += " " + cs.getInfo();
        }

        exMsg += " autoinc:" + getAutoincrementInfo();

        SQLiteException re = new SQLiteException(exMsg, code);
        return re;
    }

    public synchronized long insertChunk(BlockKey fileBlock) throws SQLException {

        SqlStatement mh = statements[SQLiteStatementPool.InsertChunk.ordinal()].create(new Object[0]);

        PreparedStatement ps = mh.prepare(connection);

        int idx = 1;

        try {
            ps.setLong(idx++, fileBlock.getDataId());
            ps.setInt(idx++, fileBlock.getSize());
            ps.setInt(idx++, fileBlock.getLevel());
            ps.setLong(idx++, fileBlock.getEncodedSize());

            ps.setLong(idx++, fileBlock.getOriginalSize());

            ps.setBytes(idx++, fileBlock.getChecksum());
            ps.setByte(idx++, fileBlock.getChecksumType());
            ps.setBytes(idx++, fileBlock.getAltChecksum());
            ps.setByte(idx++, fileBlock.getAltChecksumType());

            // block
            ps.setLong(idx++, fileBlock.getBlockId());
            // This uses the same pending and dedup rule as insertWholeFileData: 0 only for a
            // pending block with dedup disabled.
            ps.setInt(idx++, !fileBlock.isDedupEnabled() && fileBlock.isPending()
                    ? 0
                    : 1);

            ps.setInt(idx++,fileBlock.getCompressibility().ordinal());
            ps.setInt(idx++,fileBlock.getDedupLevel().ordinal());
            ps.setLong(idx++,fileBlock.getCompressHint());

            ps.executeUpdate();

            // get auto increment value
            ResultSet rs = ps.getGeneratedKeys();

            try {
                if (rs.next()) {
                    long id = rs.getLong(1);
                    markDirty();
                    return id;
                }

            } finally {
                rs.close();
            }
        } catch (SQLiteException sqlex) {
            throw wrapSqliteException(null, ps, sqlex);
        } finally {
            if (mh != null) {
                mh.release(ps);
            } else {
                ps.close();
            }
        }

        // Reached only when the insert produced no generated key.
        throw new SQLException("Cannot insert chunk: " + fileBlock);
    }

    public void updateFileData(BlockKey fileBlock) throws SQLException {

        // The id is always resolved here, even when the key already carries one. A positive id on
        // the key is returned unchanged.
        Long _id = resolveBlockId(fileBlock);
        fileBlock.setBlockId(_id);
        if (fileBlock.getBlockId() <= 0L) {
            throw new RuntimeException("No valid block found before update wholeFileTable entry");
        }

        SqlStatement mh = statements[SQLiteStatementPool.UpdateFileData.ordinal()].create(new Object[0]);

        PreparedStatement ps = mh.prepare(connection);

        int idx = 1;

        try {
            // The resolved block id is the value being set. The data id and the chunk id select
            // the row.
            ps.setLong(idx++, _id);
            ps.setLong(idx++, fileBlock.getDataId());
            ps.setLong(idx++, fileBlock.getChunkId());

            ps.executeUpdate();

            markDirty();
        } finally {
            mh.release(ps);
        }

    }

    public void deleteFileData(long id) throws SQLException {
        SqlStatement mh = statements[SQLiteStatementPool.DeleteFileData.ordinal()].create(new Object[0]);

        PreparedStatement ps = mh.prepare(connection);

        int idx = 1;

        try {
            ps.setLong(idx++, id);

            ps.executeUpdate();

            markDirty();
        } finally {
            mh.release(ps);
        }
    }

    public void createFileIndex() {
        try {
            // This unique index rejects duplicate rows with the same parent id, name, backup jobs
            // and type. The file updates above match rows on those same columns.
            String sql = "CREATE UNIQUE INDEX IF NOT EXISTS fileIndex ON file(parent_id, name, backup_in_job, backup_by_job, type)";
            Statement cs = connection.createStatement();
            try {
                cs.executeUpdate(sql);
            } finally {
                cs.close();
            }
        } catch (Throwable undeclared$) {
            // Checked SQL exceptions are rethrown without being declared. IF NOT EXISTS makes
            // repeated calls harmless.
            throw rethrow$(undeclared$);
        }
    }

    public void createDirInJobIndex() {
        try {
            String sql = "CREATE INDEX IF NOT EXISTS dirInJobIndex ON dir(backup_in_job, backup_by_job)";
            Statement cs = connection.createStatement();
            try {
                cs.executeUpdate(sql);
            } finally {
                cs.close();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createFileInJobIndex() {
        try {
            String sql = "CREATE INDEX IF NOT EXISTS fileInJobIndex ON file(backup_in_job, backup_by_job)";
            Statement cs = connection.createStatement();
            try {
                cs.executeUpdate(sql);
            } finally {
                cs.close();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createIndexLinkIndex() {
        try {
            String sql = "CREATE INDEX IF NOT EXISTS indexLinkIndex ON dir(index_link)";
            Statement cs = connection.createStatement();
            try {
                cs.executeUpdate(sql);
            } finally {
                cs.close();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createBlockIndex() {
        try {
            // The index is named "block", which must not clash with any other index or table name.
            String blockSql = "CREATE INDEX IF NOT EXISTS block ON file(backup_by_job, block_seq, id)";
            Statement cs = connection.createStatement();
            try {
                cs.executeUpdate(blockSql);
            } finally {
                cs.close();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createSharepointDirIndex() {
        try {
            // This unique index covers the SharePoint item, list and site ids together with the
            // directory's position and jobs.
            String sharepointDirIndexSql = "CREATE UNIQUE INDEX IF NOT EXISTS sharepointDir ON dir(item_id, list_id, site_id,parent_id, name, backup_in_job, backup_by_job)";
            Statement cs = connection.createStatement();
            try {
                cs.executeUpdate(sharepointDirIndexSql);
            } finally {
                cs.close();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createSharepointFileIndex() {
        try {
            // Like sharepointDir, but type is part of the key, so entries of different types with
            // the same name can coexist.
            String sharepointFileIndexSql = "CREATE UNIQUE INDEX IF NOT EXISTS sharepointFile ON file(item_id, list_id, site_id,parent_id, name, backup_in_job, backup_by_job, type)";
            Statement cs = connection.createStatement();
            try {
                cs.executeUpdate(sharepointFileIndexSql);
            } finally {
                cs.close();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createUniqueFileChunkMapIndex() {
        try {
            SqlStatement mh = statements[SQLiteStatementPool.CreateUniqueFileChunkMapIndex
                    .ordinal()].create(new Object[0]);
            PreparedStatement ps = mh.prepare(connection);
            try {
                ps.executeUpdate();
            } finally {
                mh.release(ps);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createChunkChecksumIndex() {
        try {
            SqlStatement mh = statements[SQLiteStatementPool.CreateChunkChecksumIndex
                    .ordinal()].create(new Object[0]);
            PreparedStatement ps = mh.prepare(connection);
            try {
                ps.executeUpdate();
            } finally {
                mh.release(ps);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createChunkBlockIndex() {
        try {
            SqlStatement mh = statements[SQLiteStatementPool.CreateChunkBlockIndex.ordinal()]
                    .create(new Object[0]);
            PreparedStatement ps = mh.prepare(connection);
            try {
                ps.executeUpdate();
            } finally {
                mh.release(ps);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createWholeFileDataChecksumIndex() {
        try {
            SqlStatement mh = statements[SQLiteStatementPool.CreateWholeFileDataChecksumIndex
                    .ordinal()].create(new Object[0]);
            PreparedStatement ps = mh.prepare(connection);
            try {
                ps.executeUpdate();
            } finally {
                mh.release(ps);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createWholeFileDataBlockIndex() {
        try {
            SqlStatement mh = statements[SQLiteStatementPool.CreateWholeFileDataBlockIndex
                    .ordinal()].create(new Object[0]);
            PreparedStatement ps = mh.prepare(connection);
            try {
                ps.executeUpdate();
            } finally {
                mh.release(ps);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createFileDataIdIndex() {
        try {
            String indexStr = "CREATE INDEX IF NOT EXISTS fileDataIDIndex ON file(data_id, backup_by_job)";
            Statement s = connection.createStatement();
            try {
                s.executeUpdate(indexStr);
            } finally {
                s.close();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void createFileChunkMapChunkIdIndex() {
        try {
            String indexStr = "CREATE INDEX IF NOT EXISTS fileChunkMapChunkIDIndex ON fileChunkMap(chunk_id)";
            Statement s = connection.createStatement();
            try {
                s.executeUpdate(indexStr);
            } finally {
                s.close();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
	private static final long oneDayInMilli = BackupFile.parseDate("1970-01-02-00-00-00");
	public static final String INSERT_V2_DATA_SQL = "INSERT INTO v2Data (" + StringUtil.join((Object[]) BlockDB.V2_DATA_COLUMNS, ",") + ") VALUES("
			+ getPlaceholders(BlockDB.V2_DATA_COLUMNS.length) + ")";

	/**
	 * Only the checksum, crypto mode and crc are bound; parentDir is used only to build the
	 * returned key. Returns null when no row matches.
	 */
	public BlockKey getFirstFileData(byte[] checksum, byte cryptoMode, int crc, String parentDir) throws SQLException {
		SqlStatement statement = statements[SqlStatement3.GetFirstFileData.ordinal()].prepare(new Object[0]);
		PreparedStatement ps = statement.get(connection);
		ResultSet rs = null;
		int i = 1;
		try {
			ps.setBytes(i++, checksum);
			ps.setByte(i++, cryptoMode);
			ps.setInt(i++, crc);
			rs = ps.executeQuery();
			try {
				if (rs.next()) {
					return BlockKey.fromRow(rs, true, rootPath, parentDir, true);
				}
				return null;
			} finally {
				rs.close();
			}
		} catch (SQLException e) {
			if (rs != null) {
				rs.close();
			}
			throw e;
		} finally {
			statement.release(ps);
		}
	}

	/**
	 * Only the compressed size is bound; keyHex and compression are not used in the query.
	 */
	public BlockKey getFirstFileDataByID(String keyHex, String compression, long actualCompressedFileSize, String parentDir) throws SQLException {
		SqlStatement statement = statements[SqlStatement3.GetFirstFileDataByID.ordinal()].prepare(new Object[0]);
		PreparedStatement ps = statement.get(connection);
		ResultSet rs = null;
		int i = 1;
		try {
			ps.setLong(i++, actualCompressedFileSize);
			rs = ps.executeQuery();
			try {
				if (rs.next()) {
					return BlockKey.fromRow(rs, true, rootPath, parentDir, true);
				}
				return null;
			} finally {
				rs.close();
			}
		} catch (SQLException e) {
			if (rs != null) {
				rs.close();
			}
			throw e;
		} finally {
			statement.release(ps);
		}
	}

	private boolean isSupported() {
		return true;
	}

	/**
	 * Returns a one-character separator or null. A drive prefix such as "C:\" or a UNC prefix "\\"
	 * means backslash. A leading "/" means slash. Otherwise the first matching rule wins: ":\"
	 * anywhere or a trailing ":" gives backslash, then any backslash, then any slash. Returns null
	 * for a null or empty path, or for a path with no separator.
	 */
	public static String getPathSeparator(String pPath) {
		if (pPath == null || "".equals(pPath))
			return null;

		StringBuffer str = new StringBuffer(2);
		char separator = 0;
		if ((pPath.length() > 2 && pPath.charAt(1) == ':' && pPath.charAt(2) == '\\') || pPath.startsWith("\\\\"))
			separator = '\\';
		else if (pPath.charAt(0) == '/')
			separator = '/';
		else if (pPath.indexOf(":\\") != -1 || pPath.endsWith(":"))
			separator = '\\';
		else if (pPath.indexOf('\\') != -1)
			separator = '\\';
		else if (pPath.indexOf('/') != -1)
			separator = '/';
		else
			return null;

		str.append(separator);

		return str.toString();
	}

	public void checkIndexVersion() {
		try {
			// Any index version newer than 1460 is rejected, with one exception: version 1100
			// passes unless the backup set type is Office 365 Exchange Online. Versions at or
			// below 1460 pass without a check.
			if (VersionUtil.compare("1460", dbVersion) < 0) {
				if (dbVersion.equals("1100") && !"Office 365 Exchange Online".equals(bsTypeValue))
					return;
				throw new IndexVersionException("Current index version \"" + dbVersion + "\" is not compatible to supported " +
						"version \"" + "1460" + "\"", dbVersion, "1460");
			}
		} catch (Throwable tx) {
			throw sneakyThrow(tx);
		}
	}

	/**
	 * With crypto the maximum is 32 MB (33554432 bytes); without it, 256 MB (268435456 bytes).
	 */
	public static long getMaxBlockSize(boolean crypto) {
		final long MB = 1024 * 1024;
		return (crypto) ? 32 * MB : 256 * MB;
	}

	private String getTableSql(String tabName) {

		try {
			// Returns the stored CREATE statement of the named table or index, or null when it is
			// absent or cannot be read.
			PreparedStatement sql = connection.prepareStatement("SELECT sql FROM sqlite_master WHERE name = ?");
			try {
				sql.setString(1, tabName);
				ResultSet rs = sql.executeQuery();
				try {
					if (rs.next()) {
						return rs.getString(1);
					}
					else {
						return null;
					}
				} catch (Exception ignore) {
					// a failed read yields null
				} finally {
					rs.close();
				}
			} finally {
				sql.close();
			}
		} catch (Throwable tx) {
			throw sneakyThrow(tx);
		}
		return null;
	}

	private void renameTable(String oldTable, String newTable) {

		try {
			// The table names are concatenated into the SQL, so they must be valid identifiers.
			String newTableSql = "ALTER TABLE " + oldTable + " RENAME TO " + newTable;
			Statement st = connection.createStatement();
			try {
				st.executeUpdate(newTableSql);
			} finally {
				st.close();
			}
		} catch (Throwable tx) {
			throw sneakyThrow(tx);
		}
	}

	private synchronized void copyTable(String oldTable, String newTable) {

		try {
			// Copies rows by column position, so both tables need the same column count and order.
			String newTableSql = "INSERT INTO " + newTable + " SELECT * FROM " + oldTable;
			Statement st = connection.createStatement();
			try {
				st.executeUpdate(newTableSql);
			} finally {
				st.close();
			}
		} catch (Throwable tx) {
			throw sneakyThrow(tx);
		}
	}

	private void dropTable(String table) {
		try {
			String dropSql = "DROP TABLE IF EXISTS " + table;
			Statement st = connection.createStatement();
			try {
				st.executeUpdate(dropSql);
			} finally {
				st.close();
			}
		} catch (Throwable tx) {
			throw sneakyThrow(tx);
		}
	}

	/**
	 * @param job_id the job id; pass in oneDayInMilli to get the dummy backup job info
	 */
	public BackupJobInfoIterator getBackupJobInfo(long job_id) throws SQLException {
		// oneDayInMilli is the time parsed from the second day of 1970. A job_id equal to it
		// selects the dummy job query, which binds only a true flag; any other id binds the id and
		// then a false flag.
		boolean isDummy = oneDayInMilli == job_id;
		int i = isDummy ? SqlStatement3.GetDummyBackupJobInfo.ordinal() : SqlStatement3.GetBackupJobInfo.ordinal();
		SqlStatement statement = statements[i].prepare(new Object[0]);
		PreparedStatement ps = statement.get(connection);
		try {
			i = 1;
			if (isDummy) {
				ps.setBoolean(i++, true);
			}
			else {
				ps.setLong(i++, job_id);
				ps.setBoolean(i++, false);
			}
			ResultSet rs = ps.executeQuery();
			return new BackupJobInfoIterator(rs, ps, statement);
		} catch (SQLException e) {
			// The statement is released here only on failure. On success the returned iterator
			// owns the result set, the prepared statement and the pooled statement.
			statement.release(ps);
			throw e;
		}
	}

	/**
	 * @throws BackupFileVersionException if the current backup file version is not supported
	 */
	private void checkBackupFileVersion() {
		try {
			String sBFVersion = getInfoValue(SystemInfo.BF_VER.toString());
			// A missing or empty stored version is written as 10150. An older version is raised to
			// 10150, and a newer one is refused.
			if (sBFVersion == null || "".equals(sBFVersion)) {
				insertInfo(SystemInfo.BF_VER.toString(), Short.toString((short) 10150));
			} else {
				// A stored value that is not a number throws NumberFormatException, which is
				// rethrown unchanged.
				int nBFVersion = Integer.parseInt(sBFVersion);
				if (nBFVersion == 10150) {
					return;
				} else if (nBFVersion > 10150) {
					String sMsg = "Backup File version " + sBFVersion + " is not supported, " +
							"Please update backup client to the latest version";
					throw new BackupFileVersionException(sMsg, sBFVersion, String.valueOf(10150));
				} else if (nBFVersion < 10150) {
					updateInfo(SystemInfo.BF_VER.toString(), Short.toString((short) 10150));
				}
			}
		} catch (Throwable tx) {
			throw sneakyThrow(tx);
		}
	}

	private void checkPooledDestinationId(BackupEntry2 entry) {

		try {
			String sDstPoolId = entry.getLabel();

			// not pooled
			if ("".equals(sDstPoolId)) {
				return;
			}

			String sStoredDstPoolId = getInfoValue(SystemInfo.POOLED_DESTINATION_ID.toString());
			if (sStoredDstPoolId != null && !"".equals(sStoredDstPoolId)) // exist
			{
				if (sStoredDstPoolId.equals(sDstPoolId)) {
					return;
				}

				String sMsg = "New destination pool \"" + sDstPoolId + "\" has been created " +
						"but using backup data from deleted destination pool \"" + sStoredDstPoolId + "\", " +
						"please remove the remaining data in the destination pool.";
				throw new PoolDestinationException(sMsg, sDstPoolId, sStoredDstPoolId);
			} else {
				insertInfo(SystemInfo.POOLED_DESTINATION_ID.toString(), sDstPoolId);
			}
		} catch (Throwable tx) {
			throw sneakyThrow(tx);
		}
	}

	public void upgradeSchema(BackupEntry2 entry) {
		try {
			if (dbVersion.equals("1460")) {
				return; // no need to update
			}

			final int DBV_ADD_PPA_CMD_FOR_SP = Integer.parseInt("1100");

			final int DBV = Integer.parseInt(dbVersion);
			String alter_sql = "";

			// Indexes from 1300 up to 1305 cannot be upgraded in place and need their data
			// uploaded again.
			if (DBV >= Integer.parseInt("1300") && DBV < Integer.parseInt("1306")) {
				throw new IndexVersionException("Data needs to be reuploaded.", dbVersion, "1460");
			}

			// SharePoint columns
			if (DBV < DBV_ADD_PPA_CMD_FOR_SP)
			{
				alter_sql += "ALTER TABLE dir ADD COLUMN site_id TEXT;";
				alter_sql += "ALTER TABLE dir ADD COLUMN list_id TEXT;";
				alter_sql += "ALTER TABLE dir ADD COLUMN item_id TEXT;";
				alter_sql += "ALTER TABLE dir ADD COLUMN change_token TEXT;";
				alter_sql += "ALTER TABLE file ADD COLUMN site_id TEXT;";
				alter_sql += "ALTER TABLE file ADD COLUMN list_id TEXT;";
				alter_sql += "ALTER TABLE file ADD COLUMN item_id TEXT;";

			}

			// added change token column
			final int DBV_ADD_FILE_CHANGE_TOKEN = Integer.parseInt("1200");
			if (DBV < DBV_ADD_FILE_CHANGE_TOKEN) {
				alter_sql += "ALTER TABLE file ADD COLUMN change_token TEXT;";
			}

			// added change time columns on dir and file
			final int DBV_ADD_CHANGE_TIME = Integer.parseInt("1110");
			if (DBV < DBV_ADD_CHANGE_TIME) {
				alter_sql += "ALTER TABLE dir ADD COLUMN " + ColumnA.CHANGE_TIME.toColumnDefinition() + ";";
				alter_sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.CHANGE_TIME.toColumnDefinition() + ";";
			}

			// backup job record plus data id and compressed size columns in file
			final int DBV_CREATE_WHOLE_FILE_DATA = Integer.parseInt("1300");
			if (DBV < DBV_CREATE_WHOLE_FILE_DATA) {
				// insert a backup job record
				alter_sql += buildInsertBackupJobSql(entry.getStat(), true) + ";";

				alter_sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.DATA_ID.toColumnDefinition() + ";";
				alter_sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.ACTUAL_COMPRESSED_FILE_SIZE.toColumnDefinition() + ";";
			}

			// 1307
			final int DBV_IFDV3_MIGRATED = Integer.parseInt("1307");

			if (DBV < DBV_IFDV3_MIGRATED) {
				alter_sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.IFDV3_MIGRATED.toColumnDefinition() + ";";
			}

			// 1400
			final int DBV_WITH_PREVIEW = Integer.parseInt("1400");

			if (DBV < DBV_WITH_PREVIEW) {
				alter_sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.PREVIEW.toColumnDefinition() + ";";
			}

			// The lower bound is strict, so an index at exactly 1200 gets no shrink count column,
			// while 1201 through 1400 do.
			if (DBV < Integer.parseInt("1401") && DBV > DBV_ADD_FILE_CHANGE_TOKEN) {
				alter_sql += "ALTER TABLE blockFile ADD COLUMN " + BlockFileColumn.SHRINK_COUNT.getColumnDefinition() + ";";
			}

			final int DBV_WITH_IS_COMPLETED = Integer.parseInt("1402");
			// New completed columns are filled with 1, so rows that existed before the upgrade
			// count as finished.
			if (DBV < DBV_WITH_IS_COMPLETED && DBV > DBV_ADD_FILE_CHANGE_TOKEN) {
				// add completed column into chunk and wholeFileData
				alter_sql += "ALTER TABLE chunk ADD COLUMN " + ChunkColumn.COMPLETED.getDefinition() + ";";
				alter_sql += "ALTER TABLE wholeFileData ADD COLUMN " + WholeFileDataColumn.COMPLETED.getDefinition() + ";";
				// then mark all existing rows as completed
				alter_sql += "UPDATE chunk SET " + ChunkColumn.COMPLETED.getColumnName() + " = 1;";
				alter_sql += "UPDATE wholeFileData SET " + WholeFileDataColumn.COMPLETED.getColumnName() + " = 1;";
			}

			// reset the deleted job markers
			boolean needClearDeletedJob = false;
			Integer.parseInt("1410");

			final int DBV_WITH_RESET_DELETED_JOB_V3 = Integer.parseInt("1450");
			// The deleted job reset applies only to versions from 1201 through 1449.
			if (DBV < DBV_WITH_RESET_DELETED_JOB_V3 && DBV > DBV_ADD_FILE_CHANGE_TOKEN) {
				needClearDeletedJob = true;
			}

			if (needClearDeletedJob) {
				// Every backup job has its deleted_by_job cleared to -1.
				alter_sql += "UPDATE backupJob SET " + BackupJobColumn.DELETED_BY_JOB.getColumnName() + " = " + (-1l) + ";";
				needClearDeletedJob = true;
			}

			// The recycle bin column is added only when the recycle bin is enabled at upgrade
			// time.
			if (DBV < Integer.parseInt("1430") && recycleBinEnabled) {
				alter_sql += "ALTER TABLE recycleBin ADD COLUMN " + RecycleBinColumn.DELETE_DELAY_DAY_WHEN_RECYCLE_BIN_DISABLED.getNameAndDefinition() + ";";
			}

			if (DBV < Integer.parseInt("1431")) {
				alter_sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.RESTORE_DRILL_STATUS.toColumnDefinition() + ";";
				alter_sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.RESTORE_DRILL_STATUS_REASON.toColumnDefinition() + ";";
				alter_sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.RESTORE_DRILL_JOB.toColumnDefinition() + ";";

				// The chunk and wholeFileData restore drill columns are added only from version
				// 1200 up; the file columns are added for every version below 1431.
				if (DBV >= DBV_ADD_FILE_CHANGE_TOKEN) {
					alter_sql += "ALTER TABLE chunk ADD COLUMN " + ChunkColumn.RESTORE_DRILL_STATUS.getDefinition() + ";";
					alter_sql += "ALTER TABLE chunk ADD COLUMN " + ChunkColumn.RESTORE_DRILL_STATUS_REASON.getDefinition() + ";";
					alter_sql += "ALTER TABLE chunk ADD COLUMN " + ChunkColumn.RESTORE_DRILL_JOB.getDefinition() + ";";

					alter_sql += "ALTER TABLE wholeFileData ADD COLUMN " + WholeFileDataColumn.RESTORE_DRILL_STATUS.getDefinition() + ";";
					alter_sql += "ALTER TABLE wholeFileData ADD COLUMN " + WholeFileDataColumn.RESTORE_DRILL_STATUS_REASON.getDefinition() + ";";
					alter_sql += "ALTER TABLE wholeFileData ADD COLUMN " + WholeFileDataColumn.RESTORE_DRILL_JOB.getDefinition() + ";";
				}
			}

			// clear backup_in_job of root files named '$...' with crypto == -1
			final int DBV_WITH_PURGE_V2_FIX = Integer.parseInt("1440");
			if (DBV < DBV_WITH_PURGE_V2_FIX) {
				// When migrateToDataAreaForced is set, a constraint conflict in this update
				// replaces the row; otherwise it rolls back the whole transaction.
				String sInsertOrReplace = (migrateToDataAreaForced) ? "OR REPLACE " : "OR ROLLBACK ";
				alter_sql += "UPDATE " + sInsertOrReplace + "file" + " SET " + FileColumn2.BACKUP_IN_JOB.getColumnName() + " = 0 WHERE " + FileColumn2.ID.getColumnName() + " IN ( SELECT " + "file" + "." + FileColumn2.ID.getColumnName() +
						" FROM " + "file" + " INNER JOIN " + "dirPath" + " ON " + "dirPath" + "." + DirPathColumn.ID.getColumnName() + " = " + "file" + "." + FileColumn2.PARENT_ID.getColumnName() +
						" WHERE " + "dirPath" + "." + DirPathColumn.PATH.getColumnName() + " = ''" + " AND " + "file" + "." + FileColumn2.NAME.getColumnName() + " LIKE '$%' AND " + "file" + "." + FileColumn2.CRYPTO.getColumnName() + " = -1);";
			}

			// crc and validation checksum columns in blockFile
			final int DBV_WITH_LOCAL_TIME = Integer.parseInt("1460");
			if (DBV < DBV_WITH_LOCAL_TIME && DBV >= DBV_ADD_FILE_CHANGE_TOKEN) {
				// Versions from 1200 up to 1459 get the crc and validation checksum columns on
				// blockFile; anything older is left without them.
				alter_sql += "ALTER TABLE blockFile ADD COLUMN " + BlockFileColumn.CRC.getColumnDefinition() + ";";

				alter_sql += "ALTER TABLE blockFile ADD COLUMN " + BlockFileColumn.VALIDATION_CHECKSUM.getColumnDefinition() + ";";
			}

			// An empty batch means nothing applies to this version, so the stored index version is
			// left unchanged.
			if ("".equals(alter_sql)) {
				return;
			}

			// All collected statements run as one semicolon-joined executeUpdate, so every step
			// above must end with ";" and the order of appends is the order of execution.
			Statement statement = connection.createStatement();
			try {
				statement.executeUpdate(alter_sql);
			} finally {
				statement.close();
			}

			// Recorded only after the batch succeeds, so a failed upgrade leaves no reset marker
			// behind.
			if (needClearDeletedJob) {
				getOrCreateInfo("deleted_job_reset_completed", Boolean.FALSE.toString());
			}

			// The index version is bumped only after the batch has run, so a failure here lets the
			// next open retry the upgrade from the old version.
			updateInfo(SystemInfo.INDEX_VERSION.toString(), "1460");
			refresh(true);
		} catch (Throwable tx) {
			throw sneakyThrow(tx);
		}
	}

	public BackupResultSet getSharePointEntry(long job_id, String path, String list_id, String item_id) throws SQLException {
		BackupResultSet rs = null;
		ResultSet result = null;
		SqlStatement statement = null;
		PreparedStatement ps = null;
		int i = 1;

		statement = statements[SqlStatement3.GetSharePointDir.ordinal()].prepare(new Object[0]);
		ps = statement.get(connection);
		try {
			ps.setString(i++, path);
			ps.setString(i++, list_id);
			ps.setString(i++, item_id);
			ps.setLong(i++, job_id);

			result = ps.executeQuery();
			rs = new BackupResultSet(dbName, result, ps, true, statement, this);
		} catch (SQLException e) {
			if (result != null) {
				result.close();
			}
			statement.release(ps);
			throw e;
		}

		// The dir query runs first. Only when it returns no row is its result set closed and the
		// file query run with the same four parameters.
		try {
			// return the result if there is dir result
			if (rs.hasNext()) {
				return rs;
			}
		} catch (Exception e) {
			rs.close();
			throw new SQLException(e);
		}

		rs.close();

		i = 1;
		statement = statements[SqlStatement3.GetSharePointFile.ordinal()].prepare(new Object[0]);
		ps = statement.get(connection);
		try {
			ps.setString(i++, path);
			ps.setString(i++, list_id);
			ps.setString(i++, item_id);
			ps.setLong(i++, job_id);

			result = ps.executeQuery();
			return new BackupResultSet(dbName, result, ps, false, statement, this);
		} catch (SQLException e) {
			if (result != null) {
				result.close();
			}
			statement.release(ps);
			throw e;
		}
	}

	/**
	 * @return the row id of the dir, or -1 if not found
	 */
	public long getDirRowId(long job_id, String path) {
		try {
			// check the parent
			int parent_id = getParentId(path);
			// obtain the name
			String sName = normalizePath(path);
			// An unnormalizable path is an error rather than a -1 result.
			if (sName == null) {
				throw new Exception("[BlockDB.getDirRowID] sName == null");
			}
			SqlStatement statement = statements[SqlStatement3.GetDirRowID.ordinal()].prepare(new Object[0]);
			PreparedStatement ps = statement.get(connection);
			try {
				int i = 1;
				ps.setInt(i++, parent_id);
				ps.setString(i++, sName);
				ps.setLong(i++, job_id);
				ResultSet result = ps.executeQuery();
				try {
					if (result.next()) {
						return result.getLong(1);
					}
				} finally {
					result.close();
				}
			} finally {
				statement.release(ps);
			}
		} catch (Throwable tx) {
			throw sneakyThrow(tx);
		}
		return -1;
	}

	public String getDestinationPoolId() {
		return dbName;
	}

	public int getMaxBlockSequence(long job_id) throws SQLException {
		return findMaxBlockSequence(job_id, false);
	}

	public int findMaxBlockSequence(long job_id, boolean retrieve) throws SQLException {
		SqlStatement statement = statements[SqlStatement3.GetMaxBlockSequence.ordinal()].prepare(new Object[0]);
		PreparedStatement ps = statement.get(connection);
		try {
			int i = 1;
			ps.setLong(i++, job_id);
			ResultSet result = ps.executeQuery();
			try {
				if (result.next()) {
					return result.getInt(1);
				}
			} finally {
				result.close();
			}
		} finally {
			statement.release(ps);
		}
		// When retrieve is false and the job has no row, the result is -1. Otherwise the sequence
		// is computed from the file and block tables.
		if (!retrieve) {
			return -1;
		}
		return computeMaxBlockSequence(job_id);
	}

	public int computeMaxBlockSequence(long job_id) throws SQLException {
		int max_seq = -1;
		SqlStatement statement = statements[SqlStatement3.GetMaxBlockSequenceFromFileAndBlockTable.ordinal()].prepare(new Object[0]);
		PreparedStatement ps = statement.get(connection);
		try {
			int i = 1;
			ps.setLong(i++, job_id);
			ps.setLong(i++, job_id);
			ResultSet result = ps.executeQuery();
			try {
				if (result.next()) {
					max_seq = result.getInt(1);
				}
			} finally {
				result.close();
			}
		} finally {
			statement.release(ps);
		}
		// Only a sequence of 0 or more is written back. ensureMaxBlockSequence never lowers the
		// stored value.
		if (max_seq >= 0) {
			ensureMaxBlockSequence(job_id, max_seq);
		}
		return max_seq;
	}

	public void updateMaxBlockSequence(long job_id, int max_seq) throws SQLException {
		SqlStatement statement = statements[SqlStatement3.UpdateMaxBlockSequence.ordinal()].prepare(new Object[0]);
		PreparedStatement ps = statement.get(connection);
		try {
			int i = 1;
			ps.setInt(i++, max_seq);
			ps.setLong(i++, job_id);
			ps.executeUpdate();
		} finally {
			statement.release(ps);
		}
	}

	/**
	 * This is synchronized so that the read and the conditional update are not interleaved by
	 * other synchronized writers on this instance.
	 */
	public synchronized void ensureMaxBlockSequence(long job_id, int block_seq) throws SQLException {
		if (block_seq < 0) {
			return;
		}
		// When the job has no row, the stored maximum reads as -1, so any sequence of 0 or more
		// triggers an update.
		if (getMaxBlockSequence(job_id) < block_seq) {
			updateMaxBlockSequence(job_id, block_seq);
		}
	}

	public List getExistingJobs(JobCategory category) throws SQLException {
		List l = new LinkedList();

		SqlStatement statement = null;
		int i = 1;

		statement = statements[(category != null) ? SqlStatement3.GetExistingJobsByType.ordinal() : SqlStatement3.GetExistingJobs.ordinal()].prepare(new Object[0]);
		PreparedStatement ps = statement.get(connection);
		try {
			if (category != null) {
				ps.setInt(i++, category.getValue());
			}
			ResultSet result = ps.executeQuery();
			// Each row is read as job id, deleted by job and category, in that column order.
			while (result.next()) {
				l.add(new DeletedJob(result.getLong(1), result.getLong(2), result.getInt(3)));
			}
		} finally {
			statement.release(ps);
		}
		return l;
	}

	/**
	 * @return the deleted_by_job value of the job, or -1 if none
	 */
	public long getDeletedByJob(long job_id) throws SQLException {
		SqlStatement statement = statements[SqlStatement3.GetDeletedByJob.ordinal()].prepare(new Object[0]);
		PreparedStatement pstmt = statement.get(connection);
		int i = 1;
		try {
			pstmt.setLong(i++, job_id);
			ResultSet rs = pstmt.executeQuery();
			try {
				if (rs.next()) {
					// If reading the column fails, the exception is swallowed and the method
					// returns -1.
					return rs.getLong("deleted_by_job");
				}
			} catch (Exception ignore) {
				// a failed read yields -1
			} finally {
				rs.close();
			}
		} finally {
			statement.release(pstmt);
		}

		return -1;
	}

	public synchronized void insertDeletedByJob(long job_id, JobCategory category, BlockDbConfig config, CloudConfig cloud) throws SQLException {
		SqlStatement statement = statements[SqlStatement3.InsertDeletedByJob.ordinal()].prepare(new Object[0]);
		PreparedStatement ps = statement.get(connection);
		try {
			int i = 1;
			ps.setLong(i++, job_id);
			// A new job row starts with -1 in its second and third fields, the third being a long.
			ps.setInt(i++, -1);
			ps.setLong(i++, -1L);
			ps.setInt(i++, category.getValue());
			ps.setInt(i++, config.getValue());
			ps.setString(i++, cloud.getName());

			ps.executeUpdate();
		} finally {
			statement.release(ps);
		}
		markChanged();
	}

	public void updateDeletedByJob(long job_id, long deleted_by_job) throws SQLException {
		SqlStatement statement = statements[SqlStatement3.UpdateDeletedByJob.ordinal()].prepare(new Object[0]);
		PreparedStatement ps = statement.get(connection);
		try {
			int i = 1;
			// The job id is bound before deleted_by_job, so the prepared statement's placeholder
			// order must match this.
			ps.setLong(i++, job_id);
			ps.setLong(i++, deleted_by_job);
			ps.executeUpdate();
		} finally {
			statement.release(ps);
		}
		markChanged();
	}

	public synchronized void insertV2V3Migrate(long job_id, long file_id) throws SQLException {
		SqlStatement s = statements[SqlStatement3.InsertV2V3MigrateTable.ordinal()].prepare(new Object[0]);
		PreparedStatement ps = s.get(connection);
		try {
			int i = 1;
			// The file id is bound before the job id.
			ps.setLong(i++, file_id);
			ps.setLong(i++, job_id);
			ps.executeUpdate();
		} finally {
			s.release(ps);
		}
		markChanged();
	}
	static final String SQL_SUFFIX_V2;

	public void deleteFromV2V3Migrate(long fileID) throws SQLException {
		// Each call acquires a statement from the pool slot for this SQL, and the finally block
		// always gives it back, even when the update throws.
		SqlStatement preparedStatement = statements[SqlStatement3.DeleteFromV2V3MigrateTable.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		int i = 1;
		try {
			ps.setLong(i++, fileID);
			ps.executeUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	public long getIfdV2Reference(long v3databaseFileID) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.GetIFDv2Reference.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		int i = 1;
		try {
			ps.setLong(i++, v3databaseFileID);
			// A missing row and an unreadable row both give -1. Callers cannot tell "no reference"
			// apart from a read error.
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
			preparedStatement.release(ps);
		}
	}

	/**
	 * The caller owns the returned iterator. The result set and the pooled statement stay open
	 * until the iterator releases them. Here they are released only when executeQuery itself
	 * throws.
	 */
	public ResultSetIterator getIfdV2Entry(long v2databaseFileID) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.GetIFDv2Entry.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		int i = 1;
		try {
			ps.setLong(i++, v2databaseFileID);
			// The statement is not released in a finally block, because the iterator still needs
			// it after this method returns.
			ResultSet rs = ps.executeQuery();
			return new ResultSetIterator(rs, ps, preparedStatement, rootPath);
		} catch (SQLException ex) {
			preparedStatement.release(ps);
			throw ex;
		}
	}

	/**
	 * Copies every table from this database into newDB, one table at a time and in this fixed
	 * order. Each step logs and skips rows it cannot read or insert, so the rebuild carries on
	 * past damaged data; only a failure to prepare a statement or run a query ends the whole
	 * rebuild with an SQLException.
	 */
	public synchronized void recoverAll(BlockDB newDB, BackupSession session) throws SQLException {
		recoverInfo(newDB, session);
		recoverDirPath(newDB, session);
		recoverPermission(newDB, session);
		recoverDir(newDB, session);
		recoverBlockFile(newDB, session);
		recoverWholeFileData(newDB, session);

		recoverFile(newDB, session);
		recoverChunk(newDB, session);
		recoverFileChunkMap(newDB, session);
		recoverAdvRetRunRecord(newDB, session);
		recoverBackupJob(newDB, session);
		recoverV2V3Migrate(newDB, session);
		recoverRecycleBin(newDB, session);
	}

	// insert value into new DB from old DB
	private void recoverInfo(BlockDB newDB, BackupSession session) throws SQLException {
		String tableName = "info";
		// Only the info table is dropped and created again before the copy. The other recover
		// steps insert into tables that newDB is expected to have already.
		newDB.dropTable(tableName);
		newDB.createInfoTable();
		long current = 0;
		long total = -1;
		try {
			total = getTableSize(tableName);
		} catch (Throwable t) {}
		// A current of -1 marks the start of this table. The total stays -1 when the size query
		// fails, so progress reporting has to cope with an unknown total.
		recordProgress(tableName, -1, total, session, true);

		SqlStatement preparedStatement = statements[SqlStatement3.RebuildRecoverInfo.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ResultSet rs = ps.executeQuery();
			while (true) {
				try {
					if (rs.next()) {
						try {
							newDB.insertInfo(rs);
							if (rebuildDebug) {
								session.log("Insert info, key = " + rs.getString(1) + ", value = " + rs.getString(2));
							}

							++current;
							// The mask 0x1FFFF is 131071, so throttled progress is reported once
							// every 131072 rows (at 131072, 262144, and so on), not on each row.
							if ((current & 0x0001FFFF) == 0) {
								recordThrottled(tableName, current, total, session);
							}
						} catch (Throwable e) {
							session.log("[BlockDB.recoverInfo] Fail to insert: key = " + rs.getString(1) + ", value = " + rs.getString(2) + " to info table. Reason = " + e.getMessage());
						}
					} else {
						break;
					}
				} catch (Throwable e) {
					session.log("[BlockDB.recoverInfo] Fail to list info table. Reason = " + e.getMessage());
					break;
				}
			}
			rs.close();
		} finally {
			preparedStatement.release(ps);
			// This runs in the finally block, so the last count is reported even when the query
			// fails. rs.close() above is skipped if executeQuery or the loop throws, and the
			// result set is then left to the statement release.
			recordProgress(tableName, current, total, session, true);
		}
	}

	private void recoverPermission(BlockDB newDB, BackupSession session) throws SQLException {
		String tableName = "permission";
		long current = 0;
		long total = -1;
		try {
			total = getTableSize(tableName);
		} catch (Throwable t) {}
		recordProgress(tableName, -1, total, session, true);

		SqlStatement preparedStatement = statements[SqlStatement3.RebuildRecoverPermission.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ResultSet rs = ps.executeQuery();
			while (true) {
				try {
					if (rs.next()) {
						try {
							newDB.insertPermission(rs);
							if (rebuildDebug) {
								session.log("Insert permission, id = " + rs.getString(1) + ", permission = " + rs.getString(2));
							}

							++current;
							if ((current & 0x0001FFFF) == 0) {
								recordThrottled(tableName, current, total, session);
							}
						} catch (Throwable e) {
							session.log("[BlockDB.recoverPermission] Fail to insert: id = " + rs.getString(1) + ", permission = " + rs.getString(2) + " to permission table. Reason = " + e.getMessage());
						}
					} else {
						break;
					}
				} catch (Throwable e) {
					session.log("[BlockDB.recoverPermission] Fail to list permission table. Reason = " + e.getMessage());
					break;
				}
			}
			rs.close();
		} finally {
			preparedStatement.release(ps);
			recordProgress(tableName, current, total, session, true);
		}
	}

	private void recoverDirPath(BlockDB newDB, BackupSession session) throws SQLException {
		String tableName = "dirPath";
		long current = 0;
		long total = -1;
		try {
			total = getTableSize(tableName);
		} catch (Throwable t) {}
		recordProgress(tableName, -1, total, session, true);

		SqlStatement preparedStatement = statements[SqlStatement3.RebuildRecoverDirPath.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ResultSet rs = ps.executeQuery();
			while (true) {
				try {
					if (rs.next()) {
						try {
							newDB.insertDirPath(rs);

							if (rebuildDebug) {
								session.log("Insert dirPath, id = " + rs.getString(1) + ", path = " + rs.getString(2));
							}

							++current;
							if ((current & 0x0001FFFF) == 0) {
								recordThrottled(tableName, current, total, session);
							}
						} catch (Throwable e) {
							session.log("[BlockDB.recoverDirPath] Fail to insert: id = " + rs.getString(1) + ", path = " + rs.getString(2) + " to dirPath table. Reason = " + e.getMessage());
						}
					} else {
						break;
					}
				} catch (Throwable e) {
					session.log("[BlockDB.recoverDirPath] Fail to list dirPath table. Reason = " + e.getMessage());
					break;
				}
			}
			rs.close();
		} finally {
			preparedStatement.release(ps);
			recordProgress(tableName, current, total, session, true);
		}
	}

	private void recoverDir(BlockDB newDB, BackupSession session) throws SQLException {
		String tableName = "dir";
		long current = 0;
		long total = -1;
		try {
			total = getTableSize(tableName);
		} catch (Throwable t) {}
		recordProgress(tableName, -1, total, session, true);

		SqlStatement preparedStatement = statements[SqlStatement3.RebuildRecoverDir.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ResultSet rs = ps.executeQuery();
			while (true) {
				try {
					if (rs.next()) {
						try {
							newDB.insertDir(rs);

							if (rebuildDebug) {
								session.log("Insert dir, id = " + rs.getInt(DirColumn.ID.getColumnName()) + ","
										+ "name = " + rs.getString(DirColumn.NAME.getColumnName()) + ","
										+ "byJob = " + rs.getString(DirColumn.BACKUP_BY_JOB.getColumnName()) + ","
										+ "inJob = " + rs.getString(DirColumn.BACKUP_IN_JOB.getColumnName()));
							}

							++current;
							if ((current & 0x0001FFFF) == 0) {
								recordThrottled(tableName, current, total, session);
							}
						} catch (Throwable e) {
							session.log("[BlockDB.recoverDir] Fail to insert: id = " + rs.getInt(DirColumn.ID.getColumnName()) + ","
									+ "name = " + rs.getString(DirColumn.NAME.getColumnName()) + ","
									+ "byJob = " + rs.getString(DirColumn.BACKUP_BY_JOB.getColumnName()) + ","
									+ "inJob = " + rs.getString(DirColumn.BACKUP_IN_JOB.getColumnName()) + " to dir table. Reason = " + e.getMessage());
						}
					} else {
						break;
					}
				} catch (Throwable e) {
					session.log("[BlockDB.recoverDir] Fail to list dir table. Reason = " + e.getMessage());
					break;
				}
			}
			rs.close();
		} finally {
			preparedStatement.release(ps);
			recordProgress(tableName, current, total, session, true);
		}
	}

	private void recoverFile(BlockDB newDB, BackupSession session) throws SQLException {
		String tableName = "file";
		long current = 0;
		long total = -1;
		try {
			total = getTableSize(tableName);
		} catch (Throwable t) {}
		recordProgress(tableName, -1, total, session, true);

		SqlStatement preparedStatement = statements[SqlStatement3.RebuildRecoverFile.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ResultSet rs = ps.executeQuery();
			while (true) {
				try {
					if (rs.next()) {
						try {
							newDB.insertFile(rs);

							if (rebuildDebug) {
								session.log("Insert file, id = " + rs.getInt(FileColumn2.ID.getColumnName()) + ","
										+ "name = " + rs.getString(FileColumn2.NAME.getColumnName()) + ","
										+ "byJob = " + rs.getLong(FileColumn2.BACKUP_BY_JOB.getColumnName()) + ","
										+ "inJob = " + rs.getLong(FileColumn2.BACKUP_IN_JOB.getColumnName()) + ", type = " + rs.getByte(FileColumn2.TYPE.getColumnName()));
							}

							++current;
							if ((current & 0x0001FFFF) == 0) {
								recordThrottled(tableName, current, total, session);
							}
						} catch (Throwable e) {
							session.log("[BlockDB.recoverFile] Fail to insert: id = " + rs.getInt(FileColumn2.ID.getColumnName()) + ","
									+ "name = " + rs.getString(FileColumn2.NAME.getColumnName()) + ","
									+ "byJob = " + rs.getLong(FileColumn2.BACKUP_BY_JOB.getColumnName()) + ","
									+ "inJob = " + rs.getLong(FileColumn2.BACKUP_IN_JOB.getColumnName()) + ", type = " + rs.getByte(FileColumn2.TYPE.getColumnName()) + " to file table. Reason = " + e.getMessage());
						}
					} else {
						break;
					}
				} catch (Throwable e) {
					session.log("[BlockDB.recoverFile] Fail to list file table. Reason = " + e.getMessage());
					break;
				}
			}
			rs.close();
		} finally {
			preparedStatement.release(ps);
			recordProgress(tableName, current, total, session, true);
		}
	}

	private void recoverAdvRetRunRecord(BlockDB newDB, BackupSession session) throws SQLException {
		String tableName = "advRetRunRecord";
		long current = 0;
		long total = -1;
		try {
			total = getTableSize(tableName);
		} catch (Throwable t) {}
		recordProgress(tableName, -1, total, session, true);

		SqlStatement preparedStatement = statements[SqlStatement3.RebuildRecoverAdvRetRunRecord.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ResultSet rs = ps.executeQuery();
			while (true) {
				try {
					if (rs.next()) {
						try {
							newDB.insertAdvRetRunRecord(rs);

							if (rebuildDebug) {
								session.log("Insert advRetRunRecord, key = " + rs.getString(1) + ", value = " + rs.getString(2));
							}

							++current;
							if ((current & 0x0001FFFF) == 0) {
								recordThrottled(tableName, current, total, session);
							}
						} catch (Throwable e) {
							session.log("[BlockDB.recoverAdvRetRunRecord] Fail to insert: key = " + rs.getString(1) + ", value = " + rs.getString(2) + " to advRetRunRecord table. Reason = " + e.getMessage());
						}
					} else {
						break;
					}
				} catch (Throwable e) {
					session.log("[BlockDB.recoverAdvRetRunRecord] Fail to list advRetRunRecord table. Reason = " + e.getMessage());
					break;
				}
			}
			rs.close();
		} finally {
			preparedStatement.release(ps);
			recordProgress(tableName, current, total, session, true);
		}
	}

	private void recoverBackupJob(BlockDB newDB, BackupSession session) throws SQLException {
		String tableName = "backupJob";
		long current = 0;
		long total = -1;
		try {
			total = getTableSize(tableName);
		} catch (Throwable t) {}
		recordProgress(tableName, -1, total, session, true);

		SqlStatement preparedStatement = statements[SqlStatement3.RebuildRecoverBackupJob.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ResultSet rs = ps.executeQuery();
			while (true) {
				try {
					if (rs.next()) {
						try {
							newDB.insertBackupJob(rs);

							if (rebuildDebug) {
								session.log("Insert backupJob, backupByJob = " + rs.getString(1) + ", maxBlockSeq = " + rs.getInt(2) + ", deletedByJob = " + rs.getString(3));
							}

							++current;
							if ((current & 0x0001FFFF) == 0) {
								recordThrottled(tableName, current, total, session);
							}
						} catch (Throwable e) {
							session.log("[BlockDB.recoverBackupJob] Fail to insert: backupByJob = " + rs.getString(1) + ", maxBlockSeq = " + rs.getInt(2) + ", deletedByJob = " + rs.getString(3) + " to backupJob table. Reason = " + e.getMessage());
						}
					} else {
						break;
					}
				} catch (Throwable e) {
					session.log("[BlockDB.recoverBackupJob] Fail to list backupJob table. Reason = " + e.getMessage());
					break;
				}
			}
			rs.close();
		} finally {
			preparedStatement.release(ps);
			recordProgress(tableName, current, total, session, true);
		}
	}

	private void recoverV2V3Migrate(BlockDB newDB, BackupSession session) throws SQLException {
		String tableName = "v2v3Migrate";
		long current = 0;
		long total = -1;
		try {
			total = getTableSize(tableName);
		} catch (Throwable t) {}
		recordProgress(tableName, -1, total, session, true);

		SqlStatement preparedStatement = statements[SqlStatement3.RebuildRecoverV2V3Migrate.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ResultSet rs = ps.executeQuery();
			while (true) {
				try {
					if (rs.next()) {
						try {
							newDB.insertV2V3Migrate(rs);

							if (rebuildDebug) {
								session.log("Insert v2v3Migrate, v3_fileID = " + rs.getLong(1) + ", v2_fileID = " + rs.getLong(2));
							}

							++current;
							if ((current & 0x0001FFFF) == 0) {
								recordThrottled(tableName, current, total, session);
							}
						} catch (Throwable e) {
							session.log("[BlockDB.recoverV2V3Migrate] Fail to insert: v3_fileID = " + rs.getLong(1) + ", v2_fileID = " + rs.getLong(2) + " to v2v3Migrate table. Reason = " + e.getMessage());
						}
					} else {
						break;
					}
				} catch (Throwable e) {
					session.log("[BlockDB.recoverV2V3Migrate] Fail to list v2v3Migrate table. Reason = " + e.getMessage());
					break;
				}
			}
			rs.close();
		} finally {
			preparedStatement.release(ps);
			recordProgress(tableName, current, total, session, true);
		}
	}

	private synchronized void insertInfo(ResultSet rs) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.RebuildInsertInfo.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			// copyRow may return a different statement than the one acquired. The reassignment
			// makes the finally block release the statement that was actually used.
			ps = InfoColumn2.copyRow(ps, rs);

			ps.executeUpdate();
			// afterUpdate runs only after a successful executeUpdate. A failed insert throws
			// before reaching it, and the caller's per-row catch then logs and skips that row.
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	private synchronized void insertPermission(ResultSet rs) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.RebuildInsertPermission.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ps = PermissionColumn.copyRow(ps, rs);

			ps.executeUpdate();
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	private synchronized void insertDirPath(ResultSet rs) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.RebuildInsertDirPath.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ps = DirPathColumn.copyRow(ps, rs);

			ps.executeUpdate();
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	private synchronized void insertDir(ResultSet rs) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.RebuildInsertDir.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ps = DirColumn.bindRow(ps, rs);

			ps.executeUpdate();
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	private synchronized void insertAdvRetRunRecord(ResultSet rs) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.RebuildInsertAdvRetRunRecord.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ps = RunRecordColumn.bindRow(ps, rs);

			ps.executeUpdate();
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	private synchronized void insertBackupJob(ResultSet rs) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.RebuildInsertBackupJob.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ps = BackupJobColumn.bindRow(ps, rs);

			ps.executeUpdate();
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	private synchronized void insertFile(ResultSet rs) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.RebuildInsertFile.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ps = FileColumn2.copyRow(ps, rs);

			ps.executeUpdate();
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	private synchronized void insertV2V3Migrate(ResultSet rs) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.RebuildInsertV2V3Migrate.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ps = V2v3MigrateTable.copyRow(ps, rs);

			ps.executeUpdate();
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	public String replaceLastBackupJobAttributes(String attrData) {
		String key = "last_backup_job_attributes";
		// A null from getInfoValue is taken to mean the key is missing, so the method inserts the
		// first time and updates after that. The returned value is the previous one, or null on
		// the first call.
		String oldValue = getInfoValue(key);
		if (oldValue == null) {
			addInfo(key, attrData);
		} else {
			updateInfo(key, attrData);
		}
		return oldValue;
	}

	public String getLastSuccessfulBackupJobAttributes() {
		return getInfoValue("last_successful_backup_job_attributes");
	}

	public void setLastSuccessfulBackupJobAttributes(String attrData) throws SQLException {
		String key = "last_successful_backup_job_attributes";
		// Passing null removes the key instead of storing a null value. After that,
		// getLastSuccessfulBackupJobAttributes returns null.
		if (attrData == null) {
			removeInfo(key);
		} else if (getInfoValue(key) == null) {
			addInfo(key, attrData);
		} else {
			updateInfo(key, attrData);
		}
	}

	public String getIntegrityCheckStatus() {
		return getInfoValue("integrity_check_status");
	}

	public void setIntegrityCheckStatus(String status) throws SQLException {
		if (status == null) {
			removeInfo("integrity_check_status");
		} else {
			getOrCreateInfo("integrity_check_status", status);
		}
		// The database is marked dirty on both paths, including removal.
		setDirty(true);
	}

	/**
	 * dbVersion must be set and be a decimal string before this is called. A null dbVersion gives
	 * a NullPointerException, and a non-numeric one gives a NumberFormatException. "1460" is
	 * accepted without being parsed.
	 */
	public boolean isVersion1200OrLater() {
		if (dbVersion.equals("1460")) {
			return true;
		}

		int version_1200 = Integer.parseInt("1200");
		return Integer.parseInt(dbVersion) >= version_1200;
	}

	public synchronized int migrateSubChunks(int chunkSeq, long fileID, long version) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.MigrateSubChunks.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		int i = 1;
		try {
			// The bind order is version, fileID, chunkSeq, which must match the order of the
			// placeholders in the MigrateSubChunks SQL. The return value is the number of rows the
			// update changed.
			ps.setLong(i++, version);
			ps.setLong(i++, fileID);
			ps.setInt(i++, chunkSeq);

			int result = ps.executeUpdate();
			afterUpdate();
			return result;
		} finally {
			preparedStatement.release(ps);
		}
	}

	public synchronized void copyChunksFromFile(long fromFileID, long toFileID) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.CopyChunksFromFile.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		int i = 1;
		try {
			// The target ID is bound first and the source ID second, the reverse of the parameter
			// order, to match the placeholder order in the CopyChunksFromFile SQL.
			ps.setLong(i++, toFileID);
			ps.setLong(i++, fromFileID);

			ps.executeUpdate();
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	/**
	 * SneakyThrows lets the SQLException from prepare or execute pass up without being declared.
	 */
	@SneakyThrows
	private void createBlockTable() {
		SqlStatement preparedStatement = statements[SqlStatement3.CreateBlockTable.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		int i = 1;
		try {
			ps.executeUpdate();
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	@SneakyThrows
	public void createUniqueBlockIndex() {
		SqlStatement preparedStatement = statements[SqlStatement3.CreateUniqueBlockIndex.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		int i = 1;
		try {
			ps.executeUpdate();
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	public BlockInfo getBlockFor(BlockKey blockKey) throws SQLException {
		return getBlock(blockKey.getFileId(), blockKey.getChunkSequence(), blockKey.getBlockIndex());
	}

	/**
	 * This never returns null. A missing row, or a row that fails to load, gives a
	 * PlaceholderBlockInfo, so callers have to tell a placeholder apart from a real block.
	 */
	public BlockInfo getBlock(long fileID, int chunkSequence, int blockIndex) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.GetBlock.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		int i = 1;
		try {
			ps.setLong(i++, fileID);
			ps.setInt(i++, chunkSequence);
			ps.setInt(i++, blockIndex);
			ResultSet rs = ps.executeQuery();
			try {
				if (rs.next()) {
					return new BlockInfo(rs);
				}
			} catch (SQLException ex) {
				// unreadable row: fall back to the placeholder below
			} finally {
				rs.close();
			}
		} finally {
			preparedStatement.release(ps);
		}
		return new PlaceholderBlockInfo();
	}

	private synchronized void updateBlock(long blockOffset, long blockSize, long compressedSize, long CSChecksum,
			byte blockType,
			Long version, String uploadType) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.UpdateBlock.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		int i = 1;
		try {
			ps.setLong(i++, blockSize);
			ps.setLong(i++, compressedSize);
			ps.setLong(i++, CSChecksum);
			ps.setByte(i++, blockType);
			// A null version or uploadType is stored as SQL NULL, so the parameter positions stay
			// fixed. blockOffset is always bound last, as the key of the WHERE clause.
			if (version != null) {
				ps.setLong(i++, version);
			} else {
				ps.setNull(i++, Types.NUMERIC);
			}
			if (uploadType != null) {
				ps.setString(i++, uploadType);
			} else {
				ps.setNull(i++, Types.INTEGER);
			}
			ps.setLong(i++, blockOffset);
			ps.executeUpdate();

			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}
    static final String chunkTableName;
    public static final String SELECT_RECYCLE_BIN_ITEM_SQL = "SELECT " + RecycleBinColumns.columnList()
            + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
    public static final String SELECT_RECYCLE_BIN_EXPIRED_SQL = "SELECT " + RecycleBinColumns.columnList()
            + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";
    public static final String COUNT_RECYCLE_BIN_FILES_SQL = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = "
            + FileSystemObjectType.FILE.ordinal();
    
    private synchronized BlockInfo insertBlockRecord(BlockKey key) throws SQLException { 
       // Placeholder keys skip all key fields and insert a fixed dummy row instead.
       if (key.isPlaceholder()) { 
          return insertPlaceholderBlock();
       }
       return insertBlock(key.getBackupByJob(), 
                         key.getBlockSeq(), 
                         key.getChunkNo(),
                         key.isBlockEncrypt(),
                         key.getFileSize(),
                         key.getOriginalFileSize(),
                         key.getCrc(),
                         key.isSharedBlock(),
                         key.getShrinkCount(),
                         null, 
                         null);
    }  // end of insertBlockRecord

    private synchronized BlockInfo insertBlock(long backupByJobID, int iBlockSeq, int iChunkNo, boolean blockEncrypt, long cachedFileSize, long cachedOriginalFileSize, long cachedCrc, boolean sharedBlock, byte shrinkCount, Long destId, String checksumStr) throws SQLException { 
       StatementTemplate prepableStatement = statements[BlockSql.InsertBlock.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement stmt = preparedStatement.acquire(connection);
       // Parameters are bound by a running index, so their order here must match the column order
       // of the InsertBlock statement exactly.
       int columnNum = 1;
       try {
          stmt.setLong(columnNum++, backupByJobID);
          stmt.setInt(columnNum++, iBlockSeq);
          stmt.setInt(columnNum++, iChunkNo);
          stmt.setBoolean(columnNum++, blockEncrypt);
          stmt.setLong(columnNum++, cachedFileSize);
          stmt.setLong(columnNum++, cachedOriginalFileSize);
          stmt.setLong(columnNum++, cachedCrc);
          stmt.setBoolean(columnNum++, sharedBlock);
          stmt.setByte(columnNum++, shrinkCount);

          if (destId != null) { 
             stmt.setLong(columnNum++, destId);
          } else {
             // Type code 2 is java.sql.Types.NUMERIC, used for a null destination id.
             stmt.setNull(columnNum++, 2);
          }

          if (checksumStr != null) { 
             stmt.setString(columnNum++, checksumStr);
          } else {
             // Type code 4 is java.sql.Types.INTEGER, used for a null checksum string.
             stmt.setNull(columnNum++, 4);
          }

          stmt.executeUpdate();

          ResultSet rs = stmt.getGeneratedKeys();
          try {
             // The new row id is read from the generated keys; if none is returned the method
             // falls through to the exception below.
             if (rs.next()) { 
                long newBlockId = rs.getLong(1);
                // markModified runs only after a key is returned, so a failed insert never marks
                // the store dirty.
                markModified();
                BlockInfo blockinfo = new BlockInfo(newBlockId, backupByJobID, iBlockSeq, iChunkNo, blockEncrypt, cachedFileSize, cachedOriginalFileSize, cachedCrc, sharedBlock, shrinkCount);
                return blockinfo;
             }
          }
          finally { 
             rs.close();
          }
       }
       finally {
          preparedStatement.release(stmt);
       }

       throw new SQLException("[BlockDB.insertBlock] Cannot insert Block File. lBackupByJob: " + backupByJobID + " iBlockSeq: " + iBlockSeq + " iChunkNo: " + iChunkNo);
    } 




         
    public synchronized long lookupOrInsertBlockId(long backupByJobID, int iBlockSeq, int iChunkNo, boolean blockEncrypt, 
                                                   long cachedFileSize, long cachedOriginalFileSize, long cachedCrc, 
                                                   boolean sharedBlock, byte shrinkCount, Long destId, String chunkData, Boolean update) 
                                                   throws SQLException { 
       String key = BlockKey.toKey(backupByJobID, iBlockSeq, iChunkNo);
       Long lBlockID = null;
       // The cache lock is taken inside the method's own monitor, so the lookup, the database read
       // and the insert or update happen as one step and two callers cannot insert the same key
       // twice.
       synchronized(blockIdCache) { 

          lBlockID = (Long) blockIdCache.get(key);
          if (lBlockID == null) { 
             BlockInfo blockinfo = getBlock(backupByJobID, iBlockSeq, iChunkNo);
             // An id of zero or less from getBlock means no row exists yet, so a new block is
             // inserted; otherwise the existing row is updated with the new sizes, crc, shrink
             // count, destination and checksum.
             if (blockinfo.id <= 0L) { 
                blockinfo = insertBlock(backupByJobID, iBlockSeq, iChunkNo, blockEncrypt, cachedFileSize, cachedOriginalFileSize, 
                                        cachedCrc, sharedBlock, shrinkCount, destId, chunkData);
             } else {
                updateBlock(blockinfo.id, cachedFileSize, cachedOriginalFileSize, cachedCrc, shrinkCount, destId, chunkData);
             }
             // Only a positive id is cached; a failed insert leaves lBlockID null, and the method
             // then unboxes it on return.
             if (blockinfo.id > 0L) { 
                // The cache key comes from blockinfo.path, while the lookup used BlockKey.toKey,
                // so a cache hit depends on those two producing the same string.
                blockIdCache.put(blockinfo.path, Long.valueOf(blockinfo.id));
                lBlockID = Long.valueOf(blockinfo.id); 
             }
          } else {
             // A cache hit still rewrites the row, so repeated calls always refresh the stored
             // sizes and checksum.
             updateBlock(lBlockID.longValue(), cachedFileSize, cachedOriginalFileSize, cachedCrc, shrinkCount, destId, chunkData);
          }
       }

       // The completed flag is updated only when a block id was found and the caller passed a
       // non-null update value; a null update leaves it untouched.
       if (lBlockID != null && update != null) {
          updateFileDataCompleted(lBlockID.longValue(), sharedBlock, update.booleanValue());
       }
       return lBlockID;
       
    } 




 
    private synchronized BlockInfo insertPlaceholderBlock() throws SQLException { 
       // The fixed job value 19700201000000L with sequence and chunk zero marks this as the
       // placeholder row; every size, crc and shrink count is zero and the block is flagged
       // encrypted and not shared.
       return insertBlock(19700201000000L, 0, 0, true, 0L, 0L, 0L, false, (byte) 0, null, null);
    }


    public long getChunkDedupeSize(boolean isOriginalDataSize) throws SQLException { 
       int iSql = (isOriginalDataSize ? BlockSql.GetChunkDedupeOriginalDataSizeWholeTable.ordinal() 
                                      : BlockSql.GetChunkDedupeDataSizeWholeTable.ordinal());

       StatementTemplate prepableStatement = statements[iSql];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       int columnNum = 1;
       try {
          ResultSet rs = pstmt.executeQuery();
          try { 
             if (rs.next()) { 
                return rs.getLong(1);
             }
          } finally { 
             rs.close();
          }
       }
       finally {
          preparedStatement.release(pstmt);
       }
       // A query that returns no row is reported as an error rather than a zero size.
       throw new SQLException("Cannot get chunk table's collective dedup size.");
    }  // end of getChunkDedupeSize


    public long getWholeFileDedupeSize(boolean isOriginalDataSize) throws SQLException { 
       int iSql = (isOriginalDataSize ? BlockSql.GetWholeFileDataDedupeOriginalDataSizeWholeTable.ordinal()
                                      : BlockSql.GetWholeFileDataDedupeDataSizeWholeTable.ordinal());

       StatementTemplate prepableStatement = statements[iSql];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       int columnNum = 1;
       try {
          ResultSet rs = pstmt.executeQuery();
          try { 
             if (rs.next()) { 
                return rs.getLong(1);
             }
          } finally { 
             rs.close();
          }
       }
       finally {
          preparedStatement.release(pstmt);
       }
       throw new SQLException("Cannot get chunk table's collective dedup size.");
    }  // end of getWholeFileDedupeSize


    public long getBlockCount() throws SQLException { 
       // This reads the statement named for total file size, and its error text says the same.
       StatementTemplate prepableStatement = statements[BlockSql.GetTotalBlockFileFileSizeTable.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       int columnNum = 1;
       try {
          ResultSet rs = pstmt.executeQuery();
          try { 
             if (rs.next()) { 
                return rs.getLong(1);
             }
          } finally { 
             rs.close();
          }
       }
       finally {
          preparedStatement.release(pstmt);
       }
       throw new SQLException("Cannot get block file table's total file size.");
    }

    public long getLastBlockSeq() throws SQLException { 
       // This reads the statement named for total original file size, and its error text says the
       // same.
       StatementTemplate prepableStatement = statements[BlockSql.GetTotalBlockFileOriginalFileSizeTable.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       int columnNum = 1;
       try {
          ResultSet rs = pstmt.executeQuery();
          try { 
             if (rs.next()) { 
                return rs.getLong(1);
             }
          } finally { 
             rs.close();
          }
       }
       finally {
          preparedStatement.release(pstmt);
       }
       throw new SQLException("Cannot get block file table's total original file size.");
    }


    @Override
    public long getRestoreSnapshotFileId(long jobId, long nonSnapshotId) throws SQLException { 
       // Zero or negative ids have no snapshot counterpart, so the query is skipped and -1
       // returned, the same value as when no row matches.
       if (nonSnapshotId <= 0L) { 
          return -1L;
       }
       StatementTemplate prepableStatement = statements[BlockSql.GetRestoreSnapshotFileID.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       int columnNum = 1;
       try {
          pstmt.setLong(columnNum++, jobId);
          pstmt.setLong(columnNum++, nonSnapshotId);
          ResultSet rs = pstmt.executeQuery();
          try { 
             if (rs.next()) { 
                return rs.getLong(1);
             }
          } finally { 
             rs.close();
          }
       }
       catch (SQLException ex) { 
          throw ex;
       }
       finally {
          preparedStatement.release(pstmt);
       }
       return -1L;
    }  // end of getRestoreSnapshotFileId

    
    private void createBackupJobTable2() { 
       try {
          StatementTemplate prepableStatement = statements[BlockSql.CreateBackupJobTable.ordinal()];
          SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
          PreparedStatement pstmt = preparedStatement.acquire(connection);

          try {
             pstmt.executeUpdate();
          } finally {
             preparedStatement.release(pstmt);
          }
       } catch (Throwable undeclared$) {
          // Any checked exception from the statement is rethrown unchecked, so this method
          // declares none.
          throw rethrow$(undeclared$);
       }

    }  // end of createBackupJobTable2

    
    private void createV2V3MigrateTable() { 
       try {
          StatementTemplate prepableStatement = statements[BlockSql.CreateV2V3MigrateTable.ordinal()];
          SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
          PreparedStatement pstmt = preparedStatement.acquire(connection);

          try {
             pstmt.executeUpdate();
          } finally {
             preparedStatement.release(pstmt);
          }
       } catch (Throwable undeclared$) {
          // Any checked exception from the statement is rethrown unchecked, so this method
          // declares none.
          throw rethrow$(undeclared$);
       }

    }  // end of createV2V3MigrateTable


    public synchronized BackupResultSet listFileBlocks(String path, long lBackupByJob, boolean includeDir, boolean includeFile, BlockFilter filter) throws SQLException { 

       final long backupByJob = lBackupByJob;

       ArrayList subList = new ArrayList(2);

       if (includeDir) { 
          // Both bounds share type 0 and the same path, so only the backup job value varies, from
          // Long.MIN_VALUE up to backupByJob inclusive of everything at or before that job.
          BackupResultSet dirs = queryDirItems(new BackupDatabaseFileKey(-1L, (byte) 0, path, Long.MIN_VALUE),
                                               new BackupDatabaseFileKey(-1L, (byte) 0, path, backupByJob),
                                               true,
                                               filter);
          subList.add(dirs);
       }
       if (includeFile) { 
                                               
          // Type 1 at the lower bound and 127 at the upper bound select all file object types for
          // this exact path, up to the given backup job.
          BackupResultSet files = queryFileItems(new BackupDatabaseFileKey(-1L, (byte) 1, path, Long.MIN_VALUE),
                                                 new BackupDatabaseFileKey(-1L, (byte) 127, path, backupByJob),
                                                 true,
                                                 filter);
          subList.add(files);
       }

       // The result merges the directory range first and the file range second; when both flags
       // are false the list is empty.
       BackupRangeList result = new BackupRangeList(subList, dbName);

       return result;

    }  // end of listFileBlocks


    
    public synchronized BackupResultSet listFileBlocksUnderPath(String path, long lBackupByJob, boolean includeDir, boolean includeFile, BlockFilter filter) throws SQLException { 

       String p = path;
       String dirSeparator = "\\";
       // An empty path keeps the backslash separator and gets no trailing separator, so the range
       // then spans every path from "\0" upward.
       if (p.length() > 0) { 
          dirSeparator = com.ixdaria.afc.util.PathUtils.getSeparator(p);
          // The separator is appended only when missing, so "a\b" and "a\b\" produce the same
          // prefix "a\b\" and the same key range.
          if (!p.endsWith(dirSeparator)) { 
             p += dirSeparator;
          }
       }

       ArrayList subList = new ArrayList(2);

       // key range from just after the directory prefix up to the highest possible path under it
       if (includeDir) { 
          // The lower bound appends a NUL so the range starts just past the directory itself; the
          // upper bound appends a run of U+FFFF so every path that begins with the prefix sorts
          // below it, for names up to that many characters deep of top code units.
          BackupResultSet dirs = queryDirItems(new BackupDatabaseFileKey(-1L, (byte) 0, p + "\0", Long.MIN_VALUE),
                                              new BackupDatabaseFileKey(-1L, (byte) 0, p + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", lBackupByJob),
                                               true,
                                               filter);
          subList.add(dirs);
       }
       if (includeFile) { 
                                               
          // Files use type bytes 1 through 127 while directories use only 0, so this range covers
          // every non-directory object type under the prefix.
          BackupResultSet files = queryFileItems(new BackupDatabaseFileKey(-1L, (byte) 1, p + "\0", Long.MIN_VALUE),
                                                 new BackupDatabaseFileKey(-1L, (byte) 127, p + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", lBackupByJob),
                                                 true,
                                                 filter);
          subList.add(files);
       }

       // Unlike listFileBlocks, the second argument here is the detected separator rather than
       // dbName.
       BackupRangeList result = new BackupRangeList(subList, dirSeparator);

       return result;

    }  // end of listFileBlocksUnderPath


    
    public void deleteChunk(long chunkId, ChunkDeleteHandler callback) throws SQLException {
       // A negative chunk id is ignored silently.
       if (chunkId < 0L) { 
          return;
       }

       // With a callback the delete statement must return the deleted row, so a different
       // statement is chosen and run with executeQuery instead of executeUpdate.
       int iSql = (callback != null ? BlockSql.DeleteChunkWithResult
                                    : BlockSql.DeleteChunk).ordinal();
       StatementTemplate prepableStatement = statements[iSql];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       int columnNum = 1;
       try { 
          pstmt.setLong(columnNum++, chunkId);
          if (callback == null) { 
             pstmt.executeUpdate();
             markModified();
             return;
          }
          else { 
             // When the callback asks for a check, a chunk that cannot be found or is still in use
             // is left in place and the callback is never told.
             if(callback.shouldCheckChunk()) { 
                BlockFileInfo chunk = getChunkByChunkID(chunkId, false, null, "", true);

                if(chunk == null || chunk.isInUse()) { 
                   return;
                }
             }

             try { 
                ResultSet rs = pstmt.executeQuery();
                try { 
                   if (rs.next()) { 
                      long id = rs.getLong(1);
                      // The callback is told before the owning block is deleted; column 1 is the
                      // block id passed to deleteBlock, and columns 2 and 3 are passed straight to
                      // the callback.
                      callback.onChunkDeleted(chunkId, rs.getLong(2), rs.getInt(3));
                      deleteBlock(id, callback);
                   }
                }
                finally { 
                   rs.close();
                } 
             } catch(java.sql.SQLException ex) { 
                callback.onError(ex, chunkId);
             }
          }
       }
       finally { 
          preparedStatement.release(pstmt);
       }
    }  // end of deleteChunk


    public BackupResultSet getBackupFileInLaterSnapshot(BackupFile newFile) throws SQLException { 
       

       StatementTemplate prepableStatement = statements[BlockSql.GetBackupFileInLaterSnapshot.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       ResultSet rs = null;
       int columnNum = 1;
       try {
          pstmt.setString(columnNum++, newFile.getParentPath());
          pstmt.setString(columnNum++, newFile.getName());
          pstmt.setLong(columnNum++, newFile.getBackupTime());
          rs = pstmt.executeQuery();
          // On success the result set, statement and template are handed to BackupResultSet, which
          // then owns them; they are released here only if an exception is thrown.
          BackupResultSet result = new BackupResultSet(dbName, rs, pstmt, false, preparedStatement, this);
          return result;
       } catch (SQLException e) { 
          if (rs != null) { 
             rs.close(); 
          }
          preparedStatement.release(pstmt);
          throw e;
       }
    }  // end of getBackupFileInLaterSnapshot


    private synchronized void rebuildInsertBlockFile(ResultSet rs) throws SQLException { 

       StatementTemplate prepableStatement = statements[BlockSql.RebuildInsertBlockFile.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       try { 
          // copyRow may return a different statement, and that returned one is what gets released.
          pstmt = BlockFileColumn.copyRow(pstmt, rs);
          pstmt.executeUpdate();
          markModified();
       } finally { 
          preparedStatement.release(pstmt);
       }

    }  // end of rebuildInsertBlockFile

   
    private synchronized void rebuildInsertChunk(ResultSet rs) throws SQLException { 
       
       StatementTemplate prepableStatement = statements[BlockSql.RebuildInsertChunk.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       try { 
          pstmt = ChunkColumn.copyRow(pstmt, rs);
          pstmt.executeUpdate();
          markModified();
       } finally { 
          preparedStatement.release(pstmt);
       }
    }  // end of rebuildInsertChunk


    private synchronized void rebuildInsertFileChunkMap(ResultSet rs) throws SQLException { 

       StatementTemplate prepableStatement = statements[BlockSql.RebuildInsertFileChunkMap.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       try { 
          pstmt = FileChunkMapColumn.copyRow(pstmt, rs);
          pstmt.executeUpdate();
          markModified();
       } finally { 
          preparedStatement.release(pstmt);
       }
        

    }  // end of rebuildInsertFileChunkMap


    private synchronized void rebuildInsertWholeFileData(ResultSet rs) throws SQLException { 

       StatementTemplate prepableStatement = statements[BlockSql.RebuildInsertWholeFileData.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       try { 
          pstmt = WholeFileDataColumn.copyRow(pstmt, rs);
          pstmt.executeUpdate();
          markModified();
       } finally { 
          preparedStatement.release(pstmt);
       }

    }  // end of rebuildInsertWholeFileData

    
    private void recoverBlockFile(BlockDB backupdb, BackupSession backupSession) throws SQLException { 
       String table = "blockFile";
       long counter = 0L;
       long totalRows = -1L;
       try { 
          // A failure to read the table size is ignored and the total stays -1, which is passed on
          // to the progress reports.
          totalRows = this.getTableSize(table);
       } catch(Throwable _t) { 
       }
       // The initial report uses -1 as the counter to mark the start of this table.
       recordProgress(table, -1L, totalRows, backupSession, true);

       StatementTemplate prepableStatement = statements[BlockSql.RebuildRecoverBlockFile.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       try { 
          ResultSet rs = pstmt.executeQuery();
          try { 
             while (rs.next()) { 
                try { 
                   // Rows are read from this database and written into backupdb, so a failed row
                   // is logged and skipped while the copy continues with the next one.
                   backupdb.rebuildInsertBlockFile(rs);
                   if (rebuildDebug) { 

                      backupSession.log("Insert blockFile, id = " + rs.getInt(BlockFileColumn.ID.getColumn()) +
                               ",backupByJob = " + rs.getLong(BlockFileColumn.BACKUP_BY_JOB.getColumn()) +
                               ",blockSeq = " + rs.getInt(BlockFileColumn.BLOCK_SEQ.getColumn()) +
                               ",chunkNo = " + rs.getInt(BlockFileColumn.CHUNK_NO.getColumn()) +
                               ",blockEncrypt = " + rs.getBoolean(BlockFileColumn.BLOCK_ENCRYPT.getColumn()) +
                               ",destId = " + rs.getLong(BlockFileColumn.DEST_ID.getColumn()) +
                               ",fileSize = " + rs.getInt(BlockFileColumn.FILE_SIZE.getColumn()) +
                               ",originalFileSize = " + rs.getInt(BlockFileColumn.ORIGINAL_FILE_SIZE.getColumn()) +
                               ",sharedBlock = " + rs.getBoolean(BlockFileColumn.SHARED_BLOCK.getColumn()) +
                               ",shrinkCount = " +rs.getByte(BlockFileColumn.SHRINK_COUNT.getColumn()) + 
                               ",crc = " + rs.getObject(BlockFileColumn.CRC.getColumn()) + 
                               ",sValicationChecksum = " + rs.getObject(BlockFileColumn.VALIDATION_CHECKSUM.getColumn()));
                   }
                   // The mask 0x1FFFF makes progress report once every 131072 rows, for example at
                   // rows 131072 and 262144.
                   if ((++counter & 0x1FFFFL) == 0L) { 
                      recordThrottled(table, counter, totalRows, backupSession);
                   }
                }
                catch(Throwable th) { 
                   backupSession.log("[BlockDB.recoverBlockFile]" + 
                               " Fail to insert: id = " + rs.getInt(BlockFileColumn.ID.getColumn()) +
                               ",backupByJob = " + rs.getLong(BlockFileColumn.BACKUP_BY_JOB.getColumn()) +
                               ",blockSeq = " + rs.getInt(BlockFileColumn.BLOCK_SEQ.getColumn()) +
                               ",chunkNo = " + rs.getInt(BlockFileColumn.CHUNK_NO.getColumn()) +
                               ",blockEncrypt = " + rs.getBoolean(BlockFileColumn.BLOCK_ENCRYPT.getColumn()) +
                               ",destId = " + rs.getLong(BlockFileColumn.DEST_ID.getColumn()) +
                               ",fileSize = " + rs.getInt(BlockFileColumn.FILE_SIZE.getColumn()) +
                               ",originalFileSize = " + rs.getInt(BlockFileColumn.ORIGINAL_FILE_SIZE.getColumn()) +
                               ",sharedBlock = " + rs.getBoolean(BlockFileColumn.SHARED_BLOCK.getColumn()) +
                               ",shrinkCount = " +rs.getByte(BlockFileColumn.SHRINK_COUNT.getColumn()) +
                               ",crc = " + rs.getObject(BlockFileColumn.CRC.getColumn()) + 
                               ",sValicationChecksum = " + rs.getObject(BlockFileColumn.VALIDATION_CHECKSUM.getColumn()) + 
                               " to blockFile table. Reason = " + th.getMessage());
                }
             } 
          } catch (Throwable th) { 
             backupSession.log("[BlockDB.recoverBlockFile]" + 
                          " Fail to list blockFile table. Reason = " + th.getMessage());
          } finally {
             rs.close();
          }
       }
       finally {
          preparedStatement.release(pstmt);
          // The final progress report runs even after a failure, with the number of rows copied so
          // far.
          recordProgress(table, counter, totalRows, backupSession, true);
       }
    }  // end of recoverBlockFile


    private void recoverChunk(BlockDB backupdb, BackupSession backupSession) throws SQLException { 
       String table = "chunk";
       long counter = 0L;
       long totalRows = -1L;
       try { 
          totalRows = this.getTableSize(table);
       } catch(Throwable _t) { 
       }
       recordProgress(table, -1L, totalRows, backupSession, true);

       StatementTemplate prepableStatement = statements[BlockSql.RebuildRecoverChunk.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       try { 
          ResultSet rs = pstmt.executeQuery();
          try { 
             while (rs.next()) { 
                try { 
                   backupdb.rebuildInsertChunk(rs);
                   if (rebuildDebug) { 
                      backupSession.log("Insert chunk, id = " + rs.getInt(ChunkColumn.ID.getColumn()) +
                               ",offset = " + rs.getInt(ChunkColumn.OFFSET.getColumn()) +
                               ",length = " + rs.getInt(ChunkColumn.LENGTH.getColumn()) +
                               ",originalLength = " + rs.getInt(ChunkColumn.ORIGINAL_LENGTH.getColumn()) +
                               ",crypto = " + rs.getLong(ChunkColumn.CRYPTO.getColumn()) +
                               ",type = " + rs.getInt(ChunkColumn.TYPE.getColumn()) +
                               ",rawChecksum = " + rs.getByte(ChunkColumn.RAW_CHECKSUM.getColumn()) + 
                               ",rawChecksumType = " + rs.getInt(ChunkColumn.RAW_CHECKSUM_TYPE.getColumn()) + 
                               ",checksum = " + rs.getByte(ChunkColumn.CHECKSUM.getColumn()) + 
                               ",checksumType = " + rs.getInt(ChunkColumn.CHECKSUM_TYPE.getColumn()) +
                               ",completed = " + rs.getInt(ChunkColumn.COMPLETED.getColumn()) + 
                               ",blockId = " + rs.getLong(ChunkColumn.BLOCK_ID.getColumn()) +
                               ", restoreDrillStatus = " + rs.getInt(ChunkColumn.RESTORE_DRILL_STATUS.getColumn()) + 
                               ", restoreDrillStatus = " + rs.getInt(ChunkColumn.RESTORE_DRILL_STATUS_REASON.getColumn()) +
                               ", restoreDrillStatus = " + rs.getLong(ChunkColumn.RESTORE_DRILL_JOB.getColumn()));
                   }
                   // Progress is reported every 131072 copied chunk rows, the same interval as the
                   // block file copy.
                   if ((++counter & 0x1FFFFL) == 0L) { 
                      recordThrottled(table, counter, totalRows, backupSession);
                   }
                }
                catch(Throwable th) { 
                   backupSession.log("[BlockDB.recoverChunk]" + 
                               " Fail to insert: id = " + rs.getInt(ChunkColumn.ID.getColumn()) +
                               ",offset = " + rs.getInt(ChunkColumn.OFFSET.getColumn()) +
                               ",length = " + rs.getInt(ChunkColumn.LENGTH.getColumn()) +
                               ",originalLength = " + rs.getInt(ChunkColumn.ORIGINAL_LENGTH.getColumn()) +
                               ",crypto = " + rs.getLong(ChunkColumn.CRYPTO.getColumn()) +
                               ",type = " + rs.getInt(ChunkColumn.TYPE.getColumn()) +
                               ",rawChecksum = " + rs.getByte(ChunkColumn.RAW_CHECKSUM.getColumn()) + 
                               ",rawChecksumType = " + rs.getInt(ChunkColumn.RAW_CHECKSUM_TYPE.getColumn()) + 
                               ",checksum = " + rs.getByte(ChunkColumn.CHECKSUM.getColumn()) + 
                               ",checksumType = " + rs.getInt(ChunkColumn.CHECKSUM_TYPE.getColumn()) +
                               ",completed = " + rs.getInt(ChunkColumn.COMPLETED.getColumn()) + 
                               ",blockId = " + rs.getLong(ChunkColumn.BLOCK_ID.getColumn()) + 
                               "restoreDrillStatus = " + rs.getInt(ChunkColumn.RESTORE_DRILL_STATUS.getColumn()) +
                               ", restoreDrillStatus = " + rs.getInt(ChunkColumn.RESTORE_DRILL_STATUS_REASON.getColumn()) +
                               ", restoreDrillStatus = " + rs.getLong(ChunkColumn.RESTORE_DRILL_JOB.getColumn()) +
                               " to chunk table. Reason = " + th.getMessage());
                }
             } 
          } catch (Throwable th) { 
             backupSession.log("[BlockDB.recoverChunk]" + 
                          " Fail to list chunk table. Reason = " + th.getMessage());
          } finally {
             rs.close();
          }
       }
       finally {
          preparedStatement.release(pstmt);
          recordProgress(table, counter, totalRows, backupSession, true);
       }
    }  // end of recoverChunk


    private void recoverFileChunkMap(BlockDB backupdb, BackupSession backupSession) throws SQLException { 
       String table = "fileChunkMap";
       long counter = 0L;
       long totalRows = -1L;
       try { 
          totalRows = this.getTableSize(table);
       } catch(Throwable _t) { 
       }
       recordProgress(table, -1L, totalRows, backupSession, true);

       StatementTemplate prepableStatement = statements[BlockSql.RebuildRecoverFileChunkMap.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       try { 
          ResultSet rs = pstmt.executeQuery();
          try { 
             while (rs.next()) { 
                try { 
                   backupdb.rebuildInsertFileChunkMap(rs);
                   if (rebuildDebug) { 
                      backupSession.log("Insert fileChunkMap, fileChunkNum = " + rs.getInt(FileChunkMapColumn.FILE_CHUNK_NUM.getColumn()) +
                               ",subChunkSeq = " + rs.getInt(FileChunkMapColumn.SUB_CHUNK_SEQ.getColumn()) +
                               ",fileId = " + rs.getInt(FileChunkMapColumn.FILE_ID.getColumn()) +
                               ",chunkId = " + rs.getInt(FileChunkMapColumn.CHUNK_ID.getColumn()) +
                               ",offset = " + rs.getLong(FileChunkMapColumn.OFFSET.getColumn()));
                   }
                   // Progress is reported every 131072 copied mapping rows, the same interval as
                   // the other recovery copies.
                   if ((++counter & 0x1FFFFL) == 0L) { 
                      recordThrottled(table, counter, totalRows, backupSession);
                   }
                }
                catch(Throwable th) { 
                   backupSession.log("[BlockDB.recoverFileChunkMap]" + 
                               " Fail to insert: fileChunkNum = " + rs.getInt(FileChunkMapColumn.FILE_CHUNK_NUM.getColumn()) +
                               ",subChunkSeq = " + rs.getInt(FileChunkMapColumn.SUB_CHUNK_SEQ.getColumn()) +
                               ",fileId = " + rs.getInt(FileChunkMapColumn.FILE_ID.getColumn()) +
                               ",chunkId = " + rs.getInt(FileChunkMapColumn.CHUNK_ID.getColumn()) +
                               ",offset = " + rs.getLong(FileChunkMapColumn.OFFSET.getColumn()) + 
                               " to fileChunkMap table. Reason = " + th.getMessage());
                }
             } 
          } catch (Throwable th) { 
             backupSession.log("[BlockDB.recoverFileChunkMap]" + 
                          " Fail to list fileChunkMap table. Reason = " + th.getMessage());
          } finally {
             rs.close();
          }
       }
       finally {
          preparedStatement.release(pstmt);
          recordProgress(table, counter, totalRows, backupSession, true);
       }
    }  // end of recoverFileChunkMap
	/**
	 * LIMIT 1 makes this a check for whether any other file shares the block sequence, not a full
	 * listing.
	 */
	static final String FILE_BLOCK_SEQ_OTHER_ID_QUERY = FILE_BLOCK_SEQ_QUERY + " AND file.id != ? LIMIT 1";

	// Assigned in the static initializer.
	private static final String PRIVATE_QUERY_SQL;
	static final String SHARED_QUERY_SQL;
	static final String SHARED_LOOKUP_SQL;

	// Copies the rows of the wholeFileData table into the given database while rebuilding.
	private void recoverWholeFileData(BlockDB fixDB, BackupSession bs) throws SQLException
	{
		String tableName = "wholeFileData";

		final long progressMask = 0x1ffffL;

		long current = 0;
		// A total of -1 tells recordProgress that the table size is unknown.
		long total = -1;

		try {
			total = getTableSize(tableName);
		} catch(Throwable t) {
			// total stays -1 when the size is unknown
		}

		// The opening progress record uses -1 as the current count, before any row is read.
		recordProgress(tableName, -1, total, bs, true);
		AbstractStatement stmt = statements[SqlStatement3.RebuildRecoverWholeFileData.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(connection);
		try {
			ResultSet rs = ps.executeQuery();
			try {
				while(rs.next()) {
					// A failure on one row is logged and skipped, so one bad row does not stop the
					// rest of the table from being copied.
					try {
						fixDB.rebuildInsertWholeFileData(rs);
						if(rebuildDebug) {
							bs.log("Insert wholeFileData, id = " + rs.getInt(WholeFileDataColumn.ID.getName()) + ",offset = " + rs.getInt(WholeFileDataColumn.OFFSET.getName()) +
									",length = " + rs.getInt(WholeFileDataColumn.LENGTH.getName()) + ",originalLength = " + rs.getInt(WholeFileDataColumn.ORIGINAL_LENGTH.getName()) +
									",crypto = " + rs.getLong(WholeFileDataColumn.CRYPTO.getName()) + ",rawChecksum = " + rs.getByte(WholeFileDataColumn.RAW_CHECKSUM.getName()) +
									",rawChecksumType = " + rs.getInt(WholeFileDataColumn.RAW_CHECKSUM_TYPE.getName()) + ",checksum = "
									+ rs.getByte(WholeFileDataColumn.CHECKSUM.getName()) + ",checksumType = " + rs.getInt(WholeFileDataColumn.CHECKSUM_TYPE.getName())
									+ ",completed = " + rs.getInt(WholeFileDataColumn.COMPLETED.getName()) + ",blockId = " + rs.getLong(WholeFileDataColumn.BLOCK_ID.getName()));
						}
						current++;
						// With the mask 0x1ffff, progress is recorded once every 131072 rows. For
						// example, current = 131072 or 262144 triggers it, while 131073 does not.
						if((current & progressMask) == 0) {
							recordThrottled(tableName, current, total, bs);
						}
					} catch(Throwable t) {
						// Log the failed row and go on with the next one
						bs.log("[BlockDB.recoverWholeFileData] Fail to insert: id = " + rs.getInt(WholeFileDataColumn.ID.getName()) + ",offset = " +
								rs.getInt(WholeFileDataColumn.OFFSET.getName()) + ",length = " + rs.getInt(WholeFileDataColumn.LENGTH.getName()) +
								",originalLength = " + rs.getInt(WholeFileDataColumn.ORIGINAL_LENGTH.getName()) + ",crypto = " + rs.getLong(WholeFileDataColumn.CRYPTO.getName()) +
								",rawChecksum = " + rs.getByte(WholeFileDataColumn.RAW_CHECKSUM.getName()) +
								",rawChecksumType = " + rs.getInt(WholeFileDataColumn.RAW_CHECKSUM_TYPE.getName()) + ",checksum = " + rs.getByte(WholeFileDataColumn.CHECKSUM.getName()) +
								",checksumType = " + rs.getInt(WholeFileDataColumn.CHECKSUM_TYPE.getName()) + ",completed = " + rs.getInt(WholeFileDataColumn.COMPLETED.getName()) +
								",blockId = " + rs.getLong(WholeFileDataColumn.BLOCK_ID.getName()) + "restoreDrillStatus = " + rs.getInt(WholeFileDataColumn.RESTORE_DRILL_STATUS.getName()) +
								", restoreDrillStatus = " + rs.getInt(WholeFileDataColumn.RESTORE_DRILL_STATUS_REASON.getName()) + ", restoreDrillStatus = " +
								rs.getLong(WholeFileDataColumn.RESTORE_DRILL_JOB.getName()) + " to wholeFileData table. Reason = " + t.getMessage());
					}
				}
			} catch(Throwable t) {
				// A failure while stepping through rows ends the copy, but it is only logged and
				// not thrown, so the caller cannot tell a partial copy from a full one.
				bs.log("[BlockDB.recoverWholeFileData] Fail to list wholeFileData table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		} finally {
			stmt.release(ps);
			// The final progress record is written even when listing fails part way, so it shows
			// how many rows were copied.
			recordProgress(tableName, current, total, bs, true);
		}
	}

	// BLOCK DB QUERY API
	public synchronized void applyUpdate(BlockDBConfig backupJob, boolean insideTransaction)
	{
		try {
			String sql = buildInsertBackupJobSql(backupJob, insideTransaction);
			Statement s = connection.createStatement();
			try  {
				s.executeUpdate(sql);
			} finally {
				s.close();
			}
			// The refresh runs only after the insert statement has succeeded.
			refresh(true);
		} catch(Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}


	// DB admin
	public void createV2V3MigrateIndex() {
		try {
			AbstractStatement stmt = statements[SqlStatement3.CreateV2V3MigrateIndex.ordinal()].acquire(new Object[0]);
			{
				// Every acquire is paired with a release of the prepared statement in finally, so
				// the pool entry is returned even when the update fails.
				PreparedStatement ps = stmt.prepare(this.connection);
				try {
					ps.executeUpdate();
				} finally {
					stmt.release(ps);
				}
			}
		} catch(Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}


	// methods for manual delete block process
    public synchronized void deleteBlock(long blockId, ChunkDeleteHandler dbHandler) throws SQLException {
    	// Negative block ids are ignored without touching the database.
    	if(blockId < 0) {
    		return;
    	}

    	// fetch the information about the block to be deleted.
    	BlockInfo b = getBlockData(blockId);
    	// A missing block, or one that failed to load, gives a placeholder, so there is nothing to
    	// delete.
    	if(b instanceof PlaceholderBlockInfo) {
    		// the block is supposed to be not exist
    		return;
    	}

    	String path = b.getPath();

		// The delete and the cache eviction run under the cache lock, so readers of blockIdCache
		// never see a path whose block row is already gone.
		synchronized(blockIdCache)
		{
			executeDeleteBlock(blockId, dbHandler);
			blockIdCache.remove(path);
		}
	}

    private synchronized void executeDeleteBlock(long id, ChunkDeleteHandler handler) throws SQLException {
    	// The handler decides which statement runs: with a handler the delete statement returns
    	// the removed row; without one it only updates.
    	int index = handler != null ? SqlStatement3.DeleteBlockWithResult.ordinal() : SqlStatement3.DeleteBlock.ordinal();
    	AbstractStatement stmt = statements[index].acquire(new Object[0]);
    	PreparedStatement ps = stmt.prepare(connection);

    	int pos = 1;

    	try {
    		ps.setLong(pos++, id);
    		if(handler == null) {
    			// update only
    			ps.executeUpdate();
    			// Only the update-only path commits here.
    			commitChanges();
    		} else {
    			// result expected

    			try {
    				ResultSet rs = ps.executeQuery();
    				try {
    					if(rs.next()) {
    						// Only the first returned row is passed to the handler.
    						handler.onDeleted(rs.getLong(1),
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
    			} catch(SQLException e) {
    				// Query errors go to the handler with the block id and are not rethrown, so
    				// the caller sees a normal return.
    				handler.onError(e, id);
    			}
    		}

    	} finally {
    		stmt.release(ps);
    	}
    }

	public BlockKey getFileData(String path, String frameworkSkipFileSystemRestore, long fileId, String destinationPath) throws SQLException
	{
		AbstractStatement stmt = statements[SqlStatement3.GetFileDataByFileID.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(connection);

		int pos = 1;

		ResultSet rs = null;
		try {
			ps.setLong(pos++, fileId);
			rs = ps.executeQuery();
			try {
				// An unknown fileId gives null rather than an exception.
				if(!rs.next()) {
					// If there is no entry, return null.
					return null;
				}
				return BlockKey.fromResultSet(rs, true, rootPath, destinationPath, true);
			} finally {
				rs.close(); // close the result set
			}

		} catch(SQLException sqle) {
			 // In this path rs has already been closed by the inner finally block, so it is closed
			 // a second time.
			 if(rs != null) {
				 rs.close();
			 }
			 throw sqle;
		} finally {
			stmt.release(ps);
		}
	}

	public String getDirPath() {
		return bsTypeValue;
	}

	/* START - to verify dir table / file table is empty or not */
	public synchronized boolean isDirTableEmpty() {
		try {
    		AbstractStatement stmt = statements[SqlStatement3.GetFirstItemFromDirTable.ordinal()].acquire(new Object[0]);
    		PreparedStatement ps = stmt.prepare(connection);

    		ResultSet rs = null;

    		try {
    			rs = ps.executeQuery();
    			try {
    				// A table counts as empty when the probe query returns no row.
    				return rs.next() ? false : true;
    			} finally {
    				rs.close();
    			}
    		} catch(SQLException sqle) {
    			if(rs != null) {
    				rs.close();
    			}

    			throw sqle;
    		} finally {
    			stmt.release(ps);
    		}
		} catch(Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
    }

	public synchronized boolean isFileTableEmpty() {
		try {
    		AbstractStatement stmt = statements[SqlStatement3.GetFirstItemFromFileTable.ordinal()].acquire(new Object[0]);
    		PreparedStatement ps = stmt.prepare(connection);

    		ResultSet rs = null;

    		try {
    			rs = ps.executeQuery();
    			try {
    				return rs.next() ? false : true;
    			} finally {
    				rs.close();
    			}
    		} catch(SQLException sqle) {
    			if(rs != null) {
    				rs.close();
    			}

    			throw sqle;
    		} finally {
    			stmt.release(ps);
    		}
		} catch(Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
    }

	public synchronized boolean isNonZeroSizedFileTableEmpty() {
		try {
    		AbstractStatement stmt = statements[SqlStatement3.GetFirstNonZeroSizedItemFromFileTable.ordinal()].acquire(new Object[0]);
    		PreparedStatement ps = stmt.prepare(connection);

    		ResultSet rs = null;

    		try {
    			rs = ps.executeQuery();
    			try {
    				return rs.next() ? false : true;
    			} finally {
    				rs.close();
    			}
    		} catch(SQLException sqle) {
    			if(rs != null) {
    				rs.close();
    			}

    			throw sqle;
    		} finally {
    			stmt.release(ps);
    		}
		} catch(Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
    }

	public FileIdMissingResultIterator listV2FileIdsMissing() throws SQLException {
		AbstractStatement stmt = statements[SqlStatement3.GetV2FileIDMissingResult.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(connection);

		ResultSet rs = null;

		try {
			rs = ps.executeQuery();
			// The iterator takes ownership of rs, ps and stmt on success, and the caller must
			// close it to release the pooled statement.
			return new FileIdMissingResultIterator(rs, ps, stmt);
		} catch(SQLException sqle) {
			 if(rs != null) {
				 rs.close();
			 }
			 stmt.release(ps);
			 throw sqle;
		}
	}

	public ChunkIncorrectResultIterator listV2ChunkOffsetIncorrect() throws SQLException {
		AbstractStatement stmt = statements[SqlStatement3.GetV2ChunkOffsetIncorrectResult.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(connection);

		ResultSet rs = null;

		try {
			rs = ps.executeQuery();
			// Same ownership rule as above: closing the iterator releases the statement.
			return new ChunkIncorrectResultIterator(rs, ps, stmt);
		} catch(SQLException sqle) {
			 if(rs != null) {
				 rs.close();
			 }
			 stmt.release(ps);
			 throw sqle;
		}
	}

	public void updateChunkOffset(long chunkId, long correctOffset) throws SQLException {

		AbstractStatement stmt = statements[SqlStatement3.UpdateChunkOffset.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(connection);

		int pos = 1;

		try {
			ps.setLong(pos++, correctOffset);
    		ps.setLong(pos++, chunkId);

    		ps.executeUpdate();
    		// Each offset correction is committed on its own.
    		commitChanges();
		} finally {
    		stmt.release(ps);
    	}
	}

	/* END - to verify dir table / file table is empty or not */

	// METHODS FOR DB UPGRADE - START
	public UnreferencedChunkList listUnreferencedChunks() throws SQLException {

		AbstractStatement stmt = statements[SqlStatement3.GetUnreferencedChunks.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(connection);

		ResultSet rs = null;

		try {
			rs = ps.executeQuery();
			// The arguments passed here are an empty string and true; isWholeFileData is false for
			// chunk rows.
			return new UnreferencedChunkList(rs, ps, stmt,
				false /* isWholeFileData */,
				rootPath, "", true, this);
		} catch(SQLException sqle) {
			 if(rs != null) {
				 rs.close();
			 }
			 stmt.release(ps);
			throw sqle;
		}
	}

	public UnreferencedChunkList listUnreferencedWholeFileData() throws SQLException {

		AbstractStatement stmt = statements[SqlStatement3.GetUnreferencedWholeFileData.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(connection);

		ResultSet rs = null;

		try {
			rs = ps.executeQuery();
			// The same listing is used for the wholeFileData table, which the true flag selects.
			return new UnreferencedChunkList(rs, ps, stmt,
				true /* isWholeFileData */,
				rootPath, "", true, this);
		} catch(SQLException sqle) {
			 if(rs != null) {
				 rs.close();
			 }
			 stmt.release(ps);
			throw sqle;
		}
	}

	public Map getJobAttributes() throws SQLException {
		Map map = new HashMap();

		AbstractStatement stmt = statements[SqlStatement3.GetJobAttributes.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(this.connection);

		try {
			ResultSet rs = ps.executeQuery();
			try {
				while(rs.next()) {
					long job = rs.getLong(1);
					String jobStr = rs.getString(2);
					JobAttributes b = new JobAttributes(jobStr);

					// If the query returns the same job id twice, the later row replaces the
					// earlier one.
					map.put(job, b);
				}

				return map;
			} finally {
				rs.close();
			}
		} finally {
			stmt.release(ps);
		}
	}

	public boolean addMissingJobs(BackupSession bs) {
		try {
			HashSet existingJobs = new HashSet();

			// Passing a null category collects jobs of every category.
			for(DeletedJob bj : (List<DeletedJob>) getExistingJobs((JobCategory) null)) {
				existingJobs.add(bj.getJobId());
			}

			Map jobs = getJobAttributes();

			boolean result = false;

			AbstractStatement stmt = statements[SqlStatement3.GetJobsFromFileTable.ordinal()].acquire(new Object[0]);
			PreparedStatement ps = stmt.prepare(this.connection);

			try {
				ResultSet rs = ps.executeQuery();

				try {
					while(rs.next()) {
						long job = rs.getLong(1);

						// Jobs that already exist, or were added earlier in this loop, are
						// skipped, so repeated job ids in the file table insert only one row.
						if(existingJobs.contains(job)) {
							continue; // existing job
						}

						JobAttributes a = (JobAttributes) jobs.get(job);

						// When a job has stored attributes, its type decides the config; otherwise
						// it is recorded with the UNKNOWN config.
						if(a != null) {
							EntryDelegate delegate = new EntryDelegate(this, a);
							insertDeletedByJob(job, JobCategory.BACKUP, BlockDBConfig.fromType(a.getType()), delegate);
						} else {
							insertDeletedByJob(job, JobCategory.BACKUP, BlockDBConfig.UNKNOWN, RESOLVER);
						}

						existingJobs.add(job);

						result = true;

						if(bs != null) {
							bs.logAddedJob(job);
						}
					}
				} finally {
					rs.close();
				}
			} finally {
				stmt.release(ps);
			}

			// The commit happens only when at least one job was inserted.
			if(result) {
				commitChanges();
			}

			// The result is true when any missing job was added.
			return result;
		} catch(Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public String getIndexBugfixVersion() {
		return getInfoValue("index_bugfix_version");
	}

	public void setIndexBugfixVersion(String version) {
		String name = "index_bugfix_version";

		// The info row is inserted the first time and updated afterwards, because the key has to
		// exist before it can be updated.
		if(getInfoValue(name) == null) {
			insertInfo(name, version);
		} else {
			updateInfo(name, version);
		}
	}

	public String getAutoincrementInfo() {
		try {
			String s = "";
    		AbstractStatement stmt = statements[SqlStatement3.GetAutoincrementInfo.ordinal()].acquire(new Object[0]);
    		PreparedStatement ps = stmt.prepare(this.connection);

    		ResultSet rs = null;

    		try {
    			rs = ps.executeQuery();

    			while(rs.next()) {
    				// Each row is appended as "[name:value]". For example, two rows give
    				// "[file:10][dir:3]". No rows give an empty string.
    				s += "[" + rs.getString(1) + ":" + rs.getString(2) + "]";
    			}
    		} finally {
    			if(rs != null) {
    				rs.close();
    			}

    			stmt.release(ps);
    		}

	    	return s;
		} catch(Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
    }

	public Long getAutoincrementInfoByName(String name) throws SQLException {
    		AbstractStatement stmt = statements[SqlStatement3.GetAutoincrementInfoByName.ordinal()].acquire(new Object[0]);
    		PreparedStatement ps = stmt.prepare(this.connection);

    		int pos = 1;
    		ResultSet rs = null;

    		try {
    			ps.setString(pos++, name);
    			rs = ps.executeQuery();

    			if(rs.next()) {
    				// The value comes from the second column. When no row matches the name, null
    				// is returned.
    				return rs.getLong(2);
    			}
    		} finally {
    			if(rs != null) {
    				rs.close();
    			}

    			stmt.release(ps);
    		}

	    	return null;
    }

	public BackupResultSet getSequenceStore() throws SQLException {

		AbstractStatement stmt = statements[SqlStatement3.GetFileIDReferencingDummyChecksumFileChunk.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(connection);

		ResultSet rs = null;

		try {
			rs = ps.executeQuery();
			// The list takes over rs, ps and stmt on success. On failure only the statement is
			// released.
			return new DummyChecksumList(dbName, rs, ps,
				false, stmt, this);
		} catch(SQLException sqle) {
			 stmt.release(ps);
			throw sqle;
		}
	}

	public String getIndexOneTimeFixedVersion() {
		return getInfoValue("index_one_time_fixed_version");
	}

	public synchronized String setIndexOneTimeFixedVersion(String version)
	{
		String name = "index_one_time_fixed_version";

		// The previous value is returned, or null if the key was never set.
		String oldVer = getInfoValue(name);

		if(oldVer == null) {
			insertInfo(name, version);
		} else {
			updateInfo(name, version);
		}

		return oldVer;
	}

	public String getM365ForceMigrateVersion() {
		return getInfoValue("m365_force_migrate_version");
	}

	public synchronized String setM365ForceMigrateVersion(String version)
	{
		String name = "m365_force_migrate_version";

		// The previous value is returned, or null when this is the first time it is set.
		String oldVer = getInfoValue(name);

		if(oldVer == null) {
			insertInfo(name, version);
		} else {
			updateInfo(name, version);
		}

		return oldVer;
	}

	public BlockInfo getBlockData(long blockId) throws SQLException {

		AbstractStatement stmt = statements[SqlStatement3.GetBlockDataByBlockID.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(connection);

		int pos = 1;

		try {
			ps.setLong(pos++, blockId);
    		ResultSet rs = ps.executeQuery();
    		try {
    			if(rs.next()) {
    				// Only the first matching row is used.
    				return new BlockInfo(rs);
    			}
    		} catch(SQLException sqle) {
    // just ignore the exception, the calling method should return a
    // placeholder block info
    		} finally{
    			rs.close();
    		}
		} finally {
			stmt.release(ps);
		}

		// if the block is not available, return an empty placeholder
		return new PlaceholderBlockInfo();
	}



	public long getChunkTotalOriginalSize(long fileId) throws SQLException {
		AbstractStatement stmt = statements[SqlStatement3.GetChunkTotalOriginalSize.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(connection);

		int pos = 1;

		try {
			ps.setLong(pos++, fileId);
			ResultSet rs = ps.executeQuery();
			try {
				if(rs.next()) {
					return rs.getLong(1);
				}
			} finally {
				rs.close(); // close the result set
			}
		} finally {
			stmt.release(ps);
		}
		// A missing result row is turned into an SQLException, so callers never get a default of
		// zero.
		throw new SQLException("Cannot get chunk total original size of file with ID " + fileId);
	}

	public BackupResultSet listTeamsDir(String path, String seperator) throws SQLException {

		AbstractStatement stmt = statements[SqlStatement3.ListTeamsDir.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(this.connection);

		try {
			int pos = 1;

			// The separator fills two positions before the fixed "0" and the path.
			ps.setString(pos++, seperator);
			ps.setString(pos++, seperator);
			ps.setString(pos++, "0");
			ps.setString(pos++, path);

			ResultSet rs = ps.executeQuery();

			// On success the returned BackupResultSet takes over rs, ps and stmt, and the caller
			// must close it. Only a failure releases the statement here.
			return new BackupResultSet(dbName, rs, ps, true, stmt, this);
		} catch(SQLException sqle) {
			stmt.release(ps);
			throw sqle;
		}
	}

	public BackupResultSet listChatMessages(String accountId, String immutableId, int loadMinMessages, int maxMessageSize, long maxRangeTimeStampMS, long minRangeTimeStampMS) throws SQLException {

		// A null or empty immutableId selects the statement that is not point in time.
		boolean byPointInTime = immutableId != null && !"".equals(immutableId);
		AbstractStatement stmt = byPointInTime ? statements[SqlStatement3.ListChatMessagesWithSizeLimitByPointInTime.ordinal()].acquire(new Object[0]) : statements[SqlStatement3.ListChatMessagesWithSizeLimit.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(this.connection);

		// Convert time to string
		// The time is inverted, larger number means small (old) time.
		String minTimeStamp = Long.toString(32503680000000L - maxRangeTimeStampMS);
		// A later minRangeTimeStampMS gives a smaller maxTimeStamp. The bounds are bound as
		// strings, so they compare as text.
		String maxTimeStamp = Long.toString(32503680000000L - minRangeTimeStampMS);

		try {
			int pos = 1;

			// Set account condition
			ps.setString(pos++, accountId);

			// Only the point-in-time statement has these three extra parameters, so every later
			// position shifts by three.
			if(byPointInTime) {
				// A non-empty immutableId must parse as a decimal long. Otherwise a
				// NumberFormatException escapes, and the catch below only handles SQLException.
				long otherId = Long.parseLong(immutableId);
				ps.setLong(pos++, otherId);
				ps.setLong(pos++, otherId);
				ps.setLong(pos++, 0L);
			}

			// Set time range condition
			ps.setString(pos++, maxTimeStamp);
			ps.setString(pos++, minTimeStamp);

			// Set size limit condition
			ps.setInt(pos++, (maxMessageSize > 0) ? maxMessageSize : -1);
			ps.setInt(pos++, loadMinMessages);

			ResultSet rs = ps.executeQuery();

			return new BackupResultSet(dbName, rs, ps, true, stmt, this);
		} catch(SQLException sqle) {
			stmt.release(ps);
			throw sqle;
		}
	}

	public BackupResultSet listChannelMessages(String accountId, String immutableId, int loadMinMessages, int maxMessageSize, long maxRangeTimeStampMS, long minRangeTimeStampMS) throws SQLException {

		boolean byPointInTime = immutableId != null && !"".equals(immutableId);
		AbstractStatement stmt = byPointInTime ? statements[SqlStatement3.ListChannelMessagesWithSizeLimitByPointInTime.ordinal()].acquire(new Object[0]) : statements[SqlStatement3.ListChannelMessagesWithSizeLimit.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(this.connection);

		// Convert time to string
		// The time is inverted, larger number means small (old) time.
		String minTimeStamp = Long.toString(32503680000000L - maxRangeTimeStampMS);
		String maxTimeStamp = Long.toString(32503680000000L - minRangeTimeStampMS);

		try {
			int pos = 1;

			// Set account condition
			ps.setString(pos++, accountId);

			if(byPointInTime) {
				long otherId = Long.parseLong(immutableId);
				ps.setLong(pos++, otherId);
				ps.setLong(pos++, otherId);
				ps.setLong(pos++, 0L);
			}

			// Set time range condition
			ps.setString(pos++, maxTimeStamp);
			ps.setString(pos++, minTimeStamp);

			// Set size limit condition
			ps.setInt(pos++, (maxMessageSize > 0) ? maxMessageSize : -1);
			ps.setInt(pos++, loadMinMessages);

			ResultSet rs = ps.executeQuery();

			return new BackupResultSet(dbName, rs, ps, true, stmt, this);
		} catch(SQLException sqle) {
			stmt.release(ps);
			throw sqle;
		}
	}

	public BackupResultSet listChannelReplyMessages(String accountId, String immutableId, long maxRangeTimeStampMS, long minRangeTimeStampMS) throws SQLException {

		boolean byPointInTime = immutableId != null && !"".equals(immutableId);
		AbstractStatement stmt = byPointInTime ? statements[SqlStatement3.ListChannelReplyMessagesByPointInTime.ordinal()].acquire(new Object[0]) : statements[SqlStatement3.ListChannelReplyMessages.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(this.connection);

		// Convert time to string
		// The time is inverted, larger number means small (old) time.
		String minTimeStamp = Long.toString(32503680000000L - maxRangeTimeStampMS);
		String maxTimeStamp = Long.toString(32503680000000L - minRangeTimeStampMS);

		try {
			int pos = 1;

			// Set account condition
			ps.setString(pos++, accountId);

			if(byPointInTime) {
				long otherId = Long.parseLong(immutableId);
				ps.setLong(pos++, otherId);
				ps.setLong(pos++, otherId);
				ps.setLong(pos++, 0L);
			}

			// Set time range condition
			ps.setString(pos++, maxTimeStamp);
			ps.setString(pos++, minTimeStamp);

			ResultSet rs = ps.executeQuery();

			return new BackupResultSet(dbName, rs, ps, true, stmt, this);
		} catch(SQLException sqle) {
			stmt.release(ps);
			throw sqle;
		}
	}

  static final String recycleBinTable;

  public BackupResultSet listTeamsMessageHostedContents(String sParentPath, String sPointInTimeUPI)
      throws SQLException {
    boolean bRet = false;
    BackupResultSet rsbj;
    // Null or empty means no point in time, which selects the plain listing statement and binds
    // only the parent path.
    boolean useUPI = !"".equals(sPointInTimeUPI) && sPointInTimeUPI != null;
    SqlStatement s;
    if (useUPI) {
      s =
          statements[SqlStatement3.ListTeamsMessageHostedContentsByPointInTime.ordinal()]
              .acquire();
    } else {
      s =
          statements[SqlStatement3.ListTeamsMessageHostedContents.ordinal()].acquire();
    }
    PreparedStatement ps = s.prepare(connection);
    try {
      int i = 1;
      ps.setString(i++, sParentPath);
      if (useUPI) {
        // A non-numeric point-in-time value throws NumberFormatException here, which the catch
        // below does not handle, so the acquired statement is not released on that path.
        long sn = Long.parseLong(sPointInTimeUPI);
        // The point-in-time statement takes the parsed value twice followed by a literal 0; the
        // placeholder order must match the statement text exactly.
        ps.setLong(i++, sn);
        ps.setLong(i++, sn);
        ps.setLong(i++, 0L);
      }
      ResultSet rs = ps.executeQuery();

      // On success the returned result set owns the statement and releases it when it is disposed;
      // the caller must dispose it.
      rsbj = new BackupResultSet(dbName, rs, ps, bRet, s, this);
      return rsbj;
    } catch (SQLException ex) {
      s.release(ps);
      throw ex; // rethrow the SQL Exception
    }
  }

  public List listTeamsMessageAttachments(
      final String sParentPath,
      final String sStateToken,
      final long stateTokenSeq,
      final long pointInTime)
      throws SQLException {

    boolean bRet = false;
    BackupResultSet rsbj;
    // Point-in-time filtering is keyed off the state token, not the pointInTime argument;
    // pointInTime only feeds the range bound below.
    boolean useUPI = !"".equals(sStateToken) && sStateToken != null;
    SqlStatement s;
    if (useUPI) {
      s =
          statements[SqlStatement3.ListTeamsMessageAttachmentsByPointInTime.ordinal()]
              .acquire();
    } else {
      s =
          statements[SqlStatement3.ListTeamsMessageAttachments.ordinal()].acquire();
    }
    PreparedStatement ps = s.prepare(connection);
    // the range bounds are stored as the distance to a fixed upper time value
    final String endRange = Long.toString(32503680000000L - pointInTime);
    // A larger sequence gives a smaller stored distance, so startRange and endRange are reversed
    // relative to time. For example, 32503680000000 - 32503679999000 gives "1000".
    final String startRange = Long.toString(32503680000000L - stateTokenSeq);
    ResultSet rs = null;
    BackupResultSet rsb = null;

    try {
      int i = 1;
      ps.setString(i++, sParentPath);
      if (useUPI) {
        long sn = Long.parseLong(sStateToken);
        ps.setLong(i++, sn);
        ps.setLong(i++, sn);
        ps.setLong(i++, 0L);
      }

      // The bounds are bound as strings, so they compare as text in the query and not as numbers.
      ps.setString(i++, endRange);
      ps.setString(i++, startRange);

      rs = ps.executeQuery();
      rsb = new BackupResultSet(dbName, rs, ps, bRet, s, this);
      final List list = new LinkedList();

      // Save the LastDateModified in Message FileNode
      while (rsb.hasNext()) {
        BackupFile file = rsb.nextFile();
        FileNode fn = new FileNode(file);

        // Reads a column of the current row by the enum ordinal, so the ordinal must line up with
        // the column position the query selects.
        String lastDateModified =
            rs.getString(ValueKeyWithPrefix.MESSAGE_LAST_DATE_MODIFIED.ordinal());

        fn.setLastDateModified(lastDateModified);

        list.add(fn);
      }

      return list;

    } catch (SQLException ex) {
      /* close rs first*/
      try {
        if (rs != null) rs.close();
      } finally {
        // make sure the statement is released even if closing the result set fails
        s.release(ps);
      }

      throw ex; // rethrow the SQL Exception
    } finally {
      // The list is fully built before returning, so the result set is disposed on every path,
      // success included.
      if (rsb != null) rsb.dispose();
    }
  }

  public ArrayList getBackupSetIndexLinks() throws SQLException {

    // get all the backup set IDs
    SqlStatement s =
        statements[SqlStatement3.GetBackupSetIndexLinks.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);
    ArrayList backupSetIDs = new ArrayList();

    try {
      ResultSet rs = ps.executeQuery();

      try {
        while (rs.next()) {
          // copy the next key into our memory variable
          String id = rs.getString(1);
          // The ROOT entry and empty ids are skipped and never counted as backup set links.
          if (!"ROOT".equals(id) && !"".equals(id)) backupSetIDs.add(id);
        }

      } catch (SQLException e) {
        // errors while reading are ignored
      } finally {
        rs.close();
      }
    } finally {
      s.release(ps);
    }

    return backupSetIDs;
  }

  public FileChunkIterator getSubchunksByFileId(int subchunkID, long oid)
      throws SQLException {
    boolean bRet = false;
    ResultSet rs = null;

    SqlStatement s =
        statements[SqlStatement3.GetSubchunksByFileID.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      int index = 1;
      ps.setLong(index++, oid);
      ps.setLong(index++, subchunkID);

      rs = ps.executeQuery();
      // Return the result without name pattern
      return new FileChunkIterator(rs, ps, s, bRet, rootPath, "", true);

    } catch (SQLException ex) {
      try {
        if (rs != null) rs.close();
      } finally {
        s.release(ps);
      }
      throw ex; // rethrow the SQL Exception
    }
  }

  public BackupResultSet getBackupFilesWithChunkByBlock(long chunkid, int subchunkheaderid, int jobid)
      throws SQLException {

    SqlStatement s =
        statements[SqlStatement3.GetBackupFilesWithChunkByBlock.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    int i = 1;
    ResultSet rs = null;

    try {
      ps.setLong(i++, chunkid);
      ps.setInt(i++, subchunkheaderid);
      ps.setInt(i++, jobid);

      rs = ps.executeQuery();
      return new BackupResultSet(dbName, rs, ps, false, s, this);

    } catch (SQLException e) {
      if (rs != null) {
        rs.close();
      }
      s.release(ps);
      throw e;
    }
  }

  public BackupResultSet getBackupFilesWithSharedBlockByBlock(long chunkID, int jobid)
      throws SQLException {

    SqlStatement s =
        statements[SqlStatement3.GetBackupFilesWithSharedBlockByBlock.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    int i = 1;
    ResultSet rs = null;

    try {
      ps.setLong(i++, chunkID);
      ps.setInt(i++, jobid);
      // The trailing literal 0 fills the third placeholder of the shared-block statement.
      ps.setInt(i++, 0);

      rs = ps.executeQuery();
      return new BackupResultSet(dbName, rs, ps, false, s, this);

    } catch (SQLException e) {
      if (rs != null) {
        rs.close();
      }
      s.release(ps);
      throw e;
    }
  }

  public BackupResultSet getBackupFilesByBlock(
      long chunkid, int subchunkHeaderId, int jobid)
      throws SQLException {
    // Combines chunk-owned and shared-block matches into one sequence; both result sets stay open
    // until the range list is disposed.
    List l = new ArrayList(2);
    l.add(getBackupFilesWithChunkByBlock(chunkid, subchunkHeaderId, jobid));
    l.add(getBackupFilesWithSharedBlockByBlock(chunkid, jobid));

    return new BackupRangeList(l, dbName);
  }

  public BackupResultSet getBackupFilesWithIfdV3DataById(
      long chunkid,
      boolean orderById,
      boolean includeCurrent,
      boolean includePointInTime)
      throws SQLException {

    // At least one set must be requested, or the query could match nothing.
    if (!includeCurrent && !includePointInTime) {
      throw new IllegalArgumentException(
          "At least one of bIncludeCurrent and bIncludeRetained must be true");
    }

    SqlStatement s =
        statements[SqlStatement3.GetBackupFilesWithIFDv3DataByID.ordinal()]
            .acquire(
                Boolean.valueOf(orderById),
                Boolean.valueOf(includeCurrent),
                Boolean.valueOf(includePointInTime));
    PreparedStatement ps = s.prepare(connection);

    int i = 1;
    ResultSet rs = null;

    try {
      ps.setLong(i++, chunkid);

      rs = ps.executeQuery();
      return new BackupResultSet(dbName, rs, ps, false, s, this);

    } catch (SQLException e) {
      if (rs != null) {
        rs.close();
      }
      s.release(ps);
      throw e;
    }
  }

  @SneakyThrows
  private void createRecycleBinTable2() {
    SqlStatement s =
        statements[SqlStatement3.CreateRecycleBinTable.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      ps.executeUpdate();

    } finally {
      s.release(ps);
    }
  }

  public synchronized void insertRecycledFile(
      long destId,
      String sParentPath,
      String sName,
      int fileType,
      long modTime,
      long size,
      int deletedByJob)
      throws SQLException {

    SqlStatement s =
        statements[SqlStatement3.InsertRecycledFile.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      int i = 1;
      ps.setLong(i++, destId);
      ps.setString(i++, sParentPath);
      ps.setString(i++, sName);
      ps.setInt(i++, fileType);
      ps.setLong(i++, modTime);
      ps.setLong(i++, size);
      ps.setInt(i++, deletedByJob);

      ps.executeUpdate();
    } finally {
      s.release(ps);
    }

    // Only inserts mark the store modified; the delete below does not.
    markModified();
  }

  public synchronized void deleteRecycledFile(long destId, String sParentPath, String sName, int fileType)
      throws SQLException {

    SqlStatement s =
        statements[SqlStatement3.DeleteRecycledFile.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      int i = 1;
      ps.setLong(i++, destId);
      ps.setString(i++, sParentPath);
      ps.setString(i++, sName);
      ps.setInt(i++, fileType);

      ps.executeUpdate();
    } finally {
      s.release(ps);
    }
  }

  public RecycleRecord getRecycledFile(long destId, String sParentPath, String sName, int fileType)
      throws SQLException {

    SqlStatement s =
        statements[SqlStatement3.GetRecycledFile.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);
    RecycleRecord rr = null;

    try {
      int i = 1;
      ps.setLong(i++, destId);
      ps.setString(i++, sParentPath);
      ps.setString(i++, sName);
      ps.setInt(i++, fileType);

      ResultSet rs = ps.executeQuery();

      try {
        if (rs.next()) {
          rr = RecycleRecord.fromResultSet(rs);
        }
      } finally {
        rs.close();
      }

    } finally {
      s.release(ps);
    }

    return rr;
  }

  public RecycleRecordIterator getAllRecycledFiles() throws SQLException {

    SqlStatement s =
        statements[SqlStatement3.GetAllRecycledFiles.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);
    try {
      ResultSet rs = ps.executeQuery();
      return new RecycleRecordIterator(rs, ps, s);
    } catch (SQLException ex) {
      s.release(ps);
      throw ex;
    }
  }

  public RecycleRecordIterator getOutOfRetentionRecycledFiles(long destId, long deleteBeforeDate)
      throws SQLException {
    SqlStatement s =
        statements[SqlStatement3.GetDestinationOutOfRetentionPeriodRecycledFiles.ordinal()]
            .acquire();
    PreparedStatement ps = s.prepare(connection);
    int i = 1;
    try {
      ps.setLong(i++, destId);
      ps.setLong(i++, deleteBeforeDate);
      ResultSet rs = ps.executeQuery();
      return new RecycleRecordIterator(rs, ps, s);
    } catch (SQLException ex) {
      s.release(ps);
      throw ex;
    }
  }

  public long getRecycleBinSize() throws SQLException {

    SqlStatement s =
        statements[SqlStatement3.GetRecycledBinSize.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);
    try {
      ResultSet rs = ps.executeQuery();
      try {
        if (rs.next()) {
          return rs.getLong(1);
        }
      } finally {
        rs.close();
      }
    } finally {
      s.release(ps);
    }

    // Reached only when the aggregate query returns no row.
    throw new SQLException("Failed to get recycle bin size");
  }

  public long getRecycleBinFileCount() throws SQLException {

    SqlStatement s =
        statements[SqlStatement3.GetRecycledBinFileCount.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);
    try {
      ResultSet rs = ps.executeQuery();
      try {
        if (rs.next()) {
          return rs.getLong(1);
        }
      } finally {
        rs.close();
      }
    } finally {
      s.release(ps);
    }

    throw new SQLException("Failed to get recycle bin file count");
  }

  private void recoverRecycleBin(
      final BlockDB bdb, final BackupSession sfo) throws SQLException {
    final String table = "recycleBin";

    long rowCount = 0;
    // Stays at -1 when the count fails, so progress is reported against an unknown total.
    long lastRowCount = -1;
    try {
      // Get the last rows count back when it starts to rebuild
      lastRowCount = getRowCount(table);
    } catch (Throwable t) {
    }
    reportRebuildProgress(table, -1, lastRowCount, sfo, true);

    SqlStatement s =
        statements[SqlStatement3.RebuildRecoverRecycleBin.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      ResultSet rs = ps.executeQuery();
      try {
        while (rs.next()) {
          try {
            // destination_id, parent_path, name, file_system_object_type,
            // deleted_by_job, size, time
            bdb.insertRecycleBinRow(rs);

            if (rebuildDebug) {
              sfo.log("Insert recycleBin, destination_id = " + rs.getLong(1) + ", parent_path = " + rs
                      .getString(2) + ", name = " + rs.getString(3) + ", file_system_object_type = " + rs
                      .getInt(4) + ", deleted_by_job = " + rs.getLong(5) + ", size = " + rs.getLong(6) + ", time = " + rs
                      .getLong(7));
            }

            rowCount++;

            // Reports progress every 131072 rows; the mask keeps the check cheap.
            if ((rowCount & 0x1ffffL) == 0) {
              reportRebuildProgress(table, rowCount, lastRowCount, sfo);
            }
          } catch (Throwable t) {
            sfo.log(
                    "[BlockDB.recoverRecycleBin] Fail to insert: destination_id = " + rs
                            .getLong(1) + ", parent_path = " + rs
                            .getString(2) + ", name = " + rs
                            .getString(3) + ", file_system_object_type = " + rs
                            .getInt(4) + ", deleted_by_job = " + rs
                            .getLong(5) + ", size = " + rs
                            .getLong(6) + ", time = " + rs.getLong(7) + " to recycleBin table. Reason = " + t
                            .getMessage());
          }
        }
      } catch (Throwable t) {
        sfo.log(
                "[BlockDB.recoverRecycleBin] Fail to list recycleBin table. Reason = " + t
                        .getMessage());
      } finally {
        rs.close();
      }
    } finally {
      s.release(ps);
      // The final progress report runs even when listing fails part way through.
      reportRebuildProgress(table, rowCount, lastRowCount, sfo, true);
    }
  }

  private synchronized void insertRecycleBinRow(ResultSet rs) throws SQLException {
    SqlStatement s =
        statements[SqlStatement3.RebuildInsertRecycleBin.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      // Keeps the statement copyRow returns so the instance that gets released is the one that was
      // executed.
      ps = RecycleBinColumn.copyRow(ps, rs);

      ps.executeUpdate();
      markModified();
    } finally {
      s.release(ps);
    }
  }

  private synchronized void updateChunkCompleted(
      long chunkid, boolean wholeFileData, boolean completed)
      throws SQLException {
    int statementNumber;
    if (wholeFileData) {
      statementNumber = SqlStatement3.UpdateWholeFileDataCompleted.ordinal();
    } else {
      statementNumber = SqlStatement3.UpdateChunkCompleted.ordinal();
    }
    SqlStatement s = statements[statementNumber].acquire();
    PreparedStatement ps = s.prepare(connection);

    int i = 1;

    try {
      // The completed flag is stored as 1 or 0.
      ps.setInt(i++, completed ? 1 : 0);
      ps.setLong(i++, chunkid);
      ps.executeUpdate();
      // Runs only after a successful update, so the callback never sees an update that failed.
      onCompletedUpdate(completed);
    } finally {
      s.release(ps);
    }
  }

  public synchronized void fixV3SharePointFileType() throws SQLException {
    SqlStatement s =
        statements[SqlStatement3.FixV3SharePointFileType.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      ps.executeUpdate();
    } finally {
      s.release(ps);
    }

    markModified();
  }

  public long getBackupFileDedupeOriginalSize(String sPathEsc, String sLeaf, long lID, long lJobID)
      throws SQLException {

    SqlStatement s =
        statements[SqlStatement3.GetBackupFileDedupeOriginalSize.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);
    int i = 1;

    try {
      ps.setString(i++, sPathEsc);
      ps.setString(i++, sLeaf);
      ps.setLong(i++, lID);
      ps.setLong(i++, lJobID);

      ResultSet rs = ps.executeQuery();

      try {
        if (rs.next()) {
          return rs.getLong(1);
        }
      } finally {
        rs.close();
      }

      // Thrown when no matching row exists; the statement is still released by the finally below.
      throw new SQLException("Cannot get backup file dedupe original size.");
    } finally {
      s.release(ps);
    }
  }

  private BlockFileInfo getChunkByChunkId(
      long chunkid, boolean desc, String rootPath, String blscRoot, boolean isDedup)
      throws SQLException {

    SqlStatement s =
        statements[SqlStatement3.GetChunkByChunkID.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    int i = 1;

    try {
      ps.setLong(i++, chunkid);
      ResultSet rs = ps.executeQuery();

      try {
        if (rs.next()) {
          return new BlockFileInfo(rs, desc, rootPath, blscRoot, isDedup);
        } else {
          return null;
        }
      } finally {
        rs.close();
      }
    } finally {
      s.release(ps);
    }
  }

  private BlockFileInfo getWholeFileDataById(long chunkid) throws SQLException {
    SqlStatement s =
        statements[SqlStatement3.GetWholeFileDataByID.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    int i = 1;

    try {
      ps.setLong(i++, chunkid);
      ResultSet rs = ps.executeQuery();

      try {
        if (rs.next()) {
          // Whole-file data is always read in descending mode, marked as dedup, with no block
          // root.
          return new BlockFileInfo(rs, true, rootPath, "", true);
        } else {
          return null;
        }
      } finally {
        rs.close();
      }
    } finally {
      s.release(ps);
    }
  }

  @SneakyThrows
  private void createKeepJobTable() {
    SqlStatement s =
        statements[SqlStatement3.CreateKeepJobTable.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      ps.executeUpdate();

    } finally {
      s.release(ps);
    }
  }

  public synchronized void setKeepJobs(final Map keepJobs) throws SQLException {
    // Replaces the whole table: existing keep jobs are removed first, so an empty map clears all
    // of them. There is no transaction here, so a failed insert leaves the set partly written.
    deleteKeepJobs();
    for (Map.Entry entry : (Set<Map.Entry>) keepJobs.entrySet()) {
      final long lStart = BackupFile.toJobId((String) entry.getKey());
      final long lEnd = BackupFile.toJobId((String) entry.getValue());
      insertKeepJob(lStart, lEnd);
    }
  }

  public synchronized void insertKeepJob(long start, long end) throws SQLException {
    // Both ids must be positive and end strictly after start; equal ids are rejected.
    if (start <= 0 || end <= 0 || end <= start) {
      throw new IllegalArgumentException(
          "[BlockDB.insertKeepJob] invalid keep job. lStart="
              + start
              + " lEnd="
              + end);
    }

    final SqlStatement s =
        statements[SqlStatement3.InsertKeepJob.ordinal()].acquire();
    final PreparedStatement ps = s.prepare(connection);

    try {
      int i = 1;

      ps.setLong(i++, start);
      ps.setLong(i++, end);
      ps.executeUpdate();
    } finally {
      s.release(ps);
    }

    markModified();
  }

  public synchronized void deleteKeepJobs() throws SQLException {
    SqlStatement s =
        statements[SqlStatement3.DeleteKeepJob.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      ps.executeUpdate();

    } finally {
      s.release(ps);
    }
  }

  /**
   * updates the DeletedByJob values of the entries whose job is not in the keepJob table.
   */
  public synchronized void updateDeletedByJobNotInKeepJobs(long newID)
      throws SQLException {
    final SqlStatement s =
        statements[SqlStatement3.UpdateDeletedByJobNotInKeepJobs.ordinal()].acquire();
    final PreparedStatement ps = s.prepare(connection);

    try {
      int i = 1;
      ps.setLong(i++, newID);
      ps.executeUpdate();
    } finally {
      s.release(ps);
    }
  }

  public ResultSetIterator listFileIdsNotInKeepJobs(String sPrefix) throws SQLException {
    SqlStatement s =
        statements[SqlStatement3.ListFileIDsNotInKeepJobs.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      final ResultSet rs = ps.executeQuery();
      return new ResultSetIterator(rs, ps, s, sPrefix);
    } catch (SQLException ex) {
      s.release(ps);
      throw ex;
    }
  }

  public ResultSetIterator listDirIdsNotInKeepJobs(String sPrefix) throws SQLException {
    SqlStatement s =
        statements[SqlStatement3.ListDirIDsNotInKeepJobs.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      final ResultSet rs = ps.executeQuery();
      return new ResultSetIterator(rs, ps, s, sPrefix);
    } catch (SQLException ex) {
      s.release(ps);
      throw ex;
    }
  }

  /**
   * checks to see if the deleted job values still need resetting.
   *
   * @return true if the stored reset flag is "false".
   */
  public boolean isDeletedJobResetRequired() {
    String value = getInfoValue(("deleted_job_reset_completed"));
    // Only the exact string "false" requires a reset; a missing key counts as not required.
    boolean v = Boolean.FALSE.toString().equals(value);
    return v;
  }

  public synchronized void setDeletedJobResetCompleted() {
    // Uses update only, so if the key row does not exist nothing is stored.
    updateInfoValue("deleted_job_reset_completed", Boolean.TRUE.toString());
  }

  /**
   * Check if the migration for Dropbox business backup set is completed or not
   *
   * @return true if the database for Dropbox business backup set migration is completed
   */
  public boolean isDropboxBusinessMigrationCompleted() {
    String value = getInfoValue("dropbox_business_migration_completed");
    return Boolean.TRUE.toString().equals(value);
  }

  /** Set the mark to show the migration period is over */
  public synchronized void setDropboxBusinessMigrationCompleted() {
    String key = "dropbox_business_migration_completed";
    String value = getInfoValue(key);

    // A null value means the key row is missing, so it is inserted; otherwise the existing row is
    // updated.
    if (value == null) insertInfoValue(key, Boolean.TRUE.toString());
    else updateInfoValue(key, Boolean.TRUE.toString());
  }

  public long getLatestJobClientVersion() throws SQLException {
    SqlStatement s =
        statements[SqlStatement3.GetLatestJobClientVersion.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      final ResultSet rs = ps.executeQuery();
      try {
        if (rs.next()) return rs.getLong(1);

        // An empty job table yields 0.
        return 0L;
      } finally {
        rs.close();
      }
    } finally {
      s.release(ps);
    }
  }

  public long getSupportRunDirectAndOpenDirectJob() {
    String value = getInfoValue("support_rundirect_opendirect_job");
    // -1 means the value is unset or could not be parsed.
    long jobID = -1;
    if (value != null) {
      try {
        jobID = Long.parseLong(value);
      } catch (NumberFormatException nfe) {
        System.out.println(
            "[BlockDB.getSupportRunDirectAndOpenDirectJob] "
                + "Failed to parse support_rundirect_opendirect_job. Value="
                + value);
      }
    }

    return jobID;
  }

  public void setSupportRunDirectAndOpenDirectJob(long jobID) {
    final String key = "support_rundirect_opendirect_job";
    if (getInfoValue(key) == null) {
      insertInfoValue(key, String.valueOf(jobID));
    } else {
      updateInfoValue(key, String.valueOf(jobID));
    }
  }

    public void checkIndexIntegrity()
    {
        // The run-direct flag is set to -3 when the index is empty or any job has recorded a
        // client version.
        if ((checkEmpty(false) || hasClientVersion()))
        {
            setSupportRunDirectAndOpenDirectJob(-3L);
        }
    }

    public String getLatestJobClientVersion2() throws SQLException
    {
        SqlStatement stmt = statements[SqlStatement3.GetLatestJobClientVersion.ordinal()].create();
        PreparedStatement ps = stmt.prepare(connection);
        try
        {
            ResultSet rs = ps.executeQuery();
            
            try
            {
                if (rs.next())
                {
                    // Column 2 of the query holds the client version. A null version is returned
                    // as an empty string, while no row at all gives null, so callers can tell the
                    // two cases apart.
                    String jobClientVer = rs.getString(2);                    
                    if (jobClientVer == null)
                    {
                        return "";
                    }
                    else
                    {
                        return jobClientVer;
                    }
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
            stmt.release(ps);
        }
    }
        
    public String getOldestJobClientVersion()
    {
        try
        {
            SqlStatement stmt = statements[SqlStatement3.GetOldestJobClientVersion.ordinal()].create();
            PreparedStatement ps = stmt.prepare(connection);
            try
            {
                ResultSet rs = ps.executeQuery();
                
                try
                {
                    if (rs.next())
                    {
                        String jobClientVer = rs.getString(2);                    
                        if (jobClientVer == null)
                        {
                            return "";
                        }
                        else
                        {
                            return jobClientVer;
                        }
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
                stmt.release(ps);
            }
        }
        catch (Exception e)
        {
            // Checked SQL exceptions are rethrown unchanged without being declared by this method.
            throw sneakyThrow(e);
        }
    }

    public void dropFileIndex()
    {
        try
        {
            String q = "DROP INDEX IF EXISTS fileIndex";
            Statement stmt = connection.createStatement();
            try
            {
                stmt.executeUpdate(q);
            }
            finally
            {
                stmt.close();
            }
        }
        catch (Exception e)
        {
            throw sneakyThrow(e);
        }
    }

    /**
     * Check if the given table exists
     *
     * @param table String, name of table to be checked
     * @return boolean , flag for table exists
     */
    public boolean exists(String table)
    {
        return (getTableSql(table) != null);
    }

    private void recordThrottled(String jobID, long size, long id, BackupSession session)
    {        
        recordProgress(jobID, size, id, session, false);
    }
    private void recordProgress(String jobID, long size, long id, BackupSession session, boolean finalFlush)
    {        
        long currentTime = System.currentTimeMillis();
        // Progress is reported at most once per minute unless finalFlush forces it. lastFlushTime
        // starts at 0, so the first call always reports.
        if (finalFlush || currentTime - lastFlushTime >= 1000L * 60)
        {
            session.notifyProgress(new ProgressEvent(jobID, size, id));
            lastFlushTime = currentTime;
        }
    }
    
    public ResultSetIterator listFileIdsAtPit(String dirPath, String right, String logFolder) throws SQLException
    {
        long pitTime = BackupFile.parseJobTime(right);
        
        // A negative parsed job time means the point-in-time value could not be read. The query is
        // refused instead of running with a bad bound.
        if (pitTime < 0) throw new RuntimeException("[BlockDB.listFileIDsPIT] Fail to get file with right after job = " + right);

        SqlStatement stmt = statements[SqlStatement3.ListFileIDsPIT.ordinal()].create();
        PreparedStatement ps = stmt.prepare(connection);
        
        try
        {
            int pindx = 1;
            ps.setString(pindx++, dirPath);
            // The point-in-time value is bound twice because the prepared query takes it at two
            // placeholders, after the path.
            ps.setLong(pindx++, pitTime);
            ps.setLong(pindx++, pitTime);
            
            ResultSet rs = ps.executeQuery();
            
            // On success the statement is not released here. The returned iterator takes ownership
            // of the result set and statement and must be closed by the caller.
            return new ResultSetIterator(rs, ps, stmt, logFolder);
        }
        catch (SQLException e)
        {
            // Only on failure is the statement released here, because no iterator exists to own
            // it.
            stmt.release(ps);
            throw e;
        }
    }

    public ResultSetIterator listDirIdsAtPit(String parentPath, String right, String logFolder) throws SQLException
    {
        long pitTime = BackupFile.parseJobTime(right);
       
        if (pitTime < 0) throw new RuntimeException("[BlockDB.listDirIDsPIT] Fail to get dir with right after job = " + right);
        
        SqlStatement stmt = statements[SqlStatement3.ListDirIDsPIT.ordinal()].create();
        PreparedStatement ps = stmt.prepare(connection);
        
        try
        {
            int pindx = 1;
            ps.setString(pindx++, parentPath);
            ps.setLong(pindx++, pitTime);
            ps.setLong(pindx++, pitTime);
            
            ResultSet rs = ps.executeQuery();
            
            return new ResultSetIterator(rs, ps, stmt, logFolder);
        }
        catch (SQLException e)
        {
            stmt.release(ps);
            throw e;
        }
    }
    
    public synchronized void attachDatabase(String alias, String file) throws SQLException
    {
        SqlStatement stmt = statements[SqlStatement3.AttachDatabase.ordinal()].create();
        PreparedStatement ps = stmt.prepare(connection);
        
        try
        {
            int pindx = 1;
            ps.setString(pindx++, alias);
            ps.setString(pindx++, file);
            ps.execute();
        }
        finally
        {
            stmt.release(ps);
        }
    }
    
    public synchronized void removeIndexLink(String table) throws SQLException
    {
        SqlStatement stmt = statements[SqlStatement3.RemoveIndexLink.ordinal()].create();
        PreparedStatement ps = stmt.prepare(connection);
        
        try
        {
            int pindx = 1;
            ps.setString(pindx++, table);
            ps.executeUpdate();
            markDirty();
        }
        finally
        {
            stmt.release(ps);
        }        
    }
    
    public long getLastRowId(String table)
    {
        try
        {
            // The table name is concatenated into the SQL text, not bound, so it must be a real
            // table name. An empty table gives 0, the same as when no rows exist.
            String sql = "SELECT id FROM '" + table + "' ORDER BY id DESC LIMIT 1";        
            PreparedStatement ps = connection.prepareStatement(sql);
            
            try
            {
                ResultSet rs = ps.executeQuery();
                
                try
                {
                    if (rs.next())
                    {
                        long id = rs.getLong(1);
                        return id;
                    }
                    else return 0L;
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
        }
        catch (Exception e)
        {
            throw sneakyThrow(e);
        }
    }
    
    public synchronized void mergeTable(
            String dbAlias, String tabName, List colNames, 
            long offsetID, 
            Map localFkMap, Map externalIDOffsetMap, Map externalFkAltPKMap, List pks)
    {
        try
        {
            // hasID is worked out before the empty check, but an empty column list still returns
            // without running any statement.
            boolean hasID = colNames.contains("id") ? true : false;        	
            if (colNames.isEmpty()) return;
            
            // k is the alias of the attached source table, such as "src_file" for alias "src" and
            // table "file". Every generated column reference is qualified with it.
            String k = dbAlias + "_" + tabName;
            
            StringBuilder query = new StringBuilder("INSERT OR IGNORE INTO main.").append(tabName);
            query.append(" SELECT ");
            
            if (hasID)
            {
                query.append(k).append(".id");
                // Shifts the source ids past the ids already in main, so merged rows don't
                // collide. For example, source id 5 with offset 1000 becomes final_id 1005. With
                // an offset of zero the ids are copied unchanged.
                if (offsetID > 0L) query.append(" + ").append(offsetID);
                query.append(" AS final_id").append(", ");
            }
                
            // for each column in revised table
            for (Iterator i_col = colNames.iterator(); i_col.hasNext(); )
            {
                String col = (String)i_col.next();
                
                // The id column was already emitted as final_id above, so it is skipped here to
                // avoid selecting it twice.
                if ("id".equalsIgnoreCase(col))
                {
                    continue;
                }
                
                // A null entry means a plain copied column. An empty list means a foreign key
                // resolved only through the local left join. A non-empty list holds alternate key
                // column groups, each tried as a fallback lookup.
                List chkCol = (List)externalFkAltPKMap.get(col);

                if (chkCol == null)
                {
                    query.append(k).append(".").append(col);
                }
                else if (chkCol.isEmpty()) // local fk
                {
                    String tab = (String)localFkMap.get(col);
                    // This alias must match the LEFT JOIN alias built below from localFkMap,
                    // main_<table>_on_<column>.
                    query.append("main_").append(tab).append("_on_").append(col).append(".id");
                }
                else // isn't empty, external table fk
                {
                    String tab = (String)localFkMap.get(col);
                    
                    // dynamic table builder
                    query.append("COALESCE(");
                    
                    query.append("main_").append(tab).append("_on_").append(col).append(".id"); // first option, via left join
                    query.append(", ");
                    
                    for (Iterator i_chk_col = chkCol.iterator(); i_chk_col.hasNext(); )
                    {
                        List lastChkCol = (List)i_chk_col.next();
                        
                        query.append("(SELECT main_").append(tab).append(".id");
                        query.append(" FROM main.").append(tab).append(" AS main_").append(tab);
                        
                        query.append(" INNER JOIN ").append(dbAlias).append(".").append(tab).append(" AS ").append(dbAlias).append("_").append(tab);
                        query.append(" ON ").append(k).append(".").append(col).append(" = ").append(dbAlias).append("_").append(tab).append(".id");
                        
                        query.append(" WHERE ");
                        
                        // for each checking pk column (for 'AND' builder)
                        for (Iterator i_chk_col_col = lastChkCol.iterator(); i_chk_col_col.hasNext(); )
                        {
                            String chkColCol = (String)i_chk_col_col.next();
                            
                            query.append("main_").append(tab).append(".").append(chkColCol);
                            query.append(" = ");
                            query.append(dbAlias).append("_").append(tab).append(".").append(chkColCol);
                            
                            query.append(" AND ");
                        }
                        
                        // Each primary-key column appends " AND " after itself; this trims the
                        // last one so the subquery ends cleanly. The list must be non-empty, or
                        // the trim would cut into the SELECT text.
                        query.setLength(query.length() - " AND ".length());
                        query.append("), ");
                    }
                    
                    // Drops the ", " left after the last subquery, then closes COALESCE. The first
                    // argument is the left-join id, so a row matched by id offset wins over a
                    // match on the alternate key columns.
                    query.setLength(query.length() - ", ".length());
                    query.append(")");
                }
                
                query.append(" AS final_").append(col).append(", ");
            }
            
            // Every column appends ", " after its alias, so the last separator is cut here before
            // FROM is added.
            query.setLength(query.length() - ", ".length());
            
            query.append(" FROM ").append(dbAlias).append(".").append(tabName).append(" AS ").append(k);

            // join the local foreign key tables
            for (Iterator i_localFk = localFkMap.entrySet().iterator(); i_localFk.hasNext(); )
            {
                Map.Entry me = (Map.Entry)i_localFk.next();
                String col = (String)me.getKey();
                String tab = (String)me.getValue();

                query.append(" LEFT JOIN main.").append(tab).append(" AS main_").append(tab).append("_on_").append(col);
                query.append(" ON ").append(k).append(".").append(col);
                // The offset is unboxed with no null check, so every local foreign key column
                // needs an entry in externalIDOffsetMap. For example, an external value of 7 with
                // an offset of 100 joins to main id 107.
                if ((Long)externalIDOffsetMap.get(col) > 0) { query.append(" + ").append(externalIDOffsetMap.get(col)); }
                query.append(" = main_").append(tab).append("_on_").append(col).append(".id");
            }
            
            // Each key group becomes a NOT EXISTS test on the final_ aliases. Source rows that
            // would clash with an existing key in main are then skipped, even when the clash is
            // not on the primary key that INSERT OR IGNORE would catch.
            if (!pks.isEmpty()) // can eliminate primary key conflict rows
            {
                String unipk = "main_" + tabName;
                
                query.append(" WHERE ");
                
                for (Iterator i_pks = pks.iterator(); i_pks.hasNext(); )
                {
                    List pk = (List)i_pks.next();
                    
                    query.append("NOT EXISTS ").append("(").append("SELECT 1 FROM main.").append(tabName).append(" AS ").append(unipk).append(" WHERE ");
                    for (Iterator i_pk = pk.iterator(); i_pk.hasNext(); )
                    {
                        String col = (String)i_pk.next();
                        query.append(unipk).append(".").append(col).append(" = ").append("final_").append(col);
                        query.append(" AND ");
                    }
                    
                    query.setLength(query.length() - " AND ".length());
                    query.append(") AND ");
                }
                
                // Removes the " AND " left after the last NOT EXISTS group, so that the WHERE
                // clause ends in a complete condition.
                query.setLength(query.length() - " AND ".length());
            }

            PreparedStatement ps = connection.prepareStatement(query.toString());
            try
            {
                ps.executeUpdate();
            }
            finally
            {
                ps.close();
            }
        }
        catch (Exception e)
        {
            throw sneakyThrow(e);
        }
    }
    
    public String getLastHandledActionRequiredRestoreDrillJob()
    {
    	String handledJob = getInfoValue("last_handled_action_required_restore_drill_job");
    	return handledJob;
    }
    
    public void setLastHandledActionRequiredRestoreDrillJob(String jobName)
    {    	
    	String n = "last_handled_action_required_restore_drill_job";
    	
    	// Inserts the key the first time and updates it afterwards, because the info table is
    	// written per key name.
    	if (getInfoValue(n) == null)
        {
    		insertInfo(n, jobName);
        }
        else
        {
        	updateInfo(n, jobName);
        }
    }
    
    public long getLastFullBackupTime()
    {
    	String fullBackupTime = getInfoValue("last_database_full_backup_time");
    	long time = -1L;
    	
        try
        {
        	// A missing or non-numeric value leaves the time at -1, meaning unknown.
        	time = Long.parseLong(fullBackupTime);
        }
        catch (NumberFormatException nfe) {}

    	return time;
    }
    
    public void setLastFullBackupTime(long time)
    {    	
    	String n = "last_database_full_backup_time";
    	
    	if (getInfoValue(n) == null)
        {
    		insertInfo(n, String.valueOf(time));
        }
        else
        {
        	updateInfo(n, String.valueOf(time));
        }
    }
    
    public BlockFileInfo getBlock(long id, boolean isFullFile) throws SQLException
    {
    	if (isFullFile)
    	{
    		return getWholeFileDataByID(id);
    	}
    	else
    	{
    		return getChunkByChunkID(id, false, null, "", true);
    	}
    }
    
    public synchronized void updateChunkRestoreDrillStatus(
    		long id, 
    		boolean isEncrypted, 
    		VerifyStatus verifyStatus, 
    		ChunkState status,
    		long size,
    		Checksum2 encryptChecksum,
    		Checksum2 encryptFirstMegaChecksum,
    		Checksum2 compressChecksum,
    		Checksum2 compressFirstMegaChecksum) throws SQLException
    {    	
    	// The statement shape depends on whether either first-megabyte checksum is present. When
    	// only one is present, the other is bound as null so the placeholder count still matches.
    	boolean hasFirstMegaChecksum = (compressFirstMegaChecksum != null) || (encryptFirstMegaChecksum != null);
        SqlStatement stmt = statements[SqlStatement3.UpdateChunkRestoreDrillStatus.ordinal()].create(isEncrypted, hasFirstMegaChecksum);
        PreparedStatement ps = stmt.prepare(connection);
    	try
        {
	    	int pi = 1;
	    	
	    	// Null statuses are stored as UNKNOWN, because an ordinal is always written.
	    	if (verifyStatus == null)
	    	{
	    		verifyStatus = VerifyStatus.UNKNOWN;
	    	}
	    	
	    	if (status == null)
	    	{
	    		status = ChunkState.UNKNOWN;
	    	}
	    	
	    	ps.setInt(pi++ , verifyStatus.ordinal());
	    	ps.setInt(pi++ , status.ordinal());
	    	ps.setLong(pi++, size);
	    	// encryptChecksum and compressChecksum are dereferenced without checks, so they must
	    	// not be null.
	    	ps.setInt(pi++, encryptChecksum.getType().ordinal());
	    	ps.setBytes(pi++, encryptChecksum.getBytes());
	    	
	    	if (hasFirstMegaChecksum)
	    	{
	    		if (encryptFirstMegaChecksum != null)
	    		{
	    			ps.setBytes(pi++, encryptFirstMegaChecksum.getBytes());
	    		}
	    		else
	    		{
	    			ps.setBytes(pi++, null);
	    		}
	    	}
	    	
	    	ps.setInt(pi++, compressChecksum.getType().ordinal());
        	ps.setBytes(pi++, compressChecksum.getBytes());
	    	
        	if (hasFirstMegaChecksum)
	    	{
	    		if (compressFirstMegaChecksum != null)
	    		{
	    			ps.setBytes(pi++, compressFirstMegaChecksum.getBytes());
	    		}
	    		else
	    		{
	    			ps.setBytes(pi++, null);
	    		}
	    	}
	    	
	    	ps.setLong(pi++, id);

	    	ps.executeUpdate();
        }
        finally
        {
        	stmt.release(ps);
        }
    	
        // The index is marked dirty only after a successful update. An exception skips this call.
        markDirty();
    }
    
    public void createRestoredBlockTable(String jobID)
    {
        try
        {
            SqlStatement stmt = statements[SqlStatement3.CreateRestoredBlockTable.ordinal()].create(jobID);
            PreparedStatement ps = stmt.prepare(connection);
            
            try
            {
                ps.executeUpdate();
            }
            finally
            {
                stmt.release(ps);
            }
        }
        catch (Exception e)
        {
            throw sneakyThrow(e);
        }
    }
    
    public synchronized void insertRestoredBlock(String jobID, long blockID) throws SQLException
    {
        SqlStatement stmt = statements[SqlStatement3.InsertRestoredBlock.ordinal()].create(jobID);
        PreparedStatement ps = stmt.prepare(connection);
        
        try
        {
            int pindx = 1;
            ps.setLong(pindx++, blockID);
            
            ps.executeUpdate();
        }
        finally
        {
            stmt.release(ps);
        }
        
        markDirty();
    }
    
    public synchronized void clearRestoredBlockTable(String jobID) throws SQLException
    {
        SqlStatement stmt = statements[SqlStatement3.ClearRestoredBlockTable.ordinal()].create(jobID);
        PreparedStatement ps = stmt.prepare(connection);
        
        try
        {
            ps.executeUpdate();
        }
        finally
        {
            stmt.release(ps);
        }
    }
    
    private String getRestoredBlockId(String jobID, long blockID) throws SQLException
    {
    	int pindx = 1;
    	
        SqlStatement stmt = statements[SqlStatement3.GetRestoredBlock.ordinal()].create(jobID);
        PreparedStatement ps = stmt.prepare(connection);
        
        try
        {            
            ps.setLong(pindx++, blockID);
            
            ResultSet rs = ps.executeQuery();
            
            try
            {
                // Any error while reading the row is treated as not restored, so hasRestoredBlock
                // returns false.
                if (rs.next()) return rs.getString("id");
                else return null;
            }
            catch (Exception e)
            {
                return null;
            }
            finally { rs.close(); }
        }
        finally { stmt.release(ps); }
    }
    
    public boolean hasRestoredBlock(String jobID, long blockID) throws SQLException
    {
        return (getRestoredBlockId(jobID, blockID) != null);
    }
    
    public void createSelectedFileTables(String jobID) throws SQLException
    {
    	// The table and index statements run before the clear statements, so a reused job starts
    	// with empty tables. The order must be kept.
    	SqlStatement3[] stmts = new SqlStatement3[]{
    		SqlStatement3.CreateSelectedFileIDTable,
    		SqlStatement3.CreateSelectedFileBlockMapTable,
    		SqlStatement3.CreateSelectedFileBlockMapIndex,
    		SqlStatement3.CreateSelectedFileBlockMapBlockIDIndex,
    		SqlStatement3.ClearSelectedFileIDTable,
    		SqlStatement3.ClearSelectedFileBlockMapTable
    	};
    	
    	for (SqlStatement3 s : stmts)
    	{
    		SqlStatement stmt = statements[s.ordinal()].create(jobID);
            
            try
            {
            	PreparedStatement ps = stmt.prepare(connection);
            
	            try
	            {
	                ps.executeUpdate();
	            }
	            finally
	            {
	                stmt.release(ps);
	            }
            }
            catch (SQLException se)
            {
            	se.printStackTrace();
            	throw se;
            }
    	}
    }
    
    public synchronized void insertSelectedFileId(String jobID, long fileID) throws SQLException
    {    	
    	SqlStatement stmt = statements[SqlStatement3.InsertSelectedFileID.ordinal()].create(jobID);
        PreparedStatement ps = stmt.prepare(connection);
            
        try
        {
	        int pindx = 1;
        
        	ps.setLong(pindx++, fileID);
            ps.executeUpdate();
        }
        finally
        {
            stmt.release(ps);
        }
        
        markDirty();
    }
    
    public synchronized void buildSelectedFileBlockMap(String jobID) throws SQLException
    {    	 
    	{    		
	    	// Referenced blocks are mapped first, then files with no blocks. Both statements apply
	    	// to the tables of the same job.
	    	SqlStatement stmt = statements[SqlStatement3.BuildSelectedFileReferencedBlockMap.ordinal()].create(jobID);
	        PreparedStatement ps = stmt.prepare(connection);
	            
	        try
	        {
	            ps.executeUpdate();
	        }
	        finally
	        {
	            stmt.release(ps);
	        }
    	}
    	
    	{    		
	    	SqlStatement stmt = statements[SqlStatement3.BuildSelectedFileNullBlockMap.ordinal()].create(jobID);
	        PreparedStatement ps = stmt.prepare(connection);
	            
	        try
	        {
	            ps.executeUpdate();
	        }
	        finally
	        {
	            stmt.release(ps);
	        }
    	}
        
        markDirty();
    }
    
    public synchronized Long getNextFileIdWithLeastBlocksToDownload(String jobID) throws SQLException
    {    	 
    	Long selectedFileID = null;
    	
    	SqlStatement stmt = statements[SqlStatement3.GetNextFileIDWithLeastBlocksToDownload.ordinal()].create(jobID);   
    	PreparedStatement ps = stmt.prepare(connection);
    	
    	try
    	{
	    	ResultSet rs = ps.executeQuery();
	    		
	    	try
	        {
	            if (rs.next())
	            {
	            	// The id comes back boxed. Null means no file is left to select, or the read
	            	// failed.
	            	selectedFileID = rs.getLong(1);
	            }
	            else return null;
	        }
	        catch (Exception e)
	        {
	            return null;
	        }
	    	finally { rs.close(); }
    	}
        finally
        {
            stmt.release(ps);
        }
        
        return selectedFileID;
    }
    
    public synchronized void removeRelatedFileBlockMapEntries(String jobID, long fid) throws SQLException
    {
    	{
	    	SqlStatement stmt = statements[SqlStatement3.RemoveRelatedFileBlockMapEntries.ordinal()].create(jobID);
	        PreparedStatement ps = stmt.prepare(connection);
	        		
	        try
	        {
		    	int pindx = 1;
		    	// The file id is bound twice because the delete statement uses it at two
		    	// placeholders.
		    	ps.setLong(pindx++, fid);
        		ps.setLong(pindx++, fid);

		        ps.executeUpdate();
	        }
	        finally
	        {
	        	stmt.release(ps);
	        }
    	}
        markDirty();
    }
    
    public synchronized void removeRelatedDepcyFileBlockageEntries(String jobID, long bid) throws SQLException
    {
    	SqlStatement stmt = statements[SqlStatement3.RemoveRelatedDepcyFileBlockageEntries.ordinal()].create(jobID);
        PreparedStatement ps = stmt.prepare(connection);
        		
        try
        {
	    	int pindx = 1;
	    	ps.setLong(pindx++, bid);

	        ps.executeUpdate();
        }
        finally
        {
        	stmt.release(ps);
        }
        
        markDirty();
    }
    
    public static String getDistinctFileSelect(String... col)
    {
        String additionalColumns = "";
        if (col != null && col.length > 0)
        {
            additionalColumns = "," +StringUtil.join(col, ",");
        }
        // The range leaves out the first file column and the last one. Any extra columns are
        // appended after a leading comma.
        return "SELECT DISTINCT " + StringUtil.joinRange(FileColumn.columnNames(true), ",", 1, FileColumn.columnNames(true).length - 1) +
               additionalColumns +
               " FROM " + "file" +
               " INNER JOIN " + "permission" + " ON " + "file" + "." + "permission_id" +
               " = " + "permission" + "." + "id" +
               " INNER JOIN " + "dirPath" + " ON " + "file" + "." + "parent_id" +
               " = " + "dirPath" + "." + "id";
    }
    


    public boolean hasClientVersion()
    {
        String oldestJobClientVersion = this.getOldestJobClientVersion();
      
        // Both null, meaning no job row, and an empty string, meaning a job without a version,
        // count as having no client version.
        boolean b =  (oldestJobClientVersion != null && !"".equals(oldestJobClientVersion));
        return b;
    }
    
    public ResultSetIterator listAllChunkIds() throws SQLException
    {
        SqlStatement stmt = statements[SqlStatement3.ListAllChunkID.ordinal()].create();
        PreparedStatement ps = stmt.prepare(connection);
        
        try
        {
            ResultSet rs = ps.executeQuery();
            
            return new ResultSetIterator(rs, ps, stmt, this.rootPath);
        }
        catch (SQLException e)
        {
            stmt.release(ps);
            throw e;
        }
    }
    
    public ResultSetIterator listAllDataIds() throws SQLException
    {
       SqlStatement stmt = statements[SqlStatement3.ListAllDataID.ordinal()].create();
       PreparedStatement ps = stmt.prepare(connection);
       
       try
       {
           ResultSet rs = ps.executeQuery();
           
           return new ResultSetIterator(rs, ps, stmt, this.rootPath);
       }
       catch (SQLException e)
       {
           stmt.release(ps);
           throw e;
       }
    }

    protected SqlFilterSetProvider getTableCache()
    {
        return connectionHolder;
    }
    
    public ResultSetIterator listInvalidIFDV3Migrations() throws SQLException
    {
        SqlStatement stmt = statements[SqlStatement3.GetInvalidIFDV3Migrations.ordinal()].create();
        PreparedStatement ps = stmt.prepare(connection);
        try
        {
            ResultSet rs = ps.executeQuery();
            return new ResultSetIterator(rs, ps, stmt, this.rootPath);
        }
        catch (SQLException e)
        {
            stmt.release(ps);
            throw e;
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The unchecked cast lets a checked exception pass through without a throws clause. The
        // method never returns normally.
        throw (T) thrown;
    }
}
