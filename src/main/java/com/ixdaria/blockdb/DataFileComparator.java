/*
 * Orders data file configs by number, lowest first, with null first and two nulls equal; equal
 * numbers compare as 0 whatever the paths are.
 */
package com.ixdaria.blockdb;

import java.util.Comparator;

class DataFileComparator implements Comparator
{

  public DataFileComparator()
  {
  }

  public int compareByNumber( DataFileConfig d1, DataFileConfig d2 )
  {
    if( d1 == null )
    {
      if( d2 == null )
        return 0;

      return -1;
    }

    if( d2 == null )
      return 1;

    if( d1.getNumber() == d2.getNumber() )
      return 0;
    else if( d1.getNumber() < d2.getNumber() )
      return -1;

    return 1;
  }

  @Override
public int compare(Object o1, Object o2)
  {
    // Arguments that are not DataFileConfig cause a ClassCastException.
    return compareByNumber((DataFileConfig)o1, (DataFileConfig)o2);
  }
}
