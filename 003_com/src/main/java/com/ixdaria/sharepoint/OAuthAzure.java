package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudConnection;

import java.text.MessageFormat;
import com.ixdaria.cloud.ServiceCloud;

/**
 * OAuth configuration for Azure / Office365.
 *
 */
public class OAuthAzure extends OAuthProviderBase {

    /**
     * Chosen from the cloud environment, it supplies both the login host and the resource host.
     */
    private AppEnvironment tenant;

    @Override
    public ServiceCloud createAuthHandler(ClientOptions cf) {
        // cf must be an AuthSettings, or the cast fails.
        return new ExchangeOnlineManager((CloudConnection) cf);
    }

    protected OAuthAzure(AccountContext b, String clientId, String clientSecret, CloudConnection cf) {
        super(b, clientId, clientSecret, cf);

        tenant = AppEnvironment.fromName(cf.getCloudEnvironment());
        String sCloudDomain = tenant.getLoginHost();
        // OAuth 2.0 - Select one of the needed endpoints to communicate with the Azure
        this.endpointConfig = new OAuthEndpointConfig(sCloudDomain, "https://", "", "common/oauth2/authorize", "", "common/oauth2/token", "", null);

        // Initialize the URL and body formats used to obtain the access token
        // The prompt parameter defines how AAD prompts the end user, values allowed:
        //      login:                 Require the user to sign in again
        //      none:                  Do not display any UI prompts.
        //      consent:               Require the user to consent, even if consent had been previously granted
        //      select_account:        Prompts the user to select the account they want to use for signing in
        this.authorizeUrlFormat = "{0}?response_type={1}&client_id={2}&redirect_uri={3}&prompt=select_account";
        this.codeGrantFormat = "grant_type={0}&code={1}&client_id={2}&redirect_uri={3}&resource={4}";
        this.passwordGrantFormat = "grant_type={0}&username={1}&password={2}&client_id={3}&resource={4}";
        this.refreshGrantFormat = "grant_type={0}&refresh_token={1}&resource={2}";
    }

    /**
     * Gets the URL for the user to authorize the application in the web browser.
     *
     */
    @Override
    public String buildAuthorizationUrl() {
        // The order matches authorizeUrlFormat: URL, response type, client ID, encoded redirect
        // URI.
        Object[] args = new Object[]{endpointConfig.getAuthorizeUrl(), "code", clientId, Rfc3986Encoder.encode(endpointConfig.getRedirectUri())};

        MessageFormat mf = new MessageFormat(authorizeUrlFormat);
        return mf.format(args);
    }

    @Override
    protected String buildRefreshBody(String refreshToken) {
        // The refresh body sends no client ID or secret. The resource is the protocol plus the
        // resource host, with no trailing "/".
        Object[] args = new Object[]{"refresh_token", Rfc3986Encoder.encode(refreshToken), Rfc3986Encoder.encode(endpointConfig.getProtocol() + tenant.getResourceHost())};
        MessageFormat mf = new MessageFormat(refreshGrantFormat);
        return mf.format(args);
    }

    @Override
    protected OAuthToken parseToken(String js) {
        // The token JSON is parsed as an AzureToken.
        return (AzureToken) TextUtil.fromJson(js, AzureToken.class);
    }

}
