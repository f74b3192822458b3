/*
 * Copies an incoming stream into a file in the backup set's staging directory and returns the
 * stream that StreamFileUtil gives back for that file. Only the last path segment names the file,
 * so two items with the same file name reuse one spool file. The spooled field records whether the
 * latest call succeeded.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.sharepoint.StreamFileUtil;

import java.io.File;
import java.io.InputStream;

public class StreamSpooler
{
  private boolean spooled;
  private BackupSet backupSet;

  public StreamSpooler(BackupSet backupSet)
  {
    this.backupSet = backupSet;
  }

  private String getStagingDir()
  {
    // For a set with ID 42 this gives <working dir>/42/42_staging.
    return backupSet.getWorkingDir() + File.separator + backupSet.getID() + File.separator + backupSet.getID() + "_staging";
  }

  private File getSpoolFile(String asItemPath)
  {
    // With no separator in the path, lastIndexOf gives -1 and the whole path becomes the file
    // name.
    int liPos = asItemPath.lastIndexOf(FileUtil.getSeparator(asItemPath));

    String lsFileName = asItemPath.substring(liPos + 1);

    return new File(getStagingDir(), lsFileName);
  }

  public InputStream spoolStream(InputStream apInputStream, String asItemFullPath)
  {
    InputStream lpSpoolInputStream = null;

    try
    {
      System.out.println("Processing File: " + asItemFullPath);

      File lpSpoolFile = getSpoolFile(asItemFullPath);
      File lpSpoolDir = lpSpoolFile.getParentFile();

      // An old spool file is deleted only when the directory already existed; a directory created
      // here has none.
      if (!lpSpoolDir.exists())
      {
        FileUtil.createDirs(lpSpoolDir, true);
      }
      else if (lpSpoolFile.exists())
      {
        lpSpoolFile.delete();
      }
      System.out.println("Spool Stream to file: " + lpSpoolFile.getAbsolutePath() + " ..." );

      lpSpoolInputStream = StreamFileUtil.spoolToFile(apInputStream, lpSpoolFile.getAbsolutePath());

      System.out.println("Spool Stream to file: " + lpSpoolFile.getAbsolutePath() + " Completed");

      spooled = true;
    }
    catch (Exception e)
    {
      // Any failure is printed to standard output and the method returns null with spooled set to
      // false.
      System.out.println("Unable to Spool Stream to file. Reason=" + e.getMessage());
      spooled = false;
    }

    return lpSpoolInputStream;
  }
}
