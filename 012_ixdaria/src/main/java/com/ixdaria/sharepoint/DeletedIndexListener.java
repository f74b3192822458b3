/*
 * Handles index deletion events for the integrity checker. onStart rebuilds a search key from the
 * event's IndexEntryRef and binary-searches checker.backupFiles or checker.blockIndex with the
 * checker's comparator. It then flags the matching entry as deleted. The other callbacks only
 * write log lines to checker.logger.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.FileUtil;

import java.util.List;

class DeletedIndexListener extends EventAdapter {
  final IntegrityChecker checker;
  
  DeletedIndexListener(IntegrityChecker checker) {
    this.checker = checker;
  }
  
  @Override
  public void onStart(BackupEvent event) {
    if (event == null || !(event.getItem() instanceof IndexEntryRef))
      return; 
    IndexEntryRef idxEntryRef = (IndexEntryRef)event.getItem();
    BackupFile bf = idxEntryRef.getBackupFile();
    BlockKey fileChunk = idxEntryRef.getBlockKey();
    // There are three cases. An unmigrated V6 file with no block key searches backupFiles. A block
    // key searches blockIndex. Anything else searches blockIndex through the file's chunk info
    // list.
    if (fileChunk == null && bf.isV6File() && !bf.isMigrated()) {
      long bf_iFileSize = bf.getFileSize();
      String bf_sFullPath = bf.getFullPath();
      EntryAcl entryAcl = bf.getEntryAcl();
      // When an ACL entry is present, its path and size replace the file's own.
      if (entryAcl != null) {
        bf_sFullPath = entryAcl.getPath();
        bf_iFileSize = BackupFile.toFileSize(entryAcl.getSize());
      } 
      long bf_lInJobOffset = bf.getInJobOffset();
      byte bf_byFileType = bf.getFileType();
      // ChunkIndexEntryComparator treats a -1 by-job offset as equal to any other.
      long bf_lByJobOffset = -1L;
      // Both hashes are cut to int: the directory hash comes from the parent path, the file hash
      // from the full path.
      int idx_iDirHash = (int)HashFunction.hash(FileUtil.getParentPath(bf_sFullPath));
      int idx_iFileHash = (int)HashFunction.hash(bf_sFullPath);
      V6BackupFile v6BackupFileQuery = new V6BackupFile(bf_iFileSize, bf_lInJobOffset, idx_iDirHash, idx_iFileHash, bf_byFileType, bf_lByJobOffset, (short)0);
      int matchIdx = this.checker.backupFiles.binarySearch(v6BackupFileQuery, IntegrityChecker.dataChunkComparator);
      // A negative index means no match, and nothing changes.
      if (matchIdx >= 0) {
        V6BackupFile backupFile = (V6BackupFile)this.checker.backupFiles.get(matchIdx);
        // Only entries not yet flagged are changed, and the updated record is written back at the
        // same index.
        if (!backupFile.isDeleted()) {
          backupFile.setDeleted(true);
          this.checker.backupFiles.set(matchIdx, backupFile);
        } 
      } 
    } else if (fileChunk != null) {
      long fileChunk_lInJobOffset = fileChunk.getInJobOffset();
      int fileChunk_iChunkID = (int)fileChunk.getChunkId();
      // The destination index comes from the chunk's in-job offset, and the group is always
      // computed in grouped mode.
      short destIdx = IntegrityChecker.lookupDestIndex(this.checker, this.checker.backupFile, fileChunk_lInJobOffset);
      BlockFile2 fileChunk2Query = new BlockFile2(BackupFile.toJobName(fileChunk.getJob()), fileChunk.getBlockSeq(), fileChunk_iChunkID, destIdx, fileChunk.getChunkNo(), (short)ChunkPathBuilder.getBlockGroup(fileChunk.getBlockSeq(), fileChunk.getChunkNo(), true), fileChunk.getShrinkCount());
      int matchIdx = this.checker.blockIndex.binarySearch(fileChunk2Query, IntegrityChecker.blockComparator);
      if (matchIdx >= 0) {
        BlockFile2 fileChunk2 = (BlockFile2)this.checker.blockIndex.get(matchIdx);
        if (!fileChunk2.isDeleted()) {
          fileChunk2.setDeleted(true);
          this.checker.blockIndex.set(matchIdx, fileChunk2);
        } 
      } 
    } else {
      List<ChunkInfo> chunkInfoList = bf.getChunkInfoList();
      int chunkPos = idxEntryRef.getChunkIndex();
      // A chunk index past the end of the list is skipped without any log.
      if (chunkInfoList.size() > chunkPos) {
        ChunkInfo chunkInfo = chunkInfoList.get(chunkPos);
        long fileChunk_lInJobOffset = chunkInfo.getInJobOffset();
        int fileChunk_iChunkID = chunkInfo.getChunkId();
        short destIdx = IntegrityChecker.lookupDestIndex(this.checker, this.checker.backupFile, fileChunk_lInJobOffset);
        // Here grouping follows bf.isGroupedBlock(), and the chunk number is the list position.
        BlockFile2 fileChunk2Query = new BlockFile2(bf.getJob(), bf.getBlockSeq(), fileChunk_iChunkID, destIdx, chunkPos, (short)ChunkPathBuilder.getBlockGroup(bf.getBlockSeq(), chunkPos, bf.isGroupedBlock()), chunkInfo.getShrinkCount());
        int matchIdx = this.checker.blockIndex.binarySearch(fileChunk2Query, IntegrityChecker.blockComparator);
        if (matchIdx >= 0) {
          BlockFile2 fileChunk2 = (BlockFile2)this.checker.blockIndex.get(matchIdx);
          if (!fileChunk2.isDeleted()) {
            fileChunk2.setDeleted(true);
            this.checker.blockIndex.set(matchIdx, fileChunk2);
          } 
        } 
      } 
    } 
  }
  
  @Override
  public void onStop(BackupEvent event) {
    // There is no null check here, unlike in onResume and onError; a null event throws
    // NullPointerException.
    this.checker.logger.log("File chunk mapping deleted from index. bf=" + event.toString());
  }
  
  @Override
  public void onPause(BackupEvent event) {
    this.checker.logger.log("Backup file deleted from index. bf=" + event.toString());
  }
  
  @Override
  public void onResume(BackupEvent event) {
    // Only BlockKey or BackupFileQuery items are logged; other items and null events are ignored.
    if (event == null || !(event.getItem() instanceof BlockKey || event.getItem() instanceof BackupFileQuery))
      return; 
    this.checker.logger.log("Unreferenced chunk deleted from index. fileChunk=" + event.getItem().toString());
  }
  
  @Override
  public void onError(BackupEvent event) {
    if (event == null || !(event.getItem() instanceof BlockKey || event.getItem() instanceof BackupFileQuery))
      return; 
    this.checker.logger.log("Unreferenced file data in shared block deleted from index. fileChunk=" + event.getItem().toString());
  }
  
  @Override
  public void onComplete(BackupEvent event) {
    this.checker.logger.log("Unreferenced block deleted from index. block=" + event.toString());
  }
}
