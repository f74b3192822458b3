/*
 * Holds a single long that can be read from or written into a byte array at a given offset through
 * ByteUtil, and it reports the fixed type id 3.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ByteUtil;

public class LongField
  implements BinaryRecord2
{
  private long value;

  public LongField()
  {
    this(0L);
  }

  /**
   * Builds a fresh field holding 0, and newInstance relies on it.
   */
  public LongField copy()
  {
    return new LongField();
  }

  public LongField(long value)
  {
    this.value = value;
  }

  public void readFrom(byte[] value, int offset)
  {
    this.value = ByteUtil.toLong(value, offset, true);
  }

  public void writeTo(byte[] value, int offset)
  {
    ByteUtil.putLong(this.value, value, offset, true);
  }

  public int getTypeId()
  {
    return 3;
  }

  public long getValue()
  {
    return value;
  }

  public BinaryRecord2 newInstance()
  {
    return copy();
  }
}
