/*
 * Holds one block's index, size, offset, length and end, all fixed at construction. There are no
 * setters, and the index has no getter.
 */
package com.ixdaria.afc.microsoft;

public class BlockInfo
{
  private int index;
  private int size;
  private long offset;
  private long length;
  /**
   * Stored as given, not computed from offset and length.
   */
  private long end;
  
  public BlockInfo(int iIndex, int iSize, long lOffset, long lLength, long lEnd)
  {
    super();
    index = iIndex;
    size = iSize;
    offset = lOffset;
    length = lLength;
    end = lEnd;
  }
  
  public int getSize()
  {
    return size;
  }

  public long getOffset()
  {
    return offset;
  }

  public long getLength()
  {
    return length;
  }

  public long getEnd()
  {
    return end;
  }


}
