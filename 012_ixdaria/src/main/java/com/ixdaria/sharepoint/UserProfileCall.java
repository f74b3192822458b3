/*
 * Invoker callback that returns the storage API's cached or freshly loaded credentials.
 */
package com.ixdaria.sharepoint;

class UserProfileCall extends OneDriveRetryHandler
{
  final RackspaceService service;

  UserProfileCall(RackspaceService service)
  {
    this.service = service;
  }

  public TokenCredentials call()
  {
    return ((RackspaceStorageService)service.api).loadCredentials();
  }

  @Override
  public Object execute()
  {
    return call();
  }
}
