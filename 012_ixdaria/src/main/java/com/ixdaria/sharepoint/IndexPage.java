/*
 * Index page whose valid offsets are 17920 plus multiples of 2031616, every eighth 253952-byte
 * region; nextAlignedOffset rounds up, so 17921 gives 2049536.
 */
package com.ixdaria.sharepoint;

public class IndexPage extends OffsetPage
{
  protected IndexPage(long paramLong)
  {
    super((byte)-125, paramLong);
  }

  public static boolean isAligned(long paramLong) {
    return (paramLong >= 17920L) && ((paramLong - 17920L) % 2031616L == 0L);
  }

  public static long nextAlignedOffset(long paramLong) {
    long l = 17920L;
    while (l < paramLong) {
      l += 2031616L;
    }
    return l;
  }
}
