package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.Cache;
import com.ixdaria.afc.adt.LRUCache;
import com.ixdaria.afc.adt.SortedList;
import com.ixdaria.afc.bfs.BackupContext;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.SharedBlockInfo;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.io.PrintStream;
import java.sql.PreparedStatement;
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

public class BlockDB extends SqliteDatabase implements BackupContext, BackupDBConstant
{
	public static final String recycleBinExpiredQuery = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM recycleBin WHERE destination_id = ?" + " AND deleted_by_job_time <= ? ORDER BY parent_path DESC";

	public static final String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = "
			+ FileSystemObjectType.FILE.ordinal();

	public static final String markSharepointDataFilesSql = "UPDATE file SET type = " + BackupFile.getTypeCode("F") + " WHERE ext_type IN ('"
			+ Constant.FileType.METADATA.name() + "', '" + Constant.FileType.RAW_FILE.name() + "', '"
			+ Constant.FileType.HISTORY_FILE.name() + "')";

	public static final String insertKeepJobSql = "INSERT INTO keepJob ("
			+ BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
			+ placeholders(BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";

	public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.merge(BlockDB.v2DataColumns, ",") + ") VALUES("
			+ placeholders(BlockDB.v2DataColumns.length) + ")";

	private final SQLStatementHolder[] statements;

	private static ConcurrentHashMap<String, CreationStackTrace> openDBs = new ConcurrentHashMap<>();

	private Cache<String, Integer> dirIdCache = new LRUCache<>(100);

	private Cache<String, Integer> permissionIdCache = new LRUCache<>(100);

	private final Cache<String, Long> blockCache = new LRUCache<>(100);

	public String dirAutoIndexName = "sqlite_autoindex_dir_1";

	public String fileAutoIndexName = "sqlite_autoindex_file_1";

	public String currentDirIndexName = "sqlite_autoindex_dir_1";

	private final SortedList<ShareBlockGeneratedId> blockCache2 = new SortedList<>(null, ShareBlockGeneratedId.ORDER, 256);

	private final AtomicLong nextBlockID;

	private boolean closed = false;

	protected static final String primaryQuery;

	protected static final String secondaryQuery;

	@SneakyThrows
	public BackupFile createBackupFile(ResultSet rs, String pathSeparator)
	{

		// The chunk count sizes the list and bounds how many chunk entries are parsed from the
		// CHUNK_INFO blob, starting at offset 0.
		int c = rs.getInt(BackupDBConstant.FILE_COLUMNS.CHUNK_SIZE.ordinal());

		ArrayList ciList = new ArrayList<>(c);

		BackupFile.parseChunkInfo(rs.getBytes(BackupDBConstant.FILE_COLUMNS.CHUNK_INFO.ordinal()), 0, c, ciList);

		int s = rs.getInt(BackupDBConstant.FILE_COLUMNS.SHARED_BLOCK_INFO_SIZE.ordinal());
		
		List<SharedBlockInfo> shareList = new ArrayList<SharedBlockInfo>(s);

		byte[] shareData = rs.getBytes(BackupDBConstant.FILE_COLUMNS.SHARED_BLOCK_INFO.ordinal());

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

		String parentPath = rs.getString(BackupDBConstant.FILE_COLUMNS.PATH.ordinal());

		String fileName = rs.getString(BackupDBConstant.FILE_COLUMNS.NAME.ordinal());

		Long dataId = null;
		try
		{
			// DATA_ID is read through getObject first because getLong returns 0 for a SQL NULL.
			// This keeps "no data id" apart from an id of 0.
			if (rs.getObject(BackupDBConstant.FILE_COLUMNS.DATA_ID.ordinal()) != null)
				dataId = rs.getLong(BackupDBConstant.FILE_COLUMNS.DATA_ID.ordinal());
			else
				dataId = null;
		} catch (SQLException e)
		{
			dataId = null;
		}

		Long dataOffset = null;
		try
		{
			// The data offset and length are read from the two columns just past the FILE_COLUMNS
			// range, at length and length + 1. They exist only when the query selects them. A
			// failed read or a SQL NULL leaves the value null.
			if (rs.getObject(BackupDBConstant.FILE_COLUMNS.length) != null)
				dataOffset = rs.getLong(BackupDBConstant.FILE_COLUMNS.length);
			else
				dataOffset = null;
		} catch (SQLException e)
		{
			dataOffset = null;
		}

		Long dataLength = null;
		try
		{
			if (rs.getObject(BackupDBConstant.FILE_COLUMNS.length + 1) != null)
				dataLength = rs.getLong(BackupDBConstant.FILE_COLUMNS.length + 1);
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
			String fullPathSep = getSeparator(parentPath);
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
		BackupFile bf = new BackupFile(rs.getShort(BackupDBConstant.FILE_COLUMNS.VER.ordinal()), rs.getByte(BackupDBConstant.FILE_COLUMNS.TYPE.ordinal()),
				rs.getLong(BackupDBConstant.FILE_COLUMNS.BACKUP_BY_JOB.ordinal()), fileName, rs.getLong(BackupDBConstant.FILE_COLUMNS.LAST_MODIFIED.ordinal()),
				rs.getLong(BackupDBConstant.FILE_COLUMNS.CHECKSUM.ordinal()), rs.getLong(BackupDBConstant.FILE_COLUMNS.CRYPTO.ordinal()),
				rs.getBoolean(BackupDBConstant.FILE_COLUMNS.COMPLETED.ordinal()), rs.getString(BackupDBConstant.FILE_COLUMNS.HASH_NAME.ordinal()),
				rs.getLong(BackupDBConstant.FILE_COLUMNS.FILE_SIZE.ordinal()), rs.getLong(BackupDBConstant.FILE_COLUMNS.ORIGINAL_FILE_SIZE.ordinal()),
				rs.getInt(BackupDBConstant.FILE_COLUMNS.NUMBER_OF_DELTA_MADE.ordinal()), rs.getInt(BackupDBConstant.FILE_COLUMNS.DELTA_BLOCK_SIZE.ordinal()),
				rs.getLong(BackupDBConstant.FILE_COLUMNS.FULL_BACKUP_JOB.ordinal()), rs.getString(BackupDBConstant.FILE_COLUMNS.MAIL_ID.ordinal()),
				rs.getString(BackupDBConstant.FILE_COLUMNS.MAIL_FROM.ordinal()), rs.getString(BackupDBConstant.FILE_COLUMNS.MAIL_TO.ordinal()),
				rs.getString(BackupDBConstant.FILE_COLUMNS.MAIL_SUBJECT.ordinal()), rs.getString(BackupDBConstant.FILE_COLUMNS.MAIL_RECEIVED_DATE.ordinal()),
				rs.getString(BackupDBConstant.FILE_COLUMNS.MAIL_SENT_DATE.ordinal()), rs.getString(BackupDBConstant.FILE_COLUMNS.MAIL_CCS.ordinal()),
				rs.getString(BackupDBConstant.FILE_COLUMNS.MAIL_BCCS.ordinal()), rs.getString(BackupDBConstant.FILE_COLUMNS.MAIL_CLASS.ordinal()),
				rs.getString(BackupDBConstant.FILE_COLUMNS.PERMISSION.ordinal()), rs.getString(BackupDBConstant.FILE_COLUMNS.EXT_TYPE.ordinal()),
				rs.getLong(BackupDBConstant.FILE_COLUMNS.ACTUAL_ORIGINAL_SIZE.ordinal()), rs.getString(BackupDBConstant.FILE_COLUMNS.ENCRYPT_KEY.ordinal()),
				rs.getLong(BackupDBConstant.FILE_COLUMNS.LAST_BFS_FILE_CHECK.ordinal()), rs.getLong(BackupDBConstant.FILE_COLUMNS.LAST_INTEGRITY_CHECK.ordinal()),
				rs.getLong(BackupDBConstant.FILE_COLUMNS.BACKUP_START_TIME.ordinal()), rs.getLong(BackupDBConstant.FILE_COLUMNS.BACKUP_IN_JOB.ordinal()),
				rs.getString(BackupDBConstant.FILE_COLUMNS.HASHED_PATH.ordinal()), rs.getBoolean(BackupDBConstant.FILE_COLUMNS.CDP.ordinal()),
				rs.getLong(BackupDBConstant.FILE_COLUMNS.LAST_CRC_CHECK.ordinal()), rs.getBoolean(BackupDBConstant.FILE_COLUMNS.LOGICALLY_DELETED.ordinal()),
				rs.getString(BackupDBConstant.FILE_COLUMNS.WRITTEN_TARGET.ordinal()), rs.getString(BackupDBConstant.FILE_COLUMNS.REVERSE_LINK.ordinal()),
				rs.getString(BackupDBConstant.FILE_COLUMNS.EXIST_AFTER.ordinal()), rs.getByte(BackupDBConstant.FILE_COLUMNS.FILE_SYSTEM_OBJECT_TYPE.ordinal()),
				rs.getString(BackupDBConstant.FILE_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_PATH.ordinal()),
				rs.getByte(BackupDBConstant.FILE_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_TYPE.ordinal()),
				rs.getString(BackupDBConstant.FILE_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH.ordinal()),
				rs.getString(BackupDBConstant.FILE_COLUMNS.CANONICAL_PATH.ordinal()), rs.getLong(BackupDBConstant.FILE_COLUMNS.NEXT_BY_JOB.ordinal()),
				rs.getString(BackupDBConstant.FILE_COLUMNS.DISPLAY_NAME.ordinal()), ciList, rs.getInt(BackupDBConstant.FILE_COLUMNS.BLOCK_SEQ.ordinal()),
				rs.getInt(BackupDBConstant.FILE_COLUMNS.BLOCK_START.ordinal()), rs.getInt(BackupDBConstant.FILE_COLUMNS.BLOCK_LENGTH.ordinal()),
				rs.getInt(BackupDBConstant.FILE_COLUMNS.NUM_OF_DELETED_SHARED_BLOCKS.ordinal()), shareList,
				rs.getString(BackupDBConstant.FILE_COLUMNS.QUOTA_INFO.ordinal()), rs.getBoolean(BackupDBConstant.FILE_COLUMNS.V6_MIGRATED.ordinal()),
				rs.getBoolean(BackupDBConstant.FILE_COLUMNS.V6_DATA_IN_V7_FORMAT.ordinal()),
				rs.getString(BackupDBConstant.FILE_COLUMNS.PATH_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
				rs.getBoolean(BackupDBConstant.FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB.ordinal()),
				rs.getString(BackupDBConstant.FILE_COLUMNS.IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()),
				rs.getLong(BackupDBConstant.FILE_COLUMNS.RAW_FILE_CHECKSUM_VALUE.ordinal()), rs.getLong(BackupDBConstant.FILE_COLUMNS.LATEST_BACKUPJOB.ordinal()),
				rs.getString(BackupDBConstant.FILE_COLUMNS.INDEX_LINK.ordinal()), rs.getInt(BackupDBConstant.FILE_COLUMNS.PARENT_ID.ordinal()),
				rs.getString(BackupDBConstant.FILE_COLUMNS.NAME.ordinal()), rs.getInt(BackupDBConstant.FILE_COLUMNS.PERMISSION_ID.ordinal()),
				rs.getInt(BackupDBConstant.FILE_COLUMNS.ID.ordinal()), rs.getString(BackupDBConstant.FILE_COLUMNS.SITE_ID.ordinal()),
				rs.getString(BackupDBConstant.FILE_COLUMNS.LIST_ID.ordinal()), rs.getString(BackupDBConstant.FILE_COLUMNS.ITEM_ID.ordinal()),
				rs.getString(BackupDBConstant.FILE_COLUMNS.CHANGE_TOKEN.ordinal()), rs.getLong(BackupDBConstant.FILE_COLUMNS.CHANGE_TIME.ordinal()),
				rs.getLong(BackupDBConstant.FILE_COLUMNS.ORIGINAL_FILE_SIZE.ordinal()),
				rs.getLong(BackupDBConstant.FILE_COLUMNS.ACTUAL_COMPRESSED_FILE_SIZE.ordinal()),
				rs.getBoolean(BackupDBConstant.FILE_COLUMNS.IFDV3_MIGRATED.ordinal()), dataId, rs.getString(BackupDBConstant.FILE_COLUMNS.PREVIEW.ordinal()),
				dataLength, dataOffset,
				(IRestoreDrillConstants.Status) ArrayUtils.get(restoreDrillStatuses, rs.getInt(BackupDBConstant.FILE_COLUMNS.RESTORE_DRILL_STATUS.ordinal()),
						IRestoreDrillConstants.Status.UNKNOWN),
				(IRestoreDrillConstants.StatusReason) ArrayUtils.get(restoreDrillStatusReasons,
						rs.getInt(BackupDBConstant.FILE_COLUMNS.RESTORE_DRILL_STATUS_REASON.ordinal()), IRestoreDrillConstants.StatusReason.UNKNOWN),
				rs.getLong(BackupDBConstant.FILE_COLUMNS.RESTORE_DRILL_JOB.ordinal()));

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
						temp.setId(Long.valueOf(nextBlockID.getAndIncrement()));
						this.blockCache2.add(temp);
					}
				}
			}
		}

		return bf;
	}

	public void dumpFiles(PrintStream ps) throws SQLException
	{
		DatabaseBackupFileIterator is = getFileIterator();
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
			super.close();
		}
		finally
		{
			// The finally block marks the database closed, drops the caches and unregisters dbPath
			// even when super.close throws. A failed close is therefore never retried.
			closed = true;
			blockCache.clear();
			dirIdCache.clear();
			permissionIdCache.clear();
			openDBs.remove(dbPath);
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
		PreparedStatementPool psp = statements[SQLStatement.CreateUniqueFileChunkMapIndex.ordinal()].getPreparedStatement(new Object[0]);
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
		PreparedStatementPool psp = statements[SQLStatement.CreateChunkChecksumIndex.ordinal()].getPreparedStatement(new Object[0]);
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
		PreparedStatementPool psp = statements[SQLStatement.CreateChunkBlockIndex.ordinal()].getPreparedStatement(new Object[0]);
		PreparedStatement ps = psp.get(connection);
		try
		{
			ps.executeUpdate();
		} finally
		{
			psp.release(ps);
		}
	}
}
