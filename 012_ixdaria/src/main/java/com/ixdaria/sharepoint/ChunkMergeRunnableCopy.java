/*
 * Runs one merge step for the integrity checker: it records file stats into chunk, folds chunk
 * into otherChunk, then records destination stats under label.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupFileRecord;

class ChunkMergeRunnableCopy implements Runnable {
  final IntegrityStats chunk;
  
  final BackupFileRecord fileEntry;
  
  final IntegrityStats otherChunk;
  
  final boolean useFirst;
  
  final String label;
  
  final IntegrityChecker owner;
  
  ChunkMergeRunnableCopy(IntegrityChecker owner, IntegrityStats chunk, BackupFileRecord fileEntry, IntegrityStats otherChunk, boolean useFirst, String label) {
    this.owner = owner;
    this.chunk = chunk;
    this.fileEntry = fileEntry;
    this.otherChunk = otherChunk;
    this.useFirst = useFirst;
    this.label = label;
  }
  
  @Override
  public void run() {
    IntegrityChecker.recordFileStats(this.owner, this.chunk, this.fileEntry);
    // This runs after recordFileStats, so otherChunk gets chunk's counters as they stand after
    // that call.
    this.otherChunk.mergeFrom(this.chunk);
    // useFirst reports the per-chunk stats; otherwise the merged totals are reported.
    IntegrityChecker.recordDestStats(this.owner, this.useFirst ? this.chunk : this.otherChunk, this.label);
  }
}
