package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileStore;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.db.sqlite.DBConstant;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.StringUtil;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the SQL text for the block DB tables as constants built once when the class loads. Column
 * lists come from the BackupDBConstant enums, so reordering an enum changes the statements too.
 */
public class BlockDB extends SqliteDatabase implements BackupFileStore, BackupDBConstant {
    /**
     * Read once when the class loads. Only "true", in any case, turns it on; a missing property or
     * any other value leaves it false.
     */
    private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug")); // extra debug output for block DB rebuild
    
    /**
     * Read once when the class loads, like rebuildDebug, so changing the property later has no
     * effect.
     */
    public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex")); 
    
	private static final AppInfo listener = new AppInfo() {
	};

	public static Map<String, String> settings = new HashMap<String, String>();
	public static Map<String, String> attributeCache = new HashMap<String, String>();
	
	private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");
	
	/**
	 * Table dir and file columns
	 */
	private static final BackupDBConstant.FILE_COLUMNS[] fileColumns = BackupDBConstant.FILE_COLUMNS.values();
	// index hint on dirPath, left out when index hints are disabled
	private static final String dirPathIndexHint = indexedByDisabled ? "" : " INDEXED BY sqlite_autoindex_dirPath_1";
	/**
	 * The chunk conditions sit in the ON clause, not in WHERE, so a file with no matching
	 * fileChunkMap row is still returned with a NULL chunk_id. Moving them into WHERE would drop
	 * such files. The only bound value is the backup_by_job job.
	 */
	static final String selectFilesByJob = "SELECT " + StringUtil.merge(fileColumns, ",", 1, (fileColumns.length - 1)) + ", fileChunkMap.chunk_id FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0 WHERE file.backup_by_job = ?";
	/**
	 * Builds on the WHERE of selectFilesByJob. Bind order is job, then block_seq.
	 */
	static final String selectFileByJobAndBlockSeq = selectFilesByJob + " AND file.block_seq = ?";
	/**
	 * Bind order is job, block_seq, then the file id to exclude. LIMIT 1 because finding any other
	 * file is enough.
	 */
	static final String duplicateFileCheckQuery = selectFileByJobAndBlockSeq + " AND file.id != ? LIMIT 1";
	
	private static final BackupDBConstant.DIR_COLUMNS[] dirColumns = DIR_COLUMNS.values();
	/**
	 * With the INDEXED BY hint, SQLite refuses to prepare the statement if
	 * sqlite_autoindex_dirPath_1 does not exist. The hint is empty when indexedByDisabled is set.
	 */
	static final String dirSelectQuery = 
		    "SELECT " 
		    	+ StringUtil.merge(dirColumns, ",", 1, (dirColumns.length - 1))
		+ " FROM dir INNER JOIN permission ON dir.permission_id = permission.id INNER JOIN dirPath" + dirPathIndexHint + " ON dir.parent_id = dirPath.id"
		+ " ORDER BY dirPath.path ASC, dir.name ASC";
	
	/**
	 * Rows come sorted by directory path and then file name. Callers that walk dirs and files side
	 * by side depend on the same path order as dirSelectQuery.
	 */
	static final String selectFilesOrdered = 
		  "SELECT " + StringUtil.merge(fileColumns, ",", 1, (fileColumns.length - 1)) + ", fileChunkMap.chunk_id"
		+ " FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath" + dirPathIndexHint + " ON file.parent_id = dirPath.id"
		+ " LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0"
		+ " ORDER BY dirPath.path ASC, file.name ASC";

	/**
	 * There is no ORDER BY, so which dir id is returned is not defined. It is only good for
	 * telling whether any dir row exists.
	 */
	static final String firstDirIdQuery = 
		    "SELECT "		
			+ DIR_COLUMNS_ORDER_IN_DB.ID.getColumnName()
		+ " FROM dir LIMIT 1";
	
	static final String fileIdQuery = 
		    "SELECT "		
			+ BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()
		+ " FROM file LIMIT 1";
	
