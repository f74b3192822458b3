package com.ixdaria.sharepoint;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import com.ixdaria.afc.util.FileUtil;

import lombok.SneakyThrows;

/**
 * <p>Block database accessor.</p>
 */
public class BlockDB extends AbstractBlockStore implements BlockStore2, CatalogSettings {

	public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

	public static Map dirCache2 = new HashMap<>();

	public static Map fileCache = new HashMap<>();

	private static final String DIR_PATH_INDEX_HINT = BlockDB.indexHintDisabled ? "" : " INDEXED BY sqlite_autoindex_dirPath_1";

	static final String SELECT_INFO_COLUMNS_SQL = "SELECT " + InfoColumn2.getColumnNames() + " FROM " + "info";

	static final String SELECT_PERMISSION_COLUMNS_SQL = "SELECT " + PermissionColumn.getColumnNames() + " FROM " + "permission";

	public static final String RECYCLE_BIN_LOOKUP_SQL = "SELECT " + RecycleBinColumn.getColumnNames() + " FROM " + "recycleBin" + " WHERE " + "destination_id" + " = ? AND " + "parent_path" + " = ? AND " + "name" + " = ? AND " + "file_system_object_type" + " = ?";

	public static final String RECYCLE_BIN_EXPIRED_SQL = "SELECT " + RecycleBinColumn.getColumnNames() + " FROM " + "recycleBin" + " WHERE " + "destination_id" + " = ? AND " + "deleted_by_job_time" + " <= ? ORDER BY " + "parent_path" + " " + "DESC";

	/**
	 * <p>Prepared Statements pool.</p>
	 */
	private final AbstractStatementPool[] statements;

	/**
	 * <p>Directory path-id cache.</p>
	 */
	private Cache dirCache = new LruCache(100);

	/**
	 * <p>Permission string-id cache.</p>
	 */
	private Cache permissionIdCache = new LruCache(100);

	/**
	 * <p>Database name.</p>
	 */
	private String dbName = null;

	/**
	 * <p>Directory name index name.</p>
	 */
	public String dirIndexName = "sqlite_autoindex_dir_1";

	/**
	 * <p>File name index name.</p>
	 */
	public String fileIndexName = "sqlite_autoindex_file_1";

	private final AtomicLong nextId;

	private boolean closed = false;

	static final String QUERY_SQL;

	private static final String INTERNAL_QUERY_SQL;

	/**
	 * <p>Get the dir parent ID of a specified path in BlockDB.</p>
	 * 
	 * @param path the path whose parent directory ID is wanted.
	 * @return the dir parent ID.
	 * @throws SQLException In case of any database failures.
	 */
	private int getParentId(String path) throws SQLException {
		// The root has no parent path and is cached and stored under the empty string.
		String parentPath = FileUtil.getParentPath(path);
		if (parentPath == null) {
			// set to empty string for root
			parentPath = "";
		}

		// retrieve from cache
		Integer parentId = (Integer)dirCache.get(parentPath);
		if (parentId != null) {
			return parentId.intValue();
		}

		// get from database
		parentId = findDirectoryId(parentPath);		
		if (parentId.intValue() != -1) {
			// cache id
			dirCache.put(parentPath, parentId);
			return parentId.intValue();
		}

		// try to insert to create a new one for non-existing parent dir path
		parentId = insertDirPath(parentPath);
		if (parentId.intValue() != -1) {
			// cache id
			dirCache.put(parentPath, parentId);
			return parentId.intValue();
		}

		// Reached only when both the lookup and the insert return -1.
		throw new SQLException("[BlockDB.getParentID] Parent directory ID cannot be found and cannot be inserted. Path: " + path);
	}

