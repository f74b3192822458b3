/*
 * Orders FileEntry4 entries by path and then by version tag in descending order, so for one path
 * the higher tag comes first. A tag of "Current" is compared as "ALL". The
 * SystemInfo.caseInsensitive flag decides case handling for both keys.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class EntryComparator implements Comparator
{
  /**
   * The list argument is not kept; the comparator has no state.
   */
  EntryComparator(FilterListBase lst)
  {}

  /**
   * A null on either side returns 0, so a null entry ties with everything. The tags are compared
   * in reverse order. Example: for the same path, "ALL" sorts ahead of a tag that starts with a
   * digit, because 'A' (65) is above every digit (48 to 57).
   */
  public int compareEntries(FileEntry4 entry1, FileEntry4 entry2)
  {
    if (entry1 == null || entry2 == null) return 0;

    int returnVal = 0;

    String path1 = entry1.getPath();
    String path2 = entry2.getPath();

    // Both tags must be non-null, since equals is called on them next.
    String verTag1 = entry1.getVersionTag();
    String verTag2 = entry2.getVersionTag();

    if (verTag1.equals("Current"))
    {
      verTag1 = "ALL";
    }

    if (verTag2.equals("Current"))
    {
      verTag2 = "ALL";
    }

    if (SystemInfo.caseInsensitive)
    {
      returnVal = path1.compareToIgnoreCase(path2);
    }
    else
    {
      returnVal = path1.compareTo(path2);
    }

    if (returnVal == 0)
    {
      //the older version with the same source path should come last
      //datetime format allows backward comparison to yield correct result
      if (SystemInfo.caseInsensitive)
      {
        returnVal = verTag2.compareToIgnoreCase(verTag1);
      }
      else
      {
        returnVal = verTag2.compareTo(verTag1);
      }
    }

    return returnVal;
  }

  public int compare(Object o1, Object o2)
  {
    return compareEntries((FileEntry4) o1, (FileEntry4) o2);
  }
}