	/**
	 * The order here is the bind order for insertDirSql. Note that dir lists "ver" before "type",
	 * while fileInsertColumns lists "type" before "ver". There are 52 names, so 52 placeholders.
	 */
	private static final String dirInsertColumns[] = {
		"parent_id", "name",
		"backup_in_job", "backup_by_job", "ver", "type",
		"last_modified", "completed",
		"client_ver", "hash_name",
		"mail_id", "mail_from", "mail_to",
		"mail_subject", "mail_received_date", "mail_sent_date",
		"mail_ccs", "mail_bccs", "mail_class",
		"permission_id", "ext_type", "last_bfs_file_check", "last_integrity_check", "backup_start_time",
		"hashed_path", "cdp", "last_crc_check", "logically_deleted", "written_target", "reverse_link", "exist_after",
		"file_system_object_type", "file_system_object_target_path", "file_system_object_target_canonical_path", "file_system_object_target_type", 
		"canonical_path", "next_by_job", "display_name", "quota_info",
		"v6_migrated", "v6_data_in_v7_format", "path_of_v6_data_not_in_hashed_dir", 
		"in_migrate_dummy_job", "in_job_of_v6_data_not_in_hashed_dir", "latest_backupJob",
		"index_link", "ext_properties", 
		"site_id", "list_id", "item_id", "change_token", "change_time"
	};
	/**
	 * The placeholder count comes from the same array, so adding a name above keeps the VALUES
	 * list the same length.
	 */
	static final String insertDirSql = "INSERT INTO dir (" + StringUtil.merge(dirInsertColumns, ",") + ") VALUES(" 
	       + BlockDB.placeholders(dirInsertColumns.length) 
	+ ")";

	/**
	 * The order here is the bind order for insertFileSql, with 74 names and so 74 placeholders. A
	 * caller that binds by position must follow this array, not FILE_COLUMNS_ORDER_IN_DB.
	 */
	private static final String fileInsertColumns[] = {
		"parent_id", "name",
		"backup_in_job", "backup_by_job", "type", "ver",
		"last_modified", "checksum", "crypto", "completed",
		"client_ver", "hash_name", "file_size", "original_file_size", "num_of_delta_made",
		"delta_block_size", "full_backup_job",
		"mail_id", "mail_from", "mail_to",
		"mail_subject", "mail_received_date", "mail_sent_date",
		"mail_ccs", "mail_bccs", "mail_class",
		"permission_id", "ext_type", "actual_original_size", "encrypt_key", "last_bfs_file_check", "last_integrity_check", "backup_start_time",
		"hashed_path", "cdp", "last_crc_check", "logically_deleted", "written_target", "reverse_link", "exist_after",
		"file_system_object_type", "file_system_object_target_path", "file_system_object_target_canonical_path", "file_system_object_target_type", 
		"canonical_path", "next_by_job", "display_name", 
		"chunk_size", "chunk_info",
		"block_seq", "block_start", "block_length", 
		"num_of_deleted_shared_blocks", "shared_block_info_size", "shared_block_info",
		"quota_info", 
		"v6_migrated", "v6_data_in_v7_format", "path_of_v6_data_not_in_hashed_dir", 
		"in_migrate_dummy_job", "in_job_of_v6_data_not_in_hashed_dir", 
		"raw_file_checksum_value", 
		"latest_backupJob",
		"index_link", "ext_properties", 
		"site_id", "list_id", "item_id", "change_token", "change_time",
		"data_id", "actual_compressed_file_size",
		"ifdv3_migrated",
		"preview"
	};
	static final String insertFileSql = "INSERT INTO file (" + StringUtil.merge(fileInsertColumns, ",") + ") VALUES(" 
	       + BlockDB.placeholders(fileInsertColumns.length) 
	+ ")";

	static final String selectInfoSql = 
		    "SELECT "		+ DBConstant.INFO_COLUMNS.VALUE  
		+ " FROM info "     + "WHERE " + DBConstant.INFO_COLUMNS.KEY + " = ?";
	
	private static final String infoColumnNames[] = { DBConstant.INFO_COLUMNS.KEY.toString(), DBConstant.INFO_COLUMNS.VALUE.toString() };
	/**
	 * Binds key, then value.
	 */
	static final String insertInfo = 
	    	  "INSERT INTO info (" + StringUtil.merge(infoColumnNames, ",") + ") "
		  + "VALUES(" + BlockDB.placeholders(infoColumnNames.length) + ")";
	
	/**
	 * Binds the new value first and the key second, the reverse of insertInfo.
	 */
	static final String updateInfoValue =
		    "UPDATE info SET " + DBConstant.INFO_COLUMNS.VALUE  + " = ? " 
		+ "WHERE " + DBConstant.INFO_COLUMNS.KEY + " = ?";
	
