package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.ResultSetIterator;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.db.sqlite.DBConstant.INFO_COLUMNS;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class BlockDB extends com.ixdaria.afc.db.sqlite.SqliteDatabase implements com.ixdaria.afc.bfs.BackupContext, BackupDBConstant
{
	private final static boolean rebuildDebug =
			"true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));

	static final String dirListQuery = "SELECT " + StringUtil.merge(dirColumns, ",", 1, dirColumns.length - 1)
			+ " FROM dir INNER JOIN permission ON dir.permission_id = permission.id INNER JOIN dirPath" + dirPathIndexHint
			+ " ON dir.parent_id = dirPath.id ORDER BY dirPath.path ASC, dir.name ASC";

	//@formatter:off SQL statement to insert a dir
	static final String insertDirSql = "INSERT INTO dir (" + StringUtil.merge(dirInsertColumns, ",")
			+ ") " + "VALUES(" + placeholders(dirInsertColumns.length) + ")";
	//@formatter:on

	//@formatter:off SQL statement to insert a file
	static final String insertFileSql = "INSERT INTO file (" + StringUtil.merge(fileInsertColumns, ",")
			+ ") " + "VALUES(" + placeholders(fileInsertColumns.length) + ")";
	//@formatter:on    

	//@formatter:off SQL statement to select info
	static final String selectInfoSql =
			"SELECT " + INFO_COLUMNS.VALUE + " FROM info WHERE " + INFO_COLUMNS.KEY + " = ?";
	//@formatter:on

	private static final String[] infoColumns =
			{ INFO_COLUMNS.KEY.toString(), INFO_COLUMNS.VALUE.toString() };

	//@formatter:off SQL statement to insert an info
	static final String insertInfoSql = "INSERT INTO info (" + StringUtil.merge(infoColumns, ",") + ") " +
			"VALUES(" + placeholders(infoColumns.length) + ")";
	//@formatter:on

	//@formatter:off SQL statement to update info
	static final String updateInfoSql = "UPDATE info SET " + INFO_COLUMNS.VALUE + " = ? WHERE " + INFO_COLUMNS.KEY +
			" = ?";
	//@formatter:on

	//@formatter:off SQL statement to delete an info
	static final String deleteInfoSql = "DELETE FROM info WHERE " + INFO_COLUMNS.KEY + " = ?";
	//@formatter:on 

	private static final String orderByBlockSeqSql = " ORDER BY " + FILE_COLUMNS.BLOCK_SEQ + " ASC";

	//@formatter:off SQL statement to select files of a backup job.
	static final String backupJobSql = fileBaseSelectPrefix + " WHERE "
			+ FILE_COLUMNS.BACKUP_BY_JOB + " = ? AND " + FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB + " = ?" + orderByBlockSeqSql;

	//@formatter:off SQL statement to select files by migrate dummy job flag.
	static final String migrateDummyJobQuery = fileBaseSelectPrefix + " WHERE "
			+ FILE_COLUMNS.IN_MIGRATE_DUMMY_JOB + " = ?" + orderByBlockSeqSql;

	//@formatter:off SQL statement to count number of files in this block.
	static final String countFilesSql = "SELECT COUNT(*) AS total FROM file WHERE " +         
			FILE_COLUMNS.FILE_SIZE + " > 0";

	//@formatter:off SQL statement to insert an advanced retention job run record
	static final String insertAdvRetRunRecordSql = "INSERT INTO advRetRunRecord (" + 
			StringUtil.merge(advRetRunColumns, ",") + ") " +
			"VALUES(" + placeholders(advRetRunColumns.length) + ")";
	//@formatter:on

	//@formatter:off 
	static final String selectFileSql = "SELECT " + FILE_COLUMNS_ORDER_IN_DB.getMergedColNames() +
			" FROM file";
	//@formatter:on 

	//@formatter:off SQL statement to select recycleBin entry by info
	public static final String recycleBinByDestinationQuery = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() +
			" FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
	//@formatter:on

	public static final String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = "
			+ FileSystemObjectType.FILE.ordinal();

	//@formatter:off SQL statement to select recycle bin entry
	static final String selectRecycleBinSql = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() +
			" FROM recycleBin";
	//@formatter:on

	//@formatter:off SQL statement to select file(s) by block
	public static final String selectChunkIdsByBlockSql = buildFileSelectSql(new String[] { "m.chunk_id" }) +
			" INNER JOIN fileChunkMap m ON m.file_id = file.id" +
			" INNER JOIN chunk c ON c.id = m.chunk_id" +
			" INNER JOIN blockFile blk ON blk.id = c.block_id" +
			" WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";
	//@formatter:on

	//@formatter:off
	public static final String updateFileTypeSql = "UPDATE file" +
			" SET type = " + BackupFile.getTypeCode("F") +
			" WHERE ext_type IN ('" +
			FileType.METADATA.name() + "', '" + FileType.RAW_FILE.name() + "', '"+ FileType.HISTORY_FILE.name() + "')";
	//@formatter:on

	//@formatter:off
	public static final String insertKeepJobSql = "INSERT INTO keepJob (" + KEEP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") " +
			"VALUES(" + placeholders(KEEP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";
	//@formatter:on

	//@formatter:off
	public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.merge(v2DataColumns, ",") + ") " +
			"VALUES(" + placeholders(v2DataColumns.length) + ")";
	//@formatter:on

	private final StatementCache[] statements;

	private String backupPath = null;
	private long lastProgressTime = 0;

	public synchronized void deleteRecycledFile(long destinationId, String parentPath, String name,
			int fileSystemObjectType) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.DeleteRecycledFile.ordinal()].getPreparedStatement();

		int i = 1;
		PreparedStatement pps = pool.get(connection);
		try
		{
			pps.setLong(i++, destinationId);
			pps.setString(i++, parentPath);
			pps.setString(i++, name);
			pps.setInt(i++, fileSystemObjectType);
			pps.executeUpdate();
		}
		finally
		{
			pool.release(pps);
		}
	}

	public RecycleBinRecord getRecycledFile(long destinationId, String parentPath, String name,
			int fileSystemObjectType) throws SQLException
	{

		PreparedStatementPool pool = statements[SQLStatement.GetRecycledFile.ordinal()].getPreparedStatement();

		PreparedStatement pps = pool.get(connection);

		try
		{
			int i = 1;
			pps.setLong(i++, destinationId);
			pps.setString(i++, parentPath);
			pps.setString(i++, name);
			pps.setInt(i++, fileSystemObjectType);
			ResultSet rs = pps.executeQuery();
			try
			{

				if (rs.next())
				{
					return RecycleBinRecord.fromResultSet(rs);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(pps);
		}

		// Null means no recycle bin entry matches all four key values.
		return null;
	}

	/**
	 * Returns an iterator for all the recycled files
	 * 
	 * @return an iterator for all the recycled files
	 * @throws SQLException
	 */
	public RecycleBinRecordIterator listAllRecycledFiles() throws SQLException
	{

		PreparedStatementPool pool = statements[SQLStatement.GetAllRecycledFiles.ordinal()].getPreparedStatement();

		PreparedStatement pps = pool.get(connection);

		try
		{
			ResultSet rs = pps.executeQuery();
			// On success the iterator takes over the result set, the statement and the pool, so
			// the statement is not released here; it is released here only when the query throws.
			return new RecycleBinRecordIterator(rs, pps, pool);
		}
		catch (SQLException e)
		{
			pool.release(pps);
			throw e;
		}
	}

	/**
	 * Returns an iterator for the recycled files of a destination that are out of retention period
	 * 
	 * @param lRetentionTime retention time indicating the point into history
	 * @return an iterator for the recycled files of a destination that are out of retention period
	 * @throws SQLException
	 */
	public RecycleBinRecordIterator listRecycledFilesOutOfRetention(long lDestinationId, long lRetentionTime) throws SQLException
	{

		PreparedStatementPool pool = statements[SQLStatement.GetDestinationOutOfRetentionPeriodRecycledFiles.ordinal()].getPreparedStatement();

		PreparedStatement pps = pool.get(connection);

		int i = 1;
		try
		{
			pps.setLong(i++, lDestinationId);
			pps.setLong(i++, lRetentionTime);
			ResultSet rs = pps.executeQuery();
			// Ownership of the statement passes to the iterator on success; the caller must close
			// the iterator so the statement goes back to the pool.
			return new RecycleBinRecordIterator(rs, pps, pool);
		}
		catch (SQLException e)
		{
			pool.release(pps);
			throw e;
		}
	}

	public long getRecycleBinSize() throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.GetRecycledBinSize.ordinal()].getPreparedStatement();

		PreparedStatement pps = pool.get(connection);
		try
		{
			ResultSet rs = pps.executeQuery();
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
			pool.release(pps);
		}

		// An empty result is treated as an error instead of a zero size.
		throw new SQLException("Failed to get recycle bin size");
	}

	public long getRecycleBinFileCount() throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.GetRecycledBinFileCount.ordinal()].getPreparedStatement();

		PreparedStatement pps = pool.get(connection);
		try
		{

			ResultSet rs = pps.executeQuery();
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
			pool.release(pps);
		}
		// As with the size query, a missing row raises an exception rather than returning 0.
		throw new SQLException("Failed to get recycle bin file count");
	}

	/**
	 * Recover the recycle bin records to a new sqlite db.
	 * @param blockDB The new sqlite DB.
	 * @throws SQLException
	 */
	private void recoverRecycleBin(BlockDB blockDB, GeneralEvent event) throws SQLException
	{
		String tableName = "recycleBin";
		long index = 0;
		// Stays -1 when the row count cannot be read; the progress events then carry -1 as the
		// total.
		long total = -1;
		try
		{
			total = getTableSize(tableName);
		}
		catch (Throwable t)
		{
			// ignore
		}

		// Forced start event with index -1, sent before any row is read.
		fireProgressEvent(tableName, -1, total, event, true);

		PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverRecycleBin.ordinal()].getPreparedStatement();

		PreparedStatement pps = pool.get(connection);

		try
		{
			ResultSet rs = pps.executeQuery();
			try
			{
				while (rs.next())
				{
					// A row that fails to insert is logged and skipped, so one bad record does not
					// stop the rest of the recycle bin from being recovered into the new database.
					try
					{
						blockDB.rebuildInsertRecycleBin(rs);

						if (rebuildDebug)
						{
							event.fireHideInfoEvent("Insert recycleBin" + ", destination_id = "
									+ rs.getLong(1) + ", parent_path = "
									+ rs.getString(2) + ", name = "
									+ rs.getString(3) + ", file_system_object_type = "
									+ rs.getInt(4) + ", deleted_by_job = "
									+ rs.getLong(5) + ", size = "
									+ rs.getLong(6) + ", time = "
									+ rs.getLong(7));
						}

						// Progress is reported on every 131072nd row (0x20000), when the low 17
						// bits of the counter are zero, and fireProgressEvent still suppresses it
						// if under a minute has passed since the last report.
						if ((++index & 0x1ffffL) == 0)
							fireProgressEvent(tableName, index, total, event);
					}
					catch (Throwable t)
					{
						event.fireHideInfoEvent("[BlockDB.recoverRecycleBin]" + " Fail to insert" + ": destination_id = "
								+ rs.getLong(1) + ", parent_path = "
								+ rs.getString(2) + ", name = "
								+ rs.getString(3) + ", file_system_object_type = "
								+ rs.getInt(4) + ", deleted_by_job = "
								+ rs.getLong(5) + ", size = "
								+ rs.getLong(6) + ", time = "
								+ rs.getLong(7) + " to " + tableName
								+ " table. Reason = " + t.getMessage());
					}
				}
			}
			catch (Throwable t)
			{
				event.fireHideInfoEvent("[BlockDB.recoverRecycleBin]" + " Fail to list recycleBin table. Reason = " + t.getMessage());
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(pps);

			// A final forced event is sent even when the copy failed, so listeners always get the
			// last index reached against the total.
			fireProgressEvent(tableName, index, total, event, true);
		}
	}

	private synchronized void rebuildInsertRecycleBin(ResultSet rs) throws SQLException
	{

		PreparedStatementPool pool = statements[SQLStatement.RebuildInsertRecycleBin.ordinal()].getPreparedStatement();

		PreparedStatement pps = pool.get(connection);
		try
		{
			// Columns are copied from the source row in the recycle bin column order, so the
			// source query must select them in the same order.
			pps = RECYCLE_BIN_COLUMNS_ORDER_IN_DB.setPreparedStatementRecycleBin(pps, rs);
			pps.executeUpdate();
			// The database is marked changed only after the row is inserted.
			markChanged();
		}
		finally
		{
			pool.release(pps);
		}
	}

	public synchronized void updateCompleted(long fileorchunkid, boolean bFile, boolean bCompleted)
			throws SQLException
	{
		// Get statement
		SQLStatement e = SQLStatement.UpdateChunkCompleted;
		// The flag picks which table is updated: whole-file data when true, chunk otherwise. Both
		// statements take the flag and then the id.
		if (bFile)
		{
			e = SQLStatement.UpdateWholeFileDataCompleted;
		}

		PreparedStatementPool pool = statements[e.ordinal()].getPreparedStatement();
		PreparedStatement pps = pool.get(connection);

		int i = 1;
		try
		{
			// The completed flag is stored as 1 or 0 and must be bound before the id, matching the
			// statement's placeholder order.
			pps.setInt(i++, (bCompleted ? 1 : 0));
			pps.setLong(i++, fileorchunkid);
			pps.executeUpdate();
			// The cached completed state is refreshed only after the update succeeds; a failed
			// update leaves it as it was.
			refreshCompletedState(bCompleted);
		}
		finally
		{
			pool.release(pps);
		}
	}

	public synchronized void fixV3SharePointFileType() throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.FixV3SharePointFileType.ordinal()].getPreparedStatement();
		PreparedStatement pps = pool.get(connection);
		try
		{
			pps.executeUpdate();
		}
		finally
		{
			pool.release(pps);
		}
		// Marked changed only when the update did not throw.
		markChanged();
	}

	public long getBackupFileDedupeOriginalSize(String backupJob, String path, long blockStartId, long blockEndId) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.GetBackupFileDedupeOriginalSize.ordinal()].getPreparedStatement();
		PreparedStatement pps = pool.get(connection);

		int i = 1;
		try
		{
			pps.setString(i++, backupJob);
			pps.setString(i++, path);
			pps.setLong(i++, blockStartId);
			pps.setLong(i++, blockEndId);
			ResultSet rs = pps.executeQuery();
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

			// A query with no row is an error; the statement is still released by the finally
			// below.
			throw new SQLException("Cannot get backup file dedupe original size.");
		}
		finally
		{
			pool.release(pps);
		}
	}

	/**
	 * Get Chunk Info given a chunk ID.
	 * @param nChunkID Chunk ID
	 * @param bWhole whether the requested data is whole file data
	 * @param sBackupPath backup path to be set into BlockFile
	 * @param sFilepath file path to be set into BlockInfo
	 * @param bUse48102BlockFile whether using 48102 block file
	 * @return null if the chunk data doesn't exist in the database
	 *         otherwise, returns the BlockInfo instance.
	 */
	private com.ixdaria.afc.bfs.BlockInfo getChunkByChunkID(long nChunkID, boolean bWhole, String sBackupPath,
			String sFilepath, boolean bUse48102BlockFile) throws SQLException
	{
		// Get statement
		PreparedStatementPool pool = statements[SQLStatement.GetChunkByChunkID.ordinal()].getPreparedStatement();
		PreparedStatement pps = pool.get(connection);

		// Set parameter and execute
		int i = 1;
		ResultSet rs;
		try
		{
			pps.setLong(i++, nChunkID);
			rs = pps.executeQuery();
			try
			{
				// No row means the chunk is absent, and null is returned instead of throwing.
				if (!rs.next())
				{
					return null;
				}
				return new com.ixdaria.afc.bfs.BlockInfo(rs, bWhole, sBackupPath, sFilepath, bUse48102BlockFile);
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(pps);
		}
	}

	/**
	 * Get Chunk Info given a MetaData/WholeFileData ID.
	 * @param nFileID MetaData/WholeFileData ID
	 * @return null if the chunk data doesn't exist in the database
	 *         otherwise, returns the BlockInfo instance.
	 */
	private com.ixdaria.afc.bfs.BlockInfo getWholeFileDataByID(long nFileID) throws SQLException
	{
		// Get statement
		PreparedStatementPool pool = statements[SQLStatement.GetWholeFileDataByID.ordinal()].getPreparedStatement();
		PreparedStatement pps = pool.get(connection);

		// Set parameter and execute
		int i = 1;
		ResultSet rs;
		try
		{
			pps.setLong(i++, nFileID);
			rs = pps.executeQuery();
			try
			{
				if (!rs.next())
				{
					return null;
				}
				// Whole-file lookups always build the BlockInfo with the whole flag and the 48102
				// flag set, this object's backup path and an empty file path.
				return new com.ixdaria.afc.bfs.BlockInfo(rs, true, backupPath, "", true);
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(pps);
		}
	}

	private void createKeepJobTable()
	{
		try
		{
			PreparedStatementPool pool = statements[SQLStatement.CreateKeepJobTable.ordinal()].getPreparedStatement();
			PreparedStatement pps = pool.get(connection);

			try
			{
				pps.executeUpdate();
			}
			finally
			{
				pool.release(pps);
			}

		}
		catch (Throwable e1)
		{
			// Checked exceptions are turned into unchecked ones so the method can be called
			// without a throws clause.
			throw rethrow(e1);
		}
	}

	public synchronized void replaceKeepJobs(Map<String, String> keepJobs) throws SQLException
	{
		//delete existing keep jobs
		this.deleteKeepJobs();

		Iterator<Entry<String, String>> iter = keepJobs.entrySet().iterator();
		Entry<String, String> entry;
		String keepJobStartTime, keepJobEndTime;
		while (iter.hasNext())
		{
			entry = (Entry<String, String>) iter.next();
			keepJobStartTime = entry.getKey();
			keepJobEndTime = entry.getValue();

			this.insertKeepJob(BackupFile.encodeBackupJob(keepJobStartTime), BackupFile.encodeBackupJob(keepJobEndTime));
		}
	}

	public synchronized void insertKeepJob(long lStart, long lEnd) throws SQLException
	{
		// Both ends must be positive and the end strictly later than the start; a zero-length or
		// reversed range is rejected before touching the database.
		if (lStart <= 0 || lEnd <= 0 || lEnd <= lStart)
			throw new IllegalArgumentException("[BlockDB.insertKeepJob] invalid keep job. lStart=" + lStart + " lEnd=" + lEnd);

		PreparedStatementPool pool = statements[SQLStatement.InsertKeepJob.ordinal()].getPreparedStatement();
		PreparedStatement pps = pool.get(connection);

		int i = 1;
		try
		{
			pps.setLong(i++, lStart);
			pps.setLong(i++, lEnd);
			pps.executeUpdate();
		}
		finally
		{
			pool.release(pps);
		}
		markChanged();
	}

	public synchronized void deleteKeepJobs() throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.DeleteKeepJob.ordinal()].getPreparedStatement();
		PreparedStatement pps = pool.get(connection);
		try
		{
			pps.executeUpdate();
		}
		finally
		{
			pool.release(pps);
		}
	}

	/**
	 * Only one parameter is bound; the statement decides which rows count as outside the keep
	 * jobs.
	 */
	public synchronized void updateDeletedByJobNotInKeepJobs(long lDeletedByJob) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.UpdateDeletedByJobNotInKeepJobs.ordinal()].getPreparedStatement();

		PreparedStatement pps = pool.get(connection);
		int x = 1;
		try
		{
			pps.setLong(x++, lDeletedByJob);
			pps.executeUpdate();
		}
		finally
		{
			pool.release(pps);
		}
	}

	public ResultSetIterator listFileIDsNotInKeepJobs(String sOrderCols) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.ListFileIDsNotInKeepJobs.ordinal()].getPreparedStatement();
		PreparedStatement pps = pool.get(connection);
		try
		{
			ResultSet rs = pps.executeQuery();
			// The iterator owns the statement from here on; it is released here only if the query
			// fails.
			return new ResultSetIterator(rs, pps, pool, sOrderCols);
		}
		catch (SQLException e)
		{
			pool.release(pps);
			throw e;
		}
	}

	public ResultSetIterator listDirIDsNotInKeepJobs(String sOrderCols) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.ListDirIDsNotInKeepJobs.ordinal()].getPreparedStatement();

		PreparedStatement pps = pool.get(connection);
		try
		{
			ResultSet rs = pps.executeQuery();
			return new ResultSetIterator(rs, pps, pool, sOrderCols);
		}
		catch (SQLException e)
		{
			pool.release(pps);
			throw e;
		}
	}

	public boolean isDeletedJobResetPending()
	{
		String v = this.getInfoValue("deleted_job_reset_completed");
		// Pending only when the stored value is exactly "false"; a missing key or any other value
		// counts as not pending.
		return Boolean.FALSE.toString().equals(v);
	}

	public synchronized void markDeletedJobResetCompleted()
	{
		this.updateInfo("deleted_job_reset_completed", Boolean.TRUE.toString());
	}

	public boolean isDropboxBusinessMigrationCompleted()
	{
		String v = this.getInfoValue("dropbox_business_migration_completed");
		// Completed only when the stored value is exactly "true"; a missing key reads as not
		// completed.
		return Boolean.TRUE.toString().equals(v);
	}

	public synchronized void markDropboxBusinessMigrationCompleted()
	{
		String k = "dropbox_business_migration_completed";

		// The info row is inserted when the key is absent and updated otherwise, since an update
		// on a missing key would change nothing.
		if (this.getInfoValue(k) == null)
		{
			this.insertInfo(k, Boolean.TRUE.toString());
		}
		else
		{
			this.updateInfo(k, Boolean.TRUE.toString());
		}
	}

	public long getLatestJobClientVersion() throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.GetLatestJobClientVersion.ordinal()].getPreparedStatement();
		PreparedStatement pps = pool.get(connection);
		
		try
		{
			ResultSet rs = pps.executeQuery();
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
			pool.release(pps);
		}

		// An empty result gives 0 rather than an exception.
		return 0;
	}

	public long getSupportRunDirectAndOpenDirectJob()
	{
		// -1 is returned both when the key is missing and when the stored text is not a number.
		int defaultValue = -1;
		String v = this.getInfoValue("support_rundirect_opendirect_job");
		if (v != null)
		{
			try
			{
				return Long.parseLong(v);
			}
			catch (NumberFormatException nfe)
			{
				System.out.println("[BlockDB.getSupportRunDirectAndOpenDirectJob] Failed to parse "
						+ "support_rundirect_opendirect_job" + ". Value=" + v);
			}
		}
		return defaultValue;
	}

	public void setSupportRunDirectAndOpenDirectJob(long job)
	{
		String k = "support_rundirect_opendirect_job";
		// Insert-or-update for the same reason: the update statement only changes a row that
		// already exists.
		if (this.getInfoValue(k) == null)
		{
			this.insertInfo(k, String.valueOf(job));
		}
		else
		{
			this.updateInfo(k, String.valueOf(job));
		}
	}

	public void checkSupportRunDirectAndOpenDirectJob()
	{
		if (this.hasBackupEntries(false) || this.hasAnyFile())
		{
			// A database that already holds backup entries or any file is marked with -3.
			this.setSupportRunDirectAndOpenDirectJob(-3);
		}
	}

	public String getLatestJobClientVersionString() throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.GetLatestJobClientVersion.ordinal()].getPreparedStatement();
	
		PreparedStatement pps = pool.get(connection);
		try
		{
			ResultSet rs = pps.executeQuery();
			try
			{
				if (rs.next())
				{
					String v = rs.getString(2);
					// Column 2 holds the version text; a null there comes back as an empty string,
					// while an empty result set gives null.
					return (v != null ? v : "");
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(pps);
		}

		return null;
	}

	public String getOldestJobClientVersionString()
	{
		try
		{
			PreparedStatementPool pool = statements[SQLStatement.GetOldestJobClientVersion.ordinal()].getPreparedStatement();
			PreparedStatement pps = pool.get(connection);
			try
			{
				ResultSet rs = pps.executeQuery();
				try
				{
					if (rs.next())
					{
						String v = rs.getString(2);
						// Same mapping as the latest-version method: null column becomes "", no
						// row at all gives null. Checked SQL errors are rethrown unchecked.
						return (v != null ? v : "");
					}
				}
				finally
				{
					rs.close();
				}
			}
			finally
			{
				pool.release(pps);
			}

			return null;
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	public void dropFileIndex()
	{
		try
		{
			// IF EXISTS makes repeated calls harmless when the index has already been dropped.
			String sql = "DROP INDEX IF EXISTS fileIndex";
			Statement st = connection.createStatement();

			try
			{
				st.executeUpdate(sql);
			}
			finally
			{
				st.close();
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	public boolean hasInfoKey(String sKey)
	{
		// A key counts as present when findInfoValue returns non-null for it.
		return (findInfoValue(sKey) != null);
	}

	private void fireProgressEvent(String name, long index, long total, GeneralEvent evt)
	{
		fireProgressEvent(name, index, total, evt, false);
	}

	private void fireProgressEvent(String name, long index, long total, GeneralEvent evt, boolean bForce)
	{
		long lTime = System.currentTimeMillis();
		// Unforced events are dropped unless at least 60000 ms have passed since the last one that
		// was sent; forced events always go out and also reset the timer.
		if (!bForce && lTime - lastProgressTime < 60 * 1000) // 1 minute
		{
			// skip for now
			return;
		}

		evt.fireInfoEvent(new ProgressInfo2(name, index, total));

		lastProgressTime = lTime;
	}

	public ResultSetIterator listFileIDsPIT(String sBackupJob, String sRightAfterJob, String sOrderCols) throws SQLException
	{
		long lRightAfterJob = BackupFile.encodeBackupJob(sRightAfterJob);
		// A negative value from encodeBackupJob is treated as an unparseable job and rejected
		// before any statement is taken from the pool.
		if (lRightAfterJob < 0)
			throw new RuntimeException("[BlockDB.listFileIDsPIT] Fail to get file with right after job = " + sRightAfterJob);

		PreparedStatementPool pool = statements[SQLStatement.ListFileIDsPIT.ordinal()].getPreparedStatement();
		int i = 1;
		PreparedStatement pps = pool.get(connection);
		try
		{
			pps.setString(i++, sBackupJob);
			// The same encoded job value fills two placeholders, so the query must keep exactly
			// three parameters in this order.
			pps.setLong(i++, lRightAfterJob);
			pps.setLong(i++, lRightAfterJob);
			ResultSet rs = pps.executeQuery();

			// The iterator owns the pooled statement once it is returned; only a failed query
			// releases it here.
			return new ResultSetIterator(rs, pps, pool, sOrderCols);
		}
		catch (SQLException e)
		{
			pool.release(pps);
			throw e;
		}
	}
}
