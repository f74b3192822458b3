/*
 * Streams a device dump from an external process whose command comes from the owning
 * DiskDumpSource and is started lazily for the current position. Each successful read advances
 * position; if the process ends before totalSize bytes and reopenOnEof is set, the process is torn
 * down, the thread waits half a second and one fresh process is started. close() closes the stream
 * and terminates the process.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import com.ixdaria.afc.util.ExceptionUtil;

/**
 * Reads the dump stream of a dd process and re-opens it once when the end of stream arrives before
 * the expected size is reached.
 */
class DumpInputStream extends InputStream {

  private LvmLogger owner;

  private String path;

  private volatile InputStream stream = null;

  private NixProcess process = null;

  /**
   * Bytes delivered so far; passed to buildDdCommand whenever a process is started.
   */
  private long position;

  private long totalSize;

  private boolean reopenOnEof;

  final DiskDumpSource source;

  protected DumpInputStream(
      DiskDumpSource thisGet,
      LvmLogger owner,
      String path,
      long totalSize,
      boolean reopenOnEof) {
    source = thisGet;
    this.owner = owner;
    this.path = path;
    this.totalSize = totalSize;
    this.position = 0;
    this.reopenOnEof = reopenOnEof;
  }

  private synchronized void open() {
    // Starts a process only when neither a stream nor a process is held, so repeated calls do
    // nothing.
    if (stream == null && process == null) {
      String[] cmd = source.buildDdCommand(path, position);
      if (owner.isEnabled(LogLevel.NORMAL)) {
        owner.logDebug("[" + source.getName() + ".openStream] " + Arrays.toString(cmd));
      }
      // start the backup streaming
      process = new NixProcess(source, cmd, null, null);
      stream = process.getInputStream();
    }
  }

  private synchronized void closeStreams() throws IOException {
    try {
      // Nested finally blocks terminate the process even if closing its stream throws, and always
      // clear both fields so the next open() starts fresh.
      try {
        if (null != stream) {
          stream.close();
        }
      } finally {
        if (null != process) {
          process.terminate();
        }
      }
    } finally {
      stream = null;
      process = null;
    }
  }

  @Override
  public int read() throws IOException {
    byte[] buffer = new byte[1];
    if (this.read(buffer, 0, 1) == -1) {
      return -1;
    }
    // Masking with 0xFF turns a byte of 0xFF into 255 rather than -1, which would mean end of
    // stream.
    return (int) (buffer[0] & 0xFF);
  }

  @Override
  public int read(byte[] b) throws IOException {
    return this.read(b, 0, b.length);
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    return readWithRetry(b, off, len, reopenOnEof);
  }

  private int readWithRetry(byte[] b, int off, int len, boolean retry) throws IOException {
    if (stream == null) {
      open();
    }
    int cnt = stream.read(b, off, len);
    if (cnt >= 0) {
      position += cnt;
      return cnt;
    } else if (position < totalSize && retry) {
      // close all stream and reconstruct the stream.
      try {
        // Cleanup failures are only logged so the reopen still goes ahead.
        closeStreams();
      } catch (Throwable e) {
        owner.logDebug(
            "[" + source.getName() + ".read] Clean up before re-open stream... "
                + ExceptionUtil.describe(e));
      }
      (new Idle()).sleep(500);
      // The retry passes retry=false, so a second early end of stream on this call is returned as
      // -1.
      return readWithRetry(b, off, len, false);
    } else {
      return cnt;
    }
  }

  @Override
  public void close() throws IOException {
    closeStreams();
  }
}
