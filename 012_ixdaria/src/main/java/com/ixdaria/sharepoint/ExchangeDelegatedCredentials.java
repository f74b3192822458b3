/*
 * Exchange OAuth credentials that get delegated tokens for a user from the stored user name and
 * refresh token. The constructor throws IllegalArgumentException if the connection does not
 * support modern auth, so only connections that do can build an instance.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.CloudConnection;

public class ExchangeDelegatedCredentials
    extends ExchangeOAuthCredentials
{
    public ExchangeDelegatedCredentials(AbstractCachedCloudManager aServer, CloudConnection anExchangeAccessInfo)
    {
        super(aServer, anExchangeAccessInfo);

        if (!anExchangeAccessInfo.isModernAuthSupported())
        {
            throw new IllegalArgumentException("[EwsOAuthCredentials.Delegated] Access Info does not support modern auth");
        }
    }

    @Override
    protected OAuthToken acquireToken(AadAuthenticator aad, CloudConnection aaInfo)
    {
        return aad.acquireDelegatedToken(aaInfo.getUserName(), aaInfo.getRefreshToken(), aad.getScope());
    }
}
