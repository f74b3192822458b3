/*
 * Carries a chunk id with its incorrect and correct raw offsets, as filled by
 * ChunkIncorrectResultIterator. It has no setters, and the incorrect offset has no getter, so that
 * value appears only in toString.
 */
package com.ixdaria.sharepoint;

public class ChunkRawOffsetRecord
{
  private long lChunkID;
  private long lIncorrectRawOffset;
  private long lCorrectRawOffset;

  public ChunkRawOffsetRecord(long lChunkID,
                              long lIncorrectRawOffset,
                              long lCorrectRawOffset)
  {
    this.lChunkID = lChunkID;
    this.lIncorrectRawOffset = lIncorrectRawOffset;
    this.lCorrectRawOffset = lCorrectRawOffset;
  }

  public long getChunkId()
  {
    return lChunkID;
  }

  public long getCorrectRawOffset()
  {
    return lCorrectRawOffset;
  }

  @Override
  public String toString()
  {
    // Produces, for example, [lChunkID=5][IncorrectRawOffset=10][lCorrectRawOffset=12].
    String sStr = "";
    sStr += "[lChunkID=" + lChunkID + "]";
    sStr += "[IncorrectRawOffset=" + lIncorrectRawOffset + "]";
    sStr += "[lCorrectRawOffset=" + lCorrectRawOffset + "]";

    return sStr;
  }
}
