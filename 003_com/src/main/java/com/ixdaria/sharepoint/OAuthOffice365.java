/*
 * Sets up OAuth 2.0 against the login host chosen by the connection's cloud environment, for user
 * sign-in through the v2.0 authorize endpoint, token refresh and admin consent. The constructor
 * resolves the tenant, picks a redirect URI and a grant-permission redirect URI from the client ID
 * (either may end up null), builds endpointConfig from them and sets the URL and body patterns.
 * buildAuthorizationUrl, buildRefreshBody and buildGrantPermissionUrl fill those patterns with
 * MessageFormat, and the first and last refuse to build a URL when their redirect URI is null.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudConnection;

import java.text.MessageFormat;
import com.ixdaria.cloud.ServiceCloud;

/**
 * OAuth configuration for Azure / Office365.
 *
 */
public class OAuthOffice365 extends OAuthProviderBase {

    /**
     * Environment taken from the connection; it supplies the login host for endpointConfig and the
     * resource host that buildRefreshBody sends.
     */
    private AppEnvironment tenant;
	private String redirectUri;
	private String grantRedirectUri;
	private String adminConsentFormat;
	private String grantPermissionFormat;

    @Override
    public ServiceCloud createAuthHandler(ClientOptions cf) {
        // The options passed in must be a CloudConnection, or the cast throws.
        return new ExchangeOnlineManager((CloudConnection) cf);
    }

    protected OAuthOffice365(AccountContext b, String clientId, String clientSecret, CloudConnection cf) {
        super(b, clientId, clientSecret, cf);

        tenant = AppEnvironment.fromName(cf.getCloudEnvironment());
        String sCloudDomain = tenant.getLoginHost();

		// Both client IDs are tried at index 0, then at index 1, and after them the China variants
		// in the same order; a match takes the redirect URI at the same index of the paired
		// constant.
		if(AppConstants2.OFFICE365_IXDARIA_CLIENT_ID.getValue(0).equals(clientId)) {
			redirectUri = AppConstants2.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(0);
		} else if(AppConstants2.OFFICE365_CLOUDBACKO_CLIENT_ID.getValue(0).equals(clientId)) {
			redirectUri = AppConstants2.OFFICE365_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getValue(0);
		} else if(AppConstants2.OFFICE365_IXDARIA_CLIENT_ID.getValue(1).equals(clientId)) {
			redirectUri = AppConstants2.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(1);
		} else if(AppConstants2.OFFICE365_CLOUDBACKO_CLIENT_ID.getValue(1).equals(clientId)) {
			redirectUri = AppConstants2.OFFICE365_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getValue(1);
		} else if(AppConstants2.OFFICE365_IXDARIA_CLIENT_ID_CHINA.getValue(0).equals(clientId)) {
			redirectUri = AppConstants2.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getValue(0);
		} else if(AppConstants2.OFFICE365_CLOUDBACKO_CLIENT_ID_CHINA.getValue(0).equals(clientId)) {
			redirectUri = AppConstants2.OFFICE365_CLOUDBACKO_NATIVE_APP_REDIRECT_URI_CHINA.getValue(0);
		} else if(AppConstants2.OFFICE365_IXDARIA_CLIENT_ID_CHINA.getValue(1).equals(clientId)) {
			redirectUri = AppConstants2.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getValue(1);
		} else if(AppConstants2.OFFICE365_CLOUDBACKO_CLIENT_ID_CHINA.getValue(1).equals(clientId)) {
			redirectUri = AppConstants2.OFFICE365_CLOUDBACKO_NATIVE_APP_REDIRECT_URI_CHINA.getValue(1);
		} else {
			// An unknown client ID is not rejected here; the null goes into endpointConfig, and
			// buildAuthorizationUrl checks for it before building a URL.
			redirectUri = null;
		}

		// Same order of checks as above, but each match selects the grant-permission redirect URI;
		// no match leaves it null.
		if(AppConstants2.OFFICE365_IXDARIA_CLIENT_ID.getValue(0).equals(clientId)) {
			grantRedirectUri = AppConstants2.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI.getValue(0);
		} else if(AppConstants2.OFFICE365_CLOUDBACKO_CLIENT_ID.getValue(0).equals(clientId)) {
			grantRedirectUri = AppConstants2.OFFICE365_CLOUDBACKO_NATIVE_GRANT_PERMISSION_REDIRECT_URI.getValue(0);
		} else if(AppConstants2.OFFICE365_IXDARIA_CLIENT_ID.getValue(1).equals(clientId)) {
			grantRedirectUri = AppConstants2.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI.getValue(1);
		} else if(AppConstants2.OFFICE365_CLOUDBACKO_CLIENT_ID.getValue(1).equals(clientId)) {
			grantRedirectUri = AppConstants2.OFFICE365_CLOUDBACKO_NATIVE_GRANT_PERMISSION_REDIRECT_URI.getValue(1);
		} else if(AppConstants2.OFFICE365_IXDARIA_CLIENT_ID_CHINA.getValue(0).equals(clientId)) {
			grantRedirectUri = AppConstants2.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI_CHINA.getValue(0);
		} else if(AppConstants2.OFFICE365_CLOUDBACKO_CLIENT_ID_CHINA.getValue(0).equals(clientId)) {
			grantRedirectUri = AppConstants2.OFFICE365_CLOUDBACKO_NATIVE_GRANT_PERMISSION_REDIRECT_URI_CHINA.getValue(0);
		} else if(AppConstants2.OFFICE365_IXDARIA_CLIENT_ID_CHINA.getValue(1).equals(clientId)) {
			grantRedirectUri = AppConstants2.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI_CHINA.getValue(1);
		} else if(AppConstants2.OFFICE365_CLOUDBACKO_CLIENT_ID_CHINA.getValue(1).equals(clientId)) {
			grantRedirectUri = AppConstants2.OFFICE365_CLOUDBACKO_NATIVE_GRANT_PERMISSION_REDIRECT_URI_CHINA.getValue(1);
		} else {
			grantRedirectUri = null;
		}

        // OAuth 2.0 - Select one of the needed endpoints to communicate with the Azure / Office 365
		this.endpointConfig = new OAuthEndpointConfig( sCloudDomain, "https://", "", "common/oauth2/v2.0/authorize", "common/adminConsent", "", redirectUri, grantRedirectUri );

        // Initialize the URL and body formats used to obtain the access token
        // The prompt parameter defines how AAD prompts the end user, values allowed:
        //      login:                 Require the user to sign in again
        //      none:                  Do not display any UI prompts.
        //      consent:               Require the user to consent, even if consent had been previously granted
        //      select_account:        Prompts the user to select the account they want to use for signing in
		this.authorizeUrlFormat = "{0}?response_type={1}&client_id={2}&redirect_uri={3}&scope=offline_access%20user.read&state=12345&prompt=select_account";
        this.codeGrantFormat = "grant_type={0}&code={1}&client_id={2}&redirect_uri={3}&resource={4}";
        this.passwordGrantFormat = "grant_type={0}&username={1}&password={2}&client_id={3}&resource={4}";
		// Refresh body slots: {0} the grant type, {1} the encoded refresh token, {2} the encoded
		// resource URL.
		this.refreshGrantFormat = "grant_type={0}&refresh_token={1}&resource={2}";
		// Admin consent URL slots: {0} the admin consent endpoint, {1} the client ID, {2} the
		// encoded redirect URI.
		this.adminConsentFormat = "{0}?client_id={1}&redirect_uri={2}";
		this.grantPermissionFormat = "{0}?response_type={1}&client_id={2}&redirect_uri={3}&scope=offline_access%20{4}&state=54321&prompt=consent";
	}

