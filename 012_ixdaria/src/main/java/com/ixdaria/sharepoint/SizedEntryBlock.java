/*
 * Entry block whose type comes from the caller; any nonzero type forces 24-byte entries.
 */
package com.ixdaria.sharepoint;

public abstract class SizedEntryBlock extends EntryBlock
{
  protected SizedEntryBlock(HeapContext paramHeapContext, byte paramByte1, byte paramByte2, byte paramByte3)
  {
    super(paramHeapContext, paramByte1, paramByte2, paramByte3);
  }
}
