/*
 * Supplies the minimum free disk buffer for drills and parses drill timestamps.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SharedContext;

public abstract class RestoreDrillSupport
{
  private static final SharedContext helper = new SharedContext();
  protected static final long diskMinBuffer;

  static 
  {
    long diskBuffer;
    try
    {
      // A missing or non-numeric property makes parseLong throw, which selects the 1 GiB default.
      diskBuffer = Long.parseLong(System.getProperty("restoreDrill.DiskMinBuffer.debug"));
    }
    catch (Throwable t)
    {
      diskBuffer = 1073741824L; // 1 GB
    }
    diskMinBuffer = diskBuffer;
  }

  public static long parseTimestamp(String timestamp)
  {
    // Returns the parsed time as epoch milliseconds.
    return DateUtil.parse(timestamp, "yyyy-MM-dd-HH-mm-ss").getTime();
  }
}
