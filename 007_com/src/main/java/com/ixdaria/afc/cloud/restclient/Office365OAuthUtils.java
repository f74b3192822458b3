/*
 * Builds the Office 365 OAuth endpoints, browser URLs and token request bodies for one client ID
 * and region, on top of OAuthUtils. The constructor fills the inherited oauthConfig and
 * format-template fields, and must finish first because every URL and body method reads the
 * redirect URIs, region and templates it sets. Each URL or form body comes from running
 * java.text.MessageFormat over a template whose {n} slots are filled from an argument array, with
 * redirect URIs, codes, tokens and scopes URL-encoded first. Authorization codes are exchanged
 * through an ExchangeAuthClient, and token JSON is mapped to OAuthTokenEntity.
 */
package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeAuthClient;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.restclient.entity.onedrive4bizapi.OAuthTokenEntity;
import com.ixdaria.cbs.UrlUtils;
import lombok.SneakyThrows;

import java.text.MessageFormat;

public class Office365OAuthUtils extends OAuthUtils {
    /**
     * Parsed from the access info's region string; supplies the authorization host for oauthConfig
     * and the Graph authorization host used as the token resource.
     */
    private Office365Constants.Region region;
    /**
     * Native-app redirect URI matched from the client ID, or null when the ID matches none of the
     * eight known IDs; getBrowserAuthorizationUrl and getOAuthTokens throw while it is null.
     */
    private String redirectUri;
    /**
     * Admin-consent redirect URI chosen by the same client-ID match; a null value makes
     * getBrowserGrantAppPermissionUrl throw.
     */
    private String grantPermissionRedirectUri;
    private String grantPermissionUrlFormat;
    private String consentUrlFormat;

    @Override
    public AbstractCachedCloudManager createCacheManager(CloudAccessInfo accessInfo) {
        // The cast requires the access info to be an AppCredentials; any other type throws
        // ClassCastException.
        return new ExchangeOnlineManager((AppCredentials) accessInfo);
    }

