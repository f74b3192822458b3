package com.ixdaria.obx.core.backup.file;

/**
 * <p>Description: Base class of file index exceptions.</p>
 */
public class FileIndexException extends FileBackupException
{
  /**
   * This is the base type for index errors, so catching it also catches empty-index and
   * interrupted-backup errors.
   */
  public FileIndexException(String msg)
  {
    super(msg);
  }

  public FileIndexException(String msg, Throwable origExp)
  {
    super(msg, origExp);
  }
}
