package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.KeyValueCache;
import com.ixdaria.afc.bfs.BackupBlockInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileInfo;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BlockStore;
import com.ixdaria.afc.bfs.ChunkDeleteCallback;
import com.ixdaria.afc.bfs.v6.LinkTargetUtil;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.afc.delta.ChunkRecord;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.sqlite.SQLiteErrorCode;
import org.sqlite.SQLiteException;
import org.sqlite.core.CoreStatement;

public class BlockDB extends SQLiteDatabase implements BlockStore, BackupDBConstant
{
    /**
     * Off unless the system property is exactly "true", ignoring case.
     */
    public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
    public static Map<String, String> settings = new HashMap<String, String>();

    static final String FILE_ID_PROBE_SQL = "SELECT " + FILE_COLUMNS_ORDER_IN_DB.ID.getColumnName() + " FROM file LIMIT 1";

    static final String selectBackupJobSql = "SELECT " + BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM backupJob";

    public static final String selectRecycleBinSql = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

    public static final String selectAllRecycleBinSql = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";

    private final StatementTemplate[] statements;

    /**
     * Holds at most 100 block key to id entries.
     */
    private final KeyValueCache<String, Long> blockIdCache = new BoundedCache<String, Long>(100);

    private String basePath = null;

    static final String initialSql;

