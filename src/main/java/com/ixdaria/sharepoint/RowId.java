/*
 * A row identifier wrapping a long value, where the copy constructor maps a null source to -1.
 */
package com.ixdaria.sharepoint;

public class RowId {
   private long value;

   public RowId(RowId copy) {
      this(copy == null?-1L:copy.value);
   }

   public RowId(long newVal) {
      this.value = newVal;
   }

   public long getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object obj) {
      if(!(obj instanceof RowId)) {
         throw new RuntimeException("[IBptree.RowID] other is not of RowID type!");
      } else {
         RowId other = (RowId)obj;
         return this.value == other.value;
      }
   }

   @Override
   public int hashCode() {
      // Keeps only the low 32 bits, so 0x100000005 hashes to 5, the same as 5 itself.
      return (int)this.value;
   }

   @Override
   public String toString() {
      return "Ox" + Long.toHexString(this.value);
   }
}
