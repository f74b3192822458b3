/*
 * Fetches one shared drive's model by id through DriveApi.fetchSharedDrive; call returns that
 * Drive object.
 */
package com.ixdaria.cloud;

import com.google.api.services.drive.model.Drive;

class DriveTask extends NoOpCallBase
{
  final String id;
  final DriveApi driveService;
  
  DriveTask(DriveApi driveService, String id)
  {
    this.driveService = driveService;
    this.id = id;
  }
  
  public Drive fetchDrive()
  {
    return driveService.fetchSharedDrive(id);
  }

  @Override
  public Object call()
  {
    return fetchDrive();
  }
  
}
