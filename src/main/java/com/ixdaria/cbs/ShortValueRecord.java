/*
 * Heap id record with a 16-bit short written in front of the base record, so its size is the base
 * size plus 2.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ltp.hn.HeapId;

public class ShortValueRecord extends HeapIdRecord {
  
  private short shortValue;

  public ShortValueRecord(HeapId heapId, short shortValue) {
    super(heapId);
    this.shortValue = shortValue;
  }

  /**
   * Reports the stored short, sign-extended to int, as the data size.
   */
  @Override
  protected int getDataSize() {
    return shortValue;
  }
  
  @Override
  public void write(PstVariableByteArray sink) {
    sink.append(this.shortValue);
    super.write(sink);
  }

  @Override
  public long getSize() {
    return super.getSize() + 2;
  }

}
