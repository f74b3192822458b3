/*
 * Holds the 8-byte header of a B-tree on a heap and serialises it. Subclasses supply the two flag
 * bytes. update changes the row count and the heap index, and its result tells BTreeOnHeap whether
 * the header must be written again.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ltp.hn.HeapId;
import com.ixdaria.afc.microsoft.pst.ndb.SizeProvider;

public abstract class BTreeHeader extends SizeProvider {

   private byte signature = (byte)0xB5;
   private byte typeFlag;
   private byte levelFlag;
   private int numRows = 0;
   private int heapIndex = 0;

   protected BTreeHeader(byte typeFlag, byte levelFlag) {
      this.typeFlag = typeFlag;
      this.levelFlag = levelFlag;
   }

   protected boolean update(int numRows, HeapId heapId) {
      boolean isChanged = false;
      if (this.numRows != numRows) {
         this.numRows = numRows;
         isChanged = true;
      }

      // A null heap id is stored as index 0, so clearing the id after it was set also counts as a
      // change.
      int index = (heapId != null) ? heapId.encode() : 0;
      if (this.heapIndex != index) {
         this.heapIndex = index;
         isChanged = true;
      }
      return isChanged;
   }

   public void write(PstVariableByteArray pvba) {
      pvba.writeByte(this.signature);
      pvba.writeByte(this.typeFlag);
      pvba.writeByte(this.levelFlag);
      // The row count field is one byte wide, so only the low 8 bits of numRows reach the output.
      pvba.writeByte((byte)this.numRows);
      pvba.writeInt(this.heapIndex);
   }

   public byte[] toBytes() {
      PstVariableByteArray pvba = new PstVariableByteArray();
      write(pvba);
      return pvba.toByteArray();
   }

   /**
    * Four single bytes plus one int give the fixed 8 bytes that write produces.
    */
   @Override
   public long getSize() { return 8; }
}