	/**
	 * <p>Insert the given file into BlockDB.</p>
	 * 
	 * @param file BackupFile
	 * @return BackupFile
	 * @throws SQLException
	 */
	private synchronized BackupFile insertFile(BackupFile file) throws SQLException {
		String parentPath = normalizePath(file.getFullPath());
		Integer parentID = file.getParentId();
		// A parent id of -1 means not yet known; it is then looked up or created from the full
		// path.
		if (parentID.intValue() == -1) {
			parentID = getParentId(file.getFullPath());
		}

		// When permissions are not supported, the empty string is stored as the permission and its
		// id is still looked up or created, so every file row gets a valid permission id.
		String permission = "";
		Integer permissionID = -1;
		if (isSupported()) {
			permission = file.getPermission();
		}

		// get permission ID
		permissionID = (Integer)permissionIdCache.get(permission);
		// Cache miss order is find, then insert; the id is cached only after one of them returns a
		// real id.
		if (permissionID == null) {
			permissionID = findPermissionId(permission);
			if (permissionID.intValue() == -1) {
				permissionID = insertPermission(permission);
				if (permissionID.intValue() == -1)  {
					throw new SQLException("[BlockDB.insertFile] Permission id \"" + file.getFullPath() + "\" cannot be found");
				}
			}
			permissionIdCache.put(permission, permissionID);
		}

		// convert file info if needed; the original value is kept on failure
		String fileinfo = file.getFileInfo();
		// Only migrated or imported files have their file info converted, and a failed conversion
		// leaves the original text in place.
		if (file.isMigrated() || file.isImported()) {
			try {
				fileinfo = StringCodec.convert(fileinfo);
			} catch (Throwable e) {
			}
		}

		List pathList = file.getPaths();
		byte[] path = BackupFile.encodePaths(pathList);

		// 5 bytes per block entry
		List blockList = file.getBlocks();
		// The buffer is sized at 5 bytes per block entry; each entry writes two values through
		// ByteUtil.write, so the buffer size depends on how many bytes ByteUtil writes per value.
		byte[] blocks = new byte[blockList.size() * 5];
		if (blockList.size() > 0) {
			int offset = 0;
			for (Iterator i = blockList.iterator(); i.hasNext();) {
				LongPair p = (LongPair)i.next();

				offset = com.ixdaria.afc.util.ByteUtil.write(p.getFirst(), blocks, offset);
				offset = com.ixdaria.afc.util.ByteUtil.write(p.getSecond(), blocks, offset);
			}
		}

		EntryAcl acl = file.getAcl();

		// insert new file record
		SqlStatement insertFile = statements[SqlStatement3.InsertFile.ordinal()].prepare();
		PreparedStatement ps = insertFile.getStatement(connection);
		try {
			// set fields
			int column = 1;
			ps.setInt(column++, parentID.intValue());
			ps.setString(column++, parentPath);
			ps.setLong(column++, file.getSize());
			ps.setLong(column++, file.getLastModified());
			ps.setByte(column++, file.getType());
			ps.setShort(column++, file.getFlags());
			ps.setLong(column++, file.getFileId());
			ps.setLong(column++, file.getId());
			ps.setLong(column++, file.getCreationTime());
			ps.setBoolean(column++, file.isDeleted());
			ps.setString(column++, file.getOwner());
			ps.setString(column++, file.getGroup());
			ps.setLong(column++, file.getJobTime());
			ps.setLong(column++, file.getDeletedJobTime());
			ps.setInt(column++, file.getBlockCount());
			ps.setInt(column++, file.getVersion());
			ps.setLong(column++, file.getChecksum());
			ps.setString(column++, file.getDescription());
			ps.setString(column++, file.getComment());
			ps.setString(column++, file.getEncoding());
			ps.setString(column++, file.getMimeType());
			ps.setString(column++, file.getSource());
			ps.setString(column++, file.getTarget());
			ps.setString(column++, file.getLinkTarget());
			ps.setString(column++, file.getHash());
			ps.setString(column++, file.getSignature());

			ps.setInt(column++, permissionID.intValue());

			ps.setString(column++, file.getExtType());
			ps.setLong(column++, file.getExtSize());

			ps.setString(column++, file.getDestinationId());
			ps.setLong(column++, file.getStartTime());
			ps.setLong(column++, file.getEndTime());
			ps.setLong(column++, file.getOriginalSize());
			ps.setString(column++, file.getOriginalName());
			ps.setBoolean(column++, file.isSplit());
			ps.setLong(column++, file.getSplitSize());
			ps.setBoolean(column++, file.isCopied());

			ps.setString(column++, fileinfo);

			ps.setString(column++, file.getSourcePath());
			ps.setString(column++, file.getTargetPath());
			ps.setByte(column++, file.getSourceType());
			ps.setString(column++, file.getSourceName());
			ps.setString(column++, file.getTargetName());
			ps.setByte(column++, file.getTargetType());
			ps.setString(column++, file.getLinkPath());
			
			ps.setLong(column++, file.getIndexTime());
			ps.setString(column++, file.getIndexName());
			
			ps.setInt(column++, pathList.size());
			ps.setBytes(column++, path);
			ps.setInt(column++, file.getPathStart());
			ps.setInt(column++, file.getPathEnd());
			ps.setInt(column++, file.getPathLevel());
			ps.setInt(column++, file.getBlockStart());
			ps.setInt(column++, blockList.size());
			ps.setBytes(column++, blocks);
			ps.setString(column++, file.getJobId());
			ps.setBoolean(column++, file.isRestored());
			ps.setBoolean(column++, file.isMoved());
			ps.setString(column++, acl == null ? "" : acl.getPrimary());

			ps.setBoolean(column++, file.isAclInherited());
			ps.setString(column++, acl == null ? "" : acl.getSecondary());

			ps.setLong(column++, file.getMoveTime());
			ps.setLong(column++, file.getRestoreTime());
			ps.setString(column++, file.getMoveSource());

			// The older permission column receives the raw permission only when permissions are
			// not supported; otherwise it gets an empty string, the reverse of the permission id
			// lookup above.
			ps.setString(column++, isSupported() ? "" : file.getPermission()); //oldPermission

			ps.setString(column++, file.getRecycleParent());
			ps.setString(column++, file.getRecycleName());
			ps.setString(column++, file.getRecycleDestination());
			ps.setString(column++, file.getRecycleOwner());

			ps.setLong(column++, file.getRecycleTime());
			// A null recycle job time is stored as SQL NULL instead of a number.
			if (file.getRecycleJobTime() == null) {
				ps.setNull(column++, Types.INTEGER);
			} else {
				ps.setLong(column++, file.getRecycleJobTime().longValue());
			}
			ps.setLong(column++, file.getRecycleSize());
			ps.setBoolean(column++, file.isHidden());
			ps.setString(column++, file.getTag());

			ps.executeUpdate();

			ResultSet rs = ps.getGeneratedKeys(); // get auto-generated keys
			try {
				// When no key is returned the file keeps its previous id.
				if (rs.next()) {
					file.setId(rs.getInt(1)); // set file ID
				}
			} finally {
				rs.close();
			}
		} finally {
			insertFile.releaseStatement(ps);
		}

		markModified();

		// update parent ID into BackupFile object
		file.setParentId(parentID.intValue());

		return file;
	}

