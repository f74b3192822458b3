package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class BlockDB2 extends SQLiteDB implements DbResource, DbListener
{
	private static final boolean debugRebuild = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));

	public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase( System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex") );
	public static Map instances = new HashMap();
	public static Map cache = new HashMap();
	/**
	 * The placeholder count comes from the same column array as the column list, so the two stay
	 * equal.
	 */
	static final String insertDirSql = "INSERT INTO dir (" + DirColumn.getColumnList() + ") VALUES(" + placeholders( DirColumn.getColumns().length ) + ")";
	static final String selectPermissionSql = "SELECT " + PermissionColumn.getColumnList() + " FROM permission";
	static final String updateDirChangeTimeSql = "UPDATE dir SET change_time = ? WHERE " + CommonColumns.ID + " = ? ";
	public static final String selectRecycleBinByPathSql = "SELECT " + RecycleBinColumn.getColumnList() + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
	public static final String selectAllRecycleBinSql = "SELECT " + RecycleBinColumn.getColumnList() + " FROM recycleBin";
	public static final String selectRecycleBinBeforeSql = "SELECT " + RecycleBinColumn.getColumnList() + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";
	/**
	 * Compares against the enum ordinal, so reordering ItemKind changes which stored rows count as
	 * files.
	 */
	public static final String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = " + ItemKind.FILE.ordinal();
	public static final String updateFileTypeSql = "UPDATE file SET type = " + BackupFile2.getTypeCode("F") + " WHERE ext_type IN ('" + ExtType.METADATA.name() + "', '" + ExtType.RAW_FILE.name() + "', '" + ExtType.HISTORY_FILE.name() + "')";
	public static final String insertKeepJobSql = "INSERT INTO keepJob (" + KeepJobColumn.getColumnList() + ") VALUES(" + placeholders( KeepJobColumn.getColumns().length ) + ")";

	private final StatementPool[] statements;
	private Cache dirCache;
	private Cache permissionIdCache;
	private final Cache blockIdCache;
	private String basePath;
	private String basePath2;
	private String destinationType;
	public String dirAutoIndexName;
	public String fileAutoIndexName;
	public String autoIndexName;
	private boolean closed;
	private final StatementCache flags;
	private boolean closed2;
	protected static final String dirTableName, fileTableName;

	{
		dirCache = new LruCache( 100 );
		permissionIdCache = new LruCache( 100 );
		blockIdCache = new LruCache( 100 );
		basePath = null;
		basePath2 = null;

		destinationType = null;
		// SQLite names indexes built for UNIQUE constraints sqlite_autoindex_<table>_N. These
		// defaults hold until upgradeIndexes switches to explicit indexes.
		dirAutoIndexName = "sqlite_autoindex_dir_1";
		fileAutoIndexName = "sqlite_autoindex_file_1";
		autoIndexName = "sqlite_autoindex_dir_1";
		closed = false;
		flags = new StatementCache();
		closed2 = false;
	}
	/**
	 * Builds a lazy iterator over files sharing a block. On success the result set, statement and
	 * pooled entry belong to the returned iterator, which must release them; only a failed bind or
	 * query releases them here.
	 */
	public BlockChunkIterator queryV2SharedBlockFiles(long block_id, long jobValue, int different_version_diff_guid, String partialPath, long limit, boolean check_limit, long last_file_id, int get_adv_ret, int for_ver, boolean handle_recycle, String extraFilter, DbOptions dbOptions) throws SQLException
	{
		// -3 stands for "no limit" when check_limit is false; the iterator receives it unchanged.
		long remainingLimit = check_limit ? limit : -3;
		int current = 1;
		FilterClause filterClause = null;
		FilterKind source = FilterKind.FILE;

		if ( dbOptions != null && dbOptions.isEnabled( source ) ) {
			filterClause = new FilterClause( source, dbOptions, "getV2SharedBlockFilesByBlockFileInfo" );
		}
		int pos = StatementId.GetV2SharedBlockFilesByBlockFileInfo.ordinal();
		// The key array picks the SQL variant, so check_limit and filterClause decide which
		// placeholders exist. The binds below must follow that same order.
		PooledStatement statement = this.statements[pos].getStatement( new Object[] {check_limit, extraFilter, filterClause} );
		PreparedStatement pstmt = statement.prepare( this.connection );

		if ( pstmt == null )
			throw new SQLException( "[BlockDB.getV2SharedBlockFilesByBlockFileInfo] PreparedStatement is null" );
		ResultSet rs = null;

		try
		{
			pstmt.setLong( current++, block_id );
			pstmt.setLong( current++, last_file_id );
			pstmt.setInt( current++, get_adv_ret );
			pstmt.setInt( current++, for_ver );
			pstmt.setLong( current++, jobValue );
			pstmt.setInt( current++, different_version_diff_guid );
			pstmt.setBoolean( current++, handle_recycle );

			// With check_limit set and a limit of 0, no limit value is bound and the iterator gets
			// Long.MAX_VALUE instead. For example, limit 500 binds 500 as the eighth parameter.
			if ( check_limit )
			{
				// a limit of zero means no limit
				if ( remainingLimit == 0 )
					remainingLimit = Long.MAX_VALUE;

				else
					pstmt.setLong( current++, remainingLimit );
			}
			if ( filterClause != null )
				filterClause.bind( pstmt, current );
			rs = pstmt.executeQuery();

			return new BlockChunkIterator( rs, pstmt, statement, this, remainingLimit, true, this.basePath, partialPath, false, this.basePath2 );
		}
		catch ( SQLException e )
		{
			if ( rs != null )
				rs.close();
			statement.release( pstmt );
			throw e;
		}
	}
	protected void upgradeIndexes()
	{
		createBlockIndex();

		if ( "Office 365 Exchange Online".equals( this.destinationType ) )
		{
			createSharepointDirIndex();
			createSharepointFileIndex();
		}
		String sql;

		if ( ( sql = getTableSql( "dir" ) ) != null )
		{
			// A dir table created without the dir_unique2 constraint gets an explicit index. Later
			// queries then name dirIndex instead of SQLite's implicit unique-constraint index.
			if ( !sql.contains( "dir_unique2" ) )
			{
				createDirIndex();
				this.dirAutoIndexName = "dirIndex";
			}
			if ( "Google Workspace".equals( this.destinationType ) )
			{
				createDirNameIndex();
				this.autoIndexName = "dirNameIndex";
			}
		}
		if ( (  sql = getTableSql( "file" ) ) != null )
		{
			// The same holds for files; when file_unique2 exists, the explicit index is dropped
			// and the implicit one stays in use.
			if ( !sql.contains( "file_unique2" ) )
			{
				createFileIndex();
				this.fileAutoIndexName = "fileIndex";
			}
			else dropFileIndex();
		}
		createUniqueFileChunkMapIndex();
		createChunkChecksumIndex();
		createChunkBlockIndex();
		createWholeFileDataChecksumIndex();
		createWholeFileDataBlockIndex();
		createUniqueBlockIndex();
		createFileDataIdIndex();
		createFileChunkMapChunkIdIndex();
		migrateV2V3Index();
		createDirInJobIndex();
		createFileInJobIndex();
		createIndexLinkIndex();
	}
	protected void onInit()
	{
	}
	public ChunkIterator getFileChunks(Chunk chunk, String extraFilter) throws SQLException
	{
		long limit = -1L;
		StatementId statementId;

		// A non-dedupe shared block is read from the file table and is bound by job id, block
		// sequence and chunk id; every other case binds the chunk id first.
		if ( !chunk.isSupportsDedupe() && chunk.isSharedBlock() )
			statementId = StatementId.GetFilesAsFileChunksFromFileTable;

		else if ( limit <= 0 )
			statementId = chunk.isSharedBlock() ? StatementId.GetFileChunksByDataIDAllVersion : StatementId.GetFileChunksByChunkIDAllVersion;

		else statementId = chunk.isSharedBlock() ? StatementId.GetFileChunksByDataID : StatementId.GetFileChunksByChunkID;
		int pos = statementId.ordinal();
		PooledStatement statement = this.statements[pos].getStatement( new Object[0] );
		PreparedStatement pstmt = statement.prepare( this.connection );
		int current = 1;
		ResultSet rs = null;

		try
		{
			if ( !chunk.isSupportsDedupe() && chunk.isSharedBlock() )
			{
				pstmt.setLong( current++, chunk.getBackupJobId() );
				pstmt.setInt( current++, chunk.getBlockSeq() );
				pstmt.setLong( current++, chunk.getChunkId() );
			}
			else
			{
				pstmt.setLong( current++, chunk.getChunkId() );

				if ( limit > 0 )
					pstmt.setLong( current++, limit );
			}
			rs = pstmt.executeQuery();

			return new ChunkIterator( rs, pstmt, statement, this, limit, chunk.isSharedBlock(), this.basePath, extraFilter, chunk.isSupportsDedupe(), chunk.getShrinkCount() );
		}
		catch ( SQLException e )
		{
			if ( rs != null )
				rs.close();
			statement.release( pstmt );
			throw e;
		}
	}
	public ChunkBlockIterator getChunks(long block_id, int start_seq, int last_seq, boolean iv2, String extraFilter) throws SQLException
	{
		// iv2 selects the IFDv2-only variant; both take block id and an inclusive-or-exclusive
		// sequence range in the same bind order.
		int pos = (iv2) ? StatementId.GetChunksIFDv2Only.ordinal() : StatementId.GetChunks.ordinal();
		PooledStatement statement = this.statements[pos].getStatement( new Object[0] );
		PreparedStatement pstmt = statement.prepare( this.connection );
		int current = 1;
		ResultSet rs = null;

		try
		{
			pstmt.setLong( current++, block_id );
			pstmt.setInt( current++, start_seq );
			pstmt.setInt( current++, last_seq );
			rs = pstmt.executeQuery();

			return new ChunkBlockIterator( rs, pstmt, statement, false, this.basePath, extraFilter, true, this );
		}
		catch ( SQLException e )
		{
			if ( rs != null )
				rs.close();
			statement.release( pstmt );
			throw e;
		}
	}
	public ChunkBlockIterator getSharedBlockFilesAsChunks(long block_id, int start_seq, int last_seq, String extraFilter) throws SQLException
	{
		PooledStatement statement = this.statements[StatementId.GetSharedBlockFilesAsChunks.ordinal()].getStatement( new Object[0] );
		PreparedStatement pstmt = statement.prepare( this.connection );
		int current = 1;
		ResultSet rs = null;

		try
		{
			pstmt.setLong( current++, block_id );
			pstmt.setInt( current++, start_seq );
			pstmt.setInt( current++, last_seq );
			rs = pstmt.executeQuery();

			return new ChunkBlockIterator( rs, pstmt, statement, true, this.basePath, extraFilter, true, this );
		}
		catch ( SQLException e )
		{
			if ( rs != null )
				rs.close();
			statement.release( pstmt );
			throw e;
		}
	}
	public ChunkBlockIterator getSharedBlockFilesAsChunksFromFileTable(long block_id, int start_seq, String extraFilter) throws SQLException
	{
		PooledStatement statement = this.statements[StatementId.GetSharedBlockFilesAsChunksFromFileTable.ordinal()].getStatement( new Object[0] );
		PreparedStatement pstmt = statement.prepare( this.connection );
		int current = 1;
		ResultSet rs = null;

		try
		{
			pstmt.setLong( current++, block_id );
			pstmt.setInt( current++, start_seq );
			rs = pstmt.executeQuery();

			return new ChunkBlockIterator( rs, pstmt, statement, true, this.basePath, extraFilter, false, this );
		}
		catch ( SQLException e )
		{
			if ( rs != null )
				rs.close();
			statement.release( pstmt );
			throw e;
		}
	}
	public BackupFile2 getItem(long group_id, boolean is_dir) throws SQLException
	{
		PooledStatement statement;

		if ( is_dir )
		{
			// Positional flags for the pooled GetItemDir variant. The dir and file arrays differ
			// in length order and in which auto-index name they carry, so upgradeIndexes changes
			// the SQL chosen here.
			statement = this.statements[StatementId.GetItemDir.ordinal()].getStatement( new Object[] {Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE, this.dirAutoIndexName, -1L, Boolean.FALSE, Boolean.FALSE, null} );
		}
		else statement = this.statements[StatementId.GetItemFile.ordinal()].getStatement( new Object[] {Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE, this.fileAutoIndexName, -1L, Boolean.FALSE, null} );
		PreparedStatement pstmt = statement.prepare( this.connection );
		int current = 1;
		ResultSet rs = null;

		try
		{
			pstmt.setLong( current++, group_id );
			rs = pstmt.executeQuery();

			DatabaseBackupFileIterator itr = null;

			try
			{
				// The iterator takes over rs and pstmt. The finally block closes it after at most
				// one item is read.
				itr = new DatabaseBackupFileIterator( this.basePath2, rs, pstmt, is_dir, statement, this );

				return (itr.hasNext()) ? itr.takeNext() : null;
			}
			finally
			{
				// only the first item is needed, so the iterator is always closed
				if ( itr != null )
					itr.closeResources();
			}
		}
		catch ( SQLException e )
		{
			if ( rs != null )
				rs.close();
			statement.release( pstmt );
			throw e;
		}
	}
	public void refresh(boolean isRestore)
	{
		closeDatabase();
	}
	public synchronized long getDirCount() throws SQLException
	{
		return getTableSize( "dir" );
	}
	public synchronized long getFileCount() throws SQLException
	{
		return getTableSize( "file" );
	}
	private synchronized long getTableSize(String tableName) throws SQLException
	{
		long rvalue;
		StatementId statementId;

		if ( "file".equals( tableName ) )
			statementId = StatementId.GetFileTableSize;

		else if ( "dir".equals( tableName ) )
			statementId = StatementId.GetDirTableSize;

		else if ( "info".equals( tableName ) )
			statementId = StatementId.GetInfoTableSize;

		else if ( "permission".equals( tableName ) )
			statementId = StatementId.GetPermissionTableSize;

		else if ( "dirPath".equals( tableName ) )
			statementId = StatementId.GetDirPathTableSize;

		else if ( "advRetRunRecord".equals( tableName ) )
			statementId = StatementId.GetAdvRetRunRecordTableSize;

		else if ( "backupJob".equals( tableName ) )
			statementId = StatementId.GetBackupJobTableSize;

		else if ( "v2v3Migrate".equals( tableName ) )
			statementId = StatementId.GetV2V3MigrateTableSize;

		else if ( "blockFile".equals( tableName ) )
			statementId = StatementId.GetBlockTableSize;

		else if ( "chunk".equals( tableName ) )
			statementId = StatementId.GetChunkTableSize;

		else if ( "fileChunkMap".equals( tableName ) )
			statementId = StatementId.GetFileChunkMapTableSize;

		else if ( "wholeFileData".equals( tableName ) )
			statementId = StatementId.GetWholeFileDataTableSize;

		else if ( "recycleBin".equals( tableName ) )
			statementId = StatementId.GetRecycleBinTableSize;

		else throw new RuntimeException( "[BlockDB.getTableSize] Unknown table name " + tableName );
		PooledStatement statement = this.statements[statementId.ordinal()].getStatement( new Object[0] );
		PreparedStatement pstmt = statement.prepare( this.connection );

		try
		{
			ResultSet rs = pstmt.executeQuery();

			try
			{
				if ( rs.next() )
					rvalue = rs.getLong( 1 );

				else throw new SQLException( "Cannot count(*)" );
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			statement.release( pstmt );
		}
		return rvalue;
	}
	public void deleteItem(String path, int parent_id, String name, long last_backup_job_time, long last_backup_job_fileId, byte type) throws SQLException
	{
		if ( BackupFile2.isDirType( type ) )
			deleteDir( path, parent_id, name, last_backup_job_time, last_backup_job_fileId );
		else deleteFile( path, parent_id, name, last_backup_job_time, last_backup_job_fileId, type );
	}
	private void deleteDir(String path, int parent_id, String name, long last_backup_job_time, long last_backup_job_fileId) throws SQLException
	{
		// A negative parent_id means the caller has none, so it is resolved from path; this may
		// insert missing parent dirs.
		if ( parent_id < 0 )
			parent_id = getParentId( path );
		int pos = StatementId.DeleteDir.ordinal();
		PooledStatement statement = this.statements[pos].getStatement( new Object[0] );
		PreparedStatement pstmt = statement.prepare( this.connection );

		try
		{
			int current = 1;
			pstmt.setInt( current++, parent_id );
			pstmt.setString( current++, name );
			pstmt.setLong( current++, last_backup_job_time );
			pstmt.setLong( current++, last_backup_job_fileId );
			pstmt.executeUpdate();
		}
		finally
		{
			statement.release( pstmt );
		}
		// Runs only when the delete succeeded, because an exception skips past it.
		invalidateCaches();
	}
	private void deleteFile(String path, int parent_id, String name, long last_backup_job_time, long last_backup_job_fileId, byte type) throws SQLException
	{
		if ( parent_id < 0 )
			parent_id = getParentId( path );
		int pos = StatementId.DeleteFile.ordinal();
		PooledStatement statement = this.statements[pos].getStatement( new Object[0] );
		PreparedStatement pstmt = statement.prepare( this.connection );

		try
		{
			int current = 1;
			pstmt.setInt( current++, parent_id );
			pstmt.setString( current++, name );
			pstmt.setByte( current++, type );
			pstmt.setLong( current++, last_backup_job_time );
			pstmt.setLong( current++, last_backup_job_fileId );
			pstmt.executeUpdate();
		}
		finally
		{
			statement.release( pstmt );
		}
		invalidateCaches();
	}
	public String getDbType()
	{
		return this.databasePath;
	}
	public synchronized BackupFile2 insertItem(BackupFile2 item) throws SQLException
	{
		if ( BackupFile2.isDirType( item.getType() ) )
			return insertDir( item, false );

		return insertFile( item );
	}
	/**
	 * skipExistenceCheck only controls whether the dir path is also recorded after the insert.
	 */
	private synchronized BackupFile2 insertDir(BackupFile2 item, boolean skipExistenceCheck) throws SQLException
	{
		Integer parentId = item.getCachedCode();

		if ( parentId == -1 )
			parentId = getParentId( item.getClientPath() );
		String key = "";
		Integer permissionId = -1;

		// When permissions are not kept in dir rows, every dir shares the permission row for the
		// empty key. The full permit string is then written to its own column further down.
		if ( isPermissionStoredInDir() )
			key = item.getFilePermit();
		else key = "";

		// Permission ids are cached per permission string. A miss looks the row up, inserts it if
		// absent, and fails only when neither gives an id other than -1.
		if ( ( permissionId = (Integer) this.permissionIdCache.get( key ) ) == null )
		{
			permissionId = findPermissionId( key );

			if ( permissionId == -1 )
			{
				permissionId = insertPermission( key );

				if ( permissionId == -1 )
					throw new SQLException( "[BlockDB.insertDir] Permission id \"" + item.getClientPath() + "\" cannot be found" );
			}
			this.permissionIdCache.put( key, permissionId );
		}
		String dirPath = item.getTarget();

		if ( ( item.isEncryptedType() ) || ( item.isCompressedType() ) )
		{
			try
			{
				// If encoding fails, the unencoded target is stored.
				dirPath = LinkReference.encode( dirPath );
			}
			catch ( Throwable t ) {}
		}
		String dirName = normalizeName( item.getClientPath() );
		Attributes attrs = item.getOwner();
		PooledStatement statement = this.statements[StatementId.InsertDir.ordinal()].getStatement( new Object[0] );
		PreparedStatement pstmt = statement.prepare( this.connection );

		try
		{
			// Bind order must match the column order of the InsertDir statement. Adding or moving
			// a column means updating both.
			int current = 1;
			pstmt.setInt( current++, parentId );
			pstmt.setString( current++, dirName );
			pstmt.setLong( current++, item.getInBackupJobValue() );
			pstmt.setLong( current++, item.getJobValue() );
			pstmt.setShort( current++, item.getVersion() );
			pstmt.setByte( current++, item.getType() );
			pstmt.setLong( current++, item.getLastTime() );
			pstmt.setBoolean( current++, item.isValid() );
			pstmt.setString( current++, item.getClientVersion() );
			pstmt.setString( current++, item.getFileName() );
			pstmt.setString( current++, item.getEmailId() );
			pstmt.setString( current++, item.getEmailFrom() );
			pstmt.setString( current++, item.getEmailTo() );
			pstmt.setString( current++, item.getEmailSubject() );
			pstmt.setString( current++, item.getMsgReceivedDate() );
			pstmt.setString( current++, item.getMsgSentDate() );
			pstmt.setString( current++, item.getEmailCc() );
			pstmt.setString( current++, item.getEmailBcc() );
			pstmt.setString( current++, item.getMsgClass() );
			pstmt.setInt( current++, permissionId );
			pstmt.setString( current++, item.getExtType() );
			pstmt.setLong( current++, item.getFileLength() );
			pstmt.setLong( current++, item.getLastIntegrityCheck() );
			pstmt.setLong( current++, item.getBackupByJob() );
			pstmt.setString( current++, item.getRelativePath() );
			pstmt.setBoolean( current++, item.isCdp() );
			pstmt.setLong( current++, item.getLastCrc() );
			pstmt.setBoolean( current++, item.isModified() );
			pstmt.setString( current++, dirPath );
			pstmt.setString( current++, item.getReverseLink() );
			pstmt.setString( current++, item.getExistAfter() );
			pstmt.setByte( current++, item.getFileSystemObjectType() );
			pstmt.setString( current++, item.getFsoTargetPath() );
			pstmt.setString( current++, item.getFsoPath() );
			pstmt.setByte( current++, item.getFsoTargetType() );
			pstmt.setString( current++, item.getSequenceHint() );
			pstmt.setLong( current++, item.getNextByJobValue() );
			pstmt.setString( current++, item.getEdn() );
			pstmt.setString( current++, item.getNote() );
			pstmt.setBoolean( current++, item.isV6Migrated() );
			pstmt.setBoolean( current++, item.isV6DataInV7Format() );
			pstmt.setString( current++, (attrs == null) ? "" : attrs.getValueOne() );
			pstmt.setBoolean( current++, item.isOwnerActive() );
			pstmt.setString( current++, (attrs == null) ? "" : attrs.getValueTwo() );
			pstmt.setLong( current++, item.getServerJobValue() );
			pstmt.setString( current++, item.getIndexLink() );
			pstmt.setString( current++, (isPermissionStoredInDir()) ? "" : item.getFilePermit() );
			pstmt.setString( current++, item.getAttributeOne() );
			pstmt.setString( current++, item.getAttributeTwo() );
			pstmt.setString( current++, item.getAttributeThree() );
			pstmt.setString( current++, item.getAttributeFour() );
			pstmt.setLong( current++, item.getLastUpdateTime() );
			pstmt.executeUpdate();

			ResultSet rs = pstmt.getGeneratedKeys();

			try
			{
				// The id is set only if the driver returns a generated key; otherwise item keeps
				// its previous id.
				if ( rs.next() )
					item.setId( rs.getInt( 1 ) );
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			statement.release( pstmt );
		}
		// Cached dir and permission lookups may be stale after an insert, so they are cleared
		// before any further path lookup.
		invalidateCaches();
		if ( !skipExistenceCheck )
		{
			try
			{
				// Failures recording the dir path are ignored; the dir row above is already
				// written.
				insertDirPath( item.getClientPath() );
			}
			catch ( Throwable t ) {}
		}
		// Lets the caller reuse the resolved parent id without another lookup.
		item.setCachedCode( parentId );

		return item;
	}
	private int getParentId(String item_path) throws SQLException
	{
		// A path with no parent resolves against the root entry stored under the empty key.
		String parentPath = FileUtil.getParentPath( item_path );
		if ( parentPath == null )
			parentPath = "";
		// Lookup order is cache, then table, then insert. Only ids other than -1 are cached, so a
		// failed lookup is retried on the next call.
		Integer result = (Integer) this.dirCache.get( parentPath );

		if ( result != null )
			return result.intValue();
		result = findDirectoryId( parentPath );

		if ( result.intValue() != -1 )
		{
			this.dirCache.put( parentPath, result );
			return result.intValue();
		}
		result = insertDirPath( parentPath );

		if ( result.intValue() != -1 )
		{
			this.dirCache.put( parentPath, result );
			return result.intValue();
		}
		throw new SQLException( "[BlockDB.getParentID] Parent directory ID cannot be found and cannot be inserted. Path: " + item_path );
	}
}
