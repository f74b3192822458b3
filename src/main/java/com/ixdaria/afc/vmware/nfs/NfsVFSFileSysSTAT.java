// Written for this build: the file system statistics the NFS server layer hands out for a mounted file system (INfsVFS.getFileSysSTAT); the constructor and getters are taken from its subclass NfsFileSystemStat and its callers, in the style of NfsVFSFileATTR.
package com.ixdaria.afc.vmware.nfs;

/**
 * Disk space and file slot figures of one NFS file system, as given when it is created. Subclasses
 * may report the free figures net of what they use.
 */
public class NfsVFSFileSysSTAT
{
  private long totalDiskSpace;
  private long freeDiskSpace;
  private long freeDiskSpaceAvailableToCaller;
  private long totalFileSlots;
  private long freeFileSlots;
  private long freeFileSlotsAvailableToCaller;
  private long maxFileSize;
  private long fileSystemId;

  public NfsVFSFileSysSTAT(long totalDiskSpace, long freeDiskSpace, long freeDiskSpaceAvailableToCaller,
          long totalFileSlots, long freeFileSlots, long freeFileSlotsAvailableToCaller,
          long maxFileSize, long fileSystemId)
  {
    this.totalDiskSpace = totalDiskSpace;
    this.freeDiskSpace = freeDiskSpace;
    this.freeDiskSpaceAvailableToCaller = freeDiskSpaceAvailableToCaller;
    this.totalFileSlots = totalFileSlots;
    this.freeFileSlots = freeFileSlots;
    this.freeFileSlotsAvailableToCaller = freeFileSlotsAvailableToCaller;
    this.maxFileSize = maxFileSize;
    this.fileSystemId = fileSystemId;
  }

  public long getTotalDiskSpace()
  {
    return totalDiskSpace;
  }

  public long getFreeDiskSpace()
  {
    return freeDiskSpace;
  }

  public long getFreeDiskSpaceAvailableToCaller()
  {
    return freeDiskSpaceAvailableToCaller;
  }

  public long getTotalFileSlots()
  {
    return totalFileSlots;
  }

  public long getFreeFileSlots()
  {
    return freeFileSlots;
  }

  public long getFreeFileSlotsAvailableToCaller()
  {
    return freeFileSlotsAvailableToCaller;
  }

  public long getMaxFileSize()
  {
    return maxFileSize;
  }

  public long getFileSystemId()
  {
    return fileSystemId;
  }
}
