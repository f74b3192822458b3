/*
 * Builds S3-compatible settings for Wasabi, always with V2 signing and the US_EAST_1 location,
 * whatever region is given.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.wasabi.WasabiEndpoints;

public class WasabiAccessInfo extends IAccessInfo.S3CompatibleCloud {
	public WasabiAccessInfo(String sUsername, String sPassword, String sAccessKeyId, String sSecretKey, boolean blnSecure, String sTopDir, String sRegion, boolean pathStyle, String sEncryptKey, ProxyInfo proxyInfo) {
		// The endpoint host comes from the region through WasabiEndpoints, and the port follows
		// the secure flag: 443 when secure, 80 otherwise.
		this(WasabiEndpoints.getEndpoint(sRegion), blnSecure ? 443 : 80, sUsername, sPassword, sAccessKeyId, sSecretKey, blnSecure, sTopDir, sRegion, pathStyle, sEncryptKey, proxyInfo);
	}
	
	public WasabiAccessInfo(String sHost, int iPort, String sUsername, String sPassword, String sAccessKeyId, String sSecretKey, boolean blnSecure, String sTopDir, String sRegion, boolean pathStyle, String sEncryptKey, ProxyInfo proxyInfo) {
		// The region is still passed on unchanged, next to the fixed location.
		super(sHost, iPort, sUsername, sPassword, sAccessKeyId, sSecretKey, blnSecure, sTopDir, sRegion, SignatureVersion.V2, IConstant.WasabiLocation.US_EAST_1.getLocation(), pathStyle, sEncryptKey, proxyInfo);
	}
	
	@Override
	public String getCloudName() {
		return IConstant$Cloud.Wasabi.name();
	}
}
