/*
 * Serializes a zero-block unit as a fixed 64-byte header: the inherited length as an int, the
 * index, then 56 zero bytes. No payload follows, so readData consumes nothing, and both size
 * getters return 64. Offset and length live in the inherited fields set by the superclass
 * constructor. The count is kept only for getCount.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.MessageUtil;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Delta unit for a zero block.
 *
 * Serialized as a 64-byte header: int length, int index, zero padding.
 */
public class DeltaUnitZero extends com.ixdaria.afc.delta.ZeroUnit implements DeltaUnit {

  private int index;
  /**
   * Returned by getCount but never serialized by write.
   */
  private int count;

  public DeltaUnitZero(
      long refOffset,
      long lOffset,
      int index,
      int count
  )
  {
    super(refOffset, lOffset);
    this.index = index;
    this.count = count;
  }

  @Override
  public void write(
      DataOutput out
  )
  {
    try
    {
      if (out == null)
      {
        throw new IOException(
            "[DeltaUnit.Zero.write] DataOutput cannot be null. stack: " + MessageUtil.getStackTrace(new Exception(), true));
      }
      
      if (debug)
      {
        String sLogTime = com.ixdaria.afc.util.DateUtil.getLogTime();
        String sMsg = sLogTime + "[DeltaUnit.Zero.write] lOffset=" + offset + " lLength=" + length;
        System.out.println(sMsg);
      }

      // Two ints use 8 bytes, so the loop always pads with exactly 56 zeros.
      int iHeaderSize = 64;
      // Keeps only the low 32 bits of the inherited long length.
      out.writeInt((int) length);
      iHeaderSize -= 4;
      out.writeInt(index);
      iHeaderSize -= 4;

      // Fill the rest of the header with zero
      for (int i = 0; i < iHeaderSize; i++)
      {
        out.write(0);
      }
    }
    catch (Throwable e)
    {
      // The original throwable leaves unchanged, so callers still see a checked IOException.
      throw rethrow(e);
    }
  }

  @Override
  protected void readData(
      DataInput in,
      final boolean bSparse
      )
  {
    // Nothing to read for zero
  }

  @Override
  public long getSerializedSize()
  {
    return 64;
  }

  public int getIndex()
  {
    return index;
  }

  public int getCount()
  {
    return count;
  }

  @Override
  public long getOffset()
  {
    return offset;
  }

  @Override
  public long getTotalSize()
  {
    return getSerializedSize();
  }

  @Override
  public int getType()
  {
    return 4;
  }

  /**
   * Returns the same inherited offset as getOffset.
   */
  @Override
  public long getSourceOffset()
  {
    return offset;
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(
      Throwable t
  )
      throws T
  {
    throw (T) t;
  }
}
