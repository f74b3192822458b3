package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.CacheMap;
import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.adt.SizedCacheMap;
import com.ixdaria.afc.bfs.BackupBlockInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BlockStore;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.afc.util.NumberUtil;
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

/**
 * BlockDB serves as both the SQLite-backed index database and the block store. The static
 * instances map is keyed by databaseKey, and close() removes the entry.
 */
public class BlockDB extends SQLiteDatabase implements BlockStore, BackupDBConstant
{
	private final StatementTemplate[] statements;
	
	private static ConcurrentHashMap<String, BlockDB> instances = new ConcurrentHashMap<String, BlockDB>();
	private CacheMap<String, Integer> dirIntCache = new SizedCacheMap<String, Integer>(100);
	
	private CacheMap<String, Integer> permissionIdCache = new SizedCacheMap<String, Integer>(100);

	private final CacheMap<String, Long> blockIdCache = new SizedCacheMap<String, Long>(100);
	public String dirAutoIndexName = "sqlite_autoindex_dir_1";
	public String fileAutoIndexName = "sqlite_autoindex_file_1";
	
	public String dirAutoIndexAlt = "sqlite_autoindex_dir_1";
	
	private final ComparatorUtil<BlockIdEntry> blockIdCache2 = new ComparatorUtil<BlockIdEntry>(null, BlockIdEntry.COMPARATOR, 256);
	private final AtomicLong idCounter;
	
	protected static final String dbPath;
	protected static final String dbPathSuffix;
	
	private boolean closed = false;
	
	/**
	 * Enabled only when the system property equals "true", ignoring case. An absent or any other
	 * value leaves it false.
	 */
	public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
	
	private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");
	
	/**
	 * Descending parent_path order puts entries under "/a/b" before entries under "/a", so deeper
	 * paths come first.
	 */
	public static final String recycleBinByDestinationQuery =
		"SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() +
		" FROM recycleBin WHERE destination_id = ?" +
			" AND deleted_by_job_time <= ? ORDER BY parent_path DESC";
	
	/**
	 * Relies on FileSystemObjectType ordinals being what is stored. Reordering that enum changes
	 * what this count matches.
	 */
	public static final String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin" +
			" WHERE file_system_object_type = " + FileSystemObjectType.FILE.ordinal();
	
	public static final String updateFileTypeSql =
		"UPDATE file" +
		" SET type = " + BackupFile.getTypeCode("F") +
		" WHERE ext_type IN ('" + Constant.FileType.METADATA.name() + "', '" + Constant.FileType.RAW_FILE.name() + "', '" + Constant.FileType.HISTORY_FILE.name() + "')";
	
