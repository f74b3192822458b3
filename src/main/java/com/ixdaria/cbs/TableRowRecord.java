/*
 * Fields are written in constructor argument order, so swapping the first two arguments swaps them
 * in the output; getSize is fixed at 8 to match.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;

/**
 * Fixed eight-byte BTH record: two 16-bit fields followed by a 32-bit value.
 */
class TableRowRecord extends FixedRecord {
  
  private short propertyType;
  private short propertyId;
  private int offset;

  public TableRowRecord(short propertyType, short propertyId, int offset) {
    this.propertyType = propertyType;
    this.propertyId = propertyId;
    this.offset = offset;
  }

  @Override
  public void write(PstVariableByteArray sink) {
    sink.append(this.propertyType);
    sink.append(this.propertyId);
    sink.append(this.offset);
  }

  @Override
  protected int getDataSize() {
    // Masked so the short is read as unsigned: a stored (short) 0x8001 gives 32769 rather than
    // -32767.
    return this.propertyType & 0xFFFF;
  }

  @Override
  public long getSize() {
    return 8;
  }
}
