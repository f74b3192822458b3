package com.ixdaria.afc.microsoft.pst.ndb;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;

// Block Offset
//  is used as an index into the node's data stream.
public class BlockOffset {
  private long value;

  /**
   * The value is not checked, so a negative offset is kept as is.
   */
  public BlockOffset(long value) {
    this.value = value;
  }

  public long getValue() {
    return value;
  }

  /**
   * This uses the same long write as a block id.
   */
  public void writeTo(PstVariableByteArray buffer) {
    buffer.write(value);
  }
}
