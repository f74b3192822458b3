package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.DBLock;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileInfo;
import com.ixdaria.afc.bfs.BlockStore;
import com.ixdaria.afc.db.sqlite.DBConstant;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.cbs.PreparedStatementPool;
import com.ixdaria.cbs.TableSettings;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

/**
 * SQLite store for blocks, backup jobs and related tables. Methods that write call markDirty after
 * the change.
 */
public class BlockDB extends SQLiteDatabase implements BlockStore, BackupDBConstant
{
	/**
	 * Enabled only when the system property equals "true", ignoring case. It adds one log line per
	 * copied row during rebuild.
	 */
	private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));
	/**
	 * Enabled only when the system property equals "true", ignoring case.
	 */
	public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

	public static Map<String, String> settings = new HashMap<String, String>();

	private static final DBLock dbLock = new DBLock()
	{
	};

	private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

	static final String sqlSelectBackupJob = "SELECT " + BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM backupJob";
	/**
	 * One placeholder per column, so the column list and the VALUES list stay the same length.
	 */
	static final String sqlInsertRecycleBin = "INSERT INTO recycleBin ("
			+ RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
			+ buildPlaceholders(RECYCLE_BIN_COLUMNS_ORDER_IN_DB.values().length) + ")";
	public static final String sqlSelectRecycleBinEntry = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
	public static final String sqlSelectRecycleBin = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM recycleBin";
	/**
	 * Descending parent_path puts a path that extends another, such as "a/b", before its prefix
	 * "a".
	 */
	public static final String sqlSelectRecycleBinByDeletedJob = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";
	static final String sqlListRecycleBin = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM recycleBin";
	/**
	 * Rebuild writes recycle bin rows with the same statement as a normal insert.
	 */
	static final String sqlRebuildInsertRecycleBin = BlockDB.sqlInsertRecycleBin;
	private static final String[] blockColumns = {"backup_by_job", "block_seq", "chunk_no", "offset", "length", "dest_id",
			"shrink_count", "checksum", "raw_checksum"};
	/**
	 * Indexed by SQLStatement ordinal, so entries must follow the enum order.
	 */
	private final StatementTemplate[] statements;
	/**
	 * Maps a block key to its row id. It is only read and written while holding its own monitor,
	 * in saveBlock.
	 */
	private final Cache<String, Long> blockIdCache = new BoundedCache<>(100);
	/**
	 * Null until set. isVersion1200OrLater requires it to be set.
	 */
	private String indexVersion = null;

	private void recoverBackupJob(BlockDB srcBlockDB, TableSettings ts) throws SQLException
	{
		String tableName = "backupJob";
		long recordUpdate = 0;
		// -1 stands for an unknown total and is kept if counting the table fails.
		long total = -1;
		try
		{
			total = getTableSize(tableName);
		}
		catch (Throwable t)
		{
			// Ignore
		}
		// Progress is reported once before any row is copied and once more in the finally block,
		// so the last report goes out even after a failure.
		reportRebuildProgress(tableName, -1, total, ts, true);
		StatementTemplate template = statements[BlockDB.SQLStatement.RebuildRecoverBackupJob.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtSelect = pool.borrow(connection);
		try
		{
			ResultSet rs = stmtSelect.executeQuery();
			try
			{
				while (rs.next())
				{
					// A row that fails to insert is logged and skipped, and the loop goes on with
					// the next row.
					try
					{
						// Rows are read through this object's connection and written into
						// srcBlockDB. The parameter is the destination of the copy.
						srcBlockDB.insertBackupJob(rs);
						if (rebuildDebug)
						{
							ts.log("Insert backupJob, backupByJob = " + rs.getString(1) + ", maxBlockSeq = " + rs.getInt(2) + ", deletedByJob = " + rs.getString(3));
						}
						recordUpdate++;
						// 131071 is 2^17 - 1, so progress is reported once every 131072 rows
						// (after row 131072, 262144, and so on).
						if ((recordUpdate & 131071) == 0)
						{
							reportRebuildProgress(tableName, recordUpdate, total, ts);
						}
					}
					catch (Throwable t)
					{
						ts.log("[BlockDB.recoverBackupJob] Fail to insert: backupByJob = " + rs.getString(1) + ", maxBlockSeq = " + rs.getInt(2) + ", deletedByJob = " + rs.getString(3) + " to backupJob table. Reason = " + t.getMessage());
					}
				}
			}
			catch (Throwable t)
			{
				ts.log("[BlockDB.recoverBackupJob] Fail to list backupJob table. Reason = " + t.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			// The statement is returned to the pool before the final report, whatever happened
			// above.
			pool.release(stmtSelect);
			reportRebuildProgress(tableName, recordUpdate, total, ts, true);
		}
		return;
	}

	private void recoverV2V3Migrate(BlockDB srcBlockDB, TableSettings ts) throws SQLException
	{
		String tableName = "v2v3Migrate";
		long recordUpdate = 0;
		long total = -1;
		try
		{
			total = getTableSize(tableName);
		}
		catch (Throwable t)
		{
			// Ignore
		}
		reportRebuildProgress(tableName, -1, total, ts, true);
		StatementTemplate template = statements[BlockDB.SQLStatement.RebuildRecoverV2V3Migrate.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtSelect = pool.borrow(connection);
		try
		{
			ResultSet rs = stmtSelect.executeQuery();
			try
			{
				while (rs.next())
				{
					try
					{
						// Same per-row rules as recoverBackupJob: a failed insert is logged, and
						// the loop continues.
						srcBlockDB.insertV2V3Migrate(rs);
						if (rebuildDebug)
						{
							ts.log("Insert v2v3Migrate, v3_fileID = " + rs.getLong(1) + ", v2_fileID = " + rs.getLong(2));
						}
						recordUpdate++;
						// Reports every 131072 rows, as in recoverBackupJob.
						if ((recordUpdate & 131071) == 0)
						{
							reportRebuildProgress(tableName, recordUpdate, total, ts);
						}
					}
					catch (Throwable t)
					{
						ts.log("[BlockDB.recoverV2V3Migrate] Fail to insert: v3_fileID = " + rs.getLong(1) + ", v3_fileID = " + rs.getLong(2) + " to v2v3Migrate table. Reason = " + t.getMessage());
					}
				}
			}
			catch (Throwable t)
			{
				ts.log("[BlockDB.recoverV2V3Migrate] Fail to list v2v3Migrate table. Reason = " + t.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(stmtSelect);
			reportRebuildProgress(tableName, recordUpdate, total, ts, true);
		}
		return;
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// for rebuild

	private synchronized void insertInfo(ResultSet rs) throws SQLException
	{
		StatementTemplate template = statements[BlockDB.SQLStatement.RebuildInsertInfo.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtUpdate = pool.borrow(connection);
		try
		{
			// Values are copied from the current row of rs in the column order that the INFO
			// column order defines.
			stmtUpdate = DBConstant.INFO_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertInfo(stmtUpdate, rs);
			stmtUpdate.executeUpdate();
			markDirty();
		}
		finally
		{
			pool.release(stmtUpdate);
		}
	}

	private synchronized void insertPermission(ResultSet rs) throws SQLException
	{
		StatementTemplate template = statements[BlockDB.SQLStatement.RebuildInsertPermission.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtUpdate = pool.borrow(connection);
		try
		{
			stmtUpdate = PERMISSION_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertPermission(stmtUpdate, rs);
			stmtUpdate.executeUpdate();
			markDirty();
		}
		finally
		{
			pool.release(stmtUpdate);
		}
	}

	private synchronized void insertDirPath(ResultSet rs) throws SQLException
	{
		StatementTemplate template = statements[BlockDB.SQLStatement.RebuildInsertDirPath.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtUpdate = pool.borrow(connection);
		try
		{
			stmtUpdate = DIR_PATH_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertDirPath(stmtUpdate, rs);
			stmtUpdate.executeUpdate();
			markDirty();
		}
		finally
		{
			pool.release(stmtUpdate);
		}
	}

	private synchronized void insertDir(ResultSet rs) throws SQLException
	{
		StatementTemplate template = statements[BlockDB.SQLStatement.RebuildInsertDir.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtUpdate = pool.borrow(connection);
		try
		{
			stmtUpdate = DIR_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertDir(stmtUpdate, rs);
			stmtUpdate.executeUpdate();
			markDirty();
		}
		finally
		{
			pool.release(stmtUpdate);
		}
	}

	private synchronized void insertAdvRetRunRecord(ResultSet rs) throws SQLException
	{
		StatementTemplate template = statements[BlockDB.SQLStatement.RebuildInsertAdvRetRunRecord.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtUpdate = pool.borrow(connection);
		try
		{
			stmtUpdate = ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertAdvRetRunRecord(stmtUpdate, rs);
			stmtUpdate.executeUpdate();
			markDirty();
		}
		finally
		{
			pool.release(stmtUpdate);
		}
	}

	private synchronized void insertBackupJob(ResultSet rs) throws SQLException
	{
		// Takes its values from the current row of rs. Called per row by recoverBackupJob on the
		// target database.
		StatementTemplate template = statements[BlockDB.SQLStatement.RebuildInsertBackupJob.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtUpdate = pool.borrow(connection);
		try
		{
			stmtUpdate = BACKUP_JOB_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertBackupJob(stmtUpdate, rs);
			stmtUpdate.executeUpdate();
			markDirty();
		}
		finally
		{
			pool.release(stmtUpdate);
		}
	}

	private synchronized void insertFile(ResultSet rs) throws SQLException
	{
		StatementTemplate template = statements[BlockDB.SQLStatement.RebuildInsertFile.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtUpdate = pool.borrow(connection);
		try
		{
			stmtUpdate = FILE_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertFile(stmtUpdate, rs);
			stmtUpdate.executeUpdate();
			markDirty();
		}
		finally
		{
			pool.release(stmtUpdate);
		}
	}

	private synchronized void insertV2V3Migrate(ResultSet rs) throws SQLException
	{
		// Takes its values from the current row of rs. Called per row by recoverV2V3Migrate on the
		// target database.
		StatementTemplate template = statements[BlockDB.SQLStatement.RebuildInsertV2V3Migrate.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtUpdate = pool.borrow(connection);
		try
		{
			stmtUpdate = V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.setPreparedStatementV2V3Migrate(stmtUpdate, rs);
			stmtUpdate.executeUpdate();
			markDirty();
		}
		finally
		{
			pool.release(stmtUpdate);
		}
	}

	// ///////////////////////////////////////////////////////////////////////////////

	public String swapLastBackupJobAttributes(String value)
	{
		String key = "last_backup_job_attributes";
		// The previous value is returned, or null when the key did not exist yet. That null also
		// decides between insert and update.
		String val = getInfoValue(key);
		if (val == null)
		{
			insertInfo(key, value);
		}
		else
		{
			updateInfo(key, value);
		}
		return val;
	}

	public String getLastSuccessfulBackupJobAttributes()
	{
		String key = "last_successful_backup_job_attributes";
		return getInfoValue(key);
	}

	public void setLastSuccessfulBackupJobAttributes(String value) throws SQLException
	{
		String key = "last_successful_backup_job_attributes";
		// A null value deletes the key rather than storing null.
		if (value == null)
		{
			removeInfo(key);
			return;
		}
		if (getInfoValue(key) == null)
		{
			insertInfo(key, value);
		}
		else
		{
			updateInfo(key, value);
		}
	}

	public String getIntegrityCheckStatus()
	{
		return getInfoValue("integrity_check_status");
	}

	public void setIntegrityCheckStatus(String icStatus) throws SQLException
	{
		// Null removes the status key.
		if (icStatus == null)
		{
			removeInfo("integrity_check_status");
		}
		else
		{
			getOrCreateInfo("integrity_check_status", icStatus);
		}
		// Flushed in both branches, so a status change, removal included, is written out at once.
		flush(true);
	}

	public boolean isVersion1200OrLater()
	{
		// "1460" returns true without parsing. Any other value must already be set and numeric, or
		// parseInt throws.
		if (indexVersion.equals("1460"))
		{
			return true;
		}

		int tmpIntVerison = Integer.parseInt("1200");
		return Integer.parseInt(indexVersion) >= tmpIntVerison;
	}

	public synchronized int migrateSubChunks(int blockseq, long bbj, long ori_file_size) throws SQLException
	{
		StatementTemplate template = statements[BlockDB.SQLStatement.MigrateSubChunks.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement preparedStatement = pool.borrow(connection);
		try
		{
			int parameterIndex = 1;
			// Bound as file size, job, then block sequence. The order must match the
			// MigrateSubChunks placeholders.
			preparedStatement.setLong(parameterIndex++, ori_file_size);
			preparedStatement.setLong(parameterIndex++, bbj);
			preparedStatement.setInt(parameterIndex++, blockseq);

			int result = 0;
			result = preparedStatement.executeUpdate();

			markDirty();

			// The number of rows the update changed.
			return result;
		}
		finally
		{
			pool.release(preparedStatement);
		}
	}

	public synchronized void copyChunksFromFile(long i_backupByJob, long i_fileID) throws SQLException
	{

		StatementTemplate template = statements[BlockDB.SQLStatement.CopyChunksFromFile.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement preparedStatement = pool.borrow(connection);
		try
		{
			int parameterIndex = 1;
			// The file id is bound before the job, following the CopyChunksFromFile placeholders.
			preparedStatement.setLong(parameterIndex++, i_fileID);
			preparedStatement.setLong(parameterIndex++, i_backupByJob);
			preparedStatement.executeUpdate();

			markDirty();

		}
		finally
		{
			pool.release(preparedStatement);
		}
	}

	private void createBlockTable()
	{
		try
		{
			StatementTemplate template = statements[BlockDB.SQLStatement.CreateBlockTable.ordinal()];
			PreparedStatementPool pool = template.getPool(new Object[0]);
			PreparedStatement preparedStatement = pool.borrow(connection);
			try
			{
				preparedStatement.executeUpdate();
				markDirty();
			}
			finally
			{
				pool.release(preparedStatement);
			}
		}
		catch (Throwable t)
		{
			// rethrown without wrapping, checked exceptions included
			throw rethrow$(t);
		}
	}

	public void createUniqueBlockIndex()
	{
		try
		{
			StatementTemplate template = statements[BlockDB.SQLStatement.CreateUniqueBlockIndex.ordinal()];
			PreparedStatementPool pool = template.getPool(new Object[0]);
			PreparedStatement preparedStatement = pool.borrow(connection);
			try
			{
				preparedStatement.executeUpdate();
				markDirty();
			}
			finally
			{
				pool.release(preparedStatement);
			}
		}
		catch (Throwable t)
		{
			// Any Throwable is rethrown unchanged, as in createBlockTable.
			throw rethrow$(t);
		}
	}

	public BlockRecord2 getBlockByFile(BackupFileInfo fileInfo) throws SQLException
	{
		return getBlock(fileInfo.getBackupByJob(), fileInfo.getBlockSeq(), fileInfo.getChunkNo());
	}

	public BlockRecord2 getBlock(long lBackupByJob, int iBlockSeq, int iChunkNo) throws SQLException
	{
		StatementTemplate template = statements[BlockDB.SQLStatement.GetBlock.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement getStmt = pool.borrow(connection);
		try
		{
			int parameterIndex = 1;
			getStmt.setLong(parameterIndex++, lBackupByJob);
			getStmt.setInt(parameterIndex++, iBlockSeq);
			getStmt.setInt(parameterIndex++, iChunkNo);
			ResultSet rs = getStmt.executeQuery();
			try
			{
				if (rs.next())
				{
					return new BlockRecord2(rs);
				}
			}
			catch (SQLException ex)
			{
				// a failed read is treated as no block found
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(getStmt);
		}

		// Never returns null. A missing row and a failed read both give an EmptyBlockRecord.
		return new EmptyBlockRecord();
	}

	/**
	 * Used by updating Attributes information for Previous chunks
	 */
	private synchronized void updateBlock(long i_id, long i_offset, long i_length, long i_dest_id, byte i_adfsValue, Long i_LlongCheckSum,
			String i_rawCheckSum) throws SQLException
	{
		StatementTemplate template = statements[BlockDB.SQLStatement.UpdateBlock.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement preparedStatement = pool.borrow(connection);
		try
		{
			int parameterIndex = 1;

			// Binding order is offset, length, dest_id, shrink_count, checksum, raw_checksum, and
			// then the row id for the WHERE clause. It must match the UpdateBlock statement.
			preparedStatement.setLong(parameterIndex++, i_offset);
			preparedStatement.setLong(parameterIndex++, i_length);
			preparedStatement.setLong(parameterIndex++, i_dest_id);
			preparedStatement.setByte(parameterIndex++, i_adfsValue); // shrink_count
			// A null checksum or raw checksum is stored as SQL NULL.
			if (i_LlongCheckSum != null)
			{
				preparedStatement.setLong(parameterIndex++, i_LlongCheckSum);
			}
			else
			{
				preparedStatement.setNull(parameterIndex++, Types.NUMERIC);
			}
			if (i_rawCheckSum != null)
			{
				preparedStatement.setString(parameterIndex++, i_rawCheckSum);
			}
			else
			{
				preparedStatement.setNull(parameterIndex++, Types.INTEGER);
			}
			preparedStatement.setLong(parameterIndex++, i_id);

			preparedStatement.executeUpdate();

			markDirty();
		}
		finally
		{
			pool.release(preparedStatement);
		}

	}

	private synchronized BlockRecord2 insertBlockByFile(BackupFileInfo fileInfo) throws SQLException
	{
		if (fileInfo.isEmptyBlock())
		{
			return insertEmptyBlock();
		}
		else
		{
			return insertBlock(fileInfo.getBackupByJob(), fileInfo.getBlockSeq(), fileInfo.getChunkNo(), fileInfo.isCompleted(), fileInfo.getOffset(),
					fileInfo.getLength(), fileInfo.getDestId(), fileInfo.isAdfs(), fileInfo.getAdfsValue(), null, null);

		}
	}

	/**
	 * Insert block
	 */
	private synchronized BlockRecord2 insertBlock(long i_BackupByJob, int i_BlockSeq, int i_ChunkNo,
			boolean i_Completed, long i_Offset, long i_Length, long i_dest_id, boolean i_ADFS, byte i_adfsValue,
			Long i_LChecksum, String i_rawCheckDigest) throws SQLException
	{
		StatementTemplate template = statements[BlockDB.SQLStatement.InsertBlock.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement stmtInsert = pool.borrow(connection);
		try
		{
			int parameterIndex = 1;
			stmtInsert.setLong(parameterIndex++, i_BackupByJob);
			stmtInsert.setInt(parameterIndex++, i_BlockSeq);
			stmtInsert.setInt(parameterIndex++, i_ChunkNo);
			stmtInsert.setBoolean(parameterIndex++, i_Completed);
			stmtInsert.setLong(parameterIndex++, i_Offset);
			stmtInsert.setLong(parameterIndex++, i_Length);
			stmtInsert.setLong(parameterIndex++, i_dest_id);
			stmtInsert.setBoolean(parameterIndex++, i_ADFS);
			stmtInsert.setByte(parameterIndex++, i_adfsValue);
			if (i_LChecksum != null)
			{
				stmtInsert.setLong(parameterIndex++, i_LChecksum);
			}
			else
			{
				stmtInsert.setNull(parameterIndex++, Types.NUMERIC);
			}
			if (i_rawCheckDigest != null)
			{
				stmtInsert.setString(parameterIndex++, i_rawCheckDigest);
			}
			else
			{
				stmtInsert.setNull(parameterIndex++, Types.INTEGER);
			}

			stmtInsert.executeUpdate();

			// The new row id comes from the generated key. markDirty runs only once that id has
			// been read.
			ResultSet rs = stmtInsert.getGeneratedKeys();
			try
			{
				if (rs.next())
				{
					long id = rs.getLong(1);
					markDirty();

					// The returned record does not carry the checksum values that were just
					// written.
					return new BlockRecord2(id, i_BackupByJob, i_BlockSeq, i_ChunkNo, i_Completed, i_Offset,
							i_Length, i_dest_id, i_ADFS, i_adfsValue);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(stmtInsert);
		}
		// Reached only when the insert returned no generated key. The statement has already been
		// released by then.
		throw new SQLException("[BlockDB.insertBlock] Cannot insert Block File. lBackupByJob: " + i_BackupByJob
				+ " iBlockSeq: " + i_BlockSeq + " iChunkNo: " + i_ChunkNo);
	}

	/**
	 * Look for existing block id in cache; if not found, look up Block DB and update cache. Else, update Block DB data based on block id.
	 * 
	 * @return Block id
	 * @throws SQLException
	 */
	public synchronized long saveBlock(long i_bbj, int i_blockSeq, int i_chunkNo, boolean i_completed, long i_offset, long i_length, long i_dest_id, boolean i_shrunk, byte i_shrunkValue, Long i_Llongchecksum, String i_rawChecksum, Boolean i_shrinkCount) throws SQLException
	{
		String key = BackupFileInfo.getBlockKey(i_bbj, i_blockSeq, i_chunkNo);
		Long blockId = null;

		// The monitor on blockIdCache is held across lookup, insert and cache fill, so two callers
		// saving the same key cannot both miss and both insert a row. The lock order here is this
		// object, then blockIdCache.
		synchronized (blockIdCache)
		{
			blockId = blockIdCache.get(key);
			if (blockId == null)
			{
				BlockRecord2 block = getBlock(i_bbj, i_blockSeq, i_chunkNo);
				// A missing block, including a failed read in getBlock, shows up here as an id of
				// zero or less, and a new row is inserted.
				if (block.id <= 0)
				{
					block = insertBlock(i_bbj, i_blockSeq, i_chunkNo, i_completed, i_offset, i_length, i_dest_id, i_shrunk, i_shrunkValue, i_Llongchecksum, i_rawChecksum);
				}
				else
				{
					// updateBlock leaves the completed and ADFS flags of an existing row
					// unchanged. The shrink state is written only by updateShrinkFlags below.
					updateBlock(block.id, i_offset, i_length, i_dest_id, i_shrunkValue, i_Llongchecksum, i_rawChecksum);
				}
				// Only positive ids are cached. The cache holds 100 entries, so an evicted key
				// simply falls back to a database lookup.
				if (block.id > 0)
				{
					blockIdCache.put(block.key, block.id);
					blockId = block.id;
				}

			}
			else
			{
				updateBlock(blockId, i_offset, i_length, i_dest_id, i_shrunkValue, i_Llongchecksum, i_rawChecksum);
			}
		}

		// Shrink flags are touched only when the caller passes a non-null i_shrinkCount.
		if (blockId != null && i_shrinkCount != null)
		{
			updateShrinkFlags(blockId.longValue(), i_shrunk, i_shrinkCount.booleanValue());
		}
		return blockId;
	}

	private synchronized BlockRecord2 insertEmptyBlock() throws SQLException
	{
		// Every empty block is stored under one fixed job value, with sequence 0, chunk 0,
		// completed set, and zero offset and length.
		return insertBlock(19700201000000L, 0, 0, true, 0, 0, 0, false, (byte) 0, null, null);
	}

	public long getChunkDedupeDataSize(boolean original) throws SQLException
	{

		// original selects the statement for the original size instead of the stored dedupe size.
		StatementTemplate template = original ? statements[BlockDB.SQLStatement.GetChunkDedupeOriginalDataSizeWholeTable.ordinal()] : statements[BlockDB.SQLStatement.GetChunkDedupeDataSizeWholeTable.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement getStmt = pool.borrow(connection);
		try
		{
			int parameterIndex = 1;
			ResultSet rs = getStmt.executeQuery();
			try
			{
				// An aggregate query normally yields one row. An empty result is reported as an
				// SQLException, not as zero.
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
			pool.release(getStmt);
		}
		throw new SQLException("Cannot get chunk table's collective dedup size.");
	}

	public long getWholeFileDataDedupeDataSize(boolean original) throws SQLException
	{

		// original selects the statement for the original size instead of the stored dedupe size.
		StatementTemplate template = original ? statements[BlockDB.SQLStatement.GetWholeFileDataDedupeOriginalDataSizeWholeTable.ordinal()] : statements[BlockDB.SQLStatement.GetWholeFileDataDedupeDataSizeWholeTable.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement getStmt = pool.borrow(connection);
		try
		{
			int parameterIndex = 1;
			ResultSet rs = getStmt.executeQuery();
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
			pool.release(getStmt);
		}
		throw new SQLException("Cannot get chunk table's collective dedup size.");
	}

	public long getTotalBlockFileSize() throws SQLException
	{

		StatementTemplate template = statements[BlockDB.SQLStatement.GetTotalBlockFileFileSizeTable.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement getStmt = pool.borrow(connection);
		try
		{
			int parameterIndex = 1;
			ResultSet rs = getStmt.executeQuery();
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
			pool.release(getStmt);
		}
		throw new SQLException("Cannot get block file table's total file size.");
	}

	public long getTotalBlockFileOriginalFileSize() throws SQLException
	{

		StatementTemplate template = statements[BlockDB.SQLStatement.GetTotalBlockFileOriginalFileSizeTable.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement getStmt = pool.borrow(connection);
		try
		{
			int parameterIndex = 1;
			ResultSet rs = getStmt.executeQuery();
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
			pool.release(getStmt);
		}
		throw new SQLException("Cannot get block file table's total original file size.");
	}

	@Override
	public long getRestoreSnapshotFileID(long i_backupByJob, long i_snapshotBackupByJob) throws SQLException
	{
		// A snapshot job of zero or less returns -1 without running the query. -1 is also returned
		// when no row matches.
		if (i_snapshotBackupByJob <= 0)
		{
			return -1;
		}

		StatementTemplate template = statements[BlockDB.SQLStatement.GetRestoreSnapshotFileID.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[0]);
		PreparedStatement getStmt = pool.borrow(connection);

		try
		{
			int parameterIndex = 1;

			getStmt.setLong(parameterIndex++, i_backupByJob);
			getStmt.setLong(parameterIndex++, i_snapshotBackupByJob);

			ResultSet rs = getStmt.executeQuery();
			try
			{
				if (rs.next())
				{
					return rs.getLong(1);
				}
			}
			catch (SQLException ex)
			{
				throw ex;
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(getStmt);
		}
		return -1;
	}

	private void createBackupJobTable()
	{
		try
		{
			StatementTemplate template = statements[BlockDB.SQLStatement.CreateBackupJobTable.ordinal()];
			PreparedStatementPool pool = template.getPool(new Object[0]);
			PreparedStatement stmtCreate = pool.borrow(connection);
			try
			{
				stmtCreate.executeUpdate();
			}
			finally
			{
				pool.release(stmtCreate);
			}
		}
		catch (Throwable t)
		{
			throw rethrow$(t);
		}
	}

	private void createV2V3MigrateTable()
	{
		try
		{
			StatementTemplate template = statements[BlockDB.SQLStatement.CreateV2V3MigrateTable.ordinal()];
			PreparedStatementPool pool = template.getPool(new Object[0]);
			PreparedStatement stmtCreate = pool.borrow(connection);
			try
			{
				stmtCreate.executeUpdate();
			}
			finally
			{
				pool.release(stmtCreate);
			}
		}
		catch (Throwable t)
		{
			throw rethrow$(t);
		}
	}
}
