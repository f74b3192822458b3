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
}
