package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileStore;
import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.bfs.DirIdResultSet;
import com.ixdaria.afc.bfs.cloud.IConstant$BackupJobType;
import com.ixdaria.afc.bfs.cloud.IConstant$ProductType;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant$FileType;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.AbstractLogger;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BlockDB extends SqliteDatabase implements BackupFileStore, BackupDBConstant
{
	/**
	 * Read once at class load; only the text "true", in any letter case, turns on per-row logging
	 * during table recovery.
	 */
	private final static boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));
	/**
	 * Read once at class load; any value other than "true", in any letter case, leaves this off.
	 */
	public final static boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
	public static Map<String, String> settings = new HashMap<String, String>();
	
	private final static long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");
	
	/**
	 * The VALUES list is sized from fileInsertColumns.length, so the placeholders stay in step
	 * with the column list. Values must be bound in that array's order.
	 */
	static final String insertFileSql = "INSERT INTO file (" + StringUtil.merge(BlockDB.fileInsertColumns,  ",") + ") VALUES("
		+ createPlaceholders(BlockDB.fileInsertColumns.length)
		+ ")";
	
	/**
	 * Binds five values in this order: parent_id, name, backup_in_job, backup_by_job, type. LIMIT
	 * 1 returns at most one id even when duplicate rows match.
	 */
	static final String findFileIdSql = "SELECT " + BackupDBConstant.FILE_COLUMNS.ID + " FROM file WHERE file.parent_id = ? AND file.name = ? AND file.backup_in_job = ? AND file.backup_by_job = ? AND file.type = ? LIMIT 1";
	
	/**
	 * Same order as the values bound in insertDeletedByJob.
	 */
	private static final String[] backupJobColumnNames = {
		"backup_by_job",
		"max_block_seq",
		"deleted_by_job",
		"backup_job_type",
		"product_type",
		"client_ver"
	};
	
	public static final String SELECT_RECYCLE_BIN_SQL = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin"
			+ " WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
	public static final String selectAllRecycleBinSql = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";
	/**
	 * Descending parent_path puts "a/b" before "a", so entries under a path come before the path's
	 * own entry.
	 */
	public static final String SELECT_RECYCLE_BIN_BY_DELETE_TIME_SQL = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin"
			+ " WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";
	/**
	 * Matches on the enum ordinal, so reordering FileSystemObjectType changes which rows are
	 * counted.
	 */
	public static final String COUNT_RECYCLE_BIN_FILES_SQL = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = " + FileSystemObjectType.FILE.ordinal();
	
	/**
	 * Binds three values: the block's backup_by_job, block_seq and chunk_no.
	 */
	public static final String SELECT_CHUNK_IDS_BY_BLOCK_SQL = BlockDB.selectDistinctFileSql(new String[]{"m.chunk_id"})
			+ " INNER JOIN fileChunkMap m ON m.file_id = file.id"
			+ " INNER JOIN chunk c ON c.id = m.chunk_id"
			+ " INNER JOIN blockFile blk ON blk.id = c.block_id"
			+ " WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

    /**
     * SQL statement to set the file type code "F" on METADATA, RAW_FILE and HISTORY_FILE entries.
     */
    public static final String UPDATE_FILE_TYPE_SQL = "UPDATE file" +
            " SET type = " + BackupFile.getTypeCode("F") +
            " WHERE ext_type IN ('" +
            Constant$FileType.METADATA.name() + "', '" + Constant$FileType.RAW_FILE.name() + "', '" + Constant$FileType.HISTORY_FILE.name() + "')";

	// statement templates, indexed by SQLStatement ordinal
	private final StatementTemplate[] statements;
	private String jobPath = null;
	
	/**
	 * Returns the stored value from the first row. When there is no row, returns the recomputed
	 * value if enableFallbackMethod is set, otherwise -1. A SQL NULL reads as 0 through getInt and
	 * does not trigger the fallback.
	 */
	public int getMaxBlockSequence(long backupByJob, boolean enableFallbackMethod)
			throws SQLException {
		int pos = 1;
		PreparedStatementPool pool = statements[SQLStatement.GetMaxBlockSequence.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			stmt.setLong(pos++, backupByJob);
			ResultSet rs = stmt.executeQuery();
			try {
				if (rs.next()) {
					return rs.getInt(1);
				}
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(stmt);
		}
		if(enableFallbackMethod) {
			return getMaxBlockSequenceFromFileAndBlock(backupByJob);
		} else {
			return -1;
		}
	}
	
	public int getMaxBlockSequenceFromFileAndBlock(long backupByJob)
			throws SQLException {
		int pos = 1;
		int value = -1;
		PreparedStatementPool pool = statements[SQLStatement.GetMaxBlockSequenceFromFileAndBlockTable.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			stmt.setLong(pos++, backupByJob);
			// The statement takes the job id twice, so both placeholders get the same value.
			stmt.setLong(pos++, backupByJob);
			ResultSet rs = stmt.executeQuery();
			try {
				if (rs.next()) {
					value = rs.getInt(1);
				}
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(stmt);
		}
		
		// Only a non-negative result is written back; -1 means the query returned no row.
		if(value >= 0) {
			updateMaxBlockSequenceIfGreater(backupByJob, value);
		}
		
		return value;
	}

	public void updateMaxBlockSequence(long backupByJob, int seq)
			throws SQLException {
		int pos = 1;
		PreparedStatementPool pool = statements[SQLStatement.UpdateMaxBlockSequence.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			stmt.setInt(pos++, seq);
			stmt.setLong(pos++, backupByJob);
			stmt.executeUpdate();
		} finally {
			pool.returnStatement(stmt);
		}
	}

	/**
	 * Negative seq is ignored. The value is written only when the job's file count is below seq.
	 * Synchronized so the count check and the write are not interleaved with another caller's.
	 */
	public synchronized void updateMaxBlockSequenceIfGreater(long backupByJob, int seq)
			throws SQLException {
		if(seq < 0) {
			return;	// invalid
		}
		
		long nFileCount = getFileCount(backupByJob);
		if(nFileCount < seq) {
			updateMaxBlockSequence(backupByJob, seq);
		}
	}

	public List<BackupJobRef> getExistingJobs(IConstant$BackupJobType backupType)
			throws SQLException {
		LinkedList<BackupJobRef> list = new LinkedList<BackupJobRef>();
		
		int pos = 1;
		// A null backupType selects every job; otherwise only jobs of that type are listed.
		int stmtType = backupType != null ? SQLStatement.GetExistingJobsByType.ordinal() : SQLStatement.GetExistingJobs.ordinal();
		PreparedStatementPool pool = statements[stmtType].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			pos = 1;
			if (backupType != null) {
				stmt.setInt(pos++, backupType.getType());
			}
			
			ResultSet rs = stmt.executeQuery();
			while(rs.next()) {
				// Columns 1 to 3 map in order onto the BackupJobRef constructor arguments.
				BackupJobRef job = new BackupJobRef(
					rs.getLong(1),
					rs.getLong(2),
					rs.getInt(3)
				);

				list.add(job);
			}
		} finally {
			pool.returnStatement(stmt);
		}
		
		return(list);
	}
	
	/**
	 * Returns -1 when no row matches, and also when reading the column throws, since that
	 * exception is swallowed.
	 */
	public long getDeletedByJob(long jobId)	throws SQLException {
		
		PreparedStatementPool pool = statements[SQLStatement.GetDeletedByJob.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			int pos = 1;
			stmt.setLong(pos++, jobId);
			
			ResultSet rs = stmt.executeQuery();
			try {
				if(rs.next()) {
					return rs.getLong("deleted_by_job");
				}
			} catch (Exception ex) {
				
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(stmt);
		}
		
		return -1;
	}
	
	/**
	 * Starts the job row with max_block_seq -1 and deleted_by_job -1. Binding order follows
	 * backupJobColumnNames: job id, -1, -1, job type, product type, client version. The counts are
	 * refreshed after the insert.
	 */
	public synchronized void insertDeletedByJob(long jobId, IConstant$BackupJobType backupJobType, IConstant$ProductType productType, AppInfo clientInfo)	throws SQLException {
		PreparedStatementPool pool = statements[SQLStatement.InsertDeletedByJob.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			int pos = 1;
			stmt.setLong(pos++, jobId);
			stmt.setInt(pos++, -1);
			stmt.setLong(pos++, -1);
			stmt.setInt(pos++, backupJobType.getType());
			stmt.setInt(pos++, productType.getType());
			stmt.setString(pos++, clientInfo.getFullVersion());
			
			stmt.executeUpdate();
		} finally {
			pool.returnStatement(stmt);
		}
		
		refreshCounts();
	}
	
	public void updateDeletedByJob(long jobId, long deletedByJobId) throws SQLException {
		PreparedStatementPool pool = statements[SQLStatement.UpdateDeletedByJob.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			int pos = 1;
			// jobId is bound before deletedByJobId; this must match the placeholder order of
			// UpdateDeletedByJob.
			stmt.setLong(pos++, jobId);
			stmt.setLong(pos++, deletedByJobId);
			
			stmt.executeUpdate();
		} finally {
			pool.returnStatement(stmt);
		}
		
		refreshCounts();
	}
	
	public synchronized void insertV2V3MigrateEntry(long byJob, long fileId) throws SQLException {
		PreparedStatementPool pool = statements[SQLStatement.InsertV2V3MigrateTable.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			int pos = 1;
			// fileId goes first although it is the second method parameter; the order follows the
			// statement's placeholders.
			stmt.setLong(pos++, fileId);
			stmt.setLong(pos++, byJob);
			
			stmt.executeUpdate();
		} finally {
			pool.returnStatement(stmt);
		}
		
		refreshCounts();
	}
	
	public void deleteFromV2V3MigrateTable(final long fileId) throws SQLException {
		PreparedStatementPool pool = statements[SQLStatement.DeleteFromV2V3MigrateTable.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		int pos = 1;
		try {
			stmt.setLong(pos++, fileId);
			
			stmt.executeUpdate();
		} finally {
			pool.returnStatement(stmt);
		}
	}
	
	public long getIFDv2Reference(final long dirId) throws SQLException {
		PreparedStatementPool pool = statements[SQLStatement.GetIFDv2Reference.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		int pos = 1;
		try {
			stmt.setLong(pos++, dirId);
			
			ResultSet rs = stmt.executeQuery();
			
			try {
				if(rs.next()) {
					return rs.getLong(1);
				}
			} catch (Exception ex) {
				
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(stmt);
		}
		
		return -1;
	}
	
	/**
	 * On success the statement and pool pass to the returned DirIdResultSet, which is responsible
	 * for returning the statement. Only when execution throws SQLException is it returned here.
	 */
	public DirIdResultSet getIFDv2Entry(final long dirId)	throws SQLException {
		PreparedStatementPool pool = statements[SQLStatement.GetIFDv2Entry.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		int pos = 1;
		try {
			stmt.setLong(pos++, dirId);
			
			ResultSet rs = stmt.executeQuery();
			
			// jobPath stays null unless something else in this class assigns it.
			return new DirIdResultSet(rs, stmt, pool, jobPath);
		} catch (SQLException ex) {
			pool.returnStatement(stmt);
			throw ex;
		}
	}
	
	/**
	 * Copies tables from this database into recoverDB in the order below. Per-row and listing
	 * failures in each step are logged rather than thrown, so one damaged table does not stop the
	 * later steps.
	 */
	public synchronized void recoverAllTables(BlockDB recoverDB, AbstractLogger logger) throws SQLException {
		recoverInfoTable(recoverDB, logger);
		recoverDirPathTable(recoverDB, logger);
		recoverPermissionTable(recoverDB, logger);
		recoverDirTable(recoverDB, logger);
		recoverBlockFile(recoverDB, logger);
		recoverDeletedByJobTable(recoverDB, logger);
		recoverFileTable(recoverDB, logger);
		recoverChunk(recoverDB, logger);
		recoverFileChunkMap(recoverDB, logger);
		recoverAdvRetRunRecordTable(recoverDB, logger);
		recoverBackupJob(recoverDB, logger);
		recoverChunkTable(recoverDB, logger);
		rebuildRecoverRecycleBin(recoverDB, logger);
	}
	
	/**
	 * The info table in the target is dropped and recreated before copying, so rows already there
	 * are discarded.
	 */
	private void recoverInfoTable(BlockDB backupDB, AbstractLogger logger) throws SQLException {
		String tableName = "info";
		backupDB.dropTable(tableName);
		backupDB.createInfoTable();
		
		long rowCount = 0;
		
		// Stays -1 when the size lookup fails; progress is then logged without a total.
		long tableSize = -1L;
		try {
			tableSize = getTableSize(tableName);
		} catch(Throwable t) {
			
		}
		
		// A row count of -1 marks the start of this table's copy in the progress log.
		logRebuildProgressNow(tableName, -1L, tableSize, logger, true);
		
		PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverInfo.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			ResultSet rs = stmt.executeQuery();
			try {
				while(rs.next()) {
					// A row that fails to insert is logged and skipped, and the copy moves on to
					// the next row.
					try {
						backupDB.insertInfoRow(rs);
						
						if(rebuildDebug) {
							logger.fireHideInfoEvent("Insert info, key = " + rs.getString(1) + ", value = " + rs.getString(2));
						}
						
						// Counts only rows that were inserted, so the final figure excludes
						// skipped rows.
						rowCount++;
						
						if((rowCount & 0x1FFFF) == 0) { // print out record progress in every 128K
							logRebuildProgress(tableName, rowCount, tableSize, logger);
						}
					} catch(Throwable t2) {
						logger.fireHideInfoEvent("[BlockDB.recoverInfo] Fail to insert: key = " + rs.getString(1) + ", value = " + rs.getString(2) + " to info table. Reason = " + t2.getMessage()); 
					}
				}
			} catch(Throwable t) {
				// A failure while reading the source ends this table's copy early. Rows already
				// inserted stay, and the method returns normally.
				logger.fireHideInfoEvent("[BlockDB.recoverInfo] Fail to list info table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(stmt);
			// Runs even after a failure, so the final count is always logged.
			logRebuildProgressNow(tableName, rowCount, tableSize, logger, true);
		}
	}
	
	private void recoverPermissionTable(BlockDB backupDB, AbstractLogger logger) throws SQLException {
		// Unlike recoverInfoTable, the target table is not dropped or recreated before copying.
		String tableName = "permission";
		long rowCount = 0;
		
		long tableSize = -1L;
		try {
			tableSize = getTableSize(tableName);
		} catch(Throwable t) {
			
		}
		
		logRebuildProgressNow(tableName, -1L, tableSize, logger, true);
		
		PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverPermission.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			ResultSet rs = stmt.executeQuery();
			try {
				while(rs.next()) {
					try {
						backupDB.insertPermissionRow(rs);
						
						if(rebuildDebug) {
							logger.fireHideInfoEvent("Insert permission, id = " + rs.getString(1) + ", permission = " + rs.getString(2));
						}
						
						rowCount++;
						
						if((rowCount & 0x1FFFF) == 0) { // print out record progress in every 128K
							logRebuildProgress(tableName, rowCount, tableSize, logger);
						}
						
					} catch(Throwable t2) {
						logger.fireHideInfoEvent("[BlockDB.recoverPermission] Fail to insert: id = " + rs.getString(1) + ", permission = " + rs.getString(2) + " to permission table. Reason = " + t2.getMessage());
					}
				}
			} catch(Throwable t) {
				logger.fireHideInfoEvent("[BlockDB.recoverPermission] Fail to list permission table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		}finally {
			pool.returnStatement(stmt);
			logRebuildProgressNow(tableName, rowCount, tableSize, logger, true);
		}
	}
	
	/**
	 * The target table is not dropped or recreated before copying.
	 */
	private void recoverDirPathTable(BlockDB backupDB, AbstractLogger logger) throws SQLException {
		String tableName = "dirPath";
		long rowCount = 0;
		long tableSize = -1L;
		try {
			tableSize = getTableSize(tableName);
		} catch(Throwable t) {
			
		}
		
		logRebuildProgressNow(tableName, -1L, tableSize, logger, true);
		
		PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverDirPath.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			ResultSet rs = stmt.executeQuery();
			try {
				while(rs.next()) {
					try {
						backupDB.insertDirPathRow(rs);
						
						if(rebuildDebug) {
							logger.fireHideInfoEvent("Insert dirPath, id = " + rs.getString(1) + ", path = " + rs.getString(2));
						}
						
						rowCount++;
						
						if((rowCount & 0x1FFFF) == 0) { // print out record progress in every 128K
							logRebuildProgress(tableName, rowCount, tableSize, logger);
						}
					} catch(Throwable t2) {
						logger.fireHideInfoEvent("[BlockDB.recoverDirPath] Fail to insert: id = " + rs.getString(1) + ", path = " + rs.getString(2) + " to dirPath table. Reason = " + t2.getMessage());
					}
				}
			} catch(Throwable t) {
				logger.fireHideInfoEvent("[BlockDB.recoverDirPath] Fail to list dirPath table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(stmt);
			logRebuildProgressNow(tableName, rowCount, tableSize, logger, true);
		}
	}
	
	/**
	 * The target table is not dropped or recreated before copying.
	 */
	private void recoverDirTable(BlockDB backupDB, AbstractLogger logger) throws SQLException {
		String tableName = "dir";
		long rowCount = 0;
		long tableSize = -1L;
		try {
			tableSize = getTableSize(tableName);
		} catch(Throwable t) {
			
		}
	
	
		logRebuildProgressNow(tableName, -1L, tableSize, logger, true);
		
		PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverDir.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			ResultSet rs = stmt.executeQuery();
			try {
				while(rs.next()) {
					try {
						backupDB.insertDirRow(rs);
						
						if(rebuildDebug) {
							logger.fireHideInfoEvent("Insert dir, id = " + rs.getInt(DIR_COLUMNS_ORDER_IN_DB.ID.getColumnName()) +
									",name = " + rs.getString(DIR_COLUMNS_ORDER_IN_DB.NAME.getColumnName()) +
									",byJob = " + rs.getString(DIR_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName()) +
									",inJob = " + rs.getString(DIR_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()));
						}
						
						rowCount++;
						
						if((rowCount & 0x1FFFF) == 0) { // print out record progress in every 128K
							logRebuildProgress(tableName, rowCount, tableSize, logger);
						}
						
					} catch(Throwable t2) {
						logger.fireHideInfoEvent("[BlockDB.recoverDir] Fail to insert: id = " + rs.getInt(DIR_COLUMNS_ORDER_IN_DB.ID.getColumnName()) +
								",name = " + rs.getString(DIR_COLUMNS_ORDER_IN_DB.NAME.getColumnName()) +
								",byJob = " + rs.getString(DIR_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName()) +
								",inJob = " + rs.getString(DIR_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()) + " to dir table. Reason = " + t2.getMessage());
					}
				}
			} catch(Throwable t) {
				logger.fireHideInfoEvent("[BlockDB.recoverDir] Fail to list dir table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(stmt);
			logRebuildProgressNow(tableName, rowCount, tableSize, logger, true);
		}
	}
	
	/**
	 * The target table is not dropped or recreated before copying.
	 */
	private void recoverFileTable(BlockDB backupDB, AbstractLogger logger) throws SQLException {
		String tableName = "file";
		long rowCount = 0;
		long tableSize = -1L;
		try {
			tableSize = getTableSize(tableName);
		} catch(Throwable t) {
			
		}
		
		logRebuildProgressNow(tableName, -1L, tableSize, logger, true);
		
		PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverFile.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			ResultSet rs = stmt.executeQuery();
			try {
				while(rs.next()) {
					try {
						backupDB.insertFileRow(rs);
						
						if(rebuildDebug) {
							logger.fireHideInfoEvent("Insert file, id = " + rs.getInt(FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()) +
									",name = " + rs.getString(FILE_COLUMNS_ORDER_IN_DB.NAME.getColumnName()) +
									",byJob = " + rs.getLong(FILE_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName()) +
									",inJob = " + rs.getLong(FILE_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()) +
									", type = " + rs.getByte(FILE_COLUMNS_ORDER_IN_DB.TYPE.getColumnName()));
						}
						
						rowCount++;
						
						if((rowCount & 0x1FFFF) == 0) { // print out record progress in every 128K
							logRebuildProgress(tableName, rowCount, tableSize, logger);
						}
						
					} catch(Throwable t2) {
						logger.fireHideInfoEvent("[BlockDB.recoverFile] Fail to insert: id = " + rs.getInt(FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName()) +
								",name = " + rs.getString(FILE_COLUMNS_ORDER_IN_DB.NAME.getColumnName()) +
								",byJob = " + rs.getLong(FILE_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName()) +
								",inJob = " + rs.getLong(FILE_COLUMNS_ORDER_IN_DB.BACKUP_IN_JOB.getColumnName()) +
								", type = " + rs.getByte(FILE_COLUMNS_ORDER_IN_DB.TYPE.getColumnName()) + " to file table. Reason = " + t2.getMessage());
					}
				}
			} catch(Throwable t) {
				logger.fireHideInfoEvent("[BlockDB.recoverFile] Fail to list file table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(stmt);
			logRebuildProgressNow(tableName, rowCount, tableSize, logger, true);
		}
	}
	
	/**
	 * The target table is not dropped or recreated before copying.
	 */
	private void recoverAdvRetRunRecordTable(BlockDB backupDB, AbstractLogger logger) throws SQLException { 
		String tableName = "advRetRunRecord";
		long rowCount = 0;
		long tableSize = -1L;
		try {
			tableSize = getTableSize(tableName);
		} catch(Throwable t) {
			
		}
		logRebuildProgressNow(tableName, -1L, tableSize, logger, true);
		
		PreparedStatementPool pool = statements[SQLStatement.RebuildRecoverAdvRetRunRecord.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			ResultSet rs = stmt.executeQuery();
			try {
				while(rs.next()) {
					try {
						backupDB.insertAdvRetRunRecordRow(rs);
						
						if(rebuildDebug) {
							logger.fireHideInfoEvent("Insert advRetRunRecord, key = " + rs.getString(1) + ", value = " + rs.getString(2));
						}
						
						rowCount++;
						
						if((rowCount & 0x1FFFF) == 0) { // print out record progress in every 128K
							logRebuildProgress(tableName, rowCount, tableSize, logger);
						}
					} catch(Throwable t2) {
						logger.fireHideInfoEvent("[BlockDB.recoverAdvRetRunRecord] Fail to insert: key = " + rs.getString(1) + ", value = " + rs.getString(2) + " to info table. Reason = " + t2.getMessage()); 
					}
				}
			} catch(Throwable t) {
				logger.fireHideInfoEvent("[BlockDB.recoverAdvRetRunRecord] Fail to list advRetRunRecord table. Reason = " + t.getMessage());
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(stmt);
			logRebuildProgressNow(tableName, rowCount, tableSize, logger, true);
		}
	}
	
	
}
