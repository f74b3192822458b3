/*
 * Heap entry pointing to a subnode; its data is the encoded node id.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.microsoft.pst.PstUtils;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

public class SubnodeEntry extends PropertyEntry {
  
  private NodeId subnode;

  public SubnodeEntry(ShortPropertyTag property, NodeId subnode) {
    super(property);
    this.subnode = subnode;
  }

  @Override
  public long getSize() {
    return this.subnode.getSize() + super.getSize();
  }

  @Override
  public ByteSlice getData() {
    return new ByteSlice(PstUtils.ByteConverter.toBytes(this.subnode.encode()));
  }

  /**
   * Depends only on size, not on the tag's type: any slot of 4 bytes or more fits.
   */
  @Override
  public boolean fitsIn(int size) {
    return size >= 4;
  }
  
  public NodeId getSubnode() {
    return subnode;
  }
}
