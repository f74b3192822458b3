/*
 * Fetches one page of shared drives through DriveApi.fetchSharedDrives when call runs, passing the
 * stored includeHidden flag and page token; call returns the DriveList page.
 */
package com.ixdaria.cloud;

import com.google.api.services.drive.model.DriveList;

class DriveListTask extends NoOpCallBase
{
  final boolean includeHidden;
  final String pageToken;
  final DriveApi driveService;
  
  DriveListTask(DriveApi driveService, boolean includeHidden, String pageToken)
  {
    this.driveService = driveService;
    this.includeHidden = includeHidden;
    this.pageToken = pageToken;
  }
  
  public DriveList fetchDriveList()
  {
    return driveService.fetchSharedDrives(includeHidden, pageToken);
  }

  @Override
  public Object call()
  {
    return fetchDriveList();
  }
  
}
