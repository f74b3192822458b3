package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.V6DataLocation;
import com.ixdaria.afc.bfs.v6.LinkTargetConverter;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import lombok.SneakyThrows;

public class BlockDB extends SQLiteDatabase implements com.ixdaria.afc.bfs.BlockStore, BackupDBConstant
{
    /**
     * Enabled only when the system property equals "true", ignoring case. An unset property leaves
     * it false.
     */
    public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(
        System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
    private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");
    static final String selectBackupJobSql = "SELECT " + BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM backupJob";
    private static final String[] fileIdColumns = {"v3_fileID", "v2_fileID"};
    public static final String selectRecycleBinSql
        = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin"
          + " WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
    public static final String selectAllRecycleBinSql
        = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";
    /**
     * The file type is embedded as its enum ordinal. Reordering FileSystemObjectType changes which
     * rows this counts.
     */
    public static final String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin"
        + " WHERE file_system_object_type = " + FileSystemObjectType.FILE.ordinal();
    private final StatementTemplate[] statements;
    /**
     * Both caches keep at most 100 entries. Evicted entries are looked up in the database again.
     */
    private Cache<String, Integer> dirIntCache = new BoundedCache<>(100);
    private Cache<String, Integer> permissionIdCache = new BoundedCache<>(100);
    private String backupJobKey = null;
    private String basePath = null;
    public String dirAutoIndexName = "sqlite_autoindex_dir_1";
    public String fileAutoIndexName = "sqlite_autoindex_file_1";
    static final String blockTableName;

    /**
     * Returns the two columns of the first row as [count, size]. No row at all raises
     * SQLException.
     */
    private Long[] getIfdV3TotalCountAndSize(long jobID) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetIFDv3TotalWholeFileDataCountAndSize.ordinal()].getPool();
        PreparedStatement ps = pool.borrow(connection);

        try
        {
            int c = 1;

            ps.setLong(c++, jobID);

            ResultSet rs = ps.executeQuery();

            try
            {
                if (rs.next())
                {
                    return new Long[] { rs.getLong(1), rs.getLong(2) };
                }
                else
                {
                    throw new SQLException("Failed to get IFDv3 total wholeFileData count and size");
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
    } // getIfdV3TotalCountAndSize

    /**
     * Binds job ID, previous block sequence and block start, in that order. On success the result
     * set, statement and pool are handed to the returned iterator, so nothing is released here.
     * Only a failure closes and releases them before rethrowing.
     */
    public ChunkBlockIterator getSharedBlockFilesAsChunks(long jobID, int previousBlockSeq, int blockStart, String filter) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetSharedBlockFilesAsChunks.ordinal()].getPool();
        PreparedStatement ps = pool.borrow(connection);
        ResultSet rs = null;

        try
        {
            int c = 1;

            ps.setLong(c++, jobID);
            ps.setInt(c++, previousBlockSeq);
            ps.setInt(c++, blockStart);

            rs = ps.executeQuery();

            // The iterator now holds the open result set and the borrowed statement. Returning
            // without releasing is intended.
            return new ChunkBlockIterator(rs, ps, pool, true, backupJobKey, filter, true, this);
        }
        catch(SQLException ex)
        {
            if(rs != null)
            {
                rs.close();
            }

            pool.release(ps);

            throw ex;
        }
    } // getSharedBlockFilesAsChunks

    /**
     * Same hand-over as getSharedBlockFilesAsChunks, with no block-start bind. The iterator is
     * built with a different flag, so its rows are read from the file table.
     */
    public ChunkBlockIterator getSharedBlockFilesAsChunksFromFileTable(long jobID, int previousBlockSeq, String filter) throws SQLException
    {
        PreparedStatementPool pool = statements[SQLStatement.GetSharedBlockFilesAsChunksFromFileTable.ordinal()].getPool();
        PreparedStatement ps = pool.borrow(connection);
        ResultSet rs = null;

        try
        {
            int c = 1;

            ps.setLong(c++, jobID);
            ps.setInt(c++, previousBlockSeq);

            rs = ps.executeQuery();

            return new ChunkBlockIterator(rs, ps, pool, true, backupJobKey, filter, false, this);
        }
        catch(SQLException ex)
        {
            if(rs != null)
            {
                rs.close();
            }

            pool.release(ps);

            throw ex;
        }
    } // getSharedBlockFilesAsChunksFromFileTable

