/*
 * Describes a local-disk source: the display path is returned as the base path, and the local
 * directory as both the root path and the top dir. There is no bucket, proxy, encryption key or
 * location. The no-argument constructor leaves the display path null, and the cloud name is the
 * same string as the Local cloud type.
 */
package com.ixdaria.afc.cloud;

public class AccessInfo implements IAccessInfo {

    private String localDir;

    private String displayPath;

    public AccessInfo() {
        
        this(null);
    }
    
    public AccessInfo(String displayPath) {
        // Supplies an empty local directory, so getRootPath and getTopDir return "" rather than
        // null for objects built this way.
        this(displayPath, "");
    }
    
    public AccessInfo(String displayPath, String localDir) {
        this.displayPath = displayPath;
        this.localDir = localDir;
    }
    
    @Override
    public String getCloudType() {
        return IConstant$Cloud.Local.name();
    }

    @Override
    public String getBasePath() {
        return displayPath;
    }

    @Override
    public String getBucketName() {
        return null;
    }

    @Override
    public ProxyConfig getProxyConfig() {
        return null;
    }

    @Override
    public String getRootPath() {
        return localDir;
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
        // This class's getProxyConfig returns null, so this also yields null unless a subclass
        // overrides getProxyConfig.
        return proxy instanceof ProxyInfo ? (ProxyInfo) proxy : null;
    }

    @Override
    public String getTopDir() {
        return getRootPath();
    }
}
