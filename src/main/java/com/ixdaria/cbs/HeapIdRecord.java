package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ltp.hn.HeapId;

public abstract class HeapIdRecord extends SortableRecord {

   protected HeapId heapId;

   protected HeapIdRecord(HeapId heapId) {
      this.heapId = heapId;
   }

   /**
    * The key value the record carries before its heap id (the int or short of the subclasses).
    */
   protected abstract int getDataSize();

   /**
    * BTH records sort by their key value.
    */
   @Override
   protected int getSortKey() {
      return getDataSize();
   }

   @Override
   public void write(PstVariableByteArray pvba) {
      this.heapId.write(pvba);
   }

   @Override
   public long getSize() {
      // A heap id takes 4 bytes here, and this must match what heapId.write emits.
      return 4;
   }
}
