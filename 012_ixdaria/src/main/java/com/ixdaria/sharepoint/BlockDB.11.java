package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class BlockDB

extends AbstractBlockStore implements BlockStore2, CatalogSettings
{
	/**
	 * The flag is on only when the property is "true" in any letter case. It is read once, when
	 * the class loads.
	 */
	private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));
	/**
	 * Read once, when the class loads; any value other than "true" in any case leaves it off.
	 */
	public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

	private static final CloudConfig RESOLVER = new DefaultBlockDbLock();

	public static Map dirCache2 = new HashMap();
	public static Map fileCache = new HashMap();

	private static final long ONE_DAY_MILLIS = BackupFile.parseDateTime("1970-01-02-00-00-00");

	private static final FileColumnDef[] FILE_COLUMNS = FileColumnDef.all();
	/**
	 * When skipIndexHint is set, no INDEXED BY clause is added, and SQLite picks the index itself.
	 */
	private static final String DIR_PATH_INDEX_HINT = skipIndexHint ? "" : " INDEXED BY sqlite_autoindex_dirPath_1";

	static final String FILE_BLOCK_SEQ_QUERY = FILE_CHUNK_QUERY + " AND file.block_seq = ?";
	/**
	 * LIMIT 1 makes this a check for whether any other file shares the block sequence, not a full
	 * listing.
	 */
	static final String FILE_BLOCK_SEQ_OTHER_ID_QUERY = FILE_BLOCK_SEQ_QUERY + " AND file.id != ? LIMIT 1";

	private static final DirColumnDef[] DIR_COLUMNS = DirColumnDef.all();
	static final String DIR_ANY_QUERY = "SELECT " + DirColumn.ID.getName() + " FROM dir LIMIT 1";

	static final String FILE_ANY_QUERY = "SELECT " + FileColumn.ID.getName() + " FROM file LIMIT 1";

	static final String SELECT_FILE_COLUMNS_SQL = "SELECT " + FileColumn.getColumnList() + " FROM file";

	public static final String RECYCLE_BIN_LOOKUP_SQL = "SELECT " + RecycleBinColumn.getColumnList() + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
	public static final String RECYCLE_BIN_ALL_SQL = "SELECT " + RecycleBinColumn.getColumnList() + " FROM recycleBin";
	public static final String RECYCLE_BIN_EXPIRED_SQL = "SELECT " + RecycleBinColumn.getColumnList() + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";

	public static final String COUNT_FILES_SQL = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = " + FileType.FILE.ordinal();

	public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.join((Object[]) V2_DATA_COLUMNS, ",") + ") VALUES(" + placeholders(V2_DATA_COLUMNS.length) + ")";

	private final AbstractStatementPool[] statements;

	private final Cache blockIdCache = new LruCache(100);

	private String rootPath = null;
    private String dbName = null;
    private String bsTypeValue = null;

	private final ClassCache fileEntryCache = new ClassCache(null, FileEntryKey.DEFAULT, FileEntry3.class);

	private final AtomicLong nextId;

	// Assigned in the static initializer.
	private static final String PRIVATE_QUERY_SQL;
	static final String SHARED_QUERY_SQL;
	static final String SHARED_LOOKUP_SQL;

	// Copies the rows of the wholeFileData table into the given database while rebuilding.
	private void recoverWholeFileData(BlockDB fixDB, BackupSession bs) throws SQLException
	{
		String tableName = "wholeFileData";

		final long progressMask = 0x1ffffL;

		long current = 0;
		// A total of -1 tells recordProgress that the table size is unknown.
		long total = -1;

		try {
			total = getTableSize(tableName);
		} catch(Throwable t) {
			// total stays -1 when the size is unknown
		}

		// The opening progress record uses -1 as the current count, before any row is read.
		recordProgress(tableName, -1, total, bs, true);
		AbstractStatement stmt = statements[SqlStatement3.RebuildRecoverWholeFileData.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(connection);
		try {
			ResultSet rs = ps.executeQuery();
			try {
				while(rs.next()) {
					// A failure on one row is logged and skipped, so one bad row does not stop the
					// rest of the table from being copied.
					try {
						fixDB.rebuildInsertWholeFileData(rs);
						if(rebuildDebug) {
							bs.log("Insert wholeFileData, id = " + rs.getInt(WholeFileDataColumn.ID.getName()) + ",offset = " + rs.getInt(WholeFileDataColumn.OFFSET.getName()) +
									",length = " + rs.getInt(WholeFileDataColumn.LENGTH.getName()) + ",originalLength = " + rs.getInt(WholeFileDataColumn.ORIGINAL_LENGTH.getName()) +
									",crypto = " + rs.getLong(WholeFileDataColumn.CRYPTO.getName()) + ",rawChecksum = " + rs.getByte(WholeFileDataColumn.RAW_CHECKSUM.getName()) +
									",rawChecksumType = " + rs.getInt(WholeFileDataColumn.RAW_CHECKSUM_TYPE.getName()) + ",checksum = "
									+ rs.getByte(WholeFileDataColumn.CHECKSUM.getName()) + ",checksumType = " + rs.getInt(WholeFileDataColumn.CHECKSUM_TYPE.getName())
									+ ",completed = " + rs.getInt(WholeFileDataColumn.COMPLETED.getName()) + ",blockId = " + rs.getLong(WholeFileDataColumn.BLOCK_ID.getName()));
						}
						current++;
						// With the mask 0x1ffff, progress is recorded once every 131072 rows. For
						// example, current = 131072 or 262144 triggers it, while 131073 does not.
						if((current & progressMask) == 0) {
							recordThrottled(tableName, current, total, bs);
						}
					} catch(Throwable t) {
						// Log the failed row and go on with the next one
						bs.log("[BlockDB.recoverWholeFileData] Fail to insert: id = " + rs.getInt(WholeFileDataColumn.ID.getName()) + ",offset = " +
								rs.getInt(WholeFileDataColumn.OFFSET.getName()) + ",length = " + rs.getInt(WholeFileDataColumn.LENGTH.getName()) +
								",originalLength = " + rs.getInt(WholeFileDataColumn.ORIGINAL_LENGTH.getName()) + ",crypto = " + rs.getLong(WholeFileDataColumn.CRYPTO.getName()) +
								",rawChecksum = " + rs.getByte(WholeFileDataColumn.RAW_CHECKSUM.getName()) +
								",rawChecksumType = " + rs.getInt(WholeFileDataColumn.RAW_CHECKSUM_TYPE.getName()) + ",checksum = " + rs.getByte(WholeFileDataColumn.CHECKSUM.getName()) +
								",checksumType = " + rs.getInt(WholeFileDataColumn.CHECKSUM_TYPE.getName()) + ",completed = " + rs.getInt(WholeFileDataColumn.COMPLETED.getName()) +
								",blockId = " + rs.getLong(WholeFileDataColumn.BLOCK_ID.getName()) + "restoreDrillStatus = " + rs.getInt(WholeFileDataColumn.RESTORE_DRILL_STATUS.getName()) +
								", restoreDrillStatus = " + rs.getInt(WholeFileDataColumn.RESTORE_DRILL_STATUS_REASON.getName()) + ", restoreDrillStatus = " +
								rs.getLong(WholeFileDataColumn.RESTORE_DRILL_JOB.getName()) + " to wholeFileData table. Reason = " + t.getMessage());
					}
				}
			} catch(Throwable t) {
				// A failure while stepping through rows ends the copy, but it is only logged and
				// not thrown, so the caller cannot tell a partial copy from a full one.
				bs.log("[BlockDB.recoverWholeFileData] Fail to list wholeFileData table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		} finally {
			stmt.release(ps);
			// The final progress record is written even when listing fails part way, so it shows
			// how many rows were copied.
			recordProgress(tableName, current, total, bs, true);
		}
	}

	// BLOCK DB QUERY API
	public synchronized void applyUpdate(BlockDBConfig backupJob, boolean insideTransaction)
	{
		try {
			String sql = buildInsertBackupJobSql(backupJob, insideTransaction);
			Statement s = connection.createStatement();
			try  {
				s.executeUpdate(sql);
			} finally {
				s.close();
			}
			// The refresh runs only after the insert statement has succeeded.
			refresh(true);
		} catch(Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}


	// DB admin
	public void createV2V3MigrateIndex() {
		try {
			AbstractStatement stmt = statements[SqlStatement3.CreateV2V3MigrateIndex.ordinal()].acquire(new Object[0]);
			{
				// Every acquire is paired with a release of the prepared statement in finally, so
				// the pool entry is returned even when the update fails.
				PreparedStatement ps = stmt.prepare(this.connection);
				try {
					ps.executeUpdate();
				} finally {
					stmt.release(ps);
				}
			}
		} catch(Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}


	// methods for manual delete block process
    public synchronized void deleteBlock(long blockId, ChunkDeleteHandler dbHandler) throws SQLException {
    	// Negative block ids are ignored without touching the database.
    	if(blockId < 0) {
    		return;
    	}

    	// fetch the information about the block to be deleted.
    	BlockInfo b = getBlockData(blockId);
    	// A missing block, or one that failed to load, gives a placeholder, so there is nothing to
    	// delete.
    	if(b instanceof PlaceholderBlockInfo) {
    		// the block is supposed to be not exist
    		return;
    	}

    	String path = b.getPath();

		// The delete and the cache eviction run under the cache lock, so readers of blockIdCache
		// never see a path whose block row is already gone.
		synchronized(blockIdCache)
		{
			executeDeleteBlock(blockId, dbHandler);
			blockIdCache.remove(path);
		}
	}

    private synchronized void executeDeleteBlock(long id, ChunkDeleteHandler handler) throws SQLException {
    	// The handler decides which statement runs: with a handler the delete statement returns
    	// the removed row; without one it only updates.
    	int index = handler != null ? SqlStatement3.DeleteBlockWithResult.ordinal() : SqlStatement3.DeleteBlock.ordinal();
    	AbstractStatement stmt = statements[index].acquire(new Object[0]);
    	PreparedStatement ps = stmt.prepare(connection);

    	int pos = 1;

    	try {
    		ps.setLong(pos++, id);
    		if(handler == null) {
    			// update only
    			ps.executeUpdate();
    			// Only the update-only path commits here.
    			commitChanges();
    		} else {
    			// result expected

    			try {
    				ResultSet rs = ps.executeQuery();
    				try {
    					if(rs.next()) {
    						// Only the first returned row is passed to the handler.
    						handler.onDeleted(rs.getLong(1),
							  		  rs.getLong(2),
							  		  rs.getInt(3),
							  		  rs.getInt(4),
							  		  rs.getBoolean(5),
									  rs.getLong(6),
									  rs.getLong(7),
									  rs.getLong(8),
									  rs.getBoolean(9),
									  rs.getInt(10));
    					}

    				} finally {
    					rs.close();
    				}
    			} catch(SQLException e) {
    				// Query errors go to the handler with the block id and are not rethrown, so
    				// the caller sees a normal return.
    				handler.onError(e, id);
    			}
    		}

    	} finally {
    		stmt.release(ps);
    	}
    }

	public BlockKey getFileData(String path, String frameworkSkipFileSystemRestore, long fileId, String destinationPath) throws SQLException
	{
		AbstractStatement stmt = statements[SqlStatement3.GetFileDataByFileID.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(connection);

		int pos = 1;

		ResultSet rs = null;
		try {
			ps.setLong(pos++, fileId);
			rs = ps.executeQuery();
			try {
				// An unknown fileId gives null rather than an exception.
				if(!rs.next()) {
					// If there is no entry, return null.
					return null;
				}
				return BlockKey.fromResultSet(rs, true, rootPath, destinationPath, true);
			} finally {
				rs.close(); // close the result set
			}

		} catch(SQLException sqle) {
			 // In this path rs has already been closed by the inner finally block, so it is closed
			 // a second time.
			 if(rs != null) {
				 rs.close();
			 }
			 throw sqle;
		} finally {
			stmt.release(ps);
		}
	}

	public String getDirPath() {
		return bsTypeValue;
	}

	/* START - to verify dir table / file table is empty or not */
	public synchronized boolean isDirTableEmpty() {
		try {
    		AbstractStatement stmt = statements[SqlStatement3.GetFirstItemFromDirTable.ordinal()].acquire(new Object[0]);
    		PreparedStatement ps = stmt.prepare(connection);

    		ResultSet rs = null;

    		try {
    			rs = ps.executeQuery();
    			try {
    				// A table counts as empty when the probe query returns no row.
    				return rs.next() ? false : true;
    			} finally {
    				rs.close();
    			}
    		} catch(SQLException sqle) {
    			if(rs != null) {
    				rs.close();
    			}

    			throw sqle;
    		} finally {
    			stmt.release(ps);
    		}
		} catch(Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
    }

	public synchronized boolean isFileTableEmpty() {
		try {
    		AbstractStatement stmt = statements[SqlStatement3.GetFirstItemFromFileTable.ordinal()].acquire(new Object[0]);
    		PreparedStatement ps = stmt.prepare(connection);

    		ResultSet rs = null;

    		try {
    			rs = ps.executeQuery();
    			try {
    				return rs.next() ? false : true;
    			} finally {
    				rs.close();
    			}
    		} catch(SQLException sqle) {
    			if(rs != null) {
    				rs.close();
    			}

    			throw sqle;
    		} finally {
    			stmt.release(ps);
    		}
		} catch(Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
    }

	public synchronized boolean isNonZeroSizedFileTableEmpty() {
		try {
    		AbstractStatement stmt = statements[SqlStatement3.GetFirstNonZeroSizedItemFromFileTable.ordinal()].acquire(new Object[0]);
    		PreparedStatement ps = stmt.prepare(connection);

    		ResultSet rs = null;

    		try {
    			rs = ps.executeQuery();
    			try {
    				return rs.next() ? false : true;
    			} finally {
    				rs.close();
    			}
    		} catch(SQLException sqle) {
    			if(rs != null) {
    				rs.close();
    			}

    			throw sqle;
    		} finally {
    			stmt.release(ps);
    		}
		} catch(Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
    }

	public FileIdMissingResultIterator listV2FileIdsMissing() throws SQLException {
		AbstractStatement stmt = statements[SqlStatement3.GetV2FileIDMissingResult.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(connection);

		ResultSet rs = null;

		try {
			rs = ps.executeQuery();
			// The iterator takes ownership of rs, ps and stmt on success, and the caller must
			// close it to release the pooled statement.
			return new FileIdMissingResultIterator(rs, ps, stmt);
		} catch(SQLException sqle) {
			 if(rs != null) {
				 rs.close();
			 }
			 stmt.release(ps);
			 throw sqle;
		}
	}

	public ChunkIncorrectResultIterator listV2ChunkOffsetIncorrect() throws SQLException {
		AbstractStatement stmt = statements[SqlStatement3.GetV2ChunkOffsetIncorrectResult.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(connection);

		ResultSet rs = null;

		try {
			rs = ps.executeQuery();
			// Same ownership rule as above: closing the iterator releases the statement.
			return new ChunkIncorrectResultIterator(rs, ps, stmt);
		} catch(SQLException sqle) {
			 if(rs != null) {
				 rs.close();
			 }
			 stmt.release(ps);
			 throw sqle;
		}
	}

	public void updateChunkOffset(long chunkId, long correctOffset) throws SQLException {

		AbstractStatement stmt = statements[SqlStatement3.UpdateChunkOffset.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(connection);

		int pos = 1;

		try {
			ps.setLong(pos++, correctOffset);
    		ps.setLong(pos++, chunkId);

    		ps.executeUpdate();
    		// Each offset correction is committed on its own.
    		commitChanges();
		} finally {
    		stmt.release(ps);
    	}
	}

	/* END - to verify dir table / file table is empty or not */

	// METHODS FOR DB UPGRADE - START
	public UnreferencedChunkList listUnreferencedChunks() throws SQLException {

		AbstractStatement stmt = statements[SqlStatement3.GetUnreferencedChunks.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(connection);

		ResultSet rs = null;

		try {
			rs = ps.executeQuery();
			// The arguments passed here are an empty string and true; isWholeFileData is false for
			// chunk rows.
			return new UnreferencedChunkList(rs, ps, stmt,
				false /* isWholeFileData */,
				rootPath, "", true, this);
		} catch(SQLException sqle) {
			 if(rs != null) {
				 rs.close();
			 }
			 stmt.release(ps);
			throw sqle;
		}
	}

	public UnreferencedChunkList listUnreferencedWholeFileData() throws SQLException {

		AbstractStatement stmt = statements[SqlStatement3.GetUnreferencedWholeFileData.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(connection);

		ResultSet rs = null;

		try {
			rs = ps.executeQuery();
			// The same listing is used for the wholeFileData table, which the true flag selects.
			return new UnreferencedChunkList(rs, ps, stmt,
				true /* isWholeFileData */,
				rootPath, "", true, this);
		} catch(SQLException sqle) {
			 if(rs != null) {
				 rs.close();
			 }
			 stmt.release(ps);
			throw sqle;
		}
	}

	public Map getJobAttributes() throws SQLException {
		Map map = new HashMap();

		AbstractStatement stmt = statements[SqlStatement3.GetJobAttributes.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(this.connection);

		try {
			ResultSet rs = ps.executeQuery();
			try {
				while(rs.next()) {
					long job = rs.getLong(1);
					String jobStr = rs.getString(2);
					JobAttributes b = new JobAttributes(jobStr);

					// If the query returns the same job id twice, the later row replaces the
					// earlier one.
					map.put(job, b);
				}

				return map;
			} finally {
				rs.close();
			}
		} finally {
			stmt.release(ps);
		}
	}

	public boolean addMissingJobs(BackupSession bs) {
		try {
			HashSet existingJobs = new HashSet();

			// Passing a null category collects jobs of every category.
			for(DeletedJob bj : (List<DeletedJob>) getExistingJobs((JobCategory) null)) {
				existingJobs.add(bj.getJobId());
			}

			Map jobs = getJobAttributes();

			boolean result = false;

			AbstractStatement stmt = statements[SqlStatement3.GetJobsFromFileTable.ordinal()].acquire(new Object[0]);
			PreparedStatement ps = stmt.prepare(this.connection);

			try {
				ResultSet rs = ps.executeQuery();

				try {
					while(rs.next()) {
						long job = rs.getLong(1);

						// Jobs that already exist, or were added earlier in this loop, are
						// skipped, so repeated job ids in the file table insert only one row.
						if(existingJobs.contains(job)) {
							continue; // existing job
						}

						JobAttributes a = (JobAttributes) jobs.get(job);

						// When a job has stored attributes, its type decides the config; otherwise
						// it is recorded with the UNKNOWN config.
						if(a != null) {
							EntryDelegate delegate = new EntryDelegate(this, a);
							insertDeletedByJob(job, JobCategory.BACKUP, BlockDBConfig.fromType(a.getType()), delegate);
						} else {
							insertDeletedByJob(job, JobCategory.BACKUP, BlockDBConfig.UNKNOWN, RESOLVER);
						}

						existingJobs.add(job);

						result = true;

						if(bs != null) {
							bs.logAddedJob(job);
						}
					}
				} finally {
					rs.close();
				}
			} finally {
				stmt.release(ps);
			}

			// The commit happens only when at least one job was inserted.
			if(result) {
				commitChanges();
			}

			// The result is true when any missing job was added.
			return result;
		} catch(Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public String getIndexBugfixVersion() {
		return getInfoValue("index_bugfix_version");
	}

	public void setIndexBugfixVersion(String version) {
		String name = "index_bugfix_version";

		// The info row is inserted the first time and updated afterwards, because the key has to
		// exist before it can be updated.
		if(getInfoValue(name) == null) {
			insertInfo(name, version);
		} else {
			updateInfo(name, version);
		}
	}

	public String getAutoincrementInfo() {
		try {
			String s = "";
    		AbstractStatement stmt = statements[SqlStatement3.GetAutoincrementInfo.ordinal()].acquire(new Object[0]);
    		PreparedStatement ps = stmt.prepare(this.connection);

    		ResultSet rs = null;

    		try {
    			rs = ps.executeQuery();

    			while(rs.next()) {
    				// Each row is appended as "[name:value]". For example, two rows give
    				// "[file:10][dir:3]". No rows give an empty string.
    				s += "[" + rs.getString(1) + ":" + rs.getString(2) + "]";
    			}
    		} finally {
    			if(rs != null) {
    				rs.close();
    			}

    			stmt.release(ps);
    		}

	    	return s;
		} catch(Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
    }

	public Long getAutoincrementInfoByName(String name) throws SQLException {
    		AbstractStatement stmt = statements[SqlStatement3.GetAutoincrementInfoByName.ordinal()].acquire(new Object[0]);
    		PreparedStatement ps = stmt.prepare(this.connection);

    		int pos = 1;
    		ResultSet rs = null;

    		try {
    			ps.setString(pos++, name);
    			rs = ps.executeQuery();

    			if(rs.next()) {
    				// The value comes from the second column. When no row matches the name, null
    				// is returned.
    				return rs.getLong(2);
    			}
    		} finally {
    			if(rs != null) {
    				rs.close();
    			}

    			stmt.release(ps);
    		}

	    	return null;
    }

	public BackupResultSet getSequenceStore() throws SQLException {

		AbstractStatement stmt = statements[SqlStatement3.GetFileIDReferencingDummyChecksumFileChunk.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(connection);

		ResultSet rs = null;

		try {
			rs = ps.executeQuery();
			// The list takes over rs, ps and stmt on success. On failure only the statement is
			// released.
			return new DummyChecksumList(dbName, rs, ps,
				false, stmt, this);
		} catch(SQLException sqle) {
			 stmt.release(ps);
			throw sqle;
		}
	}

	public String getIndexOneTimeFixedVersion() {
		return getInfoValue("index_one_time_fixed_version");
	}

	public synchronized String setIndexOneTimeFixedVersion(String version)
	{
		String name = "index_one_time_fixed_version";

		// The previous value is returned, or null if the key was never set.
		String oldVer = getInfoValue(name);

		if(oldVer == null) {
			insertInfo(name, version);
		} else {
			updateInfo(name, version);
		}

		return oldVer;
	}

	public String getM365ForceMigrateVersion() {
		return getInfoValue("m365_force_migrate_version");
	}

	public synchronized String setM365ForceMigrateVersion(String version)
	{
		String name = "m365_force_migrate_version";

		// The previous value is returned, or null when this is the first time it is set.
		String oldVer = getInfoValue(name);

		if(oldVer == null) {
			insertInfo(name, version);
		} else {
			updateInfo(name, version);
		}

		return oldVer;
	}

	public BlockInfo getBlockData(long blockId) throws SQLException {

		AbstractStatement stmt = statements[SqlStatement3.GetBlockDataByBlockID.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(connection);

		int pos = 1;

		try {
			ps.setLong(pos++, blockId);
    		ResultSet rs = ps.executeQuery();
    		try {
    			if(rs.next()) {
    				// Only the first matching row is used.
    				return new BlockInfo(rs);
    			}
    		} catch(SQLException sqle) {
    // just ignore the exception, the calling method should return a
    // placeholder block info
    		} finally{
    			rs.close();
    		}
		} finally {
			stmt.release(ps);
		}

		// if the block is not available, return an empty placeholder
		return new PlaceholderBlockInfo();
	}



	public long getChunkTotalOriginalSize(long fileId) throws SQLException {
		AbstractStatement stmt = statements[SqlStatement3.GetChunkTotalOriginalSize.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(connection);

		int pos = 1;

		try {
			ps.setLong(pos++, fileId);
			ResultSet rs = ps.executeQuery();
			try {
				if(rs.next()) {
					return rs.getLong(1);
				}
			} finally {
				rs.close(); // close the result set
			}
		} finally {
			stmt.release(ps);
		}
		// A missing result row is turned into an SQLException, so callers never get a default of
		// zero.
		throw new SQLException("Cannot get chunk total original size of file with ID " + fileId);
	}

	public BackupResultSet listTeamsDir(String path, String seperator) throws SQLException {

		AbstractStatement stmt = statements[SqlStatement3.ListTeamsDir.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(this.connection);

		try {
			int pos = 1;

			// The separator fills two positions before the fixed "0" and the path.
			ps.setString(pos++, seperator);
			ps.setString(pos++, seperator);
			ps.setString(pos++, "0");
			ps.setString(pos++, path);

			ResultSet rs = ps.executeQuery();

			// On success the returned BackupResultSet takes over rs, ps and stmt, and the caller
			// must close it. Only a failure releases the statement here.
			return new BackupResultSet(dbName, rs, ps, true, stmt, this);
		} catch(SQLException sqle) {
			stmt.release(ps);
			throw sqle;
		}
	}

	public BackupResultSet listChatMessages(String accountId, String immutableId, int loadMinMessages, int maxMessageSize, long maxRangeTimeStampMS, long minRangeTimeStampMS) throws SQLException {

		// A null or empty immutableId selects the statement that is not point in time.
		boolean byPointInTime = immutableId != null && !"".equals(immutableId);
		AbstractStatement stmt = byPointInTime ? statements[SqlStatement3.ListChatMessagesWithSizeLimitByPointInTime.ordinal()].acquire(new Object[0]) : statements[SqlStatement3.ListChatMessagesWithSizeLimit.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(this.connection);

		// Convert time to string
		// The time is inverted, larger number means small (old) time.
		String minTimeStamp = Long.toString(32503680000000L - maxRangeTimeStampMS);
		// A later minRangeTimeStampMS gives a smaller maxTimeStamp. The bounds are bound as
		// strings, so they compare as text.
		String maxTimeStamp = Long.toString(32503680000000L - minRangeTimeStampMS);

		try {
			int pos = 1;

			// Set account condition
			ps.setString(pos++, accountId);

			// Only the point-in-time statement has these three extra parameters, so every later
			// position shifts by three.
			if(byPointInTime) {
				// A non-empty immutableId must parse as a decimal long. Otherwise a
				// NumberFormatException escapes, and the catch below only handles SQLException.
				long otherId = Long.parseLong(immutableId);
				ps.setLong(pos++, otherId);
				ps.setLong(pos++, otherId);
				ps.setLong(pos++, 0L);
			}

			// Set time range condition
			ps.setString(pos++, maxTimeStamp);
			ps.setString(pos++, minTimeStamp);

			// Set size limit condition
			ps.setInt(pos++, (maxMessageSize > 0) ? maxMessageSize : -1);
			ps.setInt(pos++, loadMinMessages);

			ResultSet rs = ps.executeQuery();

			return new BackupResultSet(dbName, rs, ps, true, stmt, this);
		} catch(SQLException sqle) {
			stmt.release(ps);
			throw sqle;
		}
	}

	public BackupResultSet listChannelMessages(String accountId, String immutableId, int loadMinMessages, int maxMessageSize, long maxRangeTimeStampMS, long minRangeTimeStampMS) throws SQLException {

		boolean byPointInTime = immutableId != null && !"".equals(immutableId);
		AbstractStatement stmt = byPointInTime ? statements[SqlStatement3.ListChannelMessagesWithSizeLimitByPointInTime.ordinal()].acquire(new Object[0]) : statements[SqlStatement3.ListChannelMessagesWithSizeLimit.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(this.connection);

		// Convert time to string
		// The time is inverted, larger number means small (old) time.
		String minTimeStamp = Long.toString(32503680000000L - maxRangeTimeStampMS);
		String maxTimeStamp = Long.toString(32503680000000L - minRangeTimeStampMS);

		try {
			int pos = 1;

			// Set account condition
			ps.setString(pos++, accountId);

			if(byPointInTime) {
				long otherId = Long.parseLong(immutableId);
				ps.setLong(pos++, otherId);
				ps.setLong(pos++, otherId);
				ps.setLong(pos++, 0L);
			}

			// Set time range condition
			ps.setString(pos++, maxTimeStamp);
			ps.setString(pos++, minTimeStamp);

			// Set size limit condition
			ps.setInt(pos++, (maxMessageSize > 0) ? maxMessageSize : -1);
			ps.setInt(pos++, loadMinMessages);

			ResultSet rs = ps.executeQuery();

			return new BackupResultSet(dbName, rs, ps, true, stmt, this);
		} catch(SQLException sqle) {
			stmt.release(ps);
			throw sqle;
		}
	}

	public BackupResultSet listChannelReplyMessages(String accountId, String immutableId, long maxRangeTimeStampMS, long minRangeTimeStampMS) throws SQLException {

		boolean byPointInTime = immutableId != null && !"".equals(immutableId);
		AbstractStatement stmt = byPointInTime ? statements[SqlStatement3.ListChannelReplyMessagesByPointInTime.ordinal()].acquire(new Object[0]) : statements[SqlStatement3.ListChannelReplyMessages.ordinal()].acquire(new Object[0]);
		PreparedStatement ps = stmt.prepare(this.connection);

		// Convert time to string
		// The time is inverted, larger number means small (old) time.
		String minTimeStamp = Long.toString(32503680000000L - maxRangeTimeStampMS);
		String maxTimeStamp = Long.toString(32503680000000L - minRangeTimeStampMS);

		try {
			int pos = 1;

			// Set account condition
			ps.setString(pos++, accountId);

			if(byPointInTime) {
				long otherId = Long.parseLong(immutableId);
				ps.setLong(pos++, otherId);
				ps.setLong(pos++, otherId);
				ps.setLong(pos++, 0L);
			}

			// Set time range condition
			ps.setString(pos++, maxTimeStamp);
			ps.setString(pos++, minTimeStamp);

			ResultSet rs = ps.executeQuery();

			return new BackupResultSet(dbName, rs, ps, true, stmt, this);
		} catch(SQLException sqle) {
			stmt.release(ps);
			throw sqle;
		}
	}
}
