package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTEntryFullException;
import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.ltp.hn.HeapOnNode;
import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;
import com.ixdaria.sharepoint.NidType;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.afc.microsoft.pst.ndb.NodeIndexEntry;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ByteArrayPropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.StreamPropertyValue;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Writes sets of properties to heap (if they can
 * fit in 3580 bytes) or to a new subnode if they are
 * too big to a HN subnode.
 */
public abstract class LtpNodeWriter<H extends HeapOnNode<?>> {

  /**
   * File context that new blocks and node ids are created in.
   */
  protected              PSTFileBase context;
  protected              H           heap;
  /**
   * Receives finished node index entries; finishNode asks it for the final block id.
   */
  private                NodeCollector    nodeWriter;
  /**
   * Pending data tree for the current large stream; null means no chunk has been added since the
   * last takeNode.
   */
  private DataTree chunkWriter = null;

  
  protected LtpNodeWriter(PSTFileBase context, H heap, NodeCollector nodeWriter) {
    this.context = context;
    this.heap = heap;
    this.nodeWriter        = nodeWriter;
  }
  
  /**
   * Must emit every entry of this writer; finishNode calls it before the collector is finished.
   */
  public abstract void write() throws PSTEntryFullException, IOException, SQLException;

  
  /**
   * Write one entry to the BTH or PC heap on HN (like heap on Node).
   * If size exceed, the data should be put on a new subnode and 
   * marked in the BTH by NID.
   * @param propertyTag
   */
  protected abstract void writeEntry(PropertyEntry propertyTag, int bthKey) throws IOException, SQLException;

  
  /**
   * Append a chunk of data to the pending data tree.
   */
  private void appendChunk(byte[] data, int offset, int size) {
    // 8192-16 = 8176 bytes is the largest chunk accepted, the same size as the read buffer in
    // distribute.
    if (size > 8192-16) {
      throw new RuntimeException("Invalid data size. ");
    }
    ByteDataBlock chunk = new ByteDataBlock(context, data, offset, size);
    // The tree is created lazily, so a writer that never gets a chunk keeps isChunkEmpty true.
    if (this.chunkWriter == null) {
      this.chunkWriter = new DataTree(context);
    }
    chunkWriter.add(chunk);
  }
  
  
  private boolean isChunkEmpty() {
    return (this.chunkWriter == null);
  }
  
  
  private BlockIdBase takeNode() {
    // With no pending chunks this returns block id 0 instead of a flushed tree.
    BlockIdBase currentNode = (chunkWriter != null ? chunkWriter.flush() : BlockIdBase.create(0L));
    // Reset so the next large property starts a fresh tree.
    chunkWriter = null;
    return currentNode;
  }
  
  
  /**
   * Hand a node index entry to the node collector.
   */
  public void commitNode(NodeIndexEntry i) throws IOException, SQLException {
    this.nodeWriter.addNode(i);
  }
  
  
  public BlockIdBase getHeapNode() throws PSTEntryFullException, IOException, SQLException {
    return this.heap.finish();
  }
  
  
  public BlockIdBase finishNode() throws PSTEntryFullException, IOException, SQLException {
    // Entries go to the collector first; finishing before write() would leave them out.
    this.write();
    return this.nodeWriter.finish();
  }
  
  
  /**
   * Write one property entry to all given LTP node writers. 
   * @param property
   * @param entryKey
   * @param properties2
   * @throws IOException 
   */
  public static void distribute(ShortPropertyBinding property, int entryKey, LtpNodeWriter<?>[] properties2) throws IOException, SQLException {
    // Streams of up to 3580 bytes are written inline, larger ones go to a subnode.
    PropertyValue v = property.getValue();
    // Byte arrays are encoded by each writer's own heap, so every writer gets its own encoded
    // copy.
    if (v instanceof ByteArrayPropertyValue) {
      for (LtpNodeWriter<?> ltpNodeWriter : properties2) {
        ltpNodeWriter.writeEntry(new DataEntry(property.getShortTag(), new ByteSlice(ltpNodeWriter.heap.encodeProperty((ByteArrayPropertyValue) v))), entryKey);
      }
    }
    else if (v instanceof StreamPropertyValue) {
      // Streams are read in chunks of at most 8176 bytes, the limit appendChunk enforces.
      byte[] buffer = new byte[8192-16];
      int sz = ((StreamPropertyValue) v).readAll(buffer);
      // A first read of 3580 bytes or less is stored inline. A negative count is written as an
      // empty value.
      if (sz <= 3580) {
        for (LtpNodeWriter<?> ltpNodeWriter : properties2) {
          ltpNodeWriter.writeEntry(new DataEntry(property.getShortTag(), new ByteSlice(buffer , 0 , sz < 0 ? 0 : sz)), entryKey);
        }
      }
      else {
        // Reads repeat until readAll returns 0 or less; every writer receives each chunk.
        while(sz > 0) {
          for (LtpNodeWriter<?> ltpNodeWriter : properties2) {
            ltpNodeWriter.appendChunk(buffer, 0, sz);
          }
          // The same buffer is refilled for the next chunk.
          sz = ((StreamPropertyValue) v).readAll(buffer);
        }
        
        
        // Each writer with pending chunks gets a new LTP node holding them, and its entry stores
        // only the node id.
        for (LtpNodeWriter<?> ltpNodeWriter : properties2) {
          if (!ltpNodeWriter.isChunkEmpty()) {
            // commit current node
            NodeIndexEntry i = new NodeIndexEntry(ltpNodeWriter.context.getNodeByType(NidType.NID_TYPE_LTP), null);
            // takeNode also clears the pending tree for the next property.
            i.setBlockId(ltpNodeWriter.takeNode());
            // The node must be committed before its id is referenced by the entry.
            ltpNodeWriter.commitNode(i);
            NodeId nodeId = i.getNodeId();
            ltpNodeWriter.writeEntry(new SubnodeEntry(property.getShortTag(), nodeId), entryKey);
          }
        }
      }
    }
  }
}
