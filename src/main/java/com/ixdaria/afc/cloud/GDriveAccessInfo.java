/*
 * Holds the OAuth client id and secret, a refresh token, a redirect URI and an access token for a
 * Google Drive source, plus a ProxyConfig, all fixed at construction. The IAccessInfo names reuse
 * these values: the access token is returned as the base path, and the redirect URI as both the
 * root path and the top dir. There is no bucket, encryption key or location, and the cloud name
 * equals the GDrive cloud type.
 */
package com.ixdaria.afc.cloud;

public class GDriveAccessInfo implements IAccessInfo {

    private String clientId = null;

    private String clientSecret = null;

    private String refreshToken = null;

    private String redirectUri = null;

    private String accessToken = null;

    private ProxyConfig sourceStore = null;

    public GDriveAccessInfo(String clientId,
            String clientSecret,
            String refreshToken,
            String redirectUri,
            String accessToken,
            ProxyConfig sourceStore) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.refreshToken = refreshToken;
        this.redirectUri = redirectUri;
        this.accessToken = accessToken;
        this.sourceStore = sourceStore;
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

    @Override
    public String getCloudType() {
        return IConstant$Cloud.GDrive.name();
    }
    
    @Override
    public String getBasePath() {
        return accessToken;
    }
    
    @Override
    public String getBucketName() {
        return null;
    }

    @Override
    public ProxyConfig getProxyConfig() {
        return sourceStore;
    }

    @Override
    public String getRootPath() {
        return redirectUri;
    }

    // The access-info names the built engine interface (IAccessInfo) also asks for.
    @Override
    public String getCloudName() {
        return getCloudType();
    }

    @Override
    public String getEncryptKey() {
        return null;
    }

    @Override
    public String getLocation() {
        return null;
    }

    @Override
    public ProxyInfo getProxyInfo() {
        ProxyConfig proxy = getProxyConfig();
        // Only a ProxyConfig that is also a ProxyInfo is passed on; any other value, including
        // null, yields null.
        return proxy instanceof ProxyInfo ? (ProxyInfo) proxy : null;
    }

    @Override
    public String getTopDir() {
        return getRootPath();
    }
}
