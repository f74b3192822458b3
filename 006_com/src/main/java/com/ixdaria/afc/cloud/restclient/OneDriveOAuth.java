/*
 * Builds the OAuth messages for the consumer Microsoft account sign-in service and creates the
 * OneDrive manager that uses the tokens. The constructor chooses the redirect URI by client ID and
 * the scope by the access info's top directory. It then fixes the endpoint and the three patterns
 * that getAuthorizationUrl, getTokenRequestBody and getRefreshRequestBody fill. parseToken turns
 * the token reply into an OAuthToken.
 */
package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.AbstractNetworkAccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.onedrive.OneDriveManager;
import com.ixdaria.afc.cloud.restclient.entity.onedrive.OAuthTokenEntity;
import com.ixdaria.cbs.AbstractCachedCloudManager;

import java.io.IOException;
import java.text.MessageFormat;

/**
 * OAuth implementation class for Microsoft Live.
 *
 */
public class OneDriveOAuth extends OAuthUtils {

    @Override
    public AbstractCachedCloudManager createService(AbstractNetworkAccessInfo info)
	{
		// Each call returns a new manager for the given access info.
		return new OneDriveManager(info);
	}

    protected OneDriveOAuth(IConstant$Cloud cloudType, String clientId, String clientSecret, AbstractNetworkAccessInfo accessInfo) {
        super(cloudType, clientId, clientSecret, accessInfo);
        String redirectUri = null;
        // Any client ID other than the two known ones, null included, makes construction fail with
        // a RuntimeException.
        if (IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue().equals(clientId)) {
            redirectUri = IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI .getValue();
        } else if (IConstant$Customizable.ONEDRIVE_CLOUDBACKO_CLIENT_ID.getValue().equals(clientId)) {
            redirectUri = IConstant$Customizable.ONEDRIVE_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getValue();
        } else {
            throw new RuntimeException("Redirect URI not defined for client ID: " + clientId);
        }

        // A top directory of exactly $AppRoot asks for read-only access plus the app folder, and
        // any other value asks for read-write; getTopDir() must not return null here.
        endpoint = new OAuthEndpoint( "login.live.com", "https://",
        		accessInfo.getTopDir().equals("$AppRoot") ? "wl.signin wl.offline_access onedrive.readonly onedrive.appfolder" : "wl.signin wl.offline_access onedrive.readwrite",
                "oauth20_authorize.srf", "oauth20_token.srf", redirectUri);
        if (IConstant.DEBUG) System.out.println("[OAuthUtils$OneDrive.<init>] Top dir: " + accessInfo.getTopDir() + ", auth scope: " + endpoint.scope);

        authorizationUrlPattern = "{0}?client_id={1}&scope={2}&response_type={3}&redirect_uri={4}";

        tokenRequestPattern = "client_id={0}&client_secret={1}&redirect_uri={2}&code={3}&grant_type={4}";

        refreshRequestPattern = "client_id={0}&client_secret={1}&redirect_uri={2}&grant_type={3}&refresh_token={4}";
    }

    @Override
    public String getAuthorizationUrl() throws CloudException {
        // encodePath turns the spaces in the scope into %20, so wl.signin wl.offline_access
        // onedrive.readwrite becomes wl.signin%20wl.offline_access%20onedrive.readwrite.
        Object[] objVals = { endpoint.getAuthorizeUrl(), clientId, RestUtils.encodePath(endpoint.getScope()), "code", RestUtils.encodePath(endpoint.getRedirectUri()) };
        MessageFormat msgFmt = new MessageFormat(authorizationUrlPattern);
        return msgFmt.format(objVals);
    }

    @Override
    protected String getTokenRequestBody(String authorization_code) throws CloudException {
        // Client ID and secret are inserted unencoded; the redirect URI and code are encoded.
        Object[] objVals = { clientId, clientSecret, RestUtils.encodePath(endpoint.getRedirectUri()), RestUtils.encodePath(authorization_code), "authorization_code" };
        MessageFormat msgFmt = new MessageFormat(tokenRequestPattern);
        return msgFmt.format(objVals);
    }

    @Override
    protected String getRefreshRequestBody(String refreshToken) throws CloudException {
        // The values follow the refresh pattern's order: id, secret, encoded redirect URI, grant
        // type, then the encoded refresh token.
        Object[] objVals = { clientId, clientSecret, RestUtils.encodePath(endpoint.getRedirectUri()), "refresh_token", RestUtils.encodePath(refreshToken) };
        MessageFormat msgFmt = new MessageFormat(refreshRequestPattern);
        return msgFmt.format(objVals);
    }

    @Override
    protected OAuthToken parseToken(String response) throws IOException {
        return (OAuthToken) RestUtils.readJson(response, OAuthTokenEntity.class);
    }
}
