package com.ixdaria.afc.microsoft.pst.ndb;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;

/**
 * BID (Block ID)
 * BID - is used to uniquely identify a block that is owned by the NDB.
 */
public class BlockId {
  protected long value;

  /**
   * The value is stored exactly as given; the subclasses decide whether bit 1 is forced.
   */
  public BlockId(long value) {
    this.value = value;
  }

  public long getValue() {
    return value;
  }

  /**
   * The name the PST writer (BlockBTree, PSTFile) calls; same as getValue.
   */
  public long getId() {
    return getValue();
  }

  public void writeTo(PstVariableByteArray buffer) {
    buffer.write(getValue());
  }

  /**
   * A block id always takes 8 bytes, whatever its value.
   */
  public long getSize() {
    return 8; // 64-bit BID
  }
}
