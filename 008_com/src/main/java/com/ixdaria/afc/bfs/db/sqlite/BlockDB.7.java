package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.bfs.BackupContext;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.SharedBlockInfo;
import com.ixdaria.afc.bfs.V6DataPath;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.bfs.v6.LinkTarget;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Iterator;
import java.util.List;

public class BlockDB extends SqliteDatabase implements BackupContext, BackupDBConstant
{
	static final String selectFileSql = "SELECT " + FILE_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM file";
	static final String updateDirSql = "UPDATE dir SET parent_id = ? , backup_in_job = ? , canonical_path = ? , name = ? , exist_after = ?  WHERE " + DIR_COLUMNS.ID + " = ? ";
	
	public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.merge(v2DataColumns, ",") + ")" + " VALUES(" + getPlaceholders(v2DataColumns.length)+ ")";

	private final StatementCache[] statements;

	private AbstractCache<String, Integer> permissionIdCache = new BoundedCache<String, Integer>(100);

	private String backupSource = null;

	static final String sqlQuery;

	@Override
	public void updateDirAttributes(BackupFile file, boolean useLookup) throws SQLException
	{
		// A value of -1 means "not found" from findPermissionId. When lookup is off, the id
		// already held by the file is bound as is.
		Integer permissionId = -1;
		if (useLookup)
		{
			// When permissions are disabled, every file shares the entry for the empty permission
			// string. The text then goes into its own column further down instead.
			String permission = "";
			if (isPermissionEnabled())
			{
				permission = file.getFilePermission();
			}

			// The cache is bounded at 100 entries and maps permission text to its row id, which
			// saves a query for each file.
			permissionId = permissionIdCache.get(permission);
			if (permissionId == null)
			{
				permissionId = findPermissionId(permission);
				if (permissionId == -1)
				{
					// Insert and then look up again to get the new row's id. The cached value is
					// whatever the second lookup returns.
					insertPermission(permission);
				
					permissionId = findPermissionId(permission);
				}
				permissionIdCache.put(permission, permissionId);
			}
		}
		else
		{
			permissionId = file.getPermissionID();
		}
		
		String target = file.getTarget();
		
		// If the link target cannot be converted, any Throwable is swallowed and the unconverted
		// target is stored.
		if (file.isLinkFile() || file.isLinkChecksumFile()) 
		{
			try 
			{
				target = LinkTarget.convert(target);
			}
			catch (Throwable t) 
			{
				;
			}
		}
		
		V6DataPath v6DataNotInHashedDir = file.getV6DataNotInHashedDir();
		
		// Every setter below binds in the exact order of the placeholders in the cached
		// UpdateDirAttributes statement, and i counts them. Adding, removing or reordering a
		// setter shifts every later binding, so the statement text has to change with it.
		PreparedStatementPool pool = statements[SQLStatement.UpdateDirAttributes.ordinal()].getPreparedStatement();
		PreparedStatement ps = pool.get(connection);
		try
		{
			int i = 1;
			ps.setShort(i++, file.getVersion());
			ps.setByte(i++, file.getTypeCode());
			ps.setLong(i++, file.getLongLastModified());
			ps.setBoolean(i++, file.isCompleted());
			ps.setString(i++, file.getClientVersion());
			ps.setString(i++, file.getHashedName());
			ps.setString(i++, file.getExMailId());
			ps.setString(i++, file.getExMailFrom());
			ps.setString(i++, file.getExMailTo());
			ps.setString(i++, file.getExMailSubject());
			ps.setString(i++, file.getExMailReceivedDate());
			ps.setString(i++, file.getExMailSentDate());
			ps.setString(i++, file.getExMailCCs());
			ps.setString(i++, file.getExMailBCCs());
			ps.setString(i++, file.getExMailClass());
			ps.setInt(i++, permissionId);
			ps.setString(i++, file.getExtType());
			ps.setLong(i++, file.getLastBFSFileCheck());
			ps.setLong(i++, file.getLastIntegrityCheck());
			ps.setLong(i++, file.getBackupStartTime());
			ps.setString(i++, file.getHashedPath());
			ps.setBoolean(i++, file.getCdp());
			ps.setLong(i++, file.getLastCrcCheck());
			ps.setBoolean(i++, file.isLogicallyDeleted());
			ps.setString(i++, target);
			ps.setString(i++, file.getReverseLink());
			ps.setString(i++, file.getExistAfter());
			ps.setByte(i++, file.getFileSystemObjectType());
			ps.setString(i++, file.getFileSystemObjectTargetPath());
			ps.setString(i++, file.getFileSystemObjectTargetCanonicalPath());
			ps.setByte(i++, file.getFileSystemObjectTargetType());
			ps.setString(i++, file.getCanonicalPath());
			ps.setLong(i++, file.getLongNextByJob());
			ps.setString(i++, file.getDisplayName());
			ps.setString(i++, file.getQuotaInfo());
			ps.setBoolean(i++, file.isV6Migrated());
			ps.setBoolean(i++, file.isV6DataInV7Format());
			// When there is no v6 data path, an empty string is stored for the path and for its
			// job, never null.
			ps.setString(i++, (v6DataNotInHashedDir == null)? "" : v6DataNotInHashedDir.getPath());
			ps.setBoolean(i++, file.isInMigrateDummyJob());
			ps.setString(i++, (v6DataNotInHashedDir == null)? "" : v6DataNotInHashedDir.getInJob());
			ps.setLong(i++, file.getLongLatestBackupJob());
			ps.setString(i++, file.getIndexLink());
			// The permission text is stored here only when permissions are disabled. When they are
			// enabled it lives in the permission table and is reached through permissionId.
			ps.setString(i++, isPermissionEnabled() ? "" : file.getFilePermission());
			ps.setString(i++, file.getSiteID());
			ps.setString(i++, file.getListID());
			ps.setString(i++, file.getItemID());
			ps.setString(i++, file.getChangeToken());
			ps.setLong(i++, file.getChangeTime());
			// A value of -1 means the parent dir id was never resolved, so it is worked out from
			// the full path. This costs a lookup.
			int parentId = file.getIndexParentDirID();
			if (parentId == -1)
			{
				parentId = getParentID(file.getFullPath());
			}
			ps.setInt(i++, parentId);
			// The parameters after the name are the WHERE keys: the in-backup job and the backup
			// job. For files, the type code is a key as well.
			ps.setString(i++, file.getName());
			
			ps.setLong(i++, file.getLongInBackupJob());
			ps.setLong(i++, file.getLongBackupJob());
			
			ps.executeUpdate();	
		}
		finally
		{
			pool.release(ps);
		}
		// The database is marked modified only after the update has run and the statement has gone
		// back to the pool. An SQLException skips this step.
		markModified();	
	}

