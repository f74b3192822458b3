package com.ixdaria.sharepoint;

import java.io.IOException;

/**
 * Restore set that uses the given backup database directly and drops its references on close.
 *
 */
class IntegrityCheckJob extends RestoreSet {
  //
  // Variables
  //

  /** The backup database to restore from. */
  final com.ixdaria.obx.core.backup.file.BackupDatabase backupFile;

  /** The owner of this integrity job. */
  final IntegrityChecker2 owner;

  //
  // Constructors
  //

  /**
   * @param folder is the local backup folder containing the backup set.
   * @param author is the backup set information.
   * @param backupFile is the backup database to restore from.
   */
  IntegrityCheckJob( IntegrityChecker2 owner,  AbstractCommandInfo folder, BackupSetInfo author, String storageHost, String type, String path, com.ixdaria.obx.core.backup.file.BackupDatabase backupFile )
  throws IOException
  {
    super( folder, author, storageHost, type, path );

    this.owner = owner;
    this.backupFile = backupFile;
  }

  //
  // RestoreSet
  //

  @Override
  protected com.ixdaria.obx.core.backup.file.BackupDatabase createRemoteBdb( String sBkDir, ProgressInfo oPi, String sUser )
  {
    // Instead of opening a database from the given directory, this returns the one passed in, so
    // the restore reads the caller's database.
    return backupFile;
  }

  //
  // BackupSet
  //

  @Override
  public void close(boolean bRemark)
  {
    // close only drops the references and does not close the database, which stays owned by the
    // caller.
    remoteBdb = null;
    fileList = null;
  }
}
