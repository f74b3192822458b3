package com.ixdaria.afc.vmware;

import com.ixdaria.afc.LocationOption;

/**
 * Constants of the VMware backup and restore.
 */
public interface IConstants
{
	/**
	 * The VMware products and versions that a backup set can name: key (stored) and label.
	 */
	LocationOption[] VERSION_LIST =
	{
		new LocationOption("APPVERSION_ESX", "VMware ESX 4 (obsolete)"),
		new LocationOption("APPVERSION_ESXI", "VMware ESXi 4 / 5 (obsolete)"),
		new LocationOption("APPVERSION_ESX_V2", "VMware ESX 4 (obsolete)"),
		new LocationOption("APPVERSION_ESXI_V2", "VMware ESXi 5.5 / 6 / 6.5 / 6.7 / 7.0 / 8.0"),
		new LocationOption("APPVERSION_VMSERVER1", "VMware Server 1 (obsolete)"),
		new LocationOption("APPVERSION_VMSERVER2", "VMware Server 2 (obsolete)"),
		new LocationOption("APPVERSION_WORKSTATION", "VMware Workstation 6 / 6.5 / 7 (obsolete)"),
		new LocationOption("APPVERSION_WORKSTATION8", "VMware Workstation 10 / 11 / VMware Workstation Pro 12 / 14 / 15 / 16 / 17"),
		new LocationOption("APPVERSION_PLAYER", "VMware Player 6 / 7 / VMware Workstation Player 12 / 14 / 15 / 16 / 17"),
		new LocationOption("APPVERSION_FUSION", "VMware Fusion 3 / 4 (obsolete)"),
		new LocationOption("APPVERSION_FUSION5", "VMware Fusion 6 / 7 / 8 / 10 / 11 / 12"),
		new LocationOption("APPVERSION_VCENTER", "VMware vCenter 4 / 5 (obsolete)"),
		new LocationOption("APPVERSION_VCENTER_V2", "VMware vCenter 5.5 / 6 / 6.5 / 6.7 / 7.0 / 8.0")
	};

	/** The same options, the names the console pages give them. */
	LocationOption[] VERSION_OPTIONS = VERSION_LIST;

	LocationOption[] VMWARE_VERSION_OPTIONS = VERSION_LIST;

	/**
	 * Per VERSION_LIST entry, same order: true where the console leaves the version out of its
	 * lists, the versions whose label marks them obsolete.
	 */
	boolean[] VERSION_HIDDEN = { true, true, true, false, true, true, true, false, false, true, false, true, false };

	boolean[] VMWARE_VERSION_HIDDEN = VERSION_HIDDEN;

	/**
	 * Per VERSION_LIST entry: whether the host connection has a port (all but the desktop products
	 * Workstation 6/7, Player and Fusion, whose general page asks for the host alone or with a login).
	 */
	boolean[] VERSION_SHOW_PORT = { true, true, true, true, true, true, false, true, false, false, false, true, true };

	/** Per VERSION_LIST entry: whether the host connection has an SSH port (the ESX and ESXi hosts). */
	boolean[] VERSION_SHOW_SSH_PORT = { true, true, true, true, false, false, false, false, false, false, false, false, false };

	/**
	 * The stored version keys, one per {@link VMHost.Type} in its order: getName() gives the key
	 * that VMHost.Type.getInstance takes (BackupSet.getVMwareType looks the backup set's version up
	 * here, as the flattened copy's BackupSet does in VmwareConstants.appVersions and hands on the
	 * key).
	 */
	LocationOption[] VMWARE_TYPES =
	{
		new LocationOption("APPVERSION_ESX"),
		new LocationOption("APPVERSION_ESXI"),
		new LocationOption("APPVERSION_ESX_V2"),
		new LocationOption("APPVERSION_ESXI_V2"),
		new LocationOption("APPVERSION_VMSERVER1"),
		new LocationOption("APPVERSION_VMSERVER2"),
		new LocationOption("APPVERSION_WORKSTATION"),
		new LocationOption("APPVERSION_WORKSTATION8"),
		new LocationOption("APPVERSION_PLAYER"),
		new LocationOption("APPVERSION_FUSION"),
		new LocationOption("APPVERSION_FUSION5"),
		new LocationOption("APPVERSION_VCENTER"),
		new LocationOption("APPVERSION_VCENTER_V2")
	};

		/**
	 * Per {@link VMHost.Type#ordinal()} (VMWARE_TYPES order): whether the product has Changed Block
	 * Tracking, which the backup set's "auto enable CBT" option switches on. The vSphere products
	 * (ESX/ESXi hosts and vCenter) have it; the hosted ones (Server, Workstation, Player, Fusion)
	 * don't, so JBSetOtherPanel hides the option for them.
	 */
	boolean[] CBT_SUPPORTED = { true, true, true, true, false, false, false, false, false, false, false, true, true };

