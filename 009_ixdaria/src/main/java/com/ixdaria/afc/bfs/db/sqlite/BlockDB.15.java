package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.LockHandler;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BackupJobInfo;
import com.ixdaria.afc.bfs.BlockStore;
import com.ixdaria.afc.bfs.FileIdIterator;
import com.ixdaria.afc.bfs.MergedBackupFileIterator;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.SubchunkIterator;
import com.ixdaria.afc.bfs.cloud.BackupFileKeyProvider;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupJobType;
import com.ixdaria.afc.bfs.cloud.IConstant.ProductType;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.StatementPool;
import com.ixdaria.cbs.TableSettings;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * SQLite-backed BlockStore. Each query is a pooled PreparedStatement, looked up by its
 * SQLStatement ordinal. A statement borrowed here must be released to its pool, either in this
 * class or by the iterator it is handed to.
 */
public class BlockDB extends SQLiteDatabase implements BlockStore, BackupDBConstant
{
	/**
	 * Read once when the class loads. Only the value "true", in any case, enables it; an unset or
	 * other value leaves it false.
	 */
	public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
	/**
	 * Lock handler that does nothing. It is passed to insertDeletedByJob for jobs that have no key
	 * provider.
	 */
	private static final LockHandler dbLock = new LockHandler()
	{
		public void lock(String sLockId) {}

		public void unlock(String sLockId) {}
	};
	/**
	 * Computed once. It is the time given to backupJob rows recreated by addMissingBackupJobs, in
	 * place of the provider's own time.
	 */
	private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

	static final String DIR_ID_PROBE_SQL = "SELECT " + DIR_COLUMNS_ORDER_IN_DB.ID.getColumnName() + " FROM dir LIMIT 1";
	static final String FILE_ID_PROBE_SQL = "SELECT " + FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName() + " FROM file LIMIT 1";

	/**
	 * The placeholder count comes from the same column array, so the column list and VALUES stay
	 * the same length.
	 */
	static final String INSERT_DIR_SQL = "INSERT INTO dir (" + StringUtil.merge(BlockDB.DIR_INSERT_COLUMNS, ",") + ") VALUES(" + buildPlaceholders(BlockDB.DIR_INSERT_COLUMNS.length) + ")";
	static final String insertFileSql = "INSERT INTO file (" + StringUtil.merge(BlockDB.FILE_INSERT_COLUMNS, ",") + ") VALUES(" + buildPlaceholders(BlockDB.FILE_INSERT_COLUMNS.length) + ")";

	final static String selectBackupJobSql = "SELECT " + BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM backupJob";

	public final static String selectRecycleBinSql = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
	public final static String selectAllRecycleBinSql = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";
	/**
	 * With parent_path DESC, an entry whose parent_path extends another's comes first, so entries
	 * under a path come before that path's own entry.
	 */
	public final static String recycleBinByDestinationQuery = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";

	/**
	 * Parameters are bound in this order: backup_by_job, block_seq, chunk_no.
	 */
	public final static String selectFileByBlockSql = buildDistinctFileQuery(new String[]{"NULL"})
			+ " INNER JOIN wholeFileData d ON d.id = file.data_id"
			+ " INNER JOIN blockFile blk ON blk.id = d.block_id"
			+ " WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?"
			;

	private final StatementTemplate[] statements;
	private String backupJobKey = null;
	private String basePath = null;

