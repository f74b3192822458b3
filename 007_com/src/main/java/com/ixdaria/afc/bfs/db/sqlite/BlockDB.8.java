package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache;
import com.ixdaria.afc.adt.LookupCache;
import com.ixdaria.afc.bfs.BackupBlockInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileStore;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import java.io.PrintStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import lombok.SneakyThrows;

import org.apache.commons.lang3.ArrayUtils;

public class BlockDB extends SqliteDatabase implements BackupFileStore, BackupDBConstant
{
	/**
	 * Read once at class load. It is true only when the system property equals "true", ignoring
	 * case.
	 */
	public final static boolean fixMissingJobsWhenOpenIndex = 
					"true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex")) ;

	private final static long					epochBackupJob	= BackupFile.encodeBackupJob("1970-01-02-00-00-00") ;

	/**
	 * Descending parent_path puts a path that extends another, such as "a/b", before that other
	 * path, "a".
	 */
	public static final String SELECT_RECYCLE_BIN_BY_DELETE_TIME_SQL = 
			"SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + 
			" FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC" ;

	/**
	 * Only FILE objects are counted, compared by enum ordinal, so reordering FileSystemObjectType
	 * changes which rows match.
	 */
	public final static String COUNT_RECYCLE_BIN_FILES_SQL = 
			"SELECT COUNT(*) AS file_count FROM recycleBin" +
			" WHERE file_system_object_type = " + FileSystemObjectType.FILE.ordinal();
	
	/**
	 * Rows whose ext_type is one of the three listed file types get the type code of "F".
	 */
	public static final String	UPDATE_FILE_TYPE_SQL	= "UPDATE file SET type = " + BackupFile.getTypeCode("F") 
+ " WHERE ext_type IN ('" + Constant.FileType.METADATA.name() + "', '"
			+ Constant.FileType.RAW_FILE.name() 
			+ "', '" + Constant.FileType.HISTORY_FILE.name() + "')" ;
	/**
	 * The placeholder count is taken from the same column list, so the two always agree.
	 */
	public static final String	insertKeepJobSql		= "INSERT INTO keepJob (" + KEEP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames()
															+ ") VALUES(" + buildPlaceholders(KEEP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")" ;
	
	public static final String	insertV2DataSql			= "INSERT INTO v2Data (" + StringUtil.merge(BlockDB.blockColumnNames, ",")
															+ ") VALUES(" + buildPlaceholders(BlockDB.blockColumnNames.length) + ")" ;

	private final StatementTemplate[]	statements ;
	
	/**
	 * This map is static and shared by all instances. close() removes this instance's dbKey entry.
	 */
	private static ConcurrentHashMap<String, CachedStatement>	openDbs	= new ConcurrentHashMap<String, CachedStatement>() ;

	private Cache<String, Integer> cache = new BoundedCache<String, Integer>(100) ;
	
	private Cache<String, Integer> permissionIdCache = new BoundedCache<String, Integer>(100) ;
	
	private final Cache<String, Long>	blockCache	= new BoundedCache<String, Long>(100) ;

	/**
	 * SQLite names the implicit index of a UNIQUE or PRIMARY KEY constraint on table dir
	 * "sqlite_autoindex_dir_1".
	 */
	public String	dirAutoIndexName	= "sqlite_autoindex_dir_1" ;
	public String	fileAutoIndexName	= "sqlite_autoindex_file_1" ;

	public String	dirAutoIndexAlias	= "sqlite_autoindex_dir_1" ;

	private final LookupCache<keyTextTagPool>	blockIdCache	= new LookupCache<keyTextTagPool>(null, keyTextTagPool.COMPARATOR, 256);

	private final AtomicLong		blockIdSequence ;
	
	private boolean	closed	= false ;

	protected static final String	dirSelectBase ;
	protected static final String	fileSelectBase ;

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
}