	static final String deleteInfo =
		    "DELETE FROM info WHERE " + DBConstant.INFO_COLUMNS.KEY + " = ?";	   
			
	/**
	 * The column order here fixes the result positions for the block and migrate-dummy queries
	 * below.
	 */
	private static final String selectFileBlockColumns =
		  "SELECT " + FILE_COLUMNS.BACKUP_IN_JOB + "," + FILE_COLUMNS.NAME + "," + FILE_COLUMNS.FILE_SIZE + "," + FILE_COLUMNS.ORIGINAL_FILE_SIZE + "," + FILE_COLUMNS.TYPE + "," + FILE_COLUMNS.BLOCK_SEQ + "," + FILE_COLUMNS.BLOCK_START + "," + FILE_COLUMNS.BLOCK_LENGTH + "," + FILE_COLUMNS.COMPLETED
		+ "," + FILE_COLUMNS.V6_MIGRATED + "," + FILE_COLUMNS.V6_DATA_IN_V7_FORMAT
		+ "," + FILE_COLUMNS.FILE_SYSTEM_OBJECT_TYPE + "," + FILE_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_PATH
		+ "," + FILE_COLUMNS.CHUNK_SIZE+ "," + FILE_COLUMNS.PARENT_ID + "," + FILE_COLUMNS.BACKUP_BY_JOB + ","+ FILE_COLUMNS.CRYPTO
		+ " FROM file";
	private static final String orderByBlockSeq = " ORDER BY " + FILE_COLUMNS.BLOCK_SEQ + " ASC";
	/**
	 * Bind order is backup_by_job, then in_migrate_dummy_job. Rows come in ascending block_seq.
	 */
	static final String selectFileByBackupJobMigrateDummy = selectFileBlockColumns + " WHERE " + FILE_COLUMNS.BACKUP_BY_JOB + " = ? AND " + FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB + " = ?" + orderByBlockSeq;
	static final String migrateDummyJobQuery = selectFileBlockColumns + " WHERE " + FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB + " = ?" + orderByBlockSeq;	
	/**
	 * Zero-size files are left out of the count.
	 */
	static final String countFilesSql = "SELECT COUNT(*) AS total FROM file WHERE " + FILE_COLUMNS.FILE_SIZE + " > 0";
			

	/**
	 * This also skips zero-size files. Without ORDER BY, which non-zero file id comes back is not
	 * defined.
	 */
	static final String firstNonZeroFileIdQuery = 
		    "SELECT "		
			+ FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()
		+ " FROM file" 
		+ " WHERE " + FILE_COLUMNS.FILE_SIZE + " > 0"
		+ " LIMIT 1";
	
	
	
	/**
	 * Bind order is site_id, list_id, item_id, backup_in_job. Unlike dirSelectQuery, there is no
	 * dirPath index hint here.
	 */
	static final String selectDirsBySiteListItem = "SELECT " + StringUtil.merge(dirColumns, ",", 1, (dirColumns.length - 1))
			                                       + " FROM dir INNER JOIN permission ON dir.permission_id = permission.id INNER JOIN dirPath ON dir.parent_id = dirPath.id"
			                                       + " WHERE dir.site_id = ?"
			                                       + " AND dir.list_id = ?"
			                                       + " AND dir.item_id = ?"
			                                       + " AND dir.backup_in_job = ?"
			                                       + " ORDER BY dirPath.path ASC, dir.name ASC";
	static final String selectFilesBySiteListItem = "SELECT " + StringUtil.merge(fileColumns, ",", 1, (fileColumns.length - 1)) + ", fileChunkMap.chunk_id"
			                                        + " FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id"
			                                        + " LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0"
			                                        + " WHERE file.site_id = ?"
			                                        + " AND file.list_id = ?"
			                                        + " AND file.item_id = ?"
			                                        + " AND file.backup_in_job = ?"
			                                        + " ORDER BY dirPath.path ASC, file.name ASC";
	
	/*
	 * Adv retention
	 */
	static final String advRetRunRecordQuery =
		    "SELECT "		
			+ ADV_RET_RUN_RECORD_COLUMNS.RUN_RECORD
		+ " FROM advRetRunRecord WHERE " + ADV_RET_RUN_RECORD_COLUMNS.JOB + " = ?";
	
