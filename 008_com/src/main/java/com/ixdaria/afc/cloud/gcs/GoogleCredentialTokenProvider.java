/*
 * Supplies the bearer access token for REST calls from a held Google credential and names a GCS
 * manager as its cloud manager. getAccessToken checks expiry, refreshes under a lock when fewer
 * than ten minutes remain, then reads the token.
 */
package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import lombok.SneakyThrows;

import java.io.IOException;

/**
 * Provides access tokens from an internal {@link GoogleCredential} object, refreshing it shortly
 * before it expires.
 */
public class GoogleCredentialTokenProvider implements RestClient
{
    private GCSManager storageClient;
    private GoogleCredential credential;

    @Override
    @SneakyThrows
    public String getAccessToken()
    {
        // Double-checked: the unlocked test keeps the common path lock-free, and the second test
        // inside the lock stops threads that waited from refreshing again.
        if (isTokenExpired())
        {
            synchronized (this)
            {
                if (isTokenExpired())
                {
                    try
                    {
                        credential.refreshToken();
                    }
                    catch (IOException e) {
                        throw new CloudException("Failed to refresh token. Reason=" + e, e);
                    }
                }
            }
        }
        return credential.getAccessToken();
    }

    private boolean isTokenExpired()
    {
        // check 10 min earlier
        Long expirationTimeMilliseconds = credential.getExpirationTimeMilliseconds();
        // A missing expiry counts as expired; e.g. 9 minutes left (540000 ms) is under 600000 ms,
        // so a refresh happens.
        return expirationTimeMilliseconds == null ||
                expirationTimeMilliseconds - System.currentTimeMillis() < 10 * 60 * 1000;
    }

    public GCSManager getStorageClient() {
        return storageClient;
    }

    @Override
    public AbstractCachedCloudManager getCloudManager()
    {
        return getStorageClient();
    }
}
