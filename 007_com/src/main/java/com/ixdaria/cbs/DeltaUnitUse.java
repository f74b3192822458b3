package com.ixdaria.cbs;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.delta.DeltaBase;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * <pre>
 * Class DeltaUnitUse representing Use DeltaUnit.
 *
 * Serialized as a 64-byte header consisting of the following elements:
 *   header bytes
 *   [4 bytes]: int length
 *   [4 bytes]: int ref offset
 *   [4 bytes]: int ref length
 *   zero padding
 * </pre>
 */
public class DeltaUnitUse extends com.ixdaria.afc.delta.CopyBlockOutput implements DeltaUnit {

  private byte[] header;
  private int refOffset;
  private int refLength;
  private DeltaBase source;
  private boolean compressed;
  private byte refFlag;
  private int extra;

  public DeltaUnitUse(
      long lOffset,
      long refLength,
      long lLength,
      byte[] iHeader,
      byte refFlag,
      int refOffset,
      int addr,
      DeltaBase source,
      int extra,
      boolean compressed
  )
  {
    // The superclass receives refLength, but the refLength field is set from 'addr'.
    // getRefLength() returns 'addr'.
    super(lOffset, refLength, lLength);
    this.header = iHeader;
    this.refFlag = refFlag;
    this.refOffset = refOffset;
    this.refLength = addr;
    this.compressed = compressed;
    this.source = source;
    this.extra = extra;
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
            "[DeltaUnit.Use.write] DataOutput cannot be null. stack: " + MessageUtil.getStackTrace(new Exception(), true));
      }
      
      if (com.ixdaria.afc.delta.DeltaConstants.DEBUG)
      {
        String sLogTime = com.ixdaria.afc.util.DateUtil.getLogTime();
        String sMsg = sLogTime + "[DeltaUnit.Use.write] lOffset=" + lOffset + " lLength=" + lLength;
        System.out.println(sMsg);
      }

      // Fixed 64-byte header: header bytes, three ints, zero fill. 'header' must be at most 52
      // bytes. No data follows a use unit.
      int iHeaderSize = 64;
      out.write(header);
      iHeaderSize -= header.length;

      // Only the low 32 bits of length are written.
      out.writeInt((int) lLength);
      iHeaderSize -= 4;
      out.writeInt(refOffset);
      iHeaderSize -= 4;
      out.writeInt(refLength);
      iHeaderSize -= 4;

      // Fill the rest of the header with zero
      for (int i = 0; i < iHeaderSize; i++)
      {
        out.write(0);
      }
    }
    catch (Throwable e)
    {
      throw rethrow(e);
    }
  }

  @Override
  protected void readData(
      DataInput in,
      final boolean bSparse
      )
  {
    // Nothing to read for use
  }

  @Override
  public long getSerializedSize()
  {
    // No data follows, so the total size is the same as this header size.
    return 64;
  }

  public byte[] getHeader()
  {
    return header;
  }

  public int getRefOffset()
  {
    return refOffset;
  }

  @Override
  public long getOffset()
  {
    return lOffset;
  }

  @Override
  public long getTotalSize()
  {
    return getSerializedSize();
  }

  public boolean isCompressed()
  {
    return compressed;
  }
  
  public int getRefLength()
  {
    return refLength;
  }

  public byte getRefFlag()
  {
    return refFlag;
  }

  public DeltaBase getSource()
  {
    return source;
  }

  public int getExtra()
  {
    return extra;
  }

  @Override
  public long getPadding()
  {
    // DeltaUnitQueue adds this padding to its data length in place of a data size.
    return extra;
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
