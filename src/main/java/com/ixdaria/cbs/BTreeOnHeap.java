/*
 * Collects the byte slices that make up a B-tree on a heap and writes them out in the order they
 * were added, keeping a running byte total. A header entry is a snapshot of the BTreeHeader's
 * bytes. When writeEntries meets it, createRef remembers where it was written. updateHeader later
 * either swaps the snapshot for a fresh one, if it is still in the list, or rewrites the bytes at
 * the remembered position. Subclasses choose the record type for heap ids and how property values
 * are encoded.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.ByteArrayPropertyValue;
import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.PstUtils;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ltp.hn.HeapId;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class BTreeOnHeap {

   protected final EndianCodec context = PstUtils.bufferFactory;
   private BTreeHeader header;
   /**
    * The leaf pages are kept in insertion order. Their count drives the row value passed to the
    * header in updateHeader.
    */
   protected Map<Integer, BTreePage> leaves = new LinkedHashMap<>();
   /**
    * The slices are written in list order by writeEntries; totalSize is the sum of their lengths
    * and is reset only by clear.
    */
   private List<ByteSlice> entries = new LinkedList<>();
   private int totalSize = 0;
   /**
    * This is set by createRef when a header record is written, and reused by updateHeader to patch
    * the header in place.
    */
   private DataBlockWriter pendingNode = null;

   protected BTreeOnHeap(BTreeHeader header) { this.header = header; }

   public abstract HeapIdRecord createHeapRecord(HeapId id, BTreePage leaf);

   public abstract byte[] encodeValue(ByteArrayPropertyValue<?> value);

   public Map<Integer, BTreePage> getLeaves() {return leaves;}

   public void clear() {
      this.entries.clear();
      this.totalSize = 0;
   }

   public void addEntry(ByteSlice s) {
      this.entries.add(s);
      this.totalSize += sizeOf(s);
   }

   public int sizeOf(ByteSlice s) {return s.getLength();}

   public int getTotalSize() {return this.totalSize;}

   /**
    * Each slice's current output position is captured before it is written, so a returned
    * DataBlockWriter points at the slice's first byte.
    */
   public void writeEntries(PstVariableByteArray pvba, List<DataBlockWriter> dataBlocks) {
      for (ByteSlice s : this.entries) {
         DataBlockWriter ref = createRef(s, pvba.getPosition());
         if (ref != null) {
            dataBlocks.add(ref);
         }
         s.writeTo(pvba);
      }
   }

   // Create a reference to the header node if the entry is a HeapHeaderRecord.
   protected DataBlockWriter createRef(ByteSlice s, long pos) {
      if (s instanceof HeapHeaderRecord) {
         this.pendingNode = new DataBlockWriter(pos);
         return this.pendingNode;
      }
      return null;
   }

   public HeapHeaderRecord createHeaderEntry() {
      return new HeapHeaderRecord(this.header);
   }

   public void updateHeader(PSTFileBase pst, HeapId heapId) throws IOException {
      // Passes the index of the last leaf: 3 leaves give 2, while both 1 leaf and no leaves give
      // 0.
      int index = this.leaves.size() > 0 ? this.leaves.size() - 1 : 0;
      int i;

      // When the header did not change, nothing is rewritten.
      if (!this.header.update(index, heapId)) {
         return;
      }

      // A header record still in the list holds stale bytes, so only the first one is replaced
      // with a new snapshot, and the method returns before any block write.
      for (i = 0; i < this.entries.size(); i++) {
         ByteSlice s = this.entries.get(i);
         if (s instanceof HeapHeaderRecord) {
            this.entries.set(i, new HeapHeaderRecord(this.header));
            return;
         }
      }

      // This is reached only when no header record is left in the list. The new header bytes are
      // handed to the writer made by createRef.
      if (pendingNode != null) {
         pendingNode.writeBlock(pst, header.toBytes());
      }
   }
}
