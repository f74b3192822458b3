package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.sharepoint.GcsStorageClass;

/**
 * Google Cloud Storage settings; the bucket name doubles as the top directory.
 */
public class GcsAccessInfo extends CloudAccessInfo {
	private String projectId;
	private String credentialFile;
	private String bucketName;
	private String encryptKey;
	private String location;
	private String storageClassName;
	private ProxyInfo proxyInfo;
	private String deleteEnabledAccessKey;
	private String deleteEnabledSecret;
	private boolean immutable;
	
	/**
	 * Builds with no storage class name, so getStorageClass falls back to STANDARD.
	 */
	public GcsAccessInfo(String projectId, String credentialFile, String bucketName, String encryptKey, String location) {
		this(projectId, credentialFile, bucketName, encryptKey, location, null);
	}

	public GcsAccessInfo(String projectId, String credentialFile, String bucketName, String encryptKey, String location, String storageClassName) {
		this(projectId, credentialFile, bucketName, encryptKey, location, storageClassName, null);
	}
	
	public GcsAccessInfo(String projectId, String credentialFile, String bucketName, String encryptKey, String location, String storageClassName, ProxyInfo proxyInfo) {
		super(null, null, bucketName, encryptKey, proxyInfo);
		this.projectId = projectId;
		this.credentialFile = credentialFile;
		this.bucketName = bucketName;
		this.encryptKey = encryptKey;
		this.location = location;
		this.storageClassName = storageClassName;
		this.proxyInfo = proxyInfo;
	}
	
	/**
	 * Destination-side form (007 GoogleCloudStorageDestination): the stored access key and secret
	 * fill the project ID and credential file slots, as the destination's setAccessInfo reads them
	 * back; the delete-enabled pair and the immutability flag are carried along.
	 */
	public GcsAccessInfo(String accessKey, String secret, String deleteEnabledAccessKey, String deleteEnabledSecret, String bucketName, String location, String storageClassName, boolean immutable) {
		this(accessKey, secret, deleteEnabledAccessKey, deleteEnabledSecret, bucketName, location, storageClassName, immutable, null, null);
	}

	/**
	 * As above, with the path in the encrypt-key slot (as the 006 destination passes it) and a proxy.
	 */
	public GcsAccessInfo(String accessKey, String secret, String deleteEnabledAccessKey, String deleteEnabledSecret, String bucketName, String location, String storageClassName, boolean immutable, String path, ProxyInfo proxyInfo) {
		this(accessKey, secret, bucketName, path, location, storageClassName, proxyInfo);
		this.deleteEnabledAccessKey = deleteEnabledAccessKey;
		this.deleteEnabledSecret = deleteEnabledSecret;
		this.immutable = immutable;
	}
	
	/** The destination's access key, kept in the project ID slot. */
	public String getAccessKey() {
		return projectId;
	}

	/** The destination's secret, kept in the credential file slot. */
	public String getSecret() {
		return credentialFile;
	}

	public String getDeleteEnabledAccessKey() {
		return deleteEnabledAccessKey;
	}

	public String getDeleteEnabledSecret() {
		return deleteEnabledSecret;
	}

	public boolean isImmutable() {
		return immutable;
	}
	
	public String getProjectId() {
		return projectId;
	}
	
	public String getCredentialFile() {
		return credentialFile;
	}
	
	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getCloudName()
	 */
	@Override
	public String getCloudName() {
		return IConstant$Cloud.GCS.name();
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
		return location;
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
		// Returns the bucket name, not a directory path.
		return bucketName;
	}
	
	/**
	 * Null or empty maps to STANDARD. Any other name must match an enum constant exactly,
	 * otherwise valueOf throws IllegalArgumentException.
	 */
	public GcsStorageClass getStorageClass() {
		GcsStorageClass storageClass = (storageClassName != null && !("".equals(storageClassName))) ? GcsStorageClass.valueOf(storageClassName) : null;
		return (storageClass != null) ? storageClass : GcsStorageClass.STANDARD;
	}

    /**
     * The raw name as given, which can be null or empty, unlike getStorageClass.
     */
    public String getStorageClassName() {
        return storageClassName;
    }

}
