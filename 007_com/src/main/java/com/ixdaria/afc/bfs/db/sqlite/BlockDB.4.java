package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.BackupBlockInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileStore;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.HashedDirPath;
import com.ixdaria.afc.bfs.openbfs.BackupLink;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.ByteArrayUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Reads and writes the backup index tables of an SQLite database.
 */
public class BlockDB extends SqliteDatabase implements BackupFileStore, BackupDBConstant
{
	/**
	 * If true, fix missing jobs when opening an index.
	 */
	public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
	private final static long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");
	
	// Finds the id of a file record by parent, name, jobs and type.
	static final String findFileIdSql = 
		"SELECT " + FILE_COLUMNS.ID + 
		" FROM file WHERE"+
		" file.parent_id = ?" +
		" AND file.name = ?" +
		" AND file.backup_in_job = ?" +
		" AND file.backup_by_job = ?" +
		" AND file.type = ?" +
		" LIMIT 1";

	// Statement templates, indexed by SQLStatement ordinal.
	private final StatementTemplate[] statements;
	
	/**
	 * Cache of parent directory path to directory id.
	 */
	private Cache2<String, Integer> cache = new BoundedCache<String, Integer>(100);
	/**
	 * Maps a permission string to its id in the permission table, bounded to 100 entries.
	 */
	private Cache2<String, Integer> permissionIdCache = new BoundedCache<String, Integer>(100);
	
	/**
	 * Passed to the iterators as their base paths.
	 */
	private String jobPath = null, rootPath = null;
	
	/**
	 * Index names handed to the item queries in getItemById.
	 */
	public String dirAutoIndexName = "sqlite_autoindex_dir_1";
	public String fileAutoIndexName = "sqlite_autoindex_file_1";

	private static final String staticSql;

	/**
	 * Get the shared block files of the given block as chunks.
	 */
	public ChunkBlockIterator getSharedBlockFilesAsChunks(long offset, int blockStart, int blockLength, String fullPath) throws SQLException
	{
		ChunkBlockIterator iter = null;
		// On success the statement is not returned here. It goes to the iterator together with its
		// pool and result set. Only on failure is it returned to the pool before rethrowing.
		StatementTemplate template = statements[SQLStatement.GetSharedBlockFilesAsChunks.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[] {});
		PreparedStatement ps = pool.getStatement(connection);
		ResultSet rs = null;
		int index = 1;
		try
		{
			// Binding order must match the placeholders of GetSharedBlockFilesAsChunks: offset,
			// block start, block length.
			ps.setLong(index++, offset);
			ps.setInt(index++, blockStart);
			ps.setInt(index++, blockLength);
			rs = ps.executeQuery();
			iter = new ChunkBlockIterator(rs, ps, pool, true, jobPath, fullPath, true, this);
			return iter;
		} // try
		catch(SQLException e)
		{
			if(rs != null)
			{
				rs.close();
			} // if(rs != null)

			pool.returnStatement(ps);

			throw e;
		} // try
	} // getSharedBlockFilesAsChunks
	
	public ChunkBlockIterator getSharedBlockFilesAsChunksFromFileTable(long blockFileId, int blockStart, String filePath) throws SQLException
	{
		ChunkBlockIterator iter = null;
		StatementTemplate template = statements[SQLStatement.GetSharedBlockFilesAsChunksFromFileTable.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[] {});
		PreparedStatement ps = pool.getStatement(connection);
		ResultSet rs = null;
		int index = 1;
		try
		{
			ps.setLong(index++, blockFileId);
			ps.setInt(index++, blockStart);
			rs = ps.executeQuery();
			iter = new ChunkBlockIterator(rs, ps, pool, true, jobPath, filePath, false, this);
			return iter;
		} // try
		catch(SQLException e)
		{
			if(rs != null)
			{
				rs.close();
			} // if(rs != null)

			pool.returnStatement(ps);

			throw e;
		} // try
	} // getSharedBlockFilesAsChunksFromFileTable

