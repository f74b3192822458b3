package com.ixdaria.cloud;

import com.google.api.client.http.HttpRequest;
import com.google.auth.Credentials;
import com.google.auth.http.HttpCredentialsAdapter;
import com.ixdaria.afc.cloud.CloudManager;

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
    public void initialize(HttpRequest request) {
        // Super runs first so that the credential setup is done before the timeouts are set.
        super.initialize(request);
        request.setConnectTimeout(CloudManager.CONNECT_TIMEOUT);
        request.setReadTimeout(CloudManager.READ_TIMEOUT);
    }
}