    /**
     * Returns the single dir or file row for fileID, or null when there is none. Each kind uses
     * its own statement built with the matching auto-index name.
     */
    public BackupFile getItem(long fileID, boolean isDir) throws SQLException
    {
        PreparedStatementPool pool;

        if(isDir)
        {
            pool = statements[SQLStatement.GetItemDir.ordinal()].getPool(true, true, false, false, false, false, true,
                                                      dirAutoIndexName, -1L, false, false, null);
        }
        else
        {
            pool = statements[SQLStatement.GetItemFile.ordinal()].getPool(true, true, false, false, false, false, false, true,
                                                       fileAutoIndexName, -1L, false, null);
        }

        PreparedStatement ps = pool.borrow(connection);
        ResultSet rs = null;

        try
        {
            int c = 1;

            ps.setLong(c++, fileID);

            rs = ps.executeQuery();

            BackupFileIterator fi = null;

            try
            {
                fi = new BackupFileIterator(basePath, rs, ps, isDir, pool, this);

                return (fi.hasNext() ? fi.nextFile() : null);
            }
            finally
            {
                // Closing the iterator ends its use of the result set and statement on both the
                // return and the throw path.
                if(fi != null)
                {
                    fi.close();
                }
            }
        }
        catch(SQLException e)
        {
            if(rs != null)
            {
                rs.close();
            }

            pool.release(ps);

            throw e;
        }
    } // getItem

    /**
     * The database is closed regardless of closeDB.
     */
    public void resetCaches(boolean closeDB)
    {
        close();
    } // resetCaches

    public synchronized long getDirCount() throws SQLException
    {
        return getTableSize("dir");
    } // getDirCount

    public synchronized long getFileCount() throws SQLException
    {
        return getTableSize("file");
    } // getFileCount

