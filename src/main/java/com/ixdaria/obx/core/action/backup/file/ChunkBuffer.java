/*
 * Pairs a chunk byte array with the shared flag it was taken with; both are fixed at construction.
 */
package com.ixdaria.obx.core.action.backup.file;

class ChunkBuffer {
  private final byte[] data;

  private final boolean shared;

  public ChunkBuffer(SharedBlockSubCmd subCmd, byte[] data, boolean shared) {
    this.data = data;
    this.shared = shared;
  }

  public byte[] getData() {
    return data;
  }

  public boolean isShared() {
    return shared;
  }
}