	/**
	 * <p>Get the id of a specified permission string in BlockDB.</p>
	 * 
	 * @param permission the permission string.
	 * @return the permission ID, or -1 if not found.
	 * @throws SQLException In case of any database failures.
	 */
	private int findPermissionId(String permission) throws SQLException {
		SqlStatement findPermissionID = statements[SqlStatement3.FindPermissionID.ordinal()].prepare();
		PreparedStatement ps = findPermissionID.getStatement(connection);
		try {
			// set fields
			int column = 1;
			ps.setString(column++, permission);

			// query permission table
			ResultSet rs = ps.executeQuery();
			try {
				if (rs.next()) {
					// Any error while reading the row is swallowed and -1 is returned, the same as
					// not found.
					int id = rs.getInt("id");
					return id;
				}
			} catch (Exception e) {
			} finally {
				rs.close();
			}
		} finally {
			findPermissionID.releaseStatement(ps);
		}

		return -1;
	}

	/**
	 * <p>Get the directory ID of a specified path in BlockDB.</p>
	 * 
	 * @param path the directory path to search.
	 * @return the directory ID, or -1 if not found.
	 * @throws SQLException In case of any database failures.
	 */
	private int findDirectoryId(String path) throws SQLException {
		SqlStatement findDirectoryID = statements[SqlStatement3.FindDirectoryID.ordinal()].prepare();
		PreparedStatement ps = findDirectoryID.getStatement(connection);
		try {
			// set fields
			int column = 1;
			ps.setString(column++, path);

			// query dir table
			ResultSet rs = ps.executeQuery();
			try {
				if (rs.next()) {
					// As with permissions, a read error here is reported as -1, which makes
					// getParentId try to insert the path.
					int id = rs.getInt("id");
					return id;
				}
			} catch (Exception e) {
			} finally {
				rs.close();
			}
		} finally {
			findDirectoryID.releaseStatement(ps);
		}

		return -1;
	}

	/**
	 * <p>Insert the given dir path.</p>
	 * 
	 * @param path the dir path to insert.
	 * @return the generated dir path ID.
	 * @throws SQLException In case of any database failures.
	 */
	public synchronized int insertDirPath(String path) throws SQLException {
		SqlStatement insertDirPath = statements[SqlStatement3.InsertDirPath.ordinal()].prepare();
		PreparedStatement ps = insertDirPath.getStatement(connection);
		try {
			int column = 1;
			ps.setString(column++, path);

			ps.executeUpdate();

			ResultSet rs = ps.getGeneratedKeys(); // get auto-generated keys
			try {
				if (rs.next()) {
					int id = rs.getInt(1);
					markModified();
					return id;
				}
			} finally {
				rs.close();
			}
		} finally {
			insertDirPath.releaseStatement(ps);
		}

		// Thrown when the insert runs but the driver returns no generated key.
		throw new SQLException("Cannot find generated key");
	}

