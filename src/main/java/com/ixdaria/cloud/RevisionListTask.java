/*
 * Fetches one page of a file's revisions through DriveApi.fetchRevisions, using the stored page
 * token to pick the page; call returns the RevisionList, whose own token leads to the next page.
 */
package com.ixdaria.cloud;

import com.google.api.services.drive.model.RevisionList;

class RevisionListTask extends NoOpCallBase
{
  final String fileId;
  final String pageToken;
  final DriveApi driveService;
  
  RevisionListTask(DriveApi driveService, String fileId, String pageToken)
  {
    this.driveService = driveService;
    this.fileId = fileId;
    this.pageToken = pageToken;
  }
  
  public RevisionList fetchRevisionList()
  {
    return driveService.fetchRevisions(fileId, pageToken);
  }

  @Override
  public Object call()
  {
    return fetchRevisionList();
  }
  
}