    /**
     * The index statement is borrowed from the pool and always returned, even when it fails. Any
     * failure is rethrown unchecked.
     */
    public void createUniqueFileChunkMapIndex()
    {
        try
        {
            PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.CreateUniqueFileChunkMapIndex.ordinal()].getPool(new Object[0]);
            PreparedStatement pstmt = pooledStmt.borrow(connection);
            try
            {
                pstmt.executeUpdate();
            }
            finally
            {
                pooledStmt.release(pstmt);
            }
        }
        catch (Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    public void createChunkChecksumIndex()
    {
        try
        {
            PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.CreateChunkChecksumIndex.ordinal()].getPool(new Object[0]);
            PreparedStatement pstmt = pooledStmt.borrow(connection);
            try
            {
                pstmt.executeUpdate();
            }
            finally
            {
                pooledStmt.release(pstmt);
            }
        }
        catch (Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    public void createChunkBlockIndex()
    {
        try
        {
            PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.CreateChunkBlockIndex.ordinal()].getPool(new Object[0]);
            PreparedStatement pstmt = pooledStmt.borrow(connection);
            try
            {
                pstmt.executeUpdate();
            }
            finally
            {
                pooledStmt.release(pstmt);
            }
        }
        catch (Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    public void createWholeFileDataChecksumIndex()
    {
        try
        {
            PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.CreateWholeFileDataChecksumIndex.ordinal()].getPool(new Object[0]);
            PreparedStatement pstmt = pooledStmt.borrow(connection);
            try
            {
                pstmt.executeUpdate();
            }
            finally
            {
                pooledStmt.release(pstmt);
            }
        }
        catch (Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    public void createWholeFileDataBlockIndex()
    {
        try
        {
            PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.CreateWholeFileDataBlockIndex.ordinal()].getPool(new Object[0]);
            PreparedStatement pstmt = pooledStmt.borrow(connection);
            try
            {
                pstmt.executeUpdate();
            }
            finally
            {
                pooledStmt.release(pstmt);
            }
        }
        catch (Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    public void createFileDataIdIndex()
    {
        try
        {
            // IF NOT EXISTS lets this run on every open without failing once the index exists.
            String sql = "CREATE INDEX IF NOT EXISTS fileDataIDIndex ON file(data_id, backup_by_job)";
            Statement stmt = connection.createStatement();
            try
            {
                stmt.executeUpdate(sql);
            }
            finally
            {
                stmt.close();
            }
        }
        catch (Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    public void createFileChunkMapChunkIdIndex()
    {
        try
        {
            String sql = "CREATE INDEX IF NOT EXISTS fileChunkMapChunkIDIndex ON fileChunkMap(chunk_id)";
            Statement stmt = connection.createStatement();
            try
            {
                stmt.executeUpdate(sql);
            }
            finally
            {
                stmt.close();
            }
        }
        catch (Throwable t)
        {
            throw rethrowUnchecked(t);
        }
    }

    private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

    private static final DIR_COLUMNS[] dirColumns = DIR_COLUMNS.values();

    public BackupFileIterator queryBackupFiles(long excludeSourceAliasID, int relPathSize, long statementKey) throws SQLException
    {
        PreparedStatementPool pooledStmt;
        // A non-negative statement key selects the query that takes a third parameter. A negative
        // key means no such filter. The binding below must follow the same test so the parameter
        // count matches.
        if (statementKey >= 0)
            pooledStmt = statements[BlockDB.SQLStatement.GetFirstBackupFilesWithExcludeFileID.ordinal()].getPool(new Object[0]);
        else
            pooledStmt = statements[BlockDB.SQLStatement.GetBackupFiles.ordinal()].getPool(new Object[0]);
        ResultSet rs;
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setLong(index++, excludeSourceAliasID);
            pstmt.setInt(index++, relPathSize);
            if (statementKey >= 0)
                pstmt.setLong(index++, statementKey);
            rs = pstmt.executeQuery();
            // On success the borrowed statement is not released here. It is handed to the iterator
            // along with its pool. The statement is returned to the pool here only when binding or
            // the query throws.
            return new BackupFileIterator(basePath, rs, pstmt, false, pooledStmt, this);
        }
        catch (SQLException e)
        {
            pooledStmt.release(pstmt);
            throw e;
        }
    }

    public BackupFileIterator queryBackupFilesByJob(long backupJob) throws SQLException
    {
        PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.GetBackupFilesByByJob.ordinal()].getPool(new Object[0]);
        ResultSet rs;
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setLong(index++, backupJob);
            rs = pstmt.executeQuery();
            return new BackupFileIterator(basePath, rs, pstmt, false, pooledStmt, this);
        }
        catch (SQLException e)
        {
            pooledStmt.release(pstmt);
            throw e;
        }
    }

    /**
     * Falls back to the whole path when FileUtil.getName returns null or an empty string, so a
     * name is always available.
     */
    private static String getFileName(String path)
    {
        String result = FileUtil.getName(path);
        if (result != null && !"".equals(result))
        {
            return result;
        }
        return path;
    }

    /**
     * Directories and files are updated by different statements. Only files store the original and
     * retained source encodings.
     */
    public void retainBackupFile(BackupFile bf, long backupJobId, String originalSrcEnc, String retainSrcEnc) throws SQLException
    {
        if (BackupFile.isDir(bf.getTypeCode()))
            retainDir(bf, backupJobId);
        else
            retainFile(bf, backupJobId, originalSrcEnc, retainSrcEnc);
    }

    private void retainDir(BackupFile bf, long backupJobId) throws SQLException
    {
        PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.RetainDir.ordinal()].getPool(new Object[0]);
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setLong(index++, backupJobId);
            // A parent id of -1 means the record does not carry its directory id, so it is
            // resolved from the full path.
            int parentId = bf.getIndexParentDirID();
            if (parentId == -1)
                parentId = getParentId(bf.getFullPath());
            pstmt.setInt(index++, parentId);
            pstmt.setString(index++, bf.getName());
            // Together with the parent id and name, these two job values identify the row to
            // update.
            pstmt.setLong(index++, bf.getLongInBackupJob());
            pstmt.setLong(index++, bf.getLongBackupJob());
            pstmt.executeUpdate();
        }
        finally
        {
            pooledStmt.release(pstmt);
        }
        afterUpdate();
    }

    private void retainFile(BackupFile bf, long backupJobId, String originalSrcEnc, String retainSrcEnc) throws SQLException
    {
        PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.RetainFile.ordinal()].getPool(new Object[0]);
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setLong(index++, backupJobId);
            pstmt.setString(index++, originalSrcEnc);
            pstmt.setString(index++, retainSrcEnc);
            int parentId = bf.getIndexParentDirID();
            if (parentId == -1)
                parentId = getParentId(bf.getFullPath());
            pstmt.setInt(index++, parentId);
            pstmt.setString(index++, bf.getName());
            pstmt.setLong(index++, bf.getLongInBackupJob());
            pstmt.setLong(index++, bf.getLongBackupJob());
            // Unlike directories, file rows are also matched on the type code.
            pstmt.setLong(index++, bf.getTypeCode());
            pstmt.executeUpdate();
        }
        finally
        {
            pooledStmt.release(pstmt);
        }
        afterUpdate();
    }

