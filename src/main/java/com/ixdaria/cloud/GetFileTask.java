/*
 * Fetches a single file's model by id through DriveApi.fetchFile; call returns that File, typed as
 * Object for the task base.
 */
package com.ixdaria.cloud;

import com.google.api.services.drive.model.File;

class GetFileTask extends NoOpCallBase
{
  final String fileId;
  final DriveApi driveService;
  
  GetFileTask(DriveApi driveService, String fileId)
  {
    this.driveService = driveService;
    this.fileId = fileId;
  }
  
  public File fetchFile()
  {
    return driveService.fetchFile(fileId);
  }

  @Override
  public Object call()
  {
    return fetchFile();
  }
  
}
