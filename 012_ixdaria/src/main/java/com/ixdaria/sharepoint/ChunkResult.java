/*
 * Records the outcome of checking a chunk against its destination, keyed by chunk ID, sub index
 * key and shared-block flag. The outcome is kept as a CompareDestResult ordinal, with an optional
 * reason. Ordering, equality and byte serialization all work on these fields.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ByteUtil;

public class ChunkResult implements BackupEntry, BinaryRecord2 {
  public long chunkId;
  
  public int subIndexKey;
  
  public boolean sharedBlock;
  
  public int result;
  
  public String reason;
  
  /**
   * Every field starts at -1 or false; -1 in result means no outcome, and toString prints it as a
   * number.
   */
  public ChunkResult() {
    this(-1L, -1, false, -1);
  }
  
  /**
   * reason is not carried over, so copies and clones start with a null reason.
   */
  public ChunkResult(ChunkResult chunkResult) {
    this(chunkResult.chunkId, chunkResult.subIndexKey, chunkResult.sharedBlock, chunkResult.result);
  }
  
  public ChunkResult(long chunkId, int subIndexKey, boolean sharedBlock, int result) {
    this.chunkId = chunkId;
    this.subIndexKey = subIndexKey;
    this.sharedBlock = sharedBlock;
    this.result = result;
  }
  
  public CompareDestResult getResult() {
    return CompareDestResult.fromOrdinal(this.result);
  }
  
  public String getReason() {
    return this.reason;
  }
  
  public void setReason(String reason) {
    this.reason = reason;
  }
  
  @Override
  public int compareTo(Object that) {
    if (this == that)
      return 0; 
    if (!(that instanceof ChunkResult))
      throw new RuntimeException("[ChunkResult.compareTo] other is not of ChunkResult type!"); 
    ChunkResult shCR = (ChunkResult)that;
    if (this.chunkId > shCR.chunkId)
      return 1; 
    if (this.chunkId < shCR.chunkId)
      return -1; 
    if (this.subIndexKey > shCR.subIndexKey)
      return 1; 
    if (this.subIndexKey < shCR.subIndexKey)
      return -1; 
    // When IDs and keys are equal, a shared block sorts before a non-shared one.
    if (this.sharedBlock && !shCR.sharedBlock)
      return -1; 
    if (!this.sharedBlock && shCR.sharedBlock)
      return 1; 
    return 0;
  }
  
  @Override
  public boolean equals(Object that) {
    // Equality ignores result and reason, and comparing with an object that is not a ChunkResult
    // throws RuntimeException instead of returning false.
    return (compareTo(that) == 0);
  }
  
  @Override
  public Object clone() {
    return new ChunkResult(this);
  }
  
  @Override
  public void readFrom(byte[] bytevalues, int offset) {
    this.chunkId = ByteUtil.readLong(bytevalues, offset);
    offset += 8;
    this.subIndexKey = ByteUtil.readInt(bytevalues, offset);
    offset += 4;
    this.sharedBlock = ByteUtil.readBoolean(bytevalues, offset);
    offset++;
    // result is stored as one signed byte through (byte)result, so it round-trips for -128 to 127,
    // which covers -1 and every CompareDestResult ordinal.
    this.result = bytevalues[offset++];
    offset++;
  }
  
  @Override
  public void writeTo(byte[] bytevalues, int offset) {
    int idx = offset;
    idx = ByteUtil.writeLong(this.chunkId, bytevalues, idx);
    idx = ByteUtil.writeInt(this.subIndexKey, bytevalues, idx);
    idx = ByteUtil.writeBoolean(this.sharedBlock, bytevalues, idx);
    ByteUtil.writeByte((byte)this.result, bytevalues, idx);
  }
  
  public ChunkResult newInstance() {
    return new ChunkResult();
  }
  
  @Override
  public BinaryRecord2 copy() {
    return newInstance();
  }
  
  @Override
  public int byteSize() {
    return 4;
  }
  
  @Override
  public String toString() {
    // Only non-negative results go through getResult, since fromOrdinal cannot map -1.
    return "[ChunkResult][lChunkID=" + this.chunkId + "][iSubIndexKey=" + this.subIndexKey + "][bIsSharedBlock=" + this.sharedBlock + "][iResult=" + ((this.result >= 0) ? getResult() : Integer.valueOf(this.result)) + "][sReason=" + this.reason + "]";
  }
}
