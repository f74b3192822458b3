/*
 * Tracks chunk buffers in use, keyed by their byte array, and counts shared and non-shared ones
 * for getStatus. Arrays compare by identity, so remove must get the very array that add stored.
 */
package com.ixdaria.obx.core.action.backup.file;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

class OccupiedChunkBuffers {
  private ConcurrentHashMap<byte[], ChunkBuffer> buffersByKey = new ConcurrentHashMap<>();

  private AtomicInteger sharedCount = new AtomicInteger();

  private AtomicInteger chunkCount = new AtomicInteger();

  OccupiedChunkBuffers(SharedBlockSubCmd subCmd) {}

  /**
   * The counter follows the shared argument, not buffer.isShared().
   */
  public void add(ChunkBuffer buffer, boolean shared) {
    buffersByKey.put(buffer.getData(), buffer);
    if (shared) {
      sharedCount.incrementAndGet();
    } else {
      chunkCount.incrementAndGet();
    }
  }

  public ChunkBuffer remove(byte[] data, boolean shared) {
    ChunkBuffer buffer = buffersByKey.remove(data);
    if (shared) {
      sharedCount.decrementAndGet();
    } else {
      chunkCount.decrementAndGet();
    }
    return buffer;
  }

  final String getStatus() {
    // Two shared and one non-shared buffer in use give "[OccupiedChunkBuffer] SB:2/C:1".
    return "[OccupiedChunkBuffer] SB:" + sharedCount.get() + "/C:" + chunkCount.get();
  }
}