	/**
	 * <p>Insert the given permission into permission table.</p>
	 * 
	 * @param permission the permission string to insert.
	 * @return the generated permission ID.
	 * @throws SQLException In case of any database failures.
	 */
	private synchronized int insertPermission(String permission) throws SQLException {
		SqlStatement insertPermissionStm = statements[SqlStatement3.InsertPermission.ordinal()].prepare();
		PreparedStatement ps = insertPermissionStm.getStatement(connection);
		try {
			int column = 1;
			ps.setString(column++, permission);

			ps.executeUpdate();

			ResultSet rs = ps.getGeneratedKeys(); // get auto-generated keys
			try {
				if (rs.next()) {
					int id = rs.getInt(1);
					markModified();
					return id;
				}
			} finally {
				rs.close();
			}
		} finally {
			insertPermissionStm.releaseStatement(ps);
		}

		throw new SQLException("Cannot find generated key");
	}

	/**
	 * <p>Check if the database table is empty.</p>
	 * 
	 * @param dirTable If {@code true}, then check the directory table, 
	 * otherwise the file tables.
	 * @return {@code true} if the checked table is empty, {@code false} otherwise.
	 */
	public boolean checkEmpty(boolean dirTable) {
		if (dirTable) {
			return isDirTableEmpty();
		} else {
			// The file side counts as empty only when both the file table and the dir path table
			// are empty.
			return isFileTableEmpty() && isDirPathTableEmpty();
		}
	}

	/**
	 * <p>List all items; the key range and type flag are not used.</p>
	 * 
	 * @return the result set iterator for listing items.
	 * @throws SQLException if any database access errors occur.
	 */
	public BackupResultSet listItems(Key2 firstKey, Key2 lastKey, boolean ignoreType) throws SQLException {
		// The key range and type flag are ignored; every dir item and then every file item is
		// returned.
		return listAll();
	}

	/**
	 * <p>List all items in this BlockDB.</p>
	 */
	public synchronized BackupResultSet listAll() throws SQLException {
		List temps = new ArrayList<>();
		// Dir items are listed before file items in the combined result.
		temps.add(getAllItemDir());
		temps.add(getAllItemFile());

		return new BackupRangeList(temps, this.dbName);
	}

	/**
	 * <p>List all dir items in this BlockDB.</p>
	 */
	public BackupResultSet getAllItemDir() throws SQLException {
		SqlStatement getAllItems = statements[SqlStatement3.GetAllItemDir.ordinal()].prepare();
		PreparedStatement ps = getAllItems.getStatement(connection);
		try {
			ResultSet rs = ps.executeQuery();

			// On success the statement is not released here; the returned result set holds it and
			// must be closed to give it back to the pool.
			return new BackupResultSet(this.dbName, rs, ps, true, getAllItems, this);
		} catch (SQLException e) {
			getAllItems.releaseStatement(ps);
			throw e;
		}
	}

	/**
	 * <p>List all file items in this BlockDB.</p>
	 */
	private BackupResultSet getAllItemFile() throws SQLException {
		SqlStatement getAllItems = statements[SqlStatement3.GetAllItemFile.ordinal()].prepare();
		PreparedStatement ps = getAllItems.getStatement(connection);
		try {
			ResultSet rs = ps.executeQuery();

			return new BackupResultSet(this.dbName, rs, ps, false, getAllItems, this);
		} catch (SQLException e) {
			getAllItems.releaseStatement(ps);
			throw e;
		}
	}

	/**
	 * <p>Retrieve the items within the specified key range.</p>
	 * 
	 * @param key the first item key.
	 * @param lastKey the last item key, or {@code null}.
	 * @param ignoreType whether to ignore the file type.
	 * @param filter optional filter on the items.
	 * @return the matching items.
	 * @throws SQLException if any database access errors occur.
	 */
	public synchronized BackupResultSet getItems(Key2 key, Key2 lastKey, boolean ignoreType, BlockFilter filter) throws SQLException {
		return queryItems(key, lastKey, ignoreType, filter);
	}

	public synchronized BackupFile getFirstItem(Key2 key, BlockFilter filter) throws SQLException {
		BackupResultSet brs = null;
		try {
			brs = getItems(key, null, false, filter);
			// The result set is always closed, so the returned item must not depend on it staying
			// open.
			if (brs.hasNext()) {
				return brs.nextItem();
			}
			return null;
		} finally {
			if (brs != null) {
				brs.close();
			}
		}
	}

