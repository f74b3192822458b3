package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;

import java.text.MessageFormat;
import com.ixdaria.cloud.ServiceCloud;

/**
 * OAuth configuration for OneDrive for Business.
 *
 */
public class OAuthOneDriveForBusiness extends OAuthProviderBase {

    /**
     * When null, the refresh resource uses the tenant's resource host instead.
     */
    private String tenantDomain;
    private SharePointTenant tenant;

    @Override
    public ServiceCloud createAuthHandler(ClientOptions cf) {
        return new SharePointAuthHandler((OneDrive4BizAccessInfo) cf);
    }

    protected OAuthOneDriveForBusiness(AccountContext b, String clientId, String clientSecret, OneDrive4BizAccessInfo cf) {
        super(b, clientId, clientSecret, cf);

        tenantDomain = cf.getTenantDomain();

        // Returns null for an unknown client ID; no exception is raised at construction.
        String redirectUri = resolveRedirectUri(clientId);

        // The tenant environment picks the login host here and the resource host in
        // buildRefreshBody.
        tenant = SharePointTenant.fromName(cf.getTenantEnvironment());
        String tenantHost = tenant.getLoginHost();

        // OAuth 2.0 - Select one of the needed endpoints to communicate with the Azure / SharePoint
        this.endpointConfig = new OAuthEndpointConfig(tenantHost, "https://", "", "common/oauth2/authorize", "", "common/oauth2/token", redirectUri, null);

        // Initialize the URL and body formats used to obtain the access token
        // The prompt parameter defines how AAD prompts the end user, values allowed:
        //      login:                 Require the user to sign in again
        //      none:                  Do not display any UI prompts.
        //      consent:               Require the user to consent, even if consent had been previously granted
        //      select_account:        Prompts the user to select the account they want to use for signing in
        this.authorizeUrlFormat = "{0}?response_type={1}&client_id={2}&redirect_uri={3}&prompt=select_account";
        this.codeGrantFormat = "grant_type={0}&code={1}&client_id={2}&redirect_uri={3}&resource={4}";
        // The refresh body carries only the grant type, the token and the resource, with no client
        // ID or secret.
        this.refreshGrantFormat = "grant_type={0}&refresh_token={1}&resource={2}";
    }

    /**
     * The first match wins: all index-0 IDs are tried before any index-1 ID. Returns null when
     * nothing matches.
     */
    private String resolveRedirectUri(String clientId) {
        if (AppConstants2.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(0).equals(clientId)) {
            return AppConstants2.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(0);
        }

        if (AppConstants2.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.getValue(0).equals(clientId)) {
            return AppConstants2.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getValue(0);
        }

        if (AppConstants2.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID.getValue(0).equals(clientId)) {
            return AppConstants2.ONEDRIVE4BIZ_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getValue(0);
        }

        if (AppConstants2.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID_CHINA.getValue(0).equals(clientId)) {
            return AppConstants2.ONEDRIVE4BIZ_CLOUDBACKO_NATIVE_APP_REDIRECT_URI_CHINA.getValue(0);
        }

        if (AppConstants2.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(1).equals(clientId)) {
            return AppConstants2.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(1);
        }

        if (AppConstants2.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.getValue(1).equals(clientId)) {
            return AppConstants2.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getValue(1);
        }

        if (AppConstants2.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID.getValue(1).equals(clientId)) {
            return AppConstants2.ONEDRIVE4BIZ_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getValue(1);
        }

        if (AppConstants2.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID_CHINA.getValue(1).equals(clientId)) {
            return AppConstants2.ONEDRIVE4BIZ_CLOUDBACKO_NATIVE_APP_REDIRECT_URI_CHINA.getValue(1);
        }

        return null;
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
        Object[] args;

        if(tenantDomain==null) {
            args = new Object[]{"refresh_token", Rfc3986Encoder.encode(refreshToken), Rfc3986Encoder.encode(endpointConfig.getProtocol() + tenant.getResourceHost() + "/")};
        } else {
            args = new Object[]{"refresh_token", Rfc3986Encoder.encode(refreshToken), Rfc3986Encoder.encode(endpointConfig.getProtocol() + tenantDomain + "/")};
        }

        MessageFormat mf = new MessageFormat(refreshGrantFormat);
        return mf.format(args);
    }

    @Override
    protected OAuthToken parseToken(String js) {
        return (AzureToken) TextUtil.fromJson(js, AzureToken.class);
    }

}
