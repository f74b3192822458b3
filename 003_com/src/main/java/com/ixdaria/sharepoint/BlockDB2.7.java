package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.StringUtil;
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

public class BlockDB2 extends SQLiteDB implements DbResource, DbListener {
    /**
     * Read once at class load. Only the value "true", in any case, turns it on; a missing property
     * leaves it false.
     */
    public static final boolean fixMissingJobsWhenOpenIndex = "true"
            .equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

    public static Map cache = new HashMap();

    static final String DIR_LIST_QUERY = "SELECT " + StringUtil.join(DIR_COLUMNS, ",", 1, DIR_COLUMNS.length - 1)
            + " FROM dir INNER JOIN permission ON dir.permission_id = permission.id"
            + " INNER JOIN dirPath" + DIR_PATH_SUFFIX + " ON dir.parent_id = dirPath.id"
            + " ORDER BY dirPath.path ASC, dir.name ASC";

    /**
     * One placeholder per column, so the VALUES list follows the column list when columns are
     * added or removed.
     */
    static final String insertDirPathSql = "INSERT INTO dirPath (" + DirPathTable.getColumnList() + ") VALUES(" + placeholders(DirPathTable.getColumns().length) + ")";

    static final String selectPermissionSql = "SELECT " + PermissionColumn.getColumnList() + " FROM permission";
    public static final String selectRecycleBinByPathSql = "SELECT " + RecycleBinColumn.getColumnList()
            + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

    /**
     * Descending parent_path puts a path after any path it extends, so "/a/b" rows come before
     * "/a" rows and children are handled before their parents.
     */
    public static final String selectRecycleBinBeforeSql = "SELECT " + RecycleBinColumn.getColumnList() + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ?"
            + " ORDER BY parent_path DESC";
    /**
     * Lists the chunk ids mapped to files whose chunks sit in one block, identified by job, block
     * sequence and chunk number, by joining file, fileChunkMap, chunk and blockFile.
     */
    public static final String selectChunkIdsByBlockSql = buildFileSelectSql(new String[] { "m.chunk_id" })
            + " INNER JOIN fileChunkMap m ON m.file_id = file.id"
            + " INNER JOIN chunk c ON c.id = m.chunk_id"
            + " INNER JOIN blockFile blk ON blk.id = c.block_id"
            + " WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";
    /**
     * Resets type to the "F" code for every file row whose ext_type is one of these three. The
     * names are spliced in as literals, not bound.
     */
    public static final String updateFileTypeSql = "UPDATE file SET type = " + BackupFile2.typeCodeOf("F")
            + " WHERE ext_type IN ('" + ExtType.METADATA.name() + "', '" + ExtType.RAW_FILE.name() + "', '" + ExtType.HISTORY_FILE.name() + "')";
            
    public static final String insertKeepJobSql = "INSERT INTO keepJob (" + KeepJobColumn.getColumnList() + ") VALUES(" + placeholders(KeepJobColumn.getColumns().length) + ")";

    public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.join(v2DataColumns, ",") + ") VALUES(" + placeholders(v2DataColumns.length) + ")";

    private final StatementPool[] statements;
    /**
     * Holds at most 100 block-key to block-id entries. It is guarded by synchronizing on the cache
     * itself in resolveBlockId.
     */
    private final Cache blockIdCache = new LruCache(100);
    
    private String basePath2 = null;
    public String dirAutoIndexName = "sqlite_autoindex_dir_1";
    public String fileAutoIndexName = "sqlite_autoindex_file_1";
    public String autoIndexName = "sqlite_autoindex_dir_1";

