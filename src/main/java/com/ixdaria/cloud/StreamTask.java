/*
 * Opens an input stream for a file id through DriveApi.fetchUrl when run; call returns that
 * stream, which the caller is responsible for closing.
 */
package com.ixdaria.cloud;

import java.io.InputStream;

class StreamTask extends NoOpCallBase
{
  final String fileId;
  final DriveApi driveService;
  
  StreamTask(DriveApi driveService, String fileId)
  {
    this.driveService = driveService;
    this.fileId = fileId;
  }
  
  public InputStream openStream()
  {
    return driveService.fetchUrl(fileId);
  }

  @Override
  public Object call()
  {
    return openStream();
  }
  
}