    protected Office365OAuthUtils(IConstant$Cloud cloud, String clientId, String clientSecret, AppCredentials accessInfo) {
        super(cloud, clientId, clientSecret, accessInfo);

        region = Office365Constants.Region.parse(accessInfo.getRegion());

// Redirect URI (Url) is preconfigured using client ID
        String sAuthScope = region.getAuthorizationHostName();

        // Both regular client-ID constants are tried at index 0, then both at index 1, then the
        // China constants the same way; the first equal ID wins, and the redirect URI is read from
        // the matching constant at the same index.
        if (IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID.getValue(0).equals(clientId))
            redirectUri = IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(0);
        else if (IConstant$Customizable.OFFICE365_CLOUDBACKO_CLIENT_ID.getValue(0).equals(clientId))
            redirectUri = IConstant$Customizable.OFFICE365_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getValue(0);
        else if (IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID.getValue(1).equals(clientId))
            redirectUri = IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(1);
        else if (IConstant$Customizable.OFFICE365_CLOUDBACKO_CLIENT_ID.getValue(1).equals(clientId))
            redirectUri = IConstant$Customizable.OFFICE365_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getValue(1);
        else if (IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID_CHINA.getValue(0).equals(clientId))
            redirectUri = IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getValue(0);
        else if (IConstant$Customizable.OFFICE365_CLOUDBACKO_CLIENT_ID_CHINA.getValue(0).equals(clientId))
            redirectUri = IConstant$Customizable.OFFICE365_CLOUDBACKO_NATIVE_APP_REDIRECT_URI_CHINA.getValue(0);
        else if (IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID_CHINA.getValue(1).equals(clientId))
            redirectUri = IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getValue(1);
        else if (IConstant$Customizable.OFFICE365_CLOUDBACKO_CLIENT_ID_CHINA.getValue(1).equals(clientId))
            redirectUri = IConstant$Customizable.OFFICE365_CLOUDBACKO_NATIVE_APP_REDIRECT_URI_CHINA.getValue(1);
        else
            redirectUri = null;

        // Same eight-way match in the same order, this time selecting the admin-consent redirect,
        // so one client ID yields a paired native and grant-permission URI.
        if (IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID.getValue(0).equals(clientId))
            grantPermissionRedirectUri = IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI.getValue(0);
        else if (IConstant$Customizable.OFFICE365_CLOUDBACKO_CLIENT_ID.getValue(0).equals(clientId))
            grantPermissionRedirectUri = IConstant$Customizable.OFFICE365_CLOUDBACKO_NATIVE_GRANT_PERMISSION_REDIRECT_URI.getValue(0);
        else if (IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID.getValue(1).equals(clientId))
            grantPermissionRedirectUri = IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI.getValue(1);
        else if (IConstant$Customizable.OFFICE365_CLOUDBACKO_CLIENT_ID.getValue(1).equals(clientId))
            grantPermissionRedirectUri = IConstant$Customizable.OFFICE365_CLOUDBACKO_NATIVE_GRANT_PERMISSION_REDIRECT_URI.getValue(1);
        else if (IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID_CHINA.getValue(0).equals(clientId))
            grantPermissionRedirectUri = IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI_CHINA.getValue(0);
        else if (IConstant$Customizable.OFFICE365_CLOUDBACKO_CLIENT_ID_CHINA.getValue(0).equals(clientId))
            grantPermissionRedirectUri = IConstant$Customizable.OFFICE365_CLOUDBACKO_NATIVE_GRANT_PERMISSION_REDIRECT_URI_CHINA.getValue(0);
        else if (IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID_CHINA.getValue(1).equals(clientId))
            grantPermissionRedirectUri = IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI_CHINA.getValue(1);
        else if (IConstant$Customizable.OFFICE365_CLOUDBACKO_CLIENT_ID_CHINA.getValue(1).equals(clientId))
            grantPermissionRedirectUri = IConstant$Customizable.OFFICE365_CLOUDBACKO_NATIVE_GRANT_PERMISSION_REDIRECT_URI_CHINA.getValue(1);
        else
            grantPermissionRedirectUri = null;

        // The region's authorization host is the first argument and the scope argument is empty.
        // The authorize and admin-consent paths are the ones the browser URLs are built from. Both
        // redirect URIs are stored so later methods read them from oauthConfig.
        oauthConfig = new OAuthConfig(sAuthScope, "https://", "", "common/oauth2/v2.0/authorize", "common/adminConsent", "", redirectUri, grantPermissionRedirectUri);

// Pre-defined MessageFormat templates
        browserAuthUrlFormat = "{0}?response_type={1}&client_id={2}&redirect_uri={3}&scope=offline_access%20user.read&state=12345&prompt=select_account";
        accessTokenBodyFormat = "grant_type={0}&code={1}&client_id={2}&redirect_uri={3}&resource={4}";
        passwordTokenBodyFormat = "grant_type={0}&username={1}&password={2}&client_id={3}&resource={4}";
        refreshTokenBodyFormat = "grant_type={0}&refresh_token={1}&resource={2}";
        grantPermissionUrlFormat = "{0}?client_id={1}&redirect_uri={2}"; // Grant Permission
        // Slot {4} follows offline_access%20, so a caller passing Mail.Read yields
        // scope=offline_access%20Mail.Read, and prompt=consent asks the user to consent again.
        consentUrlFormat = "{0}?response_type={1}&client_id={2}&redirect_uri={3}&scope=offline_access%20{4}&state=54321&prompt=consent"; // Consent, i.e. get code to gain access
    }

    @Override
    public String getBrowserAuthorizationUrl() {
        // oauthConfig holds the same value as the redirectUri field, so this check matches the one
        // in getOAuthTokens.
        String sRedirectUri = oauthConfig.getRedirectUri();
        if (sRedirectUri == null)
            throw new RuntimeException("[getBrowserAuthorizationUrl] Redirect URI not defined for client ID: " + clientId);
        // Slots are filled in order: {0} authorize URL, {1} response_type code, {2} raw client ID,
        // {3} encoded redirect URI. All arguments are Strings, so MessageFormat inserts them as
        // they are.
        Object[] args = {oauthConfig.getAuthorizeUrl(), "code", clientId, UrlUtils.encode(sRedirectUri)};
        MessageFormat mf = new MessageFormat(browserAuthUrlFormat);
        return mf.format(args);
    }