    private boolean closed = false;
    private boolean closed2 = false;
    protected static final String dirTableName;
    protected static final String fileTableName;
    static final String blockFileSql;
    private static final String STATIC_INIT_MARKER;
    static final String chunkSchemaSql;
    public void createDirIndex()
    {
        try
        {
            // IF NOT EXISTS makes a repeat call a no-op. Because the index is unique, creation
            // fails if dir already holds two rows with the same parent, name and both job values.
            String stmt = "CREATE UNIQUE INDEX IF NOT EXISTS dirIndex " +
                "ON dir(parent_id, name, backup_in_job, backup_by_job)";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(stmt);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

	public void createDirNameIndex()
	{
		try
		{
			String stmt = "CREATE INDEX IF NOT EXISTS dirNameIndex ON dir(name, backup_in_job, backup_by_job)";
			Statement s = connection.createStatement();
			try
			{
				s.executeUpdate(stmt);
			}
			finally
			{
				s.close();
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
    
    public void createFileIndex()
    {
        try
        {
            // Type is part of the unique key, so entries with the same parent, name and jobs can
            // coexist only if their types differ.
            String stmt = "CREATE UNIQUE INDEX IF NOT EXISTS fileIndex " +
                "ON file(parent_id, name, backup_in_job, backup_by_job, type)";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(stmt);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public void createDirInJobIndex()
    {
        try
        {
            String stmt = "CREATE INDEX IF NOT EXISTS dirInJobIndex ON dir(backup_in_job, backup_by_job)";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(stmt);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }
    
    public void createFileInJobIndex()
    {
        try
        {
            String stmt = "CREATE INDEX IF NOT EXISTS fileInJobIndex ON file(backup_in_job, backup_by_job)";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(stmt);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public void createIndexLinkIndex()
    {
        try
        {
            String stmt = "CREATE INDEX IF NOT EXISTS indexLinkIndex ON dir(index_link)";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(stmt);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public void createBlockIndex()
    {
        try
        {
            String stmt = "CREATE INDEX IF NOT EXISTS block ON file(backup_by_job, block_seq, id)";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(stmt);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /*
     * Create index for dir table using item_id, list_id, site_id, parent_id, name, backup_in_job backup_by_job
     */
    public void createSharepointDirIndex()
    {
        try
        {
            // Unique over the item, list and site ids together with the dir key, so existing
            // duplicates make creation fail.
            String stmt = "CREATE UNIQUE INDEX IF NOT EXISTS sharepointDir " +
                "ON dir(item_id, list_id, site_id,parent_id, name, backup_in_job, backup_by_job)";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(stmt);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /*
     * Create index for file table using item_id, list_id, site_id, parent_id, name, backup_in_job backup_by_job
     */
    public void createSharepointFileIndex()
    {
        try
        {
            String stmt = "CREATE UNIQUE INDEX IF NOT EXISTS sharepointFile " +
                "ON file(item_id, list_id, site_id,parent_id, name, backup_in_job, backup_by_job, type)";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(stmt);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }
    
    public void createUniqueFileChunkMapIndex()
    {
        try
        {
            // The SQL for this index and the next few lives in the statement pool under its
            // StatementId. The prepared statement is handed back to the pool rather than closed.
            PreparedSql ps = statements[StatementId.CreateUniqueFileChunkMapIndex.ordinal()].getStatement(new Object[0]);
            PreparedStatement s = ps.prepare(connection);
            try
            {
                s.executeUpdate();
            }
            finally
            {
                ps.release(s);
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }
    
    public void createChunkChecksumIndex()
    {
        try
        {
            PreparedSql ps = statements[StatementId.CreateChunkChecksumIndex.ordinal()].getStatement(new Object[0]);
            PreparedStatement s = ps.prepare(connection);
            try
            {
                s.executeUpdate();
            }
            finally
            {
                ps.release(s);
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public void createChunkBlockIndex()
    {
        try
        {
            PreparedSql ps = statements[StatementId.CreateChunkBlockIndex.ordinal()].getStatement(new Object[0]);
            PreparedStatement s = ps.prepare(connection);
            try
            {
                s.executeUpdate();
            }
            finally
            {
                ps.release(s);
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }
    
    public void createWholeFileDataChecksumIndex()
    {
        try
        {
            PreparedSql ps = statements[StatementId.CreateWholeFileDataChecksumIndex.ordinal()].getStatement(new Object[0]);
            PreparedStatement s = ps.prepare(connection);
            try
            {
                s.executeUpdate();
            }
            finally
            {
                ps.release(s);
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public void createWholeFileDataBlockIndex()
    {
        try
        {
            PreparedSql ps = statements[StatementId.CreateWholeFileDataBlockIndex.ordinal()].getStatement(new Object[0]);
            PreparedStatement s = ps.prepare(connection);
            try
            {
                s.executeUpdate();
            }
            finally
            {
                ps.release(s);
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public void createFileDataIdIndex()
    {
        try
        {
            String stmt = "CREATE INDEX IF NOT EXISTS fileDataIDIndex ON file(data_id, backup_by_job)";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(stmt);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public void createFileChunkMapChunkIdIndex()
    {
        try
        {
            String stmt = "CREATE INDEX IF NOT EXISTS fileChunkMapChunkIDIndex ON fileChunkMap(chunk_id)";
            Statement s = connection.createStatement();
            try
            {
                s.executeUpdate(stmt);
            }
            finally
            {
                s.close();
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }
    
    public DatabaseBackupFileIterator listBackupFiles(long taskId, int agentId, long firstFileId) throws SQLException
    {
        int col = 1;
        PreparedSql ps;
        // A negative firstFileId selects the plain query. Zero or more selects the variant with a
        // third parameter, and the binding below must make the same test.
        if(firstFileId >= 0)
        {
            ps = statements[StatementId.GetFirstBackupFilesWithExcludeFileID.ordinal()].getStatement(new Object[0]);
        }
        else
        {
            ps = statements[StatementId.GetBackupFiles.ordinal()].getStatement(new Object[0]);
        }
        
        PreparedStatement stmt = ps.prepare(connection);
        try
        {
            stmt.setLong(col++, taskId);
            stmt.setInt(col++, agentId);
            if(firstFileId >= 0)
            {
                stmt.setLong(col++, firstFileId);
            }
            
            ResultSet rs = stmt.executeQuery();
            // On success the result set, statement and pool entry all pass to the iterator, so
            // they are not released here. They are released here only when an SQLException
            // escapes.
            return new DatabaseBackupFileIterator(basePath2, rs, stmt, false, ps, this);
        }
        catch (SQLException ex)
        {
            ps.release(stmt);
            throw ex;
        }
    }
    
    public DatabaseBackupFileIterator listBackupFilesByJob(long taskId) throws SQLException
    {
        int col = 1;
        PreparedSql ps = statements[StatementId.GetBackupFilesByByJob.ordinal()].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(connection);
        try
        {
            stmt.setLong(col++, taskId);
            
            ResultSet rs = stmt.executeQuery();
            return new DatabaseBackupFileIterator(basePath2, rs, stmt, false, ps, this);
        }
        catch (SQLException ex)
        {
            ps.release(stmt);
            throw ex;
        }
    }
    
    /**
     * Takes the base name of the path and falls back to the whole path when there is none. A path
     * without a base name is therefore matched by its full text.
     */
    private static String normalizeName(String path)
    {
        String name = FileUtil.getBaseName(path);
        if (name == null || "".equals(name))
            name = path;
        return name;
    }

    public void retainEntry(BackupFile2 e, long backupJobStamp, String type, String deleteState) throws SQLException
    {
        if (BackupFile2.isDirType(e.getType()))
            retainDir(e, backupJobStamp);
        else
            retainFile(e, backupJobStamp, type, deleteState);
    }

    private void retainDir(BackupFile2 e, long backupJobStamp) throws SQLException
    {
        PreparedSql ps = statements[StatementId.RetainDir.ordinal()].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(connection);
        try
        {
            int col = 1;
            // Positions must match the RetainDir SQL: the job stamp first, then the row key of
            // parent, name and the two job values.
            stmt.setLong(col++, backupJobStamp);

            int parentId = e.getParentId();
            // -1 marks a parent id not yet known, so it is looked up from the path.
            if (parentId == -1) parentId = getParentId(e.getPath());
            stmt.setInt(col++, parentId);
            stmt.setString(col++, e.getName());
            stmt.setLong(col++, e.getBackupInJob());
            stmt.setLong(col++, e.getBackupByJob());

            stmt.executeUpdate();
        }
        finally
        {
            ps.release(stmt);
        }

        commitIfDue();
    }

    private void retainFile(BackupFile2 e, long backupJobStamp, String type, String deleteState) throws SQLException
    {
        PreparedSql ps = statements[StatementId.RetainFile.ordinal()].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(connection);
        try
        {
            int col = 1;
            // New values come first and the row key after, in the order the RetainFile SQL
            // expects. Type is bound last as part of the key.
            stmt.setLong(col++, backupJobStamp);
            stmt.setString(col++, type);
            stmt.setString(col++, deleteState);

            int parentId = e.getParentId();
            if (parentId == -1) parentId = getParentId(e.getPath());
            stmt.setInt(col++, parentId);
            stmt.setString(col++, e.getName());
            stmt.setLong(col++, e.getBackupInJob());
            stmt.setLong(col++, e.getBackupByJob());
            stmt.setLong(col++, e.getType());

            stmt.executeUpdate();
        }
        finally
        {
            ps.release(stmt);
        }

        commitIfDue();
    }
    
    public void updateFileBlocks(BackupFile2 e) throws SQLException
    {
        String name = normalizeName(e.getPath());
        Integer parentId = e.getParentId();
        if (parentId.intValue() == -1) parentId = Integer.valueOf(getParentId(e.getPath()));

        List chunks = e.getChunks();
        byte[] chunksData = BackupFile2.encodeChunks(chunks);
        List<BlockInfo> blocks = e.getBlocks();
        // Each block takes five bytes in the encoded array
        byte[] sb = new byte[blocks.size() * 5];
        if (blocks.size() > 0) {
        	int pos = 0;
        	for(BlockInfo bi : blocks) {
        		// write returns the offset after what it wrote, so each block stores its sequence
        		// and then its chunk number back to back. An empty block list yields a zero-length
        		// array, not null.
        		int po = LongByteConverter.write(bi.getBlockSeq(), sb, pos);
        		pos = LongByteConverter.write(bi.getChunkNo(), sb, po);
        	}
        }
        
        PreparedSql ps = statements[StatementId.UpdateFileBlocks.ordinal()].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(connection);
        try
        {
            int col = 1;
            stmt.setLong(col++, e.getDataId());
            // Each count is stored next to its encoded array and must describe the same list.
            stmt.setInt(col++, chunks.size());
            stmt.setBytes(col++, chunksData);
            
            stmt.setInt(col++, e.getBlockSeq());
            stmt.setInt(col++, e.getChunkNo());
            stmt.setInt(col++, e.getChunkOffset());
            
            stmt.setInt(col++, e.getDataVersion());
            stmt.setInt(col++, blocks.size());
            stmt.setBytes(col++, sb);
            stmt.setBoolean(col++, e.isFullData());
            stmt.setBoolean(col++, e.isPartialData());

            stmt.setInt(col++, parentId);
            stmt.setString(col++, name);
            stmt.setLong(col++, e.getBackupInJob());
            stmt.setLong(col++, e.getBackupByJob());
            stmt.setByte(col++, e.getType());

            stmt.executeUpdate();
        }
        finally
        {
            ps.release(stmt);
        }

        commitIfDue();
    }
    
    public void updateLink(BackupFile2 e, BackupFile2 restoredFile, boolean reverseOnly) throws SQLException
    {
        String name = normalizeName(e.getPath());
        Integer parentId = e.getParentId();
        if (parentId.intValue() == -1) parentId = Integer.valueOf(getParentId(e.getPath()));
        
        PreparedSql ps;
        // The full update rewrites type, link type, target and reverse link. The reverse-only path
        // touches just the reverse link, using the same row key.
        if (!reverseOnly)
        {
        	ps = statements[StatementId.UpdateLinkFile.ordinal()].getStatement(new Object[0]);
            PreparedStatement stmt = ps.prepare(connection);
            try
            {
                int col = 1;
                stmt.setByte(col++, restoredFile.getType());
                stmt.setString(col++, restoredFile.getLinkType());
                String refPath = restoredFile.getLinkTarget();
                // Only symbolic links and junctions have their targets converted. If conversion
                // throws anything, the unconverted target is stored and the update still runs.
                if ((restoredFile.isSymbolicLink() || restoredFile.isJunction()))
                {
                	try
                	{
						refPath = LinkReference.convert(refPath);
					}
                	catch (Throwable tr)
                	{
						// Keep the unconverted target
					}
                }
                stmt.setString(col++, refPath);
                stmt.setString(col++, restoredFile.getReverseLink());

                stmt.setInt(col++, parentId);
                stmt.setString(col++, name);
                stmt.setLong(col++, e.getBackupInJob());
                stmt.setLong(col++, e.getBackupByJob());
                stmt.setByte(col++, e.getType());

                stmt.executeUpdate();
            }
            finally
            {
                ps.release(stmt);
            }
        }
        else
        {
            ps = statements[StatementId.UpdateLinkFileReverseOnly.ordinal()].getStatement(new Object[0]);
            PreparedStatement stmt = ps.prepare(connection);
            try
            {
                int col = 1;
                stmt.setString(col++, restoredFile.getReverseLink());

                stmt.setInt(col++, parentId);
                stmt.setString(col++, name);
                stmt.setLong(col++, e.getBackupInJob());
                stmt.setLong(col++, e.getBackupByJob());
                stmt.setByte(col++, e.getType());
                stmt.executeUpdate();
            }
            finally
            {
                ps.release(stmt);
            }
        }

        commitIfDue();
    }

    public Chunk lookupFromTable(byte[] checksum, int checksumType, int checksumLen) throws SQLException
    {
        // A dummy checksum is never looked up, so callers get null and treat it as no match.
        if (checksumType == ChecksumType.DUMMY.getValue()) return null;
        
        PreparedSql ps = statements[StatementId.LookupFromTable.ordinal()].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(connection);
        int col = 1;
        Chunk result = null;
        try {
            stmt.setBytes(col++, checksum);
            stmt.setInt(col++, checksumType);
            stmt.setInt(col++, checksumLen);

            ResultSet rs = stmt.executeQuery();
            try {
                if (rs.next())
                {
                    result = new Chunk(rs, false, true);
                }
            } finally {
                rs.close();
            }
        } finally {
            ps.release(stmt);
        }
        return result;
    }

    public Chunk lookupFromTableByFileInfo(byte[] checksum, int checksumType, int checksumLen, 
            String fn, long size, boolean checkV2) throws SQLException
    {
        if (checksumType == ChecksumType.DUMMY.getValue()) return null;
        
        String parent = FileUtil.getParentPath(fn);
        String name = FileUtil.getBaseName(fn);        
        // With no parent path, the whole name is matched against an empty parent. Empty strings
        // are bound instead of null because an SQL equality test against NULL never matches.
        if (parent==null)
        {
        	parent="";
        	name = fn;
        }
        else
        {
        	if(name==null)
        	{
        		name = "";
        	}
        }
        PreparedSql ps;
        ps = checkV2 ? 
        		statements[StatementId.LookupFromTableByFileInfo.ordinal()].getStatement(new Object[0]) :
        		statements[StatementId.LookupFromTableByFileInfoNoV2Full.ordinal()].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(connection);
        int col = 1;
        Chunk result = null;
        try {
            stmt.setBytes(col++, checksum);        	
            stmt.setInt(col++, checksumType);
            stmt.setInt(col++, checksumLen);
            stmt.setString(col++, parent);
            stmt.setString(col++, name);
            // Only the V2 statement takes a size parameter, so the number of bound values differs
            // between the two statements.
            if(checkV2) stmt.setLong(col++, size);

            ResultSet rs = stmt.executeQuery();
            try {
                if (rs.next())
                {
                    result = new Chunk(rs, false, true);
                }
            } finally {
                rs.close();
            }
        } finally {
            ps.release(stmt);
        }
        return result;
    }    

    private Long resolveBlockId(FileChunk fc) throws SQLException
    {
        // A positive id already set on the chunk wins and skips the cache.
        if (fc.getBlockId() > 0) return fc.getBlockId();

        String fcId = fc.getBlockKey();
        Long blockFileId = null;
        // The cache check and the database lookup run under the cache lock, so concurrent callers
        // resolve a missing key one at a time.
        synchronized (blockIdCache)
        {
            blockFileId = (Long) blockIdCache.get(fcId);
            if (blockFileId == null)
            {
                Block2 block = getBlockFor(fc);
                // An id of zero or less means not found, so the block file record is tried next.
                if (block.id <= 0)
                    block = getBlockFileRecord(fc);

                // Only positive ids are cached, so a block not yet in the database is looked up
                // again on the next call.
                if (block.id > 0)
                {
                    blockIdCache.put(block.key, Long.valueOf(block.id));
                    blockFileId = block.id;
                }
            }
        }
        return blockFileId;
    }

    /**
     * Order matters: the block id must be known before a chunk row is inserted, and the chunk id
     * before the file-chunk map row. Synchronized so two addToMap calls on this instance cannot
     * both miss the dedup lookup and insert the same chunk.
     */
    public synchronized void addToMap(FileChunk fc) throws SQLException
    {
        if (fc.getBlockId() <= 0)
        {
            Long blockFileId = resolveBlockId(fc);
            fc.setBlockId(blockFileId.longValue());
        }
        if (fc.getBlockId() <= 0)
        {
            throw new RuntimeException("No valid block found before add to map");
        }
        // Whole-file data gets its own row with no dedup lookup, and this method adds no
        // fileChunkMap row for it.
        if (fc.isWholeFile())
        {
            if (fc.getChunkId() <= 0)
            {
                fc.setChunkId(insertWholeFileData(fc));
            }
        }
        else
        {
            // The dedup lookup runs only when dedup is enabled and no chunk id is set yet. A hit
            // reuses the existing chunk row.
            if (fc.getChunkId() <= 0 && fc.isDedupEnabled())
            {
                Chunk chunk = lookupFromTable(fc.getChecksum(), fc.getChecksumType(), fc.getChecksumLength());
                if (chunk != null) fc.setChunkId(chunk.getId());
            }
            if (fc.getChunkId() <= 0)
            {
                fc.setChunkId(insertChunk(fc));
            }
            if (fc.getChunkId() <= 0)
            {
                throw new RuntimeException("No valid chunk found before add to map");
            }
            
            PreparedSql ps = statements[StatementId.InsertFileChunkMap.ordinal()].getStatement(new Object[0]);
            PreparedStatement stmt = ps.prepare(connection);
            int col = 1;
            try
            {
                stmt.setInt(col++, fc.getIndex());
                stmt.setInt(col++, fc.getVersion());
                stmt.setLong(col++, fc.getFileId());
                stmt.setLong(col++, fc.getChunkId());
                stmt.setLong(col++, fc.getFileOffset());

                stmt.executeUpdate();
                commitIfDue();
            }
            catch(SQLiteException e)
            {
                // Wrapping keeps the SQLite result code and adds statement and autoincrement
                // details to the message.
                throw wrapException(null, stmt, e);
            }
            finally
            {
                ps.release(stmt);
            }
        }
    }

    public void deleteFileChunkMap(long fileId, ChunkIdListener listener) throws SQLException
    {   
        // With a listener, the statement returns the deleted chunk ids and is run as a query.
        // Without one it is a plain update.
        int stmtIdx = listener != null ? StatementId.DeleteFileChunkMapWithResult.ordinal() : StatementId.DeleteFileChunkMap.ordinal();
        PreparedSql ps = statements[stmtIdx].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(connection);
        int col = 1;
        try
        {
            stmt.setLong(col++, fileId);
            if (listener == null)
            {
                stmt.executeUpdate();
            }
            else
            {
                ResultSet rs = stmt.executeQuery();
                try
                {
                    while (rs.next())
                    {
                        long chunkId = rs.getLong(1);
                        // The listener hears of each chunk id before that chunk is deleted in
                        // turn.
                        listener.onChunkId(chunkId);
                        deleteChunkWithResult(chunkId, listener);
                    }
                }
                finally
                {
                    rs.close();
                }
            }
            commitIfDue();
        }
        finally
        {
            ps.release(stmt);
        }
    }

    public synchronized long insertWholeFileData(FileChunk fc) throws SQLException
    {
    	String autoIncInfo = "";
        PreparedSql ps = statements[StatementId.InsertWholeFileData.ordinal()].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(connection);
        int col = 1;
        try {
        	stmt.setLong(col++, fc.getOffset());
        	stmt.setInt(col++, fc.getLength());
        	stmt.setInt(col++, fc.getChecksumLength());
        	stmt.setLong(col++, fc.getStoredLength());
        	stmt.setBytes(col++, fc.getChecksum());
        	stmt.setByte(col++, fc.getChecksumType());
        	stmt.setBytes(col++, fc.getSecondaryChecksum());
        	stmt.setByte(col++, fc.getSecondaryChecksumType());
        	stmt.setLong(col++, fc.getBlockId());
        	// Stored as 1 when dedup is enabled or the chunk is not stored, otherwise 0.
        	stmt.setInt(col++, (fc.isDedupEnabled() || !fc.isStored()) ? 1 : 0);
        	// Enum ordinals are stored, so reordering the compression or encryption constants
        	// changes how existing rows read.
        	stmt.setInt(col++, fc.getCompressionType().ordinal());
        	stmt.setInt(col++, fc.getEncryptionType().ordinal());
        	stmt.setLong(col++, fc.getCreatedTime());
        	stmt.executeUpdate();
        	// The new row id comes from the generated keys, and commitIfDue runs only after it is
        	// read. With no key row, the method ends in an SQLException after the statement is
        	// released.
        	ResultSet rs = stmt.getGeneratedKeys();
        	try {
        		if(rs.next()) {
        			long id = rs.getLong(1);
        			commitIfDue();
        			return id;
        		}
        	} finally {
        		rs.close();
        	}
        } catch(SQLiteException e) {
        	throw wrapException(null, stmt, e);
        } finally {
        	ps.release(stmt);
        }
        throw new SQLException("Cannot insert whole file data: " + fc);
    }

    /**
     * Builds a new exception with the same result code so callers checking the code still see it.
     * The message gains the extra info, the statement info when the driver exposes it, and the
     * autoincrement state.
     */
    private SQLiteException wrapException(String info, PreparedStatement stmt, SQLiteException se) {
        SQLiteErrorCode code = se.getResultCode();
        String msg = se.getMessage();
        msg = info == null ? msg : msg + info;
        if(stmt instanceof CoreStatement) {
            CoreStatement st = (CoreStatement) stmt;
            msg = msg + " " + st.getInfo();
        }
        msg = msg + " autoinc:" + getAutoincrementInfo();
        return new SQLiteException(msg, code);
    }

    public synchronized long insertChunk(FileChunk fc) throws SQLException
    {
        PreparedSql ps = statements[StatementId.InsertChunk.ordinal()].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(connection);
        int col = 1;
        try {
            stmt.setLong(col++, fc.getOffset());
            stmt.setInt(col++, fc.getLength());
            stmt.setInt(col++, fc.getChecksumLength());
            stmt.setLong(col++, fc.getStoredLength());
            // Unlike whole-file data, a chunk row also stores its offset within the block.
            stmt.setLong(col++, fc.getBlockOffset());
            stmt.setBytes(col++, fc.getChecksum());
            stmt.setByte(col++, fc.getChecksumType());
            stmt.setBytes(col++, fc.getSecondaryChecksum());
            stmt.setByte(col++, fc.getSecondaryChecksumType());
            stmt.setLong(col++, fc.getBlockId());
            stmt.setInt(col++, (fc.isDedupEnabled() || !fc.isStored()) ? 1 : 0);
            stmt.setInt(col++, fc.getCompressionType().ordinal());
            stmt.setInt(col++, fc.getEncryptionType().ordinal());
            stmt.setLong(col++, fc.getCreatedTime());
            stmt.executeUpdate();

            ResultSet rs = stmt.getGeneratedKeys();
            try {
                if (rs.next()) {
                    long id = rs.getLong(1);
                    commitIfDue();
                    return id;
                }
            } finally {
                rs.close();
            }
        } catch(SQLiteException e) {
        	throw wrapException(null, stmt, e);
        } finally {
            if (ps != null) {
                ps.release(stmt);
            } else {
                stmt.close();
            }
        }
        throw new SQLException("Cannot insert chunk: " + fc);
    }


}
