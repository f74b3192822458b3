/*
 * Orders Checksum2 values by ascending offset alone, so two checksums at the same offset compare
 * equal whatever their digests are.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.delta.Checksum2;

import java.util.Comparator;

class ChecksumComparator implements Comparator<Checksum2>
{
  public int compare(Checksum2 chksum1, Checksum2 chksum2)
  {
    // Null arguments throw instead of being sorted first or last.
    if (chksum1 == null)
    {
      throw new RuntimeException("[BAT_COMPARATOR.compare] chksum1 cannot be null");
    }

    if (chksum2 == null)
    {
      throw new RuntimeException("[BAT_COMPARATOR.compare] chksum2 cannot be null");
    }

    long l1 = chksum1.getOffset();

    long l2 = chksum2.getOffset();

    // we are sorted by offset
    if (l1 == l2)
    {
      return 0;
    }

    return (l1 < l2) ? -1 : 1;
  }
}
