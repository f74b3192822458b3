package com.ixdaria.sharepoint;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class BlockDB extends AbstractBlockStore implements BlockStore2, CatalogSettings {
    private static final boolean rebuildDebug = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));
    public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
    private final StatementTemplate[] statements;
    private final Cache blockIdCache = new LruCache(100);
    private static final CloudConfig RESOLVER = new DefaultBlockDbLock();
    private String dbName = null;
    static final String DB_NAME;
    static final String chunkTableName;
    private long lastFlushTime = 0L;  private final AtomicLong nextId;
    public static Map dirCache = new HashMap();
    public static Map dirCache2 = new HashMap();  private boolean closed = false;
    public static final String SELECT_RECYCLE_BIN_ITEM_SQL = "SELECT " + RecycleBinColumns.columnList()
            + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
    public static final String SELECT_RECYCLE_BIN_EXPIRED_SQL = "SELECT " + RecycleBinColumns.columnList()
            + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";
    public static final String COUNT_RECYCLE_BIN_FILES_SQL = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = "
            + FileSystemObjectType.FILE.ordinal();
    
    private synchronized BlockInfo insertBlockRecord(BlockKey key) throws SQLException { 
       // Placeholder keys skip all key fields and insert a fixed dummy row instead.
       if (key.isPlaceholder()) { 
          return insertPlaceholderBlock();
       }
       return insertBlock(key.getBackupByJob(), 
                         key.getBlockSeq(), 
                         key.getChunkNo(),
                         key.isBlockEncrypt(),
                         key.getFileSize(),
                         key.getOriginalFileSize(),
                         key.getCrc(),
                         key.isSharedBlock(),
                         key.getShrinkCount(),
                         null, 
                         null);
    }  // end of insertBlockRecord

    private synchronized BlockInfo insertBlock(long backupByJobID, int iBlockSeq, int iChunkNo, boolean blockEncrypt, long cachedFileSize, long cachedOriginalFileSize, long cachedCrc, boolean sharedBlock, byte shrinkCount, Long destId, String checksumStr) throws SQLException { 
       StatementTemplate prepableStatement = statements[BlockSql.InsertBlock.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement stmt = preparedStatement.acquire(connection);
       // Parameters are bound by a running index, so their order here must match the column order
       // of the InsertBlock statement exactly.
       int columnNum = 1;
       try {
          stmt.setLong(columnNum++, backupByJobID);
          stmt.setInt(columnNum++, iBlockSeq);
          stmt.setInt(columnNum++, iChunkNo);
          stmt.setBoolean(columnNum++, blockEncrypt);
          stmt.setLong(columnNum++, cachedFileSize);
          stmt.setLong(columnNum++, cachedOriginalFileSize);
          stmt.setLong(columnNum++, cachedCrc);
          stmt.setBoolean(columnNum++, sharedBlock);
          stmt.setByte(columnNum++, shrinkCount);

          if (destId != null) { 
             stmt.setLong(columnNum++, destId);
          } else {
             // Type code 2 is java.sql.Types.NUMERIC, used for a null destination id.
             stmt.setNull(columnNum++, 2);
          }

          if (checksumStr != null) { 
             stmt.setString(columnNum++, checksumStr);
          } else {
             // Type code 4 is java.sql.Types.INTEGER, used for a null checksum string.
             stmt.setNull(columnNum++, 4);
          }

          stmt.executeUpdate();

          ResultSet rs = stmt.getGeneratedKeys();
          try {
             // The new row id is read from the generated keys; if none is returned the method
             // falls through to the exception below.
             if (rs.next()) { 
                long newBlockId = rs.getLong(1);
                // markModified runs only after a key is returned, so a failed insert never marks
                // the store dirty.
                markModified();
                BlockInfo blockinfo = new BlockInfo(newBlockId, backupByJobID, iBlockSeq, iChunkNo, blockEncrypt, cachedFileSize, cachedOriginalFileSize, cachedCrc, sharedBlock, shrinkCount);
                return blockinfo;
             }
          }
          finally { 
             rs.close();
          }
       }
       finally {
          preparedStatement.release(stmt);
       }

       throw new SQLException("[BlockDB.insertBlock] Cannot insert Block File. lBackupByJob: " + backupByJobID + " iBlockSeq: " + iBlockSeq + " iChunkNo: " + iChunkNo);
    } 




         
    public synchronized long lookupOrInsertBlockId(long backupByJobID, int iBlockSeq, int iChunkNo, boolean blockEncrypt, 
                                                   long cachedFileSize, long cachedOriginalFileSize, long cachedCrc, 
                                                   boolean sharedBlock, byte shrinkCount, Long destId, String chunkData, Boolean update) 
                                                   throws SQLException { 
       String key = BlockKey.toKey(backupByJobID, iBlockSeq, iChunkNo);
       Long lBlockID = null;
       // The cache lock is taken inside the method's own monitor, so the lookup, the database read
       // and the insert or update happen as one step and two callers cannot insert the same key
       // twice.
       synchronized(blockIdCache) { 

          lBlockID = (Long) blockIdCache.get(key);
          if (lBlockID == null) { 
             BlockInfo blockinfo = getBlock(backupByJobID, iBlockSeq, iChunkNo);
             // An id of zero or less from getBlock means no row exists yet, so a new block is
             // inserted; otherwise the existing row is updated with the new sizes, crc, shrink
             // count, destination and checksum.
             if (blockinfo.id <= 0L) { 
                blockinfo = insertBlock(backupByJobID, iBlockSeq, iChunkNo, blockEncrypt, cachedFileSize, cachedOriginalFileSize, 
                                        cachedCrc, sharedBlock, shrinkCount, destId, chunkData);
             } else {
                updateBlock(blockinfo.id, cachedFileSize, cachedOriginalFileSize, cachedCrc, shrinkCount, destId, chunkData);
             }
             // Only a positive id is cached; a failed insert leaves lBlockID null, and the method
             // then unboxes it on return.
             if (blockinfo.id > 0L) { 
                // The cache key comes from blockinfo.path, while the lookup used BlockKey.toKey,
                // so a cache hit depends on those two producing the same string.
                blockIdCache.put(blockinfo.path, Long.valueOf(blockinfo.id));
                lBlockID = Long.valueOf(blockinfo.id); 
             }
          } else {
             // A cache hit still rewrites the row, so repeated calls always refresh the stored
             // sizes and checksum.
             updateBlock(lBlockID.longValue(), cachedFileSize, cachedOriginalFileSize, cachedCrc, shrinkCount, destId, chunkData);
          }
       }

       // The completed flag is updated only when a block id was found and the caller passed a
       // non-null update value; a null update leaves it untouched.
       if (lBlockID != null && update != null) {
          updateFileDataCompleted(lBlockID.longValue(), sharedBlock, update.booleanValue());
       }
       return lBlockID;
       
    } 




 
    private synchronized BlockInfo insertPlaceholderBlock() throws SQLException { 
       // The fixed job value 19700201000000L with sequence and chunk zero marks this as the
       // placeholder row; every size, crc and shrink count is zero and the block is flagged
       // encrypted and not shared.
       return insertBlock(19700201000000L, 0, 0, true, 0L, 0L, 0L, false, (byte) 0, null, null);
    }


    public long getChunkDedupeSize(boolean isOriginalDataSize) throws SQLException { 
       int iSql = (isOriginalDataSize ? BlockSql.GetChunkDedupeOriginalDataSizeWholeTable.ordinal() 
                                      : BlockSql.GetChunkDedupeDataSizeWholeTable.ordinal());

       StatementTemplate prepableStatement = statements[iSql];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       int columnNum = 1;
       try {
          ResultSet rs = pstmt.executeQuery();
          try { 
             if (rs.next()) { 
                return rs.getLong(1);
             }
          } finally { 
             rs.close();
          }
       }
       finally {
          preparedStatement.release(pstmt);
       }
       // A query that returns no row is reported as an error rather than a zero size.
       throw new SQLException("Cannot get chunk table's collective dedup size.");
    }  // end of getChunkDedupeSize


    public long getWholeFileDedupeSize(boolean isOriginalDataSize) throws SQLException { 
       int iSql = (isOriginalDataSize ? BlockSql.GetWholeFileDataDedupeOriginalDataSizeWholeTable.ordinal()
                                      : BlockSql.GetWholeFileDataDedupeDataSizeWholeTable.ordinal());

       StatementTemplate prepableStatement = statements[iSql];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       int columnNum = 1;
       try {
          ResultSet rs = pstmt.executeQuery();
          try { 
             if (rs.next()) { 
                return rs.getLong(1);
             }
          } finally { 
             rs.close();
          }
       }
       finally {
          preparedStatement.release(pstmt);
       }
       throw new SQLException("Cannot get chunk table's collective dedup size.");
    }  // end of getWholeFileDedupeSize


    public long getBlockCount() throws SQLException { 
       // This reads the statement named for total file size, and its error text says the same.
       StatementTemplate prepableStatement = statements[BlockSql.GetTotalBlockFileFileSizeTable.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       int columnNum = 1;
       try {
          ResultSet rs = pstmt.executeQuery();
          try { 
             if (rs.next()) { 
                return rs.getLong(1);
             }
          } finally { 
             rs.close();
          }
       }
       finally {
          preparedStatement.release(pstmt);
       }
       throw new SQLException("Cannot get block file table's total file size.");
    }

    public long getLastBlockSeq() throws SQLException { 
       // This reads the statement named for total original file size, and its error text says the
       // same.
       StatementTemplate prepableStatement = statements[BlockSql.GetTotalBlockFileOriginalFileSizeTable.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       int columnNum = 1;
       try {
          ResultSet rs = pstmt.executeQuery();
          try { 
             if (rs.next()) { 
                return rs.getLong(1);
             }
          } finally { 
             rs.close();
          }
       }
       finally {
          preparedStatement.release(pstmt);
       }
       throw new SQLException("Cannot get block file table's total original file size.");
    }


    @Override
    public long getRestoreSnapshotFileId(long jobId, long nonSnapshotId) throws SQLException { 
       // Zero or negative ids have no snapshot counterpart, so the query is skipped and -1
       // returned, the same value as when no row matches.
       if (nonSnapshotId <= 0L) { 
          return -1L;
       }
       StatementTemplate prepableStatement = statements[BlockSql.GetRestoreSnapshotFileID.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       int columnNum = 1;
       try {
          pstmt.setLong(columnNum++, jobId);
          pstmt.setLong(columnNum++, nonSnapshotId);
          ResultSet rs = pstmt.executeQuery();
          try { 
             if (rs.next()) { 
                return rs.getLong(1);
             }
          } finally { 
             rs.close();
          }
       }
       catch (SQLException ex) { 
          throw ex;
       }
       finally {
          preparedStatement.release(pstmt);
       }
       return -1L;
    }  // end of getRestoreSnapshotFileId

    
    private void createBackupJobTable2() { 
       try {
          StatementTemplate prepableStatement = statements[BlockSql.CreateBackupJobTable.ordinal()];
          SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
          PreparedStatement pstmt = preparedStatement.acquire(connection);

          try {
             pstmt.executeUpdate();
          } finally {
             preparedStatement.release(pstmt);
          }
       } catch (Throwable undeclared$) {
          // Any checked exception from the statement is rethrown unchecked, so this method
          // declares none.
          throw rethrow$(undeclared$);
       }

    }  // end of createBackupJobTable2

    
    private void createV2V3MigrateTable() { 
       try {
          StatementTemplate prepableStatement = statements[BlockSql.CreateV2V3MigrateTable.ordinal()];
          SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
          PreparedStatement pstmt = preparedStatement.acquire(connection);

          try {
             pstmt.executeUpdate();
          } finally {
             preparedStatement.release(pstmt);
          }
       } catch (Throwable undeclared$) {
          // Any checked exception from the statement is rethrown unchecked, so this method
          // declares none.
          throw rethrow$(undeclared$);
       }

    }  // end of createV2V3MigrateTable


    public synchronized BackupResultSet listFileBlocks(String path, long lBackupByJob, boolean includeDir, boolean includeFile, BlockFilter filter) throws SQLException { 

       final long backupByJob = lBackupByJob;

       ArrayList subList = new ArrayList(2);

       if (includeDir) { 
          // Both bounds share type 0 and the same path, so only the backup job value varies, from
          // Long.MIN_VALUE up to backupByJob inclusive of everything at or before that job.
          BackupResultSet dirs = queryDirItems(new BackupDatabaseFileKey(-1L, (byte) 0, path, Long.MIN_VALUE),
                                               new BackupDatabaseFileKey(-1L, (byte) 0, path, backupByJob),
                                               true,
                                               filter);
          subList.add(dirs);
       }
       if (includeFile) { 
                                               
          // Type 1 at the lower bound and 127 at the upper bound select all file object types for
          // this exact path, up to the given backup job.
          BackupResultSet files = queryFileItems(new BackupDatabaseFileKey(-1L, (byte) 1, path, Long.MIN_VALUE),
                                                 new BackupDatabaseFileKey(-1L, (byte) 127, path, backupByJob),
                                                 true,
                                                 filter);
          subList.add(files);
       }

       // The result merges the directory range first and the file range second; when both flags
       // are false the list is empty.
       BackupRangeList result = new BackupRangeList(subList, dbName);

       return result;

    }  // end of listFileBlocks


    
    public synchronized BackupResultSet listFileBlocksUnderPath(String path, long lBackupByJob, boolean includeDir, boolean includeFile, BlockFilter filter) throws SQLException { 

       String p = path;
       String dirSeparator = "\\";
       // An empty path keeps the backslash separator and gets no trailing separator, so the range
       // then spans every path from "\0" upward.
       if (p.length() > 0) { 
          dirSeparator = com.ixdaria.afc.util.PathUtils.getSeparator(p);
          // The separator is appended only when missing, so "a\b" and "a\b\" produce the same
          // prefix "a\b\" and the same key range.
          if (!p.endsWith(dirSeparator)) { 
             p += dirSeparator;
          }
       }

       ArrayList subList = new ArrayList(2);

       // key range from just after the directory prefix up to the highest possible path under it
       if (includeDir) { 
          // The lower bound appends a NUL so the range starts just past the directory itself; the
          // upper bound appends a run of U+FFFF so every path that begins with the prefix sorts
          // below it, for names up to that many characters deep of top code units.
          BackupResultSet dirs = queryDirItems(new BackupDatabaseFileKey(-1L, (byte) 0, p + "\0", Long.MIN_VALUE),
                                              new BackupDatabaseFileKey(-1L, (byte) 0, p + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", lBackupByJob),
                                               true,
                                               filter);
          subList.add(dirs);
       }
       if (includeFile) { 
                                               
          // Files use type bytes 1 through 127 while directories use only 0, so this range covers
          // every non-directory object type under the prefix.
          BackupResultSet files = queryFileItems(new BackupDatabaseFileKey(-1L, (byte) 1, p + "\0", Long.MIN_VALUE),
                                                 new BackupDatabaseFileKey(-1L, (byte) 127, p + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", lBackupByJob),
                                                 true,
                                                 filter);
          subList.add(files);
       }

       // Unlike listFileBlocks, the second argument here is the detected separator rather than
       // dbName.
       BackupRangeList result = new BackupRangeList(subList, dirSeparator);

       return result;

    }  // end of listFileBlocksUnderPath


    
    public void deleteChunk(long chunkId, ChunkDeleteHandler callback) throws SQLException {
       // A negative chunk id is ignored silently.
       if (chunkId < 0L) { 
          return;
       }

       // With a callback the delete statement must return the deleted row, so a different
       // statement is chosen and run with executeQuery instead of executeUpdate.
       int iSql = (callback != null ? BlockSql.DeleteChunkWithResult
                                    : BlockSql.DeleteChunk).ordinal();
       StatementTemplate prepableStatement = statements[iSql];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       int columnNum = 1;
       try { 
          pstmt.setLong(columnNum++, chunkId);
          if (callback == null) { 
             pstmt.executeUpdate();
             markModified();
             return;
          }
          else { 
             // When the callback asks for a check, a chunk that cannot be found or is still in use
             // is left in place and the callback is never told.
             if(callback.shouldCheckChunk()) { 
                BlockFileInfo chunk = getChunkByChunkID(chunkId, false, null, "", true);

                if(chunk == null || chunk.isInUse()) { 
                   return;
                }
             }

             try { 
                ResultSet rs = pstmt.executeQuery();
                try { 
                   if (rs.next()) { 
                      long id = rs.getLong(1);
                      // The callback is told before the owning block is deleted; column 1 is the
                      // block id passed to deleteBlock, and columns 2 and 3 are passed straight to
                      // the callback.
                      callback.onChunkDeleted(chunkId, rs.getLong(2), rs.getInt(3));
                      deleteBlock(id, callback);
                   }
                }
                finally { 
                   rs.close();
                } 
             } catch(java.sql.SQLException ex) { 
                callback.onError(ex, chunkId);
             }
          }
       }
       finally { 
          preparedStatement.release(pstmt);
       }
    }  // end of deleteChunk


    public BackupResultSet getBackupFileInLaterSnapshot(BackupFile newFile) throws SQLException { 
       

       StatementTemplate prepableStatement = statements[BlockSql.GetBackupFileInLaterSnapshot.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       ResultSet rs = null;
       int columnNum = 1;
       try {
          pstmt.setString(columnNum++, newFile.getParentPath());
          pstmt.setString(columnNum++, newFile.getName());
          pstmt.setLong(columnNum++, newFile.getBackupTime());
          rs = pstmt.executeQuery();
          // On success the result set, statement and template are handed to BackupResultSet, which
          // then owns them; they are released here only if an exception is thrown.
          BackupResultSet result = new BackupResultSet(dbName, rs, pstmt, false, preparedStatement, this);
          return result;
       } catch (SQLException e) { 
          if (rs != null) { 
             rs.close(); 
          }
          preparedStatement.release(pstmt);
          throw e;
       }
    }  // end of getBackupFileInLaterSnapshot


    private synchronized void rebuildInsertBlockFile(ResultSet rs) throws SQLException { 

       StatementTemplate prepableStatement = statements[BlockSql.RebuildInsertBlockFile.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       try { 
          // copyRow may return a different statement, and that returned one is what gets released.
          pstmt = BlockFileColumn.copyRow(pstmt, rs);
          pstmt.executeUpdate();
          markModified();
       } finally { 
          preparedStatement.release(pstmt);
       }

    }  // end of rebuildInsertBlockFile

   
    private synchronized void rebuildInsertChunk(ResultSet rs) throws SQLException { 
       
       StatementTemplate prepableStatement = statements[BlockSql.RebuildInsertChunk.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       try { 
          pstmt = ChunkColumn.copyRow(pstmt, rs);
          pstmt.executeUpdate();
          markModified();
       } finally { 
          preparedStatement.release(pstmt);
       }
    }  // end of rebuildInsertChunk


    private synchronized void rebuildInsertFileChunkMap(ResultSet rs) throws SQLException { 

       StatementTemplate prepableStatement = statements[BlockSql.RebuildInsertFileChunkMap.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       try { 
          pstmt = FileChunkMapColumn.copyRow(pstmt, rs);
          pstmt.executeUpdate();
          markModified();
       } finally { 
          preparedStatement.release(pstmt);
       }
        

    }  // end of rebuildInsertFileChunkMap


    private synchronized void rebuildInsertWholeFileData(ResultSet rs) throws SQLException { 

       StatementTemplate prepableStatement = statements[BlockSql.RebuildInsertWholeFileData.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       try { 
          pstmt = WholeFileDataColumn.copyRow(pstmt, rs);
          pstmt.executeUpdate();
          markModified();
       } finally { 
          preparedStatement.release(pstmt);
       }

    }  // end of rebuildInsertWholeFileData

    
    private void recoverBlockFile(BlockDB backupdb, BackupSession backupSession) throws SQLException { 
       String table = "blockFile";
       long counter = 0L;
       long totalRows = -1L;
       try { 
          // A failure to read the table size is ignored and the total stays -1, which is passed on
          // to the progress reports.
          totalRows = this.getTableSize(table);
       } catch(Throwable _t) { 
       }
       // The initial report uses -1 as the counter to mark the start of this table.
       recordProgress(table, -1L, totalRows, backupSession, true);

       StatementTemplate prepableStatement = statements[BlockSql.RebuildRecoverBlockFile.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       try { 
          ResultSet rs = pstmt.executeQuery();
          try { 
             while (rs.next()) { 
                try { 
                   // Rows are read from this database and written into backupdb, so a failed row
                   // is logged and skipped while the copy continues with the next one.
                   backupdb.rebuildInsertBlockFile(rs);
                   if (rebuildDebug) { 

                      backupSession.log("Insert blockFile, id = " + rs.getInt(BlockFileColumn.ID.getColumn()) +
                               ",backupByJob = " + rs.getLong(BlockFileColumn.BACKUP_BY_JOB.getColumn()) +
                               ",blockSeq = " + rs.getInt(BlockFileColumn.BLOCK_SEQ.getColumn()) +
                               ",chunkNo = " + rs.getInt(BlockFileColumn.CHUNK_NO.getColumn()) +
                               ",blockEncrypt = " + rs.getBoolean(BlockFileColumn.BLOCK_ENCRYPT.getColumn()) +
                               ",destId = " + rs.getLong(BlockFileColumn.DEST_ID.getColumn()) +
                               ",fileSize = " + rs.getInt(BlockFileColumn.FILE_SIZE.getColumn()) +
                               ",originalFileSize = " + rs.getInt(BlockFileColumn.ORIGINAL_FILE_SIZE.getColumn()) +
                               ",sharedBlock = " + rs.getBoolean(BlockFileColumn.SHARED_BLOCK.getColumn()) +
                               ",shrinkCount = " +rs.getByte(BlockFileColumn.SHRINK_COUNT.getColumn()) + 
                               ",crc = " + rs.getObject(BlockFileColumn.CRC.getColumn()) + 
                               ",sValicationChecksum = " + rs.getObject(BlockFileColumn.VALIDATION_CHECKSUM.getColumn()));
                   }
                   // The mask 0x1FFFF makes progress report once every 131072 rows, for example at
                   // rows 131072 and 262144.
                   if ((++counter & 0x1FFFFL) == 0L) { 
                      recordThrottled(table, counter, totalRows, backupSession);
                   }
                }
                catch(Throwable th) { 
                   backupSession.log("[BlockDB.recoverBlockFile]" + 
                               " Fail to insert: id = " + rs.getInt(BlockFileColumn.ID.getColumn()) +
                               ",backupByJob = " + rs.getLong(BlockFileColumn.BACKUP_BY_JOB.getColumn()) +
                               ",blockSeq = " + rs.getInt(BlockFileColumn.BLOCK_SEQ.getColumn()) +
                               ",chunkNo = " + rs.getInt(BlockFileColumn.CHUNK_NO.getColumn()) +
                               ",blockEncrypt = " + rs.getBoolean(BlockFileColumn.BLOCK_ENCRYPT.getColumn()) +
                               ",destId = " + rs.getLong(BlockFileColumn.DEST_ID.getColumn()) +
                               ",fileSize = " + rs.getInt(BlockFileColumn.FILE_SIZE.getColumn()) +
                               ",originalFileSize = " + rs.getInt(BlockFileColumn.ORIGINAL_FILE_SIZE.getColumn()) +
                               ",sharedBlock = " + rs.getBoolean(BlockFileColumn.SHARED_BLOCK.getColumn()) +
                               ",shrinkCount = " +rs.getByte(BlockFileColumn.SHRINK_COUNT.getColumn()) +
                               ",crc = " + rs.getObject(BlockFileColumn.CRC.getColumn()) + 
                               ",sValicationChecksum = " + rs.getObject(BlockFileColumn.VALIDATION_CHECKSUM.getColumn()) + 
                               " to blockFile table. Reason = " + th.getMessage());
                }
             } 
          } catch (Throwable th) { 
             backupSession.log("[BlockDB.recoverBlockFile]" + 
                          " Fail to list blockFile table. Reason = " + th.getMessage());
          } finally {
             rs.close();
          }
       }
       finally {
          preparedStatement.release(pstmt);
          // The final progress report runs even after a failure, with the number of rows copied so
          // far.
          recordProgress(table, counter, totalRows, backupSession, true);
       }
    }  // end of recoverBlockFile


    private void recoverChunk(BlockDB backupdb, BackupSession backupSession) throws SQLException { 
       String table = "chunk";
       long counter = 0L;
       long totalRows = -1L;
       try { 
          totalRows = this.getTableSize(table);
       } catch(Throwable _t) { 
       }
       recordProgress(table, -1L, totalRows, backupSession, true);

       StatementTemplate prepableStatement = statements[BlockSql.RebuildRecoverChunk.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       try { 
          ResultSet rs = pstmt.executeQuery();
          try { 
             while (rs.next()) { 
                try { 
                   backupdb.rebuildInsertChunk(rs);
                   if (rebuildDebug) { 
                      backupSession.log("Insert chunk, id = " + rs.getInt(ChunkColumn.ID.getColumn()) +
                               ",offset = " + rs.getInt(ChunkColumn.OFFSET.getColumn()) +
                               ",length = " + rs.getInt(ChunkColumn.LENGTH.getColumn()) +
                               ",originalLength = " + rs.getInt(ChunkColumn.ORIGINAL_LENGTH.getColumn()) +
                               ",crypto = " + rs.getLong(ChunkColumn.CRYPTO.getColumn()) +
                               ",type = " + rs.getInt(ChunkColumn.TYPE.getColumn()) +
                               ",rawChecksum = " + rs.getByte(ChunkColumn.RAW_CHECKSUM.getColumn()) + 
                               ",rawChecksumType = " + rs.getInt(ChunkColumn.RAW_CHECKSUM_TYPE.getColumn()) + 
                               ",checksum = " + rs.getByte(ChunkColumn.CHECKSUM.getColumn()) + 
                               ",checksumType = " + rs.getInt(ChunkColumn.CHECKSUM_TYPE.getColumn()) +
                               ",completed = " + rs.getInt(ChunkColumn.COMPLETED.getColumn()) + 
                               ",blockId = " + rs.getLong(ChunkColumn.BLOCK_ID.getColumn()) +
                               ", restoreDrillStatus = " + rs.getInt(ChunkColumn.RESTORE_DRILL_STATUS.getColumn()) + 
                               ", restoreDrillStatus = " + rs.getInt(ChunkColumn.RESTORE_DRILL_STATUS_REASON.getColumn()) +
                               ", restoreDrillStatus = " + rs.getLong(ChunkColumn.RESTORE_DRILL_JOB.getColumn()));
                   }
                   // Progress is reported every 131072 copied chunk rows, the same interval as the
                   // block file copy.
                   if ((++counter & 0x1FFFFL) == 0L) { 
                      recordThrottled(table, counter, totalRows, backupSession);
                   }
                }
                catch(Throwable th) { 
                   backupSession.log("[BlockDB.recoverChunk]" + 
                               " Fail to insert: id = " + rs.getInt(ChunkColumn.ID.getColumn()) +
                               ",offset = " + rs.getInt(ChunkColumn.OFFSET.getColumn()) +
                               ",length = " + rs.getInt(ChunkColumn.LENGTH.getColumn()) +
                               ",originalLength = " + rs.getInt(ChunkColumn.ORIGINAL_LENGTH.getColumn()) +
                               ",crypto = " + rs.getLong(ChunkColumn.CRYPTO.getColumn()) +
                               ",type = " + rs.getInt(ChunkColumn.TYPE.getColumn()) +
                               ",rawChecksum = " + rs.getByte(ChunkColumn.RAW_CHECKSUM.getColumn()) + 
                               ",rawChecksumType = " + rs.getInt(ChunkColumn.RAW_CHECKSUM_TYPE.getColumn()) + 
                               ",checksum = " + rs.getByte(ChunkColumn.CHECKSUM.getColumn()) + 
                               ",checksumType = " + rs.getInt(ChunkColumn.CHECKSUM_TYPE.getColumn()) +
                               ",completed = " + rs.getInt(ChunkColumn.COMPLETED.getColumn()) + 
                               ",blockId = " + rs.getLong(ChunkColumn.BLOCK_ID.getColumn()) + 
                               "restoreDrillStatus = " + rs.getInt(ChunkColumn.RESTORE_DRILL_STATUS.getColumn()) +
                               ", restoreDrillStatus = " + rs.getInt(ChunkColumn.RESTORE_DRILL_STATUS_REASON.getColumn()) +
                               ", restoreDrillStatus = " + rs.getLong(ChunkColumn.RESTORE_DRILL_JOB.getColumn()) +
                               " to chunk table. Reason = " + th.getMessage());
                }
             } 
          } catch (Throwable th) { 
             backupSession.log("[BlockDB.recoverChunk]" + 
                          " Fail to list chunk table. Reason = " + th.getMessage());
          } finally {
             rs.close();
          }
       }
       finally {
          preparedStatement.release(pstmt);
          recordProgress(table, counter, totalRows, backupSession, true);
       }
    }  // end of recoverChunk


    private void recoverFileChunkMap(BlockDB backupdb, BackupSession backupSession) throws SQLException { 
       String table = "fileChunkMap";
       long counter = 0L;
       long totalRows = -1L;
       try { 
          totalRows = this.getTableSize(table);
       } catch(Throwable _t) { 
       }
       recordProgress(table, -1L, totalRows, backupSession, true);

       StatementTemplate prepableStatement = statements[BlockSql.RebuildRecoverFileChunkMap.ordinal()];
       SqlStatement preparedStatement = prepableStatement.prepare(new Object[0]);
       PreparedStatement pstmt = preparedStatement.acquire(connection);
       try { 
          ResultSet rs = pstmt.executeQuery();
          try { 
             while (rs.next()) { 
                try { 
                   backupdb.rebuildInsertFileChunkMap(rs);
                   if (rebuildDebug) { 
                      backupSession.log("Insert fileChunkMap, fileChunkNum = " + rs.getInt(FileChunkMapColumn.FILE_CHUNK_NUM.getColumn()) +
                               ",subChunkSeq = " + rs.getInt(FileChunkMapColumn.SUB_CHUNK_SEQ.getColumn()) +
                               ",fileId = " + rs.getInt(FileChunkMapColumn.FILE_ID.getColumn()) +
                               ",chunkId = " + rs.getInt(FileChunkMapColumn.CHUNK_ID.getColumn()) +
                               ",offset = " + rs.getLong(FileChunkMapColumn.OFFSET.getColumn()));
                   }
                   // Progress is reported every 131072 copied mapping rows, the same interval as
                   // the other recovery copies.
                   if ((++counter & 0x1FFFFL) == 0L) { 
                      recordThrottled(table, counter, totalRows, backupSession);
                   }
                }
                catch(Throwable th) { 
                   backupSession.log("[BlockDB.recoverFileChunkMap]" + 
                               " Fail to insert: fileChunkNum = " + rs.getInt(FileChunkMapColumn.FILE_CHUNK_NUM.getColumn()) +
                               ",subChunkSeq = " + rs.getInt(FileChunkMapColumn.SUB_CHUNK_SEQ.getColumn()) +
                               ",fileId = " + rs.getInt(FileChunkMapColumn.FILE_ID.getColumn()) +
                               ",chunkId = " + rs.getInt(FileChunkMapColumn.CHUNK_ID.getColumn()) +
                               ",offset = " + rs.getLong(FileChunkMapColumn.OFFSET.getColumn()) + 
                               " to fileChunkMap table. Reason = " + th.getMessage());
                }
             } 
          } catch (Throwable th) { 
             backupSession.log("[BlockDB.recoverFileChunkMap]" + 
                          " Fail to list fileChunkMap table. Reason = " + th.getMessage());
          } finally {
             rs.close();
          }
       }
       finally {
          preparedStatement.release(pstmt);
          recordProgress(table, counter, totalRows, backupSession, true);
       }
    }  // end of recoverFileChunkMap

}
