package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileStore;
import com.ixdaria.afc.bfs.CombinedDatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.bfs.db.sqlite.filter.BackupFileFilter;
import com.ixdaria.afc.db.sqlite.DBConstant;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BlockDB extends SqliteDatabase implements BackupFileStore, BackupDBConstant
{
    // for debug rebuild related features
	private static final boolean rebuildDebug = "true".equalsIgnoreCase(System
			.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));
	// fix missing job logs for those in the new file table but not in the job log table
	public static final boolean fixMissingJobsWhenOpenIndex = "true"
			.equalsIgnoreCase(System
					.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
	private static final AppInfo listener =
			new AppInfo() {
				// Fixed application id and name reported for this database.
				public long getAppId() {
					return 150;
				}
				public String getAppName() {
					return "BlockDB";
				}
				public String getMetaDataPath() {
					return Repository.getRepository().getMetaDataFolder();
				}
			};
	public static Map<String, String> settings = new HashMap<>();
	private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");
	/**
	 * LIMIT 1 returns at most one id even if several rows match all five columns.
	 */
	static final String findFileIdSql = "SELECT " + FILE_COLUMNS.ID + " FROM file WHERE file.parent_id = ? AND file.name = ? AND file.backup_in_job = ? AND file.backup_by_job = ? AND file.type = ? LIMIT 1";
	public static final String SELECT_RECYCLE_BIN_SQL = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
	public static final String selectAllRecycleBinSql = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";
	/**
	 * Descending order on parent_path puts a path after any path it starts with, so a child path
	 * comes before its parent prefix.
	 */
	public static final String SELECT_RECYCLE_BIN_BY_DELETE_TIME_SQL = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";
	static final String recycleBinInsertSql = insertRecycleBinSql;
	private static final String[] blockColumnNames = { "backup_by_job", "block_seq", "chunk_no", "offset", "length", "dest_id",
			"shrink_count", "checksum", "raw_checksum" };
	private final StatementTemplate[] statements;
	private static ConcurrentHashMap<String, CachedStatement> openDbs = new ConcurrentHashMap<String, CachedStatement>();
	
	// Key = chunk key, Value = block id
	private final Cache2<String, Long> blockCache = new BoundedCache<String, Long>(100);
	
	private String rootPath = null;
	private String indexVersion = null;
    /**
     * Copies every row returned by RebuildRecoverBackupJob into blockDB. A row that fails to
     * insert is logged and skipped. A failure while iterating stops the copy and is logged, not
     * thrown. The final count is reported in finally even then.
     */
    private void recoverBackupJob(BlockDB blockDB, GeneralEvent e)
			throws SQLException {
		final String tableName = "backupJob";
		long count = 0, total = -1;
		try {
			// The size is only for progress output. Any failure leaves total at -1, meaning
			// unknown.
			total = getTableSize(tableName);
		} catch (Throwable t) {
		}
		logRebuildProgressNow(tableName, -1, total, e, true);
		PreparedStatementPool preStmtPool = statements[SQLStatement.RebuildRecoverBackupJob
				.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		try {
			ResultSet rs = preStmt.executeQuery();
			try {
				// BACKUP_JOB_COLUMN_ORDER_IN_DB
				while (rs.next()) {
					try {
						blockDB.insertBackupJobRow(rs); // the table is already
																// opened, no need
						if (rebuildDebug)
							e.fireHideInfoEvent("Insert backupJob, backupByJob = " + rs.getString(1) + ", maxBlockSeq = " + rs.getInt(2) + ", deletedByJob = " + rs.getString(3));
						count++;
						// Reports progress every 131072 rows: the mask 0x1FFFF is zero only on
						// multiples of 2^17.
						if ((count & 0x1FFFFL) == 0L)
							logRebuildProgress(tableName, count, total, e); 
					} catch (Throwable ex) {
						e.fireHideInfoEvent("[BlockDB.recoverBackupJob] Fail to insert: backupByJob = "
								+ rs.getString(1)
								+ ", maxBlockSeq = "
								+ rs.getInt(2)
								+ ", deletedByJob = "
								+ rs.getString(3)
								+ " to backupJob table. Reason = "
								+ ex.getMessage());
					}
				}
			} catch (Throwable t) {
				e.fireHideInfoEvent("[BlockDB.recoverBackupJob] Fail to list backupJob table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		} finally {
			preStmtPool.returnStatement(preStmt);
			logRebuildProgressNow(tableName, count, total, e, true);
		}
	}

	/**
	 * Same recovery pattern as recoverBackupJob, applied to the v2v3Migrate table. Columns 1 and 2
	 * are read as the v3 and v2 file ids.
	 */
	private void recoverChunkTable(BlockDB blockDB, GeneralEvent e)	throws SQLException {
		final String tableName = "v2v3Migrate";
		long count = 0, total = -1;
		try {
			total = getTableSize(tableName);
		} catch (Throwable t) {
		}
		logRebuildProgressNow(tableName, -1, total, e, true);
		PreparedStatementPool preStmtPool = statements[SQLStatement.RebuildRecoverV2V3Migrate.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		try {
			ResultSet rs = preStmt.executeQuery();
			try {
				while (rs.next()) {
					try {
						blockDB.insertV2V3MigrateRow(rs); // the table is already opened, no need
						if (rebuildDebug)
							e.fireHideInfoEvent("Insert v2v3Migrate, v3_fileID = " + rs.getLong(1) + ", v2_fileID = " + rs.getLong(2));
						count++;
						// Progress every 131072 rows, as in recoverBackupJob.
						if ((count & 0x1FFFFL) == 0L)
							logRebuildProgress(tableName, count, total, e);
					} catch (Throwable t) {
						e.fireHideInfoEvent("[BlockDB.recoverV2V3Migrate] Fail to insert: v3_fileID = "
								+ rs.getLong(1)
								+ ", v2_fileID = "
								+ rs.getLong(2)
								+ " to v2v3Migrate table. Reason = "
								+ t.getMessage());
					}
				}
			} catch (Throwable t) {
				e.fireHideInfoEvent("[BlockDB.recoverV2V3Migrate] Fail to list v2v3Migrate table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		} finally {
			preStmtPool.returnStatement(preStmt);
			logRebuildProgressNow(tableName, count, total, e, true);
		}
	}
	
	private synchronized void insertInfoRow(ResultSet rs) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.RebuildInsertInfo.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		try {
			// The statement returned by the column helper is the one executed and handed back to
			// the pool.
			preStmt = DBConstant.INFO_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertInfo(preStmt, rs);
			preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
	}
	
	private synchronized void insertPermissionRow(ResultSet rs) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.RebuildInsertPermission.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		try {
			preStmt = BackupDBConstant.PERMISSION_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertPermission(preStmt, rs);
			preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
	}
	
	private synchronized void insertDirPathRow(ResultSet rs) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.RebuildInsertDirPath.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		try {
			preStmt = DIR_PATH_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertDirPath(preStmt, rs);
			preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
	}
	
	private synchronized void insertDirRow(ResultSet rs) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.RebuildInsertDir.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		try {
			preStmt = DIR_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertDir(preStmt, rs);
			preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
	}
	
	private synchronized void insertAdvRetRunRecordRow(ResultSet rs) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.RebuildInsertAdvRetRunRecord.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		try {
			preStmt = ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertAdvRetRunRecord(preStmt, rs);
			preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
	}

	private synchronized void insertBackupJobRow(ResultSet rs)
			throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.RebuildInsertBackupJob
				.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		try {
			preStmt = BACKUP_JOB_COLUMNS_ORDER_IN_DB
					.setPreparedStatementInsertBackupJob(preStmt, rs);
			preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
	}

	private synchronized void insertFileRow(ResultSet rs) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.RebuildInsertFile
				.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		try {
			preStmt = FILE_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertFile(
					preStmt, rs);
			preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
	}
	
	private synchronized void insertV2V3MigrateRow(ResultSet rs) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.RebuildInsertV2V3Migrate.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		try {
			preStmt =
					V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.setPreparedStatementV2V3Migrate(
							preStmt, rs);
			preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
	}
	
	/**
	 * Returns the previous value, or null when the key was absent. The row is inserted or updated
	 * depending on whether it already existed.
	 */
	public String setLastBackupJobAttributes(String value) {
		String prev = null;
		String key = "last_backup_job_attributes";
		prev = getInfoValue(key);
		if (prev == null)
			insertInfo(key, value);
		else
			updateInfo(key, value);
		return prev;
	}
	
	public String getLastSuccessfulBackupJobAttributes() {
		String key = "last_successful_backup_job_attributes";
		return getInfoValue(key);
	}
	
	public void setLastSuccessfulBackupJobAttributes(String value) throws SQLException {
		String key = "last_successful_backup_job_attributes";
		// A null value deletes the info row rather than storing null.
		if (value == null) {
			removeInfo(key);
			return;
		}
		String prev = getInfoValue(key);
		if (prev == null)
			insertInfo(key, value);
		else
			updateInfo(key, value);
	}
	
	public String getIntegrityCheckStatus() {
		return getInfoValue("integrity_check_status");
	}
	
	/**
	 * A null status removes the row. Either way the change is flushed at once with flush(true).
	 */
	public void setIntegrityCheckStatus(String status) throws SQLException {
		if (status == null) {
			this.removeInfo("integrity_check_status");
		} else {
			this.getOrInitInfo("integrity_check_status", status);
		}
		flush(true);
	}
	
	// Index version 1460 and versions from 1200 upwards support large blocks
    public boolean isLargeBlockSupported(){  
    	// Precondition: indexVersion must be set and numeric. A null value throws
    	// NullPointerException, and a non-numeric one throws NumberFormatException. Example:
    	// "1199" gives false, "1200" gives true.
    	if(this.indexVersion.equals("1460")){
    		return true;
    	}
    	int lastMinimalVersion = Integer.parseInt("1200");
    	int indexVersionNumber = Integer.parseInt(this.indexVersion);
    	return indexVersionNumber >= lastMinimalVersion;
    	
    }
	/**
	 * Change the suboffset of all sub entries in a block to the file identified by lNewFileId.
	 */
	public synchronized int migrateSubChunks(int iChunkNo, long iOldFileId, long lNewFileId) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.MigrateSubChunks.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		int pos = 1, n = 0;
		try {
			// Parameters
			preStmt.setLong(pos++, lNewFileId);
			preStmt.setLong(pos++, iOldFileId);
			preStmt.setInt(pos++, iChunkNo);
			n = preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
		return n;
	}
	
	/**
	 * Copy all sub entries in a block from iSourceFileId to iDestFileId.
	 */
	public synchronized void copyChunksFromFile(long iDestFileId, long iSourceFileId) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.CopyChunksFromFile.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		int pos = 1;
		try {
			// Parameters
			preStmt.setLong(pos++, iSourceFileId);
			preStmt.setLong(pos++, iDestFileId);
			preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
	}
	
	private void createBlockTable() {
		try {
			PreparedStatementPool preStmtPool = statements[SQLStatement.CreateBlockTable.ordinal()].getPool();
			PreparedStatement preStmt = preStmtPool.getStatement(connection);
			int pos = 1;
			try {
				preStmt.executeUpdate();
				markUpdated();
			} finally {
				preStmtPool.returnStatement(preStmt);
			}
		} catch (Throwable t) {
			// Any failure, checked or not, is passed through rethrow$ so the method needs no
			// throws clause.
			throw rethrow$(t);
		}
	}
	
	public void createUniqueBlockIndex() {
		try {
			PreparedStatementPool preStmtPool = statements[SQLStatement.CreateUniqueBlockIndex.ordinal()].getPool();
			PreparedStatement preStmt = preStmtPool.getStatement(connection);
			int pos = 1;
			try {
				preStmt.executeUpdate();
				markUpdated();
			} finally {
				preStmtPool.returnStatement(preStmt);
			}
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}
	
	public BlockRecord getBlockForChunk(FileChunk chunk) throws SQLException {
		return getBlock(chunk.getBackupByJob(), chunk.getBlockSeq(), chunk.getChunkNo());
	}
	
	public BlockRecord getBlock(long lBackupByJob, int iBlockSeq, int iChunkNo) throws SQLException {
		BlockRecord br = null;
		PreparedStatementPool preStmtPool = statements[SQLStatement.GetBlock.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		
		int pos = 1;
		try {
			preStmt.setLong(pos++, lBackupByJob);
			preStmt.setInt(pos++, iBlockSeq);
			preStmt.setInt(pos++, iChunkNo);
			
			ResultSet rs = preStmt.executeQuery();
			try {
				if (rs.next()) {
					br = new BlockRecord(rs);
				}
			} catch (SQLException e) {
				// ignore
			} finally {
				rs.close();
			}
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
		// If not found, return empty record object
		if (br == null) {
			br = new EmptyBlockRecord();
		}
		
		return br;
	}
	
	private synchronized void updateBlock(long block_id, long offset, long len, long original_len, byte shrinkCount, Long destId, String rawChecksum) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.UpdateBlock.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		int pos = 1;
		try {
			preStmt.setLong(pos++, offset);
			preStmt.setLong(pos++, len);
			preStmt.setLong(pos++, original_len);
			preStmt.setByte(pos++, shrinkCount);
			// A null dest id or raw checksum is bound as SQL NULL.
			if (destId != null) {
				preStmt.setLong(pos++, destId);
			} else {
				preStmt.setNull(pos++, Types.NUMERIC);
			}
			if (rawChecksum != null) {
				preStmt.setString(pos++, rawChecksum);
			} else {
				preStmt.setNull(pos++, Types.INTEGER);
			}
			preStmt.setLong(pos++, block_id);
			preStmt.executeUpdate();
			markUpdated();
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
	}
	
	private synchronized BlockRecord insertChunkBlock(FileChunk chunk) throws SQLException {
		// Dummy chunks belong to empty files and are stored under a fixed backup job with block
		// seq 0 and chunk no 0, whatever the chunk's own fields say.
		if (chunk.isDummyType()) {
			return insertEmptyBlock(); // empty file
		}
		return insertBlock(chunk.getBackupByJob(), chunk.getBlockSeq(), chunk.getChunkNo(), chunk.isSupportBlockEncrypt(), chunk.getDestID(), chunk.getBAKFileSize(), chunk.getBAKOriginalFileSize(), chunk.isSharedBlock(), chunk.getShrinkCount(), null, null);
	}
	
	private synchronized BlockRecord insertBlock(long lBackupByJob, int iBlockSeq, int iChunkNo, boolean isBlockEncrypt, long lDestID, long ullFileSize, long ullOriginalFileSize, boolean isSharedBlock, byte shrinkCount, Long lSourceId, String rawChecksum) throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.InsertBlock.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		int pos = 1;
		try {
			// Parameters
			preStmt.setLong(pos++, lBackupByJob);
			preStmt.setInt(pos++, iBlockSeq);
			preStmt.setInt(pos++, iChunkNo);
			preStmt.setBoolean(pos++, isBlockEncrypt);
			preStmt.setLong(pos++, lDestID);
			preStmt.setLong(pos++, ullFileSize);
			preStmt.setLong(pos++, ullOriginalFileSize);
			preStmt.setBoolean(pos++, isSharedBlock);
			preStmt.setByte(pos++, shrinkCount);			
			// A null source id or raw checksum is bound as SQL NULL. The parameter order must
			// match the InsertBlock placeholders.
			if (lSourceId != null) {
				preStmt.setLong(pos++, lSourceId);
			} else {
				preStmt.setNull(pos++, Types.NUMERIC);
			}
			if (rawChecksum != null) {
				preStmt.setString(pos++, rawChecksum);
			} else {
				preStmt.setNull(pos++, Types.INTEGER);
			}
			preStmt.executeUpdate();
			
			// The new block id comes from the generated key. markUpdated runs only when a key is
			// returned; otherwise the method throws after the statement is handed back to the
			// pool.
			ResultSet rs = preStmt.getGeneratedKeys();
			try {
				if (rs.next()) {
					long lBlockId = rs.getLong(1);
					markUpdated();
					return new BlockRecord(lBlockId, lBackupByJob, iBlockSeq, iChunkNo, isBlockEncrypt, lDestID, ullFileSize, ullOriginalFileSize, isSharedBlock, shrinkCount);
				}
			} finally {
				rs.close();
			}
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
		throw new SQLException("[BlockDB.insertBlock] Cannot insert Block File. lBackupByJob: " + lBackupByJob + " iBlockSeq: " + iBlockSeq + " iChunkNo: " + iChunkNo);
	}
	
	/**
	 * Resolves a chunk key to a block id, checking the 100-entry cache, then the block table, then
	 * inserting. The whole lookup-then-write runs under the blockCache lock, so two callers cannot
	 * insert the same chunk key twice. updateDataCompleted runs only when a block id was obtained
	 * and isDataCompleted is not null.
	 */
	public synchronized long saveBlockId(long lBackupByJob, int iBlockSeq, int iChunkNo, boolean isBlockEncrypt, long lDestID, long ullFileSize, long ullOriginalFileSize, boolean isSharedBlock, byte shrinkCount, Long lSourceId, String rawChecksum, Boolean isDataCompleted) throws SQLException {
		Long blockId = null;
		String key = FileChunk.buildChunkKey(lBackupByJob, iBlockSeq, iChunkNo);
		BlockRecord br = null;
		synchronized (blockCache) {
			blockId = blockCache.get(key);
			if (blockId == null) {
				br = getBlock(lBackupByJob, iBlockSeq, iChunkNo);
				if (br.blockId <= 0L) {
					br = insertBlock(lBackupByJob, iBlockSeq, iChunkNo, isBlockEncrypt, lDestID, ullFileSize, ullOriginalFileSize, isSharedBlock, shrinkCount, lSourceId, rawChecksum);
				} else {
					// The block exists but is not cached yet, so the row is updated in place. The
					// binding order of updateBlock's parameters must match the UpdateBlock
					// statement's placeholders.
					updateBlock(br.blockId, lDestID, ullFileSize, ullOriginalFileSize, shrinkCount, lSourceId, rawChecksum);
				}
				// Only positive ids are cached. A failed or empty lookup is retried against the
				// database next time instead of being remembered.
				if (br.blockId > 0L) {
					blockCache.put(br.chunkKey, br.blockId);
					blockId = br.blockId;
				}
			} else {
				updateBlock(blockId, lDestID, ullFileSize, ullOriginalFileSize, shrinkCount, lSourceId, rawChecksum);
			}
		}
		if (blockId != null && isDataCompleted != null) {
			updateDataCompleted(blockId, isSharedBlock, isDataCompleted);
		}
		return blockId;
	}
	
	private synchronized BlockRecord insertEmptyBlock() throws SQLException {
		// Fixed backup-by-job value for empty-file blocks. Encryption is flagged, and all sizes
		// and the dest id are 0.
		long emptyFile = 19700201000000L;
		return insertBlock(emptyFile, 0, 0, true, 0, 0, 0, false, (byte)0, null, null);
	}
	
	public long getChunkDedupeSize(boolean isOriginalSize) throws SQLException {
		SQLStatement s = isOriginalSize ? SQLStatement.GetChunkDedupeOriginalDataSizeWholeTable
				: SQLStatement.GetChunkDedupeDataSizeWholeTable;
		PreparedStatementPool preStmtPool = statements[s.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		int pos = 1;
		try {
			// The aggregate query must return one row. Getting none is reported as an SQLException
			// rather than 0.
			ResultSet rs = preStmt.executeQuery();
			try {
				if (rs.next()) {
					return rs.getLong(1);
				}
			} finally {
				rs.close();
			}
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
		throw new SQLException("Cannot get chunk table's collective dedup size.");
	}
	
	public long getWholeFileDedupeSize(boolean isOriginalSize) throws SQLException {
		int s = isOriginalSize ? SQLStatement.GetWholeFileDataDedupeOriginalDataSizeWholeTable.ordinal()
				: SQLStatement.GetWholeFileDataDedupeDataSizeWholeTable.ordinal();
		PreparedStatementPool preStmtPool = statements[s].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		int pos = 1;
		try {
			// Same contract as getChunkDedupeSize: no row means an SQLException.
			ResultSet rs = preStmt.executeQuery();
			try {
				if (rs.next()) {
					return rs.getLong(1);
				}
			} finally {
				rs.close();
			}
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
		throw new SQLException("Cannot get chunk table's collective dedup size.");
	}
	
	public long getTotalBlockFileSize() throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.GetTotalBlockFileFileSizeTable.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		int pos = 1;
		try {
			// No result row throws instead of returning 0.
			ResultSet rs = preStmt.executeQuery();			
			try {
				if (rs.next()) {
					return rs.getLong(1);
				}
			} finally {
				rs.close();
			}
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
		throw new SQLException("Cannot get block file table's total file size.");
	}
	
	public long getTotalBlockFileOriginalSize() throws SQLException {
		PreparedStatementPool preStmtPool = statements[SQLStatement.GetTotalBlockFileOriginalFileSizeTable.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		int pos = 1;
		try {
			// No result row throws instead of returning 0.
			ResultSet rs = preStmt.executeQuery();			
			try {
				if (rs.next()) {
					return rs.getLong(1);
				}
			} finally {
				rs.close();
			}
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
		throw new SQLException("Cannot get block file table's total original file size.");
	}

	@Override
	public long getRestoreSnapshotFileId(long lfileId, long backupByJob) throws SQLException {
		// A backup job of zero or less is answered with -1 without querying. -1 is also returned
		// when no row matches.
		if (backupByJob <= 0L) {
			return -1L;
		}
		PreparedStatementPool preStmtPool = statements[SQLStatement.GetRestoreSnapshotFileID.ordinal()].getPool();
		PreparedStatement preStmt = preStmtPool.getStatement(connection);
		int pos = 1;
		try {
			preStmt.setLong(pos++, lfileId);
			preStmt.setLong(pos++, backupByJob);
			ResultSet rs = preStmt.executeQuery();
			try {
				if (rs.next()) {
					return rs.getLong(1);
				}
			} finally {
				rs.close();
			}
		} catch(SQLException sqe) {
			throw sqe;
		} finally {
			preStmtPool.returnStatement(preStmt);
		}
		return -1L;
	}
	
	private void createBackupJobTable() {
		try {
			PreparedStatementPool preStmtPool = statements[SQLStatement.CreateBackupJobTable.ordinal()].getPool();
			PreparedStatement preStmt = preStmtPool.getStatement(connection);
			try {
				preStmt.executeUpdate();
			} finally {
				preStmtPool.returnStatement(preStmt);
			}
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}
	
	private void createV2V3MigrateTable() {
		try {
			PreparedStatementPool preStmtPool = statements[SQLStatement.CreateV2V3MigrateTable.ordinal()].getPool();
			PreparedStatement preStmt = preStmtPool.getStatement(connection);
			try {
				preStmt.executeUpdate();
			} finally {
				preStmtPool.returnStatement(preStmt);
			}
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}
	
	/**
	 * Files are read with key type 0 and directories with types 1 to 127. Both ranges run from
	 * Long.MIN_VALUE up to backupByJob under dirPath. The iterators are merged in that order,
	 * files before directories.
	 */
	public synchronized DatabaseBackupFileIterator getRestoreFileList(String dirPath, final long backupByJob, boolean bFile, boolean bDir, BackupFileFilter filter) {
		List<DatabaseBackupFileIterator> iters = new ArrayList<DatabaseBackupFileIterator>(2);
		if (bFile) {
			iters.add(getFileIterator(new BackupFileKey.Database(-1L, (byte) 0, dirPath, Long.MIN_VALUE),
					new BackupFileKey.Database(-1L, (byte) 0, dirPath, backupByJob), true, filter));
		}
		if (bDir) {
			iters.add(getDirIterator(new BackupFileKey.Database(-1L, (byte) 1, dirPath, Long.MIN_VALUE),
					new BackupFileKey.Database(-1L, (byte) 127, dirPath, backupByJob), true, filter));
		}
		return new CombinedDatabaseBackupFileIterator(iters, rootPath);
	}
}
