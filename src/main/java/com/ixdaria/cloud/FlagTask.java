/*
 * Calls DriveApi.removeFile with the stored id when run; call returns the Boolean it gives back.
 */
package com.ixdaria.cloud;

class FlagTask extends NoOpCallBase
{
  final String id;
  final DriveApi driveService;
  
  FlagTask(DriveApi driveService, String id)
  {
    this.driveService = driveService;
    this.id = id;
  }
  
  public Boolean fetchFlag()
  {
    return driveService.removeFile(id);
  }

  @Override
  public Object call()
  {
    return fetchFlag();
  }
  
}
