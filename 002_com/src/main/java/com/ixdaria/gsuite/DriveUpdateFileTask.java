/*
 * Wraps updating one Drive file with new string content as a task. call delegates to
 * DriveService.updateFile and returns the updated file.
 */
package com.ixdaria.gsuite;

import com.google.api.services.drive.model.File;

class DriveUpdateFileTask extends AbstractGwsEntry
{
  final DriveService driveService;
  final String fileId;
  final String content;

  DriveUpdateFileTask(DriveService driveService, String fileId, String content)
  {
    this.driveService = driveService;
    this.fileId = fileId;
    this.content = content;
  }

  public File updateFile()
  {
    return driveService.updateFile(fileId, content);
  }
  
  @Override
  public Object call()
  {
    return updateFile();
  }
}