	/**
	 * Adds a backupJob record for every job referenced by the file table but missing from the backupJob table.
	 */
	public boolean addMissingBackupJobs(final TableSettings tables) {
		try {
			// Known job ids are collected first so that each missing job is inserted once. A job
			// id returned twice by the query is skipped the second time, because it is added to
			// this set after its insert.
			HashSet<Long> backedJobIds = new HashSet<Long>();
			Iterable<BackupJobInfo> ite = listExistingJobs((BackupJobType) null);
			for (BackupJobInfo job : ite) {
				backedJobIds.add(job.getBackupJob());
			}
	
			boolean hasUpdate = false;
			Map<Long, BackupFileKeyProvider> backupBackupFileKeyProviderMap = getJobAttributes();
			StatementPool pool = statements[SQLStatement.GetJobsFromFileTable.ordinal()].getPool();
			PreparedStatement ps = pool.borrow(connection);
			try {
				ResultSet rs = ps.executeQuery();
				
				try {
					while (rs.next()) {
						long backupJob = rs.getLong(1);
						if(backedJobIds.contains(backupJob))
							continue;
	
						BackupFileKeyProvider keyProvider = backupBackupFileKeyProviderMap.get(backupJob);
						if (keyProvider != null) {
							// The proxy keeps every value from the provider except getTime, which
							// returns epochBackupJob.
							BFKPProxy proxy = new BFKPProxy(keyProvider) {
								// overwrite the time
								@Override
								public long getTime() {
									return epochBackupJob;
								}
							};
							insertDeletedByJob(backupJob, BackupJobType.BACKUP, ProductType.getInstance(keyProvider.getProductType()), proxy);
						} else {
							// With no key provider, the product type is UNKNOWN and the no-op lock
							// is used.
							insertDeletedByJob(backupJob, BackupJobType.BACKUP, ProductType.UNKNOWN, dbLock);
						}
						backedJobIds.add(backupJob);
						hasUpdate = true;
						
						// tables may be null; then only the database is updated.
						if(tables != null) {
							tables.addBackupJob(backupJob);
						}
					}
				} finally {
					rs.close();
				}
			} finally {
				pool.release(ps);
			}
	
			if (hasUpdate) {
				commit();
			}
	
			return hasUpdate;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public String getIndexBugfixVersion() {
		return getInfoValue("index_bugfix_version");
	}

	public void setIndexBugfixVersion(String version) {
		final String name = "index_bugfix_version";
		// The info row may not exist yet, so it is inserted the first time and updated after that.
		if (getInfoValue(name) == null)
			insertInfo(name, version);
		else
			updateInfo(name, version);
	}

	public String getAutoincrementInfo() {
		try {
			String result = "";
			StatementPool pool = statements[SQLStatement.GetAutoincrementInfo.ordinal()].getPool();
			PreparedStatement ps = pool.borrow(connection);
			ResultSet rs = null;
			try {
				rs = ps.executeQuery();
				while (rs.next()) {
					// Produces a concatenation such as "[file:12][dir:3]". The result is "" when
					// there are no rows.
					result += "[" + rs.getString(1) + ":" + rs.getString(2) + "]";
				}
			} finally {
				if (rs != null)
					rs.close();
				pool.release(ps);
			}
			return result;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public Long getAutoincrementInfoByName(String name) throws SQLException {
		String result = "";
		StatementPool pool = statements[SQLStatement.GetAutoincrementInfoByName.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		ResultSet rs = null;
		int i = 1;
		try {
			ps.setString(i++, name);
			rs = ps.executeQuery();
			// Returns null when the name has no row. Column 2 holds the sequence value.
			if (!rs.next())
				return null;
			Long seq = rs.getLong(2);
			return seq;
		} finally {
			if (rs != null)
				rs.close();
			pool.release(ps);
		}
	}

	public BackupFileIterator listFileIdsReferencingDummyChecksum() throws SQLException{
		StatementPool pool = statements[SQLStatement.GetFileIDReferencingDummyChecksumFileChunk.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		ResultSet rows = null;

		try {
			rows = ps.executeQuery();
			// On success the iterator owns ps and rows and must release them. They are released
			// here only when the query fails.
			return new FileIdIterator(basePath, rows, ps, false, pool, this);
		} catch (SQLException se) {
			pool.release(ps);
			throw se;
		}
	}
	
	public String getIndexOneTimeFixedVersion() {
		return getInfoValue("index_one_time_fixed_version");
	}

	/**
	 * Synchronized so that the read and the following insert or update are not interleaved with
	 * another synchronized caller. Returns the previous value, or null if there was none.
	 */
	public synchronized String replaceIndexOneTimeFixedVersion(String version) {
		final String name = "index_one_time_fixed_version";
		String origVer = getInfoValue(name);
		if (origVer == null)
			insertInfo(name, version);
		else
			updateInfo(name, version);
		return origVer;
	}

	public String getM365ForceMigrateVersion() {
		return getInfoValue("m365_force_migrate_version");
	}

	public synchronized String replaceM365ForceMigrateVersion(String version) {
		final String name = "m365_force_migrate_version";
		String origVer = getInfoValue(name);
		if (origVer == null)
			insertInfo(name, version);
		else
			updateInfo(name, version);
		return origVer;
	}

	@Override
	public BlockRecord2 getBlockRecord(long blockId) throws SQLException {
		StatementPool pool = statements[BlockDB.SQLStatement.GetBlockDataByBlockID.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		try {
			int i = 1;
			ps.setLong(i++, blockId);

			ResultSet rs = ps.executeQuery();
			try {
				// A missing row and an SQLException while reading the row both fall through to
				// EmptyBlockRecord, so this method never returns null.
				if (rs.next()) {
					return new BlockRecord2(rs);
				}
			} catch (SQLException ignored) {
			} finally {
				rs.close();
			}
		} finally {
			pool.release(ps);
		}

		return new EmptyBlockRecord();
	}

	@Override
	public long getChunkTotalOriginalSize(long fileId) throws SQLException {
		StatementPool pool = statements[BlockDB.SQLStatement.GetChunkTotalOriginalSize.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		try {
			int i = 1;
			ps.setLong(i++, fileId);

			ResultSet rs = ps.executeQuery();
			try {
				if (rs.next()) {
					return rs.getLong(1);
				}
			} finally {
				rs.close();
			}
		} finally {
			pool.release(ps);
		}

		// A missing row is treated as an error rather than as size 0.
		throw new SQLException("Cannot get chunk total original size of file with ID " + fileId);
	}

	@Override
	public BackupFileIterator listTeamsDir(String destinationId, String id) throws SQLException {
		StatementPool pool = statements[SQLStatement.ListTeamsDir.ordinal()].getPool();

		PreparedStatement ps = pool.borrow(connection);
		try {
			int i = 1;
			// The binding order must match the ListTeamsDir placeholders: id twice, then the
			// string "0", then destinationId.
			ps.setString(i++, id);
			ps.setString(i++, id);
			ps.setString(i++, "0");
			ps.setString(i++, destinationId);
			ResultSet rows = ps.executeQuery();
			return new BackupFileIterator(basePath, rows, ps, true, pool, this);
		} catch (SQLException se) {
			pool.release(ps);
			throw se;
		}
	}

	@Override
	public BackupFileIterator listChatMessages(String destinationId, String chatId, int skip, int take, long startTime, long endTime) throws SQLException {
		// A null or empty chatId selects the unfiltered statement. Otherwise chatId must parse as
		// a long.
		boolean filtered = (chatId != null && !"".equals(chatId));
		StatementPool pool = filtered
				? statements[SQLStatement.ListChatMessagesWithSizeLimitByPointInTime.ordinal()].getPool()
				: statements[SQLStatement.ListChatMessagesWithSizeLimit.ordinal()].getPool();

		PreparedStatement ps = pool.borrow(connection);

		// Times are bound as the difference from a fixed constant, so a later time gives a smaller
		// value. For example, 32503680000000 - 1000 = "32503679999000". This is why
		// endTimePostFix, the smaller value when endTime >= startTime, is bound before
		// startTimePostFix.
		String startTimePostFix = Long.toString(32503680000000L - startTime);
		String endTimePostFix = Long.toString(32503680000000L - endTime);
		try {
			int i = 1;
			ps.setString(i++, destinationId);
			if (filtered) {
				long cid = Long.parseLong(chatId);
				ps.setLong(i++, cid);
				ps.setLong(i++, cid);
				// The parsed id is bound twice, followed by 0, in the order the by-point-in-time
				// statement expects.
				ps.setLong(i++, 0);
			}
			ps.setString(i++, endTimePostFix);
			ps.setString(i++, startTimePostFix);
			// A take of 0 or less binds -1, which SQLite's LIMIT treats as no upper bound. skip is
			// bound as the offset.
			ps.setInt(i++, take > 0 ? take : -1);
			ps.setInt(i++, skip);
			ResultSet rows = ps.executeQuery();
			return new BackupFileIterator(basePath, rows, ps, true, pool, this);
		} catch (SQLException se) {
			pool.release(ps);
			throw se;
		}
	}

	@Override
	public BackupFileIterator listChannelMessages(String destinationId, String chatId, int skip, int take, long startTime, long endTime) throws SQLException {
		boolean filtered = (chatId != null && !"".equals(chatId));
		StatementPool pool = filtered
				? statements[SQLStatement.ListChannelMessagesWithSizeLimitByPointInTime.ordinal()].getPool()
				: statements[SQLStatement.ListChannelMessagesWithSizeLimit.ordinal()].getPool();

		PreparedStatement ps = pool.borrow(connection);
		// Same time reversal as in listChatMessages: end is bound before start.
		String startTimePostFix = Long.toString(32503680000000L - startTime);
		String endTimePostFix = Long.toString(32503680000000L - endTime);
		try {
			int i = 1;
			ps.setString(i++, destinationId);
			if (filtered) {
				long cid = Long.parseLong(chatId);
				ps.setLong(i++, cid);
				ps.setLong(i++, cid);
				ps.setLong(i++, 0);
			}
			ps.setString(i++, endTimePostFix);
			ps.setString(i++, startTimePostFix);
			ps.setInt(i++, take > 0 ? take : -1);
			ps.setInt(i++, skip);
			ResultSet rows = ps.executeQuery();
			return new BackupFileIterator(basePath, rows, ps, true, pool, this);
		} catch (SQLException se) {
			pool.release(ps);
			throw se;
		}
	}

	@Override
	public BackupFileIterator listChannelReplyMessages(String destinationId, String messageId, long startTime, long endTime) throws SQLException {
		boolean filtered = (messageId != null && !"".equals(messageId));
		StatementPool pool;
		if (filtered) {
			pool = statements[SQLStatement.ListChannelReplyMessagesByPointInTime.ordinal()].getPool();
		} else {
			pool = statements[SQLStatement.ListChannelReplyMessages.ordinal()].getPool();
		}

		PreparedStatement ps = pool.borrow(connection);
		// Same time reversal as in listChatMessages. This query takes no paging parameters.
		String startTimePostFix = Long.toString(32503680000000L - startTime);
		String endTimePostFix = Long.toString(32503680000000L - endTime);
		try {
			int i = 1;
			ps.setString(i++, destinationId);
			if (filtered) {
				long cid = Long.parseLong(messageId);
				ps.setLong(i++, cid);
				ps.setLong(i++, cid);
				ps.setLong(i++, 0);
			}
			ps.setString(i++, endTimePostFix);
			ps.setString(i++, startTimePostFix);
			ResultSet rows = ps.executeQuery();
			return new BackupFileIterator(basePath, rows, ps, true, pool, this);
		} catch (SQLException se) {
			pool.release(ps);
			throw se;
		}
	}

	@Override
	public BackupFileIterator listTeamsMessageHostedContents(String destinationId, String messageId) throws SQLException{
		boolean filtered = (messageId != null && !"".equals(messageId));
		StatementPool pool = filtered
				? statements[SQLStatement.ListTeamsMessageHostedContentsByPointInTime.ordinal()].getPool()
				: statements[SQLStatement.ListTeamsMessageHostedContents.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		try {
			int i = 1;
			ps.setString(i++, destinationId);
			if (filtered) {
				long cid = Long.parseLong(messageId);
				ps.setLong(i++, cid);
				ps.setLong(i++, cid);
				ps.setLong(i++, 0);
			}
			ResultSet rows = ps.executeQuery();
			return new BackupFileIterator(basePath, rows, ps, false, pool, this);
		} catch (SQLException se) {
			pool.release(ps);
			throw se;
		}
	}
	
	@Override
	public List<RestoreFile> listTeamsMessageAttachments(String destinationId, String messageId, long startTime, long endTime) throws SQLException{
		boolean filtered = (messageId != null && !"".equals(messageId));
		StatementPool pool;
		if (filtered) {
			pool = statements[SQLStatement.ListTeamsMessageAttachmentsByPointInTime.ordinal()].getPool();
		} else {
			pool = statements[SQLStatement.ListTeamsMessageAttachments.ordinal()].getPool();
		}

		PreparedStatement ps = pool.borrow(connection);
		String startTimePostFix = Long.toString(32503680000000L - startTime);
		String endTimePostFix = Long.toString(32503680000000L - endTime);
		int i = 1;
		ResultSet rs = null;
		BackupFileIterator rows = null;
		try {
			ps.setString(i++, destinationId);
			if (filtered) {
				long cid = Long.parseLong(messageId);
				ps.setLong(i++, cid);
				ps.setLong(i++, cid);
				ps.setLong(i++, 0);
			}
			ps.setString(i++, endTimePostFix);
			ps.setString(i++, startTimePostFix);
			
			rs = ps.executeQuery();
			rows = new BackupFileIterator(basePath, rs, ps, false, pool, this);
			
			// The list is filled completely, so the iterator and its statement can be closed in
			// finally before the list is returned.
			List<RestoreFile> files = new LinkedList<RestoreFile>();
			while (rows.hasNext()) {
				BackupFile f = rows.nextFile();
				RestoreFile rFile = new RestoreFile(f);
		        // This reads the raw result set, so it relies on nextFile() leaving rs on the row
		        // that was just returned.
		        rFile.setExMailCCs(rs.getString(BackupDBConstant.FILE_TABLE_COLUMNS_FOR_TEAMS_ATTACHMENT.MESSAGE_LAST_DATE_MODIFIED.ordinal()));
				files.add(rFile);
			}
			return files;
		} catch (SQLException se) {
			try {
				if (rs != null) {
					rs.close();
				}
			} finally {
				pool.release(ps);
			}
			throw se;
		} finally {
			if (rows != null) {
				rows.close();
			}
		}
	}

	@Override
	public ArrayList<String> listBackupSetIndexLinks() throws SQLException {
		StatementPool pool = statements[SQLStatement.GetBackupSetIndexLinks.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		ArrayList<String> destinationIds = new ArrayList<String>();
		try {
			ResultSet rows = ps.executeQuery();
			try {
				while(rows.next()) {
					String link = rows.getString(1);
					// "ROOT" and empty links are not destination ids and are left out.
					if (!"ROOT".equals(link) && !"".equals(link)) {
						destinationIds.add(link);
					}
				}
			} catch (SQLException se) {
				// keep the links read so far
			}finally{
				rows.close();
			}
		} finally {
			pool.release(ps);
		}
		return destinationIds;
	}

	public SubchunkIterator listSubchunksByFileId(int subchunkBlockId, long id) throws SQLException {
		int i = 1;
		ResultSet rows = null;
		StatementPool pool = statements[SQLStatement.GetSubchunksByFileID.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		try {
			ps.setLong(i++, id);
			// The file id is bound before the subchunk block id.
			ps.setLong(i++, subchunkBlockId); 
			rows = ps.executeQuery();
			return new SubchunkIterator(rows, ps, pool, false, backupJobKey, "", true);
		} catch (SQLException se) {
			try {
				if (rows != null)
					rows.close();
			} finally {
				pool.release(ps);
			}
			throw se;
		}
	}

	@Override
	public BackupFileIterator listBackupFilesWithChunkByBlock(long blockId, int fileChunkNoRangeStart, int fileChunkNoRangeEnd) throws SQLException {
		StatementPool pool = statements[SQLStatement.GetBackupFilesWithChunkByBlock.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		int i = 1;
		ResultSet rows = null;
		try {
			ps.setLong(i++, blockId);
			ps.setInt(i++, fileChunkNoRangeStart);
			ps.setInt(i++, fileChunkNoRangeEnd);
			rows = ps.executeQuery();
			return new BackupFileIterator(basePath, rows, ps, false, pool, this);
		} catch (SQLException se) {
			if (rows != null) {
				rows.close();
			}
			pool.release(ps);
			throw se;
		}
	}

	@Override
	public BackupFileIterator listBackupFilesWithSharedBlockByBlock(long blockId, int fileChunkNoRangeStart) throws SQLException {
		StatementPool pool = statements[SQLStatement.GetBackupFilesWithSharedBlockByBlock.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		int i = 1;
		ResultSet rows = null;
		try {
			ps.setLong(i++, blockId);
			ps.setInt(i++, fileChunkNoRangeStart);
			// The third parameter is fixed at 0. Only the start of the chunk range applies to
			// shared blocks.
			ps.setInt(i++, 0);
			rows = ps.executeQuery();
			return new BackupFileIterator(basePath, rows, ps, false, pool, this);
		} catch (SQLException se) {
			if (rows != null) {
				rows.close();
			}
			pool.release(ps);
			throw se;
		}
	}
	
	@Override
	public BackupFileIterator listBackupFilesWithChunkAndShared(long blockId, int fileChunkNoRangeStart, int fileChunkNoRangeEnd) throws SQLException {
		// Both iterators are opened before merging, so each holds its own pooled statement until
		// the merged iterator is closed. Chunk-range files are listed first, then shared-block
		// files.
		ArrayList<BackupFileIterator> iterators = new ArrayList<BackupFileIterator>(2);
		iterators.add(listBackupFilesWithChunkByBlock(blockId, fileChunkNoRangeStart, fileChunkNoRangeEnd));
		iterators.add(listBackupFilesWithSharedBlockByBlock(blockId, fileChunkNoRangeStart));
		return new MergedBackupFileIterator(iterators, basePath);
	}


	public BackupFileIterator listBackupFilesWithIfdv3DataById(long dataId, boolean dedup, boolean isIncludeCurrent, boolean isIncludeRetained) throws SQLException {
		// Rejects the call when both flags are false. The pool is chosen from the combination of
		// dedup, isIncludeCurrent and isIncludeRetained.
		if (!isIncludeCurrent && !isIncludeRetained) {
			throw new IllegalArgumentException("At least one of bIncludeCurrent and bIncludeRetained must be true");
		}
		StatementPool pool = statements[SQLStatement.GetBackupFilesWithIFDv3DataByID.ordinal()].getPool(
				dedup, isIncludeCurrent, isIncludeRetained);
		PreparedStatement ps = pool.borrow(connection);
		int i = 1;
		ResultSet rows = null;
		try {
			ps.setLong(i++, dataId);
			rows = ps.executeQuery();
			return new BackupFileIterator(basePath, rows, ps, false, pool, this);
		} catch (SQLException se) {
			if (rows != null) {
				rows.close();
			}
			pool.release(ps);
			throw se;
		}
	}

	private void createRecycleBinTable() {
		try {
			StatementPool pool = statements[SQLStatement.CreateRecycleBinTable.ordinal()].getPool();
			PreparedStatement ps = pool.borrow(connection);
			try {
				ps.executeUpdate();
			} finally {
				pool.release(ps);
			}
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	@Override
	public synchronized void insertRecycledFile(long destId, String parentPath, String name, int type, long size, long recycledTime, int status) throws SQLException {
		StatementPool pool = statements[SQLStatement.InsertRecycledFile.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		try {
			int i = 1;
			ps.setLong(i++, destId);
			ps.setString(i++, parentPath);
			ps.setString(i++, name);
			ps.setInt(i++, type);
			ps.setLong(i++, size);
			ps.setLong(i++, recycledTime);
			ps.setInt(i++, status);
			ps.executeUpdate();
		} finally {
			pool.release(ps);
		}
		// The insert is committed before the method returns.
		commit();
	}

	@Override
	public synchronized void deleteRecycledFile(long destId, String parentPath, String name, int type) throws SQLException {
		StatementPool pool = statements[SQLStatement.DeleteRecycledFile.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		try {
			int i = 1;
			ps.setLong(i++, destId);
			ps.setString(i++, parentPath);
			ps.setString(i++, name);
			ps.setInt(i++, type);
			ps.executeUpdate();
		} finally {
			pool.release(ps);
		}
	}

	@Override
	public RecycledFile getRecycledFile(long destId, String parentPath, String name, int type) throws SQLException {
		StatementPool pool = statements[SQLStatement.GetRecycledFile.ordinal()].getPool();
		PreparedStatement ps = pool.borrow(connection);
		try {
			int i = 1;
			ps.setLong(i++, destId);
			ps.setString(i++, parentPath);
			ps.setString(i++, name);
			ps.setInt(i++, type);
			ResultSet rs = ps.executeQuery();
			try {
				if (rs.next()) {
					return RecycledFile.fromResultSet(rs);
				}
			} finally {
				rs.close();
			}
		} finally {
			pool.release(ps);
		}
		// Returns null when no recycled entry matches.
		return null;
	}



}
