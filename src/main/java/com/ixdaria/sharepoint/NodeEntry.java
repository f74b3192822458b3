package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ltp.hn.HeapId;

/**
 * NodeEntry is the base class for entries in a heap-on-node structure, extending ValueWriter2.
 */
public abstract class NodeEntry extends ValueWriter2 {
  protected HeapId id;

  /**
   * Constructor.
   *
   * @param id the heap id
   */
  protected NodeEntry(final HeapId id) {
    this.id = id;
  }

  @Override
  public void write(final VariableByteArray wb) {
    // Only the 4-byte heap id is written.
    this.id.write(wb);
  }

  @Override
  public long size() {
    return 4;
  }
}
