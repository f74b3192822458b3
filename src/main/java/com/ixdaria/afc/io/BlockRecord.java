/*
 * Holds one block-index entry, a long offset and an int length; EncryptedRandomAccessFile fills a
 * shared instance with setOffset and setLength, stores it in a BytesBlocksList and reads entries
 * back to locate encrypted blocks.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.BinaryRecord;

public class BlockRecord
implements BinaryRecord  {

  long offset;
  int length;

  public BlockRecord()
  {
    this (0L, 0);
  }

  @Override
  public BinaryRecord copy()
  {
    return new BlockRecord();
  }

  public BlockRecord(long offset, int length)
  {
    this.offset = offset;
    this.length = length;
  }

  @Override
  public void read(byte[] b, int offset)
  {
    this.offset = NumberUtil.readLong(b, offset, false);
    // The length is stored right after the 8-byte offset, so the record spans bytes offset to
    // offset+11 of b.
    offset += 8;
    length = NumberUtil.readInt(b, offset, false);
  }

  @Override
  public void write(byte[] b, int offset)
  {
    int pos = NumberUtil.writeLong(this.offset, b, offset, false);
    NumberUtil.writeInt(length, b, pos, false);
  }

  public void setOffset(long offset)
  {
    this.offset = offset;
  }

  public void setLength(int length)
  {
    this.length = length;
  }

  @Override
  public int size()
  {
    return 4;
  }
}
