/*
 * Performs positional reads and writes on a local file through a FileChannel, taking a per-path
 * lock from AccessControl around each operation. read and size call lock and raise knownSize from
 * the size the lock reports. write, truncate and close call lockExclusive. Every operation unlocks
 * in a finally block.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.io.local;

import com.ixdaria.afc.io.RandomAccessIO;
import com.ixdaria.afc.io.SizeListener;
import com.ixdaria.afc.util.AccessControl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class ChannelRandomAccessFile implements RandomAccessIO {
  private final FileChannel channel;
  private final RandomAccessFile file;
  private final String mode;
  private final String path;
  private final AccessControl accessControl;

  /**
   * knownSize only grows; lockAndRefresh never lowers it.
   */
  private int knownSize = 0;

  public ChannelRandomAccessFile(File file, String mode, AccessControl accessControl) throws FileNotFoundException {
    this.file = new RandomAccessFile(file, mode);
    this.channel = this.file.getChannel();
    this.mode = mode;
    this.path = file.getAbsolutePath();
    this.accessControl = accessControl;
  }

  /**
   * Only the modes "rw", "rws" and "rwd" permit writing. The check runs before locking, so a
   * rejected call holds no lock.
   */
  private void checkWritable() throws IOException {
    if (!("rw".equals(mode) || "rws".equals(mode) || "rwd".equals(mode))) {
      throw new IOException("File not opened in write mode: " + mode);
    }
  }

  protected void setKnownSize(int size) {
    this.knownSize = size;
  }

  private void lockAndRefresh() throws IOException {
    try {
      // Example: if knownSize is 10 and the lock reports 50, knownSize becomes 50. If the lock
      // reports 5, it stays at 10.
      int size = accessControl.lock(path).getSize();
      if (this.knownSize < size) setKnownSize(size);
    } catch (InterruptedException e) {
      throw new IOException(e);
    }
  }

  private void unlock() {
    accessControl.unlock(path);
  }

  private void lockForWrite() throws IOException {
    try {
      accessControl.lockExclusive(path);
    } catch (InterruptedException e) {
      throw new IOException(e);
    }
  }

  private void unlockAfterWrite() {
    accessControl.unlock(path);
  }

  @Override
  public void close() throws IOException {
    // Closing under the exclusive lock keeps reads and writes from running mid-close. The file is
    // closed even if closing the channel throws.
    lockForWrite();
    try {
      try {
        channel.close();
      } finally {
        file.close();
      }
    } finally {
      unlockAfterWrite();
    }
  }

  @Override
  public long size() throws IOException {
    lockAndRefresh();
    try {
      return channel.size();
    } finally {
      unlock();
    }
  }

  @Override
  public int read(String filepath, long offset, byte[] buffer, int bufOffset, int bufLen) throws IOException {
    lockAndRefresh();
    try {
      ByteBuffer buf = ByteBuffer.wrap(buffer, bufOffset, bufLen);
      // This is a positional read: the channel's own position does not move. It returns the number
      // of bytes read, or -1 at end of file.
      return channel.read(buf, offset);
    } finally {
      unlock();
    }
  }

  @Override
  public void write(String filepath, long offset, byte[] buffer, int bufOffset, int bufLen, SizeListener ns) throws IOException {
    checkWritable();
    lockForWrite();
    try {
      ByteBuffer buf = ByteBuffer.wrap(buffer, bufOffset, bufLen);

      channel.write(buf, offset);

      // The listener receives the size while the exclusive lock is still held, so no other writer
      // can change the size in between.
      if (ns != null) {
        long size = channel.size();
        ns.onSizeChanged(size);
      }
    } finally {
      unlockAfterWrite();
    }
  }

  @Override
  public void truncate(String filepath, long size, SizeListener ns) throws IOException {
    checkWritable();
    lockForWrite();
    try {
      // If size is not below the current length, the file keeps its length. The listener is still
      // called with the current size.
      channel.truncate(size);
      if (ns != null) {
        long ts = channel.size();
        ns.onSizeChanged(ts);
      }
    } finally {
      unlockAfterWrite();
    }
  }
}
