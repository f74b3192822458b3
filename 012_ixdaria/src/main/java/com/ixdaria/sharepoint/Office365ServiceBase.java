/*
 * Base manager for OneDrive for Business access. buildEndpoint creates a OneDriveUserEndpoint from
 * the credentials, the account and the subclass's service root. createService wraps that endpoint
 * in a OneDriveManager over the shared store. getService and getServiceProxy both return that same
 * driveService. Subclasses supply only getServiceRoot.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.onedrive4biz.OneDrive4BizManager;

public abstract class Office365ServiceBase extends OneDrive4BizManager
{
    @Override
    protected String getErrorMessage(){
        return "Failed to access Microsoft 365 OneDrive";
    }

    @Override
    public OneDrive4BizService getService()
    {
        // The cast holds after createService runs, because OneDriveManager extends
        // OneDrive4BizService.
        return (OneDrive4BizService) driveService;
    }

    @Override
    protected void createService(ApiEndpoint endpoint)
    {
        driveService = new OneDriveManager((OneDriveUserEndpoint) endpoint, store);
    }

    protected OneDriveUserEndpoint createDriveHandler()
    {
        return new OneDriveUserEndpoint(credentials, getAccount(), getServiceRoot());
    }

    @Override
    protected void prepareService(OneDriveServiceProxy service) throws ServiceException
    {
        // The base preparation runs first, and only then are the account's resource item cleared
        // and the credentials updated.
        super.prepareService(service);

        getAccount().setResourceItem(null);
        credentials.update();
    }

    protected abstract String getServiceRoot();

    @Override
    protected ApiEndpoint buildEndpoint()
    {
        return createDriveHandler();
    }

    @Override
    public OneDriveServiceProxy getServiceProxy()
    {
        return getService();
    }
}