	/**
	 * Get the item with the given id from the dir or the file table, or null if there is none.
	 */
	public BackupFile getItemById(long id, boolean isDir) throws SQLException
	{
		BackupFile item = null;

		StatementTemplate template = isDir ? statements[SQLStatement.GetItemDir.ordinal()] : statements[SQLStatement.GetItemFile.ordinal()];
		// The flag lists for dir and file are positional and differ. The index name sits at a
		// different position in each, so they cannot be swapped.
		PreparedStatementPool pool = isDir ?
			template.getPool(Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
				Boolean.TRUE, this.dirAutoIndexName, -1L, false, false, null) :
			template.getPool(Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
				 false, Boolean.TRUE, this.fileAutoIndexName, -1L, false, null);
		PreparedStatement ps = pool.getStatement(connection);
		int index = 1;
		ResultSet rs = null;
		try
		{
			ps.setLong(index++, id);
			rs = ps.executeQuery();
			DatabaseBackupFileIterator dotterator = null;
			try
			{
				dotterator = new DatabaseBackupFileIterator(rootPath, rs, ps, isDir, pool, this);

				// No row for the id gives null.
				item = dotterator.hasNext() ? dotterator.takeNextFile() : null;

				return item;
			} // try
			finally
			{
				// Refreshed even when takeNextFile throws, after at most one row has been read.
				if(dotterator != null)
				{
					dotterator.refresh();
				} // if(dotterator != null)
			} // finally
		} // try
		catch(SQLException e)
		{
			if(rs != null)
			{
				rs.close();
			} // if(rs != null)

			pool.returnStatement(ps);

			throw e;
		} // try
	} // getItemById

	/**
	 * Refresh the database. The argument is not used.
	 */
	public void refresh(boolean doRefresh)
	{
		refresh();
	} // refresh

	/**
	 * Get the number of dirs. The query is executed on every call.
	 */
	public synchronized long getDirCount() throws SQLException
	{
		return getTableSize("dir");
	} // getDirCount

	/**
	 * Get the number of files. The query is executed on every call.
	 */
	public synchronized long getFileCount() throws SQLException
	{
		return getTableSize("file");
	} // getFileCount

	/**
	 * Maps a logical table name to its count statement. An unknown name throws a RuntimeException,
	 * not an SQLException. A query that returns no row throws, so -1 is never returned.
	 */
	private synchronized long getTableSize(String table) throws SQLException
	{
		// Only returned if set by the query; every other path throws.
		long size = -1;
		int sqlStmtToUse = -1;
		if("file".equals(table))
			sqlStmtToUse = SQLStatement.GetFileTableSize.ordinal();
		else if("dir".equals(table))
			sqlStmtToUse = SQLStatement.GetDirTableSize.ordinal();
		else if("info".equals(table))
			sqlStmtToUse = SQLStatement.GetInfoTableSize.ordinal();	
		else if("permission".equals(table))
			sqlStmtToUse = SQLStatement.GetPermissionTableSize.ordinal();
		else if("dirPath".equals(table))
			sqlStmtToUse = SQLStatement.GetDirPathTableSize.ordinal();		
		else if("advRetRunRecord".equals(table))
			sqlStmtToUse = SQLStatement.GetAdvRetRunRecordTableSize.ordinal();
		else if("backupJob".equals(table))
			sqlStmtToUse = SQLStatement.GetBackupJobTableSize.ordinal();
		else if("v2v3Migrate".equals(table))
			sqlStmtToUse = SQLStatement.GetV2V3MigrateTableSize.ordinal();	
		else if("blockFile".equals(table))
			sqlStmtToUse = SQLStatement.GetBlockTableSize.ordinal();
		else if("chunk".equals(table))
			sqlStmtToUse = SQLStatement.GetChunkTableSize.ordinal();
		else if("fileChunkMap".equals(table))
			sqlStmtToUse = SQLStatement.GetFileChunkMapTableSize.ordinal();
		else if("wholeFileData".equals(table))
			sqlStmtToUse = SQLStatement.GetWholeFileDataTableSize.ordinal();
		else if("recycleBin".equals(table))
			sqlStmtToUse = SQLStatement.GetRecycleBinTableSize.ordinal();
		else
		{
			RuntimeException re = new RuntimeException("[BlockDB.getTableSize] Unknown table name " + table);
			
			throw re;
		} // else
		
		StatementTemplate template = statements[sqlStmtToUse];
		PreparedStatementPool pool = template.getPool(new Object[] {});
		PreparedStatement ps = pool.getStatement(connection);
		try
		{
			ResultSet rs = ps.executeQuery();
			try
			{
				if(rs.next())
				{
					size = rs.getLong(1);
				} // if(rs.next())
				else
				{
					throw new SQLException("Cannot count(*)");
				} // else
			} // try
			finally
			{
				// The result set is closed before the statement goes back to the pool.
				rs.close();
			} // finally
		} // try
		finally
		{
			pool.returnStatement(ps);
		} // finally

		return size;
	} // getTableSize

