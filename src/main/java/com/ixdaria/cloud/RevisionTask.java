/*
 * Fetches the metadata of one revision, identified by file id and revision id, through
 * DriveApi.fetchRevision; call returns the Revision model rather than its content.
 */
package com.ixdaria.cloud;

import com.google.api.services.drive.model.Revision;

class RevisionTask extends NoOpCallBase
{
  final String fileId;
  final String revisionId;
  final DriveApi driveService;
  
  RevisionTask(DriveApi driveService, String fileId, String revisionId)
  {
    this.driveService = driveService;
    this.fileId = fileId;
    this.revisionId = revisionId;
  }
  
  public Revision fetchRevision()
  {
    return driveService.fetchRevision(fileId, revisionId);
  }

  @Override
  public Object call()
  {
    return fetchRevision();
  }
  
}