	private static final String advRetRunRecordColumns[] = {
		ADV_RET_RUN_RECORD_COLUMNS.JOB.toString(), ADV_RET_RUN_RECORD_COLUMNS.RUN_RECORD.toString()
	};
	static final String insertAdvRetRunRecord = 
		    "INSERT INTO advRetRunRecord (" + StringUtil.merge(advRetRunRecordColumns, ",") + ") "
		  + "VALUES(" + BlockDB.placeholders(advRetRunRecordColumns.length) + ")";
	/**
	 * Binds the run record first and the job second, the reverse of insertAdvRetRunRecord.
	 */
	static final String updateAdvRetRunRecord = 
		    "UPDATE advRetRunRecord SET " + ADV_RET_RUN_RECORD_COLUMNS.RUN_RECORD  + " = ? " 
		+ "WHERE " + ADV_RET_RUN_RECORD_COLUMNS.JOB + " = ?";	
	
	/**
	 * Bind order is parent_id, name, backup_in_job.
	 */
	static final String SELECT_DIR_ID_SQL =
		    "SELECT " + DIR_COLUMNS.ID
		+ " FROM dir WHERE dir.parent_id = ? AND dir.name = ? AND dir.backup_in_job = ? LIMIT 1";

	/**
	 * Covers every info column in INFO_COLUMNS_ORDER_IN_DB order, whereas insertInfo covers only
	 * key and value.
	 */
	static final String INSERT_INFO_SQL = "INSERT INTO info (" + DBConstant.INFO_COLUMNS_ORDER_IN_DB.getMergedColNames() + ")"
			                              + " VALUES(" + placeholders(DBConstant.INFO_COLUMNS_ORDER_IN_DB.values().length) + ")";
	
	static final String insertPermission = 
		    "INSERT INTO permission (" + BackupDBConstant.PERMISSION_COLUMNS_ORDER_IN_DB.getMergedColNames() + ")"
		+ " VALUES(" + placeholders(BackupDBConstant.PERMISSION_COLUMNS_ORDER_IN_DB.values().length) + ")";

	/**
	 * Inserts a full dirPath row, with columns in DIR_PATH_COLUMNS_ORDER_IN_DB order.
	 */
	static final String finishSetup =
			    "INSERT INTO dirPath (" + BackupDBConstant.DIR_PATH_COLUMNS_ORDER_IN_DB.getMergedColNames() + ")"
			+ " VALUES(" + placeholders(BackupDBConstant.DIR_PATH_COLUMNS_ORDER_IN_DB.values().length) + ")";

	/**
	 * Takes every dir column in DIR_COLUMNS_ORDER_IN_DB order. This differs from the order of
	 * insertDirSql, so values must be bound in the enum's order.
	 */
	static final String insertDirSql2 = "INSERT INTO dir (" + BackupDBConstant.DIR_COLUMNS_ORDER_IN_DB.getMergedColNames() + ")"
			                                +    " VALUES(" + placeholders(BackupDBConstant.DIR_COLUMNS_ORDER_IN_DB.values().length) + ")";
	
	static final String insertFileColumnsSql = "INSERT INTO file (" + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.getMergedColNames() + ")"
			                                      + " VALUES(" + placeholders(BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.values().length) + ")";
	
	static final String insertAdvRetRunRecordColumnsSql = "INSERT INTO advRetRunRecord (" + BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.getMergedColNames() + ")"
                                             		+ " VALUES(" + placeholders(BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.values().length) + ")";
	
	/**
	 * Each select-all statement uses the same ..._ORDER_IN_DB column list as its matching insert.
	 * A row read here can therefore be bound back into that insert position for position.
	 */
	static final String selectInfoAll = "SELECT "   + DBConstant.INFO_COLUMNS_ORDER_IN_DB.getMergedColNames()            
		                           		     + " FROM info";
	
	static final String selectPermissionAll = "SELECT "   + BackupDBConstant.PERMISSION_COLUMNS_ORDER_IN_DB.getMergedColNames()            
		                        		      + " FROM permission";
	
	static final String selectDirPathAll = "SELECT "   + BackupDBConstant.DIR_PATH_COLUMNS_ORDER_IN_DB.getMergedColNames()            
	                  	                       + " FROM dirPath";
	
    static final String selectDirAll = "SELECT "    + BackupDBConstant.DIR_COLUMNS_ORDER_IN_DB.getMergedColNames()            
	                 	            + " FROM dir";

    static final String selectFileAll = "SELECT "   + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.getMergedColNames()             
		                            + " FROM file";
  
