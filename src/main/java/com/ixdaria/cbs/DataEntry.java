/*
 * Heap entry whose data is a byte slice, sized as the slice plus the base entry.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;

public class DataEntry extends PropertyEntry {
  
  private ByteSlice data;

  public DataEntry(ShortPropertyTag property, ByteSlice data) {
    super(property);
    this.data = data;
  }

  @Override
  public long getSize() {
    return data.getSerializedSize() + super.getSize();
  }

  @Override
  public ByteSlice getData() {
    return this.data;
  }

  /**
   * Variable-sized types never fit; fixed-size ones fit when their data size is at most size.
   */
  @Override
  public boolean fitsIn(int size) {
    return !this.property.getType().isVariableSized() && this.property.getType().getDataSize() <= size;
  }
}
