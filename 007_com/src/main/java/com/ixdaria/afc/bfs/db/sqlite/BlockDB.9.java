package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.bfs.BackupBlockInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileStore;
import com.ixdaria.afc.bfs.ChunkIdCollector;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.openbfs.BackupLink;
import com.ixdaria.afc.db.sqlite.SQLiteDB;
import com.ixdaria.afc.delta.ChunkEntry;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.sqlite.SQLiteErrorCode;
import org.sqlite.SQLiteException;
import org.sqlite.core.CoreStatement;

/**
 * A SQLite-backed store for backup file, dir, chunk and block records. Pooled prepared statements
 * are indexed by SQLStatement ordinal, so the statements array must follow that enum's order.
 */
public class BlockDB extends SQLiteDB implements BackupFileStore, BackupDBConstant {
	/**
	 * True only when the system property is "true", in any case. A missing property gives false.
	 */
	public static final boolean FIX_MISSING_JOBS_WHEN_OPEN_INDEX = "true"
			.equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
	public static Map<String, String> sharedStringMap = new HashMap<>();
	private static final long EARLIEST_BACKUP_JOB = BackupFile.encodeBackupJob("1970-01-02-00-00-00");
	private static final BackupDBConstant.DIR_COLUMNS[] DIR_COLUMN_VALUES = BackupDBConstant.DIR_COLUMNS.values();
	/**
	 * The number of placeholders equals the number of insert columns, so the binding order must
	 * follow DIR_INSERT_COLUMNS.
	 */
	static final String INSERT_DIR_SQL = "INSERT INTO dir (" + StringUtil.merge(BlockDB.DIR_INSERT_COLUMNS, ",") + ") VALUES("
			+ placeholders(BlockDB.DIR_INSERT_COLUMNS.length) + ")";
	static final String SELECT_FILE_ID_SQL = "SELECT " + BackupDBConstant.FILE_COLUMNS.ID
			+ " FROM file WHERE file.parent_id = ? AND file.name = ? AND file.backup_in_job = ? AND file.backup_by_job = ? AND file.type = ? LIMIT 1";

	public final static String SELECT_RECYCLE_BIN_SQL = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin " + "WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

	public static final String selectAllRecycleBinSql = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";
	
	private final StatementTemplate[] statements;
	/**
	 * Holds at most 100 chunk-key to block-ID entries, and is shared by all threads using this
	 * instance.
	 */
	private final Cache2<String, Long> blockCache = new BoundedCache<String, Long>(100);
	private String rootPath = null;
	private static final String PRESET_TEXT;
	
