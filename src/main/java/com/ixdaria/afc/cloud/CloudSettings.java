package com.ixdaria.afc.cloud;

public abstract class CloudSettings implements IAccessInfo {

    private String token;

    private final ProxyConfig sourceStore;

    public CloudSettings(String token, ProxyConfig sourceStore) {
        this.token = token;
        this.sourceStore = sourceStore;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String getCloudType() {
        return IConstant$Cloud.GWS.name();
    }

    @Override
    public String getBasePath() {
        return null;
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
        return null;
    }

    public void clearToken() {
        this.token = null;
    }

    public boolean isExpired() {
        return false;
    }
}
