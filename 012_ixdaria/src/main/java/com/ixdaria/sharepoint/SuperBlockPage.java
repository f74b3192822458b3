/*
 * Superblock page whose offsets start from the ANSI maximum size and repeat every 8061452288
 * bytes. Each sits 1536 bytes past its base when that base is a multiple of the step, and 1024
 * bytes past it otherwise.
 */
package com.ixdaria.sharepoint;

public class SuperBlockPage extends OffsetPage
{
  protected SuperBlockPage(long paramLong)
  {
    super((byte)-123, paramLong);
  }

  public static boolean isAligned(long paramLong) {
    return paramLong == nextAlignedOffset(paramLong);
  }

  protected static long nextAlignedOffset(long paramLong) {
    long l1 = PstHeader.getMaxSizeAnsi();
    int i = ((l1 % 8061452288L == 0L ? 3 : 2) << 9);

    long l2 = l1 + i;
    for (; l1 < paramLong; l1 += 8061452288L) {
      l2 = l1 + i;
    }
    return l2;
  }
}
