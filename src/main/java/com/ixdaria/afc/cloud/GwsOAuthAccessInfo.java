// Written for this build (in no file): the Google Workspace access info of the user-credentials mode - the
// OAuth client id and secret, the user's refresh token and the primary email the token must belong to - as
// GoogleWorkspaceSource.getAccessInfo builds it and reads it back, and GwsManager.login logs in with it.
// GwsManager and RestoreGwsCmd name the same thing OAuthSettings / OAuthCloudSettings.
package com.ixdaria.afc.cloud;

public class GwsOAuthAccessInfo extends GwsAccessInfo {

    private final String clientId;

    private final String clientSecret;

    private final String refreshToken;

    public GwsOAuthAccessInfo(String clientId, String clientSecret, String refreshToken, String primaryEmail, ProxyConfig sourceStore) {
        super(primaryEmail, sourceStore);
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.refreshToken = refreshToken;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