	/*
	 * The tables of the backup set's VMware page (JBSetVMwarePanel), per VMHost.Type ordinal
	 * (VMWARE_TYPES order). Written for this build from the page's use and the values above.
	 */

	/** The products the page offers: the stored version key (VMHost.Type.getInstance takes it) and its label. */
	com.ixdaria.cloudbacko.ComboItem[] PRODUCTS =
	{
		new com.ixdaria.cloudbacko.ComboItem(VERSION_LIST[0].getKey(), VERSION_LIST[0].getLabel()),
		new com.ixdaria.cloudbacko.ComboItem(VERSION_LIST[1].getKey(), VERSION_LIST[1].getLabel()),
		new com.ixdaria.cloudbacko.ComboItem(VERSION_LIST[2].getKey(), VERSION_LIST[2].getLabel()),
		new com.ixdaria.cloudbacko.ComboItem(VERSION_LIST[3].getKey(), VERSION_LIST[3].getLabel()),
		new com.ixdaria.cloudbacko.ComboItem(VERSION_LIST[4].getKey(), VERSION_LIST[4].getLabel()),
		new com.ixdaria.cloudbacko.ComboItem(VERSION_LIST[5].getKey(), VERSION_LIST[5].getLabel()),
		new com.ixdaria.cloudbacko.ComboItem(VERSION_LIST[6].getKey(), VERSION_LIST[6].getLabel()),
		new com.ixdaria.cloudbacko.ComboItem(VERSION_LIST[7].getKey(), VERSION_LIST[7].getLabel()),
		new com.ixdaria.cloudbacko.ComboItem(VERSION_LIST[8].getKey(), VERSION_LIST[8].getLabel()),
		new com.ixdaria.cloudbacko.ComboItem(VERSION_LIST[9].getKey(), VERSION_LIST[9].getLabel()),
		new com.ixdaria.cloudbacko.ComboItem(VERSION_LIST[10].getKey(), VERSION_LIST[10].getLabel()),
		new com.ixdaria.cloudbacko.ComboItem(VERSION_LIST[11].getKey(), VERSION_LIST[11].getLabel()),
		new com.ixdaria.cloudbacko.ComboItem(VERSION_LIST[12].getKey(), VERSION_LIST[12].getLabel())
	};

	/** No product is a preview. */
	boolean[] IS_PREVIEW = { false, false, false, false, false, false, false, false, false, false, false, false, false };

	/** A product can be chosen unless it is obsolete (hidden from the lists, VERSION_HIDDEN). */
	boolean[] IS_AVAILABLE = { false, false, false, true, false, false, false, true, true, false, true, false, true };

	/**
	 * Whether the host connection has a login: all but the local desktop products (Workstation
	 * 6/7, Player, Fusion) that vmrun drives without one, as VERSION_SHOW_PORT.
	 */
	boolean[] IS_USERNAME_VISIBLE = VERSION_SHOW_PORT;

	boolean[] IS_PASSWORD_VISIBLE = VERSION_SHOW_PORT;

	boolean[] IS_USERNAME_EDITABLE = VERSION_SHOW_PORT;

	/**
	 * Whether the host can be named: the ESX/ESXi hosts, VMware Server and vCenter; the desktop
	 * products (Workstation, Player, Fusion) run on this computer (127.0.0.1).
	 */
	boolean[] IS_HOST_EDITABLE = { true, true, true, true, true, true, false, false, false, false, false, true, true };

	/** The host a new set starts with: blank where the host is named, this computer where it is not. */
	String[] DEFAULT_HOSTS = { "", "", "", "", "", "", "127.0.0.1", "127.0.0.1", "127.0.0.1", "127.0.0.1", "127.0.0.1", "", "" };

	/** The port a new set starts with: each product's default port (VMHost.Type). */
	String[] DEFAULT_PORTS = { "443", "443", "443", "443", "902", "8333", "0", "443", "0", "0", "0", "443", "443" };

/**
	 * Whether a backup set of the product needs the Windows user authentication, by
	 * {@link VMHost.Type#ordinal()}: the flattened copy's VmwareConstants.authRequired (which its
	 * BackupSet reads as winAuthenRequired at the same place), same order.
	 */
	boolean[] WIN_AUTHEN_REQUIRED = { false, false, true, true, true, true, true, true, true, true, true, true, true };

	/**
	 * All flags are read once, when the interface is first used; only the text "true", in any
	 * case, turns one on. DEBUG_ALL also turns on the others.
	 */
	boolean DEBUG_ALL = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.debug.all"));

