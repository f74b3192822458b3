/*
 * Holds the settings for one Dropbox connection: app key and secret, an access token with its
 * expiry, the account uid, a refresh token, a scope, a redirect URI and a ProxyConfig, all set by
 * the constructor. Only the scope can be changed later, through setScope. The IAccessInfo methods
 * map these values onto the shared access-info names: the redirect URI is returned as the base
 * path and the ProxyConfig as the proxy config, while the bucket name and root path are null.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;

public class DropboxAccessInfo implements IAccessInfo {

    private String appKey = null;

    private String appSecret = null;

    private String accessToken = null;

    private Long expiresIn = null;

    private String uid = null;

    private String refreshToken = null;

    private IDropboxConstants.Scope scope = null;

    private String redirectUri = null;

    private ProxyConfig sourceStore = null;

    public DropboxAccessInfo(String appKey, String appSecret, String accessToken, Long expiresIn, String uid, String refreshToken, IDropboxConstants.Scope scope, String redirectUri, ProxyConfig sourceStore) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.uid = uid;
        this.refreshToken = refreshToken;
        // A null scope falls back to PERSONAL, so getScope returns non-null unless setScope is
        // later given null.
        this.scope = scope != null ? scope : IDropboxConstants.Scope.PERSONAL;
        this.redirectUri = redirectUri;
        this.sourceStore = sourceStore;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public boolean hasAccessToken() {
        // A token made only of whitespace counts as absent; for example, "  " trims to "" and this
        // returns false.
        return accessToken != null && !"".equals(accessToken.trim());
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Long getExpiresIn() {
        // The expiry reads 0 whenever there is no usable token or no expiry was given; for
        // example, token "abc" with expiresIn null gives 0, and a blank token with expiresIn 3600
        // also gives 0.
        return hasAccessToken() && expiresIn != null ? expiresIn : 0L;
    }

    public String getUid() {
        return uid;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public IDropboxConstants.Scope getScope() {
        return scope;
    }

    public void setScope(IDropboxConstants.Scope scope) {
        this.scope = scope;
    }
    
    @Override
    public String getCloudType() {
        return IConstant$Cloud.Dropbox.name();
    }
    
    @Override
    public String getBasePath() {
        return redirectUri;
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
}
