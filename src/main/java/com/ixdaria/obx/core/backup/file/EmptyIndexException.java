package com.ixdaria.obx.core.backup.file;

/**
 * Thrown when the file index is empty.
 */
public class EmptyIndexException extends FileIndexException
{
  /**
   * The default message is the key "EmptyIndexExpt".
   */
  public EmptyIndexException()
  {
    this("EmptyIndexExpt");
  }
  public EmptyIndexException(String msg)
  {
    super(msg);
  }
}
