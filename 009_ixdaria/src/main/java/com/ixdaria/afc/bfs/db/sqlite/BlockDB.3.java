package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BlockChunkIterator;
import com.ixdaria.afc.bfs.BlockStore;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.ChunkRecordIterator;
import com.ixdaria.afc.bfs.FileChunkIterator;
import com.ixdaria.afc.bfs.db.sqlite.filter.BackupFileFilter;
import com.ixdaria.afc.bfs.db.sqlite.filter.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.db.sqlite.DBConstant;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.afc.delta.DeltaSource;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BlockDB extends SQLiteDatabase implements BlockStore, BackupDBConstant
{
	/**
	 * Read once at class load. Only the value "true", in any case, enables it; a missing property
	 * leaves it off.
	 */
	private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));

	/**
	 * Read once at class load. Only the value "true", in any case, enables it.
	 */
	public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

	/**
	 * One map shared by every BlockDB instance in the JVM.
	 */
	public static Map<String, String> settings = new HashMap<String, String>();

	private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

	// Job and run record columns of the advanced retention run record table
	private static final String[] RUN_RECORD_INSERT_COLUMNS = {
			BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS.JOB.toString(),
			BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS.RUN_RECORD.toString()
	};

	static final String SELECT_V2_V3_MIGRATE_SQL = "SELECT " + V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM v2v3Migrate";

	// select file id by parent dir, name, backup jobs and type
	static final String SELECT_FILE_ID_BY_PARENT_NAME_SQL = "SELECT " + BackupDBConstant.FILE_COLUMNS.ID + " FROM file " +
					"WHERE file.parent_id = ? " +
					"AND file.name = ? " +
					"AND file.backup_in_job = ? " +
					"AND file.backup_by_job = ? " +
					"AND file.type = ? " +
					"LIMIT 1";

	// update dir change time
	static final String UPDATE_DIR_CHANGE_TIME_SQL = "UPDATE dir SET change_time = ? WHERE " + DIR_COLUMNS.ID + " = ? ";

	// update file change time
	static final String UPDATE_FILE_CHANGE_TIME_SQL = "UPDATE file SET change_time = ? " + " WHERE " + FILE_COLUMNS.ID + " = ? ";

	// update dir location (move)
	static final String updateDirSql = "UPDATE dir SET parent_id = ? , backup_in_job = ? , canonical_path = ? , name = ? , exist_after = ? " +
			" WHERE " + DIR_COLUMNS.ID + " = ? ";
	// update file location (move)
	static final String UPDATE_FILE_LOCATION_SQL = "UPDATE file SET parent_id = ? , backup_in_job = ? , canonical_path = ? , name = ? , exist_after = ? " +
			" WHERE " + FILE_COLUMNS.ID + " = ? ";

	/**
	 * This order is the column order of the backup job insert, so values must be supplied in the
	 * same sequence.
	 */
	private static final String[] BACKUP_JOB_INSERT_COLUMNS = {
			"backup_by_job",
			"max_block_seq",
			"deleted_by_job",
			"backup_job_type",
			"product_type",
			"client_ver"
	};

	/**
	 * Column list and placeholder count come from the same enum, so adding a column there extends
	 * both.
	 */
	static final String insertRecycleBinSql =
			"INSERT INTO recycleBin (" + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + ")" +
					" VALUES(" + getPlaceholders(BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.values().length) + ")";

	static final String INSERT_RECYCLE_BIN_COPY_SQL = insertRecycleBinSql;
	
	/** SQL / sub-queries to select file(s) by a data block.
	 */
	public static final String selectFileByBlockSql =
		getSelectFileSql(new String[]{"NULL"}) +
		" INNER JOIN wholeFileData d ON d.id = file.data_id" +
		" INNER JOIN blockFile blk ON blk.id = d.block_id" +
		" WHERE blk.backup_by_job = ?" +
		" AND blk.block_seq = ?" +
		" AND blk.chunk_no = ?";

	/**
	 * The three ext_type values are Java enum names, so they cannot contain a quote that would
	 * break the literal.
	 */
	public static final String updateFileTypeSql =
		"UPDATE file" +
		" SET type = " + BackupFile.getTypeCode("F") +
		" WHERE ext_type IN ('" + FileType.METADATA.name() + "', '" +
							   FileType.RAW_FILE.name() + "', '" +
							   FileType.HISTORY_FILE.name() + "')";
	/**
	 * Column list and placeholder count come from the same enum, so they stay the same length.
	 */
	public static final String insertKeepJobSql =
		"INSERT INTO keepJob (" + BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ")" +
		" VALUES(" + getPlaceholders(BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";

	/**
	 * This order is the bind order for insertV2DataSql: nine columns give nine placeholders.
	 */
	private static final String[] v2DataColumns = {
		"backup_by_job",
		"block_seq",
		"chunk_no",
		"offset",
		"length",
		"dest_id",
		"shrink_count",
		"checksum",
		"raw_checksum"
	};
	public static final String insertV2DataSql =
		"INSERT INTO v2Data (" + StringUtil.merge(v2DataColumns, ",") + ")" +
		" VALUES(" + getPlaceholders(v2DataColumns.length) + ")";

	/**
	 * Indexed by SQLStatement.ordinal(), so there must be an entry for every SQLStatement
	 * constant, in declaration order.
	 */
	private final StatementTemplate[] statements;

	private static ConcurrentHashMap<String, BlockDB> instances = new ConcurrentHashMap<String, BlockDB>();
	private String backupJobKey = null;
	private String basePath = null;
	private String productName = null;

	// ------------------------------------------------------------------------
	// dir table index names
	public String dirAutoIndexName = "sqlite_autoindex_dir_1";
	/**
	 * Replaced with fileIndex by upgradeIndexes when the file table lacks the file_unique2
	 * constraint.
	 */
	public String fileAutoIndexName = "sqlite_autoindex_file_1";
	/**
	 * Replaced with dirNameIndex by upgradeIndexes for Google Workspace when the dir table exists.
	 */
	public String dirAutoIndexAlt = "sqlite_autoindex_dir_1";

	private boolean initialized = false;

	protected static final String dbPath;

	protected static final String fileSelectSql;

	/**
	 * initialized is read before any table is created, so it reflects whether the info table
	 * already held a recycleBin value when the database was opened.
	 */
	protected void createTables() {
		initialized = hasInfoValue("recycleBin");

		createDirTable();
		createFileTable();
		createPermissionTable();
		createDirPathTable();
		createAdvRetRunRecordTable();
		createBlockTable();
		createChunksTable();
		createFileChunkMapTable();
		createWholeFileDataTable();
		createBackupJobTable();
		createV2V3MigrateTable();
		createRecycleBinTable();
		createKeepJobTable();
	}

	/** Create dir table for block backup db.
	 */
	private void createDirTable()
	{
		// The statement is closed in finally even when executeUpdate fails. Every failure, checked
		// or not, is passed through rethrow.
		try
		{
			String sql = BackupDBConstant.DIR_COLUMNS_ORDER_IN_DB.getCreateDirTableSQL();
			Statement statement = connection.createStatement();
			try
			{
				statement.executeUpdate(sql);
			}
			finally
			{
				statement.close();
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/** Create file table for block backup db.
	 */
	private void createFileTable()
	{
		try
		{
			String sql = BackupDBConstant.FILE_COLUMNS_ORDER_IN_DB.getCreateFileTableSQL();
			Statement statement = connection.createStatement();
			try
			{
				statement.executeUpdate(sql);
			}
			finally
			{
				statement.close();
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/** Create permission table for block backup db.
	 */
	private void createPermissionTable()
	{
		try
		{
			String sql = BackupDBConstant.PERMISSION_COLUMNS_ORDER_IN_DB.getCreatePermissionTableSQL();
			Statement statement = connection.createStatement();
			try
			{
				statement.executeUpdate(sql);
			}
			finally
			{
				statement.close();
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/** Create dir path table for block backup db.
	 */
	private void createDirPathTable()
	{
		try
		{
			String sql = BackupDBConstant.DIR_PATH_COLUMNS_ORDER_IN_DB.getCreateDirPathTableSQL();
			Statement statement = connection.createStatement();
			try
			{
				statement.executeUpdate(sql);
			}
			finally
			{
				statement.close();
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/** Create info table for block backup db.
	 */
	private void createInfoTable()
	{
		try
		{
			String sql = DBConstant.INFO_COLUMNS_ORDER_IN_DB.getCreateInfoTableSQL();
			Statement statement = connection.createStatement();
			try
			{
				statement.executeUpdate(sql);
			}
			finally
			{
				statement.close();
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/** Create advanced retention run record table for block backup db.
	 */
	private void createAdvRetRunRecordTable()
	{
		try
		{
			String sql = BackupDBConstant.ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.getCreateAdvRetRunRecordTableSQL();
			Statement statement = connection.createStatement();
			try
			{
				statement.executeUpdate(sql);
			}
			finally
			{
				statement.close();
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/** Create wholeFileData table.
	 */
	private void createWholeFileDataTable()
	{
		try
		{
			// Pooled statements are returned to the pool, not closed, so they can be reused.
			PreparedStatementPool pool = statements[SQLStatement.CreateWholeFileDataTable.ordinal()].getPool();
			PreparedStatement statement = pool.getStatement(connection);
			try
			{
				statement.executeUpdate();
			}
			finally
			{
				pool.release(statement);
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}


	/** Create chunks table.
	 */
	protected void createChunksTable()
	{
		try
		{
			PreparedStatementPool pool = statements[SQLStatement.CreateChunks.ordinal()].getPool();
			PreparedStatement statement = pool.getStatement(connection);
			try
			{
				statement.executeUpdate();
			}
			finally
			{
				pool.release(statement);
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/** Create file chunk map table.
	 */
	protected void createFileChunkMapTable()
	{
		try
		{
			PreparedStatementPool pool = statements[SQLStatement.CreateFileChunkMap.ordinal()].getPool();
			PreparedStatement statement = pool.getStatement(connection);
			try
			{
				statement.executeUpdate();
			}
			finally
			{
				pool.release(statement);
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}


	/**
	 * Get the chunks of a file
	 *
	 */
	public FileChunkIterator getFileChunks(
		String filePath, long contentVersion, boolean getAllChunksVersion, Boolean isIFDv3, String tempFilePath,
		int log_level_fileMode, int log_level_detailMode)
	{
		try
		{
			boolean getTheChunks = (log_level_detailMode >= 0 && log_level_fileMode <= log_level_detailMode);

			SQLStatement queryStatement = null;
			if (getAllChunksVersion)
			{
				// A null isIFDv3 selects the statement without the IFDv3 condition. A non-null
				// value selects the IFDv3Only variant, which takes one extra boolean after the
				// content version.
				queryStatement = isIFDv3 != null ? SQLStatement.GetFileChunksDistinctIFDv3Only : SQLStatement.GetFileChunksDistinct;
			}
			else
			{
				queryStatement = isIFDv3 != null ? SQLStatement.GetFileChunksIFDv3Only : SQLStatement.GetFileChunks;
			}
			PreparedStatementPool pool = statements[queryStatement.ordinal()].getPool();
			PreparedStatement ps = pool.getStatement(connection);

			String parentPath = FileUtil.getParent(filePath);
			String fileName = getFileName(filePath);
			// A file with no parent is looked up under the empty parent path.
			if (parentPath == null)
				parentPath = "";

			int colIndex = 1;
			ResultSet rs = null;
			try
			{
				ps.setString(colIndex++, parentPath);
				ps.setString(colIndex++, fileName);
				ps.setLong(colIndex++, contentVersion);
				if (isIFDv3 != null)
					ps.setBoolean(colIndex++, isIFDv3);

				rs = ps.executeQuery();

				// On success the result set, statement and pool are handed to the iterator. This
				// method does not release them, so the statement stays checked out until the
				// iterator gives it back.
				FileChunkIterator chunkIterator = new FileChunkIterator(rs, ps, pool, false, backupJobKey, tempFilePath, true);
				return chunkIterator;
			}
			catch(SQLException se)
			{
				if (rs != null)
					rs.close();
				pool.release(ps);
				throw se;
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/**
	 * Get all IFDv3 file chunk block files in a single query.
	 *
	 * @param filePath Path of the file to get the file and chunk block files
	 * @return iterator over the block files
	 */
	public BlockChunkIterator getBlockFilesByPath(String filePath, long contentVersion, boolean isSharing, String tempFileName, long maxBlockSeqNo, boolean shouldFilterBlockseq, String productName, BackupFileFilter filter)
	{
		try
		{
			// -3 when the block sequence is not filtered
			long actualBlockSeqNo = shouldFilterBlockseq ? maxBlockSeqNo : -3L;

			FilterClause clause = null;
			Constant.TYPE type = Constant.TYPE.FILE;
			// The filter is applied only when it is non-null and covers files. Otherwise the
			// unfiltered statement text is used.
			if (filter != null && filter.appliesTo(type))
			{
				clause = new FilterClause(type, filter, isSharing ? "GetSharedBlockFilesByPath" : "GetBlockFilesByPath");
			}

			SQLStatement queryStatement = isSharing ? SQLStatement.GetIFDv3SharedBlockFilesByPath : SQLStatement.GetIFDv3ChunkBlockFilesByPath;
			// The pool is chosen by the block sequence flag, product name and filter clause, since
			// each combination has its own statement text. The binding below has to match it: two
			// sequence parameters only when shouldFilterBlockseq is set, then the filter
			// parameters.
			PreparedStatementPool pool = statements[queryStatement.ordinal()].getPool(shouldFilterBlockseq, productName, clause);

			PreparedStatement ps = pool.getStatement(connection);

			if (ps == null)
			{
				throw new SQLException("[BlockDB.getBlockFilesByPath] PreparedStatement is null");
			}

			String parentPath = FileUtil.getParent(filePath);
			String fileName = getFileName(filePath);
			if (parentPath == null)
				parentPath = "";

			int colIndex = 1;
			ResultSet rs = null;

			try
			{
				ps.setString(colIndex++, parentPath);
				ps.setString(colIndex++, fileName);
				ps.setLong(colIndex++, contentVersion);

				if (shouldFilterBlockseq)
				{
					// a block sequence of 0 is queried as Long.MAX_VALUE
					if (actualBlockSeqNo == 0)
					{
						ps.setLong(colIndex++, Long.MAX_VALUE);
						ps.setLong(colIndex++, Long.MAX_VALUE);
					}
					else
					{
						ps.setLong(colIndex++, actualBlockSeqNo);
						ps.setLong(colIndex++, actualBlockSeqNo);
					}
				}

				// Filter parameters start right after the fixed ones, so colIndex must have
				// counted every placeholder bound above. For example, with filtering it is 6 here,
				// and 4 without.
				if (clause != null)
					clause.setParameters(ps, colIndex);

				rs = ps.executeQuery();

				// The iterator gets actualBlockSeqNo as it was before binding. A requested 0 is
				// passed on as 0, not as Long.MAX_VALUE, and -3 is passed when the sequence is not
				// filtered.
				BlockChunkIterator chunkIterator = new BlockChunkIterator(rs, ps, pool, this, actualBlockSeqNo, isSharing, backupJobKey, tempFileName, true, basePath);
				return chunkIterator;
			}
			catch (SQLException se)
			{
				if (rs != null)
					rs.close();
				pool.release(ps);
				throw se;
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/**
	 * Unlike getBlockFilesByPath, SQL errors are thrown as they are instead of going through
	 * rethrow.
	 */
	public BlockChunkIterator getBlockFilesByBlockID(String blockID, long contentVersion, boolean isSharing, String filePath, long blocksToSkip, boolean shouldFilterBlockseq, BackupFileFilter filter) throws SQLException
	{
		// -3 when the block sequence is not filtered
		long actualBlockSeqNo = shouldFilterBlockseq ? blocksToSkip : -3L;

		FilterClause clause = null;
		Constant.TYPE type = Constant.TYPE.FILE;
		if (filter != null && filter.appliesTo(type))
		{
			clause = new FilterClause(type, filter, isSharing ? "GetSharedBlockFilesByBlockID" : "GetBlockFilesByBlockID");
		}

		SQLStatement queryStatement = isSharing ? SQLStatement.GetIFDv3SharedBlockFilesByBlockID : SQLStatement.GetIFDv3ChunkBlockFilesByBlockID;
		PreparedStatementPool pool = statements[queryStatement.ordinal()].getPool(shouldFilterBlockseq, clause);

		PreparedStatement ps = pool.getStatement(connection);

		if (ps == null) {
			throw new SQLException("[BlockDB.getBlockFilesByBlockID] PreparedStatement is null");
		}

		int colIndex = 1;
		ResultSet rs = null;
		try
		{
			ps.setString(colIndex++, blockID);

			if (shouldFilterBlockseq) {
				// a block sequence of 0 is queried as Long.MAX_VALUE
				if (actualBlockSeqNo == 0) {
					ps.setLong(colIndex++, Long.MAX_VALUE);
					ps.setLong(colIndex++, Long.MAX_VALUE);
				}
				else {
					ps.setLong(colIndex++, actualBlockSeqNo);
					ps.setLong(colIndex++, actualBlockSeqNo);
				}
			}

			if (clause != null) {
				clause.setParameters(ps, colIndex);
			}

			rs = ps.executeQuery();

			BlockChunkIterator chunkIterator = new BlockChunkIterator(rs, ps, pool, this, actualBlockSeqNo, isSharing, backupJobKey, filePath, true, basePath);
			return chunkIterator;
		}
		catch(SQLException se)
		{
			if (rs != null)
				rs.close();
			pool.release(ps);
			throw se;
		}
	}

	public BlockChunkIterator getV2SharedBlockFilesByBlockFileInfo(long dataId, long chunkId, int blockSeq, String filePath, long contentVersion, boolean isSharing, long chunkLength, int shrinkCount, int chunkNum, boolean isFileGroup, String groupHeaderPath, BackupFileFilter filter) throws SQLException
	{
		// -3 when the block sequence is not filtered
		long actualBlockSeqNo = isSharing ? contentVersion : -3L;

		FilterClause clause = null;
		Constant.TYPE type = Constant.TYPE.FILE;
		if (filter != null && filter.appliesTo(type))
		{
			clause = new FilterClause(type, filter, "getV2SharedBlockFilesByBlockFileInfo");
		}

		SQLStatement queryStatement = SQLStatement.GetV2SharedBlockFilesByBlockFileInfo;
		PreparedStatementPool pool = statements[queryStatement.ordinal()].getPool(isSharing, groupHeaderPath, clause);

		PreparedStatement ps = pool.getStatement(connection);
		if (ps == null)
		{
			throw new SQLException("[BlockDB.getV2SharedBlockFilesByBlockFileInfo] PreparedStatement is null");
		}

		int colIndex = 1;
		ResultSet rs = null;
		try
		{
			// The seven fixed parameters are bound in this order: data id, chunk length, shrink
			// count, chunk number, chunk id, block sequence, file group flag. Any sequence and
			// filter parameters follow them.
			ps.setLong(colIndex++, dataId);
			ps.setLong(colIndex++, chunkLength);
			ps.setInt(colIndex++, shrinkCount);
			ps.setInt(colIndex++, chunkNum);
			ps.setLong(colIndex++, chunkId);
			ps.setInt(colIndex++, blockSeq);
			ps.setBoolean(colIndex++, isFileGroup);

			if (isSharing)
			{
				if (actualBlockSeqNo == 0)
					actualBlockSeqNo = Long.MAX_VALUE;
				else
					ps.setLong(colIndex++, actualBlockSeqNo);
			}

			if (clause != null)
				clause.setParameters(ps, colIndex);

			rs = ps.executeQuery();

			BlockChunkIterator chunkIterator = new BlockChunkIterator(rs, ps, pool, this, actualBlockSeqNo, true, backupJobKey, filePath, false, basePath);
			return chunkIterator;
		}
		catch(SQLException se)
		{
			if (rs != null)
				rs.close();
			pool.release(ps);
			throw se;
		}
	}


	/**
	 * Create or upgrade the indexes of the database
	 *
	 */
	protected void upgradeIndexes()
	{
		createBlockIndex();

		// The product names are matched exactly, so a null or differently spelled name skips the
		// product-specific indexes.
		if("Office 365 Exchange Online".equals(productName))
		{
			createSharepointDirIndex();
			createSharepointFileIndex();
		}
		// A null table definition leaves the dir index names at their defaults. When the
		// definition lacks the dir_unique2 constraint, a separate index is built and its name used
		// instead.
		String currentDirIndexString = getTableSql("dir");
		if (currentDirIndexString != null)
		{
			if (!currentDirIndexString.contains("dir_unique2"))
			{
				createDirIndex();
				dirAutoIndexName = "dirIndex";
			}

			if ("Google Workspace".equals(productName))
			{
				createDirNameIndex();
				dirAutoIndexAlt = "dirNameIndex";
			}
		}
		String currentFileIndexString = getTableSql("file");
		if (currentFileIndexString != null)
		{
			// When the file table already has the file_unique2 constraint, the separate fileIndex
			// is dropped rather than created, and fileAutoIndexName keeps its default.
			if (!currentFileIndexString.contains("file_unique2"))
			{
				createFileIndex();
				fileAutoIndexName = "fileIndex";
			}
			else
			{
				dropFileIndex();
			}
		}

		createUniqueFileChunkMapIndex();
		createFileChunkMapIndex();

		createChunkBlockIndex();
		createWholeFileDataChecksumIndex();
		createWholeFileDataBlockIndex();
		createUniqueBlockIndex();
		createFileDataIdIndex();
		createFileChunkMapChunkIdIndex();

		createV2V3MigrateIndex();

		createDirInJobIndex();
		createFileInJobIndex();

	    createIndexLinkIndex();
	}


	/**
	 * Empty here. It is a hook for subclasses.
	 */
	protected void onSchemaReady()
	{
	}

	/**
	 * Get the chunks of a delta source
	 *
	 * @param deltaSource source of the chunks
	 * @return the iterator of the chunks of the file
	 */
	public FileChunkIterator getDeltaSourceChunks(DeltaSource deltaSource, String path) throws SQLException
	{
		long dataId = -1;
		SQLStatement statement = null;

		if (!deltaSource.isChunkBased() && deltaSource.isByDataId())
		{
			statement = SQLStatement.GetFilesAsFileChunksFromFileTable;
		}
		else
		{
			if (dataId > 0)
			{
				statement = deltaSource.isByDataId() ? SQLStatement.GetFileChunksByDataID : SQLStatement.GetFileChunksByChunkID;
			}
			else
			{
				statement = deltaSource.isByDataId() ? SQLStatement.GetFileChunksByDataIDAllVersion : SQLStatement.GetFileChunksByChunkIDAllVersion;
			}
		}

		PreparedStatementPool pool = statements[statement.ordinal()].getPool();
		PreparedStatement select = pool.getStatement(connection);
		int cc = 1;
		ResultSet rs = null;

		try
		{
			// This must be the same test as the one that picked the statement. The file table
			// query takes three parameters (source file map id, chunk id, source id), while the
			// chunk queries start with the source id.
			if (!deltaSource.isChunkBased() && deltaSource.isByDataId())
			{
				select.setLong(cc++, deltaSource.getSourceFileMapId());
				select.setInt(cc++, deltaSource.getChunkId());
				select.setLong(cc++, deltaSource.getSourceId());
			}
			else
			{
				select.setLong(cc++, deltaSource.getSourceId());
				if (dataId > 0)
					select.setLong(cc++, dataId);
			}

			rs = select.executeQuery();
			FileChunkIterator itor = new FileChunkIterator(rs, select, pool, this, dataId, deltaSource.isByDataId(), backupJobKey, path, deltaSource.isChunkBased(), deltaSource.getSourcePath());
			return itor;
		}
		catch(SQLException se)
		{
			if (rs != null)
				rs.close();
			pool.release(select);
			throw se;
		}
	}

	/**
	 * Parameters are the backup time followed by the start and end block sequence.
	 */
	public ChunkBlockIterator getChunks(long backupTime, int startingBlockSeqNo, int endingBlockSeqNo, boolean ifdv2Only, String tempPath) throws SQLException
	{
		SQLStatement chunkStatement = ifdv2Only ? SQLStatement.GetChunksIFDv2Only : SQLStatement.GetChunks;

		PreparedStatementPool pool = statements[chunkStatement.ordinal()].getPool();
		PreparedStatement select = pool.getStatement(connection);
		int cc = 1;
		ResultSet rs = null;

		try
		{
			select.setLong(cc++, backupTime);
			select.setInt(cc++, startingBlockSeqNo);
			select.setInt(cc++, endingBlockSeqNo);

			rs = select.executeQuery();
			ChunkBlockIterator itor = new ChunkBlockIterator(rs, select, pool, false, backupJobKey, tempPath, true, this);
			return itor;
		}
		catch(SQLException se)
		{
			if (rs != null)
				rs.close();
			pool.release(select);
			throw se;
		}
	}


	/**
	 * The result set is assigned only once executeQuery succeeds, so on failure there is only the
	 * statement to release.
	 */
	public BackupFileIterator getAllIFDv2FilesAfterBlock(long backupJobId, int fileID, long backupTime) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.GetAllIFDv2FileAfterBlock.ordinal()].getPool();
		PreparedStatement select = pool.getStatement(connection);
		int cc = 1;

		try
		{
			select.setLong(cc++, backupTime);
			select.setLong(cc++, backupJobId);
			select.setLong(cc++, backupJobId);
			select.setInt(cc++, fileID);

			ResultSet rs = select.executeQuery();
			BackupFileIterator itor = new BackupFileIterator(basePath, rs, select, false, pool, this);
			return itor;
		}
		catch (SQLException se)
		{
			pool.release(select);
			throw se;
		}
	}

	/**
	 * Bind order is backup time, job id twice, file id twice, then chunk id.
	 */
	public ChunkBlockIterator getAllChunksAfterBlock(long backupJobId, int fileID, int chunkID, long backupTime, String tempPath) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.GetAllChunksAfterBlock.ordinal()].getPool();
		PreparedStatement select = pool.getStatement(connection);
		int cc = 1;
		ResultSet rs = null;

		try
		{
			select.setLong(cc++, backupTime);
			select.setLong(cc++, backupJobId);
			select.setLong(cc++, backupJobId);
			select.setInt(cc++, fileID);
			select.setInt(cc++, fileID);
			select.setInt(cc++, chunkID);
			rs = select.executeQuery();
			ChunkRecordIterator itor = new ChunkRecordIterator(rs, select, pool, backupJobKey, tempPath, true, this);
			return itor;
		}
		catch (SQLException se)
		{
			if (rs != null)
				rs.close();
			pool.release(select);
			throw se;
		}
	}

	/**
	 * Returns {count, size} from the first row. With no row, the result set is closed and the
	 * statement released before the exception is thrown.
	 */
	public Long[] getIfdV2TotalChunkCountAndSize(long contentVersion) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.GetIFDv2TotalChunkCountAndSize.ordinal()].getPool();
		PreparedStatement ps = pool.getStatement(connection);
		int colIndex = 1;
		try
		{
			ps.setLong(colIndex++, contentVersion);
			ResultSet rs = ps.executeQuery();
			try
			{
				if (rs.next())
				{
					return new Long[]{rs.getLong(1), rs.getLong(2)};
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
		throw new SQLException("Failed to get IFDv2 total block file count and size");
	}

	/**
	 * Sums the counts at index 0 and the sizes at index 1 of the two IFDv3 queries. For example,
	 * {10, 4096} and {2, 100} give {12, 4196}. IFDv2 totals are not included.
	 */
	public Long[] getTotalChunkCountAndSize(long contentVersion) throws SQLException
	{
		Long[] ifdv3Stats = getIfdV3TotalChunkCountAndSize(contentVersion);

		Long[] ifdv3OtherStats = getIfdV3TotalCountAndSize(contentVersion);

		return new Long[]{(ifdv3Stats[0] + ifdv3OtherStats[0]), (ifdv3Stats[1] + ifdv3OtherStats[1])};
	}

	/**
	 * The no-row exception is thrown inside the try, so the result set is still closed and the
	 * statement still released.
	 */
	private Long[] getIfdV3TotalChunkCountAndSize(long contentVersion) throws SQLException
	{
		PreparedStatementPool pool = statements[SQLStatement.GetIFDv3TotalChunkCountAndSize.ordinal()].getPool();
		PreparedStatement ps = pool.getStatement(connection);
		int colIndex = 1;
		try
		{
			ps.setLong(colIndex++, contentVersion);

			ResultSet rs = ps.executeQuery();
			try
			{
				if (rs.next())
				{
					return new Long[]{rs.getLong(1), rs.getLong(2)};
				}
				throw new SQLException("Failed to get IFDv3 total chunk count and size");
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
	}


}
