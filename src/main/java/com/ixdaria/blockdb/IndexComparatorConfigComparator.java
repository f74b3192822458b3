package com.ixdaria.blockdb;

import java.util.Comparator;

/**
 * Orders index comparator entries by index, nulls first.
 */
class IndexComparatorConfigComparator implements Comparator
{
  public IndexComparatorConfigComparator()
  {
  }

  public int compareByIndex( IndexComparatorConfig c1, IndexComparatorConfig c2 )
  {
    if( c1 == null )
    {
      if( c2 == null )
        return 0;

      return -1;
    }

    if( c2 == null )
      return 1;

    if( c1.getIndex() == c2.getIndex() )
      return 0;
    else if( c1.getIndex() < c2.getIndex() )
      return -1;

    return 1;
  }

  @Override
  public int compare( Object o1, Object o2 )
  {
    return compareByIndex( (IndexComparatorConfig) o1, (IndexComparatorConfig) o2 );
  }
}
