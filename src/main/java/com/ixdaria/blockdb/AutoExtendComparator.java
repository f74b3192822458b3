/*
 * Orders auto-extend configs by size, smallest first, with null before any config and two nulls
 * counted as equal.
 */
package com.ixdaria.blockdb;

import java.util.Comparator;

class AutoExtendComparator implements Comparator
{
  public AutoExtendComparator()
  {
  }

  public int compareBySize( AutoExtendConfig a1, AutoExtendConfig a2 )
  {
    if( a1 == null )
    {
      if( a2 == null )
        return 0;

      return -1;
    }

    if( a2 == null )
      return 1;

    if( a1.getSize() == a2.getSize() )
      return 0;
    else if( a1.getSize() < a2.getSize() )
      return -1;

    return 1;
  }

  public int compare( Object o1, Object o2 )
  {
    // Objects that are not AutoExtendConfig cause a ClassCastException in the casts.
    return compareBySize( (AutoExtendConfig) o1, (AutoExtendConfig) o2 );
  }
}
