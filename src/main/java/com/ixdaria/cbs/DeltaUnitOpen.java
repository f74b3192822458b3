package com.ixdaria.cbs;

import com.ixdaria.afc.MessageUtil;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Delta unit class for open delta unit.
 *
 * File structure (1280 bytes, zero padded):
 *   - 4 bytes for version
 *   - UTF8 label
 *   - 1 byte flag
 *   - 8 bytes offset
 *   - 8 bytes length
 */
public class DeltaUnitOpen extends com.ixdaria.afc.delta.OpenUnit implements DeltaUnit {

  /**
   * The file path of the file to be 'opened'.
   */
  private String label;

  /**
   * The length of the open file of the specified file path.
   */
  private long length;

  /**
   * The byte offset of the open file of the specified file path.
   */
  private long offset;

  /**
   * The flag of the open file.
   */
  private byte flag;

  /**
   * Flag to indicate whether this unit has label, flag, etc.
   */
  private boolean hasContent = true;

  /**
   * Constructs an empty delta open object.
   */
  public DeltaUnitOpen()
  {
    // hasContent is never set back to true, so write() always throws on an instance made by this
    // constructor, even after readData.
    hasContent = false;
  }

  /**
   * Constructs an open unit labeled sLabel, length=lLength, offset=lOffset
   *
   * @param sLabel Path to the file.
   * @param iFlag  Flag of the file.
   * @param lLength Length of the file in bytes.
   * @param lOffset Offset of the file.
   */
  public DeltaUnitOpen(
      String sLabel,
      final int iFlag,
      final long lLength,
      final long lOffset
  )
  {
    label   = sLabel;
    flag   = (byte) iFlag;
    length = lLength;
    offset = lOffset;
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
          "[DeltaUnit.Open.write] DataOutput cannot be null. stack: " + MessageUtil.getStackTrace(new Exception(), true));
    }

    if (hasContent == false)
    {
      throw new IOException(
          "[DeltaUnit.Open.write] No content in DeltaUnit.Open. stack: " + MessageUtil.getStackTrace(new Exception(), true));
    }

    // Always padded to 1280 bytes so the serialized size stays fixed whatever the label length.
    // readData reads exactly this many bytes.
    final int P_SIZE = 1280;

    final byte[] baData = new byte[P_SIZE]; // Serialized into wire format, zero padded
    // The version is written as 1. readData reads it and discards it.
    int p = com.ixdaria.afc.util.ByteArrayUtil.writeInt(1, baData, 0, true);// Put the version
    p = com.ixdaria.afc.util.StringUtil.writeString(label, "UTF8", baData, p, true);
    baData[p++] = flag;
    // Offset comes before length. readData must read them in the same order.
    p = com.ixdaria.afc.util.ByteArrayUtil.writeLong8(offset, baData, p, true);
    com.ixdaria.afc.util.ByteArrayUtil.writeLong8(length, baData, p, true);

    out.write(baData);
  }

  @Override
  protected void readData(
      final DataInput in,
      final boolean bSparse
  )
  {
    try
    {
      final String sUTF8 = "UTF8";
      final boolean bBigEndian = true;
      final int P_SIZE = 1280;

      byte[] ba = new byte[P_SIZE];
      // The whole 1280-byte block is always read. bSparse has no effect here.
      in.readFully(ba);

      int p = 0;
      com.ixdaria.afc.util.ByteArrayUtil.readInt4(ba, p, bBigEndian); p += 4;

      StringBuffer sb = new StringBuffer(1024);
      // parseString returns the position just after the label.
      p = com.ixdaria.afc.util.StringUtil.parseString(ba, p, bBigEndian, sUTF8, sb);
      label = sb.toString();
      flag = ba[p++];

      offset = com.ixdaria.afc.util.ByteArrayUtil.readLong8(ba, p, bBigEndian); p += 8;
      length = com.ixdaria.afc.util.ByteArrayUtil.readLong8(ba, p, bBigEndian); p += 8;
    }
    catch (Throwable e)
    {
      throw rethrow(e);
    }
  }

  @Override
  public long getSerializedSize()
  {
    final int P_SIZE = 1280;
    return P_SIZE;
  }

  @Override
  public long getSourceOffset()
  {
    // Always 0 for an open unit.
    return 0L;
  }

  @Override
  public long getTotalSize()
  {
    return getSerializedSize();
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
