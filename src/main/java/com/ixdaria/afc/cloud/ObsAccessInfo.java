/*
 * Holds settings for an OBS service on the network base, adding a bucket name that is kept apart
 * from the top directory. Three constructors chain into the fourth, supplying in turn a null
 * encryption key, a null proxy and a new empty certificate list. Location is always null.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.IConstant$Cloud;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

public class ObsAccessInfo extends AbstractNetworkAccessInfo {
	private String bucketName;
	
	/**
	 * bucketName follows topDir here but is never passed to the superclass, so getTopDir returns
	 * topDir, not the bucket.
	 */
	public ObsAccessInfo(String hostName, int port, String userName, String accessKey, boolean useSsl, String topDir, String bucketName) {
		this(hostName, port, userName, accessKey, useSsl, topDir, bucketName, null);
	}
	
	public ObsAccessInfo(String hostName, int port, String userName, String accessKey, boolean useSsl, String topDir, String bucketName, String encryptKey) {
		this(hostName, port, userName, accessKey, useSsl, topDir, bucketName, encryptKey, null);
	}
	
	public ObsAccessInfo(String hostName, int port, String userName, String accessKey, boolean useSsl, String topDir, String bucketName, String encryptKey, ProxyInfo proxyInfo) {
		// A new list for each instance keeps certificates added for one account apart from every
		// other account's.
		this(hostName, port, userName, accessKey, useSsl, topDir, bucketName, encryptKey, proxyInfo, new ArrayList<X509Certificate>());
	}
	
	public ObsAccessInfo(String hostName, int port, String userName, String accessKey, boolean useSsl, String topDir, String bucketName, String encryptKey, ProxyInfo proxyInfo, ArrayList<X509Certificate> certificates) {
		super(hostName, port, userName, accessKey, useSsl, topDir, encryptKey, proxyInfo, certificates);
		this.bucketName = bucketName;
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getCloudName()
	 */
	@Override
	public String getCloudName() {
		return IConstant$Cloud.OBS.name();
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getLocation()
	 */
	@Override
	public String getLocation() {
		return null;
	}
	
	/**
	 * The only getter that reads the bucket name.
	 */
	public String getBucketName() {
		return bucketName;
	}
}
