/*
 * Presents a virtual disk as an InputStream positioned by seek. Each read advances pos and returns
 * -1 at or past size. With a VddkReadCache, reads come from a cached run of sectors, which is
 * refilled through VddkUtil.readSectors when pos leaves it. Without a cache, data goes straight
 * into the caller's array and pos and length must be aligned by map. close shuts the disk once
 * through VddkUtil.closeDisk.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.afc.io.Seekable;
import com.ixdaria.sharepoint.LocalizedRuntimeException;
import com.ixdaria.sharepoint.VmIOException;
import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;

/**
 * Class for streaming VMDK data
 */
public class VddkDataInputStream extends InputStream implements Seekable {
  private VddkBlockMap map;
  private String guid;
  private String path;         // path of disk
  private VddkLibHandle handle;
  private VddkContext context;
  private boolean closed;
  private long size;
  private long pos;            // current read pos

  /**
   * When this is non-null, every read goes through readBuffered.
   */
  private VddkReadCache cache;

  /**
   * Sets the current read position
   * 
   * @param pos the new read position
   * 
   */
  @Override
  public void seek(long pos) {
    // No bounds check here. A position at or past size makes the next read return -1.
    this.pos = pos;
  }

  public int read() {
    byte[] buf = new byte[1];
    int len = read(buf, 0, 1);
    if (len >= 0) {
      // The mask keeps the value in 0..255, so a byte 0xFF returns 255 rather than the -1 end
      // marker.
      return (((int)buf[0])) & 0xff;
    } else {
      return -1;
    }
  }

  public int read(byte[] buffer) {
    return read(buffer, 0, buffer.length);
  }

  /**
   * Read data into buffer from offset
   */
  @SneakyThrows
  public int read(byte[] buffer, int offset, int len) {
    // Returns -1 for bad arguments and zero length as well as at end of data. An empty array gives
    // -1 because offset 0 is not below its length.
    if (buffer == null || offset < 0 || offset >= buffer.length
        || len <= 0 || len + offset > buffer.length || pos >= size) {
      return -1;
    }

    // read from buffer
    if (cache != null) {
      int totalLen = 0;
      int rdLen = 0;
      // Stops at size. For example, with size 1000, pos 900 and len 500, it returns 100 and leaves
      // pos at 1000.
      while (len > 0 && pos < size) {
        rdLen = readBuffered(buffer, offset + totalLen, len);
        totalLen += rdLen;
        len -= rdLen;
        pos += rdLen;
      }
      return totalLen;
    }

    // The direct path needs pos to be aligned, that is, map.align(pos) must equal pos.
    if (pos != map.align(pos)) {
      throw new VmIOException("Un-expected seek position '" + pos + "'");
    }

    long readLen = len;
    // Clips the read at the end of the disk. For example, pos 4096, len 8192 and size 8192 give
    // readLen 4096.
    if (pos + readLen > size) {
      readLen = size - pos;
    }

    // The clipped length must also be aligned. A disk tail that is not aligned therefore throws
    // here.
    if (readLen != map.align(readLen)) {
      throw new VmIOException("Un-expected length '" + readLen + "' (" + len + ")");
    }

    try {
      long fileIndex = map.toSectorIndex(pos);
      long totalSector = map.toSectorCount(readLen);
      // The buffer starts with bufferedLen equal to offset, so the bytes read are bufferedLen
      // minus offset.
      ReadBuffer result = new ReadBuffer(buffer, offset);
      VddkUtil.readSectors(map, handle, fileIndex, totalSector, context, result);
      int actLen = result.getBufferedLen() - offset;
      pos += actLen;
      return actLen;
    } catch (Throwable ex) {
      String msg = "Fail to read '" + path + "' by VDDK input stream "
                   + "(Current Pos: " + pos + " , " + "Read Len: " + len + " , "
                   + "Total Size: " + size + ")";
      // Any failure is wrapped with the path, position, length and size. It is logged when logging
      // level 1 is enabled.
      IOException ioEx = new VmIOException(msg, ex);
      if (VddkUtil.isLogEnabled(map, 1)) {
        VddkUtil.logMessage(map, ioEx.getMessage());
      }
      throw ioEx;
    }
  }

