/*
 * Wraps creating a named file under a parent folder as a task. call delegates to
 * DriveService.createFile with the stored parent ID and name and returns the created file.
 */
package com.ixdaria.gsuite;

import com.google.api.services.drive.model.File;

class DriveCreateFileTask extends AbstractGwsEntry
{
  final DriveService driveService;
  final String parentId;
  final String fileName;

  DriveCreateFileTask(DriveService driveService, String parentId, String fileName)
  {
    this.driveService = driveService;
    this.parentId = parentId;
    this.fileName = fileName;
  }

  public File createFile()
  {
    return driveService.createFile(parentId, fileName);
  }
  
  @Override
  public Object call()
  {
    return createFile();
  }
}
