/*
 * Facade whose getUserProfile and setLocation call RackspaceStorageService directly, or through
 * the invoker with UserProfileCall or LocationSetCall under a named operation.
 */
package com.ixdaria.sharepoint;

public class RackspaceService extends OpenStackService
{

  public RackspaceService(RackspaceStorageService api, AliyunStore transport)
  {
    super(api, transport);
  }

  @Override
  protected String getServiceName()
  {
    return "RackspaceService";
  }

  public TokenCredentials getUserProfile()
  {
    // Without an invoker, the call runs directly on the calling thread.
    if (invoker == null)
    {
      return ((RackspaceStorageService)api).loadCredentials();
    }
    else
    {
      return (TokenCredentials)invoker.invoke("RackspaceService.getUserProfile", new UserProfileCall(this));
    }
  }

  public void setLocation(RackspaceLocation location)
    throws ServiceException
  {
    if (invoker == null)
    {
      ((RackspaceStorageService)api).setLocation(location);
    }
    else
    {
      invoker.invoke("RackspaceService.setLocation", new LocationSetCall(this, location));
    }
  }
}
