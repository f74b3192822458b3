/*
 * Wraps downloading one Drive file as a task. call returns the InputStream from
 * DriveService.download for the stored file ID, and the caller reads it.
 */
package com.ixdaria.gsuite;

import java.io.InputStream;

class DriveDownloadTask extends AbstractGwsEntry
{
  final DriveService driveService;
  final String fileId;

  DriveDownloadTask(DriveService driveService, String fileId)
  {
    this.driveService = driveService;
    this.fileId = fileId;
  }

  public InputStream download()
  {
    return driveService.download(fileId);
  }
  
  @Override
  public Object call()
  {
    return download();
  }
}
