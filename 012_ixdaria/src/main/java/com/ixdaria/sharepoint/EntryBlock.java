/*
 * Page holding serialized entries in a fixed 488-byte area, followed by a footer of count,
 * capacity, entry size, type and flags. The entry size is the given one when the type is 0 and 24
 * otherwise, and capacity is 488 divided by that size. addEntry refuses to grow past capacity, and
 * buildData zero-pads unused space so the area always spans 488 bytes.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public abstract class EntryBlock extends Page
{
  protected List entries;
  protected byte count = 0;
  private byte maxCount;
  private byte entrySize;
  protected byte type;
  private int flags = 0;

  protected EntryBlock(HeapContext paramHeapContext, byte paramByte1, byte paramByte2, byte paramByte3)
  {
    super(paramHeapContext, paramByte1);

    init(paramByte2, paramByte3);
  }

  private void init(byte paramByte1, byte paramByte2) {
    this.type = paramByte1;

    this.entries = new LinkedList();

    this.entrySize = (this.type == 0 ? paramByte2 : 24);
    // Integer division sets the capacity: 32-byte entries give 15 (480 bytes used), and 24-byte
    // entries give 20.
    this.maxCount = ((byte)(488 / this.entrySize));
  }

  public long getFirstOffset() {
    // Returns -1 for an empty block.
    return this.entries.size() > 0 ? ((PageEntry)this.entries.get(0)).getOffset() : -1L;
  }

  protected byte[] buildData()
  {
    VariableByteArray localVariableByteArray = new VariableByteArray();
    for (int i = 0; i < this.count; i++) {
      PageEntry localPageEntry = (PageEntry)this.entries.get(i);
      localVariableByteArray.write(localPageEntry.toBytes());
    }
    localVariableByteArray.fillZeros(488 - this.count * this.entrySize);
    localVariableByteArray.write(this.count);
    localVariableByteArray.write(this.maxCount);
    localVariableByteArray.write(this.entrySize);
    localVariableByteArray.write(this.type);
    localVariableByteArray.write(this.flags);
    return localVariableByteArray.toByteArray();
  }

  public void addEntry(PageEntry paramPageEntry)
    throws EntryFullException
  {
    if (this.count == this.maxCount) {
      throw new EntryFullException();
    }
    this.entries.add(paramPageEntry);
    this.count = ((byte)(this.count + 1));
  }
}
