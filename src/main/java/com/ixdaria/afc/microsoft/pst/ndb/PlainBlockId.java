/*
 * A block id kept exactly as given, with no bit 0x02 adjustment.
 */
package com.ixdaria.afc.microsoft.pst.ndb;

public class PlainBlockId extends BlockId {
  public PlainBlockId(long value) {
    super(value);
  }
}