	/**
	 * <p>Search the items from the specified key; all items are listed if 
	 * {@code firstKey} is {@code null}.</p>
	 * 
	 * @return the matching items.
	 * @throws SQLException if any database access errors occur.
	 */
	public synchronized BackupResultSet queryItems(Key2 firstKey, Key2 lastKey, boolean ignoreType, BlockFilter filter) throws SQLException {
		if (firstKey == null) {
			return listItems(firstKey, lastKey, true);
		} else {
			// Both branches pass true for ignoreType, so the caller's ignoreType value has no
			// effect on the query.
			return findItems(firstKey, lastKey, true, filter);
		}
	}

	/**
	 * <p>Find the specified item in the dir or file table, depending on the 
	 * type of the key.</p>
	 * 
	 * @return the result set.
	 */
	private BackupResultSet findItems(Key2 pk, Key2 lk, boolean ignoreType, BlockFilter accept) throws SQLException {
		if (!(pk instanceof BackupDatabaseFileKey)) {
			throw new SQLException("[getItem] Invalid key to search");
		}

		BackupDatabaseFileKey key = (BackupDatabaseFileKey)pk;
		String filePath = key.getPath();

		// A trailing NUL is removed from the local copy only; the dir or file query below still
		// uses the key's own path.
		if (filePath.endsWith("\0")) {
			filePath = FileUtil.getParentPath(filePath);
		}

		// Query the database table based on the type field of the key
		if (BackupFile.isDirectoryType(key.getType())) {
			return queryDirItems(pk, lk, true, accept);
		} else {
			return queryFileItems(pk, lk, true, accept);
		}
	}
	
