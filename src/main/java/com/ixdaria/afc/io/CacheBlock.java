/*
 * Wraps a byte array as a cache block, carried either with an integer index used for ordering or
 * with a file start offset, used length and dirty flag; each constructor fills only its own
 * fields, leaving the others at their defaults.
 */
package com.ixdaria.afc.io;

import com.ixdaria.sharepoint.SortKey;

public class CacheBlock implements SortKey
{
  private int index = 0;
  byte[] data;
  // BufferedRandomAccessFile's blocks: where the block starts in the file, how many of its bytes
  // hold data, and whether it waits to be written.
  private long startOffset;
  private int currentLength;
  private boolean dirty;

  public CacheBlock() 
  {
  }
  
  public CacheBlock(int index, byte[] data)
  {
    this.index = index;
    this.data = data;
  }

  public CacheBlock(long startOffset, int currentLength, byte[] data, boolean dirty)
  {
    this.startOffset = startOffset;
    this.currentLength = currentLength;
    this.data = data;
    this.dirty = dirty;
  }

  public long getStartOffsetInLong()
  {
    return startOffset;
  }

  public int getCurrentLength()
  {
    return currentLength;
  }

  public void setCurrentLength(int currentLength)
  {
    this.currentLength = currentLength;
  }

  public boolean isDirty()
  {
    return dirty;
  }

  public void setIsDirty(boolean dirty)
  {
    this.dirty = dirty;
  }
  
  /**
   * Orders by index alone, so blocks made with the offset constructor all compare equal, since
   * their index stays 0.
   */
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
   * Casts the argument, so comparing with anything other than a CacheBlock throws
   * ClassCastException.
   */
  @Override
  public int compareTo(Object o)
  {
    return compareIndex((CacheBlock)o);
  }
}
