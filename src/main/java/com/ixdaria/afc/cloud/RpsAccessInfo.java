/*
 * Holds settings for an RPS destination on the network base. It adds a destination name, a raw
 * collection of backup sources and two flags. Constructors chain by filling a null encryption key,
 * a null proxy and a new empty certificate list. Both flags start false and change only through
 * setters. The one-line aliases at the end give the same values under other names, so setActive
 * and setIncludeSubFolders write the same field, and isSysFile reads it.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.IConstant$Cloud;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RpsAccessInfo extends AbstractNetworkAccessInfo {
	private String destinationName;
	/**
	 * Raw Collection stored by reference and possibly null; getUserHomes adapts it to a List.
	 */
	private Collection backupSources;
	private boolean autoCleanup;
	private boolean includeSubFolders;
	
	public RpsAccessInfo(String hostName, int port, String userName, String accessKey, boolean useSsl, String topDir, String destinationName, Collection backupSources) {
		// Passes a null encryption key.
		this(hostName, port, userName, accessKey, useSsl, topDir, destinationName, null, backupSources);		
	}
	
	public RpsAccessInfo(String hostName, int port, String userName, String accessKey, boolean useSsl, String topDir, String destinationName, String encryptKey, Collection backupSources) {
		this(hostName, port, userName, accessKey, useSsl, topDir, destinationName, encryptKey, null, backupSources);
	}
	
	/**
	 * Supplies a new empty certificate list for this instance.
	 */
	public RpsAccessInfo(String hostName, int port, String userName, String accessKey, boolean useSsl, String topDir, String destinationName, String encryptKey, ProxyInfo proxyInfo, Collection backupSources) {
		this(hostName, port, userName, accessKey, useSsl, topDir, destinationName, encryptKey, proxyInfo, new ArrayList<X509Certificate>(), backupSources);
	}
	
	public RpsAccessInfo(String hostName, int port, String userName, String accessKey, boolean useSsl, String topDir, String destinationName, String encryptKey, ProxyInfo proxyInfo, ArrayList<X509Certificate> certificates, Collection backupSources) {
		super(hostName, port, userName, accessKey, useSsl, topDir, encryptKey, proxyInfo, certificates);
		this.destinationName = destinationName;
		// Neither flag is set here, so autoCleanup and includeSubFolders start false.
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
	 * Writes the protected topDir inherited from AbstractNetworkAccessInfo, so getTopDir returns
	 * the new value; the value handed to the superclass constructor is left as it was.
	 */
	public void setTopDir(String topDir) {
		this.topDir = topDir;
	}
	
	public void setAutoCleanup(boolean enabled) {
		this.autoCleanup = enabled;
	}
	
	public boolean isAutoCleanup() {
		return autoCleanup;
	}

	/**
	 * Sent as the RPS requests' IsSysFile header. Stays false until setIncludeSubFolders is
	 * called (007's copy of this class; the resync turns it off).
	 */
	public void setIncludeSubFolders(boolean includeSubFolders) {
		this.includeSubFolders = includeSubFolders;
	}

	public boolean isIncludeSubFolders() {
		return includeSubFolders;
	}

	/** The backup sources as the list of user homes the RPS requests send. */
	public List getUserHomes() {
		// A null collection returns null, and a List is returned as itself, so edits through the
		// result change backupSources. Any other collection, such as a Set, is copied into a new
		// ArrayList in its iteration order, and edits to that copy are lost. Example: a HashSet of
		// two homes gives a fresh two-element list on each call.
		if (backupSources == null || backupSources instanceof List)
			return (List) backupSources;
		return new ArrayList(backupSources);
	}

	// The 008 RPS classes' names (their "StorageAccount") for members above.
	public String getHost() { return getHostName(); }
	/**
	 * getHost and getHostname both read the same host name.
	 */
	public String getHostname() { return getHostName(); }
	/**
	 * The context path is the destination name.
	 */
	public String getContextPath() { return getDestinationName(); }
	public boolean isHttps() { return isUseSsl(); }
	public String getUsername() { return getUserName(); }
	public String getAccountName() { return getUserName(); }
	/**
	 * Returns the access key as stored; no hashing happens here.
	 */
	public String getHashedPassword() { return getAccessKey(); }
	public String getAccountKey() { return getAccessKey(); }
	/**
	 * isSysFile and setActive read and write the includeSubFolders flag, so setActive(false) also
	 * makes isIncludeSubFolders return false.
	 */
	public boolean isSysFile() { return isIncludeSubFolders(); }
	public void setActive(boolean active) { setIncludeSubFolders(active); }
}
