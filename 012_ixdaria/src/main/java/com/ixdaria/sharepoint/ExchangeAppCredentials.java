/*
 * Exchange OAuth credentials that get application tokens from the tenant ID, client ID and client
 * secret. The constructor throws IllegalArgumentException if the connection does not support app
 * permission. That check runs after the superclass is built, so an unsupported connection never
 * yields an instance.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.CloudConnection;

public class ExchangeAppCredentials
    extends ExchangeOAuthCredentials
{
    public ExchangeAppCredentials(AbstractCachedCloudManager aServer, CloudConnection anExchangeAccessInfo)
    {
        super(aServer, anExchangeAccessInfo);

        if (!anExchangeAccessInfo.isAppPermissionSupported())
        {
            throw new IllegalArgumentException("[EwsOAuthCredentials.Application] Access Info does not support app permission");
        }
    }

    @Override
    protected OAuthToken acquireToken(AadAuthenticator aad, CloudConnection aaInfo)
    {
        return aad.acquireAppToken(aaInfo.getTenantId(), aaInfo.getClientId(), aaInfo.getClientSecret(), aad.getScope());
    }
}
