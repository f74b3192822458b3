package com.ixdaria.sharepoint;

/** Heap header used by RowSource (type 2, level 6). */
public class Int32HeapHeader extends HeapHeader {
  /**
   * Type 2, level 6.
   */
  protected Int32HeapHeader() {
    super((byte) 2, (byte) 6);
  }
}
