package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.BackupContext;
import com.ixdaria.afc.bfs.BackupDbOperations;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BlockInfo;
import com.ixdaria.afc.bfs.CompositeBackupFileIterator;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilter;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.delta.FileBlockTableConstant;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BlockDB extends SqliteDatabase implements BackupContext, BackupDBConstant
{
	private String basePath = null;
	/**
	 * This flag is read once, when the class loads. Setting the system property afterwards has no
	 * effect.
	 */
	private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));
	public static Map<String, String> stringMap = new HashMap<>();
	private final StatementDefinition[] statements;
	
	/**
	 * List file versions of a given path by given backup job, inclusive of both date and time.
	 *
	 * @param p_strPath -
	 *            which path/directory to list
	 * @param p_lBackupJob -
	 *            Date and time
	 * @param p_blnFileList -
	 *            toggle to list file or not
	 * @param p_blnFolderList -
	 *            toggle to list folder or not
	 * @param p_filter
	 *            The SqlFilter object to provide flexibility in where to
	 *            append a where clause
	 * @return DatabaseBackupFileIterator
	 * @throws SQLException
	 */
	public synchronized DatabaseBackupFileIterator listFileVersions(String p_strPath, long p_lBackupJob, boolean p_blnFileList,
																	boolean p_blnFolderList, SqlFilter p_filter) throws SQLException {

		ArrayList al = new ArrayList(2);
		DatabaseBackupFileIterator iter = null;
		if (p_blnFileList) {
			// construct the start and end key
			BackupFileKey.Database startKey = new BackupFileKey.Database(-1L, (byte) 0, p_strPath, Long.MIN_VALUE);
			BackupFileKey.Database endKey = new BackupFileKey.Database(-1L, (byte) 0, p_strPath, p_lBackupJob);
			iter = this.listFilesInRange(startKey, endKey, true, p_filter);
			al.add(iter);
		}
		if (p_blnFolderList) {
			// construct the start and end key
			BackupFileKey.Database startKey = new BackupFileKey.Database(-1L, (byte) 1, p_strPath, Long.MIN_VALUE);
			BackupFileKey.Database endKey = new BackupFileKey.Database(-1L, (byte) 127, p_strPath, p_lBackupJob);
			iter = this.listFoldersInRange(startKey, endKey, true, p_filter);
			al.add(iter);
		}

		// When both flags are false the list is empty, and an empty composite iterator is returned
		// rather than null.
		return new CompositeBackupFileIterator(al, this.basePath);
	}
	
	public synchronized DatabaseBackupFileIterator listFilesByBackupJob(long p_lBackupJobTime, String p_strParent, SqlFilter p_filter) throws SQLException {

		ArrayList al = new ArrayList(2);
		BackupFileKey.Database startKey;
		BackupFileKey.Database endKey;
		
		// list file
		startKey = new BackupFileKey.Database((byte) 0, p_strParent, -1L, Long.MIN_VALUE);
		endKey = new BackupFileKey.Database((byte) 0, p_strParent, -1L, p_lBackupJobTime);
		al.add(this.listInRange(startKey, endKey, true, true, p_filter));
		return new CompositeBackupFileIterator(al, this.basePath);
	}
	
	/**
	 * List current directory and version file under specified directory
	 *
	 * @param p_strDirPath -
	 *            which path/directory to list
	 * @param p_lBackupJobTime
	 *            -
	 * @param p_blnFile -
	 *            toggle to list file or not
	 * @param p_blnFolder -
	 *            toggle to list folder or not
	 * @param p_filter
	 *            -
	 * @return DatabaseBackupFileIterator
	 * @throws SQLException
	 */
	public synchronized DatabaseBackupFileIterator listDirectoryFiles(String p_strDirPath, long p_lBackupJobTime,
																																		boolean p_blnFile, boolean p_blnFolder,
																																		SqlFilter p_filter)
			throws SQLException {
		ArrayList iterList = new ArrayList(2);
		String strSeparator = "\\";
		BackupFileKey.Database startKey;
		BackupFileKey.Database endKey;
		DatabaseBackupFileIterator tempIter;
		// An empty path is left as it is, and the separator then stays a backslash. For a
		// non-empty path, a trailing separator is added, so "a\b" becomes "a\b\" and the key range
		// covers only the children of b.
		if (p_strDirPath.length() > 0) {
			strSeparator = FileUtil.getFileSeparatorString(p_strDirPath);
			if (!p_strDirPath.endsWith(strSeparator)) {
				p_strDirPath = p_strDirPath + strSeparator;
			}
		}
		
		if (p_blnFile) {
			// construct the start and end key
			startKey = new BackupFileKey.Database(-1L, (byte) 0, p_strDirPath + "\0", Long.MIN_VALUE);
			// The end key is the directory prefix followed by 32 copies of U+FFFF. It bounds the
			// range above every child name that sorts below that string, while the start key of
			// prefix plus NUL bounds it below. Together they select only entries under this
			// directory, and not the directory itself or its siblings.
			endKey = new BackupFileKey.Database(-1L, (byte) 0, p_strDirPath + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", p_lBackupJobTime);
			tempIter = this.listFilesInRange(startKey, endKey, true, p_filter);
			iterList.add(tempIter);
		}

		if (p_blnFolder) {
			// Folder keys span types 1 to 127, while files use type 0 alone. Every non-file object
			// type that fits in the byte is included.
			startKey = new BackupFileKey.Database(-1L, (byte) 1, p_strDirPath + "\0", Long.MIN_VALUE);
			endKey = new BackupFileKey.Database(-1L, (byte) 127, p_strDirPath + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", p_lBackupJobTime);
			tempIter = this.listFoldersInRange(startKey, endKey, true, p_filter);
			iterList.add(tempIter);
		}

		return new CompositeBackupFileIterator(iterList, strSeparator);
	}
	
	/*
	 * delete chunk from database
	 */
	public void deleteChunk(long p_lChunkID, BackupDbOperations p_dbOps) throws SQLException {
		// A negative chunk id means there is nothing to delete, so the method returns before a
		// pooled statement is taken.
		if (p_lChunkID < 0) {
			return;
		}
		// With operations supplied, a variant of the delete statement that returns a result is
		// used. The block id, destination file size and chunk type it yields are passed on to
		// p_dbOps.
		int iEnum = p_dbOps != null ? SQLStatement.DeleteChunkWithResult.ordinal() : SQLStatement.DeleteChunk.ordinal();
		PreparedStatementPool stmtPool = this.statements[iEnum].getPreparedStatement(new Object[0]);
		PreparedStatement pstmt = stmtPool.get(connection);
		int iCompsiteIdInStmt = 1;

		try {
			pstmt.setLong(iCompsiteIdInStmt++, p_lChunkID);
			if (p_dbOps == null) {
				// delete chunk
				pstmt.executeUpdate();
				this.afterUpdate();
				return;
			}

			// While connected, a chunk that cannot be found, or that is marked to be skipped, is
			// left untouched. The return still passes through the finally block, which releases
			// the statement.
			if (p_dbOps.isConnected()) {
				BlockInfo biWrapper = this.getChunkByChunkID(p_lChunkID, false, null, "", true);
				if (biWrapper == null || biWrapper.shouldSkip()) {
					return;
				}
			}
			// delete chunks
			try {
				ResultSet rset = pstmt.executeQuery();
				try {
					if (rset.next()) {
						long lBlockID = rset.getLong(1);
						long lDestFileSize = rset.getLong(2);
						int iChunkType = rset.getInt(3);
						p_dbOps.insertFile(p_lChunkID, lDestFileSize, iChunkType);
						// The file record is inserted before the block is removed. Only the first
						// row returned is used.
						removeBlock(lBlockID, p_dbOps);
					}
				}
				finally {
					rset.close();
				}
			}
			catch(SQLException sqle) {
				p_dbOps.handleSqlError(sqle, p_lChunkID);
			}
		}
		finally {
			stmtPool.release(pstmt);
		}
	}
	
	/**
	 * Return list of file versions that get the file's history
	 *
	 * @param p_backupFile -
	 *            The file that need to get file version history
	 * @return DatabaseBackupFileIterator
	 * @throws SQLException
	 */
	public DatabaseBackupFileIterator getFileInLaterSnapshot(BackupFile p_backupFile) throws SQLException {
		PreparedStatementPool stmtPool = this.statements[SQLStatement.GetBackupFileInLaterSnapshot.ordinal()]
				.getPreparedStatement(new Object[0]);
		PreparedStatement pstmt = stmtPool.get(connection);
		int iCompsiteIdInStmt = 1;
		ResultSet rset = null;

		try {
			pstmt.setString(iCompsiteIdInStmt++, p_backupFile.getParent());
			pstmt.setString(iCompsiteIdInStmt++, p_backupFile.getName());
			pstmt.setLong(iCompsiteIdInStmt++, p_backupFile.getLongBackupJob());
			rset = pstmt.executeQuery();
			// On success the result set, statement and pool all pass to the iterator, which must
			// release them. They are released here only when an exception is thrown.
			return new DatabaseBackupFileIterator(this.basePath, rset, pstmt, false, stmtPool, this);
		}
		catch (SQLException e) {
			if (rset != null) {
				rset.close();
			}
			stmtPool.release(pstmt);
			throw e;
		}
	}
	
	/**
	 * These insert helpers are synchronized on the destination database. Rows copied from a source
	 * database are written one at a time, and each write is followed by afterUpdate.
	 */
	private synchronized void insertRebuiltBlockFile(ResultSet p_rset) throws SQLException {
		PreparedStatementPool stmtPool = this.statements[SQLStatement.RebuildInsertBlockFile.ordinal()]
				.getPreparedStatement(new Object[0]);
		PreparedStatement pstmt = stmtPool.get(connection);

		try {
			// The helper may return a different statement. The reassigned one is what gets
			// released to the pool.
			pstmt = FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertBlockFile(pstmt, p_rset);
			pstmt.executeUpdate();
			this.afterUpdate();
		}
		finally {
			stmtPool.release(pstmt);
		}
	}

	private synchronized void insertRebuiltChunk(ResultSet p_rset) throws SQLException {
		PreparedStatementPool stmtPool = this.statements[SQLStatement.RebuildInsertChunk.ordinal()]
				.getPreparedStatement(new Object[0]);
		PreparedStatement pstmt = stmtPool.get(connection);

		try {
			pstmt = FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertChunk(pstmt, p_rset);
			pstmt.executeUpdate();
			this.afterUpdate();
		}
		finally {
			stmtPool.release(pstmt);
		}
	}

	private synchronized void insertRebuiltFileChunkMap(ResultSet p_rset) throws SQLException {
		PreparedStatementPool stmtPool = this.statements[SQLStatement.RebuildInsertFileChunkMap.ordinal()]
				.getPreparedStatement(new Object[0]);
		PreparedStatement pstmt = stmtPool.get(connection);

		try {
			pstmt = FileBlockTableConstant.FILE_CHUNK_MAP_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertFileChunk(pstmt, p_rset);
			pstmt.executeUpdate();
			this.afterUpdate();
		}
		finally {
			stmtPool.release(pstmt);
		}
	}

	private synchronized void insertRebuiltWholeFileData(ResultSet p_rset) throws SQLException {
		PreparedStatementPool stmtPool = this.statements[SQLStatement.RebuildInsertWholeFileData.ordinal()]
				.getPreparedStatement(new Object[0]);
		PreparedStatement pstmt = stmtPool.get(connection);

		try {
			pstmt = FileBlockTableConstant.WHOLE_FILE_DATA_COLUMNS_ORDER_IN_DB.setPreparedStatementInsertWholeFileData(pstmt, p_rset);
			pstmt.executeUpdate();
			this.afterUpdate();
		}
		finally {
			stmtPool.release(pstmt);
		}
	}
	
	private void recoverBlockFile(BlockDB p_dstDB, GeneralEvent p_event) throws SQLException {
		String strTableName = "blockFile";

		// progress event
		long lCounter = 0L;
		// A total of -1 means the size is unknown. It stays -1 when getTableSize throws, and the
		// recovery still runs and only loses the total in its progress events.
		long lTotal = -1L;

		try {
			lTotal = this.getTableSize(strTableName);
		}
		catch (Throwable t) {
			//ignore and continue
		}

		// The first event is sent with a counter of -1 before any row is read. It marks the start
		// of this table, and the finally block sends the closing event with the real count.
		this.fireProgressEvent(strTableName, -1, lTotal, p_event, true);

		PreparedStatementPool stmtPool = this.statements[SQLStatement.RebuildRecoverBlockFile.ordinal()]
				.getPreparedStatement(new Object[0]);
		PreparedStatement pstmt = stmtPool.get(connection);

		try {
			ResultSet rset = pstmt.executeQuery();

			try {
				while (rset.next()) {
					// Each row is inserted in its own try block, so a row the destination rejects
					// is logged and skipped and the copy goes on with the next row. The outer
					// catch stops the whole loop only when reading the source itself fails.
					try {
						p_dstDB.insertRebuiltBlockFile(rset);
						if (rebuildDebug) {
							p_event.fireHideInfoEvent(new StringBuilder("Insert blockFile, ")
								.append("id = ").append(rset.getInt(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.ID.getColumnName())).append(",")
								.append("backupByJob = ").append(rset.getLong(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName())).append(",")
								.append("blockSeq = ").append(rset.getInt(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_SEQ.getColumnName())).append(",")
								.append("chunkNo = ").append(rset.getInt(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.CHUNK_NO.getColumnName())).append(",")
								.append("blockEncrypt = ").append(rset.getBoolean(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_ENCRYPT.getColumnName())).append(",")
								.append("destId = ").append(rset.getLong(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.DEST_ID.getColumnName())).append(",")
								.append("fileSize = ").append(rset.getInt(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.FILE_SIZE.getColumnName())).append(",")
								.append("originalFileSize = ").append(rset.getInt(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.ORIGINAL_FILE_SIZE.getColumnName())).append(",")
								.append("sharedBlock = ").append(rset.getBoolean(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.SHARED_BLOCK.getColumnName())).append(",")
								.append("shrinkCount = ").append(rset.getByte(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.SHRINK_COUNT.getColumnName())).append(",")
								.append("crc = ").append(rset.getObject(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.CRC.getColumnName())).append(",")
								.append("sValicationChecksum = ").append(rset.getObject(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.VALIDATION_CHECKSUM.getColumnName()))
								.toString());
						}

						lCounter++;
						// Progress is reported only when the low 17 bits of the counter are zero,
						// so once every 131072 (0x20000) rows. A table of 300000 rows reports at
						// 131072 and 262144, and the finally block sends the final count.
						if ((lCounter & 0x1FFFF) == 0) {
							this.fireProgressUpdate(strTableName, lCounter, lTotal, p_event);
						}
					}
					catch (Throwable t) {
						p_event
							.fireHideInfoEvent(new StringBuilder("[BlockDB.recoverBlockFile] Fail to insert: ")
								.append("id = ").append(rset.getInt(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.ID.getColumnName())).append(",")
								.append("backupByJob = ").append(rset.getLong(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.BACKUP_BY_JOB.getColumnName())).append(",")
								.append("blockSeq = ").append(rset.getInt(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_SEQ.getColumnName())).append(",")
								.append("chunkNo = ").append(rset.getInt(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.CHUNK_NO.getColumnName())).append(",")
								.append("blockEncrypt = ").append(rset.getBoolean(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.BLOCK_ENCRYPT.getColumnName())).append(",")
								.append("destId = ").append(rset.getLong(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.DEST_ID.getColumnName())).append(",")
								.append("fileSize = ").append(rset.getInt(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.FILE_SIZE.getColumnName())).append(",")
								.append("originalFileSize = ").append(rset.getInt(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.ORIGINAL_FILE_SIZE.getColumnName())).append(",")
								.append("sharedBlock = ").append(rset.getBoolean(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.SHARED_BLOCK.getColumnName())).append(",")
								.append("shrinkCount = ").append(rset.getByte(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.SHRINK_COUNT.getColumnName())).append(",")
								.append("crc = ").append(rset.getObject(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.CRC.getColumnName())).append(",")
								.append("sValicationChecksum = ").append(rset.getObject(FileBlockTableConstant.BLOCK_COLUMNS_ORDER_IN_DB.VALIDATION_CHECKSUM.getColumnName()))
								.append(" to blockFile table. Reason = ").append(t.getMessage())
								.toString());
					}
				}
			}
			catch (Throwable t) {
				p_event.fireHideInfoEvent(new StringBuilder("[BlockDB.recoverBlockFile] ")
						.append("Fail to list blockFile table. Reason = ").append(t.getMessage())
						.toString());
			}
			finally {
				rset.close();
			}
		}
		finally {
			// The statement goes back to the pool before the final progress event, so it is
			// returned even when that event throws. The final event fires on success and on error
			// alike.
			stmtPool.release(pstmt);

			this.fireProgressEvent(strTableName, lCounter, lTotal, p_event, true);
		}
	}

	private void recoverChunk(BlockDB p_dstDB, GeneralEvent p_event) throws SQLException {
		String strTableName = "chunk";

		// progress event
		long lCounter = 0L;
		// The total stays -1 when the table size cannot be read. That failure is ignored, so the
		// chunk table is still copied.
		long lTotal = -1L;

		try {
			lTotal = this.getTableSize(strTableName);
		}
		catch (Throwable t) {
			//ignore and continue
		}
		
		this.fireProgressEvent(strTableName, -1, lTotal, p_event, true);
		
		PreparedStatementPool stmtPool = this.statements[SQLStatement.RebuildRecoverChunk.ordinal()]
				.getPreparedStatement(new Object[0]);
		PreparedStatement pstmt = stmtPool.get(connection);

		try {
			ResultSet rset = pstmt.executeQuery();

			try {
				while (rset.next()) {
					// A failed insert of one row is logged and skipped. The rest of the chunk
					// table is still copied into the destination database.
					try {
						p_dstDB.insertRebuiltChunk(rset);
						if (rebuildDebug) {
							p_event.fireHideInfoEvent(new StringBuilder("Insert chunk, ")
								.append("id = ").append(rset.getInt(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.ID.getColumnName())).append(",")
								.append("offset = ").append(rset.getInt(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName())).append(",")
								.append("length = ").append(rset.getInt(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.LENGTH.getColumnName())).append(",")
								.append("originalLength = ").append(rset.getInt(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.ORIGINAL_LENGTH.getColumnName())).append(",")
								.append("crypto = ").append(rset.getLong(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName())).append(",")
								.append("type = ").append(rset.getInt(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.TYPE.getColumnName())).append(",")
								.append("rawChecksum = ").append(rset.getByte(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM.getColumnName())).append(",")
								.append("rawChecksumType = ").append(rset.getInt(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM_TYPE.getColumnName())).append(",")
								.append("checksum = ").append(rset.getByte(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.CHECKSUM.getColumnName())).append(",")
								.append("checksumType = ").append(rset.getInt(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.CHECKSUM_TYPE.getColumnName())).append(",")
								.append("completed = ").append(rset.getInt(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName())).append(",")
								.append("blockId = ").append(rset.getLong(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.BLOCK_ID.getColumnName())).append(", ")
								.append("restoreDrillStatus = ").append(rset.getInt(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnName())).append(", ")
								.append("restoreDrillStatus = ").append(rset.getInt(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnName())).append(", ")
								.append("restoreDrillStatus = ").append(rset.getLong(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnName()))
								.toString());
						}

						lCounter++;
						// Progress is reported once every 131072 (0x20000) rows, as in
						// recoverBlockFile. The finally block always sends the final count, so
						// smaller tables still get a closing event.
						if ((lCounter & 0x1FFFF) == 0) {
							this.fireProgressUpdate(strTableName, lCounter, lTotal, p_event);
						}
					}
					catch (Throwable t) {
						p_event
						.fireHideInfoEvent(new StringBuilder("[BlockDB.recoverChunk] Fail to insert: ")
								.append("id = ").append(rset.getInt(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.ID.getColumnName())).append(",")
								.append("offset = ").append(rset.getInt(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.OFFSET.getColumnName())).append(",")
								.append("length = ").append(rset.getInt(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.LENGTH.getColumnName())).append(",")
								.append("originalLength = ").append(rset.getInt(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.ORIGINAL_LENGTH.getColumnName())).append(",")
								.append("crypto = ").append(rset.getLong(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.CRYPTO.getColumnName())).append(",")
								.append("type = ").append(rset.getInt(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.TYPE.getColumnName())).append(",")
								.append("rawChecksum = ").append(rset.getByte(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM.getColumnName())).append(",")
								.append("rawChecksumType = ").append(rset.getInt(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RAW_CHECKSUM_TYPE.getColumnName())).append(",")
								.append("checksum = ").append(rset.getByte(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.CHECKSUM.getColumnName())).append(",")
								.append("checksumType = ").append(rset.getInt(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.CHECKSUM_TYPE.getColumnName())).append(",")
								.append("completed = ").append(rset.getInt(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.COMPLETED.getColumnName())).append(",")
								.append("blockId = ").append(rset.getLong(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.BLOCK_ID.getColumnName())).append("")
								.append("restoreDrillStatus = ").append(rset.getInt(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS.getColumnName())).append(", ")
								.append("restoreDrillStatus = ").append(rset.getInt(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_STATUS_REASON.getColumnName())).append(", ")
								.append("restoreDrillStatus = ").append(rset.getLong(FileBlockTableConstant.CHUNK_COLUMNS_ORDER_IN_DB.RESTORE_DRILL_JOB.getColumnName()))
								.append(" to chunk table. Reason = ").append(t.getMessage())
								.toString());
					}
				}
			}
			catch (Throwable t) {
				p_event.fireHideInfoEvent(new StringBuilder("[BlockDB.recoverChunk] ")
						.append("Fail to list chunk table. Reason = ").append(t.getMessage())
						.toString());
			}
			finally {
				rset.close();
			}
		}
		finally {
			stmtPool.release(pstmt);
			
			this.fireProgressEvent(strTableName, lCounter, lTotal, p_event, true);
		}
	}

	// Query selecting all columns of the file table
	static final String selectFileSql = new StringBuilder("SELECT ")
			.append(BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.getMergedColNames())
			.append(" FROM file")
			.toString(); 
	/**
	 * Rows are ordered by parent_path descending. Within the same destination, deeper paths come
	 * before their parents.
	 */
	public static final String recycleBinExpiredQuery = new StringBuilder("SELECT ")
			.append(BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames())
			.append(" FROM recycleBin")
			.append(" WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC")
			.toString();
	public static final String countRecycleBinFilesSql = new StringBuilder("SELECT COUNT(*) AS file_count")
			.append(" FROM recycleBin")
			.append(" WHERE file_system_object_type = ").append(FileSystemObjectType.FILE.ordinal())
			.toString();

	/**
	 * The parameters are bound in this order: backup_by_job, block_seq, then chunk_no. The query
	 * returns the chunk ids of files whose chunks sit in that block.
	 */
	public static final String selectChunkIdsByBlockSql = new StringBuilder(
			buildFileSelectSql(new String[]{"m.chunk_id"}))
			.append(" INNER JOIN fileChunkMap m ON m.file_id = file.id")
			.append(" INNER JOIN chunk c ON c.id = m.chunk_id")
			.append(" INNER JOIN blockFile blk ON blk.id = c.block_id")
			.append(" WHERE blk.backup_by_job = ?")
			.append(" AND blk.block_seq = ?")
			.append(" AND blk.chunk_no = ?")
			.toString();
}
