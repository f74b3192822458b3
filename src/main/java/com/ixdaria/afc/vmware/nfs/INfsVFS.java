/*
 * Declares the callbacks that are passed to NfsVFSNative.initialInstance: interruption checks and
 * logging, export listing and remote-address mapping, attribute lookups, folder and file creation
 * and deletion, attribute updates, rename, read and write. Files and folders are identified by
 * long handles, which the lookup and create methods return and the other methods take.
 */
package com.ixdaria.afc.vmware.nfs;

public interface INfsVFS
{
  public boolean isInterrupted();
  public void logFatalError(String log);
  public void logError(String log);
  public void logHide(String log);
  
  public String[] listExportNames(String exportName);
  public long mapRemoteAddrByExportName(String exportName, String remoteAddr);
  public boolean unmapRemoteAddrByExportName(String exportName, String remoteAddr);
  
  public NfsVFSFileSysSTAT getFileSysSTAT(long fd);

  public NfsVFSFileATTR getFileATTR_FID(long fd);
  /**
   * Finds attributes by a directory handle plus an entry name, while the next method takes a
   * directory path instead.
   */
  public NfsVFSFileATTR getFileATTR_DIRID_NAME(long Dirfd, String name);
  public NfsVFSFileATTR getFileATTR_DIR_NAME(String dirPathname, String name);
  public NfsVFSFileATTR getFileATTR_PATH(String pathname);
  /**
   * Lists a directory page by page, starting at keyOffset and returning at most maxNum entries.
   */
  public NfsVFSFileATTR[] listFileATTRs(long fd, int keyOffset, int maxNum);
  
  /**
   * Each boolean np parameter sits just before the value it pairs with; filesysId and fileSize
   * have no such flag.
   */
  public long newFolder(long newFoldfd, String dirName, boolean npTime, long accessTmSec,
          boolean npCtTime, long ctTmSec, boolean npWrTime, long wrTmSec,
          boolean npMode, long mode, boolean npUID, long uId, long filesysId,
          boolean npGId, long gId, long fileSize);
  public boolean deleteFolder(long tPfd, String dirName);
  
  public long newFile(long tPfd, String fileName, boolean npTime, long accessTmSec,
          boolean npCtTime, long ctTmSec, boolean npWrTime, long wrTmSec,
          boolean npMode, long mode, boolean npUId, long uId, 
          long filesyId, boolean npGId, long gId, long fileSize);
  
  public boolean deleteFile(long TPfd, String fName);
  
  /* 
   * The argument sequence: 
   * boolean npAcssTm, long acssTmSec, boolean npCtTm, long ctTmSec, boolean npWrTm, long wrTmSec, 
   * boolean npMode, long mode, boolean npUid, long uid, long gid,  
   * boolean npsz, long sz
   */
  public boolean updateFileAttributes(long fId, boolean npAcssTm, long acssTmSec, boolean npCtTm, long ctTmSec, boolean npWrTm, long wrTmSec,
          boolean npMode, long mode, boolean npUid, long uid, long gid, 
          boolean npsz, long sz, long filesize);
  
  public long renameFile(long fdFrm, String frmName, long fdTo, String toName);

  public NfsVFSData readFile(long fileId, long offset, int buffLen, int offSet);
  
  public int writeFile(long fid, long offset, int len, byte[] buff, int buffOffset);
}
