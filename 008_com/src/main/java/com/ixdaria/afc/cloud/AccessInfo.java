package com.ixdaria.afc.cloud;

public class AccessInfo implements IAccessInfo {

    private String localDir;

    private String displayPath;

    public AccessInfo() {
        
        this(null);
    }
    
    public AccessInfo(String displayPath) {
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
}
