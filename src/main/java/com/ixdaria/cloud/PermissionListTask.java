/*
 * Fetches the permission list of one file id through DriveApi.fetchPermissions, one request per
 * task, unlike the batched requests in BatchPermissionsTask; call returns the PermissionList.
 */
package com.ixdaria.cloud;

import com.google.api.services.drive.model.PermissionList;

class PermissionListTask extends NoOpCallBase
{
  final String fileId;
  final DriveApi driveService;
  
  PermissionListTask(DriveApi driveService, String fileId)
  {
    this.driveService = driveService;
    this.fileId = fileId;
  }
  
  public PermissionList fetchPermissions()
  {
    return driveService.fetchPermissions(fileId);
  }

  @Override
  public Object call()
  {
    return fetchPermissions();
  }
  
}
