/*
 * Holds one block file record for the integrity check: job name, block sequence, chunk number,
 * destination index and group, plus reference and deletion state. writeTo and readFrom move the
 * record through a byte array in one fixed field order, stripping dashes from the job name on
 * write and putting them back on read. markReferenced accumulates usage, which getRemainingBytes
 * and getSubIndexKey report. buildFileName and describeWith turn the identity fields into a path
 * through ChunkPathBuilder.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;
import com.ixdaria.afc.cloud.CloudStorage;

public class BlockFile2 implements BinaryRecord2 {
  /**
   * Evaluates to 19 and only sizes the StringBuffer in readFrom.
   */
  private static final int DATE_LENGTH = "YYYY-MM-dd-HH-mm-ss".length();
  
  boolean referenced = false;
  
  private boolean deleted = false;
  
  boolean shared = false;
  
  String job;
  
  int blockSeq;
  
  int fileSize;
  
  int chunkNo;
  
  short destIdx;
  
  short blockGroup;
  
  byte shrinkCount;
  
  /**
   * -1 means no sub index key yet; markReferenced fills it once.
   */
  private short subIndexKey = -1;
  
  private boolean alreadyDeleted = false;
  
  int usedBytes = 0;
  
  public BlockFile2() {
    this("", 0, 0, (short)0, 0, (short)0, (byte)0);
  }
  
  /**
   * The argument order differs from the field order: fileSize comes third, destIdx fourth and
   * chunkNo fifth.
   */
  public BlockFile2(String job, int blockSeq, int fileSize, short destIdx, int chunkNo, short blockGroup, byte shrinkCount) {
    this.job = job;
    this.blockSeq = blockSeq;
    this.fileSize = fileSize;
    this.destIdx = destIdx;
    this.chunkNo = chunkNo;
    this.blockGroup = blockGroup;
    this.shrinkCount = shrinkCount;
  }
  
  public String describeWith(String rootPath, DestCloudMap destCloudMap) {
    CloudStorage cloudManager = destCloudMap.getCloudManager(this.destIdx);
    return "[" + cloudManager.getDestination().getName() + "] " + buildFileName(rootPath);
  }
  
  public String buildFileName(String rootPath) {
    // The grouped flag passed on is true only when the stored blockGroup equals the group
    // ChunkPathBuilder computes for this blockSeq and chunkNo in grouped mode.
    return ChunkPathBuilder.buildPath(rootPath, this.job, this.blockSeq, this.chunkNo, false, (this.blockGroup == ChunkPathBuilder.getBlockGroup(this.blockSeq, this.chunkNo, true)), this.shrinkCount);
  }
  
  @Override
  public String toString() {
    return "[BlockSeqFiles][sJob=" + this.job + "][iBlockSeq=" + this.blockSeq + "][iFileSize=" + this.fileSize + "][shDestIdx=" + this.destIdx + "][iChunkNo=" + this.chunkNo + "][shBlockGroup=" + this.blockGroup + "][bReferenced=" + this.referenced + "][bDeleted=" + this.deleted + "][shSubIndexKey=" + this.subIndexKey + "][bAlreadyDeleted=" + this.alreadyDeleted + "][byShrinkCount=" + this.shrinkCount + "]";
  }
  
  @Override
  public void readFrom(byte[] data, int offset) {
    try {
      int idx = offset;
      StringBuffer sb = new StringBuffer(DATE_LENGTH);
      idx = StringUtil.readString(data, idx, sb);
      // Dashes go back at 4, 7, 10, 13 and 16, each index counting the earlier inserts, so a
      // stored AAAABBCCDDEEFF becomes AAAA-BB-CC-DD-EE-FF. The stored text needs at least 12
      // characters, or an insert throws StringIndexOutOfBoundsException.
      sb.insert(4, '-');
      sb.insert(7, '-');
      sb.insert(10, '-');
      sb.insert(13, '-');
      sb.insert(16, '-');
      this.job = sb.toString();
      // The fixed fields follow in writeTo's order, and each read advances idx by its width: 4 for
      // an int, 2 for a short, 1 for a boolean or byte.
      this.blockSeq = ByteUtil.readInt(data, idx);
      idx += 4;
      this.fileSize = ByteUtil.readInt(data, idx);
      idx += 4;
      this.destIdx = ByteUtil.readShort(data, idx);
      idx += 2;
      this.chunkNo = ByteUtil.readInt(data, idx);
      idx += 4;
      this.referenced = ByteUtil.readBoolean(data, idx);
      idx++;
      this.deleted = ByteUtil.readBoolean(data, idx);
      idx++;
      this.usedBytes = ByteUtil.readInt(data, idx);
      idx += 4;
      this.shared = ByteUtil.readBoolean(data, idx);
      idx++;
      this.blockGroup = ByteUtil.readShort(data, idx);
      idx += 2;
      this.subIndexKey = ByteUtil.readShort(data, idx);
      idx += 2;
      this.alreadyDeleted = ByteUtil.readBoolean(data, idx);
      idx++;
      this.shrinkCount = data[idx];
      idx++;
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    } 
  }
  
  @Override
  public void writeTo(byte[] data, int offset) {
    try {
      int idx = offset;
      // writeTo drops the dashes and readFrom reinserts them at fixed positions, so a name with
      // dashes elsewhere comes back in a different form.
      String validJob = StringUtil.replace(this.job, "-", "");
      idx = StringUtil.writeString(validJob, data, idx);
      idx = ByteUtil.writeInt(this.blockSeq, data, idx);
      idx = ByteUtil.writeInt(this.fileSize, data, idx);
      idx = ByteUtil.writeShort(this.destIdx, data, idx);
      idx = ByteUtil.writeInt(this.chunkNo, data, idx);
      idx = ByteUtil.writeBoolean(this.referenced, data, idx);
      idx = ByteUtil.writeBoolean(this.deleted, data, idx);
      idx = ByteUtil.writeInt(this.usedBytes, data, idx);
      idx = ByteUtil.writeBoolean(this.shared, data, idx);
      idx = ByteUtil.writeShort(this.blockGroup, data, idx);
      idx = ByteUtil.writeShort(this.subIndexKey, data, idx);
      idx = ByteUtil.writeBoolean(this.alreadyDeleted, data, idx);
      ByteUtil.writeByte(this.shrinkCount, data, idx);
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    } 
  }
  
  @Override
  public int byteSize() {
    return 6;
  }
  
  public BlockFile2 createEmpty() {
    return new BlockFile2();
  }
  
  @Override
  public BinaryRecord2 copy() {
    return createEmpty();
  }
  
  public boolean isDeleted() {
    return this.deleted;
  }
  
  public void setDeleted(boolean deleted) {
    this.deleted = deleted;
  }
  
  final boolean isReferenced() {
    return this.referenced;
  }
  
  /**
   * Each call adds to usedBytes and overwrites shared, but only the first call sets the sub index
   * key. Calls (100, false, 5) then (50, true, 9) raise usedBytes by 150 and leave shared true and
   * subIndexKey 5.
   */
  final void markReferenced(int usedBytes, boolean isShared, int subIndexKey) {
    this.shared = isShared;
    this.referenced = true;
    this.usedBytes += usedBytes;
    if (this.subIndexKey == -1)
      this.subIndexKey = (short)subIndexKey; 
  }
  
  final int getRemainingBytes() {
    // This goes negative once usedBytes exceeds fileSize; fileSize 1000 with 300 used gives 700.
    return this.fileSize - this.usedBytes;
  }
  
  final int getSubIndexKey() {
    if (this.subIndexKey == -1)
      return -1; 
    // The mask reads the stored short as unsigned: key 40000 is stored as -25536 and comes back as
    // 40000.
    return this.subIndexKey & 0xFFFF;
  }
  
  public boolean isAlreadyDeleted() {
    return this.alreadyDeleted;
  }
  
  public void setAlreadyDeleted(boolean alreadyDeleted) {
    this.alreadyDeleted = alreadyDeleted;
  }
}
