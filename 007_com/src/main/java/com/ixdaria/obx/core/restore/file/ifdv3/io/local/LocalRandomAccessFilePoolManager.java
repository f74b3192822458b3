/*
 * Hands out LocalRandomAccessFile handles per filename through the ObjectCache base class, and
 * also opens unpooled ChannelRandomAccessFile objects. openFile is the entry point: "r" goes to
 * acquireRead, which uses acquire, and "rw" goes to acquireWrite, which uses acquireUnversioned.
 * Both pass a LocalRandomAccessFileKey as the argument. The base class then calls isSameHandle to
 * reuse a handle, or createReadObject/createWriteObject to open a new one. releaseFile returns a
 * handle, and closeHandle disposes of it.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.io.local;

import com.ixdaria.afc.io.RandomAccessIO;
import com.ixdaria.afc.util.TaskLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.ObjectCache;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.SourceFileStore;
import lombok.SneakyThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class LocalRandomAccessFilePoolManager extends ObjectCache<LocalRandomAccessFile> implements SourceFileStore, RandomAccessFactory {
  public LocalRandomAccessFilePoolManager(int capacity, long timeoutPerHandle, int timeoutPerPool, TaskLogger taskLogger) {
    super(capacity, timeoutPerHandle, timeoutPerPool, taskLogger);
  }

  @Override
  protected boolean isSameHandle(LocalRandomAccessFile handle, Object arg) {
    // A handle matches only when the argument is a key with the same mode string, so an "r" handle
    // is never returned for an "rw" request. The path is not compared here.
    return arg instanceof LocalRandomAccessFileKey && ((LocalRandomAccessFileKey) arg).matchesHandle(handle);
  }

  /**
   * The read and write factories are the same: the key's mode alone ("r" or "rw") decides the
   * access the new handle gets.
   */
  @Override
  protected LocalRandomAccessFile createReadObject(String key, Object arg, String logPrefix) throws FileNotFoundException {
    // Any argument other than a key is a programming error, so this throws an unchecked exception
    // rather than FileNotFoundException.
    if (!(arg instanceof LocalRandomAccessFileKey))
      throw new RuntimeException("[LocalRandomAccessFilePoolManager.createReadObject] Un-expected argu for '" + key + "'");

    LocalRandomAccessFileKey kw = (LocalRandomAccessFileKey) arg;
    LocalRandomAccessFile raf = kw.openHandle();
    return raf;
  }

  @Override
  protected LocalRandomAccessFile createWriteObject(String key, Object arg, String logPrefix) throws FileNotFoundException {
    if (!(arg instanceof LocalRandomAccessFileKey))
      throw new RuntimeException("[LocalRandomAccessFilePoolManager.createWriteObject] Un-expected argu for '" + key + "'");

    LocalRandomAccessFileKey kw = (LocalRandomAccessFileKey) arg;
    LocalRandomAccessFile raf = kw.openHandle();
    return raf;
  }

  @Override
  protected void closeHandle(String key, LocalRandomAccessFile handle) {
    // Close failures are swallowed, so one bad handle cannot stop the caller from disposing of the
    // rest.
    try {
      handle.close();
    } catch (Throwable thr) {
    }
  }

  @SneakyThrows
  public LocalRandomAccessFile acquireRead(String filename, String logPrefix) {
    try {
      return acquire(filename, new LocalRandomAccessFileKey(filename, "r"), logPrefix);
    } catch (InterruptedException ex) {
      throw new IOException(ex.getMessage());
    }
  }

  @SneakyThrows
  public LocalRandomAccessFile acquireWrite(String filename, String logPrefix) {
    try {
      return acquireUnversioned(filename, new LocalRandomAccessFileKey(filename, "rw"), logPrefix);
    } catch (InterruptedException ex) {
      throw new IOException(ex.getMessage());
    }
  }

  /**
   * Only the exact strings "r" and "rw" are accepted. For example, "rws" raises an IOException.
   */
  @Override
  public LocalRandomAccessFile openFile(String filepath, String mode) throws IOException {
    if ("r".equals(mode))
      return acquireRead(filepath, "");
    else if ("rw".equals(mode))
      return acquireWrite(filepath, "");
    else
      throw new IOException("Un-expected access mode '" + mode + "' for '" + filepath + "'");
  }

  @Override
  public void releaseFile(String filepath, LocalRandomAccessFile raf) {
    release(filepath, raf, "");
  }

  @Override
  public RandomAccessIO open(File file, String mode) throws FileNotFoundException {
    return new ChannelRandomAccessFile(file, mode, accessControl);
  }

  @Override
  public void close(File file, RandomAccessIO raf) throws IOException {
    raf.close();
  }
}