    @Override
    protected String getAccessTokenRequestBody(String code) {
        Object args[] = {"authorization_code", UrlUtils.encode(code), clientId, UrlUtils.encode(oauthConfig.getRedirectUri()), UrlUtils.encode("https://" + region.getGraphAPIAuthorizationHostName() + "/")};
        MessageFormat mf = new MessageFormat(accessTokenBodyFormat);
        return mf.format(args);
    }

    @Override
    protected String getRefreshTokenRequestBody(String refreshToken) {
        Object args[] = {"refresh_token", UrlUtils.encode(refreshToken), UrlUtils.encode(oauthConfig.getProtocol() + region.getGraphAPIAuthorizationHostName() + "/")};
        MessageFormat mf = new MessageFormat(refreshTokenBodyFormat);
        return mf.format(args);
    }

    @Override
    protected OAuthToken parseTokenEntity(String jsonString) {
        return EncodingUtils.parseJson(jsonString, OAuthTokenEntity.class);
    }

// Exchanges an authorization code for OAuth tokens
    @Override
    @SneakyThrows
    public OAuthTokens getOAuthTokens(String sCode) {
        // Checks the field directly and fails before any client is created.
        if (redirectUri == null)
            throw new RuntimeException("[getOAuthTokensFromAuthorization] Redirect URI not defined for client ID: " + clientId);

        ExchangeAuthClient authClient = new ExchangeAuthClient((AppCredentials) cloudAccessInfo, false, null);
        try {
            // The code is exchanged by ExchangeAuthClient using this client ID and redirect URI,
            // instead of through getAccessTokenRequestBody.
            return authClient.requestOAuthTokens(sCode, clientId, redirectUri);
        } catch (Exception e) {
            // Any failure from the request is wrapped in CloudException; @SneakyThrows lets
            // checked exceptions leave without a throws clause.
            throw new CloudException(e);
        } finally {
            // Runs on success and on failure, so each call shuts down the client it created.
            authClient.shutdown();
        }
    }

    /**
     * Slots: {0} admin-consent URL from oauthConfig, {1} client ID, {2} encoded grant-permission
     * redirect.
     */
    public String getBrowserGrantAppPermissionUrl() {
        String sRedirectUri = oauthConfig.getGrantPermissionRedirectUri();
        if (sRedirectUri == null)
            throw new RuntimeException("[getBrowserGrantAppPermissionUrl] Grant Permission Redirect URI not defined for client ID: " + clientId);
        Object[] args = {oauthConfig.getAdminConsentUrl(), clientId, UrlUtils.encode(sRedirectUri)};
        MessageFormat mf = new MessageFormat(grantPermissionUrlFormat);
        return mf.format(args);
    }

    public String getBrowserConsentUrl(String sGenerateScopes) {
        // sGenerateScopes is encoded as one value and placed after offline_access in the scope
        // parameter.
        Object[] args = {oauthConfig.getAuthorizeUrl(), "code", clientId, UrlUtils.encode(oauthConfig.getRedirectUri()), UrlUtils.encode(sGenerateScopes)};
        MessageFormat mf = new MessageFormat(consentUrlFormat);
        return mf.format(args);
    }

    /**
     * Uses the caller's client ID and redirect URI instead of this instance's. The template is the
     * same as grantPermissionUrlFormat, so a consent URL for another app can be built against this
     * region's admin-consent endpoint.
     */
    public String getMicrosoftGraphGrantAppPermissionUrl(String sClientID, String sRedirectUri) {
        if (sRedirectUri == null)
            throw new RuntimeException("[getMicrosoftGraphGrantAppPermissionUrl] Redirect URI not defined for client ID: " + sClientID);
        Object[] args = {oauthConfig.getAdminConsentUrl(), sClientID, UrlUtils.encode(sRedirectUri)};
        MessageFormat mf = new MessageFormat("{0}?client_id={1}&redirect_uri={2}");
        return mf.format(args);
    }
}
