package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * SQLite-backed BlockDB.
 */
public class BlockDB2 extends SQLiteDB implements DbResource, DbListener {

   /**
    * This is read once when the class loads, so changing the property takes effect only after a
    * restart.
    */
   private static final boolean debugRebuild = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));

   /**
    * Whether missing jobs are fixed when the index is opened.
    */
   public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

   public static Map instances = new HashMap();
   public static Map cache = new HashMap();

   static final String selectPermissionSql = "SELECT " + PermissionColumn.getColumns() + " FROM permission";

   /**
    * Parameters bind in the order listed, with the file id last for the WHERE clause.
    */
   static final String fileUpdateLocationSql = "UPDATE file SET parent_id = ? , backup_in_job = ? , canonical_path = ? , name = ? , exist_after = ? " + " WHERE " + FileColumns.ID
         + " = ? ";

   // ---------------------------------------------------------------------
   // BackupJob INSERT
   // ---------------------------------------------------------------------

   private static final String[] backupJobColumns = new String[] {
           "backup_by_job",
           "max_block_seq",
           "deleted_by_job",
           "backup_job_type",
           "product_type",
           "client_ver",
           };

   /**
    * The placeholder count follows backupJobColumns.length, so any binding code must set values in
    * the same order as that array.
    */
   static final String backupJobInsertColumnsSql = "INSERT INTO backupJob (" + StringUtil.join((Object[]) backupJobColumns, ",") + ") VALUES(" + placeholders(backupJobColumns.length)
         + ")";

   // ---------------------------------------------------------------------
   // Recycle bin full row + destination-id aware variants.
   // ---------------------------------------------------------------------

   public static final String selectRecycleBinByPathSql = "SELECT " + RecycleBinColumn.getColumns()
         + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

   /**
    * Descending path order puts a path that extends another as a prefix ahead of it, so deeper
    * entries come before their parents.
    */
   public static final String selectRecycleBinBeforeSql = "SELECT " + RecycleBinColumn.getColumns()
           + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";

   /**
    * Delay days are turned into milliseconds at 86400000 per day. For example, a row deleted at
    * time T with a 30-day delay qualifies once the bound reaches T + 2,592,000,000.
    */
   public static final String selectRecycleBinExpiredSql = "SELECT " + RecycleBinColumn.getColumns()
         + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time + (delete_delay_day_when_recycle_bin_disabled * 86400000) <= ? ORDER BY parent_path DESC";

   /**
    * The ordinal of ItemKind.FILE is fixed into the SQL text, so reordering that enum changes
    * which rows are counted.
    */
   public static final String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = "
      + ItemKind.FILE.ordinal();

   /**
    * Join {@code file -> fileChunkMap -> chunk -> blockFile} and project {@code m.chunk_id}, filtered on
    * {@code blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?}.
    */
   public static final String selectChunkIdsByBlockSql =
         buildFileSelectSql(new String[] {"m.chunk_id"})
               + " INNER JOIN fileChunkMap m ON m.file_id = file.id"
               + " INNER JOIN chunk c ON c.id = m.chunk_id"
               + " INNER JOIN blockFile blk ON blk.id = c.block_id"
               + " WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

   private final StatementPool[] statements;
   /**
    * At most 100 block ids are kept; a miss only costs a database lookup.
    */
   private final Cache blockIdCache = new BoundedCache(100);
   private String basePath2 = null;
   public String autoIndexName = "sqlite_autoindex_dir_1";
   private boolean closed = false;
   private long counter = 0L;
   private boolean marked = false;
   private static final String label;

   private synchronized void updateBlock(final long blockId, final long size, final long originalSize, final long sharedSize, final byte shrinkCount, final Long crc, final String checksum) throws SQLException {
      PooledStatement pooled = this.statements[StatementId.UpdateBlock.ordinal()].acquire(new Object[0]);
      final PreparedStatement stmt = pooled.prepare(this.connection);
      try {
         int   idx = 1;
         stmt.setLong(idx++, size);
         stmt.setLong(idx++, originalSize);
         stmt.setLong(idx++, sharedSize);
         stmt.setByte(idx++, shrinkCount);
         // Both branches advance idx, so a null crc or checksum still keeps blockId in the last
         // parameter slot.
         if (crc != null) {
            stmt.setLong(idx++, crc.longValue());
         } else {
            stmt.setNull(idx++, 2);
         }
         if (checksum != null) {
            stmt.setString(idx++, checksum);
         } else {
            stmt.setNull(idx++, 4);
         }
         stmt.setLong(idx++, blockId);
         stmt.executeUpdate();
         this.commitIfDue();
      } finally {
         pooled.release(stmt);
      }
   }

   /**
    * Empty chunks all get a placeholder block. Other chunks always insert a new row with no crc
    * and no checksum, and no lookup is done first.
    */
   private synchronized Block2 getBlockFileRecord(final FileChunk chunk) throws SQLException {
      if (true == chunk.isEmpty()) {
         return this.insertEmptyBlock();
      }
      return this.insertBlock(chunk.getBackupByJob(), chunk.getBlockSeq(), chunk.getChunkNo(), chunk.isBlockEncrypt(), chunk.getFileSize(), chunk.getOriginalFileSize(), chunk.getDestId(), chunk.isSharedBlock(), chunk.getShrinkCount(), null, null);
   }

   private synchronized Block2 insertBlock(final long backupByJob, final int blockSeq, final int chunkNo, final boolean blockEncrypt, final long fileSize, final long originalFileSize, final long destId, final boolean sharedBlock, final byte shrinkCount, final Long crc, final String validationChecksum) throws SQLException {
      final PooledStatement pooled = this.statements[StatementId.InsertBlock.ordinal()].acquire(new Object[0]);
      PreparedStatement preparedStatement = pooled.prepare(this.connection);
      try {
         int idx = 1;
         preparedStatement.setLong(idx++, backupByJob);
         preparedStatement.setInt(idx++, blockSeq);
         preparedStatement.setInt(idx++, chunkNo);
         preparedStatement.setBoolean(idx++, blockEncrypt);
         preparedStatement.setLong(idx++, fileSize);
         preparedStatement.setLong(idx++, originalFileSize);
         preparedStatement.setLong(idx++, destId);
         preparedStatement.setBoolean(idx++, sharedBlock);
         preparedStatement.setByte(idx++, shrinkCount);
         // Both branches advance idx, so the parameter count stays fixed whether crc and checksum
         // are null or not.
         if (crc != null) {
            preparedStatement.setLong(idx++, crc.longValue());
         } else {
            preparedStatement.setNull(idx++, 2);
         }
         if (validationChecksum != null) {
            preparedStatement.setString(idx++, validationChecksum);
         } else {
            preparedStatement.setNull(idx++, 4);
         }
         preparedStatement.executeUpdate();
         // The new row's id is taken from the generated keys; a commit is only considered after
         // that id is read.
         final ResultSet generatedKeys = preparedStatement.getGeneratedKeys();
         try {
            if (generatedKeys.next()) {
               final long id = generatedKeys.getLong(1);
               this.commitIfDue();
               return new Block2(id, backupByJob, blockSeq, chunkNo, blockEncrypt, fileSize, originalFileSize, destId, sharedBlock, shrinkCount);
            }
         } finally {
            generatedKeys.close();
         }
      } finally {
         pooled.release(preparedStatement);
      }
      // This is reached only when the insert produced no generated key.
      throw new SQLException("[BlockDB.insertBlock] Cannot insert Block File. lBackupByJob: " + backupByJob + " iBlockSeq: " + blockSeq + " iChunkNo: " + chunkNo);
   }

   public synchronized long findOrInsertBlock(final long backupByJob, final int blockSeq, final int chunkNo, final boolean blockEncrypt, final long fileSize, final long originalFileSize, final long destId, final boolean sharedBlock, final byte shrinkCount, final Long crc, final String validationChecksum, final Boolean markShared) throws SQLException {
      final String blockKey = FileChunk.buildKey(backupByJob, blockSeq, chunkNo);
      Long blockId = null;
      // The cache lock sits inside the instance lock, so lookup, insert and cache fill happen as
      // one step; a block is cached only once it has a positive id.
      synchronized (this.blockIdCache) {
         blockId = (Long) this.blockIdCache.get(blockKey);
         if (blockId == null) {
            Block2 block = this.findBlock(backupByJob, blockSeq, chunkNo);
            // An id of zero or less means no row exists for this job, sequence and chunk number,
            // so a new row is inserted; otherwise the existing row's sizes, crc and checksum are
            // overwritten.
            if (block.id <= 0L) {
               block = this.insertBlock(backupByJob, blockSeq, chunkNo, blockEncrypt, fileSize, originalFileSize, destId, sharedBlock, shrinkCount, crc, validationChecksum);
            } else {
               this.updateBlock(block.id, fileSize, originalFileSize, destId, shrinkCount, crc, validationChecksum);
            }
            if (block.id > 0L) {
               this.blockIdCache.put(block.key, Long.valueOf(block.id));
               blockId = block.id;
            }
         } else {
            // A cache hit skips the lookup but still writes the new sizes, crc and checksum to the
            // stored row.
            this.updateBlock(blockId, fileSize, originalFileSize, destId, shrinkCount, crc, validationChecksum);
         }
      }
      // A null markShared leaves the shared flag as it is; only a non-null value triggers the
      // extra update.
      if (blockId != null && markShared != null) {
         this.updateBlockShared(blockId, sharedBlock, markShared);
      }
      return blockId;
   }

   private synchronized Block2 insertEmptyBlock() throws SQLException {
      // Every call inserts a new row with this fixed job value, zero sizes and the encrypt flag
      // set; no existing row is reused.
      return this.insertBlock(19700201000000L, 0, 0, true, 0L, 0L, 0L, false, (byte) 0, null, null);
   }

   public long getChunkDedupeDataSize(final boolean original) throws SQLException {
      // The flag selects the original-size statement. An exception is thrown only when the query
      // returns no row.
      final int statementId = original ? StatementId.GetChunkDedupeOriginalDataSizeWholeTable.ordinal() : StatementId.GetChunkDedupeDataSizeWholeTable.ordinal();
      PooledStatement pooled = this.statements[statementId].acquire(new Object[0]);
      PreparedStatement preparedStatement = pooled.prepare(this.connection);
      try {
         int idx = 1;
         final ResultSet resultSet = preparedStatement.executeQuery();
         try {
            if (resultSet.next()) {
               return resultSet.getLong(1);
            }
         } finally {
            resultSet.close();
         }
      } finally {
         pooled.release(preparedStatement);
      }
      throw new SQLException("Cannot get chunk table's collective dedup size.");
   }

   public long getWholeFileDedupeDataSize(final boolean original) throws SQLException {
      final int statementId = original ? StatementId.GetWholeFileDataDedupeOriginalDataSizeWholeTable.ordinal() : StatementId.GetWholeFileDataDedupeDataSizeWholeTable.ordinal();
      PooledStatement pooled = this.statements[statementId].acquire(new Object[0]);
      PreparedStatement preparedStatement = pooled.prepare(this.connection);
      try {
         int idx = 1;
         final ResultSet resultSet = preparedStatement.executeQuery();
         try {
            if (resultSet.next()) {
               return resultSet.getLong(1);
            }
         } finally {
            resultSet.close();
         }
      } finally {
         pooled.release(preparedStatement);
      }
      throw new SQLException("Cannot get chunk table's collective dedup size.");
   }

   public long getTotalBlockFileSize() throws SQLException {
      PooledStatement pooled = this.statements[StatementId.GetTotalBlockFileFileSizeTable.ordinal()].acquire(new Object[0]);
      PreparedStatement preparedStatement = pooled.prepare(this.connection);
      try {
         int idx = 1;
         final ResultSet resultSet = preparedStatement.executeQuery();
         try {
            if (resultSet.next()) {
               return resultSet.getLong(1);
            }
         } finally {
            resultSet.close();
         }
      } finally {
         pooled.release(preparedStatement);
      }
      throw new SQLException("Cannot get block file table's total file size.");
   }

   public long getTotalBlockFileOriginalSize() throws SQLException {
      PooledStatement pooled = this.statements[StatementId.GetTotalBlockFileOriginalFileSizeTable.ordinal()].acquire(new Object[0]);
      PreparedStatement preparedStatement = pooled.prepare(this.connection);
      try {
         int idx = 1;
         final ResultSet resultSet = preparedStatement.executeQuery();
         try {
            if (resultSet.next()) {
               return resultSet.getLong(1);
            }
         } finally {
            resultSet.close();
         }
      } finally {
         pooled.release(preparedStatement);
      }
      throw new SQLException("Cannot get block file table's total original file size.");
   }

   @Override
   public long getRestoreSnapshotFileId(final long cBid, final long clientJobId) throws SQLException {
      // A job id of zero or less returns -1 with no query; -1 is also returned when no row
      // matches.
      if (clientJobId <= 0L)
         return -1L;
      PooledStatement pooled = this.statements[StatementId.GetRestoreSnapshotFileID.ordinal()].acquire(new Object[0]);
      PreparedStatement statement = pooled.prepare(this.connection);
      try {
         int idx = 1;
         statement.setLong(idx++, cBid);
         statement.setLong(idx++, clientJobId);
         ResultSet rs = statement.executeQuery();
         try {
            if (rs.next()) {
               return rs.getLong(1);
            }
         } finally {
            rs.close();
         }
      } catch (SQLException e) {
         throw e;
      } finally {
         pooled.release(statement);
      }
      return -1L;
   }

   private void createBackupJobTable2() {
      try {
         PooledStatement pooled = this.statements[StatementId.CreateBackupJobTable.ordinal()].acquire(new Object[0]);
         PreparedStatement statement = pooled.prepare(this.connection);
         try {
            statement.executeUpdate();
         } finally {
            pooled.release(statement);
         }
      } catch (Throwable t) {
         // Every failure, including SQLException, goes through rethrow, so the method declares no
         // checked exceptions.
         throw rethrow(t);
      }
   }

   private void createV2V3MigrateTable() {
      try {
         PooledStatement pooled = this.statements[StatementId.CreateV2V3MigrateTable.ordinal()].acquire(new Object[0]);
         PreparedStatement statement = pooled.prepare(this.connection);
         try {
            statement.executeUpdate();
         } finally {
            pooled.release(statement);
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public synchronized DatabaseBackupFileIterator listFilesInDirectory(final String dirCanonicalPath, final long endJob, final boolean checkDir, final boolean checkFile, final DbOptions directoryCheckWaitDate) throws SQLException {
      final long beforeJob = endJob;
      final ArrayList items = new ArrayList(2);
      if (checkDir) {
         // Directories use type byte 0 at both ends. Files span 1 through Byte.MAX_VALUE, so every
         // non-directory type is included. Jobs run from Long.MIN_VALUE to endJob.
         items.add(this.getDirItems(new DatabaseBackupFileKey(-1L, (byte) 0, dirCanonicalPath, Long.MIN_VALUE), new DatabaseBackupFileKey(-1L, (byte) 0, dirCanonicalPath, beforeJob), true, directoryCheckWaitDate));
      }
      if (checkFile) {
         items.add(this.getFileItems(new DatabaseBackupFileKey(-1L, (byte) 1, dirCanonicalPath, Long.MIN_VALUE), new DatabaseBackupFileKey(-1L, Byte.MAX_VALUE, dirCanonicalPath, beforeJob), true, directoryCheckWaitDate));
      }
      return new CompositeResultSet(items, this.basePath2);
   }

   public synchronized DatabaseBackupFileIterator listFilesByJob(final long jobId, final String dirCanonicalPath, final DbOptions AMReturnResultParam) throws SQLException {
      final long beforeJob = jobId;
      final ArrayList items = new ArrayList(2);
      items.add(this.queryItemDirs(new DatabaseBackupFileKey((byte) 0, dirCanonicalPath, -1L, Long.MIN_VALUE), new DatabaseBackupFileKey((byte) 0, dirCanonicalPath, -1L, beforeJob), true, true, AMReturnResultParam));
      return new CompositeResultSet(items, this.basePath2);
   }

   public synchronized DatabaseBackupFileIterator listFilesUnderPath(final String dirCanonicalPath, final long onRead, final boolean directoryCheckWaitDate, final boolean incrementLong, final DbOptions guessErrorLocation) throws SQLException {
      String path = dirCanonicalPath;
      String firstIndex = "\\";
      // An empty path is left empty, so the range starts at "\0" and spans every stored path.
      if (path.length() > 0) {
         firstIndex = FileUtil.toSeparatorString(path);
         // The trailing separator makes the range match only entries inside the directory. For
         // example, "C:\data" becomes "C:\data\", so "C:\database" falls outside.
         if (!path.endsWith(firstIndex)) {
            path = String.valueOf(path) + firstIndex;
         }
      }
      final ArrayList items = new ArrayList(2);
      if (directoryCheckWaitDate) {
         items.add(this.getDirItems(new DatabaseBackupFileKey(-1L, (byte) 0, String.valueOf(path) + "\0", Long.MIN_VALUE), new DatabaseBackupFileKey(-1L, (byte) 0, String.valueOf(path) + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", onRead), true,
                  guessErrorLocation));
      }
      if (incrementLong) {
         items.add(this.getFileItems(new DatabaseBackupFileKey(-1L, (byte) 1, String.valueOf(path) + "\0", Long.MIN_VALUE), new DatabaseBackupFileKey(-1L, Byte.MAX_VALUE, String.valueOf(path) + "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", onRead), true, guessErrorLocation));
      }
      return new CompositeResultSet(items, firstIndex);
   }

   public void deleteChunkWithResult(final long chunkId, final ChunkIdListener listener) throws SQLException {
      // Negative ids are ignored; zero goes on to the delete.
      if (chunkId < 0L) {
         return;
      }
      // With a listener, the statement variant that returns the deleted row's block data is used;
      // without one, a plain update is run and committed when due.
      final int stmtId = (listener != null) ? StatementId.DeleteChunkWithResult.ordinal() : StatementId.DeleteChunk.ordinal();
      PooledStatement pooled = this.statements[stmtId].acquire(new Object[0]);
      PreparedStatement preparedStatement = pooled.prepare(this.connection);
      try {
         int idx = 1;
         preparedStatement.setLong(idx++, chunkId);
         if (listener == null) {
            preparedStatement.executeUpdate();
            this.commitIfDue();
            return;
         }
         // When the listener asks for a check, a chunk that is missing or still in use is left
         // alone and no callback fires.
         if (listener.checkBeforeDelete()) {
            final ChunkBlock chunkHash = this.getChunkByChunkID(chunkId, false, null, "", true);
            if (chunkHash == null || true == chunkHash.isInUse()) {
               return;
            }
         }
         try {
            final ResultSet rs = preparedStatement.executeQuery();
            try {
               if (rs.next()) {
                  final long blockId = rs.getLong(1);
                  listener.onChunkDeleted(chunkId, rs.getLong(2), rs.getInt(3));
                  // The listener hears about the chunk before its block is deleted, and the same
                  // listener is passed on for the block.
                  this.deleteBlock(blockId, listener);
               }
            } finally {
               rs.close();
            }
         } catch (SQLException ex) {
            listener.onError(ex, chunkId);
         }
      } finally {
         pooled.release(preparedStatement);
      }
   }

   /**
    * On success the returned iterator owns the result set, the statement and the pooled entry, and
    * the caller must close it. On SQLException they are released here before rethrowing.
    */
   public DatabaseBackupFileIterator getBackupFileInLaterSnapshot(final BackupFile2 file) throws SQLException {
      PooledStatement pooled = this.statements[StatementId.GetBackupFileInLaterSnapshot.ordinal()].acquire(new Object[0]);
      PreparedStatement statement = pooled.prepare(this.connection);
      ResultSet resultSet = null;
      try {
         int i = 1;
         statement.setString(i++, file.getCanonicalPath());
         statement.setString(i++, file.getName());
         statement.setLong(i++, file.getBackupInJob());
         resultSet = statement.executeQuery();
         return new DatabaseBackupFileIterator(this.basePath2, resultSet, statement, false, pooled, this);
      } catch (SQLException ex) {
         if (resultSet != null) {
            resultSet.close();
         }
         pooled.release(statement);
         throw ex;
      } catch (Throwable ex2) {
         throw ex2;
      }
   }

   private synchronized void insertRebuiltBlockFile(final ResultSet rs) throws SQLException {
      PooledStatement pooled = this.statements[StatementId.RebuildInsertBlockFile.ordinal()].acquire(new Object[0]);
      PreparedStatement statement = pooled.prepare(this.connection);
      try {
         // The statement returned by bind is the one executed and later released, so it replaces
         // the local reference.
         statement = BlockFileSql.bind(statement, rs);
         statement.executeUpdate();
         this.commitIfDue();
      } finally {
         pooled.release(statement);
      }
   }

   private synchronized void insertRebuiltChunk(final ResultSet rs) throws SQLException {
      PooledStatement pooled = this.statements[StatementId.RebuildInsertChunk.ordinal()].acquire(new Object[0]);
      PreparedStatement statement = pooled.prepare(this.connection);
      try {
         statement = ChunkSql.bind(statement, rs);
         statement.executeUpdate();
         this.commitIfDue();
      } finally {
         pooled.release(statement);
      }
   }

   private synchronized void insertRebuiltFileChunkMap(final ResultSet rs) throws SQLException {
      PooledStatement pooled = this.statements[StatementId.RebuildInsertFileChunkMap.ordinal()].acquire(new Object[0]);
      PreparedStatement statement = pooled.prepare(this.connection);
      try {
         statement = FileChunkMapSql.bind(statement, rs);
         statement.executeUpdate();
         this.commitIfDue();
      } finally {
         pooled.release(statement);
      }
   }

   private synchronized void insertRebuiltWholeFileData(final ResultSet rs) throws SQLException {
      PooledStatement pooled = this.statements[StatementId.RebuildInsertWholeFileData.ordinal()].acquire(new Object[0]);
      PreparedStatement statement = pooled.prepare(this.connection);
      try {
         statement = WholeFileDataSql.bind(statement, rs);
         statement.executeUpdate();
         this.commitIfDue();
      } finally {
         pooled.release(statement);
      }
   }

   private void recoverBlockFileTable(final BlockDB2 recoverDb, final Logger3 logListener) throws SQLException {
      final String tableName = "blockFile";
      long i = 0L;
      long totalRows = -1L;
      try {
         // When the row count can't be read, totalRows stays at -1 and progress runs with an
         // unknown total.
         totalRows = this.getTableSize(tableName);
      } catch (Throwable t) {}
      // The first report passes -1 as the row count to mark the start of this table.
      this.notifyProgress(tableName, -1L, totalRows, logListener, true);
      PooledStatement pooled = this.statements[StatementId.RebuildRecoverBlockFile.ordinal()].acquire(new Object[0]);
      PreparedStatement preparedStatement = pooled.prepare(this.connection);
      try {
         final ResultSet rs = preparedStatement.executeQuery();
         try {
            while (rs.next()) {
               // Each row has its own try block, so a row that fails to insert is logged with its
               // values and skipped, and the copy goes on.
               try {
                  // Rows are read through this instance's connection but written through
                  // recoverDb, so each insert takes recoverDb's lock and commits on its schedule.
                  recoverDb.insertRebuiltBlockFile(rs);
                  if (BlockDB2.debugRebuild) {
                     logListener.log("Insert blockFile, id = " + rs.getInt(BlockFileSql.ID.getColumn()) + ",backupByJob = " + rs.getLong(BlockFileSql.BACKUP_BY_JOB.getColumn()) + ",blockSeq = " + rs.getInt(BlockFileSql.BLOCK_SEQ.getColumn()) + ",chunkNo = " + rs.getInt(BlockFileSql.CHUNK_NO.getColumn()) + ",blockEncrypt = " + rs.getBoolean(BlockFileSql.BLOCK_ENCRYPT.getColumn()) + ",destId = " + rs.getLong(BlockFileSql.DEST_ID.getColumn())
                           + ",fileSize = " + rs.getInt(BlockFileSql.FILE_SIZE.getColumn()) + ",originalFileSize = " + rs.getInt(BlockFileSql.ORIGINAL_FILE_SIZE.getColumn()) + ",sharedBlock = " + rs.getBoolean(BlockFileSql.SHARED_BLOCK.getColumn()) + ",shrinkCount = " + rs.getByte(BlockFileSql.SHRINK_COUNT.getColumn()) + ",crc = " + rs.getObject(BlockFileSql.CRC.getColumn()) + ",sValicationChecksum = "
                           + rs.getObject(BlockFileSql.VALIDATION_CHECKSUM.getColumn()));
                  }
                  // The mask 0x1FFFF makes progress fire every 131072 rows, at 131072, 262144 and
                  // so on, rather than on every row.
                  if ((++i & 0x1FFFFL) == 0L) {
                     this.throttledNotify(tableName, i, totalRows, logListener);
                  }
               } catch (Throwable t2) {
                  logListener.log("[BlockDB.recoverBlockFile] Fail to insert: id = " + rs.getInt(BlockFileSql.ID.getColumn()) + ",backupByJob = " + rs.getLong(BlockFileSql.BACKUP_BY_JOB.getColumn()) + ",blockSeq = " + rs.getInt(BlockFileSql.BLOCK_SEQ.getColumn()) + ",chunkNo = " + rs.getInt(BlockFileSql.CHUNK_NO.getColumn()) + ",blockEncrypt = " + rs.getBoolean(BlockFileSql.BLOCK_ENCRYPT.getColumn()) + ",destId = "
                        + rs.getLong(BlockFileSql.DEST_ID.getColumn()) + ",fileSize = " + rs.getInt(BlockFileSql.FILE_SIZE.getColumn()) + ",originalFileSize = " + rs.getInt(BlockFileSql.ORIGINAL_FILE_SIZE.getColumn()) + ",sharedBlock = " + rs.getBoolean(BlockFileSql.SHARED_BLOCK.getColumn()) + ",shrinkCount = " + rs.getByte(BlockFileSql.SHRINK_COUNT.getColumn()) + ",crc = " + rs.getObject(BlockFileSql.CRC.getColumn()) + ",sValicationChecksum = "
                        + rs.getObject(BlockFileSql.VALIDATION_CHECKSUM.getColumn()) + " to blockFile table. Reason = " + t2.getMessage());
               }
            }
         } catch (Throwable error) {
            logListener.log("[BlockDB.recoverBlockFile] Fail to list blockFile table. Reason = " + error.getMessage());
         } finally {
            rs.close();
         }
      } finally {
         pooled.release(preparedStatement);
         // The final report runs even after an error and carries the number of rows counted so
         // far.
         this.notifyProgress(tableName, i, totalRows, logListener, true);
      }
   }

   private void recoverChunkTable(final BlockDB2 db, final Logger3 logListener) throws SQLException {
      final String tableName = "chunk";
      long i = 0L;
      long totalRows = -1L;
      try {
         totalRows = this.getTableSize(tableName);
      } catch (Throwable t) {}
      this.notifyProgress(tableName, -1L, totalRows, logListener, true);
      PooledStatement pooled = this.statements[StatementId.RebuildRecoverChunk.ordinal()].acquire(new Object[0]);
      PreparedStatement preparedStatement = pooled.prepare(this.connection);
      try {
         final ResultSet rs = preparedStatement.executeQuery();
         try {
            while (rs.next()) {
               try {
                  db.insertRebuiltChunk(rs);
                  if (BlockDB2.debugRebuild) {
                     logListener.log("Insert chunk, id = " + rs.getInt(ChunkSql.ID.getColumn()) + ",offset = " + rs.getInt(ChunkSql.OFFSET.getColumn()) + ",length = " + rs.getInt(ChunkSql.LENGTH.getColumn()) + ",originalLength = " + rs.getInt(ChunkSql.ORIGINAL_LENGTH.getColumn()) + ",crypto = " + rs.getLong(ChunkSql.CRYPTO.getColumn()) + ",type = " + rs.getInt(ChunkSql.TYPE.getColumn())
                           + ",rawChecksum = " + rs.getByte(ChunkSql.RAW_CHECKSUM.getColumn()) + ",rawChecksumType = " + rs.getInt(ChunkSql.RAW_CHECKSUM_TYPE.getColumn()) + ",checksum = " + rs.getByte(ChunkSql.CHECKSUM.getColumn()) + ",checksumType = " + rs.getInt(ChunkSql.CHECKSUM_TYPE.getColumn()) + ",completed = " + rs.getInt(ChunkSql.COMPLETED.getColumn()) + ",blockId = "
                           + rs.getLong(ChunkSql.BLOCK_ID.getColumn()) + ", restoreDrillStatus = " + rs.getInt(ChunkSql.RESTORE_DRILL_STATUS.getColumn()) + ", restoreDrillStatus = " + rs.getInt(ChunkSql.RESTORE_DRILL_STATUS_REASON.getColumn()) + ", restoreDrillStatus = " + rs.getLong(ChunkSql.RESTORE_DRILL_JOB.getColumn()));
                  }
                  if ((++i & 0x1FFFFL) == 0L) {
                     this.throttledNotify(tableName, i, totalRows, logListener);
                  }
               } catch (Throwable t2) {
                  logListener.log("[BlockDB.recoverChunk] Fail to insert: id = " + rs.getInt(ChunkSql.ID.getColumn()) + ",offset = " + rs.getInt(ChunkSql.OFFSET.getColumn()) + ",length = " + rs.getInt(ChunkSql.LENGTH.getColumn()) + ",originalLength = " + rs.getInt(ChunkSql.ORIGINAL_LENGTH.getColumn()) + ",crypto = " + rs.getLong(ChunkSql.CRYPTO.getColumn()) + ",type = " + rs.getInt(ChunkSql.TYPE.getColumn()) + ",rawChecksum = "
                        + rs.getByte(ChunkSql.RAW_CHECKSUM.getColumn()) + ",rawChecksumType = " + rs.getInt(ChunkSql.RAW_CHECKSUM_TYPE.getColumn()) + ",checksum = " + rs.getByte(ChunkSql.CHECKSUM.getColumn()) + ",checksumType = " + rs.getInt(ChunkSql.CHECKSUM_TYPE.getColumn()) + ",completed = " + rs.getInt(ChunkSql.COMPLETED.getColumn()) + ",blockId = " + rs.getLong(ChunkSql.BLOCK_ID.getColumn()) + "restoreDrillStatus = " + rs.getInt(ChunkSql.RESTORE_DRILL_STATUS.getColumn()) + ", restoreDrillStatus = "
                        + rs.getInt(ChunkSql.RESTORE_DRILL_STATUS_REASON.getColumn()) + ", restoreDrillStatus = " + rs.getLong(ChunkSql.RESTORE_DRILL_JOB.getColumn()) + " to chunk table. Reason = " + t2.getMessage());
               }
            }
         } catch (Throwable error) {
            logListener.log("[BlockDB.recoverChunk] Fail to list chunk table. Reason = " + error.getMessage());
         } finally {
            rs.close();
         }
      } finally {
         pooled.release(preparedStatement);
         this.notifyProgress(tableName, i, totalRows, logListener, true);
      }
   }

}
