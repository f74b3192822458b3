package com.ixdaria.cbs;

import java.util.Comparator;

/**
 * Orders path strings in reverse natural String order; if either one is null, they count as equal.
 */
class DescendingComparator implements Comparator
{
  final LoggedFileSystem fileSystem;
  
  DescendingComparator(LoggedFileSystem lfs)
  {
    fileSystem = lfs;
  }
  
  @Override
  public int compare( Object obj1, Object obj2)
  {
    if(obj1 == null || obj2 == null)
      return 0;
    else {
      String item1 = (String)obj1;
      return ((String)obj2).compareTo( item1);
    }
  }
}
