/*
 * Runs the OAuth flow for OneDrive. The constructor creates an OAuthClient and asks it for the
 * authorization URL at once, and exchangeToken later trades the returned authorization code for
 * tokens. createCredential builds credentials directly from stored client settings instead.
 */
package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.BaseCloudInfo;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.restclient.AbstractAppCredentials;
import com.ixdaria.afc.cloud.restclient.OAuthClient;
import com.ixdaria.afc.cloud.restclient.OAuthTokens;

/**
 * Performs the OAuth authorization for OneDrive and exchanges the
 * authorization code for an access token.
 */
public class OneDriveAuthorization
{

    private String clientId;
    private String clientSecret;
    private BaseCloudInfo cloudInfo;
    private IConstant$Cloud cloud;
    private OAuthClient oauthClient;
    /**
     * Null when the OAuthClient could not produce a URL; callers must check for that before using
     * it.
     */
    public String authUrl;

    public OneDriveAuthorization(String sClientId, String sClientSecret, OneDriveAccessInfo ldai)
    {
        // The public constructor always sets the OneDrive cloud type; the protected one lets a
        // subclass pass another type and info object.
        this( sClientId, sClientSecret, ldai, IConstant$Cloud.OneDrive);
    }

    protected OneDriveAuthorization(String sClientId, String sClientSecret, BaseCloudInfo cloudInfo, IConstant$Cloud cloudType)
    {
        clientId = sClientId;
        clientSecret = sClientSecret;
        this.cloudInfo = cloudInfo;
        this.cloud = cloudType;
        oauthClient = OAuthClient.create( cloudType, clientId, clientSecret, cloudInfo);
        
        try
        {
            authUrl = oauthClient.getAuthorizationUrl();
        }
        catch( CloudException e)
        {
            // A failure here is only printed, so construction always succeeds and the failure
            // shows up as a null authUrl.
            e.printStackTrace();
            authUrl = null;
        }
    }

    /**
     * Exchanges the authorization code for tokens and returns the access token.
     */
    public synchronized String exchangeToken(String sAuthorizationCode) throws CloudException
    {
        try
        {
            OAuthTokens tokens = oauthClient.getTokens( sAuthorizationCode);
            // A cache manager exists only for this exchange; the finally block shuts it down even
            // when building the credentials fails.
            AbstractCachedCloudManager manager = oauthClient.createCacheManager( cloudInfo);
            try
            {
                AbstractAppCredentials cred = new AbstractAppCredentials( manager, cloud, cloudInfo, tokens, clientId, clientSecret);
                return cred.getAccessToken();
            }
            finally
            {
                manager.shutdown();
            }
        }
        catch (Exception e)
        {
            // Any failure, including from getTokens or createCacheManager, is wrapped in one
            // CloudException that keeps the cause.
            throw new CloudException( MessageUtil.format( OneDriveManager.appendCause( "Failed to get OAuth2Tokens after retrieved from OneDrive", e)), e);
        }
    }

    public static AbstractAppCredentials createCredential(AbstractCachedCloudManager<?, ?> cache, OneDriveAccessInfo cloudInfo) throws CloudException
    {
        String clientId = cloudInfo.getClientId();
        // The assignment inside the test trims the value, so "  abc " continues as "abc", while
        // null or "   " throws.
        if (clientId != null && !"".equals( clientId = clientId.trim())) {}
        else throw new CloudException( "[OneDriveManager$OneDriveAuthorization.getCredential] sClientId in accinf cannot be null.");
        
        String clientSecret = cloudInfo.getClientSecret();
        if (clientSecret != null && !"".equals( clientSecret = clientSecret.trim())) {}
        else throw new CloudException( "[OneDriveManager$OneDriveAuthorization.getCredential] sClientSecret in accinf cannot be null.");

        // Only the trimmed client ID and secret reach the credentials; the raw values from
        // cloudInfo are not used.
        return new AbstractAppCredentials( cache, IConstant$Cloud.OneDrive, cloudInfo, clientId, clientSecret);
    }
}
