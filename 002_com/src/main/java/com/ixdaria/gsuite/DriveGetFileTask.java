/*
 * Wraps a lookup of a file by name inside a parent folder as a task. call delegates to
 * DriveService.getFile with the stored parent ID and name.
 */
package com.ixdaria.gsuite;

import com.google.api.services.drive.model.File;

class DriveGetFileTask extends AbstractGwsEntry
{
  final DriveService driveService;
  final String parentId;
  final String fileName;

  DriveGetFileTask(DriveService driveService, String parentId, String fileName)
  {
    this.driveService = driveService;
    this.parentId = parentId;
    this.fileName = fileName;
  }

  public File getFile()
  {
    return driveService.getFile(parentId, fileName);
  }
  
  @Override
  public Object call()
  {
    return getFile();
  }
}
