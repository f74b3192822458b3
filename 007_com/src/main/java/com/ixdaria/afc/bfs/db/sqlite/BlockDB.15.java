package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileStore;
import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.bfs.CombinedDatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.FileIDBackupFileIterator;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.SubchunkResultSet;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.cloud.JobAttributes;
import com.ixdaria.afc.db.sqlite.DBConstant;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BlockDB extends SqliteDatabase implements BackupFileStore, BackupDBConstant {

	// Whether backup jobs missing from the job table are added when the index is opened.
	public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

	/**
	 * Fallback listener for jobs without stored attributes. Output goes to standard error, and the
	 * Throwable variant also prints the stack trace.
	 */
	private static final AppInfo listener = new AppInfo() {

		@Override
		public void debug(int type, String id, String appVersion, String filename, int linenumber, String key, String value) {
			System.err.printf("%s.debug(%d,%s,%s,%s,%d,%s,%s)%n", appVersion, type, id, appVersion, filename, linenumber, key, value);
		}

		@Override
		public void debug(int type, String id, String appVersion, String filename, int linenumber, String key, Throwable thrown) {
			System.err.printf("%s.debug(%d,%s,%s,%s,%d,%s)%n", appVersion, type, id, appVersion, filename, linenumber, key);
			thrown.printStackTrace();
		}
	};

	private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

	static final String selectAnyFileIdSql = "SELECT " + BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName() + " FROM file LIMIT 1";

	/**
	 * The number of placeholders always equals the number of listed columns, so adding a column
	 * keeps the insert aligned.
	 */
	static final String insertDirSql = "INSERT INTO dir (" + StringUtil.merge(BlockDB.dirInsertColumns, ",") + ") VALUES("
			+ placeholders(BlockDB.dirInsertColumns.length) + ")";

	static final String insertFileSql = "INSERT INTO file (" + StringUtil.merge(BlockDB.fileInsertColumns, ",") + ") VALUES("
			+ placeholders(BlockDB.fileInsertColumns.length) + ")";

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

	public static final String selectAllRecycleBinSql = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM recycleBin";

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

	private Cache2<String, Integer> cache = new BoundedCache<>(100);

	private String jobPath = null;

	private String rootPath = null;

	private final StatementTemplate[] statements;

	/**
	 * One placeholder per keepJob column, in the same order as the column list.
	 */
	public static final String insertKeepJobSql = "INSERT INTO keepJob (" + BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
			+ placeholders(BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";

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
			for (BackupJobRef allJob : getExistingJobs((IConstant.BackupJobType) null)) {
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

							insertDeletedByJob(jobId, IConstant.BackupJobType.BACKUP, IConstant.ProductType.getInstance(jobAtt.getJobId()), jobListener);
						} else {
							insertDeletedByJob(jobId, IConstant.BackupJobType.BACKUP, IConstant.ProductType.UNKNOWN, listener);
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
}
