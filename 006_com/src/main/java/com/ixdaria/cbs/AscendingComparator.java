/*
 * Compares two path strings in ascending natural string order.
 */
package com.ixdaria.cbs;

import java.util.Comparator;

class AscendingComparator implements Comparator
{
  final LoggedFileSystem fileSystem;

  AscendingComparator(LoggedFileSystem lfs)
  {
    fileSystem = lfs;
  }

  @Override
  public int compare(Object obj1, Object obj2)
  {
    // Either argument being null counts as equal, so comparing null with "b" returns 0.
    if(obj1 == null || obj2 == null)
      return 0;
    else
      return ((String)obj1).compareTo((String)obj2);
  }
}
