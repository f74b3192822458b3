package com.ixdaria.cbs;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.io.BufferedRandomAccessFile;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * <pre>
 * Class representing Append DeltaUnit.
 *
 * Serialized as a 64-byte header (header bytes, data length, sequence number,
 * check value, zero padding) followed by the data.
 * </pre>
 */
public class DeltaUnitAppend extends com.ixdaria.afc.delta.AppendUnit implements DeltaUnit {

  private byte[] header;
  private int seqNo;
  private int checkValue;
  private byte flag;

  public DeltaUnitAppend(
      long lOffset,
      long lLength,
      byte[] abData,
      int iDataOffset,
      int iDataLength,
      byte[] iHeader,
      byte iFlag,
      int iSeqNo,
      int iCheckValue)
  {
    super(lOffset, lLength, abData, iDataOffset, iDataLength);
    header = iHeader;
    seqNo = iSeqNo;
    checkValue = iCheckValue;
    flag = iFlag;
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
        throw new IOException("[DeltaUnit.Append.write] DataOutput cannot be null. stack: " + MessageUtil.getStackTrace(new Exception(), true));
      }

      // With null data, for example after a sparse read, nothing is written, not even the header.
      if (data != null)
      {
        if (DEBUG)
        {
          String sLogTime = com.ixdaria.afc.util.DateUtil.getLogTime();
          String sMsg = sLogTime + "[DeltaUnit.Append.write] lOffset=" + lOffset + " lLength=" + lLength;
          System.out.println(sMsg);
        }

        // The header is a fixed 64 bytes: the header array plus three ints plus zero fill.
        // 'header' must be at most 52 bytes. Example: an 8-byte header leaves 64 - 8 - 12 = 44
        // zero bytes.
        int iHeaderSize = 64;
        out.write(header);
        iHeaderSize -= header.length;

        out.writeInt(dataLength);
        iHeaderSize -= 4;

        // sequence number and check value
        out.writeInt(seqNo);
        iHeaderSize -= 4;
        out.writeInt(checkValue);
        iHeaderSize -= 4;

        // Fill the rest of the header with zero
        for (int i = 0; i < iHeaderSize; i++)
        {
          out.write(0);
        }

        // Append the real data
        out.write(data, dataOffset, dataLength);
      }
    }
    catch (Throwable e)
    {
      // write() declares no IOException, so checked errors pass through undeclared.
      throw rethrow(e);
    }
  }

  @Override
  protected boolean readBounded(
      DataInput in,
      long lDeltaEnd,
      long lSourceSize
  )
      throws IOException
  {
    if (in == null)
    {
      throw new IOException(
          "[DeltaUnit.Append.readData] DataInput cannot be null. stack: " + MessageUtil.getStackTrace(new Exception(), true));
    }

    // If the unit ends past the source size, its data is read into memory and true is returned.
    // Otherwise the data is skipped as sparse.
    long lDataEnd = (lDeltaEnd + lLength);
    boolean bOver = (lDataEnd > lSourceSize);

    // Now decide sparse from lDataEnd
    boolean bSparse = !bOver;
    readAppendData(in, bSparse);
    return bOver;
  }

  @Override
  protected void readData(
      DataInput in,
      boolean bSparse
  )
      throws IOException
  {
    if (in == null)
    {
      throw new IOException(
          "[DeltaUnit.Append.readData] DataInput cannot be null. stack: " + MessageUtil.getStackTrace(new Exception(), true));
    }

    readAppendData(in, bSparse);
  }

  private void readAppendData(
      DataInput in,
      boolean bSparse
      )
      throws IOException
  {
    if (in == null)
    {
      throw new IOException("[DeltaUnit.Append.readAppendData] DataInput cannot be null. stack: " + MessageUtil.getStackTrace(new Exception(), true));
    }

    long lPosition = -1L;
    if (in instanceof BufferedRandomAccessFile)
    {
      lPosition = ((BufferedRandomAccessFile) in).getFilePointer();
    }

    dataOffset = 0;
    // length must fit in an int, because it sizes the data array and the skip count.
    dataLength = (int)lLength;
    sparse = bSparse;

    // Skip without creating byte array if sparse
    if (sparse)
    {
      data = null;

      // Skip in a loop since skipBytes may skip fewer bytes than asked
      int iSkip, iToSkip = dataLength;
      // skipBytes may skip fewer bytes than asked. A return of 0 is treated as an error rather
      // than looping forever.
      while (iToSkip > 0)
      {
        iSkip = in.skipBytes(iToSkip);

        if (iSkip == 0)
        {
          String sMsg = "[DeltaUnit.Append.readData] Unable to skip " + iToSkip + " bytes";
          throw new IOException(sMsg);
        }

        iToSkip -= iSkip;
      }
    }
    else
    {
      data = new byte[dataLength];
      in.readFully(data);
    }
  }

  @Override
  public long getSerializedSize()
  {
    // Example: a 1000-byte append serializes to 64 + 1000 = 1064 bytes.
    return getHeaderSize() + lLength;
  }

  public int getHeaderSize()
  {
    return 64;
  }

  public byte[] getHeader()
  {
    return header;
  }

  public int getSeqNo()
  {
    return seqNo;
  }

  @Override
  public long getOffset()
  {
    return lOffset;
  }

  @Override
  public long getTotalSize()
  {
    return getHeaderSize() + dataLength;
  }

  public int getCheckValue()
  {
    return checkValue;
  }

  public byte getFlag()
  {
    return flag;
  }

  @Override
  public int getDataLength()
  {
    return dataLength;
  }

  /**
   * DeltaUnitQueue adds this to its data length, so appended bytes count in full.
   */
  @Override
  public long getPadding()
  {
    return dataLength;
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
