/*
 * Abstract base for Google Workspace access infos. It keeps a token and a ProxyConfig and answers
 * the IAccessInfo names with the GWS cloud type and no base path, bucket, root path, encryption
 * key or location. GwsJsonAccessInfo and GwsKeyAccessInfo extend clearToken to drop their own
 * credentials, and once those are gone their isExpired reports true.
 */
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
        // The base never expires; only the subclasses' overrides can make this true.
        return false;
    }

    /** The Google Workspace account the settings act for; the GWS access infos give it, others have none. */
    public String getPrimaryEmail() {
        return null;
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
        // Returns the ProxyConfig only when it is also a ProxyInfo; any other value, including
        // null, yields null.
        return proxy instanceof ProxyInfo ? (ProxyInfo) proxy : null;
    }

    @Override
    public String getTopDir() {
        // Mirrors the root path, which is null in this class.
        return getRootPath();
    }
}
