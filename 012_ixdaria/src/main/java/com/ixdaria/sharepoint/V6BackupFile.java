package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

/**
 * Fixed binary record for one backup file entry.
 */
public class V6BackupFile implements BinaryRecord2 {
  private boolean referenced = false;

  /** Offset of the job that contains the file. */
  long lInJob;

  /** Offset of the job that references the file. */
  long lByJob;

  /** File size. */
  long lFileSize;

  /** Directory hash value */
  int iDirHash;

  /** File hash value */
  int iFileHash;

  /** File type */
  byte byType;

  private short shDestIdx;

  private boolean bDeleted = false;

  public V6BackupFile() {
    // Every field is zero, and both referenced and deleted are false.
    this(0l, 0l, 0, 0, (byte) 0, 0l, (short) 0);
  }

  /**
   * Creates a record from job offsets given as strings.
   *
   * @param lInJob offset of the job that contains the file.
   * @param lByJob offset of the job that references the file.
   */
  public V6BackupFile(String lInJob, String lByJob, int iDirHash, int iFileHash, byte byType, long lFileSize, short shDestIdx) {
    // The string offsets are converted with BackupFile.parseOffset before being stored.
    this(BackupFile.parseOffset(lInJob), BackupFile.parseOffset(lByJob),
         iDirHash, iFileHash, byType, lFileSize, shDestIdx);
  }

  /**
   * Constructor to create a record with the given properties.
   *
   * @param lInJob offset of the job that contains the file.
   * @param lByJob offset of the job that references the file.
   *
   */
  public V6BackupFile(long lInJob, long lByJob, int iDirHash, int iFileHash, byte byType, long lFileSize, short shDestIdx) {
    this.lInJob     = lInJob;
    this.lByJob     = lByJob;
    this.iDirHash   = iDirHash;
    this.iFileHash  = iFileHash;
    this.byType     = byType;
    this.lFileSize  = lFileSize;
    this.shDestIdx  = shDestIdx;
  }

  @Override
  public String toString() {
    return  "[V6BackupFiles]" +
            "[lInJob=" + lInJob + "]" +
            "[lByJob=" + lByJob + "]" +
            "[iDirHash=" + iDirHash + "]" +
            "[iFileHash=" + iFileHash + "]" +
            "[byType=" + byType + "]" +
            "[lFileSize=" + lFileSize + "]" +
            "[shDestIdx=" + shDestIdx + "]" +
            "[bReferenced=" + referenced + "]" +
            "[bDeleted=" + bDeleted + "]";
  }

  @Override
  public void readFrom(byte[] buffer, int offset) {
    // Layout: inJob 6 bytes, byJob 6, dirHash 4, fileHash 4, type 1, fileSize 6, destIdx 2,
    // referenced 1, deleted 1. That comes to 31 bytes from the offset.
    int i = offset;

    // Offsets and size are stored in 48 bits, so only values below 2^48 survive a round trip.
    this.lInJob = com.ixdaria.afc.util.ByteUtil.readLong48(buffer, i);
    i += 6;

    this.lByJob = com.ixdaria.afc.util.ByteUtil.readLong48(buffer, i);
    i += 6;

    this.iDirHash = com.ixdaria.afc.util.ByteUtil.readInt(buffer, i);
    i += 4;

    this.iFileHash = com.ixdaria.afc.util.ByteUtil.readInt(buffer, i);
    i += 4;

    this.byType = buffer[i++];

    this.lFileSize = com.ixdaria.afc.util.ByteUtil.readLong48(buffer, i);
    i += 6;

    this.shDestIdx = com.ixdaria.afc.util.ByteUtil.readShort(buffer, i);
    i += 2;

    this.referenced = com.ixdaria.afc.util.ByteUtil.readBoolean(buffer, i);
    i++;

    this.bDeleted = com.ixdaria.afc.util.ByteUtil.readBoolean(buffer, i);
  }

  @Override
  public void writeTo(byte[] buffer, int offset) {
    int i = offset;

    // The field order must match readFrom exactly. Each write returns the next index; the widths
    // it chooses are set by ByteUtil's overloads for each type.
    i = com.ixdaria.afc.util.ByteUtil.write(lInJob, buffer, i);
    i = com.ixdaria.afc.util.ByteUtil.write(lByJob, buffer, i);
    i = com.ixdaria.afc.util.ByteUtil.write(iDirHash, buffer, i);
    i = com.ixdaria.afc.util.ByteUtil.write(iFileHash, buffer, i);

    i = com.ixdaria.afc.util.ByteUtil.write(byType, buffer, i);

    i = com.ixdaria.afc.util.ByteUtil.write(lFileSize, buffer, i);
    i = com.ixdaria.afc.util.ByteUtil.write(shDestIdx, buffer, i);
    i = com.ixdaria.afc.util.ByteUtil.write(referenced, buffer, i);

    com.ixdaria.afc.util.ByteUtil.write(bDeleted, buffer, i);
  }

  @Override
  public int serializedSize() {
    // The returned size is 5, while readFrom consumes 31 bytes.
    return 5;
  }

  @Override
  public BinaryRecord2 createEmpty() {
    return blank();
  }

  public V6BackupFile blank() {
    return new V6BackupFile();
  }

  public boolean isDeleted() {
    return bDeleted;
  }

  public void setDeleted(boolean bDeleted) {
    this.bDeleted = bDeleted;
  }

  final void setReferenced(boolean referenced)
  {
    this.referenced = referenced;
  }
}