	/**
	 * <p>Get the dir items from the BlockDB.</p>
	 * 
	 * @param pk the item key of bean to find.
	 * @param lk the last key of bean to be found, or {@code null}.
	 * @param ignoreType whether to ignore the file type.
	 * @param accept optional filter on the items.
	 * @return the result set.
	 * @throws SQLException if any database errors occur.
	 */
	private BackupResultSet queryDirItems(
			Key2 pk,
			Key2 lk,
			boolean ignoreType,
			BlockFilter accept) throws SQLException {
		final boolean isLastKeyNull = lk == null;
		long blockId = pk instanceof BlockKey ? ((BlockKey)pk).getBlockId() : -1L;
		// Any block id other than -1 replaces the file id and move id parameters with a block
		// range, so a key that is not a BlockKey always takes the file-id form.
		final boolean isGetBlockRecord = blockId != -1L;
		// A block id of -3 still selects the block-record form of the statement but binds no block
		// range, so the SQL built for it must have no range placeholders.
		final boolean isQueryBlockRecord = -3L == blockId;
		BackupDatabaseFileKey key = (BackupDatabaseFileKey)pk;
		
		String parentPath = FileUtil.getParentPath(key.getPath());
		if (parentPath == null) {
			parentPath = "";
		}
		
		// A null name has no matching row form, so the query is refused here rather than binding a
		// null.
		String name = normalizePath(key.getPath());
		
		if (name == null) {
			throw new SQLException("[BlockDB.getItemDir] sName == null");
		}

		// A move id of -1 means the move column is not filtered; the move id is still bound
		// whenever no block id is set.
		boolean isMoveDontCare = -1L == key.getMoveId();
		int svid = 1;
		boolean permissionSupported = isSupported();

		boolean isLastNameSame = isLastKeyNull ? true : key.getPath().equals(((BackupDatabaseFileKey)lk).getPath());
		boolean isLastFidSame = isLastKeyNull ? true : key.getFileId() == ((BackupDatabaseFileKey)lk).getFileId();
		SqlFilterBinding filterBinding = null;
		SqlFilterType filterType = SqlFilterType.DIR;
		if (accept != null) {
			if (accept.supports(filterType)) {
				filterBinding = new SqlFilterBinding(filterType, accept, "GetItemDir");
			}
		}
		
		// The prepare arguments pick which SQL text is built, so the parameters bound below must
		// follow the same flags; changing one flag without the binding order shifts every later
		// placeholder.
		SqlStatement getDirItems = statements[SqlStatement3.GetItemDir.ordinal()].prepare(
				new Boolean(permissionSupported),
				new Boolean(isLastKeyNull),
				new Boolean(isLastNameSame),
				new Boolean(isLastFidSame),
				new Boolean(isMoveDontCare),
				new Boolean(ignoreType),
				Boolean.FALSE,
				dirIndexName,
				Long.valueOf(blockId),
				filterBinding);
		PreparedStatement ps = getDirItems.getStatement(connection);
		
		if (ps == null) {
			throw new SQLException("[BlockDB.getItemDir] PreparedStatement is null");
		}
		
		ResultSet rs = null;
		try {
			// Placeholders are numbered by svid in strict order: move id (only when no block id),
			// parent path, name, then either the block range or the file id, then any filter
			// parameters.
			if (isLastKeyNull) {
				if (!isGetBlockRecord) {
					//set move
					ps.setLong(svid++, key.getMoveId());
				}
				
				ps.setString(svid++, parentPath);
				ps.setString(svid++, name);
				
				if (isGetBlockRecord) {
					if (!isQueryBlockRecord) {
						ps.setLong(svid++, 0);
						// A block id of 0 binds Long.MAX_VALUE as both range bounds, and any other
						// id binds itself twice; the first bound is always 0.
						if (0 == blockId) {
							ps.setLong(svid++, Long.MAX_VALUE);
							ps.setLong(svid++, Long.MAX_VALUE);
						} else {
							ps.setLong(svid++, blockId);
							ps.setLong(svid++, blockId);
						}
					}
				} else {
					//set fid
					ps.setLong(svid++, key.getFileId());
				}
				
				//set types 
				if (filterBinding != null) {
					filterBinding.bindParams(ps, svid);
				}
				
				rs = ps.executeQuery();
				return new BackupResultSet(this.dbName, rs, ps, true, getDirItems, this);
			} else {
				if (!isGetBlockRecord) {
					ps.setLong(svid++, key.getMoveId());
				}

				ps.setString(svid++, parentPath);
				ps.setString(svid++, name);

				// The end name is bound only when it differs from the start name; when they match,
				// the SQL was built without that placeholder.
				if (!isLastNameSame) {
					String eName = normalizePath(((BackupDatabaseFileKey)lk).getPath());
					ps.setString(svid++, eName);
				}
				
				//set fid
				if (isGetBlockRecord) {
					if (!isQueryBlockRecord) {
						ps.setLong(svid++, 0);
						// Same range rule as the single-key branch: 0 maps to Long.MAX_VALUE, any
						// other id to itself.
						if (0 == blockId) {
							ps.setLong(svid++, Long.MAX_VALUE);
							ps.setLong(svid++, Long.MAX_VALUE);
						} else {
							ps.setLong(svid++, blockId);
							ps.setLong(svid++, blockId);
						}
					}
				} else {
					ps.setLong(svid++, key.getFileId());
					// The end file id is bound only when it differs from the start file id,
					// matching the placeholder count chosen by isLastFidSame.
					if (!isLastFidSame) {
						ps.setLong(svid++, ((BackupDatabaseFileKey)lk).getFileId());
					}
				}

				//set types 
				if (filterBinding != null) {
					filterBinding.bindParams(ps, svid);
				}

				rs = ps.executeQuery();
				return new BackupResultSet(this.dbName, rs, ps, true, getDirItems, this);
			}
		} catch (SQLException e) {
			if (rs != null) {
				rs.close();
			}

			getDirItems.releaseStatement(ps);

			throw e;
		}
	}

