/*
 * Holds a byte array, a count of how many of its bytes are filled, and a ready flag. readSector
 * adds each read length to the filled count and then marks the buffer ready.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.vmware.UnsupportedConfigException;

public class VddkReadBuffer {
  byte[] buffer = null;
  int bufferedLength = 0;
  private boolean ready = false;

  protected VddkReadBuffer() {
    this(null, 0);
  }

  public VddkReadBuffer(byte[] buffer, int bufferedLength) {
    this.buffer = buffer;
    this.bufferedLength = bufferedLength;
    this.ready = false;
  }

  protected boolean isReady() {
    return ready;
  }

  protected void setReady(boolean ready) {
    this.ready = ready;
  }

  protected int getBufferedLength() {
    return bufferedLength;
  }

  protected void setBufferedLength(int length) {
    // No size check is made while buffer is null.
    if (buffer != null && length > buffer.length) {
      throw new UnsupportedConfigException("[VddkUtil.ReadBuffer.setBufferedLen] Read length larger than buffer size.(Read = " + length + ", buffer size = " + buffer.length + ")");
    }
    this.bufferedLength = length;
  }

  protected byte[] getBuffer() {
    return buffer;
  }

  protected void allocate(int length) {
    // An array that is already large enough is kept: with 4096 bytes, allocate(512) reuses it and
    // allocate(8192) replaces it. The count and the flag are reset either way.
    if (buffer != null && buffer.length < length) {
      buffer = null;
    }

    if (buffer == null) {
      buffer = new byte[length];
    }

    bufferedLength = 0;
    ready = false;
  }
}