	/**
	 * Dispatches on the type code. Dir deletes do not bind a type; file deletes do.
	 */
	public void deleteItem(String itemPath, int itemParentId, String itemName, long fileBackupInJob, long fileBackupByJob, byte fileType) throws SQLException
	{
		if(BackupFile.isDir(fileType))
		{
			deleteDir(itemPath, itemParentId, itemName, fileBackupInJob, fileBackupByJob);
		} // if(BackupFile.isDir(fileType))
		else
		{
			deleteFile(itemPath, itemParentId, itemName, fileBackupInJob, fileBackupByJob, fileType);
		} // else
	} // deleteItem

	/**
	 * Delete a dir record.
	 * 
	 * @param itemPath - full path of the item, used to find the parent id when itemParentId is negative
	 * @param itemParentId - id of the parent dir
	 * @param itemName - name of the item
	 * @param fileBackupInJob - backup in job
	 * @param fileBackupByJob - backup by job
	 */
	private void deleteDir(String itemPath, int itemParentId, String itemName, long fileBackupInJob, long fileBackupByJob) throws SQLException
	{
		// A negative parent id means the parent is unknown, so it is resolved from the path. That
		// lookup may insert missing parent dirs, so a delete can add rows.
		int parentId = itemParentId >= 0 ? itemParentId : getParentDirId(itemPath);
		StatementTemplate template = statements[SQLStatement.DeleteDir.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[] {});
		PreparedStatement ps = pool.getStatement(connection);
		try
		{
			int index = 1;
			ps.setInt(index++, parentId);
			ps.setString(index++, itemName);
			ps.setLong(index++, fileBackupInJob);
			ps.setLong(index++, fileBackupByJob);
			ps.executeUpdate();
		} // try
		finally
		{
			pool.returnStatement(ps);
		} // finally

		// Runs only after a successful update; an exception skips it.
		afterUpdate();
	} // deleteDir

	/**
	 * Delete a file record.
	 * 
	 * @param itemPath - full path of the item, used to find the parent id when itemParentId is negative
	 * @param itemParentId - id of the parent dir
	 * @param itemName - name of the item
	 * @param fileBackupInJob - backup in job
	 * @param fileBackupByJob - backup by job
	 * @param fileType - type code of the file
	 */
	private void deleteFile(String itemPath, int itemParentId, String itemName, long fileBackupInJob, long fileBackupByJob, byte fileType) throws SQLException
	{
		int parentId = itemParentId >= 0 ? itemParentId : getParentDirId(itemPath);
		StatementTemplate template = statements[SQLStatement.DeleteFile.ordinal()];
		PreparedStatementPool pool = template.getPool(new Object[] {});
		PreparedStatement ps = pool.getStatement(connection);
		try
		{
			int index = 1;
			// The type is bound before the jobs, unlike the dir delete. The order must match the
			// DeleteFile placeholders.
			ps.setInt(index++, parentId);
			ps.setString(index++, itemName);
			ps.setByte(index++, fileType);
			ps.setLong(index++, fileBackupInJob);
			ps.setLong(index++, fileBackupByJob);
			ps.executeUpdate();
		} // try
		finally
		{
			pool.returnStatement(ps);
		} // finally

		afterUpdate();
	} // deleteFile

	// Access Methods
	/**
	 * Get the database path.
	 * 
	 * @return the database path.
	 */
	public String getDbPath2()
	{
		return dbPath;
	} // getDbPath2

	// Insert methods

