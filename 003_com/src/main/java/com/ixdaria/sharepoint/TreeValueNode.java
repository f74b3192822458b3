/*
 * Holds one row as a block of type 3, together with the offsets of the previous and next value
 * blocks that carry the same key, with -1 meaning none. The payload is the two 8-byte offsets
 * followed by the row's own encoding, and write and readContent use the same order. The key kept
 * in value lives in memory only and is not part of the payload.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LongByteConverter;

import java.text.MessageFormat;

class TreeValueNode extends Block
{
  private Key2 value;
  private Row row;
  private long sameKeyPrevOffset;
  private long sameKeyNextOffset;

  public TreeValueNode(BlockFile paramBlockFile)
  {
    this(paramBlockFile, -1L, -1L, null);
  }

  public TreeValueNode(BlockFile paramBlockFile, long paramLong1, long paramLong2, Key2 paramKey2) {
    super(paramBlockFile, paramLong1, paramLong2, paramLong1, paramLong1);
    // Each node gets its own copy of the prototype row, which readContent then fills in place.
    this.row = paramBlockFile.getValuePrototype().copy();
    this.value = paramKey2;
    this.sameKeyNextOffset = (this.sameKeyPrevOffset = -1L);
  }

  @Override
  protected void readContent() throws BpTreeException
  {
    byte[] arrayOfByte = joinChunks();
    int i = 0;

    this.sameKeyPrevOffset = LongByteConverter.toLong(arrayOfByte, i, true);
    i += 8;
    this.sameKeyNextOffset = LongByteConverter.toLong(arrayOfByte, i, true);
    i += 8;
    // The row takes every byte after the two offsets.
    this.row.parse2(arrayOfByte, i, arrayOfByte.length - i);
  }

  @Override
  public byte getBlockType() {
    return 3;
  }

  @Override
  public int write(DataWriter paramDataWriter) throws BpTreeException
  {
    paramDataWriter.writeLong(this.sameKeyPrevOffset);
    paramDataWriter.writeLong(this.sameKeyNextOffset);

    this.row.write(paramDataWriter);
    return paramDataWriter.size();
  }

  public void setRow(Row paramRow)
  {
    this.row = paramRow;
  }

  public Row getRow()
  {
    return this.row;
  }

  public void setValue(Key2 paramKey2)
  {
    this.value = paramKey2;
  }

  public Key2 getValue()
  {
    return this.value;
  }

  public long getSameKeyNextOffset()
  {
    return this.sameKeyNextOffset;
  }

  public void setSameKeyNextOffset(long paramLong)
  {
    this.sameKeyNextOffset = paramLong;
  }

  public void setSameKeyPrevOffset(long paramLong) {
    this.sameKeyPrevOffset = paramLong;
  }

  public String toString() {
    String str1 = "[TreeValueNode.toString]@{0} lBlockStart=''0x{1}'' lNextBlockOffset=''0x{2}'' lFirstBlockOffset=''0x{3}'' lLastBlockOffset=''0x{4}'' ibptval=''{5}'' lSameKeyPrevOffset=''0x{6}'' lSameKeyNextOffset=''0x{7}''";
    return MessageFormat.format(str1, (Object[]) new String[] { Integer.toHexString(hashCode()), Long.toHexString(getBlockStart()), Long.toHexString(getNextBlockOffset()), Long.toHexString(getFirstBlockOffset()), Long.toHexString(getLastBlockOffset()), this.row.toString(), Long.toHexString(this.sameKeyPrevOffset), Long.toHexString(this.sameKeyNextOffset) });
  }

  /**
   * Value nodes take their block size from the header's value block size.
   */
  @Override
  public int getBlockSize() {
    return getTree().getHeader().getValueBlockSize();
  }
}
