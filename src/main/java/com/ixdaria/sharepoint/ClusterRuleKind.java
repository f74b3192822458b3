/*
 * Cluster rule kinds with Null and Base first; getValues returns a fresh copy of the constants.
 */
package com.ixdaria.sharepoint;

public enum ClusterRuleKind
{
	Null,
	Base,
	ClusterAffinity,
	ClusterAntiAffinity,
	ClusterVmHost,
	VirtualDiskAntiAffinity;
	
	private static final ClusterRuleKind cachedValues[] = getValues();
	
	public static ClusterRuleKind[] getValues()
	{
		return values().clone();
	}
	
}