    /**
     * Gets the URL for the user to authorize the application in the web browser.
     *
     */
    @Override
    public String buildAuthorizationUrl() {
		// A null here means the constructor matched no known client ID, so no authorize URL can be
		// built.
		String redirectUri = endpointConfig.getRedirectUri();
		if (redirectUri == null)
			throw new RuntimeException("[getBrowserAuthorizationUrl] Redirect URI not defined for client ID: " + clientId);

        // Slots {0} to {3}: authorize endpoint, the literal response type code, the client ID as
        // given, and the encoded redirect URI; scope, state and prompt are fixed in the pattern.
        Object[] args = new Object[]{endpointConfig.getAuthorizeUrl(), "code", clientId, Rfc3986Encoder.encode(redirectUri)};

        MessageFormat mf = new MessageFormat(authorizeUrlFormat);
        return mf.format(args);
    }

    @Override
    protected String buildRefreshBody(String refreshToken) {
        Object[] args = new Object[]{"refresh_token", Rfc3986Encoder.encode(refreshToken), Rfc3986Encoder.encode(endpointConfig.getProtocol() + tenant.getResourceHost() + "/")};

        MessageFormat mf = new MessageFormat(refreshGrantFormat);
        return mf.format(args);
    }

    @Override
    protected OAuthToken parseToken(String js) {
        // The cast matches the class handed to TextUtil.fromJson.
        return (AzureToken) TextUtil.fromJson(js, AzureToken.class);
    }

	/**
	 * Gets the admin consent URL for granting the application permissions.
	 */
	public String buildGrantPermissionUrl(String clientId, String redirectUri) {
    	// The clientId and redirectUri parameters shadow the fields, so the caller supplies both
    	// and the stored clientId is not used here.
    	if(redirectUri == null) {
			throw new RuntimeException("[getMicrosoftGraphGrantAppPermissionUrl] Redirect URI not defined for client ID: " + clientId);
		}
		// Only the admin consent endpoint comes from endpointConfig; the redirect URI is encoded
		// while the client ID is inserted as given.
		Object[] args = new Object[]{endpointConfig.getAdminConsentUrl(), clientId, Rfc3986Encoder.encode(redirectUri)};
		MessageFormat mf = new MessageFormat(adminConsentFormat);
		return mf.format(args);
	}
}
