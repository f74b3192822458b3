/*
 * Tag that writeVlanSpec in DvPortGroupSpecConfig writes before each VLAN spec body.
 */
package com.ixdaria.sharepoint;

public enum VlanSpecType
{
	Null,
	Base,
	Pvlan,
	TrunkVlan,
	VlanId;
	
	private static final VlanSpecType cachedValues[] = getValues();
	
	public static VlanSpecType[] getValues()
	{
		return values().clone();
	}
	
}
