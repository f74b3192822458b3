package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.IConstant$Cloud;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Settings for a replication destination. The backup sources and the auto-cleanup flag are the
 * only fields that can change after construction.
 */
public class RpsAccessInfo extends AbstractNetworkAccessInfo {
	private String destinationName;
	private Collection backupSources;
	private boolean autoCleanup;
	
	public RpsAccessInfo(String hostName, int port, String userName, String accessKey, boolean useSsl, String topDir, String destinationName, Collection backupSources) {
		// Builds with no encryption key, no proxy and an empty certificate list.
		this(hostName, port, userName, accessKey, useSsl, topDir, destinationName, null, backupSources);		
	}
	
	public RpsAccessInfo(String hostName, int port, String userName, String accessKey, boolean useSsl, String topDir, String destinationName, String encryptKey, Collection backupSources) {
		this(hostName, port, userName, accessKey, useSsl, topDir, destinationName, encryptKey, null, backupSources);
	}
	
	public RpsAccessInfo(String hostName, int port, String userName, String accessKey, boolean useSsl, String topDir, String destinationName, String encryptKey, ProxyInfo proxyInfo, Collection backupSources) {
		this(hostName, port, userName, accessKey, useSsl, topDir, destinationName, encryptKey, proxyInfo, new ArrayList<X509Certificate>(), backupSources);
	}
	
	public RpsAccessInfo(String hostName, int port, String userName, String accessKey, boolean useSsl, String topDir, String destinationName, String encryptKey, ProxyInfo proxyInfo, ArrayList<X509Certificate> certificates, Collection backupSources) {
		super(hostName, port, userName, accessKey, useSsl, topDir, encryptKey, proxyInfo, certificates);
		this.destinationName = destinationName;
		// The collection is stored by reference, so later changes by the caller show through here.
		this.backupSources = backupSources;
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getCloudName()
	 */
	@Override
	public String getCloudName() {
		return IConstant$Cloud.RPS.name();
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getLocation()
	 */
	@Override
	public String getLocation() {
		return null;
	}
	
	public String getDestinationName() {
		return destinationName;
	}
	
	public Collection getBackupSources() {
		return backupSources;
	}
	
	/**
	 * Overwrites the top directory inherited from the base class.
	 */
	public void setTopDir(String topDir) {
		this.topDir = topDir;
	}
	
	/**
	 * Defaults to false until this setter is called.
	 */
	public void setAutoCleanup(boolean enabled) {
		this.autoCleanup = enabled;
	}
	
	public boolean isAutoCleanup() {
		return autoCleanup;
	}
}
