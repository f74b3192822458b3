/*
 * A numbered data file path, read from and written to a data-file element of the XML
 * configuration; the shared comparator orders entries by number.
 */
package com.ixdaria.blockdb;

import java.util.Comparator;

public class DataFileConfig
{
  private int number;
  private String path;

  public static final Comparator comparator = new DataFileComparator();

  public DataFileConfig( int number, String path )
  {
    this.number = number;
    this.path = path;
  }

  public int getNumber()
  {
    return number;
  }

  public String getPath()
  {
    return path;
  }

  public void setPath( String aPath )
  {
    path = aPath;
  }
}
