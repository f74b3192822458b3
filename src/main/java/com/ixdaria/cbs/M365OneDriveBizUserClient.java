/*
 * A OneDrive for Business REST client fixed to the user id given at construction.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.onedrive4biz.OneDrive4BizRestClient;
import com.ixdaria.afc.cloud.restclient.AbstractAppCredentials;

public class M365OneDriveBizUserClient extends OneDrive4BizRestClient
{
    private final String userId;

    public M365OneDriveBizUserClient(AbstractAppCredentials appCredentials, OneDrive4BizAccessInfo accessInfo, String userId)
    {
        super(appCredentials, accessInfo);
        this.userId = userId;
    }

    @Override
    public String buildUrl(String resource)
    {
        // The address is getBaseUrl() followed by /v1.0/users/ and the user id. For user id "u1"
        // it ends in "/v1.0/users/u1".
        return getBaseUrl() + "/v1.0/users/" + userId;
    }

    @Override
    protected String getRootUrl() throws CloudException
    {
        return super.getRootUrl();
    }
}
