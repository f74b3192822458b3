/*
 * Heap id record with a 32-bit int written in front of the base record, so its size is the base
 * size plus 4.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ltp.hn.HeapId;

public class IntValueRecord extends HeapIdRecord {
  
  private int intValue;

  public IntValueRecord(HeapId heapId, int intValue) {
    super(heapId);
    this.intValue = intValue;
  }

  /**
   * Reports the stored int itself as the data size.
   */
  @Override
  protected int getDataSize() {
    return intValue;
  }
  
  @Override
  public void write(PstVariableByteArray sink) {
    sink.append(this.intValue);
    super.write(sink);
  }

  @Override
  public long getSize() {
    return super.getSize() + 4;
  }

}
