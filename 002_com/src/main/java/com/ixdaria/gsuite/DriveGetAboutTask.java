/*
 * Wraps a Drive about lookup for one user as a task. call returns the About result from
 * DriveService.getAbout for the stored user ID.
 */
package com.ixdaria.gsuite;

import com.google.api.services.drive.model.About;

class DriveGetAboutTask extends AbstractGwsEntry
{
  final DriveService driveService;
  final String userId;

  DriveGetAboutTask(DriveService driveService, String userId)
  {
    this.driveService = driveService;
    this.userId = userId;
  }

  public About getAbout()
  {
    return driveService.getAbout(userId);
  }
  
  @Override
  public Object call()
  {
    return getAbout();
  }
}
