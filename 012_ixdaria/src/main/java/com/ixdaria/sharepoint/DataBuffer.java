/*
 * Holds one reusable byte array that a source fills with a chunk, together with a state flag
 * telling whether it is still new, filled with data, marked zero, or marked corrupted with a
 * reason.
 */
package com.ixdaria.sharepoint;

import java.util.Arrays;

/**
 * Buffer receiving the data read from a data source.
 */
public class DataBuffer {

  private byte[] data = null;
  private int offset = 0;
  private int length = 0;
  private BufferState state = BufferState.NEW;
  private CorruptionReason error = null;

  public DataBuffer() {
  }

  /**
   * Reuses the array when it is large enough and allocates a new one otherwise. Only the first
   * length bytes are zeroed, and the state goes back to NEW.
   */
  public void reset(int offset, int length) {
    if (data == null || data.length < length) {
      data = new byte[length];
    }
    Arrays.fill(data, 0, length, (byte) 0);
    this.length = length;
    this.offset = offset;
    this.state = BufferState.NEW;
  }

  public byte[] getBuffer() {
    if (this.data == null) {
      throw new RuntimeException("[DataBuffer.getBuffer] Data buffer is NOT allocated yet");
    }
    return this.data;
  }

  /**
   * Always 0, so sources fill the array from its first byte.
   */
  public int getStartOffset() {
    return 0;
  }

  public int getLength() {
    return this.length;
  }

  public int getOffset() {
    return offset;
  }

  /**
   * Any state other than NEW counts as filled, including ZERO and CORRUPTED.
   */
  public boolean isFilled() {
    return BufferState.NEW != this.state;
  }

  public void markDirty() {
    this.state = BufferState.DIRTY;
  }

  public void markZero() {
    this.state = BufferState.ZERO;
  }

  public boolean isCorrupted() {
    return BufferState.CORRUPTED == this.state;
  }

  public CorruptionReason getError() {
    return this.error;
  }

  public void markCorrupted(CorruptionReason error) {
    this.state = BufferState.CORRUPTED;
    this.error = error;
  }
}
