/*
 * Entry pairing a raw offset with a key; its bytes are the offset followed by the key's own
 * encoding, so the key must not be null.
 */
package com.ixdaria.sharepoint;

public class OffsetEntry extends PageEntry
{
  private long offset;
  private OffsetPair key;

  public OffsetEntry(long offset, OffsetPair key)
  {
    this.offset = offset;
    this.key = key;
  }

  public byte[] toBytes()
  {
    VariableByteArray buffer = new VariableByteArray();
    buffer.write(this.offset);
    this.key.write(buffer);
    return buffer.toByteArray();
  }

  public long getOffset() {
    return this.offset;
  }
}
