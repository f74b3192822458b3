/*
 * Identifies a deleted backup file by file ID and sub index key, with ordering, equality and
 * hashing all based on those two fields.
 */
package com.ixdaria.sharepoint;

public class DeletedBackupFile implements BackupEntry {
  private long fileId;
  
  private int subIndexKey;
  
  /**
   * This leaves both fields at zero without the checks below. Copying or cloning such an instance
   * then throws, because the copy constructor validates.
   */
  public DeletedBackupFile() {}
  
  public DeletedBackupFile(long fileId, int subIndexKey) {
    // Zero is allowed for the sub index key but not for the file ID.
    if (fileId <= 0L)
      throw new IllegalArgumentException("[IntegrityCheck.DeletedBackupFile] File ID must be positive number: " + fileId); 
    if (subIndexKey < 0)
      throw new IllegalArgumentException("[IntegrityCheck.DeletedBackupFile] Sub index key must be positive number: " + subIndexKey); 
    this.fileId = fileId;
    this.subIndexKey = subIndexKey;
  }
  
  public DeletedBackupFile(DeletedBackupFile deletedBackupFile) {
    this(deletedBackupFile.fileId, deletedBackupFile.subIndexKey);
  }
  
  public long getFileId() {
    return this.fileId;
  }
  
  public int getSubIndexKey() {
    return this.subIndexKey;
  }
  
  @Override
  public int compareTo(Object other) {
    if (this == other)
      return 0; 
    if (!(other instanceof DeletedBackupFile))
      throw new RuntimeException("[DeletedBackupFile.compareTo] other is not of DeletedBackupFile type!"); 
    DeletedBackupFile shDeletedBackupFile = (DeletedBackupFile)other;
    int ret = Long.compare(this.fileId, shDeletedBackupFile.getFileId());
    if (ret != 0)
      return ret; 
    return Integer.compare(this.subIndexKey, shDeletedBackupFile.getSubIndexKey());
  }
  
  @Override
  public boolean equals(Object other) {
    return (compareTo(other) == 0);
  }
  
  @Override
  public int hashCode() {
    // This uses the same two fields as equals, so equal objects hash alike, and the XOR folds in
    // the high half of the ID. File ID 5 with key 2 gives 31 * 5 + 2 = 157.
    return 31 * (int)(this.fileId ^ (this.fileId >>> 32)) + this.subIndexKey;
  }
  
  @Override
  public Object clone() {
    return new DeletedBackupFile(this);
  }
  
  @Override
  public String toString() {
    return "[DeletedBackupFile][lFileID=" + this.fileId + "][iSubIndexKey=" + this.subIndexKey + "]";
  }
}
