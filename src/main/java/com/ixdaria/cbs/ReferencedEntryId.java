/*
 * Serialises an entry id that points at a node: four reserved bytes, then the given entry bytes,
 * then the node id.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

public class ReferencedEntryId extends EntryIdBase {

   // Flags
   private static final byte[] reserved = {
      0x00, 0x00, 0x00, 0x00
   };

   private NodeId nodeId;
   private ByteSlice entry;

   public ReferencedEntryId(NodeId nid, ByteSlice entry) {
      this.nodeId = nid;
      this.entry = entry;
   }

   @Override
   public byte[] toBytes() {
      PstVariableByteArray pvba = new PstVariableByteArray();

      // The order is fixed: the flags first, then the slice bytes as held, then the node id's own
      // encoding.
      pvba.writeBytes(reserved);
      entry.writeTo(pvba);
      this.nodeId.writeTo(pvba);

      return pvba.toByteArray();
   }
}
