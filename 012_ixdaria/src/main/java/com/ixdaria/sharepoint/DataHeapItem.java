/*
 * Wraps a property value's bytes as a heap item whose size is the slice total plus the owner tag's
 * size.
 */
package com.ixdaria.sharepoint;

public class DataHeapItem
  extends HeapItem
{
  private ByteSlice data;
  
  public DataHeapItem(PropertyTag2 owner, ByteSlice data)
  {
    super(owner);
    this.data = data;
  }
  
  @Override
  public long getSize()
  {
    return this.data.getTotalSize() + super.getSize();
  }
  
  @Override
  public ByteSlice getData()
  {
    return this.data;
  }
  
  @Override
  public boolean fitsIn(int maxSize)
  {
    // Variable-size types never fit; a fixed size of 8 fits a maxSize of 8 but not one of 4.
    return (!this.owner.getType().isVariable()) && (this.owner.getType().getFixedSize() <= maxSize);
  }
}
