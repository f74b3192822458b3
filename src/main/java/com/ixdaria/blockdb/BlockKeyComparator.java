/*
 * Orders BlockKey objects by their own compareTo, placing null before any key and treating two
 * nulls as equal.
 */
package com.ixdaria.blockdb;

import java.util.Comparator;

class BlockKeyComparator implements Comparator
{
  public BlockKeyComparator()
  {}
  
  public int compareKeys(BlockKey k1, BlockKey k2)
  {
    if( k1 == null )
    {
      if( k2 == null )
        return 0;
      return -1;
    }

    if( k2 == null )
      return 1;

    return k1.compareTo(k2);
  }

  @Override
public int compare(Object o1, Object o2)
  {
    // Arguments that are not BlockKey cause a ClassCastException.
    return compareKeys((BlockKey)o1, (BlockKey)o2);
  }
}
