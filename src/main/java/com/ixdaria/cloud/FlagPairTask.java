/*
 * Calls DriveApi.removeRevision with the stored id and name when run; call returns its Boolean
 * result and the task reads no other state.
 */
package com.ixdaria.cloud;

class FlagPairTask extends NoOpCallBase
{
  final String id;
  final String name;
  final DriveApi driveService;
  
  FlagPairTask(DriveApi driveService, String id, String name)
  {
    this.driveService = driveService;
    this.id = id;
    this.name = name;
  }
  
  public Boolean fetchFlagPair()
  {
    return driveService.removeRevision(id, name);
  }

  @Override
  public Object call()
  {
    return fetchFlagPair();
  }
  
}
