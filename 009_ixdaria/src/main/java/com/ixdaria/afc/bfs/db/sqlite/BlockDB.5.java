package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BlockStore;
import com.ixdaria.afc.bfs.CompositeBackupFileIterator;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.bfs.db.sqlite.filter.BackupFileFilter;
import com.ixdaria.afc.bfs.db.sqlite.filter.Constant;
import com.ixdaria.afc.db.bdb.IBptree.IKey;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import lombok.SneakyThrows;

public class BlockDB extends SQLiteDatabase implements BlockStore, BackupDBConstant
{
	/**
	 * Read once when the class loads. Only the exact text "true" in any case enables it, and later
	 * property changes have no effect.
	 */
	public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

	public static Map<String, String> settings = new HashMap();

	private final static long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

	/**
	 * When skipIndexedBy is set, no index hint is added to the SQL.
	 */
	private static final String indexedByClause = (BlockDB.skipIndexedBy ? "" : " INDEXED BY sqlite_autoindex_dirPath_1");

	static final String selectBackupJobSql = "SELECT " + BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM backupJob";

	/**
	 * The number of placeholders is taken from the column list, so adding a column keeps the two
	 * in step.
	 */
	static final String INSERT_BACKUP_JOB_FIELDS_SQL = "INSERT INTO backupJob (" + StringUtil.merge(BACKUP_JOB_INSERT_COLUMNS, ",") + ") VALUES(" + placeholders(BACKUP_JOB_INSERT_COLUMNS.length) + ")";

	private static final String[] fileIdColumns = new String[]{"v3_fileID", "v2_fileID"};

	public static final String selectRecycleBinSql = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

	public static final String recycleBinByDestinationQuery = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
			+ " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";

	/**
	 * Matches files through their whole-file data to a block given by job, block sequence and
	 * chunk number. NULL fills the one extra select column.
	 */
	public static final String selectFileByBlockSql = buildSelectFileSql(new String[]{"NULL"}) + " INNER JOIN wholeFileData d ON d.id = file.data_id "
			+ "INNER JOIN blockFile blk ON blk.id = d.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

	public static final String insertKeepJobSql = "INSERT INTO keepJob (" + KEEP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES("
			+ placeholders(KEEP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";

	private final StatementTemplate[] statements;

	private String basePath = null;

	public String dirAutoIndexName = "sqlite_autoindex_dir_1";

	public String fileAutoIndexName = "sqlite_autoindex_file_1";

	public String dirAutoIndexAlt = "sqlite_autoindex_dir_1";

	private final IndexHints indexHintFlags = new IndexHints();

	/**
	 * Returns the permission row id, or -1 when there is no row or reading the row throws. The
	 * statement always goes back to the pool.
	 */
	private int findPermissionId(final String permission) throws SQLException
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.FindPermissionID.ordinal()].getPool(new Object[0]);
		PreparedStatement ps = pool.borrow(connection);

		try
		{
			ps.setString(1, permission);
			ResultSet rs = ps.executeQuery();

			int id;
			try
			{
				if (rs.next())
				{
					id = rs.getInt("id");
					return id;
				}

				id = -1;
			}
			catch (Exception e)
			{
				byte notFound = -1;
				return notFound;
			}
			finally
			{
				rs.close();
			}

			return id;
		}
		finally
		{
			pool.release(ps);
		}
	}

