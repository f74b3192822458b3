/*
 * Adds file size and modification time to Filterable as boxed Longs, so a subclass can leave them
 * null until it reads them.
 */
package com.ixdaria.ani.util;

public class BackupFilterable extends Filterable implements IBackupFilterable {
  protected Long lFileSize;

  protected Long lLastModified;

  protected BackupFilterable() {
  }

  public BackupFilterable(String sPath, boolean bIsDir, String sExtType, long lFileSize, long lLastModified) {
    super(sPath, bIsDir, sExtType);

    this.lFileSize = lFileSize;
    this.lLastModified = lLastModified;
  }

  /**
   * Unboxing throws NullPointerException if the field was never set.
   */
  public long size() {
    return lFileSize;
  }

  public long lastModified() {
    return lLastModified;
  }

}
