/*
 * Holds the OAuth credentials used to sign in to CloudDrive and exchanges a temporary sign-in key
 * for tokens. The constructor builds the OAuth helper from the client ID, secret and access
 * settings, then immediately asks it for an access token. Token exchange reuses that helper
 * together with a short-lived cache manager. The static factory builds a request configuration
 * that substitutes built-in credentials for missing ones.
 */
package com.ixdaria.afc.cloud.clouddrive;

import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.restclient.OAuthUtils;
import com.ixdaria.afc.cloud.restclient.RestClientConfig;
import com.ixdaria.afc.cloud.restclient.TokenRequest;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

class CloudDriveAuthorization {
	/**
	 * Null when the helper could not supply a token during construction; that failure is only
	 * printed, not thrown.
	 */
	public String accessToken;
	/**
	 * The address of the sign-in page last issued (CloudDriveManager accepts an authorization code
	 * only for it); none in this build, which has no CloudDrive sign-in service.
	 */
	public String url;
	private OAuthUtils restClient;
	private CloudDriveAccessInfo settings;
	private String clientId;
	private String clientSecret;
	
	public CloudDriveAuthorization(String clientId, String clientSecret, CloudDriveAccessInfo settings) {
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.settings = settings;
		
		restClient = OAuthUtils.getInstance(IConstant$Cloud.CloudDrive, clientId, clientSecret, settings);
		
		try {
			accessToken = restClient.getAccessToken();
		} catch (CloudException e) {
			e.printStackTrace();
			accessToken = null;
		}
    }
	
    public synchronized String getTokensByTempKey(String tempKey)
    	throws CloudException {
    	try {
    		TokenRequest request = restClient.createTokenRequest(tempKey);
    		// Created per call and shut down in the finally below, even when requestTokens throws.
    		AbstractCachedCloudManager cacheManager = restClient.createCacheManager(settings);
    		
    		try {
	            return new RestClientConfig(cacheManager, IConstant$Cloud.CloudDrive, settings, request, clientId, clientSecret).requestTokens();
    		} finally {
        		cacheManager.shutdown();
    		}
    	}
    	catch(Exception e) {
    		// Catches every Exception, so a CloudException from the helper is wrapped once more
    		// with this message.
    		throw new CloudException("[CloudDriveManager$CloudDriveAuthorization.getOAuth2TokensByTempKey] Failed to get OAuth2Tokens"
    				+ " after retrieved from CloudDrive: " + e.getMessage(), e);
    	}
    }

	public static RestClientConfig createOAuth2Request(AbstractCachedCloudManager cacheManager, CloudDriveAccessInfo settings) {
		// ID and secret are checked separately: a configured ID with a secret that is blank after
		// trim, such as "  ", is paired with the built-in secret.
		String clientId = settings.getClientId();
		String clientSecret =  settings.getClientSecret();
		
        // Fall back to the built-in credentials when none are configured
        return new RestClientConfig(cacheManager, IConstant$Cloud.CloudDrive, settings,
        		(clientId == null || "".equals(clientId.trim())) ? IConstant$Customizable.CLOUDDRIVE_CLOUDBACKO_CLIENT_ID.getValue() : clientId,
        		(clientSecret == null || "".equals(clientSecret.trim())) ? IConstant$Customizable.CLOUDDRIVE_CLOUDBACKO_CLIENT_SECRET.getValue() : clientSecret);
	}
}
