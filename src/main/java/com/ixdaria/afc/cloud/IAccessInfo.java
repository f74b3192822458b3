package com.ixdaria.afc.cloud;

/**
 * Connection settings a cloud manager reads for one cloud destination.
 */
public interface IAccessInfo extends IConstant
{
	String getCloudName();

	String getEncryptKey();

	String getLocation();
	
	ProxyInfo getProxyInfo();
	
	String getTopDir();
}
