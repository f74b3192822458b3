/*
 * Runs DriveApi.fetchAbout when invoked through call, returning the About model from the injected
 * DriveApi.
 */
package com.ixdaria.cloud;

import com.google.api.services.drive.model.About;

class AboutTask extends NoOpCallBase
{
  final DriveApi driveService;
  
  AboutTask(DriveApi driveService)
  {
    this.driveService = driveService;
  }
  
  public About fetchAbout()
  {
    return driveService.fetchAbout();
  }

  @Override
  public Object call()
  {
    return fetchAbout();
  }
  
}
