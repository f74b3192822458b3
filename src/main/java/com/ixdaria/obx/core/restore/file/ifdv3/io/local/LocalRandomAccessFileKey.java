/*
 * Pool argument carrying a path and a mode. It matches any existing handle opened with the same
 * mode, and opens a new handle otherwise.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.io.local;

import java.io.File;
import java.io.FileNotFoundException;

class LocalRandomAccessFileKey {
  private final String path;
  private final String mode;

  LocalRandomAccessFileKey(String path, String mode) {
    this.path = path;
    this.mode = mode;
  }

  final boolean matchesHandle(LocalRandomAccessFile handle) {
    return handle != null && handle.getMode().equals(mode);
  }

  final LocalRandomAccessFile openHandle() throws FileNotFoundException {
    return new LocalRandomAccessFile(new File(path), mode);
  }
}
