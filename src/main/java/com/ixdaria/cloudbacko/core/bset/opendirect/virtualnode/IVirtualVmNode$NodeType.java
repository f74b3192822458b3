package com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode;

/**
 * The kind of an IVirtualVmNode: the constants its implementers return (VirtualVmNode: a VMware or
 * Hyper-V VM; VolumeNode: a volume of a virtual disk; VolumeFileNode: a file on a volume).
 */
public enum IVirtualVmNode$NodeType
{
	VMWARE_VM,
	HYPERV_VM,
	VOLUME,
	FILE;
}
