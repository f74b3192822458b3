package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.restclient.OAuthTokens;

/**
 * Written for this build (in no file): the login user's own token (delegated permission), which
 * ExchangeOnlineManager gives the login mailbox's manager when the connection signs in as a user;
 * the delegated twin of ApplicationCredentials.
 */
public class DefaultImpersonationProvider
    extends ExchangeRequest
{

    public DefaultImpersonationProvider(AbstractCachedCloudManager m, CloudConnection info)
    {
        super(m, info);
    }

    @Override
    protected OAuthTokens executeRequest(GraphAuthHelper request, CloudConnection info) throws CloudException
    {
        return request.requestDelegatedToken(info.getTenantName(), info.getLoginName(), request.getScope());
    }

}
