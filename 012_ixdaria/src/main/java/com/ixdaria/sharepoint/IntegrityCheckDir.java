package com.ixdaria.sharepoint;

import java.io.File;

/**
 * Represents the directory used for integrity check.
 *
 */
public class IntegrityCheckDir extends TaskBase
{

  //
  // Methods
  //

  public static File integrityCheckDir (File baseDir)
  {
    File sysDir = BackupPaths.getSystemDir (baseDir, "system");

    // The check directory is the IntegrityCheck folder inside the base directory's system folder.
    return new File (sysDir, "IntegrityCheck");
  }
}