    static final String selectAdvRetRunRecordAll = "SELECT "  + BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.getMergedColNames()             
		                                     + " FROM advRetRunRecord";
    

	static final String insertBackupJob = 
		    "INSERT INTO backupJob (" + BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ")"
		+ " VALUES(" + placeholders(BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";

	static final String selectBackupJobAll = "SELECT "   + BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames()            
		                                   + " FROM backupJob";
  		  
    static final String insertV2V3Migrate = 
		    "INSERT INTO v2v3Migrate (" + BackupDBConstant.V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.getMergedColNames() + ")"
		+ " VALUES(" + placeholders(BackupDBConstant.V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.values().length) + ")";

	static final String selectV2V3MigrateAll = "SELECT "   + BackupDBConstant.V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.getMergedColNames()            
                                             + " FROM v2v3Migrate";
    
    
    /**
     * Bind order is parent_id, name, backup_in_job, backup_by_job, type.
     */
    static final String findFileIdSql = 
        "SELECT " + FILE_COLUMNS.ID
      + " FROM file WHERE file.parent_id = ?"
      + " AND file.name = ?"
      + " AND file.backup_in_job = ? AND file.backup_by_job = ?"
      + " AND file.type = ?"
      + " LIMIT 1";
    
    /**
     * Binds change_time, then the dir id.
     */
    static final String updateDirChangeTime =  "UPDATE dir SET change_time = ? " + "WHERE " + DIR_COLUMNS.ID + " = ? ";

	static final String updateFileChangeTime =  "UPDATE file SET change_time = ?  " + "WHERE " + FILE_COLUMNS.ID + " = ? ";

    /**
     * Bind order is parent_id, backup_in_job, canonical_path, name, exist_after, then the dir id.
     */
    static final String updateDirLocation =  "UPDATE dir SET parent_id = ? , " + 
                                                             "backup_in_job = ? ," +
                                                             " canonical_path = ? ," +
                                                             " name = ? ," +
                                                             " exist_after = ? " +
                                                             " WHERE " + DIR_COLUMNS.ID + " = ? ";
	
	/**
	 * Same bind order as updateDirLocation, ending with the file id.
	 */
	static final String updateFileLocation =  "UPDATE file SET parent_id = ? , " + 
	                                                             "backup_in_job = ? ," +
	                                                             " canonical_path = ? ," +
	                                                             " name = ? ," +
	                                                             " exist_after = ? " +
	                                                             " WHERE " + FILE_COLUMNS.ID + " = ? ";
	   
	
	private static final String backupJobColumnNames[] = { 
		  "backup_by_job", "max_block_seq", "deleted_by_job",
          "backup_job_type", "product_type",
          "client_ver"
	};
	/**
	 * Writes only the six columns in backupJobColumnNames. Any other backupJob columns get their
	 * table defaults.
	 */
	static final String insertBackupJobMaxSeq = 
		    "INSERT INTO backupJob (" + StringUtil.merge(backupJobColumnNames, ",") + ") "
		  + "VALUES(" + BlockDB.placeholders(backupJobColumnNames.length) + ")";	   
	
	private static final String v2v3Columns[] = {
		"v3_fileID", "v2_fileID"
	};
	/**
	 * Binds the v3 file id first and the v2 file id second.
	 */
	static final String insertV2V3Mapping = 
		    "INSERT INTO v2v3Migrate (" + StringUtil.merge(v2v3Columns, ",") + ") "
		  + "VALUES(" + BlockDB.placeholders(v2v3Columns.length) + ")"; 
	
	/**
	 * Bind order is directory path, file name, then the lowest backup_by_job to accept. Matching
	 * rows come newest job first.
	 */
	public static final String selectFileByPathName =
			"SELECT " + StringUtil.merge(BackupDBConstant.FILE_COLUMNS.values(), ",", 1, (BackupDBConstant.FILE_COLUMNS.values().length - 1)) + ", fileChunkMap.chunk_id"
		  + " FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id"
		  + " LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0"
		  + " WHERE dirPath.path = ?"
		  + " AND file.name = ?"
		  + " AND file.backup_by_job >= ? ORDER BY backup_by_job DESC"; 
	
	
	static final String insertRecycleBinSql = 
			"INSERT INTO recycleBin (" + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + ")"
		  + " VALUES(" + placeholders(BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.values().length) + ")";

	/**
	 * Bind order is destination_id, parent_path, name, file_system_object_type.
	 */
	public static final String SELECT_RECYCLE_BIN_SQL =
			"SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
		  + " FROM recycleBin"
			  + " WHERE destination_id = ?"
			  + " AND parent_path = ?"
			  + " AND name = ?"
			  + " AND file_system_object_type = ?";

	public static final String selectAllRecycleBinSql =
			"SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
	  + " FROM recycleBin";

	/**
	 * Bind order is destination_id, then the latest deleted_by_job_time to include.
	 */
	public static final String SELECT_RECYCLE_BIN_BY_DELETE_TIME_SQL =
			"SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
		  + " FROM recycleBin"
			  + " WHERE destination_id = ?"
			  + " AND deleted_by_job_time <= ?"
		  // deepest parent paths first
	  + " ORDER BY parent_path DESC";

	/**
	 * Selects the recycle bin records whose delete delay (in days, counted from
	 * deleted_by_job_time) has passed the given time.
	 */

	public static final String selectRecycleBinExpired = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
														 + " FROM recycleBin WHERE destination_id = ?"
														 + " AND deleted_by_job_time + (delete_delay_day_when_recycle_bin_disabled"
														 + " * 86400000) <= ?"
														 + " ORDER BY parent_path DESC";

	/**
	 * Total files in recycle bin table.
	 */
	public static final String COUNT_RECYCLE_BIN_FILES_SQL = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = " + FileSystemObjectType.FILE.ordinal();

	static final String SELECT_ALL_RECYCLE_BIN_SQL =
			"SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
		  + " FROM recycleBin";

	static final String recycleBinInsertSql = insertRecycleBinSql;
	
	/**
	 * The join runs file, then fileChunkMap, then chunk, then blockFile. Bind order is blockFile
	 * backup_by_job, block_seq, chunk_no.
	 */
	public static final String SELECT_CHUNK_IDS_BY_BLOCK_SQL = selectDistinctFileSql(new String[]{"m.chunk_id"}) 
		+ " INNER JOIN fileChunkMap m ON m.file_id = file.id"
		+ " INNER JOIN chunk c ON c.id = m.chunk_id"
		+ " INNER JOIN blockFile blk ON blk.id = c.block_id"
		+ " WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";	
	
	/**
	 * Passes NULL where SELECT_CHUNK_IDS_BY_BLOCK_SQL passes m.chunk_id, because whole-file data
	 * is reached through file.data_id and has no chunk. Bind order is the same as that query.
	 */
	public static final String selectWholeFilesByBlock = selectDistinctFileSql(new String[]{"NULL"})
		+ " INNER JOIN wholeFileData d ON d.id = file.data_id"
		+	" INNER JOIN blockFile blk ON blk.id = d.block_id"
		+	" WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";
	
	
	/**
	 * The type code and the ext_type names are written into the SQL text rather than bound. Enum
	 * names cannot contain a quote, so the literals stay well formed.
	 */
	public static final String UPDATE_FILE_TYPE_SQL = "UPDATE file"
		  + " SET type = " + BackupFile.getTypeCode("F")
		  + " WHERE ext_type IN ('" + Constant.FileType.METADATA.name() + "'"
		  + ", '" + Constant.FileType.RAW_FILE.name() + "'"
		  + ", '" + Constant.FileType.HISTORY_FILE.name() + "')";
	
	public static final String insertKeepJobSql =
			"INSERT INTO keepJob" 
		  + " ("     + BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames()
		  + ")"
		  + " VALUES(" + placeholders(BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";
	
	/**
	 * Select the dirs not covered by any range in the keepJob table
	 */
	public static final String selectDirsWithoutKeepJob =
			"SELECT dir.id, 0"
		  + ", dirPath.path"
		  + " FROM dir INNER JOIN dirPath" + dirPathIndexHint
		  + " ON dirPath.id = dir.parent_id"
		  + " WHERE dir.backup_in_job > 0"
		  +	" AND NOT EXISTS ("
		  + 	" SELECT 1"
		  +		" FROM keepJob"
		  +		" WHERE (keepJob.start <= dir.backup_by_job"
		  +		" OR keepJob.start < dir.backup_in_job)"
		  +		" AND (keepJob.end > dir.backup_by_job"
		  + 	" OR keepJob.end >= dir.backup_in_job)"
		  + " ) ORDER BY dirPath.path DESC";
}
