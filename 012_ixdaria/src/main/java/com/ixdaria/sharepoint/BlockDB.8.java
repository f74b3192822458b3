package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.VersionUtil;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class BlockDB extends AbstractBlockStore implements BlockStore2, CatalogSettings {
	private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));
	public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
	private final AbstractStatementPool statements[];
	private static final CloudConfig RESOLVER = new DefaultBlockDbLock();
	public static Map fileCache = new HashMap();
	public static Map dirCache2 = new HashMap();
	private static final long oneDayInMilli = BackupFile.parseDate("1970-01-02-00-00-00");
	private String rootPath = null;
	private String dbName = null;
	private String dbVersion = null;
	private String bsTypeValue = null;
	private boolean recycleBinEnabled = false;
	private final AtomicLong nextId;

	static final String SELECT_FILE_COLUMNS_SQL = "SELECT " + FileColumn2.getColumnList() + " FROM " + "file";
	static final String SELECT_ADV_RET_COLUMNS_SQL = "SELECT " + RunRecordColumn.getColumnNameList() + " FROM " + "advRetRunRecord";
	public static final String RECYCLE_BIN_LOOKUP_SQL = "SELECT " + RecycleBinColumn.getNameList() + " FROM " + "recycleBin" + " WHERE " + "destination_id" + " = ? AND " + "parent_path" + " = ? AND " + "name" + " = ? AND " + "file_system_object_type" + " = ?";
	public static final String RECYCLE_BIN_EXPIRED_SQL = "SELECT " + RecycleBinColumn.getNameList() + " FROM " + "recycleBin" + " WHERE " + "destination_id" + " = ? AND " + "deleted_by_job_time" + " <= ? ORDER BY " + "parent_path" + " " + "DESC";
	public static final String COUNT_FILES_SQL = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = " + FileType.FILE.ordinal();
	public static final String INSERT_V2_DATA_SQL = "INSERT INTO v2Data (" + StringUtil.join((Object[]) BlockDB.V2_DATA_COLUMNS, ",") + ") VALUES("
			+ getPlaceholders(BlockDB.V2_DATA_COLUMNS.length) + ")";
	static final String DB_NAME;
	private static final String blockDbName;

	/**
	 * Only the checksum, crypto mode and crc are bound; parentDir is used only to build the
	 * returned key. Returns null when no row matches.
	 */
	public BlockKey getFirstFileData(byte[] checksum, byte cryptoMode, int crc, String parentDir) throws SQLException {
		SqlStatement statement = statements[SqlStatement3.GetFirstFileData.ordinal()].prepare(new Object[0]);
		PreparedStatement ps = statement.get(connection);
		ResultSet rs = null;
		int i = 1;
		try {
			ps.setBytes(i++, checksum);
			ps.setByte(i++, cryptoMode);
			ps.setInt(i++, crc);
			rs = ps.executeQuery();
			try {
				if (rs.next()) {
					return BlockKey.fromRow(rs, true, rootPath, parentDir, true);
				}
				return null;
			} finally {
				rs.close();
			}
		} catch (SQLException e) {
			if (rs != null) {
				rs.close();
			}
			throw e;
		} finally {
			statement.release(ps);
		}
	}

	/**
	 * Only the compressed size is bound; keyHex and compression are not used in the query.
	 */
	public BlockKey getFirstFileDataByID(String keyHex, String compression, long actualCompressedFileSize, String parentDir) throws SQLException {
		SqlStatement statement = statements[SqlStatement3.GetFirstFileDataByID.ordinal()].prepare(new Object[0]);
		PreparedStatement ps = statement.get(connection);
		ResultSet rs = null;
		int i = 1;
		try {
			ps.setLong(i++, actualCompressedFileSize);
			rs = ps.executeQuery();
			try {
				if (rs.next()) {
					return BlockKey.fromRow(rs, true, rootPath, parentDir, true);
				}
				return null;
			} finally {
				rs.close();
			}
		} catch (SQLException e) {
			if (rs != null) {
				rs.close();
			}
			throw e;
		} finally {
			statement.release(ps);
		}
	}

	private boolean isSupported() {
		return true;
	}

	/**
	 * Returns a one-character separator or null. A drive prefix such as "C:\" or a UNC prefix "\\"
	 * means backslash. A leading "/" means slash. Otherwise the first matching rule wins: ":\"
	 * anywhere or a trailing ":" gives backslash, then any backslash, then any slash. Returns null
	 * for a null or empty path, or for a path with no separator.
	 */
	public static String getPathSeparator(String pPath) {
		if (pPath == null || "".equals(pPath))
			return null;

		StringBuffer str = new StringBuffer(2);
		char separator = 0;
		if ((pPath.length() > 2 && pPath.charAt(1) == ':' && pPath.charAt(2) == '\\') || pPath.startsWith("\\\\"))
			separator = '\\';
		else if (pPath.charAt(0) == '/')
			separator = '/';
		else if (pPath.indexOf(":\\") != -1 || pPath.endsWith(":"))
			separator = '\\';
		else if (pPath.indexOf('\\') != -1)
			separator = '\\';
		else if (pPath.indexOf('/') != -1)
			separator = '/';
		else
			return null;

		str.append(separator);

		return str.toString();
	}

	public void checkIndexVersion() {
		try {
			// Any index version newer than 1460 is rejected, with one exception: version 1100
			// passes unless the backup set type is Office 365 Exchange Online. Versions at or
			// below 1460 pass without a check.
			if (VersionUtil.compare("1460", dbVersion) < 0) {
				if (dbVersion.equals("1100") && !"Office 365 Exchange Online".equals(bsTypeValue))
					return;
				throw new IndexVersionException("Current index version \"" + dbVersion + "\" is not compatible to supported " +
						"version \"" + "1460" + "\"", dbVersion, "1460");
			}
		} catch (Throwable tx) {
			throw sneakyThrow(tx);
		}
	}

	/**
	 * With crypto the maximum is 32 MB (33554432 bytes); without it, 256 MB (268435456 bytes).
	 */
	public static long getMaxBlockSize(boolean crypto) {
		final long MB = 1024 * 1024;
		return (crypto) ? 32 * MB : 256 * MB;
	}

	private String getTableSql(String tabName) {

		try {
			// Returns the stored CREATE statement of the named table or index, or null when it is
			// absent or cannot be read.
			PreparedStatement sql = connection.prepareStatement("SELECT sql FROM sqlite_master WHERE name = ?");
			try {
				sql.setString(1, tabName);
				ResultSet rs = sql.executeQuery();
				try {
					if (rs.next()) {
						return rs.getString(1);
					}
					else {
						return null;
					}
				} catch (Exception ignore) {
					// a failed read yields null
				} finally {
					rs.close();
				}
			} finally {
				sql.close();
			}
		} catch (Throwable tx) {
			throw sneakyThrow(tx);
		}
		return null;
	}

	private void renameTable(String oldTable, String newTable) {

		try {
			// The table names are concatenated into the SQL, so they must be valid identifiers.
			String newTableSql = "ALTER TABLE " + oldTable + " RENAME TO " + newTable;
			Statement st = connection.createStatement();
			try {
				st.executeUpdate(newTableSql);
			} finally {
				st.close();
			}
		} catch (Throwable tx) {
			throw sneakyThrow(tx);
		}
	}

	private synchronized void copyTable(String oldTable, String newTable) {

		try {
			// Copies rows by column position, so both tables need the same column count and order.
			String newTableSql = "INSERT INTO " + newTable + " SELECT * FROM " + oldTable;
			Statement st = connection.createStatement();
			try {
				st.executeUpdate(newTableSql);
			} finally {
				st.close();
			}
		} catch (Throwable tx) {
			throw sneakyThrow(tx);
		}
	}

	private void dropTable(String table) {
		try {
			String dropSql = "DROP TABLE IF EXISTS " + table;
			Statement st = connection.createStatement();
			try {
				st.executeUpdate(dropSql);
			} finally {
				st.close();
			}
		} catch (Throwable tx) {
			throw sneakyThrow(tx);
		}
	}

	/**
	 * @param job_id the job id; pass in oneDayInMilli to get the dummy backup job info
	 */
	public BackupJobInfoIterator getBackupJobInfo(long job_id) throws SQLException {
		// oneDayInMilli is the time parsed from the second day of 1970. A job_id equal to it
		// selects the dummy job query, which binds only a true flag; any other id binds the id and
		// then a false flag.
		boolean isDummy = oneDayInMilli == job_id;
		int i = isDummy ? SqlStatement3.GetDummyBackupJobInfo.ordinal() : SqlStatement3.GetBackupJobInfo.ordinal();
		SqlStatement statement = statements[i].prepare(new Object[0]);
		PreparedStatement ps = statement.get(connection);
		try {
			i = 1;
			if (isDummy) {
				ps.setBoolean(i++, true);
			}
			else {
				ps.setLong(i++, job_id);
				ps.setBoolean(i++, false);
			}
			ResultSet rs = ps.executeQuery();
			return new BackupJobInfoIterator(rs, ps, statement);
		} catch (SQLException e) {
			// The statement is released here only on failure. On success the returned iterator
			// owns the result set, the prepared statement and the pooled statement.
			statement.release(ps);
			throw e;
		}
	}

	/**
	 * @throws BackupFileVersionException if the current backup file version is not supported
	 */
	private void checkBackupFileVersion() {
		try {
			String sBFVersion = getInfoValue(SystemInfo.BF_VER.toString());
			// A missing or empty stored version is written as 10150. An older version is raised to
			// 10150, and a newer one is refused.
			if (sBFVersion == null || "".equals(sBFVersion)) {
				insertInfo(SystemInfo.BF_VER.toString(), Short.toString((short) 10150));
			} else {
				// A stored value that is not a number throws NumberFormatException, which is
				// rethrown unchanged.
				int nBFVersion = Integer.parseInt(sBFVersion);
				if (nBFVersion == 10150) {
					return;
				} else if (nBFVersion > 10150) {
					String sMsg = "Backup File version " + sBFVersion + " is not supported, " +
							"Please update backup client to the latest version";
					throw new BackupFileVersionException(sMsg, sBFVersion, String.valueOf(10150));
				} else if (nBFVersion < 10150) {
					updateInfo(SystemInfo.BF_VER.toString(), Short.toString((short) 10150));
				}
			}
		} catch (Throwable tx) {
			throw sneakyThrow(tx);
		}
	}

	private void checkPooledDestinationId(BackupEntry2 entry) {

		try {
			String sDstPoolId = entry.getLabel();

			// not pooled
			if ("".equals(sDstPoolId)) {
				return;
			}

			String sStoredDstPoolId = getInfoValue(SystemInfo.POOLED_DESTINATION_ID.toString());
			if (sStoredDstPoolId != null && !"".equals(sStoredDstPoolId)) // exist
			{
				if (sStoredDstPoolId.equals(sDstPoolId)) {
					return;
				}

				String sMsg = "New destination pool \"" + sDstPoolId + "\" has been created " +
						"but using backup data from deleted destination pool \"" + sStoredDstPoolId + "\", " +
						"please remove the remaining data in the destination pool.";
				throw new PoolDestinationException(sMsg, sDstPoolId, sStoredDstPoolId);
			} else {
				insertInfo(SystemInfo.POOLED_DESTINATION_ID.toString(), sDstPoolId);
			}
		} catch (Throwable tx) {
			throw sneakyThrow(tx);
		}
	}

	public void upgradeSchema(BackupEntry2 entry) {
		try {
			if (dbVersion.equals("1460")) {
				return; // no need to update
			}

			final int DBV_ADD_PPA_CMD_FOR_SP = Integer.parseInt("1100");

			final int DBV = Integer.parseInt(dbVersion);
			String alter_sql = "";

			// Indexes from 1300 up to 1305 cannot be upgraded in place and need their data
			// uploaded again.
			if (DBV >= Integer.parseInt("1300") && DBV < Integer.parseInt("1306")) {
				throw new IndexVersionException("Data needs to be reuploaded.", dbVersion, "1460");
			}

			// SharePoint columns
			if (DBV < DBV_ADD_PPA_CMD_FOR_SP)
			{
				alter_sql += "ALTER TABLE dir ADD COLUMN site_id TEXT;";
				alter_sql += "ALTER TABLE dir ADD COLUMN list_id TEXT;";
				alter_sql += "ALTER TABLE dir ADD COLUMN item_id TEXT;";
				alter_sql += "ALTER TABLE dir ADD COLUMN change_token TEXT;";
				alter_sql += "ALTER TABLE file ADD COLUMN site_id TEXT;";
				alter_sql += "ALTER TABLE file ADD COLUMN list_id TEXT;";
				alter_sql += "ALTER TABLE file ADD COLUMN item_id TEXT;";

			}

			// added change token column
			final int DBV_ADD_FILE_CHANGE_TOKEN = Integer.parseInt("1200");
			if (DBV < DBV_ADD_FILE_CHANGE_TOKEN) {
				alter_sql += "ALTER TABLE file ADD COLUMN change_token TEXT;";
			}

			// added change time columns on dir and file
			final int DBV_ADD_CHANGE_TIME = Integer.parseInt("1110");
			if (DBV < DBV_ADD_CHANGE_TIME) {
				alter_sql += "ALTER TABLE dir ADD COLUMN " + ColumnA.CHANGE_TIME.toColumnDefinition() + ";";
				alter_sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.CHANGE_TIME.toColumnDefinition() + ";";
			}

			// backup job record plus data id and compressed size columns in file
			final int DBV_CREATE_WHOLE_FILE_DATA = Integer.parseInt("1300");
			if (DBV < DBV_CREATE_WHOLE_FILE_DATA) {
				// insert a backup job record
				alter_sql += buildInsertBackupJobSql(entry.getStat(), true) + ";";

				alter_sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.DATA_ID.toColumnDefinition() + ";";
				alter_sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.ACTUAL_COMPRESSED_FILE_SIZE.toColumnDefinition() + ";";
			}

			// 1307
			final int DBV_IFDV3_MIGRATED = Integer.parseInt("1307");

			if (DBV < DBV_IFDV3_MIGRATED) {
				alter_sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.IFDV3_MIGRATED.toColumnDefinition() + ";";
			}

			// 1400
			final int DBV_WITH_PREVIEW = Integer.parseInt("1400");

			if (DBV < DBV_WITH_PREVIEW) {
				alter_sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.PREVIEW.toColumnDefinition() + ";";
			}

			// The lower bound is strict, so an index at exactly 1200 gets no shrink count column,
			// while 1201 through 1400 do.
			if (DBV < Integer.parseInt("1401") && DBV > DBV_ADD_FILE_CHANGE_TOKEN) {
				alter_sql += "ALTER TABLE blockFile ADD COLUMN " + BlockFileColumn.SHRINK_COUNT.getColumnDefinition() + ";";
			}

			final int DBV_WITH_IS_COMPLETED = Integer.parseInt("1402");
			// New completed columns are filled with 1, so rows that existed before the upgrade
			// count as finished.
			if (DBV < DBV_WITH_IS_COMPLETED && DBV > DBV_ADD_FILE_CHANGE_TOKEN) {
				// add completed column into chunk and wholeFileData
				alter_sql += "ALTER TABLE chunk ADD COLUMN " + ChunkColumn.COMPLETED.getDefinition() + ";";
				alter_sql += "ALTER TABLE wholeFileData ADD COLUMN " + WholeFileDataColumn.COMPLETED.getDefinition() + ";";
				// then mark all existing rows as completed
				alter_sql += "UPDATE chunk SET " + ChunkColumn.COMPLETED.getColumnName() + " = 1;";
				alter_sql += "UPDATE wholeFileData SET " + WholeFileDataColumn.COMPLETED.getColumnName() + " = 1;";
			}

			// reset the deleted job markers
			boolean needClearDeletedJob = false;
			Integer.parseInt("1410");

			final int DBV_WITH_RESET_DELETED_JOB_V3 = Integer.parseInt("1450");
			// The deleted job reset applies only to versions from 1201 through 1449.
			if (DBV < DBV_WITH_RESET_DELETED_JOB_V3 && DBV > DBV_ADD_FILE_CHANGE_TOKEN) {
				needClearDeletedJob = true;
			}

			if (needClearDeletedJob) {
				// Every backup job has its deleted_by_job cleared to -1.
				alter_sql += "UPDATE backupJob SET " + BackupJobColumn.DELETED_BY_JOB.getColumnName() + " = " + (-1l) + ";";
				needClearDeletedJob = true;
			}

			// The recycle bin column is added only when the recycle bin is enabled at upgrade
			// time.
			if (DBV < Integer.parseInt("1430") && recycleBinEnabled) {
				alter_sql += "ALTER TABLE recycleBin ADD COLUMN " + RecycleBinColumn.DELETE_DELAY_DAY_WHEN_RECYCLE_BIN_DISABLED.getNameAndDefinition() + ";";
			}

			if (DBV < Integer.parseInt("1431")) {
				alter_sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.RESTORE_DRILL_STATUS.toColumnDefinition() + ";";
				alter_sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.RESTORE_DRILL_STATUS_REASON.toColumnDefinition() + ";";
				alter_sql += "ALTER TABLE file ADD COLUMN " + FileColumn2.RESTORE_DRILL_JOB.toColumnDefinition() + ";";

				// The chunk and wholeFileData restore drill columns are added only from version
				// 1200 up; the file columns are added for every version below 1431.
				if (DBV >= DBV_ADD_FILE_CHANGE_TOKEN) {
					alter_sql += "ALTER TABLE chunk ADD COLUMN " + ChunkColumn.RESTORE_DRILL_STATUS.getDefinition() + ";";
					alter_sql += "ALTER TABLE chunk ADD COLUMN " + ChunkColumn.RESTORE_DRILL_STATUS_REASON.getDefinition() + ";";
					alter_sql += "ALTER TABLE chunk ADD COLUMN " + ChunkColumn.RESTORE_DRILL_JOB.getDefinition() + ";";

					alter_sql += "ALTER TABLE wholeFileData ADD COLUMN " + WholeFileDataColumn.RESTORE_DRILL_STATUS.getDefinition() + ";";
					alter_sql += "ALTER TABLE wholeFileData ADD COLUMN " + WholeFileDataColumn.RESTORE_DRILL_STATUS_REASON.getDefinition() + ";";
					alter_sql += "ALTER TABLE wholeFileData ADD COLUMN " + WholeFileDataColumn.RESTORE_DRILL_JOB.getDefinition() + ";";
				}
			}

			// clear backup_in_job of root files named '$...' with crypto == -1
			final int DBV_WITH_PURGE_V2_FIX = Integer.parseInt("1440");
			if (DBV < DBV_WITH_PURGE_V2_FIX) {
				// When migrateToDataAreaForced is set, a constraint conflict in this update
				// replaces the row; otherwise it rolls back the whole transaction.
				String sInsertOrReplace = (migrateToDataAreaForced) ? "OR REPLACE " : "OR ROLLBACK ";
				alter_sql += "UPDATE " + sInsertOrReplace + "file" + " SET " + FileColumn2.BACKUP_IN_JOB.getColumnName() + " = 0 WHERE " + FileColumn2.ID.getColumnName() + " IN ( SELECT " + "file" + "." + FileColumn2.ID.getColumnName() +
						" FROM " + "file" + " INNER JOIN " + "dirPath" + " ON " + "dirPath" + "." + DirPathColumn.ID.getColumnName() + " = " + "file" + "." + FileColumn2.PARENT_ID.getColumnName() +
						" WHERE " + "dirPath" + "." + DirPathColumn.PATH.getColumnName() + " = ''" + " AND " + "file" + "." + FileColumn2.NAME.getColumnName() + " LIKE '$%' AND " + "file" + "." + FileColumn2.CRYPTO.getColumnName() + " = -1);";
			}

			// crc and validation checksum columns in blockFile
			final int DBV_WITH_LOCAL_TIME = Integer.parseInt("1460");
			if (DBV < DBV_WITH_LOCAL_TIME && DBV >= DBV_ADD_FILE_CHANGE_TOKEN) {
				// Versions from 1200 up to 1459 get the crc and validation checksum columns on
				// blockFile; anything older is left without them.
				alter_sql += "ALTER TABLE blockFile ADD COLUMN " + BlockFileColumn.CRC.getColumnDefinition() + ";";

				alter_sql += "ALTER TABLE blockFile ADD COLUMN " + BlockFileColumn.VALIDATION_CHECKSUM.getColumnDefinition() + ";";
			}

			// An empty batch means nothing applies to this version, so the stored index version is
			// left unchanged.
			if ("".equals(alter_sql)) {
				return;
			}

			// All collected statements run as one semicolon-joined executeUpdate, so every step
			// above must end with ";" and the order of appends is the order of execution.
			Statement statement = connection.createStatement();
			try {
				statement.executeUpdate(alter_sql);
			} finally {
				statement.close();
			}

			// Recorded only after the batch succeeds, so a failed upgrade leaves no reset marker
			// behind.
			if (needClearDeletedJob) {
				getOrCreateInfo("deleted_job_reset_completed", Boolean.FALSE.toString());
			}

			// The index version is bumped only after the batch has run, so a failure here lets the
			// next open retry the upgrade from the old version.
			updateInfo(SystemInfo.INDEX_VERSION.toString(), "1460");
			refresh(true);
		} catch (Throwable tx) {
			throw sneakyThrow(tx);
		}
	}

	public BackupResultSet getSharePointEntry(long job_id, String path, String list_id, String item_id) throws SQLException {
		BackupResultSet rs = null;
		ResultSet result = null;
		SqlStatement statement = null;
		PreparedStatement ps = null;
		int i = 1;

		statement = statements[SqlStatement3.GetSharePointDir.ordinal()].prepare(new Object[0]);
		ps = statement.get(connection);
		try {
			ps.setString(i++, path);
			ps.setString(i++, list_id);
			ps.setString(i++, item_id);
			ps.setLong(i++, job_id);

			result = ps.executeQuery();
			rs = new BackupResultSet(dbName, result, ps, true, statement, this);
		} catch (SQLException e) {
			if (result != null) {
				result.close();
			}
			statement.release(ps);
			throw e;
		}

		// The dir query runs first. Only when it returns no row is its result set closed and the
		// file query run with the same four parameters.
		try {
			// return the result if there is dir result
			if (rs.hasNext()) {
				return rs;
			}
		} catch (Exception e) {
			rs.close();
			throw new SQLException(e);
		}

		rs.close();

		i = 1;
		statement = statements[SqlStatement3.GetSharePointFile.ordinal()].prepare(new Object[0]);
		ps = statement.get(connection);
		try {
			ps.setString(i++, path);
			ps.setString(i++, list_id);
			ps.setString(i++, item_id);
			ps.setLong(i++, job_id);

			result = ps.executeQuery();
			return new BackupResultSet(dbName, result, ps, false, statement, this);
		} catch (SQLException e) {
			if (result != null) {
				result.close();
			}
			statement.release(ps);
			throw e;
		}
	}

	/**
	 * @return the row id of the dir, or -1 if not found
	 */
	public long getDirRowId(long job_id, String path) {
		try {
			// check the parent
			int parent_id = getParentId(path);
			// obtain the name
			String sName = normalizePath(path);
			// An unnormalizable path is an error rather than a -1 result.
			if (sName == null) {
				throw new Exception("[BlockDB.getDirRowID] sName == null");
			}
			SqlStatement statement = statements[SqlStatement3.GetDirRowID.ordinal()].prepare(new Object[0]);
			PreparedStatement ps = statement.get(connection);
			try {
				int i = 1;
				ps.setInt(i++, parent_id);
				ps.setString(i++, sName);
				ps.setLong(i++, job_id);
				ResultSet result = ps.executeQuery();
				try {
					if (result.next()) {
						return result.getLong(1);
					}
				} finally {
					result.close();
				}
			} finally {
				statement.release(ps);
			}
		} catch (Throwable tx) {
			throw sneakyThrow(tx);
		}
		return -1;
	}

	public String getDestinationPoolId() {
		return dbName;
	}

	public int getMaxBlockSequence(long job_id) throws SQLException {
		return findMaxBlockSequence(job_id, false);
	}

	public int findMaxBlockSequence(long job_id, boolean retrieve) throws SQLException {
		SqlStatement statement = statements[SqlStatement3.GetMaxBlockSequence.ordinal()].prepare(new Object[0]);
		PreparedStatement ps = statement.get(connection);
		try {
			int i = 1;
			ps.setLong(i++, job_id);
			ResultSet result = ps.executeQuery();
			try {
				if (result.next()) {
					return result.getInt(1);
				}
			} finally {
				result.close();
			}
		} finally {
			statement.release(ps);
		}
		// When retrieve is false and the job has no row, the result is -1. Otherwise the sequence
		// is computed from the file and block tables.
		if (!retrieve) {
			return -1;
		}
		return computeMaxBlockSequence(job_id);
	}

	public int computeMaxBlockSequence(long job_id) throws SQLException {
		int max_seq = -1;
		SqlStatement statement = statements[SqlStatement3.GetMaxBlockSequenceFromFileAndBlockTable.ordinal()].prepare(new Object[0]);
		PreparedStatement ps = statement.get(connection);
		try {
			int i = 1;
			ps.setLong(i++, job_id);
			ps.setLong(i++, job_id);
			ResultSet result = ps.executeQuery();
			try {
				if (result.next()) {
					max_seq = result.getInt(1);
				}
			} finally {
				result.close();
			}
		} finally {
			statement.release(ps);
		}
		// Only a sequence of 0 or more is written back. ensureMaxBlockSequence never lowers the
		// stored value.
		if (max_seq >= 0) {
			ensureMaxBlockSequence(job_id, max_seq);
		}
		return max_seq;
	}

	public void updateMaxBlockSequence(long job_id, int max_seq) throws SQLException {
		SqlStatement statement = statements[SqlStatement3.UpdateMaxBlockSequence.ordinal()].prepare(new Object[0]);
		PreparedStatement ps = statement.get(connection);
		try {
			int i = 1;
			ps.setInt(i++, max_seq);
			ps.setLong(i++, job_id);
			ps.executeUpdate();
		} finally {
			statement.release(ps);
		}
	}

	/**
	 * This is synchronized so that the read and the conditional update are not interleaved by
	 * other synchronized writers on this instance.
	 */
	public synchronized void ensureMaxBlockSequence(long job_id, int block_seq) throws SQLException {
		if (block_seq < 0) {
			return;
		}
		// When the job has no row, the stored maximum reads as -1, so any sequence of 0 or more
		// triggers an update.
		if (getMaxBlockSequence(job_id) < block_seq) {
			updateMaxBlockSequence(job_id, block_seq);
		}
	}

	public List getExistingJobs(JobCategory category) throws SQLException {
		List l = new LinkedList();

		SqlStatement statement = null;
		int i = 1;

		statement = statements[(category != null) ? SqlStatement3.GetExistingJobsByType.ordinal() : SqlStatement3.GetExistingJobs.ordinal()].prepare(new Object[0]);
		PreparedStatement ps = statement.get(connection);
		try {
			if (category != null) {
				ps.setInt(i++, category.getValue());
			}
			ResultSet result = ps.executeQuery();
			// Each row is read as job id, deleted by job and category, in that column order.
			while (result.next()) {
				l.add(new DeletedJob(result.getLong(1), result.getLong(2), result.getInt(3)));
			}
		} finally {
			statement.release(ps);
		}
		return l;
	}

	/**
	 * @return the deleted_by_job value of the job, or -1 if none
	 */
	public long getDeletedByJob(long job_id) throws SQLException {
		SqlStatement statement = statements[SqlStatement3.GetDeletedByJob.ordinal()].prepare(new Object[0]);
		PreparedStatement pstmt = statement.get(connection);
		int i = 1;
		try {
			pstmt.setLong(i++, job_id);
			ResultSet rs = pstmt.executeQuery();
			try {
				if (rs.next()) {
					// If reading the column fails, the exception is swallowed and the method
					// returns -1.
					return rs.getLong("deleted_by_job");
				}
			} catch (Exception ignore) {
				// a failed read yields -1
			} finally {
				rs.close();
			}
		} finally {
			statement.release(pstmt);
		}

		return -1;
	}

	public synchronized void insertDeletedByJob(long job_id, JobCategory category, BlockDbConfig config, CloudConfig cloud) throws SQLException {
		SqlStatement statement = statements[SqlStatement3.InsertDeletedByJob.ordinal()].prepare(new Object[0]);
		PreparedStatement ps = statement.get(connection);
		try {
			int i = 1;
			ps.setLong(i++, job_id);
			// A new job row starts with -1 in its second and third fields, the third being a long.
			ps.setInt(i++, -1);
			ps.setLong(i++, -1L);
			ps.setInt(i++, category.getValue());
			ps.setInt(i++, config.getValue());
			ps.setString(i++, cloud.getName());

			ps.executeUpdate();
		} finally {
			statement.release(ps);
		}
		markChanged();
	}

	public void updateDeletedByJob(long job_id, long deleted_by_job) throws SQLException {
		SqlStatement statement = statements[SqlStatement3.UpdateDeletedByJob.ordinal()].prepare(new Object[0]);
		PreparedStatement ps = statement.get(connection);
		try {
			int i = 1;
			// The job id is bound before deleted_by_job, so the prepared statement's placeholder
			// order must match this.
			ps.setLong(i++, job_id);
			ps.setLong(i++, deleted_by_job);
			ps.executeUpdate();
		} finally {
			statement.release(ps);
		}
		markChanged();
	}

	public synchronized void insertV2V3Migrate(long job_id, long file_id) throws SQLException {
		SqlStatement s = statements[SqlStatement3.InsertV2V3MigrateTable.ordinal()].prepare(new Object[0]);
		PreparedStatement ps = s.get(connection);
		try {
			int i = 1;
			// The file id is bound before the job id.
			ps.setLong(i++, file_id);
			ps.setLong(i++, job_id);
			ps.executeUpdate();
		} finally {
			s.release(ps);
		}
		markChanged();
	}

}
