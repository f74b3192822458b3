/*
 * Carries the connection details for an FTP server: host, port, login, an SSL flag with an
 * optional X509Certificate, and root and base directories, plus an optional ProxyConfig. The
 * fields are protected and have no setters, so only subclasses can change them after construction.
 * Through IAccessInfo, the base directory becomes the base path and the root directory becomes the
 * root path, and there is no bucket name.
 */
package com.ixdaria.afc.cloud;

import java.security.cert.X509Certificate;

public class FtpAccessInfo implements IAccessInfo {

    protected String username;

    protected String password;

    protected String host;

    protected int port;

    protected boolean useSsl = false;

    protected String rootDir;

    protected String baseDir;

    protected ProxyConfig tempStore = null;

    protected X509Certificate certificate = null;
    
    public FtpAccessInfo(String host,
            int port,
            String username,
            String password,
            boolean useSsl,
            X509Certificate certificate,
            String rootDir,
            String baseDir) {
        // Delegates with a null ProxyConfig, so getProxyConfig returns null for objects built with
        // this constructor.
        this(host, port, username, password, useSsl, certificate, rootDir, baseDir, null);
    }
    
    public FtpAccessInfo(String host,
            int port,
            String username,
            String password,
            boolean useSsl,
            X509Certificate certificate,
            String rootDir,
            String baseDir,
            ProxyConfig tempStore) {
        this.username = username;
        this.password = password;
        this.host = host;
        this.port = port;
        this.useSsl = useSsl;
        this.rootDir = rootDir;
        this.baseDir = baseDir;
        this.tempStore = tempStore;
        this.certificate = certificate;
    }

    @Override
    public String getBasePath() {
        return baseDir;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
    
    @Override
    public String getCloudType() {
        return IConstant$Cloud.FTP.name();
    }
    
    @Override
    public String getRootPath() {
        return rootDir;
    }
    
    @Override
    public String getBucketName() {
        return null;
    }
    
    @Override
    public ProxyConfig getProxyConfig() {
        return tempStore;
    }

    public boolean isUseSsl() {
        return useSsl;
    }

    public X509Certificate getCertificate() {
        return certificate;
    }
}