	/**
	 * <p>Get the file items from the BlockDB.</p>
	 * 
	 * @param pk the item key of bean to find.
	 * @param lk the last key of bean to be found, or {@code null}.
	 * @param ignoreType whether to ignore the file type.
	 * @param accept optional filter on the items.
	 * @return the result set.
	 * @throws SQLException if any database access errors occur.
	 */
	private BackupResultSet queryFileItems(
			Key2 pk,
			Key2 lk,
			boolean ignoreType,
			BlockFilter accept) throws SQLException {
		final boolean isLastKeyNull = lk == null;
		long blockId = pk instanceof BlockKey ? ((BlockKey)pk).getBlockId() : -1L;
		final boolean isGetBlockRecord = blockId != -1L;
		final boolean isQueryBlockRecord = -3L == blockId;
		BackupDatabaseFileKey key = (BackupDatabaseFileKey)pk;
		
		// For files the parent path is bound first as the directory part and the normalized path
		// second; a root path binds an empty parent.
		String name = FileUtil.getParentPath(key.getPath());
		if (name == null) {
			name = "";
		}
		
		String filePath = normalizePath(key.getPath());

		boolean isMoveDontCare = -1L == key.getMoveId();
		boolean permissionSupported = isSupported();
		boolean isLastNameSame = false;

		String eName = isLastKeyNull ? null : normalizePath(((BackupDatabaseFileKey)lk).getPath());

		if (isLastKeyNull) {
			isLastNameSame = true;
		} else {
			// Two null names count as the same, so no end-name placeholder is bound in that case.
			if (filePath == null && eName == null) {
				isLastNameSame = true;
			} else if (filePath != null && filePath.equals(eName)) {
				isLastNameSame = true;
			}
		}

		boolean isLastFidSame = false;
		if (isLastKeyNull) {
			isLastFidSame = true;
		} else {
			isLastFidSame = key.getFileId() == ((BackupDatabaseFileKey)lk).getFileId();
		}

		boolean isLastFileExtSame = false;
		if (isLastKeyNull) {
			isLastFileExtSame = true;
		} else {
			isLastFileExtSame = key.getType() == ((BackupDatabaseFileKey)lk).getType();
		}

		SqlFilterBinding filterBinding = null;
		SqlFilterType filterType = SqlFilterType.FILE;
		if (accept != null) {
			if (accept.supports(filterType)) {
				filterBinding = new SqlFilterBinding(filterType, accept, "GetItemFile");
			}
		}

		// These flags must stay in step with the parameters bound below, because each false "same"
		// flag adds one more placeholder (end name, end file id, end type) to the generated SQL.
		SqlStatement getFileItems = statements[SqlStatement3.GetItemFile.ordinal()].prepare(
				new Boolean(permissionSupported),
				new Boolean(isLastKeyNull),
				new Boolean(isLastNameSame),
				new Boolean(isLastFidSame),
				new Boolean(isMoveDontCare),
				new Boolean(ignoreType),
				new Boolean(isLastFileExtSame),
				Boolean.FALSE,
				fileIndexName,
				Long.valueOf(blockId),
				filterBinding);

		PreparedStatement ps = getFileItems.getStatement(connection);
		if (ps == null) {
			throw new SQLException("[BlockDB.getItemFile] PreparedStatement is null");
		}

		ResultSet rs = null;
		try {
			int svid = 1;
			if (isLastKeyNull) {
				if (!isGetBlockRecord) {
					ps.setLong(svid++, key.getMoveId());
				}

				ps.setString(svid++, name);
				ps.setString(svid++, filePath);

				//set fid
				if (isGetBlockRecord) {
					if (!isQueryBlockRecord) {
						ps.setLong(svid++, 0);
						// Same range rule as the dir query: the lower value is 0, the upper pair
						// is Long.MAX_VALUE when the block id is 0, otherwise the block id itself.
						if (0 == blockId) {
							ps.setLong(svid++, Long.MAX_VALUE);
							ps.setLong(svid++, Long.MAX_VALUE);
						} else {
							ps.setLong(svid++, blockId);
							ps.setLong(svid++, blockId);
						}
					}
				} else {
					ps.setLong(svid++, key.getFileId());
				}

				// The type is bound after the file id or block range, so it must stay after them
				// in the SQL text.
				ps.setByte(svid++, key.getType());

				//setTypes
				if (filterBinding != null) {
					filterBinding.bindParams(ps, svid);
				}

				rs = ps.executeQuery();

				return new BackupResultSet(this.dbName, rs, ps, false, getFileItems, this);
			} else {
				if (!isGetBlockRecord) {
					//set move
					ps.setLong(svid++, key.getMoveId());
				}

				ps.setString(svid++, name);
				ps.setString(svid++, filePath);

				if (!isLastNameSame) {
					ps.setString(svid++, eName);
				}

				//set fid
				if (isGetBlockRecord) {
					if (!isQueryBlockRecord) {
						ps.setLong(svid++, 0);
						if (0 == blockId) {
							ps.setLong(svid++, Long.MAX_VALUE);
							ps.setLong(svid++, Long.MAX_VALUE);
						} else {
							ps.setLong(svid++, blockId);
							ps.setLong(svid++, blockId);
						}
					}
				} else {
					ps.setLong(svid++, key.getFileId());
					if (!isLastFidSame) {
						ps.setLong(svid++, ((BackupDatabaseFileKey)lk).getFileId());
					}
				}

				ps.setByte(svid++, key.getType());

				// The end type is bound only when it differs, matching the isLastFileExtSame flag
				// passed to prepare.
				if (!isLastFileExtSame) {
					ps.setByte(svid++, ((BackupDatabaseFileKey)lk).getType());
				}

				//set types
				if (filterBinding != null) {
					filterBinding.bindParams(ps, svid);
				}

				rs = ps.executeQuery();
				return new BackupResultSet(this.dbName, rs, ps, false, getFileItems, this);
			}
		} catch (SQLException e) {
			if (rs != null) {
				rs.close();
			}

			getFileItems.releaseStatement(ps);
			throw e;
		}
	}

