/*
 * Holds one file's attributes as returned by the INfsVFS lookups: ids, name, current and maximum
 * size, type, mode, three timestamps and owner ids. The constructor sets every field, and only the
 * getters read them.
 */
package com.ixdaria.afc.vmware.nfs;

public class NfsVFSFileATTR
{
  private long fileSystemId;
  private long fileId;
  /**
   * The name, size and time fields are protected, so subclasses can change them; the other fields
   * are private and fixed at construction.
   */
  protected String fileName;
  protected long fileSize;
  
  private long maxFileSize;
  private long type;
  private long mode;
  
  /**
   * Each timestamp is stored as whole seconds plus a separate nanosecond part.
   */
  protected long accessTimeSec;
  protected long accessTimeNanoSec;
  
  protected long createTimeSec;
  protected long createTimeNanoSec;
    
  protected long lastModifiedTimeSec;
  protected long lastModifiedTimeNanoSec;
  
  private long uid;
  private long gid;
  
  /*
   * Constructor
   */
  public NfsVFSFileATTR(long fileSystemId, long fileId, String fileName, long fileSize, long maxFileSize,
          long type, long mode,
          long accessTimeSec, long accessTimeNanoSec,
          long createTimeSec, long createTimeNanoSec,
          long lastModifiedTimeSec, long lastModiedTimeNanoSec,
          long uid, long gid)
  {
    this.fileSystemId = fileSystemId;
    this.fileId = fileId;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.maxFileSize = maxFileSize;
    this.type = type;
    this.mode = mode;
    
    this.accessTimeSec = accessTimeSec;
    this.accessTimeNanoSec = accessTimeNanoSec;
    this.createTimeSec = createTimeSec;
    this.createTimeNanoSec = createTimeNanoSec;
    this.lastModifiedTimeSec = lastModifiedTimeSec;
    // The constructor parameter spelled lastModiedTimeNanoSec fills this field.
    this.lastModifiedTimeNanoSec = lastModiedTimeNanoSec;
    this.uid = uid;
    this.gid = gid;
  }
  
  public long getFileSystemId()
  {
    return fileSystemId;
  }

  public long getFileId()
  {
    return fileId;
  }
  
  public String getFileName()
  {
    return fileName;
  }
  
  public long getFileSize()
  {
    return fileSize;
  }
  
  public long getMaxFileSize()
  {
    return maxFileSize;
  }
  
  public long getType()
  {
    return type;
  }
  
  public long getMode()
  {
    return mode;
  }
  
  public long getAccessTimeSec()
  {
    return accessTimeSec;
  }
  
  public long getAccessTimeNanoSec()
  {
    return accessTimeNanoSec;
  }
  
  public long getCreateTimeSec()
  {
    return createTimeSec;
  }
  
  public long getCreateTimeNanoSec()
  {
    return createTimeNanoSec;
  }
  
  public long getLastModifiedTimeSec()
  {
    return lastModifiedTimeSec;
  }
  
  public long getLastModifiedTimeNanoSec()
  {
    return lastModifiedTimeNanoSec;
  }
  
  public long getUId()
  {
    return uid;
  }
  
  public long getGId()
  {
    return gid;
  }
}
