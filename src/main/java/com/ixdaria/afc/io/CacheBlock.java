package com.ixdaria.afc.io;

import com.ixdaria.sharepoint.SortKey;

public class CacheBlock implements SortKey
{
  private int index = 0;
  private byte[] data;

  public CacheBlock() 
  {
  }
  
  public CacheBlock(int index, byte[] data)
  {
    this.index = index;
    this.data = data;
  }
  
  public int compareIndex(CacheBlock block)
  {
    if (index < block.index)
      return -1; 
    
    if (index > block.index)
      return 1;
    
    return 0;
  }
  
  public byte[] getData()
  {
    return data;
  }
  
  /**
   * Orders blocks by index, which CachedInputStream2 assigns from 0 in the order blocks are
   * written.
   */
  @Override
  public int compareTo(Object o)
  {
    return compareIndex((CacheBlock)o);
  }
}
