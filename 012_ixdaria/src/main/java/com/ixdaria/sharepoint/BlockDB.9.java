package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;
import lombok.SneakyThrows;

public class BlockDB extends AbstractBlockStore implements BlockStore2, CatalogSettings
{
	/**
	 * Set by a system property read once at class load. When it is true, every copied row is
	 * logged during the rebuild, which can produce very large logs.
	 */
	private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));

	public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
	private static final BlockDbLock RESOLVER = new DefaultBlockDbLock();
	public static Map dirCache2 = new HashMap();
	public static Map fileCache = new HashMap();
	public static final String RECYCLE_BIN_LOOKUP_SQL = new StringBuilder().append("SELECT ").append(RecycleBinColumn.getNameList()).append(" FROM ")
			.append("recycleBin").append(" WHERE ").append("destination_id").append(" = ? AND ").append("parent_path")
			.append(" = ? AND ").append("name").append(" = ? AND ").append("file_system_object_type").append(" = ?")
			.toString();
	public static final String RECYCLE_BIN_ALL_SQL = new StringBuilder().append("SELECT ").append(RecycleBinColumn.getNameList()).append(" FROM ")
			.append("recycleBin").toString();
	/**
	 * Rows come in descending parent_path order, so a deeper path is returned before the path that
	 * contains it.
	 */
	public static final String RECYCLE_BIN_EXPIRED_SQL = new StringBuilder().append("SELECT ").append(RecycleBinColumn.getNameList()).append(" FROM ")
			.append("recycleBin").append(" WHERE ").append("destination_id").append(" = ? AND ")
			.append("deleted_by_job_time").append(" <= ? ORDER BY ").append("parent_path").append(" ").append("DESC")
			.toString();
	/**
	 * The file type is written into the SQL as its enum ordinal. Reordering FileType constants
	 * changes which rows this query counts.
	 */
	public static final String COUNT_FILES_SQL = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = "
			+ FileType.FILE.ordinal();
	public static final String updateFileTypeSql = new StringBuilder().append("UPDATE file SET type = ").append(BackupFile.toTypeCode("F"))
			.append(" WHERE ").append("ext_type").append(" IN ('").append(VersionFileType.METADATA.name()).append("', '")
			.append(VersionFileType.RAW_FILE.name()).append("', '").append(VersionFileType.HISTORY_FILE.name()).append("')").toString();
	public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.join((Object[]) V2_DATA_COLUMNS, ",") + ") VALUES("
			+ buildPlaceholders(V2_DATA_COLUMNS.length) + ")";
	private final AbstractStatementPool[] statements;
	private String rootPath = null;
	private String dbVersion = null;

	static final String DB_NAME;
	static final String SQL_SUFFIX_V2;

	public void deleteFromV2V3Migrate(long fileID) throws SQLException {
		// Each call acquires a statement from the pool slot for this SQL, and the finally block
		// always gives it back, even when the update throws.
		SqlStatement preparedStatement = statements[SqlStatement3.DeleteFromV2V3MigrateTable.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		int i = 1;
		try {
			ps.setLong(i++, fileID);
			ps.executeUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	public long getIfdV2Reference(long v3databaseFileID) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.GetIFDv2Reference.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		int i = 1;
		try {
			ps.setLong(i++, v3databaseFileID);
			// A missing row and an unreadable row both give -1. Callers cannot tell "no reference"
			// apart from a read error.
			ResultSet rs = ps.executeQuery();
			try {
				if (rs.next()) {
					return rs.getLong(1);
				}
				return -1;
			} catch (Exception e) {
				return -1;
			} finally {
				rs.close();
			}

		} finally {
			preparedStatement.release(ps);
		}
	}

	/**
	 * The caller owns the returned iterator. The result set and the pooled statement stay open
	 * until the iterator releases them. Here they are released only when executeQuery itself
	 * throws.
	 */
	public ResultSetIterator getIfdV2Entry(long v2databaseFileID) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.GetIFDv2Entry.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		int i = 1;
		try {
			ps.setLong(i++, v2databaseFileID);
			// The statement is not released in a finally block, because the iterator still needs
			// it after this method returns.
			ResultSet rs = ps.executeQuery();
			return new ResultSetIterator(rs, ps, preparedStatement, rootPath);
		} catch (SQLException ex) {
			preparedStatement.release(ps);
			throw ex;
		}
	}

	/**
	 * Copies every table from this database into newDB, one table at a time and in this fixed
	 * order. Each step logs and skips rows it cannot read or insert, so the rebuild carries on
	 * past damaged data; only a failure to prepare a statement or run a query ends the whole
	 * rebuild with an SQLException.
	 */
	public synchronized void recoverAll(BlockDB newDB, BackupSession session) throws SQLException {
		recoverInfo(newDB, session);
		recoverDirPath(newDB, session);
		recoverPermission(newDB, session);
		recoverDir(newDB, session);
		recoverBlockFile(newDB, session);
		recoverWholeFileData(newDB, session);

		recoverFile(newDB, session);
		recoverChunk(newDB, session);
		recoverFileChunkMap(newDB, session);
		recoverAdvRetRunRecord(newDB, session);
		recoverBackupJob(newDB, session);
		recoverV2V3Migrate(newDB, session);
		recoverRecycleBin(newDB, session);
	}

	// insert value into new DB from old DB
	private void recoverInfo(BlockDB newDB, BackupSession session) throws SQLException {
		String tableName = "info";
		// Only the info table is dropped and created again before the copy. The other recover
		// steps insert into tables that newDB is expected to have already.
		newDB.dropTable(tableName);
		newDB.createInfoTable();
		long current = 0;
		long total = -1;
		try {
			total = getTableSize(tableName);
		} catch (Throwable t) {}
		// A current of -1 marks the start of this table. The total stays -1 when the size query
		// fails, so progress reporting has to cope with an unknown total.
		recordProgress(tableName, -1, total, session, true);

		SqlStatement preparedStatement = statements[SqlStatement3.RebuildRecoverInfo.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ResultSet rs = ps.executeQuery();
			while (true) {
				try {
					if (rs.next()) {
						try {
							newDB.insertInfo(rs);
							if (rebuildDebug) {
								session.log("Insert info, key = " + rs.getString(1) + ", value = " + rs.getString(2));
							}

							++current;
							// The mask 0x1FFFF is 131071, so throttled progress is reported once
							// every 131072 rows (at 131072, 262144, and so on), not on each row.
							if ((current & 0x0001FFFF) == 0) {
								recordThrottled(tableName, current, total, session);
							}
						} catch (Throwable e) {
							session.log("[BlockDB.recoverInfo] Fail to insert: key = " + rs.getString(1) + ", value = " + rs.getString(2) + " to info table. Reason = " + e.getMessage());
						}
					} else {
						break;
					}
				} catch (Throwable e) {
					session.log("[BlockDB.recoverInfo] Fail to list info table. Reason = " + e.getMessage());
					break;
				}
			}
			rs.close();
		} finally {
			preparedStatement.release(ps);
			// This runs in the finally block, so the last count is reported even when the query
			// fails. rs.close() above is skipped if executeQuery or the loop throws, and the
			// result set is then left to the statement release.
			recordProgress(tableName, current, total, session, true);
		}
	}

	private void recoverPermission(BlockDB newDB, BackupSession session) throws SQLException {
		String tableName = "permission";
		long current = 0;
		long total = -1;
		try {
			total = getTableSize(tableName);
		} catch (Throwable t) {}
		recordProgress(tableName, -1, total, session, true);

		SqlStatement preparedStatement = statements[SqlStatement3.RebuildRecoverPermission.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ResultSet rs = ps.executeQuery();
			while (true) {
				try {
					if (rs.next()) {
						try {
							newDB.insertPermission(rs);
							if (rebuildDebug) {
								session.log("Insert permission, id = " + rs.getString(1) + ", permission = " + rs.getString(2));
							}

							++current;
							if ((current & 0x0001FFFF) == 0) {
								recordThrottled(tableName, current, total, session);
							}
						} catch (Throwable e) {
							session.log("[BlockDB.recoverPermission] Fail to insert: id = " + rs.getString(1) + ", permission = " + rs.getString(2) + " to permission table. Reason = " + e.getMessage());
						}
					} else {
						break;
					}
				} catch (Throwable e) {
					session.log("[BlockDB.recoverPermission] Fail to list permission table. Reason = " + e.getMessage());
					break;
				}
			}
			rs.close();
		} finally {
			preparedStatement.release(ps);
			recordProgress(tableName, current, total, session, true);
		}
	}

	private void recoverDirPath(BlockDB newDB, BackupSession session) throws SQLException {
		String tableName = "dirPath";
		long current = 0;
		long total = -1;
		try {
			total = getTableSize(tableName);
		} catch (Throwable t) {}
		recordProgress(tableName, -1, total, session, true);

		SqlStatement preparedStatement = statements[SqlStatement3.RebuildRecoverDirPath.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ResultSet rs = ps.executeQuery();
			while (true) {
				try {
					if (rs.next()) {
						try {
							newDB.insertDirPath(rs);

							if (rebuildDebug) {
								session.log("Insert dirPath, id = " + rs.getString(1) + ", path = " + rs.getString(2));
							}

							++current;
							if ((current & 0x0001FFFF) == 0) {
								recordThrottled(tableName, current, total, session);
							}
						} catch (Throwable e) {
							session.log("[BlockDB.recoverDirPath] Fail to insert: id = " + rs.getString(1) + ", path = " + rs.getString(2) + " to dirPath table. Reason = " + e.getMessage());
						}
					} else {
						break;
					}
				} catch (Throwable e) {
					session.log("[BlockDB.recoverDirPath] Fail to list dirPath table. Reason = " + e.getMessage());
					break;
				}
			}
			rs.close();
		} finally {
			preparedStatement.release(ps);
			recordProgress(tableName, current, total, session, true);
		}
	}

	private void recoverDir(BlockDB newDB, BackupSession session) throws SQLException {
		String tableName = "dir";
		long current = 0;
		long total = -1;
		try {
			total = getTableSize(tableName);
		} catch (Throwable t) {}
		recordProgress(tableName, -1, total, session, true);

		SqlStatement preparedStatement = statements[SqlStatement3.RebuildRecoverDir.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ResultSet rs = ps.executeQuery();
			while (true) {
				try {
					if (rs.next()) {
						try {
							newDB.insertDir(rs);

							if (rebuildDebug) {
								session.log("Insert dir, id = " + rs.getInt(DirColumn.ID.getColumnName()) + ","
										+ "name = " + rs.getString(DirColumn.NAME.getColumnName()) + ","
										+ "byJob = " + rs.getString(DirColumn.BACKUP_BY_JOB.getColumnName()) + ","
										+ "inJob = " + rs.getString(DirColumn.BACKUP_IN_JOB.getColumnName()));
							}

							++current;
							if ((current & 0x0001FFFF) == 0) {
								recordThrottled(tableName, current, total, session);
							}
						} catch (Throwable e) {
							session.log("[BlockDB.recoverDir] Fail to insert: id = " + rs.getInt(DirColumn.ID.getColumnName()) + ","
									+ "name = " + rs.getString(DirColumn.NAME.getColumnName()) + ","
									+ "byJob = " + rs.getString(DirColumn.BACKUP_BY_JOB.getColumnName()) + ","
									+ "inJob = " + rs.getString(DirColumn.BACKUP_IN_JOB.getColumnName()) + " to dir table. Reason = " + e.getMessage());
						}
					} else {
						break;
					}
				} catch (Throwable e) {
					session.log("[BlockDB.recoverDir] Fail to list dir table. Reason = " + e.getMessage());
					break;
				}
			}
			rs.close();
		} finally {
			preparedStatement.release(ps);
			recordProgress(tableName, current, total, session, true);
		}
	}

	private void recoverFile(BlockDB newDB, BackupSession session) throws SQLException {
		String tableName = "file";
		long current = 0;
		long total = -1;
		try {
			total = getTableSize(tableName);
		} catch (Throwable t) {}
		recordProgress(tableName, -1, total, session, true);

		SqlStatement preparedStatement = statements[SqlStatement3.RebuildRecoverFile.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ResultSet rs = ps.executeQuery();
			while (true) {
				try {
					if (rs.next()) {
						try {
							newDB.insertFile(rs);

							if (rebuildDebug) {
								session.log("Insert file, id = " + rs.getInt(FileColumn2.ID.getColumnName()) + ","
										+ "name = " + rs.getString(FileColumn2.NAME.getColumnName()) + ","
										+ "byJob = " + rs.getLong(FileColumn2.BACKUP_BY_JOB.getColumnName()) + ","
										+ "inJob = " + rs.getLong(FileColumn2.BACKUP_IN_JOB.getColumnName()) + ", type = " + rs.getByte(FileColumn2.TYPE.getColumnName()));
							}

							++current;
							if ((current & 0x0001FFFF) == 0) {
								recordThrottled(tableName, current, total, session);
							}
						} catch (Throwable e) {
							session.log("[BlockDB.recoverFile] Fail to insert: id = " + rs.getInt(FileColumn2.ID.getColumnName()) + ","
									+ "name = " + rs.getString(FileColumn2.NAME.getColumnName()) + ","
									+ "byJob = " + rs.getLong(FileColumn2.BACKUP_BY_JOB.getColumnName()) + ","
									+ "inJob = " + rs.getLong(FileColumn2.BACKUP_IN_JOB.getColumnName()) + ", type = " + rs.getByte(FileColumn2.TYPE.getColumnName()) + " to file table. Reason = " + e.getMessage());
						}
					} else {
						break;
					}
				} catch (Throwable e) {
					session.log("[BlockDB.recoverFile] Fail to list file table. Reason = " + e.getMessage());
					break;
				}
			}
			rs.close();
		} finally {
			preparedStatement.release(ps);
			recordProgress(tableName, current, total, session, true);
		}
	}

	private void recoverAdvRetRunRecord(BlockDB newDB, BackupSession session) throws SQLException {
		String tableName = "advRetRunRecord";
		long current = 0;
		long total = -1;
		try {
			total = getTableSize(tableName);
		} catch (Throwable t) {}
		recordProgress(tableName, -1, total, session, true);

		SqlStatement preparedStatement = statements[SqlStatement3.RebuildRecoverAdvRetRunRecord.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ResultSet rs = ps.executeQuery();
			while (true) {
				try {
					if (rs.next()) {
						try {
							newDB.insertAdvRetRunRecord(rs);

							if (rebuildDebug) {
								session.log("Insert advRetRunRecord, key = " + rs.getString(1) + ", value = " + rs.getString(2));
							}

							++current;
							if ((current & 0x0001FFFF) == 0) {
								recordThrottled(tableName, current, total, session);
							}
						} catch (Throwable e) {
							session.log("[BlockDB.recoverAdvRetRunRecord] Fail to insert: key = " + rs.getString(1) + ", value = " + rs.getString(2) + " to advRetRunRecord table. Reason = " + e.getMessage());
						}
					} else {
						break;
					}
				} catch (Throwable e) {
					session.log("[BlockDB.recoverAdvRetRunRecord] Fail to list advRetRunRecord table. Reason = " + e.getMessage());
					break;
				}
			}
			rs.close();
		} finally {
			preparedStatement.release(ps);
			recordProgress(tableName, current, total, session, true);
		}
	}

	private void recoverBackupJob(BlockDB newDB, BackupSession session) throws SQLException {
		String tableName = "backupJob";
		long current = 0;
		long total = -1;
		try {
			total = getTableSize(tableName);
		} catch (Throwable t) {}
		recordProgress(tableName, -1, total, session, true);

		SqlStatement preparedStatement = statements[SqlStatement3.RebuildRecoverBackupJob.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ResultSet rs = ps.executeQuery();
			while (true) {
				try {
					if (rs.next()) {
						try {
							newDB.insertBackupJob(rs);

							if (rebuildDebug) {
								session.log("Insert backupJob, backupByJob = " + rs.getString(1) + ", maxBlockSeq = " + rs.getInt(2) + ", deletedByJob = " + rs.getString(3));
							}

							++current;
							if ((current & 0x0001FFFF) == 0) {
								recordThrottled(tableName, current, total, session);
							}
						} catch (Throwable e) {
							session.log("[BlockDB.recoverBackupJob] Fail to insert: backupByJob = " + rs.getString(1) + ", maxBlockSeq = " + rs.getInt(2) + ", deletedByJob = " + rs.getString(3) + " to backupJob table. Reason = " + e.getMessage());
						}
					} else {
						break;
					}
				} catch (Throwable e) {
					session.log("[BlockDB.recoverBackupJob] Fail to list backupJob table. Reason = " + e.getMessage());
					break;
				}
			}
			rs.close();
		} finally {
			preparedStatement.release(ps);
			recordProgress(tableName, current, total, session, true);
		}
	}

	private void recoverV2V3Migrate(BlockDB newDB, BackupSession session) throws SQLException {
		String tableName = "v2v3Migrate";
		long current = 0;
		long total = -1;
		try {
			total = getTableSize(tableName);
		} catch (Throwable t) {}
		recordProgress(tableName, -1, total, session, true);

		SqlStatement preparedStatement = statements[SqlStatement3.RebuildRecoverV2V3Migrate.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ResultSet rs = ps.executeQuery();
			while (true) {
				try {
					if (rs.next()) {
						try {
							newDB.insertV2V3Migrate(rs);

							if (rebuildDebug) {
								session.log("Insert v2v3Migrate, v3_fileID = " + rs.getLong(1) + ", v2_fileID = " + rs.getLong(2));
							}

							++current;
							if ((current & 0x0001FFFF) == 0) {
								recordThrottled(tableName, current, total, session);
							}
						} catch (Throwable e) {
							session.log("[BlockDB.recoverV2V3Migrate] Fail to insert: v3_fileID = " + rs.getLong(1) + ", v2_fileID = " + rs.getLong(2) + " to v2v3Migrate table. Reason = " + e.getMessage());
						}
					} else {
						break;
					}
				} catch (Throwable e) {
					session.log("[BlockDB.recoverV2V3Migrate] Fail to list v2v3Migrate table. Reason = " + e.getMessage());
					break;
				}
			}
			rs.close();
		} finally {
			preparedStatement.release(ps);
			recordProgress(tableName, current, total, session, true);
		}
	}

	private synchronized void insertInfo(ResultSet rs) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.RebuildInsertInfo.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			// copyRow may return a different statement than the one acquired. The reassignment
			// makes the finally block release the statement that was actually used.
			ps = InfoColumn2.copyRow(ps, rs);

			ps.executeUpdate();
			// afterUpdate runs only after a successful executeUpdate. A failed insert throws
			// before reaching it, and the caller's per-row catch then logs and skips that row.
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	private synchronized void insertPermission(ResultSet rs) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.RebuildInsertPermission.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ps = PermissionColumn.copyRow(ps, rs);

			ps.executeUpdate();
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	private synchronized void insertDirPath(ResultSet rs) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.RebuildInsertDirPath.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ps = DirPathColumn.copyRow(ps, rs);

			ps.executeUpdate();
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	private synchronized void insertDir(ResultSet rs) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.RebuildInsertDir.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ps = DirColumn.bindRow(ps, rs);

			ps.executeUpdate();
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	private synchronized void insertAdvRetRunRecord(ResultSet rs) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.RebuildInsertAdvRetRunRecord.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ps = RunRecordColumn.bindRow(ps, rs);

			ps.executeUpdate();
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	private synchronized void insertBackupJob(ResultSet rs) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.RebuildInsertBackupJob.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ps = BackupJobColumn.bindRow(ps, rs);

			ps.executeUpdate();
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	private synchronized void insertFile(ResultSet rs) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.RebuildInsertFile.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ps = FileColumn2.copyRow(ps, rs);

			ps.executeUpdate();
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	private synchronized void insertV2V3Migrate(ResultSet rs) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.RebuildInsertV2V3Migrate.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		try {
			ps = V2v3MigrateTable.copyRow(ps, rs);

			ps.executeUpdate();
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	public String replaceLastBackupJobAttributes(String attrData) {
		String key = "last_backup_job_attributes";
		// A null from getInfoValue is taken to mean the key is missing, so the method inserts the
		// first time and updates after that. The returned value is the previous one, or null on
		// the first call.
		String oldValue = getInfoValue(key);
		if (oldValue == null) {
			addInfo(key, attrData);
		} else {
			updateInfo(key, attrData);
		}
		return oldValue;
	}

	public String getLastSuccessfulBackupJobAttributes() {
		return getInfoValue("last_successful_backup_job_attributes");
	}

	public void setLastSuccessfulBackupJobAttributes(String attrData) throws SQLException {
		String key = "last_successful_backup_job_attributes";
		// Passing null removes the key instead of storing a null value. After that,
		// getLastSuccessfulBackupJobAttributes returns null.
		if (attrData == null) {
			removeInfo(key);
		} else if (getInfoValue(key) == null) {
			addInfo(key, attrData);
		} else {
			updateInfo(key, attrData);
		}
	}

	public String getIntegrityCheckStatus() {
		return getInfoValue("integrity_check_status");
	}

	public void setIntegrityCheckStatus(String status) throws SQLException {
		if (status == null) {
			removeInfo("integrity_check_status");
		} else {
			getOrCreateInfo("integrity_check_status", status);
		}
		// The database is marked dirty on both paths, including removal.
		setDirty(true);
	}

	/**
	 * dbVersion must be set and be a decimal string before this is called. A null dbVersion gives
	 * a NullPointerException, and a non-numeric one gives a NumberFormatException. "1460" is
	 * accepted without being parsed.
	 */
	public boolean isVersion1200OrLater() {
		if (dbVersion.equals("1460")) {
			return true;
		}

		int version_1200 = Integer.parseInt("1200");
		return Integer.parseInt(dbVersion) >= version_1200;
	}

	public synchronized int migrateSubChunks(int chunkSeq, long fileID, long version) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.MigrateSubChunks.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		int i = 1;
		try {
			// The bind order is version, fileID, chunkSeq, which must match the order of the
			// placeholders in the MigrateSubChunks SQL. The return value is the number of rows the
			// update changed.
			ps.setLong(i++, version);
			ps.setLong(i++, fileID);
			ps.setInt(i++, chunkSeq);

			int result = ps.executeUpdate();
			afterUpdate();
			return result;
		} finally {
			preparedStatement.release(ps);
		}
	}

	public synchronized void copyChunksFromFile(long fromFileID, long toFileID) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.CopyChunksFromFile.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		int i = 1;
		try {
			// The target ID is bound first and the source ID second, the reverse of the parameter
			// order, to match the placeholder order in the CopyChunksFromFile SQL.
			ps.setLong(i++, toFileID);
			ps.setLong(i++, fromFileID);

			ps.executeUpdate();
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	/**
	 * SneakyThrows lets the SQLException from prepare or execute pass up without being declared.
	 */
	@SneakyThrows
	private void createBlockTable() {
		SqlStatement preparedStatement = statements[SqlStatement3.CreateBlockTable.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		int i = 1;
		try {
			ps.executeUpdate();
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	@SneakyThrows
	public void createUniqueBlockIndex() {
		SqlStatement preparedStatement = statements[SqlStatement3.CreateUniqueBlockIndex.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		int i = 1;
		try {
			ps.executeUpdate();
			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

	public BlockInfo getBlockFor(BlockKey blockKey) throws SQLException {
		return getBlock(blockKey.getFileId(), blockKey.getChunkSequence(), blockKey.getBlockIndex());
	}

	/**
	 * This never returns null. A missing row, or a row that fails to load, gives a
	 * PlaceholderBlockInfo, so callers have to tell a placeholder apart from a real block.
	 */
	public BlockInfo getBlock(long fileID, int chunkSequence, int blockIndex) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.GetBlock.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		int i = 1;
		try {
			ps.setLong(i++, fileID);
			ps.setInt(i++, chunkSequence);
			ps.setInt(i++, blockIndex);
			ResultSet rs = ps.executeQuery();
			try {
				if (rs.next()) {
					return new BlockInfo(rs);
				}
			} catch (SQLException ex) {
				// unreadable row: fall back to the placeholder below
			} finally {
				rs.close();
			}
		} finally {
			preparedStatement.release(ps);
		}
		return new PlaceholderBlockInfo();
	}

	private synchronized void updateBlock(long blockOffset, long blockSize, long compressedSize, long CSChecksum,
			byte blockType,
			Long version, String uploadType) throws SQLException {
		SqlStatement preparedStatement = statements[SqlStatement3.UpdateBlock.ordinal()].prepare();
		PreparedStatement ps = preparedStatement.acquire(sql);
		int i = 1;
		try {
			ps.setLong(i++, blockSize);
			ps.setLong(i++, compressedSize);
			ps.setLong(i++, CSChecksum);
			ps.setByte(i++, blockType);
			// A null version or uploadType is stored as SQL NULL, so the parameter positions stay
			// fixed. blockOffset is always bound last, as the key of the WHERE clause.
			if (version != null) {
				ps.setLong(i++, version);
			} else {
				ps.setNull(i++, Types.NUMERIC);
			}
			if (uploadType != null) {
				ps.setString(i++, uploadType);
			} else {
				ps.setNull(i++, Types.INTEGER);
			}
			ps.setLong(i++, blockOffset);
			ps.executeUpdate();

			afterUpdate();
		} finally {
			preparedStatement.release(ps);
		}
	}

}
