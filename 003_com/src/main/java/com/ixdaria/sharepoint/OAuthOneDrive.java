/*
 * Configures OAuth 2.0 sign-in and refresh against login.live.com for a OneDrive account. The
 * constructor maps the client ID to a redirect URI, chooses the scope from the account's top
 * directory, and picks grant body patterns that include or omit the client secret depending on
 * whether the client ID is a UUID; the build methods then fill those patterns with MessageFormat.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;

import java.text.MessageFormat;
import java.util.regex.Pattern;
import com.ixdaria.cloud.ServiceCloud;

/**
 * OAuth configuration for OneDrive.
 *
 */
public class OAuthOneDrive extends OAuthProviderBase
{
    @Override
    public ServiceCloud createAuthHandler(ClientOptions cf) {
        return new OneDriveManager((OneDriveAccessInfo) cf);
    }

    /**
     * Matches 8-4-4-4-12 hex digits with an optional leading and an optional trailing brace, each
     * checked on its own: 01234567-89ab-cdef-0123-456789abcdef matches, the same digits without
     * hyphens do not.
     */
    protected static final Pattern uuidPattern = Pattern.compile("^[{]?[0-9a-fA-F]{8}-([0-9a-fA-F]{4}-){3}[0-9a-fA-F]{12}[}]?$");

    protected OAuthOneDrive(AccountContext b, String clientId, String clientSecret, OneDriveAccessInfo cf)
    {
        super( b, clientId, clientSecret, cf);

        String redirectUri;
		// Both constants are tried at index 0, then at index 1; the match picks the redirect URI
		// at the same index.
		if(AppConstants2.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(0).equals(clientId)) {
			redirectUri = AppConstants2.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(0);
		} else if(AppConstants2.ONEDRIVE_CLOUDBACKO_CLIENT_ID.getValue(0).equals(clientId)) {
			redirectUri = AppConstants2.ONEDRIVE_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getValue(0);
		} else if(AppConstants2.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(1).equals(clientId)) {
			redirectUri = AppConstants2.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(1);
		} else if(AppConstants2.ONEDRIVE_CLOUDBACKO_CLIENT_ID.getValue(1).equals(clientId)) {
			redirectUri = AppConstants2.ONEDRIVE_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getValue(1);
		} else {
			// An unknown client ID fails construction, so the redirect URI is never null
			// afterwards.
			throw new RuntimeException("Redirect URI not defined for client ID: " + clientId);
		}
		// OAuth 2.0 endpoints of OneDrive; the scope is read-only with app folder
		// access when the top directory is the app root, read/write otherwise.
        this.endpointConfig = new OAuthEndpointConfig(
			"login.live.com",
			"https://",
            cf.getTopDir().equals("$AppRoot")
                ? "wl.signin wl.offline_access onedrive.readonly onedrive.appfolder"
                : "wl.signin wl.offline_access onedrive.readwrite",
			"oauth20_authorize.srf",
			"",
			"oauth20_token.srf",
			redirectUri,
			null);

		// Prints the top directory and the scope it selected, only when debug5 is set.
		if (debug5) {
			System.out.println( "[OAuthUtils$OneDrive.<init>] Top dir: " + cf.getTopDir() + ", auth scope: " + endpointConfig.scope );
		}

		// Initialize the URL and body formats used to obtain the access token
        this.authorizeUrlFormat = "{0}?client_id={1}&scope={2}&response_type={3}&redirect_uri={4}&prompt=select_account";

        // A UUID client ID sends no client secret
        boolean useUuidClientId = isUuidClientId();

		// The UUID pattern has no {1}, so MessageFormat drops whatever sits in that slot and the
		// body carries no client secret.
		this.codeGrantFormat = (useUuidClientId
			? "client_id={0}&redirect_uri={2}&code={3}&grant_type={4}"
			: "client_id={0}&client_secret={1}&redirect_uri={2}&code={3}&grant_type={4}");

		// For refresh this means the clientSecret that buildRefreshBody passes at index 1 is left
		// out when the client ID is a UUID.
		this.refreshGrantFormat = (useUuidClientId
			? "client_id={0}&redirect_uri={2}&grant_type={3}&refresh_token={4}"
			: "client_id={0}&client_secret={1}&redirect_uri={2}&grant_type={3}&refresh_token={4}");
	}

	/**
	 * Gets the URL for the user to authorize the application in the web browser.
	 *
	 */
    @Override
    public String buildAuthorizationUrl()
	{
		// The scope holds spaces, so it is encoded along with the redirect URI; slots follow the
		// pattern's {0} to {4} order.
		Object[] args = new Object[] { endpointConfig.getAuthorizeUrl(), clientId, Rfc3986Encoder.encode(endpointConfig.getScope()),
										"code", Rfc3986Encoder.encode( endpointConfig.getRedirectUri() ) };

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
		return (OneDriveToken) TextUtil.fromJson( js, OneDriveToken.class );
	}

	/**
	 * Reads the clientId field; the constructor calls this only after the lookup above, when
	 * clientId has equalled one of the constants.
	 */
	protected boolean isUuidClientId() {
		return OAuthOneDrive.uuidPattern.matcher( clientId ).matches();
	}

}
