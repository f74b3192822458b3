/*
 * Chooses the internal or external id subclass from bit 1 of a raw block id and keeps the value
 * unchanged.
 */
package com.ixdaria.afc.microsoft.pst.ndb;

public abstract class BlockIdBase extends BlockId {

  protected BlockIdBase(long value) {
    super(value);
  }

  public static BlockIdBase create(long value) {
    // For example, 0x06 & 0x03 is 2, and 2 >> 1 is 1, so the id is internal; for 0x04 the result
    // is 0, so it is external.
    boolean isInternal = ((value & 0x03) >> 1) == 0x01;
    return isInternal ? new InternalBlockId(true, value) : new ExternalBlockId(true, value);
  }
}
