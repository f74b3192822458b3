/*
 * Locates pages built with 0x85 that recur every 8061452288 bytes from a layout-supplied start,
 * sitting 1024 or 1536 bytes into each interval.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.ndb.NdbLayout;

public class FreePageMapPage extends MapPage {

  protected FreePageMapPage(long offset) {
    super((byte) 0x85, offset);
  }

  public static boolean isFreePageMapPage(long offset) {
    return offset == nextFreePageMapPage(offset);
  }

  protected static long nextFreePageMapPage(long offset) {
    long x = NdbLayout.firstFreePageMapOffset();
    // three or two 512-byte pages past the interval start
    int pageOffset = (x % 8061452288L == 0L ? 3 : 2) << 9;
    long y = x + pageOffset;

    // The comparison is strict, so an offset exactly at a later interval start maps to the
    // previous interval's page.
    while (x < offset) {
      y = x + pageOffset;
      x += 8061452288L;
    }

    return y;
  }
}
