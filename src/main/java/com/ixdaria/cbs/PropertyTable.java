/*
 * Builds a table context on a heap node. The constructor turns the column tags into a
 * TableContextInfo and a row writer, and attaches a TcBTreeOnHeap whose table-info entry is
 * tracked for later patching. allocateDefault stores the table info on the heap. buildTable adds
 * each message's id-to-row pair and its row, calling load when the page check fails. updateNodeId
 * writes the node id back into the table info once its block has been written.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.microsoft.pst.PSTEntryFullException;
import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.ltp.hn.HeapId;
import com.ixdaria.afc.microsoft.pst.ltp.hn.HeapOnNode;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class PropertyTable extends HeapOnNode<TcBTreeOnHeap> {

   private TableContextInfo contextInfo;
   RowMatrixWriter tree;
   DataBlockWriter pendingNode = null;

   PropertyTable(PSTFileBase pst, List<ShortPropertyTag> tagList) {
      super(pst, (byte)0x7C);

      this.contextInfo = new TableContextInfo(tagList);

      // Values that fit the 8-byte slot are stored inline. Larger ones are allocated on the heap,
      // and the row gets the encoded heap id instead.
      this.tree = new RowMatrixWriter(pst, this.contextInfo.columns, this.contextInfo.rowLength) {
         @Override
         protected long getValueSize(PropertyEntry value) {
            try {
               return storage.getLongValue(value);
            } catch (PSTEntryFullException pe) {
               // PSTEntryFullException comes only from data that is non-empty and does not fit in
               // 8 bytes.
               return allocate(value.getData()).encode();
            }
         }
      };

      // The override makes writeEntries remember where the ByteKey holding the table info lands,
      // so updateNodeId can rewrite it there.
      attach(new TcBTreeOnHeap() {
         @Override
         protected DataBlockWriter createRef(ByteSlice s, long offset) {
            if (s instanceof ByteKey) {
               pendingNode = new DataBlockWriter(offset);
               return pendingNode;
            } else {
               return super.createRef(s, offset);
            }
         }
      });
   }

   @Override
   protected HeapId allocateDefault() {
      // The default heap id has to be stored in contextInfo before toBytes takes its snapshot; the
      // id returned is that of the table-info block, not the default one.
      HeapId hid = super.allocateDefault();
      this.contextInfo.heapId = hid.encode();
      return allocate(new ByteKey(this.contextInfo.toBytes()));
   }

   void updateNodeId(NodeId nid) throws IOException {
      int nodeId = nid.encode();
      // When the node id is unchanged, nothing is written.
      if (this.contextInfo.nodeId == nodeId) return;

      this.contextInfo.nodeId = nodeId;
      if (this.pendingNode != null) {
         pendingNode.writeBlock(this.pstFile, this.contextInfo.toBytes());
      }
   }

   protected void buildTable(int messageId, Map<Integer, PropertyEntry> attrs) throws PSTEntryFullException, IOException {
      int rowCount = this.tree.getRowCount();
      // The row count before addRow is the index the new row will get, so the pair maps the
      // message id to that row: with 3 rows already, the pair is (messageId, 3).
      IntPairBlock pair = new IntPairBlock(messageId, rowCount);
      if (!isPageValid(pair.getSize())) {
         load();
      }
      addEntry(pair);

      long recordSize = 0;
      // Only data entries count toward the page check; subnode entries add nothing here.
      for (PropertyEntry attr : attrs.values()) {
         if (attr instanceof DataEntry) {
            recordSize += getEntrySize(attr);
         }
      }
      if (!isPageValid(recordSize)) {
         load();
      }
      this.tree.addRow(attrs);
   }

   public long getEntrySize(PropertyEntry e) {
      // An entry that fits the storage's key size (8 for a TcBTreeOnHeap) costs its data length. A
      // larger one costs 8 plus what sizeOf reports for its data.
      return e.fitsIn(this.storage.getKeySize()) ? e.getData().getLength() :
             8 + sizeOf(e.getData());
   }
}
