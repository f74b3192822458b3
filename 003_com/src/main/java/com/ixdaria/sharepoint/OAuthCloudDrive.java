package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudDriveAccessInfo;

import java.text.MessageFormat;
import com.ixdaria.cloud.ServiceCloud;

/**
 * OAuth configuration for Amazon Cloud Drive.
 *
 */
public class OAuthCloudDrive extends OAuthProviderBase
{
	@Override
	public ServiceCloud createAuthHandler(ClientOptions cf) {
		// The options passed in must be a CloudDriveAccessInfo, or the cast throws.
		return new CloudDriveManager((CloudDriveAccessInfo) cf);
	}

	protected OAuthCloudDrive(AccountContext b, String clientId, String clientSecret, CloudDriveAccessInfo cf)
	{
		super(b, clientId, clientSecret, cf);

		String redirectUri;
		// Both constants are tried at index 0 before either is tried at index 1; a match picks the
		// redirect URI at the same index of the paired constant.
		if (AppConstants2.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(0).equals(clientId)) {
			redirectUri = AppConstants2.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(0);
		} else if (AppConstants2.CLOUDDRIVE_CLOUDBACKO_CLIENT_ID.getValue(0).equals(clientId)) {
			redirectUri = AppConstants2.CLOUDDRIVE_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getValue(0);
		} else if (AppConstants2.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(1).equals(clientId)) {
			redirectUri = AppConstants2.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(1);
		} else if (AppConstants2.CLOUDDRIVE_CLOUDBACKO_CLIENT_ID.getValue(1).equals(clientId)) {
			redirectUri = AppConstants2.CLOUDDRIVE_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getValue(1);
		} else {
			// An unknown client ID fails construction, so no instance is built without a matched
			// redirect URI.
			throw new RuntimeException("Redirect URI not defined for client ID: " + clientId);
		}
		this.endpointConfig = new AmazonEndpointConfig(
			"www.amazon.com",
			"https://",
			"profile clouddrive:read_all clouddrive:write",
			"ap/oa",
			redirectUri);

		// Prints the top directory and the chosen scope only when debug5 is set.
		if (debug5) {
			System.out.println( "[OAuthUtils$CloudDrive.<init>] Top dir: " + cf.getTopDir() + ", auth scope: " + endpointConfig.scope );
		}

		// Initialize the URL and body formats used to obtain the access token

		this.authorizeUrlFormat = "{0}?client_id={1}&scope={2}&response_type={3}&redirect_uri={4}&state={5}";
		this.codeGrantFormat = "client_id={0}&client_secret={1}&redirect_uri={2}&code={3}&grant_type={4}";
		// buildRefreshBody fills these slots in order: client ID, secret as given, encoded
		// redirect URI, the literal refresh_token, and the encoded token.
		this.refreshGrantFormat = "client_id={0}&client_secret={1}&redirect_uri={2}&grant_type={3}&refresh_token={4}";
	}

	/**
	 * Gets the URL for the user to authorize the application in the web browser.
	 *
	 */
	@Override
    public String buildAuthorizationUrl()
	{
		// Scope and redirect URI are encoded so each sits inside one query value, and
		// generateState(30) is called anew for every URL built.
		Object[] args = new Object[] { endpointConfig.getAuthorizeUrl(), clientId, Rfc3986Encoder.encode(endpointConfig.getScope()),
										"code", Rfc3986Encoder.encode( endpointConfig.getRedirectUri() ), generateState( 30 ) };

		MessageFormat mf = new MessageFormat( authorizeUrlFormat );
		return mf.format( args );
	}

	@Override
	protected String buildRefreshBody(String refreshToken)
	{
		Object[] args = new Object[] { clientId, clientSecret, Rfc3986Encoder.encode( endpointConfig.getRedirectUri() ),
										"refresh_token", Rfc3986Encoder.encode( refreshToken ) };
		MessageFormat mf = new MessageFormat( refreshGrantFormat );
		return mf.format( args );
	}

	@Override
	protected OAuthToken parseToken(String js)
	{
		return (CloudDriveToken) TextUtil.fromJson( js, CloudDriveToken.class );
	}

}
