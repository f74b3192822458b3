package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.bfs.BackupContext;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.SharedBlockInfo;
import com.ixdaria.afc.bfs.V6DataLocation;
import com.ixdaria.afc.bfs.v6.LinkTarget;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Iterator;
import java.util.List;

public class BlockDB extends SqliteDatabase
                     implements BackupContext,
                     BackupDBConstant
{
    /**
     * The selected column order comes from FILE_COLUMNS_ORDER_IN_DB, and readers of this query
     * rely on that order.
     */
    final static String selectFileSql = "SELECT " + FILE_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM file";
    final static String updateDirSql = "UPDATE dir SET parent_id = ? , backup_in_job = ?" + " , canonical_path = ? , name = ?"
                                       + " , exist_after = ? " + " WHERE " + DIR_COLUMNS.ID + " = ? ";
    public final static String recycleBinByDestinationQuery = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
                                                              + " FROM recycleBin" + " WHERE destination_id"
                                                              + " = ?" + " AND parent_path = ?" + " AND "
                                                              + "name = ?" + " AND "
                                                              + "file_system_object_type = ?";
    public final static String selectAllRecycleBinSql = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
                                                        + " FROM recycleBin";
    /**
     * The file count matches the FILE ordinal directly, so reordering FileSystemObjectType changes
     * which recycle-bin rows are counted.
     */
    public final static String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin"
                                                         + " WHERE "
                                                         + "file_system_object_type"
                                                         + " = "
                                                         + FileSystemObjectType.FILE.ordinal();
    private final StatementCache[] statements;
    /**
     * Both caches are bounded to 100 entries. A lookup that misses falls back to the table, so
     * eviction costs only extra queries.
     */
    private AbstractCache<String, Integer> dirIdCache = new BoundedCache<String, Integer>(100);
    private AbstractCache<String, Integer> permissionIdCache = new BoundedCache<String, Integer>(100);
    private String backupPath = null;
    private String basePath = null;
    public String dirAutoIndexName = "sqlite_autoindex_dir_1";
    public String fileAutoIndexName = "sqlite_autoindex_file_1";
    static final String sqlText;

    /**
     * return two element array. array[0] --> count array[1] --> size
     */
    private Long[] getWholeFileDataCountAndSize(long dataId) throws SQLException {
        StatementCache cache = statements[SQLStatement.GetIFDv3TotalWholeFileDataCountAndSize.ordinal()];
        PreparedStatementPool pool = cache.getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        int parameterIndex = 1;
        Long[] rtnValses = null;
        try {
            pstmt.setLong(parameterIndex++, dataId); // data id
            ResultSet rs = pstmt.executeQuery();
            try {
                // A query with no row is treated as an error rather than as zeros; callers always
                // get a two-element array or an exception.
                if (rs.next()) {
                    rtnValses = new Long[2];
                    rtnValses[0] = rs.getLong(1);
                    rtnValses[1] = rs.getLong(2);
                } else {
                    throw new SQLException("Failed to get IFDv3 total wholeFileData count and size");
                }
            } finally {
                rs.close();
            }
        } finally {
            pool.release(pstmt);
        }
        return rtnValses;
    }
    
    public ChunkBlockIterator getSharedBlockFileChunks(long blockFileId, int startSeq, int length, String sharedBlockPath) throws SQLException {
        StatementCache cache = statements[SQLStatement.GetSharedBlockFilesAsChunks.ordinal()];
        PreparedStatementPool pool = cache.getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        int parameterIndex = 1;
        ResultSet rs = null;
        try {
            pstmt.setLong(parameterIndex++, blockFileId); // block file id
            pstmt.setInt(parameterIndex++, startSeq); // start sequence
            pstmt.setInt(parameterIndex++, length); // length
            rs = pstmt.executeQuery();
            // On success the iterator takes ownership of the result set, the statement and the
            // pool. The statement is released only when the iterator is closed. The catch path
            // frees them itself because no iterator exists yet.
            return new ChunkBlockIterator(rs, pstmt, pool, true, backupPath, sharedBlockPath, true, this);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            
            pool.release(pstmt);
            throw e;
        }
    }

    public ChunkBlockIterator getSharedBlockFileChunksFromFileTable(long shareFileId, int seq, String blockPath) throws SQLException {
        StatementCache cache = statements[SQLStatement.GetSharedBlockFilesAsChunksFromFileTable.ordinal()];
        PreparedStatementPool pool = cache.getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        int parameterIndex = 1;
        ResultSet rs = null;
        try {
            pstmt.setLong(parameterIndex++, shareFileId); // shared file id
            pstmt.setInt(parameterIndex++, seq); // seq
            rs = pstmt.executeQuery();
            // Same ownership transfer as getSharedBlockFileChunks, with the shared block flag set
            // false for rows coming from the file table.
            return new ChunkBlockIterator(rs, pstmt, pool, true, backupPath, blockPath, false, this);
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            
            pool.release(pstmt);
            throw e;
        }
    }

    /**
     * Returns the dir or file row with the given id, or null if there is none.
     */
    public BackupFile getItem(long id, boolean isDir) throws SQLException {
        StatementCache cache;
        if (isDir)
            cache = statements[SQLStatement.GetItemDir.ordinal()];
        else
            cache = statements[SQLStatement.GetItemFile.ordinal()];
        // Dir and file rows use different option flags and their own autoindex names.
        // Long.valueOf(-1) is passed as given to the pool.
        PreparedStatementPool pool = isDir ? cache.getPreparedStatement(true, true, false, false, false, false,
                                                                        true,
                                                                        dirAutoIndexName, Long.valueOf(-1), false, false,
                                                                        null)
                                          : cache.getPreparedStatement(true, true, false, false, false, false, false,
                                                                       true, fileAutoIndexName, Long.valueOf(-1), false,
                                                                       null);
        PreparedStatement pstmt = pool.get(connection);
        int index = 1;
        ResultSet rs = null;
        try {
            pstmt.setLong(index++, id);
            rs = pstmt.executeQuery();
            DatabaseBackupFileIterator itr = null;
            try {
                itr = new DatabaseBackupFileIterator(basePath, rs, pstmt, isDir, pool, this);
                // Only the first row is returned. The iterator is closed in finally, which also
                // frees the statement, so the catch must not release it a second time unless the
                // iterator was never built.
                return itr.hasNext() ? itr.nextFile() : null;
            } finally {
                if (itr != null) {
                    itr.close();
                }
            }
        } catch (SQLException e) {
            if (rs != null) {
                rs.close();
            }
            pool.release(pstmt);
            throw e;
        }
    }

    /**
     * The vacuum flag is ignored; reset only closes the database.
     */
    public void reset(boolean isVacuum) {
        close();
    }

    public synchronized long getDirCount() throws SQLException {
        return getTableSize("dir");
    }

    public synchronized long getFileCount() throws SQLException {
        return getTableSize("file");
    }

    /**
     * Each table has its own pre-built count statement. A table name not listed here throws a
     * RuntimeException rather than building SQL from the name.
     */
    private synchronized long getTableSize(String tableName) throws SQLException {
        StatementCache cache;
        if ("file".equals(tableName)) {
            cache = statements[SQLStatement.GetFileTableSize.ordinal()];
        } else if ("dir".equals(tableName)) {
            cache = statements[SQLStatement.GetDirTableSize.ordinal()];
        } else if ("info".equals(tableName)) {
            cache = statements[SQLStatement.GetInfoTableSize.ordinal()];
        } else if ("permission".equals(tableName)) {
            cache = statements[SQLStatement.GetPermissionTableSize.ordinal()];
        } else if ("dirPath".equals(tableName)) {
            cache = statements[SQLStatement.GetDirPathTableSize.ordinal()];
        } else if ("advRetRunRecord".equals(tableName)) {
            cache = statements[SQLStatement.GetAdvRetRunRecordTableSize.ordinal()];
        } else if ("backupJob".equals(tableName)) {
            cache = statements[SQLStatement.GetBackupJobTableSize.ordinal()];
        } else if ("v2v3Migrate".equals(tableName)) {
            cache = statements[SQLStatement.GetV2V3MigrateTableSize.ordinal()];
        } else if ("blockFile".equals(tableName)) {
            cache = statements[SQLStatement.GetBlockTableSize.ordinal()];
        } else if ("chunk".equals(tableName)) {
            cache = statements[SQLStatement.GetChunkTableSize.ordinal()];
        } else if ("fileChunkMap".equals(tableName)) {
            cache = statements[SQLStatement.GetFileChunkMapTableSize.ordinal()];
        } else if ("wholeFileData".equals(tableName)) {
            cache = statements[SQLStatement.GetWholeFileDataTableSize.ordinal()];
        } else if ("recycleBin".equals(tableName)) {
            cache = statements[SQLStatement.GetRecycleBinTableSize.ordinal()];
        } else
            throw new RuntimeException("[BlockDB.getTableSize] Unknown table name " + tableName);
        PreparedStatementPool pool = cache.getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        try {
            ResultSet rs = pstmt.executeQuery();
            try {
                // COUNT(*) always returns one row, so an empty result is reported as an error.
                if (rs.next())
                    return rs.getLong(1);
                else
                    throw new SQLException("Cannot count(*)");
            } finally {
                rs.close();
            }
        } finally {
            pool.release(pstmt);
        }
    }

    /**
     * Dirs and files live in separate tables, so the object type picks which delete runs.
     */
    public void deleteItem(String path, int parentID, String canonicalPath, long srcID, long sessionID, byte fileSystemObjectType) throws SQLException {
        if (BackupFile.isDir(fileSystemObjectType))
            deleteDir(path, parentID, canonicalPath, srcID, sessionID);
        else
            deleteFile(path, parentID, canonicalPath, srcID, sessionID, fileSystemObjectType);
    }

    private void deleteDir(String path, int parentID, String canonicalPath, long source, long sessionId) throws SQLException {
        // A negative parent id means the caller did not know it. It is resolved from the path,
        // which may insert the parent dir as a side effect.
        if (parentID < 0)
            parentID = getParentID(path);
        StatementCache cache = statements[SQLStatement.DeleteDir.ordinal()];
        PreparedStatementPool pool = cache.getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        try {
            int index = 1;
            pstmt.setInt(index++, parentID); // parent id
            pstmt.setString(index++, canonicalPath); // canonical path
            pstmt.setLong(index++, source); // source
            pstmt.setLong(index++, sessionId); // session id
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }
        afterWrite();
    }

    private void deleteFile(String path, int parentID, String canonicalPath, long source, long sessionId, byte fileType)
                    throws SQLException {
        // As in deleteDir, a negative parent id is resolved from the path and may insert the
        // parent dir.
        if (parentID < 0)
            parentID = getParentID(path);
        StatementCache cache = statements[SQLStatement.DeleteFile.ordinal()];
        PreparedStatementPool pool = cache.getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        try {
            int index = 1;
            pstmt.setInt(index++, parentID); // parent id
            pstmt.setString(index++, canonicalPath); // canonical path
            // Unlike deleteDir, the file type is part of the match, so only the row of that object
            // type is deleted.
            pstmt.setByte(index++, fileType); // file type
            pstmt.setLong(index++, source); // source
            pstmt.setLong(index++, sessionId); // session id
            pstmt.executeUpdate();
        } finally {
            pool.release(pstmt);
        }
        afterWrite();
    }

    public String getDbPath() {
        return dbPath;
    }

    /**
     * Inserts the file into the dir or the file table according to its type.
     */
    public synchronized BackupFile insert(BackupFile file) throws SQLException {
        if (BackupFile.isDir(file.getTypeCode())) {
            return insertDir(file, false);
        } else {
            return insertFile(file);
        }
    }

    private synchronized BackupFile insertDir(BackupFile file, boolean updateOnly) throws SQLException {
        Integer parentId = file.getIndexParentDirID();
        
        // resolve the parent dir id when the file does not carry one
        if (parentId == -1) {
            parentId = getParentID(file.getFullPath());
        }
        
        String permission = "";
        Integer permissionId = -1;
        
        if (usesFilePermission()) {
            permission = file.getFilePermission();
        }
        // The permission lookup goes cache, then table, then insert. A newly inserted id is
        // cached, so later rows with the same permission string skip the database.
        permissionId = permissionIdCache.get(permission);
        
        if (permissionId == null) {
            permissionId = findPermissionId(permission);
            if (permissionId == -1) {
                permissionId = insertPermission(permission);
                // An insert that still yields -1 means no id was obtained; the row is not written
                // without a valid permission id.
                if (permissionId == -1) {
                    throw new SQLException("[BlockDB.insertDir] Permission id \"" + file.getFullPath() + "\" cannot be found");
                }
            }
            
            permissionIdCache.put(permission, permissionId);
        }
        
        String target = file.getTarget();
        
        // Normalization is best effort. If it throws, the target is stored as given and the insert
        // continues.
        if (file.isLinkFile() || file.isLinkChecksumFile()) {
            try {
                target = LinkTarget.normalize(target);
            } catch (Throwable t) {
            }
        }
        
        String nameOrPath = getNameOrPath(file.getFullPath());
        V6DataLocation v6DataLocation = file.getV6DataNotInHashedDir();
        StatementCache cache = statements[SQLStatement.InsertDir.ordinal()];
        PreparedStatementPool pool = cache.getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        
        try {
            int index = 1;
            
            // Bound by position against the InsertDir statement. Note that version and file type
            // appear here in the reverse order from insertFile, so the two setter lists cannot be
            // copied across.
            pstmt.setInt(index++, parentId); // parent id
            pstmt.setString(index++, nameOrPath); // name
            pstmt.setLong(index++, file.getLongInBackupJob()); // index backup job id
            pstmt.setLong(index++, file.getLongBackupJob()); // last backup job id
            pstmt.setShort(index++, file.getVersion());
            pstmt.setByte(index++, file.getTypeCode()); // file type
            pstmt.setLong(index++, file.getLongLastModified()); // last modified
            pstmt.setBoolean(index++, file.isCompleted()); // is completed
            pstmt.setString(index++, file.getClientVersion()); // client version
            pstmt.setString(index++, file.getHashedName()); // hashed name
            pstmt.setString(index++, file.getExMailId()); // exmail id
            pstmt.setString(index++, file.getExMailFrom()); // exmail from
            pstmt.setString(index++, file.getExMailTo()); // exmail to
            pstmt.setString(index++, file.getExMailSubject()); // exmail subject
            pstmt.setString(index++, file.getExMailReceivedDate()); // exmail received date
            pstmt.setString(index++, file.getExMailSentDate()); // exmail sent date
            pstmt.setString(index++, file.getExMailCCs()); // exmail cc's
            pstmt.setString(index++, file.getExMailBCCs()); // exmail bcc's
            pstmt.setString(index++, file.getExMailClass()); // exmail class
            pstmt.setInt(index++, permissionId); // permission id
            pstmt.setString(index++, file.getExtType()); // extension type
            pstmt.setLong(index++, file.getLastBFSFileCheck()); // last bfs db check
            pstmt.setLong(index++, file.getLastIntegrityCheck()); // last integrity check
            pstmt.setLong(index++, file.getBackupStartTime()); // start time of backup job
            pstmt.setString(index++, file.getHashedPath()); // hashed path
            pstmt.setBoolean(index++, file.getCdp());
            pstmt.setLong(index++, file.getLastCrcCheck());
            pstmt.setBoolean(index++, file.isLogicallyDeleted());
            pstmt.setString(index++, target);
            pstmt.setString(index++, file.getReverseLink());
            pstmt.setString(index++, file.getExistAfter());
            pstmt.setByte(index++, file.getFileSystemObjectType());
            pstmt.setString(index++, file.getFileSystemObjectTargetPath());
            pstmt.setString(index++, file.getFileSystemObjectTargetCanonicalPath());
            pstmt.setByte(index++, file.getFileSystemObjectTargetType());
            pstmt.setString(index++, file.getCanonicalPath());
            pstmt.setLong(index++, file.getLongNextByJob());
            pstmt.setString(index++, file.getDisplayName());
            pstmt.setString(index++, file.getQuotaInfo()); // quota
            pstmt.setBoolean(index++, file.isV6Migrated());
            pstmt.setBoolean(index++, file.isV6DataInV7Format());
            pstmt.setString(index++, v6DataLocation == null ? "" : v6DataLocation.getDataPath());
            pstmt.setBoolean(index++, file.isInMigrateDummyJob());
            pstmt.setString(index++, v6DataLocation == null ? "" : v6DataLocation.getDataName());
            pstmt.setLong(index++, file.getLongLatestBackupJob());
            pstmt.setString(index++, file.getIndexLink());
            // When permissions go through the permission table, the inline column is left empty.
            // Otherwise the raw permission is stored inline, and the lookup above has used the
            // empty-string key.
            pstmt.setString(index++, usesFilePermission() ? "" : file.getFilePermission());
            pstmt.setString(index++, file.getSiteID());
            pstmt.setString(index++, file.getListID());
            pstmt.setString(index++, file.getItemID());
            pstmt.setString(index++, file.getChangeToken());
            pstmt.setLong(index++, file.getChangeTime());
            
            pstmt.executeUpdate();
            // Generated keys are read as int, so file ids are taken to fit in 32 bits. If no key
            // is returned, the file keeps its previous id.
            ResultSet rs = pstmt.getGeneratedKeys();
            
            try {
                if (rs.next()) {
                    file.setFileID(rs.getInt(1));
                }
            } finally {
                rs.close();
            }
        } finally {
            pool.release(pstmt);
        }
        
        // afterWrite runs only after the statement has gone back to the pool, and only when the
        // insert did not throw.
        afterWrite();
        
        // also record the dir path; failures here are ignored
        if (!updateOnly) {
            try {
                insertDirByPath(file.getFullPath());
            } catch (Throwable t) {
            }
        }
        
        // The resolved parent id is written back so later calls with this file skip the lookup.
        file.setIndexParentDirID(parentId);
        return file;
    }

    /**
     * Resolves the parent id from the cache, then the dir table, then by inserting the parent
     * path. Found ids are cached. A top-level path has a null parent, which becomes the empty
     * path.
     */
    private int getParentID(String path) throws SQLException {
        String parentPath = FileUtil.getParent(path);
        
        if (parentPath == null) {
            parentPath = "";
        }
        
        Integer parentID = dirIdCache.get(parentPath);
        
        if (parentID != null) {
            return parentID;
        }
        
        parentID = findDirId(parentPath);
        
        if (parentID != -1) {
            dirIdCache.put(parentPath, parentID);
            return parentID;
        }
        
        // Inserting the parent path here can create missing ancestors implicitly, so deleting or
        // inserting a child never needs the parent created first.
        parentID = insertDirByPath(parentPath);
        
        if (parentID != -1) {
            dirIdCache.put(parentPath, parentID);
            return parentID;
        }
        
        throw new SQLException("[BlockDB.getParentID] Parent directory ID cannot be found and cannot be inserted. Path: "
                               + path);
    }

    private synchronized BackupFile insertFile(BackupFile file) throws SQLException {
        String nameOrPath = getNameOrPath(file.getFullPath());
        Integer parentId = file.getIndexParentDirID();
        
        // resolve the parent dir id when the file does not carry one
        if (parentId == -1) {
            parentId = getParentID(file.getFullPath());
        }
        
        String permission = "";
        Integer permissionId = -1;
        
        if (usesFilePermission()) {
            permission = file.getFilePermission();
        }
        permissionId = permissionIdCache.get(permission);
        
        if (permissionId == null) {
            permissionId = findPermissionId(permission);
            if (permissionId == -1) {
                permissionId = insertPermission(permission);
                if (permissionId == -1) {
                    throw new SQLException("[BlockDB.insertFile] Permission id \"" + file.getFullPath()
                                           + "\" cannot be found");
                }
            }
            permissionIdCache.put(permission, permissionId);
        }
        
        String target = file.getTarget();
        
        if (file.isLinkFile() || file.isLinkChecksumFile()) {
            try {
                target = LinkTarget.normalize(target);
            } catch (Throwable t) {
            }
        }
        
        List chunks = file.getChunks();
        // Chunk info is serialized before the statement is borrowed, so an encoding failure never
        // holds a pooled statement.
        byte[] chunkInfo = BackupFile.writeChunkInfo(chunks);
        List backupBlockInfos = file.getBackupBlockInfos();
        // Sized at 5 bytes per shared block entry, yet each entry writes two longs through
        // ByteUtil.writeLong; the buffer size and the writer's encoding must agree, because the
        // loop does not grow the array.
        byte[] backupBlockInfo = new byte[5 * backupBlockInfos.size()];
        
        // When there are no shared block infos the array is zero length, not null, so the shared
        // block file data column gets an empty blob.
        if (backupBlockInfos.size() > 0) {
            int index = 0;
            Iterator itr = backupBlockInfos.iterator();
            
            while (itr.hasNext()) {
                SharedBlockInfo backupBlockInfo0 = (SharedBlockInfo) itr.next();
                index = ByteUtil.writeLong(backupBlockInfo0.getOffset(), backupBlockInfo, index);
                index = ByteUtil.writeLong(backupBlockInfo0.getLength(), backupBlockInfo, index);
            }
        }
        V6DataLocation v6DataLocation = file.getV6DataNotInHashedDir();
        StatementCache cache = statements[SQLStatement.InsertFile.ordinal()];
        PreparedStatementPool pool = cache.getPreparedStatement();
        PreparedStatement pstmt = pool.get(connection);
        
        try {
            int index = 1;
            
            // Parameters are bound by position. The order must match the column list of the
            // InsertFile statement exactly; adding, removing or swapping a setter shifts every
            // later value into the wrong column.
            pstmt.setInt(index++, parentId); // parent id
            pstmt.setString(index++, nameOrPath); // name
            pstmt.setLong(index++, file.getLongInBackupJob()); // index backup job id
            pstmt.setLong(index++, file.getLongBackupJob()); // last backup job id
            pstmt.setByte(index++, file.getTypeCode()); // file type
            pstmt.setShort(index++, file.getVersion());
            pstmt.setLong(index++, file.getLongLastModified()); // last modified
            pstmt.setLong(index++, file.getChecksum()); // checksum
            pstmt.setLong(index++, file.getLongCrypto());
            pstmt.setBoolean(index++, file.isCompleted()); // is completed
            pstmt.setString(index++, file.getClientVersion()); // client version
            pstmt.setString(index++, file.getHashedName()); // hashed name
            pstmt.setLong(index++, file.getFileSize()); // file size
            pstmt.setLong(index++, file.getOriginalFileSize()); // original file size
            pstmt.setInt(index++, file.getNumOfDeltaMade()); // numOfDeltaMade
            pstmt.setInt(index++, file.getDeltaBlockSize()); // delta block size
            pstmt.setLong(index++, file.getLongFullBackupJob()); // last full backup job id
            pstmt.setString(index++, file.getExMailId()); // exmail id
            pstmt.setString(index++, file.getExMailFrom()); // exmail from
            pstmt.setString(index++, file.getExMailTo()); // exmail to
            pstmt.setString(index++, file.getExMailSubject()); // exmail subject
            pstmt.setString(index++, file.getExMailReceivedDate()); // exmail received date
            pstmt.setString(index++, file.getExMailSentDate()); // exmail sent date
            pstmt.setString(index++, file.getExMailCCs()); // exmail cc's
            pstmt.setString(index++, file.getExMailBCCs()); // exmail bcc's
            pstmt.setString(index++, file.getExMailClass()); // exmail class
            pstmt.setInt(index++, permissionId); // permission id
            pstmt.setString(index++, file.getExtType()); // extension type
            pstmt.setLong(index++, file.getActualOrgFileSizeLong()); // actual original file size
            pstmt.setString(index++, file.getEncryptKey());
            pstmt.setLong(index++, file.getLastBFSFileCheck()); // last bfs db check
            pstmt.setLong(index++, file.getLastIntegrityCheck()); // last file integrity check
            pstmt.setLong(index++, file.getBackupStartTime()); // start time of backup job
            pstmt.setString(index++, file.getHashedPath()); // hashed path
            pstmt.setBoolean(index++, file.getCdp());
            pstmt.setLong(index++, file.getLastCrcCheck());
            pstmt.setBoolean(index++, file.isLogicallyDeleted());
            pstmt.setString(index++, target);
            pstmt.setString(index++, file.getReverseLink());
            pstmt.setString(index++, file.getExistAfter());
            // File system object
            pstmt.setByte(index++, file.getFileSystemObjectType());
            pstmt.setString(index++, file.getFileSystemObjectTargetPath());
            pstmt.setString(index++, file.getFileSystemObjectTargetCanonicalPath());
            pstmt.setByte(index++, file.getFileSystemObjectTargetType());
            pstmt.setString(index++, file.getCanonicalPath());
            pstmt.setLong(index++, file.getLongNextByJob());
            pstmt.setString(index++, file.getDisplayName());
            
            pstmt.setInt(index++, chunks.size()); // chunk count
            
            pstmt.setBytes(index++, chunkInfo); // chunk info
            pstmt.setInt(index++, file.getBlockSeq()); // block seq
            pstmt.setInt(index++, file.getBlockStart()); // block start
            pstmt.setInt(index++, file.getBlockLength()); // block length
            pstmt.setInt(index++, file.getNumOfDeletedSharedBlocks()); // num of deleted shared block
            
            pstmt.setInt(index++, backupBlockInfos.size()); // shared block file count
            pstmt.setBytes(index++, backupBlockInfo); // shared block file data
            
            pstmt.setString(index++, file.getQuotaInfo()); // quota
            pstmt.setBoolean(index++, file.isV6Migrated());
            pstmt.setBoolean(index++, file.isV6DataInV7Format());
            pstmt.setString(index++, v6DataLocation == null ? "" : v6DataLocation.getDataPath());
            pstmt.setBoolean(index++, file.isInMigrateDummyJob());
            pstmt.setString(index++, v6DataLocation == null ? "" : v6DataLocation.getDataName());
            pstmt.setLong(index++, file.getRawFileChecksumValue());
            pstmt.setLong(index++, file.getLongLatestBackupJob());
            pstmt.setString(index++, file.getIndexLink());
            // Same rule as in insertDir: the permission is stored either through the permission id
            // or inline, never both.
            pstmt.setString(index++, usesFilePermission() ? "" : file.getFilePermission());
            pstmt.setString(index++, file.getSiteID());
            pstmt.setString(index++, file.getListID());
            pstmt.setString(index++, file.getItemID());
            pstmt.setString(index++, file.getChangeToken());
            pstmt.setLong(index++, file.getChangeTime());
            
            // IFDv3
            if (file.getDataID() == null) {
                pstmt.setNull(index++, Types.INTEGER);
            } else {
                pstmt.setLong(index++, file.getDataID());
            }
            
            pstmt.setLong(index++, file.getActualCompressedFileSize());
            pstmt.setBoolean(index++, file.isIFDv3Migrated());
            pstmt.setString(index++, file.getPreview());
            
            pstmt.executeUpdate();
            ResultSet rs = pstmt.getGeneratedKeys();
            
            try {
                if (rs.next()) {
                    file.setFileID(rs.getInt(1));
                }
            } finally {
                rs.close();
            }
        } finally {
            pool.release(pstmt);
        }
        
        afterWrite();
        file.setIndexParentDirID(parentId);
        return file;
    }

}
