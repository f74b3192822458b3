package com.ixdaria.cbs;

/**
 * Base class for fixed-layout records; it adds nothing to SortableRecord.
 */
public abstract class FixedRecord extends SortableRecord {

   /**
    * The key value a fixed record carries (TableRowRecord: its first 16-bit field); 0 for records
    * that give their own sort key.
    */
   protected int getDataSize() { return 0; }

   /**
    * Fixed BTH records sort by their key value, as the heap id records do.
    */
   @Override
   protected int getSortKey() { return getDataSize(); }
}
