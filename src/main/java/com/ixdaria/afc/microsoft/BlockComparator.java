/*
 * Orders Region2 values by ascending offset, returning -1, 1 or 0, so equal offsets compare as
 * equal.
 */
package com.ixdaria.afc.microsoft;

import java.util.Comparator;

class BlockComparator
  implements Comparator<Region2>
{
  public int compare(Region2 h1, Region2 h2)
  {
    if (h1.getOffset() < h2.getOffset())
    {
      return -1;
    }
    else if (h1.getOffset() > h2.getOffset())
    {
      return 1;
    }
    else
    {
      return 0;
    }
  }

}
