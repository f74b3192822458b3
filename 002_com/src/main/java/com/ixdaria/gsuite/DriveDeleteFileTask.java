/*
 * Wraps deleting one Drive file by ID as a task. call delegates to DriveService.deleteFile and
 * returns its Void result.
 */
package com.ixdaria.gsuite;

class DriveDeleteFileTask extends AbstractGwsEntry
{
  final DriveService driveService;
  final String fileId;

  DriveDeleteFileTask(DriveService driveService, String fileId)
  {
    this.driveService = driveService;
    this.fileId = fileId;
  }

  public Void deleteFile()
  {
    return driveService.deleteFile(fileId);
  }
  
  @Override
  public Object call()
  {
    return deleteFile();
  }
}
