package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.JobListener;
import com.ixdaria.afc.bfs.BackupContext;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.CompositeBackupFileIterator;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.JobRecord;
import com.ixdaria.afc.bfs.RecordCursor;
import com.ixdaria.afc.bfs.ReferencingFileIterator;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupJobType;
import com.ixdaria.afc.bfs.cloud.IConstant.ProductType;
import com.ixdaria.afc.bfs.cloud.JobAttributes;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import lombok.SneakyThrows;

/**
 * SQLite-backed index for one backup set. Every query goes through a pooled prepared statement,
 * and each method releases that statement on every path where it does not hand it to the iterator
 * it returns.
 */
public class BlockDB extends SqliteDatabase implements BackupContext, BackupDBConstant
{
	private final static JobListener defaultListener = new BlockDBClosure();
	static final String selectFileByJobAndBlockSeqSql = BlockDB.selectFileByJobSql + " AND file.block_seq = ?";
	/**
	 * LIMIT 1 with id != ? asks only whether some other file in the same job uses the block
	 * sequence.
	 */
	static final String selectOtherFileByJobAndBlockSeqSql = BlockDB.selectFileByJobAndBlockSeqSql + " AND file.id != ? LIMIT 1";
	private static final BackupDBConstant.DIR_COLUMNS[] dirColumns = BackupDBConstant.DIR_COLUMNS.values();
	static final String selectAllDirsSql = "SELECT " + StringUtil.merge(BlockDB.dirColumns, ",", 1, BlockDB.dirColumns.length - 1)
			+ " FROM dir INNER JOIN permission ON dir.permission_id = permission.id INNER JOIN dirPath" + BlockDB.dirPathIndexHint
			+ " ON dir.parent_id = dirPath.id ORDER BY dirPath.path ASC, dir.name ASC";
	static final String selectAnyDirIdSql = "SELECT " + BackupDBConstant.DIR_COLUMNS_ORDER_IN_DB.ID.getColumnName()
			+ " FROM dir LIMIT 1";
	static final String selectAnyFileIdSql = "SELECT " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()
			+ " FROM file LIMIT 1";
	static final String selectAllFilesSql = "SELECT " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM file";
	static final String insertRecycleBinSql = "INSERT INTO recycleBin ("
			+ BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
			+ placeholders(BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.values().length) + ")";
	public static final String selectRecycleBinEntrySql = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
	public static final String selectAllRecycleBinSql = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM recycleBin";
	public static final String selectRecycleBinByDeletedTimeSql = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";
	public static final String selectFilesByChunkBlockSql = buildSelectFileSql(new String[]{"m.chunk_id"})
			+ " INNER JOIN fileChunkMap m ON m.file_id = file.id INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile blk ON blk.id = c.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";
	public static final String insertKeepJobSql = "INSERT INTO keepJob ("
			+ BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
			+ placeholders(BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";
	public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.merge(BlockDB.v2DataColumns, ",") + ") VALUES("
			+ placeholders(BlockDB.v2DataColumns.length) + ")";
	private final StatementTemplate[] statements;
	private String backupPath = null;
	private String basePath = null;

	@SneakyThrows
	public boolean hideEmptyJobs(GeneralEvent bGE) {
		HashSet<Long> jobIDSet = new HashSet<Long>();

		for (JobRecord job : getExistingJobs((BackupJobType) null)) {
			jobIDSet.add(job.getId());
		}

		Map<Long, JobAttributes> jobAttrByJobID = getJobAttributes();

		boolean isEmptyJobsRemoved = false;

		// Register every job found in the file table that is not one of the existing jobs
		PreparedStatementPool pb = statements[SQLStatement.GetJobsFromFileTable.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		try {
			ResultSet rs = ps.executeQuery();

			try{
				// If the query returns the same job ID twice, the add at the end of this loop
				// makes the second occurrence skip, so a job is recorded as deleted once.
				while(rs.next()) {
					long id = rs.getLong(1);

					if(jobIDSet.contains(id)) {
						continue;
					}

					JobAttributes jobAttr = jobAttrByJobID.get(id);

					if(jobAttr != null) {
						// When attributes are known for a job, its product type and a listener
						// carrying those attributes are used. Otherwise the job is recorded as
						// UNKNOWN with the shared default listener.
						BlockDBClosure2 listener = new BlockDBClosure2(this, jobAttr);
						insertDeletedByJob(id, BackupJobType.BACKUP, ProductType.getInstance(jobAttr.getHome()), listener);
					} else {
						insertDeletedByJob(id, BackupJobType.BACKUP, ProductType.UNKNOWN, defaultListener);
					}

					jobIDSet.add(id);
					isEmptyJobsRemoved = true;

					if(bGE != null){
						bGE.fireHideInfoEvent(id);
					}
				}
			}finally {
				rs.close();
			}
		} finally {
			pb.release(ps);
		}

		// Listeners are notified only if at least one job was inserted, and only after the
		// statement is back in the pool.
		if(isEmptyJobsRemoved) {
			notifyChanged();
		}

		return isEmptyJobsRemoved;
	}

	/**
	 * Returns the value from the <code>info</code> table identified by the key <code>index_bugfix_version</code>.
	 * If the entry does not exist, <code>null</code> is returned instead.
	 *
	 * @return the value from the <code>info</code> table which has key being <code>index_bugfix_version</code>.
	 */
	public String getIndexBugfixVersion()
	{
		return getInfoValue("index_bugfix_version");
	}

	/**
	 * Sets the value in the <code>info</code> table identified by the key <code>index_bugfix_version</code>.
	 * If the entry does not exist, it is inserted. If it exists, it is updated with <code>sValue</code>.
	 * @param sValue the value to set
	 */
	public void setIndexBugfixVersion(String sValue)
	{
		// This setter is not synchronized, so two concurrent first calls can both see null and
		// both attempt an insert.
		if (getInfoValue("index_bugfix_version") == null)
		{
			insertInfo("index_bugfix_version", sValue);
		}
		else
		{
			updateInfo("index_bugfix_version", sValue);
		}
	}

	/**
	 * Returns the name and current value of every auto-increment counter, formatted as <code>[name:value]</code> entries.
	 */
	@SneakyThrows
	public String getAutoincrementInfo() {
		StringBuilder info = new StringBuilder("");
		PreparedStatementPool pb = statements[SQLStatement.GetAutoincrementInfo.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);

		ResultSet rs = null;

		try {
			rs = ps.executeQuery();
			while (rs.next()) {
				//store name & ID in string format ,seperator[name:ID]
				info.append("[").append(rs.getString(1)).append(":").append(rs.getString(2)).append("]");
			}

		} finally {
			if(rs != null) {
				rs.close();
			}
			pb.release(ps);
		}
		return info.toString();
	}

	/**
	 * Returns the current auto-increment value of the given table, or <code>null</code> if there is none.
	 */
	public Long getAutoincrementIdByName(String tableName) throws SQLException {
		String id = "";
		PreparedStatementPool pb = statements[SQLStatement.GetAutoincrementInfoByName.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);

		ResultSet rs = null;
		int parameterIndex = 1;
		try {
			ps.setString(parameterIndex++, tableName);
			rs = ps.executeQuery();

			if(!rs.next()) {
				return null;
			}

			// The second column holds the counter value. A table with no counter row gives null,
			// not 0.
			return rs.getLong(2);
		} finally {
			if(rs != null) {
				rs.close();
			}
			pb.release(ps);
		}
	}

	/**
	 * @return {@link DatabaseBackupFileIterator} of the files referencing the dummy checksum chunk.
	 * @throws SQLException
	 */
	public DatabaseBackupFileIterator listFilesWithDummyChecksumChunk() throws SQLException {
		PreparedStatementPool pb = statements[SQLStatement.GetFileIDReferencingDummyChecksumFileChunk.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		ResultSet rs = null;
		try {
			rs = ps.executeQuery();
			// On success the result set, statement and pool are handed to the returned iterator,
			// and the caller must close it. Only a failed execute releases the statement here.
			return new ReferencingFileIterator(basePath, rs, ps, false, pb, this);
		} catch(SQLException e) {
			pb.release(ps);
			throw e;
		}
	}

	/**
	 * Returns the value from the <code>info</code> table identified by the key <code>index_one_time_fixed_version</code>.
	 * If the entry does not exist, <code>null</code> is returned instead.
	 *
	 * @return the value from the <code>info</code> table which has key being <code>index_one_time_fixed_version</code>.
	 */
	public String getIndexOneTimeFixedVersion() {
		return getInfoValue("index_one_time_fixed_version");
	}

	/**
	 * Sets the value in the <code>info</code> table identified by the key <code>index_one_time_fixed_version</code>.
	 * If the entry does not exist, it is inserted. If it exists, it is updated with <code>value</code>.
	 *
	 * @param value the value to set
	 * @return the previously available version in the info table.
	 */
	public synchronized String setIndexOneTimeFixedVersion(String value) {

		// synchronized makes the read-then-write atomic only among callers of the synchronized
		// setters on this object. The returned value is the version seen before the write, or null
		// if this call inserted the key.
		String preVersion = getInfoValue("index_one_time_fixed_version"); // todo automic check?

		if (preVersion == null)
		{
			insertInfo("index_one_time_fixed_version", value);
		}
		else
		{
			updateInfo("index_one_time_fixed_version", value);
		}

		return preVersion;
	}

	/**
	 * Returns the value from the <code>info</code> table identified by the key <code>m365_force_migrate_version</code>.
	 * If the entry does not exist, <code>null</code> is returned instead.
	 *
	 * @return the value from the <code>info</code> table which has key being <code>m365_force_migrate_version</code>.
	 */
	public String getM365ForceMigrateVersion() {
		return getInfoValue("m365_force_migrate_version");
	}

	/**
	 * Sets the value in the <code>info</code> table identified by the key <code>m365_force_migrate_version</code>.
	 * If the entry does not exist, it is inserted. If it exists, it is updated with <code>value</code>.
	 *
	 * @param value the value to set
	 * @return the previously available version in the info table.
	 */
	public synchronized String setM365ForceMigrateVersion(String value) {

		String preVersion = getInfoValue("m365_force_migrate_version"); // todo atomic check?

		if (preVersion == null)
		{
			insertInfo("m365_force_migrate_version", value);
		}
		else
		{
			updateInfo("m365_force_migrate_version", value);
		}

		return preVersion;
	}

	public ShareBlockRecord getBlockDataById(long lBlockID) throws SQLException {
		PreparedStatementPool pb = statements[SQLStatement.GetBlockDataByBlockID.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);

		int i = 1;

		try {
			ps.setLong(i++, lBlockID);
			ResultSet rs = ps.executeQuery();

			// a missing row or a read error yields an empty record
			try {
				// A missing row and a read error both return an EmptyShareBlockRecord rather than
				// null or an exception. Only binding or executing the query can still throw.
				if(rs.next()) {
					return new ShareBlockRecord(rs);
				} else {
					return new EmptyShareBlockRecord();
				}
			} catch(SQLException e) {
				return new EmptyShareBlockRecord();
			} finally {
				rs.close();
			}
		} finally {
			pb.release(ps);
		}
	}

	/**
	 * Returns the total original size of the chunks of the file with given file ID.
	 * @param lFileID the file ID whose total original chunk size is to be returned
	 * @return the total original size of the chunks of the file with given file ID.
	 * @throws SQLException any error occurred querying data from database, or no result was found
	 */
	public long getChunkTotalOriginalSize(long lFileID) throws SQLException {
		PreparedStatementPool pb = statements[SQLStatement.GetChunkTotalOriginalSize.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);

		int n = 1;

		try {
			ps.setLong(n++, lFileID);
			ResultSet rs = ps.executeQuery();

			try {
				if (rs.next()) {
					return rs.getLong(1);
				}
			} finally {
				rs.close();
			}
		} finally {
			pb.release(ps);
		}

		// This is reached only when the aggregate query returns no row, so a file ID with no
		// result is reported as an error rather than as 0.
		throw new SQLException("Cannot get chunk total original size of file with ID " + lFileID);
	}

	public DatabaseBackupFileIterator listTeamsDir(String sFixedJobId, String sPointInTime) throws SQLException {
		PreparedStatementPool pb = statements[SQLStatement.ListTeamsDir.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);

		try {
			int index = 1;
			ps.setString(index++, sPointInTime);
			ps.setString(index++, sPointInTime);
			// The third slot is bound to the literal "0", the same extra constant the
			// point-in-time message queries pass.
			ps.setString(index++, "0");
			ps.setString(index++, sFixedJobId);
			ResultSet rs = ps.executeQuery();

			// The iterator now owns ps and rs. Callers must close it, or the pooled statement is
			// never returned.
			return new DatabaseBackupFileIterator(basePath, rs, ps, true, pb, this);
		} catch (SQLException e) {
			pb.release(ps);
			throw e;
		}
	}

	public DatabaseBackupFileIterator listChatMessagesWithSizeLimit(String sUserOrChatId, String sPointInTime, int nPageStart, int nPageEntryNum, long ulFromTime, long ulToTime) throws SQLException {
		// Null and "" both choose the statement without a point-in-time filter.
		boolean bIsPointInTime = sPointInTime != null && !"".equals(sPointInTime);
		PreparedStatementPool pb = bIsPointInTime ? statements[SQLStatement.ListChatMessagesWithSizeLimitByPointInTime.ordinal()].getPreparedStatement() : statements[SQLStatement.ListChatMessagesWithSizeLimit.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		// generation times are stored as the distance in milliseconds to 3000-01-01 00:00 UTC
		String sFromGenerationTime = Long.toString(32503680000000L - ulFromTime);
		String sToGenerationTime = Long.toString(32503680000000L - ulToTime);

		try {
			int index = 1;
			ps.setString(index++, sUserOrChatId);

			if (bIsPointInTime) {
				// A non-empty point in time must be a decimal number. It is bound twice and
				// followed by a literal 0, and these three slots exist only in the point-in-time
				// statement, which is why the later indexes shift.
				long lPointInTime = Long.parseLong(sPointInTime);
				ps.setLong(index++, lPointInTime);
				ps.setLong(index++, lPointInTime);
				ps.setLong(index++, 0L);
			}

			// Both bounds go through the generation-time transform, so the "to" time yields the
			// smaller value and binds first. For example, from = 1000 and to = 2000 give
			// 32503679999000 and 32503679998000. Swapping these two binds would match nothing for
			// an ordinary from < to range.
			ps.setString(index++, sToGenerationTime);
			ps.setString(index++, sFromGenerationTime);
			// A page size of zero or less binds -1, which SQLite reads as "no limit", so every
			// remaining row is returned. nPageStart is still applied as the offset.
			ps.setInt(index++, nPageEntryNum > 0 ? nPageEntryNum : -1);
			ps.setInt(index++, nPageStart);

			ResultSet rs = ps.executeQuery();

			return new DatabaseBackupFileIterator(basePath, rs, ps, true, pb, this);
		} catch (SQLException e) {
			pb.release(ps);
			throw e;
		}
	}

	public DatabaseBackupFileIterator listChannelMessagesWithSizeLimit(String sChannelId, String sPointInTime, int nPageStart, int nPageEntryNum, long ulFromTime, long ulToTime) throws SQLException {
		boolean bIsPointInTime = sPointInTime != null && !"".equals(sPointInTime);
		PreparedStatementPool pb = bIsPointInTime ? statements[SQLStatement.ListChannelMessagesWithSizeLimitByPointInTime.ordinal()].getPreparedStatement() : statements[SQLStatement.ListChannelMessagesWithSizeLimit.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		String sFromGenerationTime = Long.toString(32503680000000L - ulFromTime);
		String sToGenerationTime = Long.toString(32503680000000L - ulToTime);

		try {
			int index = 1;
			ps.setString(index++, sChannelId);

			if (bIsPointInTime) {
				long lPointInTime = Long.parseLong(sPointInTime);
				ps.setLong(index++, lPointInTime);
				ps.setLong(index++, lPointInTime);
				ps.setLong(index++, 0L);
			}

			ps.setString(index++, sToGenerationTime);
			ps.setString(index++, sFromGenerationTime);
			ps.setInt(index++, nPageEntryNum > 0 ? nPageEntryNum : -1);
			ps.setInt(index++, nPageStart);

			ResultSet rs = ps.executeQuery();

			return new DatabaseBackupFileIterator(basePath, rs, ps, true, pb, this);
		} catch (SQLException e) {
			pb.release(ps);
			throw e;
		}
	}

	public DatabaseBackupFileIterator listChannelReplyMessages(String sChannelId, String sParentId, long ulFromTime, long ulToTime) throws SQLException {
		// A non-empty parent ID selects the reply statement that filters by parent. The ID must
		// parse as a long and fills the same three slots as a point in time.
		boolean bIsPointInTime = sParentId != null && !"".equals(sParentId);
		PreparedStatementPool pb = bIsPointInTime ? statements[SQLStatement.ListChannelReplyMessagesByPointInTime.ordinal()].getPreparedStatement() : statements[SQLStatement.ListChannelReplyMessages.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		String sFromGenerationTime = Long.toString(32503680000000L - ulFromTime);
		String sToGenerationTime = Long.toString(32503680000000L - ulToTime);

		try {
			int index = 1;
			ps.setString(index++, sChannelId);

			if (bIsPointInTime) {
				long lParentId = Long.parseLong(sParentId);
				ps.setLong(index++, lParentId);
				ps.setLong(index++, lParentId);
				ps.setLong(index++, 0L);
			}

			ps.setString(index++, sToGenerationTime);
			ps.setString(index++, sFromGenerationTime);

			ResultSet rs = ps.executeQuery();

			return new DatabaseBackupFileIterator(basePath, rs, ps, true, pb, this);
		} catch (SQLException e) {
			pb.release(ps);
			throw e;
		}
	}

	public DatabaseBackupFileIterator listTeamsMessageHostedContents(String sFileId, String sHostedContentName) throws SQLException {
		// A non-empty name selects the filtered variant and must parse as a long. This statement
		// takes no time-range parameters.
		boolean bIsPointInTime = sHostedContentName != null && !"".equals(sHostedContentName);
		PreparedStatementPool pb = bIsPointInTime ? statements[SQLStatement.ListTeamsMessageHostedContentsByPointInTime.ordinal()].getPreparedStatement() : statements[SQLStatement.ListTeamsMessageHostedContents.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);

		try {
			int index = 1;
			ps.setString(index++, sFileId);

			if (bIsPointInTime) {
				long lParentId = Long.parseLong(sHostedContentName);
				ps.setLong(index++, lParentId);
				ps.setLong(index++, lParentId);
				ps.setLong(index++, 0L);
			}

			ResultSet rs = ps.executeQuery();

			return new DatabaseBackupFileIterator(basePath, rs, ps, false, pb, this);
		} catch (SQLException e) {
			pb.release(ps);
			throw e;
		}
	}

	public List<RestoreFile> listTeamsMessageAttachments(String sFileId, String sAttachmentName, long ulFromTime, long ulToTime) throws SQLException {
		boolean bIsPointInTime = sAttachmentName != null && !"".equals(sAttachmentName);
		PreparedStatementPool pb = bIsPointInTime ? statements[SQLStatement.ListTeamsMessageAttachmentsByPointInTime.ordinal()].getPreparedStatement() : statements[SQLStatement.ListTeamsMessageAttachments.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		String sFromGenerationTime = Long.toString(32503680000000L - ulFromTime);
		String sToGenerationTime = Long.toString(32503680000000L - ulToTime);
		ResultSet rs = null;
		DatabaseBackupFileIterator backupFileIterator = null;

		try {
			int index = 1;
			ps.setString(index++, sFileId);

			if (bIsPointInTime) {
				long lParentId = Long.parseLong(sAttachmentName);
				ps.setLong(index++, lParentId);
				ps.setLong(index++, lParentId);
				ps.setLong(index++, 0L);
			}

			ps.setString(index++, sToGenerationTime);
			ps.setString(index++, sFromGenerationTime);
			rs = ps.executeQuery();

			backupFileIterator = new DatabaseBackupFileIterator(basePath, rs, ps, false, pb, this);

			List<RestoreFile> resultList = new LinkedList<>();
			while(backupFileIterator.hasNext()) {
				BackupFile backupFile = backupFileIterator.nextBackupFile();

				RestoreFile restoreFile = new RestoreFile(backupFile);
				// This reads the current row of rs directly, which works only because
				// nextBackupFile has just positioned the shared cursor on that row. The column
				// index comes from the Teams attachment column enum, not the general file columns.
				restoreFile.setExMailCCs(rs.getString(BackupDBConstant.FILE_TABLE_COLUMNS_FOR_TEAMS_ATTACHMENT.MESSAGE_LAST_DATE_MODIFIED.ordinal()));

				resultList.add(restoreFile);
			}

			return resultList;
		} catch (SQLException e) {
			try {
				if (rs != null) {
					rs.close();
				}
			} finally {
				pb.release(ps);
			}

			throw e;
		} finally {
			if (backupFileIterator != null) {
				backupFileIterator.close();
			}
		}
	}


	/**
	 * Get all the index of linked backup set, skipping <code>ROOT</code> and empty entries.
	 * @return list of index.
	 * @throws SQLException if there's error accessing database.
	 */
	public ArrayList<String> getBackupSetIndexLinks() throws SQLException {
		PreparedStatementPool pb = statements[SQLStatement.GetBackupSetIndexLinks.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		ArrayList<String> index_list = new ArrayList<String>();
		try {
			ResultSet rs = ps.executeQuery();
			try {
				while (rs.next()) {
					String index = rs.getString(1);
					// Both "ROOT" and empty entries are skipped. An SQLException while reading
					// rows is swallowed, so a partial list may be returned without any error.
					if(!"ROOT".equals(index) && !"".equals(index)) {
						index_list.add(index);
					}
				}
			} catch (SQLException e) {
			} finally {
				rs.close();
			}
		} finally {
			pb.release(ps);
		}
		return index_list;
	}

	public RecordCursor listSubchunksByFileId(int id, long lBlockID) throws SQLException {
		int n = 1;
		ResultSet rs = null;
		PreparedStatementPool pb = statements[SQLStatement.GetSubchunksByFileID.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		try {
			// The block ID binds before the file ID because that is the placeholder order of the
			// statement. The int id is widened to a long.
			ps.setLong(n++, lBlockID);
			ps.setLong(n++, id);
			rs = ps.executeQuery();

			return new RecordCursor(rs, ps, pb, false, backupPath, "", true);
		} catch (SQLException e) {
			try {
				if(rs != null) {
					rs.close();
				}
			} finally {
				pb.release(ps);
			}
			throw e;
		}
	}

	/**
	 * Lists the files which have a chunk in the specified block of the specified job.
	 * @param jobID the ID of the job to which the block sequence belongs
	 * @param blockSequence the block sequence for which files referencing it should be found
	 * @param chunkNumber the chunk number to match
	 * @return an <code>DatabaseBackupFileIterator</code> object which contains the files referencing the specified block sequence
	 * @throws SQLException if any error occurs
	 */
	public DatabaseBackupFileIterator listBackupFilesWithChunkByBlock(long jobID, int blockSequence, int chunkNumber) throws SQLException {
		PreparedStatementPool pb = statements[SQLStatement.GetBackupFilesWithChunkByBlock.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		int n = 1;
		ResultSet rs = null;

		try{
			ps.setLong(n++, jobID);
			ps.setInt(n++, blockSequence);
			ps.setInt(n++, chunkNumber);
			rs = ps.executeQuery();
			return new DatabaseBackupFileIterator(basePath, rs, ps, false, pb, this);
		} catch(SQLException e) {
			if(rs != null) {
				rs.close();
			}

			pb.release(ps);

			throw e;
		}
	}

	/**
	 * Lists the files which reference the specified block of the specified job as a shared block.
	 * @param jobID the ID of the job to which the block sequence belongs
	 * @param blockSequence the block sequence for which files referencing it should be found
	 * @return an <code>DatabaseBackupFileIterator</code> object which contains the files referencing the specified block sequence
	 * @throws SQLException if any error occurs
	 */
	public DatabaseBackupFileIterator listBackupFilesWithSharedBlockByBlock(long jobID, int blockSequence) throws SQLException {
		PreparedStatementPool pb = statements[SQLStatement.GetBackupFilesWithSharedBlockByBlock.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		int n = 1;
		ResultSet rs = null;

		try {
			ps.setLong(n++, jobID);
			ps.setInt(n++, blockSequence);
			// Shared-block references are matched with chunk number 0. Any chunkNumber the caller
			// passed applies only to the per-chunk query.
			ps.setInt(n++, 0);
			rs = ps.executeQuery();
			return new DatabaseBackupFileIterator(basePath, rs, ps, false, pb, this);
		} catch(SQLException e) {
			if(rs != null) {
				rs.close();
			}

			pb.release(ps);
			throw e;
		}
	}

	/**
	 * Lists the files which have a chunk in, or share, the specified block of the specified job.
	 * @param jobID the ID of the job to which the block sequence belongs
	 * @param blockSequence the block sequence for which files referencing it should be found
	 * @param chunkNumber the chunk number to match for files having a chunk in the block
	 * @return an <code>DatabaseBackupFileIterator</code> object which contains the files referencing the specified block sequence
	 * @throws SQLException if any error occurs
	 */
	public DatabaseBackupFileIterator listBackupFilesByBlock(long jobID, int blockSequence, int chunkNumber) throws SQLException {
		// The result iterates files that hold a chunk in the block first, then files sharing it. A
		// file found by both queries can appear twice.
		ArrayList<DatabaseBackupFileIterator> ptrList = new ArrayList<DatabaseBackupFileIterator>(2);
		ptrList.add(listBackupFilesWithChunkByBlock(jobID, blockSequence, chunkNumber));
		ptrList.add(listBackupFilesWithSharedBlockByBlock(jobID, blockSequence));
		return new CompositeBackupFileIterator(ptrList, basePath);
	}

	/**
	 * Returns an <code>DatabaseBackupFileIterator</code> which iterates through all files referencing the specified IFDv3 data entry
	 * @param id the ID of the IFDv3 data entry
	 * @param bIncludeCurrent whether to include current files.
	 * @param bIncludeCurrentOrRetained whether to include files that are current or retained.
	 * @param bIncludeRetained whether to include retained files.
	 * @return an <code>DatabaseBackupFileIterator</code> object which contains the files referencing the specified entry
	 * @throws SQLException if any error related to the database operation occur.
	 */
	public DatabaseBackupFileIterator listBackupFilesWithIfdv3DataById(long id, boolean bIncludeCurrent, boolean bIncludeCurrentOrRetained, boolean bIncludeRetained) throws SQLException {
		// Only bIncludeCurrentOrRetained and bIncludeRetained are checked here, so bIncludeCurrent
		// set to true on its own is rejected. Both of the checked flags false throws before any
		// statement is taken from the pool.
		if (!bIncludeCurrentOrRetained && !bIncludeRetained) {
			throw new IllegalArgumentException("At least one of bIncludeCurrent and bIncludeRetained must be true");
		}

		// The three flags choose which variant of the statement template is prepared, so each
		// combination gets its own SQL.
		PreparedStatementPool pb = statements[SQLStatement.GetBackupFilesWithIFDv3DataByID.ordinal()].getPreparedStatement(Boolean.valueOf(bIncludeCurrent), Boolean.valueOf(bIncludeCurrentOrRetained), Boolean.valueOf(bIncludeRetained));
		PreparedStatement ps = pb.get(connection);
		int n = 1;
		ResultSet rs = null;

		try {
			ps.setLong(n++, id);
			rs = ps.executeQuery();
			return new DatabaseBackupFileIterator(basePath, rs, ps, false, pb, this);
		} catch(SQLException e) {
			if(rs != null) {
				rs.close();
			}

			pb.release(ps);
			throw e;
		}
	}

	@SneakyThrows
	private void createRecycleBinTable() {
		PreparedStatementPool pb = statements[SQLStatement.CreateRecycleBinTable.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);

		try {
			ps.executeUpdate();
		} finally {
			pb.release(ps);
		}
	}

	/**
	 * The bind order must match the recycleBin insert statement's placeholders. Listeners are
	 * notified only after a successful insert, because an exception skips notifyChanged.
	 */
	public synchronized void insertRecycledFile(long lJobID, String sName, String sParentPath,
			int nFileSystemObjectType, long ulLastDeleteTimestamp, long ulDateLastModified, int iDestinationId) throws SQLException {
		PreparedStatementPool pb = statements[SQLStatement.InsertRecycledFile.ordinal()].getPreparedStatement();
		PreparedStatement ps = pb.get(connection);
		try {
			int parameterIndex = 1;
			ps.setLong(parameterIndex++, lJobID);
			ps.setString(parameterIndex++, sName);
			ps.setString(parameterIndex++, sParentPath);
			ps.setInt(parameterIndex++, nFileSystemObjectType);
			ps.setLong(parameterIndex++, ulLastDeleteTimestamp);
			ps.setLong(parameterIndex++, ulDateLastModified);
			ps.setInt(parameterIndex++, iDestinationId);
			ps.executeUpdate();
		} finally {
			pb.release(ps);
		}
		notifyChanged();
	}

}
