package com.ixdaria.afc.cloud;

import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.List;

/**
 * Extends BaseAccessInfo with the settings for an object-storage endpoint: endpoint URL, access
 * and secret keys, a path-style flag and an optional key prefix. The constructors form a chain,
 * and each one fills in one more default: first a null base directory, then a null ProxyConfig
 * with an empty prefix, then an empty certificate list. The full constructor then hands host,
 * port, login, SSL flag, directories, ProxyConfig and certificates to BaseAccessInfo.
 * isCustomAddressing combines the path-style flag with whether a prefix is set.
 */
public class ObsAccessInfo extends BaseAccessInfo implements CustomAddressable {

    private final String endpoint;

    private final String accessKey;

    private final String secretKey;

    private final boolean pathStyle;

    private final String prefix;

    private final boolean hasPrefix;

    public ObsAccessInfo(String host,
            int port,
            String username,
            String password,
            String endpoint,
            String accessKey,
            boolean useSsl,
            String rootDir,
            String secretKey,
            boolean pathStyle) {
        this(host, port, username, password, endpoint, accessKey, useSsl, rootDir, secretKey, pathStyle, null);
    }

    public ObsAccessInfo(String host,
            int port,
            String username,
            String password,
            String endpoint,
            String accessKey,
            boolean useSsl,
            String rootDir,
            String secretKey,
            boolean pathStyle,
            String baseDir) {
        // Supplies an empty prefix rather than null, so for objects built by the shorter
        // constructors hasPrefix is false and getPrefix returns "".
        this(host, port, username, password, endpoint, accessKey, useSsl, rootDir, secretKey, pathStyle, baseDir, null, "");
    }

    public ObsAccessInfo(String host,
            int port,
            String username,
            String password,
            String endpoint,
            String accessKey,
            boolean useSsl,
            String rootDir,
            String secretKey,
            boolean pathStyle,
            String baseDir,
            ProxyConfig tempStore,
            String prefix) {
        // A new empty LinkedList is passed, so this route never hands BaseAccessInfo a null
        // certificate list.
        this(host, port, username, password, endpoint, accessKey, useSsl, rootDir, secretKey, pathStyle, baseDir, tempStore, new LinkedList<X509Certificate>(), prefix);
    }

    public ObsAccessInfo(String host,
            int port,
            String username,
            String password,
            String endpoint,
            String accessKey,
            boolean useSsl,
            String rootDir,
            String secretKey,
            boolean pathStyle,
            String baseDir,
            ProxyConfig tempStore,
            List<X509Certificate> certificates,
            String prefix) {
        super(host, port, username, password, useSsl, rootDir, baseDir, tempStore, certificates);

        this.endpoint = endpoint;
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        this.pathStyle = pathStyle;
        this.prefix = prefix;
        // True only for a non-null, non-empty prefix; for example, "" gives false and "backup"
        // gives true.
        this.hasPrefix = prefix != null && !"".equals(prefix);
    }

    @Override
    public String getCloudType() {
        return IConstant$Cloud.OBS.name();
    }

    @Override
    public String getBucketName() {
        return null;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getPrefix() {
        return prefix;
    }

    @Override
    public boolean isCustomAddressing() {
        // The only combination that yields false is path style with no prefix; for example,
        // pathStyle true with prefix "backup" gives true, and pathStyle false with any prefix
        // gives true.
        return !pathStyle || hasPrefix;
    }

    public boolean isPathStyle() {
        return pathStyle;
    }
}