	@Override
	public void updateFileAttributes(BackupFile file, boolean useLookup) throws SQLException
	{
		// Recompute the name and the parent dir id from the full path
		String name = getNameOrPath(file.getFullPath());
		Integer parentId = file.getIndexParentDirID();
		if (parentId == -1) 
		{
			parentId = getParentID(file.getFullPath());
		}
		
		Integer permissionId = -1;
		if (useLookup)
		{
			String permission = "";
			if (isPermissionEnabled())
			{
				permission = file.getFilePermission();
			}

			permissionId = permissionIdCache.get(permission);
			if (permissionId == null)
			{
				permissionId = findPermissionId(permission);
				if (permissionId == -1)
				{
					insertPermission(permission);
					
					permissionId = findPermissionId(permission);
				}
				permissionIdCache.put(permission, permissionId);
			}
		}
		else
		{
			permissionId = file.getPermissionID();
		}
		
		String target = file.getTarget();
		
		if (file.isLinkFile() || file.isLinkChecksumFile())
		{
			try 
			{
				target = LinkTarget.convert(target);
			}
			catch (Throwable t) 
			{
				;
			}
		}
		
		List chunks = file.getChunks();
		byte[] chunkInfo = BackupFile.writeChunkInfo(chunks);

		List backupBlockInfos = file.getBackupBlockInfos();
		// Each block info takes 5 bytes, apparently the block sequence and then the block type as
		// written by ByteUtil. For example, 3 infos give a 15-byte array. An empty list gives a
		// zero-length array, not null.
		byte[] blockInfoBytes = new byte[backupBlockInfos.size() * 5];
		if (backupBlockInfos.size() > 0)
		{
			int pos = 0;
			for (Iterator i = backupBlockInfos.iterator(); i.hasNext();)
			{
				SharedBlockInfo dcs = (SharedBlockInfo) i.next();
				pos = ByteUtil.write(dcs.getBlockSeq(), blockInfoBytes, pos);
				pos = ByteUtil.write(dcs.getBlockType(), blockInfoBytes, pos);
			}
		}
		
		V6DataPath v6DataNotInHashedDir = file.getV6DataNotInHashedDir();
		
		String preview = file.getPreview();
		boolean writePreview = ((preview != null) && (!preview.isEmpty()));
		
		String siteId = file.getSiteID();
        // The site id is left out of the statement only when the backup source is "Google
        // Workspace" and the file has no site id. Any other source always writes it, even when it
        // is null or empty.
        boolean writeSiteId = (!"Google Workspace".equals(backupSource)) || ((siteId != null) && (!siteId.isEmpty()));

		// The statement is chosen by the two flags, so its placeholder list matches the optional
		// setters below. If writeSiteId or writePreview is false, that column's setter is skipped
		// and every later index moves down by one.
		PreparedStatementPool pool = statements[SQLStatement.UpdateFileAttributes.ordinal()].getPreparedStatement(writePreview, writeSiteId);
		PreparedStatement ps = pool.get(connection);
		try
		{
			int i = 1;
			ps.setShort(i++, file.getVersion());
			ps.setLong(i++, file.getLongLastModified());
			ps.setLong(i++, file.getChecksum());
			ps.setLong(i++, file.getLongCrypto());
			ps.setBoolean(i++, file.isCompleted());
			ps.setString(i++, file.getClientVersion());
			ps.setString(i++, file.getHashedName());
			ps.setLong(i++, file.getFileSize());
			ps.setLong(i++, file.getOriginalFileSize());
			ps.setInt(i++, file.getNumOfDeltaMade());
			ps.setInt(i++, file.getDeltaBlockSize());
			ps.setLong(i++, file.getLongFullBackupJob());
			ps.setString(i++, file.getExMailId());
			ps.setString(i++, file.getExMailFrom());
			ps.setString(i++, file.getExMailTo());
			ps.setString(i++, file.getExMailSubject());
			ps.setString(i++, file.getExMailReceivedDate());
			ps.setString(i++, file.getExMailSentDate());
			ps.setString(i++, file.getExMailCCs());
			ps.setString(i++, file.getExMailBCCs());
			ps.setString(i++, file.getExMailClass());
			ps.setInt(i++, permissionId);
			ps.setString(i++, file.getExtType());
			ps.setLong(i++, file.getActualOrgFileSizeLong());
			ps.setString(i++, file.getEncryptKey());
			ps.setLong(i++, file.getLastBFSFileCheck());
			ps.setLong(i++, file.getLastIntegrityCheck());
			ps.setLong(i++, file.getBackupStartTime());
			ps.setString(i++, file.getHashedPath());
			ps.setBoolean(i++, file.getCdp());
			ps.setLong(i++, file.getLastCrcCheck());
			ps.setBoolean(i++, file.isLogicallyDeleted());
			ps.setString(i++, target);
			ps.setString(i++, file.getReverseLink());
			ps.setString(i++, file.getExistAfter());
			ps.setByte(i++, file.getFileSystemObjectType());
			ps.setString(i++, file.getFileSystemObjectTargetPath());
			ps.setString(i++, file.getFileSystemObjectTargetCanonicalPath());
			ps.setByte(i++, file.getFileSystemObjectTargetType());
			ps.setString(i++, file.getCanonicalPath());
			ps.setLong(i++, file.getLongNextByJob());
			ps.setString(i++, file.getDisplayName());
			ps.setInt(i++, chunks.size());
			ps.setBytes(i++, chunkInfo);
			ps.setInt(i++, file.getBlockSeq());
			ps.setInt(i++, file.getBlockStart());
			ps.setInt(i++, file.getBlockLength());
			ps.setInt(i++, file.getNumOfDeletedSharedBlocks());
			ps.setInt(i++, backupBlockInfos.size());
			ps.setBytes(i++, blockInfoBytes);
			ps.setString(i++, file.getQuotaInfo());
			ps.setBoolean(i++, file.isV6Migrated());
			ps.setBoolean(i++, file.isV6DataInV7Format());
			ps.setString(i++, (v6DataNotInHashedDir == null)? "" : v6DataNotInHashedDir.getPath());
			ps.setBoolean(i++, file.isInMigrateDummyJob());
			ps.setString(i++, (v6DataNotInHashedDir == null)? "" : v6DataNotInHashedDir.getInJob());
			ps.setLong(i++, file.getRawFileChecksumValue());
			ps.setLong(i++, file.getLongLatestBackupJob());
			ps.setString(i++, file.getIndexLink());
			ps.setString(i++, isPermissionEnabled() ? "" : file.getFilePermission());
			if (writeSiteId)
			    ps.setString(i++, file.getSiteID());
			ps.setString(i++, file.getListID());
			ps.setString(i++, file.getItemID());
			ps.setString(i++, file.getChangeToken());
			ps.setLong(i++, file.getChangeTime());
			// A null data id is stored as SQL NULL, so that unboxing does not throw.
			if (file.getDataID() == null)
			{
				ps.setNull(i++, Types.INTEGER);
			}
			else
			{
				ps.setLong(i++, file.getDataID());
			}
			ps.setLong(i++, file.getActualCompressedFileSize());
			ps.setBoolean(i++, file.isIFDv3Migrated());
			if (writePreview)
			{
				ps.setString(i++, file.getPreview());
			}
			// The restore drill status and its reason are stored by enum ordinal, so reordering
			// those enums would change how existing rows are read.
			ps.setInt(i++, file.getRestoreDrillStatus().ordinal());
			ps.setInt(i++, file.getRestoreDrillStatusReason().ordinal());
			ps.setLong(i++, file.getRestoreDrillJob());
			ps.setInt(i++, parentId);
			ps.setString(i++, name);

			ps.setLong(i++, file.getLongInBackupJob());
			ps.setLong(i++, file.getLongBackupJob());
			ps.setByte(i++, file.getTypeCode());

			ps.executeUpdate();
		}
		finally
		{
			pool.release(ps);
		}
		markModified();		
	}
	
