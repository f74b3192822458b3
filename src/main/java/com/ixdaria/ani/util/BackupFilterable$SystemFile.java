/*
 * Backs the filterable fields with a java.io.File, reading path, directory flag, size and
 * modification time on first call and caching them in inherited fields, so later changes on disk
 * are not seen.
 */
package com.ixdaria.ani.util;

import java.io.File;

public class BackupFilterable$SystemFile extends BackupFilterable {
  private final File f;

  /**
   * The given string is kept so that getPath returns it as passed rather than File's form of it.
   */
  public BackupFilterable$SystemFile(String sPath) {
    this(new File(sPath));

    this.sPath = sPath;
  }

  public BackupFilterable$SystemFile(File f) {
    if (f == null) {
      throw new IllegalArgumentException("[BackupFilterable.SystemFile] f is null");
    }

    this.f = f;
  }

  public String getPath() {
    if (sPath == null) {
      sPath = f.getPath();
    }

    return sPath;
  }

  public boolean isDir() {
    if (bIsDir == null) {
      bIsDir = f.isDirectory();
    }

    return bIsDir;
  }

  public String getExtType() {
    // Not support extension from system file...
    return "";
  }

  public long size() {
    if (lFileSize == null) {
      lFileSize = f.length();
    }

    return lFileSize;
  }

  public long lastModified() {
    if (lLastModified == null) {
      lLastModified = f.lastModified();
    }

    return lLastModified;
  }

}
