/*
 * An auto-extend entry: a directory path and a size that BlockDbConfig reads from max-size with
 * its trailing G removed and shifts left by 30 when comparing.
 */
package com.ixdaria.blockdb;

import java.util.Comparator;

public class AutoExtendConfig
{
  private int                      size;
  private String                   path;
  /**
   * Shared comparator that sorts entries by size.
   */
  public static final Comparator comparator = new AutoExtendComparator();

  public AutoExtendConfig( int size, String path )
  {
    this.size = size;
    this.path = path;
  }

  public int getSize()
  {
    return size;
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
