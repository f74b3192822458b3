package com.ixdaria.blockdb;

import java.util.Comparator;

/**
 * Orders snapshots by number, nulls first.
 */
class SnapshotComparator implements Comparator
{
  public SnapshotComparator()
  {
  }

  public int compareByNumber( SnapshotConfig s1, SnapshotConfig s2 )
  {
    if( s1 == null )
    {
      if( s2 == null )
        return 0;

      return -1;
    }

    if( s2 == null )
      return 1;

    if( s1.getNumber() == s2.getNumber() )
      return 0;
    else if( s1.getNumber() < s2.getNumber() )
      return -1;

    return 1;
  }

  @Override
  public int compare( Object o1, Object o2 )
  {
    return compareByNumber( (SnapshotConfig) o1, (SnapshotConfig) o2 );
  }
}
