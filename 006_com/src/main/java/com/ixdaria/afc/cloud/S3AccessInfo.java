/*
 * Holds S3 connection settings for IAccessInfo. Shorter constructors chain into the full one,
 * filling a null storage class name and then a null proxy. The bucket name serves as the top
 * directory and the region as the location. getStorageClass turns the stored name into an
 * S3StorageClass, with STANDARD as the fallback.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.sharepoint.S3StorageClass;

public class S3AccessInfo implements IAccessInfo {
	private String accessKeyId;
	private String secretAccessKey;
	private String region;
	private String bucketName;
	private String encryptKey;
	private String storageClassName;
	private ProxyInfo proxyInfo;

	/**
	 * Same as passing null for storageClassName, which getStorageClass reads as STANDARD.
	 */
	public S3AccessInfo(String accessKeyId, String secretAccessKey, String bucketName, String encryptKey, String region) {
		this(accessKeyId, secretAccessKey, bucketName, encryptKey, region, null);
	}

	public S3AccessInfo(String accessKeyId, String secretAccessKey, String bucketName, String encryptKey, String region, String storageClassName) {
	    this(accessKeyId, secretAccessKey, bucketName, encryptKey, region, storageClassName, null);
	}

    /**
     * Mind the argument order: the bucket name comes before the encryption key, and the region
     * comes after it.
     */
    public S3AccessInfo(String accessKeyId, String secretAccessKey, String bucketName, String encryptKey, String region, String storageClassName, ProxyInfo proxyInfo) {
		this.accessKeyId = accessKeyId;
		this.secretAccessKey = secretAccessKey;
		this.bucketName = bucketName;
		this.encryptKey = encryptKey;
		this.region = region;
		this.storageClassName = storageClassName;
		this.proxyInfo = proxyInfo;
	}

	public String getAccessKeyId() {
		return accessKeyId;
	}

	public String getSecretAccessKey() {
		return secretAccessKey;
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getCloudName()
	 */
	@Override
	public String getCloudName() {
		return IConstant$Cloud.S3.name();
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getEncryptKey()
	 */
	@Override
	public String getEncryptKey() {
		return encryptKey;
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getLocation()
	 */
	@Override
	public String getLocation() {
		return region;
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getProxyInfo()
	 */
	@Override
	public ProxyInfo getProxyInfo() {
		return proxyInfo;
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getTopDir()
	 */
	@Override
	public String getTopDir() {
		return bucketName;
	}
	
	public S3StorageClass getStorageClass() {
		// A null or empty name skips the lookup, so the next line returns STANDARD; any other text
		// goes to S3StorageClass.valueOf. Example: "" gives STANDARD without calling valueOf.
		S3StorageClass storageClass = (storageClassName != null && !("".equals(storageClassName))) ? S3StorageClass.valueOf(storageClassName) : null;
		// A null result from the lookup also falls back to STANDARD, so this method never returns
		// null.
		return (storageClass != null) ? storageClass : S3StorageClass.STANDARD;
	}

    /**
     * Returns the raw name as given, which may be null or empty; it does not return the STANDARD
     * fallback.
     */
    public String getStorageClassName() {
        return storageClassName;
    }

}
