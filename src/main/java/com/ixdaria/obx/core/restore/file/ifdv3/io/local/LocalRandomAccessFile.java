/*
 * Random-access file handle with two backends. On Windows, unless the javaraf system property is
 * "true", it uses a native handle from WindowsFileUtil. Otherwise, or if native linking fails, it
 * uses a java.io.RandomAccessFile. Each operation checks the native handle first, then the Java
 * file, and throws if neither is open. The mode string is kept so the pool can match handles.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.io.local;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.io.SeekableInput;
import com.ixdaria.afc.util.SystemUtil;
import com.ixdaria.afc.util.WindowsFileUtil;
import lombok.SneakyThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

public class LocalRandomAccessFile implements SeekableInput, com.ixdaria.afc.io.RandomAccessOutput {
  /**
   * The property is read once, when the class is loaded.
   */
  private final static boolean useJavaRaf = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.restore.file.ifdv3.io.local.LocalRandomAccessFile.javaraf"));
  /**
   * A value of 0 means no native handle is open.
   */
  private long handle = 0;

  private WindowsFileUtil nativeFiles = null;
  private RandomAccessFile javaFile = null;

  private String mode;

  public LocalRandomAccessFile(File file, String mode) throws FileNotFoundException {
    this(file, mode, 0);
  }

  @SneakyThrows
  public LocalRandomAccessFile(File file, String mode, int share) throws FileNotFoundException {
    try {
      if (SystemInfo.IS_WINDOWS && !useJavaRaf) {
        int access = 0;
        int disposition = 0;

        // The 'w' check runs first, so "rw" gets both access bits and OPEN_ALWAYS, while "r" gets
        // only read access and OPEN_EXISTING.
        if (mode.contains("w")) {
          access |= 0x40000000; // GENERIC_WRITE
          if (disposition <= 0)
            disposition = 4; // OPEN_ALWAYS
        }

        if (mode.contains("r")) {
          access |= 0x80000000; // GENERIC_READ
          if (disposition <= 0)
            disposition = 3; // OPEN_EXISTING
        }
        if (nativeFiles == null)
          nativeFiles = SystemUtil.getWindowsUtil();
        handle = nativeFiles.createFileNC3(file.getAbsolutePath(), access, disposition, share);

        this.mode = mode;
        return;
      }
    } catch (UnsatisfiedLinkError ulerr) {
    }

    // Reached on non-Windows systems, when the property forces Java I/O, or when the native
    // library fails to link.
    javaFile = new RandomAccessFile(file, mode);
    this.mode = mode;
  }

  @Override
  @SneakyThrows
  public void close() {
    // close can be called more than once. Afterwards every other operation throws, because both
    // handles are cleared.
    if (handle != 0) {
      nativeFiles.closeFile(handle);
      handle = 0;
    }
    if (javaFile != null) {
      javaFile.close();
      javaFile = null;
    }
  }

  public String getMode() {
    return mode;
  }

  @Override
  @SneakyThrows
  public long getFilePointer() {
    if (handle != 0) {
      return nativeFiles.getFilePosition(handle);
    } else if (javaFile != null)
      return javaFile.getFilePointer();
    else
      throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
  }

  @SneakyThrows
  public long length() {
    if (handle != 0) {
      return nativeFiles.getFileSize(handle);
    } else if (javaFile != null)
      return javaFile.length();
    else
      throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
  }

  @Override
  @SneakyThrows
  public void seek(long offset) {
    if (handle != 0) {
      nativeFiles.seek(handle, offset);
    } else if (javaFile != null)
      javaFile.seek(offset);
    else
      throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
  }

  @Override
  public int read(byte[] buffer) {
    return read(buffer, 0, buffer.length);
  }

  @Override
  @SneakyThrows
  public int read(byte[] buffer, int offset, int length) {
    // The result is the backend's count, or -1 at end of file.
    int r = -1;
    if (handle != 0) {
      r = nativeFiles.read(handle, buffer, offset, length);
    } else if (javaFile != null)
      r = javaFile.read(buffer, offset, length);
    else
      throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");

    return r;
  }

  /** Writes at the current position (a file opened "rw"), through the same handle read uses. */
  @Override
  @SneakyThrows
  public void write(byte[] buffer, int offset, int length) {
    if (handle != 0) {
      nativeFiles.write(handle, buffer, offset, length);
    } else if (javaFile != null)
      javaFile.write(buffer, offset, length);
    else
      throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
  }
}