	/**
	 * One placeholder per column keeps values and columns aligned. Five columns give "?,?,?,?,?".
	 */
	public static final String insertKeepJobSql = "INSERT INTO keepJob (" + KEEP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" + placeholders((KEEP_JOB_COLUMNS_ORDER_IN_DB.values().length)) + ")";
	public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.merge(BlockDB.v2DataColumns, ",") + ") VALUES(" + placeholders((BlockDB.v2DataColumns.length)) + ")";
	
	@SneakyThrows
	public BackupFile readBackupFile2(final ResultSet resultSet, final String pathSeparator)
	{
		Long dataID = null, 
			logicalFileOffset = null,
			logicalFileLength = null;
		// Column positions come from enum ordinals, so FILE_COLUMNS order must match the SELECT
		// column order exactly.
		int numOfChunks	= resultSet.getInt(FILE_COLUMNS.CHUNK_SIZE.ordinal());
		List chunkInfos = new ArrayList(numOfChunks);
		BackupFile.parseChunkInfo(resultSet.getBytes(FILE_COLUMNS.CHUNK_INFO.ordinal()), 0, numOfChunks, chunkInfos);

		int sharedChunkSize = resultSet.getInt(FILE_COLUMNS.SHARED_BLOCK_INFO_SIZE.ordinal());
		List<BackupBlockInfo> sharedBlocks = new ArrayList<BackupBlockInfo>(sharedChunkSize);
		byte[] sharedBlockBin = resultSet.getBytes(FILE_COLUMNS.SHARED_BLOCK_INFO.ordinal());
		// Each shared-block record is 5 bytes: a 1-byte flag, then a 4-byte chunk ID. A 10-byte
		// blob yields two BackupBlockInfo entries, and an empty blob yields none.
		int offset = 0;
		while (offset < sharedBlockBin.length)
		{
			boolean[] shared = { NumberUtil.toBoolean(sharedBlockBin, offset++) };
			int[] chunkId = { NumberUtil.toInt(sharedBlockBin, offset, true) };
			offset += 4;
			sharedBlocks.add(new BackupBlockInfo(shared[0], chunkId[0]));
		}

		String parentPath = resultSet.getString(FILE_COLUMNS.PATH.ordinal());
		String name = resultSet.getString(FILE_COLUMNS.NAME.ordinal());
		
		// getLong returns 0 for SQL NULL, so getObject is checked first to keep "absent" as null
		// rather than 0. The SQLException is swallowed so that result sets without this column
		// still load.
		try
		{
			if(resultSet.getObject(FILE_COLUMNS.DATA_ID.ordinal()) != null)
				dataID = resultSet.getLong(FILE_COLUMNS.DATA_ID.ordinal());
		}
		catch (SQLException e)
		{
			// Ignore this error!
		}
		
		// Logical length and offset sit in two extra trailing positions, length first, then
		// offset. Queries that do not select them leave both null.
		try
		{
			if(resultSet.getObject(FILE_COLUMNS.length) != null)
				logicalFileLength = resultSet.getLong(FILE_COLUMNS.length);
		}
		catch (SQLException e)
		{
			// Ignore this error!
		}
		
		try
		{
			if(resultSet.getObject(FILE_COLUMNS.length + 1) != null)
				logicalFileOffset = resultSet.getLong(FILE_COLUMNS.length + 1);
		}
		catch (SQLException e)
		{
			// Ignore this error!
		}
		
		// An empty parent path keeps the bare name. Otherwise a separator is added only when the
		// parent does not already end with one. For example, "/home" + "a" gives "/home/a", and
		// "/home/" + "a" also gives "/home/a".
		if (!"".equals(parentPath))
		{
			String separator = getPathSeparator(parentPath);
			// Falls back to the caller's separator when none is taken from the parent path.
			if (separator == null)
			{
				separator = pathSeparator;
			}

			if (parentPath.endsWith(separator))
			{
				name = parentPath + name;
			}
			else
			{
				name = parentPath + separator + name;
			}
		}
		
		// The joined full path is passed as the name here. The raw NAME column is passed again
		// further down for the directory link.
		BackupFile af = new BackupFile(
				// general part
				resultSet.getShort(FILE_COLUMNS.VER.ordinal()),
				resultSet.getByte(FILE_COLUMNS.TYPE.ordinal()),
				resultSet.getLong(FILE_COLUMNS.BACKUP_BY_JOB.ordinal()),
				name,
				resultSet.getLong(FILE_COLUMNS.LAST_MODIFIED.ordinal()),
				resultSet.getLong(FILE_COLUMNS.CHECKSUM.ordinal()),
				resultSet.getLong(FILE_COLUMNS.CRYPTO.ordinal()),
				resultSet.getBoolean(FILE_COLUMNS.COMPLETED.ordinal()),
				resultSet.getString(FILE_COLUMNS.HASH_NAME.ordinal()),
				resultSet.getLong(FILE_COLUMNS.FILE_SIZE.ordinal()),
				resultSet.getLong(FILE_COLUMNS.ORIGINAL_FILE_SIZE.ordinal()),
				resultSet.getInt(FILE_COLUMNS.NUMBER_OF_DELTA_MADE.ordinal()),
				resultSet.getInt(FILE_COLUMNS.DELTA_BLOCK_SIZE.ordinal()),
				resultSet.getLong(FILE_COLUMNS.FULL_BACKUP_JOB.ordinal()),
				// Mail
				resultSet.getString(FILE_COLUMNS.MAIL_ID.ordinal()),
				resultSet.getString(FILE_COLUMNS.MAIL_FROM.ordinal()),
				resultSet.getString(FILE_COLUMNS.MAIL_TO.ordinal()),
				resultSet.getString(FILE_COLUMNS.MAIL_SUBJECT.ordinal()),
				resultSet.getString(FILE_COLUMNS.MAIL_RECEIVED_DATE.ordinal()),
				resultSet.getString(FILE_COLUMNS.MAIL_SENT_DATE.ordinal()),
				resultSet.getString(FILE_COLUMNS.MAIL_CCS.ordinal()),
				resultSet.getString(FILE_COLUMNS.MAIL_BCCS.ordinal()),
				resultSet.getString(FILE_COLUMNS.MAIL_CLASS.ordinal()),
				resultSet.getString(FILE_COLUMNS.PERMISSION.ordinal()),
				resultSet.getString(FILE_COLUMNS.EXT_TYPE.ordinal()),
				resultSet.getLong(FILE_COLUMNS.ACTUAL_ORIGINAL_SIZE.ordinal()),
				resultSet.getString(FILE_COLUMNS.ENCRYPT_KEY.ordinal()),
				resultSet.getLong(FILE_COLUMNS.LAST_BFS_FILE_CHECK.ordinal()),
				resultSet.getLong(FILE_COLUMNS.LAST_INTEGRITY_CHECK.ordinal()),
				resultSet.getLong(FILE_COLUMNS.BACKUP_START_TIME.ordinal()),
				resultSet.getLong(FILE_COLUMNS.BACKUP_IN_JOB.ordinal()),
				resultSet.getString(FILE_COLUMNS.HASHED_PATH.ordinal()),
				resultSet.getBoolean(FILE_COLUMNS.CDP.ordinal()),
				resultSet.getLong(FILE_COLUMNS.LAST_CRC_CHECK.ordinal()),
				resultSet.getBoolean(FILE_COLUMNS.LOGICALLY_DELETED.ordinal()),
				resultSet.getString(FILE_COLUMNS.WRITTEN_TARGET.ordinal()),
				resultSet.getString(FILE_COLUMNS.REVERSE_LINK.ordinal()),
				resultSet.getString(FILE_COLUMNS.EXIST_AFTER.ordinal()),
				resultSet.getByte(FILE_COLUMNS.FILE_SYSTEM_OBJECT_TYPE.ordinal()),
				resultSet.getString(FILE_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_PATH.ordinal()),
				resultSet.getByte(FILE_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_TYPE.ordinal()),
				resultSet.getString(FILE_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH.ordinal()),
				resultSet.getString(FILE_COLUMNS.CANONICAL_PATH.ordinal()),
				resultSet.getLong(FILE_COLUMNS.NEXT_BY_JOB.ordinal()),
				
				// block part
				resultSet.getString(FILE_COLUMNS.DISPLAY_NAME.ordinal()), chunkInfos,
				resultSet.getInt(FILE_COLUMNS.BLOCK_SEQ.ordinal()),
				resultSet.getInt(FILE_COLUMNS.BLOCK_START.ordinal()),
				resultSet.getInt(FILE_COLUMNS.BLOCK_LENGTH.ordinal()),
				resultSet.getInt(FILE_COLUMNS.NUM_OF_DELETED_SHARED_BLOCKS.ordinal()), sharedBlocks,
				resultSet.getString(FILE_COLUMNS.QUOTA_INFO.ordinal()),
				resultSet.getBoolean(FILE_COLUMNS.V6_MIGRATED.ordinal()),
				resultSet.getBoolean(FILE_COLUMNS.V6_DATA_IN_V7_FORMAT.ordinal()),
				resultSet.getString(FILE_COLUMNS.PATH_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
				resultSet.getBoolean(FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB.ordinal()),
				resultSet.getString(FILE_COLUMNS.IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
				resultSet.getLong(FILE_COLUMNS.RAW_FILE_CHECKSUM_VALUE.ordinal()),
				resultSet.getLong(FILE_COLUMNS.LATEST_BACKUPJOB.ordinal()),
				resultSet.getString(FILE_COLUMNS.INDEX_LINK.ordinal()),
				
				// build file link to dir
				resultSet.getInt(FILE_COLUMNS.PARENT_ID.ordinal()),
				resultSet.getString(FILE_COLUMNS.NAME.ordinal()),
				resultSet.getInt(FILE_COLUMNS.PERMISSION_ID.ordinal()),
				resultSet.getInt(FILE_COLUMNS.ID.ordinal()),
				resultSet.getString(FILE_COLUMNS.SITE_ID.ordinal()),
				resultSet.getString(FILE_COLUMNS.LIST_ID.ordinal()),
				resultSet.getString(FILE_COLUMNS.ITEM_ID.ordinal()),
				resultSet.getString(FILE_COLUMNS.CHANGE_TOKEN.ordinal()),
				resultSet.getLong(FILE_COLUMNS.CHANGE_TIME.ordinal()),
				resultSet.getLong(FILE_COLUMNS.ORIGINAL_FILE_SIZE.ordinal()),
				resultSet.getLong(FILE_COLUMNS.ACTUAL_COMPRESSED_FILE_SIZE.ordinal()),
				// IFDv3 Migrate
				resultSet.getBoolean(FILE_COLUMNS.IFDV3_MIGRATED.ordinal()),
				
				dataID,
				resultSet.getString(FILE_COLUMNS.PREVIEW.ordinal()),
				logicalFileOffset,
				logicalFileLength,
				(Status)ArrayUtils.get(restoreDrillStatuses, resultSet.getInt(FILE_COLUMNS.RESTORE_DRILL_STATUS.ordinal()), Status.UNKNOWN),
				(StatusReason)ArrayUtils.get(restoreDrillStatusReasons, resultSet.getInt(FILE_COLUMNS.RESTORE_DRILL_STATUS_REASON.ordinal()), StatusReason.UNKNOWN),
				resultSet.getLong(FILE_COLUMNS.RESTORE_DRILL_JOB.ordinal()));

		// shared blocks outside IFDv3 without logical file data get their block ID from blockIdCache2
		if(logicalFileOffset == null && !af.isIFDv3() && af.isSharedBlock())
		{
			// The entry built from the file is the lookup key. An existing match supplies the
			// block ID, so every file pointing at the same shared block gets the same ID.
			BlockIdEntry blockRecord = new BlockIdEntry(af);
			
			// check in cache
			BlockIdEntry tmpBlockRecord = blockIdCache2.find(blockRecord);
			
			if(tmpBlockRecord != null)
				af.setBlockID(tmpBlockRecord.getBlockId());
			else
			{
				// Double-checked lookup. The first find runs unlocked for speed, and the second,
				// under the lock, stops two threads from registering the same block with different
				// IDs.
				synchronized (blockIdCache2)
				{
					// check again
					tmpBlockRecord = blockIdCache2.find(blockRecord);
					
					if(tmpBlockRecord != null)
						af.setBlockID(tmpBlockRecord.getBlockId());
					else
					{
						// IDs come from idCounter, so each new cache entry gets a distinct,
						// increasing ID.
						blockRecord.setBlockId(idCounter.getAndIncrement());
						blockIdCache2.add(blockRecord);
					}
				}
			}
		}
		
		return af;
	}
	
	public void printFileList(PrintStream ps)
	{
		BackupFileIterator it = getAllItemsIterator();
		try
		{
			List<List<String>> table = new ArrayList<List<String>> ();
			// The header defines the column count. Every data row below must supply the same 11
			// fields in this order.
			table.add(Arrays.asList("type", "backup in job", "Path", "parentID", "backup by job", "BlockSeq", "StartOffset", "Permission", "completed", "Hash Path", "Reverse Link"));
			
			while (it.hasNext())
			{
				BackupFile af = it.nextFile();
				table.add(Arrays.asList(af.getType(),
										af.getInBackupJob(),
										af.getFullPath(),
										Integer.toString(af.getIndexParentDirID()),
										af.getBackupJob(),
										Integer.toString(af.getBlockSeq()),
										Integer.toString(af.getBlockStart()),
										af.getFilePermission(),
										Boolean.toString(af.isCompleted()),
										af.getHashedPath(),
										af.getReverseLink()));
			}

			String str = formatTable(table);
			ps.println(str);
		}
		finally
		{
			// The iterator is closed even when reading or formatting fails.
			it.close();
		}
	}
	
	/**
	 * Pads each column to its longest cell plus two spaces, left-aligned. A column whose longest
	 * cell is 5 characters gets "%-7s". The table must have a header row, and no cell may be null.
	 */
	public static String formatTable(List<List<String>> table)
	{
		int[] maxLengths = new int[table.get(0).size()];
		for (List<String> row : table)
			for (int i = 0; i < row.size(); i++)
				maxLengths[i] = Math.max(maxLengths[i], row.get(i).length());

		StringBuilder formatBuilder = new StringBuilder();
		for (int maxLength : maxLengths)
			formatBuilder.append("%-").append(maxLength + 2).append("s");

		String format = formatBuilder.toString();
		StringBuilder result = new StringBuilder();
		for (List<String> row : table)
			result.append(String.format(format, row.toArray())).append("\n");

		return result.toString();
	}
	
	@Override
	public synchronized void close()
	{
		// close() is idempotent, and synchronized so concurrent callers do not close the
		// statements twice.
		if (closed)
			return;

		onSchemaReady();
		// Prepared statements are released before the connection. Slots are nulled so later use
		// fails fast rather than reusing closed statements.
		for (int i = 0; i < statements.length; i++)
		{
			statements[i].close();
			statements[i] = null;
		}

		try
		{
			super.close();
		}
		finally
		{
			closed = true;
			blockIdCache.clear();
			dirIntCache.clear();
			permissionIdCache.clear();
			instances.remove(databaseKey);
		}
	}
	
	/**
	 * Create the necessary index.
	 */
	@SneakyThrows
	public void createDirIndex()
	{
		// IF NOT EXISTS makes repeated calls no-ops. The unique key allows only one dir row per
		// parent, name and job pair.
		String sqlCreateNameIndex = "CREATE UNIQUE INDEX IF NOT EXISTS dirIndex ON dir(parent_id, name, backup_in_job, backup_by_job)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}
	
	@SneakyThrows
	public void createDirNameIndex()
	{
		String sqlCreateNameIndex = "CREATE INDEX IF NOT EXISTS dirNameIndex ON dir(name, backup_in_job, backup_by_job)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}

	@SneakyThrows
	public void createFileIndex()
	{
		// Including type lets a file and an entry of another type share the same name under one
		// parent in the same jobs.
		String sqlCreateNameIndex = "CREATE UNIQUE INDEX IF NOT EXISTS fileIndex ON file(parent_id, name, backup_in_job, backup_by_job, type)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}
	
	@SneakyThrows
	public void createDirInJobIndex()
	{
		String sqlCreateNameIndex = "CREATE INDEX IF NOT EXISTS dirInJobIndex ON dir(backup_in_job, backup_by_job)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}
	
	@SneakyThrows
	public void createFileInJobIndex()
	{
		String sqlCreateNameIndex = "CREATE INDEX IF NOT EXISTS fileInJobIndex ON file(backup_in_job, backup_by_job)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}
	
	@SneakyThrows
	public void createIndexLinkIndex()
	{
		String sqlCreateNameIndex = "CREATE INDEX IF NOT EXISTS indexLinkIndex ON dir(index_link)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}
	
	@SneakyThrows
	public void createFileV2DataIdIndex()
	{
		String sqlCreateNameIndex = "CREATE INDEX IF NOT EXISTS fileV2DataIDIndex ON file(v2_data_id)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}
	
	@SneakyThrows
	public void createFileV2DataMapFileIdIndex()
	{
		String sqlCreateNameIndex = "CREATE INDEX IF NOT EXISTS fileV2DataMapFileIDIndex ON fileV2DataMap(file_id)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}
	
	@SneakyThrows
	public void createFileV2DataMapDataIdIndex()
	{
		String sqlCreateNameIndex = "CREATE INDEX IF NOT EXISTS fileV2DataMapDataIDIndex ON fileV2DataMap(data_id)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}
	
	@SneakyThrows
	public void createBlockIndex()
	{
		// The index is named "block" and covers lookups by job and block sequence, with id as a
		// tiebreak.
		String sqlCreateNameIndex = "CREATE INDEX IF NOT EXISTS block ON file(backup_by_job, block_seq, id)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}
	
	// unique index for SharePoint items
	@SneakyThrows
	public void createSharepointDirIndex()
	{
		// Adds item, list and site IDs to the uniqueness key, so same-named SharePoint items from
		// different lists can coexist.
		String sqlCreateNameIndex = "CREATE UNIQUE INDEX IF NOT EXISTS sharepointDir ON dir(item_id, list_id, site_id,parent_id, name, backup_in_job, backup_by_job)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}
	
	// unique index for SharePoint items
	@SneakyThrows
	public void createSharepointFileIndex()
	{
		String sqlCreateNameIndex = "CREATE UNIQUE INDEX IF NOT EXISTS sharepointFile ON file(item_id, list_id, site_id,parent_id, name, backup_in_job, backup_by_job, type)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sqlCreateNameIndex);
		}
		finally
		{
			stmt.close();
		}
	}
}
