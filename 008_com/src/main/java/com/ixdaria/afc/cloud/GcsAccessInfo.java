/*
 * Holds immutable settings for a Google Cloud Storage connection: access and secret keys, a
 * project id, a bucket, a storage class name, an optional custom endpoint and region, and an
 * optional proxy URL and ProxyConfig. The custom endpoint and region take effect only when
 * useCustom is set and both values are non-empty. The constructor precomputes that condition into
 * hasCustomConfig, and getEndpoint, getRegion and isCustomAddressing all test useCustom together
 * with it. Through IAccessInfo, the project id serves as the root path and the proxy URL as the
 * base path.
 */
package com.ixdaria.afc.cloud;

public class GcsAccessInfo implements IAccessInfo, CustomAddressable {

    private final String accessKey;

    private final String secretKey;

    private final String customEndpoint;

    private final String customRegion;

    private final String projectId;

    private final String bucketName;

    private final String storageClassName;

    private final boolean useCustom;

    private final String proxyUrl;

    private final ProxyConfig tempStore;

    private final boolean hasCustomConfig;

    public GcsAccessInfo(String accessKey,
            String secretKey,
            String customEndpoint,
            String customRegion,
            String projectId,
            String bucketName,
            String storageClassName,
            boolean useCustom) {
        // The eight-argument form passes null for both the proxy URL and the ProxyConfig.
        this(accessKey, secretKey, customEndpoint, customRegion, projectId, bucketName, storageClassName, useCustom, null, null);
    }

    public GcsAccessInfo(String accessKey,
            String secretKey,
            String customEndpoint,
            String customRegion,
            String projectId,
            String bucketName,
            String storageClassName,
            boolean useCustom,
            String proxyUrl,
            ProxyConfig tempStore) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        this.customEndpoint = customEndpoint;
        this.customRegion = customRegion;
        this.projectId = projectId;
        this.bucketName = bucketName;
        this.storageClassName = storageClassName;
        this.useCustom = useCustom;
        this.proxyUrl = proxyUrl;
        this.tempStore = tempStore;

        // Computed once here because every field is final. Both values must be non-null and
        // non-empty, so an endpoint given without a region leaves custom addressing off even when
        // useCustom is true.
        this.hasCustomConfig = customEndpoint != null && !"".equals(customEndpoint)
                && customRegion != null && !"".equals(customRegion);
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getEndpoint() {
        // Returns null instead of the stored endpoint unless custom addressing is in effect; for
        // example, useCustom true with region "" gives null.
        return useCustom && hasCustomConfig ? customEndpoint : null;
    }

    public String getRegion() {
        return useCustom && hasCustomConfig ? customRegion : null;
    }

    @Override
    public String getCloudType() {
        return IConstant$Cloud.GCS.name();
    }

    @Override
    public String getBucketName() {
        return bucketName;
    }
    
    @Override
    public String getRootPath() {
        return projectId;
    }

    @Override
    public String getBasePath() {
        return proxyUrl;
    }

    @Override
    public ProxyConfig getProxyConfig() {
        return tempStore;
    }

    public IConstant.GCSStorageClass getStorageClass() {
        // A null or empty name skips parsing, and a null result from parse is treated the same
        // way: both fall back to STANDARD.
        IConstant.GCSStorageClass gcssc = storageClassName != null && !"".equals(storageClassName) ? IConstant.GCSStorageClass.parse(storageClassName) : null;
        return gcssc != null ? gcssc : IConstant.GCSStorageClass.STANDARD;
    }

    public String getStorageClassName() {
        return storageClassName;
    }

    @Override
    public boolean isCustomAddressing() {
        return useCustom && hasCustomConfig;
    }
    
    public boolean isUseCustom() {
        return useCustom;
    }   
}
