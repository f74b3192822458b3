package com.ixdaria.blockdb;

import java.util.Comparator;

/**
 * Orders free node entries by snapshot, then index, then number, nulls first.
 */
class FreeNodeComparator implements Comparator
{
  public FreeNodeComparator()
  {
  }

  public int compareFreeNodes( FreeNodeConfig f1, FreeNodeConfig f2 )
  {
    if( f1 == null )
    {
      if( f2 == null )
        return 0;

      return -1;
    }

    if( f2 == null )
      return 1;

    if( f1.getSnapshot() != f2.getSnapshot() )
      return f1.getSnapshot() < f2.getSnapshot() ? -1 : 1;

    if( f1.getIndex() != f2.getIndex() )
      return f1.getIndex() < f2.getIndex() ? -1 : 1;

    if( f1.getNumber() == f2.getNumber() )
      return 0;
    else if( f1.getNumber() < f2.getNumber() )
      return -1;

    return 1;
  }

  @Override
  public int compare( Object o1, Object o2 )
  {
    return compareFreeNodes( (FreeNodeConfig) o1, (FreeNodeConfig) o2 );
  }
}
