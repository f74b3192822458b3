package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.bfs.BackupContext;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BlockKeys;
import com.ixdaria.afc.bfs.BackupDbOperations;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.SharedBlockInfo;
import com.ixdaria.afc.bfs.v6.LinkTarget;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;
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

public class BlockDB extends SqliteDatabase implements BackupContext, BackupDBConstant
{
	public static Map<String, String> propertyMap = new HashMap<>();
	static final String dirListQuery = "SELECT " + StringUtil.merge(dirColumns, ",", 1, dirColumns.length - 1)
			+ " FROM dir INNER JOIN permission ON dir.permission_id = permission.id INNER JOIN dirPath" + dirPathIndexHint
			+ " ON dir.parent_id = dirPath.id ORDER BY dirPath.path ASC, dir.name ASC";
	static final String selectFileSql = "SELECT " + FILE_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM file";
	public static final String recycleBinByDestinationQuery = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
	public static final String selectAllRecycleBinSql = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM recycleBin";
	public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.merge(v2DataColumns, ",") + ") VALUES("
			+ placeholders(v2DataColumns.length) + ")";

	private final StatementCache[] statements;
	private final AbstractCache<String, Long> blockCache = new BoundedCache<>(100);

	private String backupPath = null;
	private String basePath = null;

	static final String baseSql;

	public void createWholeFileDataChecksumIndex() {

		try{
			PreparedStatementPool ps = statements[SQLStatement.CreateWholeFileDataChecksumIndex.ordinal()].getPreparedStatement(new Object[0]);

			PreparedStatement psExport = ps.get(connection);
			try
			{
				psExport.executeUpdate();
			}
			finally
			{
				ps.release(psExport);
			}
		}catch(Throwable t){
			throw rethrowUnchecked(t);
		}
	}

	public void createWholeFileDataBlockIndex() {
		try{
			PreparedStatementPool ps = statements[SQLStatement.CreateWholeFileDataBlockIndex.ordinal()].getPreparedStatement(new Object[0]);

			PreparedStatement psExport = ps.get(connection);
			try
			{
				psExport.executeUpdate();
			}
			finally
			{
				ps.release(psExport);
			}
		}catch(Throwable t){
			throw rethrowUnchecked(t);
		}
	}

	public void createFileDataIdIndex()
	{
		try{
			String sql = "CREATE INDEX IF NOT EXISTS fileDataIDIndex ON file(data_id, backup_by_job)";

			Statement s = connection.createStatement();
			try
			{
				s.executeUpdate(sql);
			}
			finally
			{
				s.close();
			}
		}catch(Throwable t){
			throw rethrowUnchecked(t);
		}
	}

