/*
 * Opens an input stream over part of one revision of a file, passing the file id, revision id and
 * start and end bounds unchanged to DriveApi.fetchRevisionRange; call returns that stream, which
 * the caller must close.
 */
package com.ixdaria.cloud;

import java.io.InputStream;

class RangeStreamTask extends NoOpCallBase
{
  final String fileId;
  final String revisionId;
  final Long start;
  final Long end;
  final DriveApi driveService;
  
  RangeStreamTask(DriveApi driveService, String fileId, String revisionId, Long start, Long end)
  {
    this.driveService = driveService;
    this.fileId = fileId;
    this.revisionId = revisionId;
    this.start = start;
    this.end = end;
  }
  
  public InputStream openRange()
  {
    return driveService.fetchRevisionRange(fileId, revisionId, start, end);
  }

  @Override
  public Object call()
  {
    return openRange();
  }
  
}
