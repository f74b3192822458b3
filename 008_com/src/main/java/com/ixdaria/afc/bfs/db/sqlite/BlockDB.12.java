package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.bfs.BackupContext;
import com.ixdaria.afc.bfs.BlockKeys;
import com.ixdaria.afc.db.sqlite.DBConstant.INFO_COLUMNS_ORDER_IN_DB;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

/**
 * Block, backup-job and file-ID migration store over SQLite; every query goes through a pooled
 * prepared statement that is released in a finally block so a failing call never leaks it from the
 * pool.
 */
public class BlockDB extends SqliteDatabase implements BackupContext, BackupDBConstant
{
	/**
	 * Read once at class load; changing the system property later has no effect on a running
	 * process.
	 */
	private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug")) ? true : false;  

	public static Map<String, String> nameMap = new HashMap<String, String>();

	static final String selectFileSql = "SELECT " + FILE_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM file";

	private final StatementCache[] statements;
	/**
	 * Maps a BlockKeys key to its row id for at most 100 recent blocks, so repeated writes of the
	 * same block skip the lookup query.
	 */
	private final AbstractCache<String, Long> blockCache = new BoundedCache<String, Long>(100);
	private String indexVersionValue = null;
	
	/**
	 * Recover backupJob table from the corrupted table as much as possible
	 *
	 * @param outputDB       the new Database Object that any info we recover from the db file will be load into
	 * @param generalEvent   it takes care of all the GeneralEvent that will be fired during the recovery process
	 * @throws SQLException  any SQL Error that cannot be bypassed
	 */
	private void recoverBackupJob(BlockDB outputDB, GeneralEvent generalEvent) throws SQLException
	{
		final String SQL_TABLE_NAME = "backupJob";

		long iCount = 0;
		// Stays -1 when the size query fails, so progress is reported against an unknown total
		// instead of aborting the recovery.
		long iTableSize = -1;
		try
		{
			iTableSize = getTableSize(SQL_TABLE_NAME);
		} 
		catch (Throwable e) { }
		// The start event carries -1 as the count so listeners can tell it apart from real
		// progress.
		fireProgressEvent(SQL_TABLE_NAME, -1, iTableSize, generalEvent, true);

		PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverBackupJob.ordinal()].getPreparedStatement();
		PreparedStatement pstm = pool.get(cp);
		try
		{
			ResultSet rset = pstm.executeQuery();
			try
			{
				// Processing rset
				while (rset.next())
				{
					try
					{
						// process the data
						outputDB.insertRebuiltBackupJob(rset);
						if (rebuildDebug)
							generalEvent.fireHideInfoEvent("Insert backupJob, backupByJob = " + rset.getString(1) + ", maxBlockSeq = " + rset.getInt(2) + ", deletedByJob = " + rset.getString(3));

						iCount++;
						// Masks the low 17 bits, so progress fires once every 131072 rows (for
						// example at 131072, 262144).
						if ((iCount & 0x00001FFFFL) == 0)
							fireProgressEvent(SQL_TABLE_NAME, iCount, iTableSize, generalEvent);
					}
					catch (Throwable e)
					{
						// A row that cannot be copied is logged and skipped so one bad record does
						// not stop the rest of the table.
						generalEvent.fireHideInfoEvent("[BlockDB.recoverBackupJob] Fail to insert: backupByJob = " + rset.getString(1) + ", maxBlockSeq = " + rset.getInt(2) + ", deletedByJob = " + rset.getString(3) + " to " + SQL_TABLE_NAME + " table. Reason = " + e.getMessage());
						// Just ignored the unsuccessful record
					}
				}
			}
			catch (Throwable e)
			{
				// A read failure part-way through ends the listing but keeps the rows already
				// copied.
				generalEvent.fireHideInfoEvent("[BlockDB.recoverBackupJob] Fail to list " + SQL_TABLE_NAME+ " table. Reason = " + e.getMessage());
				// Just abort the list
			}
			finally
			{
				rset.close();
			}
		}
		finally
		{
			pool.release(pstm);
			// The final event always fires, even after an error, with the number of rows copied so
			// far.
			fireProgressEvent(SQL_TABLE_NAME, iCount, iTableSize, generalEvent, true);
		}
	}

	/**
	 * Recover v2v3Migrate table from the corrupted table as much as possible
	 *
	 * @param outputDB       the new Database Object that any info we recover from the db file will be load into
	 * @param generalEvent   it takes care of all the GeneralEvent that will be fired during the recovery process
	 * @throws SQLException  any SQL Error that cannot be bypassed
	 */
	private void recoverV2V3Migrate(BlockDB outputDB, GeneralEvent generalEvent) throws SQLException
	{
		final String SQL_TABLE_NAME = "v2v3Migrate";

		long iCount = 0;
		long iTableSize = -1;
		try
		{
			iTableSize = getTableSize(SQL_TABLE_NAME);
		} 
		catch (Throwable e) { }
		// Same start event as the backupJob recovery: count -1 and a possibly unknown total.
		fireProgressEvent(SQL_TABLE_NAME, -1, iTableSize, generalEvent, true);

		PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverV2V3Migrate.ordinal()].getPreparedStatement();
		PreparedStatement pstm = pool.get(cp);
		try
		{
			ResultSet rset = pstm.executeQuery();
			try
			{
				// Processing rset
				while (rset.next())
				{
					try
					{
						// process the data
						outputDB.insertRebuiltV2V3Migrate(rset);
						if (rebuildDebug)
							generalEvent.fireHideInfoEvent("Insert v2v3Migrate, v3_fileID = " + rset.getLong(1) + ", v2_fileID = " + rset.getLong(2));

						iCount++;
						// Reports progress every 131072 rows, matching the backupJob recovery.
						if ((iCount & 0x00001FFFFL) == 0)
							fireProgressEvent(SQL_TABLE_NAME, iCount, iTableSize, generalEvent);
					}
					catch (Throwable e)
					{
						// The failing row is logged and skipped; copying continues with the next
						// row.
						generalEvent.fireHideInfoEvent("[BlockDB.recoverV2V3Migrate] Fail to insert: v3_fileID = " + rset.getLong(1) + ", v2_fileID = " + rset.getLong(2) + " to " + SQL_TABLE_NAME + " table. Reason = " + e.getMessage());
						// Just ignored the unsuccessful record
					}
				}
			}
			catch (Throwable e)
			{
				generalEvent.fireHideInfoEvent("[BlockDB.recoverV2V3Migrate] Fail to list " + SQL_TABLE_NAME + " table. Reason = " + e.getMessage());
				// Just abort the list
			}
			finally
			{
				rset.close();
			}
		}
		finally
		{
			pool.release(pstm);
			fireProgressEvent(SQL_TABLE_NAME, iCount, iTableSize, generalEvent, true);
		}
	}

	/**
	 * Each insertRebuilt method copies one row of the current result set into this database; the
	 * column order helper binds the parameters and returns the statement that gets executed and
	 * released.
	 */
	private synchronized void insertRebuiltInfo(ResultSet rset) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.RebuildInsertInfo.ordinal()].getPreparedStatement();
		PreparedStatement pstm = pool.get(cp);
		try
		{
			// The returned statement replaces pstm, so the instance executed here is the one given
			// back to the pool.
			pstm = INFO_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertInfo(pstm, rset);
			pstm.executeUpdate();
			afterUpdate();
		}
		finally
		{
			pool.release(pstm);
		}
	}

	private synchronized void insertRebuiltPermission(ResultSet rset) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.RebuildInsertPermission.ordinal()].getPreparedStatement();
		PreparedStatement pstm = pool.get(cp);
		try
		{
			pstm = PERMISSION_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertPermission(pstm, rset);
			pstm.executeUpdate();
			afterUpdate();
		}
		finally
		{
			pool.release(pstm);
		}
	}

	private synchronized void insertRebuiltDirPath(ResultSet rset) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.RebuildInsertDirPath.ordinal()].getPreparedStatement();
		PreparedStatement pstm = pool.get(cp);
		try
		{
			pstm = DIR_PATH_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertDirPath(pstm, rset);
			pstm.executeUpdate();
			afterUpdate();
		}
		finally
		{
			pool.release(pstm);
		}
	}

	private synchronized void insertRebuiltDir(ResultSet rset) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.RebuildInsertDir.ordinal()].getPreparedStatement();
		PreparedStatement pstm = pool.get(cp);
		try
		{
			pstm = DIR_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertDir(pstm, rset);
			pstm.executeUpdate();
			afterUpdate();
		}
		finally
		{
			pool.release(pstm);
		}
	}

	private synchronized void insertRebuiltAdvRetRunRecord(ResultSet rset) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.RebuildInsertAdvRetRunRecord.ordinal()].getPreparedStatement();
		PreparedStatement pstm = pool.get(cp);
		try
		{
			pstm = ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertAdvRetRunRecord(pstm, rset);
			pstm.executeUpdate();
			afterUpdate();
		}
		finally
		{
			pool.release(pstm);
		}
	}

	private synchronized void insertRebuiltBackupJob(ResultSet rset) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.RebuildInsertBackupJob.ordinal()].getPreparedStatement();
		PreparedStatement pstm = pool.get(cp);
		try
		{
			pstm = BACKUP_JOB_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertBackupJob(pstm, rset);
			pstm.executeUpdate();
			afterUpdate();
		}
		finally
		{
			pool.release(pstm);
		}
	}

	private synchronized void insertRebuiltFile(ResultSet rset) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.RebuildInsertFile.ordinal()].getPreparedStatement();
		PreparedStatement pstm = pool.get(cp);
		try
		{
			pstm = FILE_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertFile(pstm, rset);
			pstm.executeUpdate();
			afterUpdate();
		}
		finally
		{
			pool.release(pstm);
		}
	}

	private synchronized void insertRebuiltV2V3Migrate(ResultSet rset) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.RebuildInsertV2V3Migrate.ordinal()].getPreparedStatement();
		PreparedStatement pstm = pool.get(cp);
		try
		{
			pstm = V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.setPreparedStatementV2V3Migrate(pstm, rset);
			pstm.executeUpdate();
			afterUpdate();
		}
		finally
		{
			pool.release(pstm);
		}
	}

	// record the parameters, return the previous value
	public String setLastBackupJobAttributes(String val)
	{
		String key = "last_backup_job_attributes";
		String oVal = getInfo(key);
		if (oVal == null)
			insertInfo(key, val);
		else
			updateInfo(key, val);
		return oVal;
	}
	
	public String getLastSuccessfulBackupJobAttributes()
	{
		return getInfo("last_successful_backup_job_attributes");
	}

	public void setLastSuccessfulBackupJobAttributes(String val) throws SQLException
	{
		String key = "last_successful_backup_job_attributes";
		// A null value removes the entry instead of storing null.
		if (val == null) 
		{
			deleteInfo(key);
			return;
		}
		
		String oVal = getInfo(key);
		if (oVal == null)
			insertInfo(key, val);
		else
			updateInfo(key, val);
	}

	public String getIntegrityCheckStatus()
	{
		return getInfo("integrity_check_status");
	}

	public void setIntegrityCheckStatus(String val) throws SQLException
	{
		if (val == null)
			deleteInfo("integrity_check_status");
		else
			putInfo("integrity_check_status", val);
			
		// Marks the database modified for both set and delete.
		setModified(true);
	}

	public boolean supportsIndexVersion()
	{
		// The value "1460" is accepted directly; any other value must parse as an integer, so a
		// non-numeric value throws NumberFormatException and an unset value throws
		// NullPointerException.
		if (indexVersionValue.equals("1460"))
			return true;
		
		// otherwise the index version must be at least 1200
		int indexVersion = Integer.parseInt("1200");
		return Integer.parseInt(indexVersionValue) >= indexVersion;
	}
	
	/**
	 * Bound in order new blob id, old blob id, blob sequence; returns the number of rows moved.
	 */
	public synchronized int migrateSubChunks(int iBlobSeq, long blobId, long newBlobId) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.MigrateSubChunks.ordinal()].getPreparedStatement();
		PreparedStatement statement = pool.get(cp);
		int paramIndex = 1;

		try
		{
			statement.setLong(paramIndex++, newBlobId);
			statement.setLong(paramIndex++, blobId);
			statement.setInt(paramIndex++, iBlobSeq);

			int affectedRows = statement.executeUpdate();
			afterUpdate();
			return affectedRows;
		}
		finally
		{
			pool.release(statement);
		}
	}

	public synchronized void copyChunksFromFile(long fileId, long lBackupByJob) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.CopyChunksFromFile.ordinal()].getPreparedStatement();
		PreparedStatement statement = pool.get(cp);
		int paramIndex = 1;

		try
		{
			// The job id is bound before the file id; the order must match the placeholders of the
			// CopyChunksFromFile statement.
			statement.setLong(paramIndex++, lBackupByJob);
			statement.setLong(paramIndex++, fileId);
			statement.executeUpdate();
			afterUpdate();
		}
		finally
		{
			pool.release(statement);
		}
	}

	private void createBlockTable()
	{
		try
		{
			PreparedStatementPool pool = statements[SQLStatement.CreateBlockTable.ordinal()].getPreparedStatement();
			PreparedStatement statement = pool.get(cp);

			try
			{
				statement.executeUpdate();
				afterUpdate();
			}
			finally
			{
				pool.release(statement);
			}
		}
		catch (Throwable e)
		{
			// Wraps any failure, including checked SQLException, as an unchecked throw so callers
			// need no throws clause.
			throw rethrow$(e);
		}
	}

	public void createUniqueBlockIndex()
	{
		try
		{
			PreparedStatementPool pool = statements[SQLStatement.CreateUniqueBlockIndex.ordinal()].getPreparedStatement();
			PreparedStatement statement = pool.get(cp);

			try
			{
				statement.executeUpdate();
				afterUpdate();
			}
			finally
			{
				pool.release(statement);
			}
		}
		catch (Throwable e)
		{
			throw rethrow$(e);
		}
	}

	public ShareBlockRecord getBlockByFile(BlockKeys blockKeys) throws SQLException
	{
		return getBlock(blockKeys.getBackupByJob(), blockKeys.getBlockSeq(), blockKeys.getChunkNo());
	}
	
	public ShareBlockRecord getBlock(long lBackupByJob, int iBlobSeq, int iChunkNo) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.GetBlock.ordinal()].getPreparedStatement();
		PreparedStatement statement = pool.get(cp);
		int paramIndex = 1;

		try
		{
			statement.setLong(paramIndex++, lBackupByJob);
			statement.setInt(paramIndex++, iBlobSeq);
			statement.setInt(paramIndex++, iChunkNo);

			ResultSet rset = statement.executeQuery();
			try
			{
				// Only the first matching row is used.
				if (rset.next())
				{
					return new ShareBlockRecord(rset);
				}
			}
			catch (SQLException e)
			{
				// an unreadable record is treated as not found
			}
			finally
			{
				rset.close();
			}
		}
		finally
		{
			pool.release(statement);
		}

		// Returned when no row matches or the row cannot be read, so callers test the id rather
		// than checking for null.
		return new EmptyBlockRecord();
	}

	private synchronized void updateBlock(long id, long lCompressedSize, long lDataSize, long lDataId, byte iResultCode, Long lOriginalDataSize, String duplicateInfo) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.UpdateBlock.ordinal()].getPreparedStatement();
		PreparedStatement statement = pool.get(cp);
		int paramIndex = 1;

		try
		{
			statement.setLong(paramIndex++, lCompressedSize);
			statement.setLong(paramIndex++, lDataSize);
			statement.setLong(paramIndex++, lDataId);
			statement.setByte(paramIndex++, iResultCode);
			// A null original size is stored as SQL NULL so the column stays empty rather than 0.
			if (lOriginalDataSize != null)
				statement.setLong(paramIndex++, lOriginalDataSize);
			else
				statement.setNull(paramIndex++, Types.NUMERIC);
			if (duplicateInfo != null)
				statement.setString(paramIndex++, duplicateInfo);
			else
				statement.setNull(paramIndex++, Types.INTEGER);
			// The row id is the last parameter, after all the SET values.
			statement.setLong(paramIndex++, id);

			statement.executeUpdate();
			afterUpdate();
		}
		finally
		{
			pool.release(statement);
		}
	}

	private synchronized ShareBlockRecord createBlockFor(BlockKeys blockKeys) throws SQLException
	{
		// Empty blocks all share a single placeholder record rather than one row per key.
		if (blockKeys.isEmptyBlock())
		{
			return insertEmptyBlock();
		}
		return insertBlock(blockKeys.getBackupByJob(), blockKeys.getBlockSeq(), blockKeys.getChunkNo(), blockKeys.isLastChunk(), blockKeys.getCompressedSize(), blockKeys.getDataSize(), blockKeys.getDataId(), blockKeys.isCompressed(), blockKeys.getResultCode(), null, null);
	}

	private synchronized ShareBlockRecord insertBlock(long lBackupByJob, int iBlobSeq, int iChunkNo, boolean isLastChunkNo, long lCompressedSize, long lDataSize, long lDataId, boolean isCompressed, byte iResultCode
			, Long lOriginalDataSize, String duplicateInfo) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.InsertBlock.ordinal()].getPreparedStatement();
		PreparedStatement statement = pool.get(cp);
		int paramIndex = 1;

		try
		{
			statement.setLong(paramIndex++, lBackupByJob);
			statement.setInt(paramIndex++, iBlobSeq);
			statement.setInt(paramIndex++, iChunkNo);
			statement.setBoolean(paramIndex++, isLastChunkNo);
			statement.setLong(paramIndex++, lCompressedSize);
			statement.setLong(paramIndex++, lDataSize);
			statement.setLong(paramIndex++, lDataId);
			statement.setBoolean(paramIndex++, isCompressed);
			statement.setByte(paramIndex++, iResultCode);
			if (lOriginalDataSize != null)
				statement.setLong(paramIndex++, lOriginalDataSize);
			else
				statement.setNull(paramIndex++, Types.NUMERIC);
			if (duplicateInfo != null)
				statement.setString(paramIndex++, duplicateInfo);
			else
				statement.setNull(paramIndex++, Types.INTEGER);

			statement.executeUpdate();
			// The new row id comes from the generated keys; if none is returned the method falls
			// through to the SQLException below.
			ResultSet rs = statement.getGeneratedKeys();

			try
			{
				if (rs.next())
				{
					long id = rs.getLong(1);
					// afterUpdate runs only once an id was obtained.
					afterUpdate();
					return new ShareBlockRecord(id, lBackupByJob, iBlobSeq, iChunkNo, isLastChunkNo, lCompressedSize, lDataSize, lDataId, isCompressed, iResultCode);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(statement);
		}

		throw new SQLException("[BlockDB.insertBlock] Cannot insert Block File. lBackupByJob: " + lBackupByJob + " iBlockSeq: " + iBlobSeq + " iChunkNo: " + iChunkNo);
	}

	public synchronized long findOrInsertBlock(long lBackupByJob, int iBlobSeq, int iChunkNo, boolean isLastChunkNo, long lCompressedSize, long lDataSize, long lDataId, boolean isCompressed, byte iResultCode
			, Long lOriginalDataSize, String duplicateInfo, Boolean bSuccess) throws SQLException
	{
		String blockKey = BlockKeys.toKey(lBackupByJob, iBlobSeq, iChunkNo);
		Long id = null;

		// Holding the cache lock across lookup, insert and update keeps two callers from inserting
		// the same key twice.
		synchronized (blockCache)
		{
			id = blockCache.get(blockKey);
			if (id == null)
			{
				ShareBlockRecord block = getBlock(lBackupByJob, iBlobSeq, iChunkNo);
				// An id of zero or less means no stored row, as returned for a missing block.
				if (block.id <= 0)
				{
					block = insertBlock(lBackupByJob, iBlobSeq, iChunkNo, isLastChunkNo, lCompressedSize, lDataSize, lDataId, isCompressed, iResultCode, lOriginalDataSize, duplicateInfo);
				}
				else
				{
					updateBlock(block.id, lCompressedSize, lDataSize, lDataId, iResultCode, lOriginalDataSize, duplicateInfo);
				}
				// Only blocks with a real id are cached, so a failed lookup is retried on the next
				// call.
				if (block.id > 0)
				{
					blockCache.put(block.key, block.id);
					id = block.id;
				}
			}
			else
			{
				updateBlock(id, lCompressedSize, lDataSize, lDataId, iResultCode, lOriginalDataSize, duplicateInfo);
			}
		}
		// Completion is recorded only when a result flag is given; a null bSuccess leaves the
		// completion state unchanged.
		if (id != null && bSuccess != null)
		{
			updateCompleted(id, isLastChunkNo, bSuccess);
		}
		// Unboxing throws NullPointerException if no id was found or created.
		return id;
	}

	private synchronized ShareBlockRecord insertEmptyBlock() throws SQLException
	{
		// Fixed job id shared by every empty block, with sequence 0, chunk 0 and all sizes 0.
		long lBackupByJob = 19700201000000l;
		int iBlobSeq = 0;
		int iChunkNo = 0;
		boolean isLastChunkNo = true;
		long lCompressedSize = 0;
		long lDataSize = 0;
		long lDataId = 0;
		boolean isCompressed = false;
		byte iResultCode = 0;
		Long lOriginalDataSize = null;
		String duplicateInfo = null;

		return insertBlock(lBackupByJob, iBlobSeq, iChunkNo, isLastChunkNo, lCompressedSize, lDataSize, lDataId, isCompressed, iResultCode, lOriginalDataSize, duplicateInfo);
	}
	
	public long getChunkDedupeSize(boolean isOriginalDataSize) throws SQLException {
		int iStat = isOriginalDataSize ? SQLStatement.GetChunkDedupeOriginalDataSizeWholeTable.ordinal() : SQLStatement.GetChunkDedupeDataSizeWholeTable.ordinal();
		
		PreparedStatementPool sPsPool = statements[iStat].getPreparedStatement();
		PreparedStatement psSum = sPsPool.get(cp);
		int paramIndex = 1;
		
		try {
			ResultSet rs = psSum.executeQuery();
			try {
				// An aggregate query normally yields one row; the exception below covers an empty
				// result.
				if ( rs.next())
					return rs.getLong(1);
			} finally {
				rs.close();
			}
		} finally {
			sPsPool.release(psSum);
		}
		
		throw new SQLException("Cannot get chunk table's collective dedup size.");
	}
	
	public long getWholeFileDataDedupeSize(boolean isOriginalDataSize) throws SQLException {
		int iStat = isOriginalDataSize ? SQLStatement.GetWholeFileDataDedupeOriginalDataSizeWholeTable.ordinal() : SQLStatement.GetWholeFileDataDedupeDataSizeWholeTable.ordinal();
		
		PreparedStatementPool sPsPool = statements[iStat].getPreparedStatement();
		PreparedStatement psSum = sPsPool.get(cp);
		int paramIndex = 1;
		
		try {
			ResultSet rs = psSum.executeQuery();
			try {
				if ( rs.next())
					return rs.getLong(1);
			} finally {
				rs.close();
			}
		} finally {
			sPsPool.release(psSum);
		}
		
		throw new SQLException("Cannot get chunk table's collective dedup size.");
	}
	
	public long getBlockFileTotalSize() throws SQLException {
		PreparedStatementPool sPsPool = statements[SQLStatement.GetTotalBlockFileFileSizeTable.ordinal()].getPreparedStatement();
		PreparedStatement psSum = sPsPool.get(cp);
		int paramIndex = 1;
		
		try {
			ResultSet rs = psSum.executeQuery();
			try {
				if ( rs.next())
					return rs.getLong(1);
			} finally {
				rs.close();
			}
		} finally {
			sPsPool.release(psSum);
		}
		
		throw new SQLException("Cannot get block file table's total file size.");
	}
	
	public long getBlockFileTotalOriginalSize() throws SQLException {
		PreparedStatementPool sPsPool = statements[SQLStatement.GetTotalBlockFileOriginalFileSizeTable.ordinal()].getPreparedStatement();
		PreparedStatement psSum = sPsPool.get(cp);
		int paramIndex = 1;
		
		try {
			ResultSet rs = psSum.executeQuery();
			try {
				if ( rs.next())
					return rs.getLong(1);
			} finally {
				rs.close();
			}
		} finally {
			sPsPool.release(psSum);
		}
		
		throw new SQLException("Cannot get block file table's total original file size.");
	}
	
	@Override
	public long getRestoreSnapshotFileID(long lSnapshotBackupByJob, long lFileIdOnCurrentBackup) throws SQLException {
		// Non-positive file ids cannot match any snapshot row, so no query is run.
		if (lFileIdOnCurrentBackup <= 0)
			return -1;
		
		PreparedStatementPool pool = statements[SQLStatement.GetRestoreSnapshotFileID.ordinal()].getPreparedStatement();
		PreparedStatement statement = pool.get(cp);
		int paramIndex = 1;

		try
		{
			statement.setLong(paramIndex++, lSnapshotBackupByJob);
			statement.setLong(paramIndex++, lFileIdOnCurrentBackup);
			ResultSet rset = statement.executeQuery();
			try
			{
				if (rset.next())
				{
					return rset.getLong(1);
				}
			}
			finally
			{
				rset.close();
			}
		}
		catch (SQLException e)
		{
			throw e;	
		}
		finally
		{
			pool.release(statement);
		}
		
		// -1 means the file has no counterpart in the requested snapshot.
		return -1;
	}

	private void createBackupJobTable()
	{
		try
		{
			PreparedStatementPool pool = statements[SQLStatement.CreateBackupJobTable.ordinal()].getPreparedStatement();
			PreparedStatement statement = pool.get(cp);
			try
			{
				statement.executeUpdate();
			}
			finally
			{
				pool.release(statement);
			}
		}
		catch (Throwable e)
		{
			throw rethrow$(e);
		}
	}

	private void createV2V3MigrateTable()
	{
		try
		{
			PreparedStatementPool pool = statements[SQLStatement.CreateV2V3MigrateTable.ordinal()].getPreparedStatement();
			PreparedStatement statement = pool.get(cp);
			try
			{
				statement.executeUpdate();
			}
			finally
			{
				pool.release(statement);
			}
		}
		catch (Throwable e)
		{
			throw rethrow$(e);
		}
	}

	private static final String[] backupJobColumns =
	{
		"backup_by_job",
		"max_block_seq",
		"deleted_by_job",
		"backup_job_type",
		"product_type",
		"client_ver"
	};
	/**
	 * The placeholder count follows the column array, so adding a column keeps the SQL consistent;
	 * the binding code must follow the same order.
	 */
	static final String insertBackupJobSql = "INSERT INTO backupJob (" + StringUtil.merge(backupJobColumns, ",") + ") VALUES(" + getPlaceholders(backupJobColumns.length) + ")";
	private static final String[] fileIdColumnNames = 
	{
		"v3_fileID",
		"v2_fileID"
	};
	static final String insertV2V3FileIdSql = "INSERT INTO v2v3Migrate (" + StringUtil.merge(fileIdColumnNames, ",") + ") VALUES(" + getPlaceholders(fileIdColumnNames.length) + ")";

	/**
	 * Finds one entry by destination, parent path, name and object type; all four parameters must
	 * be bound in that order.
	 */
	public static final String recycleBinByDestinationQuery = 
			"SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin" + " WHERE destination_id = ?" + " AND parent_path = ?"
					+ " AND name = ?" + " AND file_system_object_type = ?";

	public static final String selectAllRecycleBinSql = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";

	/**
	 * Lists entries deleted at or before the given time, deepest parent paths first by descending
	 * order.
	 */
	public static final String recycleBinExpiredQuery = 
			"SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin" + " WHERE destination_id = ?"
					+ " AND deleted_by_job_time <= ? ORDER BY parent_path DESC";

}
