package com.ixdaria.sharepoint;

/**
 * Entry pairing a file offset with an offset pair, offset written first.
 */
public class OffsetEntry extends PageEntry
{
  private long offset;
  private OffsetPair key;

  public OffsetEntry(long paramLong, OffsetPair paramOffsetPair)
  {
    this.offset = paramLong;
    this.key = paramOffsetPair;
  }

  public byte[] toBytes()
  {
    VariableByteArray localVariableByteArray = new VariableByteArray();
    localVariableByteArray.write(this.offset);
    this.key.write(localVariableByteArray);
    return localVariableByteArray.toByteArray();
  }

  public long getOffset() {
    return this.offset;
  }
}
