/*
 * Block id whose non-reflected constructor clears bit 0x02, so 0x06 becomes 0x04; the reflected
 * constructor keeps the value.
 */
package com.ixdaria.afc.microsoft.pst.ndb;

public class ExternalBlockId extends BlockIdBase {

  protected ExternalBlockId(long value) {
    this(false, value);
  }

  protected ExternalBlockId(boolean reflected, long value) {
    super(reflected ? value : value & ~(0x02));
  }
}