	/**
	 * This builds a BackupFile from a dir row. The displayed name is the stored path joined to the
	 * stored name, while the bare name is still passed separately. File-only fields are filled
	 * with defaults such as -1, 0, null or UNKNOWN.
	 */
	public static BackupFile fromResultSet(ResultSet rs, String pathSep) throws SQLException
	{
		String path = rs.getString(DIR_COLUMNS.PATH.ordinal());
		String name = rs.getString(DIR_COLUMNS.NAME.ordinal());
		// An empty path means the row is a root, so the name is used as it is.
		if (!"".equals(path))
		{
    		// The separator is taken from the path itself when it can be found, and pathSep is
    		// used otherwise. A path that already ends in the separator, such as "C:\", is not
    		// given a second one.
    		String sep = getSeparator(path);
    		if (sep == null)
    		{
    			sep = pathSep;
    		}
    		if (path.endsWith(sep))
    		{
    			name = path + name;
    		}
    		else
    		{
    			name = path + sep + name;
    		}
		}
		BackupFile file = new BackupFile(rs.getShort(DIR_COLUMNS.VER.ordinal()), rs.getByte(DIR_COLUMNS.TYPE.ordinal()), rs.getLong(DIR_COLUMNS.BACKUP_BY_JOB.ordinal()), name, rs.getLong(DIR_COLUMNS.LAST_MODIFIED.ordinal()), -1, -1, rs.getBoolean(DIR_COLUMNS.COMPLETED.ordinal()), rs.getString("hash_name"), 0, 0, -1, -1, -1, rs.getString(DIR_COLUMNS.MAIL_ID.ordinal()), rs.getString(DIR_COLUMNS.MAIL_FROM.ordinal()), rs.getString(DIR_COLUMNS.MAIL_TO.ordinal()), rs.getString(DIR_COLUMNS.MAIL_SUBJECT.ordinal()), rs.getString(DIR_COLUMNS.MAIL_RECEIVED_DATE.ordinal()), rs.getString(DIR_COLUMNS.MAIL_SENT_DATE.ordinal()), rs.getString(DIR_COLUMNS.MAIL_CCS.ordinal()), rs.getString(DIR_COLUMNS.MAIL_BCCS.ordinal()), rs.getString(DIR_COLUMNS.MAIL_CLASS.ordinal()), rs.getString(DIR_COLUMNS.PERMISSION.ordinal()), rs.getString(DIR_COLUMNS.EXT_TYPE.ordinal()), 0, "", rs.getLong(DIR_COLUMNS.LAST_BFS_FILE_CHECK.ordinal()), rs.getLong(DIR_COLUMNS.LAST_INTEGRITY_CHECK.ordinal()), rs.getLong(DIR_COLUMNS.BACKUP_START_TIME.ordinal()), rs.getLong(DIR_COLUMNS.BACKUP_IN_JOB.ordinal()), rs.getString(DIR_COLUMNS.HASHED_PATH.ordinal()), rs.getBoolean(DIR_COLUMNS.CDP.ordinal()), rs.getLong(DIR_COLUMNS.LAST_CRC_CHECK.ordinal()), rs.getBoolean(DIR_COLUMNS.LOGICALLY_DELETED.ordinal()), rs.getString(DIR_COLUMNS.WRITTEN_TARGET.ordinal()), rs.getString(DIR_COLUMNS.REVERSE_LINK.ordinal()), rs.getString(DIR_COLUMNS.EXIST_AFTER.ordinal()), rs.getByte(DIR_COLUMNS.FILE_SYSTEM_OBJECT_TYPE.ordinal()), rs.getString(DIR_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_PATH.ordinal()), rs.getByte(DIR_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_TYPE.ordinal()), rs.getString(DIR_COLUMNS.FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH.ordinal()), rs.getString(DIR_COLUMNS.CANONICAL_PATH.ordinal()), rs.getLong(DIR_COLUMNS.NEXT_BY_JOB.ordinal()), rs.getString(DIR_COLUMNS.DISPLAY_NAME.ordinal()), null, -1, -1, -1, 0, null, rs.getString(DIR_COLUMNS.QUOTA_INFO.ordinal()), rs.getBoolean(DIR_COLUMNS.V6_MIGRATED.ordinal()), rs.getBoolean(DIR_COLUMNS.V6_DATA_IN_V7_FORMAT.ordinal()), rs.getString(DIR_COLUMNS.PATH_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()), rs.getBoolean(DIR_COLUMNS.IN_MIGRATE_DUMMY_JOB.ordinal()), rs.getString(DIR_COLUMNS.IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR.ordinal()), -1, rs.getLong(DIR_COLUMNS.LATEST_BACKUPJOB.ordinal()), rs.getString(DIR_COLUMNS.INDEX_LINK.ordinal()), rs.getInt(DIR_COLUMNS.PARENT_ID.ordinal()), rs.getString(DIR_COLUMNS.NAME.ordinal()), rs.getInt(DIR_COLUMNS.PERMISSION_ID.ordinal()), rs.getInt(DIR_COLUMNS.ID.ordinal()), rs.getString(DIR_COLUMNS.SITE_ID.ordinal()), rs.getString(DIR_COLUMNS.LIST_ID.ordinal()), rs.getString(DIR_COLUMNS.ITEM_ID.ordinal()), rs.getString(DIR_COLUMNS.CHANGE_TOKEN.ordinal()), rs.getLong(DIR_COLUMNS.CHANGE_TIME.ordinal()), 0, 0, false, null, "", null, null, IRestoreDrillConstants.Status.UNKNOWN, IRestoreDrillConstants.StatusReason.UNKNOWN, 0);
		return file;
	}
}
