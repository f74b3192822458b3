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
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupJobType;
import com.ixdaria.afc.bfs.cloud.IConstant.ProductType;
import com.ixdaria.afc.bfs.db.sqlite.filter.BackupFileFilter;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.cbs.GeneralEvent;
import java.sql.SQLException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.sqlite.SQLiteConfig;
import com.ixdaria.afc.adt.Cache;
import com.ixdaria.afc.adt.LRUCache;
import com.ixdaria.afc.bfs.BackupFileResultSet;
import com.ixdaria.afc.bfs.BlockFileResultSet;
import com.ixdaria.afc.bfs.ChunkAfterBlockResultSet;
import com.ixdaria.afc.bfs.ChunkResultSet;
import com.ixdaria.afc.bfs.SubchunkResultSet;
import com.ixdaria.afc.bfs.db.sqlite.filter.SearchFilter;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import com.ixdaria.afc.bfs.BackupBlockInfo;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.HashedDirPath;
import com.ixdaria.afc.bfs.openbfs.BackupLink;
import com.ixdaria.afc.util.ByteArrayUtil;
import java.util.List;
import com.ixdaria.afc.bfs.CombinedDatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.bfs.db.sqlite.filter.Filter;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import java.util.ArrayList;
import lombok.SneakyThrows;
import com.ixdaria.afc.util.ByteUtil;
import java.sql.Types;
import java.util.Iterator;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.adt.LookupCache;
import java.io.PrintStream;
import java.util.Arrays;
import org.apache.commons.lang3.ArrayUtils;
import com.ixdaria.afc.bfs.ChunkIdCollector;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.db.sqlite.SQLiteDB;
import com.ixdaria.afc.delta.ChunkEntry;
import com.ixdaria.afc.delta.DeltaConstants;
import org.sqlite.SQLiteErrorCode;
import org.sqlite.SQLiteException;
import org.sqlite.core.CoreStatement;
import com.ixdaria.afc.bfs.BackupJobInfoIterator;
import com.ixdaria.afc.bfs.cloud.BackupFileVersionNotSupportedException;
import com.ixdaria.afc.bfs.cloud.DestinationPoolMismatchException;
import com.ixdaria.afc.bfs.cloud.IndexVersionNotSupportedException;
import com.ixdaria.afc.delta.FileBlockTableConstant;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cbs.StatementPool;
import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.bfs.DirIdResultSet;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.cbs.AbstractLogger;
import java.util.LinkedList;
import com.ixdaria.afc.bfs.BackupFileIndex;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.ChunkDeleteListener;
import com.ixdaria.afc.bfs.CompositeBackupFileIterator;
import com.ixdaria.afc.bfs.cloud.BackupFileKey$Database;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.afc.delta.FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.delta.FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.delta.FileBlockTableConstant$FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.delta.FileBlockTableConstant$WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.bfs.BlockDeleteCallback;
import com.ixdaria.afc.bfs.cloud.ChunkIncorrectResultIterator;
import com.ixdaria.afc.bfs.cloud.FileIDMissingResultIterator;
import java.sql.Connection;
import com.ixdaria.afc.bfs.FileIDBackupFileIterator;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.JobAttributes;
import java.util.HashSet;
import java.util.Set;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants$Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants$StatusReason;
import com.ixdaria.afc.db.sqlite.DBConstant$INFO_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.delta.DeltaConstants$ChunkChecksum;
import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillBackupFileIterator;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillData;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillDataIterator;
import com.ixdaria.afc.cloud.google.workspace.chat.GwsChatUtil;
import com.ixdaria.afc.db.sqlite.DBConstant.INFO_COLUMNS_ORDER_IN_DB;
import java.io.File;
import java.time.Instant;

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


   /**
    * This marks every backup job whose deleted column is still -1 as deleted by the bound job,
    * unless a keepJob range covers it. A range covers a job when start is at or below it and end
    * is above it. For example, start 100 and end 200 protect jobs 100 to 199 but not 200.
    */
   public static final String backupJobDeleteQuery = "UPDATE backupJob SET " + BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.DELETED_BY_JOB.getColumnName() + " = ? WHERE backup_job_type = " + BackupJobType.BACKUP.getType() + " AND " + BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.DELETED_BY_JOB.getColumnName() + " = -1 AND NOT EXISTS ( SELECT 1 FROM keepJob WHERE keepJob.start <= backupJob." + BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.JOB.getColumnName() + " AND keepJob.end > backupJob." + BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.JOB.getColumnName() + " )";

   /**
    * The parameters are the upper job, then the cursor job twice, then the cursor block_seq. The
    * rows come back in the same (backup_by_job, block_seq) order as the cursor, so the last row
    * returned can seed the next call. Only completed files with neither wholeFileData nor chunk
    * map rows are returned.
    */
   public static final String unchunkedFileQuery = "SELECT " + StringUtil.merge(BackupDBConstant.FILE_COLUMNS.getColumnNameInString(true), ",", 1, BackupDBConstant.FILE_COLUMNS.getColumnNameInString(true).length - 1) + ", " + "NULL " + "FROM " + "file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id LEFT JOIN wholeFileData wfd ON file.data_id = wfd.id LEFT JOIN fileChunkMap fcm ON fcm.file_id = file.id WHERE file.completed = 1 AND file.block_seq >= 0 AND backup_by_job <= ? AND (backup_by_job > ? OR (backup_by_job = ? AND block_seq > ?)) AND wfd.id IS NULL AND fcm.file_id IS NULL " + "ORDER BY backup_by_job, block_seq";

   private static final String[] blockColumnNames = new String[] { "backup_by_job", "block_seq", "chunk_no", "offset", "length", "dest_id", "shrink_count", "checksum", "raw_checksum" };

   public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.merge(blockColumnNames, ",") + ") VALUES(" + buildPlaceholders(blockColumnNames.length) + ")";

   /**
    * The DISTINCT subquery keeps a file with several fileV2DataMap rows to a single result row.
    * The last column is 0 when v2_data_id is set and NULL otherwise.
    */
   public static final String v2FileQuery = "SELECT " + StringUtil.merge(BackupDBConstant.FILE_COLUMNS.getColumnNameInString(true), ",", 1, BackupDBConstant.FILE_COLUMNS.getColumnNameInString(true).length - 1) + ", NULL, file.v2_data_id, CASE WHEN file.v2_data_id IS NOT NULL THEN 0 ELSE NULL END FROM file LEFT JOIN (SELECT DISTINCT file_id FROM fileV2DataMap) m ON m.file_id = file.id INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id WHERE (file.v2_data_id IS NOT NULL OR m.file_id IS NOT NULL) AND rs_drill_job = ? AND rs_drill_status = ?";

   private final StatementTemplate[] statements;

   private static ConcurrentHashMap<String, CachedStatement> openDbs = new ConcurrentHashMap<>();

   private Cache2<String, Integer> cache;

   private Cache2<String, Integer> permissionIdCache;

   private final Cache2<String, Long> blockCache;

   private String jobPath;

   private String rootPath;

   private String indexVersion;

   private String backupSetType;

   public String dirAutoIndexName;

   public String fileAutoIndexName;

   public String dirAutoIndexAlias;

   private boolean deleteDelayEnabled;

   private long counter;

   private final BackupFileFilter filter;

   private final EntryList<keyTextTagPool> blockIdCache;

   private final AtomicLong blockIdSequence;

   private final ConnectionHelper cacheFlags;

   private boolean closed;

   protected static final String dirSelectBase;

   protected static final String fileSelectBase;

   private static final String teamsAttachmentSelectBase;

   static final String dirByJobPathNameQuery;

   static final String dirsInJobRangeQuery;

   static final String dirsPagedQuery;

   static final String dirNameRangeQuery;

   private static final String cachedSql;

   static final String dirsPagedByJobQuery;

   static final String dirNameRangePageQuery;

   static final String dirsWithMailClassQuery;

   static final String dirsWithMailClassNoJobQuery;

   static final String dirNameRangeInJobQuery;

   static final String dirNameRangeAllQuery;

   static final String fileJobRangeQuery;

   static final String filesByPathQuery;

   static final String teamsAttachmentsByDateQuery;

   static final String teamsMailDateRangeQuery;

   static final String dirsDescPagedQuery;

   static final String dirNameRangeDescQuery;

   /**
    * Only one BlockDB per dbPath can be registered at a time. A second open of the same path fails
    * and reports how the first was created, rather than sharing it. Keys compare as exact strings.
    * The instance is registered only after its constructor returns, so a failed open leaves no
    * entry.
    */
   public static synchronized BlockDB openDb(String dbPath, boolean readOnly, boolean reverse, boolean compact, DatabaseConfig dbConfig) throws Exception {
      CachedStatement openDb = openDbs.get(dbPath);
      if (openDb != null) {
         throw new Exception("Failed to open index \"" + dbPath + "\" because it is already created elsewhere (" + openDb.getCreationInfo() + ")");
      } else {
         BlockDB db = new BlockDB(dbPath, readOnly, reverse, compact, dbConfig);
         openDbs.put(dbPath, new CachedStatement(db));
         return db;
      }

   }

   /**
    * Without backupByJobs, this inserts one row per distinct backup_by_job, with -1 in the slot
    * that otherwise holds MAX(block_seq) per job. No column list is given, so the values must
    * follow backupJob's declared column order.
    */
   public static String buildBackupJobInsertSql(ProductType productType, boolean backupByJobs) {
      return !backupByJobs ? "INSERT INTO backupJob SELECT DISTINCT backup_by_job, " + BackupJobType.BACKUP.getType() + ", " + productType.getType() + ", '', -1, -1 FROM file" : "INSERT INTO backupJob SELECT backup_by_job, " + BackupJobType.BACKUP.getType() + ", " + productType.getType() + ", '', MAX(block_seq), -1 FROM file GROUP BY backup_by_job";
   }

   /**
    * This opens the file and brings the schema up to date. Any Throwable during setup releases
    * resources before being rethrown. The compact argument only skips index creation; cache and
    * page sizes follow dbConfig.isCompact() instead.
    */
   public BlockDB(String dbPath, boolean readOnly, boolean reverse, boolean compact, DatabaseConfig dbConfig) {
      super(dbPath, 4095);
      this.cache = new BoundedCache<>(100);
      this.permissionIdCache = new BoundedCache<>(100);
      this.blockCache = new BoundedCache<>(100);
      this.jobPath = null;
      this.rootPath = null;
      this.indexVersion = null;
      this.backupSetType = null;
      this.dirAutoIndexName = "sqlite_autoindex_dir_1";
      this.fileAutoIndexName = "sqlite_autoindex_file_1";
      this.dirAutoIndexAlias = "sqlite_autoindex_dir_1";
      this.deleteDelayEnabled = false;
      this.counter = 0L;
      this.filter = new BackupFileFilter();
      this.blockIdCache = new EntryList<>(null, keyTextTagPool.DEFAULT, 256);
      this.cacheFlags = new ConnectionHelper();
      this.closed = false;
      // There is one template per SQLStatement constant, stored at that constant's ordinal.
      SQLStatement[] sqlStatements = SQLStatement.values();
      this.statements = new StatementTemplate[sqlStatements.length];

      for(int index = 0; index < this.statements.length; ++index) {
         this.statements[index] = sqlStatements[index].createTemplate();
      }

      this.jobPath = dbConfig.getJobPath();
      boolean compactDb = dbConfig.isCompact();

      try {
         SQLiteConfig config = createConfig(dbPath, readOnly, reverse);
         // A positive cache size counts pages. The full setting is 16384 pages of 16 KiB, about
         // 256 MiB. The compact setting is 4096 pages of 8 KiB, about 32 MiB. SQLite applies a
         // page size only to a file that has no pages yet.
         config.setCacheSize(compactDb ? 4096 : 16384);
         config.setPageSize(compactDb ? 8192 : 16384);
         // Exclusive locking mode keeps the file lock from its first acquisition until the
         // connection closes, so other processes cannot use the file while this instance is open.
         // This complements the one-instance-per-path check in openDb, which covers only this JVM.
         config.setTransactionMode(SQLiteConfig.TransactionMode.EXCLUSIVE);
         config.setLockingMode(SQLiteConfig.LockingMode.EXCLUSIVE);
         this.applyConfig(config);
         this.filter.configure(connection);
         // initInfoTable runs before the version check and schema steps because it loads rootPath,
         // indexVersion and backupSetType from the info table.
         this.initInfoTable(dbConfig);
         this.checkIndexVersion();
         this.initSchema();
         this.upgradeSchema(dbConfig);
         if (!compact) {
            this.createIndexes();
         }

         this.checkBackupFileVersion();
         this.checkPooledDestination(dbConfig);
         if (this.isChunkingEnabled(false)) {
            this.setIndexBugfixVersion("1100");
            this.swapIndexOneTimeFixedVersion("1002");
            if ("Office 365 Exchange Online".equals(this.getDbPath())) {
               this.swapM365ForceMigrateVersion("1");
            }
         }

         if (fixMissingJobsWhenOpenIndex) {
            this.syncMissingJobs((GeneralEvent)null);
         }

         this.resetSupportRunDirectAndOpenDirectJob();
         // The block id sequence starts 65535 above the current autoincrement value of blockFile.
         // For example, an autoincrement of 200 gives 65735. If that lookup throws, the sequence
         // starts at 65535.
         long blockSeq = 65535L;

         try {
            blockSeq += this.getAutoincrementValueByName("blockFile");
         } catch (Throwable ignored) {
            // keep the base value
         }

         this.blockIdSequence = new AtomicLong(blockSeq);
      } catch (Throwable e) {
         try {
            this.releaseResources();
         } catch (Throwable ignored) {
            // the original failure is rethrown below
         }

         throw e;
      }
   }

   /**
    * Info tables whose value column is still declared UNIQUE are rebuilt by renaming the table to
    * infoTemp and copying the rows back into info. The finally block drops infoTemp even when the
    * copy fails.
    */
   private synchronized void initInfoTable(DatabaseConfig dbConfig) {
      try {
         this.loadBackupJobColumnNames();
         String tableSql = this.getTableSql("info");
         // rebuild the info table when it still has the UNIQUE constraint on value
         if (tableSql != null && tableSql.contains("value TEXT  NOT NULL UNIQUE")) {
            String INFO_TEMP_TABLE_NAME = "infoTemp";

            try {
               // the table helpers throw SQLException unchecked; this lets the handler below compile
               if (false) {
                  throw (SQLException) null;
               }

               try {
                  this.renameTable("info", INFO_TEMP_TABLE_NAME);
                  this.loadBackupJobColumnNames();
                  this.copyTable(INFO_TEMP_TABLE_NAME, "info");
               } finally {
                  this.dropTable(INFO_TEMP_TABLE_NAME);
               }
            } catch (SQLException e) {
               String infoValue = this.getTableSql("info");
               String infoTempValue = this.getTableSql(INFO_TEMP_TABLE_NAME);
               if (infoTempValue != null) {
                  if (infoValue != null) {
                     this.dropTable("info");
                  }

                  this.renameTable(INFO_TEMP_TABLE_NAME, "info");
               }

               throw e;
            }
         }

         // Each value is read through getOrInitInfo, with the dbConfig value, or "1460" for the
         // index version, passed in as the value to initialize with.
         this.rootPath = this.getOrInitInfo(BackupDBConstant.INFO_TABLE_KEY.SEPARATOR.toString(), dbConfig.getSeparator());
         this.indexVersion = this.getOrInitInfo(BackupDBConstant.INFO_TABLE_KEY.INDEX_VERSION.toString(), "1460");
         this.backupSetType = this.getOrInitInfo(BackupDBConstant.INFO_TABLE_KEY.BS_TYPE.toString(), dbConfig.getBackupSetType());
         String lastJobAttributes = dbConfig.getLastSuccessfulBackupJobAttributes();
         // The last successful job attributes are passed only when the config supplies them.
         if (lastJobAttributes != null) {
            this.getOrInitInfo(BackupDBConstant.INFO_TABLE_KEY.LAST_SUCCESSFUL_BACKUP_JOB_ATTRIBUTES.toString(), lastJobAttributes);
         }
      } catch (Throwable thrown) {
         // Using rethrow in a throw statement lets the compiler treat this catch as ending the
         // method.
         throw rethrow(thrown);
      }
   }

   static {
      settings.put("1000", "8.2");
      attributeCache.put("1000", "4.1");
      dirSelectBase = "SELECT " + StringUtil.merge(BackupDBConstant.DIR_COLUMNS.values(), ",", 1, BackupDBConstant.DIR_COLUMNS.values().length - 1) + " FROM dir INNER JOIN permission ON dir.permission_id = permission.id INNER JOIN dirPath ON dir.parent_id = dirPath.id";
      // The chunk join is limited to chunk 0, sub-chunk 0, which keeps the extra chunk_id column
      // to that one chunk. Files with no such chunk still appear, with chunk_id NULL.
      fileSelectBase = "SELECT " + StringUtil.merge(BackupDBConstant.FILE_COLUMNS.values(), ",", 1, BackupDBConstant.FILE_COLUMNS.values().length - 1) + ", fileChunkMap.chunk_id FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0";
      // The dir join is INNER, so an attachment whose mail_class matches no dir name with the same
      // backup_by_job and backup_in_job is left out.
      teamsAttachmentSelectBase = "SELECT " + StringUtil.merge(BackupDBConstant.FILE_TABLE_COLUMNS_FOR_TEAMS_ATTACHMENT.values(), ",", 1, BackupDBConstant.FILE_TABLE_COLUMNS_FOR_TEAMS_ATTACHMENT.values().length - 1) + ", fileChunkMap.chunk_id FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id INNER JOIN dir ON (file.mail_class = dir.name AND file.backup_by_job = dir.backup_by_job AND file.backup_in_job = dir.backup_in_job) LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0";
      dirByJobPathNameQuery = dirSelectBase + " WHERE " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " = ? AND dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " = ?";
      dirsInJobRangeQuery = dirSelectBase + " WHERE " + BackupDBConstant.DIR_COLUMNS.BACKUP_BY_JOB + " <= ? AND (" + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " = ?) AND " + "dirPath.path = ? " + "ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC";
      dirsPagedQuery = dirSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.BACKUP_BY_JOB + " <= ? AND (" + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " = ?) AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC LIMIT ? OFFSET ?";
      dirNameRangeQuery = dirSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC LIMIT ? OFFSET ?";
      // CAST compares names as integers, so "10" counts as above "9". The newest last_modified
      // rows come first, up to the bound limit.
      cachedSql = "(SELECT " + BackupDBConstant.DIR_COLUMNS.NAME + " FROM dir INNER JOIN permission ON dir.permission_id = permission.id INNER JOIN dirPath ON dir.parent_id = dirPath.id WHERE dirPath.path = ? AND CAST(" + BackupDBConstant.DIR_COLUMNS.NAME + " as INT) >= ? AND CAST(" + BackupDBConstant.DIR_COLUMNS.NAME + " as INT) <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.LAST_MODIFIED + " DESC LIMIT ?)";
      dirsPagedByJobQuery = dirSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.BACKUP_BY_JOB + " <= ? AND (" + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " = ?) AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC LIMIT ? OFFSET ?";
      dirNameRangePageQuery = dirSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC LIMIT ? OFFSET ?";
      dirsWithMailClassQuery = dirSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.BACKUP_BY_JOB + " <= ? AND (" + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " = ?) AND " + BackupDBConstant.DIR_COLUMNS.MAIL_CLASS + " IS NOT NULL AND " + BackupDBConstant.DIR_COLUMNS.MAIL_CLASS + " != \"\" ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC";
      dirsWithMailClassNoJobQuery = dirSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.MAIL_CLASS + " IS NOT NULL AND " + BackupDBConstant.DIR_COLUMNS.MAIL_CLASS + " != \"\" ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC";
      dirNameRangeInJobQuery = dirSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.BACKUP_BY_JOB + " <= ? AND (" + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " = ?) AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC";
      dirNameRangeAllQuery = dirSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " ASC";
      fileJobRangeQuery = fileSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.FILE_COLUMNS.BACKUP_BY_JOB + " <= ? AND (" + BackupDBConstant.FILE_COLUMNS.BACKUP_IN_JOB + " > ? OR " + BackupDBConstant.FILE_COLUMNS.BACKUP_IN_JOB + " = ?)";
      filesByPathQuery = fileSelectBase + " WHERE dirPath.path = ?";
      teamsAttachmentsByDateQuery = teamsAttachmentSelectBase + " WHERE dirPath.path = ? AND file." + BackupDBConstant.FILE_COLUMNS.BACKUP_BY_JOB + " <= ? AND (file." + BackupDBConstant.FILE_COLUMNS.BACKUP_IN_JOB + " > ? OR file." + BackupDBConstant.FILE_COLUMNS.BACKUP_IN_JOB + " = ?) AND " + "dir." + BackupDBConstant.DIR_COLUMNS.MAIL_SENT_DATE + " >= ? AND " + "dir." + BackupDBConstant.DIR_COLUMNS.MAIL_SENT_DATE + " <= ? " + "ORDER BY " + BackupDBConstant.FILE_TABLE_COLUMNS_FOR_TEAMS_ATTACHMENT.MESSAGE_LAST_DATE_MODIFIED + " ASC";
      teamsMailDateRangeQuery = teamsAttachmentSelectBase + " WHERE dirPath.path = ? AND " + "dir." + BackupDBConstant.DIR_COLUMNS.MAIL_SENT_DATE + " >= ? AND " + "dir." + BackupDBConstant.DIR_COLUMNS.MAIL_SENT_DATE + " <= ? " + "ORDER BY " + BackupDBConstant.FILE_TABLE_COLUMNS_FOR_TEAMS_ATTACHMENT.MESSAGE_LAST_DATE_MODIFIED + " ASC";
      dirsDescPagedQuery = dirSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.BACKUP_BY_JOB + " <= ? AND (" + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " > ? OR " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " = ?) AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " DESC LIMIT ? OFFSET ?";
      dirNameRangeDescQuery = dirSelectBase + " WHERE dirPath.path = ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " >= ? AND " + BackupDBConstant.DIR_COLUMNS.NAME + " <= ? ORDER BY " + BackupDBConstant.DIR_COLUMNS.NAME + " DESC LIMIT ? OFFSET ?";
   }
    public static Map<String, String> nameMap = new HashMap<>();
    private static final long DAY_AFTER_EPOCH_JOB = BackupFile.encodeBackupJob("1970-01-02-00-00-00");
    /**
     * Cached because an enum's values() returns a new array on every call.
     */
    private static final BackupDBConstant.FILE_COLUMNS[] FILE_COLUMN_VALUES = BackupDBConstant.FILE_COLUMNS.values();
    static final String UPDATE_ADV_RET_RUN_RECORD_SQL = "UPDATE advRetRunRecord SET " + BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS.RUN_RECORD
            + " = ? WHERE " + BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS.JOB + " = ?";
    static final String UPDATE_DIR_CHANGE_TIME_SQL = "UPDATE dir SET change_time = ? WHERE " + BackupDBConstant.DIR_COLUMNS.ID + " = ? ";
    static final String UPDATE_FILE_CHANGE_TIME_SQL = "UPDATE file SET change_time = ?  WHERE " + BackupDBConstant.FILE_COLUMNS.ID + " = ? ";
    static final String UPDATE_DIR_LOCATION_SQL = "UPDATE dir SET parent_id = ? , backup_in_job = ? , canonical_path = ? , name = ? , exist_after = ?  WHERE "
            + BackupDBConstant.DIR_COLUMNS.ID + " = ? ";
    static final String UPDATE_FILE_LOCATION_SQL = "UPDATE file SET parent_id = ? , backup_in_job = ? , canonical_path = ? , name = ? , exist_after = ?  WHERE "
            + BackupDBConstant.FILE_COLUMNS.ID + " = ? ";
    private static final String[] BACKUP_JOB_COLUMNS = {"backup_by_job", "max_block_seq", "deleted_by_job", "backup_job_type",
            "product_type", "client_ver"};
    /**
     * The column list and the placeholder count both come from BACKUP_JOB_COLUMNS, so six columns
     * give six "?" markers. Callers must bind values in this array's order.
     */
    static final String INSERT_BACKUP_JOB_SQL = "INSERT INTO backupJob (" + StringUtil.merge(BlockDB.BACKUP_JOB_COLUMNS, ",") + ") VALUES("
            + getPlaceholders(BlockDB.BACKUP_JOB_COLUMNS.length) + ")";
    private static final String[] FILE_ID_COLUMNS = {"v3_fileID", "v2_fileID"};
    static final String BASE_QUERY_SQL_ALIAS = BlockDB.BASE_QUERY_SQL;
    public static final String INSERT_KEEP_JOB_SQL = "INSERT INTO keepJob ("
            + BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
            + getPlaceholders(BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";
    public static final String INSERT_V2_DATA_SQL = "INSERT INTO v2Data (" + StringUtil.merge(BlockDB.V2_DATA_COLUMNS, ",") + ") VALUES("
            + getPlaceholders(BlockDB.V2_DATA_COLUMNS.length) + ")";
    /**
     * Static, so it is shared by every BlockDB instance in the process, hence the concurrent map.
     */
    private static ConcurrentHashMap<String, DBHandle> handleMap = new ConcurrentHashMap<>();
    /**
     * Per-instance LRU caches holding at most 100 entries each. Older entries are evicted, so a
     * lookup can miss for an id that was cached earlier.
     */
    private Cache<String, Integer> dirIdCache = new LRUCache<>(100);
    private Cache<String, Integer> fileIdCache = new LRUCache<>(100);
    protected static final String DIR_SQL;
    protected static final String FILE_SQL;

    protected void createTables()
    {
        // Set before any table is created, from whether the "recycleBin" key is present.
        deleteDelayEnabled = hasKey("recycleBin");

        createDirTable();

        createFileTable();

        createPermissionTable();

        createDirPathTable();

        createAdvRetRunRecordTable();

        createBlockTable();

        createChunkTable();

        createFileChunkMapTable();

        createWholeFileDataTable();

        createBackupJobTable();

        createV2V3MigrateTable();

        createRecycleBinTable();

        createKeepJobTable();
    }  // end of protected void createTables()

    private void createDirTable()
    {
        try
        {
            String sql = BackupDBConstant.DIR_COLUMNS_ORDER_IN_DB.getCreateDirTableSQL();
            // The statement is closed in finally, so a failed CREATE does not leak it. Any
            // Throwable is passed to rethrow$.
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
        catch (Throwable ex) { throw rethrow$(ex); }
    } // end of private void createDirTable()

    private void createFileTable()
    {
        try
        {
            String sql = BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.getCreateFileTableSQL();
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
        catch (Throwable ex) { throw rethrow$(ex); }
    } // end of private void createFileTable()

    private void createPermissionTable()
    {
        try
        {
            String sql = BackupDBConstant.PERMISSION_COLUMNS_ORDER_IN_DB.getCreatePermissionTableSQL();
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
        catch (Throwable ex) { throw rethrow$(ex); }
    } // end of private void createPermissionTable()

    private void createDirPathTable()
    {
        try
        {
            String sql = BackupDBConstant.DIR_PATH_COLUMNS_ORDER_IN_DB.getCreateDirPathTableSQL();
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
        catch (Throwable ex) { throw rethrow$(ex); }
    } // end of private void createDirPathTable()

    private void createInfoTable()
    {
        try
        {
            String sql = DBConstant.INFO_COLUMNS_ORDER_IN_DB.getCreateInfoTableSQL();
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
        catch (Throwable ex) { throw rethrow$(ex); }
    } // end of private void createInfoTable()

    private void createAdvRetRunRecordTable()
    {
        try
        {
            String sql = BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.getCreateAdvRetRunRecordTableSQL();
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
        catch (Throwable ex) { throw rethrow$(ex); }
    }

    private void createWholeFileDataTable()
    {
        try
        {
            // This DDL runs through the shared statement pool rather than a plain Statement. The
            // statement goes back to the pool in finally even if the update fails.
            PreparedStatementPool pool = statements[SQLStatement.CreateWholeFileDataTable.ordinal()].getPool();

            PreparedStatement ps = pool.getStatement(connection);
            try
            {
                ps.executeUpdate();
            }
            finally
            {
                pool.returnStatement(ps);
            }
        }
        catch (Throwable ex) { throw rethrow$(ex); }
    } // end of private void createWholeFileDataTable()

    /**
     * Create the chunks table.
     */
    protected void createChunkTable()
    {
        try
        {
            PreparedStatementPool pool = statements[SQLStatement.CreateChunks.ordinal()].getPool();

            PreparedStatement ps = pool.getStatement(connection);
            try
            {
                ps.executeUpdate();
            }
            finally
            {
                pool.returnStatement(ps);
            }
        }
        catch (Throwable ex) { throw rethrow$(ex); }
    } // end of protected void createChunkTable()

    protected void createFileChunkMapTable()
    {
        try
        {
            PreparedStatementPool pool = statements[SQLStatement.CreateFileChunkMap.ordinal()].getPool();

            PreparedStatement ps = pool.getStatement(connection);
            try
            {
                ps.executeUpdate();
            }
            finally
            {
                pool.returnStatement(ps);
            }
        }
        catch (Throwable ex) { throw rethrow$(ex); }
    } // end of protected void createFileChunkMapTable()

    /**
     * A null ifdv3Only selects the unfiltered statement and binds one fewer parameter. fileVer
     * selects the Distinct variants. On success the returned result set owns rs, ps and pool and
     * must return the statement. On SQLException this method closes rs and returns ps itself.
     */
    public SubchunkResultSet getFileChunks(String fileName, long jobId, boolean fileVer, Boolean ifdv3Only, String notFoundValue, int firstChunkSeq, int lastChunkSeq)
    {
        try
        {
            boolean fileChunkSeqEnabled = (lastChunkSeq >= 0 && firstChunkSeq <= lastChunkSeq) ? true : false;

            int index = -1;
            if (fileVer)
            {
                index = (ifdv3Only == null) ? SQLStatement.GetFileChunksDistinct.ordinal() : SQLStatement.GetFileChunksDistinctIFDv3Only.ordinal();
            }
            else
            {
                index = (ifdv3Only == null) ? SQLStatement.GetFileChunks.ordinal() : SQLStatement.GetFileChunksIFDv3Only.ordinal();
            }
            PreparedStatementPool pool = statements[index].getPool();

            PreparedStatement ps = pool.getStatement(connection);
            String parentPath = FileUtil.getParent(fileName);
            String name = baseName(fileName);
            // A name with no parent is looked up under the empty path, never null.
            if (parentPath == null) { parentPath = ""; }
            int pm = 1; // start index for parameter named marker
            ResultSet rs = null;
            try
            {
                // Bind order is parent path, name, job id, then the optional ifdv3Only flag. It
                // must match the placeholders of whichever statement was selected.
                ps.setString(pm++, parentPath);
                ps.setString(pm++, name);
                ps.setLong(pm++, jobId);

                if (ifdv3Only != null)
                {
                    ps.setBoolean(pm++, ifdv3Only);
                }

                rs = ps.executeQuery();

                return new SubchunkResultSet(rs, ps, pool, false, jobPath, notFoundValue, true);
            }
            catch (SQLException ex)
            {
                if (rs != null)
                {
                    rs.close();
                }
                pool.returnStatement(ps);

                throw ex;
            }
        }
        catch (Throwable ex) { throw rethrow$(ex); }
    } // end of public SubchunkResultSet getFileChunks()

    public BlockFileResultSet getBlockFilesByPath(String fileName, long jobId, boolean compressed, String notFoundValue, long snapshotJobId, boolean deleteInSnapshotEnabled,
                                String excludeDeleteList, SearchFilter filter)
    {
        try
        {
            // With delete-in-snapshot off, -3 is passed to BlockFileResultSet and no snapshot
            // parameters are bound.
            long snapshot = deleteInSnapshotEnabled ? snapshotJobId : -3L;
            QueryFilter queryFilter = null;
            Constant.TYPE filterType = Constant.TYPE.FILE;

            if ( filter != null && filter.appliesTo(filterType))
            {
                // A filter is only used when it applies to FILE entries. Its parameters are bound
                // after all fixed ones, starting at the current pm, so they must stay last.
                queryFilter = new QueryFilter(filterType, filter, compressed ? "GetSharedBlockFilesByPath" : "GetBlockFilesByPath");
            }

            int index = -1;
            if (compressed)
            {
                index = SQLStatement.GetIFDv3SharedBlockFilesByPath.ordinal();
            }
            else
            {
                index = SQLStatement.GetIFDv3ChunkBlockFilesByPath.ordinal();
            }

            // The pool is chosen by the snapshot flag, the exclude list and the filter, so the SQL
            // text differs between them. The parameters bound below must match that variant.
            PreparedStatementPool pool = statements[index].getPool(deleteInSnapshotEnabled, excludeDeleteList, queryFilter);

            PreparedStatement ps = pool.getStatement(connection);
            // Thrown before the inner try, so nothing is returned to the pool for a statement that
            // was never obtained.
            if (ps == null)
            {
                throw new SQLException("[BlockDB.getBlockFilesByPath] PreparedStatement is null");
            }

            String parentPath = FileUtil.getParent(fileName);
            String name = baseName(fileName);
            if (parentPath == null) { parentPath = ""; }
            int pm = 1; // start index for parameter named marker
            ResultSet rs = null;
            try
            {
                ps.setString(pm++, parentPath);
                ps.setString(pm++, name);
                ps.setLong(pm++, jobId);
                if (deleteInSnapshotEnabled)
                {
                    // A snapshot of 0 is bound as Long.MAX_VALUE in both snapshot placeholders.
                    // The snapshot value handed to the result set stays 0.
                    if (snapshot == 0)
                    {
                        ps.setLong(pm++, Long.MAX_VALUE);
                        ps.setLong(pm++, Long.MAX_VALUE);
                    }
                    else
                    {
                        ps.setLong(pm++, snapshot);
                        ps.setLong(pm++, snapshot);
                    }
                }

                if (queryFilter != null)
                {
                    queryFilter.bindParameters(ps, pm);
                }

                rs = ps.executeQuery();

                return new BlockFileResultSet(rs, ps, pool, this, snapshot, compressed, jobPath, notFoundValue, true, rootPath);
            }
            catch (SQLException ex)
            {
                if (rs != null) { rs.close(); }
                pool.returnStatement(ps);

                throw ex;
            }
        }
        catch (Throwable ex) { throw rethrow$(ex); }
    } // end of public BlockFileResultSet getBlockFilesByPath()

    /**
     * Unlike getBlockFilesByPath, failures here reach the caller as SQLException rather than going
     * through rethrow$.
     */
    public BlockFileResultSet getBlockFilesByBlockID(String chunkID, long chunkSize, boolean v2FileSearchEnabled, String notFoundValue, long snapshotJobId, boolean deleteInSnapshotEnabled,
        SearchFilter filter)
    throws SQLException
    {
        long snapshot = deleteInSnapshotEnabled ? snapshotJobId : -3L;
        QueryFilter queryFilter = null;
        Constant.TYPE filterType = Constant.TYPE.FILE;

        if ( filter != null && filter.appliesTo(filterType))
        {
            queryFilter = new QueryFilter(filterType, filter, v2FileSearchEnabled ? "GetSharedBlockFilesByBlockID" : "GetBlockFilesByBlockID");
        }

        int index = -1;
        if (v2FileSearchEnabled)
        {
            index = SQLStatement.GetIFDv3SharedBlockFilesByBlockID.ordinal();
        }
        else
        {
            index = SQLStatement.GetIFDv3ChunkBlockFilesByBlockID.ordinal();
        }

        PreparedStatementPool pool = statements[index].getPool(deleteInSnapshotEnabled, queryFilter);

        PreparedStatement ps = pool.getStatement(connection);
        if (ps == null)
        {
            throw new SQLException("[BlockDB.getBlockFilesByBlockID] PreparedStatement is null");
        }

        int pm = 1; // start index for parameter named marker
        ResultSet rs = null;
        try
        {
            // Only the chunk ID precedes the optional snapshot pair and filter parameters.
            ps.setString(pm++, chunkID);
            if (deleteInSnapshotEnabled)
            {
                if (snapshot == 0)
                {
                    ps.setLong(pm++, Long.MAX_VALUE);
                    ps.setLong(pm++, Long.MAX_VALUE);
                }
                else
                {
                    ps.setLong(pm++, snapshot);
                    ps.setLong(pm++, snapshot);
                }
            }

            if (queryFilter != null)
            {
                queryFilter.bindParameters(ps, pm);
            }

            rs = ps.executeQuery();

            return new BlockFileResultSet(rs, ps, pool, this, snapshot, v2FileSearchEnabled, jobPath, notFoundValue, true, rootPath);
        }
        catch (SQLException ex)
        {
            if (rs != null)
            {
                rs.close();
            }
            pool.returnStatement(ps);

            throw ex;
        }
    }  // end of public BlockFileResultSet getBlockFilesByBlockID()

    public BlockFileResultSet getV2SharedBlockFilesByBlockFileInfo(long minBlockSeq, long maxBlockSeq, int blockFileSeq, String blockFile,
                                long snapshotJobId, boolean deleteInSnapshotEnabled, long fileMinSeq, int fileMaxSeq, int filePartSeq,
                                boolean singleFileRestore, String excludeDeleteList, SearchFilter filter)
    throws SQLException
    {
        long snapshot = deleteInSnapshotEnabled ? snapshotJobId : -3L;
        QueryFilter queryFilter = null;
        Constant.TYPE filterType = Constant.TYPE.FILE;

        if ( filter != null && filter.appliesTo(filterType))
        {
            queryFilter = new QueryFilter(filterType, filter, "getV2SharedBlockFilesByBlockFileInfo");
        }

        int index = SQLStatement.GetV2SharedBlockFilesByBlockFileInfo.ordinal();

        PreparedStatementPool pool = statements[index].getPool(deleteInSnapshotEnabled, excludeDeleteList, queryFilter);

        PreparedStatement ps = pool.getStatement(connection);
        if (ps == null)
        {
            throw new SQLException("[BlockDB.getV2SharedBlockFilesByBlockFileInfo] PreparedStatement is null");
        }

        int pm = 1; // start index for parameter named marker
        ResultSet rs = null;
        try
        {
            // Binding order is minBlockSeq, fileMinSeq, fileMaxSeq, filePartSeq, maxBlockSeq,
            // blockFileSeq, then singleFileRestore. maxBlockSeq sits after the file values, so
            // reordering these calls changes which value lands in each placeholder.
            ps.setLong(pm++, minBlockSeq);
            ps.setLong(pm++, fileMinSeq);
            ps.setInt(pm++, fileMaxSeq);
            ps.setInt(pm++, filePartSeq);
            ps.setLong(pm++, maxBlockSeq);
            ps.setInt(pm++, blockFileSeq);
            ps.setBoolean(pm++, singleFileRestore);

            if (deleteInSnapshotEnabled)
            {
                if (snapshot == 0)
                {
                    snapshot = Long.MAX_VALUE;
                }
                else
                {
                    ps.setLong(pm++, snapshot);
                }
            }

            if (queryFilter != null)
            {
                queryFilter.bindParameters(ps, pm);
            }

            rs = ps.executeQuery();

            // blockFile is passed in the notFoundValue position, and the compressed flag is always
            // true for this lookup.
            return new BlockFileResultSet(rs, ps, pool, this, snapshot, true, jobPath, blockFile, false, rootPath);
        }
        catch (SQLException ex)
        {
            if (rs != null)
            {
                rs.close();
            }
            pool.returnStatement(ps);
            throw ex;
        }
    }  // end of public BlockFileResultSet getV2SharedBlockFilesByBlockFileInfo()

    protected void createIndexes()
    {
        prepareIndexes();

        // The extra dir and file indexes are made only for an exact match of this set type. A null
        // backupSetType skips them.
        if ("Office 365 Exchange Online".equals(backupSetType))
        {
            createSharepointDirIndex();
            createSharepointFileIndex();
        }

        // getTableSql gives the stored CREATE text, and a null result skips dir indexing. If the
        // definition lacks the dir_unique2 constraint, a separate index is built and its name
        // replaces the automatic one.
        final String dirSql = getTableSql("dir");
        if (dirSql != null)
        {
            if (!dirSql.contains("dir_unique2"))
            {
                createDirIndex();
                dirAutoIndexName = "dirIndex";
            }

            // Only Google Workspace sets get the dir name index, and only they switch
            // dirAutoIndexAlias.
            if ("Google Workspace".equals(backupSetType))
            {
                createDirNameIndex();
                dirAutoIndexAlias = "dirNameIndex";
            }
        }

        final String fileSql = getTableSql("file");
        if (fileSql != null)
        {
            // Without file_unique2 a separate fileIndex is created. With it, the existing index is
            // updated instead.
            if (!fileSql.contains("file_unique2"))
            {
                createFileIndex();
                fileAutoIndexName = "fileIndex";
            }
            else
            {
                updateFileIndex();
            }
        }

        createUniqueFileChunkMapIndex();

        createChunkChecksumIndex();

        createChunkBlockIndex();

        createWholeFileDataChecksumIndex();

        createWholeFileDataBlockIndex();

        createBackupJobIndex();

        createFileDataIdIndex();

        createFileChunkMapChunkIdIndex();

        createKeepJobIndex();

        createDirInJobIndex();

        createFileInJobIndex();

        // Runs after every index is in place.
        setDefaultSearchTime();
    }

    protected void createExtraIndexes()
    {

    }

    public SubchunkResultSet getFileChunksByID(DeltaBase chunkLookupResult, String notFoundValue) throws SQLException
    {
        long snapshot = -1;

        int index = -1;
        // IFDv3 lookups and chunk-ID lookups query by the ID. A v2 data-ID lookup reads from the
        // file table, keyed by block seq, part seq and ID.
        if (chunkLookupResult.isIFDv3() || !chunkLookupResult.isDataID())
        {
            if (snapshot <= 0)
            {
                index = chunkLookupResult.isDataID() ? SQLStatement.GetFileChunksByDataIDAllVersion.ordinal() : SQLStatement.GetFileChunksByChunkIDAllVersion.ordinal();
            }
            else
            {
                index = chunkLookupResult.isDataID() ? SQLStatement.GetFileChunksByDataID.ordinal() : SQLStatement.GetFileChunksByChunkID.ordinal();
            }
        }
        else
        {
            index = SQLStatement.GetFilesAsFileChunksFromFileTable.ordinal();
        }

        PreparedStatementPool pool = statements[index].getPool();

        PreparedStatement ps = pool.getStatement(connection);
        int pm = 1; // start index for parameter named marker
        ResultSet rs = null;
        try
        {
            // This test must stay identical to the one that picked the statement, or the bound
            // parameters will not fit its placeholders.
            if (chunkLookupResult.isIFDv3() || !chunkLookupResult.isDataID())
            {
                ps.setLong(pm++, chunkLookupResult.getID());
                if (snapshot > 0)
                {
                    ps.setLong(pm++, snapshot);
                }
            }
            else
            {
                ps.setLong(pm++, chunkLookupResult.getBlockSeq());
                ps.setInt(pm++, chunkLookupResult.getPartSeq());
                ps.setLong(pm++, chunkLookupResult.getID());
            }

            rs = ps.executeQuery();

            return new SubchunkResultSet(rs, ps, pool, this, snapshot, chunkLookupResult.isDataID(), jobPath, notFoundValue,
                    chunkLookupResult.isIFDv3(), chunkLookupResult.getPath());
        }
        catch (SQLException ex)
        {
            if (rs != null) { rs.close(); }
            pool.returnStatement(ps);
            throw ex;
        }
    }  // end of public SubchunkResultSet getFileChunksByID()

    public ChunkResultSet getChunks(long dataID, int minChunkSeq, int maxChunkSeq, boolean v2FileSearchEnabled, String excludeDeleteList)
    throws SQLException
    {
        int index = -1;
        if (v2FileSearchEnabled)
        {
            // v2FileSearchEnabled restricts the lookup to IFDv2 chunks. Both statements bind
            // dataID, then the min and max chunk seq.
            index = SQLStatement.GetChunksIFDv2Only.ordinal();
        }
        else
        {
            index = SQLStatement.GetChunks.ordinal();
        }

        PreparedStatementPool pool = statements[index].getPool();

        PreparedStatement ps = pool.getStatement(connection);
        int pm = 1;
        ResultSet rs = null;
        try
        {
            ps.setLong(pm++, dataID);
            ps.setInt(pm++, minChunkSeq);
            ps.setInt(pm++, maxChunkSeq);
            rs = ps.executeQuery();

            return new ChunkResultSet(rs, ps, pool, false, jobPath, excludeDeleteList, true, this);
        }
        catch (SQLException ex)
        {
            if (rs != null) { rs.close(); }
            pool.returnStatement(ps);
            throw ex;
        }
    }

    public BackupFileResultSet getAllIFDv2FilesAfterBlock(long chunkBlockSeq, int chunkSeq, long dataID) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetAllIFDv2FileAfterBlock.ordinal()].getPool();

        PreparedStatement ps = pool.getStatement(connection);
        int pm = 1;
        try
        {
            // chunkBlockSeq is bound twice because the statement has two placeholders for it. The
            // order dataID, block, block, chunkSeq must match.
            ps.setLong(pm++, dataID);
            ps.setLong(pm++, chunkBlockSeq);
            ps.setLong(pm++, chunkBlockSeq);
            ps.setInt(pm++, chunkSeq);
            ResultSet rs = ps.executeQuery();

            return new BackupFileResultSet(rootPath, rs, ps, false, pool, this);
        }
        catch (SQLException ex)
        {
            pool.returnStatement(ps);
            throw ex;
        }
    }

    public ChunkResultSet getAllChunksAfterBlock(long chunkBlockSeq, int minChunkSeq, int maxChunkSeq, long dataID, String excludeDeleteList) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetAllChunksAfterBlock.ordinal()].getPool();

        PreparedStatement ps = pool.getStatement(connection);
        int pm = 1;
        ResultSet rs = null;
        try
        {
            // Both chunkBlockSeq and minChunkSeq are bound twice. The full order is dataID, block,
            // block, min, min, max.
            ps.setLong(pm++, dataID);
            ps.setLong(pm++, chunkBlockSeq);
            ps.setLong(pm++, chunkBlockSeq);
            ps.setInt(pm++, minChunkSeq);
            ps.setInt(pm++, minChunkSeq);
            ps.setInt(pm++, maxChunkSeq);
            rs = ps.executeQuery();

            return new ChunkAfterBlockResultSet(rs, ps, pool, jobPath, excludeDeleteList, true, this);
        }
        catch (SQLException ex)
        {
            if (rs != null) { rs.close(); }
            pool.returnStatement(ps);
            throw ex;
        }
    }

    /**
     * Returns {count, size}. No row is an error rather than zeros. Unlike the result-set methods,
     * the result set is always closed and the statement returned here.
     */
    public Long[] getIFDv2TotalChunkCountAndSize(long backupJobID) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetIFDv2TotalChunkCountAndSize.ordinal()].getPool();

        PreparedStatement ps = pool.getStatement(connection);
        int pm = 1;
        try
        {
            ps.setLong(pm++, backupJobID);
            ResultSet rs = ps.executeQuery();
            try
            {
                if (rs.next())
                {
                    return new Long[]{ rs.getLong(1), rs.getLong(2) };
                }
                else
                {
                    throw new SQLException("Failed to get IFDv2 total block file count and size");
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.returnStatement(ps);
        }
    }

    /**
     * Adds the chunk totals and the whole-file totals element by element. For example, chunks {10,
     * 4096} plus whole-file {2, 1000} give {12, 5096}.
     */
    public Long[] getIFDv3TotalCountAndSize(long backupJobID) throws SQLException
    {
        Long[] v3Count = getIFDv3TotalChunkCountAndSize(backupJobID);
        Long[] wf = getIFDv3TotalWholeFileDataCountAndSize(backupJobID);
        return new Long[] { v3Count[0] + wf[0], v3Count[1] + wf[1] };
    }

    private Long[] getIFDv3TotalChunkCountAndSize(long backupJobID) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetIFDv3TotalChunkCountAndSize.ordinal()].getPool();

        PreparedStatement ps = pool.getStatement(connection);
        int pm = 1;
        try
        {
            ps.setLong(pm++, backupJobID);
            ResultSet rs = ps.executeQuery();
            try
            {
                if (rs.next())
                {
                    return new Long[] { rs.getLong(1), rs.getLong(2) };
                }
                else
                {
                    throw new SQLException("Failed to get IFDv3 total chunk count and size");
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.returnStatement(ps);
        }
    }

    private Long[] getIFDv3TotalWholeFileDataCountAndSize(long backupJobID) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetIFDv3TotalWholeFileDataCountAndSize.ordinal()].getPool();

        PreparedStatement ps = pool.getStatement(connection);
        int pm = 1;
        try
        {
            ps.setLong(pm++, backupJobID);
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
            pool.returnStatement(ps);
        }
    }

	private static final String staticSql;

	/**
	 * Get the shared block files of the given block as chunks.
	 */
	public ChunkBlockIterator getSharedBlockFilesAsChunks(long offset, int blockStart, int blockLength, String fullPath) throws SQLException
	{
		ChunkBlockIterator iter = null;
		// On success the statement is not returned here. It goes to the iterator together with its
		// pool and result set. Only on failure is it returned to the pool before rethrowing.
		StatementTemplate template = statements[SQLStatement.GetSharedBlockFilesAsChunks.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[] {});
		PreparedStatement ps = pool.getStatement(connection);
		ResultSet rs = null;
		int index = 1;
		try
		{
			// Binding order must match the placeholders of GetSharedBlockFilesAsChunks: offset,
			// block start, block length.
			ps.setLong(index++, offset);
			ps.setInt(index++, blockStart);
			ps.setInt(index++, blockLength);
			rs = ps.executeQuery();
			iter = new ChunkBlockIterator(rs, ps, pool, true, jobPath, fullPath, true, this);
			return iter;
		} // try
		catch(SQLException e)
		{
			if(rs != null)
			{
				rs.close();
			} // if(rs != null)

			pool.returnStatement(ps);

			throw e;
		} // try
	} // getSharedBlockFilesAsChunks
	
	public ChunkBlockIterator getSharedBlockFilesAsChunksFromFileTable(long blockFileId, int blockStart, String filePath) throws SQLException
	{
		ChunkBlockIterator iter = null;
		StatementTemplate template = statements[SQLStatement.GetSharedBlockFilesAsChunksFromFileTable.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[] {});
		PreparedStatement ps = pool.getStatement(connection);
		ResultSet rs = null;
		int index = 1;
		try
		{
			ps.setLong(index++, blockFileId);
			ps.setInt(index++, blockStart);
			rs = ps.executeQuery();
			iter = new ChunkBlockIterator(rs, ps, pool, true, jobPath, filePath, false, this);
			return iter;
		} // try
		catch(SQLException e)
		{
			if(rs != null)
			{
				rs.close();
			} // if(rs != null)

			pool.returnStatement(ps);

			throw e;
		} // try
	} // getSharedBlockFilesAsChunksFromFileTable

	/**
	 * Get the item with the given id from the dir or the file table, or null if there is none.
	 */
	public BackupFile getItemById(long id, boolean isDir) throws SQLException
	{
		BackupFile item = null;

		StatementTemplate template = isDir ? statements[SQLStatement.GetItemDir.ordinal()] : statements[SQLStatement.GetItemFile.ordinal()];
		// The flag lists for dir and file are positional and differ. The index name sits at a
		// different position in each, so they cannot be swapped.
		PreparedStatementPool pool = isDir ?
			template.getPool(Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
				Boolean.TRUE, this.dirAutoIndexName, -1L, false, false, null) :
			template.getPool(Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
				 false, Boolean.TRUE, this.fileAutoIndexName, -1L, false, null);
		PreparedStatement ps = pool.getStatement(connection);
		int index = 1;
		ResultSet rs = null;
		try
		{
			ps.setLong(index++, id);
			rs = ps.executeQuery();
			DatabaseBackupFileIterator dotterator = null;
			try
			{
				dotterator = new DatabaseBackupFileIterator(rootPath, rs, ps, isDir, pool, this);

				// No row for the id gives null.
				item = dotterator.hasNext() ? dotterator.takeNextFile() : null;

				return item;
			} // try
			finally
			{
				// Refreshed even when takeNextFile throws, after at most one row has been read.
				if(dotterator != null)
				{
					dotterator.refresh();
				} // if(dotterator != null)
			} // finally
		} // try
		catch(SQLException e)
		{
			if(rs != null)
			{
				rs.close();
			} // if(rs != null)

			pool.returnStatement(ps);

			throw e;
		} // try
	} // getItemById

	/**
	 * Refresh the database. The argument is not used.
	 */
	public void refresh(boolean doRefresh)
	{
		refresh();
	} // refresh

	/**
	 * Get the number of dirs. The query is executed on every call.
	 */
	public synchronized long getDirCount() throws SQLException
	{
		return getTableSize("dir");
	} // getDirCount

	/**
	 * Get the number of files. The query is executed on every call.
	 */
	public synchronized long getFileCount() throws SQLException
	{
		return getTableSize("file");
	} // getFileCount

	/**
	 * Maps a logical table name to its count statement. An unknown name throws a RuntimeException,
	 * not an SQLException. A query that returns no row throws, so -1 is never returned.
	 */
	private synchronized long getTableSize(String table) throws SQLException
	{
		// Only returned if set by the query; every other path throws.
		long size = -1;
		int sqlStmtToUse = -1;
		if("file".equals(table))
			sqlStmtToUse = SQLStatement.GetFileTableSize.ordinal();
		else if("dir".equals(table))
			sqlStmtToUse = SQLStatement.GetDirTableSize.ordinal();
		else if("info".equals(table))
			sqlStmtToUse = SQLStatement.GetInfoTableSize.ordinal();	
		else if("permission".equals(table))
			sqlStmtToUse = SQLStatement.GetPermissionTableSize.ordinal();
		else if("dirPath".equals(table))
			sqlStmtToUse = SQLStatement.GetDirPathTableSize.ordinal();		
		else if("advRetRunRecord".equals(table))
			sqlStmtToUse = SQLStatement.GetAdvRetRunRecordTableSize.ordinal();
		else if("backupJob".equals(table))
			sqlStmtToUse = SQLStatement.GetBackupJobTableSize.ordinal();
		else if("v2v3Migrate".equals(table))
			sqlStmtToUse = SQLStatement.GetV2V3MigrateTableSize.ordinal();	
		else if("blockFile".equals(table))
			sqlStmtToUse = SQLStatement.GetBlockTableSize.ordinal();
		else if("chunk".equals(table))
			sqlStmtToUse = SQLStatement.GetChunkTableSize.ordinal();
		else if("fileChunkMap".equals(table))
			sqlStmtToUse = SQLStatement.GetFileChunkMapTableSize.ordinal();
		else if("wholeFileData".equals(table))
			sqlStmtToUse = SQLStatement.GetWholeFileDataTableSize.ordinal();
		else if("recycleBin".equals(table))
			sqlStmtToUse = SQLStatement.GetRecycleBinTableSize.ordinal();
		else
		{
			RuntimeException re = new RuntimeException("[BlockDB.getTableSize] Unknown table name " + table);
			
			throw re;
		} // else
		
		StatementTemplate template = statements[sqlStmtToUse];
		PreparedStatementPool pool = template.getPool(new Object[] {});
		PreparedStatement ps = pool.getStatement(connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				if(rs.next())
				{
					size = rs.getLong(1);
				} // if(rs.next())
				else
				{
					throw new SQLException("Cannot count(*)");
				} // else
			} // try
			finally
			{
				// The result set is closed before the statement goes back to the pool.
				rs.close();
			} // finally
		} // try
		finally
		{
			pool.returnStatement(ps);
		} // finally

		return size;
	} // getTableSize

	/**
	 * Dispatches on the type code. Dir deletes do not bind a type; file deletes do.
	 */
	public void deleteItem(String itemPath, int itemParentId, String itemName, long fileBackupInJob, long fileBackupByJob, byte fileType) throws SQLException
	{
		if(BackupFile.isDir(fileType))
		{
			deleteDir(itemPath, itemParentId, itemName, fileBackupInJob, fileBackupByJob);
		} // if(BackupFile.isDir(fileType))
		else
		{
			deleteFile(itemPath, itemParentId, itemName, fileBackupInJob, fileBackupByJob, fileType);
		} // else
	} // deleteItem

	/**
	 * Delete a dir record.
	 * 
	 * @param itemPath - full path of the item, used to find the parent id when itemParentId is negative
	 * @param itemParentId - id of the parent dir
	 * @param itemName - name of the item
	 * @param fileBackupInJob - backup in job
	 * @param fileBackupByJob - backup by job
	 */
	private void deleteDir(String itemPath, int itemParentId, String itemName, long fileBackupInJob, long fileBackupByJob) throws SQLException
	{
		// A negative parent id means the parent is unknown, so it is resolved from the path. That
		// lookup may insert missing parent dirs, so a delete can add rows.
		int parentId = itemParentId >= 0 ? itemParentId : getParentDirId(itemPath);
		StatementTemplate template = statements[SQLStatement.DeleteDir.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[] {});
		PreparedStatement ps = pool.getStatement(connection);
		try
		{
			int index = 1;
			ps.setInt(index++, parentId);
			ps.setString(index++, itemName);
			ps.setLong(index++, fileBackupInJob);
			ps.setLong(index++, fileBackupByJob);
			ps.executeUpdate();
		} // try
		finally
		{
			pool.returnStatement(ps);
		} // finally

		// Runs only after a successful update; an exception skips it.
		afterUpdate();
	} // deleteDir

	/**
	 * Delete a file record.
	 * 
	 * @param itemPath - full path of the item, used to find the parent id when itemParentId is negative
	 * @param itemParentId - id of the parent dir
	 * @param itemName - name of the item
	 * @param fileBackupInJob - backup in job
	 * @param fileBackupByJob - backup by job
	 * @param fileType - type code of the file
	 */
	private void deleteFile(String itemPath, int itemParentId, String itemName, long fileBackupInJob, long fileBackupByJob, byte fileType) throws SQLException
	{
		int parentId = itemParentId >= 0 ? itemParentId : getParentDirId(itemPath);
		StatementTemplate template = statements[SQLStatement.DeleteFile.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[] {});
		PreparedStatement ps = pool.getStatement(connection);
		try
		{
			int index = 1;
			// The type is bound before the jobs, unlike the dir delete. The order must match the
			// DeleteFile placeholders.
			ps.setInt(index++, parentId);
			ps.setString(index++, itemName);
			ps.setByte(index++, fileType);
			ps.setLong(index++, fileBackupInJob);
			ps.setLong(index++, fileBackupByJob);
			ps.executeUpdate();
		} // try
		finally
		{
			pool.returnStatement(ps);
		} // finally

		afterUpdate();
	} // deleteFile

	// Access Methods
	/**
	 * Get the database path.
	 * 
	 * @return the database path.
	 */
	public String getDbPath2()
	{
		return dbPath;
	}

	/**
	 * Insert a dir or a file record, depending on the type of the item.
	 */
	public synchronized BackupFile insertItem(BackupFile bf)
	{
		if(BackupFile.isDir(bf.getTypeCode()))
		{
			return insertDir(bf, false);
		} // if(BackupFile.isDir(bf.getTypeCode()))

		return insertFile(bf);
	} // insertItem

	/**
	 * Inserts one dir row. Unless noCreateDirPath is set, it also records the path in the dirPath
	 * table. Every failure leaves through rethrow$, so no checked exception is declared.
	 */
	private synchronized BackupFile insertDir(BackupFile bf, boolean noCreateDirPath)
	{
		try
		{
			Integer parentId = bf.getIndexParentDirID();
			// -1 means the parent is unknown and is resolved from the full path.
			if(parentId.intValue() == -1)
			{
				parentId = getParentDirId(bf.getFullPath());
			} // if(parentId == -1)
			String perm = "";
			String baseName = null;
			Integer permId = Integer.valueOf(-1);

			// Without permission table support, perm keeps its initial value, so every record maps
			// to the same permission id.
			if(isPermissionTableSupported())	perm = bf.getFilePermission();

			// Checks the cache first, then the table, then inserts. If the insert still yields -1,
			// the method fails before any dir row is written.
			permId = permissionIdCache.get(perm);
			if(permId == null)
			{
				permId = findPermissionId(perm);
				if(permId.intValue() == -1)
				{
					permId = insertPermission(perm);
					if(permId.intValue() == -1)
					{
						throw new SQLException("[BlockDB.insertDir] Permission id \"" + bf.getFullPath() + "\" cannot be found");
					} // if(permId == -1)
				} // if(permId == -1)
				permissionIdCache.put(perm, permId);
			} // if(permId == null)

			String target = bf.getTarget();
			// A link target that cannot be converted is stored unchanged rather than failing the
			// insert.
			if(bf.isLinkFile() || bf.isLinkChecksumFile())
			{
				try
				{
					target = BackupLink.toSafeCsv(target);
				} // try
				catch(Throwable e)
				{
					// Keep the target unchanged
				} // catch
			} // if(bf.isLinkFile() || bf.isLinkChecksumFile())

			baseName = baseName(bf.getFullPath());

			HashedDirPath hdp = bf.getV6DataNotInHashedDir();

			// Insert the dir
			StatementTemplate template = statements[SQLStatement.InsertDir.ordinal()];
			PreparedStatementPool pool = template.getPool(new Object[] {});
			PreparedStatement ps = pool.getStatement(connection);
			try
			{
				int index = 1;
				ps.setInt(index++, parentId.intValue());
				ps.setString(index++, baseName);
				ps.setLong(index++, bf.getLongInBackupJob());
				ps.setLong(index++, bf.getLongBackupJob());
				ps.setShort(index++, bf.getVersion());
				ps.setByte(index++, bf.getTypeCode());
				ps.setLong(index++, bf.getLongLastModified());
				ps.setBoolean(index++, bf.isCompleted());
				ps.setString(index++, bf.getClientVersion());
				ps.setString(index++, bf.getHashedName());
				ps.setString(index++, bf.getExMailId());
				ps.setString(index++, bf.getExMailFrom());
				ps.setString(index++, bf.getExMailTo());
				ps.setString(index++, bf.getExMailSubject());
				ps.setString(index++, bf.getExMailReceivedDate());
				ps.setString(index++, bf.getExMailSentDate());
				ps.setString(index++, bf.getExMailCCs());
				ps.setString(index++, bf.getExMailBCCs());
				ps.setString(index++, bf.getExMailClass());
				ps.setInt(index++, permId.intValue());
				ps.setString(index++, bf.getExtType());

				ps.setLong(index++, bf.getLastBFSFileCheck());
				ps.setLong(index++, bf.getLastIntegrityCheck());
				ps.setLong(index++, bf.getBackupStartTime());

				ps.setString(index++, bf.getHashedPath());
				ps.setBoolean(index++, bf.getCdp());

				ps.setLong(index++, bf.getLastCrcCheck());
				ps.setBoolean(index++, bf.isLogicallyDeleted());
				ps.setString(index++, target);
				ps.setString(index++, bf.getReverseLink());
				ps.setString(index++, bf.getExistAfter());
				ps.setByte(index++, bf.getFileSystemObjectType());
				ps.setString(index++, bf.getFileSystemObjectTargetPath());
				ps.setString(index++, bf.getFileSystemObjectTargetCanonicalPath());
				ps.setByte(index++, bf.getFileSystemObjectTargetType());
				ps.setString(index++, bf.getCanonicalPath());

				ps.setLong(index++, bf.getLongNextByJob());
				ps.setString(index++, bf.getDisplayName());
				ps.setString(index++, bf.getQuotaInfo());

				ps.setBoolean(index++, bf.isV6Migrated());
				ps.setBoolean(index++, bf.isV6DataInV7Format());
				// A missing HashedDirPath is stored as empty path and name.
				ps.setString(index++, hdp == null ? "" : hdp.getPath());
				ps.setBoolean(index++, bf.isInMigrateDummyJob());
				ps.setString(index++, hdp == null ? "" : hdp.getName());

				ps.setLong(index++, bf.getLongLatestBackupJob());
				ps.setString(index++, bf.getIndexLink());
				
				// The permission is kept in the permission table when that is supported
				if(isPermissionTableSupported()){
					ps.setString(index++, "");
				}else{
					ps.setString(index++, bf.getFilePermission());
				}
				
		        ps.setString(index++, bf.getSiteID());		        
		        ps.setString(index++, bf.getListID());		        
		        ps.setString(index++, bf.getItemID());		        
		        ps.setString(index++, bf.getChangeToken());
			    ps.setLong(index++,   bf.getChangeTime());

				ps.executeUpdate();

				// If no key is returned, the file id of bf is left as it was.
				ResultSet rs = ps.getGeneratedKeys();
				try
				{
					if(rs.next())
					{
						bf.setFileID(rs.getInt(1));
					} // if
				} // try
				finally
				{
					rs.close();
				} // finally
			} // try
			finally
			{
				pool.returnStatement(ps);
			} // finally

			afterUpdate();

			// A failure to add the dir path is swallowed, and the dir row stays inserted.
			if(!noCreateDirPath)
			{
				try
				{
					// Insert this folder to the dirPath table.
					insertDirPath(bf.getFullPath());
				} // try
				catch(Throwable e)
				{
					// Failure to add the dir path is ignored
				} // catch
			} // if(!noCreateDirPath)

			// Stores the resolved parent id in bf so that later calls skip the lookup.
			bf.setIndexParentDirID(parentId.intValue());

			return bf;
		} // try
		catch(Throwable t)
		{
			throw rethrow$(t);
		} // catch
	} // insertDir

	/**
	 * Resolves the dir id of the parent of itemPath, using the cache, then the database, then
	 * inserting the parent. An item with no parent is looked up under the empty key. Only ids
	 * other than -1 are cached. Failures leave through rethrow$, so callers see no checked
	 * exception.
	 */
	private int getParentDirId(String itemPath)
	{
		try
		{
			String parentFolder = FileUtil.getParent(itemPath);

			if(parentFolder == null)
			{
				parentFolder = "";
			}

			Integer parentId = cache.get(parentFolder);
			if(parentId != null)
			{
				return parentId.intValue();
			}

			// Look up the parent folder in the database
			parentId = findDirectoryId(parentFolder);

			if(parentId.intValue() != -1)
			{
				cache.put(parentFolder, parentId);
				return parentId.intValue();
			} // if(parentId.intValue() != -1)

			// Not found, so insert the parent folder
			parentId = insertDirPath(parentFolder);

			// Both the lookup and the insert failed; the caller gets an error instead of a -1
			// parent id.
			if(parentId.intValue() == -1)
			{
				throw new SQLException("[BlockDB.getParentID] Parent directory ID cannot be found and cannot be inserted. Path: "
					+ itemPath);
			} // if(parentId == -1)

			cache.put(parentFolder, parentId);

			return parentId.intValue();
		} // try
		catch(Throwable t)
		{
			throw rethrow$(t);
		} // catch
	} // getParentDirId

	/**
	 * Inserts one file row, with its chunk and block lists serialized to bytes. Failures leave
	 * through rethrow$.
	 */
	private synchronized BackupFile insertFile(BackupFile bf)
	{
		try
		{
			String baseName = baseName(bf.getFullPath());

			Integer parentId = bf.getIndexParentDirID();
			if(parentId.intValue() == -1)
			{
				parentId = getParentDirId(bf.getFullPath());
			} // if(parentId == -1)
			String perm = "";
			Integer permId = Integer.valueOf(-1);

			if(isPermissionTableSupported()) perm = bf.getFilePermission();

			permId = permissionIdCache.get(perm);
			if(permId == null)
			{
				permId = findPermissionId(perm);
				if(permId.intValue() == -1)
				{
					permId = insertPermission(perm);
					if(permId.intValue() == -1)
					{
						throw new SQLException("[BlockDB.insertFile] Permission id \"" + bf.getFullPath() + "\" cannot be found");
					} // if(permId == -1)
				} // if(permId == -1)
				permissionIdCache.put(perm, permId);
			} // if(permId == null)

			String target = bf.getTarget();
			if(bf.isLinkFile() || bf.isLinkChecksumFile())
			{
				try
				{
					target = BackupLink.toSafeCsv(target);
				} // try
				catch(Throwable e)
				{
					// Keep the target unchanged
				} // catch
			} // if(bf.isLinkFile() || bf.isLinkChecksumFile())

			List chunkset = bf.getChunks();
			// The chunk list is serialized once here; its size is bound next to the bytes.
			byte[] chunkifyCompositeArgs = BackupFile.writeChunkInfo(chunkset);

			List<BackupBlockInfo> backupBlocks = bf.getBackupBlockInfos();
			// An int and a byte for each block
			byte[] blockifyCompositeArgs = new byte[backupBlocks.size() * ( 4 + 1)];
			if (backupBlocks.size() > 0)
			{
				int off = 0;
				for (BackupBlockInfo bbi : backupBlocks)
				{
					off = ByteArrayUtil.writeInt(bbi.getBlockNumber(), blockifyCompositeArgs, off);
					off = ByteArrayUtil.writeByte(bbi.getBlockType(), blockifyCompositeArgs, off);
				} // for
			} // if (backupBlocks.size() > 0)

			HashedDirPath hdp = bf.getV6DataNotInHashedDir();

			// Binding order below must match the InsertFile column order.
			PreparedStatementPool pool = statements[SQLStatement.InsertFile.ordinal()].getPool(new Object[] {});
			PreparedStatement ps = pool.getStatement(connection);
			try
			{
				int index = 1;
				ps.setInt(index++, parentId.intValue());
				ps.setString(index++, baseName);
				ps.setLong(index++, bf.getLongInBackupJob());
				ps.setLong(index++, bf.getLongBackupJob());
				ps.setByte(index++, bf.getTypeCode());
				ps.setShort(index++, bf.getVersion());
				ps.setLong(index++, bf.getLongLastModified());
				ps.setLong(index++, bf.getChecksum());
				ps.setLong(index++, bf.getLongCrypto());
				ps.setBoolean(index++, bf.isCompleted());
				ps.setString(index++, bf.getClientVersion());
				ps.setString(index++, bf.getHashedName());
				ps.setLong(index++, bf.getFileSize());
				ps.setLong(index++, bf.getOriginalFileSize());
				ps.setInt(index++, bf.getNumOfDeltaMade());
				ps.setInt(index++, bf.getDeltaBlockSize());
				ps.setLong(index++, bf.getLongFullBackupJob());
				ps.setString(index++, bf.getExMailId());
				ps.setString(index++, bf.getExMailFrom());
				ps.setString(index++, bf.getExMailTo());
				ps.setString(index++, bf.getExMailSubject());
				ps.setString(index++, bf.getExMailReceivedDate());
				ps.setString(index++, bf.getExMailSentDate());
				ps.setString(index++, bf.getExMailCCs());
				ps.setString(index++, bf.getExMailBCCs());
				ps.setString(index++, bf.getExMailClass());
				ps.setInt(index++, permId.intValue());
				ps.setString(index++, bf.getExtType());
				ps.setLong(index++, bf.getActualOrgFileSizeLong());
				ps.setString(index++, bf.getEncryptKey());
				ps.setLong(index++, bf.getLastBFSFileCheck());
				ps.setLong(index++, bf.getLastIntegrityCheck());
				ps.setLong(index++, bf.getBackupStartTime());
				ps.setString(index++, bf.getHashedPath());
				ps.setBoolean(index++, bf.getCdp());
				ps.setLong(index++, bf.getLastCrcCheck());
				ps.setBoolean(index++, bf.isLogicallyDeleted());
				ps.setString(index++, target);
				ps.setString(index++, bf.getReverseLink());
				ps.setString(index++, bf.getExistAfter());
				ps.setByte(index++, bf.getFileSystemObjectType());
				ps.setString(index++, bf.getFileSystemObjectTargetPath());
				ps.setString(index++, bf.getFileSystemObjectTargetCanonicalPath());
				ps.setByte(index++, bf.getFileSystemObjectTargetType());
				ps.setString(index++, bf.getCanonicalPath());
				ps.setLong(index++, bf.getLongNextByJob());
				ps.setString(index++, bf.getDisplayName());

				// Chunk count and the chunk info as bytes
				ps.setInt(index++, chunkset.size());
				ps.setBytes(index++, chunkifyCompositeArgs);

				// Block sequence, start and length
				ps.setInt(index++, bf.getBlockSeq());
				ps.setInt(index++, bf.getBlockStart());
				ps.setInt(index++, bf.getBlockLength());
				ps.setInt(index++, bf.getNumOfDeletedSharedBlocks());

				// Block count and the block info as bytes
				ps.setInt(index++, backupBlocks.size());
				ps.setBytes(index++, blockifyCompositeArgs);

				ps.setString(index++, bf.getQuotaInfo());

				ps.setBoolean(index++, bf.isV6Migrated());
				ps.setBoolean(index++, bf.isV6DataInV7Format());
				ps.setString(index++, hdp == null ? "" : hdp.getPath());
				ps.setBoolean(index++, bf.isInMigrateDummyJob());
				ps.setString(index++, hdp == null ? "" : hdp.getName());
				ps.setLong(index++, bf.getRawFileChecksumValue());
				ps.setLong(index++, bf.getLongLatestBackupJob());
				ps.setString(index++, bf.getIndexLink());
				
				// The permission is kept in the permission table when that is supported
				if(isPermissionTableSupported()){
					ps.setString(index++, "");
				}else{
					ps.setString(index++, bf.getFilePermission());
				}
		        ps.setString(index++, bf.getSiteID());		        
		        ps.setString(index++, bf.getListID());		        
		        ps.setString(index++, bf.getItemID());		        
		        ps.setString(index++, bf.getChangeToken());
		        ps.setLong(index++,   bf.getChangeTime());
		        
		        // A null data id is stored as SQL NULL. Passing the null Long to setLong would
		        // unbox it and throw a NullPointerException.
		        if(bf.getDataID() == null){
		        	ps.setNull(index++,   java.sql.Types.INTEGER);
		        }else{
		        	ps.setLong(index++,   bf.getDataID());
		        }
		        
		        ps.setLong(index++,   bf.getActualCompressedFileSize());
		        
		        ps.setBoolean(index++,   bf.isIFDv3Migrated());
		        
		        ps.setString(index++, bf.getPreview());
		        
				ps.executeUpdate();
				ResultSet rs = ps.getGeneratedKeys();
				try
				{
					if(rs.next())
					{
						bf.setFileID(rs.getInt(1));
					} // if
				} // try
				finally
				{
					rs.close();
				} // finally
			} // try
			finally
			{
				pool.returnStatement(ps);
			} // finally

			afterUpdate();

			bf.setIndexParentDirID(parentId.intValue());

			return bf;
		} // try
		catch(Throwable t)
		{
			throw rethrow$(t);
		} // catch
	}

    /**
     * This appends to the file select, so that query must end inside a WHERE clause. The id to
     * exclude is bound after the file query's own parameters.
     */
    static final String selectOtherFileQuery = BlockDB.selectFileQuery + " AND file.id != ? LIMIT 1";
    static final String selectFileIdQuery = "SELECT " + BackupDBConstant.FILE_COLUMNS.ID
            + " FROM file WHERE file.parent_id = ? AND file.name = ? AND file.backup_in_job = ? AND file.backup_by_job = ? AND file.type = ? LIMIT 1";
    /**
     * One placeholder is created per column, so the value array must match the column array in
     * length and order.
     */
    static final String insertV2v3MigrateQuery = "INSERT INTO v2v3Migrate (" + StringUtil.merge(BlockDB.v2v3MigrateColumns, ",") + ") VALUES("
            + buildPlaceholders(BlockDB.v2v3MigrateColumns.length) + ")";
    /**
     * The placeholders follow RECYCLE_BIN_COLUMNS_ORDER_IN_DB, so values must be bound in that
     * enum's order.
     */
    static final String insertRecycleBinQuery = "INSERT INTO recycleBin ("
            + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
            + buildPlaceholders(BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.values().length) + ")";
    public static final String selectRecycleBinItemQuery = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
            + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
    /**
     * A descending path order puts children before their parents, for example "/a/b" before "/a".
     * Removing rows in this order clears a folder's contents before the folder itself.
     */
    public static final String selectDeletedRecycleBinItemsQuery = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
            + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";
    /**
     * This joins a file to its chunks and their block. It binds backup_by_job, block_seq and
     * chunk_no in that order and returns one row per matching chunk, so a file can repeat.
     */
    public static final String selectFileByChunkBlockQuery = buildFileSelect(new String[]{"m.chunk_id"})
            + " INNER JOIN fileChunkMap m ON m.file_id = file.id INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile blk ON blk.id = c.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";
    /**
     * Returns -1 when no row matches or when reading the row fails.
     */
    private int findPermissionId(String permissionName) throws SQLException {
        final PreparedStatementPool pool = statements[SQLStatement.FindPermissionID.ordinal()].prepare();
        final PreparedStatement statement = pool.getStatement(connection);
        try {
            statement.setString(1, permissionName);
            ResultSet rs = statement.executeQuery();

            try {
                if (rs.next()) {
                    return rs.getInt("id");
                }
            } catch (Exception e) {
                // a failed read is reported as not found
            } finally {
                rs.close();
            }
        } finally {
            pool.returnStatement(statement);
        }
        return -1;
    }
    /**
     * Returns -1 when no row matches or when reading the row fails.
     */
    private int findDirectoryId(String path) throws SQLException {
        final PreparedStatementPool pool = statements[SQLStatement.FindDirectoryID.ordinal()].prepare();
        final PreparedStatement statement = pool.getStatement(connection);
        try {
            statement.setString(1, path);
            ResultSet rs = statement.executeQuery();

            try {
                if (rs.next()) {
                    return rs.getInt("id");
                }
            } catch (Exception e) {
                // a failed read is reported as not found
            } finally {
                rs.close();
            }
        } finally {
            pool.returnStatement(statement);
        }

        return -1;
    }

    public synchronized int insertDirPath(String path) throws SQLException {

        final PreparedStatementPool pool = statements[SQLStatement.InsertDirPath.ordinal()].prepare();
        final PreparedStatement statement = pool.getStatement(connection);
        try {
            statement.setString(1, path);
            statement.executeUpdate();
            ResultSet rs = statement.getGeneratedKeys();
            try {
                if (rs.next()) {
                    int key = rs.getInt(1);
                    // The index is marked dirty only once a generated key was read. If none comes
                    // back, the method throws without marking it.
                    markDirty();
                    return key;
                }
            } finally {
                rs.close();
            }
        } finally {
            pool.returnStatement(statement);
        }
        throw new SQLException("Cannot find generated key");
    }
    private synchronized int insertPermission(String permissionName) throws SQLException {

        final PreparedStatementPool pool = statements[SQLStatement.InsertPermission.ordinal()].prepare();
        final PreparedStatement statement = pool.getStatement(connection);
        try {
            statement.setString(1, permissionName);
            statement.executeUpdate();
            ResultSet rs = statement.getGeneratedKeys();
            try {
                if (rs.next()) {
                    int key = rs.getInt(1);
                    markDirty();
                    return key;
                }
            } finally {
                rs.close();
            }
        } finally {
            pool.returnStatement(statement);
        }
        throw new SQLException("Cannot find generated key");
    }

    public boolean isEmptyIndex(boolean result){
	// When the argument is true, only the non-zero-sized file check decides the result. Otherwise
	// both the dir and file tables must be empty.
	return result ? isNonZeroSizedFileTableEmpty() : (isDirTableEmpty() && isFileTableEmpty());
    }

    @Override
    public DatabaseBackupFileIterator listFiles(IBptree$IKey keyFrom, IBptree$IKey keyTo, boolean includeKeyFrom) {
        return getAllItems();
    }


    public synchronized DatabaseBackupFileIterator getAllItems() {
        // Dir items are listed before file items, and the combined iterator walks them in that
        // order.
        ArrayList<DatabaseBackupFileIterator> itemList = new ArrayList<DatabaseBackupFileIterator>();
        itemList.add(getAllDirItems());
        itemList.add(getAllFileItems());

        return new CombinedDatabaseBackupFileIterator(itemList, rootPath);
    }
    /**
     * The returned iterator owns the pooled statement. It goes back to the pool here only if the
     * query fails.
     */
    @SneakyThrows
    public DatabaseBackupFileIterator getAllDirItems() {
        final PreparedStatementPool pool = statements[SQLStatement.GetAllItemDir.ordinal()].prepare();
        final PreparedStatement statement = pool.getStatement(connection);
        ResultSet rs;

        try {
            rs = statement.executeQuery();
            return new DatabaseBackupFileIterator(rootPath, rs, statement, true, pool, this);
        }
        catch (SQLException e) {
            pool.returnStatement(statement);
            throw e;
        }
    }
    @SneakyThrows
    private DatabaseBackupFileIterator getAllFileItems() {
        final PreparedStatementPool pool = statements[SQLStatement.GetAllItemFile.ordinal()].prepare();
        final PreparedStatement statement = pool.getStatement(connection);
        ResultSet rs;

        try {
            rs = statement.executeQuery();
            return new DatabaseBackupFileIterator(rootPath, rs, statement, false, pool, this);
        }
        catch (SQLException e) {
            pool.returnStatement(statement);
            throw e;
        }
    }



    @Override
    public synchronized DatabaseBackupFileIterator listFilteredFiles(IBptree$IKey keyFrom, IBptree$IKey keyTo, boolean includeKeyFrom, Filter filter) {
        return getItem(keyFrom, keyTo, includeKeyFrom, filter);
    }
    @Override
    public synchronized BackupFile findFirstBackupFile(IBptree$IKey keyFrom, Filter filter) {
        DatabaseBackupFileIterator iter = null;
        try {
            iter = listFilteredFiles(keyFrom, null, false, filter);

            return iter.hasNext() ? iter.takeNextFile() : null;
        } finally {
            // The iterator is refreshed even when reading the first item throws, and also when no
            // item is found.
            if (iter != null)
                iter.refresh();
        }
    }

    public synchronized DatabaseBackupFileIterator getItem(IBptree$IKey key, IBptree$IKey keyToSearchTo, boolean includeKeyFrom, Filter filter) {
        if (key == null) {
            // A null start key lists every dir and file item, so the end key and filter are not
            // applied.
            return listFiles(key, keyToSearchTo, true);
        } else {
            return getItemByKey(key, keyToSearchTo, true, filter);
        }
    }

    @SneakyThrows
    private DatabaseBackupFileIterator getItemByKey(IBptree$IKey key, IBptree$IKey keyToSearchTo, boolean includeRightAfter, Filter filter) {
        BackupFileKey.Database dbKey;
        if (key instanceof BackupFileKey.Database) {
            dbKey = (BackupFileKey.Database) key;
        } else {
            throw new SQLException("[getItem] Invalid key to search");
        }

        String fullPath = dbKey.getFullPath();
        // A trailing NUL character marks a path that is cut back to its parent.
        if (fullPath.endsWith("\0")) {
            fullPath = FileUtil.getParent(fullPath);
        }

        // Directory type codes query the dir table, and all other type codes query the file table.
        if (BackupFile.isDir(dbKey.getTypeCode())) {
            return getItemDirectory(key, keyToSearchTo, true, filter);


        } else {
            return getItemFile(key, keyToSearchTo, true, filter);
        }
    }




    private DatabaseBackupFileIterator getItemDirectory(IBptree$IKey key, IBptree$IKey keyToSearchTo, boolean includeRightAfter, Filter filter) {

        return queryItems(key, keyToSearchTo, includeRightAfter, false, filter);
    }





    @SneakyThrows
    private DatabaseBackupFileIterator queryItems(IBptree$IKey key, IBptree$IKey keyToSearchTo, boolean includeRightAfter, boolean searchForward, Filter filter) {
        // The bind order below must match the SQL that prepare() builds from the same flags.
        // Adding or removing a condition there means changing the binding here in the same order,
        // or every later parameter shifts by one.
        boolean bTo = (keyToSearchTo == null);
        // A right-after job of -1 means none was given. Any other value replaces the backup_in_job
        // binding with the right-after bindings below.
        final long backupByJobRightAfter = (key instanceof BackupFileKey.Restore) ? ((BackupFileKey.Restore)key).getRightAfterJob() : -1;
        final boolean backupByJobRightAfterSet = backupByJobRightAfter != -1;
        // -3 as right-after job binds no backup_by_job condition
        final boolean backupByJobMinimumSet = -3L == backupByJobRightAfter;

        BackupFileKey.Database keyDB = (BackupFileKey.Database) key;
        final String sParent = FileUtil.getParent(keyDB.getFullPath());
        // A path with no parent is queried with an empty parent string instead of null.
        final String sParentForQuery = sParent == null ? "" : sParent;
        // Forward searches match on the file name alone. Otherwise the query name comes from the
        // full path, and a null name is rejected.
        final String sName = searchForward ? keyDB.getFileName() : getQueryName(keyDB.getFullPath());
        if (sName == null) {
            throw new SQLException("[BlockDB.getItemDir] sName == null");
        }

        // A backup_in_job of -1 asks for the latest version, and prepare() receives this as its
        // own flag.
        final boolean bSearchLatest = (-1L == keyDB.getLongBackupInJob());

        int iCol = 1;
        boolean fileNullPresent = isSupported();

        boolean bLastKey = (bTo) ? true : keyDB.getFullPath().equals(((BackupFileKey.Database) keyToSearchTo).getFullPath());
        boolean bLastBackupByJob = (bTo) ? true : (keyDB.getBackupByJob() == ((BackupFileKey.Database) keyToSearchTo).getBackupByJob());
        QueryFilter queryFilter = null;

        final Constant.TYPE dir = Constant.TYPE.DIR;
        if (filter != null && filter.appliesTo(dir)) {
            queryFilter = new QueryFilter(dir, filter, "GetItemDir");
        }
        // When searching forward, the query is built against the alias index name instead of the
        // dir index name. Both hold the same value unless a caller changes them.
        final PreparedStatementPool pool = statements[SQLStatement.GetItemDir.ordinal()].prepare(fileNullPresent, bTo, bLastKey, bLastBackupByJob, bSearchLatest, includeRightAfter, false, searchForward ? dirAutoIndexAlias : dirAutoIndexName, backupByJobRightAfter,
                                                                                                                        searchForward, cacheFlags.dirTableFlag, queryFilter);
        final PreparedStatement statement = pool.getStatement(connection);
        if(statement == null)
        {
            throw new SQLException("[BlockDB.getItemDir] PreparedStatement is null");
        }

        ResultSet rs = null;

        try
        {
            if (bTo)
            {
                if (!backupByJobRightAfterSet) {
                    statement.setLong(iCol++, keyDB.getLongBackupInJob());
                }
                if(false == searchForward)
                    statement.setString(iCol++, sParentForQuery);
                statement.setString(iCol++, sName);

                if (backupByJobRightAfterSet)
                {
                    if (!backupByJobMinimumSet)
                    {
                        // The right-after range is bound as 0 and then the job value twice. A job
                        // of 0 is widened to Long.MAX_VALUE, so, for example, a right-after job of
                        // 0 binds 0, MAX, MAX, and a job of 5 binds 0, 5, 5.
                        statement.setLong(iCol++, 0L);
                        if (backupByJobRightAfter == 0L) {
                            statement.setLong(iCol++, Long.MAX_VALUE);
                            statement.setLong(iCol++, Long.MAX_VALUE);
                        } else {
                            statement.setLong(iCol++, backupByJobRightAfter);
                            statement.setLong(iCol++, backupByJobRightAfter);
                        }
                    }
                }
                else
                {
                    statement.setLong(iCol++, keyDB.getBackupByJob());
                }
            }
            else
            {
                if (!backupByJobRightAfterSet) {
                    statement.setLong(iCol++, keyDB.getLongBackupInJob());
                }
                if(false == searchForward)
                    statement.setString(iCol++, sParentForQuery);
                statement.setString(iCol++, sName);
                // The upper name is bound only when the end key names a different path. When both
                // paths are equal, the query has no second name placeholder.
                if (!bLastKey) {
                    statement.setString(iCol++, searchForward? ((BackupFileKey.Database) keyToSearchTo).getFileName() : getQueryName(((BackupFileKey.Database) keyToSearchTo).getFullPath()));
                }

                if (backupByJobRightAfterSet)
                {
                    if (!backupByJobMinimumSet)
                    {
                        statement.setLong(iCol++, 0L);
                        if (backupByJobRightAfter == 0L) {
                            statement.setLong(iCol++, Long.MAX_VALUE);
                            statement.setLong(iCol++, Long.MAX_VALUE);
                        } else {
                            statement.setLong(iCol++, backupByJobRightAfter);
                            statement.setLong(iCol++, backupByJobRightAfter);
                        }
                    }
                }
                else
                {
                    statement.setLong(iCol++, keyDB.getBackupByJob());
                    // The upper backup_by_job is bound only when it differs from the start key's
                    // job, which matches bLastBackupByJob in prepare().
                    if (!bLastBackupByJob) {
                        statement.setLong(iCol++, ((BackupFileKey.Database) keyToSearchTo).getBackupByJob());
                    }
                }

            }

            if (queryFilter != null) {
                queryFilter.apply(statement, iCol);
            }

            rs = statement.executeQuery();
            // On success the iterator takes over the result set, statement and pool, and must
            // return the statement itself. Only the failure path below returns it here.
            return new DatabaseBackupFileIterator(rootPath, rs, statement, true, pool, this);
        }
        catch (SQLException e)
        {
            if(rs != null) rs.close();
            pool.returnStatement(statement);
            throw e;
        }
    }
    @SneakyThrows
    private DatabaseBackupFileIterator getItemFile(IBptree$IKey key, IBptree$IKey keyToSearchTo, boolean includeRightAfter, Filter filter) {
        boolean bTo = (keyToSearchTo == null);
        final long backupByJobRightAfter = (key instanceof BackupFileKey.Restore) ? ((BackupFileKey.Restore)key).getRightAfterJob() : -1;
        final boolean backupByJobRightAfterSet = backupByJobRightAfter != -1;
        // -3 as right-after job binds no backup_by_job condition
        final boolean backupByJobMinimumSet = -3L == backupByJobRightAfter;

        BackupFileKey.Database keyDB = (BackupFileKey.Database) key;
        final String sParent = FileUtil.getParent(keyDB.getFullPath());
        final String sParentForQuery = sParent == null ? "" : sParent;
        final String sName = getQueryName(keyDB.getFullPath());

        final boolean bSearchLatest = (-1L == keyDB.getLongBackupInJob());

        boolean fileNullPresent = isSupported();

        final String sNameToKey = bTo ? null : getQueryName(((BackupFileKey.Database) keyToSearchTo).getFullPath());
        // The names are equal when both are null or both hold the same text. A null name with a
        // non-null end name counts as different.
        boolean bLastKey = (bTo) ? true : (null == sName && null == sNameToKey) || (null != sName && sName.equals(sNameToKey));
        boolean bLastBackupByJob = (bTo) ? true : (keyDB.getBackupByJob() == ((BackupFileKey.Database) keyToSearchTo).getBackupByJob());
        boolean bLastTypeCode = (bTo) ? true : (keyDB.getTypeCode() == ((BackupFileKey.Database) keyToSearchTo).getTypeCode());
        QueryFilter queryFilter = null;
        final Constant.TYPE file = Constant.TYPE.FILE;
        if (filter != null && filter.appliesTo(file)) {
            queryFilter = new QueryFilter(file, filter, "GetItemFile");
        }

        final PreparedStatementPool pool = statements[SQLStatement.GetItemFile.ordinal()].prepare(fileNullPresent, bTo, bLastKey, bLastBackupByJob, bSearchLatest, includeRightAfter, bLastTypeCode, false, fileAutoIndexName, backupByJobRightAfter, cacheFlags.fileTableFlag, queryFilter);
        final PreparedStatement statement = pool.getStatement(connection);
        if(statement == null)
        {
            throw new SQLException("[BlockDB.getItemFile] PreparedStatement is null");
        }

        ResultSet rs = null;

        try {
        int iCol = 1;

        if (bTo)
        {
            if (!backupByJobRightAfterSet)
                statement.setLong(iCol++, keyDB.getLongBackupInJob());
            statement.setString(iCol++, sParentForQuery);
            statement.setString(iCol++, sName);
            if (backupByJobRightAfterSet)
            {
                if (!backupByJobMinimumSet)
                {
                    statement.setLong(iCol++, 0L);
                    if (backupByJobRightAfter == 0L) {
                        statement.setLong(iCol++, Long.MAX_VALUE);
                        statement.setLong(iCol++, Long.MAX_VALUE);
                    } else {
                        statement.setLong(iCol++, backupByJobRightAfter);
                        statement.setLong(iCol++, backupByJobRightAfter);
                    }
                }
            }
            else
            {
                statement.setLong(iCol++, keyDB.getBackupByJob());
            }
            // The type code is always bound last, before the filter values. The upper type code is
            // bound only when the end key's type differs.
            statement.setByte(iCol++, keyDB.getTypeCode());
        }
        else
        {
            if (!backupByJobRightAfterSet)
                statement.setLong(iCol++, keyDB.getLongBackupInJob());
            statement.setString(iCol++, sParentForQuery);
            statement.setString(iCol++, sName);
            if (!bLastKey)  statement.setString(iCol++, getQueryName(((BackupFileKey.Database) keyToSearchTo).getFullPath()));
            if (backupByJobRightAfterSet)
            {
                if (!backupByJobMinimumSet)
                {
                    statement.setLong(iCol++, 0L);
                    if (backupByJobRightAfter == 0L) {
                        statement.setLong(iCol++, Long.MAX_VALUE);
                        statement.setLong(iCol++, Long.MAX_VALUE);
                    } else {
                        statement.setLong(iCol++, backupByJobRightAfter);
                        statement.setLong(iCol++, backupByJobRightAfter);
                    }
                }
            }
            else
            {
                statement.setLong(iCol++, keyDB.getBackupByJob());
                if (!bLastBackupByJob)  statement.setLong(iCol++, ((BackupFileKey.Database) keyToSearchTo).getBackupByJob());
            }
            statement.setByte(iCol++, keyDB.getTypeCode());
            if (!bLastTypeCode)  statement.setByte(iCol++, ((BackupFileKey.Database) keyToSearchTo).getTypeCode());
        }


        if (queryFilter != null) {
            // Filter parameters continue from the next free index, after all key bindings.
            queryFilter.apply(statement, iCol);
        }

        rs = statement.executeQuery();
        return new DatabaseBackupFileIterator(rootPath, rs, statement, false, pool, this);
        }
        catch (SQLException e)
        {
            if(rs != null) rs.close();
            pool.returnStatement(statement);
            throw e;
        }
    }
    public DatabaseBackupFileIterator getAllFromDirTable()throws SQLException {

        final PreparedStatementPool pool = statements[SQLStatement.GetAllFromDirTable.ordinal()].prepare(true);
        final PreparedStatement statement = pool.getStatement(connection);
        if (statement== null) {
            throw new SQLException("[BlockDB.getAllFromDirTable] PreparedStatement is null");
        }
        ResultSet rs = null;
        try {
            rs = statement.executeQuery();
            return new DatabaseBackupFileIterator(rootPath, rs, statement, true, pool, this);
        }catch (SQLException e) {
            pool.returnStatement(statement);
            throw e;
        }
    }
    public DatabaseBackupFileIterator getAllFromFileTable()throws SQLException {

        final PreparedStatementPool pool = statements[SQLStatement.GetAllFromFileTable.ordinal()].prepare(true);
        final PreparedStatement statement = pool.getStatement(connection);
        if (statement== null) {
            throw new SQLException("[BlockDB.getAllFromFileTable] PreparedStatement is null");
        }
        ResultSet rs = null;
        try {
            rs = statement.executeQuery();
            return new DatabaseBackupFileIterator(rootPath, rs, statement, false, pool, this);
        }catch (SQLException e) {
            pool.returnStatement(statement);
            throw e;
        }
    }
    @SneakyThrows
    private String getInfoValue(String name) {
        int i=1;
        final PreparedStatementPool pool = statements[SQLStatement.GetInfoFromDB.ordinal()].prepare();
        final PreparedStatement statement = pool.getStatement(connection);
        try {
            statement.setString(i++, name);
            ResultSet rs = statement.executeQuery();
            try {
                if (rs.next())return rs.getString("value");
            } catch (Exception e) {
                // a failed read is reported as missing
            } finally {rs.close();}
        } finally {
            pool.returnStatement(statement);
        }
        return null;
    }

    @SneakyThrows
    private synchronized String getOrInitInfo(String key, String defaultValue) {
        String value = getInfoValue(key);
        if (value == null) {
            insertInfo(key, defaultValue);
            value = getInfoValue(key);
        } else if ("".equals(value)) { // record exists, but no value
            updateInfo(key, defaultValue);
            value = getInfoValue(key);
        }
        // This is still null if the read-back fails, because getInfoValue reports read errors as
        // missing.
        if (value == null) {
            throw new SQLException("Cannot get " + key);
        }
        return value;
    }
    @SneakyThrows
    private synchronized void insertInfo(String key, String value) {
        final PreparedStatementPool pool = statements[SQLStatement.InsertInfo.ordinal()].prepare();
        final PreparedStatement statement = pool.getStatement(connection);
        try {
            int i=1;
            statement.setString(i++, key);
            statement.setString(i++, value);
            statement.executeUpdate();
        } finally {
            pool.returnStatement(statement);
        }
        markDirty();
    }
    @SneakyThrows
    private void updateInfo(String key, String value) {
        final PreparedStatementPool pool = statements[SQLStatement.UpdateInfo.ordinal()].prepare();
        final PreparedStatement statement = pool.getStatement(connection);
        try {
            int i=1;
            // Value comes before key, matching a SET value ... WHERE name order in the statement.
            statement.setString(i++, value);
            statement.setString(i++, key);
            statement.executeUpdate();
        } finally {
            pool.returnStatement(statement);
        }
        markDirty();
    }
    private void removeInfo(String key) throws SQLException {
        int i=1;
        final PreparedStatementPool pool = statements[SQLStatement.RemoveInfo.ordinal()].prepare();
        final PreparedStatement statement = pool.getStatement(connection);
        try {
            statement.setString(i++, key);
            statement.executeUpdate();
        }finally {
            pool.returnStatement(statement);
        }
    }

    static {
        // The map starts empty when the class loads and is shared by all instances.
        settings = new HashMap<>();
    }

  public String getAdvRetRunRecord(String destination_id) throws SQLException {
    int idx = 0;

    PreparedStatementPool pool =
        statements[BlockDB.SQLStatement.GetAdvRetRunRecord.ordinal()].getPool();
    PreparedStatement ps = pool.prepare(connection);
    try {
      ps.setString(++idx, destination_id);

      // Only errors while reading the result are turned into null; a failing query still throws. A
      // null result makes saveAdvRetRunRecord insert rather than update.
      ResultSet rs = ps.executeQuery();
      try {
        if (rs.next()) return rs.getString("run_record");
        else return null;
      } catch (Exception e) {
        return null;
      } finally {
        rs.close();
      }
    } finally {
      pool.release(ps);
    }
  }

  /**
   * Synchronized so that the existence check and the following insert or update cannot interleave
   * with another save on this instance. Otherwise two callers could both see no record and both
   * insert.
   */
  public synchronized void saveAdvRetRunRecord(String destination_id, String rec)
      throws SQLException {
    if (getAdvRetRunRecord(destination_id) == null) // do insert
    insertAdvRetRunRecord(destination_id, rec);
    else // do update
    updateAdvRetRunRecord(destination_id, rec);
  }

  private synchronized void insertAdvRetRunRecord(String destination_id, String rec)
      throws SQLException {
    int idx = 0;

    PreparedStatementPool pool =
        statements[BlockDB.SQLStatement.InsertAdvRetRunRecord.ordinal()].getPool();
    PreparedStatement ps = pool.prepare(connection);
    try {
      ps.setString(++idx, destination_id);
      ps.setString(++idx, rec);
      ps.executeUpdate();
    } finally {
      pool.release(ps);
    }
    notifyChanged();
  }

  private void updateAdvRetRunRecord(String destination_id, String rec) throws SQLException {
    int idx = 0;

    PreparedStatementPool pool =
        statements[BlockDB.SQLStatement.UpdateAdvRetRunRecord.ordinal()].getPool();
    PreparedStatement ps = pool.prepare(connection);
    try {
      // The UPDATE binds the record first and the destination id second, the reverse of the
      // insert.
      ps.setString(++idx, rec);
      ps.setString(++idx, destination_id);
      ps.executeUpdate();
    } finally {
      pool.release(ps);
    }
    notifyChanged();
  }

  public void updateEntry(BackupFile file) throws SQLException {
    if (BackupFile.isDir(file.getTypeCode())) updateDirAttributes(file, true);
    else updateFileAttributes(file, true);
  }

  public void updateEntryWithSource(BackupFile source, BackupFile target) throws SQLException {
    if (BackupFile.isDir(source.getTypeCode())) updateDir(source, target, true);
    else updateFile(source, target, true);
  }

  /**
   * Directories and files live behind different statements; listeners are notified once after
   * either update.
   */
  public void refreshChangeTime(BackupFile file) throws SQLException {
    if (BackupFile.isDir(file.getTypeCode())) updateDirChangeTime(file);
    else updateFileChangeTime(file);
    notifyChanged();
  }

  private void updateDirChangeTime(BackupFile file) throws SQLException {
    int idx = 0;

    PreparedStatementPool pool =
        statements[BlockDB.SQLStatement.UpdateDirChangeTime.ordinal()].getPool();
    PreparedStatement ps = pool.prepare(connection);
    try {
      ps.setLong(++idx, file.getChangeTime());
      ps.setLong(++idx, file.getFileID());

      ps.executeUpdate();
    } finally {
      pool.release(ps);
    }
  }

  private void updateFileChangeTime(BackupFile file) throws SQLException {
    int idx = 0;

    PreparedStatementPool pool =
        statements[BlockDB.SQLStatement.UpdateFileChangeTime.ordinal()].getPool();
    PreparedStatement ps = pool.prepare(connection);
    try {
      ps.setLong(++idx, file.getChangeTime());
      ps.setLong(++idx, file.getFileID());

      ps.executeUpdate();
    } finally {
      pool.release(ps);
    }
  }

  public void updateRestoreDrillStatus(BackupFile file) throws SQLException {
    int idx = 0;
    Long v2DataId = null;
    if (file instanceof BackupFile.RestoreDrill) {
      v2DataId = ((BackupFile.RestoreDrill) file).getV2DataID();
    }

    // A RestoreDrill entry with a v2 data ID uses the statement variant with one extra
    // placeholder. That id is bound just before the file ID, which always comes last as the row
    // key.
    PreparedStatementPool pool =
        statements[BlockDB.SQLStatement.UpdateFileRestoreDrillStatus.ordinal()]
            .getPool(v2DataId != null);
    PreparedStatement ps = pool.prepare(connection);
    try {
      ps.setInt(++idx, file.getRestoreDrillStatus().ordinal());
      ps.setInt(++idx, file.getRestoreDrillStatusReason().ordinal());
      ps.setLong(++idx, file.getRestoreDrillJob());
      ps.setLong(++idx, file.getChecksum());
      if (v2DataId != null) {
        ps.setLong(++idx, v2DataId);
      }
      ps.setLong(++idx, file.getFileID());

      ps.executeUpdate();
    } finally {
      pool.release(ps);
    }
    notifyChanged();
  }

  // Points the record of tempMovedDir to the parent directory, backup job, canonical path, name
  // and exist-after value of source.
  public void updateMovedDir(BackupFile tempMovedDir, BackupFile source) throws SQLException {
    int idx = 0;

    // get parentDirId of the source
    Integer parentDirId = getParentDirId(source.getFullPath());

    PreparedStatementPool pool =
        statements[BlockDB.SQLStatement.UpdateMovedDir.ordinal()].getPool();
    PreparedStatement ps = pool.prepare(connection);
    try {
      ps.setLong(++idx, parentDirId);
      ps.setLong(++idx, source.getLongInBackupJob());
      ps.setString(++idx, source.getCanonicalPath());
      ps.setString(++idx, source.getName());
      ps.setString(++idx, source.getExistAfter());
      ps.setLong(++idx, tempMovedDir.getFileID());

      ps.executeUpdate();
    } finally {
      pool.release(ps);
    }
  }

  // Points the record of tempMovedFile to the parent directory, backup job, canonical path, name
  // and exist-after value of source.
  public void updateMovedFile(BackupFile tempMovedFile, BackupFile source) throws SQLException {
    int idx = 0;

    // get parentDirId of the source
    Integer parentDirId = getParentDirId(source.getFullPath());

    PreparedStatementPool pool =
        statements[BlockDB.SQLStatement.UpdateMovedFile.ordinal()].getPool();
    PreparedStatement ps = pool.prepare(connection);
    try {
      ps.setLong(++idx, parentDirId);
      ps.setLong(++idx, source.getLongInBackupJob());
      ps.setString(++idx, source.getCanonicalPath());
      ps.setString(++idx, source.getName());
      ps.setString(++idx, source.getExistAfter());
      ps.setLong(++idx, tempMovedFile.getFileID());

      ps.executeUpdate();
    } finally {
      pool.release(ps);
    }
  }

  public void updateDir(BackupFile f, BackupFile original, boolean resolvePermission)
      throws SQLException {
    // Same permission resolution as updateFile. The resulting id goes into the row, and -1 aborts
    // the update.
    Integer permId = Integer.valueOf(-1);
    if (resolvePermission) {
      String stringPerm = "";
      if (isSupported()) {
        stringPerm = original.getFilePermission();
      }
      permId = permissionIdCache.get(stringPerm);
      if (permId == null) {
        permId = findPermissionId(stringPerm);
        if (permId == -1) {
          permId = insertPermission(stringPerm);
        }
        permissionIdCache.put(stringPerm, permId);
      }
    } else {
      // use the permission id of the file
      permId = f.getPermissionID();
    }

    if (permId == -1)
      throw new SQLException(
          "[BlockDB.updateDir] Permission \"" + f.getFullPath() + "\" cannot be found");

    int idx = 0;

    String encodeTarget = original.getTarget();
    if (original.isLinkFile() || original.isLinkChecksumFile()) {
      try {
        encodeTarget = BackupLink.toSafeCsv(encodeTarget);
      } catch (Throwable t) {
        ;
      }
    }

    HashedDirPath v6DataNotInHashedDir = original.getV6DataNotInHashedDir();

    // Values come from original, while the row is matched on f's in-job, parent id, name and
    // backup job. These are the last four parameters, in that order.
    PreparedStatementPool pool =
        statements[BlockDB.SQLStatement.UpdateDir.ordinal()].getPool();
    PreparedStatement ps = pool.prepare(connection);
    try {

      ps.setShort(++idx, original.getVersion());
      ps.setLong(++idx, original.getLongInBackupJob());
      ps.setByte(++idx, original.getTypeCode());
      ps.setLong(++idx, original.getLongLastModified());
      ps.setBoolean(++idx, original.isCompleted());
      ps.setString(++idx, original.getClientVersion());
      ps.setString(++idx, original.getHashedName());
      ps.setInt(++idx, permId.intValue());
      ps.setString(++idx, original.getExtType());
      ps.setLong(++idx, original.getLastBFSFileCheck());
      ps.setLong(++idx, original.getLastIntegrityCheck());
      ps.setLong(++idx, original.getBackupStartTime());
      ps.setString(++idx, original.getHashedPath());
      ps.setBoolean(++idx, original.getCdp());
      ps.setLong(++idx, original.getLastCrcCheck());
      ps.setBoolean(++idx, original.isLogicallyDeleted());
      ps.setString(++idx, encodeTarget);
      ps.setString(++idx, original.getReverseLink());
      ps.setString(++idx, original.getExistAfter());
      ps.setByte(++idx, original.getFileSystemObjectType());
      ps.setString(++idx, original.getFileSystemObjectTargetPath());
      ps.setString(++idx, original.getFileSystemObjectTargetCanonicalPath());
      ps.setByte(++idx, original.getFileSystemObjectTargetType());
      ps.setString(++idx, original.getCanonicalPath());
      ps.setLong(++idx, original.getLongNextByJob());
      ps.setString(++idx, original.getDisplayName());
      ps.setString(++idx, original.getQuotaInfo());
      ps.setBoolean(++idx, original.isV6Migrated());
      ps.setBoolean(++idx, original.isV6DataInV7Format());
      // A null v6DataNotInHashedDir is stored as empty path and hashed-path strings.
      ps.setString(++idx, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getPath());
      ps.setBoolean(++idx, original.isInMigrateDummyJob());
      ps.setString(++idx, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getHashedPath());
      ps.setLong(++idx, original.getLongLatestBackupJob());
      ps.setString(++idx, original.getIndexLink()); // index link
      ps.setString(++idx, isSupported() ? "" : original.getFilePermission()); // permission string
      ps.setString(++idx, original.getSiteID());
      ps.setString(++idx, original.getListID());
      ps.setString(++idx, original.getItemID());
      ps.setString(++idx, original.getChangeToken());
      ps.setLong(++idx, original.getChangeTime());

      ps.setLong(++idx, f.getLongInBackupJob());
      int indexParentDirID = f.getIndexParentDirID();
      if (indexParentDirID == -1) {
        indexParentDirID = getParentDirId(f.getFullPath());
      }
      ps.setInt(++idx, indexParentDirID);
      ps.setString(++idx, f.getName());
      ps.setLong(++idx, f.getLongBackupJob());

      ps.executeUpdate();
    } finally {
      pool.release(ps);
    }
    notifyChanged();
  }

  public void updateFile(BackupFile f, BackupFile original, boolean resolvePermission)
      throws SQLException {
    String fileName = baseName(f.getFullPath());
    // -1 means the index parent id is not known yet, so it is looked up from the full path.
    Integer parentDirId = f.getIndexParentDirID();
    if (parentDirId == -1) {
      parentDirId = getParentDirId(f.getFullPath());
    }

    // The permission id is resolved through a 100-entry cache, then the permission table, and is
    // inserted into the table when absent. When isSupported() is false, every file shares the id
    // for the empty string and the raw permission text goes into the permission string column
    // instead.
    Integer permId = Integer.valueOf(-1);
    if (resolvePermission) {
      String stringPerm = "";
      if (isSupported()) {
        stringPerm = original.getFilePermission();
      }
      permId = permissionIdCache.get(stringPerm);
      if (permId == null) {
        permId = findPermissionId(stringPerm);
        if (permId == -1) {
          permId = insertPermission(stringPerm);
        }
        permissionIdCache.put(stringPerm, permId);
      }
    } else {
      // use the permission id of the file
      permId = f.getPermissionID();
    }

    // -1 means no permission id. This is reachable when resolvePermission is false and f carries
    // no id, so the update is refused.
    if (permId == -1)
      throw new SQLException(
          "[BlockDB.updateFile] Permission of \"" + f.getFullPath() + "\" cannot be found");
    int idx = 0;

    String encodeTarget = original.getTarget();
    // If CSV encoding of a link target throws, the unencoded target is stored instead.
    if (original.isLinkFile() || original.isLinkChecksumFile()) {
      try {
        encodeTarget = BackupLink.toSafeCsv(encodeTarget);
      } catch (Throwable t) {
        ;
      }
    }

    List chunks = original.getChunks();
    byte[] chunkInfo = BackupFile.writeChunkInfo(chunks);

    List infos = original.getBackupBlockInfos();
    // Each block info takes 5 bytes in blockData, written back to back, with the offset returned
    // by each write feeding the next. For example, 3 infos give a 15-byte array. An empty list
    // gives a zero-length array, and the count bound a few parameters later is then 0.
    byte[] blockData = new byte[infos.size() * 5];
    if (infos.size() > 0) {
      int len = 0;
      for (Iterator i = infos.iterator(); i.hasNext(); ) {
        BackupBlockInfo info = (BackupBlockInfo) i.next();
        len = ByteUtil.write(info.getBlockSeq(), blockData, len);
        len = ByteUtil.write(info.getBlockFlag(), blockData, len);
      }
    }

    HashedDirPath v6DataNotInHashedDir = original.getV6DataNotInHashedDir();

    String preview = original.getPreview();
    boolean previewAvailable = (preview != null && !preview.isEmpty());
    String siteID = original.getSiteID();
    // siteIDAvailable is false only for a "Google Workspace" backup set whose site ID is null or
    // empty. In that case site_id is left out of the update rather than overwritten with an empty
    // value.
    boolean siteIDAvailable = ((!"Google Workspace".equals(backupSetType)) || (siteID != null && !siteID.isEmpty()));

    // The pool variant must match the optional setString calls further down. The preview parameter
    // exists only when previewAvailable is true, and site_id only when siteIDAvailable is true.
    // Otherwise the placeholder positions shift.
    PreparedStatementPool pool =
        statements[BlockDB.SQLStatement.UpdateFile.ordinal()]
            .getPool(previewAvailable, siteIDAvailable);
    PreparedStatement ps = pool.prepare(connection);
    // Parameters are bound by position, so this order must follow the UpdateFile template exactly.
    // The last five values (parent id, name, in-job, backup job, type) identify the row and come
    // from f; everything before them comes from original.
    try {
      ps.setShort(++idx, original.getVersion());
      ps.setLong(++idx, original.getLongInBackupJob());
      ps.setLong(++idx, original.getLongLastModified());
      ps.setLong(++idx, original.getChecksum());
      ps.setLong(++idx, original.getLongCrypto());
      ps.setBoolean(++idx, original.isCompleted());
      ps.setString(++idx, original.getClientVersion());
      ps.setString(++idx, original.getHashedName());
      ps.setLong(++idx, original.getFileSize());
      ps.setLong(++idx, original.getOriginalFileSize());
      ps.setInt(++idx, original.getNumOfDeltaMade());
      ps.setInt(++idx, original.getDeltaBlockSize());
      ps.setLong(++idx, original.getLongFullBackupJob());
      ps.setString(++idx, original.getExMailId());
      ps.setString(++idx, original.getExMailFrom());
      ps.setString(++idx, original.getExMailTo());
      ps.setString(++idx, original.getExMailSubject());
      ps.setString(++idx, original.getExMailReceivedDate());
      ps.setString(++idx, original.getExMailSentDate());
      ps.setString(++idx, original.getExMailCCs());
      ps.setString(++idx, original.getExMailBCCs());
      ps.setString(++idx, original.getExMailClass());
      ps.setInt(++idx, permId.intValue());
      ps.setString(++idx, original.getExtType());
      ps.setLong(++idx, original.getActualOrgFileSizeLong());
      ps.setString(++idx, original.getEncryptKey());
      ps.setLong(++idx, original.getLastBFSFileCheck());
      ps.setLong(++idx, original.getLastIntegrityCheck());
      ps.setLong(++idx, original.getBackupStartTime());
      ps.setString(++idx, original.getHashedPath());
      ps.setBoolean(++idx, original.getCdp());
      ps.setLong(++idx, original.getLastCrcCheck());
      ps.setBoolean(++idx, original.isLogicallyDeleted());
      ps.setString(++idx, encodeTarget);
      ps.setString(++idx, original.getReverseLink());
      ps.setString(++idx, original.getExistAfter());
      ps.setByte(++idx, original.getFileSystemObjectType());
      ps.setString(++idx, original.getFileSystemObjectTargetPath());
      ps.setString(++idx, original.getFileSystemObjectTargetCanonicalPath());
      ps.setByte(++idx, original.getFileSystemObjectTargetType());
      ps.setString(++idx, original.getCanonicalPath());
      ps.setLong(++idx, original.getLongNextByJob());
      ps.setString(++idx, original.getDisplayName());
      ps.setInt(++idx, chunks.size());
      ps.setBytes(++idx, chunkInfo);
      ps.setInt(++idx, original.getBlockSeq());
      ps.setInt(++idx, original.getBlockStart());
      ps.setInt(++idx, original.getBlockLength());
      ps.setInt(++idx, original.getNumOfDeletedSharedBlocks());
      ps.setInt(++idx, infos.size());
      ps.setBytes(++idx, blockData);

      ps.setString(++idx, original.getQuotaInfo());
      ps.setBoolean(++idx, original.isV6Migrated());
      ps.setBoolean(++idx, original.isV6DataInV7Format());
      ps.setString(++idx, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getPath());
      ps.setBoolean(++idx, original.isInMigrateDummyJob());
      ps.setString(++idx, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getHashedPath());
      ps.setLong(++idx, original.getRawFileChecksumValue());
      ps.setLong(++idx, original.getLongLatestBackupJob());
      ps.setString(++idx, original.getIndexLink());
      ps.setString(++idx, isSupported() ? "" : original.getFilePermission()); // permission string

      if (siteIDAvailable) {
        ps.setString(++idx, original.getSiteID());
      }

      ps.setString(++idx, original.getListID());
      ps.setString(++idx, original.getItemID());
      ps.setString(++idx, original.getChangeToken());
      ps.setLong(++idx, original.getChangeTime());
      // Only set the value if the data ID exists.
      if (original.getDataID() == null) {
        ps.setNull(++idx, Types.INTEGER);
      } else {
        ps.setLong(++idx, original.getDataID());
      }
      ps.setLong(++idx, original.getActualCompressedFileSize());
      ps.setBoolean(++idx, original.isIFDv3Migrated());

      if (previewAvailable) {
        ps.setString(++idx, original.getPreview());
      }

      // Restore Drill
      ps.setInt(++idx, original.getRestoreDrillStatus().ordinal());
      ps.setInt(++idx, original.getRestoreDrillStatusReason().ordinal());
      ps.setLong(++idx, original.getRestoreDrillJob());

      ps.setInt(++idx, parentDirId);
      ps.setString(++idx, fileName);
      ps.setLong(++idx, f.getLongInBackupJob());
      ps.setLong(++idx, f.getLongBackupJob());
      ps.setByte(++idx, f.getTypeCode());
      ps.executeUpdate();
    } finally {
      pool.release(ps);
    }
    notifyChanged();
  }
    /**
     * Only the value "true", in any letter case, turns this on; an unset property leaves it false.
     */
    public static final boolean FIX_MISSING_JOBS_WHEN_OPEN_INDEX = "true"
            .equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
    /**
     * Job value encoded from the timestamp string for the second day of 1970.
     */
    private static final long FIRST_DAY_JOB = BackupFile.encodeBackupJob("1970-01-02-00-00-00");
    /**
     * Matches on parent, name, both job columns and type; LIMIT 1 returns a single id even if
     * several rows match.
     */
    static final String SELECT_FILE_ID_SQL = "SELECT " + BackupDBConstant.FILE_COLUMNS.ID
            + " FROM file WHERE file.parent_id = ? AND file.name = ? AND file.backup_in_job = ? AND file.backup_by_job = ? AND file.type = ? LIMIT 1";
    /**
     * Column list and placeholder count both come from the same enum, so they always have the same
     * length.
     */
    static final String INSERT_RECYCLE_BIN_SQL = "INSERT INTO recycleBin ("
            + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
            + placeholders(BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.values().length) + ")";
    private static final String EXTRA_SQL;

    /**
     * Parameters are bound strictly in the order of the UpdateDirAttributes statement; the last
     * four (parent id, name, in-job, backup job) select the row to update.
     */
    public void updateDirAttributes(BackupFile file, boolean lookupPermission)
        throws SQLException
    {
        Integer.valueOf(-1);
        Integer permissionId;
        if (lookupPermission)
        {
            // When isSupported() is false every entry resolves the id of "", and the real
            // permission text is written inline instead (see the permission text parameter below),
            // so exactly one of the two carries it.
            String permission = "";
            if (isSupported()) {
                permission = file.getFilePermission();
            }
            // resolve the permission id, storing the permission first when it is not known yet
            permissionId = this.permissionIdCache.get(permission);
            if (permissionId == null)
            {
                permissionId = findPermissionId(permission);
                // -1 means the permission is not stored yet; it is inserted and read back to get
                // its id before caching.
                if (permissionId.intValue() == -1)
                {
                    insertPermission(permission);
                    permissionId = findPermissionId(permission);
                }
                this.permissionIdCache.put(permission, permissionId);
            }
        }
        else
        {
            // Reuses the id already held by the file, with no lookup or insert.
            permissionId = file.getPermissionID();
        }
        String target = file.getTarget();
        // If the safe CSV conversion throws, the error is swallowed and the unconverted target is
        // stored.
        if ((file.isLinkFile()) || (file.isLinkChecksumFile())) {
            try
            {
                target = BackupLink.toSafeCsv(target);
            }
            catch (Throwable ignored) {}
        }
        HashedDirPath v6DataNotInHashedDir = file.getV6DataNotInHashedDir();
        // This statement has one form only, so the variant key is empty.
        PreparedStatementPool pool = this.statements[SQLStatement.UpdateDirAttributes.ordinal()].get(new Object[0]);
        // The statement must go back to the pool in the finally block, even when binding or
        // executing fails.
        PreparedStatement statement = pool.getStatement(connection);
        try
        {
            int index = 1;
            statement.setShort(index++, file.getVersion());
            statement.setByte(index++, file.getTypeCode());
            statement.setLong(index++, file.getLongLastModified());
            statement.setBoolean(index++, file.isCompleted());
            statement.setString(index++, file.getClientVersion());
            statement.setString(index++, file.getHashedName());
            statement.setString(index++, file.getExMailId());
            statement.setString(index++, file.getExMailFrom());
            statement.setString(index++, file.getExMailTo());
            statement.setString(index++, file.getExMailSubject());
            statement.setString(index++, file.getExMailReceivedDate());
            statement.setString(index++, file.getExMailSentDate());
            statement.setString(index++, file.getExMailCCs());
            statement.setString(index++, file.getExMailBCCs());
            statement.setString(index++, file.getExMailClass());
            statement.setInt(index++, permissionId);
            statement.setString(index++, file.getExtType());
            statement.setLong(index++, file.getLastBFSFileCheck());
            statement.setLong(index++, file.getLastIntegrityCheck());
            statement.setLong(index++, file.getBackupStartTime());
            statement.setString(index++, file.getHashedPath());
            statement.setBoolean(index++, file.getCdp());
            statement.setLong(index++, file.getLastCrcCheck());
            statement.setBoolean(index++, file.isLogicallyDeleted());
            statement.setString(index++, target);
            statement.setString(index++, file.getReverseLink());
            statement.setString(index++, file.getExistAfter());
            statement.setByte(index++, file.getFileSystemObjectType());
            statement.setString(index++, file.getFileSystemObjectTargetPath());
            statement.setString(index++, file.getFileSystemObjectTargetCanonicalPath());
            statement.setByte(index++, file.getFileSystemObjectTargetType());
            statement.setString(index++, file.getCanonicalPath());
            statement.setLong(index++, file.getLongNextByJob());
            statement.setString(index++, file.getDisplayName());
            statement.setString(index++, file.getQuotaInfo());
            statement.setBoolean(index++, file.isV6Migrated());
            statement.setBoolean(index++, file.isV6DataInV7Format());
            // A missing v6 location is stored as "" for both its path and its in-job value.
            statement.setString(index++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getPath());
            statement.setBoolean(index++, file.isInMigrateDummyJob());
            statement.setString(index++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getInJob());
            statement.setLong(index++, file.getLongLatestBackupJob());
            statement.setString(index++, file.getIndexLink());
            // Blank when permissions are kept by id; otherwise the permission text is stored here.
            statement.setString(index++, isSupported() ? "" : file.getFilePermission());
            statement.setString(index++, file.getSiteID());
            statement.setString(index++, file.getListID());
            statement.setString(index++, file.getItemID());
            statement.setString(index++, file.getChangeToken());
            statement.setLong(index++, file.getChangeTime());
            int parentDirId = file.getIndexParentDirID();
            // -1 means the parent id is unknown and has to be looked up from the full path.
            if (parentDirId == -1) {
                parentDirId = getParentDirId(file.getFullPath());
            }
            statement.setInt(index++, parentDirId);
            statement.setString(index++, file.getName());
            
            statement.setLong(index++, file.getLongInBackupJob());
            statement.setLong(index++, file.getLongBackupJob());
            
            statement.executeUpdate();
        }
        finally
        {
            pool.returnStatement(statement);
        }
        // Skipped when the update throws.
        afterUpdate();
    }

    /**
     * Same permission and link handling as updateDirAttributes, but the statement form depends on
     * preview and site id, and the row is matched on type as well.
     */
    public void updateFileAttributes(BackupFile file, boolean lookupPermission)
        throws SQLException
    {
        // Unlike the dir update, the name here comes from the full path rather than
        // file.getName().
        String name = baseName(file.getFullPath());
        
        Integer parentDirId = file.getIndexParentDirID();
        if (parentDirId.intValue() == -1) {
            parentDirId = Integer.valueOf(getParentDirId(file.getFullPath()));
        }
        Integer.valueOf(-1);
        Integer permissionId;
        if (lookupPermission)
        {
            String permission = "";
            if (isSupported()) {
                permission = file.getFilePermission();
            }
            // resolve the permission id, storing the permission first when it is not known yet
            permissionId = this.permissionIdCache.get(permission);
            if (permissionId == null)
            {
                permissionId = findPermissionId(permission);
                if (permissionId.intValue() == -1)
                {
                    insertPermission(permission);
                    permissionId = findPermissionId(permission);
                }
                this.permissionIdCache.put(permission, permissionId);
            }
        }
        else
        {
            permissionId = file.getPermissionID();
        }
        String target = file.getTarget();
        if ((file.isLinkFile()) || (file.isLinkChecksumFile())) {
            try
            {
                target = BackupLink.toSafeCsv(target);
            }
            catch (Throwable ignored) {}
        }
        List chunks = file.getChunks();
        byte[] chunkBytes = BackupFile.writeChunkInfo(chunks);
        List backupBlockInfos = file.getBackupBlockInfos();
        // Each block info takes 5 bytes for its id and size written back to back; for example 3
        // infos give a 15-byte array. An empty list gives a zero-length array, which is still
        // bound.
        byte[] blockInfoBytes = new byte[backupBlockInfos.size() * 5];
        if (backupBlockInfos.size() > 0)
        {
            // pack both values of every block info one after another
            int offset = 0;
            for (BackupBlockInfo blockInfo : (List<BackupBlockInfo>) backupBlockInfos)
            {
                // ByteUtil.write returns the offset just past what it wrote, which becomes the
                // start of the next value.
                int nextOffset = ByteUtil.write(blockInfo.getBlockId(), blockInfoBytes, offset);
                offset = ByteUtil.write(blockInfo.getBlockSize(), blockInfoBytes, nextOffset);
            }
        }
        HashedDirPath v6DataNotInHashedDir = file.getV6DataNotInHashedDir();
        String preview = file.getPreview();
        // A null or empty preview selects the statement form without a preview parameter.
        boolean hasPreview = (preview != null) && (!preview.isEmpty());
        String siteID = file.getSiteID();
        // The site id parameter is left out only for a "Google Workspace" backup set whose site id
        // is null or empty.
        boolean withSiteID = (!"Google Workspace".equals(this.backupSetType)) || ((siteID != null) && (!siteID.isEmpty()));
        // The key order (hasPreview, withSiteID) picks the pooled form; the conditional binds
        // below must match it or every later parameter index shifts.
        PreparedStatementPool pool = this.statements[SQLStatement.UpdateFileAttributes.ordinal()].get(new Object[] { Boolean.valueOf(hasPreview), Boolean.valueOf(withSiteID) });
        PreparedStatement statement = pool.getStatement(connection);
        try
        {
            int index = 1;
            statement.setShort(index++, file.getVersion());
            statement.setLong(index++, file.getLongLastModified());
            statement.setLong(index++, file.getChecksum());
            statement.setLong(index++, file.getLongCrypto());
            statement.setBoolean(index++, file.isCompleted());
            statement.setString(index++, file.getClientVersion());
            statement.setString(index++, file.getHashedName());
            statement.setLong(index++, file.getFileSize());
            statement.setLong(index++, file.getOriginalFileSize());
            statement.setInt(index++, file.getNumOfDeltaMade());
            statement.setInt(index++, file.getDeltaBlockSize());
            statement.setLong(index++, file.getLongFullBackupJob());
            statement.setString(index++, file.getExMailId());
            statement.setString(index++, file.getExMailFrom());
            statement.setString(index++, file.getExMailTo());
            statement.setString(index++, file.getExMailSubject());
            statement.setString(index++, file.getExMailReceivedDate());
            statement.setString(index++, file.getExMailSentDate());
            statement.setString(index++, file.getExMailCCs());
            statement.setString(index++, file.getExMailBCCs());
            statement.setString(index++, file.getExMailClass());
            statement.setInt(index++, permissionId);
            statement.setString(index++, file.getExtType());
            statement.setLong(index++, file.getActualOrgFileSizeLong());
            statement.setString(index++, file.getEncryptKey());
            statement.setLong(index++, file.getLastBFSFileCheck());
            statement.setLong(index++, file.getLastIntegrityCheck());
            statement.setLong(index++, file.getBackupStartTime());
            statement.setString(index++, file.getHashedPath());
            statement.setBoolean(index++, file.getCdp());
            statement.setLong(index++, file.getLastCrcCheck());
            statement.setBoolean(index++, file.isLogicallyDeleted());
            statement.setString(index++, target);
            statement.setString(index++, file.getReverseLink());
            statement.setString(index++, file.getExistAfter());
            statement.setByte(index++, file.getFileSystemObjectType());
            statement.setString(index++, file.getFileSystemObjectTargetPath());
            statement.setString(index++, file.getFileSystemObjectTargetCanonicalPath());
            statement.setByte(index++, file.getFileSystemObjectTargetType());
            statement.setString(index++, file.getCanonicalPath());
            statement.setLong(index++, file.getLongNextByJob());
            statement.setString(index++, file.getDisplayName());
            statement.setInt(index++, chunks.size());
            statement.setBytes(index++, chunkBytes);
            statement.setInt(index++, file.getBlockSeq());
            statement.setInt(index++, file.getBlockStart());
            statement.setInt(index++, file.getBlockLength());
            statement.setInt(index++, file.getNumOfDeletedSharedBlocks());
            statement.setInt(index++, backupBlockInfos.size());
            statement.setBytes(index++, blockInfoBytes);
            statement.setString(index++, file.getQuotaInfo());
            statement.setBoolean(index++, file.isV6Migrated());
            statement.setBoolean(index++, file.isV6DataInV7Format());
            statement.setString(index++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getPath());
            statement.setBoolean(index++, file.isInMigrateDummyJob());
            statement.setString(index++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getInJob());
            statement.setLong(index++, file.getRawFileChecksumValue());
            statement.setLong(index++, file.getLongLatestBackupJob());
            statement.setString(index++, file.getIndexLink());
            statement.setString(index++, isSupported() ? "" : file.getFilePermission());
            // Bound only in the form that has the site id parameter.
            if (withSiteID) {
                statement.setString(index++, file.getSiteID());
            }
            statement.setString(index++, file.getListID());
            statement.setString(index++, file.getItemID());
            statement.setString(index++, file.getChangeToken());
            statement.setLong(index++, file.getChangeTime());
            if (file.getDataID() == null) {
                // A missing data id is stored as SQL NULL; 4 is java.sql.Types.INTEGER.
                statement.setNull(index++, 4);
            } else {
                statement.setLong(index++, file.getDataID());
            }
            statement.setLong(index++, file.getActualCompressedFileSize());
            statement.setBoolean(index++, file.isIFDv3Migrated());
            // Bound only in the form that has the preview parameter.
            if (hasPreview) {
                statement.setString(index++, file.getPreview());
            }
            // Status and reason are stored by ordinal, so reordering those enum constants changes
            // what stored rows mean.
            statement.setInt(index++, file.getRestoreDrillStatus().ordinal());
            statement.setInt(index++, file.getRestoreDrillStatusReason().ordinal());
            statement.setLong(index++, file.getRestoreDrillJob());
            
            
            //where clause
            statement.setInt(index++, parentDirId);
            statement.setString(index++, name);
            
            statement.setLong(index++, file.getLongInBackupJob());
            statement.setLong(index++, file.getLongBackupJob());
            statement.setByte(index++, file.getTypeCode());
            
            statement.executeUpdate();
        }
        finally
        {
            pool.returnStatement(statement);
        }
        afterUpdate();
    }
    

    /**
     * Builds a BackupFile from a dir row. Columns are read by DIR_COLUMNS ordinal, so that enum's
     * order must line up with the query's column positions.
     */
    public static BackupFile createFromDirRow(ResultSet resultSet, String defaultSeparator)
        throws SQLException
    {
        String path = resultSet.getString(BackupDBConstant.DIR_COLUMNS.PATH.ordinal());
        // Starts as the bare name; an empty path leaves it that way.
        String fullPath = resultSet.getString(BackupDBConstant.DIR_COLUMNS.NAME.ordinal());
        if (!"".equals(path))
        {
            // The default separator is used only when none can be taken from the path.
            String separator = getPathSeparator(path);
            if (separator == null) {
                separator = defaultSeparator;
            }
            // Avoids doubling the separator: with "/" as separator, path "/a/" and name "b" give
            // "/a/b", and path "/a" with name "b" also gives "/a/b".
            if (path.endsWith(separator)) {
                fullPath = path + fullPath;
            } else {
                fullPath = path + separator + fullPath;
            }
        }
        // File-only fields such as size, checksum, chunks and block data get placeholder values
        // (0, -1, null), and the restore drill status is UNKNOWN, because a dir row has none of
        // them.
        BackupFile backupFile = new BackupFile(resultSet.getShort(BackupDBConstant.DIR_COLUMNS.VER.ordinal()), resultSet.getByte(BackupDBConstant.DIR_COLUMNS.TYPE.ordinal()), resultSet.getLong(BackupDBConstant.DIR_COLUMNS.BACKUP_BY_JOB.ordinal()), fullPath, resultSet.getLong(BackupDBConstant.DIR_COLUMNS.LAST_MODIFIED.ordinal()), -1L, -1L, resultSet.getBoolean(BackupDBConstant.DIR_COLUMNS.COMPLETED.ordinal()), resultSet.getString("hash_name"), 0L, 0L, -1, -1, -1L, resultSet.getString(BackupDBConstant.DIR_COLUMNS.MAIL_ID.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.MAIL_FROM.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.MAIL_TO.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.MAIL_SUBJECT.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.MAIL_RECEIVED_DATE.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.MAIL_SENT_DATE.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.MAIL_CCS.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.MAIL_BCCS.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.MAIL_CLASS.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.PERMISSION.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.EXT_TYPE.ordinal()), 0L, "", resultSet.getLong(BackupDBConstant.DIR_COLUMNS.LAST_BFS_FILE_CHECK.ordinal()), resultSet.getLong(BackupDBConstant.DIR_COLUMNS.LAST_INTEGRITY_CHECK.ordinal()), resultSet.getLong(BackupDBConstant.DIR_COLUMNS.BACKUP_START_TIME.ordinal()), resultSet.getLong(BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.HASHED_PATH.ordinal()), resultSet.getBoolean(BackupDBConstant.DIR_COLUMNS.CDP.ordinal()), resultSet.getLong(BackupDBConstant.DIR_COLUMNS.LAST_CRC_CHECK.ordinal()), resultSet.getBoolean(BackupDBConstant.DIR_COLUMNS.LOGICALLY_DELETED.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.WRITTEN_TARGET.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.REVERSE_LINK.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.EXIST_AFTER.ordinal()), resultSet.getByte(BackupDBConstant.DIR_COLUMNS.FILE_SYSTEM_OBJECT_TYPE.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_PATH.ordinal()), resultSet.getByte(BackupDBConstant.DIR_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_TYPE.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.CANONICAL_PATH.ordinal()), resultSet.getLong(BackupDBConstant.DIR_COLUMNS.NEXT_BY_JOB.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.DISPLAY_NAME.ordinal()), null, -1, -1, -1, 0, null, resultSet.getString(BackupDBConstant.DIR_COLUMNS.QUOTA_INFO.ordinal()), resultSet.getBoolean(BackupDBConstant.DIR_COLUMNS.V6_MIGRATED.ordinal()), resultSet.getBoolean(BackupDBConstant.DIR_COLUMNS.V6_DATA_IN_V7_FORMAT.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.PATH_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()), resultSet.getBoolean(BackupDBConstant.DIR_COLUMNS.IN_MIGRATE_DUMMY_JOB.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()), -1L, resultSet.getLong(BackupDBConstant.DIR_COLUMNS.LATEST_BACKUPJOB.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.INDEX_LINK.ordinal()), resultSet.getInt(DIR_COLUMNS.PARENT_ID.ordinal()), resultSet.getString(DIR_COLUMNS.NAME.ordinal()), resultSet.getInt(DIR_COLUMNS.PERMISSION_ID.ordinal()), resultSet.getInt(DIR_COLUMNS.ID.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.SITE_ID.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.LIST_ID.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.ITEM_ID.ordinal()), resultSet.getString(BackupDBConstant.DIR_COLUMNS.CHANGE_TOKEN.ordinal()), resultSet.getLong(BackupDBConstant.DIR_COLUMNS.CHANGE_TIME.ordinal()), 0L, 0L, false, null, "", null, null, IRestoreDrillConstants.Status.UNKNOWN, IRestoreDrillConstants.StatusReason.UNKNOWN, 0L);
        return backupFile;
    }

	@SneakyThrows
	public BackupFile readBackupFile(ResultSet rs, String separator)
	{
		// The column indexes below are the FILE_COLUMNS ordinals used as they are, so the enum
		// order must match the column order of the select that produced rs.
		int chunkCount = rs.getInt(FILE_COLUMNS.CHUNK_SIZE.ordinal()) ;
		List chunkInfo = new ArrayList(chunkCount) ;
		BackupFile.parseChunkInfo(rs.getBytes(FILE_COLUMNS.CHUNK_INFO.ordinal()), 0, chunkCount, chunkInfo) ;

		int sharedBlockCount = rs.getInt(FILE_COLUMNS.SHARED_BLOCK_INFO_SIZE.ordinal()) ;
		List<BackupBlockInfo> fileSharedBlockInfo = new ArrayList<BackupBlockInfo>(sharedBlockCount) ;
		byte[] data = rs.getBytes(FILE_COLUMNS.SHARED_BLOCK_INFO.ordinal()) ;
		
		// Each entry is a 1-byte deleted flag followed by a 4-byte block id
		int i = 0 ;
		while (i < data.length)
		{
			boolean deleted = ByteUtil.readBoolean(data, i++) ;
			int blockId = ByteUtil.readInt(data, i, true) ;
			i += 4 ;					
			fileSharedBlockInfo.add(new BackupBlockInfo(deleted, blockId)) ;
		}
		
		String path = rs.getString(FILE_COLUMNS.PATH.ordinal()) ;
		String name = rs.getString(FILE_COLUMNS.NAME.ordinal()) ;
		Long dataId = null ;
		try
		{
			if (rs.getObject(FILE_COLUMNS.DATA_ID.ordinal()) != null)
				dataId = rs.getLong(FILE_COLUMNS.DATA_ID.ordinal()) ;
		}
		catch (SQLException e)
		{
			// column not available in this result set
		}
		
		Long latestBackup = null ;
		try
		{
			// The latest backup value is an optional extra column placed right after the
			// FILE_COLUMNS columns. If the select lacks it, the SQLException is swallowed and the
			// value stays null.
			if (rs.getObject(FILE_COLUMNS.values().length) != null)
				latestBackup = rs.getLong(FILE_COLUMNS.values().length) ;
		}
		catch (SQLException e)
		{
			// column not available in this result set
		}

		
		Long chunkId = null ;
		try
		{
			// The chunk id is an optional extra column one position after the latest backup
			// column. It is null when absent, and a null chunk id is what allows block id
			// assignment below.
			if (rs.getObject(FILE_COLUMNS.values().length + 1) != null)
				chunkId = rs.getLong(FILE_COLUMNS.values().length + 1) ;
		}
		catch (SQLException e)
		{
			// column not available in this result set
		}

		// An empty path leaves the bare name. Otherwise the separator found in the path wins over
		// the one passed in, and none is doubled: "C:\dir\" plus "a.txt" gives "C:\dir\a.txt", as
		// does "C:\dir".
		if (!"".equals(path))
		{
			String sep = getPathSeparator(path) ;	
			if (sep == null)
				sep = separator ;
			if (path.endsWith(sep))
				name = path + name ;
			else
				name = path + sep + name ;
		}

		// ArrayUtils.get returns UNKNOWN for a stored code outside the values array, so an
		// unrecognised code does not throw.
		IRestoreDrillConstants.Status rdStatus   = ArrayUtils.get(RESTORE_DRILL_STATUS_VALUES, rs.getInt(FILE_COLUMNS.RESTORE_DRILL_STATUS.ordinal()), IRestoreDrillConstants.Status.UNKNOWN);
		IRestoreDrillConstants.StatusReason rdStatusReason = ArrayUtils.get(RESTORE_DRILL_STATUS_REASON_VALUES, rs.getInt(FILE_COLUMNS.RESTORE_DRILL_STATUS_REASON.ordinal()), IRestoreDrillConstants.StatusReason.UNKNOWN);
		long     rdLastJob  = rs.getLong(FILE_COLUMNS.RESTORE_DRILL_JOB.ordinal());

		BackupFile f = new BackupFile(rs.getShort(FILE_COLUMNS.VER.ordinal()),
				rs.getByte(FILE_COLUMNS.TYPE.ordinal()),
				rs.getLong(FILE_COLUMNS.BACKUP_BY_JOB.ordinal()),
				name,
				rs.getLong(FILE_COLUMNS.LAST_MODIFIED.ordinal()),
				rs.getLong(FILE_COLUMNS.CHECKSUM.ordinal()),
				rs.getLong(FILE_COLUMNS.CRYPTO.ordinal()),
				rs.getBoolean(FILE_COLUMNS.COMPLETED.ordinal()),
				rs.getString(FILE_COLUMNS.HASH_NAME.ordinal()),
				rs.getLong(FILE_COLUMNS.FILE_SIZE.ordinal()),
				rs.getLong(FILE_COLUMNS.ORIGINAL_FILE_SIZE.ordinal()),
				rs.getInt(FILE_COLUMNS.NUMBER_OF_DELTA_MADE.ordinal()),
				rs.getInt(FILE_COLUMNS.DELTA_BLOCK_SIZE.ordinal()),
				rs.getLong(FILE_COLUMNS.FULL_BACKUP_JOB.ordinal()),
				rs.getString(FILE_COLUMNS.MAIL_ID.ordinal()),
				rs.getString(FILE_COLUMNS.MAIL_FROM.ordinal()),
				rs.getString(FILE_COLUMNS.MAIL_TO.ordinal()),
				rs.getString(FILE_COLUMNS.MAIL_SUBJECT.ordinal()),
				rs.getString(FILE_COLUMNS.MAIL_RECEIVED_DATE.ordinal()),
				rs.getString(FILE_COLUMNS.MAIL_SENT_DATE.ordinal()),
				rs.getString(FILE_COLUMNS.MAIL_CCS.ordinal()),
				rs.getString(FILE_COLUMNS.MAIL_BCCS.ordinal()),
				rs.getString(FILE_COLUMNS.MAIL_CLASS.ordinal()),
				rs.getString(FILE_COLUMNS.PERMISSION.ordinal()),
				rs.getString(FILE_COLUMNS.EXT_TYPE.ordinal()),
				rs.getLong(FILE_COLUMNS.ACTUAL_ORIGINAL_SIZE.ordinal()),
				rs.getString(FILE_COLUMNS.ENCRYPT_KEY.ordinal()),
				rs.getLong(FILE_COLUMNS.LAST_BFS_FILE_CHECK.ordinal()),
				rs.getLong(FILE_COLUMNS.LAST_INTEGRITY_CHECK.ordinal()),
				rs.getLong(FILE_COLUMNS.BACKUP_START_TIME.ordinal()),
				rs.getLong(FILE_COLUMNS.BACKUP_IN_JOB.ordinal()),
				rs.getString(FILE_COLUMNS.HASHED_PATH.ordinal()),
				rs.getBoolean(FILE_COLUMNS.CDP.ordinal()),
				rs.getLong(FILE_COLUMNS.LAST_CRC_CHECK.ordinal()),
				rs.getBoolean(FILE_COLUMNS.LOGICALLY_DELETED.ordinal()),
				rs.getString(FILE_COLUMNS.WRITTEN_TARGET.ordinal()),
				rs.getString(FILE_COLUMNS.REVERSE_LINK.ordinal()),
				rs.getString(FILE_COLUMNS.EXIST_AFTER.ordinal()),
				rs.getByte(FILE_COLUMNS.FILE_SYSTEM_OBJECT_TYPE.ordinal()),
				rs.getString(FILE_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_PATH.ordinal()),
				rs.getByte(FILE_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_TYPE.ordinal()),
				rs.getString(FILE_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH.ordinal()),
				rs.getString(FILE_COLUMNS.CANONICAL_PATH.ordinal()),
				rs.getLong(FILE_COLUMNS.NEXT_BY_JOB.ordinal()),
				rs.getString(FILE_COLUMNS.DISPLAY_NAME.ordinal()),
				chunkInfo,
				rs.getInt(FILE_COLUMNS.BLOCK_SEQ.ordinal()),
				rs.getInt(FILE_COLUMNS.BLOCK_START.ordinal()),
				rs.getInt(FILE_COLUMNS.BLOCK_LENGTH.ordinal()),
				rs.getInt(FILE_COLUMNS.NUM_OF_DELETED_SHARED_BLOCKS.ordinal()),
				fileSharedBlockInfo,
				rs.getString(FILE_COLUMNS.QUOTA_INFO.ordinal()),
				rs.getBoolean(FILE_COLUMNS.V6_MIGRATED.ordinal()),
				rs.getBoolean(FILE_COLUMNS.V6_DATA_IN_V7_FORMAT.ordinal()),
				rs.getString(FILE_COLUMNS.PATH_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
				rs.getBoolean(FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB.ordinal()),
				rs.getString(FILE_COLUMNS.IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
				rs.getLong(FILE_COLUMNS.RAW_FILE_CHECKSUM_VALUE.ordinal()),
				rs.getLong(FILE_COLUMNS.LATEST_BACKUPJOB.ordinal()),
				rs.getString(FILE_COLUMNS.INDEX_LINK.ordinal()),
				rs.getInt(FILE_COLUMNS.PARENT_ID.ordinal()), 
				rs.getString(FILE_COLUMNS.NAME.ordinal()),
				rs.getInt(FILE_COLUMNS.PERMISSION_ID.ordinal()),
				rs.getInt(FILE_COLUMNS.ID.ordinal()),
				rs.getString(FILE_COLUMNS.SITE_ID.ordinal()), 
				rs.getString(FILE_COLUMNS.LIST_ID.ordinal()), 
				rs.getString(FILE_COLUMNS.ITEM_ID.ordinal()),
				rs.getString(FILE_COLUMNS.CHANGE_TOKEN.ordinal()), 
				rs.getLong(FILE_COLUMNS.CHANGE_TIME.ordinal()), 
				rs.getLong(FILE_COLUMNS.ORIGINAL_FILE_SIZE.ordinal()),
				rs.getLong(FILE_COLUMNS.ACTUAL_COMPRESSED_FILE_SIZE.ordinal()), 
				rs.getBoolean(FILE_COLUMNS.IFDV3_MIGRATED.ordinal()),
				dataId,
				rs.getString(FILE_COLUMNS.PREVIEW.ordinal()),
				chunkId, 
				latestBackup,
				rdStatus,
				rdStatusReason,
				rdLastJob);
		// Shared blocks get a block id, reusing the one of an equal cached key
		if (chunkId == null && !f.isIFDv3() && f.isSharedBlock())
		{
			keyTextTagPool t = new keyTextTagPool(f) ;
			keyTextTagPool r = blockIdCache.find(t) ;
			if (r != null)
				f.setBlockID(r.getBlockId()) ;
			else
			{
				// The first find runs without the lock as a fast path. The find is repeated under
				// the lock so that two threads with equal keys never both take a number from
				// blockIdSequence.
				synchronized (blockIdCache)
				{
					r = blockIdCache.find(t) ;
					if (r != null)
						f.setBlockID(r.getBlockId()) ;
					else
					{
						t.setBlockId(Long.valueOf(blockIdSequence.getAndIncrement()));
						blockIdCache.add(t);
					}
				}
			}

		}
		return f ;
	}

	/**
	 * The iterator is refreshed in finally, even if reading or printing fails. Each row holds the
	 * same 11 cells as the header.
	 */
	public void printFileList(PrintStream out)
	{
		DatabaseBackupFileIterator iterator = getAllItems() ;
		List<List<String>> list = new ArrayList<List<String>>() ; 
		try
		{
			list.add(Arrays.asList("type", "backup in job", "Path", "parentID", "backup by job", "BlockSeq", "StartOffset", "Permission", "completed", "Hash Path", "Reverse Link")) ;
			while (iterator.hasNext())
			{
				BackupFile entity = iterator.takeNextFile() ;
				list.add(Arrays.asList(
						entity.getType(), 
						entity.getInBackupJob(), 
						entity.getFullPath(),
						Integer.toString(entity.getIndexParentDirID()),
						entity.getBackupJob(), 
						Integer.toString(entity.getBlockSeq()), 
						Integer.toString(entity.getBlockStart()),
						entity.getFilePermission(),
						Boolean.toString(entity.isCompleted()),
						entity.getHashedPath(),
						entity.getReverseLink()
						)) ;
			}

			out.println(formatTable(list)) ;
		}
		finally
		{
			iterator.refresh() ;
		}
	}
	
	/**
	 * The list must be non-empty, and no row may have more cells than the first row. Each column
	 * is left-aligned to its widest cell plus 2, so a widest cell of 5 gives "%-7s".
	 */
	public static String formatTable(List<List<String>> list) 
	{
		int[] colMaxSize = new int[list.get(0).size()];
		for (List<String> row : list) 
		{
			for (int i = 0; i < row.size(); i++)
			{
				colMaxSize[i] = Math.max(colMaxSize[i], row.get(i).length());
			}
		}
		
		StringBuilder formatBuilder	= new StringBuilder();
		for (int i = 0; i < colMaxSize.length; i++)
		{
			formatBuilder.append("%-").append(colMaxSize[i] + 2).append("s");
		}
		
		String format = formatBuilder.toString();
		StringBuilder result = new StringBuilder();
		for (List<String> row : list)
		{
			result.append(String.format(format, row.toArray())).append("\n") ;
		}

		return result.toString() ;
	}	
	
	@Override
	public synchronized void close()
	{
		// A repeated close returns at once. If flush or a statement close throws before the try,
		// closed stays false and a later call tries again.
		if (closed)
			return ;
		
		// Pending work is flushed while the statements are still open, before they are closed and
		// nulled.
		flush() ;
		for (int i = 0 ; i < statements.length ; i++)
		{
			statements[i].close() ;
			statements[i] = null ;
		}
		
		try
		{
			super.close() ;
		}
		finally
		{
			closed = true ;
			blockCache.clear() ;
	 		cache.clear() ;
	 		permissionIdCache.clear(); 
			openDbs.remove(dbKey) ;
		}
	}

	/**
	 * IF NOT EXISTS makes this and the other create methods safe to call again. SQLExceptions
	 * escape undeclared through SneakyThrows.
	 */
	@SneakyThrows
	public void createDirIndex()
	{
		// Creating a UNIQUE index fails if the dir table already holds duplicate rows for these
		// columns.
		String sql = "CREATE UNIQUE INDEX IF NOT EXISTS dirIndex ON dir(parent_id, name, backup_in_job, backup_by_job)" ;
		
		Statement s = connection.createStatement() ;
		try
		{			
			s.executeUpdate(sql) ;
		}
		finally
		{
			s.close() ;
		}
	}
	
	@SneakyThrows
	public void createDirNameIndex()
	{
		String sql = "CREATE INDEX IF NOT EXISTS dirNameIndex ON dir(name, backup_in_job, backup_by_job)" ;
		
		Statement s = connection.createStatement() ;
		try
		{			
			s.executeUpdate(sql) ;
		}
		finally
		{
			s.close() ;
		}
	}	
	
	@SneakyThrows
	public void createFileIndex()
	{
		// type is part of the key, so one file entry per type may share parent, name and jobs.
		String sql = "CREATE UNIQUE INDEX IF NOT EXISTS fileIndex ON file(parent_id, name, backup_in_job, backup_by_job, type)" ;
		Statement s = connection.createStatement() ;

		try
		{
			s.executeUpdate(sql) ;
		}
		finally
		{
			s.close() ;
		}
	}
	
	@SneakyThrows
	public void createDirInJobIndex()
	{
		String sql = "CREATE INDEX IF NOT EXISTS dirInJobIndex ON dir(backup_in_job, backup_by_job)" ;
		 
		Statement s = connection.createStatement() ;
		try
		{			
			s.executeUpdate(sql) ;
		}
		finally
		{
			s.close() ;
		}
	}

	@SneakyThrows
	public void createFileInJobIndex()
	{
		String sql ="CREATE INDEX IF NOT EXISTS fileInJobIndex ON file(backup_in_job, backup_by_job)" ;
		 
		Statement s = connection.createStatement() ;
		try
		{			
			s.executeUpdate(sql) ;
		}
		finally
		{
			s.close() ;
		}
	}
	
	@SneakyThrows
	public void createIndexLinkIndex()
	{
		String sql ="CREATE INDEX IF NOT EXISTS indexLinkIndex ON dir(index_link)" ;
		 
		Statement s = connection.createStatement() ;
		try
		{			
			s.executeUpdate(sql) ;
		}
		finally
		{
			s.close() ;
		}
	}
	
	@SneakyThrows
	public void createFileV2DataIdIndex()
	{
		String sql ="CREATE INDEX IF NOT EXISTS fileV2DataIDIndex ON file(v2_data_id)" ;
		 
		Statement s = connection.createStatement() ;
		try
		{			
			s.executeUpdate(sql) ;
		}
		finally
		{
			s.close() ;
		}
	}

	@SneakyThrows
	public void createFileV2DataMapFileIdIndex()
	{
		String sql ="CREATE INDEX IF NOT EXISTS fileV2DataMapFileIDIndex ON fileV2DataMap(file_id)" ;
		 
		Statement s = connection.createStatement() ;
		try
		{			
			s.executeUpdate(sql) ;
		}
		finally
		{
			s.close() ;
		}
	}
	
	@SneakyThrows
	public void createFileV2DataMapDataIdIndex()
	{
		String sql ="CREATE INDEX IF NOT EXISTS fileV2DataMapDataIDIndex ON fileV2DataMap(data_id)" ;
		 
		Statement s = connection.createStatement() ;
		try
		{			
			s.executeUpdate(sql) ;
		}
		finally
		{
			s.close() ;
		}
	}

	@SneakyThrows
	public void createBlockIndex()
	{
		// The index is named "block" and is built on the file table.
		String sql = "CREATE INDEX IF NOT EXISTS block ON file(backup_by_job, block_seq, id)" ;
			
		Statement s = connection.createStatement() ;
		try
		{
			s.executeUpdate(sql) ;
		}
		finally
		{
			s.close() ;
		}
	}
	
	@SneakyThrows
	public void createSharepointDirIndex()
	{
		// Creating this unique index fails if existing dir rows already repeat the full column
		// set.
		String sql = "CREATE UNIQUE INDEX IF NOT EXISTS sharepointDir ON dir(item_id, list_id, site_id,parent_id," + 
				" name, backup_in_job, backup_by_job)" ;
		
		Statement s = connection.createStatement() ;
		try
		{			
			s.executeUpdate(sql) ;
		}
		finally
		{
			s.close() ;
		}
	}
	
	@SneakyThrows
	public void createSharepointFileIndex()
	{
		String sql = "CREATE UNIQUE INDEX IF NOT EXISTS sharepointFile ON file(item_id, list_id, site_id,parent_id," + 
				" name, backup_in_job, backup_by_job, type)" ;
		
		Statement s = connection.createStatement() ;
		try
		{			
			s.executeUpdate(sql) ;
		}
		finally
		{
			s.close() ;
		}
	}
	public static Map<String, String> sharedStringMap = new HashMap<>();
	private static final long EARLIEST_BACKUP_JOB = BackupFile.encodeBackupJob("1970-01-02-00-00-00");
	private static final BackupDBConstant.DIR_COLUMNS[] DIR_COLUMN_VALUES = BackupDBConstant.DIR_COLUMNS.values();
	/**
	 * The number of placeholders equals the number of insert columns, so the binding order must
	 * follow DIR_INSERT_COLUMNS.
	 */
	static final String INSERT_DIR_SQL = "INSERT INTO dir (" + StringUtil.merge(BlockDB.DIR_INSERT_COLUMNS, ",") + ") VALUES("
			+ placeholders(BlockDB.DIR_INSERT_COLUMNS.length) + ")";
	private static final String PRESET_TEXT;
	
	/**
	 * The pooled statement is always returned, even on failure. Any throwable is rethrown through
	 * rethrow$.
	 */
	public void createUniqueFileChunkMapIndex() {
		try {
			StatementTemplate template = statements[SQLStatement.CreateUniqueFileChunkMapIndex.ordinal()];
			PreparedStatementPool pool = template.getPool(new Object[0]);
			PreparedStatement stmt = pool.getStatement(connection);
			try {
				stmt.executeUpdate();
			} finally {
				pool.returnStatement(stmt);
			}
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	public void createChunkChecksumIndex() {
		try {
			StatementTemplate template = statements[SQLStatement.CreateChunkChecksumIndex.ordinal()];
			PreparedStatementPool pool = template.getPool(new Object[0]);
			PreparedStatement stmt = pool.getStatement(connection);
			try {
				stmt.executeUpdate();
			} finally {
				pool.returnStatement(stmt);
			}
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	public void createChunkBlockIndex() {
		try {
			StatementTemplate template = statements[SQLStatement.CreateChunkBlockIndex.ordinal()];
			PreparedStatementPool pool = template.getPool(new Object[0]);
			PreparedStatement stmt = pool.getStatement(connection);
			try {
				stmt.executeUpdate();
			} finally {
				pool.returnStatement(stmt);
			}
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	public void createWholeFileDataChecksumIndex() {
		try {
			StatementTemplate template = statements[SQLStatement.CreateWholeFileDataChecksumIndex.ordinal()];
			PreparedStatementPool pool = template.getPool(new Object[0]);
			PreparedStatement stmt = pool.getStatement(connection);
			try {
				stmt.executeUpdate();
			} finally {
				pool.returnStatement(stmt);
			}
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	public void createWholeFileDataBlockIndex() {
		try {
			StatementTemplate template = statements[SQLStatement.CreateWholeFileDataBlockIndex.ordinal()];
			PreparedStatementPool pool = template.getPool(new Object[0]);
			PreparedStatement stmt = pool.getStatement(connection);
			try {
				stmt.executeUpdate();
			} finally {
				pool.returnStatement(stmt);
			}
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	public void createFileDataIdIndex() {
		try {
			// IF NOT EXISTS makes repeated calls harmless once the index is there.
			String sql = "CREATE INDEX IF NOT EXISTS fileDataIDIndex ON file(data_id, backup_by_job)";
			Statement stmt = connection.createStatement();
			try {
				stmt.executeUpdate(sql);
			} finally {
				stmt.close();
			}
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	public void createFileChunkMapChunkIdIndex() {
		try {
			String sql = "CREATE INDEX IF NOT EXISTS fileChunkMapChunkIDIndex ON fileChunkMap(chunk_id)";
			Statement stmt = connection.createStatement();
			try {
				stmt.executeUpdate(sql);
			} finally {
				stmt.close();
			}
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	public DatabaseBackupFileIterator listBackupFiles(long bkupJobId, int wutDirId, long inBkupJobId) throws SQLException {
		int paramIDx = 1;

		// A negative inBkupJobId selects the statement with two parameters. Zero or above selects
		// the one that binds it as a third parameter.
		SQLStatement sqlStmt = (inBkupJobId >= 0) ? SQLStatement.GetFirstBackupFilesWithExcludeFileID : SQLStatement.GetBackupFiles;
		PreparedStatementPool pool = statements[sqlStmt.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);

		try {
			stmt.setLong(paramIDx++, bkupJobId);
			stmt.setInt(paramIDx++, wutDirId);
			if (inBkupJobId >= 0) {
				stmt.setLong(paramIDx++, inBkupJobId);
			}

			ResultSet rs = stmt.executeQuery();
			// On success the statement is not returned here. The iterator takes the result set,
			// the statement and the pool, and owns them from then on. The statement goes back to
			// the pool here only when binding or the query fails.
			return new DatabaseBackupFileIterator(rootPath, rs, stmt, false, pool, this);
		} catch (SQLException e) {
			pool.returnStatement(stmt);
			throw e;
		}
	}

	public DatabaseBackupFileIterator listBackupFilesByBackupJob(long bkupJobId) throws SQLException {
		int paramIDx = 1;

		SQLStatement sqlStmt = SQLStatement.GetBackupFilesByByJob;
		PreparedStatementPool pool = statements[sqlStmt.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);

		try {
			stmt.setLong(paramIDx++, bkupJobId);

			ResultSet rs = stmt.executeQuery();
			return new DatabaseBackupFileIterator(rootPath, rs, stmt, false, pool, this);
		} catch (SQLException e) {
			pool.returnStatement(stmt);
			throw e;
		}
	}

	/**
	 * Falls back to the full path when FileUtil.getName gives null or an empty name, so a name is
	 * always bound.
	 */
	private static String baseName(String fullPath) {
		String name = FileUtil.getName(fullPath);
		if (name == null || "".equals(name)) {
			return fullPath;
		}
		return name;
	}

	public void retainBackupFile(BackupFile bi, long bkupJobId, String hashedName, String toDirFilename) throws SQLException {
		if (BackupFile.isDir(bi.getTypeCode())) {
			retainDir(bi, bkupJobId);
		} else {
			retainFile(bi, bkupJobId, hashedName, toDirFilename);
		}
	}

	private void retainDir(BackupFile bi, long bkupJobId) throws SQLException {
		SQLStatement sqlStmt = SQLStatement.RetainDir;
		PreparedStatementPool pool = statements[sqlStmt.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);

		try {
			int paramIDx = 1;
			stmt.setLong(paramIDx++, bkupJobId);
			int wutDirId = bi.getIndexParentDirID();
			// A parent dir ID of -1 means it is not yet known, so it is looked up from the full
			// path.
			if (wutDirId == -1) {
				wutDirId = getParentDirId(bi.getFullPath());
			}
			stmt.setInt(paramIDx++, wutDirId);
			stmt.setString(paramIDx++, bi.getName());

			stmt.setLong(paramIDx++, bi.getLongInBackupJob());
			stmt.setLong(paramIDx++, bi.getLongBackupJob());
			
			stmt.executeUpdate();
		} finally {
			pool.returnStatement(stmt);
		}
		// This is called only after a successful update. An exception skips it, though the
		// statement is still returned to the pool.
		afterWrite();
	}

	private void retainFile(BackupFile bi, long bkupJobId, String hashedName, String backupFileName) throws SQLException {
		SQLStatement sqlStmt = SQLStatement.RetainFile;

		PreparedStatementPool pool = statements[sqlStmt.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);

		try {
			int paramIDx = 1;
			stmt.setLong(paramIDx++, bkupJobId);
			stmt.setString(paramIDx++, hashedName);
			stmt.setString(paramIDx++, backupFileName);
			
			int wutDirId = bi.getIndexParentDirID();
			if (wutDirId == -1) {
				wutDirId = getParentDirId(bi.getFullPath());
			}
			stmt.setInt(paramIDx++, wutDirId);

			stmt.setString(paramIDx++, bi.getName());

			stmt.setLong(paramIDx++, bi.getLongInBackupJob());
			stmt.setLong(paramIDx++, bi.getLongBackupJob());

			stmt.setLong(paramIDx++, bi.getTypeCode());
			
			stmt.executeUpdate();
		} finally {
			pool.returnStatement(stmt);
		}
		afterWrite();
	}

	public void updateFileBlocks(BackupFile bi) throws SQLException {
		String fname = baseName(bi.getFullPath());
		Integer wutParentDirId = bi.getIndexParentDirID();
		if (wutParentDirId == -1) {
			wutParentDirId = getParentDirId(bi.getFullPath());
		}
		List chunkInfo = bi.getChunks();
		byte[] data = BackupFile.writeChunkInfo(chunkInfo);
		List<?> infoList = bi.getBackupBlockInfos();
		// 5 bytes per block info
		byte[] b = new byte[infoList.size() * 5];
		if (infoList.size() > 0) {
			int pos = 0;
			for (Iterator<?> iter = infoList.iterator(); iter.hasNext();) {
				BackupBlockInfo info = (BackupBlockInfo) iter.next();
				pos = ByteUtil.writeInt(info.getBlockIndex(), b, pos);
				pos = ByteUtil.writeByte(info.getBlockState(), b, pos);
			}
		}

		SQLStatement sqlStmt = SQLStatement.UpdateFileBlocks;
		PreparedStatementPool pool = statements[sqlStmt.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			int idx = 1;
			stmt.setLong(idx++, bi.getFileSize());
			stmt.setInt(idx++, chunkInfo.size());
			stmt.setBytes(idx++, data);
			stmt.setInt(idx++, bi.getBlockSeq());
			stmt.setInt(idx++, bi.getBlockStart());
			stmt.setInt(idx++, bi.getBlockLength());

			stmt.setInt(idx++, bi.getNumOfDeletedSharedBlocks());

			stmt.setInt(idx++, infoList.size());
			stmt.setBytes(idx++, b);
			stmt.setBoolean(idx++, bi.isV6DataInV7Format());
			stmt.setBoolean(idx++, bi.isInMigrateDummyJob());

			// These last five values identify the row to update: parent dir, name, in-job, by-job
			// and type.
			stmt.setInt(idx++, wutParentDirId);
			stmt.setString(idx++, fname);

			stmt.setLong(idx++, bi.getLongInBackupJob());
			stmt.setLong(idx++, bi.getLongBackupJob());
			stmt.setByte(idx++, bi.getTypeCode());
			
			stmt.executeUpdate();
		} finally {
			pool.returnStatement(stmt);
		}
		afterWrite();
	}

	// This is used to update the data type of any file types (file, dir, links)
	// with the neccessary fields
	public void updateLinkFile(BackupFile bf, BackupFile link, boolean reverseLinkOnly) throws SQLException {

		String fname = baseName(bf.getFullPath());
		Integer wutParentDirId = bf.getIndexParentDirID();
		if (wutParentDirId == -1) {
			wutParentDirId = getParentDirId(bf.getFullPath());
		}

		// In this branch only the reverse link changes. Type, hashed path and target are left as
		// they were.
		if (reverseLinkOnly) {
			PreparedStatementPool pool = statements[SQLStatement.UpdateLinkFileReverseOnly.ordinal()].getPool(new Object[0]);
			PreparedStatement stmt = pool.getStatement(connection);

			try {
				int idx = 1;
				stmt.setString(idx++, link.getReverseLink());

				stmt.setInt(idx++, wutParentDirId);
				stmt.setString(idx++, fname);

				stmt.setLong(idx++, bf.getLongInBackupJob());
				stmt.setLong(idx++, bf.getLongBackupJob());	
				stmt.setByte(idx++, bf.getTypeCode());

				stmt.executeUpdate();
			} finally {
				pool.returnStatement(stmt);
			}
		} else {
			String target = link.getTarget();
			// If the safe CSV conversion fails, the raw target is stored unchanged.
			if (link.isLinkFile() || link.isLinkChecksumFile()) {
				try {
					target = BackupLink.toSafeCsv(target);
				} catch (Throwable t) {
					// ignore conversion error
				}
			}

			PreparedStatementPool pool = statements[SQLStatement.UpdateLinkFile.ordinal()].getPool(new Object[0]);
			PreparedStatement stmt = pool.getStatement(connection);

			try {
				int idx = 1;
				stmt.setByte(idx++, link.getTypeCode());
				stmt.setString(idx++, link.getHashedPath());
				stmt.setString(idx++, target);
				stmt.setString(idx++, link.getReverseLink());

				stmt.setInt(idx++, wutParentDirId);
				stmt.setString(idx++, fname);

				stmt.setLong(idx++, bf.getLongInBackupJob());
				stmt.setLong(idx++, bf.getLongBackupJob());
				
				stmt.setByte(idx++, bf.getTypeCode());
			
				stmt.executeUpdate();
			} finally {
				pool.returnStatement(stmt);
			}
		}
		afterWrite();
	}

	public void updateFileData(FileChunk chk) throws SQLException {
		Long ret = resolveChunkId(chk);
		chk.setBlockID(ret);
		// An unresolved or non-positive block ID stops the update before any wholeFileTable entry
		// is written.
		if (chk.getBlockID() <= 0) {
			throw new RuntimeException("No valid block found before update wholeFileTable entry");
		}

		PreparedStatementPool pool = statements[SQLStatement.UpdateFileData.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			int paramIDx = 1;
			stmt.setLong(paramIDx++, ret);
			stmt.setLong(paramIDx++, chk.getOffset());
			stmt.setLong(paramIDx++, chk.getChunkID());
			stmt.executeUpdate();
		} finally {
			pool.returnStatement(stmt);
		}
		afterWrite();
	}

	public void deleteFileData(long dataId) throws SQLException {
		PreparedStatementPool pool = statements[SQLStatement.DeleteFileData.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		int paramIDx = 1;

		try {
			stmt.setLong(paramIDx++, dataId);
			stmt.executeUpdate();
		} finally {
			pool.returnStatement(stmt);
		}
		afterWrite();
	}

	public synchronized long insertWholeFileData(FileChunk chk) throws SQLException {
		String subst = "";

		PreparedStatementPool pool;
		PreparedStatement stmt;

		pool = statements[SQLStatement.InsertWholeFileData.ordinal()].getPool(new Object[0]);
		stmt = pool.getStatement(connection);
		int paramIDx = 1;
		try {
			stmt.setLong(paramIDx++, chk.getOffset());
			stmt.setInt(paramIDx++, chk.getLength());
			stmt.setInt(paramIDx++, chk.getOriginalLength());
			stmt.setLong(paramIDx++, chk.getCrypto());

			stmt.setBytes(paramIDx++, chk.getRawChecksum());
			stmt.setByte(paramIDx++, chk.getRawChecksumType());
			stmt.setBytes(paramIDx++, chk.getChecksum());
			stmt.setByte(paramIDx++, chk.getChecksumType());

			stmt.setLong(paramIDx++, chk.getBlockID());

			// 0 means encryptable, 1 means non-encryptable
			int isNonEncryptable = (chk.isDummyType() || !chk.isSupportBlockEncrypt()) ? 1 : 0;
			stmt.setInt(paramIDx++, isNonEncryptable);
			
			// restore drill info
			stmt.setInt(paramIDx++, chk.getRestoreDrillStatus().ordinal());
			stmt.setInt(paramIDx++, chk.getRestoreDrillStatusReason().ordinal());
			stmt.setLong(paramIDx++, chk.getRestoreDrillJob());
			
			
			stmt.executeUpdate();

			// The generated key has to be read from the same statement before it goes back to the
			// pool. The pool is only released in the finally block, after this read.
			ResultSet retKey = stmt.getGeneratedKeys();
			try {
				if (retKey.next()) {
					long dataID = retKey.getLong(1);
					afterWrite();
					return dataID;
				}
			} finally {
				retKey.close();
			}
		} catch (SQLiteException e) {
			throw withStatementInfo(null, stmt, e);
		} finally {
			pool.returnStatement(stmt);
		}
		// This is reached only when the insert ran but returned no generated key. The statement
		// has already been returned to the pool by then.
		throw new SQLException("Cannot insert whole file data: " + chk);
	}
	
	/**
	 * The original SQLite result code is kept, so callers that branch on the error code still
	 * work. Only the message gains the statement and autoincrement details.
	 */
	private SQLiteException withStatementInfo(String preset, PreparedStatement stmt, SQLiteException e) {
		SQLiteErrorCode code = e.getResultCode();
		String msg = e.getMessage();
		if (preset != null) {
			msg += preset;
		}
		if (stmt instanceof CoreStatement) {
			CoreStatement cst = (CoreStatement) stmt;
			msg += " " + cst.getInfo();
		}
		msg += " autoinc:" + getAutoincrementInfo();
		return new SQLiteException(msg, code);
	}

	/**
	 * The binding order must match the column list in the comment below. Unlike
	 * insertWholeFileData, this also binds the chunk type.
	 */
	public synchronized long insertChunk(FileChunk chk) throws SQLException {
		PreparedStatementPool pool;
		PreparedStatement stmt;

		pool = statements[SQLStatement.InsertChunk.ordinal()].getPool(new Object[0]);
		stmt = pool.getStatement(connection);
		int paramIDx = 1;
		try {
			// offset, length, originalLength, crypto, type, rawChecksum, rawChecksumType, checksum, checksumType, blockID, isNonEncryptable
			stmt.setLong(paramIDx++, chk.getOffset());
			stmt.setInt(paramIDx++, chk.getLength());
			stmt.setInt(paramIDx++, chk.getOriginalLength());
			stmt.setLong(paramIDx++, chk.getCrypto());
			stmt.setLong(paramIDx++, chk.getType());

			stmt.setBytes(paramIDx++, chk.getRawChecksum());
			stmt.setByte(paramIDx++, chk.getRawChecksumType());
			stmt.setBytes(paramIDx++, chk.getChecksum());
			stmt.setByte(paramIDx++, chk.getChecksumType());

			stmt.setLong(paramIDx++, chk.getBlockID());

			// 0 means encryptable, 1 means non-encryptable
			int isNonEncryptable = (chk.isDummyType() || !chk.isSupportBlockEncrypt()) ? 1 : 0;
			stmt.setInt(paramIDx++, isNonEncryptable);
			
			// restore drill info
			stmt.setInt(paramIDx++, chk.getRestoreDrillStatus().ordinal());
			stmt.setInt(paramIDx++, chk.getRestoreDrillStatusReason().ordinal());
			stmt.setLong(paramIDx++, chk.getRestoreDrillJob());
			
			stmt.executeUpdate();

			ResultSet retKey = stmt.getGeneratedKeys();
			try {
				if (retKey.next()) {
					long dataID = retKey.getLong(1);
					afterWrite();
					return dataID;
				}
			} finally {
				retKey.close();
			}
		} catch (SQLiteException e) {
			throw withStatementInfo(null, stmt, e);
		} finally {
			// The pool is always non-null here, because it is assigned before the try block.
			if (pool != null) {
				pool.returnStatement(stmt);
			} else {
				stmt.close();
			}
		}
		throw new SQLException("Cannot insert chunk: " + chk);
	}

	/**
	 * The order matters: the block must be resolved first, then the chunk row, then the map row. A
	 * shared block gets only a whole-file data row and no fileChunkMap entry.
	 */
	public synchronized void addChunkToMap(FileChunk chk) throws SQLException {
		if (chk.getBlockID() <= 0) {
			chk.setBlockID(resolveChunkId(chk));
		}

		if (chk.getBlockID() <= 0) {
			throw new RuntimeException("No valid block found before add to map");
		}

		if (chk.isSharedBlock()) {
			if (chk.getChunkID() <= 0) {
				chk.setChunkID(insertWholeFileData(chk));
			}
		} else {
			// A dummy chunk reuses an existing chunk row with the same raw checksum, checksum type
			// and original length, rather than inserting a duplicate.
			if (chk.getChunkID() <= 0 && chk.isDummyType()) {
				ChunkEntry entry = lookupFromTable(chk.getRawChecksum(), chk.getRawChecksumType(), chk.getOriginalLength());
				if (entry != null) {
					chk.setChunkID(entry.getChunkID());
				}
			}

			if (chk.getChunkID() <= 0) {
				chk.setChunkID(insertChunk(chk));
			}

			// Both the lookup and the insert can leave the chunk ID at zero or below. Mapping such
			// an ID would point the file at no chunk.
			if (chk.getChunkID() <= 0) {
				throw new RuntimeException("No valid chunk found before add to map");
			}

			PreparedStatementPool pool = statements[SQLStatement.InsertFileChunkMap.ordinal()].getPool(new Object[0]);
			PreparedStatement stmt = pool.getStatement(connection);

			int paramIDx = 1;
			try {
				stmt.setInt(paramIDx++, chk.getFileChunkNum());
				stmt.setInt(paramIDx++, chk.getSubChunkSeq());
				stmt.setLong(paramIDx++, chk.getFileID());
				stmt.setLong(paramIDx++, chk.getChunkID());
				stmt.setLong(paramIDx++, chk.getFileOffset());
				stmt.executeUpdate();
				afterWrite();
			} catch (SQLiteException e) {
				throw withStatementInfo(null, stmt, e);
			} finally {
				pool.returnStatement(stmt);
			}
		}
	}

	public ChunkEntry lookupFromTable(byte[] chksum, int chksumType, int wutLength) throws SQLException {
		// A DUMMY checksum type never matches, so no query is run. Only the first matching row is
		// used.
		if (chksumType == DeltaConstants.ChunkChecksum.ChecksumTypes.DUMMY.getTypeCode()) {
			return null;
		}
		ChunkEntry entry = null;

		PreparedStatementPool pool = statements[SQLStatement.LookupFromTable.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);

		int paramIDx = 1;
		try {
			stmt.setBytes(paramIDx++, chksum);
			stmt.setInt(paramIDx++, chksumType);
			stmt.setInt(paramIDx++, wutLength);

			ResultSet rs = stmt.executeQuery();
			try {
				if (rs.next()) {
					entry = new ChunkEntry(rs, false, true);
				}
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(stmt);
		}
		return entry;
	}

	public ChunkEntry lookupFromTableByFileInfo(byte[] chksum, int chksumType, int wutLength, String srcFullFilePath, long srcBackupByJob, boolean checkV2Full) {
		try {
			if (chksumType == DeltaConstants.ChunkChecksum.ChecksumTypes.DUMMY.getTypeCode()) {
				return null;
			}
			ChunkEntry entry = null;
			String srcPathName = null;
			String srcFileName = null;

			srcPathName = FileUtil.getParent(srcFullFilePath);
			srcFileName = FileUtil.getName(srcFullFilePath);
			// A path with no parent is stored as an empty parent, with the whole string as the
			// name. A null name becomes empty, so neither bound value is null.
			if (srcPathName == null) {
				srcPathName = "";
				srcFileName = srcFullFilePath;
			} else if (srcFileName == null) {
				srcFileName = "";
			}

			SQLStatement sqlStmt = (checkV2Full) ? SQLStatement.LookupFromTableByFileInfo : SQLStatement.LookupFromTableByFileInfoNoV2Full;
			PreparedStatementPool pool = statements[sqlStmt.ordinal()].getPool(new Object[0]);
			PreparedStatement stmt = pool.getStatement(connection);

			int paramIDx = 1;
			try {
				stmt.setBytes(paramIDx++, chksum);
				stmt.setInt(paramIDx++, chksumType);

				stmt.setInt(paramIDx++, wutLength);

				stmt.setString(paramIDx++, srcPathName);
				stmt.setString(paramIDx++, srcFileName);

				// Only the V2-full statement has the extra by-job parameter.
				if (checkV2Full) {
					stmt.setLong(paramIDx++, srcBackupByJob);
				}
				ResultSet rs = stmt.executeQuery();
				try {
					if (rs.next()) {
						entry = new ChunkEntry(rs, false, true);
					}
				} finally {
					rs.close();
				}
			} finally {
				pool.returnStatement(stmt);
			}
			return entry;
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	/**
	 * Returns the chunk's block ID directly when it is already set. Otherwise it resolves the ID
	 * through the cache, then the database, and inserts a new block only when none exists. This
	 * runs under the blockCache lock so that concurrent callers with the same chunk key cannot
	 * each insert a block. The result is null when no positive block ID could be found or created.
	 */
	private Long resolveChunkId(FileChunk chk) throws SQLException {
		long chunkID = chk.getBlockID();
		if (chunkID > 0) {
			return chunkID;
		}
		String key = chk.getChunkKey();
		synchronized (blockCache) {
			Long ret = blockCache.get(key);
			if (ret == null) {
				BlockRecord record = getBlockForChunk(chk);
				if (record.blockID <= 0) {
					record = insertChunkBlock(chk);
				}

				if (record.blockID > 0) {
					// The entry is cached under the record's own chunk key, and only when the
					// block ID is positive, so a failed lookup is retried on the next call.
					blockCache.put(record.chunkKey, Long.valueOf(record.blockID));
					ret = Long.valueOf(record.blockID);
				}
			}
			return ret;
		}
	}

	public void deleteFileChunkMap(long fileID, ChunkIdCollector collector) throws SQLException {
		// With a collector, the statement returns the chunk IDs of the removed map rows. Each ID
		// is recorded and then passed to deleteChunk. Without a collector, it is a plain update.
		SQLStatement sqlStmt = (collector != null) ? SQLStatement.DeleteFileChunkMapWithResult : SQLStatement.DeleteFileChunkMap;
		PreparedStatementPool pool = statements[sqlStmt.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		int paramIDx = 1;
		try {
			stmt.setLong(paramIDx++, fileID);
			if (collector == null) {
				stmt.executeUpdate();
			} else {
				ResultSet rs = stmt.executeQuery();
				try {
					while (rs.next()) {
						long chunkID = rs.getLong(1);
						collector.add(chunkID);
						deleteChunk(chunkID, collector);
					}
				} finally {
					rs.close();
				}
			}
			afterWrite();
		} finally {
			pool.returnStatement(stmt);
		}
	}
    
    public FileChunk getFirstFileChunk(byte[] uniqueId, byte fileType, int fileVer, String parentPath) throws SQLException {
        StatementPool sp = statements[SQLStatement.GetFirstFileData.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = sp.getStatement(connection);
        int k                = 1;
        ResultSet rs         = null;

        try {
            ps.setBytes(k++, uniqueId);
            ps.setByte(k++, fileType);
            ps.setInt(k++, fileVer);
            rs = ps.executeQuery();
            try {
                // Only the first matching row is used. No row gives null.
                if (!rs.next())
                    return null;
                return FileChunk.fromResultSet(rs, true, jobPath, parentPath, true);
            } finally {
                rs.close();
            }
        } catch (SQLException ex) {
            // The result set may already be closed by the inner finally; closing it again here has
            // no effect under JDBC.
            if (rs != null)
                rs.close();
            throw ex;
        } finally {
            // The pooled statement is always returned, whether the call succeeds or fails.
            sp.returnStatement(ps);
        }
    }

    public FileChunk getFirstFileChunkByID(String destinationId, String path, long id, String parentPath) throws SQLException {
        StatementPool sp     = statements[SQLStatement.GetFirstFileDataByID.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = sp.getStatement(connection);
        int k                = 1;
        ResultSet rs         = null;

        try {
            // Only id is bound; the query takes no other parameter.
            ps.setLong(k++, id);
            rs = ps.executeQuery();
            try {
                if (!rs.next())
                    return null;
                return FileChunk.fromResultSet(rs, true, jobPath, parentPath, true);
            } finally {
                rs.close();
            }
        } catch (SQLException ex) {
            if (rs != null)
                rs.close();
            throw ex;
        } finally {
            sp.returnStatement(ps);
        }
    }

    private boolean isSupported() {
        return true;
    }

    public static String getPathSeparator(String s) {
        // Null or empty input has no separator.
        if (s == null || "".equals(s))
            return null;

        StringBuffer sb = new StringBuffer(2);

        // The checks run in order and the first match wins. "C:\data" and "\\host\share" give "\";
        // "/home" gives "/"; "C:" gives "\"; "a\b/c" gives "\", because the backslash test comes
        // before the slash test; "file" gives null.
        if (s.length() > 2 && s.charAt(1) == ':' && s.charAt(2) == '\\'
                || s.startsWith("\\\\") /* windows drive or UNC path */) {
            sb.append('\\');
        } else if (s.charAt(0) == '/') {
            // unix path
            sb.append('/');
        } else if (s.indexOf(":\\") != -1 || s.endsWith(":")) {
        	// windows root path
            sb.append('\\');
        } else if (s.indexOf('\\') != -1) {
            // dont know what is the separator,
            // windows are more common, let's say windows
            sb.append('\\');
        } else if (s.indexOf('/') != -1) {
            sb.append('/');
        } else {
            // dont know the separator at all..return null
            return null;
        }

        return sb.toString();
    }


    @SneakyThrows
    public void checkIndexVersion() {
        // Any version check failure is thrown through @SneakyThrows without being declared.
        if (VersionUtil.longCompare("1460", indexVersion) < 0) {
            // index version 1100 is accepted unless the backup set is Office 365 Exchange Online
            if (indexVersion.equals("1100") && !"Office 365 Exchange Online".equals(backupSetType))
                return;
            throw new IndexVersionNotSupportedException("Current index version \"" + indexVersion + "\" is not compatible to supported version \"1460\"", indexVersion, "1460");
        }
    }

	public static long getBlockSize(boolean isLargeFile) {
	    // A large file gives 33554432 bytes (32 MiB); any other file gives 268435456 bytes (256
	    // MiB).
	    return isLargeFile ? 33554432L : 268435456L;
	}

	// Get SQL for create table. Returns null if table does not exists
    @SneakyThrows
    private String getTableSql(String tableName) {
        PreparedStatement ps = null;

        try {
            // In SQLite, sqlite_master names indexes, views and triggers as well as tables, so any
            // object with this name matches.
            ps = connection.prepareStatement("SELECT sql FROM sqlite_master WHERE name = ?");
            ps.setString(1, tableName);
            ResultSet rs = ps.executeQuery();
            try {
                // A read failure is swallowed, so callers see null just as for a missing table.
                if (rs.next())
                    return rs.getString(1);
            } catch (Exception ex) {
                // a failed read is reported as a missing table
            } finally {
                rs.close();
            }

            return null;
        }
        finally {
            if (ps != null)
                ps.close();
        }
    }
	
    @SneakyThrows
    private void renameTable(String oriTable, String newTable) {
        // Table names cannot be bound as parameters, so they are concatenated. Callers must pass
        // valid identifiers.
        String sql = "ALTER TABLE " + oriTable + " RENAME TO " + newTable;
        Statement stmt = connection.createStatement();
        try {
            stmt.executeUpdate(sql);
        } finally {
            stmt.close();
        }
    }
    
    @SneakyThrows
    private synchronized void copyTable(String fromTb, String toTb) {
        // SELECT * only works when both tables have the same column count and order.
        String sql = "INSERT INTO " + toTb + " SELECT * FROM " + fromTb;
        Statement stmt = connection.createStatement();
        try {
            stmt.executeUpdate(sql);
        } finally {
            stmt.close();
        }
    }

    @SneakyThrows
    private void dropTable(String table) {
        String sql = "DROP TABLE IF EXISTS " + table;
        Statement stmt = connection.createStatement();
        try {
            stmt.executeUpdate(sql);
        } finally {
            stmt.close();
        }
    }

    public BackupJobInfoIterator getBackupJobInfo(long backupJob) throws SQLException {
    	final boolean isEpochBackupJob = epochBackupJob == backupJob;
    	final int sqlIndex = isEpochBackupJob ? SQLStatement.GetDummyBackupJobInfo.ordinal() : SQLStatement.GetBackupJobInfo.ordinal();
        final StatementPool sp     = statements[sqlIndex].getPool(new Object[0]);
        final PreparedStatement ps = sp.getStatement(connection);
        
        try {
            int k = 1;
            // The epoch job's dummy query binds only the flag. The normal query binds the job
            // first and then the flag.
            if (isEpochBackupJob)
                ps.setBoolean(k++, true);
            else {
                ps.setLong(k++, backupJob);
                ps.setBoolean(k++, false);
            }
            final ResultSet rs = ps.executeQuery();
            // On success the iterator takes ps and sp, and the statement goes back to the pool
            // through it. Only the failure path returns it here.
            return new BackupJobInfoIterator(rs, ps, sp);
        } catch (SQLException ex) {
            sp.returnStatement(ps);
            throw ex;
        }
    }

    @SneakyThrows
    private void checkBackupFileVersion() {
        String val = getInfoValue(INFO_TABLE_KEY.BF_VER.toString());
        // A missing or empty value is stamped with 10150. A higher stored version throws. A lower
        // one is raised to 10150. A non-numeric value makes parseInt throw. 10150 fits in a short,
        // whose maximum is 32767.
        if (val == null || "".equals(val)) {
            val = Short.toString((short) 10150);
            insertInfo(INFO_TABLE_KEY.BF_VER.toString(), val);
        } else {
            int ver = Integer.parseInt(val);
            if (ver == 10150)
                return;
            else if (ver > 10150) {
                String errMsg = "Backup File version " + val + " is not supported, " +
                                "Please update backup client to the latest version";
                throw new BackupFileVersionNotSupportedException(errMsg, val, String.valueOf(10150));
            } else if (ver < 10150)  {
                updateInfo(INFO_TABLE_KEY.BF_VER.toString(), Short.toString((short) 10150));
            }
        }
    }
    
    @SneakyThrows
    private void checkPooledDestination(DatabaseConfig conf) {
        String currId = conf.getPooledDestinationId();
        // An empty current id skips the check entirely. The first non-empty id seen is recorded,
        // and any later different id throws.
        if ("".equals(currId))
            return;

        String dbId = getInfoValue(INFO_TABLE_KEY.POOLED_DESTINATION_ID.toString());
        if (dbId == null || "".equals(dbId)) {
            insertInfo(INFO_TABLE_KEY.POOLED_DESTINATION_ID.toString(), currId);
            return;
        }
        else if (dbId.equals(currId))
            return;
        else {
        	String errMsg = "New destination pool \"" + currId + "\" has been created but using "
        					+ "backup data from deleted destination pool \"" + dbId + "\", please "
        					+ "remove the remaining data in the destination pool.";
        	throw new DestinationPoolMismatchException(errMsg, currId, dbId);
        }
    }
    
    @SneakyThrows
    public void upgradeSchema(DatabaseConfig conf) {
        // Upgrade schema
        if (indexVersion.equals("1460"))
            return;

        final int version1100 = Integer.parseInt("1100");

        final int version = Integer.parseInt(indexVersion);
        // versions from 1300 up to, but not including, 1306 cannot be upgraded
        if (version >= Integer.parseInt("1300")) {
            if (version < Integer.parseInt("1306"))
                throw new IndexVersionNotSupportedException("Data needs to be reuploaded.", indexVersion, "1460");
        }

        // Each step below is selected by its own threshold, so one old index gets every later step
        // too. Within a step, each ALTER must come before the UPDATE that fills its column.
        String sql = "";

        if (version < version1100) {
            sql += "ALTER TABLE dir ADD COLUMN site_id TEXT;";
            sql += "ALTER TABLE dir ADD COLUMN list_id TEXT;";
            sql += "ALTER TABLE dir ADD COLUMN item_id TEXT;";
            sql += "ALTER TABLE dir ADD COLUMN change_token TEXT;";
            sql += "ALTER TABLE file ADD COLUMN site_id TEXT;";
            sql += "ALTER TABLE file ADD COLUMN list_id TEXT;";
            sql += "ALTER TABLE file ADD COLUMN item_id TEXT;";
        }

        final int version1200 = Integer.parseInt("1200");
        if (version < version1200) {
            sql += "ALTER TABLE file ADD COLUMN change_token TEXT;";
        }

        if (version < Integer.parseInt("1110")) {
        	sql += "ALTER TABLE dir ADD COLUMN " + DIR_COLUMNS_ORDER_IN_DB.CHANGE_TIME.getColumnDefinition() + ";";
            sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.CHANGE_TIME.getColumnDefinition() + ";";
        }

        if (version < Integer.parseInt("1300")) {
        	sql += (getCreateTableSql(conf.getTableName(), true) + ";");
            sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.DATA_ID.getColumnDefinition() + ";";
            sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.ACTUAL_COMPRESSED_FILE_SIZE.getColumnDefinition() + ";";
        }

        if (version < Integer.parseInt("1307"))
        	sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.IFDV3_MIGRATED.getColumnDefinition() + ";";
        
        if (version < Integer.parseInt("1400"))
            sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.PREVIEW.getColumnDefinition() + ";";
        
        if (version < Integer.parseInt("1401") && version > version1200) {
            sql += "ALTER TABLE blockFile ADD COLUMN " + FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.SHRINK_COUNT.getColumnDefinition() + ";";
        }

        if (version < Integer.parseInt("1402") && version > version1200) {
            sql += "ALTER TABLE chunk ADD COLUMN " + FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnDefinition() + ";";
            sql += "ALTER TABLE wholeFileData ADD COLUMN " + FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnDefinition() + ";";
            sql += "UPDATE chunk SET " + FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName() + " = 1;";
            sql += "UPDATE wholeFileData SET " + FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName() + " = 1;";   
        }

        boolean resetDeleted = false;
        final int version1410 = Integer.parseInt("1410");
        // Covers 1201 to 1449. The flag makes sure the deleted-job marker is written after the
        // batch succeeds.
        if (version < Integer.parseInt("1450") && version > version1200) {
        	sql += "UPDATE backupJob SET " + BACKUP_JOB_COLUMNS_ORDER_IN_DB.DELETED_BY_JOB.getColumnName() + " = -1;";
        	resetDeleted = true;
        }

        if (version < Integer.parseInt("1430")) {
        	if (deleteDelayEnabled)
                sql += "ALTER TABLE recycleBin ADD COLUMN " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.DELETE_DELAY_DAY_WHEN_RECYCLE_BIN_DISABLED.getColumnNameWithSQLType() + ";";
        }

        if (version < Integer.parseInt("1431")) {
        	sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnDefinition() + ";";
        	sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnDefinition() + ";";
        	sql += "ALTER TABLE file ADD COLUMN " + FILE_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnDefinition() + ";";
        	if (version >= version1200) {
        		sql += "ALTER TABLE chunk ADD COLUMN " + FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnDefinition() + ";";
        		sql += "ALTER TABLE chunk ADD COLUMN " + FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnDefinition() + ";";
        		sql += "ALTER TABLE chunk ADD COLUMN " + FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnDefinition() + ";";
        		sql += "ALTER TABLE wholeFileData ADD COLUMN " + FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnDefinition() + ";";
        		sql += "ALTER TABLE wholeFileData ADD COLUMN " + FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnDefinition() + ";";
        		sql += "ALTER TABLE wholeFileData ADD COLUMN " + FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnDefinition() + ";";
        	}
        }

        if (version < Integer.parseInt("1440")) {
            // Conflict handling here follows SQLite: with forceMigrateToDataArea, OR REPLACE
            // deletes any row that would clash with the update; otherwise OR ROLLBACK aborts the
            // update and rolls back the transaction. The LIKE pattern matches names starting with
            // '$', because '$' is not a wildcard. Only files under the dirPath whose path is ''
            // are affected.
            sql += "UPDATE " + (forceMigrateToDataArea ? "OR REPLACE " : "OR ROLLBACK ") + "file SET " + FILE_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()
            					+ " = 0 WHERE " + FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName() + " IN ( SELECT file." + FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()
            					+ " FROM file INNER JOIN dirPath ON dirPath." + DIR_PATH_COLUMNS_ORDER_IN_DB.ID.getColumnName() + " = file." + FILE_COLUMNS_ORDER_IN_DB.PARENT_ID.getColumnName()
            					+ " WHERE dirPath." + DIR_PATH_COLUMNS_ORDER_IN_DB.PATH.getColumnName() + " = ''"
            					+ " AND file." + FILE_COLUMNS_ORDER_IN_DB.NAME.getColumnName() + " LIKE '$%' AND file." + FILE_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName()
            					+ " = -1);";
        }

        if (version < Integer.parseInt("1460") && version >= version1200) {
            sql += "ALTER TABLE blockFile ADD COLUMN " + FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.CRC.getColumnDefinition() + ";";
            sql += "ALTER TABLE blockFile ADD COLUMN " + FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.VALIDATION_CHECKSUM.getColumnDefinition() + ";";
        }

        // No step applied, so INDEX_VERSION is not rewritten. For example, an index at "1500"
        // falls through every step and keeps its version.
        if ("".equals(sql))
        	return;

        Statement stmt = connection.createStatement();
        try {
        	// All steps go to the database as one concatenated string in a single executeUpdate
        	// call. If it throws, INDEX_VERSION stays at the old value.
        	stmt.executeUpdate(sql);
        } finally {
        	stmt.close();
        }
        
        //update deleted job if required
        if (resetDeleted) {
        	// Records the deleted-job marker, with false as its initial value, only when the
        	// backupJob reset was part of this batch.
        	getOrInitInfo("deleted_job_reset_completed", Boolean.FALSE.toString());
		}
        
        updateInfo(INFO_TABLE_KEY.INDEX_VERSION.toString(), "1460");
        setModified(true);
    }


    public DatabaseBackupFileIterator getSharePointEntry(long backupJob, String site_id, String list_id, String item_id) throws SQLException {
    	boolean isEnumerateDir = false;
    	ResultSet rs   = null;
        StatementPool sp     = statements[SQLStatement.GetSharePointDir.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = sp.getStatement(connection);
        int k                = 1;
        DatabaseBackupFileIterator it;
        
        try {
        	ps.setString(k++, site_id);
        	ps.setString(k++, list_id);
        	ps.setString(k++, item_id);
        	ps.setLong(k++, backupJob);

            rs = ps.executeQuery();
            it = new DatabaseBackupFileIterator(rootPath, rs, ps, true, sp, this);
        } catch (SQLException ex) {
            if (rs != null)
                rs.close();
            sp.returnStatement(ps);
            throw ex;
        }

        try {
            // When the dir query matches nothing, the same lookup falls back to the file query.
            // The dir iterator is refreshed before it is dropped.
            isEnumerateDir = !it.hasNext();
        } catch (Exception ex) {
        	it.refresh();
            throw new SQLException(ex);
        }
        
        // The first iterator now owns ps and sp, so they are not returned here.
        if (!isEnumerateDir)
        	return it;
        
        it.refresh();
        
        sp = statements[SQLStatement.GetSharePointFile.ordinal()].getPool(new Object[0]);
        ps = sp.getStatement(connection);
        k = 1;
        try {
        	ps.setString(k++, site_id);
        	ps.setString(k++, list_id);
        	ps.setString(k++, item_id);
        	ps.setLong(k++, backupJob);
        	
            rs = ps.executeQuery();
            return new DatabaseBackupFileIterator(rootPath, rs, ps, false, sp, this);
        } catch (SQLException ex) {
            if (rs != null)
                rs.close();
            sp.returnStatement(ps);
            throw ex;
        }
    }

    public long getDirRowId(long backupJobID, String a_sPath) throws Exception {
        int parentDirId = getParentDirId(a_sPath);
        String name = baseName(a_sPath);
        // A path without a base name cannot be looked up.
        if (name == null) {
            throw new Exception("[BlockDB.getDirRowID] sName == null");
        }

        StatementPool sp = statements[SQLStatement.GetDirRowID.ordinal()].getPool(new Object[0]);
        PreparedStatement ps = sp.getStatement(connection);
        try {
            int k = 1;
            ps.setInt(k++, parentDirId);
            ps.setString(k++, name);
            ps.setLong(k++, backupJobID);
            ResultSet rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    return rs.getLong(1);
                }
            } finally {
                rs.close();
            }
        } finally {
            sp.returnStatement(ps);
        }
        // -1 means no dir row matched this parent, name and job.
        return -1;
    }

    public String getRootPath() {
		return this.rootPath;
	}
    
    public int getFileCount(long backupJob) throws SQLException {
    	// The file count is the highest block sequence for the job, with the flag false.
    	return getMaxBlockSequence(backupJob, false);
    }
	
	/**
	 * Returns the stored value from the first row. When there is no row, returns the recomputed
	 * value if enableFallbackMethod is set, otherwise -1. A SQL NULL reads as 0 through getInt and
	 * does not trigger the fallback.
	 */
	public int getMaxBlockSequence(long backupByJob, boolean enableFallbackMethod)
			throws SQLException {
		int pos = 1;
		PreparedStatementPool pool = statements[SQLStatement.GetMaxBlockSequence.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			stmt.setLong(pos++, backupByJob);
			ResultSet rs = stmt.executeQuery();
			try {
				if (rs.next()) {
					return rs.getInt(1);
				}
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(stmt);
		}
		if(enableFallbackMethod) {
			return getMaxBlockSequenceFromFileAndBlock(backupByJob);
		} else {
			return -1;
		}
	}
	
	public int getMaxBlockSequenceFromFileAndBlock(long backupByJob)
			throws SQLException {
		int pos = 1;
		int value = -1;
		PreparedStatementPool pool = statements[SQLStatement.GetMaxBlockSequenceFromFileAndBlockTable.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			stmt.setLong(pos++, backupByJob);
			// The statement takes the job id twice, so both placeholders get the same value.
			stmt.setLong(pos++, backupByJob);
			ResultSet rs = stmt.executeQuery();
			try {
				if (rs.next()) {
					value = rs.getInt(1);
				}
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(stmt);
		}
		
		// Only a non-negative result is written back; -1 means the query returned no row.
		if(value >= 0) {
			updateMaxBlockSequenceIfGreater(backupByJob, value);
		}
		
		return value;
	}

	public void updateMaxBlockSequence(long backupByJob, int seq)
			throws SQLException {
		int pos = 1;
		PreparedStatementPool pool = statements[SQLStatement.UpdateMaxBlockSequence.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			stmt.setInt(pos++, seq);
			stmt.setLong(pos++, backupByJob);
			stmt.executeUpdate();
		} finally {
			pool.returnStatement(stmt);
		}
	}

	/**
	 * Negative seq is ignored. The value is written only when the job's file count is below seq.
	 * Synchronized so the count check and the write are not interleaved with another caller's.
	 */
	public synchronized void updateMaxBlockSequenceIfGreater(long backupByJob, int seq)
			throws SQLException {
		if(seq < 0) {
			return;	// invalid
		}
		
		long nFileCount = getFileCount(backupByJob);
		if(nFileCount < seq) {
			updateMaxBlockSequence(backupByJob, seq);
		}
	}

	public List<BackupJobRef> getExistingJobs(BackupJobType backupType)
			throws SQLException {
		LinkedList<BackupJobRef> list = new LinkedList<BackupJobRef>();
		
		int pos = 1;
		// A null backupType selects every job; otherwise only jobs of that type are listed.
		int stmtType = backupType != null ? SQLStatement.GetExistingJobsByType.ordinal() : SQLStatement.GetExistingJobs.ordinal();
		PreparedStatementPool pool = statements[stmtType].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			pos = 1;
			if (backupType != null) {
				stmt.setInt(pos++, backupType.getType());
			}
			
			ResultSet rs = stmt.executeQuery();
			while(rs.next()) {
				// Columns 1 to 3 map in order onto the BackupJobRef constructor arguments.
				BackupJobRef job = new BackupJobRef(
					rs.getLong(1),
					rs.getLong(2),
					rs.getInt(3)
				);

				list.add(job);
			}
		} finally {
			pool.returnStatement(stmt);
		}
		
		return(list);
	}
	
	/**
	 * Returns -1 when no row matches, and also when reading the column throws, since that
	 * exception is swallowed.
	 */
	public long getDeletedByJob(long jobId)	throws SQLException {
		
		PreparedStatementPool pool = statements[SQLStatement.GetDeletedByJob.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			int pos = 1;
			stmt.setLong(pos++, jobId);
			
			ResultSet rs = stmt.executeQuery();
			try {
				if(rs.next()) {
					return rs.getLong("deleted_by_job");
				}
			} catch (Exception ex) {
				
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(stmt);
		}
		
		return -1;
	}
	
	/**
	 * Starts the job row with max_block_seq -1 and deleted_by_job -1. Binding order follows
	 * backupJobColumnNames: job id, -1, -1, job type, product type, client version. The counts are
	 * refreshed after the insert.
	 */
	public synchronized void insertDeletedByJob(long jobId, BackupJobType backupJobType, ProductType productType, AppInfo clientInfo)	throws SQLException {
		PreparedStatementPool pool = statements[SQLStatement.InsertDeletedByJob.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			int pos = 1;
			stmt.setLong(pos++, jobId);
			stmt.setInt(pos++, -1);
			stmt.setLong(pos++, -1);
			stmt.setInt(pos++, backupJobType.getType());
			stmt.setInt(pos++, productType.getType());
			stmt.setString(pos++, clientInfo.getFullVersion());
			
			stmt.executeUpdate();
		} finally {
			pool.returnStatement(stmt);
		}
		
		refreshCounts();
	}
	
	public void updateDeletedByJob(long jobId, long deletedByJobId) throws SQLException {
		PreparedStatementPool pool = statements[SQLStatement.UpdateDeletedByJob.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			int pos = 1;
			// jobId is bound before deletedByJobId; this must match the placeholder order of
			// UpdateDeletedByJob.
			stmt.setLong(pos++, jobId);
			stmt.setLong(pos++, deletedByJobId);
			
			stmt.executeUpdate();
		} finally {
			pool.returnStatement(stmt);
		}
		
		refreshCounts();
	}
	
	public synchronized void insertV2V3MigrateEntry(long byJob, long fileId) throws SQLException {
		PreparedStatementPool pool = statements[SQLStatement.InsertV2V3MigrateTable.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			int pos = 1;
			// fileId goes first although it is the second method parameter; the order follows the
			// statement's placeholders.
			stmt.setLong(pos++, fileId);
			stmt.setLong(pos++, byJob);
			
			stmt.executeUpdate();
		} finally {
			pool.returnStatement(stmt);
		}
		
		refreshCounts();
	}
	
	public void deleteFromV2V3MigrateTable(final long fileId) throws SQLException {
		PreparedStatementPool pool = statements[SQLStatement.DeleteFromV2V3MigrateTable.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		int pos = 1;
		try {
			stmt.setLong(pos++, fileId);
			
			stmt.executeUpdate();
		} finally {
			pool.returnStatement(stmt);
		}
	}
	
	public long getIFDv2Reference(final long dirId) throws SQLException {
		PreparedStatementPool pool = statements[SQLStatement.GetIFDv2Reference.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		int pos = 1;
		try {
			stmt.setLong(pos++, dirId);
			
			ResultSet rs = stmt.executeQuery();
			
			try {
				if(rs.next()) {
					return rs.getLong(1);
				}
			} catch (Exception ex) {
				
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(stmt);
		}
		
		return -1;
	}
	
	/**
	 * On success the statement and pool pass to the returned DirIdResultSet, which is responsible
	 * for returning the statement. Only when execution throws SQLException is it returned here.
	 */
	public DirIdResultSet getIFDv2Entry(final long dirId)	throws SQLException {
		PreparedStatementPool pool = statements[SQLStatement.GetIFDv2Entry.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		int pos = 1;
		try {
			stmt.setLong(pos++, dirId);
			
			ResultSet rs = stmt.executeQuery();
			
			// jobPath stays null unless something else in this class assigns it.
			return new DirIdResultSet(rs, stmt, pool, jobPath);
		} catch (SQLException ex) {
			pool.returnStatement(stmt);
			throw ex;
		}
	}
	
	/**
	 * Copies tables from this database into recoverDB in the order below. Per-row and listing
	 * failures in each step are logged rather than thrown, so one damaged table does not stop the
	 * later steps.
	 */
	public synchronized void recoverAllTables(BlockDB recoverDB, AbstractLogger logger) throws SQLException {
		recoverInfoTable(recoverDB, logger);
		recoverDirPathTable(recoverDB, logger);
		recoverPermissionTable(recoverDB, logger);
		recoverDirTable(recoverDB, logger);
		recoverBlockFile(recoverDB, logger);
		recoverDeletedByJobTable(recoverDB, logger);
		recoverFileTable(recoverDB, logger);
		recoverChunk(recoverDB, logger);
		recoverFileChunkMap(recoverDB, logger);
		recoverAdvRetRunRecordTable(recoverDB, logger);
		recoverBackupJob(recoverDB, logger);
		recoverChunkTable(recoverDB, logger);
		rebuildRecoverRecycleBin(recoverDB, logger);
	}
	
	/**
	 * The info table in the target is dropped and recreated before copying, so rows already there
	 * are discarded.
	 */
	private void recoverInfoTable(BlockDB backupDB, AbstractLogger logger) throws SQLException {
		String tableName = "info";
		backupDB.dropTable(tableName);
		backupDB.createInfoTable();
		
		long rowCount = 0;
		
		// Stays -1 when the size lookup fails; progress is then logged without a total.
		long tableSize = -1L;
		try {
			tableSize = getTableSize(tableName);
		} catch(Throwable t) {
			
		}
		
		// A row count of -1 marks the start of this table's copy in the progress log.
		logRebuildProgressNow(tableName, -1L, tableSize, logger, true);
		
		PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverInfo.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			ResultSet rs = stmt.executeQuery();
			try {
				while(rs.next()) {
					// A row that fails to insert is logged and skipped, and the copy moves on to
					// the next row.
					try {
						backupDB.insertInfoRow(rs);
						
						if(rebuildDebug) {
							logger.fireHideInfoEvent("Insert info, key = " + rs.getString(1) + ", value = " + rs.getString(2));
						}
						
						// Counts only rows that were inserted, so the final figure excludes
						// skipped rows.
						rowCount++;
						
						if((rowCount & 0x1FFFF) == 0) { // print out record progress in every 128K
							logRebuildProgress(tableName, rowCount, tableSize, logger);
						}
					} catch(Throwable t2) {
						logger.fireHideInfoEvent("[BlockDB.recoverInfo] Fail to insert: key = " + rs.getString(1) + ", value = " + rs.getString(2) + " to info table. Reason = " + t2.getMessage()); 
					}
				}
			} catch(Throwable t) {
				// A failure while reading the source ends this table's copy early. Rows already
				// inserted stay, and the method returns normally.
				logger.fireHideInfoEvent("[BlockDB.recoverInfo] Fail to list info table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(stmt);
			// Runs even after a failure, so the final count is always logged.
			logRebuildProgressNow(tableName, rowCount, tableSize, logger, true);
		}
	}
	
	private void recoverPermissionTable(BlockDB backupDB, AbstractLogger logger) throws SQLException {
		// Unlike recoverInfoTable, the target table is not dropped or recreated before copying.
		String tableName = "permission";
		long rowCount = 0;
		
		long tableSize = -1L;
		try {
			tableSize = getTableSize(tableName);
		} catch(Throwable t) {
			
		}
		
		logRebuildProgressNow(tableName, -1L, tableSize, logger, true);
		
		PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverPermission.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			ResultSet rs = stmt.executeQuery();
			try {
				while(rs.next()) {
					try {
						backupDB.insertPermissionRow(rs);
						
						if(rebuildDebug) {
							logger.fireHideInfoEvent("Insert permission, id = " + rs.getString(1) + ", permission = " + rs.getString(2));
						}
						
						rowCount++;
						
						if((rowCount & 0x1FFFF) == 0) { // print out record progress in every 128K
							logRebuildProgress(tableName, rowCount, tableSize, logger);
						}
						
					} catch(Throwable t2) {
						logger.fireHideInfoEvent("[BlockDB.recoverPermission] Fail to insert: id = " + rs.getString(1) + ", permission = " + rs.getString(2) + " to permission table. Reason = " + t2.getMessage());
					}
				}
			} catch(Throwable t) {
				logger.fireHideInfoEvent("[BlockDB.recoverPermission] Fail to list permission table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		}finally {
			pool.returnStatement(stmt);
			logRebuildProgressNow(tableName, rowCount, tableSize, logger, true);
		}
	}
	
	/**
	 * The target table is not dropped or recreated before copying.
	 */
	private void recoverDirPathTable(BlockDB backupDB, AbstractLogger logger) throws SQLException {
		String tableName = "dirPath";
		long rowCount = 0;
		long tableSize = -1L;
		try {
			tableSize = getTableSize(tableName);
		} catch(Throwable t) {
			
		}
		
		logRebuildProgressNow(tableName, -1L, tableSize, logger, true);
		
		PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverDirPath.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			ResultSet rs = stmt.executeQuery();
			try {
				while(rs.next()) {
					try {
						backupDB.insertDirPathRow(rs);
						
						if(rebuildDebug) {
							logger.fireHideInfoEvent("Insert dirPath, id = " + rs.getString(1) + ", path = " + rs.getString(2));
						}
						
						rowCount++;
						
						if((rowCount & 0x1FFFF) == 0) { // print out record progress in every 128K
							logRebuildProgress(tableName, rowCount, tableSize, logger);
						}
					} catch(Throwable t2) {
						logger.fireHideInfoEvent("[BlockDB.recoverDirPath] Fail to insert: id = " + rs.getString(1) + ", path = " + rs.getString(2) + " to dirPath table. Reason = " + t2.getMessage());
					}
				}
			} catch(Throwable t) {
				logger.fireHideInfoEvent("[BlockDB.recoverDirPath] Fail to list dirPath table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(stmt);
			logRebuildProgressNow(tableName, rowCount, tableSize, logger, true);
		}
	}
	
	/**
	 * The target table is not dropped or recreated before copying.
	 */
	private void recoverDirTable(BlockDB backupDB, AbstractLogger logger) throws SQLException {
		String tableName = "dir";
		long rowCount = 0;
		long tableSize = -1L;
		try {
			tableSize = getTableSize(tableName);
		} catch(Throwable t) {
			
		}
	
	
		logRebuildProgressNow(tableName, -1L, tableSize, logger, true);
		
		PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverDir.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			ResultSet rs = stmt.executeQuery();
			try {
				while(rs.next()) {
					try {
						backupDB.insertDirRow(rs);
						
						if(rebuildDebug) {
							logger.fireHideInfoEvent("Insert dir, id = " + rs.getInt(DIR_COLUMNS_ORDER_IN_DB.ID.getColumnName()) +
									",name = " + rs.getString(DIR_COLUMNS_ORDER_IN_DB.NAME.getColumnName()) +
									",byJob = " + rs.getString(DIR_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName()) +
									",inJob = " + rs.getString(DIR_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()));
						}
						
						rowCount++;
						
						if((rowCount & 0x1FFFF) == 0) { // print out record progress in every 128K
							logRebuildProgress(tableName, rowCount, tableSize, logger);
						}
						
					} catch(Throwable t2) {
						logger.fireHideInfoEvent("[BlockDB.recoverDir] Fail to insert: id = " + rs.getInt(DIR_COLUMNS_ORDER_IN_DB.ID.getColumnName()) +
								",name = " + rs.getString(DIR_COLUMNS_ORDER_IN_DB.NAME.getColumnName()) +
								",byJob = " + rs.getString(DIR_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName()) +
								",inJob = " + rs.getString(DIR_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()) + " to dir table. Reason = " + t2.getMessage());
					}
				}
			} catch(Throwable t) {
				logger.fireHideInfoEvent("[BlockDB.recoverDir] Fail to list dir table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(stmt);
			logRebuildProgressNow(tableName, rowCount, tableSize, logger, true);
		}
	}
	
	/**
	 * The target table is not dropped or recreated before copying.
	 */
	private void recoverFileTable(BlockDB backupDB, AbstractLogger logger) throws SQLException {
		String tableName = "file";
		long rowCount = 0;
		long tableSize = -1L;
		try {
			tableSize = getTableSize(tableName);
		} catch(Throwable t) {
			
		}
		
		logRebuildProgressNow(tableName, -1L, tableSize, logger, true);
		
		PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverFile.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			ResultSet rs = stmt.executeQuery();
			try {
				while(rs.next()) {
					try {
						backupDB.insertFileRow(rs);
						
						if(rebuildDebug) {
							logger.fireHideInfoEvent("Insert file, id = " + rs.getInt(FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()) +
									",name = " + rs.getString(FILE_COLUMNS_ORDER_IN_DB.NAME.getColumnName()) +
									",byJob = " + rs.getLong(FILE_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName()) +
									",inJob = " + rs.getLong(FILE_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()) +
									", type = " + rs.getByte(FILE_COLUMNS_ORDER_IN_DB.TYPE.getColumnName()));
						}
						
						rowCount++;
						
						if((rowCount & 0x1FFFF) == 0) { // print out record progress in every 128K
							logRebuildProgress(tableName, rowCount, tableSize, logger);
						}
						
					} catch(Throwable t2) {
						logger.fireHideInfoEvent("[BlockDB.recoverFile] Fail to insert: id = " + rs.getInt(FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()) +
								",name = " + rs.getString(FILE_COLUMNS_ORDER_IN_DB.NAME.getColumnName()) +
								",byJob = " + rs.getLong(FILE_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName()) +
								",inJob = " + rs.getLong(FILE_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()) +
								", type = " + rs.getByte(FILE_COLUMNS_ORDER_IN_DB.TYPE.getColumnName()) + " to file table. Reason = " + t2.getMessage());
					}
				}
			} catch(Throwable t) {
				logger.fireHideInfoEvent("[BlockDB.recoverFile] Fail to list file table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(stmt);
			logRebuildProgressNow(tableName, rowCount, tableSize, logger, true);
		}
	}
	
	/**
	 * The target table is not dropped or recreated before copying.
	 */
	private void recoverAdvRetRunRecordTable(BlockDB backupDB, AbstractLogger logger) throws SQLException { 
		String tableName = "advRetRunRecord";
		long rowCount = 0;
		long tableSize = -1L;
		try {
			tableSize = getTableSize(tableName);
		} catch(Throwable t) {
			
		}
		logRebuildProgressNow(tableName, -1L, tableSize, logger, true);
		
		PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverAdvRetRunRecord.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			ResultSet rs = stmt.executeQuery();
			try {
				while(rs.next()) {
					try {
						backupDB.insertAdvRetRunRecordRow(rs);
						
						if(rebuildDebug) {
							logger.fireHideInfoEvent("Insert advRetRunRecord, key = " + rs.getString(1) + ", value = " + rs.getString(2));
						}
						
						rowCount++;
						
						if((rowCount & 0x1FFFF) == 0) { // print out record progress in every 128K
							logRebuildProgress(tableName, rowCount, tableSize, logger);
						}
					} catch(Throwable t2) {
						logger.fireHideInfoEvent("[BlockDB.recoverAdvRetRunRecord] Fail to insert: key = " + rs.getString(1) + ", value = " + rs.getString(2) + " to info table. Reason = " + t2.getMessage()); 
					}
				}
			} catch(Throwable t) {
				logger.fireHideInfoEvent("[BlockDB.recoverAdvRetRunRecord] Fail to list advRetRunRecord table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(stmt);
			logRebuildProgressNow(tableName, rowCount, tableSize, logger, true);
		}
	}
    /**
     * Copies every row returned by RebuildRecoverBackupJob into blockDB. A row that fails to
     * insert is logged and skipped. A failure while iterating stops the copy and is logged, not
     * thrown. The final count is reported in finally even then.
     */
    private void recoverBackupJob(BlockDB blockDB, GeneralEvent e)
			throws SQLException {
		final String tableName = "backupJob";
		long count = 0, total = -1;
		try {
			// The size is only for progress output. Any failure leaves total at -1, meaning
			// unknown.
			total = getTableSize(tableName);
		} catch (Throwable t) {
		}
		logRebuildProgressNow(tableName, -1, total, e, true);
		PreparedStatementPool preStmtPool = statements[SQLStatement.RebuildRecoverBackupJob
				.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		try {
			ResultSet rs = preStmt.executeQuery();
			try {
				// BACKUP_JOB_COLUMN_ORDER_IN_DB
				while (rs.next()) {
					try {
						blockDB.insertBackupJobRow(rs); // the table is already
																// opened, no need
						if (rebuildDebug)
							e.fireHideInfoEvent("Insert backupJob, backupByJob = " + rs.getString(1) + ", maxBlockSeq = " + rs.getInt(2) + ", deletedByJob = " + rs.getString(3));
						count++;
						// Reports progress every 131072 rows: the mask 0x1FFFF is zero only on
						// multiples of 2^17.
						if ((count & 0x1FFFFL) == 0L)
							logRebuildProgress(tableName, count, total, e); 
					} catch (Throwable ex) {
						e.fireHideInfoEvent("[BlockDB.recoverBackupJob] Fail to insert: backupByJob = "
								+ rs.getString(1)
								+ ", maxBlockSeq = "
								+ rs.getInt(2)
								+ ", deletedByJob = "
								+ rs.getString(3)
								+ " to backupJob table. Reason = "
								+ ex.getMessage());
					}
				}
			} catch (Throwable t) {
				e.fireHideInfoEvent("[BlockDB.recoverBackupJob] Fail to list backupJob table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		} finally {
			preStmtPool.returnStatement(preStmt);
			logRebuildProgressNow(tableName, count, total, e, true);
		}
	}

	/**
	 * Same recovery pattern as recoverBackupJob, applied to the v2v3Migrate table. Columns 1 and 2
	 * are read as the v3 and v2 file ids.
	 */
	private void recoverChunkTable(BlockDB blockDB, GeneralEvent e)	throws SQLException {
		final String tableName = "v2v3Migrate";
		long count = 0, total = -1;
		try {
			total = getTableSize(tableName);
		} catch (Throwable t) {
		}
		logRebuildProgressNow(tableName, -1, total, e, true);
		PreparedStatementPool preStmtPool = statements[SQLStatement.RebuildRecoverV2V3Migrate.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		try {
			ResultSet rs = preStmt.executeQuery();
			try {
				while (rs.next()) {
					try {
						blockDB.insertV2V3MigrateRow(rs); // the table is already opened, no need
						if (rebuildDebug)
							e.fireHideInfoEvent("Insert v2v3Migrate, v3_fileID = " + rs.getLong(1) + ", v2_fileID = " + rs.getLong(2));
						count++;
						// Progress every 131072 rows, as in recoverBackupJob.
						if ((count & 0x1FFFFL) == 0L)
							logRebuildProgress(tableName, count, total, e);
					} catch (Throwable t) {
						e.fireHideInfoEvent("[BlockDB.recoverV2V3Migrate] Fail to insert: v3_fileID = "
								+ rs.getLong(1)
								+ ", v2_fileID = "
								+ rs.getLong(2)
								+ " to v2v3Migrate table. Reason = "
								+ t.getMessage());
					}
				}
			} catch (Throwable t) {
				e.fireHideInfoEvent("[BlockDB.recoverV2V3Migrate] Fail to list v2v3Migrate table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		} finally {
			preStmtPool.returnStatement(preStmt);
			logRebuildProgressNow(tableName, count, total, e, true);
		}
	}
	
	private synchronized void insertInfoRow(ResultSet rs) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.RebuildInsertInfo.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		try {
			// The statement returned by the column helper is the one executed and handed back to
			// the pool.
			preStmt = DBConstant.INFO_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertInfo(preStmt, rs);
			preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
	}
	
	private synchronized void insertPermissionRow(ResultSet rs) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.RebuildInsertPermission.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		try {
			preStmt = BackupDBConstant.PERMISSION_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertPermission(preStmt, rs);
			preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
	}
	
	private synchronized void insertDirPathRow(ResultSet rs) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.RebuildInsertDirPath.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		try {
			preStmt = DIR_PATH_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertDirPath(preStmt, rs);
			preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
	}
	
	private synchronized void insertDirRow(ResultSet rs) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.RebuildInsertDir.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		try {
			preStmt = DIR_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertDir(preStmt, rs);
			preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
	}
	
	private synchronized void insertAdvRetRunRecordRow(ResultSet rs) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.RebuildInsertAdvRetRunRecord.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		try {
			preStmt = ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertAdvRetRunRecord(preStmt, rs);
			preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
	}

	private synchronized void insertBackupJobRow(ResultSet rs)
			throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.RebuildInsertBackupJob
				.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		try {
			preStmt = BACKUP_JOB_COLUMNS_ORDER_IN_DB
					.setPreparedStatementInsertBackupJob(preStmt, rs);
			preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
	}

	private synchronized void insertFileRow(ResultSet rs) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.RebuildInsertFile
				.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		try {
			preStmt = FILE_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertFile(
					preStmt, rs);
			preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
	}
	
	private synchronized void insertV2V3MigrateRow(ResultSet rs) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.RebuildInsertV2V3Migrate.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		try {
			preStmt =
					V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.setPreparedStatementV2V3Migrate(
							preStmt, rs);
			preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
	}
	
	/**
	 * Returns the previous value, or null when the key was absent. The row is inserted or updated
	 * depending on whether it already existed.
	 */
	public String setLastBackupJobAttributes(String value) {
		String prev = null;
		String key = "last_backup_job_attributes";
		prev = getInfoValue(key);
		if (prev == null)
			insertInfo(key, value);
		else
			updateInfo(key, value);
		return prev;
	}
	
	public String getLastSuccessfulBackupJobAttributes() {
		String key = "last_successful_backup_job_attributes";
		return getInfoValue(key);
	}
	
	public void setLastSuccessfulBackupJobAttributes(String value) throws SQLException {
		String key = "last_successful_backup_job_attributes";
		// A null value deletes the info row rather than storing null.
		if (value == null) {
			removeInfo(key);
			return;
		}
		String prev = getInfoValue(key);
		if (prev == null)
			insertInfo(key, value);
		else
			updateInfo(key, value);
	}
	
	public String getIntegrityCheckStatus() {
		return getInfoValue("integrity_check_status");
	}
	
	/**
	 * A null status removes the row. Either way the change is flushed at once with flush(true).
	 */
	public void setIntegrityCheckStatus(String status) throws SQLException {
		if (status == null) {
			this.removeInfo("integrity_check_status");
		} else {
			this.getOrInitInfo("integrity_check_status", status);
		}
		flush(true);
	}
	
	// Index version 1460 and versions from 1200 upwards support large blocks
    public boolean isLargeBlockSupported(){  
    	// Precondition: indexVersion must be set and numeric. A null value throws
    	// NullPointerException, and a non-numeric one throws NumberFormatException. Example:
    	// "1199" gives false, "1200" gives true.
    	if(this.indexVersion.equals("1460")){
    		return true;
    	}
    	int lastMinimalVersion = Integer.parseInt("1200");
    	int indexVersionNumber = Integer.parseInt(this.indexVersion);
    	return indexVersionNumber >= lastMinimalVersion;
    	
    }
	/**
	 * Change the suboffset of all sub entries in a block to the file identified by lNewFileId.
	 */
	public synchronized int migrateSubChunks(int iChunkNo, long iOldFileId, long lNewFileId) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.MigrateSubChunks.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		int pos = 1, n = 0;
		try {
			// Parameters
			preStmt.setLong(pos++, lNewFileId);
			preStmt.setLong(pos++, iOldFileId);
			preStmt.setInt(pos++, iChunkNo);
			n = preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
		return n;
	}
	
	/**
	 * Copy all sub entries in a block from iSourceFileId to iDestFileId.
	 */
	public synchronized void copyChunksFromFile(long iDestFileId, long iSourceFileId) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.CopyChunksFromFile.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		int pos = 1;
		try {
			// Parameters
			preStmt.setLong(pos++, iSourceFileId);
			preStmt.setLong(pos++, iDestFileId);
			preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
	}
	
	private void createBlockTable() {
		try {
			PreparedStatementPool preStmtPool = statements[SQLStatement.CreateBlockTable.ordinal()].getPool();
			PreparedStatement preStmt = preStmtPool.getStatement(connection);
			int pos = 1;
			try {
				preStmt.executeUpdate();
				markUpdated();
			} finally {
				preStmtPool.returnStatement(preStmt);
			}
		} catch (Throwable t) {
			// Any failure, checked or not, is passed through rethrow$ so the method needs no
			// throws clause.
			throw rethrow$(t);
		}
	}
	
	public void createUniqueBlockIndex() {
		try {
			PreparedStatementPool preStmtPool = statements[SQLStatement.CreateUniqueBlockIndex.ordinal()].getPool();
			PreparedStatement preStmt = preStmtPool.getStatement(connection);
			int pos = 1;
			try {
				preStmt.executeUpdate();
				markUpdated();
			} finally {
				preStmtPool.returnStatement(preStmt);
			}
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}
	
	public BlockRecord getBlockForChunk(FileChunk chunk) throws SQLException {
		return getBlock(chunk.getBackupByJob(), chunk.getBlockSeq(), chunk.getChunkNo());
	}
	
	public BlockRecord getBlock(long lBackupByJob, int iBlockSeq, int iChunkNo) throws SQLException {
		BlockRecord br = null;
		PreparedStatementPool preStmtPool = statements[SQLStatement.GetBlock.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		
		int pos = 1;
		try {
			preStmt.setLong(pos++, lBackupByJob);
			preStmt.setInt(pos++, iBlockSeq);
			preStmt.setInt(pos++, iChunkNo);
			
			ResultSet rs = preStmt.executeQuery();
			try {
				if (rs.next()) {
					br = new BlockRecord(rs);
				}
			} catch (SQLException e) {
				// ignore
			} finally {
				rs.close();
			}
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
		// If not found, return empty record object
		if (br == null) {
			br = new EmptyBlockRecord();
		}
		
		return br;
	}
	
	private synchronized void updateBlock(long block_id, long offset, long len, long original_len, byte shrinkCount, Long destId, String rawChecksum) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.UpdateBlock.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		int pos = 1;
		try {
			preStmt.setLong(pos++, offset);
			preStmt.setLong(pos++, len);
			preStmt.setLong(pos++, original_len);
			preStmt.setByte(pos++, shrinkCount);
			// A null dest id or raw checksum is bound as SQL NULL.
			if (destId != null) {
				preStmt.setLong(pos++, destId);
			} else {
				preStmt.setNull(pos++, Types.NUMERIC);
			}
			if (rawChecksum != null) {
				preStmt.setString(pos++, rawChecksum);
			} else {
				preStmt.setNull(pos++, Types.INTEGER);
			}
			preStmt.setLong(pos++, block_id);
			preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
	}
	
	private synchronized BlockRecord insertChunkBlock(FileChunk chunk) throws SQLException {
		// Dummy chunks belong to empty files and are stored under a fixed backup job with block
		// seq 0 and chunk no 0, whatever the chunk's own fields say.
		if (chunk.isDummyType()) {
			return insertEmptyBlock(); // empty file
		}
		return insertBlock(chunk.getBackupByJob(), chunk.getBlockSeq(), chunk.getChunkNo(), chunk.isSupportBlockEncrypt(), chunk.getDestID(), chunk.getBAKFileSize(), chunk.getBAKOriginalFileSize(), chunk.isSharedBlock(), chunk.getShrinkCount(), null, null);
	}
	
	private synchronized BlockRecord insertBlock(long lBackupByJob, int iBlockSeq, int iChunkNo, boolean isBlockEncrypt, long lDestID, long ullFileSize, long ullOriginalFileSize, boolean isSharedBlock, byte shrinkCount, Long lSourceId, String rawChecksum) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.InsertBlock.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		int pos = 1;
		try {
			// Parameters
			preStmt.setLong(pos++, lBackupByJob);
			preStmt.setInt(pos++, iBlockSeq);
			preStmt.setInt(pos++, iChunkNo);
			preStmt.setBoolean(pos++, isBlockEncrypt);
			preStmt.setLong(pos++, lDestID);
			preStmt.setLong(pos++, ullFileSize);
			preStmt.setLong(pos++, ullOriginalFileSize);
			preStmt.setBoolean(pos++, isSharedBlock);
			preStmt.setByte(pos++, shrinkCount);			
			// A null source id or raw checksum is bound as SQL NULL. The parameter order must
			// match the InsertBlock placeholders.
			if (lSourceId != null) {
				preStmt.setLong(pos++, lSourceId);
			} else {
				preStmt.setNull(pos++, Types.NUMERIC);
			}
			if (rawChecksum != null) {
				preStmt.setString(pos++, rawChecksum);
			} else {
				preStmt.setNull(pos++, Types.INTEGER);
			}
			preStmt.executeUpdate();
			
			// The new block id comes from the generated key. markUpdated runs only when a key is
			// returned; otherwise the method throws after the statement is handed back to the
			// pool.
			ResultSet rs = preStmt.getGeneratedKeys();
			try {
				if (rs.next()) {
					long lBlockId = rs.getLong(1);
					markUpdated();
					return new BlockRecord(lBlockId, lBackupByJob, iBlockSeq, iChunkNo, isBlockEncrypt, lDestID, ullFileSize, ullOriginalFileSize, isSharedBlock, shrinkCount);
				}
			} finally {
				rs.close();
			}
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
		throw new SQLException("[BlockDB.insertBlock] Cannot insert Block File. lBackupByJob: " + lBackupByJob + " iBlockSeq: " + iBlockSeq + " iChunkNo: " + iChunkNo);
	}
	
	/**
	 * Resolves a chunk key to a block id, checking the 100-entry cache, then the block table, then
	 * inserting. The whole lookup-then-write runs under the blockCache lock, so two callers cannot
	 * insert the same chunk key twice. updateDataCompleted runs only when a block id was obtained
	 * and isDataCompleted is not null.
	 */
	public synchronized long saveBlockId(long lBackupByJob, int iBlockSeq, int iChunkNo, boolean isBlockEncrypt, long lDestID, long ullFileSize, long ullOriginalFileSize, boolean isSharedBlock, byte shrinkCount, Long lSourceId, String rawChecksum, Boolean isDataCompleted) throws SQLException {
		Long blockId = null;
		String key = FileChunk.buildChunkKey(lBackupByJob, iBlockSeq, iChunkNo);
		BlockRecord br = null;
		synchronized (blockCache) {
			blockId = blockCache.get(key);
			if (blockId == null) {
				br = getBlock(lBackupByJob, iBlockSeq, iChunkNo);
				if (br.blockId <= 0L) {
					br = insertBlock(lBackupByJob, iBlockSeq, iChunkNo, isBlockEncrypt, lDestID, ullFileSize, ullOriginalFileSize, isSharedBlock, shrinkCount, lSourceId, rawChecksum);
				} else {
					// The block exists but is not cached yet, so the row is updated in place. The
					// binding order of updateBlock's parameters must match the UpdateBlock
					// statement's placeholders.
					updateBlock(br.blockId, lDestID, ullFileSize, ullOriginalFileSize, shrinkCount, lSourceId, rawChecksum);
				}
				// Only positive ids are cached. A failed or empty lookup is retried against the
				// database next time instead of being remembered.
				if (br.blockId > 0L) {
					blockCache.put(br.chunkKey, br.blockId);
					blockId = br.blockId;
				}
			} else {
				updateBlock(blockId, lDestID, ullFileSize, ullOriginalFileSize, shrinkCount, lSourceId, rawChecksum);
			}
		}
		if (blockId != null && isDataCompleted != null) {
			updateDataCompleted(blockId, isSharedBlock, isDataCompleted);
		}
		return blockId;
	}
	
	private synchronized BlockRecord insertEmptyBlock() throws SQLException {
		// Fixed backup-by-job value for empty-file blocks. Encryption is flagged, and all sizes
		// and the dest id are 0.
		long emptyFile = 19700201000000L;
		return insertBlock(emptyFile, 0, 0, true, 0, 0, 0, false, (byte)0, null, null);
	}
	
	public long getChunkDedupeSize(boolean isOriginalSize) throws SQLException {
		SQLStatement s = isOriginalSize ? SQLStatement.GetChunkDedupeOriginalDataSizeWholeTable
				: SQLStatement.GetChunkDedupeDataSizeWholeTable;
		PreparedStatementPool preStmtPool = statements[s.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		int pos = 1;
		try {
			// The aggregate query must return one row. Getting none is reported as an SQLException
			// rather than 0.
			ResultSet rs = preStmt.executeQuery();
			try {
				if (rs.next()) {
					return rs.getLong(1);
				}
			} finally {
				rs.close();
			}
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
		throw new SQLException("Cannot get chunk table's collective dedup size.");
	}
	
	public long getWholeFileDedupeSize(boolean isOriginalSize) throws SQLException {
		int s = isOriginalSize ? SQLStatement.GetWholeFileDataDedupeOriginalDataSizeWholeTable.ordinal()
				: SQLStatement.GetWholeFileDataDedupeDataSizeWholeTable.ordinal();
		PreparedStatementPool preStmtPool = statements[s].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		int pos = 1;
		try {
			// Same contract as getChunkDedupeSize: no row means an SQLException.
			ResultSet rs = preStmt.executeQuery();
			try {
				if (rs.next()) {
					return rs.getLong(1);
				}
			} finally {
				rs.close();
			}
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
		throw new SQLException("Cannot get chunk table's collective dedup size.");
	}
	
	public long getTotalBlockFileSize() throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.GetTotalBlockFileFileSizeTable.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		int pos = 1;
		try {
			// No result row throws instead of returning 0.
			ResultSet rs = preStmt.executeQuery();			
			try {
				if (rs.next()) {
					return rs.getLong(1);
				}
			} finally {
				rs.close();
			}
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
		throw new SQLException("Cannot get block file table's total file size.");
	}
	
	public long getTotalBlockFileOriginalSize() throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.GetTotalBlockFileOriginalFileSizeTable.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		int pos = 1;
		try {
			// No result row throws instead of returning 0.
			ResultSet rs = preStmt.executeQuery();			
			try {
				if (rs.next()) {
					return rs.getLong(1);
				}
			} finally {
				rs.close();
			}
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
		throw new SQLException("Cannot get block file table's total original file size.");
	}

	@Override
	public long getRestoreSnapshotFileId(long lfileId, long backupByJob) throws SQLException {
		// A backup job of zero or less is answered with -1 without querying. -1 is also returned
		// when no row matches.
		if (backupByJob <= 0L) {
			return -1L;
		}
		PreparedStatementPool preStmtPool = statements[SQLStatement.GetRestoreSnapshotFileID.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		int pos = 1;
		try {
			preStmt.setLong(pos++, lfileId);
			preStmt.setLong(pos++, backupByJob);
			ResultSet rs = preStmt.executeQuery();
			try {
				if (rs.next()) {
					return rs.getLong(1);
				}
			} finally {
				rs.close();
			}
		} catch(SQLException sqe) {
			throw sqe;
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
		return -1L;
	}
	
	private void createBackupJobTable() {
		try {
			PreparedStatementPool preStmtPool = statements[SQLStatement.CreateBackupJobTable.ordinal()].getPool();
			PreparedStatement preStmt = preStmtPool.getStatement(connection);
			try {
				preStmt.executeUpdate();
			} finally {
				preStmtPool.returnStatement(preStmt);
			}
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}
	
	private void createV2V3MigrateTable() {
		try {
			PreparedStatementPool preStmtPool = statements[SQLStatement.CreateV2V3MigrateTable.ordinal()].getPool();
			PreparedStatement preStmt = preStmtPool.getStatement(connection);
			try {
				preStmt.executeUpdate();
			} finally {
				preStmtPool.returnStatement(preStmt);
			}
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}
	
	/**
	 * Files are read with key type 0 and directories with types 1 to 127. Both ranges run from
	 * Long.MIN_VALUE up to backupByJob under dirPath. The iterators are merged in that order,
	 * files before directories.
	 */
	public synchronized DatabaseBackupFileIterator getRestoreFileList(String dirPath, final long backupByJob, boolean bFile, boolean bDir, BackupFileFilter filter) {
		List<DatabaseBackupFileIterator> iters = new ArrayList<DatabaseBackupFileIterator>(2);
		if (bFile) {
			iters.add(getFileIterator(new BackupFileKey.Database(-1L, (byte) 0, dirPath, Long.MIN_VALUE),
					new BackupFileKey.Database(-1L, (byte) 0, dirPath, backupByJob), true, filter));
		}
		if (bDir) {
			iters.add(getDirIterator(new BackupFileKey.Database(-1L, (byte) 1, dirPath, Long.MIN_VALUE),
					new BackupFileKey.Database(-1L, (byte) 127, dirPath, backupByJob), true, filter));
		}
		return new CombinedDatabaseBackupFileIterator(iters, rootPath);
	}

    // get all find iterators in one list
    public synchronized DatabaseBackupFileIterator findFileInBackupJob(
        long endJobId, String key, BackupFileFilter filter) {

        java.util.List<DatabaseBackupFileIterator> findIterators = new java.util.ArrayList<DatabaseBackupFileIterator>(2);
        // The range covers the same key for every job from Long.MIN_VALUE up to endJobId.
        findIterators.add(findFilesInRange(
            new BackupFileKey$Database((byte) 0, key, -1L, Long.MIN_VALUE), new BackupFileKey$Database((byte) 0, key, -1L, endJobId), true, true, filter));

        return new CompositeBackupFileIterator(findIterators, rootPath);
    }

    // dir: name of the directory to find its sub-directories and sub-files
    // subFileInfo, subDirInfo: whether to list sub-files / sub-directories
    // get all file and directory iterators in one list
    public synchronized DatabaseBackupFileIterator listDirectory(
        String dir, long endJobId, boolean subFileInfo, boolean subDirInfo, BackupFileFilter filter) {

        // make sure dir ends with a separator
        // if dir is empty ("") then root dir
        String path = dir;
        String separator = "\\";
        {
            // An empty dir means the root. Root keeps the backslash separator; otherwise the
            // separator is taken from the path itself and appended if missing, so "C:\data"
            // becomes "C:\data\".
            if(path.length() > 0) {
                separator = FileUtil.getFileSeparatorString(path);
                if(!path.endsWith(separator)) {
                    path = path + separator; 
                }
            }
        }
        java.util.List<DatabaseBackupFileIterator> lstIterator = new ArrayList<DatabaseBackupFileIterator>(2);
        
        // files
        if(subFileInfo) {
            lstIterator.add(listFilesInRange(
                // from
                new BackupFileKey$Database(-1L, (byte) 0, path + "\0", Long.MIN_VALUE),
                // to
                new BackupFileKey$Database(-1L, (byte) 0, path + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", endJobId),
                true, filter));
        }

        // dir
        if(subDirInfo) {
            // The file range uses type byte 0 and this range uses bytes 1 to 127, so the two lists
            // never overlap.
            lstIterator.add(listDirsInRange(
                // from
                new BackupFileKey$Database(-1L, (byte) 1, path + "\0", Long.MIN_VALUE),
                // to
                new BackupFileKey$Database(-1L, (byte) 127, path + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", endJobId),
                true, filter));
        }

        // If both flags are false the list is empty and the composite iterator yields nothing.
        return new CompositeBackupFileIterator(lstIterator, separator);
    }

    public void deleteChunk(long chunk_Id, ChunkDeleteListener listener) throws SQLException {
        // Negative ids are ignored without error and no statement is taken from the pool.
        if (chunk_Id < 0)
            return;

        // With a listener the DeleteChunkWithResult statement is run as a query and must return
        // the block id, destination id and chunk number as its first three columns. Without a
        // listener the plain DeleteChunk statement is run as an update and committed at once.
        int index = (listener != null ? BlockDB$SQLStatement.DeleteChunkWithResult.ordinal() : BlockDB$SQLStatement.DeleteChunk.ordinal());
        PreparedStatementPool statementPool = statements[index].acquire(new Object[0]);

        PreparedStatement stmt = statementPool.getStatement(connection);
        int parameterIndex = 1;
        try {

            stmt.setLong(parameterIndex++, chunk_Id);

            if (listener == null) {
                stmt.executeUpdate();
                commitChanges();
            } else {
                // skip when the chunk record is missing or already deleted
                if (listener.isVerifyBeforeDelete()) {
                    // When verification is on, a chunk whose record is missing or already marked
                    // deleted is skipped before the statement runs. The early returns still pass
                    // through the finally block, so the pooled statement always goes back to the
                    // pool.
                    BlockRecord record = getChunkByChunkId(chunk_Id, false, null, "", true);
                    if (record != null) {
                        if (record.isDeleted()) {
                            return;
                        }
                    } else {
                        return;
                    }
                }

                // Any SQLException from the query, from reading the row or from removeBlock is
                // passed to the listener instead of being thrown to the caller.
                try {
                    ResultSet rset = stmt.executeQuery();
                    try {
                        // Only the first returned row is used. If no row comes back, the listener
                        // is not called and no block is removed.
                        if (rset.next()) {
                            long blockId = rset.getLong(1);
                            
                            final long destId = rset.getLong(2);
                            int chunkNo = rset.getInt(3);
                            // The listener hears about the chunk before its block is removed, so
                            // it sees the chunk while removeBlock has not yet run.
                            listener.onChunkDeleting(chunk_Id, destId, chunkNo);
                            
                            removeBlock(blockId, listener);
                        }
                    }
                    finally {
                        rset.close();
                    }
                
                }
                catch (SQLException e) {
                    listener.onDeleteError(e, chunk_Id);
                }
            }
        } finally {
            statementPool.returnStatement(stmt);
        }
    }

    /**
     * On success the result set, the statement and its pool move to the returned iterator, which
     * must be closed to give the statement back. Only on failure are they released here, before
     * the exception is rethrown.
     */
    public DatabaseBackupFileIterator getFileInLaterSnapshot(BackupFile backupFile) throws SQLException {
        PreparedStatementPool statementPool = statements[BlockDB$SQLStatement.GetBackupFileInLaterSnapshot.ordinal()].acquire(new Object[0]);        
        PreparedStatement stmt = statementPool.getStatement(connection);
        int parameterIndex = 1;
        ResultSet rset = null;
        try {
            stmt.setString(parameterIndex++, backupFile.getParent());
            stmt.setString(parameterIndex++, backupFile.getName());
            stmt.setLong(parameterIndex++, backupFile.getLongBackupJob());
            
            rset = stmt.executeQuery();
            return new DatabaseBackupFileIterator(rootPath, rset, 
                stmt, false, statementPool, this);
        } 
        catch (SQLException e) {
            if (rset != null) {
                rset.close();
            }
            statementPool.returnStatement(stmt);
            throw e;
        }

    }

    /**
     * Each row is committed on its own, so a later failing row does not undo rows already copied.
     * The same holds for the other three insert helpers below.
     */
    private synchronized void insertBlockFileRow(ResultSet tmpBlockFileResultSet) throws SQLException {
        PreparedStatementPool statementPool = statements[BlockDB$SQLStatement.RebuildInsertBlockFile.ordinal()].acquire(new Object[0]);
        
        PreparedStatement ps = statementPool.getStatement(connection);
        try {
            // The statement returned by the column setter replaces ps, and that returned statement
            // is the one given back to the pool.
            ps = FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertBlockFile(ps, tmpBlockFileResultSet);
            ps.executeUpdate();
            commitChanges();
        }
        finally {
            statementPool.returnStatement(ps);
        }
    }

    private synchronized void insertChunkRow(ResultSet tmpChunkFileResultSet) throws SQLException {
        PreparedStatementPool statementPool = statements[BlockDB$SQLStatement.RebuildInsertChunk.ordinal()].acquire(new Object[0]);
        
        PreparedStatement ps = statementPool.getStatement(connection);
        try {
            ps = FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertChunk(ps, tmpChunkFileResultSet);
            ps.executeUpdate();
            commitChanges();
        }
        finally {
            statementPool.returnStatement(ps);
        }
    }

    private synchronized void insertFileChunkMapRow(ResultSet tmpFileChunkMapResultSet) throws SQLException {
        PreparedStatementPool statementPool = statements[BlockDB$SQLStatement.RebuildInsertFileChunkMap.ordinal()].acquire(new Object[0]);
        
        PreparedStatement ps = statementPool.getStatement(connection);
        try {
            ps = FileBlockTableConstant$FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertFileChunk(ps, tmpFileChunkMapResultSet);
            ps.executeUpdate();
            commitChanges();
        }
        finally {
            statementPool.returnStatement(ps);
        }
    }
    
    private synchronized void insertWholeFileDataRow(ResultSet tmpWholeFileDataResultSet) throws SQLException {
        PreparedStatementPool statementPool = statements[BlockDB$SQLStatement.RebuildInsertWholeFileData.ordinal()].acquire(new Object[0]);
        
        PreparedStatement ps = statementPool.getStatement(connection);
        try {
            ps = FileBlockTableConstant$WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertWholeFileData(ps, tmpWholeFileDataResultSet);
            ps.executeUpdate();
            commitChanges();
        }
        finally {
            statementPool.returnStatement(ps);
        }
    }
    

    /**
     * Copies every row that this database's recover statement returns into db, one committed
     * insert per row. A bad row is logged and skipped. A failure while listing is logged, not
     * thrown, and ends the copy early.
     */
    private void recoverBlockFile(BlockDB db, GeneralEvent event) throws SQLException {
        String tableName = "blockFile";
        long count = 0;
        // -1 means the table size is unknown, so progress is logged without a percentage.
        long total = -1;
        try {
           total = getTableSize(tableName);
        }
        catch(Throwable e) {
            // can't get total, but is ok, just no percent
        }

        // log start
        logRebuildProgressNow(tableName, -1, total, event, true);

        PreparedStatementPool statementPool = statements[BlockDB$SQLStatement.RebuildRecoverBlockFile.ordinal()].acquire(new Object[0]);
        
        PreparedStatement ps = statementPool.getStatement(connection);
        try {
            ResultSet rset = ps.executeQuery();
            try {
                while (rset.next()) {
                    try {
                        db.insertBlockFileRow(rset);

                        if (rebuildDebug)
                            event.fireHideInfoEvent(
                                "Insert blockFile"
                                + ", id = " + rset.getInt(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.ID.getColumnName())
                                + ",backupByJob = " + rset.getLong(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName())
                                + ",blockSeq = " + rset.getInt(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_SEQ.getColumnName())
                                + ",chunkNo = " + rset.getInt(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.CHUNK_NO.getColumnName())
                                + ",blockEncrypt = " + rset.getBoolean(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_ENCRYPT.getColumnName())
                                + ",destId = " + rset.getLong(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.DEST_ID.getColumnName())
                                + ",fileSize = " + rset.getInt(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.FILE_SIZE.getColumnName())
                                + ",originalFileSize = " + rset.getInt(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.ORIGINAL_FILE_SIZE.getColumnName())
                                + ",sharedBlock = " + rset.getBoolean(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.SHARED_BLOCK.getColumnName())
                                + ",shrinkCount = " + rset.getByte(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.SHRINK_COUNT.getColumnName())
                                + ",crc = " + rset.getObject(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.CRC.getColumnName())
                                + ",sValicationChecksum = " + rset.getObject(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.VALIDATION_CHECKSUM.getColumnName()));

                        // log progress
                        count++;
                        // The mask test only works because the interval is a power of two. count
                        // is raised before the test, so the first progress line comes at row
                        // 131072, then 262144, and so on. Rows that fail to insert are not
                        // counted.
                        if ((count & (0x1FFFF)/*131071*/) == 0l/*reach interval 131072*/) {
                            logRebuildProgress(tableName, count, total, event);
                        }
                    }
                    catch(Throwable e) {
                        // Reading the row again to build this message can throw too. That
                        // exception reaches the outer catch and ends the scan of the remaining
                        // rows.
                        event.fireHideInfoEvent("[BlockDB.recoverBlockFile] Fail to insert: id = " + rset.getInt(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.ID.getColumnName())
                        + ",backupByJob = " + rset.getLong(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName())
                        + ",blockSeq = " + rset.getInt(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_SEQ.getColumnName())
                        + ",chunkNo = " + rset.getInt(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.CHUNK_NO.getColumnName())
                        + ",blockEncrypt = " + rset.getBoolean(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_ENCRYPT.getColumnName())
                        + ",destId = " + rset.getLong(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.DEST_ID.getColumnName())
                        + ",fileSize = " + rset.getInt(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.FILE_SIZE.getColumnName())
                        + ",originalFileSize = " + rset.getInt(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.ORIGINAL_FILE_SIZE.getColumnName())
                        + ",sharedBlock = " + rset.getBoolean(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.SHARED_BLOCK.getColumnName())
                        + ",shrinkCount = " + rset.getByte(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.SHRINK_COUNT.getColumnName())
                        + ",crc = " + rset.getObject(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.CRC.getColumnName())
                        + ",sValicationChecksum = " + rset.getObject(FileBlockTableConstant$BLOCK_COLUMNS_ORDER_IN_DB.VALIDATION_CHECKSUM.getColumnName())
                        + " to blockFile table. Reason = " + e.getMessage());
                    }
                }
            }
            catch(Throwable e) {
                event.fireHideInfoEvent("[BlockDB.recoverBlockFile] Fail to list blockFile table. Reason = " + e.getMessage());
            }
            finally {
                rset.close();
            }
        }
        finally {
            statementPool.returnStatement(ps);
           // The final progress line is logged from the finally block, so it appears even when the
           // scan stopped early.
           logRebuildProgressNow(tableName, count, total, event, true);
        }
    }


    /**
     * Same flow as recoverBlockFile, applied to the chunk table.
     */
    private void recoverChunk(BlockDB db, GeneralEvent event) throws SQLException {
        String tableName = "chunk";
        long count = 0;
        long total = -1;
        try {
           total = getTableSize(tableName);
        }
        catch(Throwable e) {
            // can't get total, but is ok, just no percent
        }

        // log start
        logRebuildProgressNow(tableName, -1, total, event, true);

        PreparedStatementPool statementPool = statements[BlockDB$SQLStatement.RebuildRecoverChunk.ordinal()].acquire(new Object[0]);
        
        PreparedStatement ps = statementPool.getStatement(connection);
        try {
            ResultSet rset = ps.executeQuery();
            try {
                while (rset.next()) {
                    try {
                        db.insertChunkRow(rset);

                        if (rebuildDebug)
                            event.fireHideInfoEvent(
                                "Insert chunk"
                                 +", id = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.ID.getColumnName())
                                 +",offset = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName())
                                 +",length = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.LENGTH.getColumnName())
                                 +",originalLength = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.ORIGINAL_LENGTH.getColumnName())
                                 +",crypto = " + rset.getLong(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName())
                                 +",type = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.TYPE.getColumnName())
                                 +",rawChecksum = " + rset.getByte(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM.getColumnName())
                                 +",rawChecksumType = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM_TYPE.getColumnName())
                                 +",checksum = " + rset.getByte(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.CHECKSUM.getColumnName())
                                 +",checksumType = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.CHECKSUM_TYPE.getColumnName())
                                 +",completed = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName())
                                 +",blockId = " + rset.getLong(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.BLOCK_ID.getColumnName())
                                 +", restoreDrillStatus = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnName())
                                 +", restoreDrillStatus = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnName())
                                 +", restoreDrillStatus = " + rset.getLong(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnName()));

                        // log progress
                        count++;
                        if ((count & (0x1FFFF)/*131071*/) == 0l/*reach interval 131072*/) {
                            logRebuildProgress(tableName, count, total, event);
                        }
                    }
                    catch(Throwable e) {
                        // As in recoverBlockFile, an exception while reading the row for this
                        // message ends the whole scan through the outer catch.
                        event.fireHideInfoEvent("[BlockDB.recoverChunk] Fail to insert: id = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.ID.getColumnName())
                        +",offset = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName())
                        +",length = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.LENGTH.getColumnName())
                        +",originalLength = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.ORIGINAL_LENGTH.getColumnName())
                        +",crypto = " + rset.getLong(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName())
                        +",type = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.TYPE.getColumnName())
                        +",rawChecksum = " + rset.getByte(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM.getColumnName())
                        +",rawChecksumType = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM_TYPE.getColumnName())
                        +",checksum = " + rset.getByte(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.CHECKSUM.getColumnName())
                        +",checksumType = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.CHECKSUM_TYPE.getColumnName())
                        +",completed = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName())
                        +",blockId = " + rset.getLong(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.BLOCK_ID.getColumnName())
                        +"restoreDrillStatus = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnName())
                        +", restoreDrillStatus = " + rset.getInt(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnName())
                        +", restoreDrillStatus = " + rset.getLong(FileBlockTableConstant$CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnName())
                        + " to chunk table. Reason = " + e.getMessage());
                    }
                }
            }
            catch(Throwable e) {
                event.fireHideInfoEvent("[BlockDB.recoverChunk] Fail to list chunk table. Reason = " + e.getMessage());
            }
            finally {
                rset.close();
            }
        }
        finally {
            statementPool.returnStatement(ps);
            logRebuildProgressNow(tableName, count, total, event, true);
        }
    }

    static final String fileLookupExcludingIdQuery = BlockDB.fileLookupQuery + " AND file.id != ? LIMIT 1";

    /**
     * Rows come grouped by parent path and sorted by name within each parent.
     */
    static final String listAllDirsQuery = "SELECT " + StringUtil.merge(BlockDB.dirColumns, ",", 1, BlockDB.dirColumns.length - 1)
            + " FROM dir INNER JOIN permission ON dir.permission_id = permission.id INNER JOIN dirPath" + BlockDB.dirPathIndexHint
            + " ON dir.parent_id = dirPath.id ORDER BY dirPath.path ASC, dir.name ASC";

    static final String fileByMigrateDummyJobQuery = BlockDB.fileSelectPrefix + " WHERE " + BackupDBConstant.FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB + " = ?"
            + BlockDB.fileSelectSuffix;

    /**
     * Same probe as firstDirIdQuery, but files of size 0 are ignored.
     */
    static final String firstNonZeroSizedFileIdQuery = "SELECT " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()
            + " FROM file WHERE " + BackupDBConstant.FILE_COLUMNS.FILE_SIZE + " > 0 LIMIT 1";

    /**
     * All five columns must match; if several rows match, LIMIT 1 returns just one of them.
     */
    static final String findFileIdQuery = "SELECT " + BackupDBConstant.FILE_COLUMNS.ID
            + " FROM file WHERE file.parent_id = ? AND file.name = ? AND file.backup_in_job = ? AND file.backup_by_job = ? AND file.type = ? LIMIT 1";

    public static final String recycleBinEntryQuery = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
            + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

    public static final String recycleBinAllQuery = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
            + " FROM recycleBin";

    /**
     * Descending parent_path puts deeper paths first, since a prefix sorts lower: "/a/b" comes
     * before "/a". Children are therefore returned ahead of their parents.
     */
    public static final String recycleBinExpiredQuery = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
            + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";

    /**
     * The filter uses the enum ordinal, so reordering the FileSystemObjectType constants changes
     * which stored rows are counted.
     */
    public static final String recycleBinFileCountQuery = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = "
            + com.ixdaria.ani.fsutil.FileSystemObjectType.FILE.ordinal();

    /**
     * A file appears once for each of its chunks that lives in the given block, with the matching
     * chunk id as the extra column.
     */
    public static final String fileByBlockChunkQuery = buildFileSelectQuery(new String[]{"m.chunk_id"})
            + " INNER JOIN fileChunkMap m ON m.file_id = file.id INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile blk ON blk.id = c.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?"; 

    /**
     * Copies every fileChunkMap row read from this database into sourceDB. A row that fails to
     * insert is logged and skipped. A failure while listing is logged and ends the copy without
     * throwing; only obtaining the statement can throw.
     */
    private void recoverFileChunkMap(BlockDB sourceDB, GeneralEvent eventLogger) throws SQLException {
        String sourceTable = "fileChunkMap";
        long sourceTableRecercount = 0;
        long sourceTableSize = -1L;
        try {
            // The size is used only in progress messages; -1 means it is unknown.
            sourceTableSize = getTableSize(sourceTable);
        }
        catch (Throwable t) {
            // the table size is optional; proceed without it
        }
        // A count of -1 marks the start of the copy.
        logRebuildProgressNow(sourceTable, -1L, sourceTableSize, eventLogger, true);

        final StatementTemplate template = statements[SQLStatement.RebuildRecoverFileChunkMap.ordinal()];
        final PreparedStatementPool pool2 = template.create();
        final PreparedStatement statement2 = pool2.getStatement(connection);
        try {
            final ResultSet rs = statement2.executeQuery();
            try {
                while (rs.next()) {
                    try {
                        sourceDB.insertFileChunkMapRow(rs);
                        if (rebuildDebug) {
                            eventLogger.fireHideInfoEvent("Insert " + sourceTable + ", fileChunkNum = "
                                    + rs.getInt(FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.FILE_CHUNK_NUM.getColumnName())
                                    + ",subChunkSeq = "
                                    + rs.getInt(FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.SUB_CHUNK_SEQ.getColumnName())
                                    + ",fileId = "
                                    + rs.getInt(FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.FILE_ID.getColumnName())
                                    + ",chunkId = "
                                    + rs.getInt(FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.CHUNK_ID.getColumnName())
                                    + ",offset = "
                                    + rs.getLong(FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName()));
                        }

                        // report progress every 0x20000 rows
                        sourceTableRecercount++;
                        // 0x1ffff is 131071, so progress is logged at 131072, 262144 and so on.
                        // Only rows that were inserted are counted, because a failed insert skips
                        // the increment.
                        if ((sourceTableRecercount & 0x1ffff) == 0) {
                            logRebuildProgress(sourceTable, sourceTableRecercount, sourceTableSize, eventLogger);
                        }
                    }
                    catch (Throwable t) {
                        // If reading these columns throws, the exception reaches the outer catch
                        // and the whole listing stops.
                        eventLogger.fireHideInfoEvent("[BlockDB.recoverFileChunkMap] Fail to insert: fileChunkNum = "
                                + rs.getInt(FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.FILE_CHUNK_NUM.getColumnName())
                                + ",subChunkSeq = "
                                + rs.getInt(FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.SUB_CHUNK_SEQ.getColumnName())
                                + ",fileId = "
                                + rs.getInt(FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.FILE_ID.getColumnName())
                                + ",chunkId = "
                                + rs.getInt(FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.CHUNK_ID.getColumnName())
                                + ",offset = "
                                + rs.getLong(FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName())
                                + " to " + sourceTable + " table. Reason = " + t.getMessage());
                    }
                }
            }
            catch (Throwable t) {
                eventLogger.fireHideInfoEvent("[BlockDB.recoverFileChunkMap] Fail to list " + sourceTable + " table. Reason = " + t.getMessage());
            }
            finally {
                rs.close();
            }
        }
        finally {
            pool2.returnStatement(statement2);
            // Runs even after a failure, so the final count reports the rows actually inserted.
            logRebuildProgressNow(sourceTable, sourceTableRecercount, sourceTableSize, eventLogger, true);
        }
    }

    /**
     * Same pattern as recoverFileChunkMap, applied to the wholeFileData table: per-row failures
     * are logged and skipped, and progress is logged every 131072 rows.
     */
    private void recoverDeletedByJobTable(BlockDB sourceDB, GeneralEvent eventLogger) throws SQLException {
        String sourceTable = "wholeFileData";
        long sourceTableRecercount = 0;
        long sourceTableSize = -1L;
        try {
            sourceTableSize = getTableSize(sourceTable);
        }
        catch (Throwable t) {
            // the table size is optional; proceed without it
        }
        logRebuildProgressNow(sourceTable, -1L, sourceTableSize, eventLogger, true);

        final StatementTemplate template = statements[SQLStatement.RebuildRecoverWholeFileData.ordinal()];
        final PreparedStatementPool pool2 = template.create();
        final PreparedStatement statement2 = pool2.getStatement(connection);
        try {
            final ResultSet rs = statement2.executeQuery();
            try {
                while (rs.next()) {
                    try {
                        sourceDB.insertWholeFileDataRow(rs);
                        if (rebuildDebug) {
                            eventLogger.fireHideInfoEvent("Insert " + sourceTable + ", id = "
                                    + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.ID.getColumnName())
                                    + ",offset = "
                                    + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName())
                                    + ",length = "
                                    + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.LENGTH.getColumnName())
                                    + ",originalLength = "
                                    + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.ORIGINAL_LENGTH.getColumnName())
                                    + ",crypto = "
                                    + rs.getLong(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName())
                                    + ",rawChecksum = "
                                    + rs.getByte(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM.getColumnName())
                                    + ",rawChecksumType = "
                                    + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM_TYPE.getColumnName())
                                    + ",checksum = "
                                    + rs.getByte(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CHECKSUM.getColumnName())
                                    + ",checksumType = "
                                    + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CHECKSUM_TYPE.getColumnName())
                                    + ",completed = "
                                    + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName())
                                    + ",blockId = "
                                    + rs.getLong(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.BLOCK_ID.getColumnName()));
                        }

                        // report progress every 0x20000 rows
                        sourceTableRecercount++;
                        if ((sourceTableRecercount & 0x1ffff) == 0) {
                            // Fires at 131072, 262144 and so on; failed inserts are not counted.
                            logRebuildProgress(sourceTable, sourceTableRecercount, sourceTableSize, eventLogger);
                        }
                    }
                    catch (Throwable t) {
                        eventLogger.fireHideInfoEvent("[BlockDB.recoverWholeFileData] Fail to insert: id = "
                                + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.ID.getColumnName())
                                + ",offset = "
                                + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName())
                                + ",length = "
                                + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.LENGTH.getColumnName())
                                + ",originalLength = "
                                + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.ORIGINAL_LENGTH.getColumnName())
                                + ",crypto = "
                                + rs.getLong(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName())
                                + ",rawChecksum = "
                                + rs.getByte(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM.getColumnName())
                                + ",rawChecksumType = "
                                + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM_TYPE.getColumnName())
                                + ",checksum = "
                                + rs.getByte(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CHECKSUM.getColumnName())
                                + ",checksumType = "
                                + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.CHECKSUM_TYPE.getColumnName())
                                + ",completed = "
                                + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName())
                                + ",blockId = "
                                + rs.getLong(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.BLOCK_ID.getColumnName())
                                + "restoreDrillStatus = "
                                + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnName())
                                + ", restoreDrillStatus = "
                                + rs.getInt(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnName())
                                + ", restoreDrillStatus = "
                                + rs.getLong(FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnName())
                                + " to " + sourceTable + " table. Reason = " + t.getMessage());
                    }
                }
            }
            catch (Throwable t) {
                eventLogger.fireHideInfoEvent("[BlockDB.recoverWholeFileData] Fail to list " + sourceTable + " table. Reason = " + t.getMessage());
            }
            finally {
                rs.close();
            }
        }
        finally {
            pool2.returnStatement(statement2);
            logRebuildProgressNow(sourceTable, sourceTableRecercount, sourceTableSize, eventLogger, true);
        }
    }

    /**
     * Runs the generated SQL on a plain statement, not a pooled one, and then calls refresh(true).
     * Any failure goes through rethrow, and refresh is skipped.
     */
    public synchronized void executeProductTypeUpdate(com.ixdaria.afc.bfs.cloud.IConstant.ProductType productType, boolean isProductTypeA2A) {
        try {
            final String backupJobSQL = buildBackupJobInsertSql(productType, isProductTypeA2A);

            final Connection conn = connection;
            final Statement stmt = conn.createStatement();
            try {
                stmt.executeUpdate(backupJobSQL);
            }
            finally {
                // Closed even when executeUpdate fails.
                stmt.close();
            }

            refresh(true);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Unlike most methods here this one is not synchronized, so it relies on the pool for
     * statement handling.
     */
    public void createV2V3MigrateIndex() {
        try {
            final Connection conn = connection;
            final StatementTemplate template = statements[SQLStatement.CreateV2V3MigrateIndex.ordinal()];
            final PreparedStatementPool pool = template.create();
            final PreparedStatement statement = pool.getStatement(conn);
            try {
                statement.executeUpdate();
            }
            finally {
                pool.returnStatement(statement);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * A negative id or a missing block, returned as EmptyBlockRecord, makes this a no-op. Locks
     * are taken in the order this object, then blockCache; taking them in the opposite order
     * elsewhere could deadlock.
     */
    public synchronized void removeBlock(long blockId, BlockDeleteCallback checker) throws SQLException {
        if (blockId < 0) {
            return;
        }

        BlockRecord blk = getBlockData(blockId);
        if (blk instanceof EmptyBlockRecord) {
            return;
        } else {
            String key = blk.getKey();

            // The delete and the cache removal happen under the same lock, so code that reads the
            // cache under that lock never sees the key after the row is gone.
            synchronized (blockCache) {
                deleteBlock(blockId, checker);
                blockCache.remove(key);
            }
        }
    }

    /**
     * Without a checker, the plain delete runs and the cache is invalidated. With a checker, the
     * result-returning statement runs, the first result row is passed to onRecord, and an
     * SQLException goes to onError instead of being thrown. invalidateCache is called only on the
     * no-checker path.
     */
    private synchronized void deleteBlock(long blockId, BlockDeleteCallback checker) throws SQLException {
        PreparedStatementPool pool = null;
        if (checker != null) {
            StatementTemplate template = statements[SQLStatement.DeleteBlockWithResult.ordinal()];
            pool = template.create();

        } else {
            StatementTemplate template = statements[SQLStatement.DeleteBlock.ordinal()];
            pool = template.create();
        }

        PreparedStatement query = pool.getStatement(connection);

        int i = 1;
        try {
            // The block id is the only bound parameter for both statements.
            query.setLong(i++, blockId);

            if (checker == null) {
                query.executeUpdate();
                invalidateCache();
            }
            else {
                try {
                    ResultSet rs = query.executeQuery();
                    try {
                        // Only the first row is reported; an empty result calls neither onRecord
                        // nor onError.
                        if (rs.next()) {
                            // Columns are read by position 1 to 10, so this call must match the
                            // select list of DeleteBlockWithResult.
                            checker.onRecord(rs.getLong(1), rs.getLong(2), rs.getInt(3), rs.getInt(4), rs.getBoolean(5), rs.getLong(6), rs.getLong(7), rs.getLong(8), rs.getBoolean(9), rs.getInt(10));
                        }
                    }
                    finally {
                        rs.close();
                    }
                }
                catch (SQLException e) {
                    checker.onError(e, blockId);
                }
            }
        }
        finally {
            pool.returnStatement(query);
        }
    }

    /**
     * Only parentId is bound. The first matching row is converted using jobPath and fileId3, and
     * null is returned when no row matches.
     */
    public FileChunk getFileChunk(String fileId1, String fileId2, long parentId, String fileId3) throws SQLException {
        final StatementTemplate template = statements[SQLStatement.GetFileDataByFileID.ordinal()];
        final PreparedStatementPool pool2 = template.create();
        final PreparedStatement statement2 = pool2.getStatement(connection);
        ResultSet rs = null;

        int i2 = 1;
        try {
            statement2.setLong(i2++, parentId);
            rs = statement2.executeQuery();
            try {
                if (rs.next()) {
                    return FileChunk.fromResultSet(rs, true, jobPath, fileId3, true);
                }
                else {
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
            pool2.returnStatement(statement2);
        }
    }

    public String getDbPath() {
        return backupSetType;
    }

    /**
     * True when the first-row probe finds no row; SQL errors reach the caller through rethrow.
     */
    public synchronized boolean isDirTableEmpty() {
        try {
            final StatementTemplate template = statements[SQLStatement.GetFirstItemFromDirTable.ordinal()];
            final PreparedStatementPool pool2 = template.create();
            final PreparedStatement statement2 = pool2.getStatement(connection);
            ResultSet rs = null;

            try {
                rs = statement2.executeQuery();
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
                pool2.returnStatement(statement2);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public synchronized boolean isFileTableEmpty() {
        try {
            final StatementTemplate template = statements[SQLStatement.GetFirstItemFromFileTable.ordinal()];
            final PreparedStatementPool pool2 = template.create();
            final PreparedStatement statement2 = pool2.getStatement(connection);
            ResultSet rs = null;

            try {
                rs = statement2.executeQuery();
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
                pool2.returnStatement(statement2);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * True when no file has a size above 0, even if the file table holds zero-sized files.
     */
    public synchronized boolean isNonZeroSizedFileTableEmpty() {
        try {
            final StatementTemplate template = statements[SQLStatement.GetFirstNonZeroSizedItemFromFileTable.ordinal()];
            final PreparedStatementPool pool2 = template.create();
            final PreparedStatement statement2 = pool2.getStatement(connection);
            ResultSet rs = null;

            try {
                rs = statement2.executeQuery();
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
                pool2.returnStatement(statement2);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * On success the statement and its pool are handed to the iterator and are not returned here.
     * Only on failure is the statement returned before the exception is rethrown.
     */
    public FileIDMissingResultIterator getV2FileIDMissingResult() throws SQLException {
        final StatementTemplate template = statements[SQLStatement.GetV2FileIDMissingResult.ordinal()];
        final PreparedStatementPool pool2 = template.create();
        final PreparedStatement statement2 = pool2.getStatement(connection);
        ResultSet rs = null;

        try {
            rs = statement2.executeQuery();
            return new FileIDMissingResultIterator(rs, statement2, pool2);
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            pool2.returnStatement(statement2);
            throw e;
        }
    }

    /**
     * Same ownership rule as getV2FileIDMissingResult: the iterator receives the statement and its
     * pool.
     */
    public ChunkIncorrectResultIterator getV2ChunkOffsetIncorrectResult() throws SQLException {
        final StatementTemplate template = statements[SQLStatement.GetV2ChunkOffsetIncorrectResult.ordinal()];
        final PreparedStatementPool pool2 = template.create();
        final PreparedStatement statement2 = pool2.getStatement(connection);
        ResultSet rs = null;

        try {
            rs = statement2.executeQuery();
            return new ChunkIncorrectResultIterator(rs, statement2, pool2);
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            pool2.returnStatement(statement2);
            throw e;
        }
    }

    /**
     * Offset is bound before chunkId; the order must match the placeholders in UpdateChunkOffset.
     * The cache is invalidated after the update.
     */
    public void updateChunkOffset(long chunkId, long offset) throws SQLException {
        final StatementTemplate template = statements[SQLStatement.UpdateChunkOffset.ordinal()];
        final PreparedStatementPool pool2 = template.create();
        final PreparedStatement statement2 = pool2.getStatement(connection);

        int i2 = 1;
        try {
            statement2.setLong(i2++, offset);
            statement2.setLong(i2++, chunkId);
            statement2.executeUpdate();
            invalidateCache();
        }
        finally {
            pool2.returnStatement(statement2);
        }
    }

    /**
     * The iterator takes ownership of the statement and pool on success. The boolean argument is
     * false here and true in getUnreferencedWholeFileData, which is the only difference between
     * the two.
     */
    public ChunkBlockIterator getUnreferencedChunks() throws SQLException {
        final StatementTemplate template = statements[SQLStatement.GetUnreferencedChunks.ordinal()];
        final PreparedStatementPool pool2 = template.create();
        final PreparedStatement statement2 = pool2.getStatement(connection);
        ResultSet rs = null;

        try {
            rs = statement2.executeQuery();
            return new ChunkBlockIterator(rs, statement2, pool2, false, jobPath, "", true, this);
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            pool2.returnStatement(statement2);
            throw e;
        }
    }

    /**
     * Same as getUnreferencedChunks except for the true flag passed to the iterator.
     */
    public ChunkBlockIterator getUnreferencedWholeFileData() throws SQLException {
        final StatementTemplate template = statements[SQLStatement.GetUnreferencedWholeFileData.ordinal()];
        final PreparedStatementPool pool2 = template.create();
        final PreparedStatement statement2 = pool2.getStatement(connection);
        ResultSet rs = null;

        try {
            rs = statement2.executeQuery();
            return new ChunkBlockIterator(rs, statement2, pool2, true, jobPath, "", true, this);
        }
        catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            pool2.returnStatement(statement2);
            throw e;
        }
    }

	static final String selectAnyFileIdSql = "SELECT " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName() + " FROM file LIMIT 1";

	static final String selectInfoValueSql = "SELECT " + DBConstant.INFO_COLUMNS.VALUE + " FROM info WHERE " + DBConstant.INFO_COLUMNS.KEY + " = ?";

	private static final String[] infoColumns = {DBConstant.INFO_COLUMNS.KEY.toString(), DBConstant.INFO_COLUMNS.VALUE.toString()};

	/**
	 * LIMIT 1 means that when several rows share parent, name, jobs and type, only one id is
	 * returned.
	 */
	static final String selectFileIdSql = "SELECT " + BackupDBConstant.FILE_COLUMNS.ID
			+ " FROM file WHERE file.parent_id = ? AND file.name = ? AND file.backup_in_job = ? AND file.backup_by_job = ? AND file.type = ? LIMIT 1";

	public static final String selectRecycleBinEntrySql = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

	/**
	 * Descending order on parent_path lists "/a/b" before "/a", so entries under a child path come
	 * before those of its parent.
	 */
	public static final String selectRecycleBinDeletedBeforeSql = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";

	/**
	 * Matches files whose chunks sit in a given block, identified by the job it was backed up by,
	 * its sequence number and its chunk number.
	 */
	public static final String selectFilesByBlockSql = buildFileSelectSql(new String[]{"m.chunk_id"})
			+ " INNER JOIN fileChunkMap m ON m.file_id = file.id INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile blk ON blk.id = c.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

	/**
	 * Maps each job id to its parsed attributes. If the query returns the same id twice, the later
	 * row replaces the earlier one.
	 */
	public Map<Long, JobAttributes> getJobSettings() throws SQLException {
		Map<Long, JobAttributes> result = new HashMap<Long, JobAttributes>();

		PreparedStatementPool pool = statements[BlockDB.SQLStatement.GetJobAttributes.ordinal()].getPool();
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			ResultSet rs = stmt.executeQuery();
			try {
				while (rs.next()) {
					long jobId = rs.getLong(1);
					String attributes = rs.getString(2);
					result.put(jobId, new JobAttributes(attributes));
				}
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(stmt);
		}
		return result;
	}

	/*
	 * Adds every job referenced by the file table but missing from the known jobs.
	 */
	public boolean syncMissingJobs(GeneralEvent event) {
		try {
			boolean result = false;

			Set<Long> existingJobs = new HashSet<Long>();
			for (BackupJobRef allJob : getExistingJobs((com.ixdaria.afc.bfs.cloud.IConstant.BackupJobType) null)) {
				existingJobs.add(allJob.getJobId());
			}

			Map<Long, JobAttributes> jobSettings = getJobSettings();
			PreparedStatementPool pool = statements[SQLStatement.GetJobsFromFileTable.ordinal()].getPool();
			PreparedStatement stmt = pool.getStatement(connection);
			try {
				ResultSet rs = stmt.executeQuery();
				try {
					while (rs.next()) {
						long jobId = rs.getLong(1);
						if (existingJobs.contains(jobId)) {
							continue;
						}

						// When stored attributes exist, the product type comes from them and the
						// debug output names them. Otherwise the job is inserted as UNKNOWN with
						// the shared listener.
						JobAttributes jobAtt = jobSettings.get(jobId);
						if (jobAtt != null) {
							// Output goes to standard output prefixed with the job's attributes,
							// unlike the shared listener, which writes to standard error.
							AppInfo jobListener = new AppInfo() {

								@Override
								public void debug(int type, String id, String appVersion, String filename, int linenumber, String key, String value) {
									System.out.printf("%s.debug(%d, %s, %s, %s, %d, %s, %s)%n", jobAtt, type, id, appVersion, filename, linenumber, key,
											value);
								}

								@Override
								public void debug(int type, String id, String appVersion, String filename, int linenumber, String key, Throwable value) {
									System.out.printf("%s.debug()", jobAtt);
									value.printStackTrace(System.out);
								}

							};

							insertDeletedByJob(jobId, com.ixdaria.afc.bfs.cloud.IConstant.BackupJobType.BACKUP, com.ixdaria.afc.bfs.cloud.IConstant.ProductType.getInstance(jobAtt.getJobId()), jobListener);
						} else {
							insertDeletedByJob(jobId, com.ixdaria.afc.bfs.cloud.IConstant.BackupJobType.BACKUP, com.ixdaria.afc.bfs.cloud.IConstant.ProductType.UNKNOWN, listener);
						}
						existingJobs.add(jobId);
						result = true;
						if (event != null) {
							event.fireHideInfoEvent(jobId);
						}
					}
				} finally {
					rs.close();
				}
			} finally {
				pool.returnStatement(stmt);
			}
			// The commit runs only when at least one job was inserted, so a database with no
			// missing jobs is left untouched.
			if (result) {
				commitMissingJobs();
			}
			return result;
		} catch (Throwable thrown) {
			// Any Throwable, checked or not, leaves through rethrow, so callers do not declare
			// SQLException.
			throw rethrow(thrown);
		}
	}

	public String getIndexBugfixVersion() {
		return getInfoValue("index_bugfix_version");
	}

	/**
	 * The key is inserted when absent and updated otherwise, so exactly one info row per key is
	 * kept.
	 */
	public void setIndexBugfixVersion(String version) {
		String key = "index_bugfix_version";
		if (getInfoValue(key) == null) {
			insertInfo(key, version);
		} else {
			updateInfo(key, version);
		}
	}

	/**
	 * Returns one "[name:value]" group per row, in query order, or an empty string when there are
	 * no rows.
	 */
	public String getAutoincrementInfo() {
		try {
			String s = "";
			PreparedStatementPool pool = statements[BlockDB.SQLStatement.GetAutoincrementInfo.ordinal()].getPool();
			PreparedStatement pStmt = pool.getStatement(connection);
			ResultSet rs = null;
			try {
				rs = pStmt.executeQuery();
				while (rs.next()) {
					s += "[" + rs.getString(1) + ":" + rs.getString(2) + "]";
				}
			} finally {
				if (rs != null) {
					rs.close();
				}
				pool.returnStatement(pStmt);
			}
			return s;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Returns null when no row matches the name. Otherwise the value comes from the second column.
	 */
	public Long getAutoincrementValueByName(String name) throws SQLException {
		String s = "";
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.GetAutoincrementInfoByName.ordinal()].getPool();
		PreparedStatement pStmt = pool.getStatement(connection);
		ResultSet rs = null;
		try {
			int index = 1;
			pStmt.setString(index++, name);
			rs = pStmt.executeQuery();
			if (!rs.next()) {
				return null;
			}
			return rs.getLong(2);
		} finally {
			if (rs != null) {
				rs.close();
			}
			pool.returnStatement(pStmt);
		}
	}

	public DatabaseBackupFileIterator listDummyChecksumFiles() throws SQLException {
		ResultSet rs = null;

		// On success the statement is handed to the iterator. Only a failed query returns it to
		// the pool here.
		final PreparedStatementPool pool = statements[BlockDB.SQLStatement.GetFileIDReferencingDummyChecksumFileChunk.ordinal()].getPool();
		final PreparedStatement pst = pool.getStatement(connection);
		try {
			rs = pst.executeQuery();
			return new FileIDBackupFileIterator(rootPath, rs, pst, false, pool, this);
		} catch (SQLException e) {
			pool.returnStatement(pst);
			throw e;
		}
	}

	public String getIndexOneTimeFixedVersion() {
		return getInfoValue("index_one_time_fixed_version");
	}

	/**
	 * Stores the given version and returns the previous one.
	 */
	public synchronized String swapIndexOneTimeFixedVersion(String version) {
		String key = "index_one_time_fixed_version";
		String result = getInfoValue(key);
		if (result == null) {
			insertInfo(key, version);
		} else {
			updateInfo(key, version);
		}
		return result;
	}

	public String getM365ForceMigrateVersion() {
		return getInfoValue("m365_force_migrate_version");
	}

	public synchronized String swapM365ForceMigrateVersion(String version) {
		String key = "m365_force_migrate_version";
		String result = getInfoValue(key);
		if (result == null) {
			insertInfo(key, version);
		} else {
			updateInfo(key, version);
		}
		return result;
	}

	/**
	 * Never returns null: a missing row or a row that fails to read both give an EmptyBlockRecord.
	 */
	public BlockRecord getBlockData(long blockID) throws SQLException {
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.GetBlockDataByBlockID.ordinal()].getPool();
		PreparedStatement pStmt = pool.getStatement(connection);
		try {
			int index = 1;
			pStmt.setLong(index++, blockID);
			ResultSet rs = pStmt.executeQuery();
			try {
				if (rs.next()) {
					return new BlockRecord(rs);
				}
			} catch (SQLException e) {
				// a row that cannot be read yields an empty record
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(pStmt);
		}
		return new EmptyBlockRecord();
	}

	/**
	 * Unlike getBlockData, a missing row throws instead of yielding a default such as 0.
	 */
	public long getChunkTotalOriginalSize(long file_id) throws SQLException {
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.GetChunkTotalOriginalSize.ordinal()].getPool();
		PreparedStatement pStmt = pool.getStatement(connection);
		try {
			int index = 1;
			pStmt.setLong(index++, file_id);
			ResultSet rs = pStmt.executeQuery();
			try {
				if (rs.next()) {
					return rs.getLong(1);
				}
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(pStmt);
		}
		throw new SQLException("Cannot get chunk total original size of file with ID " + file_id);
	}

	public DatabaseBackupFileIterator listTeamsDirectory(String name, String parentSiteInternalId) throws SQLException {
		PreparedStatementPool pool = statements[SQLStatement.ListTeamsDir.ordinal()].getPool();
		PreparedStatement pStmt = pool.getStatement(connection);
		try {
			int i = 1;
			// The site id fills the first two parameters, then the fixed "0", then the name.
			pStmt.setString(i++, parentSiteInternalId);
			pStmt.setString(i++, parentSiteInternalId);
			pStmt.setString(i++, "0");
			pStmt.setString(i++, name);

			ResultSet rs = pStmt.executeQuery();
			return new DatabaseBackupFileIterator(rootPath, rs, pStmt, true, pool, this);
		} catch (SQLException e) {
			pool.returnStatement(pStmt);
			throw e;
		}
	}

	public DatabaseBackupFileIterator listChatMessages(String name, String p_p, int offset, int limit, long startTime, long endTime) throws SQLException {
		boolean pointInTime = p_p != null && !"".equals(p_p);
		PreparedStatementPool pool;
		if (pointInTime) {
			pool = statements[BlockDB.SQLStatement.ListChatMessagesWithSizeLimitByPointInTime.ordinal()].getPool();
		} else {
			pool = statements[BlockDB.SQLStatement.ListChatMessagesWithSizeLimit.ordinal()].getPool();
		}
		PreparedStatement pStmt = pool.getStatement(connection);
		// message sort keys are a fixed base time minus the message time
		String startTimeStr = Long.toString(32503680000000L - startTime);
		String endTimeStr = Long.toString(32503680000000L - endTime);

		try {
			int i = 1;
			pStmt.setString(i++, name);
			// A non-empty p_p must parse as a long, and that value is bound twice, followed by a
			// fixed 0. An empty or null p_p selects the statement without these three parameters.
			if (pointInTime) {
				long pointInTimeLong = Long.parseLong(p_p);
				pStmt.setLong(i++, pointInTimeLong);
				pStmt.setLong(i++, pointInTimeLong);
				pStmt.setLong(i++, 0);
			}
			pStmt.setString(i++, endTimeStr);
			pStmt.setString(i++, startTimeStr);
			// SQLite treats LIMIT -1 as no limit, so a zero or negative limit returns every row
			// from the offset on.
			pStmt.setInt(i++, (limit > 0) ? limit : -1);
			pStmt.setInt(i++, offset);

			ResultSet rs = pStmt.executeQuery();
			// On success the statement and pool go with the iterator. This method returns the
			// statement to the pool only when binding or the query throws SQLException.
			return new DatabaseBackupFileIterator(rootPath, rs, pStmt, true, pool, this);
		} catch (SQLException e) {
			pool.returnStatement(pStmt);
			throw e;
		}
	}

	public DatabaseBackupFileIterator listChannelMessages(String name, String p_p, int offset, int limit, long startTime, long endTime) throws SQLException {
		boolean pointInTime = p_p != null && !"".equals(p_p);
		PreparedStatementPool pool;
		if (pointInTime) {
			pool = statements[BlockDB.SQLStatement.ListChannelMessagesWithSizeLimitByPointInTime.ordinal()].getPool();
		} else {
			pool = statements[BlockDB.SQLStatement.ListChannelMessagesWithSizeLimit.ordinal()].getPool();
		}

		PreparedStatement pStmt = pool.getStatement(connection);
		String startTimeStr = Long.toString(32503680000000L - startTime);
		String endTimeStr = Long.toString(32503680000000L - endTime);

		try {
			int i = 1;
			pStmt.setString(i++, name);
			if (pointInTime) {
				long pointInTimeLong = Long.parseLong(p_p);
				pStmt.setLong(i++, pointInTimeLong);
				pStmt.setLong(i++, pointInTimeLong);
				pStmt.setLong(i++, 0);
			}
			pStmt.setString(i++, endTimeStr);
			pStmt.setString(i++, startTimeStr);
			pStmt.setInt(i++, (limit > 0) ? limit : -1);
			pStmt.setInt(i++, offset);

			ResultSet rs = pStmt.executeQuery();
			return new DatabaseBackupFileIterator(rootPath, rs, pStmt, true, pool, this);
		} catch (SQLException e) {
			pool.returnStatement(pStmt);
			throw e;
		}
	}

	public DatabaseBackupFileIterator listChannelReplyMessages(String name, String p_p, long startTime, long endTime) throws SQLException {
		boolean pointInTime = p_p != null && !"".equals(p_p);
		PreparedStatementPool pool;
		if (pointInTime) {
			pool = statements[BlockDB.SQLStatement.ListChannelReplyMessagesByPointInTime.ordinal()].getPool();
		} else {
			pool = statements[BlockDB.SQLStatement.ListChannelReplyMessages.ordinal()].getPool();
		}

		PreparedStatement pStmt = pool.getStatement(connection);
		String startTimeStr = Long.toString(32503680000000L - startTime);
		String endTimeStr = Long.toString(32503680000000L - endTime);

		try {
			int i = 1;
			pStmt.setString(i++, name);
			if (pointInTime) {
				long pointInTimeLong = Long.parseLong(p_p);
				pStmt.setLong(i++, pointInTimeLong);
				pStmt.setLong(i++, pointInTimeLong);
				pStmt.setLong(i++, 0);
			}
			pStmt.setString(i++, endTimeStr);
			pStmt.setString(i++, startTimeStr);

			ResultSet rs = pStmt.executeQuery();
			return new DatabaseBackupFileIterator(rootPath, rs, pStmt, true, pool, this);
		} catch (SQLException e) {
			pool.returnStatement(pStmt);
			throw e;
		}
	}

	public DatabaseBackupFileIterator listTeamsMessageHostedContents(String name, String p_p) throws SQLException {
		boolean pointInTime = p_p != null && !"".equals(p_p);
		PreparedStatementPool pool;
		if (pointInTime) {
			pool = statements[BlockDB.SQLStatement.ListTeamsMessageHostedContentsByPointInTime.ordinal()].getPool();
		} else {
			pool = statements[BlockDB.SQLStatement.ListTeamsMessageHostedContents.ordinal()].getPool();
		}

		PreparedStatement pStmt = pool.getStatement(connection);
		try {
			int i = 1;
			pStmt.setString(i++, name);
			if (pointInTime) {
				long pointInTimeLong = Long.parseLong(p_p);
				pStmt.setLong(i++, pointInTimeLong);
				pStmt.setLong(i++, pointInTimeLong);
				pStmt.setLong(i++, 0);
			}

			ResultSet rs = pStmt.executeQuery();
			return new DatabaseBackupFileIterator(rootPath, rs, pStmt, false, pool, this);
		} catch (SQLException e) {
			pool.returnStatement(pStmt);
			throw e;
		}
	}

	/**
	 * Unlike the other Teams listings, this one walks the whole result set before returning, so
	 * the caller gets a complete list. It does not get an open iterator.
	 */
	public List<RestoreFile> listTeamsMessageAttachments(String name, String p_p, long startTime, long endTime) throws SQLException {
		boolean pointInTime = p_p != null && !"".equals(p_p);
		PreparedStatementPool pool;
		if (pointInTime) {
			pool = statements[BlockDB.SQLStatement.ListTeamsMessageAttachmentsByPointInTime.ordinal()].getPool();
		} else {
			pool = statements[BlockDB.SQLStatement.ListTeamsMessageAttachments.ordinal()].getPool();
		}
		PreparedStatement pStmt = pool.getStatement(connection);
		String startTimeStr = Long.toString(32503680000000L - startTime);
		String endTimeStr = Long.toString(32503680000000L - endTime);

		ResultSet rs = null;
		DatabaseBackupFileIterator iterator = null;
		try {
			int i = 1;
			pStmt.setString(i++, name);
			if (pointInTime) {
				long pointInTimeLong = Long.parseLong(p_p);
				pStmt.setLong(i++, pointInTimeLong);
				pStmt.setLong(i++, pointInTimeLong);
				pStmt.setLong(i++, 0);
			}
			pStmt.setString(i++, endTimeStr);
			pStmt.setString(i++, startTimeStr);

			rs = pStmt.executeQuery();
			iterator = new DatabaseBackupFileIterator(rootPath, rs, pStmt, false, pool, this);
			LinkedList<RestoreFile> result = new LinkedList<RestoreFile>();
			while (iterator.hasNext()) {
				BackupFile backupFile = iterator.takeNextFile();
				RestoreFile restoreFile = new RestoreFile(backupFile);
				// This value is read from the result set row the iterator has just consumed, so it
				// must stay right after takeNextFile.
				restoreFile.setExMailCCs(rs.getString(BackupDBConstant.FILE_TABLE_COLUMNS_FOR_TEAMS_ATTACHMENT.MESSAGE_LAST_DATE_MODIFIED.ordinal()));
				result.add(restoreFile);
			}
			return result;
		} catch (SQLException e) {
			try {
				if (rs != null) {
					rs.close();
				}
			} finally {
				pool.returnStatement(pStmt);
			}
			throw e;
		} finally {
			if (iterator != null) {
				iterator.refresh();
			}
		}
	}

	public ArrayList<String> getBackupSetIndexLinks() throws SQLException {
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.GetBackupSetIndexLinks.ordinal()].getPool();
		PreparedStatement pStmt = pool.getStatement(connection);
		ArrayList<String> links = new ArrayList<String>();
		try {
			ResultSet rs = pStmt.executeQuery();
			try {
				String indexLink;
				while (rs.next()) {
					indexLink = rs.getString(1);
					// The "ROOT" entry and empty links are left out of the result.
					if (!"ROOT".equals(indexLink) && !"".equals(indexLink)) {
						links.add(indexLink);
					}
				}
			} catch (SQLException e) {

			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(pStmt);
		}
		return links;
	}

	public SubchunkResultSet getSubchunks(int seq, long fileRowID) throws SQLException {
		int i = 1;
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.GetSubchunksByFileID.ordinal()].getPool();
		PreparedStatement pStmt = pool.getStatement(connection);
		ResultSet rs = null;
		try {
			// The file row id is bound before the sequence number.
			pStmt.setLong(i++, fileRowID);
			pStmt.setLong(i++, seq);
			rs = pStmt.executeQuery();
			return new SubchunkResultSet(rs, pStmt, pool, false, jobPath, "", true);
		} catch (SQLException e) {
			try {
				if (rs != null) {
					rs.close();
				}
			} finally {
				pool.returnStatement(pStmt);
			}
			throw e;
		}
	}

	public DatabaseBackupFileIterator listBackupFilesWithChunkByBlock(long checksum, int length, int blockNumber) throws SQLException {
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.GetBackupFilesWithChunkByBlock.ordinal()].getPool();
		PreparedStatement pst = pool.getStatement(connection);
		int i = 1;
		ResultSet rs = null;
		try {
			pst.setLong(i++, checksum);
			pst.setInt(i++, length);
			pst.setInt(i++, blockNumber);
			rs = pst.executeQuery();
			return new DatabaseBackupFileIterator(rootPath, rs, pst, false, pool, this);
		} catch (SQLException e) {
			if (rs != null) {
				rs.close();
			}
			pool.returnStatement(pst);
			throw e;
		}
	}

	public DatabaseBackupFileIterator listBackupFilesWithSharedBlockByBlock(long checksum, int length) throws SQLException {
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.GetBackupFilesWithSharedBlockByBlock.ordinal()].getPool();
		PreparedStatement pst = pool.getStatement(connection);
		int i = 1;
		ResultSet rs = null;
		try {
			pst.setLong(i++, checksum);
			pst.setInt(i++, length);
			// Shared blocks are matched with block number fixed at 0, whatever block is asked for.
			pst.setInt(i++, 0);
			rs = pst.executeQuery();
			return new DatabaseBackupFileIterator(rootPath, rs, pst, false, pool, this);
		} catch (SQLException e) {
			if (rs != null) {
				rs.close();
			}
			pool.returnStatement(pst);
			throw e;
		}
	}

	/**
	 * Results from the chunk match come first, then those from the shared-block match, both under
	 * the same root path.
	 */
	public DatabaseBackupFileIterator listBackupFilesWithBlock(long checksum, int length, int blockNumber) throws SQLException {
		List<DatabaseBackupFileIterator> iteratorList = new ArrayList<DatabaseBackupFileIterator>(2);
		iteratorList.add(listBackupFilesWithChunkByBlock(checksum, length, blockNumber));
		iteratorList.add(listBackupFilesWithSharedBlockByBlock(checksum, length));
		return new CombinedDatabaseBackupFileIterator(iteratorList, rootPath);
	}

	public DatabaseBackupFileIterator listBackupFilesWithIFDv3Data(long fileID, boolean listDeleted, boolean listCurrent, boolean listRetained)
			throws SQLException {
		// listDeleted alone is not enough: at least one of current or retained must be requested.
		if (!listCurrent && !listRetained) {
			throw new IllegalArgumentException("At least one of bIncludeCurrent and bIncludeRetained must be true");
		}

		// The pool depends on all three flags, so each combination uses its own statement.
		PreparedStatementPool pool = statements[BlockDB.SQLStatement.GetBackupFilesWithIFDv3DataByID.ordinal()].getPool(listDeleted, listCurrent, listRetained);
		PreparedStatement pst = pool.getStatement(connection);
		int i = 1;
		ResultSet rs = null;
		try {
			pst.setLong(i++, fileID);
			rs = pst.executeQuery();
			return new DatabaseBackupFileIterator(rootPath, rs, pst, false, pool, this);
		} catch (SQLException e) {
			if (rs != null) {
				rs.close();
			}
			pool.returnStatement(pst);
			throw e;
		}
	}

	/**
	 * Any failure, including SQLException, is passed through rethrow.
	 */
	private void createRecycleBinTable() {
		try {
			PreparedStatementPool pool = statements[BlockDB.SQLStatement.CreateRecycleBinTable.ordinal()].getPool();
			PreparedStatement pStmt = pool.getStatement(connection);
			try {
				pStmt.executeUpdate();
			} finally {
				pool.returnStatement(pStmt);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	/**
	 * Both flags are read once, when the class loads, and later property changes are ignored.
	 */
	private static final boolean REBUILD_DEBUG = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));
	private static final long JOB_AFTER_EPOCH = BackupFile.encodeBackupJob("1970-01-02-00-00-00");
	/**
	 * One placeholder is generated per column, so the bind order follows FILE_COLUMN_NAMES.
	 */
	static final String INSERT_FILE_SQL = "INSERT INTO file (" + StringUtil.merge(BlockDB.FILE_COLUMN_NAMES, ",") + ") VALUES("
			+ buildPlaceholders(BlockDB.FILE_COLUMN_NAMES.length) + ")";
	static final String UPDATE_INFO_SQL = "UPDATE info SET " + DBConstant.INFO_COLUMNS.VALUE + " = ? WHERE "
			+ DBConstant.INFO_COLUMNS.KEY + " = ?";
	static final String DELETE_INFO_SQL = "DELETE FROM info WHERE " + DBConstant.INFO_COLUMNS.KEY + " = ?";
	private static final String ORDER_BY_BLOCK_SEQ = " ORDER BY " + BackupDBConstant.FILE_COLUMNS.BLOCK_SEQ + " ASC";
	static final String SELECT_FILE_BY_JOB_AND_MIGRATE_DUMMY_SQL = BlockDB.selectFileSql + " WHERE " + BackupDBConstant.FILE_COLUMNS.BACKUP_BY_JOB + " = ? AND "
			+ BackupDBConstant.FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB + " = ?" + BlockDB.ORDER_BY_BLOCK_SEQ;
	static final String SELECT_FILE_BY_MIGRATE_DUMMY_SQL = BlockDB.selectFileSql + " WHERE " + BackupDBConstant.FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB + " = ?"
			+ BlockDB.ORDER_BY_BLOCK_SEQ;
	static final String COUNT_NON_EMPTY_FILES_SQL = "SELECT COUNT(*) AS total FROM file WHERE " + BackupDBConstant.FILE_COLUMNS.FILE_SIZE
			+ " > 0";
	static final String SELECT_ANY_NON_EMPTY_FILE_ID_SQL = "SELECT " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()
			+ " FROM file WHERE " + BackupDBConstant.FILE_COLUMNS.FILE_SIZE + " > 0 LIMIT 1";
	static final String SELECT_ADV_RET_RUN_RECORD_SQL = "SELECT " + BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS.RUN_RECORD
			+ " FROM advRetRunRecord WHERE " + BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS.JOB + " = ?";
	/**
	 * The enum ordinal is written into the SQL as a literal. Reordering FileSystemObjectType
	 * changes which stored rows this query counts.
	 */
	public static final String COUNT_RECYCLED_FILES_SQL = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = "
			+ FileSystemObjectType.FILE.ordinal();
	public static final String SELECT_FILE_BY_CHUNK_SQL = buildSelectFileSql(new String[]{"m.chunk_id"})
			+ " INNER JOIN fileChunkMap m ON m.file_id = file.id INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile blk ON blk.id = c.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";
	/**
	 * SharePoint rows are matched on the enum constant names stored in ext_type. Renaming
	 * METADATA, RAW_FILE or HISTORY_FILE stops this update from matching them.
	 */
	public static final String FIX_SHAREPOINT_FILE_TYPE_SQL = "UPDATE file SET type = " + BackupFile.getTypeCode("F") + " WHERE ext_type IN ('"
			+ Constant.FileType.METADATA.name() + "', '" + Constant.FileType.RAW_FILE.name() + "', '"
			+ Constant.FileType.HISTORY_FILE.name() + "')";
	
	public synchronized void insertRecycledFile(long destId, String parentPath, String name, int type, long job, long size, int time) throws SQLException
	{
		// Statements are looked up by SQLStatement ordinal, so the statements array must be built
		// in the same order as that enum.
		PreparedStatementPool psp = statements[SQLStatement.InsertRecycledFile.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		int col = 1;
		try 
		{
			pstmt.setLong(col++, destId);
			pstmt.setString(col++, parentPath);
			pstmt.setString(col++, name);
			pstmt.setInt(col++, type);
			pstmt.setLong(col++, job);
			pstmt.setLong(col++, size);
			pstmt.setInt(col++, time);
			pstmt.executeUpdate();
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
		
		markChanged();
	}
	
	public synchronized void deleteRecycledFile(long destId, String parentPath, String name, int type) throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.DeleteRecycledFile.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		int col = 1;
		try 
		{
			pstmt.setLong(col++, destId);
			pstmt.setString(col++, parentPath);
			pstmt.setString(col++, name);
			pstmt.setInt(col++, type);
			pstmt.executeUpdate();
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
	}
	
	public RecycledFileRecord getRecycledFile(long destId, String parentPath, String name, int type) throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.GetRecycledFile.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		int col = 1;
		try 
		{
			pstmt.setLong(col++, destId);
			pstmt.setString(col++, parentPath);
			pstmt.setString(col++, name);
			pstmt.setInt(col++, type);

			ResultSet rs = pstmt.executeQuery();
			try
			{
				// Only the first matching row is used, and null is returned when there is none.
				if (rs.next())
					return RecycledFileRecord.fromResultSet(rs);
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
		
		return null;
	}
	
	public RecycledFileIterator listRecycledFiles() throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.GetAllRecycledFiles.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try 
		{
			ResultSet rs = pstmt.executeQuery();
			// The iterator takes over rs, pstmt and psp and must be closed to return the statement
			// to the pool. The statement is returned here only when the query itself fails.
			return new RecycledFileIterator(rs, pstmt, psp);
		}
		catch(SQLException e)
		{
			psp.returnStatement(pstmt);
			throw e;
		}
	}
	
	public RecycledFileIterator listRecycledFilesOutOfRetention(long beforeTime, long afterTime) throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.GetDestinationOutOfRetentionPeriodRecycledFiles.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		int col = 1;
		try 
		{
			pstmt.setLong(col++, beforeTime);
			pstmt.setLong(col++, afterTime);
			ResultSet rs = pstmt.executeQuery();
			// The order of the two bounds must match the parameter order in the query, before time
			// first.
			return new RecycledFileIterator(rs, pstmt, psp);
		}
		catch(SQLException e)
		{
			psp.returnStatement(pstmt);
			throw e;
		}
	}

	public long getRecycleBinSize() throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.GetRecycledBinSize.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try
		{
			ResultSet rs = pstmt.executeQuery();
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
			psp.returnStatement(pstmt);
		}
		// No row is treated as an error rather than as zero.
		throw new SQLException("Failed to get recycle bin size");
	}
	
	public long getRecycleBinFileCount() throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.GetRecycledBinFileCount.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try
		{
			ResultSet rs = pstmt.executeQuery();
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
			psp.returnStatement(pstmt);
		}
		throw new SQLException("Failed to get recycle bin file count");
	}

	private void rebuildRecoverRecycleBin(BlockDB rdb, AbstractLogger logger) throws SQLException
	{
		String table = "recycleBin";
		long total = 0;
		long records = -1;
		try
		{
			// If the row count cannot be read, records stays -1 and is reported as the total.
			records = getTableSize(table);
		}
		catch (Throwable e1) {}
		// The first report is forced and uses -1 as the current count.
		logRebuildProgressNow(table, -1, records, logger, true);
		PreparedStatementPool psp = statements[SQLStatement.RebuildRecoverRecycleBin.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try 
		{
			ResultSet rs = pstmt.executeQuery();
			try 
			{
				// A failed insert is logged and skipped, and the loop goes on. A failure while
				// reading the table is logged and swallowed, so the rebuild continues with
				// whatever rows were copied.
				while (rs.next())
				{
					try 
					{
						// The row goes into rdb, not this database. Its column order must match
						// RECYCLE_BIN_COLUMNS_ORDER_IN_DB, and the debug lines below read columns
						// 1 to 7 by position.
						rdb.insertRecycleBinRecord(rs);
						if (REBUILD_DEBUG)
							logger.fireHideInfoEvent("Insert recycleBin, " + "destination_id = " + rs.getLong(1) + ", parent_path = " + rs.getString(2)
									+ ", name = " + rs.getString(3) + ", file_system_object_type = " + rs.getInt(4)
									+ ", deleted_by_job = " + rs.getLong(5) + ", size = " + rs.getLong(6)
									+ ", time = " + rs.getLong(7));
						// Only successful inserts are counted, so the progress check below fires
						// on every 131072nd successful row, not on every 131072nd row read.
						total++;
						// report progress every 131072 records
						if (total<<47>>>47 == 0) 
							logRebuildProgress(table, total, records, logger);
					} 
					catch (Throwable e) 
					{
						logger.fireHideInfoEvent("[BlockDB.recoverRecycleBin] Fail to insert: destination_id = " + rs.getLong(1) + ", parent_path = " + rs.getString(2)
								+ ", name = " + rs.getString(3) + ", file_system_object_type = " + rs.getInt(4)
								+ ", deleted_by_job = " + rs.getLong(5) + ", size = " + rs.getLong(6)
								+ ", time = " + rs.getLong(7) + " to recycleBin table. Reason = " + e.getMessage());
					}
				}
			} 
			catch (Throwable e) 
			{
				logger.fireHideInfoEvent("[BlockDB.recoverRecycleBin] Fail to list recycleBin table. Reason = " + e.getMessage());
			} 
			finally 
			{
				rs.close();
			}
		}
		finally
		{
			psp.returnStatement(pstmt);
			// This final forced report runs even after an error, so the log always shows the last
			// count reached.
			logRebuildProgressNow(table, total, records, logger, true);
		}
	}

	private synchronized void insertRecycleBinRecord(ResultSet rs) throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.RebuildInsertRecycleBin.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try 
		{
			// The helper returns the statement it filled. That returned reference is the one
			// executed and handed back to the pool.
			pstmt = BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.setPreparedStatementRecycleBin(pstmt, rs);
			pstmt.executeUpdate();
			markChanged();
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
	}

	public synchronized void updateDataCompleted(long backupJob, boolean wholeFile, boolean completed) throws SQLException
	{
		// Both statements bind the completed flag first and the job second.
		int sqlType = wholeFile ? SQLStatement.UpdateWholeFileDataCompleted.ordinal() : SQLStatement.UpdateChunkCompleted.ordinal();
		PreparedStatementPool psp = statements[sqlType].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		int col = 1;
		try
		{
			pstmt.setInt(col++, completed ? 1 : 0);
			pstmt.setLong(col++, backupJob);
			pstmt.executeUpdate();
			// The flag is recorded only after the update succeeds.
			markCompletedFlag(completed);
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
	}

	public synchronized void fixV3SharePointFileType() throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.FixV3SharePointFileType.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try
		{
			pstmt.executeUpdate();
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
		markChanged();
	}

	public long getBackupFileDedupeOriginalSize(String parentPath, String name, long backupJob, long backupInJob) throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.GetBackupFileDedupeOriginalSize.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		int col = 1;
		try
		{
			pstmt.setString(col++, parentPath);
			pstmt.setString(col++, name);
			pstmt.setLong(col++, backupJob);
			pstmt.setLong(col++, backupInJob);
			ResultSet rs = pstmt.executeQuery();
			try
			{
				if (rs.next())
					return rs.getLong(1);
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
		// A missing file is reported as an error, not as size zero.
		throw new SQLException("Cannot get backup file dedupe original size.");
	}

	private BlockRecord getChunkByChunkId(long chunkId_p, boolean compressed_p, String encryptionKey_p, String hashAlgorithm, boolean skipInvalidChunk_p) throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.GetChunkByChunkID.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		int col = 1;
		try
		{
			pstmt.setLong(col++, chunkId_p);
			ResultSet rs = pstmt.executeQuery();
			try
			{
				if (rs.next())
					return new BlockRecord(rs, compressed_p, encryptionKey_p, hashAlgorithm, skipInvalidChunk_p);
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
		return null;
	}
	
	private BlockRecord getWholeFileDataById(long id_p) throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.GetWholeFileDataByID.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		int col = 1;
		try
		{
			pstmt.setLong(col++, id_p);
			ResultSet rs = pstmt.executeQuery();
			try
			{
				if (rs.next())
					return new BlockRecord(rs, true, jobPath, "", true);
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
		return null;
	}
	
	private void createKeepJobTable()
	{
		try
		{
			PreparedStatementPool psp = statements[SQLStatement.CreateKeepJobTable.ordinal()].create(new Object[0]);
			PreparedStatement pstmt = psp.getStatement(connection);
			try
			{
				pstmt.executeUpdate();
			}
			finally
			{
				psp.returnStatement(pstmt);
			}
		}
		catch (Throwable e)
		{
			// The checked failure is rethrown unchecked, so callers get no SQLException here.
			throw wrap(e);
		}
	}
	
	public synchronized void replaceKeepJobs(Map<String, String> keepJobMap) throws SQLException
	{
		// The old rows are deleted before any insert. If a pair is invalid, insertKeepJob throws
		// after the delete, leaving only the pairs inserted so far.
		deleteKeepJobs();
		for (Map.Entry<String, String> entry: keepJobMap.entrySet())
		{
			insertKeepJob(BackupFile.encodeBackupJob(entry.getKey()), BackupFile.encodeBackupJob(entry.getValue()));
		}
	}
	
	public synchronized void insertKeepJob(long lStart, long lEnd) throws SQLException
	{
		// Both ends must be positive and the end strictly later. For example, 5 to 5 and 7 to 3
		// are rejected.
		if (lStart <= 0 || lEnd <= 0 || lEnd <= lStart)
			throw new IllegalArgumentException("[BlockDB.insertKeepJob] invalid keep job. lStart=" + lStart + " lEnd=" + lEnd); 
		
		PreparedStatementPool psp = statements[SQLStatement.InsertKeepJob.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		int col = 1;
		try
		{
			pstmt.setLong(col++, lStart);
			pstmt.setLong(col++, lEnd);
			pstmt.executeUpdate();
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
		
		markChanged();
	}
	
	public synchronized void deleteKeepJobs() throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.DeleteKeepJob.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try
		{
			pstmt.executeUpdate();
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
	}
	
	public synchronized void updateDeletedByJobNotInKeepJobs(long lBackupJob) throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.UpdateDeletedByJobNotInKeepJobs.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		int col = 1;
		try
		{
			pstmt.setLong(col++, lBackupJob);
			pstmt.executeUpdate();
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
	}
	
	public DirIdResultSet listFileIdsNotInKeepJobs(String dirId) throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.ListFileIDsNotInKeepJobs.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try 
		{
			ResultSet rs = pstmt.executeQuery();
			// As with the recycled-file listings, the DirIdResultSet owns the statement once it is
			// returned.
			return new DirIdResultSet(rs, pstmt, psp, dirId);
		}
		catch(SQLException e)
		{
			psp.returnStatement(pstmt);
			throw e;
		}
	}
	
	public DirIdResultSet listDirIdsNotInKeepJobs(String dirId) throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.ListDirIDsNotInKeepJobs.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try 
		{
			ResultSet rs = pstmt.executeQuery();
			return new DirIdResultSet(rs, pstmt, psp, dirId);
		}
		catch(SQLException e)
		{
			psp.returnStatement(pstmt);
			throw e;
		}
	}
	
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

	public synchronized void setDropboxBusinessMigrationCompleted()
	{
		String key = "dropbox_business_migration_completed";
		// A missing key is inserted, and an existing one is updated in place.
		if (getInfoValue(key) == null)
			insertInfo(key, Boolean.TRUE.toString());
		else
			updateInfo(key, Boolean.TRUE.toString());
	}

	public long getLatestJobClientVersion() throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.GetLatestJobClientVersion.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try
		{
			ResultSet rs = pstmt.executeQuery();
			try
			{
				if (rs.next())
					return rs.getLong(1);
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
		// Returns 0 when the query yields no row.
		return 0;
	}
	
	public long getSupportRunDirectAndOpenDirectJob()
	{
		// -1 is also returned when the stored value does not parse as a long.
		long rdAndOdSupportJob = -1; // default value is -1

		String rdAndOdSupportJobStr = getInfoValue("support_rundirect_opendirect_job");
		if (rdAndOdSupportJobStr != null)
		{
			try
			{
				rdAndOdSupportJob = Long.parseLong(rdAndOdSupportJobStr);
			}
			catch (NumberFormatException e)
			{
				System.out.println("[BlockDB.getSupportRunDirectAndOpenDirectJob] Failed to parse support_rundirect_opendirect_job. Value=" + rdAndOdSupportJobStr);
			}
		}
		return rdAndOdSupportJob;
	}

	public void setSupportRunDirectAndOpenDirectJob(long rdAndOdSupportJob)
	{
		String key = "support_rundirect_opendirect_job";
		// Same insert-or-update choice as for the migration flag.
		if (getInfoValue(key) == null)
			insertInfo(key, String.valueOf(rdAndOdSupportJob));
		else
			updateInfo(key, String.valueOf(rdAndOdSupportJob));
	}
	
	public void resetSupportRunDirectAndOpenDirectJob()
	{
		// The value is set to -3 only under these conditions. Otherwise the stored value is left
		// unchanged.
		if (isAdvancedRetentionRun(false) || hasAdvRetRunRecord())
		{
			setSupportRunDirectAndOpenDirectJob(-3);
		}
	}
	
	public String getLatestClientVersion() throws SQLException
	{
		PreparedStatementPool psp = statements[SQLStatement.GetLatestJobClientVersion.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try
		{
			ResultSet rs = pstmt.executeQuery();
			try
			{
				if (rs.next())
				{
					// This reuses the latest-job query and reads its second column.
					// getLatestJobClientVersion reads the first column. Returns null when no row
					// exists and "" when the column is null.
					String v = rs.getString(2);
					return v != null ? v : "";
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			psp.returnStatement(pstmt);
		}
		return null;
	}
	
	/**
	 * Get the oldest backup job's client version
	 */
	public String getOldestClientVersion()
	{
		try
		{
			PreparedStatementPool psp = statements[SQLStatement.GetOldestJobClientVersion.ordinal()].create(new Object[0]);
			PreparedStatement pstmt = psp.getStatement(connection);
			try
			{
				ResultSet rs = pstmt.executeQuery();
				try
				{
					if (rs.next())
					{
						// Returns null when no row exists and "" when the column is null.
						String v = rs.getString(2);
						return v != null ? v : "";
					}
				}
				finally
				{
					rs.close();
				}
			}
			finally
			{
				psp.returnStatement(pstmt);
			}
			return null;
		}
		catch (Throwable e)
		{
			throw wrap(e);
		}
	}
	
	public void dropFileIndex()
	{
		try
		{
			// IF EXISTS lets this run again after the index is already gone.
			final String sql = "DROP INDEX IF EXISTS fileIndex";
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
		catch (Throwable e)
		{
			throw wrap(e);
		}
	}

	public boolean hasKey(String table)
	{
		// True when getTableSql finds SQL for the named table.
		return getTableSql(table) != null;
	}

	private void logRebuildProgress(String table, long current, long total, AbstractLogger logger)
	{
		logRebuildProgressNow(table, current, total, logger, false);
	}
	
	// reports at most once a minute unless forced
	private void logRebuildProgressNow(String table, long current, long total, AbstractLogger logger, boolean now)
	{
		long time = System.currentTimeMillis();
		// Unforced reports are spaced at least 60000 ms apart.
		if (!now && (time - counter < 1000 * 60))
			return;
		logger.fireInfoEvent(new RebuildProgressEvent(table, current, total));
		counter = time;
	}
	
	public DirIdResultSet listFileIdsPIT(String dirId, String job, String hideId) throws SQLException
	{
		long jobNo = BackupFile.encodeBackupJob(job);
		// A negative encoded job means the job string could not be used, and no query is run.
		if (jobNo < 0)
			throw new RuntimeException("[BlockDB.listFileIDsPIT] Fail to get file with right after job = " + job);
		PreparedStatementPool psp = statements[SQLStatement.ListFileIDsPIT.ordinal()].create(new Object[0]);
		PreparedStatement pstmt = psp.getStatement(connection);
		try 
		{
			int col = 1;
			pstmt.setString(col++, dirId);
			pstmt.setLong(col++, jobNo);
			// The same job number fills both job parameters of the query.
			pstmt.setLong(col++, jobNo);
			ResultSet rs = pstmt.executeQuery();
			// hideId, not dirId, is handed to the result set. dirId is used only as the first
			// query parameter.
			return new DirIdResultSet(rs, pstmt, psp, hideId);
		}
		catch(SQLException e)
		{
			psp.returnStatement(pstmt);
			throw e;
		}
	}
	public static Map<String, String> propertyMap = new HashMap<>();
	private static final long SECOND_DAY_BACKUP_JOB = BackupFile.encodeBackupJob("1970-01-02-00-00-00");
	// marks SharePoint metadata, raw and history entries as plain files
	public static final String UPDATE_SHAREPOINT_FILE_TYPE_SQL = "UPDATE file SET type = " + BackupFile.getTypeCode("F") + " WHERE ext_type IN ('" + Constant.FileType.METADATA.name() + "', '" + Constant.FileType.RAW_FILE.name() + "', '" + Constant.FileType.HISTORY_FILE.name() + "')";// format is "sqlite_autoindex_[table name]_[index num]"
	
	public DirIdResultSet listDirIDsPIT(String xDirId, String right_after_backup_job, String xParentPath) throws SQLException
	{
		long right_after_backup_job_ = BackupFile.encodeBackupJob(right_after_backup_job);
		// A negative encoded job means the text could not be encoded, so the query is never run
		// with it.
		if (right_after_backup_job_ < 0)
		{
			throw new RuntimeException("[BlockDB.listDirIDsPIT] Fail to get dir with right after job = " + right_after_backup_job);
		}
		StatementTemplate template = statements[SQLStatement.ListDirIDsPIT.ordinal()];
		PreparedStatementPool statements = template.getPool();
		PreparedStatement st = statements.acquire(connection);
		int idx = 1;
		try
		{
			st.setString(idx++, xDirId);
			// The query uses the same job value in two places, so it is bound twice.
			st.setLong(idx++, right_after_backup_job_);
			st.setLong(idx++, right_after_backup_job_);
			// On success the statement stays acquired. The returned DirIdResultSet holds both pool
			// and statement, so it must be closed to hand them back; only a failure here releases
			// it directly.
			ResultSet r = st.executeQuery();
			
			return new DirIdResultSet(r, st, statements, xParentPath);
		}
		catch (SQLException e)
		{
			statements.release(st);
			throw e;
		}
	}
	
	public synchronized void attachDatabase(String path, String as) throws SQLException
	{
		StatementTemplate template = statements[SQLStatement.AttachDatabase.ordinal()];
		PreparedStatementPool statements = template.getPool();
		PreparedStatement st = statements.acquire(connection);
		int idx = 1;
		try
		{
			st.setString(idx++, path);
			st.setString(idx++, as);
			st.execute();
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public synchronized void removeIndexLink(String xTableName) throws SQLException
	{
		StatementTemplate template = statements[SQLStatement.RemoveIndexLink.ordinal()];
		PreparedStatementPool statements = template.getPool();
		PreparedStatement st = statements.acquire(connection);
		int idx = 1;
		try
		{
			st.setString(idx++, xTableName);
			st.executeUpdate();
			
			// The index state is reloaded after the row is removed and before the statement goes
			// back to the pool.
			refreshIndexState();
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public long getLastId(String xTabbleName)
	{
		try
		{
			// The table name is spliced into the SQL in single quotes because a table name cannot
			// be a bound parameter. An empty table gives 0.
			String r_keepJob = "SELECT id FROM '" + xTabbleName + "' ORDER BY id DESC LIMIT 1";
			PreparedStatement st = connection.prepareStatement(r_keepJob);
			try
			{
				ResultSet r = st.executeQuery();
				try
				{
					if (r.next())
					{
						return r.getLong(1);
					}
					else
					{
						return 0;
					}
				}
				finally
				{
					r.close();
				}
			}
			finally
			{
				st.close();
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}
	
	// copies the rows of an attached database table into the main table, remapping ids to the main parent rows
	public synchronized void mergeTable(String xFromDb, String xToTable, List<String> xCols, long xIdAddOn, Map<String, String> xParentKeys, Map<String, Long> xParentAddOns, Map<String, List<List<String>>> xAlternativeKeys, List<List<String>> xConditionColumnsForValidFinal)
	{
		try
		{
			// This is checked before the empty test. An empty column list copies nothing and
			// returns without touching the database.
			boolean isPatchingId = xCols.contains("id");
			if (xCols.isEmpty())
			{
				return;
			}
			
			String xFromTable = xFromDb + "_" + xToTable;
			// The INSERT has no column list, so the SELECT must yield values in the target table's
			// own column order. OR IGNORE skips rows that hit a uniqueness conflict instead of
			// failing the whole merge.
			StringBuilder q = new StringBuilder("INSERT OR IGNORE INTO main.");
			q.append(xToTable);
			q.append(" SELECT ");
			// The id is emitted first and skipped in the loop below, so positions only line up
			// when id is the table's first column. An add-on of 100 turns source id 7 into
			// final_id 107; zero or a negative value adds nothing.
			if (isPatchingId)
			{
				q.append(xFromTable).append(".id");
				if (xIdAddOn > 0)
				{
					q.append(" + ").append(xIdAddOn);
				}
				q.append(" AS final_id");
				q.append(", ");
			}
			for (String col : xCols)
			{
				if ("id".equalsIgnoreCase(col))
				{
					continue;
				}
				List<List<String>> alternatives = xAlternativeKeys.get(col);
				// With no entry, the source value is copied as is. An empty list takes the main
				// parent id from the join, which is NULL when no parent matched.
				if (alternatives == null)
				{
					q.append(xFromTable).append(".").append(col);
				}
				else if (alternatives.isEmpty()) // case for main column
				{
					q.append("main_").append(xParentKeys.get(col)).append("_on_").append(col).append(".id");
				}
				else // this is for case to alternative key
				{
					String parent = xParentKeys.get(col);
					// COALESCE tries the direct id join first, then each alternative key in list
					// order. It takes the first main parent whose listed columns all equal those
					// of the attached parent row, and gives NULL if none match.
					q.append("COALESCE(");
					q.append("main_").append(parent).append("_on_").append(col).append(".id");
					q.append(", ");
					
					for (List<String> alternative : alternatives)
					{
						q.append("(SELECT main_").append(parent).append(".id");
						q.append(" FROM main.").append(parent).append(" AS main_").append(parent);
						q.append(" INNER JOIN ").append(xFromDb).append(".").append(parent).append(" AS ").append(xFromDb).append("_").append(parent);
						q.append(" ON ").append(xFromTable).append(".").append(col).append(" = ").append(xFromDb).append("_").append(parent).append(".id");
						q.append(" WHERE ");// alternative key must not be null
						for (String alterCol : alternative)
						{
							q.append("main_").append(parent).append(".").append(alterCol).append(" = ");
							q.append(xFromDb).append("_").append(parent).append(".").append(alterCol);
							q.append(" AND ");
						}
						// Drops the trailing " AND ". Each alternative must list at least one
						// column, or this cuts into the WHERE text.
						q.setLength(q.length() - " AND ".length());
						q.append("), ");
					}
					
					q.setLength(q.length() - ", ".length());
					q.append(")");
				}
				q.append(" AS final_").append(col).append(", ");
			}
			// Removes the last ", ". When xCols holds only id, this trims the separator after
			// final_id.
			q.setLength(q.length() - ", ".length());
			
			// The source alias is "<db>_<table>", the name the column references, subqueries and
			// joins above already use.
			q.append(" FROM ").append(xFromDb).append(".").append(xToTable).append(" AS ").append(xFromTable);
			
			for (Map.Entry<String, String> parentKey : xParentKeys.entrySet())
			{
				String parent = parentKey.getValue();
				q.append(" LEFT JOIN main.").append(parent).append(" AS main_").append(parent).append("_on_").append(parentKey.getKey());
				q.append(" ON ").append(xFromTable).append(".").append(parentKey.getKey());
				// Every parent key column needs an add-on entry, since a missing one unboxes null
				// and throws. With add-on 1000, a source parent id of 5 joins the main row with id
				// 1005.
				if (xParentAddOns.get(parentKey.getKey()) > 0)
				{
					q.append(" + ").append(xParentAddOns.get(parentKey.getKey()));
				}
				q.append(" = ").append("main_").append(parent).append("_on_").append(parentKey.getKey()).append(".id");
			}
			if (!xConditionColumnsForValidFinal.isEmpty())
			{
				// Each column group rejects a row when main already holds a row equal in all of
				// those columns. The final_ names are the SELECT aliases, so every listed column
				// must be one that is copied, with id as final_id.
				String finalTable = "main_" + xToTable;
				q.append(" WHERE ");
				for (List<String> conditionColumns : xConditionColumnsForValidFinal)
				{
					q.append("NOT EXISTS (");
					q.append("SELECT 1 FROM main.").append(xToTable).append(" AS ").append(finalTable).append(" WHERE ");
					for (String col : conditionColumns)
					{
						q.append(finalTable).append(".").append(col).append(" = ").append("final_").append(col).append(" AND ");
					}
					q.setLength(q.length() - " AND ".length());
					q.append(")");
					q.append(" AND ");
				}
				q.setLength(q.length() - " AND ".length()); // have where cause
			}
			String sql_3 = q.toString();
			
			PreparedStatement st = connection.prepareStatement(sql_3);
			try
			{
				st.executeUpdate();
			}
			finally
			{
				st.close();
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}
	
	public String getLastHandledRestoreDrillJob()
	{
		String key = "last_handled_action_required_restore_drill_job";
		return getInfoValue(key);
	}
	
	public void setLastHandledRestoreDrillJob(String val)
	{
		String key = "last_handled_action_required_restore_drill_job";
		String lastVal = getInfoValue(key);
		// A null read means the key row is absent, so it is inserted; otherwise the existing row
		// is updated.
		if (lastVal == null)
		{
			insertInfo(key, val);
		}
		else
		{
			updateInfo(key, val);
		}
	}
	
	public long getLastDatabaseFullBackupTime()
	{
		String key = "last_database_full_backup_time";
		String val = getInfoValue(key);
		if (val == null)
		{
			// -1 stands for both a missing key and a value that does not parse as a long.
			return -1;
		}
		try
		{
			return Long.parseLong(val);
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}
	
	public void setLastDatabaseFullBackupTime(long val)
	{
		String key = "last_database_full_backup_time";
		String lastVal = getInfoValue(key);
		if (lastVal == null)
		{
			insertInfo(key, String.valueOf(val));
		}
		else
		{
			updateInfo(key, String.valueOf(val));
		}
	}
	
	public com.ixdaria.afc.bfs.BlockRecord getBackupFile(long chunkOrBlockId, boolean isFullLoad) throws SQLException
	{
		// A full load reads the whole block record; otherwise the same id is looked up as a chunk.
		if (isFullLoad)
		{
			return getBlockRecord(chunkOrBlockId);
		}
		else
		{
			return getChunkByChunkId(chunkOrBlockId, false, null, "", true);
		}
	}
	
	public synchronized void updateChunkRestoreDrillStatus(long contentId, boolean isChunkRestoreDrillAlt, IRestoreDrillConstants$Status xStatus, IRestoreDrillConstants$StatusReason statusReason, long xSrcChunkId, DeltaConstants$ChunkChecksum xSrcChunkChecksum, DeltaConstants$ChunkChecksum xSrcChunkLocalChecksum, DeltaConstants$ChunkChecksum xSrcExtChecksum, DeltaConstants$ChunkChecksum xSrcExtLocalChecksum) throws SQLException
	{
		boolean isCheckExt = xSrcExtChecksum != null || xSrcExtLocalChecksum != null;
		StatementTemplate template = statements[SQLStatement.UpdateChunkRestoreDrillStatus.ordinal()];
		// The pool is picked by the alt flag and by whether any ext checksum was given. Each
		// variant has its own statement with its own parameter count, so the binding order below
		// must match it.
		PreparedStatementPool statements = template.getPool(isChunkRestoreDrillAlt, isCheckExt);
		
		PreparedStatement st = statements.acquire(connection);
		int idx = 1;
		try
		{
			// Status and reason are stored as enum ordinals, with a null taken as UNKNOWN.
			// Reordering either enum changes what the stored values mean.
			st.setInt(idx++, (xStatus != null ? xStatus : IRestoreDrillConstants$Status.UNKNOWN).ordinal());
			st.setInt(idx++, (statusReason != null ? statusReason : IRestoreDrillConstants$StatusReason.UNKNOWN).ordinal());
			st.setLong(idx++, xSrcChunkId);
			// The source and local chunk checksums are dereferenced here and must not be null.
			st.setInt(idx++, xSrcChunkChecksum.getType().ordinal());
			st.setBytes(idx++, xSrcChunkChecksum.getValue());
			// The ext value follows its matching checksum and is bound only in the ext variant.
			// When only one ext checksum is given, the other is bound as SQL NULL.
			if (isCheckExt)
			{
				st.setBytes(idx++, xSrcExtChecksum != null ? xSrcExtChecksum.getValue() : null);
			}
			st.setInt(idx++, xSrcChunkLocalChecksum.getType().ordinal());
			st.setBytes(idx++, xSrcChunkLocalChecksum.getValue());
			if (isCheckExt)
			{
				st.setBytes(idx++, xSrcExtLocalChecksum != null ? xSrcExtLocalChecksum.getValue() : null);
			}
			st.setLong(idx++, contentId);
			st.executeUpdate();
		}
		finally
		{
			statements.release(st);
		}
		
		// This runs after the statement is released, and not at all if the update throws.
		refreshIndexState();
	}
	
	public void createRestoredBlockTable(String xTable) throws SQLException
	{
		final StatementTemplate template = statements[SQLStatement.CreateRestoredBlockTable.ordinal()];
		// The table name is the template input, so each table gets its own pool of statements.
		final Object[] input = new Object[] {
			xTable,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try
		{
			st.executeUpdate();
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public synchronized void insertRestoredBlock(String xTable, long xBlockId) throws SQLException
	{
		final StatementTemplate template = statements[SQLStatement.InsertRestoredBlock.ordinal()];
		final Object[] input = new Object[] {
			xTable,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try
		{
			int idx = 1;
			st.setLong(idx++, xBlockId);
			st.executeUpdate();
		}
		finally
		{
			statements.release(st);
		}
	}
	
	private String getRestoredBlockId(String xTable, long xBlockId) throws SQLException
	{
		int idx = 1;
		
		final StatementTemplate template = statements[SQLStatement.GetRestoredBlock.ordinal()];
		final Object[] input = new Object[] {
			xTable,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try 
		{
			st.setLong(idx++, xBlockId);
			ResultSet r = st.executeQuery();
			try
			{
				if (r.next())
				{
					String id = r.getString("id");
					return id;
				}
				else
				{
					return null;
				}
			}
			catch (Exception ex) {
				return null;
			}
			finally
			{
				r.close();
			}
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public boolean hasRestoredBlock(String xTable, long xBlockId) throws SQLException
	{
		// A read error inside the lookup is also reported as no row, so this gives false. Only
		// acquiring or running the query throws.
		return getRestoredBlockId(xTable, xBlockId) != null;
	}
	
	public void createSelectedFileTables(String xTableSuffix) throws SQLException
	{
		// Tables are created before the indexes built on them, and the clears run last so a reused
		// suffix starts with empty tables.
		SQLStatement[] stmts = new SQLStatement[] 
		{
			SQLStatement.CreateSelectedFileIDTable,
			SQLStatement.CreateSelectedFileBlockMapTable,
			SQLStatement.CreateSelectedFileBlockMapIndex,
			SQLStatement.CreateSelectedFileBlockMapBlockIDIndex,
			SQLStatement.ClearSelectedFileIDTable,
			SQLStatement.ClearSelectedFileBlockMapTable,
		};
		for (SQLStatement stmt : stmts)
		{
			final StatementTemplate template = statements[stmt.ordinal()];
			final Object[] input = new Object[] 
			{
				xTableSuffix,
			};
			final PreparedStatementPool statements = template.getPool(input);
			try
			{
				final PreparedStatement st = statements.acquire(connection);
				try
				{
					st.executeUpdate();
				}
				finally
				{
					statements.release(st);
				}
			}
			catch (SQLException e)
			{
				// The exception is printed and rethrown, so a failed step stops the remaining
				// ones.
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	public synchronized void insertSelectedFileID(String xTableSuffix, long xFileId) throws SQLException
	{
		final StatementTemplate template = statements[SQLStatement.InsertSelectedFileID.ordinal()];
		final Object[] input = new Object[] 
		{
			xTableSuffix,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try
		{
			int column_idx = 1;
			st.setLong(column_idx++, xFileId);
			st.executeUpdate();
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public synchronized void buildSelectedFileBlockMap(String xTableSuffix) throws SQLException
	{
		{
			// The referenced map is built before the null map, and each statement is released
			// before the next one runs.
			final StatementTemplate template = statements[SQLStatement.BuildSelectedFileReferencedBlockMap.ordinal()];
			final Object[] input = new Object[] 
			{
				xTableSuffix,
			};
			final PreparedStatementPool statements = template.getPool(input);
			final PreparedStatement st = statements.acquire(connection);
			try
			{
				st.executeUpdate();
			}
			finally
			{
				statements.release(st);
			}
		}
		{
			final StatementTemplate template = statements[SQLStatement.BuildSelectedFileNullBlockMap.ordinal()];
			final Object[] input = new Object[] 
			{
				xTableSuffix,
			};
			final PreparedStatementPool statements = template.getPool(input);
			final PreparedStatement st = statements.acquire(connection);
			try
			{
				st.executeUpdate();
			}
			finally
			{
				statements.release(st);
			}
		}
	}
	
	public synchronized Long getNextFileIDWithLeastBlocksToDownload(String xTableSuffix) throws SQLException
	{
		final StatementTemplate template = statements[SQLStatement.GetNextFileIDWithLeastBlocksToDownload.ordinal()];
		final Object[] input = new Object[] 
		{
			xTableSuffix,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try
		{
			ResultSet r = st.executeQuery();
			try
			{
				// Gives null when no row is left or the row cannot be read.
				if (r.next())
				{
					return r.getLong(1);
				}
				else
				{
					return null;
				}
			}
			catch (Exception ex) {
				return null;
			}
			finally
			{
				r.close();
			}
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public synchronized void removeRelatedFileBlockMapEntries(String xTableSuffix, long xFileId) throws SQLException
	{
		final StatementTemplate template = statements[SQLStatement.RemoveRelatedFileBlockMapEntries.ordinal()];
		final Object[] input = new Object[] 
		{
			xTableSuffix,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try
		{
			int idx = 1;
			// The statement uses the file id in two places.
			st.setLong(idx++, xFileId);
			st.setLong(idx++, xFileId);
			st.executeUpdate();
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public void createDepcyTables(String xTableSuffix) throws SQLException
	{
		// Same order as the selected file tables: tables, then their indexes, then clearing the
		// blockage map, block map and file id table.
		SQLStatement[] stmts = new SQLStatement[] 
		{
			SQLStatement.CreateDepcySelectedFileIDTable,
			SQLStatement.CreateDepcyFileBlockageMapTable,
			SQLStatement.CreateDepcySelectedFileBlockMapTable,
			SQLStatement.CreateDepcySelectedFileIDIndex,
			SQLStatement.CreateDepcySelectedFileIDFileIDIndex,
			SQLStatement.CreateDepcyFileBlockageMapIndex,
			SQLStatement.CreateDepcyFileBlockageMapBlockedByGroupIDIndex,
			SQLStatement.CreateDepcySelectedFileBlockMapIndex,
			SQLStatement.CreateDepcySelectedFileBlockMapBlockIDIndex,
			SQLStatement.ClearDepcyFileBlockageMapTable,
			SQLStatement.ClearDepcySelectedFileBlockMapTable,
			SQLStatement.ClearDepcySelectedFileIDTable,
		};
		for (SQLStatement stmt : stmts)
		{
			final StatementTemplate template = statements[stmt.ordinal()];
			final Object[] input = new Object[] 
			{
				xTableSuffix,
			};
			final PreparedStatementPool statements = template.getPool(input);
			try
			{
				final PreparedStatement st = statements.acquire(connection);
				try
				{
					st.executeUpdate();
				}
				finally
				{
					statements.release(st);
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	public synchronized void insertDepcySelectedFileID(String xTableSuffix, long xFileId, long xGroupId) throws SQLException
	{
		final StatementTemplate template = statements[SQLStatement.InsertDepcySelectedFileID.ordinal()];
		final Object[] input = new Object[] 
		{
			xTableSuffix,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try
		{
			int column_idx = 1;
			st.setLong(column_idx++, xFileId);
			st.setLong(column_idx++, xGroupId);
			st.executeUpdate();
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public synchronized void insertDepcyFileBlockage(String xTableSuffix, long xFileId, long xGroupId) throws SQLException
	{
		final StatementTemplate template = statements[SQLStatement.InsertDepcyFileBlockage.ordinal()];
		final Object[] input = new Object[] 
		{
			xTableSuffix,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try
		{
			int column_idx = 1;
			st.setLong(column_idx++, xFileId);
			st.setLong(column_idx++, xGroupId);
			st.executeUpdate();
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public synchronized void buildDepcySelectedFileBlockMap(String xTableSuffix) throws SQLException
	{
		{
			// The chunked, shared and null maps are built in that order, each statement released
			// before the next.
			final StatementTemplate template = statements[SQLStatement.BuildDepcySelectedFileReferencedChunkedBlockMap.ordinal()];
			final Object[] input = new Object[] 
			{
				xTableSuffix,
			};
			final PreparedStatementPool statements = template.getPool(input);
			final PreparedStatement st = statements.acquire(connection);
			try
			{
				st.executeUpdate();
			}
			finally
			{
				statements.release(st);
			}
		}
		{
			final StatementTemplate template = statements[SQLStatement.BuildDepcySelectedFileReferencedSharedBlockMap.ordinal()];
			final Object[] input = new Object[] 
			{
				xTableSuffix,
			};
			final PreparedStatementPool statements = template.getPool(input);
			final PreparedStatement st = statements.acquire(connection);
			try
			{
				st.executeUpdate();
			}
			finally
			{
				statements.release(st);
			}
		}
		{
			final StatementTemplate template = statements[SQLStatement.BuildDepcySelectedFileNullBlockMap.ordinal()];
			final Object[] input = new Object[] 
			{
				xTableSuffix,
			};
			final PreparedStatementPool statements = template.getPool(input);
			final PreparedStatement st = statements.acquire(connection);
			try
			{
				st.executeUpdate();
			}
			finally
			{
				statements.release(st);
			}
		}
	}
	
	public synchronized List<Long> getNextDepcyGroupFileIDsWithLeastBlocksToDownload(String xTableSuffix) throws SQLException
	{
		final StatementTemplate template = statements[SQLStatement.GetNextDepcyGroupFileIDsWithLeastBlocksToDownload.ordinal()];
		final Object[] input = new Object[] 
		{
			xTableSuffix,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try
		{
			ResultSet r = st.executeQuery();
			try
			{
				// Column 1 is taken from the first row only and column 2 from every row, so rows
				// (10,11) and (10,12) give [10, 11, 12]. No rows gives an empty list, and a read
				// error gives null.
				List<Long> fileIdSelectedTogether = new LinkedList<Long>();
				while (r.next())
				{
					if (fileIdSelectedTogether.isEmpty())
					{
						fileIdSelectedTogether.add(r.getLong(1));
					}
					fileIdSelectedTogether.add(r.getLong(2));
				}
				return fileIdSelectedTogether;
			}
			catch (Exception ex) {
				return null;
			}
			finally
			{
				r.close();
			}
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public synchronized void removeRelatedDepcyFileBlockMapEntries(String xTableSuffix, long xFileId) throws SQLException
	{
		final StatementTemplate template = statements[SQLStatement.RemoveRelatedDepcyFileBlockMapEntries.ordinal()];
		final Object[] input = new Object[] 
		{
			xTableSuffix,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try
		{
			int idx = 1;
			// The statement uses the file id in two places.
			st.setLong(idx++, xFileId);
			st.setLong(idx++, xFileId);
			st.executeUpdate();
		}
		finally
		{
			statements.release(st);
		}
	}
	
	public synchronized void removeRelatedDepcyFileBlockageEntries(String xTableSuffix, long xFileId) throws SQLException
	{
		final StatementTemplate template = statements[SQLStatement.RemoveRelatedDepcyFileBlockageEntries.ordinal()];
		final Object[] input = new Object[] 
		{
			xTableSuffix,
		};
		final PreparedStatementPool statements = template.getPool(input);
		final PreparedStatement st = statements.acquire(connection);
		try
		{
			int idx = 1;
			st.setLong(idx++, xFileId);
			st.executeUpdate();
		}
		finally
		{
			statements.release(st);
		}
	}
	static final String insertDirPath = "INSERT INTO dirPath (" + DIR_PATH_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" + getPlaceholders(DIR_PATH_COLUMNS_ORDER_IN_DB.values().length) + ")";

	@SneakyThrows
	public void prepareRestoreDrillSchema()
	{
		// Runs only while the RESTORE_DRILL_PREPARED info flag is not "true". The flag is written
		// after the tables and every ALTER succeed, so a failure before that leaves it unset.
		if (!Boolean.parseBoolean(getInfoValue(INFO_TABLE_KEY.RESTORE_DRILL_PREPARED.toString())))
		{
			createV2DataTable();
			createFileV2DataMapTable();

			// All five ALTERs are joined into one string and passed to a single executeUpdate
			// call.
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

			insertInfo(INFO_TABLE_KEY.RESTORE_DRILL_PREPARED.toString(), String.valueOf(true));

			setModified(true);
		}
	}

	public void createV2Indexes()
	{
		createV2DataIndex();
		createFileV2DataMapIndex();
		createFileV2DataIdIndex();

		setModified(true);
	}

	private void createV2DataTable() throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.CreateV2DataTable.ordinal()].getPool();
		PreparedStatement stmt = pool.acquire(connection);

		try
		{
			stmt.executeUpdate();
		}
		finally
		{
			pool.release(stmt);
		}
	}

	private void createFileV2DataMapTable() throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.CreateFileV2DataMapTable.ordinal()].getPool();
		PreparedStatement stmt = pool.acquire(connection);

		try
		{
			stmt.executeUpdate();
		}
		finally
		{
			pool.release(stmt);
		}
	}

	/**
	 * Inserts one v2Data row and, when fileId is non-null, maps it to that file. Each insert is
	 * committed on its own, so a v2Data row stays committed even if the map insert then fails.
	 */
	public synchronized long insertV2Data(RestoreDrillData data, Long fileId) throws SQLException
	{
		long dataId = -1;

		PreparedStatementPool pool = statements[SQLStatement.InsertV2Data.ordinal()].getPool();
		PreparedStatement pstmt = pool.acquire(connection);

		try
		{
			int paramIdx = 1;

			pstmt.setLong(paramIdx++, data.getBackupJob());
			pstmt.setInt(paramIdx++, data.getBlockIndex());
			pstmt.setInt(paramIdx++, data.getDataIndex());
			pstmt.setLong(paramIdx++, data.getOffset());
			pstmt.setLong(paramIdx++, data.getSize());
			pstmt.setLong(paramIdx++, data.getRawSize());
			pstmt.setInt(paramIdx++, data.getStatus());
			pstmt.setBytes(paramIdx++, data.getRawChecksum());
			pstmt.setBytes(paramIdx++, data.getChecksum());

			pstmt.executeUpdate();

			ResultSet rs = pstmt.getGeneratedKeys();

			try
			{
				if (rs.next())
				{
					dataId = rs.getLong(1);
				}

				// -1 is the "no key returned" marker, so an insert that yields no generated key
				// fails here instead of being mapped.
				if (dataId == -1)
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
			pool.release(pstmt);
		}

		commit();

		// A null fileId stores the data row only and returns its id.
		if (fileId == null)
		{
			return dataId;
		}

		pool = statements[SQLStatement.InsertFileV2DataMap.ordinal()].getPool();
		pstmt = pool.acquire(connection);

		try
		{
			int paramIdx = 1;

			pstmt.setLong(paramIdx++, fileId);
			pstmt.setLong(paramIdx++, dataId);

			pstmt.executeUpdate();
		}
		finally
		{
			pool.release(pstmt);
		}

		commit();

		return dataId;
	}


	public RestoreDrillBackupFileIterator listRestoreDrillFiles(long rootPathJobValue, IRestoreDrillConstants.Status dataStatus, boolean isFileIdKnown) throws SQLException
	{
		// A null status is queried as UNKNOWN. Statuses are bound by ordinal, so reordering the
		// enum changes which rows match.
		if (dataStatus == null)
		{
			dataStatus = IRestoreDrillConstants.Status.UNKNOWN;
		}

		ResultSet rs = null;

		// The V3 query binds rootPathJobValue four times and V2 binds it once, each followed by
		// the status ordinal. The bind order must match the chosen SQL.
		SQLStatement ste = (isFileIdKnown ? SQLStatement.ListRestoreDrillV3Files : SQLStatement.ListRestoreDrillV2Files);

		PreparedStatementPool pool = statements[ste.ordinal()].getPool();
		PreparedStatement pstmt = pool.acquire(connection);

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

			// On success the iterator owns rs, pstmt and pool, so the statement is not released
			// here; only the failure path releases it.
			return new RestoreDrillBackupFileIterator(rs, pstmt, pool, rootPath, this);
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

	public RestoreDrillDataIterator listRestoreDrillV2Data(long rootPathJobValue, IRestoreDrillConstants.Status dataStatus, Long fileId) throws SQLException
	{
		if (dataStatus == null)
		{
			dataStatus = IRestoreDrillConstants.Status.UNKNOWN;
		}

		ResultSet rs = null;

		// The pool variant depends on whether fileId is null. Here fileId is bound first, whereas
		// listRestoreDrillV3Data binds it last.
		PreparedStatementPool pool = statements[SQLStatement.ListRestoreDrillV2Data.ordinal()].getPool(fileId);
		PreparedStatement pstmt = pool.acquire(connection);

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

			return new RestoreDrillDataIterator(rs, pstmt, pool, false);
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

	public RestoreDrillDataIterator listRestoreDrillV3Data(long rootPathJobValue, boolean requestIFDData, IRestoreDrillConstants.Status dataStatus, Long fileId) throws SQLException
	{
		if (dataStatus == null)
		{
			dataStatus = IRestoreDrillConstants.Status.UNKNOWN;
		}

		ResultSet rs = null;

		PreparedStatementPool pool = statements[SQLStatement.ListRestoreDrillV3Data.ordinal()].getPool(requestIFDData, fileId);
		PreparedStatement pstmt = pool.acquire(connection);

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

			return new RestoreDrillDataIterator(rs, pstmt, pool, true);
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
	 * Builds the base DISTINCT file query over a subrange of the file column names. Extra columns
	 * are appended after a comma, and null or empty input adds nothing.
	 */
	public static String selectDistinctFileSql(String... columns)
	{
		String retValue = "";

		if (columns != null && columns.length > 0)
		{
			retValue += "," + StringUtil.merge(columns, ",");
		}

		return "SELECT DISTINCT " + StringUtil.merge(FILE_COLUMNS.getColumnNameInString(true), ",", 1, FILE_COLUMNS.getColumnNameInString(true).length - 1) + retValue + " FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id";
	}

	/**
	 * True only when getOldestClientVersion returns a non-empty string.
	 */
	public boolean hasAdvRetRunRecord()
	{
		String record = getOldestClientVersion();

		if (record == null || "".equals(record))
		{
			return false;
		}

		return true;
	}

	public DirIdResultSet listAllChunkIds() throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.ListAllChunkID.ordinal()].getPool();
		PreparedStatement pstmt = pool.acquire(connection);

		try
		{
			ResultSet rs = pstmt.executeQuery();

			return new DirIdResultSet(rs, pstmt, pool, jobPath);
		}
		catch (SQLException e)
		{
			pool.release(pstmt);

			throw e;
		}
	}

	public DirIdResultSet listAllDataIds() throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.ListAllDataID.ordinal()].getPool();
		PreparedStatement pstmt = pool.acquire(connection);

		try
		{
			ResultSet rs = pstmt.executeQuery();

			return new DirIdResultSet(rs, pstmt, pool, jobPath);
		}
		catch (SQLException e)
		{
			pool.release(pstmt);

			throw e;
		}
	}

	protected BackupFileFilter getFilter()
	{
		return filter;
	}

	public DirIdResultSet listInvalidIFDV3Migrations() throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.GetInvalidIFDV3Migrations.ordinal()].getPool();
		PreparedStatement pstmt = pool.acquire(connection);

		try
		{
			ResultSet rs = pstmt.executeQuery();

			return new DirIdResultSet(rs, pstmt, pool, jobPath);
		}
		catch (SQLException e)
		{
			pool.release(pstmt);

			throw e;
		}
	}

	public DatabaseBackupFileIterator listGwsChatMessages(String parentPath, String pointInTimeNameSuffix, int start, int limit, long startTime, long endTime) throws SQLException
	{
		// A non-empty suffix selects the point-in-time query and is parsed as a long backup job,
		// bound twice and followed by 0.
		boolean pointInTime = Boolean.valueOf((pointInTimeNameSuffix != null && !pointInTimeNameSuffix.isEmpty()));
		SQLStatement ste = pointInTime ? SQLStatement.ListGwsChatMessagesWithSizeLimitByPointInTime : SQLStatement.ListGwsChatMessagesWithSizeLimit;
		PreparedStatementPool pool = statements[ste.ordinal()].getPool();
		PreparedStatement pstmt = pool.acquire(connection);

		// Chat message times are bound as strings in GwsChatUtil's format, while
		// listGwsChatSharedContents binds raw epoch milliseconds.
		String beginStr = GwsChatUtil.DATE_TIME_FORMATTER.format(Instant.ofEpochMilli(startTime));
		String endStr = GwsChatUtil.DATE_TIME_FORMATTER.format(Instant.ofEpochMilli(endTime));

		try
		{
			int paramIdx = 1;

			pstmt.setString(paramIdx++, parentPath);

			if (pointInTime)
			{
				long backupJob = Long.parseLong(pointInTimeNameSuffix);

				pstmt.setLong(paramIdx++, backupJob);
				pstmt.setLong(paramIdx++, backupJob);
				pstmt.setLong(paramIdx++, 0L);
			}

			pstmt.setString(paramIdx++, beginStr);
			pstmt.setString(paramIdx++, endStr);
			// SQLite treats LIMIT -1 as no limit, so limit <= 0 returns all rows from offset
			// start.
			pstmt.setInt(paramIdx++, limit > 0 ? limit : -1);
			pstmt.setInt(paramIdx++, start);

			ResultSet rs = pstmt.executeQuery();

			return new DatabaseBackupFileIterator(rootPath, rs, pstmt, true, pool, this);
		}
		catch (SQLException e)
		{
			pool.release(pstmt);

			throw e;
		}
	}

	public DatabaseBackupFileIterator listGwsChatSharedContents(String path, String pointInTimeNameSuffix, long startTime, long endTime) throws SQLException
	{
		ResultSet rs = null;

		// A path whose last element is "Shared Files", matched case-insensitively, picks the
		// shortcut query variant. The flag is also passed to the iterator.
		boolean isSharedContentShortcut = "Shared Files".equalsIgnoreCase(FileUtil.getName(path));
		boolean pointInTime = pointInTimeNameSuffix != null && !"".equals(pointInTimeNameSuffix);

		SQLStatement ste = SQLStatement.ListGwsChatSharedContents;
		PreparedStatementPool pool = statements[ste.ordinal()].getPool(isSharedContentShortcut, pointInTime);
		PreparedStatement pstmt = pool.acquire(connection);

		try
		{
			int paramIdx = 1;

			pstmt.setString(paramIdx++, path);

			if (pointInTime)
			{
				long backupJob = Long.parseLong(pointInTimeNameSuffix);

				pstmt.setLong(paramIdx++, backupJob);
				pstmt.setLong(paramIdx++, backupJob);
				pstmt.setLong(paramIdx++, 0L);
			}

			pstmt.setLong(paramIdx++, startTime);
			pstmt.setLong(paramIdx++, endTime);

			rs = pstmt.executeQuery();

			return new DatabaseBackupFileIterator(rootPath, rs, pstmt, isSharedContentShortcut, pool, this);
		}
		catch (SQLException e)
		{
			pool.release(pstmt);

			throw e;
		}
	}

	@Override
	public void closeDatabase()
	{
		closeWithRetry(true);
	}

	/**
	 * Only SQLITE_LOCKED is handled; any other close error is rethrown. With retry, a lock is
	 * swallowed only if reopening the file succeeds. Without retry, it is swallowed only when no
	 * "-wal" file remains beside the database.
	 */
	protected void closeWithRetry(boolean retry)
	{
		try
		{
			super.closeDatabase();
		}
		catch (SQLiteException e)
		{
			if (SQLiteErrorCode.SQLITE_LOCKED != e.getResultCode())
			{
				throw e;
			}

			if (retry)
			{
				if (cleanupByReopen(null))
				{
					return;
				}
			}
			else if (!FileUtil.exists(new File(dbFilePath + "-wal")))
			{
				return;
			}

			throw e;
		}
	}

	/**
	 * Returns false without touching the file while it is still in use. Otherwise it opens a
	 * second BlockDB on the same path, skipping the version check and statement preparation, then
	 * calls refresh(false) on it. An open failure returns false, but a refresh failure is rethrown
	 * as SQLiteException, using UNKNOWN_ERROR for other throwable types.
	 */
	private boolean cleanupByReopen(GeneralEvent event)
	{
		File bmdbFile = new File(dbFilePath);
		File shmFile = new File(dbFilePath + "-shm");
		File walFile = new File(dbFilePath + "-wal");
		if (FileUtil.isFileInUse(bmdbFile))
		{
			return false; // File still in use, cannot reopen it
		}

		String msg = "[BlockDB.cleanupByReopen] Temp files still exists after wait (" + shmFile.getName() + " exist?" + FileUtil.exists(shmFile) + ", " + walFile.getName() + " exist?" + FileUtil.exists(walFile) + "). Reopen database file \"" + bmdbFile.getAbsolutePath() + "\" to clean up temp files";

		if (event != null)
		{
			event.fireHideInfoEvent(msg);
		}

		BlockDB bdb = null;

		try
		{
			bdb = new BlockDB(bmdbFile.getAbsolutePath(), false, false, false, new DatabaseConfig("", "", "", false, ProductType.OBC, ""))
			{
				public void checkVersionNumber()
				{
					// override to prevent version check for reopening
				}

				protected void preparedStatements()
				{
					// override, no need to prepare statement for reopening
				}
			};
		}
		catch (Throwable t)
		{
			String errorMsg = "[BlockDB.cleanupByReopen] Failed to reopen database file \"" + bmdbFile.getAbsolutePath() + "\" to clean up temp files. Reason=" + MessageUtil.getErrorMessage(t, false);

			if (event != null)
			{
				event.fireHideInfoEvent(errorMsg);
			}

			return false;
		}
		finally
		{
			if (bdb != null)
			{
				try
				{
					bdb.refresh(false);
				}
				catch (Throwable t)
				{
					if (t instanceof SQLiteException)
					{
						throw (SQLiteException) t;
					}
					throw new SQLiteException(t.getMessage(), SQLiteErrorCode.UNKNOWN_ERROR);
				}
			}
		}

		return true;
	}

	public ConnectionHelper getConnectionHelper()
	{
		return cacheFlags;
	}
}