	public BackupResultSet getAllFromDirTable() throws SQLException {
		SqlStatement getAllFromTable = statements[SqlStatement3.GetAllFromDirTable.ordinal()].prepare(new Boolean(true));
		PreparedStatement ps = getAllFromTable.getStatement(connection);
		if (ps == null) {
			throw new SQLException("[BlockDB.getAllFromDirTable] PreparedStatement is null");
		}

		try {
			ResultSet rs = ps.executeQuery();
			return new BackupResultSet(this.dbName, rs, ps, true, getAllFromTable, this);
		} catch (SQLException e) {
			getAllFromTable.releaseStatement(ps);
			throw e;
		}
	}

	public BackupResultSet getAllFromFileTable() throws SQLException {
		SqlStatement getAllFromTable = statements[SqlStatement3.GetAllFromFileTable.ordinal()].prepare(new Boolean(true));
		PreparedStatement ps = getAllFromTable.getStatement(connection);
		if (ps == null) {
			throw new SQLException("[BlockDB.getAllFromFileTable] PreparedStatement is null");
		}

		try {
			ResultSet rs = ps.executeQuery();
			return new BackupResultSet(this.dbName, rs, ps, false, getAllFromTable, this);
		} catch (SQLException e) {
			getAllFromTable.releaseStatement(ps);
			throw e;
		}
	}

	/**
	 * <p>Get the value from the info table associated with the given key from
	 * the BlockDB database. If no value has been found, {@code null} is returned.</p>
	 * 
	 * @param key the info key. 
	 * @return the value associated with the key. {@code null} will be returned 
	 * if this info is not in the database.
	 */
	@SneakyThrows
	private String getInfoValue(String key) {
		int column = 1;
		SqlStatement getInfoFromDB = statements[SqlStatement3.GetInfoFromDB.ordinal()].prepare();
		PreparedStatement ps = getInfoFromDB.getStatement(connection);
		try {
			ps.setString(column++, key);

			ResultSet rs = ps.executeQuery();
			try {
				if (rs.next()) {
					// A read error on the row is swallowed and treated as no value, returning
					// null.
					String v = rs.getString("value");
					return v;
				}
			} catch (Exception e) {
			} finally {
				rs.close();
			}
		} finally {
			getInfoFromDB.releaseStatement(ps);
		}

		return null;
	}

	/**
	 * <p>Get the info value associated with the given key from the database.</p>
	 * <p>If no value has been associated, then try to insert a new key with the 
	 * given value; an empty value is replaced by the given value.</p>
	 * 
	 * @param key the info key. 
	 * @return the value associated with the key.
	 */
	@SneakyThrows
	private synchronized String getOrCreateInfo(String key, String defaultValue) {
		String v = getInfoValue(key);
		// A missing key is inserted and an empty value is overwritten with the default; the value
		// is then read back so the stored value, not the default, is returned.
		if (v == null) {
			insertInfo(key, defaultValue);
			v = getInfoValue(key);
		} else if ("".equals(v)) {
			updateInfo(key, defaultValue);
			v = getInfoValue(key);
		}

		// Still null after inserting means the insert did not take effect.
		if (v == null) {
			throw new SQLException("Cannot get " + key);
		}

		return v;
	}

	/**
	 * <p>Insert the given key-value pair into the info table.</p>
	 * 
	 * @param key the information key.
	 * @param value the information value.
	 */
	@SneakyThrows
	private synchronized void insertInfo(String key, String value) {
		SqlStatement insertInfoStm = statements[SqlStatement3.InsertInfo.ordinal()].prepare();
		PreparedStatement ps = insertInfoStm.getStatement(connection);
		try {
			int column = 1;
			ps.setString(column++, key);
			ps.setString(column++, value);

			ps.executeUpdate();
		} finally {
			insertInfoStm.releaseStatement(ps);
		}

		markModified();
	}

	/**
	 * <p>Update info <code>value</code> based on <code>key</code>.</p>
	 * 
	 * @param key the information key.
	 * @param value the information value.
	 */
	@SneakyThrows
	private void updateInfo(String key, String value) {
		SqlStatement updateInfoStm = statements[SqlStatement3.UpdateInfo.ordinal()].prepare();
		PreparedStatement ps = updateInfoStm.getStatement(connection);
		try {
			int column = 1;
			// The value is bound before the key, the reverse of insertInfo, to match the UPDATE
			// ... SET value WHERE key placeholder order.
			ps.setString(column++, value);
			ps.setString(column++, key);

			ps.executeUpdate();
		} finally {
			updateInfoStm.releaseStatement(ps);
		}

		markModified();
	}
}
