/*
 * OAuth credentials for Exchange that use application permission. Construction fails with
 * IllegalArgumentException unless the connection has token credentials. Each renewal requests an
 * app token from the connection's client ID, client secret and tenant ID, together with the
 * helper's scope.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.restclient.OAuthTokens;

public class ApplicationCredentials
    extends ExchangeRequest
{

    public ApplicationCredentials(AbstractCachedCloudManager m, CloudConnection info)
    {
        super(m, info);
        // The check runs after the base constructor, so an unsupported connection is rejected
        // before the object can be used.
        if (!info.hasTokenCredentials())
            throw new IllegalArgumentException("[EwsOAuthCredentials.Application] Access Info does not support app permission");
    }

    @Override
    protected OAuthTokens executeRequest(GraphAuthHelper request, CloudConnection info) throws CloudException
    {
        return request.requestAppToken(info.getAuthClientId(), info.getClientSecret(), info.getTenantId(), request.getScope());
    }

}
