package com.ixdaria.blockdb;

import java.util.Comparator;

/**
 * A snapshot entry: its number, file size and type from the element's attributes, and its value
 * from the element's text.
 */
public class SnapshotConfig
{
  private byte number;
  private long fileSize;
  private long value;
  private byte type;

  public static final Comparator comparator = new SnapshotComparator();

  public SnapshotConfig( byte number, long fileSize, long value, byte type )
  {
    this.number = number;
    this.fileSize = fileSize;
    this.value = value;
    this.type = type;
  }

  public byte getNumber()
  {
    return number;
  }

  public long getFileSize()
  {
    return fileSize;
  }

  public long getValue()
  {
    return value;
  }

  public byte getType()
  {
    return type;
  }
}
