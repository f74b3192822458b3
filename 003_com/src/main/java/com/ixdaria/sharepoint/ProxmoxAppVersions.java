/*
 * Constants and helpers that identify Proxmox VE app versions by ext type.
 */
package com.ixdaria.sharepoint;

public abstract class ProxmoxAppVersions
{
	public static final String[]			SUPPORTED_VERSIONS	= {"8", "9"};
	
	/**
	 * Both labels use only the first supported version, giving "Proxmox VE 8" and "Proxmox VE 8
	 * (Cluster)".
	 */
	public static final ApplicationType[]	APP_VERSIONS		= {
																		new ApplicationType("APPVERSION_PVE", "Proxmox VE " + SUPPORTED_VERSIONS[0]),
																		new ApplicationType("APPVERSION_PVE_CLUSTER", "Proxmox VE " + SUPPORTED_VERSIONS[0] + " (Cluster)")
																};

	public static boolean isClusterVersion(String extType)
	{
		return "APPVERSION_PVE_CLUSTER".equals(extType);
	}

	public static ProxmoxAppVersion getAppVersion(ExtTypedItem set)
	{
		// A null set gives UNKNOWN rather than throwing.
		return set != null ? ProxmoxAppVersion.fromExtType(set.getExtType()) : ProxmoxAppVersion.UNKNOWN;
	}
}
