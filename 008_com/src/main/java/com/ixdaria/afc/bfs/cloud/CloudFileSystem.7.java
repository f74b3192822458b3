package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.adt.BoundedObjectPool;
import com.ixdaria.afc.adt.ObjectPool;
import com.ixdaria.afc.bfs.BackupDbOperations;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileChunk;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileStore;
import com.ixdaria.afc.bfs.BackupJobInfo;
import com.ixdaria.afc.bfs.BackupLocation;
import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.bfs.BlockKeys;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.RecordCursor;
import com.ixdaria.afc.bfs.ResultSetIterator;
import com.ixdaria.afc.bfs.db.sqlite.BlockDBSettings;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.ShareBlockRecord;
import com.ixdaria.afc.bfs.db.sqlite.SqliteBackupDb;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.AutoCloseableResource;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;
import lombok.SneakyThrows;

public abstract class CloudFileSystem implements BackupLocation, BackupFileStore, CloudConstants, IConstant, DeltaConstants {
   static final boolean debug2 = "true"
           .equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.debug"));

   protected CloudDatabase database = null;

   protected CloudDestinations accessInfos;

   protected GeneralEvent generalEvent;

   protected ChunkTracker chunkTracker = new ChunkTracker();

   protected volatile int pendingCount2 = 0;

   protected final ConcurrentLinkedDeque<PendingTask> pendingTasks = new ConcurrentLinkedDeque<>();

   protected volatile int activeCount = 0;

   protected ArrayList<BackupJobInfo> backupJobs = null;

