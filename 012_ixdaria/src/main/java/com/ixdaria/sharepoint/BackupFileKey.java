/*
 * Builds sortable, byte-serializable index keys for backup file entries from the owning job, the
 * directory depth, a hash of the parent path, the file name, a storage-setting value and the
 * backup job. The main constructor breaks a BackupFile into these parts, and toBytes and
 * parseBytes write and read them in one fixed layout. compareKeys defines the order that equals,
 * compareTo and the ComparableKey overload all reuse. Every copy method returns a new
 * BackupFileKey holding the same six stored values.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.ByteConverter;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class BackupFileKey
  extends IndexKey
  implements Key2, BfsConstants
{
  protected BfsSettingArray bft;
  /**
   * byType is not part of the serialized bytes, the ordering or the copies; only setType and
   * subclasses set it.
   */
  protected byte byType;
  protected short shDirLevel;
  protected long lDirHash;
  protected String sFileName;
  protected long lInJob;
  
  /**
   * Leaves every field at its default, so parseBytes can then fill the key from bytes.
   */
  public BackupFileKey() {}
  
  public BackupFileKey(BackupFile paramBackupFile)
  {
    // Uses the BackupFile's own job and computes the directory hash.
    this(paramBackupFile.getJob(), paramBackupFile);
  }
  
  public BackupFileKey(String paramString, BackupFile paramBackupFile) {
    this(paramString, paramBackupFile, true);
  }
  
  public BackupFileKey(String paramString, BackupFile paramBackupFile, boolean paramBoolean) {
    // The job number is parsed from the string with BackupFile.parseJob.
    this(BackupFile.parseJob(paramString), paramBackupFile, paramBoolean);
  }
  
  public BackupFileKey(long paramLong, BackupFile paramBackupFile) {
    this(paramLong, paramBackupFile, true);
  }
  
  /**
   * The boolean decides whether lDirHash is computed; when it is false, lDirHash stays 0.
   */
  public BackupFileKey(long paramLong, BackupFile paramBackupFile, boolean paramBoolean)
  {
    // bft is looked up in chunkSizes using the file's type code, so that code must be a valid
    // index into the array.
    this.bft = chunkSizes[paramBackupFile.getType()];
    String sPath = paramBackupFile.getFullPath();
    sFullPath = sPath;
    
    String sParent = FileUtil.getParentPath(sPath);
    // The level is cast to short, and toBytes later keeps only its low 11 bits, 0 to 2047.
    this.shDirLevel = ((short)getDirLevel(sPath));
    if (paramBoolean) this.lDirHash = computeDirHash(sPath);
    // A path with no parent is kept whole as the file name; otherwise only its last part is kept.
    if (sParent == null) { this.sFileName = sPath;
    } else this.sFileName = FileUtil.getFileName(sPath);
    this.lInJob = paramLong;
    lBackupByJob = paramBackupFile.getBackupByJob();
  }
  
  public BackupFileKey(BfsSettingArray paramBfsSettingArray, short paramShort, long paramLong1, String paramString, long paramLong2, long paramLong3) {
    this.bft = paramBfsSettingArray;
    this.shDirLevel = paramShort;
    this.lDirHash = paramLong1;
    this.sFileName = paramString;
    this.lInJob = paramLong2;
    lBackupByJob = paramLong3;
  }
  
  /**
   * Copies the six stored fields; byType and the full path are not copied.
   */
  protected BackupFileKey(BackupFileKey paramBackupFileKey) {
    this(paramBackupFileKey.bft, paramBackupFileKey.shDirLevel, paramBackupFileKey.lDirHash, paramBackupFileKey.sFileName, paramBackupFileKey.lInJob, paramBackupFileKey.lBackupByJob);
  }
  

  public long getDirHash()
  {
    return this.lDirHash;
  }
  
  public String getFileName() { return this.sFileName; }
  
  public long getInJob() {
    return this.lInJob;
  }
  
  /**
   * Writes, in order, a short that packs bft's ordinal into the top 5 bits and the directory level
   * into the low 11 bits, then the directory hash, the file name, the job and the backup job.
   * parseBytes reads them back in the same order, so the two methods must change together.
   */
  @Override
  public DataWriter toBytes() {
    DataWriter localByteWriter = new DataWriter();
    
    // Example: ordinal 3 and level 5 give 3 << 11 | 5 = 6149; a level above 2047 loses its higher
    // bits.
    localByteWriter.writeShort((short)(this.bft.ordinal() << 11 | this.shDirLevel & 0x7FF));
    localByteWriter.writeLong(this.lDirHash);
    localByteWriter.writeString(this.sFileName);
    localByteWriter.writeLong(this.lInJob);
    localByteWriter.writeLong(lBackupByJob);
    return localByteWriter;
  }
  
  public void setType(byte paramByte) {
    this.byType = paramByte;
  }
  
  /**
   * Reads a key written by toBytes, starting at offset paramInt1, and returns the offset just past
   * it. paramInt2 only sizes the name buffer, and byType and the full path are left as they were.
   */
  @Override
  public int parseBytes(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
  {
    try {
      short shType = ByteConverter.readShort(paramArrayOfByte, paramInt1);
      paramInt1 += 2;
      // Reverses the packing: 6149 >>> 11 gives ordinal 3, and 6149 & 0x7FF gives level 5.
      this.bft = chunkSizes[(shType >>> 11)];
      this.shDirLevel = ((short)(shType & 0x7FF));
      
      this.lDirHash = ByteConverter.readLong(paramArrayOfByte, paramInt1);
      paramInt1 += 8;
      
      StringBuffer localStringBuffer = new StringBuffer(paramInt2);
      
      // readString returns the offset after the string, and that value replaces the running offset
      // instead of being added to it.
      paramInt1 = StringUtil.readString(paramArrayOfByte, paramInt1, localStringBuffer);
      this.sFileName = localStringBuffer.toString();
      
      this.lInJob = ByteConverter.readLong(paramArrayOfByte, paramInt1);
      paramInt1 += 8;
      
      lBackupByJob = ByteConverter.readLong(paramArrayOfByte, paramInt1);
      paramInt1 += 8;
      
      return paramInt1;
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException) {
      throw new RuntimeException("[BackupFileKey.parseBytes] Encoding 'UTF8' not supported");
    }
  }
  
  /**
   * Orders by job, then directory level, then directory entries ahead of all other types, then
   * directory hash, then file name. Keys of one job therefore group by depth and by parent
   * directory, and remaining ties go to the version rule and finally to the type ordinal.
   */
  public int compareKeys(BackupFileKey paramBackupFileKey) {
    if (this.lInJob < paramBackupFileKey.lInJob) return -1;
    if (this.lInJob > paramBackupFileKey.lInJob) return 1;
    if (this.shDirLevel < paramBackupFileKey.shDirLevel) return -1;
    if (this.shDirLevel > paramBackupFileKey.shDirLevel) return 1;
    if ((this.bft == BfsSettingArray.DIR) && (paramBackupFileKey.bft != BfsSettingArray.DIR)) return -1;
    if ((this.bft != BfsSettingArray.DIR) && (paramBackupFileKey.bft == BfsSettingArray.DIR)) return 1;
    if (this.lDirHash < paramBackupFileKey.lDirHash) return -1;
    if (this.lDirHash > paramBackupFileKey.lDirHash) return 1;
    int iNameCompare = this.sFileName.compareTo(paramBackupFileKey.sFileName);
    if (iNameCompare != 0) return iNameCompare;
    // When hasVersion holds for both types, the older backup job sorts first. When it holds for
    // only one, the key without a version sorts first. Equal names and equal versions fall back to
    // the ordinal.
    byte b1 = (byte)this.bft.ordinal();
    boolean isVersion1 = hasVersion(b1);
    byte b2 = (byte)paramBackupFileKey.bft.ordinal();
    boolean isVersion2 = hasVersion(b2);
    if ((isVersion1) && (isVersion2)) {
      if (this.lBackupByJob < paramBackupFileKey.lBackupByJob) return -1;
      if (this.lBackupByJob > paramBackupFileKey.lBackupByJob) return 1; } else {
      if (isVersion2) return -1;
      if (isVersion1) { return 1;
      }
    }
    if (b1 < b2) return -1;
    if (b1 > b2) return 1;
    return 0;
  }
  
  public BackupFileKey copy() {
    return duplicate2();
  }
  
  public BackupFileKey duplicate2() {
    return new BackupFileKey(this);
  }
  
  @Override
  public int hashCode() {
    // Combines the same fields compareKeys compares, so equal keys hash the same; the backup job
    // counts only for versioned types. The long is cut to int at the end.
    return (int) (this.bft.ordinal() ^ this.shDirLevel ^ this.lDirHash ^ this.sFileName.hashCode() ^ this.lInJob ^ (hasVersion((byte)this.bft.ordinal()) ? lBackupByJob : 0L));
  }
  
  @Override
  public boolean equals(Object paramObject) {
    // Equality follows compareKeys, and any argument that is not a BackupFileKey, null included,
    // is unequal.
    if (!(paramObject instanceof BackupFileKey)) return false;
    return compareKeys((BackupFileKey)paramObject) == 0;
  }
  
  /**
   * Puts directory entries before all others and then compares names; the other fields are
   * ignored.
   */
  public int compareByName(BackupFileKey paramBackupFileKey)
  {
    boolean isVersion1 = this.bft == BfsSettingArray.DIR;
    boolean isVersion2 = paramBackupFileKey.bft == BfsSettingArray.DIR;
    return compareNames(isVersion1, this.sFileName, isVersion2, paramBackupFileKey.sFileName);
  }
  
  /**
   * The directory flag outranks the name, so a directory "z" sorts before a file "a".
   */
  public static int compareNames(boolean paramBoolean1, String paramString1, boolean paramBoolean2, String paramString2) {
    if ((paramBoolean1) && (!paramBoolean2)) return -1;
    if ((!paramBoolean1) && (paramBoolean2)) return 1;
    return paramString1.compareTo(paramString2);
  }
  
  /**
   * A path with no parent hashes to -1. Any other path takes StringUtil.digest of the parent's
   * UTF-8 bytes, converted by ByteConverter.toLong, so files under the same parent path get the
   * same hash.
   */
  private static long computeDirHash(String paramString)
  {
    String sParent = FileUtil.getParentPath(paramString);
    if (sParent == null) return -1L;
    try {
      return ByteConverter.toLong(StringUtil.digest(sParent.getBytes("UTF8")));
    } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
      throw new RuntimeException("[BackupFileKey.init] Encoding 'UTF8' not supported");
    }
  }
  
  @Override
  public String toString() {
    return "BackupFileKey{bft=" + this.bft + ", shDirLevel=" + this.shDirLevel + ", lDirHash=" + this.lDirHash + ", sFileName='" + this.sFileName + '\'' + ", lInJob=" + this.lInJob + ", lBackupByJob=" + lBackupByJob + '}';
  }
  


  @Override
  public IndexKey duplicateIndexKey()
  {
    return duplicate2();
  }
  
  @Override
  public IndexKey copyIndexKey()
  {
    return copy();
  }
  
  @Override
  public ComparableKey copyKey()
  {
    return copy();
  }
  
  @Override
  public int compareKeys(ComparableKey paramComparableKey)
  {
    return compareKeys((BackupFileKey)paramComparableKey);
  }
  
  @Override
  public Key2 duplicate()
  {
    return copy();
  }
  
  @Override
  public int compareTo(Object paramObject)
  {
    return compareKeys((BackupFileKey)paramObject);
  }
  
  @Override
  public Object clone()
  {
    return duplicate2();
  }
}
