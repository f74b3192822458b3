/*
 * Sorts and writes a fixed 8-byte record made of two ints. PropertyTable uses it to pair a message
 * id with a row number.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;

public class IntPairBlock extends FixedRecord {

   private int first;
   private int second;

   protected IntPairBlock(int first, int second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public void write(PstVariableByteArray pvba) {
      pvba.writeInt(this.first);
      pvba.writeInt(this.second);
   }

   /**
    * Sorts by the first int, not by the key of the base class.
    */
   @Override
   protected int getSortKey() { return this.first; }

   @Override
   public long getSize() { return 8; }
}