	/**
	 * Same contract as findPermissionId, for directory paths.
	 */
	private int findDirectoryId(final String path) throws SQLException
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.FindDirectoryID.ordinal()].getPool(new Object[0]);
		PreparedStatement ps = pool.borrow(connection);

		try
		{
			ps.setString(1, path);
			ResultSet rs = ps.executeQuery();

			int id;
			try
			{
				if (rs.next())
				{
					id = rs.getInt("id");
					return id;
				}

				id = -1;
			}
			catch (Exception e)
			{
				byte notFound = -1;
				return notFound;
			}
			finally
			{
				rs.close();
			}

			return id;
		}
		finally
		{
			pool.release(ps);
		}
	}

	/**
	 * Synchronized so the insert and the read of its generated key cannot interleave with another
	 * insert on this object. The database is marked dirty only when a key comes back. Otherwise an
	 * SQLException is thrown after the statement has been released.
	 */
	public synchronized int insertDirPath(String dirPath) throws SQLException
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.InsertDirPath.ordinal()].getPool(new Object[0]);
		PreparedStatement ps = pool.borrow(connection);

		try
		{
			ps.setString(1, dirPath);
			ps.executeUpdate();
			ResultSet rs = ps.getGeneratedKeys();

			try
			{
				if (rs.next())
				{
					int id = rs.getInt(1);
					this.markDirty();
					int result = id;
					return result;
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(ps);
		}

		throw new SQLException("Cannot find generated key");
	}

	private synchronized int insertPermission(String permission) throws SQLException
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.InsertPermission.ordinal()].getPool(new Object[0]);
		PreparedStatement ps = pool.borrow(connection);

		try
		{
			ps.setString(1, permission);
			ps.executeUpdate();
			ResultSet rs = ps.getGeneratedKeys();

			try
			{
				if (rs.next())
				{
					int id = rs.getInt(1);
					this.markDirty();
					int result = id;
					return result;
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pool.release(ps);
		}

		throw new SQLException("Cannot find generated key");
	}

	/**
	 * With checkFile set, only the non-zero-sized file table is checked. Without it, both the
	 * directory and the file tables must be empty.
	 */
	public boolean isReady(boolean checkFile)
	{
		return checkFile ? this.isNonZeroSizedFileTableEmpty() : this.isDirTableEmpty() && this.isFileTableEmpty();
	}

	/**
	 * The range and the ordering flag are ignored, so every item is returned.
	 */
	public BackupFileIterator getAllItems(IKey start, IKey end, boolean isOrdered)
	{
		return this.getAllItemsIterator();
	}

	public synchronized BackupFileIterator getAllItemsIterator()
	{
		// Directories come before files in the combined iteration.
		List<BackupFileIterator> iterators = new ArrayList();
		iterators.add(this.getAllItemDirs());
		iterators.add(this.getAllItemFiles());
		return new CompositeBackupFileIterator(iterators, this.basePath);
	}

	/**
	 * The statement is released here only when the query fails. On success the iterator holds both
	 * the statement and the pool.
	 */
	@SneakyThrows
	public BackupFileIterator getAllItemDirs()
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetAllItemDir.ordinal()].getPool(new Object[0]);
		PreparedStatement ps = pool.borrow(connection);

		BackupFileIterator result;
		try
		{
			ResultSet rs = ps.executeQuery();
			result = new BackupFileIterator(this.basePath, rs, ps, true, pool, this);
		}
		catch (SQLException e)
		{
			pool.release(ps);
			throw e;
		}

		return result;
	}

	@SneakyThrows
	private BackupFileIterator getAllItemFiles()
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetAllItemFile.ordinal()].getPool(new Object[0]);
		PreparedStatement ps = pool.borrow(connection);

		BackupFileIterator result;
		try
		{
			ResultSet rs = ps.executeQuery();
			result = new BackupFileIterator(this.basePath, rs, ps, false, pool, this);
		}
		catch (SQLException e)
		{
			pool.release(ps);
			throw e;
		}

		return result;
	}

	public synchronized BackupFileIterator getItems(IKey start, IKey end, boolean isOrdered, BackupFileFilter filter)
	{
		return this.getFilteredItems(start, end, isOrdered, filter);
	}

	/**
	 * Returns the first match, or null when none. The iterator is closed on every path.
	 */
	public synchronized BackupFile getBackupFile(IKey key, BackupFileFilter filter)
	{
		BackupFileIterator bfi = null;

		BackupFile result;
		try
		{
			bfi = this.getItems(key, null, false, filter);

			if (bfi.hasNext())
			{
				result = bfi.nextBackupFile();
				return result;
			}

			result = null;
		}
		finally
		{
			if (bfi != null)
			{
				bfi.close();
			}

		}

		return result;
	}

	public synchronized BackupFileIterator getFilteredItems(IKey start, IKey end, boolean isOrdered, BackupFileFilter filter)
	{
		// A null start returns all items and ignores the filter. Keyed lookups are always ordered,
		// whatever isOrdered says.
		if (start == null)
		{
			return getAllItems(start, end, true);
		}

		return this.getItemByKey(start, end, true, filter);
	}

	@SneakyThrows
	private BackupFileIterator getItemByKey(IKey start, IKey end, boolean isOrdered, BackupFileFilter filter)
	{
		// Only database keys can be searched. Any other key type throws.
		if (!(start instanceof BackupFileKey.Database))
		{
			throw new SQLException("[getItem] Invalid key to search");
		}
		else
		{
			BackupFileKey.Database bfKey = (BackupFileKey.Database)start;
			String fullPath = bfKey.getFullPath();

			if (fullPath.endsWith("\000"))
			{
				FileUtil.getParent(fullPath);
			}

			// The directory or file table is chosen by the key's type code.
			return BackupFile.isDir(bfKey.getTypeCode()) ? this.getDirItems(start, end, true, filter) : this.getFileItems(start, end, true, filter);
		}
	}

	private BackupFileIterator getDirItems(IKey start, IKey end, boolean isOrdered, BackupFileFilter filter)
	{
		return this.queryDirItems(start, end, isOrdered, false, filter);
	}

	/**
	 * Looks up directory rows by key. A null end means a single-record lookup, otherwise the range
	 * start..end. In a recycle-bin query the parent path is not bound and the name comes from the
	 * key's own file name.
	 */
	@SneakyThrows
	private BackupFileIterator queryDirItems(IKey start, IKey end, boolean isOrdered, boolean isRecycleBin, BackupFileFilter filter)
	{
		boolean isSingleRecord = end == null;
		long rightAfterJob = -1L;

		if (start instanceof BackupFileKey.Restore)
		{
			rightAfterJob = ((BackupFileKey.Restore)start).getRightAfterJob();
		}

		// -1 means the key is not a restore key. -3 asks for the minimum and binds no job range. 0
		// binds the range 0..Long.MAX_VALUE. Any other value n binds 0, n, n.
		boolean isRightAfterJob = rightAfterJob != -1L;
		boolean isUseMin = -3L == rightAfterJob;
		BackupFileKey.Database startKey = (BackupFileKey.Database)start;
		String dirPath = FileUtil.getParent(startKey.getFullPath());

		// A path with no parent is matched against the empty parent path.
		if (dirPath == null)
		{
			dirPath = "";
		}

		String name = isRecycleBin ? startKey.getFileName() : getFileName(startKey.getFullPath());

		if (name == null)
		{
			throw new SQLException("[BlockDB.getItemDir] sName == null");
		}

		// A job-in value of -1 selects the epoch-job form of the statement.
		boolean isEpochBackupJob = -1L == startKey.getLongBackupInJob();
		int parameterIndex = 1;
		boolean usePermissionID = this.isV3Format();
		BackupFileKey.Database endKey = (BackupFileKey.Database)end;
		boolean isSamePath = isSingleRecord || startKey.getFullPath().equals(endKey.getFullPath());
		boolean isSameBackupJob = isSingleRecord || startKey.getBackupByJob() == endKey.getBackupByJob();
		FilterClause filterClause = null;
		Constant.TYPE filterType = Constant.TYPE.DIR;

		if (filter != null && filter.appliesTo(filterType))
		{
			filterClause = new FilterClause(filterType, filter, "GetItemDir");
		}

		// The pool is chosen by these flag values, so each combination of single record, same
		// path, same job, epoch job, restore mode, index name and filter gets its own statement.
		// Keep this list in step with the bindings below.
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetItemDir.ordinal()].getPool(
				new Object[]{
						Boolean.valueOf(usePermissionID), Boolean.valueOf(isSingleRecord), Boolean.valueOf(isSamePath), Boolean.valueOf(isSameBackupJob), Boolean.valueOf(isEpochBackupJob),
						Boolean.valueOf(isOrdered), Boolean.FALSE, isRecycleBin ? this.dirAutoIndexAlt : this.dirAutoIndexName, Long.valueOf(rightAfterJob), Boolean.valueOf(isRecycleBin),
						Boolean.valueOf(this.indexHintFlags.dirIndexHint), filterClause
				});
		PreparedStatement ps = pool.borrow(connection);

		// A null statement from the pool is reported as an SQLException rather than failing later
		// on a bind.
		if (ps == null)
		{
			throw new SQLException("[BlockDB.getItemDir] PreparedStatement is null");
		}
		else
		{
			ResultSet rs = null;

			BackupFileIterator result;

			try
			{
				// Every binding below must follow the placeholder order of the template picked by
				// the flags above. For a single record outside the recycle bin with no restore
				// key, that is 1 job-in, 2 parent path, 3 name, 4 backup-by job, and any filter
				// values from 5.
				if (isSingleRecord)
				{
					if (!isRightAfterJob)
					{
						ps.setLong(parameterIndex++, startKey.getLongBackupInJob());
					}

					if (!isRecycleBin)
					{
						ps.setString(parameterIndex++, dirPath);
					}

					ps.setString(parameterIndex++, name);

					if (isRightAfterJob)
					{
						// the job range is bound only when not searching for the minimum
						if (!isUseMin)
						{
							// For example, rightAfterJob 0 binds 0, MAX, MAX, and rightAfterJob 5
							// binds 0, 5, 5.
							ps.setLong(parameterIndex++, 0L);

							if (rightAfterJob == 0L)
							{
								ps.setLong(parameterIndex++, Long.MAX_VALUE);
								ps.setLong(parameterIndex++, Long.MAX_VALUE);
							}
							else
							{
								ps.setLong(parameterIndex++, rightAfterJob);
								ps.setLong(parameterIndex++, rightAfterJob);
							}
						}
					}
					else
					{
						ps.setLong(parameterIndex++, startKey.getBackupByJob());
					}

					if (filterClause != null)
					{
						filterClause.bind(ps, parameterIndex);
					}

					rs = ps.executeQuery();
					result = new BackupFileIterator(this.basePath, rs, ps, true, pool, this);
					return result;
				}

				if (!isRightAfterJob)
				{
					ps.setLong(parameterIndex++, startKey.getLongBackupInJob());
				}

				if (!isRecycleBin)
				{
					ps.setString(parameterIndex++, dirPath);
				}

				ps.setString(parameterIndex++, name);

				if (!isSamePath)
				{
					ps.setString(parameterIndex++, isRecycleBin ? endKey.getFileName() : getFileName(endKey.getFullPath()));
				}

				if (isRightAfterJob)
				{
					if (!isUseMin)
					{
						ps.setLong(parameterIndex++, 0L);

						if (rightAfterJob == 0L)
						{
							ps.setLong(parameterIndex++, Long.MAX_VALUE);
							ps.setLong(parameterIndex++, Long.MAX_VALUE);
						}
						else
						{
							ps.setLong(parameterIndex++, rightAfterJob);
							ps.setLong(parameterIndex++, rightAfterJob);
						}
					}
				}
				else
				{
					ps.setLong(parameterIndex++, startKey.getBackupByJob());

					if (!isSameBackupJob)
					{
						ps.setLong(parameterIndex++, endKey.getBackupByJob());
					}
				}

				if (filterClause != null)
				{
					filterClause.bind(ps, parameterIndex);
				}

				rs = ps.executeQuery();
				result = new BackupFileIterator(this.basePath, rs, ps, true, pool, this);
			}
			catch (SQLException e)
			{
				if (rs != null)
				{
					rs.close();
				}

				pool.release(ps);
				throw e;
			}

			return result;
		}
	}

	/**
	 * Same binding scheme as queryDirItems, with the type code bound after the job values. The end
	 * type code is bound only when it differs from the start type code.
	 */
	@SneakyThrows
	private BackupFileIterator getFileItems(IKey start, IKey end, boolean isOrdered, BackupFileFilter filter)
	{
		boolean isSingleRecord = end == null;
		long rightAfterJob = -1L;

		if (start instanceof BackupFileKey.Restore)
		{
			rightAfterJob = ((BackupFileKey.Restore)start).getRightAfterJob();
		}

		boolean isRightAfterJob = rightAfterJob != -1L;
		boolean isUseMin = -3L == rightAfterJob;
		BackupFileKey.Database startKey = (BackupFileKey.Database)start;
		String dirPath = FileUtil.getParent(startKey.getFullPath());

		if (dirPath == null)
		{
			dirPath = "";
		}

		String name = getFileName(startKey.getFullPath());
		boolean isEpochBackupJob = -1L == startKey.getLongBackupInJob();
		boolean usePermissionID = this.isV3Format();
		BackupFileKey.Database endKey = (BackupFileKey.Database)end;
		String endName = isSingleRecord ? null : getFileName(endKey.getFullPath());
		// Only the file names are compared, not the parent paths. Two null names count as the same
		// path.
		boolean isSamePath = isSingleRecord || name == null && endName == null || name != null && name.equals(endName);
		boolean isSameBackupJob = isSingleRecord || startKey.getBackupByJob() == endKey.getBackupByJob();
		boolean isSameType = isSingleRecord || startKey.getTypeCode() == endKey.getTypeCode();
		FilterClause filterClause = null;
		Constant.TYPE filterType = Constant.TYPE.FILE;

		if (filter != null && filter.appliesTo(filterType))
		{
			filterClause = new FilterClause(filterType, filter, "GetItemFile");
		}

		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetItemFile.ordinal()].getPool(
				new Object[]{
						Boolean.valueOf(usePermissionID), Boolean.valueOf(isSingleRecord), Boolean.valueOf(isSamePath), Boolean.valueOf(isSameBackupJob), Boolean.valueOf(isEpochBackupJob),
						Boolean.valueOf(isOrdered), Boolean.valueOf(isSameType), Boolean.FALSE, this.fileAutoIndexName, Long.valueOf(rightAfterJob),
						Boolean.valueOf(this.indexHintFlags.fileIndexHint), filterClause
				});
		PreparedStatement ps = pool.borrow(connection);

		if (ps == null)
		{
			throw new SQLException("[BlockDB.getItemFile] PreparedStatement is null");
		}
		else
		{
			ResultSet rs = null;

			BackupFileIterator result;

			try
			{
				int parameterIndex = 1;

				if (isSingleRecord)
				{
					if (!isRightAfterJob)
					{
						ps.setLong(parameterIndex++, startKey.getLongBackupInJob());
					}

					ps.setString(parameterIndex++, dirPath);
					ps.setString(parameterIndex++, name);

					if (isRightAfterJob)
					{
						// the job range is bound only when not searching for the minimum
						if (!isUseMin)
						{
							ps.setLong(parameterIndex++, 0L);

							if (rightAfterJob == 0L)
							{
								ps.setLong(parameterIndex++, Long.MAX_VALUE);
								ps.setLong(parameterIndex++, Long.MAX_VALUE);
							}
							else
							{
								ps.setLong(parameterIndex++, rightAfterJob);
								ps.setLong(parameterIndex++, rightAfterJob);
							}
						}
					}
					else
					{
						ps.setLong(parameterIndex++, startKey.getBackupByJob());
					}

					// The type code always comes after the job values, so it must stay the last
					// bound value before any filter.
					ps.setByte(parameterIndex++, startKey.getTypeCode());

					if (filterClause != null)
					{
						filterClause.bind(ps, parameterIndex);
					}

					rs = ps.executeQuery();
					result = new BackupFileIterator(this.basePath, rs, ps, false, pool, this);
					return result;
				}

				if (!isRightAfterJob)
				{
					ps.setLong(parameterIndex++, startKey.getLongBackupInJob());
				}

				ps.setString(parameterIndex++, dirPath);
				ps.setString(parameterIndex++, name);

				if (!isSamePath)
				{
					ps.setString(parameterIndex++, getFileName(endKey.getFullPath()));
				}

				if (isRightAfterJob)
				{
					if (!isUseMin)
					{
						ps.setLong(parameterIndex++, 0L);

						if (rightAfterJob == 0L)
						{
							ps.setLong(parameterIndex++, Long.MAX_VALUE);
							ps.setLong(parameterIndex++, Long.MAX_VALUE);
						}
						else
						{
							ps.setLong(parameterIndex++, rightAfterJob);
							ps.setLong(parameterIndex++, rightAfterJob);
						}
					}
				}
				else
				{
					ps.setLong(parameterIndex++, startKey.getBackupByJob());

					if (!isSameBackupJob)
					{
						ps.setLong(parameterIndex++, endKey.getBackupByJob());
					}
				}

				ps.setByte(parameterIndex++, startKey.getTypeCode());

				if (!isSameType)
				{
					ps.setByte(parameterIndex++, endKey.getTypeCode());
				}

				if (filterClause != null)
				{
					filterClause.bind(ps, parameterIndex);
				}

				rs = ps.executeQuery();
				result = new BackupFileIterator(this.basePath, rs, ps, false, pool, this);
			}
			catch (SQLException e)
			{
				if (rs != null)
				{
					rs.close();
				}

				pool.release(ps);
				throw e;
			}

			return result;
		}
	}

	public BackupFileIterator getAllFromDirTable() throws SQLException
	{
		// The pool for this statement is selected with a single true flag.
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetAllFromDirTable.ordinal()].getPool(new Object[]{true});
		PreparedStatement ps = pool.borrow(connection);

		if (ps == null)
		{
			throw new SQLException("[BlockDB.getAllFromDirTable] PreparedStatement is null");
		}
		else
		{
			BackupFileIterator result;
			try
			{
				ResultSet rs = ps.executeQuery();
				result = new BackupFileIterator(this.basePath, rs, ps, true, pool, this);
			}
			catch (SQLException e)
			{
				pool.release(ps);
				throw e;
			}

			return result;
		}
	}

	public BackupFileIterator getAllFromFileTable() throws SQLException
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetAllFromFileTable.ordinal()].getPool(new Object[]{true});
		PreparedStatement ps = pool.borrow(connection);

		if (ps == null)
		{
			throw new SQLException("[BlockDB.getAllFromFileTable] PreparedStatement is null");
		}
		else
		{
			BackupFileIterator result;
			try
			{
				ResultSet rs = ps.executeQuery();
				result = new BackupFileIterator(this.basePath, rs, ps, false, pool, this);
			}
			catch (SQLException e)
			{
				pool.release(ps);
				throw e;
			}

			return result;
		}
	}

	@SneakyThrows
	private String getInfoValue(String key)
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.GetInfoFromDB.ordinal()].getPool(new Object[0]);
		PreparedStatement ps = pool.borrow(connection);

		String result;

		try
		{
			int parameterIndex = 1;
			ps.setString(parameterIndex++, key);
			ResultSet rs = ps.executeQuery();

			try
			{
				if (rs.next())
				{
					String value = rs.getString("value");
					result = value;
					return result;
				}

				result = null;
			}
			catch (Exception e)
			{
				String noValue = null;
				return noValue;
			}
			finally
			{
				rs.close();
			}

			return result;
		}
		finally
		{
			pool.release(ps);
		}
	}

	@SneakyThrows
	private synchronized String getOrCreateInfo(String name, String defaultValue)
	{
		String value = this.getInfoValue(name);

		if (value == null)
		{
			this.insertInfo(name, defaultValue);
			value = this.getInfoValue(name);
		}
		else if ("".equals(value))
		{
			this.updateInfo(name, defaultValue);
			value = this.getInfoValue(name);
		}

		if (value == null)
		{
			throw new SQLException("Cannot get " + name);
		}
		else
		{
			return value;
		}
	}

	@SneakyThrows
	private synchronized void insertInfo(String key, String value)
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.InsertInfo.ordinal()].getPool(new Object[0]);
		PreparedStatement ps = pool.borrow(connection);

		try
		{
			int parameterIndex = 1;
			ps.setString(parameterIndex++, key);
			ps.setString(parameterIndex++, value);
			ps.executeUpdate();
		}
		finally
		{
			pool.release(ps);
		}

		// Reached only after the insert succeeded, because a failure propagates past this call.
		this.markDirty();
	}

	@SneakyThrows
	private void updateInfo(String key, String value)
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.UpdateInfo.ordinal()].getPool(new Object[0]);
		PreparedStatement ps = pool.borrow(connection);

		try
		{
			int parameterIndex = 1;
			// The statement takes the new value as its first parameter and the key as its second.
			ps.setString(parameterIndex++, value);
			ps.setString(parameterIndex++, key);
			ps.executeUpdate();
		}
		finally
		{
			pool.release(ps);
		}

		this.markDirty();
	}

	private void removeInfo(String key) throws SQLException
	{
		PreparedStatementPool pool = this.statements[BlockDB.SQLStatement.RemoveInfo.ordinal()].getPool(new Object[0]);
		PreparedStatement ps = pool.borrow(connection);

		try
		{
			int parameterIndex = 1;
			ps.setString(parameterIndex++, key);
			ps.executeUpdate();
		}
		finally
		{
			pool.release(ps);
		}

	}

}