    /**
     * Accepts only the table names listed below. Any other name throws RuntimeException rather
     * than SQLException.
     */
    private synchronized long getTableSize(String tableType) throws SQLException
    {
        SQLStatement statement;

        if("file".equals(tableType))
        {
            statement = SQLStatement.GetFileTableSize;
        }
        else if("dir".equals(tableType))
        {
            statement = SQLStatement.GetDirTableSize;
        }
        else if("info".equals(tableType))
        {
            statement = SQLStatement.GetInfoTableSize;
        }
        else if("permission".equals(tableType))
        {
            statement = SQLStatement.GetPermissionTableSize;
        }
        else if("dirPath".equals(tableType))
        {
            statement = SQLStatement.GetDirPathTableSize;
        }
        else if("advRetRunRecord".equals(tableType))
        {
            statement = SQLStatement.GetAdvRetRunRecordTableSize;
        }
        else if("backupJob".equals(tableType))
        {
            statement = SQLStatement.GetBackupJobTableSize;
        }
        else if("v2v3Migrate".equals(tableType))
        {
            statement = SQLStatement.GetV2V3MigrateTableSize;
        }
        else if("blockFile".equals(tableType))
        {
            statement = SQLStatement.GetBlockTableSize;
        }
        else if("chunk".equals(tableType))
        {
            statement = SQLStatement.GetChunkTableSize;
        }
        else if("fileChunkMap".equals(tableType))
        {
            statement = SQLStatement.GetFileChunkMapTableSize;
        }
        else if("wholeFileData".equals(tableType))
        {
            statement = SQLStatement.GetWholeFileDataTableSize;
        }
        else if("recycleBin".equals(tableType))
        {
            statement = SQLStatement.GetRecycleBinTableSize;
        }
        else
        {
            throw new RuntimeException("[BlockDB.getTableSize] Unknown table name " + tableType);
        }

        PreparedStatementPool pool = statements[statement.ordinal()].getPool();
        PreparedStatement stmt = pool.borrow(connection);

        try
        {
            ResultSet rs = stmt.executeQuery();

            try
            {
                if(rs.next())
                {
                    return rs.getLong(1);
                }
                else
                {
                    throw new SQLException("Cannot count(*)");
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release(stmt);
        }
    } // getTableSize

    /**
     * Dispatches on the type code. Only the file path binds the type into the delete.
     */
    public void deleteEntry(String srcPath, int dirID, String srcFileName, long backupJobStart, long backupJobEnd, byte type) throws SQLException
    {
        if(BackupFile.isDir(type))
        {
            deleteDir(srcPath, dirID, srcFileName, backupJobStart, backupJobEnd);
        }
        else
        {
            deleteFile(srcPath, dirID, srcFileName, backupJobStart, backupJobEnd, type);
        }
    } // deleteEntry

    private void deleteDir(String dirPath, int dirID, String dirName, long jobStart, long jobEnd) throws SQLException
    {
        // A negative dirID means the caller did not know it. It is resolved from the path, and
        // that lookup can insert the parent path row as a side effect.
        if(dirID < 0)
        {
            dirID = getParentId(dirPath);
        }

        PreparedStatementPool pool = statements[SQLStatement.DeleteDir.ordinal()].getPool();
        PreparedStatement ps = pool.borrow(connection);

        try
        {
            int c = 1;

            // Binds parent ID, name and the job start/end range in the DeleteDir placeholder
            // order.
            ps.setInt(c++, dirID);
            ps.setString(c++, dirName);
            ps.setLong(c++, jobStart);
            ps.setLong(c++, jobEnd);

            ps.executeUpdate();
        }
        finally
        {
            pool.release(ps);
        }

        // Flushed after every delete, so each deletion takes effect before the next call.
        flushChanges();
    } // deleteDir

    private void deleteFile(String srcPath, int dirID, String fileName, long jobStart, long jobEnd, byte type) throws SQLException
    {
        if(dirID < 0)
        {
            dirID = getParentId(srcPath);
        }

        PreparedStatementPool pool = statements[SQLStatement.DeleteFile.ordinal()].getPool();
        PreparedStatement ps = pool.borrow(connection);

        try
        {
            int c = 1;

            // Binds parent ID, name, type code and job range in the DeleteFile placeholder order.
            ps.setInt(c++, dirID);
            ps.setString(c++, fileName);
            ps.setByte(c++, type);
            ps.setLong(c++, jobStart);
            ps.setLong(c++, jobEnd);

            ps.executeUpdate();
        }
        finally
        {
            pool.release(ps);
        }

        flushChanges();
    } // deleteFile

    public String getTableName()
    {
        return tableName;
    } // getTableName

    public synchronized BackupFile insert(BackupFile f)
    {
        byte typeC = f.getTypeCode();

        if(BackupFile.isDir(typeC))
        {
            return insertDir(f, false);
        }
        else
        {
            return insertFile(f);
        }
    } // insert

    @SneakyThrows
    private synchronized BackupFile insertDir(BackupFile f, boolean alreadyInserted)
    {
        // A parent ID of -1 means it is not yet known. It is resolved from the path, which may
        // insert the parent path row.
        Integer parentDirID = f.getIndexParentDirID();

        if(parentDirID == -1)
        {
            parentDirID = getParentId(f.getFullPath());
        }

        // Outside V3 format the permission key stays "", so every row shares the ID for "". The
        // real permission text is written inline further down instead.
        String permission = "";
        Integer permission_id = -1;

        if(isV3Format())
        {
            permission = f.getFilePermission();
        }

        // Lookup order is cache, then table, then insert. -1 means not found. Only a resolved ID
        // is cached, and a failed insert throws.
        Integer result = permissionIdCache.get(permission);

        if(result == null)
        {
            result = findPermissionId(permission);

            if(result == -1)
            {
                result = insertPermission(permission);

                if(result == -1)
                {
                    throw new SQLException("[BlockDB.insertDir] Permission id \"" + f.getFullPath() + "\" cannot be found");
                }
            }

            permissionIdCache.put(permission, result);
        }

        permission_id = result;

        String tempTarget = f.getTarget();

        // If link target conversion throws, the unconverted target is stored.
        if(f.isLinkFile() || f.isLinkChecksumFile())
        {
            try
            {
                tempTarget = LinkTargetConverter.convert(tempTarget);
            }
            catch(Throwable ex)
            {}
        }

        String dname = getFileName(f.getFullPath());

        V6DataLocation v6DataNotInHashedDir = f.getV6DataNotInHashedDir();

        PreparedStatementPool pool = statements[SQLStatement.InsertDir.ordinal()].getPool();
        PreparedStatement ps = pool.borrow(connection);

        try
        {
            // Placeholders are filled by a running index. Every setter must stay in the same order
            // as the InsertDir statement's columns, so adding or moving one shifts every later
            // value.
            int c = 1;

            ps.setInt(c++, parentDirID);
            ps.setString(c++, dname);
            ps.setLong(c++, f.getLongInBackupJob());
            ps.setLong(c++, f.getLongBackupJob());
            ps.setShort(c++, f.getVersion());
            ps.setByte(c++, f.getTypeCode());
            ps.setLong(c++, f.getLongLastModified());
            ps.setBoolean(c++, f.isCompleted());
            ps.setString(c++, f.getClientVersion());
            ps.setString(c++, f.getHashedName());
            ps.setString(c++, f.getExMailId());
            ps.setString(c++, f.getExMailFrom());
            ps.setString(c++, f.getExMailTo());
            ps.setString(c++, f.getExMailSubject());
            ps.setString(c++, f.getExMailReceivedDate());
            ps.setString(c++, f.getExMailSentDate());
            ps.setString(c++, f.getExMailCCs());
            ps.setString(c++, f.getExMailBCCs());
            ps.setString(c++, f.getExMailClass());
            ps.setInt(c++, permission_id);
            ps.setString(c++, f.getExtType());
            ps.setLong(c++, f.getLastBFSFileCheck());
            ps.setLong(c++, f.getLastIntegrityCheck());
            ps.setLong(c++, f.getBackupStartTime());
            ps.setString(c++, f.getHashedPath());
            ps.setBoolean(c++, f.getCdp());
            ps.setLong(c++, f.getLastCrcCheck());
            ps.setBoolean(c++, f.isLogicallyDeleted());
            ps.setString(c++, tempTarget);
            ps.setString(c++, f.getReverseLink());
            ps.setString(c++, f.getExistAfter());
            ps.setByte(c++, f.getFileSystemObjectType());
            ps.setString(c++, f.getFileSystemObjectTargetPath());
            ps.setString(c++, f.getFileSystemObjectTargetCanonicalPath());
            ps.setByte(c++, f.getFileSystemObjectTargetType());
            ps.setString(c++, f.getCanonicalPath());
            ps.setLong(c++, f.getLongNextByJob());
            ps.setString(c++, f.getDisplayName());
            ps.setString(c++, f.getQuotaInfo());
            ps.setBoolean(c++, f.isV6Migrated());
            ps.setBoolean(c++, f.isV6DataInV7Format());
            ps.setString(c++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getLocationPath());
            ps.setBoolean(c++, f.isInMigrateDummyJob());
            ps.setString(c++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getLocationName());
            ps.setLong(c++, f.getLongLatestBackupJob());
            ps.setString(c++, f.getIndexLink());
            // Holds the permission inline only when not V3 format. In V3 it is stored through
            // permission_id alone.
            ps.setString(c++, isV3Format() ? "" : f.getFilePermission());
            ps.setString(c++, f.getSiteID());
            ps.setString(c++, f.getListID());
            ps.setString(c++, f.getItemID());
            ps.setString(c++, f.getChangeToken());
            ps.setLong(c++, f.getChangeTime());

            ps.executeUpdate();

            // The generated row ID becomes the file ID. If no key row comes back, the existing
            // file ID is left unchanged.
            ResultSet rs = ps.getGeneratedKeys();

            try
            {
                if(rs.next())
                {
                    f.setFileID(rs.getInt(1));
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

        flushChanges();

        // Also records the full path of the new directory so it can be found later as a parent.
        // Failures here are ignored and the directory row stays inserted. insert() always passes
        // false.
        if(!alreadyInserted)
        {
            try
            {
                insertDirPath(f.getFullPath());
            }
            catch(Throwable ex)
            {}
        }

        // Stores the resolved parent ID on the object, so later calls with it skip the path
        // lookup.
        f.setIndexParentDirID(parentDirID);

        return f;
    } // insertDir

    @SneakyThrows
    private int getParentId(String fullPath)
    {
        String parentPath = FileUtil.getParent(fullPath);

        // A path with no parent resolves under the "" key.
        if(parentPath == null)
        {
            parentPath = "";
        }

        Integer iparent = dirIntCache.get(parentPath);

        if(iparent != null)
        {
            return iparent;
        }

        iparent = findDirectoryId(parentPath);

        // Only IDs that were found or inserted are cached. A -1 result is never cached, so a later
        // call retries the lookup.
        if(iparent != -1)
        {
            dirIntCache.put(parentPath, iparent);

            return iparent;
        }

        iparent = insertDirPath(parentPath);

        if(iparent != -1)
        {
            dirIntCache.put(parentPath, iparent);

            return iparent;
        }
        else
        {
            throw new SQLException("[BlockDB.getParentID] Parent directory ID cannot be found and cannot be inserted. Path: " + fullPath);
        }
    } // getParentId

    @SneakyThrows
    private synchronized BackupFile insertFile(BackupFile f)
    {
        String filename = getFileName(f.getFullPath());
        Integer parentDirID = f.getIndexParentDirID();

        if(parentDirID == -1)
        {
            parentDirID = getParentId(f.getFullPath());
        }

        String permission = "";
        Integer permission_id = -1;

        if(isV3Format())
        {
            permission = f.getFilePermission();
        }

        Integer result = permissionIdCache.get(permission);

        if(result == null)
        {
            result = findPermissionId(permission);

            if(result == -1)
            {
                result = insertPermission(permission);

                if(result == -1)
                {
                    throw new SQLException("[BlockDB.insertFile] Permission id \"" + f.getFullPath() + "\" cannot be found");
                }
            }

            permissionIdCache.put(permission, result);
        }

        permission_id = result;

        String tempTarget = f.getTarget();

        if(f.isLinkFile() || f.isLinkChecksumFile())
        {
            try
            {
                tempTarget = LinkTargetConverter.convert(tempTarget);
            }
            catch(Throwable ex)
            {}
        }

        // Chunk info is stored as one serialized blob, and the chunk count goes in its own column.
        List fileChunks = f.getChunks();
        byte[] chunkBytes = BackupFile.writeChunkInfo(fileChunks);

        // each backup block info is packed into 5 bytes
        List bbiList = f.getBackupBlockInfos();
        // One 5-byte slot per block info, so 3 infos need 15 bytes. The count is bound separately
        // at bbiList.size(), so readers know how many slots to decode. An empty list gives a
        // zero-length array.
        byte[] bbiBytes = new byte[bbiList.size() * 5];
        int ofs = 0;

        if(bbiList.size() > 0)
        {
            for(Iterator i = bbiList.iterator(); i.hasNext(); )
            {
                com.ixdaria.afc.bfs.BackupBlockInfo bbi = (com.ixdaria.afc.bfs.BackupBlockInfo)i.next();
                // ofs advances by what each write consumes. The sequence and type together must
                // fill exactly the 5 bytes reserved per entry, or the array overflows or leaves
                // gaps.
                ofs = com.ixdaria.afc.util.NumberUtil.write(bbi.getBlockSeq(), bbiBytes, ofs);
                ofs = com.ixdaria.afc.util.NumberUtil.write(bbi.getBlockType(), bbiBytes, ofs);
            }
        }

        V6DataLocation v6DataNotInHashedDir = f.getV6DataNotInHashedDir();

        PreparedStatementPool pool = statements[SQLStatement.InsertFile.ordinal()].getPool();
        PreparedStatement ps = pool.borrow(connection);

        try
        {
            // Must follow the InsertFile statement's column order. Type code is bound before
            // version here, the opposite of insertDir, because each binds to its own statement.
            int c = 1;

            ps.setInt(c++, parentDirID);
            ps.setString(c++, filename);
            ps.setLong(c++, f.getLongInBackupJob());
            ps.setLong(c++, f.getLongBackupJob());
            ps.setByte(c++, f.getTypeCode());
            ps.setShort(c++, f.getVersion());
            ps.setLong(c++, f.getLongLastModified());
            ps.setLong(c++, f.getChecksum());
            ps.setLong(c++, f.getLongCrypto());
            ps.setBoolean(c++, f.isCompleted());
            ps.setString(c++, f.getClientVersion());
            ps.setString(c++, f.getHashedName());
            ps.setLong(c++, f.getFileSize());
            ps.setLong(c++, f.getOriginalFileSize());
            ps.setInt(c++, f.getNumOfDeltaMade());
            ps.setInt(c++, f.getDeltaBlockSize());
            ps.setLong(c++, f.getLongFullBackupJob());
            ps.setString(c++, f.getExMailId());
            ps.setString(c++, f.getExMailFrom());
            ps.setString(c++, f.getExMailTo());
            ps.setString(c++, f.getExMailSubject());
            ps.setString(c++, f.getExMailReceivedDate());
            ps.setString(c++, f.getExMailSentDate());
            ps.setString(c++, f.getExMailCCs());
            ps.setString(c++, f.getExMailBCCs());
            ps.setString(c++, f.getExMailClass());
            ps.setInt(c++, permission_id);
            ps.setString(c++, f.getExtType());
            ps.setLong(c++, f.getActualOrgFileSizeLong());
            ps.setString(c++, f.getEncryptKey());
            ps.setLong(c++, f.getLastBFSFileCheck());
            ps.setLong(c++, f.getLastIntegrityCheck());
            ps.setLong(c++, f.getBackupStartTime());
            ps.setString(c++, f.getHashedPath());
            ps.setBoolean(c++, f.getCdp());
            ps.setLong(c++, f.getLastCrcCheck());
            ps.setBoolean(c++, f.isLogicallyDeleted());
            ps.setString(c++, tempTarget);
            ps.setString(c++, f.getReverseLink());
            ps.setString(c++, f.getExistAfter());
            ps.setByte(c++, f.getFileSystemObjectType());
            ps.setString(c++, f.getFileSystemObjectTargetPath());
            ps.setString(c++, f.getFileSystemObjectTargetCanonicalPath());
            ps.setByte(c++, f.getFileSystemObjectTargetType());
            ps.setString(c++, f.getCanonicalPath());
            ps.setLong(c++, f.getLongNextByJob());
            ps.setString(c++, f.getDisplayName());
            ps.setInt(c++, fileChunks.size());
            ps.setBytes(c++, chunkBytes);
            ps.setInt(c++, f.getBlockSeq());
            ps.setInt(c++, f.getBlockStart());
            ps.setInt(c++, f.getBlockLength());
            ps.setInt(c++, f.getNumOfDeletedSharedBlocks());
            ps.setInt(c++, bbiList.size());
            ps.setBytes(c++, bbiBytes);
            ps.setString(c++, f.getQuotaInfo());
            ps.setBoolean(c++, f.isV6Migrated());
            ps.setBoolean(c++, f.isV6DataInV7Format());
            ps.setString(c++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getLocationPath());
            ps.setBoolean(c++, f.isInMigrateDummyJob());
            ps.setString(c++, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getLocationName());
            ps.setLong(c++, f.getRawFileChecksumValue());
            ps.setLong(c++, f.getLongLatestBackupJob());
            ps.setString(c++, f.getIndexLink());
            ps.setString(c++, isV3Format() ? "" : f.getFilePermission());
            ps.setString(c++, f.getSiteID());
            ps.setString(c++, f.getListID());
            ps.setString(c++, f.getItemID());
            ps.setString(c++, f.getChangeToken());
            ps.setLong(c++, f.getChangeTime());

            // A missing data ID is stored as SQL NULL rather than 0.
            if(f.getDataID() == null)
            {
                ps.setNull(c++, java.sql.Types.INTEGER);
            }
            else
            {
                ps.setLong(c++, f.getDataID());
            }

            ps.setLong(c++, f.getActualCompressedFileSize());
            ps.setBoolean(c++, f.isIFDv3Migrated());
            ps.setString(c++, f.getPreview());
            ps.executeUpdate();

            ResultSet rs = ps.getGeneratedKeys();

            try
            {
                if(rs.next())
                {
                    f.setFileID(rs.getInt(1));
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

        // Each single-row insert is flushed before returning.
        flushChanges();

        f.setIndexParentDirID(parentDirID);

        return f;
    } // insertFile

}
