/*
 * Page tied to an absolute file offset, which also seeds its header's block offset; by default its
 * body is 496 bytes all set to 0xFF.
 */
package com.ixdaria.sharepoint;

import java.util.Arrays;

public abstract class OffsetPage extends Page
{
  protected long offset;

  protected OffsetPage(byte paramByte, long paramLong)
  {
    super(paramByte, new BlockOffset(paramLong));
    this.offset = paramLong;
  }

  protected long getOffset() {
    return this.offset;
  }

  protected byte[] buildData() {
    byte[] arrayOfByte = new byte[496];
    Arrays.fill(arrayOfByte, (byte)-1);
    return arrayOfByte;
  }
}
