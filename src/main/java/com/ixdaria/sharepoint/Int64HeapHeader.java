package com.ixdaria.sharepoint;

/** Heap header used by LongRowSource (type 4, level 4). */
public class Int64HeapHeader extends HeapHeader {
  /**
   * Type 4, level 4.
   */
  protected Int64HeapHeader() {
    super((byte) 4, (byte) 4);
  }
}