    /**
     * Updates the stored size, chunk and block information of a file.
     * @param bf the {@link BackupFile} to be updated
     * @throws SQLException
     */
    public void updateFileBlocks(BackupFile bf) throws SQLException
    {
        String name = getFileName(bf.getFullPath());
        int parentId = bf.getIndexParentDirID();
        if (parentId == -1)
            parentId = getParentId(bf.getFullPath());

        List chunks = bf.getChunks();
        // Chunk info is serialized before the statement is borrowed, so a serialization failure
        // never holds a pooled statement.
        byte[] chunkInfo = BackupFile.writeChunkInfo(chunks);
        List<BackupBlockInfo> backupBlocks = bf.getBackupBlockInfos();
        // Each block takes 5 bytes: its type followed by its value, as written by
        // NumberUtil.write. For example, 3 blocks give a 15-byte array. With no blocks, an empty
        // array is still bound.
        byte[] backupBlockInfo = new byte[5 * backupBlocks.size()];
        if (backupBlocks.size() > 0)
        {
            int k = 0;
            for (BackupBlockInfo bbi : backupBlocks)
            {
                k = NumberUtil.write(bbi.getType(), backupBlockInfo, k);
                k = NumberUtil.write(bbi.getValue(), backupBlockInfo, k);
            }
        }
        PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.UpdateFileBlocks.ordinal()].getPool(new Object[0]);
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setLong(index++, bf.getFileSize());
            pstmt.setInt(index++, chunks.size());
            pstmt.setBytes(index++, chunkInfo);
            pstmt.setInt(index++, bf.getBlockSeq());
            pstmt.setInt(index++, bf.getBlockStart());
            pstmt.setInt(index++, bf.getBlockLength());
            pstmt.setInt(index++, bf.getNumOfDeletedSharedBlocks());
            pstmt.setInt(index++, backupBlocks.size());
            pstmt.setBytes(index++, backupBlockInfo);
            pstmt.setBoolean(index++, bf.isV6DataInV7Format());
            pstmt.setBoolean(index++, bf.isInMigrateDummyJob());
            pstmt.setInt(index++, parentId);
            pstmt.setString(index++, name);
            pstmt.setLong(index++, bf.getLongInBackupJob());
            pstmt.setLong(index++, bf.getLongBackupJob());
            pstmt.setByte(index++, bf.getTypeCode());
            pstmt.executeUpdate();

        }
        finally
        {
            pooledStmt.release(pstmt);
        }
        afterUpdate();
    }

    public void updateLinkFile(BackupFile bf, BackupFile target, boolean reverseOnly) throws SQLException
    {
        String name = getFileName(bf.getFullPath());
        int parentId = bf.getIndexParentDirID();
        if (parentId == -1)
            parentId = getParentId(bf.getFullPath());
        // In reverse-only mode, just the target's reverse link is written. Otherwise the target's
        // type, hashed path, link path and reverse link are all written.
        if (reverseOnly)
        {
            PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.UpdateLinkFileReverseOnly.ordinal()].getPool(new Object[0]);
            PreparedStatement pstmt = pooledStmt.borrow(connection);
            try
            {
                int index = 1;
                pstmt.setString(index++, target.getReverseLink());
                pstmt.setInt(index++, parentId);
                pstmt.setString(index++, name);
                pstmt.setLong(index++, bf.getLongInBackupJob());
                pstmt.setLong(index++, bf.getLongBackupJob());
                pstmt.setByte(index++, bf.getTypeCode());
                pstmt.executeUpdate();
            }
            finally
            {
                pooledStmt.release(pstmt);
            }
        }
        else
        {
            String linkPath = target.getTarget();
            // Only link-type targets have their path converted. If conversion throws, the
            // unconverted target path is stored instead.
            if (target.isLinkFile() || target.isLinkChecksumFile())
            {
                try
                {
                    linkPath = LinkTargetUtil.convert(linkPath);
                }
                catch (Throwable t)
                {
                }
            }
            PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.UpdateLinkFile.ordinal()].getPool(new Object[0]);
            PreparedStatement pstmt = pooledStmt.borrow(connection);
            try
            {
                int index = 1;
                pstmt.setByte(index++, target.getTypeCode());
                pstmt.setString(index++, target.getHashedPath());
                pstmt.setString(index++, linkPath);
                pstmt.setString(index++, target.getReverseLink());
                pstmt.setInt(index++, parentId);
                pstmt.setString(index++, name);
                pstmt.setLong(index++, bf.getLongInBackupJob());
                pstmt.setLong(index++, bf.getLongBackupJob());
                pstmt.setByte(index++, bf.getTypeCode());
                pstmt.executeUpdate();
            }
            finally
            {
                pooledStmt.release(pstmt);
            }
        }
        afterUpdate();
    }

    public ChunkRecord lookupFromTable(byte[] blockChecksum, int type, int dataSize) throws SQLException
    {
        // A dummy checksum never identifies real data, so the lookup is skipped and no match is
        // reported.
        if (type == DeltaConstants.ChunkChecksum.ChecksumTypes.DUMMY.getTypeCode())
            return null;
        PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.LookupFromTable.ordinal()].getPool(new Object[0]);
        ResultSet rs;
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setBytes(index++, blockChecksum);
            pstmt.setInt(index++, type);
            pstmt.setInt(index++, dataSize);
            rs = pstmt.executeQuery();
            try
            {
                if (rs.next())
                {
                    return new ChunkRecord(rs, false, true);
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pooledStmt.release(pstmt);
        }
        return null;
    }

    /**
     * Same lookup as above, but also matched on parent path and file name. Every failure is
     * rethrown unchecked.
     */
    public ChunkRecord lookupFromTableByFileInfo(byte[] blockChecksum, int type, int dataSize, String fullPath, long excludeJobId, boolean excludeV2FullJob)
    {
        try
        {
            if (type == DeltaConstants.ChunkChecksum.ChecksumTypes.DUMMY.getTypeCode())
                return null;
            // A path with no parent is stored as an empty parent plus the whole path as the name.
            // A null name becomes the empty string, so neither parameter is ever bound as null.
            String hasedPath = FileUtil.getParent(fullPath);
            String fileName = FileUtil.getName(fullPath);
            if (hasedPath == null)
            {
                hasedPath = "";
                fileName = fullPath;
            }
            else if (fileName == null)
            {
                fileName = "";
            }

            int statementKey;
            if (excludeV2FullJob)
                statementKey = BlockDB.SQLStatement.LookupFromTableByFileInfo.ordinal();
            else
                statementKey = BlockDB.SQLStatement.LookupFromTableByFileInfoNoV2Full.ordinal();
            PreparedStatementPool pooledStmt = statements[statementKey].getPool(new Object[0]);
            PreparedStatement pstmt = pooledStmt.borrow(connection);
            try
            {
                int index = 1;
                pstmt.setBytes(index++, blockChecksum);
                pstmt.setInt(index++, type);
                pstmt.setInt(index++, dataSize);
                pstmt.setString(index++, hasedPath);
                pstmt.setString(index++, fileName);
                // The exclude-job parameter exists only in the statement chosen when
                // excludeV2FullJob is true, so it is bound only in that case.
                if (excludeV2FullJob)
                    pstmt.setLong(index++, excludeJobId);
                ResultSet rs = pstmt.executeQuery();
                try
                {
                    if (rs.next())
                    {
                        return new ChunkRecord(rs, false, true);
                    }
                }
                finally
                {
                    rs.close();
                }
            }
            finally
            {
                pooledStmt.release(pstmt);
            }
        }
        catch (Throwable t)
        {
            throw rethrowUnchecked(t);
        }

        return null;
    }

    /**
     * A positive block id already on the record is returned unchanged, without touching the cache
     * or the database. Otherwise the id is looked up by block key, then by querying the block
     * table, and a new block row is inserted only when the query finds none. Only positive ids are
     * cached. If the insert also yields no positive id, the method returns null.
     */
    private Long resolveBlockId(BackupFileInfo bfi) throws SQLException
    {
        long blockId = bfi.getBlockId();
        if (blockId > 0)
        {
            return blockId;
        }

        final String key = bfi.getBlockKey();
        final KeyValueCache<String, Long> cache = this.blockIdCache;

        Long id = null;

        // Lookup, insert and cache update run under the cache lock, so two threads resolving the
        // same key cannot both miss and insert the same block twice.
        synchronized (cache)
        {
            id = cache.get(key);
            if (id == null)
            {
                BlockRecord2 br = this.getBlockByFile(bfi);
                if (br.id <= 0)
                {
                    br = this.insertBlockByFile(bfi);
                }

                if (br.id > 0)
                {
                    // The cache entry is stored under the key carried by the returned record, not
                    // the key this lookup started with.
                    cache.put(br.key, br.id);
                    id = br.id;
                }
            }
        }

        return id;
    }

    /**
     * The steps must run in this order: resolve the block, then the data row, then the map row.
     * The map row references the data id, and the data rows reference the block id. A whole file
     * gets a data row but no file-chunk map row.
     */
    public synchronized void addToMap(BackupFileInfo bfi) throws SQLException
    {
        long blockId = bfi.getBlockId();
        if (blockId <= 0)
        {
            bfi.setBlockId(this.resolveBlockId(bfi));
        }

        if (bfi.getBlockId() <= 0)
        {
            throw new RuntimeException("No valid block found before add to map");
        }

        if (bfi.isWholeFile())
        {
            if (bfi.getDataId() <= 0)
            {
                // wholeDataId
                long id = insertWholeFileData(bfi);
                bfi.setDataId(id);
            }
        }
        else
        {
            // Only chunks marked reusable may share an existing chunk row, matched by exact
            // checksum, checksum type and data size. Any other chunk always gets a new row.
            if (bfi.getDataId() <= 0 && bfi.isReusable())
            {
                // search by exact chunkChecksum
                ChunkRecord photo = lookupFromTable(bfi.getChecksum(), bfi.getChecksumType(), bfi.getDataSize());
                if (photo != null)
                {
                    bfi.setDataId(photo.getId());
                }
            }

            if (bfi.getDataId() <= 0)
            {
                // chunkId
                long id = this.insertChunk(bfi);
                bfi.setDataId(id);
            }

            // Fails before the map insert, so no map row ever points at a non-positive chunk id.
            if (bfi.getDataId() <= 0)
            {
                throw new RuntimeException("No valid chunk found before add to map");
            }

            PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.InsertFileChunkMap.ordinal()].getPool(new Object[0]);
            PreparedStatement pstmt = pooledStmt.borrow(connection);
            try
            {
                int index = 1;
                pstmt.setInt(index++, bfi.getFileIndex());
                pstmt.setInt(index++, bfi.getChunkIndex());
                pstmt.setLong(index++, bfi.getChunkOffset());
                pstmt.setLong(index++, bfi.getDataId());
                pstmt.setLong(index++, bfi.getBackupJob());
                pstmt.executeUpdate();
                // Runs only after the insert succeeds. A failed insert is rethrown with extra
                // statement detail instead.
                afterUpdate();
            }
            catch (SQLiteException e)
            {
                throw decorateException(null, pstmt, e);
            }
            finally
            {
                pooledStmt.release(pstmt);
            }
        }
    }

    /**
     * With a callback, the delete statement is run as a query that yields the removed chunk ids.
     * Each id is reported to the callback before its chunk row is deleted. Without a callback, the
     * rows are just deleted.
     */
    public void deleteFileChunkMap(long jobId, ChunkDeleteCallback cb) throws SQLException
    {
        int statementKey;
        if (cb != null)
            statementKey = BlockDB.SQLStatement.DeleteFileChunkMapWithResult.ordinal();
        else
            statementKey = BlockDB.SQLStatement.DeleteFileChunkMap.ordinal();
        PreparedStatementPool pooledStmt = statements[statementKey].getPool(new Object[0]);
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setLong(index++, jobId);
            if (cb == null)
            {
                pstmt.executeUpdate();
            }
            else
            {
                ResultSet rs = pstmt.executeQuery();
                try
                {
                    while (rs.next())
                    {
                        long chunkId = rs.getLong(1);
                        cb.onChunkDeleted(chunkId);
                        deleteChunk(chunkId, cb);
                    }
                }
                finally
                {
                    rs.close();
                }
            }
            // Runs after the delete and after every reported chunk has been processed.
            afterUpdate();
        }
        finally
        {
            pooledStmt.release(pstmt);
        }
    }

    /**
     * Synchronized so the insert and the read of its generated key happen together for this
     * instance.
     */
    public synchronized long insertWholeFileData(BackupFileInfo bfi) throws SQLException
    {
        String query = "";
        PreparedStatementPool pooledStmt = statements[SQLStatement.InsertWholeFileData.ordinal()].getPool(new Object[0]);
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setLong(index++, bfi.getBlockOffset());
            pstmt.setInt(index++, bfi.getBlockLength());
            pstmt.setInt(index++, bfi.getDataSize());
            pstmt.setLong(index++, bfi.getOriginalSize());
            pstmt.setBytes(index++, bfi.getChecksum());
            pstmt.setByte(index++, bfi.getChecksumType());
            pstmt.setBytes(index++, bfi.getDataChecksum());
            pstmt.setByte(index++, bfi.getDataChecksumType());
            pstmt.setLong(index++, bfi.getBlockId());

            // The stored flag is 0 only when the chunk is not reusable and has been refreshed. In
            // every other case it is 1.
            pstmt.setInt(index++, bfi.isReusable() ? 1 : (bfi.isRefreshed() ? 0 : 1));
            pstmt.setInt(index++, bfi.getCompressionType().ordinal());
            pstmt.setInt(index++, bfi.getEncryptionType().ordinal());
            pstmt.setLong(index++, bfi.getCreateTime());
            pstmt.executeUpdate();
            // The new row id comes from the generated keys. If none is returned, the statement is
            // released first and then the SQLException below is thrown.
            ResultSet rs = pstmt.getGeneratedKeys();
            try
            {
                if (rs.next())
                {
                    long id = rs.getLong(1);
                    afterUpdate();
                    return id;
                }
            }
            finally
            {
                rs.close();
            }
        }
        catch (SQLiteException e)
        {
            throw decorateException(null, pstmt, e);
        }
        finally
        {
            pooledStmt.release(pstmt);
        }
        throw new SQLException("Cannot insert whole file data: " + bfi);
    }

    /**
     * A new exception is built that keeps the original SQLite result code. The message gains the
     * query (when given), the statement details (when it is a CoreStatement) and the current
     * autoincrement state.
     */
    private SQLiteException decorateException(String query, PreparedStatement pstmt, SQLiteException e)
    {
        SQLiteErrorCode errorCode = e.getResultCode();
        String message = e.getMessage();
        if (query != null)
        {
            message += query;
        }
        if (pstmt instanceof CoreStatement)
        {
            CoreStatement cstmt = (CoreStatement) pstmt;
            message += " " + cstmt.getInfo();
        }
        message += " autoinc:" + getAutoincrementInfo();
        return new SQLiteException(message, errorCode);
    }

    public synchronized long insertChunk(BackupFileInfo bfi) throws SQLException
    {
        PreparedStatementPool pooledStmt = statements[SQLStatement.InsertChunk.ordinal()].getPool(new Object[0]);
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setLong(index++, bfi.getBlockOffset());
            pstmt.setInt(index++, bfi.getBlockLength());
            pstmt.setInt(index++, bfi.getDataSize());
            pstmt.setLong(index++, bfi.getOriginalSize());
            pstmt.setLong(index++, bfi.getChunkStart());
            pstmt.setBytes(index++, bfi.getChecksum());
            pstmt.setByte(index++, bfi.getChecksumType());
            pstmt.setBytes(index++, bfi.getDataChecksum());
            pstmt.setByte(index++, bfi.getDataChecksumType());
            pstmt.setLong(index++, bfi.getBlockId());

            // Same rule as for whole-file data: the flag is 0 only for a chunk that is not
            // reusable but refreshed.
            pstmt.setInt(index++, bfi.isReusable() ? 1 : (bfi.isRefreshed() ? 0 : 1));
            pstmt.setInt(index++, bfi.getCompressionType().ordinal());
            pstmt.setInt(index++, bfi.getEncryptionType().ordinal());
            pstmt.setLong(index++, bfi.getCreateTime());
            pstmt.executeUpdate();
            ResultSet rs = pstmt.getGeneratedKeys();
            try
            {
                if (rs.next())
                {
                    long id = rs.getLong(1);
                    afterUpdate();
                    return id;
                }
            }
            finally
            {
                rs.close();
            }
        }
        catch (SQLiteException e)
        {
            throw decorateException(null, pstmt, e);
        }
        finally
        {
            if (pooledStmt != null)
                pooledStmt.release(pstmt);
            else
                pstmt.close();
        }
        throw new SQLException("Cannot insert chunk: " + bfi);
    }

    public void updateFileData(BackupFileInfo bfi) throws SQLException
    {
        // The block is resolved on every call. An id already set on the record is kept as is.
        Long blockId = this.resolveBlockId(bfi);
        bfi.setBlockId(blockId);

        // Checked after resolving, so the data row is never pointed at a non-positive block id.
        if (bfi.getBlockId() <= 0)
        {
            throw new RuntimeException("No valid block found before update wholeFileTable entry");
        }

        PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.UpdateFileData.ordinal()].getPool(new Object[0]);
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setLong(index++, blockId);
            pstmt.setLong(index++, bfi.getBlockOffset());
            pstmt.setLong(index++, bfi.getDataId());
            pstmt.executeUpdate();
            afterUpdate();
        }
        finally
        {
            pooledStmt.release(pstmt);
        }
    }

    public void deleteFileData(long fileDataID) throws SQLException
    {
        PreparedStatementPool pooledStmt = statements[BlockDB.SQLStatement.DeleteFileData.ordinal()].getPool(new Object[0]);
        PreparedStatement pstmt = pooledStmt.borrow(connection);
        try
        {
            int index = 1;
            pstmt.setLong(index++, fileDataID);
            pstmt.executeUpdate();
            afterUpdate();
        }
        finally
        {
            pooledStmt.release(pstmt);
        }
    }
}
