package com.ixdaria.sharepoint;

/**
 * The kind of a saved VMware configuration entry. Written from its callers because no file in the
 * tree holds it: the constants are the names the config classes use (ConfigType.X in 003/012
 * sharepoint); ConfigEntry stores the ordinal as the entry's config type code, and no file gives a
 * code or an order, so the codes are the ordinals of this declaration order (inventory objects,
 * then vCenter settings, then files).
 */
public enum ConfigType
{
	DataCenter,
	Folder,
	ClusterComputeRes,
	HostSystem,
	ResourcePool,
	VirtualApp,
	VirtualMachine,
	VirtualMachineVddk,
	VmDrive,
	Datastore,
	StoragePod,
	Network,
	DistributedVirtualSwitch,
	DistributedVirtualPortGroup,
	VCenterServerSettings,
	VCenterLicensing,
	VCenterRoles,
	VCenterCustomAttributes,
	VCenterScheduledTasks,
	VCenterMessageOfTheDay,
	VCenterHostProfiles,
	File,
	FileVm,
	FileVmVddkHeaderV2,
	FileVmVddkDataV2,
	FileHostProfile;
}