	boolean DEBUG = DEBUG_ALL || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.debug"));

	/** The same as DEBUG (the name Vmrun uses; the flattened copy's VmwareConstants.debug reads the same property). */
	boolean VMWARE_DEBUG = DEBUG;

	/**
	 * Logs the SOAP requests to the VMware host.
	 */
	boolean DEBUG_MODE = DEBUG_ALL || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.debug.mode"));

	/**
	 * Logs the HTTP headers of the transfers to and from the datastores.
	 */
	boolean DEBUG_HTTP_HEADER = DEBUG_ALL
		|| "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.debug.httpHeader"));

	/**
	 * The kinds of node of the VMware inventory tree shown for backup and restore, and of the
	 * files of a VM backup. name() is the kind as stored.
	 */
	enum Type
	{
		RootServer,
		RootFolder,
		DataCenter,
		HostFolder,
		Cluster,
		Host,
		ResourcePool,
		RootResourcePool,
		VApp,
		VmFolder,
		GeneralVmFolder,
		GeneralFolder,
		VmHiddenFolder,
		Vm,
		VmTemplate,
		VmHardDisk,
		VmFloppyDrive,
		VddkVm,
		VddkVmHardDisk,
		VddkFile,
		VddkHeaderFile,
		VddkDataFile,
		File,
		DatastoreFolder,
		Datastore,
		DatastoreCluster,
		NetworkFolder,
		SwitchNetwork,
		DistributedSwitch,
		DistributedPortGroup,
		UplinkPortGroup,
		SettingsFolder,
		VCenterServerSettings,
		VCenterCustomAttributes,
		VCenterHostProfiles,
		VCenterLicensing,
		VCenterMessageOfTheDay,
		VCenterRoles,
		VCenterScheduledTasks
	}

	/**
	 * The state of a VM, a host or a virtual disk as shown in the tree.
	 */
	enum ConnStatusType
	{
		None,
		Connected,
		Disconnected,
		NotResponse,
		InAccessible,
		InActive,
		InValid,
		Orphaned,
		PowerOn,
		PowerOff,
		Suspended,
		Running,
		Stopped,
		IndependentDisc,
		RawDisc,
		Unknown
	}

	/**
	 * The result of checking the target of a VM restore (name, inventory location, host or
	 * cluster, resource pool, datastore).
	 */
	enum CheckVmRestoreTargetStatus
	{
		NoError,
		InValidNameLen,
		InValidNameChar,
		InValidLocation,
		InValidHostCluster,
		InValidResPool,
		InValidDatastore,
		InValidNfsDatastore,
		InValidTargets,
		VmExistsInLocation,
		VmExistsInResPool,
		VmExistsInDatastore,
		UnClassifiedError
	}

	/**
	 * The result of checking whether a host or cluster can take a restored VM.
	 */
	enum VmRestoreTargetStatus
	{
		NoError,
		DatacenterNotFound,
		HostNotSupport,
		ClusterNoHost,
		ClusterAllHostsNotSupport,
		NfsDatastoreNotSupport,
		NotAccessible,
		ValidatorError,
		UnClassifiedError
	}

	/**
	 * The VMware products and versions, for the setting whether changed block tracking is used
	 * for a VM whose guest OS is unknown. The list of the settings is kept in this order: add new
	 * ones at the end only.
	 */
	enum VddkSupportedForUnknownOs
	{
		APPVERSION_ESX(true),
		APPVERSION_ESX_V2(true),
		APPVERSION_ESXI(true),
		APPVERSION_ESXI_V2(true),
		APPVERSION_VCENTER(true),
		APPVERSION_VCENTER_V2(true),
		APPVERSION_VMSERVER1(false),
		APPVERSION_VMSERVER2(false),
		APPVERSION_WORKSTATION(false),
		APPVERSION_WORKSTATION8(false),
		APPVERSION_PLAYER(false),
		APPVERSION_FUSION(false),
		APPVERSION_FUSION5(false);

		private final boolean defaultSupport;

		VddkSupportedForUnknownOs(boolean defaultSupport)
		{
			this.defaultSupport = defaultSupport;
		}

		/**
		 * Whether the product takes changed block tracking for a VM of unknown guest OS: the
		 * system property "com.ixdaria.afc.vmware.VddkSupportedForUnknownOs." + name() when set,
		 * else true for the ESX/ESXi hosts and vCenter and false for the hosted products.
		 */
		public boolean isSupport()
		{
			String s = System.getProperty("com.ixdaria.afc.vmware.VddkSupportedForUnknownOs." + name());
			return s == null || s.trim().isEmpty() ? defaultSupport : "true".equalsIgnoreCase(s.trim());
		}
	}
}
