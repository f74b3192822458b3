package com.ixdaria.blockdb;

import java.util.Comparator;

/**
 * Names the class that orders the keys of one index.
 */
public class IndexComparatorConfig
{
  private byte   index;
  private String className;

  public static final Comparator comparator = new IndexComparatorConfigComparator();

  public IndexComparatorConfig( byte index, String className )
  {
    this.index = index;
    this.className = className;
  }

  public byte getIndex()
  {
    return index;
  }

  public String getClassName()
  {
    return className;
  }
}