  @SneakyThrows
  private int readBuffered(byte[] buffer, int offset, int len) {
    // Buffer is not instantiated.
    if (cache == null) {
      throw new LocalizedRuntimeException("[VddkDataInputStreamV2.readWithBuffer] Internal buffer is not enabled.");
    }

    if (cache.buffer.isFilled()) {
      // The cache is valid only for bufferStart <= pos < bufferStart + bufferedLen. Outside that
      // range it is marked unfilled so it gets refilled.
      if (pos < cache.bufferStart || pos >= cache.bufferStart + cache.buffer.getBufferedLen()) {
        // position in buffer is out of bound, reset buffer
        cache.buffer.setFilled(false);
      }
    }
    try {
      // read from buffer line
      if (cache.buffer.isFilled()) {
        // Copies the smaller of len and the bytes left in the cache. For example, with bufferStart
        // 4096, bufferedLen 2048, pos 5000 and len 4000, copying starts at index 904 and takes
        // 1144 bytes.
        int bufferStart = (int)(pos - cache.bufferStart);        
        int rdLen;
        int maxLen = cache.buffer.getBufferedLen() - bufferStart;
        if (len < maxLen) {
          rdLen = len;
        } else {
          rdLen = maxLen;
        }
        System.arraycopy(cache.buffer.getBuffer(), (int)bufferStart, buffer, offset, rdLen);
        return rdLen;
      }

      // read from file line
      long fileIndex = map.toSectorIndex(pos);
      // Counts the sectors from the sector holding pos up to the sector index of size.
      long extraSectors = map.toSectorIndex(size) - fileIndex;  // remaining sectors to read

      // fill up buffer
      long sectorCount = cache.bufferSize;
      // A refill covers at most cache.bufferSize sectors.
      if (extraSectors < cache.bufferSize) {
        sectorCount = extraSectors;
      }

      // allocate reuses the cache array when it is already large enough.
      cache.buffer.allocate((int)map.toByteCount(sectorCount));
      VddkUtil.readSectors(map, handle, fileIndex, sectorCount, context, cache.buffer);
      // bufferStart is the byte offset of the first sector read. Because pos may fall inside that
      // sector, skip is pos's distance into the cache.
      cache.bufferStart = map.toByteCount(fileIndex);
      int skip = (int)(pos - cache.bufferStart);
      int bufferLen = 0;
      // Copies the smaller of len and the cached bytes after skip.
      if (cache.buffer.getBufferedLen() - skip < len) {
        bufferLen = cache.buffer.getBufferedLen() - skip;
      } else {
        bufferLen = len;
      }
      System.arraycopy(cache.buffer.getBuffer(), skip, buffer, offset, bufferLen);
      return bufferLen;
    } catch (Throwable t) {
      String msg = "Fail to read '" + path + "' by VDDK input stream "
                   + "(Current Pos: " + pos + " , "
                   + "Buffered Pos: " + cache.bufferStart + " , "
                   + "Total Size: " + size + ")";
      IOException ex = new VmIOException(msg, t);
      if (VddkUtil.isLogEnabled(map, 1)) {
        VddkUtil.logMessage(map, ex.getMessage());
      }
      throw ex;
    }
  }

  /**
   * closed is set before closeDisk runs, so a second call returns at once even if the first close
   * failed.
   */
  public synchronized void close() throws VmIOException {
    if (closed) {
      return;
    }
    closed = true;
    try {
      VddkUtil.closeDisk(map, guid, path);
    } catch (Throwable t) {
      throw new VmIOException("Fail to close input stream for '" + path + "'", t);
    }
  }

  public VddkBlockMap getMap() {
    return map;
  }

  public String getPath() {
    return path;
  }

  public String getGuid() {
    return guid;
  }
}
