/*
 * Declares what a PST writer must provide to the code that builds heaps and folders: node and
 * block id allocation, offset fields, placing pages in the file, raw and encoded byte writes, CRC
 * write-back, node storage, property mapping and entry ids. PstFile implements it, mostly by
 * delegating to its header, page allocator and B-tree writers.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import java.io.IOException;
import java.sql.SQLException;

public abstract class HeapContext implements BlockStore {
  
  public abstract NodeId createNode(NidType nidType, int index);
  
  public abstract NodeId getNextNode(NidType nidType);
  
  public abstract NidType[] getSubNids(NidType nidType);

  public abstract PstOffsetField newOffsetField();

  public abstract PstOffsetField newOffsetFieldAlt();

  public abstract BlockOffset allocateBid();

  public abstract PstOffsetField getOffsetField(NidType nidType);

  public abstract long write(PageWriter pageWriter);

  public abstract void writeBytes(final long offset, final byte[] bytes) throws IOException;

  public abstract byte[] writeEncrypted(final long offset, final byte[] bytes, final int start, final int length) throws IOException;

  /**
   * In PstFile this reads length bytes at startOffset back from the file and writes their CRC at
   * crcOffset.
   */
  public abstract void copyDecrypted(final long startOffset, final int length, long crcOffset) throws IOException;

  public abstract void storeNode(final SnapshotNode n) throws SQLException;
  
  public abstract TaggedPropertyValue mapProperty(final MessagingNid nid, final PropertyEntry pe);

  public abstract EntryId createEntryId(final NodeId nid);
}
