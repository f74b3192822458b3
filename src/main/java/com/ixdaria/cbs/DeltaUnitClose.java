package com.ixdaria.cbs;

import com.ixdaria.afc.MessageUtil;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * <pre>
 * Class representing Close DeltaUnit.
 *
 * file structure consists of the following elements:
 *   [8 bytes]: long offset + 16
 *   [8 bytes]: long length
 * </pre>
 */
public class DeltaUnitClose extends com.ixdaria.afc.delta.DeltaEnd implements DeltaUnit {

  private long offset;
  private long length;

  public DeltaUnitClose(
      final long lOffset,
      final long lLength
      )
  {
    offset = lOffset;
    length = lLength;
  }

  @Override
  public void write(
      final DataOutput out
      )
      throws IOException
  {
    if (out == null)
    {
      throw new IOException(
          "[DeltaUnit.Close.write] DataOutput cannot be null. stack: " + MessageUtil.getStackTrace(new Exception(), true));
    }
    // Save delta end
    out.writeLong((offset + 8) + 8);
    out.writeLong(length);
  }

  @Override
  protected void readData(
      DataInput in,
      boolean bSparse
      )
  {
    // Nothing to read for close
  }

  @Override
  public long getSerializedSize()
  {
    // Two 8-byte longs.
    return (8 + 8);
  }

  @Override
  public long getTotalSize()
  {
    return getSerializedSize();
  }
}