	static final String insertRecycleBinSql = "INSERT INTO recycleBin ("
		+ RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" + placeholders(RECYCLE_BIN_COLUMNS_ORDER_IN_DB.values().length) + ")";
	public final static String SELECT_RECYCLE_BIN_SQL = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
		+ " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
	public final static String selectAllRecycleBinSql = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";
	/**
	 * The file type is written into the SQL as its enum ordinal. Reordering the
	 * FileSystemObjectType constants changes which rows this counts.
	 */
	public final static String COUNT_RECYCLE_BIN_FILES_SQL = "SELECT COUNT(*) AS file_count FROM recycleBin"
		+ " WHERE file_system_object_type = " + FileSystemObjectType.FILE.ordinal();

	/**
	 * Insert a dir or a file record, depending on the type of the item.
	 */
	public synchronized BackupFile insertItem(BackupFile bf)
	{
		if(BackupFile.isDir(bf.getTypeCode()))
		{
			return insertDir(bf, false);
		} // if(BackupFile.isDir(bf.getTypeCode()))

		return insertFile(bf);
	} // insertItem

	/**
	 * Inserts one dir row. Unless noCreateDirPath is set, it also records the path in the dirPath
	 * table. Every failure leaves through rethrow$, so no checked exception is declared.
	 */
	private synchronized BackupFile insertDir(BackupFile bf, boolean noCreateDirPath)
	{
		try
		{
			Integer parentId = bf.getIndexParentDirID();
			// -1 means the parent is unknown and is resolved from the full path.
			if(parentId.intValue() == -1)
			{
				parentId = getParentDirId(bf.getFullPath());
			} // if(parentId == -1)
			String perm = "";
			String baseName = null;
			Integer permId = Integer.valueOf(-1);

			// Without permission table support, perm keeps its initial value, so every record maps
			// to the same permission id.
			if(isPermissionTableSupported())	perm = bf.getFilePermission();

			// Checks the cache first, then the table, then inserts. If the insert still yields -1,
			// the method fails before any dir row is written.
			permId = permissionIdCache.get(perm);
			if(permId == null)
			{
				permId = findPermissionId(perm);
				if(permId.intValue() == -1)
				{
					permId = insertPermission(perm);
					if(permId.intValue() == -1)
					{
						throw new SQLException("[BlockDB.insertDir] Permission id \"" + bf.getFullPath() + "\" cannot be found");
					} // if(permId == -1)
				} // if(permId == -1)
				permissionIdCache.put(perm, permId);
			} // if(permId == null)

			String target = bf.getTarget();
			// A link target that cannot be converted is stored unchanged rather than failing the
			// insert.
			if(bf.isLinkFile() || bf.isLinkChecksumFile())
			{
				try
				{
					target = BackupLink.toSafeCsv(target);
				} // try
				catch(Throwable e)
				{
					// Keep the target unchanged
				} // catch
			} // if(bf.isLinkFile() || bf.isLinkChecksumFile())

			baseName = baseName(bf.getFullPath());

			HashedDirPath hdp = bf.getV6DataNotInHashedDir();

			// Insert the dir
			StatementTemplate template = statements[SQLStatement.InsertDir.ordinal()];
			PreparedStatementPool pool = template.getPool(new Object[] {});
			PreparedStatement ps = pool.getStatement(connection);
			try
			{
				int index = 1;
				ps.setInt(index++, parentId.intValue());
				ps.setString(index++, baseName);
				ps.setLong(index++, bf.getLongInBackupJob());
				ps.setLong(index++, bf.getLongBackupJob());
				ps.setShort(index++, bf.getVersion());
				ps.setByte(index++, bf.getTypeCode());
				ps.setLong(index++, bf.getLongLastModified());
				ps.setBoolean(index++, bf.isCompleted());
				ps.setString(index++, bf.getClientVersion());
				ps.setString(index++, bf.getHashedName());
				ps.setString(index++, bf.getExMailId());
				ps.setString(index++, bf.getExMailFrom());
				ps.setString(index++, bf.getExMailTo());
				ps.setString(index++, bf.getExMailSubject());
				ps.setString(index++, bf.getExMailReceivedDate());
				ps.setString(index++, bf.getExMailSentDate());
				ps.setString(index++, bf.getExMailCCs());
				ps.setString(index++, bf.getExMailBCCs());
				ps.setString(index++, bf.getExMailClass());
				ps.setInt(index++, permId.intValue());
				ps.setString(index++, bf.getExtType());

				ps.setLong(index++, bf.getLastBFSFileCheck());
				ps.setLong(index++, bf.getLastIntegrityCheck());
				ps.setLong(index++, bf.getBackupStartTime());

				ps.setString(index++, bf.getHashedPath());
				ps.setBoolean(index++, bf.getCdp());

				ps.setLong(index++, bf.getLastCrcCheck());
				ps.setBoolean(index++, bf.isLogicallyDeleted());
				ps.setString(index++, target);
				ps.setString(index++, bf.getReverseLink());
				ps.setString(index++, bf.getExistAfter());
				ps.setByte(index++, bf.getFileSystemObjectType());
				ps.setString(index++, bf.getFileSystemObjectTargetPath());
				ps.setString(index++, bf.getFileSystemObjectTargetCanonicalPath());
				ps.setByte(index++, bf.getFileSystemObjectTargetType());
				ps.setString(index++, bf.getCanonicalPath());

				ps.setLong(index++, bf.getLongNextByJob());
				ps.setString(index++, bf.getDisplayName());
				ps.setString(index++, bf.getQuotaInfo());

				ps.setBoolean(index++, bf.isV6Migrated());
				ps.setBoolean(index++, bf.isV6DataInV7Format());
				// A missing HashedDirPath is stored as empty path and name.
				ps.setString(index++, hdp == null ? "" : hdp.getPath());
				ps.setBoolean(index++, bf.isInMigrateDummyJob());
				ps.setString(index++, hdp == null ? "" : hdp.getName());

				ps.setLong(index++, bf.getLongLatestBackupJob());
				ps.setString(index++, bf.getIndexLink());
				
				// The permission is kept in the permission table when that is supported
				if(isPermissionTableSupported()){
					ps.setString(index++, "");
				}else{
					ps.setString(index++, bf.getFilePermission());
				}
				
		        ps.setString(index++, bf.getSiteID());		        
		        ps.setString(index++, bf.getListID());		        
		        ps.setString(index++, bf.getItemID());		        
		        ps.setString(index++, bf.getChangeToken());
			    ps.setLong(index++,   bf.getChangeTime());

				ps.executeUpdate();

				// If no key is returned, the file id of bf is left as it was.
				ResultSet rs = ps.getGeneratedKeys();
				try
				{
					if(rs.next())
					{
						bf.setFileID(rs.getInt(1));
					} // if
				} // try
				finally
				{
					rs.close();
				} // finally
			} // try
			finally
			{
				pool.returnStatement(ps);
			} // finally

			afterUpdate();

			// A failure to add the dir path is swallowed, and the dir row stays inserted.
			if(!noCreateDirPath)
			{
				try
				{
					// Insert this folder to the dirPath table.
					insertDirPath(bf.getFullPath());
				} // try
				catch(Throwable e)
				{
					// Failure to add the dir path is ignored
				} // catch
			} // if(!noCreateDirPath)

			// Stores the resolved parent id in bf so that later calls skip the lookup.
			bf.setIndexParentDirID(parentId.intValue());

			return bf;
		} // try
		catch(Throwable t)
		{
			throw rethrow$(t);
		} // catch
	} // insertDir

	/**
	 * Resolves the dir id of the parent of itemPath, using the cache, then the database, then
	 * inserting the parent. An item with no parent is looked up under the empty key. Only ids
	 * other than -1 are cached. Failures leave through rethrow$, so callers see no checked
	 * exception.
	 */
	private int getParentDirId(String itemPath)
	{
		try
		{
			String parentFolder = FileUtil.getParent(itemPath);

			if(parentFolder == null)
			{
				parentFolder = "";
			}

			Integer parentId = cache.get(parentFolder);
			if(parentId != null)
			{
				return parentId.intValue();
			}

			// Look up the parent folder in the database
			parentId = findDirectoryId(parentFolder);

			if(parentId.intValue() != -1)
			{
				cache.put(parentFolder, parentId);
				return parentId.intValue();
			} // if(parentId.intValue() != -1)

			// Not found, so insert the parent folder
			parentId = insertDirPath(parentFolder);

			// Both the lookup and the insert failed; the caller gets an error instead of a -1
			// parent id.
			if(parentId.intValue() == -1)
			{
				throw new SQLException("[BlockDB.getParentID] Parent directory ID cannot be found and cannot be inserted. Path: "
					+ itemPath);
			} // if(parentId == -1)

			cache.put(parentFolder, parentId);

			return parentId.intValue();
		} // try
		catch(Throwable t)
		{
			throw rethrow$(t);
		} // catch
	} // getParentDirId

	/**
	 * Inserts one file row, with its chunk and block lists serialized to bytes. Failures leave
	 * through rethrow$.
	 */
	private synchronized BackupFile insertFile(BackupFile bf)
	{
		try
		{
			String baseName = baseName(bf.getFullPath());

			Integer parentId = bf.getIndexParentDirID();
			if(parentId.intValue() == -1)
			{
				parentId = getParentDirId(bf.getFullPath());
			} // if(parentId == -1)
			String perm = "";
			Integer permId = Integer.valueOf(-1);

			if(isPermissionTableSupported()) perm = bf.getFilePermission();

			permId = permissionIdCache.get(perm);
			if(permId == null)
			{
				permId = findPermissionId(perm);
				if(permId.intValue() == -1)
				{
					permId = insertPermission(perm);
					if(permId.intValue() == -1)
					{
						throw new SQLException("[BlockDB.insertFile] Permission id \"" + bf.getFullPath() + "\" cannot be found");
					} // if(permId == -1)
				} // if(permId == -1)
				permissionIdCache.put(perm, permId);
			} // if(permId == null)

			String target = bf.getTarget();
			if(bf.isLinkFile() || bf.isLinkChecksumFile())
			{
				try
				{
					target = BackupLink.toSafeCsv(target);
				} // try
				catch(Throwable e)
				{
					// Keep the target unchanged
				} // catch
			} // if(bf.isLinkFile() || bf.isLinkChecksumFile())

			List chunkset = bf.getChunks();
			// The chunk list is serialized once here; its size is bound next to the bytes.
			byte[] chunkifyCompositeArgs = BackupFile.writeChunkInfo(chunkset);

			List<BackupBlockInfo> backupBlocks = bf.getBackupBlockInfos();
			// An int and a byte for each block
			byte[] blockifyCompositeArgs = new byte[backupBlocks.size() * ( 4 + 1)];
			if (backupBlocks.size() > 0)
			{
				int off = 0;
				for (BackupBlockInfo bbi : backupBlocks)
				{
					off = ByteArrayUtil.writeInt(bbi.getBlockNumber(), blockifyCompositeArgs, off);
					off = ByteArrayUtil.writeByte(bbi.getBlockType(), blockifyCompositeArgs, off);
				} // for
			} // if (backupBlocks.size() > 0)

			HashedDirPath hdp = bf.getV6DataNotInHashedDir();

			// Binding order below must match the InsertFile column order.
			PreparedStatementPool pool = statements[SQLStatement.InsertFile.ordinal()].getPool(new Object[] {});
			PreparedStatement ps = pool.getStatement(connection);
			try
			{
				int index = 1;
				ps.setInt(index++, parentId.intValue());
				ps.setString(index++, baseName);
				ps.setLong(index++, bf.getLongInBackupJob());
				ps.setLong(index++, bf.getLongBackupJob());
				ps.setByte(index++, bf.getTypeCode());
				ps.setShort(index++, bf.getVersion());
				ps.setLong(index++, bf.getLongLastModified());
				ps.setLong(index++, bf.getChecksum());
				ps.setLong(index++, bf.getLongCrypto());
				ps.setBoolean(index++, bf.isCompleted());
				ps.setString(index++, bf.getClientVersion());
				ps.setString(index++, bf.getHashedName());
				ps.setLong(index++, bf.getFileSize());
				ps.setLong(index++, bf.getOriginalFileSize());
				ps.setInt(index++, bf.getNumOfDeltaMade());
				ps.setInt(index++, bf.getDeltaBlockSize());
				ps.setLong(index++, bf.getLongFullBackupJob());
				ps.setString(index++, bf.getExMailId());
				ps.setString(index++, bf.getExMailFrom());
				ps.setString(index++, bf.getExMailTo());
				ps.setString(index++, bf.getExMailSubject());
				ps.setString(index++, bf.getExMailReceivedDate());
				ps.setString(index++, bf.getExMailSentDate());
				ps.setString(index++, bf.getExMailCCs());
				ps.setString(index++, bf.getExMailBCCs());
				ps.setString(index++, bf.getExMailClass());
				ps.setInt(index++, permId.intValue());
				ps.setString(index++, bf.getExtType());
				ps.setLong(index++, bf.getActualOrgFileSizeLong());
				ps.setString(index++, bf.getEncryptKey());
				ps.setLong(index++, bf.getLastBFSFileCheck());
				ps.setLong(index++, bf.getLastIntegrityCheck());
				ps.setLong(index++, bf.getBackupStartTime());
				ps.setString(index++, bf.getHashedPath());
				ps.setBoolean(index++, bf.getCdp());
				ps.setLong(index++, bf.getLastCrcCheck());
				ps.setBoolean(index++, bf.isLogicallyDeleted());
				ps.setString(index++, target);
				ps.setString(index++, bf.getReverseLink());
				ps.setString(index++, bf.getExistAfter());
				ps.setByte(index++, bf.getFileSystemObjectType());
				ps.setString(index++, bf.getFileSystemObjectTargetPath());
				ps.setString(index++, bf.getFileSystemObjectTargetCanonicalPath());
				ps.setByte(index++, bf.getFileSystemObjectTargetType());
				ps.setString(index++, bf.getCanonicalPath());
				ps.setLong(index++, bf.getLongNextByJob());
				ps.setString(index++, bf.getDisplayName());

				// Chunk count and the chunk info as bytes
				ps.setInt(index++, chunkset.size());
				ps.setBytes(index++, chunkifyCompositeArgs);

				// Block sequence, start and length
				ps.setInt(index++, bf.getBlockSeq());
				ps.setInt(index++, bf.getBlockStart());
				ps.setInt(index++, bf.getBlockLength());
				ps.setInt(index++, bf.getNumOfDeletedSharedBlocks());

				// Block count and the block info as bytes
				ps.setInt(index++, backupBlocks.size());
				ps.setBytes(index++, blockifyCompositeArgs);

				ps.setString(index++, bf.getQuotaInfo());

				ps.setBoolean(index++, bf.isV6Migrated());
				ps.setBoolean(index++, bf.isV6DataInV7Format());
				ps.setString(index++, hdp == null ? "" : hdp.getPath());
				ps.setBoolean(index++, bf.isInMigrateDummyJob());
				ps.setString(index++, hdp == null ? "" : hdp.getName());
				ps.setLong(index++, bf.getRawFileChecksumValue());
				ps.setLong(index++, bf.getLongLatestBackupJob());
				ps.setString(index++, bf.getIndexLink());
				
				// The permission is kept in the permission table when that is supported
				if(isPermissionTableSupported()){
					ps.setString(index++, "");
				}else{
					ps.setString(index++, bf.getFilePermission());
				}
		        ps.setString(index++, bf.getSiteID());		        
		        ps.setString(index++, bf.getListID());		        
		        ps.setString(index++, bf.getItemID());		        
		        ps.setString(index++, bf.getChangeToken());
		        ps.setLong(index++,   bf.getChangeTime());
		        
		        // A null data id is stored as SQL NULL. Passing the null Long to setLong would
		        // unbox it and throw a NullPointerException.
		        if(bf.getDataID() == null){
		        	ps.setNull(index++,   java.sql.Types.INTEGER);
		        }else{
		        	ps.setLong(index++,   bf.getDataID());
		        }
		        
		        ps.setLong(index++,   bf.getActualCompressedFileSize());
		        
		        ps.setBoolean(index++,   bf.isIFDv3Migrated());
		        
		        ps.setString(index++, bf.getPreview());
		        
				ps.executeUpdate();
				ResultSet rs = ps.getGeneratedKeys();
				try
				{
					if(rs.next())
					{
						bf.setFileID(rs.getInt(1));
					} // if
				} // try
				finally
				{
					rs.close();
				} // finally
			} // try
			finally
			{
				pool.returnStatement(ps);
			} // finally

			afterUpdate();

			bf.setIndexParentDirID(parentId.intValue());

			return bf;
		} // try
		catch(Throwable t)
		{
			throw rethrow$(t);
		} // catch
	} // insertFile


} // class BlockDB
