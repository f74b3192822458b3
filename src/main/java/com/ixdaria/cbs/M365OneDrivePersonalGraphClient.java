/*
 * A OneDrive REST client for the signed-in user. It builds its address from a Microsoft 365 region
 * and keeps the personal manager passed to it.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.afc.cloud.onedrive.OneDriveRestClient;
import com.ixdaria.afc.cloud.restclient.AbstractAppCredentials;

public class M365OneDrivePersonalGraphClient extends OneDriveRestClient
{
    private final M365OneDrivePersonalManager personalManager;
    private final Office365Constants.Region region;
    
    public M365OneDrivePersonalGraphClient(AbstractAppCredentials appCredentials, OneDriveAccessInfo accessInfo, M365OneDrivePersonalManager personalManager, Office365Constants.Region region)
    {
        super(appCredentials, accessInfo);
        this.personalManager = personalManager;
        this.region = region;
    }

    @Override
    public String buildUrl(String resource)
    {
        return "https://" + region.getGraphAPIAuthorizationHostName() + "/v1.0/me/";
    }

    public M365OneDrivePersonalManager getPersonalManager()
    {
        return personalManager;
    }

    public AbstractCachedCloudManager getCache()
    {
        // The personal manager serves as the cache, so this returns the same object as
        // getPersonalManager.
        return getPersonalManager();
    }
}
