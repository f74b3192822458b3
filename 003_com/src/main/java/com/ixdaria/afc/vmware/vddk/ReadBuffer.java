/*
 * Holds a byte array, the count of bytes stored in it and a filled flag. Both VddkUtil.readSectors
 * and the stream's cache use it as a read target.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.sharepoint.LocalizedRuntimeException;

/**
 * Class for store VDDK data read result
 */
public class ReadBuffer {
  byte[] buffer = null;
  int bufferedLen = 0;
  private boolean filled = false;

  protected ReadBuffer() {
    this(null, 0);
  }

  public ReadBuffer(byte[] buffer, int bufferedLen) {
    this.buffer = buffer;
    this.bufferedLen = bufferedLen;
    this.filled = false;
  }

  protected boolean isFilled() {
    return filled;
  }
  
  protected void setFilled(boolean filled) {
    this.filled = filled;
  }

  protected int getBufferedLen() {
    return bufferedLen;
  }

  protected void setBufferedLen(int len) {
    // Rejects a length larger than the array. When no array is set, any length is accepted.
    if (buffer != null && len > buffer.length) {
      throw new LocalizedRuntimeException("[VddkUtil.ReadBuffer.setBufferedLen] Read length larger than buffer size."
                       + "(Read = " + len + ", buffer size = " + buffer.length + ")");
    }
    this.bufferedLen = len;
  }

  protected byte[] getBuffer() {
    return buffer;
  }

  protected void allocate(int size) {
    // Keeps the existing array when it holds at least size bytes. For example, allocate(512) after
    // allocate(4096) reuses the 4096-byte array. Length and filled are reset either way.
    if (buffer != null && buffer.length < size) {
      buffer = null;
    }
    if (buffer == null) {
      buffer = new byte[size];
    }
    bufferedLen = 0;
    filled = false;
  }
}
