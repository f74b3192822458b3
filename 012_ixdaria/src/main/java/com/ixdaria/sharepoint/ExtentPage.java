/*
 * Extent page at a fixed file offset. nextAlignedOffset walks bases from the unicode maximum size
 * in steps of 125960192 and returns 1024 past the last base not beyond the given offset.
 */
package com.ixdaria.sharepoint;

public class ExtentPage extends OffsetPage
{
  protected ExtentPage(long paramLong)
  {
    super((byte)-126, paramLong);
  }

  public static boolean isAligned(long paramLong) {
    return paramLong == nextAlignedOffset(paramLong);
  }

  protected static long nextAlignedOffset(long paramLong) {
    long l1 = PstHeader.getMaxSizeUnicode();
    int i = 1024; // 0x400

    long l2 = l1 + i;
    for (; l1 <= paramLong; l1 += 125960192L) {
      l2 = l1 + i;
    }
    return l2;
  }
}
