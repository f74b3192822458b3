package com.ixdaria.obx.core.backup.file;

/**
 * <p>Title: FileBackupException</p>
 * <p>Description: Base exception class for file backup exceptions.
 */
public class FileBackupException extends Exception
{
  /**
   * The message is passed to Exception unchanged.
   */
  public FileBackupException(String msg)
  {
    super(msg);
  }
  
  public FileBackupException(String msg, Throwable origExp)
  {
    super(msg, origExp);
  }
}
