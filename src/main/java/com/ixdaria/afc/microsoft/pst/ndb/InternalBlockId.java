/*
 * Block id whose non-reflected constructor sets bit 0x02, so 0x04 becomes 0x06; the reflected
 * constructor keeps the value.
 */
package com.ixdaria.afc.microsoft.pst.ndb;

public class InternalBlockId extends BlockIdBase {

  protected InternalBlockId(long value) {
    this(false, value);
  }

  protected InternalBlockId(boolean reflected, long value) {
    super(reflected ? value : value | 0x02);
  }
}
