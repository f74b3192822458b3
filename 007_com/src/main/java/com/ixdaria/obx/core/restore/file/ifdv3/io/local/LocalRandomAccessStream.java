/*
 * Presents a file as a seekable InputStream that borrows a pooled LocalRandomAccessFile only when
 * it needs one. The stream tracks its own logical position and moves the borrowed handle back to
 * it each time a handle is acquired, so it can release handles between uses. Reads, seeks and
 * acquire/release run under one lock. A handle is given back on close, or, in AUTO_CLOSE_RO mode,
 * once a read reaches the end. Trace objects exist only when an active logger was supplied, and
 * each one is dispatched as its event occurs.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.io.local;

import com.ixdaria.afc.io.SeekableInput;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.io.CacheStateLog;
import com.ixdaria.obx.core.restore.file.ifdv3.io.ReadTrace;
import com.ixdaria.obx.core.restore.file.ifdv3.io.SeekTrace;
import com.ixdaria.obx.core.restore.file.ifdv3.io.TruncateTrace;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * A simple class working as Java InputStream
 * the actual file open/release/read access will be run through {@link LocalRandomAccessFilePoolManager}
 */
public class LocalRandomAccessStream extends InputStream implements SeekableInput {
  private final RestoreLogger logger;
  private final File file;
  private final MODE mode;
  private final LocalRandomAccessFilePoolManager pool;

  /**
   * This is the logical offset. It survives releasing the handle, and acquireHandle restores it.
   */
  private long position = 0;
  private byte[] singleByte = null;

  private final Object lock = new Object();

  private LocalRandomAccessFile raf = null;
  private CacheStateLog cacheLog = null;
  private ReadTrace readTrace = null;
  private SeekTrace seekTrace = null;
  private TruncateTrace truncateTrace = null;

  public LocalRandomAccessStream(RestoreLogger logger, File file, MODE mode, LocalRandomAccessFilePoolManager pool) throws IOException {
    this.logger = logger;
    this.file = file;
    this.mode = mode;
    this.pool = pool;

    // Traces are created only if the logger is present and not stopped at construction. Later code
    // treats a non-null trace as proof that a logger exists.
    if (logger != null && !logger.isStopped()) {
      String filename = file.getCanonicalPath();
      cacheLog = new CacheStateLog(filename);
      readTrace = new ReadTrace(filename);
      seekTrace = new SeekTrace(filename);
      truncateTrace = new TruncateTrace(filename);
    }
  }

  private LocalRandomAccessFile acquireHandle() {
    synchronized (lock) {
      if (raf == null) {
        if (mode == MODE.RW)
          raf = pool.acquireWrite(file.getAbsolutePath(), "");
        else
          raf = pool.acquireRead(file.getAbsolutePath(), "");

        if (logger != null && cacheLog != null) {
          cacheLog.setReleased(false);
          logger.dispatch(cacheLog);
        }

        // A handle taken from the pool may sit at any offset, so it is moved to this stream's
        // position before use.
        raf.seek(position);
      }

      return raf;
    }
  }

  /**
   * Returns the handle to the pool open, so it can be handed out again, and clears the field,
   * so the next call acquires a handle.
   */
  private void releaseHandle() {
    synchronized (lock) {
      if (raf != null) {
        pool.release(file.getAbsolutePath(), raf, "");
        raf = null;
        if (logger != null && cacheLog != null) {
          cacheLog.setReleased(true);
          logger.dispatch(cacheLog);
        }
      }
    }
  }

  @Override
  public void close() {
    releaseHandle();
  }

  /**
   * While no handle is held, the size comes from file metadata instead of acquiring one.
   */
  public long length() {
    if (raf != null)
      return raf.length();
    else
      return file.length();
  }

  @Override
  public void seek(long pos) {
    // Checked before taking the lock: a seek to the current position acquires nothing and records
    // no trace.
    if (pos == position) return;

    synchronized (lock) {
      if (seekTrace != null) {
        seekTrace.record(true, position, pos);
        logger.dispatch(seekTrace);
      }

      // This local variable shadows the field. Acquiring a handle here also reopens it if an
      // earlier read released it.
      LocalRandomAccessFile raf = acquireHandle();
      raf.seek(pos);
      position = pos;
    }
  }

  @Override
  public long getFilePointer() {
    return position;
  }

  @Override
  public int read() {
    if (singleByte == null)
      singleByte = new byte[1];

    int read = read(singleByte, 0, 1);
    // Both 0 and -1 from the array read are reported as end of stream.
    if (read <= 0)
      return -1;

    // The mask turns byte 0xFF into 255, so it is not confused with the -1 end marker.
    return singleByte[0] & 0xFF;
  }

  @Override
  public int read(byte[] buf, int offset, int length) {
    synchronized (lock) {
      int read = acquireHandle().read(buf, offset, length);

      if (logger != null && readTrace != null) {
        // The trace records the requested length, not the number of bytes actually read.
        readTrace.record(position, length, "read");
        logger.dispatch(readTrace);
      }

      if (read > 0) position += read;

      if (mode == MODE.AUTO_CLOSE_RO) {
        // Example: for a 100-byte file, the handle is released once position reaches 99. A later
        // read reacquires a handle and seeks back to the position.
        if (read == -1 || position >= length() - 1) {
          releaseHandle();
        }
      }

      return read;
    }
  }
}
