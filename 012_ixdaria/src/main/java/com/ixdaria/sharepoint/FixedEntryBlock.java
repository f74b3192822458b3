/*
 * Entry block whose type is 0, so entries use the exact size the subclass gives.
 */
package com.ixdaria.sharepoint;

public abstract class FixedEntryBlock extends EntryBlock
{
  protected FixedEntryBlock(HeapContext paramHeapContext, byte paramByte1, byte paramByte2)
  {
    super(paramHeapContext, paramByte1, (byte)0, paramByte2);
  }
}