	public void createFileChunkMapChunkIdIndex()
	{
		try{
			String sql = "CREATE INDEX IF NOT EXISTS fileChunkMapChunkIDIndex ON fileChunkMap(chunk_id)";

			Statement s = connection.createStatement();
			try
			{
				s.executeUpdate(sql);
			}
			finally
			{
				s.close();
			}
		}catch(Throwable t){
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * <p><b>Note:</b> Need to close the returned iterator to avoid resource leak.</p>
	 *
	 * @return An iterator over all backup files belonging to backup job "backupByJob" and of file type "fileSystemObjectType".
	 * @throws SQLException JDBC error.
	 */

	public DatabaseBackupFileIterator listBackupFiles(long backupByJob,
													  int fileSystemObjectType,
													  final long excludeFileID)
			throws SQLException
	{
		// The third parameter is bound only when excludeFileID is zero or more, which matches the
		// statement chosen above.
		int i = 1;
		PreparedStatementPool ps;
		if (excludeFileID >= 0)
			ps = statements[SQLStatement.GetFirstBackupFilesWithExcludeFileID
					.ordinal()].getPreparedStatement(new Object[0]);
		else
			ps = statements[SQLStatement.GetBackupFiles.ordinal()].getPreparedStatement(new Object[0]);

		PreparedStatement psExport = ps.get(connection);
		try
		{
			psExport.setLong(i++, backupByJob);
			psExport.setInt(i++, fileSystemObjectType);
			if (excludeFileID >= 0)
				psExport.setLong(i++, excludeFileID);

			ResultSet rsExport = psExport.executeQuery();

			// On success the iterator takes ownership of the statement and its pool slot and
			// releases them when it is closed. On failure the statement is released here.
			return new DatabaseBackupFileIterator(basePath, rsExport, psExport, false, ps, this);
		}
		catch (SQLException e)
		{
			ps.release(psExport);
			throw e;
		}
	}

	/**
	 * <p><b>Note:</b> Need to close the returned iterator to avoid resource leak.</p>
	 *
	 * @return An iterator over all backup files belonging to backup job "backupByJob".
	 * @throws SQLException JDBC error.
	 */

	public DatabaseBackupFileIterator listBackupFilesByJob(long backupByJob)
			throws SQLException
	{
		int i = 1;
		PreparedStatementPool ps = statements[SQLStatement.GetBackupFilesByByJob.ordinal()].getPreparedStatement(new Object[0]);

		PreparedStatement psExport = ps.get(connection);
		try
		{
			psExport.setLong(i++, backupByJob);

			ResultSet rsExport = psExport.executeQuery();
			// The iterator owns the statement from here. It is released here only when the query
			// fails.
			return new DatabaseBackupFileIterator(basePath, rsExport, psExport, false, ps, this);
		}
		catch (SQLException e)
		{
			ps.release(psExport);
			throw e;
		}
	}

	private static String getNameOrPath(String path)
	{
		String name = FileUtil.getName(path);
		// Falls back to the whole path when it has no name part, for example a root path.
		return name == null || "".equals(name) ? path : name;
	}

	public void retainEntry(BackupFile dir, long backupJob, String path, String name)
			throws SQLException
	{

		if (BackupFile.isDir(dir.getTypeCode()))
			retainDir(dir, backupJob);
		else
			retainFile(dir, backupJob, path, name);
	}

	private void retainDir(BackupFile dir, long backupJob)
			throws SQLException
	{

		PreparedStatementPool ps = statements[SQLStatement.RetainDir.ordinal()].getPreparedStatement(new Object[0]);

		PreparedStatement psExport = ps.get(connection);
		try
		{
			int i = 1;
			psExport.setLong(i++, backupJob);

			int parentID = dir.getIndexParentDirID();
			// A parent id of -1 means the index has none cached, so it is looked up from the full
			// path.
			psExport.setInt(i++, parentID == -1 ? getParentID(dir.getFullPath()) : parentID);

			psExport.setString(i++, dir.getName());
			psExport.setLong(i++, dir.getLongInBackupJob());
			psExport.setLong(i++, dir.getLongBackupJob());
			psExport.executeUpdate();
		}
		finally
		{
			ps.release(psExport);
		}

		onWrite();
	}

	private void retainFile(BackupFile file, long backupJob, String path, String name)
			throws SQLException
	{

		PreparedStatementPool ps = statements[SQLStatement.RetainFile.ordinal()].getPreparedStatement(new Object[0]);

		PreparedStatement psExport = ps.get(connection);
		try
		{
			int i = 1;
			psExport.setLong(i++, backupJob);
			psExport.setString(i++, path);
			psExport.setString(i++, name);

			int parentID = file.getIndexParentDirID();
			// A parent id of -1 means the index has none cached, so it is looked up from the full
			// path.
			psExport.setInt(i++, parentID == -1 ? getParentID(file.getFullPath()) : parentID);

			psExport.setString(i++, file.getName());
			psExport.setLong(i++, file.getLongInBackupJob());
			psExport.setLong(i++, file.getLongBackupJob());
			psExport.setLong(i++, file.getTypeCode());
			psExport.executeUpdate();
		}
		finally
		{
			ps.release(psExport);
		}

		onWrite();
	}

	public void updateFileBlocks(BackupFile file)
			throws SQLException
	{

		String name = getNameOrPath(file.getFullPath());

		Integer parentDirID = file.getIndexParentDirID();
		// A parent id of -1 means the index has none cached, so it is looked up from the full
		// path.
		int parentID = parentDirID == -1 ? getParentID(file.getFullPath()) : parentDirID;

		List chunks = file.getChunks();
		byte[] chunksBytes = BackupFile.writeChunkInfo(chunks);

		List blocks = file.getBackupBlockInfos();
		// five bytes per shared block entry
		byte[] blocksBytes = new byte[blocks.size() * 5];
		int pos = 0;
		if (blocks.size() > 0)
		{
			for (Iterator i = blocks.iterator(); i.hasNext();)
			{
				SharedBlockInfo block = (SharedBlockInfo) i.next();
				pos = ByteUtil.write(block.getBlockIndex(), blocksBytes, pos);
				pos = ByteUtil.write(block.getBlockType(), blocksBytes, pos);
			}
		}

		PreparedStatementPool ps = statements[SQLStatement.UpdateFileBlocks.ordinal()].getPreparedStatement(new Object[0]);

		PreparedStatement psExport = ps.get(connection);
		try
		{
			int i = 1;
			psExport.setLong(i++, file.getFileSize());
			psExport.setInt(i++, chunks.size());
			psExport.setBytes(i++, chunksBytes);
			psExport.setInt(i++, file.getBlockSeq());
			psExport.setInt(i++, file.getBlockStart());
			psExport.setInt(i++, file.getBlockLength());
			psExport.setInt(i++, file.getNumOfDeletedSharedBlocks());
			psExport.setInt(i++, blocks.size());
			psExport.setBytes(i++, blocksBytes);
			psExport.setBoolean(i++, file.isV6DataInV7Format());
			psExport.setBoolean(i++, file.isInMigrateDummyJob());

			psExport.setInt(i++, parentID);
			psExport.setString(i++, name);
			psExport.setLong(i++, file.getLongInBackupJob());
			psExport.setLong(i++, file.getLongBackupJob());
			psExport.setByte(i++, file.getTypeCode());

			psExport.executeUpdate();
		}
		finally
		{
			ps.release(psExport);
		}

		onWrite();
	}

	public void updateLinkFile(BackupFile file, BackupFile target, boolean fixReverseLinkOnly)
			throws SQLException
	{
		final String name = getNameOrPath(file.getFullPath());
		final Integer parentDirID = file.getIndexParentDirID();
		final int parentID = parentDirID == -1 ? getParentID(file.getFullPath()) : parentDirID;

		// When only the reverse link is fixed, the target's type, hashed path and target string
		// are left untouched.
		if (fixReverseLinkOnly)
		{
			PreparedStatementPool ps = statements[SQLStatement.UpdateLinkFileReverseOnly.ordinal()].getPreparedStatement(new Object[0]);

			PreparedStatement psExport = ps.get(connection);
			try
			{
				int i = 1;
				psExport.setString(i++, target.getReverseLink());

				psExport.setInt(i++, parentID);
				psExport.setString(i++, name);
				psExport.setLong(i++, file.getLongInBackupJob());
				psExport.setLong(i++, file.getLongBackupJob());
				psExport.setByte(i++, file.getTypeCode());

				psExport.executeUpdate();
			}
			finally
			{
				ps.release(psExport);
			}
		}
		else
		{
			String t = target.getTarget();
			// Normalization is attempted only for link targets. If it fails, the raw target is
			// stored as is.
			if (target.isLinkFile() || target.isLinkChecksumFile())
				try
				{
					t = LinkTarget.normalize(t);
				}
				catch (Throwable e)
				{
					// ignore
				}

			PreparedStatementPool ps = statements[SQLStatement.UpdateLinkFile.ordinal()].getPreparedStatement(new Object[0]);

			PreparedStatement psExport = ps.get(connection);
			try
			{
				int i = 1;

				psExport.setByte(i++, target.getTypeCode());
				psExport.setString(i++, target.getHashedPath());
				psExport.setString(i++, t);
				psExport.setString(i++, target.getReverseLink());

				psExport.setInt(i++, parentID);
				psExport.setString(i++, name);
				psExport.setLong(i++, file.getLongInBackupJob());
				psExport.setLong(i++, file.getLongBackupJob());
				psExport.setByte(i++, file.getTypeCode());

				psExport.executeUpdate();
			}
			finally
			{
				ps.release(psExport);
			}
		}

		onWrite();
	}

	public DeltaBase findChecksumEntry(byte[] checksum, int checksumType, int length)
			throws SQLException
	{
		// A DUMMY checksum never matches stored data, so the lookup is skipped and null is
		// returned.
		if (checksumType == DeltaConstants.ChunkChecksum.ChecksumTypes.DUMMY.getTypeCode())
			return null;

		PreparedStatementPool ps = statements[SQLStatement.LookupFromTable.ordinal()].getPreparedStatement(new Object[0]);

		DeltaBase deltaBase = null;
		PreparedStatement psLookup = ps.get(connection);
		try
		{
			int i = 1;
			psLookup.setBytes(i++, checksum);
			psLookup.setInt(i++, checksumType);
			psLookup.setInt(i++, length);

			ResultSet rsLookup = psLookup.executeQuery();
			try
			{
				if (rsLookup.next())
					deltaBase = new DeltaBase(rsLookup, false, true);
			}
			finally
			{
				rsLookup.close();
			}
		}
		finally
		{
			ps.release(psLookup);
		}

		return deltaBase;
	}

	public DeltaBase findByFileInfo(byte[] checksum,
									int checksumType,
									int length,
									String path,
									long backupJob,
									boolean matchBackupJob)
			throws SQLException
	{
		// A DUMMY checksum never matches stored data, so the lookup is skipped and null is
		// returned.
		if (checksumType == DeltaConstants.ChunkChecksum.ChecksumTypes.DUMMY.getTypeCode())
			return null;

		String parentPath = FileUtil.getParent(path);
		String name = FileUtil.getName(path);
		// A path with no parent is matched as a name under an empty parent path, for example
		// "a.txt" becomes parent "" and name "a.txt". A null name is bound as "".
		if (parentPath == null)
		{
			parentPath = "";
			name = path;
		}
		else if (name == null)
			name = "";

		// The backup-job parameter exists only in the matchBackupJob statement. The binding below
		// must stay in step with this choice.
		int statementOrder = matchBackupJob ?
				SQLStatement.LookupFromTableByFileInfo.ordinal() :
				SQLStatement.LookupFromTableByFileInfoNoV2Full.ordinal();

		PreparedStatementPool ps = statements[statementOrder].getPreparedStatement(new Object[0]);

		DeltaBase deltaBase = null;
		PreparedStatement psLookup = ps.get(connection);
		try
		{
			int i = 1;
			psLookup.setBytes(i++, checksum);
			psLookup.setInt(i++, checksumType);
			psLookup.setInt(i++, length);

			psLookup.setString(i++, parentPath);
			psLookup.setString(i++, name);

			if (matchBackupJob)
				psLookup.setLong(i++, backupJob);

			ResultSet rsLookup = psLookup.executeQuery();
			try
			{
				if (rsLookup.next())
					deltaBase = new DeltaBase(rsLookup, false, true);
			}
			finally
			{
				rsLookup.close();
			}
		}
		finally
		{
			ps.release(psLookup);
		}

		return deltaBase;
	}

	/**
	 * Returns the block's own id when it is positive. Otherwise the id is looked up by key in a
	 * 100-entry bounded cache, then by findShareRecord, then by resolveShareRecord. Returns null
	 * if none yields a positive id, and only positive ids are cached.
	 */
	private Long resolveBlockId(BlockKeys block)
			throws SQLException
	{
		long blockId = block.getBlockId();
		if (blockId > 0)
			return blockId;

		String key = block.getKey();
		Long cachedId;
		// The cache check, both lookups and the put run under one lock, so two threads missing on
		// the same key cannot both run resolveShareRecord for it.
		synchronized (blockCache)
		{
			cachedId = blockCache.get(key);
			if (cachedId == null)
			{
				ShareBlockRecord record = findShareRecord(block);
				if (record.id <= 0)
					record = resolveShareRecord(block);

				if (record.id > 0)
				{
					// The entry is stored under record.key, not the caller's key. If the two
					// differ, a later call with the same block key misses the cache again.
					blockCache.put(record.key, Long.valueOf(record.id));
					cachedId = record.id;
				}
			}
		}

		return cachedId;
	}

	/**
	 * Ensures the chunk has a positive block id and a positive data id before mapping it, and
	 * throws RuntimeException otherwise. Whole-file chunks get a data row only; no chunk-map row
	 * is written for them.
	 */
	public synchronized void addFileChunkMap(BlockKeys chunk) throws SQLException
	{
		if (chunk.getBlockId() <= 0)
			chunk.setBlockId(resolveBlockId(chunk));

		// resolveBlockId can return null when no share record has a positive id, and unboxing that
		// null into setBlockId would throw NullPointerException, not the RuntimeException below.
		if (chunk.getBlockId() <= 0)
			throw new RuntimeException("No valid block found before add to map");

		if (chunk.isWholeFile())
		{
			if (chunk.getDataId() <= 0)
				chunk.setDataId(insertWholeFileData(chunk));
		}
		else
		{
			// Data that was restored from shared storage first tries to reuse an existing row with
			// the same checksum, type and length, so no duplicate data row is created.
			if (chunk.getDataId() <= 0 && chunk.isRestoredShared())
			{
				DeltaBase match = findChecksumEntry(chunk.getChecksum(), chunk.getChecksumType(), chunk.getLength());
				if (match != null)
					chunk.setDataId(match.getDataId());
			}

			if (chunk.getDataId() <= 0)
				chunk.setDataId(insertChunk(chunk));

			if (chunk.getDataId() <= 0)
				throw new RuntimeException("No valid chunk found before add to map");

			PreparedStatementPool ps = statements[SQLStatement.InsertFileChunkMap.ordinal()].getPreparedStatement(new Object[0]);

			PreparedStatement psExport = ps.get(connection);
			try
			{
				int i = 1;
				psExport.setInt(i++, chunk.getBlockSeq());
				psExport.setInt(i++, chunk.getChunkSeq());
				psExport.setLong(i++, chunk.getChunkId());
				psExport.setLong(i++, chunk.getDataId());
				psExport.setLong(i++, chunk.getChunkOffset());

				psExport.executeUpdate();
				onWrite();
			}
			catch (SQLiteException e)
			{
				throw enrichException(null, psExport, e);
			}
			finally
			{
				ps.release(psExport);
			}
		}
	}

	public void deleteFileChunkMap(long backupJob, BackupDbOperations operations)
			throws SQLException
	{
		// With an operations callback, the delete statement returns the removed chunk ids. Each id
		// is reported and then cascaded through deleteChunk while the result set is still open.
		int statementOrder = operations != null ? SQLStatement.DeleteFileChunkMapWithResult.ordinal() : SQLStatement.DeleteFileChunkMap.ordinal();
		PreparedStatementPool ps = statements[statementOrder].getPreparedStatement(new Object[0]);

		PreparedStatement psDel = ps.get(connection);
		try
		{
			int i = 1;
			psDel.setLong(i++, backupJob);

			if (operations == null)
			{
				// Without a callback the rows are deleted and nothing is reported.
				psDel.executeUpdate();
			}
			else
			{
				ResultSet rs = psDel.executeQuery();
				try
				{
					while (rs.next())
					{
						long chunkId = rs.getLong(1);
						operations.chunkDeleted(chunkId);
						deleteChunk(chunkId, operations);
					}
				}
				finally
				{
					rs.close();
				}
			}
			onWrite();
		}
		finally
		{
			ps.release(psDel);
		}
	}

	public synchronized long insertWholeFileData(BlockKeys chunk)
			throws SQLException
	{
		String key = "";

		final PreparedStatementPool ps = statements[SQLStatement.InsertWholeFileData.ordinal()].getPreparedStatement(new Object[0]);

		PreparedStatement psIns = ps.get(connection);
		try
		{
			int i = 1;
			psIns.setLong(i++, chunk.getJobId());
			psIns.setInt(i++, chunk.getSequence());
			psIns.setInt(i++, chunk.getLength());
			psIns.setLong(i++, chunk.getOffset());
			psIns.setBytes(i++, chunk.getChecksum());
			psIns.setByte(i++, chunk.getChecksumType());
			psIns.setBytes(i++, chunk.getChecksumV2());
			psIns.setByte(i++, chunk.getChecksumV2Type());
			psIns.setLong(i++, chunk.getBlockId());
			// A chunk that was restored from shared data or is not yet complete is stored with 1
			// in this column. Every other chunk gets 0.
			psIns.setInt(i++, chunk.isRestoredShared() || !chunk.isComplete() ? 1 : 0);
			// Status and reason are stored by enum ordinal, so reordering or inserting constants
			// in those enums changes how existing rows are read.
			psIns.setInt(i++, chunk.getStatus().ordinal());
			psIns.setInt(i++, chunk.getStatusReason().ordinal());
			psIns.setLong(i++, chunk.getUpdateTime());

			psIns.executeUpdate();
			ResultSet rs = psIns.getGeneratedKeys();
			try
			{
				if (rs.next())
				{
					long chunkId = rs.getLong(1);
					onWrite();
					return chunkId;
				}
			}
			finally
			{
				rs.close();
			}
		}
		catch (SQLiteException e)
		{
			throw enrichException(null, psIns, e);
		}
		finally
		{
			ps.release(psIns);
		}

		// This is reached only when the insert returned no generated key. A SQLite failure leaves
		// earlier through enrichException.
		throw new SQLException("Cannot insert whole file data: " + chunk);
	}

	/**
	 * Rebuilds the exception with the same result code so callers can still branch on it. The
	 * message gets the optional suffix, the statement info for CoreStatement instances, and the
	 * autoincrement state.
	 */
	private SQLiteException enrichException(String msg, PreparedStatement psIns, SQLiteException e)
	{
		SQLiteErrorCode errorCode = e.getResultCode();
		String message = e.getMessage();
		if (msg != null)
			message += msg;

		if (psIns instanceof CoreStatement)
		{
			CoreStatement core = (CoreStatement) psIns;
			message += (" " + core.getInfo());
		}

		message += (" autoinc:" + getAutoincrementInfo());

		return new SQLiteException(message, errorCode);
	}

	public synchronized long insertChunk(BlockKeys chunk)
			throws SQLException
	{
		final PreparedStatementPool ps = statements[SQLStatement.InsertChunk.ordinal()].getPreparedStatement(new Object[0]);

		PreparedStatement psIns = ps.get(connection);
		try
		{
			int i = 1;
			psIns.setLong(i++, chunk.getJobId());
			psIns.setInt(i++, chunk.getSequence());
			psIns.setInt(i++, chunk.getLength());
			psIns.setLong(i++, chunk.getOffset());
			psIns.setLong(i++, chunk.getChunkIndex());
			psIns.setBytes(i++, chunk.getChecksum());
			psIns.setByte(i++, chunk.getChecksumType());
			psIns.setBytes(i++, chunk.getChecksumV2());
			psIns.setByte(i++, chunk.getChecksumV2Type());
			psIns.setLong(i++, chunk.getBlockId());
			psIns.setInt(i++, chunk.isRestoredShared() || !chunk.isComplete() ? 1 : 0);
			psIns.setInt(i++, chunk.getStatus().ordinal());
			psIns.setInt(i++, chunk.getStatusReason().ordinal());
			psIns.setLong(i++, chunk.getUpdateTime());

			psIns.executeUpdate();
			ResultSet rs = psIns.getGeneratedKeys();
			try
			{
				if (rs.next())
				{
					long chunkId = rs.getLong(1);
					onWrite();
					return chunkId;
				}
			}
			finally
			{
				rs.close();
			}
		}
		catch (SQLiteException e)
		{
			throw enrichException(null, psIns, e);
		}
		finally
		{
			if (ps != null)
				ps.release(psIns);
			else
				psIns.close();
		}

		// This is reached only when the insert returned no generated key.
		throw new SQLException("Cannot insert chunk: " + chunk);
	}

	public void updateFileData(BlockKeys block)
			throws SQLException
	{
		// The block id is always resolved here, even when one is already set. A positive id on the
		// block is returned unchanged. A null result makes setBlockId throw NullPointerException
		// when unboxed.
		Long blockID = resolveBlockId(block);
		block.setBlockId(blockID);
		if (block.getBlockId() <= 0)
			throw new RuntimeException("No valid block found before update wholeFileTable entry");

		PreparedStatementPool ps = statements[SQLStatement.UpdateFileData.ordinal()].getPreparedStatement(new Object[0]);

		PreparedStatement psExport = ps.get(connection);
		try
		{
			int i = 1;
			psExport.setLong(i++, blockID);
			psExport.setLong(i++, block.getJobId());
			psExport.setLong(i++, block.getDataId());

			psExport.executeUpdate();
			onWrite();
		}
		finally
		{
			ps.release(psExport);
		}
	}

	public void deleteFileData(long dataId)
			throws SQLException
	{
		PreparedStatementPool ps = statements[SQLStatement.DeleteFileData.ordinal()].getPreparedStatement(new Object[0]);

		PreparedStatement psDelete = ps.get(connection);
		try
		{
			int i = 1;
			psDelete.setLong(i++, dataId);

			psDelete.executeUpdate();
			onWrite();
		}
		finally
		{
			ps.release(psDelete);
		}
	}

	public BlockKeys getFirstFileData(final byte[] checksum, final byte type, final int length, final String mySqlHeader)
			throws SQLException
	{
		BlockKeys block = null;

		PreparedStatementPool ps = statements[SQLStatement.GetFirstFileData.ordinal()].getPreparedStatement(new Object[0]);

		PreparedStatement psLookup = ps.get(connection);
		ResultSet rs = null;
		try
		{
			int i = 1;
			psLookup.setBytes(i++, checksum);
			psLookup.setByte(i++, type);
			psLookup.setInt(i++, length);

			try
			{
				rs = psLookup.executeQuery();
				try
				{
					if (rs.next())
					{
						// Only the first matching row is read. Null is returned when none match.
						block = BlockKeys.fromResultSet(rs, true, backupPath, mySqlHeader, true);
					}
				}
				finally
				{
					rs.close();
				}
			}
			catch (SQLException e)
			{
				// rs is non-null here only when the failure came from reading or closing it after
				// executeQuery. Closing it again assumes close is harmless on an already closed
				// result set.
				if (rs != null)
					rs.close();

				throw e;
			}
		}
		finally
		{
			ps.release(psLookup);
		}

		return block;
	}
}
