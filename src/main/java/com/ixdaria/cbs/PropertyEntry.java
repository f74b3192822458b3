package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.microsoft.pst.ndb.SizeProvider;

/**
 * Represents one HN entry. 
 */
public abstract class PropertyEntry extends SizeProvider {
  
  protected ShortPropertyTag property;
  
  protected PropertyEntry(ShortPropertyTag property) {
    this.property = property;
  }

  @Override
  public long getSize() {
    // Subclasses add the size of their payload to this tag entry size.
    return this.property.getEntrySize();
  }

  
  public ShortPropertyTag getPropertyTag() {
    return this.property;
  }

  /**
   * The name the PST table and property context databases call; same as getPropertyTag.
   */
  public ShortPropertyTag getProperty() {
    return getPropertyTag();
  }

  /**
   * Bytes stored for this entry, either inline or on the heap.
   */
  public abstract ByteSlice getData();

  /**
   * For the case the data can be stored directly in the heap without need to create and store it in a sub node.
   */
  public abstract boolean fitsIn(int size);
}