	/**
	 * The pooled statement is always returned, even on failure. Any throwable is rethrown through
	 * rethrow$.
	 */
	public void createUniqueFileChunkMapIndex() {
		try {
			StatementTemplate template = statements[SQLStatement.CreateUniqueFileChunkMapIndex.ordinal()];
			PreparedStatementPool pool = template.getPool(new Object[0]);
			PreparedStatement stmt = pool.getStatement(connection);
			try {
				stmt.executeUpdate();
			} finally {
				pool.returnStatement(stmt);
			}
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	public void createChunkChecksumIndex() {
		try {
			StatementTemplate template = statements[SQLStatement.CreateChunkChecksumIndex.ordinal()];
			PreparedStatementPool pool = template.getPool(new Object[0]);
			PreparedStatement stmt = pool.getStatement(connection);
			try {
				stmt.executeUpdate();
			} finally {
				pool.returnStatement(stmt);
			}
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	public void createChunkBlockIndex() {
		try {
			StatementTemplate template = statements[SQLStatement.CreateChunkBlockIndex.ordinal()];
			PreparedStatementPool pool = template.getPool(new Object[0]);
			PreparedStatement stmt = pool.getStatement(connection);
			try {
				stmt.executeUpdate();
			} finally {
				pool.returnStatement(stmt);
			}
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	public void createWholeFileDataChecksumIndex() {
		try {
			StatementTemplate template = statements[SQLStatement.CreateWholeFileDataChecksumIndex.ordinal()];
			PreparedStatementPool pool = template.getPool(new Object[0]);
			PreparedStatement stmt = pool.getStatement(connection);
			try {
				stmt.executeUpdate();
			} finally {
				pool.returnStatement(stmt);
			}
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	public void createWholeFileDataBlockIndex() {
		try {
			StatementTemplate template = statements[SQLStatement.CreateWholeFileDataBlockIndex.ordinal()];
			PreparedStatementPool pool = template.getPool(new Object[0]);
			PreparedStatement stmt = pool.getStatement(connection);
			try {
				stmt.executeUpdate();
			} finally {
				pool.returnStatement(stmt);
			}
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	public void createFileDataIdIndex() {
		try {
			// IF NOT EXISTS makes repeated calls harmless once the index is there.
			String sql = "CREATE INDEX IF NOT EXISTS fileDataIDIndex ON file(data_id, backup_by_job)";
			Statement stmt = connection.createStatement();
			try {
				stmt.executeUpdate(sql);
			} finally {
				stmt.close();
			}
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	public void createFileChunkMapChunkIdIndex() {
		try {
			String sql = "CREATE INDEX IF NOT EXISTS fileChunkMapChunkIDIndex ON fileChunkMap(chunk_id)";
			Statement stmt = connection.createStatement();
			try {
				stmt.executeUpdate(sql);
			} finally {
				stmt.close();
			}
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	public DatabaseBackupFileIterator listBackupFiles(long bkupJobId, int wutDirId, long inBkupJobId) throws SQLException {
		int paramIDx = 1;

		// A negative inBkupJobId selects the statement with two parameters. Zero or above selects
		// the one that binds it as a third parameter.
		SQLStatement sqlStmt = (inBkupJobId >= 0) ? SQLStatement.GetFirstBackupFilesWithExcludeFileID : SQLStatement.GetBackupFiles;
		PreparedStatementPool pool = statements[sqlStmt.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);

		try {
			stmt.setLong(paramIDx++, bkupJobId);
			stmt.setInt(paramIDx++, wutDirId);
			if (inBkupJobId >= 0) {
				stmt.setLong(paramIDx++, inBkupJobId);
			}

			ResultSet rs = stmt.executeQuery();
			// On success the statement is not returned here. The iterator takes the result set,
			// the statement and the pool, and owns them from then on. The statement goes back to
			// the pool here only when binding or the query fails.
			return new DatabaseBackupFileIterator(rootPath, rs, stmt, false, pool, this);
		} catch (SQLException e) {
			pool.returnStatement(stmt);
			throw e;
		}
	}

	public DatabaseBackupFileIterator listBackupFilesByBackupJob(long bkupJobId) throws SQLException {
		int paramIDx = 1;

		SQLStatement sqlStmt = SQLStatement.GetBackupFilesByByJob;
		PreparedStatementPool pool = statements[sqlStmt.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);

		try {
			stmt.setLong(paramIDx++, bkupJobId);

			ResultSet rs = stmt.executeQuery();
			return new DatabaseBackupFileIterator(rootPath, rs, stmt, false, pool, this);
		} catch (SQLException e) {
			pool.returnStatement(stmt);
			throw e;
		}
	}

	/**
	 * Falls back to the full path when FileUtil.getName gives null or an empty name, so a name is
	 * always bound.
	 */
	private static String baseName(String fullPath) {
		String name = FileUtil.getName(fullPath);
		if (name == null || "".equals(name)) {
			return fullPath;
		}
		return name;
	}

	public void retainBackupFile(BackupFile bi, long bkupJobId, String hashedName, String toDirFilename) throws SQLException {
		if (BackupFile.isDir(bi.getTypeCode())) {
			retainDir(bi, bkupJobId);
		} else {
			retainFile(bi, bkupJobId, hashedName, toDirFilename);
		}
	}

	private void retainDir(BackupFile bi, long bkupJobId) throws SQLException {
		SQLStatement sqlStmt = SQLStatement.RetainDir;
		PreparedStatementPool pool = statements[sqlStmt.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);

		try {
			int paramIDx = 1;
			stmt.setLong(paramIDx++, bkupJobId);
			int wutDirId = bi.getIndexParentDirID();
			// A parent dir ID of -1 means it is not yet known, so it is looked up from the full
			// path.
			if (wutDirId == -1) {
				wutDirId = getParentDirId(bi.getFullPath());
			}
			stmt.setInt(paramIDx++, wutDirId);
			stmt.setString(paramIDx++, bi.getName());

			stmt.setLong(paramIDx++, bi.getLongInBackupJob());
			stmt.setLong(paramIDx++, bi.getLongBackupJob());
			
			stmt.executeUpdate();
		} finally {
			pool.returnStatement(stmt);
		}
		// This is called only after a successful update. An exception skips it, though the
		// statement is still returned to the pool.
		afterWrite();
	}

	private void retainFile(BackupFile bi, long bkupJobId, String hashedName, String backupFileName) throws SQLException {
		SQLStatement sqlStmt = SQLStatement.RetainFile;

		PreparedStatementPool pool = statements[sqlStmt.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);

		try {
			int paramIDx = 1;
			stmt.setLong(paramIDx++, bkupJobId);
			stmt.setString(paramIDx++, hashedName);
			stmt.setString(paramIDx++, backupFileName);
			
			int wutDirId = bi.getIndexParentDirID();
			if (wutDirId == -1) {
				wutDirId = getParentDirId(bi.getFullPath());
			}
			stmt.setInt(paramIDx++, wutDirId);

			stmt.setString(paramIDx++, bi.getName());

			stmt.setLong(paramIDx++, bi.getLongInBackupJob());
			stmt.setLong(paramIDx++, bi.getLongBackupJob());

			stmt.setLong(paramIDx++, bi.getTypeCode());
			
			stmt.executeUpdate();
		} finally {
			pool.returnStatement(stmt);
		}
		afterWrite();
	}

	public void updateFileBlocks(BackupFile bi) throws SQLException {
		String fname = baseName(bi.getFullPath());
		Integer wutParentDirId = bi.getIndexParentDirID();
		if (wutParentDirId == -1) {
			wutParentDirId = getParentDirId(bi.getFullPath());
		}
		List chunkInfo = bi.getChunks();
		byte[] data = BackupFile.writeChunkInfo(chunkInfo);
		List<?> infoList = bi.getBackupBlockInfos();
		// 5 bytes per block info
		byte[] b = new byte[infoList.size() * 5];
		if (infoList.size() > 0) {
			int pos = 0;
			for (Iterator<?> iter = infoList.iterator(); iter.hasNext();) {
				BackupBlockInfo info = (BackupBlockInfo) iter.next();
				pos = ByteUtil.writeInt(info.getBlockIndex(), b, pos);
				pos = ByteUtil.writeByte(info.getBlockState(), b, pos);
			}
		}

		SQLStatement sqlStmt = SQLStatement.UpdateFileBlocks;
		PreparedStatementPool pool = statements[sqlStmt.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			int idx = 1;
			stmt.setLong(idx++, bi.getFileSize());
			stmt.setInt(idx++, chunkInfo.size());
			stmt.setBytes(idx++, data);
			stmt.setInt(idx++, bi.getBlockSeq());
			stmt.setInt(idx++, bi.getBlockStart());
			stmt.setInt(idx++, bi.getBlockLength());

			stmt.setInt(idx++, bi.getNumOfDeletedSharedBlocks());

			stmt.setInt(idx++, infoList.size());
			stmt.setBytes(idx++, b);
			stmt.setBoolean(idx++, bi.isV6DataInV7Format());
			stmt.setBoolean(idx++, bi.isInMigrateDummyJob());

			// These last five values identify the row to update: parent dir, name, in-job, by-job
			// and type.
			stmt.setInt(idx++, wutParentDirId);
			stmt.setString(idx++, fname);

			stmt.setLong(idx++, bi.getLongInBackupJob());
			stmt.setLong(idx++, bi.getLongBackupJob());
			stmt.setByte(idx++, bi.getTypeCode());
			
			stmt.executeUpdate();
		} finally {
			pool.returnStatement(stmt);
		}
		afterWrite();
	}

	// This is used to update the data type of any file types (file, dir, links)
	// with the neccessary fields
	public void updateLinkFile(BackupFile bf, BackupFile link, boolean reverseLinkOnly) throws SQLException {

		String fname = baseName(bf.getFullPath());
		Integer wutParentDirId = bf.getIndexParentDirID();
		if (wutParentDirId == -1) {
			wutParentDirId = getParentDirId(bf.getFullPath());
		}

		// In this branch only the reverse link changes. Type, hashed path and target are left as
		// they were.
		if (reverseLinkOnly) {
			PreparedStatementPool pool = statements[SQLStatement.UpdateLinkFileReverseOnly.ordinal()].getPool(new Object[0]);
			PreparedStatement stmt = pool.getStatement(connection);

			try {
				int idx = 1;
				stmt.setString(idx++, link.getReverseLink());

				stmt.setInt(idx++, wutParentDirId);
				stmt.setString(idx++, fname);

				stmt.setLong(idx++, bf.getLongInBackupJob());
				stmt.setLong(idx++, bf.getLongBackupJob());	
				stmt.setByte(idx++, bf.getTypeCode());

				stmt.executeUpdate();
			} finally {
				pool.returnStatement(stmt);
			}
		} else {
			String target = link.getTarget();
			// If the safe CSV conversion fails, the raw target is stored unchanged.
			if (link.isLinkFile() || link.isLinkChecksumFile()) {
				try {
					target = BackupLink.toSafeCsv(target);
				} catch (Throwable t) {
					// ignore conversion error
				}
			}

			PreparedStatementPool pool = statements[SQLStatement.UpdateLinkFile.ordinal()].getPool(new Object[0]);
			PreparedStatement stmt = pool.getStatement(connection);

			try {
				int idx = 1;
				stmt.setByte(idx++, link.getTypeCode());
				stmt.setString(idx++, link.getHashedPath());
				stmt.setString(idx++, target);
				stmt.setString(idx++, link.getReverseLink());

				stmt.setInt(idx++, wutParentDirId);
				stmt.setString(idx++, fname);

				stmt.setLong(idx++, bf.getLongInBackupJob());
				stmt.setLong(idx++, bf.getLongBackupJob());
				
				stmt.setByte(idx++, bf.getTypeCode());
			
				stmt.executeUpdate();
			} finally {
				pool.returnStatement(stmt);
			}
		}
		afterWrite();
	}

	public void updateFileData(FileChunk chk) throws SQLException {
		Long ret = resolveChunkId(chk);
		chk.setBlockID(ret);
		// An unresolved or non-positive block ID stops the update before any wholeFileTable entry
		// is written.
		if (chk.getBlockID() <= 0) {
			throw new RuntimeException("No valid block found before update wholeFileTable entry");
		}

		PreparedStatementPool pool = statements[SQLStatement.UpdateFileData.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		try {
			int paramIDx = 1;
			stmt.setLong(paramIDx++, ret);
			stmt.setLong(paramIDx++, chk.getOffset());
			stmt.setLong(paramIDx++, chk.getChunkID());
			stmt.executeUpdate();
		} finally {
			pool.returnStatement(stmt);
		}
		afterWrite();
	}

	public void deleteFileData(long dataId) throws SQLException {
		PreparedStatementPool pool = statements[SQLStatement.DeleteFileData.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		int paramIDx = 1;

		try {
			stmt.setLong(paramIDx++, dataId);
			stmt.executeUpdate();
		} finally {
			pool.returnStatement(stmt);
		}
		afterWrite();
	}

	public synchronized long insertWholeFileData(FileChunk chk) throws SQLException {
		String subst = "";

		PreparedStatementPool pool;
		PreparedStatement stmt;

		pool = statements[SQLStatement.InsertWholeFileData.ordinal()].getPool(new Object[0]);
		stmt = pool.getStatement(connection);
		int paramIDx = 1;
		try {
			stmt.setLong(paramIDx++, chk.getOffset());
			stmt.setInt(paramIDx++, chk.getLength());
			stmt.setInt(paramIDx++, chk.getOriginalLength());
			stmt.setLong(paramIDx++, chk.getCrypto());

			stmt.setBytes(paramIDx++, chk.getRawChecksum());
			stmt.setByte(paramIDx++, chk.getRawChecksumType());
			stmt.setBytes(paramIDx++, chk.getChecksum());
			stmt.setByte(paramIDx++, chk.getChecksumType());

			stmt.setLong(paramIDx++, chk.getBlockID());

			// 0 means encryptable, 1 means non-encryptable
			int isNonEncryptable = (chk.isDummyType() || !chk.isSupportBlockEncrypt()) ? 1 : 0;
			stmt.setInt(paramIDx++, isNonEncryptable);
			
			// restore drill info
			stmt.setInt(paramIDx++, chk.getRestoreDrillStatus().ordinal());
			stmt.setInt(paramIDx++, chk.getRestoreDrillStatusReason().ordinal());
			stmt.setLong(paramIDx++, chk.getRestoreDrillJob());
			
			
			stmt.executeUpdate();

			// The generated key has to be read from the same statement before it goes back to the
			// pool. The pool is only released in the finally block, after this read.
			ResultSet retKey = stmt.getGeneratedKeys();
			try {
				if (retKey.next()) {
					long dataID = retKey.getLong(1);
					afterWrite();
					return dataID;
				}
			} finally {
				retKey.close();
			}
		} catch (SQLiteException e) {
			throw withStatementInfo(null, stmt, e);
		} finally {
			pool.returnStatement(stmt);
		}
		// This is reached only when the insert ran but returned no generated key. The statement
		// has already been returned to the pool by then.
		throw new SQLException("Cannot insert whole file data: " + chk);
	}
	
	/**
	 * The original SQLite result code is kept, so callers that branch on the error code still
	 * work. Only the message gains the statement and autoincrement details.
	 */
	private SQLiteException withStatementInfo(String preset, PreparedStatement stmt, SQLiteException e) {
		SQLiteErrorCode code = e.getResultCode();
		String msg = e.getMessage();
		if (preset != null) {
			msg += preset;
		}
		if (stmt instanceof CoreStatement) {
			CoreStatement cst = (CoreStatement) stmt;
			msg += " " + cst.getInfo();
		}
		msg += " autoinc:" + getAutoincrementInfo();
		return new SQLiteException(msg, code);
	}

	/**
	 * The binding order must match the column list in the comment below. Unlike
	 * insertWholeFileData, this also binds the chunk type.
	 */
	public synchronized long insertChunk(FileChunk chk) throws SQLException {
		PreparedStatementPool pool;
		PreparedStatement stmt;

		pool = statements[SQLStatement.InsertChunk.ordinal()].getPool(new Object[0]);
		stmt = pool.getStatement(connection);
		int paramIDx = 1;
		try {
			// offset, length, originalLength, crypto, type, rawChecksum, rawChecksumType, checksum, checksumType, blockID, isNonEncryptable
			stmt.setLong(paramIDx++, chk.getOffset());
			stmt.setInt(paramIDx++, chk.getLength());
			stmt.setInt(paramIDx++, chk.getOriginalLength());
			stmt.setLong(paramIDx++, chk.getCrypto());
			stmt.setLong(paramIDx++, chk.getType());

			stmt.setBytes(paramIDx++, chk.getRawChecksum());
			stmt.setByte(paramIDx++, chk.getRawChecksumType());
			stmt.setBytes(paramIDx++, chk.getChecksum());
			stmt.setByte(paramIDx++, chk.getChecksumType());

			stmt.setLong(paramIDx++, chk.getBlockID());

			// 0 means encryptable, 1 means non-encryptable
			int isNonEncryptable = (chk.isDummyType() || !chk.isSupportBlockEncrypt()) ? 1 : 0;
			stmt.setInt(paramIDx++, isNonEncryptable);
			
			// restore drill info
			stmt.setInt(paramIDx++, chk.getRestoreDrillStatus().ordinal());
			stmt.setInt(paramIDx++, chk.getRestoreDrillStatusReason().ordinal());
			stmt.setLong(paramIDx++, chk.getRestoreDrillJob());
			
			stmt.executeUpdate();

			ResultSet retKey = stmt.getGeneratedKeys();
			try {
				if (retKey.next()) {
					long dataID = retKey.getLong(1);
					afterWrite();
					return dataID;
				}
			} finally {
				retKey.close();
			}
		} catch (SQLiteException e) {
			throw withStatementInfo(null, stmt, e);
		} finally {
			// The pool is always non-null here, because it is assigned before the try block.
			if (pool != null) {
				pool.returnStatement(stmt);
			} else {
				stmt.close();
			}
		}
		throw new SQLException("Cannot insert chunk: " + chk);
	}

	/**
	 * The order matters: the block must be resolved first, then the chunk row, then the map row. A
	 * shared block gets only a whole-file data row and no fileChunkMap entry.
	 */
	public synchronized void addChunkToMap(FileChunk chk) throws SQLException {
		if (chk.getBlockID() <= 0) {
			chk.setBlockID(resolveChunkId(chk));
		}

		if (chk.getBlockID() <= 0) {
			throw new RuntimeException("No valid block found before add to map");
		}

		if (chk.isSharedBlock()) {
			if (chk.getChunkID() <= 0) {
				chk.setChunkID(insertWholeFileData(chk));
			}
		} else {
			// A dummy chunk reuses an existing chunk row with the same raw checksum, checksum type
			// and original length, rather than inserting a duplicate.
			if (chk.getChunkID() <= 0 && chk.isDummyType()) {
				ChunkEntry entry = lookupFromTable(chk.getRawChecksum(), chk.getRawChecksumType(), chk.getOriginalLength());
				if (entry != null) {
					chk.setChunkID(entry.getChunkID());
				}
			}

			if (chk.getChunkID() <= 0) {
				chk.setChunkID(insertChunk(chk));
			}

			// Both the lookup and the insert can leave the chunk ID at zero or below. Mapping such
			// an ID would point the file at no chunk.
			if (chk.getChunkID() <= 0) {
				throw new RuntimeException("No valid chunk found before add to map");
			}

			PreparedStatementPool pool = statements[SQLStatement.InsertFileChunkMap.ordinal()].getPool(new Object[0]);
			PreparedStatement stmt = pool.getStatement(connection);

			int paramIDx = 1;
			try {
				stmt.setInt(paramIDx++, chk.getFileChunkNum());
				stmt.setInt(paramIDx++, chk.getSubChunkSeq());
				stmt.setLong(paramIDx++, chk.getFileID());
				stmt.setLong(paramIDx++, chk.getChunkID());
				stmt.setLong(paramIDx++, chk.getFileOffset());
				stmt.executeUpdate();
				afterWrite();
			} catch (SQLiteException e) {
				throw withStatementInfo(null, stmt, e);
			} finally {
				pool.returnStatement(stmt);
			}
		}
	}

	public ChunkEntry lookupFromTable(byte[] chksum, int chksumType, int wutLength) throws SQLException {
		// A DUMMY checksum type never matches, so no query is run. Only the first matching row is
		// used.
		if (chksumType == DeltaConstants.ChunkChecksum.ChecksumTypes.DUMMY.getTypeCode()) {
			return null;
		}
		ChunkEntry entry = null;

		PreparedStatementPool pool = statements[SQLStatement.LookupFromTable.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);

		int paramIDx = 1;
		try {
			stmt.setBytes(paramIDx++, chksum);
			stmt.setInt(paramIDx++, chksumType);
			stmt.setInt(paramIDx++, wutLength);

			ResultSet rs = stmt.executeQuery();
			try {
				if (rs.next()) {
					entry = new ChunkEntry(rs, false, true);
				}
			} finally {
				rs.close();
			}
		} finally {
			pool.returnStatement(stmt);
		}
		return entry;
	}

	public ChunkEntry lookupFromTableByFileInfo(byte[] chksum, int chksumType, int wutLength, String srcFullFilePath, long srcBackupByJob, boolean checkV2Full) {
		try {
			if (chksumType == DeltaConstants.ChunkChecksum.ChecksumTypes.DUMMY.getTypeCode()) {
				return null;
			}
			ChunkEntry entry = null;
			String srcPathName = null;
			String srcFileName = null;

			srcPathName = FileUtil.getParent(srcFullFilePath);
			srcFileName = FileUtil.getName(srcFullFilePath);
			// A path with no parent is stored as an empty parent, with the whole string as the
			// name. A null name becomes empty, so neither bound value is null.
			if (srcPathName == null) {
				srcPathName = "";
				srcFileName = srcFullFilePath;
			} else if (srcFileName == null) {
				srcFileName = "";
			}

			SQLStatement sqlStmt = (checkV2Full) ? SQLStatement.LookupFromTableByFileInfo : SQLStatement.LookupFromTableByFileInfoNoV2Full;
			PreparedStatementPool pool = statements[sqlStmt.ordinal()].getPool(new Object[0]);
			PreparedStatement stmt = pool.getStatement(connection);

			int paramIDx = 1;
			try {
				stmt.setBytes(paramIDx++, chksum);
				stmt.setInt(paramIDx++, chksumType);

				stmt.setInt(paramIDx++, wutLength);

				stmt.setString(paramIDx++, srcPathName);
				stmt.setString(paramIDx++, srcFileName);

				// Only the V2-full statement has the extra by-job parameter.
				if (checkV2Full) {
					stmt.setLong(paramIDx++, srcBackupByJob);
				}
				ResultSet rs = stmt.executeQuery();
				try {
					if (rs.next()) {
						entry = new ChunkEntry(rs, false, true);
					}
				} finally {
					rs.close();
				}
			} finally {
				pool.returnStatement(stmt);
			}
			return entry;
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	/**
	 * Returns the chunk's block ID directly when it is already set. Otherwise it resolves the ID
	 * through the cache, then the database, and inserts a new block only when none exists. This
	 * runs under the blockCache lock so that concurrent callers with the same chunk key cannot
	 * each insert a block. The result is null when no positive block ID could be found or created.
	 */
	private Long resolveChunkId(FileChunk chk) throws SQLException {
		long chunkID = chk.getBlockID();
		if (chunkID > 0) {
			return chunkID;
		}
		String key = chk.getChunkKey();
		synchronized (blockCache) {
			Long ret = blockCache.get(key);
			if (ret == null) {
				BlockRecord record = getBlockForChunk(chk);
				if (record.blockID <= 0) {
					record = insertChunkBlock(chk);
				}

				if (record.blockID > 0) {
					// The entry is cached under the record's own chunk key, and only when the
					// block ID is positive, so a failed lookup is retried on the next call.
					blockCache.put(record.chunkKey, Long.valueOf(record.blockID));
					ret = Long.valueOf(record.blockID);
				}
			}
			return ret;
		}
	}

	public void deleteFileChunkMap(long fileID, ChunkIdCollector collector) throws SQLException {
		// With a collector, the statement returns the chunk IDs of the removed map rows. Each ID
		// is recorded and then passed to deleteChunk. Without a collector, it is a plain update.
		SQLStatement sqlStmt = (collector != null) ? SQLStatement.DeleteFileChunkMapWithResult : SQLStatement.DeleteFileChunkMap;
		PreparedStatementPool pool = statements[sqlStmt.ordinal()].getPool(new Object[0]);
		PreparedStatement stmt = pool.getStatement(connection);
		int paramIDx = 1;
		try {
			stmt.setLong(paramIDx++, fileID);
			if (collector == null) {
				stmt.executeUpdate();
			} else {
				ResultSet rs = stmt.executeQuery();
				try {
					while (rs.next()) {
						long chunkID = rs.getLong(1);
						collector.add(chunkID);
						deleteChunk(chunkID, collector);
					}
				} finally {
					rs.close();
				}
			}
			afterWrite();
		} finally {
			pool.returnStatement(stmt);
		}
	}
}
