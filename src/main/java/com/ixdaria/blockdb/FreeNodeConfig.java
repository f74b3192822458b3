/*
 * A free-node file entry from the XML configuration: its path plus the snapshot, index and number
 * attributes that readElement parses and save writes back out.
 */
package com.ixdaria.blockdb;

import java.util.Comparator;

public class FreeNodeConfig
{
  /**
   * snapshot and index are bytes filled by BlockDbConfig casting parsed ints, so attribute values
   * above 127 arrive as negative numbers.
   */
  private byte                     snapshot;
  private byte                     index;
  private int                      number;
  private String                   path;

  public static final Comparator comparator = new FreeNodeComparator();

  public FreeNodeConfig( byte snapshot, byte index, int number, String path )
  {
    this.snapshot = snapshot;
    this.index = index;
    this.number = number;
    this.path = path;
  }

  public byte getSnapshot()
  {
    return snapshot;
  }

  public byte getIndex()
  {
    return index;
  }

  public int getNumber()
  {
    return number;
  }

  public String getPath()
  {
    return path;
  }

  public void setPath( String path )
  {
    this.path = path;
  }
}
