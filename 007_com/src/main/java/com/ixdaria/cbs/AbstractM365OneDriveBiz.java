/*
 * Binds a OneDrive for Business manager to one Microsoft 365 user's drive. The constructor builds
 * access info from the app credentials and uses the default host when the configured host is null
 * or empty. createApiClient makes a user client for getUserId(). initClient wraps that client with
 * resultCache into the shared client, which getClient and getDriveClient return. afterConnect
 * clears the drive id and refreshes the token after the inherited connect step.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.onedrive.CachedOneDriveService;
import com.ixdaria.afc.cloud.onedrive.OneDriveRestClient;
import com.ixdaria.afc.cloud.onedrive4biz.CachedOneDrive4BizService;
import com.ixdaria.afc.cloud.onedrive4biz.OneDrive4BizManager;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.ReplicateScheduler;

import java.io.File;

/**
 * Base cloud manager for the OneDrive of a Microsoft 365 user.
 */
public abstract class AbstractM365OneDriveBiz extends OneDrive4BizManager
{
    public AbstractM365OneDriveBiz(AppCredentials settings, File cacheDir, ReplicateScheduler cacheScheduler, CloudEvent client, ThrottleSetting context, boolean verbose)
    {
        super(
            new OneDrive4BizAccessInfo(settings.getClientId(), settings.getClientSecret(), (settings.getHost() != null && !settings.getHost().isEmpty() ? settings.getHost() : settings.getDefaultHost()), settings.getRefreshToken(), "", settings.getEncryptKey(), settings.getProxyInfo()),
            cacheDir, cacheScheduler,
            client, context,
            verbose
        );
    }

    @Override
    protected String getErrorMessage()
    {
        return "Failed to access Microsoft 365 OneDrive";
    }

    @Override
    public CachedOneDrive4BizService getClient()
    {
        // initClient stores an M365OneDriveBizClient, which is a CachedOneDrive4BizService
        // subclass, so this cast holds once initClient has run.
        return (CachedOneDrive4BizService) sharedClients;
    }

    @Override
    protected void initClient(OneDriveRestClient rc)
    {
        // The cast requires rc to be an M365OneDriveBizUserClient. createApiClient supplies one,
        // and any other client type would throw ClassCastException here.
        sharedClients = new M365OneDriveBizClient((M365OneDriveBizUserClient) rc, resultCache);
    }
    
    protected M365OneDriveBizUserClient createUserClient()
    {
        return new M365OneDriveBizUserClient(appCredentials, getBizAccessInfo(), getUserId());
    }

    @Override
    protected void afterConnect(CachedOneDriveService s) throws RestClientException
    {
        super.afterConnect(s);

        getBizAccessInfo().setDriveId(null);
        appCredentials.refreshToken();
    }

    public abstract String getUserId(); // public: built OneDriveManager.getUserId is public

    @Override
    protected OneDriveRestClient createApiClient()
    {
        return createUserClient();
    }

    @Override
    public CachedOneDriveService getDriveClient()
    {
        return getClient();
    }

}
