/*
 * Configures OAuth for consumer OneDrive against login.live.com, picking the redirect URI from the
 * client ID and the scope from the access info's top directory. The constructor fills oauthConfig
 * and the MessageFormat templates, choosing body templates that leave out the client secret when
 * the client ID has UUID form. The body methods pass the same argument array either way and let
 * the chosen template decide which slots appear. Token JSON is parsed into the OneDrive
 * OAuthTokenEntity.
 */
package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.onedrive.OneDriveManager;
import com.ixdaria.afc.cloud.restclient.entity.onedrive.OAuthTokenEntity;
import com.ixdaria.cbs.UrlUtils;

import java.text.MessageFormat;
import java.util.regex.Pattern;

public class OneDriveOAuthUtils extends OAuthUtils {
    /**
     * Matches a hex UUID in 8-4-4-4-12 groups, with an optional leading { and trailing };
     * 0a1b2c3d-0000-1111-2222-333344445555 matches, while the same digits without dashes do not.
     */
    protected static final Pattern uuidPattern = Pattern.compile("^[{]?[0-9a-fA-F]{8}-([0-9a-fA-F]{4}-){3}[0-9a-fA-F]{12}[}]?$");
    private static final String ONEDRIVE_APP_FOLDER_AUTH_SCOPE = "wl.signin wl.offline_access onedrive.readonly onedrive.appfolder"; // ($AppRoot) app folder access
    private static final String ONEDRIVE_READWRITE_AUTH_SCOPE = "wl.signin wl.offline_access onedrive.readwrite"; // read-write access

    @Override
    public AbstractCachedCloudManager<?, ?> createCacheManager(CloudAccessInfo ai) {
        return new OneDriveManager((OneDriveAccessInfo) ai);
    }

    protected OneDriveOAuthUtils(IConstant$Cloud cloud, String clientId, String clientSecret, OneDriveAccessInfo accessInfo) {
        super(cloud, clientId, clientSecret, accessInfo);

// Redirect URI (Url) is preconfigured using client ID

        String sRedirectUri;
        // Four client-ID constants are tried at index 0, then at index 1; an unknown ID throws
        // here, whereas the other two OAuth utilities store null.
        if (IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(0).equals(clientId))
            sRedirectUri = IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(0);
        else if (IConstant$Customizable.ONEDRIVE_CLOUDBACKO_CLIENT_ID.getValue(0).equals(clientId))
            sRedirectUri = IConstant$Customizable.ONEDRIVE_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getValue(0);
        else if (IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(1).equals(clientId))
            sRedirectUri = IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(1);
        else if (IConstant$Customizable.ONEDRIVE_CLOUDBACKO_CLIENT_ID.getValue(1).equals(clientId))
            sRedirectUri = IConstant$Customizable.ONEDRIVE_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getValue(1);
        else
            throw new RuntimeException("Redirect URI not defined for client ID: " + clientId);

        // Top dir $AppRoot selects the app-folder scope (read-only plus appfolder), and any other
        // top dir gets read-write. The scope is the third argument and is later sent in the
        // browser authorization URL.
        oauthConfig = new OAuthConfig("login.live.com", "https://", accessInfo.getTopDir().equals("$AppRoot") ? ONEDRIVE_APP_FOLDER_AUTH_SCOPE : ONEDRIVE_READWRITE_AUTH_SCOPE, "oauth20_authorize.srf", "", "oauth20_token.srf", sRedirectUri, null);
        if (debug)
            System.out.println("[OAuthUtils$OneDrive.<init>] Top dir: " + accessInfo.getTopDir() + ", auth scope: " + oauthConfig.authScope);
// Pre-defined MessageFormat templates
        browserAuthUrlFormat = "{0}?client_id={1}&scope={2}&response_type={3}&redirect_uri={4}&prompt=select_account";
// UUID client IDs do not send the client secret
        if (isUuidClientId())
            accessTokenBodyFormat = "client_id={0}&redirect_uri={2}&code={3}&grant_type={4}";
        else
            accessTokenBodyFormat = "client_id={0}&client_secret={1}&redirect_uri={2}&code={3}&grant_type={4}";
        // The UUID variants simply omit {1}; MessageFormat ignores arguments that have no slot, so
        // the secret passed at index 1 does not reach the body.
        if (isUuidClientId())
            refreshTokenBodyFormat = "client_id={0}&redirect_uri={2}&grant_type={3}&refresh_token={4}";
        else
            refreshTokenBodyFormat = "client_id={0}&client_secret={1}&redirect_uri={2}&grant_type={3}&refresh_token={4}";
    }

    @Override
    public String getBrowserAuthorizationUrl() {
        // The slot order differs from the business templates: {1} client ID, {2} encoded scope,
        // {3} response_type code, {4} encoded redirect URI.
        Object[] args = {oauthConfig.getAuthorizeUrl(), clientId, UrlUtils.encode(oauthConfig.getAuthScope()), "code", UrlUtils.encode(oauthConfig.getRedirectUri())};
        MessageFormat mf = new MessageFormat(browserAuthUrlFormat);
        return mf.format(args);
    }

    @Override
    protected String getAccessTokenRequestBody(String code) {
        // clientSecret always sits at index 1; whether it appears depends only on which template
        // the constructor chose.
        Object args[] = {clientId, clientSecret, UrlUtils.encode(oauthConfig.getRedirectUri()), UrlUtils.encode(code), "authorization_code"};
        MessageFormat mf = new MessageFormat(accessTokenBodyFormat);
        return mf.format(args);
    }

    @Override
    protected String getRefreshTokenRequestBody(String refreshToken) {
        // Index 3 is the grant type and index 4 the encoded token, matching the refresh template;
        // redirect_uri is sent on refresh as well.
        Object args[] = {clientId, clientSecret, UrlUtils.encode(oauthConfig.getRedirectUri()), "refresh_token", UrlUtils.encode(refreshToken)};

        MessageFormat mf = new MessageFormat(refreshTokenBodyFormat);
        return mf.format(args);
    }

    @Override
    protected OAuthToken parseTokenEntity(String jsonString) {
        return EncodingUtils.parseJson(jsonString, OAuthTokenEntity.class);
    }

    protected boolean isUuidClientId() {
        // matches() requires the whole client ID to fit the pattern; containing a UUID is not
        // enough.
        return uuidPattern.matcher(clientId).matches();
    }
}
