// Written for this build: the kinds of the saved VMware configuration records, members taken from their callers (the config classes of afc.vmware.attrib).
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.sharepoint.VimEnumValues;
import com.vmware.vim25.SharesLevel;
import com.vmware.vim25.VirtualMachineRelocateTransformation;

/**
 * The enum kinds the config records store. A record writes a kind with writeEnum and reads it
 * back with readShort and getInstance, so a kind's stored code is its ordinal: the declaration
 * order below is this build's own stored form and must not change (new kinds go at the end).
 */
public interface IConfigUtils
{
	/**
	 * The vim25 enum constants by ordinal, as writeEnum stores them and readSelector reads them
	 * back: the shared arrays of the built flattened copy sharepoint.VimEnumValues.
	 */
	SharesLevel[] SHARES_LEVELS = VimEnumValues.sharesLevels;

	VirtualMachineRelocateTransformation[] RELOCATE_TRANSFORMATIONS = VimEnumValues.virtualMachineRelocateTransformations;

	/**
	 * The kind of a saved config record (the record header's class id). The order is the one of
	 * the flattened copy's sharepoint.ConfigType (the same class under its 003 name), so both give
	 * a kind the same code; the two VDDK file kinds that only the v10 records use follow it.
	 */
	enum ClassType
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
		FileHostProfile,
		FileVmVddkDelta,
		FileVmVddkDisk;

		/** The stored code. */
		public short getId()
		{
			return (short) ordinal();
		}

		/** The kind of a stored code, or null for a code no kind has. */
		public static ClassType getInstance(int id)
		{
			ClassType[] all = values();
			return id >= 0 && id < all.length ? all[id] : null;
		}
	}

	/** The role of an inventory folder. */
	enum FolderType
	{
		RootFolder,
		HostFolder,
		VmFolder,
		DatastoreFolder,
		NetworkFolder,
		SettingsFolder;

		public short getId()
		{
			return (short) ordinal();
		}

		/** The folder type of a stored code, or null for a code no type has. */
		public static FolderType getInstance(int id)
		{
			FolderType[] all = values();
			return id >= 0 && id < all.length ? all[id] : null;
		}
	}

	/** The kind of a file saved with a VM or a host profile. */
	enum FileType
	{
		VmConfigFile,
		VmHardDiskFile,
		VmFloppyFile,
		VmVddkDiskFile,
		HostProfile;

		public short getId()
		{
			return (short) ordinal();
		}

		/** The file type of a stored code, or null for a code no type has. */
		public static FileType getInstance(int id)
		{
			FileType[] all = values();
			return id >= 0 && id < all.length ? all[id] : null;
		}
	}

	/** The kind of object a vCenter scheduled task runs on; Unknown ones are skipped. */
	enum SchedulerObjectType
	{
		Unknown,
		ManagedEntity,
		Profile,
		StorageResourceManager
	}
}
