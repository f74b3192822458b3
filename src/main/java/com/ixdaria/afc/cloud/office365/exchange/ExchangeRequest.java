/*
 * Base class for Exchange REST credentials whose token renewal follows a fixed sequence.
 * renewToken builds a GraphAuthHelper from the stored connection, lets the subclass's
 * executeRequest fetch new tokens, and then closes the helper. Any Exception from the request is
 * rethrown as a CloudException carrying its text and cause.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.restclient.OAuthTokens;
import com.ixdaria.afc.cloud.restclient.RestCredentials;

public abstract class ExchangeRequest
    extends RestCredentials
{

    ExchangeRequest(AbstractCachedCloudManager m, CloudConnection info)
    {
        super(m, IConstant$Cloud.Exchange, info, "", "");
    }

    @Override
    protected OAuthTokens renewToken(OAuthTokens token) throws CloudException
    {
        // accessInfo is cast back to CloudConnection, the type the constructor received.
        GraphAuthHelper request = new GraphAuthHelper((CloudConnection) accessInfo);
        try
        {
            return executeRequest(request, (CloudConnection) accessInfo);
        } catch (Exception e) {
            throw new CloudException(e.toString(), e);
        } finally {
            // The helper is closed in finally, so it is released on failure as well as on success.
            request.close();
        }
    }

    protected abstract OAuthTokens executeRequest(GraphAuthHelper r, CloudConnection info) throws CloudException;
}
