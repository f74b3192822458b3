/*
 * Describes one entry of a Lotus backup listing and exposes it to backup filters through
 * IBackupFilterable. Filters see the backup path as the path, the modified time as last-modified,
 * an empty extension type and a size of -1. An entry counts as a directory when its entry type is
 * $DIR or its link type is $DIRLINK.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.util.IBackupFilterable;

import java.io.File;

public class LotusBackupEntry
implements IBackupFilterable {
  
  /**
   * Relative path fragment built with the platform separator, so on Windows it reads Lotus
   * Domino\Data. notesDataPath below is built the same way for Lotus Notes.
   */
  public static final String dominoDataPath = 
    "Lotus Domino" + File.separator + "Data";
  
  public static final String notesDataPath = 
    "Lotus Notes" + File.separator + "Data";
  
  private String entryType;
  
  private String linkType;
  
  private long modifiedTime;
  
  private String filePath;
  
  private String backupPath;
  
  // -----------------------------------------------------------------------
  //
  // Access
  //
  // -----------------------------------------------------------------------
  
  public long getModifiedTime() { return modifiedTime; }
  
  public boolean isDir() {
    // A directory link also counts as a directory, so callers that test only isDir treat $DIRLINK
    // entries as folders.
    return "$DIR".equals(entryType) || isDirLink();
  }
  
  public boolean isDirLink() {
    return "$DIRLINK".equals(linkType);
  }
  
  public String getBackupPath() { return backupPath; }

  // -----------------------------------------------------------------------
  //
  // toString
  //
  // -----------------------------------------------------------------------
  
  public String toString() {
    // Shows only the last name element of filePath; a filePath ending in mail/user.nsf prints
    // user.nsf.
    return new File(filePath).getName();
  }
  


  // -----------------------------------------------------------------------
  //
  // IBackupFilterable interface
  //
  // -----------------------------------------------------------------------
  
  public String getPath() {
    return getBackupPath();
  }

  /**
   * Filters get no extension type and a size of -1, so they never see real values for these two
   * fields.
   */
  public String getExtType() { return ""; }

  public long size() { return -1; }

  public long lastModified() { return getModifiedTime(); }
  
}
