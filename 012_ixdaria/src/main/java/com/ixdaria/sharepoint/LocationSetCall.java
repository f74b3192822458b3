/*
 * Invoker callback that applies a Rackspace location through the storage API; execute delegates to
 * call, which returns null.
 */
package com.ixdaria.sharepoint;

class LocationSetCall extends OneDriveRetryHandler
{
  final RackspaceService service;
  final RackspaceLocation location;

  LocationSetCall(RackspaceService service, RackspaceLocation location)
  {
    this.service = service;
    this.location = location;
  }

  public Void call() throws ServiceException
  {
    ((RackspaceStorageService)service.api).setLocation(location);
    return null;
  }

  @Override
  public Object execute() throws ServiceException
  {
    return call();
  }
}
