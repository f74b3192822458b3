/*
 * Gathers sortable records for one B-tree page, up to a fixed count, and keeps their summed size.
 * It remembers the sort key of the first record added as the page key. toBytes sorts the records
 * by key before writing them.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTEntryFullException;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ndb.SizeProvider;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class BTreePage extends SizeProvider {

   private List<SortableRecord> records = new LinkedList<>();
   private long totalSize = 0;
   private Integer sortKey = null; // Sort key of the first record added

   public void addRecord(SortableRecord record) throws PSTEntryFullException {
      // Adding a 401st record throws PSTEntryFullException, and the record count and size stay as
      // they were.
      if (this.records.size() >= 400) {
         throw new PSTEntryFullException();
      }

      // Only the first record sets the key; later records never change it, even if their keys are
      // smaller.
      if (this.sortKey == null) {
         this.sortKey = record.getSortKey();
      }

      this.records.add(record);
      this.totalSize += record.getSize();
   }

   /**
    * Calling this before any record is added unboxes null and throws NullPointerException.
    */
   protected int getKey() {return this.sortKey;}

   public byte[] toBytes() {
      PstVariableByteArray pvba = new PstVariableByteArray();
      // The list itself is reordered. Collections.sort is stable, so records with equal keys keep
      // the order in which they were added.
      Collections.sort(this.records);
      for (SortableRecord r : this.records) {
         r.write(pvba);
      }
      return pvba.toByteArray();
   }

   @Override
   public long getSize() { return this.totalSize; }
}
