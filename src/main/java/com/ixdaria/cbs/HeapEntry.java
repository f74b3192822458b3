/*
 * Pairs a property entry with a count.
 */
package com.ixdaria.cbs;

public class HeapEntry {

   PropertyEntry entry;
   int count;

   public HeapEntry(PropertyEntry entry, int count) {
      this.entry = entry;
      this.count = count;
   }

   public PropertyEntry getEntry() { return entry; }

   public int getCount() { return count; }

   /**
    * The size is the entry's own size plus 4 bytes.
    */
   final long getSize() { return 4L + entry.getSize(); }
}
