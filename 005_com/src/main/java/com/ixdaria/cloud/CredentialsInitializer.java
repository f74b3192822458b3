package com.ixdaria.cloud;

import com.google.api.client.http.HttpRequest;
import com.google.auth.Credentials;
import com.google.auth.http.HttpCredentialsAdapter;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

/**
 * Credentials adapter that also applies the CloudManager connect and read timeouts to every
 * request.
 */
final class CredentialsInitializer extends HttpCredentialsAdapter
{
    CredentialsInitializer(Credentials credentials)
    {
        super(credentials);
    }

    /* override super class to set the connect and read timeouts on every request */
    @Override
    public void initialize(HttpRequest request) throws java.io.IOException {
        // Super runs first so that the credential setup is done before the timeouts are set.
        super.initialize(request);
        request.setConnectTimeout(AbstractCachedCloudManager.CONNECT_TIMEOUT);
        request.setReadTimeout(AbstractCachedCloudManager.READ_TIMEOUT);
    }
}