   public void deleteFileData(BlockKeys keys) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.deleteFileData] unsupported method");
      }

      ((SqliteBackupDb) database).deleteFileData(keys);
   }

   public BackupFileCursor listBackupFiles2(String fullPath, BackupFileFilter filter, 
           boolean foreDelete, boolean fileStream, boolean includeDeleted, 
           boolean includeSharedBlock, boolean showProgress) {
      BackupFileCursor cursor = listFiles("-1", fullPath, filter, foreDelete, fileStream, includeDeleted, showProgress, false);
      // Without shared blocks the raw cursor is wrapped in NClosure, which is given the same
      // cursor twice.
      if (includeSharedBlock) {
         return cursor;
      } else {
         return new NClosure(this, cursor, null, cursor);
      }
   }

   @SneakyThrows
   public BackupFileCursor listBackupFilesByJob(String inBackupJob, String fullPath, BackupFileFilter filter,
           boolean foreDelete, boolean fileStream, boolean includeDeleted) {
      try {
         // key = full path, value = backup file
         LinkedHashMap<String, BackupFile> files = new LinkedHashMap<String, BackupFile>();
         long fileID;
         String curFullPath, nextBackupDate, backupDate = null, prevFullPath = null;
         boolean isComplete;
         ResultSetIterator iter = listBackupFileIDs(fullPath, inBackupJob, foreDelete, fileStream, includeDeleted);
         try {
            while (iter.hasNext()) {
               ResultSet rs = iter.nextResultSet();
               if (rs == null) {
                  continue;
               }
               fileID = rs.getLong(1);
               // Column 2 equal to 0 marks a complete file; any other value is treated as
               // incomplete.
               isComplete = (rs.getInt(2) == 0);
               nextBackupDate = rs.getString(3);
               curFullPath = rs.getString(4);

               // For the same path, a later backup date is skipped unless the kept date is "0"
               if (curFullPath.equals(prevFullPath) && !"0".equals(backupDate)
                       && nextBackupDate.compareTo(backupDate) > 0) {
                  continue;
               }
               prevFullPath = curFullPath;
               backupDate = nextBackupDate;
               files.put(curFullPath, getBackupFileByFileID(iter.getJobName(), fileID, isComplete, true));
            }
         } finally {
            // The iterator is closed even when reading a row throws, so the underlying result set
            // is released before the SQLException is rewrapped.
            iter.close();
         }

         return new BackupFileCursor(files.values().iterator(), null, filter);

      } catch (SQLException e) {
         // SQLException is wrapped so callers only see the file-system's own exception type;
         // @SneakyThrows lets this checked exception leave a method that declares none.
         throw new ChunkedStreamException(e.getMessage(), e);
      }
   }

   @Override
   public void executeUpdate(String sql) throws SQLException {
      ((SqliteBackupDb) database).executeUpdate(sql);
   }

   @Override
   public synchronized void putLongSetting(String key, long value) throws CloudException {
      ((SqliteBackupDb) database).putLongSetting(key, value);
   }

   @Override
   public synchronized void removeSetting(String key) throws CloudException {
      ((SqliteBackupDb) database).removeSetting(key);
   }

   @Override
   public synchronized Long getLongSetting(String key) throws CloudException {
      return ((SqliteBackupDb) database).getLongSetting(key);
   }

   @Override
   public synchronized void storeLong(String table, long lval) throws CloudException {
      ((SqliteBackupDb) database).storeLong(table, lval);
   }

   @Override
   public void dropTable(String table) throws SQLException {
      ((SqliteBackupDb) database).dropTable(table);
   }

   @Override
   public synchronized void insertRange(String table, long start, long end)
           throws CloudException {
      ((SqliteBackupDb) database).insertRange(table, start, end);
   }

   @Override
   public synchronized void updateRange(String table, long start, long end)
           throws CloudException {
      ((SqliteBackupDb) database).updateRange(table, start, end);
   }

   @Override
   public synchronized void removeEntries(String name) {
      ((SqliteBackupDb) database).removeEntries(name);
   }

   @Override
   public synchronized List<Long> listLongs(String table) throws CloudException {
      return ((SqliteBackupDb) database).listLongs(table);
   }

   @Override
   public synchronized void removeValue(String table, long lval) throws CloudException {
      ((SqliteBackupDb) database).removeValue(table, lval);
   }

   @Override
   public synchronized void addCount(String name, long incre) {
      ((SqliteBackupDb) database).addCount(name, incre);
   }

   @Override
   public CloudDestinations getConfig() {
      return accessInfos;
   }

   @Override
   public int getPendingCount() {
      return pendingCount2;
   }

   public long getChunkTotalOriginalSizeByFileID(long fileID) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getChunkTotalOriginalSizeByFileID] unsupported method");
      }

      return ((SqliteBackupDb) database).getChunkTotalOriginalSizeByFileID(fileID);
   }

   public long getChunkDedupSize(boolean supportCompression) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getChunkDedupSize] unsupported method");
      }

      return ((SqliteBackupDb) database).getChunkDedupSize(supportCompression);
   }

   public long getWholeFileDataDedupSize(boolean supportCompression) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getWholeFileDataDedupSize] unsupported method");
      }

      return ((SqliteBackupDb) database).getWholeFileDataDedupSize(supportCompression);
   }

   public long getChunkAndWholeDedupSize(boolean supportCompression) throws CloudException {
      // Both parts are always asked with true, whatever supportCompression the caller passed.
      return getChunkDedupSize(true) + getWholeFileDataDedupSize(true);
   }

   public long getChunkAndWholeDedupSizeAll(boolean supportCompression) throws CloudException {
      // Both parts are always asked with false, whatever supportCompression the caller passed.
      return getChunkDedupSize(false) + getWholeFileDataDedupSize(false);
   }

   public long getTotalBlockFileSize(boolean supportCompression) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getTotalBlockFileFileSize] unsupported method");
      }

      return ((SqliteBackupDb) database).getTotalBlockFileSize();
   }

   public long getTotalBlockFileOriginalSize(boolean supportCompression) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getTotalBlockFileOriginalFileSize] unsupported method");
      }

      return ((SqliteBackupDb) database).getTotalBlockFileOriginalSize();
   }

   public BackupFile getFullBackupFile(String inBackupJob, String fullPath) {
      BackupFileCursor cursor = openFile(inBackupJob, fullPath);
      BackupFile bf;
      try {
         while (cursor.hasNext()) {
            bf = cursor.nextFile();
            // Returns the first entry of the cursor that is a full file or a link to one; later
            // entries are not read, and the cursor is closed on every path out.
            if (bf.isFullBackupFile() || bf.isLink2Full()) {
               return bf;
            }
         }
      } finally {
         cursor.close();
      }

      return null;
   }

   public BackupFile getFullOrDeltaBackupFile(String inBackupJob, String fullPath, String backupJob) {
      BackupFileCursor cursor = openFile(inBackupJob, fullPath);
      BackupFile bf;
      try {
         while (cursor.hasNext()) {
            bf = cursor.nextFile();
            // Only full or delta entries written by the given backup job match; null is returned
            // when none does.
            if (bf.isFullBackupFile() || bf.isDeltaFile()) {
               if (bf.getBackupJob().equals(backupJob)) {
                  return bf;
               }
            }
         }
      } finally {
         cursor.close();
      }

      return null;
   }

   public void updateChunkOffset(long chunkID, long data_offset) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.updateChunkOffset] unsupported method");
      }

      ((SqliteBackupDb) database).updateChunkOffset(chunkID, data_offset);
   }

   public ChunkBlockIterator getUnreferencedChunks() throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getUnreferencedChunks] unsupported method");
      }

      return ((SqliteBackupDb) database).getUnreferencedChunks();
   }

   public RecordCursor getFileChunks(String filePID, DeltaBase delta, boolean quick) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getFileChunks] unsupported method");
      }

      return ((SqliteBackupDb) database).getFileChunks(delta, getLogDir());
   }

   public ResultSetIterator getInvalidIFDv3Migrations() throws CloudException {
      if (!isSqliteBackend()) {
         throw new UnsupportedOperationException("[CloudFileSystem.getInvalidIFDv3Migrations] unsupported!");
      }

      return ((SqliteBackupDb) database).getInvalidIFDv3Migrations();
   }

   public ChunkBlockIterator getChunks(String fullPath, long blockID, int chunkStart, int chunkEnd, 
           boolean compactMigration, boolean quick, boolean autoClose) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getChunks] unsupported method");
      }

      return ((SqliteBackupDb) database).getChunks(blockID, chunkStart, chunkEnd, false, getLogDir(), compactMigration, quick);
   }

   public BlockKeys getFileData(String fullPath, String inBackupJob, BackupFile bf, boolean isCompactMigration)
           throws CloudException {
      // Non-IFDv3 files are described from their first chunk alone, so getChunks() must hold at
      // least one BackupFileChunk; start and end offsets are both that chunk's offset.
      if (!bf.isIFDv3()) {
         BackupFileChunk bfc = ((BackupFileChunk) bf.getChunks().get(0));
         long startOffset = bfc.getOffset();
         long endOffset = bfc.getOffset();
         return BlockKeys.create(bf.getFileID(),
                 0L, bf.getLongBackupJob(), bf.getBlockSeq(), bf.getBlockStart(),
                 bf.getBlockLength(), (int) bf.getActualOrgFileSizeLong(), null, (byte) 0, null, (byte) 0,
                 bf.getLongCrypto(),
                 accessInfos.isDefaultDest() ? 0L : accessInfos.getDestId(0),
                 startOffset, endOffset,
                 0L, bfc.getLength(),
                 Status.UNKNOWN, StatusReason.UNKNOWN, 0L,
                 getDbFileName(), getLogDir(), true, false, bf.isInMigrateDummyJob());
      }

      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getFileData] unsupported method");
      }

      return ((SqliteBackupDb) database).getFileData(fullPath, inBackupJob, bf.getFileID(), getLogDir());
   }

   public boolean fixMissingBackupJobs(GeneralEvent event) throws CloudException {
      if (!isSqliteBackend()) {
         throw new UnsupportedOperationException("[CloudFileSystem.fixMissingBackupJobs] unsupported!");
      }

      if (!((SqliteBackupDb) database).fixMissingBackupJobs(event)) {
         return false;
      }

      // The cached job list is only extended, never rebuilt, and only when it was already loaded;
      // a null cache stays null and is filled later.
      if (backupJobs != null) {
         for (BackupJobInfo job : getExistingJobs(BackupJobType.BACKUP, false)) {
            // contains() avoids adding a job twice when it is already cached.
            if (!backupJobs.contains(job)) {
               backupJobs.add(job);
            }
         }
      }

      return true;
   }

   public BackupFile getBackupFile(String fullPath, long backupJob, boolean is_compact_migrate) throws CloudException {
      return getBackupFileByFileID(fullPath, backupJob, false, is_compact_migrate);
   }
   
   public void migrateBackupJobTable(ProductType type, boolean useLoop, boolean showMesg) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.migrateBackupJobTable] unsupported method");
      }

      ((SqliteBackupDb) database).migrateBackupJobTable(type, useLoop);
   }
   
   public BackupFile getBackupFileByFileID(String fullPath, long fileID, boolean isDIFF, boolean is_compact_migrate) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getBackupFileByFileID] unsupported method");
      }

      return ((SqliteBackupDb) database).getBackupFileByFileID(fileID, isDIFF);
   }

   @Override
   public boolean deleteBackupAndPhysicalFile2(BackupFile bf, BackupItem item, boolean isCancel, boolean afterBackup, RecycleBin$Option deleteOp) throws ChunkedStreamException {
      if (bf.isDir()) {
         throw new RuntimeException("[CloudFileSystem] Directory should not call deleteBackupAndPhysicalFile()");
      }

      // Only block data with a physical file goes through chunk and block cleanup; everything else
      // just removes the file record.
      if (bf.isBlockData()
              && bf.hasPhysicalFileCfs()) {
         if (!bf.isIFDv3()) {
            if (!bf.isSharedBlock()) {
               BackupFile fullBackupFile = bf;
               // A full checksum file is checked through its full backup file (type code 2) of the
               // same job, since that is the record IFD v3 data may point to.
               if (bf.isFullChecksumFile()) {
                  try {
                  fullBackupFile = findFile(bf.getInBackupJob(), bf.getFullPath(), BackupFile.getType((byte) 2), bf.getBackupJob());
                  } catch (BfsException pe) {
                     throw new ChunkedStreamException(pe.getMessage(), pe);
                  }
               }

               // A v2 file whose data is still referenced by IFD v3 records is kept, and false is
               // returned so the caller knows nothing was deleted.
               if (fullBackupFile != null
                       && hasReferencingIFDv3(fullBackupFile, fullBackupFile.getFileID(), false)) {
                  if (debug2) {
                     System.out.println("[CloudFileSystem.deleteBackupAndPhysicalFile] File " + bf.getFileID() + " cannot be deleted since this is IFD v2 migrated data and is being referenced");
                  }
                  return false;
               }
            }

            boolean deleted = deleteBackupFile(bf.getInBackupJob(), bf, afterBackup);

            // Dependent backup files are only removed after the record itself was deleted.
            if (deleted) {
               deleteBackupFiles(bf, item, isCancel, afterBackup, deleteOp);
            }

            return deleted;
         }

         return deleteIFDv3BackupFile(bf, item, isCancel, deleteOp);
      }

      return deleteBackupFile(bf.getInBackupJob(), bf, afterBackup);
   }

   protected boolean deleteIFDv3BackupFile(BackupFile bf, BackupItem item, boolean isCancel, RecycleBin$Option deleteOp) throws ChunkedStreamException {
      String tag = "[deleteIFDv3BackupFile]";
      String infoStr = "bf=[FullPath=" + bf.getFullPath() + "][ParentID=" + bf.getIndexParentDirID()
                       + "][Name=" + bf.getName() + "][InBackupJob=" + bf.getInBackupJob()
                       + "][InBackupJob=" + bf.getInBackupJob() + "][BackupByJob=" + bf.getBackupJob()
                       + "][Type=" + bf.getTypeCode() + "]";
      int countOfBlock = 0;
      BackupDbOperations ops;
      boolean hasReferencingV2 = false;
      // Older files may still have an IFD v2 backup file referencing their chunks
      if (10141 > bf.getVersion()) {
         if (getIFDv2BackupFileFromV2Chunk(bf, false) != null) {
            hasReferencingV2 = true;
         }
      }

      // Delete v2-v3 migration backup file record as well
      deleteFromV2V3MigrateTable(bf.getFileID());

      if (!bf.isSharedBlock()) {
         long originalSize = getBackupFileDedupOriginalSize(bf);
         ops = new DeleteBlocksOperation(this, bf, originalSize, item, isCancel, deleteOp, hasReferencingV2, chunkTracker, generalEvent);

         try {
            // Blocks are handed to the operation first; nothing is committed until the file record
            // is gone.
            deleteFileBlocks(bf.getFileID(), ops);

            // beginDelete and endDelete bracket the record delete; when the record delete fails,
            // endDelete is not called and the operation is released without commit.
            chunkTracker.beginDelete(infoStr);

            boolean deleted;
            if (debug2) {
               System.out.println("Delete File " + bf.getFileID());
            }
            deleted = ((SqliteBackupDb) database).deleteFileRecord(bf.getFullPath(), bf.getIndexParentDirID(), bf.getName(), bf.getInBackupJob(), bf.getBackupJob(), bf.getTypeCode());

            if (!deleted) {
               return false;
            }

            chunkTracker.endDelete(infoStr);

            // Commit runs only after the file record was deleted; release in finally runs on every
            // path, including exceptions.
            ops.commit();
            return deleted;
         } finally {
            ops.release();
         }
      } else {
         Iterator<BlockKeys> iter = listBlockData(bf);
         try {
            // A file with no block data only needs its record removed.
            if (iter.hasNext()) {

            } else {
               // empty file
               return ((SqliteBackupDb) database).deleteFileRecord(bf.getFullPath(), bf.getIndexParentDirID(), bf.getName(), bf.getInBackupJob(), bf.getBackupJob(), bf.getTypeCode());
            }
            // This branch is only reached for shared-block files, so the non-shared steps here and
            // below do not run.
            if (!bf.isSharedBlock()) {
               deleteFileBlocks(bf.getFileID(), (BackupDbOperations) null);

               chunkTracker.beginDelete(infoStr);

            }

            boolean deleted;
            if (debug2) {
               System.out.println("Delete File " + bf.getFileID());
            }
            deleted = ((SqliteBackupDb) database).deleteFileRecord(bf.getFullPath(), bf.getIndexParentDirID(), bf.getName(), bf.getInBackupJob(), bf.getBackupJob(), bf.getTypeCode());

            if (!deleted) {
               return false;
            }

            chunkTracker.endDelete(infoStr);

            if (bf.isSharedBlock()) {
               // Shared-block files hold a single BlockKeys from getFileData, so only the first
               // entry is used.
               deleteDataAndBlock(bf, iter.next(), item, isCancel, deleteOp);
            } else {
               deleteChunks(bf, iter, hasReferencingV2, item, isCancel, deleteOp);
            }

            return deleted;
         } finally {
            if (iter instanceof AutoCloseableResource) {
               ((AutoCloseableResource) iter).close();
            }
         }
      }
   }

   private Iterator<BlockKeys> listBlockData(BackupFile bf) throws CloudException {
      List<BlockKeys> chunkList = new ArrayList<BlockKeys>();
      if (bf.isSharedBlock()) {
         // The first two arguments are passed as in-backup-job and path, the reverse of
         // getFileData's parameter order.
         BlockKeys keys = getFileData(bf.getInBackupJob(), bf.getFullPath(), bf, bf.isSharedBlock());
         if (keys != null) {
             chunkList.add(keys);
         }
      } else {
         // All chunks are copied into a list so the database iterator can be closed before the
         // caller deletes records.
         Iterator iter = listChunks(bf.getIndexKey(), bf.getFullPath(), bf.getLongBackupJob(), false, null, false);
         try {
            while(iter.hasNext()) {
               chunkList.add((BlockKeys) iter.next());
            }
         } finally {
            if (iter instanceof AutoCloseableResource) {
               ((AutoCloseableResource) iter).close();
            }
         }
      }

      return chunkList.iterator();
   }

   private void deleteChunks(BackupFile bf, Iterator<BlockKeys> iter, boolean hasReferencingV2, BackupItem item, boolean isCancel, RecycleBin$Option deleteOp) throws ChunkedStreamException {
      long dedupOriginalSize = 0;
      long originalSize = 0;
      Map<Long, BlockKeys> blocks = new HashMap<Long, BlockKeys>();
      Map<Long, BlockKeys> blockUnsuccess = new HashMap<Long, BlockKeys>();
      try {
         while (iter.hasNext()) {
            BlockKeys chunk = iter.next();
            // When an IFD v2 record still references this file's data, owned blocks are skipped so
            // that record keeps its chunks.
            if (hasReferencingV2
                    && chunk.isOwnBlock()) {
               continue;
            }
            // originalSize counts every non-duplicate chunk; dedupOriginalSize only those whose
            // delete succeeded. E.g. chunks of 100 and 50 bytes with the 50-byte one still
            // referenced give 150 and 100.
            if (!chunk.isDuplicate()) {
               originalSize += chunk.getOriginalSize();
            }
            try {
               ((SqliteBackupDb) database).deleteChunk(chunk.getChunkId());
               if (!chunk.isDuplicate()) {
                  dedupOriginalSize += chunk.getOriginalSize();
               }
               // Only the last chunk seen per block id is kept; any chunk of it is enough to reach
               // the block.
               blocks.put(chunk.getBlockId(), chunk);

               chunkTracker.chunkDeleted(chunk);
            } catch (StillReferencedException ce) {
               // One chunk still referenced stops its whole block from being deleted, even if
               // other chunks of that block were removed.
               blockUnsuccess.put(chunk.getBlockId(), chunk);
               if (debug2) {
                  System.out.println("Chunk " + chunk.getChunkId() + " cannot be deleted since it is still being referenced. Block " + chunk.getBlockId() + " will not be deleted too");
               }
            }
         }

         for (long blockId : blocks.keySet()) {
            if (blockUnsuccess.containsKey(blockId)) {
               // Skip this block since the chunk is referenced.
               continue;
            }
            BlockKeys blk = blocks.get(blockId);
            try {
               ((SqliteBackupDb) database).deleteBlock(blockId);

               chunkTracker.blockDeleted(blk.getBlockKey());

               // Blocks not owned by this file are removed from the database but their stored data
               // is left alone.
               if (!blk.isOwnBlock()) {
                  continue;
               }

               item.addDeletedBlock(blk);

               deleteChunkInJob(bf, blk, item, blk.getBlockLocation(), blk.getBlockName(), isCancel, deleteOp);
            } catch (StillReferencedException ce) {
               if (debug2) {
                  System.out.println("Block " + blockId + " cannot be deleted since it is still being referenced");
               }
            }
         }
      } finally {
         // Sizes are written back in finally, so a partial run still reports what was deleted
         // before an exception.
         bf.setDedupeDataSize(dedupOriginalSize);
         bf.setDedupeOriginalSize(originalSize);
      }
   }

   private void deleteDataAndBlock(BackupFile bf, BlockKeys key, BackupItem item, boolean isCancel, RecycleBin$Option deleteOp) throws ChunkedStreamException {
      long dedupOriginalSize = 0;
      long originalSize = 0;

      try {
         // Without a data id there is nothing to look up, and both sizes stay 0.
         if (bf.getDataID() == null) {
            if (debug2) {
               System.out.println("Data cannot be deleted since data ID is null");
            }
            return;
         }
         originalSize += key.getOriginalSize();
         BlockKeys dataKeys = ((SqliteBackupDb) database).getReferencingFileData(bf.getInBackupJob(),
                 bf.getFullPath(), bf.getDataID().longValue(), getLogDir());
         // Data still referenced by another file is kept, together with its block.
         if (dataKeys != null) {
            if (debug2) {
               System.out.println("Data " + bf.getDataID() + " cannot be deleted since it is still being referenced");
            }
            return;
         }

         try {
            ((SqliteBackupDb) database).deleteData(bf.getDataID().longValue());
            // The dedup size counts only once the data row itself was removed.
            dedupOriginalSize += key.getOriginalSize();

            chunkTracker.dataDeleted(key);

            long blockId = key.getBlockId();
            // Block delete failing as still referenced leaves the data deleted but keeps the block
            // and its stored copy.
            try {
               ((SqliteBackupDb) database).deleteBlock(blockId);

               chunkTracker.blockDeleted(key.getBlockKey());

               item.addDeletedBlock(key);

               deleteChunkInJob(bf, key, item, key.getBlockLocation(), key.getBlockName(), isCancel, deleteOp);
            } catch (StillReferencedException ce) {
               if (debug2) {
                  System.out.println("Block " + blockId + " cannot be deleted since it is still being referenced");
               }
            }
         } catch (StillReferencedException ce) {
            if (debug2) {
               System.out.println("Data " + bf.getDataID() + " cannot be deleted since it is still being referenced");
            }
         }
      } finally {
         bf.setDedupeDataSize(dedupOriginalSize);
         bf.setDedupeOriginalSize(originalSize);
      }
   }
   
   @Override
   public void insertChunkRecord(long chunkID, int dedupType, int blockSeq, boolean newBlock, long startOffset, long endOffset, long bufferLength, boolean entireFile, byte deleted, Long dataId, String FullPath, Boolean hasSameBlkChksum) throws CloudException {
      // Non-SQLite backends silently ignore chunk inserts instead of throwing.
      if (!isSqliteBackend()) {
         return;
      }

      ((SqliteBackupDb) database).insertChunkRecord(chunkID, dedupType, blockSeq, newBlock, startOffset, endOffset, bufferLength, entireFile, deleted, dataId, FullPath, hasSameBlkChksum);
   }

   public ShareBlockRecord getBlockFile(long blocKID, int serviceID, int vrdk) throws CloudException {
      if (!isSqliteBackend()) {
         throw new RuntimeException("[CloudFileSystem.getBlockFile] unsupported method");
      }

      return ((SqliteBackupDb) database).getBlockFile(blocKID, serviceID, vrdk);
   }

   public long getBlockFileId(long blocKID, int serviceID, int vrdk) throws CloudException {
      ShareBlockRecord sbr = getBlockFile(blocKID, serviceID, vrdk);
      // -1 marks a missing block file record.
      return sbr != null ? sbr.getId() : -1;
   }

   /**
    * Returns false instead of throwing when the block is still referenced.
    */
   public synchronized boolean deleteBlockSafely(long blockID) {
      boolean deleted = false;
      try {
         ((SqliteBackupDb) database).deleteBlock(blockID);
         deleted = true;
      } catch (StillReferencedException ce) {
         if (debug2) {
            System.out.println("Block " + blockID + " cannot be deleted since it is still being referenced");
         }
      }
      return deleted;
   }

   public void executeInsert(String sql) throws SQLException {
      ((SqliteBackupDb) database).executeInsert(sql);
   }

   public void executeDelete(String sql) throws SQLException {
      ((SqliteBackupDb) database).executeDelete(sql);
   }

   public UsageStats getUsageStats() throws CloudException {
      if (!isSqliteBackend()) {
         return null;
      }

      return ((SqliteBackupDb) database).getUsageStats();
   }

   public ChunkStats getChunkStats() throws CloudException {
      if (!isSqliteBackend()) {
         return null;
      }

      return ((SqliteBackupDb) database).getChunkStats();
   }

   public static final int POOL_SIZE;

   private ObjectPool bufferPool = new BoundedObjectPool(maxBuffers);
   /**
    * With fewer than 4 buffers one is held back; otherwise two are held back. E.g. 3 buffers allow
    * 2 assigned, 8 allow 6.
    */
   protected int maxAssigned = maxBuffers < 4 ? maxBuffers - 1 : maxBuffers - 2;
   protected int maxChunkAssigned = maxBuffers < 4 ? maxBuffers - 1 : maxBuffers - 2;

   public void clearPool() {
      // Locks on the pool so size and clear see the same contents.
      synchronized (bufferPool) {
         // The count drops by the idle pooled buffers only; buffers handed out are still counted
         // as allocated.
         allocatedBuffers -= bufferPool.size();
         bufferPool.clear();
      }
   }

   private volatile int allocatedBuffers = 0;

   public static final int bufferSize2;

   protected BlockDBSettings database2;

   protected ShareBlockMonitor activeJob = null;
}
