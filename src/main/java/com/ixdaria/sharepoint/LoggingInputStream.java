/*
 * Passes every read, skip and close to a wrapped stream while tracking bytes consumed, the time of
 * the last read and the last failure. On close it writes a summary of these to the listener, each
 * line prefixed with the tag.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

public class LoggingInputStream extends InputStream {
  private InputStream source;
  private long createdAt;
  private long lastReadAt;
  /**
   * Stays at -1 until a failure is recorded.
   */
  private long lastErrorAt = -1;
  private long bytesRead = 0;
  private String tag;
  private long totalSize;
  private Throwable lastError = null;

  private ProgressListener2 logger;


  public LoggingInputStream(InputStream source, String tag, long totalSize, ProgressListener2 logger) {
    this.source = source;
    this.tag = tag;
    this.totalSize = totalSize;
    this.logger = logger;
    this.createdAt = System.currentTimeMillis();
    // A start line is logged as soon as the stream is created.
    log("start");
  }


  private void log(String message) {
    if (this.logger != null) {
      this.logger.logLine("[" + this.tag + "] " + message);
    }
  }


  @Override
  public int read() throws IOException {
    try {
      int result = this.source.read();

      if (result > 0) {
        this.bytesRead++;
        this.lastReadAt = System.currentTimeMillis();
      }

      return result;
    } catch (Throwable ex) {
      this.lastErrorAt = System.currentTimeMillis();
      this.lastError = ex;
      // The failure and its time are recorded, then it is rethrown as an IOException; other
      // throwables are wrapped in one.
      throw (ex instanceof IOException) ? (IOException) ex : new IOException(ex);
    }
  }


  @Override
  public int read(byte[] b) throws IOException {
    try {
      int result = this.source.read(b);

      if (result > 0) {
        this.bytesRead += result;
        this.lastReadAt = System.currentTimeMillis();
      }

      return result;
    } catch (Throwable ex) {
      this.lastErrorAt = System.currentTimeMillis();
      this.lastError = ex;
      throw (ex instanceof IOException) ? (IOException) ex : new IOException(ex);
    }
  }


  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    try {
      int result = this.source.read(b, off, len);

      if (result > 0) {
        this.bytesRead += result;
        this.lastReadAt = System.currentTimeMillis();
      }

      return result;
    } catch (Throwable ex) {
      this.lastErrorAt = System.currentTimeMillis();
      this.lastError = ex;
      throw (ex instanceof IOException) ? (IOException) ex : new IOException(ex);
    }
  }


  @Override
  public long skip(long n) throws IOException {
    try {
      long result = this.source.skip(n);

      // Skipped bytes also count as consumed and update the last-read time.
      if (result > 0) {
        this.bytesRead += result;
        this.lastReadAt = System.currentTimeMillis();
      }

      return result;
    } catch (Throwable ex) {
      this.lastErrorAt = System.currentTimeMillis();
      this.lastError = ex;
      throw (ex instanceof IOException) ? (IOException) ex : new IOException(ex);
    }
  }


  @Override
  public void close() throws IOException {
    // The summary is logged even if closing the source fails. It shows consumed against total,
    // time since creation, time since the last read and, after any failure, the gap between the
    // last read and that failure.
    try {
      this.source.close();
    } finally {
      long closedAt = System.currentTimeMillis();

      log("Consume=" + this.bytesRead + "/" + this.totalSize);
      log("LastCreate=" + (closedAt - this.createdAt) + "ms");
      log("LastRead=" + (closedAt - this.lastReadAt) + "ms");
      if (this.lastError != null) {
        log("LastErrVsLastRead=" + (this.lastErrorAt - this.lastReadAt) + "ms (err:" + this.lastError.getMessage() + ")");
      }
    }
  }
}
