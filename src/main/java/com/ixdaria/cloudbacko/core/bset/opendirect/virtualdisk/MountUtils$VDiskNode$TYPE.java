/*
 * Enumerates three disk image kinds: UNKNOWN, VMDK and VHD.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk;

public
enum MountUtils$VDiskNode$TYPE
{
	UNKNOWN,
	VMDK,
	VHD
}
