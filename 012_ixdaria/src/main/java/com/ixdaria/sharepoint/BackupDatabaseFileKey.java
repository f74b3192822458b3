/*
 * A BackupFileKey that also carries the backup file's type code. It is built either from a
 * BackupFile or from stored job, type, path and backup-job values, and it delegates ordering and
 * copying to BackupFileKey.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

public class BackupDatabaseFileKey
  extends BackupFileKey
{
  public BackupDatabaseFileKey(String paramString, BackupFile paramBackupFile)
  {
    // Passing false skips the directory hash, so lDirHash stays 0 for keys built this way.
    super(paramString, paramBackupFile, false);
    this.byType = paramBackupFile.getType();
  }
  
  /**
   * Sets only the type, path, job and backup job; bft, the directory level, the hash and the file
   * name keep their defaults.
   */
  public BackupDatabaseFileKey(long paramLong1, byte paramByte, String paramString, long paramLong2) {
    this.byType = paramByte;
    sFullPath = paramString;
    this.lInJob = paramLong1;
    lBackupByJob = paramLong2;
  }
  
  public byte getType() {
    return this.byType;
  }
  
  @Override
  public String toString() {
    return "BackupFileKey.Database{bft=" + this.bft + ", shDirLevel=" + this.shDirLevel + ", lDirHash=" + this.lDirHash + ", sFileName='" + this.sFileName + '\'' + ", lInJob=" + this.lInJob + ", lBackupByJob=" + lBackupByJob + ", byType=" + this.byType + '}';
  }
  


  /**
   * Each copy method here returns a plain BackupFileKey, and byType is not carried into it.
   */
  @Override
  public Key2 duplicate()
  {
    return super.copy();
  }
  
  @Override
  public int compareTo(Object paramObject)
  {
    // An argument that is not a BackupFileKey fails with ClassCastException.
    return super.compareKeys((BackupFileKey)paramObject);
  }
  

  @Override
  public IndexKey duplicateIndexKey()
  {
    return super.duplicate2();
  }
  
  @Override
  public IndexKey copyIndexKey()
  {
    return super.copy();
  }
  
  @Override
  public ComparableKey copyKey()
  {
    return super.copy();
  }
  
  @Override
  public int compareKeys(ComparableKey paramComparableKey)
  {
    return super.compareKeys((BackupFileKey)paramComparableKey);
  }
  

  @Override
  public Object clone()
  {
    return super.duplicate2();
  }
}
