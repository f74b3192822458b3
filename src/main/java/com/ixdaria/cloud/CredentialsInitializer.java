package com.ixdaria.cloud;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.auth.Credentials;
import com.google.auth.http.HttpCredentialsAdapter;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.google.ExponentialBackOffRetryHandler;

import java.util.List;

/**
 * Credentials adapter that also applies the CloudManager connect and read timeouts to every
 * request.
 */
final class CredentialsInitializer extends HttpCredentialsAdapter
{
    // the job's listener a resumable upload's retries report to (given: resumable uploads retry with back-off)
    private final CloudOptions listener;

    CredentialsInitializer(Credentials credentials)
    {
        this(credentials, null);
    }

    CredentialsInitializer(Credentials credentials, CloudOptions listener)
    {
        super(credentials);
        this.listener = listener;
    }

    /* override super class to set the connect and read timeouts on every request */
    @Override
    public void initialize(HttpRequest request) throws java.io.IOException {
        // Super runs first so that the credential setup is done before the timeouts are set.
        super.initialize(request);
        request.setConnectTimeout(AbstractCachedCloudManager.CONNECT_TIMEOUT);
        request.setReadTimeout(AbstractCachedCloudManager.READ_TIMEOUT);
        GenericUrl url = request.getUrl();
        if (listener != null && url != null)
        {
            // as the Workspace module's ResumableUploadCredentials: uploadType may be one value or a repeated list
            Object oUploadType = url.get("uploadType");
            if ("resumable".equals(oUploadType) || ((oUploadType instanceof List) && ((List)oUploadType).contains("resumable")))
            {
                ExponentialBackOffRetryHandler strategy = new ExponentialBackOffRetryHandler(listener);
                request.setIOExceptionHandler(strategy);
                request.setUnsuccessfulResponseHandler(strategy);
            }
        }
    }
}
