/*
 * Wraps copying one Drive file into a parent folder as a task. call runs DriveService.copyFile
 * with the stored IDs and returns the new file.
 */
package com.ixdaria.gsuite;

import com.google.api.services.drive.model.File;

class DriveCopyFileTask extends AbstractGwsEntry
{
  final DriveService driveService;
  final String fileId;
  final String parentId;

  DriveCopyFileTask(DriveService driveService, String fileId, String parentId)
  {
    this.driveService = driveService;
    this.fileId = fileId;
    this.parentId = parentId;
  }

  public File copyFile()
  {
    return driveService.copyFile(fileId, parentId);
  }
  
  @Override
  public Object call()
  {
    return copyFile();
  }
}
