package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.restclient.OAuthTokenHolder;
import com.ixdaria.afc.cloud.restclient.OAuthUtils;
import com.ixdaria.afc.cloud.restclient.RestClientConfig;
import com.ixdaria.cbs.AbstractCachedCloudManager;

/**
 * This is the help class to get the authorization url or oAuth2 tokens by temp key.
 * 
 **/
class OneDriveAuthorization
{
	private OAuthUtils restClient;
	private String clientId;
	private String clientSecret;
	private OneDriveAccessInfo credentials;
	/**
	 * Despite its name, this holds the authorization URL. It stays null if fetching the URL
	 * failed, and that error is only printed.
	 */
	public String accessToken;

	/**
	 * To create an OneDriveAuthorization object.
	 * 
	 * @param clientId
	 * @param clientSecret
	 * @param credentials
	 */
	public OneDriveAuthorization( String clientId, String clientSecret, OneDriveAccessInfo credentials )
	{
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.credentials = credentials;

		this.restClient = OAuthUtils.create( IConstant$Cloud.OneDrive, clientId, clientSecret, credentials );
        String sRefCode = null;
        try 
        {
            sRefCode = this.restClient.getAuthorizationUrl();
        } 
        catch( CloudException e )
        {
            e.printStackTrace();
        }
		this.accessToken = sRefCode;
	}

	/**
	 * To get the oAuth2 tokens by the temp key. If it is successful, a refresh token will be returned.
	 * 
	 * @param tempKey
	 * @return refreshToken
	 * @throws CloudException
	 */
	public synchronized String getOAuth2TokensByTempKey( String tempKey ) throws CloudException
	{
		try
		{
			OAuthTokenHolder oTokenHolder = this.restClient.exchangeCode( tempKey );

			// A session is opened only to build the config. The finally block shuts it down
			// whether or not reading the refresh token succeeds.
			AbstractCachedCloudManager session = this.restClient.openSession( credentials );

			try
			{
				RestClientConfig config = new RestClientConfig( session, IConstant$Cloud.OneDrive, credentials, oTokenHolder, this.clientId, this.clientSecret );

				return config.getRefreshToken();
			}
			finally
			{
				session.shutdown();
			}
		}
		catch( Exception e )
		{
			// Failures from the exchange, the session or the config all surface as one
			// CloudException.
			throw new CloudException( "[OneDriveManager$OneDriveAuthorization.getOAuth2TokensByTempKey] Failed to get OAuth2Tokens after retrieved from OneDrive: " + e.getMessage(), e );
		}
	}

	/**
	 * Creates a token request config using the client id and secret of the credentials,
	 * falling back to the customizable defaults when they are empty.
	 * 
	 * @param session
	 * @param credentials
	 * @return config
	 */
	public static RestClientConfig newTokenRequest( AbstractCachedCloudManager session, OneDriveAccessInfo credentials )
	{
		String clientId = credentials.getClientId();
		String clientSecret = credentials.getClientSecret();

		// Null or whitespace-only values fall back to the defaults, each on its own. For example,
		// a custom id with a blank secret is paired with the default secret.
		return new RestClientConfig( session, IConstant$Cloud.OneDrive, credentials, clientId != null && !"".equals( clientId.trim() ) ? clientId : IConstant$Customizable.ONEDRIVE_CLOUDBACKO_CLIENT_ID.getValue(), clientSecret != null && !"".equals( clientSecret.trim() ) ? clientSecret : IConstant$Customizable.ONEDRIVE_CLOUDBACKO_CLIENT_SECRET.getValue() );
	}
}
